/*
 * Holds named int constants whose names describe images, backgrounds, icons, selectors and
 * animated state changes, with no methods or instance state. Fields given a literal at declaration
 * are compile-time constants, and the 46 blank ones get their value in the static initializer at
 * the end. Every value is distinct, and the values rise in declaration order once each blank
 * field's value is placed at its declared position. There are gaps between prefix groups and
 * inside some of them.
 */
package app.res;

/**
 * Final, with only the implicit public constructor, and every member is static, so the class name
 * is the only handle callers need.
 */
public final class Drawable2 {

  /**
   * Blank final that gets 2131230727 from the static block. Unlike the literal field below it, its
   * value is read at run time rather than copied into callers, and reading it makes the class
   * initialize first.
   */
  public static final int abc_ab_share_pack_mtrl_alpha;
  public static final int abc_action_bar_item_background_material = 2131230728;
  public static final int abc_btn_borderless_material;
  public static final int abc_btn_check_material;
  public static final int abc_btn_check_material_anim;
  /**
   * Suffixed pairs such as _000 and _015 hold consecutive values, here 2131230732 and 2131230733,
   * right after the blank abc_btn_check_material_anim at 2131230731.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
  public static final int abc_btn_colored_material;
  public static final int abc_btn_default_mtrl_shape;
  public static final int abc_btn_radio_material;
  public static final int abc_btn_radio_material_anim;
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
  public static final int abc_cab_background_internal_bg;
  public static final int abc_cab_background_top_material;
  public static final int abc_cab_background_top_mtrl_alpha;
  public static final int abc_control_background_material = 2131230745;
  public static final int abc_dialog_material_background;
  public static final int abc_edit_text_material;
  public static final int abc_ic_ab_back_material;
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
  public static final int abc_ic_clear_material = 2131230750;
  /**
   * Blank among literals: its 2131230751 sits between abc_ic_clear_material at 2131230750 and
   * abc_ic_go_search_api_material at 2131230752.
   */
  public static final int abc_ic_commit_search_api_mtrl_alpha;
  public static final int abc_ic_go_search_api_material = 2131230752;
  public static final int abc_ic_menu_copy_mtrl_am_alpha;
  public static final int abc_ic_menu_cut_mtrl_alpha;
  public static final int abc_ic_menu_overflow_material = 2131230755;
  public static final int abc_ic_menu_paste_mtrl_am_alpha;
  public static final int abc_ic_menu_selectall_mtrl_alpha;
  public static final int abc_ic_menu_share_mtrl_alpha;
  public static final int abc_ic_search_api_material = 2131230759;
  /**
   * The star fields run from 2131230760 to 2131230765 with no blank field between them, so all six
   * are compile-time constants.
   */
  public static final int abc_ic_star_black_16dp = 2131230760;
  public static final int abc_ic_star_black_36dp = 2131230761;
  public static final int abc_ic_star_black_48dp = 2131230762;
  public static final int abc_ic_star_half_black_16dp = 2131230763;
  public static final int abc_ic_star_half_black_36dp = 2131230764;
  public static final int abc_ic_star_half_black_48dp = 2131230765;
  public static final int abc_ic_voice_search_api_material = 2131230766;
  public static final int abc_item_background_holo_dark = 2131230767;
  public static final int abc_item_background_holo_light = 2131230768;
  public static final int abc_list_divider_material = 2131230769;
  public static final int abc_list_divider_mtrl_alpha;
  public static final int abc_list_focused_holo = 2131230771;
  public static final int abc_list_longpressed_holo = 2131230772;
  public static final int abc_list_pressed_holo_dark = 2131230773;
  public static final int abc_list_pressed_holo_light = 2131230774;
  public static final int abc_list_selector_background_transition_holo_dark = 2131230775;
  public static final int abc_list_selector_background_transition_holo_light = 2131230776;
  public static final int abc_list_selector_disabled_holo_dark = 2131230777;
  public static final int abc_list_selector_disabled_holo_light = 2131230778;
  public static final int abc_list_selector_holo_dark = 2131230779;
  public static final int abc_list_selector_holo_light = 2131230780;
  /**
   * Five blank fields in a row, assigned 2131230781 through 2131230785 in the static block, after
   * the literal run that ends at 2131230780.
   */
  public static final int abc_menu_hardkey_panel_mtrl_mult;
  public static final int abc_popup_background_mtrl_mult;
  public static final int abc_ratingbar_indicator_material;
  public static final int abc_ratingbar_material;
  public static final int abc_ratingbar_small_material;
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;
  public static final int abc_scrubber_track_mtrl_alpha = 2131230790;
  /**
   * Eight consecutive blank fields, 2131230791 through 2131230798. The run is broken only by the
   * literal abc_tab_indicator_mtrl_alpha at 2131230799, after which twelve more blank fields take
   * 2131230800 through 2131230811.
   */
  public static final int abc_seekbar_thumb_material;
  public static final int abc_seekbar_tick_mark_material;
  public static final int abc_seekbar_track_material;
  public static final int abc_spinner_mtrl_am_alpha;
  public static final int abc_spinner_textfield_background_material;
  public static final int abc_switch_thumb_material;
  public static final int abc_switch_track_mtrl_alpha;
  public static final int abc_tab_indicator_material;
  public static final int abc_tab_indicator_mtrl_alpha = 2131230799;
  public static final int abc_text_cursor_material;
  public static final int abc_text_select_handle_left_mtrl_dark;
  public static final int abc_text_select_handle_left_mtrl_light;
  public static final int abc_text_select_handle_middle_mtrl_dark;
  public static final int abc_text_select_handle_middle_mtrl_light;
  public static final int abc_text_select_handle_right_mtrl_dark;
  public static final int abc_text_select_handle_right_mtrl_light;
  public static final int abc_textfield_activated_mtrl_alpha;
  public static final int abc_textfield_default_mtrl_alpha;
  public static final int abc_textfield_search_activated_mtrl_alpha;
  public static final int abc_textfield_search_default_mtrl_alpha;
  public static final int abc_textfield_search_material;
  /**
   * The last abc_ value is 2131230812. The btn_ group that follows resumes at 2131230901 and skips
   * some values, such as 2131230905 and 2131230907, so no code should assume that neighboring
   * fields differ by one.
   */
  public static final int abc_vector_test = 2131230812;
  public static final int btn_checkbox_checked_mtrl = 2131230901;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230902;
  public static final int btn_checkbox_unchecked_mtrl = 2131230903;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230904;
  public static final int btn_radio_off_mtrl = 2131230906;
  public static final int btn_radio_off_to_on_mtrl_animation = 2131230908;
  public static final int btn_radio_on_mtrl = 2131230909;
  public static final int btn_radio_on_to_off_mtrl_animation = 2131230911;
  /**
   * The notification_ values run from 2131231751 to 2131231757 and then continue at 2131231759 and
   * 2131231762 onward, so gaps also occur inside a group.
   */
  public static final int notification_action_background = 2131231751;
  public static final int notification_bg = 2131231752;
  public static final int notification_bg_low = 2131231753;
  public static final int notification_bg_low_normal = 2131231754;
  public static final int notification_bg_low_pressed = 2131231755;
  public static final int notification_bg_normal = 2131231756;
  public static final int notification_bg_normal_pressed = 2131231757;
  public static final int notification_icon_background = 2131231759;
  public static final int notification_template_icon_bg = 2131231762;
  public static final int notification_template_icon_low_bg = 2131231763;
  public static final int notification_tile_bg = 2131231764;
  public static final int notify_panel_notification_icon_bg = 2131231765;
  /**
   * The tooltip_ frames close the list at 2131232106 and 2131232107, both literals.
   */
  public static final int tooltip_frame_dark = 2131232106;
  public static final int tooltip_frame_light = 2131232107;

