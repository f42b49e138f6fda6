package app.camera;

import com.draralix.CameraApp.CnvEffect;
import com.draralix.CameraApp.Preferences.Preference_Seekbar;

public class EffectValueListener implements Preference_Seekbar.ValueListener
{
    public final CnvEffect effect;

    public EffectValueListener(CnvEffect effect)
    {
        this.effect = effect;
    }

    @Override
    public void onValueChanged(float newValue)
    {
        // Order matters: smoothing gets the old gain before setGain stores the new value,
        // truncated to int.
        effect.smoothHistogram(CnvEffect.getGain(effect), (int) newValue);
        CnvEffect.setLastUpdateTime(effect, 0L);
        CnvEffect.setGain(effect, (int) newValue);
        effect.active = true;
    }
}
