/*
 * Goes through every item the FeatureManager holds and asks the billing helper to consume it. Each
 * success marks the item unowned and saves that state, and the UI is then refreshed once.
 */
package app.camera.store;

import android.view.View;

import app.rewardads.FeatureManager;
import app.rewardads.StoreItem;

import com.draralix.CameraApp.store.StoreActivity;

/**
 * Debug only: consumes every owned purchase so that it can be bought again.
 */
public class ConsumeClickListener implements View.OnClickListener {
    public final StoreActivity activity;

    public ConsumeClickListener(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        for (StoreItem item : FeatureManager.getInstance().items) {
            // An item whose consume fails keeps its owned state and saved value.
            if (activity.billingHelper.consumePurchase(item.id)) {
                item.owned = false;
                item.save(activity);
            }
        }
        activity.refreshUi();
    }
}
