/*
 * Handler for Ok, sure: calls AppUtils.rateApp with the context kept by the parent RateDialog.
 */
package app.camera;

import android.content.DialogInterface;

public class RateYesListener implements DialogInterface.OnClickListener {
    public final RateDialog parent;

    public RateYesListener(RateDialog _parent) {
        parent = _parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils.rateApp(parent.context);
    }
}
