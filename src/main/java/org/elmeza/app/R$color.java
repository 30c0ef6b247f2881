/*
 * Holds named int constants, one per color entry, for code that needs an int color identifier
 * rather than a color value. The class is final, has a private constructor and no methods, so it
 * is only a namespace of static fields, and nothing in it changes at run time. The values form one
 * unbroken run from 0x7f060000 to 0x7f0601b6, rising by exactly one per field in the order
 * declared, which gives 439 distinct numbers. Each field is a static final int set from a literal,
 * so Java inlines its value into every class that reads it, and a changed value reaches callers
 * only after they are recompiled.
 */
package org.elmeza.app;

/**
 * Declared final so no subclass can add or shadow fields; every member is reached statically, as
 * R$color.name, and no instance is ever needed.
 */
public final class R$color {
  /**
   * Offset zero of the run: every field below shares the upper bits 0x7f06 and differs only in the
   * low 16 bits, which count the field's position from this one.
   */
  public static final int XLarge3_text_color = 0x7f060000;

  /**
   * Paired dark and light names sit in adjacent slots here and in later groups, so 0x7f060001 and
   * 0x7f060002 differ by one; that adjacency follows from declaration order alone, so code should
   * name each field rather than add one to its partner's value.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f060001;

  public static final int abc_background_cache_hint_selector_material_light = 0x7f060002;

  public static final int abc_btn_colored_borderless_text_material = 0x7f060003;

  public static final int abc_btn_colored_text_material = 0x7f060004;

  /**
   * Worked offset: 0x7f060005 minus 0x7f060000 is 5, so this is the sixth field when counting
   * starts at XLarge3_text_color.
   */
  public static final int abc_color_highlight_material = 0x7f060005;

  public static final int abc_decor_view_status_guard = 0x7f060006;

  public static final int abc_decor_view_status_guard_light = 0x7f060007;

  public static final int abc_hint_foreground_material_dark = 0x7f060008;

  public static final int abc_hint_foreground_material_light = 0x7f060009;

  public static final int abc_primary_text_disable_only_material_dark = 0x7f06000a;

  public static final int abc_primary_text_disable_only_material_light = 0x7f06000b;

  public static final int abc_primary_text_material_dark = 0x7f06000c;

  public static final int abc_primary_text_material_light = 0x7f06000d;

  public static final int abc_search_url_text = 0x7f06000e;

  public static final int abc_search_url_text_normal = 0x7f06000f;

  public static final int abc_search_url_text_pressed = 0x7f060010;

  public static final int abc_search_url_text_selected = 0x7f060011;

  public static final int abc_secondary_text_material_dark = 0x7f060012;

  public static final int abc_secondary_text_material_light = 0x7f060013;

  /**
   * The abc_tint_ fields take 0x7f060014 through 0x7f060019, six consecutive numbers; 0x14 is 20,
   * so the first of them is the twenty-first field counted from offset zero.
   */
  public static final int abc_tint_btn_checkable = 0x7f060014;

  public static final int abc_tint_default = 0x7f060015;

  public static final int abc_tint_edittext = 0x7f060016;

  public static final int abc_tint_seek_thumb = 0x7f060017;

  public static final int abc_tint_spinner = 0x7f060018;

  public static final int abc_tint_switch_track = 0x7f060019;

  public static final int accent_material_dark = 0x7f06001a;

  public static final int accent_material_light = 0x7f06001b;

  /**
   * Every value here is a compile-time constant, so any field can serve as a case label in a Java
   * switch; two labels can never collide because no two fields share a number.
   */
  public static final int account_settings_notifications_section_description = 0x7f06001c;

  public static final int account_settings_notifications_section_subtitle = 0x7f06001d;

  public static final int account_settings_section_title = 0x7f06001e;

  public static final int androidx_core_ripple_material_light = 0x7f06001f;

  public static final int androidx_core_secondary_text_default_material_light = 0x7f060020;

  /**
   * 0x21 is 33, so app_bg_color sits thirty-three slots after the first field; an int taken from
   * this class identifies exactly one field.
   */
  public static final int app_bg_color = 0x7f060021;

  public static final int background_floating_material_dark = 0x7f060022;

  public static final int background_floating_material_light = 0x7f060023;

  public static final int background_material_dark = 0x7f060024;

