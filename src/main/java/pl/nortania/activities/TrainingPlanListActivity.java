/*
 * Shows today's training series as a colour-coded list and handles work on them. On creation it
 * sends the user elsewhere if setup is incomplete: to the introduction, the plan chooser or the
 * level chooser. Otherwise it generates today's training and fills the list. Swiping a row opens
 * the done or undone dialog, tapping opens exercise info, and a long press offers skip,
 * previous-level and delete actions. Every row position is an index into
 * TrainingList.getSeriesList(), since refreshList builds the rows in that order.
 * checkAfterFinishedExercise is the public hook that runs the level-up, day-finished and badge
 * checks after a series is completed.
 */
package pl.nortania.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

import pl.nortania.AppRater;
import pl.nortania.SwipeListViewTouchListener;
import pl.nortania.activities.helpers.IntroductionActivity;
import pl.nortania.activities.templates.NavigationDrawerActivity;
import pl.nortania.dialogs.IncreaseLevelDialogBuilder;
import pl.nortania.dialogs.NoExercisesForTodayDialogBuilder;
import pl.nortania.dialogs.SetExerciseDoneDialogBuilder;
import pl.nortania.dialogs.SetExerciseUndoneDialogBuilder;
import pl.nortania.logic.Badges.Badge;
import pl.nortania.logic.UserPreferences;
import pl.nortania.logic.trainingclasses.ExerciseGroupLevel;
import pl.nortania.logic.trainingclasses.Series;
import pl.nortania.logic.trainingclasses.TrainingDates;
import pl.nortania.logic.trainingclasses.TrainingGenerator;
import pl.nortania.logic.trainingclasses.TrainingList;
import pl.nortania.notificationsystem.Alarm;

public class TrainingPlanListActivity extends NavigationDrawerActivity {

    /**
     * This field is assigned only in onCreate's main branch. Branches that call finish() in
     * onCreate never reach onResume, so refreshList there always sees it assigned.
     */
    private ListView listview;

    @Override
    protected void onResume() {
        super.onResume();
        // The list is rebuilt on each return to the screen, but the activity closes instead when
        // TrainingDates has no entry for today.
        if(TrainingDates.isTodayOnDatesTable()){
            refreshList();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same inflated root view is given both to setContentView and to the navigation drawer
        // setup.
        View mainView = getLayoutInflater().inflate(R.layout.treninglist, null);
        setContentView(mainView);
        initNavigationDrawer(mainView);

        setInfoText(R.string.helpTrainingPlanList);

        // On first launch the introduction replaces this screen; finish() keeps this activity out
        // of the back stack.
        if (!UserPreferences.isTrue(UserPreferences.BooleanPreference.IntroWasShown)) {
            startActivity(new Intent(this, IntroductionActivity.class));
            finish();
        } else {

            // generate() can fail in two ways, each sending the user to fix the missing setup.
            // With no chosen plan, the user goes to TrainingManagerActivity. With a missing group
            // level, the user goes to ExercisesLevelChooseActivity, which receives the group's
            // ordinal. The return skips the rest of setup.
            try {
                TrainingGenerator.generate();
            } catch (UserPreferences.noChosenTrainingPlan e) {
                startActivity(new Intent(this, TrainingManagerActivity.class));
                finish();
                return;
            } catch (ExerciseGroupLevel.noGroupLevel e) {
                Intent intent = new Intent(this, ExercisesLevelChooseActivity.class);
                intent.putExtra(ExercisesLevelChooseActivity.INTENT_GROUP_ID, e.getExerciseGroup().ordinal());
                startActivity(intent);
                finish();
                return;
            }

            if (!UserPreferences.isTrue(UserPreferences.BooleanPreference.TrainingPlanListHelpWasShown)) {
                UserPreferences.setBoolAsTrue(UserPreferences.BooleanPreference.TrainingPlanListHelpWasShown);
                showInfo();
            }

            // An empty day shows the no-exercises dialog; otherwise DayFinishedActivity opens if
            // every series is already finished.
            if (TrainingList.getSeriesSize() == 0) {
                NoExercisesForTodayDialogBuilder.create().show();
            } else {
                checkForDayFinished();
            }

            // The list view must be assigned before refreshList(), which sets its adapter.
            listview = (ListView) findViewById(R.id.trainingList);
            refreshList();
            registerForContextMenu(listview);

            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

            // Only series that are still not done can be swiped. A right swipe opens the done
            // dialog and a left swipe opens the undone dialog, each given the row view and its
            // position.
            SwipeListViewTouchListener touchListener =
                    new SwipeListViewTouchListener(listview) {
                        @Override
                        protected boolean canDismiss(int position) {
                            return TrainingList.getSeries(position).isNotDone();
                        }

                        @Override
                        public void onSwipedRightAction(View downView, int position) {
                            SetExerciseDoneDialogBuilder.create(TrainingPlanListActivity.this, downView, position).show();
                        }

                        @Override
                        public void onSwipedLeftAction(View downView, int position) {
                            SetExerciseUndoneDialogBuilder.create(TrainingPlanListActivity.this, downView, position).show();
                        }
                    };

            listview.setOnTouchListener(touchListener);
            listview.setOnScrollListener(touchListener.makeScrollListener());
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    Intent intent = new Intent(TrainingPlanListActivity.this, ExerciseInfoActivity.class);
                    // Passes the exercise ordinal under ExerciseInfoActivity.EXERCISE_CHOOSE.
                    intent.putExtra(ExerciseInfoActivity.EXERCISE_CHOOSE, TrainingList.getSeries(position).getExercise().ordinal());
                    startActivity(intent);
                }
            });

