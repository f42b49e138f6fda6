/*
 * Button listener that, when clicked, opens a follow-up AlertDialog with the please_rate message
 * and three buttons. No thanks goes to RateNoListener, which does nothing. Later goes to
 * RateNeverListener, which writes show_never as false into prefs. Ok, sure goes to
 * RateYesListener, which calls AppUtils.rateApp.
 */
package app.camera;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.resources.StringResources;

public final class RateDialog implements DialogInterface.OnClickListener {
    public final Context context;
    public final SharedPreferences prefs;

    public RateDialog(Context activityContext, SharedPreferences preferences) {
        context = activityContext;
        prefs = preferences;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(StringResources.please_rate))
                .setNegativeButton("No thanks", new RateNoListener(this))
                .setNeutralButton("Later", new RateNeverListener(this))
                .setPositiveButton("Ok, sure", new RateYesListener(this))
                .show();
    }
}
