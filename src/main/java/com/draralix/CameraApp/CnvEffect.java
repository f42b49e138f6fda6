/*
 * Provides a night-vision camera effect that brightens the picture through a gamma lookup strip
 * and a grid of per-tile brightness bounds, which are passed to the blur shaders as uniforms. The
 * constructor fills a neutral 256-entry lookup bitmap and an 8×8 grid of default bounds.
 * createTextures uploads the lookup bitmap once. On each frame, onFrame runs a native histogram
 * over the current picture and blendHistogram eases the stored bounds toward the new ones.
 * setUniforms then sends the bounds, the grid size and any changed lookup bitmap to whichever
 * program is drawing. addControls wires seek bars and a colour-mode selector to listeners that
 * belong to the shared camera framework.
 */
package com.draralix.CameraApp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLES20;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.camera.AppConfig;
import app.camera.CameraControls;
import app.camera.CameraEffectPanel;
import app.camera.ColorModeListener;
import app.camera.EffectStrengthListener;
import app.camera.EffectValueListener;
import app.camera.FrameListener;
import app.camera.ThresholdListener;
import app.camera.core.media.MediaEncoder;
import app.camera.render.CameraRenderer;
import app.camera.render.EffectView;
import app.camera.settings.CameraActivity;

import c.d.b.b.h.a.ej;

import com.accjj.dynn.R;
import com.draralix.CameraApp.Preferences.Horizontal_items;

import java.util.Arrays;
import java.util.List;

/**
 * Registers as a frame listener and reports usesFrameData as true, so the renderer feeds it
 * frames.
 */
public class CnvEffect extends EffectView implements FrameListener {
  public static int counter = 0;
  public MediaEncoder.EffectHandle effectHandle;
  /**
   * Native routines from the library loaded in the static block. The caller passes the picture,
   * its size, the tiles-per-side count and two output arrays of at least tiles² entries.
   */
  public static native void frameHistogram(byte[] bitmap, int w, int h, int cellX, int[] cellH, int[] cellL);
  public static native void bitmapHistogram(Bitmap bitmap, int w, int h, int cellX, int[] cellH, int[] cellL);

  /**
   * Tiles per side for the histogram grid. The tiles seek bar runs from 1 to 8, so at most 64
   * cells are used.
   */
  public int tiles = 1;

  public int noise = 0;

  /**
   * Handle of the uploaded lookup texture. It stays -1 until createTextures succeeds, and
   * setUniforms checks it before updating.
   */
  public int lutTexture = -1;

  public Bitmap lutBitmap;
  /**
   * Set whenever lutBitmap is rewritten and cleared once setUniforms has re-uploaded it.
   */
  public boolean bitmapDirty = false;
  public float[] curve = new float[256];
  public boolean active = true;

  public CnvEffect(CameraActivity parent) {
    super(parent, "Night vision", R.drawable.checkbox_drawable);

    lutBitmap = Bitmap.createBitmap(256, 1, Bitmap.Config.ARGB_8888);

    // A threshold of 50 gives gamma 4^0 = 1, so the strip starts as an almost straight ramp.
    buildGammaCurve(50.0f);
    for (int i = 0; i < 256; i++)
      curve[i] = 0.0f;

    // 64 entries is an 8×8 grid, the largest the tiles seek bar allows.
    tileHighs = new int[64];
    tileLows = new int[64];

    hLow = new float[64];
    hHigh = new float[64];
    // Bounds start fully open at 0–255. The first blend keeps them almost unchanged, because
    // lastUpdateTime starts at 0 and makes delta nearly 0.
    for (int i = 0; i < 64; i++) {
      hLow[i] = 0;
      hHigh[i] = 255;
    }
  }

  static {
    System.loadLibrary("plasma");
  }

  @Override
  public void createTextures() {
    try {
      // Takes no premultiply and no mipmap options. On failure the exception goes to ej.b and
      // lutTexture stays -1, so the lookup bitmap is never uploaded.
      lutTexture = renderer.addExtraTexture(lutBitmap, "lut", false, false);
    } catch (Exception ex) {
      ej.b(ex);
    }
  }

  @Override
  public String getModeName() {
    // Reads this effect's own mode field, which is what setUniforms sends as "mode". It is not the
    // activity's mode.
    switch (mode) {
      case 0:
        return "Color";
      case 1:
        return "Green";
      default:
        return "B&W";
    }
  }

  public int mode = 0;
  public void buildGammaCurve(float th) {
    // Maps the 0–100 gain value to an exponent from 4 down to 0.25. For example, th = 100 gives
    // 4^-1 = 0.25, so input 64 becomes (0.25^0.25)·255 ≈ 180, which brightens the shadows. th = 0
    // gives gamma 4, which darkens them.
    float gamma = (float) Math.pow(4.0, 1.0 - th / 50.0);
    for (int i = 0; i < 256; i++) {
      // Dividing by 256 rather than 255 keeps the top entry just below white. At gamma 1, index
      // 255 maps to 254.
      double level = (double) i / 256;
      level = Math.pow(level, gamma) * 255.0;
      int color = Color.argb(255, (int) level, (int) level, (int) level);
      lutBitmap.setPixel(i, 0, color);
    }
    // The bitmap is only rewritten here. The GPU copy follows on the next setUniforms call.
    bitmapDirty = true;
  }

  public int gridSize = 1;
  public int[] tileHighs;
  public int[] tileLows;

  public float[] hLow;
  public float[] hHigh;

