/*
 * Holds the activity given at construction and finishes it when the ad-dismiss callback fires, so
 * closing the interstitial also closes that screen.
 */
package app.camera.cameralib;

import android.app.Activity;

import app.rewardads.AdDismissCallback;

/**
 * Returns from the gallery screen to the camera once the interstitial is gone.
 */
public class GalleryCallback extends AdDismissCallback {
    public final Activity activity;

    public GalleryCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        activity.finish();
    }
}
