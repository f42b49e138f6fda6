/*
 * Owns the frame source for all three modes, and the MediaRecorder. The render thread calls
 * setTextureForCamera, which posts startSource to the UI thread; startSource connects the camera
 * or player to the texture and marks the session ready. startRecording prepares a surface-input
 * recorder and hands it to the renderer; stopRecording undoes that and returns the file. release
 * tears down the recording, the camera and the player.
 */
package app.camera.core.media;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.Surface;

import app.camera.AppUtils;
import app.camera.FrameListener;
import app.camera.core.CameraPrefKeys;
import app.camera.core.session.CameraProfile;
import app.camera.render.CameraRenderer;
import app.camera.settings.CameraActivity;
import c.d.b.b.h.a.ej;
import com.draralix.CameraApp.VideoActivity;

import java.io.File;
import java.io.IOException;

/**
 * The screen's frame source and recorder. Mode 1 runs the camera (android.hardware.Camera) into
 * the renderer's texture, mode 2 the video player, mode 0 only asks the renderer to redraw its
 * still image. Recording draws the rendered frames into a MediaRecorder surface.
 */
public class MediaEncoder {
    public final CameraActivity activity;
    public final int mode;
    /**
     * Wrapped by the camera count in open(), so switchCamera can simply increment it.
     */
    public int cameraId = 0;
    public Camera device;
    /**
     * Set in open() before Camera.open, so it can be non-null while device is null.
     */
    public Camera.CameraInfo info;
    public SurfaceTexture texture;
    public Surface playerSurface;
    public MediaRecorder recorder;
    public File videoFile;
    public boolean paused = false;
    /** The effect whose onFrame the renderer calls for each frame it draws. */
    public EffectHandle handle;

