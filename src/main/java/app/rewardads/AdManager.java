/*
 * Coordinates the app's ads through static state shared with the listener and task classes of this
 * package. init records the ad unit ids and the activity, then registers a
 * NetworkAvailabilityCallback; its InterstitialLoadTask later creates the interstitial and the
 * first rewarded ad. showRewardAd records rewardItem. It then either calls b() at once, when the
 * instance's a() is true, or puts up progressDialog with a 10-second AdLoadTimeoutTask until
 * RewardedAdListener or the timeout ends the wait. showInterstitial keeps a minimum gap between
 * interstitials, showBanner adds a banner to a container, and showPurchaseDialog offers the store
 * or an ad unlock.
 */
package app.rewardads;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import b.v.N;

import c.c.a.c.X;
import c.d.b.b.a.i_2;
import c.d.b.b.h.a.Hh;
import c.d.b.b.h.a.ej;
import app.camera.AppConfig;
import app.camera.AppFlags;
import app.util.Utils;

import com.google.ads.mediation.facebook.FacebookAdapter;

import java.util.Iterator;
import java.util.Locale;

public class AdManager {
    /**
     * init sets these on every call, before the full-version check, so they hold ids even when
     * init returns early.
     */
    public static String rewardedUnitId, bannerUnitId,
            imageBannerUnitId;
    /**
     * Set only by init, and only when the full version is not purchased. loadRewardedAd does
     * nothing while it is null, and the listeners use it as their Context.
     */
    public static Activity activity;
    /**
     * Set by WatchAdClickListener before showRewardAd. RewardedAdListener calls its onCancel after
     * a reward and skips its start logging while it is null.
     */
    public static AdManagerCallback pendingCallback;
    public static i_2 interstitial;
    public static c.d.b.b.a.h.c_2 rewardedAd;
    /**
     * These four hold one rewarded-ad wait begun by showRewardAd.
     * RewardedAdListener.dismissLoading and AdLoadTimeoutTask close the dialog and clear loading.
     */
    public static ProgressDialog progressDialog;
    public static boolean loading = false;
    public static Handler timeoutHandler;
    public static Runnable timeoutRunnable;
    /**
     * Held from a successful showInterstitial until RewardedAdCallback.a() runs it (unless
     * adShowing is set) and clears it.
     */
    public static AdDismissCallback pendingDismissCallback;
    public static c.d.b.b.a.b_2 fullScreenCallback =
            new RewardedAdCallback();
    /**
     * Wall-clock ms of the last interstitial shown, also stamped by RewardedAdListener.D().
     * showInterstitial needs more than AppConfig.timeoutMs to have passed since then.
     */
    public static long lastInterstitialTime = 0;
    public static c.d.b.b.a.h.d_2 rewardListener = new RewardedAdListener();
    /**
     * Set by InterstitialLoadTask after setup. From then on init registers no network callback,
     * and further InterstitialLoadTask runs return at once.
     */
    public static boolean initialized = false;
    public static StoreItem rewardItem;
    /**
     * Latest banner from showBanner. Null means banners are off, and BannerAdListener and
     * RewardedShowTask then skip reloading.
     */
    public static c.d.b.b.a.f_2 bannerAd = null;

    public static void init(Activity activity, String interstitialId,
                            String rewardedId, String bannerId,
                            String imageBannerId) {
        // Initialise the reporting kits
        float delay = 1.0F;
        X core = new X(delay, null, false);
        d.a.a.a.m[] kits = new d.a.a.a.m[1];
        c.c.a.a.b_2 answers = new c.c.a.a.b_2();
        c.c.a.b.a_2 beta = new c.c.a.b.a_2();
        X coreKit = core == null ? new X() : core;
        kits[0] = new c.c.a.a_2(answers, beta, coreKit);
        d.a.a.a.f_2.a(activity, kits);

        ej.b("Activity", "Main c");

        rewardedUnitId = rewardedId;
        bannerUnitId = bannerId;
        imageBannerUnitId = imageBannerId;
        // A purchased full version stops here, after the kits and unit ids are set, so this call
        // sets no activity and registers no network callback.
        if (FeatureManager.getInstance()
                .isPurchased(AppConfig.fullVersionKey)) {
            return;
        }

        AdManager.activity = activity;
        c.d.b.b.h.a.B.a().a(AdManager.activity, null, null, null);
        if (!initialized) {
            ConnectivityManager cm =
                    (ConnectivityManager) AdManager.activity
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
            // A NoClassDefFoundError, as on platform versions without NetworkRequest, is ignored;
            // other exceptions go to ej.b. Without a registered callback, this call leads to no
            // InterstitialLoadTask.
            try {
                cm.registerNetworkCallback(new NetworkRequest.Builder().build(),
                        new NetworkAvailabilityCallback(interstitialId));
            } catch (NoClassDefFoundError ignored) {
            } catch (Exception e) {
                ej.b(e);
            }
        }
    }

