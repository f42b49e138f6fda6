/*
 * Shows MainMenu's what's-new dialog when run.
 */
package app.camera;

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
		owner.menu.showWhatsNewDialog();
	}
}
