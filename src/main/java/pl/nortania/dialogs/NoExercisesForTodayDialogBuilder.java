/*
 * Builds a message-only dialog saying there are no exercises for today. It uses whatever context
 * ContextHolder holds at call time, not a context passed in, so the dialog belongs to that
 * context.
 */
package pl.nortania.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import pl.nortania.activities.R;
import pl.nortania.logic.ContextHolder;

public class NoExercisesForTodayDialogBuilder {
    /**
     * Tells that there is nothing to do today; OK only closes. The dialog is returned unshown.
     */
    public static Dialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ContextHolder.getContext());
        builder.setMessage(R.string.dialogNoExercisesForTodayMessage);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        return builder.create();
    }

}
