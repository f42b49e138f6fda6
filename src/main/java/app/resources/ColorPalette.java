/*
 * Holds the app's color resource identifiers as int constants, so code can refer to each color by
 * field name instead of by raw number. Every field is public, static and final. Most are
 * compile-time constants set in their declarations, while three are blank finals assigned once in
 * the static initializer at the end of the class. Declaration order follows ascending value, with
 * each field one higher than the previous except at three skipped values. Nothing here computes or
 * looks up a color; the class is a flat table that callers read directly.
 */
package app.resources;

/** Color resource identifiers of the app. */
public final class ColorPalette {
    /**
     * Fields are sorted by name in character-code order, which puts uppercase-initial names ahead
     * of lowercase ones and the letter B (code 66) ahead of the underscore (code 95). That is why
     * MainMenuButtonTextColor, 2131099649, comes before MainMenu_Background, 2131099650, and both
     * come before every abc_ name. Values climb by exactly one per field in this order, so a
     * field's value can be checked against its neighbours when editing.
     */
    public static final int MainMenuButtonTextColor = 2131099649;
    public static final int MainMenu_Background = 2131099650;
    /**
     * Paired dark and light entries sit next to each other because of the name sort, and here
     * their identifiers differ by one, 2131099651 and 2131099652. Code choosing between them must
     * name both fields rather than add or subtract one, since the pairing is only a naming pattern
     * that the class does not enforce.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099651;
    public static final int abc_background_cache_hint_selector_material_light = 2131099652;
    public static final int abc_btn_colored_borderless_text_material = 2131099653;
    public static final int abc_btn_colored_text_material = 2131099654;
    public static final int abc_color_highlight_material = 2131099655;
    public static final int abc_hint_foreground_material_dark = 2131099656;
    public static final int abc_hint_foreground_material_light = 2131099657;
    public static final int abc_input_method_navigation_guard = 2131099658;
    public static final int abc_primary_text_disable_only_material_dark = 2131099659;
    public static final int abc_primary_text_disable_only_material_light = 2131099660;
    public static final int abc_primary_text_material_dark = 2131099661;
    public static final int abc_primary_text_material_light = 2131099662;
    public static final int abc_search_url_text = 2131099663;
    public static final int abc_search_url_text_normal = 2131099664;
    public static final int abc_search_url_text_pressed = 2131099665;
    public static final int abc_search_url_text_selected = 2131099666;
    public static final int abc_secondary_text_material_dark = 2131099667;
    public static final int abc_secondary_text_material_light = 2131099668;
    public static final int abc_tint_btn_checkable = 2131099669;
    public static final int abc_tint_default = 2131099670;
    public static final int abc_tint_edittext = 2131099671;
    public static final int abc_tint_seek_thumb = 2131099672;
    public static final int abc_tint_spinner = 2131099673;
    public static final int abc_tint_switch_track = 2131099674;
    /**
     * accent, accent_material_dark and accent_material_light take 2131099675 to 2131099677, and
     * the next field, backgroundTrans, jumps to 2131099679. No field in this class holds
     * 2131099678, so the one-per-field step cannot be relied on to compute an identifier from a
     * position in the list.
     */
    public static final int accent = 2131099675;
    public static final int accent_material_dark = 2131099676;
    public static final int accent_material_light = 2131099677;
    public static final int backgroundTrans = 2131099679;
    public static final int background_floating_material_dark = 2131099680;
    public static final int background_floating_material_light = 2131099681;
    public static final int background_material_dark = 2131099682;
    public static final int background_material_light = 2131099683;
    public static final int black = 2131099684;
    public static final int bright_foreground_disabled_material_dark = 2131099685;
    public static final int bright_foreground_disabled_material_light = 2131099686;
    public static final int bright_foreground_inverse_material_dark = 2131099687;
    public static final int bright_foreground_inverse_material_light = 2131099688;
    public static final int bright_foreground_material_dark = 2131099689;
    public static final int bright_foreground_material_light = 2131099690;
    public static final int browser_actions_bg_grey = 2131099691;
    public static final int browser_actions_divider_color = 2131099692;
    public static final int browser_actions_text_color = 2131099693;
    public static final int browser_actions_title_color = 2131099694;
    public static final int button_material_dark = 2131099695;
    public static final int button_material_light = 2131099696;
    public static final int cardview_dark_background = 2131099697;
    public static final int cardview_light_background = 2131099698;
    public static final int cardview_shadow_end_color = 2131099699;
    public static final int cardview_shadow_start_color = 2131099700;
    public static final int clear = 2131099701;
    /**
     * colorAccent, colorPrimary and colorPrimaryDark are distinct identifiers from accent and from
     * the primary_ fields further down. Similar names do not imply equal values, so each must be
     * referenced by its own field.
     */
    public static final int colorAccent = 2131099702;
    public static final int colorPrimary = 2131099703;
    public static final int colorPrimaryDark = 2131099704;
    public static final int colorWheelBack = 2131099705;
    public static final int common_google_signin_btn_text_dark = 2131099706;
    public static final int common_google_signin_btn_text_dark_default = 2131099707;
    public static final int common_google_signin_btn_text_dark_disabled = 2131099708;
    public static final int common_google_signin_btn_text_dark_focused = 2131099709;
    public static final int common_google_signin_btn_text_dark_pressed = 2131099710;
    public static final int common_google_signin_btn_text_light = 2131099711;
    public static final int common_google_signin_btn_text_light_default = 2131099712;
    public static final int common_google_signin_btn_text_light_disabled = 2131099713;
    public static final int common_google_signin_btn_text_light_focused = 2131099714;
    public static final int common_google_signin_btn_text_light_pressed = 2131099715;
    public static final int common_google_signin_btn_tint = 2131099716;
    public static final int dark_grey = 2131099717;
    /**
     * dark_trans_grey is declared without an initializer and receives 2131099718 in the static
     * block, which still fits the ascending order between dark_grey (2131099717) and
     * design_bottom_navigation_shadow_color (2131099719). Because it is not initialized with a
     * constant expression, it is not a compile-time constant: other classes read it at run time
     * instead of inlining the number, and it cannot serve as a switch case label or an annotation
     * element value.
     */
    public static final int dark_trans_grey;
    public static final int design_bottom_navigation_shadow_color = 2131099719;
    public static final int design_box_stroke_color = 2131099720;
    public static final int design_dark_default_color_background = 2131099721;
    public static final int design_dark_default_color_error = 2131099722;
    public static final int design_dark_default_color_on_background = 2131099723;
    public static final int design_dark_default_color_on_error = 2131099724;
    public static final int design_dark_default_color_on_primary = 2131099725;
    public static final int design_dark_default_color_on_secondary = 2131099726;
    public static final int design_dark_default_color_on_surface = 2131099727;
    public static final int design_dark_default_color_primary = 2131099728;
    public static final int design_dark_default_color_primary_dark = 2131099729;
    public static final int design_dark_default_color_primary_variant = 2131099730;
    public static final int design_dark_default_color_secondary = 2131099731;
    public static final int design_dark_default_color_secondary_variant = 2131099732;
    public static final int design_dark_default_color_surface = 2131099733;
    public static final int design_default_color_background = 2131099734;
    public static final int design_default_color_error = 2131099735;
    public static final int design_default_color_on_background = 2131099736;
    public static final int design_default_color_on_error = 2131099737;
    public static final int design_default_color_on_primary = 2131099738;
    public static final int design_default_color_on_secondary = 2131099739;
    public static final int design_default_color_on_surface = 2131099740;
    public static final int design_default_color_primary = 2131099741;
    public static final int design_default_color_primary_dark = 2131099742;
    public static final int design_default_color_primary_variant = 2131099743;
    public static final int design_default_color_secondary = 2131099744;
    public static final int design_default_color_secondary_variant = 2131099745;
    public static final int design_default_color_surface = 2131099746;
    public static final int design_error = 2131099747;
    public static final int design_fab_shadow_end_color = 2131099748;
    public static final int design_fab_shadow_mid_color = 2131099749;
    public static final int design_fab_shadow_start_color = 2131099750;
    public static final int design_fab_stroke_end_inner_color = 2131099751;
    public static final int design_fab_stroke_end_outer_color = 2131099752;
    public static final int design_fab_stroke_top_inner_color = 2131099753;
    public static final int design_fab_stroke_top_outer_color = 2131099754;
    public static final int design_icon_tint = 2131099755;
    public static final int design_snackbar_background_color = 2131099756;
    public static final int dim_foreground_disabled_material_dark = 2131099757;
    public static final int dim_foreground_disabled_material_light = 2131099758;
    public static final int dim_foreground_material_dark = 2131099759;
    public static final int dim_foreground_material_light = 2131099760;
    /**
     * disabled is the second blank final, assigned 2131099761 in the static block, between
     * dim_foreground_material_light (2131099760) and error_color_material_dark (2131099762). A
     * change to its value reaches callers without recompiling them. A change to any initialized
     * field here reaches only classes that are recompiled, since those values are copied into
     * callers at compile time.
     */
    public static final int disabled;
    public static final int error_color_material_dark = 2131099762;
    public static final int error_color_material_light = 2131099763;
    public static final int foreground_material_dark = 2131099764;
    public static final int foreground_material_light = 2131099765;
    public static final int grey_200 = 2131099766;
    public static final int grey_400 = 2131099767;
    public static final int grey_500 = 2131099768;
    public static final int grey_600 = 2131099769;
    public static final int highlighted_text_material_dark = 2131099770;
    public static final int highlighted_text_material_light = 2131099771;
    public static final int light_grey = 2131099772;
    /**
     * light_trans_grey, the third blank final, gets 2131099773 in the static block, one above
     * light_grey and one below light_transparent. Java's definite-assignment rules require the
     * static block to assign it exactly once, so deleting that assignment or adding a second one
     * is a compile error.
     */
    public static final int light_trans_grey;
    public static final int light_transparent = 2131099774;
    /**
     * main_background is 2131099776 while light_transparent above it is 2131099774, so no field
     * here holds 2131099775; this is the second of the three skipped values.
     */
    public static final int main_background = 2131099776;
    public static final int material_blue_grey_800 = 2131099777;
    public static final int material_blue_grey_900 = 2131099778;
    public static final int material_blue_grey_950 = 2131099779;
    public static final int material_deep_teal_200 = 2131099780;
    public static final int material_deep_teal_500 = 2131099781;
    public static final int material_grey_100 = 2131099782;
    public static final int material_grey_300 = 2131099783;
    public static final int material_grey_50 = 2131099784;
    public static final int material_grey_600 = 2131099785;
    public static final int material_grey_800 = 2131099786;
    public static final int material_grey_850 = 2131099787;
    public static final int material_grey_900 = 2131099788;
    /**
     * Entries with the mtrl_ prefix run without a break from 2131099789 here to 2131099846 at
     * mtrl_textinput_hovered_box_stroke_color, 58 fields for 58 consecutive values. Inserting a
     * new name inside this block while keeping the sorted order would mean renumbering every later
     * field.
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 2131099789;
    public static final int mtrl_bottom_nav_colored_ripple_color = 2131099790;
    public static final int mtrl_bottom_nav_item_tint = 2131099791;
    public static final int mtrl_bottom_nav_ripple_color = 2131099792;
    public static final int mtrl_btn_bg_color_selector = 2131099793;
    public static final int mtrl_btn_ripple_color = 2131099794;
    public static final int mtrl_btn_stroke_color_selector = 2131099795;
    public static final int mtrl_btn_text_btn_bg_color_selector = 2131099796;
    public static final int mtrl_btn_text_btn_ripple_color = 2131099797;
    public static final int mtrl_btn_text_color_disabled = 2131099798;
    public static final int mtrl_btn_text_color_selector = 2131099799;
    public static final int mtrl_btn_transparent_bg_color = 2131099800;
    public static final int mtrl_card_view_foreground = 2131099801;
    public static final int mtrl_card_view_ripple = 2131099802;
    public static final int mtrl_chip_background_color = 2131099803;
    public static final int mtrl_chip_close_icon_tint = 2131099804;
    public static final int mtrl_chip_ripple_color = 2131099805;
    public static final int mtrl_chip_surface_color = 2131099806;
    public static final int mtrl_chip_text_color = 2131099807;
    public static final int mtrl_choice_chip_background_color = 2131099808;
    public static final int mtrl_choice_chip_ripple_color = 2131099809;
    public static final int mtrl_choice_chip_text_color = 2131099810;
    public static final int mtrl_dark_on_primary_disabled = 2131099811;
    public static final int mtrl_dark_on_primary_emphasis_high_type = 2131099812;
    public static final int mtrl_dark_on_primary_emphasis_medium = 2131099813;
    public static final int mtrl_dark_on_surface_disabled = 2131099814;
    public static final int mtrl_dark_on_surface_emphasis_high_type = 2131099815;
    public static final int mtrl_dark_on_surface_emphasis_medium = 2131099816;
    public static final int mtrl_error = 2131099817;
    public static final int mtrl_extended_fab_bg_color_selector = 2131099818;
    public static final int mtrl_extended_fab_ripple_color = 2131099819;
    public static final int mtrl_extended_fab_text_color_selector = 2131099820;
    public static final int mtrl_fab_ripple_color = 2131099821;
    public static final int mtrl_filled_background_color = 2131099822;
    public static final int mtrl_filled_icon_tint = 2131099823;
    public static final int mtrl_filled_stroke_color = 2131099824;
    public static final int mtrl_indicator_text_color = 2131099825;
    public static final int mtrl_on_primary_disabled = 2131099826;
    public static final int mtrl_on_primary_emphasis_high_type = 2131099827;
    public static final int mtrl_on_primary_emphasis_medium = 2131099828;
    public static final int mtrl_on_surface_disabled = 2131099829;
    public static final int mtrl_on_surface_emphasis_high_type = 2131099830;
    public static final int mtrl_on_surface_emphasis_medium = 2131099831;
    public static final int mtrl_outlined_icon_tint = 2131099832;
    public static final int mtrl_outlined_stroke_color = 2131099833;
    public static final int mtrl_popupmenu_overlay_color = 2131099834;
    public static final int mtrl_scrim_color = 2131099835;
    public static final int mtrl_tabs_colored_ripple_color = 2131099836;
    public static final int mtrl_tabs_icon_color_selector = 2131099837;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131099838;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131099839;
    public static final int mtrl_tabs_ripple_color = 2131099840;
    public static final int mtrl_text_btn_text_color_selector = 2131099841;
    public static final int mtrl_textinput_default_box_stroke_color = 2131099842;
    public static final int mtrl_textinput_disabled_color = 2131099843;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131099844;
    public static final int mtrl_textinput_focused_box_stroke_color = 2131099845;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131099846;
    public static final int notification_action_color_filter = 2131099847;
    public static final int notification_icon_bg_color = 2131099848;
    public static final int notification_material_background_media_default_color = 2131099849;
    /**
     * primary_dark_material_dark starts at 2131099851, after
     * notification_material_background_media_default_color at 2131099849, so 2131099850 is the
     * last of the three skipped values. From here to the end the values are contiguous again, up
     * to white.
     */
    public static final int primary_dark_material_dark = 2131099851;
    public static final int primary_dark_material_light = 2131099852;
    public static final int primary_material_dark = 2131099853;
    public static final int primary_material_light = 2131099854;
    public static final int primary_text_default_material_dark = 2131099855;
    public static final int primary_text_default_material_light = 2131099856;
    public static final int primary_text_disabled_material_dark = 2131099857;
    public static final int primary_text_disabled_material_light = 2131099858;
    public static final int red = 2131099859;
    public static final int ripple_material_dark = 2131099860;
    public static final int ripple_material_light = 2131099861;
    public static final int secondary_text_default_material_dark = 2131099862;
    public static final int secondary_text_default_material_light = 2131099863;
    public static final int secondary_text_disabled_material_dark = 2131099864;
    public static final int secondary_text_disabled_material_light = 2131099865;
    public static final int seekbar_background = 2131099866;
    public static final int sepia = 2131099867;
    public static final int settings_background = 2131099868;
    public static final int switch_thumb_disabled_material_dark = 2131099869;
    public static final int switch_thumb_disabled_material_light = 2131099870;
    public static final int switch_thumb_material_dark = 2131099871;
    public static final int switch_thumb_material_light = 2131099872;
    public static final int switch_thumb_normal_material_dark = 2131099873;
    public static final int switch_thumb_normal_material_light = 2131099874;
    public static final int test_background_state = 2131099875;
    public static final int test_background_state_unsupported_case = 2131099876;
    public static final int test_surface_state = 2131099877;
    public static final int tooltip_background_dark = 2131099878;
    public static final int tooltip_background_light = 2131099879;
    public static final int transparent = 2131099880;
    /**
     * white holds the largest value in the class, 2131099881. The largest Java int is 2147483647,
     * leaving 16383766 values above it, so every identifier here fits in an int without overflow,
     * and a check such as value > 0 holds for all fields.
     */
    public static final int white = 2131099881;

    static {
        // Runs once, when the class is first initialized, which a read of any of the three blank
        // finals triggers. Reads of the constant fields from other classes are inlined and do not
        // initialize the class. The three assignments fill the values between their neighbours,
        // and their order does not matter because none reads another.
        dark_trans_grey = 2131099718;
        disabled = 2131099761;
        light_trans_grey = 2131099773;
    }
}
