package com.draralix.CameraApp.GradientEditor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import b.h.h.t;
import b.u.a.m;

/**
 * Swipe layout whose scroll-up check follows a separately set view rather than its own child.
 */
public class MySwipeRefreshLayout extends m {
    public View scrollingView;

    public MySwipeRefreshLayout(Context context) {
        super(context, null);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Only treats the child as scrollable up when a scrolling view has been set
    @Override
    public boolean a() {
        View view = this.scrollingView;
        return view != null && t.a(view, -1);
    }

    /**
     * Until this is called, a() always returns false.
     */
    public void setScrollingView(View view) {
        this.scrollingView = view;
    }
}
