/*
 * Holds named int constants whose names describe sizes, paddings, margins, text sizes and alpha
 * levels, grouped by name prefix; the class has no methods and no instance state. Most fields take
 * their value in their declaration, while twelve are declared blank and get their value in the
 * static initializer at the end. Every value is distinct, and the values rise in declaration order
 * once each blank field's value is placed at its declared position. Other code only reads these
 * fields.
 */
package app.res;

/**
 * Being final, the class cannot be subclassed. With no declared constructor Java supplies a public
 * no-argument one, but an instance would carry no state, so callers read the fields through the
 * class name.
 */
public final class Dimen {

  /**
   * Fields initialized with a literal, like this one, are compile-time constants. The compiler
   * copies their value into every class that reads them, so changing a value here only takes
   * effect in those callers after they are recompiled too. Values run one apart through the abc_
   * block, from 2131165185 here to 2131165262 at abc_text_size_title_material_toolbar, counting
   * the blank fields at their declared places.
   */
  public static final int abc_action_bar_content_inset_material = 2131165185;
  public static final int abc_action_bar_content_inset_with_nav = 2131165186;
  public static final int abc_action_bar_default_height_material = 2131165187;
  public static final int abc_action_bar_default_padding_end_material = 2131165188;
  public static final int abc_action_bar_default_padding_start_material = 2131165189;
  public static final int abc_action_bar_elevation_material = 2131165190;
  public static final int abc_action_bar_icon_vertical_padding_material = 2131165191;
  public static final int abc_action_bar_overflow_padding_end_material = 2131165192;
  public static final int abc_action_bar_overflow_padding_start_material = 2131165193;
  /**
   * Declared without a value, so this field and the next must each be assigned exactly once in the
   * static block below, or compilation fails. Because of that they are not compile-time constants:
   * they are read at run time and cannot serve as switch case labels. Their values, 2131165194 and
   * 2131165195, fill the gap between the neighbors 2131165193 and 2131165196.
   */
  public static final int abc_action_bar_stacked_max_height;
  public static final int abc_action_bar_stacked_tab_max_width;
  public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165196;
  public static final int abc_action_bar_subtitle_top_margin_material = 2131165197;
  public static final int abc_action_button_min_height_material = 2131165198;
  public static final int abc_action_button_min_width_material = 2131165199;
  public static final int abc_action_button_min_width_overflow_material = 2131165200;
  public static final int abc_alert_dialog_button_bar_height = 2131165201;
  public static final int abc_alert_dialog_button_dimen = 2131165202;
  public static final int abc_button_inset_horizontal_material = 2131165203;
  public static final int abc_button_inset_vertical_material = 2131165204;
  public static final int abc_button_padding_horizontal_material = 2131165205;
  public static final int abc_button_padding_vertical_material = 2131165206;
  /**
   * Another blank pair, assigned 2131165207 and 2131165208 in the static block, between 2131165206
   * above and 2131165209 below.
   */
  public static final int abc_cascading_menus_min_smallest_width;
  public static final int abc_config_prefDialogWidth;
  public static final int abc_control_corner_material = 2131165209;
  public static final int abc_control_inset_material = 2131165210;
  public static final int abc_control_padding_material = 2131165211;
  public static final int abc_dialog_corner_radius_material = 2131165212;
  public static final int abc_dialog_fixed_height_major = 2131165213;
  public static final int abc_dialog_fixed_height_minor = 2131165214;
  public static final int abc_dialog_fixed_width_major = 2131165215;
  public static final int abc_dialog_fixed_width_minor = 2131165216;
  public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165217;
  public static final int abc_dialog_list_padding_top_no_title = 2131165218;
  public static final int abc_dialog_min_width_major = 2131165219;
  public static final int abc_dialog_min_width_minor = 2131165220;
  public static final int abc_dialog_padding_material = 2131165221;
  public static final int abc_dialog_padding_top_material = 2131165222;
  public static final int abc_dialog_title_divider_material = 2131165223;
  public static final int abc_disabled_alpha_material_dark = 2131165224;
  public static final int abc_disabled_alpha_material_light = 2131165225;
  /**
   * Blank pair filled in later with 2131165226 and 2131165227, while
   * abc_dropdownitem_text_padding_right just after keeps its literal 2131165228.
   */
  public static final int abc_dropdownitem_icon_width;
  public static final int abc_dropdownitem_text_padding_left;
  public static final int abc_dropdownitem_text_padding_right = 2131165228;
  public static final int abc_edit_text_inset_bottom_material = 2131165229;
  public static final int abc_edit_text_inset_horizontal_material = 2131165230;
  public static final int abc_edit_text_inset_top_material = 2131165231;
  public static final int abc_floating_window_z = 2131165232;
  public static final int abc_list_item_height_large_material = 2131165233;
  public static final int abc_list_item_height_material = 2131165234;
  public static final int abc_list_item_height_small_material = 2131165235;
  public static final int abc_list_item_padding_horizontal_material = 2131165236;
  public static final int abc_panel_menu_list_width = 2131165237;
  public static final int abc_progress_bar_height_material = 2131165238;
  /**
   * Blank pair assigned 2131165239 and 2131165240 in the static block, between 2131165238 above
   * and 2131165241 below.
   */
  public static final int abc_search_view_preferred_height;
  public static final int abc_search_view_preferred_width;
  public static final int abc_seekbar_track_background_height_material = 2131165241;
  public static final int abc_seekbar_track_progress_height_material = 2131165242;
  public static final int abc_select_dialog_padding_start_material = 2131165243;
  public static final int abc_switch_padding = 2131165244;
  public static final int abc_text_size_body_1_material = 2131165245;
  public static final int abc_text_size_body_2_material = 2131165246;
  public static final int abc_text_size_button_material = 2131165247;
  public static final int abc_text_size_caption_material = 2131165248;
  public static final int abc_text_size_display_1_material = 2131165249;
  public static final int abc_text_size_display_2_material = 2131165250;
  public static final int abc_text_size_display_3_material = 2131165251;
  public static final int abc_text_size_display_4_material = 2131165252;
  public static final int abc_text_size_headline_material = 2131165253;
  public static final int abc_text_size_large_material = 2131165254;
  public static final int abc_text_size_medium_material = 2131165255;
  public static final int abc_text_size_menu_header_material = 2131165256;
  public static final int abc_text_size_menu_material = 2131165257;
  public static final int abc_text_size_small_material = 2131165258;
  public static final int abc_text_size_subhead_material = 2131165259;
  public static final int abc_text_size_subtitle_material_toolbar = 2131165260;
  public static final int abc_text_size_title_material = 2131165261;
  public static final int abc_text_size_title_material_toolbar = 2131165262;
  /**
   * The compat_ group starts a new run at 2131165313, after a gap from the abc_ block's last value
   * 2131165262. Later prefix groups also begin after gaps, so values are unique but not contiguous
   * across groups.
   */
  public static final int compat_button_inset_horizontal_material = 2131165313;
  public static final int compat_button_inset_vertical_material = 2131165314;
  public static final int compat_button_padding_horizontal_material = 2131165315;
  public static final int compat_button_padding_vertical_material = 2131165316;
  public static final int compat_control_corner_material = 2131165317;
  public static final int compat_notification_large_icon_max_height = 2131165318;
  public static final int compat_notification_large_icon_max_width = 2131165319;
  public static final int disabled_alpha_material_dark = 2131165391;
  public static final int disabled_alpha_material_light = 2131165392;
  public static final int highlight_alpha_material_colored = 2131165432;
  public static final int highlight_alpha_material_dark = 2131165433;
  public static final int highlight_alpha_material_light = 2131165434;
  public static final int hint_alpha_material_dark = 2131165435;
  public static final int hint_alpha_material_light = 2131165436;
  public static final int hint_pressed_alpha_material_dark = 2131165437;
  public static final int hint_pressed_alpha_material_light = 2131165438;
  /**
   * The notification_ fields run one apart from 2131165601 to 2131165615, all as literals.
   */
  public static final int notification_action_icon_size = 2131165601;
  public static final int notification_action_text_size = 2131165602;
  public static final int notification_big_circle_margin = 2131165603;
  public static final int notification_content_margin_start = 2131165604;
  public static final int notification_large_icon_height = 2131165605;
  public static final int notification_large_icon_width = 2131165606;
  public static final int notification_main_column_padding_top = 2131165607;
  public static final int notification_media_narrow_margin = 2131165608;
  public static final int notification_right_icon_size = 2131165609;
  public static final int notification_right_side_padding_top = 2131165610;
  public static final int notification_small_icon_background_padding = 2131165611;
  public static final int notification_small_icon_size_as_large = 2131165612;
  public static final int notification_subtext_size = 2131165613;
  public static final int notification_top_pad = 2131165614;
  public static final int notification_top_pad_large_text = 2131165615;
  /**
   * Within the tooltip_ group, literal and blank fields alternate. 2131165742 to 2131165744 are
   * literals here, 2131165745 and 2131165746 go to the next two blank fields, 2131165747 is a
   * literal, and 2131165748 and 2131165749 go to the last two blank fields.
   */
  public static final int tooltip_corner_radius = 2131165742;
  public static final int tooltip_horizontal_padding = 2131165743;
  public static final int tooltip_margin = 2131165744;
  public static final int tooltip_precise_anchor_extra_offset;
  public static final int tooltip_precise_anchor_threshold;
  public static final int tooltip_vertical_padding = 2131165747;
  public static final int tooltip_y_offset_non_touch;
  public static final int tooltip_y_offset_touch;

  static {
    // Runs once, when the class is first initialized. Reading a literal-initialized field does not
    // trigger this, since its value is inlined, but reading any field assigned here does. Each
    // assignment targets a blank final declared above, and every such field must appear here
    // exactly once. The order of these lines has no effect on the values.
    abc_action_bar_stacked_max_height = 2131165194;
    abc_action_bar_stacked_tab_max_width = 2131165195;
    abc_cascading_menus_min_smallest_width = 2131165207;
    abc_config_prefDialogWidth = 2131165208;
    abc_dropdownitem_icon_width = 2131165226;
    abc_dropdownitem_text_padding_left = 2131165227;
    abc_search_view_preferred_height = 2131165239;
    abc_search_view_preferred_width = 2131165240;
    // The last four assignments complete the tooltip_ group's blank fields, filling the gaps left
    // between its literal values.
    tooltip_precise_anchor_extra_offset = 2131165745;
    tooltip_precise_anchor_threshold = 2131165746;
    tooltip_y_offset_non_touch = 2131165748;
    tooltip_y_offset_touch = 2131165749;
  }
}
