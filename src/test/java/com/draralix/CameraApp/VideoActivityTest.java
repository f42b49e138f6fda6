/*
 * Robolectric tests of VideoActivity. The main test registers the clip with ShadowMediaPlayer so
 * it can play, then opens the screen with ImageActivityTest's launch and showPreview helpers. It
 * sizes the render surface, waits for one frame and clicks the capture button twice to start and
 * then stop a recording. The second test shows that a missing extra or an unplayable clip finishes
 * the screen. Each test ends in ImageActivityTest's shared close().
 */
package com.draralix.CameraApp;

import static com.draralix.CameraApp.ImageActivityTest.launch;
import static com.draralix.CameraApp.ImageActivityTest.showPreview;
import static com.draralix.CameraApp.ImageActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;

import com.accjj.dynn.R;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

/** The video editor (mode 2) on the "videoUri" extra that MainMenu passes. */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    /**
     * The same URI is registered with ShadowMediaPlayer and passed as the extra, so the player's
     * data source matches the registered media info.
     */
    static final Uri VIDEO = Uri.parse("file:///sdcard/DCIM/clip.mp4");

    @After
    public void close() throws InterruptedException {
        // This reuses ImageActivityTest's teardown, which the main test also calls itself before
        // it checks the player's final state.
        new ImageActivityTest().close();
    }

    @Test
    public void playsThroughTheEffectAndRecordsTheResult() throws InterruptedException {
        // The host's part: the video can be played.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), VIDEO),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The MediaInfo above describes a 1000 ms clip with no preparation delay, so the player is
        // already playing when the screen is up.
        VideoActivity a = launch(VideoActivity.class, new Intent().putExtra("videoUri", VIDEO.toString()));
        showPreview(a);
        MediaPlayer player = a.mediaPlayer;
        assertTrue(player.isPlaying());
        // The preview thread reads from the same texture object that the controller's camera
        // holds, so the player's output and the effect share one texture.
        assertSame(a.previewThread.cameraTexture, a.cameraController.camera.texture);
        assertNotNull(a.cameraController.camera.playerSurface);

        // A frame of a 64x48 surface is drawn (the effect reads it) and the render thread is done.
        a.previewThread.renderSurface.width = 64;
        a.previewThread.renderSurface.height = 48;
        a.sendPreviewMsg();
        AtomicBoolean drawn = new AtomicBoolean();
        // The marker is posted to the render thread's handler after the preview message was sent,
        // and waitFor polls until it has run.
        a.previewThread.handler.post(() -> drawn.set(true));
        waitFor(drawn::get);
        // The first click starts recording; the second click, below, stops the recorder and
        // releases it.
        a.findViewById(R.id.take_photo).performClick();
        MediaRecorder recorder = a.cameraController.camera.recorder;
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
        // No quality setting here: the recorder takes the render surface's size.
        assertEquals(64, shadowOf(recorder).getVideoWidth());
        assertEquals(48, shadowOf(recorder).getVideoHeight());
        File video = new File(shadowOf(recorder).getOutputPath());
        // The output file is written directly into the storage helper's video folder.
        assertEquals(a.cameraInterface.storageUtils.getVideoFolder(), video.getParentFile());
        a.findViewById(R.id.take_photo).performClick();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        // The stopped recording is kept as the session's last capture.
        assertEquals(video, a.session.lastCapture);

        a.onBackPressed();
        assertTrue(a.isFinishing());
        // Teardown runs here, ahead of @After, so the test can check that the player reached END,
        // the state after release.
        new ImageActivityTest().close();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void aMissingOrUnreadableVideoFinishesTheScreen() {
        // Without a "videoUri" extra the screen finishes before any player is made.
        VideoActivity a = launch(VideoActivity.class, new Intent().putExtra("fileFromCamera", true));
        assertTrue(a.isFinishing());
        assertNull(a.mediaPlayer);
        // Nothing is registered with ShadowMediaPlayer in this test, so the same URI cannot be
        // opened and the screen finishes with AppConfig's open-failed result code.
        a = launch(VideoActivity.class, new Intent().putExtra("videoUri", VIDEO.toString()));
        assertTrue(a.isFinishing());
        assertEquals(app.camera.AppConfig.openFailedResult, shadowOf(a).getResultCode());
    }
}
