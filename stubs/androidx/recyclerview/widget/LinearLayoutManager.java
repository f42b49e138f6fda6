// Stand-in for the list library's LinearLayoutManager: tells the RecyclerView stand-in its orientation.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    final int orientation;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    /** Items are laid out in the orientation; reversed order is not made. */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // Any orientation is kept here; the library throws IllegalArgumentException for values
        // other than HORIZONTAL or VERTICAL.
        this.orientation = orientation;
    }
}
