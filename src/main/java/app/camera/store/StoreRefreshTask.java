/*
 * Wraps StoreActivity.refreshUi in a Runnable, so callbacks on other threads can hand it to
 * runOnUiThread.
 */
package app.camera.store;

import com.draralix.CameraApp.store.StoreActivity;

/**
 * Redraws the store list and shows or hides the offline snackbar. Post it to the UI thread.
 */
public class StoreRefreshTask implements Runnable {
    public final StoreActivity activity;

    public StoreRefreshTask(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshUi();
    }
}
