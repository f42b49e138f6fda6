/*
 * Runs on the UI thread when NetworkAvailabilityCallback reports a network, and does the ad setup
 * that AdManager.init defers. Unless remove-ads is unlocked, it creates the interstitial with the
 * callback's unit id and fullScreenCallback and requests it. It then sets initialized and starts
 * the first rewarded load.
 */
package app.rewardads;

import c.d.b.b.a.i_2;
import c.d.b.b.h.a.ej;
import app.camera.AppFlags;

public class InterstitialLoadTask implements Runnable {
    public final NetworkAvailabilityCallback networkCallback;

    public InterstitialLoadTask(NetworkAvailabilityCallback networkCallback) {
        this.networkCallback = networkCallback;
    }

    @Override public void run() {
        String adUnitId = networkCallback.adUnitId;
        // With analyticsEnabled false, or after an exception below, initialized stays false, so
        // the next network event tries again.
        if (AdManager.initialized || !AppFlags.analyticsEnabled) return;

        if (!FeatureManager.getInstance()
                .isUnlocked(app.camera.AppConfig.removeAdsKey)) {
            try {
                AdManager.interstitial =
                        new i_2(AdManager.activity);
                AdManager.interstitial.a(adUnitId);
                AdManager.interstitial.a(
                        AdManager.fullScreenCallback);
                AdManager.interstitial.a.a(
                        AdManager.buildAdRequest().a);
            } catch (Exception e) {
                ej.b(e);
                return;
            }
        }
        AdManager.initialized = true;
        AdManager.loadRewardedAd();
    }
}