  public static final int background_material_light = 0x7f060025;

  public static final int bg_more_rounded_without_stroke_color = 0x7f060026;

  public static final int bg_rounded_without_stroke = 0x7f060027;

  public static final int black_grey = 0x7f060028;

  public static final int bmi_fail_description_text_color = 0x7f060029;

  public static final int bmi_warning_text_color = 0x7f06002a;

  public static final int body1_text_color = 0x7f06002b;

  public static final int body1b_text_color = 0x7f06002c;

  public static final int body2_text_color = 0x7f06002d;

  public static final int body2b_text_color = 0x7f06002e;

  public static final int body3_text_color = 0x7f06002f;

  public static final int bright_foreground_disabled_material_dark = 0x7f060030;

  public static final int bright_foreground_disabled_material_light = 0x7f060031;

  public static final int bright_foreground_inverse_material_dark = 0x7f060032;

  public static final int bright_foreground_inverse_material_light = 0x7f060033;

  public static final int bright_foreground_material_dark = 0x7f060034;

  public static final int bright_foreground_material_light = 0x7f060035;

  public static final int browser_actions_bg_grey = 0x7f060036;

  public static final int browser_actions_divider_color = 0x7f060037;

  public static final int browser_actions_text_color = 0x7f060038;

  public static final int browser_actions_title_color = 0x7f060039;

  public static final int button_material_dark = 0x7f06003a;

  public static final int button_material_light = 0x7f06003b;

  public static final int button_title_text_color = 0x7f06003c;

  public static final int cardview_dark_background = 0x7f06003d;

  public static final int cardview_light_background = 0x7f06003e;

  public static final int cardview_shadow_end_color = 0x7f06003f;

  public static final int cardview_shadow_start_color = 0x7f060040;

  /**
   * The chat_ fields run from 0x7f060041 to 0x7f060049, nine consecutive values, with
   * chat_edit_text_ and chat_text_color_ names interleaved only as their declaration order puts
   * them.
   */
  public static final int chat_edit_text_bg_color = 0x7f060041;

  public static final int chat_edit_text_guidelines_stroke_color = 0x7f060042;

  public static final int chat_edit_text_guidelines_stroke_color_focused = 0x7f060043;

  public static final int chat_edit_text_text_color = 0x7f060044;

  public static final int chat_layout_edit_text_bg_color = 0x7f060045;

  public static final int chat_text_color_automated = 0x7f060046;

  public static final int chat_text_color_coach = 0x7f060047;

  public static final int chat_upgrade_label_text_color = 0x7f060048;

  public static final int chat_upgrade_layout_bg = 0x7f060049;

  public static final int checkboxColor = 0x7f06004a;

  public static final int checkbox_terms_text_color = 0x7f06004b;

  public static final int checkbox_themeable_attribute_color = 0x7f06004c;

  public static final int coach_plans_coach_description = 0x7f06004d;

  public static final int coach_plans_coach_name = 0x7f06004e;

  public static final int coach_plans_feature = 0x7f06004f;

  public static final int coach_plans_header_text = 0x7f060050;

  public static final int com_mixpanel_android_selected = 0x7f060051;

  /**
   * The eleven common_google_signin_btn_ fields take 0x7f060052 through 0x7f06005c with no gap;
   * 0x5c minus 0x52 is 10, which matches eleven values counted inclusively.
   */
  public static final int common_google_signin_btn_text_dark = 0x7f060052;

  public static final int common_google_signin_btn_text_dark_default = 0x7f060053;

  public static final int common_google_signin_btn_text_dark_disabled = 0x7f060054;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f060055;

  public static final int common_google_signin_btn_text_dark_pressed = 0x7f060056;

  public static final int common_google_signin_btn_text_light = 0x7f060057;

  public static final int common_google_signin_btn_text_light_default = 0x7f060058;

  public static final int common_google_signin_btn_text_light_disabled = 0x7f060059;

  public static final int common_google_signin_btn_text_light_focused = 0x7f06005a;

  public static final int common_google_signin_btn_text_light_pressed = 0x7f06005b;

  public static final int common_google_signin_btn_tint = 0x7f06005c;

  public static final int coppa_title_color = 0x7f06005d;

  public static final int copyright_color = 0x7f06005e;

