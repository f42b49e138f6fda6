/*
 * Drives the settings panel through a Robolectric camera or photo-editor activity. openCamera
 * registers a back camera and builds the camera activity; openPanel registers purchases, taps the
 * settings button and runs the main looper so the fragment is attached; click taps an entry
 * through the panel's list as a user would. Each test then checks the entries, their stored
 * values, or the dialogs and pickers the taps open. FeatureManager.instance and the AppConfig
 * bitmaps are static, so they are cleared around every test to keep one test's unlocks and images
 * out of the next.
 */
package app.camera.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import app.camera.AppConfig;
import app.camera.CameraEffectPanel;
import app.rewardads.FeatureManager;
import com.accjj.dynn.R;
import com.draralix.CameraApp.ImageActivity;

/**
 * The settings panel as the camera screen opens it: the settings button, then the entries.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingsFragmentTest {
    CameraActivity activity;

    @Before
    public void setUp() {
        // nothing bought: the advanced options are locked
        FeatureManager.instance = null;
    }

    @After
    public void tearDown() {
        FeatureManager.instance = null;
        AppConfig.thumbnailBitmap = AppConfig.previewBitmap = AppConfig.processedBitmap = null;
    }

    /** Live camera (mode 1) on a back camera whose shutter sound can be switched off. */
    CameraSettingsFragment openCamera(boolean faces) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.canDisableShutterSound = true;
        // Camera id 0 is the only camera registered, so the activity sees a single back camera.
        ShadowCamera.addCameraInfo(0, info);
        activity = Robolectric.buildActivity(com.draralix.CameraApp.CameraActivity.class).setup().get();
        if (faces) {
            // Sets the camera's maximum number of hardware-detected faces to 4, so face detection
            // counts as supported when the panel is built next.
            activity.cameraController.camera.device.getParameters().set("max-num-detected-faces-hw", "4");
        }
        return openPanel();
    }

    CameraSettingsFragment openPanel() {
        // Purchases are registered before the tap, so the panel can read the unlock state when it
        // builds its entries.
        CameraEffectPanel.registerPurchases(activity);
        activity.findViewById(R.id.id_settings_btn).performClick();
        // Idling the main looper runs the fragment transaction the tap started, so
        // findFragmentByTag can find the panel.
        shadowOf(Looper.getMainLooper()).idle();
        return (CameraSettingsFragment) activity.getFragmentManager().findFragmentByTag("PREFERENCE_FRAGMENT");
    }

    /** Clicks the root entry as a user taps it in the panel's list. */
    void click(CameraSettingsFragment fragment, String key) {
        PreferenceScreen root = fragment.getPreferenceScreen();
        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
        // Searches the root adapter for the entry's position instead of relying on a fixed order
        // of entries.
        for (int i = 0; i < root.getRootAdapter().getCount(); i++) {
            Object item = root.getRootAdapter().getItem(i);
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                // Header views shift list positions, so the adapter index is offset by their
                // count.
                list.performItemClick(null, i + list.getHeaderViewsCount(), i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // A missing key fails the test here instead of letting it pass silently.
        throw new AssertionError("no entry " + key);
    }

    SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(activity);
    }

    @Test
    public void cameraPanelShowsTheEntriesTheCameraSupports() {
        // the shadow camera: 3 picture sizes, faces detected, shutter sound can be switched off,
        // no RAW, HDR, noise reduction, stabilisation or camera2
        CameraSettingsFragment fragment = openCamera(true);
        // The shutter buttons are hidden while the panel is open.
        assertEquals(View.GONE, activity.findViewById(R.id.shutter_buttons).getVisibility());
        ListPreference resolution = (ListPreference) fragment.findPreference("camera_resolution_0");
        CharSequence[] values = resolution.getEntryValues();
        // The three picture sizes come first, smallest first, and a Screenshot value follows them
        // at index 3.
        assertEquals("320 240", values[0]);
        assertEquals("800 600", values[2]);
        assertEquals("Screenshot", values[3]);
        assertTrue(resolution.isEnabled());
        assertNotNull(fragment.findPreference("preference_face_detection"));
        assertNotNull(fragment.findPreference("preference_shutter_sound"));
        assertNotNull(fragment.findPreference("preference_record_audio"));
        assertNotNull(fragment.findPreference("preference_show_zoom"));
        // Each of these keys must be absent for this camera.
        for (String gone : new String[]{"preference_raw", "preference_hdr_save_expo", "preference_nr_save",
                "preference_video_stabilization", "preference_show_iso", "preference_use_camera2",
                "preference_record_audio_image", "preference_resolution"}) {
            assertNull(gone, fragment.findPreference(gone));
        }
        // advanced options stay locked (billing answers unpaid): shown, but disabled
        assertFalse(fragment.findPreference("video_quality_0").isEnabled());
        assertNotNull(fragment.findPreference("unlock_advanced_properties"));
    }

    @Test
    public void photoEditorPanelOffersOnlyTheImageSize() {
        // All three bitmaps give the editor a 400 x 300 image, which becomes the first resolution
        // value checked below.
        AppConfig.thumbnailBitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        AppConfig.previewBitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        AppConfig.processedBitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // fileFromCamera marks the image as one taken by the camera.
        Intent intent = new Intent().putExtra("fileFromCamera", true);
        ActivityController<ImageActivity> editor = Robolectric.buildActivity(ImageActivity.class, intent).setup();
        activity = editor.get();
        CameraSettingsFragment fragment = openPanel();

        ListPreference resolution = (ListPreference) fragment.findPreference("camera_resolution_0");
        assertEquals("400 300", resolution.getEntryValues()[0]);
        // In the editor the size is shown but cannot be changed, and the summary shows the edit-HD
        // text instead.
        assertFalse(resolution.isEnabled());
        assertEquals(activity.getString(R.string.preference_resolution_image_edit_hd), resolution.getSummary());
        assertNull(fragment.findPreference("preference_face_detection"));
        assertNull(fragment.findPreference("preference_show_zoom"));
        assertNull(fragment.findPreference("preference_record_audio"));
        assertNotNull(fragment.findPreference("preference_record_audio_image"));
        editor.pause();
    }

    @Test
    public void choosingAResolutionStoresItForTheCamera() {
        CameraSettingsFragment fragment = openCamera(false);
        ListPreference resolution = (ListPreference) fragment.findPreference("camera_resolution_0");
        // setValue writes through to the default preferences; the summary then starts with the
        // size written as width x height and ends with the HD note.
        resolution.setValue("640 480");
        assertEquals("640 480", prefs().getString("camera_resolution_0", null));
        assertTrue(resolution.getSummary().toString().startsWith("640 x 480"));
        assertTrue(resolution.getSummary().toString().endsWith(activity.getString(R.string.preference_resolution_summary_hd)));
    }

    @Test
    public void refusedPickSwitchesSafOffAndAPickedFolderIsStored() {
        CameraSettingsFragment fragment = openCamera(false);
        click(fragment, "preference_using_saf");
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        assertEquals(42, picker.requestCode);
        // A cancelled pick must leave preference_using_saf false.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertFalse(prefs().getBoolean("preference_using_saf", true));

        // the switch shows off again, so the next tap opens the picker again
        click(fragment, "preference_using_saf");
        picker = shadowOf(activity).getNextStartedActivityForResult();
        // The second tap starts the picker again with the same request code.
        assertEquals(42, picker.requestCode);
        // A document tree for a folder named Night on primary storage; the toast must end with
        // that folder name.
        Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ANight");
        // The persistable grant flag lets the panel keep the permission, which is checked below
        // through getPersistedUriPermissions.
        Intent data = new Intent().setData(tree).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, data);
        assertEquals(tree.toString(), prefs().getString("preference_save_location_saf", null));
        assertEquals(tree, activity.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith(activity.getString(R.string.changed_save_location)) && toast.endsWith("/Night"));
    }

    @Test
    public void resetToDefaultsClearsTheStoredValues() {
        CameraSettingsFragment fragment = openCamera(false);
        ((ListPreference) fragment.findPreference("camera_resolution_0")).setValue("640 480");
        // The two markers are written after the resolution, so the test can check that the reset
        // keeps them.
        prefs().edit().putBoolean("done_first_time", true).putInt("latest_version", 3).apply();
        click(fragment, "reset_to_defaults");
        assertNull(prefs().getString("camera_resolution_0", null));
        // the home screen's first-run and what's new markers stay
        assertEquals(2, prefs().getAll().size());
        assertTrue(prefs().getBoolean("done_first_time", false));
        assertEquals(3, prefs().getInt("latest_version", 0));
        // The reset also closes the panel: the fragment is gone and the shutter buttons show
        // again.
        assertNull(activity.getFragmentManager().findFragmentByTag("PREFERENCE_FRAGMENT"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shutter_buttons).getVisibility());
    }

    @Test
    public void unlockOpensThePurchaseDialog() {
        CameraSettingsFragment fragment = openCamera(false);
        // Relies on the locked state from setUp; tapping the unlock entry opens a dialog titled
        // with the advanced camera string.
        click(fragment, "unlock_advanced_properties");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.advanced_camera), shadowOf(dialog).getTitle().toString());
    }
}
