/*
 * Wraps a single encoder.startSource() call so it can be posted to a thread and run later; the
 * encoder is fixed at construction.
 */
package app.camera.core.media;

/**
 * Starts the frame source on the UI thread, where the camera and player were created.
 */
public class SourceStartRunnable implements Runnable {
    public final MediaEncoder encoder;

    public SourceStartRunnable(MediaEncoder encoder) {
        this.encoder = encoder;
    }

    @Override
    public void run() {
        encoder.startSource();
    }
}
