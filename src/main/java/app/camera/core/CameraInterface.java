/*
 * Implements PreviewInterface by returning the activity and a StorageUtils made from it at
 * construction. CameraConfig.updateSaveFolder writes saveFolder on this same StorageUtils object.
 */
package app.camera.core;

import android.os.Bundle;

import app.camera.core.session.PreviewInterface;
import app.camera.settings.CameraActivity;

/**
 * The screen's side of the camera session: its activity and where captures are stored.
 */
public class CameraInterface implements PreviewInterface {
    public final CameraActivity activity;
    public StorageUtils storageUtils;

    public CameraInterface(CameraActivity activity, Bundle savedState) {
        this.activity = activity;
        this.storageUtils = new StorageUtils(activity);
    }

    @Override
    public CameraActivity getActivity() {
        return activity;
    }

    @Override
    public StorageUtils getStorageUtils() {
        return storageUtils;
    }
}
