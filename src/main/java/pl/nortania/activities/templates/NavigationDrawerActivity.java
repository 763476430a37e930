/*
 * Supplies initNavigationDrawer, which a subclass calls with its root view. It fills the side
 * drawer list from a string array and an image array, and launches the matching screen when a row
 * is tapped. Row position links the three arrays, so the titles, drawer_images and SCREENS must
 * keep the same order and length.
 */
package pl.nortania.activities.templates;

import android.content.Intent;
import android.content.res.TypedArray;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import pl.nortania.activities.AboutActivity;
import pl.nortania.activities.AddExtraSeries;
import pl.nortania.activities.BadgesCollectionActivity;
import pl.nortania.activities.ExerciseGroupListActivity;
import pl.nortania.activities.ExerciseHistoryListActivity;
import pl.nortania.activities.R;
import pl.nortania.activities.StatisticsActivity;
import pl.nortania.activities.TrainingManagerActivity;
import pl.nortania.activities.UserPreferenceActivity;

/**
 * Activity with a side drawer offering the same screens as the options menu.
 */
public class NavigationDrawerActivity extends FullMenuActivity {

    /**
     * Screens in the order of R.array.navigation_titles.
     */
    private static final Class<?>[] SCREENS = {ExerciseHistoryListActivity.class,
            TrainingManagerActivity.class, BadgesCollectionActivity.class, AddExtraSeries.class,
            StatisticsActivity.class, ExerciseGroupListActivity.class, UserPreferenceActivity.class,
            AboutActivity.class};

    /**
     * Fills the drawer of mainView; it opens with an edge swipe.
     */
    public void initNavigationDrawer(View mainView) {
        // The drawer and its list are looked up in mainView, so the layout passed in must contain
        // both ids.
        final DrawerLayout drawerLayout = (DrawerLayout) mainView.findViewById(R.id.drawer_layout);
        final ListView drawerList = (ListView) mainView.findViewById(R.id.left_drawer);
        // The adapter captures this typed array and reads an icon from it each time a row is
        // bound.
        final TypedArray images = getResources().obtainTypedArray(R.array.drawer_images);

        drawerList.setAdapter(new ArrayAdapter<String>(this, R.layout.drawer_list_item,
                R.id.drawer_list_item_text, getResources().getStringArray(R.array.navigation_titles)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // ArrayAdapter returns the inflated root view, so the cast needs the row layout's
                // root to be the TextView itself.
                TextView text = (TextView) super.getView(position, convertView, parent);
                // The position indexes the icon array. A missing entry yields 0, which leaves the
                // row without a left icon.
                text.setCompoundDrawablesWithIntrinsicBounds(images.getResourceId(position, 0), 0, 0, 0);
                return text;
            }
        });
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The drawer is closed before the new screen starts, so it is shut when the user
                // comes back to this activity.
                drawerLayout.closeDrawer(drawerList);
                startActivity(new Intent(NavigationDrawerActivity.this, SCREENS[position]));
                // Like the menu, the training manager and About finish this activity.
                if (SCREENS[position] == TrainingManagerActivity.class || SCREENS[position] == AboutActivity.class)
                    finish();
            }
        });
    }
}
