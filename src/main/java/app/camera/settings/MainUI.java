/*
 * Applies layout choices and small UI actions for the camera activity it holds. layoutUI reads the
 * placement preference on every call and moves the shutter buttons to that side. closeSliders
 * hands off to the activity.
 */
package app.camera.settings;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.accjj.dynn.R;

/**
 * Places the camera controls on the side chosen in preference_ui_placement ("ui_right" by
 * default).
 */
public class MainUI {
    public final CameraActivity activity;

    public MainUI(CameraActivity activity) {
        this.activity = activity;
    }

    public void layoutUI() {
        boolean right = PreferenceManager.getDefaultSharedPreferences(activity).getString("preference_ui_placement", "ui_right").equals("ui_right");
        View buttons = activity.findViewById(R.id.shutter_buttons);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) buttons.getLayoutParams();
        // The opposite rule is removed first; with both start and end alignment set,
        // RelativeLayout would stretch the view between the edges. Any value other than ui_right
        // counts as the start side.
        params.removeRule(right ? RelativeLayout.ALIGN_PARENT_START : RelativeLayout.ALIGN_PARENT_END);
        params.addRule(right ? RelativeLayout.ALIGN_PARENT_END : RelativeLayout.ALIGN_PARENT_START);
        // Setting the params again makes the view request a new layout pass.
        buttons.setLayoutParams(params);
    }

    public void closeSliders() {
        activity.hideSliders();
    }
}
