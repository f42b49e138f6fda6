package app.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.woxthebox.draglistview.swipe.ListSwipeItem;

/**
 * This animation listener sets a {@link ListSwipeItem} back to idle and clears its swipe
 * callback when the animation ends.
 */
public class SwipeResetListener extends AnimatorListenerAdapter {

    public final ListSwipeItem swipeItem;

    /**
     * Creates a new animation listener for reset swiped items.
     *
     * @param swipeItem the swipe item to reset
     */
    public SwipeResetListener(ListSwipeItem swipeItem) {
        this.swipeItem = swipeItem;
    }

    /**
     * Runs only when the animation ends, so the item keeps its swiped state and callback while it
     * animates.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        ListSwipeItem.a(swipeItem, ListSwipeItem.c_2.IDLE);
        ListSwipeItem.a(swipeItem, (SwipeTouchListener.SwipeCallback) null);
    }
}
