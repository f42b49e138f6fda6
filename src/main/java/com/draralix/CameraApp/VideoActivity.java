package com.draralix.CameraApp;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;

import c.d.b.b.h.a.ej;
import app.camera.settings.CameraActivity;

public class VideoActivity extends CameraActivity {
  public Uri videoUri;
  public Uri getVideoUri() {
    return videoUri;
  }
  public MediaPlayer mediaPlayer;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The mode is set before super.onCreate, and the extras are read after it.
    activityMode = 2;

    super.onCreate(savedInstanceState);

    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // Expects the "videoUri" string extra from MainMenu; Uri.parse throws on null.
      // MediaPlayer.create returns null if the source cannot be prepared.
      videoUri = Uri.parse(bundle.getString("videoUri"));
      bundle.getString("videoUri");

      if (videoUri == null) {
        ej.b(new NullPointerException("videoUri is null "));
        finish();
      }

      mediaPlayer = MediaPlayer.create(this, videoUri);
    }
    else {
      ej.b(new NullPointerException("Bundle is null "));
      finish();
    }
  }
}
