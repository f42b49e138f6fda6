/*
 * Keeps none of its constructor's arguments. Returning true tells the Preference to store each new
 * value as given.
 */
package app.camera.settings;

import android.content.SharedPreferences;
import android.preference.Preference;

/**
 * Lets every change of the RAW setting through.
 */
public class RawChangeListener implements Preference.OnPreferenceChangeListener {

    public RawChangeListener(CameraSettingsFragment fragment, SharedPreferences sharedPreferences) {
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        return true;
    }
}
