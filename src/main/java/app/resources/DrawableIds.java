/*
 * Holds a flat table of named int identifiers for drawable images, which other code reads by field
 * name; the class has no methods and keeps no state beyond these values. Reading down the file,
 * the values strictly rise, so no two fields share a value. Most fields carry their value in the
 * declaration. The two group fields near the end are left blank and get their values in the static
 * block, which runs once when the class is first initialized.
 */
package app.resources;

/**
 * Declared final so it cannot be subclassed, and every member is a public static final int, so
 * callers use the fields directly and never need an instance. Each value is a positive int near
 * 2.13 billion, well inside the int range, so comparisons and small offsets between neighbours do
 * not overflow. Any new field must take a value not used by another field here, because lookups by
 * value would otherwise hit two names.
 */
public final class DrawableIds {
  /**
   * Lowest value in the table; every later declaration holds a larger number, so sorting the
   * fields by value gives the same order as reading the file.
   */
  public static final int abc_ab_share_pack_mtrl_alpha=2131230727;

  public static final int abc_action_bar_item_background_material=2131230728;

  public static final int abc_btn_borderless_material=2131230729;

  public static final int abc_btn_check_material=2131230730;

  /**
   * The value 2131230731 is skipped between abc_btn_check_material and this field, so the numbers
   * are not fully contiguous; code must not assume that the next field's value is always the
   * previous value plus one.
   */
  public static final int abc_btn_check_to_on_mtrl_000=2131230732;

  public static final int abc_btn_check_to_on_mtrl_015=2131230733;

  public static final int abc_btn_colored_material=2131230734;

  public static final int abc_btn_default_mtrl_shape=2131230735;

  public static final int abc_btn_radio_material=2131230736;

  /**
   * Another skipped value, 2131230737, sits just before this field, so the check and radio
   * variants land at matching offsets: 2131230732 and 2131230733 for check, 2131230738 and
   * 2131230739 for radio.
   */
  public static final int abc_btn_radio_to_on_mtrl_000=2131230738;

  public static final int abc_btn_radio_to_on_mtrl_015=2131230739;

  /**
   * The two switch frames take consecutive values, 2131230740 and 2131230741, directly after the
   * radio frames, with no skipped value in between.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001=2131230740;

  public static final int abc_btn_switch_to_on_mtrl_00012=2131230741;

  public static final int abc_cab_background_internal_bg=2131230742;

  public static final int abc_cab_background_top_material=2131230743;

  public static final int abc_cab_background_top_mtrl_alpha=2131230744;

  public static final int abc_control_background_material=2131230745;

  public static final int abc_dialog_material_background=2131230746;

  public static final int abc_edit_text_material=2131230747;

  public static final int abc_ic_ab_back_material=2131230748;

  public static final int abc_ic_arrow_drop_right_black_24dp=2131230749;

  public static final int abc_ic_clear_material=2131230750;

  public static final int abc_ic_commit_search_api_mtrl_alpha=2131230751;

  public static final int abc_ic_go_search_api_material=2131230752;

  public static final int abc_ic_menu_copy_mtrl_am_alpha=2131230753;

  public static final int abc_ic_menu_cut_mtrl_alpha=2131230754;

  public static final int abc_ic_menu_overflow_material=2131230755;

  public static final int abc_ic_menu_paste_mtrl_am_alpha=2131230756;

  public static final int abc_ic_menu_selectall_mtrl_alpha=2131230757;

  public static final int abc_ic_menu_share_mtrl_alpha=2131230758;

  public static final int abc_ic_search_api_material=2131230759;

  /**
   * The star icons come in three sizes and two shapes with consecutive values, full stars
   * 2131230760 to 2131230762 and half stars 2131230763 to 2131230765, so a size index 0 to 2 added
   * to either base picks the matching entry.
   */
  public static final int abc_ic_star_black_16dp=2131230760;

  public static final int abc_ic_star_black_36dp=2131230761;

  public static final int abc_ic_star_black_48dp=2131230762;

  public static final int abc_ic_star_half_black_16dp=2131230763;

