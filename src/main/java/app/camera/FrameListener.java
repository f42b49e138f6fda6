/*
 * Callback interface handed to MediaEncoder.register, which wraps it in an EffectHandle.
 */
package app.camera;

import app.camera.render.CameraRenderer;

/**
 * Registered with the camera's encoder by effects that use the frame data.
 */
public interface FrameListener {
    void onFrame(CameraRenderer renderer);
}
