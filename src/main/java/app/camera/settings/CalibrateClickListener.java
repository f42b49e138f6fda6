/*
 * Returning false leaves the click to the preference's default handling, and the constructor keeps
 * none of its arguments.
 */
package app.camera.settings;

import android.content.SharedPreferences;
import android.preference.Preference;

/**
 * A click on the level calibration changes nothing: no calibrated angle is read anywhere.
 */
public class CalibrateClickListener implements Preference.OnPreferenceClickListener {

    public CalibrateClickListener(CameraSettingsFragment fragment, Preference preference, SharedPreferences sharedPreferences) {
    }

    @Override
    public boolean onPreferenceClick(Preference pref) {
        return false;
    }
}
