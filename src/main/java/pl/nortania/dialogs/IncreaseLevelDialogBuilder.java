/*
 * Builds a yes/no dialog for one exercise. Yes advances the exercise's group through
 * TrainingList.toNextLevel and then makes the calling list activity refresh; no does nothing. The
 * activity parameter is typed as TrainingPlanListActivity because refreshList is called on it.
 */
package pl.nortania.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import pl.nortania.activities.R;
import pl.nortania.activities.TrainingPlanListActivity;
import pl.nortania.logic.trainingclasses.Exercise;
import pl.nortania.logic.trainingclasses.TrainingList;

public class IncreaseLevelDialogBuilder {
    /**
     * Asks whether to move the exercise's group to the next level; the dialog is returned unshown.
     */
    public static Dialog create(final TrainingPlanListActivity activity, final Exercise exercise) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.dialog_increase_level);
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                TrainingList.toNextLevel(exercise);
                // The refresh runs after the level change, so the list shows the changed level at
                // once.
                activity.refreshList();
            }
        });
        builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        return builder.create();
    }

}
