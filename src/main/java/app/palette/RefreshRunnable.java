/*
 * Turns off the refreshing state of the palette editor's refresh layout, reached through the swipe
 * refresh listener's owner.
 */
package app.palette;

public class RefreshRunnable implements Runnable
{
    public final SwipeRefreshListener owner;

    public RefreshRunnable(final SwipeRefreshListener swipeRefreshListener)
    {
        this.owner = swipeRefreshListener;
    }

    @Override
    public void run()
    {
        owner.owner.refreshLayout.setRefreshing(false);
    }
}
