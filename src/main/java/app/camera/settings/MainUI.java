package app.camera.settings;

import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
        ViewGroup.LayoutParams params = buttons.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = (right ? Gravity.END : Gravity.START) | Gravity.CENTER_VERTICAL;
        } else if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams relative = (RelativeLayout.LayoutParams) params;
            relative.removeRule(right ? RelativeLayout.ALIGN_PARENT_START : RelativeLayout.ALIGN_PARENT_END);
            relative.addRule(right ? RelativeLayout.ALIGN_PARENT_END : RelativeLayout.ALIGN_PARENT_START);
        }
        buttons.setLayoutParams(params);
    }

    public void closeSliders() {
        activity.hideSliders();
    }
}
