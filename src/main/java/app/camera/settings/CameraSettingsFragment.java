/*
 * Builds a camera settings screen from a preference XML resource, then prunes and fills it from
 * the capability flags and lists in the fragment's argument bundle. onCreate calls
 * setupPreferences, which inflates the tree, removes unsupported items and fills the resolution
 * and video quality lists under per-camera keys. It then attaches click and change listeners and
 * writes every leaf summary through updateAllSummaries and updatePrefSummary. While resumed, the
 * fragment listens to the default shared preferences and refreshes a changed preference's checked
 * state and summary. photoEditMode, read from the arguments, decides which preferences stay and
 * how the resolution item is shown.
 */
package app.camera.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.MultiSelectListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.preference.TwoStatePreference;

import c.d.b.b.h.a.ej;
import app.camera.core.session.CameraSession;
import app.camera.core.CameraPrefKeys;
import app.camera.AppConfig;
import app.rewardads.FeatureManager;

import com.accjj.dynn.R;

public class CameraSettingsFragment extends PreferenceFragment
        implements SharedPreferences.OnSharedPreferenceChangeListener
{
    /**
     * Package used to look up the *_summary_hd string resources by name; it is set in
     * setupPreferences before any summary is built.
     */
    public String packageName;
    /**
     * Taken from the "photoEditMode" argument; any value other than 1 removes several preferences
     * and disables the resolution item.
     */
    public int photoEditMode;

    /**
     * Sets a preference's summary from its current value plus a fixed text resource chosen by key.
     * It returns without change for a null preference, a detached fragment, or a key with no
     * matching resource. Any exception is caught, and the key and partial summary text are handed
     * to ej.
     */
    public final void updatePrefSummary(Preference pref)
    {
        if (pref == null){
            return;
        }
        String key = "";
        String stringSummary = "";
        try {
            Activity activity = getActivity();
            if (activity == null){
                return;
            }

            key = pref.getKey();
            int resId;
            boolean showSummary = true;
            // Resolution keys get a fixed text; outside mode 1 the item is disabled and its
            // summary holds only that text, without the chosen entry.
            if(key.contains("camera_resolution")){
                if(photoEditMode != 1){
                    resId = R.string.preference_resolution_image_edit_hd;
                    Preference resolutionPref = findPreference(key);
                    resolutionPref.setEnabled(false);
                    showSummary = false;
                }
                else{
                    resId = R.string.preference_resolution_summary_hd;
                }
            } else if (key.contains("video_quality")) {
                resId = R.string.preference_video_quality_summary_hd;
            } else {
                // Other keys find their text by name: key preference_shutter_sound would look up
                // string preference_shutter_sound_summary_hd. getIdentifier returns 0 when no such
                // string exists, which ends the method below.
                String resName = key + "_summary_hd";
                resId = getResources().getIdentifier(resName, "string", packageName);
            }
            if(resId == 0){
                return;
            }
            String summaryText = activity.getString(resId);
            if (pref instanceof ListPreference) {
                ListPreference listPref = (ListPreference) pref;
                CharSequence entry = listPref.getEntry();
                // The entry is null when the stored value matches none of the entry values, for
                // example an empty saved string; the summary is then left unchanged, unless it
                // shows only the fixed text.
                if (entry == null && showSummary) {
                    return;
                }
                // Example: entry "1920 x 1080" with text T gives the summary "1920 x 1080\nT";
                // with showSummary false the summary is just T.
                if(showSummary){
                    stringSummary = entry.toString() + "\n";
                }
                pref.setSummary(stringSummary + summaryText);
            }
            if (pref instanceof SwitchPreference) {
                SwitchPreference switchPref = (SwitchPreference) pref;
                // The summary starts with the switch's current on or off label; a null label makes
                // toString throw, and the catch below absorbs it.
                CharSequence entry = switchPref.isChecked() ?
                        switchPref.getSwitchTextOn() : switchPref.getSwitchTextOff();
                stringSummary = entry.toString();
                pref.setSummary(stringSummary + "\n" + summaryText);
            }
            if (pref instanceof EditTextPreference) {
                EditTextPreference editPref = (EditTextPreference) pref;
                // Titles containing "password" in any letter case show a fixed mask instead of the
                // stored text.
                String title = pref.getTitle().toString().toLowerCase();
                if(title.contains("password")){
                    pref.setSummary("******");
                } else {
                    pref.setSummary(editPref.getText());
                }
            }
            if (pref instanceof MultiSelectListPreference) {
                MultiSelectListPreference multiPref = (MultiSelectListPreference) pref;
                // Shows the chosen values in Set.toString form, such as [a, b].
                pref.setSummary(multiPref.getValues().toString());
            }
        } catch(Exception e){
            ej.b("Key", key);
            String msg = "updatePrefSummary exception " + key + ", " + stringSummary ;
            // The nested try keeps a failure inside the ej calls from escaping this method.
            try{
                ej.d(msg);
                ej.b(e);
            } catch(Exception e1){
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Any exception from building the screen is caught here so creation still completes,
        // including one thrown by a missing argument bundle.
        try {
            setupPreferences();
        } catch(Exception e){
            ej.b(e);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Pairs with the registration in onResume, so change callbacks arrive only while the
        // fragment is resumed.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).unregisterOnSharedPreferenceChangeListener(this);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onResume()
    {
        super.onResume();

        try {
            // set the correct background to match the theme
            Theme theme = getActivity().getTheme();
            // Reads the theme's colorBackground, falling back to black when the attribute has no
            // color; the TypedArray is recycled after the read, as that class requires.
            TypedArray arr = theme.obtainStyledAttributes(new int[] { android.R.attr.colorBackground });
            int background_color = arr.getColor(0, Color.BLACK);
            getView().setBackgroundColor(background_color);
            arr.recycle();

            PreferenceManager.getDefaultSharedPreferences(getActivity()).registerOnSharedPreferenceChangeListener(this);
        } catch(Exception e){
            try{
                ej.d("fail on preference fragment resume");
                ej.b(e);
            } catch(Exception e1){
            }

            // If anything above fails, the fragment removes itself from its activity instead of
            // staying on screen half set up.
            getActivity().getFragmentManager().beginTransaction().remove(this).commit();
        }
    }
    
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {
        // findPreference returns null for keys not on this screen; updatePrefSummary then returns
        // at once.
        Preference pref = findPreference(key);
        if (pref instanceof TwoStatePreference) {
            TwoStatePreference twoPref = (TwoStatePreference) pref;
            // Copies the stored boolean into the widget, defaulting to true when the key has no
            // value, so the switch matches values written elsewhere.
            twoPref.setChecked(sharedPreferences.getBoolean(key, true));
        }
        updatePrefSummary(pref);
    }
    
    /**
     * Inflates the preference tree and adapts it to the camera described by the arguments.
     * addPreferencesFromResource must run before any findPreference or removal below. Summaries
     * are built only near the end, so they reflect the pruned tree and the per-camera values.
     */
    public void setupPreferences() {
        CameraActivity mainActiv = (CameraActivity) getActivity();
        if(mainActiv == null){
            ej.b(new RuntimeException("Main act is null"));
            return;
        }

        packageName = mainActiv.getPackageName();
        addPreferencesFromResource(R.xml.camera_preferences);
        final Bundle bundle = getArguments();
        // The arguments bundle is required; a null bundle throws here. Missing int keys read as 0
        // and missing booleans as false, so an absent capability flag removes its preference.
        final int cameraId = bundle.getInt("cameraId");
        final int nCameras = bundle.getInt("nCameras");
        final String camera_api = bundle.getString("camera_api");
        photoEditMode = bundle.getInt("photoEditMode");

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getActivity());
        final boolean supports_auto_stabilise = bundle.getBoolean("supports_auto_stabilise");
        final boolean supports_face_detection = bundle.getBoolean("supports_face_detection");
        final int [] preview_widths = bundle.getIntArray("preview_widths");
        final int [] preview_heights = bundle.getIntArray("preview_heights");
        final int[] video_widths = bundle.getIntArray("video_widths");
        final int[] video_heights = bundle.getIntArray("video_heights");
        final int [] resolution_widths = bundle.getIntArray("resolution_widths");
        final int [] resolution_heights = bundle.getIntArray("resolution_heights");
        final boolean[] resolution_supports_burst = bundle.getBooleanArray("resolution_supports_burst");

        if(supports_face_detection == false) {
            removePreferenceFromGroup("preference_face_detection", "preference_category_camera_controls");
        }
        // The three resolution arrays are indexed together, so heights and burst flags must be at
        // least as long as widths.
        if(resolution_widths != null
                && resolution_heights != null
                && resolution_supports_burst != null
            ) {

            if(resolution_widths.length != 0
                && resolution_heights.length != 0
                && resolution_supports_burst.length != 0
            ) {

                // set entries for resolution preferences
                int nentries =  resolution_widths.length + 1;
                // One slot more than the camera sizes, for the trailing Screenshot choice.
                // Example: widths {4000, 1920} and heights {3000, 1080} give the values "4000
                // 3000", "1920 1080" and "Screenshot".
                CharSequence[] entries = new CharSequence[nentries];
                CharSequence[] entry_values = new CharSequence[nentries];

                for (int i = 0; i < resolution_widths.length; i++) {
                    entries[i] = "" + resolution_widths[i] + " x " + resolution_heights[i] + " " +
                            CameraSession.getResolutionDescription(
                                    getResources(),
                                    resolution_widths[i],
                                    resolution_heights[i],
                                    resolution_supports_burst[i]
                            );
                    // Entry values hold width and height separated by one space, and this is the
                    // string the list stores when chosen.
                    entry_values[i] = "" + resolution_widths[i] + " " + resolution_heights[i];
                }
                entries[resolution_widths.length]="Screenshot";
                entry_values[resolution_widths.length]="Screenshot";

                ListPreference lp_resolution = (ListPreference) findPreference("preference_resolution");
                lp_resolution.setEntries(entries);
                lp_resolution.setEntryValues(entry_values);
                // The shown value is read from a per-camera key, then the preference is rekeyed so
                // later reads and writes use that key. An empty or unknown saved string matches no
                // entry, so getEntry returns null.
                String resKey = CameraPrefKeys.getResolutionPreferenceKey(cameraId);
                String savedValue = sharedPreferences.getString(resKey, "");
                lp_resolution.setValue(savedValue);
                lp_resolution.setKey(resKey);
            } else {
                removePreferenceFromGroup("preference_resolution", "preference_screen_photo_settings");
                ej.b(new Exception("Camera resolution entries are empty"));
            }
        } else {
            removePreferenceFromGroup("preference_resolution", "preference_screen_photo_settings");
            ej.b(new Exception("Camera resolution entries are null"));
        }
        final boolean supports_raw = bundle.getBoolean("supports_raw");
        if(!supports_raw) {
            removePreferenceFromGroup("preference_raw", "preference_screen_photo_settings");
        }
        else {
            Preference pref = findPreference("preference_raw");
            if (pref != null) {
                pref.setOnPreferenceChangeListener(
                        new RawChangeListener(this, sharedPreferences));
            }

        }
        // Mode 1 keeps the plain audio option, and other modes keep the image variant.
        if(photoEditMode != 1) {
            removePreferenceFromGroup("preference_record_audio", "preference_root");
        } else {
            removePreferenceFromGroup("preference_record_audio_image", "preference_root");
        }

        // With the feature off, the unlock item and the whole advanced category are removed.
        // setAdvancedEnabled depends on that category and is called only when the feature is on.
        if(!AppConfig.enabled){
            removePreferenceFromGroup("unlock_advanced_properties", "preference_root");
            PreferenceScreen root = (PreferenceScreen)findPreference("preference_root");
            PreferenceCategory cat = (PreferenceCategory) findPreference("preference_advanced");
            root.removePreference(cat);
        }
        final boolean supports_hdr = bundle.getBoolean("supports_hdr");
        if(supports_hdr) {
        } else{
            removePreferenceFromGroup("preference_hdr_save_expo", "preference_screen_photo_settings");
        }
        final boolean supports_expo_bracketing = bundle.getBoolean("supports_expo_bracketing");
        final int max_expo_bracketing_n_images = bundle.getInt("max_expo_bracketing_n_images");

        final boolean supports_nr = bundle.getBoolean("supports_nr");
        if(supports_nr) {
        } else {
            removePreferenceFromGroup("preference_nr_save", "preference_screen_photo_settings");
        }
        final boolean supports_exposure_compensation = bundle.getBoolean("supports_exposure_compensation");
        final int exposure_compensation_min = bundle.getInt("exposure_compensation_min");
        final int exposure_compensation_max = bundle.getInt("exposure_compensation_max");
        final boolean supports_iso_range = bundle.getBoolean("supports_iso_range");
        final int iso_range_min = bundle.getInt("iso_range_min");
        final int iso_range_max = bundle.getInt("iso_range_max");
        final boolean supports_exposure_time =  bundle.getBoolean("supports_exposure_time");
        final long exposure_time_min =  bundle.getLong("exposure_time_min");
        final long exposure_time_max =  bundle.getLong("exposure_time_max");

        final boolean supports_white_balance_temperature = bundle.getBoolean("supports_white_balance_temperature");
        final int white_balance_temperature_min = bundle.getInt("white_balance_temperature_min");
        final int white_balance_temperature_max = bundle.getInt("white_balance_temperature_max");
        // The image-count choice stays only when bracketing supports more than three images.
        if(!supports_expo_bracketing || max_expo_bracketing_n_images <= 3) {
            removePreferenceFromGroup("preference_expo_bracketing_n_images", "preference_screen_photo_settings");
        }
        if(!supports_expo_bracketing ) {
            removePreferenceFromGroup("preference_expo_bracketing_stops", "preference_screen_photo_settings");
        }
        final String[] video_quality = bundle.getStringArray("video_quality");
        final String[] video_quality_string = bundle.getStringArray("video_quality_string");
        // Values and labels are paired by index, so the label array must be at least as long as
        // the value array.
        if(video_quality != null && video_quality_string != null && video_quality.length != 0 && video_quality_string.length != 0) {
            CharSequence[] entries = new CharSequence[video_quality.length];
            CharSequence[] entry_values = new CharSequence[video_quality.length];
            for(int i=0;i<video_quality.length;i++) {
                entries[i] = video_quality_string[i];
                entry_values[i] = video_quality[i];
            }
            if(entries.length == 0) {
                removePreferenceFromGroup("preference_video_quality", "preference_screen_video_settings");
                ej.b(new Exception("No video quality entries"));
            } else {
                ListPreference lp = (ListPreference) findPreference("preference_video_quality");
                if (lp != null) {
                    lp.setEntries(entries);
                    lp.setEntryValues(entry_values);
                    // Same rekeying as for resolution: the value is read from the camera's video
                    // quality key before the preference adopts that key.
                    String key = CameraPrefKeys.getVideoQualityPreferenceKey(cameraId, false);
                    String value = sharedPreferences.getString(key, "");
                    lp.setValue(value);
                    lp.setKey(key);
                }
            }
        } else {
            removePreferenceFromGroup("preference_video_quality", "preference_advanced");
            ej.b(new Exception("Video quality entries are "
                    + (video_quality == null || video_quality_string == null ? "null" : "empty")));
        }
        final String current_video_quality = bundle.getString("current_video_quality");
        final int video_frame_width = bundle.getInt("video_frame_width");
        final int video_frame_height = bundle.getInt("video_frame_height");
        final int video_bit_rate = bundle.getInt("video_bit_rate");
        final int video_frame_rate = bundle.getInt("video_frame_rate");
        if(bundle.getBoolean("supports_force_video_4k") && video_quality != null && video_quality_string != null) {
        }
        else {
            removePreferenceFromGroup("preference_force_video_4k", "preference_category_video_debugging");
        }
        final boolean supports_video_stabilization = bundle.getBoolean("supports_video_stabilization");
        final boolean can_disable_shutter_sound = bundle.getBoolean("can_disable_shutter_sound");
        if(can_disable_shutter_sound) {
        }
        else {
            removePreferenceFromGroup("preference_shutter_sound", "preference_screen_camera_controls_more");
        }
        if(supports_video_stabilization) {
        }
        else {
            removePreferenceFromGroup("preference_video_stabilization", "preference_screen_video_settings");
        }
        final boolean using_android_l = bundle.getBoolean("using_android_l");
        if(using_android_l) {
        }
        else {
            removePreferenceFromGroup("preference_show_iso", "preference_screen_gui");
        }
        if(using_android_l) {
        }
        else {
            removePreferenceFromGroup("preference_camera2_fake_flash", "preference_category_photo_debugging");
        }
        if(using_android_l) {
        }
        else {
            removePreferenceFromGroup("preference_camera2_fast_burst", "preference_category_photo_debugging");
        }

        // The Camera2 item stays only when the bundle reports support, and only then does it get a
        // click listener.
        if(!bundle.getBoolean("supports_camera2")) {
            removePreferenceFromGroup("preference_use_camera2", "preference_category_online");
        }
        else {
            Preference pref = findPreference("preference_use_camera2");
            if (pref != null) {
                pref.setOnPreferenceClickListener(new Camera2ClickListener(this, pref));
            }
        }

        Preference calibratePref = findPreference("preference_calibrate_level");

        if (calibratePref != null) {
            calibratePref.setOnPreferenceClickListener(
                    new CalibrateClickListener(this, calibratePref,
                            sharedPreferences));

        }

        // Unlike the calibrate item, this lookup has no null check, so the preference must exist
        // in the XML.
        Preference safPref = findPreference("preference_using_saf");
        safPref.setOnPreferenceClickListener(new SafClickListener(this, safPref, sharedPreferences));

        // Outside mode 1 these overlay, location and burst items are removed; removing a key that
        // is already gone has no effect.
        if(photoEditMode != 1) {
            removePreferenceFromGroup("preference_show_zoom", "preference_root");
            removePreferenceFromGroup("preference_show_geo_direction_lines", "preference_root");
            removePreferenceFromGroup("preference_show_pitch_lines", "preference_root");
            removePreferenceFromGroup("preference_show_angle_line", "preference_root");
            removePreferenceFromGroup("preference_location", "preference_root");
            removePreferenceFromGroup("preference_shutter_sound", "preference_screen_camera_controls_more");
            removePreferenceFromGroup("preference_burst_interval", "preference_advanced");
        }

        // Runs after all pruning and rekeying, so each remaining leaf shows the value stored under
        // its final key.
        updateAllSummaries(getPreferenceScreen());

        CameraActivity act = mainActiv;
        Preference resetPref = findPreference("reset_to_defaults");
        resetPref.setOnPreferenceClickListener(new ResetClickListener(this, act));
        // The unlock item stays only when the feature is on and the advanced key is still locked,
        // and in that same case the advanced items are disabled. Example: enabled and locked keeps
        // unlock and disables advanced; unlocked removes unlock and leaves advanced enabled.
        boolean locked = FeatureManager.getInstance().isLocked(AppConfig.advancedOptionsKey);
        Preference unlockPref = (Preference)findPreference("unlock_advanced_properties");
        if(unlockPref != null){
            if(!locked || !AppConfig.enabled){
                removePreferenceFromGroup("unlock_advanced_properties", "preference_root");
            } else{
                unlockPref.setOnPreferenceClickListener(new UnlockClickListener(this, act));
            }
        }
        if(!locked || !AppConfig.enabled){
        } else {
            setAdvancedEnabled(false);
        }
    }

    /**
     * Enables or disables each direct child of the advanced category; the category must exist,
     * because a missing one throws.
     */
    public final void setAdvancedEnabled(boolean value) {
        PreferenceGroup advancedCat = (PreferenceGroup) findPreference("preference_advanced");
        for(int i=0;i< advancedCat.getPreferenceCount();i++) {
            Preference pref = advancedCat.getPreference(i);
            pref.setEnabled(value);
        }

    }

    /**
     * Removes a preference from the named group and does nothing when either key is not found, so
     * repeating a removal has no effect.
     */
    public final void removePreferenceFromGroup(final String preference_id, final String group_preference_id) {
        Preference pref = findPreference(preference_id);
        PreferenceGroup pg = (PreferenceGroup)findPreference(group_preference_id);
        if(pg != null && pref != null) {
            pg.removePreference(pref);
        }
    }

    /**
     * Walks the tree depth first and updates only leaf preferences, so groups get no summary of
     * their own. Each child goes through its own call, so an exception in one is caught at that
     * level and its siblings are still updated.
     */
    public final void updateAllSummaries(Preference pref) {
        try {
            if (pref instanceof PreferenceGroup){
                PreferenceGroup group = (PreferenceGroup) pref;
                for (int i = 0; i < group.getPreferenceCount(); i++) {
                    Preference subPref = group.getPreference(i);
                    updateAllSummaries(subPref);
                }
            } else {
                updatePrefSummary(pref);
            }
        } catch(Exception e){
            ej.b(e);
        }
    }
}
