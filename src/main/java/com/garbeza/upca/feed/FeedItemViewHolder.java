/*
 * Binds one feed post into a row of views and handles every tap on that row: fan, like, share,
 * comment, the overflow menu, and opening a link or quiz. bindPost stores the post and context in
 * fields, and the handlers depend on it having run first. Each user action changes the stored post
 * and the on-screen counts at once, then sends a ServerRequest with a tag and this holder as
 * listener. onRequestStarted, onRequestSuccess and onRequestError switch on that tag and show
 * toasts. Fan choices come in three ways: the tap counter in onClick, the popup listener set in
 * bindPost, and the onFanCategorySelected callback (FanDialogs is built with this holder). Each
 * way changes isFan, fanType and fanCount in a similar way before calling fanPost or unfanPost.
 */
package com.garbeza.upca.feed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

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
import com.garbeza.upca.activity.FunnScorActivity;
import com.garbeza.upca.activity.NewCommentActivity;
import com.garbeza.upca.activity.PitstopPostActivity;
import com.garbeza.upca.activity.PowerPlayQuiz;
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
import com.garbeza.upca.utils.DensityUtils;
import com.garbeza.upca.utils.FontUtils;
import com.garbeza.upca.dialogs.FanDialogs;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import me.zhanghai.android.customtabshelper.CustomTabsHelperFragment;

import org.json.JSONObject;

/**
 * Extends FeedItemViewHolder2. The parent's constructor receives the same view and item provider,
 * and the parent's bindPost runs at the start of every bind here. fanCategories, which the fan
 * popup uses, is inherited from it. The holder is the click, long-click, request and fan-category
 * listener, so one object receives every event for its row.
 */
public class FeedItemViewHolder extends FeedItemViewHolder2 {
    /**
     * Request code passed to ActivityCompat.requestPermissions in sharePostExternally. Android
     * delivers the user's answer to the host activity's onRequestPermissionsResult with this code,
     * not to this holder.
     */
    int permissionRequestCode = 1010;
    /**
     * Assigned on every bindPost and used by every dialog, toast, intent and request. Several
     * paths cast it to Activity, FragmentActivity or AppCompatActivity. It must therefore be an
     * AppCompatActivity, which is all three. An application context would throw ClassCastException
     * on those paths.
     */
    public Context context;
    /**
     * The post from the latest bindPost. The fan and like handlers change its isFan, fanType,
     * fanCount, isLiked and like count in place, so those local changes live on that object.
     */
    private FeedResponse.FeedPost postItem;
    /**
     * Fan category popup built in bindPost. Its listener reads this.postItem when a category is
     * picked, so it acts on whatever post is bound at that moment.
     */
    private FanPopup popup;
    /**
     * Helper fragment attached to the activity in openCustomTab. It is kept as a field so the
     * connection callback can call mayLaunchUrl on it.
     */
    private CustomTabsHelperFragment mCustomTabsHelperFragment;
    /**
     * Parses createdAt only to check its format before FontUtils.setTimeStamp runs. The pattern
     * expects a four-digit year, month and day separated by dashes, then 24-hour hours, minutes
     * and seconds separated by colons.
     */
    @SuppressLint("SimpleDateFormat")
    private DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private Date date;
    private Date currentTime = Calendar.getInstance().getTime();
    /**
     * readMore and readLess hold plain text, because String.valueOf on the Spanned from
     * Html.fromHtml drops the font markup. The toggle listeners in bindPost look for the words
     * Read More and Read Less in the shown text to decide which way to switch.
     */
    private String readMore;
    private String readLess;
    /**
     * Counts taps on fn_fan_layout since the last bind or unfan. After the increment, a value of 1
     * means the tap goes through the isFan test, and any higher value goes straight to unfanning.
     */
    private int clickcount;
    /**
     * Holds whichever long-press popup was shown last, from showFanTypePopup or
     * showLongPressPopup. onFanCategorySelected dismisses it if it is still showing.
     */
    private PopupWindow popupWindow;
    /**
     * Short link from the last get_branch_data_other reply, passed directly to sharePostText.
     */
    private String shareOtherDeepLinkURl;
    /**
     * Item provider from the adapter, also given to the parent constructor. The delete and ignore
     * success paths call getItem on it with this holder's adapter position.
     */
    private ItemProvider feedItemData;
    /**
     * Rebuilt in each openCustomTab call with a toolbar color, a hidden title, the default share
     * item and a back-arrow close icon.
     */
    private CustomTabsIntent mCustomTabsIntent;

    /**
     * Row views, looked up once in the constructor. They are used without null checks, so every id
     * must exist in the layout this holder is inflated from.
     */
    private FrameLayout fn_text_lyout;
    private CircleImageView fn_user_icon;
    private AppCompatImageView fn_menu;
    private TextView fn_user_name;
    private TextView fn_time_stamp;
    private AutoLinkTextView fb_feed_text;
    private AppCompatImageView fn_imageview;
    private TextView fn_titleText;
    private TextView fn_description;
    private TextView fn_count;
    private AppCompatImageView fn_fan_icon;
    private RelativeLayout fn_fan_layout;
    private TextView fn_comment_count;
    private AppCompatImageButton fn_like_icon;
    private TextView fn_like_count;
    private RelativeLayout fn_like_layout;
    private TextView share_id;
    private RelativeLayout fn_share_layout;
    private TextView fn_share_detail;
    private AppCompatImageView fn_comment_icon;
    private RelativeLayout fn_comment_layout;

    /**
     * Package-private, so only code in this package creates holders. It resolves every view once
     * and registers this holder as the click listener for the tappable views. fn_fan_layout is the
     * only view that also gets the long-click listener.
     */
    FeedItemViewHolder(View view, ItemProvider feedItemData) {
        super(view, feedItemData);
        this.feedItemData = feedItemData;
        fn_text_lyout = (FrameLayout) view.findViewById(R.id.fn_text_lyout);
        share_id = (TextView) view.findViewById(R.id.share_id);
        fb_feed_text = (AutoLinkTextView) view.findViewById(R.id.fb_feed_text);
        fn_user_name = (TextView) view.findViewById(R.id.fn_user_name);
        fn_user_icon = (CircleImageView) view.findViewById(R.id.fn_user_icon);
        fn_imageview = (AppCompatImageView) view.findViewById(R.id.fn_imageview);
        fn_titleText = (TextView) view.findViewById(R.id.fn_titleText);
        fn_time_stamp = (TextView) view.findViewById(R.id.fn_time_stamp);
        fn_description = (TextView) view.findViewById(R.id.fn_description);
        fn_count = (TextView) view.findViewById(R.id.fn_count);
        fn_fan_icon = (AppCompatImageView) view.findViewById(R.id.fn_fan_icon);
        fn_fan_layout = (RelativeLayout) view.findViewById(R.id.fn_fan_layout);
        fn_like_icon = (AppCompatImageButton) view.findViewById(R.id.fn_like_icon);
        fn_like_layout = (RelativeLayout) view.findViewById(R.id.fn_like_layout);
        fn_like_count = (TextView) view.findViewById(R.id.fn_like_count);
        fn_comment_count = (TextView) view.findViewById(R.id.fn_comment_count);
        fn_comment_icon = (AppCompatImageView) view.findViewById(R.id.fn_comment_icon);
        fn_share_layout = (RelativeLayout) view.findViewById(R.id.fn_share_layout);
        share_id = (TextView) view.findViewById(R.id.share_id);
        fn_menu = (AppCompatImageView) view.findViewById(R.id.fn_menu);
        fn_share_detail = (TextView) view.findViewById(R.id.fn_share_detail);
        fn_comment_layout = (RelativeLayout) view.findViewById(R.id.fn_comment_layout);

        share_id.setOnClickListener(this);
        fn_comment_layout.setOnClickListener(this);
        fn_fan_layout.setOnClickListener(this);
        fn_fan_layout.setOnLongClickListener(this);
        fn_count.setOnClickListener(this);
        fn_like_count.setOnClickListener(this);
        fn_menu.setOnClickListener(this);
        fn_share_layout.setOnClickListener(this);
        share_id.setOnClickListener(this);
        fn_imageview.setOnClickListener(this);
        // bindPost replaces the title and description listeners with a Read More toggle when the
        // text is over 180 characters. It sets them back to this holder when the text is shorter.
        fn_titleText.setOnClickListener(this);
        fn_description.setOnClickListener(this);
        fn_comment_icon.setOnClickListener(this);
        fn_comment_count.setOnClickListener(this);
        fn_like_layout.setOnClickListener(this);
        fn_like_icon.setOnClickListener(this);

    }

