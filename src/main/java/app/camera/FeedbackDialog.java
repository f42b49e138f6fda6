/*
 * Button listener that, when clicked, opens a follow-up AlertDialog with the please_feedback
 * message. No thanks goes to FeedbackNoListener, which does nothing. Ok, sure goes to
 * FeedbackYesListener, which calls AppUtils.sendFeedbackEmail with this context.
 */
package app.camera;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import app.resources.StringResources;

public final class FeedbackDialog implements DialogInterface.OnClickListener {
    public final Context context;

    public FeedbackDialog(Context activityContext) {
        context = activityContext;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(StringResources.please_feedback))
                .setNegativeButton("No thanks", new FeedbackNoListener(this))
                .setPositiveButton("Ok, sure", new FeedbackYesListener(this))
                .show();
    }
}
