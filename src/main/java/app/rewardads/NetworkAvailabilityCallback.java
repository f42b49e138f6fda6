/*
 * Registered by AdManager.init. Each onAvailable posts an InterstitialLoadTask carrying adUnitId
 * to AdManager.activity's UI thread, since network callbacks arrive on another thread; lost
 * networks are ignored.
 */
package app.rewardads;

import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkAvailabilityCallback
        extends ConnectivityManager.NetworkCallback {
    public final String adUnitId;

    public NetworkAvailabilityCallback(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override public void onAvailable(Network network) {
        AdManager.activity.runOnUiThread(new InterstitialLoadTask(this));
    }

    @Override public void onLost(Network network) {}
}
