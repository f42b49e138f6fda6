/*
 * Tests the photo editor and holds the launch, surface, wait and photo helpers that
 * CameraActivityTest shares. launch registers purchases and records each ActivityController in the
 * static started list. close resets AdManager's statics through AdManagerTest.tearDown, then
 * pauses, stops and destroys every recorded screen and joins its previewThread. Work on the
 * preview thread is observed with waitFor, which alternates draining the main looper with short
 * sleeps until a condition holds. start(Bitmap) fills AppConfig's thumbnail, preview and processed
 * bitmaps before launching, because the editor takes its image from there.
 */
package com.draralix.CameraApp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import app.camera.AppConfig;
import app.camera.CameraEffectPanel;
import app.camera.settings.CameraActivity;
import app.rewardads.AdManagerTest;
import c.d.b.b.h.a.Hh;
import com.accjj.dynn.R;
import com.draralix.CameraApp.Preferences.Horizontal_items;
import com.draralix.CameraApp.Preferences.Preference_Seekbar;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

/** The photo editor (mode 0) on a 40x30 image made here, as MainMenu's LoadImageTask leaves it. */
@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {
    /**
     * Static so that CameraActivityTest's launches are closed by the same close. It is cleared at
     * the end of each teardown.
     */
    static final List<ActivityController<? extends CameraActivity>> started = new ArrayList<>();

    static <T extends CameraActivity> T launch(Class<T> type, Intent intent) {
        // Purchases are registered on the application before the activity is built, so every
        // launched screen starts with them in place.
        CameraEffectPanel.registerPurchases(RuntimeEnvironment.getApplication());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** The host's part: the preview SurfaceView's surface is created. */
    static void createSurface(CameraActivity a) {
        // Robolectric never creates the surface on its own, so each callback registered on the
        // fake holder is given surfaceCreated by hand.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) a.findViewById(R.id.preview)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    static void showPreview(CameraActivity a) {
        createSurface(a);
        // session.ready is set as a result of the other thread's work, so the wait alternates
        // looper runs with sleeps.
        waitFor(() -> a.session.ready);
    }

    /** Runs the main looper until another thread's answer has arrived, for at most 5 s. */
    public static void waitFor(BooleanSupplier done) {
        // 500 rounds of idle() plus a 10 ms sleep give about 5 s. The idle lets replies queued by
        // the render thread run, and the sleep gives that thread time. An interrupt ends the wait
        // early, and the assertion then fails with "timed out" if the condition is still false.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static File takePhoto(CameraActivity a, int id) {
        a.findViewById(id).performClick();
        // The click starts the capture on another thread, and isTakingPhoto turning false marks
        // the file as written. The toast must then name exactly that file.
        waitFor(() -> !a.session.isTakingPhoto);
        assertEquals("Photo saved\n" + a.session.lastCapture, ShadowToast.getTextOfLatestToast());
        assertEquals(a.cameraInterface.storageUtils.getImageFolder(), a.session.lastCapture.getParentFile());
        return a.session.lastCapture;
    }

    static void assertJpeg(File file, int width, int height) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is decoded, so the MIME type and size are read without allocating the
        // pixels.
        options.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(file)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(width, options.outWidth);
        assertEquals(height, options.outHeight);
    }

    /** Ends each screen as the host would and waits for its render thread. */
    @After
    public void close() throws InterruptedException {
        // tearDown is an instance method that touches only static fields, so a throwaway
        // AdManagerTest is enough.
        new AdManagerTest().tearDown();
        for (ActivityController<? extends CameraActivity> controller : started) {
            controller.pause().stop().destroy();
            // A screen that finished during launch may have no previewThread. Otherwise the join
            // waits up to 5 s, and a thread still running fails the test.
            if (controller.get().previewThread != null) {
                controller.get().previewThread.join(5000);
                assertFalse(controller.get().previewThread.isAlive());
            }
        }
        started.clear();
    }

    ImageActivity start() {
        Bitmap image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // A single colour makes every pixel of the processed preview equal, so any pixel shows a
        // filter's effect.
        image.eraseColor(Color.rgb(100, 120, 140));
        return start(image);
    }

    /** As LoadImageTask: the full-size image, and a smaller square preview for the screen. */
    ImageActivity start(Bitmap image) {
        AppConfig.thumbnailBitmap = image;
        // The preview is squeezed to 20x20 whatever the image's shape. processedBitmap is a
        // mutable copy, which the sliders write into while the preview keeps the original.
        AppConfig.previewBitmap = Bitmap.createScaledBitmap(image, 20, 20, false);
        AppConfig.processedBitmap = AppConfig.previewBitmap.copy(Bitmap.Config.ARGB_8888, true);
        return launch(ImageActivity.class, new Intent().putExtra("fileFromCamera", true));
    }

    /** The size of the renderer's background texture, its slot's width and height. */
    static int[] backgroundSize(CameraActivity a) throws ReflectiveOperationException {
        // backgroundIndex counts from 1 into extraTextures. The slot's width and height are
        // private fields, so they are read by reflection.
        Object slot = a.previewThread.extraTextures.get(a.previewThread.backgroundIndex - 1);
        Field width = slot.getClass().getDeclaredField("width");
        Field height = slot.getClass().getDeclaredField("height");
        width.setAccessible(true);
        height.setAccessible(true);
        return new int[] {width.getInt(slot), height.getInt(slot)};
    }

    @Test
    public void sliderFiltersThePreviewAndResetRestoresIt() {
        ImageActivity a = start();
        ((Preference_Seekbar) a.findViewById(R.id.redSB)).setBarValue(25);
        // redSB at 25 adds 25 to red, 100 + 25 = 125, and leaves green 120 and blue 140 unchanged.
        // Reset restores 100.
        assertEquals(Color.rgb(125, 120, 140), AppConfig.processedBitmap.getPixel(5, 5));
        a.findViewById(R.id.resetPhotoFilters).performClick();
        assertEquals(Color.rgb(100, 120, 140), AppConfig.processedBitmap.getPixel(5, 5));
    }

    @Test
    public void lockedSlidersOpenThePurchaseDialog() {
        ImageActivity a = start();
        ((Preference_Seekbar) a.findViewById(R.id.vignetteSB)).getLockBtn().performClick();
        // Each locked slider shows its own feature's title: vignette asks for advanced_camera and
        // tiles for purchase_hist_tiles.
        assertEquals(a.getString(R.string.advanced_camera), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        ((Preference_Seekbar) a.findViewById(R.id.tiles_seekbar)).getLockBtn().performClick();
        assertEquals(a.getString(R.string.purchase_hist_tiles), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // Locked controls show the shutter's lock when an effect is selected.
        a.filterController.locked = true;
        a.filterController.applyCnvEffect();
        assertEquals(View.VISIBLE, a.findViewById(R.id.take_photo_locked).getVisibility());
    }

    @Test
    public void colourModeAndGainChangeTheEffect() {
        ImageActivity a = start();
        showPreview(a);
        CnvEffect effect = (CnvEffect) a.filterController.effectPanel;
        ((Horizontal_items) a.findViewById(R.id.id_color_mode)).selectItem(2);
        // selectItem(2) on the colour-mode list sets the effect's mode to 2.
        assertEquals(2, effect.mode);
        // Red at pixel (64, 0) of the LUT is sampled before and after gain 100, and a larger value
        // shows that gain raised the curve there.
        int before = Color.red(effect.lutBitmap.getPixel(64, 0));
        ((Preference_Seekbar) a.findViewById(R.id.gain_seekbar)).setBarValue(100);
        assertTrue(Color.red(effect.lutBitmap.getPixel(64, 0)) > before);
        // The editor's own frames upload the new LUT.
        waitFor(() -> !effect.bitmapDirty);
    }

    @Test
    public void takingThePictureSavesAJpegOfTheImageSize() throws Exception {
        ImageActivity a = start();
        showPreview(a);
        // The photo has the full 40x30 image size, not the 20x20 preview shown on screen.
        assertJpeg(takePhoto(a, R.id.take_photo), 40, 30);

        // A slider moved after the photo uploads the processed preview into a texture of its size.
        ((Preference_Seekbar) a.findViewById(R.id.redSB)).setBarValue(25);
        waitFor(() -> !a.previewThread.pendingBackground);
        // The upload uses the processed preview, so the background texture is 20x20.
        assertArrayEquals(new int[] {20, 20}, backgroundSize(a));
    }

    @Test
    public void tilesTakeEachTilesBoundsFromThePhoto() {
        // A dark left half (20, with a 60 patch at the top) and a bright right half (230, with 180).
        Bitmap image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.rgb(20, 20, 20));
        // Grid 2 splits the image into left and right halves in top and bottom rows. The top-left
        // tile holds the 60 patch among 20s and the top-right the 180 patch among 230s, and
        // entries 0 and 1 are x + y * 2 for that top row.
        grey(image, 20, 0, 20, 30, 230);
        grey(image, 0, 0, 6, 6, 60);
        grey(image, 20, 0, 6, 6, 180);
        ImageActivity a = start(image);
        showPreview(a);
        CnvEffect effect = (CnvEffect) a.filterController.effectPanel;

        // Tiles are unlocked for some hours by an ad that the test makes load and reward.
        Preference_Seekbar tiles = a.findViewById(R.id.tiles_seekbar);
        Hh.testReward(AdManagerTest.watchAd(a, tiles));
        // idle() runs what the reward queued on the main thread before setBarValue is used on the
        // tiles seekbar.
        shadowOf(Looper.getMainLooper()).idle();

        tiles.setBarValue(2);
        // The editor's own frames ease the bounds toward the top tiles' (low, high): (20, 60) on
        // the left, (180, 230) on the right.
        waitFor(() -> effect.gridSize == 2 && effect.hLow[0] < 25 && Math.abs(effect.hHigh[0] - 60) < 5
                && Math.abs(effect.hLow[1] - 180) < 5 && effect.hHigh[1] > 225);
    }

    static void grey(Bitmap image, int x, int y, int width, int height, int value) {
        // A filled array of width * height pixels with stride width covers exactly the rectangle
        // at (x, y).
        int[] pixels = new int[width * height];
        java.util.Arrays.fill(pixels, Color.rgb(value, value, value));
        image.setPixels(pixels, 0, width, x, y, width, height);
    }

    @Test
    public void missingOrRecycledBitmapsFinishTheScreen() {
        // With both bitmaps null, launching finishes the screen immediately.
        AppConfig.thumbnailBitmap = null;
        AppConfig.previewBitmap = null;
        assertTrue(launch(ImageActivity.class, new Intent().putExtra("fileFromCamera", true)).isFinishing());

        ImageActivity a = start();
        // Recycling the preview after launch but before the surface exists makes surface creation
        // finish the screen, and its preview thread is no longer running.
        AppConfig.previewBitmap.recycle();
        createSurface(a);
        assertTrue(a.isFinishing());
        assertFalse(a.previewThread.isAlive());
    }
}
