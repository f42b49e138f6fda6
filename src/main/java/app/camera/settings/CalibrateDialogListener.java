package app.camera.settings;

import android.content.DialogInterface;

public class CalibrateDialogListener implements DialogInterface.OnClickListener {
    public final CalibrateClickListener owner;
    public final boolean calibrate;

    public CalibrateDialogListener(CalibrateClickListener owner, boolean calibrate) {
        this.owner = owner;
        this.calibrate = calibrate;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.calibrate(calibrate);
    }
}
