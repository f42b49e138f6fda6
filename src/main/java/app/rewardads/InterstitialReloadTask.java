/*
 * Delayed by RewardedAdCallback.a(errorCode); sends a fresh buildAdRequest to the interstitial.
 */
package app.rewardads;

public class InterstitialReloadTask implements Runnable {
    public InterstitialReloadTask(RewardedAdCallback rewardedAdCallback) {
    }

    @Override public void run() {
        AdManager.interstitial.a.a(AdManager.buildAdRequest().a);
    }
}
