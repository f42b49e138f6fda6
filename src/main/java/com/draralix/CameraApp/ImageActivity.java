/*
 * Opens the camera screen in mode 0 to edit a picked photo, but only when it has intent extras and
 * both the thumbnail and preview bitmaps are already loaded.
 */
package com.draralix.CameraApp;

import android.os.Bundle;

import c.d.b.b.h.a.ej;
import app.camera.AppConfig;
import app.camera.settings.CameraActivity;

public class ImageActivity extends CameraActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
	    mode =0;
		    Bundle bundle = getIntent().getExtras();
		    if (bundle != null) {
			    if (AppConfig.thumbnailBitmap == null || AppConfig.previewBitmap == null) {
				    ej.b(new NullPointerException("Background bitmap is null "));
				    // finish() only schedules closing, so execution still reaches super.onCreate
				    // below.
				    finish();
			    }
		    } else {
			    ej.b(new NullPointerException("Bundle is null "));
			    finish();
		    }
	    super.onCreate(savedInstanceState);
    }
}
