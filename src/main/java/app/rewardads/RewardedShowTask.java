/*
 * Delayed by BannerAdListener after a banner error. It reloads bannerAd unless showBanner has
 * cleared it.
 */
package app.rewardads;

public class RewardedShowTask implements Runnable {
    public RewardedShowTask(BannerAdListener bannerAdListener) {
    }

    @Override public void run() {
        if (AdManager.bannerAd == null) return;
        AdManager.bannerAd.a(AdManager.buildAdRequest());
    }
}