    public MediaEncoder(CameraActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    /**
     * Opens cameraId. Returns false when the device has no camera or the camera can't be opened.
     */
    public boolean open() {
        try {
            int count = Camera.getNumberOfCameras();
            if (count == 0) {
                return false;
            }
            // With 2 cameras, id 2 becomes 0, so switchCamera cycles back to the first camera.
            cameraId = cameraId % count;
            info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            device = Camera.open(cameraId);
        } catch (RuntimeException e) {
            ej.b(e);
            device = null;
        }
        return device != null;
    }

    /**
     * Called on the render thread once its texture exists; the source is started on the UI
     * thread.
     */
    public void setTextureForCamera(SurfaceTexture texture) {
        this.texture = texture;
        // The camera and player calls are made on the UI thread, not on the render thread that
        // owns the texture.
        activity.runOnUiThread(new SourceStartRunnable(this));
    }

    public void startSource() {
        // Nothing can be attached until the render thread has supplied a texture; switchCamera
        // also comes through here.
        if (texture == null) {
            return;
        }
        try {
            if (mode == 1) {
                if (device != null) {
                    device.setPreviewTexture(texture);
                    device.startPreview();
                }
            } else if (mode == 2) {
                MediaPlayer player = ((VideoActivity) activity).mediaPlayer;
                if (player != null) {
                    // The player needs a Surface, so one is made over the texture and kept for
                    // release to free.
                    playerSurface = new Surface(texture);
                    player.setSurface(playerSurface);
                    player.setLooping(true);
                    player.start();
                }
            } else {
                activity.sendPreviewMsg();
            }
            // Set even when the device or player is missing, but not when a call above throws.
            activity.session.ready = true;
        } catch (IOException | RuntimeException e) {
            ej.b(e);
        }
    }

    public boolean isFrontFacing() {
        return info != null && info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public boolean isRecording() {
        // startRecording sets recorder only after start succeeded.
        return recorder != null;
    }

    public EffectHandle register(FrameListener listener) {
        // Each call replaces the previous handle, so only the last registered listener is kept.
        return handle = new EffectHandle(listener);
    }

    /**
     * Opens the next camera and hands it the same texture.
     */
    public void switchCamera() {
        if (mode != 1 || Camera.getNumberOfCameras() < 2) {
            return;
        }
        // The old device must be released before another can open; the id is then advanced and
        // wrapped by open().
        closeCamera();
        cameraId++;
        if (open()) {
            // startSource reattaches the stored texture; if open fails, device stays null and no
            // preview runs.
            startSource();
        }
    }

    /**
     * Returns the new lock state; false when the camera can't lock its exposure.
     */
    public boolean toggleExposureLock() {
        if (device == null) {
            return false;
        }
        Camera.Parameters parameters = device.getParameters();
        if (!parameters.isAutoExposureLockSupported()) {
            return false;
        }
        boolean lock = !parameters.getAutoExposureLock();
        parameters.setAutoExposureLock(lock);
        device.setParameters(parameters);
        return lock;
    }

    /**
     * Records the renderer's frames into file. The video has the size of the render surface, or in
     * mode 1 the video quality chosen for the camera.
     */
    public boolean startRecording(File file, boolean audio, CameraRenderer renderer, int orientation) {
        CameraProfile profile = new CameraProfile();
        profile.format = MediaRecorder.OutputFormat.MPEG_4;
        profile.codec = MediaRecorder.VideoEncoder.H264;
        profile.frameRate = 30;
        // & ~1 clears the low bit, so 1081 becomes 1080 and the size is even. With no view size
        // yet, 640x480 is used.
        profile.width = renderer.viewWidth > 0 ? renderer.viewWidth & ~1 : 640;
        profile.height = renderer.viewHeight > 0 ? renderer.viewHeight & ~1 : 480;
        // The camera records at the video quality chosen for it ("WxH").
        String[] quality = PreferenceManager.getDefaultSharedPreferences(activity).getString(CameraPrefKeys.getVideoQualityPreferenceKey(cameraId, false), "").split("x");
        // Only a two-part value counts; an unset preference splits into one empty element and
        // keeps the view size.
        if (mode == 1 && quality.length == 2) {
            profile.width = Integer.parseInt(quality[0]);
            profile.height = Integer.parseInt(quality[1]);
        }
        // Four bits per pixel per second; 1920x1080 gives 8,294,400 bits/s, about 8.3 Mbit/s.
        profile.bitrate = profile.width * profile.height * 4;
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            if (audio) {
                // MediaRecorder requires the sources before setOutputFormat and the encoders after
                // it, so this order must be kept.
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            }
            // SURFACE input means frames come from a Surface that the renderer draws into.
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(profile.format);
            mediaRecorder.setOutputFile(file.getAbsolutePath());
            mediaRecorder.setVideoEncoder(profile.codec);
            if (audio) {
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            }
            mediaRecorder.setVideoSize(profile.width, profile.height);
            mediaRecorder.setVideoFrameRate(profile.frameRate);
            mediaRecorder.setVideoEncodingBitRate(profile.bitrate);
            // prepare must come before start, and the input surface exists only after prepare.
            mediaRecorder.prepare();
            mediaRecorder.start();
            recorder = mediaRecorder;
            videoFile = file;
            paused = false;
            // Handed over only after start, so the renderer never gets a recorder that failed to
            // start.
            renderer.startRecording(mediaRecorder);
            return true;
        } catch (IOException | RuntimeException e) {
            AppUtils.logCameraError(e, profile, audio, orientation);
            // Frees the native recorder on any failure; recorder is cleared, so isRecording stays
            // false.
            mediaRecorder.release();
            recorder = null;
            return false;
        }
    }

    /**
     * Returns the finished file, or null when nothing usable was recorded.
     */
    public File stopRecording(CameraRenderer renderer) {
        if (recorder == null) {
            return null;
        }
        if (renderer != null) {
            // Drawing into the recorder stops before stop() is called.
            renderer.setRecording(false);
        }
        File file = videoFile;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when no frame was recorded; the empty file is removed
            ej.b(e);
            file.delete();
            file = null;
        }
        recorder.release();
        recorder = null;
        videoFile = null;
        return file;
    }

    /**
     * Pauses or resumes the recorder; the renderer keeps drawing into its surface meanwhile.
     */
    public void pauseRecording() {
        // pause and resume exist only from API level N; below it the call does nothing and paused
        // stays false.
        if (recorder == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        if (paused) {
            recorder.resume();
        } else {
            recorder.pause();
        }
        paused = !paused;
    }

    public void closeCamera() {
        if (device != null) {
            device.stopPreview();
            device.release();
            device = null;
        }
    }

    public void release() {
        // Stops any recording first, so its file is finished before the camera goes.
        stopRecording(activity.previewThread);
        closeCamera();
        if (mode == 2) {
            MediaPlayer player = ((VideoActivity) activity).mediaPlayer;
            if (player != null) {
                // The activity's player field is cleared, so startSource and
                // buildSettingsArguments see no player.
                player.release();
                ((VideoActivity) activity).mediaPlayer = null;
            }
            if (playerSurface != null) {
                playerSurface.release();
                playerSurface = null;
            }
        }
    }

    /**
     * Returned by register; holds the listener that asked for the frames.
     */
    public static class EffectHandle {
        public final FrameListener listener;

        public EffectHandle(FrameListener listener) {
            this.listener = listener;
        }
    }
}
