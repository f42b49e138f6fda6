/*
 * Holds one store feature's details and its unlock state. The constructor reads owned, rewarded
 * and unlockUntil from the store_items preferences, and save writes them back. Keys are the id
 * plus a suffix, so two items with the same id share one stored state.
 */
package app.rewardads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One feature of the store. Its state (owned, rewarded until when) is kept across starts.
 */
public class StoreItem {
    public final String id;
    public String sku;
    public String title;
    public String description;
    public int titleRes;
    public int iconRes;
    public int descriptionRes;
    public int unlockHours;
    public double priceAmount;
    public String currency;
    /** True once the store listed the item's details. */
    public boolean signedIn = false;
    public boolean owned = false;
    public boolean rewarded = false;
    public long unlockUntil = 0;

    public StoreItem(Context context, String id) {
        this.id = id;
        SharedPreferences prefs = getPrefs(context);
        // An item with id hdr reads hdr.owned, hdr.rewarded and hdr.unlockUntil; keys not yet
        // stored start the item unowned and locked.
        owned = prefs.getBoolean(id + ".owned", false);
        rewarded = prefs.getBoolean(id + ".rewarded", false);
        unlockUntil = prefs.getLong(id + ".unlockUntil", 0);
    }

    /** Owned, or unlocked by a rewarded ad until unlockUntil. */
    public boolean isActive() {
        // unlockUntil is wall-clock milliseconds, so with its default of 0 the rewarded flag alone
        // never makes the item active.
        return owned || (rewarded && System.currentTimeMillis() < unlockUntil);
    }

    public void save(Context context) {
        // Without a context nothing is written, and the change lives only in this object.
        if (context == null) return;
        // apply updates the in-memory values at once and writes the file in the background.
        getPrefs(context).edit().putBoolean(id + ".owned", owned)
                .putBoolean(id + ".rewarded", rewarded)
                .putLong(id + ".unlockUntil", unlockUntil).apply();
    }

    /** Keeps a bought item selected (owned) across starts. */
    public void select(Context context) {
        owned = true;
        save(context);
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("store_items", Context.MODE_PRIVATE);
    }
}
