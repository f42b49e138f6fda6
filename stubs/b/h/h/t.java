// Stand-in for the support library's view helper (shrunk name b.h.h.t).
package b.h.h;

import android.view.View;

public final class t {

    /** Whether the view can scroll vertically in the direction (negative: up). */
    public static boolean a(View view, int direction) {
        return view.canScrollVertically(direction);
    }
}
