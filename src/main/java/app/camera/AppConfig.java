/*
 * Process-wide mutable static settings, purchase keys and shared bitmaps that other classes read
 * and write directly. There is no synchronization here, so callers that share the bitmaps use
 * CameraRenderer.renderLock.
 */
package app.camera;

import android.graphics.Bitmap;

public class AppConfig
{
	public static int maxBitmapSize = 4096;
    public static int defaultQuality = 99;
    public static int maxQuality = 98;
    public static int openFailedResult = 99;
    public static int burstCount = 5;
    public static int retryCount = 3;
    public static int previewWidth = 640;
    public static boolean enabled = true;
    public static boolean imageLoading = false;
    public static boolean debugMode = false;
    public static String lastMessage = null;
	public static String storeIntro;
	public static String versionName = "";
	public static int timeoutMs = 60000;
	public static boolean vrModeAvailable = true;
	public static float noiseFactor = 0.007f;
	public static Bitmap thumbnailBitmap;
	/**
	 * PaletteSeekListener replaces this under CameraRenderer.renderLock, recycling the previous
	 * bitmap first.
	 */
	public static Bitmap processedBitmap;
	public static Bitmap previewBitmap;
	public static String fullVersionKey = "full.version";
	public static String removeAdsKey = "remove.ads";
	/**
	 * LockClickListener passes this key to AdManager.showPurchaseDialog.
	 */
	public static String advancedOptionsKey = "advanced.camera.options";
	/**
	 * CameraControls clears this flag on back or touch before restoring the UI.
	 */
	public static boolean vrMode;
}
