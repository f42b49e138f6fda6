/*
 * Each tap calls the static Loop_Items.selectNext with the owner given at construction; the
 * clicked view itself is ignored.
 */
package app.camera.preferences;

import android.view.View;

import com.draralix.CameraApp.Preferences.Loop_Items;

// Steps the Loop_Items to its next option.
public class LoopItemsClickListener implements View.OnClickListener {
    public final Loop_Items owner;

    public LoopItemsClickListener(Loop_Items owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Loop_Items.selectNext(owner);
    }
}
