/*
 * One listener, AdManager.rewardListener, attached to every rewarded instance that loadRewardedAd
 * creates. Its callbacks log each stage through logRewardEvent and end any wait showRewardAd began
 * by calling dismissLoading. D() stamps lastInterstitialTime and loads the next ad, and
 * b(errorCode) schedules a RewardedRetryTask.
 */
package app.rewardads;

import c.d.b.b.h.a.Hh;
import c.d.b.b.h.a.ej;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class RewardedAdListener implements c.d.b.b.a.h.d_2 {
    /**
     * Each step checks for null, so it can run with no wait pending.
     * removeCallbacksAndMessages(null) drops the queued AdLoadTimeoutTask, and nulling
     * timeoutHandler makes later calls skip this block.
     */
    public final void dismissLoading() {
        if (AdManager.timeoutHandler != null) {
            if (!((Hh) AdManager.rewardedAd).a() && AdManager.timeoutRunnable != null) {
                AdManager.timeoutHandler.post(AdManager.timeoutRunnable);
            }
            AdManager.timeoutHandler.removeCallbacksAndMessages(null);
            AdManager.timeoutHandler = null;
        }
        if (AdManager.progressDialog != null) {
            try {
                AdManager.progressDialog.dismiss();
            } catch (Exception e) {
                ej.b(e);
            }
        }
        AdManager.loading = false;
    }

    @Override public void E() {
    }

    @Override public void A() {
        AdManager.logRewardEvent("Left app");
        dismissLoading();
    }

    @Override public void D() {
        AdManager.lastInterstitialTime = System.currentTimeMillis();
        AdManager.loadRewardedAd();
    }

    /**
     * Example: unlockHours 24 at 1,000,000 ms gives unlockUntil 86,400,000 + 1,000,000 =
     * 87,400,000. The item is saved, then pendingCallback.onCancel() runs, so pendingCallback must
     * be set here.
     */
    @Override public void a(c.d.b.b.a.h.b_2 reward) {
        AdManager.logRewardEvent("Rewarded");
        if (AdManager.rewardItem != null) {
            Date now = new Date();
            AdManager.rewardItem.rewarded = true;
            AdManager.rewardItem.unlockUntil =
                    TimeUnit.HOURS.toMillis(
                            AdManager.rewardItem.unlockHours)
                            + now.getTime();
            AdManager.rewardItem.save(AdManager.activity);
            AdManager.pendingCallback.onCancel();
            String detail = AdManager.rewardItem.id + " rewarded";
            c.c.a.a.t event = new c.c.a.a.t("RewardVideo");
            event.b.a("State", detail);
            c.c.a.a.b_2.s().a(event);
        } else {
            Exception e = new NullPointerException("Reward error");
            try {
                ej.d("Error rewarding item");
                ej.b(e);
            } catch (Exception ignored) {
            }
        }
    }

    @Override public void b(int errorCode) {
        AdManager.logRewardEvent("Failed to load");
        dismissLoading();
        app.camera.AppUtils.runDelayed(AdManager.activity,
                AdManager.loading ? 0 : 10000, new RewardedRetryTask(this));
    }

    /**
     * Checks loading before dismissLoading clears it, so only a wait from showRewardAd leads to
     * b() here.
     */
    @Override public void H() {
        if (AdManager.loading) {
            AdManager.logRewardEvent("Show");
            ((Hh) AdManager.rewardedAd).b();
        }
        dismissLoading();
    }

    @Override public void h() {
        AdManager.logRewardEvent("Video completed");
    }

    /**
     * Ends the wait; the start logging runs only when pendingCallback has been set.
     */
    @Override public void j() {
        dismissLoading();
        if (AdManager.pendingCallback == null) return;

        AdManager.logRewardEvent("Started");
        if (AdManager.rewardItem != null) {
            String detail = AdManager.rewardItem.id + " started";
            c.c.a.a.t event = new c.c.a.a.t("RewardVideo");
            event.b.a("State", detail);
            c.c.a.a.b_2.s().a(event);
        }
    }
}
