/*
 * ApiClient listener for the main menu. Each checkInventory call constructs a new MenuInitThread
 * with this callback and calls start() on it; the failure, purchase and disconnect handlers are
 * empty.
 */
package app.camera;

import app.util.ApiClient;
import app.util.Purchase;

import com.draralix.CameraApp.MainMenu;

public class MainMenuCallback implements ApiClient.ApiListener {

    public final MainMenu menu;

    public MainMenuCallback(MainMenu menu) {
        this.menu = menu;
    }

    @Override
    public void checkInventory() {
        new MenuInitThread(this).start();
    }

    @Override
    public void onPurchaseFailed(int i, Throwable error) {
    }

    @Override
    public void onItemPurchased(String pid, Purchase purchase) {

    }

    @Override
    public void onDisconnected() {

    }
}
