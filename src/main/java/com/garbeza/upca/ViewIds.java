/*
 * Gives each of a long list of view names an int value, as public static final fields of a final
 * class that other code reads as ViewIds.name. A field gets its value in one of three ways: a
 * number written in its declaration, a read of the field with the same name on R.id, or a bare
 * declaration whose single assignment is in the static block at the end. Over long runs the
 * written numbers go up by one from each declared name to the next, and the fields filled from the
 * static block take the numbers that run skips. The class has no methods and no mutable state, so
 * every value is fixed once the class is initialized.
 */
package com.garbeza.upca;

/**
 * Integer identifiers of the app's views.
 */
public final class ViewIds {
    /**
     * ALT holds 2131361792, the smallest number written in this class, and the run goes up by one
     * from here: Accordion is 2131361793 and BTT is 2131361794. A static final int given a
     * constant like this is a compile-time constant, so javac copies the number into any code that
     * uses it. Changing a number here therefore has no effect on already compiled callers until
     * they are rebuilt.
     */
    public static final int ALT = 2131361792;
    public static final int Accordion = 2131361793;
    public static final int BTT = 2131361794;
    public static final int Background2Foreground = 2131361795;
    public static final int CTRL = 2131361796;
    public static final int CropOverlayView = 2131361797;
    public static final int CubeIn = 2131361798;
    public static final int DLS_layout = 2131361799;
    public static final int DOB = 2131361800;
    public static final int DOB_tv = 2131361801;
    public static final int Default = 2131361802;
    public static final int DepthPage = 2131361803;
    public static final int FUNCTION = 2131361804;
    public static final int Fade = 2131361805;
    public static final int Fan_iv = 2131361806;
    public static final int Fan_tv = 2131361807;
    public static final int FinalHeader = 2131361808;
    public static final int FinalRelative = 2131361809;
    public static final int Finaldownarrow = 2131361810;
    public static final int FlipHorizontal = 2131361811;
    public static final int FlipPage = 2131361812;
    public static final int Foreground2Background = 2131361813;
    public static final int Gender = 2131361814;
    public static final int Gender_tv = 2131361815;
    public static final int ImageView_image = 2131361816;
    /**
     * The names that begin with a capital letter take 2131361792 through 2131361834, all before
     * abcd1 gets 2131361835. LTR here (2131361817) and RTL below (2131361821) are separate
     * numbers, with META and Pressback between them.
     */
    public static final int LTR = 2131361817;
    public static final int Level_tv = 2131361818;
    public static final int META = 2131361819;
    public static final int Pressback = 2131361820;
    public static final int RTL = 2131361821;
    public static final int RotateDown = 2131361822;
    public static final int RotateUp = 2131361823;
    public static final int SHIFT = 2131361824;
    public static final int SYM = 2131361825;
    public static final int SplitLine_hor = 2131361826;
    public static final int SportsInfo = 2131361827;
    public static final int Stack = 2131361828;
    public static final int TTB = 2131361829;
    public static final int Tablet = 2131361830;
    public static final int UserInfo = 2131361831;
    public static final int ZoomIn = 2131361832;
    public static final int ZoomOut = 2131361833;
    public static final int ZoomOutSlide = 2131361834;
    public static final int abcd1 = 2131361835;
    public static final int abcd_lay = 2131361836;
    public static final int abcds = 2131361837;
    public static final int about = 2131361838;
    /**
     * aboutLayout has no value here. Java requires a blank static final to be assigned exactly
     * once, and the static block gives it 2131361839, the number between about (2131361838) and
     * aboutText (2131361840). Deleting that assignment, or adding a second one, makes the class
     * fail to compile. A field set this way is not a compile-time constant, so callers read it at
     * run time and it can't be a switch case label.
     */
    public static final int aboutLayout;
    public static final int aboutText = 2131361840;
    public static final int about_desc;
    /**
     * about_layout (2131361842, from the static block) and aboutLayout (2131361839) differ only in
     * case and the underscore, but they are two separate numbers. Looking up the wrong one gives a
     * different view or none at all.
     */
    public static final int about_layout;
    public static final int aboutlayoutclick = 2131361843;
    public static final int academy;
    public static final int academyorclub;
    public static final int acceptButton;
    public static final int acceptanddeclinelayout;
    public static final int accessType = 2131361848;
    /**
     * The accessibility_custom_action numbers follow the text of the name, not the value of its
     * suffix. After _1 (2131361851) come _10 to _19, so _2 is 2131361862 while _10 is 2131361852.
     * The same ordering shows up later for imageView, l, r and run.
     */
    public static final int accessibility_action_clickable_span = 2131361849;
    public static final int accessibility_custom_action_0 = 2131361850;
    public static final int accessibility_custom_action_1 = 2131361851;
    public static final int accessibility_custom_action_10 = 2131361852;
    public static final int accessibility_custom_action_11 = 2131361853;
    public static final int accessibility_custom_action_12 = 2131361854;
    public static final int accessibility_custom_action_13 = 2131361855;
    public static final int accessibility_custom_action_14 = 2131361856;
    public static final int accessibility_custom_action_15 = 2131361857;
    public static final int accessibility_custom_action_16 = 2131361858;
    public static final int accessibility_custom_action_17 = 2131361859;
    public static final int accessibility_custom_action_18 = 2131361860;
    public static final int accessibility_custom_action_19 = 2131361861;
    public static final int accessibility_custom_action_2 = 2131361862;
    public static final int accessibility_custom_action_20 = 2131361863;
    public static final int accessibility_custom_action_21 = 2131361864;
    public static final int accessibility_custom_action_22 = 2131361865;
    public static final int accessibility_custom_action_23 = 2131361866;
    public static final int accessibility_custom_action_24 = 2131361867;
    public static final int accessibility_custom_action_25 = 2131361868;
    public static final int accessibility_custom_action_26 = 2131361869;
    public static final int accessibility_custom_action_27 = 2131361870;
    public static final int accessibility_custom_action_28 = 2131361871;
    public static final int accessibility_custom_action_29 = 2131361872;
    public static final int accessibility_custom_action_3 = 2131361873;
    public static final int accessibility_custom_action_30 = 2131361874;
    public static final int accessibility_custom_action_31 = 2131361875;
    public static final int accessibility_custom_action_4 = 2131361876;
    public static final int accessibility_custom_action_5 = 2131361877;
    public static final int accessibility_custom_action_6 = 2131361878;
    public static final int accessibility_custom_action_7 = 2131361879;
    public static final int accessibility_custom_action_8 = 2131361880;
    public static final int accessibility_custom_action_9 = 2131361881;
    public static final int accountverificationtext = 2131361882;
    public static final int achieve_count;
    public static final int achieve_img = 2131361884;
    public static final int achieve_layout;
    public static final int achieve_text = 2131361886;
    public static final int achieve_view;
    public static final int action0 = 2131361888;
    public static final int action_add_player_click = 2131361889;
    public static final int action_bar = 2131361890;
    public static final int action_bar_activity_content = 2131361891;
    public static final int action_bar_container = 2131361892;
    public static final int action_bar_root = 2131361893;
    public static final int action_bar_spinner = 2131361894;
    public static final int action_bar_subtitle = 2131361895;
    public static final int action_bar_title = 2131361896;
    public static final int action_camera = 2131361897;
    public static final int action_container = 2131361898;
    public static final int action_context_bar = 2131361899;
    public static final int action_divider = 2131361900;
    public static final int action_empty_btn = 2131361901;
    public static final int action_filter_search = 2131361902;
    public static final int action_image = 2131361903;
    public static final int action_match_moments = 2131361904;
    public static final int action_menu = 2131361905;
    public static final int action_menu_divider = 2131361906;
    public static final int action_menu_presenter = 2131361907;
    public static final int action_mode_bar = 2131361908;
    public static final int action_mode_bar_stub = 2131361909;
    public static final int action_mode_close_button = 2131361910;
    public static final int action_more = 2131361911;
    public static final int action_mysports = 2131361912;
    public static final int action_notification = 2131361913;
    public static final int action_pitstop = 2131361914;
    public static final int action_profile_icon = 2131361915;
    public static final int action_search = 2131361916;
    public static final int action_share = 2131361917;
    public static final int action_sync = 2131361918;
    public static final int action_text = 2131361919;
    public static final int action_trending = 2131361920;
    public static final int action_up_btn = 2131361921;
    public static final int action_voice_btn = 2131361922;
    public static final int actions = 2131361923;
    public static final int activity_bottom_navigation = 2131361924;
    public static final int activity_chooser_view_content = 2131361925;
    public static final int activity_login = 2131361926;
    public static final int activity_main_swipe_refresh_layout = 2131361927;
    public static final int actual_image_preview_container_layout = 2131361928;
    /**
     * add is 2131361929, and the three bare fields that follow take 2131361930 to 2131361932 from
     * the static block, which is why addPlayer resumes the written run at 2131361933.
     */
    public static final int add = 2131361929;
    public static final int addButton;
    public static final int addFriendButton;
    public static final int addOfficialButton;
    public static final int addPlayer = 2131361933;
    public static final int addPlayerButton = 2131361934;
    public static final int addVenue = 2131361935;
    public static final int addVenueClick = 2131361936;
    public static final int addVenuebutton;
    public static final int add_button;
    public static final int add_button_layout;
    public static final int add_comment_post_layout = 2131361940;
    public static final int add_group_click;
    public static final int add_new_location;
    public static final int add_official;
    public static final int add_official_btn = 2131361944;
    public static final int add_official_click;
    public static final int add_official_edit_image_iv = 2131361946;
    public static final int add_official_email_et = 2131361947;
    public static final int add_official_name_et = 2131361948;
    public static final int add_official_save_btn = 2131361949;
    public static final int add_official_user_iv = 2131361950;
    public static final int add_photo_video_container_add_btn = 2131361951;
    public static final int add_photo_video_container_cross_btn = 2131361952;
    public static final int add_photo_video_pic_counter_tv = 2131361953;
    public static final int add_photo_video_preview = 2131361954;
    public static final int add_photo_video_viewpager = 2131361955;
    public static final int add_player_email_et = 2131361956;
    public static final int add_player_mobile_country_code_et = 2131361957;
    public static final int add_player_mobile_et = 2131361958;
    public static final int add_player_mobile_num_layout = 2131361959;
    public static final int add_player_name_et = 2131361960;
    public static final int add_player_role_sp = 2131361961;
    public static final int add_player_save_btn = 2131361962;
    public static final int add_staff_edit_icon_iv = 2131361963;
    public static final int add_staff_email_id_et = 2131361964;
    public static final int add_staff_mobile_num_layout = 2131361965;
    public static final int add_staff_name_of_staff_tv = 2131361966;
    public static final int add_staff_role_et = 2131361967;
    public static final int add_staff_save_staff_btn = 2131361968;
    public static final int add_staff_staff_icon_iv = 2131361969;
    public static final int add_staff_team_icons_layout = 2131361970;
    public static final int add_team_btn = 2131361971;
    public static final int add_team_click;
    public static final int add_team_confim_button;
    public static final int add_venue_click;
    public static final int addascorer = 2131361975;
    public static final int addascorere = 2131361976;
    public static final int adddata_found = 2131361977;
    public static final int addfriend = 2131361978;
    public static final int addfriendButton = 2131361979;
    public static final int addfriendrequest;
    public static final int addlayout = 2131361981;
    public static final int addnewofficial;
    public static final int addnewteams;
    public static final int addofficial_btn;
    public static final int addplayerbutton;
    public static final int addplayerrecycleview;
    public static final int address_club1;
    public static final int address_club2;
    public static final int address_club3;
    public static final int addstaff;
    public static final int addteam_btn;
    public static final int addteam_recyclerview;
    public static final int addteamfortournament;
    public static final int addtext = 2131361994;
    public static final int adjacent = 2131361995;
    public static final int adjust_height = 2131361996;
    public static final int adjust_width = 2131361997;
    public static final int ads_image;
    public static final int ads_layout;
    public static final int advertiseviewpager = 2131362000;
    public static final int after_toss_batting_iv = 2131362001;
    public static final int after_toss_bowling_iv = 2131362002;
    public static final int after_toss_winning_team_iv = 2131362003;
    public static final int after_toss_winning_team_tv = 2131362004;
    public static final int after_toss_won_toss_tv = 2131362005;
    public static final int album_art = 2131362006;
    public static final int alertCheckbox = 2131362007;
    public static final int alertSearchEditText = 2131362008;
    public static final int alertSearchListView = 2131362009;
    public static final int alertTextView = 2131362010;
    public static final int alertTitle = 2131362011;
    public static final int alignBounds = 2131362012;
    public static final int alignMargins = 2131362013;
    public static final int all = 2131362014;
    public static final int allSport_tablayout = 2131362015;
    public static final int all_friends_fans_rv = 2131362016;
    public static final int all_friends_request_rv = 2131362017;
    public static final int all_friends_rv = 2131362018;
    public static final int all_match_tab_layout = 2131362019;
    public static final int all_match_viewPager = 2131362020;
    public static final int all_matches;
    public static final int all_official_search_et = 2131362022;
    public static final int all_venue_add_venue_btn = 2131362023;
    public static final int all_venue_city_tv = 2131362024;
    public static final int all_venue_list_of_venues_rv = 2131362025;
    public static final int all_venue_name_cb = 2131362026;
    public static final int all_venue_name_tv = 2131362027;
    public static final int all_venue_save_venue_btn = 2131362028;
    public static final int all_venue_search_add_venue_layout = 2131362029;
    public static final int all_venue_search_et = 2131362030;
    public static final int allfriendText = 2131362031;
    public static final int allfriendsrecycleview;
    public static final int allfriendswiperefresh;
    public static final int allinvitesRecycleview;
    public static final int allmatchrecycleview;
    public static final int alpha = 2131362036;
    public static final int alreadyFriends;
    public static final int alreadyfriend;
    public static final int always = 2131362039;
    public static final int am_label = 2131362040;
    public static final int ampm_layout = 2131362041;
    public static final int analytics = 2131362042;
    public static final int analyticsWebView;
    public static final int angry = 2131362044;
    public static final int animator = 2131362045;
    /**
     * There are six app bar names, each with its own number: appBar 2131362046, appBarLayout
     * 2131362047 (static block), app_bar 2131362048, appbar 2131362049, appbar_layout 2131362050
     * and appbarlayout 2131362051. Only the exact spelling decides which one a caller gets.
     */
    public static final int appBar = 2131362046;
    public static final int appBarLayout;
    public static final int app_bar = 2131362048;
    public static final int appbar = 2131362049;
    public static final int appbar_layout = 2131362050;
    public static final int appbarlayout = 2131362051;
    public static final int arrow = 2131362052;
    public static final int arrow2 = 2131362053;
    public static final int assets = 2131362054;
    public static final int async = 2131362055;
    public static final int attribute_image;
    public static final int attribute_list_recyclerview;
    public static final int attribute_name;
    public static final int auto = 2131362059;
    public static final int automatic = 2131362060;
    public static final int avatar;
    public static final int avg_tv;
    public static final int back = 2131362063;
    /**
     * The back names are also separate numbers: backPress 2131362064, back_press 2131362068
     * (static block) and backpress 2131362076.
     */
    public static final int backPress = 2131362064;
    public static final int backPressImage = 2131362065;
    public static final int backPressImageFrame = 2131362066;
    public static final int backPressPassword = 2131362067;
    public static final int back_press;
    public static final int back_progress = 2131362069;
    public static final int back_tiny = 2131362070;
    public static final int backbtn = 2131362071;
    public static final int backbutton = 2131362072;
    public static final int background = 2131362073;
    public static final int backgroundView = 2131362074;
    public static final int background_image = 2131362075;
    public static final int backpress = 2131362076;
    public static final int backpress_icon = 2131362077;
    public static final int badgeui;
    public static final int ballfull = 2131362079;
    public static final int ballgood = 2131362080;
    public static final int ballsfulltoss = 2131362081;
    public static final int ballshort = 2131362082;
    public static final int ballsyorker = 2131362083;
    public static final int balltypev = 2131362084;
    public static final int banerImage = 2131362085;
    public static final int barrier = 2131362086;
    public static final int base_popup_layout = 2131362087;
    public static final int baseline = 2131362088;
    public static final int basicInfo = 2131362089;
    public static final int bats_man = 2131362090;
    public static final int batsmanFirstdetail;
    public static final int batsmanFirstdetailscore;
    public static final int batsmanRecycleview = 2131362093;
    public static final int batsmanSeconddetail;
    public static final int batsmanSeconddetailscore;
    public static final int batsman_table_layout = 2131362096;
    public static final int batsman_table_layout_four = 2131362097;
    public static final int batsman_table_layout_three = 2131362098;
    public static final int batsman_table_layout_two = 2131362099;
    public static final int batsmanlayout = 2131362100;
    public static final int batsmanwagon = 2131362101;
    public static final int batsmanwagonwheeldetail = 2131362102;
    public static final int batsmenandbowlerdetail;
    public static final int battery_level = 2131362104;
    public static final int battery_time_layout = 2131362105;
    public static final int battingOrder;
    public static final int batting_order = 2131362107;
    public static final int batting_order_layout = 2131362108;
    public static final int batting_style = 2131362109;
    public static final int batting_style_layout = 2131362110;
    public static final int battingfilter = 2131362111;
    public static final int battingstyle;
    public static final int battingview = 2131362113;
    public static final int bbi_tv;
    public static final int beginning = 2131362115;
    public static final int birthdaytext = 2131362116;
    public static final int bk = 2131362117;
    public static final int blackview = 2131362118;
    public static final int blockButton = 2131362119;
    public static final int blockText = 2131362120;
    public static final int block_image = 2131362121;
    public static final int block_name = 2131362122;
    public static final int blocked_user;
    public static final int blocking = 2131362124;
    public static final int blue_view = 2131362125;
    public static final int blurImage;
    public static final int bottom = 2131362127;
    public static final int bottom1 = 2131362128;
    public static final int bottomNavigationView = 2131362129;
    public static final int bottom_center = 2131362130;
    public static final int bottom_navigation = 2131362131;
    public static final int bottom_progress = 2131362132;
    public static final int bottom_seek_progress = 2131362133;
    public static final int bottom_to_top = 2131362134;
    public static final int bottomoption = 2131362135;
    public static final int bottomview = 2131362136;
    public static final int bow_ler = 2131362137;
    public static final int bowler_edit = 2131362138;
    public static final int bowler_table_layout = 2131362139;
    public static final int bowler_table_layout_four = 2131362140;
    public static final int bowler_table_layout_three = 2131362141;
    public static final int bowler_table_layout_two = 2131362142;
    public static final int bowlerdetail;
    public static final int bowlerdetail_run;
    public static final int bowlerlayout = 2131362145;
    public static final int bowlerlayout2 = 2131362146;
    public static final int bowlerovers = 2131362147;
    public static final int bowling;
    /**
     * bowlingArm (2131362149, static block) and bowling_arm (2131362152) are two fields. The same
     * applies to bowlingStyle 2131362151 and bowling_style 2131362154.
     */
    public static final int bowlingArm;
    public static final int bowlingRecycleview = 2131362150;
    public static final int bowlingStyle;
    public static final int bowling_arm = 2131362152;
    public static final int bowling_arm_layout = 2131362153;
    public static final int bowling_style = 2131362154;
    public static final int bowling_style_layout = 2131362155;
    public static final int bowlingfilter = 2131362156;
    public static final int bowlingview = 2131362157;
    public static final int bowlingwagonwheeldetail = 2131362158;
    public static final int box_count = 2131362159;
    public static final int breakname = 2131362160;
    public static final int brightness_progressbar = 2131362161;
    public static final int browser_actions_header_text = 2131362162;
    public static final int browser_actions_menu_item_icon = 2131362163;
    public static final int browser_actions_menu_item_text = 2131362164;
    public static final int browser_actions_menu_items = 2131362165;
    public static final int browser_actions_menu_view = 2131362166;
    public static final int btnApply = 2131362167;
    public static final int btnCancel = 2131362168;
    public static final int btnIngore = 2131362169;
    public static final int btnPortfolio = 2131362170;
    public static final int btnReport = 2131362171;
    public static final int btnSignin = 2131362172;
    public static final int btn_cancel = 2131362173;
    public static final int btn_cancelDialog = 2131362174;
    public static final int btn_confirm = 2131362175;
    public static final int btn_dismiss = 2131362176;
    public static final int btn_next = 2131362177;
    public static final int btn_okay = 2131362178;
    public static final int btn_send = 2131362179;
    public static final int btn_sendEmail = 2131362180;
    public static final int btn_skip = 2131362181;
    public static final int btn_submit = 2131362182;
    public static final int btnnextOnSelectedSports = 2131362183;
    public static final int btnnextOnSelectedSportsDetailFragment = 2131362184;
    public static final int button = 2131362185;
    public static final int button2;
    public static final int buttonLayout = 2131362187;
    public static final int buttonNegative = 2131362188;
    public static final int buttonNegativeDP = 2131362189;
    public static final int buttonNegativeTP = 2131362190;
    public static final int buttonPanel = 2131362191;
    public static final int buttonPositive = 2131362192;
    public static final int buttonPositiveDP = 2131362193;
    public static final int buttonPositiveTP = 2131362194;
    public static final int buttonSelect = 2131362195;
    public static final int buttonSwitcher = 2131362196;
    public static final int buttonSwitcherDP = 2131362197;
    public static final int buttonSwitcherTP = 2131362198;
    public static final int buttonTeamB = 2131362199;
    public static final int button_count;
    public static final int button_error = 2131362201;
    public static final int button_layout = 2131362202;
    public static final int button_snackbar_action = 2131362203;
    public static final int buttons_layout = 2131362204;
    public static final int bwdetail;
    public static final int byev = 2131362206;
    public static final int c1 = 2131362207;
    public static final int c2 = 2131362208;
    public static final int c3 = 2131362209;
    public static final int c4 = 2131362210;
    public static final int c5 = 2131362211;
    public static final int c6 = 2131362212;
    public static final int call_layout = 2131362213;
    public static final int cameraButton = 2131362214;
    public static final int camera_small = 2131362215;
    public static final int cancel = 2131362216;
    public static final int cancel_action = 2131362217;
    public static final int cancel_button = 2131362218;
    public static final int cancelv = 2131362219;
    public static final int cancle = 2131362220;
    public static final int captain_vice_keeper_layout = 2131362221;
    public static final int captian_vice_captain_save_btn = 2131362222;
    public static final int captureWagonwheelSettings = 2131362223;
    public static final int cardView = 2131362224;
    public static final int cardViewNotif = 2131362225;
    public static final int card_layout;
    public static final int card_view;
    public static final int card_view_advertisement = 2131362228;
    public static final int card_view_first = 2131362229;
    public static final int card_view_for_pages;
    public static final int cardview = 2131362231;
    public static final int cardview1;
    public static final int cardview2;
    public static final int cardview3 = 2131362234;
    public static final int cardview_parent_layout = 2131362235;
    public static final int cardviewtournament;
    public static final int cat = 2131362237;
    public static final int catchdrop;
    public static final int catches_count;
    public static final int center = 2131362240;
    public static final int centerCrop = 2131362241;
    public static final int centerInside = 2131362242;
    public static final int center_horizontal = 2131362243;
    public static final int center_vertical = 2131362244;
    public static final int chains = 2131362245;
    public static final int challengeText = 2131362246;
    public static final int challengeTextInfo = 2131362247;
    public static final int changeTossAndChangeOver = 2131362248;
    public static final int changeTossAndChangeOverLayout = 2131362249;
    public static final int change_password;
    public static final int change_toss_btn = 2131362251;
    /**
     * checkBox gets 2131362252 in the static block, two below checkbox at 2131362254 on this
     * line's second neighbour. checkb (2131362253) lies between them.
     */
    public static final int checkBox;
    public static final int checkb = 2131362253;
    public static final int checkbox = 2131362254;
    public static final int checkboxTeamA = 2131362255;
    public static final int checkboxTeamB = 2131362256;
    public static final int checkbox_selected;
    public static final int checkbox_selected_for_team;
    public static final int checkbox_selected_for_teamm;
    public static final int checkbox_unselected;
    public static final int checkbox_unselected_for_team;
    public static final int checkbox_unselected_for_teamm;
    public static final int checkboxlyaout = 2131362263;
    public static final int checkboxselected;
    public static final int checkboxunselected;
    public static final int checked = 2131362266;
    public static final int childLayoutInningFour = 2131362267;
    public static final int childLayoutInningOne = 2131362268;
    public static final int childLayoutInningThree = 2131362269;
    public static final int childLayoutInningTwo = 2131362270;
    public static final int child_lay1 = 2131362271;
    public static final int child_layout = 2131362272;
    public static final int child_layout11 = 2131362273;
    public static final int chipRecycleview;
    public static final int chipslayout;
    public static final int chronometer = 2131362276;
    public static final int circle_indicator_view = 2131362277;
    public static final int circle_view = 2131362278;
    public static final int circular = 2131362279;
    public static final int circularMenu = 2131362280;
    public static final int circularimage = 2131362281;
    public static final int city;
    public static final int cityLayout = 2131362283;
    public static final int city_fc;
    public static final int city_spn;
    public static final int clamp = 2131362286;
    public static final int clarity = 2131362287;
    public static final int clearText = 2131362288;
    public static final int clearTextFrame = 2131362289;
    public static final int clip_horizontal = 2131362290;
    public static final int clip_vertical = 2131362291;
    public static final int close = 2131362292;
    public static final int closeAppButton;
    public static final int closeButton = 2131362294;
    public static final int closeVideoButton = 2131362295;
    public static final int close_dailog;
    public static final int close_fc = 2131362297;

