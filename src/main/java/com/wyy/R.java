package com.wyy;

/**
 * The names the code reads from this class stand for other resources of the app: each one holds
 * the com.accjj.dynn.R value of what it is used as (a layout, a view id, a string array, a colour).
 */
public final class R {

    /** Layouts. */
    public static final class style {
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = com.accjj.dynn.R.layout.activity_main;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle = com.accjj.dynn.R.layout.tab_indicator;
        public static final int Base_Theme_AppCompat_Dialog = com.accjj.dynn.R.layout.effect_controls;
        public static final int Base_Theme_AppCompat_DialogWhenLarge = com.accjj.dynn.R.layout.activity_gradient_edit;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = com.accjj.dynn.R.layout.fragment_palette_editor;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = com.accjj.dynn.R.layout.gradient_stop_item;
    }

    /** View ids. */
    public static final class layout {
        // home screen buttons
        public static final int abc_expanded_menu_layout = com.accjj.dynn.R.id.OpenCameraButton;
        public static final int abc_dialog_title_material = com.accjj.dynn.R.id.OpenVideoButton;
        public static final int abc_list_menu_item_checkbox = com.accjj.dynn.R.id.OpenPhotoButton;
        public static final int abc_list_menu_item_icon = com.accjj.dynn.R.id.OpenStoreButton;
        // photo sliders
        public static final int abc_action_bar_up_container = com.accjj.dynn.R.id.blueSB;
        public static final int abc_action_mode_bar = com.accjj.dynn.R.id.greenSB;
        public static final int abc_activity_chooser_view = com.accjj.dynn.R.id.hueSB;
        public static final int abc_list_menu_item_radio = com.accjj.dynn.R.id.redSB;
        public static final int abc_screen_content_include = com.accjj.dynn.R.id.sharpenSB;
        public static final int abc_screen_simple_overlay_action_mode = com.accjj.dynn.R.id.vignetteSB;
        public static final int abc_action_menu_layout = com.accjj.dynn.R.id.extra_controls;
    }

    /** String arrays. */
    public static final class bool {
        public static final int abc_config_closeDialogWhenTouchOutside = com.accjj.dynn.R.array.color_modes;
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = com.accjj.dynn.R.array.color_mode_icons;
    }

    /** Colours. */
    public static final class drawable {
        public static final int abc_ic_search_api_material = com.accjj.dynn.R.color.colorPrimary;
    }
}
