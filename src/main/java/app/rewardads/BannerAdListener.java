/*
 * Listener on each banner made by AdManager.showBanner. Unless remove-ads is unlocked or bannerAd
 * is cleared, a(errorCode) hands a RewardedShowTask to runDelayed with 10000. d() redraws the
 * container and brings it to the front.
 */
package app.rewardads;

import android.view.View;

import app.camera.AppConfig;

public final class BannerAdListener extends c.d.b.b.a.b_2 {
    public final View bannerView;

    public BannerAdListener(View bannerView) {
        this.bannerView = bannerView;
    }

    @Override public void a(int errorCode) {
        if (FeatureManager.getInstance().isUnlocked(AppConfig.removeAdsKey)) {
            return;
        }
        if (AdManager.bannerAd == null) return;

        app.camera.AppUtils.runDelayed(AdManager.activity, 10000,
                new RewardedShowTask(this));
    }

    @Override public void d() {
        bannerView.invalidate();
        bannerView.bringToFront();
    }
}
