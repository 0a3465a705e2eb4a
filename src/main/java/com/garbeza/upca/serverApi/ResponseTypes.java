/*
 * Maps a request tag, optionally narrowed by the caller's class, to the model class Gson builds
 * from the server's answer, and resolves class names by reflection on first use. The static block
 * fills BY_TAG with tag-to-name entries and PACKAGES with the packages to search for each short
 * name. forTag reads both, turns the name into a Class and remembers the result in FOUND. The
 * first two maps are written only while the class is initialised; FOUND is written on lookups
 * under the class lock. ServerRequest calls forTag once per request, before sending it.
 */
package com.garbeza.upca.serverApi;

import java.util.HashMap;
import java.util.Map;

/**
 * The model class each caller reads a ServerRequest answer as, by request tag. Callers cast the
 * answer of a tag to that class in their success callback. A few callers read a shared tag as
 * another class: those are keyed "CallerClass/tag". Classes are named by their simple name and
 * found under the packages the callers import them from, so a model written once in any of those
 * packages is found; an entry may also name a class in full. A tag that no caller reads is
 * answered with the response text.
 */
final class ResponseTypes {

    /**
     * Keys are a tag or "CallerSimpleName/tag"; values are either a short class name looked up
     * through PACKAGES or a full binary name containing a dot. Keys match exactly, case included,
     * so "add_official" and "ADD_OFFICIAL_NEW" are separate entries.
     */
    private static final Map<String, String> BY_TAG = new HashMap<>();
    /**
     * Short model name to the packages searched for it, in order; a name with no entry here and no
     * dot resolves to null, so its tag is answered as text.
     */
    private static final Map<String, String[]> PACKAGES = new HashMap<>();
    /**
     * Model name to the resolved Class, including null for a name that found nothing, so each name
     * goes through reflection at most once and all tags naming it share the result.
     */
    private static final Map<String, Class<?>> FOUND = new HashMap<>();

    private ResponseTypes() {
    }

    /** The class the callback reads the answer of tag as, or null for the response text. */
    static synchronized Class<?> forTag(Object callback, String tag) {
        // The caller-specific key is tried first so that it overrides the plain tag; a null
        // callback goes straight to the plain tag.
        String name = null;
        if (callback != null) {
            String caller = callback.getClass().getName();
            // Strips the package; for a class in the default package lastIndexOf gives -1, and +1
            // keeps the whole name.
            caller = caller.substring(caller.lastIndexOf('.') + 1);
            // Cuts at the first '$' so anonymous, inner and nested callbacks count as their outer
            // class: x.y.EmailAndPhoneFragment$2 becomes EmailAndPhoneFragment, and with
            // USER_SIGN_POST_TAG the key EmailAndPhoneFragment/USER_SIGN_POST_TAG finds
            // LogInResponseObject instead of SignUpResponse.
            int nested = caller.indexOf('$');
            name = BY_TAG.get((nested < 0 ? caller : caller.substring(0, nested)) + "/" + tag);
        }
        // Any caller without its own entry falls back here; GET_ALL_TEAMS_PAGINATED from a
        // callback other than CreateTeamForTournamentActivity gets ApiResponse2.
        if (name == null) name = BY_TAG.get(tag);
        // A tag with no entry returns null without touching FOUND, and ServerRequest then hands
        // the raw text to the callback.
        if (name == null) return null;
        // containsKey rather than a null check on get, because a cached null means this name was
        // already tried and found nothing.
        if (FOUND.containsKey(name)) return FOUND.get(name);
        Class<?> type = null;
        // Only a dot after the first character marks a full name; short names never contain one,
        // so they skip straight to the package search.
        if (name.indexOf('.') > 0) {
            // A name that stands for more than one model is given in full.
            try {
                // The one-argument Class.forName loads and initialises the class through this
                // class's loader; the nested model for comment_replies is written with '$', the
                // binary form it expects.
                type = Class.forName(name);
            } catch (ClassNotFoundException e) {
                // not written yet
            }
        }
        // Full names have no PACKAGES entry, so when the forName above fails, packages is null,
        // the loop never runs and the name resolves to null.
        String[] packages = PACKAGES.get(name);
        // Stops at the first package that yields the class, so the order given to type() decides
        // between two packages holding the same simple name.
        for (int i = 0; packages != null && type == null && i < packages.length; i++) {
            // A capitalised last segment may be a package or a class holding the model.
            for (String separator : new String[]{".", "$"}) {
                try {
                    // For PointTable this tries
                    // com.garbeza.upca.objects.autoComplete.PointTable.PointTable and then the
                    // same with '$' before the final PointTable; the type == null guard keeps a
                    // class found with '.' from being retried or replaced.
                    if (type == null) type = Class.forName(packages[i] + separator + name);
                } catch (ClassNotFoundException e) {
                    // not written there
                }
            }
        }
        // Stored even when null, so a name that matched nothing gives the cached null from then on
        // without more reflection.
        FOUND.put(name, type);
        return type;
    }

