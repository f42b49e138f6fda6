/*
 * Sets all seven adjustment sliders back to zero, a state in which applyFilters adds no filters.
 */
package app.camera;

import android.view.View;

public class ResetClickListener implements View.OnClickListener
{
	public final CameraControls owner;

	public ResetClickListener(CameraControls owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		owner.sharpenSlider.setValue(0);
		owner.hueSlider.setValue(0);
		owner.redSlider.setValue(0);
		owner.greenSlider.setValue(0);
		owner.blueSlider.setValue(0);
		owner.brightnessSlider.setValue(0);
		owner.vignetteSlider.setValue(0);
	}
}
