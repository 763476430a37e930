/*
 * Tallies the stored series that are done by exercise group, then adds one text line per group
 * with its series count and the sum of their times. Groups with no done series show zeros.
 */
package pl.nortania.activities;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import pl.nortania.activities.templates.FullMenuActivity;
import pl.nortania.logic.trainingclasses.ExerciseGroup;
import pl.nortania.logic.trainingclasses.Series;

/**
 * Shows, per exercise group, how many series were done and how many times in total.
 */
public class StatisticsActivity extends FullMenuActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.statistics);

        // Counts and sums indexed by group ordinal, filled in one pass over the history.
        int[] count = new int[ExerciseGroup.values().length];
        int[] sum = new int[ExerciseGroup.values().length];
        for (Series s : Series.getHistoryList())
            if (s.isDone()) {
                // The group's ordinal picks the array slot, so both arrays must be sized by the
                // same ExerciseGroup.values().
                int group = ExerciseGroup.find(s.getExercise()).ordinal();
                count[group]++;
                sum[group] += s.getTimes();
            }

        LinearLayout layout = (LinearLayout) findViewById(R.id.LinearLayout01);
        for (ExerciseGroup g : ExerciseGroup.values()) {
            TextView text = new TextView(this);
            // Example: two done series of 10 and 12 times in one group show that group's name,
            // then 2 with the series label, then 22 with the times label.
            text.setText(getString(g.getNameId()) + ": " + count[g.ordinal()] + " " + getString(R.string.series)
                    + ", " + sum[g.ordinal()] + " " + getString(R.string.times));
            layout.addView(text);
        }
    }
}
