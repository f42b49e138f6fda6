/*
 * Purchase-dialog result handler: onProceed is empty, and onCancel calls setLocked(false) on the
 * seek bar held by the owning listener.
 */
package app.camera;

import app.rewardads.AdManager;

public class LockCallback implements AdManager.AdManagerCallback {

    public final LockButtonClickListener owner;

    public LockCallback(LockButtonClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void onProceed() {
    }

    @Override
    public void onCancel() {
        owner.seekbar.setLocked(false);
    }
}
