/*
 * Binds a list of StoreItem objects to store rows, reusing a recycled row when one is passed and
 * setting every view again on each call, so nothing from the row's previous item is left behind.
 * Each call gives both buttons fresh click listeners that carry this adapter and the item, and the
 * ad listener also gets the position. The items and the listener reach those click listeners
 * through the public fields and getListener.
 */
package app.rewardads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import app.camera.AppFlags;
import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Store rows: icon, title, description, a Buy button with the price when known, and a button that
 * unlocks the feature for some hours by watching an ad.
 */
public class StoreAdapter extends BaseAdapter {
    public final ArrayList<StoreItem> items;
    public final ItemSelectionListener listener;

    /**
     * Stores the caller's list without copying it, so getCount, getItem and getView read whatever
     * the list holds at each call.
     */
    public StoreAdapter(ArrayList<StoreItem> items, ItemSelectionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public static ItemSelectionListener getListener(StoreAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names the same item only while the list order
        // stays unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        View row = convertView;
        if (row == null) {
            // Inflated with attachToRoot false because the list attaches the returned row itself.
            row = LayoutInflater.from(context).inflate(LayoutIds.store_item, parent, false);
        }
        StoreItem item = items.get(position);

        ((ImageView) row.findViewById(ViewIds.featureImage)).setImageResource(item.iconRes);
        String title = item.title;
        // An empty or null title falls back to the string resource, and when titleRes is 0 to the
        // raw id.
        if (title == null || title.length() == 0) {
            title = item.titleRes != 0 ? context.getString(item.titleRes) : item.id;
        }
        ((TextView) row.findViewById(ViewIds.featureName)).setText(title);
        ((TextView) row.findViewById(ViewIds.featureDescription))
                .setText(item.description != null ? item.description : "");

        Button buy = (Button) row.findViewById(ViewIds.buyFeature);
        if (item.owned) {
            buy.setText("Owned");
        } else if (item.currency != null) {
            // For priceAmount 1.99 and currency EUR this reads Buy 1.99 EUR, with the decimal mark
            // of the device locale.
            buy.setText(String.format(Locale.getDefault(), "Buy %.2f %s", item.priceAmount,
                    item.currency));
        } else {
            buy.setText("Buy");
        }
        // An owned item still gets a click listener below, but the disabled button takes no
        // clicks.
        buy.setEnabled(!item.owned);
        buy.setOnClickListener(new BuyFeatureClickListener(this, item));

        // Like the purchase dialog: an ad unlocks only items with hours, while rewarded ads are on.
        View ad = row.findViewById(ViewIds.adForFeature);
        // Hidden when the item has no unlock hours, when AppFlags.soundEnabled is false, or while
        // the item is active, that is owned or still inside a rewarded period.
        ad.setVisibility(item.unlockHours != 0 && AppFlags.soundEnabled && !item.isActive()
                ? View.VISIBLE : View.GONE);
        ad.setOnClickListener(new AdForFeatureClickListener(this, item, position));
        return row;
    }
}
