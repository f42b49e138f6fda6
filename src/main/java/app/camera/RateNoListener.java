/*
 * Handler for No thanks: onClick is empty, so only the dialog's own dismissal happens.
 */
package app.camera;

import android.content.DialogInterface;

public class RateNoListener implements DialogInterface.OnClickListener {
    public RateNoListener(RateDialog _parent) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
