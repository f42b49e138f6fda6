/*
 * Robolectric tests of three widgets from activity_camera. inflate() builds a fresh tree at
 * 300×600 and picks one view, and draw() renders a view into a 64×64 bitmap for pixel checks. The
 * time test couples TimeLayout with PreferenceHelper, which stores the wheel's angle on
 * pauseViews, and a second inflate shows what a new widget reloads. The compass test swaps in a
 * marked dial bitmap to trace the dial's offset and turn, and the brush test seeds the brush
 * preferences before drawing.
 */
package com.draralix.CameraApp.widget;

import static com.draralix.CameraApp.Preferences.PreferencesTest.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;

import app.camera.PreferenceHelper;
import com.accjj.dynn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The camera screen's hidden widgets, inflated from its layout. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * These are the default preferences, the same ones the widgets read and write.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

    private <T extends View> T inflate(int id) {
        // Each call inflates a new tree, so a second call starts from the stored preferences.
        View root = LayoutInflater.from(activity).inflate(R.layout.activity_camera, null);
        root.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 300, 600);
        return root.findViewById(id);
    }

    private static Bitmap draw(View view) {
        // The view is measured at exactly 64×64, so its centre is (32, 32).
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        view.measure(View.MeasureSpec.makeMeasureSpec(64, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(64, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 64, 64);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void timeLayoutStoresTheTimeSetOnTheWheelAndReloadsIt() {
        PreferenceHelper helper = new PreferenceHelper(activity);
        TimeLayout time = inflate(R.id.time_layout);
        // Registering the view lets pauseViews store its state later.
        helper.addView(time);
        HorizontalWheelView wheel = time.wheelView;
        assertTrue(time.checkBox.isChecked());
        double start = wheel.getRadiansAngle();
        // While the box is checked, a drag leaves the wheel's angle unchanged.
        drag(wheel, 0);
        assertEquals(start, wheel.getRadiansAngle(), 0);

        time.checkBox.performClick();
        // The preference is read with default true, so a false here proves the click was stored.
        assertFalse(prefs.getBoolean("time_check_box_pref", true));
        double set = wheel.getRadiansAngle();
        drag(wheel, 0);
        // Once the box is unchecked, the same drag turns the wheel by π/2 in one direction or the
        // other, and getTime reports the new angle.
        assertEquals(Math.PI / 2, Math.abs(wheel.getRadiansAngle() - set), 1e-6);
        assertEquals(wheel.getRadiansAngle(), time.getTime(), 1e-6);
        helper.pauseViews();
        // pauseViews writes the angle as a float under "time_setting_pref".
        float stored = prefs.getFloat("time_setting_pref", 0);
        assertEquals(wheel.getRadiansAngle(), stored, 1e-6);

        time = inflate(R.id.time_layout);
        // The new widget restores the unchecked box, keeps the wheel enabled and reloads the
        // stored time.
        assertFalse(time.checkBox.isChecked());
        assertTrue(time.wheelView.isEnabled());
        assertEquals(stored, time.getTime(), 0.01);
    }

    @Test
    public void compassDrawsItsDialCentredAndTurnedAgainstTheBearing() {
        CompassView compass = inflate(R.id.compass_view);
        Bitmap drawn = draw(compass);
        // The dial bitmap's (16, 16) lands on the view's centre (32, 32), an offset of 16 each
        // way. On row 32, x = 14 lies outside the dial and is transparent, while x = 18 is inside
        // and opaque.
        assertEquals(compass.compassBitmap.getPixel(16, 16), drawn.getPixel(32, 32));
        assertEquals(0, Color.alpha(drawn.getPixel(14, 32)));
        assertEquals(255, Color.alpha(drawn.getPixel(18, 32)));

        // The dial is a plain disc: a mark on its north edge shows the turn.
        Bitmap marked = compass.compassBitmap.copy(Bitmap.Config.ARGB_8888, true);
        marked.eraseColor(Color.TRANSPARENT);
        for (int x = 14; x < 19; x++) {
            for (int y = 1; y < 6; y++) {
                marked.setPixel(x, y, Color.BLUE);
            }
        }
        compass.compassBitmap = marked;
        // With no bearing, the square's centre (16, 3) plus the offset of 16 gives (32, 19).
        assertEquals(Color.BLUE, draw(compass).getPixel(32, 19));
        compass.setBearing(90);
        drawn = draw(compass);
        // Bearing 90 turns the dial a quarter counter-clockwise: the mark 13 px above the centre
        // moves to 13 px left of it, at (19, 32), and its old spot clears.
        assertEquals(Color.BLUE, drawn.getPixel(19, 32));
        assertEquals(0, Color.alpha(drawn.getPixel(32, 19)));
    }

    @Test
    public void brushPreviewDrawsTheCircleItsPreferencesDescribe() {
        // apply() updates the in-memory preferences at once, so the view inflated next reads these
        // values.
        prefs.edit().putFloat("pref_brush_radius", 75).putInt("pref_brush_opacity", 1)
                .putInt("pref_def_feather", 100).apply();
        Bitmap drawn = draw(inflate(R.id.circle_drawing_view));
        // The centre has alpha 100 with red near 0x11, and (32, 5), 27 px up, also has alpha 100.
        // The corner (2, 2), about 42 px away, is empty.
        int centre = drawn.getPixel(32, 32);
        assertEquals(100, Color.alpha(centre));
        assertEquals(0x11, Color.red(centre), 2);
        assertEquals(100, Color.alpha(drawn.getPixel(32, 5)), 2);
        assertEquals(0, Color.alpha(drawn.getPixel(2, 2)));
    }
}
