package app.camera.settings;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.Preference;

/**
 * Offers to take the device's current tilt as level, or to reset the calibration.
 */
public class CalibrateClickListener implements Preference.OnPreferenceClickListener {
    public final CameraSettingsFragment fragment;
    public final Preference preference;
    public final SharedPreferences sharedPreferences;

    public CalibrateClickListener(CameraSettingsFragment fragment, Preference preference, SharedPreferences sharedPreferences) {
        this.fragment = fragment;
        this.preference = preference;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public boolean onPreferenceClick(Preference pref) {
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle(pref.getTitle())
                .setMessage("Hold the device level, then press Calibrate.")
                .setPositiveButton("Calibrate", new CalibrateDialogListener(this, true))
                .setNeutralButton("Reset", new CalibrateDialogListener(this, false))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        return false;
    }

    /**
     * The angle is the device's roll from the session's last accelerometer reading, in degrees.
     */
    public void calibrate(boolean calibrate) {
        float angle = 0.0f;
        CameraActivity activity = (CameraActivity) fragment.getActivity();
        if (calibrate && activity != null && activity.session instanceof ShutterSoundOverlay) {
            float[] accelerometer = ((ShutterSoundOverlay) activity.session).accelerometer;
            angle = (float) Math.toDegrees(Math.atan2(accelerometer[0], accelerometer[1]));
        }
        sharedPreferences.edit().putFloat("preference_calibrate_level_angle", angle).apply();
    }
}
