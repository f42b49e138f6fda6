/*
 * Drives the home screen, MainMenu, under Robolectric and checks where each button leads, with
 * which request code, and how the first-run, what's-new, permission and rating dialogs react to
 * stored preferences. The helpers start the activity, click a view, drain the main looper and then
 * read the next activity started for result, so each assertion sees everything the click posted.
 * Preferences are written before start() because the screen reads them while it is being set up.
 * Dialog tests walk a chain of prompts by pressing a button and taking the latest AlertDialog that
 * the press produced.
 */
package com.draralix.CameraApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.camera.AppConfig;
import com.accjj.dynn.R;
import com.draralix.CameraApp.GradientEditor.GradientEditActivity;
import com.draralix.CameraApp.store.StoreActivity;
import com.hq.adsdk.maindafa.AllIntentUntil;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    /**
     * Action of the intent Robolectric records when an activity asks for runtime permissions;
     * tests compare against it to tell a permission request apart from a picker or editor launch.
     */
    private static final String PERMISSION_REQUEST = "android.content.pm.action.REQUEST_PERMISSIONS";
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * The rating prompt keeps session_count and show_never in this store, not in the default
     * preferences; mode 0 is MODE_PRIVATE.
     */
    private final SharedPreferences rating = app.getSharedPreferences("RatingDialog", 0);

    private static MainMenu start() {
        // setup() drives the activity through create, start and resume before returning it, so
        // work done in those callbacks has already run.
        return Robolectric.buildActivity(MainMenu.class).setup().get();
    }

    private MainMenu startWithStorage() {
        // The grant has to come before start: without it a media button turns the click into a
        // permission request instead of a picker, as missingStoragePermissionIsRequestedFirst
        // shows.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return start();
    }

    private static void idle(long ms) {
        // Advances the paused main looper's clock and runs tasks posted with delays up to ms; the
        // tests need 200 ms for the welcome dialog and 150 ms more for what's new.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static IntentForResult tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // Draining the looper first makes sure work posted by the click has run; the result is
        // null when nothing was started for result, which several tests assert.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivityForResult();
    }

    private static void assertOpened(Class<?> screen, int code, IntentForResult started) {
        // Only the target class and request code are checked; the request code is what
        // receiveResult later routes back to the screen.
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(code, started.requestCode);
    }

    private static AlertDialog press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the dialog the press opened, or the same dialog again when the press opened
        // none, since the latest one is still the pressed one.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** A run after the first, with no update since: no welcome, no what's new. */
    private void pastFirstRun() {
        // done_first_time skips the welcome, and latest_version 1 equals what the app stores after
        // showing what's new, so neither dialog appears.
        prefs.edit().putBoolean("done_first_time", true).putInt("latest_version", 1).commit();
    }

    /** Starts the home screen with the rating prompt due; returns the prompt. */
    private AlertDialog prompt() {
        pastFirstRun();
        // A count of 10 is the state after the ninth run's increment; as
        // ratePromptComesAtItsSessionThreshold shows, the next start raises the prompt.
        rating.edit().putInt("session_count", 10).putBoolean("show_never", false).commit();
        start();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void mainMenuStartsAndShowsItsButtons() {
        MainMenu menu = start();
        for (int id : new int[]{R.id.OpenCameraButton, R.id.OpenVideoButton, R.id.OpenPhotoButton,
                R.id.OpenPaletteButton, R.id.OpenStoreButton}) {
            assertTrue(menu.findViewById(id).isShown());
        }
        // The waiting overlay starts hidden and appears only while a picked image is loading (see
        // pick).
        assertEquals(View.GONE, menu.findViewById(R.id.waitingLayout).getVisibility());
    }

    @Test
    public void storeButtonOpensStore() {
        MainMenu menu = start();
        // The store is opened with plain startActivity, not for result, so it is read with
        // getNextStartedActivity rather than through tap.
        menu.findViewById(R.id.OpenStoreButton).performClick();
        assertEquals(StoreActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paletteButtonOpensGradientEditor() {
        // Needs no storage grant: start() grants none, yet the editor opens with request code 4.
        assertOpened(GradientEditActivity.class, 4, tap(start(), R.id.OpenPaletteButton));
    }

    @Test
    public void mediaButtonPicksVideoThenOpensVideoEditor() {
        MainMenu menu = startWithStorage();
        IntentForResult picker = tap(menu, R.id.OpenVideoButton);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("video/*", picker.intent.getType());
        // The result must come back under code 5 for the screen to go on to the video editor.
        assertEquals(5, picker.requestCode);

        Uri video = Uri.parse("content://media/external/video/media/7");
        // Delivers RESULT_OK and the chosen uri for the picker intent; the screen answers by
        // starting VideoActivity with code 6 and the uri as the string extra videoUri.
        shadowOf(menu).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(video));
        IntentForResult editor = shadowOf(menu).getNextStartedActivityForResult();
        assertOpened(VideoActivity.class, 6, editor);
        assertEquals(video.toString(), editor.intent.getStringExtra("videoUri"));
    }

    @Test
    public void pickersFallBackToActionPickElseAskForAPickerApp() throws Exception {
        ComponentName gallery = new ComponentName("org.example.gallery", "org.example.gallery.Pick");
        IntentFilter pickVideo = new IntentFilter(Intent.ACTION_PICK);
        pickVideo.addCategory(Intent.CATEGORY_DEFAULT);
        pickVideo.addDataType("video/*");
        // The fake gallery answers only ACTION_PICK for video, so ACTION_GET_CONTENT finds no
        // handler for either type.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(gallery);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(gallery, pickVideo);
        // With activity checking on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, which forces the screen onto its fallbacks.
        shadowOf(app).checkActivities(true);
        MainMenu menu = startWithStorage();

        // Photo: neither GET_CONTENT nor PICK for images resolves, so nothing starts and a toast
        // asks for a picker app.
        assertNull(tap(menu, R.id.OpenPhotoButton));
        assertEquals("Please install an image picker app", ShadowToast.getTextOfLatestToast());

        // Video: GET_CONTENT fails, then the ACTION_PICK fallback resolves to the gallery and
        // keeps request code 5.
        IntentForResult picker = tap(menu, R.id.OpenVideoButton);
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals("video/*", picker.intent.getType());
        assertEquals(5, picker.requestCode);
    }

    @Test
    public void editPhotoDecodesPickedImageAndOpensImageEditor() throws Exception {
        MainMenu menu = startWithStorage();
        IntentForResult picker = tap(menu, R.id.OpenPhotoButton);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        assertEquals(1, picker.requestCode);

        // An 8x4 red image with one blue pixel at the top-right corner (7,0); after the horizontal
        // mirror that pixel lands at (0,0), which is asserted below.
        Bitmap image = Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        image.setPixel(7, 0, Color.BLUE);
        pick(menu, picker, file("photo.png", image, null));
        assertOpened(ImageActivity.class, 3, shadowOf(menu).getNextStartedActivityForResult());
        assertEquals(Color.BLUE, AppConfig.thumbnailBitmap.getPixel(0, 0)); // mirrored
        assertEquals(8, AppConfig.thumbnailBitmap.getWidth());
        // The preview is scaled to previewWidth and keeps the 2:1 shape of the 8x4 source, so its
        // height is previewWidth / 2.
        assertEquals(AppConfig.previewWidth, AppConfig.previewBitmap.getWidth());
        assertEquals(AppConfig.previewWidth / 2, AppConfig.previewBitmap.getHeight());
        assertTrue(AppConfig.processedBitmap.isMutable());
        assertEquals(AppConfig.previewBitmap.getHeight(), AppConfig.processedBitmap.getHeight());

        // Bytes that decode to no image start no editor and end in the failure toast, so the
        // overlay must still be hidden afterwards.
        pick(menu, picker, file("broken.png", null, "not an image".getBytes()));
        assertNull(shadowOf(menu).getNextStartedActivityForResult());
        assertEquals("Failed to load bitmap.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Writes the image as PNG at quality 100 or, when image is null, the raw bytes; with both
     * null, out.write(null) throws NullPointerException.
     */
    private Uri file(String name, Bitmap image, byte[] bytes) throws Exception {
        File f = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            if (image != null)
                image.compress(Bitmap.CompressFormat.PNG, 100, out);
            else
                out.write(bytes);
        }
        return Uri.fromFile(f);
    }

    /** Returns the picked image and waits while LoadImageTask shows its overlay. */
    private static void pick(MainMenu menu, IntentForResult picker, Uri image) {
        View waiting = menu.findViewById(R.id.waitingLayout);
        shadowOf(menu).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(image));
        // The overlay is already visible right after the result arrives, so the load runs on after
        // the result callback has returned.
        assertEquals(View.VISIBLE, waiting.getVisibility());
        ImageActivityTest.waitFor(() -> waiting.getVisibility() == View.GONE);
    }

    @Test
    public void missingStoragePermissionIsRequestedFirst() {
        MainMenu menu = start();
        // Without the grant, the click yields the permission request and no picker at all.
        assertEquals(PERMISSION_REQUEST, tap(menu, R.id.OpenVideoButton).intent.getAction());
        assertNull(shadowOf(menu).getNextStartedActivityForResult());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(menu).getLastRequestedPermission().requestedPermissions[0]);

        // With a rationale due, it is shown first and the request follows its dismissal.
        shadowOf(app.getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        // A new screen, so the rationale setting applies and this activity's queue of started
        // intents is empty; tap returns null because the rationale dialog comes first.
        menu = start();
        assertNull(tap(menu, R.id.OpenPhotoButton));
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.permission_rationale_title), shadowOf(rationale).getTitle());
        // Pressing the positive button dismisses the rationale, and only then is the permission
        // request started.
        press(rationale, AlertDialog.BUTTON_POSITIVE);
        assertEquals(PERMISSION_REQUEST, shadowOf(menu).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void firstRunWelcomeAgreeIsStoredThenWhatsNew() {
        start();
        // The welcome dialog is posted with a delay, so it is only there after the clock moves on.
        idle(200);
        AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.app_name), shadowOf(welcome).getTitle());
        press(welcome, AlertDialog.BUTTON_POSITIVE);
        // Agreeing stores done_first_time, and what's new follows 150 ms later.
        assertTrue(prefs.getBoolean("done_first_time", false));
        idle(150);
        assertEquals(app.getString(R.string.whats_new),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void welcomeDeclineClosesTheApp() {
        MainMenu menu = start();
        idle(200);
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        // Declining the welcome finishes the activity.
        assertTrue(menu.isFinishing());
    }

    @Test
    public void laterRunsShowNoWelcomeAndWhatsNewOncePerUpdate() {
        // A stored version of 0 is below 1, so what's new shows once and 1 is stored in its place.
        prefs.edit().putBoolean("done_first_time", true).putInt("latest_version", 0).commit();
        start();
        idle(200);
        assertEquals(app.getString(R.string.whats_new),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals(1, prefs.getInt("latest_version", 0));

        start();
        idle(200);
        // The list of shown dialogs grows across both starts of one test, so a size of 1 proves
        // the second start showed nothing.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void ratePromptComesAtItsSessionThreshold() {
        pastFirstRun();
        // Trace: 9 is raised to 10 on the first start with no prompt; the second start finds 10,
        // shows the prompt, sets show_never and resets the count to 1.
        rating.edit().putInt("session_count", 9).commit();
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(10, rating.getInt("session_count", 0));

        start();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you like " + app.getString(R.string.app_name) + "?", shadowOf(prompt).getMessage());
        assertTrue(rating.getBoolean("show_never", false));
        assertEquals(1, rating.getInt("session_count", 0));
    }

    @Test
    public void rateYesOpensTheStorePage() {
        // The prompt's positive button leads to please_rate, whose positive button opens the
        // market page for this package; it is started through the application, so it is read from
        // shadowOf(app).
        AlertDialog rate = press(prompt(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.please_rate), shadowOf(rate).getMessage());
        press(rate, AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
    }

    @Test
    public void rateLaterLetsThePromptComeAgain() {
        // Positive then neutral is the "later" path, which clears show_never so the prompt can
        // come back.
        press(press(prompt(), AlertDialog.BUTTON_POSITIVE), AlertDialog.BUTTON_NEUTRAL);
        assertFalse(rating.getBoolean("show_never", true));
    }

    @Test
    public void feedbackOpensAMailAppElseToastsNoMail() {
        // The negative button leads to the feedback request; its positive button sends a mailto
        // intent whose subject ends with the app name and " v.1.0".
        AlertDialog feedback = press(prompt(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(app.getString(R.string.please_feedback), shadowOf(feedback).getMessage());
        press(feedback, AlertDialog.BUTTON_POSITIVE);
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(app.getString(R.string.app_name) + " v.1.0"));

        // With checking on and no mail app registered, ACTION_SENDTO fails to resolve and the
        // no_mail toast is shown instead.
        shadowOf(app).checkActivities(true);
        press(press(prompt(), AlertDialog.BUTTON_NEGATIVE), AlertDialog.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.no_mail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startAtCameraPreferenceOpensTheCamera() {
        // With this preference set, startup itself opens the camera with code 2, before any button
        // is pressed.
        prefs.edit().putBoolean("preference_start_at_camera", true).commit();
        assertOpened(CameraActivity.class, 2, shadowOf(start()).getNextStartedActivityForResult());
    }

    @Test
    public void cameraButtonOpensCameraForResult2AndAFailureToasts() {
        MainMenu menu = start();
        IntentForResult camera = tap(menu, R.id.OpenCameraButton);
        assertOpened(CameraActivity.class, 2, camera);
        // Returning AppConfig.openFailedResult from the camera makes the screen show the
        // failed_to_open_camera toast.
        shadowOf(menu).receiveResult(camera.intent, AppConfig.openFailedResult, null);
        assertEquals(app.getString(R.string.failed_to_open_camera), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void allIntentUntilGoesToTheHomeScreen() {
        MainMenu menu = start();
        // goMainActivity starts MainMenu from the given activity, which is read back from that
        // activity's started intents.
        AllIntentUntil.goMainActivity(menu);
        assertEquals(MainMenu.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
