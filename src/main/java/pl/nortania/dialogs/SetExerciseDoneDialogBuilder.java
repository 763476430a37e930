/*
 * Builds the dialog in which the user enters the count done for a series, and runs the follow-up
 * after saving. Set marks the series done with the picked number, colours its row green and
 * refreshes the list. Depending on the ShowTimer preference, either a 120-second CountDownDialog
 * runs and checkAfterFinishedExercise follows when it is dismissed, or that check runs at once.
 */
package pl.nortania.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import pl.nortania.activities.R;
import pl.nortania.activities.TrainingPlanListActivity;
import pl.nortania.logic.ContextHolder;
import pl.nortania.logic.UserPreferences;
import pl.nortania.logic.trainingclasses.Series;
import pl.nortania.logic.trainingclasses.TrainingList;

public class SetExerciseDoneDialogBuilder {
    /**
     * position is an index into TrainingList; the dialog is returned unshown.
     */
    public static Dialog create(final TrainingPlanListActivity activity, final View downView, final int position) {
        final Series finishedSeries = TrainingList.getSeries(position);
        final Dialog d = new Dialog(activity);
        d.setTitle(R.string.setExerciseDoneDialogName);
        d.setContentView(R.layout.numberpickerdialog);

        Button setButton = (Button) d.findViewById(R.id.numberPickerButtonSet);
        Button cancelButton = (Button) d.findViewById(R.id.numberPickerButtonCancel);
        final NumberPicker numberPicker = (NumberPicker) d.findViewById(R.id.numberPicker1);
        // The picker spans 1 to the exercise's max count plus 5; for example, a max of 20 gives
        // 1..25.
        numberPicker.setMaxValue(finishedSeries.getExercise().getMax().getTimes() + 5);
        numberPicker.setMinValue(1);
        // A stored count above 0 and below max plus 10 is preselected. Otherwise, as with a fresh
        // series at 0, the exercise's mid count is offered.
        if (finishedSeries.getTimes() > 0 && finishedSeries.getTimes() < finishedSeries.getExercise().getMax().getTimes() + 10)
            numberPicker.setValue(finishedSeries.getTimes());
        else
            numberPicker.setValue(finishedSeries.getExercise().getMid().getTimes());

        setButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finishedSeries.setDone(numberPicker.getValue());
                downView.setBackgroundColor(Color.GREEN);
                activity.refreshList();
                // This dialog is dismissed before the timer dialog is created and shown.
                d.dismiss();
                if (UserPreferences.isTrue(UserPreferences.BooleanPreference.ShowTimer)) {
                    showTimer(activity, finishedSeries);
                } else {
                    activity.checkAfterFinishedExercise(finishedSeries);
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        return d;
    }

    private static void showTimer(final TrainingPlanListActivity activity, final Series finishedSeries) {
        // The dialog is built on ContextHolder's context rather than on the activity. The dong
        // sound plays when the 120 seconds run out, unless the user skips.
        CountDownDialog counter = new CountDownDialog(ContextHolder.getContext());
        counter.setTimeInSec(120);
        counter.setOnFinishAudio(R.raw.dong);
        counter.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                activity.checkAfterFinishedExercise(finishedSeries);
            }
        });
        counter.show();
    }
}