  public static final int abc_ic_star_half_black_36dp=2131230764;

  public static final int abc_ic_star_half_black_48dp=2131230765;

  public static final int abc_ic_voice_search_api_material=2131230766;

  public static final int abc_item_background_holo_dark=2131230767;

  public static final int abc_item_background_holo_light=2131230768;

  public static final int abc_list_divider_material=2131230769;

  public static final int abc_list_divider_mtrl_alpha=2131230770;

  public static final int abc_list_focused_holo=2131230771;

  public static final int abc_list_longpressed_holo=2131230772;

  public static final int abc_list_pressed_holo_dark=2131230773;

  public static final int abc_list_pressed_holo_light=2131230774;

  public static final int abc_list_selector_background_transition_holo_dark=2131230775;

  public static final int abc_list_selector_background_transition_holo_light=2131230776;

  public static final int abc_list_selector_disabled_holo_dark=2131230777;

  public static final int abc_list_selector_disabled_holo_light=2131230778;

  public static final int abc_list_selector_holo_dark=2131230779;

  public static final int abc_list_selector_holo_light=2131230780;

  public static final int abc_menu_hardkey_panel_mtrl_mult=2131230781;

  public static final int abc_popup_background_mtrl_mult=2131230782;

  public static final int abc_ratingbar_indicator_material=2131230783;

  public static final int abc_ratingbar_material=2131230784;

  public static final int abc_ratingbar_small_material=2131230785;

  public static final int abc_scrubber_control_off_mtrl_alpha=2131230786;

  public static final int abc_scrubber_control_to_pressed_mtrl_000=2131230787;

  public static final int abc_scrubber_control_to_pressed_mtrl_005=2131230788;

  public static final int abc_scrubber_primary_mtrl_alpha=2131230789;

  public static final int abc_scrubber_track_mtrl_alpha=2131230790;

  public static final int abc_seekbar_thumb_material=2131230791;

  public static final int abc_seekbar_tick_mark_material=2131230792;

  public static final int abc_seekbar_track_material=2131230793;

  public static final int abc_spinner_mtrl_am_alpha=2131230794;

  public static final int abc_spinner_textfield_background_material=2131230795;

  public static final int abc_switch_thumb_material=2131230796;

  public static final int abc_switch_track_mtrl_alpha=2131230797;

  public static final int abc_tab_indicator_material=2131230798;

  public static final int abc_tab_indicator_mtrl_alpha=2131230799;

  public static final int abc_text_cursor_material=2131230800;

  public static final int abc_text_select_handle_left_mtrl_dark=2131230801;

  public static final int abc_text_select_handle_left_mtrl_light=2131230802;

  public static final int abc_text_select_handle_middle_mtrl_dark=2131230803;

  public static final int abc_text_select_handle_middle_mtrl_light=2131230804;

  public static final int abc_text_select_handle_right_mtrl_dark=2131230805;

  public static final int abc_text_select_handle_right_mtrl_light=2131230806;

  public static final int abc_textfield_activated_mtrl_alpha=2131230807;

  public static final int abc_textfield_default_mtrl_alpha=2131230808;

  public static final int abc_textfield_search_activated_mtrl_alpha=2131230809;

  public static final int abc_textfield_search_default_mtrl_alpha=2131230810;

  public static final int abc_textfield_search_material=2131230811;

  /**
   * Last field in the abc run, so that run covers 2131230727 through 2131230812, minus the two
   * skipped values noted above.
   */
  public static final int abc_vector_test=2131230812;

  /**
   * The values jump from 2131230812 to 2131231283 here; the numbers in that gap belong to no field
   * in this class, so a value falling inside it matches none of these names.
   */
  public static final int ic_audiotrack_dark=2131231283;

  public static final int ic_audiotrack_light=2131231284;

  public static final int ic_dialog_close_dark=2131231300;

  public static final int ic_dialog_close_light=2131231301;

