/*
 * Drives one row of the post feed. bindPost fills the row only for image posts; for other types it
 * stops right after the base-class bind. The row's taps (fan, like, comment, share, menu,
 * scoreboard, image) change the bound FeedPost and its labels at once, then send POST or GET
 * requests through ServerRequest. Each request carries a string tag and this object as the
 * ApiCallback, and the replies come back to onRequestStarted, onRequestError and onRequestSuccess,
 * which switch on those tags. A tag string must therefore match exactly between the sender and its
 * handler. postItem and context are set by bindPost and read by the handlers, so a handler that
 * runs before the first bind sees them null.
 */
package com.garbeza.upca.feed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.facebook.share.model.ShareContent;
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
import com.garbeza.upca.activity.StoriesActivity;
import com.garbeza.upca.adapters.PageFeedAdapter;
import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.dialogs.FanDialogs;
import com.garbeza.upca.events.EventBus;
import com.garbeza.upca.events.ItemListEvent;
import com.garbeza.upca.events.SinglePhotoEvent;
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
import com.garbeza.upca.serverApi.BranchDataResponse;
import com.garbeza.upca.serverApi.ImageLoader;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.session.UserSession;
import com.garbeza.upca.urls.FanActionUrls;
import com.garbeza.upca.urls.NotificationUrls;
import com.garbeza.upca.urls.PostUrls2;
import com.garbeza.upca.urls.ShareUrls;
import com.garbeza.upca.urls.UserUrls;
import com.garbeza.upca.utils.AppUtils;
import com.garbeza.upca.utils.FontUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import org.json.JSONObject;

/**
 * One instance acts as click listener, long-click listener, fan-category listener and network
 * callback for its own row. Listeners set up in the constructor therefore read whatever post the
 * latest bindPost stored, even when the row has been recycled for another post.
 */
