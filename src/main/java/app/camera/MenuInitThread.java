/*
 * Loads feature prices on a background thread for the main menu held by the callback, but only
 * once its license manager reports it is initialized; otherwise run does nothing.
 */
package app.camera;

import app.rewardads.FeatureManager;

public class MenuInitThread extends Thread
{
    public final MainMenuCallback callback;

    public MenuInitThread(final MainMenuCallback callback)
    {
        super();
        this.callback = callback;
    }

    @Override
    public void run()
    {
        if (this.callback.menu.licenseManager.isInitialized()) {
            final FeatureManager fm = FeatureManager.getInstance();
            fm.loadPrices(this.callback.menu, this.callback.menu.licenseManager);
        }
    }
}
