/*
 * Holds the renderer only to reach its activity's session, and calls stopVideo on that session
 * when run.
 */
package app.camera.render;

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
        renderer.activity.session.stopVideo();
    }
}
