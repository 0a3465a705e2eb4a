package com.garbeza.upca;

// View resource identifiers.
public final class ViewIds {
    /**
     * Every assigned value here is 2131364820 plus the field's distance from this first field in
     * declaration order, counting every declared field, so the table rises by exactly one per
     * line. For example, selected, fourteen entries below, holds 2131364834, and
     * team_one_top_bowlers_tableLayout, 492 entries below, holds 2131365312. Keep the values
     * distinct: two names holding one number could not be told apart wherever only the number is
     * compared.
     */
    public static final int select_captain_sp = 2131364820;
    public static final int select_custom_field;
    public static final int select_dialog_listview = 2131364822;
    public static final int select_format = 2131364823;
    public static final int select_group_type;
    public static final int select_keeper_sp = 2131364825;
    public static final int select_manulay = 2131364826;
    public static final int select_noofdays_for_test;
    public static final int select_officials;
    public static final int select_option = 2131364829;
    public static final int select_teamA_Button = 2131364830;
    public static final int select_teamB_Button = 2131364831;
    public static final int select_type = 2131364832;
    public static final int select_vice_captain_sp = 2131364833;
    /**
     * selected, selectedFriend, selectedImage and selectedName share a prefix but hold separate
     * values, 2131364834 through 2131364839 with the layouts in between. A view tagged with one is
     * never found through another.
     */
    public static final int selected = 2131364834;
    public static final int selectedFriend = 2131364835;
    public static final int selectedImage = 2131364836;
    /**
     * selectedLayout (2131364837) and selectedLyout (2131364838) are separate entries one apart.
     * Looking up by either name finds only views registered under that exact name.
     */
    public static final int selectedLayout = 2131364837;
    public static final int selectedLyout = 2131364838;
    public static final int selectedName = 2131364839;
    public static final int selected_sports_tv = 2131364840;
    public static final int selectedfriendTagRecycleview = 2131364841;
    public static final int selectformat = 2131364842;
    public static final int selectfromteam = 2131364843;
    public static final int selectteam = 2131364844;
    public static final int semiFinalHeader = 2131364845;
    public static final int semiFinalRelative = 2131364846;
    public static final int semiFinaldownarrow = 2131364847;
    public static final int send = 2131364848;
    public static final int sendForgot = 2131364849;
    public static final int sendForgot_email = 2131364850;
    public static final int sendOtp = 2131364851;
    public static final int send_request;
    public static final int sendrequest;
    public static final int sepA;
    public static final int sepB;
    public static final int separator = 2131364856;
    public static final int separator_1 = 2131364857;
    public static final int separator_between_heading_values = 2131364858;
    public static final int separator_between_rows_summary = 2131364859;
    public static final int seprator = 2131364860;
    public static final int serachFriends;
    public static final int serachOfficials;
    /**
     * Names are matched exactly, spelling included. Code must use serachOfficialsToAddInList,
     * serach_layout and serachviewpager as written here, or the reference names no field and does
     * not compile.
     */
    public static final int serachOfficialsToAddInList = 2131364863;
    public static final int serach_layout = 2131364864;
    public static final int serachviewpager = 2131364865;
    public static final int serialNumber;
    public static final int setCode = 2131364867;
    public static final int setEmail = 2131364868;
    public static final int setEmailorPhone = 2131364869;
    public static final int setHeight = 2131364870;
    public static final int setOTP = 2131364871;
    public static final int setPassword = 2131364872;
    public static final int setPhone = 2131364873;
    public static final int setReferralCode = 2131364874;
    public static final int setWeight = 2131364875;
    public static final int setting_email = 2131364876;
    public static final int setting_friend_req_tv = 2131364877;
    public static final int setting_moments_sp = 2131364878;
    public static final int setting_moments_tv = 2131364879;
    public static final int setting_name = 2131364880;
    public static final int setting_phone_num_tv = 2131364881;
    public static final int setting_post_sp = 2131364882;
    public static final int setting_post_tv = 2131364883;
    public static final int setting_profile_sp = 2131364884;
    public static final int setting_profile_tv = 2131364885;
    public static final int setting_role_in_team = 2131364886;
    public static final int setting_sport_i_follow_tv = 2131364887;
    public static final int setting_sport_i_play_tv = 2131364888;
    public static final int setting_wicket_keeper = 2131364889;
    public static final int settings_iv = 2131364890;
    public static final int settings_layout;
    public static final int settings_parent_layout = 2131364892;
    public static final int settings_tv = 2131364893;
    public static final int settins_friend_req_sp = 2131364894;
    public static final int settins_phone_num_sp = 2131364895;
    public static final int settins_save_btn = 2131364896;
    public static final int seventypeImage;
    public static final int shareAndEarn = 2131364898;
    public static final int share_detail;
    public static final int share_detail_pages;
    public static final int share_earn_layout;
    public static final int share_icon;
    public static final int share_id = 2131364903;
    public static final int share_id_page = 2131364904;
    public static final int share_iv = 2131364905;
    public static final int share_iv_pages = 2131364906;
    public static final int share_layout;
    public static final int share_link;
    public static final int share_via;
    public static final int sharelayout;
    public static final int sharematch = 2131364911;
    public static final int shimmer_ads;
    public static final int shimmer_view_container;
    public static final int shimmer_view_container1;
    public static final int shimmer_view_container2;
    public static final int shimmer_view_container3;
    public static final int shimmer_view_container4 = 2131364917;
    public static final int shimmer_view_container5;
    public static final int shimmer_view_container6 = 2131364919;
    public static final int shimmer_view_container9 = 2131364920;
    public static final int short_name;
    public static final int short_name1;
    public static final int short_name2;
    public static final int short_name3;
    public static final int short_name4;
    public static final int short_name_layout1 = 2131364926;
    public static final int short_name_layout2 = 2131364927;
    public static final int shortcut = 2131364928;
    public static final int shortname;
    public static final int showCustom = 2131364930;
    public static final int showFullScoreBoard_button = 2131364931;
    public static final int showHome = 2131364932;
    public static final int showTitle = 2131364933;
    public static final int showaandc;
    public static final int showabondentandcomplete;
    public static final int signUp = 2131364936;
    public static final int signUpButton = 2131364937;
    public static final int sign_up = 2131364938;
    public static final int sign_with = 2131364939;
    public static final int simple_expandable_listview = 2131364940;
    public static final int singleMatchOfTournament = 2131364941;
    public static final int sixImage = 2131364942;
    public static final int six_tv = 2131364943;
    public static final int sixtypeImage;
    public static final int skip;
    public static final int skipButton;
    /**
     * skip_button (2131364947) and skipbutton (2131364950) differ only by the underscore yet are
     * distinct identifiers three apart. skip_tv, skip_video and skiptext sit between or after them
     * with their own values.
     */
    public static final int skip_button = 2131364947;
    public static final int skip_tv = 2131364948;
    public static final int skip_video = 2131364949;
    public static final int skipbutton = 2131364950;
    public static final int skiptext = 2131364951;
    public static final int sliding_tabs;
    public static final int sltextview = 2131364953;
    public static final int sltextviewvalue = 2131364954;
    /**
     * sltextview, sltextviewvalue and sltv are consecutive, 2131364953 to 2131364955, and each
     * stands on its own. Sharing a prefix links nothing.
     */
    public static final int sltv = 2131364955;
    public static final int small = 2131364956;
    public static final int smallLabel = 2131364957;
    public static final int snackbar = 2131364958;
    public static final int snackbar_action = 2131364959;
    public static final int snackbar_text = 2131364960;
    public static final int snap = 2131364961;
    public static final int snapMargins = 2131364962;
    public static final int sno = 2131364963;
    public static final int socialRecycleView;
    public static final int source = 2131364965;
    public static final int spButton = 2131364966;
    public static final int spIcon = 2131364967;
    public static final int spMediumFormat = 2131364968;
    public static final int spShortFormat = 2131364969;
    public static final int space = 2131364970;
    public static final int space_around = 2131364971;
    public static final int space_between = 2131364972;
    public static final int space_evenly = 2131364973;
    public static final int spacer = 2131364974;
    public static final int speaker_relative_layout = 2131364975;
    public static final int speaker_relative_layout_format = 2131364976;
    public static final int speaker_relative_layout_max_num_teams_sp = 2131364977;
    public static final int speaker_relative_layout_num_venues_sp = 2131364978;
    public static final int speaker_relative_layout_official = 2131364979;
    public static final int speaker_relative_layout_officials_sp = 2131364980;
    public static final int speaker_relative_layout_player = 2131364981;
    public static final int speaker_relative_layout_qualifiers_sp = 2131364982;
    public static final int specific_group_done_btn = 2131364983;
    public static final int specific_group_edit_iv = 2131364984;
    public static final int specific_group_list_of_teams_rv = 2131364985;
    public static final int specific_group_name_layout = 2131364986;
    public static final int specific_group_name_tv = 2131364987;
    public static final int specific_group_no_of_teams_in_group_count_tv = 2131364988;
    public static final int specific_group_no_of_teams_in_group_tv = 2131364989;
    public static final int specific_group_team_check_box = 2131364990;
    public static final int specific_group_team_icon_iv = 2131364991;
    public static final int specific_group_team_name_tv = 2131364992;
    public static final int spherical_view = 2131364993;
    public static final int spinner1;
    public static final int spinner2 = 2131364995;
    public static final int spinnerLoading;
    public static final int spinner_item = 2131364997;
    public static final int spinner_level = 2131364998;
    public static final int spinner_started_in_year = 2131364999;
    public static final int splash_image = 2131365000;
    public static final int split_action_bar = 2131365001;
    public static final int sport = 2131365002;
    public static final int sportDetail = 2131365003;
    public static final int sportEditForm = 2131365004;
    public static final int sportFameLinearLayout = 2131365005;
    public static final int sportGrid;
    public static final int sportGridIFollow = 2131365007;
    public static final int sportIfollow = 2131365008;
    public static final int sportIfollow_tv = 2131365009;
    public static final int sportImage;
    public static final int sportInfo = 2131365011;
    public static final int sportIplay = 2131365012;
    public static final int sportIplayLayout = 2131365013;
    public static final int sportIplaySelectionProcess = 2131365014;
    public static final int sportIplay_tv = 2131365015;
    public static final int sportIplaychips = 2131365016;
    public static final int sportName;
    public static final int sportOfFame;
    public static final int sportRecycleView = 2131365019;
    public static final int sport_count;
    public static final int sport_icon = 2131365021;
    public static final int sport_img = 2131365022;
    public static final int sport_layout;
    public static final int sport_name = 2131365024;
    public static final int sport_started_year_spinner = 2131365025;
    public static final int sport_text = 2131365026;
    public static final int sport_view;
    public static final int sportcheckbox = 2131365028;
    public static final int sportformlayout = 2131365029;
    public static final int sportifollow = 2131365030;
    public static final int sportifollowdetaillayout = 2131365031;
    public static final int sportifollowsearch = 2131365032;
    public static final int sportiplay = 2131365033;
    public static final int sportiplay1 = 2131365034;
    public static final int sportiplaydetaillayout = 2131365035;
    public static final int sportiplaysearch = 2131365036;
    public static final int sportlayout = 2131365037;
    public static final int sports_id_info;
    public static final int sportsname = 2131365039;
    public static final int spread = 2131365040;
    public static final int spread_inside = 2131365041;
    public static final int src_atop = 2131365042;
    public static final int src_in = 2131365043;
    public static final int src_over = 2131365044;
    public static final int stadium_location;
    public static final int staff_form = 2131365046;
    public static final int staff_list_add_staff_btn = 2131365047;
    public static final int staff_list_rv = 2131365048;
    public static final int staff_name_tv = 2131365049;
    public static final int staff_num_tv = 2131365050;
    public static final int staff_pic_iv = 2131365051;
    public static final int stageName;
    public static final int stagesfilter;
    public static final int standard = 2131365054;
    public static final int start = 2131365055;
    public static final int startSuperOverButton = 2131365056;
    public static final int start_date;
    public static final int start_date_end_date_layout = 2131365058;
    public static final int start_date_et = 2131365059;
    public static final int start_date_linear_layout = 2131365060;
    public static final int start_layout = 2131365061;
    public static final int start_time = 2131365062;
    public static final int started_in_year_tv = 2131365063;
    public static final int started_playing_in_year = 2131365064;
    public static final int state;
    public static final int stateLayout = 2131365066;
    public static final int state_aspect_ratio = 2131365067;
    public static final int state_fc;
    public static final int state_rotate = 2131365069;
    public static final int state_scale = 2131365070;
    public static final int state_spn;
    public static final int statement;
    public static final int status = 2131365073;
    public static final int status_bar_latest_event_content = 2131365074;
    public static final int status_btn = 2131365075;
    public static final int status_layout;
    public static final int stories;
    public static final int stretch = 2131365078;
    public static final int strickRate;
    /**
     * stricker, stricker1, stricker1Stat and strickerStat run from 2131365080 to 2131365083. Note
     * that stricker1 sorts before strickerStat because the digit's character code is lower than
     * that of an uppercase letter.
     */
    public static final int stricker = 2131365080;
    public static final int stricker1 = 2131365081;
    public static final int stricker1Stat = 2131365082;
    public static final int strickerStat = 2131365083;
    public static final int stump_tv;
    public static final int style_count;
    public static final int style_img = 2131365086;
    public static final int style_layout;
    public static final int style_text = 2131365088;
    public static final int style_view;
    public static final int sublime_picker = 2131365090;
    public static final int submenuarrow = 2131365091;
    public static final int submit;
    public static final int submitButton = 2131365093;
    public static final int submit_area = 2131365094;
    public static final int submitbutton = 2131365095;
    public static final int submitresetpassword = 2131365096;
    public static final int submitsportiplay = 2131365097;
    public static final int success_frame = 2131365098;
    public static final int success_tick = 2131365099;
    public static final int suggestion_icon = 2131365100;
    public static final int suggestion_list = 2131365101;
    public static final int suggestion_text = 2131365102;
    /**
     * sumbitButton (2131365103) is a different identifier from submitButton (2131365093) and
     * submitbutton (2131365095). All three are in use as separate names, so a lookup must name the
     * one the view was registered with.
     */
    public static final int sumbitButton = 2131365103;
    public static final int summaryLayout = 2131365104;
    public static final int summary_M_tv = 2131365105;
    public static final int summary_R_tv = 2131365106;
    public static final int summary_W_tv = 2131365107;
    public static final int summary_ball_tv = 2131365108;
    public static final int summary_ball_type_image_layout = 2131365109;
    public static final int summary_ball_type_text_layout = 2131365110;
    public static final int summary_batsman_dummy_view = 2131365111;
    public static final int summary_batsman_dummy_view_two = 2131365112;
    public static final int summary_batsman_tv = 2131365113;
    public static final int summary_bowler_dummy_view = 2131365114;
    public static final int summary_bowler_dummy_view_two = 2131365115;
    public static final int summary_bowler_tv = 2131365116;
    public static final int summary_bye_iv = 2131365117;
    public static final int summary_bye_tv = 2131365118;
    public static final int summary_change_over_btn = 2131365119;
    public static final int summary_child_layout = 2131365120;
    public static final int summary_current_over_tv = 2131365121;
    public static final int summary_current_partnership_extras_tv = 2131365122;
    public static final int summary_current_partnership_tv = 2131365123;
    public static final int summary_current_partnership_value_tv = 2131365124;
    /**
     * The four summary_detailed_*_table_row entries hold consecutive values, 2131365125 to
     * 2131365128. They sort as inning3, inning4, team_one, team_two because digits come before
     * lowercase letters, not in the order the rows may appear on screen.
     */
    public static final int summary_detailed_inning3_table_row = 2131365125;
    public static final int summary_detailed_inning4_table_row = 2131365126;
    public static final int summary_detailed_team_one_table_row = 2131365127;
    public static final int summary_detailed_team_two_table_row = 2131365128;
    public static final int summary_eco_tv = 2131365129;
    public static final int summary_edit_btn_iv = 2131365130;
    public static final int summary_end_inning_btn = 2131365131;
    public static final int summary_extra_score_value_tv = 2131365132;
    public static final int summary_fours_tv = 2131365133;
    public static final int summary_heading_bowler_row = 2131365134;
    public static final int summary_heading_row = 2131365135;
    public static final int summary_horizontal_runs_layout = 2131365136;
    public static final int summary_last_over_tv = 2131365137;
    public static final int summary_last_over_value_tv = 2131365138;
    public static final int summary_layout = 2131365139;
    public static final int summary_lbye_iv = 2131365140;
    public static final int summary_lbye_tv = 2131365141;
    public static final int summary_noball_iv = 2131365142;
    public static final int summary_noball_tv = 2131365143;
    public static final int summary_out_iv = 2131365144;
    public static final int summary_out_on_zero_tv = 2131365145;
    public static final int summary_out_tv = 2131365146;
    public static final int summary_reset_iv = 2131365147;
    public static final int summary_run_tv = 2131365148;
    public static final int summary_runrate_tv = 2131365149;
    public static final int summary_runs_layout = 2131365150;
    public static final int summary_runs_tv = 2131365151;
    public static final int summary_score_tablayout = 2131365152;
    public static final int summary_score_viewpager = 2131365153;
    public static final int summary_scroll_view = 2131365154;
    public static final int summary_separator_between_pship_currentover = 2131365155;
    public static final int summary_separator_between_pship_lastover = 2131365156;
    public static final int summary_sixes_tv = 2131365157;
    public static final int summary_team_one_and_two_layout = 2131365158;
    public static final int summary_team_one_horizontal_view = 2131365159;
    public static final int summary_team_one_iv = 2131365160;
    public static final int summary_team_one_layout = 2131365161;
    public static final int summary_team_one_name_tv = 2131365162;
    public static final int summary_team_one_overs_value_tv = 2131365163;
    public static final int summary_team_one_runrate_tv = 2131365164;
    public static final int summary_team_one_runrate_value_tv = 2131365165;
    public static final int summary_team_one_score_tv = 2131365166;
    public static final int summary_team_two_horizontal_view = 2131365167;
    public static final int summary_team_two_iv = 2131365168;
    public static final int summary_team_two_layout = 2131365169;
    public static final int summary_team_two_name_tv = 2131365170;
    public static final int summary_team_two_overs_value_tv = 2131365171;
    public static final int summary_team_two_runrate_tv = 2131365172;
    public static final int summary_team_two_runrate_value_tv = 2131365173;
    public static final int summary_team_two_score_tv = 2131365174;
    public static final int summary_wide_iv = 2131365175;
    public static final int summary_wide_tv = 2131365176;
    public static final int surface_container = 2131365177;
    public static final int surface_view = 2131365178;
    public static final int svRecurrenceOptionsMenu = 2131365179;
    public static final int swipeRefresh;
    /**
     * swipeRefreshLayout (2131365181), swipeToRefresh (2131365184), swipe_refresh_layout
     * (2131365185) and swiperefresh (2131365186) are four unrelated identifiers. Code that finds
     * its refresh view through one of these names will not see a view registered under another.
     */
    public static final int swipeRefreshLayout = 2131365181;
    public static final int swipeRefreshTeams;
    public static final int swipeRefreshVenue;
    public static final int swipeToRefresh = 2131365184;
    public static final int swipe_refresh_layout = 2131365185;
    public static final int swiperefresh = 2131365186;
    public static final int swithcplayer = 2131365187;
    public static final int syncbutton = 2131365188;
    public static final int synccontact;
    public static final int syncprogress;
    public static final int synctext = 2131365191;
    public static final int tab = 2131365192;
    public static final int tabMode = 2131365193;
    public static final int tab_layout;
    public static final int tabanim_appbar = 2131365195;
    public static final int tabanim_maincontent = 2131365196;
    public static final int tabanim_tabs_friends;
    public static final int tabanim_toolbar;
    public static final int tabanim_toolbar_friends;
    public static final int tabanim_viewpager_friends;
    public static final int tablayout;
    public static final int tablayout_leaderboard;
    public static final int tablayout_moments;
    public static final int tablelayout;
    public static final int tabs = 2131365205;
    public static final int tagLayout = 2131365206;
    public static final int tagRecycleview = 2131365207;
    public static final int tagText = 2131365208;
    public static final int tag_Layout = 2131365209;
    /**
     * The tag_ entries from tag_accessibility_actions to tag_unhandled_key_listeners continue the
     * same one-per-line run, 2131365210 to 2131365218. They sit among the other tag-prefixed names
     * purely by character order.
     */
    public static final int tag_accessibility_actions = 2131365210;
    public static final int tag_accessibility_clickable_spans = 2131365211;
    public static final int tag_accessibility_heading = 2131365212;
    public static final int tag_accessibility_pane_title = 2131365213;
    public static final int tag_hashtaglayout = 2131365214;
    public static final int tag_screen_reader_focusable = 2131365215;
    public static final int tag_transition_group = 2131365216;
    public static final int tag_unhandled_key_event_manager = 2131365217;
    public static final int tag_unhandled_key_listeners = 2131365218;
    public static final int taging = 2131365219;
    public static final int tagselectedfriend = 2131365220;
    public static final int taguserlistRecycle = 2131365221;
    public static final int tbye = 2131365222;
    public static final int team1_name;
    public static final int team2_name;
    /**
     * teamA, teamAAvatar and teamAName sort ahead of teamA_inning1 and teamAlogo, because
     * uppercase letters come before the underscore and the underscore before lowercase. The teamB
     * group repeats the same pattern eight values later, from 2131365233.
     */
    public static final int teamA = 2131365225;
    public static final int teamAAvatar = 2131365226;
    public static final int teamAName = 2131365227;
    public static final int teamA_inning1;
    public static final int teamA_inning2;
    public static final int teamAlogo;
    public static final int teamAname;
    public static final int teamAscore;
    public static final int teamB = 2131365233;
    public static final int teamBAvatar = 2131365234;
    public static final int teamBName = 2131365235;
    public static final int teamB_inning1;
    public static final int teamB_inning2;
    public static final int teamBlogo;
    public static final int teamBname;
    public static final int teamBscore;
    public static final int teamInnerLayout;
    public static final int teamLayout;
    public static final int teamLogo;
    public static final int teamMatch = 2131365244;
    public static final int teamMatchRelativeLayout = 2131365245;
    public static final int teamName;
    /**
     * teamNameA (2131365247) is separate from teamAName (2131365227) and teamAname. Reversing the
     * letters or changing case always names another field.
     */
    public static final int teamNameA = 2131365247;
    public static final int teamOne_logo;
    public static final int teamOverA = 2131365249;
    public static final int teamOverB = 2131365250;
    public static final int teamPoint = 2131365251;
    public static final int teamRecycleview;
    public static final int teamRelative = 2131365253;
    public static final int teamTwo_logo;
    public static final int team_A_Name;
    public static final int team_A_score;
    public static final int team_A_score1;
    public static final int team_A_score2;
    public static final int team_B_Name;
    public static final int team_B_score;
    public static final int team_B_score1;
    public static final int team_B_score2;
    /**
     * team_a_layout, team_a_spinner, team_b_layout and team_b_spinner run from 2131365263 to
     * 2131365266. The a and b pairs differ by exactly two because each pair has two entries.
     */
    public static final int team_a_layout = 2131365263;
    public static final int team_a_spinner = 2131365264;
    public static final int team_b_layout = 2131365265;
    public static final int team_b_spinner = 2131365266;
    public static final int team_detailed_horizontal_line_separator = 2131365267;
    public static final int team_detailed_matches_played_count_tv = 2131365268;
    public static final int team_detailed_matches_played_tv = 2131365269;
    public static final int team_detailed_matches_won_count_tv = 2131365270;
    public static final int team_detailed_matches_won_tv = 2131365271;
    public static final int team_detailed_player_list_cv = 2131365272;
    public static final int team_detailed_player_staff_viewpager = 2131365273;
    public static final int team_detailed_players_count_tv = 2131365274;
    public static final int team_detailed_players_tv = 2131365275;
    public static final int team_detailed_short_full_name_pic_layout = 2131365276;
    public static final int team_detailed_short_name_tv = 2131365277;
    public static final int team_detailed_staff_list_cv = 2131365278;
    public static final int team_detailed_tablayout_player_and_staff = 2131365279;
    public static final int team_detailed_table_heading_row = 2131365280;
    public static final int team_detailed_table_value_row = 2131365281;
    public static final int team_detailed_team_fullname_tv = 2131365282;
    public static final int team_detailed_team_icon_iv = 2131365283;
    public static final int team_detailed_win_percent_count_tv = 2131365284;
    public static final int team_detailed_win_percent_tv = 2131365285;
    public static final int team_detailed_win_played_layout = 2131365286;
    public static final int team_full_score_container = 2131365287;
    public static final int team_icons_vs_layout = 2131365288;
    public static final int team_image;
    public static final int team_image_view = 2131365290;
    public static final int team_item_player_count_layout = 2131365291;
    public static final int team_item_select_cb = 2131365292;
    public static final int team_layout;
    public static final int team_match_bottom_navigation = 2131365294;
    public static final int team_name;
    public static final int team_name_group;
    public static final int team_names_team_layut = 2131365297;
    public static final int team_names_team_one_iv = 2131365298;
    public static final int team_names_team_one_name_tv = 2131365299;
    public static final int team_names_team_two_iv = 2131365300;
    public static final int team_names_team_two_name_tv = 2131365301;
    public static final int team_number;
    public static final int team_one_pic = 2131365303;
    public static final int team_one_score = 2131365304;
    public static final int team_one_score_and_name = 2131365305;
    public static final int team_one_table = 2131365306;
    public static final int team_one_top_batsman = 2131365307;
    public static final int team_one_top_batsman_label = 2131365308;
    public static final int team_one_top_batsman_tableLayout = 2131365309;
    public static final int team_one_top_bowlers = 2131365310;
    public static final int team_one_top_bowlers_label = 2131365311;
    /**
     * This is the highest value in the table, 2131365312, and no field below it exists. Any value
     * added after it must sort after this name to keep both the name order and the one-per-line
     * rise.
     */
    public static final int team_one_top_bowlers_tableLayout = 2131365312;
}
