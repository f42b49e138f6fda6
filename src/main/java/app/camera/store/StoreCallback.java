/*
 * Only onCancel acts, by handing a StoreAdapterRefresher to runOnUiThread. That runs it at once on
 * the UI thread and posts it from any other, so the callback may come from any thread.
 */
package app.camera.store;

import app.rewardads.AdManager;
import app.rewardads.StoreAdapterRefresher;

import com.draralix.CameraApp.store.StoreActivity;

/**
 * Reward-ad results for the store: the store is already open, so an unlock only redraws the list.
 */
public class StoreCallback implements AdManager.AdManagerCallback {
    public final StoreActivity activity;

    public StoreCallback(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProceed() {
    }

    @Override
    public void onCancel() {
        activity.runOnUiThread(new StoreAdapterRefresher(activity));
    }
}
