/*
 * Runs a dedicated GL thread that draws the camera's external texture, plus any registered 2D
 * bitmaps, through the current effect program. Each frame goes to a window surface, and can also
 * go to a recorder surface, to offscreen surfaces for still and encoder captures, and to a
 * caller-supplied bitmap readback. start() creates the texture list and checks the ready listener.
 * run() then prepares a Looper, creates the handler and sets up EGL and buffers, and serves
 * WHAT_FRAME, WHAT_READBACK, WHAT_CAPTURE_STILL and WHAT_QUIT messages until quitRendering() stops
 * the loop. Each pass temporarily points viewWidth/viewHeight and the current EGL surface at its
 * own target and restores the window's afterwards. The frame, capture and recording paths
 * serialize on the renderer's monitor, while renderLock guards the draw and the encoder hook.
 */
package app.camera.render;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaRecorder;
import android.opengl.EGL14;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.Surface;

import app.camera.AppConfig;
import app.camera.AppFlags;
import app.camera.AppUtils;
import app.camera.CameraControls;
import app.camera.capture.media.MediaEncoder;
import app.camera.core.CameraPrefKeys;
import app.camera.settings.CameraActivity;
import app.camera.settings.CaptureListener;
import app.camera.settings.GalleryRunnable;
import c.d.b.b.h.a.ej;
import com.accjj.dynn.R;

import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;

