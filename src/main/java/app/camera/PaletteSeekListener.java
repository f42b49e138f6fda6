/*
 * Rebuilds AppConfig.processedBitmap from the preview bitmap whenever a palette slider changes,
 * then asks the renderer to redraw.
 */
package app.camera;

import android.graphics.Bitmap;

import app.camera.render.CameraRenderer;
import com.draralix.CameraApp.Preferences.Preference_Seekbar;

public class PaletteSeekListener implements Preference_Seekbar.ValueListener
{
	public final CameraControls owner;

	public PaletteSeekListener(CameraControls owner)
	{
		this.owner = owner;
	}

	@Override
	public void onValueChanged(float newValue)
	{
		// Under renderLock, so the render thread never reads the bitmap while it is replaced.
		synchronized (CameraRenderer.renderLock)
		{
			Bitmap processedBitmap = AppConfig.processedBitmap;
			// Recycles the old bitmap first so its memory is freed before the replacement is
			// allocated. A null or already recycled bitmap is skipped.
			if (processedBitmap != null && !processedBitmap.isRecycled())
			{
				AppConfig.processedBitmap.recycle();
			}
			// apply=true filters a copy, so previewBitmap stays unmodified for later changes.
			// previewBitmap must be non-null.
			AppConfig.processedBitmap = owner.applyFilters(AppConfig.previewBitmap, true);
		}
		// The redraw request runs outside the lock; with no renderer the new bitmap simply waits.
		CameraRenderer renderer = owner.host.previewThread;
		if (renderer != null)
		{
			renderer.pendingBackground = true;
			owner.host.sendPreviewMsg();
		}
	}
}
