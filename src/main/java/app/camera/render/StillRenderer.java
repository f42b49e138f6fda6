/*
 * Adds nothing to CameraRenderer and passes the activity, the output Surface and the preview size
 * straight to the base constructor.
 */
package app.camera.render;

import android.view.Surface;

import app.camera.settings.CameraActivity;

/**
 * The renderer the effect panel creates. Its still captures draw like on-screen frames.
 */
public class StillRenderer extends CameraRenderer {

    public StillRenderer(CameraActivity activity, Surface surface, int previewWidth, int previewHeight) {
        super(activity, surface, previewWidth, previewHeight);
    }
}
