/*
 * Marks the listener's camera session as paused before pausing its preview, which makes
 * CameraActivity.onResume skip resuming the filter controller. If galleryRequested is set, it
 * clears the flag and shows one "Gallery" interstitial.
 */
package app.camera.settings;

import app.camera.core.session.CameraSession;
import app.rewardads.AdManager;

public class GalleryRunnable implements Runnable {
    public final CaptureListener owner;

    public GalleryRunnable(CaptureListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        CaptureListener listener = this.owner;
        CameraSession session = listener.activity.session;
        session.isPaused = true;
        session.pausePreview();
        CameraActivity activity = listener.activity;
        if (activity.galleryRequested) {
            activity.galleryRequested = false;
            AdManager.showInterstitial("Gallery", null);
        }

    }
}
