/*
 * ConnectivityManager delivers these calls on its own thread. Gaining or losing a network
 * therefore posts a StoreRefreshTask to the UI thread instead of touching views here.
 */
package app.camera.store;

import android.net.ConnectivityManager;
import android.net.Network;

import com.draralix.CameraApp.store.StoreActivity;

/**
 * Keeps the store's offline snackbar current as networks come and go.
 */
public class StoreNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final StoreActivity activity;

    public StoreNetworkCallback(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAvailable(Network network) {
        activity.runOnUiThread(new StoreRefreshTask(activity));
    }

    @Override
    public void onLost(Network network) {
        activity.runOnUiThread(new StoreRefreshTask(activity));
    }
}