            // The alarm is set each time onCreate completes the main branch.
            Alarm.setAlarm(this);
        }
    }

    /**
     * The order is fixed: the level-up check comes first, then the day-finished check, then the
     * badge check.
     */
    public void checkAfterFinishedExercise(Series finishedSeries) {
        checkForNextLevel(finishedSeries);
        checkForDayFinished();
        Badge.checkForNewBadges(finishedSeries);
    }

    private void checkForNextLevel(Series finishedSeries) {
        // Only Normal series trigger the level-up dialog, and only when times reach the exercise's
        // max. For example, with a max of 20, 20 or more times shows the dialog and 19 does not.
        if (finishedSeries.getType() == Series.Type.Normal && finishedSeries.getTimes() >= finishedSeries.getExercise().getMax().getTimes())
            IncreaseLevelDialogBuilder.create(this, finishedSeries.getExercise()).show();
    }

    private void checkForDayFinished() {
        // DayFinishedActivity opens on top without finishing this activity.
        if (TrainingList.areAllExercisesFinished())
            startActivity(new Intent(this, DayFinishedActivity.class));
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle("Context Menu");
        // All three items share the same group, id and order, so onContextItemSelected tells them
        // apart by their localized titles.
        menu.add(0, v.getId(), 0, getString(R.string.contextSkipToNextExercise));
        menu.add(0, v.getId(), 0, getString(R.string.contextBackToPrevExercise));
        menu.add(0, v.getId(), 0, getString(R.string.contextDeleteExercise));
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

        // menuInfo.position is the long-pressed row, which indexes TrainingList. Each branch
        // changes the list data and then rebuilds the adapter.
        if (getString(R.string.contextSkipToNextExercise).equals(item.getTitle())) {
            assert menuInfo != null;
            TrainingList.toNextLevel(TrainingList.getSeries(menuInfo.position).getExercise());
            refreshList();
        } else if (getString(R.string.contextBackToPrevExercise).equals(item.getTitle())) {
            assert menuInfo != null;
            TrainingList.toPrevLevel(TrainingList.getSeries(menuInfo.position).getExercise());
            refreshList();
        } else if (getString(R.string.contextDeleteExercise).equals(item.getTitle())) {
            assert menuInfo != null;
            TrainingList.getSeries(menuInfo.position).delete();
            refreshList();
        }
        // Every item is reported as handled, including one with an unmatched title.
        return true;
    }

    public void refreshList() {
        // Each row's text is the exercise name immediately followed by the series' performance
        // text, with no separator added here.
        ArrayList<String> listString = new ArrayList<>();
        for (Series s : TrainingList.getSeriesList())
            listString.add(getString(s.getExercise().getNameId()) + s.getTimesPerformance(this));
        listview.setAdapter(new StableArrayAdapter(this,
                android.R.layout.simple_list_item_1, listString));
    }

    @Override
    public void onBackPressed() {
        // The activity stays open when AppRater reports that its rating dialog was shown;
        // otherwise Back simply closes it.
        boolean wasAppRateDialogShowed = AppRater.app_launched(this);
        if (!wasAppRateDialogShowed)
            finish();
    }


    /**
     * Gives each row a stable id equal to its index, keyed by the row text. When two rows have
     * equal text, the later put wins, so rows "A", "B", "A" get ids 2, 1, 2.
     */
    private class StableArrayAdapter extends ArrayAdapter<String> {

        HashMap<String, Integer> mIdMap = new HashMap<>();

        public StableArrayAdapter(TrainingPlanListActivity context, int textViewResourceId, ArrayList<String> objects) {
            super(context, textViewResourceId, objects);
            for (int i = 0; i < objects.size(); ++i) {
                mIdMap.put(objects.get(i), i);
            }
        }

        @Override
        public long getItemId(int position) {
            String item = getItem(position);
            // Each row string is a key in mIdMap, since both come from the same list.
            return mIdMap.get(item);
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The row background starts black and is then overridden by each state check in turn.
            // If several states hold at once, the last one wins: red over yellow over green.
            View itemView = super.getView(position, convertView, parent);
            if (itemView != null) {
                Series s = TrainingList.getSeriesList().get(position);
                itemView.setBackgroundColor(Color.BLACK);
                if (s.isDone())
                    itemView.setBackgroundColor(Color.GREEN);
                if (s.isTooHard())
                    itemView.setBackgroundColor(Color.YELLOW);
                if (s.isUndone())
                    itemView.setBackgroundColor(Color.RED);
            }
            return itemView;
        }

    }

}
