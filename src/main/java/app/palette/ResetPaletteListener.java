/*
 * On its dialog button, replaces the activity's palettes with those from resetPalettes, selects
 * the first, loads it into the editor with modified cleared, and rebinds the palette list.
 */
package app.palette;

import android.content.DialogInterface;

import app.camera.CameraEffectPanel;

import com.draralix.CameraApp.GradientEditor.GradientEditActivity;

public class ResetPaletteListener implements DialogInterface.OnClickListener
{
    public final GradientEditActivity activity;
    public final CameraEffectPanel storage;

    public ResetPaletteListener(final GradientEditActivity activity, final CameraEffectPanel storage)
    {
        this.activity = activity;
        this.storage = storage;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i)
    {
        // storage must be a PaletteStorage at run time for this cast, and the reset list needs at
        // least one palette for the get(0) below.
        this.activity.palettes = ((app.camera.PaletteStorage) this.storage).resetPalettes(activity);
        this.activity.selectedIndex = 0;
        this.activity.paletteFragment.updatePalette(this.activity.palettes.items.get(this.activity.selectedIndex));
        ((GradientStopAdapter) this.activity.paletteFragment.getAdapter()).modified = false;
        this.activity.listController.bindItems(this.activity.paletteList, this.activity.palettes, this.activity.listListener);
    }
}
