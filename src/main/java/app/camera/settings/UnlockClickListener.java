/*
 * Acts both as the click handler that opens the purchase dialog and as the callback that dialog
 * reports to. Only onCancel does work. When the fragment is still attached, it enables the
 * advanced settings and removes the unlock entry from the root group.
 */
package app.camera.settings;

import android.preference.Preference;

import app.camera.AppConfig;
import app.rewardads.AdManager;

/**
 * Opens the purchase dialog for the advanced options. An unlock by ad (onCancel, as for the
 * advanced slider) enables them in the open panel.
 */
public class UnlockClickListener implements Preference.OnPreferenceClickListener, AdManager.AdManagerCallback {
    public final CameraSettingsFragment fragment;
    public final CameraActivity activity;

    public UnlockClickListener(CameraSettingsFragment fragment, CameraActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference pref) {
        AdManager.showPurchaseDialog(activity, AppConfig.advancedOptionsKey, this);
        return true;
    }

    @Override
    public void onProceed() {
    }

    @Override
    public void onCancel() {
        // isAdded guards against a result that arrives after the fragment was detached.
        if (fragment.isAdded()) {
            fragment.setAdvancedEnabled(true);
            fragment.removePreferenceFromGroup("unlock_advanced_properties", "preference_root");
        }
    }
}
