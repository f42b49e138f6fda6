// Stand-in for the ads SDK's entry point (shrunk name c.d.b.b.h.a.B): start-up, and the rewarded
// video ad (an Hh, which never fills).
package c.d.b.b.h.a;

import android.content.Context;
import android.util.Log;

public class B {
    private static final B INSTANCE = new B();

    public static B a() {
        return INSTANCE;
    }

    public void a(Context context, String appId, Object settings, Object listener) {
        Log.i("Ads", "Ads started (stand-in: no ad ever fills)");
    }

    public c.d.b.b.a.h.c_2 a(Context context) {
        // New ad each call; the SDK returns a singleton.
        return new Hh();
    }
}
