/*
 * Save button handler: copies the name field and the stop colours into the edited palette, then
 * calls onSave on the host's PaletteEditorCallbacks.
 */
package app.palette;

import android.view.View;

public class SaveClickListener implements View.OnClickListener
{
    public final PaletteEditorFragment owner;

    public SaveClickListener(final PaletteEditorFragment paletteEditorFragment)
    {
        this.owner = paletteEditorFragment;
    }

    @Override
    public void onClick(final View v)
    {
        // Both fields are written before onSave, so the callback sees the edited palette; the
        // colours come from getColors in current list order.
        this.owner.palette.name = this.owner.nameField.getText().toString();
        this.owner.palette.colors = ((GradientStopAdapter) this.owner.getAdapter()).getColors();
        ((PaletteEditorFragment.PaletteEditorCallbacks) this.owner.g()).onSave();
    }
}
