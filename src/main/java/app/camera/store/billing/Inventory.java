package app.camera.store.billing;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.util.PurchaseInfo;

/**
 * Purchases of one type by sku, kept in SharedPreferences so that every billing client of the app
 * sees the same ones.
 */
public class Inventory {

    public final Map<String, PurchaseInfo> entries = new ConcurrentHashMap<>();
    public final SharedPreferences prefs;
    public final String name;
    public long loadedVersion = -1;

    public Inventory(Context context, String name) {
        this.prefs = context.getSharedPreferences(context.getPackageName() + "_billing",
                Context.MODE_PRIVATE);
        this.name = name;
        ensureLoaded();
    }

    /** Reloads the entries when another client saved them since the last load. */
    public synchronized void ensureLoaded() {
        long version = prefs.getLong(name + ".version", 0);
        if (version == loadedVersion) return;
        entries.clear();
        try {
            JSONObject all = new JSONObject(prefs.getString(name, "{}"));
            for (Iterator<String> skus = all.keys(); skus.hasNext(); ) {
                String sku = skus.next();
                JSONObject entry = all.getJSONObject(sku);
                entries.put(sku, new PurchaseInfo(entry.getString("data"),
                        entry.optString("signature")));
            }
        } catch (Exception ignored) {
            // an unreadable store counts as empty
        }
        loadedVersion = version;
    }

    /** Replaces every entry and saves them. */
    public synchronized void replaceAll(Map<String, PurchaseInfo> owned) {
        entries.clear();
        entries.putAll(owned);
        save();
    }

    public synchronized void put(String sku, PurchaseInfo info) {
        ensureLoaded();
        entries.put(sku, info);
        save();
    }

    public synchronized void remove(String sku) {
        ensureLoaded();
        entries.remove(sku);
        save();
    }

    private void save() {
        JSONObject all = new JSONObject();
        try {
            for (Map.Entry<String, PurchaseInfo> entry : entries.entrySet()) {
                JSONObject item = new JSONObject();
                item.put("data", entry.getValue().responseData);
                item.put("signature", entry.getValue().signature);
                all.put(entry.getKey(), item);
            }
        } catch (Exception ignored) {
        }
        loadedVersion = prefs.getLong(name + ".version", 0) + 1;
        prefs.edit().putString(name, all.toString())
                .putLong(name + ".version", loadedVersion).commit();
    }
}
