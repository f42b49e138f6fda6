/*
 * One-shot global layout listener: on the first layout pass it lays out the main UI and removes
 * itself, so later passes do nothing. It then attaches a 100 ms scale-in animation to the
 * container, growing from zero and pivoting on the right edge.
 */
package app.camera.settings;

import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class UiPlacementListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MainUI host;
    public final ViewGroup container;

    public UiPlacementListener(MainUI host, long delay, ViewGroup container) {
        this.host = host;
        this.container = container;
    }

    @Override
    public void onGlobalLayout() {
        this.host.layoutUI();
        this.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        boolean layoutRight = PreferenceManager.getDefaultSharedPreferences(this.host.activity).getString("preference_ui_placement", "ui_right").equals("ui_right");
        // With the default "ui_right" placement the pivot is at the top; any other value, e.g.
        // "ui_left", gives 1.0, the bottom edge.
        float pivotY = !layoutRight ? 1.0F : 0.0F;
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, pivotY);
        scaleAnimation.setDuration(100L);
        this.container.setAnimation(scaleAnimation);
    }
}