  /**
   * The sixteen collapse frames 00 to 15 take consecutive values 2131231326 to 2131231341, so the
   * base plus a frame index gives that frame, for example 2131231326 + 15 = 2131231341 for frame
   * 15.
   */
  public static final int ic_group_collapse_00=2131231326;

  public static final int ic_group_collapse_01=2131231327;

  public static final int ic_group_collapse_02=2131231328;

  public static final int ic_group_collapse_03=2131231329;

  public static final int ic_group_collapse_04=2131231330;

  public static final int ic_group_collapse_05=2131231331;

  public static final int ic_group_collapse_06=2131231332;

  public static final int ic_group_collapse_07=2131231333;

  public static final int ic_group_collapse_08=2131231334;

  public static final int ic_group_collapse_09=2131231335;

  public static final int ic_group_collapse_10=2131231336;

  public static final int ic_group_collapse_11=2131231337;

  public static final int ic_group_collapse_12=2131231338;

  public static final int ic_group_collapse_13=2131231339;

  public static final int ic_group_collapse_14=2131231340;

  public static final int ic_group_collapse_15=2131231341;

  /**
   * The expand frames start right after the last collapse frame, 2131231341 + 1 = 2131231342, and
   * run to 2131231357; because the sequences are adjacent, ic_group_collapse_00 + 16 also lands on
   * ic_group_expand_00.
   */
  public static final int ic_group_expand_00=2131231342;

  public static final int ic_group_expand_01=2131231343;

  public static final int ic_group_expand_02=2131231344;

  public static final int ic_group_expand_03=2131231345;

  public static final int ic_group_expand_04=2131231346;

  public static final int ic_group_expand_05=2131231347;

  public static final int ic_group_expand_06=2131231348;

  public static final int ic_group_expand_07=2131231349;

  public static final int ic_group_expand_08=2131231350;

  public static final int ic_group_expand_09=2131231351;

  public static final int ic_group_expand_10=2131231352;

  public static final int ic_group_expand_11=2131231353;

  public static final int ic_group_expand_12=2131231354;

  public static final int ic_group_expand_13=2131231355;

  public static final int ic_group_expand_14=2131231356;

  public static final int ic_group_expand_15=2131231357;

  /**
   * Media icons alternate dark then light in consecutive values, 2131231368 through 2131231373, so
   * each light variant equals its dark variant plus one.
   */
  public static final int ic_media_pause_dark=2131231368;

  public static final int ic_media_pause_light=2131231369;

  public static final int ic_media_play_dark=2131231370;

  public static final int ic_media_play_light=2131231371;

  public static final int ic_media_stop_dark=2131231372;

  public static final int ic_media_stop_light=2131231373;

  /**
   * The connected frames 00 to 30 form 31 dark and light pairs in one unbroken run. Frame n dark
   * is 2131231378 + 2n and its light twin is one more; frame 12 gives 2131231378 + 24 = 2131231402
   * dark and 2131231403 light, matching the fields below.
   */
  public static final int ic_mr_button_connected_00_dark=2131231378;

  public static final int ic_mr_button_connected_00_light=2131231379;

  public static final int ic_mr_button_connected_01_dark=2131231380;

  public static final int ic_mr_button_connected_01_light=2131231381;

  public static final int ic_mr_button_connected_02_dark=2131231382;

  public static final int ic_mr_button_connected_02_light=2131231383;

  public static final int ic_mr_button_connected_03_dark=2131231384;

  public static final int ic_mr_button_connected_03_light=2131231385;

  public static final int ic_mr_button_connected_04_dark=2131231386;

  public static final int ic_mr_button_connected_04_light=2131231387;

  public static final int ic_mr_button_connected_05_dark=2131231388;

  public static final int ic_mr_button_connected_05_light=2131231389;

  public static final int ic_mr_button_connected_06_dark=2131231390;

  public static final int ic_mr_button_connected_06_light=2131231391;

  public static final int ic_mr_button_connected_07_dark=2131231392;

  public static final int ic_mr_button_connected_07_light=2131231393;

  public static final int ic_mr_button_connected_08_dark=2131231394;

