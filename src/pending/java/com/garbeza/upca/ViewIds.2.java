package com.garbeza.upca;

/**
 * View ID constants.
 */
public final class ViewIds {
    /**
     * Each initialized field copies the id that aapt generated into R.id of this same package, so
     * ViewIds.close_im and R.id.close_im are the same int and either can be passed to
     * findViewById. Generated ids can change whenever resources are added, removed or renamed. A
     * value is therefore only valid in the build that produced it: never hardcode the number and
     * never store it to disk or anywhere else that outlives the process.
     */
    public static final int close_im = R.id.close_im;
    public static final int club1_play;
    public static final int club1_tour_play;
    public static final int club1_tour_preview;
    public static final int club1_video_preview;
    public static final int club2_play;
    public static final int club2_tour_play;
    public static final int club2_tour_preview;
    public static final int club2_video_preview;
    public static final int club3_play;
    public static final int club3_tour_play;
    public static final int club3_tour_preview;
    public static final int club3_video_preview;
    public static final int clubsName;
    public static final int cm = R.id.cm;
    public static final int codeText = R.id.codeText;
    /**
     * collapseActionView carries the name of a layout attribute value, but this field holds a
     * resource id like every other entry here. It is not the bit flag that the attribute stands
     * for, so it must not be passed where such a flag is expected.
     */
    public static final int collapseActionView = R.id.collapseActionView;
    public static final int collapsing_toolbar;
    public static final int collapsing_toolbar_appbarlayout;
    public static final int collapsing_toolbar_layout = R.id.collapsing_toolbar_layout;
    /**
     * column and column_reverse are also attribute-value names turned into resource ids. Their
     * ints say nothing about the direction they name.
     */
    public static final int column = R.id.column;
    public static final int column_reverse = R.id.column_reverse;
    /**
     * The com_facebook_ ids resolve through R.id like every other entry, so each one must be
     * declared somewhere in the merged resources. If the dependency that declares them is dropped,
     * or a layout that overrides it renames them, these lines stop compiling.
     */
    public static final int com_facebook_body_frame = R.id.com_facebook_body_frame;
    public static final int com_facebook_button_xout = R.id.com_facebook_button_xout;
    public static final int com_facebook_device_auth_instructions = R.id.com_facebook_device_auth_instructions;
    public static final int com_facebook_fragment_container = R.id.com_facebook_fragment_container;
    public static final int com_facebook_login_fragment_progress_bar = R.id.com_facebook_login_fragment_progress_bar;
    public static final int com_facebook_smart_instructions_0 = R.id.com_facebook_smart_instructions_0;
    public static final int com_facebook_smart_instructions_or = R.id.com_facebook_smart_instructions_or;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = R.id.com_facebook_tooltip_bubble_view_bottom_pointer;
    public static final int com_facebook_tooltip_bubble_view_text_body = R.id.com_facebook_tooltip_bubble_view_text_body;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = R.id.com_facebook_tooltip_bubble_view_top_pointer;
    public static final int commantaryDetail;
    public static final int commentRecycleview;
    public static final int comment_layout_comment_tv = R.id.comment_layout_comment_tv;
    public static final int comment_layout_commented_ago_tv = R.id.comment_layout_commented_ago_tv;
    public static final int comment_layout_commentor_iv = R.id.comment_layout_commentor_iv;
    public static final int comment_layout_commentor_tv = R.id.comment_layout_commentor_tv;
    public static final int comment_post_layout = R.id.comment_post_layout;
    public static final int comment_screen_image_pager = R.id.comment_screen_image_pager;
    public static final int comment_screen_image_pager_layout = R.id.comment_screen_image_pager_layout;
    public static final int commentaryRecyclview = R.id.commentaryRecyclview;
    public static final int commentbox;
    public static final int commentlayout = R.id.commentlayout;
    public static final int commentpostbutton = R.id.commentpostbutton;
    public static final int commentpostlayout = R.id.commentpostlayout;
    public static final int commentposttime;
    /**
     * commentryLayout is spelled exactly like its resource name. Renaming only the field breaks
     * callers of ViewIds.commentryLayout. Renaming only the R.id reference fails to compile until
     * the layout id is renamed too.
     */
    public static final int commentryLayout = R.id.commentryLayout;
    public static final int comments_add_comment_et = R.id.comments_add_comment_et;
    public static final int comments_count;
    public static final int comments_count_fans_tv;
    public static final int comments_count_like_tv;
    public static final int comments_fans_iv;
    public static final int comments_like_comment_layout = R.id.comments_like_comment_layout;
    public static final int comments_like_iv;
    public static final int comments_list_rv = R.id.comments_list_rv;
    public static final int comments_post_btn;
    public static final int comments_post_btn_enable;
    public static final int comments_post_cv = R.id.comments_post_cv;
    public static final int comments_post_image_iv = R.id.comments_post_image_iv;
    public static final int comments_post_owner_iv = R.id.comments_post_owner_iv;
    public static final int comments_post_owner_name_tv = R.id.comments_post_owner_name_tv;
    public static final int comments_post_status_tv = R.id.comments_post_status_tv;
    public static final int comments_post_time_tv = R.id.comments_post_time_tv;
    public static final int comments_txt_status_layout = R.id.comments_txt_status_layout;
    public static final int comments_user_image_and_name_layout = R.id.comments_user_image_and_name_layout;
    public static final int commentview = R.id.commentview;
    public static final int common_activity_webview;
    public static final int common_web_toolbar;
    public static final int completeRecycleview = R.id.completeRecycleview;
    public static final int confirm = R.id.confirm;
    public static final int confirmPassword = R.id.confirmPassword;
    public static final int confirmVisibilityOff = R.id.confirmVisibilityOff;
    public static final int confirmVisibilityOn = R.id.confirmVisibilityOn;
    public static final int confirm_button = R.id.confirm_button;
    public static final int confirm_password = R.id.confirm_password;
    public static final int confirmation_code = R.id.confirmation_code;
    public static final int confirmationtext = R.id.confirmationtext;
    public static final int confirmfriendrequest;
    public static final int congratulations = R.id.congratulations;
    public static final int cont_but = R.id.cont_but;
    public static final int contactNumber = R.id.contactNumber;
    public static final int contactPrimary = R.id.contactPrimary;
    public static final int contactSecondary = R.id.contactSecondary;
    public static final int contact_pr_dec;
    public static final int contact_sec_dec;
    public static final int contact_us = R.id.contact_us;
    public static final int contact_us_layout;
    public static final int container;
    public static final int container1 = R.id.container1;
    public static final int container_fragment_replace = R.id.container_fragment_replace;
    public static final int container_picker = R.id.container_picker;
    public static final int container_recycler_view = R.id.container_recycler_view;
    public static final int container_toolbar = R.id.container_toolbar;
    public static final int container_view = R.id.container_view;
    /**
     * R here is this package's class, so content is the app's own id and not android.R.id.content.
     * A view declared with @+id/content is not the window's content frame, and a lookup of
     * android.R.id.content will not return it.
     */
    public static final int content = R.id.content;
    public static final int contentPanel = R.id.contentPanel;
    public static final int contentRoot = R.id.contentRoot;
    public static final int content_text = R.id.content_text;
    /**
     * continueButton and continue_button are two separate resource ids. A view declared with one
     * is not found by a lookup with the other.
     */
    public static final int continueButton = R.id.continueButton;
    public static final int continue_button = R.id.continue_button;
    public static final int controls_container = R.id.controls_container;
    public static final int controls_root = R.id.controls_root;
    public static final int controls_shadow = R.id.controls_shadow;
    public static final int controls_wrapper = R.id.controls_wrapper;
    /**
     * coordinator, coordinatorLayout and coordinator_layout are three distinct ids, each tied to
     * the layouts that declare that exact name. Swapping one for another returns null, or a
     * different view, from findViewById.
     */
    public static final int coordinator = R.id.coordinator;
    public static final int coordinatorLayout = R.id.coordinatorLayout;
    public static final int coordinator_layout = R.id.coordinator_layout;
    /**
     * copy is this package's id, not android.R.id.copy. A menu item or view declared with
     * @+id/copy does not match a lookup of the framework id, and the reverse also holds.
     */
    public static final int copy = R.id.copy;
    public static final int copy_referral;
    public static final int count = R.id.count;
    public static final int countRelative = R.id.countRelative;
    public static final int countRelative_event = R.id.countRelative_event;
    public static final int count_fans_tv = R.id.count_fans_tv;
    public static final int count_like_tv = R.id.count_like_tv;
    public static final int count_like_tv_pages;
    public static final int count_view1;
    public static final int count_view2;
    public static final int count_view3;
    public static final int count_view4;
    public static final int counterValuePanel = R.id.counterValuePanel;
    public static final int country;
    public static final int countryCode = R.id.countryCode;
    public static final int countryCross = R.id.countryCross;
    public static final int countryLayout = R.id.countryLayout;
    public static final int countryRecycle = R.id.countryRecycle;
    public static final int countryText = R.id.countryText;
    public static final int country_code = R.id.country_code;
    public static final int country_fc;
    public static final int country_spn;
    public static final int countrycode;
    public static final int coverImage = R.id.coverImage;
    public static final int coverImagePages;
    public static final int coverLoader;
    public static final int cover_and_profile_layout = R.id.cover_and_profile_layout;
    public static final int cover_image;
    public static final int cover_page_layout = R.id.cover_page_layout;
    public static final int coverimage;
    public static final int coverphoto;
    public static final int createMatchNext = R.id.createMatchNext;
    public static final int createTour;
    public static final int create_button;
    public static final int create_date;
    public static final int create_match;
    public static final int create_match_btn = R.id.create_match_btn;
    public static final int create_match_new;
    /**
     * create_match_number_Relative and create_match_number_relative differ only in case. Both
     * resource names and Java identifiers are case-sensitive, so these are two ids, and each field
     * must keep its own spelling.
     */
    public static final int create_match_number_Relative = R.id.create_match_number_Relative;
    public static final int create_match_number_of_official = R.id.create_match_number_of_official;
    public static final int create_match_number_of_player_count = R.id.create_match_number_of_player_count;
    public static final int create_match_number_relative = R.id.create_match_number_relative;
    public static final int create_match_relative = R.id.create_match_relative;
    public static final int create_match_select_format_sp = R.id.create_match_select_format_sp;
    public static final int create_match_start_date_met = R.id.create_match_start_date_met;
    public static final int create_match_start_time_layout = R.id.create_match_start_time_layout;
    public static final int create_match_team_one_name_met = R.id.create_match_team_one_name_met;
    public static final int create_match_team_two_name_met = R.id.create_match_team_two_name_met;
    public static final int create_match_venue_name_met = R.id.create_match_venue_name_met;
    public static final int create_new_official = R.id.create_new_official;
    public static final int create_new_venue = R.id.create_new_venue;
    public static final int create_number_of_player = R.id.create_number_of_player;
    public static final int create_official_role = R.id.create_official_role;
    public static final int create_stage;
    public static final int create_team;
    public static final int create_team_btn = R.id.create_team_btn;
    public static final int create_team_image_layout = R.id.create_team_image_layout;
    public static final int create_team_list_of_teams_rv = R.id.create_team_list_of_teams_rv;
    public static final int create_team_search_et = R.id.create_team_search_et;
    public static final int create_tournament;
    public static final int create_tournament_btn = R.id.create_tournament_btn;
    public static final int create_tournament_new;
    public static final int create_tourney_groups_sp = R.id.create_tourney_groups_sp;
    public static final int create_tourney_max_num_teams_sp = R.id.create_tourney_max_num_teams_sp;
    public static final int create_tourney_num_venues_sp = R.id.create_tourney_num_venues_sp;
    public static final int create_tourney_number_team_sp = R.id.create_tourney_number_team_sp;
    public static final int create_tourney_officials_sp = R.id.create_tourney_officials_sp;
    public static final int create_tourney_qualifiers_sp = R.id.create_tourney_qualifiers_sp;
    public static final int create_tourney_select_format_sp = R.id.create_tourney_select_format_sp;
    public static final int create_tourney_select_team_type_sp = R.id.create_tourney_select_team_type_sp;
    public static final int create_tourney_team_icon_iv = R.id.create_tourney_team_icon_iv;
    public static final int create_tourney_team_image_iv = R.id.create_tourney_team_image_iv;
    public static final int create_tourney_team_image_layout = R.id.create_tourney_team_image_layout;
    public static final int create_tourney_team_name_et = R.id.create_tourney_team_name_et;
    public static final int create_tourney_team_num_group_layout = R.id.create_tourney_team_num_group_layout;
    public static final int create_venue_city_tv = R.id.create_venue_city_tv;
    public static final int create_venue_country_tv = R.id.create_venue_country_tv;
    public static final int create_venue_name_et = R.id.create_venue_name_et;
    public static final int create_venue_save_btn = R.id.create_venue_save_btn;
    public static final int create_venue_stadium_location_tv = R.id.create_venue_stadium_location_tv;
    public static final int create_venue_state_tv = R.id.create_venue_state_tv;
    public static final int create_venue_tv = R.id.create_venue_tv;
    public static final int created_at;
    public static final int createdat;
    public static final int creatednoofgroup;
    public static final int creatednoofgroupandqualifier;
    public static final int createdtime = R.id.createdtime;
    public static final int cricket_options = R.id.cricket_options;
    public static final int cricketformbutton = R.id.cricketformbutton;
    public static final int cross = R.id.cross;
    public static final int crossImage = R.id.crossImage;
    public static final int crosslayout = R.id.crosslayout;
    public static final int crossrelative = R.id.crossrelative;
    public static final int ctextview = R.id.ctextview;
    public static final int ctextviewvalue = R.id.ctextviewvalue;
    public static final int ctv = R.id.ctv;
    public static final int current = R.id.current;
    public static final int currentBallerName = R.id.currentBallerName;
    public static final int currentOver = R.id.currentOver;
    public static final int current_bowler_name = R.id.current_bowler_name;
    public static final int cursorView = R.id.cursorView;
    /**
     * custom refers to this package's id. It is separate from android.R.id.custom, so a view
     * declared with @+id/custom is not found by a lookup of the framework id.
     */
    public static final int custom = R.id.custom;
    public static final int customPanel = R.id.customPanel;
    public static final int customRadio = R.id.customRadio;
    public static final int customViewPager = R.id.customViewPager;
    public static final int custom_action_left_button = R.id.custom_action_left_button;
    public static final int custom_action_right_button = R.id.custom_action_right_button;
    public static final int custom_image = R.id.custom_image;
    public static final int custom_match;
    public static final int custom_schudle_type;
    public static final int custom_type;
    public static final int cv_cardview = R.id.cv_cardview;
    public static final int d_o_b = R.id.d_o_b;
    public static final int daimajia_indicator_wrapper = R.id.daimajia_indicator_wrapper;
    public static final int daimajia_slider_image = R.id.daimajia_slider_image;
    public static final int daimajia_slider_viewpager = R.id.daimajia_slider_viewpager;
    public static final int dark = R.id.dark;
    public static final int dataBinding = R.id.dataBinding;
    public static final int date = R.id.date;
    public static final int dateFrom = R.id.dateFrom;
    public static final int datePicker = R.id.datePicker;
    public static final int dateTime = R.id.dateTime;
    public static final int dateTo = R.id.dateTo;
    public static final int date_only_picker = R.id.date_only_picker;
    /**
     * The date_picker_ ids are independent generated values. Their ints are not guaranteed to be
     * consecutive or to follow the order of the names, so one can never be derived from another by
     * arithmetic.
     */
    public static final int date_picker_day_picker = R.id.date_picker_day_picker;
    public static final int date_picker_header = R.id.date_picker_header;
    public static final int date_picker_header_date = R.id.date_picker_header_date;
    public static final int date_picker_header_year = R.id.date_picker_header_year;
    public static final int date_picker_year_picker = R.id.date_picker_year_picker;
    public static final int date_time;
    /**
     * dateofBirth and dateofbirth differ only in case and are two distinct ids. Each must match
     * the exact name used in the layout it is looked up from.
     */
    public static final int dateofBirth = R.id.dateofBirth;
    public static final int dateofbirth = R.id.dateofbirth;
    public static final int dateofbirtheditprofile;
    public static final int day_duration;
    public static final int day_duration_text;
    public static final int declineButton;
    public static final int decor_content_parent = R.id.decor_content_parent;
    public static final int defaultStrategy = R.id.defaultStrategy;
    public static final int default_activity_button = R.id.default_activity_button;
    /**
     * The six default_*_indicator ids have no numeric relation to each other. A caller that loops
     * over them needs to list each field explicitly rather than stepping from the first value.
     */
    public static final int default_bottom_left_indicator = R.id.default_bottom_left_indicator;
    public static final int default_bottom_right_indicator = R.id.default_bottom_right_indicator;
    public static final int default_center_bottom_indicator = R.id.default_center_bottom_indicator;
    public static final int default_center_top_indicator = R.id.default_center_top_indicator;
    public static final int default_center_top_left_indicator = R.id.default_center_top_left_indicator;
    public static final int default_center_top_right_indicator = R.id.default_center_top_right_indicator;
    public static final int delete;
    public static final int deleteIcon;
    public static final int deleteIconlayout;
    public static final int deleteLocation;
    public static final int deleteLocationLayput;
    public static final int deleteOfficial;
    public static final int deleteOfficialLayout;
    public static final int deleteStage;
    public static final int deleteTeam;
    public static final int deleteTeamLayout;
    public static final int delete_and_direction = R.id.delete_and_direction;
    public static final int delete_player_iv = R.id.delete_player_iv;
    public static final int delete_staff_iv = R.id.delete_staff_iv;
    public static final int deletefriendrequest;
    public static final int deleteteam = R.id.deleteteam;
    public static final int demotitle = R.id.demotitle;
    public static final int description;
    public static final int description1 = R.id.description1;
    public static final int description2 = R.id.description2;
    public static final int description_layout = R.id.description_layout;
    public static final int design_bottom_sheet = R.id.design_bottom_sheet;
    public static final int design_menu_item_action_area = R.id.design_menu_item_action_area;
    public static final int design_menu_item_action_area_stub = R.id.design_menu_item_action_area_stub;
    public static final int design_menu_item_text = R.id.design_menu_item_text;
    public static final int design_navigation_view = R.id.design_navigation_view;
    public static final int detailLayout = R.id.detailLayout;
    public static final int detailTab;
    public static final int detailed_moments_iv = R.id.detailed_moments_iv;
    public static final int detailed_moments_rv;
    public static final int details_label = R.id.details_label;
    public static final int dialog_item_layout = R.id.dialog_item_layout;
    public static final int dialog_ok_btn = R.id.dialog_ok_btn;
    public static final int dialog_player_cb = R.id.dialog_player_cb;
    public static final int dialog_player_name_tv = R.id.dialog_player_name_tv;
    public static final int dialog_simple_list_rv = R.id.dialog_simple_list_rv;
    public static final int dialog_skip_btn = R.id.dialog_skip_btn;
    public static final int dialogcross = R.id.dialogcross;
    public static final int dialogtitle = R.id.dialogtitle;
    public static final int diffA = R.id.diffA;
    public static final int diffB = R.id.diffB;
    public static final int dimensions = R.id.dimensions;
    public static final int direct = R.id.direct;
    /**
     * disableHome is an attribute-value name, but here it is only a resource id. It is not the
     * display-option bit that the name suggests.
     */
    public static final int disableHome = R.id.disableHome;
    public static final int disclaimertext = R.id.disclaimertext;
    public static final int discname = R.id.discname;
    public static final int dismissContainer = R.id.dismissContainer;
    /**
     * display_always likewise holds a resource id, not the value of the show-as-action setting it
     * is named after.
     */
    public static final int display_always = R.id.display_always;
    public static final int distext = R.id.distext;
    public static final int dlsLabel = R.id.dlsLabel;
    public static final int dob;
    public static final int doblabel;
    public static final int done;
    public static final int doneText = R.id.doneText;
    public static final int done_button;
    public static final int dontText = R.id.dontText;
    public static final int dot_shade = R.id.dot_shade;
    public static final int down = R.id.down;
    public static final int downarrow = R.id.downarrow;
    public static final int drop_post = R.id.drop_post;
    public static final int drop_shadow_bottom = R.id.drop_shadow_bottom;
    public static final int drop_shadow_top = R.id.drop_shadow_top;
    public static final int duration;
    public static final int duration_image_tip = R.id.duration_image_tip;
    public static final int duration_progressbar = R.id.duration_progressbar;
    public static final int dynamic = R.id.dynamic;
    public static final int earn_ten_points = R.id.earn_ten_points;
    /**
     * ediButton, editButt and editButton are three separate ids with near-identical names. Check
     * the exact spelling in the target layout before using one, because a mismatch yields null
     * from findViewById rather than a compile error.
     */
    public static final int ediButton = R.id.ediButton;
    public static final int ediprofile_viewpager;
    /**
     * edit is this package's id, distinct from android.R.id.edit.
     */
    public static final int edit = R.id.edit;
    public static final int edit1 = R.id.edit1;
    public static final int editButt = R.id.editButt;
    public static final int editButton = R.id.editButton;
    public static final int editDetail = R.id.editDetail;
    public static final int editGroup;
    public static final int editIcon;
    public static final int editIconLayout;
    public static final int editImage = R.id.editImage;
    public static final int editPhonenumber;
    public static final int editProfile = R.id.editProfile;
    public static final int editProfileButton = R.id.editProfileButton;
    public static final int editTeam = R.id.editTeam;
    public static final int edit_cover_camera;
    public static final int edit_cover_picture;
    public static final int edit_cover_picture_for_editprofile;
    public static final int edit_group_qualifiers;
    public static final int edit_match;
    public static final int edit_match_profile;
    public static final int edit_officials;
    public static final int edit_over = R.id.edit_over;
    public static final int edit_pencil = R.id.edit_pencil;
    public static final int edit_pencil_1 = R.id.edit_pencil_1;
    public static final int edit_player_iv = R.id.edit_player_iv;
    public static final int edit_profile;
    public static final int edit_profile_ib = R.id.edit_profile_ib;
    public static final int edit_profile_layout;
    public static final int edit_profile_moments_friendlist_layout = R.id.edit_profile_moments_friendlist_layout;
    public static final int edit_query = R.id.edit_query;
    public static final int edit_venue = R.id.edit_venue;
    public static final int editofficlapic = R.id.editofficlapic;
    public static final int editprofilepic;
    public static final int editsportinfo = R.id.editsportinfo;
    public static final int editteam = R.id.editteam;
    public static final int editv = R.id.editv;
    public static final int eighttypeImage;
    public static final int eleventypeImage;
    public static final int email;
    public static final int emailId;
    public static final int emailLabel;
    public static final int emailLayout = R.id.emailLayout;
    public static final int emailTextInput = R.id.emailTextInput;
    public static final int email_id = R.id.email_id;
    public static final int email_layout = R.id.email_layout;
    public static final int emailandphonetext = R.id.emailandphonetext;
    public static final int emailid;
    public static final int emailideditprofile;
    public static final int empty = R.id.empty;
    public static final int emptyHolder = R.id.emptyHolder;
    public static final int empty_team;
    public static final int end = R.id.end;
    public static final int endCount = R.id.endCount;
    public static final int endDate = R.id.endDate;
    public static final int endGroup = R.id.endGroup;
    public static final int endSpinner = R.id.endSpinner;
    public static final int end_date;
    public static final int end_date_et = R.id.end_date_et;
    public static final int end_padder = R.id.end_padder;
    /**
     * enterAlways, enterAlwaysCollapsed, enterCustomTarget and the entries after them hold
     * resource ids. The first two share their names with scroll flags, but these ints are not
     * those flag values and cannot be OR-ed together as flags.
     */
    public static final int enterAlways = R.id.enterAlways;
    public static final int enterAlwaysCollapsed = R.id.enterAlwaysCollapsed;
    public static final int enterCustomTarget = R.id.enterCustomTarget;
    public static final int enterCustomTargetWhenOverChange = R.id.enterCustomTargetWhenOverChange;
    public static final int enterData_forgetpassword = R.id.enterData_forgetpassword;
    public static final int enterOverLimit = R.id.enterOverLimit;
    public static final int enterOvers = R.id.enterOvers;
    public static final int er_tv;
    public static final int error_frame = R.id.error_frame;
    public static final int error_layout = R.id.error_layout;
    public static final int error_message;
    public static final int error_text_message;
    public static final int error_x = R.id.error_x;
    public static final int eventTitle;
    public static final int eventVenue;
    public static final int event_icon_click;
    public static final int event_text = R.id.event_text;
    public static final int eventname = R.id.eventname;
    /**
     * exitUntilCollapsed is also a resource id with a flag-like name. Its int is not the
     * collapsing-scroll flag.
     */
    public static final int exitUntilCollapsed = R.id.exitUntilCollapsed;
    /**
     * The exo_ ids resolve through R.id like every other entry. A layout that overrides a
     * dependency's layout must keep these exact names, or these lines fail to compile and lookups
     * by these ids return null.
     */
    public static final int exo_artwork = R.id.exo_artwork;
    public static final int exo_buffering = R.id.exo_buffering;
    public static final int exo_content_frame = R.id.exo_content_frame;
    public static final int exo_controller = R.id.exo_controller;
    public static final int exo_controller_placeholder = R.id.exo_controller_placeholder;
    public static final int exo_duration = R.id.exo_duration;
    public static final int exo_error_message = R.id.exo_error_message;
    public static final int exo_ffwd = R.id.exo_ffwd;
    public static final int exo_next = R.id.exo_next;
    public static final int exo_overlay = R.id.exo_overlay;
    public static final int exo_pause = R.id.exo_pause;
    public static final int exo_play = R.id.exo_play;
    public static final int exo_position = R.id.exo_position;
    public static final int exo_prev = R.id.exo_prev;
    public static final int exo_progress = R.id.exo_progress;
    public static final int exo_repeat_toggle = R.id.exo_repeat_toggle;
    public static final int exo_rew = R.id.exo_rew;
    public static final int exo_shuffle = R.id.exo_shuffle;
    public static final int exo_shutter = R.id.exo_shutter;
    public static final int exo_subtitles = R.id.exo_subtitles;
    public static final int exo_track_selection_view = R.id.exo_track_selection_view;
    public static final int exo_volume_off = R.id.exo_volume_off;
    public static final int exo_volume_up = R.id.exo_volume_up;
    public static final int expand_activities_button = R.id.expand_activities_button;
    public static final int expandableListView = R.id.expandableListView;
    public static final int expandedImage;
    public static final int expanded_menu = R.id.expanded_menu;
    public static final int explore_imageview;
    public static final int explore_layout;
    public static final int explore_match_recyclerview = R.id.explore_match_recyclerview;
    public static final int explore_matches_layout;
    public static final int explore_recyclerview;
    public static final int explore_tournament_layout;
    public static final int explore_tournament_recyclerview = R.id.explore_tournament_recyclerview;
    public static final int explore_videos_layout = R.id.explore_videos_layout;
    public static final int extendedfloatingaddteam;
    public static final int extra_views_container = R.id.extra_views_container;
    public static final int eye_left = R.id.eye_left;
    public static final int eye_right = R.id.eye_right;
    public static final int eyelid_left = R.id.eyelid_left;
    public static final int eyelid_right = R.id.eyelid_right;
    public static final int fab;
    public static final int fabCount = R.id.fabCount;
    public static final int fabMenu;
    public static final int fab_expand_menu_button = R.id.fab_expand_menu_button;
    public static final int fab_label = R.id.fab_label;
    public static final int facebook_login = R.id.facebook_login;
    /**
     * fall_of_wicket_table and its _two, _three and _four siblings are unrelated generated ints.
     * Their numeric order need not match the order in the names, so keep an explicit list if the
     * tables must be visited in sequence.
     */
    public static final int fall_of_wicket_table = R.id.fall_of_wicket_table;
    public static final int fall_of_wicket_table_four = R.id.fall_of_wicket_table_four;
    public static final int fall_of_wicket_table_three = R.id.fall_of_wicket_table_three;
    public static final int fall_of_wicket_table_two = R.id.fall_of_wicket_table_two;
    public static final int fameLinearLayout = R.id.fameLinearLayout;
    public static final int fan = R.id.fan;
    public static final int fanButton = R.id.fanButton;
    public static final int fanCount;
    public static final int fanCountLoader = R.id.fanCountLoader;
    /**
     * fanLayout and fanlayout differ only in case and are distinct ids. The same applies to
     * fanText/fan_text and fanRecycle/fan_recycler further down, which are separate names as well.
     */
    public static final int fanLayout = R.id.fanLayout;
    public static final int fanRecycle = R.id.fanRecycle;
    public static final int fanText = R.id.fanText;
    public static final int fan_count;
    public static final int fan_icon = R.id.fan_icon;
    public static final int fan_icon_click = R.id.fan_icon_click;
    public static final int fan_img = R.id.fan_img;
    public static final int fan_layout;
    public static final int fan_recycler;
    public static final int fan_tablayout = R.id.fan_tablayout;
    public static final int fan_text = R.id.fan_text;
    public static final int fan_view;
    public static final int fan_viewpager = R.id.fan_viewpager;
    public static final int fancount;
    public static final int fancross = R.id.fancross;
    public static final int fanfriendlayout;
    public static final int fanfriendmomentdetail = R.id.fanfriendmomentdetail;
    public static final int fanicon;
    public static final int faniconclick;
    public static final int fanjoinlayout = R.id.fanjoinlayout;
    public static final int fanlayout = R.id.fanlayout;
    public static final int fanlistRecycleview = R.id.fanlistRecycleview;
    public static final int fans = R.id.fans;
    public static final int fantext;
    public static final int fap_layout;
    public static final int faq_button = R.id.faq_button;
    /**
     * fargment_search_container keeps the spelling of its resource name. Correcting it here alone
     * breaks the R.id reference, and correcting it in the layout alone breaks this line.
     */
    public static final int fargment_search_container = R.id.fargment_search_container;
    public static final int fast_scroller_bar = R.id.fast_scroller_bar;
    public static final int fast_scroller_bubble = R.id.fast_scroller_bubble;
    public static final int fast_scroller_handle = R.id.fast_scroller_handle;
    public static final int favLabel;
    public static final int fav_icon;
    public static final int fav_sport_person;
    public static final int fb_button_comment = R.id.fb_button_comment;
    public static final int fb_button_like = R.id.fb_button_like;
    public static final int fb_button_share = R.id.fb_button_share;
    public static final int fb_feed_text = R.id.fb_feed_text;
    public static final int fb_item_base = R.id.fb_item_base;
    public static final int fb_item_bottom = R.id.fb_item_bottom;
    public static final int fb_item_container = R.id.fb_item_container;
    public static final int fb_item_middle = R.id.fb_item_middle;
    public static final int fb_item_top = R.id.fb_item_top;
    public static final int fb_page_feed_text = R.id.fb_page_feed_text;
    public static final int fb_user_icon = R.id.fb_user_icon;
    public static final int fb_user_name = R.id.fb_user_name;
    public static final int fb_user_profile = R.id.fb_user_profile;
    public static final int fb_video_player = R.id.fb_video_player;
    public static final int feed_image_video_container = R.id.feed_image_video_container;
    public static final int feed_item_comment_iv = R.id.feed_item_comment_iv;
    public static final int feed_item_comment_iv_pages = R.id.feed_item_comment_iv_pages;
    public static final int feed_item_count_comment_tv = R.id.feed_item_count_comment_tv;
    public static final int feed_item_count_comment_tv_pages;
    public static final int feed_item_feed_iv = R.id.feed_item_feed_iv;
    public static final int feed_item_feed_iv_advertisement = R.id.feed_item_feed_iv_advertisement;
    public static final int feed_item_feed_iv_hall_of_fame;
    public static final int feed_item_feed_iv_pages;
    public static final int feed_item_main_layout = R.id.feed_item_main_layout;
    public static final int feed_item_menu_iv = R.id.feed_item_menu_iv;
    public static final int feed_item_menu_iv_pages = R.id.feed_item_menu_iv_pages;
    public static final int feedback_layout;
    public static final int feeditem_placeholder = R.id.feeditem_placeholder;
    public static final int fg_powerplayer_hashtag = R.id.fg_powerplayer_hashtag;
    public static final int fgotp = R.id.fgotp;
}
