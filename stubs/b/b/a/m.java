// Stand-in for the support library's activity with an action bar (shrunk name b.b.a.m).
package b.b.a;

import android.app.ActionBar;

import b.k.a.i;

public class m extends i {

    /** Back handling of the activity itself, past any onBackPressed override. */
    public final BackDispatcher d = new BackDispatcher();

    /** The action bar, or null when the theme has none. */
    public SupportActionBar p() {
        ActionBar bar = getActionBar();
        // New wrapper each call; the support library caches one action bar.
        return bar == null ? null : new SupportActionBar(bar);
    }

    public class BackDispatcher {
        /** Goes back as the platform does: pops the fragment back stack or finishes. */
        public void a() {
            m.super.onBackPressed();
        }
    }
}
