/*
 * Shows or hides the taking-photo progress view according to the flag fixed at construction.
 * CameraActivity.setTakingPhotoProgress posts it with runOnUiThread, so the view changes on the UI
 * thread.
 */
package app.camera.settings;

import android.view.View;

import com.accjj.dynn.R;

public class TakingPhotoProgressRunnable implements Runnable {
    public final CameraActivity activity;
    public final boolean visible;

    public TakingPhotoProgressRunnable(CameraActivity activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public final void run() {
        activity.findViewById(R.id.takingPhotoProgress).setVisibility(this.visible ? View.VISIBLE : View.GONE);
    }
}
