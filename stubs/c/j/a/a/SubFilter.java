// Stand-in for the photo-filter library's sub-filter type (the items of c.j.a.a.a_2.a).
package c.j.a.a;

import android.graphics.Bitmap;

public interface SubFilter {

    /** Processes the bitmap in place. */
    void a(Bitmap bitmap);
}
