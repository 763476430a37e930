/*
 * Base activity for screens that need the complete options menu: it adds training-related entries,
 * then lets BasicActivity append the common ones. Each entry starts its target activity from this
 * one, and the manager entry also finishes the current activity. onCreate adds nothing beyond
 * BasicActivity's setup.
 */
package pl.nortania.activities.templates;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import pl.nortania.activities.AddExtraSeries;
import pl.nortania.activities.BadgesCollectionActivity;
import pl.nortania.activities.ExerciseHistoryListActivity;
import pl.nortania.activities.R;
import pl.nortania.activities.StatisticsActivity;
import pl.nortania.activities.TrainingManagerActivity;

/**
 * Activity zawierające pełny zestaw opcji menu.
 */
public class FullMenuActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This only delegates, so the ContextHolder registration and the valid flag come from
        // BasicActivity.
        super.onCreate(savedInstanceState);
    }

    /**
     * Metoda wywoływana przy tworzeniu menu - nowe opcje MUSZĄ być dopisane tutaj
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // These entries are added before super runs, so they are listed ahead of BasicActivity's
        // entries.
        menu.add(getString(R.string.menuListExercisesHistory)).setOnMenuItemClickListener(
                new MenuItem.OnMenuItemClickListener() {

                    public boolean onMenuItemClick(MenuItem item) {
                        startActivity(new Intent(FullMenuActivity.this, ExerciseHistoryListActivity.class));
                        return false;
                    }
                });
        menu.add(getString(R.string.menuListManager)).setOnMenuItemClickListener(
                new MenuItem.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        startActivity(new Intent(FullMenuActivity.this, TrainingManagerActivity.class));
                        // The training manager replaces the current screen instead of stacking on
                        // top of it, so Back does not return here.
                        finish();
                        return false;
                    }
                });
        menu.add(getString(R.string.menuListBadgesCollection)).setOnMenuItemClickListener(
                new MenuItem.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        startActivity(new Intent(FullMenuActivity.this,
                                BadgesCollectionActivity.class));
                        return false;
                    }
                });
        menu.add(getString(R.string.menuListAddExtraSeries)).setOnMenuItemClickListener(
                new MenuItem.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        startActivity(new Intent(FullMenuActivity.this,
                                AddExtraSeries.class));
                        return false;
                    }
                });
        // Only the statistics entry gets an icon and may appear in the action bar when there is
        // room. The other entries keep the default placement in the overflow menu.
        menu.add(getString(R.string.menuListStatistics)).setIcon(R.drawable.ic_menu_statistics)
                .setOnMenuItemClickListener(
                        new MenuItem.OnMenuItemClickListener() {

                            public boolean onMenuItemClick(MenuItem item) {
                                startActivity(new Intent(FullMenuActivity.this,
                                        StatisticsActivity.class));
                                return false;
                            }
                        }).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        // Calling super appends BasicActivity's entries and returns its result.
        return super.onCreateOptionsMenu(menu);
    }
}
