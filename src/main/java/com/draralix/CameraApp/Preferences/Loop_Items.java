/*
 * A single-button selector that shows one option at a time with its image and description, and
 * stores the selected option's key as a string in shared preferences. Options come either from
 * setItems, which builds them from string-array resources, or directly from setList. Either way
 * the path ends in resume, which restores the stored key or falls back to defaultKey. Clicks on
 * the main button go to a LoopItemsClickListener, and selectNext moves to the following option
 * with wrap-around. selectItem is the only method that changes selectedKey, updates the views,
 * notifies itemCallback and writes the preference.
 */
package com.draralix.CameraApp.Preferences;

import app.resources.LayoutIds;
import app.resources.StyleableIds;
import app.resources.ViewIds;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.camera.preferences.EffectOption;
import app.camera.preferences.LoopItemsClickListener;
import app.camera.preferences.PreferenceView;

import c.d.b.b.h.a.ej;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Loop_Items extends LinearLayout implements PreferenceView {
    /**
     * null until setList runs. While null, selectItem does nothing and selectNext only reports the
     * problem.
     */
    public List<EffectOption> options;
    public ImageView main_button = null;
    public TextView description_text_view = null;
    public TextView title_view = null;
    public ImageView image = null;
    public Button lockButton = null;
    public String key = "";
    /**
     * Starts empty, so the first selectItem for any existing key is never treated as unchanged.
     */
    public String selectedKey = "";
    /**
     * Key from XML that is used whenever the stored or requested key cannot be used.
     */
    public String defaultKey = "";
    public EffectOption.EffectOptionListener itemCallback = null;
    public String preferencesName;
    /**
     * These constructors inflate nothing, so the view fields stay null.
     */
    public Loop_Items(Context context) {
        super(context);


    }
    public Loop_Items(Context context, AttributeSet attributeSet, int defaultStyle)
    {
        super(context, attributeSet, defaultStyle);

    }
    public Loop_Items(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet,
                StyleableIds.Loop_Items, 0, 0);

        String title;
        ViewGroup rootView;
        try {
            key = typedArray.getString(StyleableIds.Loop_Items_key);
            preferencesName = typedArray.getString(StyleableIds.Loop_Items_preferences);
            defaultKey = typedArray.getString(StyleableIds.Loop_Items_defaultSelection);
            title = typedArray.getString(StyleableIds.Loop_Items_title);
        } finally {
            typedArray.recycle();
        }
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = (ViewGroup) layoutInflater.inflate(LayoutIds.custom_loop_items, this);

        // The lock image is found and hidden. lockButton is a separate view that only setLocked
        // shows.
        image = findViewById(ViewIds.idItemLock);
        image.setVisibility(GONE);
        description_text_view = (TextView) rootView.findViewById(ViewIds.id_description);
        title_view = (TextView) rootView.findViewById(ViewIds.id_title);
        title_view.setText(title);
        main_button = (ImageView) rootView.findViewById( ViewIds.idMainButton);
        main_button.setOnClickListener(new LoopItemsClickListener(this));
        lockButton = rootView.findViewById(ViewIds.LockButton);
    }
    private SharedPreferences getSharedPreferences()
    {
        // A null file name means the default preferences.
        if(preferencesName == null) {
            return PreferenceManager.getDefaultSharedPreferences(getContext());
        }
        else
            return getContext().getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }
    /**
     * Static, so a null list is reported only once across all instances while the class is loaded.
     */
    public static boolean nullListReported = false;
    // Selects the item after the current one, wrapping around to the first
    public static void selectNext(Loop_Items loop_items) {
        // Example: with options A, B and C and B selected, the loop sets found at B and selects C
        // on the next pass. With C selected, the loop ends with found set and A is chosen. If
        // selectedKey matches no option, defaultKey is selected.
        if(loop_items.options != null) {
            boolean found = false;
            for (EffectOption option : loop_items.options) {
                if(found)
                {
                    loop_items.selectItem(option.key);
                    return;
                }
                if (option.key.equals(loop_items.selectedKey)) {
                    found = true;
                }
            }
            if(found)
            {
                        loop_items.selectItem(loop_items.options.get(0).key);
                        return;
            }
            loop_items.selectItem(loop_items.defaultKey);
        }
        else
        {
            if(!nullListReported) {
                nullListReported = true;
                ej.b(new NullPointerException("Null list:"+ loop_items.key));
            }
        }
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

    /**
     * Returns false only when no option matches. A null list, a locked item or an unchanged
     * selection all return true, so resume does not retry with the default.
     */
    public boolean selectItem(String selected)
    {
        if(options == null)return true;
        boolean retVal = false;

        for(EffectOption option : options)
        {
            if(option.key.equals(selected)) {
               // A locked option is never shown; the default is tried instead. When selected is
               // the defaultKey string itself, nothing changes, so a locked default keeps the
               // previous selection.
               if(option.locked)
                 {
                     if(selected != defaultKey)
                     {
                         selectItem(defaultKey);
                     }
                     return true;
                 }
                // Selecting the current key again skips the view update, the callback and the
                // write.
                if (selectedKey.equals(selected)) {
                    return true;
                }
                selectedKey = selected;
                description_text_view.setText(option.description);
                // imageResource comes from getIdentifier in setItems, so it must name a drawable.
                Drawable drawable = getContext().getDrawable(option.imageResource);
                main_button.setImageDrawable(drawable);
                if(itemCallback != null) {

                    // onEffectSelectCheck also gets the option count. A restricted item is still
                    // selected and saved; only the callback differs.
                    if(itemCallback.onEffectSelectCheck(option , options.size()))
                    {
                        itemCallback.onEffectReleased(option);
                    }
                    else
                    {
                        itemCallback.onEffectChanged(option);
                    }

                }

                // Written on every change, including the first selection made by
                // resume.
                SharedPreferences.Editor editor = getSharedPreferences().edit();
                editor.putString(key, selectedKey);
                editor.apply();
                retVal = true;
                // Stops at the first matching key, so later options with the same key are never
                // reached.
                break;
            }
        }

        return retVal;
    }
    @Override
    public void destroy() {}

    @Override
    public void pause() {
        // Every change is already written.
    }

    @Override
    public void resetToDefault() {
        // Goes through the usual selection rules, so a locked default leaves the selection
        // unchanged.
        selectItem(defaultKey);
    }

    @Override
    public void refresh() {}

    @Override
    public void resume() {
        String toSet = defaultKey;
        try
        {
            // getString throws when a non-string value is stored under key, and then toSet stays
            // defaultKey.
            toSet = getSharedPreferences().getString(key, defaultKey);
        }
        catch (Exception e) { }
        // Only a stored key that matches no option falls back to defaultKey. A locked stored
        // option has already been redirected inside selectItem.
        if (!selectItem(toSet)) {
            selectItem(defaultKey);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    public void setItemCallback(EffectOption.EffectOptionListener listener)
    {
        itemCallback = listener;
    }
    public void setList(List<EffectOption> l)
    {
        if(options != null)
            options.clear();
        // The new list always ends in resume. selectedKey is kept, so a stored key equal to the
        // current selection does no further work.
        options = l;
        resume();
    }

    public void setItemsFromArray(Context context, int titleRes, int descriptionRes, int imageRes, EffectOption.EffectOptionListener listener )
    {
        // The title array is used both as the list of entries and as the values array. Each entry
        // therefore matches its own index in setItems, or the first equal title when titles
        // repeat.
        setItems(context, Arrays.asList(context.getResources().getStringArray(titleRes)),
        titleRes, descriptionRes, imageRes, listener);
    }
    public void setItems(Context context, List<String> l, int valuesRes, int descriptionsRes, int imageRes, EffectOption.EffectOptionListener listener)
    {
        // A null list hides the view and leaves options and the selection as they were.
        if(l == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        List<EffectOption> options = new ArrayList<>();
        String[] values = context.getResources().getStringArray(valuesRes);
        String[] descriptions = context.getResources().getStringArray(descriptionsRes);
        String[] imageNames = context.getResources().getStringArray(imageRes);
        setItemCallback(listener);
        int position = 0;
        // Each string is looked up in values, and one that is not found uses its own position.
        // Example: ["x", "b"] against values ["a", "b", "c"] gives 0 and 1, so "x" becomes option
        // "a". descriptions and imageNames use the same index, so all three arrays must line up
        // entry for entry.
        for(String strVal:l)
        {
            int val = -1;
            for(int i = 0; i < values.length;i++) {
                if (values[i].equals(strVal)) {
                    val = i;
                    break;
                }
            }
            if(val == -1) val = position;
            position++;
            String resStr = imageNames[val];
            // With no default type, each image name must include its resource type; the package is
            // the app's own. A name that cannot be resolved gives 0.
            int dRes = context.getResources().getIdentifier(resStr, null,
                    context.getApplicationContext().getPackageName());
            EffectOption option = new EffectOption(descriptions[val],dRes);
            // The key is the value string, not the description text, and it is what selectItem
            // stores.
            option.key = values[val];
            options.add(option);
        }
        // setList calls resume, so building the list also restores the stored selection.
        setList(options);
    }
    public void setLocked(boolean locked) {

        // Only lockButton is shown or hidden; it does not affect whether options can be selected.
        lockButton.setVisibility(locked ?  VISIBLE : GONE);
    }
}
