/*
 * Screen for logging extra series outside the plan: the user picks an exercise group, then an
 * exercise in it, then a series count and a repetition count. Choosing a group rebuilds the
 * exercise spinner and preselects the exercise that matches the group's stored level, and
 * chosenExercise follows the current exercise pick. Accept saves one Extra series record per
 * chosen series and closes the screen; cancel only closes it.
 */
package pl.nortania.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.Spinner;

import java.util.ArrayList;

import pl.nortania.activities.templates.BasicActivity;
import pl.nortania.logic.trainingclasses.Exercise;
import pl.nortania.logic.trainingclasses.ExerciseGroup;
import pl.nortania.logic.trainingclasses.ExerciseGroupLevel;
import pl.nortania.logic.trainingclasses.Series;

public class AddExtraSeries extends BasicActivity {

   Spinner groupsSpinner;
   Spinner exerciseSpinner;
   /**
    * Group whose exercises currently fill the exercise spinner; replaced on each rebuild.
    */
   private ExerciseGroup exerciseGroup;
   /**
    * Exercise that accept will save; starts as the first exercise of the initial group and follows
    * later picks in the exercise spinner.
    */
   private Exercise chosenExercise;
   
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.addextraseries);
      
      setInfoText(R.string.helpAddExtraSeries);
      
      groupsSpinner = (Spinner) findViewById(R.id.addExtraSeriesGroupsSpinner);
      exerciseSpinner = (Spinner) findViewById(R.id.addExtraSeriesExerciseSpinner);
      
      // Labels are added in ExerciseGroup.values() order, so a spinner position equals the group's
      // ordinal, which the group listener relies on.
      ArrayList<String> listString = new ArrayList<String>();
      for (ExerciseGroup g : ExerciseGroup.values()) {
         listString.add(getString(g.getNameId()));
      }
      ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
            this, android.R.layout.simple_spinner_item, listString);
      dataAdapter
            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      groupsSpinner.setAdapter(dataAdapter);
      // Fills the exercise spinner before the group listener is attached, so the screen is
      // populated from the start.
      setGroupSpinnerSelection(0);

      groupsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> parent, View view,
                                    int pos, long id) {
            fillExerciseSpinner(ExerciseGroup.values()[pos]);
         }

         @Override
         public void onNothingSelected(AdapterView<?> parent) {
         }
      });
      // Series count ranges from 1 to 5 with a default of 1; the repetition picker below ranges
      // from 1 to 100 with a default of 10.
      final NumberPicker seriesNumberPicker = (NumberPicker)
              findViewById(R.id.addExtraSeriesNumberSetsNewExercisePicker);
      seriesNumberPicker.setMinValue(1);
      seriesNumberPicker.setMaxValue(5);
      seriesNumberPicker.setValue(1);
      final NumberPicker timesNumberPicker = (NumberPicker) findViewById(R.id.addExtraSeriesNumberTimesNewExercisePicker);
      timesNumberPicker.setMaxValue(100);
      timesNumberPicker.setMinValue(1);
      timesNumberPicker.setValue(10);
      Button acceptButton = (Button) findViewById(R.id.addExtraSeriesAcceptButton);
      acceptButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            int series = seriesNumberPicker.getValue();
            int times = timesNumberPicker.getValue();
            // One record per series, each with the same repetition count: 3 series of 10 saves
            // three records of 10 repetitions.
            for (int i = 0; i < series; i++) {
               new Series(chosenExercise, times, Series.Type.Extra).save();
            }
            finish();
         }
      });
      Button cancelButton = (Button) findViewById(R.id.addExtraSeriesCancelButton);
      cancelButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            finish();
         }
      });
   }
   
   public void setGroupSpinnerSelection(int id) {
      groupsSpinner.setSelection(id);
      fillExerciseSpinner(ExerciseGroup.values()[id]);
      // Uses the first exercise of the group until the exercise spinner reports a selection of its
      // own.
      chosenExercise = ExerciseGroup.values()[id].getExercises().get(0);
   }
   
   private void fillExerciseSpinner(final ExerciseGroup trainingGroup) {
      this.exerciseGroup = trainingGroup;
      ArrayList<String> listString = new ArrayList<String>();
      for (Exercise e : trainingGroup.getExercises()) {
         listString.add(getString(e.getNameId()));
      }
      ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
            this, android.R.layout.simple_spinner_item, listString);
      dataAdapter
            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      exerciseSpinner.setAdapter(dataAdapter);
      // A stored level is treated as one-based, so level 3 selects position 2; a group without a
      // stored level throws noGroupLevel and falls back to position 2.
      try {
         exerciseSpinner.setSelection(ExerciseGroupLevel.getBy(exerciseGroup).getLevel() - 1);
      } catch (ExerciseGroupLevel.noGroupLevel noGroupLevel) {
         exerciseSpinner.setSelection(2);
      }
      exerciseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> parent, View view,
                                    int pos, long id) {
            // Position maps straight into the group's exercise list because the labels were built
            // from that list in the same order.
            chosenExercise = trainingGroup.getExercises().get(pos);
         }

         @Override
         public void onNothingSelected(AdapterView<?> parent) {
         }
      });
   }

}
