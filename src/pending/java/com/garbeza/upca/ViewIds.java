package com.garbeza.upca;

/**
 * Integer identifiers of the app's views.
 */
public final class ViewIds {
    /**
     * Fields are declared in plain character-code order, with capitals before lowercase. The
     * capitalised names run from ALT (2131361792) to ZoomOutSlide (2131361834), and only then do
     * lowercase names begin. Inserting a new name in sorted position would shift every later value
     * by one if the step-by-one rule is kept. Appending a name out of order would break the sort
     * instead.
     */
    public static final int ALT = 2131361792;
    public static final int Accordion = 2131361793;
    public static final int BTT = 2131361794;
    /**
     * The digit '2' in Background2Foreground sorts before any letter, so this name comes before
     * BTT would if BTT were compared past its third character. Ordering is decided character by
     * character, using the raw character codes.
     */
    public static final int Background2Foreground = 2131361795;
    public static final int CTRL = 2131361796;
    public static final int CropOverlayView = 2131361797;
    public static final int CubeIn = 2131361798;
    public static final int DLS_layout = 2131361799;
    /**
     * DOB sorts before DOB_tv because a name that is a prefix of another comes first. That puts
     * DOB at 2131361800 and DOB_tv at 2131361801.
     */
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
    /**
     * This is the first name that starts with a lowercase letter. Its value, 2131361835, continues
     * directly from ZoomOutSlide at 2131361834.
     */
    public static final int abcd1 = 2131361835;
    public static final int abcd_lay = 2131361836;
    public static final int abcds = 2131361837;
    public static final int about = 2131361838;
    public static final int aboutLayout;
    public static final int aboutText = 2131361840;
    public static final int about_desc;
    public static final int about_layout;
    public static final int aboutlayoutclick = 2131361843;
    public static final int academy;
    public static final int academyorclub;
    public static final int acceptButton;
    public static final int acceptanddeclinelayout;
    public static final int accessType = 2131361848;
    public static final int accessibility_action_clickable_span = 2131361849;
    /**
     * The numeric suffixes are ordered as text, not as numbers, so "10" to "19" come before "2".
     * That puts accessibility_custom_action_1 at 2131361851, action_10 at 2131361852, and
     * action_19 at 2131361861. accessibility_custom_action_2 follows at 2131361862. A loop that
     * adds the suffix to the _0 value would therefore land on the wrong field for any suffix of 2
     * or more.
     */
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
    /**
     * This value is not _1 plus one. It comes after all the two-digit suffixes that start with 1,
     * because the names sort as text.
     */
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
    /**
     * action0 sorts before action_add_player_click because the digit '0' has a lower character
     * code than '_'. As a result it takes the smaller value, 2131361888.
     */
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
    /**
     * addfriendButton is a different field from addFriendButton, declared further up; the two
     * differ only in the capital F. Likewise, addPlayerButton (2131361934) and addplayerbutton are
     * separate fields.
     */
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
    /**
     * The all_friends_* names sort as text, so all_friends_fans_rv (2131362016) comes before
     * all_friends_request_rv (2131362017), and that comes before all_friends_rv (2131362018). The
     * shorter name sorts last here, because 'r' has a higher code than 'f', and '_' has a lower
     * code than 'v'.
     */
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
     * appBar (2131362046), app_bar (2131362048), appbar (2131362049) and appbarlayout (2131362051)
     * are distinct fields with distinct values, because Java names are case-sensitive and the
     * underscore counts. Passing one where another is expected will not match the same view.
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
    /**
     * backPress (2131362064), back_press and backpress (2131362076) are three separate constants.
     * Names that differ only in case or underscores never share a value here.
     */
    public static final int back = 2131362063;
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
    /**
     * bottomNavigationView (2131362129) sorts before bottom_center (2131362130) because the
     * capital 'N' (78) has a lower code than '_' (95).
     */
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
    /**
     * button (2131362185) sorts ahead of buttonLayout and the other button-prefixed names because
     * it is their common prefix.
     */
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
    /**
     * c1 through c6 take six consecutive values, 2131362207 to 2131362212. Code that steps through
     * them by adding an offset to c1 relies on no name sorting in between.
     */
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
    /**
     * catches_count and catchdrop share the prefix "catch". catchdrop comes first because 'd'
     * (100) has a lower character code than 'e' (101).
     */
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
    /**
     * This is the largest value shown, 2131362297. It leaves 2147483647 minus 2131362297, which is
     * 16121350 steps, before the step-by-one sequence would pass Integer.MAX_VALUE and wrap to a
     * negative int. Every value written here is positive.
     */
    public static final int close_fc = 2131362297;

}
