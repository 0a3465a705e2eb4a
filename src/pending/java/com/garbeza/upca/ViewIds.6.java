package com.garbeza.upca;

/**
 * Each entry maps one name to one int identifier. The entries are sorted by plain character-code
 * order, not alphabetically by hand. Uppercase letters sort before '_', and '_' sorts before
 * lowercase letters, so "playingLevel" comes before "playing_11_heading_layout", and
 * "profileImage" comes before "profile_". Among the entries that carry a value, each value is
 * exactly one more than the line before it. Keep new names in the same order and keep values
 * unique, since two names sharing a number would make a lookup by either name hit the same target.
 */
public final class ViewIds {
    /**
     * This is the base of the run. Any initialised entry's value equals this number plus its
     * distance in lines from here. For example, players_list_rv is 33 lines below, so 2131364303 +
     * 33 = 2131364336. These are static final ints with constant initialisers, so Java copies the
     * number into every class that reads them when that class is compiled. Changing a value here
     * has no effect on already-compiled callers until they are recompiled too.
     */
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
    /**
     * The number here is 2131364336, which matches the count from the base: 2131364303 plus 33
     * lines. The entries between player_view and this line take no part in that count of values,
     * but they do hold positions in the run.
     */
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
    /**
     * progressbar (2131364451), progress_circular, progress_horizontal and progress_loader each
     * have their own value. progressWheel (2131364441) sorts earlier than all the underscore forms
     * because 'W' is uppercase.
     */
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
     * The r-numbered entries follow string order, not numeric order: r0, r1, r10 through r17, then
     * r2 through r9. Their values follow that same order. So r0 + n is not the id of the n-th r
     * entry once n reaches 2. Look each one up by name, or build an explicit array in numeric
     * order.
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
    /**
     * r2 is 2131364496, which is 9 more than r1 (2131364487) and not 1 more. The eight entries r10
     * to r17 sit between them in the sorted run.
     */
    public static final int r2 = 2131364496;
    public static final int r3 = 2131364497;
    public static final int r4 = 2131364498;
    public static final int r5 = 2131364499;
    public static final int r6 = 2131364500;
    public static final int r7 = 2131364501;
    public static final int r8 = 2131364502;
    public static final int r9 = 2131364503;
    /**
     * radial and radial_picker are separate names with separate values (2131364504 and
     * 2131364505). A view looked up by one will not be found by the other.
     */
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
     * recyclerView (2131364545), recycler_view and recyclerview (2131364550) are three distinct
     * fields, because Java names are case-sensitive and '_' counts as a character. Picking the
     * wrong spelling resolves to a different number and therefore a different target.
     */
    public static final int recyclerView = 2131364545;
    public static final int recyclerViewPendingMedia;
    public static final int recycler_view;
    public static final int recycler_view_feed = 2131364548;
    public static final int recycler_view_player;
    /**
     * This one differs from recyclerView only in letter case, yet its value is 5 higher, at
     * 2131364550 against 2131364545.
     */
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
    /**
     * root (2131364639), root_view (2131364645), rootContainer (2131364644), rooot2 (2131364638)
     * and rootone (2131364647) are all distinct values. rooot2 sorts before root because 'o' comes
     * before 't' in the fourth character.
     */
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
    public static final int run = 2131364663;
    /**
     * The run-numbered entries sort the same way as the r entries: run1, run10 through run15, then
     * run2 through run9. run1 is 2131364664 but run2 is 2131364671, a gap of 7 that holds run10 to
     * run15. Arithmetic from run1 only reaches the next numbered run by coincidence of order, not
     * by number.
     */
    public static final int run1 = 2131364664;
    public static final int run10 = 2131364665;
    public static final int run11 = 2131364666;
    public static final int run12 = 2131364667;
    public static final int run13 = 2131364668;
    public static final int run14 = 2131364669;
    public static final int run15 = 2131364670;
    /**
     * run2 sits 7 above run1 and 1 above run15 (2131364670). It follows run15 in character order,
     * because '2' sorts after '1' whatever comes next.
     */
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
    /**
     * rv (2131364690) is a separate entry from the longer recycler names above. It is not an alias
     * for any of them.
     */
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
    /**
     * searchLayout (2131364753), search_layout (2131364770) and searchlayout (2131364790) are
     * three different ids that differ only in case or underscore. They sit far apart in the run
     * because of the sort order described on the class.
     */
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
    /**
     * This is the underscore spelling. It falls after every "searchX" entry with an uppercase X
     * and before every one with a lowercase X, so it lands between searchTextView and searchbtn.
     */
    public static final int search_layout = 2131364770;
    /**
     * search_location (2131364771) and searchlocation (2131364791) are 20 apart. Code that reads
     * one will not see a view registered under the other.
     */
    public static final int search_location = 2131364771;
    public static final int search_mag_icon = 2131364772;
    public static final int search_new = 2131364773;
    public static final int search_officials = 2131364774;
    public static final int search_plate = 2131364775;
    /**
     * This name and the search_* entries around it are ordinary members of the same consecutive
     * run. Their position comes only from character order, not from any grouping by screen.
     */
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
    /**
     * The selectManOfTheMatch entries hold four consecutive values, from 2131364815 to 2131364818,
     * ordered by the character that follows "select". This is the top of the numbered run shown
     * here, so a new name sorting after these would continue from 2131364819.
     */
    public static final int selectManOfTheMatchButton = 2131364815;
    public static final int selectManOfTheMatchFragment = 2131364816;
    public static final int selectPlayerForManOfTheMatch = 2131364817;
    public static final int selectTeamForManOfTheMatch = 2131364818;
    public static final int selectTeamInGroupLayout;
}
