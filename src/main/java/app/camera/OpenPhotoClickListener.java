/*
 * Click handler for the photo button that passes its name to ej.b, then launches mode 1 on the
 * main menu.
 */
package app.camera;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import c.d.b.b.h.a.ej;

import com.draralix.CameraApp.MainMenu;

public class OpenPhotoClickListener implements View.OnClickListener
{
    public final MainMenu menu;

    public OpenPhotoClickListener(final MainMenu menu)
    {
        this.menu = menu;
    }

    @Override
    public final void onClick(final View v)
    {
        ej.b("LastClick", "OpenPhotoButton");

        // Without a PERMISSION_GRANTED result for WRITE_EXTERNAL_STORAGE it requests storage
        // permission and returns, so this click never reaches mode 1.
        if (b.h.b.a_2.a(this.menu, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            AppUtils.requestStoragePermission(this.menu);
            return;
        }

        this.menu.launchMode(1);
    }
}
