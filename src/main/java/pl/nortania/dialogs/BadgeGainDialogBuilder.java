/*
 * Builds, without showing, a dialog announcing a gained badge. The badge's picture and performance
 * text come from the Badge, and the OK button dismisses the dialog. The caller must call show on
 * the returned Dialog.
 */
package pl.nortania.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import pl.nortania.activities.R;
import pl.nortania.logic.Badges.Badge;

public class BadgeGainDialogBuilder {
    public static Dialog create(Context activity, Badge badge) {
        final Dialog d = new Dialog(activity);
        d.setTitle(R.string.badgeGainDialogName);
        // The layout must be set before the findViewById calls below, because they look up views
        // inside it.
        d.setContentView(R.layout.badgegaindialog);

        Button okButton = (Button) d.findViewById(R.id.badGegainDialogOkButton);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });

        ImageView badgePic = (ImageView) d.findViewById(R.id.badgeGainBadgePic);
        badgePic.setImageResource(badge.getPicId());

        TextView badgePerformanceText = (TextView) d.findViewById(R.id.badgeGainBadgePerformance);
        badgePerformanceText.setText(badge.getPerformance());

        return d;
    }
}
