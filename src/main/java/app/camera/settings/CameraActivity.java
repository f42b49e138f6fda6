/*
 * Runs a camera or photo-editing screen on top of CameraConfig. It connects a CameraEffectPanel,
 * which holds the sliders, tabs and effect view, to a CameraRenderer thread that onSurfaceReady
 * creates and starts. In mode 0 the screen depends on static bitmaps in AppConfig. onSurfaceReady,
 * onRestart and onResume finish the activity when the bitmap each one checks is missing, and
 * onDestroy recycles them. While the screen is resumed in mode 0, a Timer schedules a
 * PreviewFrameRunnable through a UiThreadTask every 100 ms. Capture clicks take the picture and,
 * unless debugMode is set, build a "Capture" event, while onActivityResult stores picked
 * storage-access URIs in the default shared preferences.
 */
package app.camera.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TabHost;

import c.c.a.a.b_2;
import c.c.a.a.t;
import c.d.b.b.h.a.ej;
import app.camera.AppConfig;
import app.camera.AppFlags;
import app.camera.AppUtils;
import app.camera.BrightnessClickListener;
import app.camera.CameraControls;
import app.camera.CameraEffectPanel;
import app.camera.DebugClickListener;
import app.camera.LockClickListener;
import app.camera.PreferenceHelper;
import app.camera.ResetClickListener;
import app.camera.SettingsClickListener;
import app.camera.UiThreadTask;
import app.camera.core.CameraConfig;
import app.camera.core.CameraInterface;
import app.camera.core.media.MediaEncoder;
import app.camera.render.CameraRenderer;
import app.camera.render.EffectView;
import app.camera.render.WatermarkDrawer;
import app.rewardads.AdManager;
import app.rewardads.FeatureManager;

import com.accjj.dynn.R;
import com.draralix.CameraApp.Preferences.CheckBoxPreference;
import com.draralix.CameraApp.Preferences.Preference_Seekbar;
import com.draralix.CameraApp.VideoActivity;

import java.io.File;
import java.util.Timer;

public class CameraActivity extends CameraConfig {
    /**
     * Created in onCreate; once a surface exists it also becomes the renderer's pipeline.
     */
    public CameraEffectPanel filterController;
    public PreferenceHelper widgetManager;
    /**
     * Built again for each surface in onSurfaceReady and null before the first one, so
     * sendPreviewMsg and updatePreview check it before use.
     */
    public CameraRenderer previewThread;
    /**
     * When true, GalleryRunnable clears it and shows a single "Gallery" interstitial.
     */
    public boolean galleryRequested = false;
    /**
     * Counts mode-0 surface setups; the count is appended to the bitmap failure messages, e.g.
     * "Background bitmap is null 2" on the second setup.
     */
    public int setupCount = 0;
    /**
     * Read in clickedTakePhoto, which sends usageCount + 1 as "Usage".
     */
    public int usageCount = 0;
    /**
     * Asks for the photo editor's frames while the screen is resumed; null otherwise.
     */
    public Timer previewTimer;

    public void hideSliders() {
        this.findViewById(R.id.sliders_container).setVisibility(View.GONE);
    }

    /**
     * Links the renderer and the controller in both directions: the renderer's pipeline is the
     * controller, and the controller's effect panel points back at the renderer. In mode 0 the
     * preview bitmap must be non-null and not recycled. Otherwise the activity finishes before
     * start(), leaving previewThread set but never alive, and sendPreviewMsg's isAlive check drops
     * its requests.
     */
    public void onSurfaceReady(Surface surface) {
        this.previewThread = this.filterController.createRenderer(surface);

        CameraRenderer renderer = this.previewThread;
        renderer.pipeline = this.filterController;

        renderer.pipeline.effectPanel.renderer = renderer;
        if (this.mode == 0) {
            ++this.setupCount;
            Bitmap bitmap = AppConfig.previewBitmap;
            if (bitmap == null) {
                ej.b(new NullPointerException("Background bitmap is null " + this.setupCount));
                this.finish();
                return;
            }

            if (bitmap.isRecycled()) {
                Throwable error = new NullPointerException("Background bitmap is recycled " + this.setupCount);

                // The try keeps an exception from ej.d or ej.b from skipping the finish() call
                // below.
                try {
                    ej.d("");
                    ej.b(error);
                } catch (Exception ignore) {
                    // reporting is best effort
                }

                this.finish();
                return;
            }

            this.previewThread.backgroundBitmap = AppConfig.previewBitmap;
        }

        // Set before start() so the listener is already attached when the thread begins running.
        this.previewThread.readyListener = new CaptureListener(this);
        this.previewThread.start();
    }

