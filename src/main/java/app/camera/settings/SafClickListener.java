/*
 * Handles a click on the storage access switch after it has toggled. If the switch is now on, the
 * folder picker starts; if it is off, the custom folder is cleared.
 */
package app.camera.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.TwoStatePreference;

/**
 * Switching preference_using_saf on opens the system folder picker; CameraActivity stores the
 * picked folder (request 42). Switching it off goes back to the app's own folders.
 */
public class SafClickListener implements Preference.OnPreferenceClickListener {
    public final CameraSettingsFragment fragment;

    public SafClickListener(CameraSettingsFragment fragment, Preference preference, SharedPreferences sharedPreferences) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference pref) {
        CameraActivity activity = (CameraActivity) fragment.getActivity();
        if (((TwoStatePreference) pref).isChecked()) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            // The grant flags, including the persistable one, allow access to the chosen tree to
            // be kept beyond this result.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            // Set before the picker starts, so the activity can tell on return that the request
            // came from settings.
            activity.openedFromSettings = true;
            activity.startActivityForResult(intent, 42);
        } else {
            activity.updateSaveFolder(null);
        }
        // Returning false leaves the default click handling in place.
        return false;
    }
}
