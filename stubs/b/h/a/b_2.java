// Stand-in for the support library's activity permission helper (shrunk name b.h.a.b_2).
package b.h.a;

import android.app.Activity;

public final class b_2 {

    /** Whether the permission's rationale should be shown. */
    public static boolean a(Activity activity, String permission) {
        // Platform call (API 23+); ActivityCompat gives false below it.
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    /** Asks for the permissions; the answer comes to the activity's onRequestPermissionsResult. */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
