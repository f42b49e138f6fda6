// Stand-in for the crash reporter kit (shrunk name c.c.a.a_2) that joins the analytics, beta and
// core kits: keys and messages go to the log.
package c.c.a;

import android.util.Log;

import c.c.a.a.b_2;
import c.c.a.c.X;

public class a_2 extends d.a.a.a.m {
    private static final String TAG = "Crashlytics";
    private static a_2 instance;

    public final X g;

    public a_2(b_2 answers, c.c.a.b.a_2 beta, X core) {
        // answers and beta are dropped; the real kit keeps all three.
        this.g = core;
        instance = this;
    }

    /** Checks that the kit was made; logs a warning if not. */
    public static void s() {
        if (instance == null) {
            Log.w(TAG, "Crash reporter used before it was set up");
        }
    }

    /** The kit made at start-up, or a new one if none was made yet. */
    public static synchronized a_2 t() {
        if (instance == null) {
            new a_2(new b_2(), new c.c.a.b.a_2(), new X());
        }
        return instance;
    }

    public static void a(String key, int value) {
        Log.i(TAG, key + " = " + value);
    }

    public static void a(String message) {
        Log.i(TAG, message);
    }
}
