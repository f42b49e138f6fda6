// Stand-in for the photo-filter library's vignette sub-filter (shrunk name c.j.a.a.a.e_2).
package c.j.a.a.a;

import android.content.Context;
import android.graphics.Bitmap;

import c.j.a.a.SubFilter;

public class e_2 implements SubFilter {
    private final int alpha;

    /** alpha 0..255 is how dark the corners get. */
    public e_2(Context context, int alpha) {
        // The context goes unused in this stub, which darkens the corners with a formula; the
        // library's vignette sub-filter instead draws a vignette image over the bitmap with this
        // alpha.
        this.alpha = alpha;
    }

    /** Darkens each pixel by the square of its distance from the centre, the corners by alpha/255. */
    @Override
    public void a(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = Pixels.read(bitmap);
        float cx = w / 2f;
        float cy = h / 2f;
        float maxDist = cx * cx + cy * cy;
        float strength = alpha / 255f;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                int p = pixels[i];
                float dx = x + 0.5f - cx;
                float dy = y + 0.5f - cy;
                float keep = 1 - strength * (dx * dx + dy * dy) / maxDist;
                pixels[i] = Pixels.rgb(p, (p >> 16 & 0xFF) * keep, (p >> 8 & 0xFF) * keep, (p & 0xFF) * keep);
            }
        }
        Pixels.write(bitmap, pixels);
    }
}
