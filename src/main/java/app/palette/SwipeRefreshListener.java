/*
 * Refresh listener that only holds the palette editor fragment; RefreshRunnable reaches that
 * fragment's refresh layout through it.
 */
package app.palette;

public class SwipeRefreshListener implements b.u.a.m.b_2
{
    public final PaletteEditorFragment owner;

    public SwipeRefreshListener(final PaletteEditorFragment paletteEditorFragment)
    {
        this.owner = paletteEditorFragment;
    }
}
