/*
 * Lets the user pick a starting level for one exercise group with a seek bar. Each progress value
 * indexes both the group's exercises and the levelChooseComments array, and the screen shows that
 * exercise's picture, name and comment. Help is shown once on the first visit. The button stores
 * the level, creating an ExerciseGroupLevel when none exists, then opens the training plan list
 * and finishes.
 */
package pl.nortania.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import pl.nortania.activities.templates.BasicActivity;
import pl.nortania.logic.UserPreferences;
import pl.nortania.logic.trainingclasses.Exercise;
import pl.nortania.logic.trainingclasses.ExerciseGroup;
import pl.nortania.logic.trainingclasses.ExerciseGroupLevel;

public class ExercisesLevelChooseActivity extends BasicActivity {

    /**
     * Extra key for the group ordinal; when the extra is absent, ordinal 1 is used.
     */
    public static String INTENT_GROUP_ID = "igid";
    private ImageView img;
    private TextView commentText;
    private TextView nameText;
    private SeekBar seekBar;
    ExerciseGroup g;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exerciseslevelchoose);

        setInfoText(R.string.helpExerciseChooseText);

        // The flag is set before the help is shown, so the help appears only on the first visit.
        if(!UserPreferences.isTrue(UserPreferences.BooleanPreference.ExerciseLevelChooseHelpWasShown)){
            UserPreferences.setBoolAsTrue(UserPreferences.BooleanPreference.ExerciseLevelChooseHelpWasShown);
            showInfo();
        }

        img = (ImageView) findViewById(R.id.exerciseChooseImage);
        commentText = (TextView) findViewById(R.id.exerciseChooseComment);
        nameText = (TextView) findViewById(R.id.exerciseChooseExerciseName);
        seekBar = (SeekBar) findViewById(R.id.exerciseChooseSeekBar);

        int groupId = getIntent().getIntExtra(INTENT_GROUP_ID, 1);
        g = ExerciseGroup.values()[groupId];

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onProgressChanged(SeekBar bar, int chosenLevel, boolean fromUser) {
                showLevelDescription(chosenLevel);
            }
        });
        // Starts at level 2; the direct call fills the views whether or not the listener fires for
        // this change.
        seekBar.setProgress(2);
        showLevelDescription(2);

        Button button = (Button) findViewById(R.id.exerciseChooseButton);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int chosenLevel = seekBar.getProgress();
                // getBy throws noGroupLevel when the group has no stored level, and a new level
                // record is then saved with the chosen value.
                try{
                    ExerciseGroupLevel.getBy(g).setLevel(chosenLevel);
                }catch (ExerciseGroupLevel.noGroupLevel noGroupLevel){
                    new ExerciseGroupLevel(g, chosenLevel).save();
                }
                startActivity(new Intent(ExercisesLevelChooseActivity.this,
                        TrainingPlanListActivity.class));
                finish();
            }
        });
    }

    private void showLevelDescription(int chosenLevel) {
        // Progress must stay within both the group's exercise list and the comments array;
        // progress 2 shows the group's third exercise and the third comment.
        Exercise e = g.getExercises().get(chosenLevel);
        img.setImageResource(e.getPicId());
        nameText.setText(e.getNameId());
        commentText.setText(getResources().getStringArray(
                R.array.levelChooseComments)[chosenLevel]);
    }

}
