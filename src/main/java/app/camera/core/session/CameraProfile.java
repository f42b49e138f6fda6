/*
 * A plain mutable bundle of a recording's format, frame rate, frame size, bitrate and codec, with
 * no logic of its own.
 */
package app.camera.core.session;

/**
 * Settings of one video recording, reported with a recording error.
 */
public class CameraProfile {
    public int format;
    public int frameRate;
    public int width;
    public int height;
    public int bitrate;
    public int codec;
}