  public static final int ic_mr_button_connected_08_light=2131231395;

  public static final int ic_mr_button_connected_09_dark=2131231396;

  public static final int ic_mr_button_connected_09_light=2131231397;

  public static final int ic_mr_button_connected_10_dark=2131231398;

  public static final int ic_mr_button_connected_10_light=2131231399;

  public static final int ic_mr_button_connected_11_dark=2131231400;

  public static final int ic_mr_button_connected_11_light=2131231401;

  public static final int ic_mr_button_connected_12_dark=2131231402;

  public static final int ic_mr_button_connected_12_light=2131231403;

  public static final int ic_mr_button_connected_13_dark=2131231404;

  public static final int ic_mr_button_connected_13_light=2131231405;

  public static final int ic_mr_button_connected_14_dark=2131231406;

  public static final int ic_mr_button_connected_14_light=2131231407;

  public static final int ic_mr_button_connected_15_dark=2131231408;

  public static final int ic_mr_button_connected_15_light=2131231409;

  public static final int ic_mr_button_connected_16_dark=2131231410;

  public static final int ic_mr_button_connected_16_light=2131231411;

  public static final int ic_mr_button_connected_17_dark=2131231412;

  public static final int ic_mr_button_connected_17_light=2131231413;

  public static final int ic_mr_button_connected_18_dark=2131231414;

  public static final int ic_mr_button_connected_18_light=2131231415;

  public static final int ic_mr_button_connected_19_dark=2131231416;

  public static final int ic_mr_button_connected_19_light=2131231417;

  public static final int ic_mr_button_connected_20_dark=2131231418;

  public static final int ic_mr_button_connected_20_light=2131231419;

  public static final int ic_mr_button_connected_21_dark=2131231420;

  public static final int ic_mr_button_connected_21_light=2131231421;

  public static final int ic_mr_button_connected_22_dark=2131231422;

  public static final int ic_mr_button_connected_22_light=2131231423;

  public static final int ic_mr_button_connected_23_dark=2131231424;

  public static final int ic_mr_button_connected_23_light=2131231425;

  public static final int ic_mr_button_connected_24_dark=2131231426;

  public static final int ic_mr_button_connected_24_light=2131231427;

  public static final int ic_mr_button_connected_25_dark=2131231428;

  public static final int ic_mr_button_connected_25_light=2131231429;

  public static final int ic_mr_button_connected_26_dark=2131231430;

  public static final int ic_mr_button_connected_26_light=2131231431;

  public static final int ic_mr_button_connected_27_dark=2131231432;

  public static final int ic_mr_button_connected_27_light=2131231433;

  public static final int ic_mr_button_connected_28_dark=2131231434;

  public static final int ic_mr_button_connected_28_light=2131231435;

  public static final int ic_mr_button_connected_29_dark=2131231436;

  public static final int ic_mr_button_connected_29_light=2131231437;

  public static final int ic_mr_button_connected_30_dark=2131231438;

  public static final int ic_mr_button_connected_30_light=2131231439;

  /**
   * The connecting frames continue straight after connected_30_light (2131231439) with the same
   * pairing, frame n dark at 2131231440 + 2n, so frame 30 is 2131231500 dark and 2131231501 light.
   */
  public static final int ic_mr_button_connecting_00_dark=2131231440;

  public static final int ic_mr_button_connecting_00_light=2131231441;

  public static final int ic_mr_button_connecting_01_dark=2131231442;

  public static final int ic_mr_button_connecting_01_light=2131231443;

  public static final int ic_mr_button_connecting_02_dark=2131231444;

  public static final int ic_mr_button_connecting_02_light=2131231445;

  public static final int ic_mr_button_connecting_03_dark=2131231446;

  public static final int ic_mr_button_connecting_03_light=2131231447;

  public static final int ic_mr_button_connecting_04_dark=2131231448;

  public static final int ic_mr_button_connecting_04_light=2131231449;

  public static final int ic_mr_button_connecting_05_dark=2131231450;

  public static final int ic_mr_button_connecting_05_light=2131231451;

