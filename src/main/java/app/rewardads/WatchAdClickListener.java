/*
 * Watch an ad button of AdManager.showPurchaseDialog, added only for nonzero unlock hours. It
 * stores callback as AdManager.pendingCallback for the reward handler's onCancel, then calls
 * showRewardAd for the captured item with source "Popup".
 */
package app.rewardads;

import android.content.Context;
import android.content.DialogInterface;

import c.d.b.b.h.a.ej;

public final class WatchAdClickListener
        implements DialogInterface.OnClickListener {

    public final Context context;

    public final AdManager.AdManagerCallback callback;

    public final StoreItem item;

    public WatchAdClickListener(AdManager.AdManagerCallback callback,
                                Context context, StoreItem item) {
        this.callback = callback;
        this.context = context;
        this.item = item;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        ej.b("LastClick",
                "Watch an ad");
        AdManager.pendingCallback = callback;
        AdManager.showRewardAd(context, item, "Popup");
    }
}
