/*
 * Handler for the Later button: stores show_never as false in the parent's SharedPreferences,
 * using commit so that the write finishes before onClick returns.
 */
package app.camera;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public class RateNeverListener implements DialogInterface.OnClickListener {

    public final RateDialog parent;

    public RateNeverListener(RateDialog _parent) {
        parent = _parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = parent.prefs.edit();
        editor.putBoolean("show_never", false);
        editor.commit();
    }
}
