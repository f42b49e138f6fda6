/*
 * Animation-end listener that passes the item and ListSwipeItem.c_2.IDLE to ListSwipeItem.a. It
 * calls swipeItem.a(false) only when ListSwipeItem.a(swipeItem) returns 0. It calls a(true) on the
 * object from ListSwipeItem.b only when that object is non-null, so items without one do not
 * throw.
 */
package app.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.woxthebox.draglistview.swipe.ListSwipeItem;

/**
 * This animation listener sets a {@link ListSwipeItem} back to idle when the animation ends.
 */
public class SwipeEndListener extends AnimatorListenerAdapter {

    public final ListSwipeItem swipeItem;

    public SwipeEndListener(ListSwipeItem swipeItem) {
        this.swipeItem = swipeItem;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ListSwipeItem.a(swipeItem, ListSwipeItem.c_2.IDLE);
        if (ListSwipeItem.a(swipeItem) == 0.f) {
            swipeItem.a(false);
        }

        if (ListSwipeItem.b(swipeItem) != null) {
            ListSwipeItem.b(swipeItem).a(true);
        }
    }
}
