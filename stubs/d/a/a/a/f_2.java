// Stand-in for Fabric's start-up call (shrunk name d.a.a.a.f_2): logs the kits it is given.
package d.a.a.a;

import android.content.Context;
import android.util.Log;

public class f_2 {
    public static void a(Context context, m... kits) {
        // This stub only logs the count, while Fabric.with sets up each kit it is given.
        Log.i("Fabric", "Started with " + kits.length + " kit(s)");
    }
}
