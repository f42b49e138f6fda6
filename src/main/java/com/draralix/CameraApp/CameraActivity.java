/*
 * Opens the shared camera screen with its mode set to 1, before the superclass sets up the screen.
 */
package com.draralix.CameraApp;

import android.os.Bundle;

public class CameraActivity extends app.camera.settings.CameraActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		mode =1;
		super.onCreate(savedInstanceState);
	}
}
