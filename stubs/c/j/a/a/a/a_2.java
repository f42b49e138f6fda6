// Stand-in for the photo-filter library's brightness sub-filter (shrunk name c.j.a.a.a.a_2).
package c.j.a.a.a;

import android.graphics.Bitmap;

import c.j.a.a.SubFilter;

public class a_2 implements SubFilter {
    private final int brightness;

    public a_2(int brightness) {
        this.brightness = brightness;
    }

    /** Adds the brightness to every colour channel. */
    @Override
    public void a(Bitmap bitmap) {
        int[] pixels = Pixels.read(bitmap);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = Pixels.rgb(p, (p >> 16 & 0xFF) + brightness, (p >> 8 & 0xFF) + brightness, (p & 0xFF) + brightness);
        }
        Pixels.write(bitmap, pixels);
    }
}
