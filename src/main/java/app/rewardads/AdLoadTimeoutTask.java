/*
 * Ends a pending rewarded-ad wait that AdManager.showRewardAd posts 10 seconds out. It clears
 * AdManager.loading, logs "Timeout", closes the shared progress dialog if it is showing, and tells
 * the user with a toast.
 */
package app.rewardads;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import c.d.b.b.h.a.ej;

public final class AdLoadTimeoutTask implements Runnable {
    public final Context context;

    public AdLoadTimeoutTask(Context context) {
        this.context = context;
    }

    @Override public void run() {
        AdManager.loading = false;
        AdManager.logRewardEvent("Timeout");
        ProgressDialog dialog = AdManager.progressDialog;
        if (dialog != null
                && dialog.isShowing()) {
            try {
                AdManager.progressDialog.dismiss();
            } catch (Exception e) {
                ej.b(e);
            }
        }
        Toast.makeText(context, "Could not load ad, please try again",
                Toast.LENGTH_SHORT).show();
    }
}
