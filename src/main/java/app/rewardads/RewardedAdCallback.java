/*
 * Shared listener on the interstitial built by InterstitialLoadTask. a() runs and clears
 * AdManager.pendingDismissCallback unless l() has set adShowing, then requests the next
 * interstitial. a(errorCode) delays an InterstitialReloadTask by 10000, and d() and e() clear
 * adShowing.
 */
package app.rewardads;

public final class RewardedAdCallback extends c.d.b.b.a.b_2 {
    public boolean adShowing = false;

    @Override public void a() {
        AdDismissCallback callback = AdManager.pendingDismissCallback;
        if (callback != null && !adShowing) callback.onDismissed();
        adShowing = false;
        AdManager.pendingDismissCallback = null;
        AdManager.interstitial.a.a(AdManager.buildAdRequest().a);
    }

    @Override public void b() {
    }

    @Override public void d() {
        adShowing = false;
    }

    @Override public void e() {
        adShowing = false;
    }

    @Override public void l() {
        adShowing = true;
    }

    @Override public void c() {
    }

    @Override public void a(int errorCode) {
        adShowing = false;
        app.camera.AppUtils.runDelayed(AdManager.activity, 10000,
                new InterstitialReloadTask(this));
    }
}
