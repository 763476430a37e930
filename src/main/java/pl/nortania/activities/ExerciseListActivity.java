/*
 * Lists exercises and opens ExerciseInfoActivity for the one tapped. With a group ordinal from
 * ExerciseGroupListActivity, only that group's exercises are shown; without one, every exercise is
 * shown. In both cases a row position is turned back into an exercise ordinal through the same
 * sequence the labels came from, so labels and lookups must keep the same order.
 */
package pl.nortania.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import pl.nortania.activities.templates.FullMenuActivity;
import pl.nortania.logic.trainingclasses.Exercise;
import pl.nortania.logic.trainingclasses.ExerciseGroup;

public class ExerciseListActivity extends FullMenuActivity {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exerciselist);

        setInfoText(R.string.helpExerciseList);
        
        // The value -1 marks a start without a group and selects the all-exercises branch.
        int receivedOrdinal = getIntent().getIntExtra(ExerciseGroupListActivity.BIG_SIX_LIST_CHOOSE, -1);

        ListView exerciselistview = (ListView) findViewById(R.id.exerciseListView);
        ArrayList<String> listString = new ArrayList<String>();
        // The adapter receives the list before it is filled; the labels added below become its
        // rows.
        exerciselistview.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, listString));

        if (receivedOrdinal != -1) {
            final ExerciseGroup group = ExerciseGroup.values()[receivedOrdinal];
            for (Exercise e : group.getExercises()) {
                listString.add(getString(e.getNameId()));
                // The listener is set again for each exercise and the last one stays; it maps pos
                // through group.getExercises(), matching the order in which labels were added.
                exerciselistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int pos,
                                            long id) {
                        Intent intent = new Intent(ExerciseListActivity.this,
                                ExerciseInfoActivity.class);

                        intent.putExtra(ExerciseInfoActivity.EXERCISE_CHOOSE, group.getExercises().get(pos).ordinal());

                        startActivity(intent);
                    }
                });
            }
        } else {
            // Without a group, labels follow Exercise.values() order.
            for (Exercise e : Exercise.values()) {
                listString.add(getString(e.getNameId()));
                exerciselistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int pos,
                                            long id) {
                        Intent intent = new Intent(ExerciseListActivity.this,
                                ExerciseInfoActivity.class);
                        // Rows follow Exercise.values() order here, so pos is already the exercise
                        // ordinal.
                        intent.putExtra(ExerciseInfoActivity.EXERCISE_CHOOSE, Exercise.values()[pos].ordinal());
                        startActivity(intent);
                    }
                });
            }
        }
    }
}
