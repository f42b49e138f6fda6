// Stand-in for the photo-filter library's Filter (shrunk name c.j.a.a.a_2): runs its sub-filters in order.
package c.j.a.a;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public List<SubFilter> a = new ArrayList<>();

    /** Applies every sub-filter to the bitmap, in place. */
    public void a(Bitmap bitmap) {
        for (SubFilter filter : a) {
            filter.a(bitmap);
        }
    }
}
