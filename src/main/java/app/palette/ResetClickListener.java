/*
 * Reset button handler: casts the object from the fragment's g() to PaletteEditorCallbacks and
 * calls onReset, so that object must implement it.
 */
package app.palette;

import android.view.View;

public class ResetClickListener implements View.OnClickListener
{
    public final PaletteEditorFragment owner;

    public ResetClickListener(final PaletteEditorFragment paletteEditorFragment)
    {
        this.owner = paletteEditorFragment;
    }

    @Override
    public void onClick(final View v)
    {
        ((PaletteEditorFragment.PaletteEditorCallbacks) this.owner.g()).onReset();
    }
}
