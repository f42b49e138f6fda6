/*
 * Tells a StoreActivity's adapter its data changed. Like StoreAdapterRefreshTask, it belongs on
 * the UI thread.
 */
package app.rewardads;

import com.draralix.CameraApp.store.StoreActivity;

public class StoreAdapterRefresher implements Runnable{
    public final StoreActivity activity;

    public StoreAdapterRefresher(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter.notifyDataSetChanged();
    }
}
