/*
 * Go to store button of AdManager.showPurchaseDialog. It calls the caller's onProceed before
 * starting StoreActivity from the captured context, so callback must be non-null or the click
 * throws before the store opens.
 */
package app.rewardads;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import c.d.b.b.h.a.ej;

import com.draralix.CameraApp.store.StoreActivity;

public final class GoToStoreClickListener
        implements DialogInterface.OnClickListener {

    public final Context context;

    public final AdManager.AdManagerCallback callback;

    public GoToStoreClickListener(AdManager.AdManagerCallback callback,
                                  Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        ej.b(
                "LastClick",
                "Go to store");
        callback.onProceed();
        Intent intent = new Intent(context, StoreActivity.class);
        context.startActivity(intent);
    }
}
