/*
 * Gives CameraSession its hosting CameraActivity (for the renderer, orientation and progress
 * display) and the StorageUtils used to name output files.
 */
package app.camera.core.session;

import app.camera.core.StorageUtils;
import app.camera.settings.CameraActivity;

/**
 * What the camera session asks of the screen that hosts it.
 */
public interface PreviewInterface {
    CameraActivity getActivity();

    StorageUtils getStorageUtils();
}
