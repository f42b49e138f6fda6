/*
 * Ready listener that onSurfaceReady attaches to the render thread; both callbacks are empty, and
 * it holds the activity that GalleryRunnable reads.
 */
package app.camera.settings;

import app.camera.render.CameraRenderer;

public class CaptureListener implements CameraRenderer.ReadyListener {
    public final CameraActivity activity;

    public CaptureListener(CameraActivity host) {
        this.activity = host;
    }

    public final void onReady() {
    }

    public final void onFinished() {
    }

}
