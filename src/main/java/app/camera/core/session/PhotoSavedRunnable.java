/*
 * Carries a photo result, either the saved file or null, to CameraSession.onPhotoSaved, so the
 * call can be posted to another thread and made later.
 */
package app.camera.core.session;

import java.io.File;

public class PhotoSavedRunnable implements Runnable {
    public final CameraSession session;
    public final File file;

    public PhotoSavedRunnable(CameraSession session, File file) {
        this.session = session;
        this.file = file;
    }

    @Override
    public void run() {
        session.onPhotoSaved(file);
    }
}
