// Stand-in for the ads SDK's interstitial ad (shrunk name c.d.b.b.a.i_2): never fills.
package c.d.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class i_2 {
    public final Loader a = new Loader();
    private String adUnitId;
    private b_2 listener;
    private boolean loaded;

    public i_2(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** a(request) loads, b() tells whether an ad is loaded, c() shows it. */
    public class Loader {
        /** No ad ever fills: the listener hears of the failure on the main thread. */
        public void a(d_2.Params request) {
            loaded = false;
            new Handler(Looper.getMainLooper()).post(() -> {
                // Checked when the post runs, so an earlier testLoad suppresses the failure.
                if (!loaded && listener != null) {
                    listener.a(b_2.NO_FILL);
                }
            });
        }

        public boolean b() {
            return loaded;
        }

        /** There is no ad screen here: a loaded ad is shown and closed at once. */
        public void c() {
            if (!loaded) {
                Log.w("Ads", "Interstitial " + adUnitId + " shown before it loaded");
                return;
            }
            loaded = false;
            // Only the close is reported; the real ad first tells the listener it opened.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.a();
                }
            });
        }
    }

    /** Test only: makes the ad loaded and tells the listener. */
    public static void testLoad(i_2 ad) {
        ad.loaded = true;
        if (ad.listener != null) {
            ad.listener.d();
        }
    }
}
