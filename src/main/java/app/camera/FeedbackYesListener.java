/*
 * Handler for Ok, sure: calls AppUtils.sendFeedbackEmail with the context stored in the parent
 * FeedbackDialog.
 */
package app.camera;

import android.content.DialogInterface;

public class FeedbackYesListener implements DialogInterface.OnClickListener {
    public final FeedbackDialog parent;

    public FeedbackYesListener(FeedbackDialog _parent) {
        parent = _parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils.sendFeedbackEmail(parent.context);
    }
}