  public static final int dark_blue = 0x7f06005f;

  public static final int dark_red = 0x7f060060;

  public static final int design_bottom_navigation_shadow_color = 0x7f060061;

  public static final int design_box_stroke_color = 0x7f060062;

  /**
   * The thirteen design_dark_default_color_ fields, 0x7f060063 to 0x7f06006f, use the same
   * suffixes in the same order as the thirteen design_default_color_ fields after them.
   */
  public static final int design_dark_default_color_background = 0x7f060063;

  public static final int design_dark_default_color_error = 0x7f060064;

  public static final int design_dark_default_color_on_background = 0x7f060065;

  public static final int design_dark_default_color_on_error = 0x7f060066;

  public static final int design_dark_default_color_on_primary = 0x7f060067;

  public static final int design_dark_default_color_on_secondary = 0x7f060068;

  public static final int design_dark_default_color_on_surface = 0x7f060069;

  public static final int design_dark_default_color_primary = 0x7f06006a;

  public static final int design_dark_default_color_primary_dark = 0x7f06006b;

  public static final int design_dark_default_color_primary_variant = 0x7f06006c;

  public static final int design_dark_default_color_secondary = 0x7f06006d;

  public static final int design_dark_default_color_secondary_variant = 0x7f06006e;

  public static final int design_dark_default_color_surface = 0x7f06006f;

  /**
   * Because both runs hold the same thirteen suffixes in the same order, each
   * design_default_color_ value equals its design_dark_default_color_ partner plus 13; for
   * primary, 0x7f06006a plus 0x0d gives 0x7f060077. The offset holds only while both runs keep
   * their members and order.
   */
  public static final int design_default_color_background = 0x7f060070;

  public static final int design_default_color_error = 0x7f060071;

  public static final int design_default_color_on_background = 0x7f060072;

  public static final int design_default_color_on_error = 0x7f060073;

  public static final int design_default_color_on_primary = 0x7f060074;

  public static final int design_default_color_on_secondary = 0x7f060075;

  public static final int design_default_color_on_surface = 0x7f060076;

  public static final int design_default_color_primary = 0x7f060077;

  public static final int design_default_color_primary_dark = 0x7f060078;

  public static final int design_default_color_primary_variant = 0x7f060079;

  public static final int design_default_color_secondary = 0x7f06007a;

  public static final int design_default_color_secondary_variant = 0x7f06007b;

  public static final int design_default_color_surface = 0x7f06007c;

  /**
   * design_error at 0x7f06007d follows directly on design_default_color_surface at 0x7f06007c, so
   * the design_ prefix spans one unbroken run from 0x61 to 0x86.
   */
  public static final int design_error = 0x7f06007d;

  public static final int design_fab_shadow_end_color = 0x7f06007e;

  public static final int design_fab_shadow_mid_color = 0x7f06007f;

  public static final int design_fab_shadow_start_color = 0x7f060080;

  public static final int design_fab_stroke_end_inner_color = 0x7f060081;

  public static final int design_fab_stroke_end_outer_color = 0x7f060082;

  public static final int design_fab_stroke_top_inner_color = 0x7f060083;

  public static final int design_fab_stroke_top_outer_color = 0x7f060084;

  public static final int design_icon_tint = 0x7f060085;

  public static final int design_snackbar_background_color = 0x7f060086;

  public static final int dialog_button_bg_tint = 0x7f060087;

  public static final int dialog_button_ripple_color = 0x7f060088;

  public static final int dialog_button_text_color = 0x7f060089;

  public static final int dialog_buttons_text_color = 0x7f06008a;

  public static final int dialog_rate_later = 0x7f06008b;

  public static final int dialog_reminder_buttons_text = 0x7f06008c;

  public static final int dialog_reminder_later = 0x7f06008d;

  public static final int dialog_reminder_text = 0x7f06008e;

  public static final int dialog_text_color = 0x7f06008f;

  public static final int dim_foreground_disabled_material_dark = 0x7f060090;

  public static final int dim_foreground_disabled_material_light = 0x7f060091;

  public static final int dim_foreground_material_dark = 0x7f060092;

  public static final int dim_foreground_material_light = 0x7f060093;

  /**
   * The discover_ fields take ten consecutive values, 0x7f060094 through 0x7f06009d, that is
   * offsets 148 to 157.
   */
  public static final int discover_feed_controls_favorites_toggle_text_color = 0x7f060094;

