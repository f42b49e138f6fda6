// Stand-in for the drag list's DragListView (members under shrunk names: a(adapter, fixedSize) sets the
// adapter, a(view) resets swiped rows, c_2 the drag listener base). A RecyclerView whose rows are
// reordered by dragging their handle, and swiped through app.swipe.SwipeTouchListener.
package com.woxthebox.draglistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.swipe.SwipeTouchListener;

import c.h.a.d_2;
import c.h.a.e_2;

import java.util.List;

public class DragListView extends FrameLayout {

    /** Base of drag listeners (DragListListenerAdapter). */
    public static class c_2 {
    }

    private final RecyclerView recyclerView;
    private e_2 adapter;
    private SwipeTouchListener swipeListener;
    private d_2 dragItem;
    private boolean dragging;
    private int dragPosition;
    private float touchY;
    private float offsetY;

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public e_2 getAdapter() {
        return adapter;
    }

    /** Sets the adapter; its rows start a drag through this list. */
    public void a(e_2 adapter, boolean hasFixedItemSize) {
        // hasFixedItemSize is ignored in this stub, while the library's setAdapter hands it on to
        // the RecyclerView's setHasFixedSize.
        this.adapter = adapter;
        adapter.c_4 = new DragStarter(this);
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /** The drag listener base has no callbacks here, so nothing is kept. */
    public void setDragListListener(c_2 listener) {
    }

    /** Rows swipe through a SwipeTouchListener that tells this callback. */
    public void setSwipeListener(SwipeTouchListener.SwipeCallback callback) {
        swipeListener = new SwipeTouchListener(getContext(), callback);
        swipeListener.recyclerView = recyclerView;
        swipeListener.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        recyclerView.addOnItemTouchListener(swipeListener);
        recyclerView.addOnScrollListener(swipeListener);
    }

    /** The drag view follows the finger up and down only (the one caller passes false). */
    public void setCanDragHorizontally(boolean canDragHorizontally) {
    }

    public void setCustomDragItem(d_2 dragItem) {
        this.dragItem = dragItem;
    }

    /** Puts back every swiped row but the given one (null: all). */
    public void a(View exceptView) {
        swipeListener.resetOtherItems(exceptView);
    }

    boolean startDrag(View itemView, long itemId) {
        dragging = true;
        dragPosition = recyclerView.indexOfChild(itemView);
        float left = recyclerView.getLeft() + itemView.getLeft() - recyclerView.getScrollX();
        float top = recyclerView.getTop() + itemView.getTop() - recyclerView.getScrollY();
        offsetY = touchY - top;
        View view = dragItem.view;
        dragItem.a(itemView, view);
        if (view.getParent() == null) {
            addView(view, new LayoutParams(itemView.getWidth(), itemView.getHeight()));
        } else {
            view.getLayoutParams().width = itemView.getWidth();
            view.getLayoutParams().height = itemView.getHeight();
            view.requestLayout();
        }
        view.setTranslationX(left);
        view.setTranslationY(top);
        view.setVisibility(VISIBLE);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        adapter.d = itemId;
        adapter.a_5.b();
        return true;
    }

    private void dragTo(float x, float y) {
        dragItem.view.setTranslationY(y - offsetY);
        View over = recyclerView.a(x - recyclerView.getLeft(), y - recyclerView.getTop());
        int target = recyclerView.indexOfChild(over);
        if (target >= 0 && target != dragPosition) {
            List items = adapter.f;
            items.add(target, items.remove(dragPosition));
            dragPosition = target;
            adapter.a_5.b();
        }
    }

    private void endDrag() {
        dragging = false;
        dragItem.view.setVisibility(GONE);
        adapter.d = -1;
        adapter.a_5.b();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        touchY = e.getY();
        return handleDrag(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return handleDrag(e);
    }

    private boolean handleDrag(MotionEvent e) {
        if (!dragging) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                dragTo(e.getX(), e.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragTo(e.getX(), e.getY());
                endDrag();
                break;
        }
        return true;
    }

    private static class DragStarter implements e_2.DragStartCallback {
        private final DragListView list;

        DragStarter(DragListView list) {
            this.list = list;
        }

        @Override
        public boolean startDrag(View itemView, long itemId) {
            return list.startDrag(itemView, itemId);
        }
    }
}
