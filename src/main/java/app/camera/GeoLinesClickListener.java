/*
 * Logs its id under "LastClick", then toggles the host's geo direction lines.
 */
package app.camera;

import android.view.View;

import c.d.b.b.h.a.ej;

public class GeoLinesClickListener implements View.OnClickListener
{
	public final CameraControls owner;

	public GeoLinesClickListener(CameraControls owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		ej.b("LastClick", "id_geo_direction_lines");
		owner.host.toggleGeoLines();
	}
}
