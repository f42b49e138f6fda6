/*
 * A camera session whose constructor loads the system camera click sound into the inherited sound
 * field when notification volume is nonzero, and whose shutter callback does nothing.
 */
package app.camera.settings;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.ViewGroup;

import app.camera.core.session.CameraSession;
import app.camera.core.session.PreviewInterface;

public class ShutterSoundOverlay extends CameraSession
{
    public float[] accelerometer = new float[3];
    public float[] magnetic = new float[3];
    public float cur_zoom_factor = 0.0f;

    public ShutterSoundOverlay(PreviewInterface parent, ViewGroup layout, int mode) {
        super(parent, layout, mode);

        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if( audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0 ) {
            // load the camera click sound only when notification volume is not muted
            try {
                sound = MediaPlayer.create(getContext(), Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
            }
            catch(Exception e) {sound = null;}
        }
    }

    @Override
    public void onShutter() {

    }
}