  public static final int discover_feed_item_bg_color = 0x7f060095;

  public static final int discover_feed_item_text_color = 0x7f060096;

  public static final int discover_play_section_game_title_text_color = 0x7f060097;

  public static final int discover_play_section_level_name_text_color = 0x7f060098;

  public static final int discover_section_breathe_row_bg_color = 0x7f060099;

  public static final int discover_section_breathe_text_color = 0x7f06009a;

  public static final int discover_section_play_row_bg_color = 0x7f06009b;

  public static final int discover_section_watch_row_bg_color = 0x7f06009c;

  public static final int discover_watched_video_overlay = 0x7f06009d;

  public static final int edit_profile_toggle_number_bg = 0x7f06009e;

  public static final int error_color_material_dark = 0x7f06009f;

  public static final int error_color_material_light = 0x7f0600a0;

  public static final int finished_fragment_text_color = 0x7f0600a1;

  public static final int finished_fragment_title_text_color = 0x7f0600a2;

  public static final int fitbit_text_color = 0x7f0600a3;

  public static final int floating_label_focused_color = 0x7f0600a4;

  public static final int floating_label_unfocused_color = 0x7f0600a5;

  public static final int food_builder_header_description = 0x7f0600a6;

  public static final int food_builder_ingredient = 0x7f0600a7;

  public static final int food_builder_section_header = 0x7f0600a8;

  public static final int foreground_material_dark = 0x7f0600a9;

  public static final int foreground_material_light = 0x7f0600aa;

  public static final int fragment_discover_section_title_text_color = 0x7f0600ab;

  public static final int gender_bg_not_selected_color = 0x7f0600ac;

  public static final int gender_bg_selected_color = 0x7f0600ad;

  public static final int general_toolbar_title_text_color = 0x7f0600ae;

  public static final int header_coach_plans_bg = 0x7f0600af;

  public static final int headline1_text_color = 0x7f0600b0;

  public static final int highlighted_text_material_dark = 0x7f0600b1;

  public static final int highlighted_text_material_light = 0x7f0600b2;

  /**
   * The thirteen home_ fields run from 0x7f0600b3 to 0x7f0600bf, offsets 179 through 191.
   */
  public static final int home_bg_color = 0x7f0600b3;

  public static final int home_content_bg_color = 0x7f0600b4;

  public static final int home_current_day_text_color = 0x7f0600b5;

  public static final int home_dashboard_activity_text_color = 0x7f0600b6;

  public static final int home_dashboard_greens_text_color = 0x7f0600b7;

  public static final int home_dashboard_reds_text_color = 0x7f0600b8;

  public static final int home_dashboard_titles_text_color = 0x7f0600b9;

  public static final int home_first_time_text_color = 0x7f0600ba;

  public static final int home_over_flow_text_color = 0x7f0600bb;

  public static final int home_streaks_text_color = 0x7f0600bc;

  public static final int home_track_button_selected_text_color = 0x7f0600bd;

  public static final int home_track_button_unselected_text_color = 0x7f0600be;

  public static final int home_weekly_button_text_color = 0x7f0600bf;

  public static final int icon_back_arrow = 0x7f0600c0;

  public static final int icon_hint_color = 0x7f0600c1;

  /**
   * The k_ fields fill 0x7f0600c2 through 0x7f0600e0, thirty-one values, and the elmeza_ fields
   * continue at 0x7f0600e1 with no gap.
   */
  public static final int k_another_undefined_green = 0x7f0600c2;

  public static final int k_another_undefined_grey1 = 0x7f0600c3;

  public static final int k_blue = 0x7f0600c4;

  public static final int k_bright_red = 0x7f0600c5;

  public static final int k_button_not_enabled_bg_color = 0x7f0600c6;

  public static final int k_chart_height_missing_values = 0x7f0600c7;

  public static final int k_chart_weight_missing_values = 0x7f0600c8;

  public static final int k_chat_bg_coach = 0x7f0600c9;

  public static final int k_chat_server = 0x7f0600ca;

  public static final int k_cta = 0x7f0600cb;

  public static final int k_dark_blue = 0x7f0600cc;

  public static final int k_dark_green = 0x7f0600cd;

