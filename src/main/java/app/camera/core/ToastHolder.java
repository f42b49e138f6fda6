package app.camera.core;

/**
 * A reusable toast slot; the camera screen passes none.
 */
public class ToastHolder {
}