  public static final int ic_mr_button_connecting_06_dark=2131231452;

  public static final int ic_mr_button_connecting_06_light=2131231453;

  public static final int ic_mr_button_connecting_07_dark=2131231454;

  public static final int ic_mr_button_connecting_07_light=2131231455;

  public static final int ic_mr_button_connecting_08_dark=2131231456;

  public static final int ic_mr_button_connecting_08_light=2131231457;

  public static final int ic_mr_button_connecting_09_dark=2131231458;

  public static final int ic_mr_button_connecting_09_light=2131231459;

  public static final int ic_mr_button_connecting_10_dark=2131231460;

  public static final int ic_mr_button_connecting_10_light=2131231461;

  public static final int ic_mr_button_connecting_11_dark=2131231462;

  public static final int ic_mr_button_connecting_11_light=2131231463;

  public static final int ic_mr_button_connecting_12_dark=2131231464;

  public static final int ic_mr_button_connecting_12_light=2131231465;

  public static final int ic_mr_button_connecting_13_dark=2131231466;

  public static final int ic_mr_button_connecting_13_light=2131231467;

  public static final int ic_mr_button_connecting_14_dark=2131231468;

  public static final int ic_mr_button_connecting_14_light=2131231469;

  public static final int ic_mr_button_connecting_15_dark=2131231470;

  public static final int ic_mr_button_connecting_15_light=2131231471;

  public static final int ic_mr_button_connecting_16_dark=2131231472;

  public static final int ic_mr_button_connecting_16_light=2131231473;

  public static final int ic_mr_button_connecting_17_dark=2131231474;

  public static final int ic_mr_button_connecting_17_light=2131231475;

  public static final int ic_mr_button_connecting_18_dark=2131231476;

  public static final int ic_mr_button_connecting_18_light=2131231477;

  public static final int ic_mr_button_connecting_19_dark=2131231478;

  public static final int ic_mr_button_connecting_19_light=2131231479;

  public static final int ic_mr_button_connecting_20_dark=2131231480;

  public static final int ic_mr_button_connecting_20_light=2131231481;

  public static final int ic_mr_button_connecting_21_dark=2131231482;

  public static final int ic_mr_button_connecting_21_light=2131231483;

  public static final int ic_mr_button_connecting_22_dark=2131231484;

  public static final int ic_mr_button_connecting_22_light=2131231485;

  public static final int ic_mr_button_connecting_23_dark=2131231486;

  public static final int ic_mr_button_connecting_23_light=2131231487;

  public static final int ic_mr_button_connecting_24_dark=2131231488;

  public static final int ic_mr_button_connecting_24_light=2131231489;

  public static final int ic_mr_button_connecting_25_dark=2131231490;

  public static final int ic_mr_button_connecting_25_light=2131231491;

  public static final int ic_mr_button_connecting_26_dark=2131231492;

  public static final int ic_mr_button_connecting_26_light=2131231493;

  public static final int ic_mr_button_connecting_27_dark=2131231494;

  public static final int ic_mr_button_connecting_27_light=2131231495;

  public static final int ic_mr_button_connecting_28_dark=2131231496;

  public static final int ic_mr_button_connecting_28_light=2131231497;

  public static final int ic_mr_button_connecting_29_dark=2131231498;

  public static final int ic_mr_button_connecting_29_light=2131231499;

  public static final int ic_mr_button_connecting_30_dark=2131231500;

  public static final int ic_mr_button_connecting_30_light=2131231501;

  /**
   * The single-state button images follow the connecting run without a gap, from 2131231502 up to
   * ic_mr_button_grey at 2131231506, which has no dark or light twin.
   */
  public static final int ic_mr_button_disabled_dark=2131231502;

  public static final int ic_mr_button_disabled_light=2131231503;

  public static final int ic_mr_button_disconnected_dark=2131231504;

  public static final int ic_mr_button_disconnected_light=2131231505;

  public static final int ic_mr_button_grey=2131231506;

