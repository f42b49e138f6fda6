/*
 * Turns the exposure bar's position into the camera's exposure compensation. The bar runs from 0
 * to max minus min, and each move adds min back and writes the result to the open camera.
 */
package app.camera;

import android.hardware.Camera;
import android.widget.SeekBar;

import app.camera.core.media.MediaEncoder;

/**
 * The exposure bar of the camera screen: position 0 is the camera's lowest compensation.
 */
public class ExposureSeekListener implements SeekBar.OnSeekBarChangeListener
{
    public final MediaEncoder camera;
    public final int min;

    public ExposureSeekListener(MediaEncoder camera, int min)
    {
        this.camera = camera;
        this.min = min;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser)
    {
        if (camera.device == null) {
            return;
        }
        // The whole parameter set is read, changed and written back; with min -3, position 0 sets
        // -3 and position 3 sets 0.
        Camera.Parameters parameters = camera.device.getParameters();
        parameters.setExposureCompensation(progress + min);
        camera.device.setParameters(parameters);
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar)
    {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar)
    {
    }
}