  /**
   * Takes each tile's bounds from the picture: the processed photo in mode 0, otherwise the frame
   * that captureStill reads into frameBitmap. The native histogram writes (high, low).
   */
  public void onFrame(CameraRenderer renderer) {
    // Mode 0 is the photo-editing screen, which works on the processed still. The camera and video
    // screens use the renderer's frame bitmap.
    Bitmap picture = activity.mode == 0 ? AppConfig.processedBitmap : renderer.frameBitmap;
    if (picture == null)
      return;
    if (activity.mode != 0)
      renderer.captureStill();
    bitmapHistogram(picture, picture.getWidth(), picture.getHeight(), tiles, tileHighs, tileLows);
    // The native call writes highs before lows, while blendHistogram takes lows first. The arrays
    // are passed in the matching order for each.
    blendHistogram(tiles, tileLows, tileHighs);
  }

  /**
   * Collapses the old size×size grid into its average and fills a newSize×newSize grid with that
   * value. For example, lows 0, 10, 20 and 30 on a 2×2 grid give 60 / 4 = 15 in every new cell.
   * The sums are ints, so the averages truncate. newSize must not exceed 8, to stay within the
   * 64-entry arrays.
   */
  public void smoothHistogram(int size, int newSize) {
    // create new grid from old
    if (size == 0)
      return;

    int lowSum = 0;
    int highSum = 0;
    for (int i = 0; i < size * size; i++) {
      lowSum += hLow[i];
      highSum += hHigh[i];
    }
    lowSum /= (size * size);
    highSum /= (size * size);
    for (int i = 0; i < newSize * newSize; i++) {
      hLow[i] = lowSum;
      hHigh[i] = highSum;
    }
  }

  public long lastUpdateTime = 0;
  public final void blendHistogram(int size, int[] lows, int[] highs) {
    long now = System.currentTimeMillis();
    // The weight given to the new histogram shrinks as time since the last blend grows. A gap of 0
    // ms gives delta 1, which replaces the old values outright. A gap of 100 ms gives 1 / (1 + 1)
    // = 0.5, and a gap of 1 s gives about 0.09.
    float delta = 1.0f / (1.0f + (float) (now - lastUpdateTime) * 0.01f);
    for (int x = 0; x < size; x++) {
      for (int y = 0; y < size; y++) {
        // Cells are stored row by row, as x + y·size, and the blended value is truncated to a
        // whole number.
        hLow[x + y * size] = (int) (hLow[x + y * size] * (1.0f - delta) + lows[x + y * size] * delta);
        hHigh[x + y * size] = (int) (hHigh[x + y * size] * (1.0f - delta) + highs[x + y * size] * delta);
      }
    }
    // setUniforms sends gridSize squared entries, so this must match the grid just written.
    gridSize = size;
    lastUpdateTime = System.currentTimeMillis();
  }

  @Override
  public void loadShaders() {
    // Both programs use the same shader pair and differ only in the texture name they sample.
    camProgram = loadProgram("blur.frag.glsl", "blur.vert.glsl", "camTexture");
    backgroundProgram = loadProgram("blur.frag.glsl", "blur.vert.glsl", "background");
  }

  @Override
  public void addControls(CameraControls cam) {
    LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflated without a parent, then inserted later as the first child of the effect layout.
    View effectView = inflater.inflate(R.layout.effect_controls, null);

    Horizontal_items colorMode = (Horizontal_items) effectView.findViewById(R.id.id_color_mode);
    List<String> colorItems = Arrays.asList(activity.getResources().getStringArray(R.array.color_modes));
    activity.widgetManager.addItemSelector(activity, colorMode, colorItems, R.array.color_modes, R.array.color_modes, R.array.color_mode_icons, new ColorModeListener(this));

    // Gain runs from 0 to 100, starting at 50, which is the neutral value for buildGammaCurve.
    // Noise and tiles each run from 1 to 8.
    activity.widgetManager.addSeekBar(effectView, R.id.gain_seekbar, R.string.gain_text, 50, 0, 100, "", new EffectStrengthListener(this));
    activity.widgetManager.addSeekBar(effectView, R.id.noise_seekbar, R.string.noise_text, 1, 1, 8, "", new ThresholdListener(this));
    // Only the tiles bar is keyed with HISTOGRAM_KEY.
    activity.widgetManager.addSeekBar(effectView, R.id.tiles_seekbar, R.string.tiles_text, 1, 1, 8, CameraEffectPanel.HISTOGRAM_KEY, new EffectValueListener(this));

    ViewGroup effectLayout = (ViewGroup) activity.findViewById(R.id.effect_layout_id);
    effectLayout.addView(effectView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }

  @Override
  public void attach(MediaEncoder mediaEncoder) {
    // Keeps the handle returned by the encoder for this effect.
    effectHandle = mediaEncoder.register(this);
  }

  @Override
  public void setUniforms(int program) {
    GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "noise"), noise);
    GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "mode"), mode);

    GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "size"), gridSize);
    // Sends gridSize² floats from the start of each array, at most 64.
    GLES20.glUniform1fv(GLES20.glGetUniformLocation(program, "h_low"), gridSize * gridSize, hLow, 0);
    GLES20.glUniform1fv(GLES20.glGetUniformLocation(program, "h_high"), gridSize * gridSize, hHigh, 0);
    // The lookup texture is re-uploaded only after buildGammaCurve has changed it, and only if the
    // texture exists.
    if (bitmapDirty && lutTexture != -1) {
      renderer.updateExtraTexture(lutTexture, lutBitmap, false);
      bitmapDirty = false;
    }
  }

  @Override
  public boolean usesFrameData() {
    return true;
  }
}
