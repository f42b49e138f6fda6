/*
 * Works in two steps. writeFrame keeps the RGBA bytes and the renderer's current view size. flush
 * turns them into a bitmap, flips it upright, writes it as JPEG quality 95 and posts
 * PhotoSavedRunnable with the file to the UI thread. stop() instead drops the frame, deletes the
 * file and posts the runnable with null, so the session hears of each capture either way.
 */
package app.camera.capture.output;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import app.camera.capture.media.MediaEncoder;
import app.camera.core.session.PhotoSavedRunnable;
import app.camera.render.CameraRenderer;
import app.camera.settings.CameraActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Receives the frame the renderer read back for a still capture and writes it as the JPEG
 * file. Fed on the render thread, away from the UI. It is also the capture's session:
 * stop() ends a capture that got no frame.
 */
public class AsyncSink implements MediaEncoder.SampleSink, MediaEncoder.EncoderSession {
    public final CameraRenderer renderer;
    public final File file;
    /**
     * Held only between writeFrame and flush; flush clears it, so a second flush with no new frame
     * does nothing.
     */
    public byte[] frame;
    public int width;
    public int height;

    public AsyncSink(CameraRenderer renderer, File file) {
        this.renderer = renderer;
        this.file = file;
    }

    /**
     * The renderer reads back at viewWidth x viewHeight, which it has set to the capture size.
     */
    @Override
    public void writeFrame(byte[] rgba) {
        frame = rgba;
        // Taken here, so flush uses the size the bytes were read at.
        width = renderer.viewWidth;
        height = renderer.viewHeight;
    }

    @Override
    public void flush() {
        if (frame == null) {
            return;
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The array must hold width*height*4 bytes, since ARGB_8888 copies four bytes per pixel;
        // 1920x1080 needs 8,294,400.
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(frame));
        frame = null;
        // glReadPixels starts at the bottom row.
        Matrix flip = new Matrix();
        flip.preScale(1.0f, -1.0f);
        Bitmap image = Bitmap.createBitmap(bitmap, 0, 0, width, height, flip, false);
        bitmap.recycle();

        try (FileOutputStream out = new FileOutputStream(file)) {
            // compress reports failure by returning false, not by throwing, so the failure is
            // turned into an IOException and goes to the same catch.
            if (!image.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                throw new IOException("JPEG compression failed");
            }
        } catch (IOException e) {
            // The renderer reports it and stops this session.
            throw new RuntimeException("Can't save " + file, e);
        } finally {
            // Runs on success and on failure alike; on failure no PhotoSavedRunnable is posted.
            image.recycle();
        }

        CameraActivity activity = renderer.activity;
        activity.runOnUiThread(new PhotoSavedRunnable(activity.session, file));
    }

    /**
     * Ends a capture that could not be saved; the session is told so.
     */
    @Override
    public void stop() {
        frame = null;
        file.delete();
        CameraActivity activity = renderer.activity;
        activity.runOnUiThread(new PhotoSavedRunnable(activity.session, null));
    }
}
