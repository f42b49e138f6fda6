// Stand-in for the support library's fragment manager (shrunk name b.k.a.n), over the platform's.
package b.k.a;

import android.app.FragmentManager;

public class n {
    private final FragmentManager manager;

    public n(FragmentManager manager) {
        this.manager = manager;
    }

    /** Begins a transaction. */
    public C a() {
        return new C(manager.beginTransaction());
    }
}