  public static final int k_dark_grey = 0x7f0600ce;

  public static final int k_deep_blue = 0x7f0600cf;

  public static final int k_error_red = 0x7f0600d0;

  public static final int k_exercise_blue = 0x7f0600d1;

  public static final int k_faded_circle_color = 0x7f0600d2;

  public static final int k_gray1 = 0x7f0600d3;

  public static final int k_gray2 = 0x7f0600d4;

  public static final int k_gray3 = 0x7f0600d5;

  public static final int k_gray4 = 0x7f0600d6;

  public static final int k_green = 0x7f0600d7;

  public static final int k_home_header_bg_color = 0x7f0600d8;

  public static final int k_light_blue = 0x7f0600d9;

  public static final int k_light_grey = 0x7f0600da;

  public static final int k_purple = 0x7f0600db;

  /**
   * k_red, k_bright_red, k_error_red, dark_red, elmeza_red and red each hold a different number,
   * so code comparing these identifiers must not treat one as another.
   */
  public static final int k_red = 0x7f0600dc;

  public static final int k_selected_blue = 0x7f0600dd;

  public static final int k_sky_blue = 0x7f0600de;

  public static final int k_welcome_status_bar_color = 0x7f0600df;

  public static final int k_yellow = 0x7f0600e0;

  /**
   * The seventeen elmeza_ fields take 0x7f0600e1 through 0x7f0600f1; 0xf1 minus 0xe1 is 16,
   * matching seventeen values counted inclusively.
   */
  public static final int elmeza_black_grey = 0x7f0600e1;

  public static final int elmeza_blue = 0x7f0600e2;

  public static final int elmeza_blue_tracker = 0x7f0600e3;

  public static final int elmeza_charcoal = 0x7f0600e4;

  public static final int elmeza_green = 0x7f0600e5;

  public static final int elmeza_green_tracker = 0x7f0600e6;

  public static final int elmeza_grey = 0x7f0600e7;

  public static final int elmeza_light_bg_gray = 0x7f0600e8;

  public static final int elmeza_light_blue = 0x7f0600e9;

  public static final int elmeza_light_green = 0x7f0600ea;

  public static final int elmeza_light_greyishblue = 0x7f0600eb;

  public static final int elmeza_light_red = 0x7f0600ec;

  public static final int elmeza_med_greyishblue = 0x7f0600ed;

  public static final int elmeza_purpleblue = 0x7f0600ee;

  public static final int elmeza_red = 0x7f0600ef;

  public static final int elmeza_white = 0x7f0600f0;

  public static final int elmeza_yellow = 0x7f0600f1;

  public static final int light_grey = 0x7f0600f2;

  public static final int login_reset_pass_text_color = 0x7f0600f3;

  /**
   * The material_ fields run unbroken from 0x7f0600f4 to 0x7f060115, thirty-four values, ahead of
   * the measurement_ group.
   */
  public static final int material_blue_grey_800 = 0x7f0600f4;

  public static final int material_blue_grey_900 = 0x7f0600f5;

  public static final int material_blue_grey_950 = 0x7f0600f6;

  public static final int material_cursor_color = 0x7f0600f7;

  public static final int material_deep_teal_200 = 0x7f0600f8;

  public static final int material_deep_teal_500 = 0x7f0600f9;

  public static final int material_grey_100 = 0x7f0600fa;

  public static final int material_grey_300 = 0x7f0600fb;

  public static final int material_grey_50 = 0x7f0600fc;

  public static final int material_grey_600 = 0x7f0600fd;

  public static final int material_grey_800 = 0x7f0600fe;

  public static final int material_grey_850 = 0x7f0600ff;

  public static final int material_grey_900 = 0x7f060100;

  public static final int material_on_background_disabled = 0x7f060101;

  public static final int material_on_background_emphasis_high_type = 0x7f060102;

  public static final int material_on_background_emphasis_medium = 0x7f060103;

  public static final int material_on_primary_disabled = 0x7f060104;

  public static final int material_on_primary_emphasis_high_type = 0x7f060105;

  public static final int material_on_primary_emphasis_medium = 0x7f060106;

  public static final int material_on_surface_disabled = 0x7f060107;

  public static final int material_on_surface_emphasis_high_type = 0x7f060108;