    /**
     * Shows a cancelable list of four share targets. The tap is dispatched by comparing label
     * text, so a label changed in items must also be changed in its case, or tapping it does
     * nothing.
     */
    private void showShareDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        final CharSequence[] items = {"My Timeline", "Share with friends", "Share on Facebook", "Other"};
        builder.setItems(items, (dialog, which) -> {
            switch (items[which].toString()) {
                case "My Timeline":
                    sharePostToProfile();
                    break;
                case "Share with friends":
                    // Opens the friend picker with the post id as a string. The fragment
                    // transaction comes from the activity's support fragment manager, so context
                    // must be an AppCompatActivity.
                    SharedWithFriendDialogFragment.newInstance(String.valueOf(postItem.getPostId()))
                            .show(((AppCompatActivity) context).getSupportFragmentManager().beginTransaction(), "FullScreenDialog");
                    break;
                case "Share on Facebook":
                    shareToFacebook();
                    break;
                case "Other":
                    sharePostExternally();
                    break;
                default:
                    break;
            }
        });
        builder.show();
    }

    /**
     * Sends the post, or its first media file, to the portfolio endpoint with tag post_portfolio.
     * onRequestSuccess toasts the reply's message for status 1 or 0.
     */
    private void moveToPortfolio() {
        String url = PostUrls2.postPortfolioUrl();
        JSONObject jsonObject = new JSONObject();
        try {
            // For a shared post with a sharedPostId, an image sends only its first attachment's
            // file id, and a video sends only the shared post id. A shared post of any other type
            // sends an empty object. An unshared post sends both its own id and its first
            // attachment's file id.
            if (postItem.getIsShared().equalsIgnoreCase("true") && postItem.getSharedPostId() != null) {
                if (postItem.getPostType().equalsIgnoreCase("image")) {
                    jsonObject.put("moments_file_id", postItem.getMedia().getAttachments().get(0).getFileId());
                }
                if (postItem.getPostType().equalsIgnoreCase("video")) {
                    jsonObject.put("post_id", postItem.getSharedPostId());
                }
            } else {
                jsonObject.put("post_id", postItem.getPostId());
                jsonObject.put("moments_file_id", postItem.getMedia().getAttachments().get(0).getFileId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        new ServerRequest(context, Request.Method.POST, url, "post_portfolio", FeedItemViewHolder.this, RequestHelper.getHeaders(), jsonObject.toString());
    }

    //unfanpost
    private void unfanPost() {

        // Does nothing without a bound post and post id. The body is {"id": postId} with tag
        // post_unfan. A successful reply changes nothing more, because the caller already updated
        // the icon and count.
        if (postItem != null) {
            if (postItem.getPostId() != null) {
                String url = FanActionUrls.unfanUrl();
                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("id", postItem.getPostId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new ServerRequest(context, Request.Method.POST, url, "post_unfan", FeedItemViewHolder.this, RequestHelper.getHeaders(), jsonObject.toString());
            }
        }


    }

    /**
     * Needs WRITE_EXTERNAL_STORAGE. If it is not granted, this call only asks for it and returns,
     * so the user must pick Other again after granting. If it is granted, it fetches the post's
     * media link with tag get_branch_data_other, and onRequestSuccess passes the returned url to
     * sharePostText.
     */
    private void sharePostExternally() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
        } else {
            String url = NotificationUrls.mediaLinkUrl(postItem.getPostId(), "post");
            new ServerRequest(context, Request.Method.GET, url, "get_branch_data_other", FeedItemViewHolder.this, RequestHelper.getHeaders());
        }

    }

    /**
     * Shares the short link as plain text through the system chooser, after a fixed lead-in
     * phrase. Any exception while building or starting the chooser is caught, and the share
     * silently does not happen.
     */
    private void sharePostText(String shortLink) {

        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Click to view :- " + shortLink);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(shareIntent, "Share"));
        } catch (Exception e) {
            e.getStackTrace();
        }

    }

    /**
     * Menu for the owner's shared posts, reached from showPostMenu. Scoreboard posts are
     * checked first and always get Report and Ignore, whatever their type. Each choice is passed
     * on by its label to handlePostMenuChoice.
     */
    private void showPostActionMenu(FeedResponse.FeedPost postItem) {
        // Every menu here ends with Cancel, which only dismisses the dialog. The other labels are
        // passed unchanged to handlePostMenuChoice, which checks ownership again before acting.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (postItem != null) {
            if (postItem.getPostType() != null) {

                if (postItem.getPostCategory() != null && postItem.getPostCategory().equalsIgnoreCase("scoreboard")) {

                    final CharSequence[] items = {"Report this Post", "Ignore this Post", "Cancel"};
                    builder.setItems(items, (dialog, which) -> {
                        if (items[which].equals("Report this Post")) {
                            handlePostMenuChoice(String.valueOf(items[which]));
                        } else if (items[which].equals("Ignore this Post")) {
                            handlePostMenuChoice(String.valueOf(items[which]));
                        } else if (items[which].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();

                } else if (postItem.getUser().getUserId() != null && postItem.getSharedBy() != null && postItem.getSharedBy().getId() != null && postItem.getUser().getUserId().equals(postItem.getSharedBy().getId()) && postItem.getPostType() != null && postItem.getPostType().equalsIgnoreCase("image") || postItem.getPostType().equalsIgnoreCase("video")) {
                    final CharSequence[] items = {"Move To Portfolio", "Delete this Post", "Cancel"};
                    builder.setItems(items, (dialog, which) -> {
                        if (items[which].equals("Move To Portfolio")) {
                            handlePostMenuChoice(String.valueOf(items[which]));
                        }
                        if (items[which].equals("Delete this Post")) {
                            handlePostMenuChoice(String.valueOf(items[which]));
                        } else if (items[which].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();

                } else if (postItem.getPostType() != null && postItem.getPostType().equalsIgnoreCase("image") || postItem.getPostType().equalsIgnoreCase("video")) {

                    final CharSequence[] items = {"Move To Portfolio", "Report this Post", "Ignore this Post", "Cancel"};
                    builder.setItems(items, (dialog, which) -> {
                        if (items[which].equals("Move To Portfolio")) {
                            handlePostMenuChoice(String.valueOf(items[which]));
                        } else if (items[which].equals("Report this Post")) {
                            handlePostMenuChoice(String.valueOf(items[which]));
                        } else if (items[which].equals("Ignore this Post")) {
                            handlePostMenuChoice(String.valueOf(items[which]));
                        } else if (items[which].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();

                } else if (postItem.getPostType() != null && postItem.getPostType().equalsIgnoreCase("text")) {
                    final CharSequence[] items = {"Report this Post", "Ignore this Post", "Cancel"};
                    builder.setItems(items, (dialog, which) -> {
                        if (items[which].equals("Report this Post")) {
                            handlePostMenuChoice(String.valueOf(items[which]));
                        } else if (items[which].equals("Ignore this Post")) {
                            handlePostMenuChoice(String.valueOf(items[which]));
                        } else if (items[which].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else if (postItem.getPostType().equalsIgnoreCase("link") || postItem.getPostType().equalsIgnoreCase("funnscor-link")) {
                    final CharSequence[] items = {"Report this Post", "Ignore this Post", "Cancel"};
                    builder.setItems(items, (dialog, which) -> {
                        if (items[which].equals("Report this Post")) {
                            handlePostMenuChoice(String.valueOf(items[which]));
                        } else if (items[which].equals("Ignore this Post")) {
                            handlePostMenuChoice(String.valueOf(items[which]));
                        } else if (items[which].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }

            }
        }
    }

    /**
     * Sends the fan request {"id": postId, "fanfor": fanFor} and calls AppUtils.playFanFeedback
     * first. Both branches build the same body. fanFor is sent unchanged, so picks from the popup
     * arrive capitalized and picks from FanDialogs arrive lowercase.
     */
    private void fanPost(String fanFor) {
        if (postItem != null) {
            if (postItem.getPostId() != null) {
                // Feedback plays as soon as the tap is handled, before the server answers, so it
                // plays even if the request later fails.
                AppUtils.playFanFeedback(context);
                String url = FanActionUrls.fanUrl();
                JSONObject jsonObject = new JSONObject();
                if (fanFor.equalsIgnoreCase("fan")) {
                    try {
                        jsonObject.put("id", postItem.getPostId());
                        jsonObject.put("fanfor", fanFor);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        jsonObject.put("id", postItem.getPostId());
                        jsonObject.put("fanfor", fanFor);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Tag post_fan. If the reply has status 0, onRequestSuccess toasts the server
                // message. Status 1 needs nothing more, because the icon and count were set before
                // sending.
                new ServerRequest(context, Request.Method.POST, url, "post_fan", FeedItemViewHolder.this, RequestHelper.getHeaders(), jsonObject.toString());
            }
        }
    }

    /**
     * Shares the post to the user's own timeline with {"post_id": postId} and tag
     * share_on_myprofile. The server's message is toasted for status 1 or 0. No request is made
     * without a bound post id.
     */
    private void sharePostToProfile() {
        if (postItem != null) {
            if (postItem.getPostId() != null) {
                String url = ShareUrls.postShareUrl();
                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("post_id", postItem.getPostId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new ServerRequest(context, Request.Method.POST, url, "share_on_myprofile", FeedItemViewHolder.this, RequestHelper.getHeaders(), jsonObject.toString());
            }
        }
    }

    /**
     * Opens the Facebook share dialog with the post's postUrl as link content, but only when
     * ShareDialog.canShow reports that link content can be shown. Otherwise nothing happens. Any
     * exception, including a context that is not an Activity, is printed and the share is dropped.
     */
    private void shareToFacebook() {
        try {
            //for FACEBOOK SHARE
            com.facebook.internal.FacebookDialogBase shareDialog = new com.facebook.share.widget.ShareDialog((Activity) context);
            if (com.facebook.share.widget.ShareDialog.canShow(com.facebook.share.model.ShareLinkContent.class)) {
                ShareContent.Builder contentBuilder = new com.facebook.share.model.ShareLinkContent.Builder();
                contentBuilder.setContentUrl(Uri.parse(postItem.getPostUrl()));
                shareDialog.show(((com.facebook.share.model.ShareLinkContent.Builder) contentBuilder).build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called for both liking and unliking. The body carries only post_id, so the server is not
     * told which way the toggle went. onClick changes isLiked and the count locally right after
     * this call. Errors for tag post_like_tag are toasted in onRequestError.
     */
    private void likePost() {
        if (postItem != null) {
            if (postItem.getPostId() != null) {
                String url = UserUrls.likeUrl();
                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("post_id", postItem.getPostId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new ServerRequest(context, Request.Method.POST, url, "post_like_tag", FeedItemViewHolder.this, RequestHelper.getHeaders(), jsonObject.toString());
            }
        }
    }

    /**
     * Handles two kinds of quiz. When postUrlType is powerquizzes (in any case), the link goes to
     * PowerPlayQuiz, and guests get the login dialog instead. Every other post, including one with
     * a null postUrlType, gets a quiz page url built from the link and the session user id, opened
     * in FunnScorActivity.
     */
    private void openQuiz() {
        if (postItem.getPostUrlType() != null && postItem.getPostUrlType().equalsIgnoreCase("powerquizzes")) {

            //play power play quiz
            if (AppUtils.isGuestUser(context)) {
                AppUtils.showLoginDialog(context, (Activity) context);
            } else {
                // The bundle tells PowerPlayQuiz to show a quiz detail: key quiz holds
                // powerquizdetail and key data holds the post's link.
                Intent i = new Intent(context, PowerPlayQuiz.class);
                Bundle bundle = new Bundle();
                bundle.putString("quiz", "powerquizdetail");
                bundle.putString("data", postItem.getLink().toString());
                i.putExtras(bundle);
                context.startActivity(i);
            }

        } else {
            //forfunnscor link
            String quizUrl = "https://www.quizsite.example/quizzes/" + postItem.getLink() + "/play?userId=" + UserSession.getUserId(context) + "&quizId=" + postItem.getLink();
            // The link value fills both a path segment and the quizId query parameter, and the
            // user id comes from UserSession. The finished url reaches FunnScorActivity under the
            // extra funscor_link.
            context.startActivity(new Intent(context, FunnScorActivity.class).putExtra("funscor_link", quizUrl));
        }

    }

    /**
     * Opens the post's link in a Custom Tab. On every call it attaches the helper fragment to the
     * activity, rebuilds the intent and parses the link twice: once for the warm-up hint and once
     * for opening. context must be a FragmentActivity.
     */
    private void openCustomTab() {

        mCustomTabsHelperFragment = CustomTabsHelperFragment.attachTo((FragmentActivity) context);

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.enableUrlBarHiding();
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.dark_Gray_opacity_50));
        builder.setShowTitle(false);
        builder.addDefaultShareMenuItem();
        builder.setCloseButtonIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_arrow_back_black_24dp));
        mCustomTabsIntent = builder.build();

        // When the browser service connects, mayLaunchUrl hints the link so the page can start
        // loading early. A disconnect needs no handling here.
        mCustomTabsHelperFragment.setConnectionCallback(new org.chromium.customtabsclient.CustomTabsActivityHelper.ConnectionCallback() {
            @Override
            public void onCustomTabsDisconnected() {

            }

            @Override
            public void onCustomTabsConnected() {
                mCustomTabsHelperFragment.mayLaunchUrl(Uri.parse(postItem.getLink()), null, null);
            }

        });

        // mCustomTabsFallback takes over when the link cannot be opened in a Custom Tab.
        CustomTabsHelperFragment.open((FragmentActivity) context, mCustomTabsIntent, Uri.parse(postItem.getLink()), mCustomTabsFallback);

    }

    /**
     * Fallback for openCustomTab. It shows a toast, then tries any app that handles ACTION_VIEW
     * for the uri. If no app can, the ActivityNotFoundException is caught and a second toast says
     * so. It is a final field created with the holder, so every openCustomTab call uses the same
     * instance.
     */
    private final org.chromium.customtabsclient.CustomTabsActivityHelper.CustomTabsFallback mCustomTabsFallback = (activity, uri) -> {
        Toast.makeText(activity, "Failed to view with custom tabs", Toast.LENGTH_SHORT).show();
        try {
            Intent web = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(web);
        } catch (ActivityNotFoundException exception) {
            exception.printStackTrace();
            Toast.makeText(activity, "No activity found to view this uri", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Chooses the overflow menu by ownership. If the session user id equals the post owner's id, a
     * shared post gets showPostActionMenu and an unshared post with an id gets showOwnerPostMenu.
     * A post with no user, or owned by someone else, gets showReportMenu. requireNonNull throws if
     * no bindPost has set context yet.
     */
    private void showPostMenu() {
        if (postItem.getUser() != null && UserSession.getUserId(Objects.requireNonNull(context)).equals(postItem.getUser().getUserId())) {
            if (postItem != null) {
                if (postItem.getIsShared() != null && postItem.getIsShared().equalsIgnoreCase("true")) {
                    showPostActionMenu(postItem);
                } else if (postItem != null) {
                    if (postItem.getPostId() != null) {
                        showOwnerPostMenu(postItem);
                    }
                }
            }
        } else {
            showReportMenu(postItem);
        }
    }

    @Override
    public void onClick(View view) {
        // Every tap registered in the constructor arrives here and is routed by view id. Several
        // cases read postItem without a null check, so they rely on bindPost having run.
        switch (view.getId()) {
            case R.id.fn_imageview:

                // This is an exact, case-sensitive match on "link". "funnscor-link" and a null
                // type go to openQuiz.
                if ("link".equals(postItem.getPostType())) {
                    openCustomTab();
                } else {
                    openQuiz();
                }
                break;
            // Title taps follow the same link-or-quiz rule as the image, but only while this
            // holder is the title's listener. For titles over 180 characters, bindPost installs a
            // Read More toggle instead.
            case R.id.fn_titleText:
                if ("link".equals(postItem.getPostType())) {
                    openCustomTab();
                } else {
                    openQuiz();
                }
                break;
            case R.id.fn_menu:
                showPostMenu();
                break;

            // Opens the fan list. bindPost writes "1 fan", which this case-insensitive test
            // matches, so a single fan opens the list from the label alone. Any other label falls
            // back to the stored count, and a null or 0 count opens nothing.
            case R.id.fn_count:
                if (postItem != null && postItem.getPostId() != null) {
                    if (fn_count.getText().toString().equalsIgnoreCase("1 Fan")) {
                        showFanDialog(postItem.getPostId());
                    } else {
                        if (postItem.getFanCount() != null && postItem.getFanCount() != 0)
                            showFanDialog(postItem.getPostId());
                    }
                }
                break;
            // Opens the list of likers when the stored likes count is set and not 0. A null or 0
            // count opens nothing.
            case R.id.fn_like_count:
                if (postItem != null && postItem.getPostId() != null) {
                    if (fn_like_count.getText().toString().equalsIgnoreCase("1 Likes")) {
                        showLikeDialog(postItem.getPostId());
                    } else {
                        if (postItem.getLikesCount() != null && postItem.getLikesCount() != 0)
                            showLikeDialog(postItem.getPostId());
                    }
                }
                break;
            // Short descriptions follow the same link-or-quiz rule as the image. A description
            // over 180 characters has the Read More toggle as its listener instead.
            case R.id.fn_description:

                if ("link".equals(postItem.getPostType())) {
                    openCustomTab();
                } else {
                    openQuiz();
                }
                break;
            case R.id.fn_fan_layout:

                // clickcount is reset to 0 after an unfan and when a post is bound. After a fan tap
                // it stays at 1, so the next tap reaches the else branch below whatever getIsFan and getFanType say.
                clickcount++;
                // First tap since the last bind or unfan. A post fanned with a known type (fan,
                // achievement, persona, sports or style) is unfanned. For example, isFan true,
                // fanType sports and fanCount 3 gives the plain icon, isFan false, a count of 2
                // shown as 2 fans, an unfan request, and clickcount back at 0.
                if (clickcount == 1) {
                    if (postItem != null && postItem.getIsFan() != null && postItem.getIsFan() && postItem.getFanType() != null && (postItem.getFanType().equalsIgnoreCase("fan") ||
                            postItem.getFanType().equalsIgnoreCase("achievement") || postItem.getFanType().equalsIgnoreCase("persona") ||
                            postItem.getFanType().equalsIgnoreCase("sports") || postItem.getFanType().equalsIgnoreCase("style"))) {
                        fn_fan_icon.setImageResource(R.drawable.ic_fan_m_black_c);
                        postItem.setIsFan(false);
                        if (postItem != null && postItem.getFanCount() != null) {
                            postItem.setFanCount(postItem.getFanCount() - 1);

                            // Label rule for every fan count in the click handlers: 0 and 1 use
                            // fan, above 1 uses fans, after the number from FontUtils.formatCount.
                            // A count below 0 matches none of the three tests and leaves the old
                            // text.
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
                        //unfan post
                        unfanPost();
                        clickcount = 0;
                    } else {
                        // Only a post whose isFan is false gets the local icon, type and count
                        // change. When isFan is null these are left alone, but fanPost below
                        // still sends the fan request.
                        if (postItem != null && postItem.getIsFan() != null && !postItem.getIsFan()) {
                            fn_fan_icon.setImageResource(R.drawable.ic_fan);
                            postItem.setIsFan(true);
                            postItem.setFanType("fan");
                            if (postItem != null && postItem.getFanCount() != null) {
                                // Example: an unfanned post with fanCount 1 becomes fanned with
                                // type fan and count 2, shown as 2 fans, before the request is
                                // sent.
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
                    // Reached on the second fan tap after a fan, because clickcount was left at 1.
                    // It unfans without checking isFan. After fanning from 0 to 1, this tap takes
                    // the count back to 0, shows 0 fan and sends the unfan request.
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
                    //unfan post
                    unfanPost();
                    clickcount = 0;
                }


                break;
            case R.id.fn_share_layout:
                //show share dialog
                showShareDialog();
                break;
            case R.id.share_id:
                //show share dialog
                showShareDialog();

                break;
            // likePost is sent first, then local state flips on isLiked. "1" becomes "0" with the
            // count down by one, and "0" becomes "1" with the count up by one. Any other value, or
            // null, leaves the screen unchanged even though the request was already sent. The
            // label always uses the singular word like.
            case R.id.fn_like_layout:
                likePost();
                if (postItem.getIsLiked() != null) {
                    switch (postItem.getIsLiked()) {
                        case "1":
                            postItem.setIsLiked("0");
                            if (postItem.getLikesCount() != null) {
                                // Example: 5 likes while liked gives isLiked 0 and the label 4
                                // like. animateLikeIcon gets 0 as its first argument on an unlike
                                // and 1 on a like, and only a like plays the sound.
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
                                // With no stored count, a like shows 1 like, but the count on the
                                // post stays null.
                                fn_like_count.setText("1 like");
                                FontUtils.playLikeSound(context);
                                FontUtils.animateLikeIcon(context, fn_like_icon, 1, 1);
                            }
                            break;
                    }

                }

                break;

            // Same toggle as fn_like_layout, with an extra null check on postItem before isLiked
            // is read. likePost does its own null check.
            case R.id.fn_like_icon:
                likePost();
                if (postItem != null && postItem.getIsLiked() != null) {
                    switch (postItem.getIsLiked()) {
                        case "1":
                            postItem.setIsLiked("0");
                            if (postItem.getLikesCount() != null) {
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
            // The comment icon, count and layout all open the same comment screen for the bound
            // post.
            case R.id.fn_comment_icon:
                openComments(view);
                break;
            case R.id.fn_comment_count:
                openComments(view);
                break;
            case R.id.fn_comment_layout:
                openComments(view);
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onLongClick(View view) {
        switch (view.getId()) {

            case R.id.fn_fan_layout:
                // Devices above API 22 (LOLLIPOP_MR1) get FanDialogs as the popup's own content.
                // API 22 and below get it wrapped in the inflated popup_view layout at full width.
                // Both paths set popupWindow, which onFanCategorySelected closes.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    showFanTypePopup(view);
                } else {
                    showLongPressPopup(view);
                }

                break;
            default:
                //Do Nothing
                break;
        }
        // Returning true consumes the long press, so when the finger lifts Android does not also
        // perform the normal click.
        return true;
    }

    /**
     * Tag delete_post. onRequestStarted shows a Deleting Post toast, success toasts the server
     * message, and failure toasts the kind of error. The post id is read without a null check, so
     * this runs only from a menu opened on a bound post.
     */
    private void deletePost() {
        String url = PostUrls2.deletePostUrl();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("post_id", postItem.getPostId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        new ServerRequest(context, Request.Method.POST, url, "delete_post", FeedItemViewHolder.this, RequestHelper.getHeaders(), jsonObject.toString());

    }


    /**
     * Tag ignore_post. handlePostMenuChoice calls it for Ignore this Post from both the owner and
     * non-owner menus. Replies are toasted unless context is null by the time the reply arrives.
     */
    private void ignorePost() {
        String url = PostUrls2.ignorePostUrl();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("post_id", postItem.getPostId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        new ServerRequest(context, Request.Method.POST, url, "ignore_post", FeedItemViewHolder.this, RequestHelper.getHeaders(), jsonObject.toString());

    }

    //repost
    private void repostPost() {
        // Handles the Report this Post choice. The body goes to the report endpoint, and the reply
        // under tag repost_post is toasted.
        String url = PostUrls2.reportPostUrl();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("post_id", postItem.getPostId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        new ServerRequest(context, Request.Method.POST, url, "repost_post", FeedItemViewHolder.this, RequestHelper.getHeaders(), jsonObject.toString());

    }


    @Override
    public void bindPost(final Context context, final FeedResponse.FeedPost postItem, List<Object> payloads) {
        // The parent's bindPost runs before postItem and context are replaced for this bind.
        super.bindPost(context, postItem, payloads);

        //popup
        this.postItem = postItem;
        this.context = context;
        // Each bind restarts the fan tap counter, so a holder recycled from another post never
        // starts on the unfan-only branch.
        clickcount = 0;
        popup = FontUtils.createFanPopup(context, fanCategories, fn_fan_layout);
        // The popup kept in the field, which receives the listener below, is the one anchored to
        // fn_fan_icon.
        popup = FontUtils.createFanPopup(this.context, fanCategories, fn_fan_icon);
        if (popup != null) {
            // The listener receives an index into fanCategories, or -1. An index fans with that
            // category, and -1 toggles a plain fan. It returns true for an index and false for -1.
            popup.setOnItemSelectedListener((Integer integer) -> {

                if (integer != -1) {
                    // the first entry removes the fan when the post is already fanned
                    if (integer == 0) {
                        if (this.postItem != null && this.postItem.getIsFan() != null && this.postItem.getIsFan() && this.postItem.getFanType() != null && (this.postItem.getFanType().equalsIgnoreCase("fan") ||
                                this.postItem.getFanType().equalsIgnoreCase("achievement") || this.postItem.getFanType().equalsIgnoreCase("persona") ||
                                this.postItem.getFanType().equalsIgnoreCase("sports") || this.postItem.getFanType().equalsIgnoreCase("style"))) {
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
                            //unfan post
                            unfanPost();
                            // Returning here skips the category switch and fanPost, so
                            // removing a fan sends only the unfan request.
                            return true;
                        }
                    }
                    // Categories here are capitalized, as in fanCategories, and fanPost sends that
                    // capitalized text. Index 0 reaches this switch only when the post was not
                    // already fanned with a known type.
                    switch (fanCategories[integer]) {
                        case "Achievement":
                            fn_fan_icon.setImageResource(R.drawable.ic_achievement);
                            // When the post is already fanned, only the icon changes. isFan,
                            // fanType and the count stay as they were, although fanPost
                            // below still sends the newly picked category.
                            if (!Boolean.TRUE.equals(this.postItem.getIsFan())) {
                                this.postItem.setIsFan(true);
                                this.postItem.setFanType("achievement");
                                if (this.postItem != null && this.postItem.getFanCount() != null) {
                                    this.postItem.setFanCount(this.postItem.getFanCount() + 1);

                                    // Example: picking Achievement on an unfanned post with
                                    // fanCount 4 sets isFan, sets fanType to achievement and sets
                                    // the count to 5, shown as 5 fans.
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
                        default:
                            break;
                    }
                    fanPost(fanCategories[integer]);
                } else if (integer == -1) {
                    // -1 acts as a toggle. A post fanned with a known type is unfanned, and
                    // anything else is fanned as a plain fan. The popup is dismissed in both
                    // cases, which the index path does not do here.
                    if (this.postItem != null && this.postItem.getIsFan() != null && this.postItem.getIsFan() && this.postItem.getFanType() != null && (this.postItem.getFanType().equalsIgnoreCase("fan") ||
                            this.postItem.getFanType().equalsIgnoreCase("achievement") || this.postItem.getFanType().equalsIgnoreCase("persona") ||
                            this.postItem.getFanType().equalsIgnoreCase("sports") || this.postItem.getFanType().equalsIgnoreCase("style"))) {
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
                        //unfan post
                        unfanPost();
                    } else {
                        // The fan icon is set even when the post is already fanned with an unknown
                        // type. In that case isFan, fanType and the count stay as they were, but
                        // fanPost still sends fan.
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
                    popup.dismiss();
                }
                // Returns true for a picked category and false for -1, which has already dismissed
                // the popup itself.
                if (integer != -1) {
                    return true;
                } else {
                    return false;
                }
            });
        }

        // Views are filled only for link and funnscor-link posts. For any other type, or a null
        // type, this method sets no view content, so the row keeps what an earlier bind put there.
        if (postItem.getPostType() != null) {
            switch (postItem.getPostType()) {
                case "link":
                case "funnscor-link":
                    // parse acts as a format check. setTimeStamp runs only when the trimmed
                    // createdAt matches the pattern. A ParseException is printed and the old
                    // timestamp text stays.
                    if (postItem.getCreatedAt() != null) {
                        try {
                            Date date = simpleDateFormat.parse(postItem.getCreatedAt().trim());
                            long currenttime = Calendar.getInstance().getTime().getTime();
                            long positiontime = date.getTime();
                            FontUtils.setTimeStamp(fn_time_stamp, postItem.getCreatedAt().trim(), context);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    // The fan label here uses the raw number, while the click handlers use
                    // FontUtils.formatCount. 1 gives 1 fan and 12 gives 12 fans. A null count
                    // leaves the old text.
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
                    // Comments follow the fan rule: 0 and 1 use comment, and above 1 uses
                    // comments, so a count of 7 ends in comments.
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
                    // The share line is shown only when isShared is the string "true". The wording
                    // depends on whether sharer and original owner have the same name, on
                    // postMode, on sharedWith and on sharedCount.
                    if ("true".equals(postItem.getIsShared())) {
                        // When sharer and owner have the same name, the post is treated as a
                        // self-share. Names are compared, not ids, so sharedBy and user must both
                        // be set. With sharedWith set, a sharedCount of 0 reads shared post with
                        // the friend, and a count above 0 starts with and N other.
                        if (postItem.getSharedBy().getName().equals(postItem.getUser().getName())) {
                            fn_share_detail.setVisibility(View.VISIBLE);
                            if (postItem.getSharedWith() != null) {
                                if (postItem.getSharedCount() == 0) {
                                    FontUtils.setSharedPostText(fn_share_detail, "shared post with " + postItem.getSharedWith().getName(), context, postItem);
                                } else if (postItem.getSharedCount() > 0) {

                                    // With sharedCount 2 this reads "and 2 other shared
                                    // <owner>'s post with <sharedWith name>".
                                    FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount() + " other shared " + postItem.getUser().getName() + "'s post with " + postItem.getSharedWith().getName(), context, postItem);
                                }
                            } else {
                                // Without sharedWith, a page post (postFrom 1) names the page. Any
                                // other source gets the fixed text shared post.
                                if (postItem.getPostFrom() == 1 && postItem.getIsShared().equals("true")) {
                                    if (postItem.getSharedBy() != null) {
                                        if (postItem.getSharedCount() == 0) {
                                            if (postItem.getSharedWith() != null) {
                                                FontUtils.setSharedPostText(fn_share_detail, "shared " + postItem.getPage().getName() + "'s post with " + postItem.getSharedWith().getName(), context, postItem);
                                            } else {
                                                FontUtils.setSharedPostText(fn_share_detail, "shared " + postItem.getPage().getName() + "'s post ", context, postItem);
                                            }
                                        } else if (postItem.getSharedCount() > 0) {
                                            if (postItem.getSharedWith() != null && postItem.getSharedWith().getName() == null) {

                                                FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount() + " other shared " + postItem.getPage().getName() + "'s post with " + postItem.getSharedWith().getName(), context, postItem);
                                            } else {

                                                FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount() + " other shared " + postItem.getPage().getName() + "'s post", context, postItem);
                                            }
                                        }
                                    }
                                } else {
                                    fn_share_detail.setText("shared post");
                                }
                            }
                        } else if (postItem.getPostFrom() == 1 && postItem.getIsShared().equals("true")) {
                            fn_share_detail.setVisibility(View.VISIBLE);
                            if (postItem.getSharedBy() != null) {
                                if (postItem.getSharedCount() == 0) {
                                    if (postItem.getSharedWith() != null) {
                                        FontUtils.setSharedPostText(fn_share_detail, "shared " + postItem.getPage().getName() + "'s post with " + postItem.getSharedWith().getName(), context, postItem);
                                    } else {

                                        FontUtils.setSharedPostText(fn_share_detail, "shared " + postItem.getPage().getName() + "'s post ", context, postItem);
                                    }
                                } else if (postItem.getSharedCount() > 0) {
                                    if (postItem.getSharedWith() != null && postItem.getSharedWith().getName() == null) {

                                        FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount() + " other shared " + postItem.getPage().getName() + "'s post with " + postItem.getSharedWith().getName(), context, postItem);
                                    } else {

                                        FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount() + " other shared " + postItem.getPage().getName() + "'s post", context, postItem);
                                    }
                                }

                            } else {
                                if (postItem.getSharedCount() > 0) {

                                    FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount() + " other shared " + postItem.getUser().getName() + "'s post", context, postItem);
                                } else {

                                    FontUtils.setSharedPostText(fn_share_detail, "shared " + postItem.getSharedBy().getName() + "'s post ", context, postItem);
                                }
                            }
                        } else {
                            // A post shared by someone other than the owner names the original
                            // owner, with "and N other" added when sharedCount is above 0.
                            if (!postItem.getSharedBy().getName().equals(postItem.getUser().getName())) {
                                fn_share_detail.setVisibility(View.VISIBLE);
                                if (postItem.getSharedWith() != null) {
                                    if (postItem.getSharedCount() == 0) {

                                        FontUtils.setSharedPostText(fn_share_detail, "shared " + postItem.getUser().getName() + "'s post with " + postItem.getSharedWith().getName(), context, postItem);
                                    } else if (postItem.getSharedCount() > 0) {

                                        FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount() + " other shared " + postItem.getUser().getName() + "'s post with " + postItem.getSharedWith().getName(), context, postItem);
                                    }
                                } else {
                                    if (postItem.getSharedCount() > 0) {

                                        FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount() + " other shared " + postItem.getUser().getName() + "'s post", context, postItem);
                                    } else {

                                        FontUtils.setSharedPostText(fn_share_detail, "shared " + postItem.getUser().getName() + "'s post ", context, postItem);
                                    }
                                }
                            }
                        }
                    } else if (!"true".equals(postItem.getIsShared())) {
                        // An unshared post hides the share line, which a recycled row may still be
                        // showing.
                        fn_share_detail.setVisibility(View.GONE);
                    }
                    // The like icon follows isLiked: "1" and "0" each pick their drawable, and any
                    // other value leaves the icon from an earlier bind.
                    if (postItem.getIsLiked() != null) {
                        switch (postItem.getIsLiked()) {
                            case "1":
                                fn_like_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_like_1));
                                break;
                            case "0":
                                fn_like_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.like));
                                break;
                            default:
                                break;

                        }
                    }

                    // fanType is matched in lower case, so Achievement from the popup and
                    // achievement from FanDialogs pick the same icon. An unknown type on a fanned
                    // post leaves the previous icon, and an unfanned post always gets the plain
                    // icon.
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
                                default:
                                    break;

                            }
                        }
                    } else {
                        fn_fan_icon.setImageResource(R.drawable.ic_fan_m_black_c);
                    }
                    // The name line depends on postFrom and tagged users. With no tags, 0 shows
                    // the owner's name, 1 shows the sharer for a shared post or the page
                    // otherwise, and 2 shows owner > page. Any other postFrom leaves the old name.
                    if (postItem.getTaggedUsers() == null || postItem.getTaggedUsers().size() == 0) {
                        switch (postItem.getPostFrom()) {

                            case 1:
                                if ("true".equals(postItem.getIsShared())) {
                                    FontUtils.setTaggedUserName(context, fn_user_name, postItem.getSharedBy().getName(), postItem);
                                } else {
                                    FontUtils.setTaggedUserName(context, fn_user_name, postItem.getPage().getName(), postItem);
                                }
                                break;
                            case 2:
                                FontUtils.setTaggedUserName(context, fn_user_name, postItem.getUser().getName() + " > " + postItem.getPage().getName(), postItem);
                                break;
                            case 0:
                                FontUtils.setTaggedUserName(context, fn_user_name, postItem.getUser().getName(), postItem);
                                break;
                            default:
                                break;

                        }
                    } else {
                        // With tags, the owner's name must be set, or the old name stays. One tag
                        // adds with and the tagged name. More tags add and N others, where N is
                        // one less than the list size, so three tagged users read with the first
                        // name and 2 others.
                        if (postItem.getUser().getName() != null) {
                            if (postItem.getTaggedUsers().size() == 1) {
                                if (postItem.getPostFrom() == 1) {

                                    // For a page post, an admin user type shows the page alone as
                                    // the author. Any other user type shows owner > page.
                                    if (postItem.getPage().getUserType().equals("admin")) {
                                        FontUtils.setTaggedUserName(context, fn_user_name, postItem.getPage().getName() + " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                                    } else {
                                        FontUtils.setTaggedUserName(context, fn_user_name, postItem.getUser().getName() + " > " + postItem.getPage().getName() + " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                                    }
                                } else if (postItem.getPostFrom() == 2) {
                                    FontUtils.setTaggedUserName(context, fn_user_name, postItem.getUser().getName() + " > " + postItem.getPage().getName() + " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                                } else {
                                    FontUtils.setTaggedUserName(context, fn_user_name, postItem.getUser().getName() + " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                                }

                            } else {
                                if (postItem.getPostFrom() == 1) {
                                    if (postItem.getPage().getUserType().equals("admin")) {
                                        if (postItem.getTaggedUsers().size() == 1) {
                                            FontUtils.setTaggedUserName(context, fn_user_name, postItem.getPage().getName() + " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                                        } else {
                                            FontUtils.setTaggedUserName(context, fn_user_name, postItem.getPage().getName() + " with " + postItem.getTaggedUsers().get(0).getName() + " and " + String.valueOf(postItem.getTaggedUsers().size() - 1) + " others", postItem);
                                        }
                                    } else {
                                        if (postItem.getTaggedUsers().size() == 1) {
                                            FontUtils.setTaggedUserName(context, fn_user_name, postItem.getUser().getName() + " > " + postItem.getPage().getName() + " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                                        } else {
                                            FontUtils.setTaggedUserName(context, fn_user_name, postItem.getUser().getName() + " > " + postItem.getPage().getName() + " with " + postItem.getTaggedUsers().get(0).getName() + " and " + String.valueOf(postItem.getTaggedUsers().size() - 1) + " others", postItem);
                                        }
                                    }
                                } else if (postItem.getPostFrom() == 2) {
                                    if (postItem.getTaggedUsers().size() == 1) {
                                        FontUtils.setTaggedUserName(context, fn_user_name, postItem.getUser().getName() + " > " + postItem.getPage().getName() + " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                                    } else {
                                        FontUtils.setTaggedUserName(context, fn_user_name, postItem.getUser().getName() + " > " + postItem.getPage().getName() + " with " + postItem.getTaggedUsers().get(0).getName() + " and " + String.valueOf(postItem.getTaggedUsers().size() - 1) + " others", postItem);
                                    }
                                } else {
                                    FontUtils.setTaggedUserName(context, fn_user_name, postItem.getUser().getName() + " with " + postItem.getTaggedUsers().get(0).getName() + " and " + String.valueOf(postItem.getTaggedUsers().size() - 1) + " others", postItem);
                                }
                            }
                        }


                    }

                    // The avatar follows the same source rule as the name: the owner for 0 and 2,
                    // the sharer or page for 1. Any other postFrom leaves the previous image.
                    switch (postItem.getPostFrom()) {
                        case 0:
                            ImageLoader.loadImage(context, fn_user_icon, postItem.getUser().getImage());
                            break;
                        case 1:
                            if ("true".equals(postItem.getIsShared())) {
                                ImageLoader.loadImage(context, fn_user_icon, postItem.getSharedBy().getImage());
                            } else {

                                ImageLoader.loadImage(context, fn_user_icon, postItem.getPage().getImage());
                            }
                            break;
                        case 2:
                            ImageLoader.loadImage(context, fn_user_icon, postItem.getUser().getImage());
                    }
                    // The 140-character split only chooses the formatter. 141 characters go
                    // through setLongText, and 140 or fewer go through setText and then
                    // setFeedText. Both paths set the same link modes and colors first.
                    if (postItem.getText() != null && postItem.getText().length() > 140) {
                        fb_feed_text.setVisibility(View.VISIBLE);
                        fn_text_lyout.setVisibility(View.VISIBLE);
                        fb_feed_text.addAutoLinkMode(AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_PHONE, AutoLinkMode.MODE_EMAIL, AutoLinkMode.MODE_URL);
                        fb_feed_text.setBoldAutoLinkModes(AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_PHONE, AutoLinkMode.MODE_EMAIL);
                        fb_feed_text.setEmailModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
                        fb_feed_text.setHashtagModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
                        fb_feed_text.setPhoneModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
                        fb_feed_text.setUrlModeColor(ContextCompat.getColor(context, R.color.garbeza_marine_opacity_50));
                        FontUtils.setLongText(context, postItem.getText(), fb_feed_text);
                    } else if (postItem.getText() != null && postItem.getText().length() <= 140) {
                        fb_feed_text.setVisibility(View.VISIBLE);
                        fn_text_lyout.setVisibility(View.VISIBLE);
                        fb_feed_text.addAutoLinkMode(AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_PHONE, AutoLinkMode.MODE_EMAIL, AutoLinkMode.MODE_URL);
                        fb_feed_text.setBoldAutoLinkModes(AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_PHONE, AutoLinkMode.MODE_EMAIL);
                        fb_feed_text.setEmailModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
                        fb_feed_text.setHashtagModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
                        fb_feed_text.setPhoneModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
                        fb_feed_text.setUrlModeColor(ContextCompat.getColor(context, R.color.garbeza_marine_opacity_50));
                        fb_feed_text.setText(postItem.getText());
                        FontUtils.setFeedText(context, postItem.getText(), fb_feed_text);
                    } else {
                        // A null text hides both the text view and its frame. An empty string
                        // still counts as text and takes the short path.
                        fb_feed_text.setVisibility(View.GONE);
                        fn_text_lyout.setVisibility(View.GONE);
                    }
                    // When set, the post image loads under the tag Pitstop_feedItem. Otherwise it
                    // is hidden. Tapping it opens the link or quiz.
                    if (postItem.getImage() != null) {
                        fn_imageview.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(context, fn_imageview, postItem.getImage(), "Pitstop_feedItem");
                    } else {
                        fn_imageview.setVisibility(View.GONE);
                    }
                    if (postItem.getDescription() != null && !postItem.getDescription().equals("")) {
                        // Descriptions over 180 characters show the first 179 characters, three
                        // dots and Read More. They also get their own toggle listener, so taps
                        // expand and collapse the text instead of opening the link. A
                        // 200-character description shows characters 0 to 178 plus that suffix.
                        if (postItem.getDescription().length() > 180) {
                            fn_description.setVisibility(View.VISIBLE);
                            readMore = String.valueOf(Html.fromHtml("<font color='#000'>Read More</font>"));
                            fn_description.setText(Html.fromHtml(postItem.getDescription().substring(0, 179)) + "..." + readMore);
                            readLess = String.valueOf(Html.fromHtml("<font color='#000'>Read Less</font>"));
                            fn_description.setOnClickListener(view -> {
                                // The toggle works on the text shown. Read More in text longer
                                // than 180 expands to the full description with Read Less. Read
                                // Less collapses it again. Anything else shows the full
                                // description.
                                if (fn_description.getText().length() > 180 && fn_description.getText().toString().contains("Read More")) {
                                    fn_description.setText(Html.fromHtml(postItem.getDescription() + "..." + readLess));
                                } else if (fn_description.getText().toString().contains("Read Less")) {
                                    fn_description.setText(Html.fromHtml(postItem.getDescription().substring(0, 179)) + "..." + readMore);
                                } else {
                                    fn_description.setText(Html.fromHtml(postItem.getDescription()));
                                }
                            });
                        } else {
                            // Short descriptions get this holder back as their listener, because a
                            // recycled holder may still carry the toggle from a longer
                            // description. Each <br> becomes a line break.
                            fn_description.setVisibility(View.VISIBLE);
                            fn_description.setOnClickListener(this);
                            fn_description.setText(postItem.getDescription().replace("<br>", "\n"));
                        }
                    } else {
                        fn_description.setVisibility(View.GONE);
                    }

                    // Titles use the same 180-character Read More rule and toggle as descriptions.
                    if (postItem.getTitle() != null && postItem.getTitle().length() > 180) {
                        fn_titleText.setVisibility(View.VISIBLE);
                        readMore = String.valueOf(Html.fromHtml("<font color='#000'>Read More</font>"));
                        fn_titleText.setText(Html.fromHtml(postItem.getTitle().substring(0, 179)) + "..." + readMore);
                        readLess = String.valueOf(Html.fromHtml("<font color='#000'>Read Less</font>"));
                        fn_titleText.setOnClickListener(view -> {
                            if (fn_titleText.getText().length() > 180 && fn_titleText.getText().toString().contains("Read More")) {
                                fn_titleText.setText(Html.fromHtml(postItem.getTitle() + "..." + readLess));
                            } else if (fn_titleText.getText().toString().contains("Read Less")) {
                                fn_titleText.setText(Html.fromHtml(postItem.getTitle().substring(0, 179)) + "..." + readMore);
                            } else {
                                fn_titleText.setText(Html.fromHtml(postItem.getTitle()));
                            }
                        });
                    } else {

                        // Short titles stay visible and get this holder back as their listener. A
                        // null title leaves the previous text in place.
                        fn_titleText.setVisibility(View.VISIBLE);
                        fn_titleText.setOnClickListener(this);
                        if (postItem.getTitle() != null) {
                            fn_titleText.setText(postItem.getTitle().replace("<br>", "\n"));
                        }
                    }


                // The link cases end without a break and fall into this default, which only
                // breaks.
                default:
                    break;
            }
        }
    }


    /**
     * Menu for posts owned by someone else. Scoreboard posts are checked first. Image and video
     * also offer Move To Portfolio, and text and link offer Report and Ignore. Other types show no
     * dialog, including funnscor-link, because link is matched exactly.
     */
    private void showReportMenu(FeedResponse.FeedPost postItem) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (postItem != null) {
            if (postItem.getPostType() != null) {

                if (postItem.getPostCategory() != null && postItem.getPostCategory().equalsIgnoreCase("scoreboard")) {
                    final CharSequence[] items = {"Report this Post", "Ignore this Post", "Cancel"};
                    builder.setItems(items, (dialog, which) -> {
                        if (items[which].equals("Report this Post")) {
                            handlePostMenuChoice(String.valueOf(items[which]));
                        } else if (items[which].equals("Ignore this Post")) {
                            handlePostMenuChoice(String.valueOf(items[which]));
                        } else if (items[which].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else if (postItem.getPostType().equalsIgnoreCase("image") || postItem.getPostType().equalsIgnoreCase("video")) {

                    final CharSequence[] items = {"Move To Portfolio", "Report this Post", "Ignore this Post", "Cancel"};
                    builder.setItems(items, (dialog, which) -> {
                        if (items[which].equals("Move To Portfolio")) {
                            handlePostMenuChoice(String.valueOf(items[which]));
                        } else if (items[which].equals("Report this Post")) {
                            handlePostMenuChoice(String.valueOf(items[which]));
                        } else if (items[which].equals("Ignore this Post")) {
                            handlePostMenuChoice(String.valueOf(items[which]));
                        } else if (items[which].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else if (postItem.getPostType().equalsIgnoreCase("text")) {

                    final CharSequence[] items = {"Report this Post", "Ignore this Post", "Cancel"};
                    builder.setItems(items, (dialog, which) -> {
                        if (items[which].equals("Report this Post")) {
                            handlePostMenuChoice(String.valueOf(items[which]));
                        } else if (items[which].equals("Ignore this Post")) {
                            handlePostMenuChoice(String.valueOf(items[which]));
                        } else if (items[which].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else if (postItem.getPostType().equalsIgnoreCase("link")) {

                    final CharSequence[] items = {"Report this Post", "Ignore this Post", "Cancel"};
                    builder.setItems(items, (dialog, which) -> {
                        if (items[which].equals("Report this Post")) {
                            handlePostMenuChoice(String.valueOf(items[which]));
                        } else if (items[which].equals("Ignore this Post")) {
                            handlePostMenuChoice(String.valueOf(items[which]));
                        } else if (items[which].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }

            }
        }
    }

    /**
     * Acts only when a post with a user is bound, and checks ownership again. The owner's labels
     * are Move To Portfolio, Edit Post, Ignore this Post and Delete this Post. Everyone else's are
     * Move To Portfolio, Report this Post and Ignore this Post. A label outside the active set
     * does nothing.
     */
    private void handlePostMenuChoice(String seletedMenuItem) {

        if (postItem != null && postItem.getUser() != null) {
            if (UserSession.getUserId(context).equals(postItem.getUser().getUserId())) {

                switch (seletedMenuItem) {
                    case "Move To Portfolio":
                        moveToPortfolio();
                        break;

                    case "Edit Post":
                        openPitstopPost(postItem);
                        break;
                    case "Ignore this Post":
                        ignorePost();
                        break;
                    case "Delete this Post":
                        deletePost();
                        break;
                    default:
                        break;
                }
            } else {
                switch (seletedMenuItem) {
                    case "Move To Portfolio":
                        moveToPortfolio();
                        break;
                    case "Report this Post":
                        repostPost();
                        break;
                    case "Ignore this Post":
                        ignorePost();
                        break;
                    default:
                        break;
                }
            }
        }
    }


    /**
     * Full-screen list of likers for one post, shown through the activity's fragment manager.
     * context must be an AppCompatActivity.
     */
    private void showLikeDialog(int postId) {
        LikeDialogFullScreen.newInstanceForPost(postId).show(((AppCompatActivity) context).getSupportFragmentManager().beginTransaction(), "FullScreenDialog");
    }

    /**
     * Popup used on API 22 and below. FanDialogs is added into rlpopuplayout of an inflated
     * popup_view, at full width and focusable so outside taps close it. Returns early if no bind
     * has set context.
     */
    private void showLongPressPopup(View view) {
        if (this.context == null) {
            return;
        }

        View popupView = LayoutInflater.from(this.context).inflate(R.layout.popup_view, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        FanDialogs dialogs = new FanDialogs(context, this);
        RelativeLayout relativeLayout = (RelativeLayout) popupView.findViewById(R.id.rlpopuplayout);
        relativeLayout.addView(dialogs);
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                // The density bucket chooses the vertical offset. xxxhdpi lifts the popup by the
                // anchor height plus dpToPx(8), and every other bucket by the anchor height plus
                // dpToPx(40), each sum passed through dpToPx again. The default case is never
                // taken, because screenDensityBucket returns only these six names.
                String density = screenDensityBucket(context);

                switch (density) {
                    case "xxxhdpi":
                        popupWindow.showAsDropDown(view, 0, -DensityUtils.dpToPx(view.getHeight() + DensityUtils.dpToPx(8)));

                        break;
                    case "xxhdpi":
                        popupWindow.showAsDropDown(view, 0, -DensityUtils.dpToPx(view.getHeight() + DensityUtils.dpToPx(40)));

                        break;
                    case "xhdpi":

                        popupWindow.showAsDropDown(view, 0, -DensityUtils.dpToPx(view.getHeight() + DensityUtils.dpToPx(40)));
                        break;
                    case "hdpi":
                        popupWindow.showAsDropDown(view, 0, -DensityUtils.dpToPx(view.getHeight() + DensityUtils.dpToPx(40)));
                        break;
                    case "mdpi":
                        popupWindow.showAsDropDown(view, 0, -DensityUtils.dpToPx(view.getHeight() + DensityUtils.dpToPx(40)));
                        break;
                    case "ldpi":
                        popupWindow.showAsDropDown(view, 0, -DensityUtils.dpToPx(view.getHeight() + DensityUtils.dpToPx(40)));
                        break;
                    default:
                        break;

                }

            }
        }
    }

    /**
     * Menu for the owner's own unshared posts. Scoreboard posts can only be deleted. Image and
     * video add Move To Portfolio and Edit Post. Link posts can only be deleted. Text and other
     * types show no dialog.
     */
    private void showOwnerPostMenu(FeedResponse.FeedPost postItem) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (postItem != null) {
            if (postItem.getPostType() != null) {

                if (postItem.getPostCategory() != null && postItem.getPostCategory().equalsIgnoreCase("scoreboard")) {
                    final CharSequence[] items = {"Delete this Post", "Cancel"};
                    builder.setItems(items, (dialog, which) -> {
                        if (items[which].equals("Delete this Post")) {
                            handlePostMenuChoice(String.valueOf(items[which]));
                        } else if (items[which].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else if (postItem.getPostType().equalsIgnoreCase("image") || postItem.getPostType().equalsIgnoreCase("video")) {

                    final CharSequence[] items = {"Move To Portfolio", "Delete this Post", "Edit Post", "Cancel"};
                    builder.setItems(items, (dialog, which) -> {
                        if (items[which].equals("Move To Portfolio")) {
                            handlePostMenuChoice(String.valueOf(items[which]));
                        } else if (items[which].equals("Delete this Post")) {
                            handlePostMenuChoice(String.valueOf(items[which]));
                        } else if (items[which].equals("Edit Post")) {
                            handlePostMenuChoice(String.valueOf(items[which]));
                        } else if (items[which].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else if (postItem.getPostType().equalsIgnoreCase("link")) {
                    final CharSequence[] items = {"Delete this Post", "Cancel"};
                    builder.setItems(items, (dialog, which) -> {
                        if (items[which].equals("Delete this Post")) {
                            handlePostMenuChoice(String.valueOf(items[which]));
                        } else if (items[which].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }

            }
        }
    }

    /**
     * Full-screen list of the post's fans, opened from the fan count label. context must be an
     * AppCompatActivity.
     */
    private void showFanDialog(int id) {
        FanDialogFullScreen.newInstance(id).show(((AppCompatActivity) context).getSupportFragmentManager().beginTransaction(), "FullScreenDialog");
    }

    /**
     * Popup used above API 22. FanDialogs is the popup's content itself, wrap-sized and focusable,
     * and outside touches close it.
     */
    private void showFanTypePopup(View view) {

        FanDialogs mFanDailog = new FanDialogs(context, this);

        popupWindow = new PopupWindow(mFanDailog, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setFocusable(true);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // Same offsets as showLongPressPopup.
            String density = screenDensityBucket(context);
            switch (density) {
                case "xxxhdpi":
                    popupWindow.showAsDropDown(view, 0, -DensityUtils.dpToPx(view.getHeight() + DensityUtils.dpToPx(8)));
                    break;
                case "xxhdpi":
                    popupWindow.showAsDropDown(view, 0, -DensityUtils.dpToPx(view.getHeight() + DensityUtils.dpToPx(40)));
                    break;
                case "xhdpi":

                    popupWindow.showAsDropDown(view, 0, -DensityUtils.dpToPx(view.getHeight() + DensityUtils.dpToPx(40)));
                    break;
                case "hdpi":
                    popupWindow.showAsDropDown(view, 0, -DensityUtils.dpToPx(view.getHeight() + DensityUtils.dpToPx(40)));
                    break;
                case "mdpi":
                    popupWindow.showAsDropDown(view, 0, -DensityUtils.dpToPx(view.getHeight() + DensityUtils.dpToPx(40)));
                    break;
                case "ldpi":
                    popupWindow.showAsDropDown(view, 0, -DensityUtils.dpToPx(view.getHeight() + DensityUtils.dpToPx(40)));
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Only delete_post gives feedback when a request starts. Every other tag starts silently.
     */
    @Override
    public void onRequestStarted(String tag) {
        switch (tag) {
            case "delete_post":
                Toast.makeText(context, "Deleting Post", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;


        }

    }

    /**
     * Receives a lowercase category name. It first closes the open popup, then sets the category's
     * icon. An unfanned post also gets isFan, the fanType and a count one higher. An already
     * fanned post only changes its icon, yet fanPost still sends the new category.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onFanCategorySelected(String category) {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
        switch (category) {
            case "achievement":
                fn_fan_icon.setImageResource(R.drawable.ic_achievement);
                if (!Boolean.TRUE.equals(postItem.getIsFan())) {
                    postItem.setIsFan(true);
                    postItem.setFanType("achievement");
                    if (postItem != null && postItem.getFanCount() != null) {
                        // Example: achievement on an unfanned post with 1 fan gives a count of 2,
                        // shown as 2 fans.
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
            case "persona":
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
            case "sports":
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
            case "style":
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
            case "fan":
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
            default:
                // A category outside the five returns here, so no request is sent and nothing
                // changes.
                return;
        }

        fanPost(category);

    }

    /**
     * Only the like and delete tags report errors. Fan, share, ignore, report and portfolio
     * failures are silent. TimeoutError and NoConnectionError share the Timeout Error text, and
     * NoConnectionError is tested before NetworkError, its Volley superclass, so it never shows
     * Network Error. Counts and icons changed before the request are left as they are.
     */
    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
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

            default:
                break;

        }
    }


    /**
     * Casts each response according to its tag, so the type a ServerRequest produces for a tag
     * must match the cast here. Most tags toast the server's message for status 1 and 0, and other
     * status values show nothing.
     */
    @Override
    public void onRequestSuccess(String tag, Object response) {
        switch (tag) {
            case "post_like_tag":
                // A successful like needs no more work, because onClick already updated the count
                // and icon.
                LikeResponse likeResponse = (LikeResponse) response;
                break;
            case "delete_post":
                if (response != null) {
                    DeletePostResponse deletePostResponse = (DeletePostResponse) response;
                    String status = deletePostResponse.getStatus();
                    // Status 1 means the post was deleted. The message is toasted, and the item
                    // provider is queried with this holder's adapter position.
                    if (status.equals("1")) {
                        String _Msg = deletePostResponse.getMessage();
                        feedItemData.getItem(getAdapterPosition());
                        Toast.makeText(context, _Msg, Toast.LENGTH_SHORT).show();
                    } else if (status.equals("0")) {
                        String _Msg = deletePostResponse.getMessage();
                        Toast.makeText(context, _Msg, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case "post_unfan":
                if (response != null) {
                    FanResponse postFanActionObj = (FanResponse) response;
                    String status = postFanActionObj.getStatus();
                    if (status != null) {
                        if (status.equals("1")) {

                        }

                    }
                }
                break;
            case "share_on_myprofile":
                if (response != null) {
                    ShareResponse shareResponse = (ShareResponse) response;
                    String status = shareResponse.getStatus();
                    if (status.equals("1")) {
                        String _Msg = shareResponse.getMessage();
                        Toast.makeText(context, _Msg, Toast.LENGTH_SHORT).show();
                    } else if (status.equals("0")) {
                        String _Msg = shareResponse.getMessage();
                        Toast.makeText(context, _Msg, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case "post_fan":
                if (response != null) {

                    FanResponse postFanActionObj = (FanResponse) response;
                    String status = postFanActionObj.getStatus();
                    // Only a rejected fan (status 0) is shown to the user. An accepted fan needs
                    // no change, because the icon and count were set before sending.
                    if (status.equals("1")) {
                        String category = postFanActionObj.getFanFor();
                        if (category != null) {
                            if (category.equalsIgnoreCase("fan")) {

                            }
                        }

                    } else if (status.equals("0")) {
                        Toast.makeText(context, postFanActionObj.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case "post_portfolio":
                if (response != null) {
                    InterestResponse interestResponse = (InterestResponse) response;
                    if (interestResponse != null) {
                        // InterestResponse reports status as a number, while the other responses
                        // use strings. Both 1 and 0 toast the message.
                        if (interestResponse.getStatus() == 1) {
                            Toast.makeText(context, interestResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        if (interestResponse.getStatus() == 0) {
                            Toast.makeText(context, interestResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case "get_branch_data_other":
                // The reply's url is the short link to share. It is stored and handed to
                // sharePostText, which opens the system chooser.
                BranchDataResponse dataResponse = (BranchDataResponse) response;
                String otherShareShortLink = dataResponse.getUrl();
                this.shareOtherDeepLinkURl = otherShareShortLink;
                sharePostText(shareOtherDeepLinkURl);
                break;
            case "repost_post":
                // The report and ignore replies return early when context is null, because the
                // toast needs it.
                if (context == null) {
                    return;
                }

                if (response != null) {

                    RepostResponse moveToPortfolioResponse = (RepostResponse) response;
                    String status = moveToPortfolioResponse.getStatus();
                    if (status.equals("1")) {
                        String _Msg = moveToPortfolioResponse.getMessage();
                        Toast.makeText(context, _Msg, Toast.LENGTH_SHORT).show();
                    } else if (status.equals("0")) {
                        String _Msg = moveToPortfolioResponse.getMessage();
                        Toast.makeText(context, _Msg, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case "ignore_post":
                if (context == null) {
                    return;
                }
                if (response != null) {
                    IgnoreResponse ignoreResponse = (IgnoreResponse) response;
                    String status = ignoreResponse.getStatus();
                    if (status.equals("1")) {
                        String _Msg = ignoreResponse.getMessage();
                        feedItemData.getItem(getAdapterPosition());
                        Toast.makeText(context, _Msg
                                , Toast.LENGTH_SHORT).show();
                    } else if (status.equals("0")) {
                        String _Msg = ignoreResponse.getMessage();
                        Toast.makeText(context, _Msg, Toast.LENGTH_SHORT).show();
                    }
                }
                break;


            default:
                break;

        }

    }

    /**
     * Opens NewCommentActivity with the extras postId and from_pitstop set to true. Nothing opens
     * without a bound post id, and a failed start is caught, so the tap simply does nothing.
     */
    private void openComments(View view) {
        Intent i = new Intent(context, NewCommentActivity.class);
        try {
            if (postItem != null) {
                if (postItem.getPostId() != null) {
                    i.putExtra("postId", postItem.getPostId());
                    i.putExtra("from_pitstop", true);
                    context.startActivity(i);

                }
            }
        } catch (Exception e) {
            e.getStackTrace();
        }

    }

    /**
     * Opens the editor with the whole post as the extra postData. putExtra accepts it only because
     * FeedPost is Serializable or Parcelable.
     */
    private void openPitstopPost(FeedResponse.FeedPost postItem) {
        Objects.requireNonNull(context).startActivity(new Intent(context, PitstopPostActivity.class).putExtra("postData", postItem));
    }


    /**
     * Maps the display density factor to a bucket name using lower bounds: 4.0 and above is
     * xxxhdpi, then 3.0 xxhdpi, 2.0 xhdpi, 1.5 hdpi and 1.0 mdpi, and anything below is ldpi. For
     * example, 2.75 gives xhdpi and 0.75 gives ldpi. Only these six names are ever returned.
     */
    private String screenDensityBucket(Context ctx) {
        double density = ctx.getResources().getDisplayMetrics().density;
        String puseItem;

        if (density >= 4.0) {
            puseItem = "xxxhdpi";
        } else if (density >= 3.0) {
            puseItem = "xxhdpi";
        } else if (density >= 2.0) {
            puseItem = "xhdpi";
        } else if (density >= 1.5) {
            puseItem = "hdpi";
        } else if (density >= 1.0) {
            puseItem = "mdpi";
        } else {
            puseItem = "ldpi";
        }
        return puseItem;
    }
}
