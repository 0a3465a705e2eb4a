/*
 * Shows one feed post in a list row and handles taps on that row's controls, filling the views
 * only for posts whose type is "video-link". The constructor finds the views and registers the
 * holder as their click listener, and bindPost stores the post and context in fields before
 * filling the header, counts, share line, text, title, description and embedded player. Taps
 * change postItem and the views at once, then send a ServerRequest tagged with a string such as
 * "post_like_tag". The replies come back through onRequestStarted, onRequestError and
 * onRequestSuccess, which switch on that tag. Menu choices reach handlePostAction as their label
 * text, and bindPost must have run before any tap, since the handlers read context and postItem.
 */
package com.garbeza.upca.feed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.garbeza.upca.AutoLinkTextView.AutoLinkMode;
import com.garbeza.upca.AutoLinkTextView.AutoLinkTextView;
import com.garbeza.upca.DialogActivity.FanDialogFullScreen;
import com.garbeza.upca.DialogActivity.LikeDialogFullScreen;
import com.garbeza.upca.DialogActivity.SharedWithFriendDialogFragment;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.NewCommentActivity;
import com.garbeza.upca.activity.PitstopPostActivity;
import com.garbeza.upca.adapters.PageFeedAdapter;
import com.garbeza.upca.dialogs.FanDialogs;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.model.response.fan.FanResponse;
import com.garbeza.upca.feed.model.FeedResponse;
import com.garbeza.upca.model.response.like.LikeResponse;
import com.garbeza.upca.model.response.interest.InterestResponse;
import com.garbeza.upca.model.response.post.DeletePostResponse;
import com.garbeza.upca.model.response.post.IgnoreResponse;
import com.garbeza.upca.model.response.post.RepostResponse;
import com.garbeza.upca.model.response.share.ShareResponse;
import com.garbeza.upca.popup.FanPopup;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.BranchDataResponse;
import com.garbeza.upca.serverApi.ImageLoader;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.session.UserSession;
import com.garbeza.upca.urls.FanActionUrls;
import com.garbeza.upca.urls.NotificationUrls;
import com.garbeza.upca.urls.PostActionUrls;
import com.garbeza.upca.urls.ShareUrls;
import com.garbeza.upca.urls.UserUrls;
import com.garbeza.upca.utils.AppUtils;
import com.garbeza.upca.utils.FontUtils;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import org.json.JSONObject;

public class PostViewHolder extends BasePostViewHolder implements View.OnLongClickListener, View.OnClickListener, ApiCallback, FanDialogs.FanSelectListener {
    private FrameLayout fn_item_middle, fn_text_lyout;
    /**
     * Taken once when the holder is created, so it does not advance between binds; bindPost reads
     * a fresh current time of its own when it works out the age of a post.
     */
    private Date currentTime = Calendar.getInstance().getTime();
    private AppCompatImageButton fn_like_icon;
    AutoLinkTextView postText;
    private TextView fn_titleText, fn_description, fn_user_name, fn_count, fn_like_count, fn_comment_count, fn_time_stamp, fn_share_detail;
    private CircleImageView fn_user_icon;
    private RelativeLayout fn_fan_layout, fn_like_layout, fn_share_layout, fn_comment_layout;
    /**
     * Replaced by bindPost on each bind and used for every request, toast, dialog and activity
     * start in this class, so it is null until the first bind. Several handlers cast it to
     * Activity or AppCompatActivity, so the row must be bound with such a context.
     */
    public Context context;
    private int clickcount;
    private YouTubePlayerView youtube_player_view;
    /**
     * Parses createdAt in the form year-month-day then 24-hour hours, minutes and seconds.
     * SimpleDateFormat reads it in the device's default time zone, so the age computed from it
     * depends on that zone.
     */
    private DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private FeedResponse allPost;
    /**
     * The post most recently bound. Request bodies take their ids from it, and the like and fan
     * handlers change its flags and counts in place before the server answers, so the adapter's
     * copy of the post sees those changes too.
     */
    private FeedResponse.FeedPost postItem;
    private PopupWindow popupWindow;
    /**
     * Plain strings made from HTML in bindPost. Appending them to a String with + keeps only their
     * text, and the expand toggles decide what to show by searching the view's current text for
     * "Read More" or "Read Less".
     */
    private String readLess, readMore;
    private TextView share_id;
    /**
     * Filled from the "get_branch_data_other" reply just before shareLink is called with it.
     */
    private String shareOtherDeepLinkURl;
    private AppCompatImageView fn_comment_icon;
    com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer youTubePlayer;
    /**
     * The provider given to the constructor; after a successful delete or ignore, onRequestSuccess
     * hands it the holder's current adapter position.
     */
    private com.garbeza.upca.listener.ItemProvider feedItemData;
    private AppCompatImageView fn_menu, fn_fan_icon;
    /**
     * Rebuilt on each video-link bind through FontUtils.createFanPopup. Its item listener reads
     * the postItem field rather than the bound argument, so it acts on whichever post was bound
     * last.
     */
    private FanPopup popup;
    /**
     * Order matters: the popup reports an index into this array, index 0 ("Fan") is the entry that
     * unfans an already fanned post, and the switch in the popup listener matches these exact
     * capitalised strings.
     */
    String[] fanTypes = {
            "Fan", "Achievement", "Persona", "Sports", "Style"};

    /**
     * Passed to ActivityCompat.requestPermissions in shareWithOtherApps; the grant result goes to
     * the hosting activity, and nothing in this class repeats the share afterwards, so the user
     * has to pick "Other" again.
     */
    int storagePermissionRequestCode = 1010;

    /**
     * Only looks up views and wires listeners; no post data exists until bindPost runs. The
     * provider is handed to the superclass as well as kept in feedItemData.
     */
    PostViewHolder(View itemView, final com.garbeza.upca.listener.ItemProvider feedItemData) {
        super(itemView, feedItemData);
        this.feedItemData = feedItemData;

        fn_text_lyout = (FrameLayout) itemView.findViewById(R.id.fn_text_lyout);
        youtube_player_view = (YouTubePlayerView) itemView.findViewById(R.id.youtube_player_view);
        postText = (AutoLinkTextView) itemView.findViewById(R.id.fb_feed_text);
        fn_titleText = itemView.findViewById(R.id.fn_titleText);
        fn_description = itemView.findViewById(R.id.fn_description);
        fn_time_stamp = (TextView) itemView.findViewById(R.id.fn_time_stamp);
        fn_user_icon = (CircleImageView) itemView.findViewById(R.id.fn_user_icon);
        fn_user_name = (TextView) itemView.findViewById(R.id.fn_user_name);
        fn_count = (TextView) itemView.findViewById(R.id.fn_count);
        fn_like_icon = (AppCompatImageButton) itemView.findViewById(R.id.fn_like_icon);
        fn_like_layout = (RelativeLayout) itemView.findViewById(R.id.fn_like_layout);
        fn_fan_icon = itemView.findViewById(R.id.fn_fan_icon);
        fn_fan_layout = (RelativeLayout) itemView.findViewById(R.id.fn_fan_layout);
        fn_like_count = (TextView) itemView.findViewById(R.id.fn_like_count);
        fn_comment_count = (TextView) itemView.findViewById(R.id.fn_comment_count);
        fn_comment_icon = (AppCompatImageView) itemView.findViewById(R.id.fn_comment_icon);
        fn_item_middle = (FrameLayout) itemView.findViewById(R.id.fn_item_middle);
        fn_menu = itemView.findViewById(R.id.fn_menu);
        fn_share_layout = (RelativeLayout) itemView.findViewById(R.id.fn_share_layout);
        share_id = (TextView) itemView.findViewById(R.id.share_id);
        fn_share_detail = (TextView) itemView.findViewById(R.id.fn_share_detail);
        fn_comment_layout = (RelativeLayout) itemView.findViewById(R.id.fn_comment_layout);

        // Each of these views reports to onClick, which dispatches on the view id. onClick has no
        // case for fn_fan_icon or fn_item_middle, so a tap on either does nothing in that switch.
        // fn_fan_icon also gets the long-click listener, and onLongClick returns false, so the
        // long press is not consumed here.
        fn_comment_layout.setOnClickListener(this);
        fn_fan_icon.setOnClickListener(this);
        fn_fan_icon.setOnLongClickListener(this);
        fn_like_count.setOnClickListener(this);
        fn_count.setOnClickListener(this);
        fn_share_layout.setOnClickListener(this);
        share_id.setOnClickListener(this);
        fn_menu.setOnClickListener(this);
        fn_item_middle.setOnClickListener(this);
        fn_comment_icon.setOnClickListener(this);
        fn_comment_count.setOnClickListener(this);
        fn_like_icon.setOnClickListener(this);
        fn_like_layout.setOnClickListener(this);
    }

