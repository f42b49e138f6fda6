/*
 * Connects to the Play billing service and keeps two maps of owned purchases, one for one-time
 * products and one for subscriptions, which are refilled each time the service connects. Binding
 * starts in the constructor. onServiceConnected stores the service and refreshes both inventories
 * before it tells the listener, so checkInventory can call isPurchased at once. Purchases from the
 * purchase screen arrive through handleActivityResult, which needs a payload saved earlier by
 * savePurchasePayload. Failures at every step reach the listener through onPurchaseFailed rather
 * than as exceptions.
 */
package app.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.camera.store.billing.Inventory;
import c.a.b.a.a_2.a_3.a_4;

/**
 * Billing client: binds to the Play billing service, keeps the owned purchases and reports to its
 * listener. Every purchase counts only when its signature checks out against the licence key.
 */
public class ApiClient implements ServiceConnection {

    public interface ApiListener {
        /** The billing service is connected. */
        void checkInventory();

        void onDisconnected();

        void onItemPurchased(String sku, Purchase purchase);

        void onPurchaseFailed(int errorCode, Throwable error);
    }

    public final Context context;
    public final String licenseKey;
    public final String packageName;
    public ApiListener listener;
    public a_4 service;
    public boolean bound = false;
    public final Inventory productInventory;
    public final Inventory subscriptionInventory;
    public final SharedPreferences prefs;

    public ApiClient(Context context, String licenseKey, ApiListener listener) {
        // The application context is kept so that the binding and the preferences outlive any
        // activity that was passed in.
        this.context = context.getApplicationContext();
        this.licenseKey = licenseKey;
        this.listener = listener;
        this.packageName = context.getPackageName();
        this.productInventory = new Inventory();
        this.subscriptionInventory = new Inventory();
        // Per-package preference file; the code here uses it only for the expected purchase
        // payload.
        this.prefs = this.context.getSharedPreferences(packageName + "_billing",
                Context.MODE_PRIVATE);
        // Binding is asynchronous: service stays null and isInitialized false until
        // onServiceConnected runs.
        connect();
    }

    /** Binds the billing service unless it is bound already. */
    public synchronized void connect() {
        // The flag keeps repeat calls from binding twice. It takes bindService's result, so a
        // refused bind leaves it false and a later call tries again.
        if (bound) return;
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        try {
            bound = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            // A bind that throws is reported to the listener with code 113 instead of reaching the
            // caller.
            reportBillingError(113, e);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = a_4.a(binder);
        refreshPurchases();
        if (listener != null) listener.checkInventory();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // bound stays true here, so connect does not bind again while the existing binding waits
        // to reconnect.
        service = null;
        if (listener != null) listener.onDisconnected();
    }

    public boolean isInitialized() {
        return service != null;
    }

    public boolean isPurchased(String sku) {
        // Only one-time products are looked up here; subscriptionInventory is not consulted.
        return isPurchaseValid(getPurchase(sku, productInventory));
    }

    public void reportBillingError(int errorCode, Throwable error) {
        if (listener != null) listener.onPurchaseFailed(errorCode, error);
    }

    public void savePurchasePayload(String payload) {
        // commit writes synchronously, so the payload is on disk before the purchase screen can
        // return.
        prefs.edit().putString("purchase.payload", payload).commit();
    }

    /** Reloads the owned purchases from the service; each counts only once its signature checks out. */
    public void refreshPurchases() {
        // Each type loads on its own, so a failure in one reports an error and leaves that
        // inventory unchanged while the other still loads.
        loadPurchases("inapp", productInventory);
        loadPurchases("subs", subscriptionInventory);
    }

    private void loadPurchases(String type, Inventory inventory) {
        if (service == null) return;
        try {
            Bundle bundle = service.b(3, packageName, type, null);
            int response = bundle.getInt("RESPONSE_CODE");
            // A non-zero code goes to the listener unchanged, and the old inventory stays in
            // place.
            if (response != 0) {
                reportBillingError(response, null);
                return;
            }
            ArrayList<String> data = bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatures = bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            Map<String, PurchaseInfo> owned = new HashMap<>();
            // Data and signatures are paired by index; if either list is missing, the loop runs
            // zero times and the inventory ends up empty.
            for (int i = 0; data != null && signatures != null && i < data.size(); i++) {
                PurchaseInfo info = new PurchaseInfo(data.get(i), signatures.get(i));
                // A repeated product id keeps the later entry. Signatures are not checked while
                // loading; isPurchaseValid checks them when asked.
                owned.put(info.data.productId, info);
            }
            // The new map is built first, so a parse failure part way through leaves the old
            // inventory whole instead of half replaced.
            inventory.entries.clear();
            inventory.entries.putAll(owned);
        } catch (Exception e) {
            reportBillingError(100, e);
        }
    }

    public Purchase getPurchase(String sku, Inventory inventory) {
        PurchaseInfo info = inventory.entries.get(sku);
        // Each call wraps the entry in a new Purchase; the result is null when the sku is not in
        // the inventory.
        return info == null ? null : new Purchase(info);
    }

    /** A purchase is valid only when its signature checks out against the licence key. */
    public boolean isPurchaseValid(Purchase purchase) {
        if (purchase == null) return false;
        try {
            // Verification runs on every call rather than once at load, so an entry whose
            // signature fails is refused every time it is asked about.
            return Utils.verifyPurchase(purchase.info.data.productId, licenseKey,
                    purchase.info.responseData, purchase.info.signature);
        } catch (Exception e) {
            // a key that cannot be read verifies nothing
            return false;
        }
    }

    /**
     * Handles the result of the purchase flow (request 32459). Returns false for other requests.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 32459) return false;
        // Missing data counts as code 1, while data without the extra counts as 0, success.
        int response = data == null ? 1 : data.getIntExtra("RESPONSE_CODE", 0);
        if (resultCode != Activity.RESULT_OK || response != 0) {
            // A result that is not OK but carries code 0 is still reported, as 1, so the listener
            // always hears of the failure.
            reportBillingError(response == 0 ? 1 : response, null);
            return true;
        }
        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
        try {
            PurchaseInfo info = new PurchaseInfo(purchaseData, signature);
            String payload = prefs.getString("purchase.payload", null);
            Purchase purchase = new Purchase(info);
            // The saved payload must equal the one inside the signed data, and the signature must
            // check out, before anything is recorded; if either fails, code 102 is reported.
            if (payload == null || !payload.equals(info.data.developerPayload)
                    || !isPurchaseValid(purchase)) {
                reportBillingError(102, null);
                return true;
            }
            // Only now does the sku enter the product inventory, so isPurchased sees it before the
            // next refresh.
            productInventory.entries.put(info.data.productId, info);
            if (listener != null) listener.onItemPurchased(info.data.productId, purchase);
        } catch (Exception e) {
            reportBillingError(110, e);
        }
        // Returns true for every result with this request code, handled or failed, so the caller
        // stops looking.
        return true;
    }

    /** Consumes an owned purchase so that it can be bought again. */
    public boolean consumePurchase(String sku) {
        Purchase purchase = getPurchase(sku, productInventory);
        // When the sku is not in the inventory or the service is not connected, this returns false
        // without telling the listener.
        if (service == null || purchase == null) return false;
        try {
            int response = service.c(3, packageName, purchase.info.data.purchaseToken);
            if (response == 0) {
                // The entry is removed locally on success, so isPurchased turns false without a
                // refresh.
                productInventory.entries.remove(sku);
                return true;
            }
            reportBillingError(response, null);
        } catch (Exception e) {
            reportBillingError(111, e);
        }
        return false;
    }
}
