/*
 * Holds the flags that gate captures and turns shutter presses into photos or recordings. A photo
 * hands a new AsyncSink to the activity's renderer, marks the renderer to capture a still and
 * requests one frame. onPhotoSaved later clears isTakingPhoto, so no second photo starts in
 * between. A recording is started and stopped through the encoder: isRecording is set only after
 * startRecording succeeds and is cleared before stopRecording runs. mode fixes what is allowed,
 * since only mode 1 can switch between photo and video, and it also picks the audio preference
 * key.
 */
package app.camera.core.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Toast;

import app.camera.capture.output.AsyncSink;
import app.camera.core.StorageUtils;
import app.camera.core.ToastHolder;
import app.camera.core.media.MediaEncoder;
import app.camera.render.CameraRenderer;
import app.camera.settings.CameraActivity;

import java.io.File;
import java.util.Locale;

/**
 * The capture session of the camera screen: photo and video state, the capture itself and the
 * screen's toasts. Frames come from the encoder (camera, player or still image) and are drawn by
 * the activity's renderer.
 */
public class CameraSession {
    /**
     * Source of the activity (renderer, orientation, progress indicator) and of the StorageUtils
     * that names output files.
     */
    public final PreviewInterface parent;
    /**
     * Supplies the Context for toasts, strings and preferences.
     */
    public final ViewGroup layout;
    public final int mode;
    /**
     * Optional click sound; when it is null, photos are taken without it.
     */
    public MediaPlayer sound;
    /**
     * Must be set before startVideo, which refuses to record while it is null.
     */
    public MediaEncoder encoder;
    public boolean isPaused = false;
    /**
     * True only between a successful startRecording and the next stopVideo; it guards stopVideo
     * and pauseVideo.
     */
    public boolean isRecording = false;
    /**
     * Set when a still is requested and cleared in onPhotoSaved, so presses made in between are
     * ignored.
     */
    public boolean isTakingPhoto = false;
    public boolean ready = false;
    /**
     * Starts true only in mode 2 and can change only in mode 1, through switchVideo.
     */
    public boolean videoMode;
    public int state;
    /**
     * The last photo or video that saved successfully; failed saves leave it unchanged.
     */
    public File lastCapture;

    public CameraSession(PreviewInterface parent, ViewGroup layout, int mode) {
        this.parent = parent;
        this.layout = layout;
        this.mode = mode;
        // The video editor records; the camera starts in photo mode and the photo editor has
        // photos only.
        this.videoMode = (mode == 2);
    }

    public Context getContext() {
        return layout.getContext();
    }

    /**
     * Runs when a photo is taken, after the click sound is started.
     */
    public void onShutter() {
    }

    /**
     * The renderer shows the frames from here on.
     */
    public void pausePreview() {
    }

    public boolean isVideo() {
        return videoMode;
    }

    public void switchVideo() {
        // Other modes keep their fixed photo or video setting.
        if (mode != 1) {
            return;
        }
        // A running recording is finished and saved before the mode flips, so no recording
        // outlives video mode.
        if (isRecording) {
            stopVideo();
        }
        videoMode = !videoMode;
    }

    public void refreshPreview() {
        parent.getActivity().sendPreviewMsg();
    }

    public void showToast(ToastHolder holder, String text, int offsetDp) {
        Context context = getContext();
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        // Converts the dp offset to pixels, rounding to the nearest pixel: an offset of 10 at
        // density 1.75 gives 17.5 + 0.5, truncated to 18.
        float density = context.getResources().getDisplayMetrics().density;
        toast.setGravity(Gravity.CENTER, 0, (int) (offsetDp * density + 0.5f));
        toast.show();
    }

    public void showToast(ToastHolder holder, int resId) {
        showToast(holder, getContext().getString(resId), 0);
    }

    /**
     * Called only by FilterSelectListener and FilterSelectAltListener, which no screen creates:
     * there is no camera filter to apply.
     */
    public void applyFilter(String name, boolean save) {
    }

    public void applyFilter(String name, boolean save, boolean showName, boolean refresh) {
    }

    /**
     * For example 1920 x 1080 gives "(2.07MP, 16:9)".
     */
    public static String getResolutionDescription(Resources resources, int width, int height, boolean supportsBurst) {
        // Euclid's algorithm leaves the greatest common divisor in a: for 1920 and 1080 the
        // remainders go 840, 240, 120, 0, so a is 120 and the ratio is 16:9.
        int a = width;
        int b = height;
        while (b != 0) {
            int t = a % b;
            a = b;
            b = t;
        }
        // a is 0 only when width and height are both 0; the ratio is then left out instead of
        // dividing by zero.
        String ratio = a == 0 ? "" : ", " + (width / a) + ":" + (height / a);
        String burst = supportsBurst ? "" : ", no burst";
        // The megapixel count is width times height over one million, rounded to two decimals,
        // with US formatting so the decimal separator is always a dot.
        return String.format(Locale.US, "(%.2fMP", width * height / 1000000f) + ratio + burst + ")";
    }

