/*
 * Defines a set of int constants, one public static final field each, with no methods and no state
 * that changes at run time. Callers read the fields directly; each initializer is a literal, so
 * the Java compiler copies the value into every class that uses it, and a changed value takes
 * effect there only after that class is recompiled. The first block is ordered by field name, with
 * values rising as the names do. The second block, after the blank line, is unordered, and every
 * one of its values falls into a gap left by the first block, so no two fields in the class share
 * a value.
 */
package app.resources;

/**
 * Declared final, so no subclass can add or hide fields. Every member is static, so callers write
 * ViewIds.name and never need an instance.
 */
public final class ViewIds {
    /**
     * Lowest value in the sorted first block. Each later field in that block has a strictly larger
     * value, up to wrap_content at 2131296745. Steps between neighbours are often more than one,
     * and the skipped numbers are either used in the second block or not used at all. LockButton
     * and three other second-block fields lie below this value.
     */
    public static final int accessibility_action_clickable_span = 2131296278;
    /**
     * The 32 custom-action fields take the consecutive values 2131296279 to 2131296310 in the text
     * order of their names, not their numeric suffixes. The value for suffix n therefore cannot be
     * computed as this value plus n. For n = 2 that sum gives 2131296281, which belongs to _10,
     * while _2 actually holds 2131296291.
     */
    public static final int accessibility_custom_action_0 = 2131296279;
    public static final int accessibility_custom_action_1 = 2131296280;
    /**
     * _10 follows _1 directly because, in text order, "10" sorts before "2", so it gets the next
     * integer after _1's 2131296280.
     */
    public static final int accessibility_custom_action_10 = 2131296281;
    public static final int accessibility_custom_action_11 = 2131296282;
    public static final int accessibility_custom_action_12 = 2131296283;
    public static final int accessibility_custom_action_13 = 2131296284;
    public static final int accessibility_custom_action_14 = 2131296285;
    public static final int accessibility_custom_action_15 = 2131296286;
    public static final int accessibility_custom_action_16 = 2131296287;
    public static final int accessibility_custom_action_17 = 2131296288;
    public static final int accessibility_custom_action_18 = 2131296289;
    public static final int accessibility_custom_action_19 = 2131296290;
    /**
     * _2 comes only after all ten "1x" suffixes, one past _19's 2131296290. The same pattern
     * repeats for _3, which comes after _29 and its nine siblings.
     */
    public static final int accessibility_custom_action_2 = 2131296291;
    public static final int accessibility_custom_action_20 = 2131296292;
    public static final int accessibility_custom_action_21 = 2131296293;
    public static final int accessibility_custom_action_22 = 2131296294;
    public static final int accessibility_custom_action_23 = 2131296295;
    public static final int accessibility_custom_action_24 = 2131296296;
    public static final int accessibility_custom_action_25 = 2131296297;
    public static final int accessibility_custom_action_26 = 2131296298;
    public static final int accessibility_custom_action_27 = 2131296299;
    public static final int accessibility_custom_action_28 = 2131296300;
    public static final int accessibility_custom_action_29 = 2131296301;
    public static final int accessibility_custom_action_3 = 2131296302;
    public static final int accessibility_custom_action_30 = 2131296303;
    public static final int accessibility_custom_action_31 = 2131296304;
    public static final int accessibility_custom_action_4 = 2131296305;
    public static final int accessibility_custom_action_5 = 2131296306;
    public static final int accessibility_custom_action_6 = 2131296307;
    public static final int accessibility_custom_action_7 = 2131296308;
    public static final int accessibility_custom_action_8 = 2131296309;
    public static final int accessibility_custom_action_9 = 2131296310;
    /**
     * action0 takes the integer right after _9's 2131296310, so the custom-action run and the
     * action fields share one unbroken sequence.
     */
    public static final int action0 = 2131296311;
    public static final int action_bar = 2131296312;
    public static final int action_bar_activity_content = 2131296313;
    public static final int action_bar_container = 2131296314;
    public static final int action_bar_root = 2131296315;
    public static final int action_bar_spinner = 2131296316;
    public static final int action_bar_subtitle = 2131296317;
    public static final int action_bar_title = 2131296318;
    public static final int action_container = 2131296319;
    public static final int action_context_bar = 2131296320;
    public static final int action_divider = 2131296321;
    public static final int action_image = 2131296322;
    public static final int action_menu_divider = 2131296323;
    public static final int action_menu_presenter = 2131296324;
    public static final int action_mode_bar = 2131296325;
    public static final int action_mode_bar_stub = 2131296326;
    public static final int action_mode_close_button = 2131296327;
    public static final int action_text = 2131296328;
    public static final int actions = 2131296329;
    public static final int activity_chooser_view_content = 2131296330;
    /**
     * Jumps from 2131296330 to 2131296332. The skipped 2131296331 is not lost; it belongs to
     * adForFeature in the second block.
     */
    public static final int add = 2131296332;
    public static final int adjust_height = 2131296336;
    public static final int adjust_width = 2131296337;
    public static final int alertTitle = 2131296338;
    public static final int async = 2131296341;
    public static final int auto = 2131296343;
    public static final int backFrame = 2131296344;
    public static final int blocking = 2131296346;
    public static final int bottom = 2131296347;
    public static final int bottomToTop = 2131296348;
    public static final int browser_actions_header_text = 2131296350;
    public static final int browser_actions_menu_item_icon = 2131296351;
    public static final int browser_actions_menu_item_text = 2131296352;
    public static final int browser_actions_menu_items = 2131296353;
    public static final int browser_actions_menu_view = 2131296354;
    public static final int buttonPanel = 2131296355;
    public static final int calendar_days_header = 2131296357;
    public static final int calendar_frame = 2131296358;
    public static final int cancel_action = 2131296360;
    public static final int cancel_button = 2131296361;
    public static final int center = 2131296362;
    public static final int checkbox = 2131296365;
    public static final int checked = 2131296366;
    public static final int chip = 2131296367;
    public static final int chip_group = 2131296368;
    public static final int chronometer = 2131296369;
    public static final int circleView = 2131296371;
    public static final int clear_text = 2131296373;
    public static final int color = 2131296377;
    public static final int confirm_button = 2131296379;
    public static final int container = 2131296381;
    public static final int content = 2131296382;
    public static final int contentPanel = 2131296383;
    public static final int coordinator = 2131296384;
    public static final int custom = 2131296393;
    public static final int customPanel = 2131296394;
    public static final int cut = 2131296395;
    public static final int dark = 2131296396;
    public static final int date_picker_actions = 2131296397;
    public static final int date_picker_header = 2131296398;
    public static final int date_picker_header_title = 2131296399;
    public static final int decor_content_parent = 2131296400;
    public static final int default_activity_button = 2131296401;
    public static final int design_bottom_sheet = 2131296403;
    public static final int design_menu_item_action_area = 2131296404;
    public static final int design_menu_item_action_area_stub = 2131296405;
    public static final int design_menu_item_text = 2131296406;
    public static final int design_navigation_view = 2131296407;
    public static final int dialog_button = 2131296408;
    public static final int dialog_rating_button_feedback_cancel = 2131296409;
    public static final int dialog_rating_button_feedback_submit = 2131296410;
    public static final int dialog_rating_button_negative = 2131296411;
    public static final int dialog_rating_button_positive = 2131296412;
    public static final int dialog_rating_buttons = 2131296413;
    public static final int dialog_rating_feedback = 2131296414;
    public static final int dialog_rating_feedback_buttons = 2131296415;
    public static final int dialog_rating_feedback_title = 2131296416;
    public static final int dialog_rating_icon = 2131296417;
    public static final int dialog_rating_rating_bar = 2131296418;
    public static final int dialog_rating_title = 2131296419;
    public static final int drop = 2131296423;
    public static final int dropdown_menu = 2131296424;
    public static final int edit_query = 2131296429;
    public static final int end = 2131296431;
    public static final int end_padder = 2131296432;
    public static final int expand_activities_button = 2131296436;
    public static final int expanded_menu = 2131296437;
    /**
     * fade is 2131296446 and fill is 2131296450. The three values between them belong to the
     * second block's featureDescription (2131296447), featureName (2131296448) and featureImage
     * (2131296449).
     */
    public static final int fade = 2131296446;
    public static final int fill = 2131296450;
    public static final int filled = 2131296453;
    public static final int filter_chip = 2131296454;
    public static final int fixed = 2131296456;
    public static final int forever = 2131296459;
    public static final int ghost_view = 2131296463;
    public static final int glide_custom_view_target_tag = 2131296464;
    public static final int group_divider = 2131296466;
    public static final int home = 2131296471;
    public static final int horizontal = 2131296473;
    public static final int horizontal_layout = 2131296474;
    public static final int icon = 2131296475;
    public static final int icon_group = 2131296477;
    public static final int icon_only = 2131296478;
    /**
     * The widest gap in the first block is here, from icon_only's 2131296478 to this 2131296505.
     * Seven second-block fields, from idHorizontalList at 2131296482 to id_title at 2131296502,
     * sit inside it. The other numbers in that range belong to no field in this class.
     */
    public static final int image = 2131296505;
    public static final int info = 2131296506;
    public static final int italic = 2131296513;
    public static final int item_touch_helper_previous_elevation = 2131296518;
    public static final int ivSocial = 2131296520;
    public static final int iv_auto_image_slider = 2131296521;
    public static final int labeled = 2131296522;
    public static final int largeLabel = 2131296524;
    public static final int left = 2131296525;
    public static final int leftToRight = 2131296526;
    public static final int light = 2131296527;
    public static final int line1 = 2131296528;
    public static final int line3 = 2131296529;
    public static final int listMode = 2131296530;
    public static final int list_item = 2131296531;
    public static final int llSeekBars = 2131296532;
    public static final int masked = 2131296540;
    public static final int media_actions = 2131296543;
    public static final int message = 2131296544;
    public static final int mini = 2131296546;
    public static final int month_bar = 2131296547;
    public static final int month_drop_select = 2131296548;
    public static final int month_grid = 2131296549;
    public static final int month_next = 2131296550;
    public static final int month_pager = 2131296551;
    public static final int month_previous = 2131296552;
    public static final int mtrl_card_checked_layer_id = 2131296553;
    public static final int mtrl_child_content_container = 2131296554;
    public static final int mtrl_internal_children_alpha_tag = 2131296555;
    public static final int multiply = 2131296556;
    public static final int navigation_header_container = 2131296557;
    public static final int none = 2131296561;
    public static final int normal = 2131296562;
    public static final int notification_background = 2131296563;
    public static final int notification_main_column = 2131296564;
    public static final int notification_main_column_container = 2131296565;
    public static final int off = 2131296566;
    public static final int on = 2131296567;
    public static final int outline = 2131296568;
    public static final int pager_indicator = 2131296569;
    public static final int parallax = 2131296571;
    public static final int parentPanel = 2131296572;
    public static final int parent_matrix = 2131296574;
    public static final int password_toggle = 2131296575;
    public static final int pin = 2131296580;
    public static final int progress_circular = 2131296586;
    public static final int progress_horizontal = 2131296587;
    public static final int radio = 2131296588;
    public static final int right = 2131296594;
    public static final int rightToLeft = 2131296595;
    public static final int right_icon = 2131296596;
    public static final int right_side = 2131296597;
    public static final int rounded = 2131296598;
    public static final int rvMainRaw = 2131296599;
    public static final int save_image_matrix = 2131296601;
    public static final int save_non_transition_alpha = 2131296602;
    public static final int save_scale_type = 2131296603;
    public static final int scale = 2131296605;
    public static final int scale_down = 2131296606;
    public static final int screen = 2131296607;
    public static final int scrollIndicatorDown = 2131296610;
    public static final int scrollIndicatorUp = 2131296611;
    public static final int scrollView = 2131296612;
    public static final int scrollable = 2131296613;
    public static final int search_badge = 2131296614;
    public static final int search_bar = 2131296615;
    public static final int search_button = 2131296616;
    public static final int search_close_btn = 2131296617;
    public static final int search_edit_frame = 2131296618;
    public static final int search_go_btn = 2131296619;
    public static final int search_mag_icon = 2131296620;
    public static final int search_plate = 2131296621;
    public static final int search_src_text = 2131296622;
    public static final int search_voice_btn = 2131296623;
    /**
     * seekFeather, seekOpacity and seekSize take three consecutive values ending at 2131296626.
     * The second block's seekbar takes the next one, 2131296627, so a new field cannot use that
     * number.
     */
    public static final int seekFeather = 2131296624;
    public static final int seekOpacity = 2131296625;
    public static final int seekSize = 2131296626;
    public static final int select_dialog_listview = 2131296630;
    public static final int selected = 2131296631;
    public static final int shortcut = 2131296638;
    public static final int slide = 2131296645;
    public static final int smallLabel = 2131296647;
    public static final int snackbar_action = 2131296648;
    public static final int snackbar_text = 2131296649;
    public static final int spacer = 2131296652;
    public static final int split_action_bar = 2131296654;
    public static final int src_atop = 2131296656;
    public static final int src_in = 2131296657;
    public static final int src_over = 2131296658;
    public static final int standard = 2131296659;
    public static final int start = 2131296660;
    public static final int status_bar_latest_event_content = 2131296661;
    public static final int stretch = 2131296662;
    public static final int submenuarrow = 2131296663;
    public static final int submit_area = 2131296664;
    public static final int swap = 2131296665;
    public static final int tabMode = 2131296672;
    public static final int tag_accessibility_actions = 2131296674;
    public static final int tag_accessibility_clickable_spans = 2131296675;
    public static final int tag_accessibility_heading = 2131296676;
    public static final int tag_accessibility_pane_title = 2131296677;
    public static final int tag_screen_reader_focusable = 2131296678;
    public static final int tag_transition_group = 2131296679;
    public static final int tag_unhandled_key_event_manager = 2131296680;
    public static final int tag_unhandled_key_listeners = 2131296681;
    /**
     * text and text2 are adjacent at 2131296686 and 2131296687. They are separate constants with
     * separate values even though one name extends the other.
     */
    public static final int text = 2131296686;
    public static final int text2 = 2131296687;
    public static final int textSpacerNoButtons = 2131296689;
    public static final int textSpacerNoTitle = 2131296690;
    public static final int text_input_end_icon = 2131296693;
    public static final int text_input_start_icon = 2131296694;
    public static final int textinput_counter = 2131296695;
    public static final int textinput_error = 2131296696;
    public static final int textinput_helper_text = 2131296697;
    public static final int thinWorm = 2131296698;
    public static final int time = 2131296701;
    public static final int titleDividerNoCustom = 2131296707;
    public static final int titleLayout = 2131296708;
    public static final int title_template = 2131296709;
    public static final int top = 2131296710;
    public static final int topPanel = 2131296711;
    public static final int topToBottom = 2131296712;
    public static final int touch_outside = 2131296714;
    public static final int transition_current_scene = 2131296715;
    public static final int transition_layout_save = 2131296716;
    public static final int transition_position = 2131296717;
    public static final int transition_scene_layoutid_cache = 2131296718;
    public static final int transition_transform = 2131296719;
    public static final int tv_auto_image_slider = 2131296725;
    public static final int unchecked = 2131296726;
    public static final int uniform = 2131296727;
    public static final int unlabeled = 2131296728;
    public static final int up = 2131296729;
    public static final int vertical = 2131296733;
    public static final int view_offset_helper = 2131296734;
    public static final int visible = 2131296735;
    public static final int vp_slider_layout = 2131296736;
    public static final int wide = 2131296740;
    public static final int worm = 2131296744;
    /**
     * Highest value in the class. No second-block field exceeds it, so the class spans 2131296263
     * to 2131296745.
     */
    public static final int wrap_content = 2131296745;
    
