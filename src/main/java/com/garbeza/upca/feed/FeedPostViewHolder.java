/*
 * Binds one feed post whose type is "link" or "funnscor-link" into its card views, and reacts to
 * taps on that card: fan, like, comments, share, the post menu, and opening the link or quiz.
 * bindPost must run before any click handler, because it sets the context and postItem that every
 * handler reads. A tap first changes postItem and the visible counts, then queues a ServerRequest
 * under a string tag with this holder as callback. onRequestStarted, onRequestError and
 * onRequestSuccess switch on those same tags. Menu choices travel as their label text into
 * handlePostAction, which picks requests by whether the session user owns the post.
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
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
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
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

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
import com.garbeza.upca.adapters.PageFeedAdapter;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import org.json.JSONObject;

public class FeedPostViewHolder extends BasePostViewHolder implements View.OnLongClickListener, View.OnClickListener, ApiCallback, FanDialogs.FanSelectListener {

    /**
     * Rebuilt on every openCustomTab call with the toolbar, title and close-icon settings, then
     * passed to CustomTabsHelperFragment.open together with the post link.
     */
    private CustomTabsIntent mCustomTabsIntent;
    private me.zhanghai.android.customtabshelper.CustomTabsHelperFragment mCustomTabsHelperFragment;
    /**
     * Set only in bindPost, not in the constructor, so it is null until a post is bound; every
     * dialog, toast, request and activity launch in this class reads it. Several handlers cast it
     * to Activity, FragmentActivity or AppCompatActivity, so the bound context must be an activity
     * of those kinds.
     */
    public Context context;
    /**
     * Passed to CustomTabsHelperFragment.open as the path taken when the link can't be shown in a
     * custom tab. It shows a toast and hands the URI to any app handling ACTION_VIEW. When no such
     * app exists, it logs the exception and shows a second toast.
     */
    private final org.chromium.customtabsclient.CustomTabsActivityHelper.CustomTabsFallback mCustomTabsFallback = (activity, uri) -> {
        Toast.makeText(activity, "Failed to view with custom tabs",
                Toast.LENGTH_SHORT).show();
        try {
            // Open the uri with the system's browser
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(activity, "No activity found to view this uri",
                    Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Item source handed to the constructor and the base class; after a successful delete or
     * ignore, it is asked for the item at this holder's adapter position.
     */
    private ItemProvider feedItemData;
    /**
     * The post last passed to bindPost. Handlers change this object in place (isLiked, fanType,
     * isFan and the counts), so a later bind of the same instance shows the updated state.
     */
    private FeedResponse.FeedPost postItem;
    /**
     * Order matters because the fan popup listener indexes this array directly by the position it
     * receives. FontUtils.createFanPopup gets the same array, and position 2, for example, leads
     * fanPost to send "Persona".
     */
    String[] categories = {"Fan", "Achievement", "Persona", "Sports", "Style"};
    /**
     * After bindPost this holds the popup anchored to fn_fan_icon; the -1 branch of its listener
     * dismisses it.
     */
    private FanPopup popup;
    AutoLinkTextView feedText;
    AppCompatImageButton likeIcon;
    private PopupWindow popupWindow;
    /**
     * Request code handed to ActivityCompat.requestPermissions in fetchShareLink; the grant result
     * is delivered to the hosting activity's onRequestPermissionsResult, not to this holder.
     */
    int permissionRequestCode = 1010;
    /**
     * Last link returned for the get_branch_data_other request; onRequestSuccess stores it and
     * passes it straight to shareLink.
     */
    private String shareOtherDeepLinkURl;
    private Date currentTime;
    private DateFormat simpleDateFormat;
    private Date date;
    /**
     * Plain-text labels made from small HTML snippets. The collapse toggles work out their state
     * by searching the shown text for "Read More" or "Read Less", so these labels and the contains
     * checks must stay in step.
     */
    private String readMore, readLess;
    private int clickcount;
    private FeedResponse allPost;

    private FrameLayout fn_text_lyout;
    private TextView fn_user_name;
    private TextView fn_time_stamp;

    private CircleImageView fn_user_icon;
    private AppCompatImageView fn_imageview;
    private TextView fn_titleText;
    private TextView fn_description;
    private TextView fn_count;
    private AppCompatImageView fn_fan_icon;
    private RelativeLayout fn_fan_layout;
    private RelativeLayout fn_like_layout;
    private TextView fn_like_count;
    private TextView fn_comment_count;
    private AppCompatImageView fn_comment_icon;
    private RelativeLayout fn_share_layout;
    private TextView share_id;
    private AppCompatImageView fn_menu;
    private TextView fn_share_detail;
    private RelativeLayout fn_comment_layout;


    /**
     * Looks up every card view once and registers this holder as the click handler for all
     * tappable parts. No post data is read here, because context and postItem stay null until
     * bindPost.
     */
    @SuppressLint("SimpleDateFormat")
    FeedPostViewHolder(View view, ItemProvider feedItemData) {
        super(view, feedItemData);

        // Used to parse createdAt in bindPost. The pattern carries no zone, so parsed times are
        // read in the device's default time zone, and a string whose start doesn't fit the layout
        // throws ParseException.
        this.simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.currentTime = Calendar.getInstance().getTime();
        this.feedItemData = feedItemData;
        fn_text_lyout = view.findViewById(R.id.fn_text_lyout);
        feedText = view.findViewById(R.id.fb_feed_text);
        fn_user_name = view.findViewById(R.id.fn_user_name);
        fn_user_icon = view.findViewById(R.id.fn_user_icon);
        fn_imageview = view.findViewById(R.id.fn_imageview);
        fn_titleText = view.findViewById(R.id.fn_titleText);
        fn_time_stamp = view.findViewById(R.id.fn_time_stamp);
        fn_description = view.findViewById(R.id.fn_description);
        fn_count = view.findViewById(R.id.fn_count);
        fn_fan_icon = view.findViewById(R.id.fn_fan_icon);
        fn_fan_layout = view.findViewById(R.id.fn_fan_layout);
        likeIcon = view.findViewById(R.id.fn_like_icon);
        fn_like_layout = view.findViewById(R.id.fn_like_layout);
        fn_like_count = view.findViewById(R.id.fn_like_count);
        fn_comment_count = view.findViewById(R.id.fn_comment_count);
        fn_comment_icon = view.findViewById(R.id.fn_comment_icon);
        fn_share_layout = view.findViewById(R.id.fn_share_layout);
        share_id = view.findViewById(R.id.share_id);
        fn_menu = view.findViewById(R.id.fn_menu);
        fn_share_detail = view.findViewById(R.id.fn_share_detail);
        fn_comment_layout = view.findViewById(R.id.fn_comment_layout);


        // Comment area, icon and count all lead to openComments. The like icon and its layout
        // share one toggle path in onClick, as do the share layout and share_id.
        fn_comment_layout.setOnClickListener(this);
        fn_fan_icon.setOnClickListener(this);
        fn_fan_icon.setOnLongClickListener(this);
        fn_count.setOnClickListener(this);
        fn_like_count.setOnClickListener(this);
        fn_menu.setOnClickListener(this);
        fn_share_layout.setOnClickListener(this);
        share_id.setOnClickListener(this);
        fn_imageview.setOnClickListener(this);
        fn_comment_icon.setOnClickListener(this);
        fn_comment_count.setOnClickListener(this);
        likeIcon.setOnClickListener(this);
        fn_like_layout.setOnClickListener(this);
        // Title and description taps open the link or quiz; bindPost replaces these two listeners
        // with Read More toggles when the text is longer than 180 characters.
        fn_titleText.setOnClickListener(this);
        fn_description.setOnClickListener(this);
    }

    /**
     * Offers four share targets in a cancelable list. The chosen row's label is turned back into
     * an index, and that index selects the action, so a label changed in items must also change in
     * the first switch, or the tap falls to default and does nothing.
     */
    private void showShareDialog() {
        CharSequence[] items;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        items = new CharSequence[]{"My Timeline", "Share with friends", "Share on Facebook", "Other"};

        builder.setItems(items, (dialog, which) -> {
            String itemName = items[which].toString();
            int index = -1;
            switch (itemName) {
                case "My Timeline":
                    index = 0;
                    break;
                case "Share with friends":
                    index = 1;
                    break;
                case "Share on Facebook":
                    index = 2;
                    break;
                case "Other":
                    index = 3;
                    break;
            }

            // For example, tapping the third row gives which 2, label "Share on Facebook", index
            // 2, and so sharePostOnFacebook.
            switch (index) {
                case 0:
                    sharePostOnProfile();
                    break;
                case 1:
                    // Friend sharing opens a full-screen dialog fragment keyed by the post id as
                    // text; the cast needs context to be an AppCompatActivity.
                    SharedWithFriendDialogFragment shareFragment = SharedWithFriendDialogFragment.newInstance(String.valueOf(postItem.getPostId()));
                    FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                    shareFragment.show(fm.beginTransaction(), "FullScreenDialog");
                    break;
                case 2:
                    sharePostOnFacebook();
                    break;
                case 3:
                    fetchShareLink();
                    break;
                default:
                    break;
            }

        });

        builder.show();
    }

    /**
     * Builds the body for the post_portfolio request. A shared image sends only its first
     * attachment's file id, a shared video only the shared post id, and other shared types send no
     * field. An unshared post sends its own id plus its first attachment's file id. Any exception
     * while building, such as a null isShared or no attachments, is printed, and the request still
     * goes out with the fields put so far.
     */
    private void moveToPortfolio() {
        String url;
        JSONObject jsonObject = new JSONObject();
        url = PostActionUrls.portfolioUrl();
        try {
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
        // The reply arrives in onRequestSuccess as an InterestResponse, whose message is toasted
        // for status 1 or 0.
        new ServerRequest(context, Request.Method.POST, url, "post_portfolio", this, RequestHelper.getHeaders(), jsonObject.toString());
    }

    /**
     * Sends only the post id under the "post_unfan" tag. Callers change the icon, isFan and count
     * before calling, and onRequestSuccess reads the returned status without changing them back.
     */
    private void unfanPost() {
        String url;
        if (postItem != null && postItem.getPostId() != null) {
            JSONObject jsonObject = new JSONObject();
            url = FanActionUrls.unfanUrl();
            try {
                jsonObject.put("id", postItem.getPostId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            new ServerRequest(context, Request.Method.POST, url, "post_unfan", this, RequestHelper.getHeaders(), jsonObject.toString());
        }
    }

    /**
     * Needs WRITE_EXTERNAL_STORAGE before asking the server for a shareable link. Without the
     * grant it only requests the permission and returns, so no link is fetched on that tap. A
     * later tap, once the grant is given, sends the GET whose reply onRequestSuccess hands to
     * shareLink.
     */
    private void fetchShareLink() {

        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // This cast needs context to be an Activity.
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    permissionRequestCode);

        } else {
            // The reply comes back under the get_branch_data_other tag and is cast to
            // BranchDataResponse in onRequestSuccess.
            String url = NotificationUrls.mediaLinkUrl(postItem.getPostId(), "post");
            new ServerRequest(context, Request.Method.GET, url, "get_branch_data_other",
                    this, RequestHelper.getHeaders());
        }
    }

    /**
     * Shares the post to the user's own timeline by sending post_id. onRequestSuccess shows the
     * server's message for status 1 or 0. Nothing is sent when postItem or its id is null.
     */
    private void sharePostOnProfile() {
        String url;
        if (postItem != null && postItem.getPostId() != null) {
            JSONObject jsonObject = new JSONObject();
            url = ShareUrls.postShareUrl();
            try {
                jsonObject.put("post_id", postItem.getPostId());

            } catch (Exception e) {
                e.printStackTrace();
            }
            new ServerRequest(context, Request.Method.POST, url, "share_on_myprofile", this, RequestHelper.getHeaders(), jsonObject.toString());
        }
    }

    /**
     * Opens the Facebook share dialog with the post's URL as link content. When the dialog can't
     * show link content, nothing happens. Any exception, such as a null post URL reaching
     * Uri.parse or a context that isn't an Activity, is only printed.
     */
    private void sharePostOnFacebook() {
        try {
            com.facebook.internal.FacebookDialogBase shareDialog = new com.facebook.share.widget.ShareDialog((Activity) context);

            if (com.facebook.share.widget.ShareDialog.canShow(com.facebook.share.model.ShareLinkContent.class)) {
                ShareContent.Builder builder = new com.facebook.share.model.ShareLinkContent.Builder();
                builder.setContentUrl(Uri.parse(postItem.getPostUrl()));

                // The builder is held as ShareContent.Builder, so it is cast back to
                // ShareLinkContent.Builder to call build().
                shareDialog.show(((com.facebook.share.model.ShareLinkContent.Builder) builder).build());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues the like request with post_id under post_like_tag. The request is the same for like
     * and unlike, because onClick flips isLiked and the count itself. Success takes no further
     * action, and errors only show a toast chosen by error class.
     */
    private void likePost() {
        String url;
        if (postItem != null && postItem.getPostId() != null) {
            JSONObject jsonObject = new JSONObject();
            url = UserUrls.likeUrl();
            try {
                jsonObject.put("post_id", postItem.getPostId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            new ServerRequest(context, Request.Method.POST, url, "post_like_tag", this, RequestHelper.getHeaders(), jsonObject.toString());

        }
    }

    /**
     * Chooses the quiz screen by postUrlType. A "powerquizzes" type, in any case, opens
     * PowerPlayQuiz with the post link as data. Every other type, including null, opens
     * FunnScorActivity on a play URL built from the post link, which serves as both path segment
     * and quizId, plus the session user id.
     */
    private void openQuiz() {
        if (postItem.getPostUrlType() != null && postItem.getPostUrlType().equalsIgnoreCase("powerquizzes")) {

            if (AppUtils.isGuestUser(context)) {
                // Guests get the login dialog instead of the quiz; this cast needs an Activity
                // context.
                AppUtils.showLoginDialog(context, (Activity) context);
            } else {
                Intent intent = new Intent(context, PowerPlayQuiz.class);
                Bundle b = new Bundle();
                b.putString("quiz", "powerquizdetail");
                b.putString("data", postItem.getLink());
                intent.putExtras(b);
                context.startActivity(intent);
            }

        } else {
            String quizUrl = "https://www.quiz-portal.example/funscor/quizzes/" + postItem.getLink() + "/play?userId=" + UserSession.getUserId(context) + "&quizId=" + postItem.getLink();
            context.startActivity(new Intent(context, FunnScorActivity.class).putExtra("funscor_link", quizUrl));
        }

    }


    /**
     * Shows postItem.getLink() in a custom tab with a URL bar that hides on scroll, no title, a
     * share menu item and a back-arrow close icon. Context must be a FragmentActivity, because the
     * helper fragment attaches to it. The tab opens through mCustomTabsFallback when custom tabs
     * can't be used.
     */
    private void openCustomTab() {
        mCustomTabsHelperFragment = me.zhanghai.android.customtabshelper.CustomTabsHelperFragment.attachTo((FragmentActivity) context);
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.enableUrlBarHiding();
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.dark_Gray_opacity_50));
        builder.setShowTitle(false);
        builder.addDefaultShareMenuItem();

        builder.setCloseButtonIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_arrow_back_black_24dp));
        mCustomTabsIntent = builder.build();

        mCustomTabsHelperFragment.setConnectionCallback(new org.chromium.customtabsclient.CustomTabsActivityHelper.ConnectionCallback() {
            @Override
            public void onCustomTabsDisconnected() {

            }

            @Override
            public void onCustomTabsConnected() {
                // Once the tabs service connects, the same link that open shows is passed to
                // mayLaunchUrl so the browser can prepare it.
                mCustomTabsHelperFragment.mayLaunchUrl(Uri.parse(postItem.getLink()), null, null);

            }
        });
        me.zhanghai.android.customtabshelper.CustomTabsHelperFragment.open((FragmentActivity) context, mCustomTabsIntent, Uri.parse(postItem.getLink()), mCustomTabsFallback);

    }

    /**
     * Picks the menu by ownership: the post's user id must equal the session user id. An owned
     * shared post gets showPostOptionsDialog, an owned unshared post with an id gets
     * showOwnPostMenu, and any other post gets showFeedPostMenu. A post with no user always takes
     * that last path, and a null context throws here.
     */
    private void showPostMenu() {

        if (postItem.getUser() != null && UserSession.getUserId(Objects.requireNonNull(context)).equals(postItem.getUser().getUserId())) {
            if (postItem != null) {
                if (postItem.getIsShared() != null && postItem.getIsShared().equalsIgnoreCase("true")) {
                    showPostOptionsDialog(postItem);
                } else if (postItem != null && postItem.getPostId() != null) {
                    showOwnPostMenu(postItem);

                }
            }

        } else {
            showFeedPostMenu(postItem);

        }
    }

    /**
     * Routes taps on the views registered in the constructor. Every branch reads postItem or
     * context, so it relies on bindPost having run. Views whose listener bindPost has replaced,
     * such as a long title, no longer reach here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fn_comment_layout:
                openComments(v);
                break;
            case R.id.fn_comment_icon:
                openComments(v);
                break;
            case R.id.fn_comment_count:
                openComments(v);
                break;
            case R.id.fn_count:
                // The fan list opens when the label reads "1 fan" in any case, or when the stored
                // count is non-null and not zero. For example, count 0 shows "0 fan" and the tap
                // does nothing.
                if (postItem != null && postItem.getPostId() != null) {
                    if (fn_count.getText().toString().equalsIgnoreCase("1 Fan")) {
                        showFanDialog(postItem.getPostId());
                    } else if (postItem.getFanCount() != null && postItem.getFanCount() != 0) {
                        showFanDialog(postItem.getPostId());
                    }
                }
                break;
            case R.id.fn_like_count:
                // The like list opens when likesCount is not zero; likesCount is unboxed here, so
                // it must not be null.
                if (postItem != null && postItem.getPostId() != null) {
                    if (fn_like_count.getText().toString().equalsIgnoreCase("1 Likes")) {
                        showLikeDialog(postItem.getPostId());
                    } else if (postItem.getLikesCount() != 0) {
                        showLikeDialog(postItem.getPostId());
                    }
                }
                break;
            case R.id.fn_menu:
                showPostMenu();

                break;
            // The request is queued before the local toggle, and the toggle happens whatever the
            // request's outcome. Example: isLiked "1" with 5 likes becomes "0" with 4 and shows
            // formatCount(4) + " like". The zero and positive branches write the same text, and a
            // negative count leaves the label unchanged. An isLiked other than "1" or "0" still
            // sends the request but changes nothing on screen.
            case R.id.fn_like_icon:
                likePost();
                if (postItem.getIsLiked() != null) {
                    String isLiked = postItem.getIsLiked();
                    switch (isLiked) {
                        case "1":
                            postItem.setIsLiked("0");
                            postItem.setLikeCount(postItem.getLikesCount() - 1);
                            if (postItem.getLikesCount() == 0) {
                                fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                            }
                            if (postItem.getLikesCount() > 0) {
                                fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");

                            }
                            FontUtils.animateLikeIcon(context, likeIcon, 0, 1);
                            break;
                        // Liking plays the like sound before the icon animation; animateLikeIcon
                        // gets 1 as its third argument here and 0 in the unlike branch.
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
                            FontUtils.animateLikeIcon(context, likeIcon, 1, 1);
                            break;
                    }
                }

                break;
            // Same toggle as the like icon, so both views keep isLiked and the count in step.
            case R.id.fn_like_layout:
                likePost();
                if (postItem.getIsLiked() != null) {
                    String isLiked = postItem.getIsLiked();
                    switch (isLiked) {
                        case "1":
                            postItem.setIsLiked("0");
                            postItem.setLikeCount(postItem.getLikesCount() - 1);
                            if (postItem.getLikesCount() == 0) {
                                fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                            }
                            if (postItem.getLikesCount() > 0) {
                                fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");

                            }
                            FontUtils.animateLikeIcon(context, likeIcon, 0, 1);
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
                            FontUtils.animateLikeIcon(context, likeIcon, 1, 1);
                            break;
                    }
                }
                break;
            // Both share views open the same four-choice dialog.
            case R.id.fn_share_layout:
                showShareDialog();
                break;
            case R.id.share_id:
                showShareDialog();
                break;
            case R.id.fn_imageview:
                // Only the exact type "link" opens the custom tab. "funnscor-link" posts, which
                // bindPost also binds, go to openQuiz.
                if ("link".equals(postItem.getPostType())) {
                    openCustomTab();
                } else {
                    openQuiz();
                }
                break;
            // Reached only for titles of 180 characters or fewer, because longer ones get a toggle
            // listener in bindPost.
            case R.id.fn_titleText:
                if ("link".equals(postItem.getPostType())) {
                    openCustomTab();
                } else {
                    openQuiz();
                }
                break;
            // Reached only for descriptions of 180 characters or fewer; longer ones get their own
            // Read More toggle in bindPost.
            case R.id.fn_description:
                if ("link".equals(postItem.getPostType())) {
                    openCustomTab();
                } else {
                    openQuiz();
                }
                break;
        }
    }

    /**
     * The switch has no cases, so every long press, including the fan icon's, returns false and is
     * left to the view's default handling.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {

        }
        return false;
    }

    /**
     * Hands the link to the system chooser as plain text, prefixed by "Click to view :- ".
     * FLAG_ACTIVITY_NEW_DOCUMENT asks for the target to open as its own task document. Any
     * exception is caught, and the chooser is then simply not shown.
     */
    private void shareLink(String url) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

            shareIntent.putExtra(Intent.EXTRA_TEXT, "Click to view :- " + url);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            context.startActivity(Intent.createChooser(shareIntent, "Share"));
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Menu for shared posts owned by the session user. It is reached only from showPostMenu, which
     * has already checked that getUser() is non-null. The scoreboard category wins over the type;
     * after it the branches are tried by post type, and a type matching none of them, such as
     * "funnscor-link", shows no dialog.
     */
    private void showPostOptionsDialog(FeedResponse.FeedPost data) {

        final CharSequence[] items;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        if (data != null && data.getPostType() != null) {

            if (data.getPostCategory() != null && data.getPostCategory().equalsIgnoreCase("scoreboard")) {
                items = new CharSequence[]{"Report this Post", "Ignore this Post", "Cancel"};
                // Row choices are matched by label and passed to handlePostAction as that label;
                // Cancel only dismisses.
                builder.setItems(items, (dialog, which) -> {
                    if (items[which].equals("Report this Post")) {
                        handlePostAction(String.valueOf(items[which]));
                    } else if (items[which].equals("Ignore this Post")) {
                        handlePostAction(String.valueOf(items[which]));
                    } else if (items[which].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();


            } else if (data.getUser().getUserId() != null && data.getSharedBy() != null && data.getSharedBy().getId() != null && data.getUser().getUserId().equals(data.getSharedBy().getId())
                    && data.getPostType() != null && data.getPostType().equalsIgnoreCase("image")
                    || data.getPostType().equalsIgnoreCase("video")) {
                // Entered when the post's user is also the sharer and the type is image, or
                // whenever the type is video, because && binds tighter than ||. So a video post
                // always gets this menu and never reaches the next branch.
                items = new CharSequence[]{"Move To Portfolio", "Delete this Post", "Cancel"};
                builder.setItems(items, (dialog, which) -> {
                    if (items[which].equals("Move To Portfolio")) {
                        handlePostAction(String.valueOf(items[which]));
                    }
                    if (items[which].equals("Delete this Post")) {
                        handlePostAction(String.valueOf(items[which]));
                    } else if (items[which].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();


            } else if ((data.getPostType() != null && data.getPostType().equalsIgnoreCase("image")) || data.getPostType().equalsIgnoreCase("video")) {
                // An image post shared by someone other than its user lands here, with the
                // portfolio entry plus report and ignore.
                items = new CharSequence[]{"Move To Portfolio", "Report this Post", "Ignore this Post", "Cancel"};
                builder.setItems(items, (dialog, which) -> {
                    if (items[which].equals("Move To Portfolio")) {
                        handlePostAction(String.valueOf(items[which]));
                    } else if (items[which].equals("Report this Post")) {
                        handlePostAction(String.valueOf(items[which]));
                    } else if (items[which].equals("Ignore this Post")) {
                        handlePostAction(String.valueOf(items[which]));
                    } else if (items[which].equals("Cancel")) {
                        dialog.dismiss();
                    }

                });
                builder.show();

            } else if (data.getPostType() != null && data.getPostType().equalsIgnoreCase("text")) {
                items = new CharSequence[]{"Report this Post", "Ignore this Post", "Cancel"};

                builder.setItems(items, (dialog, which) -> {
                    if (items[which].equals("Report this Post")) {
                        handlePostAction(String.valueOf(items[which]));
                    } else if (items[which].equals("Ignore this Post")) {
                        handlePostAction(String.valueOf(items[which]));
                    } else if (items[which].equals("Cancel")) {
                        dialog.dismiss();
                    }

                });
                builder.show();

            } else if (data.getPostType().equalsIgnoreCase("link")) {
                items = new CharSequence[]{"Report this Post", "Ignore this Post", "Cancel"};

                builder.setItems(items, (dialog, which) -> {
                    if (items[which].equals("Report this Post")) {
                        handlePostAction(String.valueOf(items[which]));
                    } else if (items[which].equals("Ignore this Post")) {
                        handlePostAction(String.valueOf(items[which]));
                    } else if (items[which].equals("Cancel")) {
                        dialog.dismiss();
                    }

                });

                builder.show();
            }


        }
    }

    /**
     * Sends the fan request with the chosen category as "fanfor", under "post_fan". The category
     * keeps the caller's casing: the popup sends e.g. "Achievement", while onFanCategorySelected sends
     * "achievement".
     */
    private void fanPost(String catName) {

        // Nothing is sent when postItem or its id is null. The fan feedback plays before the
        // request is queued, so it plays even if the server later answers status 0, which is then
        // only toasted.
        String url;
        if (postItem != null && postItem.getPostId() != null) {
            AppUtils.playFanFeedback(context);
            JSONObject jsonObject = new JSONObject();
            url = FanActionUrls.fanUrl();
            // Both branches put the same two fields, so "fan" and any other category give the same
            // body shape: the post id as id and the category text as fanfor.
            if (catName.equalsIgnoreCase("fan")) {
                try {
                    jsonObject.put("id", postItem.getPostId());
                    jsonObject.put("fanfor", catName);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else {
                try {
                    jsonObject.put("id", postItem.getPostId());
                    jsonObject.put("fanfor", catName);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // Under post_fan, onRequestSuccess replaces the local fanCount with the server's count
            // on status 1 but does not rewrite fn_count.
            new ServerRequest(context, Request.Method.POST, url, "post_fan", this, RequestHelper.getHeaders(), jsonObject.toString());
        }
    }

    /**
     * Fills the card from currentPost after the base class has bound it, and stores the post,
     * context and feed for the click and request handlers. Only the "link" and "funnscor-link"
     * types are filled here; for any other or null type, these views keep whatever a previous bind
     * left. Each block below sets both the shown value and, where it varies, the visibility,
     * because the holder is reused for other posts.
     */
    @Override
    public void bindPost(Context context, PageFeedAdapter adapter, FeedResponse.FeedPost currentPost, FeedResponse allPosts) {
        super.bindPost(context, adapter, currentPost, allPosts);

        postItem = currentPost;
        this.context = context;
        allPost = allPosts;
        if (currentPost.getPostType() != null) {
            switch (currentPost.getPostType()) {

                case "link":
                case "funnscor-link":

                    // The popup anchored to fn_fan_layout is replaced by the one anchored to
                    // fn_fan_icon before any listener is set, so only the second gets the
                    // selection handling below.
                    popup = FontUtils.createFanPopup(this.context, categories, fn_fan_layout);
                    FanPopup fanPopup = FontUtils.createFanPopup(this.context, categories, fn_fan_icon);

                    popup = fanPopup;
                    if (fanPopup != null) {
                        // Receives the chosen position, or -1. Position 0 on an already fanned
                        // post with a known type unfans. Any other position, and 0 on a post not
                        // yet fanned, sets that category through the switch and fanPost. -1
                        // toggles: it unfans if fanned, otherwise fans as "fan", then dismisses
                        // the popup. The result is true for any real position and false for -1.
                        fanPopup.setOnItemSelectedListener(integer -> {
                            if (integer != -1) {
                                // the first entry removes an existing fan selection
                                if (integer == 0) {
                                    // Only the five known types count as fanned here. A fanned
                                    // post with another or null fanType falls through to the "Fan"
                                    // case, which changes only the icon, since isFan is already
                                    // true, and then sends fanPost.
                                    if (postItem != null && postItem.getIsFan() != null && postItem.getIsFan() && postItem.getFanType() != null && (postItem.getFanType().equalsIgnoreCase("fan") || postItem.getFanType().equalsIgnoreCase("achievement") || postItem.getFanType().equalsIgnoreCase("persona") || postItem.getFanType().equalsIgnoreCase("sports") || postItem.getFanType().equalsIgnoreCase("style"))) {
                                        fn_fan_icon.setImageResource(R.drawable.ic_fan_m_black_c);
                                        postItem.setIsFan(false);
                                        if (postItem != null && postItem.getFanCount() != null) {
                                            // Example: 2 fans become 1 and read formatCount(1) + "
                                            // fan"; 1 becomes 0 and reads formatCount(0) + " fan".
                                            // A null count is left alone, but isFan still turns
                                            // false.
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
                                        // Returns early so the removal is not followed by fanPost
                                        // for position 0.
                                        return integer != -1;
                                    }
                                }

                                // Picking a category while the post is already fanned changes only
                                // the icon. The stored type and count stay as they were, yet
                                // fanPost still sends the new category to the server.
                                switch (categories[integer]) {
                                    case "Achievement":
                                        fn_fan_icon.setImageResource(R.drawable.ic_achievement);
                                        if (!Boolean.TRUE.equals(postItem.getIsFan())) {
                                            postItem.setIsFan(true);
                                            postItem.setFanType("achievement");
                                            if (postItem != null && postItem.getFanCount() != null) {
                                                // The count rises only when the post was not already
                                                // fanned: for example, 1 becomes 2 and reads
                                                // formatCount(2) + " fans". A null count skips the
                                                // label while isFan and fanType still change.
                                                postItem.setFanCount(postItem.getFanCount() + 1);

                                                if (postItem.getFanCount() == 0) {
                                                    fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");

                                                }

                                                if (postItem.getFanCount() == 1) {
                                                    fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");

                                                }

                                                // if above one fan...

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

                                                // if above one fan...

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

                                                // if above one fan...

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

                                                // if above one fan...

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

                                                // if above one fan...

                                                if (postItem.getFanCount() > 1) {
                                                    fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");

                                                }
                                            }

                                        }
                                        break;
                                }
                                fanPost(categories[integer]);
                            } else {
                                // The -1 path is a plain toggle that uses the same fanned test as
                                // position 0.
                                if (postItem != null && postItem.getIsFan() != null && postItem.getIsFan() && postItem.getFanType() != null && (postItem.getFanType().equalsIgnoreCase("fan") || postItem.getFanType().equalsIgnoreCase("achievement") || postItem.getFanType().equalsIgnoreCase("persona") || postItem.getFanType().equalsIgnoreCase("sports") || postItem.getFanType().equalsIgnoreCase("style"))) {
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
                                    // When the post is not fanned, or is fanned with an
                                    // unrecognized type, the toggle fans as "fan". In the second
                                    // case only the icon changes locally, because isFan is already
                                    // true, yet fanPost still sends "fan".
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

                                            // if above one fan...

                                            if (postItem.getFanCount() > 1) {
                                                fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");

                                            }
                                        }

                                    }
                                    fanPost("fan");
                                }
                                // Dismissal is done here only on the -1 path.
                                popup.dismiss();
                            }
                            return integer != -1;
                        });
                    }

                    // A null createdAt leaves fn_time_stamp unchanged.
                    if (currentPost.getCreatedAt() != null) {
                        long difference;
                        long seconds;
                        long minutes;
                        long hours;
                        long days;
                        try {
                            // The parse only gates setTimeStamp. A createdAt that does not match the
                            // pattern throws before the stamp is set, so fn_time_stamp keeps its
                            // previous text.
                            Date date = simpleDateFormat.parse(currentPost.getCreatedAt().trim());
                            // Example: a difference of 90,061,000 ms gives days 1, hours 1,
                            // minutes 1 and seconds 1, since each unit is divided out and reduced
                            // modulo the next larger unit. A createdAt in the future makes the
                            // difference negative, and every part is then zero or negative.
                            difference = (Calendar.getInstance().getTime()).getTime() - date.getTime();
                            seconds = difference / 1000 % 60;
                            minutes = difference / (60 * 1000) % 60;
                            hours = difference / (60 * 60 * 1000) % 24;
                            days = difference / (24 * 60 * 60 * 1000);
                            // The trimmed string, not the parsed date, is handed to setTimeStamp.
                            FontUtils.setTimeStamp(fn_time_stamp, currentPost.getCreatedAt().trim(), context);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    // Unlike the click handlers, bind prints the raw number here, not formatCount.
                    // Counts 0 and 1 read "fan" and counts above 1 read "fans", so 12 gives "12
                    // fans"; a negative or null count keeps the previous label.
                    if (currentPost.getFanCount() != null) {

                        if (currentPost.getFanCount() == 0) {
                            fn_count.setText(currentPost.getFanCount() + " fan");

                        }

                        if (currentPost.getFanCount() == 1) {
                            fn_count.setText(currentPost.getFanCount() + " fan");

                        }

                        // if above one fan...

                        if (currentPost.getFanCount() > 1) {
                            fn_count.setText(currentPost.getFanCount() + " fans");

                        }
                    }


                    // Likes use " like" for zero and every positive count alike; a null or
                    // negative count keeps the previous label.
                    if (currentPost.getLikesCount() != null) {

                        if (currentPost.getLikesCount() == 0) {
                            fn_like_count.setText(FontUtils.formatCount(currentPost.getLikesCount()) + " like");
                        }
                        if (currentPost.getLikesCount() > 0) {
                            fn_like_count.setText(FontUtils.formatCount(currentPost.getLikesCount()) + " like");

                        }
                    }


                    // Comments follow the fan rule through formatCount: 0 and 1 read "comment",
                    // and more read "comments".
                    if (currentPost.getCommentCount() != null) {
                        if (currentPost.getCommentCount() == 0) {
                            fn_comment_count.setText(FontUtils.formatCount(currentPost.getCommentCount()) + " comment");

                        }
                        if (currentPost.getCommentCount() == 1) {
                            fn_comment_count.setText(FontUtils.formatCount(currentPost.getCommentCount()) + " comment");

                        }
                        if (currentPost.getCommentCount() > 1) {
                            fn_comment_count.setText(FontUtils.formatCount(currentPost.getCommentCount()) + " comments");
                        }
                    }


                    //  if its shared post...

                    if ("true".equals(postItem.getIsShared())) {

                        // A shared post must carry sharedBy and user with non-null names, because
                        // both names are compared first. When the two names are equal, the line
                        // names only the recipient, or reads "shared post" with no recipient.
                        if (postItem.getSharedBy().getName().equals(postItem.getUser().getName())) {
                            fn_share_detail.setVisibility(View.VISIBLE);

                            if (postItem.getSharedWith() != null) {

                                // sharedCount is compared as a number; a negative value matches
                                // neither branch and leaves the previous share text while the line
                                // is visible.
                                if (postItem.getSharedCount() == 0) {
                                    FontUtils.setSharedPostText(fn_share_detail, "shared post with " + postItem.getSharedWith().getName(), context, postItem);

                                } else if (postItem.getSharedCount() > 0) {
                                    // With sharedCount 3 the text reads "and 3 other shared
                                    // <owner>'s post with <friend>".
                                    FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount() + " other shared " + postItem.getUser().getName() + "'s post with " + postItem.getSharedWith().getName(), context, postItem);

                                }
                            } else {
                                // With no sharedWith, the plain text is set directly rather than
                                // through setSharedPostText.
                                fn_share_detail.setText("shared post");

                            }

                        } else {
                            // postFrom 1 posts name the page. For example, sharedCount 0 with a
                            // recipient reads "shared <page>'s post with <friend>", and
                            // sharedCount 3 without one reads "and 3 other shared <page>'s post".
                            if (postItem.getPostFrom() == 1 && postItem.getIsShared().equals("true")) {
                                fn_share_detail.setVisibility(View.VISIBLE);

                                if (postItem.getSharedBy() != null) {
                                    if (postItem.getSharedCount() == 0) {
                                        if (postItem.getSharedWith() != null) {
                                            FontUtils.setSharedPostText(fn_share_detail, "shared " + postItem.getPage().getName() + "'s post with " + postItem.getSharedWith().getName(), context, postItem);

                                        } else {
                                            FontUtils.setSharedPostText(fn_share_detail, "shared " + postItem.getPage().getName() + "'s post ", context, postItem);

                                        }

                                    } else if (postItem.getSharedCount() > 0) {
                                        if (postItem.getSharedWith() != null && postItem.getSharedWith().getName() != null) {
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
                                // Other postFrom values name the post's user. For example,
                                // sharedCount 0 with no sharedWith gives "shared <user>'s post "
                                // with a trailing space.
                                if (!postItem.getSharedBy().getName().equals(postItem.getUser().getName())) {
                                    fn_share_detail.setVisibility(View.VISIBLE);

                                    //  if shared with anyother friend...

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
                        }
                    } else {

                        // not a shared post...
                        if (!"true".equals(postItem.getIsShared())) {
                            // Hidden for unshared posts so a reused card doesn't keep an earlier
                            // share line.
                            fn_share_detail.setVisibility(View.GONE);
                        }
                    }

                    // Only "1" and "0" change the icon; any other value keeps the icon from the
                    // previous bind.
                    if (currentPost.getIsLiked() != null) {

                        String isLiked = currentPost.getIsLiked();
                        switch (isLiked) {
                            case "1":
                                likeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_like_1));
                                break;
                            case "0":
                                likeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.like));
                                break;
                        }
                    }

                    // A fanned post shows the icon of its fanType compared in lower case, and a
                    // null or unknown type keeps the previous icon. An unfanned post, or a null
                    // isFan, shows the plain icon.
                    if (currentPost.getIsFan() != null && currentPost.getIsFan()) {
                        if (currentPost.getFanType() != null) {
                            switch (currentPost.getFanType().toLowerCase()) {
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

                    // Header name with tags depends on postFrom. For 1, an "admin" page userType
                    // shows the page alone, otherwise user > page. For 2 it always shows user >
                    // page, and for other values the user. One tag appends " with <tag>"; more
                    // append " with <first tag> and <n-1> others", so 3 tags give "and 2 others".
                    // A null user name leaves the header unchanged.
                    if (currentPost.getTaggedUsers() != null && currentPost.getTaggedUsers().size() != 0) {
                        if (currentPost.getUser().getName() != null) {
                            if (currentPost.getTaggedUsers().size() == 1) {
                                if (currentPost.getPostFrom() == 1) {
                                    // For postFrom 1, getPage() and its userType must be non-null.
                                    if (currentPost.getPage().getUserType().equals("admin")) {
                                        FontUtils.setTaggedUserName(context, fn_user_name, currentPost.getPage().getName() + " with " + currentPost.getTaggedUsers().get(0).getName(), currentPost);
                                    } else {
                                        FontUtils.setTaggedUserName(context, fn_user_name, currentPost.getUser().getName() + " > " + currentPost.getPage().getName() + " with " + currentPost.getTaggedUsers().get(0).getName(), currentPost);
                                    }

                                } else if (currentPost.getPostFrom() == 2) {
                                    FontUtils.setTaggedUserName(context, fn_user_name, currentPost.getUser().getName() + " > " + currentPost.getPage().getName() + " with " + currentPost.getTaggedUsers().get(0).getName(), currentPost);
                                } else {
                                    FontUtils.setTaggedUserName(context, fn_user_name, currentPost.getUser().getName() + " with " + currentPost.getTaggedUsers().get(0).getName(), currentPost);
                                }
                            } else {
                                if (currentPost.getPostFrom() == 1) {
                                    if (!currentPost.getPage().getUserType().equals("admin")) {
                                        if (currentPost.getTaggedUsers().size() == 1) {
                                            FontUtils.setTaggedUserName(context, fn_user_name, currentPost.getUser().getName() + " > " + currentPost.getPage().getName() + " with " + currentPost.getTaggedUsers().get(0).getName(), currentPost);
                                        } else {
                                            FontUtils.setTaggedUserName(context, fn_user_name, currentPost.getUser().getName() + " > " + currentPost.getPage().getName() + " with " + currentPost.getTaggedUsers().get(0).getName() + " and " + (currentPost.getTaggedUsers().size() - 1) + " others", currentPost);
                                        }
                                    } else {
                                        if (currentPost.getTaggedUsers().size() == 1) {
                                            FontUtils.setTaggedUserName(context, fn_user_name, currentPost.getPage().getName() + " with " + currentPost.getTaggedUsers().get(0).getName(), currentPost);

                                        } else {
                                            FontUtils.setTaggedUserName(context, fn_user_name, currentPost.getPage().getName() + " with " + currentPost.getTaggedUsers().get(0).getName() + " and " + (currentPost.getTaggedUsers().size() - 1) + " others", currentPost);
                                        }
                                    }
                                } else if (currentPost.getPostFrom() == 2) {
                                    if (currentPost.getTaggedUsers().size() == 1) {
                                        FontUtils.setTaggedUserName(context, fn_user_name, currentPost.getUser().getName() + " > " + currentPost.getPage().getName() + " with " + currentPost.getTaggedUsers().get(0).getName(), currentPost);
                                    } else {
                                        FontUtils.setTaggedUserName(context, fn_user_name, currentPost.getUser().getName() + " > " + currentPost.getPage().getName() + " with " + currentPost.getTaggedUsers().get(0).getName() + " and " + (currentPost.getTaggedUsers().size() - 1) + " others", currentPost);
                                    }

                                } else {
                                    FontUtils.setTaggedUserName(context, fn_user_name, currentPost.getUser().getName() + " with " + currentPost.getTaggedUsers().get(0).getName() + " and " + (currentPost.getTaggedUsers().size() - 1) + " others", currentPost);


                                }
                            }
                        }

                    } else {
                        // Without tags, postFrom 0 and 2 show the user's name, and 1 shows the
                        // sharer for a shared post or else the page. Any other value leaves the
                        // header unchanged.
                        switch (currentPost.getPostFrom()) {
                            case 0:
                                FontUtils.setTaggedUserName(context, fn_user_name, currentPost.getUser().getName(), currentPost);
                                break;
                            case 1:
                                if ("true".equals(currentPost.getIsShared())) {
                                    FontUtils.setTaggedUserName(context, fn_user_name, currentPost.getSharedBy().getName(), currentPost);
                                } else {
                                    FontUtils.setTaggedUserName(context, fn_user_name, currentPost.getPage().getName(), currentPost);
                                }
                                break;
                            case 2:
                                FontUtils.setTaggedUserName(context, fn_user_name, currentPost.getUser().getName(), currentPost);
                                break;
                        }
                    }
                    // The avatar follows the same postFrom mapping as the untagged header name;
                    // any other value leaves the previous image.
                    switch (currentPost.getPostFrom()) {
                        case 0:
                            ImageLoader.loadImage(context, fn_user_icon, currentPost.getUser().getImage());
                            break;
                        case 1:
                            if ("true".equals(currentPost.getIsShared())) {
                                ImageLoader.loadImage(context, fn_user_icon, currentPost.getSharedBy().getImage());

                            } else {
                                ImageLoader.loadImage(context, fn_user_icon, currentPost.getPage().getImage());
                            }
                            break;
                        case 2:
                            ImageLoader.loadImage(context, fn_user_icon, currentPost.getUser().getImage());
                            break;
                    }

                    // The 140-character limit is measured on getText(), but the HTML text is what
                    // gets shown. 141 characters or more go through setLongText, 1 to 140
                    // through setFeedText, and a null text hides both views.
                    if (currentPost.getText() != null && currentPost.getText().length() > 140) {

                        feedText.setVisibility(View.VISIBLE);
                        fn_text_lyout.setVisibility(View.VISIBLE);
                        // Link modes and colors are set on every bind, in both length branches,
                        // before the text is handed to FontUtils.
                        feedText.addAutoLinkMode(AutoLinkMode.MODE_HASHTAG,
                                AutoLinkMode.MODE_PHONE,
                                AutoLinkMode.MODE_EMAIL,
                                AutoLinkMode.MODE_URL);

                        feedText.setBoldAutoLinkModes(AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_PHONE, AutoLinkMode.MODE_EMAIL);
                        feedText.setEmailModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
                        feedText.setHashtagModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
                        feedText.setPhoneModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
                        feedText.setUrlModeColor(ContextCompat.getColor(context, R.color.garbeza_marine_opacity_50));


                        FontUtils.setLongText(context, currentPost.getPostText(), feedText);

                    } else {
                        // An empty text also takes this branch, so both views show even with
                        // nothing to display.
                        if (currentPost.getText() != null && currentPost.getText().length() <= 140) {
                            feedText.setVisibility(View.VISIBLE);
                            fn_text_lyout.setVisibility(View.VISIBLE);
                            feedText.addAutoLinkMode(AutoLinkMode.MODE_HASHTAG,
                                    AutoLinkMode.MODE_PHONE,
                                    AutoLinkMode.MODE_EMAIL,
                                    AutoLinkMode.MODE_URL);
                            feedText.setBoldAutoLinkModes(AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_PHONE, AutoLinkMode.MODE_EMAIL);
                            feedText.setEmailModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
                            feedText.setHashtagModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
                            feedText.setPhoneModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
                            feedText.setUrlModeColor(ContextCompat.getColor(context, R.color.garbeza_marine_opacity_50));

                            feedText.setText(currentPost.getPostText());
                            FontUtils.setFeedText(context, currentPost.getPostText(), feedText);

                        } else {
                            feedText.setVisibility(View.GONE);
                            fn_text_lyout.setVisibility(View.GONE);
                        }
                    }

                    // A null image hides the view so a reused card doesn't show the last post's
                    // picture; the loader gets "Pitstop_feedItem" as an extra tag.
                    if (currentPost.getImage() != null) {
                        fn_imageview.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(context, fn_imageview, currentPost.getImage(), "Pitstop_feedItem");
                    } else {
                        fn_imageview.setVisibility(View.GONE);
                    }


                    // link description...
                    if (currentPost.getDescription() != null && !currentPost.getDescription().equals("")) {

                        // long descriptions are cut after 179 characters...

                        if (currentPost.getDescription().length() > 180) {
                            // Worked example: a 300-character plain description shows its first
                            // 179 characters, "..." and "Read More", 191 characters in all. The
                            // first tap finds a length above 180 plus "Read More" and expands to
                            // the full text plus "..." and "Read Less". The next tap finds "Read
                            // Less" and collapses again.
                            fn_description.setVisibility(View.VISIBLE);
                            readMore = String.valueOf(Html.fromHtml("<font color='#000'>Read More</font>"));
                            String shortText = Html.fromHtml(currentPost.getDescription().substring(0, 179)) + "..." + readMore;
                            fn_description.setText(shortText);
                            readLess = String.valueOf(Html.fromHtml("<font color='#000'>Read Less</font>"));
                            // This replaces the holder-wide listener set in the constructor, so a
                            // long description toggles instead of opening the link or quiz.
                            fn_description.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if ((fn_description.getText().length() > 180) && (fn_description.getText().toString().contains("Read More"))) {
                                        Spanned spanned = Html.fromHtml(currentPost.getDescription() + "..." + readLess);
                                        fn_description.setText(spanned);
                                    } else if ((fn_description.getText().toString().contains("Read Less"))) {
                                        String text = Html.fromHtml(currentPost.getDescription().substring(0, 179)) + "..." + readMore;
                                        fn_description.setText(text);
                                    } else {
                                        // Reached only when neither label is in the shown text; it
                                        // shows the full description without a label.
                                        Spanned spanned = Html.fromHtml(currentPost.getDescription());
                                        fn_description.setText(spanned);
                                    }
                                }
                            });
                        } else {
                            fn_description.setVisibility(View.VISIBLE);
                            // Restores this holder as the listener, because a reused card may
                            // still carry the toggle from an earlier long description. <br> tags
                            // become line breaks, and other markup is shown as typed.
                            fn_description.setOnClickListener(this);
                            fn_description.setText(currentPost.getDescription().replace("<br>", "\n"));
                        }
                    } else {
                        fn_description.setVisibility(View.GONE);
                    }

                    // more link title descriptions...

                    if (currentPost.getTitle() != null && currentPost.getTitle().length() > 180) {
                        // Titles follow the description rule: above 180 characters they show 179
                        // characters, "..." and "Read More", and taps toggle through the same
                        // label checks.
                        fn_titleText.setVisibility(View.VISIBLE);
                        readMore = String.valueOf(Html.fromHtml("<font color='#000'>Read More</font>"));
                        String shortTitle = Html.fromHtml(currentPost.getTitle().substring(0, 179)) + "..." + readMore;
                        fn_titleText.setText(shortTitle);
                        readLess = String.valueOf(Html.fromHtml("<font color='#000'>Read Less</font>"));
                        fn_titleText.setOnClickListener(view -> {
                            if ((fn_titleText.getText().length() > 180) && (fn_titleText.getText().toString().contains("Read More"))) {
                                Spanned spanned = Html.fromHtml(currentPost.getTitle() + "..." + readLess);
                                fn_titleText.setText(spanned);
                            } else if ((fn_titleText.getText().toString().contains("Read Less"))) {
                                String text = Html.fromHtml(currentPost.getTitle().substring(0, 179)) + "..." + readMore;
                                fn_titleText.setText(text);
                            } else {
                                Spanned spanned = Html.fromHtml(currentPost.getTitle());
                                fn_titleText.setText(spanned);
                            }
                        });
                    } else {
                        // A title of 180 characters or fewer is always made visible; a null title
                        // keeps the previous text.
                        fn_titleText.setVisibility(View.VISIBLE);
                        fn_titleText.setOnClickListener(this);
                        if (currentPost.getTitle() != null) {
                            fn_titleText.setText(currentPost.getTitle().replace("<br>", "\n"));
                        }


                    }
                    break;
            }
        }
    }


    /**
     * Sends post_id under delete_post. onRequestStarted shows "Deleting Post", and on status 1
     * onRequestSuccess asks feedItemData for the item at this holder's position before showing the
     * server message.
     */
    private void deletePost() {
        String url;
        JSONObject jsonObject = new JSONObject();

        url = PostActionUrls.deleteUrl();

        try {
            jsonObject.put("post_id", postItem.getPostId());

        } catch (Exception e) {
            e.printStackTrace();
        }
        new ServerRequest(context, Request.Method.POST, url, "delete_post", this, RequestHelper.getHeaders(), jsonObject.toString());
    }

    /**
     * Sends post_id under ignore_post; the reply is handled like delete_post's, but only after
     * checking that context is not null.
     */
    private void ignorePost() {
        String url;
        JSONObject jsonObject = new JSONObject();

        url = PostActionUrls.ignoreUrl();

        try {
            jsonObject.put("post_id", postItem.getPostId());

        } catch (Exception e) {
            e.printStackTrace();
        }
        new ServerRequest(context, Request.Method.POST, url, "ignore_post", this, RequestHelper.getHeaders(), jsonObject.toString());

    }

    /**
     * Sends post_id under repost_post and shows the server message for status 1 or 0;
     * handlePostAction reaches it from the non-owner "Report this Post" choice.
     */
    private void repostPost() {
        String url;
        JSONObject jsonObject = new JSONObject();
        url = PostActionUrls.repostUrl();

        try {
            jsonObject.put("post_id", postItem.getPostId());

        } catch (Exception e) {
            e.printStackTrace();
        }
        new ServerRequest(context, Request.Method.POST, url, "repost_post", this, RequestHelper.getHeaders(), jsonObject.toString());

    }

    /**
     * Menu for posts the session user doesn't own. Scoreboard posts get report and ignore, and
     * image and video posts add the portfolio entry. Text and link posts get report and ignore,
     * and any other type, such as "funnscor-link", shows nothing.
     */
    private void showFeedPostMenu(FeedResponse.FeedPost data) {

        final CharSequence[] items;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);


        if (data != null && data.getPostType() != null) {
            if (data.getPostCategory() != null && data.getPostCategory().equalsIgnoreCase("scoreboard")) {
                items = new CharSequence[]{"Report this Post", "Ignore this Post", "Cancel"};
                builder.setItems(items, (dialog, which) -> {
                    if (items[which].equals("Report this Post")) {
                        handlePostAction(String.valueOf(items[which]));
                    } else if (items[which].equals("Ignore this Post")) {
                        handlePostAction(String.valueOf(items[which]));
                    } else if (items[which].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();


            } else if ((data.getPostType() != null && data.getPostType().equalsIgnoreCase("image"))
                    || data.getPostType().equalsIgnoreCase("video")) {
                items = new CharSequence[]{"Move To Portfolio", "Report this Post", "Ignore this Post", "Cancel"};
                builder.setItems(items, (dialog, which) -> {
                    if (items[which].equals("Move To Portfolio")) {
                        handlePostAction(String.valueOf(items[which]));
                    } else if (items[which].equals("Report this Post")) {
                        handlePostAction(String.valueOf(items[which]));
                    } else if (items[which].equals("Ignore this Post")) {
                        handlePostAction(String.valueOf(items[which]));
                    } else if (items[which].equals("Cancel")) {
                        dialog.dismiss();
                    }

                });
                builder.show();

            } else {
                if (data.getPostType().equalsIgnoreCase("text")) {
                    items = new CharSequence[]{"Report this Post", "Ignore this Post", "Cancel"};

                    builder.setItems(items, (dialog, which) -> {
                        if (items[which].equals("Report this Post")) {
                            handlePostAction(String.valueOf(items[which]));
                        } else if (items[which].equals("Ignore this Post")) {
                            handlePostAction(String.valueOf(items[which]));
                        } else if (items[which].equals("Cancel")) {
                            dialog.dismiss();
                        }

                    });
                    builder.show();

                } else if (data.getPostType().equalsIgnoreCase("link")) {
                    items = new CharSequence[]{"Report this Post", "Ignore this Post", "Cancel"};

                    builder.setItems(items, (dialog, which) -> {
                        if (items[which].equals("Report this Post")) {
                            handlePostAction(String.valueOf(items[which]));
                        } else if (items[which].equals("Ignore this Post")) {
                            handlePostAction(String.valueOf(items[which]));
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
     * Maps a menu label to a request, checking ownership again against the session user id. The
     * owner branch handles portfolio, delete, ignore and edit; the other handles portfolio, report
     * through repostPost, and ignore. A label with no case in the branch taken sends nothing, and
     * a post without a user ignores every label.
     */
    private void handlePostAction(String action) {
        if (postItem != null && postItem.getUser() != null) {
            if (UserSession.getUserId(context).equals(postItem.getUser().getUserId())) {
                switch (action) {
                    case "Move To Portfolio":
                        moveToPortfolio();
                        break;
                    case "Delete this Post":
                        deletePost();
                        break;
                    case "Ignore this Post":
                        ignorePost();
                        break;
                    case "Edit Post":
                        openPitstopPost(postItem);
                        break;

                }
            } else {
                switch (action) {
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
    }

    /**
     * Opens the full-screen like list for the post id, which needs context to be an
     * AppCompatActivity; the tag "FullScreenDialog" is also used by the fan and share-with-friend
     * dialogs.
     */
    private void showLikeDialog(int postId) {
        LikeDialogFullScreen likeFragment = LikeDialogFullScreen.newInstanceForPost(postId);

        FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
        likeFragment.show(fm.beginTransaction(), "FullScreenDialog");

    }

    /**
     * Menu for unshared posts owned by the session user. Scoreboard posts can only be deleted, and
     * image and video posts can be moved to the portfolio, deleted or edited. Link posts can be
     * deleted, while text and any other type show no dialog.
     */
    private void showOwnPostMenu(FeedResponse.FeedPost data) {
        final CharSequence[] items;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        if (data != null && data.getPostType() != null) {
            if (data.getPostCategory() != null && data.getPostCategory().equalsIgnoreCase("scoreboard")) {
                items = new CharSequence[]{"Delete this Post", "Cancel"};
                builder.setItems(items, (dialog, which) -> {
                    if (items[which].equals("Delete this Post")) {
                        handlePostAction(String.valueOf(items[which]));
                    } else if (items[which].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();


            } else if ((data.getPostType() != null && data.getPostType().equalsIgnoreCase("image")) || data.getPostType().equalsIgnoreCase("video")) {
                items = new CharSequence[]{"Move To Portfolio", "Delete this Post", "Edit Post", "Cancel"};
                builder.setItems(items, (dialog, which) -> {
                    if (items[which].equals("Move To Portfolio")) {
                        handlePostAction(String.valueOf(items[which]));
                    } else if (items[which].equals("Delete this Post")) {
                        handlePostAction(String.valueOf(items[which]));

                    } else if (items[which].equals("Edit Post")) {
                        // Edit Post leads to openPitstopPost with the whole post as the "postData"
                        // extra.
                        handlePostAction(String.valueOf(items[which]));
                    } else if (items[which].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();

            } else {
                if (data.getPostType().equalsIgnoreCase("link")) {
                    items = new CharSequence[]{"Delete this Post", "Cancel"};

                    builder.setItems(items, (dialog, which) -> {
                        if (items[which].equals("Delete this Post")) {
                            handlePostAction(String.valueOf(items[which]));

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
     * Same pattern as showLikeDialog, opening the full-screen fan list for the post id.
     */
    private void showFanDialog(int postId) {
        FanDialogFullScreen likeFragment = FanDialogFullScreen.newInstance(postId);
        FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
        likeFragment.show(fm.beginTransaction(), "FullScreenDialog");
    }

    /**
     * Second entry point for fanning, taking lower-case category names. It closes popupWindow if
     * it is showing and sets the category's icon. On a post not yet fanned it also sets isFan,
     * fanType, the count and its label, then fanPost sends the name unchanged. Unlike the popup
     * path it never unfans and does not test the count for null, so fanCount must be non-null. A
     * name outside the five cases does nothing.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onFanCategorySelected(String name) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        switch (name) {
            case "fan":
                fn_fan_icon.setImageResource(R.drawable.ic_fan);
                if (!Boolean.TRUE.equals(postItem.getIsFan())) {
                    postItem.setIsFan(true);
                    postItem.setFanType("fan");
                    // Example: 0 fans become 1 and read formatCount(1) + " fan".
                    postItem.setFanCount(postItem.getFanCount() + 1);

                    if (postItem.getFanCount() == 0) {
                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");

                    }

                    if (postItem.getFanCount() == 1) {
                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");

                    }

                    // if above one fan...

                    if (postItem.getFanCount() > 1) {
                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");

                    }
                }
                fanPost(name);

                break;
            case "achievement":
                fn_fan_icon.setImageResource(R.drawable.ic_achievement);
                if (!Boolean.TRUE.equals(postItem.getIsFan())) {
                    postItem.setIsFan(true);
                    postItem.setFanType("achievement");
                    postItem.setFanCount(postItem.getFanCount() + 1);

                    if (postItem.getFanCount() == 0) {
                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");

                    }
                    if (postItem.getFanCount() == 1) {
                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");

                    }

                    // if above one fan...

                    if (postItem.getFanCount() > 1) {
                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");

                    }

                }
                fanPost(name);

                break;
            case "persona":
                fn_fan_icon.setImageResource(R.drawable.ic_persona);
                if (!Boolean.TRUE.equals(postItem.getIsFan())) {
                    postItem.setIsFan(true);
                    postItem.setFanType("persona");
                    postItem.setFanCount(postItem.getFanCount() + 1);

                    if (postItem.getFanCount() == 0) {
                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");

                    }

                    if (postItem.getFanCount() == 1) {
                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");

                    }

                    // if above one fan...

                    if (postItem.getFanCount() > 1) {
                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");

                    }

                }
                fanPost(name);

                break;
            case "sports":
                fn_fan_icon.setImageResource(R.drawable.ic_sports);
                if (!Boolean.TRUE.equals(postItem.getIsFan())) {
                    postItem.setIsFan(true);
                    postItem.setFanType("sports");
                    postItem.setFanCount(postItem.getFanCount() + 1);

                    if (postItem.getFanCount() == 0) {
                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");

                    }

                    if (postItem.getFanCount() == 1) {
                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");

                    }

                    // if above one fan...

                    if (postItem.getFanCount() > 1) {
                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");

                    }

                }
                fanPost(name);

                break;
            case "style":
                fn_fan_icon.setImageResource(R.drawable.ic_style);
                if (!Boolean.TRUE.equals(postItem.getIsFan())) {
                    postItem.setIsFan(true);
                    postItem.setFanType("style");
                    postItem.setFanCount(postItem.getFanCount() + 1);

                    if (postItem.getFanCount() == 0) {
                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");

                    }

                    if (postItem.getFanCount() == 1) {
                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");

                    }

                    // if above one fan...

                    if (postItem.getFanCount() > 1) {
                        fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");

                    }

                }
                fanPost(name);

                break;
        }

    }

    /**
     * Only delete_post shows progress; the other tags start silently.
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
     * Only like and delete failures are reported; other tags fail silently. In Volley,
     * NoConnectionError is a subclass of NetworkError, so testing it first makes a lost connection
     * read "Timeout Error". A VolleyError of none of these classes shows nothing.
     */
    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        switch (tag) {
            case "post_like_tag":
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Toast.makeText(context,
                            "Timeout Error",
                            Toast.LENGTH_SHORT).show();
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(context,
                            "Authentication Error",
                            Toast.LENGTH_SHORT).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(context,
                            "Server Error",
                            Toast.LENGTH_SHORT).show();
                } else if (error instanceof NetworkError) {
                    Toast.makeText(context,
                            "Network Error",
                            Toast.LENGTH_SHORT).show();
                } else if (error instanceof ParseError) {
                    Toast.makeText(context,
                            "Parser Error",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case "delete_post":
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Toast.makeText(context,
                            "Timeout Error",
                            Toast.LENGTH_SHORT).show();
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(context,
                            "Authentication Error",
                            Toast.LENGTH_SHORT).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(context,
                            "Server Error",
                            Toast.LENGTH_SHORT).show();
                } else if (error instanceof NetworkError) {
                    Toast.makeText(context,
                            "Network Error",
                            Toast.LENGTH_SHORT).show();
                } else if (error instanceof ParseError) {
                    Toast.makeText(context,
                            "Parser Error",
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    /**
     * Each tag casts result to the response type of its request, so a result of another type
     * throws ClassCastException.
     */
    @Override
    public void onRequestSuccess(String tag, Object result) {
        LikeResponse likeResponse;
        switch (tag) {
            case "get_branch_data_other":
                BranchDataResponse response = (BranchDataResponse) result;
                // The link is kept in a field and shared at once.
                shareOtherDeepLinkURl = response.getUrl();
                shareLink(shareOtherDeepLinkURl);
                break;
            case "post_unfan":
                FanResponse unfanResponse = (FanResponse) result;
                if (unfanResponse != null) {
                    String status = unfanResponse.getStatus();
                    if (status != null) {
                        switch (status) {
                            case "1":
                                break;
                            case "0":
                                break;
                        }
                    }
                }
                break;
            case "post_fan":
                FanResponse fanResponse = (FanResponse) result;
                if (fanResponse != null) {
                    String status = fanResponse.getStatus();
                    // status must be non-null, because a switch on a null String throws
                    // NullPointerException. On "1" only the model count is replaced; fn_count is
                    // not redrawn here.
                    switch (status) {
                        case "1":
                            if (fanResponse.getFanCount() != null)
                                postItem.setFanCount(fanResponse.getFanCount());
                            break;
                        case "0":
                            Toast.makeText(context, fanResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
                break;
            case "post_like_tag":
                likeResponse = (LikeResponse) result;

                break;
            case "share_on_myprofile":
                ShareResponse shareResponse = (ShareResponse) result;
                if (shareResponse != null) {
                    String status = shareResponse.getStatus();
                    // Both statuses show the server's message, so the status only decides whether
                    // a toast appears at all; for example, "2" shows nothing.
                    if (status.equals("1")) {
                        String msg = shareResponse.getMessage();
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    } else if (status.equals("0")) {
                        String msg = shareResponse.getMessage();
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case "post_portfolio":
                InterestResponse interestResponse = (InterestResponse) result;
                if (interestResponse != null) {
                    // InterestResponse has a numeric status, unlike the String statuses of the
                    // other responses.
                    if (interestResponse.getStatus() == 1) {
                        Toast.makeText(context, interestResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    if (interestResponse.getStatus() == 0) {
                        Toast.makeText(context, interestResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            case "delete_post":
                DeletePostResponse deletePostResponse = (DeletePostResponse) result;
                if (deletePostResponse != null) {
                    String status = deletePostResponse.getStatus();
                    if (status.equals("1")) {
                        String msg = deletePostResponse.getMessage();
                        // On a successful delete, the provider is asked for the item at the
                        // current adapter position before the message is shown.
                        feedItemData.getItem(getAdapterPosition());
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    } else if (status.equals("0")) {
                        String msg = deletePostResponse.getMessage();
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case "repost_post":
                // A null context ends the handler before any toast. The break sits inside the
                // else, so this case never falls into ignore_post.
                if (context == null) {
                    return;
                } else {
                    RepostResponse repostPostResponse = (RepostResponse) result;
                    if (repostPostResponse != null) {
                        String status = repostPostResponse.getStatus();
                        if (status.equals("1")) {
                            String msg = repostPostResponse.getMessage();
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

                        } else if (status.equals("0")) {
                            String msg = repostPostResponse.getMessage();
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
            case "ignore_post":
                if (context == null) {
                    return;
                } else {
                    IgnoreResponse ignorePostResponse = (IgnoreResponse) result;
                    if (ignorePostResponse != null) {
                        String status = ignorePostResponse.getStatus();
                        if (status.equals("1")) {
                            String msg = ignorePostResponse.getMessage();
                            feedItemData.getItem(getAdapterPosition());
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

                        } else if (status.equals("0")) {
                            String msg = ignorePostResponse.getMessage();
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                break;
        }

    }

    /**
     * Starts NewCommentActivity with the post id as "postId". Nothing happens without an id, and
     * exceptions from the launch are caught without a message.
     */
    private void openComments(View v) {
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

    /**
     * Opens the post editor with the whole post as "postData"; requireNonNull throws when no
     * context has been bound.
     */
    private void openPitstopPost(FeedResponse.FeedPost data) {

        Objects.requireNonNull(context).startActivity(new Intent(context, PitstopPostActivity.class)
                .putExtra("postData", data));
    }


}
