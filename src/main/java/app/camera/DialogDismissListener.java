/*
 * Dismiss listener that keeps an activity, the mPermsToRequest array and a request code. On each
 * dismissal it hands all three, unchanged, to b_2.a.
 */
package app.camera;

import android.app.Activity;
import android.content.DialogInterface;

import b.h.a.b_2;

/**
 * Requests the given permissions when the dialog is dismissed.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final Activity activity;
    public final String[] mPermsToRequest;
    public final int code;

    public DialogDismissListener(Activity activity, String[] permsToRequest, int code) {
        this.activity = activity;
        mPermsToRequest = permsToRequest;
        this.code = code;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        b_2.a(activity, mPermsToRequest, code);
    }
}
