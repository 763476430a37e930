/*
 * Detail screen for one exercise whose ordinal arrives as an intent extra. It shows the exercise
 * name, an optional picture and a clickable book link. It also shows the reps and times of the
 * exercise's minimum, medium and maximum thresholds. The back button only finishes the activity.
 */
package pl.nortania.activities;

import android.animation.Animator;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import pl.nortania.activities.templates.BasicActivity;
import pl.nortania.logic.trainingclasses.Exercise;

public class ExerciseInfoActivity extends BasicActivity {

    /**
     * Extra key carrying the exercise ordinal; ExerciseListActivity fills it.
     */
    public static final String EXERCISE_CHOOSE = "exercise_choose_information";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exerciseinfo);

        setInfoText(R.string.helpExerciseInfoActivity);

        // Without the extra, ordinal 1 is used, so the second exercise in Exercise.values() is
        // shown.
        int receivedExerciseId = getIntent().getIntExtra(EXERCISE_CHOOSE, 1);
        Exercise exercise = Exercise.values()[receivedExerciseId];
        TextView title = (TextView) findViewById(R.id.exerciseNameOnInfo);
        title.setText(exercise.getNameId());

        TextView bookLink = (TextView) findViewById(R.id.exerciseImageLinkToBook);
        // The string resource holds HTML; LinkMovementMethod makes the parsed link respond to
        // taps.
        bookLink.setText(Html.fromHtml(getString(R.string.forMoreInformationFollowLink)));
        bookLink.setMovementMethod(LinkMovementMethod.getInstance());

        ImageView imageView = (ImageView) findViewById(R.id.exerciseImageOnInfo);
        // A picture id of 0 means the exercise has no image, so the image view keeps whatever the
        // layout gives it.
        if(exercise.getPicId() != 0){
            imageView.setImageResource(exercise.getPicId());
        }

        TextView minText = (TextView) findViewById(R.id.exerciseInfoMinimumStand);
        TextView midText = (TextView) findViewById(R.id.exerciseInfoMediumStand);
        TextView maxText = (TextView) findViewById(R.id.exerciseInfoMiaximumStand);
        // Each threshold fills the same format string with its reps first and its times second.
        minText.setText(String.format(getString(R.string.tresholdSubscribeFormatter), exercise.getMin().getReps(), exercise.getMin().getTimes()));
        midText.setText(String.format(getString(R.string.tresholdSubscribeFormatter), exercise.getMid().getReps(), exercise.getMid().getTimes()));
        maxText.setText(String.format(getString(R.string.tresholdSubscribeFormatter), exercise.getMax().getReps(), exercise.getMax().getTimes()));

        Button backButton = (Button) findViewById(R.id.backFromExerciseInfo);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExerciseInfoActivity.this.finish();
            }
        });
    }

    private Animator mCurrentAnimator;
    private int mShortAnimationDuration;


}
