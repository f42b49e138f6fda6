/*
 * Runs on its own thread when started. It connects the activity's billing helper, fills
 * FeatureManager's items through loadPrices, then posts a StoreAdapterRefreshTask to the UI
 * thread; the steps depend on this order.
 */
package app.rewardads;

import com.draralix.CameraApp.store.StoreActivity;

public class StoreDataLoader extends Thread{
    public final StoreActivity activity;

    public StoreDataLoader(StoreActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.billingHelper.connect();

        FeatureManager.getInstance().loadPrices(activity,
                activity.billingHelper);
        activity.runOnUiThread(new StoreAdapterRefreshTask(this));
    }
}
