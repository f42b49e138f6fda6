/*
 * Links one row to its adapter: a tap passes the holder's current option to
 * HorizontalItemsAdapter.onItemClicked, which decides whether to select it.
 */
package app.camera.preferences;

import android.view.View;

// A tap on one option of a Horizontal_items list.
public class HorizontalItemClickListener implements View.OnClickListener {
    public final HorizontalItemsAdapter adapter;
    public final HorizontalItemsAdapter.ItemViewHolder holder;

    public HorizontalItemClickListener(HorizontalItemsAdapter adapter, HorizontalItemsAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // option is read at tap time rather than captured at construction, so rebinding the holder
        // to another option needs no new listener.
        adapter.onItemClicked(holder.option);
    }
}
