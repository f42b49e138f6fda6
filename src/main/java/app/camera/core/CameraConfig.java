package app.camera.core;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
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
    public DeviceOrientation rotationInfo;
    public boolean openedFromSettings = false;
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
        setContentView(R.layout.activity_camera);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mainUI = new MainUI(screen);
        orientation = new DeviceOrientation(this);
        rotationInfo = orientation;
        SurfaceView preview = (SurfaceView) findViewById(R.id.preview);
        session = new ShutterSoundOverlay(cameraInterface, (ViewGroup) preview.getParent(), mode);
        MediaEncoder encoder = new MediaEncoder(screen, mode);
        cameraController = new CameraController(encoder);
        session.encoder = encoder;
        getFragmentManager().addOnBackStackChangedListener(new SettingsBackStackListener(this));
        ViewGroup buttons = (ViewGroup) findViewById(R.id.shutter_buttons);
        buttons.getViewTreeObserver().addOnGlobalLayoutListener(new UiPlacementListener(mainUI, 0, buttons));
        preview.getHolder().addCallback(new PreviewSurfaceCallback(screen));
        // MainMenu shows failed_to_open_camera for this result code.
        if (mode == 1 && !encoder.open()) {
            setResult(AppConfig.defaultZoom);
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (session.isRecording) {
            session.stopVideo();
        }
    }

    @Override
    public void onDestroy() {
        cameraController.camera.release();
        stopRenderer();
        super.onDestroy();
    }

    public DeviceOrientation getConfig() {
        return orientation;
    }

    public CameraSession getSession() {
        return session;
    }

    public boolean isPreviewActive() {
        CameraRenderer renderer = ((CameraActivity) this).previewThread;
        return renderer != null && renderer.isAlive();
    }

    /**
     * Ends the render thread, as when the preview surface goes away.
     */
    public void stopRenderer() {
        CameraRenderer renderer = ((CameraActivity) this).previewThread;
        if (renderer != null && renderer.handler != null) {
            renderer.handler.sendMessage(renderer.handler.obtainMessage(CameraRenderer.RenderHandler.WHAT_QUIT));
        }
    }

    public void takePicture(boolean snapshot) {
        session.takePicturePressed(snapshot);
    }

    public void takeSnapshot(boolean snapshot) {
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
        session.showToast(null, session.isVideo() ? "Video" : "Photo", 32);
    }

    public void clickedSwitchCamera(View view) {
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
        exposure.setVisibility(exposure.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        exposure.removeAllViews();
        MediaEncoder camera = cameraController.camera;
        if (camera.device != null) {
            Camera.Parameters parameters = camera.device.getParameters();
            int min = parameters.getMinExposureCompensation();
            if (min != parameters.getMaxExposureCompensation()) {
                SeekBar bar = new SeekBar(this);
                bar.setMax(parameters.getMaxExposureCompensation() - min);
                bar.setProgress(parameters.getExposureCompensation() - min);
                bar.setOnSeekBarChangeListener(new ExposureSeekListener(camera, min));
                exposure.addView(bar);
            }
        }
    }

    public void clickedExposureLock(View view) {
        boolean locked = cameraController.camera.toggleExposureLock();
        session.showToast(null, locked ? "Exposure locked" : "Exposure unlocked", 32);
    }

    public void clickedSettings(View view) {
    }

    public void clickedShare(View view) {
        File file = session.lastCapture;
        if (file == null || !file.exists()) {
            session.showToast(null, "Nothing to share yet", 32);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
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
        if (file.delete()) {
            if (file.equals(mediaFile)) {
                getContentResolver().delete(mediaUri, null, null);
                mediaFile = null;
            }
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
        if (file.equals(mediaFile)) {
            return mediaUri;
        }
        boolean video = file.getName().endsWith(".mp4");
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, video ? "video/mp4" : "image/jpeg");
        Uri uri = getContentResolver().insert(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        OutputStream out = getContentResolver().openOutputStream(uri);
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        mediaFile = file;
        mediaUri = uri;
        return uri;
    }

    public void updateSaveFolder(String folder) {
        cameraInterface.storageUtils.saveFolder = folder;
    }

    public void restoreWindowFlags() {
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
        boolean max = params.screenBrightness != WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        params.screenBrightness = max ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        getWindow().setAttributes(params);
    }

    public void toggleGeoLines() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        boolean show = !prefs.getBoolean("preference_show_geo_direction_lines", false);
        prefs.edit().putBoolean("preference_show_geo_direction_lines", show).apply();
        session.showToast(null, show ? "Geo direction lines on" : "Geo direction lines off", 32);
    }

    /**
     * Opens CameraSettingsFragment over the screen, with the capabilities of the current camera,
     * or of the image or video being edited. Both the settings and the debug button open the same
     * panel; back closes it.
     */
    public void setSettingsOpen(boolean debug) {
        if (settingsOpen) {
            return;
        }
        CameraSettingsFragment fragment = new CameraSettingsFragment();
        fragment.setArguments(buildSettingsArguments());
        settingsOpen = true;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        showPreview(false);
        getFragmentManager().beginTransaction().add(android.R.id.content, fragment, "PREFERENCE_FRAGMENT").addToBackStack(null).commitAllowingStateLoss();
    }

    public void onSettingsClosed() {
        settingsOpen = false;
        restoreWindowFlags();
        showPreview(true);
    }

    public Bundle buildSettingsArguments() {
        MediaEncoder encoder = cameraController.camera;
        Bundle bundle = new Bundle();
        bundle.putInt("cameraId", encoder.cameraId);
        bundle.putInt("nCameras", mode == 1 ? Camera.getNumberOfCameras() : 0);
        bundle.putString("camera_api", "Camera");
        bundle.putInt("photoEditMode", mode);
        int width = 0;
        int height = 0;
        if (mode == 1 && encoder.device != null) {
            Camera.Parameters parameters = encoder.device.getParameters();
            putSizes(bundle, "preview_widths", "preview_heights", parameters.getSupportedPreviewSizes());
            List<Camera.Size> videoSizes = parameters.getSupportedVideoSizes();
            if (videoSizes == null) {
                videoSizes = parameters.getSupportedPreviewSizes();
            }
            putSizes(bundle, "video_widths", "video_heights", videoSizes);
            List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
            putSizes(bundle, "resolution_widths", "resolution_heights", pictureSizes);
            if (pictureSizes != null) {
                boolean[] burst = new boolean[pictureSizes.size()];
                java.util.Arrays.fill(burst, true);
                bundle.putBooleanArray("resolution_supports_burst", burst);
            }
            bundle.putBoolean("supports_face_detection", parameters.getMaxNumDetectedFaces() > 0);
            int minExposure = parameters.getMinExposureCompensation();
            int maxExposure = parameters.getMaxExposureCompensation();
            bundle.putBoolean("supports_exposure_compensation", minExposure != maxExposure);
            bundle.putInt("exposure_compensation_min", minExposure);
            bundle.putInt("exposure_compensation_max", maxExposure);
            bundle.putBoolean("supports_video_stabilization", parameters.isVideoStabilizationSupported());
            bundle.putBoolean("can_disable_shutter_sound", encoder.info != null && encoder.info.canDisableShutterSound);
            if (videoSizes != null && !videoSizes.isEmpty()) {
                width = videoSizes.get(0).width;
                height = videoSizes.get(0).height;
            }
            putVideoQualities(bundle, videoSizes);
        } else {
            // The photo and video editors offer one size: the picture's or the video's.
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
            bundle.putIntArray("preview_widths", new int[]{width});
            bundle.putIntArray("preview_heights", new int[]{height});
            bundle.putIntArray("video_widths", new int[]{width});
            bundle.putIntArray("video_heights", new int[]{height});
            bundle.putStringArray("video_quality", new String[]{width + "x" + height});
            bundle.putStringArray("video_quality_string", new String[]{width + " x " + height});
            bundle.putString("current_video_quality", width + "x" + height);
        }
        bundle.putInt("video_frame_width", width);
        bundle.putInt("video_frame_height", height);
        bundle.putInt("video_bit_rate", width * height * 4);
        bundle.putInt("video_frame_rate", 30);
        return bundle;
    }

    public static void putSizes(Bundle bundle, String widthsKey, String heightsKey, List<Camera.Size> sizes) {
        if (sizes == null) {
            return;
        }
        int[] widths = new int[sizes.size()];
        int[] heights = new int[sizes.size()];
        for (int i = 0; i < sizes.size(); i++) {
            widths[i] = sizes.get(i).width;
            heights[i] = sizes.get(i).height;
        }
        bundle.putIntArray(widthsKey, widths);
        bundle.putIntArray(heightsKey, heights);
    }

    public static void putVideoQualities(Bundle bundle, List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return;
        }
        String[] values = new String[sizes.size()];
        String[] names = new String[sizes.size()];
        for (int i = 0; i < sizes.size(); i++) {
            values[i] = sizes.get(i).width + "x" + sizes.get(i).height;
            names[i] = sizes.get(i).width + " x " + sizes.get(i).height;
        }
        bundle.putStringArray("video_quality", values);
        bundle.putStringArray("video_quality_string", names);
        bundle.putString("current_video_quality", values[0]);
    }
}
