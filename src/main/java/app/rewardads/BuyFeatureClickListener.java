/*
 * Click handler for a store row's buy option. It passes the captured item to the adapter's
 * listener through onItemSelected, then notifies the adapter so its rows rebind; unlike the ad
 * option, it carries no position.
 */
package app.rewardads;

import android.view.View;

import c.d.b.b.h.a.ej;

public class BuyFeatureClickListener implements View.OnClickListener {
    public final StoreAdapter adapter;
    public final StoreItem item;

    public BuyFeatureClickListener(StoreAdapter adapter, StoreItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override public void onClick(View view) {
        ej.b("LastClick",
                "buyFeature");
        StoreAdapter.getListener(adapter).onItemSelected(item);
        adapter.notifyDataSetChanged();
    }
}