    /**
     * From here, most fields with a value read it from the same-named field on R.id instead of a
     * number written in the declaration. The number then follows whatever R.id holds and is not
     * visible in this class. close_fc is 2131362297 and club1_play is set to 2131362299, so this
     * line sits where the written run leaves one number out.
     */
    public static final int close_im = R.id.close_im;
    /**
     * The club1 to club3 fields are bare declarations set in the static block to 2131362299
     * through 2131362310, in the order they are declared here.
     */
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
    public static final int collapseActionView = R.id.collapseActionView;
    /**
     * collapsing_toolbar and collapsing_toolbar_appbarlayout get 2131362315 and 2131362316 in the
     * static block. collapsing_toolbar_layout, on the line after them, reads R.id instead.
     */
    public static final int collapsing_toolbar;
    public static final int collapsing_toolbar_appbarlayout;
    public static final int collapsing_toolbar_layout = R.id.collapsing_toolbar_layout;
    public static final int column = R.id.column;
    public static final int column_reverse = R.id.column_reverse;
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
    /**
     * container is 2131362386 from the static block. container1 and the container_ names that
     * follow read their values from R.id, so none of them share the bare field's assignment.
     */
    public static final int container;
    public static final int container1 = R.id.container1;
    public static final int container_fragment_replace = R.id.container_fragment_replace;
    public static final int container_picker = R.id.container_picker;
    public static final int container_recycler_view = R.id.container_recycler_view;
    public static final int container_toolbar = R.id.container_toolbar;
    public static final int container_view = R.id.container_view;
    public static final int content = R.id.content;
    public static final int contentPanel = R.id.contentPanel;
    public static final int contentRoot = R.id.contentRoot;
    public static final int content_text = R.id.content_text;
    public static final int continueButton = R.id.continueButton;
    public static final int continue_button = R.id.continue_button;
    public static final int controls_container = R.id.controls_container;
    public static final int controls_root = R.id.controls_root;
    public static final int controls_shadow = R.id.controls_shadow;
    public static final int controls_wrapper = R.id.controls_wrapper;
    public static final int coordinator = R.id.coordinator;
    public static final int coordinatorLayout = R.id.coordinatorLayout;
    public static final int coordinator_layout = R.id.coordinator_layout;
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
    /**
     * country (2131362419) and countrycode (2131362428) come from the static block, while
     * countryCode and country_code, a few lines apart, read R.id. These four names are four
     * separate fields.
     */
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
    public static final int date_picker_day_picker = R.id.date_picker_day_picker;
    public static final int date_picker_header = R.id.date_picker_header;
    public static final int date_picker_header_date = R.id.date_picker_header_date;
    public static final int date_picker_header_year = R.id.date_picker_header_year;
    public static final int date_picker_year_picker = R.id.date_picker_year_picker;
    public static final int date_time;
    public static final int dateofBirth = R.id.dateofBirth;
    public static final int dateofbirth = R.id.dateofbirth;
    /**
     * dateofbirtheditprofile is set to 2131362538 in the static block. dateofBirth and dateofbirth
     * just above it read R.id, and DOB (2131361800) and dob (2131362600) are still other fields.
     */
    public static final int dateofbirtheditprofile;
    public static final int day_duration;
    public static final int day_duration_text;
    public static final int declineButton;
    public static final int decor_content_parent = R.id.decor_content_parent;
    public static final int defaultStrategy = R.id.defaultStrategy;
    public static final int default_activity_button = R.id.default_activity_button;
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
    public static final int disableHome = R.id.disableHome;
    public static final int disclaimertext = R.id.disclaimertext;
    public static final int discname = R.id.discname;
    public static final int dismissContainer = R.id.dismissContainer;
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
    public static final int ediButton = R.id.ediButton;
    public static final int ediprofile_viewpager;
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
    /**
     * email is 2131362656, emailId is 2131362657 and emailid is 2131362664, all from the static
     * block. emailId and emailid differ only in case but are seven numbers apart, and email_id,
     * further down, reads R.id.
     */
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
    public static final int exitUntilCollapsed = R.id.exitUntilCollapsed;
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
    public static final int fall_of_wicket_table = R.id.fall_of_wicket_table;
    public static final int fall_of_wicket_table_four = R.id.fall_of_wicket_table_four;
    public static final int fall_of_wicket_table_three = R.id.fall_of_wicket_table_three;
    public static final int fall_of_wicket_table_two = R.id.fall_of_wicket_table_two;
    public static final int fameLinearLayout = R.id.fameLinearLayout;
    public static final int fan = R.id.fan;
    public static final int fanButton = R.id.fanButton;
    /**
     * fanCount (2131362750), fan_count (2131362755) and fancount (2131362765) are three fields set
     * in the static block, and fan_count_ pairs like these all need the exact spelling.
     */
    public static final int fanCount;
    public static final int fanCountLoader = R.id.fanCountLoader;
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

    /**
     * From here on, lines end in a number such as 2131362815. That number is only a comment: the
     * compiler uses R.id.fieldingRecycleview, so if the two ever differ, the comment is the one
     * that is out of date.
     */
    public static final int fieldingRecycleview= R.id.fieldingRecycleview; // 2131362815
    public static final int fielding_inn= R.id.fielding_inn; // 2131362816
    /**
     * fifteentypeImage is given 2131362817 in the static block, the number between the comments on
     * fielding_inn (2131362816) and fifty_tv (2131362818).
     */
    public static final int fifteentypeImage;
    public static final int fifty_tv= R.id.fifty_tv; // 2131362818
    public static final int fill= R.id.fill; // 2131362819
    public static final int fill_horizontal= R.id.fill_horizontal; // 2131362820
    public static final int fill_vertical= R.id.fill_vertical; // 2131362821
    public static final int filled= R.id.filled; // 2131362822
    /**
     * firstnameeditprofile, firstDot and filter are declared here out of name order. Declaration
     * order changes nothing: the static block gives them 2131362830, 2131362826 and 2131362823.
     * Together with the comments nearby, the numbers run filter 823, findnewloacation 824,
     * finduserinfunngagetext 825, firstDot 826, firstDotpage 827, firstNameText 828, firstname
     * 829, firstnameeditprofile 830, firstteamimage 831.
     */
    public static final int firstnameeditprofile;
    public static final int firstDot;
    public static final int filter;
    public static final int finduserinfunngagetext= R.id.finduserinfunngagetext; // 2131362825
    public static final int firstDotpage= R.id.firstDotpage; // 2131362827
    public static final int firstNameText= R.id.firstNameText; // 2131362828
    public static final int firstname= R.id.firstname; // 2131362829
    public static final int firstteamimage= R.id.firstteamimage; // 2131362831
    public static final int findnewloacation;
    public static final int fit= R.id.fit; // 2131362832
    public static final int fitBottomStart= R.id.fitBottomStart; // 2131362833
    public static final int fitCenter= R.id.fitCenter; // 2131362834
    public static final int fitEnd= R.id.fitEnd; // 2131362835
    public static final int fitStart= R.id.fitStart; // 2131362836
    public static final int fitXY= R.id.fitXY; // 2131362837
    /**
     * fiveImageLayout (2131362839) is declared before fiveImage (comment 2131362838), and
     * fivetypeImage takes 2131362840. The line order here doesn't match the number order, and it
     * doesn't need to.
     */
    public static final int fiveImageLayout;
    public static final int fiveImage= R.id.fiveImage; // 2131362838
    public static final int fivetypeImage;
    public static final int fixed= R.id.fixed; // 2131362841
    public static final int fixed_height= R.id.fixed_height; // 2131362842
    public static final int fixed_width= R.id.fixed_width; // 2131362843
    public static final int flex_end= R.id.flex_end; // 2131362844
    public static final int flex_start= R.id.flex_start; // 2131362845
    public static final int floating_action_button;
    public static final int fltextview= R.id.fltextview; // 2131362847
    public static final int fltextviewvalue= R.id.fltextviewvalue; // 2131362848
    public static final int fltv= R.id.fltv; // 2131362849
    public static final int fn_add_banner= R.id.fn_add_banner; // 2131362850
    public static final int fn_add_cover;
    public static final int fn_add_cover_photo;
    public static final int fn_add_official_layout;
    public static final int fn_add_official_in_list= R.id.fn_add_official_in_list; // 2131362853
    public static final int fn_add_staff_recycleview;
    public static final int fn_add_team_button= R.id.fn_add_team_button; // 2131362856
    public static final int fn_addteam_offcial;
    public static final int fn_back_press_close_dialog= R.id.fn_back_press_close_dialog; // 2131362858
    public static final int fn_banner= R.id.fn_banner; // 2131362859
    public static final int fn_banner_scroll= R.id.fn_banner_scroll; // 2131362860
    public static final int fn_bottom_item= R.id.fn_bottom_item; // 2131362861
    public static final int fn_chips_official_layout;
    public static final int fn_comment_count= R.id.fn_comment_count; // 2131362863
    public static final int fn_comment_icon= R.id.fn_comment_icon; // 2131362864
    public static final int fn_comment_layout= R.id.fn_comment_layout; // 2131362865
    public static final int fn_comment_post= R.id.fn_comment_post; // 2131362866
    public static final int fn_count= R.id.fn_count; // 2131362867
    public static final int fn_description;
    public static final int fn_cover_not_added_layout;
    public static final int fn_fan_icon= R.id.fn_fan_icon; // 2131362870
    public static final int fn_fan_layout= R.id.fn_fan_layout; // 2131362871
    public static final int fn_fan_linear_layout= R.id.fn_fan_linear_layout; // 2131362872
    public static final int fn_group_icon;
    public static final int fn_group_noofteamlayout;
    public static final int fn_group_recycleview= R.id.fn_group_recycleview; // 2131362875
    public static final int fn_imageCount= R.id.fn_imageCount; // 2131362876
    public static final int fn_image_layout= R.id.fn_image_layout; // 2131362877
    public static final int fn_imagecountRelative= R.id.fn_imagecountRelative; // 2131362878
    public static final int fn_imageview= R.id.fn_imageview; // 2131362879
    public static final int fn_item_middle= R.id.fn_item_middle; // 2131362880
    public static final int fn_item_top= R.id.fn_item_top; // 2131362881
    public static final int fn_like_count= R.id.fn_like_count; // 2131362882
    public static final int fn_like_icon= R.id.fn_like_icon; // 2131362883
    public static final int fn_like_layout= R.id.fn_like_layout; // 2131362884
    public static final int fn_loader= R.id.fn_loader; // 2131362885
    public static final int fn_main_post= R.id.fn_main_post; // 2131362886
    public static final int fn_matchscore= R.id.fn_matchscore; // 2131362887
    public static final int fn_menu= R.id.fn_menu; // 2131362888
    public static final int fn_msg_text;
    public static final int fn_more_team;
    public static final int fn_no_postlayout;
    public static final int fn_no_post_text;
    public static final int fn_official_email= R.id.fn_official_email; // 2131362893
    public static final int fn_official_name= R.id.fn_official_name; // 2131362894
    public static final int fn_official_search= R.id.fn_official_search; // 2131362895
    public static final int fn_official_search_official_email= R.id.fn_official_search_official_email; // 2131362896
    public static final int fn_official_search_official_name= R.id.fn_official_search_official_name; // 2131362897
    public static final int fn_official_search_recycleview;
    public static final int fn_page_bottom_item= R.id.fn_page_bottom_item; // 2131362899
    public static final int fn_page_comment_count= R.id.fn_page_comment_count; // 2131362900
    public static final int fn_page_comment_icon= R.id.fn_page_comment_icon; // 2131362901
    public static final int fn_page_comment_layout= R.id.fn_page_comment_layout; // 2131362902
    public static final int fn_page_fan_count= R.id.fn_page_fan_count; // 2131362903
    public static final int fn_page_fan_icon= R.id.fn_page_fan_icon; // 2131362904
    public static final int fn_page_fan_linear_layout= R.id.fn_page_fan_linear_layout; // 2131362905
    public static final int fn_page_imageview= R.id.fn_page_imageview; // 2131362906
    public static final int fn_page_item_middle= R.id.fn_page_item_middle; // 2131362907
    public static final int fn_page_item_top= R.id.fn_page_item_top; // 2131362908
    public static final int fn_page_like_count= R.id.fn_page_like_count; // 2131362909
    public static final int fn_page_like_icon= R.id.fn_page_like_icon; // 2131362910
    public static final int fn_page_like_linear_layout= R.id.fn_page_like_linear_layout; // 2131362911
    public static final int fn_page_post= R.id.fn_page_post; // 2131362912
    public static final int fn_page_share= R.id.fn_page_share; // 2131362913
    public static final int fn_page_share_layout= R.id.fn_page_share_layout; // 2131362914
    public static final int fn_page_text_lyout= R.id.fn_page_text_lyout; // 2131362915
    public static final int fn_page_time_stamp;
    public static final int fn_page_user_icon= R.id.fn_page_user_icon; // 2131362917
    public static final int fn_page_user_name= R.id.fn_page_user_name; // 2131362918
    public static final int fn_phone_num= R.id.fn_phone_num; // 2131362919
    public static final int fn_player_count;
    public static final int fn_postText;
    public static final int fn_team_image;
    public static final int fn_user_image;
    public static final int fn_scoreboard_layout;
    public static final int fn_searchteam_recycleview;
    public static final int fn_share= R.id.fn_share; // 2131362924
    public static final int fn_share1;
    public static final int fn_share_detail;
    public static final int fn_share_layout= R.id.fn_share_layout; // 2131362927
    public static final int fn_short_team_name_texteditinput= R.id.fn_short_team_name_texteditinput; // 2131362928
    public static final int fn_swiperefresh_saved_officials;
    public static final int fn_team_image_layout= R.id.fn_team_image_layout; // 2131362931
    public static final int fn_team_name_texteditinput= R.id.fn_team_name_texteditinput; // 2131362932
    public static final int fn_team_name_textinput= R.id.fn_team_name_textinput; // 2131362933
    public static final int fn_team_shor_name_textinput= R.id.fn_team_shor_name_textinput; // 2131362934
    public static final int fn_teamname= R.id.fn_teamname; // 2131362935
    public static final int fn_text_lyout= R.id.fn_text_lyout; // 2131362936
    public static final int fn_timeStamp;
    public static final int fn_time_stamp= R.id.fn_time_stamp; // 2131362938
    public static final int fn_title;
    public static final int fn_titleText= R.id.fn_titleText; // 2131362940
    public static final int fn_user_icon;
    public static final int fn_username;
    public static final int fn_venue;
    public static final int fn_user_icon_team;
    public static final int fn_username_team;
    public static final int fn_user_name= R.id.fn_user_name; // 2131362944
    public static final int fn_video_player= R.id.fn_video_player; // 2131362948
    public static final int fn_view_coount= R.id.fn_view_coount; // 2131362949
    public static final int fn_whatsapp_icon;
    public static final int fn_whatsapp_layout= R.id.fn_whatsapp_layout; // 2131362951
    public static final int focusCrop= R.id.focusCrop; // 2131362952
    public static final int follow_tournament;
    public static final int folllowedit= R.id.folllowedit; // 2131362953
    public static final int follow= R.id.follow; // 2131362954
    public static final int follow_button= R.id.follow_button; // 2131362955
    public static final int follow_count= R.id.follow_count; // 2131362956
    public static final int follow_facebook= R.id.follow_facebook; // 2131362957
    public static final int follow_id;
    public static final int followingid;
    public static final int follow_instagram= R.id.follow_instagram; // 2131362959
    public static final int follow_layout= R.id.follow_layout; // 2131362960
    public static final int follow_twitter= R.id.follow_twitter; // 2131362962
    public static final int follow_us_layout;
    public static final int following_id;
    public static final int footer= R.id.footer; // 2131362966
    public static final int footer1= R.id.footer1; // 2131362967
    public static final int footer3= R.id.footer3; // 2131362968
    public static final int forever= R.id.forever; // 2131362969
    public static final int forgotPassword= R.id.forgotPassword; // 2131362970
    public static final int forgot_password= R.id.forgot_password; // 2131362971
    public static final int foundedDate= R.id.foundedDate; // 2131362972
    public static final int foundeddate= R.id.foundeddate; // 2131362973
    /**
     * four_tv's comment says 2131362976 and fourImage's says 2131362974, so these two lines are in
     * reverse number order. fourImageLayout takes the 2131362975 between them from the static
     * block.
     */
    public static final int four_tv= R.id.four_tv; // 2131362976
    public static final int fourImage= R.id.fourImage; // 2131362974
    public static final int fourImageLayout;
    public static final int fourteamimage= R.id.fourteamimage; // 2131362977
    public static final int fourteentypeImage;
    public static final int fourtypeImage;
    public static final int fragmentLayout;
    public static final int fragment_container= R.id.fragment_container; // 2131362981
    public static final int fragment_container_add_official_navigation= R.id.fragment_container_add_official_navigation; // 2131362982
    public static final int fragment_container_add_team_navigation= R.id.fragment_container_add_team_navigation; // 2131362983
    public static final int fragment_container_bottom_view_navigation= R.id.fragment_container_bottom_view_navigation; // 2131362984
    public static final int fragment_container_comment_view_navigation= R.id.fragment_container_comment_view_navigation; // 2131362985
    public static final int fragment_container_cricket_match_scoreboard_activity= R.id.fragment_container_cricket_match_scoreboard_activity; // 2131362986
    public static final int fragment_history_bottom_from_mobile= R.id.fragment_history_bottom_from_mobile; // 2131362987
    public static final int fragment_history_bottom_sheet_camera= R.id.fragment_history_bottom_sheet_camera; // 2131362988
    public static final int fragment_history_bottom_sheet_delete= R.id.fragment_history_bottom_sheet_delete; // 2131362989
    public static final int fragment_history_bottom_sheet_edit= R.id.fragment_history_bottom_sheet_edit; // 2131362990
    public static final int fragment_history_bottom_sheet_gallery= R.id.fragment_history_bottom_sheet_gallery; // 2131362991
    public static final int fragment_history_bottom_take_picture= R.id.fragment_history_bottom_take_picture; // 2131362992
    public static final int fragment_history_menu_bottom= R.id.fragment_history_menu_bottom; // 2131362993
    public static final int fragment_player_batting_bowling_fielding_stats_container= R.id.fragment_player_batting_bowling_fielding_stats_container; // 2131362994
    public static final int frame_layout_album_select= R.id.frame_layout_album_select; // 2131362995
    public static final int frame_photo= R.id.frame_photo; // 2131362996
    public static final int framelayout_red_circle= R.id.framelayout_red_circle; // 2131362997
    public static final int freehitswitch= R.id.freehitswitch; // 2131362998
    public static final int freqSpinner= R.id.freqSpinner; // 2131362999
    public static final int freqSpinnerHolder= R.id.freqSpinnerHolder; // 2131363000
    public static final int freshGroupAddLayut;
    public static final int freshOfficialAddLayut;
    public static final int freshSubGroupAddLayut;
    public static final int freshTeamsAddLayut;
    public static final int freshVenueAddLayut;
    public static final int friend;
    public static final int friendButton;
    public static final int friendCount;
    public static final int friendLayout;
    public static final int friendRequestRecycleview;
    public static final int friendTagRecycleview= R.id.friendTagRecycleview; // 2131363012
    public static final int friendText= R.id.friendText; // 2131363013
    public static final int friend_icon= R.id.friend_icon; // 2131363014
    public static final int friend_list_ib= R.id.friend_list_ib; // 2131363015
    public static final int friend_list_layout= R.id.friend_list_layout; // 2131363016
    public static final int friend_list_tv= R.id.friend_list_tv; // 2131363017
    public static final int friend_req_radio1;
    public static final int friend_req_radio2;
    public static final int friend_req_radiogroup;
    public static final int friend_request_layout= R.id.friend_request_layout; // 2131363021
    public static final int friend_request_recyclerview= R.id.friend_request_recyclerview; // 2131363022
    public static final int friend_text= R.id.friend_text; // 2131363023
    public static final int friendicon;
    public static final int friendicontext;
    public static final int friendimage= R.id.friendimage; // 2131363026
    public static final int friendlayout= R.id.friendlayout; // 2131363027
    public static final int friendlistrelative= R.id.friendlistrelative; // 2131363028
    public static final int friendname= R.id.friendname; // 2131363029
    public static final int friendrequest= R.id.friendrequest; // 2131363030
    public static final int friendrequestlayout;
    public static final int friendrequestsent;
    public static final int friends;
    public static final int friendsCountLayout;
    public static final int friendsCountLoader= R.id.friendsCountLoader; // 2131363035
    public static final int friends_addfriend_btn= R.id.friends_addfriend_btn; // 2131363036
    public static final int friends_iv= R.id.friends_iv; // 2131363037
    public static final int friends_layout;
    public static final int friends_mutual_friend_num_tv= R.id.friends_mutual_friend_num_tv; // 2131363039
    public static final int friends_mutual_friend_num_tv_request= R.id.friends_mutual_friend_num_tv_request; // 2131363040
    public static final int friends_name_of_friend_tv;
    public static final int friends_name_of_friend_tv_request= R.id.friends_name_of_friend_tv_request; // 2131363042
    public static final int friends_request_accept_btn= R.id.friends_request_accept_btn; // 2131363043
    public static final int friends_request_btn= R.id.friends_request_btn; // 2131363044
    public static final int friends_request_reject_btn= R.id.friends_request_reject_btn; // 2131363045
    public static final int friends_tv= R.id.friends_tv; // 2131363046
    public static final int friends_user_profile_iv;
    public static final int friends_user_profile_iv_request= R.id.friends_user_profile_iv_request; // 2131363048
    public static final int frndlistview= R.id.frndlistview; // 2131363049
    public static final int frombat= R.id.frombat; // 2131363050
    public static final int front_progress= R.id.front_progress; // 2131363051
    public static final int fscv_id= R.id.fscv_id; // 2131363052
    public static final int fscv_title= R.id.fscv_title; // 2131363053
    public static final int full= R.id.full; // 2131363054
    /**
     * The lines from fullimageviewpager to fullScreenButton are not in number order.
     * fullimageviewpager's comment is 2131363076, fullscreenview's is 2131363160, and full_cov is
     * 2131363058 from the static block. fullScreen (2131363055) and fullscreen (comment
     * 2131363157) are also separate fields.
     */
    public static final int fullimageviewpager= R.id.fullimageviewpager; // 2131363076
    public static final int fullscreenview= R.id.fullscreenview; // 2131363160
    public static final int full_cov;
    public static final int fullscreen= R.id.fullscreen; // 2131363157
    public static final int fvp_rate;
    public static final int fvprecyclview;
    public static final int fullScreen;
    public static final int fullScreenButton;
    public static final int full_comentary_btn= R.id.full_comentary_btn; // 2131363057
    public static final int full_image= R.id.full_image; // 2131363059
    public static final int full_score_switch_team_layout= R.id.full_score_switch_team_layout; // 2131363060
    public static final int full_score_team_one_tv= R.id.full_score_team_one_tv; // 2131363061
    public static final int full_score_team_two_tv= R.id.full_score_team_two_tv; // 2131363062
    public static final int full_screen_count_fans_tv= R.id.full_screen_count_fans_tv; // 2131363063
    public static final int full_screen_count_like_tv= R.id.full_screen_count_like_tv; // 2131363064
    public static final int full_screen_fans_iv= R.id.full_screen_fans_iv; // 2131363065
    public static final int full_screen_feed_item_comment_iv= R.id.full_screen_feed_item_comment_iv; // 2131363066
    public static final int full_screen_feed_item_count_comment_tv= R.id.full_screen_feed_item_count_comment_tv; // 2131363067
    public static final int full_screen_image_indicator= R.id.full_screen_image_indicator; // 2131363068
    public static final int full_screen_image_iv= R.id.full_screen_image_iv; // 2131363069
    public static final int full_screen_image_pager= R.id.full_screen_image_pager; // 2131363070
    public static final int full_screen_like_comment_layout= R.id.full_screen_like_comment_layout; // 2131363071
    public static final int full_screen_like_iv= R.id.full_screen_like_iv; // 2131363072
    public static final int full_screen_pager_plus_video_layout= R.id.full_screen_pager_plus_video_layout; // 2131363073
    public static final int full_screen_share_iv= R.id.full_screen_share_iv; // 2131363074
    public static final int full_screen_video_player_vv= R.id.full_screen_video_player_vv; // 2131363075
    public static final int fullscore_M_tv= R.id.fullscore_M_tv; // 2131363077
    public static final int fullscore_R_tv= R.id.fullscore_R_tv; // 2131363078
    public static final int fullscore_W_tv= R.id.fullscore_W_tv; // 2131363079
    public static final int fullscore_ball_tv= R.id.fullscore_ball_tv; // 2131363080
    public static final int fullscore_ball_tv_four= R.id.fullscore_ball_tv_four; // 2131363081
    public static final int fullscore_ball_tv_three= R.id.fullscore_ball_tv_three; // 2131363082
    public static final int fullscore_ball_tv_two= R.id.fullscore_ball_tv_two; // 2131363083
    public static final int fullscore_batsman_tv= R.id.fullscore_batsman_tv; // 2131363084
    public static final int fullscore_batsman_tv_four= R.id.fullscore_batsman_tv_four; // 2131363085
    public static final int fullscore_batsman_tv_three= R.id.fullscore_batsman_tv_three; // 2131363086
    public static final int fullscore_batsman_tv_two= R.id.fullscore_batsman_tv_two; // 2131363087
    public static final int fullscore_bowler_tv= R.id.fullscore_bowler_tv; // 2131363088
    public static final int fullscore_eco_tv= R.id.fullscore_eco_tv; // 2131363089
    public static final int fullscore_extra_score_value_tv= R.id.fullscore_extra_score_value_tv; // 2131363090
    public static final int fullscore_extra_score_value_tv_four= R.id.fullscore_extra_score_value_tv_four; // 2131363091
    public static final int fullscore_extra_score_value_tv_three= R.id.fullscore_extra_score_value_tv_three; // 2131363092
    public static final int fullscore_extra_score_value_tv_two= R.id.fullscore_extra_score_value_tv_two; // 2131363093
    public static final int fullscore_extras_tv= R.id.fullscore_extras_tv; // 2131363094
    public static final int fullscore_fall_of_wicket_heading_row= R.id.fullscore_fall_of_wicket_heading_row; // 2131363095
    public static final int fullscore_fall_of_wicket_heading_tv= R.id.fullscore_fall_of_wicket_heading_tv; // 2131363096
    public static final int fullscore_fours_tv= R.id.fullscore_fours_tv; // 2131363097
    public static final int fullscore_fours_tv_four= R.id.fullscore_fours_tv_four; // 2131363098
    public static final int fullscore_fours_tv_three= R.id.fullscore_fours_tv_three; // 2131363099
    public static final int fullscore_fours_tv_two= R.id.fullscore_fours_tv_two; // 2131363100
    public static final int fullscore_heading_bowler_row= R.id.fullscore_heading_bowler_row; // 2131363101
    public static final int fullscore_heading_row= R.id.fullscore_heading_row; // 2131363102
    public static final int fullscore_heading_row_four= R.id.fullscore_heading_row_four; // 2131363103
    public static final int fullscore_heading_row_three= R.id.fullscore_heading_row_three; // 2131363104
    public static final int fullscore_heading_row_two= R.id.fullscore_heading_row_two; // 2131363105
    public static final int fullscore_last_over_tv= R.id.fullscore_last_over_tv; // 2131363106
    public static final int fullscore_last_over_value_tv= R.id.fullscore_last_over_value_tv; // 2131363107
    public static final int fullscore_last_over_value_tv_four= R.id.fullscore_last_over_value_tv_four; // 2131363108
    public static final int fullscore_last_over_value_tv_three= R.id.fullscore_last_over_value_tv_three; // 2131363109
    public static final int fullscore_last_over_value_tv_two= R.id.fullscore_last_over_value_tv_two; // 2131363110
    public static final int fullscore_layout= R.id.fullscore_layout; // 2131363111
    public static final int fullscore_layout_four= R.id.fullscore_layout_four; // 2131363112
    public static final int fullscore_layout_two= R.id.fullscore_layout_two; // 2131363113
    public static final int fullscore_match_detail_heading_row= R.id.fullscore_match_detail_heading_row; // 2131363114
    public static final int fullscore_match_detail_heading_tv= R.id.fullscore_match_detail_heading_tv; // 2131363115
    public static final int fullscore_match_detail_table= R.id.fullscore_match_detail_table; // 2131363116
    public static final int fullscore_match_detail_table_four= R.id.fullscore_match_detail_table_four; // 2131363117
    public static final int fullscore_not_yet_bat_tv= R.id.fullscore_not_yet_bat_tv; // 2131363118
    public static final int fullscore_not_yet_bat_tv_three= R.id.fullscore_not_yet_bat_tv_three; // 2131363119
    public static final int fullscore_not_yet_bat_tv_two= R.id.fullscore_not_yet_bat_tv_two; // 2131363120
    public static final int fullscore_not_yet_bat_values_tv= R.id.fullscore_not_yet_bat_values_tv; // 2131363121
    public static final int fullscore_not_yet_bat_values_tv_four= R.id.fullscore_not_yet_bat_values_tv_four; // 2131363122
    public static final int fullscore_not_yet_bat_values_tv_three= R.id.fullscore_not_yet_bat_values_tv_three; // 2131363123
    public static final int fullscore_not_yet_bat_values_tv_two= R.id.fullscore_not_yet_bat_values_tv_two; // 2131363124
    public static final int fullscore_out_on_zero_tv= R.id.fullscore_out_on_zero_tv; // 2131363125
    public static final int fullscore_run_tv= R.id.fullscore_run_tv; // 2131363126
    public static final int fullscore_run_tv_four= R.id.fullscore_run_tv_four; // 2131363127
    public static final int fullscore_run_tv_three= R.id.fullscore_run_tv_three; // 2131363128
    public static final int fullscore_run_tv_two= R.id.fullscore_run_tv_two; // 2131363129
    public static final int fullscore_runrate_tv= R.id.fullscore_runrate_tv; // 2131363130
    public static final int fullscore_runrate_tv_four= R.id.fullscore_runrate_tv_four; // 2131363131
    public static final int fullscore_runrate_tv_three= R.id.fullscore_runrate_tv_three; // 2131363132
    public static final int fullscore_runrate_tv_two= R.id.fullscore_runrate_tv_two; // 2131363133
    public static final int fullscore_separator_between_fall_wicket_lastover= R.id.fullscore_separator_between_fall_wicket_lastover; // 2131363134
    public static final int fullscore_sixes_tv= R.id.fullscore_sixes_tv; // 2131363135
    public static final int fullscore_sixes_tv_four= R.id.fullscore_sixes_tv_four; // 2131363136
    public static final int fullscore_sixes_tv_three= R.id.fullscore_sixes_tv_three; // 2131363137
    public static final int fullscore_sixes_tv_two= R.id.fullscore_sixes_tv_two; // 2131363138
    public static final int fullscore_team_one_iv= R.id.fullscore_team_one_iv; // 2131363139
    public static final int fullscore_team_one_layout= R.id.fullscore_team_one_layout; // 2131363140
    public static final int fullscore_team_one_name_tv= R.id.fullscore_team_one_name_tv; // 2131363141
    public static final int fullscore_team_one_overs_value_tv= R.id.fullscore_team_one_overs_value_tv; // 2131363142
    public static final int fullscore_team_one_runrate_tv= R.id.fullscore_team_one_runrate_tv; // 2131363143
    public static final int fullscore_team_one_runrate_value_tv= R.id.fullscore_team_one_runrate_value_tv; // 2131363144
    public static final int fullscore_team_one_score_tv= R.id.fullscore_team_one_score_tv; // 2131363145
    public static final int fullscore_team_two_crr= R.id.fullscore_team_two_crr; // 2131363146
    public static final int fullscore_team_two_iv= R.id.fullscore_team_two_iv; // 2131363147
    public static final int fullscore_team_two_layout= R.id.fullscore_team_two_layout; // 2131363148
    public static final int fullscore_team_two_name_tv= R.id.fullscore_team_two_name_tv; // 2131363149
    public static final int fullscore_team_two_overs_value_tv= R.id.fullscore_team_two_overs_value_tv; // 2131363150
    public static final int fullscore_team_two_runrate_tv= R.id.fullscore_team_two_runrate_tv; // 2131363151
    public static final int fullscore_team_two_runrate_tv_= R.id.fullscore_team_two_runrate_tv_; // 2131363152
    public static final int fullscore_team_two_runrate_value_tv= R.id.fullscore_team_two_runrate_value_tv; // 2131363153
    public static final int fullscore_team_two_score_tv= R.id.fullscore_team_two_score_tv; // 2131363154
    public static final int fullscore_teams_layout= R.id.fullscore_teams_layout; // 2131363155
    public static final int fullscore_tv= R.id.fullscore_tv; // 2131363156
    public static final int fullscreen_button= R.id.fullscreen_button; // 2131363158
    /**
     * fullscreen_dialog_close (2131363159) and fun_score (2131363161) come from the static block.
     * With the comments on fullscreenview (2131363160) and garbezaLogo (2131363162), they make an
     * unbroken run.
     */
    public static final int fullscreen_dialog_close;
    public static final int fun_score;
    public static final int garbezaLogo= R.id.garbezaLogo; // 2131363162
    /**
     * garbezaLogo and garbeza_logo, like the pairs above, are distinct ids despite the
     * near-identical names.
     */
    public static final int garbeza_logo= R.id.garbeza_logo; // 2131363163
    public static final int garbeza_powerplay= R.id.garbeza_powerplay; // 2131363164
    /**
     * funngagecampain's comment says 2131363165, one above garbeza_powerplay's 2131363164, even
     * though its name sorts first. Name order alone therefore doesn't tell which numbers are free,
     * so check the existing values before choosing one.
     */
    public static final int funngagecampain= R.id.funngagecampain; // 2131363165
    public static final int funnscorWebView= R.id.funnscorWebView; // 2131363166
    public static final int funnscore_navigation_relative= R.id.funnscore_navigation_relative; // 2131363167
    public static final int funnscorelinear= R.id.funnscorelinear; // 2131363168
    public static final int funscor= R.id.funscor; // 2131363169
    public static final int fvpHeading= R.id.fvpHeading; // 2131363170
    public static final int fvp_icon= R.id.fvp_icon; // 2131363171
    public static final int fvp_text= R.id.fvp_text; // 2131363173
    /**
     * The four gender_ bare fields are declared in a different order from their static block
     * values, which run from gender_female_selected 2131363177 to gender_male_unselected
     * 2131363180. gender (2131363175) is separate from Gender at 2131361814 and from
     * gender_spinner (comment 2131363181).
     */
    public static final int gender_male_unselected;
    public static final int gender_male_selected;
    public static final int gender_female_selected;
    public static final int gender_female_unselected;
    public static final int groupLayout;
    public static final int gender_spinner= R.id.gender_spinner; // 2131363181
    public static final int genderLabel;
    public static final int gender;
    public static final int getDirection;
    public static final int getDirectionLayput;
    public static final int getfromcontact= R.id.getfromcontact; // 2131363184
    public static final int getotp= R.id.getotp; // 2131363185
    public static final int ghost_view= R.id.ghost_view; // 2131363186
    public static final int gifImageView= R.id.gifImageView; // 2131363187
    public static final int gif_indicator= R.id.gif_indicator; // 2131363188
    public static final int gifloaderlayout;
    public static final int gifloader;
    /**
     * Unlike the lines around it, this one has no trailing number, so the number it takes can be
     * seen only through R.id.glide_custom_view_target_tag.
     */
    public static final int glide_custom_view_target_tag= R.id.glide_custom_view_target_tag;
    public static final int going= R.id.going; // 2131363193
    public static final int gone= R.id.gone; // 2131363194
    public static final int go_to_profile;
    public static final int google_login= R.id.google_login; // 2131363195
    public static final int gradient= R.id.gradient; // 2131363196
    public static final int graduallyTextView= R.id.graduallyTextView; // 2131363197
    public static final int gridRecycleView= R.id.gridRecycleView; // 2131363198
    public static final int grid_text_in_edit_profile= R.id.grid_text_in_edit_profile; // 2131363201
    public static final int grid_text_in_edit_profile_IFollow= R.id.grid_text_in_edit_profile_IFollow; // 2131363202
    public static final int grid_view_album_select= R.id.grid_view_album_select; // 2131363203
    public static final int grid_view_image_select= R.id.grid_view_image_select; // 2131363204
    public static final int gridsporifollowtDetail= R.id.gridsporifollowtDetail; // 2131363205
    public static final int gridsportiplayDetail= R.id.gridsportiplayDetail; // 2131363206
    public static final int grid_text;
    public static final int grid_image;
    /**
     * grp1's comment is 2131363250 and grp2's is 2131363251, but the two lines are far apart, with
     * the group fields between them. groupyes takes 2131363249 from the static block, just below
     * grp1.
     */
    public static final int grp1= R.id.grp1; // 2131363250
    public static final int groupname;
    public static final int groups_no;
    public static final int groups_num_of_groups_et= R.id.groups_num_of_groups_et; // 2131363246
    public static final int grouprecycleview;
    public static final int grouptext= R.id.grouptext; // 2131363248
    /**
     * friendCountNo is declared among the group names but gets 2131363009 in the static block.
     * That puts it next to friendCount (2131363008) and friendLayout (2131363010), not next to the
     * fields around this line.
     */
    public static final int friendCountNo;
    public static final int groupprogressbar= R.id.groupprogressbar; // 2131363232
    public static final int groupno;
    public static final int groupselectedlayout= R.id.groupselectedlayout; // 2131363247
    public static final int groupfilter;
    public static final int groupLeagueRecycleView= R.id.groupLeagueRecycleView; // 2131363208
    public static final int group_assets_layout= R.id.group_assets_layout; // 2131363209
    public static final int group_assets_layout2= R.id.group_assets_layout2; // 2131363210
    public static final int group_divider= R.id.group_divider; // 2131363211
    public static final int group_match_schedule_item_tv= R.id.group_match_schedule_item_tv; // 2131363212
    public static final int group_match_schedule_item_tv_relative= R.id.group_match_schedule_item_tv_relative; // 2131363213
    public static final int group_match_schedule_match_name_layout= R.id.group_match_schedule_match_name_layout; // 2131363214
    public static final int group_match_schedule_team_a_logo_iv= R.id.group_match_schedule_team_a_logo_iv; // 2131363215
    public static final int group_match_schedule_team_a_tv= R.id.group_match_schedule_team_a_tv; // 2131363216
    public static final int group_match_schedule_team_a_vs_b_layout= R.id.group_match_schedule_team_a_vs_b_layout; // 2131363217
    public static final int group_match_schedule_team_b_logo_iv= R.id.group_match_schedule_team_b_logo_iv; // 2131363218
    public static final int group_match_schedule_team_b_tv= R.id.group_match_schedule_team_b_tv; // 2131363219
    public static final int group_match_start_time_tv= R.id.group_match_start_time_tv; // 2131363220
    public static final int group_match_status_tv= R.id.group_match_status_tv; // 2131363221
    public static final int group_match_venue_tv= R.id.group_match_venue_tv; // 2131363222
    public static final int group_match_vercase_layout_seprator= R.id.group_match_vercase_layout_seprator; // 2131363223
    public static final int group_match_verces_tv= R.id.group_match_verces_tv; // 2131363224
    public static final int group_schedule_card_layout= R.id.group_schedule_card_layout; // 2131363225
    public static final int group_team_heading1= R.id.group_team_heading1; // 2131363226
    public static final int group_team_heading2= R.id.group_team_heading2; // 2131363227
    public static final int group_type;
    public static final int groups= R.id.groups; // 2131363234
    public static final int groups_container= R.id.groups_container; // 2131363235
    public static final int groups_deatailed_list_of_groups_cv= R.id.groups_deatailed_list_of_groups_cv; // 2131363236
    public static final int groups_detailed_group_name_tv= R.id.groups_detailed_group_name_tv; // 2131363237
    public static final int groups_detailed_heading_tv= R.id.groups_detailed_heading_tv; // 2131363238
    public static final int groups_detailed_item_layout= R.id.groups_detailed_item_layout; // 2131363239
    public static final int groups_detailed_list_of_groups_rv= R.id.groups_detailed_list_of_groups_rv; // 2131363240
    public static final int groups_icon= R.id.groups_icon; // 2131363241
    public static final int groups_image= R.id.groups_image; // 2131363242
    public static final int groups_max_num_qualifiers_tv= R.id.groups_max_num_qualifiers_tv; // 2131363243
    public static final int groups_max_num_teams_tv= R.id.groups_max_num_teams_tv; // 2131363244
    public static final int groupyes;
    public static final int grp2= R.id.grp2; // 2131363251
    public static final int guideline= R.id.guideline; // 2131363252
    public static final int half= R.id.half; // 2131363253
    public static final int hallOfFameDescription;
    public static final int hasTag= R.id.hasTag; // 2131363255
    public static final int hasTagImage= R.id.hasTagImage; // 2131363256
    public static final int hasTagText= R.id.hasTagText; // 2131363257
    public static final int hashtag_layout= R.id.hashtag_layout; // 2131363258
    public static final int hastagLayout= R.id.hastagLayout; // 2131363263
    public static final int hcommentposttime= R.id.hcommentposttime; // 2131363264
    public static final int hashtag_title;
    public static final int hashtagtoolbar;
    public static final int header= R.id.header; // 2131363265
    public static final int header1= R.id.header1; // 2131363266
    public static final int header2= R.id.header2; // 2131363267
    public static final int header3= R.id.header3; // 2131363268
    public static final int header_cover_image= R.id.header_cover_image; // 2131363269
    public static final int heading_table_for_player_stats_layout= R.id.heading_table_for_player_stats_layout; // 2131363270
    public static final int hastagImageLayout= R.id.hastagImageLayout; // 2131363262
    public static final int hashtagcontainer= R.id.hashtagcontainer; // 2131363260
    public static final int heditv= R.id.heditv; // 2131363271
    public static final int heightlabel;
    public static final int height;
    public static final int heighteditprofile;
    public static final int heigth= R.id.heigth; // 2131363275
    public static final int heigth_tv= R.id.heigth_tv; // 2131363276
    public static final int highlight= R.id.highlight; // 2131363277

