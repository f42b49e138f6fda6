/*
 * Handler for No thanks: onClick is empty, so the dialog's own dismissal is the only effect.
 */
package app.camera;

import android.content.DialogInterface;

public class FeedbackNoListener implements DialogInterface.OnClickListener {
    public FeedbackNoListener(FeedbackDialog _parent) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