/**
 * All GL calls must run on this thread, because the EGL context is made current here. Other
 * threads reach it through handler messages, or through captureBitmap(), which blocks until the
 * render thread answers.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP) public class CameraRenderer extends Thread implements SurfaceTexture.OnFrameAvailableListener {

	/**
	 * Wraps textureIds[0] as an external OES texture. updateTexImage() latches the newest camera
	 * frame and getTransformMatrix() supplies texTransform.
	 */
	public SurfaceTexture cameraTexture;

	/**
	 * Created in run() before initRendering(), so it stays null until the thread is running.
	 * requestFrame() catches the resulting failure and finishes the activity.
	 */
	public RenderHandler handler;
	/**
	 * When set, the next bindExtraTextures() re-uploads AppConfig.processedBitmap into the
	 * background slot and then clears the flag.
	 */
	public boolean pendingBackground = false;

	public Surface surface = null;

	/**
	 * Clip-space x,y corners in the order top-left, top-right, bottom-left, bottom-right;
	 * drawIndices refers to them by position.
	 */
	public static float[] quadVertices = new float[] {
			-1.0f, 1.0f,
			1.0f, 1.0f,
			-1.0f, -1.0f,
			1.0f, -1.0f };

	/**
	 * Two triangles, (0,1,2) and (1,3,2), covering the quad from quadVertices.
	 */
	public static short[] drawIndices = new short[] { 0, 1, 2, 1, 3, 2 };

	/**
	 * Direct, native-order copies of the three arrays, filled by initBuffers() with the position
	 * reset to 0 so GL reads from the first element.
	 */
	public FloatBuffer vertexBuffer;
	public ShortBuffer indexBuffer;
	public FloatBuffer texCoordBuffer;

	/**
	 * One u,v pair per vertex at the same index, with v = 1 on the top edge; the camera's
	 * texTransform is applied to these in the shader.
	 */
	public float[] texCoords = new float[] {
			0.0f, 1.0f,
			1.0f, 1.0f,
			0.0f, 0.0f,
			1.0f, 0.0f
	};

	public EglCore eglCore;
	public EglWindowSurface renderSurface = null;
	/**
	 * Index 0 holds the camera texture; index n holds the extra texture whose TextureSlot.num is
	 * n. Sixteen entries allow at most 15 extras.
	 */
	public int[] textureIds = new int[16];
	/**
	 * textureUnits[i] is the unit for extra texture num i+1, so num 1 uses GL_TEXTURE1;
	 * GL_TEXTURE0 stays reserved for the camera texture.
	 */
	public int[] textureUnits = new int[] {
			GLES20.GL_TEXTURE1, GLES20.GL_TEXTURE2, GLES20.GL_TEXTURE3, GLES20.GL_TEXTURE4,
			GLES20.GL_TEXTURE5, GLES20.GL_TEXTURE6, GLES20.GL_TEXTURE7, GLES20.GL_TEXTURE8,
			GLES20.GL_TEXTURE9, GLES20.GL_TEXTURE10, GLES20.GL_TEXTURE11, GLES20.GL_TEXTURE12,
			GLES20.GL_TEXTURE13, GLES20.GL_TEXTURE14, GLES20.GL_TEXTURE15, GLES20.GL_TEXTURE16 };
	public float[] texTransform = new float[16];
	/**
	 * Stays the identity set in the constructor and is only passed to the watermark drawer.
	 */
	public float[] mvpMatrix = new float[16];
	/**
	 * Stamped when setRecording(false) pauses. On resume, recordedTime grows by the pause length:
	 * a pause at 1000 ms resumed at 4000 ms adds 3000.
	 */
	public long pauseTime;
	public boolean showWatermark = false;
	public WatermarkDrawer watermarkDrawer;
	/**
	 * Built only when activity.mode is not 0; captureStill() draws with it.
	 */
	public int simpleProgram = 0;
	/**
	 * Size of whatever surface is current. drawFrame() uses it for the viewport and setUniforms()
	 * for iResolution, so each pass sets it before drawing and restores the window size
	 * afterwards.
	 */
	public int viewWidth;
	public int viewHeight;
	public CameraActivity activity;
	/**
	 * Makes reportError() act only on the first error.
	 */
	public boolean errorReported = false;
	/**
	 * Attribute locations looked up in setUniforms(); drawFrame() disables both after each draw.
	 */
	public int positionAttrib;
	public int texCoordAttrib;

	// --- for still image capture
	public ByteBuffer pixelBuffer;
	public Bitmap frameBitmap;

	/**
	 * Consumed and cleared by the next onFrameAvailable(), which renders one full-size capture for
	 * the encoder.
	 */
	public boolean capturingStill = false;
	public boolean recording = false;

	public long recordedTime;

	/**
	 * Receives the RGBA bytes of a still capture. The session is stopped when that capture fails
	 * or runs out of memory.
	 */
	public MediaEncoder.EncoderSession encoderSession;
	public MediaEncoder.SampleSink encoderSink;
	/**
	 * The program in use. Every draw path assigns it before drawFrame(), because setUniforms() and
	 * bindExtraTextures() look up locations in it.
	 */
	public int program;
	/**
	 * Must be set before start(), since initBuffers() and every draw use pipeline.effectPanel.
	 */
	public CameraControls pipeline;
	public GlTexture textureDrawer;

	/**
	 * Slot num of the "background" texture, assigned when initBuffers() registers a background
	 * bitmap.
	 */
	public int backgroundIndex;
	public Bitmap backgroundBitmap;
	/**
	 * These three are deleted in run() after the loop ends, but only when positive, and are then
	 * set to -1.
	 */
	public int tempTexture;
	public int frameBuffer;
	public int renderBuffer;
	/**
	 * Created in start(), so textures can be registered only after start() has been called and
	 * before initBuffers() generates them.
	 */
	public ArrayList<TextureSlot> extraTextures;
	/**
	 * start() refuses to run without it, and run() calls onFinished() when the thread ends.
	 */
	public ReadyListener readyListener;
	public int errorCount = 0;
	/**
	 * Thumbnail-size state used in mode 0. 0 means the next recorded frame must upload a
	 * recorder-sized thumbnail, which sets it to 1. pauseRecording() sets 2, and the next frame
	 * then uploads a preview-sized thumbnail and resets it to 0.
	 */
	public int captureState = 0;
	/**
	 * Volatile because the render thread writes it while the thread inside captureBitmap() polls
	 * it.
	 */
	public volatile boolean readbackDone;
	/**
	 * Pixel that captureStill() reads from the 480 × 480 frameBitmap; both values must lie in
	 * 0..479.
	 */
	public int probeX;
	public int probeY;
	public ReadbackRequest readbackRequest;
	/**
	 * Static, so it is shared by every renderer instance; it is held around each draw and around
	 * the encoder handle's onFrame call.
	 */
	public static final Object renderLock = new Object();
	/**
	 * Read after makeCurrent(), since GL_MAX_TEXTURE_SIZE can only be queried with a current
	 * context.
	 */
	public int maxTextureSize;

	public CameraRenderer(CameraActivity activity, Surface surface, int previewWidth, int previewHeight) {
		super();
		setName("CameraRendererThread");

		Matrix.setIdentityM(mvpMatrix, 0);

		// Points GlUtil's static renderer at this instance and resets its counters, so the most
		// recently constructed renderer replaces any earlier one.
		GlUtil.renderer = this;
		GlUtil.frameCount = 0;
		GlUtil.lastTag = "";

		this.activity = activity;
		this.surface = surface;

		SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
		// The watermark is shown unless the preference has been turned off, since it defaults to
		// true.
		showWatermark = defaultSharedPreferences.getBoolean(activity.getString(R.string.pref_show_watermark_key), true);
	}

	/**
	 * Runs on the render thread before Looper.loop(). If EGL or buffer setup throws,
	 * quitRendering() quits the Looper so the loop in run() ends instead of serving messages.
	 */
	public void initRendering() {

		try {
			eglCore = new EglCore(null, EglCore.FLAG_RECORDABLE | EglCore.FLAG_TRY_GLES3);
			renderSurface = new EglWindowSurface(eglCore, surface, false);
			viewWidth = renderSurface.getWidth();
			viewHeight = renderSurface.getHeight();
			renderSurface.makeCurrent();

			int[] maxTexture = new int[1];
			GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxTexture, 0);
			maxTextureSize = maxTexture[0];

			initBuffers();

		} catch (Exception e) {
			ej.b(e);
			quitRendering();
		}

		// The capture modes also get the 480 × 480 still buffers and the simple program. If that
		// setup fails, pixelBuffer is set to null and captureStill() then does nothing.
		if (activity.mode != 0) {
			try {
				pixelBuffer = ByteBuffer.allocateDirect(4 * 480 * 480);
				pixelBuffer.order(ByteOrder.LITTLE_ENDIAN);
				frameBitmap = Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888);
				simpleProgram = GlUtil.createProgram(
						EffectView.readShader(activity, "simple.vert.glsl"),
						EffectView.readShader(activity, "simple.frag.glsl")
				);

			} catch (Exception e) {
				pixelBuffer = null;
				e.printStackTrace();
			}

		}
	}

	/**
	 * Runs after the loop has ended. The delete count, extraTextures.size() + 1, matches the count
	 * initBuffers() generated: the camera texture plus each extra.
	 */
	public void releaseResources() {
		try {
			GLES20.glDeleteTextures(extraTextures.size() + 1, textureIds, 0);

			// Mirrors the branching in initBuffers(): only effectPanel is used when the effect list
			// is empty.
			if (pipeline.effectList.size() == 0 && pipeline.effectPanel != null) {
				pipeline.effectPanel.release();
			} else {
				for (EffectView effectView: pipeline.effectList) {
					effectView.release();
				}
			}

			// The frame listener is detached before release so no further callbacks reach this
			// renderer.
			if (cameraTexture != null) {
				cameraTexture.setOnFrameAvailableListener(null);
				cameraTexture.release();
			}
		} catch (Exception e) {
			ej.b(e);
		}
	}

	/**
	 * Order matters here. Extra textures are registered first, so the glGenTextures count includes
	 * them. Each one is then uploaded, the camera SurfaceTexture is created on textureIds[0], the
	 * effects are initialised, and only then is the listener told the texture is ready.
	 */
	public final void initBuffers() {
		// 6 indices × 2 bytes = 12 bytes; the vertex and texture-coordinate buffers are 8 floats ×
		// 4 bytes = 32 bytes each.
		ByteBuffer bb = ByteBuffer.allocateDirect(drawIndices.length * (Short.SIZE / 8));
		bb.order(ByteOrder.nativeOrder());
		indexBuffer = bb.asShortBuffer();
		indexBuffer.put(drawIndices);
		((Buffer) indexBuffer).position(0);

		bb = ByteBuffer.allocateDirect(quadVertices.length * (Float.SIZE / 8));
		bb.order(ByteOrder.nativeOrder());
		vertexBuffer = bb.asFloatBuffer();
		vertexBuffer.put(quadVertices);
		((Buffer) vertexBuffer).position(0);

		bb = ByteBuffer.allocateDirect(texCoords.length * (Float.SIZE / 8));
		bb.order(ByteOrder.nativeOrder());
		texCoordBuffer = bb.asFloatBuffer();
		texCoordBuffer.put(texCoords);
		((Buffer) texCoordBuffer).position(0);

		// Mode 1 gets a 1 × 1 placeholder so the "background" sampler always has a texture. Other
		// modes register a background only if backgroundBitmap was set before this runs.
		if (activity.mode == 1) {
			backgroundBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		}

		if (backgroundBitmap != null) {
			try {
				// With an empty list this is the first slot, so backgroundIndex becomes 1:
				// textureIds[1] on GL_TEXTURE1.
				backgroundIndex = addExtraTexture(backgroundBitmap, "background", false, false);
			} catch (Exception e) {
				ej.b(e);
			}
		}

		pipeline.effectPanel.prepare();
		GLES20.glGenTextures(extraTextures.size() + 1, textureIds, 0);
		GlUtil.checkGlError("Texture generate");

		// Each slot is bound on its own unit with nearest filtering, and with repeat or
		// clamp-to-edge wrapping as the slot asks.
		for (int i = 0; i < extraTextures.size(); i++) {
			TextureSlot slot = extraTextures.get(i);
			GLES20.glActiveTexture(slot.unit);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[slot.num]);
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
					GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
					GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
			if (slot.repeat) {
				GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT);
				GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);
			} else {
				GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
				GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
			}

			// The pixels are copied into GL here, so the bitmap can be recycled right afterwards
			// when the slot asks for it.
			GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, slot.bitmap, 0);
			GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
			GlUtil.checkGlError("declare image bind");
			if (slot.recycle) {
				slot.bitmap.recycle();
			}
		}

		// The camera texture goes on GL_TEXTURE0 as an external OES texture, the target
		// SurfaceTexture requires.
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureIds[0]);
		GlUtil.checkGlError("Texture bind");

		cameraTexture = new SurfaceTexture(textureIds[0]);
		cameraTexture.setOnFrameAvailableListener(this);

		// With no effect list only effectPanel is set up; releaseResources() uses the same test.
		if (pipeline.effectList.size() == 0 && pipeline.effectPanel != null) {
			pipeline.effectPanel.init();
			pipeline.effectPanel.setup();
		} else {
			for (EffectView effectView: pipeline.effectList) {
				effectView.init();
				effectView.setup();
			}
		}

		textureDrawer = new GlTexture(GlTexture.Target.TEXTURE_2D);

		watermarkDrawer = new WatermarkDrawer(this, new Drawable2d(Drawable2d.Prefab.FULL_RECTANGLE), activity, R.drawable.ic_watermark);
		watermarkDrawer.noiseFactor = AppConfig.noiseFactor;
		watermarkDrawer.setSize(viewWidth, viewHeight);

		// The listener must be a CaptureListener or this cast throws. Its camera is given the
		// preview thread's texture, and a GalleryRunnable is posted to the UI thread.
		if (readyListener != null) {
			// hand the camera texture to the camera and notify the UI
			CaptureListener listener = (CaptureListener) readyListener;
			CameraActivity listenerActivity = listener.activity;
			listenerActivity.cameraController.camera.setTextureForCamera(listenerActivity.previewThread.cameraTexture);
			listener.activity.runOnUiThread(new GalleryRunnable(listener));
		}
	}

	/**
	 * Safe to call from any thread, since it only posts WHAT_FRAME; the drawing itself happens on
	 * the render thread.
	 */
	public void requestFrame() {
		try {
			handler.sendMessage(handler.obtainMessage(RenderHandler.WHAT_FRAME));
		} catch (Exception e) {
			ej.b(e);
			activity.finish();
		}
	}

	/**
	 * Holds the renderer weakly, so a queued message cannot keep it alive; messages that arrive
	 * after it is collected are dropped.
	 */
	public static class RenderHandler extends Handler {

		public WeakReference<CameraRenderer> rendererRef;

		public static final int WHAT_QUIT = 0;
		public static final int WHAT_FRAME = 1;
		public static final int WHAT_CAPTURE_STILL = 3;
		public static final int WHAT_READBACK = 2;

		public RenderHandler(CameraRenderer renderer) {
			rendererRef = new WeakReference<>(renderer);
		}

		/**
		 * handle message in the render thread context
		 * @param msg the message
		 */
		@Override
		public void handleMessage(Message msg) {
			CameraRenderer renderer = rendererRef.get();
			if (renderer == null) {
				return;
			}

			int what = msg.what;

			switch (what) {
				case WHAT_FRAME:
					// Only frame errors are caught here; they go to reportError(), which finishes
					// the activity once.
					try {
						renderer.onFrameAvailable(null);
					} catch (Exception e) {
						renderer.reportError(e);
					}
					break;
				case WHAT_READBACK:
					renderer.processReadback();
					break;
				case WHAT_CAPTURE_STILL:
					renderer.captureStill();
					break;
				case WHAT_QUIT:
					renderer.quitRendering();
					break;
				default:
					// An unknown message code throws on the render thread, outside any catch.
					throw new RuntimeException("unknown message " + what);
			}
		}
	}

	/**
	 * num indexes textureIds and is also the sampler unit value. unit is the matching
	 * GL_TEXTURE{num} enum.
	 */
	private class TextureSlot {

		public int num;

		public int unit;

		public Bitmap bitmap;

		public String uniformName;

		public boolean repeat;

		public boolean recycle;

		/**
		 * Size currently allocated in GL; uploadExtraTexture() compares against it to choose
		 * between a sub-image update and a reallocation.
		 */
		public int height;

		public int width;

		public TextureSlot(int num, int unit, String uniformName, Bitmap bitmap, boolean repeat, boolean recycle) {
			this.num = num;
			this.unit = unit;
			this.uniformName = uniformName;
			this.bitmap = bitmap;
			this.repeat = repeat;
			this.recycle = recycle;
			this.width = bitmap.getWidth();
			this.height = bitmap.getHeight();
		}

		@Override
		public String toString() {
			// The value printed as "id" is the texture unit enum, not the GL texture name.
			return "[Texture] num: " + num + " id: " + unit + ", uniformName: " + uniformName;
		}
	}

	/**
	 * Filled by captureBitmap(), answered by processReadback(); processReadback() sets pixels to
	 * null to report a failure.
	 */
	public class ReadbackRequest {

		public Bitmap bitmap;
		public int width;
		public int height;
		public ByteBuffer pixels;
	}

	/**
	 * Must run on the render thread, because Looper.myLooper() returns the calling thread's
	 * Looper. Recording is stopped first so the recorder surface is released.
	 */
	public void quitRendering() {
		pauseRecording();
		Looper.myLooper().quit();
	}

	@Override
	public void onFrameAvailable(SurfaceTexture surface) {
		// Holding the monitor keeps startRecording(), pauseRecording() and captureStill() from
		// changing recordSurface or the view size in the middle of a frame.
		synchronized (this) {

			GLES20.glUseProgram(program = pipeline.effectPanel.previewProgram);

			// process thumbnail when requested
			if (activity.mode == 0) {
				// State 2 means recording was paused, so the thumbnail goes back to preview size:
				// a mutable copy is scaled to previewWidth × previewWidth, filtered, uploaded, and
				// the copy recycled.
				if (captureState == 2) {
					captureState = 0;
					Bitmap thumbnail = AppUtils.scaleBitmap(AppConfig.thumbnailBitmap.copy(AppConfig.thumbnailBitmap.getConfig(), true), AppConfig.previewWidth, AppConfig.previewWidth);
					activity.filterController.applyFilters(thumbnail, false);
					uploadExtraTexture(backgroundIndex, thumbnail, true);
				}
			}

			// Read on every frame so a resized window surface is picked up.
			int surfaceWidth = renderSurface.getWidth();
			int surfaceHeight = renderSurface.getHeight();
			viewWidth = surfaceWidth;
			viewHeight = surfaceHeight;

			try {
				// If the camera frame cannot be latched, the whole frame is skipped, including the
				// window swap.
				cameraTexture.updateTexImage();
				cameraTexture.getTransformMatrix(texTransform);
			} catch (Exception e) {
				ej.b(e);
				return;
			}

			drawFrame(false, false);

			// Draws the same frame again into the encoder surface at its own size, then restores
			// the window size. On failure recording stops and StopRecordingTask runs on the UI
			// thread.
			if (recording) {
				try {
					recordSurface.makeCurrent();

					if (activity.mode == 0) {
						// Runs once per recording start: the thumbnail is uploaded at recorder
						// size and captureState becomes 1.
						if (captureState == 0) {
							captureState = 1;
							Bitmap thumbnail = AppUtils.scaleBitmap(AppConfig.thumbnailBitmap.copy(AppConfig.thumbnailBitmap.getConfig(), true), recordSurface.getWidth(), recordSurface.getHeight());
							activity.filterController.applyFilters(thumbnail, false);
							uploadExtraTexture(backgroundIndex, thumbnail, true);
						}
					}

					viewWidth = recordSurface.getWidth();
					viewHeight = recordSurface.getHeight();
					GLES20.glUseProgram(program = pipeline.effectPanel.previewProgram);
					drawFrame(false, true);
					recordSurface.swapBuffers();
					viewWidth = surfaceWidth;
					viewHeight = surfaceHeight;
				} catch (Exception e) {
					ej.b(e);
					pauseRecording();
					activity.runOnUiThread(new StopRecordingTask(this));
				}
			}

			boolean wasCapturing = false;

			if (capturingStill) {

				// Cleared before any work, so a failed capture is not retried on the next frame.
				capturingStill = false;
				wasCapturing = true;

				int width;
				int height;

				// Mode 0 uses the thumbnail size. Mode 2 uses the window size, swapped at 90 or
				// 270 degrees: 1080 × 1920 becomes 1920 × 1080. Other modes use the "W H"
				// resolution preference when it has two parts, so "4000 3000" gives 4000 × 3000.
				if (activity.mode == 0) {
					width = AppConfig.thumbnailBitmap.getWidth();
					height = AppConfig.thumbnailBitmap.getHeight();
				} else if (activity.mode == 2) {
					int degrees = activity.orientation.degrees;
					if (degrees == 0 || degrees == 180) {
						width = surfaceWidth;
						height = surfaceHeight;
					} else {
						width = surfaceHeight;
						height = surfaceWidth;
					}
				} else {
					width = surfaceWidth;
					height = surfaceHeight;
					// The photo resolution chosen for this camera ("W H"); "Screenshot" keeps the
					// screen's size.
					String[] size = PreferenceManager.getDefaultSharedPreferences(activity).getString(CameraPrefKeys.getResolutionPreferenceKey(activity.session.encoder.cameraId), "").split(" ");
					if (size.length == 2) {
						width = Integer.parseInt(size[0]);
						height = Integer.parseInt(size[1]);
					}
				}

				EglSurface offscreenSurface = null;
				try {
					// Renders into an offscreen surface of the capture size. StillRenderer
					// subclasses draw with isPreview false; all others use true.
					offscreenSurface = new EglOffscreenSurface(eglCore, width, height);
					GlUtil.checkGlError("new OffscreenSurface");

					offscreenSurface.makeCurrent();
					viewWidth = width;
					viewHeight = height;

					GLES20.glUseProgram(program = pipeline.effectPanel.previewProgram);

					if (activity.mode == 0) {
						// --- apply effects on thumbnail
						Bitmap filteredBitmap = activity.filterController.applyFilters(AppConfig.thumbnailBitmap, true);
						uploadExtraTexture(backgroundIndex, filteredBitmap, false);
						filteredBitmap.recycle();
					}

					if (!(this instanceof StillRenderer)) {
						drawFrame(true, false);
					} else {
						drawFrame(false, false);
					}

					offscreenSurface.swapBuffers();

					try {
						// A heap buffer, so array() can hand the bytes to the sink. At 4000 × 3000
						// it is 48,000,000 bytes, and running out of memory stops the encoder
						// session.
						ByteBuffer buffer = ByteBuffer.allocate(width * height * 4);
						buffer.order(ByteOrder.LITTLE_ENDIAN);
						GLES20.glReadPixels(0,
								0,
								width,
								height,
								GLES20.GL_RGBA,
								GLES20.GL_UNSIGNED_BYTE,
								buffer);
						GlUtil.checkGlError("glReadPixels");
						offscreenSurface.releaseEglSurface();

						encoderSink.writeFrame(buffer.array());
						encoderSink.flush();

					} catch (OutOfMemoryError e) {
						encoderSession.stop();
					}

				} catch (Exception e) {
					ej.a("IsRecording", recording);
					ej.a("wasCapturing", wasCapturing);
					ej.b(e);
					encoderSession.stop();
				} finally {
					if (offscreenSurface != null) {
						offscreenSurface.releaseEglSurface();
					}
				}

				// The filtered copy was uploaded only for this capture, so the full processed
				// bitmap goes back into the background slot.
				if (activity.mode == 0) {
					// --- restore full resolution thumbnail bitmap
					uploadExtraTexture(backgroundIndex, AppConfig.processedBitmap, false);
				}

				viewWidth = surfaceWidth;
				viewHeight = surfaceHeight;
			}

			// The effect that asked for frame data reads this frame's picture; its still capture
			// changes the view sizes, so the window surface's are restored after it.
			synchronized (renderLock) {
				// Lets the encoder handle's listener read this frame while renderLock is held; the
				// listener may change the view size, so the window size is restored.
				if (activity.session.encoder.handle != null) {
					activity.session.encoder.handle.listener.onFrame(this);
					viewWidth = surfaceWidth;
					viewHeight = surfaceHeight;
				}
			}

			try {
				// The window surface is made current again because the recorder and offscreen
				// passes left other surfaces current. A failed swap stops the render loop.
				renderSurface.makeCurrent();
				if (!renderSurface.swapBuffers()) {
					quitRendering();
				}

			} catch (Exception e) {
				ej.a("IsRecording", recording);
				ej.a("wasCapturing", wasCapturing);
				ej.b(e);
				quitRendering();
			}
		}
	}

	@Override
	public void run() {
		// Handler needs this thread's Looper, so prepare() comes first. loop() blocks until
		// quitRendering(), and cleanup runs only after it returns.
		Looper.prepare();
		handler = new RenderHandler(this);

		initRendering();
		Looper.loop();
		releaseResources();

		if (renderSurface != null) {
			renderSurface.release();
		}

		if (eglCore != null) {
			eglCore.release();
		}

		// --- delete temp. texture if needed
		int[] ids = new int[1];
		if (tempTexture > 0) {
			ids[0] = tempTexture;
			GLES20.glDeleteTextures(1, ids, 0);
			tempTexture = -1;
		}

		if (frameBuffer > 0) {
			ids[0] = frameBuffer;
			GLES20.glDeleteFramebuffers(1, ids, 0);
			frameBuffer = -1;
		}

		if (renderBuffer > 0) {
			ids[0] = renderBuffer;
			GLES20.glDeleteRenderbuffers(1, ids, 0);
			renderBuffer = -1;
		}

		// Called after every release step, as the last action of the thread.
		readyListener.onFinished();
	}

	@Override public synchronized void start() {
		// The texture list is created here, before the thread starts.
		extraTextures = new ArrayList<>();

		if (readyListener == null) {
			throw new RuntimeException("OnRenderReadyListener is not set! Set listener prior to calling start()");
		} else {
			super.start();
		}
	}

	/**
	 * Resuming adds the pause length to recordedTime. Pausing stamps the time and releases the
	 * recorder surface via pauseRecording().
	 */
	public void setRecording(boolean record) {
		if (record) {
			recordedTime = recordedTime + (System.currentTimeMillis() - pauseTime);
			recording = true;
		} else {
			pauseTime = System.currentTimeMillis();
			pauseRecording();
		}
	}

	/**
	 * Draws the latest camera frame with simpleProgram into a 480 × 480 offscreen surface, copies
	 * it into frameBitmap, and reads the probe pixel from it. The surface is then destroyed by
	 * hand and the window surface made current again.
	 */
	public void captureStill() {
		// pixelBuffer exists only in capture modes 1 and 2 after a successful allocation.
		if (pixelBuffer == null) return;

		synchronized (this) {

			EglSurface offscreenSurface = null;

			try {
				offscreenSurface = new EglOffscreenSurface(eglCore, 480, 480);
				GlUtil.checkGlError("new OffscreenSurface");
				GLES20.glUseProgram(program = simpleProgram);
				offscreenSurface.makeCurrent();
				viewWidth = 480;
				viewHeight = 480;

				try {
					cameraTexture.updateTexImage();
					cameraTexture.getTransformMatrix(texTransform);
				} catch (Exception e) {
					// The outer catch logs it, and the offscreen surface is still destroyed.
					throw e;
				}

				drawFrame(false, false);
				offscreenSurface.swapBuffers();

				try {
					((Buffer) pixelBuffer).rewind();
					GLES20.glReadPixels(0,
							0,
							480,
							480,
							GLES20.GL_RGBA,
							GLES20.GL_UNSIGNED_BYTE, pixelBuffer);
					GlUtil.checkGlError("glReadPixels");
					frameBitmap.copyPixelsFromBuffer(pixelBuffer);
					int checkColor = frameBitmap.getPixel(probeX, probeY);
				} catch (OutOfMemoryError oom) {
					// the frame is dropped
				}

			} catch (Exception e) {
				ej.b(e);
			}

			if (offscreenSurface != null) {
				// --- release the offscreen EGL surface
				EglCore core = offscreenSurface.eglCore;
				// Destroys the offscreen surface, marks its size as -1 and makes the window
				// surface current again for the next preview frame.
				EGL14.eglDestroySurface(core.eglDisplay, offscreenSurface.eglSurface);
				offscreenSurface.eglSurface = EGL14.EGL_NO_SURFACE;
				offscreenSurface.height = -1;
				offscreenSurface.width = -1;
				// The window surface is current again for the next preview frame.
				EGL14.eglMakeCurrent(core.eglDisplay, renderSurface.eglSurface, renderSurface.eglSurface, core.eglContext);
			}
		}
	}

	/**
	 * Reports only the first error, with the view size, recording and capture flags, and mode
	 * attached, then finishes the activity.
	 */
	public void reportError(Exception e) {

		if (errorReported) {
			return;
		}

		errorReported = true;
		ej.a("ViewW", viewWidth);
		ej.a("ViewH", viewHeight);
		ej.a("Record", recording);
		ej.a("CapStill", capturingStill);
		ej.a("Photo", activity.mode);
		ej.b(e);

		activity.finish();
	}

	/**
	 * Synchronized, so a frame being drawn finishes before recordSurface is released. captureState
	 * 2 makes mode 0 restore the preview-size thumbnail on the next frame.
	 */
	public void pauseRecording() {
		synchronized (this) {
			recording = false;
			if (recordSurface != null) {
				recordSurface.release();
			}
			captureState = 2;
		}
	}

	/**
	 * Starts rendering into the input surface of the recorder.
	 * @param recorder our media recorder
	 */
	public void startRecording(MediaRecorder recorder) {
		// Wraps the recorder's input surface in the shared EGL context, so eglCore must already
		// exist; the recorded time restarts at 0.
		synchronized (this) {
			recordSurface = new EglWindowSurface(eglCore, recorder.getSurface(), false);
			recording = true;
			recordedTime = 0;
		}
	}

	/**
	 * isPreview here is true for both the preview and the recording passes. For modes 0 and 2,
	 * other passes not capturing a still get iResolution swapped at 0 or 180 degrees: a 1080 ×
	 * 1920 view sends (1920, 1080, 1).
	 */
	public void setUniforms(boolean isPreview) {
		GlUtil.checkGlError("setUniformsAndAttribs start");
		int location = GLES20.glGetUniformLocation(program, "camTextureTransform");

		GLES20.glUniformMatrix4fv(location, 1, false, texTransform, 0);
		GlUtil.checkGlError("");

		if (AppConfig.vrModeAvailable) {
			int vr_mode = GLES20.glGetUniformLocation(program, "vr_mode");
			positionAttrib = vr_mode;
			GLES20.glUniform1i(vr_mode, AppConfig.vrMode ? 1 : 0);
		}

		// --- iResolution
		location = GLES20.glGetUniformLocation(program, "iResolution");

		if ((activity.mode == 0 || activity.mode == 2) && !isPreview && !capturingStill) {
			int degrees = activity.orientation.degrees;
			if (degrees == 0 || degrees == 180) {
				GLES20.glUniform3f(location, (float) viewHeight, (float) viewWidth, 1.0f);
			} else {
				GLES20.glUniform3f(location, (float) viewWidth, (float) viewHeight, 1.0f);
			}
		} else {
			GLES20.glUniform3f(location, (float) viewWidth, (float) viewHeight, 1.0f);
		}
		GlUtil.checkGlError("iResolution");

		texCoordAttrib = GLES20.glGetAttribLocation(program, "camTexCoordinate");
		GLES20.glEnableVertexAttribArray(texCoordAttrib);
		// The stride is 2 floats × 4 bytes = 8 bytes per vertex, for both attributes.
		GLES20.glVertexAttribPointer(texCoordAttrib, 2, GLES20.GL_FLOAT, false, 2 * (Float.SIZE / Byte.SIZE), texCoordBuffer);
		GlUtil.checkGlError("camTexCoordinate");

		// --- bind vertex position
		positionAttrib = GLES20.glGetAttribLocation(program, "position");
		GLES20.glEnableVertexAttribArray(positionAttrib);
		GLES20.glVertexAttribPointer(positionAttrib, 2, GLES20.GL_FLOAT, false, 2 * (Float.SIZE / Byte.SIZE), vertexBuffer);
		GlUtil.checkGlError("position");

		// Only modes 1 and 2, outside preview and recording, bind the camera texture explicitly as
		// the camTexture sampler on unit 0.
		if ((activity.mode == 1 || activity.mode == 2) && !isPreview) {
			// --- DRAW frame from camera input
			// reference to the (updated) texture from camera
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureIds[0]);

			location = GLES20.glGetUniformLocation(program, "camTexture");
			GLES20.glUniform1i(location, 0/*GL_TEXTURE0*/);
			GlUtil.checkGlError("camTexture");
		}
	}

	/**
	 * Draws one quad into the current surface at viewWidth × viewHeight and returns true on
	 * success. On failure it returns false, reports only the first error, and reports again at the
	 * tenth; processReadback() drops its result on false.
	 */
	public boolean drawFrame(boolean isPreview, boolean isRecording) {
		GlUtil.checkGlError("draw start");
		GLES20.glViewport(0, 0, viewWidth, viewHeight); // important (decides which part of the surface is drawn!)
		GLES20.glClearColor(0.1f, 0f, 0f, 0);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		GlUtil.checkGlError("draw glClear");
		try {
			// The effect program setup, uniform binding, draw and watermark all run under
			// renderLock.
			synchronized (renderLock) {
				pipeline.effectPanel.useProgram(program);
				setUniforms(isPreview || isRecording);
				bindExtraTextures();
				GLES20.glDrawElements(GLES20.GL_TRIANGLES, drawIndices.length, GLES20.GL_UNSIGNED_SHORT, indexBuffer);
				GlUtil.checkGlError("drawElements");
				drawWatermark(isPreview, isRecording);
				GLES20.glDisableVertexAttribArray(positionAttrib);
				GLES20.glDisableVertexAttribArray(texCoordAttrib);
				return true;
			}
		} catch (Exception e) {
			if (errorCount == 0) {
				ej.b(e);
			}
			errorCount++;
			if (errorCount == 10) {
				ej.b(new IllegalStateException("10 times error"));
			}
		}
		return false;
	}

	/**
	 * Skipped when the watermark is off, VR mode is on or no drawer exists. Modes 0 and 2 pass the
	 * view size in opposite orders for preview or recording versus captures, and the captures also
	 * depend on orientation. Other modes pass the device angle for rotation-aware previews, 270
	 * for other previews, and the device angle for captures.
	 */
	public void drawWatermark(boolean isPreview, boolean isRecording) {
		if (showWatermark && !AppConfig.vrMode && (watermarkDrawer != null)) {
			if (this.activity.mode == 0) {
				if (isPreview || isRecording) {
					watermarkDrawer.update(0, viewHeight, viewWidth, activity.mode);
				} else {
					int degrees = this.activity.orientation.degrees;
					if (degrees == 0 || degrees == 180) {
						watermarkDrawer.update(0, viewWidth, viewHeight, activity.mode);
					} else {
						watermarkDrawer.update(0, viewHeight, viewWidth, activity.mode);
					}
				}
			} else if (this.activity.mode == 2) {
				if (isPreview || isRecording) {
					watermarkDrawer.update(0, viewWidth, viewHeight, activity.mode);
				} else {
					int degrees = this.activity.orientation.degrees;
					if (degrees == 0 || degrees == 180) {
						watermarkDrawer.update(0, viewHeight, viewWidth, activity.mode);
					} else {
						watermarkDrawer.update(0, viewWidth, viewHeight, activity.mode);
					}
				}
			} else if (isPreview && (AppFlags.deviceRotation || this.activity.cameraController.settings.usesDeviceRotation())) {
				watermarkDrawer.update(activity.orientation.degrees, viewWidth, viewHeight, activity.mode);
			} else {
				watermarkDrawer.update(isPreview ? 270 : activity.orientation.degrees, viewWidth, viewHeight, activity.mode);
			}

			watermarkDrawer.draw(textureDrawer, mvpMatrix);
		}
	}

	/**
	 * num is the 1-based slot number. A bitmap of the slot's size is updated in place. Any other
	 * size reallocates the texture, regenerates mipmaps and stores the new size: a 1080 × 1080
	 * slot given a 720 × 720 bitmap becomes 720 × 720.
	 */
	public void uploadExtraTexture(int num, Bitmap bitmap, boolean recycle) {
		GLES20.glActiveTexture(textureUnits[num - 1]);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[num]);

		TextureSlot slot = extraTextures.get(num - 1);

		if (slot.width == bitmap.getWidth() && slot.height == bitmap.getHeight()) {
			GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, bitmap);
			GlUtil.checkGlError("Tex Sub Image");
		} else {
			GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
			GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
			GlUtil.checkGlError("GLUtils.texImage2D");
			slot.width = bitmap.getWidth();
			slot.height = bitmap.getHeight();
		}

		if (recycle) {
			bitmap.recycle();
		}
	}

	/**
	 * Always writes a sub-image at 0,0, so the bitmap must fit inside the texture's current size.
	 */
	public void updateExtraTexture(int textureNum, Bitmap bitmap, boolean recycle) {

		GLES20.glActiveTexture(textureUnits[textureNum - 1]);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[textureNum]);

		GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, bitmap);
		GlUtil.checkGlError("Tex Sub Image");

		if (recycle) {
			bitmap.recycle();
		}
	}

	/**
	 * Locations are looked up on every draw because the program can change between passes. Each
	 * sampler gets its slot num, which matches its unit: num 3 uses GL_TEXTURE3 and sampler value
	 * 3.
	 */
	public void bindExtraTextures() {
		if (pendingBackground) {
			// --- update thumbnail background
			updateExtraTexture(activity.previewThread.backgroundIndex, AppConfig.processedBitmap, false);
			pendingBackground = false;
		}

		for (int i = 0; i < extraTextures.size(); i++) {
			TextureSlot slot = extraTextures.get(i);
			int location = GLES20.glGetUniformLocation(program, slot.uniformName);
			GLES20.glActiveTexture(slot.unit);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[slot.num]);
			GLES20.glUniform1i(location, slot.num);
			GlUtil.checkGlError("setExtraTextures " + slot.unit + " i:" + i);
		}
	}

	/**
	 * Takes the next free unit and returns num = list size + 1, so the first call returns 1 on
	 * GL_TEXTURE1. A 16th registration throws. Calls must come before initBuffers() generates and
	 * uploads the textures.
	 */
	public final int addExtraTexture(Bitmap bitmap, String uniformName, boolean recycle, boolean repeat) {

		int textureUnit = textureUnits[extraTextures.size()];

		int num;
		if (extraTextures.size() + 1 < 16) {
			num = extraTextures.size() + 1;
			TextureSlot slot = new TextureSlot(num, textureUnit, uniformName, bitmap, repeat, recycle);
			if (!extraTextures.contains(slot)) {
				extraTextures.add(slot);
			}
		} else {
			throw new IllegalStateException("Too many textures! Please don't use so many :(");
		}

		return num;
	}

	/**
	 * Blocks, polling every 100 ms, until the render thread has drawn b through the effect
	 * program. Interrupts are ignored. Must not run on the render thread, because WHAT_READBACK
	 * could not be handled while this loop waits. Returns b filled with the result, or null on
	 * failure.
	 */
	public Bitmap captureBitmap(Bitmap b) {

		readbackRequest = new ReadbackRequest();
		readbackRequest.bitmap = b;
		readbackRequest.width = b.getWidth();
		readbackRequest.height = b.getHeight();
		readbackRequest.pixels = ByteBuffer.allocateDirect(4 * readbackRequest.width * readbackRequest.height);
		readbackRequest.pixels.order(ByteOrder.LITTLE_ENDIAN);

		readbackDone = false;
		handler.sendMessage(handler.obtainMessage(RenderHandler.WHAT_READBACK));

		while (!readbackDone) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				// interrupted
			}
		}

		// A failed readback gives no bitmap.
		if (readbackRequest.pixels == null) {
			return null;
		}
		readbackRequest.bitmap.copyPixelsFromBuffer(readbackRequest.pixels);
		((Buffer) readbackRequest.pixels).clear();
		return readbackRequest.bitmap;
	}

	/**
	 * Renders the request bitmap through effectProgram at its own size and reads RGBA pixels into
	 * the request. Any failure sets pixels to null, and readbackDone is always set so the waiting
	 * caller wakes.
	 */
	public final void processReadback() {
		if (readbackRequest.pixels == null) {
			readbackDone = true;
			return;
		}

		int w = readbackRequest.width;
		int h = readbackRequest.height;

		EglSurface offscreenSurface = null;
		try {
			offscreenSurface = new EglOffscreenSurface(eglCore, w, h);
			boolean drawSuccess;
			synchronized(this) {
				offscreenSurface.makeCurrent();
				viewWidth = w;
				viewHeight = h;

				// Readbacks use effectProgram, while preview and captures use previewProgram.
				GLES20.glUseProgram(program = pipeline.effectPanel.effectProgram);

				uploadExtraTexture(backgroundIndex, readbackRequest.bitmap, false);

				drawSuccess = drawFrame(true, false);
				offscreenSurface.swapBuffers();
			}

			GlUtil.checkGlError("Apply effect");
			if (drawSuccess) {
				GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA,
						GLES20.GL_UNSIGNED_BYTE, readbackRequest.pixels);
				GlUtil.checkGlError("glReadPixels");
			} else {
				readbackRequest.bitmap.recycle();
				readbackRequest.pixels = null;
			}
		} catch (Exception e) {
			// capture failed: captureBitmap() returns null
			readbackRequest.pixels = null;
		} finally {
			if (offscreenSurface != null) {
				// Releases the offscreen surface and makes the window surface current again for
				// the next preview frame.
				offscreenSurface.releaseEglSurface();
				// The window surface is current again for the next preview frame.
				EGL14.eglMakeCurrent(eglCore.eglDisplay, renderSurface.eglSurface, renderSurface.eglSurface, eglCore.eglContext);
			}
			readbackDone = true;
		}
	}

	/**
	 * run() calls onFinished() once the render thread has released its resources.
	 */
	public interface ReadyListener {
		void onReady();

		void onFinished();
	}

	/**
	 * Created by startRecording() and released by pauseRecording(); onFrameAvailable() draws into
	 * it only while recording is true.
	 */
	public EglWindowSurface recordSurface;

}
