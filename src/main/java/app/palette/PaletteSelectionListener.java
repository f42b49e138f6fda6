/*
 * Handles picks in the gradient editor's palette list: a check answers per option from its index
 * and the full-version lock, a release shows a purchase toast, and a change loads the chosen
 * palette into the editor and clears its modified flag.
 */
package app.palette;

import android.widget.Toast;

import app.camera.AppConfig;
import app.camera.CameraControls;
import app.camera.preferences.EffectOption;
import app.rewardads.FeatureManager;

import c.d.b.b.h.a.ej;

import com.draralix.CameraApp.GradientEditor.GradientEditActivity;

public class PaletteSelectionListener implements EffectOption.EffectOptionListener
{
    public final GradientEditActivity activity;

    public PaletteSelectionListener(final GradientEditActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onEffectSelectCheck(final EffectOption option, final int activePosition)
    {
        // Options below activePosition minus CameraControls.sequence plus 3 return false without
        // asking the lock; with activePosition 5 and sequence 2 the cut-off is 6, so index 4 gives
        // false and index 7 gives isLocked's answer.
        if (option.index < activePosition - CameraControls.sequence + 3) {
            return false;
        }

        return FeatureManager.getInstance().isLocked(AppConfig.fullVersionKey);
    }

    @Override
    public void onEffectReleased(final EffectOption option)
    {
        Toast.makeText(this.activity, "Buy the full version to edit all palettes", Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public void onEffectChanged(final EffectOption option)
    {
        try {
            // selectedIndex is set before the lookup, so if the get throws, the index has already
            // changed while the editor still shows the old palette.
            this.activity.selectedIndex = option.index;
            this.activity.paletteFragment.updatePalette(this.activity.palettes.items.get(this.activity.selectedIndex));
            ((GradientStopAdapter) this.activity.paletteFragment.getAdapter()).modified = false;
        }
        catch (final Exception e) {
            ej.b(e);
        }
    }
}
