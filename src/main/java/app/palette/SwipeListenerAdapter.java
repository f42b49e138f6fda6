/*
 * Keeps the owning palette editor fragment and adds no behaviour to the swipe listener it extends.
 */
package app.palette;

public class SwipeListenerAdapter extends c.h.a.a.b_2.c_2
{
    public final PaletteEditorFragment owner;
    public SwipeListenerAdapter(final PaletteEditorFragment paletteEditorFragment)
    {
        super();
        this.owner = paletteEditorFragment;
    }
}
