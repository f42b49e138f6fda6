/*
 * When onDismissed fires, continues the video-edit path by calling MainMenu.editVideoOnClick with
 * a null view.
 */
package app.camera;

import app.rewardads.AdDismissCallback;

import com.draralix.CameraApp.MainMenu;

public class EditVideoClickListener extends AdDismissCallback {

    public final MainMenu menu;

    public EditVideoClickListener(MainMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onDismissed() {
        menu.editVideoOnClick(null);
    }
}
