/*
 * Runs a pausable timer whose time is the angle of the TimeLayout's wheel, one radian per 3000 ms,
 * and flips between a running clock and a hand-set wheel on each click.
 */
package app.camera.core.listener;

import android.view.View;

import com.draralix.CameraApp.widget.TimeLayout;

public class ToggleClickListener implements View.OnClickListener {

	public final TimeLayout tl;
	public ToggleClickListener(TimeLayout tl){
		this.tl = tl;
	}
	
	@Override
	public void onClick(View view) {
				if (tl.checkBox.isChecked()) {
					tl.setWheelEnabled(false);
					tl.storedTime = (float)tl.wheelView.getRadiansAngle();
					// Back-dates startTime so elapsed ms / 3000 equals the angle; 2 rad gives now
					// - 6000.
					tl.startTime = System.currentTimeMillis()-(long)(tl.storedTime * 3000);
					
				} else {
					tl.setWheelEnabled(true);
					tl.wheelView.setRadiansAngle(
							(System.currentTimeMillis() - tl.startTime) / 3000.0d);
					tl.storedTime = (float)tl.wheelView.getRadiansAngle();
				}
				
				tl.pause();
			}
}
