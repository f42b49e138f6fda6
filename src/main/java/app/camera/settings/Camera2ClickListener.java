package app.camera.settings;

import android.preference.Preference;
import android.widget.Toast;

/**
 * The camera API in use changes only when the camera screen opens again.
 */
public class Camera2ClickListener implements Preference.OnPreferenceClickListener {
    public final CameraSettingsFragment fragment;
    public final Preference preference;

    public Camera2ClickListener(CameraSettingsFragment fragment, Preference preference) {
        this.fragment = fragment;
        this.preference = preference;
    }

    @Override
    public boolean onPreferenceClick(Preference pref) {
        Toast.makeText(fragment.getActivity(), "Takes effect when the camera is opened again", Toast.LENGTH_SHORT).show();
        return false;
    }
}
