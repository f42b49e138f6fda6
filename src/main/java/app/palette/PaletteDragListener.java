/*
 * Holds the owning palette editor fragment and overrides nothing in the drag listener it extends.
 */
package app.palette;

import com.woxthebox.draglistview.DragListView;

public class PaletteDragListener extends DragListView.c_2
{
    public final PaletteEditorFragment owner;

    public PaletteDragListener(final PaletteEditorFragment paletteEditorFragment)
    {
        super();
        this.owner = paletteEditorFragment;
    }
}
