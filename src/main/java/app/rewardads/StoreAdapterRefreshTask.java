/*
 * Posted to the UI thread by StoreDataLoader once prices load, so the store list redraws with
 * them.
 */
package app.rewardads;

public class StoreAdapterRefreshTask implements Runnable {
    public final StoreDataLoader loader;

    public StoreAdapterRefreshTask(StoreDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.activity.adapter.notifyDataSetChanged();
    }
}
