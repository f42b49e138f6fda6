// Stand-in for the support library's action bar that b.b.a.m.p() returns, over the platform ActionBar.
package b.b.a;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

public class SupportActionBar {
    private final ActionBar bar;

    public SupportActionBar(ActionBar bar) {
        this.bar = bar;
    }

    /** Sets the title. */
    public void a(CharSequence title) {
        bar.setTitle(title);
    }

    /** Sets the background. */
    public void a(Drawable background) {
        bar.setBackgroundDrawable(background);
    }
}
