/*
 * Sets CnvEffect.mode from the chosen option's label, ignoring case: "Color" gives 0, "Green"
 * gives 1 and any other label gives 2. The select check always returns false and release does
 * nothing.
 */
package app.camera;

import app.camera.preferences.EffectOption;
import com.draralix.CameraApp.CnvEffect;

public class ColorModeListener implements EffectOption.EffectOptionListener
{
    public final CnvEffect effect;

    public ColorModeListener(CnvEffect effect)
    {
        this.effect = effect;
    }

    @Override
    public void onEffectChanged(EffectOption option)
    {
        if (option.label.equalsIgnoreCase("Color"))
        {
            effect.mode = 0;
        } else if (option.label.equalsIgnoreCase("Green"))
        {
            effect.mode = 1;
        } else
        {
            effect.mode = 2;
        }
    }

    @Override
    public boolean onEffectSelectCheck(EffectOption option, int index)
    {
        return false;
    }

    @Override
    public void onEffectReleased(EffectOption option)
    {

    }
}
