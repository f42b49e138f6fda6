/*
 * Counts frames from 0 and passes the next number to the activity on each run, as long as its
 * preview timer exists.
 */
package app.camera.settings;

/**
 * Posted by the photo editor's preview timer: asks for the next numbered frame, so effect changes
 * and the tile bounds reach the picture without another action.
 */
public class PreviewFrameRunnable implements Runnable {
    public final CameraActivity activity;
    public int frame = 0;

    public PreviewFrameRunnable(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Runs on the UI thread; onPause drops the timer first, so no frame is asked after it.
        if (activity.previewTimer != null) {
            // frame++ hands over the current value, so the calls send 0, then 1, 2 and so on.
            activity.updatePreview(frame++);
        }
    }
}
