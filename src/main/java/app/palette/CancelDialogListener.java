/*
 * Dialog button handler for the gradient editor that ignores which button was pressed and calls
 * GradientEditActivity.refreshList on its activity.
 */
package app.palette;

import android.content.DialogInterface;

import com.draralix.CameraApp.GradientEditor.GradientEditActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener
{
    public final GradientEditActivity activity;

    public CancelDialogListener(final GradientEditActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i)
    {
        GradientEditActivity.refreshList(this.activity);
    }
}
