// Stand-in for the list library's RecyclerView (members under shrunk names: x ViewHolder, n scroll
// listener, m item touch listener, a(..) add decoration / child under a point, h(..) holder of a view).
// It makes and binds one view per adapter item, lays them out in a line and scrolls them by touch.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    private Adapter adapter;
    private LinearLayoutManager layoutManager;
    private final List<x> holders = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<m> touchListeners = new ArrayList<>();
    private final List<n> scrollListeners = new ArrayList<>();
    private m activeTouchListener;
    private int scrollState = SCROLL_STATE_IDLE;
    private final int touchSlop;
    private float downPos;
    private float lastPos;
    private int contentLength;
    private int pendingScrollPosition = -1;
    private final Rect offsets = new Rect();

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        requestLayout();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.a_5.view = null;
        }
        this.adapter = adapter;
        removeAllViews();
        holders.clear();
        // A null adapter throws NullPointerException here; the library's setAdapter accepts null
        // and empties the list.
        adapter.a_5.view = this;
        dataChanged();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /** Adds an item decoration. */
    public void a(ItemDecoration decoration) {
        decorations.add(decoration);
        setWillNotDraw(false);
        requestLayout();
    }

    public void addOnItemTouchListener(m listener) {
        touchListeners.add(listener);
    }

    public void addOnScrollListener(n listener) {
        scrollListeners.add(listener);
    }

    public int getScrollState() {
        return scrollState;
    }

    /** The item view under the point (in this view's coordinates), or null. */
    public View a(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float left = child.getLeft() + child.getTranslationX() - getScrollX();
            float top = child.getTop() + child.getTranslationY() - getScrollY();
            if (x >= left && x <= left + child.getWidth() && y >= top && y <= top + child.getHeight()) {
                return child;
            }
        }
        return null;
    }

    /** The holder of an item view. */
    public x h(View view) {
        for (x holder : holders) {
            if (holder.b_4 == view) {
                return holder;
            }
        }
        return null;
    }

    /** Scrolls so that the item at the position starts the list. */
    public void scrollToPosition(int position) {
        // Here the item is always aligned to the start; the library's LinearLayoutManager scrolls
        // the least amount that makes the item visible.
        pendingScrollPosition = position;
        requestLayout();
    }

    // Adapter changes: views are made or removed to match the items, then all are bound again.

    void dataChanged() {
        int count = adapter.a();
        while (holders.size() > count) {
            removeView(holders.remove(holders.size() - 1).b_4);
        }
        while (holders.size() < count) {
            // Every item gets a view at once, always with view type 0. The library makes views
            // only for rows on screen and asks getItemViewType for each.
            x holder = adapter.b(this, 0);
            holders.add(holder);
            addView(holder.b_4);
        }
        for (int i = 0; i < holders.size(); i++) {
            // All rows are bound right away on each notice; the library rebinds them on its next
            // layout pass.
            adapter.b(holders.get(i), i);
        }
        requestLayout();
        invalidate();
    }

    void itemsRemoved(int position, int count) {
        for (int i = 0; i < count; i++) {
            removeView(holders.remove(position).b_4);
        }
        dataChanged();
    }

    // Layout: the children in one line, with the decorations' offsets between them.

    private boolean vertical() {
        return layoutManager == null || layoutManager.orientation == LinearLayoutManager.VERTICAL;
    }

    private void itemOffsets(View child) {
        offsets.setEmpty();
        Rect rect = new Rect();
        for (ItemDecoration decoration : decorations) {
            rect.setEmpty();
            decoration.getItemOffsets(rect, child, this);
            offsets.left += rect.left;
            offsets.top += rect.top;
            offsets.right += rect.right;
            offsets.bottom += rect.bottom;
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean vertical = vertical();
        int padW = getPaddingLeft() + getPaddingRight();
        int padH = getPaddingTop() + getPaddingBottom();
        int length = 0;
        int breadth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            itemOffsets(child);
            int extraW = lp.leftMargin + lp.rightMargin + offsets.left + offsets.right;
            int extraH = lp.topMargin + lp.bottomMargin + offsets.top + offsets.bottom;
            int childW = vertical ? getChildMeasureSpec(widthSpec, padW + extraW, lp.width)
                    : getChildMeasureSpec(MeasureSpec.UNSPECIFIED, 0, lp.width);
            int childH = vertical ? getChildMeasureSpec(MeasureSpec.UNSPECIFIED, 0, lp.height)
                    : getChildMeasureSpec(heightSpec, padH + extraH, lp.height);
            child.measure(childW, childH);
            if (vertical) {
                length += child.getMeasuredHeight() + extraH;
                breadth = Math.max(breadth, child.getMeasuredWidth() + extraW);
            } else {
                length += child.getMeasuredWidth() + extraW;
                breadth = Math.max(breadth, child.getMeasuredHeight() + extraH);
            }
        }
        contentLength = length + (vertical ? padH : padW);
        setMeasuredDimension(resolveSize(vertical ? breadth + padW : contentLength, widthSpec),
                resolveSize(vertical ? contentLength : breadth + padH, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vertical = vertical();
        int pos = vertical ? getPaddingTop() : getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            itemOffsets(child);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (vertical) {
                int left = getPaddingLeft() + lp.leftMargin + offsets.left;
                int top = pos + lp.topMargin + offsets.top;
                child.layout(left, top, left + w, top + h);
                pos = top + h + lp.bottomMargin + offsets.bottom;
            } else {
                int left = pos + lp.leftMargin + offsets.left;
                int top = getPaddingTop() + lp.topMargin + offsets.top;
                child.layout(left, top, left + w, top + h);
                pos = left + w + lp.rightMargin + offsets.right;
            }
        }
        if (pendingScrollPosition >= 0 && pendingScrollPosition < getChildCount()) {
            View child = getChildAt(pendingScrollPosition);
            scrollToClamped(vertical ? child.getTop() - getPaddingTop() : child.getLeft() - getPaddingLeft());
        } else {
            scrollToClamped(vertical ? getScrollY() : getScrollX());
        }
        pendingScrollPosition = -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ItemDecoration decoration : decorations) {
            decoration.onDraw(canvas, this);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // Scrolling: the view's own scroll offset along the orientation, kept within the content.

    private int maxScroll() {
        int extent = vertical() ? getHeight() : getWidth();
        return Math.max(0, contentLength - extent);
    }

    private void scrollToClamped(int offset) {
        int clamped = Math.max(0, Math.min(offset, maxScroll()));
        if (vertical()) {
            // The offset is held in View's own scroll position here. The library's RecyclerView
            // ignores scrollTo and moves its children instead, so getScrollX and getScrollY stay 0
            // there.
            scrollTo(0, clamped);
        } else {
            scrollTo(clamped, 0);
        }
    }

    private void setScrollState(int state) {
        if (state == scrollState) {
            return;
        }
        scrollState = state;
        for (n listener : scrollListeners) {
            listener.a(this, state);
        }
    }

    /** Hands the touch to the first item touch listener that takes the gesture. */
    private boolean offerToListeners(MotionEvent e) {
        for (m listener : touchListeners) {
            if (listener.b(this, e)) {
                activeTouchListener = listener;
                return true;
            }
        }
        return false;
    }

    /** Follows the finger along the list: dragging starts past the touch slop; true on a move while dragging. */
    private boolean track(MotionEvent e, boolean scroll) {
        float pos = vertical() ? e.getY() : e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downPos = lastPos = pos;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (scrollState != SCROLL_STATE_DRAGGING && Math.abs(pos - downPos) > touchSlop && maxScroll() > 0) {
                    setScrollState(SCROLL_STATE_DRAGGING);
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (scroll && scrollState == SCROLL_STATE_DRAGGING) {
                    // Scroll listeners hear only of state changes; the library also calls
                    // onScrolled with each dx and dy.
                    scrollToClamped((vertical() ? getScrollY() : getScrollX()) + (int) (lastPos - pos));
                }
                lastPos = pos;
                return scrollState == SCROLL_STATE_DRAGGING;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release goes straight to idle with no fling; the library can fling and reports
                // SCROLL_STATE_SETTLING while it does.
                setScrollState(SCROLL_STATE_IDLE);
                break;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            activeTouchListener = null;
        }
        return offerToListeners(e) || track(e, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (activeTouchListener != null) {
            activeTouchListener.a(this, e);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                activeTouchListener = null;
            }
            return true;
        }
        // Touches that no child took reach the item touch listeners here (the down was offered in onInterceptTouchEvent).
        if (action == MotionEvent.ACTION_DOWN || !offerToListeners(e)) {
            track(e, true);
        }
        return true;
    }

    /** Makes and binds item views (members under shrunk names: b(parent, type) makes, b(holder, position) binds, a() counts). */
    public abstract static class Adapter<VH extends x> {
        /** The adapter's change notices: b() all changed, c(pos, n) inserted, d(pos, n) removed. */
        public final AdapterDataObservable a_5 = new AdapterDataObservable();

        public abstract VH b(ViewGroup parent, int viewType);

        public abstract void b(VH holder, int position);

        public abstract int a();
    }

    public static class AdapterDataObservable {
        /** The list showing the adapter, or null. */
        RecyclerView view;

        public void b() {
            if (view != null) {
                view.dataChanged();
            }
        }

        /** Items were inserted: as b(), the rows are all bound again (new ones at the end). */
        public void c(int position, int count) {
            b();
        }

        public void d(int position, int count) {
            if (view != null) {
                view.itemsRemoved(position, count);
            }
        }
    }

    /** ViewHolder: b_4 is the item view. */
    public abstract static class x {
        public final View b_4;

        public x(View itemView) {
            this.b_4 = itemView;
        }

        /** Sets whether the holder may be recycled (the views here are all kept, so nothing changes). */
        public final void a(boolean recyclable) {
        }
    }

    /** Adds space around items and draws on the list. */
    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        }

        public void onDraw(Canvas canvas, RecyclerView parent) {
        }
    }

    /** OnScrollListener: a(list, state) when the scroll state changes. */
    public abstract static class n {
        public void a(RecyclerView recyclerView, int newState) {
        }
    }

    /** OnItemTouchListener: b intercepts, a(list, e) handles the touches it took; nothing here calls a(boolean). */
    public interface m {
        boolean b(RecyclerView recyclerView, MotionEvent e);

        void a(RecyclerView recyclerView, MotionEvent e);

        void a(boolean disallowIntercept);
    }
}
