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
        // Order matters: smoothing gets the old tile count before the new value is stored,
        // truncated to int.
        effect.smoothHistogram(effect.tiles, (int) newValue);
        effect.lastUpdateTime = 0L;
        effect.tiles = (int) newValue;
        effect.active = true;
    }
}
