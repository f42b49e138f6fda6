/*
 * When onDismissed fires, continues the photo-edit path by calling MainMenu.editPhotoOnClick with
 * a null view.
 */
package app.camera;

import app.rewardads.AdDismissCallback;

import com.draralix.CameraApp.MainMenu;

public class EditPhotoClickListener extends AdDismissCallback {

    public final MainMenu menu;

    public EditPhotoClickListener(MainMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onDismissed() {
        menu.editPhotoOnClick(null);
    }
}
