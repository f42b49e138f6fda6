/*
 * Delete button handler: casts the object from the fragment's g() to PaletteEditorCallbacks and
 * calls onDelete, so that object must implement the interface.
 */
package app.palette;

import android.view.View;

public class DeleteClickListener implements View.OnClickListener
{
    public final PaletteEditorFragment owner;

    public DeleteClickListener(final PaletteEditorFragment paletteEditorFragment)
    {
        this.owner = paletteEditorFragment;
    }

    @Override
    public void onClick(final View v)
    {
        ((PaletteEditorFragment.PaletteEditorCallbacks) this.owner.g()).onDelete();
    }
}
