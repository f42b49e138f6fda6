/*
 * Runs the launcher menu: its buttons open the camera, photo editing, video editing, the store and
 * the gradient editor, usually behind an interstitial ad. Picking a photo starts a background task
 * that decodes, mirrors and scales it into the shared AppConfig bitmaps, and then opens the image
 * screen. onActivityResult dispatches on request codes: 1 is the photo pick, 2 the camera, 3 the
 * image screen, 4 the gradient editor, 5 the video pick and 6 the video screen. It also shows
 * failure toasts and, after some screens close, a rating prompt or an ad. On first launch a
 * welcome dialog must be agreed to; later launches may show a what's-new dialog instead.
 */
package com.draralix.CameraApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Toast;

import c.d.b.b.h.a.ej;
import app.camera.AppConfig;
import app.camera.AppFlags;
import app.camera.AppUtils;
import app.camera.AdLoaderThread;
import app.camera.BitmapLoader;
import app.camera.CameraEffectPanel;
import app.camera.CameraControls;
import app.camera.EditPhotoClickListener;
import app.camera.EditVideoClickListener;
import app.camera.ExitDialogListener;
import app.camera.FirstTimeDialogListener;
import app.camera.MainMenuCallback;
import app.camera.MainMenuRunnable;
import app.camera.MediaClickListener;
import app.camera.OpenCameraClickListener;
import app.camera.OpenPhotoClickListener;
import app.camera.OpenStoreClickListener;
import app.camera.OpenPaletteClickListener;
import app.rewardads.AdManager;
import app.util.ApiClient;

import com.accjj.dynn.R;
import com.draralix.CameraApp.GradientEditor.GradientEditActivity;
import com.draralix.CameraApp.store.StoreActivity;

public class MainMenu extends Activity {
    public ApiClient licenseManager;

    /**
     * Uses a raw AsyncTask. The URI arrives as element 0 of a Uri array, and results are shared
     * through static AppConfig fields rather than the return value.
     */
    private class LoadImageTask extends AsyncTask {
        public LoadImageTask() {
        }

        @Override
        public void onPreExecute() {
            // Shows the waiting overlay. AppConfig.imageLoading lets onRestoreInstanceState show
            // it again if the activity is recreated mid-load.
            findViewById(R.id.waitingLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.waitingLayout).invalidate();
            AppConfig.imageLoading = true;
        }

        @Override
        public Object doInBackground(Object[] uris) {
            long sleepTime = 100;
            try {
                try {
                    Thread.sleep(sleepTime);
                } catch (InterruptedException ex) {
                }
                // Runs off the main thread, after a 100 ms pause.
                BitmapLoader bl = new BitmapLoader(((Uri[]) uris)[0], MainMenu.this.getContentResolver());
                AppConfig.thumbnailBitmap = bl.decodeBitmap();
                ej.a("Image Width", AppConfig.thumbnailBitmap.getWidth());
                ej.a("Image Height", AppConfig.thumbnailBitmap.getHeight());
                // mirror the image horizontally
                Matrix matrix = new Matrix();
                // A scale of -1 on x flips the image left to right.
                matrix.preScale(-1.0f, 1.0f);
                AppConfig.thumbnailBitmap = Bitmap.createBitmap(AppConfig.thumbnailBitmap,
                        0, 0, AppConfig.thumbnailBitmap.getWidth(),
                        AppConfig.thumbnailBitmap.getHeight(), matrix, false);
                // previewWidth is passed for both the width and the height limits.
                AppConfig.previewBitmap = AppUtils.scaleBitmap(AppConfig.thumbnailBitmap,
                        AppConfig.previewWidth, AppConfig.previewWidth);
                // Kept as a separate mutable copy, so effects can draw into it without touching
                // the preview.
                AppConfig.processedBitmap = AppConfig.previewBitmap.copy(
                        AppConfig.previewBitmap.getConfig(), true);
            } catch (Exception e) {
                // On any failure only the thumbnail is recycled and cleared. onPostExecute treats
                // a null thumbnail as a failed load.
                if (AppConfig.thumbnailBitmap != null)
                    AppConfig.thumbnailBitmap.recycle();
                AppConfig.thumbnailBitmap = null;
                try {
                    ej.d("Failed to load image");
                    ej.b(e);
                } catch (Exception ex) {
                }
            }
            // Always returns 0. onPostExecute casts the result to Integer, so it must stay boxed
            // as an Integer.
            return 0;
        }

