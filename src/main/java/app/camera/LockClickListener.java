/*
 * Opens the purchase dialog for the advanced options key, passing a LockReleaseCallback that
 * refers back to this listener.
 */
package app.camera;

import android.view.View;

import app.rewardads.AdManager;

public class LockClickListener implements View.OnClickListener
{
	public final CameraControls owner;

	public LockClickListener(CameraControls owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		AdManager.showPurchaseDialog(owner.host,AppConfig.advancedOptionsKey,new LockReleaseCallback(this));
	}
}
