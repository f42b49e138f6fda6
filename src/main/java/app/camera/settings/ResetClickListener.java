package app.camera.settings;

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
        PreferenceManager.getDefaultSharedPreferences(activity).edit().clear().apply();
        activity.updateSaveFolder(null);
        Toast.makeText(activity, "Settings reset to defaults", Toast.LENGTH_SHORT).show();
        activity.getFragmentManager().popBackStack();
        return true;
    }
}