    /**
     * From here on, fields are in no sorted order. Each one reuses a number that the first block
     * skipped. A new field needs a value that no other field uses: two constants with equal values
     * in the same switch statement are rejected by the compiler as duplicate case labels, and
     * comparisons by value could not tell them apart.
     */
    public static final int adForFeature = 2131296331;
    public static final int buyFeature = 2131296356;
    /**
     * Fills a one-wide gap, between confirm_button at 2131296379 and container at 2131296381.
     */
    public static final int consumeBtn = 2131296380;
    public static final int featureImage = 2131296448;
    public static final int featureName = 2131296449;
    public static final int featureDescription = 2131296447;
    /**
     * idHorizontalList, idItemLock, idItemTitle and idMainButton hold the consecutive values
     * 2131296482 to 2131296485, although they are listed here out of that order. idProductImage
     * skips to 2131296488, leaving 2131296486 and 2131296487 to no field in this class.
     */
    public static final int idMainButton = 2131296485;
    public static final int idItemLock = 2131296483;
    public static final int idProductImage = 2131296488;
    public static final int idItemTitle = 2131296484;
    public static final int idHorizontalList = 2131296482;
    /**
     * 2131296573 lies between parentPanel at 2131296572 and parent_matrix at 2131296574. It is
     * distinct from both despite the shared name prefix.
     */
    public static final int parent_layout = 2131296573;
    /**
     * LockButton (2131296263), MailUsBtn (2131296265), RateAppBtn (2131296271) and
     * Store_intro_text (2131296276) all lie below the first block's lowest value, 2131296278. They
     * are the only fields in that range.
     */
    public static final int LockButton = 2131296263;
    public static final int RateAppBtn = 2131296271;
    public static final int MailUsBtn = 2131296265;
    public static final int Store_intro_text = 2131296276;
    /**
     * One more than seekSize in the first block. This is the only place where a second-block value
     * directly follows a run of three first-block values with a shared name prefix.
     */
    public static final int seekbar = 2131296627;
    public static final int valuetext = 2131296732;
    /**
     * thumb_selected (2131296699), timeCB (2131296702), time_WheelView (2131296705) and title
     * (2131296706) interleave with the first block's time (2131296701) and titleDividerNoCustom
     * (2131296707). The numbers 2131296700, 2131296703 and 2131296704 stay unused.
     */
    public static final int timeCB = 2131296702;
    public static final int time_WheelView = 2131296705;
    public static final int thumb_selected = 2131296699;
    /**
     * title and id_title are separate fields with different values, 2131296706 and 2131296502.
     * Code that compares against one does not match the other.
     */
    public static final int title = 2131296706;
    public static final int id_title = 2131296502;
    public static final int id_description = 2131296492;
    /**
     * Takes 2131296519, the only number between item_touch_helper_previous_elevation at 2131296518
     * and ivSocial at 2131296520.
     */
    public static final int itemsList = 2131296519;
    /**
     * Last field. It fills the value just above llSeekBars (2131296532), leaving 2131296534 to
     * 2131296539 below masked (2131296540) unused by any field here.
     */
    public static final int lockImageView = 2131296533;

}
