/*
 * Each constant copies the R.layout id of the same name, so code can use these ids without
 * importing the generated R class.
 */
package app.resources;

import com.accjj.dynn.R;

/** Layout resource identifiers of the app's custom views and the store. */
public final class LayoutIds {
    public static final int activity_store = R.layout.activity_store;
    public static final int custom_horizontal_list = R.layout.custom_horizontal_list;
    public static final int custom_loop_items = R.layout.custom_loop_items;
    public static final int prefs_seekbar = R.layout.prefs_seekbar;
    public static final int store_intro = R.layout.store_intro;
    public static final int store_item = R.layout.store_item;
    public static final int time_layout = R.layout.time_layout;
}
