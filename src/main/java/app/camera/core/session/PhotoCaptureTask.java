package app.camera.core.session;

import android.graphics.Bitmap;

import app.camera.render.CameraRenderer;
import c.d.b.b.h.a.ej;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Worker of CameraSession.takePhoto: waits for the renderer's readback, then writes the JPEG.
 */
public class PhotoCaptureTask implements Runnable {
    public final CameraSession session;
    public final CameraRenderer renderer;
    public final Bitmap bitmap;
    public final File file;

    public PhotoCaptureTask(CameraSession session, CameraRenderer renderer, Bitmap bitmap, File file) {
        this.session = session;
        this.renderer = renderer;
        this.bitmap = bitmap;
        this.file = file;
    }

    @Override
    public void run() {
        boolean saved = false;
        try {
            Bitmap result = renderer.captureBitmap(bitmap);
            FileOutputStream out = new FileOutputStream(file);
            try {
                saved = result.compress(Bitmap.CompressFormat.JPEG, 95, out);
            } finally {
                out.close();
            }
            result.recycle();
        } catch (Exception e) {
            ej.b(e);
        }
        if (!saved) {
            file.delete();
        }
        session.parent.getActivity().runOnUiThread(new PhotoSavedRunnable(session, saved ? file : null));
    }
}
