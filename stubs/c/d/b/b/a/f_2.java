// Stand-in for the ads SDK's banner view (shrunk name c.d.b.b.a.f_2): an empty FrameLayout whose
// loads never fill.
package c.d.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class f_2 extends FrameLayout {
    private b_2 listener;

    public f_2(Context context) {
        super(context);
    }

    /**
     * Ignored, even on a second call, where the real view throws IllegalStateException.
     */
    public void setAdSize(e_2 adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(b_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad: none ever fills, so the listener hears of the failure on the main thread. */
    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.a(b_2.NO_FILL);
            }
        });
    }
}