  public static final int material_on_surface_emphasis_medium = 0x7f060109;

  public static final int material_on_surface_stroke = 0x7f06010a;

  public static final int material_slider_active_tick_marks_color = 0x7f06010b;

  public static final int material_slider_active_track_color = 0x7f06010c;

  public static final int material_slider_halo_color = 0x7f06010d;

  public static final int material_slider_inactive_tick_marks_color = 0x7f06010e;

  public static final int material_slider_inactive_track_color = 0x7f06010f;

  public static final int material_slider_thumb_color = 0x7f060110;

  public static final int material_timepicker_button_background = 0x7f060111;

  public static final int material_timepicker_button_stroke = 0x7f060112;

  public static final int material_timepicker_clock_text_color = 0x7f060113;

  public static final int material_timepicker_clockface = 0x7f060114;

  public static final int material_timepicker_modebutton_tint = 0x7f060115;

  public static final int measurement_big_step_color = 0x7f060116;

  public static final int measurement_current_value = 0x7f060117;

  public static final int measurement_divider = 0x7f060118;

  public static final int measurement_today_title = 0x7f060119;

  public static final int measurement_unit_selected = 0x7f06011a;

  public static final int measurement_unit_step_text_color = 0x7f06011b;

  public static final int measurement_unit_unselected = 0x7f06011c;

  /**
   * The mtrl_ fields form the largest single group, fifty-one values from 0x7f06011d to
   * 0x7f06014f, that is offsets 285 through 335.
   */
  public static final int mtrl_btn_bg_color_selector = 0x7f06011d;

  public static final int mtrl_btn_ripple_color = 0x7f06011e;

  public static final int mtrl_btn_stroke_color_selector = 0x7f06011f;

  public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f060120;

  public static final int mtrl_btn_text_btn_ripple_color = 0x7f060121;

  public static final int mtrl_btn_text_color_disabled = 0x7f060122;

  public static final int mtrl_btn_text_color_selector = 0x7f060123;

  public static final int mtrl_btn_transparent_bg_color = 0x7f060124;

  public static final int mtrl_calendar_item_stroke_color = 0x7f060125;

  public static final int mtrl_calendar_selected_range = 0x7f060126;

  public static final int mtrl_card_view_foreground = 0x7f060127;

  public static final int mtrl_card_view_ripple = 0x7f060128;

  public static final int mtrl_chip_background_color = 0x7f060129;

  public static final int mtrl_chip_close_icon_tint = 0x7f06012a;

  public static final int mtrl_chip_surface_color = 0x7f06012b;

  public static final int mtrl_chip_text_color = 0x7f06012c;

  public static final int mtrl_choice_chip_background_color = 0x7f06012d;

  public static final int mtrl_choice_chip_ripple_color = 0x7f06012e;

  public static final int mtrl_choice_chip_text_color = 0x7f06012f;

  public static final int mtrl_error = 0x7f060130;

  public static final int mtrl_fab_bg_color_selector = 0x7f060131;

  public static final int mtrl_fab_icon_text_color_selector = 0x7f060132;

  public static final int mtrl_fab_ripple_color = 0x7f060133;

  public static final int mtrl_filled_background_color = 0x7f060134;

  public static final int mtrl_filled_icon_tint = 0x7f060135;

  public static final int mtrl_filled_stroke_color = 0x7f060136;

  public static final int mtrl_indicator_text_color = 0x7f060137;

  public static final int mtrl_navigation_bar_colored_item_tint = 0x7f060138;

  public static final int mtrl_navigation_bar_colored_ripple_color = 0x7f060139;

  public static final int mtrl_navigation_bar_item_tint = 0x7f06013a;

  public static final int mtrl_navigation_bar_ripple_color = 0x7f06013b;

  public static final int mtrl_navigation_item_background_color = 0x7f06013c;

  public static final int mtrl_navigation_item_icon_tint = 0x7f06013d;

  public static final int mtrl_navigation_item_text_color = 0x7f06013e;

  public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f06013f;

  public static final int mtrl_on_surface_ripple_color = 0x7f060140;

  public static final int mtrl_outlined_icon_tint = 0x7f060141;

  public static final int mtrl_outlined_stroke_color = 0x7f060142;

  public static final int mtrl_popupmenu_overlay_color = 0x7f060143;

