/*
 * Activity base for the photo editor, the live camera and the video editor. It casts itself to
 * CameraActivity, so every instance must be one. onCreate wires a MainUI, a DeviceOrientation, a
 * ShutterSoundOverlay session and one MediaEncoder, which both the session and the
 * CameraController hold. The share, trash and gallery handlers act on session.lastCapture and go
 * through getMediaUri's one-entry cache (mediaFile, mediaUri). setSettingsOpen and
 * onSettingsClosed toggle settingsOpen, the window flags and the shutter buttons around the
 * settings fragment.
 */
package app.camera.core;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;

import app.camera.AppConfig;
import app.camera.ExposureSeekListener;
import app.camera.core.media.MediaEncoder;
import app.camera.core.session.CameraSession;
import app.camera.render.CameraRenderer;
import app.camera.settings.CameraActivity;
import app.camera.settings.CameraSettingsFragment;
import app.camera.settings.MainUI;
import app.camera.settings.ShutterSoundOverlay;
import app.camera.settings.UiPlacementListener;
import com.accjj.dynn.R;
import com.draralix.CameraApp.VideoActivity;
import com.draralix.CameraApp.cameralib.OpenGalleryActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Base of the camera screen: sets up the layout, the session with its frame source, and the
 * preview surface whose creation hands a Surface to onSurfaceReady. mode is set by the
 * subclasses before onCreate: 0 photo editor, 1 live camera, 2 video editor.
 */
public class CameraConfig extends Activity {
    public int mode;
    public MainUI mainUI;
    public CameraSession session;
    public CameraInterface cameraInterface;
    public CameraController cameraController;
    public DeviceOrientation orientation;
    public boolean openedFromSettings = false;
    /**
     * True from setSettingsOpen until onSettingsClosed. It blocks a second panel and lets
     * SettingsBackStackListener tell when back has closed this one.
     */
    public boolean settingsOpen = false;
    /**
     * The capture last copied into the media store, and its entry there.
     */
    public File mediaFile;
    public Uri mediaUri;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        CameraActivity screen = (CameraActivity) this;
        // Must come first: the findViewById calls below return null until the layout exists.
        setContentView(R.layout.activity_camera);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mainUI = new MainUI(screen);
        orientation = new DeviceOrientation(this);
        SurfaceView preview = (SurfaceView) findViewById(R.id.preview);
        session = new ShutterSoundOverlay(cameraInterface, (ViewGroup) preview.getParent(), mode);
        // One encoder serves both the controller and the session, so camera state changed through
        // either one is seen by both.
        MediaEncoder encoder = new MediaEncoder(screen, mode);
        cameraController = new CameraController(encoder);
        session.encoder = encoder;
        // Registered once here; it calls onSettingsClosed when back empties the stack while the
        // panel is open.
        getFragmentManager().addOnBackStackChangedListener(new SettingsBackStackListener(this));
        ViewGroup buttons = (ViewGroup) findViewById(R.id.shutter_buttons);
        buttons.getViewTreeObserver().addOnGlobalLayoutListener(new UiPlacementListener(mainUI, 0, buttons));
        // Rendering starts from this callback once the surface exists, not from onCreate.
        preview.getHolder().addCallback(new PreviewSurfaceCallback(screen));
        // MainMenu shows failed_to_open_camera for this result code.
        if (mode == 1 && !encoder.open()) {
            setResult(AppConfig.openFailedResult);
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        session.stopVideo();
    }

    @Override
    public void onDestroy() {
        // The camera is released before the render thread is told to quit. release also stops any
        // recording and, in mode 2, frees the player and its surface.
        cameraController.camera.release();
        stopRenderer();
        super.onDestroy();
    }

    public CameraSession getSession() {
        return session;
    }

    public boolean isPreviewActive() {
        CameraRenderer renderer = ((CameraActivity) this).previewThread;
        // False once the render thread has ended, for example after it has handled WHAT_QUIT.
        return renderer != null && renderer.isAlive();
    }