    /**
     * HashMap.put overwrites, so a key registered twice keeps the later name.
     */
    private static void tag(String tag, String name) {
        BY_TAG.put(tag, name);
    }

    /**
     * Calling this again for the same name replaces its whole list; a call with no packages stores
     * an empty array, which resolves to null.
     */
    private static void type(String name, String... packages) {
        PACKAGES.put(name, packages);
    }

    static {
        // Runs once at class initialisation, before forTag can be called. Every tag a caller casts
        // to a model must be listed; an unlisted tag falls back to text without any error. Names
        // given in full here bypass PACKAGES.
        tag("accept_friend_request_tag", "com.garbeza.upca.model.response.interest.InterestResponse");
        tag("add_new_venue", "VenueResponse");
        tag("add_official", "AddOfficialResponse");
        tag("ADD_OFFICIAL_NEW", "com.garbeza.upca.model.response.interest.InterestResponse");
        tag("add_player_tag", "AddPlayerResponse");
        // A full name needs no type() entry below; this TeamDetailResponse and the one under
        // com.garbeza.upca.api.model used by TOURNAMANET_GROUP_TEAM_DETAIL are separate classes
        // with the same simple name.
        tag("add_team_tag", "com.garbeza.upca.api.team.TeamDetailResponse");
        tag("ADD_TEAM_TAG_NEW_IN_TOURNAMENT", "com.garbeza.upca.model.response.interest.InterestResponse");
        tag("add_teams_to_group_tag", "AddTeamsResponse");
        tag("ALL_FRIEND_REQUEST", "AllFriendRequestResponse");
        tag("all_friends_tag", "com.garbeza.upca.models.responses.friends.FriendListResponse");
        // Several tags share one model, but each needs its own line because the lookup is by exact
        // tag.
        tag("attending_activity_post", "MatchSummary");
        tag("attending_event_post", "MatchSummary");
        tag("BASIC_INFO", "BasicInfoResponse");
        tag("blocked_user", "BlockedUsersResponse");
        tag("brance_share_other", "BranchDataResponse");
        tag("change_match_mode", "CurrentScoreResponse");
        tag("check_friend_status", "FriendStatusResponse");
        tag("check_invite_status", "InviteStatusResponse");
        tag("check_news_response", "NewsResponse");
        tag("check_notif_count", "NotificationCountResponse");
        tag("check_version", "VersionResponse");
        tag("choose_bat_or_bowl", "ChooseBatBowlResponse");
        tag("choose_winning_team", "com.garbeza.upca.model.response.interest.InterestResponse");
        tag("COMPLETE_PROFILE", "com.garbeza.upca.model.response.interest.InterestResponse");
        tag("cover_photo_upload", "com.garbeza.upca.model.response.interest.InterestResponse");
        tag("create_post", "com.garbeza.upca.model.response.common.ApiResponse");
        tag("current_score", "CurrentScoreResponse");
        tag("DELETE_COMMENT", "com.garbeza.upca.model.response.interest.InterestResponse");
        tag("DELETE_OFFICIAL_TAG", "ApiResponse2");
        tag("delete_player_tag", "ActionResponse");
        tag("delete_post", "DeletePostResponse");
        tag("DELETE_STAFF_TAG", "com.garbeza.upca.model.response.interest.InterestResponse");
        tag("delete_team_tag", "DeleteTeamResponse");
        tag("DELETE_VENUE_TAG", "com.garbeza.upca.model.response.interest.InterestResponse");
        tag("edit_profile", "EditProfileResponse");
        tag("edit_profile_post", "com.garbeza.upca.model.response.interest.InterestResponse");
        tag("explore_serach", "ExploreResponse");
        tag("fan_count_friend_list", "LikeListResponse");
        tag("fan_list_new", "FanListResponse");
        tag("fetch_cities", "CitiesResponse");
        tag("fetch_countries", "CountriesResponse");
        tag("fetch_states", "StateResponse");
        tag("forgot_password_tag", "ForgotPasswordResponse");
        tag("FRIEND_COUNT", "com.garbeza.upca.model.response.common.ApiResponse");
        tag("Friend_list", "com.garbeza.upca.models.responses.friends.FriendListResponse");
        tag("FRIEND_REQUEST_TAG", "FriendRequestResponse");
        tag("fvp_tournament", "FvpListResponse");
        tag("get_all_complete_matches", "MatchListResponse");
        tag("get_all_officials", "OfficialListResponse");
        tag("get_all_ongoing_matches", "MatchListResponse");
        tag("GET_ALL_TEAMS_PAGINATED", "ApiResponse2");
        // Read as TeamListResponse only when the callback's outer class is
        // CreateTeamForTournamentActivity; other callers take ApiResponse2 from the line above,
        // found under com.garbeza.upca.api.model.
        tag("CreateTeamForTournamentActivity/GET_ALL_TEAMS_PAGINATED", "com.garbeza.upca.api.team.TeamListResponse");
        tag("get_all_upcoming_matches", "MatchListResponse");
        tag("get_branch_data", "BranchDataResponse");
        tag("get_branch_data_other", "BranchDataResponse");
        tag("get_comments", "FeedResponse");
        tag("get_comments_moments", "FeedResponse");
        // Scoreboard has no type() entry, so this full name is the only route to it.
        tag("get_full_scoreboard_tag", "com.garbeza.upca.livescore.model.scoreboard.Scoreboard");
        tag("get_groups_tag", "GroupInfo");
        // Two different CommentaryResponse classes are named in full here and on the next line,
        // since PACKAGES keys by short name and could hold only one search list for both.
        tag("GET_HIGHLIGHT_COMMENTARY", "data.network.model.match.commentary.highlights.CommentaryResponse");
        tag("GET_INNING_COMMENTARY", "data.cricket.match.innings.commentary.model.CommentaryResponse");
        tag("GET_INNING_DATA", "InningsResponse");
        tag("GET_MATCH_COMMENTARY", "data.network.model.match.commentary.highlights.CommentaryResponse");
        tag("get_match_summary_score", "LiveMatch");
        tag("GET_MATCHES_BY_TEAM", "com.garbeza.upca.model.response.matches.MatchesResponse");
        tag("GET_MOMENTS_TAG_BY_ID", "MomentResponse");
        // Names in full the FeedResponse that type("FeedResponse") also searches, so both routes
        // reach one class but are cached under two keys in FOUND.
        tag("search_posts", "com.garbeza.upca.feed.model.FeedResponse");
        tag("user_photo_moments", "MomentResponse");
        tag("user_video_moments", "MomentResponse");
        tag("user_portfolio", "PortfolioResponse");
        tag("GET_NEW_TEAMS", "ApiResponse2");
        tag("get_player_tag", "PlayerList");
        tag("get_playing_eleven_tag", "PlayingElevenResponse");
        tag("get_point_table", "PointTable");
        tag("get_privacy_settings_tag", "PrivacyResponse");
        tag("get_qualifier_match", "QualifierMatchResponse");
        tag("get_single_team", "SingleTeamResponse");
        tag("GET_SPORT_INFO", "MySportModel");
        tag("get_staff_role_tag", "StaffRoleResponse");
        tag("get_staff_tag", "com.garbeza.upca.model.response.team.StaffResponse");
        tag("get_team_for_tournament_tag", "TeamListResponse2");
        tag("get_tournament_details_tag", "com.garbeza.upca.data.model.tournament.TournamentResponse");
        tag("getmatchofflicial", "MatchOfficialsResponse");
        tag("global_search_tag", "GlobalSearchResponse");
        tag("GOOGLE_PLACES", "GooglePlacesResponse");
        tag("hastag_user_data", "HashTagUsersResponse");
        tag("i_am_scorer", "com.garbeza.upca.models.response.scorer.MatchResponse");
        tag("ignore_post", "IgnoreResponse");
        tag("interested_activity_post", "MatchSummary");
        tag("interested_event_post", "MatchSummary");
        tag("Interested_Match_New", "MatchListResponse");
        tag("INTERESTED_TOURNAMENT_NEW", "com.garbeza.upca.models.responses.tournament.TournamentResponse");
        tag("invite_friend_contact", "InviteStatusResponse");
        tag("ismp_notifications", "NotificationResponse");
        tag("join_page_tag", "MatchSummary");
        // PageListAdapter2 callbacks read join_page_tag as PageLikeResponse; all others read it as
        // MatchSummary.
        tag("PageListAdapter2/join_page_tag", "PageLikeResponse");
        tag("like_count_friend_list", "LikeListResponse");
        tag("LIKE_NEXT_COUNT_FRIEND_LIST", "LikeListResponse");
        tag("load_pages_data", "com.garbeza.upca.model.response.pages.PagesResponse");
        tag("logout_user", "com.garbeza.upca.model.response.common.ApiResponse");
        tag("man_of_match", "ManOfMatchResponse");
        tag("match_details", "com.garbeza.upca.objects.autoComplete.PlayingElevenObjects.MatchDetail");
        // MatchController's callbacks get the offline MatchDetail; every other caller gets the
        // class named on the line above.
        tag("MatchController/match_details", "com.garbeza.upca.livescore.model.offline.MatchDetail");
        tag("matchdetails", "com.garbeza.upca.livescore.model.MatchDetailsResponse");
        tag("matches_posts", "MomentsResponse");
        tag("matches_suggestion", "com.garbeza.upca.data.api.model.ApiResponse");
        tag("My_Matches_New", "MatchListResponse");
        tag("mY_tournament_new", "com.garbeza.upca.models.responses.tournament.TournamentResponse");
        tag("MY_TOURNAMENTS_NEW", "MyTournamentsResponse");
        tag("new_team_list", "com.garbeza.upca.models.response.team.TeamListResponse");
        tag("news_description", "NewsResponse2");
        tag("NEXT_PITSTOP_REQUEST_TAG", "FeedResponse");
        tag("offline_match_status", "CurrentScoreResponse");
        // MatchUploadWorkManager reads offline_match_status as MatchOfflineSyncResponse, as for
        // offline_sync; other callers read it as CurrentScoreResponse.
        tag("MatchUploadWorkManager/offline_match_status", "MatchOfflineSyncResponse");
        tag("offline_sync", "MatchOfflineSyncResponse");
        tag("ON_GOING_TOURNAMENT", "com.garbeza.upca.models.responses.tournament.TournamentResponse");
        tag("OTHER_SHARED", "OtherShareResponse");
        tag("page_fan_on_pitstop", "MatchSummary");
        tag("page_like_on_pitstop", "MatchSummary");
        tag("pages_about_pitstop_tag", "PageAboutResponse");
        tag("pages_moment_tag", "MomentsResponse");
        tag("pages_pitstop_tag", "FeedResponse");
        tag("paginated_venues", "com.garbeza.upca.model.response.venue.VenueListResponse");
        tag("PARTIAL_UPDATE", "com.garbeza.upca.model.response.interest.InterestResponse");
        tag("pitstop_ads", "AdsResponse");
        tag("pitstop_request_tag", "FeedResponse");
        tag("POPULAR_PAGINATED_PAGES", "com.garbeza.upca.model.response.pages.PagesResponse");
        tag("post_a_comment_tag", "PostCommentResponse");
        tag("post_a_moments_comment_tag", "PostCommentResponse");
        tag("post_create_match", "CreateMatchResponse");
        tag("POST_CREATE_TOURNAMENT_NEW", "Tournament");
        tag("post_create_tournament_tag", "CreateTournamentResponse");
        tag("post_fan", "FanResponse");
        tag("post_interested", "com.garbeza.upca.model.response.interest.InterestResponse");
        // TournamentViewActivity reads post_interested as the InterestResponse under wideRuns; all
        // other callers use the one under model.response.interest.
        tag("TournamentViewActivity/post_interested", "com.garbeza.upca.wideRuns.model.interest.InterestResponse");
        tag("post_like_tag", "LikeResponse");
        tag("post_moment_like", "MomentLikeResponse");
        tag("post_portfolio", "com.garbeza.upca.model.response.interest.InterestResponse");
        tag("post_privacy_settings_tag", "com.garbeza.upca.model.response.interest.InterestResponse");
        tag("post_unfan", "FanResponse");
        tag("POST_VENUE", "com.garbeza.upca.model.response.interest.InterestResponse");
        tag("post_venue_details_tag", "VenueActionResponse");
        tag("PROFILE_CHECKING_COMPLETION", "com.garbeza.upca.model.response.interest.InterestResponse");
        tag("PROFILE_COMPLETION", "ProfileResponse");
        tag("profile_photo_upload", "com.garbeza.upca.model.response.interest.InterestResponse");
        tag("REGISTER_POWER_PLAY", "com.garbeza.upca.model.response.interest.InterestResponse");
        tag("reject_friend_request_tag", "com.garbeza.upca.model.response.interest.InterestResponse");
        tag("repost_post", "RepostResponse");
        tag("Search_friend_list", "FriendSearchResponse");
        tag("SEARCH_OFFICIAL", "OfficialListResponse");
        tag("SEARCH_OFFICIAL_OLD", "OfficialListResponse");
        tag("SEARCH_RESULT_GET_ALL_TEAMS_PAGINATED", "ApiResponse2");
        // The same override as for GET_ALL_TEAMS_PAGINATED, applied to the search tag; the _NEW
        // tag below has none and always gives ApiResponse2.
        tag("CreateTeamForTournamentActivity/SEARCH_RESULT_GET_ALL_TEAMS_PAGINATED", "com.garbeza.upca.api.team.TeamListResponse");
        tag("SEARCH_RESULT_GET_ALL_TEAMS_PAGINATED_NEW", "ApiResponse2");
        tag("SEARCH_TAG_BY_TAG", "SearchResponse");
        tag("SEARCH_TAG_BY_TAG_PAGE", "com.garbeza.upca.objects.autoComplete.pages.PagesResponse");
        tag("SEARCH_TAG_BY_TAG_TOURNAMENT", "com.garbeza.upca.models.api.tournament.TournamentResponse");
        tag("search_user_query_tag", "MatchOfficialsResponse");
        tag("search_venue_list", "com.garbeza.upca.model.response.venue.VenueListResponse");
        tag("sent_friend_request", "com.garbeza.upca.model.response.interest.InterestResponse");
        // sent_friend_request has two caller overrides: ContactListAdapter2 reads
        // InviteStatusResponse, ManOfMatchAdapter reads FriendStatusResponse, and the rest read
        // InterestResponse.
        tag("ContactListAdapter2/sent_friend_request", "InviteStatusResponse");
        tag("ManOfMatchAdapter/sent_friend_request", "FriendStatusResponse");
        tag("share_news_myprofile", "com.garbeza.upca.model.response.common.ApiResponse");
        tag("share_on_myprofile", "ShareResponse");
        tag("shared_withfriend", "ShareResponse");
        tag("social_notifications", "NotificationResponse");
        tag("SPORT_INFO", "SportInfoResponse");
        tag("sport_list", "com.garbeza.upca.objects.autoComplete.sports.SportListResponse");
        tag("staff_role", "AddStaffResponse");
        tag("TAG_USER_FRIEND_LIST", "TagUserListResponse");
        tag("TEAM_STATS", "TeamStatsResponse");
        tag("TOURNAMANET_ALLMATCHES", "com.garbeza.upca.api.model.MatchesResponse");
        tag("TOURNAMANET_ALLSTAGES", "StagesResponse2");
        tag("TOURNAMANET_DELETE_STAGE", "com.garbeza.upca.model.response.interest.InterestResponse");
        tag("TOURNAMANET_DETAIL", "Tournament2");
        tag("TOURNAMANET_DETAIL_OFFICIAL", "OfficialResponse");
        tag("TOURNAMANET_DETAIL_VENUE", "com.garbeza.upca.api.model.VenueListResponse");
        tag("TOURNAMANET_GROUP_DETAIL", "TournamentGroupDetail");
        tag("TOURNAMANET_GROUP_TEAM_DETAIL", "com.garbeza.upca.api.model.TeamDetailResponse");
        tag("TOURNAMANET_GROUP_TEAM_DETAIL_WITHOUT_GROUP", "TeamsResponse");
        tag("TOURNAMANET_HEADER", "TournamentHeaderDetail");
        tag("TOURNAMANET_HIGHLIGHTS", "HighlightsResponse");
        tag("TOURNAMANET_MATCHES", "MatchesResponse2");
        tag("TOURNAMANET_SAVE_GROUP_DETAIL", "com.garbeza.upca.model.response.interest.InterestResponse");
        tag("TOURNAMANET_SAVE_GROUP_TEAM_DETAIL", "com.garbeza.upca.api.model.TeamDetailResponse");
        tag("TOURNAMANET_SCHEDULE_A_MATCH", "com.garbeza.upca.api.model.MatchResponse");
        tag("TOURNAMANET_SCHEDULE_MATCH", "com.garbeza.upca.api.model.MatchResponse");
        tag("TOURNAMANET_STATS", "TournamentStatsResponse");
        tag("TOURNAMANET_TABS", "TournamentTab");
        tag("tournament_fielder_filter_view", "FieldingResponse");
        // The string still contains dots, so forTag treats it as a full name; the '$' makes
        // CommentPage the class nested in FeedResponse.
        tag("comment_replies", "com.garbeza.upca.feed.model.FeedResponse$CommentPage");
        tag("tournament_batsman_filter_view", "com.garbeza.upca.api.model.leaderboard.LeaderboardResponse");
        tag("tournament_bowler_filter_view", "com.garbeza.upca.api.model.leaderboard.LeaderboardResponse");
        tag("tournament_fvp_filter_view", "FvpResponse");
        tag("tournament_list", "TournamentListResponse");
        tag("tournament_suggestion", "ExploreTournamentResponse");
        tag("tournament_view", "SeriesModels");
        tag("trending_hastags", "TrendingResponse");
        tag("unfriend_tag", "com.garbeza.upca.model.response.interest.InterestResponse");
        tag("UPCOMING_TOURNAMENT_NEW", "com.garbeza.upca.models.responses.tournament.TournamentResponse");
        tag("update_match", "com.garbeza.upca.model.response.interest.InterestResponse");
        tag("update_password", "com.garbeza.upca.model.response.interest.InterestResponse");
        tag("update_scorer", "com.garbeza.upca.model.response.interest.InterestResponse");
        tag("UPDATE_VIEW_COUNT", "com.garbeza.upca.model.response.interest.InterestResponse");
        tag("user_fan", "com.garbeza.upca.model.response.interest.InterestResponse");
        tag("user_login_post_tag", "LogInResponseObject");
        tag("USER_RESEND_OTP_TAG", "LogInResponseObject");
        tag("USER_SIGN_POST_TAG", "SignUpResponse");
        // EmailAndPhoneFragment reads the sign-up answer as LogInResponseObject, like the login
        // and OTP tags, instead of SignUpResponse.
        tag("EmailAndPhoneFragment/USER_SIGN_POST_TAG", "LogInResponseObject");
        tag("USER_VALEDATE_OTP_TAG", "LogInResponseObject");
        tag("VERIFY_OTP", "com.garbeza.upca.model.response.interest.InterestResponse");
        tag("VERIFY_PHONE", "com.garbeza.upca.model.response.interest.InterestResponse");

        // Only names reached through tag() above are ever looked up here; a short name used there
        // but missing from this list resolves to null.
        type("ActionResponse", "com.garbeza.upca.objects.autoComplete.players");
        type("AddOfficialResponse", "com.garbeza.upca.model.response.official");
        type("AddPlayerResponse", "com.garbeza.upca.objects.autoComplete.players");
        type("AddStaffResponse", "com.garbeza.upca.model.response.staff");
        type("AddTeamsResponse", "com.garbeza.upca.model.response.group");
        type("AdsResponse", "com.garbeza.upca.api.model.feed");
        type("AllFriendRequestResponse", "com.garbeza.upca.data.model.friends");
        type("ApiResponse2", "com.garbeza.upca.api.model");
        type("BasicInfoResponse", "com.garbeza.upca.data.response.basicinfo");
        type("BlockedUsersResponse", "com.garbeza.upca.model.api.blocked");
        // BranchDataResponse is searched in this same package.
        type("BranchDataResponse", "com.garbeza.upca.serverApi");
        type("ChooseBatBowlResponse", "com.garbeza.upca.server.response.toss");
        type("CitiesResponse", "com.garbeza.upca.model.response.location");
        type("CountriesResponse", "com.garbeza.upca.model.response.location");
        type("CreateMatchResponse", "com.garbeza.upca.model.response.match");
        type("CreateTournamentResponse", "com.garbeza.upca.models.response.tournament");
        type("CurrentScoreResponse", "com.garbeza.upca.livescore.model");
        type("DeletePostResponse", "com.garbeza.upca.model.response.post");
        type("DeleteTeamResponse", "com.garbeza.upca.api.team");
        type("EditProfileResponse", "com.garbeza.upca.model.response.profile");
        type("ExploreResponse", "com.garbeza.upca.model.response.explore");
        type("ExploreTournamentResponse", "com.garbeza.upca.model.response.tournament");
        type("FanListResponse", "com.garbeza.upca.model.response.fans");
        type("FanResponse", "com.garbeza.upca.model.response.fan");
        type("FeedResponse", "com.garbeza.upca.feed.model");
        type("FieldingResponse", "com.garbeza.upca.api.model.fielding");
        type("ForgotPasswordResponse", "com.garbeza.upca.model.response.forgotpassword");
        type("FriendRequestResponse", "com.garbeza.upca.model.response.friendrequest");
        type("FriendSearchResponse", "com.garbeza.upca.models.responses.search");
        type("FriendStatusResponse", "com.garbeza.upca.model.response.friend");
        type("FvpListResponse", "com.garbeza.upca.models.response");
        type("FvpResponse", "com.garbeza.upca.models.response.tournament");
        type("GlobalSearchResponse", "com.garbeza.upca.objects.autoComplete.search");
        type("GooglePlacesResponse", "com.garbeza.upca.model.response.places");
        type("GroupInfo", "com.garbeza.upca.model.response.group");
        type("HashTagUsersResponse", "com.garbeza.upca.wideRuns.model.response");
        type("HighlightsResponse", "com.garbeza.upca.api.model");
        type("IgnoreResponse", "com.garbeza.upca.model.response.post");
        type("InningsResponse", "data.cricket.match.innings.commentary.model");
        type("InviteStatusResponse", "com.garbeza.upca.models.data.invite");
        type("LikeListResponse", "com.garbeza.upca.model.response.fans");
        type("LikeResponse", "com.garbeza.upca.model.response.like");
        type("LiveMatch", "com.garbeza.upca.livescore.model");
        type("LogInResponseObject", "com.garbeza.upca.model.response.login");
        type("ManOfMatchResponse", "com.garbeza.upca.models.response.manofmatch");
        type("MatchListResponse", "com.garbeza.upca.livescore.model");
        type("MatchOfficialsResponse", "com.garbeza.upca.model.response.officials");
        // ScoreBoardObjects is a capitalised last segment, so MatchOfflineSyncResponse is found
        // either in a package of that name or nested in a class of that name, by the '.' then '$'
        // tries in forTag.
        type("MatchOfflineSyncResponse", "com.garbeza.upca.objects.autoComplete.ScoreBoardObjects");
        type("MatchSummary", "com.garbeza.upca.pages.response");
        type("MatchesResponse2", "com.garbeza.upca.api.model");
        type("MomentLikeResponse", "com.garbeza.upca.model.api.momentlike");
        type("MomentResponse", "com.garbeza.upca.model.response.moments");
        type("MomentsResponse", "com.garbeza.upca.model.response.feed");
        type("PortfolioResponse", "com.garbeza.upca.model.api.portfolio");
        type("MySportModel", "com.garbeza.upca.models.api.mysport");
        type("MyTournamentsResponse", "com.garbeza.upca.model.response.tournament");
        type("NewsResponse", "com.garbeza.upca.model.response.news");
        // NewsResponse2 is a separate short name from NewsResponse, so each keeps its own package;
        // two models with one simple name need distinct keys or full names.
        type("NewsResponse2", "com.garbeza.upca.models.response.news");
        type("NotificationCountResponse", "com.garbeza.upca.model.response.feed");
        type("NotificationResponse", "com.garbeza.upca.model.response.notification");
        type("OfficialListResponse", "com.garbeza.upca.model.response.official");
        type("OfficialResponse", "com.garbeza.upca.api.model");
        type("OtherShareResponse", "com.garbeza.upca.model.response.share");
        type("PageAboutResponse", "com.garbeza.upca.model.page.about");
        // As with ScoreBoardObjects, GarbezaPagesResponse may be a package or an outer class; the
        // first form that loads wins.
        type("PageLikeResponse", "com.garbeza.upca.objects.autoComplete.GarbezaPagesResponse");
        type("PlayerList", "com.garbeza.upca.objects.autoComplete.players");
        type("PlayingElevenResponse", "com.garbeza.upca.models.api.playingeleven");
        type("PointTable", "com.garbeza.upca.objects.autoComplete.PointTable");
        type("PostCommentResponse", "com.garbeza.upca.model.api.postcomment");
        type("PrivacyResponse", "com.garbeza.upca.model.response.privacy");
        type("ProfileResponse", "com.garbeza.upca.model.response.profile");
        type("QualifierMatchResponse", "com.garbeza.upca.models.response.qualifier");
        type("RepostResponse", "com.garbeza.upca.model.response.post");
        type("SearchResponse", "com.garbeza.upca.model.response.search");
        type("SeriesModels", "com.garbeza.upca.model.response.series");
        type("ShareResponse", "com.garbeza.upca.model.response.share");
        type("SignUpResponse", "com.garbeza.upca.models.api.signup");
        type("SingleTeamResponse", "com.garbeza.upca.model.response.singleteam");
        type("SportInfoResponse", "com.garbeza.upca.data.response.sportinfo");
        type("StaffRoleResponse", "com.garbeza.upca.model.response.staffrole");
        type("StagesResponse2", "com.garbeza.upca.api.model");
        type("StateResponse", "com.garbeza.upca.model.response.location");
        type("TagUserListResponse", "com.garbeza.upca.models.response.taguser");
        type("TeamListResponse2", "com.garbeza.upca.api.team");
        type("TeamStatsResponse", "com.garbeza.upca.api.model");
        type("TeamsResponse", "com.garbeza.upca.api.model");
        // The suffix is part of the class name searched for, so Tournament and Tournament2 resolve
        // to two classes in one package.
        type("Tournament", "com.garbeza.upca.api.model");
        type("Tournament2", "com.garbeza.upca.api.model");
        type("TournamentGroupDetail", "com.garbeza.upca.api.model");
        type("TournamentHeaderDetail", "com.garbeza.upca.api.model");
        type("TournamentListResponse", "com.garbeza.upca.api.model");
        type("TournamentStatsResponse", "com.garbeza.upca.api.model");
        type("TournamentTab", "com.garbeza.upca.api.model");
        type("TrendingResponse", "com.garbeza.upca.model.response.search");
        type("VenueActionResponse", "com.garbeza.upca.model.response.venue");
        type("VenueResponse", "com.garbeza.upca.objects.autoComplete.VenueObjects");
        // Any new short name used in tag() needs a line here, otherwise its tag is answered as
        // text.
        type("VersionResponse", "com.garbeza.upca.model.response.version");
    }
}