    /**
     * From highlightsRecycleview on, the declarations with values return to numbers written in
     * place. hit_like takes 2131363279 from the static block, just below hlike's 2131363280.
     */
    public static final int highlightsRecycleview;
    public static final int hit_like;
    public static final int hlike = 2131363280;
    public static final int hlikelayout = 2131363281;
    public static final int hlikev = 2131363282;
    public static final int home = 2131363283;
    public static final int homeAsUp = 2131363284;
    public static final int home_icon = 2131363285;
    public static final int home_tab = 2131363286;
    public static final int home_team = 2131363287;
    public static final int home_viewpager = 2131363288;
    public static final int home_viewpager_moments;
    public static final int hor_view = 2131363290;
    public static final int hor_view_selectformat = 2131363291;
    public static final int horizontal = 2131363292;
    public static final int horizontalRecycleView = 2131363293;
    public static final int horizontal_layout;
    public static final int horizontal_line_separator = 2131363295;
    public static final int horizontal_line_separator_three = 2131363296;
    public static final int horizontal_line_separator_two = 2131363297;
    public static final int horizontal_official;
    public static final int horizontal_scroll = 2131363299;
    public static final int horizontal_teams_layout;
    public static final int horizontal_venue;
    public static final int horizontal_venue_layout;
    public static final int hours = 2131363303;
    public static final int hreply = 2131363304;
    public static final int hroot2 = 2131363305;
    public static final int hs_tv = 2131363306;
    public static final int hsv = 2131363307;
    public static final int htab_appbar;
    public static final int htab_collapse_toolbar = 2131363309;
    public static final int htab_maincontent = 2131363310;
    public static final int htab_tabs;
    public static final int htab_toolbar;
    public static final int htab_viewpager;
    public static final int htlike = 2131363314;
    public static final int hundred_tv = 2131363315;
    public static final int huserComment = 2131363316;
    public static final int huserImage = 2131363317;
    public static final int husername = 2131363318;
    public static final int hybrid = 2131363319;
    /**
     * The iam bare fields and their Text partners are set in pairs in the static block, from
     * iamOfficial 2131363320 to iamumpireText 2131363332. iamScorer_recyclerview keeps 2131363322
     * on its own line, inside that range, between iamOfficialText and iamdata.
     */
    public static final int iamOfficial;
    public static final int iamOfficialText;
    public static final int iamScorer_recyclerview = 2131363322;
    public static final int iamdata;
    public static final int iamdataText;
    public static final int iampOrganiser;
    public static final int iampOrganiserText;
    public static final int iamplayer;
    public static final int iamplayerText;
    public static final int iamscorer;
    public static final int iamscorerText;
    public static final int iamumpire;
    public static final int iamumpireText;
    public static final int ic_back = 2131363333;
    public static final int ic_group_count = 2131363334;
    public static final int ic_group_count_notification = 2131363335;
    public static final int icon;
    public static final int icon_badge = 2131363337;
    public static final int icon_group = 2131363338;
    public static final int icon_only = 2131363339;
    public static final int iconlayout;
    public static final int ifRoom = 2131363341;
    public static final int image;
    public static final int image1 = 2131363343;
    public static final int image2 = 2131363344;
    public static final int image3 = 2131363345;
    public static final int imageButton = 2131363346;
    public static final int imageCount = 2131363347;
    public static final int imageItem = 2131363348;
    public static final int imageLayout = 2131363349;
    public static final int imageLogo = 2131363350;
    public static final int imageOrVideo;
    public static final int imageOrVideoNumber;
    public static final int imageProgress;
    public static final int imageRecycle = 2131363354;
    public static final int imageView = 2131363355;
    public static final int imageView10 = 2131363356;
    public static final int imageView11 = 2131363357;
    public static final int imageView12 = 2131363358;
    public static final int imageView13 = 2131363359;
    public static final int imageView14 = 2131363360;
    public static final int imageView15 = 2131363361;
    public static final int imageView16 = 2131363362;
    public static final int imageView17 = 2131363363;
    public static final int imageView18 = 2131363364;
    public static final int imageView19 = 2131363365;
    /**
     * imageView2 is 2131363366 while imageView10 is 2131363356. As with the accessibility actions,
     * imageView10 to imageView19 come before imageView2, so the suffix doesn't give the order of
     * the numbers.
     */
    public static final int imageView2 = 2131363366;
    public static final int imageView20 = 2131363367;
    public static final int imageView3 = 2131363368;
    public static final int imageView4 = 2131363369;
    public static final int imageView5 = 2131363370;
    public static final int imageView6 = 2131363371;
    public static final int imageView7 = 2131363372;
    public static final int imageView8 = 2131363373;
    public static final int imageView9 = 2131363374;
    public static final int imageViewNegative = 2131363375;
    public static final int imageViewNegativeDP = 2131363376;
    public static final int imageViewNegativeTP = 2131363377;
    public static final int imageViewPositive = 2131363378;
    public static final int imageViewPositiveDP = 2131363379;
    public static final int imageViewPositiveTP = 2131363380;
    public static final int imageViewerLayout;
    public static final int image_back = 2131363382;
    public static final int image_bluer;
    public static final int image_count;
    public static final int image_folder_thumbnail = 2131363385;
    public static final int image_layout;
    public static final int image_post = 2131363387;
    public static final int image_powerplayer_popup = 2131363388;
    public static final int image_thumbnail = 2131363389;
    public static final int image_toolbar_back = 2131363390;
    public static final int image_toolbar_camera = 2131363391;
    public static final int image_venue = 2131363392;
    public static final int image_view;
    public static final int image_view_album_image = 2131363394;
    public static final int image_view_crop = 2131363395;
    public static final int image_view_image_select = 2131363396;
    public static final int image_view_logo = 2131363397;
    public static final int image_view_state_aspect_ratio = 2131363398;
    public static final int image_view_state_rotate = 2131363399;
    public static final int image_view_state_scale = 2131363400;
    public static final int imagecountRelative = 2131363401;
    public static final int imagelayout;
    public static final int imagesPager = 2131363403;
    public static final int imageslider_card = 2131363404;
    public static final int imageview;
    public static final int imageview_front = 2131363406;
    public static final int imageview_rear = 2131363407;
    public static final int imageviewpager;
    public static final int imgButton = 2131363409;
    public static final int img_menu_item = 2131363410;
    public static final int indicator = 2131363411;
    public static final int info = 2131363412;
    public static final int info_text = 2131363413;
    public static final int info_wrap = 2131363414;
    public static final int information = 2131363415;
    public static final int inline = 2131363416;
    public static final int innersportGrid;
    public static final int inngingbattingplayerlist = 2131363418;
    public static final int inngingbattingplayerlist2 = 2131363419;
    public static final int inning1 = 2131363420;
    public static final int inning1_layout = 2131363421;
    public static final int inning2 = 2131363422;
    public static final int inning3 = 2131363423;
    public static final int inning3_batsman_tableLayout = 2131363424;
    public static final int inning3_bowlers_tableLayout = 2131363425;
    public static final int inning3_score_and_name = 2131363426;
    public static final int inning3_table = 2131363427;
    public static final int inning3_top_batsman = 2131363428;
    public static final int inning3_top_batsman_label = 2131363429;
    public static final int inning3_top_bowlers = 2131363430;
    public static final int inning3_top_bowlers_label = 2131363431;
    public static final int inning4 = 2131363432;
    public static final int inning4_batsman_tableLayout = 2131363433;
    public static final int inning4_bowlers_tableLayout = 2131363434;
    public static final int inning4_score_and_name = 2131363435;
    public static final int inning4_table = 2131363436;
    public static final int inning4_top_batsman = 2131363437;
    public static final int inning4_top_batsman_label = 2131363438;
    public static final int inning4_top_bowlers = 2131363439;
    public static final int inning4_top_bowlers_label = 2131363440;
    public static final int inningaspinner = 2131363441;
    public static final int inprogress_matches_rv;
    public static final int inputExtractAccessories = 2131363443;
    public static final int inputExtractAction = 2131363444;
    public static final int inputvalue = 2131363445;
    public static final int inside = 2131363446;
    public static final int insightToolbar = 2131363447;
    public static final int interestDetail;
    public static final int interest_icon_click;
    public static final int interest_id_layout = 2131363450;
    public static final int interest_layout1;
    public static final int interest_layout2;
    public static final int interest_text = 2131363453;
    public static final int interestedButton = 2131363454;
    public static final int interestedRecycle = 2131363455;
    public static final int interestedRelative = 2131363456;
    public static final int interestedText;
    public static final int interested_icon_click = 2131363458;
    public static final int interested_text = 2131363459;
    public static final int interested_tournament_name;
    public static final int interestedlayout = 2131363461;
    public static final int interval = 2131363462;
    public static final int intervalGroup = 2131363463;
    public static final int intervalPostText = 2131363464;
    public static final int intervalPreText = 2131363465;
    public static final int intro_background = 2131363466;
    public static final int intro_background_4 = 2131363467;
    public static final int intro_screen_join_us_btn = 2131363468;
    public static final int intro_screen_join_us_layout = 2131363469;
    public static final int intro_viewpager = 2131363470;
    public static final int invisible = 2131363471;
    public static final int inviteButton = 2131363472;
    public static final int invite_friend = 2131363473;
    public static final int invite_status;
    public static final int invite_text = 2131363475;
    public static final int isNoStrick = 2131363476;
    public static final int isOnStrick = 2131363477;
    public static final int is_updated = 2131363478;
    public static final int isboundary = 2131363479;
    public static final int ismpmenulayout = 2131363480;
    public static final int isscorerText;
    public static final int italic = 2131363482;
    public static final int iteamview;
    public static final int itemLinear = 2131363484;
    public static final int itemRelative = 2131363485;
    public static final int item_card = 2131363486;
    public static final int item_facebook = 2131363487;
    public static final int item_google = 2131363488;
    public static final int item_power_menu_icon = 2131363489;
    public static final int item_power_menu_layout = 2131363490;
    public static final int item_power_menu_title = 2131363491;
    public static final int item_touch_helper_previous_elevation = 2131363492;
    public static final int ivNext = 2131363493;
    public static final int ivPrev = 2131363494;
    public static final int ivRecurrenceOptionsDP = 2131363495;
    public static final int ivRecurrenceOptionsTP = 2131363496;
    public static final int iv_header_date_reset = 2131363497;
    public static final int iv_icon = 2131363498;
    public static final int iv_image = 2131363499;
    public static final int iv_line;
    public static final int joinLayout = 2131363501;
    public static final int join_icon_click = 2131363502;
    public static final int joinedbutton;
    public static final int jz_fullscreen_id = 2131363504;
    public static final int jz_tiny_id = 2131363505;
    public static final int kg = 2131363506;
    /**
     * l1 is 2131363507, and l10 to l17 take 2131363508 to 2131363515, so l2 comes after them at
     * 2131363516 and l9 ends the group at 2131363523.
     */
    public static final int l1 = 2131363507;
    public static final int l10 = 2131363508;
    public static final int l11 = 2131363509;
    public static final int l12 = 2131363510;
    public static final int l13 = 2131363511;
    public static final int l14 = 2131363512;
    public static final int l15 = 2131363513;
    public static final int l16 = 2131363514;
    public static final int l17 = 2131363515;
    public static final int l2 = 2131363516;
    public static final int l3 = 2131363517;
    public static final int l4 = 2131363518;
    public static final int l5 = 2131363519;
    public static final int l6 = 2131363520;
    public static final int l7 = 2131363521;
    public static final int l8 = 2131363522;
    public static final int l9 = 2131363523;
    public static final int label = 2131363524;
    public static final int label_name;
    public static final int labeled = 2131363526;
    public static final int large = 2131363527;
    public static final int largeLabel = 2131363528;
    public static final int lastNameText = 2131363529;
    public static final int last_separator_stats = 2131363530;
    public static final int lastname = 2131363531;
    public static final int lastnameeditprofile;
    public static final int lastover = 2131363533;
    public static final int laugh = 2131363534;
    public static final int layout = 2131363535;
    public static final int layoutButton = 2131363536;
    public static final int layout_album_select = 2131363537;
    public static final int layout_aspect_ratio = 2131363538;
    public static final int layout_bottom = 2131363539;
    public static final int layout_empty = 2131363540;
    public static final int layout_for_two_cardViews = 2131363541;
    public static final int layout_image_select = 2131363542;
    public static final int layout_rotate_wheel = 2131363543;
    public static final int layout_scale_wheel = 2131363544;
    public static final int layout_top = 2131363545;
    public static final int layout_tournament;
    public static final int layout_view;
    public static final int layoutdetail;
    public static final int lblListHeader = 2131363549;
    public static final int lblListItem;
    public static final int lbyev = 2131363551;
    public static final int lcvr = 2131363552;
    public static final int ldcvr = 2131363553;
    public static final int ldmw = 2131363554;
    public static final int ldpbt = 2131363555;
    public static final int ldsl = 2131363556;
    public static final int leaderBoardButton = 2131363557;
    public static final int leaderLayout = 2131363558;
    public static final int leaderboard_icon_click = 2131363559;
    public static final int leaderboard_text = 2131363560;
    public static final int leagueLinear = 2131363561;
    public static final int league_match_rv = 2131363562;
    public static final int league_type;
    public static final int leaguematchLinear = 2131363564;
    public static final int left = 2131363565;
    public static final int left_to_right = 2131363566;
    public static final int level_of_play = 2131363567;
    public static final int level_spinner = 2131363568;
    public static final int level_tv = 2131363569;
    public static final int lfl = 2131363570;
    public static final int lgul = 2131363571;
    public static final int liFinish = 2131363572;
    public static final int lifted = 2131363573;
    public static final int light = 2131363574;
    public static final int like = 2131363575;
    public static final int likeLayout = 2131363576;
    public static final int likeRecycle = 2131363577;
    public static final int like_comment_layout = 2131363578;
    public static final int like_comment_layout_event = 2131363579;
    public static final int like_icon_click = 2131363580;
    public static final int like_iv = 2131363581;
    public static final int like_iv_pages;
    public static final int like_layout = 2131363583;
    public static final int like_page_recyView = 2131363584;
    public static final int likecomment = 2131363585;
    public static final int likecount;
    public static final int likedPagestext = 2131363587;
    public static final int liked_page_layout = 2131363588;
    public static final int likedpages_button;
    public static final int likelayout;
    public static final int likes = 2131363591;
    public static final int likev = 2131363592;
    public static final int likeview = 2131363593;
    public static final int line = 2131363594;
    public static final int line1 = 2131363595;
    public static final int line3;
    public static final int linear = 2131363597;
    public static final int linearLayout = 2131363598;
    public static final int linearLayoutTournamentViewAdapter2 = 2131363599;
    public static final int linearLayoutforbatting = 2131363600;
    public static final int linearLyout = 2131363601;
    public static final int linearOfficial = 2131363602;
    public static final int linearWhite = 2131363603;
    public static final int linear_lay = 2131363604;
    public static final int linear_layout_TeamA = 2131363605;
    public static final int linear_layout_TeamB = 2131363606;
    public static final int linearplayerdetail = 2131363607;
    public static final int linearproscor = 2131363608;
    public static final int linex = 2131363609;
    public static final int linkwebview = 2131363610;
    public static final int listMode = 2131363611;
    public static final int listOfMatches;
    public static final int listTextViewSpinner = 2131363613;
    public static final int listTitle = 2131363614;
    public static final int listViewexpandable = 2131363615;
    public static final int list_item = 2131363616;
    public static final int live_video_indicator = 2131363617;
    public static final int llMainContentHolder = 2131363618;
    public static final int llRecurrenceOptionsMenu = 2131363619;
    public static final int ll_child_items = 2131363620;
    public static final int ll_header_date_range_cont = 2131363621;
    public static final int ll_header_date_single_cont = 2131363622;
    public static final int ll_main = 2131363623;
    public static final int ll_parent_items = 2131363624;
    public static final int llof = 2131363625;
    public static final int llon = 2131363626;
    public static final int lmof = 2131363627;
    public static final int lmon = 2131363628;
    public static final int lmw = 2131363629;
    public static final int loader;
    public static final int loading;
    public static final int loading_bar = 2131363632;
    public static final int loadmore_errorlayout = 2131363633;
    public static final int loadmore_errortxt = 2131363634;
    public static final int loadmore_progress;
    public static final int loadmore_retry = 2131363636;
    public static final int location;
    public static final int locationName;
    public static final int location_button = 2131363639;
    public static final int location_linear_layout;
    public static final int locationdetail = 2131363641;
    public static final int locationtext = 2131363642;
    public static final int loftextview = 2131363643;
    public static final int loftextviewvalue = 2131363644;
    public static final int loftv = 2131363645;
    public static final int login = 2131363646;
    public static final int loginRelative = 2131363647;
    public static final int login_screen = 2131363648;
    public static final int login_social_icons_layout = 2131363649;
    public static final int logo;
    public static final int logoImagePages;
    public static final int logout = 2131363652;
    public static final int logout_image;
    public static final int logout_layout;
    public static final int logout_text;
    public static final int logout_tv = 2131363656;
    public static final int lotextview = 2131363657;
    public static final int lotextviewvalue = 2131363658;
    public static final int lotv = 2131363659;
    public static final int love = 2131363660;
    public static final int lpt = 2131363661;
    public static final int lsf = 2131363662;
    public static final int lsfl = 2131363663;
    public static final int lsl = 2131363664;
    public static final int ltm = 2131363665;
    public static final int lvExp = 2131363666;
    public static final int lwk = 2131363667;
    public static final int mImageView = 2131363668;
    public static final int mShimmerViewContainer = 2131363669;
    public static final int m_search = 2131363670;
    /**
     * The main_ names are numbered with the underscored ones first: main_appbar 2131363671 up to
     * main_toolbar 2131363676, then mainLayout 2131363677 and main_layout 2131363678. So
     * mainLayout and main_layout are consecutive numbers but different fields, and main_layout's
     * line comes before main_linearlayout_title's even though its number (2131363678) is higher
     * than that field's (2131363674).
     */
    public static final int mainLayout;
    public static final int main_appbar;
    public static final int main_collapsing = 2131363672;
    public static final int main_framelayout_title = 2131363673;
    public static final int main_layout = 2131363678;
    public static final int main_linearlayout_title = 2131363674;
    public static final int main_menu_group = 2131363679;
    public static final int main_official;
    public static final int main_team;
    public static final int main_textview_title;
    public static final int main_toolbar;
    public static final int main_ui = 2131363682;
    public static final int main_venue;
    public static final int maincontainere;
    public static final int manOfMatchTeamName = 2131363685;
    public static final int manOfTheMatchImage = 2131363686;
    public static final int manOfTheMatchLabel = 2131363687;
    public static final int manOfTheMatchLayout = 2131363688;
    public static final int manOfTheMatchTv = 2131363689;
    public static final int man_of_match;
    public static final int man_of_match_layout = 2131363691;
    public static final int manofmatch_recyclerview = 2131363692;
    public static final int manofmatchlayout = 2131363693;
    public static final int map = 2131363694;
    public static final int markallread = 2131363695;
    public static final int mask_left = 2131363696;
    public static final int mask_right = 2131363697;
    public static final int masked = 2131363698;
    public static final int matchDate = 2131363699;
    public static final int matchDetailLayout = 2131363700;
    public static final int matchLinear = 2131363701;
    public static final int matchRecycleView = 2131363702;
    public static final int matchResult = 2131363703;
    public static final int matchScheduleParentLayout = 2131363704;
    public static final int matchStatus;
    public static final int matchStatusOnSummary = 2131363706;
    public static final int matchWon = 2131363707;
    public static final int match_child_base_viewPager;
    public static final int match_child_tab_layout;
    public static final int match_cover;
    public static final int match_cover_layout = 2131363711;
    public static final int match_create_desc;
    public static final int match_detail = 2131363713;
    public static final int match_filter_layout = 2131363714;
    public static final int match_flow_activity_container = 2131363715;
    public static final int match_image = 2131363716;
    public static final int match_name;
    public static final int match_profile;
    public static final int match_recyclerview;
    public static final int match_result;
    public static final int match_schdule_main = 2131363721;
    public static final int match_schedule_frame = 2131363722;
    public static final int match_schedule_match_number_tv = 2131363723;
    public static final int match_status1;
    public static final int match_status2;
    public static final int match_status_message;
    public static final int match_status_visible;
    public static final int match_time = 2131363728;
    public static final int match_type;
    public static final int match_type_layout;
    public static final int match_venue;
    public static final int match_venue_layout;
    public static final int match_view;
    public static final int matches;
    public static final int matches_count;
    public static final int matches_filters;
    public static final int matches_layout;
    public static final int matches_msg;
    public static final int matches_recycleview;
    public static final int matchnotsync = 2131363740;
    public static final int matchpercentage;
    public static final int matchplayed;
    public static final int matchsWon;
    public static final int matchscore = 2131363744;
    public static final int matchstatus = 2131363745;
    public static final int max_no_of_qualifier;
    public static final int max_progress = 2131363747;
    public static final int max_qualifier = 2131363748;
    public static final int max_team = 2131363749;
    public static final int maxteam_no;
    public static final int mdtp_am_label = 2131363751;
    public static final int mdtp_ampm_layout = 2131363752;
    public static final int mdtp_animator = 2131363753;
    public static final int mdtp_cancel = 2131363754;
    public static final int mdtp_center_view = 2131363755;
    public static final int mdtp_date_picker_day = 2131363756;
    public static final int mdtp_date_picker_header = 2131363757;
    public static final int mdtp_date_picker_month = 2131363758;
    public static final int mdtp_date_picker_month_and_day = 2131363759;
    public static final int mdtp_date_picker_year = 2131363760;
    public static final int mdtp_day_picker_selected_date_layout = 2131363761;
    public static final int mdtp_done_background = 2131363762;
    public static final int mdtp_hour_space = 2131363763;
    public static final int mdtp_hours = 2131363764;
    public static final int mdtp_minutes = 2131363765;
    public static final int mdtp_minutes_space = 2131363766;
    public static final int mdtp_month_text_view = 2131363767;
    public static final int mdtp_ok = 2131363768;
    public static final int mdtp_pager = 2131363769;
    public static final int mdtp_pm_label = 2131363770;
    public static final int mdtp_seconds = 2131363771;
    public static final int mdtp_seconds_space = 2131363772;
    public static final int mdtp_separator = 2131363773;
    public static final int mdtp_separator_seconds = 2131363774;
    public static final int mdtp_tabs = 2131363775;
    public static final int mdtp_time_display = 2131363776;
    public static final int mdtp_time_display_background = 2131363777;
    public static final int mdtp_time_picker = 2131363778;
    public static final int mdtp_time_picker_dialog = 2131363779;
    public static final int mdtp_time_picker_header = 2131363780;
    public static final int meberlayout = 2131363781;
    public static final int media_actions = 2131363782;
    public static final int member_count;
    public static final int member_count_layout;
    public static final int member_page = 2131363785;
    public static final int member_page_layout = 2131363786;
    public static final int membercount;
    public static final int memberofpage_button;
    public static final int memberpage = 2131363789;
    public static final int members = 2131363790;
    public static final int memoriesandseealltextviewlayout;
    public static final int menu_button = 2131363792;
    public static final int menu_crop = 2131363793;
    public static final int menu_loader = 2131363794;
    public static final int menu_profile_image = 2131363795;
    public static final int menu_root = 2131363796;
    public static final int message;
    public static final int messenger_send_button = 2131363798;
    public static final int middle = 2131363799;
    public static final int mini = 2131363800;
    public static final int minutes = 2131363801;
    public static final int mirror = 2131363802;
    public static final int missfiled = 2131363803;
    public static final int mobile_layout = 2131363804;
    public static final int mobilenumbereditprofile;
    public static final int mom_player_image = 2131363806;
    public static final int mom_view;
    public static final int momentCountlayout;
    public static final int moment_album_count = 2131363809;
    public static final int moment_radiobutton1;

