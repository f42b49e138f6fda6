// Stand-in for the analytics kit (Answers; shrunk name c.c.a.a.b_2): events go to the log.
package c.c.a.a;

import android.util.Log;

public class b_2 {
    private static final String TAG = "Answers";
    private static b_2 instance;

    public b_2() {
        instance = this;
    }

    /** The kit made at start-up, or a new one if none was made yet. */
    public static synchronized b_2 s() {
        if (instance == null) {
            new b_2();
        }
        return instance;
    }

    public void a(t event) {
        Log.i(TAG, event.name + " " + event.b);
    }

    public void a(C event) {
        Log.i(TAG, "Purchase " + event.c_4);
    }
}
