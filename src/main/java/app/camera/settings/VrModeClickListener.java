/*
 * Turns VR mode on from a click by setting the flag in AppConfig and hiding the activity's
 * controls.
 */
package app.camera.settings;

import android.view.View;

import app.camera.AppConfig;
import com.draralix.CameraApp.Preferences.CheckBoxPreference;

/**
 * Enters VR mode: the shader draws side by side (AppConfig.vrMode is the VR flag) and
 * the controls hide. Back or a touch leaves it again (CameraControls).
 */
public class VrModeClickListener implements View.OnClickListener {
    public final CameraActivity activity;
    public final CheckBoxPreference checkBox;

    public VrModeClickListener(CameraActivity activity, CheckBoxPreference checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        // The box only starts VR mode; it is unticked again for the next time.
        checkBox.setChecked(false);
        // The flag is assigned through the class, so it is shared app-wide and stays set until
        // other code clears it.
        AppConfig.vrMode = true;
        activity.setUiVisible(false);
    }
}
