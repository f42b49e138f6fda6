/*
 * Logs its id, opens the host's settings with false instead of the debug button's true, then
 * refreshes orientation.
 */
package app.camera;

import android.view.View;

import c.d.b.b.h.a.ej;

public class SettingsClickListener implements View.OnClickListener
{
	public final CameraControls owner;

	public SettingsClickListener(CameraControls owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		ej.b("LastClick", "id_settings_btn");
		owner.host.setSettingsOpen(false);
		owner.host.orientation.update();
	}
}
