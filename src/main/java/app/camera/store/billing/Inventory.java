/*
 * Maps each sku to its PurchaseInfo in a ConcurrentHashMap, which allows access from several
 * threads but rejects null skus and values.
 */
package app.camera.store.billing;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.util.PurchaseInfo;

/**
 * Purchases of one type by sku, as the billing client last loaded them.
 */
public class Inventory {

    public final Map<String, PurchaseInfo> entries = new ConcurrentHashMap<>();

    /** The entries live in memory and are always loaded. */
    public void ensureLoaded() {
    }
}
