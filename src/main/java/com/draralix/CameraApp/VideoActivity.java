/*
 * Opens the camera screen in mode 2 for video. It reads the video URI from the intent extras and
 * prepares a MediaPlayer for it. When the extras, the URI or the player is missing, it closes
 * itself.
 */
package com.draralix.CameraApp;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;

import c.d.b.b.h.a.ej;
import app.camera.AppConfig;
import app.camera.settings.CameraActivity;

public class VideoActivity extends CameraActivity {
  public Uri videoUri;
  public Uri getVideoUri() {
    return videoUri;
  }
  public MediaPlayer mediaPlayer;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Must be set before super.onCreate, which sets up the screen for this mode.
    mode = 2;

    // Unlike the image screen, the superclass setup runs before the extras are checked.
    super.onCreate(savedInstanceState);

    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // Expects the "videoUri" string extra from MainMenu; a missing one leaves videoUri null.
      // MediaPlayer.create returns null if the source cannot be prepared.
      videoUri = bundle.getString("videoUri") == null ? null : Uri.parse(bundle.getString("videoUri"));
      bundle.getString("videoUri");

      if (videoUri == null) {
        ej.b(new NullPointerException("videoUri is null "));
        // A missing URI closes the screen without setting a result, so MainMenu shows no failure
        // toast.
        finish();
        return;
      }

      mediaPlayer = MediaPlayer.create(this, videoUri);
      if (mediaPlayer == null) {
        ej.b(new NullPointerException("mediaPlayer is null "));
        // With request code 6, this result makes MainMenu show the failed-to-open-video toast.
        setResult(AppConfig.openFailedResult);
        finish();
      }
    }
    else {
      ej.b(new NullPointerException("Bundle is null "));
      finish();
    }
  }
}
