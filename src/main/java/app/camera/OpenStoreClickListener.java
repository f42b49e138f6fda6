/*
 * Click handler for the store button: passes "LastClick" and "OpenStoreButton" to ej.b, then calls
 * openStore on the main menu.
 */
package app.camera;

import android.view.View;

import c.d.b.b.h.a.ej;

import com.draralix.CameraApp.MainMenu;

public class OpenStoreClickListener implements View.OnClickListener
{
    public final MainMenu menu;

    public OpenStoreClickListener(final MainMenu menu)
    {
        this.menu = menu;
    }

    @Override
    public final void onClick(final View v)
    {
        ej.b("LastClick", "OpenStoreButton");

        this.menu.openStore();
    }
}
