/*
 * Starts ad setup on its own thread once start() is called. It passes the MainMenu and four ad ID
 * strings, read from resources, to AdManager.init.
 */
package app.camera;

import app.rewardads.AdManager;
import com.accjj.dynn.R;
import com.draralix.CameraApp.MainMenu;

public class AdLoaderThread extends Thread
{
	public final MainMenu menu;

	public AdLoaderThread(MainMenu menu)
	{
		this.menu = menu;
	}

	@Override
	public void run()
	{
		AdManager.init(menu, menu.getString(R.string.interstitial_ad_imageView),menu.getString(R.string.video_ad_id),menu.getString(R.string.banner_ad_cameraView),menu.getString(R.string.banner_ad_imageView));
	}
}
