/*
 * Static helpers shared by the camera screens. They cover caching display metrics, opening a
 * feedback mail and the app's store page, and a rating prompt counted across sessions in the
 * "RatingDialog" preferences. They also do aspect-preserving bitmap and size fitting, the storage
 * permission request, timer-delayed UI work, camera error reporting and capping the font scale.
 */
package app.camera;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import app.camera.core.session.CameraProfile;
import c.d.b.b.h.a.ej;
import com.accjj.dynn.R;

import java.util.Timer;

public class AppUtils
{
	/**
	 * Stays null until loadDisplayMetrics runs; each call replaces it with a fresh instance.
	 */
	public static DisplayMetrics displayMetrics;

	public static void loadDisplayMetrics(Activity context)
	{
		Display display = context.getWindowManager().getDefaultDisplay();
		displayMetrics = null;
		displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
	}

	/**
	 * Opens a mail composer with a subject built from feedback_subject, AppFlags.appName and the
	 * version name. Any exception while starting it, including no mail app, shows the no_mail
	 * toast instead.
	 */
	public static void sendFeedbackEmail(Context context)
	{
		try
		{

			Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
			mailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.feedback_subject)+" "+ AppFlags.appName+" v." + AppConfig.versionName);
			mailIntent.setData(Uri.parse("mailto:feedback@developer.example"));
			mailIntent.putExtra(Intent.EXTRA_TEXT, "");
			mailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(mailIntent);
		} catch (Exception e)
		{
			Toast.makeText(context, R.string.no_mail, Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Tries the market: URI first and falls back to the web URL only on ActivityNotFoundException.
	 * An IllegalStateException is dropped, and an exception from the fallback start reaches the
	 * caller.
	 */
	public static void rateApp(Context context)
    {
        try
        {
            c.c.a.a.b_2 tracker = c.c.a.a.b_2.s();
            c.c.a.a.t event = new c.c.a.a.t("Button");
            event.b.a("Pressed", "Rate app");
            tracker.a(event);
            context.startActivity(buildMarketIntent("market://details", context));
        } catch (ActivityNotFoundException ex)
        {
            context.startActivity(buildMarketIntent("http://play.google.com/store/apps/details", context));
        } catch (IllegalStateException ie)
        {

        }
    }

    public static Intent buildMarketIntent(String baseUrl, Context context)
    {
        final Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", baseUrl, context.getPackageName())));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        else
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        return intent;
    }

	/**
	 * The key is a string resource id resolved to its text, and apply() writes asynchronously.
	 */
	public static void saveBooleanPref(Context context, int key, boolean value)
	{
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putBoolean(context.getString(key), value);
		editor.apply();
	}

	/**
	 * The counter defaults to 1 and rises by one per call until it reaches times, which shows the
	 * dialog once and sets show_never for good. With times=3, calls one and two store 2 and 3 and
	 * return false, and call three shows the dialog and returns true.
	 */
	public static boolean shouldShowRatingDialog(Context context, int times)
	{
		final SharedPreferences prefs = context.getSharedPreferences("RatingDialog", Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = prefs.edit();
		
		if (prefs.getBoolean("show_never", false))
		{
			return false;
		} else
		{
			int count = prefs.getInt("session_count", 1);
			if (count >= times)
			{
				// Both commits are synchronous, so show_never is stored before the dialog appears.
				editor.putInt("session_count", 1);
				editor.commit();
				editor.putBoolean("show_never", true);
				editor.commit();

				new AlertDialog.Builder(context)
						.setMessage("Do you like " + context.getString(R.string.app_name) + "?")
						.setNegativeButton("No", new FeedbackDialog(context))
						.setPositiveButton("Yes!", new RateDialog(context,prefs))
						.show();

				return true;
			} else
			{
				count++;
				editor.putInt("session_count", count);
				editor.commit();
				return false;
			}

		}
	}

	/**
	 * Fits the bitmap inside maxWidth by maxHeight while keeping its aspect ratio, and it enlarges
	 * smaller images too. For 4000x3000 into 1000x1000, ratioMax 1.0 is not above 1.333, so the
	 * height becomes 1000/1.333 = 750, giving 1000x750. Non-positive bounds return the same
	 * instance.
	 */
	public static Bitmap scaleBitmap(Bitmap original, int maxWidth, int maxHeight)
	{
		if (maxHeight > 0 && maxWidth > 0)
		{
			int width = original.getWidth();
			int height = original.getHeight();
			float ratioBitmap = (float) width / (float) height;
			float ratioMax = (float) maxWidth / (float) maxHeight;

			int finalWidth = maxWidth;
			int finalHeight = maxHeight;
			if (ratioMax > ratioBitmap)
			{
				finalWidth = (int) ((float) maxHeight * ratioBitmap);
			} else
			{
				finalHeight = (int) ((float) maxWidth / ratioBitmap);
			}
			return Bitmap.createScaledBitmap(original, finalWidth, finalHeight, true);
		} else
		{
			return original;
		}
	}

	/**
	 * Returns at once below API 23. Otherwise it requests WRITE_EXTERNAL_STORAGE with request code
	 * 1 when not granted. When granted, it shows the rationale dialog, whose dismiss listener gets
	 * the same permission array and code.
	 */
	public static void requestStoragePermission(Activity context)
	{
		int permissionCheck;
		// Check if the app has to request for the runtime permission
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
		{
			return;
		}
		permissionCheck = b.h.a.b_2.a(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
		if (permissionCheck != PackageManager.PERMISSION_GRANTED)
		{
			b.h.a.b_2.a(context,
					new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
					1);
		} else
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			{
				String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
				int permsRequestCode = 1;

				new AlertDialog.Builder(context)
						.setTitle(R.string.permission_rationale_title)
						.setMessage(R.string.permission_rationale_storage)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setPositiveButton(android.R.string.ok, null)
						.setOnDismissListener(new DialogDismissListener(context,perms, permsRequestCode))
						.show();
			}
		}
	}

	/**
	 * Delay is in milliseconds. Each call creates a new Timer, and UiThreadTask receives the
	 * activity with the runnable.
	 */
	public static void runDelayed(final Activity activity, int delay, Runnable runnable)
	{
		if (activity == null)
		{
			return;
		}

		new Timer().schedule(new UiThreadTask(activity,runnable), delay);
	}

	// return an optimal size for scaling srcSize so that it fits into destSize
	public static Size fitSize(Size srcSize, Size destSize)
	{
		// Only ever shrinks, using integer arithmetic. For 4000x3000 into 1920x1080, the width
		// step gives 1920x1440, then the height step gives 1440x1080. A zero source side divides
		// by zero once scaling is needed.
		int destW = destSize.getWidth(), destH = destSize.getHeight();
		int srcW = srcSize.getWidth(), srcH = srcSize.getHeight();
		int w = srcW, h = srcH;
		if (w > destW)
		{
			w = destW;
			h = w * srcH / srcW;
		}
		if (h > destH)
		{
			h = destH;
			w = h * srcW / srcH;
		}
		return new Size(w, h);
	}

	// find the best scale to fit srcSize into either a width x height landscape or height x width portrait view
	public static Size fitSizeBest(Size srcSize, int width, int height)
	{
		Size landscape = fitSize(srcSize, new Size(width, height));
		Size portrait = fitSize(srcSize, new Size(height, width));
		// The wider fit wins, and on a tie the portrait fit is returned.
		return landscape.getWidth() > portrait.getWidth() ? landscape : portrait;
	}

	/**
	 * Each key write sits inside a try, so a failure there, including a null profile, is ignored
	 * and the exception is still passed to ej.b.
	 */
	public static void logCameraError(Exception e, CameraProfile camProfile, boolean audioEnabled, int orientation)
	{
		try
		{
			c.c.a.a_2.a("fileformat", camProfile.format);
			c.c.a.a_2.a("framerate", camProfile.frameRate);
			c.c.a.a_2.a("width", camProfile.width);
			c.c.a.a_2.a("height", camProfile.height);
			c.c.a.a_2.a("bitrate", camProfile.bitrate);
			c.c.a.a_2.a("codec", camProfile.codec);
			c.c.a.a_2.s();
			c.c.a.a_2.t().g.a("audio", audioEnabled);
			c.c.a.a_2.a("rotation", orientation);
		} catch (Exception ignore)
        {}
		
		ej.b(e);
	}

	/**
	 * Font scales at or below 1.0 are left alone. A larger scale is set to 1.0 and scaledDensity
	 * is recomputed to equal density, so 1.3 becomes 1.0. If reading the display metrics throws,
	 * the resources' existing metrics are used.
	 */
	public static void fixFontScale(Context context)
	{
		Configuration configuration = context.getResources().getConfiguration();
		if (configuration.fontScale > 1.0)
		{
			configuration.fontScale = 1.0f;
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			try
			{
				wm.getDefaultDisplay().getMetrics(metrics);
			} catch (Exception ignored)
			{
				ej.b(ignored);
			}
			metrics.scaledDensity = configuration.fontScale * metrics.density;
			context.getResources().updateConfiguration(configuration, metrics);
		}

	}
}
