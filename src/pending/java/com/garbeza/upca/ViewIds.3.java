package com.garbeza.upca;

/**
 * Holds view ids as int constants. Each field with an initializer is named after the R.id entry it
 * copies, so callers can write ViewIds.fill wherever a view id is expected, for example
 * findViewById(ViewIds.fill). No initializer reads another field of this class, so declaration
 * order carries no meaning and moving or sorting lines changes no value. The trailing numbers are
 * plain comments the compiler never checks. The value used at run time is always the one R.id
 * holds when this class is built, so if the two disagree, R.id wins. Every right-hand side names
 * an R.id field, so deleting or renaming a view id in the resources makes this class fail to
 * compile at that line; that is where the rename has to be carried over.
 */
public final class ViewIds {
    /**
     * Each of these copies is an int and holds whatever R.id.fieldingRecycleview holds, so
     * comparisons such as view.getId() == ViewIds.fieldingRecycleview match the same views as the
     * R.id form.
     */
    public static final int fieldingRecycleview= R.id.fieldingRecycleview; // 2131362815
    public static final int fielding_inn= R.id.fielding_inn; // 2131362816
    public static final int fifteentypeImage;
    public static final int fifty_tv= R.id.fifty_tv; // 2131362818
    /**
     * fill, fill_horizontal and fill_vertical are view ids, not Gravity flags. Use them only where
     * an id is expected.
     */
    public static final int fill= R.id.fill; // 2131362819
    public static final int fill_horizontal= R.id.fill_horizontal; // 2131362820
    public static final int fill_vertical= R.id.fill_vertical; // 2131362821
    public static final int filled= R.id.filled; // 2131362822
    public static final int firstnameeditprofile;
    public static final int firstDot;
    public static final int filter;
    public static final int finduserinfunngagetext= R.id.finduserinfunngagetext; // 2131362825
    public static final int firstDotpage= R.id.firstDotpage; // 2131362827
    public static final int firstNameText= R.id.firstNameText; // 2131362828
    public static final int firstname= R.id.firstname; // 2131362829
    public static final int firstteamimage= R.id.firstteamimage; // 2131362831
    public static final int findnewloacation;
    /**
     * fit through fitXY likewise hold view ids, not ImageView.ScaleType values, despite the shared
     * names.
     */
    public static final int fit= R.id.fit; // 2131362832
    public static final int fitBottomStart= R.id.fitBottomStart; // 2131362833
    public static final int fitCenter= R.id.fitCenter; // 2131362834
    public static final int fitEnd= R.id.fitEnd; // 2131362835
    public static final int fitStart= R.id.fitStart; // 2131362836
    public static final int fitXY= R.id.fitXY; // 2131362837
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
    /**
     * forgotPassword and forgot_password copy two different R.id entries, so they are not
     * interchangeable. Each finds only the view declared with its own id. The same holds for
     * foundedDate and foundeddate just below.
     */
    public static final int forgotPassword= R.id.forgotPassword; // 2131362970
    public static final int forgot_password= R.id.forgot_password; // 2131362971
    public static final int foundedDate= R.id.foundedDate; // 2131362972
    public static final int foundeddate= R.id.foundeddate; // 2131362973
    /**
     * four_tv is declared before fourImage although its trailing number is higher. As with every
     * field here, position in the file has no effect on the value.
     */
    public static final int four_tv= R.id.four_tv; // 2131362976
    public static final int fourImage= R.id.fourImage; // 2131362974
    public static final int fourImageLayout;
    public static final int fourteamimage= R.id.fourteamimage; // 2131362977
    public static final int fourteentypeImage;
    public static final int fourtypeImage;
    public static final int fragmentLayout;
    /**
     * If one of these fragment_container ids is passed as a container to a FragmentTransaction,
     * the current activity's layout must contain a view with that id. Otherwise the commit fails
     * with IllegalArgumentException when no view is found for the id.
     */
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
    /**
     * friendText and friend_text copy separate R.id entries. Picking one for the other looks up a
     * different view, or none, in a given layout.
     */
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
     * fullimageviewpager and fullscreenview sit among fields whose trailing numbers are much
     * lower. The file follows no numeric order and needs none, since every value comes from R.id.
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
    /**
     * The fullscore fields come in sets with _two, _three and _four variants. Keep each variant
     * its own id: within one view hierarchy findViewById returns only the first view carrying a
     * given id, so blocks sharing an id could not be told apart. The sets here are not all
     * complete. This class declares fullscore_layout_two and fullscore_layout_four but no _three,
     * so check R.id before adding a field by pattern.
     */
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
    /**
     * The trailing underscore is part of the name. This copies a different R.id entry from
     * fullscore_team_two_runrate_tv, and swapping the two targets another view.
     */
    public static final int fullscore_team_two_runrate_tv_= R.id.fullscore_team_two_runrate_tv_; // 2131363152
    public static final int fullscore_team_two_runrate_value_tv= R.id.fullscore_team_two_runrate_value_tv; // 2131363153
    public static final int fullscore_team_two_score_tv= R.id.fullscore_team_two_score_tv; // 2131363154
    public static final int fullscore_teams_layout= R.id.fullscore_teams_layout; // 2131363155
    public static final int fullscore_tv= R.id.fullscore_tv; // 2131363156
    public static final int fullscreen_button= R.id.fullscreen_button; // 2131363158
    public static final int fullscreen_dialog_close;
    public static final int fun_score;
    public static final int garbezaLogo= R.id.garbezaLogo; // 2131363162
    /**
     * garbezaLogo and garbeza_logo, like the pairs above, are distinct ids despite the
     * near-identical names.
     */
    public static final int garbeza_logo= R.id.garbeza_logo; // 2131363163
    public static final int garbeza_powerplay= R.id.garbeza_powerplay; // 2131363164
    public static final int funngagecampain= R.id.funngagecampain; // 2131363165
    public static final int funnscorWebView= R.id.funnscorWebView; // 2131363166
    public static final int funnscore_navigation_relative= R.id.funnscore_navigation_relative; // 2131363167
    public static final int funnscorelinear= R.id.funnscorelinear; // 2131363168
    public static final int funscor= R.id.funscor; // 2131363169
    public static final int fvpHeading= R.id.fvpHeading; // 2131363170
    public static final int fvp_icon= R.id.fvp_icon; // 2131363171
    public static final int fvp_text= R.id.fvp_text; // 2131363173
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
     * This is the only copied id here with no trailing number. If it is used as a key for
     * View.setTag(int, Object), it has to stay an application resource id, because that method
     * throws IllegalArgumentException for keys that are not.
     */
    public static final int glide_custom_view_target_tag= R.id.glide_custom_view_target_tag;
    public static final int going= R.id.going; // 2131363193
    /**
     * This is a view id, not the visibility constant View.GONE. Passing it to setVisibility would
     * not hide a view.
     */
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
     * grp1 and grp2 are declared far apart but copy two separate R.id entries. Nothing in this
     * class ties them together.
     */
    public static final int grp1= R.id.grp1; // 2131363250
    public static final int groupname;
    public static final int groups_no;
    public static final int groups_num_of_groups_et= R.id.groups_num_of_groups_et; // 2131363246
    public static final int grouprecycleview;
    public static final int grouptext= R.id.grouptext; // 2131363248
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
    /**
     * The field keeps the R.id name exactly as spelled. Renaming only the field leaves R.id.heigth
     * in place, while renaming the resource means changing the right-hand side as well. The same
     * applies to heigth_tv, fn_view_coount and folllowedit.
     */
    public static final int heigth= R.id.heigth; // 2131363275
    public static final int heigth_tv= R.id.heigth_tv; // 2131363276
    public static final int highlight= R.id.highlight; // 2131363277

}
