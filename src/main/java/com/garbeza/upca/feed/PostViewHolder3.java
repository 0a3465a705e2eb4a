/*
 * Shows one feed post as a list row with an inline video player, and turns the row's buttons into
 * screens, dialogs and server requests. bindPost copies the post and the context into fields that
 * every later handler reads, and it fills in the row's own views only for a "video" post. Likes
 * and fans change postItem and the visible labels before any reply arrives, and no reply handler
 * undoes those changes. The ToroPlayer methods need initialize(Container, ...) to run first: until
 * it builds helper, play and pause do nothing and isPlaying reports false. The mediaUri from the
 * last bind decides whether a helper can be built at all.
 */
package com.garbeza.upca.feed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.garbeza.upca.AutoLinkTextView.AutoLinkMode;
import com.garbeza.upca.AutoLinkTextView.AutoLinkTextView;
import com.garbeza.upca.DialogActivity.FanDialogFullScreen;
import com.garbeza.upca.DialogActivity.LikeDialogFullScreen;
import com.garbeza.upca.DialogActivity.SharedWithFriendDialogFragment;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.BottomNavigationActivity;
import com.garbeza.upca.activity.CricketMatchScoreboardActivity;
import com.garbeza.upca.activity.NewCommentActivity;
import com.garbeza.upca.activity.PitstopPostActivity;
import com.garbeza.upca.adapters.PageFeedAdapter;
import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.dialogs.FanDialogs;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.listener.ItemProvider;
import com.garbeza.upca.model.response.fan.FanResponse;
import com.garbeza.upca.feed.model.FeedResponse;
import com.garbeza.upca.model.response.interest.InterestResponse;
import com.garbeza.upca.model.response.like.LikeResponse;
import com.garbeza.upca.model.response.post.DeletePostResponse;
import com.garbeza.upca.model.response.post.IgnoreResponse;
import com.garbeza.upca.model.response.post.RepostResponse;
import com.garbeza.upca.model.response.share.ShareResponse;
import com.garbeza.upca.popup.FanPopup;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ImageLoader;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.session.UserSession;
import com.garbeza.upca.urls.FanActionUrls;
import com.garbeza.upca.urls.PostUrls2;
import com.garbeza.upca.urls.ShareUrls;
import com.garbeza.upca.urls.UserUrls;
import com.garbeza.upca.utils.AppUtils;
import com.garbeza.upca.utils.FacebookShareTask;
import com.garbeza.upca.utils.FontUtils;
import com.garbeza.upca.utils.WhatsAppShareTask;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.firebase.analytics.FirebaseAnalytics;

import de.hdodenhof.circleimageview.CircleImageView;

import im.ene.toro.widget.Container;

import im.ene.toro.ToroPlayer;
import im.ene.toro.exoplayer.ExoPlayerViewHelper;
import im.ene.toro.exoplayer.Playable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import org.json.JSONObject;

/**
 * View holder for a feed post. It binds a video post's views, turns taps into like, fan, comment,
 * share and menu actions, and sends each server call with a string tag that onRequestSuccess and onRequestError
 * switch on. Playback runs through helper, which is created in initialize(Container, ...) and released in
 * release() or onPlaying().
 */
public class PostViewHolder3 extends PostViewHolder4 implements ToroPlayer, ToroPlayer.EventListener, View.OnLongClickListener, View.OnClickListener, ApiCallback, FanDialogs.FanSelectListener {

    /**
     * Set in bindPost, not in the constructor, so the touch listener, the dialogs and every
     * ServerRequest depend on a bind having happened. Several methods cast it to Activity or
     * AppCompatActivity, so it must be an activity of that kind for those paths to work.
     */
    public Context context;
    /**
     * Kept from the constructor. After a successful delete or ignore reply, onRequestSuccess calls
     * getItem on it with this row's current adapter position.
     */
    private ItemProvider feedItemData;

    /**
     * The post shown in this row, replaced on every bind. The like and fan handlers change it in
     * place (isLiked, likeCount, isFan, fanType, fanCount), so those changes land in the same
     * object that bindPost received.
     */
    private FeedResponse.FeedPost postItem;
    /**
     * Set to true by onCompleted when playback reaches the end of the video.
     */
    private boolean isComplete;
    /**
     * Holds the context only when the bound context is a BottomNavigationActivity. Otherwise it
     * keeps whatever an earlier bind stored, or null if none did.
     */
    private BottomNavigationActivity bottomNavigationActivity;

    private AutoLinkTextView feedText;

    private TextView share_id;
    private FrameLayout fn_text_lyout;
    private TextView fn_time_stamp;
    private CircleImageView fn_user_icon;
    private PlayerView playerView;
    private AppCompatImageButton fn_like_icon;
    private RelativeLayout fn_like_layout;
    private AppCompatImageView fn_fan_icon;
    private RelativeLayout fn_fan_layout;
    private TextView fn_user_name;
    private TextView fn_count;
    private TextView fn_like_count;
    private TextView fn_comment_count;
    private AppCompatImageView fn_comment_icon;
    private RelativeLayout fn_share_layout;
    private AppCompatImageView fn_menu;
    private TextView fn_share_detail;
    private RelativeLayout fn_comment_layout;
    private AppCompatImageView scoreboard;
    private RelativeLayout fn_main_post;
    private ProgressBar exo_buffering;
    private View blackview;

    private FrameLayout fullscreenview;
    private FrameLayout fn_view_coount;
    private TextView view_count_text;
    private AppCompatImageButton volume_up;
    private AppCompatImageButton volume_off;
    private AppCompatImageView fn_whatsapp_icon;
    private AppCompatImageView fn_share1;
    private RelativeLayout fn_whatsapp_layout;
    /**
     * The PlaybackInfo passed to initialize(Container, ...) on the call that built the current
     * helper. Later calls that reuse the helper do not overwrite it.
     */
    im.ene.toro.media.PlaybackInfo playbackParams;

    private SimpleExoPlayer player;
    private com.google.android.exoplayer2.upstream.DataSource.Factory mediaDataSourceFactory;
    private Timeline.Window window;
    private com.google.android.exoplayer2.upstream.BandwidthMeter bandwidthMeter;
    private com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector;