  /**
   * The volume type icons are not strictly dark-light pairs: speaker_dark (2131231537) and
   * speaker_light (2131231540) are split by the two speaker_group values, so the dark-plus-one
   * rule does not hold for the plain speaker icon.
   */
  public static final int ic_vol_type_speaker_dark=2131231537;

  public static final int ic_vol_type_speaker_group_dark=2131231538;

  public static final int ic_vol_type_speaker_group_light=2131231539;

  public static final int ic_vol_type_speaker_light=2131231540;

  public static final int ic_vol_type_tv_dark=2131231541;

  public static final int ic_vol_type_tv_light=2131231542;

  /**
   * Fields in this mr run take consecutive values 2131231699 through 2131231718, including the two
   * group fields that are declared blank below and filled in by the static block.
   */
  public static final int mr_button_connected_dark=2131231699;

  public static final int mr_button_connected_light=2131231700;

  public static final int mr_button_connecting_dark=2131231701;

  public static final int mr_button_connecting_light=2131231702;

  public static final int mr_button_dark=2131231703;

  public static final int mr_button_light=2131231704;

  public static final int mr_dialog_close_dark=2131231705;

  public static final int mr_dialog_close_light=2131231706;

  public static final int mr_dialog_material_background_dark=2131231707;

  public static final int mr_dialog_material_background_light=2131231708;

  /**
   * Blank final with no initializer; it must be assigned exactly once in a static initializer or
   * the class does not compile. Its value, 2131231709, fits between
   * mr_dialog_material_background_light (2131231708) and mr_group_expand.
   */
  public static final int mr_group_collapse;

  /**
   * Also blank and filled in by the static block, with 2131231710, which keeps the run contiguous
   * up to mr_media_pause_dark at 2131231711.
   */
  public static final int mr_group_expand;

  /**
   * The media fields resume the dark-then-light pattern right after the two group values,
   * 2131231711 through 2131231716.
   */
  public static final int mr_media_pause_dark=2131231711;

  public static final int mr_media_pause_light=2131231712;

  public static final int mr_media_play_dark=2131231713;

  public static final int mr_media_play_light=2131231714;

  public static final int mr_media_stop_dark=2131231715;

  public static final int mr_media_stop_light=2131231716;

  public static final int mr_vol_type_audiotrack_dark=2131231717;

  public static final int mr_vol_type_audiotrack_light=2131231718;

  /**
   * The notification drawables begin at 2131231751 after a jump from the mr run's last value,
   * 2131231718.
   */
  public static final int notification_action_background=2131231751;

  public static final int notification_bg=2131231752;

  public static final int notification_bg_low=2131231753;

  public static final int notification_bg_low_normal=2131231754;

  public static final int notification_bg_low_pressed=2131231755;

  public static final int notification_bg_normal=2131231756;

  public static final int notification_bg_normal_pressed=2131231757;

  /**
   * The value 2131231758 is skipped after notification_bg_normal_pressed, and 2131231760 and
   * 2131231761 are skipped after this field, so this group has holes too.
   */
  public static final int notification_icon_background=2131231759;

  public static final int notification_template_icon_bg=2131231762;

  public static final int notification_template_icon_low_bg=2131231763;

  public static final int notification_tile_bg=2131231764;

  public static final int notify_panel_notification_icon_bg=2131231765;

  /**
   * Highest values in the table, 2131232106 and 2131232107, after a jump from 2131231765; both
   * tooltip frames follow the dark-then-light pairing.
   */
  public static final int tooltip_frame_dark=2131232106;

  public static final int tooltip_frame_light=2131232107;

  // Assigned at class initialization, so these two are not compile-time constants
  static {
    // Because this value is set at run time instead of in the declaration, it cannot serve as a
    // case label in a switch statement, and other classes read it when they run instead of having
    // it copied into their own compiled code.
    mr_group_collapse=2131231709;
    // Set in the same block and kept one above mr_group_collapse, so the values still rise in
    // declaration order; changing either value means keeping the pair distinct from every other
    // field in the table.
    mr_group_expand=2131231710;
  }
}
