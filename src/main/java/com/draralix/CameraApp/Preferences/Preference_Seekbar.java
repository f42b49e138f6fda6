/*
 * Shows a titled SeekBar inside a LinearLayout and binds it to an int stored in SharedPreferences
 * under key, in the named preferences file or the default one. Bar positions are offsets from
 * minValue. setValue turns a value into progress = value * multiplier, writes it into the title
 * and passes it to the ValueListener. resume loads the stored int through setValue, and pause or
 * the end of a drag writes lastValue back. Only the attribute-set constructor inflates the child
 * views, so with the other two the bar, title and lock button stay null until inflateView is
 * called.
 */
package com.draralix.CameraApp.Preferences;

import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.StyleableResources;
import app.resources.ViewIds;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.camera.preferences.PreferenceView;

public class Preference_Seekbar extends LinearLayout implements
		SeekBar.OnSeekBarChangeListener, PreferenceView {

	public interface ValueListener {
		void onValueChanged(float value);
	}

	public ValueListener notifyListener = null;
	public SeekBar bar;
	public TextView titleView;
	public Button lockBtn;
	public String key = "";
	/**
	 * Last value after scaling by multiplier; this is what the title shows and the listener
	 * receives.
	 */
	public float progress;

	public String title = "";
	public boolean locked = false;
	// Proportional multiplier: final value = multiplier * value
	public float multiplier = 1;

	/* Default Value */
	public int defaultValue = 0;
	/* Min value means that the SeekBar position is 0 . */
	public int minValue = 0;

	/**
	 * When null, getSharedPreferences uses the default preferences instead of a named file.
	 */
	public String preferencesName;

	public Preference_Seekbar(Context context) {
		super(context);
	}

	public Preference_Seekbar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

	}

	/**
	 * The XML attributes are read before inflating because inflateView uses title, locked,
	 * defaultValue and minValue for the first state it shows.
	 */
	public Preference_Seekbar(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.getTheme()
				.obtainStyledAttributes(attrs,
						StyleableResources.SeekBarPreference, 0, 0);
		try {
			key = a.getString(StyleableResources.SeekBarPreference_key);
			preferencesName = a
					.getString(StyleableResources.SeekBarPreference_preferences);
			// The maximum is read but not kept; the range comes from setRange
			a.getInteger(
					StyleableResources.SeekBarPreference_maximum, 100);
			minValue = a.getInteger(StyleableResources.SeekBarPreference_minimum,
					0);
			locked = a.getBoolean(
					StyleableResources.SeekBarPreference_isLocked, false);
			defaultValue = a.getInteger(
					StyleableResources.SeekBarPreference_defaultValue, 0);
			title = a.getString(StyleableResources.SeekBarPreference_title);
		} finally {
			// A TypedArray must be recycled after use; the finally block does it even when one of
			// the reads throws.
			a.recycle();
		}

		inflateView(this);

	}

	private String getKey() {
		return key;
	}

	private SharedPreferences getSharedPreferences() {
		return preferencesName == null ? PreferenceManager
				.getDefaultSharedPreferences(getContext()) : getContext()
				.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
	}

	private String getTitle() {
		return title;
	}

	public View inflateView(ViewGroup parent) {

		View layout;
		LayoutInflater inflator = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// With this view as the parent, inflate attaches the layout's views to it and returns the
		// parent, so the lookups below search this view.
		layout = inflator.inflate(LayoutIds.prefs_seekbar, parent);
		titleView = (TextView) layout.findViewById(ViewIds.title);
		titleView.setText(title);
		TextView valueText = (TextView) layout.findViewById(ViewIds.valuetext);
		bar = (SeekBar) layout.findViewById(ViewIds.seekbar);
		bar.setOnSeekBarChangeListener(this);
		// The bar position is the value minus minValue, so defaultValue 10 with minValue 5 starts
		// the bar at 5. The listener is already set, so this call can reach setValue.
		bar.setProgress(defaultValue - minValue);
		lockBtn = (Button) layout.findViewById(ViewIds.LockButton);
		lockBtn.setVisibility(locked ? View.VISIBLE : View.GONE);
		return layout;
	}

	@Override
	public void resetToDefault() {
		setValue(defaultValue);
	}

	/**
	 * Loads the value stored under key. If the read fails, for instance when getInt throws
	 * ClassCastException because the key holds a non-int value, defaultValue is used instead.
	 */
	@Override
	public void resume() {
		int val = defaultValue;
		try {
			val = getSharedPreferences().getInt(key, defaultValue);
		} catch (Exception e) {
		}
		setValue(val);
	}

	public SeekBar getBar() {
		return bar;
	}

	/**
	 * Inverse of setBarValue: bar position 3 with minValue 5 gives 8.
	 */
	public int getBarValue() {
		return bar.getProgress() + minValue;
	}

	public int getDefault() {
		return defaultValue;
	}

	public Button getLockBtn() {
		return lockBtn;
	}

	public float getMultiplier() {
		return multiplier;
	}

	public float getProgress() {
		return progress;
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		resume();
	}

	@Override
	public void refresh() {

	}

	@Override
	public void destroy() {

	}

	@Override
	public void pause() {
		// Saves the current value as if a drag had just ended.
		onStopTrackingTouch(bar);
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Maps the bar position back to a value; setValue then applies locking and the multiplier.
		int newVal = progress + minValue;
		setValue(newVal);

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Stores lastValue, the last value passed to setValue, not the bar position. apply updates
		// memory at once and writes to disk asynchronously.
		SharedPreferences prefs = getSharedPreferences();
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt(key, lastValue);
		edit.apply();
	}

	public void setBarValue(int newVal) {

		bar.setProgress(newVal - minValue);
	}

	public void setDefault(int defaultValue) {
		this.defaultValue = defaultValue;
	}

	@Override
	public void setEnabled(boolean val) {
		super.setEnabled(val);
		if (bar != null) {
			this.bar.setEnabled(val);
		}
	}

	/**
	 * Changing the key reloads the bar from the value stored under the new key.
	 */
	public void setKey(String key) {
		this.key = key;
		resume();
	}

	public void setLocked(boolean val) {
		this.locked = val;
		lockBtn.setVisibility(locked ? View.VISIBLE : View.GONE);
	}

	public void setMultiplier(float val) {
		this.multiplier = val;
	}

	public void setNotifyApp(ValueListener listener) {
		this.notifyListener = listener;
	}

	public void setTitle(String title) {
		this.title = title;
		titleView.setText(title);
	}

	/* Last value given to setValue, -1 until one is set */
	public int lastValue = -1;

	/**
	 * The value given will be multiplied by the multiplier If it's set
	 * 
	 * @param newValue
	 */
	public void setValue(int newValue) {
		// A locked preference always resolves to defaultValue, whatever the bar or the stored
		// value says.
		if (locked) {
			newValue = defaultValue;
		}
		this.progress = newValue * multiplier;

		// A whole progress uses the integer format and any other uses the float format. Value 4
		// with multiplier 0.5 gives 2.0 and shows 2; value 3 gives 1.5 and uses the float format.
		String titleText = (progress == (int) progress) ? getContext().getString(
				StringResources.pref_title_int, title, (int) progress)
				: getContext().getString(StringResources.pref_title_float,
						title, progress);

		titleView.setText(titleText);
		if (notifyListener != null) {
			notifyListener.onValueChanged(progress);
		}

		// The title and listener are updated even when the value is unchanged; only the bar move
		// is skipped when the bar already shows it (a drag on a locked bar is moved back).
		if (lastValue == newValue && bar.getProgress() == newValue - minValue) {
			return;
		}

		// setBarValue calls onProgressChanged synchronously when the position changes, which calls
		// setValue again. With value 8 and minValue 5, that second call sees lastValue 8 and
		// position 3, so it returns and the loop ends.
		lastValue = newValue;
		setBarValue(newValue);

	}

	/**
	 * The bar spans max - min positions: setRange(-5, 5) gives a bar maximum of 10, and a default
	 * of 0 puts the bar at position 5. The stored value is not reloaded here.
	 */
	public void setRange(int min, int max) {
		this.minValue = min;
		bar.setMax(max - min);
		bar.setProgress(defaultValue - minValue);
	}
}
