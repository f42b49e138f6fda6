/*
 * Delayed by RewardedAdListener.b(errorCode); calls loadRewardedAd again.
 */
package app.rewardads;

public class RewardedRetryTask implements Runnable {
    public RewardedRetryTask(RewardedAdListener rewardedAdListener) {
    }

    @Override public void run() {
        AdManager.loadRewardedAd();
    }
}
