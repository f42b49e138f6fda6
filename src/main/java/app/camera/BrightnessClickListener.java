/*
 * Passes its view id to ej.b under "LastClick", then calls setMaxBrightness(false) on the
 * controls' host activity.
 */
package app.camera;

import android.view.View;

import c.d.b.b.h.a.ej;

public class BrightnessClickListener implements View.OnClickListener
{
	public final CameraControls owner;

	public BrightnessClickListener(CameraControls owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		ej.b("LastClick", "id_max_brightness");
		owner.host.setMaxBrightness(false);
	}
}
