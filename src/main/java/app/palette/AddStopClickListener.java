/*
 * Inserts a new yellow stop into the palette editor's list, refusing with a toast once itemCount
 * reaches ten, and flags the adapter as modified.
 */
package app.palette;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import c.h.a.e_2;

public class AddStopClickListener implements View.OnClickListener
{
    public final PaletteEditorFragment owner;

    public AddStopClickListener(final PaletteEditorFragment paletteEditorFragment)
    {
        this.owner = paletteEditorFragment;
    }

    @Override
    public void onClick(final View v)
    {
        final int itemCount = this.owner.dragListView.getAdapter().a();
        if (itemCount >= 10) {
            Toast.makeText(this.owner.j(), "Up to ten stops are allowed", Toast.LENGTH_SHORT).show();
            return;
        }
        final e_2 adapter = this.owner.dragListView.getAdapter();
        // itemCount is both the new stop's id and its index; with a list of three stops, the pair
        // (3, YELLOW) goes in at index 3, after the others.
        final b.h.g.b_2 item = new b.h.g.b_2<>(Integer.valueOf(itemCount).longValue(), Color.YELLOW);
        // The add needs a non-null list at least itemCount long, since add(index, item) rejects an
        // index past the list's size.
        if (adapter.f != null && adapter.f.size() >= itemCount) {
            adapter.f.add(itemCount, item);
            adapter.a_5.c(itemCount, 1);
        }
        ((GradientStopAdapter) this.owner.dragListView.getAdapter()).modified = true;
    }
}
