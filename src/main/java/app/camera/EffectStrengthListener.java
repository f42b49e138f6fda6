/*
 * Passes each slider value, unchanged as a float, to CnvEffect.buildGammaCurve.
 */
package app.camera;

import com.draralix.CameraApp.CnvEffect;
import com.draralix.CameraApp.Preferences.Preference_Seekbar;

public class EffectStrengthListener implements Preference_Seekbar.ValueListener
{
    public final CnvEffect effect;

    public EffectStrengthListener(CnvEffect effect)
    {
        this.effect = effect;
    }

    @Override
    public void onValueChanged(float newValue)
    {
        effect.buildGammaCurve(newValue);
    }
}