    @Override
    public void onBackPressed() {
        // Back first closes open sliders, then gives the filter controller a chance to consume it.
        // Only when neither acts does the activity update the watermark or pause widgets before
        // the default back handling.
        boolean optionsVisible = mainUI.activity.findViewById(R.id.sliders_container).getVisibility() == View.VISIBLE;
        if (optionsVisible) {
            mainUI.closeSliders();
        } else if (!this.filterController.handleBackPress()) {
            if (this.isPreviewActive()) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                // Reloads the watermark flag from preferences onto the renderer, defaulting to
                // true when the key was never saved.
                this.previewThread.showWatermark = sharedPreferences.getBoolean(this.getString(R.string.pref_show_watermark_key), true);
            } else {
                this.widgetManager.pauseViews();
            }

            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The window feature and fullscreen flags come before super.onCreate, because Android
        // requires requestWindowFeature before content is added; cameraInterface is also built
        // first, and view lookups start only after super.onCreate.
        AppFlags.appName = getResources().getString(R.string.app_name);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                  WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppUtils.fixFontScale(this);
        AppUtils.loadDisplayMetrics(this);
        this.widgetManager = new PreferenceHelper(this);
        cameraInterface = new CameraInterface(this, bundle);
        super.onCreate(bundle);
        this.findViewById(R.id.id_vr_mode).setVisibility(View.GONE);
        this.filterController = new CameraEffectPanel(this);
        CameraControls controls = this.filterController;
        CameraActivity controlsActivity = controls.host;
        // Outside mode 0 the photo filters panel is hidden; in mode 0 the slider views are bound
        // and wired instead.
        if (controlsActivity.mode != 0) {
            controlsActivity.findViewById(R.id.photo_filters_id).setVisibility(View.GONE);
        } else {
            // In mode 0 both static bitmaps are required; if either is null the exception goes to
            // ej.b and the activity is finished.
            if (AppConfig.thumbnailBitmap == null || AppConfig.previewBitmap == null) {
                ej.b(new NullPointerException("bitmap is null at initPhotoFilters"));
                controls.host.finish();
            }
            controls.brightnessSlider = (Preference_Seekbar) controls.host.findViewById(R.id.brightnessSB);
            controls.greenSlider = (Preference_Seekbar) controls.host.findViewById(R.id.greenSB);
            controls.redSlider = (Preference_Seekbar) controls.host.findViewById(R.id.redSB);
            controls.hueSlider = (Preference_Seekbar) controls.host.findViewById(R.id.hueSB);
            controls.blueSlider = (Preference_Seekbar) controls.host.findViewById(R.id.blueSB);
            controls.sharpenSlider = (Preference_Seekbar) controls.host.findViewById(R.id.sharpenSB);
            controls.vignetteSlider = (Preference_Seekbar) controls.host.findViewById(R.id.vignetteSB);
            // Six sliders get the range -100 to 100; vignetteSlider keeps whatever range its view
            // defines.
            controls.brightnessSlider.setRange(-100, 100);
            controls.redSlider.setRange(-100, 100);
            controls.greenSlider.setRange(-100, 100);
            controls.hueSlider.setRange(-100, 100);
            controls.sharpenSlider.setRange(-100, 100);
            controls.blueSlider.setRange(-100, 100);
            // All seven sliders share one paletteListener, so any change goes through the same
            // callback.
            controls.brightnessSlider.setNotifyApp(controls.paletteListener);
            controls.redSlider.setNotifyApp(controls.paletteListener);
            controls.greenSlider.setNotifyApp(controls.paletteListener);
            controls.hueSlider.setNotifyApp(controls.paletteListener);
            controls.sharpenSlider.setNotifyApp(controls.paletteListener);
            controls.blueSlider.setNotifyApp(controls.paletteListener);
            controls.vignetteSlider.setNotifyApp(controls.paletteListener);
            controls.host.findViewById(R.id.resetPhotoFilters).setOnClickListener(new ResetClickListener(controls));
            // Vignette stays locked while the advancedOptionsKey feature is locked, and only then
            // does its lock button get a LockClickListener.
            boolean locked = FeatureManager.getInstance().isLocked(AppConfig.advancedOptionsKey);
            controls.vignetteSlider.setLocked(locked);
            if (locked) {
                controls.vignetteSlider.getLockBtn().setOnClickListener(new LockClickListener(controls));
            }
        }
        // VR mode is reset to off on every create.
        AppConfig.vrMode = false;
        controls.host.findViewById(R.id.manual_white_balance_container).setVisibility(View.GONE);
        controls.host.findViewById(R.id.extra_controls).setVisibility(View.GONE);

        controls.host.findViewById(R.id.hidden_widgets).setVisibility(View.GONE);
        controls.host.findViewById(R.id.masking_layout).setVisibility(View.GONE);
        controls.host.findViewById(R.id.popup_container).setVisibility(View.GONE);
        controls.host.findViewById(R.id.id_max_brightness).setOnClickListener(new BrightnessClickListener(controls));
        Button btnSettings = (Button) controls.host.findViewById(R.id.id_debug_settings);
        // Either button may be absent from the layout, hence the null checks. The debug button
        // shows only when AppConfig.debugMode is set.
        if (btnSettings != null) {
            if (AppConfig.debugMode) {
                btnSettings.setOnClickListener(new DebugClickListener(controls));
            } else {
                btnSettings.setVisibility(View.GONE);
            }
        }

        btnSettings = (Button) controls.host.findViewById(R.id.id_settings_btn);
        if (btnSettings != null) {
            btnSettings.setOnClickListener(new SettingsClickListener(controls));
        }

        // TabHost.setup() must run before addTab when the host is found by id rather than provided
        // by a TabActivity.
        controls.tabHost = (TabHost) controls.host.findViewById(R.id.tabs_container);
        controls.tabHost.setup();

        CameraControls tabControls = this.filterController;
        tabControls.addTab(tabControls.host, tabControls.tabHost, R.string.Effect_Settings_String, R.drawable.settings,
                R.id.tab1);
        tabControls.host.findViewById(R.id.exposure_container).setVisibility(View.GONE);

        // On a fresh start bundle is null, and after recreation it holds what onSaveInstanceState
        // stored; restoreState receives it either way.
        this.filterController.applyCnvEffect();
        CameraControls stateControls = this.filterController;
        EffectView effectPanel = stateControls.effectPanel;
        if (effectPanel != null) {
            effectPanel.restoreState(stateControls, bundle);
        }

        // The second tab shares R.id.settings_tab in every mode; only its label and icon change,
        // "image" in mode 0 and camera settings otherwise.
        if (this.mode == 0) {
            CameraControls settingsControls = this.filterController;
            settingsControls.addTab(this, settingsControls.tabHost, R.string.image, R.drawable.ic_image, R.id.settings_tab);
        } else {
            CameraControls settingsControls = this.filterController;
            settingsControls.addTab(this, settingsControls.tabHost, R.string.Camera_Settings_tab, R.drawable.take_photo, R.id.settings_tab);
        }

        this.widgetManager.destroyViews();
        // The VR checkbox was hidden earlier in onCreate. It reappears only with
        // AppConfig.vrModeAvailable and always starts unchecked.
        if (AppConfig.vrModeAvailable) {

            CheckBoxPreference vrModePreference = (CheckBoxPreference) this.findViewById(R.id.id_vr_mode);
            vrModePreference.setVisibility(View.VISIBLE);
            vrModePreference.setChecked(false);
            vrModePreference.setOnClickListener(new VrModeClickListener(this, vrModePreference));
        }

        this.findViewById(R.id.userInfo).setVisibility(View.GONE);
        this.findViewById(R.id.userInfo).bringToFront();

        // The watermark preference is true only when both advancedOptionsKey and fullVersionKey
        // are locked, which also sets premiumUnlocked; a VideoActivity sets premiumUnlocked
        // regardless.
        if (FeatureManager.getInstance().isLocked(AppConfig.advancedOptionsKey) &&
                FeatureManager.getInstance().isLocked(AppConfig.fullVersionKey)) {
            AppUtils.saveBooleanPref(this, R.string.pref_show_watermark_key, true);
            AppFlags.premiumUnlocked = true;
        } else {
            AppUtils.saveBooleanPref(this, R.string.pref_show_watermark_key, false);
        }
        if (this instanceof VideoActivity) {
            AppFlags.premiumUnlocked = true;
        }

    }