  public static final int mtrl_scrim_color = 0x7f060144;

  public static final int mtrl_tabs_colored_ripple_color = 0x7f060145;

  public static final int mtrl_tabs_icon_color_selector = 0x7f060146;

  public static final int mtrl_tabs_icon_color_selector_colored = 0x7f060147;

  public static final int mtrl_tabs_legacy_text_color_selector = 0x7f060148;

  public static final int mtrl_tabs_ripple_color = 0x7f060149;

  public static final int mtrl_text_btn_text_color_selector = 0x7f06014a;

  public static final int mtrl_textinput_default_box_stroke_color = 0x7f06014b;

  public static final int mtrl_textinput_disabled_color = 0x7f06014c;

  public static final int mtrl_textinput_filled_box_default_background_color = 0x7f06014d;

  public static final int mtrl_textinput_focused_box_stroke_color = 0x7f06014e;

  public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f06014f;

  public static final int notification_action_color_filter = 0x7f060150;

  public static final int notification_icon_bg_color = 0x7f060151;

  public static final int portions_toolbar_title = 0x7f060152;

  public static final int primary_dark_material_dark = 0x7f060153;

  public static final int primary_dark_material_light = 0x7f060154;

  public static final int primary_material_dark = 0x7f060155;

  public static final int primary_material_light = 0x7f060156;

  public static final int primary_text_default_material_dark = 0x7f060157;

  public static final int primary_text_default_material_light = 0x7f060158;

  public static final int primary_text_disabled_material_dark = 0x7f060159;

  public static final int primary_text_disabled_material_light = 0x7f06015a;

  /**
   * The fourteen profile_ fields take 0x7f06015b through 0x7f060168, offsets 347 to 360.
   */
  public static final int profile_measurements_tab_indicator_color = 0x7f06015b;

  public static final int profile_measurements_tab_selected_text_color = 0x7f06015c;

  public static final int profile_measurements_tab_unselected_text_color = 0x7f06015d;

  public static final int profile_screen_bg = 0x7f06015e;

  public static final int profile_section_goal_confidence_color = 0x7f06015f;

  public static final int profile_section_goal_text_color = 0x7f060160;

  public static final int profile_section_goal_title_color = 0x7f060161;

  public static final int profile_section_measurement_title = 0x7f060162;

  public static final int profile_section_measurement_update_label = 0x7f060163;

  public static final int profile_section_title = 0x7f060164;

  public static final int profile_sections_bg_color = 0x7f060165;

  public static final int profile_streak_section_title = 0x7f060166;

  public static final int profile_streaks_section_divide_line = 0x7f060167;

  public static final int profile_streaks_section_personal_best_text_color = 0x7f060168;

  public static final int radiobutton_themeable_attribute_color = 0x7f060169;

  /**
   * red at 0x7f06016a is separate from every k_ and elmeza_ red name above; an identifier from one
   * of those can never equal this one.
   */
  public static final int red = 0x7f06016a;

  public static final int ripple_material_dark = 0x7f06016b;

  public static final int ripple_material_light = 0x7f06016c;

  public static final int secondary_text_default_material_dark = 0x7f06016d;

  public static final int secondary_text_default_material_light = 0x7f06016e;

  public static final int secondary_text_disabled_material_dark = 0x7f06016f;

  public static final int secondary_text_disabled_material_light = 0x7f060170;

  public static final int seek_bar_fixed_value_selected_text_color = 0x7f060171;

  public static final int seek_bar_legend_text_color = 0x7f060172;

  public static final int seek_bar_thumb_text_color = 0x7f060173;

  public static final int selector_button_blue_flat = 0x7f060174;

  public static final int selector_gender_text_color = 0x7f060175;

  public static final int selector_gender_text_color_checked = 0x7f060176;

  public static final int selector_primary_text_color = 0x7f060177;

  public static final int selector_send_chat_message = 0x7f060178;

  public static final int selector_sign_up_type_text_color_checked = 0x7f060179;

  public static final int selector_sign_up_type_text_color_default = 0x7f06017a;

  public static final int settings_divider = 0x7f06017b;

  public static final int settings_menu_labels = 0x7f06017c;

  public static final int settings_toolbar_text_color = 0x7f06017d;

  public static final int share_bar_buttons_idle_color = 0x7f06017e;