    public static final int moment_radiobutton2;
    public static final int moment_radiobutton3;
    public static final int momentsCount;
    public static final int momentsCountLoader = 2131363814;
    public static final int moments_album_image_iv = 2131363815;
    public static final int moments_album_name_tv = 2131363816;
    public static final int moments_detailed_square_frame_layout = 2131363817;
    public static final int moments_ib = 2131363818;
    public static final int moments_iv = 2131363819;
    public static final int moments_layout;
    public static final int moments_my_pic_iv;
    public static final int moments_radiogroup;
    public static final int moments_tv = 2131363823;
    public static final int moments_video_indicator_iv = 2131363824;
    public static final int moments_videos_rv = 2131363825;
    public static final int monthGroup = 2131363826;
    public static final int month_text_view = 2131363827;
    public static final int month_view = 2131363828;
    public static final int more_icon = 2131363829;
    public static final int moreaction = 2131363830;
    public static final int moreitemrecycleview;
    public static final int mouse = 2131363832;
    public static final int movearrow = 2131363833;
    public static final int movetotopbutton = 2131363834;
    public static final int mr_art = 2131363835;
    public static final int mr_cast_checkbox = 2131363836;
    public static final int mr_cast_close_button = 2131363837;
    public static final int mr_cast_group_icon = 2131363838;
    public static final int mr_cast_group_name = 2131363839;
    public static final int mr_cast_list = 2131363840;
    public static final int mr_cast_meta = 2131363841;
    public static final int mr_cast_meta_art = 2131363842;
    public static final int mr_cast_meta_subtitle = 2131363843;
    public static final int mr_cast_meta_title = 2131363844;
    public static final int mr_cast_route_icon = 2131363845;
    public static final int mr_cast_route_name = 2131363846;
    public static final int mr_cast_stop_button = 2131363847;
    public static final int mr_cast_volume_layout = 2131363848;
    public static final int mr_cast_volume_slider = 2131363849;
    public static final int mr_chooser_list = 2131363850;
    public static final int mr_chooser_route_desc = 2131363851;
    public static final int mr_chooser_route_icon = 2131363852;
    public static final int mr_chooser_route_name = 2131363853;
    public static final int mr_chooser_title = 2131363854;
    public static final int mr_close = 2131363855;
    public static final int mr_control_divider = 2131363856;
    public static final int mr_control_playback_ctrl = 2131363857;
    public static final int mr_control_subtitle = 2131363858;
    public static final int mr_control_title = 2131363859;
    public static final int mr_control_title_container = 2131363860;
    public static final int mr_custom_control = 2131363861;
    public static final int mr_default_control = 2131363862;
    public static final int mr_dialog_area = 2131363863;
    public static final int mr_dialog_header_name = 2131363864;
    public static final int mr_expandable_area = 2131363865;
    public static final int mr_group_expand_collapse = 2131363866;
    public static final int mr_group_volume_route_name = 2131363867;
    public static final int mr_group_volume_slider = 2131363868;
    public static final int mr_media_main_control = 2131363869;
    public static final int mr_name = 2131363870;
    public static final int mr_picker_close_button = 2131363871;
    public static final int mr_picker_list = 2131363872;
    public static final int mr_picker_route_icon = 2131363873;
    public static final int mr_picker_route_name = 2131363874;
    public static final int mr_playback_control = 2131363875;
    public static final int mr_title_bar = 2131363876;
    public static final int mr_volume_control = 2131363877;
    public static final int mr_volume_group_list = 2131363878;
    public static final int mr_volume_item_icon = 2131363879;
    public static final int mr_volume_slider = 2131363880;
    public static final int mtrl_child_content_container = 2131363881;
    public static final int mtrl_internal_children_alpha_tag = 2131363882;
    public static final int multiply = 2131363883;
    public static final int mutual_friend;
    public static final int mutual_friend_Recycle = 2131363885;
    public static final int mwtextview = 2131363886;
    public static final int mwtextviewvalue = 2131363887;
    public static final int mwtv = 2131363888;
    public static final int myTeams_viewpager = 2131363889;
    public static final int my_match_recycler;
    public static final int my_recycler_view = 2131363891;
    public static final int my_sport_image = 2131363892;
    public static final int my_sports;
    public static final int my_stats_fun_scor_iv = 2131363894;
    public static final int my_stats_pro_scor_iv = 2131363895;
    public static final int my_tour_recycler;
    public static final int my_tournament_cv;
    public static final int my_tourney_detailed_cv = 2131363898;
    public static final int my_tourney_name_of_item_tv = 2131363899;
    public static final int mypage_button;
    public static final int mysport_recycler_view = 2131363901;
    public static final int mysports_description_icon_iv = 2131363902;
    public static final int mysports_description_iv = 2131363903;
    public static final int mysports_description_tv = 2131363904;
    public static final int mysports_icon_text_layout = 2131363905;
    public static final int mysports_tv = 2131363906;
    public static final int mystat_description_icon_iv = 2131363907;
    public static final int mystat_description_iv = 2131363908;
    public static final int mystat_description_tv = 2131363909;
    public static final int mystat_icon_text_layout = 2131363910;
    public static final int mystat_tv = 2131363911;
    public static final int myteam_tablayout = 2131363912;
    public static final int mytourney_detailed_list_rv = 2131363913;
    public static final int mytournment_score_btn;
    public static final int mytournment_score_btn_iv = 2131363915;
    /**
     * name is a bare field set to 2131363916. nameForFame (2131363917) and nameText (2131363918)
     * follow it in the same run.
     */
    public static final int name;
    public static final int nameForFame;
    public static final int nameText = 2131363918;
    public static final int nameforfameLinearLayout = 2131363919;
    public static final int navigation_header_container = 2131363920;
    public static final int navigation_layout = 2131363921;
    public static final int negativeBtn = 2131363922;
    public static final int nestedScrollView = 2131363923;
    public static final int nestedScrollview = 2131363924;
    public static final int never = 2131363925;
    public static final int never_display = 2131363926;
    public static final int newPassword = 2131363927;
    public static final int new_password = 2131363928;
    public static final int new_saved_venues = 2131363929;
    public static final int new_team_edit_image_iv = 2131363930;
    public static final int new_team_save_btn = 2131363931;
    public static final int new_team_team_icon_iv = 2131363932;
    public static final int new_team_team_name_et = 2131363933;
    public static final int new_team_team_short_name_et = 2131363934;
    public static final int new_venue_layout;
    public static final int new_venue_name;
    public static final int newconfirmPassword = 2131363937;
    public static final int newgifloaderlayout;
    public static final int news_banner;
    public static final int news_des;
    public static final int news_description = 2131363941;
    public static final int news_heading;
    public static final int news_progress_bar = 2131363943;
    public static final int news_recyclerview;
    public static final int news_souce;
    public static final int news_swiperefresh;
    public static final int news_tab = 2131363947;
    public static final int next = 2131363948;
    public static final int nextButton;
    public static final int nice_spinner = 2131363950;
    public static final int ninetypeImage;
    /**
     * no (2131363952) and noDataAvailable (2131363953) come from the static block. no_btn at
     * 2131363968 and noRadioButton at 2131363966 are other fields further along.
     */
    public static final int no;
    public static final int noDataAvailable;
    public static final int noDataFound = 2131363954;
    public static final int noDataFoundLayout = 2131363955;
    public static final int noFound;
    public static final int noOfGroup;
    public static final int noOfGroupAndQualifier;
    public static final int noOfGroupAndQualifierLayout;
    public static final int noOfPlayer;
    public static final int noOfQualifiersInGroup;
    public static final int noOfTeamSelected;
    public static final int noOfTeams;
    public static final int noPageDataAvailable = 2131363964;
    public static final int noPlayerText;
    public static final int noRadioButton = 2131363966;
    public static final int noStaffText;
    public static final int no_btn = 2131363968;
    public static final int no_dat_found;
    public static final int no_data_available = 2131363970;
    public static final int no_data_found;
    public static final int no_friend_data_found = 2131363972;
    public static final int no_image1;
    public static final int no_image2;
    public static final int no_image_fc;
    public static final int no_internet_available_layout;
    public static final int no_internet_view = 2131363977;
    public static final int no_matches;
    public static final int no_matches_layout;
    public static final int no_of_official = 2131363980;
    public static final int no_of_qualififer;
    public static final int no_of_qualififer_layout;
    public static final int no_of_teams = 2131363983;
    public static final int no_player_txt = 2131363984;
    public static final int no_result_found;
    public static final int no_round_robin;
    public static final int no_round_robin_layout;
    public static final int no_user_found = 2131363988;
    public static final int noachievement_found = 2131363989;
    public static final int noalltournament_found = 2131363990;
    public static final int noball = 2131363991;
    public static final int noblocked_user;
    public static final int nocontact;
    public static final int nodata = 2131363994;
    public static final int nodata_found;
    public static final int nodata_foundtext = 2131363996;
    public static final int nodataavailable = 2131363997;
    public static final int nodatafound = 2131363998;
    public static final int nofan_found = 2131363999;
    public static final int nointerested_found = 2131364000;
    public static final int nonExistent = 2131364001;
    public static final int none = 2131364002;
    public static final int nonstrikerLayout = 2131364003;
    public static final int nonstrikerunandballs = 2131364004;
    public static final int noofplayerspinner = 2131364005;
    public static final int nopage_found = 2131364006;
    public static final int nopendingrequest;
    public static final int nopersona_found = 2131364008;
    public static final int nophoto_found = 2131364009;
    public static final int normal = 2131364010;
    public static final int normal_viewA;
    public static final int normal_viewB;
    public static final int normapostlayout;
    public static final int nosport_found = 2131364014;
    public static final int nostyle_found = 2131364015;
    public static final int not_head = 2131364016;
    public static final int not_layout = 2131364017;
    public static final int noteText = 2131364018;
    public static final int noteam_member_found = 2131364019;
    public static final int noteams_found = 2131364020;
    public static final int notification_background = 2131364021;
    public static final int notification_main_column = 2131364022;
    public static final int notification_main_column_container = 2131364023;
    public static final int notify_icon = 2131364024;
    public static final int notify_message = 2131364025;
    public static final int notify_time = 2131364026;
    public static final int novideo_found = 2131364027;
    public static final int nowrap = 2131364028;
    public static final int number = 2131364029;
    public static final int numberOfFans;
    public static final int numberOfLikes;
    public static final int numberOfMembers;
    public static final int number_max_match;
    public static final int number_of_days;
    public static final int number_of_groups;
    public static final int number_of_officials = 2131364036;
    public static final int number_of_over;
    public static final int number_of_player = 2131364038;
    public static final int number_of_qualifiers;
    public static final int number_of_round_robin;
    public static final int number_of_team_in_a_groups;
    public static final int number_of_teams = 2131364042;
    public static final int number_of_venues = 2131364043;
    public static final int numberofplayers;
    public static final int numberofteam;
    public static final int o1 = 2131364046;
    public static final int off = 2131364047;
    public static final int off_image;
    public static final int off_name;
    public static final int off_title;
    public static final int offical_item_userimage_iv = 2131364051;
    public static final int official = 2131364052;
    public static final int officialRecycleView;
    public static final int officialRecycleview;
    public static final int official_assets = 2131364055;
    public static final int official_card;
    public static final int official_image;
    public static final int official_item_name_cb = 2131364058;
    public static final int official_item_name_tv = 2131364059;
    public static final int official_item_user_cb = 2131364060;
    public static final int official_list_of_official_rv = 2131364061;
    public static final int official_list_of_official_rv_match = 2131364062;
    public static final int official_name;
    public static final int official_name_tv = 2131364064;
    public static final int official_number;
    public static final int official_profile;
    public static final int official_profile_layout = 2131364067;
    public static final int official_recycleview;
    public static final int official_role;
    public static final int official_save_btn = 2131364070;
    public static final int official_selected_count_layout;
    public static final int officials_assets_layout;
    public static final int officials_number;
    public static final int officialtext = 2131364074;
    public static final int okButton = 2131364075;
    public static final int okay = 2131364076;
    public static final int oktext = 2131364077;
    public static final int okv = 2131364078;
    public static final int old_password = 2131364079;
    public static final int on = 2131364080;
    public static final int onAttachStateChangeListener = 2131364081;
    public static final int onDateChanged = 2131364082;
    public static final int onGoing_or_yet_to_start;
    public static final int onTouch = 2131364084;
    public static final int on_going;
    public static final int on_non_strike_batsman = 2131364086;
    public static final int one = 2131364087;
    public static final int oneImage = 2131364088;
    public static final int oneImageLayout;
    public static final int one_day;
    public static final int onetypeImage;
    public static final int ongoing_match_type = 2131364092;
    public static final int ongoing_matches_cv = 2131364093;
    public static final int ongoing_matches_team_names_tv = 2131364094;
    public static final int open_graph = 2131364095;
    public static final int options = 2131364096;
    public static final int orgainerlocation;
    public static final int organiser_tournaments_count;
    public static final int os_bgimage_notif_bgimage = 2131364099;
    public static final int os_bgimage_notif_bgimage_align_layout = 2131364100;
    public static final int os_bgimage_notif_bgimage_right_aligned = 2131364101;
    public static final int os_bgimage_notif_body = 2131364102;
    public static final int os_bgimage_notif_title = 2131364103;
    public static final int othershare = 2131364104;
    public static final int outline = 2131364105;
    public static final int outside = 2131364106;
    public static final int outv = 2131364107;
    public static final int oval = 2131364108;
    public static final int over = 2131364109;
    public static final int overDetail;
    public static final int overExtra = 2131364111;
    public static final int overRuns = 2131364112;
    public static final int overTeamScore = 2131364113;
    public static final int overText = 2131364114;
    public static final int overWicket = 2131364115;
    public static final int over_lay = 2131364116;
    public static final int over_limit;
    public static final int overendDetail;
    public static final int overinningfirst = 2131364119;
    public static final int overinningfourth = 2131364120;
    public static final int overinningsecond = 2131364121;
    public static final int overinningthird = 2131364122;
    public static final int overlimit = 2131364123;
    public static final int overlimitText = 2131364124;
    public static final int overs;
    public static final int packed = 2131364126;
    public static final int page = 2131364127;
    public static final int page_about = 2131364128;
    public static final int page_about_text = 2131364129;
    public static final int page_category = 2131364130;
    public static final int page_cover_photo;
    public static final int page_info_layout = 2131364132;
    public static final int page_layout;
    public static final int page_link_one = 2131364134;
    public static final int page_moment_lay = 2131364135;
    public static final int page_name1;
    public static final int page_profile_pic;
    public static final int pagecardview;
    public static final int pager = 2131364139;
    public static final int pagerPageIndicator;
    public static final int pagesRecycleView = 2131364141;
    public static final int pagesTournament;
    public static final int pages__inner_cardview_layout = 2131364143;
    public static final int pages_cardview_layout;
    public static final int pages_feed_item_main_layout = 2131364145;
    public static final int pages_feed_rv = 2131364146;
    public static final int pages_recycler;
    public static final int pages_tournament_loader;
    public static final int pagesnamelayout = 2131364149;
    public static final int pagetype;
    public static final int pageusername;
    public static final int panel = 2131364152;
    public static final int parallax = 2131364153;
    public static final int parent = 2131364154;
    public static final int parentCoordinatorLayout;
    public static final int parentLayout = 2131364156;
    public static final int parentPanel = 2131364157;
    public static final int parent_cardView;
    public static final int parent_layout = 2131364159;
    public static final int parent_matrix = 2131364160;
    public static final int parent_page_detail = 2131364161;
    public static final int parent_pager = 2131364162;
    public static final int parent_recyclerview = 2131364163;
    public static final int parent_view1;
    public static final int parent_view2;
    public static final int parentcommentlayout = 2131364166;
    public static final int parentitemlayout = 2131364167;
    public static final int parentlayout = 2131364168;
    public static final int parentlayoutInningFour = 2131364169;
    public static final int parentlayoutInningOne = 2131364170;
    public static final int parentlayoutInningThree = 2131364171;
    public static final int parentlayoutInningTwo = 2131364172;
    public static final int password = 2131364173;
    public static final int passwordtext = 2131364174;
    public static final int paymentWebView = 2131364175;
    public static final int pendingItemsTv = 2131364176;
    public static final int peopleRecycleView = 2131364177;
    public static final int percent = 2131364178;
    public static final int persona_count;
    public static final int persona_img = 2131364180;
    public static final int persona_layout;
    public static final int persona_text = 2131364182;
    public static final int persona_view;
    public static final int phnNumber = 2131364184;
    /**
     * phone (2131364185) and phonenumber (2131364196) come from the static block, and phone1,
     * phone2, phone_Number and phone_num have written numbers. That makes six phone fields, each
     * with its own number.
     */
    public static final int phone;
    public static final int phone1 = 2131364186;
    public static final int phone2 = 2131364187;
    public static final int phoneNumberLayout;
    public static final int phoneNumberStaff = 2131364189;
    public static final int phone_Number = 2131364190;
    public static final int phone_num = 2131364191;
    public static final int phone_radiobutton1;
    public static final int phone_radiobutton2;
    public static final int phone_radiobutton3;
    public static final int phone_radiogroup;
    public static final int phonenumber;
    public static final int photoCount = 2131364197;
    public static final int photo_layout = 2131364198;
    public static final int photos_gallery_rv = 2131364199;
    public static final int picker_day = 2131364200;
    public static final int picker_month = 2131364201;
    public static final int picker_year = 2131364202;
    public static final int pieView = 2131364203;
    public static final int pin = 2131364204;
    public static final int pincode = 2131364205;
    public static final int pitchbackground = 2131364206;
    public static final int pitstopView = 2131364207;
    public static final int pitstop_description_icon_iv = 2131364208;
    public static final int pitstop_description_iv = 2131364209;
    public static final int pitstop_description_tv = 2131364210;
    public static final int pitstop_feed_item_user_name_tv = 2131364211;
    public static final int pitstop_feed_item_user_name_tv_pages;
    public static final int pitstop_icon_text_layout = 2131364213;
    public static final int pitstop_post_navigation = 2131364214;
    public static final int pitstop_tv = 2131364215;
    public static final int pivot = 2131364216;
    public static final int pk1 = 2131364217;
    public static final int pk11 = 2131364218;
    public static final int place = 2131364219;
    public static final int place_autocomplete_clear_button = 2131364220;
    public static final int place_autocomplete_powered_by_google = 2131364221;
    public static final int place_autocomplete_prediction_primary_text = 2131364222;
    public static final int place_autocomplete_prediction_secondary_text = 2131364223;
    public static final int place_autocomplete_progress = 2131364224;
    public static final int place_autocomplete_search_button = 2131364225;
    public static final int place_autocomplete_search_input = 2131364226;
    public static final int place_autocomplete_separator = 2131364227;
    public static final int place_recycleview;
    public static final int places_autocomplete_action_bar = 2131364229;
    public static final int places_autocomplete_back_button = 2131364230;
    public static final int places_autocomplete_clear_button = 2131364231;
    public static final int places_autocomplete_content = 2131364232;
    public static final int places_autocomplete_edit_text = 2131364233;
    public static final int places_autocomplete_error = 2131364234;
    public static final int places_autocomplete_error_message = 2131364235;
    public static final int places_autocomplete_error_progress = 2131364236;
    public static final int places_autocomplete_list = 2131364237;
    public static final int places_autocomplete_overlay_content = 2131364238;
    public static final int places_autocomplete_overlay_root = 2131364239;
    public static final int places_autocomplete_powered_by_google = 2131364240;
    public static final int places_autocomplete_powered_by_google_separator = 2131364241;
    public static final int places_autocomplete_prediction_primary_text = 2131364242;
    public static final int places_autocomplete_prediction_secondary_text = 2131364243;
    public static final int places_autocomplete_progress = 2131364244;
    public static final int places_autocomplete_sad_cloud = 2131364245;
    public static final int places_autocomplete_search_bar = 2131364246;
    public static final int places_autocomplete_search_bar_container = 2131364247;
    public static final int places_autocomplete_search_bar_separator = 2131364248;
    public static final int places_autocomplete_search_button = 2131364249;
    public static final int places_autocomplete_search_input = 2131364250;
    public static final int places_autocomplete_separator = 2131364251;
    public static final int places_autocomplete_try_again = 2131364252;
    public static final int places_autocomplete_try_again_progress = 2131364253;
    public static final int play = 2131364254;
    public static final int playText = 2131364255;
    public static final int playTextInfo = 2131364256;
    public static final int play_button = 2131364257;
    public static final int play_pause_button = 2131364258;
    public static final int play_trailer;
    public static final int player = 2131364260;
    public static final int playerAvatar;
    public static final int playerAvatarLayout = 2131364262;
    public static final int playerCount;
    public static final int playerDetailLayout = 2131364264;
    public static final int playerName;
    public static final int playerNameTV = 2131364266;
    public static final int player_count = 2131364267;
    public static final int player_count_group;
    public static final int player_detailed_100_tv = 2131364269;
    public static final int player_detailed_100_value_tv = 2131364270;
    public static final int player_detailed_batting_tv = 2131364271;
    public static final int player_detailed_bio_stats_viewpager = 2131364272;
    public static final int player_detailed_bowling_er_tv = 2131364273;
    public static final int player_detailed_bowling_er_value_tv = 2131364274;
    public static final int player_detailed_bowling_out_on_zeros_tv = 2131364275;
    public static final int player_detailed_bowling_runs_tv = 2131364276;
    public static final int player_detailed_bowling_runs_value_tv = 2131364277;
    public static final int player_detailed_bowling_sr_tv = 2131364278;
    public static final int player_detailed_bowling_sr_value_tv = 2131364279;
    public static final int player_detailed_bowling_t20_matches_count_tv = 2131364280;
    public static final int player_detailed_bowling_t20_matches_tv = 2131364281;
    public static final int player_detailed_bowling_tv = 2131364282;
    public static final int player_detailed_bowling_wicket_value_tv = 2131364283;
    public static final int player_detailed_catches_value_tv = 2131364284;
    public static final int player_detailed_custom_matches_tv = 2131364285;
    public static final int player_detailed_fielding_catches_tv = 2131364286;
    public static final int player_detailed_fielding_runout_tv = 2131364287;
    public static final int player_detailed_fielding_runout_value_tv = 2131364288;
    public static final int player_detailed_fielding_stumps_tv = 2131364289;
    public static final int player_detailed_fielding_stumps_value_tv = 2131364290;
    public static final int player_detailed_fielding_t20_matches_count_tv = 2131364291;
    public static final int player_detailed_fielding_t20_matches_tv = 2131364292;
    public static final int player_detailed_fielding_tv = 2131364293;
    public static final int player_detailed_fifty_tv = 2131364294;
    public static final int player_detailed_fifty_value_tv = 2131364295;
    public static final int player_detailed_fours_tv = 2131364296;
    public static final int player_detailed_fours_value_tv = 2131364297;
    public static final int player_detailed_myTeam_btn = 2131364298;
    public static final int player_detailed_oneday_for_batting_tv = 2131364299;
    public static final int player_detailed_out_on_zeros_value_tv = 2131364300;
    public static final int player_detailed_pic_name_layout = 2131364301;
    public static final int player_detailed_player_iv = 2131364302;

