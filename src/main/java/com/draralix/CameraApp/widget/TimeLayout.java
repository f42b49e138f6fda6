/*
 * Inflates a wheel and a checkbox and turns them into a time value: while the box is checked,
 * getTime counts up from the wheel's starting angle at one unit per three seconds, and otherwise
 * it returns storedTime. resume restores the angle and checkbox from default shared preferences
 * under the keys pause writes, and it disables and greys the wheel while the box is checked. The
 * constructor finds both views, attaches a WheelListener and a ToggleClickListener, restores
 * state, then sets startTime from the restored angle before firing the click handler once.
 */
package com.draralix.CameraApp.widget;

import app.resources.ColorPalette;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import app.camera.preferences.PreferenceView;
import app.camera.core.listener.WheelListener;
import app.camera.core.listener.ToggleClickListener;

public class TimeLayout extends LinearLayout implements PreferenceView {

    public HorizontalWheelView wheelView;
    public CheckBox checkBox;
    public Context context;
    public float storedTime;
    public long startTime;
    public TimeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        /**** Inflate our UI from its XML layout description. ****/
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's children to this LinearLayout, so the
        // lookups below search them.
        ViewGroup ui_container_layout = (ViewGroup) inflater.inflate(LayoutIds.time_layout, this);

        wheelView = (HorizontalWheelView) ui_container_layout.findViewById(ViewIds.time_WheelView);
        wheelView.setOnlyPositiveValues(false);
        wheelView.setEndLock(false);
        wheelView.setInfinite(true);

        WheelListener ol = new WheelListener(this);

        wheelView.setRadiansAngle(0);

        wheelView.setListener(null);
        wheelView.setListener(ol);

        ol.a(0);
        checkBox = (CheckBox) ui_container_layout.findViewById(ViewIds.timeCB);
        checkBox.setOnClickListener(null);
        ToggleClickListener tcl = new ToggleClickListener(this);
        checkBox.setOnClickListener(null);
        checkBox.setOnClickListener(tcl);


        // Must follow the view lookups above, because resume returns early while either view
        // is null.
        resume();
        // getTime measures elapsed time from this point, which puts the restored angle behind now.
        startTime = System.currentTimeMillis() - (long) (wheelView.getRadiansAngle() * 3000);
        // Runs after resume so the click handler sees the restored checkbox state.
        tcl.onClick(checkBox);
    }

    private SharedPreferences getSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(getContext());
    }

    /**
     * Applies the enabled flag, but picks grey or white styling from the checkbox state, so a
     * checked box means grey; resume passes the inverse of that state, keeping the two in step.
     */
    public void setWheelEnabled(boolean enabled) {
        wheelView.setEnabled(enabled);
        if (checkBox.isChecked()) {
            wheelView.setBackground(context.getDrawable(ColorPalette.disabled));
            wheelView.setNormaColor(Color.GRAY);
            wheelView.setActiveColor(Color.GRAY);
        }
        else {
            wheelView.setBackground(context.getDrawable(ColorPalette.dark_trans_grey));
            wheelView.setNormaColor(Color.WHITE);
            wheelView.setActiveColor(Color.WHITE);
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void resetToDefault() {
        // Changes only the views. Nothing is persisted until pause.
        wheelView.setRadiansAngle(0);
        checkBox.setChecked(true);
    }

    /**
     * With the box checked, counts up from startTime at one unit per 3000 ms; a restored angle of
     * 2 puts startTime 6000 ms back, so this starts at 2.0.
     */
    public double getTime() {
        if (checkBox.isChecked())
            return (System.currentTimeMillis() - startTime) / 3000d;
        else
            return storedTime;
    }


    @Override
    public void pause() {
        // Writes both values under the keys resume reads; apply commits to memory at once and to
        // disk in the background.
        SharedPreferences.Editor settings = getSharedPreferences().edit();
        settings.putBoolean("time_check_box_pref", checkBox.isChecked());
        // Narrowed to float, the type the first read in resume expects.
        settings.putFloat("time_setting_pref", (float)wheelView.getRadiansAngle());
        settings.apply();
    }

    @Override
    public void resume() {
        if (wheelView == null || checkBox == null) return;

        SharedPreferences settings = getSharedPreferences();
        float storedAngle = 0.f;
        // A value saved under another type makes getFloat throw, so the string form is parsed
        // next, and if that also fails the angle stays 0.
        try{
            storedAngle = settings.getFloat("time_setting_pref", 0.f);
        }catch (Exception ig)
        {
            try{
                storedAngle = Float.parseFloat(settings.getString("time_setting_pref", "0.0"));
            }catch (Exception ignored)
            {

            }
        }

        // Wraps the angle to within about five turns, keeping its sign: a stored 40 becomes
        // roughly 8.58.
        double radiansAngle = storedAngle % 31.4159265;
        wheelView.setRadiansAngle(radiansAngle);

        SharedPreferences settings1 = getSharedPreferences();
        boolean storedChecked = true;
        // Same fallback as the angle, defaulting to checked.
        try{
            storedChecked = settings1.getBoolean("time_check_box_pref", true);
        }catch (Exception ig)
        {
            try{
                storedChecked = Boolean.parseBoolean(settings1.getString("time_check_box_pref", "true"));
            }catch (Exception ignored)
            {

            }
        }
        checkBox.setChecked(storedChecked);
        // A checked box disables the wheel, since getTime then follows the clock rather than the
        // wheel.
        setWheelEnabled(!checkBox.isChecked());
    }
}
