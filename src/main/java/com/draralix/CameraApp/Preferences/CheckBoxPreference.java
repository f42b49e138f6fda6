/*
 * A checkbox that mirrors one boolean stored in shared preferences. The value is read when
 * inflation finishes and on resume or refresh, and each toggle is written straight back. The key,
 * the default state and an optional preferences file name come from XML attributes read by the
 * two-argument constructor. Without a file name the default preferences are used.
 */
package com.draralix.CameraApp.Preferences;

import app.resources.StyleableIds;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import app.camera.preferences.PreferenceView;

import b.b.a_2;
import b.b.g.l;

import c.d.b.b.h.a.ej;

public class CheckBoxPreference extends l implements CompoundButton.OnCheckedChangeListener, PreferenceView {
    /**
     * Holds the current state and serves as the fallback for readChecked, so the XML default
     * applies until a value is stored.
     */
    public boolean checked;
    public String key;
    public String preferencesName;

    public CheckBoxPreference(Context context) {
        super(context, null, a_2.checkboxStyle);
    }

    public CheckBoxPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, a_2.checkboxStyle);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, StyleableIds.CheckBoxPreference, 0, 0);
        try {
            this.checked = typedArray.getBoolean(StyleableIds.CheckBoxPreference_defaultChecked, false);
            this.key = typedArray.getString(StyleableIds.CheckBoxPreference_key);
            this.preferencesName = typedArray.getString(StyleableIds.CheckBoxPreference_preferences);
        } finally {
            // Recycling in finally returns the TypedArray even when one of the reads throws.
            typedArray.recycle();
        }
    }

    /**
     * No attributes are read here, so key and preferencesName stay null and the default
     * preferences file is used.
     */
    public CheckBoxPreference(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, a_2.checkboxStyle);
    }
    private SharedPreferences getSharedPreferences()
    {
        if(this.preferencesName == null)
        {
            return PreferenceManager.getDefaultSharedPreferences(getContext());
        }
        return getContext().getSharedPreferences(this.preferencesName, Context.MODE_PRIVATE);
    }
    // Falls back to a string-stored value when the preference is not a boolean
    public final boolean readChecked(boolean fallback)
    {
        boolean retVal = fallback;
        SharedPreferences s = getSharedPreferences();
        String k = key;
        try {
            // getBoolean throws when a value of another type is stored under k, and that leads to
            // the string path below.
            retVal = s.getBoolean(k, fallback);
        }
        catch(Exception e)
        {
            try {
                // This path runs only for a non-boolean stored value. A stored string is parsed,
                // and anything other than "true" in any case gives false. If the value is not a
                // string either, this read also throws and the fallback is kept.
                String defaultValue = Boolean.toString(true);
                retVal = Boolean.parseBoolean(s.getString(k, defaultValue));
            }
            catch(Exception ignored)
            {

            }
        }
        return retVal;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void resetToDefault() {

    }

    @Override
    public void refresh() {
        // Passing the current state as the fallback keeps it when nothing is stored yet.
        checked  = readChecked(checked);
        setChecked(checked);
    }

    @Override
    public void resume() {
        refresh();
    }

    @Override
    public void pause() {
        // Every toggle is already written.
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        checked = isChecked;
        try {
            SharedPreferences.Editor editor = getSharedPreferences().edit();

            editor.putBoolean(key, checked);
            // apply writes the change in the background, so a read right after this already sees
            // the new value in memory.
            editor.apply();
        }
        catch(Exception e)
        {
            ej.b(e);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        checked  = readChecked(checked);
        // The listener is attached before setChecked. If the stored value changes the box,
        // onCheckedChanged fires and writes the same value back.
        setOnCheckedChangeListener(this);
        setChecked(checked);
    }
}
