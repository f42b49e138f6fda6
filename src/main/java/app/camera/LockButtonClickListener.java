/*
 * Click handler for a seek bar's lock button. It opens AdManager.showPurchaseDialog for prefKey on
 * the helper's activity, passing a LockCallback that can reach this listener's seekbar once the
 * dialog reports back.
 */
package app.camera;

import android.view.View;

import app.rewardads.AdManager;

import com.draralix.CameraApp.Preferences.Preference_Seekbar;

public class LockButtonClickListener implements View.OnClickListener {

    public final PreferenceHelper host;
    public final String prefKey;
    public final Preference_Seekbar seekbar;

    public LockButtonClickListener(PreferenceHelper host, String prefKey, Preference_Seekbar seekbar) {
        this.host = host;
        this.prefKey = prefKey;
        this.seekbar = seekbar;
    }

    @Override
    public void onClick(View view) {
        AdManager.showPurchaseDialog(host.activity, prefKey, new LockCallback(this));
    }
}
