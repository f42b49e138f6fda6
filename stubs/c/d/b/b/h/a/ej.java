// Stand-in for the crash reporter's static calls (shrunk name c.d.b.b.h.a.ej): keys, messages
// and caught exceptions go to the log.
package c.d.b.b.h.a;

import android.util.Log;

public class ej {
    private static final String TAG = "CrashReport";

    public static void a(String key, int value) {
        Log.i(TAG, key + " = " + value);
    }

    public static void a(String key, boolean value) {
        Log.i(TAG, key + " = " + value);
    }

    public static void b(String key, String value) {
        Log.i(TAG, key + " = " + value);
    }

    public static void b(Throwable e) {
        Log.e(TAG, "Non-fatal exception", e);
    }

    public static void d(String message) {
        Log.i(TAG, message);
    }
}
