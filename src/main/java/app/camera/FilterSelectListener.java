/*
 * Applies the option's filterName with flag true when the session state is not 2, or when it is 2
 * but ready is set. The session must be non-null.
 */
package app.camera;

import app.camera.core.session.CameraSession;
import app.camera.preferences.EffectOption;

public class FilterSelectListener implements EffectOption.EffectOptionListener
{
	public final CameraControls owner;

	public FilterSelectListener(CameraControls owner)
	{
		this.owner = owner;
	}

	@Override
	public void onEffectChanged(EffectOption option)
	{
		String name = option.filterName;
		CameraSession cs = owner.host.session;
		if (cs.state != 2 || cs.ready)
		{
			cs.applyFilter(name, true);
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
