package app.camera.render;

import app.camera.settings.CameraActivity;

/**
 * Runs on the UI thread after the renderer stopped drawing into the recorder, and ends the
 * recording the session still has running.
 */
public class StopRecordingTask implements Runnable {
    public final CameraRenderer renderer;

    public StopRecordingTask(CameraRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void run() {
        CameraActivity activity = renderer.activity;
        if (activity.session != null && activity.session.isRecording) {
            // Pressing the shutter while recording stops the video.
            activity.takePicture(false);
        }
    }
}
