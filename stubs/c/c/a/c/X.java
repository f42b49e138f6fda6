// Stand-in for the crash reporter's core kit (shrunk name c.c.a.c.X): keys go to the log.
package c.c.a.c;

import android.util.Log;

public class X {
    public X() {
    }

    public X(float delay, Object listener, boolean disabled) {
    }

    public void a(String key, boolean value) {
        Log.i("Crashlytics", key + " = " + value);
    }
}
