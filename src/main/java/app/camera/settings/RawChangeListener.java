package app.camera.settings;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.Preference;

/**
 * The first time RAW is switched on, tells once what it does.
 */
public class RawChangeListener implements Preference.OnPreferenceChangeListener {
    public final CameraSettingsFragment fragment;
    public final SharedPreferences sharedPreferences;

    public RawChangeListener(CameraSettingsFragment fragment, SharedPreferences sharedPreferences) {
        this.fragment = fragment;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean on = Boolean.TRUE.equals(newValue) || "preference_raw_yes".equals(newValue);
        if (on && !sharedPreferences.getBoolean("done_raw_info", false)) {
            new AlertDialog.Builder(fragment.getActivity())
                    .setTitle(preference.getTitle())
                    .setMessage("RAW photos are saved as DNG files next to the JPEG. They are larger and need an app that can open RAW files.")
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
            sharedPreferences.edit().putBoolean("done_raw_info", true).apply();
        }
        return true;
    }
}
