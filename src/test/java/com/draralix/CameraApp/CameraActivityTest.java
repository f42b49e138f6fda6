package com.draralix.CameraApp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.net.Uri;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.camera.settings.CameraActivity;
import com.accjj.dynn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    static void surface(CameraActivity a) throws Exception {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) a.findViewById(R.id.preview)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback c : holder.getCallbacks()) {
            c.surfaceCreated(holder);
        }
        for (int i = 0; i < 300 && !a.session.ready; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        System.out.println("ready " + a.session.ready + " alive " + a.previewThread.isAlive());
    }
    static void idle(int n) throws Exception {
        for (int i = 0; i < n; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); }
    }

    @Test
    public void camera() throws Exception {
        ShadowLog.stream = System.out;
        Camera.CameraInfo info = new Camera.CameraInfo();
        ShadowCamera.addCameraInfo(0, info);
        com.draralix.CameraApp.CameraActivity a = Robolectric.buildActivity(com.draralix.CameraApp.CameraActivity.class).setup().get();
        System.out.println("finishing " + a.isFinishing());
        surface(a);
        System.out.println("preview " + shadowOf(a.cameraController.camera.device).isPreviewing());
        a.previewThread.renderSurface.width = 64; a.previewThread.renderSurface.height = 48;
        a.findViewById(R.id.take_photo).performClick();
        idle(100);
        System.out.println("photo " + a.session.lastCapture + " " + ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.switch_video).performClick();
        a.findViewById(R.id.take_photo).performClick();
        idle(20);
        a.findViewById(R.id.pause_video).performClick();
        a.findViewById(R.id.take_photo).performClick();
        idle(20);
        System.out.println("video " + a.session.lastCapture + " " + ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void video() throws Exception {
        ShadowLog.stream = System.out;
        Uri uri = Uri.parse("file:///sdcard/clip.mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri), new ShadowMediaPlayer.MediaInfo(1000, 0));
        VideoActivity a = Robolectric.buildActivity(VideoActivity.class, new Intent().putExtra("videoUri", uri.toString())).setup().get();
        System.out.println("finishing " + a.isFinishing() + " player " + a.mediaPlayer);
        surface(a);
        System.out.println("playing " + a.mediaPlayer.isPlaying() + " state " + shadowOf(a.mediaPlayer).getState());
        a.findViewById(R.id.take_photo).performClick();
        idle(20);
        a.findViewById(R.id.take_photo).performClick();
        idle(20);
        System.out.println("video " + a.session.lastCapture + " " + ShadowToast.getTextOfLatestToast());
        a.onBackPressed();
        System.out.println("after back player " + a.mediaPlayer + " finishing " + a.isFinishing());
    }
}
