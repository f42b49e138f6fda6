/*
 * Keeps none of its constructor's arguments and returns false, so the Preference handles the click
 * in its default way.
 */
package app.camera.settings;

import android.preference.Preference;

/**
 * A click on the camera API setting does nothing beyond the preference's own toggle.
 */
public class Camera2ClickListener implements Preference.OnPreferenceClickListener {

    public Camera2ClickListener(CameraSettingsFragment fragment, Preference preference) {
    }

    @Override
    public boolean onPreferenceClick(Preference pref) {
        return false;
    }
}
