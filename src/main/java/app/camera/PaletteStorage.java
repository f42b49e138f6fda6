/*
 * Extends CameraEffectPanel with six built-in palettes, kept as parallel tables of names and ARGB
 * color stops. The constructor sets sequence to the built-in count. resetPalettes rebuilds a
 * FilterSet from the tables and replaces whatever was saved, through the inherited delete and save
 * calls.
 */
package app.camera;

import android.content.Context;

import app.camera.render.FilterSet;
import app.camera.settings.CameraActivity;

/**
 * The palette storage of CameraEffectPanel, with the built-in palettes that a reset restores.
 * The built-in palettes are the last sequence entries of the set.
 */
public class PaletteStorage extends CameraEffectPanel
{
    /**
     * Entry i pairs with defaultColors[i], so both arrays must keep the same length and order.
     */
    public static final String[] defaultNames = {"Green", "Grey", "Amber", "Iron", "Blue", "Rainbow"};
    public static final int[][] defaultColors = {
            {0xFF000000, 0xFF00FF00, 0xFFFFFFFF},
            {0xFF000000, 0xFFFFFFFF},
            {0xFF000000, 0xFFFFA000, 0xFFFFFFFF},
            {0xFF000000, 0xFF400080, 0xFFFF0000, 0xFFFFA000, 0xFFFFFF00, 0xFFFFFFFF},
            {0xFF000000, 0xFF0040FF, 0xFFFFFFFF},
            {0xFF0000FF, 0xFF00FFFF, 0xFF00FF00, 0xFFFFFF00, 0xFFFF0000}
    };

    public PaletteStorage(CameraActivity host)
    {
        super(host);
        sequence = defaultNames.length;
    }

    /**
     * Deletes the saved set, then saves and returns the built-in palettes.
     */
    public FilterSet resetPalettes(Context ctx)
    {
        deletePalettes(ctx);
        FilterSet set = new FilterSet();
        for (int i = 0; i < defaultNames.length; i++) {
            FilterSet.FilterItem item = set.new FilterItem(defaultNames[i]);
            // Cloned, so edits to the item's array can't reach the static table that the next
            // reset reads.
            item.colors = defaultColors[i].clone();
            set.items.add(item);
        }
        savePalettes(ctx, set);
        return set;
    }
}
