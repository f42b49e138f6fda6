/*
 * Runs the in-app store screen: it lists the shared FeatureManager items through a StoreAdapter,
 * buys items through an ApiClient and offers rewarded ads for them. A tap on an item reaches
 * onItemSelected, which gets a bundle from helper.service and, for response 0, starts its
 * BUY_INTENT with request code 32459. That result comes back through onActivityResult to
 * billingHelper, which reports to this activity as its ApiListener through onItemPurchased or
 * onPurchaseFailed. pendingSku keeps the sku of the last successful request so onPurchaseFailed
 * can recover an already owned item. A network callback is registered in onCreate and removed in
 * onDestroy. refreshUi shows the no-internet snackbar while offline and dismisses it once
 * connected.
 */
package com.draralix.CameraApp.store;

import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.ViewIds;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import b.b.a.m;

import c.c.a.a.C;
import c.c.a.a.b_2;
import c.c.a.a.t;
import c.d.b.b.h.a.ej;

import app.camera.AppConfig;
import app.camera.AppUtils;
import app.rewardads.AdManager;
import app.camera.store.ConsumeClickListener;
import app.rewardads.FeatureManager;
import app.rewardads.ItemSelectionListener;
import app.camera.store.MailUsClickListener;
import app.camera.store.RateAppClickListener;
import app.rewardads.StoreAdapter;
import app.rewardads.StoreAdapterRefresher;
import app.camera.store.StoreCallback;
import app.rewardads.StoreDataLoader;
import app.rewardads.StoreItem;
import app.camera.store.StoreNetworkCallback;
import app.util.ApiClient;
import app.camera.store.billing.Inventory;
import app.util.Purchase;
import app.util.Utils;

import com.google.android.material.snackbar.Snackbar;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.UUID;

