/*
 * Resets the app's default shared preferences on a settings click but keeps two markers. It then
 * clears the activity's custom save folder, shows a toast and pops the settings fragment.
 */
package app.camera.settings;

import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.Toast;

/**
 * Clears the stored settings and closes the panel, so it opens again with the defaults.
 */
public class ResetClickListener implements Preference.OnPreferenceClickListener {
    public final CameraSettingsFragment fragment;
    public final CameraActivity activity;

    public ResetClickListener(CameraSettingsFragment fragment, CameraActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference pref) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // clear() is only recorded in the editor. apply performs it before the puts below,
        // regardless of order, so the re-added markers survive.
        SharedPreferences.Editor editor = prefs.edit().clear();
        // The home screen's first-run and what's new markers stay, so neither shows again.
        if (prefs.contains("done_first_time")) {
            // The contains checks leave a marker absent when it was absent, instead of writing the
            // fallback default.
            editor.putBoolean("done_first_time", prefs.getBoolean("done_first_time", true));
        }
        if (prefs.contains("latest_version")) {
            editor.putInt("latest_version", prefs.getInt("latest_version", 0));
        }
        editor.apply();
        activity.updateSaveFolder(null);
        Toast.makeText(activity, "Settings reset to defaults", Toast.LENGTH_SHORT).show();
        activity.getFragmentManager().popBackStack();
        return true;
    }
}
