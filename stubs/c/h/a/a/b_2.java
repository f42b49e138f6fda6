// Stand-in for the drag list's swipe helper (shrunk name c.h.a.a.b_2). The swipe handling itself is
// the project's app.swipe.SwipeTouchListener; this only holds the listener base c_2.
package c.h.a.a;

import app.swipe.SwipeTouchListener;

public class b_2 {

    /** Base of swipe listeners (shrunk name c.h.a.a.b_2.c_2). */
    public abstract static class c_2 extends SwipeTouchListener.SwipeCallbackAdapter {
    }
}