public class StoreActivity extends m   implements
		ItemSelectionListener, ApiClient.ApiListener {
    public ApiClient billingHelper;
    public StoreAdapter adapter;
    public String pendingSku;

    public  Snackbar snackbar = null;

	@Override
	public void checkInventory() {

		// Each call starts a new StoreDataLoader over this activity.
		StoreDataLoader updator = new StoreDataLoader(this);
		updator.start();
	}

	public void clickedOpenPsy(View v) {
		b_2 mFirebaseAnalytics = b_2.s();
		mFirebaseAnalytics.a(new t("OpenPsy"));
		Intent i = new Intent(android.content.Intent.ACTION_VIEW);
		i.setData(Uri
				.parse("https://play.google.com/store/apps/details?id=com.draralix.android.PsychedelicCamera"));
		startActivity(i);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Pass on the activity result to the helper for handling
		if (!billingHelper
				.handleActivityResult(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppUtils.fixFontScale(this);

		setContentView(LayoutIds.activity_store);

		// This activity is both the context and the ApiListener, so billing results come back to
		// onItemPurchased and onPurchaseFailed.
		billingHelper = new ApiClient(this,
				AppConfig.lastMessage, this);

		adapter = new StoreAdapter(FeatureManager.getInstance()
				.items, this);
		ListView items = (ListView) findViewById(ViewIds.itemsList);
		items.setAdapter(adapter);
		// Add intro
		try {
			View head = getLayoutInflater().inflate(LayoutIds.store_intro, null);
			items.addHeaderView(head);
			TextView intro = (TextView) findViewById(ViewIds.Store_intro_text);
			intro.setText(AppConfig.storeIntro);
		} catch (Exception e1) {

			// A failure while adding the intro is not rethrown, and the list stays usable without
			// the header.
			ej.b(new Exception("Error inflating store, resid="
					+ AppConfig.storeIntro));
		}

		// Rate app button
		View save = findViewById(ViewIds.RateAppBtn);
		save.setOnClickListener(new RateAppClickListener(this));

		View mailBtn = findViewById(ViewIds.MailUsBtn);
		mailBtn.setOnClickListener(new MailUsClickListener(this));

		// Created once here; refreshUi later shows or dismisses it according to connectivity.
		snackbar = Snackbar.a(items, "No internet connection found.",
				Snackbar.LENGTH_INDEFINITE);

		// Kept in a static field of AdManager, so it refers to the most recently created store
		// until it is replaced.
		AdManager.pendingCallback = new StoreCallback(this);

        Button consumeBtn = (Button) findViewById(ViewIds.consumeBtn);
		// The consume button only gets a listener in debug mode and is hidden otherwise.
		if(AppConfig.debugMode){
		consumeBtn.setOnClickListener(new ConsumeClickListener(this));}
		else{consumeBtn.setVisibility(View.GONE);}

		connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkRequest.Builder builder = new NetworkRequest.Builder();
		NetworkRequest networkRequest = builder.build();
		connectivityManager.registerNetworkCallback(networkRequest,
				networkCallback);

		refreshUi();

	}

	public ConnectivityManager connectivityManager;
	/**
	 * Created with the instance, so onDestroy unregisters the same callback object that onCreate
	 * registered.
	 */
	public ConnectivityManager.NetworkCallback networkCallback = new StoreNetworkCallback(
			this);

	@Override
	public void onDestroy() {
		super.onDestroy();
		connectivityManager.unregisterNetworkCallback(networkCallback);
	}

	public final void refreshUi() {

		// The null checks let refreshUi run before onCreate has created the adapter and the
		// snackbar.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}

		if (snackbar == null) {
			return;
		}
		if (Utils.isNetworkConnected(this)) {

			try {
				// dismiss the "no internet" message
				snackbar.a(3);
			} catch (Exception e1) {
				ej.b(e1);

			}
		} else {
			snackbar.g();
		}
	}

	@Override
	public void onDisconnected() {

	}

	@Override
	public void onItemSelected(StoreItem item) {
		boolean result = false;
		// Only items with signedIn set can be bought; all others just get the error toast.
		if (item.signedIn) {

			ApiClient helper = billingHelper;
			String sku = item.sku;
			if (helper.isInitialized() && !TextUtils.isEmpty(sku)
					&& !TextUtils.isEmpty("inapp")) {
				try {
					// Each attempt gets a fresh payload of the form inapp:sku:random UUID, saved
					// on the helper before the request that carries it.
					String purchasePayload = "inapp:" + sku + ":"
							+ UUID.randomUUID().toString();
					helper.savePurchasePayload(purchasePayload);
					Bundle bundle = helper.service.a(3,
							helper.packageName, sku, "inapp", purchasePayload);
					if (bundle != null) {
						// RESPONSE_CODE chooses the branch: 0 starts the BUY_INTENT, 7 goes
						// through the owned-item lookup, and any other code reports 101. Each
						// failure path passes its own code to reportBillingError.
						int response = bundle.getInt("RESPONSE_CODE");
						if (response == 0) {
							PendingIntent buyIntent = (PendingIntent) bundle
									.getParcelable("BUY_INTENT");
							if (buyIntent != null) {
								// 32459: request code of the purchase flow
								startIntentSenderForResult(
										buyIntent.getIntentSender(), 32459,
										new Intent(), 0, 0, 0);
							} else {
								helper.reportBillingError(103, null);
							}
						} else if (response == 7) {
							// -- Item Already owned
							if (!helper.isPurchased(sku)) {
								// When the helper does not see the sku as purchased, the
								// subscription inventory is loaded, and purchases are refreshed
								// only if the sku is missing there too.
								Inventory inventory = helper.subscriptionInventory;
								inventory.ensureLoaded();
								if (!inventory.entries.containsKey(sku)) {
									helper.refreshPurchases();
								}
							}
							// The product inventory is tried first and the subscription inventory
							// only when that lookup gives null. An invalid purchase ends the
							// method before pendingSku is set.
							Purchase purchase = helper.getPurchase(sku,
									helper.productInventory);
							if (!helper.isPurchaseValid(purchase)) {
								helper.reportBillingError(104, null);
								return;
							}
							if (helper.listener != null) {
								Purchase owned = purchase == null ? helper
										.getPurchase(sku,
												helper.subscriptionInventory)
										: purchase;
								helper.listener.onItemPurchased(sku, owned);
							}
						} else {
							helper.reportBillingError(101, null);
						}
					}
					// Also reached when the bundle is null, so any run without an exception
					// records pendingSku.
					result = true;
				} catch (Exception e) {
					helper.reportBillingError(110, e);
				}
			}
		} else {
			// not available case
			Toast.makeText(this, "There was an error with the purchase",
					Toast.LENGTH_SHORT).show();

		}
		if (result == true) {
			pendingSku = item.sku;
		}
	}

	@Override
	public void onItemAdSelected(StoreItem item, int position) {

		// Errors while showing the reward ad are caught, shown as a retry toast and passed to
		// ej.b.
		try {

			AdManager.showRewardAd(this,
					item, "Store");
		} catch (Exception e1) {

			Toast.makeText(this, "There was an error. Please try again later",
					Toast.LENGTH_SHORT).show();
			ej.b(e1);

		}
	}

	@Override
	public void onItemPurchased(String sku, Purchase purchase) {
		// Only the first item whose sku matches is updated; the adapter is refreshed even when
		// none matches.
		for (StoreItem i : FeatureManager
				.getInstance().items) {
			if (sku.equals(i.sku)) {

				i.owned = true;

				// Set autoselect
				i.select(this);

				// Hide watermark if the user gets this item
				if (i.sku.equals(AppConfig.advancedOptionsKey)
						|| i.sku.equals(AppConfig
								.fullVersionKey)) {
					// Buying either the advanced options item or the full version item turns off
					// the watermark preference.
					AppUtils.saveBooleanPref(this,
							StringResources.pref_show_watermark_key, false);
				}

				// Track
				if (!AppConfig.debugMode) {
					// The event is built and sent only outside debug mode. itemPrice and currency
					// are added only when the check on purchaseEvent.a returns false for them.
					b_2 mFirebaseAnalytics = b_2.s();
					C purchaseEvent = new C();
					BigDecimal itemPrice = BigDecimal.valueOf(i.priceAmount);
					if (!purchaseEvent.a.a(itemPrice, "itemPrice")) {
						purchaseEvent.c_4.a("itemPrice", Long.valueOf(C.d
								.multiply(itemPrice).longValue()));
					}
					Currency currency = Currency.getInstance(i.currency);
					if (!purchaseEvent.a.a(currency, "currency")) {
						purchaseEvent.c_4.a("currency",
								currency.getCurrencyCode());
					}
					purchaseEvent.c_4.a("itemName", i.title);
					purchaseEvent.c_4.a("itemId", i.sku);
					purchaseEvent.c_4.a("success", Boolean.toString(true));
					mFirebaseAnalytics.a(purchaseEvent);

				}

				break;
			}
		}
		adapter.notifyDataSetChanged();

	}

	@Override
	public void onPurchaseFailed(int errorCode, Throwable ex) {
		// Only error 7 with a remembered sku is handled. It repeats onItemSelected's owned-item
		// lookup and, for a valid purchase, marks the item bought through onItemPurchased.
		if (errorCode == 7 && pendingSku != null) {
			// -- Item Already owned
			ApiClient helper = billingHelper;
			if (!helper.isPurchased(pendingSku)) {
				Inventory inventory = helper.subscriptionInventory;
				inventory.ensureLoaded();
				if (!inventory.entries.containsKey(pendingSku)) {
					helper.refreshPurchases();
				}
			}
			Purchase purchase = helper.getPurchase(pendingSku,
					helper.productInventory);
			if (helper.isPurchaseValid(purchase)) {
				Purchase owned = purchase == null ? helper.getPurchase(
						pendingSku, helper.subscriptionInventory) : purchase;
				onItemPurchased(pendingSku, owned);
			}
		}
		// runOnUiThread runs the refresher at once when already on the UI thread and posts it
		// there from any other thread.
		runOnUiThread(new StoreAdapterRefresher(this));
	}
}
