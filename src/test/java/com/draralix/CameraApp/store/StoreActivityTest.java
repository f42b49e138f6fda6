/*
 * Robolectric tests of StoreActivity, the purchase screen that lists the app's features. Each test
 * builds the activity through open(), which waits for the StoreDataLoader worker threads and
 * drains the main looper, so prices and ownership are in place before any assertion. Product
 * details and purchases are set per SKU through a_4.setProductDetails and a_4.setPurchase and are
 * cleared in tearDown. FeatureManager.instance is nulled on both sides, so every test rebuilds it.
 * The signature tests generate an RSA pair and put its Base64 public key into
 * AppConfig.lastMessage, and only purchase data signed with that pair's private key counts as
 * owned.
 */
package com.draralix.CameraApp.store;

import static app.rewardads.AdManagerTest.item;
import static com.draralix.CameraApp.ImageActivityTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.camera.AppConfig;
import app.camera.CameraEffectPanel;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.rewardads.AdManager;
import app.rewardads.FeatureManager;
import app.rewardads.StoreDataLoader;
import app.rewardads.StoreItem;
import c.a.b.a.a_2.a_3.a_4;
import com.accjj.dynn.R;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {
    /**
     * These SKUs of three features serve both as purchase keys and as the way to find items in
     * FeatureManager's list.
     */
    static final String ADS = "remove.ads", FULL = "full.version", ADV = "advanced.camera.options";
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Nulling the singleton makes the next getInstance build a fresh manager, and
        // registerPurchases then loads the stored ownership for the app.
        FeatureManager.instance = null;
        CameraEffectPanel.registerPurchases(app);
        AppConfig.storeIntro = "Unlock more";
        // The string resource is the default verification key; tests that sign purchases replace
        // it with their own public key.
        AppConfig.lastMessage = app.getString(R.string.license_key);
        AppConfig.debugMode = false;
    }

    @After
    public void tearDown() {
        // Purchases and details are set through static calls, so they are cleared per SKU to keep
        // one test's state out of the next.
        for (String sku : new String[]{ADS, FULL, ADV}) {
            a_4.setPurchase(sku, null, null);
            a_4.setProductDetails(sku, null);
        }
        FeatureManager.instance = null;
        AdManager.pendingCallback = null;
        AppConfig.debugMode = false;
    }

    @Test
    public void opensWithIntroAndFeaturesWithPricesWhenKnown() {
        details(ADS);
        StoreActivity store = open();
        ListView list = store.findViewById(ViewIds.itemsList);
        assertEquals(5, list.getAdapter().getCount());
        // Row 0 is the intro, and each feature sits at row 1 plus its index in FeatureManager's
        // items, which is how the row() lookups below find it.
        assertEquals("Unlock more", ((TextView) row(list, 0).findViewById(ViewIds.Store_intro_text)).getText().toString());
        View ads = row(list, 1 + FeatureManager.getInstance().items.indexOf(item(ADS)));
        assertEquals("Remove ads", text(ads, ViewIds.featureName));
        // The price comes from the details' micros: 1990000 / 1,000,000 = 1.99, followed by the
        // currency code.
        assertEquals("Buy 1.99 USD", text(ads, ViewIds.buyFeature));
        // FULL has no product details, so its button shows no price.
        assertEquals("Buy", text(row(list, 1 + FeatureManager.getInstance().items.indexOf(item(FULL))), ViewIds.buyFeature));
        // The consume button stays hidden while debugMode is off, which is how setUp leaves it.
        assertEquals(View.GONE, store.findViewById(ViewIds.consumeBtn).getVisibility());
        // With the default network the offline bar is absent.
        assertNull(snackbar(store));
    }

    @Test
    public void rateAndMailOpenTheirAppsAndConsumeOnlyInDebug() {
        StoreActivity store = open();
        store.findViewById(ViewIds.RateAppBtn).performClick();
        // Rating opens the store page for this package through a market URI.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(store).getNextStartedActivity().getDataString());
        store.findViewById(ViewIds.MailUsBtn).performClick();
        Intent mail = shadowOf(store).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        // In debug mode with an owned purchase, the store shows the consume button. Consuming
        // clears ownership both on the shared item and on a newly built StoreItem, so the change
        // is stored and not only held in memory.
        AppConfig.debugMode = true;
        a_4.setPurchase(ADS, "{\"productId\":\"remove.ads\",\"purchaseToken\":\"t1\"}", "sig");
        item(ADS).owned = true;
        StoreActivity debug = open();
        View consume = debug.findViewById(ViewIds.consumeBtn);
        assertEquals(View.VISIBLE, consume.getVisibility());
        consume.performClick();
        assertFalse(item(ADS).owned);
        assertFalse(new StoreItem(app, ADS).owned);
    }

    @Test
    public void offlineSnackbarFollowsTheNetwork() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the store open offline and show its bar.
        shadowOf(cm).setActiveNetworkInfo(null);
        StoreActivity store = open();
        assertEquals("No internet connection found.", snackbar(store));
        shadowOf(cm).setActiveNetworkInfo(online);
        // The test calls onAvailable on every callback the store registered, then idles the looper
        // so that any work they queue on the main thread runs.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(cm.getActiveNetwork());
        }
        idle();
        assertNull(snackbar(store));
    }

    @Test
    public void ownershipAndPricesLoadWhenBillingConnectsAndSurviveARestart() throws Exception {
        KeyPair keys = keys();
        AppConfig.lastMessage = publicKey(keys);
        details(ADS);
        details(FULL);
        String ads = purchase(ADS, "p"), full = purchase(FULL, "p");
        a_4.setPurchase(ADS, ads, sign(keys, ads));
        // keys() makes a new pair, so this signature does not match lastMessage.
        a_4.setPurchase(FULL, full, sign(keys(), full));
        open();
        assertTrue(item(ADS).owned);
        assertFalse(item(FULL).owned);

        // Rebuilding the manager as at app start still finds ADS owned and unlocked and FULL
        // locked.
        FeatureManager.instance = null;
        CameraEffectPanel.registerPurchases(app);
        assertTrue(item(ADS).owned);
        assertFalse(FeatureManager.getInstance().isLocked(ADS));
        assertTrue(FeatureManager.getInstance().isLocked(FULL));
    }

    @Test
    public void buyAsksForABuyIntentAndUnpaidEndsInTheErrorPath() {
        details(ADS);
        StoreActivity store = open();
        ListView list = store.findViewById(ViewIds.itemsList);
        row(list, 1 + FeatureManager.getInstance().items.indexOf(item(ADS))).findViewById(ViewIds.buyFeature).performClick();
        idle();
        // Buy stores a developer payload in the billing preferences that starts with "inapp:" and
        // the SKU, and it remembers the SKU that awaits a result.
        assertTrue(billingPrefs().getString("purchase.payload", "").startsWith("inapp:remove.ads:"));
        assertEquals(ADS, store.pendingSku);
        // No purchase screen is started for a result, and the item stays unowned.
        assertNull(shadowOf(store).getNextStartedActivityForResult());
        assertFalse(item(ADS).owned);
    }

    @Test
    public void withoutBillingConnectionNoPricesAndBuyIsRefused() {
        // Binding to the billing service's action fails, so the helper never initializes and no
        // prices load.
        shadowOf(app).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
        StoreActivity store = open();
        assertFalse(store.billingHelper.isInitialized());
        ListView list = store.findViewById(ViewIds.itemsList);
        View ads = row(list, 1 + FeatureManager.getInstance().items.indexOf(item(ADS)));
        assertEquals("Buy", text(ads, ViewIds.buyFeature));
        ads.findViewById(ViewIds.buyFeature).performClick();
        // Buying then only shows the error toast and saves no payload.
        assertEquals("There was an error with the purchase", ShadowToast.getTextOfLatestToast());
        assertNull(billingPrefs().getString("purchase.payload", null));
    }

    @Test
    public void purchaseResultIsOwnedOnlyWhenItsSignatureChecksOut() throws Exception {
        KeyPair keys = keys();
        AppConfig.lastMessage = publicKey(keys);
        details(ADV);
        StoreActivity store = open();
        String data = purchase(ADV, "pay");
        // The saved payload matches the developerPayload "pay" in the purchase data.
        store.billingHelper.savePurchasePayload("pay");

        // A cancelled result, then a result signed with a different key, both leave ADV unowned;
        // all three results use the same request code.
        store.onActivityResult(32459, Activity.RESULT_CANCELED, null);
        store.onActivityResult(32459, Activity.RESULT_OK, result(data, sign(keys(), data)));
        assertFalse(item(ADV).owned);
        assertFalse(store.billingHelper.isPurchased(ADV));

        // The correctly signed result makes ADV owned in memory, in storage and in the helper.
        store.onActivityResult(32459, Activity.RESULT_OK, result(data, sign(keys, data)));
        assertTrue(item(ADV).owned);
        assertTrue(new StoreItem(app, ADV).owned);
        assertTrue(store.billingHelper.isPurchased(ADV));
        // The preference is read with default true, so a false here proves the purchase wrote
        // false to the show-watermark setting.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app)
                .getBoolean(app.getString(StringResources.pref_show_watermark_key), true));
    }

    StoreActivity open() {
        // setup() takes the activity through create, start and resume.
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        idle();
        // Billing state loads on worker threads.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof StoreDataLoader));
        // A second idle runs anything queued on the main looper while the loaders worked.
        idle();
        return store;
    }

    static void details(String sku) {
        // Every SKU gets the same title, and the price micros 1990000 show as 1.99.
        a_4.setProductDetails(sku, "{\"productId\":\"" + sku + "\",\"title\":\"Remove ads\",\"description\":\"d\","
                + "\"price_amount_micros\":1990000,\"price_currency_code\":\"USD\"}");
    }

    static String purchase(String sku, String payload) {
        // This is the purchase JSON; the signature tests sign exactly this string.
        return "{\"orderId\":\"o1\",\"productId\":\"" + sku + "\",\"purchaseToken\":\"t\",\"developerPayload\":\"" + payload + "\"}";
    }

    static Intent result(String data, String signature) {
        // RESPONSE_CODE 0 is the billing API's OK code; the two other extras carry the purchase
        // data and its Base64 signature.
        return new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", data)
                .putExtra("INAPP_DATA_SIGNATURE", signature);
    }

    static KeyPair keys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // This makes a 1024-bit RSA pair, and each call makes a different one.
        generator.initialize(1024);
        return generator.generateKeyPair();
    }

    static String publicKey(KeyPair keys) {
        // This is the public key's X.509 encoding in Base64, the form lastMessage takes in the
        // signature tests.
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    static String sign(KeyPair keys, String data) throws Exception {
        // The signature is SHA1withRSA over the string's bytes, Base64-encoded like the signature
        // extra the store checks.
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(keys.getPrivate());
        signature.update(data.getBytes());
        return Base64.getEncoder().encodeToString(signature.sign());
    }

    android.content.SharedPreferences billingPrefs() {
        // This is the billing preferences file, named after the package plus "_billing", where the
        // purchase payload is saved.
        return app.getSharedPreferences(app.getPackageName() + "_billing", Context.MODE_PRIVATE);
    }

    static View row(ListView list, int position) {
        // With no view to reuse, the adapter builds a fresh row bound to its current state, and
        // clicks on that row reach the store.
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The text of the offline bar when it shows (the content frame's last child). */
    static String snackbar(Activity activity) {
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        // With no children, getChildAt(-1) gives null, which is not a TextView, so the result is
        // null too.
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof TextView ? ((TextView) last).getText().toString() : null;
    }

    static void idle() {
        // This runs every task queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
