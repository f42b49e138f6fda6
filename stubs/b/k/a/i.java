// Stand-in for the support library's fragment activity (shrunk name b.k.a.i), over the platform Activity.
package b.k.a;

import android.app.Activity;

public class i extends Activity {

    /** The fragment manager. */
    public n l() {
        // A new wrapper each call, unlike the library.
        return new n(getFragmentManager());
    }

    /** Rebuilds the options menu (asked by a fragment that gained one). */
    public void e() {
        invalidateOptionsMenu();
    }
}
