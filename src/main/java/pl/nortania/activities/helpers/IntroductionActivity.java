/*
 * Shows the first-run introduction as pages in a ViewFlipper that the user swipes through, then
 * hands over to the training plan list. onTouchEvent records the x position on touch down and
 * compares it on touch up to move one page forward or back. The button records in UserPreferences
 * that the introduction was shown before it leaves.
 */
package pl.nortania.activities.helpers;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import pl.nortania.activities.R;
import pl.nortania.activities.TrainingPlanListActivity;
import pl.nortania.activities.templates.BasicActivity;
import pl.nortania.logic.UserPreferences;

/**
 * Pierwsze okno uruchomienia. Ustawia flagę na prawda i przechodzi do menu.
 */
public class IntroductionActivity extends BasicActivity {
    private ViewFlipper TruitonFlipper;
    private float initialX;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.introduction);
        // Makes the help entry in BasicActivity's menu show the introduction's own help text.
        setInfoText(R.string.helpIntro);

        TruitonFlipper = (ViewFlipper) findViewById(R.id.introViewFlipper);
        TruitonFlipper.setInAnimation(this, android.R.anim.fade_in);
        TruitonFlipper.setOutAnimation(this, android.R.anim.fade_out);

        Button backButton = (Button) findViewById(R.id.IntroductionBackButton);
        backButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                UserPreferences.setBoolAsTrue(UserPreferences.BooleanPreference.IntroWasShown);
                Intent intent = new Intent(IntroductionActivity.this, TrainingPlanListActivity.class);
                startActivity(intent);
                // Finishing takes the introduction off the back stack, so Back from the plan list
                // does not return here.
                finish();
            }
        });
    }

    public boolean onTouchEvent(MotionEvent touchevent) {
        switch (touchevent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialX = touchevent.getX();
                break;
            case MotionEvent.ACTION_UP:
                // Movements of 5 pixels or less are ignored. For example, touch down at x=300 and
                // up at x=100 differ by 200, and because the finger moved left the next page is
                // shown.
                double Eps = 5;
                float finalX = touchevent.getX();

                if (Math.abs(initialX - finalX) > Eps) {
                    if (initialX > finalX) {
                        // No next page is requested while child 3 is displayed, and on a rightward
                        // swipe none is requested before child 0.
                        if (TruitonFlipper.getDisplayedChild() != 3)
                            TruitonFlipper.showNext();
                    } else {
                        if (TruitonFlipper.getDisplayedChild() != 0)
                            TruitonFlipper.showPrevious();
                    }
                }
        }
        // Returning false marks the touch as not consumed.
        return false;
    }
}
