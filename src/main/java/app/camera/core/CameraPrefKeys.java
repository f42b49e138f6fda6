/*
 * Builds key strings by appending the camera id; camera 1 gives camera_resolution_1 and
 * video_quality_1_highspeed.
 */
package app.camera.core;

/**
 * Preference keys stored once per camera id.
 */
public class CameraPrefKeys {

    public static String getResolutionPreferenceKey(int cameraId) {
        return "camera_resolution_" + cameraId;
    }

    public static String getVideoQualityPreferenceKey(int cameraId, boolean highSpeed) {
        return "video_quality_" + cameraId + (highSpeed ? "_highspeed" : "");
    }
}
