/*
 * Drives AdManager's rewarded-ad and interstitial flow under Robolectric, starting from a locked
 * seekbar's lock button wired as the camera panel does it. setUp builds an activity, clears
 * FeatureManager.instance and registers purchases. tearDown resets every static field that
 * AdManager and FeatureManager share, so one test's state never reaches the next;
 * ImageActivityTest.close calls it for the same reason. The helpers openDialog, click, signIn and
 * watchAd drain the main looper after acting, because dialogs, billing replies and ad loads arrive
 * as queued tasks. Other test classes reuse signIn, watchAd and item.
 */
package app.rewardads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import app.camera.AppConfig;
import app.camera.AppFlags;
import app.camera.CameraEffectPanel;
import app.camera.PreferenceHelper;
import app.util.ApiClient;
import c.a.b.a.a_2.a_3.a_4;
import c.d.b.b.a.i_2;
import c.d.b.b.h.a.Hh;
import com.draralix.CameraApp.Preferences.Preference_Seekbar;
import com.draralix.CameraApp.store.StoreActivity;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Product id of the tiles feature. signIn sets product details under this key, tearDown clears
     * them, and the lock checks ask isLocked and isUnlocked with it.
     */
    static final String TILES = "histogram.tiles";
    Activity activity;
    Preference_Seekbar seekbar;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Clearing the singleton first means no FeatureManager left by an earlier test, with its
        // unlocked or owned items, is kept for this one.
        FeatureManager.instance = null;
        CameraEffectPanel.registerPurchases(activity);
        // A locked seekbar as the camera panel adds it: its lock button opens the purchase dialog.
        FrameLayout panel = new FrameLayout(activity);
        seekbar = new Preference_Seekbar(activity, Robolectric.buildAttributeSet().build());
        // The id 1 is the same value passed to addSeekBar below, together with the panel that
        // holds this seekbar and the TILES key.
        seekbar.setId(1);
        panel.addView(seekbar);
        new PreferenceHelper(activity).addSeekBar(panel, 1, -1, 0, 0, 10, TILES, null);
    }

    @After
    public void tearDown() {
        // Removing the TILES product details undoes signIn, so the next test starts signed out.
        a_4.setProductDetails(TILES, null);
        FeatureManager.instance = null;
        // Robolectric runs all tests in one JVM. A leftover rewardedAd, pending callback, reward
        // item, timeout handler, loading flag or last interstitial time would change the outcome
        // of the next test.
        AdManager.activity = null;
        AdManager.rewardedAd = null;
        AdManager.interstitial = null;
        AdManager.pendingCallback = null;
        AdManager.pendingDismissCallback = null;
        AdManager.rewardItem = null;
        AdManager.timeoutHandler = null;
        AdManager.loading = false;
        AdManager.lastInterstitialTime = 0;
        // analyticsEnabled goes back to true because the interstitial test turns it off, and
        // showInterstitial declines while it is false.
        AppFlags.analyticsEnabled = true;
    }

    @Test
    public void purchaseDialogSaysOfflineNotSignedInOrOffersStoreAndAd() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be put back after the offline case.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        AlertDialog dialog = openDialog(seekbar);
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Please connect to internet"));
        // With no network, the dialog gives only the connect message and hides the negative
        // ("Watch an ad") button.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        dialog = openDialog(seekbar);
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Please login to your Google account"));

        // Once signIn has loaded the details, the message begins with the product description
        // "Tiles" from the JSON in signIn, and both choices appear.
        signIn(activity);
        dialog = openDialog(seekbar);
        assertEquals("Tiles\n\nUnlock for 4 hours by watching an ad, or purchase forever from store",
                shadowOf(dialog).getMessage().toString());
        assertEquals("Watch an ad", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals("Go to store", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The positive button starts StoreActivity, which the test checks through the next started
        // intent.
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(StoreActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void watchingAnAdThatNeverLoadsShowsLoadingThenTimesOut() {
        signIn(activity);
        // The negative button asks for an ad and shows a ProgressDialog while the request is
        // outstanding.
        click(openDialog(seekbar), DialogInterface.BUTTON_NEGATIVE);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Loading, please wait...", shadowOf(progress).getMessage().toString());
        assertTrue(progress.isShowing());
        // No ad loads in this test, so moving the clock 10 s ahead lets the timeout fire. The
        // progress dialog closes, a toast reports the failure and the feature stays locked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(progress.isShowing());
        assertEquals("Could not load ad, please try again", ShadowToast.getTextOfLatestToast());
        assertTrue(FeatureManager.getInstance().isLocked(TILES));
    }

    @Test
    public void rewardUnlocksForItsHoursSavedAndReleasesTheLockThenExpires() {
        Hh ad = watchAd(activity, seekbar);
        // before is taken after the ad has loaded but before it is rewarded. The stored expiry
        // must therefore lie between before + 4 h and now + 4 h, that is before + 14,400,000 ms or
        // slightly later.
        long before = System.currentTimeMillis();
        Hh.testReward(ad);
        idle();

        assertEquals(View.GONE, seekbar.getLockBtn().getVisibility());
        assertTrue(FeatureManager.getInstance().isUnlocked(TILES));
        // The ad loaded while the wait showed and played: no failure message.
        assertNull(ShadowToast.getTextOfLatestToast());
        // A StoreItem built fresh for TILES must see rewarded and unlockUntil. That shows the
        // reward was stored, not only set on the in-memory item.
        StoreItem saved = new StoreItem(activity, TILES);
        assertTrue(saved.rewarded);
        long hours = TimeUnit.HOURS.toMillis(4);
        assertTrue(saved.unlockUntil >= before + hours && saved.unlockUntil <= System.currentTimeMillis() + hours);

        // Four hours later the feature is locked again.
        for (StoreItem item : FeatureManager.getInstance().items) {
            // After subtracting 4 h, each expiry is at or before the current time, because it was
            // at most now + 4 h.
            item.unlockUntil -= hours;
        }
        assertTrue(FeatureManager.getInstance().isLocked(TILES));
    }

    @Test
    public void interstitialShowsOnlyAsFlagsAndPurchasesAllowAndDismissCallbackRuns() {
        // The test sets interstitial itself instead of letting AdManager load one, so its state is
        // known before each showInterstitial call.
        AdManager.interstitial = new i_2(activity);
        AdManager.interstitial.a(AdManager.fullScreenCallback);
        // A one-element array lets the anonymous callback count its calls. Every refusal and every
        // dismissal must run it exactly once.
        int[] dismissed = {0};
        AdDismissCallback callback = new AdDismissCallback() {
            @Override public void onDismissed() {
                dismissed[0]++;
            }
        };
        StoreItem removeAds = item(AppConfig.removeAdsKey), full = item(AppConfig.fullVersionKey);
        i_2.testLoad(AdManager.interstitial);

        // There are three refusals, one per condition: analytics off, removeAds owned, full
        // version owned. Each returns false and runs the callback at once, so the count reaches 3
        // before any ad is shown.
        AppFlags.analyticsEnabled = false;
        assertFalse(AdManager.showInterstitial("t", callback));
        AppFlags.analyticsEnabled = true;
        removeAds.owned = true;
        assertFalse(AdManager.showInterstitial("t", callback));
        removeAds.owned = false;
        full.owned = true;
        assertFalse(AdManager.showInterstitial("t", callback));
        full.owned = false;
        assertEquals(3, dismissed[0]);

        // When every condition allows it, showInterstitial returns true and holds the callback.
        // The callback runs only when idle() drains the looper, which takes the count from 3 to 4.
        assertTrue(AdManager.showInterstitial("t", callback));
        assertEquals(3, dismissed[0]);
        idle();
        assertEquals(4, dismissed[0]);

        // Too soon after the last one: skipped, and the flow goes on at once.
        i_2.testLoad(AdManager.interstitial);
        // Flags and purchases all allow ads again here, so this refusal comes from
        // lastInterstitialTime alone. tearDown resets that field to 0 for the next test.
        assertFalse(AdManager.showInterstitial("t", callback));
        assertEquals(5, dismissed[0]);
    }

    /**
     * Clicks the lock button and drains the looper so that any dialog the click leads to is shown.
     * It returns the latest AlertDialog, whichever one the current network and sign-in state
     * produce.
     */
    static AlertDialog openDialog(Preference_Seekbar seekbar) {
        seekbar.getLockBtn().performClick();
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void click(AlertDialog dialog, int button) {
        // After the click, idle() runs whatever the click queued before the caller asserts.
        dialog.getButton(button).performClick();
        idle();
    }

    /** Billing connects and lists the feature's details, so the user counts as signed in. */
    static void signIn(Activity activity) {
        // The description "Tiles" in this record is the first line of the purchase dialog's
        // message.
        a_4.setProductDetails(TILES, "{\"productId\":\"histogram.tiles\",\"title\":\"T\",\"description\":\"Tiles\","
                + "\"price_amount_micros\":990000,\"price_currency_code\":\"USD\"}");
        ApiClient client = new ApiClient(activity, "key", null);
        // idle() runs whatever the new ApiClient queues before loadPrices uses it to fill in the
        // features' details.
        idle();
        FeatureManager.getInstance().loadPrices(activity, client);
    }

    /**
     * Signed in, "Watch an ad" chosen in the lock's purchase dialog, and the ad that the tap
     * requests loaded while the wait shows: the ad to reward.
     */
    public static Hh watchAd(Activity activity, Preference_Seekbar lock) {
        signIn(activity);
        // activity is set and rewardedAd cleared so that the loop below can tell when the tap has
        // requested a fresh ad.
        AdManager.activity = activity;
        AdManager.rewardedAd = null;
        openDialog(lock).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Only until the tap requests the ad, so that it loads before the stand-in's no-fill reply.
        while (AdManager.rewardedAd == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The ad comes back unrewarded, so the caller decides when Hh.testReward runs and can take
        // timestamps in between.
        Hh ad = (Hh) AdManager.rewardedAd;
        Hh.testLoad(ad);
        return ad;
    }

    public static StoreItem item(String id) {
        // Linear search by id. It returns null when no registered item has that id, so callers
        // that dereference the result depend on the id being registered.
        for (StoreItem item : FeatureManager.getInstance().items) {
            if (item.id.equals(id)) return item;
        }
        return null;
    }

    static void idle() {
        // Runs every task now due on the main looper without moving the clock, so delayed tasks
        // such as the ad timeout stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
