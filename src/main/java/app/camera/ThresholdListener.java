/*
 * Stores the slider value in CnvEffect.noise, truncated toward zero, so 12.8 becomes 12.
 */
package app.camera;

import com.draralix.CameraApp.CnvEffect;
import com.draralix.CameraApp.Preferences.Preference_Seekbar;

public class ThresholdListener implements Preference_Seekbar.ValueListener
{
    public final CnvEffect effect;

    public ThresholdListener(CnvEffect effect)
    {
        this.effect = effect;
    }

    @Override
    public void onValueChanged(float newValue)
    {
        effect.noise = (int) newValue;
    }
}
