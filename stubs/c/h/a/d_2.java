// Stand-in for the drag list's drag item (shrunk name c.h.a.d_2): the floating view shown while a row
// is dragged, made from a layout; a(clicked, drag) copies the row onto it.
package c.h.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class d_2 {
    public final View view;

    public d_2(Context context, int layoutId) {
        this.view = LayoutInflater.from(context).inflate(layoutId, null);
    }

    /** Fills the drag view from the pressed row. */
    public void a(View clickedView, View dragView) {
    }
}
