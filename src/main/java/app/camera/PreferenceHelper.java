/*
 * Configures preference widgets found in a view and keeps each registered PreferenceView in views.
 * The activity can then fan out resume, pause, refresh and destroy to all of them in registration
 * order. addSeekBar locks a bar with a non-empty key unless FeatureManager reports that key
 * unlocked, and routes its lock button to LockButtonClickListener. bindItems and addItemSelector
 * fill Horizontal_items selectors with EffectOption entries.
 */
package app.camera;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.camera.render.FilterSet;
import app.camera.preferences.EffectOption;
import app.camera.preferences.PreferenceView;
import app.rewardads.FeatureManager;

import com.draralix.CameraApp.Preferences.Horizontal_items;
import com.draralix.CameraApp.Preferences.Preference_Seekbar;

import java.util.ArrayList;
import java.util.List;

public class PreferenceHelper {

    public List<PreferenceView> views = new ArrayList<>();
    public Activity activity;

    public PreferenceHelper(Activity activity) {
        this.activity = activity;
    }

    public Preference_Seekbar addSeekBar(View view, int viewId,
                                         int titleId,
                                         int value,
                                         int minValue,
                                         int maxValue,
                                         String prefKey,
                                         Preference_Seekbar.ValueListener listener) {

        View seekBarView = view.findViewById(viewId);

        try
        {
            addView((PreferenceView)seekBarView);
        }
        catch(Exception e)
        {
            // cast error
        }

        Preference_Seekbar result = (Preference_Seekbar) seekBarView;
        result.setNotifyApp(listener);
        // A titleId of -1 leaves the widget with whatever title it already has.
        if (titleId != -1)
            result.setTitle(activity.getString(titleId));
        result.setRange(minValue, maxValue);
        result.setDefault(value);
        result.setMultiplier(1.0f);

        // An empty key never locks the bar and attaches no lock-button listener; any other key is
        // checked against FeatureManager each time this runs.
        if (prefKey.isEmpty()) {
            result.setLocked(false);
        }
        else {
            boolean locked = !FeatureManager.getInstance().isUnlocked(prefKey);
            result.setLocked(locked);
            // A locked bar is forced back to the given default value.
            if (locked)
                result.setValue(value);

            result.getLockBtn().setOnClickListener(new LockButtonClickListener(this, prefKey, result));
        }

        return result;
    }

    public void resumeViews() {
        for (PreferenceView current : views) {
            current.resume();
        }
    }

    public void pauseViews() {
        for (PreferenceView current : views) {
            current.pause();
        }
    }

    /**
     * Builds one EffectOption per FilterItem, in filterSet order; the view must be a
     * Horizontal_items or the cast throws ClassCastException.
     */
    public void bindItems(View view, FilterSet filterSet, EffectOption.EffectOptionListener checkedChangedListener) {

        List<EffectOption> items = new ArrayList<>();

        for(FilterSet.FilterItem filterItem : filterSet.items) {
            items.add(new EffectOption(filterItem));
        }
        
        Horizontal_items result = (Horizontal_items) view;
        result.setItems(items, checkedChangedListener);
        addView(result);
    }

    /**
     * titles, values and res name string-array resources that are read in parallel, so one index j
     * picks an entry from each. A null params hides the widget and returns without registering it.
     */
    public void addItemSelector(Context context, Horizontal_items result, List<String> params, int titles, int values, int res, EffectOption.EffectOptionListener checkedChangedListener) {
        if (params == null) {
            result.setVisibility(View.GONE);
            return;
        }

        result.setVisibility(View.VISIBLE);
        List<EffectOption> items = new ArrayList<>();
        String[] t = context.getResources().getStringArray(titles);
        String[] v = context.getResources().getStringArray(values);
        String[] r = context.getResources().getStringArray(res);
        int position = 0;
        for (String param : params) {
            int j = 0;
            // j ends as param's index in t, or as t.length when param is absent. With t = [a, b,
            // c] and params = [b, zz], b gives 1, and zz, which is not found, falls back to its
            // own position, 1.
            for(String s : t) {
                if (s.equals(param)) {
                    break;
                }
                j++;
            }

            // Not found: fall back to the position in the list
            if (j == t.length) {
                j = position;
            }
            position++;

            // getIdentifier with a null type needs full names such as type/name in the res array;
            // an unknown name yields 0.
            int imageResource = context.getResources().getIdentifier(r[j], null, context.getApplicationContext().getPackageName());
            EffectOption item = new EffectOption(v[j], imageResource);
            // The option is built from the values entry, then its value field is set to the titles
            // entry, which is the same string that was matched against param.
            item.value = t[j];
            if (!items.contains(item))
                items.add(item);
        }

        result.setItems(items, checkedChangedListener);
        addView(result);
    }

    public void addView(PreferenceView view) {
        if (views.contains(view))
            return;
        if (view != null)
            views.add(view);
    }

    /**
     * Looks the view up in the given activity, so the cast throws if that id is not a
     * PreferenceView; a missing id changes nothing.
     */
    public void removeView(Activity activity, int viewId) {
        PreferenceView view = (PreferenceView) activity.findViewById(viewId);
        if (view != null)
            views.remove(view);
    }

    public void showWidget(Activity activity, int viewId) {
        activity.findViewById(viewId).setVisibility(View.VISIBLE);
    }

    public void refreshWidgets() {
        for (PreferenceView view : views) {
            view.refresh();
        }
    }

    public void destroyViews() {
        for (PreferenceView view : views) {
            view.destroy();
        }
    }
}