    /**
     * Posts {"id": postId} with tag "post_unfan" and leaves the views alone; the caller has
     * already reset the icon and count. Nothing is sent when there is no post or the post has no
     * id.
     */
    private void unfanPost() {
        if (postItem != null && postItem.getPostId() != null) {
            String url = FanActionUrls.unfanUrl();
            JSONObject object = new JSONObject();

            try {
                // JSONObject.put throws only for a null key or a non-finite number, and the catch
                // just logs, so the request goes out with whatever keys were added.
                object.put("id", postItem.getPostId());

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Building the ServerRequest is the only step taken with it; its tag is how the later
            // callbacks on this holder know which action they belong to.
            new ServerRequest(context, Request.Method.POST, url, "post_unfan", this, RequestHelper.getHeaders(), object.toString());
        }
    }

    /**
     * Checks the storage permission first. Without it, the permission is requested and nothing is
     * shared on this tap. With it, a GET fetches a media link for the post id with kind "post",
     * and onRequestSuccess passes the returned URL to shareLink. postItem is not null-checked
     * here.
     */
    private void shareWithOtherApps() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The cast requires context to be an Activity, since requestPermissions needs one.
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                    , storagePermissionRequestCode);
        } else {
            // The reply is a BranchDataResponse, cast in onRequestSuccess under the
            // "get_branch_data_other" tag.
            String linkUrl = NotificationUrls.mediaLinkUrl(postItem.getPostId(), "post");
            new ServerRequest(context, Request.Method.GET, linkUrl, "get_branch_data_other", this, RequestHelper.getHeaders());
        }
    }

    /**
     * Counts the fan through AppUtils.playFanFeedback before the request is sent. The body carries
     * "id" and "fanfor", with fanType in whatever case the caller passed: capitalised from the
     * popup, lowercase from onFanCategorySelected.
     */
    private void fanPost(String fanType) {
        if (postItem != null && postItem.getPostId() != null) {
            // The feedback call runs before the request is built, so it happens even when the
            // request later fails.
            AppUtils.playFanFeedback(context);
            String url = FanActionUrls.fanUrl();
            JSONObject object = new JSONObject();

            // Both branches put the same two keys, so the body is {"id": postId, "fanfor":
            // fanType} whichever branch runs, with fanType in the case the caller passed.
            if (fanType.equalsIgnoreCase("fan")) {
                try {
                    object.put("id", postItem.getPostId());
                    object.put("fanfor", fanType);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                try {
                    object.put("id", postItem.getPostId());
                    object.put("fanfor", fanType);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // The "post_fan" reply may replace the local fanType with the type the server returns;
            // a status of "0" shows the server's message instead.
            new ServerRequest(context, Request.Method.POST, url, "post_fan", this, RequestHelper.getHeaders(), object.toString());
        }
    }

    /**
     * Reposts the post to the viewer's own timeline with body {"post_id": postId}; unlike the fan
     * calls, this and the like, delete, ignore and report bodies use the key "post_id" rather than
     * "id".
     */
    private void sharePostOnProfile() {
        if (postItem != null && postItem.getPostId() != null) {
            String url = ShareUrls.postShareUrl();
            JSONObject object = new JSONObject();
            try {
                object.put("post_id", postItem.getPostId());

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            new ServerRequest(context, Request.Method.POST, url, "share_on_myprofile", this, RequestHelper.getHeaders(), object.toString());
        }
    }

    /**
     * Uses the Facebook SDK ShareDialog, which needs an Activity; if context is not one, the cast
     * throws and the catch below only logs. When ShareDialog.canShow is false for link content,
     * nothing is shown.
     */
    private void sharePostOnFacebook() {
        try {
            ShareDialog shareDialog = new ShareDialog((Activity) context);
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
                // The link is the post's URL from the feed data; Uri.parse throws on null, which
                // the catch turns into a log entry and no dialog.
                builder.setContentUrl(Uri.parse(postItem.getPostUrl()));
                ShareLinkContent linkContent = builder.build();
                shareDialog.show(linkContent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The same request serves both like and unlike: the body carries only post_id, with no
     * direction flag. onClick sends it first and flips isLiked locally straight after, without
     * waiting for the reply.
     */
    private void likePost() {
        if (postItem != null && postItem.getPostId() != null) {
            String url = UserUrls.likeUrl();
            JSONObject object = new JSONObject();
            try {
                object.put("post_id", postItem.getPostId());

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            new ServerRequest(context, Request.Method.POST, url, "post_like_tag", this, RequestHelper.getHeaders(), object.toString());
        }
    }

    /**
     * Picks one of three menus. The viewer owns the post when the session user id equals the post
     * user's id; a post with no user goes to showFeedPostMenu.
     */
    private void showPostMenu() {
        if ((postItem.getUser() != null) && (UserSession.getUserId(Objects.requireNonNull(context)).equals(postItem.getUser().getUserId()))) {
            // Own posts that are shares get showPostOptionsDialog; own unshared posts get
            // showOwnPostMenu, but only when they have an id.
            if (postItem != null && postItem.getIsShared() != null && postItem.getIsShared().equalsIgnoreCase("true")) {
                showPostOptionsDialog(postItem);
            } else {
                if (postItem != null && postItem.getPostId() != null) {
                    showOwnPostMenu(postItem);
                }
            }
        } else {
            showFeedPostMenu(postItem);
        }
    }

    /**
     * A cancelable list of four share targets. Each target needs something different: the timeline
     * share sends a request, the friends share needs an AppCompatActivity, Facebook needs an
     * Activity, and "Other" needs the storage permission.
     */
    private void showShareMenu() {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setCancelable(true);
        final CharSequence[] items = {"My Timeline", "Share with friends", "Share on Facebook", "Other"};
        alert.setItems(items, (dialog, item) -> {
            // The chosen index is mapped back to its label and switched on, so renaming an entry
            // in items needs the same change in its case string.
            switch (items[item].toString()) {
                case "My Timeline":
                    sharePostOnProfile();
                    break;

                case "Share with friends":
                    // The post id is passed as a string, and the dialog is committed on the
                    // AppCompatActivity's support fragment manager under the tag
                    // "FullScreenDialog".
                    SharedWithFriendDialogFragment.newInstance(String.valueOf(postItem.getPostId()))
                            .show(((AppCompatActivity) context).getSupportFragmentManager().beginTransaction(), "FullScreenDialog");
                    break;

                case "Share on Facebook":
                    sharePostOnFacebook();
                    break;

                case "Other":
                    shareWithOtherApps();
                    break;
            }
        });
        alert.show();
    }

    /**
     * Dispatches on the id of the tapped view. Count labels open list dialogs, share views open
     * the share menu, the three comment views open comments, and the like icon and like layout
     * toggle the like with the same code.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.fn_like_count:
                if (postItem != null && postItem.getPostId() != null) {
                    // The text match is exact apart from case. Otherwise the dialog opens only for
                    // a nonzero like count: a count of 3 opens it, and a count of 0 does nothing
                    // unless the text reads "1 Likes".
                    if (fn_like_count.getText().toString().equalsIgnoreCase("1 Likes")) {
                        showLikeDialog(postItem.getPostId());
                    } else if (postItem.getLikesCount() != 0) {
                        showLikeDialog(postItem.getPostId());
                    }
                }
                break;
            case R.id.fn_count:
                if (postItem != null && postItem.getPostId() != null) {
                    // Same rule as the like label, with the fan count null-checked before it is
                    // compared, so a missing count never opens the dialog.
                    if (fn_count.getText().toString().equalsIgnoreCase("1 Fan")) {
                        showFanDialog(postItem.getPostId());
                    } else if (postItem.getFanCount() != null && postItem.getFanCount() != 0) {
                        showFanDialog(postItem.getPostId());
                    }
                }
                break;
            // fn_share_layout and share_id lead to the same share menu.
            case R.id.fn_share_layout:
                showShareMenu();
                break;
            case R.id.share_id:
                showShareMenu();
                break;
            case R.id.fn_menu:
                showPostMenu();
                break;
            // The icon, the count and the whole comment layout all open the same comment screen.
            case R.id.fn_comment_icon:
                openComments(v);
                break;
            case R.id.fn_comment_count:
                openComments(v);
                break;
            case R.id.fn_comment_layout:
                openComments(v);
                break;
            // Sends the toggle, then updates the post and view without waiting for the server.
            // When isLiked is null, or any value other than "1" or "0", the request still goes out
            // but nothing local changes.
            case R.id.fn_like_layout:
                likePost();
                if (postItem.getIsLiked() != null) {
                    switch (postItem.getIsLiked()) {
                        case "1":
                            postItem.setIsLiked("0");
                            // Example: isLiked "1" with 5 likes becomes "0" with 4, and the label
                            // becomes formatCount(4) + " like". A count that drops below zero
                            // leaves the label as it was, because neither check matches.
                            postItem.setLikeCount(postItem.getLikesCount() - 1);
                            if (postItem.getLikesCount() == 0) {
                                fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                            }

                            if (postItem.getLikesCount() > 0) {
                                fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                            }
                            FontUtils.animateLikeIcon(context, fn_like_icon, 0, 1);
                            break;
                        case "0":
                            postItem.setIsLiked("1");
                            // Example: isLiked "0" with 4 likes becomes "1" with 5, and the label
                            // becomes formatCount(5) + " like". The singular suffix is used for
                            // every count.
                            postItem.setLikeCount(postItem.getLikesCount() + 1);
                            if (postItem.getLikesCount() == 0) {
                                fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                            }

                            if (postItem.getLikesCount() > 0) {
                                fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                            }
                            // Only a new like is reported to FontUtils.playLikeSound. An unlike is
                            // not.
                            FontUtils.playLikeSound(context);
                            FontUtils.animateLikeIcon(context, fn_like_icon, 1, 1);
                            break;
                    }
                }
                break;
            // Same steps as the fn_like_layout case; a change to one should be made to both so the
            // two targets behave alike.
            case R.id.fn_like_icon:
                likePost();
                if (postItem.getIsLiked() != null) {
                    switch (postItem.getIsLiked()) {
                        case "1":
                            postItem.setIsLiked("0");
                            postItem.setLikeCount(postItem.getLikesCount() - 1);
                            if (postItem.getLikesCount() == 0) {
                                fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                            }

                            if (postItem.getLikesCount() > 0) {
                                fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                            }
                            FontUtils.animateLikeIcon(context, fn_like_icon, 0, 1);
                            break;
                        case "0":
                            postItem.setIsLiked("1");
                            postItem.setLikeCount(postItem.getLikesCount() + 1);
                            if (postItem.getLikesCount() == 0) {
                                fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                            }

                            if (postItem.getLikesCount() > 0) {
                                fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                            }
                            FontUtils.playLikeSound(context);
                            FontUtils.animateLikeIcon(context, fn_like_icon, 1, 1);
                            break;
                    }
                }
                break;
        }
    }

    /**
     * No view gets special handling. Returning false leaves every long press unconsumed by this
     * holder.
     */
    @Override
    public boolean onLongClick(View v) {

        switch (v.getId()) {
            case R.id.fn_like_layout:
                break;
        }
        return false;
    }

    /**
     * Must run on every bind. postItem, context and allPost are replaced before the type check,
     * so taps always act on the current post. For any type other than video-link the views keep
     * whatever an earlier bind put in them.
     */
    @Override
    public void bindPost(final Context context, PageFeedAdapter feedAdapter, FeedResponse.FeedPost feedPost, FeedResponse allPosts) {
        // The superclass binds first with the same arguments, then this method stores the post,
        // context and feed response in its own fields.
        super.bindPost(context, feedAdapter, feedPost, allPosts);
        postItem = feedPost;
        this.context = context;
        allPost = allPosts;

        // This holder only renders video-link posts
        if (feedPost.getPostType() == null) return;
        if (!feedPost.getPostType().equals("video-link")) return;

        // Two popups are created, one anchored on fn_fan_layout and one on fn_fan_icon; the field
        // keeps the second, so the listener and the dismiss call below apply to the icon's popup.
        popup = FontUtils.createFanPopup(this.context, fanTypes, fn_fan_layout);
        popup = FontUtils.createFanPopup(this.context, fanTypes, fn_fan_icon);

        if (popup != null) {
            // type is the index chosen in fanTypes, or -1. An index picks that category; -1 acts
            // as a toggle on the plain fan, unfanning a post that is fanned and fanning it as
            // "fan" otherwise. The return value is true for an index and false for -1.
            popup.setOnItemSelectedListener(type -> {
                Boolean unfanned = false, fanned = true;
                // Index 0 on a post already fanned in one of the five known categories unfans it:
                // default icon, isFan false, count down by one, then the unfan request. The stored
                // fanType is not cleared.
                if (type != -1) {
                    if (type == 0) {
                        if (postItem != null && postItem.getIsFan() != null) {
                            if (postItem.getIsFan()) {
                                if (postItem.getFanType() != null) {
                                    // Only the five known categories count as fanned here. A
                                    // fanned post with an unknown stored type skips this block and
                                    // reaches the switch below like any other pick.
                                    if (postItem.getFanType().equalsIgnoreCase("fan")
                                            || postItem.getFanType().equalsIgnoreCase("achievement")
                                            || postItem.getFanType().equalsIgnoreCase("persona")
                                            || postItem.getFanType().equalsIgnoreCase("sports")
                                            || postItem.getFanType().equalsIgnoreCase("style")
                                    ) {
                                        fn_fan_icon.setImageResource(R.drawable.ic_fan_m_black_c);
                                        postItem.setIsFan(unfanned);

                                        if (postItem != null && postItem.getFanCount() != null) {
                                            // Example: 3 fans becomes 2 and the label reads
                                            // formatCount(2) + " fans"; 1 fan becomes 0 and reads
                                            // formatCount(0) + " fan". A count that drops below
                                            // zero leaves the label unchanged.
                                            postItem.setFanCount(postItem.getFanCount() - 1);
                                            if (postItem.getFanCount() == 0) {
                                                fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                            }
                                            if (postItem.getFanCount() == 1) {
                                                fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                            }
                                            if (postItem.getFanCount() > 1) {
                                                fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");
                                            }
                                        }
                                        unfanPost();
                                        // Returns true at once, so the switch and fanPost below
                                        // are skipped and popup.dismiss is not called on this
                                        // path.
                                        return type != -1;
                                    }
                                }
                            }
                        }
                    }
                    // Each case sets its icon first. The flag, stored type and count change only
                    // when the post is not already fanned, so switching from one category to
                    // another changes the icon and sends a request but leaves the count alone.
                    switch (fanTypes[type]) {

                        case "Achievement":
                            fn_fan_icon.setImageResource(R.drawable.ic_achievement);
                            // Boolean.TRUE.equals treats a null isFan as not fanned, so a post
                            // with no fan flag is counted as a new fan.
                            if (!Boolean.TRUE.equals(postItem.getIsFan())) {
                                postItem.setIsFan(fanned);
                                postItem.setFanType("achievement");

                                if (postItem != null && postItem.getFanCount() != null) {
                                    // Example: not fanned with 1 fan, picking "Sports" (index 3)
                                    // sets isFan true and fanType "sports", raises the count to 2,
                                    // shows formatCount(2) + " fans", and then sends
                                    // fanPost("Sports").
                                    postItem.setFanCount(postItem.getFanCount() + 1);
                                    if (postItem.getFanCount() == 0) {
                                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                    }
                                    if (postItem.getFanCount() == 1) {
                                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                    }
                                    if (postItem.getFanCount() > 1) {
                                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");
                                    }
                                }
                            }
                            break;
                        case "Fan":
                            fn_fan_icon.setImageResource(R.drawable.ic_fan);
                            if (!Boolean.TRUE.equals(postItem.getIsFan())) {
                                postItem.setIsFan(fanned);
                                postItem.setFanType("fan");

                                if (postItem != null && postItem.getFanCount() != null) {
                                    postItem.setFanCount(postItem.getFanCount() + 1);
                                    if (postItem.getFanCount() == 0) {
                                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                    }
                                    if (postItem.getFanCount() == 1) {
                                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                    }
                                    if (postItem.getFanCount() > 1) {
                                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");
                                    }
                                }
                            }
                            break;
                        case "Persona":
                            fn_fan_icon.setImageResource(R.drawable.ic_persona);
                            if (!Boolean.TRUE.equals(postItem.getIsFan())) {
                                postItem.setIsFan(fanned);
                                postItem.setFanType("persona");

                                if (postItem != null && postItem.getFanCount() != null) {
                                    postItem.setFanCount(postItem.getFanCount() + 1);
                                    if (postItem.getFanCount() == 0) {
                                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                    }
                                    if (postItem.getFanCount() == 1) {
                                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                    }
                                    if (postItem.getFanCount() > 1) {
                                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");
                                    }
                                }
                            }
                            break;
                        case "Sports":
                            fn_fan_icon.setImageResource(R.drawable.ic_sports);
                            if (!Boolean.TRUE.equals(postItem.getIsFan())) {
                                postItem.setIsFan(fanned);
                                postItem.setFanType("sports");

                                if (postItem != null && postItem.getFanCount() != null) {
                                    postItem.setFanCount(postItem.getFanCount() + 1);
                                    if (postItem.getFanCount() == 0) {
                                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                    }
                                    if (postItem.getFanCount() == 1) {
                                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                    }
                                    if (postItem.getFanCount() > 1) {
                                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");
                                    }
                                }
                            }
                            break;
                        case "Style":
                            fn_fan_icon.setImageResource(R.drawable.ic_style);
                            if (!Boolean.TRUE.equals(postItem.getIsFan())) {
                                postItem.setIsFan(fanned);
                                postItem.setFanType("style");

                                if (postItem != null && postItem.getFanCount() != null) {
                                    postItem.setFanCount(postItem.getFanCount() + 1);
                                    if (postItem.getFanCount() == 0) {
                                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                    }
                                    if (postItem.getFanCount() == 1) {
                                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                    }
                                    if (postItem.getFanCount() > 1) {
                                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");
                                    }
                                }
                            }
                            break;
                    }
                    // Sent for every index that reaches here, with the capitalised name from
                    // fanTypes, even when the post was already fanned; the "post_fan" reply may
                    // then replace the local fanType.
                    fanPost(fanTypes[type]);
                } else {
                    // A labelled block, so that an unfan can jump past the plain fan at the end
                    // with break fanUpdate.
                    fanUpdate:
                    {
                        // Here type is -1, so the test below decides: a post fanned in a known
                        // category is unfanned and the block is left; anything else falls through
                        // to fanning as "fan".
                        if (type != -1) {
                            if (postItem != null && postItem.getIsFan() != null) {
                                if (postItem.getIsFan()) {
                                    if (postItem.getFanType() != null) {
                                        if (postItem.getFanType().equalsIgnoreCase("fan")
                                                || postItem.getFanType().equalsIgnoreCase("achievement")
                                                || postItem.getFanType().equalsIgnoreCase("persona")
                                                || postItem.getFanType().equalsIgnoreCase("sports")
                                                || postItem.getFanType().equalsIgnoreCase("style")
                                        ) {
                                            fn_fan_icon.setImageResource(R.drawable.ic_fan_m_black_c);
                                            postItem.setIsFan(unfanned);

                                            if (postItem != null && postItem.getFanCount() != null) {
                                                postItem.setFanCount(postItem.getFanCount() - 1);
                                                if (postItem.getFanCount() == 0) {
                                                    fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                                }
                                                if (postItem.getFanCount() == 1) {
                                                    fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                                }
                                                if (postItem.getFanCount() > 1) {
                                                    fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");
                                                }
                                            }
                                            unfanPost();
                                            break fanUpdate;
                                        }
                                    }
                                }
                            }
                        }
                        if (type == -1) {
                            if (postItem != null && postItem.getIsFan() != null) {
                                if (postItem.getIsFan()) {
                                    if (postItem.getFanType() != null) {
                                        if (postItem.getFanType().equalsIgnoreCase("fan")
                                                || postItem.getFanType().equalsIgnoreCase("achievement")
                                                || postItem.getFanType().equalsIgnoreCase("persona")
                                                || postItem.getFanType().equalsIgnoreCase("sports")
                                                || postItem.getFanType().equalsIgnoreCase("style")
                                        ) {
                                            fn_fan_icon.setImageResource(R.drawable.ic_fan_m_black_c);
                                            postItem.setIsFan(unfanned);

                                            if (postItem != null && postItem.getFanCount() != null) {
                                                postItem.setFanCount(postItem.getFanCount() - 1);
                                                if (postItem.getFanCount() == 0) {
                                                    fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                                }
                                                if (postItem.getFanCount() == 1) {
                                                    fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                                }
                                                if (postItem.getFanCount() > 1) {
                                                    fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");
                                                }
                                            }
                                            unfanPost();
                                            break fanUpdate;
                                        }
                                    }
                                }
                            }
                        }
                        // Reached when the post was not fanned in a known category. The icon
                        // always changes to the plain fan, while the flag, stored type and count
                        // change only when isFan is not already true.
                        fn_fan_icon.setImageResource(R.drawable.ic_fan);
                        if (!Boolean.TRUE.equals(postItem.getIsFan())) {
                            postItem.setIsFan(fanned);
                            postItem.setFanType("fan");

                            if (postItem != null && postItem.getFanCount() != null) {
                                postItem.setFanCount(postItem.getFanCount() + 1);
                                if (postItem.getFanCount() == 0) {
                                    fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                }
                                if (postItem.getFanCount() == 1) {
                                    fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                }
                                if (postItem.getFanCount() > 1) {
                                    fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");
                                }
                            }
                        }
                        // The lowercase "fan" is sent here, whereas the index path sends "Fan";
                        // fanPost passes either through unchanged in the "fanfor" key.
                        fanPost("fan");
                    }
                    // Closes the popup on the -1 path, whether the post was fanned or unfanned.
                    popup.dismiss();
                }
                return type != -1;
            });
        }

        // createdAt must parse with the holder's pattern before FontUtils.setTimeStamp runs. A
        // ParseException only logs, and fn_time_stamp keeps the text from an earlier bind.
        if (feedPost.getCreatedAt() != null) {
            try {
                // trim lets surrounding spaces in createdAt still parse. A string that does not
                // match the pattern throws ParseException, and the timestamp call below is
                // skipped.
                Date time = simpleDateFormat.parse(feedPost.getCreatedAt().trim());
                Date nowDate = Calendar.getInstance().getTime();
                long nowTime = nowDate.getTime();
                long diff = nowTime - time.getTime();
                // Splits the age into parts. Example: a difference of 90,061,000 ms gives day 1,
                // hour 1, minute 1, second 1. A createdAt in the future makes the difference
                // negative, and Java's remainder then gives negative parts.
                long second = (diff / 1000) % 60;
                long minute = (diff / (1000 * 60)) % 60;
                long hour = (diff / (1000 * 60 * 60)) % 24;
                long day = diff / (1000 * 60 * 60 * 24);
                // The formatter receives the trimmed string rather than the parsed Date or the
                // parts above.
                FontUtils.setTimeStamp(fn_time_stamp, feedPost.getCreatedAt().trim(), context);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The fan label shows the raw number, not formatCount. "fan" is used for 0 and 1 and
        // "fans" above that, so 2500 shows as "2500 fans". A null or negative count leaves the
        // text from an earlier bind.
        if (feedPost.getFanCount() != null) {
            if (feedPost.getFanCount() == 0) {
                fn_count.setText("0 fan");
            }
            if (feedPost.getFanCount() == 1) {
                fn_count.setText(feedPost.getFanCount() + " fan");
            }
            if (feedPost.getFanCount() > 1) {
                fn_count.setText(feedPost.getFanCount() + " fans");
            }
        }
        // Like labels always use the singular " like", so 12 likes show formatCount(12) + " like".
        // A null count keeps the old text.
        if (feedPost.getLikesCount() != null) {
            if (feedPost.getLikesCount() == 0) {
                fn_like_count.setText("0 like");
            }
            if (feedPost.getLikesCount() > 0) {
                fn_like_count.setText(FontUtils.formatCount(feedPost.getLikesCount()) + " like");
            }
        }
        // 0 and 1 get "comment" and higher counts get "comments", so 1 comment reads
        // formatCount(1) + " comment" and 7 read formatCount(7) + " comments".
        if (feedPost.getCommentCount() != null) {
            if (feedPost.getCommentCount() == 0) {
                fn_comment_count.setText("0 comment");
            }
            if (feedPost.getCommentCount() == 1) {
                fn_comment_count.setText(FontUtils.formatCount(feedPost.getCommentCount()) + " comment");
            }
            if (feedPost.getCommentCount() > 1) {
                fn_comment_count.setText(FontUtils.formatCount(feedPost.getCommentCount()) + " comments");
            }
        }
        // isShared must be non-null here, since equals is called on it directly. Three cases
        // follow: the sharer has the same name as the poster, the post comes from a page (postFrom
        // 1), or the sharer differs or is missing.
        if (postItem.getIsShared().equals("true")) {
            // This case also needs the poster and the sharer's name to be non-null. Names are
            // compared, not ids, so two different users with the same name land here.
            if (postItem.getSharedBy() != null && postItem.getSharedBy().getName().equals(postItem.getUser().getName())) {
                fn_share_detail.setVisibility(View.VISIBLE);
                if (postItem.getSharedWith() != null) {
                    if (postItem.getSharedCount() == 0) {
                        FontUtils.setSharedPostText(fn_share_detail, "shared post with " + postItem.getSharedWith().getName(),  this.context, postItem);
                    } else {
                        if (postItem.getSharedCount() > 0) {
                            // Example: sharedCount 2, poster "A", shared with "B" gives "and 2
                            // other shared A's post with B".
                            FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount() + " other shared " + postItem.getUser().getName() + "'s post with " + postItem.getSharedWith().getName(),  this.context, postItem);
                        }
                    }
                } else {
                    // The one branch that sets the text directly instead of through
                    // FontUtils.setSharedPostText.
                    fn_share_detail.setText("shared post");
                }
            } else if (postItem.getPostFrom() == 1 && postItem.getIsShared().equals("true")) {
                fn_share_detail.setVisibility(View.VISIBLE);
                if (postItem.getSharedBy() != null) {
                    if (postItem.getSharedCount() == 0) {
                        if(postItem.getSharedWith() != null) {
                            FontUtils.setSharedPostText(fn_share_detail, "shared " + postItem.getPage().getName() + "'s post with " + postItem.getSharedWith().getName() + "",  this.context, postItem);
                        }
                        else{
                            FontUtils.setSharedPostText(fn_share_detail, "shared " + postItem.getPage().getName() + "'s post ",  this.context, postItem);
                        }
                    } else if (postItem.getSharedCount() > 0) {
                        if(postItem.getSharedWith()!=null && postItem.getSharedWith().getName() !=null){
                            // Example: sharedCount 4, page "P", shared with "W" gives "and 4 other
                            // shared P's post with W". This branch also requires the shared-with
                            // name to be non-null, which the sharedCount 0 branch above does not
                            // check.
                            FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount() + " other shared " + postItem.getPage().getName() + "'s post with " + postItem.getSharedWith().getName() + "",  this.context, postItem);
                        }
                        else{
                            FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount() + " other shared " + postItem.getPage().getName() + "'s post",  this.context, postItem);
                        }
                    }
                } else {
                    if(postItem.getSharedCount() > 0){
                        FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount() + " other shared " + postItem.getUser().getName() + "'s post",  this.context, postItem);
                    }
                    else
                        FontUtils.setSharedPostText(fn_share_detail, "shared " + postItem.getUser().getName() + "'s post ",  this.context, postItem);
                }
            } else {
                // The visibility and text change only when the sharer is missing or named
                // differently from the poster; otherwise fn_share_detail keeps what an earlier
                // bind left in it.
                if (postItem.getSharedBy() == null || !postItem.getSharedBy().getName().equals(postItem.getUser().getName())) {
                    fn_share_detail.setVisibility(View.VISIBLE);
                    if (postItem.getSharedWith() != null) {
                        // A negative sharedCount matches neither test, so no share text is written
                        // in that case.
                        if (postItem.getSharedCount() == 0) {
                            FontUtils.setSharedPostText(fn_share_detail, "shared " + postItem.getUser().getName() + "'s post with " + postItem.getSharedWith().getName(),  this.context, postItem);
                        } else {
                            if (postItem.getSharedCount() > 0) {
                                FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount() + " other shared " + postItem.getUser().getName() + "'s post with " + postItem.getSharedWith().getName(),  this.context, postItem);
                            }
                        }
                    } else {
                        if(postItem.getSharedCount() > 0){
                            FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount() + " other shared " + postItem.getUser().getName() + "'s post",  this.context, postItem);
                        }
                        else{
                            FontUtils.setSharedPostText(fn_share_detail, "shared " + postItem.getUser().getName() + "'s post ",  this.context, postItem);
                        }
                    }
                }
            }
        } else {
            // Unshared posts hide the share line, so a recycled row does not keep an earlier
            // post's share text.
            if (!postItem.getIsShared().equals("true"))
                fn_share_detail.setVisibility(View.GONE);
        }

        // "0" shows the outline icon and "1" the filled one; null or any other value keeps the
        // drawable from an earlier bind.
        if (postItem.getIsLiked() != null) {
            switch (postItem.getIsLiked()) {
                case "0":
                    fn_like_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.like));
                    break;
                case "1":
                    fn_like_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_like_1));
                    break;
            }
        }
        // The stored type is lowercased before the switch, so "Sports" and "sports" both match. A
        // fanned post with an unknown type keeps the previous icon, and a null or false isFan
        // shows the default icon.
        if (postItem.getIsFan() != null && postItem.getIsFan()) {
            if (postItem.getFanType() != null) {
                switch (postItem.getFanType().toLowerCase()) {
                    case "fan":
                        fn_fan_icon.setImageResource(R.drawable.ic_fan);
                        break;
                    case "achievement":
                        fn_fan_icon.setImageResource(R.drawable.ic_achievement);
                        break;
                    case "persona":
                        fn_fan_icon.setImageResource(R.drawable.ic_persona);
                        break;
                    case "sports":
                        fn_fan_icon.setImageResource(R.drawable.ic_sports);
                        break;
                    case "style":
                        fn_fan_icon.setImageResource(R.drawable.ic_style);
                        break;
                }
            }
        } else {
            fn_fan_icon.setImageResource(R.drawable.ic_fan_m_black_c);
        }
        // Builds the header name. postFrom 1 is a page post: an admin page shows the page name
        // alone, otherwise "user > page". postFrom 2 also shows "user > page", and other values
        // show the user name. A null user name leaves the header unchanged.
        if (postItem.getTaggedUsers() != null && postItem.getTaggedUsers().size() != 0) {
            if (postItem.getUser().getName() != null) {
                // A single tagged user adds " with " and that user's name. Page posts need getPage
                // to be non-null for both postFrom 1 and 2.
                if (postItem.getTaggedUsers().size() == 1) {
                    if (postItem.getPostFrom() == 1) {
                        if (postItem.getPage().getUserType().equals("admin")) {
                            FontUtils.setTaggedUserName(context, fn_user_name, postItem.getPage().getName() + " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                        } else {
                            FontUtils.setTaggedUserName(context, fn_user_name, postItem.getUser().getName() + " > " + postItem.getPage().getName() + " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                        }
                    } else {
                        if (postItem.getPostFrom() == 2) {
                            FontUtils.setTaggedUserName(context, fn_user_name, postItem.getUser().getName() + " > " + postItem.getPage().getName() + " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                        } else {
                            FontUtils.setTaggedUserName(context, fn_user_name, postItem.getUser().getName() + " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                        }
                    }
                } else {
                    if (postItem.getPostFrom() == 1) {
                        if (postItem.getPage().getUserType().equals("admin")) {
                            if (postItem.getTaggedUsers().size() == 1) {
                                FontUtils.setTaggedUserName(context, fn_user_name, postItem.getPage().getName() + " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                            } else {
                                // With more than one tagged user, the first is named and the rest
                                // counted. Example: page "P" with tags "B", "C" and "D" gives "P
                                // with B and 2 others".
                                FontUtils.setTaggedUserName(context, fn_user_name, postItem.getPage().getName() + " with " + postItem.getTaggedUsers().get(0).getName() + " and " + String.valueOf(postItem.getTaggedUsers().size() - 1) + " others", postItem);
                            }
                        } else {
                            if (postItem.getTaggedUsers().size() == 1) {
                                FontUtils.setTaggedUserName(context, fn_user_name, postItem.getUser().getName() + " > " + postItem.getPage().getName() + " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                            } else {
                                FontUtils.setTaggedUserName(context, fn_user_name, postItem.getUser().getName() + " > " + postItem.getPage().getName() + " with " + postItem.getTaggedUsers().get(0).getName() + " and " + String.valueOf(postItem.getTaggedUsers().size() - 1) + " others", postItem);
                            }
                        }
                    } else {
                        if (postItem.getPostFrom() == 2) {
                            if (postItem.getTaggedUsers().size() == 1) {
                                FontUtils.setTaggedUserName(context, fn_user_name, postItem.getUser().getName() + " > " + postItem.getPage().getName() + " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                            } else {
                                FontUtils.setTaggedUserName(context, fn_user_name, postItem.getUser().getName() + " > " + postItem.getPage().getName() + " with " + postItem.getTaggedUsers().get(0).getName() + " and " + String.valueOf(postItem.getTaggedUsers().size() - 1) + " others", postItem);
                            }
                        } else {
                            // Example: user "A" with tags "B" and "C" gives "A with B and 1
                            // others"; the count is the list size minus one.
                            FontUtils.setTaggedUserName(context, fn_user_name, postItem.getUser().getName() + " with " + postItem.getTaggedUsers().get(0).getName() + " and " + String.valueOf(postItem.getTaggedUsers().size() - 1) + " others", postItem);
                        }
                    }
                }
            }
        } else {
            // No tags: the user name for postFrom 0 and 2, and for a page post the sharer's name
            // when it is a share with a sharer, otherwise the page name. Any other postFrom leaves
            // the header text as it was.
            switch (postItem.getPostFrom()) {
                case 0:
                    FontUtils.setTaggedUserName(context, fn_user_name, postItem.getUser().getName(), postItem);
                    break;
                case 1:
                    if (postItem.getIsShared().equals("true") && postItem.getSharedBy() != null) {
                        FontUtils.setTaggedUserName(context, fn_user_name, postItem.getSharedBy().getName(), postItem);
                    } else {
                        FontUtils.setTaggedUserName(context, fn_user_name, postItem.getPage().getName(), postItem);
                    }
                    break;
                case 2:
                    FontUtils.setTaggedUserName(context, fn_user_name, postItem.getUser().getName(), postItem);
                    break;
            }
        }
        // The avatar follows the same choice as the header name: user, sharer, or page image. Any
        // other postFrom keeps the image from an earlier bind.
        switch (postItem.getPostFrom()) {
            case 0:
                ImageLoader.loadImage(context, fn_user_icon, postItem.getUser().getImage());
                break;
            case 1:
                if (postItem.getIsShared().equals("true") && postItem.getSharedBy() != null) {
                    ImageLoader.loadImage(context, fn_user_icon, postItem.getSharedBy().getImage());
                } else {
                    ImageLoader.loadImage(context, fn_user_icon, postItem.getPage().getImage());
                }
                break;
            case 2:
                ImageLoader.loadImage(context, fn_user_icon, postItem.getUser().getImage());
                break;
        }

        // Texts longer than 140 characters go through setLongText. Shorter ones are set
        // directly and then passed to setFeedText. A null text hides both the text view and
        // its container.
        if (postItem.getText() != null && postItem.getText().length() > 140) {
            postText.setVisibility(View.VISIBLE);
            fn_text_lyout.setVisibility(View.VISIBLE);
            // Both text branches set the same link modes and colours; URLs get their own colour,
            // while hashtags, phone numbers and emails share dark gray.
            postText.addAutoLinkMode(
                    AutoLinkMode.MODE_HASHTAG,
                    AutoLinkMode.MODE_PHONE,
                    AutoLinkMode.MODE_EMAIL,
                    AutoLinkMode.MODE_URL);
            // URLs are left out of the bold modes, so only hashtags, phone numbers and emails are
            // drawn bold.
            postText.setBoldAutoLinkModes(AutoLinkMode.MODE_HASHTAG,
                    AutoLinkMode.MODE_PHONE,
                    AutoLinkMode.MODE_EMAIL
            );
            postText.setEmailModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
            postText.setHashtagModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
            postText.setPhoneModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
            postText.setUrlModeColor(ContextCompat.getColor(context, R.color.garbeza_marine_opacity_50));
            FontUtils.setLongText(context, postItem.getText().toString(), postText);

        } else if (postItem.getText() != null && postItem.getText().length() <= 140) {
            postText.setVisibility(View.VISIBLE);
            fn_text_lyout.setVisibility(View.VISIBLE);

            postText.addAutoLinkMode(
                    AutoLinkMode.MODE_HASHTAG,
                    AutoLinkMode.MODE_PHONE,
                    AutoLinkMode.MODE_EMAIL,
                    AutoLinkMode.MODE_URL
            );
            postText.setBoldAutoLinkModes(AutoLinkMode.MODE_HASHTAG,
                    AutoLinkMode.MODE_PHONE,
                    AutoLinkMode.MODE_EMAIL
            );
            postText.setEmailModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
            postText.setHashtagModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
            postText.setPhoneModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
            postText.setUrlModeColor(ContextCompat.getColor(context, R.color.garbeza_marine_opacity_50));
            // The short text is set on the view first and then handed to FontUtils.setFeedText
            // together with the same text.
            postText.setText(postItem.getText());
            FontUtils.setFeedText(context, postItem.getText(), postText);
        } else {
            postText.setVisibility(View.GONE);
            fn_text_lyout.setVisibility(View.GONE);
        }
        // Only the "youtube" and "vimeo" sources are handled; any other value leaves the player's
        // visibility as an earlier bind set it. getVideoSource must be non-null whenever a video
        // URL exists, since switching on a null string throws.
        if (postItem.getVideoUrl() != null) {
            switch (postItem.getVideoSource()) {
                case "youtube": {
                    youtube_player_view.setVisibility(View.VISIBLE);
                    youtube_player_view.getPlayerUIController().showFullscreenButton(false);
                    youtube_player_view.getPlayerUIController().showVideoTitle(true);
                    // The player listener is added inside the initialize callback, and it receives
                    // this holder, the player and the post bound now.
                    youtube_player_view.initialize(player -> {
                        player.addListener(new ReadyVideoListener(PostViewHolder.this, player, feedPost));
                    }, true);
                    // A description longer than 180 characters is shown collapsed and toggles on
                    // tap. A null or empty description hides the view.
                    if (postItem.getDescription() != null && !postItem.getDescription().equals("")) {
                        if (postItem.getDescription().length() > 180) {
                            fn_description.setVisibility(View.VISIBLE);
                            readMore = String.valueOf(Html.fromHtml("<font color='#000'>Read More</font>"));
                            // Collapsed form: the first 179 characters rendered as HTML, then
                            // "...", then "Read More". Example: a plain 300-character description
                            // shows 179 + 3 + 9 = 191 characters, so the first tap passes the
                            // length test below.
                            fn_description.setText(Html.fromHtml(postItem.getDescription().substring(0, 179)) + "..." + readMore);
                            readLess = String.valueOf(Html.fromHtml("<font color='#000'>Read Less</font>"));
                            fn_description.setOnClickListener(view -> {
                                // The toggle reads the view's own text. More than 180 characters
                                // with "Read More" expands to the full HTML plus "...Read Less";
                                // text with "Read Less" collapses again; anything else, such as a
                                // collapsed text that rendered to 180 characters or fewer, shows
                                // the full description without a marker.
                                if (fn_description.getText().length() > 180 && fn_description.getText().toString().contains("Read More")) {
                                    fn_description.setText(Html.fromHtml(feedPost.getDescription() + "..." + readLess));

                                } else if (fn_description.getText().toString().contains("Read Less")) {
                                    fn_description.setText(Html.fromHtml(feedPost.getDescription().substring(0, 179)) + "..." + readMore);
                                } else {
                                    fn_description.setText(Html.fromHtml(feedPost.getDescription()));
                                }
                            });
                        } else {
                            // Short descriptions are shown as plain text with <br> turned into
                            // newlines, not rendered as HTML. Clearing the listener stops a
                            // recycled row from keeping an earlier post's toggle.
                            fn_description.setVisibility(View.VISIBLE);
                            fn_description.setOnClickListener(null);
                            fn_description.setText(postItem.getDescription().replace("<br>", "\n"));
                        }
                    } else {
                        fn_description.setVisibility(View.GONE);
                    }
                    // Titles use the same 179-character collapse and "Read More"/"Read Less"
                    // toggle as descriptions, and the readMore and readLess fields are rebuilt
                    // with the same text.
                    if (postItem.getTitle() != null && postItem.getTitle().length() > 180) {

                        fn_titleText.setVisibility(View.VISIBLE);
                        readMore = String.valueOf(Html.fromHtml("<font color='#000'>Read More</font>"));
                        fn_titleText.setText(Html.fromHtml(postItem.getTitle().substring(0, 179)) + "..." + readMore);
                        readLess = String.valueOf(Html.fromHtml("<font color='#000'>Read Less</font>"));
                        fn_titleText.setOnClickListener(view -> {
                            if (fn_titleText.getText().length() > 180 && fn_titleText.getText().toString().contains("Read More")) {
                                fn_titleText.setText(Html.fromHtml(feedPost.getTitle() + "..." + readLess));

                            } else if (fn_titleText.getText().toString().contains("Read Less")) {
                                fn_titleText.setText(Html.fromHtml(feedPost.getTitle().substring(0, 179)) + "..." + readMore);
                            } else {
                                fn_titleText.setText(Html.fromHtml(feedPost.getTitle()));
                            }
                        });

                    } else {
                        // Short and null titles both leave the title view visible; a null title
                        // keeps whatever text an earlier bind put there.
                        fn_titleText.setVisibility(View.VISIBLE);
                        fn_titleText.setOnClickListener(null);
                        if (postItem.getTitle() != null) {
                            fn_titleText.setText(postItem.getTitle().replace("<br>", "\n"));
                        }
                    }
                    break;
                }
                // Mirrors the "youtube" case except that the player gets a YoutubeReadyListener
                // instead of a ReadyVideoListener; the title and description handling should be
                // changed in both cases together.
                case "vimeo": {
                    youtube_player_view.setVisibility(View.VISIBLE);
                    youtube_player_view.getPlayerUIController().showFullscreenButton(false);
                    youtube_player_view.getPlayerUIController().showVideoTitle(true);
                    youtube_player_view.initialize(player -> {
                        player.addListener(new YoutubeReadyListener(PostViewHolder.this, player, feedPost));
                    }, true);
                    if (postItem.getDescription() != null && !postItem.getDescription().equals("")) {
                        if (postItem.getDescription().length() > 180) {
                            fn_description.setVisibility(View.VISIBLE);
                            readMore = String.valueOf(Html.fromHtml("<font color='#000'>Read More</font>"));
                            fn_description.setText(Html.fromHtml(postItem.getDescription().substring(0, 179)) + "..." + readMore);
                            readLess = String.valueOf(Html.fromHtml("<font color='#000'>Read Less</font>"));
                            fn_description.setOnClickListener(view -> {
                                if (fn_description.getText().length() > 180 && fn_description.getText().toString().contains("Read More")) {
                                    fn_description.setText(Html.fromHtml(feedPost.getDescription() + "..." + readLess));

                                } else if (fn_description.getText().toString().contains("Read Less")) {
                                    fn_description.setText(Html.fromHtml(feedPost.getDescription().substring(0, 179)) + "..." + readMore);
                                } else {
                                    fn_description.setText(Html.fromHtml(feedPost.getDescription()));
                                }
                            });
                        } else {
                            fn_description.setVisibility(View.VISIBLE);
                            fn_description.setOnClickListener(null);
                            fn_description.setText(postItem.getDescription().replace("<br>", "\n"));
                        }
                    } else {
                        fn_description.setVisibility(View.GONE);
                    }
                    if (postItem.getTitle() != null && postItem.getTitle().length() > 180) {

                        fn_titleText.setVisibility(View.VISIBLE);
                        readMore = String.valueOf(Html.fromHtml("<font color='#000'>Read More</font>"));
                        fn_titleText.setText(Html.fromHtml(postItem.getTitle().substring(0, 179)) + "..." + readMore);
                        readLess = String.valueOf(Html.fromHtml("<font color='#000'>Read Less</font>"));
                        fn_titleText.setOnClickListener(view -> {
                            if (fn_titleText.getText().length() > 180 && fn_titleText.getText().toString().contains("Read More")) {
                                fn_titleText.setText(Html.fromHtml(feedPost.getTitle() + "..." + readLess));

                            } else if (fn_titleText.getText().toString().contains("Read Less")) {
                                fn_titleText.setText(Html.fromHtml(feedPost.getTitle().substring(0, 179)) + "..." + readMore);
                            } else {
                                fn_titleText.setText(Html.fromHtml(feedPost.getTitle()));
                            }
                        });

                    } else {
                        fn_titleText.setVisibility(View.VISIBLE);
                        fn_titleText.setOnClickListener(null);
                        if (postItem.getTitle() != null) {
                            fn_titleText.setText(postItem.getTitle().replace("<br>", "\n"));
                        }
                    }
                    break;
                }
            }
        } else {
            // Without a video URL only the player is hidden; the title and description views keep
            // their state from an earlier bind.
            youtube_player_view.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the system chooser with a plain-text ACTION_SEND. Example: link "L" is sent as the
     * text "Click to view :- L".
     */
    private void shareLink(String link) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            intent.putExtra(Intent.EXTRA_TEXT, "Click to view :- " + link);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            context.startActivity(Intent.createChooser(intent, "Share"));
        } catch (Exception ex) {
            // getStackTrace only returns the trace, so a failure in this method ends without a log
            // line and without a share sheet.
            ex.getStackTrace();
        }
    }

    /**
     * Menu for the viewer's own shared posts. The builder is made before the null checks, and a
     * post whose type matches none of the branches gets no dialog. Each chosen label goes to
     * handlePostAction as text.
     */
    private void showPostOptionsDialog(final FeedResponse.FeedPost feedPost) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        if (feedPost == null) return;
        if (feedPost.getPostType() == null) return;

        // The scoreboard category is checked first, so a scoreboard post gets Report and Ignore
        // whatever its type.
        if (feedPost.getPostCategory() != null && feedPost.getPostCategory().equalsIgnoreCase("scoreboard")) {
            final CharSequence[] options = {"Report this Post", "Ignore this Post", "Cancel"};
            builder.setItems(options, (dialog, item) -> {
                if (options[item].equals("Report this Post")) {
                    handlePostAction(String.valueOf(options[item]));
                } else if (options[item].equals("Ignore this Post")) {
                    handlePostAction(String.valueOf(options[item]));
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            });
            builder.show();
        } else if (feedPost.getUser().getUserId() != null && feedPost.getSharedBy() != null && feedPost.getSharedBy().getId() != null && feedPost.getUser().getUserId().equals(feedPost.getSharedBy().getId())
                && feedPost.getPostType() != null && feedPost.getPostType().equalsIgnoreCase("image") || feedPost.getPostType().equalsIgnoreCase("video")) {
            // This set offers Move To Portfolio and Delete this Post, both of which
            // handlePostAction's own-post branch handles.
            final CharSequence[] options = {
                    "Move To Portfolio",
                    "Delete this Post",
                    "Cancel"};
            builder.setItems(options,  (dialog, item) -> {
                // The first test is a separate if rather than part of the else-if chain; the
                // labels differ, so a single choice still runs at most one action.
                if (options[item].equals("Move To Portfolio")) {
                    handlePostAction(String.valueOf(options[item]));
                }
                if (options[item].equals("Delete this Post")) {
                    handlePostAction(String.valueOf(options[item]));
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            });
            builder.show();
        } else if (feedPost.getPostType() != null && feedPost.getPostType().equalsIgnoreCase("image") || feedPost.getPostType().equalsIgnoreCase("video")) {
            final CharSequence[] options = {
                    "Move To Portfolio",
                    "Report this Post", "Ignore this Post",
                    "Cancel"};
            builder.setItems(options, (dialog, item) -> {
                if (options[item].equals("Move To Portfolio")) {
                    handlePostAction(String.valueOf(options[item]));
                } else if (options[item].equals("Report this Post")) {
                    handlePostAction(String.valueOf(options[item]));
                } else if (options[item].equals("Ignore this Post")) {
                    handlePostAction(String.valueOf(options[item]));
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            });
            builder.show();
        } else if (feedPost.getPostType() != null && feedPost.getPostType().equalsIgnoreCase("text")) {
            final CharSequence[] options = {"Report this Post", "Ignore this Post", "Cancel"};
            builder.setItems(options, (dialog, item) -> {
                if (options[item].equals("Report this Post")) {
                    handlePostAction(String.valueOf(options[item]));
                } else if (options[item].equals("Ignore this Post")) {
                    handlePostAction(String.valueOf(options[item]));
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            });
            builder.show();
        } else if (feedPost.getPostType().equalsIgnoreCase("link")) {
            final CharSequence[] options = {"Report this Post", "Ignore this Post", "Cancel"};
            builder.setItems(options, (dialog, item) -> {
                if (options[item].equals("Report this Post")) {
                    handlePostAction(String.valueOf(options[item]));
                } else if (options[item].equals("Ignore this Post")) {
                    handlePostAction(String.valueOf(options[item]));
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * Tag "delete_post". onRequestStarted shows a toast for it, and onRequestSuccess reports the
     * server's message.
     */
    private void deletePost() {
        String url = PostActionUrls.deleteUrl();
        JSONObject object = new JSONObject();
        try {
            // postItem is read without a null check; this method is reached only through
            // handlePostAction, which returns early when postItem or its user is null.
            object.put("post_id", postItem.getPostId());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        new ServerRequest(context, Request.Method.POST, url, "delete_post", this, RequestHelper.getHeaders(), object.toString());
    }

    /**
     * Hides the post for this viewer with tag "ignore_post"; on status "1" the reply handler
     * passes the adapter position to feedItemData and shows the server's message.
     */
    private void ignorePost() {
        String url = PostActionUrls.ignoreUrl();
        JSONObject object = new JSONObject();
        try {
            object.put("post_id", postItem.getPostId());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        new ServerRequest(context, Request.Method.POST, url, "ignore_post", this, RequestHelper.getHeaders(), object.toString());
    }

    /**
     * Sent for the "Report this Post" option: the request goes to PostActionUrls.reportUrl with
     * tag "repost_post", and the reply only shows the server's message.
     */
    private void repostPost() {
        String url = PostActionUrls.reportUrl();
        JSONObject object = new JSONObject();
        try {
            object.put("post_id", postItem.getPostId());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        new ServerRequest(context, Request.Method.POST, url, "repost_post", this, RequestHelper.getHeaders(), object.toString());
    }

    /**
     * The body depends on whether the post is a share with a shared post id. A shared image sends
     * the first attachment's id as moments_file_id, a shared video sends the shared post id as
     * post_id, and any other shared type sends an empty object.
     */
    private void moveToPortfolio() {
        String url = PostActionUrls.portfolioUrl();
        JSONObject object = new JSONObject();
        try {
            if (postItem.getIsShared().equalsIgnoreCase("true") && postItem.getSharedPostId() != null) {
                if (postItem.getPostType().equalsIgnoreCase("image")) {
                    // Only the first attachment is sent. If media is null or there are no
                    // attachments, the exception is caught and logged and the request still goes
                    // out.
                    object.put("moments_file_id", postItem.getMedia().getAttachments().get(0).getId());
                }
                if (postItem.getPostType().equalsIgnoreCase("video")) {
                    object.put("post_id", postItem.getSharedPostId());
                }
            } else {
                // post_id is put before moments_file_id, so an unshared post with no attachments
                // still sends {"post_id": id} after the failed lookup is caught.
                object.put("post_id", postItem.getPostId());
                object.put("moments_file_id", postItem.getMedia().getAttachments().get(0).getId());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        new ServerRequest(context, Request.Method.POST, url, "post_portfolio", this, RequestHelper.getHeaders(), object.toString());
    }

    /**
     * Menu for other users' posts. Scoreboard posts, text posts and link posts get Report and
     * Ignore; image and video posts also get Move To Portfolio; any other type gets no dialog.
     */
    private void showFeedPostMenu(final FeedResponse.FeedPost feedPost) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (feedPost == null) return;
        if (feedPost.getPostType() == null) return;

        if (feedPost.getPostCategory() != null && feedPost.getPostCategory().equalsIgnoreCase("scoreboard")) {
            final CharSequence[] options = {"Report this Post", "Ignore this Post", "Cancel"};
            builder.setItems(options, (dialog, item) -> {
                if (options[item].equals("Report this Post")) {
                    handlePostAction(String.valueOf(options[item]));
                } else if (options[item].equals("Ignore this Post")) {
                    handlePostAction(String.valueOf(options[item]));
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            });
            builder.show();
        } else if (feedPost.getPostType().equalsIgnoreCase("image") || feedPost.getPostType().equalsIgnoreCase("video")) {
            // Listed in the order shown; handlePostAction's branch for other users' posts handles
            // each of these three actions.
            final CharSequence[] options = {
                    "Move To Portfolio",
                    "Report this Post",
                    "Ignore this Post",
                    "Cancel"};

            builder.setItems(options, (dialog, item) -> {
                if (options[item].equals("Move To Portfolio")) {
                    handlePostAction(String.valueOf(options[item]));
                } else if (options[item].equals("Report this Post")) {
                    handlePostAction(String.valueOf(options[item]));
                } else if (options[item].equals("Ignore this Post")) {
                    handlePostAction(String.valueOf(options[item]));
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            });
            builder.show();
        } else if (feedPost.getPostType().equalsIgnoreCase("text")) {
            final CharSequence[] options = {"Report this Post", "Ignore this Post", "Cancel"};
            builder.setItems(options, (dialog, item) -> {
                if (options[item].equals("Report this Post")) {
                    handlePostAction(String.valueOf(options[item]));
                } else if (options[item].equals("Ignore this Post")) {
                    handlePostAction(String.valueOf(options[item]));
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            });
            builder.show();
        } else if (feedPost.getPostType().equalsIgnoreCase("link")) {
            final CharSequence[] options = {"Report this Post", "Ignore this Post", "Cancel"};
            builder.setItems(options, (dialog, item) -> {
                if (options[item].equals("Report this Post")) {
                    handlePostAction(String.valueOf(options[item]));
                } else if (options[item].equals("Ignore this Post")) {
                    handlePostAction(String.valueOf(options[item]));
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * Decides by ownership and label. For the owner the handled labels are Move To Portfolio,
     * Delete this Post, Edit Post and Ignore this Post; for others they are Move To Portfolio,
     * Report this Post and Ignore this Post. Any other label does nothing.
     */
    private void handlePostAction(String postOption) {
        if (postItem == null) return;
        if (postItem.getUser() == null) return;

        // Ownership is worked out again here from the session rather than taken from the menu that
        // offered the label.
        boolean isMyPost = UserSession.getUserId(context).equals(postItem.getUser().getUserId());
        if (isMyPost) {
            switch (postOption) {
                case "Move To Portfolio":
                    moveToPortfolio();
                    break;
                case "Delete this Post":
                    deletePost();
                    break;
                case "Edit Post":
                    openPitstopPost(postItem);
                    break;
                case "Ignore this Post":
                    ignorePost();
                    break;
            }
        } else {
            switch (postOption) {
                case "Move To Portfolio":
                    moveToPortfolio();
                    break;
                case "Report this Post":
                    repostPost();
                    break;
                case "Ignore this Post":
                    ignorePost();
                    break;
            }
        }
    }

    /**
     * context must be an AppCompatActivity; DialogFragment.show with a transaction commits that
     * transaction itself.
     */
    private void showLikeDialog(int postId) {
        LikeDialogFullScreen.newInstanceForPost(postId)
                .show(((AppCompatActivity) context).getSupportFragmentManager().beginTransaction(), "FullScreenDialog");
    }

    /**
     * Menu for the viewer's own unshared posts. Scoreboard and link posts offer only delete; image
     * and video posts add Move To Portfolio and Edit Post; text posts and other types get no
     * dialog.
     */
    private void showOwnPostMenu(final FeedResponse.FeedPost feedPost) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (feedPost == null) return;
        if (feedPost.getPostType() == null) return;

        if (feedPost.getPostCategory() != null && feedPost.getPostCategory().equalsIgnoreCase("scoreboard")) {
            final CharSequence[] options = {"Delete this Post", "Cancel"};
            builder.setItems(options,  ((dialog, item) -> {
                if (options[item].equals("Delete this Post")) {
                    handlePostAction(String.valueOf(options[item]));
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }));
            builder.show();
        } else if (feedPost.getPostType().equalsIgnoreCase("image") || feedPost.getPostType().equalsIgnoreCase("video")) {
            final CharSequence[] options = {
                    "Move To Portfolio",
                    "Delete this Post",
                    "Edit Post",
                    "Cancel"};
            builder.setItems(options, ((dialog, item) -> {
                if (options[item].equals("Move To Portfolio")) {
                    handlePostAction(String.valueOf(options[item]));
                } else if (options[item].equals("Delete this Post")) {
                    handlePostAction(String.valueOf(options[item]));
                } else if (options[item].equals("Edit Post")) {
                    handlePostAction(String.valueOf(options[item]));
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }));
            builder.show();
        } else if (feedPost.getPostType().equalsIgnoreCase("link")) {
            final CharSequence[] options = {"Delete this Post", "Cancel"};
            builder.setItems(options, ((dialog, item) -> {
                if (options[item].equals("Delete this Post")) {
                    handlePostAction(String.valueOf(options[item]));
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }));
            builder.show();
        }
    }

    /**
     * Same requirements as showLikeDialog: an AppCompatActivity context, shown under the tag
     * "FullScreenDialog".
     */
    private void showFanDialog(int postId) {
        FanDialogFullScreen.newInstance(postId)
                .show(((AppCompatActivity) context).getSupportFragmentManager().beginTransaction(), "FullScreenDialog");
    }

    /**
     * Category callback from FanDialogs, with lowercase names. Unlike the popup listener it never
     * unfans: the icon is always set and the request always sent, while the flag and count change
     * only when the post is not yet fanned. An unmatched name does nothing.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onFanCategorySelected(String fanType) {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
        switch (fanType) {
            case "fan":
                fn_fan_icon.setImageResource(R.drawable.ic_fan);
                // getIsFan and getFanCount are unboxed here, so both must be non-null; the popup
                // listener checks these, but this path does not.
                if (!postItem.getIsFan()) {
                    postItem.setIsFan(true);
                    postItem.setFanType("fan");

                    postItem.setFanCount(postItem.getFanCount() + 1);
                    if (postItem.getFanCount() == 0) {
                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                    }
                    if (postItem.getFanCount() == 1) {
                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                    }
                    if (postItem.getFanCount() > 1) {
                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");
                    }
                }
                fanPost(fanType);
                break;
            case "achievement":
                fn_fan_icon.setImageResource(R.drawable.ic_achievement);
                if (!postItem.getIsFan()) {
                    postItem.setIsFan(true);
                    postItem.setFanType("achievement");

                    postItem.setFanCount(postItem.getFanCount() + 1);
                    if (postItem.getFanCount() == 0) {
                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                    }
                    if (postItem.getFanCount() == 1) {
                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                    }
                    if (postItem.getFanCount() > 1) {
                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");
                    }
                }
                fanPost(fanType);
                break;
            case "persona":
                fn_fan_icon.setImageResource(R.drawable.ic_persona);
                if (!postItem.getIsFan()) {
                    postItem.setIsFan(true);
                    postItem.setFanType("persona");

                    postItem.setFanCount(postItem.getFanCount() + 1);
                    if (postItem.getFanCount() == 0) {
                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                    }
                    if (postItem.getFanCount() == 1) {
                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                    }
                    if (postItem.getFanCount() > 1) {
                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");
                    }
                }
                fanPost(fanType);
                break;
            case "sports":
                fn_fan_icon.setImageResource(R.drawable.ic_sports);
                if (!postItem.getIsFan()) {
                    postItem.setIsFan(true);
                    postItem.setFanType("sports");

                    postItem.setFanCount(postItem.getFanCount() + 1);
                    if (postItem.getFanCount() == 0) {
                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                    }
                    if (postItem.getFanCount() == 1) {
                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                    }
                    if (postItem.getFanCount() > 1) {
                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");
                    }
                }
                fanPost(fanType);
                break;
            case "style":
                fn_fan_icon.setImageResource(R.drawable.ic_style);
                if (!postItem.getIsFan()) {
                    postItem.setIsFan(true);
                    postItem.setFanType("style");

                    postItem.setFanCount(postItem.getFanCount() + 1);
                    if (postItem.getFanCount() == 0) {
                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                    }
                    if (postItem.getFanCount() == 1) {
                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                    }
                    if (postItem.getFanCount() > 1) {
                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");
                    }
                }
                fanPost(fanType);
                break;
        }
    }

    /**
     * Only a delete shows a toast when it starts; every other tag starts silently.
     */
    @Override
    public void onRequestStarted(String tag) {
        switch (tag) {
            case "delete_post":
                Toast.makeText(context, "Deleting Post", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Only like and delete failures produce a message; errors for every other tag are ignored, and
     * the local like state already changed in onClick stays as it is.
     */
    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        switch (tag) {
            case "post_like_tag":
                // NoConnectionError extends NetworkError in Volley, so it is tested first and
                // reported as "Timeout Error" rather than "Network Error".
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Toast.makeText(context, "Timeout Error", Toast.LENGTH_SHORT).show();
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(context, "Authentication Error", Toast.LENGTH_SHORT).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show();
                } else if (error instanceof NetworkError) {
                    Toast.makeText(context, "Network Error", Toast.LENGTH_SHORT).show();
                } else if (error instanceof ParseError) {
                    Toast.makeText(context, "Parser Error", Toast.LENGTH_SHORT).show();
                }
                break;
            case "delete_post":
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Toast.makeText(context, "Timeout Error", Toast.LENGTH_SHORT).show();
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(context, "Authentication Error", Toast.LENGTH_SHORT).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show();
                } else if (error instanceof NetworkError) {
                    Toast.makeText(context, "Network Error", Toast.LENGTH_SHORT).show();
                } else if (error instanceof ParseError) {
                    Toast.makeText(context, "Parser Error", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * The response object is cast to the type that belongs to its tag, so each request tag and its
     * response class must stay paired. Most replies carry status as the strings "1" and "0", while
     * the portfolio reply uses an int.
     */
    @Override
    public void onRequestSuccess(String tag, Object response) {
        switch (tag) {
            case "delete_post":
                DeletePostResponse deletePostResponse = (DeletePostResponse) response;
                if (deletePostResponse != null) {
                    String status = deletePostResponse.getStatus();
                    if (status.equals("1")) {
                        String message = deletePostResponse.getMessage();
                        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder
                        // is no longer bound, and that value is passed to getItem unchanged.
                        feedItemData.getItem(getAdapterPosition());
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    } else if (status.equals("0")) {
                        String message = deletePostResponse.getMessage();
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case "ignore_post":
                // These two tags return early without a context; the other tags use context
                // without this check.
                if (context == null) return;
                IgnoreResponse ignoreResponse = (IgnoreResponse) response;
                if (ignoreResponse != null) {
                    String status = ignoreResponse.getStatus();
                    if (status.equals("1")) {
                        String message = ignoreResponse.getMessage();
                        feedItemData.getItem(getAdapterPosition());
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    } else if (status.equals("0")) {
                        String message = ignoreResponse.getMessage();
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case "repost_post":
                if (context == null) return;
                RepostResponse repostResponse = (RepostResponse) response;
                if (repostResponse != null) {
                    String status = repostResponse.getStatus();
                    if (status.equals("1")) {
                        String message = repostResponse.getMessage();
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    } else if (status.equals("0")) {
                        String message = repostResponse.getMessage();
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case "post_fan":
                FanResponse fanResponse = (FanResponse) response;
                if (fanResponse != null) {
                    String status = fanResponse.getStatus();
                    switch (status) {
                        case "1":
                            if (fanResponse.getType() != null) {
                                // On success the server's type replaces the local fanType, so the
                                // stored category follows the server; the count and icon set
                                // before the request are left alone.
                                postItem.setFanType(fanResponse.getType());
                            }
                            break;
                        case "0":
                            Toast.makeText(context, fanResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
                break;
            case "share_on_myprofile": {
                ShareResponse shareResponse = (ShareResponse) response;
                if (shareResponse != null) {
                    String status = shareResponse.getStatus();
                    if (status.equals("1")) {
                        String message = shareResponse.getMessage();
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    } else if (status.equals("0")) {
                        String message = shareResponse.getMessage();
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            // Status 1 and status 0 both show the server's message; any other status shows
            // nothing.
            case "post_portfolio":
                InterestResponse interestResponse = (InterestResponse) response;
                if (interestResponse != null) {
                    if (interestResponse.getStatus() == 1) {
                        Toast.makeText(context, interestResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    if (interestResponse.getStatus() == 0) {
                        Toast.makeText(context, interestResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // Only the status is read. The like icon and count were already updated in onClick, so
            // a successful reply changes nothing.
            case "post_like_tag":
                LikeResponse likeResponse = (LikeResponse) response;
                if (likeResponse != null) {
                    likeResponse.getStatus();
                }
                break;
            // A successful unfan needs no local work, because the icon, flag and count were reset
            // before unfanPost sent the request.
            case "post_unfan":
                FanResponse unfanResponse = (FanResponse) response;
                if (unfanResponse != null) {
                    String status = unfanResponse.getStatus();
                    if (status != null) {
                        switch (status) {
                            case "1":
                                if (unfanResponse.getType() != null) {
                                    String type = unfanResponse.getType();
                                    if (type.equalsIgnoreCase("unfans")) {
                                    }
                                }
                                break;
                        }
                    }
                }
                break;
            // The reply is used without a null check: its URL is kept in shareOtherDeepLinkURl and
            // then shared through the system chooser.
            case "get_branch_data_other":
                BranchDataResponse branchDataResponse = (BranchDataResponse) response;
                shareOtherDeepLinkURl = branchDataResponse.getUrl();
                shareLink(shareOtherDeepLinkURl);
                break;
        }
    }

    /**
     * Starts NewCommentActivity with the post id in the "postId" extra. The intent is built first,
     * but nothing starts without a post id, and a failed start ends silently in the catch.
     */
    private void openComments(View v) {
        Intent i = new Intent(context, NewCommentActivity.class);
        try {
            if (postItem != null && postItem.getPostId() != null) {
                i.putExtra("postId", postItem.getPostId());
                context.startActivity(i);
            }
        } catch (Exception ex) {
            ex.getStackTrace();
        }
    }

    /**
     * Passes the whole post as the "postData" extra; putExtra accepts an object only through its
     * Serializable or Parcelable overloads, so FeedPost must implement one of them.
     */
    private void openPitstopPost(FeedResponse.FeedPost pitstopPost) {
        Objects.requireNonNull(context).startActivity(new Intent(context, PitstopPostActivity.class).putExtra("postData", pitstopPost));
    }
}
