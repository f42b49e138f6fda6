/*
 * Maps the default display's rotation constant to degrees, at construction and on each update()
 * call. getDegrees returns the last mapped value without reading the display again.
 */
package app.camera.core;

import android.app.Activity;
import android.view.Surface;

/**
 * The display rotation in degrees (0, 90, 180, 270), read again on each update().
 */
public class DeviceOrientation {
    public final Activity activity;
    public int degrees;

    public DeviceOrientation(Activity activity) {
        this.activity = activity;
        // Called here, so degrees is valid right after construction.
        update();
    }

    public int getDegrees() {
        return degrees;
    }

    public void update() {
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            // ROTATION_0 and any unexpected value give 0.
            default:
                degrees = 0;
        }
    }
}