  public static final int solid_page_bg_rounded_top = 0x7f06017f;

  public static final int solid_page_bg_rounded_top_chat = 0x7f060180;

  public static final int stroke_color_home_weekly_plan_button = 0x7f060181;

  public static final int support_item_text = 0x7f060182;

  public static final int switch_thumb_disabled_material_dark = 0x7f060183;

  public static final int switch_thumb_disabled_material_light = 0x7f060184;

  public static final int switch_thumb_material_dark = 0x7f060185;

  public static final int switch_thumb_material_light = 0x7f060186;

  public static final int switch_thumb_normal_material_dark = 0x7f060187;

  public static final int switch_thumb_normal_material_light = 0x7f060188;

  public static final int tab_layout_indicator_bg = 0x7f060189;

  public static final int test_mtrl_calendar_day = 0x7f06018a;

  public static final int test_mtrl_calendar_day_selected = 0x7f06018b;

  public static final int text_description_text_color = 0x7f06018c;

  public static final int text_input_edit_text_color = 0x7f06018d;

  public static final int text_input_floating_label_color = 0x7f06018e;

  public static final int text_primary_dark = 0x7f06018f;

  public static final int tooltip_background_dark = 0x7f060190;

  public static final int tooltip_background_light = 0x7f060191;

  public static final int top_profile_bg_color = 0x7f060192;

  public static final int track_add_button_label = 0x7f060193;

  public static final int track_bg_color = 0x7f060194;

  public static final int track_container_hint_bg = 0x7f060195;

  public static final int track_exercise_hint_text = 0x7f060196;

  public static final int track_exercise_item_text = 0x7f060197;

  public static final int track_item_food_search_text_color = 0x7f060198;

  public static final int track_new_food_section_title = 0x7f060199;

  public static final int track_portions_stroke = 0x7f06019a;

  public static final int track_search_view_text_color = 0x7f06019b;

  /**
   * transparent sits at offset 0x19c, that is 412, the 413th field.
   */
  public static final int transparent = 0x7f06019c;

  public static final int type_button_bg_not_selected_color = 0x7f06019d;

  public static final int type_button_bg_selected_color = 0x7f06019e;

  public static final int user_selection_circle_stroke_color = 0x7f06019f;

  public static final int user_selection_user_name_text_color = 0x7f0601a0;

  public static final int user_switch_bg_circle = 0x7f0601a1;

  public static final int view_pager_section_title_text_color = 0x7f0601a2;

  public static final int watched_text_color = 0x7f0601a3;

  public static final int watched_transparent_overlay = 0x7f0601a4;

  /**
   * The fifteen weekly_ fields take 0x7f0601a5 through 0x7f0601b3, offsets 421 to 435.
   */
  public static final int weekly_activity_past_day_color = 0x7f0601a5;

  public static final int weekly_activity_value = 0x7f0601a6;

  public static final int weekly_activity_value_description = 0x7f0601a7;

  public static final int weekly_change_reds_value_icons = 0x7f0601a8;

  public static final int weekly_day_details = 0x7f0601a9;

  public static final int weekly_goals_item_color = 0x7f0601aa;

  public static final int weekly_goals_section_title = 0x7f0601ab;

  public static final int weekly_next_coach_session_description = 0x7f0601ac;

  public static final int weekly_next_coach_session_title = 0x7f0601ad;

  public static final int weekly_no_coach_text = 0x7f0601ae;

  public static final int weekly_reds_title_number_color = 0x7f0601af;

  public static final int weekly_reds_used_in_a_day = 0x7f0601b0;

  public static final int weekly_reds_value = 0x7f0601b1;

  public static final int weekly_status_description = 0x7f0601b2;

  public static final int weekly_status_description_bg = 0x7f0601b3;

  public static final int welcome_bg_color = 0x7f0601b4;

  public static final int welcome_login_label_text_color = 0x7f0601b5;

  /**
   * Last field: 0x1b6 is 438, so offsets 0 through 438 cover the 439 fields; a field added after
   * this one keeps the run unbroken only if it takes 0x7f0601b7.
   */
  public static final int white = 0x7f0601b6;

  /**
   * Private and empty, so no instance can be created; the class is only read through its static
   * fields.
   */
  private R$color() {}
}