    private Uri mediaUri;
    /**
     * Added to each new helper in initialize(Container, ...) and removed before the helper is
     * released. The override only calls the default implementation, so it adds no handling of its
     * own.
     */
    private final Playable.EventListener listener = new Playable.DefaultEventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            super.onPlayerStateChanged(playWhenReady, playbackState);
        }
    };
    /**
     * Null whenever no player is attached. initialize(Container, ...) creates it only when
     * mediaUri is set and no helper exists yet. release() and the background branch of onPlaying()
     * clear it. Every playback method checks it for null before using it.
     */
    private ExoPlayerViewHelper helper;
    /**
     * The whole feed response passed to the last bindPost call.
     */
    private FeedResponse allPost;
    /**
     * Captured once when the holder is built. The age calculation in bindPost reads a fresh time
     * instead of this value.
     */
    private Date currentTime = Calendar.getInstance().getTime();
    /**
     * Expects createdAt in exactly this pattern, with a 24-hour hour field, read in the device's
     * default time zone. Text that does not match makes parse throw ParseException. bindPost
     * catches it, and the timestamp label is then left as it was for that bind.
     */
    private DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * The fan-type popup that each video bind builds. Its item listener is the main path for
     * fanning and unfanning from this row.
     */
    private FanPopup popup;
    /**
     * onFanCategorySelected dismisses this window first, but only when it is non-null and
     * currently showing.
     */
    private PopupWindow popupWindow;
    /**
     * Popup labels in position order, with "Fan" at index 0. The popup listener indexes this array
     * directly with the selected position, and the fan branches store the lowercase form of the
     * label as the post's fanType.
     */
    String[] fanTypes = {"Fan", "Achievement", "Persona", "Sports", "Style"};
    /**
     * The Toro container from the initialize(Container, ...) call that built the current helper.
     */
    private Container container;
    /**
     * Set only by the fn_share1 listener, and read only by the "Other" choice in showShareDialog.
     * Before any fn_share1 tap, it holds 0 and videoPostUrlForShare holds null.
     */
    private int postIdForShare;
    private String videoPostUrlForShare;
    private int clickcount;

    @SuppressLint("ClickableViewAccessibility")
    PostViewHolder3(View itemView, ItemProvider feedItemData) {
        super(itemView, feedItemData);
        ButterKnife.bind(this, itemView);
        this.feedItemData = feedItemData;
        share_id = itemView.findViewById(R.id.share_id);
        fn_text_lyout = itemView.findViewById(R.id.fn_text_lyout);
        feedText = itemView.findViewById(R.id.fb_feed_text);
        fn_time_stamp = itemView.findViewById(R.id.fn_time_stamp);
        fn_user_icon = itemView.findViewById(R.id.fn_user_icon);
        playerView = itemView.findViewById(R.id.fn_video_player);
        fn_like_icon = itemView.findViewById(R.id.fn_like_icon);
        fn_like_layout = itemView.findViewById(R.id.fn_like_layout);
        fn_fan_icon = itemView.findViewById(R.id.fn_fan_icon);
        fn_fan_layout = itemView.findViewById(R.id.fn_fan_layout);
        fn_user_name = itemView.findViewById(R.id.fn_user_name);
        fn_count = itemView.findViewById(R.id.fn_count);
        fn_like_count = itemView.findViewById(R.id.fn_like_count);

        fn_comment_count = itemView.findViewById(R.id.fn_comment_count);
        fn_comment_icon = itemView.findViewById(R.id.fn_comment_icon);
        fn_share_layout = itemView.findViewById(R.id.fn_share_layout);
        share_id = itemView.findViewById(R.id.share_id);
        fn_menu = itemView.findViewById(R.id.fn_menu);
        fn_share_detail = itemView.findViewById(R.id.fn_share_detail);
        fn_comment_layout = itemView.findViewById(R.id.fn_comment_layout);
        scoreboard = itemView.findViewById(R.id.scoreboard);
        fn_main_post = itemView.findViewById(R.id.fn_main_post);
        exo_buffering = itemView.findViewById(R.id.videoprogressbar);
        blackview = itemView.findViewById(R.id.blackview);

        fullscreenview = itemView.findViewById(R.id.fullscreenview);
        fn_view_coount = itemView.findViewById(R.id.fn_view_coount);
        view_count_text = itemView.findViewById(R.id.view_count_text);
        volume_up = itemView.findViewById(R.id.volume_up);
        volume_off = itemView.findViewById(R.id.volume_off);
        fn_whatsapp_icon = itemView.findViewById(R.id.fn_whatsapp_icon);
        fn_share1 = itemView.findViewById(R.id.fn_share1);
        fn_whatsapp_layout = itemView.findViewById(R.id.fn_whatsapp_layout);

        // Every listener below is this holder, so onClick tells the views apart only by view id.
        // fn_fan_icon also gets a long-click listener. Its handler returns false, so a long press
        // is not consumed.
        fullscreenview.setOnClickListener(this);
        scoreboard.setOnClickListener(this);
        fn_comment_layout.setOnClickListener(this);
        fn_fan_icon.setOnClickListener(this);
        fn_fan_icon.setOnLongClickListener(this);
        fn_like_count.setOnClickListener(this);
        fn_count.setOnClickListener(this);
        fn_menu.setOnClickListener(this);
        fn_share_layout.setOnClickListener(this);
        share_id.setOnClickListener(this);
        fn_comment_icon.setOnClickListener(this);
        fn_comment_count.setOnClickListener(this);
        fn_like_icon.setOnClickListener(this);
        fn_like_layout.setOnClickListener(this);
        volume_up.setOnClickListener(this);
        volume_off.setOnClickListener(this);
        share_id.setOnClickListener(this);

        fn_main_post.setVisibility(View.VISIBLE);
        playerView.setVisibility(View.VISIBLE);
        // The first condition has an empty body, so in effect any touch while blackview is showing
        // hides it. On ACTION_UP the media screen opens for the bound post id, so a plain tap both
        // clears the overlay and opens the media. Returning false leaves the event to the player
        // view's own touch handling.
        playerView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN && blackview.getVisibility() == View.GONE) {
            } else {
                if (blackview.getVisibility() == View.VISIBLE) {
                    blackview.setVisibility(View.GONE);
                }
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                FontUtils.openMedia(context, postItem.getPostId().toString());
            }
            return false;
        });
    }

    @Override
    public View getPlayerView() {
        return playerView;
    }

    @Override
    public boolean wantsToPlay() {
        // Asks to play only when at least 85 percent of the row is visible inside its parent, as
        // measured by ToroUtil.visibleAreaOffset. For example, 0.9 visible plays and 0.8 does not.
        return im.ene.toro.ToroUtil.visibleAreaOffset(this, itemView.getParent()) >= 0.85;
    }

    @Override
    public boolean isPlaying() {
        // False whenever there is no helper, which covers the time before initialize(Container, ...) and
        // after any release.
        return (helper != null) && helper.isPlaying();
    }

    @Override
    public void onPlaying() {
        // The overlay and the spinner are cleared as soon as playback starts. The spinner was
        // shown by onBuffering and, after the end of the video, the overlay by onCompleted.
        blackview.setVisibility(View.GONE);
        exo_buffering.setVisibility(View.GONE);
        exo_buffering.setVisibility(View.GONE);

        // Every playback start reapplies the stored mute preference: muted means volume 0 and
        // unmuted means 0.75. The volume buttons write the same preference, so a toggle made on
        // one row takes effect on any row that starts playing afterwards.
        if (UserSession.isVideoMuted(context)) {
            im.ene.toro.media.VolumeInfo volume = new im.ene.toro.media.VolumeInfo(true, 0.0f);
            // The volume is applied only while a helper exists and the player view has a player
            // attached. Otherwise this start keeps whatever volume the player already had.
            if (helper != null && playerView.getPlayer() != null) {
                helper.setVolumeInfo(volume);
            }
        } else {
            im.ene.toro.media.VolumeInfo volume = new im.ene.toro.media.VolumeInfo(false, 0.75f);
            if (helper != null && playerView.getPlayer() != null) {
                helper.setVolumeInfo(volume);
            }
        }

        // When the application reports no visible activity, the helper is torn down right after
        // volume is applied: pause(), listener removal, release(), then null. A later initialize(Container, ...) then
        // starts from scratch.
        if (!AppApplication.isActivityVisible()) {

            if (helper != null) {
                helper.pause();
                helper.removeEventListener(listener);
                helper.release();
                helper = null;
            }
        }

        // The view-count request goes out on every call to onPlaying(), even when the helper was just
        // released above.
        updateViewCount();
    }

    @Override
    public void onBuffering() {
        blackview.setVisibility(View.GONE);
        exo_buffering.setVisibility(View.VISIBLE);
    }

    @Override
    public im.ene.toro.media.PlaybackInfo getCurrentPlaybackInfo() {
        // Never returns null. Without a helper, callers receive a freshly created im.ene.toro.media.PlaybackInfo.
        return helper != null ? helper.getLatestPlaybackInfo() : new im.ene.toro.media.PlaybackInfo();
    }

    @Override
    public int getPlayerOrder() {
        // The row's adapter position serves as its play order. For a row no longer bound to a
        // position, getAdapterPosition returns -1.
        return getAdapterPosition();
    }

    // Removes the current user's fan from this post.
    private void unfanPost() {

        // Does nothing when no post is bound or the post has no id. The caller has already changed
        // the icon and the count by then either way.
        if (postItem != null && postItem.getPostId() != null) {

            String requestUrl = FanActionUrls.unfanUrl();
            JSONObject params = new JSONObject();
            try {
                // Only the post id is sent, under the key "id". No fan type goes with it, unlike
                // the body that fanPost builds.
                params.put("id", postItem.getPostId());
            } catch (Exception exception) {

                exception.printStackTrace();
            }
            // The response arrives in onRequestSuccess under "post_unfan", which changes no UI. The
            // local count and icon were already updated before this call.
            new ServerRequest(context, Request.Method.POST, requestUrl, "post_unfan", this, RequestHelper.getHeaders(), params.toString());
        }
    }

    /**
     * Menu for posts the current user does not own, chosen by showPostMenu. The scoreboard
     * category is checked before the type, so a scoreboard video gets no portfolio item. Image and
     * video posts add "Move To Portfolio". Text and link posts get report and ignore. Any other
     * type, or a null type, shows no dialog.
     */
    private void showFeedPostMenu(FeedResponse.FeedPost post) {

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);

        if (post != null && post.getPostType() != null) {
            if (post.getPostCategory() != null && post.getPostCategory().equalsIgnoreCase("scoreboard")) {
                CharSequence[] values = {"Report this Post", "Ignore this Post", "Cancel"};
                // The dialog passes the tapped index as which, and values[which] turns it back
                // into its label. The labels here go to the non-owner branch of handlePostAction,
                // where "Report this Post" sends the report request.
                builder.setItems(values, (dialog, which) -> {
                    // Each label is passed unchanged to handlePostAction, which dispatches on the exact
                    // string. Renaming a label here needs the same change there.
                    if (values[which].equals("Report this Post")) {
                        handlePostAction(String.valueOf(values[which]));
                    }
                    if (values[which].equals("Ignore this Post")) {
                        handlePostAction(String.valueOf(values[which]));
                    }
                    if (values[which].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            } else if (post.getPostType().equalsIgnoreCase("image") || (post.getPostType().equalsIgnoreCase("video"))) {

                CharSequence[] values = {"Move To Portfolio", "Report this Post", "Ignore this Post", "Cancel"};
                builder.setItems(values, (dialog, which) -> {
                    if (values[which].equals("Move To Portfolio")) {
                        handlePostAction(String.valueOf(values[which]));
                    }
                    if (values[which].equals("Report this Post")) {
                        handlePostAction(String.valueOf(values[which]));
                    }
                    if (values[which].equals("Ignore this Post")) {
                        handlePostAction(String.valueOf(values[which]));
                    }
                    if (values[which].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            } else if (post.getPostType().equalsIgnoreCase("text")) {

                CharSequence[] values = {"Report this Post", "Ignore this Post", "Cancel"};
                builder.setItems(values, (dialog, which) -> {
                    if (values[which].equals("Report this Post")) {
                        handlePostAction(String.valueOf(values[which]));
                    }
                    if (values[which].equals("Ignore this Post")) {
                        handlePostAction(String.valueOf(values[which]));
                    }
                    if (values[which].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            } else if (post.getPostType().equalsIgnoreCase("link")) {

                CharSequence[] values = {"Report this Post", "Ignore this Post", "Cancel"};
                builder.setItems(values, (dialog, which) -> {
                    if (values[which].equals("Report this Post")) {
                        handlePostAction(String.valueOf(values[which]));
                    }
                    if (values[which].equals("Ignore this Post")) {
                        handlePostAction(String.valueOf(values[which]));
                    }
                    if (values[which].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Several ids lead to the same action. The three comment views all open comments, and
        // fn_share_layout and share_id both open the share dialog.
        int id = v.getId();
        switch (id) {
            case R.id.fn_menu:
                showPostMenu();
                break;
            case R.id.fn_like_icon:
                // The like request is sent first, and the local state flips at once without
                // waiting for a response. A failure only shows a toast in onRequestError and does not
                // roll back. A status other than "1" or "0" still sends the request but changes
                // nothing locally.
                likePost();
                // A null isLiked skips the local update entirely, even though likePost has already
                // sent the request.
                if (postItem.getIsLiked() != null) {
                    switch (postItem.getIsLiked()) {
                        case "1":
                            postItem.setIsLiked("0");
                            // Unliking subtracts one, so 5 becomes 4 and the label shows "4 like".
                            // The zero check and the positive check write the same text. A result
                            // below zero matches neither check, so the label keeps its earlier
                            // text.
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
                            // Liking adds one, so 0 becomes 1 and the label shows "1 like". The
                            // like sound plays only on this path, before the icon animation, and
                            // never when unliking.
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
            // Repeats the fn_like_icon steps exactly, so the icon and its surrounding layout
            // toggle the same state. A change to one of these two branches needs the same change
            // in the other.
            case R.id.fn_like_layout:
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
            case R.id.fn_comment_icon:
                openComments(v);
                break;
            case R.id.fn_comment_layout:
                openComments(v);
                break;
            case R.id.fn_comment_count:
                openComments(v);
                break;
            case R.id.fn_count:

                // The fan list opens when the label reads "1 Fan" ignoring case, which also
                // matches the "1 fan" text written elsewhere in this holder. Otherwise it needs a
                // stored fan count that is neither null nor zero. With a zero or missing count,
                // the tap does nothing.
                if (postItem != null && postItem.getPostId() != null) {
                    if (fn_count.getText().toString().equalsIgnoreCase("1 Fan")) {
                        showFanDialog(postItem.getPostId());
                    } else {
                        if (postItem.getFanCount() != null && postItem.getFanCount() != 0) {
                            showFanDialog(postItem.getPostId());
                        }
                    }
                }
                break;
            case R.id.fn_like_count:

                // Opens the like list when the label equals "1 Likes" ignoring case, or when the
                // stored like count is anything other than zero. The count is unboxed here, so it
                // must not be null.
                if (postItem != null && postItem.getPostId() != null) {
                    if (fn_like_count.getText().toString().equalsIgnoreCase("1 Likes")) {
                        showLikeDialog(postItem.getPostId());
                    } else {
                        if (postItem.getLikesCount() != 0) {
                            showLikeDialog(postItem.getPostId());
                        }
                    }
                }
                break;
            case R.id.fn_share_layout:
                showShareDialog();
                break;
            case R.id.share_id:
                showShareDialog();
                break;
            case R.id.scoreboard:
                // Match status 3 opens the scoreboard with isTestMatch set to true, and any other
                // status passes false. From this button, the tournament id and the inning id are
                // always 0, and the viewer is never marked as scorer or the match as completed.
                if (postItem.getMatchStatus() == 3) {
                    openScoreboard(postItem.getMatchId(), 0, 0, false, false, true);
                } else {
                    openScoreboard(postItem.getMatchId(), 0, 0, false, false, false);
                }
                break;
            case R.id.fullscreenview:

                // Opens the same media screen as a tap on the player itself, using the bound post
                // id. The id must not be null, because toString is called on it.
                FontUtils.openMedia(context, postItem.getPostId().toString());
                break;
            case R.id.volume_off:

                // The "off" button unmutes. The button swap, the volume and the stored preference
                // change together. The preference is written even when no helper exists, so the
                // next bind and onPlaying() pick it up.
                volume_off.setVisibility(View.GONE);
                volume_up.setVisibility(View.VISIBLE);
                im.ene.toro.media.VolumeInfo volume = new im.ene.toro.media.VolumeInfo(false, 0.75f);
                if (helper != null) {
                    helper.setVolumeInfo(volume);
                }
                UserSession.setVideoMuted(context, false);
                break;
            case R.id.volume_up:

                // The mirror of the unmute case. The stored flag drives which button bindPost
                // shows and which volume onPlaying() applies.
                volume_off.setVisibility(View.VISIBLE);
                volume_up.setVisibility(View.GONE);
                im.ene.toro.media.VolumeInfo volume1 = new im.ene.toro.media.VolumeInfo(true, 0.0f);
                if (helper != null) {
                    helper.setVolumeInfo(volume1);
                }
                UserSession.setVideoMuted(context, true);
                break;
        }

    }

    private void openScoreboard(int matchId, int tournamentId, int currentInningId, boolean isScorer, boolean matchCompleted, boolean isTestMatch) {
        // Logs a SCOREBOARD_OPENED analytics event with the match id, a fixed item name and the
        // content type "match". It then starts the scoreboard screen, copying each argument into
        // an extra of the same name. No new-task flag is added, so context needs to be an
        // Activity.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "" + matchId);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "CricketMatchActivity");
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "match");
        AppApplication.getFirebaseAnalytics().logEvent("SCOREBOARD_OPENED", params);
        Intent intent = new Intent(context, CricketMatchScoreboardActivity.class);
        intent.putExtra("matchId", matchId);
        intent.putExtra("tournamentId", tournamentId);
        intent.putExtra("currentInningId", currentInningId);
        intent.putExtra("isScorer", isScorer);
        intent.putExtra("matchCompleted", matchCompleted);
        intent.putExtra("isTestMatch", isTestMatch);
        context.startActivity(intent);
    }

    /**
     * context must be an AppCompatActivity, or the cast throws ClassCastException. All
     * full-screen dialogs in this holder share the "FullScreenDialog" tag.
     */
    private void showLikeDialog(int postId) {
        LikeDialogFullScreen.newInstanceForPost(postId)
                .show(((AppCompatActivity) context).getSupportFragmentManager().beginTransaction(), "FullScreenDialog");
    }

    /**
     * Has the same AppCompatActivity requirement and dialog tag as showLikeDialog. The fan list
     * dialog is created from the post id alone.
     */
    private void showFanDialog(int postId) {
        FanDialogFullScreen.newInstance(postId)
                .show(((AppCompatActivity) context).getSupportFragmentManager().beginTransaction(), "FullScreenDialog");
    }

    private void openComments(View v) {
        // Starts the comment screen for the bound post with from_pitstop set to true. Nothing
        // starts when no post is bound or the post has no id, and any exception thrown while
        // starting the screen is swallowed.
        Intent channel = new Intent(context, NewCommentActivity.class);
        try {
            if (postItem != null && postItem.getPostId() != null) {
                channel.putExtra("postId", postItem.getPostId());
                channel.putExtra("from_pitstop", true);
                context.startActivity(channel);
            }
        } catch (Exception ignored) {
            ignored.getStackTrace();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false means the long press is not treated as handled, so the view's ordinary
        // click can still fire when the finger lifts.
        v.getId();
        return false;
    }

    @Override
    public void bindPost(Context context, PageFeedAdapter feedAdapter, FeedResponse.FeedPost post, FeedResponse allPosts) {
        // The superclass bind runs first, then postItem, context and allPost are replaced, because
        // every click handler and request reads those fields. Only the "video" case lays out this
        // holder's own views. "image", any other type and a null type leave them as the previous
        // bind set them.
        super.bindPost(context, feedAdapter, post, allPosts);

        this.postItem = post;
        this.context = context;
        this.allPost = allPosts;
        if (context instanceof BottomNavigationActivity) {
            bottomNavigationActivity = (BottomNavigationActivity) context;
        }

        if (post.getPostType() != null) {
            switch (post.getPostType()) {
                case "image":

                    break;
                case "video":
                    // Video rows swap the generic share button for fn_whatsapp_layout. This bind
                    // does not switch them back for any other type.
                    fn_whatsapp_layout.setVisibility(View.VISIBLE);
                    fn_share_layout.setVisibility(View.GONE);

                    // The visible button follows the stored mute flag. When muted, volume_off
                    // shows, and its tap unmutes, which is the opposite of what its name suggests.
                    if (UserSession.isVideoMuted(this.context)) {
                        volume_up.setVisibility(View.GONE);
                        volume_off.setVisibility(View.VISIBLE);
                    } else {
                        volume_up.setVisibility(View.VISIBLE);
                        volume_off.setVisibility(View.GONE);
                    }

                    popup = FontUtils.createFanPopup(this.context, fanTypes, fn_fan_layout);
                    popup = FontUtils.createFanPopup(this.context, fanTypes, fn_fan_icon);

                    if (popup != null) {
                        // A position of -1 toggles a plain fan on or off and closes the popup.
                        popup.setOnItemSelectedListener(selectedPosition -> {
                            if (selectedPosition != -1) {
                                // Tapping "Fan" on a post already fanned with one of the five
                                // known types unfans it. The icon is reset, the count drops by one
                                // (for example 3 gives "2 fans" and 1 gives "0 fan"), and
                                // unfanPost sends the request. It returns true without
                                // sending a fan request and without dismissing the popup here.
                                if (selectedPosition == 0) {
                                    if (postItem != null && (postItem.getIsFan() != null && postItem.getIsFan()) && postItem.getFanType() != null && (postItem.getFanType().equalsIgnoreCase("fan") ||
                                            postItem.getFanType().equalsIgnoreCase("achievement") ||
                                            postItem.getFanType().equalsIgnoreCase("persona") ||
                                            postItem.getFanType().equalsIgnoreCase("sports") ||
                                            postItem.getFanType().equalsIgnoreCase("style"))) {

                                        fn_fan_icon.setImageResource(R.drawable.ic_fan_m_black_c);
                                        postItem.setIsFan(false);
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
                                        return selectedPosition != -1;
                                    }
                                }
                                // Every named position ends here, and so does "Fan" when the post
                                // is not fanned or its stored type is unknown. The icon always
                                // changes to the chosen type, but the count rises and fanType is
                                // stored only if the post was not already fanned. For example, 3
                                // becomes "4 fans" on the first fan. A later change of type swaps
                                // the icon and sends a request but keeps 4.
                                switch (fanTypes[selectedPosition]) {
                                    case "Achievement":
                                        fn_fan_icon.setImageResource(R.drawable.ic_achievement);
                                        if (!Boolean.TRUE.equals(postItem.getIsFan())) {
                                            postItem.setIsFan(true);
                                            postItem.setFanType("achievement");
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
                                            postItem.setIsFan(true);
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
                                            postItem.setIsFan(true);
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
                                            postItem.setIsFan(true);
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
                                    case "Fan":
                                        fn_fan_icon.setImageResource(R.drawable.ic_fan);
                                        if (!Boolean.TRUE.equals(postItem.getIsFan())) {
                                            postItem.setIsFan(true);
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
                                }

                                // The server receives the popup label with its capital letter, for
                                // example "Achievement", while onFanCategorySelected sends lowercase names.
                                // Both reach the same "fanfor" key.
                                fanPost(fanTypes[selectedPosition]);
                            } else {

                                if (selectedPosition != -1) {
                                    if (postItem != null && (postItem.getIsFan() != null && postItem.getIsFan()) && postItem.getFanType() != null && (postItem.getFanType().equalsIgnoreCase("fan") ||
                                            postItem.getFanType().equalsIgnoreCase("achievement") ||
                                            postItem.getFanType().equalsIgnoreCase("persona") ||
                                            postItem.getFanType().equalsIgnoreCase("sports") ||
                                            postItem.getFanType().equalsIgnoreCase("style"))) {

                                        fn_fan_icon.setImageResource(R.drawable.ic_fan_m_black_c);
                                        postItem.setIsFan(false);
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

                                    } else {
                                        fn_fan_icon.setImageResource(R.drawable.ic_fan);
                                        if (!Boolean.TRUE.equals(postItem.getIsFan())) {
                                            postItem.setIsFan(true);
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

                                        fanPost("fan");
                                    }
                                } else {
                                    // A fanned post whose stored type is not one of the five known
                                    // names falls to the plain-fan branch below. Its count update
                                    // is skipped because getIsFan is already true, but a "fan"
                                    // request is still sent.
                                    if (postItem != null && (postItem.getIsFan() != null && postItem.getIsFan()) && postItem.getFanType() != null && (postItem.getFanType().equalsIgnoreCase("fan") ||
                                            postItem.getFanType().equalsIgnoreCase("achievement") ||
                                            postItem.getFanType().equalsIgnoreCase("persona") ||
                                            postItem.getFanType().equalsIgnoreCase("sports") ||
                                            postItem.getFanType().equalsIgnoreCase("style"))) {

                                        fn_fan_icon.setImageResource(R.drawable.ic_fan_m_black_c);
                                        postItem.setIsFan(false);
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

                                    } else {
                                        fn_fan_icon.setImageResource(R.drawable.ic_fan);
                                        if (!Boolean.TRUE.equals(postItem.getIsFan())) {
                                            postItem.setIsFan(true);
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
                                        fanPost("fan");
                                    }
                                }
                                popup.dismiss();
                            }
                            return selectedPosition != -1;
                        });
                    }
                    // A null or zero view count hides the views frame. Otherwise it shows the
                    // formatted count followed by " Views". A hidden frame can reappear through
                    // the UPDATE_VIEW_COUNT reply.
                    if (post.getVideoView() != null && !post.getVideoView().equals(0)) {
                        fn_view_coount.setVisibility(View.VISIBLE);
                        view_count_text.setText(FontUtils.formatCount(post.getVideoView()) + " Views");
                    } else {
                        fn_view_coount.setVisibility(View.GONE);
                    }
                    if (post.getCreatedAt() != null) {
                        Date d1 = null;
                        try {
                            // createdAt is trimmed before parsing and again before
                            // FontUtils.setTimeStamp, so surrounding spaces do not affect either
                            // call. Only a createdAt that parses reaches setTimeStamp.
                            d1 = simpleDateFormat.parse(post.getCreatedAt().trim());
                            Date d2 = Calendar.getInstance().getTime();

                            // The difference splits into whole units with integer division and
                            // remainders. For example, 90061000 ms gives 1 day, 1 hour, 1 minute
                            // and 1 second. A createdAt later than the current time gives negative
                            // parts.
                            long difference = d2.getTime() - d1.getTime();
                            long seconds = difference / 1000 % 60;
                            long minutes = difference / (60 * 1000) % 60;
                            long hours = difference / (60 * 60 * 1000) % 24;
                            long days = difference / (24 * 60 * 60 * 1000);

                            FontUtils.setTimeStamp(fn_time_stamp, post.getCreatedAt().trim(), context);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    // Only "match" shows the scoreboard button.
                    if ("match".equalsIgnoreCase(post.getPostCategory())) {
                        scoreboard.setVisibility(View.VISIBLE);
                    } else {
                        scoreboard.setVisibility(View.GONE);
                    }
                    // Bind writes the raw number, while the fan handlers pass the count through
                    // FontUtils.formatCount. Zero and one take the singular, so 0 gives "0 fan"
                    // and 2 gives "2 fans". A negative count sets no text.
                    if (post.getFanCount() != null) {
                        if (post.getFanCount() == 0) {
                            fn_count.setText(post.getFanCount() + " fan");
                        }
                        if (post.getFanCount() == 1) {
                            fn_count.setText(post.getFanCount() + " fan");
                        }
                        if (post.getFanCount() > 1) {
                            fn_count.setText(post.getFanCount() + " fans");
                        }
                    }
                    // Both checks write the singular "like", for example "3 like". A negative
                    // count leaves the label with the text from the previous bind.
                    if (post.getLikesCount() != null) {
                        if (post.getLikesCount() == 0) {
                            fn_like_count.setText(FontUtils.formatCount(post.getLikesCount()) + " like");
                        }
                        if (post.getLikesCount() > 0) {
                            fn_like_count.setText(FontUtils.formatCount(post.getLikesCount()) + " like");
                        }
                    }

                    // Zero and one use "comment" and larger counts use "comments", for example 2
                    // gives "2 comments". A negative count leaves the recycled text in place.
                    if (post.getCommentCount() != null) {
                        if (post.getCommentCount() == 0) {
                            fn_comment_count.setText(FontUtils.formatCount(post.getCommentCount()) + " comment");
                        }
                        if (post.getCommentCount() == 1) {
                            fn_comment_count.setText(FontUtils.formatCount(post.getCommentCount()) + " comment");
                        }
                        if (post.getCommentCount() > 1) {
                            fn_comment_count.setText(FontUtils.formatCount(post.getCommentCount()) + " comments");
                        }
                    }

                    // getIsShared carries the text "true" or some other value, and it must not be
                    // null here. For a shared post, getSharedBy must not be null either, because
                    // its name is compared with the author's. A positive getSharedCount adds an
                    // "and N other" prefix, for example a count of 2 begins the line with "and 2
                    // other shared".
                    if (postItem.getIsShared().equals("true")) {
                        if (postItem.getSharedBy().getName().equals(postItem.getUser().getName())) {

                            // The sharer is also the author here. With a recipient, the line names
                            // the recipient, with or without the "and N other" prefix. Without
                            // one, the plain text "shared post" is set directly, not through
                            // setSharedPostText.
                            fn_share_detail.setVisibility(View.VISIBLE);

                            if (postItem.getSharedWith() != null) {
                                if (postItem.getSharedCount() == 0) {
                                    FontUtils.setSharedPostText(fn_share_detail, "shared post with " + postItem.getSharedWith().getName(), this.context, postItem);
                                } else if (postItem.getSharedCount() > 0) {
                                    FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount() + " other shared " + postItem.getUser().getName() + "'s post with " + postItem.getSharedWith().getName(), this.context, postItem);
                                }
                            } else {
                                fn_share_detail.setText("shared post");
                            }
                        } else {
                            // Shares by someone other than the author. postFrom 1 gets the full
                            // set of texts, including a branch for a missing sharer. Any other
                            // postFrom value shows a line through the check on the sharer's name.
                            if (postItem.getPostFrom() == 1 && postItem.getIsShared().equals("true")) {

                                fn_share_detail.setVisibility(View.VISIBLE);

                                if (postItem.getSharedBy() != null) {

                                    if (postItem.getSharedCount() == 0) {

                                        if (postItem.getSharedWith() != null) {
                                            FontUtils.setSharedPostText(fn_share_detail, "shared " + postItem.getUser().getName() + "'s post with " + postItem.getSharedWith().getName(), this.context, postItem);
                                        } else {
                                            FontUtils.setSharedPostText(fn_share_detail, "shared " + postItem.getUser().getName() + "'s post ", this.context, postItem);
                                        }
                                    } else if (postItem.getSharedCount() > 0) {
                                        if (postItem.getSharedWith() != null && postItem.getSharedWith().getName() != null) {
                                            FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount() + " other shared " + postItem.getUser().getName() + "'s post with " + postItem.getSharedWith().getName(), this.context, postItem);
                                        } else {
                                            FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount() + " other shared " + postItem.getUser().getName() + "'s post", this.context, postItem);
                                        }
                                    }
                                } else {
                                    if (postItem.getSharedCount() > 0) {
                                        FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount() + " other shared " + postItem.getUser().getName() + "'s post", this.context, postItem);
                                    } else {
                                        FontUtils.setSharedPostText(fn_share_detail, "shared " + postItem.getSharedBy().getName() + "'s post ", this.context, postItem);
                                    }
                                }
                            } else {
                                if (!postItem.getSharedBy().getName().equals(postItem.getUser().getName())) {
                                    fn_share_detail.setVisibility(View.VISIBLE);
                                    if (postItem.getSharedWith() != null) {
                                        if (postItem.getSharedCount() == 0) {
                                            FontUtils.setSharedPostText(fn_share_detail, "shared " + postItem.getUser().getName() + "'s post with " + postItem.getSharedWith().getName(), this.context, postItem);
                                        } else if (postItem.getSharedCount() > 0) {
                                            FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount() + " other shared " + postItem.getUser().getName() + "'s post with " + postItem.getSharedWith().getName(), this.context, postItem);
                                        }
                                    } else {
                                        if (postItem.getSharedCount() > 0) {
                                            FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount() + " other shared " + postItem.getUser().getName() + "'s post", this.context, postItem);
                                        } else {
                                            FontUtils.setSharedPostText(fn_share_detail, "shared " + postItem.getUser().getName() + "'s post ", this.context, postItem);
                                        }
                                    }
                                }
                            }
                        }
                    } else if (!postItem.getIsShared().equals("true")) {
                        fn_share_detail.setVisibility(View.GONE);
                    }
                    // isLiked "1" shows ic_like_1 and "0" shows like. Any other value, or null,
                    // leaves the icon from the previous bind.
                    if (post.getIsLiked() != null) {
                        switch (post.getIsLiked()) {
                            case "1":
                                fn_like_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_like_1));
                                break;
                            case "0":
                                fn_like_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.like));

                                break;
                        }
                    }
                    // A fanned post picks its icon from fanType, ignoring case. A fanned post with
                    // a null or unknown type keeps the previous icon, and a post that is not
                    // fanned gets ic_fan_m_black_c.
                    if (post.getIsFan() != null && post.getIsFan()) {

                        if (post.getFanType() != null) {

                            switch (post.getFanType().toLowerCase()) {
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
                                case "fan":
                                    fn_fan_icon.setImageResource(R.drawable.ic_fan);
                                    break;

                            }

                        }
                    } else {
                        fn_fan_icon.setImageResource(R.drawable.ic_fan_m_black_c);
                    }
                    // Tags change the name line. With postFrom 1 and an author whose role is not
                    // "admin", and with any postFrom 2, the author's name appears twice joined by
                    // " > ". More than one tag adds "and N others", for example three tags end
                    // with "and 2 others". getRole must not be null for postFrom 1.
                    if (post.getTaggedUsers() != null && post.getTaggedUsers().size() != 0) {
                        if (post.getUser().getName() != null) {
                            if (post.getTaggedUsers().size() == 1) {
                                if (post.getPostFrom() == 1) {
                                    if (post.getUser().getRole().equals("admin")) {
                                        FontUtils.setTaggedUserName(context, fn_user_name, post.getUser().getName() + " with " + post.getTaggedUsers().get(0).getName(), post);
                                    } else {
                                        FontUtils.setTaggedUserName(context, fn_user_name, post.getUser().getName() + " > " + post.getUser().getName() + " with " + post.getTaggedUsers().get(0).getName(), post);
                                    }
                                } else if (post.getPostFrom() == 2) {
                                    FontUtils.setTaggedUserName(context, fn_user_name, post.getUser().getName() + " > " + post.getUser().getName() + " with " + post.getTaggedUsers().get(0).getName(), post);
                                } else {
                                    FontUtils.setTaggedUserName(context, fn_user_name, post.getUser().getName() + " with " + post.getTaggedUsers().get(0).getName(), post);
                                }

                            } else {
                                if (post.getPostFrom() == 1) {
                                    if (post.getUser().getRole().equals("admin")) {
                                        if (post.getTaggedUsers().size() == 1) {
                                            FontUtils.setTaggedUserName(context, fn_user_name, post.getUser().getName() + " with " + post.getTaggedUsers().get(0).getName(), post);
                                        } else {
                                            FontUtils.setTaggedUserName(context, fn_user_name, post.getUser().getName() + " with " + post.getTaggedUsers().get(0).getName() + " and " + (post.getTaggedUsers().size() - 1) + " others", post);
                                        }
                                    } else {
                                        if (post.getTaggedUsers().size() == 1) {
                                            FontUtils.setTaggedUserName(context, fn_user_name, post.getUser().getName() + " > " + post.getUser().getName() + " with " + post.getTaggedUsers().get(0).getName(), post);
                                        } else {
                                            FontUtils.setTaggedUserName(context, fn_user_name, post.getUser().getName() + " > " + post.getUser().getName() + " with " + post.getTaggedUsers().get(0).getName() + " and " + (post.getTaggedUsers().size() - 1) + " others", post);
                                        }
                                    }

                                } else if (post.getPostFrom() == 2) {

                                    if (post.getTaggedUsers().size() == 1) {
                                        FontUtils.setTaggedUserName(context, fn_user_name, post.getUser().getName() + " > " + post.getUser().getName() + " with " + post.getTaggedUsers().get(0).getName(), post);
                                    } else {
                                        FontUtils.setTaggedUserName(context, fn_user_name, post.getUser().getName() + " > " + post.getUser().getName() + " with " + post.getTaggedUsers().get(0).getName() + " and " + (post.getTaggedUsers().size() - 1) + " others", post);
                                    }
                                } else {
                                    FontUtils.setTaggedUserName(context, fn_user_name, post.getUser().getName() + " with " + post.getTaggedUsers().get(0).getName() + " and " + (post.getTaggedUsers().size() - 1) + " others", post);
                                }
                            }
                        }
                    } else {
                        // Without tags, a shared post with postFrom 1 shows the sharer's name.
                        // postFrom 0, postFrom 2 and an unshared postFrom 1 show the author. Any
                        // other postFrom value leaves the name line unset for this bind.
                        switch (post.getPostFrom()) {
                            case 1:
                                if (post.getIsShared().equals("true")) {
                                    FontUtils.setTaggedUserName(context, fn_user_name, post.getSharedBy().getName(), post);
                                } else {
                                    FontUtils.setTaggedUserName(context, fn_user_name, post.getUser().getName(), post);
                                }
                                break;

                            case 2:
                                FontUtils.setTaggedUserName(context, fn_user_name, post.getUser().getName(), post);
                                break;
                            case 0:
                                FontUtils.setTaggedUserName(context, fn_user_name, post.getUser().getName(), post);
                                break;
                        }
                    }
                    // The avatar follows the same rule as the untagged name: only a shared
                    // postFrom 1 post loads the sharer's image. Any postFrom value other than 0, 1
                    // or 2 loads nothing and keeps the recycled image.
                    switch (post.getPostFrom()) {

                        case 0:
                            ImageLoader.loadImage(context, fn_user_icon, post.getUser().getImage());
                            break;
                        case 1:
                            if (post.getIsShared().equals("true")) {
                                ImageLoader.loadImage(context, fn_user_icon, post.getSharedBy().getImage());
                            } else {
                                ImageLoader.loadImage(context, fn_user_icon, post.getUser().getImage());
                            }
                            break;
                        case 2:
                            ImageLoader.loadImage(context, fn_user_icon, post.getUser().getImage());
                            break;
                    }
                    // Text longer than 140 characters goes through setLongText, and 140 or
                    // fewer goes through setFeedText. The link modes are configured the same way
                    // in both. Hashtags, phones and emails are bold, but URLs are not. Null text
                    // hides the text block. An empty string still shows it.
                    if (post.getText() != null && post.getText().length() > 140) {
                        feedText.setVisibility(View.VISIBLE);
                        fn_text_lyout.setVisibility(View.VISIBLE);
                        // The same four link modes are set on every bind because the view is
                        // recycled. A row that showed different settings for another post starts
                        // from this configuration again.
                        feedText.setAutoLinkModes(AutoLinkMode.MODE_HASHTAG,
                                AutoLinkMode.MODE_PHONE,
                                AutoLinkMode.MODE_EMAIL,
                                AutoLinkMode.MODE_URL);
                        feedText.setBoldAutoLinkModes(AutoLinkMode.MODE_HASHTAG,
                                AutoLinkMode.MODE_PHONE,
                                AutoLinkMode.MODE_EMAIL);

                        feedText.setEmailModeColor(androidx.core.content.ContextCompat.getColor(context, R.color.dark_Gray));
                        feedText.setHashtagModeColor(androidx.core.content.ContextCompat.getColor(context, R.color.dark_Gray));
                        feedText.setPhoneModeColor(androidx.core.content.ContextCompat.getColor(context, R.color.dark_Gray));
                        feedText.setUrlModeColor(androidx.core.content.ContextCompat.getColor(context, R.color.garbeza_marine_opacity_50));

                        FontUtils.setLongText(context, post.getText(), feedText);
                    } else if (post.getText() != null && post.getText().length() <= 140) {
                        feedText.setVisibility(View.VISIBLE);
                        fn_text_lyout.setVisibility(View.VISIBLE);
                        feedText.setAutoLinkModes(AutoLinkMode.MODE_HASHTAG,
                                AutoLinkMode.MODE_PHONE,
                                AutoLinkMode.MODE_EMAIL,
                                AutoLinkMode.MODE_URL);
                        feedText.setBoldAutoLinkModes(AutoLinkMode.MODE_HASHTAG,
                                AutoLinkMode.MODE_PHONE,
                                AutoLinkMode.MODE_EMAIL);

                        feedText.setEmailModeColor(androidx.core.content.ContextCompat.getColor(context, R.color.dark_Gray));
                        feedText.setHashtagModeColor(androidx.core.content.ContextCompat.getColor(context, R.color.dark_Gray));
                        feedText.setPhoneModeColor(androidx.core.content.ContextCompat.getColor(context, R.color.dark_Gray));
                        feedText.setUrlModeColor(androidx.core.content.ContextCompat.getColor(context, R.color.garbeza_marine_opacity_50));

                        // The plain text is set first, and then FontUtils.setFeedText runs on the
                        // same string as the last step. The long-text path above skips the plain
                        // setText and relies on FontUtils.setLongText alone.
                        feedText.setText(post.getText());
                        FontUtils.setFeedText(context, post.getText(), feedText);

                    } else {
                        feedText.setVisibility(View.GONE);
                        fn_text_lyout.setVisibility(View.GONE);
                    }

                    // Media must be present. mediaUri is set only when a video URL exists, and
                    // initialize(Container, ...) builds a helper only from it.
                    if (post.getMedia().getVideo() != null && post.getMedia().getVideo().getVideoUrl() != null) {
                        // Clearing mediaUri in the other branch matters on a recycled row. Without
                        // that, initialize(Container, ...) would build a helper for the previous
                        // post's video.
                        mediaUri = Uri.parse(post.getMedia().getVideo().getVideoUrl());
                        playerView.setVisibility(View.VISIBLE);
                    } else {
                        mediaUri = null;
                        playerView.setVisibility(View.GONE);
                    }

                    // Both share listeners capture post from this bind and are replaced on every
                    // bind, so taps act on the current post. They assume the post has a video,
                    // because each tap reads its share URL.
                    fn_whatsapp_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The task receives the post id when it is built and the video URL as
                            // its execute argument. post.getMedia().getVideo() must not be null
                            // when the icon is tapped.
                            new WhatsAppShareTask(post.getPostId()).execute(post.getMedia().getVideo().getVideoUrl());
                        }
                    });
                    fn_share1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // These two fields are the only inputs the "Other" choice uses.
                            // Setting them before showShareDialog opens means "Other" acts on this
                            // post when the dialog comes from fn_share1.
                            postIdForShare = post.getPostId();
                            videoPostUrlForShare = post.getMedia().getVideo().getVideoUrl();
                            showShareDialog();

                        }
                    });
                    break;
            }

        }
    }

    private void showPostOptionsDialog(FeedResponse.FeedPost post) {
        // Reached from showPostMenu only when the current user owns the post and getIsShared is
        // "true". Each lambda turns the tapped index back into its label and passes it to
        // handlePostAction, and "Cancel" only closes the dialog. A non-scoreboard post of any type
        // other than image, video, text or link shows no dialog.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);

        if (post != null && post.getPostType() != null) {
            if (post.getPostCategory() != null && post.getPostCategory().equalsIgnoreCase("scoreboard")) {
                CharSequence[] values = {"Report this Post", "Ignore this Post", "Cancel"};
                builder.setItems(values, (dialog, which) -> {
                    if (values[which].equals("Report this Post")) {
                        handlePostAction(String.valueOf(values[which]));
                    }
                    if (values[which].equals("Ignore this Post")) {
                        handlePostAction(String.valueOf(values[which]));
                    }
                    if (values[which].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            } else if (post.getUser().getId() != null && post.getSharedBy() != null && post.getSharedBy().getId() != null && post.getUser().getId().equals(post.getSharedBy().getId()) && post.getPostType() != null && post.getPostType().equalsIgnoreCase("image") || post.getPostType().equalsIgnoreCase("video")) {
                CharSequence[] values = {"Move To Portfolio", "Delete this Post", "Cancel"};
                builder.setItems(values, (dialog, which) -> {
                    if (values[which].equals("Move To Portfolio")) {
                        handlePostAction(String.valueOf(values[which]));
                    }
                    if (values[which].equals("Delete this Post")) {
                        handlePostAction(String.valueOf(values[which]));
                    }
                    if (values[which].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            } else if (post.getPostType() != null && (post.getPostType().equalsIgnoreCase("image") || post.getPostType().equalsIgnoreCase("video"))) {

                CharSequence[] values = {"Move To Portfolio", "Report this Post", "Ignore this Post", "Cancel"};
                builder.setItems(values, (dialog, which) -> {
                    if (values[which].equals("Move To Portfolio")) {
                        handlePostAction(String.valueOf(values[which]));
                    }
                    if (values[which].equals("Report this Post")) {
                        handlePostAction(String.valueOf(values[which]));
                    }
                    if (values[which].equals("Ignore this Post")) {
                        handlePostAction(String.valueOf(values[which]));
                    }
                    if (values[which].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            } else if (post.getPostType() != null && post.getPostType().equalsIgnoreCase("text")) {

                CharSequence[] values = {"Report this Post", "Ignore this Post", "Cancel"};
                builder.setItems(values, (dialog, which) -> {
                    if (values[which].equals("Report this Post")) {
                        handlePostAction(String.valueOf(values[which]));
                    }
                    if (values[which].equals("Ignore this Post")) {
                        handlePostAction(String.valueOf(values[which]));
                    }
                    if (values[which].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            } else if (post.getPostType().equalsIgnoreCase("link")) {

                CharSequence[] values = {"Report this Post", "Ignore this Post", "Cancel"};
                builder.setItems(values, (dialog, which) -> {
                    if (values[which].equals("Report this Post")) {
                        handlePostAction(String.valueOf(values[which]));
                    }
                    if (values[which].equals("Ignore this Post")) {
                        handlePostAction(String.valueOf(values[which]));
                    }
                    if (values[which].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        }
    }

    private void handlePostAction(String type) {
        // Does nothing without a bound post and author. The owner's labels are move, delete, edit
        // and ignore, and everyone else's are move, report and ignore. A label outside the
        // matching set is dropped without any feedback. UserSession.getUserId must not return
        // null, because equals is called on it.
        if (postItem != null && postItem.getUser() != null) {
            if (UserSession.getUserId(context).equals(postItem.getUser().getId())) {
                switch (type) {
                    case "Move To Portfolio":
                        moveToPortfolio();
                        break;
                    case "Delete this Post":
                        deletePost();
                        break;
                    // Edit opens PitstopPostActivity with the whole post. It is reachable only
                    // from showOwnPostMenu, which offers the label for image, video and text posts
                    // outside the match and scoreboard categories.
                    case "Edit Post":
                        openPitstopPost(postItem);
                        break;
                    case "Ignore this Post":
                        ignorePost();
                        break;
                }
            } else {
                switch (type) {
                    case "Move To Portfolio":
                        moveToPortfolio();
                        break;
                    // The report label leads to repostPost, which sends the report request and
                    // toasts the reply.
                    case "Report this Post":
                        repostPost();
                        break;
                    case "Ignore this Post":
                        ignorePost();
                        break;
                }
            }
        }
    }

    private void moveToPortfolio() {
        // The body depends on the kind of post. A shared post with a shared id sends only
        // moments_file_id for an image, or only its shared id as post_id for a video. Anything
        // else sends its own post_id plus the first attachment's moments_file_id. A failure such
        // as an empty attachment list is caught after the keys already added, so a partial body is
        // still sent.
        String requestUrl = PostUrls2.postPortfolioUrl();
        JSONObject params = new JSONObject();
        try {
            if (postItem.getIsShared().equalsIgnoreCase("true") && postItem.getSharedPostId() != null) {
                if (postItem.getPostType().equalsIgnoreCase("image")) {
                    params.put("moments_file_id", postItem.getMedia().getAttachments().get(0).getMomentsFileId());
                }
                if (postItem.getPostType().equalsIgnoreCase("video")) {
                    params.put("post_id", postItem.getSharedPostId());
                }
            } else {
                params.put("post_id", postItem.getPostId());
                params.put("moments_file_id", postItem.getMedia().getAttachments().get(0).getMomentsFileId());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // The reply comes back tagged "post_portfolio", and its message is toasted for status 1 or
        // 0.
        new ServerRequest(context, Request.Method.POST, requestUrl, "post_portfolio", this, RequestHelper.getHeaders(), params.toString());
    }

    private void
    repostPost() {
        // Sends the report for the bound post id. The reply is tagged "repost_post" and only its
        // message is toasted. postItem must not be null here, because there is no guard of its
        // own.
        String requestUrl = PostUrls2.reportPostUrl();
        JSONObject params = new JSONObject();
        try {
            params.put("post_id", postItem.getPostId());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        new ServerRequest(context, Request.Method.POST, requestUrl, "repost_post", this, RequestHelper.getHeaders(), params.toString());
    }

    private void likePost() {

        // The body carries only the post id, with no liked or unliked flag, so liking and unliking
        // send the same request. onClick flips the local state right after this call returns, not
        // when the reply arrives.
        if (postItem != null && postItem.getPostId() != null) {

            String requestUrl = UserUrls.likeUrl();
            JSONObject params = new JSONObject();
            try {
                params.put("post_id", postItem.getPostId());
            } catch (Exception exception) {

                exception.printStackTrace();
            }
            // The success branch for this tag reads nothing back into the row. Problems with it
            // reach the user only through the toasts in onRequestError.
            new ServerRequest(context, Request.Method.POST, requestUrl, "post_like_tag", this, RequestHelper.getHeaders(), params.toString());
        }
    }

    private void deletePost() {
        // Sends the delete for the bound post id. onRequestStarted toasts "Deleting Post" under
        // the same tag. A successful reply calls feedItemData.getItem with this row's position and
        // then toasts the message.
        String requestUrl = PostUrls2.deletePostUrl();
        JSONObject params = new JSONObject();
        try {
            params.put("post_id", postItem.getPostId());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        new ServerRequest(context, Request.Method.POST, requestUrl, "delete_post", this, RequestHelper.getHeaders(), params.toString());
    }

    private void ignorePost() {
        // Sends the ignore for the bound post id. Like delete, a successful reply calls
        // feedItemData.getItem with the current position before its toast. A failure under this
        // tag shows nothing, because onRequestError has no case for it.
        String requestUrl = PostUrls2.ignorePostUrl();
        JSONObject params = new JSONObject();
        try {
            params.put("post_id", postItem.getPostId());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        new ServerRequest(context, Request.Method.POST, requestUrl, "ignore_post", this, RequestHelper.getHeaders(), params.toString());
    }

    private void showPostMenu() {
        // Routes by ownership. An owner sees showPostOptionsDialog for a shared post, and
        // showOwnPostMenu for any other post with an id. Everyone else gets showFeedPostMenu.
        // requireNonNull throws at once if no bind has set context yet.
        if (postItem.getUser() != null && UserSession.getUserId(Objects.requireNonNull(context)).equals(postItem.getUser().getId())) {
            if (postItem != null && postItem.getIsShared() != null && postItem.getIsShared().equalsIgnoreCase("true")) {
                showPostOptionsDialog(postItem);
            } else if (postItem != null && postItem.getPostId() != null) {

                showOwnPostMenu(postItem);
            }
        } else {
            showFeedPostMenu(postItem);
        }
    }

    private void showOwnPostMenu(FeedResponse.FeedPost post) {
        // Category wins over type. Match posts offer portfolio and delete, and scoreboard posts
        // offer only delete. Only posts outside those two categories reach the type checks, where
        // image and video add "Edit Post", text offers delete and edit, and link offers only
        // delete.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);

        if (post != null && post.getPostType() != null) {
            if (post.getPostCategory() != null && post.getPostCategory().equalsIgnoreCase("match")) {
                CharSequence[] values = {"Move To Portfolio", "Delete this Post", "Cancel"};
                builder.setItems(values, (dialog, which) -> {
                    if (values[which].equals("Move To Portfolio")) {
                        handlePostAction(String.valueOf(values[which]));
                    }
                    if (values[which].equals("Delete this Post")) {
                        handlePostAction(String.valueOf(values[which]));
                    }
                    if (values[which].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            } else if (post.getPostCategory() != null && post.getPostCategory().equalsIgnoreCase("scoreboard")) {
                CharSequence[] values = {"Delete this Post", "Cancel"};
                builder.setItems(values, (dialog, which) -> {

                    if (values[which].equals("Delete this Post")) {
                        handlePostAction(String.valueOf(values[which]));
                    }
                    if (values[which].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            } else if (post.getPostType().equalsIgnoreCase("image") || (post.getPostType().equalsIgnoreCase("video"))) {

                CharSequence[] values = {"Move To Portfolio", "Delete this Post", "Edit Post", "Cancel"};
                builder.setItems(values, (dialog, which) -> {
                    if (values[which].equals("Move To Portfolio")) {
                        handlePostAction(String.valueOf(values[which]));
                    }
                    if (values[which].equals("Delete this Post")) {
                        handlePostAction(String.valueOf(values[which]));
                    }
                    if (values[which].equals("Edit Post")) {
                        handlePostAction(String.valueOf(values[which]));
                    }
                    if (values[which].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            } else if (post.getPostType().equalsIgnoreCase("text")) {

                CharSequence[] values = {"Delete this Post", "Edit Post", "Cancel"};
                builder.setItems(values, (dialog, which) -> {
                    if (values[which].equals("Delete this Post")) {
                        handlePostAction(String.valueOf(values[which]));
                    }
                    if (values[which].equals("Edit Post")) {
                        handlePostAction(String.valueOf(values[which]));
                    }
                    if (values[which].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            } else if (post.getPostType().equalsIgnoreCase("link")) {

                CharSequence[] values = {"Delete this Post", "Cancel"};
                builder.setItems(values, (dialog, which) -> {
                    if (values[which].equals("Delete this Post")) {
                        handlePostAction(String.valueOf(values[which]));
                    }

                    if (values[which].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        }
    }

    // Reports a view of this post to the server.
    private void updateViewCount() {
        // A shared post is counted against getSharedPostId, and an unshared one against its own
        // id. An unshared post with a null or zero id adds nothing to the body, but the request is
        // still sent with an empty object. getIsShared must not be null, or the body stays empty
        // the same way.
        String requestUrl = UserUrls.updateVideoViewCountUrl();
        JSONObject params = new JSONObject();
        try {
            if (postItem != null && postItem.getIsShared().equals("true")) {
                params.put("id", UserSession.getUserId(context));
                params.put("post_id", postItem.getSharedPostId());
            } else if (postItem != null && postItem.getPostId() != null && !postItem.getPostId().equals(0)) {
                params.put("id", UserSession.getUserId(context));
                params.put("post_id", postItem.getPostId());
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // onPlaying() calls this on every playback start of the row, so each start sends one
        // request under this tag.
        new ServerRequest(context, Request.Method.POST, requestUrl, "UPDATE_VIEW_COUNT", this, RequestHelper.getHeaders(), params.toString());
    }

    private void showShareDialog() {
        // Offers four share targets, and the dialog can be cancelled by tapping outside it. "Share
        // with friends" needs an AppCompatActivity context. "Other" uses postIdForShare and
        // videoPostUrlForShare from the fn_share1 listener, not postItem.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setCancelable(true);
        CharSequence[] values = {"My Timeline", "Share with friends", "Share on Facebook", "Other"};
        builder.setItems(values, (dialog, which) -> {
            switch (values[which].toString()) {
                case "My Timeline":
                    // "My Timeline" sends a share request tagged "share_on_myprofile". The reply's
                    // message is toasted for status "1" or "0".
                    sharePostOnProfile();
                    break;

                case "Share with friends":

                    SharedWithFriendDialogFragment.newInstance(String.valueOf(postItem.getPostId()))
                            .show(((AppCompatActivity) context).getSupportFragmentManager().beginTransaction(), "FullScreenDialog");
                    break;
                case "Share on Facebook":
                    sharePostOnFacebook();
                    break;
                case "Other":
                    new FacebookShareTask(postIdForShare).execute(videoPostUrlForShare);
                    break;
            }

        });
        builder.show();
    }

    private void sharePostOnProfile() {

        // Sends only the bound post id. The reply shows the server's message whether or not the
        // share succeeded.
        String requestUrl = ShareUrls.postShareUrl();
        JSONObject params = new JSONObject();
        try {
            params.put("post_id", postItem.getPostId());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        new ServerRequest(context, Request.Method.POST, requestUrl, "share_on_myprofile", this, RequestHelper.getHeaders(), params.toString());
    }


    private void sharePostOnFacebook() {
        try {
            // context must be an Activity. Cast, parse and share failures are all caught and only
            // printed. Nothing is shown when com.facebook.share.widget.ShareDialog.canShow returns false.
            com.facebook.internal.FacebookDialogBase shareDialog = new com.facebook.share.widget.ShareDialog((Activity) context);
            if (com.facebook.share.widget.ShareDialog.canShow(com.facebook.share.model.ShareLinkContent.class)) {
                com.facebook.share.model.ShareContent.Builder linkContent = new com.facebook.share.model.ShareLinkContent.Builder();
                // The post's own URL is shared as a link. A null URL makes Uri.parse throw, and
                // the catch below swallows it, so no dialog appears.
                linkContent.setContentUrl(Uri.parse(postItem.getPostUrl()));
                shareDialog.show(((com.facebook.share.model.ShareLinkContent.Builder) linkContent).build());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    private void fanPost(final String fanType) {
        // Does nothing without a bound post id. The fan feedback plays before the body is built,
        // so it plays even when the request later fails. Both branches put the same two keys, id
        // and fanfor, so every type gives a body of the same shape, and the reply comes back
        // tagged "post_fan".
        if (postItem != null && postItem.getPostId() != null) {

            AppUtils.playFanFeedback(context);
            String requestUrl = FanActionUrls.fanUrl();
            JSONObject params = new JSONObject();
            if (fanType.equalsIgnoreCase("fan")) {
                try {
                    params.put("id", postItem.getPostId());
                    params.put("fanfor", fanType);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } else {

                try {
                    params.put("id", postItem.getPostId());
                    params.put("fanfor", fanType);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            new ServerRequest(context, Request.Method.POST, requestUrl, "post_fan", this, RequestHelper.getHeaders(), params.toString());
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onFanCategorySelected(String fanType) {
        // Callback from FanDialogs with a lowercase type. Unlike the popup path, it never unfans,
        // and it unboxes getIsFan and getFanCount directly, so both must be non-null. For a known
        // type the icon always changes, but the count and stored type change only when the post
        // was not yet fanned, for example 0 becomes "1 fan". An unknown type changes nothing and
        // sends no request.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        switch (fanType) {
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
            case "fan":
                fn_fan_icon.setImageResource(R.drawable.ic_fan);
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
        }
    }

    @Override
    public void initialize(Container container, im.ene.toro.media.PlaybackInfo playbackInfo) {
        // A helper is built only when there is a video and none exists yet. A repeated call reuses
        // the current helper and just passes it the new container and playback info. The holder
        // itself is added as the player event listener, which routes the helper's events to
        // onBuffering, onPlaying, onPaused and onCompleted.
        if (mediaUri != null && helper == null) {
            this.container = container;
            this.playbackParams = playbackInfo;
            helper = new ExoPlayerViewHelper(this, mediaUri);
            helper.addEventListener(listener);
            helper.addPlayerEventListener(PostViewHolder3.this);
        }

        // With no video and no helper, the call ends here, and play and pause stay inert until a
        // later bind sets mediaUri.
        if (helper != null) {
            helper.initialize(container, playbackInfo);
        }
    }

    @Override
    public void play() {
        // Does nothing until initialize(Container, ...) has built a helper, or after a release has
        // cleared it.
        if (helper != null) {
            helper.play();
        }
    }

    @Override
    public void pause() {
        // Same null guard as play. Pausing does not touch the overlay or the spinner; onPaused
        // handles the spinner once the helper reports the pause.
        if (helper != null) {
            helper.pause();
        }
    }

    @Override
    public void release() {
        // After this runs, getCurrentPlaybackInfo falls back to a new PlaybackInfo, so this holder
        // keeps no playback position of its own.
        if (helper != null) {
            // Release order: the listener is detached before helper.release(), and the field is cleared
            // last. Once cleared, isPlaying returns false and the next initialize(Container, ...) builds a
            // fresh helper. Unlike the release in onPlaying(), helper.pause() is not called here.
            helper.removeEventListener(listener);
            helper.release();
            helper = null;
        }
    }


    @Override
    public void onFirstFrameRendered() {
    }

    @Override
    public void onCompleted() {
        // At the end of the video the black overlay returns over the player. The touch listener
        // hides it again on the next touch, and onPlaying() hides it when playback restarts.
        blackview.setVisibility(View.VISIBLE);
        exo_buffering.setVisibility(View.GONE);
        isComplete = true;
    }

    @Override
    public void onPaused() {
        // Only the spinner is hidden. The overlay and the volume stay as they were.
        exo_buffering.setVisibility(View.GONE);

    }

    private void openPitstopPost(FeedResponse.FeedPost post) {
        // Passes the whole post under postData, so FeedPost must be a type that Intent.putExtra
        // accepts, such as Parcelable or Serializable. requireNonNull throws if no bind has set
        // context.
        Objects.requireNonNull(context).startActivity(new Intent(context, PitstopPostActivity.class)
                .putExtra("postData", post));
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        // Each case casts response to the class its request expects, so a tag must always be
        // paired with the matching response type, or a ClassCastException follows. Tags without a
        // case are ignored.
        switch (tag) {
            case "share_on_myprofile":
                ShareResponse myShareResponse = (ShareResponse) response;
                if (myShareResponse != null) {
                    String msg = "";
                    String status = myShareResponse.getStatus();
                    // Status "1" and "0" both toast the server's message, and any other status
                    // shows nothing. A null status throws, because equals is called on it.
                    if (status.equals("1")) {
                        msg = myShareResponse.getMessage();
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    } else if (status.equals("0")) {
                        msg = myShareResponse.getMessage();
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case "post_portfolio":
                InterestResponse myPortfolioResponse = (InterestResponse) response;
                if (myPortfolioResponse != null) {

                    // The status is an integer here, unlike the string statuses of the other
                    // replies. Values other than 1 and 0 show nothing.
                    if (myPortfolioResponse.getStatus() == 1) {
                        Toast.makeText(context, myPortfolioResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    if (myPortfolioResponse.getStatus() == 0) {

                        Toast.makeText(context, myPortfolioResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case "UPDATE_VIEW_COUNT":
                InterestResponse myViewResponse = (InterestResponse) response;
                if (myViewResponse != null && myViewResponse.getStatus() != null && myViewResponse.getStatus().equals(1)) {
                    // The count frame is revealed only when the new count is exactly 1, the first
                    // view; it was hidden at bind for 0. The text is updated for any count given.
                    if (myViewResponse.getViewCount() != null && myViewResponse.getViewCount().equals(1)) {
                        fn_view_coount.setVisibility(View.VISIBLE);
                    }
                    if (myViewResponse.getViewCount() != null) {
                        view_count_text.setText(FontUtils.formatCount(myViewResponse.getViewCount()) + " Views");
                    }

                }
                break;
            case "delete_post":
                DeletePostResponse postDeleteResponse = (DeletePostResponse) response;
                if (postDeleteResponse != null) {

                    String msg = "";
                    String status = postDeleteResponse.getStatus();
                    if (status.equals("1")) {
                        msg = postDeleteResponse.getMessage();
                        // The position is read when the reply arrives, not when the menu was
                        // tapped. If the row is no longer bound to a position by then,
                        // getAdapterPosition returns RecyclerView.NO_POSITION, which is -1, and
                        // that value goes to getItem.
                        int adapterPosition = getAdapterPosition();
                        feedItemData.getItem(adapterPosition);
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    } else if (status.equals("0")) {
                        msg = postDeleteResponse.getMessage();
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case "ignore_post":
                // A null context ends the handler before any cast or toast. The same guard appears
                // for "repost_post" below, but not for the other tags.
                if (context == null) {
                    return;
                }
                IgnoreResponse ignoreResponse = (IgnoreResponse) response;
                if (ignoreResponse != null) {
                    String msg = "";
                    String status = ignoreResponse.getStatus();
                    if (status.equals("1")) {
                        msg = ignoreResponse.getMessage();
                        feedItemData.getItem(getAdapterPosition());
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    } else if (status.equals("0")) {
                        msg = ignoreResponse.getMessage();
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case "repost_post":
                if (context == null) {
                    return;
                }
                RepostResponse repostResponse = (RepostResponse) response;
                if (repostResponse != null) {
                    String msg = "";
                    String status = repostResponse.getStatus();
                    if (status.equals("1")) {
                        msg = repostResponse.getMessage();
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    } else if (status.equals("0")) {
                        msg = repostResponse.getMessage();
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case "post_unfan":
                FanResponse myUnFanResponse = (FanResponse) response;
                if (myUnFanResponse != null) {
                    String status = myUnFanResponse.getStatus();
                    if (status != null && status.equals("1")) {
                        if (myUnFanResponse.getFanType() != null) {
                            myUnFanResponse.getFanType().equalsIgnoreCase("unfans");
                        }
                    }
                }
                break;
            case "post_fan":
                FanResponse myFanResponse = (FanResponse) response;
                if (myFanResponse != null) {
                    String status = myFanResponse.getStatus();
                    // A successful fan reply replaces the stored type with the server's value.
                    // That keeps the popup's later unfan check in step with the server, but the
                    // icon is not redrawn from it. Status "0" toasts the server's message and
                    // leaves the optimistic count as it is.
                    if (status.equals("1")) {
                        if (myFanResponse.getFanType() != null) {
                            postItem.setFanType(myFanResponse.getFanType());
                        }
                    } else if (status.equals("0")) {
                        Toast.makeText(context, myFanResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case "post_like_tag":
                // The like reply is read but does not change the row, so the count and the icon
                // shown are the local values set in onClick.
                LikeResponse likeApiResponse = (LikeResponse) response;
                if (likeApiResponse != null) {
                    likeApiResponse.getData();
                }
                break;
        }
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        // Only like and delete failures are reported, and every other tag fails silently. The
        // checks run in order, and a NoConnectionError, which Volley defines as a kind of
        // NetworkError, is caught by the first test and shown as "Timeout Error", not "Network
        // Error". An error of any other class shows nothing.
        switch (tag) {
            case "post_like_tag":
                if ((error instanceof TimeoutError || error instanceof NoConnectionError)) {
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

                if ((error instanceof TimeoutError || error instanceof NoConnectionError)) {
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

    @Override
    public void onRequestStarted(String tag) {
        // Only delete_post shows a toast when its request starts. Every other tag starts silently.
        switch (tag) {
            case "delete_post":
                Toast.makeText(context, "Deleting Post", Toast.LENGTH_SHORT).show();

                break;
        }
    }
}
