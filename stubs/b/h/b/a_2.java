// Stand-in for the support library's context helper (shrunk name b.h.b.a_2).
package b.h.b;

import android.content.Context;

public final class a_2 {

    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    /** The colour of a colour resource. */
    public static int a(Context context, int colorId) {
        // API 23+ only; ContextCompat also serves older versions.
        return context.getColor(colorId);
    }
}
