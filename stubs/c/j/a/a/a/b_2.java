// Stand-in for the photo-filter library's colour overlay sub-filter (shrunk name c.j.a.a.a.b_2).
package c.j.a.a.a;

import android.graphics.Bitmap;

import c.j.a.a.SubFilter;

public class b_2 implements SubFilter {
    private final int depth;
    private final float red;
    private final float green;
    private final float blue;

    public b_2(int depth, float red, float green, float blue) {
        this.depth = depth;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /** Adds depth times each colour factor to its channel, so depth 100 and red 0.25 add 25 to red. */
    @Override
    public void a(Bitmap bitmap) {
        int[] pixels = Pixels.read(bitmap);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = Pixels.rgb(p, (p >> 16 & 0xFF) + depth * red, (p >> 8 & 0xFF) + depth * green, (p & 0xFF) + depth * blue);
        }
        Pixels.write(bitmap, pixels);
    }
}
