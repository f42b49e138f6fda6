// Stand-in helper for the photo-filter library's sub-filters: reads and writes a bitmap's pixels.
package c.j.a.a.a;

import android.graphics.Bitmap;

final class Pixels {

    static int[] read(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return pixels;
    }

    static void write(Bitmap bitmap, int[] pixels) {
        int w = bitmap.getWidth();
        bitmap.setPixels(pixels, 0, w, 0, 0, w, bitmap.getHeight());
    }

    static int clamp(float value) {
        return value < 0 ? 0 : value > 255 ? 255 : (int) value;
    }

    /** The pixel with the given channels and its own alpha. */
    static int rgb(int pixel, float r, float g, float b) {
        return (pixel & 0xFF000000) | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
    }
}