    public static final int player_detailed_runs_tv = 2131364303;
    public static final int player_detailed_runs_value_tv = 2131364304;
    public static final int player_detailed_sixes_tv = 2131364305;
    public static final int player_detailed_sixes_value_tv = 2131364306;
    public static final int player_detailed_sr_tv = 2131364307;
    public static final int player_detailed_sr_value_tv = 2131364308;
    public static final int player_detailed_t20_matches_count_tv = 2131364309;
    public static final int player_detailed_t20_matches_for_batting_tv = 2131364310;
    public static final int player_detailed_t20_matches_tv = 2131364311;
    public static final int player_detailed_tablayout = 2131364312;
    public static final int player_detailed_test_matches_tv = 2131364313;
    public static final int player_detailed_wicket_tv = 2131364314;
    public static final int player_image = 2131364315;
    public static final int player_list_add_player_btn = 2131364316;
    public static final int player_name = 2131364317;
    public static final int player_name_tv = 2131364318;
    public static final int player_num_tv = 2131364319;
    public static final int player_pic_iv = 2131364320;
    public static final int player_role = 2131364321;
    public static final int player_state = 2131364322;
    public static final int player_stats_batting_heading_layout = 2131364323;
    public static final int player_stats_batting_value_layout = 2131364324;
    public static final int player_stats_bowling_heading_layout = 2131364325;
    public static final int player_stats_bowling_value_layout = 2131364326;
    public static final int player_stats_chart = 2131364327;
    public static final int player_stats_fielding_heading_layout = 2131364328;
    public static final int player_stats_fielding_value_layout = 2131364329;
    public static final int player_type_tv = 2131364330;
    public static final int player_view = 2131364331;
    public static final int playerandstaffviewpager;
    public static final int playername;
    public static final int playerrole;
    public static final int players;
    public static final int players_list_rv = 2131364336;
    public static final int playersdata = 2131364337;
    public static final int playertype = 2131364338;
    public static final int playingLevel;
    public static final int playing_11_heading_layout = 2131364340;
    public static final int playing_11_player_name_heading_tv = 2131364341;
    public static final int playing_11_player_name_tv = 2131364342;
    public static final int playing_11_player_role_heading_tv = 2131364343;
    public static final int playing_11_player_role_tv = 2131364344;
    public static final int playing_11_player_select_cb = 2131364345;
    public static final int playing_11_player_select_heading_tv = 2131364346;
    public static final int playing_11_rv;
    public static final int playing_11_save_btn;
    public static final int playing_interested_layout = 2131364349;
    public static final int playpause = 2131364350;
    public static final int plusImage = 2131364351;
    public static final int plusImageB = 2131364352;
    public static final int pm_label = 2131364353;
    public static final int pointTable = 2131364354;
    public static final int pointTablelayout = 2131364355;
    public static final int point_table_batsman_tv = 2131364356;
    public static final int point_table_heading_row = 2131364357;
    public static final int point_table_lost_tv;
    public static final int point_table_mat_tv = 2131364359;
    public static final int point_table_nrr_tv = 2131364360;
    public static final int point_table_pts_nr = 2131364361;
    public static final int point_table_pts_tv = 2131364362;
    public static final int point_table_tied_tv;
    public static final int point_table_won_tv = 2131364364;
    public static final int pointtable_icon_click = 2131364365;
    public static final int pointtable_text = 2131364366;
    public static final int popular_page_layout = 2131364367;
    public static final int popular_pages_layout = 2131364368;
    public static final int popular_pages_recyclerview = 2131364369;
    public static final int popularpage_button;
    public static final int portfolio_recycleview = 2131364371;
    public static final int position = 2131364372;
    public static final int positiveBtn = 2131364373;
    public static final int post = 2131364374;
    public static final int postEndCount = 2131364375;
    public static final int postRecycleView = 2131364376;
    public static final int postText = 2131364377;
    public static final int post_count;
    public static final int post_radigroup;
    public static final int post_radiobutton1;
    public static final int post_radiobutton2;
    public static final int post_radiobutton3;
    public static final int post_time;
    public static final int postcommentlayout;
    public static final int postimage;
    public static final int postsearchcardview;
    public static final int postuserimage;
    public static final int postusername;
    public static final int power_background = 2131364389;
    public static final int power_menu_card = 2131364390;
    public static final int power_menu_listView = 2131364391;
    public static final int power_play_1 = 2131364392;
    public static final int powerquiz_cross_image = 2131364393;
    public static final int powerquiz_popup_image = 2131364394;
    public static final int powerquizze;
    public static final int pressed = 2131364396;
    public static final int prev = 2131364397;
    public static final int previewer_image = 2131364398;
    public static final int primaryContact = 2131364399;
    public static final int primary_role = 2131364400;
    public static final int privacy_policy = 2131364401;
    public static final int privacy_policy_layout;
    public static final int pro_percent = 2131364403;
    public static final int pro_scor_layout = 2131364404;
    public static final int pro_score;
    public static final int processpercentage = 2131364406;
    public static final int profession;
    public static final int profession_label;
    public static final int profession_tv = 2131364409;
    public static final int profileImage;
    public static final int profileImageFrameLayout = 2131364411;
    public static final int profileLayout = 2131364412;
    public static final int profileLayoutPages = 2131364413;
    public static final int profilePhoto;
    public static final int profilePhotoLoader;
    public static final int profilePic = 2131364416;
    public static final int profilePicPages;
    public static final int profileRelative = 2131364418;
    public static final int profile_ = 2131364419;
    public static final int profile_edit_profile_pic_iv = 2131364420;
    public static final int profile_feed;
    public static final int profile_feed_rv = 2131364422;
    public static final int profile_icon = 2131364423;
    public static final int profile_image;
    public static final int profile_image_new;
    public static final int profile_iv = 2131364426;
    public static final int profile_layout;
    public static final int profile_name;
    public static final int profile_radiobutton1;
    public static final int profile_radiobutton2;
    public static final int profile_radiobutton3;
    public static final int profile_radiogroup;
    public static final int profile_team_pic_layout = 2131364433;
    public static final int profile_user_pic_iv = 2131364434;
    public static final int profile_view = 2131364435;
    public static final int profileimagelayout;
    public static final int progress = 2131364437;
    /**
     * progressBar (2131364438) and progress_bar (2131364442) come from the static block, while
     * progressbar has 2131364451 written here. The three spellings point to three numbers.
     */
    public static final int progressBar;
    public static final int progressBarContact;
    public static final int progressBarSeeAllActivity = 2131364440;
    public static final int progressWheel = 2131364441;
    public static final int progress_bar;
    public static final int progress_bar_loading;
    public static final int progress_bar_request;
    public static final int progress_circular = 2131364445;
    public static final int progress_dialog = 2131364446;
    public static final int progress_horizontal = 2131364447;
    public static final int progress_layout = 2131364448;
    public static final int progress_loader = 2131364449;
    public static final int progress_message = 2131364450;
    public static final int progressbar = 2131364451;
    public static final int progressbarremoveofficial;
    public static final int progressbarremoveteam;
    public static final int progressbarsportiplay = 2131364454;
    public static final int progressbarupdatecricketinfo = 2131364455;
    public static final int progressloader;
    public static final int projected_score = 2131364457;
    public static final int projected_score_layout = 2131364458;
    public static final int promotedHashTag = 2131364459;
    public static final int promotedText = 2131364460;
    public static final int promoted_page_layout = 2131364461;
    public static final int promoted_page_recyView = 2131364462;
    public static final int promoted_text = 2131364463;
    public static final int promotedcheckb = 2131364464;
    public static final int promotedhashText = 2131364465;
    public static final int proscorlayout;
    public static final int ptextview = 2131364467;
    public static final int ptextviewvalue = 2131364468;
    public static final int ptv = 2131364469;
    public static final int publicbutton;
    public static final int pullToRefresh = 2131364471;
    public static final int pull_refresh_tournamnet_attri;
    public static final int pvpPoint = 2131364473;
    public static final int qualifierFinalTournament = 2131364474;
    public static final int qualifierTournament = 2131364475;
    public static final int qualifier_no;
    public static final int qualifiersLayout;
    public static final int qualifiersemiFinalTournament = 2131364478;
    public static final int qualifiertext = 2131364479;
    public static final int quarter = 2131364480;
    public static final int quaterFinalHeader = 2131364481;
    public static final int quaterFinalRelative = 2131364482;
    public static final int quaterFinalTournament = 2131364483;
    public static final int quaterFinaldownarrow = 2131364484;
    public static final int qulifier_image = 2131364485;
    /**
     * r0 is 2131364486, r1 is 2131364487, and r10 to r17 take 2131364488 to 2131364495 before r2
     * at 2131364496. The order is the same text ordering as the l and imageView groups.
     */
    public static final int r0 = 2131364486;
    public static final int r1 = 2131364487;
    public static final int r10 = 2131364488;
    public static final int r11 = 2131364489;
    public static final int r12 = 2131364490;
    public static final int r13 = 2131364491;
    public static final int r14 = 2131364492;
    public static final int r15 = 2131364493;
    public static final int r16 = 2131364494;
    public static final int r17 = 2131364495;
    public static final int r2 = 2131364496;
    public static final int r3 = 2131364497;
    public static final int r4 = 2131364498;
    public static final int r5 = 2131364499;
    public static final int r6 = 2131364500;
    public static final int r7 = 2131364501;
    public static final int r8 = 2131364502;
    public static final int r9 = 2131364503;
    public static final int radial = 2131364504;
    public static final int radial_picker = 2131364505;
    public static final int radio = 2131364506;
    public static final int radioGroup = 2131364507;
    public static final int radiobutton;
    public static final int rank;
    public static final int rate_us_layout;
    public static final int rboundary4 = 2131364511;
    public static final int rboundary44 = 2131364512;
    public static final int rboundary6 = 2131364513;
    public static final int rboundary66 = 2131364514;
    public static final int rbye = 2131364515;
    public static final int rcvr = 2131364516;
    public static final int rdcvr = 2131364517;
    public static final int rdmw = 2131364518;
    public static final int rdpbt = 2131364519;
    public static final int rdsl = 2131364520;
    public static final int re_enter_password = 2131364521;
    public static final int realtive_search = 2131364522;
    public static final int recent_popular;
    public static final int recommandedPlayerLayout = 2131364524;
    public static final int recommandedRecycleview;
    public static final int recommanded_text = 2131364526;
    public static final int rect = 2131364527;
    public static final int rectangle = 2131364528;
    public static final int rectangledesign = 2131364529;
    public static final int recurrenceOptionCreator = 2131364530;
    public static final int recurrence_picker = 2131364531;
    public static final int recycerview = 2131364532;
    public static final int recycleGroup = 2131364533;
    public static final int recycleMatch = 2131364534;
    public static final int recycle_achivement = 2131364535;
    public static final int recycle_fan = 2131364536;
    public static final int recycle_interested = 2131364537;
    public static final int recycle_my_team = 2131364538;
    public static final int recycle_persona = 2131364539;
    public static final int recycle_sport = 2131364540;
    public static final int recycle_style = 2131364541;
    public static final int recycle_teamMember = 2131364542;
    public static final int recycle_tournament = 2131364543;
    public static final int recycle_tournment = 2131364544;
    /**
     * recyclerView 2131364545, recycler_view 2131364547 (static block) and recyclerview 2131364550
     * are three separate fields, with recyclerViewPendingMedia, recycler_view_feed and
     * recycler_view_player taking the numbers between them.
     */
    public static final int recyclerView = 2131364545;
    public static final int recyclerViewPendingMedia;
    public static final int recycler_view;
    public static final int recycler_view_feed = 2131364548;
    public static final int recycler_view_player;
    public static final int recyclerview = 2131364550;
    public static final int recyclerview_groups;
    public static final int recyclerview_officials;
    public static final int recyclerview_player;
    public static final int recyclerview_qualifiers;
    public static final int recyclerview_savedOfficials;
    public static final int recyclerview_savedVenue;
    public static final int recyclerview_team;
    public static final int recyclerview_teamgroups;
    public static final int recyclerview_venues;
    public static final int recycleviewLayout = 2131364560;
    public static final int recycleview_fav;
    public static final int red_view = 2131364562;
    public static final int redeemText = 2131364563;
    public static final int redeemTextInfo = 2131364564;
    public static final int redp_day_picker = 2131364565;
    public static final int redp_decision_button_layout = 2131364566;
    public static final int redp_view_pager = 2131364567;
    public static final int refer_image;
    public static final int referral_code;
    public static final int refrelcode = 2131364570;
    public static final int refreshLayout_profile;
    public static final int rel_layout = 2131364572;
    public static final int rel_out = 2131364573;
    public static final int rel_view = 2131364574;
    public static final int relativeBackground = 2131364575;
    public static final int relativeCount = 2131364576;
    public static final int relativeDetailLayout = 2131364577;
    public static final int relativeLayout = 2131364578;
    public static final int relative_addStaff = 2131364579;
    public static final int relative_add_staff_team_icons_layout = 2131364580;
    public static final int relative_email_id = 2131364581;
    public static final int relative_match_layout = 2131364582;
    public static final int relative_mobile_number = 2131364583;
    public static final int relative_role = 2131364584;
    public static final int relative_team_detailed_team_icon_iv = 2131364585;
    public static final int relativelayout1 = 2131364586;
    public static final int rememberme = 2131364587;
    public static final int repeat = 2131364588;
    public static final int repeatMonthlyByNthDayOfMonth = 2131364589;
    public static final int repeatMonthlyByNthDayOfTheWeek = 2131364590;
    public static final int repeat_option_picker = 2131364591;
    public static final int replace_container = 2131364592;
    public static final int replay_text = 2131364593;
    public static final int reply;
    public static final int replyv = 2131364595;
    public static final int requestRelative = 2131364596;
    public static final int requestallfriendswiperefresh;
    public static final int requestedButton;
    public static final int requestedfriendrequest;
    public static final int requesting;
    public static final int requestrelative = 2131364601;
    public static final int requiredrate = 2131364602;
    public static final int resend = 2131364603;
    public static final int resendOTP = 2131364604;
    public static final int resendOTPdisable = 2131364605;
    public static final int reset = 2131364606;
    public static final int reset_with_email = 2131364607;
    public static final int reset_with_mobile = 2131364608;
    public static final int restart = 2131364609;
    public static final int resultLayout = 2131364610;
    public static final int result_view;
    public static final int retry_btn = 2131364612;
    public static final int retry_button;
    public static final int retry_layout = 2131364614;
    public static final int reverse;
    public static final int rfl = 2131364616;
    public static final int rgul = 2131364617;
    public static final int right = 2131364618;
    public static final int rightTick;
    public static final int right_icon = 2131364620;
    public static final int right_side = 2131364621;
    public static final int right_to_left = 2131364622;
    public static final int rlImages = 2131364623;
    public static final int rl_for_activity;
    public static final int rl_for_hall_of_fame;
    public static final int rlbye = 2131364626;
    public static final int rlof = 2131364627;
    public static final int rlon = 2131364628;
    public static final int rlpopuplayout = 2131364629;
    public static final int rmof = 2131364630;
    public static final int rmon = 2131364631;
    public static final int rmw = 2131364632;
    public static final int rnoball = 2131364633;
    public static final int ro_tv;
    public static final int roc_decision_button_layout = 2131364635;
    public static final int role;
    public static final int roleText;
    public static final int rooot2 = 2131364638;
    public static final int root = 2131364639;
    public static final int root1;
    public static final int root2;
    public static final int root3 = 2131364642;
    public static final int root4 = 2131364643;
    public static final int rootContainer = 2131364644;
    public static final int root_view = 2131364645;
    public static final int rootmedia = 2131364646;
    public static final int rootone = 2131364647;
    public static final int rotate_scroll_wheel = 2131364648;
    public static final int roundRobinRadio = 2131364649;
    public static final int round_robin;
    public static final int round_robin_schudle_type;
    public static final int roundicon = 2131364652;
    public static final int rout = 2131364653;
    public static final int row = 2131364654;
    public static final int row_reverse = 2131364655;
    public static final int rpt = 2131364656;
    public static final int rr_layout = 2131364657;
    public static final int rreset = 2131364658;
    public static final int rsf = 2131364659;
    public static final int rsfl = 2131364660;
    public static final int rsl = 2131364661;
    public static final int rtm = 2131364662;
    /**
     * run is 2131364663 and run1 is 2131364664, then run10 to run15 (2131364665 to 2131364670)
     * come before run2 at 2131364671, and run9 ends the group at 2131364678.
     */
    public static final int run = 2131364663;
    public static final int run1 = 2131364664;
    public static final int run10 = 2131364665;
    public static final int run11 = 2131364666;
    public static final int run12 = 2131364667;
    public static final int run13 = 2131364668;
    public static final int run14 = 2131364669;
    public static final int run15 = 2131364670;
    public static final int run2 = 2131364671;
    public static final int run3 = 2131364672;
    public static final int run4 = 2131364673;
    public static final int run5 = 2131364674;
    public static final int run6 = 2131364675;
    public static final int run7 = 2131364676;
    public static final int run8 = 2131364677;
    public static final int run9 = 2131364678;
    public static final int runScoreLayout = 2131364679;
    public static final int runScoreLayoutSecondInning = 2131364680;
    public static final int runandballs = 2131364681;
    public static final int runs = 2131364682;
    public static final int runs_count;
    public static final int runsfull = 2131364684;
    public static final int runsfulltoss = 2131364685;
    public static final int runsgood = 2131364686;
    public static final int runsshort = 2131364687;
    public static final int runsyorker = 2131364688;
    public static final int runtype = 2131364689;
    public static final int rv = 2131364690;
    public static final int rv_child;
    public static final int rwide = 2131364692;
    public static final int rwk = 2131364693;
    public static final int sad = 2131364694;
    public static final int sample_video = 2131364695;
    public static final int satellite = 2131364696;
    public static final int save = 2131364697;
    public static final int save_add_more_button_layout = 2131364698;
    public static final int save_image_matrix = 2131364699;
    public static final int save_non_transition_alpha = 2131364700;
    public static final int save_scale_type = 2131364701;
    public static final int saved_officials = 2131364702;
    public static final int saved_venues = 2131364703;
    public static final int saveplayer = 2131364704;
    public static final int saveteamtag = 2131364705;
    public static final int scale_scroll_wheel = 2131364706;
    public static final int scheduleType;
    public static final int schedule_match_number_date_et = 2131364708;
    public static final int schedule_match_number_official_rv = 2131364709;
    public static final int schedule_match_number_official_tv = 2131364710;
    public static final int schedule_match_number_schedule_Match_tv = 2131364711;
    public static final int schedule_match_number_select_team_one_sp = 2131364712;
    public static final int schedule_match_number_select_team_two_sp = 2131364713;
    public static final int schedule_match_number_spinners_layout = 2131364714;
    public static final int schedule_match_number_submit_btn = 2131364715;
    public static final int schedule_match_number_time_et = 2131364716;
    public static final int schedule_match_number_venue_sp = 2131364717;
    public static final int scoreA1;
    public static final int scoreA2;
    public static final int scoreB1;
    public static final int scoreB2;
    public static final int scoreTeamFirst = 2131364722;
    public static final int scoreTeamSecond = 2131364723;
    public static final int scoreboard = 2131364724;
    public static final int scoreboard_description_icon_iv = 2131364725;
    public static final int scoreboard_description_iv = 2131364726;
    public static final int scoreboard_description_tv = 2131364727;
    public static final int scoreboard_icon_text_layout = 2131364728;
    public static final int scoreboard_iv = 2131364729;
    public static final int scoreboard_layout = 2131364730;
    public static final int scoreboard_tv = 2131364731;
    public static final int scorerButton = 2131364732;
    public static final int scorer_layout = 2131364733;
    public static final int scorer_match_layout = 2131364734;
    public static final int scorerdetail = 2131364735;
    public static final int scoreremail = 2131364736;
    public static final int scorername = 2131364737;
    public static final int screen = 2131364738;
    public static final int scroll = 2131364739;
    public static final int scrollIndicatorDown = 2131364740;
    public static final int scrollIndicatorUp = 2131364741;
    public static final int scrollView = 2131364742;
    public static final int scrollViewMatchSchedule = 2131364743;
    public static final int scroll_summary_current_over_balls_layout = 2131364744;
    public static final int scrollable = 2131364745;
    public static final int scrollview = 2131364746;
    public static final int scrollview_layout;
    public static final int scrorer = 2131364748;
    public static final int sdp_view_pager = 2131364749;
    public static final int search;
    public static final int searchCountry = 2131364751;
    public static final int searchFriend = 2131364752;
    public static final int searchLayout = 2131364753;
    public static final int searchOfficial;
    public static final int searchOfficiallistrecyclerview;
    public static final int searchRelative = 2131364756;
    public static final int searchTeamslistrecyclerview;
    public static final int searchTextView = 2131364758;
    public static final int searchVenue;
    public static final int searchVenuelistrecyclerview;
    public static final int search_badge = 2131364761;
    public static final int search_bar = 2131364762;
    public static final int search_button = 2131364763;
    public static final int search_close_btn = 2131364764;
    public static final int search_edit_frame = 2131364765;
    public static final int search_edit_text;
    public static final int search_friend = 2131364767;
    public static final int search_go_btn = 2131364768;
    public static final int search_image = 2131364769;
    public static final int search_layout = 2131364770;
    public static final int search_location = 2131364771;
    public static final int search_mag_icon = 2131364772;
    public static final int search_new = 2131364773;
    public static final int search_officials = 2131364774;
    public static final int search_plate = 2131364775;
    public static final int search_result_search_box_et = 2131364776;
    public static final int search_src_text = 2131364777;
    public static final int search_top_bar = 2131364778;
    public static final int search_tournament_layout = 2131364779;
    public static final int search_tournament_rv = 2131364780;
    public static final int search_tournament_tv = 2131364781;
    public static final int search_user_rv = 2131364782;
    public static final int search_user_tv = 2131364783;
    public static final int search_users_layout = 2131364784;
    public static final int search_venue = 2131364785;
    public static final int search_voice_btn = 2131364786;
    public static final int searchbtn = 2131364787;
    public static final int searchcomplete_recycleview = 2131364788;
    public static final int searchfriendlist;
    public static final int searchlayout = 2131364790;
    public static final int searchlocation = 2131364791;
    public static final int searchprogress;
    public static final int searchprogressbar;
    public static final int searchprogresslayout;
    public static final int searchs = 2131364795;
    public static final int searchscorer = 2131364796;
    public static final int searchteam;
    public static final int searchteamLayout;
    public static final int searchteam_recycleview;
    public static final int searchtext;
    public static final int searchtoolbar;
    public static final int secondDot = 2131364802;
    public static final int secondDotpage = 2131364803;
    public static final int secondaryContact = 2131364804;
    public static final int secondteamimage = 2131364805;
    public static final int seeAllActivityRecyclerOnGoingTournament;
    public static final int seeAllMoments;
    public static final int see_all_cv = 2131364808;
    public static final int see_all_friends;
    public static final int seeall = 2131364810;
    public static final int seeall_tournament_rv = 2131364811;
    public static final int seek_bar = 2131364812;
    public static final int seekbar = 2131364813;
    public static final int segment_text = 2131364814;
    public static final int selectManOfTheMatchButton = 2131364815;
    public static final int selectManOfTheMatchFragment = 2131364816;
    public static final int selectPlayerForManOfTheMatch = 2131364817;
    public static final int selectTeamForManOfTheMatch = 2131364818;
    public static final int selectTeamInGroupLayout;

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
    public static final int selected = 2131364834;
    public static final int selectedFriend = 2131364835;
    public static final int selectedImage = 2131364836;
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
    public static final int skip_button = 2131364947;
    public static final int skip_tv = 2131364948;
    public static final int skip_video = 2131364949;
    public static final int skipbutton = 2131364950;
    public static final int skiptext = 2131364951;
    public static final int sliding_tabs;
    public static final int sltextview = 2131364953;
    public static final int sltextviewvalue = 2131364954;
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
    /**
     * swipeRefresh (2131365180, static block), swipeRefreshLayout 2131365181, swipeToRefresh
     * 2131365184, swipe_refresh_layout 2131365185 and swiperefresh 2131365186 are five different
     * numbers for similarly named views.
     */
    public static final int swipeRefresh;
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
    /**
     * tab_layout (2131365194) and tablayout (2131365201) both come from the static block and are
     * separate. tabs has 2131365205 written in place.
     */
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
    /**
     * teamName (2131365246, static block), team_name (2131365295, static block) and teamname
     * (2131365333) are three fields, so a layout that uses one spelling won't match a lookup with
     * another.
     */
    public static final int teamName;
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
    public static final int team_one_top_bowlers_tableLayout = 2131365312;

