/*
 * Captures an owner and a position and, when run, scrolls the owner's recyclerView straight to
 * that position without animation.
 */
package app.camera.preferences;

import com.draralix.CameraApp.Preferences.Horizontal_items;

public class ScrollToItemRunnable implements Runnable {
    public final Horizontal_items owner;
    public final int position;

    public ScrollToItemRunnable(Horizontal_items owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run() {
        owner.recyclerView.scrollToPosition(position);
    }
}
