/*
 * Builds a grid of all Badge values in enum order, drawing each badge's picture only once it has
 * been given. Tapping any cell opens the badge dialog. Visiting the screen also gives the
 * Interested badge the first time.
 */
package pl.nortania.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import pl.nortania.activities.templates.FullMenuActivity;
import pl.nortania.dialogs.BadgeGainDialogBuilder;
import pl.nortania.logic.Badges.Badge;

/**
 * Shows every badge in a grid; badges not yet given show a placeholder picture.
 */
public class BadgesCollectionActivity extends FullMenuActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.badgescollection);

        GridView gridView = (GridView) findViewById(R.id.badgesGridView);
        // Resource id 0 is passed because getView builds its own ImageView and never inflates a
        // layout.
        gridView.setAdapter(new ArrayAdapter<Badge>(this, 0, Badge.values()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled cells are reused by casting them to ImageView, so every cell of this
                // grid must be an ImageView.
                ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                Badge badge = getItem(position);
                imageView.setImageResource(badge.wasGiven() ? badge.getPicId() : R.drawable.no_pic);
                return imageView;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The click position indexes Badge.values(), the same order the adapter uses, so
                // the tapped badge's dialog opens even if the badge has not been given.
                BadgeGainDialogBuilder.create(BadgesCollectionActivity.this, Badge.values()[position]).show();
            }
        });

        // Opening this screen is what earns the Interested badge.
        if (!Badge.Interested.wasGiven())
            Badge.Interested.giveBadge();
    }
}
