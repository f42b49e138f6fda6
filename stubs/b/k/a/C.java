// Stand-in for the support library's fragment transaction (shrunk name b.k.a.C), over the platform's.
package b.k.a;

import android.app.Fragment;
import android.app.FragmentTransaction;

public class C {
    private final FragmentTransaction transaction;

    public C(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Adds (op 1) or replaces (op 2) a fragment in a container; container 0 adds it with no view. */
    public void a(int containerId, Fragment fragment, String tag, int op) {
        if (op == 2) {
            transaction.replace(containerId, fragment, tag);
        } else {
            transaction.add(containerId, fragment, tag);
        }
    }

    /** Commits the transaction. */
    public int a() {
        return transaction.commit();
    }
}
