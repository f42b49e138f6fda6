/*
 * Forwards each click on the media button, with its view, to the MainMenu given at construction.
 */
package app.camera;

import android.view.View;

import com.draralix.CameraApp.MainMenu;

/**
 * Click handler for the media button; it picks a video like clickedVideo.
 */
public class MediaClickListener implements View.OnClickListener
{
    public final MainMenu menu;

    public MediaClickListener(final MainMenu menu)
    {
        this.menu = menu;
    }

    @Override
    public final void onClick(final View v)
    {
        this.menu.clickedVideo(v);
    }
}