  static {
    // Runs once at class initialization, before any of these blank fields can be read; reading
    // only literal fields does not start it. Each of the 46 blank fields above is assigned exactly
    // once here. The compiler enforces this, so a field left out or assigned twice stops the
    // build.
    abc_ab_share_pack_mtrl_alpha = 2131230727;
    abc_btn_borderless_material = 2131230729;
    abc_btn_check_material = 2131230730;
    abc_btn_check_material_anim = 2131230731;
    abc_btn_colored_material = 2131230734;
    abc_btn_default_mtrl_shape = 2131230735;
    abc_btn_radio_material = 2131230736;
    abc_btn_radio_material_anim = 2131230737;
    abc_cab_background_internal_bg = 2131230742;
    abc_cab_background_top_material = 2131230743;
    abc_cab_background_top_mtrl_alpha = 2131230744;
    abc_dialog_material_background = 2131230746;
    abc_edit_text_material = 2131230747;
    abc_ic_ab_back_material = 2131230748;
    abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    abc_ic_menu_cut_mtrl_alpha = 2131230754;
    abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    abc_ic_menu_share_mtrl_alpha = 2131230758;
    abc_list_divider_mtrl_alpha = 2131230770;
    abc_menu_hardkey_panel_mtrl_mult = 2131230781;
    abc_popup_background_mtrl_mult = 2131230782;
    abc_ratingbar_indicator_material = 2131230783;
    abc_ratingbar_material = 2131230784;
    abc_ratingbar_small_material = 2131230785;
    // Assignments follow declaration order, so the values rise by one except where a literal field
    // above took the skipped value, as 2131230799 does between the two groups below.
    abc_seekbar_thumb_material = 2131230791;
    abc_seekbar_tick_mark_material = 2131230792;
    abc_seekbar_track_material = 2131230793;
    abc_spinner_mtrl_am_alpha = 2131230794;
    abc_spinner_textfield_background_material = 2131230795;
    abc_switch_thumb_material = 2131230796;
    abc_switch_track_mtrl_alpha = 2131230797;
    abc_tab_indicator_material = 2131230798;
    abc_text_cursor_material = 2131230800;
    abc_text_select_handle_left_mtrl_dark = 2131230801;
    abc_text_select_handle_left_mtrl_light = 2131230802;
    abc_text_select_handle_middle_mtrl_dark = 2131230803;
    abc_text_select_handle_middle_mtrl_light = 2131230804;
    abc_text_select_handle_right_mtrl_dark = 2131230805;
    abc_text_select_handle_right_mtrl_light = 2131230806;
    abc_textfield_activated_mtrl_alpha = 2131230807;
    abc_textfield_default_mtrl_alpha = 2131230808;
    abc_textfield_search_activated_mtrl_alpha = 2131230809;
    abc_textfield_search_default_mtrl_alpha = 2131230810;
    // The last blank field; its 2131230811 sits just below the literal abc_vector_test at
    // 2131230812.
    abc_textfield_search_material = 2131230811;
  }
}
