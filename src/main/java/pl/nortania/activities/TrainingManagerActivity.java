/*
 * Lets the user pick one of the TrainingPlan values from a spinner and previews the chosen plan's
 * description and weekday schedule beneath it. The spinner's rows are built in
 * TrainingPlan.values() order, so a row position doubles as the plan ordinal, both when saved and
 * when previewed. Save stores that ordinal, clears today's not-done series and today's date entry,
 * then opens TrainingPlanListActivity. Cancel and Back open the same screen without saving
 * anything.
 */
package pl.nortania.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pl.nortania.activities.templates.BasicActivity;
import pl.nortania.logic.UserPreferences;
import pl.nortania.logic.trainingclasses.Series;
import pl.nortania.logic.trainingclasses.Stand;
import pl.nortania.logic.trainingclasses.TrainingDates;
import pl.nortania.logic.trainingclasses.TrainingPlan;

public class TrainingManagerActivity extends BasicActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trainingmanager);
        setInfoText(R.string.helpTrainingManager);

        // The flag is set before showInfo() runs, so the help text appears automatically only on
        // the first visit.
        if (!UserPreferences.isTrue(UserPreferences.BooleanPreference.TrainingManagerHelpWasShown)) {
            UserPreferences.setBoolAsTrue(UserPreferences.BooleanPreference.TrainingManagerHelpWasShown);
            showInfo();
        }

        final Spinner spinner = (Spinner) findViewById(R.id.trainingManagerSpinner);
        ArrayList<String> listString = new ArrayList<>();
        // Row order must match TrainingPlan.values(), because both the save handler and the
        // preview listener index plans by spinner position.
        for (TrainingPlan p : TrainingPlan.values()) listString.add(getString(p.getNameID()));
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, listString);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
        try {
            // The stored ordinal is used directly as the spinner position; this relies on the same
            // values() order used to build the rows.
            spinner.setSelection(UserPreferences.getTrainingOrdinal());
        } catch (UserPreferences.noChosenTrainingPlan e) {
            // No plan chosen yet: preselect the default entry
            spinner.setSelection(2);
        }
        spinner.setOnItemSelectedListener(new CustomOnItemSelectedListener());

        Button cancelButton = (Button) findViewById(R.id.trainingManagerCancelButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TrainingManagerActivity.this, TrainingPlanListActivity.class));
                finish();
            }
        });

        Button saveButton = (Button) findViewById(R.id.trainingManagerSaveButton);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving stores the spinner position as the plan ordinal, then removes today's
                // not-done series and today's TrainingDates entry before the list screen is
                // started.
                UserPreferences.setTrainingOrdinal(spinner.getSelectedItemPosition());
                Series.deleteTodayNotDoneSeries();
                TrainingDates.deleteTodayFromDatesTable();
                startActivity(new Intent(TrainingManagerActivity.this, TrainingPlanListActivity.class));
                finish();
            }
        });
    }


    public class CustomOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            // The position maps straight to a plan because the adapter rows were added in values()
            // order.
            TrainingPlan trainingPlan = TrainingPlan.values()[pos];
            TextView perf = (TextView) findViewById(R.id.trainingManagerPerformanceText);
            // The preview starts with the plan's performance text, a blank line and a heading,
            // then adds every weekday that has at least one Stand. Each Stand gets its own
            // indented line, for example "Monday: " followed by "\n   <group name> 3 <series>",
            // where 3 is getReps().
            String perfText = getString(trainingPlan.getPerformanceID()) + "\n\n" + getString(R.string.trainingPlan) + "\n";
            // Weekdays with an empty list are skipped entirely, so rest days add no line.
            for (TrainingPlan.WeekDay d : TrainingPlan.WeekDay.values()) {
                List<Stand> dayTraining = trainingPlan.getDayTraining(d);
                if (!dayTraining.isEmpty()) {
                    perfText += getString(d.getName()) + ": ";
                    for (Stand s:dayTraining)
                        perfText += "\n   " + getString(s.getGroup().getNameId()) + " " + s.getReps() + " " + getString(R.string.series);
                    perfText += "\n";
                }
            }
            perf.setText(perfText);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves exactly like Cancel: it opens the list screen and closes this one without
        // saving.
        startActivity(new Intent(TrainingManagerActivity.this, TrainingPlanListActivity.class));
        finish();
    }
}
