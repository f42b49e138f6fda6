/*
 * Click handler for the camera button: passes "LastClick" and "OpenCameraButton" to ej.b, then
 * asks the main menu to launch mode 0.
 */
package app.camera;

import android.view.View;

import c.d.b.b.h.a.ej;

import com.draralix.CameraApp.MainMenu;

public class OpenCameraClickListener implements View.OnClickListener
{
    public final MainMenu menu;

    public OpenCameraClickListener(final MainMenu menu)
    {
        this.menu = menu;
    }

    @Override
    public final void onClick(final View v)
    {
        ej.b("LastClick", "OpenCameraButton");

        this.menu.launchMode(0);
    }
}
