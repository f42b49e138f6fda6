/*
 * Holds the MainMenu given at construction and forwards each click on the palette button to it.
 */
package app.camera;

import android.view.View;

import c.d.b.b.h.a.ej;

import com.draralix.CameraApp.MainMenu;

/**
 * Click handler for the palette editor button; it starts mode 4.
 */
public class OpenPaletteClickListener implements View.OnClickListener
{
    public final MainMenu menu;

    public OpenPaletteClickListener(final MainMenu menu)
    {
        this.menu = menu;
    }

    @Override
    public final void onClick(final View v)
    {
        // Runs ahead of launchMode, with the key LastClick and this button's name.
        ej.b("LastClick", "OpenPaletteButton");

        this.menu.launchMode(4);
    }
}
