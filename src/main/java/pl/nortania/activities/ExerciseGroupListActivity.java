/*
 * Lists every exercise group by its localized name and opens the exercise list for the tapped
 * group, passing that group's ordinal as an intent extra.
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
import pl.nortania.logic.trainingclasses.ExerciseGroup;

public class ExerciseGroupListActivity extends FullMenuActivity {

    /**
     * Intent extra key for the chosen group's ordinal; ExerciseListActivity reads it and shows all
     * exercises when it is missing.
     */
    public static final String BIG_SIX_LIST_CHOOSE = "List Choose";
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.exercisegrouplist);
        
        setInfoText(R.string.helpExerciseGroupActivity);

        ListView exercListView = (ListView) findViewById(R.id.exercisesGroupList);

        ArrayList<String> listString = new ArrayList<String>();
        // Rows follow ExerciseGroup.values() order, so a row position and the group's ordinal
        // coincide.
        for (ExerciseGroup g : ExerciseGroup.values()) {
            listString.add(getString(g.getNameId()));
        }

        exercListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, listString));
        exercListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos,
                                    long id) {
                Intent intent = new Intent(ExerciseGroupListActivity.this,
                        ExerciseListActivity.class);

                // Because rows were built in values() order, pos already equals the ordinal; the
                // lookup makes the link between the two explicit.
                intent.putExtra(BIG_SIX_LIST_CHOOSE, ExerciseGroup.values()[pos].ordinal());
                startActivity(intent);
            }
        });
    }
}
