// Stand-in for the Play in-app billing service (billing API v3) that app.util.ApiClient binds to.
// It answers unpaid: no purchase is owned, a buy ends in an error response and product details are
// empty. Only a test's own call (setPurchase / setProductDetails) sets a purchase or a product's details.
package c.a.b.a.a_2.a_3;

import android.os.Bundle;
import android.os.IBinder;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class a_4 {

    /** sku -> {purchase data, signature}, set by tests only. */
    private static final Map<String, String[]> purchases = new HashMap<>();
    /** sku -> product details JSON, set by tests only. */
    private static final Map<String, String> details = new HashMap<>();

    /** The service behind a bound binder (asInterface). */
    public static a_4 a(IBinder binder) {
        // Ignores the binder; the real asInterface wraps it in a proxy that calls the service.
        return new a_4();
    }

    /** Product details of the skus in ITEM_ID_LIST: empty unless a test set them. */
    public Bundle a(int apiVersion, String packageName, String type, Bundle skus) {
        ArrayList<String> list = new ArrayList<>();
        synchronized (a_4.class) {
            for (String id : skus.getStringArrayList("ITEM_ID_LIST")) {
                if (details.containsKey(id)) {
                    list.add(details.get(id));
                }
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putStringArrayList("DETAILS_LIST", list);
        return bundle;
    }

    /** Buy intent: 7 (already owned) for a purchase a test set, else 3 (billing unavailable). */
    public Bundle a(int apiVersion, String packageName, String sku, String type, String payload) {
        Bundle bundle = new Bundle();
        synchronized (a_4.class) {
            // Never carries a BUY_INTENT, which the real service returns with response 0.
            bundle.putInt("RESPONSE_CODE", purchases.containsKey(sku) ? 7 : 3);
        }
        return bundle;
    }

    /** Owned purchases of a type: only the ones a test set. */
    public Bundle b(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        synchronized (a_4.class) {
            // Subscriptions ("subs") always come back empty, unlike the real service.
            if ("inapp".equals(type)) {
                for (Map.Entry<String, String[]> entry : purchases.entrySet()) {
                    data.add(entry.getValue()[0]);
                    signatures.add(entry.getValue()[1]);
                }
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        // The real service also returns INAPP_PURCHASE_ITEM_LIST and INAPP_CONTINUATION_TOKEN;
        // here every entry comes in one page.
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return bundle;
    }

    /** Consumes the purchase with this token: 0 when found, else 8 (not owned). */
    public int c(int apiVersion, String packageName, String purchaseToken) {
        synchronized (a_4.class) {
            for (Map.Entry<String, String[]> entry : purchases.entrySet()) {
                String token = "";
                try {
                    token = new JSONObject(entry.getValue()[0]).optString("purchaseToken");
                } catch (Exception ignored) {
                }
                if (token.equals(purchaseToken)) {
                    purchases.remove(entry.getKey());
                    return 0;
                }
            }
        }
        return 8;
    }

    /** Test only: the service reports this purchase as owned (null data removes it). */
    public static synchronized void setPurchase(String sku, String purchaseData, String signature) {
        if (purchaseData == null) {
            purchases.remove(sku);
        } else {
            purchases.put(sku, new String[]{purchaseData, signature});
        }
    }

    /** Test only: the service returns these product details for sku (null removes them). */
    public static synchronized void setProductDetails(String sku, String detailsJson) {
        if (detailsJson == null) {
            details.remove(sku);
        } else {
            details.put(sku, detailsJson);
        }
    }
}
