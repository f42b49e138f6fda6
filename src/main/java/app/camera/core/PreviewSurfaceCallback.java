/*
 * Ties rendering to the preview surface's lifetime. Creation passes the Surface to onSurfaceReady,
 * and destruction sends the quit message through stopRenderer. Size changes are ignored.
 */
package app.camera.core;

import android.view.SurfaceHolder;

import app.camera.settings.CameraActivity;

/**
 * Hands the preview surface to the screen once it exists and ends the renderer when it goes.
 */
public class PreviewSurfaceCallback implements SurfaceHolder.Callback {
    public final CameraActivity activity;

    public PreviewSurfaceCallback(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        activity.onSurfaceReady(holder.getSurface());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The renderer must stop here, because the surface must not be used after this callback
        // returns.
        activity.stopRenderer();
    }
}