    /**
     * Ends the render thread, as when the preview surface goes away.
     */
    public void stopRenderer() {
        CameraRenderer renderer = ((CameraActivity) this).previewThread;
        // A message can only be posted once the thread has a handler; with no renderer or no
        // handler the call does nothing.
        if (renderer != null && renderer.handler != null) {
            // Posted as a message, so the render thread handles the quit on its own thread, after
            // the messages already queued.
            renderer.handler.sendMessage(renderer.handler.obtainMessage(CameraRenderer.RenderHandler.WHAT_QUIT));
        }
    }

    public void takePicture(boolean snapshot) {
        session.takePicturePressed(snapshot);
    }

    public void clickedTakePhoto(View view) {
    }

    public void clickedTakePhotoVideoSnapshot(View view) {
    }

    public void clickedPauseVideo(View view) {
        session.pauseVideo();
    }

    public void clickedSwitchVideo(View view) {
        session.switchVideo();
        // isVideo is read after switchVideo, so the toast names the mode just switched to.
        session.showToast(null, session.isVideo() ? "Video" : "Photo", 32);
    }

    public void clickedSwitchCamera(View view) {
        // Ignored while session.isRecording is true; otherwise the device is closed and the next
        // camera is opened.
        if (!session.isRecording) {
            cameraController.camera.switchCamera();
        }
    }

