/*
 * Builds, without showing, a dialog with three choices for the series at a TrainingList position:
 * mark it too hard, mark it not done, or cancel. The first two change the series and refresh the
 * activity's list; cancel changes nothing.
 */
package pl.nortania.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import pl.nortania.activities.R;
import pl.nortania.activities.TrainingPlanListActivity;
import pl.nortania.logic.trainingclasses.TrainingList;

public class SetExerciseUndoneDialogBuilder {
    public static Dialog create(final TrainingPlanListActivity activity, final View downView, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setPositiveButton(R.string.toohardbutton, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                TrainingList.getSeries(position).setTooHard();
                activity.refreshList();
            }
        });
        builder.setNeutralButton(R.string.didnotdobotton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                TrainingList.getSeries(position).setUndone();
                activity.refreshList();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            // The empty handler still adds the Cancel button, and AlertDialog closes itself after
            // any of the three buttons is pressed.
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        return builder.create();
    }

}
