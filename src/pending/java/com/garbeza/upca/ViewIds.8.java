package com.garbeza.upca;

// Static final int constants that act as view identifiers.
public final class ViewIds {
    /**
     * Each field is a static final int used as a view identifier. The values written here are all
     * distinct. They rise by exactly one per declaration in the listed order, from team_submit at
     * 2131365316 to zoom at 2131365856. That is 540 steps across the 540 declarations after
     * team_submit. The count includes the fields declared without a value, so next to each of
     * those one number is not written anywhere in the class. For example, teamchecklayout is
     * 2131365327 and teammatchBLogo is 2131365329, and teamlogo is declared between them.
     */
    public static final int team_pic_iv;
    public static final int team_spinner;
    public static final int team_stats;
    /**
     * A field with a written value is a constant expression, so javac copies the number into every
     * class that reads it. After changing a value, recompile those readers, or they keep using the
     * old number. Values must also stay unique: two equal constants in one switch are a duplicate
     * case label and do not compile.
     */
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
    /**
     * The delete, edit and manage icon ids are three consecutive values, 2131365344 to 2131365346.
     * They are separate constants, not offsets from one base.
     */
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
    /**
     * textView, textview and the text_view fields are separate constants with separate values:
     * textView is 2131365367 and textview is 2131365404. Using the wrong one still compiles but
     * refers to a different view.
     */
    public static final int textView = 2131365367;
    public static final int textView10 = 2131365368;
    public static final int textView2 = 2131365369;
    public static final int textView8 = 2131365370;
    public static final int textView9 = 2131365371;
    public static final int textWatcher = 2131365372;
    /**
     * Names are sorted by ASCII character order, where uppercase letters come before '_' and '_'
     * comes before lowercase letters. That is why textStart, textView and textWatcher precede
     * text_folder_name, and text_folder_name precedes textfriend. Values follow that order, so a
     * new name has to go in its sorted place for the one-per-step rule to hold.
     */
    public static final int text_folder_name = 2131365373;
    /**
     * The text_head suffixes are not contiguous. text_head5 is 2131365379 and text_head9 is the
     * very next value, 2131365380. Suffixes 6 to 8 have no constant, so the digit in a name cannot
     * be turned into an id by arithmetic.
     */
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
     * toolbar, toolbar_id, toolbar_text and the toolbar_* screen variants are independent
     * constants. Picking one by name does not give a value that is related to another.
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
    /**
     * tournamentName is 2131365486. It is distinct from tournament_name, tournamentname,
     * tourn_name, tour_name and tourName, which all name different identifiers even though they
     * read alike.
     */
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
    /**
     * tournament_name and tournament_name_tv are separate constants. tournament_name_tv is
     * 2131365505.
     */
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
    /**
     * tvYearly is 2131365575 and tv_brightness comes next at 2131365576, because 'Y' sorts before
     * '_'. Every tvX constant therefore has a lower value than every tv_x constant.
     */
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
    /**
     * type_16_9 comes before type_4_3 because the character '1' sorts before '4'. Their values are
     * 2131365604 and 2131365605.
     */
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
     * userName, user_name, username, usernametv and username_tv are distinct constants.
     * username_tv is 2131365668. Using a look-alike name compiles but addresses another view.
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
    /**
     * userimage is 2131365663 and is a separate constant from userImage and users_image.
     */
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
    /**
     * Order is by character, not by numeric suffix. v11 (2131365675) sits between v1 (2131365674)
     * and v2 (2131365676), and v22 sits between v2 and v3. Each vN therefore differs from vNN by
     * one: for example, v3 is 2131365678 and v33 is 2131365679.
     */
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
     * viewPager, viewpager and vp_pager are three different constants. vp_pager is 2131365787.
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
    /**
     * Each visibilityOff constant has a visibilityOn counterpart exactly four values higher. For
     * example, visibilityOff is 2131365770 and visibilityOn is 2131365774, and visibilityOff_new
     * is 2131365773 and visibilityOn_new is 2131365777. The gap holds only while no name is added
     * between the two groups.
     */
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
    /**
     * There are eight week_day constants, numbered 1 through 8 and running from 2131365804 to
     * 2131365811. While they stay contiguous, week_day_n equals 2131365803 + n; for example,
     * week_day_3 is 2131365806.
     */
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
    /**
     * weigth (2131365816) is a separate constant from weight and weight_tv (2131365813). The three
     * are not interchangeable.
     */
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
    /**
     * x and y are consecutive, 2131365844 and 2131365845. z is 2131365855, not y + 1, because the
     * yes and youtube constants sort between y and z.
     */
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
     * zoom is the highest value here, at 2131365856. That is 16117791 below Integer.MAX_VALUE
     * (2147483647), so every value in this class is a positive int.
     */
    public static final int zoom = 2131365856;
}
