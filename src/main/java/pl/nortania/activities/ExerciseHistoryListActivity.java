/*
 * Loads all stored series, sorts them by day with the newest first, and shows one text line per
 * series. Each line is built from the day's date, the exercise name and the performance text.
 */
package pl.nortania.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import pl.nortania.activities.templates.FullMenuActivity;
import pl.nortania.logic.trainingclasses.Day;
import pl.nortania.logic.trainingclasses.Series;

/**
 * Lists every stored series, newest day first.
 */
public class ExerciseHistoryListActivity extends FullMenuActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.exercisehistory);

        setInfoText(R.string.helpHistory);

        List<Series> history = Series.getHistoryList();
        // Collections.sort is stable, so series of one day keep their stored order.
        Collections.sort(history, new Comparator<Series>() {
            @Override
            public int compare(Series a, Series b) {
                // The reversed arguments give descending order. Series that share a day compare
                // equal.
                return b.getDay().compareTo(a.getDay());
            }
        });

        DateFormat dateFormat = DateFormat.getDateInstance();
        // Day counts whole days in UTC, so the day's date is read in UTC too.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        ArrayList<String> listString = new ArrayList<>();
        for (Series s : history)
            listString.add(dateFormat.format(new Date(s.getDay() * Day.MILLIS_IN_DAY)) + " "
                    + getString(s.getExercise().getNameId()) + s.getTimesPerformance(this));

        ListView historyListView = (ListView) findViewById(R.id.listExerciseHistory);
        historyListView.setAdapter(new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, listString));
    }
}
