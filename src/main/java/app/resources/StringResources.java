/*
 * Maps names to int identifiers for text entries, one public static final field per entry, so
 * callers can pass a name instead of a bare number. Values rise strictly in declaration order and
 * no two fields share one, but the runs are broken by gaps. Most fields are set from a literal, so
 * the Java compiler copies their values into calling code. Ten blank finals get their values in
 * the static block at the end, so callers read those through the field at run time.
 */
package app.resources;

/**
 * Final and holds only static fields. The implicit constructor still exists, but an instance would
 * carry no state, so the fields are read through the class name.
 */
public final class StringResources {
  /**
   * Blue through abc_toolbar_collapse_description run one apart with no gaps, so Blue is
   * 2131755008 and Cancel, three fields later, is 2131755011. Because the value is a literal, a
   * class compiled against this field stores 2131755008 itself. Changing the number here has no
   * effect on that class until it is recompiled.
   */
  public static final int Blue = 2131755008;
  public static final int CameraUnavailable = 2131755009;
  public static final int Camera_Settings_tab = 2131755010;
  public static final int Cancel = 2131755011;
  public static final int Contrast = 2131755012;
  public static final int Effect_Choose_tab = 2131755013;
  public static final int Effect_Settings_String = 2131755014;
  public static final int FocusFailed = 2131755015;
  public static final int FocusSuc = 2131755016;
  public static final int Focusing = 2131755017;
  public static final int Green = 2131755018;
  public static final int Okay = 2131755019;
  public static final int Red = 2131755020;
  public static final int ResetPhotoFilters = 2131755021;
  public static final int Saturation = 2131755022;
  public static final int Tab_mask = 2131755023;
  public static final int VideoAdNotReady = 2131755024;
  public static final int Vignette = 2131755025;
  public static final int WatchVideo = 2131755026;
  public static final int abc_action_bar_home_description = 2131755027;
  public static final int abc_action_bar_up_description = 2131755028;
  public static final int abc_action_menu_overflow_description = 2131755029;
  public static final int abc_action_mode_done = 2131755030;
  public static final int abc_activity_chooser_view_see_all = 2131755031;
  public static final int abc_activitychooserview_choose_application = 2131755032;
  public static final int abc_capital_off = 2131755033;
  public static final int abc_capital_on = 2131755034;
  public static final int abc_menu_alt_shortcut_label = 2131755035;
  public static final int abc_menu_ctrl_shortcut_label = 2131755036;
  public static final int abc_menu_delete_shortcut_label = 2131755037;
  public static final int abc_menu_enter_shortcut_label = 2131755038;
  public static final int abc_menu_function_shortcut_label = 2131755039;
  public static final int abc_menu_meta_shortcut_label = 2131755040;
  public static final int abc_menu_shift_shortcut_label = 2131755041;
  public static final int abc_menu_space_shortcut_label = 2131755042;
  public static final int abc_menu_sym_shortcut_label = 2131755043;
  public static final int abc_prepend_shortcut_label = 2131755044;
  public static final int abc_search_hint = 2131755045;
  public static final int abc_searchview_description_clear = 2131755046;
  public static final int abc_searchview_description_query = 2131755047;
  public static final int abc_searchview_description_search = 2131755048;
  public static final int abc_searchview_description_submit = 2131755049;
  public static final int abc_searchview_description_voice = 2131755050;
  public static final int abc_shareactionprovider_share_with = 2131755051;
  public static final int abc_shareactionprovider_share_with_application = 2131755052;
  public static final int abc_toolbar_collapse_description = 2131755053;
  /**
   * From here on the values jump: eleven past 2131755053 to 2131755064. Adjacent fields can differ
   * by more than one, so an identifier cannot be derived from a neighbour by counting.
   */
  public static final int advanced_camera = 2131755064;
  public static final int advanced_camera_des = 2131755065;
  public static final int advanced_settings = 2131755066;
  public static final int advanced_summary = 2131755067;
  /**
   * Blank final, so the static block must assign it exactly once. Callers read it through the
   * field at run time, and the first such read from another class initializes this class. Its
   * value, 2131755076, still fits the ascending order between advanced_summary (2131755067) and
   * appbar_scrolling_view_behavior (2131755077).
   */
  public static final int app_name;
  public static final int appbar_scrolling_view_behavior = 2131755077;
  public static final int back = 2131755085;
  public static final int bottom_sheet_behavior = 2131755091;
  public static final int brightness = 2131755093;
  public static final int bundle_image_path_key = 2131755094;
  public static final int buy_all_title = 2131755095;
  public static final int character_counter_content_description = 2131755105;
  public static final int character_counter_overflowed_content_description = 2131755106;
  public static final int character_counter_pattern = 2131755107;
  public static final int chip_text = 2131755108;
  public static final int clear_text_end_icon_content_description = 2131755113;
  public static final int color_mix = 2131755124;
  public static final int common_google_play_services_enable_button = 2131755126;
  public static final int common_google_play_services_enable_text = 2131755127;
  public static final int common_google_play_services_enable_title = 2131755128;
  public static final int common_google_play_services_install_button = 2131755129;
  public static final int common_google_play_services_install_text = 2131755130;
  public static final int common_google_play_services_install_title = 2131755131;
  public static final int common_google_play_services_notification_channel_name = 2131755132;
  public static final int common_google_play_services_notification_ticker = 2131755133;
  public static final int common_google_play_services_unknown_issue = 2131755134;
  public static final int common_google_play_services_unsupported_text = 2131755135;
  public static final int common_google_play_services_update_button = 2131755136;
  public static final int common_google_play_services_update_text = 2131755137;
  public static final int common_google_play_services_update_title = 2131755138;
  public static final int common_google_play_services_updating_text = 2131755139;
  public static final int common_google_play_services_wear_update_text = 2131755140;
  public static final int common_open_on_phone = 2131755141;
  public static final int common_signin_button_text = 2131755142;
  public static final int common_signin_button_text_long = 2131755143;
  public static final int create = 2131755149;
  public static final int done = 2131755155;
  public static final int error_unkown_pixel_format = 2131755182;
  public static final int exposed_dropdown_menu_content_description = 2131755184;
  public static final int fab_transformation_scrim_behavior = 2131755191;
  public static final int fab_transformation_sheet_behavior = 2131755192;
  public static final int face_recognition = 2131755194;
  public static final int facebook = 2131755195;
  public static final int facebook_share = 2131755196;
  public static final int failed_to_open_camera = 2131755200;
  public static final int failed_to_open_image = 2131755204;
  public static final int failed_to_open_video = 2131755205;
  public static final int fcm_fallback_notification_channel_label = 2131755216;
  /**
   * Blank final like app_name. The static block gives it 2131755217, between
   * fcm_fallback_notification_channel_label (2131755216) and file (2131755219), and no field here
   * holds 2131755218.
   */
  public static final int feedback_subject;
  public static final int file = 2131755219;
  public static final int file_name = 2131755220;
  public static final int folder = 2131755236;
  public static final int hide_bottom_view_on_scroll_behavior = 2131755251;
  public static final int icon_content_description = 2131755253;
  public static final int image = 2131755254;
  public static final int imageSaved = 2131755255;
  public static final int location = 2131755263;
  public static final int mail_us = 2131755267;
  public static final int maskFadingL = 2131755268;
  public static final int maskIntensityL = 2131755269;
  public static final int menu4 = 2131755275;
  public static final int more_apps = 2131755277;
  public static final int mtrl_badge_numberless_content_description = 2131755278;
  public static final int mtrl_chip_close_icon_content_description = 2131755279;
  public static final int mtrl_exceed_max_badge_number_suffix = 2131755280;
  public static final int mtrl_picker_cancel = 2131755281;
  public static final int mtrl_picker_confirm = 2131755282;
  public static final int mtrl_picker_date_format = 2131755283;
  public static final int mtrl_picker_header_prompt = 2131755284;
  public static final int mtrl_picker_header_selected = 2131755285;
  public static final int mtrl_picker_range_header_prompt = 2131755286;
  public static final int mtrl_picker_range_header_selected = 2131755287;
  /**
   * Assigned 2131755291 in the static block, between mtrl_picker_range_header_selected
   * (2131755287) and open (2131755302). Because it is not a constant expression, it cannot serve
   * as a switch case label or an annotation element value, unlike the literal-initialized fields
   * around it.
   */
  public static final int no_mail;
  public static final int open = 2131755302;
  /**
   * outOfMemory and out_of_memory are separate fields with adjacent values, 2131755304 and
   * 2131755305. They identify two different entries, so using one in place of the other changes
   * which entry a caller gets.
   */
  public static final int outOfMemory = 2131755304;
  public static final int out_of_memory = 2131755305;
  public static final int palette_edit = 2131755306;
  public static final int password_toggle_content_description = 2131755308;
  public static final int path_password_eye = 2131755309;
  public static final int path_password_eye_mask_strike_through = 2131755310;
  public static final int path_password_eye_mask_visible = 2131755311;
  public static final int path_password_strike_through = 2131755312;
  public static final int permission_rationale_camera = 2131755315;
  public static final int permission_rationale_location = 2131755316;
  public static final int permission_rationale_record_audio = 2131755317;
  /**
   * This field and permission_rationale_title are blank finals set to 2131755318 and 2131755319.
   * That continues the one-apart run after permission_rationale_record_audio's literal 2131755317,
   * so a run can mix inlined and run-time-read fields.
   */
  public static final int permission_rationale_storage;
  public static final int permission_rationale_title;
  public static final int pitch_direction = 2131755336;
  /**
   * please_feedback and please_rate get 2131755337 and 2131755338 in the static block. Both
   * neighbours, pitch_direction (2131755336) and please_unlock (2131755339), are literal
   * constants.
   */
  public static final int please_feedback;
  public static final int please_rate;
  public static final int please_unlock = 2131755339;
  public static final int pref_img_list = 2131755340;
  public static final int pref_name_list = 2131755341;
  /**
   * Differs from pref_show_watermark_key on the next line. 2131755342 here is a literal and is
   * inlined into callers, while 2131755343 is assigned in the static block and read at run time.
   */
  public static final int pref_show_watermark = 2131755342;
  public static final int pref_show_watermark_key;
  public static final int pref_show_watermark_summary = 2131755344;
  public static final int pref_support_about = 2131755345;
  /**
   * pref_title_float and pref_title_int receive 2131755346 and 2131755347, one and two above
   * pref_support_about's 2131755345. They are the last two fields the static block assigns.
   */
  public static final int pref_title_float;
  public static final int pref_title_int;
  /**
   * Title and summary fields in this run sit at varying distances. preference_burst_interval_hd
   * and its summary are one apart (2131755363, 2131755364), preference_crop_guide_hd and its
   * summary are two apart (2131755390, 2131755392), and preference_record_audio_hd and its summary
   * are ten apart (2131755491, 2131755501). A summary's identifier cannot be computed from its
   * title's by a fixed offset.
   */
  public static final int preference_burst_interval_hd = 2131755363;
  public static final int preference_burst_interval_summary_hd = 2131755364;
  public static final int preference_crop_guide_hd = 2131755390;
  public static final int preference_crop_guide_summary_hd = 2131755392;
  public static final int preference_free_memory_hd = 2131755434;
  public static final int preference_free_memory_summary_hd = 2131755436;
  public static final int preference_grid_hd = 2131755447;
  public static final int preference_grid_summary_hd = 2131755448;
  public static final int preference_location_hd = 2131755457;
  public static final int preference_location_summary_hd = 2131755459;
  public static final int preference_max_brightness_hd = 2131755465;
  public static final int preference_max_brightness_summary_hd = 2131755467;
  public static final int preference_quality_hd = 2131755481;
  public static final int preference_quality_summary_hd = 2131755483;
  public static final int preference_record_audio_hd = 2131755491;
  public static final int preference_record_audio_summary_hd = 2131755501;
  public static final int preference_resolution_hd = 2131755508;
  public static final int preference_resolution_image_edit_hd = 2131755509;
  public static final int preference_resolution_summary_hd = 2131755510;
  public static final int preference_screen_bright = 2131755522;
  public static final int preference_show_angle_line_hd = 2131755531;
  public static final int preference_show_angle_line_summary_hd = 2131755533;
  public static final int preference_show_geo_direction_lines_hd = 2131755539;
  public static final int preference_show_geo_direction_lines_summary_hd = 2131755541;
  public static final int preference_show_pitch_lines_hd = 2131755546;
  public static final int preference_show_pitch_lines_summary_hd = 2131755548;
  public static final int preference_show_zoom_hd = 2131755564;
  public static final int preference_show_zoom_summary_hd = 2131755568;
  public static final int preference_shutter_sound_hd = 2131755570;
  public static final int preference_shutter_sound_summary_hd = 2131755572;
  public static final int preference_start_at_camera = 2131755589;
  public static final int preference_start_at_camera_summary = 2131755590;
  public static final int preference_storage = 2131755593;
  public static final int preference_take_photo_border_hd = 2131755595;
  public static final int preference_take_photo_border_summary_hd = 2131755597;
  public static final int preference_using_saf_hd = 2131755617;
  public static final int preference_video_quality_hd = 2131755667;
  public static final int preference_video_quality_summary_hd = 2131755668;
  public static final int preference_volume_keys_hd = 2131755678;
  public static final int preference_volume_keys_summary_hd = 2131755679;
  public static final int preference_vr_mode = 2131755680;
  public static final int rate_us = 2131755686;
  /**
   * The rating_dialog_ fields run one apart from 2131755687 to 2131755693, then the numbering
   * skips to 2131755696 at remove_ads_title.
   */
  public static final int rating_dialog_cancel = 2131755687;
  public static final int rating_dialog_experience = 2131755688;
  public static final int rating_dialog_feedback_title = 2131755689;
  public static final int rating_dialog_maybe_later = 2131755690;
  public static final int rating_dialog_never = 2131755691;
  public static final int rating_dialog_submit = 2131755692;
  public static final int rating_dialog_suggestions = 2131755693;
  public static final int remove_ads_title = 2131755696;
  public static final int resetFilters = 2131755698;
  /**
   * The seven fields from here run one apart, 2131755701 through 2131755707, followed by a gap of
   * five before save at 2131755712.
   */
  public static final int s1 = 2131755701;
  public static final int s2 = 2131755702;
  public static final int s3 = 2131755703;
  public static final int s4 = 2131755704;
  public static final int s5 = 2131755705;
  public static final int s6 = 2131755706;
  public static final int s7 = 2131755707;
  public static final int save = 2131755712;
  public static final int saving = 2131755713;
  public static final int scanMedia = 2131755714;
  public static final int screenshotfailed = 2131755735;
  public static final int screenshotprocessing = 2131755736;
  public static final int screenshotsaved = 2131755737;
  public static final int search_menu_title = 2131755738;
  public static final int select = 2131755740;
  public static final int selectPicture = 2131755741;
  public static final int status_bar_notification_info_overflow = 2131755751;
  public static final int takescreenshot = 2131755761;
  public static final int timeLabel = 2131755764;
  public static final int updating = 2131755768;
  public static final int wait = 2131755784;
  public static final int wallpaperSet = 2131755785;
  /**
   * Holds the highest value in the class, 2131755786. A field added after it with a larger number
   * keeps declaration order ascending, which is the order every existing field follows.
   */
  public static final int welcome = 2131755786;

  // Assigned at class initialization, so these are not compile-time constants.
  static {
    // Runs once, when the class is initialized, before another class can read any of these ten
    // fields. Each blank final must be definitely assigned exactly once here, so dropping a line
    // or assigning a field twice fails compilation. Each value matches the ascending slot its
    // field's declaration occupies above.
    app_name = 2131755076;
    feedback_subject = 2131755217;
    no_mail = 2131755291;
    permission_rationale_storage = 2131755318;
    permission_rationale_title = 2131755319;
    please_feedback = 2131755337;
    please_rate = 2131755338;
    pref_show_watermark_key = 2131755343;
    pref_title_float = 2131755346;
    pref_title_int = 2131755347;
  }
}
