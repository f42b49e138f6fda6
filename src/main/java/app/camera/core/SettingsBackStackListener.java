/*
 * Runs on every back stack change, but acts only when the panel was open and the stack is now
 * empty. Opening the panel adds an entry, so it doesn't count as closing.
 */
package app.camera.core;

import android.app.FragmentManager;

/**
 * Notices when back has closed the settings panel.
 */
public class SettingsBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final CameraConfig activity;

    public SettingsBackStackListener(CameraConfig activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChanged() {
        if (activity.settingsOpen && activity.getFragmentManager().getBackStackEntryCount() == 0) {
            activity.onSettingsClosed();
        }
    }
}