public class FeedPostViewHolder3 extends PostViewHolder4 implements
        FanDialogs.FanSelectListener, ApiCallback, View.OnClickListener, View.OnLongClickListener {

    /**
     * Wraps feedText. bindPost shows or hides it together with the text view, depending on the
     * text it receives.
     */
    private FrameLayout fn_text_lyout;
    /**
     * The post from the latest bindPost. Like and fan taps change its isLiked, like count, isFan,
     * fan type and fan count in place before the server replies, so the labels update at once. A
     * reply that arrives after the holder has been rebound reads the newly bound post.
     */
    private FeedResponse.FeedPost postItem;
    AutoLinkTextView feedText;
    AppCompatImageButton likeButton;
    private BottomNavigationActivity bottomNavigationActivity;
    private AppCompatImageView fn_comment_icon, fn_share, fn_share1, fn_whatsapp_icon, fn_imageview, fn_menu, fn_fan_icon, scoreboard;
    private TextView fn_count, fn_like_count, fn_comment_count;
    /**
     * Passed to ActivityCompat.requestPermissions when storage write access is missing. The grant
     * result goes to the Activity's permission callback, and nothing in this class resumes the
     * pending share, so the user must tap the share icon again after granting.
     */
    int storagePermissionRequestCode = 1010;
    private CircleImageView fn_user_icon;
    private RelativeLayout fn_like_layout, fn_comment_layout, fn_whatsapp_layout, fn_share_layout, fn_fan_layout;
    private int clickcount;
    private TextView fn_user_name;
    private TextView share_id;
    private TextView fn_time_stamp, fn_share_detail, fn_imageCount;
    /**
     * Used in bindPost to parse createdAt, which must have the form year-month-day
     * hours:minutes:seconds. SimpleDateFormat reads it in the device's default time zone. Each
     * holder has its own instance and uses it only from bindPost.
     */
    @SuppressLint("SimpleDateFormat")
    private DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private ItemProvider feedItemData;
    /**
     * onFanCategorySelected dismisses this window before it applies a category, but only when the
     * window is non-null and showing.
     */
    private PopupWindow popupWindow;
    private RelativeLayout fn_imagecountRelative;
    private Date currentTime = Calendar.getInstance().getTime();
    /**
     * The whole feed response from the latest bind, kept next to the single post.
     */
    private FeedResponse allPost;
    /**
     * Holds the fan popup that bindPost builds for the current post. The popup listener dismisses
     * it when it reports -1.
     */
    private FanPopup popup;
    /**
     * Set by bindPost and used for dialogs, toasts, intents and requests. Several methods cast it
     * to Activity or AppCompatActivity, so those paths need an activity context.
     */
    public Context context;
    /**
     * The order is a contract. The FanPopup listener gets an index into this array, and index 0
     * ("Fan") is the choice that removes an existing fan. The same array is passed to
     * createFanPopup, so the popup entries and these labels stay in step. The capitalized label is
     * sent as fanfor by the popup path.
     */
    String[] fanCategories = {"Fan", "Achievement", "Persona", "Sports", "Style"};
    // view whose image is shared once the branch link has been loaded
    View pendingShareView;

    /**
     * Finds the row's views once and registers this holder as click listener for the fan and like
     * counts, the like icon and layout, the comment views, the menu, the share views, the image
     * and the scoreboard. fn_fan_icon also gets this holder as long-click listener.
     * fn_whatsapp_icon and fn_share1 are not wired here; bindPost gives them their own listeners
     * on each image bind.
     */
    FeedPostViewHolder3(View itemView, ItemProvider itemProvider) {
        super(itemView, itemProvider);
        // Kept for the delete and ignore success handlers, which look up the item at this holder's
        // adapter position.
        this.feedItemData = itemProvider;
        this.fn_text_lyout = (FrameLayout) itemView.findViewById(R.id.fn_text_lyout);
        this.share_id = (TextView) itemView.findViewById(R.id.share_id);
        this.fn_count = (TextView) itemView.findViewById(R.id.fn_count);
        this.fn_like_count = (TextView) itemView.findViewById(R.id.fn_like_count);
        this.fn_comment_count = (TextView) itemView.findViewById(R.id.fn_comment_count);
        this.likeButton = (AppCompatImageButton) itemView.findViewById(R.id.fn_like_icon);
        this.fn_like_layout = (RelativeLayout) itemView.findViewById(R.id.fn_like_layout);
        this.fn_fan_icon = (AppCompatImageView) itemView.findViewById(R.id.fn_fan_icon);
        this.fn_fan_layout = (RelativeLayout) itemView.findViewById(R.id.fn_fan_layout);
        this.fn_user_name = (TextView) itemView.findViewById(R.id.fn_user_name);
        this.feedText = (AutoLinkTextView) itemView.findViewById(R.id.fb_feed_text);
        this.fn_user_icon = (CircleImageView) itemView.findViewById(R.id.fn_user_icon);
        this.fn_imageview = (AppCompatImageView) itemView.findViewById(R.id.fn_imageview);
        this.fn_time_stamp = (TextView) itemView.findViewById(R.id.fn_time_stamp);
        this.fn_comment_icon = (AppCompatImageView) itemView.findViewById(R.id.fn_comment_icon);
        this.fn_imageCount = (TextView) itemView.findViewById(R.id.fn_imageCount);
        this.fn_imagecountRelative = (RelativeLayout) itemView.findViewById(R.id.fn_imagecountRelative);
        this.fn_share = (AppCompatImageView) itemView.findViewById(R.id.fn_share);
        this.fn_share_layout = (RelativeLayout) itemView.findViewById(R.id.fn_share_layout);
        this.share_id = (TextView) itemView.findViewById(R.id.share_id);
        this.fn_menu = (AppCompatImageView) itemView.findViewById(R.id.fn_menu);
        this.fn_share_detail = (TextView) itemView.findViewById(R.id.fn_share_detail);
        this.fn_comment_layout = (RelativeLayout) itemView.findViewById(R.id.fn_comment_layout);
        this.scoreboard = (AppCompatImageView) itemView.findViewById(R.id.scoreboard);
        this.fn_whatsapp_layout = (RelativeLayout) itemView.findViewById(R.id.fn_whatsapp_layout);
        this.fn_whatsapp_icon = (AppCompatImageView) itemView.findViewById(R.id.fn_whatsapp_icon);
        this.fn_share1 = (AppCompatImageView) itemView.findViewById(R.id.fn_share1);
        this.scoreboard.setOnClickListener(this);
        this.fn_comment_layout.setOnClickListener(this);
        this.fn_fan_icon.setOnClickListener(this);
        this.fn_fan_icon.setOnLongClickListener(this);
        this.fn_count.setOnClickListener(this);
        this.fn_like_count.setOnClickListener(this);
        this.fn_menu.setOnClickListener(this);
        this.fn_share_layout.setOnClickListener(this);
        this.share_id.setOnClickListener(this);
        this.fn_imageview.setOnClickListener(this);
        this.fn_comment_icon.setOnClickListener(this);
        this.fn_comment_count.setOnClickListener(this);
        this.likeButton.setOnClickListener(this);
        this.fn_like_layout.setOnClickListener(this);
        this.share_id.setOnClickListener(this);
    }

    /**
     * Offers four share targets. The lambda first maps the chosen label to a code and then maps
     * the code to an action. A label changed in the array but not in the first switch gets -1 and
     * does nothing. Example: the third item gives "Share on Facebook", c = 2, then
     * sharePostOnFacebook. context must already be set by bindPost for the builder.
     */
    private void showShareDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setCancelable(true);
        final CharSequence[] singleChoiceItems = {"My Timeline", "Share with friends", "Share on Facebook", "Other"};
        alertDialogBuilder.setItems(singleChoiceItems, (dialogInterface, i) -> {
            String choice = singleChoiceItems[i].toString();
            int c;
            switch (choice) {
                case "Share on Facebook":
                    c = 2;
                    break;
                case "Other":
                    c = 3;
                    break;
                case "My Timeline":
                    c = 0;
                    break;
                case "Share with friends":
                    c = 1;
                    break;
                default:
                    c = -1;
                    break;
            }
            // 0 shares to the user's own timeline through the server, 1 opens the friend picker
            // for this post id, 2 opens the Facebook dialog and 3 opens the system chooser.
            switch (c) {
                case 0:
                    sharePostOnProfile();
                    break;
                case 1:
                    // The cast requires context to be an AppCompatActivity, otherwise it throws
                    // ClassCastException.
                    SharedWithFriendDialogFragment.newInstance(String.valueOf(postItem.getPostId())).show(((AppCompatActivity) context).getSupportFragmentManager().beginTransaction(), "FullScreenDialog");
                    break;
                case 2:
                    sharePostOnFacebook();
                    break;
                case 3:
                    shareOther();
                    break;
            }
        });
        alertDialogBuilder.show();
    }

    /**
     * Sends only the post id, so the request names no category to remove. Nothing is sent when no
     * post is bound or the post has no id. If put throws, the exception is logged and the request
     * still goes out with an empty body.
     */
    private void unfanPost() {
        String pId;
        if (postItem != null && postItem.getPostId() != null) {
            pId = FanActionUrls.unfanUrl();
            JSONObject fanJsonObj = new JSONObject();
            try {
                fanJsonObj.put("id", postItem.getPostId());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The reply is handled under post_unfan in onRequestSuccess. The local isFan and count
            // were already changed by the popup listener before this call.
            new ServerRequest(context, Request.Method.POST, pId, "post_unfan", this, RequestHelper.getHeaders(), fanJsonObj.toString());

        }
    }

    /**
     * Menu for posts the current user does not own. The scoreboard category is checked before the
     * post type, so a scoreboard post gets the short menu whatever its type. A null type, or a
     * type other than image, video, text or link, shows no dialog. Cancel only dismisses; every
     * other label goes through handlePostAction.
     */
    private void showFeedPostMenu(FeedResponse.FeedPost postItem) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        if (postItem != null && postItem.getPostType() != null) {
            if (postItem.getPostCategory() != null && postItem.getPostCategory().equalsIgnoreCase("scoreboard")) {
                CharSequence[] menuItems = {"Report this Post", "Ignore this Post", "Cancel"};
                alertDialogBuilder.setItems(menuItems, (dialog, i) -> {
                    if (menuItems[i].equals("Report this Post")) {
                        // Each choice passes its label to handlePostAction, which maps the label to an
                        // action. The labels here must match the strings in handlePostAction exactly.
                        handlePostAction(String.valueOf(menuItems[i]));
                    } else if (menuItems[i].equals("Ignore this Post")) {
                        handlePostAction(String.valueOf(menuItems[i]));
                    } else if (menuItems[i].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                alertDialogBuilder.show();

            } else if (postItem.getPostType().equalsIgnoreCase("image") || postItem.getPostType().equalsIgnoreCase("video")) {
                // Only image and video posts offer Move To Portfolio, because moveToPortfolio
                // reads the first attachment's file id.
                CharSequence[] menuItems = {"Move To Portfolio", "Report this Post", "Ignore this Post", "Cancel"};
                alertDialogBuilder.setItems(menuItems, (dialog, i) -> {
                    if (menuItems[i].equals("Move To Portfolio")) {
                        handlePostAction(String.valueOf(menuItems[i]));

                    } else if (menuItems[i].equals("Report this Post")) {
                        handlePostAction(String.valueOf(menuItems[i]));
                    } else if (menuItems[i].equals("Ignore this Post")) {
                        handlePostAction(String.valueOf(menuItems[i]));
                    } else if (menuItems[i].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                alertDialogBuilder.show();

            } else if (postItem.getPostType().equalsIgnoreCase("text")) {
                CharSequence[] menuItems = {"Report this Post", "Ignore this Post", "Cancel"};
                alertDialogBuilder.setItems(menuItems, (dialog, i) -> {
                    if (menuItems[i].equals("Report this Post")) {
                        handlePostAction(String.valueOf(menuItems[i]));
                    } else if (menuItems[i].equals("Ignore this Post")) {
                        handlePostAction(String.valueOf(menuItems[i]));
                    } else if (menuItems[i].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                alertDialogBuilder.show();

            } else if (postItem.getPostType().equalsIgnoreCase("link")) {
                CharSequence[] menuItems = {"Report this Post", "Ignore this Post", "Cancel"};
                alertDialogBuilder.setItems(menuItems, (dialog, i) -> {
                    if (menuItems[i].equals("Report this Post")) {
                        handlePostAction(String.valueOf(menuItems[i]));
                    } else if (menuItems[i].equals("Ignore this Post")) {
                        handlePostAction(String.valueOf(menuItems[i]));
                    } else if (menuItems[i].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                alertDialogBuilder.show();
            }
        }

    }

    /**
     * Haptic feedback runs first, then a fan request with tag "post_fan". Both branches build the
     * same body. The category is sent as given: capitalized from the popup, lowercase from
     * onFanCategorySelected.
     */
    private void fanPost(String fancategory) {
        // The feedback plays before the null checks, so it plays even when no request is sent.
        AppUtils.playFanFeedback(context);
        String pId;
        if (postItem != null && postItem.getPostId() != null) {
            pId = FanActionUrls.fanUrl();
            JSONObject fanJsonObj = new JSONObject();
            // Both branches put the same id and fanfor keys, so the category text reaches the
            // server exactly as the caller passed it.
            if (fancategory.equalsIgnoreCase("fan")) {
                try {
                    fanJsonObj.put("id", postItem.getPostId());
                    fanJsonObj.put("fanfor", fancategory);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    fanJsonObj.put("id", postItem.getPostId());
                    fanJsonObj.put("fanfor", fancategory);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The reply is handled under post_fan in onRequestSuccess. On status 1 it may replace
            // the local fan type with the one the server returns.
            new ServerRequest(context, Request.Method.POST, pId, "post_fan", this, RequestHelper.getHeaders(), fanJsonObj.toString());
        }
    }

    /**
     * Needs a bound post, because getPostId is called without a null check. The server reply comes
     * back under share_on_myprofile, and onRequestSuccess shows its message for status 1 or 0.
     */
    private void sharePostOnProfile() {
        String url = ShareUrls.postShareUrl();
        JSONObject shareJsonObj = new JSONObject();

        try {
            shareJsonObj.put("post_id", postItem.getPostId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        new ServerRequest(context, Request.Method.POST, url, "share_on_myprofile", this, RequestHelper.getHeaders(), shareJsonObj.toString());
    }


    /**
     * Needs context to be an Activity. Any exception, including a failed cast or a null share
     * URL, is caught and only logged, so nothing is shared.
     */
    private void sharePostOnFacebook() {
        try {
            com.facebook.internal.FacebookDialogBase shareDialog = new com.facebook.share.widget.ShareDialog((Activity) context);
            // canShow asks the Facebook SDK whether it can show a link-share dialog. When it
            // cannot, the method ends with no dialog and no message.
            if (com.facebook.share.widget.ShareDialog.canShow(com.facebook.share.model.ShareLinkContent.class)) {
                ShareContent.Builder builder = new com.facebook.share.model.ShareLinkContent.Builder();
                builder.setContentUrl(Uri.parse(this.postItem.getPostUrl()));
                shareDialog.show(((com.facebook.share.model.ShareLinkContent.Builder) builder).build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a plain-text ACTION_SEND with the fixed promotional text followed by the post URL,
     * and wraps it in a chooser so the user can pick any app that accepts text/plain. Any
     * exception, such as a null context or postItem, is caught, and no error is shown to the user.
     */
    private void shareOther() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Build Your Sports PortFolio, Share Updates and Videos LIVE and Cheer for your friends and Favourite Players #GoGarbeza #SportYourSport" + postItem.getPostUrl());
            this.context.startActivity(Intent.createChooser(shareIntent, "Share"));
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Only sends the request. The caller, onClick, flips isLiked and the count itself right after
     * this call, without waiting for the reply. The reply is not used on success; a failure shows
     * an error toast under post_like_tag in onRequestError. Nothing is sent without a bound post
     * id.
     */
    private void likePost() {
        if (postItem != null && postItem.getPostId() != null) {
            String url = UserUrls.likeUrl();
            JSONObject likeJsonObj = new JSONObject();
            try {
                likeJsonObj.put("post_id", postItem.getPostId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            new ServerRequest(context, Request.Method.POST, url, "post_like_tag", this, RequestHelper.getHeaders(), likeJsonObj.toString());
        }
    }

    /**
     * Opens StoriesActivity and then posts the media on EventBus. A post with a single image sends
     * a SinglePhotoEvent with that image; otherwise it sends the attachment list as an
     * ItemListEvent. On Lollipop and later fn_imageview is the shared element of the transition,
     * with an empty transition name, and context must be an Activity or the cast throws.
     */
    private void openStories() {
        if (this.postItem != null && this.postItem.getImage() != null) {
            Intent intent = new Intent(this.context, StoriesActivity.class);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) Objects.requireNonNull(context),
                        fn_imageview, "");
                context.startActivity(intent, options.toBundle());
                EventBus.post(new SinglePhotoEvent(this.postItem.getImage()));
            } else {
                context.startActivity(intent);
                EventBus.post(new SinglePhotoEvent(this.postItem.getImage()));
            }
        } else {
            // This path reads getMedia().getAttachments(), so a post with neither an image nor
            // media throws here.
            Intent intent = new Intent(context, StoriesActivity.class);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) Objects.requireNonNull(context),
                        fn_imageview, "");
                context.startActivity(intent, options.toBundle());
                EventBus.post(new ItemListEvent(this.postItem.getMedia().getAttachments()));
            } else {
                context.startActivity(intent);
                EventBus.post(new ItemListEvent(this.postItem.getMedia().getAttachments()));
            }
        }
    }

    /**
     * Picks a menu by ownership. If the session user id equals the author id, a shared post gets
     * showPostOptionsDialog, an unshared post with an id gets showOwnPostMenu, and a post without
     * an id gets nothing. Every other post, including one whose user is null, gets
     * showFeedPostMenu. postItem must be bound, because getUser is called before any null check on
     * postItem.
     */
    private void showPostMenu() {
        if (postItem.getUser() != null && UserSession.getUserId(Objects.requireNonNull(context)).equals(postItem.getUser().getUserId())) {
            if (postItem != null && postItem.getIsShared() != null && postItem.getIsShared().equalsIgnoreCase("true")) {
                showPostOptionsDialog(postItem);
                return;
            } else if (postItem != null && postItem.getPostId() != null) {

                showOwnPostMenu(postItem);
                return;
            } else {

                return;
            }
        } else {
            showFeedPostMenu(postItem);
            return;
        }

    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onClick(View view) {
        // One switch routes the clicks registered in the constructor, by view id. A view not
        // listed here, such as fn_fan_icon, falls to default and does nothing.
        switch (view.getId()) {
            case R.id.fn_comment_count:
            case R.id.fn_comment_icon:
            case R.id.fn_comment_layout:
                openComments(view);
                break;
            // The fan list opens when the label reads "1 Fan", ignoring case, or when the model
            // count is non-null and not zero. A post with no fans therefore opens no empty dialog.
            case R.id.fn_count:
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
            case R.id.fn_imageview:
                openStories();
                break;
            // The like list opens when the label matches "1 Likes", ignoring case, or when the
            // model like count is not zero. getLikesCount is unboxed here, so it must be non-null.
            case R.id.fn_like_count:
                if (postItem != null && postItem.getPostId() != null) {
                    if (fn_like_count.getText().toString().equalsIgnoreCase("1 Likes")) {
                        showLikeDialog(postItem.getPostId());
                    } else if (postItem.getLikesCount() != 0) {
                        showLikeDialog(postItem.getPostId());
                    }
                }
                break;
            // The like is applied before the server replies. The request goes out first, then the
            // local state flips. Example: isLiked "0" with 4 likes becomes "1" with 5, and the
            // label becomes formatCount(5) plus " like". A second tap returns to "0" and 4. A
            // count below zero matches neither if, so the label stays. The sound plays only when
            // liking. Any other isLiked value leaves the model as it was, but the request has
            // already been sent.
            case R.id.fn_like_icon:
                likePost();

                if (postItem.getIsLiked() != null) {
                    switch (postItem.getIsLiked()) {
                        case "0":
                            postItem.setIsLiked("1");
                            postItem.setLikeCount((postItem.getLikesCount() + 1));
                            if (postItem.getLikesCount() == 0) {
                                fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                            }
                            if (postItem.getLikesCount() > 0) {
                                fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                            }
                            FontUtils.playLikeSound(this.context);
                            FontUtils.animateLikeIcon(context, likeButton, 1, 1);

                            break;
                        case "1":
                            postItem.setIsLiked("0");
                            postItem.setLikeCount((postItem.getLikesCount() - 1));
                            if (postItem.getLikesCount() == 0) {
                                fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                            }
                            if (postItem.getLikesCount() > 0) {
                                fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                            }
                            FontUtils.animateLikeIcon(context, likeButton, 0, 1);
                            break;
                        default:
                    }
                }
                break;
            // Same toggle as the like icon case. The two copies must be changed together or the
            // icon and the layout will behave differently.
            case R.id.fn_like_layout:
                likePost();

                if (postItem.getIsLiked() != null) {
                    switch (postItem.getIsLiked()) {
                        case "0":
                            postItem.setIsLiked("1");
                            postItem.setLikeCount((postItem.getLikesCount() + 1));
                            if (postItem.getLikesCount() == 0) {
                                fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                            }
                            if (postItem.getLikesCount() > 0) {
                                fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                            }
                            FontUtils.playLikeSound(this.context);
                            FontUtils.animateLikeIcon(context, likeButton, 1, 1);

                            break;
                        case "1":
                            postItem.setIsLiked("0");
                            postItem.setLikeCount((postItem.getLikesCount() - 1));
                            if (postItem.getLikesCount() == 0) {
                                fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                            }
                            if (postItem.getLikesCount() > 0) {
                                fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                            }
                            FontUtils.animateLikeIcon(context, likeButton, 0, 1);
                            break;
                        default:
                    }
                }
                break;
            case R.id.fn_menu:
                showPostMenu();
                break;
            case R.id.fn_share_layout:
                showShareDialog();
                break;
            // matchType 3 sets the isTestMatch extra to true; every other value sets it false.
            // Both calls pass 0 for tournament and inning ids and false for isScorer and
            // matchCompleted.
            case R.id.scoreboard:
                if (postItem.getMatchType() == 3) {
                    openScoreboard(postItem.getMatchId(), 0, 0, false, false, true);

                } else {
                    openScoreboard(postItem.getMatchId(), 0, 0, false, false, false);

                }
                break;
            // share_id opens the same dialog as the share layout.
            case R.id.share_id:
                showShareDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns false for every view, so no long press is consumed here.
        switch (v.getId()) {
            default:
                break;
        }
        return false;
    }

    @Override
    public void bindPost(Context context, PageFeedAdapter feedsAdapter, FeedResponse.FeedPost entry, FeedResponse response) {
        super.bindPost(context, feedsAdapter, entry, response);
        this.postItem = entry;
        this.context = context;
        this.allPost = response;
        // The activity reference is stored only when context is a BottomNavigationActivity;
        // otherwise the field keeps whatever an earlier bind stored.
        if (!(context == null || !(context instanceof BottomNavigationActivity))) {
            this.bottomNavigationActivity = (BottomNavigationActivity) context;
        }
        // nothing is bound for posts that are not images
        if (entry.getPostType() == null || !entry.getPostType().equals("image")) {
            return;
        }
        this.fn_share_layout.setVisibility(View.GONE);
        this.fn_whatsapp_layout.setVisibility(View.VISIBLE);

        // The field ends up holding the popup anchored to fn_fan_icon, and only that popup
        // receives the selection listener set below.
        this.popup = FontUtils.createFanPopup(this.context, fanCategories, this.fn_fan_layout);
        this.popup = FontUtils.createFanPopup(this.context, fanCategories, this.fn_fan_icon);
        FanPopup fanPopup = this.popup;
        if (fanPopup != null) {
            // The argument is an index into fanCategories, or -1 when the popup is closed. The
            // return value tells FanPopup whether a category was picked.
            fanPopup.setOnItemSelectedListener(integer -> {
                // A post counts as fanned only if isFan is true and its category is one of the
                // five known names, ignoring case. A fanned post with any other category takes the
                // fan path below instead of the unfan path.
                boolean isFanned = postItem != null && postItem.getIsFan() != null && postItem.getIsFan()
                        && postItem.getFanCategory() != null
                        && (postItem.getFanCategory().equalsIgnoreCase("fan")
                        || postItem.getFanCategory().equalsIgnoreCase("achievement")
                        || postItem.getFanCategory().equalsIgnoreCase("persona")
                        || postItem.getFanCategory().equalsIgnoreCase("sports")
                        || postItem.getFanCategory().equalsIgnoreCase("style"));
                // the first entry or closing the popup removes an existing fan
                if ((integer == 0 || integer == -1) && isFanned) {
                    // Removes the fan locally before the request. The icon returns to the neutral
                    // drawable, isFan becomes false and the count drops by one. Example: 3 fans
                    // become 2 with the label formatCount(2) plus " fans"; 1 fan becomes 0 with "
                    // fan". A null fanCount skips only the count update; unfanPost still runs.
                    this.fn_fan_icon.setImageResource(R.drawable.ic_fan_m_black_c);
                    postItem.setIsFan(false);
                    if (!(postItem == null || postItem.getFanCount() == null)) {
                        postItem.setFanCount(postItem.getFanCount() - 1);
                        if (postItem.getFanCount() == 0) {
                            this.fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                        }
                        if (postItem.getFanCount() == 1) {
                            this.fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                        }
                        if (postItem.getFanCount() > 1) {
                            this.fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");
                        }
                    }
                    unfanPost();
                } else if (integer != -1) {
                    // Example: index 2 gives "Persona" and the ic_persona icon. If the post was
                    // not fanned and had 0 fans, the count becomes 1 with the label " fan". If the
                    // post was already fanned, only the icon changes, and the request below still
                    // sends the new category to the server.
                    String fanCategory = this.fanCategories[integer];
                    switch (fanCategory) {
                        case "Achievement":
                            this.fn_fan_icon.setImageResource(R.drawable.ic_achievement);
                            if (!Boolean.TRUE.equals(postItem.getIsFan())) {
                                postItem.setIsFan(true);
                                postItem.setFanType("achievement");
                                if (!(postItem == null || postItem.getFanCount() == null)) {
                                    postItem.setFanCount(postItem.getFanCount() + 1);
                                    if (postItem.getFanCount() == 0) {
                                        this.fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                    }
                                    if (postItem.getFanCount() == 1) {
                                        this.fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                    }
                                    if (postItem.getFanCount() > 1) {
                                        this.fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");
                                    }
                                }
                            }
                            break;
                        case "Persona":
                            this.fn_fan_icon.setImageResource(R.drawable.ic_persona);
                            if (!Boolean.TRUE.equals(postItem.getIsFan())) {
                                postItem.setIsFan(true);
                                postItem.setFanType("persona");
                                if (!(postItem == null || postItem.getFanCount() == null)) {
                                    postItem.setFanCount(postItem.getFanCount() + 1);
                                    if (postItem.getFanCount() == 0) {
                                        this.fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                    }
                                    if (postItem.getFanCount() == 1) {
                                        this.fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                    }
                                    if (postItem.getFanCount() > 1) {
                                        this.fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");
                                    }
                                }
                            }
                            break;
                        case "Sports":
                            this.fn_fan_icon.setImageResource(R.drawable.ic_sports);
                            if (!Boolean.TRUE.equals(postItem.getIsFan())) {
                                postItem.setIsFan(true);
                                postItem.setFanType("sports");
                                if (!(postItem == null || postItem.getFanCount() == null)) {
                                    postItem.setFanCount(postItem.getFanCount() + 1);
                                    if (postItem.getFanCount() == 0) {
                                        this.fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                    }
                                    if (postItem.getFanCount() == 1) {
                                        this.fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                    }
                                    if (postItem.getFanCount() > 1) {
                                        this.fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");
                                    }
                                }
                            }
                            break;
                        case "Style":
                            this.fn_fan_icon.setImageResource(R.drawable.ic_style);
                            if (!Boolean.TRUE.equals(postItem.getIsFan())) {
                                postItem.setIsFan(true);
                                postItem.setFanType("style");
                                if (!(postItem == null || postItem.getFanCount() == null)) {
                                    postItem.setFanCount(postItem.getFanCount() + 1);
                                    if (postItem.getFanCount() == 0) {
                                        this.fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                    }
                                    if (postItem.getFanCount() == 1) {
                                        this.fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                    }
                                    if (postItem.getFanCount() > 1) {
                                        this.fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");
                                    }
                                }
                            }
                            break;
                        case "Fan":
                            this.fn_fan_icon.setImageResource(R.drawable.ic_fan);
                            if (!Boolean.TRUE.equals(postItem.getIsFan())) {
                                postItem.setIsFan(true);
                                postItem.setFanType("fan");
                                if (!(postItem == null || postItem.getFanCount() == null)) {
                                    postItem.setFanCount(postItem.getFanCount() + 1);
                                    if (postItem.getFanCount() == 0) {
                                        this.fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                    }
                                    if (postItem.getFanCount() == 1) {
                                        this.fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                    }
                                    if (postItem.getFanCount() > 1) {
                                        this.fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    // Sends the capitalized label from fanCategories as fanfor.
                    fanPost(this.fanCategories[integer]);
                } else {
                    // Reached only when the popup reports -1 for a post that is not fanned. The
                    // post is then fanned with the plain "fan" category in lowercase, and the same
                    // count rules apply.
                    this.fn_fan_icon.setImageResource(R.drawable.ic_fan);
                    if (!Boolean.TRUE.equals(postItem.getIsFan())) {
                        postItem.setIsFan(true);
                        postItem.setFanType("fan");
                        if (!(postItem == null || postItem.getFanCount() == null)) {
                            postItem.setFanCount(postItem.getFanCount() + 1);
                            if (postItem.getFanCount() == 0) {
                                this.fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                            }
                            if (postItem.getFanCount() == 1) {
                                this.fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                            }
                            if (postItem.getFanCount() > 1) {
                                this.fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");
                            }
                        }
                    }
                    fanPost("fan");
                }
                // Only -1 dismisses the popup from this listener.
                if (integer == -1) {
                    this.popup.dismiss();
                }
                return integer != -1;
            });
        }
        if (entry.getCreatedAt() != null) {
            try {
                // The parse acts as a gate. A createdAt that does not match the pattern throws
                // before setTimeStamp runs, so the label keeps whatever it showed before.
                // Surrounding whitespace is trimmed before parsing.
                Date d = this.simpleDateFormat.parse(entry.getCreatedAt().trim());
                // The trimmed string is parsed again inside setTimeStamp, which writes the label.
                long diff = Calendar.getInstance().getTime().getTime() - d.getTime();
                long diffSeconds = (diff / 1000) % 60;
                long diffMinutes = (diff / 60000) % 60;
                long diffHours = (diff / 3600000) % 24;
                long diffDays = diff / 86400000;
                FontUtils.setTimeStamp(this.fn_time_stamp, entry.getCreatedAt().trim(), context);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // A "match" category, ignoring case, shows the scoreboard button, whose tap onClick
        // handles. getPostCategory is dereferenced here, so it must be non-null for image posts.
        if (entry.getPostCategory().equalsIgnoreCase("match")) {
            this.scoreboard.setVisibility(View.VISIBLE);
        } else {
            this.scoreboard.setVisibility(View.GONE);
        }
        // More than one attachment shows the badge with the attachment count; for example, 3
        // attachments show "3". Exactly one attachment hides the badge. getAttachments must be
        // non-null whenever media is present.
        if (!(entry.getMedia() == null || entry.getMedia().getAttachments().size() <= 1)) {
            this.fn_imagecountRelative.setVisibility(View.VISIBLE);
            this.fn_imageCount.setText(String.valueOf(entry.getMedia().getAttachments().size()));
        } else if (!(entry.getMedia() == null || entry.getMedia().getAttachments().size() != 1)) {
            this.fn_imagecountRelative.setVisibility(View.GONE);
        }

        // The fan label writes the raw number without formatCount. 0 and 1 take the singular and
        // anything above takes the plural: "0 fan", "1 fan", "2 fans".
        if (entry.getFanCount() != null) {
            if (entry.getFanCount() == 0) {
                this.fn_count.setText(entry.getFanCount() + " fan");
            }
            if (entry.getFanCount() == 1) {
                this.fn_count.setText(entry.getFanCount() + " fan");
            }
            if (entry.getFanCount() > 1) {
                this.fn_count.setText(entry.getFanCount() + " fans");
            }
        }
        // The like label is singular for every count of zero or more, with the number passed
        // through formatCount.
        if (entry.getLikesCount() != null) {
            if (entry.getLikesCount() == 0) {
                this.fn_like_count.setText(FontUtils.formatCount(entry.getLikesCount()) + " like");
            }
            if (entry.getLikesCount() > 0) {
                this.fn_like_count.setText(FontUtils.formatCount(entry.getLikesCount()) + " like");
            }
        }
        // Comments follow the same rule as fans: "comment" for 0 and 1 and "comments" from 2 up,
        // but the number goes through formatCount.
        if (entry.getCommentCount() != null) {
            if (entry.getCommentCount() == 0) {
                this.fn_comment_count.setText(FontUtils.formatCount(entry.getCommentCount()) + " comment");
            }
            if (entry.getCommentCount() == 1) {
                this.fn_comment_count.setText(FontUtils.formatCount(entry.getCommentCount()) + " comment");
            }
            if (entry.getCommentCount() > 1) {
                this.fn_comment_count.setText(FontUtils.formatCount(entry.getCommentCount()) + " comments");
            }
        }

        // Builds the share attribution line. The first branch covers a sharer whose display name
        // equals the author's; the names are compared, not the ids. getSharedBy and getUser must
        // be non-null for shared posts. With no sharedWith and a matching name, the line is the
        // plain text "shared post".
        if ("true".equals(this.postItem.getIsShared())) {
            if (this.postItem.getSharedBy().getName().equals(this.postItem.getUser().getName())) {
                this.fn_share_detail.setVisibility(View.VISIBLE);
                if (this.postItem.getSharedWith() != null) {
                    // Example with sharedCount 2: "and 2 other shared A's post with B", where
                    // A is the original author and B is the sharedWith name.
                    if (this.postItem.getSharedCount() == 0) {
                        FontUtils.setSharedPostText(this.fn_share_detail, "shared post with " + this.postItem.getSharedWith().getName(), this.context, this.postItem);
                    } else if (this.postItem.getSharedCount() > 0) {
                        FontUtils.setSharedPostText(this.fn_share_detail, "and " + this.postItem.getSharedCount() + " other shared " + this.postItem.getUser().getName() + "'s post with " + this.postItem.getSharedWith().getName(), this.context, this.postItem);
                    }
                } else {
                    this.fn_share_detail.setText("shared post");
                }
            } else if (this.postItem.getPostFrom() != 1 || !this.postItem.getIsShared().equals("true")) {
                if (!this.postItem.getSharedBy().getName().equals(this.postItem.getUser().getName())) {
                    this.fn_share_detail.setVisibility(View.VISIBLE);
                    if (this.postItem.getSharedWith() != null) {
                        if (this.postItem.getSharedCount() == 0) {
                            FontUtils.setSharedPostText(this.fn_share_detail, "shared " + this.postItem.getUser().getName() + "'s post with " + this.postItem.getSharedWith().getName(), this.context, this.postItem);
                        } else if (this.postItem.getSharedCount() > 0) {
                            FontUtils.setSharedPostText(this.fn_share_detail, "and " + this.postItem.getSharedCount() + " other shared " + this.postItem.getUser().getName() + "'s post with " + this.postItem.getSharedWith().getName(), this.context, this.postItem);
                        }
                    } else if (this.postItem.getSharedCount() > 0) {
                        FontUtils.setSharedPostText(this.fn_share_detail, "and " + this.postItem.getSharedCount() + " other shared " + this.postItem.getUser().getName() + "'s post", this.context, this.postItem);
                    } else {
                        FontUtils.setSharedPostText(this.fn_share_detail, "shared " + this.postItem.getUser().getName() + "'s post ", this.context, this.postItem);
                    }

                }
            } else {
                // Remaining case: postFrom 1 with a sharer whose name differs from the author's.
                // These lines name the page instead of the user. Example: sharedCount 0 and
                // sharedWith B read "shared P's post with B", where P is the page name;
                // sharedCount 2 without a sharedWith name reads "and 2 other shared P's post".
                this.fn_share_detail.setVisibility(View.VISIBLE);

                if (this.postItem.getSharedBy() != null) {
                    if (this.postItem.getSharedCount() == 0) {
                        if (this.postItem.getSharedWith() != null) {
                            FontUtils.setSharedPostText(this.fn_share_detail, "shared " + this.postItem.getPage().getName() + "'s post with " + this.postItem.getSharedWith().getName(), this.context, this.postItem);
                        } else {
                            FontUtils.setSharedPostText(this.fn_share_detail, "shared " + this.postItem.getPage().getName() + "'s post ", this.context, this.postItem);
                        }

                    } else if (this.postItem.getSharedCount() > 0) {
                        if (this.postItem.getSharedWith() == null || this.postItem.getSharedWith().getName() == null) {
                            FontUtils.setSharedPostText(this.fn_share_detail, "and " + this.postItem.getSharedCount() + " other shared " + this.postItem.getPage().getName() + "'s post", this.context, this.postItem);
                        } else {
                            FontUtils.setSharedPostText(this.fn_share_detail, "and " + this.postItem.getSharedCount() + " other shared " + this.postItem.getPage().getName() + "'s post with " + this.postItem.getSharedWith().getName(), this.context, this.postItem);
                        }

                    }
                } else {
                    if (this.postItem.getSharedCount() > 0) {
                        FontUtils.setSharedPostText(this.fn_share_detail, "and " + this.postItem.getSharedCount() + " other shared " + this.postItem.getUser().getName() + "'s post", this.context, this.postItem);

                    } else {
                        FontUtils.setSharedPostText(this.fn_share_detail, "shared " + this.postItem.getSharedBy().getName() + "'s post ", this.context, this.postItem);
                    }

                }
            }
        } else if (!"true".equals(this.postItem.getIsShared())) {
            // Posts that are not shared hide the line, so a recycled row does not keep the
            // previous post's share text.
            this.fn_share_detail.setVisibility(View.GONE);
        }

        // "0" shows the plain like drawable and "1" the filled one. Other values set no icon.
        if (entry.getIsLiked() != null) {
            switch (entry.getIsLiked()) {
                case "0":
                    this.likeButton.setImageDrawable(context.getResources().getDrawable(R.drawable.like));
                    break;
                case "1":
                    this.likeButton.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_like_1));
                    break;
            }
        }
        // A null or false isFan shows the neutral icon. Otherwise the lowercased category picks
        // one of five icons through an index. c starts as char 65535, which no case uses, so an
        // unknown or null category sets no icon here.
        if (entry.getIsFan() == null || !entry.getIsFan()) {
            this.fn_fan_icon.setImageResource(R.drawable.ic_fan_m_black_c);
        } else {
            if (entry.getFanCategory() != null) {
                char c = 65535;
                switch (entry.getFanCategory().toLowerCase()) {
                    case "sports":
                        c = 3;
                        break;
                    case "persona":
                        c = 2;
                        break;
                    case "fan":
                        c = 0;
                        break;
                    case "style":
                        c = 4;
                        break;
                    case "achievement":
                        c = 1;
                        break;
                    default:
                        break;
                }
                switch (c) {
                    case 0:
                        this.fn_fan_icon.setImageResource(R.drawable.ic_fan);
                        break;
                    case 1:
                        this.fn_fan_icon.setImageResource(R.drawable.ic_achievement);
                        break;
                    case 2:
                        this.fn_fan_icon.setImageResource(R.drawable.ic_persona);
                        break;
                    case 3:
                        this.fn_fan_icon.setImageResource(R.drawable.ic_sports);
                        break;
                    case 4:
                        this.fn_fan_icon.setImageResource(R.drawable.ic_style);
                        break;
                }
            }
        }
        // With no tagged users, the name depends on postFrom. 0 and 2 show the user's name. 1
        // shows the sharer's name when the post is shared and the page's name otherwise. Any other
        // value sets no name.
        if (entry.getTaggedUsers() == null || entry.getTaggedUsers().size() == 0) {
            int mode = entry.getPostFrom();

            if (mode == 0) {
                FontUtils.setTaggedUserName(context, this.fn_user_name, entry.getUser().getName(), entry);
            } else if (mode == 1) {
                if ("true".equals(entry.getIsShared())) {
                    FontUtils.setTaggedUserName(context, this.fn_user_name, entry.getSharedBy().getName(), entry);
                } else {
                    FontUtils.setTaggedUserName(context, this.fn_user_name, entry.getPage().getName(), entry);
                }

            } else if (mode == 2) {
                FontUtils.setTaggedUserName(context, this.fn_user_name, entry.getUser().getName(), entry);
            }
        } else if (entry.getUser().getName() != null) {
            if (entry.getTaggedUsers().size() == 1) {
                if (entry.getPostFrom() == 1) {
                    if (entry.getPage().getUserType().equals("admin")) {
                        FontUtils.setTaggedUserName(context, this.fn_user_name, entry.getPage().getName() + " with " + entry.getTaggedUsers().get(0).getName(), entry);
                    } else {
                        FontUtils.setTaggedUserName(context, this.fn_user_name, entry.getPage().getName() + " with " + entry.getTaggedUsers().get(0).getName(), entry);
                    }
                } else if (entry.getPostFrom() == 2) {
                    FontUtils.setTaggedUserName(context, this.fn_user_name, entry.getUser().getName() + " > " + entry.getPage().getName() + " with " + entry.getTaggedUsers().get(0).getName(), entry);
                } else {
                    FontUtils.setTaggedUserName(context, this.fn_user_name, entry.getUser().getName() + " with " + entry.getTaggedUsers().get(0).getName(), entry);
                }
            } else if (entry.getPostFrom() == 1) {
                if (entry.getPage().getUserType().equals("admin")) {
                    if (entry.getTaggedUsers().size() == 1) {
                        FontUtils.setTaggedUserName(context, this.fn_user_name, entry.getPage().getName() + " with " + entry.getTaggedUsers().get(0).getName(), entry);
                    } else {
                        FontUtils.setTaggedUserName(context, this.fn_user_name, entry.getPage().getName() + " with " + entry.getTaggedUsers().get(0).getName() + " and " + String.valueOf(entry.getTaggedUsers().size() - 1) + " others", entry);
                    }
                } else if (entry.getTaggedUsers().size() == 1) {
                    FontUtils.setTaggedUserName(context, this.fn_user_name, entry.getUser().getName() + " > " + entry.getPage().getName() + " with " + entry.getTaggedUsers().get(0).getName(), entry);
                } else {
                    FontUtils.setTaggedUserName(context, this.fn_user_name, entry.getUser().getName() + " > " + entry.getPage().getName() + " with " + entry.getTaggedUsers().get(0).getName() + " and " + String.valueOf(entry.getTaggedUsers().size() - 1) + " others", entry);
                }
            } else if (entry.getPostFrom() == 2) {
                if (entry.getTaggedUsers().size() == 1) {
                    FontUtils.setTaggedUserName(context, this.fn_user_name, entry.getUser().getName() + " > " + entry.getPage().getName() + " with " + entry.getTaggedUsers().get(0).getName(), entry);
                } else {
                    FontUtils.setTaggedUserName(context, this.fn_user_name, entry.getUser().getName() + " > " + entry.getPage().getName() + " with " + entry.getTaggedUsers().get(0).getName() + " and " + String.valueOf(entry.getTaggedUsers().size() - 1) + " others", entry);
                }

            } else {
                FontUtils.setTaggedUserName(context, this.fn_user_name, entry.getUser().getName() + " with " + entry.getTaggedUsers().get(0).getName() + " and " + String.valueOf(entry.getTaggedUsers().size() - 1) + " others", entry);
            }
        }
        // The avatar follows the same postFrom rule as the untagged name line: user for 0 and 2,
        // sharer or page for 1.
        int mode = entry.getPostFrom();

        if (mode == 0) {
            ImageLoader.loadImage(context, this.fn_user_icon, entry.getUser().getImage());
        } else if (mode == 1) {
            if ("true".equals(entry.getIsShared())) {
                ImageLoader.loadImage(context, this.fn_user_icon, entry.getSharedBy().getImage());
            } else {
                ImageLoader.loadImage(context, this.fn_user_icon, entry.getPage().getImage());
            }

        } else if (mode == 2) {
            ImageLoader.loadImage(context, this.fn_user_icon, entry.getUser().getImage());
        }



        // Text longer than 140 characters goes through setLongText. Shorter text is set directly
        // and then passed to setFeedText.
        if (!(entry.getText() == null || entry.getText().length() <= 140)) {
            // Both text branches set the same link modes and colors: hashtags, phones and emails
            // bold in dark gray, URLs in the marine color. Changing the styling means changing
            // both branches.
            this.feedText.setVisibility(View.VISIBLE);
            this.fn_text_lyout.setVisibility(View.VISIBLE);
            this.feedText.addAutoLinkMode(AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_PHONE, AutoLinkMode.MODE_EMAIL, AutoLinkMode.MODE_URL);
            this.feedText.setBoldAutoLinkModes(AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_PHONE, AutoLinkMode.MODE_EMAIL);
            this.feedText.setEmailModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
            this.feedText.setHashtagModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
            this.feedText.setPhoneModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
            this.feedText.setUrlModeColor(ContextCompat.getColor(context, R.color.garbeza_marine_opacity_50));
            FontUtils.setLongText(context, entry.getText(), this.feedText);
        } else if (entry.getText() == null || entry.getText().length() > 140) {
            this.feedText.setVisibility(View.GONE);
            this.fn_text_lyout.setVisibility(View.GONE);
        } else {
            this.feedText.setVisibility(View.VISIBLE);
            this.fn_text_lyout.setVisibility(View.VISIBLE);
            this.feedText.addAutoLinkMode(AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_PHONE, AutoLinkMode.MODE_EMAIL, AutoLinkMode.MODE_URL);
            this.feedText.setBoldAutoLinkModes(AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_PHONE, AutoLinkMode.MODE_EMAIL);
            this.feedText.setEmailModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
            this.feedText.setHashtagModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
            this.feedText.setPhoneModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
            this.feedText.setUrlModeColor(ContextCompat.getColor(context, R.color.garbeza_marine_opacity_50));
            // setText runs first with the raw string, then setFeedText receives the same string.
            this.feedText.setText(entry.getText());
            FontUtils.setFeedText(context, entry.getText(), this.feedText);
        }


        // Only the first attachment is loaded, with its stored width and height and the
        // "Pitstop_feedItem" key. A non-null attachment list must hold at least one item, or
        // get(0) throws.
        if (entry.getMedia() == null || entry.getMedia().getAttachments() == null) {
            this.fn_imageview.setVisibility(View.GONE);

        } else {
            this.fn_imageview.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, this.fn_imageview, entry.getMedia().getAttachments().get(0).getUrl(), "Pitstop_feedItem", entry.getMedia().getAttachments().get(0).getWidth(), entry.getMedia().getAttachments().get(0).getHeight());
        }
        // This listener is set anew on each image bind. The tap passes fn_imageview, so the shared
        // picture is the image view as rendered when the link reply arrives.
        fn_whatsapp_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadBranchShareLink(fn_imageview);
            }
        });

        // fn_share1 opens the same four-option share dialog as the share layout.
        fn_share1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });


    }

    /**
     * Sends the post id under the tag ignore_post. onRequestSuccess shows the server message for
     * status 1 or 0.
     */
    private void ignorePost() {
        String url = PostUrls2.ignorePostUrl();
        JSONObject deleteJsonObj = new JSONObject();

        try {
            deleteJsonObj.put("post_id", this.postItem.getPostId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        new ServerRequest(this.context, Request.Method.POST, url, "ignore_post", this, RequestHelper.getHeaders(), deleteJsonObj.toString());

    }

    /**
     * For a shared post that has a sharedPostId, an image sends only the first attachment's file
     * id and a video sends only the sharedPostId; any other type sends an empty object. Otherwise
     * both the post id and the first file id are sent. A null isShared or missing media throws
     * inside the try, and the request still goes out with the keys put so far.
     */
    private void moveToPortfolio() {
        String url = PostUrls2.postPortfolioUrl();
        JSONObject portfolioJsonObj = new JSONObject();
        try {

            if (postItem.getIsShared().equalsIgnoreCase("true") && this.postItem.getSharedPostId() != null) {
                if (postItem.getPostType().equalsIgnoreCase("image")) {
                    portfolioJsonObj.put("moments_file_id", this.postItem.getMedia().getAttachments().get(0).getFileId());
                }
                if (postItem.getPostType().equalsIgnoreCase("video")) {
                    portfolioJsonObj.put("post_id", this.postItem.getSharedPostId());
                }

            } else {
                portfolioJsonObj.put("post_id", postItem.getPostId());
                portfolioJsonObj.put("moments_file_id", this.postItem.getMedia().getAttachments().get(0).getFileId());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        new ServerRequest(this.context, Request.Method.POST, url, "post_portfolio", this, RequestHelper.getHeaders(), portfolioJsonObj.toString());

    }

    /**
     * Reached from Report this Post in handlePostAction. It posts the post id to reportPostUrl
     * under the tag repost_post, whose reply shows the server message.
     */
    private void repostPost() {
        String url = PostUrls2.reportPostUrl();
        JSONObject deleteJsonObj = new JSONObject();

        try {
            deleteJsonObj.put("post_id", this.postItem.getPostId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        new ServerRequest(this.context, Request.Method.POST, url, "repost_post", this, RequestHelper.getHeaders(), deleteJsonObj.toString());

    }

    /**
     * The server message is shown on success. onRequestStarted also shows "Deleting Post" for this
     * tag, and onRequestError reports its failures.
     */
    private void deletePost() {
        String url = PostUrls2.deletePostUrl();
        JSONObject deleteJsonObj = new JSONObject();

        try {
            deleteJsonObj.put("post_id", this.postItem.getPostId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        new ServerRequest(this.context, Request.Method.POST, url, "delete_post", this, RequestHelper.getHeaders(), deleteJsonObj.toString());

    }

    /**
     * Menu for the user's own shared posts. Scoreboard category is checked first, then the
     * conditions below choose among the portfolio and delete menu, the image and video menu, and
     * the text and link menus. A post that matches none shows no dialog.
     */
    private void showPostOptionsDialog(FeedResponse.FeedPost postItem) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        if (postItem != null && postItem.getPostType() != null) {
            if (postItem.getPostCategory() != null && postItem.getPostCategory().equalsIgnoreCase("scoreboard")) {
                CharSequence[] menuItems = {"Report this Post", "Ignore this Post", "Cancel"};
                alertDialogBuilder.setItems(menuItems, (dialog, i) -> {
                    if (menuItems[i].equals("Report this Post")) {
                        handlePostAction(String.valueOf(menuItems[i]));
                    } else if (menuItems[i].equals("Ignore this Post")) {
                        handlePostAction(String.valueOf(menuItems[i]));
                    } else if (menuItems[i].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                alertDialogBuilder.show();

            } else if (postItem.getUser().getUserId() != null && postItem.getSharedBy() != null && postItem.getSharedBy().getId() != null && postItem.getUser().getUserId().equals(postItem.getSharedBy().getId()) && postItem.getPostType() != null && postItem.getPostType().equalsIgnoreCase("image") || postItem.getPostType().equalsIgnoreCase("video")) {
                // The owner's menu offers Delete this Post instead of Report and Ignore.
                // handlePostAction accepts Delete this Post only when the session user is the
                // author.
                CharSequence[] menuItems = {"Move To Portfolio", "Delete this Post", "Cancel"};
                alertDialogBuilder.setItems(menuItems, (dialog, i) -> {
                    if (menuItems[i].equals("Move To Portfolio")) {
                        handlePostAction(String.valueOf(menuItems[i]));

                    }
                    if (menuItems[i].equals("Delete this Post")) {
                        handlePostAction(String.valueOf(menuItems[i]));
                    } else if (menuItems[i].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                alertDialogBuilder.show();

            } else if (postItem.getPostType() != null && postItem.getPostType().equalsIgnoreCase("image") || postItem.getPostType().equalsIgnoreCase("video")) {
                CharSequence[] menuItems = {"Move To Portfolio", "Report this Post", "Ignore this Post", "Cancel"};
                alertDialogBuilder.setItems(menuItems, (dialog, i) -> {
                    if (menuItems[i].equals("Move To Portfolio")) {
                        handlePostAction(String.valueOf(menuItems[i]));

                    } else if (menuItems[i].equals("Report this Post")) {
                        handlePostAction(String.valueOf(menuItems[i]));
                    } else if (menuItems[i].equals("Ignore this Post")) {
                        handlePostAction(String.valueOf(menuItems[i]));
                    } else if (menuItems[i].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                alertDialogBuilder.show();

            } else if (postItem.getPostType() != null && postItem.getPostType().equalsIgnoreCase("text")) {
                CharSequence[] menuItems = {"Report this Post", "Ignore this Post", "Cancel"};
                alertDialogBuilder.setItems(menuItems, (dialog, i) -> {
                    if (menuItems[i].equals("Report this Post")) {
                        handlePostAction(String.valueOf(menuItems[i]));
                    } else if (menuItems[i].equals("Ignore this Post")) {
                        handlePostAction(String.valueOf(menuItems[i]));
                    } else if (menuItems[i].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                alertDialogBuilder.show();

            } else if (postItem.getPostType().equalsIgnoreCase("link")) {
                CharSequence[] menuItems = {"Report this Post", "Ignore this Post", "Cancel"};
                alertDialogBuilder.setItems(menuItems, (dialog, i) -> {
                    if (menuItems[i].equals("Report this Post")) {
                        handlePostAction(String.valueOf(menuItems[i]));
                    } else if (menuItems[i].equals("Ignore this Post")) {
                        handlePostAction(String.valueOf(menuItems[i]));
                    } else if (menuItems[i].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                alertDialogBuilder.show();
            }
        }

    }

    /**
     * Turns a menu label into an action, using one of two tables chosen by ownership. For the
     * author: Move To Portfolio, Delete this Post, Edit Post and Ignore this Post. For anyone
     * else: Move To Portfolio, Report this Post and Ignore this Post. A label not in the current
     * table maps to -1 and does nothing. Nothing runs without a bound post and user, so labels
     * from the menus must match these case strings exactly.
     */
    private void handlePostAction(String action) {
        if (postItem != null && postItem.getUser() != null) {
            if (UserSession.getUserId(context).equals(postItem.getUser().getUserId())) {
                int c;
                switch (action) {
                    case "Ignore this Post":
                        c = 3;
                        break;
                    case "Move To Portfolio":
                        c = 0;
                        break;
                    case "Edit Post":
                        c = 2;
                        break;
                    case "Delete this Post":
                        c = 1;
                        break;
                    default:
                        c = -1;
                        break;
                }
                switch (c) {
                    case 0:
                        moveToPortfolio();
                        break;
                    case 1:
                        deletePost();
                        break;
                    case 2:
                        // Edit Post opens the post editor with the whole post as an extra.
                        openPitstopPost(postItem);
                        break;
                    case 3:
                        ignorePost();
                        break;
                }
            } else {
                int c;
                switch (action) {
                    case "Ignore this Post":
                        c = 2;
                        break;
                    case "Move To Portfolio":
                        c = 0;
                        break;
                    case "Report this Post":
                        c = 1;
                        break;
                    default:
                        c = -1;
                        break;
                }
                switch (c) {
                    case 0:
                        moveToPortfolio();
                        break;
                    case 1:
                        repostPost();
                        break;
                    case 2:
                        ignorePost();
                        break;
                }
            }
        }
    }

    /**
     * The cast requires context to be an AppCompatActivity.
     */
    private void showLikeDialog(int pId) {
        LikeDialogFullScreen.newInstanceForPost(pId).show(((AppCompatActivity) context).getSupportFragmentManager().beginTransaction(), "FullScreenDialog");
    }


    /**
     * Remembers the view, then checks storage write permission. If the permission is granted, it
     * fetches a share link for the post under the tag get_branch_data, and the success handler
     * renders pendingShareView to a bitmap and shares it with that link. Without the permission,
     * it only asks for it and sends no request. The request needs an Activity context for the
     * cast.
     */
    private void loadBranchShareLink(View v) {
        this.pendingShareView = v;
        String url = "";
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions((Activity) context, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, storagePermissionRequestCode);
        else {
            url = NotificationUrls.mediaLinkUrl(postItem.getPostId(), "post");
            new ServerRequest(context, Request.Method.GET, url, "get_branch_data", this, RequestHelper.getHeaders());
        }

    }


    /**
     * The author's menu for posts that are not shared. A match category offers portfolio and
     * delete; scoreboard offers only delete; image and video add Edit Post; text offers delete and
     * edit; link offers only delete. Category is checked before type, and other types show
     * nothing.
     */
    private void showOwnPostMenu(FeedResponse.FeedPost postItem) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        if (postItem != null && postItem.getPostType() != null) {
            if (postItem.getPostCategory() != null && postItem.getPostCategory().equalsIgnoreCase("match")) {
                CharSequence[] menuItems = {"Move To Portfolio", "Delete this Post", "Cancel"};
                alertDialogBuilder.setItems(menuItems, (dialog, i) -> {
                    if (menuItems[i].equals("Move To Portfolio")) {
                        handlePostAction(String.valueOf(menuItems[i]));

                    } else if (menuItems[i].equals("Delete this Post")) {
                        handlePostAction(String.valueOf(menuItems[i]));
                    } else if (menuItems[i].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                alertDialogBuilder.show();

            } else if (postItem.getPostCategory() != null && postItem.getPostCategory().equalsIgnoreCase("scoreboard")) {
                CharSequence[] menuItems = {"Delete this Post", "Cancel"};
                alertDialogBuilder.setItems(menuItems, (dialog, i) -> {
                    if (menuItems[i].equals("Delete this Post")) {
                        handlePostAction(String.valueOf(menuItems[i]));
                    } else if (menuItems[i].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                alertDialogBuilder.show();

            } else if (postItem.getPostType().equalsIgnoreCase("image") || postItem.getPostType().equalsIgnoreCase("video")) {
                CharSequence[] menuItems = {"Move To Portfolio", "Delete this Post", "Edit Post", "Cancel"};
                alertDialogBuilder.setItems(menuItems, (dialog, i) -> {
                    if (menuItems[i].equals("Move To Portfolio")) {
                        handlePostAction(String.valueOf(menuItems[i]));

                    } else if (menuItems[i].equals("Delete this Post")) {
                        handlePostAction(String.valueOf(menuItems[i]));
                    } else if (menuItems[i].equals("Edit Post")) {
                        handlePostAction(String.valueOf(menuItems[i]));
                    } else if (menuItems[i].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                alertDialogBuilder.show();
            } else if (postItem.getPostType().equalsIgnoreCase("text")) {
                CharSequence[] menuItems = {"Delete this Post", "Edit Post", "Cancel"};
                alertDialogBuilder.setItems(menuItems, (dialog, i) -> {
                    if (menuItems[i].equals("Delete this Post")) {
                        handlePostAction(String.valueOf(menuItems[i]));
                    } else if (menuItems[i].equals("Edit Post")) {
                        handlePostAction(String.valueOf(menuItems[i]));
                    } else if (menuItems[i].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                alertDialogBuilder.show();

            } else if (postItem.getPostType().equalsIgnoreCase("link")) {
                CharSequence[] menuItems = {"Delete this Post", "Cancel"};
                alertDialogBuilder.setItems(menuItems, (dialog, i) -> {
                    if (menuItems[i].equals("Delete this Post")) {
                        handlePostAction(String.valueOf(menuItems[i]));
                    } else if (menuItems[i].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                alertDialogBuilder.show();
            }
        }

    }

    @Override
    public void onRequestStarted(String tag) {
        // c starts as char 65535, which no case uses, so it means no match. The equals check after
        // the hash match keeps a different tag with the same hash from taking the case; such a tag
        // falls through to default.
        char c = 65535;
        switch (tag.hashCode()) {
            case -1121935692:
                if (tag.equals("delete_post")) {
                    c = 0;
                    break;
                }
            default:
                break;
        }
        switch (c) {
            case 0:
                // Only the delete request shows a toast when it starts; other tags return
                // silently.
                Toast.makeText(context, "Deleting Post", Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        // Uses the same hash-then-equals matching. Only post_like_tag and delete_post get toasts;
        // errors on the other tags show nothing. The order of the instanceof checks matters: in
        // Volley, NoConnectionError is a subclass of NetworkError, so it is tested first and
        // grouped with TimeoutError under "Timeout Error".
        char c = 65535;
        int hashCode = tag.hashCode();
        if (hashCode != -1971173455) {
            if (hashCode == -1121935692) {
                if (tag.equals("delete_post")) {
                    c = 1;
                }
            }
        } else if (tag.equals("post_like_tag")) {
            c = 0;
        }
        switch (c) {
            case 0:
                if ((error instanceof TimeoutError) || (error instanceof NoConnectionError)) {
                    Toast.makeText(context, "Timeout Error", Toast.LENGTH_SHORT).show();
                    return;
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(context, "Authentication Error", Toast.LENGTH_SHORT).show();
                    return;
                } else if (error instanceof ServerError) {
                    Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show();
                    return;
                } else if (error instanceof NetworkError) {
                    Toast.makeText(context, "Network Error", Toast.LENGTH_SHORT).show();
                    return;
                } else if (error instanceof ParseError) {
                    Toast.makeText(context, "Parser Error", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    return;
                }
            case 1:
                // delete_post shows the same texts in the same order as the like case, so a change
                // to the wording must be made in both.
                if ((error instanceof TimeoutError) || (error instanceof NoConnectionError)) {
                    Toast.makeText(context, "Timeout Error", Toast.LENGTH_SHORT).show();
                    return;
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(context, "Authentication Error", Toast.LENGTH_SHORT).show();
                    return;
                } else if (error instanceof ServerError) {
                    Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show();
                    return;
                } else if (error instanceof NetworkError) {
                    Toast.makeText(context, "Network Error", Toast.LENGTH_SHORT).show();
                    return;
                } else if (error instanceof ParseError) {
                    Toast.makeText(context, "Parser Error", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    /**
     * The cast requires context to be an AppCompatActivity.
     */
    private void showFanDialog(int pId) {
        FanDialogFullScreen.newInstance(pId).show(((AppCompatActivity) context).getSupportFragmentManager().beginTransaction(), "FullScreenDialog");
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onFanCategorySelected(String fanCategory) {
        // The dismiss happens before the update, so the icon change is not hidden behind an open
        // window.
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
        // Matches lowercase names only, case-sensitively; a capitalized name falls to default and
        // nothing is sent. This path has no unfan branch and no null check on the fan count, so
        // postItem must be bound with a non-null fanCount. Example: an unfanned post with 1 fan
        // and "persona" gets ic_persona, count 2 and the label " fans". On an already fanned post
        // only the icon changes before the request.
        switch (fanCategory) {
            case "achievement":
                this.fn_fan_icon.setImageResource(R.drawable.ic_achievement);
                if (!Boolean.TRUE.equals(this.postItem.getIsFan())) {
                    this.postItem.setIsFan(true);
                    this.postItem.setFanType("achievement");
                    this.postItem.setFanCount(this.postItem.getFanCount() + 1);
                    if (this.postItem.getFanCount() == 0) {
                        this.fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                    }
                    if (this.postItem.getFanCount() == 1) {
                        this.fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                    }
                    if (this.postItem.getFanCount() > 1) {
                        this.fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fans");
                    }
                }
                fanPost(fanCategory);
                break;
            case "persona":
                this.fn_fan_icon.setImageResource(R.drawable.ic_persona);
                if (!Boolean.TRUE.equals(this.postItem.getIsFan())) {
                    this.postItem.setIsFan(true);
                    this.postItem.setFanType("persona");
                    this.postItem.setFanCount(this.postItem.getFanCount() + 1);
                    if (this.postItem.getFanCount() == 0) {
                        this.fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                    }
                    if (this.postItem.getFanCount() == 1) {
                        this.fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                    }
                    if (this.postItem.getFanCount() > 1) {
                        this.fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fans");
                    }
                }
                fanPost(fanCategory);
                break;
            case "sports":
                this.fn_fan_icon.setImageResource(R.drawable.ic_sports);
                if (!Boolean.TRUE.equals(this.postItem.getIsFan())) {
                    this.postItem.setIsFan(true);
                    this.postItem.setFanType("sports");
                    this.postItem.setFanCount(this.postItem.getFanCount() + 1);
                    if (this.postItem.getFanCount() == 0) {
                        this.fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                    }
                    if (this.postItem.getFanCount() == 1) {
                        this.fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                    }
                    if (this.postItem.getFanCount() > 1) {
                        this.fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fans");
                    }
                }
                fanPost(fanCategory);
                break;
            case "style":
                this.fn_fan_icon.setImageResource(R.drawable.ic_style);
                if (!Boolean.TRUE.equals(this.postItem.getIsFan())) {
                    this.postItem.setIsFan(true);
                    this.postItem.setFanType("style");
                    this.postItem.setFanCount(this.postItem.getFanCount() + 1);
                    if (this.postItem.getFanCount() == 0) {
                        this.fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                    }
                    if (this.postItem.getFanCount() == 1) {
                        this.fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                    }
                    if (this.postItem.getFanCount() > 1) {
                        this.fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fans");
                    }
                }
                fanPost(fanCategory);
                break;
            case "fan":
                this.fn_fan_icon.setImageResource(R.drawable.ic_fan);
                if (!Boolean.TRUE.equals(this.postItem.getIsFan())) {
                    this.postItem.setIsFan(true);
                    this.postItem.setFanType("fan");
                    this.postItem.setFanCount(this.postItem.getFanCount() + 1);
                    if (this.postItem.getFanCount() == 0) {
                        this.fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                    }
                    if (this.postItem.getFanCount() == 1) {
                        this.fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                    }
                    if (this.postItem.getFanCount() > 1) {
                        this.fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fans");
                    }
                }
                fanPost(fanCategory);
                break;
            default:
                break;
        }
    }


    @Override
    public void onRequestSuccess(String tag, Object response) {
        // Switches on the tag string directly. Each case casts the response to the type expected
        // for that tag, so a request whose tag and response type disagree throws
        // ClassCastException.
        switch (tag) {
            case "post_like_tag":
                LikeResponse likeResponse = (LikeResponse) response;
                return;
            case "post_portfolio":
                InterestResponse interestResponse = (InterestResponse) response;
                if (interestResponse != null) {
                    // Status 1 and 0 both show the server message; other values are silent.
                    if (interestResponse.getStatus() == 1) {
                        Toast.makeText(this.context, interestResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    if (interestResponse.getStatus() == 0) {
                        Toast.makeText(this.context, interestResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    return;
                }
                return;
            case "share_on_myprofile":
                ShareResponse shareResponse = (ShareResponse) response;
                if (shareResponse != null) {
                    // getStatus must be non-null here, because equals is called on it.
                    String status = shareResponse.getStatus();
                    if (status.equals("1")) {
                        Toast.makeText(this.context, shareResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (status.equals("0")) {
                        Toast.makeText(this.context, shareResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case "post_fan":
                FanResponse fanResponse = (FanResponse) response;
                if (fanResponse != null) {
                    String status = fanResponse.getStatus();
                    // On success, only the fan type is taken from the server; the count stays as
                    // the tap set it. Status 0 shows the message but does not undo the local fan
                    // change.
                    if (status.equals("1")) {
                        if (fanResponse.getFanType() != null) {
                            this.postItem.setFanType(fanResponse.getFanType());
                            return;
                        }
                        return;
                    } else if (status.equals("0")) {
                        Toast.makeText(this.context, fanResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case "post_unfan":
                FanResponse unfanResponse = (FanResponse) response;
                if (unfanResponse != null) {
                    String status = unfanResponse.getStatus();
                    if (status != null && status.equals("1") && unfanResponse.getFanType() != null) {
                        unfanResponse.getFanType().equalsIgnoreCase("unfans");
                    }
                    return;
                }
                return;
            case "delete_post":
                DeletePostResponse deleteResponse = (DeletePostResponse) response;
                if (deleteResponse != null) {
                    String status = deleteResponse.getStatus();
                    // A status of 1 shows the server message as the confirmation of the delete.
                    if (status.equals("1")) {
                        String message = deleteResponse.getMessage();
                        this.feedItemData.getItem(getAdapterPosition());
                        Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
                        return;
                    } else if (status.equals("0")) {
                        Toast.makeText(this.context, deleteResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case "get_branch_data":
                // Needs pendingShareView from loadBranchShareLink. The view is captured as it
                // looks when the reply arrives. The bitmap is turned into a content Uri and shared
                // together with the returned URL.
                String branchLinkUrl = ((BranchDataResponse) response).getUrl();
                FontUtils.shareImage(this.context, FontUtils.getImageUri(context, FontUtils.getBitmapFromView(pendingShareView)), branchLinkUrl);
                return;
            case "ignore_post":
                // A null context stops before the cast and the toast. A null response or a status
                // other than 1 or 0 also ends without a message.
                if (this.context == null) {
                    return;
                }
                IgnoreResponse ignoreResponse = (IgnoreResponse) response;
                if (ignoreResponse != null) {
                    String status = ignoreResponse.getStatus();
                    if (status.equals("1")) {
                        String message = ignoreResponse.getMessage();
                        this.feedItemData.getItem(getAdapterPosition());
                        Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
                    } else if (status.equals("0")) {
                        Toast.makeText(this.context, ignoreResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            case "repost_post":
                if (this.context == null) {
                    return;
                }
                RepostResponse repostResponse = (RepostResponse) response;
                if (repostResponse != null) {
                    String status = repostResponse.getStatus();
                    if (status.equals("1")) {
                        Toast.makeText(this.context, repostResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    } else if (status.equals("0")) {
                        Toast.makeText(this.context, repostResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            default:
                return;
        }
    }

    /**
     * Keep the extra keys in sync with what CricketMatchScoreboardActivity reads.
     */
    private void openScoreboard(int matchId, int tournamentId, int currentInningId, boolean isScorer, boolean matchCompleted, boolean isTestMatch) {
        Bundle params = new Bundle();
        // Logs SCOREBOARD_OPENED to Firebase Analytics with the match id before the activity
        // starts.
        params.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(matchId));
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
     * Opens the comment screen only when a post id is bound; the view argument is not read. Any
     * exception from startActivity is caught, and no message is shown.
     */
    private void openComments(View view) {
        Intent intent = new Intent(context, NewCommentActivity.class);
        try {
            if (postItem != null && postItem.getPostId() != null) {
                intent.putExtra("postId", postItem.getPostId());
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.getStackTrace();
        }

    }

    private void openPitstopPost(FeedResponse.FeedPost feedPost) {
        // Puts the whole post in the postData extra, which compiles only because FeedPost is
        // Serializable or Parcelable. requireNonNull makes a missing context fail at once.
        Objects.requireNonNull(context).startActivity(new Intent(context, PitstopPostActivity.class).putExtra("postData", feedPost));
    }
}
