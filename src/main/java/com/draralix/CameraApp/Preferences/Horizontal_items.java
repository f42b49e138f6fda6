/*
 * A titled horizontal list of selectable options tied to a string preference. The two-argument
 * constructor reads the key, preferences file, default selection, title and item sizes from XML
 * and inflates the row layout. setItems numbers the options, builds a HorizontalItemsAdapter with
 * those settings and attaches it. The adapter handles selection and storage: resume restores the
 * stored key or falls back to the default, and resetToDefault selects the default. setItems must
 * run before setVisibleTitles, resetToDefault, resume or selectItem, because adapter is null until
 * then.
 */
package com.draralix.CameraApp.Preferences;

import app.resources.LayoutIds;
import app.resources.StyleableIds;
import app.resources.ViewIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.s.a.l;

import app.camera.AppUtils;
import app.camera.preferences.EffectOption;
import app.camera.preferences.HorizontalItemsAdapter;
import app.camera.preferences.PreferenceView;
import app.camera.preferences.ScrollToItemRunnable;

import java.util.List;

public class Horizontal_items extends LinearLayout implements PreferenceView {
    public RecyclerView recyclerView;
    public TextView valueText;
    public String title = "";
    public String key = "";
    public String defaultSelection;

    public String preferencesName = "";
    public HorizontalItemsAdapter adapter;
    /**
     * Sizes from the item size attributes, passed unchanged to the adapter in setItems.
     */
    public int imageWidth = 0;
    public int imageHeight = 0;
    public int itemLength = 0;
    /**
     * This constructor inflates nothing, so recyclerView and valueText stay null.
     */
    public Horizontal_items(Context context) {
        super(context);


    }

    public Horizontal_items(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet,
                StyleableIds.Horizontal_items, 0, 0);

        try {
            key = typedArray.getString(StyleableIds.Horizontal_items_key);
            preferencesName = typedArray.getString(StyleableIds.Horizontal_items_preferences);
            defaultSelection = typedArray.getString(StyleableIds.Horizontal_items_defaultSelection);
            title = typedArray.getString(StyleableIds.Horizontal_items_title);
            // When the size attributes are absent, width and height default to 48 and item length
            // to 48 + 4 = 52.
            final int defaultDiameter = 48;
            imageHeight = typedArray.getInt(StyleableIds.Horizontal_items_imgHeight, defaultDiameter);
            imageWidth = typedArray.getInt(StyleableIds.Horizontal_items_imgWidth, defaultDiameter);
            itemLength = typedArray.getInt(StyleableIds.Horizontal_items_itemLength, defaultDiameter + 4);
        }
        finally {
            typedArray.recycle();
        }

        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as the parent attaches the layout and returns this view, so the
        // lookups below search the inflated children.
        ViewGroup rootView = (ViewGroup)layoutInflater.inflate(LayoutIds.custom_horizontal_list, this);

        TextView th = (TextView) rootView.findViewById(ViewIds.title);
        th.setText(title);

        valueText = (TextView) rootView.findViewById(ViewIds.valuetext);
        recyclerView = (RecyclerView)rootView.findViewById( ViewIds.idHorizontalList);

    }
    /**
     * Like the one-argument constructor, this inflates nothing and reads no attributes.
     */
    public Horizontal_items(Context context, AttributeSet attributeSet, int defaultStyle)
    {
        super(context, attributeSet, defaultStyle);

    }
    private String getTitle()
    {
        return title;
    }
    private String getKey()
    {
        return key;
    }
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

    }
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // recyclerView is null when the view was built by a constructor that skips inflation.
        if(recyclerView != null)
            recyclerView.setEnabled(enabled);
    }

    public void setVisibleTitles(boolean visible)
    {
        adapter.setTitlesVisible(visible);
    }
    public void setItems(List<EffectOption> items, EffectOption.EffectOptionListener listener)
    {
        int index = 0;
        for(EffectOption option: items)
        {
            // Each option's index is set to its list position; for example, three options get 0, 1
            // and 2.
            option.index = index;
            index++;
        }

        recyclerView.a(new l(getContext(), LinearLayoutManager.HORIZONTAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // A new adapter is built on every call, so rebinding drops the previous adapter's state.
        adapter = new HorizontalItemsAdapter(this.getContext(),this.key, this.preferencesName, this.defaultSelection,
                this.imageWidth, this.imageHeight, this.itemLength);
        adapter.listener = listener;
        adapter.valueText = this.valueText;
        adapter.items = items;
        // The first item is preselected. An empty list makes get(0) throw
        // IndexOutOfBoundsException.
        adapter.selected = adapter.items.get(0);
        recyclerView.setAdapter(adapter);
        adapter.a_5.b();
        float density = getContext().getResources().getDisplayMetrics().density;
        // Screen height in density-independent units, capped at 230. For example, 1920 px at
        // density 3 gives 640, which becomes 230.
        int deviceHeight = (int)((float)AppUtils.displayMetrics.heightPixels / density);
        final int maxHeight = 230;

        if(deviceHeight >= maxHeight)
        {
            deviceHeight = maxHeight;
        }
        if (items.size() != 0) {
            int newItemLength = deviceHeight / items.size();
        }
    }
    @Override
    public void destroy() {
    }

    @Override
    public void pause() {
        // The adapter writes every selection.
    }



    @Override
    public void resetToDefault() {
        // Selects the default from XML again.
        adapter.selectItem(defaultSelection);
        adapter.a_5.b();
    }

    @Override
    public void refresh() {
        recyclerView.getAdapter().a_5.b();
    }

    @Override
    public void resume() {
        String s  = this.adapter.defaultSelection;
        try {
            // If the stored value cannot be read, s keeps the adapter's default.
            s = this.adapter.getSharedPreferences().getString(this.adapter.key, this.adapter.defaultSelection);
        } catch (Exception e) {
        }

        // A stored key that matches no item (selectItem returns false) falls back to the default.
        if (!this.adapter.selectItem(s)) {
            this.adapter.selectItem(this.adapter.defaultSelection);
        }
    }

    public boolean selectItem(int index) {
        // Selects by the option's key, so index must be within adapter.items.
        return adapter.selectItem(adapter.items.get(index).key);
    }

    public HorizontalItemsAdapter getAdapter() {
        // Returns the attached adapter, which is null before setItems has run.
        return (HorizontalItemsAdapter) recyclerView.getAdapter();
    }

   public void setLocked(boolean locked)
    {
    }
    public void scrollTo(final int pos)
    {
        // Posting runs the scroll later on the UI thread, after the caller's current work, such as
        // rebinding the list, has finished.
        recyclerView.post(new ScrollToItemRunnable(this, pos));
    }
}