    /**
     * In video mode the shutter starts or stops recording; a snapshot is always a photo.
     */
    public void takePicturePressed(boolean snapshot) {
        // A snapshot taken during a recording takes a photo without stopping the recording.
        if (!snapshot && isVideo()) {
            if (isRecording) {
                stopVideo();
            } else {
                startVideo();
            }
            return;
        }
        takePhoto();
    }

    /**
     * The photo is the renderer's still capture of the next frame: in mode 0 the filtered image at
     * full size drawn through the effect, otherwise the frame at the size of the render surface
     * (the live camera's at the chosen photo resolution). Its AsyncSink saves it on the render
     * thread.
     */
    public void takePhoto() {
        if (isTakingPhoto) {
            return;
        }
        CameraActivity activity = parent.getActivity();
        CameraRenderer renderer = activity.previewThread;
        // This is checked before any flag is set, so a missing or stopped renderer leaves
        // isTakingPhoto false and the next press can try again.
        if (renderer == null || renderer.handler == null || !renderer.isAlive()) {
            showToast(null, "Failed to save photo: the preview isn't running", 32);
            return;
        }
        StorageUtils storage = parent.getStorageUtils();
        // Set before the frame is requested and cleared only in onPhotoSaved.
        isTakingPhoto = true;
        activity.setTakingPhotoProgress(true);
        if (sound != null) {
            sound.start();
        }
        onShutter();
        // Every photo gets a new file with the IMG_ prefix and .jpg extension in the image folder.
        File file = storage.createOutputFile(storage.getImageFolder(), "IMG_", ".jpg");
        AsyncSink sink = new AsyncSink(renderer, file);
        // The sink, both slots and capturingStill are all set before requestFrame, so the
        // requested frame already goes to this file.
        renderer.encoderSession = sink;
        renderer.encoderSink = sink;
        renderer.capturingStill = true;
        renderer.requestFrame();
    }

    /**
     * Runs on the UI thread with the saved file, or null when saving failed.
     */
    public void onPhotoSaved(File file) {
        // Cleared on success and on failure alike, so a failed save doesn't block later photos.
        isTakingPhoto = false;
        parent.getActivity().setTakingPhotoProgress(false);
        if (file != null) {
            lastCapture = file;
            showToast(null, "Photo saved\n" + file.getAbsolutePath(), 32);
        } else {
            showToast(null, "Failed to save photo", 32);
        }
    }

    public void startVideo() {
        CameraActivity activity = parent.getActivity();
        CameraRenderer renderer = activity.previewThread;
        // Needs both an encoder and a live renderer; the output file is created only after this
        // check.
        if (encoder == null || renderer == null || !renderer.isAlive()) {
            showToast(null, "Failed to record video: the preview isn't running", 32);
            return;
        }
        StorageUtils storage = parent.getStorageUtils();
        File file = storage.createOutputFile(storage.getVideoFolder(), "VID_", ".mp4");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Mode 1 reads preference_record_audio and records sound unless the user turned it off;
        // other modes read preference_record_audio_image and default to no sound.
        boolean audio = prefs.getBoolean(mode == 1 ? "preference_record_audio" : "preference_record_audio_image", mode == 1);
        // The renderer and the activity's current rotation in degrees go to the encoder;
        // isRecording changes only when the encoder reports success.
        if (encoder.startRecording(file, audio, renderer, activity.orientation.getDegrees())) {
            isRecording = true;
        } else {
            showToast(null, "Failed to record video", 32);
        }
    }

    public void stopVideo() {
        if (!isRecording) {
            return;
        }
        // Cleared before stopping, so even a failed stop leaves the session out of recording and a
        // later press starts a new one.
        isRecording = false;
        // A null file means the recording couldn't be saved.
        File file = encoder.stopRecording(parent.getActivity().previewThread);
        if (file != null) {
            lastCapture = file;
            showToast(null, "Video saved\n" + file.getAbsolutePath(), 32);
        } else {
            showToast(null, "Failed to save video", 32);
        }
    }

    public void pauseVideo() {
        // Does nothing when no recording is running.
        if (isRecording) {
            encoder.pauseRecording();
        }
    }
}
