/*
 * Logs its id, opens the host's settings with true, refreshes orientation and then shows an
 * interstitial tagged "Debugg" with no callback.
 */
package app.camera;

import android.view.View;

import app.rewardads.AdManager;
import c.d.b.b.h.a.ej;

public class DebugClickListener implements View.OnClickListener
{
	public final CameraControls owner;

	public DebugClickListener(CameraControls owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		ej.b("LastClick", "id_debug_settings");
		owner.host.setSettingsOpen(true);
		owner.host.orientation.update();
		AdManager.showInterstitial("Debugg",null);
	}
}
