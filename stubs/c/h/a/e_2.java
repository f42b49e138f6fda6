// Stand-in for the drag list's item adapter (shrunk name c.h.a.e_2): f is the item list, d the id of
// the row being dragged (-1 none), c_4 the drag start callback the holders get.
package c.h.a;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class e_2 extends RecyclerView.Adapter<RecyclerView.x> {
    public List f;
    public long d = -1;
    public DragStartCallback c_4;

    /** The number of items. */
    @Override
    public int a() {
        return f == null ? 0 : f.size();
    }

    /** A unique id of the item at the position (the item object's identity, kept while it moves). */
    public final long a(int position) {
        // The id is fixed to the item object's identity here, while the library's DragItemAdapter
        // gets it from its subclass through the abstract getUniqueItemId.
        return System.identityHashCode(f.get(position)) & 0xFFFFFFFFL;
    }

    /** Told when a row's drag handle is pressed. */
    public interface DragStartCallback {
        boolean startDrag(View itemView, long itemId);
    }

    /** Holder of a draggable row (shrunk name c.h.a.e_2.b_2): u is the item id. */
    public abstract static class b_2 extends RecyclerView.x {
        public long u;
        private DragStartCallback callback;

        /** The row is dragged by its handle view from the first touch (no caller asks for a long press). */
        public b_2(View itemView, int handleResId, boolean dragOnLongPress) {
            super(itemView);
            // dragOnLongPress is ignored in this stub, so the handle always starts a drag on its
            // first touch; in the library, true makes the handle wait for a long press.
            itemView.findViewById(handleResId).setOnTouchListener(new HandleListener(this));
            RowListener rowListener = new RowListener(this);
            itemView.setOnClickListener(rowListener);
            itemView.setOnLongClickListener(rowListener);
        }

        /** Sets the drag start callback. */
        public void a(DragStartCallback callback) {
            this.callback = callback;
        }

        /** The row was clicked. */
        public void a(View view) {
        }

        /** The row was long-pressed; true when handled. */
        public boolean b(View view) {
            return false;
        }

        boolean startDrag() {
            return callback.startDrag(b_4, u);
        }
    }

    private static class HandleListener implements View.OnTouchListener {
        private final b_2 holder;

        HandleListener(b_2 holder) {
            this.holder = holder;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return event.getActionMasked() == MotionEvent.ACTION_DOWN && holder.startDrag();
        }
    }

    private static class RowListener implements View.OnClickListener, View.OnLongClickListener {
        private final b_2 holder;

        RowListener(b_2 holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            holder.a(v);
        }

        @Override
        public boolean onLongClick(View v) {
            return holder.b(v);
        }
    }
}
