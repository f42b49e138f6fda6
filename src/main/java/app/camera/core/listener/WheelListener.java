/*
 * Keeps a TimeLayout's storedTime in step with its wheel on every angle change, reading the wheel
 * itself and narrowing the value to float.
 */
package app.camera.core.listener;

import com.draralix.CameraApp.widget.HorizontalWheelView;
import com.draralix.CameraApp.widget.TimeLayout;

public class WheelListener extends HorizontalWheelView.a_2{
	
	public final TimeLayout tl;
	
	public WheelListener(TimeLayout tl){
		this.tl = tl;
	}
	
	// Stores the wheel's current angle whenever it changes.
	@Override
	public void a(final double angle) { 
		tl.storedTime = (float)tl.wheelView.getRadiansAngle();
	};
}
