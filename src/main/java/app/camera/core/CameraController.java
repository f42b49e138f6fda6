/*
 * Pairs one MediaEncoder with a CameraSettings built on that same encoder, so both read the same
 * camera info.
 */
package app.camera.core;

import app.camera.core.media.MediaEncoder;

/**
 * The screen's frame source (camera, video player or still image) and its settings.
 */
public class CameraController {
    public final MediaEncoder camera;
    public final CameraSettings settings;

    public CameraController(MediaEncoder camera) {
        this.camera = camera;
        this.settings = new CameraSettings(camera);
    }
}
