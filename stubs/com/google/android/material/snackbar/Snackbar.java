// Stand-in for the material Snackbar (members under shrunk names): a message bar at the bottom of the view's root.
package com.google.android.material.snackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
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

    /** Makes a bar with the text for the root of the view (the content frame, else the top view group). */
    public static Snackbar a(View view, CharSequence text, int duration) {
        ViewGroup root = null;
        View current = view;
        while (current != null) {
            if (current instanceof ViewGroup) {
                root = (ViewGroup) current;
                if (current.getId() == android.R.id.content) {
                    break;
                }
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        TextView bar = new TextView(view.getContext());
        bar.setText(text);
        bar.setTextColor(Color.WHITE);
        bar.setBackgroundColor(0xFF323232);
        int padding = (int) (14 * view.getResources().getDisplayMetrics().density);
        bar.setPadding(padding, padding, padding, padding);
        return new Snackbar(root, bar);
    }

    /** Shows the bar (once). */
    public void g() {
        if (root == null || bar.getParent() != null) {
            return;
        }
        if (root instanceof FrameLayout) {
            root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        } else {
            root.addView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** Dismisses the bar; event tells why (3: by the app). */
    public void a(int event) {
        if (bar.getParent() != null) {
            ((ViewGroup) bar.getParent()).removeView(bar);
        }
    }
}
