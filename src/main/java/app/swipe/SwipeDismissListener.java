package app.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.Toast;

import b.h.g.b_2;

import c.h.a.e_2;

import app.palette.GradientStopAdapter;
import app.palette.SwipeListenerAdapter;

import com.woxthebox.draglistview.swipe.ListSwipeItem;

import java.util.List;

/**
 * This animation listener handles the state of a {@link ListSwipeItem} after the touched item
 * has been released.
 */
public class SwipeDismissListener extends AnimatorListenerAdapter {

    /**
     * Owner that created this listener; its callback and its resetOtherItems both feed the
     * end-of-release handling.
     */
    public final SwipeTouchListener touchListener;
    public final ListSwipeItem swipeItem;

    /**
     * Creates a new animation listener for a released item.
     *
     * @param touchListener the parent touch listener
     * @param swipeItem the released swipe item
     */
    public SwipeDismissListener(SwipeTouchListener touchListener, ListSwipeItem swipeItem) {
        this.touchListener = touchListener;
        this.swipeItem = swipeItem;
    }

    /**
     * Runs only after the release animation has finished, so the list is changed once the item has
     * settled.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // Reset all the other swiped items
        if (swipeItem.b()) {
            touchListener.resetOtherItems(swipeItem);
        }

        // With no callback the only effect is the reset of other items above.
        SwipeTouchListener.SwipeCallback callback = touchListener.callback;
        if (callback != null) {
            ListSwipeItem.a_2 swipeDirection = swipeItem.getSwipedDirection();
            SwipeListenerAdapter listener = (SwipeListenerAdapter) callback;
            // The refresh layout stays disabled whether the removal is refused or done.
            listener.owner.refreshLayout.setEnabled(false);

            // At least two colors have to stay in the list
            if (listener.owner.dragListView.getAdapter().f.size() == 2) {
                Toast.makeText(listener.owner.j(), "Need 2 or more colors", Toast.LENGTH_SHORT).show();
                listener.owner.dragListView.a((View) null);
            } else if (swipeDirection == ListSwipeItem.a_2.LEFT || swipeDirection == ListSwipeItem.a_2.RIGHT) {
                // The tag is matched by identity (==), so an equal but distinct object is not
                // found.
                b_2 tag = (b_2) swipeItem.getTag();
                e_2 adapter = listener.owner.dragListView.getAdapter();
                int count = adapter.a();
                // Stays -1 when the tag is not in the list; the bounds check below then skips
                // removal, but the adapter is still marked modified.
                int index = -1;
                for (int i = 0; i < count; i++) {
                    if (adapter.f.get(i) == tag) {
                        index = i;
                        break;
                    }
                }

                e_2 listAdapter = listener.owner.dragListView.getAdapter();
                List items = listAdapter.f;
                if (items != null && items.size() > index && index >= 0) {
                    listAdapter.f.remove(index);
                    listAdapter.a_5.d(index, 1);
                }
                ((GradientStopAdapter) listener.owner.dragListView.getAdapter()).modified = true;
                listener.owner.dragListView.getAdapter().a_5.b();
            }
        }
    }
}
