/*
 * Exercises CameraActivity in live-camera mode on Robolectric's ShadowCamera: preview through the
 * effect, video recording with pause and snapshots, switching cameras, exposure controls, sharing
 * and trashing a photo, and failure when no camera exists. start registers the requested cameras
 * and launches through ImageActivityTest.launch, which records the controller for teardown. For
 * one camera or more, it creates the preview surface, waits for the session and fixes the render
 * surface at 64x48. close reuses ImageActivityTest's teardown, which stops every launched screen
 * and joins its preview thread. Photos are checked with takePhoto and assertJpeg from the same
 * class.
 */
package com.draralix.CameraApp;

import static com.draralix.CameraApp.ImageActivityTest.assertJpeg;
import static com.draralix.CameraApp.ImageActivityTest.launch;
import static com.draralix.CameraApp.ImageActivityTest.showPreview;
import static com.draralix.CameraApp.ImageActivityTest.takePhoto;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import app.camera.AppConfig;
import app.camera.core.media.MediaEncoder;
import com.accjj.dynn.R;
import com.draralix.CameraApp.cameralib.OpenGalleryActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

/** The live camera (mode 1) on Robolectric's camera, as MainMenu's camera button opens it. */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    @After
    public void close() throws InterruptedException {
        // The controllers sit in ImageActivityTest's static started list, so its close is what
        // stops and destroys them.
        new ImageActivityTest().close();
    }

    /** The host's part: the device has these cameras, and the screen's surface is 64x48. */
    static CameraActivity start(int cameras) {
        for (int i = 0; i < cameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            // Camera i is given facing i. With two cameras, camera 0 has facing 0 (back) and
            // camera 1 has facing 1 (front), which the switch test relies on.
            info.facing = i;
            ShadowCamera.addCameraInfo(i, info);
        }
        CameraActivity a = launch(CameraActivity.class, new Intent());
        // With zero cameras the preview is skipped, because the screen is expected to finish
        // instead.
        if (cameras > 0) {
            showPreview(a);
            // The size is set after showPreview. Photos taken without a camera_resolution setting
            // therefore come out 64x48, as the photo test checks.
            a.previewThread.renderSurface.width = 64;
            a.previewThread.renderSurface.height = 48;
        }
        return a;
    }

    @Test
    public void previewRunsTheCameraThroughTheEffect() {
        CameraActivity a = start(1);
        // device is the android.hardware.Camera that the controller opened. Its shadow reports
        // previewing only once startPreview has run.
        assertTrue(shadowOf(a.cameraController.camera.device).isPreviewing());
        assertTrue(a.filterController.effectPanel instanceof CnvEffect);
        // camProgram equal to previewProgram shows that the effect draws camera frames with its
        // preview program.
        assertEquals(a.filterController.effectPanel.camProgram, a.filterController.effectPanel.previewProgram);
        assertTrue(a.previewThread.isAlive());
    }

    @Test
    public void videoRecordsPausesTakesSnapshotsAndStops() throws IOException {
        // The sizes chosen in the settings for camera 0, and sound left at its default.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("camera_resolution_0", "32 24").putString("video_quality_0", "320x240").commit();
        // "32 24" for camera 0 is why the snapshot below is 32x24, and "320x240" sets the
        // recorder's video size.
        CameraActivity a = start(1);
        MediaEncoder encoder = a.cameraController.camera;
        // switch_video puts the screen in video mode. take_photo then starts recording, and a
        // second press stops and releases the recorder.
        a.findViewById(R.id.switch_video).performClick();
        a.findViewById(R.id.take_photo).performClick();
        MediaRecorder recorder = encoder.recorder;
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
        assertEquals(320, shadowOf(recorder).getVideoWidth());
        assertEquals(240, shadowOf(recorder).getVideoHeight());
        // MIC comes from the default sound setting, which the preferences above leave untouched.
        assertEquals(MediaRecorder.AudioSource.MIC, shadowOf(recorder).getAudioSource());
        File video = new File(shadowOf(recorder).getOutputPath());
        assertEquals(a.cameraInterface.storageUtils.getVideoFolder(), video.getParentFile());
        assertTrue(a.previewThread.recording);

        a.findViewById(R.id.pause_video).performClick();
        // pause_video toggles encoder.paused: the first press pauses, the second resumes.
        assertTrue(encoder.paused);
        a.findViewById(R.id.pause_video).performClick();
        assertFalse(encoder.paused);
        // A snapshot taken while recording is saved at the chosen 32x24 camera resolution, not at
        // the 64x48 surface size.
        assertJpeg(takePhoto(a, R.id.take_photo_video_snapshot), 32, 24);

        a.findViewById(R.id.take_photo).performClick();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        // After stopping, lastCapture is the video file the recorder wrote, not the earlier
        // snapshot.
        assertEquals(video, a.session.lastCapture);
        assertFalse(a.previewThread.recording);
    }

    @Test
    public void switchCameraAndExposureControls() {
        CameraActivity a = start(2);
        Camera first = a.cameraController.camera.device;
        a.findViewById(R.id.switch_camera).performClick();
        // Switching releases the first Camera before camera 1 is opened and previews.
        assertTrue(shadowOf(first).isReleased());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(a.cameraController.camera.device).isPreviewing());
        assertTrue(a.cameraController.camera.isFrontFacing());

        View exposure = a.findViewById(R.id.exposure_container);
        a.findViewById(R.id.exposure).performClick();
        assertEquals(View.VISIBLE, exposure.getVisibility());
        // the shadow camera's range is -6..6: the bar's middle is 0, its end +6
        SeekBar bar = (SeekBar) ((ViewGroup) exposure).getChildAt(0);
        // Compensation equals progress - 6 on a bar of 0..12. Progress 6 is 0, and setting 12
        // gives +6.
        assertEquals(6, bar.getProgress());
        bar.setProgress(12);
        assertEquals(6, a.cameraController.camera.device.getParameters().getExposureCompensation());
        Camera.Parameters parameters = a.cameraController.camera.device.getParameters();
        // The support flag is set by hand so that the lock button finds auto-exposure lock
        // supported; the toast and the lock state then follow.
        parameters.set("auto-exposure-lock-supported", "true");
        a.cameraController.camera.device.setParameters(parameters);
        a.findViewById(R.id.exposure_lock).performClick();
        assertEquals("Exposure locked", ShadowToast.getTextOfLatestToast());
        assertTrue(a.cameraController.camera.device.getParameters().getAutoExposureLock());
    }

    @Test
    public void aPhotoIsSavedThenSharedOpenedAndTrashed() throws IOException {
        CameraActivity a = start(1);
        File photo = takePhoto(a, R.id.take_photo);
        assertJpeg(photo, 64, 48);
        a.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // The share goes through a chooser, whose EXTRA_INTENT carries the actual send intent with
        // the photo as EXTRA_STREAM.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertContent(a, photo, share.getParcelableExtra(Intent.EXTRA_STREAM));

        a.findViewById(R.id.gallery).performClick();
        Intent gallery = shadowOf(a).getNextStartedActivity();
        assertEquals(OpenGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // The gallery screen gets the address as a string extra "uri" rather than as intent data.
        assertContent(a, photo, Uri.parse(gallery.getStringExtra("uri")));

        a.findViewById(R.id.trash).performClick();
        // trash deletes the photo file from storage.
        assertFalse(photo.exists());
    }

    /** Another app is handed a content:// address that reads the capture. */
    static void assertContent(CameraActivity a, File file, Uri uri) throws IOException {
        assertEquals("content", uri.getScheme());
        try (InputStream in = a.getContentResolver().openInputStream(uri)) {
            // Reading the bytes through the content resolver and comparing them with the file on
            // disk shows that the address leads to that exact file.
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void aCameraThatCannotOpenFinishesTheScreen() {
        CameraActivity a = start(0);
        // Opening fails with no registered camera, so the screen finishes with
        // AppConfig.openFailedResult as its result code.
        assertTrue(a.isFinishing());
        assertEquals(AppConfig.openFailedResult, shadowOf(a).getResultCode());
    }
}
