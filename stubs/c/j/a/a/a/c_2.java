// Stand-in for the photo-filter library's contrast sub-filter (shrunk name c.j.a.a.a.c_2).
package c.j.a.a.a;

import android.graphics.Bitmap;

import c.j.a.a.SubFilter;

public class c_2 implements SubFilter {
    private final float contrast;

    public c_2(float contrast) {
        this.contrast = contrast;
    }

    /** Scales each channel's distance from mid-grey by the contrast (1 keeps the image). */
    @Override
    public void a(Bitmap bitmap) {
        int[] pixels = Pixels.read(bitmap);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = Pixels.rgb(p, ((p >> 16 & 0xFF) - 128) * contrast + 128,
                    ((p >> 8 & 0xFF) - 128) * contrast + 128, ((p & 0xFF) - 128) * contrast + 128);
        }
        Pixels.write(bitmap, pixels);
    }
}
