// Stand-in for the Facebook ad network's settings (shrunk name b.v.N): test devices go to the log.
package b.v;

import android.util.Log;

public class N {
    public static void b(String deviceHash) {
        Log.i("AdSettings", "Test device " + deviceHash);
    }
}
