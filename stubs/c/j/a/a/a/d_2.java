// Stand-in for the photo-filter library's saturation sub-filter (shrunk name c.j.a.a.a.d_2).
package c.j.a.a.a;

import android.graphics.Bitmap;

import c.j.a.a.SubFilter;

public class d_2 implements SubFilter {
    private final float saturation;

    public d_2(float saturation) {
        this.saturation = saturation;
    }

    /** Scales each channel's distance from the pixel's grey by the saturation (0 grey, 1 unchanged). */
    @Override
    public void a(Bitmap bitmap) {
        int[] pixels = Pixels.read(bitmap);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = p >> 16 & 0xFF;
            int g = p >> 8 & 0xFF;
            int b = p & 0xFF;
            float grey = 0.299f * r + 0.587f * g + 0.114f * b;
            pixels[i] = Pixels.rgb(p, grey + (r - grey) * saturation, grey + (g - grey) * saturation,
                    grey + (b - grey) * saturation);
        }
        Pixels.write(bitmap, pixels);
    }
}
