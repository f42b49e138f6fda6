/*
 * Inflates the app's layouts that hold preference widgets and checks that each widget writes its
 * value to the default SharedPreferences on interaction and shows it again when a layout is
 * inflated over the same store. PreferenceHelper binds the controls; a new one is made on every
 * inflate, and resumeViews loads stored values into the controls registered with it, so it must be
 * called after registration. A recording listener collects changes and refused picks in heard,
 * which lets tests assert the order of callbacks. tearDown clears the static
 * FeatureManager.instance so state from one test does not reach the next.
 */
package com.draralix.CameraApp.Preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.camera.AppUtils;
import app.camera.CameraEffectPanel;
import app.camera.PreferenceHelper;
import app.camera.preferences.EffectOption;
import app.rewardads.FeatureManager;
import com.accjj.dynn.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The preference views as the app's layouts inflate them; each stores its value and gets it back. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    /**
     * A single Activity per test; its default preferences are shared by every layout inflated in
     * the test, which is what makes the reload checks work.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    /**
     * Keys of changed options, in order; "restricted key" for refused picks; and slider values as
     * strings.
     */
    private final List<String> heard = new ArrayList<>();
    private PreferenceHelper helper;

    @After
    public void tearDown() {
        FeatureManager.instance = null;
    }

    /** Inflates an app layout at 300 px wide, as a new screen does; a new helper tracks its views. */
    private View inflate(int layout) {
        // Each inflate replaces the helper, so resumeViews only touches views registered since the
        // latest inflate.
        helper = new PreferenceHelper(activity);
        View root = LayoutInflater.from(activity).inflate(layout, null);
        // Exactly 300 px wide with unspecified height, so views get real sizes and a drag to x =
        // 300 reaches the right end of a bar.
        root.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, 300, root.getMeasuredHeight());
        return root;
    }

    /** A finger put down in the middle of the view and lifted at x. */
    public static void drag(View view, float x) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        // Down at the centre, then move and up at x 50 ms and 100 ms later, all at the same y with
        // no meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Records what the views tell their listener; options named in locked are restricted. */
    private EffectOption.EffectOptionListener listener(String... locked) {
        return new EffectOption.EffectOptionListener() {
            public void onEffectChanged(EffectOption option) {
                heard.add(option.key);
            }

            public boolean onEffectSelectCheck(EffectOption option, int count) {
                // Answering true marks the option as restricted; the tests show the view then
                // calls onEffectReleased instead of onEffectChanged.
                return Arrays.asList(locked).contains(option.key);
            }

            public void onEffectReleased(EffectOption option) {
                heard.add("restricted " + option.key);
            }
        };
    }

    @Test
    public void checkBoxStoresItsStateAndReloadsIt() {
        CheckBoxPreference vr = inflate(R.layout.activity_camera).findViewById(R.id.id_vr_mode);
        assertFalse(vr.isChecked());
        // A click toggles the box and writes preference_vr_mode at once.
        vr.performClick();
        assertTrue(prefs.getBoolean("preference_vr_mode", false));
        CheckBoxPreference again = inflate(R.layout.activity_camera).findViewById(R.id.id_vr_mode);
        assertTrue(again.isChecked());
    }

    /** The gain slider as CnvEffect adds it and CameraActivity.onResume loads it. */
    private Preference_Seekbar gain() {
        View panel = inflate(R.layout.effect_controls);
        // Default 50 in the range 0 to 100 with an empty purchase key, so the bar is unlocked; the
        // callback records each value as a string.
        Preference_Seekbar gain = helper.addSeekBar(panel, R.id.gain_seekbar,
                R.string.gain_text, 50, 0, 100, "", value -> heard.add("" + value));
        helper.resumeViews();
        return gain;
    }

    @Test
    public void seekbarStoresTheDraggedValueAndReloadsIt() {
        Preference_Seekbar gain = gain();
        assertEquals("Gain: 50", gain.titleView.getText().toString());
        // Dragging to the bar's far edge gives the maximum of 100; the callback hears it as the
        // float "100.0".
        drag(gain.getBar(), 300);
        assertEquals(100, prefs.getInt("pref_gain", 0));
        assertEquals("100.0", heard.get(heard.size() - 1));
        assertEquals("Gain: 100", gain.titleView.getText().toString());

        gain = gain();
        assertEquals(100, gain.getBarValue());
        assertEquals("Gain: 100", gain.titleView.getText().toString());
    }

    @Test
    public void lockedSeekbarStaysAtItsDefault() {
        // With HISTOGRAM_KEY as the purchase key, the lock button shows and the bar holds its
        // default of 1, ignoring both the stored 6 and the drag, and writes 1 back.
        CameraEffectPanel.registerPurchases(activity);
        prefs.edit().putInt("pref_tiles", 6).apply();
        View panel = inflate(R.layout.effect_controls);
        Preference_Seekbar tiles = helper.addSeekBar(panel, R.id.tiles_seekbar,
                R.string.tiles_text, 1, 1, 8, CameraEffectPanel.HISTOGRAM_KEY, null);
        helper.resumeViews();
        assertEquals(View.VISIBLE, tiles.getLockBtn().getVisibility());
        assertEquals(1, tiles.getBarValue());
        drag(tiles.getBar(), 300);
        assertEquals(1, tiles.getBarValue());
        assertEquals(1, prefs.getInt("pref_tiles", 0));
        assertEquals("Tiles: 1", tiles.titleView.getText().toString());
    }

    /** The colour modes as CnvEffect binds them, loaded as CameraActivity.onResume does. */
    private Horizontal_items colourModes(String... locked) {
        AppUtils.loadDisplayMetrics(activity);
        Horizontal_items modes = inflate(R.layout.effect_controls).findViewById(R.id.id_color_mode);
        helper.addItemSelector(activity, modes, Arrays.asList("Color", "Green", "B&W"), R.array.color_modes,
                R.array.color_modes, R.array.color_mode_icons, listener(locked));
        helper.resumeViews();
        return modes;
    }

    private static View item(Horizontal_items items, int position) {
        return ((ViewGroup) items.findViewById(R.id.idHorizontalList)).getChildAt(position);
    }

    @Test
    public void horizontalItemsStoreTheTappedOptionAndHandRestrictedOnesToTheListener() {
        // Color is locked and Green, the first entry in heard, is reported when resumeViews loads
        // the default.
        Horizontal_items modes = colourModes("Color");
        assertEquals("Green", modes.valueText.getText().toString());
        item(modes, 2).performClick();
        assertEquals("B&W", prefs.getString("pref_color_mode", null));
        // Tapping the locked Color is refused: heard gets "restricted Color" and the stored value
        // stays B&W.
        item(modes, 0).performClick();
        assertEquals(Arrays.asList("Green", "B&W", "restricted Color"), heard);
        assertEquals("B&W", prefs.getString("pref_color_mode", null));

        // A new inflate with nothing locked selects B&W, and only its thumb shows the selected
        // marker.
        modes = colourModes();
        assertEquals("B&W", modes.getAdapter().selected.key);
        assertEquals("B&W", modes.valueText.getText().toString());
        assertEquals(View.VISIBLE, item(modes, 2).findViewById(R.id.thumb_selected).getVisibility());
        assertEquals(View.INVISIBLE, item(modes, 1).findViewById(R.id.thumb_selected).getVisibility());
    }

    /** A Loop_Items with its attributes, stepping through the colour modes. */
    private Loop_Items loop() {
        // Built straight from attributes, with no helper; setItemsFromArray loads the stored value
        // or the default Green and reports it.
        Loop_Items loop = new Loop_Items(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.key, "pref_loop").addAttribute(R.attr.defaultSelection, "Green")
                .addAttribute(R.attr.title, "Mode").build());
        loop.setItemsFromArray(activity, R.array.color_modes, R.array.color_modes, R.array.color_mode_icons,
                listener("Color"));
        return loop;
    }

    @Test
    public void loopItemsStepThroughTheOptionsStoreAndReloadThemAndReportRestrictedOnes() {
        Loop_Items loop = loop();
        assertEquals("Mode", loop.title_view.getText().toString());
        assertEquals("Green", loop.description_text_view.getText().toString());
        // One click moves to the next option, B&W, and stores it.
        loop.main_button.performClick();
        assertEquals("B&W", prefs.getString("pref_loop", null));

        loop = loop();
        assertEquals("B&W", loop.description_text_view.getText().toString());
        // From B&W the step wraps to Color, which is locked: Color is still stored, but the
        // listener hears "restricted Color" rather than a change.
        loop.main_button.performClick();
        assertEquals("Color", prefs.getString("pref_loop", null));
        assertEquals(Arrays.asList("Green", "B&W", "B&W", "restricted Color"), heard);
    }
}