    public static final int team_pic_iv;
    public static final int team_spinner;
    public static final int team_stats;
    public static final int team_submit = 2131365316;
    public static final int team_two_pic = 2131365317;
    public static final int team_two_score = 2131365318;
    public static final int team_two_score_and_name = 2131365319;
    public static final int team_two_table = 2131365320;
    public static final int team_two_top_batsman = 2131365321;
    public static final int team_two_top_batsman_label = 2131365322;
    public static final int team_two_top_batsman_tableLayout = 2131365323;
    public static final int team_two_top_bowlers = 2131365324;
    public static final int team_two_top_bowlers_label = 2131365325;
    public static final int team_two_top_bowlers_tableLayout = 2131365326;
    public static final int teamchecklayout = 2131365327;
    public static final int teamlogo;
    public static final int teammatchBLogo = 2131365329;
    public static final int teammatchBName = 2131365330;
    public static final int teammatchLogo = 2131365331;
    public static final int teammatchName = 2131365332;
    public static final int teamname = 2131365333;
    public static final int teamone = 2131365334;
    public static final int teamonename = 2131365335;
    public static final int teamprogressbar;
    public static final int teams_edit_delete_setting_layout = 2131365337;
    public static final int teams_image = 2131365338;
    public static final int teams_item_full_name_tv = 2131365339;
    public static final int teams_item_icon_iv = 2131365340;
    public static final int teams_item_num_players_tv = 2131365341;
    public static final int teams_item_only_players_tv = 2131365342;
    public static final int teams_item_short_name_tv = 2131365343;
    public static final int teams_name_del_team_icon_iv = 2131365344;
    public static final int teams_name_edit_team_icon_iv = 2131365345;
    public static final int teams_name_manage_team_icon_iv = 2131365346;
    public static final int teamselectedlayout;
    public static final int teamselectednumber;
    public static final int teamtwo = 2131365349;
    public static final int teamtwoname = 2131365350;
    public static final int tentypeImage;
    public static final int termCondition = 2131365352;
    public static final int termConditionWebview = 2131365353;
    public static final int termCondtionRelative = 2131365354;
    public static final int termconditionpowerplaycheckbox = 2131365355;
    public static final int terms_condition = 2131365356;
    public static final int termscondition = 2131365357;
    public static final int terrain = 2131365358;
    public static final int test_match;
    public static final int test_viewA;
    public static final int test_viewB;
    public static final int text = 2131365362;
    public static final int text2 = 2131365363;
    public static final int textSpacerNoButtons = 2131365364;
    public static final int textSpacerNoTitle = 2131365365;
    public static final int textStart = 2131365366;
    public static final int textView = 2131365367;
    public static final int textView10 = 2131365368;
    public static final int textView2 = 2131365369;
    public static final int textView8 = 2131365370;
    public static final int textView9 = 2131365371;
    public static final int textWatcher = 2131365372;
    public static final int text_folder_name = 2131365373;
    public static final int text_head = 2131365374;
    public static final int text_head1 = 2131365375;
    public static final int text_head2 = 2131365376;
    public static final int text_head3 = 2131365377;
    public static final int text_head4 = 2131365378;
    public static final int text_head5 = 2131365379;
    public static final int text_head9 = 2131365380;
    public static final int text_input_password_toggle = 2131365381;
    public static final int text_snackbar_message = 2131365382;
    public static final int text_toolbar_done = 2131365383;
    public static final int text_toolbar_title = 2131365384;
    public static final int text_view1;
    public static final int text_view2;
    public static final int text_view3;
    public static final int text_view4;
    public static final int text_view4_lay;
    public static final int text_view5;
    public static final int text_view_album_name = 2131365391;
    public static final int text_view_crop = 2131365392;
    public static final int text_view_error = 2131365393;
    public static final int text_view_rotate = 2131365394;
    public static final int text_view_scale = 2131365395;
    public static final int text_view_spinner = 2131365396;
    public static final int textfriend = 2131365397;
    public static final int textinput_counter = 2131365398;
    public static final int textinput_error = 2131365399;
    public static final int textinput_helper_text = 2131365400;
    public static final int textname;
    public static final int textundu = 2131365402;
    public static final int texture_view = 2131365403;
    public static final int textview = 2131365404;
    public static final int thirdteamimage = 2131365405;
    public static final int thirteentypeImage;
    public static final int thisOver = 2131365407;
    public static final int threeImage = 2131365408;
    public static final int threeImageLayout;
    public static final int threeQuarters = 2131365410;
    public static final int threetypeImage;
    public static final int thumb = 2131365412;
    public static final int thumbnail;
    public static final int time = 2131365414;
    public static final int timeDateLayout = 2131365415;
    public static final int timePicker = 2131365416;
    public static final int time_created = 2131365417;
    public static final int time_header = 2131365418;
    public static final int time_layout = 2131365419;
    public static final int timeline_layout;
    public static final int timelineprogressbar = 2131365421;
    public static final int timerText = 2131365422;
    public static final int timestamp;
    public static final int timestamp_pages = 2131365424;
    public static final int title = 2131365425;
    public static final int title1;
    public static final int titleDescriptionLayout = 2131365427;
    public static final int titleDividerNoCustom = 2131365428;
    public static final int titleLayout = 2131365429;
    public static final int titleOfFame;
    public static final int titleText = 2131365431;
    public static final int title_layout = 2131365432;
    public static final int title_link = 2131365433;
    public static final int title_template = 2131365434;
    public static final int title_text = 2131365435;
    public static final int tlbye = 2131365436;
    public static final int tlike;
    public static final int tmissfiled = 2131365438;
    public static final int tmtextview = 2131365439;
    public static final int tmtextviewvalue = 2131365440;
    public static final int tmtv = 2131365441;
    public static final int tnoball = 2131365442;
    public static final int toast_icon = 2131365443;
    public static final int toast_root = 2131365444;
    public static final int toast_text = 2131365445;
    public static final int toast_type = 2131365446;
    /**
     * toolbar is a bare field set to 2131365447. toolbar_action 2131365448 and toolbar_id
     * 2131365450 are written in place around the static block's toolbar_going_tournament
     * 2131365449.
     */
    public static final int toolbar;
    public static final int toolbar_action = 2131365448;
    public static final int toolbar_going_tournament;
    public static final int toolbar_id = 2131365450;
    public static final int toolbar_image_picker = 2131365451;
    public static final int toolbar_league;
    public static final int toolbar_matchscdule;
    public static final int toolbar_moments;
    public static final int toolbar_payment;
    public static final int toolbar_sportiplay = 2131365456;
    public static final int toolbar_tab;
    public static final int toolbar_team;
    public static final int toolbar_text = 2131365459;
    public static final int toolbar_title;
    public static final int toolbarforteamtournamnet;
    public static final int toolbarproscore;
    public static final int toolrelative = 2131365463;
    public static final int top = 2131365464;
    public static final int topPanel = 2131365465;
    public static final int top_center = 2131365466;
    public static final int top_to_bottom = 2131365467;
    public static final int torunamentenddate;
    public static final int toss_dission = 2131365469;
    public static final int toss_team_names_layout = 2131365470;
    public static final int toss_team_names_vs_tv = 2131365471;
    public static final int total = 2131365472;
    public static final int total_friends_count;
    public static final int totalcomment = 2131365474;
    public static final int totalrunsv = 2131365475;
    public static final int totalview = 2131365476;
    public static final int touch_outside = 2131365477;
    public static final int tourName;
    public static final int tour_name;
    public static final int tourn_cover;
    public static final int tourn_cover_layout = 2131365481;
    public static final int tourn_name;
    public static final int tourn_profile;
    public static final int tournament = 2131365484;
    public static final int tournamentEdit;
    public static final int tournamentName = 2131365486;
    public static final int tournamentRecycleView = 2131365487;
    public static final int tournamentText = 2131365488;
    public static final int tournamentVenue = 2131365489;
    public static final int tournament_avatar;
    public static final int tournament_button = 2131365491;
    public static final int tournament_card = 2131365492;
    public static final int tournament_child_base_viewPager;
    public static final int tournament_child_tab_layout;
    public static final int tournament_createdAt = 2131365495;
    public static final int tournament_creation;
    public static final int tournament_date = 2131365497;
    public static final int tournament_endDate;
    public static final int tournament_filters = 2131365499;
    public static final int tournament_icons_layout = 2131365500;
    public static final int tournament_image = 2131365501;
    public static final int tournament_layout;
    public static final int tournament_logo_iv = 2131365503;
    public static final int tournament_name;
    public static final int tournament_name_tv = 2131365505;
    public static final int tournament_parent_layout = 2131365506;
    public static final int tournament_search;
    public static final int tournament_tablayout = 2131365508;
    public static final int tournament_tablayout_sc;
    public static final int tournament_timestamp;
    public static final int tournament_tv = 2131365511;
    public static final int tournament_view;
    public static final int tournament_viewpager;
    public static final int tournamentdate;
    public static final int tournamentdescription;
    public static final int tournamentdetail = 2131365516;
    public static final int tournamentformat;
    public static final int tournamentimageview;
    public static final int tournamentmatch = 2131365519;
    public static final int tournamentname;
    public static final int tournamentnamelayout = 2131365521;
    public static final int tournamentprogress = 2131365522;
    public static final int tournamentseeall = 2131365523;
    public static final int tournamentstartdate;
    public static final int tournamentteams = 2131365525;
    public static final int tournamentusername;
    public static final int tournamnetlogo;
    public static final int tout = 2131365528;
    public static final int transitionImageContainer = 2131365529;
    public static final int transitionImageView = 2131365530;
    public static final int transition_current_scene = 2131365531;
    public static final int transition_layout_save = 2131365532;
    public static final int transition_position = 2131365533;
    public static final int transition_scene_layoutid_cache = 2131365534;
    public static final int transition_transform = 2131365535;
    public static final int transparent_view = 2131365536;
    public static final int treandingText = 2131365537;
    public static final int treandinghashText = 2131365538;
    public static final int trendingHashTag = 2131365539;
    public static final int trending_description_icon_iv = 2131365540;
    public static final int trending_description_iv = 2131365541;
    public static final int trending_description_tv = 2131365542;
    public static final int trending_icon_text_layout = 2131365543;
    public static final int trending_recyclerview;
    public static final int trending_tv = 2131365545;
    public static final int trendingcheckb = 2131365546;
    public static final int trendings;
    public static final int treset = 2131365548;
    public static final int trial_reg = 2131365549;
    public static final int trimModeLength = 2131365550;
    public static final int trimModeLine = 2131365551;
    public static final int trophy;
    public static final int tumbnailvideoimage = 2131365553;
    public static final int tundu = 2131365554;
    public static final int tvAdd = 2131365555;
    public static final int tvChosenCustomOption = 2131365556;
    public static final int tvCount = 2131365557;
    public static final int tvCustom = 2131365558;
    public static final int tvDaily = 2131365559;
    public static final int tvDateAndTimeMatch;
    public static final int tvDoesNotRepeat = 2131365561;
    public static final int tvHeading = 2131365562;
    public static final int tvMain = 2131365563;
    public static final int tvMonthly = 2131365564;
    public static final int tvOverLimitLabel = 2131365565;
    public static final int tvOversLabel = 2131365566;
    public static final int tvProfile = 2131365567;
    public static final int tvQuestion_do_you_accept = 2131365568;
    public static final int tvSelectCount = 2131365569;
    public static final int tvStatus = 2131365570;
    public static final int tvSub = 2131365571;
    public static final int tvTarget = 2131365572;
    public static final int tvTargetLabel = 2131365573;
    public static final int tvWeekly = 2131365574;
    public static final int tvYearly = 2131365575;
    public static final int tv_brightness = 2131365576;
    public static final int tv_current = 2131365577;
    public static final int tv_description = 2131365578;
    public static final int tv_duration = 2131365579;
    public static final int tv_header_date_end = 2131365580;
    public static final int tv_header_date_start = 2131365581;
    public static final int tv_parentName = 2131365582;
    public static final int tv_percent = 2131365583;
    public static final int tv_pre_match_status = 2131365584;
    public static final int tv_title = 2131365585;
    public static final int tv_volume = 2131365586;
    public static final int twelevetypeImage;
    public static final int twenty_twenty;
    public static final int twide = 2131365589;
    public static final int twoImage = 2131365590;
    public static final int twoImageLayout;
    public static final int twotypeImage;
    public static final int txtStatusMsg = 2131365593;
    public static final int txtStatusMsg_pages;
    public static final int txtStatuswithUrlLayout = 2131365595;
    public static final int txtStatuswithUrlLayout_pages = 2131365596;
    public static final int txt_file_path = 2131365597;
    public static final int txt_title_menu_item = 2131365598;
    public static final int txtmanofthematch = 2131365599;
    public static final int type1 = 2131365600;
    public static final int type2 = 2131365601;
    public static final int type3 = 2131365602;
    public static final int typeOfPage = 2131365603;
    public static final int type_16_9 = 2131365604;
    public static final int type_4_3 = 2131365605;
    public static final int type_center_crop = 2131365606;
    public static final int type_default = 2131365607;
    public static final int type_match_parent = 2131365608;
    public static final int type_original = 2131365609;
    public static final int typeruns = 2131365610;
    public static final int typev = 2131365611;
    public static final int ucrop = 2131365612;
    public static final int ucrop_frame = 2131365613;
    public static final int ucrop_photobox = 2131365614;
    public static final int umpireButton = 2131365615;
    public static final int uname = 2131365616;
    public static final int uncheck;
    public static final int unchecked = 2131365618;
    public static final int unfriend = 2131365619;
    public static final int unfriendLayout;
    public static final int uniform = 2131365621;
    public static final int uninterested = 2131365622;
    public static final int uninterestedButton = 2131365623;
    public static final int uninterested_icon_click = 2131365624;
    public static final int uninterestedlayout = 2131365625;
    public static final int unknown = 2131365626;
    public static final int unlabeled = 2131365627;
    public static final int up = 2131365628;
    public static final int upca_logo = 2131365629;
    public static final int updateProfile = 2131365630;
    public static final int update_but = 2131365631;
    public static final int updateprofile;
    public static final int uploadingcontainlayout = 2131365633;
    public static final int upperLayout;
    public static final int useLogo = 2131365635;
    public static final int user1;
    public static final int user2;
    public static final int user3;
    public static final int user4;
    public static final int userComment;
    public static final int userDetail = 2131365641;
    public static final int userFirstName = 2131365642;
    public static final int userImage;
    public static final int userInfomationlayout = 2131365644;
    public static final int userLastname = 2131365645;
    /**
     * userName (2131365646) and user_name (2131365650) come from the static block, as does
     * username (2131365667). username_tv at 2131365668 follows that last one.
     */
    public static final int userName;
    public static final int user_avatar;
    public static final int user_group_avatar;
    public static final int user_group_avatar_layout = 2131365649;
    public static final int user_name;
    public static final int user_name_tv = 2131365651;
    public static final int user_role;
    public static final int user_role_layout;
    public static final int user_search_et = 2131365654;
    public static final int user_search_image_iv = 2131365655;
    public static final int user_search_root_layout = 2131365656;
    public static final int user_search_rv = 2131365657;
    public static final int user_search_single_name_tv = 2131365658;
    public static final int usercircluarimage;
    public static final int usercircluarimagerequest;
    public static final int userdetailLayout = 2131365661;
    public static final int useremail = 2131365662;
    public static final int userimage = 2131365663;
    public static final int userlocation = 2131365664;
    public static final int userlocationtv;
    public static final int usermutalfriend;
    public static final int username;
    public static final int username_tv = 2131365668;
    public static final int usernameeditprofile;
    public static final int usernamerequest;
    public static final int usernametv;
    public static final int userprofile;
    public static final int users_image;
    public static final int v1 = 2131365674;
    public static final int v11 = 2131365675;
    public static final int v2 = 2131365676;
    public static final int v22 = 2131365677;
    public static final int v3 = 2131365678;
    public static final int v33 = 2131365679;
    public static final int v4 = 2131365680;
    public static final int v44 = 2131365681;
    public static final int v5 = 2131365682;
    public static final int v55 = 2131365683;
    public static final int v6 = 2131365684;
    public static final int v66 = 2131365685;
    public static final int valid = 2131365686;
    public static final int value;
    public static final int venue;
    public static final int venueLayout = 2131365689;
    public static final int venueRecycleview;
    public static final int venue_assets = 2131365691;
    public static final int venue_assets_layout;
    public static final int venue_fields_layout = 2131365693;
    public static final int venue_item1;
    public static final int venue_location;
    public static final int venue_name;
    public static final int venue_number;
    public static final int venue_place = 2131365698;
    public static final int venue_recycleview;
    public static final int venueid;
    public static final int venues_layout = 2131365701;
    public static final int verified_status;
    public static final int verify = 2131365703;
    public static final int verifyeditprofile;
    public static final int versionNumber;
    public static final int vertical = 2131365706;
    public static final int vidButton = 2131365707;
    public static final int videoButt = 2131365708;
    public static final int videoButton = 2131365709;
    public static final int videoRelative = 2131365710;
    public static final int videoView = 2131365711;
    public static final int video_current_time = 2131365712;
    public static final int video_duration = 2131365713;
    public static final int video_item = 2131365714;
    public static final int video_layout = 2131365715;
    public static final int video_quality_wrapper_area = 2131365716;
    public static final int video_title = 2131365717;
    public static final int video_view = 2131365718;
    public static final int video_view_count;
    public static final int videoplayer;
    public static final int videoprogressbar = 2131365721;
    public static final int view = 2131365722;
    public static final int view1 = 2131365723;
    public static final int view2 = 2131365724;
    public static final int view3 = 2131365725;
    public static final int view35 = 2131365726;
    public static final int view4 = 2131365727;
    public static final int viewA;
    public static final int viewA_layout;
    public static final int viewB;
    public static final int viewB_layout;
    public static final int viewC;
    public static final int viewC_layout;
    public static final int viewCommentaryLayout = 2131365734;
    public static final int viewD;
    public static final int viewD_layout;
    public static final int viewE;
    public static final int viewE_layout;
    public static final int viewF;
    public static final int viewF_layout;
    public static final int viewForeground = 2131365741;
    public static final int viewKonfetti = 2131365742;
    public static final int viewLine = 2131365743;
    /**
     * viewPager (2131365744) and viewpager (2131365765) are both set in the static block and are
     * 21 numbers apart.
     */
    public static final int viewPager;
    public static final int view_alert_count_textview = 2131365745;
    public static final int view_all;
    public static final int view_alpha = 2131365747;
    public static final int view_background = 2131365748;
    public static final int view_count_text = 2131365749;
    public static final int view_edit;
    public static final int view_foreground = 2131365751;
    public static final int view_l123;
    public static final int view_lay = 2131365753;
    public static final int view_layout = 2131365754;
    public static final int view_offset_helper = 2131365755;
    public static final int view_overlay = 2131365756;
    public static final int view_parent = 2131365757;
    public static final int view_profile = 2131365758;
    public static final int view_scorecard_incase_of_superover = 2131365759;
    public static final int view_summary_textview = 2131365760;
    public static final int viewbelow = 2131365761;
    public static final int viewblue = 2131365762;
    public static final int viewmore;
    public static final int viewoper = 2131365764;
    public static final int viewpager;
    public static final int viewreply;
    public static final int viewreplyview;
    public static final int views_count;
    public static final int viewseparator = 2131365769;
    public static final int visibilityOff = 2131365770;
    public static final int visibilityOffConfirmPassword = 2131365771;
    public static final int visibilityOff_confirm = 2131365772;
    public static final int visibilityOff_new = 2131365773;
    public static final int visibilityOn = 2131365774;
    public static final int visibilityOnConfirmPassword = 2131365775;
    public static final int visibilityOn_confirm = 2131365776;
    public static final int visibilityOn_new = 2131365777;
    public static final int visible = 2131365778;
    public static final int vodView1 = 2131365779;
    public static final int volume_bar = 2131365780;
    public static final int volume_image_tip = 2131365781;
    public static final int volume_item_container = 2131365782;
    public static final int volume_off = 2131365783;
    public static final int volume_progressbar = 2131365784;
    public static final int volume_up = 2131365785;
    public static final int volumecontroller = 2131365786;
    public static final int vp_pager = 2131365787;
    public static final int vs = 2131365788;
    public static final int vs_blue = 2131365789;
    public static final int vs_red = 2131365790;
    public static final int vs_tv = 2131365791;
    public static final int vtwo = 2131365792;
    public static final int w_tv;
    public static final int wagonwheel_container = 2131365794;
    public static final int warning_frame = 2131365795;
    public static final int webViewForSportInfo = 2131365796;
    public static final int web_url;
    public static final int website_lay = 2131365798;
    public static final int webview;
    public static final int webviewLinearLayout = 2131365800;
    public static final int webviewpages = 2131365801;
    public static final int weekGroup = 2131365802;
    public static final int weekGroup2 = 2131365803;
    public static final int week_day_1 = 2131365804;
    public static final int week_day_2 = 2131365805;
    public static final int week_day_3 = 2131365806;
    public static final int week_day_4 = 2131365807;
    public static final int week_day_5 = 2131365808;
    public static final int week_day_6 = 2131365809;
    public static final int week_day_7 = 2131365810;
    public static final int week_day_8 = 2131365811;
    public static final int weight;
    public static final int weight_tv = 2131365813;
    public static final int weighteditprofile;
    public static final int weightlabel;
    public static final int weigth = 2131365816;
    public static final int whatsapp = 2131365817;
    public static final int when_playing = 2131365818;
    public static final int who_is_strick = 2131365819;
    public static final int wicket;
    public static final int wicket_count;
    public static final int wicketfull = 2131365822;
    public static final int wicketfulltoss = 2131365823;
    public static final int wicketgood = 2131365824;
    public static final int wicketshort = 2131365825;
    public static final int wicketyorker = 2131365826;
    public static final int wide = 2131365827;
    public static final int winText = 2131365828;
    public static final int winTextInfo = 2131365829;
    public static final int withText = 2131365830;
    public static final int witheditprofilerelative = 2131365831;
    public static final int withouteditprofilerelative = 2131365832;
    public static final int wow = 2131365833;
    public static final int wrap = 2131365834;
    public static final int wrap_content = 2131365835;
    public static final int wrap_reverse = 2131365836;
    public static final int wrapper_controls = 2131365837;
    public static final int wrapper_reset_rotate = 2131365838;
    public static final int wrapper_rotate_by_angle = 2131365839;
    public static final int wrapper_states = 2131365840;
    public static final int write_some_thing_tv = 2131365841;
    public static final int write_some_user_name_tv = 2131365842;
    public static final int write_some_user_pic_iv = 2131365843;
    public static final int x = 2131365844;
    public static final int y = 2131365845;
    public static final int yearOfFame;
    public static final int yes;
    public static final int yesRadioButton = 2131365848;
    public static final int yes_btn = 2131365849;
    public static final int yettostartRecycleview = 2131365850;
    public static final int youtube_button = 2131365851;
    public static final int youtube_player_seekbar = 2131365852;
    public static final int youtube_player_view;
    public static final int youtube_view = 2131365854;
    public static final int z = 2131365855;
    /**
     * zoom holds 2131365856, the largest number written in the declarations. That leaves
     * 2147483647 minus 2131365856, or 16117791, before an int would overflow.
     */
    public static final int zoom = 2131365856;

