package app.camera;

import com.draralix.CameraApp.MainMenu;

public class RestartRunnable implements Runnable
{
	public final FirstTimeDialogListener owner;

	public RestartRunnable(FirstTimeDialogListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		// Runs 150 ms after the first-time dialog is answered.
		MainMenu.showWhatsNew(owner.menu);
	}
}
