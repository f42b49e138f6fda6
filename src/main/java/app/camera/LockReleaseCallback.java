/*
 * Unlocks the vignette slider only when the purchase dialog is cancelled; proceeding does nothing.
 */
package app.camera;

import app.rewardads.AdManager;

public class LockReleaseCallback implements AdManager.AdManagerCallback
{
	public final LockClickListener owner;

	public LockReleaseCallback(LockClickListener lockClickListener)
	{
		owner = lockClickListener;
	}

	@Override
	public void onProceed()
	{

	}

	@Override
	public void onCancel()
	{
		owner.owner.vignetteSlider.setLocked(false);
	}
}
