/*
 * Re-exports the generated styleable arrays and attribute indexes for four custom views. Each int
 * array lists attribute ids in the form obtainStyledAttributes takes. Each int beside it is the
 * position of one attribute in that array, for use with the returned TypedArray's getters. The
 * fields only copy R, so a new attribute needs both a styleable entry in resources and a line
 * here.
 */
package app.resources;

import com.accjj.dynn.R;

/**
 * Attribute arrays of the app's custom views and the index of each attribute in its array, as
 * obtainStyledAttributes takes and returns them. StyleableIds is the same set under another name.
 */
public class StyleableResources {
    /**
     * Pass this array to obtainStyledAttributes, then read, for example,
     * getBoolean(CheckBoxPreference_defaultChecked, false) on the result.
     */
    public static final int[] CheckBoxPreference = R.styleable.CheckBoxPreference;
    public static final int CheckBoxPreference_defaultChecked = R.styleable.CheckBoxPreference_defaultChecked;
    public static final int CheckBoxPreference_key = R.styleable.CheckBoxPreference_key;
    public static final int CheckBoxPreference_preferences = R.styleable.CheckBoxPreference_preferences;

    /**
     * Each index name joins the array name and the attribute name with an underscore, as the
     * resource tools generate them.
     */
    public static final int[] Horizontal_items = R.styleable.Horizontal_items;
    public static final int Horizontal_items_defaultSelection = R.styleable.Horizontal_items_defaultSelection;
    public static final int Horizontal_items_imgHeight = R.styleable.Horizontal_items_imgHeight;
    public static final int Horizontal_items_imgWidth = R.styleable.Horizontal_items_imgWidth;
    public static final int Horizontal_items_itemLength = R.styleable.Horizontal_items_itemLength;
    public static final int Horizontal_items_key = R.styleable.Horizontal_items_key;
    public static final int Horizontal_items_preferences = R.styleable.Horizontal_items_preferences;
    public static final int Horizontal_items_title = R.styleable.Horizontal_items_title;

    public static final int[] Loop_Items = R.styleable.Loop_Items;
    public static final int Loop_Items_defaultSelection = R.styleable.Loop_Items_defaultSelection;
    public static final int Loop_Items_key = R.styleable.Loop_Items_key;
    public static final int Loop_Items_preferences = R.styleable.Loop_Items_preferences;
    public static final int Loop_Items_title = R.styleable.Loop_Items_title;

    /**
     * Static fields are inherited, so StyleableIds.SeekBarPreference reads the same array as this
     * field.
     */
    public static final int[] SeekBarPreference = R.styleable.SeekBarPreference;
    public static final int SeekBarPreference_defaultValue = R.styleable.SeekBarPreference_defaultValue;
    public static final int SeekBarPreference_isLocked = R.styleable.SeekBarPreference_isLocked;
    public static final int SeekBarPreference_key = R.styleable.SeekBarPreference_key;
    public static final int SeekBarPreference_maximum = R.styleable.SeekBarPreference_maximum;
    public static final int SeekBarPreference_minimum = R.styleable.SeekBarPreference_minimum;
    public static final int SeekBarPreference_preferences = R.styleable.SeekBarPreference_preferences;
    public static final int SeekBarPreference_title = R.styleable.SeekBarPreference_title;
}
