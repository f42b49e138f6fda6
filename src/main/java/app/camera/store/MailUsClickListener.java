/*
 * On each click, passes the store activity to AppUtils.sendFeedbackEmail and keeps no other state.
 */
package app.camera.store;

import android.view.View;

import app.camera.AppUtils;

import com.draralix.CameraApp.store.StoreActivity;

public class MailUsClickListener implements View.OnClickListener {
    public final StoreActivity activity;

    public MailUsClickListener(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.sendFeedbackEmail(activity);
    }
}
