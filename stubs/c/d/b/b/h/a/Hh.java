// Stand-in for the ads SDK's rewarded video ad (shrunk name c.d.b.b.h.a.Hh): never fills, so
// nothing is rewarded unless a test says so.
package c.d.b.b.h.a;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Hh implements c.d.b.b.a.h.c_2 {
    /** Error code of a load that found no ad. */
    private static final int NO_FILL = 3;

    private c.d.b.b.a.h.d_2 listener;
    private boolean loaded;

    public void a(c.d.b.b.a.h.d_2 listener) {
        this.listener = listener;
    }

    /** No ad ever fills: the listener hears of the failure on the main thread. */
    public void a(String adUnitId, c.d.b.b.a.d_2 request) {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!loaded && listener != null) {
                listener.b(NO_FILL);
            }
        });
    }

    public boolean a() {
        return loaded;
    }

    /** Shows a loaded ad: it opens and starts; the reward only comes from testReward. */
    public void b() {
        if (!loaded) {
            Log.w("Ads", "Rewarded video shown before it loaded");
            return;
        }
        loaded = false;
        // Nothing reports a close afterwards, unlike the real ad, which tells the listener when
        // the user leaves the video.
        if (listener != null) {
            listener.E();
            listener.j();
        }
    }

    /** Test only: makes the ad loaded and tells the listener. */
    public static void testLoad(Hh ad) {
        ad.loaded = true;
        if (ad.listener != null) {
            ad.listener.H();
        }
    }

    /** Test only: grants the reward to the listener. */
    public static void testReward(Hh ad) {
        if (ad.listener != null) {
            ad.listener.a(new c.d.b.b.a.h.b_2());
        }
    }
}
