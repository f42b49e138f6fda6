package app.camera;

import com.draralix.CameraApp.MainMenu;

public class MainMenuRunnable implements Runnable {

    public final MainMenu menu;

    public MainMenuRunnable(MainMenu menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        // Wraps showWelcomeDialog so it can be posted or scheduled as a Runnable.
        menu.showWelcomeDialog();
    }
}
