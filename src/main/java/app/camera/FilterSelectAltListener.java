/*
 * Applies the option's filterName to the host session with flags false, true, true, unless the
 * session state is 2. The session must be non-null, and the select check always returns false.
 */
package app.camera;

import app.camera.core.session.CameraSession;
import app.camera.preferences.EffectOption;

public class FilterSelectAltListener implements EffectOption.EffectOptionListener
{
	public final CameraControls owner;

	public FilterSelectAltListener(CameraControls owner)
	{
		this.owner = owner;
	}

	@Override
	public void onEffectChanged(EffectOption effectOption)
	{
		String filterName = effectOption.filterName;
		CameraSession cs = owner.host.session;
		if (cs.state != 2)
		{
			cs.applyFilter(filterName, false, true, true);
		}
	}

	@Override
	public boolean onEffectSelectCheck(EffectOption effectOption, int i)
	{
		return false;
	}

	@Override
	public void onEffectReleased(EffectOption effectOption)
	{

	}
}
