/*
 * Binds one video post in a scrolling feed to its row: the author line, the text, the counters,
 * the like and fan controls, the share and post menus, and an inline player driven by Toro.
 * bindPost fills the views from a FeedPost and stores that post and the context in fields that
 * every click handler, menu and request reads later, so bindPost must run before any user
 * interaction. Toro calls wantsToPlay, initialize, play, pause and release; initialize builds an
 * ads-capable player for the URI that bindPost chose, and the player callbacks switch the overlay
 * views. User actions change the post object and its labels at once, then send a POST through
 * ServerRequest with a string tag, which onRequestStarted, onRequestError and onRequestSuccess
 * switch on.
 */
package com.garbeza.upca.feed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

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
import com.garbeza.upca.activity.NewCommentActivity;
import com.garbeza.upca.activity.PitstopPostActivity;
import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.events.ProfileUpdateEvent;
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
import com.google.android.exoplayer2.ui.PlayerView;

import de.hdodenhof.circleimageview.CircleImageView;

import im.ene.toro.widget.Container;

import im.ene.toro.ToroPlayer;
import im.ene.toro.exoplayer.Playable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * ViewHolder for video posts, played through Toro.
 */

public class VideoPostViewHolder extends FeedItemViewHolder2
        implements ToroPlayer, ToroPlayer.EventListener {
    /**
     * Set by bindPost only when the bound context is a BottomNavigationActivity; otherwise it
     * keeps its earlier value. The scoreboard click repeats the same instanceof test on context
     * before using it.
     */
    private BottomNavigationActivity bottomNavigationActivity;
    /**
     * Assigned by bindPost, not by the constructor, so it is null until the first bind. The touch
     * listener, every dialog, every ServerRequest and the ads loader builder read it, which makes
     * a completed bindPost a precondition for all of them.
     */
    public Context context;
    /**
     * This constant is both the request tag in updateViewCount and a case label in
     * onRequestSuccess. It must stay a compile-time constant to be usable as a switch label.
     */
    private static final String UPDATE_VIEW_COUNT = "UPDATE_VIEW_COUNT";
    private boolean isVolumeMu;
    /**
     * Created lazily by initialize only while mediaUri is set and no player exists. It is set back
     * to null by release and by onPlaying when the activity is hidden. Every method that touches
     * it checks for null first, so callbacks that arrive after a release leave playback alone.
     */
    im.ene.toro.exoplayer.AdsExoPlayerViewHelper player;
    private Chronometer countDownTimer;
    private String duration;
    private boolean isComplete;
    /**
     * onFanCategorySelected dismisses this window when it is showing, before it applies the chosen
     * category.
     */
    private PopupWindow popupWindow;
    /**
     * Written by the fn_share1 click just before it opens the share dialog, and read by the
     * "Other" option together with videoPostUrlForShare. Opening the dialog through share_id
     * leaves both as the last fn_share1 press set them, or 0 and null on a holder where fn_share1
     * was never pressed.
     */
    private int postIdForShare;
    private String videoPostUrlForShare;
    private me.zhanghai.android.customtabshelper.CustomTabsHelperFragment mCustomTabsHelperFragment;
    private androidx.browser.customtabs.CustomTabsIntent mCustomTabsIntent;
    /**
     * Runs when a custom tab cannot be opened. It shows a toast and retries with a plain
     * ACTION_VIEW intent for the same uri. If no installed activity handles that intent, the
     * ActivityNotFoundException is caught and a second toast reports it instead of crashing.
     */
    private final org.chromium.customtabsclient.CustomTabsActivityHelper.CustomTabsFallback mCustomTabsFallback = (activity, uri) -> {
        Toast.makeText(activity, "Failed to view with custom tabs", Toast.LENGTH_SHORT).show();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(activity, "No activity found to view this uri", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * The same provider is also handed to the superclass. The delete and ignore success handlers
     * call getItem on it with the current adapter position.
     */
    private ItemProvider feedItemData;
    private TextView share_id;
    private FrameLayout fn_text_lyout;
    private AutoLinkTextView fb_feed_text;
    /**
     * fn_count carries the fan label that several handlers rewrite, and the fn_count click
     * compares its visible text, so the label format decides whether the fan list opens.
     */
    private TextView fn_user_name, fn_time_stamp, fn_like_count, fn_comment_count, fn_share_detail, fn_count, view_count_text;
    private AppCompatImageButton fn_like_icon, volume_off, volume_up;
    private Container container;
    private AppCompatImageView fn_fan_icon, fn_menu, fn_comment_icon, fn_share1, fn_whatsapp_icon, scoreboard;
    private CircleImageView fn_user_icon;
    /**
     * Stored by initialize at the moment the player is first built for this holder.
     */
    im.ene.toro.media.PlaybackInfo playbackInfo;
    private Uri mediaUri;
    /**
     * Built once per holder by passing a fixed path through RequestHelper.serverUrl. initialize
     * uses it as the ad tag when it first builds adsLoader.
     */
    Uri adUrl = Uri.parse(RequestHelper.serverUrl("http://203.0.113.1/getvideoad"));
    //Ad code
    com.google.android.exoplayer2.ext.ima.ImaAdsLoader adsLoader;
    /**
     * Built lazily in initialize(container, info) and kept for the life of this holder, so every player it
     * creates reuses the same factory and the source built from adUrl.
     */
    com.google.android.exoplayer2.ext.ima.ImaAdsLoader.Builder adsLoaderBuilder;
    private RelativeLayout fn_like_layout, fn_whatsapp_layout, fn_comment_layout, fn_share_layout, fn_fan_layout;
    private PlayerView playerView;
    private ProgressBar exo_buffering;
    private ImageView videoIcon, tumbnailvideoimage;
    private AppCompatTextView exo_error_message, positionText;
    private View blackview;
    /**
     * The post from the latest bindPost. The fan and like handlers change its flags and counts in
     * place before the server replies, so labels and later clicks see the new state at once.
     * Requests and menus read their ids from here.
     */
    private FeedResponse.FeedPost postItem;
    private FrameLayout fn_view_coount, volumecontroller, fullscreenview;
    private long timeInMillisec;
    private Date currentTime;
    /**
     * Parses createdAt in bindPost. Input that does not begin in this year-month-day
     * hour-minute-second layout throws ParseException, which bindPost catches, and the row keeps
     * its previous timestamp text.
     */
    private DateFormat simpleDateFormat;

    /**
     * Looks up every view once, then registers this holder as the click listener of the clickable
     * ones so that onClick can dispatch by view id. No post or context is known yet; both arrive
     * with bindPost, and the touch listener below relies on them.
     */
    @SuppressLint("ClickableViewAccessibility")
    VideoPostViewHolder(View itemView, ItemProvider feedItemData) {
        super(itemView, feedItemData);
        currentTime = Calendar.getInstance().getTime();
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ButterKnife.bind(this, itemView);
        // Kept here as well as passed to super, because the request success handlers call getItem
        // on it.
        this.feedItemData = feedItemData;
        share_id = itemView.findViewById(R.id.share_id);
        fn_text_lyout = itemView.findViewById(R.id.fn_text_lyout);
        fb_feed_text = itemView.findViewById(R.id.fb_feed_text);
        fn_time_stamp = itemView.findViewById(R.id.fn_time_stamp);
        fn_user_icon = itemView.findViewById(R.id.fn_user_icon);
        playerView = itemView.findViewById(R.id.fn_video_player);
        fn_like_icon = itemView.findViewById(R.id.fn_like_icon);
        fn_like_layout = itemView.findViewById(R.id.fn_like_layout);
        fn_fan_icon = itemView.findViewById(R.id.fn_fan_icon);
        fn_fan_layout = itemView.findViewById(R.id.fn_fan_layout);
        fn_user_name = itemView.findViewById(R.id.fn_user_name);
        fn_count = itemView.findViewById(R.id.fn_count);
        positionText = itemView.findViewById(R.id.position);
        fn_like_count = itemView.findViewById(R.id.fn_like_count);
        fn_comment_count = itemView.findViewById(R.id.fn_comment_count);
        fn_comment_icon = itemView.findViewById(R.id.fn_comment_icon);
        fn_share_layout = itemView.findViewById(R.id.fn_share_layout);
        share_id = itemView.findViewById(R.id.share_id);
        fn_menu = itemView.findViewById(R.id.fn_menu);
        fn_share_detail = itemView.findViewById(R.id.fn_share_detail);
        fn_comment_layout = itemView.findViewById(R.id.fn_comment_layout);
        scoreboard = itemView.findViewById(R.id.scoreboard);
        exo_buffering = itemView.findViewById(R.id.videoprogressbar);
        tumbnailvideoimage = itemView.findViewById(R.id.tumbnailvideoimage);
        exo_error_message = itemView.findViewById(R.id.exo_error_message);
        blackview = itemView.findViewById(R.id.blackview);
        fn_view_coount = itemView.findViewById(R.id.fn_view_coount);
        view_count_text = itemView.findViewById(R.id.view_count_text);
        fullscreenview = itemView.findViewById(R.id.fullscreenview);
        volume_up = itemView.findViewById(R.id.volume_up);
        volume_off = itemView.findViewById(R.id.volume_off);
        volumecontroller = itemView.findViewById(R.id.volumecontroller);
        fn_whatsapp_layout = itemView.findViewById(R.id.fn_whatsapp_layout);
        fn_whatsapp_icon = itemView.findViewById(R.id.fn_whatsapp_icon);
        fn_share1 = itemView.findViewById(R.id.fn_share1);


        // Each of these views routes into onClick, which picks its action by view id. A view added
        // here needs a matching case there, or the default branch ignores its click.
        fullscreenview.setOnClickListener(this);
        scoreboard. setOnClickListener(this);
        fn_comment_layout.setOnClickListener(this);
        fn_like_count.setOnClickListener(this);
        fn_count.setOnClickListener(this);
        fn_menu.setOnClickListener(this);
        fn_share_layout.setOnClickListener(this);
        share_id.setOnClickListener(this);
        fn_comment_icon.setOnClickListener(this);
        fn_comment_count.setOnClickListener(this);
        fn_like_layout.setOnClickListener(this);
        volume_up.setOnClickListener(this);
        volume_off.setOnClickListener(this);
        volumecontroller.setOnClickListener(this);
        fn_like_icon.setOnClickListener(this);
        share_id.setOnClickListener(this);
        playerView.setOnClickListener(this);
        playerView.setVisibility(View.VISIBLE);
        // A touch anywhere on the player first hides blackview, which onCompleted shows over a
        // finished video. On ACTION_UP it opens the media viewer for the bound post through
        // FontUtils.openMedia, so context and postItem must already be set by bindPost.
        playerView.setOnTouchListener((view, motionEvent) -> {

            if (blackview.getVisibility() == View.VISIBLE)
                blackview.setVisibility(View.GONE);

            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                FontUtils.openMedia(context, postItem.getPostId().toString());
            }
            // Returning false leaves the event unconsumed, so the player view's own controls and
            // its click listener still receive the touch.
            return false;
        });
    }

    //Unfan post
    private void unfanPost() {
        // Sends nothing when there is no post id. The body is {"id": postId}, and the reply comes
        // back through onRequestSuccess under the tag "post_unfan". The caller has already changed
        // the icon and the count.
        if (postItem != null && postItem.getPostId() != null) {
            String url = FanActionUrls.unfanUrl();
            JSONObject postUnfan = new JSONObject();
            try {
                postUnfan.put("id", postItem.getPostId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            new ServerRequest(context, Request.Method.POST, url, "post_unfan", this,
                    RequestHelper.getHeaders(),
                    postUnfan.toString());
        }
    }

    /**
     * bindPost does not reset this counter, so a recycled row carries on the press sequence left
     * by the post it showed before.
     */
    private int clickcount;

    // Menu for posts of other users
    private void showReportMenu (final FeedResponse.FeedPost feedPost) {

        // The builder is created before the checks. When the post or its type is null, or the type
        // matches none of the branches, no dialog is shown.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);

        if(feedPost!=null && feedPost.getPostType()!=null){

            // Category is tested before type, so a scoreboard post of any type gets only report
            // and ignore.
            if(feedPost.getPostCategory()!=null && feedPost.getPostCategory().equalsIgnoreCase("scoreboard")){
                CharSequence options[] = new CharSequence[]{"Report this Post", "Ignore this Post", "Cancel"};

                // which is the index of the tapped row in options, so each branch compares the
                // label at that index. The labels then go to handlePostMenuChoice, which maps them
                // back to actions by the same text.
                builder.setItems(options, (dialog, which) -> {
                    if (options[which].equals("Report this Post")) {
                        // Labels are matched by exact text in handlePostMenuChoice. Renaming a label in
                        // any menu needs the same change there.
                        handlePostMenuChoice((String) options[which]);
                    }
                    else if (options[which].equals("Ignore this Post")) {
                        handlePostMenuChoice((String) options[which]);
                    } else if (options[which].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();

            }
            else if(feedPost.getPostType().equalsIgnoreCase("image") || feedPost.getPostType().equalsIgnoreCase("video")) {
                // Image and video posts of other users also get "Move To Portfolio", which
                // handlePostMenuChoice sends to moveToPortfolio for owners and non-owners alike.
                CharSequence options[] = new CharSequence[]{"Move To Portfolio", "Report this Post", "Ignore this Post", "Cancel"};

                builder.setItems(options, (dialog, which) -> {
                    if (options[which].equals("Move To Portfolio")) {
                        handlePostMenuChoice((String) options[which]);
                    }
                    else if (options[which].equals("Report this Post")) {
                        handlePostMenuChoice((String) options[which]);
                    } else if (options[which].equals("Ignore this Post")) {
                        handlePostMenuChoice((String) options[which]);
                    } else if (options[which].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
            else if(feedPost.getPostType().equalsIgnoreCase("text")){
                // Text and link posts get the same three options as scoreboard posts. Any other
                // type opens no menu.
                CharSequence options[] = new CharSequence[]{"Report this Post", "Ignore this Post", "Cancel"};

                builder.setItems(options, (dialog, which) -> {
                    if (options[which].equals("Report this Post")) {
                        handlePostMenuChoice((String) options[which]);
                    }
                    else if (options[which].equals("Ignore this Post")) {
                        handlePostMenuChoice((String) options[which]);
                    } else if (options[which].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
            else if(feedPost.getPostType().equalsIgnoreCase("link")) {
                CharSequence options[] = new CharSequence[]{"Report this Post", "Ignore this Post", "Cancel"};

                builder.setItems(options, (dialog, which) -> {
                    if (options[which].equals("Report this Post")) {
                        handlePostMenuChoice((String) options[which]);
                    }
                    else if (options[which].equals("Ignore this Post")) {
                        handlePostMenuChoice((String) options[which]);
                    } else if (options[which].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        }
    }

    // Send a fan request for the post
    private void fanPost(String fanfor) {
        // The body is {"id": postId, "fanfor": fanfor}, with fanfor sent exactly as given: "fan"
        // from the icon, a fanCategories label with its own capitalisation from the popup, or a
        // lower-case category from onFanCategorySelected. The reply arrives under "post_fan".
        if (postItem != null && postItem.getPostId() != null) {
            // Feedback plays before the request is built, so it is heard even when the request
            // later fails.
            AppUtils.playFanFeedback(context);
            String url = FanActionUrls.fanUrl();
            JSONObject postfan = new JSONObject();
            if (fanfor.equalsIgnoreCase("fan")) {
                try {
                    postfan.put("id", postItem.getPostId());
                    postfan.put("fanfor", fanfor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                try {
                    postfan.put("id", postItem.getPostId());
                    postfan.put("fanfor", fanfor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            new ServerRequest(context, Request.Method.POST, url, "post_fan", this,
                    RequestHelper.getHeaders(),
                    postfan.toString());
        }
    }

    /**
     * Shares the bound post to the user's own timeline by posting {"post_id": postId}.
     * onRequestSuccess shows the server's message under "share_on_myprofile" for status "1" or
     * "0".
     */
    private void sharePostToProfile() {
        if (postItem != null && postItem.getPostId() != null) {
            String url = ShareUrls.postShareUrl();
            JSONObject postId = new JSONObject();
            try {
                postId.put("post_id", postItem.getPostId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            new ServerRequest(context, Request.Method.POST, url, "share_on_myprofile", this,
                    RequestHelper.getHeaders(),
                    postId.toString());
        }
    }

    /**
     * The context is cast to Activity for the Facebook ShareDialog, and a link is shown only when
     * the dialog reports that it can display ShareLinkContent. Any exception is caught and
     * printed, such as a context that is not an Activity or a null post URL reaching Uri.parse,
     * and the user then sees nothing.
     */
    private void shareToFacebook() {
        try {
            com.facebook.share.widget.ShareDialog shareDialog = new com.facebook.share.widget.ShareDialog((Activity) context);

            if (com.facebook.share.widget.ShareDialog.canShow(com.facebook.share.model.ShareLinkContent.class)) {
                com.facebook.share.model.ShareLinkContent.Builder linkContent = new com.facebook.share.model.ShareLinkContent.Builder();
                linkContent.setContentUrl(Uri.parse(postItem.getPostUrl()));
                com.facebook.share.model.ShareLinkContent content = linkContent.build();
                shareDialog.show(content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //like post
    private void likePost() {
        // The body holds only the post id and no liked flag, so the same request goes out whether
        // the click likes or unlikes. The click handlers flip the local state themselves.
        if (postItem != null && postItem.getPostId() != null) {
            String url = UserUrls.likeUrl();
            JSONObject postId = new JSONObject();

            try {
                postId.put("post_id", postItem.getPostId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            new ServerRequest(context, Request.Method.POST, url, "post_like_tag", this,
                    RequestHelper.getHeaders(),
                    postId.toString());
        }
    }

    /**
     * Offers four targets and dispatches on the tapped label. "Share with friends" casts context
     * to AppCompatActivity to reach its fragment manager, and "Other" uses the id and URL that the
     * fn_share1 click stored.
     */
    private void showShareDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);

        builder.setCancelable(true);
        CharSequence options[] = new CharSequence[]{"My Timeline", "Share with friends", "Share on Facebook", "Other"};

        builder.setItems(options, (dialog, which) -> {
            // The switch compares label text, so each case string must stay identical to its entry
            // in options. A label with no case does nothing.
            switch (options[which].toString()) {
                case "My Timeline":
                    sharePostToProfile();
                    break;
                case "Share with friends": {
                    SharedWithFriendDialogFragment shareWithFriendDialogFragment = SharedWithFriendDialogFragment.newInstance(String.valueOf(postItem.getPostId()));
                    shareWithFriendDialogFragment.show((((AppCompatActivity) context).getSupportFragmentManager()).beginTransaction(), "FullScreenDialog");
                }
                break;
                case "Share on Facebook":
                    shareToFacebook();
                    break;
                case "Other":
                    // videoPostUrlForShare holds the video's thumbnail URL, not the video URL, as
                    // written by the fn_share1 handler in bindPost.
                    FacebookShareTask shareTask = new FacebookShareTask(postIdForShare);
                    shareTask.execute(videoPostUrlForShare);
                    break;
            }
        });
        builder.show();
    }

    //GetCurrent Player
    @Override
    public View getPlayerView() {
        // initialize gives AdsExoPlayerViewHelper this holder as its ToroPlayer, and the helper
        // renders into the view returned here.
        return playerView;
    }

    // Whether this player wants to play
    @Override
    public boolean wantsToPlay() {
        // Returns true only when ToroUtil.visibleAreaOffset for this holder within its parent reaches 0.85. For
        // example, 0.9 qualifies and 0.8 does not.
        return im.ene.toro.ToroUtil.visibleAreaOffset(this, itemView.getParent()) >= 0.85;
    }

    //Check is playing
    @Override
    public boolean isPlaying() {
        // Reports false whenever no player exists, which includes before initialize and after
        // release.
        return player != null && player.isPlaying();
    }

    // When playback starts
    @Override
    public void onPlaying() {
        // Clears every overlay and the thumbnail so the video shows. The volume is reapplied at
        // each playback start from the stored mute flag: muted gives VolumeInfo(true, 0),
        // otherwise (false, 0.75f). A volume button pressed in one row therefore carries over to
        // the next row that plays.
        blackview.setVisibility(View.GONE);
        exo_buffering.setVisibility(View.GONE);
        exo_error_message.setVisibility(View.GONE);
        tumbnailvideoimage.setVisibility(View.GONE);
        positionText.setVisibility(View.VISIBLE);
        if (UserSession.isVideoMuted(context)) {
            final im.ene.toro.media.VolumeInfo playbackParams = new im.ene.toro.media.VolumeInfo(true, 0);
            if (player != null) {
                player.setVolumeInfo(playbackParams);
            }
        } else {
            final im.ene.toro.media.VolumeInfo playbackParams = new im.ene.toro.media.VolumeInfo(false, 0.75f);
            if (player != null) {
                player.setVolumeInfo(playbackParams);
            }
        }
        // When the app's activity is not visible, the player just configured is torn down the same
        // way as in release(), with player.pause() called first, and player is set to null.
        // updateViewCount still runs afterwards.
        if (!AppApplication.isActivityVisible()) {
            if (player != null) {
                player.pause();
                player.removeEventListener(listener);
                player.release();
                player = null;
            }
        }
        // Runs every time this callback fires, not only at the first start, and also after the
        // teardown above. Each call posts a view-count request.
        updateViewCount();
    }


    //When player buffering
    @Override
    public void onBuffering() {
        // Shows the buffering spinner and hides the other overlays. The position label stays
        // visible, so progress is still shown while loading.
        blackview.setVisibility(View.GONE);
        exo_buffering.setVisibility(View.VISIBLE);
        exo_error_message.setVisibility(View.GONE);
        tumbnailvideoimage.setVisibility(View.GONE);
        positionText.setVisibility(View.VISIBLE);
    }

    //Get current playback
    @Override
    public im.ene.toro.media.PlaybackInfo getCurrentPlaybackInfo() {
        // Never returns null. Without a player, a new default im.ene.toro.media.PlaybackInfo is returned.
        return player != null ? player.getLatestPlaybackInfo() : new im.ene.toro.media.PlaybackInfo();
    }

    //Get adapter position
    @Override
    public int getPlayerOrder() {
        // Toro orders candidate players by this value. getAdapterPosition returns
        // RecyclerView.NO_POSITION, which is -1, while the holder is being removed or its position
        // is pending.
        return getAdapterPosition();
    }

    /**
     * Every view registered in the constructor lands here, and the action is chosen by view id.
     * Most cases read postItem and context, so they depend on bindPost having run for this row.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // The comment count, icon and layout all lead to the same comment screen.
            case R.id.fn_comment_count:
                openComments(view);
                break;
            case R.id.fn_comment_icon:
                openComments(view);
                break;
            case R.id.fn_comment_layout:
                openComments(view);
                break;
            case R.id.fn_count:
                if (postItem != null && postItem.getPostId() != null) {


                    // The text check matches "1 fan" as bindPost writes it, ignoring case.
                    // Otherwise the fan list opens only for a non-null, non-zero count.
                    if (fn_count.getText().toString().equalsIgnoreCase("1 Fan")) {
                        showFanDialog(postItem.getPostId());
                    } else {
                        if (postItem.getFanCount() != null && postItem.getFanCount() != 0) {
                            showFanDialog(postItem.getPostId());
                        }

                    }

                }
                break;
            case R.id.fn_fan_icon:
                // clickcount makes fn_fan_icon presses alternate. From 0, a press makes it 1. A
                // post already fanned under a known category is then unfanned and the counter
                // reset to 0. An unfanned post is fanned and the counter stays at 1. The next
                // press on a post still fanned makes it 2, skips this block and unfans below,
                // resetting to 0. Example: 0, press fans (1), press unfans (0).
                ++clickcount;
                if (clickcount == 1 || postItem == null || postItem.getIsFan() == null || !postItem.getIsFan()) {
                    // The five known categories are compared ignoring case. A fanned post whose
                    // category is null or not among them skips this unfan and also the fan block
                    // below, which requires an unfanned post. Only fanPost("fan") then runs, and
                    // the icon and count stay as they were.
                    if (postItem != null && postItem.getIsFan() != null && postItem.getIsFan() && postItem.getFanCategory() != null && (postItem.getFanCategory().equalsIgnoreCase("fan") || postItem.getFanCategory().equalsIgnoreCase("achievement") || postItem.getFanCategory().equalsIgnoreCase("persona") || postItem.getFanCategory().equalsIgnoreCase("sports") || postItem.getFanCategory().equalsIgnoreCase("style"))) {
                        fn_fan_icon.setImageResource(R.drawable.ic_fan_m_black_c);
                        postItem.setIsFan(false);
                        if (postItem != null && postItem.getFanCount() != null) {
                            // Example: 3 fans drop to 2 and the label reads "2 fans"; 2 drop to 1
                            // and it reads "1 fan". A count that turns negative matches none of
                            // the three tests, and the label is left unchanged.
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
                        // Resetting here makes the next press start again from the fan branch.
                        clickcount = 0;
                        break;
                    }
                    if (postItem != null && postItem.getIsFan() != null && !postItem.getIsFan()) {
                        fn_fan_icon.setImageResource(R.drawable.ic_fan);
                        postItem.setIsFan(true);
                        postItem.setFanType("fan");
                        if (postItem != null && postItem.getFanCount() != null) {
                            // Example: 0 fans rise to 1 and the label reads "1 fan"; 1 rises to 2
                            // and it reads "2 fans".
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
                    // When postItem is null the guard above is entered but every inner test fails,
                    // and fanPost itself returns without sending anything.
                    fanPost("fan");
                    break;
                }
                // This path is reached on a press while clickcount is already 1 and the post is
                // still fanned, that is, the press after a fan action. It unfans without checking
                // fanFor, lowers the count by one and resets clickcount.
                fn_fan_icon.setImageResource(R.drawable.ic_fan_m_black_c);
                // Reaching this point means the guard above was false, so postItem is non-null,
                // getIsFan() is true and clickcount is not 1.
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
                clickcount = 0;
                break;
            // The like list opens when the label equals "1 Likes" ignoring case, or when
            // getLikesCount() is non-null and not zero. With no post or no post id nothing opens.
            case R.id.fn_like_count:
                if (postItem != null && postItem.getPostId() != null) {
                    if (fn_like_count.getText().toString().equalsIgnoreCase("1 Likes")) {
                        showLikeDialog(postItem.getPostId());
                    } else {
                        if (postItem.getLikesCount() != null && postItem.getLikesCount() != 0) {
                            showLikeDialog(postItem.getPostId());
                        }

                    }

                }
                break;
            case R.id.fn_like_icon: {

                // The request is sent before the local flip and without waiting for the reply.
                // isLiked is a string, "1" for liked and "0" for not liked. Any other value leaves
                // the icon and the label unchanged, though the request has already gone out.
                likePost();

                if (postItem != null && postItem.getIsLiked() != null) {
                    String status = postItem.getIsLiked();
                    // The null test above is needed because a switch on a null String throws
                    // NullPointerException.
                    switch (status) {
                        case "1":
                            postItem.setIsLiked("0");
                            if (postItem.getLikesCount() != null) {
                                // Example: a liked post with 5 likes becomes "0" with 4, the label
                                // reads "4 like", and the icon animates with 0. The label uses the
                                // suffix " like" for every count.
                                postItem.setLikeCount(postItem.getLikesCount() - 1);
                                if (postItem.getLikesCount() != null && postItem.getLikesCount() == 0) {
                                    fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                                }
                                if (postItem.getLikesCount() != null && postItem.getLikesCount() > 0) {
                                    fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                                }
                                FontUtils.animateLikeIcon(context, fn_like_icon, 0, 1);
                            }
                            break;
                        case "0":
                            postItem.setIsLiked("1");
                            if (postItem.getLikesCount() != null) {
                                postItem.setLikeCount(postItem.getLikesCount() + 1);
                                if (postItem.getLikesCount() == 0) {
                                    fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                                }
                                if (postItem.getLikesCount() > 0) {
                                    fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                                }
                                FontUtils.playLikeSound(context);
                                FontUtils.animateLikeIcon(context, fn_like_icon, 1, 1);

                            } else {
                                fn_like_count.setText("1 like");
                                FontUtils.playLikeSound(context);
                                FontUtils.animateLikeIcon(context, fn_like_icon, 1, 1);
                            }
                            break;
                    }
                }
                break;
            }
            // Same toggle as fn_like_icon. A change to either case needs the same change in the
            // other so that both targets behave alike.
            case R.id.fn_like_layout: {

                likePost();

                if (postItem != null && postItem.getIsLiked() != null) {
                    String status = postItem.getIsLiked();
                    switch (status) {
                        case "1":
                            postItem.setIsLiked("0");
                            if (postItem.getLikesCount() != null) {
                                postItem.setLikeCount(postItem.getLikesCount() - 1);
                                if (postItem.getLikesCount() == 0) {
                                    fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                                }
                                if (postItem.getLikesCount() > 0) {
                                    fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                                }
                                FontUtils.animateLikeIcon(context, fn_like_icon, 0, 1);
                            }
                            break;
                        case "0":
                            postItem.setIsLiked("1");
                            if (postItem.getLikesCount() != null) {
                                postItem.setLikeCount(postItem.getLikesCount() + 1);
                                if (postItem.getLikesCount() == 0) {
                                    fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                                }
                                if (postItem.getLikesCount() > 0) {
                                    fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                                }
                                FontUtils.playLikeSound(context);
                                FontUtils.animateLikeIcon(context, fn_like_icon, 1, 1);

                            } else {
                                fn_like_count.setText("1 like");
                                FontUtils.playLikeSound(context);
                                FontUtils.animateLikeIcon(context, fn_like_icon, 1, 1);
                            }
                            break;
                    }
                }
                break;
            }

            case R.id.fn_menu:
                // showPostMenu picks the owner menu, the shared-owner menu or the report menu from
                // the bound post.
                showPostMenu();

                break;

            case R.id.fn_share_layout:
                showShareDialog();
                break;
            case R.id.fullscreenview:
                // Needs a bound post with a non-null id, because toString is called on the id.
                FontUtils.openMedia(context, postItem.getPostId().toString());
                break;
            case R.id.scoreboard:
                // bindPost sets bottomNavigationActivity under the same test. The match id is
                // joined to an empty string, so a null id reaches openMatch as the text "null".
                if (context instanceof BottomNavigationActivity) {
                    bottomNavigationActivity.openMatch("" + postItem.getMatchId());
                }
                break;
            case R.id.share_id:
                showShareDialog();

                break;
            // This unmutes. It swaps the buttons and applies (false, 0.75f) only when a player
            // exists and playerView has one attached. It always stores the flag, so onPlaying() picks it
            // up at the next playback start.
            case R.id.volume_off: {
                volume_off.setVisibility(View.GONE);
                volume_up.setVisibility(View.VISIBLE);
                final im.ene.toro.media.VolumeInfo playbackParams = new im.ene.toro.media.VolumeInfo(false, 0.75f);
                if (player != null && playerView.getPlayer() != null) {
                    player.setVolumeInfo(playbackParams);
                }
                UserSession.setVideoMuted(context, false);
                break;
            }
            // Mutes: swaps the buttons, applies VolumeInfo(true, 0) when a player is attached, and
            // stores true so that the next onPlaying also starts muted.
            case R.id.volume_up: {
                volume_off.setVisibility(View.VISIBLE);
                volume_up.setVisibility(View.GONE);
                final im.ene.toro.media.VolumeInfo volumeInfo = new im.ene.toro.media.VolumeInfo(true, 0);
                if (player != null && playerView.getPlayer() != null) {
                    player.setVolumeInfo(volumeInfo);
                }
                UserSession.setVideoMuted(context, true);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Returns false, so long presses are not consumed and this holder runs no long-press action.
     */
    @Override
    public boolean onLongClick(View view) {
        view.getId();
        return false;
    }

    //Receive Events
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProfileUpdateEvent profileUpdateEvent) {
        // Runs on the main thread. It looks up the sticky ProfileUpdateEvent held by the default
        // EventBus and removes it, so subscribers that register later do not receive it again.
        ProfileUpdateEvent stickyEvent = org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(ProfileUpdateEvent.class);
        if (stickyEvent != null) {
            org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    /**
     * Toro calls pause and play. Without a player both return without effect.
     */
    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void play() {
        if (player != null) {
            player.play();
        }
    }

    /**
     * One final instance is registered in initialize(container, info) and removed by reference in release() and
     * onPlaying(). It must stay a single field so the removal passes the same object that was registered.
     */
    private final Playable.EventListener listener = new Playable.DefaultEventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            super.onPlayerStateChanged(playWhenReady, playbackState);
        }
    };

    /**
     * Starts NewCommentActivity with the post id and from_pitstop set to true. Nothing opens when
     * no post or id is bound.
     */
    private void openComments(View view) {
        if (postItem != null && postItem.getPostId() != null) {
            Intent intent = new Intent(context, NewCommentActivity.class);
            try {
                intent.putExtra("postId", postItem.getPostId());
                intent.putExtra("from_pitstop", true);
            } catch (Exception e) {

                e.getStackTrace();
            }

            context.startActivity(intent);
        }
    }

    private void openPitstopPost(FeedResponse.FeedPost feedPost) {
        // The whole post goes into the "postData" extra, so FeedPost must fit one of the
        // Serializable or Parcelable overloads of Intent.putExtra. requireNonNull throws before
        // anything starts when context is null.
        Objects.requireNonNull(context).startActivity(new Intent(context, PitstopPostActivity.class).putExtra("postData", feedPost));
    }


    /**
     * Ownership means the session user id equals the wall owner id. Shared posts get
     * showPostActionMenu, and unshared ones with an id get showOwnerPostMenu. Everything else,
     * including a null wall owner, gets showReportMenu.
     */
    private void showPostMenu() {
        if (postItem.getWallOwner() != null && UserSession.getUserId(Objects.requireNonNull(context)).equals(postItem.getWallOwner().getUserId())) {
            // Shared status is the string "true", compared here ignoring case. An owned post that
            // is neither shared nor has an id opens no menu.
            if (postItem != null && postItem.getIsShared() != null && postItem.getIsShared().equalsIgnoreCase("true")) {
                showPostActionMenu(postItem);
            } else if (postItem != null && postItem.getPostId() != null) {
                showOwnerPostMenu(postItem);
            }
        } else {
            showReportMenu(postItem);
        }
    }

    /**
     * Rebuilt on every bindPost; its listener reads the post bound last through this.postItem.
     */
    private FanPopup popup;

    /**
     * Fills the row from the post and stores the post and the context for every later handler.
     * fanCategories is not declared in this class; its entries are the labels the popup offers,
     * and the listener reads them by position. Only posts of type "video" get their views filled,
     * so other types leave a recycled row as the previous bind set it.
     */
    @Override
    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    public void bindPost(Context context, FeedResponse.FeedPost postItem, List<Object> payloads) {
        super.bindPost(context, postItem, payloads);
        this.postItem = postItem;
        this.context = context;
        if (context instanceof BottomNavigationActivity) {
            bottomNavigationActivity = (BottomNavigationActivity) context;
        }
        popup = FontUtils.createFanPopup(context, fanCategories, fn_fan_layout);
        // popup keeps the result of this second call, the popup anchored on fn_fan_icon, and the
        // listener below is set on that popup.
        popup = FontUtils.createFanPopup(context, fanCategories, fn_fan_icon);


        if (popup != null) {
            // position is -1 when no category was picked, and a category index otherwise. The
            // listener returns true only for a category pick, and popup.dismiss runs only in the
            // -1 branch.
            popup.setOnItemSelectedListener(position -> {
                if (position != -1) {
                    if (position == 0) {
                        // Choosing index 0 while the post is fanned under a known category unfans
                        // it: the icon turns grey, the count drops by one, unfanPost is sent, and
                        // the listener returns true without calling fanPost. Example: 2 fans
                        // become 1 and the label reads "1 fan".
                        if (this.postItem != null && this.postItem.getIsFan() != null && this.postItem.getIsFan() && this.postItem.getFanCategory() != null && (this.postItem.getFanCategory().equalsIgnoreCase("fan") || this.postItem.getFanCategory().equalsIgnoreCase("achievement") || this.postItem.getFanCategory().equalsIgnoreCase("persona") || this.postItem.getFanCategory().equalsIgnoreCase("sports") || this.postItem.getFanCategory().equalsIgnoreCase("style"))) {
                            fn_fan_icon.setImageResource(R.drawable.ic_fan_m_black_c);
                            this.postItem.setIsFan(false);
                            if (this.postItem != null && this.postItem.getFanCount() != null) {
                                this.postItem.setFanCount(this.postItem.getFanCount() - 1);
                                if (this.postItem.getFanCount() == 0) {
                                    fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                                }
                                if (this.postItem.getFanCount() == 1) {
                                    fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                                }
                                if (this.postItem.getFanCount() > 1) {
                                    fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fans");
                                }
                            }
                            unfanPost();
                            return position != -1;
                        }
                    }

                    // The String switch is case-sensitive. Only the exact labels "Achievement",
                    // "Persona", "Sports", "Style" and "Fan" change the icon and count. Any other
                    // entry in fanCategories still reaches fanPost with no local
                    // change.
                    switch (fanCategories[position]) {
                        case "Achievement":
                            fn_fan_icon.setImageResource(R.drawable.ic_achievement);
                            // While the post is already fanned, picking a category swaps the icon
                            // but leaves fanned, fanFor and the count as they were. Only an
                            // unfanned post is marked fanned, given a fanFor and counted up by
                            // one; a null flag counts as unfanned. The same rule holds for every
                            // case below.
                            if (!Boolean.TRUE.equals(this.postItem.getIsFan())) {
                                this.postItem.setIsFan(true);
                                this.postItem.setFanType("achievement");
                                if (this.postItem != null && this.postItem.getFanCount() != null) {
                                    this.postItem.setFanCount(this.postItem.getFanCount() + 1);
                                    if (this.postItem.getFanCount() == 0) {
                                        fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                                    }
                                    if (this.postItem.getFanCount() == 1) {
                                        fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                                    }
                                    if (this.postItem.getFanCount() > 1) {
                                        fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fans");
                                    }
                                }
                            }
                            break;
                        case "Persona":
                            fn_fan_icon.setImageResource(R.drawable.ic_persona);
                            if (!Boolean.TRUE.equals(this.postItem.getIsFan())) {
                                this.postItem.setIsFan(true);
                                this.postItem.setFanType("persona");
                                if (this.postItem != null && this.postItem.getFanCount() != null) {
                                    this.postItem.setFanCount(this.postItem.getFanCount() + 1);
                                    if (this.postItem.getFanCount() == 0) {
                                        fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                                    }
                                    if (this.postItem.getFanCount() == 1) {
                                        fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                                    }
                                    if (this.postItem.getFanCount() > 1) {
                                        fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fans");
                                    }
                                }
                            }
                            break;
                        case "Sports":
                            fn_fan_icon.setImageResource(R.drawable.ic_sports);
                            if (!Boolean.TRUE.equals(this.postItem.getIsFan())) {
                                this.postItem.setIsFan(true);
                                this.postItem.setFanType("sports");
                                if (this.postItem != null && this.postItem.getFanCount() != null) {
                                    this.postItem.setFanCount(this.postItem.getFanCount() + 1);
                                    if (this.postItem.getFanCount() == 0) {
                                        fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                                    }
                                    if (this.postItem.getFanCount() == 1) {
                                        fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                                    }
                                    if (this.postItem.getFanCount() > 1) {
                                        fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fans");
                                    }
                                }
                            }
                            break;
                        case "Style":
                            fn_fan_icon.setImageResource(R.drawable.ic_style);
                            if (!Boolean.TRUE.equals(this.postItem.getIsFan())) {
                                this.postItem.setIsFan(true);
                                this.postItem.setFanType("style");
                                if (this.postItem != null && this.postItem.getFanCount() != null) {
                                    this.postItem.setFanCount(this.postItem.getFanCount() + 1);
                                    if (this.postItem.getFanCount() == 0) {
                                        fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                                    }
                                    if (this.postItem.getFanCount() == 1) {
                                        fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                                    }
                                    if (this.postItem.getFanCount() > 1) {
                                        fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fans");
                                    }
                                }
                            }
                            break;
                        case "Fan":
                            fn_fan_icon.setImageResource(R.drawable.ic_fan);
                            if (!Boolean.TRUE.equals(this.postItem.getIsFan())) {
                                this.postItem.setIsFan(true);
                                this.postItem.setFanType("fan");
                                if (this.postItem != null && this.postItem.getFanCount() != null) {
                                    this.postItem.setFanCount(this.postItem.getFanCount() + 1);
                                    if (this.postItem.getFanCount() == 0) {
                                        fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                                    }
                                    if (this.postItem.getFanCount() == 1) {
                                        fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                                    }
                                    if (this.postItem.getFanCount() > 1) {
                                        fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fans");
                                    }
                                }
                            }
                            break;
                    }
                    // The category label goes to the server exactly as listed in fanCategories,
                    // keeping its capital letter, while setFanType above stores a lower-case
                    // value.
                    fanPost(fanCategories[position]);
                } else {
                    // No category chosen: toggle the plain fan state
                    if (this.postItem != null && this.postItem.getIsFan() != null && this.postItem.getIsFan() && this.postItem.getFanCategory() != null && (this.postItem.getFanCategory().equalsIgnoreCase("fan") || this.postItem.getFanCategory().equalsIgnoreCase("achievement") || this.postItem.getFanCategory().equalsIgnoreCase("persona") || this.postItem.getFanCategory().equalsIgnoreCase("sports") || this.postItem.getFanCategory().equalsIgnoreCase("style"))) {
                        fn_fan_icon.setImageResource(R.drawable.ic_fan_m_black_c);
                        this.postItem.setIsFan(false);
                        if (this.postItem != null && this.postItem.getFanCount() != null) {
                            this.postItem.setFanCount(this.postItem.getFanCount() - 1);
                            if (this.postItem.getFanCount() == 0) {
                                fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                            }
                            if (this.postItem.getFanCount() == 1) {
                                fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                            }
                            if (this.postItem.getFanCount() > 1) {
                                fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fans");
                            }
                        }
                        unfanPost();
                    } else {
                        // The icon is set even when the post is already fanned under an unknown
                        // category. In that case the fanned flag, the type and the count stay as
                        // they are, and fanPost("fan") is still sent.
                        fn_fan_icon.setImageResource(R.drawable.ic_fan);
                        if (!Boolean.TRUE.equals(this.postItem.getIsFan())) {
                            this.postItem.setIsFan(true);
                            this.postItem.setFanType("fan");
                            if (this.postItem != null && this.postItem.getFanCount() != null) {
                                this.postItem.setFanCount(this.postItem.getFanCount() + 1);
                                if (this.postItem.getFanCount() == 0) {
                                    fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                                }
                                if (this.postItem.getFanCount() == 1) {
                                    fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                                }
                                if (this.postItem.getFanCount() > 1) {
                                    fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fans");
                                }
                            }
                        }
                        fanPost("fan");
                    }
                    // Only this branch dismisses the popup from inside the listener.
                    popup.dismiss();
                }
                return position != -1;
            });
        }


        if (postItem.getPostType() != null) {
            // The switch on post type is case-sensitive and only "video" has a case. Any other
            // value, such as "Video", leaves the row untouched.
            switch (postItem.getPostType()) {
                case "video":
                    // For video rows the share layout is hidden, so sharing from this row uses
                    // share_id and the listeners set on fn_whatsapp_icon and fn_share1 at the end
                    // of this case.
                    fn_whatsapp_layout.setVisibility(View.VISIBLE);
                    fn_share_layout.setVisibility(View.GONE);


                    // A muted session shows volume_off, whose click unmutes, and an unmuted
                    // session shows volume_up, whose click mutes.
                    if (UserSession.isVideoMuted(context)) {
                        volume_up.setVisibility(View.GONE);
                        volume_off.setVisibility(View.VISIBLE);
                    } else {
                        volume_up.setVisibility(View.VISIBLE);
                        volume_off.setVisibility(View.GONE);
                    }

                    // A null or zero view count hides the counter. onRequestSuccess can show it
                    // again once the server reports a view.
                    if (postItem.getVideoView() != null && !postItem.getVideoView().equals(0)) {
                        fn_view_coount.setVisibility(View.VISIBLE);
                        view_count_text.setText(FontUtils.formatCount(postItem.getVideoView()) + " Views");
                    } else {
                        fn_view_coount.setVisibility(View.GONE);
                    }

                    String previous_time = postItem.getCreatedAt();
                    if (previous_time != null) {
                        Date d1;
                        try {
                            // parse gets the trimmed text and throws ParseException for input not
                            // in the pattern's layout. The catch below then skips the timestamp
                            // update.
                            d1 = simpleDateFormat.parse(previous_time.trim());
                            long diff = Calendar.getInstance().getTime().getTime() - d1.getTime();

                            long seconds = diff / 1000 % 60;
                            long minutes = diff / (60 * 1000) % 60;
                            long hours = diff / (60 * 60 * 1000) % 24;
                            long days = diff / (1000 * 60 * 60 * 24);

                            // FontUtils.setTimeStamp builds the label from the trimmed raw string,
                            // not from the parsed date, and runs only after parsing succeeded.
                            FontUtils.setTimeStamp(fn_time_stamp, previous_time.trim(), context);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    // The thumbnail is hidden when any step on the way to it is missing; otherwise
                    // its visibility is left as it was. onPlaying and onBuffering hide it once
                    // playback begins.
                    if (postItem.getMedia() == null || postItem.getMedia().getVideo() == null || postItem.getMedia().getVideo().getThumbnail() == null) {
                        tumbnailvideoimage.setVisibility(View.GONE);
                    }

                    // The constant is on the left so that a null category compares false and hides
                    // the button. The match ignores case.
                    if ("match".equalsIgnoreCase(postItem.getPostCategory())) {
                        scoreboard.setVisibility(View.VISIBLE);
                    } else {
                        scoreboard.setVisibility(View.GONE);
                    }
                    // These labels use the raw number without FontUtils.formatCount: 1 gives "1
                    // fan" and 12 gives "12 fans". The click handlers later rewrite the same view
                    // through formatCount.
                    if (postItem.getFanCount() != null) {
                        if (postItem.getFanCount() == 0) {
                            fn_count.setText(postItem.getFanCount() + " fan");
                        }
                        if (postItem.getFanCount() == 1) {
                            fn_count.setText(postItem.getFanCount() + " fan");
                        }
                        if (postItem.getFanCount() > 1) {
                            fn_count.setText(postItem.getFanCount() + " fans");
                        }
                    }
                    if (postItem.getLikesCount() != null) {
                        if (postItem.getLikesCount() == 0) {
                            fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                        }
                        if (postItem.getLikesCount() > 0) {
                            fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                        }
                    }
                    // Example: 1 gives "1 comment" and 2 gives "2 comments". A null count leaves
                    // the previous text.
                    if (postItem.getCommentCount() != null) {
                        if (postItem.getCommentCount() == 0) {
                            fn_comment_count.setText(FontUtils.formatCount(postItem.getCommentCount()) + " comment");
                        }
                        if (postItem.getCommentCount() == 1) {
                            fn_comment_count.setText(FontUtils.formatCount(postItem.getCommentCount()) + " comment");
                        }
                        if (postItem.getCommentCount() > 1) {
                            fn_comment_count.setText(FontUtils.formatCount(postItem.getCommentCount()) + " comments");
                        }
                    }

                    // getIsShared must be non-null here. This test is case-sensitive, whereas
                    // showPostMenu compares "true" ignoring case.
                    if (postItem.getIsShared().equals("true")) {
                        // A post shared by its own author takes this branch.
                        // getSharedBy().getName() must be non-null, because equals is called on
                        // it. The texts below go to FontUtils.setSharedPostText together with the
                        // post.
                        if (postItem.getSharedBy() != null && postItem.getSharedBy().getName().equals(postItem.getUser().getName())) {
                            fn_share_detail.setVisibility(View.VISIBLE);
                            if (postItem.getSharedWith() != null) {
                                if (postItem.getSharedCount() == 0) {
                                    FontUtils.setSharedPostText(fn_share_detail, "shared post with " + postItem.getSharedWith().getName(), context, postItem);
                                } else if (postItem.getSharedCount() > 0) {
                                    // Example: a shared count of 3, author X and shared-with user
                                    // Y give "and 3 other shared X's post with Y".
                                    FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount() + " other shared " + postItem.getUser().getName() + "'s post with " + postItem.getSharedWith().getName(), context, postItem);
                                }
                            } else if (postItem.getPostFrom() == 1 && postItem.getIsShared().equals("true")) {
                                //Shared by admin
                                if (postItem.getSharedBy() != null) {
                                    if (postItem.getSharedCount() == 0) {
                                        if (postItem.getSharedWith() != null) {
                                            FontUtils.setSharedPostText(fn_share_detail, "shared " + postItem.getUser().getName() + "'s post with " + postItem.getSharedWith().getName(), context, postItem);
                                        } else {
                                            FontUtils.setSharedPostText(fn_share_detail, "shared " + postItem.getUser().getName() + "'s post ", context, postItem);
                                        }
                                    } else if (postItem.getSharedCount() > 0) {
                                        if (postItem.getSharedWith() != null && postItem.getSharedWith().getName() != null) {
                                            FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount() + " other shared " + postItem.getUser().getName() + "'s post with " + postItem.getSharedWith().getName(), context, postItem);
                                        } else {
                                            FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount() + " other shared " + postItem.getUser().getName() + "'s post", context, postItem);
                                        }
                                    }
                                }
                            } else {
                                // The fallback sets plain text directly instead of going through
                                // setSharedPostText.
                                fn_share_detail.setText("shared post");
                            }
                        } else if (postItem.getPostFrom() == 1 && postItem.getIsShared().equals("true")) {
                            //Shared by admin
                            fn_share_detail.setVisibility(View.VISIBLE);
                            // With no sharer, a positive shared count gives "and N other shared
                            // X's post", and any other count gives "shared X's post " with its
                            // trailing space passed on as part of the text.
                            if (postItem.getSharedBy() != null) {
                                if (postItem.getSharedCount() == 0) {
                                    if (postItem.getSharedWith() != null) {
                                        FontUtils.setSharedPostText(fn_share_detail, "shared " + postItem.getUser().getName() + "'s post with " + postItem.getSharedWith().getName(), context, postItem);
                                    } else {
                                        FontUtils.setSharedPostText(fn_share_detail, "shared " + postItem.getUser().getName() + "'s post ", context, postItem);
                                    }
                                } else if (postItem.getSharedCount() > 0) {
                                    if (postItem.getSharedWith() != null && postItem.getSharedWith().getName() != null) {
                                        FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount() + " other shared " + postItem.getUser().getName() + "'s post with " + postItem.getSharedWith().getName(), context, postItem);
                                    } else {
                                        FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount() + " other shared " + postItem.getUser().getName() + "'s post", context, postItem);
                                    }
                                }
                            } else if (postItem.getSharedCount() > 0) {
                                FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount() + " other shared " + postItem.getUser().getName() + "'s post", context, postItem);
                            } else {
                                FontUtils.setSharedPostText(fn_share_detail, "shared " + postItem.getUser().getName() + "'s post ", context, postItem);
                            }
                        } else if (postItem.getSharedBy() == null || !postItem.getSharedBy().getName().equals(postItem.getUser().getName())) {
                            //shared someone else's post
                            fn_share_detail.setVisibility(View.VISIBLE);
                            // Someone other than the author shared the post. With a shared-with
                            // user and a negative count neither inner branch matches, so the line
                            // is made visible but keeps its earlier text.
                            if (postItem.getSharedWith() != null) {
                                if (postItem.getSharedCount() == 0) {
                                    FontUtils.setSharedPostText(fn_share_detail, "shared " + postItem.getUser().getName() + "'s post with " + postItem.getSharedWith().getName(), context, postItem);

                                } else if (postItem.getSharedCount() > 0) {
                                    FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount() + " other shared " + postItem.getUser().getName() + "'s post with " + postItem.getSharedWith().getName(), context, postItem);
                                }
                            } else if (postItem.getSharedCount() > 0) {
                                FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount() + " other shared " + postItem.getUser().getName() + "'s post", context, postItem);
                            } else {
                                FontUtils.setSharedPostText(fn_share_detail, "shared " + postItem.getUser().getName() + "'s post ", context, postItem);
                            }
                        }
                    } else if (!postItem.getIsShared().equals("true")) {
                        // Any value other than "true" hides the share line, which clears what a
                        // shared post left on a recycled row.
                        fn_share_detail.setVisibility(View.GONE);
                    }
                    // Only "0" and "1" choose an icon. A null or other value keeps the drawable
                    // from the previous bind.
                    String likeStatus = postItem.getIsLiked();

                    if (likeStatus != null) {
                        switch (likeStatus) {
                            case "0":
                                fn_like_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.like));
                                break;
                            case "1":
                                fn_like_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_like_1));
                                break;
                        }
                    }

                    if (postItem.getIsFan() != null && postItem.getIsFan()) {
                        if (postItem.getFanCategory() != null) {
                            // The category is lower-cased before matching, so "Sports" and
                            // "sports" give the same icon. An unknown category keeps the previous
                            // icon even though the post is fanned.
                            switch (postItem.getFanCategory().toLowerCase()) {
                                case "sports":
                                    fn_fan_icon.setImageResource(R.drawable.ic_sports);
                                    break;
                                case "achievement":
                                    fn_fan_icon.setImageResource(R.drawable.ic_achievement);
                                    break;
                                case "persona":
                                    fn_fan_icon.setImageResource(R.drawable.ic_persona);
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

                    // With tagged users the name line also requires getWallOwner().getName() to be
                    // non-null; otherwise the line keeps its previous text. For origin 1 an admin
                    // author leaves out the wall owner, origins 1 and 2 otherwise show "owner >
                    // author", and any other origin shows only the owner.
                    if (postItem.getTaggedUsers() != null && postItem.getTaggedUsers().size() != 0) {
                        if (postItem.getWallOwner().getName() != null) {
                            if (postItem.getTaggedUsers().size() == 1) {
                                if (postItem.getPostFrom() == 1) {
                                    // getUser().getRole() must be non-null, and it is compared
                                    // case-sensitively with "admin".
                                    if (postItem.getUser().getRole().equals("admin")) {
                                        FontUtils.setTaggedUserName(context, fn_user_name, postItem.getUser().getName() + " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                                    } else {
                                        FontUtils.setTaggedUserName(context, fn_user_name, postItem.getWallOwner().getName() + " > " + postItem.getUser().getName() + " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                                    }
                                } else if (postItem.getPostFrom() == 2) {
                                    FontUtils.setTaggedUserName(context, fn_user_name, postItem.getWallOwner().getName() + " > " + postItem.getUser().getName() + " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                                } else {
                                    FontUtils.setTaggedUserName(context, fn_user_name, postItem.getWallOwner().getName() + " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                                }
                            } else {
                                if (postItem.getPostFrom() == 1) {
                                    if (postItem.getUser().getRole().equals("admin")) {

                                        if (postItem.getTaggedUsers().size() == 1) {
                                            FontUtils.setTaggedUserName(context, fn_user_name, postItem.getUser().getName() + " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                                        } else {
                                            FontUtils.setTaggedUserName(context, fn_user_name, postItem.getUser().getName() + " with " + postItem.getTaggedUsers().get(0).getName() + " and " + String.valueOf(postItem.getTaggedUsers().size() - 1) + " others", postItem);
                                        }
                                    } else {
                                        if (postItem.getTaggedUsers().size() == 1) {
                                            FontUtils.setTaggedUserName(context, fn_user_name, postItem.getWallOwner().getName() + " > " + postItem.getUser().getName() + " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                                        } else {
                                            FontUtils.setTaggedUserName(context, fn_user_name, postItem.getWallOwner().getName() + " > " + postItem.getUser().getName() + " with " + postItem.getTaggedUsers().get(0).getName() + " and " + String.valueOf(postItem.getTaggedUsers().size() - 1) + " others", postItem);
                                        }

                                    }
                                } else if (postItem.getPostFrom() == 2) {
                                    if (postItem.getTaggedUsers().size() == 1) {
                                        FontUtils.setTaggedUserName(context, fn_user_name, postItem.getWallOwner().getName() + " > " + postItem.getUser().getName() + " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                                    } else {
                                        // Example: origin 2, owner A, author B and three tagged
                                        // users starting with C give "A > B with C and 2 others".
                                        FontUtils.setTaggedUserName(context, fn_user_name, postItem.getWallOwner().getName() + " > " + postItem.getUser().getName() + " with " + postItem.getTaggedUsers().get(0).getName() + " and " + String.valueOf(postItem.getTaggedUsers().size() - 1) + " others", postItem);
                                    }

                                } else {
                                    FontUtils.setTaggedUserName(context, fn_user_name, postItem.getWallOwner().getName() + " with " + postItem.getTaggedUsers().get(0).getName() + " and " + String.valueOf(postItem.getTaggedUsers().size() - 1) + " others", postItem);
                                }


                            }

                        }
                    } else {
                        // Without tags the line depends only on origin: 0 shows the wall owner, 1
                        // shows the sharer when the post is shared and the sharer is known, or
                        // else the author, and 2 shows "owner > author". Any other origin leaves
                        // the text from the previous bind.
                        switch (postItem.getPostFrom()) {
                            case 0:
                                FontUtils.setTaggedUserName(context, fn_user_name, postItem.getWallOwner().getName(), postItem);
                                break;
                            case 1:
                                if (postItem.getIsShared().equals("true") && postItem.getSharedBy() != null) {
                                    FontUtils.setTaggedUserName(context, fn_user_name, postItem.getSharedBy().getName(), postItem);
                                } else {
                                    FontUtils.setTaggedUserName(context, fn_user_name, postItem.getUser().getName(), postItem);
                                }
                                break;
                            case 2:
                                FontUtils.setTaggedUserName(context, fn_user_name, postItem.getWallOwner().getName() + " > " + postItem.getUser().getName(), postItem);
                                break;
                        }

                    }
                    // The avatar follows the same origin rule as the name line above, so keep the
                    // two switches in step.
                    switch (postItem.getPostFrom()) {
                        case 0:
                            ImageLoader.loadImage(context, fn_user_icon, postItem.getWallOwner().getImage());
                            break;
                        case 1:
                            if (postItem.getIsShared().equals("true") && postItem.getSharedBy() != null) {
                                ImageLoader.loadImage(context, fn_user_icon, postItem.getSharedBy().getImage());
                            } else {
                                ImageLoader.loadImage(context, fn_user_icon, postItem.getUser().getImage());
                            }
                            break;
                        case 2:
                            ImageLoader.loadImage(context, fn_user_icon, postItem.getWallOwner().getImage());
                            break;
                    }
                    // The split is at 140 characters. Texts of 141 or more go through
                    // setLongText. Texts of 140 or fewer are set raw, then passed to
                    // setFeedText. Both branches configure auto-linking the same way, with
                    // URLs in their own colour, so keep them in step. Null text hides both the
                    // text and its frame.
                    if (postItem.getText() != null && postItem.getText().length() > 140) {
                        // Both branches make the text and its frame visible, which undoes the GONE
                        // that a previous bind with null text set.
                        fb_feed_text.setVisibility(View.VISIBLE);
                        fn_text_lyout.setVisibility(View.VISIBLE);
                        fb_feed_text.addAutoLinkMode(AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_PHONE, AutoLinkMode.MODE_EMAIL, AutoLinkMode.MODE_URL);
                        fb_feed_text.setBoldAutoLinkModes(AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_PHONE, AutoLinkMode.MODE_EMAIL);
                        fb_feed_text.setEmailModeColor(androidx.core.content.ContextCompat.getColor(context, R.color.dark_Gray));
                        fb_feed_text.setHashtagModeColor(androidx.core.content.ContextCompat.getColor(context, R.color.dark_Gray));
                        fb_feed_text.setPhoneModeColor(androidx.core.content.ContextCompat.getColor(context, R.color.dark_Gray));
                        fb_feed_text.setUrlModeColor(androidx.core.content.ContextCompat.getColor(context, R.color.garbeza_marine_opacity_50));

                        FontUtils.setLongText(context, postItem.getText(), fb_feed_text);
                    } else if (postItem.getText() != null && postItem.getText().length() <= 140) {
                        fb_feed_text.setVisibility(View.VISIBLE);
                        fn_text_lyout.setVisibility(View.VISIBLE);
                        fb_feed_text.addAutoLinkMode(AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_PHONE, AutoLinkMode.MODE_EMAIL, AutoLinkMode.MODE_URL);
                        fb_feed_text.setBoldAutoLinkModes(AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_PHONE, AutoLinkMode.MODE_EMAIL);
                        fb_feed_text.setEmailModeColor(androidx.core.content.ContextCompat.getColor(context, R.color.dark_Gray));
                        fb_feed_text.setHashtagModeColor(androidx.core.content.ContextCompat.getColor(context, R.color.dark_Gray));
                        fb_feed_text.setPhoneModeColor(androidx.core.content.ContextCompat.getColor(context, R.color.dark_Gray));
                        fb_feed_text.setUrlModeColor(androidx.core.content.ContextCompat.getColor(context, R.color.garbeza_marine_opacity_50));

                        fb_feed_text.setText(postItem.getText());
                        FontUtils.setFeedText(context, postItem.getText(), fb_feed_text);
                    } else {
                        fb_feed_text.setVisibility(View.GONE);
                        fn_text_lyout.setVisibility(View.GONE);


                    }


                    if (postItem.getMedia() != null && postItem.getMedia().getVideo() != null && postItem.getMedia().getVideo().getVideoUrl() != null) {

                        // mediaUri is what initialize(container, info) plays, and it is set or cleared only here.
                        mediaUri = Uri.parse(postItem.getMedia().getVideo().getVideoUrl());
                        playerView.setVisibility(View.VISIBLE);
                    } else {
                        // Clearing mediaUri stops initialize from building a player for this row.
                        // A player left over from an earlier bind is still initialized if release
                        // has not run.
                        mediaUri = null;
                        playerView.setVisibility(View.GONE);
                    }

                    // Each bind sets a new listener that captures the postItem argument of this
                    // call, so it shares the post now on screen. It passes the thumbnail URL, not
                    // the video URL, to WhatsAppShareTask.
                    fn_whatsapp_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WhatsAppShareTask whatsAppShareTask = new WhatsAppShareTask(postItem.getPostId());
                            whatsAppShareTask.execute(postItem.getMedia().getVideo().getThumbnail());
                        }
                    });
                    fn_share1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // These fields are filled before the dialog opens, so the "Other"
                            // option shares this post's id and thumbnail URL.
                            postIdForShare = postItem.getPostId();
                            videoPostUrlForShare = postItem.getMedia().getVideo().getThumbnail();
                            showShareDialog();
                        }
                    });
                    break;

                default:
                    break;


            }


        }

    }


    /**
     * Casts context to AppCompatActivity to reach its fragment manager. The dialog is shown
     * through a new transaction under the tag "FullScreenDialog", the same tag used by the fan and
     * share-with-friends dialogs.
     */
    private void showLikeDialog(int postId) {
        LikeDialogFullScreen.newInstanceForPost(postId).show(((AppCompatActivity) context).getSupportFragmentManager().beginTransaction(), "FullScreenDialog");
    }

    /**
     * showPostMenu chooses this menu when the post on the user's own wall is shared. Scoreboard
     * posts get only report and ignore, and the other branches depend on type and on the wall
     * owner and sharer ids. Every label goes through handlePostMenuChoice.
     */
    private void showPostActionMenu(FeedResponse.FeedPost feedPost) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);

        if (feedPost != null && feedPost.getPostType() != null) {

            if (feedPost.getPostCategory() != null && feedPost.getPostCategory().equalsIgnoreCase("scoreboard")) {
                CharSequence options[] = new CharSequence[]{"Report this Post", "Ignore this Post", "Cancel"};

                builder.setItems(options, (dialog, which) -> {
                    if (options[which].equals("Report this Post")) {
                        handlePostMenuChoice((String) options[which]);
                    } else if (options[which].equals("Ignore this Post")) {
                        handlePostMenuChoice((String) options[which]);
                    } else if (options[which].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();

            } else if (feedPost.getWallOwner().getUserId() != null && feedPost.getSharedBy() != null && feedPost.getSharedBy().getId() != null && feedPost.getWallOwner().getUserId().equals(feedPost.getSharedBy().getId()) && feedPost.getPostType() != null && feedPost.getPostType().equalsIgnoreCase("image") || feedPost.getPostType().equalsIgnoreCase("video")) {
                CharSequence options[] = new CharSequence[]{"Move To Portfolio", "Delete this Post", "Cancel"};

                builder.setItems(options, (dialog, which) -> {

                    if (options[which].equals("Move To Portfolio")) {
                        handlePostMenuChoice((String) options[which]);
                    }
                    if (options[which].equals("Delete this Post")) {
                        handlePostMenuChoice((String) options[which]);
                    } else if (options[which].equals("Cancel")) {


                        dialog.dismiss();
                    }
                });
                builder.show();
            } else if (feedPost.getPostType() != null && feedPost.getPostType().equalsIgnoreCase("image") || feedPost.getPostType().equalsIgnoreCase("video")) {
                CharSequence options[] = new CharSequence[]{"Move To Portfolio", "Report this Post", "Ignore this Post", "Cancel"};

                builder.setItems(options, (dialog, which) -> {

                    if (options[which].equals("Move To Portfolio")) {
                        handlePostMenuChoice((String) options[which]);
                    } else if (options[which].equals("Report this Post")) {
                        handlePostMenuChoice((String) options[which]);
                    } else if (options[which].equals("Ignore this Post")) {
                        handlePostMenuChoice((String) options[which]);
                    } else if (options[which].equals("Cancel")) {


                        dialog.dismiss();
                    }
                });
                builder.show();

            } else if (feedPost.getPostType() != null && feedPost.getPostType().equalsIgnoreCase("text")) {
                CharSequence options[] = new CharSequence[]{"Report this Post", "Ignore this Post", "Cancel"};


                builder.setItems(options, (dialog, which) -> {
                    if (options[which].equals("Report this Post")) {
                        handlePostMenuChoice((String) options[which]);
                    } else if (options[which].equals("Ignore this Post")) {
                        handlePostMenuChoice((String) options[which]);
                    } else if (options[which].equals("Cancel")) {


                        dialog.dismiss();
                    }
                });
                builder.show();


            } else if (feedPost.getPostType().equalsIgnoreCase("link")) {
                CharSequence options[] = new CharSequence[]{"Report this Post", "Ignore this Post", "Cancel"};


                builder.setItems(options, (dialog, which) -> {

                    if (options[which].equals("Report this Post")) {
                        handlePostMenuChoice((String) options[which]);
                    } else if (options[which].equals("Ignore this Post")) {
                        handlePostMenuChoice((String) options[which]);
                    } else if (options[which].equals("Cancel")) {


                        dialog.dismiss();
                    }
                });
                builder.show();
            }

        }
    }

    /**
     * Maps a menu label to an action in two steps, label to number and number to method, with
     * separate tables for the wall owner and for everyone else. The owner table has move, delete,
     * edit and ignore; the other table has move, report and ignore. A label missing from the table
     * that applies leaves the number at -1 and does nothing; an owner choosing "Report this Post",
     * for example, gets no action.
     */
    private void handlePostMenuChoice(String choice) {
        if (postItem != null && postItem.getWallOwner() != null) {
            // Ownership is decided again here from the session user id, whichever menu was shown.
            // getUserId must be non-null, because equals is called on it.
            if (UserSession.getUserId(context).equals(postItem.getWallOwner().getUserId())) {
                int id = -1;
                switch (choice) {
                    case "Move To Portfolio":
                        id = 0;
                        break;
                    case "Delete this Post":
                        id = 1;
                        break;
                    case "Edit Post":
                        id = 2;
                        break;
                    case "Ignore this Post":
                        id = 3;
                        break;
                }

                switch (id) {
                    case 0:
                        moveToPortfolio();
                        break;
                    case 1:
                        deletePost();
                        break;
                    case 2:
                        openPitstopPost(postItem);
                        break;
                    case 3:
                        ignorePost();
                }
            } else {
                int id = -1;
                switch (choice) {
                    case "Move To Portfolio":
                        id = 0;
                        break;
                    case "Report this Post":
                        id = 1;
                        break;
                    case "Ignore this Post":
                        id = 2;
                        break;
                }
                switch (id) {
                    case 0:
                        moveToPortfolio();
                        break;
                    case 1:
                        // "Report this Post" runs repostPost, which posts to
                        // PostUrls2.reportPostUrl under the tag "repost_post".
                        repostPost();
                        break;
                    case 2:
                        ignorePost();

                }
            }
        }
    }


    /**
     * Reached only through handlePostMenuChoice, which has already checked that postItem is non-null.
     */
    private void ignorePost() {
        // Posts {"post_id": postId} under "ignore_post". On status "1" or "0" the success handler
        // shows the server's message.
        String url = PostUrls2.ignorePostUrl();
        JSONObject postID = new JSONObject();
        try {
            postID.put("post_id", postItem.getPostId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        new ServerRequest(context, Request.Method.POST, url, "ignore_post", this,
                RequestHelper.getHeaders(),
                postID.toString());
    }

    private void repostPost() {
        // Sends the bound post id. onRequestSuccess returns early when context is null, and
        // otherwise shows the server's message for status "1" or "0".
        String url = PostUrls2.reportPostUrl();
        JSONObject postId = new JSONObject();
        try {
            postId.put("post_id", postItem.getPostId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        new ServerRequest(context, Request.Method.POST, url, "repost_post", this,
                RequestHelper.getHeaders(),
                postId.toString());
    }


    /**
     * The body depends on how the post was made. For a shared post with a sharedPostId, an image
     * sends only the first attachment's file id and a video sends only the shared post id. Any
     * other post sends both its post id and the first attachment's file id. An exception while
     * reading attachments is caught, and the request still goes with the keys put so far; an
     * unshared post with an empty attachment list sends only post_id.
     */
    private void moveToPortfolio() {
        String url = PostUrls2.postPortfolioUrl();
        JSONObject postItemId = new JSONObject();
        // getIsShared and getPostType are dereferenced inside the try, so a null from either is
        // also caught, and the request then goes out with an empty body.
        try {
            if (postItem.getIsShared().equalsIgnoreCase("true") && postItem.getSharedPostId() != null) {
                if (postItem.getPostType().equalsIgnoreCase("image")) {
                    postItemId.put("moments_file_id", postItem.getMedia().getAttachments().get(0).getFileId());
                }
                if (postItem.getPostType().equalsIgnoreCase("video")) {
                    postItemId.put("post_id", postItem.getSharedPostId());
                }
            } else {
                postItemId.put("post_id", postItem.getPostId());
                postItemId.put("moments_file_id", postItem.getMedia().getAttachments().get(0).getFileId());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        new ServerRequest(context, Request.Method.POST, url, "post_portfolio", this,
                RequestHelper.getHeaders(),
                postItemId.toString());
    }

    private void deletePost() {
        // Posts the post id under "delete_post". onRequestStarted shows "Deleting Post" as soon as
        // the request starts, and onRequestError maps failures to toasts.
        String url = PostUrls2.deletePostUrl();
        JSONObject postId = new JSONObject();
        try {
            postId.put("post_id", postItem.getPostId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        new ServerRequest(context, Request.Method.POST, url, "delete_post", this,
                RequestHelper.getHeaders(),
                postId.toString());
    }


    /**
     * This is the owner menu for unshared posts. The "match" and "scoreboard" categories are
     * tested before the type. "Edit Post" goes through handlePostMenuChoice to openPitstopPost.
     */
    private void showOwnerPostMenu(FeedResponse.FeedPost feedPost) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);

        if (feedPost != null && feedPost.getPostType() != null) {
            // A "match" post gets portfolio and delete with no edit option, whatever its type.
            if (feedPost.getPostCategory() != null && feedPost.getPostCategory().equalsIgnoreCase("match")) {
                CharSequence options[] = new CharSequence[]{"Move To Portfolio", "Delete this Post", "Cancel"};

                builder.setItems(options, (dialog, which) -> {
                    if (options[which].equals("Move To Portfolio")) {
                        handlePostMenuChoice((String) options[which]);
                    } else if (options[which].equals("Delete this Post")) {
                        handlePostMenuChoice((String) options[which]);
                    } else if (options[which].equals("Cancel")) {


                        dialog.dismiss();
                    }
                });
                builder.show();
            } else if (feedPost.getPostCategory() != null && feedPost.getPostCategory().equalsIgnoreCase("scoreboard")) {
                // Scoreboard posts allow only deletion.
                CharSequence options[] = new CharSequence[]{"Delete this Post", "Cancel"};


                builder.setItems(options, (dialog, which) -> {

                    if (options[which].equals("Delete this Post")) {
                        handlePostMenuChoice((String) options[which]);
                    } else if (options[which].equals("Cancel")) {


                        dialog.dismiss();
                    }
                });
                builder.show();
            } else if (feedPost.getPostType().equalsIgnoreCase("image") || feedPost.getPostType().equalsIgnoreCase("video")) {

                CharSequence options[] = new CharSequence[]{"Move To Portfolio", "Delete this Post", "Edit Post", "Cancel"};


                builder.setItems(options, (dialog, which) -> {
                    if (options[which].equals("Move To Portfolio")) {
                        handlePostMenuChoice((String) options[which]);
                    } else if (options[which].equals("Delete this Post")) {
                        handlePostMenuChoice((String) options[which]);
                    } else if (options[which].equals("Edit Post")) {
                        handlePostMenuChoice((String) options[which]);
                    } else if (options[which].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();

            } else if (feedPost.getPostType().equalsIgnoreCase("text")) {
                // Text posts get delete and edit, and link posts below get delete only. Any other
                // type opens no menu.
                CharSequence options[] = new CharSequence[]{"Delete this Post", "Edit Post", "Cancel"};


                builder.setItems(options, (dialog, which) -> {
                    if (options[which].equals("Delete this Post")) {
                        handlePostMenuChoice((String) options[which]);
                    } else if (options[which].equals("Edit Post")) {
                        handlePostMenuChoice((String) options[which]);
                    } else if (options[which].equals("Cancel")) {


                        dialog.dismiss();
                    }
                });
                builder.show();


            } else if (feedPost.getPostType().equalsIgnoreCase("link")) {
                CharSequence options[] = new CharSequence[]{"Delete this Post", "Cancel"};


                builder.setItems(options, (dialog, which) -> {

                    if (options[which].equals("Delete this Post")) {
                        handlePostMenuChoice((String) options[which]);
                    } else if (options[which].equals("Cancel")) {


                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        }
    }

    private void showFanDialog(int postId) {
        // Casts context to AppCompatActivity, as showLikeDialog does, and hands the post id to
        // FanDialogFullScreen.newInstance.
        FanDialogFullScreen.newInstance(postId).show(((AppCompatActivity) context).getSupportFragmentManager().beginTransaction(), "FullScreenDialog");
    }

    /**
     * Applies a fan category given in lower case: "achievement", "persona", "sports", "style" and
     * "fan" map to 0 through 4. Any other value, including capitalised ones, leaves the id at -1,
     * and nothing happens, not even a request. Each known case sends the category unchanged
     * through fanPost.
     */
    @SuppressLint("SetTextI18n")

    @Override
    public void onFanCategorySelected(String category) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        int id = -1;

        switch (category) {
            case "achievement":
                id = 0;
                break;
            case "persona":
                id = 1;
                break;
            case "sports":
                id = 2;
                break;
            case "style":
                id = 3;
                break;
            case "fan":
                id = 4;
                break;
        }
        switch (id) {
            case 0:
                fn_fan_icon.setImageResource(R.drawable.ic_achievement);
                // While already fanned, only the icon changes. fanned, fanFor and the count are
                // updated only for an unfanned post. getIsFan() is unboxed, so it must be
                // non-null. The same holds for the other cases.
                if (!postItem.getIsFan()) {
                    postItem.setIsFan(true);
                    postItem.setFanType("achievement");
                    if (postItem != null && postItem.getFanCount() != null) {
                        // Example: an unfanned post with 4 fans that is given "sports" becomes
                        // fanned with 5, and the label reads "5 fans".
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
                fanPost(category);
                break;

            case 1:
                fn_fan_icon.setImageResource(R.drawable.ic_persona);
                if (!postItem.getIsFan()) {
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
                fanPost(category);
                break;
            case 2:
                fn_fan_icon.setImageResource(R.drawable.ic_sports);
                if (!postItem.getIsFan()) {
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
                fanPost(category);
                break;
            case 3:
                fn_fan_icon.setImageResource(R.drawable.ic_style);
                if (!postItem.getIsFan()) {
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
                fanPost(category);
                break;
            case 4:
                fn_fan_icon.setImageResource(R.drawable.ic_fan);
                if (!postItem.getIsFan()) {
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
                fanPost(category);
                break;
        }
    }

    // Set up the player for the media, with ads loaded from adUrl
    @Override
    public void initialize(final Container container, final im.ene.toro.media.PlaybackInfo playbackInfo) {

        // Without mediaUri no player is built, but the final step still initializes any player
        // that already exists.
        if (mediaUri != null) {
            // Because of this null test, a repeated call reuses the existing helper and only
            // initializes it again with the new container and playbackInfo.
            if (player == null) {
                this.container = container;
                this.playbackInfo = playbackInfo;

                // The builder takes context, so bindPost must have run before Toro first
                // initializes this holder.
                if (adsLoaderBuilder == null)
                    adsLoaderBuilder = new com.google.android.exoplayer2.ext.ima.ImaAdsLoader.Builder(context);

                if (adsLoader == null)
                    adsLoader = adsLoaderBuilder.buildForAdTag(adUrl);
                // This holder is passed as the ToroPlayer, which is how the helper reaches
                // playerView through getPlayerView.
                player = new im.ene.toro.exoplayer.AdsExoPlayerViewHelper(this, mediaUri, null,
                        adsLoader, null);
                // listener is the single final instance that release and onPlaying later remove.
                player.addEventListener(listener);
                // Registers this holder for onPlaying, onBuffering, onPaused, onCompleted and
                // onFirstFrameRendered, which switch the overlays.
                player.addPlayerEventListener(this);
                player.addErrorListener(new ToroPlayer.OnErrorListener() {
                    @Override
                    public void onError(Exception error) {
                        super.onError(error);
                        // The error text stays visible until onPlaying(), onBuffering() or onPaused() hides it again.
                        exo_error_message.setText("Can't video play");
                        exo_error_message.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
        // A null playbackInfo skips initialization, and a newly built player stays uninitialized
        // until a later call supplies one.
        if (player != null && playbackInfo != null) {
            player.initialize(container, playbackInfo);
        }
    }

    @Override
    public void release() {
        // Only the player is dropped. adsLoader and adsLoaderBuilder remain, and the next
        // initialize with media builds a new player around them.
        if (player != null) {
            player.removeEventListener(listener);
            player.release();
            player = null;
        }
    }

    /**
     * Nothing happens on the first frame; onPlaying clears the overlays instead.
     */
    @Override
    public void onFirstFrameRendered() {
    }

    // Report a view of this post to the server
    private void updateViewCount() {
        // Posts the session user id with the shared post id for a shared post, or with the post id
        // for an unshared post whose id is non-null and not zero. Otherwise the object stays empty
        // and "{}" is still sent. A null getIsShared throws inside the try and is caught, so that
        // case also sends "{}".
        String url = UserUrls.updateVideoViewCountUrl();
        JSONObject jsonObject = new JSONObject();
        try {
            if (postItem != null && postItem.getIsShared().equals("true")) {
                jsonObject.put("id", UserSession.getUserId(context));
                jsonObject.put("post_id", postItem.getSharedPostId());
            } else if (postItem != null && postItem.getPostId() != null && !postItem.getPostId().equals(0)) {
                jsonObject.put("id", UserSession.getUserId(context));
                jsonObject.put("post_id", postItem.getPostId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        new ServerRequest(context, Request.Method.POST, url, UPDATE_VIEW_COUNT, this,
                RequestHelper.getHeaders(),
                jsonObject.toString());
    }


    /**
     * Only "delete_post" gets a start message; every other tag falls through to the empty default.
     */
    @Override
    public void onRequestStarted(String tag) {
        switch (tag) {
            case "delete_post": {
                Toast.makeText(context, "Deleting Post", Toast.LENGTH_SHORT).show();
                break;
            }
            default:
        }
    }

    //Handle Error Message
    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        // Only like and delete failures are reported. In Volley NoConnectionError is a subclass of
        // NetworkError, so it is tested first to show "Timeout Error"; moving the NetworkError
        // test up would change that message.
        switch (tag) {

            case "post_like_tag":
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
            case "delete_post": {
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
    }

    //Handle Success Message
    @Override
    public void onRequestSuccess(String tag, Object response) {
        // Each case casts response to the type its request expects, so ServerRequest's parsing for
        // that tag must produce exactly that type, or the cast throws ClassCastException.
        switch (tag) {
            case UPDATE_VIEW_COUNT: {
                InterestResponse viewCountResponse = (InterestResponse) response;

                if (viewCountResponse != null && viewCountResponse.getStatus() != null && viewCountResponse.getStatus().equals(1)) {
                    // The counter, hidden by bindPost at 0, is shown when the server reports 1.
                    // The text is updated for any reply with status 1 and a view count.
                    if (viewCountResponse.getViewCount() != null && viewCountResponse.getViewCount().equals(1)) {
                        fn_view_coount.setVisibility(View.VISIBLE);
                    }
                    if (viewCountResponse.getViewCount() != null) {
                        view_count_text.setText(FontUtils.formatCount(viewCountResponse.getViewCount()) + " Views");
                    }
                }
                break;
            }
            case "post_unfan": {
                // The icon and count were already changed when the user tapped, and this case
                // leaves the row as it is.
                FanResponse unfanResponse = (FanResponse) response;
                if (unfanResponse != null) {
                    String status = unfanResponse.getStatus();
                    if (status != null && status.equals("1") && unfanResponse.getFanFor() != null) {
                        unfanResponse.getFanFor().equalsIgnoreCase("unfans");
                    }
                }
                break;
            }
            case "post_portfolio": {
                InterestResponse interestResponse = (InterestResponse) response;
                if (interestResponse != null) {
                    // InterestResponse.getStatus() returns an object, as the equals call above
                    // shows, so == unboxes it and it must be non-null. Status 1 and status 0 both
                    // show the server's message; any other status shows nothing.
                    if (interestResponse.getStatus() == 1) {
                        Toast.makeText(context, interestResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    if (interestResponse.getStatus() == 0) {
                        Toast.makeText(context, interestResponse.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                }
                break;
            }
            case "post_fan": {
                FanResponse fanResponse = (FanResponse) response;
                if (fanResponse != null) {
                    String fanStatus = fanResponse.getStatus();
                    // equals is called on the status directly, so a reply without a status throws
                    // here. Status "0" shows the server's message, and "1" changes nothing on the
                    // row.
                    if (fanStatus.equals("1")) {

                        if (fanResponse.getFanFor() != null) {
                            fanResponse.getFanFor().equalsIgnoreCase("fan");
                        }
                    } else if (fanStatus.equals("0")) {
                        Toast.makeText(context, fanResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }


                }
                break;
            }
            case "post_like_tag": {
                LikeResponse likeResponse = (LikeResponse) response;
                // Nothing from the reply is applied; the row keeps the state set at click time.
                if (likeResponse != null) {
                    likeResponse.getLikeStatus();
                }
                break;
            }
            case "share_on_myprofile": {
                ShareResponse dataResponse = (ShareResponse) response;
                if (dataResponse != null) {
                    String shareStatus = dataResponse.getStatus();

                    // Status "1" and status "0" both show the server's message, and any other
                    // status is silent. getStatus must be non-null.
                    if (shareStatus.equals("1")) {
                        String message = dataResponse.getMessage();
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    } else if (shareStatus.equals("0")) {
                        String message = dataResponse.getMessage();
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }

                }

                break;
            }
            case "repost_post": {
                // Returns before the cast when no context is bound, since every branch below needs
                // context for a toast.
                if (context == null) {
                    return;
                }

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
            }
            case "delete_post": {
                DeletePostResponse deletePostResponse = (DeletePostResponse) response;

                if (deletePostResponse != null) {
                    String status = deletePostResponse.getStatus();

                    // Status "1" and status "0" both show the server's message. getStatus must be
                    // non-null, because equals is called on it.
                    if (status.equals("1")) {
                        String message = deletePostResponse.getMessage();
                        feedItemData.getItem(getAdapterPosition());
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    } else if (status.equals("0")) {
                        String message = deletePostResponse.getMessage();
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }

                }
                break;
            }
            case "ignore_post": {
                // Same early return as in the repost case, for the same reason.
                if (context == null)
                    return;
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
            }
        }
    }

    // When playback completes
    @Override
    public void onCompleted() {
        // Shows blackview over the last frame and records completion. The player's touch listener
        // hides blackview again, and the thumbnail stays hidden.
        blackview.setVisibility(View.VISIBLE);
        exo_buffering.setVisibility(View.GONE);
        exo_error_message.setVisibility(View.GONE);
        positionText.setVisibility(View.VISIBLE);
        isComplete = true;
    }

    @Override
    public void onPaused() {
        // Hides the spinner and the error while keeping the position label. blackview and the
        // thumbnail keep their current visibility.
        exo_buffering.setVisibility(View.GONE);
        exo_error_message.setVisibility(View.GONE);
        positionText.setVisibility(View.VISIBLE);
    }

}
