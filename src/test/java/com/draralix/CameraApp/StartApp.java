/*
 * Resolves the app's launcher activity from the manifest through the package manager, builds and
 * resumes it with that launcher intent, then lets one second of main-looper time pass. The resumed
 * window, and any dialog still showing, is drawn into a PNG under target/start, and its visible
 * texts are walked and printed, giving a headless look at the first screen.
 */
package com.draralix.CameraApp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as a launcher would (README: the start command), with Robolectric as the host:
 * the launcher activity of the manifest is created and resumed, its window is saved as
 * target/start/screen.png and the texts it shows are printed. Not a test: surefire's name
 * patterns leave it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // The launcher query is limited to this package; with no launcher entry info is null and
        // the next line throws.
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(context, info.activityInfo.name);
        // asSubclass throws ClassCastException if the resolved class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // A second passes, as on a device: the home screen posts its first-run dialogs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        System.out.println("Started " + launcher.getName());
        View window = activity.getWindow().getDecorView();
        save(window, new File("target/start/screen.png"));
        System.out.println("Screen texts:");
        printTexts(window);
        // Only the most recent dialog is captured, and isShowing skips one that was already
        // dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogWindow = dialog.getWindow().getDecorView();
            save(dialogWindow, new File("target/start/dialog.png"));
            System.out.println("Dialog texts:");
            printTexts(dialogWindow);
        }
    }

    private static void save(View view, File file) throws Exception {
        // Math.max keeps both sizes at least 1, since createBitmap throws for a width or height of
        // 0 on an unmeasured view.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getPath());
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped along with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // Robolectric draws no web page: its text is printed from the data loaded into it.
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadData() != null) {
            // Each tag is replaced with a space before trimming, so text from adjacent elements
            // stays apart.
            System.out.println("  " + shadowOf((WebView) view).getLastLoadData().data.replaceAll("<[^>]*>", " ").trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth first, in child order, so texts print in layout order.
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
