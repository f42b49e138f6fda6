package app.rewardads;

/**
 * throw null raises NullPointerException. showInterstitial and RewardedAdCallback call onDismissed
 * on whatever instance they are given.
 */
public class AdDismissCallback {
    // Meant to be overridden; the base version throws.
    public void onDismissed() {
        throw null;
    }
}
