/*
 * TimerTask whose run, called on the timer's background thread, posts the stored Runnable to the
 * activity's UI thread through runOnUiThread.
 */
package app.camera;

import android.app.Activity;

import java.util.TimerTask;

public final class UiThreadTask extends TimerTask {
    public final Activity activity;
    public final Runnable action;

    public UiThreadTask(Activity parent, Runnable action) {
        activity = parent;
        this.action = action;
    }

    @Override
    public void run() {
        activity.runOnUiThread(action);
    }
}
