/*
 * Turns horizontal drags on RecyclerView rows into swipes. handleTouch feeds every event to a
 * GestureDetector backed by SwipeGestureListener. On ACTION_DOWN it keeps the view that rv.a
 * returns for the touch point, if that view is a ListSwipeItem with a supported direction. On up
 * or cancel it hands that item a SwipeDismissListener, or resets every row. The constructor sets
 * neither recyclerView nor touchSlop, so both must be assigned before touch events arrive.
 */
package app.swipe;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.palette.SwipeListenerAdapter;

import com.woxthebox.draglistview.swipe.ListSwipeItem;

public class SwipeTouchListener extends RecyclerView.n implements RecyclerView.m {

    /**
     * Callback handed to the swiped {@link ListSwipeItem}.
     */
    public interface SwipeCallback {
    }

    /**
     * Convenience implementation to create listeners stubs.
     */
    public static abstract class SwipeCallbackAdapter implements SwipeCallback {

        public void onSwipe(ListSwipeItem item, float dist) {}
    }

    /**
     * Touch listener used to animate and reset the swiped item.
     */
    private class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Cleared by onDown at the start of every gesture and set once onScroll crosses the
         * threshold; b returns it after each event.
         */
        public boolean swiping;

        @Override
        public boolean onDown(MotionEvent event) {
            swiping = false;
            return true;
        }

        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
            // A fling counts only with both events present, an active item, an idle RecyclerView
            // and a swipe direction other than NONE.
            boolean swipeHandled = event1 != null && event2 != null
                    && activeItem != null
                    && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                    && activeItem.getSupportedSwipeDirection() != ListSwipeItem.a_2.NONE;

            if (!swipeHandled)
                return false;

            activeItem.setFlingSpeed(velocityX);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {

            if (event1 == null || event2 == null)
                return false;

            if (activeItem == null || recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE)
                return false;

            // With touchSlop 8, diffX must exceed 16 and half of diffX must exceed diffY, so a
            // move of 20 by 9 starts a swipe but 20 by 11 does not.
            float diffX = Math.abs(event2.getX() - event1.getX());
            float diffY = Math.abs(event2.getY() - event1.getY());

            // Start swiping once the horizontal movement clearly dominates
            if (!swiping && diffX > touchSlop * 2 && diffX *.5f > diffY) {
                swiping = true;
                // Asks the RecyclerView's parents to stop intercepting so that later moves reach
                // this gesture; handleTouch releases this on up or cancel.
                recyclerView.requestDisallowInterceptTouchEvent(true);

                activeItem.a(callback);

                // callback must be a SwipeListenerAdapter here, or the cast throws
                // ClassCastException.
                if (callback != null) {
                    ((SwipeListenerAdapter) callback).owner.refreshLayout.setEnabled(false);
                }
            }

            if (swiping) {
                // GestureDetector reports distanceX as previous minus current x, so the negation
                // moves the item in the direction of the finger.
                activeItem.a(-distanceX, recyclerView.h(activeItem));
            }

            return swiping;
        }
    }

    public SwipeCallback callback;
    public SwipeGestureListener gestureListener;
    public GestureDetector gestureDetector;
    public int touchSlop;
    public ListSwipeItem activeItem;
    public RecyclerView recyclerView;

    /**
     * Creates a new touch listener for the swipe items of a {@link RecyclerView}.
     *
     * @param context the context of the parent
     * @param callback a callback to be notified about the swiping state
     */
    public SwipeTouchListener(Context context, SwipeCallback callback) {
        this.callback = callback;
        gestureListener = new SwipeGestureListener();
        gestureDetector = new GestureDetector(context, gestureListener);
    }

    @Override
    public void a(boolean disallowIntercept) {
        // No-op
    }

    @Override
    public void a(RecyclerView rv, MotionEvent event) {
        handleTouch(rv, event);
    }

    @Override
    public boolean b(RecyclerView rv, MotionEvent event) {
        this.handleTouch(rv, event);
        return gestureListener.swiping;
    }

    public final void handleTouch(RecyclerView rv, MotionEvent event) {
        // The detector runs before the switch so that, on ACTION_UP, onFling still sees activeItem
        // before it is cleared.
        gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Views that do not qualify leave activeItem unchanged, which is null after the
                // previous up or cancel.
                View view = rv.a(event.getX(), event.getY());
                if (view instanceof ListSwipeItem) {
                    ListSwipeItem item = (ListSwipeItem) view;
                    if (item.getSupportedSwipeDirection() != ListSwipeItem.a_2.NONE) {
                        activeItem = item;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (activeItem != null) {
                    // Animate the item to its end state
                    activeItem.a(new SwipeDismissListener(this, activeItem));
                } else {
                    // Reset all the swiped items
                    resetOtherItems(null);
                }

                activeItem = null;
                recyclerView.requestDisallowInterceptTouchEvent(false);
                break;
        }
    }

    /**
     * Resets every row on each call, whatever the value of newState.
     */
    @Override
    public void a(RecyclerView rv, int newState) {
        resetOtherItems(null);
    }

    /**
     * Calls a(true) on each child of recyclerView that is a ListSwipeItem other than currentItem;
     * passing null includes every one.
     */
    public void resetOtherItems(View currentItem) {
        for (int i = 0, l = recyclerView.getChildCount(); i < l; ++i) {
            View view = recyclerView.getChildAt(i);
            if (view instanceof ListSwipeItem && view != currentItem) {
                ((ListSwipeItem) view).a(true);
            }
        }
    }
}
