/*
 * When its dialog button is clicked, removes the selected palette, rebinds the palette list, keeps
 * the selection in range, saves the palettes and shows the new selection in the editor fragment.
 */
package app.palette;

import android.content.DialogInterface;
import android.widget.Toast;

import app.camera.CameraEffectPanel;
import app.camera.preferences.HorizontalItemsAdapter;

import com.draralix.CameraApp.GradientEditor.GradientEditActivity;

public class DeletePaletteListener implements DialogInterface.OnClickListener
{
    public final GradientEditActivity activity;

    public DeletePaletteListener(final GradientEditActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i)
    {
        if (this.activity.palettes.items == null) {
            return;
        }
        // A single remaining palette is never removed, so the list cannot become empty and the
        // lookups below have an item to find.
        if (this.activity.palettes.items.size() == 1) {
            return;
        }
        this.activity.palettes.items.remove(this.activity.selectedIndex);
        this.activity.listController.bindItems(this.activity.paletteList, this.activity.palettes, this.activity.listListener);
        // The clamp keeps selectedIndex valid for the lookups that follow: with three palettes and
        // index 2 selected, removal leaves two, so the index moves to 1.
        if (this.activity.selectedIndex >= this.activity.palettes.items.size()) {
            this.activity.selectedIndex = this.activity.palettes.items.size() - 1;
        }
        // A failed save only shows a toast; the selection and editor are still updated from the
        // in-memory list.
        if (!new CameraEffectPanel(null).savePalettes(this.activity, this.activity.palettes)) {
            Toast.makeText(this.activity, "Failed to save palette", Toast.LENGTH_SHORT).show();
        }
        final HorizontalItemsAdapter pl = this.activity.paletteList.getAdapter();
        pl.selected = pl.items.get(this.activity.selectedIndex);
        this.activity.paletteList.selectItem(this.activity.selectedIndex);
        this.activity.paletteFragment.updatePalette(this.activity.palettes.items.get(this.activity.selectedIndex));
        ((GradientStopAdapter) this.activity.paletteFragment.getAdapter()).modified = false;
    }
}