    public static void loadRewardedAd() {
        // While AppFlags.soundEnabled is false, no rewarded instance is created or requested, and
        // showPurchaseDialog also leaves out the ad option.
        if (!AppFlags.soundEnabled) return;
        if (rewardedAd != null) {
            ((Hh) rewardedAd).a(null);
        }
        // Each call replaces rewardedAd with a new instance wired to the shared rewardListener.
        // Before init has set activity, the old value stays.
        if (activity != null) {
            rewardedAd = c.d.b.b.h.a.B.a().a(activity);
            ((Hh) rewardedAd).a(rewardListener);
            ((Hh) rewardedAd).a(rewardedUnitId, buildAdRequest());
        }
    }

    /**
     * Returns true only when the interstitial is shown. In every other case callback, if given,
     * runs onDismissed at once, so callers continue the same way with or without an ad.
     */
    public static boolean showInterstitial(String placement,
                                           AdDismissCallback callback) {
        ej.b("Last ad", placement);
        if (!AppConfig.debugMode) {
            try {
                c.c.a.a.t event = new c.c.a.a.t("Inter ad");
                event.b.a("Place", placement);
                c.c.a.a.b_2.s().a(event);
            } catch (Exception ignored) {
            }
        }
        // Example: with AppConfig.timeoutMs at 60000 and the last interstitial 30000 ms ago, 30000
        // > 60000 fails, so ready is false and the callback fires immediately.
        boolean ready = interstitial != null && interstitial.a.b()
                && AppFlags.analyticsEnabled
                && !FeatureManager.getInstance().isUnlocked(
                AppConfig.removeAdsKey)
                && System.currentTimeMillis() - lastInterstitialTime
                > AppConfig.timeoutMs;

        if (ready) {
            pendingDismissCallback = callback;
            lastInterstitialTime = System.currentTimeMillis();
            interstitial.a.c();
            return true;
        } else if (callback != null) {
            callback.onDismissed();
        }
        return false;
    }

    public static void logRewardEvent(String label) {
        // Does nothing unless a reward item is selected and debugMode is false.
        if (rewardItem != null && !AppConfig.debugMode) {
            c.c.a.a.b_2 answers = c.c.a.a.b_2.s();
            c.c.a.a.t event = new c.c.a.a.t("Reward_ad");
            event.b.a(label, rewardItem.sku);
            answers.a(event);
        }
    }

    /**
     * Passed to showPurchaseDialog: GoToStoreClickListener calls onProceed before opening the
     * store, and RewardedAdListener calls onCancel after granting a reward.
     */
    public interface AdManagerCallback {
        void onProceed();

        void onCancel();
    }

    public static void showRewardAd(Context context, StoreItem item,
                                    String source) {
        if (context == null || item == null) {
            Toast.makeText(context, "Error showing ad. Please try again later",
                    Toast.LENGTH_SHORT).show();
            return;
        } else {
            rewardItem = item;
        }

        if (!AppConfig.debugMode && rewardItem != null) {
            c.c.a.a.b_2 answers = c.c.a.a.b_2.s();
            c.c.a.a.t event = new c.c.a.a.t("Reward_ad");
            event.b.a("Source", source);
            event.b.a("Requested", rewardItem.sku);
            answers.a(event);
        }

        if (rewardedAd == null) {
            loadRewardedAd();
        }
        if (rewardedAd != null && ((Hh) rewardedAd).a()) {
            ((Hh) rewardedAd).b();
        } else {
            progressDialog = ProgressDialog
                    .show(context, "", "Loading, please wait...", true);
            progressDialog.show();
            // Setting loading true makes RewardedAdListener.H() call b() on the ad when it reports
            // back.
            loading = true;
            timeoutRunnable = new AdLoadTimeoutTask(context);
            // new Handler() uses the calling thread's Looper, so showRewardAd must run on a Looper
            // thread such as the UI thread; the timeout fires there after 10000 ms.
            timeoutHandler = new Handler();
            timeoutHandler.postDelayed(timeoutRunnable, 10000);
        }
    }

