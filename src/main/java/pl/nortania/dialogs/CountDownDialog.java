/*
 * Dialog that counts down a set number of seconds, can play a sound at the end, and then closes.
 * Callers set the time with setTimeInSec, and may set the sound and a dismiss listener, before
 * calling show. show builds the layout and starts a CountDownTimer. Closing goes through dismiss,
 * which stops the timer and notifies the stored listener.
 */
package pl.nortania.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import pl.nortania.activities.R;
import pl.nortania.logic.ContextHolder;

public class CountDownDialog extends Dialog {

    private int secTime = 0;
    /**
     * Set only by setOnFinishAudio; when it is true, onFinish plays resId.
     */
    private boolean dong = false;
    private int resId;
    private CountDownTimer timer;

    private DialogInterface.OnDismissListener onDismissListener;

    public CountDownDialog(Context context) {
        super(context);
    }

    public void setTimeInSec(int secTime) {
        this.secTime = secTime;
    }

    public void setOnFinishAudio(int resId) {
        dong = true;
        this.resId = resId;
    }

    @Override
    public void setOnDismissListener(final DialogInterface.OnDismissListener onDismissListener) {
        // The listener is stored here instead of being passed to Dialog, and dismiss calls it
        // directly.
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void show() {
        // show requires a nonzero time; the default of 0 means setTimeInSec was never called.
        if (secTime == 0)
            throw new Error("No time set");
        setTitle(ContextHolder.getContext().getString(R.string.breakTimeDialogTitle));
        setContentView(R.layout.breaktimecounterdialog);

        final TextView count = (TextView) findViewById(R.id.breakTimeDialogTextCounter);

        timer = new CountDownTimer(secTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down, so adding 1 rounds the display up. With 119,500 ms
                // left it shows " 120s ", and during the final second it shows 1s rather than 0s.
                count.setText(" " + ((millisUntilFinished / 1000) + 1) + "s ");
            }

            @Override
            public void onFinish() {
                if (dong) {
                    MediaPlayer mediaPlayer = MediaPlayer.create(ContextHolder.getContext(), resId);
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                    mediaPlayer.start();
                }
                dismiss();
            }
        }.start();

        Button skipButton = (Button) findViewById(R.id.breakTimeDialogSkipButton);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping clears the flag so that no sound is played.
                dong = false;
                dismiss();
            }
        });

        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // However the dialog closes (Skip, Back, the timer itself), the timer stops with it, so
        // onFinish cannot dismiss a second time.
        timer.cancel();
        onDismissListener.onDismiss(this);
    }
}
