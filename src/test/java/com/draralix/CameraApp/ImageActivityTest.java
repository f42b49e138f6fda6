package com.draralix.CameraApp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.camera.AppConfig;
import com.accjj.dynn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {
    @Test
    public void explore() throws Exception {
        ShadowLog.stream = System.out;
        final java.io.PrintStream err = System.err;
        System.setErr(new java.io.PrintStream(new java.io.OutputStream() { public void write(int b) { err.write(b); } }, true) { public void println(String x) { if (x != null && x.contains("Invalid")) new Throwable(x).printStackTrace(err); err.println(x);} public void print(String x) { if (x != null && x.contains("Invalid")) new Throwable(x).printStackTrace(err); err.print(x);} });
        System.setOut(new java.io.PrintStream(new java.io.OutputStream() { public void write(int b) { err.write(b); } }, true) { public void println(String x) { if (x != null && x.contains("Invalid")) new Throwable(x).printStackTrace(err); err.println(x);} });
        AppConfig.thumbnailBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        AppConfig.thumbnailBitmap.eraseColor(Color.rgb(100, 120, 140));
        AppConfig.previewBitmap = AppConfig.thumbnailBitmap.copy(Bitmap.Config.ARGB_8888, true);
        AppConfig.processedBitmap = AppConfig.previewBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Intent intent = new Intent().putExtra("fileFromCamera", true);
        ImageActivity a = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        System.out.println("finishing " + a.isFinishing());
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) a.findViewById(R.id.preview)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback c : holder.getCallbacks()) {
            c.surfaceCreated(holder);
        }
        for (int i = 0; i < 300 && !a.session.ready; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        System.out.println("ready " + a.session.ready + " alive " + a.previewThread.isAlive() + " size " + a.previewThread.viewWidth);
        a.findViewById(R.id.take_photo).performClick();
        for (int i = 0; i < 300 && a.session.isTakingPhoto; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        System.out.println("last " + a.session.lastCapture + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
