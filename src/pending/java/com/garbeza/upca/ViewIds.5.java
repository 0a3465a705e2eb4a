package com.garbeza.upca;

/**
 * Holds named int identifiers and nothing else. Being final it cannot be subclassed, and an
 * instance would carry no state. Each field given a literal is a compile-time constant, so javac
 * copies its value into every class that reads it. Changing a number here without recompiling
 * those classes leaves them on the old value.
 */
public final class ViewIds {
    public static final int moment_radiobutton2;
    public static final int moment_radiobutton3;
    public static final int momentsCount;
    /**
     * Values rise by exactly one per declaration, in declaration order, whether or not the
     * declaration carries a literal. From momentsCountLoader (2131363814) to
     * player_detailed_player_iv (2131364302) there are 488 declarations, and the values are 488
     * apart. Every number must stay unique: two names sharing a value would break a switch over
     * these constants with a duplicate case label, and a reverse lookup by value would be
     * ambiguous.
     */
    public static final int momentsCountLoader = 2131363814;
    public static final int moments_album_image_iv = 2131363815;
    public static final int moments_album_name_tv = 2131363816;
    public static final int moments_detailed_square_frame_layout = 2131363817;
    public static final int moments_ib = 2131363818;
    public static final int moments_iv = 2131363819;
    public static final int moments_layout;
    public static final int moments_my_pic_iv;
    public static final int moments_radiogroup;
    /**
     * moments_tv (2131363823) sits four above moments_iv (2131363819) because three declarations
     * come between them, and each one advances the count by one.
     */
    public static final int moments_tv = 2131363823;
    public static final int moments_video_indicator_iv = 2131363824;
    public static final int moments_videos_rv = 2131363825;
    public static final int monthGroup = 2131363826;
    public static final int month_text_view = 2131363827;
    public static final int month_view = 2131363828;
    public static final int more_icon = 2131363829;
    /**
     * Names are sorted in plain character-code order, so an uppercase letter sorts before an
     * underscore and an underscore before a lowercase letter. momentsCount sorts before
     * moments_album_image_iv because 'C' comes before '_'. Adding a name in its sorted place moves
     * every later value up by one.
     */
    public static final int moreaction = 2131363830;
    public static final int moreitemrecycleview;
    public static final int mouse = 2131363832;
    public static final int movearrow = 2131363833;
    public static final int movetotopbutton = 2131363834;
    /**
     * The mr_ names form one unbroken run from 2131363835 to 2131363880, which is 46 values. A
     * name inserted inside the run shifts the rest of it along with everything below.
     */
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
    /**
     * myTeams_viewpager comes before my_match_recycler because 'T' sorts before '_', so its value
     * 2131363889 is the lower one.
     */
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
    public static final int name;
    public static final int nameForFame;
    public static final int nameText = 2131363918;
    public static final int nameforfameLinearLayout = 2131363919;
    public static final int navigation_header_container = 2131363920;
    public static final int navigation_layout = 2131363921;
    public static final int negativeBtn = 2131363922;
    public static final int nestedScrollView = 2131363923;
    /**
     * This name and nestedScrollView above differ only in the case of one letter, yet they are
     * separate constants, 2131363924 and 2131363923. Java names are case-sensitive, so using one
     * in place of the other silently points at a different identifier.
     */
    public static final int nestedScrollview = 2131363924;
    public static final int never = 2131363925;
    public static final int never_display = 2131363926;
    public static final int newPassword = 2131363927;
    /**
     * new_password (2131363928) and newPassword (2131363927) are distinct values. new_password
     * sorts between newPassword and newconfirmPassword (2131363937) because 'P' comes before '_'
     * and '_' comes before 'c'.
     */
    public static final int new_password = 2131363928;
    public static final int new_saved_venues = 2131363929;
    public static final int new_team_edit_image_iv = 2131363930;
    public static final int new_team_save_btn = 2131363931;
    public static final int new_team_team_icon_iv = 2131363932;
    public static final int new_team_team_name_et = 2131363933;
    public static final int new_team_team_short_name_et = 2131363934;
    public static final int new_venue_layout;
    public static final int new_venue_name;
    /**
     * newconfirmPassword is separate from both newPassword and new_password. Merging any of these
     * names would collapse three different values into one.
     */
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
    /**
     * nonstrikerunandballs follows nonstrikerLayout because 'L' sorts before 'u'. The two values
     * are one apart (2131364003 and 2131364004).
     */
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
    /**
     * parentLayout (2131364156), parent_layout (2131364159) and parentlayout (2131364168) are
     * three different constants, even though they read alike. Each must be used exactly as
     * spelled.
     */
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
    /**
     * This is the lowercase form of parentLayout. The inning-specific names that follow extend it,
     * and because they sort after it by character code their values come directly after it.
     */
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
    public static final int phone;
    public static final int phone1 = 2131364186;
    public static final int phone2 = 2131364187;
    public static final int phoneNumberLayout;
    public static final int phoneNumberStaff = 2131364189;
    /**
     * phone_Number and phone_num are distinct from phnNumber, phone1 and phone2. Only the exact
     * spelling selects the intended value.
     */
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
    /**
     * The place_autocomplete_ names are one set and the places_autocomplete_ names below are
     * another. place_autocomplete_clear_button is 2131364220 while
     * places_autocomplete_clear_button is 2131364231, so dropping or adding the "s" changes which
     * value is used.
     */
    public static final int place_autocomplete_clear_button = 2131364220;
    public static final int place_autocomplete_powered_by_google = 2131364221;
    public static final int place_autocomplete_prediction_primary_text = 2131364222;
    public static final int place_autocomplete_prediction_secondary_text = 2131364223;
    public static final int place_autocomplete_progress = 2131364224;
    public static final int place_autocomplete_search_button = 2131364225;
    public static final int place_autocomplete_search_input = 2131364226;
    public static final int place_autocomplete_separator = 2131364227;
    public static final int place_recycleview;
    /**
     * places_autocomplete_ names sort after place_recycleview because 's' comes after '_' at the
     * sixth character. That places this whole run after the singular set.
     */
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
    /**
     * The player_detailed_ names run in one contiguous block in sorted order.
     * player_detailed_100_tv comes first because digits sort before letters.
     */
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
    /**
     * This is the highest value, 2131364302. Integer.MAX_VALUE is 2147483647, which leaves
     * 16119345 of headroom. Any arithmetic that adds more than that to a value here wraps to a
     * negative int.
     */
    public static final int player_detailed_player_iv = 2131364302;
}
