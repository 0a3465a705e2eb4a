/*
 * Maps JSON from the feed, page, profile, post and comment endpoints onto plain Java objects
 * through Gson, which matches each @SerializedName key to its field. One FeedResponse can hold the
 * shapes of several responses: page header and post list with paging, profile summary, single
 * post, comment result, and comment page. Whichever keys a response omits stay null, zero or
 * false. FeedPost is the hub and links to the user, media, score, event, activity and share types
 * nested here. A few setters change objects in place after parsing, so every holder of the same
 * instance sees the new value.
 */
package com.garbeza.upca.feed.model;

import com.garbeza.upca.social.feed.pages.response.data.type.PageType;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Gson fills only the fields whose keys appear in a given response, so most members are null for
 * any one endpoint and callers must test what they read. Java serialization of a FeedResponse
 * walks every field, so each field type has to be Serializable too, and the nested classes declare
 * it for that reason.
 */
public class FeedResponse implements Serializable
{

    /*
     * The page feed and the personal feed read these members too: the page header (page, page
     * links, whether the user may post), the posts and the paging of the next request, and the
     * profile summary (user, user data, feeds).
     */
    @SerializedName("page")
    private PageInfo page;
    /**
     * A JSON [] gives an empty list, while an absent or null key leaves the field null, so callers
     * have to handle both cases.
     */
    @SerializedName("page_links")
    private List<PageLink> pageLinks;
    /**
     * Held as a Boolean wrapper so that an absent key stays null instead of false; canPost() then
     * turns null into false.
     */
    @SerializedName("can_post")
    private Boolean canPost;
    @SerializedName("posts")
    private List<FeedPost> posts;
    /**
     * Same element type as posts under a different key, so callers pick the list that matches the
     * endpoint they called; the other one stays null.
     */
    @SerializedName("feeds")
    private List<FeedPost> feeds;
    @SerializedName("pagination")
    private Pagination pagination;
    /**
     * Reuses the title and link pair of PageLink, so an "info" object with other keys only fills
     * those two fields.
     */
    @SerializedName("info")
    private PageLink info;
    @SerializedName("user")
    private ProfileUser user;
    /**
     * Same type as user but read from "user_data"; getMediaList draws its photos from this object,
     * not from user.
     */
    @SerializedName("user_data")
    private ProfileUser userData;

    public PageInfo getPage() {
        return page;
    }

    public List<PageLink> getPageLinks() {
        return pageLinks;
    }

    public PageLink getInfo() {
        return info;
    }

    /**
     * Treats an absent key as false: can_post null gives false, true gives true, false gives
     * false.
     */
    public boolean canPost() {
        return canPost != null && canPost;
    }

    public List<FeedPost> getPosts() {
        return posts;
    }

