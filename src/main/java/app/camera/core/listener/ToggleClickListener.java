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
				if (TimeLayout.getCheckBox(tl).isChecked()) {
					TimeLayout.setWheelEnabled2(tl,false);
					TimeLayout.setStoredTime(tl,(float)TimeLayout.getWheelView(tl).getRadiansAngle());
					TimeLayout.setStartTime(tl,System.currentTimeMillis()-(long)(TimeLayout.getStoredTime(tl) * 3000));
					
				} else {
					TimeLayout.setWheelEnabled2(tl,true);
					TimeLayout.getWheelView(tl).setRadiansAngle(
							(System.currentTimeMillis() - TimeLayout.getStartTime(tl)) / 3000.0d);
					TimeLayout.setStoredTime(tl,(float)TimeLayout.getWheelView(tl).getRadiansAngle());
				}
				
				tl.pause();
			}
}