    /**
     * Shows or hides a bar over the camera's exposure compensation range; the container stays
     * empty when the camera has none.
     */
    public void clickedExposure(View view) {
        ViewGroup exposure = (ViewGroup) findViewById(R.id.exposure_container);
        // Each click toggles visibility and rebuilds the contents, so a new bar starts at the
        // camera's current value.
        exposure.setVisibility(exposure.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        exposure.removeAllViews();
        MediaEncoder camera = cameraController.camera;
        if (camera.device != null) {
            Camera.Parameters parameters = camera.device.getParameters();
            int min = parameters.getMinExposureCompensation();
            // Equal bounds, such as both 0, mean there is no range to offer.
            if (min != parameters.getMaxExposureCompensation()) {
                SeekBar bar = new SeekBar(this);
                // Positions run from 0 to max-min; with a range of -3..3 this gives setMax(6), and
                // a current value of 0 gives progress 3.
                bar.setMax(parameters.getMaxExposureCompensation() - min);
                bar.setProgress(parameters.getExposureCompensation() - min);
                bar.setOnSeekBarChangeListener(new ExposureSeekListener(camera, min));
                exposure.addView(bar);
            }
        }
    }

    public void clickedExposureLock(View view) {
        boolean locked = cameraController.camera.toggleExposureLock();
        // toggleExposureLock also returns false when there is no camera or it can't lock, so the
        // toast then says unlocked.
        session.showToast(null, locked ? "Exposure locked" : "Exposure unlocked", 32);
    }

    public void clickedSettings(View view) {
    }

    public void clickedShare(View view) {
        // Share, trash and gallery all refuse when the last capture is missing or gone from disk.
        File file = session.lastCapture;
        if (file == null || !file.exists()) {
            session.showToast(null, "Nothing to share yet", 32);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The type is chosen by extension alone: .mp4 is sent as video, anything else as JPEG.
        intent.setType(file.getName().endsWith(".mp4") ? "video/mp4" : "image/jpeg");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            intent.putExtra(Intent.EXTRA_STREAM, getMediaUri(file));
            startActivity(Intent.createChooser(intent, "Share"));
        } catch (IOException | RuntimeException e) {
            session.showToast(null, "Can't share " + file.getName(), 32);
        }
    }

    public void clickedTrash(View view) {
        File file = session.lastCapture;
        if (file == null || !file.exists()) {
            session.showToast(null, "Nothing to delete", 32);
            return;
        }
        // The media store entry is removed only when it was made from this same file, and the
        // cache is cleared so a later share copies afresh.
        if (file.delete()) {
            if (file.equals(mediaFile)) {
                getContentResolver().delete(mediaUri, null, null);
                mediaFile = null;
            }
            // Clearing lastCapture makes share, trash and gallery report nothing until the next
            // capture.
            session.lastCapture = null;
            session.showToast(null, "Deleted " + file.getName(), 32);
        } else {
            session.showToast(null, "Can't delete " + file.getName(), 32);
        }
    }

    public void clickedGallery(View view) {
        File file = session.lastCapture;
        if (file == null || !file.exists()) {
            session.showToast(null, "Nothing captured yet", 32);
            return;
        }
        Intent intent = new Intent(this, OpenGalleryActivity.class);
        try {
            // The gallery screen gets the content address as a string extra named uri.
            intent.putExtra("uri", getMediaUri(file).toString());
        } catch (IOException | RuntimeException e) {
            session.showToast(null, "Can't open " + file.getName(), 32);
            return;
        }
        startActivity(intent);
    }

    /**
     * Other apps can't be handed a file:// address; the capture is copied once into the media
     * store, whose content:// address a gallery reads and a share target is granted.
     */
    public Uri getMediaUri(File file) throws IOException {
        // One-entry cache: repeated shares or gallery opens of the same capture reuse its entry
        // instead of inserting another. A different file replaces the cache.
        if (file.equals(mediaFile)) {
            return mediaUri;
        }
        boolean video = file.getName().endsWith(".mp4");
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, video ? "video/mp4" : "image/jpeg");
        // The collection follows the extension, like the MIME type above.
        Uri uri = getContentResolver().insert(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (InputStream in = new FileInputStream(file); OutputStream out = getContentResolver().openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KiB chunks until read returns -1; a 20,000-byte photo goes as 8192, 8192
            // and 3616 bytes.
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
        }
        // The cache is updated only after a full copy, so a copy that throws is tried again on the
        // next call.
        mediaFile = file;
        mediaUri = uri;
        return uri;
    }

    public void updateSaveFolder(String folder) {
        // Changes the same StorageUtils object whose getFolder reads saveFolder on each call;
        // nothing is written to preferences here.
        cameraInterface.storageUtils.saveFolder = folder;
    }

    public void restoreWindowFlags() {
        // Puts back the flags that setSettingsOpen cleared.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * The settings panel covers the preview; the capture buttons go while it is open.
     */
    public void showPreview(boolean show) {
        findViewById(R.id.shutter_buttons).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Lays the UI out again.
     */
    public void resetCamera(View view, boolean restart) {
        mainUI.layoutUI();
    }

    /**
     * Each call switches between full and the system's brightness.
     */
    public void setMaxBrightness(boolean force) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The current value decides: anything other than full, including the default none,
        // switches to full, and full switches back to none.
        boolean max = params.screenBrightness != WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        params.screenBrightness = max ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        getWindow().setAttributes(params);
    }

    /**
     * No button toggles the geo direction lines, and the screen draws none.
     */
    public void toggleGeoLines() {
    }

    /**
     * Opens CameraSettingsFragment over the screen, with the capabilities of the current camera,
     * or of the image or video being edited. Both the settings and the debug button open the same
     * panel; back closes it.
     */
    public void setSettingsOpen(boolean debug) {
        // A second call while the panel is open does nothing, so repeated taps add no extra
        // fragments.
        if (settingsOpen) {
            return;
        }
        CameraSettingsFragment fragment = new CameraSettingsFragment();
        fragment.setArguments(buildSettingsArguments());
        // Set before the transaction, so the back stack listener already sees the panel as open
        // when back pops it.
        settingsOpen = true;
        // Clears the same flags that restoreWindowFlags adds back on close; the screen may sleep
        // while settings are shown.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        showPreview(false);
        // Added to the back stack so that back pops it. commitAllowingStateLoss lets the commit go
        // through even after the state was saved.
        getFragmentManager().beginTransaction().add(android.R.id.content, fragment, "PREFERENCE_FRAGMENT").addToBackStack(null).commitAllowingStateLoss();
    }

    public void onSettingsClosed() {
        // Called by SettingsBackStackListener; undoes setSettingsOpen step by step.
        settingsOpen = false;
        restoreWindowFlags();
        showPreview(true);
    }

    /**
     * The fragment reads width, height and burst arrays that share one index per size, and video
     * qualities as WxH values with spaced labels.
     */
    public Bundle buildSettingsArguments() {
        MediaEncoder encoder = cameraController.camera;
        Bundle bundle = new Bundle();
        bundle.putInt("cameraId", encoder.cameraId);
        bundle.putInt("photoEditMode", mode);
        // A mode 1 screen whose camera failed to open takes the else branch and reports a single
        // 0x0 size.
        if (mode == 1 && encoder.device != null) {
            Camera.Parameters parameters = encoder.device.getParameters();
            List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
            if (pictureSizes != null) {
                int[] widths = new int[pictureSizes.size()];
                int[] heights = new int[pictureSizes.size()];
                boolean[] burst = new boolean[pictureSizes.size()];
                for (int i = 0; i < pictureSizes.size(); i++) {
                    widths[i] = pictureSizes.get(i).width;
                    heights[i] = pictureSizes.get(i).height;
                    // Every camera size is marked as supporting burst.
                    burst[i] = true;
                }
                bundle.putIntArray("resolution_widths", widths);
                bundle.putIntArray("resolution_heights", heights);
                bundle.putBooleanArray("resolution_supports_burst", burst);
            }
            List<Camera.Size> videoSizes = parameters.getSupportedVideoSizes();
            if (videoSizes == null) {
                // Null means the camera has no separate video sizes, so its preview sizes are
                // offered instead.
                videoSizes = parameters.getSupportedPreviewSizes();
            }
            if (videoSizes != null && !videoSizes.isEmpty()) {
                String[] values = new String[videoSizes.size()];
                String[] names = new String[videoSizes.size()];
                for (int i = 0; i < videoSizes.size(); i++) {
                    // Values such as 1920x1080 are split on x by MediaEncoder.startRecording; the
                    // labels read 1920 x 1080.
                    values[i] = videoSizes.get(i).width + "x" + videoSizes.get(i).height;
                    names[i] = videoSizes.get(i).width + " x " + videoSizes.get(i).height;
                }
                bundle.putStringArray("video_quality", values);
                bundle.putStringArray("video_quality_string", names);
            }
            bundle.putBoolean("supports_face_detection", parameters.getMaxNumDetectedFaces() > 0);
            bundle.putBoolean("supports_video_stabilization", parameters.isVideoStabilizationSupported());
            // info is null until open() has run.
            bundle.putBoolean("can_disable_shutter_sound", encoder.info != null && encoder.info.canDisableShutterSound);
        } else {
            // The photo and video editors offer one size: the picture's or the video's.
            int width = 0;
            int height = 0;
            // With no thumbnail and no player, the one size offered is 0x0.
            if (mode == 0 && AppConfig.thumbnailBitmap != null) {
                width = AppConfig.thumbnailBitmap.getWidth();
                height = AppConfig.thumbnailBitmap.getHeight();
            } else if (mode == 2 && ((VideoActivity) this).mediaPlayer != null) {
                MediaPlayer player = ((VideoActivity) this).mediaPlayer;
                width = player.getVideoWidth();
                height = player.getVideoHeight();
            }
            bundle.putIntArray("resolution_widths", new int[]{width});
            bundle.putIntArray("resolution_heights", new int[]{height});
            bundle.putBooleanArray("resolution_supports_burst", new boolean[]{false});
            bundle.putStringArray("video_quality", new String[]{width + "x" + height});
            bundle.putStringArray("video_quality_string", new String[]{width + " x " + height});
        }
        return bundle;
    }
}
