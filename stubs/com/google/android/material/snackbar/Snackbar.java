// Stand-in for the material Snackbar (members under shrunk names): a message bar at the bottom of the view's root.
package com.google.android.material.snackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Snackbar {
    /** Shown until dismissed. */
    public static final int LENGTH_INDEFINITE = -2;

    private final ViewGroup root;
    private final TextView bar;

    private Snackbar(ViewGroup root, TextView bar) {
        this.root = root;
        this.bar = bar;
    }

    /** Makes a bar with the text for the content frame of the view's window. */
    public static Snackbar a(View view, CharSequence text, int duration) {
        TextView bar = new TextView(view.getContext());
        bar.setText(text);
        bar.setTextColor(Color.WHITE);
        bar.setBackgroundColor(0xFF323232);
        int padding = (int) (14 * view.getResources().getDisplayMetrics().density);
        bar.setPadding(padding, padding, padding, padding);
        // The duration is ignored, so every bar stays until a(event) removes it, unlike the
        // material Snackbar, which hides itself after its short or long time.
        return new Snackbar((ViewGroup) view.getRootView().findViewById(android.R.id.content), bar);
    }

    /** Shows the bar (once). */
    public void g() {
        if (bar.getParent() == null) {
            root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    /** Dismisses the bar; event tells why (3: by the app). */
    public void a(int event) {
        root.removeView(bar);
    }
}
