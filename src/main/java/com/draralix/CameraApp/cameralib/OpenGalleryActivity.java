/*
 * Opens the URI from the launching intent's uri extra in an external viewer. When that viewer
 * returns, it hands this activity to a GalleryCallback through AdManager.showInterstitial with the
 * Gallery placement. The first ACTION_VIEW start uses request code 1. If that throws, the same
 * intent is resolved against the package manager and started with request code 2; with no handler,
 * a toast is shown and the activity finishes.
 */
package com.draralix.CameraApp.cameralib;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import app.camera.cameralib.GalleryCallback;
import app.rewardads.AdManager;

import b.b.a.m;

import c.d.b.b.h.a.ej;

public class OpenGalleryActivity extends m

{

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AdManager.showInterstitial("Gallery", new GalleryCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The launching intent must carry extras with a uri string; otherwise getExtras or
        // Uri.parse throws here.
        String uri = getIntent().getExtras().getString("uri");
        Uri myUri = Uri.parse(uri);

        boolean worked = true;
        // Try general view
        try {
            startActivityForResult(new Intent(Intent.ACTION_VIEW, myUri), 1);

        } catch (Exception e) {


            worked = false;

        }

        if (!worked) {
            Intent intent = new Intent(
                    Intent.ACTION_VIEW, myUri);
            ComponentName component = null;
            try {
                component = intent
                        .resolveActivity(getPackageManager());
            } catch (Exception e1) {
                ej.b(e1);
                finish();
            }

            // Found Activity
            if (component != null) {
                try {
                    startActivityForResult(intent, 2);
                } catch (SecurityException e) {
                    ej.b(e);
                    finish();
                }

            } else {
                // Activity not found
                Toast.makeText(this, "Can't find gallery app",
                        Toast.LENGTH_LONG).show();
                finish();

            }


        }


    }
}
