/*
 * Click handler for a store row's ad option. It passes the item and position captured at
 * construction to the adapter's listener through onItemAdSelected, then notifies the adapter so
 * its rows rebind.
 */
package app.rewardads;

import android.view.View;

import c.d.b.b.h.a.ej;

public class AdForFeatureClickListener
        implements View.OnClickListener {
    public final StoreAdapter adapter;
    public final StoreItem item;
    public final int position;

    public AdForFeatureClickListener(StoreAdapter adapter, StoreItem item,
                                     int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override public void onClick(View view) {
        ej.b("LastClick",
                "adForFeature");
        StoreAdapter.getListener(adapter)
                .onItemAdSelected(item, position);
        adapter.notifyDataSetChanged();
    }
}