        @Override
        public void onPostExecute(Object result) {
            int res = ((Integer) result).intValue();
            AppConfig.imageLoading = false;
            MainMenu.this.findViewById(R.id.waitingLayout).setVisibility(View.GONE);
            // Three outcomes: a null thumbnail means decoding failed, a live bitmap opens the
            // image screen with request code 3, and a recycled one is reported as a failure.
            if (AppConfig.thumbnailBitmap == null) {
                Toast.makeText(MainMenu.this, "Failed to load bitmap.", Toast.LENGTH_LONG).show();
                ej.b(new Exception("Bitmap is null 2"));
            } else if (!AppConfig.thumbnailBitmap.isRecycled()) {
                ej.b("Activity", "Photo");
                Intent i = new Intent(MainMenu.this, ImageActivity.class);
                i.putExtra("fileFromCamera", true);
                MainMenu.this.startActivityForResult(i, 3);
            } else {
                Toast.makeText(MainMenu.this, "Failed to load bitmap", Toast.LENGTH_LONG).show();
                ej.b(new Exception("Bitmap is recycled"));
            }
        }
    }

    public boolean pickerUnavailable = false;

    public AlertDialog whatsNewDialog = null;
    /**
     * Shows the what's-new dialog when the preference allows it, the HTML string is non-empty, and
     * the version number from the resource is greater than the stored latest_version. Afterwards
     * it stores the package versionCode as latest_version. For example, with a resource value of 3
     * and a stored 0, the dialog shows, and versionCode is then written.
     */
    public final void showWhatsNewDialog() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPref.edit();
        int new_version = 0;
        int versionCode;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            nameNotFoundException.printStackTrace();
            // With versionCode -1 nothing is shown and nothing is stored.
            versionCode = -1;
        }
        if (versionCode != -1) {
            int latest_version = sharedPref.getInt("latest_version", 0);
            try {
                // If the resource is not a number, new_version stays 0, which never exceeds a
                // stored value of 0 or more.
                new_version = Integer.parseInt(getString(R.string.whats_new_version));
            } catch (Exception ex) {}

            boolean showWhatsNew = sharedPref.getBoolean("preference_show_whats_new", true);
            try {
                String s = getString(R.string.whats_new_string);
                WebView view = new WebView(this);

                view.loadData(s, "text/html", "utf-8");
                if (showWhatsNew && s.length() > 0 && new_version > latest_version) {
                    // A dialog built earlier is shown again. This path returns before
                    // latest_version is written.
                    if (whatsNewDialog != null) {
                        try {
                            whatsNewDialog.show();
                        } catch (Exception ex) {
                            ej.b(ex);
                        }
                        return;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this,
                            R.style.DialogStyle));
                    builder.setTitle(R.string.whats_new);
                    builder.setView(view);
                    builder.setPositiveButton(android.R.string.ok, null);
                    whatsNewDialog = builder.create();
                    try {
                        whatsNewDialog.show();
                    } catch (Exception ex) {
                        ej.b(ex);
                    }
                }
            } catch (Exception ex) {
            }
            // Reached on every path except the early return above, including when no dialog was
            // shown or building one threw.
            editor.putInt("latest_version", versionCode);
            editor.apply();
        }
    }

    public AlertDialog welcomeDialog = null;
    public final void showWelcomeDialog() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPref.edit();
        // The done_first_time key marks an accepted welcome. Until it exists, every call shows the
        // welcome dialog.
        if (sharedPref.contains("done_first_time") == true)
            this.showWhatsNewDialog();
        else {
            if (welcomeDialog != null) {
                try {
                    welcomeDialog.show();
                } catch (Exception ex) {
                    ej.b(ex);
                }
            } else {
                String s = getString(R.string.welcome_text);
                if (s.length() > 0) {
                    try {
                        WebView view = new WebView(this);
                        view.loadData(s, "text/html", "utf-8");

                        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this,
                                R.style.DialogStyle));
                        builder.setTitle(R.string.app_name);
                        builder.setView(view);

                        // The editor goes to the Agree listener, which is where the first-time
                        // state gets saved. Decline goes to the exit listener.
                        builder.setPositiveButton("Agree",new FirstTimeDialogListener(this, editor));
                        builder.setNegativeButton("Decline",new ExitDialogListener(this));

                        welcomeDialog = builder.create();
                        try {
                            welcomeDialog.show();
                        } catch (Exception ex) {
                            ej.b(ex);
                        }
                    } catch (Exception ex) {
                    }
                }
            }
        }
    }

    /**
     * The request code lets onActivityResult tell camera results apart. Callers in this file pass
     * 2.
     */
    public void openCamera(int requestCode) {
        ej.b("Activity", "Camera");
        Intent intent = new Intent(this, CameraActivity.class);
        startActivityForResult(intent, requestCode);
    }

    public void openStore() {
        ej.b("Activity", "Store");
        Intent intent = new Intent(this, StoreActivity.class);
        startActivity(intent);
    }

    public void clickedVideo(View v) {
        ej.b("LastClick", "OpenVideoButton");
        // Unless the check returns PERMISSION_GRANTED, a storage permission request is made and
        // nothing is launched on this tap.
        if (b.h.b.a_2.a(this, "android.permission.WRITE_EXTERNAL_STORAGE")
                != PackageManager.PERMISSION_GRANTED) {
            AppUtils.requestStoragePermission(this);
            return;
        }
        launchMode(2);
    }

    /**
     * Tries the generic content picker first and falls back to the gallery pick action. If both
     * throw, pickerUnavailable is set.
     */
    public void editPhotoOnClick(View v) {
        if (!pickerUnavailable) {
            try {
                ej.b("Activity", "ACTION_GET_CONTENT");
                Intent getIntent = new Intent(Intent.ACTION_GET_CONTENT);
                getIntent.setType("image/*");
                startActivityForResult(getIntent, 1);
            } catch (Exception ex) {
                try {
                    ej.b("Activity", "EXTERNAL_CONTENT_URI");
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(intent, 1);
                } catch (Exception e) {
                    ej.b("Activity", "Main e");
                    ActivityNotFoundException e2 = new ActivityNotFoundException("ActivityNotFoundException thrown twice");
                    try {
                        ej.d("e2");
                        ej.b(e2);
                    } catch (Exception ex2) {
                    }
                    // Once set, it is never cleared, so later taps skip both attempts and only
                    // show the toast.
                    pickerUnavailable = true;
                }
            }
        }
        if (pickerUnavailable) {
            ej.b("Activity", "Main p");
            Toast.makeText(this, "Please install an image picker app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The media store's picker is tried only when the content picker fails. pickerUnavailable is
     * shared with photo picking; the toast appears only when both fail here.
     */
    public void editVideoOnClick(View v) {
        try {
            ej.b("Activity", "ACTION_GET_CONTENT");
            Intent getIntent = new Intent(Intent.ACTION_GET_CONTENT);
            getIntent.putExtra("android.intent.extra.LOCAL_ONLY", true);
            getIntent.setType("video/*");
            startActivityForResult(getIntent, 5);
            // A successful launch returns here, before the pickerUnavailable check below.
            return;
        } catch (Exception ex) {
            try {
                ej.b("Activity", "EXTERNAL_CONTENT_URI");
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                intent.putExtra("android.intent.extra.LOCAL_ONLY", true);
                intent.setType("video/*");
                startActivityForResult(intent, 5);
                return;
            } catch (Exception e) {
                ej.b("Activity", "Main e");
                ActivityNotFoundException e2 = new ActivityNotFoundException("ActivityNotFoundException thrown twice");
                try {
                    ej.d("e2");
                    ej.b(e2);
                } catch (Exception ex2) {

                }
                pickerUnavailable = true;
            }
        }
        if (pickerUnavailable == true) {
            ej.b("Activity", "Main p");
            Toast.makeText(this, "Please install an image picker app", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ej.b("Activity", "Main re");
        // A result code equal to AppConfig.openFailedResult is treated as the child screen failing
        // to open.
        if (resultCode == AppConfig.openFailedResult) {
            // Only codes 2, 3 and 6 have a failure message. The checks below still run.
            if (requestCode == 2)
                Toast.makeText(this, R.string.failed_to_open_camera, Toast.LENGTH_LONG).show();
            else if (requestCode == 3)
                Toast.makeText(this, R.string.failed_to_open_image, Toast.LENGTH_LONG).show();
            else if (requestCode == 6)
                Toast.makeText(this, R.string.failed_to_open_video, Toast.LENGTH_LONG).show();
        }
        if (requestCode == 1 && resultCode == RESULT_OK && null != data) {
            // The old shared bitmaps are recycled before the task replaces them with the new
            // image.
            if (AppConfig.previewBitmap != null)
                AppConfig.previewBitmap.recycle();
            if (AppConfig.thumbnailBitmap != null)
                AppConfig.thumbnailBitmap.recycle();
            if (AppConfig.processedBitmap != null)
                AppConfig.processedBitmap.recycle();
            new MainMenu.LoadImageTask().execute(new Uri[]{data.getData()});
        } else if (requestCode == 5 && resultCode == RESULT_OK && null != data) {
            Intent i = new Intent(this, VideoActivity.class);
            // The URI is passed as a string extra, which VideoActivity reads back under the same
            // key.
            i.putExtra("videoUri", data.getData().toString());
            startActivityForResult(i, 6);
        } else if (requestCode == 2 || requestCode == 3 ||
                requestCode == 4) {
            // The interstitial appears only when no rating dialog is due. The threshold is 2 in
            // debug mode and 8 otherwise.
            if (AppUtils.shouldShowRatingDialog(this, AppConfig.debugMode ? 2 : 8) == false) {
                AdManager.showInterstitial("ActResult " + requestCode, null);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle inState) {
        super.onRestoreInstanceState(inState);
        // The static imageLoading flag is the source of truth, because the load task may still be
        // running across recreation.
        if (AppConfig.imageLoading)
            findViewById(R.id.waitingLayout).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.waitingLayout).setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Global app settings are filled in from resources before any other screen can read them.
        AppConfig.lastMessage = getResources().getString(R.string.license_key);
        AppFlags.appName = getResources().getString(R.string.app_name);
        AppConfig.versionName = "1.0";
        AppConfig.debugMode = false;
        AppConfig.storeIntro = getResources().getString(R.string.store_intro);

        // requestWindowFeature must run before setContentView below, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppUtils.fixFontScale(this);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPref.edit();
        // These preferences are overwritten on every launch.
        editor.putBoolean("preference_show_toasts", true);
        editor.putBoolean("preference_thumbnail_animation", true);
        editor.putString("preference_preview_size", "preference_preview_size_display");
        editor.apply();

        CameraEffectPanel.registerPurchases(this);

        String licenseKey= getResources().getString(R.string.license_key);
        licenseManager = new ApiClient(this, licenseKey, new MainMenuCallback(this));
        new AdLoaderThread(this).start();

        AppUtils.loadDisplayMetrics(this);

        // The layout must be set before the findViewById calls that attach the click listeners.
        setContentView(R.layout.activity_main);

        View cameraButton = findViewById(R.id.OpenCameraButton);
        cameraButton.setOnClickListener(new OpenCameraClickListener(this));

        View mediaButton = findViewById(R.id.OpenVideoButton);
        mediaButton.setOnClickListener(new MediaClickListener(this));

        View editButton = findViewById(R.id.OpenPhotoButton);
        editButton.setOnClickListener(new OpenPhotoClickListener(this));

        View storeButton = findViewById(R.id.OpenStoreButton);
        storeButton.setOnClickListener(new OpenStoreClickListener(this));

        View paletteButton = findViewById(R.id.OpenPaletteButton);
        paletteButton.setOnClickListener(new OpenPaletteClickListener(this));

        new CameraEffectPanel(null);

        CameraControls.sequence = 0;

        // The threshold is 2 in debug mode and 10 otherwise. The return value is not used here.
        if (AppConfig.debugMode) {
             AppUtils.shouldShowRatingDialog(this, 2);
        } else {
             AppUtils.shouldShowRatingDialog(this,10);
        }
        boolean startAtCamera = sharedPref.getBoolean("preference_start_at_camera", false);
        // Opens the camera straight away with request code 2 when the user preference asks for it.
        if (startAtCamera)
            openCamera(2);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1 && grantResults.length > 0) {
            int result = grantResults[0];
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        ej.b("Activity", "Main r");
        // Runs MainMenuRunnable 200 ms after each resume.
        new android.os.Handler().postDelayed(new MainMenuRunnable(this), 200);
    }

    /**
     * Mode 0 opens the camera at once and then shows an ad. Modes 1 and 2 start the photo or video
     * picker from the ad's listener. Mode 4 opens the gradient editor with request code 4. Any
     * other mode does nothing.
     */
    public void launchMode(int mode) {
        if (mode == 0) {
            openCamera(2);
            AdManager.showInterstitial("Camera act",null);
        }
        else if (mode == 1) {
            AdManager.showInterstitial("Photo act", new EditPhotoClickListener(this)); }
        else if (mode == 2) {
            AdManager.showInterstitial("Video act", new EditVideoClickListener(this)); }
        else if (mode == 4) {
            ej.b("Activity", "GradientEdit");
            Intent intent = new Intent(this, GradientEditActivity.class);
            startActivityForResult(intent, 4);
            AdManager.showInterstitial("GradientEdit",null);
        }
    }

    public void openAdMobHelper(View view) {
    }

    public void openFacebook(View v) {
    }

}