    /**
     * Builds a new banner on every call and records it in bannerAd. The container must be a
     * RelativeLayout; any exception, such as a failed cast or a missing view, is caught below.
     */
    public static void showBanner(Activity activity,
                                  int adContainerId, int position) {
        try {
            View adContainer = activity.findViewById(adContainerId);
            // The container is hidden and any previous banner's listener detached when
            // analyticsEnabled or testMode is false or AppConfig.removeAdsKey is unlocked. Nulling
            // bannerAd stops pending reloads.
            if (!AppFlags.analyticsEnabled || !AppFlags.testMode ||
                    FeatureManager.getInstance()
                            .isUnlocked(AppConfig.removeAdsKey)) {
                adContainer.setVisibility(View.GONE);
                if (bannerAd != null) {
                    bannerAd.setAdListener(null);
                    bannerAd = null;
                }
                return;
            }

            c.d.b.b.a.f_2 bannerCtrl = new c.d.b.b.a.f_2(activity);
            bannerAd = bannerCtrl;
            bannerCtrl.setAdSize(c.d.b.b.a.e_2.a);
            // Position 1 uses bannerUnitId. Any other value uses imageBannerUnitId.
            if (position != 1) {
                bannerCtrl.setAdUnitId(imageBannerUnitId);
            } else {
                bannerCtrl.setAdUnitId(bannerUnitId);
            }
            bannerCtrl.setAdListener(new BannerAdListener(adContainer));

            ((RelativeLayout) adContainer).addView(bannerCtrl);

            bannerCtrl.a(buildAdRequest());
        } catch (Exception e) {
            try {
                ej.d("");
                ej.b(e);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Picks the first item whose id equals itemId. Without network, or before loadPrices has set
     * signedIn, the dialog only explains and offers Close.
     */
    public static void showPurchaseDialog(Context context, String itemId,
                                          AdManagerCallback callback) {
        StoreItem item = null;

        FeatureManager featManager = FeatureManager.getInstance();
        for (Iterator<StoreItem> iterator = featManager.items.iterator();
             iterator.hasNext(); ) {
            StoreItem curItem = iterator.next();
            if (curItem.id.equals(itemId)) {
                item = curItem;
                break;
            }
        }

        // Example: an unknown itemId retries once with AppConfig.fullVersionKey. If that is
        // unknown too, the inner call sees itemId equal to fullVersionKey and returns, so no
        // dialog appears.
        if (item == null) {
            if (!itemId.equals(AppConfig.fullVersionKey)) {
                showPurchaseDialog(context, AppConfig.fullVersionKey,
                        callback);
            }
            return;
        }

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context)
                .setTitle(context.getString(item.titleRes))
                .setIcon(item.iconRes);

        if (!Utils.isNetworkConnected(context)) {
            String message = String.format(Locale.getDefault(),
                    "Please connect to internet in order to unlock this item");
            alertDialog.setPositiveButton("Close", null).setMessage(message);
        } else if (!item.signedIn) {
            String message = String.format(Locale.getDefault(),
                    "Please login to your Google account to unlock this" +
                            " item");
            alertDialog.setPositiveButton("Close", null).setMessage(message);
        } else {
            // h chooses text and buttons. 0, or any value while soundEnabled is false, gives only
            // the description and Go to store. 24 reads "a day", and 6 would read "Unlock for 6
            // hours". Any nonzero h adds Watch an ad.
            int h = item.unlockHours;
            if (!AppFlags.soundEnabled) h = 0;
            String message;
            if (h == 0) {
                message = String.format(Locale.getDefault(),
                        "%s\n", item.description);
            } else if (h == 24) {
                message = String.format(Locale.getDefault(),
                        "%s\n\nUnlock for a day by watching an ad, " +
                                "or purchase " +
                                "forever from " +
                                "store",
                        item.description);
            } else {
                message = String.format(Locale.getDefault(),
                        "%s\n\nUnlock for %d hours by watching an ad, " +
                                "or purchase " +
                                "forever from store", item.description, h);
            }

            alertDialog.setMessage(message);
            alertDialog
                    .setPositiveButton("Go to store",
                            new GoToStoreClickListener(callback, context));
            if (h != 0) {
                alertDialog
                        .setNegativeButton("Watch an ad",
                                new WatchAdClickListener(callback,
                                        context, item));
            }
        }
        alertDialog.create().show();
    }

    /**
     * Every request carries the same extras for FacebookAdapter. The branches differ only in the
     * fixed strings registered while debugMode is true.
     */
    public static c.d.b.b.a.d_2 buildAdRequest() {
        Bundle extras = new Bundle();
        extras.putBoolean("expandable_icon", false);
        if (AppConfig.debugMode) {
            N.b("b2f18384-031f-42f6-8be5-89a8e85ca0a3");
            N.b("b64228a2-60bf-4465-bc79-f1f4aa7465c9");
            N.b("5180fd3f-2b35-4d61-a070-e4a3e7f82d69");
            N.b("b90664db-f632-4537-8614-31e5ce4f99d2");
            N.b("cbbcb459-468a-417e-92c0-5b47425b4909");
            N.b("d8e2f7ea-cde9-45de-a27e-0231d1f66c3f");
            N.b("3EEB5595F56AC2DDFCF62B9AC910F641");

            c.d.b.b.a.d_2.a_2 build = new c.d.b.b.a.d_2.a_2();
            build.a(FacebookAdapter.class, extras);
            build.a.a("F16BC7B9C9504D525EB61993F209B5AE");
            build.a.a("C1520B8973C4BA5D989213E2DC7ABFD2");
            build.a.a("CB66EB72F27E9CD78B4E0E29D80A28CE");
            build.a.a("E77CDFD07E5BDAD0B6374A4CC865102C");
            build.a.a("8B54769F3022E3477A520598CAC7DE0A");
            build.a.a("F9886EE433EC85EDC245A95DB2146327");
            build.a.a("F9886EE433EC85EDC245A95DB2146327");

            return build.a();
        } else {
            c.d.b.b.a.d_2.a_2 build = new c.d.b.b.a.d_2.a_2();
            build.a(FacebookAdapter.class, extras);
            return build.a();
        }
    }
}
