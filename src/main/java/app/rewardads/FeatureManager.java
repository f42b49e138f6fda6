/*
 * Holds the process-wide list of StoreItem entries and answers whether a feature key is usable.
 * getInstance creates one shared instance on first use. addItem registers or updates items, and
 * loadPrices, called from StoreDataLoader's thread, fills ownership and product details from the
 * billing service. isUnlocked grants a key when the full version counts as purchased or the key's
 * own item is active, and isLocked is its negation.
 */
package app.rewardads;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

import app.camera.AppConfig;
import app.util.ApiClient;
import app.util.ProductDetails;

public class FeatureManager {

    public static FeatureManager instance;
    public ArrayList<StoreItem> items =
            new ArrayList<>();

    public static FeatureManager getInstance() {
        if (instance == null) {
            instance = new FeatureManager();
        }
        return instance;
    }

    /**
     * Order matters: when AppConfig.enabled is false, advancedOptionsKey is refused even to
     * full-version owners, because that check runs before the purchase check. A key with no item
     * is locked.
     */
    public boolean isUnlocked(String key) {
        if (!AppConfig.enabled && key.equalsIgnoreCase(
                AppConfig.advancedOptionsKey)) {
            return false;
        }
        if (isPurchased(AppConfig.fullVersionKey)) return true;
        return isItemAvailable(key);
    }

    /**
     * True whenever the full-version item is active, whatever key is asked. Otherwise the first
     * item whose id == key decides through its owned flag, and no match gives false.
     */
    public boolean isPurchased(String key) {
        if (isItemAvailable(AppConfig.fullVersionKey)) return true;

        for (Iterator<StoreItem> iterator = items.iterator();
             iterator.hasNext(); ) {
            StoreItem item = iterator.next();
            if (item.id == key) {
                return item.owned;
            }
        }
        return false;
    }

    public final boolean isItemAvailable(String key) {
        for (Iterator<StoreItem> iterator = items.iterator();
             iterator.hasNext(); ) {
            StoreItem item = iterator.next();
            if (item.id.equals(key)) {
                return item.isActive();
            }
        }
        return false;
    }

    /**
     * Updates an existing item with this id in place, or adds a new one, so repeated calls never
     * duplicate an id. A descriptionRes of 0 keeps the current description, which loadPrices may
     * then fill from product details.
     */
    public void addItem(Context context, String id, int titleRes,
                 int unlockHours,
                 int iconRes, int descriptionRes) {
        boolean existing = false;
        StoreItem item = null;
        for (Iterator<StoreItem> iterator = items.iterator();
             iterator.hasNext(); ) {
            StoreItem curItem = iterator.next();
            if (curItem.id.equals(id)) {
                existing = true;
                item = curItem;
            }
        }

        if (!existing) {
            item = new StoreItem(context, id);
        }
        item.titleRes = titleRes;
        item.unlockHours = unlockHours;
        item.iconRes = iconRes;
        if (descriptionRes != 0) {
            item.descriptionRes = descriptionRes;
            item.description = context.getString(descriptionRes);
        }

        if (!existing) items.add(item);
    }

    public boolean isLocked(String key) {
        return !isUnlocked(key);
    }

    /**
     * Queries one item at a time. Items that get details take their title, sku, price and
     * currency, take the description too when descriptionRes is 0, set signedIn and are saved.
     * Items without details keep their fields. This loop only ever sets owned to true.
     */
    public void loadPrices(Context context, ApiClient billingHelper) {
        for (Iterator<StoreItem> itemIterator = items.iterator();
             itemIterator.hasNext(); ) {
            StoreItem item = itemIterator.next();
            if (billingHelper.isPurchased(item.id)) {
                item.owned = true;
            }
            String itemId = item.id;

            ArrayList<String> products = new ArrayList<>();
            products.add(itemId);
            ArrayList<ProductDetails> detailsList =
                    queryProductDetails(billingHelper, products);

            ProductDetails hpinfo = null;
            if (detailsList != null && detailsList.size() > 0) {
                hpinfo = detailsList.get(0);
            }

            if (hpinfo != null) {
                item.title = hpinfo.title;
                item.sku = hpinfo.sku;

                if (item.descriptionRes == 0) {
                    item.description = hpinfo.description;
                }
                item.priceAmount = hpinfo.priceAmount;
                item.currency = hpinfo.currency;
                item.signedIn = true;
                item.save(context);
            }
        }
    }

    /**
     * Sends the ids as ITEM_ID_LIST with 3, the package name and "inapp". On RESPONSE_CODE 0 it
     * parses each DETAILS_LIST JSON string, and a missing list gives an empty result. Another
     * code, or an exception reported as 112, gives null, as do a null service and an empty id
     * list.
     */
    private ArrayList<ProductDetails> queryProductDetails(
            ApiClient client, ArrayList<String> items) {
        if (client.service != null && items.size() > 0) {
            try {
                Bundle request = new Bundle();
                request.putStringArrayList("ITEM_ID_LIST", items);
                Bundle skuDetails = ((c.a.b.a.a_2.a_3.a_4) client.service)
                        .a(3, client.packageName, "inapp", request);
                int response = skuDetails.getInt("RESPONSE_CODE");
                if (response == 0) {
                    ArrayList<ProductDetails> purchases = new ArrayList<>();
                    ArrayList<String> responseList =
                            skuDetails.getStringArrayList(
                                    "DETAILS_LIST");
                    if (responseList != null) {
                        for (String thisResponse : responseList) {
                            JSONObject object = new JSONObject(thisResponse);
                            ProductDetails product =
                                    new ProductDetails(object);
                            purchases.add(product);
                        }
                    }
                    return purchases;
                }

                client.reportBillingError(response, null);
            } catch (Exception e) {
                client.reportBillingError(112, e);
            }
        }
        return null;
    }
}
