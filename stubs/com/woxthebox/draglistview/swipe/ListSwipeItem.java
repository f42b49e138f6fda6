// Stand-in for the drag list's swipeable row ListSwipeItem (members under shrunk names). The swiped view
// is the last child (the others lie behind it); the touches come through app.swipe.SwipeTouchListener.
package com.woxthebox.draglistview.swipe;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.swipe.SwipeEndListener;
import app.swipe.SwipeResetListener;
import app.swipe.SwipeTouchListener;

public class ListSwipeItem extends RelativeLayout {

    /** SwipeDirection. */
    public enum a_2 {
        LEFT, RIGHT, LEFT_AND_RIGHT, NONE
    }

    /** SwipeState. */
    public enum c_2 {
        /**
         * Only IDLE exists in this stub; the library's SwipeState also has SWIPING and ANIMATING.
         */
        IDLE
    }

    private boolean swipeStarted;
    private float flingSpeed;
    private RecyclerView.x viewHolder;

    public ListSwipeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View swipeView() {
        // This stub takes the last child as the swiped view, while the library finds that view by
        // the swipeViewId attribute set in the layout.
        return getChildAt(getChildCount() - 1);
    }

    /** Rows swipe both ways (nothing here limits them). */
    public a_2 getSupportedSwipeDirection() {
        // This is a fixed value in this stub; the library returns the direction set by the layout
        // attribute or by setSupportedSwipeDirection.
        return a_2.LEFT_AND_RIGHT;
    }

    /** LEFT or RIGHT once the row has been swiped all the way out to that side, else NONE. */
    public a_2 getSwipedDirection() {
        float translation = swipeView().getTranslationX();
        if (translation == 0 || Math.abs(translation) < getWidth()) {
            return a_2.NONE;
        }
        return translation < 0 ? a_2.LEFT : a_2.RIGHT;
    }

    public void setFlingSpeed(float speed) {
        this.flingSpeed = speed;
    }

    /** Whether a swipe has started since the last reset. */
    public boolean b() {
        return swipeStarted;
    }

    /** A swipe starts (no listener hears of its moves here, so none is kept). */
    public void a(SwipeTouchListener.SwipeCallback listener) {
        this.swipeStarted = true;
    }

    /** Moves the swiped view by dx. */
    public void a(float dx, RecyclerView.x holder) {
        viewHolder = holder;
        swipeView().setTranslationX(swipeView().getTranslationX() + dx);
    }

    /**
     * The finger is up: the row settles out to the side it was swiped or flung to (past half its
     * width, or a fling that way), else back in place; then the listener runs. Nothing runs when
     * no swipe has started.
     */
    public void a(Animator.AnimatorListener endListener) {
        if (!swipeStarted) {
            return;
        }
        float translation = swipeView().getTranslationX();
        float minFling = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity() * 4;
        float target = 0;
        if (translation != 0 && (Math.abs(translation) > getWidth() / 2f
                || Math.abs(flingSpeed) > minFling && Math.signum(flingSpeed) == Math.signum(translation))) {
            target = Math.signum(translation) * getWidth();
        }
        flingSpeed = 0;
        ObjectAnimator animator = ObjectAnimator.ofFloat(swipeView(), View.TRANSLATION_X, translation, target);
        animator.setDuration(250);
        animator.addListener(new SwipeEndListener(this));
        animator.addListener(endListener);
        animator.start();
    }

    /** Puts the row back in place, animated or at once, and ends the swipe. */
    public void a(boolean animate) {
        swipeStarted = false;
        float translation = swipeView().getTranslationX();
        if (animate && translation != 0) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(swipeView(), View.TRANSLATION_X, translation, 0);
            animator.setDuration(250);
            animator.addListener(new SwipeResetListener(this));
            animator.start();
        } else {
            swipeView().setTranslationX(0);
        }
    }

    /** Sets the swipe state (nothing here reads it). */
    public static void a(ListSwipeItem item, c_2 state) {
    }

    /** The swiped view's offset. */
    public static float a(ListSwipeItem item) {
        return item.swipeView().getTranslationX();
    }

    /** The holder of the swiped row. */
    public static RecyclerView.x b(ListSwipeItem item) {
        return item.viewHolder;
    }

    /** Sets the swipe listener (none is kept). */
    public static void a(ListSwipeItem item, SwipeTouchListener.SwipeCallback listener) {
    }
}
