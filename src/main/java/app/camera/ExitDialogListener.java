/*
 * Finishes the MainMenu activity whichever dialog button was pressed.
 */
package app.camera;

import android.content.DialogInterface;

import com.draralix.CameraApp.MainMenu;

public class ExitDialogListener implements DialogInterface.OnClickListener
{
	public final MainMenu menu;

	public ExitDialogListener(MainMenu menu)
	{
		this.menu = menu;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		menu.finish();
	}
}