    public List<FeedPost> getFeeds() {
        return feeds;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public ProfileUser getUser() {
        return user;
    }

    public ProfileUser getUserData() {
        return userData;
    }

    /**
     * Returns null when "user_data" is missing, and returns the photos list as stored otherwise,
     * which can itself be null when that object has no "photos" key.
     */
    public List<String> getMediaList() {
        return userData == null ? null : userData.getPhotos();
    }

    /**
     * Header data for one page; setJoinStatus is its only setter, so join status is the only value
     * here that changes after parsing.
     */
    public static class PageInfo implements Serializable {
        /**
         * Overwrites the parsed join_status in place; every screen holding this PageInfo sees the
         * new value through getJoinStatus.
         */
        public void setJoinStatus(String joinStatus) {
            this.joinStatus = joinStatus;
        }

        @SerializedName("id")
        private Integer id;
        /**
         * Both "id" and "page_id" are read and kept apart, and nothing here derives one from the
         * other.
         */
        @SerializedName("page_id")
        private Integer pageId;
        @SerializedName("name")
        private String name;
        @SerializedName("logo")
        private String logo;
        @SerializedName("cover_image")
        private String coverImage;
        @SerializedName("about")
        private String about;
        /**
         * Gson builds this value with whatever rules PageType declares; JSON that does not fit it
         * makes parsing fail with a JsonSyntaxException.
         */
        @SerializedName("category")
        private PageType category;
        /**
         * These counts are Integer wrappers and stay null when absent, so unboxing them to int
         * without a null check throws a NullPointerException.
         */
        @SerializedName("fans_count")
        private Integer fansCount;
        @SerializedName("likes_count")
        private Integer likesCount;
        @SerializedName("members_count")
        private Integer membersCount;
        @SerializedName("join_status")
        private String joinStatus;
        /**
         * Kept as the raw string from the server, so callers compare text rather than test a
         * boolean.
         */
        @SerializedName("liked")
        private String liked;
        @SerializedName("privacy")
        private String privacy;
        @SerializedName("role")
        private String role;
        /**
         * A number rather than a boolean; the getter returns it unchanged, null when absent.
         */
        @SerializedName("verified")
        private Integer verified;
        /**
         * "is_fan" is a Boolean here but a String in ProfileUser and a primitive boolean in
         * PostPage, so the JSON has to match each class's type.
         */
        @SerializedName("is_fan")
        private Boolean fan;
        @SerializedName("can_manage_tournaments")
        private Boolean manageTournaments;

        public Integer getId() {
            return id;
        }

        public Integer getPageId() {
            return pageId;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public String getAbout() {
            return about;
        }

        public PageType getCategory() {
            return category;
        }

        public Integer getFansCount() {
            return fansCount;
        }

        public Integer getLikesCount() {
            return likesCount;
        }

        public Integer getMembersCount() {
            return membersCount;
        }

        public String getJoinStatus() {
            return joinStatus;
        }


        public String getLiked() {
            return liked;
        }

        public String getPrivacy() {
            return privacy;
        }

        public String getRole() {
            return role;
        }

        public Integer getVerified() {
            return verified;
        }

        /**
         * null and false both give false; only an explicit true gives true.
         */
        public boolean isFan() {
            return fan != null && fan;
        }

        /**
         * Same null-to-false rule as isFan, applied to "can_manage_tournaments".
         */
        public boolean canManageTournaments() {
            return manageTournaments != null && manageTournaments;
        }
    }

    /**
     * A title and link pair; getUrl returns the "link" key, so the getter name and the JSON name
     * differ.
     */
    public static class PageLink implements Serializable {
        @SerializedName("title")
        private String title;
        @SerializedName("link")
        private String link;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return link;
        }
    }

    /**
     * Paging data for the next feed request; per_page and total_per_page arrive as strings, so
     * callers parse them, and Integer.parseInt throws NumberFormatException on null or non-numeric
     * text.
     */
    public static class Pagination implements Serializable {
        @SerializedName("next_page_url")
        private String nextPageUrl;
        @SerializedName("total_per_page")
        private String totalPerPage;
        @SerializedName("per_page")
        private String perPage;
        /**
         * A wrapper, so "missing" stays apart from false; hasNextPage folds both into its result.
         */
        @SerializedName("has_more")
        private Boolean hasMore;

        public String getNextPage() {
            return nextPageUrl;
        }

        public String getTotalPerPage() {
            return totalPerPage;
        }

        public String getPerPage() {
            return perPage;
        }

        /**
         * Returns the raw wrapper, which can be null; hasNextPage is the null-safe form.
         */
        public Boolean getHasMore() {
            return hasMore;
        }

        /**
         * True when either signal says there is more. has_more false with next_page_url "page2"
         * gives true; has_more null with "" gives false; has_more true with a null URL gives true.
         */
        public boolean hasNextPage() {
            return (hasMore != null && hasMore) || (nextPageUrl != null && !nextPageUrl.isEmpty());
        }
    }

    /**
     * Profile summary read from both "user" and "user_data"; each list getter returns the stored
     * list as is.
     */
    public static class ProfileUser implements Serializable {
        @SerializedName("id")
        private Integer id;
        @SerializedName("name")
        private String name;
        @SerializedName("user_name")
        private String userName;
        @SerializedName("user_type")
        private String userType;
        @SerializedName("profile_image")
        private String profileImage;
        @SerializedName("cover_image")
        private String coverImage;
        @SerializedName("fan_count")
        private Integer fanCount;
        @SerializedName("friend_count")
        private Integer friendCount;
        @SerializedName("friend_status")
        private String friendStatus;
        /**
         * A String here, unlike the Boolean "is_fan" in PageInfo and FeedPost, so callers compare
         * its text.
         */
        @SerializedName("is_fan")
        private String isFan;
        @SerializedName("moment_images")
        private List<String> momentImages;
        @SerializedName("moments_count")
        private Integer momentsCount;
        /**
         * getMediaList on the enclosing response returns this list when it is taken from
         * "user_data".
         */
        @SerializedName("photos")
        private List<String> photos;
        @SerializedName("videos")
        private List<String> videos;
        @SerializedName("location_enabled")
        private Boolean locationEnabled;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserType() {
            return userType;
        }

        public String getProfileImage() {
            return profileImage;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public Integer getFanCount() {
            return fanCount;
        }

        public Integer getFriendCount() {
            return friendCount;
        }

        public String getFriendStatus() {
            return friendStatus;
        }

        public String getIsFan() {
            return isFan;
        }

        public List<String> getMomentImages() {
            return momentImages;
        }

        public Integer getMomentsCount() {
            return momentsCount;
        }

        public List<String> getPhotos() {
            return photos;
        }

        public List<String> getVideos() {
            return videos;
        }

        /**
         * An absent or null "location_enabled" reads as false.
         */
        public boolean isLocationEnabled() {
            return locationEnabled != null && locationEnabled;
        }
    }

    /**
     * A list of posts under "post", apart from the single post under "data" and the lists under
     * "posts" and "feeds".
     */
    @SerializedName("post")
    private List<FeedPost> post;
    /**
     * Status code and message of a response; both stay null when the response omits them.
     */
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("comment")
    private Comment comment;
    /**
     * The getter for this field is getParentData, so a search for the JSON key alone will not find
     * its callers.
     */
    @SerializedName("parent_data")
    private ParentData parent_data;
    /**
     * At this level "comments" holds a paged object, while inside FeedPost the same key is an
     * Integer count; the two live in different classes, so Gson keeps them apart.
     */
    @SerializedName("comments")
    private CommentPage comments;
    /**
     * A single post under "data", the shape of a one-post response.
     */
    @SerializedName("data")
    private FeedPost data;

    public FeedPost getData() {
        return data;
    }

    public Comment getComment() {
        return comment;
    }

    public CommentPage getComments() {
        return comments;
    }

    public String getMessage() {
        return message;
    }

    public ParentData getParentData() {
        return parent_data;
    }

    public List<FeedPost> getPost() {
        return post;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * Author or wall owner of a post and author of a comment; fields sit after the methods that
     * read them, and Java and Gson both ignore declaration order.
     */
    public static class UserInfo implements Serializable {

        @SerializedName("role")
        private String role;

        public Integer getId() {
            return id;
        }

        /**
         * Gives the id as text for callers that need a String: id 42 gives "42", and a null id
         * gives null rather than "null".
         */
        public String getPosterId() {
            return id == null ? null : String.valueOf(id);
        }

        public String getUserName() {
            return username;
        }

        public String getRole() {
            return role;
        }

        /**
         * Prefers avatar and falls back to image: avatar "a.png" with image "b.png" gives "a.png",
         * avatar null gives "b.png". An empty avatar is not null, so it is still returned.
         */
        public String getImage() {
            return avatar != null ? avatar : image;
        }

        @SerializedName("id")
        private Integer id;
        /**
         * "user_id" is parsed separately from "id" and read through getUserId; the two are not
         * linked here.
         */
        @SerializedName("user_id")
        private Integer user_id;
        @SerializedName("username")
        private String username;
        @SerializedName("image")
        private String image;
        /**
         * The explicit null matches the default, so an absent "avatar" key leaves getImage falling
         * back to image.
         */
        @SerializedName("avatar")
        private String avatar = null;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public Integer getUserId() {
            return user_id;
        }

        /**
         * These keys are parsed and kept for serialization even though no getter in this class
         * reads them.
         */
        @SerializedName("avatar2")
        private String avatar2;
        @SerializedName("name")
        private String name;
        @SerializedName("fname")
        private String fname;
        @SerializedName("lname")
        private String lname;
        @SerializedName("online")
        private Integer online;
        @SerializedName("profile_url")
        private String profileUrl;
        @SerializedName("espn_id")
        private String espn_id;
        @SerializedName("country_code")
        private Integer country_code;
        @SerializedName("phone")
        private String phone;
        @SerializedName("facebook_link")
        private String facebook_link;
        @SerializedName("is_requested")
        private Boolean is_requested;
        @SerializedName("is_friend")
        private Boolean is_friend;

        /**
         * Changes what getImage returns from then on, since getImage prefers avatar over image.
         */
        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        /**
         * Overwrites the parsed name in place for every holder of this UserInfo.
         */
        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Page shown as a comment's author; besides parsing, it can be built by hand through its
     * setters.
     */
    public static class PageOwner implements Serializable {
        @SerializedName("id")
        private Integer id;
        @SerializedName("image")
        private String image;
        @SerializedName("name")
        private String name;

        @SerializedName("user_type")
        private String user_type;

        private Boolean from_pitstop;

        public void setFromPitstop(Boolean from_pitstop) {
            this.from_pitstop = from_pitstop;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String getUserType() {
            return user_type;
        }

        public Boolean getFromPitstop() {
            return from_pitstop;
        }

        public Integer getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public void setUserType(String user_type) {
            this.user_type = user_type;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    /**
     * Page data attached to a post under "post_page"; only id, image, name, user type and owner id
     * have getters.
     */
    public class PostPage implements Serializable {

        /**
         * Returns "user_id", not "id": a page with id 7 owned by user 3 gives 3 here and 7 from
         * getId.
         */
        public Integer getOwnerId() {
            return user_id;
        }
        @SerializedName("access")
        private String access;
        @SerializedName("fan_count")
        private Integer fan_count;
        @SerializedName("about")
        private String about;
        @SerializedName("page_type_id")
        private Integer page_type_id;
        @SerializedName("established_on")
        private String established_on;
        @SerializedName("contact_primary")
        private String contact_primary;
        @SerializedName("contact_secondary")
        private String contact_secondary;
        @SerializedName("user_id")
        private Integer user_id;
        @SerializedName("user_type")
        private String user_type;
        @SerializedName("id")
        private Integer id;
        @SerializedName("name")
        private String name;
        @SerializedName("cover")
        private String cover;
        @SerializedName("image")
        private String image;
        @SerializedName("type")
        private String type;
        @SerializedName("is_active")
        private Integer is_active;
        @SerializedName("is_blocked")
        private Integer is_blocked;
        @SerializedName("is_verified")
        private Integer is_verified;
        @SerializedName("like_count")
        private Integer like_count;
        @SerializedName("is_liked")
        private String is_liked;
        @SerializedName("members_count")
        private Integer members_count;
        /**
         * A primitive boolean, so an absent or null "is_fan" leaves false, because Gson skips
         * nulls for primitive fields.
         */
        @SerializedName("is_fan")
        private boolean is_fan;
        @SerializedName("created_at")
        private String created_at;
        @SerializedName("updated_at")
        private String updated_at;
        @SerializedName("deleted_at")
        private String deleted_at;

        /**
         * Parsed under "page_type" with the same PageType rules as PageInfo.category.
         */
        @SerializedName("page_type")
        private PageType page_type;

        public Integer getId() {
           return id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getUserType() {
            return user_type;
        }
    }

    /**
     * Activity details carried by a post; the two flags below can be flipped in place with their
     * setters.
     */
    public static class ActivityInfo implements  Serializable{

        /**
         * A primitive int, so a post without "activity_id" reads 0 here, never null.
         */
        @SerializedName("activity_id")
        private int activity_id;
        @SerializedName("title")
        private String title;
        @SerializedName("description")
        private String description;
        @SerializedName("venue")
        private String venue;
        @SerializedName("start_date")
        private String start_date;
        @SerializedName("end_date")
        private String end_date;
        @SerializedName("link")
        private String link;
        /**
         * Primitive flags: an absent or null key reads false, and setGoing2 and setInterested2
         * change them in place.
         */
        @SerializedName("is_interested2")
        private boolean is_interested2;
        @SerializedName("is_going2")
        private boolean is_going2;

        /**
         * Writes only the local flag; isGoing2 returns the new value to every holder of this
         * object.
         */
        public void setGoing2(boolean going2) {
            is_going2 = going2;
        }

        public void setInterested2(boolean interested2) {
            is_interested2 = interested2;
        }

        public String getEndDate() {
            return end_date;
        }

        public String getStartDate() {
            return start_date;
        }

        public String getTitle() {
            return title;
        }

        public String getVenue() {
            return venue;
        }

        public boolean isGoing2() {
            return is_going2;
        }

        public boolean isInterested2() {
            return is_interested2;
        }

        public int getActivityId() {
            return activity_id;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * Entry for a "fame" post; year is a primitive int, so an absent "year" reads 0.
     */
    public static class FameInfo implements Serializable{
        @SerializedName("title")
        private String title;
        @SerializedName("name")
        private String name;
        @SerializedName("year")
        private int year;
        @SerializedName("description")
        private String description;
        @SerializedName("link")
        private String link;
        @SerializedName("sport")
        private String sport;

        public String getDescription() {
            return description;
        }

        public String getName() {
            return name;
        }

        public String getSport() {
            return sport;
        }

        public String getTitle() {
            return title;
        }

        public int getYear() {
            return year;
        }
    }

    /**
     * Same layout as ActivityInfo except that its id comes from "event_id"; the two flags can be
     * changed in place through their setters.
     */
    public static class EventInfo implements Serializable{
        /**
         * A primitive int, so a missing "event_id" reads 0.
         */
        @SerializedName("event_id")
        private int event_id;
        @SerializedName("title")
        private String title;
        @SerializedName("venue")
        private String venue;
        @SerializedName("start_date")
        private String start_date;
        @SerializedName("end_date")
        private String end_date;
        @SerializedName("description")
        private String description;
        @SerializedName("link")
        private String link;
        @SerializedName("is_interested2")
        private boolean is_interested2;
        @SerializedName("is_going2")
        private boolean is_going2;

        public void setGoing2(boolean going2) {
            is_going2 = going2;
        }

        public void setInterested2(boolean interested2) {
            is_interested2 = interested2;
        }

        public int getEventId() {
            return event_id;
        }

        public String getStartDate() {
            return start_date;
        }

        public String getTitle() {
            return title;
        }

        public String getVenue() {
            return venue;
        }

        public boolean isGoing2() {
            return is_going2;
        }

        public boolean isInterested2() {
            return is_interested2;
        }

        public String getDescription() {
            return description;
        }

        public String getEndDate() {
            return end_date;
        }
    }

    /**
     * Video of a post's media; FeedPost.getVideoInfo and getVideoUrl reach it through PostMedia.
     */
    public class VideoInfo implements Serializable{

        private boolean isVideoPlaying;
        @SerializedName("thumbnail")
        private String thumbnail;
        /**
         * Read by FeedPost.getVideoUrl when the post has media with a video.
         */
        @SerializedName("video_url")
        private String video_url;
        @SerializedName("video_source")
        private String video_source;

        public String getThumbnail() {
            return thumbnail;
        }

        public String getVideoUrl() {
            return video_url;
        }
    }

    /**
     * The user who shared a post; getSharerId and getImage make the same choices as in UserInfo.
     */
    public class SharedByUser implements Serializable {

        /**
         * id 15 gives "15"; a null id gives null, not the text "null".
         */
        public String getSharerId() {
            return id == null ? null : String.valueOf(id);
        }

        public String getUserName() {
            return username;
        }

        /**
         * avatar wins whenever it is non-null, even when it is empty; image is used only when
         * avatar is null.
         */
        public String getImage() {
            return avatar != null ? avatar : image;
        }
        @SerializedName("id")
        private Integer id;
        @SerializedName("username")
        private String username;
        @SerializedName("image")
        private String image;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("avatar2")
        private String avatar2;
        @SerializedName("name")
        private String name;
        @SerializedName("fname")
        private String fname;
        @SerializedName("lname")
        private String lname;
        @SerializedName("online")
        private Integer online;
        @SerializedName("profile_url")
        private String profile_url;
        @SerializedName("espn_id")
        private String espn_id;
        @SerializedName("country_code")
        private Integer country_code;
        @SerializedName("phone")
        private String phone;
        @SerializedName("facebook_link")
        private String facebook_link;

        public String getAvatar() {
            return avatar;
        }

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * A user mentioned in a post; getImage returns avatar with no fallback, unlike UserInfo and
     * SharedByUser.
     */
    public class TaggedUser implements Serializable {

        public String getImage() {
            return avatar;
        }
        /**
         * "user_id" is a String here but an Integer in PostTag, so the JSON has to match each
         * class's type.
         */
        @SerializedName("user_id")
        private String user_id;
        @SerializedName("name")
        private String name;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("username")
        private String username;

        public String getName() {
            return name;
        }

        public String getUserId() {
            return user_id;
        }

    }

    /**
     * One feed item. Several counters sit side by side under different keys: likes_count, likes,
     * comments, comment_count, comments_new. Each has its own getter and setter, and none is
     * derived from another. Keys have to stay unique within this class, because Gson rejects a
     * class whose fields share a JSON name.
     */
    public static class FeedPost implements Serializable {
        @SerializedName("category")
        private String category;
        @SerializedName("post_from")
        private Integer postFrom;
        /**
         * Tags from "tagged_users" use PostTag, while "mentions" uses TaggedUser; the two lists
         * are filled separately.
         */
        @SerializedName("tagged_users")
        private List<PostTag> taggedUsers;
        /**
         * The wall owner is parsed as UserInfo, the same type as the post's author in user.
         */
        @SerializedName("wall_owner")
        private UserInfo wallOwner;
        @SerializedName("target")
        private String target;
        @SerializedName("target_mode")
        private String targetMode;
        @SerializedName("type")
        private String type;
        /**
         * "match_status" is an Integer here but a String in Scoreboard, so the same key has to fit
         * each class's type.
         */
        @SerializedName("match_status")
        private Integer matchStatus;
        @SerializedName("match_type")
        private Integer matchType;

        /**
         * Writes likesCount, the "likes_count" field read by getLikesCount; the separate "likes"
         * field behind getLikes is left unchanged.
         */
        public void setLikeCount(Integer likeCount) {
            this.likesCount = likeCount;
        }

        /**
         * Returns "comment_count", not "comments" (getComments) or "comments_new"
         * (getCommentsNew).
         */
        public Integer getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(Integer commentCount) {
            this.commentCount = commentCount;
        }

        /**
         * Returns fan_type as parsed, while getFanType returns it in lower case: "Gold" gives
         * "Gold" here and "gold" there.
         */
        public String getFanCategory() {
            return fan_type;
        }

        /**
         * Returns the "category" key; getType returns the separate "type" key.
         */
        public String getPostCategory() {
            return category;
        }

        public String getType() {
            return type;
        }

        public Integer getPostFrom() {
            return postFrom;
        }

        public UserInfo getWallOwner() {
            return wallOwner;
        }

        public List<PostTag> getTaggedUsers() {
            return taggedUsers;
        }

        public String getPostText() {
            return post_text;
        }

        public String getLink() {
            return postLink;
        }

        public String getTarget() {
            return target;
        }

        public String getTargetMode() {
            return targetMode;
        }

        /**
         * null when the post has no media, otherwise the video of that media, which may itself be
         * null.
         */
        public VideoInfo getVideoInfo() {
            return media == null ? null : media.getVideo();
        }

        /**
         * Walks two levels with null checks: no media gives null, media with no video gives null,
         * and otherwise the video's "video_url", which can still be null.
         */
        public String getVideoUrl() {
            return media == null || media.getVideo() == null ? null : media.getVideo().getVideoUrl();
        }

        public Scoreboard getScoreboard() {
            return scoreboard;
        }

        public Integer getMatchStatus() {
            return matchStatus;
        }

        public Integer getMatchType() {
            return matchType;
        }

        /**
         * An Integer wrapper, so it stays null when the key is absent; unboxing it without a check
         * throws.
         */
        @SerializedName("post_id")
        private Integer postId;
        @SerializedName("shared_post_id")
        private String shared_post_id;
        @SerializedName("fan_type")
        private String fan_type;
        @SerializedName("shared_by")
        private SharedByUser shared_by;
        @SerializedName("shared_user")
        private SharedUser shared_user;
        @SerializedName("shared_with")
        private MentionedUser shared_with;
        /**
         * A primitive int, so posts without "match_id" read 0.
         */
        @SerializedName("match_id")
        private int match_id;
        @SerializedName("scorecard_keyes")
        private ScoreCard scorecard_keyes;
        /**
         * A primitive int: an absent or null "shared_count" reads 0.
         */
        @SerializedName("shared_count")
        private int shared_count;
        @SerializedName("user")
        private UserInfo user;
        @SerializedName("media")
        private PostMedia media;
        @SerializedName("activity")
        private ActivityInfo activity;
        @SerializedName("event")
        private EventInfo event;
        @SerializedName("fame")
        private FameInfo fame;
        @SerializedName("post_link")
        private String postLink;
        /**
         * Read by getLikesCount and written by setLikeCount; "likes" below is a separate counter.
         */
        @SerializedName("likes_count")
        private Integer likesCount;
        @SerializedName("comments")
        private Integer comments;
        @SerializedName("created_at")
        private String created_at;
        @SerializedName("description")
        private String description;
        @SerializedName("post_text")
        private String post_text;
        /**
         * The key is matched letter for letter, so its spelling cannot be changed without changing
         * the JSON.
         */
        @SerializedName("hastags")
        private String hastags;
        @SerializedName("scoreboard")
        private Scoreboard scoreboard;
        @SerializedName("mentions")
        private List<TaggedUser> mentions;
        @SerializedName("is_boughtin")
        private Boolean is_boughtin;
        @SerializedName("fan_count")
        private Integer fan_count;

        @SerializedName("comments_new")
        private Integer comments_new;
        @SerializedName("title")
        private String title;
        @SerializedName("image")
        private String image;
        @SerializedName("url")
        private String url;
        @SerializedName("text")
        private String text;
        /**
         * A primitive int read through getIsPagePost, which returns 0 when the key is absent.
         */
        @SerializedName("is_page_post")
        private int is_page_post;
        /**
         * The JSON key is "post_page" while the field and getPage use the shorter name.
         */
        @SerializedName("post_page")
        private PostPage page;
        /**
         * Kept as text and replaced whole by setIsLiked, so callers compare strings.
         */
        @SerializedName("is_liked")
        private String is_liked;
        @SerializedName("likes")
        private Integer likes;
        @SerializedName("is_fan")
        private Boolean is_fan;
        @SerializedName("is_commented")
        private String isCommented;
        @SerializedName("is_shared")
        private String isShared;
        @SerializedName("post_type")
        private String postType;
        @SerializedName("media_type")
        private String mediaType;
        @SerializedName("post_url")
        private String post_url;
        /**
         * "comment_count", read through getCommentCount and written through setCommentCount.
         */
        @SerializedName("comment_count")
        private Integer commentCount;
        @SerializedName("video_id")
        private String video_id;
        @SerializedName("video_source")
        private String video_source;
        @SerializedName("video_view")
        private Integer video_view;
        @SerializedName("post_url_type")
        private String post_url_type;

        /**
         * Returns 0, not null, for posts without "shared_count", because the field is a primitive
         * int.
         */
        public int getSharedCount() {
            return shared_count;
        }

        public String getSharedPostId() {
            return shared_post_id;
        }

        public SharedUser getSharedUser() {
            return shared_user;
        }

        public MentionedUser getSharedWith() {
            return shared_with;
        }

        public String getText() {
            return text;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public UserInfo getUser() {
            return user;
        }

        public String getVideoId() {
            return video_id;
        }

        public String getVideoSource() {
            return video_source;
        }

        public Integer getVideoView() {
            return video_view;
        }

        public Boolean getIsFan() {
            return is_fan;
        }

        /**
         * Changes only "comments_new"; the other comment counters keep their parsed values.
         */
        public void setCommentsNew(Integer comments_new) {
            this.comments_new = comments_new;
        }

        /**
         * Changes only the post's fan_count; the fan counts in PageInfo and PostPage are separate
         * objects.
         */
        public void setFanCount(Integer fan_count) {
            this.fan_count = fan_count;
        }

        public Integer getCommentsNew() {
            return comments_new;
        }

        public String getCreatedAt() {
            return created_at;
        }

        public String getDescription() {
            return description;
        }

        public EventInfo getEvent() {
            return event;
        }

        public FameInfo getFame() {
            return fame;
        }

        public Integer getFanCount() {
            return fan_count;
        }

        /**
         * Lower-cases the value with String.toLowerCase(), which follows the JVM's default locale;
         * a null fan_type is returned as null instead of throwing.
         */
        public String getFanType() {
            if (fan_type != null) {
                return fan_type.toLowerCase();
            }else{
                return fan_type;
            }
        }

        public String getImage() {
            return image;
        }

        public String getIsShared() {
            return isShared;
        }

        public String getIsLiked() {
            return is_liked;
        }

        /**
         * Returns the raw number, 0 when the key is absent, so callers compare it with a number
         * rather than a boolean.
         */
        public int getIsPagePost() {
            return is_page_post;
        }

        public Integer getLikes() {
            return likes;
        }

        public Integer getLikesCount() {
            return likesCount;
        }

        public int getMatchId() {
            return match_id;
        }

        public PostMedia getMedia() {
            return media;
        }

        public String getMediaType() {
            return mediaType;
        }

        public List<TaggedUser> getMentions() {
            return mentions;
        }

        public PostPage getPage() {
            return page;
        }

        public Integer getPostId() {
            return postId;
        }

        public String getPostType() {
            return postType;
        }

        public String getPostUrl() {
            return post_url;
        }

        public String getPostUrlType() {
            return post_url_type;
        }

        public ScoreCard getScorecardKeyes() {
            return scorecard_keyes;
        }

        public SharedByUser getSharedBy() {
            return shared_by;
        }

        /**
         * Replaces the Boolean read by getIsFan; passing null clears it.
         */
        public void setIsFan(Boolean is_fan) {
            this.is_fan = is_fan;
        }

        /**
         * Replaces the text read by getIsLiked; likes and likesCount are left as they were.
         */
        public void setIsLiked(String is_liked) {
            this.is_liked = is_liked;
        }

        /**
         * Sets the "likes" counter only; getLikesCount still returns the "likes_count" value.
         */
        public void setLikes(Integer likes) {
            this.likes = likes;
        }

        /**
         * Stores the value as given; getFanType lower-cases it on each read and getFanCategory
         * returns it unchanged.
         */
        public void setFanType(String fan_type) {
            this.fan_type = fan_type;
        }

        public Integer getComments() {
            return comments;
        }

        public ActivityInfo getActivity() {
            return activity;
        }

        /**
         * A tag from "tagged_users" with an Integer user id and an "image" picture.
         */
        public static class PostTag implements Serializable {
            @SerializedName("name")
            private String name;
            @SerializedName("user_id")
            private Integer userId;
            @SerializedName("image")
            private String image;

            public Integer getUserId() {
                return userId;
            }

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * The user a post was shared with; most keys are parsed and kept without getters.
         */
        public static class MentionedUser implements Serializable {

        public String getUserName() {
            return username;
        }
            @SerializedName("id")
            private Integer id;
            @SerializedName("username")
            private String username;
            @SerializedName("image")
            private String image;
            @SerializedName("avatar")
            private String avatar;
            @SerializedName("avatar2")
            private String avatar2;
            @SerializedName("name")
            private String name;
            @SerializedName("fname")
            private String fname;
            @SerializedName("lname")
            private String lname;
            @SerializedName("online")
            private Integer online;
            @SerializedName("profile_url")
            private String profile_url;
            @SerializedName("espn_id")
            private String espn_id;
            @SerializedName("country_code")
            private Integer country_code;
            @SerializedName("phone")
            private String phone;
            @SerializedName("facebook_link")
            private String facebook_link;
            /**
             * A primitive boolean, so an absent "is_user_active" reads false.
             */
            @SerializedName("is_user_active")
            private boolean is_user_active;
            @SerializedName("user_birthday")
            private boolean user_birthday;

            public Integer getId() {
                return id;
            }

            public String getName() {
                return name;
            }

        }

        /**
         * The user behind "shared_user"; only id and name have getters, while the other keys are
         * parsed and kept.
         */
        public class SharedUser implements Serializable{
            @SerializedName("id")
            private Integer id;
            @SerializedName("username")
            private String username;
            @SerializedName("image")
            private String image;
            @SerializedName("avatar")
            private String avatar;
            @SerializedName("avatar2")
            private String avatar2;
            @SerializedName("name")
            private String name;
            @SerializedName("fname")
            private String fname;
            @SerializedName("lname")
            private String lname;
            @SerializedName("online")
            private Integer online;
            @SerializedName("profile_url")
            private String profile_url;
            @SerializedName("espn_id")
            private String espn_id;
            @SerializedName("country_code")
            private Integer country_code;
            @SerializedName("phone")
            private String phone;
            @SerializedName("facebook_link")
            private String facebook_link;

            public Integer getId() {
                return id;
            }

            public String getName() {
                return name;
            }


        }

        /**
         * Match summary under "scoreboard"; its fields are split around the getters, which changes
         * nothing for Java or Gson.
         */
        public class Scoreboard implements Serializable {

        @SerializedName("match_status")
        private String matchStatus;
        @SerializedName("score")
        private CricketScore score;
        @SerializedName("team_a_name")
        private String teamAName;
        @SerializedName("team_a_logo")
        private String teamALogo;
        @SerializedName("team_b_name")
        private String teamBName;
        @SerializedName("team_b_logo")
        private String teamBLogo;

        /**
         * Returns the "venue" key, declared further down in this class.
         */
        public String getVenue() {
            return venue;
        }

        /**
         * Returns the "who_win" key, so the getter name and the JSON name differ.
         */
        public String getMatchResult() {
            return who_win;
        }

        public String getMatchStatus() {
            return matchStatus;
        }

        public CricketScore getScore() {
            return score;
        }

        public String getTeamAName() {
            return teamAName;
        }

        public String getTeamALogo() {
            return teamALogo;
        }

        public String getTeamBName() {
            return teamBName;
        }

        public String getTeamBLogo() {
            return teamBLogo;
        }
            /**
             * Declared after the getters; getVenue and getMatchResult read venue and who_win from
             * here.
             */
            @SerializedName("id")
            private Integer id;
            @SerializedName("current_score")
            private String current_score;
            @SerializedName("between")
            private String between;
            @SerializedName("who_win")
            private String who_win;
            @SerializedName("venue")
            private String venue;
        }

        /**
         * Scores of both teams, kept as strings exactly as the server sends them, so callers parse
         * them if they need numbers.
         */
        public class CricketScore implements Serializable {
            @SerializedName("team_a_run_rate")
            private String team_a_run_rate;
            @SerializedName("team_a_wickets")
            private String team_a_wickets;
            @SerializedName("team_a_overs")
            private String team_a_overs;
            @SerializedName("team_b_run_rate")
            private String team_b_run_rate;
            @SerializedName("team_b_runs")
            private String team_b_runs;
            @SerializedName("team_b_wickets")
            private String team_b_wickets;
            @SerializedName("team_b_overs")
            private String team_b_overs;
            /**
             * A primitive boolean, so an absent key reads false.
             */
            @SerializedName("is_team_a_active")
            private boolean is_team_a_active;
            /**
             * Declared last but matched by key like the others, so getTeamARuns reads it normally.
             */
            @SerializedName("team_a_runs")
            private String team_a_runs;

            public String getTeamAOvers() {
                return team_a_overs;
            }

            public String getTeamARuns() {
                return team_a_runs;
            }

            public String getTeamAWickets() {
                return team_a_wickets;
            }

            public String getTeamBOvers() {
                return team_b_overs;
            }

            public String getTeamBRuns() {
                return team_b_runs;
            }

            public String getTeamBWickets() {
                return team_b_wickets;
            }
        }

        /**
         * Match card under "scorecard_keyes"; it reuses CricketScore for "scores", so both score
         * layouts share one parser.
         */
        public class ScoreCard implements Serializable{
            @SerializedName("team_a_id")
            private Integer team_a_id;
            @SerializedName("scores")
            private CricketScore scores;
            @SerializedName("team_b_logo")
            private String team_b_logo;
            @SerializedName("team_a_logo")
            private String team_a_logo;
            @SerializedName("match_current_status")
            private String match_current_status;
            @SerializedName("team_b_full_name")
            private String team_b_full_name;
            @SerializedName("venue_name")
            private String venue_name;
            /**
             * Team ids are Integer wrappers and stay null when absent.
             */
            @SerializedName("team_b_id")
            private Integer team_b_id;
            @SerializedName("result")
            private String result;
            @SerializedName("team_a_full_name")
            private String team_a_full_name;

            public String getMatchCurrentStatus() {
                return match_current_status;
            }

            public String getResult() {
                return result;
            }

            public CricketScore getScores() {
                return scores;
            }

            public String getTeamAFullName() {
                return team_a_full_name;
            }

            public String getTeamALogo() {
                return team_a_logo;
            }

            public String getTeamBFullName() {
                return team_b_full_name;
            }

            public String getTeamBLogo() {
                return team_b_logo;
            }

            public String getVenueName() {
                return venue_name;
            }
        }

        /**
         * Media of a post: attachments, an image list and a video. Fields are split around the
         * nested AttachmentItem class and still belong to PostMedia.
         */
        public static class PostMedia implements Serializable{

        /**
         * Stays null when the post has no "attachments" key; an empty JSON array gives an empty
         * list.
         */
        @SerializedName("attachments")
        private List<AttachmentItem> attachments;

        public List<AttachmentItem> getAttachments() {
            return attachments;
        }

        /**
         * One photo or video of a post, as the photo viewer, the stories and the banners show it.
         */
        public static class AttachmentItem implements Serializable {
            @SerializedName("id")
            private Integer id;
            @SerializedName("file_id")
            private Integer fileId;
            @SerializedName("file_url")
            private String fileUrl;
            @SerializedName("image")
            private String image;
            @SerializedName("large_image")
            private String largeImage;
            @SerializedName("small_image")
            private String smallImage;
            @SerializedName("moments_id")
            private Integer momentsId;
            @SerializedName("moments_file_id")
            private Integer momentsFileId;
            /**
             * Integer wrappers that stay null when absent, so layout code must check them before
             * unboxing.
             */
            @SerializedName("width")
            private Integer width;
            @SerializedName("height")
            private Integer height;
            @SerializedName("action")
            private String action;
            @SerializedName("target")
            private String target;

            public Integer getId() {
                return id;
            }

            public Integer getFileId() {
                return fileId;
            }

            public String getFileUrl() {
                return fileUrl;
            }

            /**
             * Prefers file_url and falls back to large_image: file_url null with large_image
             * "big.jpg" gives "big.jpg"; both null gives null.
             */
            public String getUrl() {
                return fileUrl != null ? fileUrl : largeImage;
            }

            /**
             * Prefers image and falls back to large_image, so it can differ from getUrl for the
             * same item.
             */
            public String getImageUrl() {
                return image != null ? image : largeImage;
            }

            public String getImage() {
                return image;
            }

            /**
             * Changes what getImageUrl returns, since image takes priority over large_image there.
             */
            public void setImage(String image) {
                this.image = image;
            }

            public String getLargeImage() {
                return largeImage;
            }

            public String getSmallImage() {
                return smallImage;
            }

            public void setSmallImage(String smallImage) {
                this.smallImage = smallImage;
            }

            public Integer getMomentsId() {
                return momentsId;
            }

            /**
             * Overwrites the parsed moments id in place; setMomentsFileId does the same for its
             * own field.
             */
            public void setMomentsId(Integer momentsId) {
                this.momentsId = momentsId;
            }

            public Integer getMomentsFileId() {
                return momentsFileId;
            }

            public void setMomentsFileId(Integer momentsFileId) {
                this.momentsFileId = momentsFileId;
            }

            public Integer getWidth() {
                return width;
            }

            public Integer getHeight() {
                return height;
            }

            public String getAction() {
                return action;
            }

            public String getTarget() {
                return target;
            }
        }
            /**
             * The image list of PostMedia, declared after the nested AttachmentItem class; it is
             * separate from attachments.
             */
            @SerializedName("image")
            private List<MediaImage> image;
            /**
             * Read by FeedPost.getVideoInfo and getVideoUrl.
             */
            @SerializedName("video")
            private VideoInfo video;

            public List<MediaImage> getImage() {
                return image;
            }

            public VideoInfo getVideo() {
                return video;
            }

            /**
             * One image entry with sizes and counts; every field is a wrapper, so each getter can
             * return null.
             */
            public static class MediaImage implements Serializable{
                @SerializedName("small_image")
                private String small_image;
                @SerializedName("large_image")
                private String large_image;
                @SerializedName("likes")
                private Integer likes;
                @SerializedName("comments")
                private Integer comments;
                /**
                 * Width and height of the large image, null when absent.
                 */
                @SerializedName("large_image_width")
                private Integer large_image_width;
                @SerializedName("moments_file_id")
                private Integer moments_file_id;
                @SerializedName("large_image_height")
                private Integer large_image_height;
                @SerializedName("moments_id")
                private Integer moments_id;

                public String getLargeImage() {
                    return large_image;
                }

                public Integer getLargeImageHeight() {
                    return large_image_height;
                }

                public Integer getLargeImageWidth() {
                    return large_image_width;
                }

                public Integer getMomentsFileId() {
                    return moments_file_id;
                }

                public Integer getMomentsId() {
                    return moments_id;
                }

                public String getSmallImage() {
                    return small_image;
                }
            }
        }
    }

    /**
     * A single comment returned under "comment", with its like count stored as "likes".
     */
    public static class Comment implements Serializable {
        @SerializedName("id")
        private Integer id;
        @SerializedName("parent_id")
        private Integer parentId;
        @SerializedName("user_id")
        private Integer userId;
        @SerializedName("comment")
        private String comment;
        @SerializedName("created_at")
        private String createdAt;
        @SerializedName("updated_at")
        private String updatedAt;
        @SerializedName("is_liked")
        private String is_liked;
        @SerializedName("post_id")
        private Integer post_id;
        /**
         * Starts at 0, so a missing "likes" key leaves 0; an explicit JSON null replaces it with
         * null, because Gson writes nulls into non-primitive fields.
         */
        @SerializedName("likes")
        private Integer count = 0;

        public String getComment() {
            return comment;
        }

        public Integer getCount() {
            return count;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public Integer getId() {
            return id;
        }

        public String getIsLiked() {
            return is_liked;
        }

        public Integer getParentId() {
            return parentId;
        }

        public Integer getPostId() {
            return post_id;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public Integer getUserId() {
            return userId;
        }

    }

    /**
     * One page of comments with server paging; only the item list and the next page URL have
     * getters.
     */
    public static class CommentPage implements Serializable {
        @SerializedName("current_page")
        private Integer currentPage;
        @SerializedName("data")
        private List<CommentItem> data;
        @SerializedName("from")
        private Integer from;
        @SerializedName("last_page")
        private Integer last_page;
        @SerializedName("next_page_url")
        private String nextPageUrl;
        @SerializedName("path")
        private String path;
        /**
         * A string, not a number, so callers parse it before any arithmetic.
         */
        @SerializedName("per_page")
        private String perPage;
        /**
         * Typed Object, so Gson accepts any JSON there: a string gives a String, an object gives a
         * Map, and null stays null.
         */
        @SerializedName("prev_page_url")
        private Object prevPageUrl;
        @SerializedName("to")
        private Integer to;
        @SerializedName("total")
        private Integer total;

        public List<CommentItem> getData() {
            return data;
        }

        public String getNextPageUrl() {
            return nextPageUrl;
        }

        /**
         * One comment in a page. Beyond the parsed keys, it carries local state (avatar, name,
         * posted, edit and new flags, view type, sync) that callers set to track the comment on
         * screen.
         */
        public static class CommentItem implements Serializable {

        @SerializedName("is_pending")
        private Integer isPending;

        /**
         * Returns "is_pending" as a number, null when absent.
         */
        public Integer getIsPending() {
            return isPending;
        }
            @SerializedName("id")
            private Integer id;
            @SerializedName("type")
            private String type;
            @SerializedName("parent_id")
            private Integer parentId;
            /**
             * Object fields take whatever JSON arrives; under Gson's defaults, numbers become
             * Double, objects become maps and arrays become lists.
             */
            @SerializedName("shared_post_id")
            private Object sharedPostId;
            @SerializedName("shared_by")
            private Object sharedBy;
            @SerializedName("share_with")
            private Integer shareWith;
            @SerializedName("user_id")
            private Integer userId;
            @SerializedName("post_id")
            private Integer post_id;
            @SerializedName("text")
            private String text;
            @SerializedName("image_url")
            private Object imageUrl;
            @SerializedName("video")
            private Object video;
            @SerializedName("link_url")
            private String linkUrl;
            @SerializedName("match_id")
            private Integer matchId;
            @SerializedName("is_shared")
            private Integer isShared;
            @SerializedName("moment_files_id")
            private Integer moment_files_id;
            @SerializedName("moment_files")
            private List<Object> momentFiles;
            @SerializedName("status")
            private Integer status;
            @SerializedName("is_page_comment")
            private Integer is_page_comment;
            @SerializedName("spam_count")
            private Integer spamCount;
            @SerializedName("video_temp_id")
            private Object videoTempId;
            @SerializedName("meta")
            private Object meta;
            /**
             * Public and also reachable through getPageData and setPageData, so it can be changed
             * directly or through the setter.
             */
            @SerializedName("page_data")
            public PageOwner page_data;
            @SerializedName("created_at")
            private String createdAt;
            @SerializedName("updated_at")
            private String updatedAt;
            /**
             * Starts at 0 for a missing "likes" key, but an explicit null replaces it; setCount
             * changes it in place.
             */
            @SerializedName("likes")
            private Integer count = 0;
            @SerializedName("is_liked")
            private String is_liked;
            @SerializedName("reply_count")
            private Integer reply_count;
            @SerializedName("comment")
            private String comment;
            @SerializedName("user")
            private UserInfo user;

            private String avatar;
            private String name;

            /**
             * Local flags that start false; they are set only through setSuccessfullPosted,
             * setCommentEdit and setNewComment.
             */
            private boolean successfullPosted;
            /**
             * Start at 0 and keep that value until setViewtype or setSync changes it, unless JSON
             * with the same key names is parsed into them.
             */
            private Integer viewtype = 0;
            private Integer sync = 0;
            private Integer synk = 0;
            private boolean isCommentEdit;

            /**
             * Replaces the page author in place, the same field that getPageData and the public
             * page_data expose.
             */
            public void setPageData(PageOwner page_data) {
                this.page_data = page_data;
            }

            private boolean isNewComment;

            public void setNewComment(boolean newComment) {
                isNewComment = newComment;
            }

            public Integer getCount() {
                return count;
            }

            public void setIsLiked(String is_liked) {
                this.is_liked = is_liked;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIsLiked() {
                return is_liked;
            }

            public Integer getIsPageComment() {
                return is_page_comment;
            }

            public String getName() {
                return name;
            }

            public PageOwner getPageData() {
                return page_data;
            }

            public Integer getPostId() {
                return post_id;
            }

            public Integer getReplyCount() {
                return reply_count;
            }

            public Integer getSync() {
                return sync;
            }

            public UserInfo getUser() {
                return user;
            }

            public Integer getUserId() {
                return userId;
            }

            public Integer getViewtype() {
                return viewtype;
            }

            public boolean isCommentEdit() {
                return isCommentEdit;
            }

            public boolean isNewComment() {
                return isNewComment;
            }

            public boolean isSuccessfullPosted() {
                return successfullPosted;
            }

            /**
             * Replaces the like count, which may be set to null.
             */
            public void setCount(Integer count) {
                this.count = count;
            }

            public String getComment() {
                return comment;
            }

            public void setSuccessfullPosted(boolean successfullPosted) {
                this.successfullPosted = successfullPosted;
            }

            public void setParentId(Integer parentId) {
                this.parentId = parentId;
            }

            public void setPostId(Integer post_id) {
                this.post_id = post_id;
            }

            public void setSync(Integer sync) {
                this.sync = sync;
            }

            public void setUserId(Integer userId) {
                this.userId = userId;
            }

            public void setViewtype(Integer viewtype) {
                this.viewtype = viewtype;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public void setIsPageComment(Integer is_page_comment) {
                this.is_page_comment = is_page_comment;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public Integer getId() {
                return id;
            }

            public void setUpdatedAt(String updatedAt) {
                this.updatedAt = updatedAt;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setCreatedAt(String createdAt) {
                this.createdAt = createdAt;
            }

            public void setCommentEdit(boolean commentEdit) {
                isCommentEdit = commentEdit;
            }

            /**
             * Replaces the author object, so getUser returns the new UserInfo from then on.
             */
            public void setUser(UserInfo user) {
                this.user = user;
            }
        }
    }

    /**
     * Text and like count of a parent comment, read from "parent_data"; both stay null when
     * absent.
     */
    public static class ParentData implements Serializable {
        @SerializedName("parent_comment")
        private String parent_comment;
        @SerializedName("parent_like")
        private Integer parent_like;

        public String getParentComment() {
            return parent_comment;
        }

        public Integer getParentLike() {
            return parent_like;
        }
    }
}