  static {
    // Runs once when the class is initialized, after every field declaration above. It gives each
    // bare field its only assignment, so any new field declared without a value needs a line here.
    // The order of assignments in this block is free: each field is written once and nothing here
    // reads another field.
    aboutLayout = 2131361839;
    about_desc = 2131361841;
    about_layout = 2131361842;
    academy = 2131361844;
    academyorclub = 2131361845;
    acceptButton = 2131361846;
    acceptanddeclinelayout = 2131361847;
    achieve_count = 2131361883;
    achieve_layout = 2131361885;
    achieve_view = 2131361887;
    addButton = 2131361930;
    addFriendButton = 2131361931;
    addOfficialButton = 2131361932;
    addVenuebutton = 2131361937;
    add_button = 2131361938;
    add_button_layout = 2131361939;
    add_group_click = 2131361941;
    add_new_location = 2131361942;
    add_official = 2131361943;
    add_official_click = 2131361945;
    add_team_click = 2131361972;
    add_team_confim_button = 2131361973;
    add_venue_click = 2131361974;
    addfriendrequest = 2131361980;
    addnewofficial = 2131361982;
    addnewteams = 2131361983;
    addofficial_btn = 2131361984;
    addplayerbutton = 2131361985;
    addplayerrecycleview = 2131361986;
    address_club1 = 2131361987;
    address_club2 = 2131361988;
    address_club3 = 2131361989;
    addstaff = 2131361990;
    addteam_btn = 2131361991;
    addteam_recyclerview = 2131361992;
    addteamfortournament = 2131361993;
    ads_image = 2131361998;
    ads_layout = 2131361999;
    all_matches = 2131362021;
    allfriendsrecycleview = 2131362032;
    allfriendswiperefresh = 2131362033;
    allinvitesRecycleview = 2131362034;
    allmatchrecycleview = 2131362035;
    alreadyFriends = 2131362037;
    alreadyfriend = 2131362038;
    analyticsWebView = 2131362043;
    appBarLayout = 2131362047;
    attribute_image = 2131362056;
    attribute_list_recyclerview = 2131362057;
    attribute_name = 2131362058;
    avatar = 2131362061;
    avg_tv = 2131362062;
    back_press = 2131362068;
    badgeui = 2131362078;
    batsmanFirstdetail = 2131362091;
    batsmanFirstdetailscore = 2131362092;
    batsmanSeconddetail = 2131362094;
    batsmanSeconddetailscore = 2131362095;
    batsmenandbowlerdetail = 2131362103;
    battingOrder = 2131362106;
    battingstyle = 2131362112;
    bbi_tv = 2131362114;
    blocked_user = 2131362123;
    blurImage = 2131362126;
    bowlerdetail = 2131362143;
    bowlerdetail_run = 2131362144;
    bowling = 2131362148;
    bowlingArm = 2131362149;
    bowlingStyle = 2131362151;
    button2 = 2131362186;
    button_count = 2131362200;
    bwdetail = 2131362205;
    card_layout = 2131362226;
    card_view = 2131362227;
    card_view_for_pages = 2131362230;
    cardview1 = 2131362232;
    cardview2 = 2131362233;
    cardviewtournament = 2131362236;
    catchdrop = 2131362238;
    catches_count = 2131362239;
    change_password = 2131362250;
    checkBox = 2131362252;
    checkbox_selected = 2131362257;
    checkbox_selected_for_team = 2131362258;
    checkbox_selected_for_teamm = 2131362259;
    checkbox_unselected = 2131362260;
    checkbox_unselected_for_team = 2131362261;
    checkbox_unselected_for_teamm = 2131362262;
    checkboxselected = 2131362264;
    checkboxunselected = 2131362265;
    chipRecycleview = 2131362274;
    chipslayout = 2131362275;
    city = 2131362282;
    city_fc = 2131362284;
    city_spn = 2131362285;
    closeAppButton = 2131362293;
    close_dailog = 2131362296;
    club1_play = 2131362299;
    club1_tour_play = 2131362300;
    club1_tour_preview = 2131362301;
    club1_video_preview = 2131362302;
    club2_play = 2131362303;
    club2_tour_play = 2131362304;
    club2_tour_preview = 2131362305;
    club2_video_preview = 2131362306;
    club3_play = 2131362307;
    club3_tour_play = 2131362308;
    club3_tour_preview = 2131362309;
    club3_video_preview = 2131362310;
    clubsName = 2131362311;
    collapsing_toolbar = 2131362315;
    collapsing_toolbar_appbarlayout = 2131362316;
    commantaryDetail = 2131362330;
    commentRecycleview = 2131362331;
    commentbox = 2131362340;
    commentposttime = 2131362344;
    comments_count = 2131362347;
    comments_count_fans_tv = 2131362348;
    comments_count_like_tv = 2131362349;
    comments_fans_iv = 2131362350;
    comments_like_iv = 2131362352;
    comments_post_btn = 2131362354;
    comments_post_btn_enable = 2131362355;
    common_activity_webview = 2131362365;
    common_web_toolbar = 2131362366;
    confirmfriendrequest = 2131362376;
    contact_pr_dec = 2131362382;
    contact_sec_dec = 2131362383;
    contact_us_layout = 2131362385;
    container = 2131362386;
    copy_referral = 2131362407;
    count_like_tv_pages = 2131362413;
    count_view1 = 2131362414;
    count_view2 = 2131362415;
    count_view3 = 2131362416;
    count_view4 = 2131362417;
    country = 2131362419;
    country_fc = 2131362426;
    country_spn = 2131362427;
    countrycode = 2131362428;
    coverImagePages = 2131362430;
    coverLoader = 2131362431;
    cover_image = 2131362433;
    coverimage = 2131362435;
    coverphoto = 2131362436;
    createTour = 2131362438;
    create_button = 2131362439;
    create_date = 2131362440;
    create_match = 2131362441;
    create_match_new = 2131362443;
    create_stage = 2131362459;
    create_team = 2131362460;
    create_tournament = 2131362465;
    create_tournament_new = 2131362467;
    created_at = 2131362488;
    createdat = 2131362489;
    creatednoofgroup = 2131362490;
    creatednoofgroupandqualifier = 2131362491;
    custom_match = 2131362514;
    custom_schudle_type = 2131362515;
    custom_type = 2131362516;
    date_time = 2131362535;
    dateofbirtheditprofile = 2131362538;
    day_duration = 2131362539;
    day_duration_text = 2131362540;
    declineButton = 2131362541;
    delete = 2131362551;
    deleteIcon = 2131362552;
    deleteIconlayout = 2131362553;
    deleteLocation = 2131362554;
    deleteLocationLayput = 2131362555;
    deleteOfficial = 2131362556;
    deleteOfficialLayout = 2131362557;
    deleteStage = 2131362558;
    deleteTeam = 2131362559;
    deleteTeamLayout = 2131362560;
    deletefriendrequest = 2131362564;
    description = 2131362567;
    detailTab = 2131362577;
    detailed_moments_rv = 2131362579;
    dob = 2131362600;
    doblabel = 2131362601;
    done = 2131362602;
    done_button = 2131362604;
    duration = 2131362612;
    ediprofile_viewpager = 2131362618;
    editGroup = 2131362624;
    editIcon = 2131362625;
    editIconLayout = 2131362626;
    editPhonenumber = 2131362628;
    edit_cover_camera = 2131362632;
    edit_cover_picture = 2131362633;
    edit_cover_picture_for_editprofile = 2131362634;
    edit_group_qualifiers = 2131362635;
    edit_match = 2131362636;
    edit_match_profile = 2131362637;
    edit_officials = 2131362638;
    edit_profile = 2131362643;
    edit_profile_layout = 2131362645;
    editprofilepic = 2131362650;
    eighttypeImage = 2131362654;
    eleventypeImage = 2131362655;
    email = 2131362656;
    emailId = 2131362657;
    emailLabel = 2131362658;
    emailid = 2131362664;
    emailideditprofile = 2131362665;
    empty_team = 2131362668;
    end_date = 2131362674;
    er_tv = 2131362684;
    error_message = 2131362687;
    error_text_message = 2131362688;
    eventTitle = 2131362690;
    eventVenue = 2131362691;
    event_icon_click = 2131362692;
    expandedImage = 2131362721;
    explore_imageview = 2131362723;
    explore_layout = 2131362724;
    explore_matches_layout = 2131362726;
    explore_recyclerview = 2131362727;
    explore_tournament_layout = 2131362728;
    extendedfloatingaddteam = 2131362731;
    fab = 2131362737;
    fabMenu = 2131362739;
    fanCount = 2131362750;
    fan_count = 2131362755;
    fan_layout = 2131362759;
    fan_recycler = 2131362760;
    fan_view = 2131362763;
    fancount = 2131362765;
    fanfriendlayout = 2131362767;
    fanicon = 2131362769;
    faniconclick = 2131362770;
    fantext = 2131362775;
    fap_layout = 2131362776;
    favLabel = 2131362782;
    fav_icon = 2131362783;
    fav_sport_person = 2131362784;
    feed_item_count_comment_tv_pages = 2131362803;
    feed_item_feed_iv_hall_of_fame = 2131362806;
    feed_item_feed_iv_pages = 2131362807;
    feedback_layout = 2131362811;
    fifteentypeImage = 2131362817;
    filter = 2131362823;
    findnewloacation = 2131362824;
    firstDot = 2131362826;
    firstnameeditprofile = 2131362830;
    fiveImageLayout = 2131362839;
    fivetypeImage = 2131362840;
    floating_action_button = 2131362846;
    fn_add_cover = 2131362851;
    fn_add_cover_photo = 2131362852;
    fn_add_official_layout = 2131362854;
    fn_add_staff_recycleview = 2131362855;
    fn_addteam_offcial = 2131362857;
    fn_chips_official_layout = 2131362862;
    fn_cover_not_added_layout = 2131362868;
    fn_description = 2131362869;
    fn_group_icon = 2131362873;
    fn_group_noofteamlayout = 2131362874;
    fn_more_team = 2131362889;
    fn_msg_text = 2131362890;
    fn_no_post_text = 2131362891;
    fn_no_postlayout = 2131362892;
    fn_official_search_recycleview = 2131362898;
    fn_page_time_stamp = 2131362916;
    fn_player_count = 2131362920;
    fn_postText = 2131362921;
    fn_scoreboard_layout = 2131362922;
    fn_searchteam_recycleview = 2131362923;
    fn_share1 = 2131362925;
    fn_share_detail = 2131362926;
    fn_swiperefresh_saved_officials = 2131362929;
    fn_team_image = 2131362930;
    fn_timeStamp = 2131362937;
    fn_title = 2131362939;
    fn_user_icon = 2131362941;
    fn_user_icon_team = 2131362942;
    fn_user_image = 2131362943;
    fn_username = 2131362945;
    fn_username_team = 2131362946;
    fn_venue = 2131362947;
    fn_whatsapp_icon = 2131362950;
    follow_id = 2131362958;
    follow_tournament = 2131362961;
    follow_us_layout = 2131362963;
    following_id = 2131362964;
    followingid = 2131362965;
    fourImageLayout = 2131362975;
    fourteentypeImage = 2131362978;
    fourtypeImage = 2131362979;
    fragmentLayout = 2131362980;
    freshGroupAddLayut = 2131363001;
    freshOfficialAddLayut = 2131363002;
    freshSubGroupAddLayut = 2131363003;
    freshTeamsAddLayut = 2131363004;
    freshVenueAddLayut = 2131363005;
    friend = 2131363006;
    friendButton = 2131363007;
    friendCount = 2131363008;
    // Assigned here among the friend values, not next to where friendCountNo is declared. Its
    // 2131363009 falls between friendCount's 2131363008 and friendLayout's 2131363010.
    friendCountNo = 2131363009;
    friendLayout = 2131363010;
    friendRequestRecycleview = 2131363011;
    friend_req_radio1 = 2131363018;
    friend_req_radio2 = 2131363019;
    friend_req_radiogroup = 2131363020;
    friendicon = 2131363024;
    friendicontext = 2131363025;
    friendrequestlayout = 2131363031;
    friendrequestsent = 2131363032;
    friends = 2131363033;
    friendsCountLayout = 2131363034;
    friends_layout = 2131363038;
    friends_name_of_friend_tv = 2131363041;
    friends_user_profile_iv = 2131363047;
    // fullScreen and fullScreenButton take 2131363055 and 2131363056, in the same range as the
    // full_ fields with comments from 2131363057 on, and well below fullscreen's 2131363157.
    fullScreen = 2131363055;
    fullScreenButton = 2131363056;
    full_cov = 2131363058;
    fullscreen_dialog_close = 2131363159;
    fun_score = 2131363161;
    fvp_rate = 2131363172;
    fvprecyclview = 2131363174;
    gender = 2131363175;
    genderLabel = 2131363176;
    gender_female_selected = 2131363177;
    gender_female_unselected = 2131363178;
    gender_male_selected = 2131363179;
    gender_male_unselected = 2131363180;
    getDirection = 2131363182;
    getDirectionLayput = 2131363183;
    gifloader = 2131363189;
    gifloaderlayout = 2131363190;
    go_to_profile = 2131363192;
    grid_image = 2131363199;
    grid_text = 2131363200;
    groupLayout = 2131363207;
    group_type = 2131363228;
    groupfilter = 2131363229;
    groupname = 2131363230;
    groupno = 2131363231;
    grouprecycleview = 2131363233;
    groups_no = 2131363245;
    groupyes = 2131363249;
    hallOfFameDescription = 2131363254;
    hashtag_title = 2131363259;
    hashtagtoolbar = 2131363261;
    height = 2131363272;
    heighteditprofile = 2131363273;
    heightlabel = 2131363274;
    highlightsRecycleview = 2131363278;
    hit_like = 2131363279;
    home_viewpager_moments = 2131363289;
    horizontal_layout = 2131363294;
    horizontal_official = 2131363298;
    horizontal_teams_layout = 2131363300;
    horizontal_venue = 2131363301;
    horizontal_venue_layout = 2131363302;
    htab_appbar = 2131363308;
    htab_tabs = 2131363311;
    htab_toolbar = 2131363312;
    htab_viewpager = 2131363313;
    iamOfficial = 2131363320;
    iamOfficialText = 2131363321;
    iamdata = 2131363323;
    iamdataText = 2131363324;
    iampOrganiser = 2131363325;
    iampOrganiserText = 2131363326;
    iamplayer = 2131363327;
    iamplayerText = 2131363328;
    iamscorer = 2131363329;
    iamscorerText = 2131363330;
    iamumpire = 2131363331;
    iamumpireText = 2131363332;
    icon = 2131363336;
    iconlayout = 2131363340;
    image = 2131363342;
    imageOrVideo = 2131363351;
    imageOrVideoNumber = 2131363352;
    imageProgress = 2131363353;
    imageViewerLayout = 2131363381;
    image_bluer = 2131363383;
    image_count = 2131363384;
    image_layout = 2131363386;
    image_view = 2131363393;
    imagelayout = 2131363402;
    imageview = 2131363405;
    imageviewpager = 2131363408;
    innersportGrid = 2131363417;
    inprogress_matches_rv = 2131363442;
    interestDetail = 2131363448;
    interest_icon_click = 2131363449;
    interest_layout1 = 2131363451;
    interest_layout2 = 2131363452;
    interestedText = 2131363457;
    interested_tournament_name = 2131363460;
    invite_status = 2131363474;
    isscorerText = 2131363481;
    iteamview = 2131363483;
    iv_line = 2131363500;
    joinedbutton = 2131363503;
    label_name = 2131363525;
    lastnameeditprofile = 2131363532;
    layout_tournament = 2131363546;
    layout_view = 2131363547;
    layoutdetail = 2131363548;
    lblListItem = 2131363550;
    league_type = 2131363563;
    like_iv_pages = 2131363582;
    likecount = 2131363586;
    likedpages_button = 2131363589;
    likelayout = 2131363590;
    line3 = 2131363596;
    listOfMatches = 2131363612;
    loader = 2131363630;
    loading = 2131363631;
    loadmore_progress = 2131363635;
    location = 2131363637;
    locationName = 2131363638;
    location_linear_layout = 2131363640;
    logo = 2131363650;
    logoImagePages = 2131363651;
    logout_image = 2131363653;
    logout_layout = 2131363654;
    logout_text = 2131363655;
    // mainLayout is assigned before main_appbar even though 2131363677 is larger than 2131363671.
    // Either order gives the same result, because each assignment only stores its own number.
    mainLayout = 2131363677;
    main_appbar = 2131363671;
    main_official = 2131363680;
    main_team = 2131363681;
    main_textview_title = 2131363675;
    main_toolbar = 2131363676;
    main_venue = 2131363683;
    maincontainere = 2131363684;
    man_of_match = 2131363690;
    matchStatus = 2131363705;
    match_child_base_viewPager = 2131363708;
    match_child_tab_layout = 2131363709;
    match_cover = 2131363710;
    match_create_desc = 2131363712;
    match_name = 2131363717;
    match_profile = 2131363718;
    match_recyclerview = 2131363719;
    match_result = 2131363720;
    match_status1 = 2131363724;
    match_status2 = 2131363725;
    match_status_message = 2131363726;
    match_status_visible = 2131363727;
    match_type = 2131363729;
    match_type_layout = 2131363730;
    match_venue = 2131363731;
    match_venue_layout = 2131363732;
    match_view = 2131363733;
    matches = 2131363734;
    matches_count = 2131363735;
    matches_filters = 2131363736;
    matches_layout = 2131363737;
    matches_msg = 2131363738;
    matches_recycleview = 2131363739;
    matchpercentage = 2131363741;
    matchplayed = 2131363742;
    matchsWon = 2131363743;
    max_no_of_qualifier = 2131363746;
    maxteam_no = 2131363750;
    member_count = 2131363783;
    member_count_layout = 2131363784;
    membercount = 2131363787;
    memberofpage_button = 2131363788;
    memoriesandseealltextviewlayout = 2131363791;
    message = 2131363797;
    mobilenumbereditprofile = 2131363805;
    mom_view = 2131363807;
    momentCountlayout = 2131363808;
    moment_radiobutton1 = 2131363810;
    moment_radiobutton2 = 2131363811;
    moment_radiobutton3 = 2131363812;
    momentsCount = 2131363813;
    moments_layout = 2131363820;
    moments_my_pic_iv = 2131363821;
    moments_radiogroup = 2131363822;
    moreitemrecycleview = 2131363831;
    mutual_friend = 2131363884;
    my_match_recycler = 2131363890;
    my_sports = 2131363893;
    my_tour_recycler = 2131363896;
    my_tournament_cv = 2131363897;
    mypage_button = 2131363900;
    mytournment_score_btn = 2131363914;
    name = 2131363916;
    nameForFame = 2131363917;
    new_venue_layout = 2131363935;
    new_venue_name = 2131363936;
    newgifloaderlayout = 2131363938;
    news_banner = 2131363939;
    news_des = 2131363940;
    news_heading = 2131363942;
    news_recyclerview = 2131363944;
    news_souce = 2131363945;
    news_swiperefresh = 2131363946;
    nextButton = 2131363949;
    ninetypeImage = 2131363951;
    no = 2131363952;
    noDataAvailable = 2131363953;
    noFound = 2131363956;
    noOfGroup = 2131363957;
    noOfGroupAndQualifier = 2131363958;
    noOfGroupAndQualifierLayout = 2131363959;
    noOfPlayer = 2131363960;
    noOfQualifiersInGroup = 2131363961;
    noOfTeamSelected = 2131363962;
    noOfTeams = 2131363963;
    noPlayerText = 2131363965;
    noStaffText = 2131363967;
    no_dat_found = 2131363969;
    no_data_found = 2131363971;
    no_image1 = 2131363973;
    no_image2 = 2131363974;
    no_image_fc = 2131363975;
    no_internet_available_layout = 2131363976;
    no_matches = 2131363978;
    no_matches_layout = 2131363979;
    no_of_qualififer = 2131363981;
    no_of_qualififer_layout = 2131363982;
    no_result_found = 2131363985;
    no_round_robin = 2131363986;
    no_round_robin_layout = 2131363987;
    noblocked_user = 2131363992;
    nocontact = 2131363993;
    nodata_found = 2131363995;
    nopendingrequest = 2131364007;
    normal_viewA = 2131364011;
    normal_viewB = 2131364012;
    normapostlayout = 2131364013;
    numberOfFans = 2131364030;
    numberOfLikes = 2131364031;
    numberOfMembers = 2131364032;
    number_max_match = 2131364033;
    number_of_days = 2131364034;
    number_of_groups = 2131364035;
    number_of_over = 2131364037;
    number_of_qualifiers = 2131364039;
    number_of_round_robin = 2131364040;
    number_of_team_in_a_groups = 2131364041;
    numberofplayers = 2131364044;
    numberofteam = 2131364045;
    off_image = 2131364048;
    off_name = 2131364049;
    off_title = 2131364050;
    officialRecycleView = 2131364053;
    officialRecycleview = 2131364054;
    official_card = 2131364056;
    official_image = 2131364057;
    official_name = 2131364063;
    official_number = 2131364065;
    official_profile = 2131364066;
    official_recycleview = 2131364068;
    official_role = 2131364069;
    official_selected_count_layout = 2131364071;
    officials_assets_layout = 2131364072;
    officials_number = 2131364073;
    onGoing_or_yet_to_start = 2131364083;
    on_going = 2131364085;
    oneImageLayout = 2131364089;
    one_day = 2131364090;
    onetypeImage = 2131364091;
    orgainerlocation = 2131364097;
    organiser_tournaments_count = 2131364098;
    overDetail = 2131364110;
    over_limit = 2131364117;
    overendDetail = 2131364118;
    overs = 2131364125;
    page_cover_photo = 2131364131;
    page_layout = 2131364133;
    page_name1 = 2131364136;
    page_profile_pic = 2131364137;
    pagecardview = 2131364138;
    pagerPageIndicator = 2131364140;
    pagesTournament = 2131364142;
    pages_cardview_layout = 2131364144;
    pages_recycler = 2131364147;
    pages_tournament_loader = 2131364148;
    pagetype = 2131364150;
    pageusername = 2131364151;
    parentCoordinatorLayout = 2131364155;
    parent_cardView = 2131364158;
    parent_view1 = 2131364164;
    parent_view2 = 2131364165;
    persona_count = 2131364179;
    persona_layout = 2131364181;
    persona_view = 2131364183;
    phone = 2131364185;
    phoneNumberLayout = 2131364188;
    phone_radiobutton1 = 2131364192;
    phone_radiobutton2 = 2131364193;
    phone_radiobutton3 = 2131364194;
    phone_radiogroup = 2131364195;
    phonenumber = 2131364196;
    pitstop_feed_item_user_name_tv_pages = 2131364212;
    place_recycleview = 2131364228;
    play_trailer = 2131364259;
    playerAvatar = 2131364261;
    playerCount = 2131364263;
    playerName = 2131364265;
    player_count_group = 2131364268;
    playerandstaffviewpager = 2131364332;
    playername = 2131364333;
    playerrole = 2131364334;
    players = 2131364335;
    playingLevel = 2131364339;
    playing_11_rv = 2131364347;
    playing_11_save_btn = 2131364348;
    point_table_lost_tv = 2131364358;
    point_table_tied_tv = 2131364363;
    popularpage_button = 2131364370;
    post_count = 2131364378;
    post_radigroup = 2131364379;
    post_radiobutton1 = 2131364380;
    post_radiobutton2 = 2131364381;
    post_radiobutton3 = 2131364382;
    post_time = 2131364383;
    postcommentlayout = 2131364384;
    postimage = 2131364385;
    postsearchcardview = 2131364386;
    postuserimage = 2131364387;
    postusername = 2131364388;
    powerquizze = 2131364395;
    privacy_policy_layout = 2131364402;
    pro_score = 2131364405;
    profession = 2131364407;
    profession_label = 2131364408;
    profileImage = 2131364410;
    profilePhoto = 2131364414;
    profilePhotoLoader = 2131364415;
    profilePicPages = 2131364417;
    profile_feed = 2131364421;
    profile_image = 2131364424;
    profile_image_new = 2131364425;
    profile_layout = 2131364427;
    profile_name = 2131364428;
    profile_radiobutton1 = 2131364429;
    profile_radiobutton2 = 2131364430;
    profile_radiobutton3 = 2131364431;
    profile_radiogroup = 2131364432;
    profileimagelayout = 2131364436;
    progressBar = 2131364438;
    progressBarContact = 2131364439;
    progress_bar = 2131364442;
    progress_bar_loading = 2131364443;
    progress_bar_request = 2131364444;
    progressbarremoveofficial = 2131364452;
    progressbarremoveteam = 2131364453;
    progressloader = 2131364456;
    proscorlayout = 2131364466;
    publicbutton = 2131364470;
    pull_refresh_tournamnet_attri = 2131364472;
    qualifier_no = 2131364476;
    qualifiersLayout = 2131364477;
    radiobutton = 2131364508;
    rank = 2131364509;
    rate_us_layout = 2131364510;
    recent_popular = 2131364523;
    recommandedRecycleview = 2131364525;
    recyclerViewPendingMedia = 2131364546;
    recycler_view = 2131364547;
    recycler_view_player = 2131364549;
    recyclerview_groups = 2131364551;
    recyclerview_officials = 2131364552;
    recyclerview_player = 2131364553;
    recyclerview_qualifiers = 2131364554;
    recyclerview_savedOfficials = 2131364555;
    recyclerview_savedVenue = 2131364556;
    recyclerview_team = 2131364557;
    recyclerview_teamgroups = 2131364558;
    recyclerview_venues = 2131364559;
    recycleview_fav = 2131364561;
    refer_image = 2131364568;
    referral_code = 2131364569;
    refreshLayout_profile = 2131364571;
    reply = 2131364594;
    requestallfriendswiperefresh = 2131364597;
    requestedButton = 2131364598;
    requestedfriendrequest = 2131364599;
    requesting = 2131364600;
    result_view = 2131364611;
    retry_button = 2131364613;
    reverse = 2131364615;
    rightTick = 2131364619;
    rl_for_activity = 2131364624;
    rl_for_hall_of_fame = 2131364625;
    ro_tv = 2131364634;
    role = 2131364636;
    roleText = 2131364637;
    root1 = 2131364640;
    root2 = 2131364641;
    round_robin = 2131364650;
    round_robin_schudle_type = 2131364651;
    runs_count = 2131364683;
    rv_child = 2131364691;
    scheduleType = 2131364707;
    scoreA1 = 2131364718;
    scoreA2 = 2131364719;
    scoreB1 = 2131364720;
    scoreB2 = 2131364721;
    scrollview_layout = 2131364747;
    search = 2131364750;
    searchOfficial = 2131364754;
    searchOfficiallistrecyclerview = 2131364755;
    searchTeamslistrecyclerview = 2131364757;
    searchVenue = 2131364759;
    searchVenuelistrecyclerview = 2131364760;
    search_edit_text = 2131364766;
    searchfriendlist = 2131364789;
    searchprogress = 2131364792;
    searchprogressbar = 2131364793;
    searchprogresslayout = 2131364794;
    searchteam = 2131364797;
    searchteamLayout = 2131364798;
    searchteam_recycleview = 2131364799;
    searchtext = 2131364800;
    searchtoolbar = 2131364801;
    seeAllActivityRecyclerOnGoingTournament = 2131364806;
    seeAllMoments = 2131364807;
    see_all_friends = 2131364809;
    selectTeamInGroupLayout = 2131364819;
    select_custom_field = 2131364821;
    select_group_type = 2131364824;
    select_noofdays_for_test = 2131364827;
    select_officials = 2131364828;
    send_request = 2131364852;
    sendrequest = 2131364853;
    sepA = 2131364854;
    sepB = 2131364855;
    serachFriends = 2131364861;
    serachOfficials = 2131364862;
    serialNumber = 2131364866;
    settings_layout = 2131364891;
    seventypeImage = 2131364897;
    share_detail = 2131364899;
    share_detail_pages = 2131364900;
    share_earn_layout = 2131364901;
    share_icon = 2131364902;
    share_layout = 2131364907;
    share_link = 2131364908;
    share_via = 2131364909;
    sharelayout = 2131364910;
    shimmer_ads = 2131364912;
    shimmer_view_container = 2131364913;
    shimmer_view_container1 = 2131364914;
    shimmer_view_container2 = 2131364915;
    shimmer_view_container3 = 2131364916;
    shimmer_view_container5 = 2131364918;
    // short_name to short_name4 take 2131364921 to 2131364925, and shortname is set further down
    // to 2131364929. The two short_name_layout fields with written numbers (2131364926 and
    // 2131364927) sit between them.
    short_name = 2131364921;
    short_name1 = 2131364922;
    short_name2 = 2131364923;
    short_name3 = 2131364924;
    short_name4 = 2131364925;
    shortname = 2131364929;
    showaandc = 2131364934;
    showabondentandcomplete = 2131364935;
    sixtypeImage = 2131364944;
    skip = 2131364945;
    skipButton = 2131364946;
    sliding_tabs = 2131364952;
    socialRecycleView = 2131364964;
    spinner1 = 2131364994;
    spinnerLoading = 2131364996;
    sportGrid = 2131365006;
    sportImage = 2131365010;
    sportName = 2131365017;
    sportOfFame = 2131365018;
    sport_count = 2131365020;
    sport_layout = 2131365023;
    sport_view = 2131365027;
    sports_id_info = 2131365038;
    stadium_location = 2131365045;
    stageName = 2131365052;
    stagesfilter = 2131365053;
    start_date = 2131365057;
    state = 2131365065;
    state_fc = 2131365068;
    state_spn = 2131365071;
    statement = 2131365072;
    status_layout = 2131365076;
    stories = 2131365077;
    strickRate = 2131365079;
    stump_tv = 2131365084;
    style_count = 2131365085;
    style_layout = 2131365087;
    style_view = 2131365089;
    submit = 2131365092;
    swipeRefresh = 2131365180;
    swipeRefreshTeams = 2131365182;
    swipeRefreshVenue = 2131365183;
    synccontact = 2131365189;
    syncprogress = 2131365190;
    tab_layout = 2131365194;
    tabanim_tabs_friends = 2131365197;
    tabanim_toolbar = 2131365198;
    tabanim_toolbar_friends = 2131365199;
    tabanim_viewpager_friends = 2131365200;
    tablayout = 2131365201;
    tablayout_leaderboard = 2131365202;
    tablayout_moments = 2131365203;
    tablelayout = 2131365204;
    team1_name = 2131365223;
    team2_name = 2131365224;
    teamA_inning1 = 2131365228;
    teamA_inning2 = 2131365229;
    teamAlogo = 2131365230;
    teamAname = 2131365231;
    teamAscore = 2131365232;
    teamB_inning1 = 2131365236;
    teamB_inning2 = 2131365237;
    teamBlogo = 2131365238;
    teamBname = 2131365239;
    teamBscore = 2131365240;
    teamInnerLayout = 2131365241;
    teamLayout = 2131365242;
    teamLogo = 2131365243;
    teamName = 2131365246;
    teamOne_logo = 2131365248;
    teamRecycleview = 2131365252;
    teamTwo_logo = 2131365254;
    team_A_Name = 2131365255;
    team_A_score = 2131365256;
    team_A_score1 = 2131365257;
    team_A_score2 = 2131365258;
    team_B_Name = 2131365259;
    team_B_score = 2131365260;
    team_B_score1 = 2131365261;
    team_B_score2 = 2131365262;
    team_image = 2131365289;
    team_layout = 2131365293;
    team_name = 2131365295;
    team_name_group = 2131365296;
    team_number = 2131365302;
    team_pic_iv = 2131365313;
    team_spinner = 2131365314;
    team_stats = 2131365315;
    teamlogo = 2131365328;
    teamprogressbar = 2131365336;
    teamselectedlayout = 2131365347;
    teamselectednumber = 2131365348;
    tentypeImage = 2131365351;
    test_match = 2131365359;
    test_viewA = 2131365360;
    test_viewB = 2131365361;
    text_view1 = 2131365385;
    text_view2 = 2131365386;
    text_view3 = 2131365387;
    text_view4 = 2131365388;
    text_view4_lay = 2131365389;
    text_view5 = 2131365390;
    textname = 2131365401;
    thirteentypeImage = 2131365406;
    threeImageLayout = 2131365409;
    threetypeImage = 2131365411;
    thumbnail = 2131365413;
    timeline_layout = 2131365420;
    timestamp = 2131365423;
    title1 = 2131365426;
    titleOfFame = 2131365430;
    tlike = 2131365437;
    toolbar = 2131365447;
    toolbar_going_tournament = 2131365449;
    toolbar_league = 2131365452;
    toolbar_matchscdule = 2131365453;
    toolbar_moments = 2131365454;
    toolbar_payment = 2131365455;
    toolbar_tab = 2131365457;
    toolbar_team = 2131365458;
    toolbar_title = 2131365460;
    toolbarforteamtournamnet = 2131365461;
    toolbarproscore = 2131365462;
    torunamentenddate = 2131365468;
    total_friends_count = 2131365473;
    tourName = 2131365478;
    tour_name = 2131365479;
    tourn_cover = 2131365480;
    tourn_name = 2131365482;
    tourn_profile = 2131365483;
    tournamentEdit = 2131365485;
    tournament_avatar = 2131365490;
    tournament_child_base_viewPager = 2131365493;
    tournament_child_tab_layout = 2131365494;
    tournament_creation = 2131365496;
    tournament_endDate = 2131365498;
    tournament_layout = 2131365502;
    tournament_name = 2131365504;
    tournament_search = 2131365507;
    tournament_tablayout_sc = 2131365509;
    tournament_timestamp = 2131365510;
    tournament_view = 2131365512;
    tournament_viewpager = 2131365513;
    tournamentdate = 2131365514;
    tournamentdescription = 2131365515;
    tournamentformat = 2131365517;
    tournamentimageview = 2131365518;
    tournamentname = 2131365520;
    tournamentstartdate = 2131365524;
    tournamentusername = 2131365526;
    tournamnetlogo = 2131365527;
    trending_recyclerview = 2131365544;
    trendings = 2131365547;
    trophy = 2131365552;
    tvDateAndTimeMatch = 2131365560;
    twelevetypeImage = 2131365587;
    twenty_twenty = 2131365588;
    twoImageLayout = 2131365591;
    twotypeImage = 2131365592;
    txtStatusMsg_pages = 2131365594;
    uncheck = 2131365617;
    unfriendLayout = 2131365620;
    updateprofile = 2131365632;
    upperLayout = 2131365634;
    user1 = 2131365636;
    user2 = 2131365637;
    user3 = 2131365638;
    user4 = 2131365639;
    userComment = 2131365640;
    userImage = 2131365643;
    userName = 2131365646;
    user_avatar = 2131365647;
    user_group_avatar = 2131365648;
    user_name = 2131365650;
    user_role = 2131365652;
    user_role_layout = 2131365653;
    usercircluarimage = 2131365659;
    usercircluarimagerequest = 2131365660;
    userlocationtv = 2131365665;
    usermutalfriend = 2131365666;
    username = 2131365667;
    usernameeditprofile = 2131365669;
    usernamerequest = 2131365670;
    usernametv = 2131365671;
    userprofile = 2131365672;
    users_image = 2131365673;
    value = 2131365687;
    venue = 2131365688;
    venueRecycleview = 2131365690;
    venue_assets_layout = 2131365692;
    venue_item1 = 2131365694;
    venue_location = 2131365695;
    venue_name = 2131365696;
    venue_number = 2131365697;
    venue_recycleview = 2131365699;
    venueid = 2131365700;
    verified_status = 2131365702;
    verifyeditprofile = 2131365704;
    versionNumber = 2131365705;
    video_view_count = 2131365719;
    videoplayer = 2131365720;
    // The viewA to viewF fields and their _layout partners take alternating numbers from
    // 2131365728 to 2131365740. viewC_layout (2131365733) and viewD (2131365735) skip 2131365734,
    // which viewCommentaryLayout holds in the declarations.
    viewA = 2131365728;
    viewA_layout = 2131365729;
    viewB = 2131365730;
    viewB_layout = 2131365731;
    viewC = 2131365732;
    viewC_layout = 2131365733;
    viewD = 2131365735;
    viewD_layout = 2131365736;
    viewE = 2131365737;
    viewE_layout = 2131365738;
    viewF = 2131365739;
    viewF_layout = 2131365740;
    viewPager = 2131365744;
    view_all = 2131365746;
    view_edit = 2131365750;
    view_l123 = 2131365752;
    viewmore = 2131365763;
    viewpager = 2131365765;
    viewreply = 2131365766;
    viewreplyview = 2131365767;
    views_count = 2131365768;
    w_tv = 2131365793;
    web_url = 2131365797;
    webview = 2131365799;
    weight = 2131365812;
    weighteditprofile = 2131365814;
    weightlabel = 2131365815;
    wicket = 2131365820;
    wicket_count = 2131365821;
    yearOfFame = 2131365846;
    yes = 2131365847;
    // This is the last assignment. youtube_player_view's 2131365853 sits between
    // youtube_player_seekbar (2131365852) and youtube_view (2131365854), which have their numbers
    // written in the declarations.
    youtube_player_view = 2131365853;
  }
}
