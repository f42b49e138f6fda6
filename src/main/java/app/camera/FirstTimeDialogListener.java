/*
 * Records done_first_time asynchronously through apply, then posts RestartRunnable 150 ms later.
 * The no-argument Handler binds to the current thread's looper, which here is the thread
 * delivering the click.
 */
package app.camera;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;

import com.draralix.CameraApp.MainMenu;

public class FirstTimeDialogListener implements DialogInterface.OnClickListener
{
	public final MainMenu menu;
	public final SharedPreferences.Editor editor;

	public FirstTimeDialogListener(MainMenu menu, SharedPreferences.Editor editor)
	{
		this.menu = menu;
		this.editor = editor;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		editor.putBoolean("done_first_time", true);
		editor.apply();
		new Handler().postDelayed(new RestartRunnable(this), 150L);
	}
}