    @Override
    public void onDestroy() {
        // Recycles the three shared bitmaps before super.onDestroy without nulling the AppConfig
        // fields. A recycled but non-null previewBitmap is the case that the isRecycled check in
        // onSurfaceReady catches.
        Bitmap previewBitmap = AppConfig.previewBitmap;
        if (previewBitmap != null) {
            previewBitmap.recycle();
        }

        Bitmap thumbnailBitmap = AppConfig.thumbnailBitmap;
        if (thumbnailBitmap != null) {
            thumbnailBitmap.recycle();
        }

        Bitmap processedBitmap = AppConfig.processedBitmap;
        if (processedBitmap != null) {
            processedBitmap.recycle();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Detaches the banner's listener, drops the static reference, then stops the frame timer.
        // onResume builds a new Timer because a cancelled java.util.Timer cannot schedule again.
        super.onPause();
        c.d.b.b.a.f_2 bannerAd = AdManager.bannerAd;
        if (bannerAd != null) {
            bannerAd.setAdListener(null);
        }

        AdManager.bannerAd = null;
        if (previewTimer != null) {
            previewTimer.cancel();
            previewTimer = null;
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // In mode 0 a missing preview bitmap on restart ends the activity.
        if (this.mode == 0 && AppConfig.previewBitmap == null) {
            Throwable error = new NullPointerException("onRestart with null bitmap");

            try {
                ej.d("onRestart with null bitmap");
                ej.b(error);
            } catch (Exception ignore) {
                // reporting is best effort
            }

            this.finish();
        }

    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        // Passes the restored bundle to the effect panel again, guarding against a controller or
        // panel that is not built yet, then destroys widget views as onCreate does.
        super.onRestoreInstanceState(bundle);
        CameraControls controls = this.filterController;
        if (controls != null) {
            EffectView effectPanel = controls.effectPanel;
            if (effectPanel != null) {
                effectPanel.restoreState(controls, bundle);
            }
        }

        this.widgetManager.destroyViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is shown on every resume, and onPause clears it again.
        AdManager.showBanner(this, R.id.cameraAdView, this.mode);
        if (this.mode == 0 && AppConfig.thumbnailBitmap == null) {
            Throwable error = new NullPointerException("On resume with null bitmap");

            try {
                ej.d("On resume with null bitmap");
                ej.b(error);

            } catch (Exception ignore) {
                // reporting is best effort
            }

            this.finish();
        }

        // A session marked paused, as GalleryRunnable does, keeps the controller from resuming
        // here.
        if (!session.isPaused && this.filterController != null) {
            this.filterController.onResume();
        }

        this.widgetManager.resumeViews();
        // Mode 0 draws only on request, so frames keep coming while the photo editor is shown.
        if (this.mode == 0) {
            previewTimer = new Timer();
            // The first run is immediate, then one runs every 100 ms, about ten per second, until
            // onPause cancels the timer.
            previewTimer.schedule(new UiThreadTask(this, new PreviewFrameRunnable(this)), 0, 100);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // The controller's state goes into the bundle that onCreate and onRestoreInstanceState
        // later hand to restoreState.
        super.onSaveInstanceState(bundle);
        if (this.filterController != null) {
            this.filterController.saveState(bundle);
        }

        this.widgetManager.pauseViews();
    }

    @Override
    public void onStop() {
        // Pauses the controller before the widgets; the controller is null-checked because it may
        // not have been created.
        if (this.filterController != null) {
            this.filterController.onPause();
        }

        this.widgetManager.pauseViews();
        // Cleared after pauseViews, so that call still sees the views.
        this.widgetManager.views.clear();
        super.onStop();
    }

    /**
     * Asks the render thread for a redraw with a frame message. The request is dropped if the renderer
     * or its handler doesn't exist yet, or the thread has ended.
     */
    public void sendPreviewMsg() {
        if (this.previewThread == null) {
            return;
        }
        if (this.previewThread.handler == null) {
            return;
        }

        if (this.previewThread.isAlive()) {
            // obtainMessage takes a pooled Message whose what field is WHAT_FRAME and targets this
            // handler.
            previewThread.handler.sendMessage(previewThread.handler.obtainMessage(CameraRenderer.RenderHandler.WHAT_FRAME));
        }
    }

    /**
     * The body is empty, so the superclass handling of this click does not run for this activity.
     */
    @Override
    public void clickedSettings(View view) {
    }

    @Override
    public void clickedExposure(View view) {
        super.clickedExposure(view);

    }

    @Override
    public void clickedExposureLock(View view) {
        super.clickedExposureLock(view);

    }


    public void clickedGalleryHd(View view) {
        this.clickedGallery(view);
    }


    @Override
    public void clickedPauseVideo(View view) {
        // In video sessions the renderer gets session.isRecording as it stands before
        // super.clickedPauseVideo runs.
        if (this.session.isVideo()) {
            this.previewThread.setRecording(this.session.isRecording);
        }

        super.clickedPauseVideo(view);
    }

    @Override
    public void clickedShare(View view) {
        super.clickedShare(view);
    }

    @Override
    public void clickedSwitchCamera(View view) {
        super.clickedSwitchCamera(view);
    }

    @Override
    public void clickedSwitchVideo(View view) {
        super.clickedSwitchVideo(view);

    }


    @Override
    public void clickedTakePhoto(View view) {
        // Sends the current filter name to the controller and takes a regular picture. The event
        // is skipped only while a photo is still being taken in a non-video session.
        CameraControls controls = this.filterController;

        controls.onMessage(controls.effectPanel.getFilterName());
        this.takePicture(false);
        if (!this.session.isTakingPhoto || this.session.isVideo()) {
            // Mode takes priority over the session label: mode 1 gives "Camera", 0 gives "Image"
            // and 2 gives "Video". Any other mode keeps "Video" or "Photo" from the session.
            String event = this.session.isVideo() ? "Video" : "Photo";
            if (this.mode == 1) {
                event = "Camera";
            } else if (this.mode == 0) {
                event = "Image";
            } else if (this.mode == 2) {
                event = "Video";
            }

            String filter = "";
            String front = "";
            if (this.filterController.effectPanel != null) {
                filter = this.filterController.effectPanel.getFilterName();
            }

            // "Front" is filled only in mode 1 with an encoder present; empty values are left out
            // of the event below.
            if (this.mode == 1) {
                MediaEncoder encoder = this.session.encoder;
                if (encoder != null) {
                    front = encoder.isFrontFacing() ? "Yes" : "No";
                }
            }

            int usage = this.usageCount;
            int state = this.mode;
            // Skipped when AppConfig.debugMode is set. Any exception while building or passing
            // the t object is swallowed, so the capture itself is unaffected.
            if (!AppConfig.debugMode) {
                try {
                    t tracker = new t("Capture");
                    tracker.b.a("Event", event);
                    // Usage is sent one higher than usageCount, e.g. 0 goes out as 1, and State is
                    // the raw mode number.
                    tracker.a("Usage", Integer.valueOf(usage + 1));
                    tracker.a("State", Integer.valueOf(state));
                    if (front.length() != 0) {
                        tracker.b.a("Front", front);
                    }

                    if (filter.length() != 0) {
                        tracker.b.a("Filter", filter);
                    }

                    b_2.s().a(tracker);
                } catch (Exception ex) {
                    // analytics failures are ignored
                }
            }

        }
    }

    @Override
    public void clickedTakePhotoVideoSnapshot(View view) {
        // Passes true to takePicture, where clickedTakePhoto passes false.
        this.takePicture(true);
    }

    @Override
    public void clickedTrash(View view) {
        super.clickedTrash(view);

    }

    public void updatePreview(int frame) {
        // The session preview is refreshed every time; the watermark is drawn only when a renderer
        // exists, showWatermark is on and a drawer is present.
        this.session.refreshPreview();

        CameraRenderer renderer = this.previewThread;

        if (renderer != null && renderer.showWatermark) {
            WatermarkDrawer watermarkDrawer = renderer.watermarkDrawer;
            if (watermarkDrawer != null) {
                // The drawer gets the frame, the renderer's view size and the activity mode.
                watermarkDrawer.drawWatermark(frame, renderer.viewWidth, renderer.viewHeight, renderer.activity.mode);
            }
        }
    }

    public void setTakingPhotoProgress(boolean isTakingPhoto) {
        // Safe to call from any thread, because the visibility change is posted with
        // runOnUiThread.
        runOnUiThread(new TakingPhotoProgressRunnable(this, isTakingPhoto));
    }

    public void setUiVisible(boolean visible) {
        // Showing restores only the shutter buttons; hiding also closes the sliders, hides the
        // info text and lays out mainUI again.
        if (visible) {
            findViewById(R.id.shutter_buttons).setVisibility(View.VISIBLE);
        } else {
            hideSliders();
            findViewById(R.id.shutter_buttons).setVisibility(View.GONE);

            findViewById(R.id.info_Text).setVisibility(View.GONE);

            mainUI.layoutUI();
        }
    }

// 42: a save folder was picked, 43: a ghost image was picked
@Override
public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
    // For a picked save folder, a persistable grant is taken on the tree and its URI string is
    // stored. The save folder is then updated, and a toast shows the resolved path when the folder
    // is not null.
    if (requestCode == 42) {
        // A cancel or missing data goes to the else branch.
        if (resultCode == RESULT_OK && resultData != null) {
            Uri treeUri = resultData.getData();
            int takeFlags = resultData.getFlags();
            // takePersistableUriPermission accepts only read and write grant bits, so any other
            // flags returned with the result are masked off.
            takeFlags &= (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            try {
                this.getContentResolver().takePersistableUriPermission(treeUri, takeFlags);
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                editor.putString("preference_save_location_saf", treeUri.toString());
                editor.apply();
                updateSaveFolder(treeUri.toString());
                File folder = cameraInterface.storageUtils.getImageFolder();
                if (folder != null) {
                    String text = getResources().getString(R.string.changed_save_location) + "\n" + folder.getAbsolutePath();
                    this.session.showToast(null, text, 32);
                }


            } catch (SecurityException e) {
                Log.e("MainActivity", "SecurityException failed to take permission");
                e.printStackTrace();
                this.session.showToast(null, R.string.saf_permission_failed);
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                // After a failure, storage-access saving is switched off only when no location was
                // ever stored; an earlier location leaves preference_using_saf unchanged.
                if (sharedPreferences.getString("preference_save_location_saf", "").length() == 0) {

                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("preference_using_saf", false);
                    editor.apply();
                }
            }

        } else {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            if (sharedPreferences.getString("preference_save_location_saf", "").length() == 0) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("preference_using_saf", false);
                editor.apply();
            }
        }

        // Whether the pick succeeded or not, the window flags and preview come back unless the
        // picker was opened from settings.
        if (!openedFromSettings) {
            restoreWindowFlags();
            showPreview(true);
        }
    }
    else if (requestCode == 43) {
        // The ghost image follows the same pattern, with its URI stored in
        // preference_ghost_selected_image_saf.
        if (resultCode == RESULT_OK && resultData != null) {
            Uri treeUri = resultData.getData();
            int takeFlags = resultData.getFlags();
            takeFlags &= (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            try {
                this.getContentResolver().takePersistableUriPermission(treeUri, takeFlags);
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                editor.putString("preference_ghost_selected_image_saf", treeUri.toString());
                editor.apply();
            } catch (SecurityException e) {
                Log.e("MainActivity", "SecurityException failed to take permission");
                e.printStackTrace();
                this.session.showToast(null, R.string.saf_permission_failed_open_image);
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                // With no image ever stored, a failed grant sets the ghost image preference to its
                // off value.
                if (sharedPreferences.getString("preference_ghost_selected_image_saf", "").length() == 0) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("preference_ghost_image", "preference_ghost_image_off");
                    editor.apply();
                }
            }
        } else {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            // A cancel or missing data with no stored image turns the ghost image off the same
            // way.
            if (sharedPreferences.getString("preference_ghost_selected_image_saf", "").length() == 0) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("preference_ghost_image", "preference_ghost_image_off");
                editor.apply();
            }
        }

        // As with the save folder, the window flags and preview are restored unless the picker was
        // opened from settings.
        if (!openedFromSettings) {
            restoreWindowFlags();
            showPreview(true);
        }

    }

}

    public void togglePopup(View view) {
        View sliders = findViewById(R.id.sliders_container);

        // Each call flips the sliders container.
        boolean open = (sliders.getVisibility() == View.VISIBLE);
        sliders.setVisibility(open ? View.GONE : View.VISIBLE);


    }


}
