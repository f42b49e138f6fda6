/*
 * Answers orientation questions from the encoder's camera info, which is read on each call, so a
 * camera switch is seen.
 */
package app.camera.core;

import app.camera.core.media.MediaEncoder;

public class CameraSettings {
    public final MediaEncoder encoder;

    public CameraSettings(MediaEncoder encoder) {
        this.encoder = encoder;
    }

    /**
     * A sensor mounted at 0 or 180 degrees turns with the device, so pictures follow the device
     * rotation; the usual 90/270 sensors give pictures in a fixed orientation.
     */
    public boolean usesDeviceRotation() {
        // False while info is null; an orientation of 270 leaves 90, so it returns false.
        return encoder.info != null && encoder.info.orientation % 180 == 0;
    }
}
