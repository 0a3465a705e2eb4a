/*
 * Binds a feed post into a reused list row and turns taps on it into immediate on-screen changes
 * and tagged server requests. bindPost stores the post and context that the click handlers, menus
 * and request builders all read, so a bind must come first; this class fills views only for
 * video-link posts. Like and fan taps change the post object, icon and count label at once, while
 * menus pass the chosen label text to handlePostMenuChoice, which picks the action by ownership.
 * onRequestStarted, onRequestError and onRequestSuccess switch on the same string tags each
 * request carries, showing toasts or continuing the Other share route.
 */
package com.garbeza.upca.feed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.browser.customtabs.CustomTabsIntent;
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
import com.facebook.share.model.ShareLinkContent;
import com.garbeza.upca.AutoLinkTextView.AutoLinkMode;
import com.garbeza.upca.AutoLinkTextView.AutoLinkTextView;
import com.garbeza.upca.DialogActivity.FanDialogFullScreen;
import com.garbeza.upca.DialogActivity.LikeDialogFullScreen;
import com.garbeza.upca.DialogActivity.SharedWithFriendDialogFragment;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.NewCommentActivity;
import com.garbeza.upca.activity.PitstopPostActivity;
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
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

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
 * Extends FeedItemViewHolder2 and passes itself as the click, long-click and request listener, and
 * as the second argument to FanDialogs, so taps, popup choices and replies all come back to the
 * overrides in this class. fanCategories comes from the superclass: the FanPopup listener in
 * bindPost indexes it and sends its labels to fanPost exactly as they are spelled.
 */
public class FeedItemViewHolder3 extends FeedItemViewHolder2{
    private RelativeLayout fn_comment_layout,fn_fan_layout,fn_like_layout,fn_share_layout;
    private CircleImageView fn_user_icon;
    private TextView fn_user_name,fn_like_count,fn_comment_count,fn_time_stamp,share_id,fn_share_detail,fn_titleText,fn_description,fn_count;
    private AppCompatImageView fn_comment_icon, fn_menu,fn_fan_icon;
    private FrameLayout fn_item_middle,fn_text_lyout;
    private AppCompatImageButton fn_like_icon;
    /**
     * The post from the last bindPost. Every click handler and request builder reads and changes
     * this same object, so a like or fan change made by a tap stays in it until the adapter binds
     * a different object.
     */
    private FeedResponse.FeedPost postItem;
    private ItemProvider feedItemData;
    /**
     * Set only in bindPost, so it is null before the first bind. Methods that cast it to Activity
     * or AppCompatActivity need the bound context to be one, or the cast throws.
     */
    public Context context;
    /**
     * Holds the most recent fan picker built by showFanPopup or showFanPopupLegacy;
     * onFanCategorySelected dismisses it while it is showing.
     */
    private PopupWindow popupWindow;
    private FanPopup popup;
    private int clickcount;
    com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer youTubePlayer;
    private YouTubePlayerView youtube_player_view;
    /**
     * Passed with the storage permission request in requestOtherShareLink. The grant result is
     * delivered to the Activity under this code, and nothing in this class reads it back.
     */
    int requestCode = 1010;
    /**
     * Plain-text suffixes shared by the description and title toggles. String.valueOf on the
     * Spanned returned by Html.fromHtml keeps only its characters, so each holds "Read More" or
     * "Read Less" with no colour span.
     */
    private String readMore, readLess;
    /**
     * Parses the created time in bindPost. Built from a pattern alone, it uses the device's
     * default locale and time zone, so a stamp like "2000-01-02 03:04:05" is read as device-local
     * time.
     */
    private DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Keeps the last link from a get_branch_data_other reply after it has been handed to
     * sharePostText.
     */
    private String shareOtherDeepLinkURl;
    private Date currentTime = Calendar.getInstance().getTime();

    AutoLinkTextView autoLinkText;
    private CustomTabsIntent mCustomTabsIntent;
    /**
     * Fallback for custom tabs: shows a toast, then tries a plain ACTION_VIEW intent for the same
     * uri. When no app can open it, the ActivityNotFoundException is caught, printed, and a second
     * toast reports it.
     */
    private final org.chromium.customtabsclient.CustomTabsActivityHelper.CustomTabsFallback mCustomTabsFallback = (activity, uri) -> {
        Toast.makeText(activity, "Failed to view with custom tabs", Toast.LENGTH_SHORT).show();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(activity,"No activity found to view this uri", Toast.LENGTH_SHORT).show();
        }
    };


    private CustomTabsHelperFragment mCustomTabsHelperFragment;

    /**
     * Looks each child view up once per holder; the same views are reused for every post bound
     * later, so each bind has to set or reset any view state it depends on. All registered views
     * send taps to onClick, which tells them apart by id, and only fn_fan_icon also gets the
     * long-press listener.
     */
    FeedItemViewHolder3(View itemView, final ItemProvider feedItemData) {
        // The superclass receives the same provider; this class keeps its own reference, read in
        // the delete and ignore reply handlers.
        super(itemView, feedItemData);
        this.feedItemData = feedItemData;
        fn_text_lyout =  (FrameLayout) itemView.findViewById(R.id.fn_text_lyout);
        youtube_player_view = itemView.findViewById(R.id.youtube_player_view);
        autoLinkText = itemView.findViewById(R.id.fb_feed_text);
        fn_titleText = itemView.findViewById(R.id.fn_titleText);
        fn_description = itemView.findViewById(R.id.fn_description);
        fn_time_stamp = itemView.findViewById(R.id.fn_time_stamp);
        fn_user_icon = itemView.findViewById(R.id.fn_user_icon);
        fn_user_name = itemView.findViewById(R.id.fn_user_name);
        fn_count = itemView.findViewById(R.id.fn_count);
        fn_like_icon = itemView.findViewById(R.id.fn_like_icon);
        fn_like_layout = (RelativeLayout) itemView.findViewById(R.id.fn_like_layout);
        fn_fan_icon= itemView.findViewById(R.id.fn_fan_icon);
        fn_fan_layout= itemView.findViewById(R.id.fn_fan_layout);
        fn_like_count = itemView.findViewById(R.id.fn_like_count);
        fn_comment_count = itemView.findViewById(R.id.fn_comment_count);
        fn_comment_icon = itemView.findViewById(R.id.fn_comment_icon);
        fn_item_middle = itemView.findViewById(R.id.fn_item_middle);
        fn_menu = itemView.findViewById(R.id.fn_menu);
        fn_share_layout = (RelativeLayout) itemView.findViewById(R.id.fn_share_layout);
        share_id = itemView.findViewById(R.id.share_id);
        fn_share_detail = itemView.findViewById(R.id.fn_share_detail);
        fn_comment_layout = (RelativeLayout) itemView.findViewById(R.id.fn_comment_layout);
        share_id = (TextView) itemView.findViewById(R.id.share_id);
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
        fn_like_layout.setOnClickListener(this);
        fn_like_icon.setOnClickListener(this);
        share_id.setOnClickListener(this);
    }

    /**
     * Sends only the post id, under the key "id", to FanActionUrls.unfanUrl with the tag
     * "post_unfan"; unlike fanPost it carries no category and plays no feedback. Nothing is sent
     * when no post is bound or its id is null. Callers change the icon, flag and count themselves
     * before calling.
     */
    private void unfanPost(){
        if(postItem != null){
            if(postItem.getPostId() != null){
                String fanUrl = FanActionUrls.unfanUrl();
                JSONObject requestParams = new JSONObject();
                try {
                    requestParams.put("id", postItem.getPostId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The reply is matched in onRequestSuccess by the same "post_unfan" tag and read
                // there as a FanResponse.
                ServerRequest request = new ServerRequest(context,Request.Method.POST,fanUrl,"post_unfan", this, RequestHelper.getHeaders(), requestParams.toString());
            }
        }
    }

    /**
     * Fetches a shareable link for the post, then shares it as text. The storage permission is
     * checked first: when it is missing, only the system prompt is shown with requestCode 1010 and
     * no link is fetched, so this method does not continue after a grant and the user must choose
     * Other again. The cast needs the bound context to be an Activity.
     */
    private void requestOtherShareLink(){
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    requestCode);
        } else {
            // mediaLinkUrl gets the post id and the literal type "post". The reply, tagged
            // "get_branch_data_other", is read as a BranchDataResponse whose URL goes to
            // sharePostText.
            String url = NotificationUrls.mediaLinkUrl(postItem.getPostId(), "post");
            ServerRequest request = new ServerRequest(context,Request.Method.GET,url,"get_branch_data_other", this, RequestHelper.getHeaders());
        }
    }

    /**
     * Opens the system share sheet with one plain-text extra: "Click to view :- " followed by the
     * link. Java string joining turns a null link into the text "null", so the sheet still opens
     * in that case.
     */
    private void sharePostText(String shareLink){
        try{
            Intent j = new Intent(Intent.ACTION_SEND);
            j.setType("text/plain");
            j.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            j.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            j.putExtra(Intent.EXTRA_TEXT, "Click to view :- " + shareLink);
            j.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // createChooser shows the app picker titled "Share" each time, even when the user has
            // set a default app for sending text.
            context.startActivity(Intent.createChooser(j, "Share"));
        }catch(Exception e){
            e.getStackTrace();
        }
    }


    /**
     * Used by showPostMenu for the owner's shared posts. Each branch builds a list dialog from a
     * fixed label array and hands the tapped label, unchanged, to handlePostMenuChoice, so these
     * labels must match its case strings exactly; Cancel only dismisses. A null item or null post
     * type shows nothing, and a post type that matches no branch, such as "audio", leaves the
     * builder unshown.
     */
    private void showPostActionMenu(FeedResponse.FeedPost item) {

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);

        if ((item != null) && (item.getPostType() != null)) {
            // The scoreboard category is tested before the post type, so a scoreboard post of any
            // type gets only the report and ignore choices.
            if ((item.getPostCategory() != null) && (item.getPostCategory().equalsIgnoreCase("scoreboard"))) {
                final CharSequence[] items = {"Report this Post", "Ignore this Post",
                        "Cancel"};
                builder.setItems(items, (dialog, which) -> {
                    if (items[which].equals("Report this Post")) {
                        String action = String.valueOf(items[which]);
                        handlePostMenuChoice(action);
                    } else if (items[which].equals("Ignore this Post")) {
                        String action = String.valueOf(items[which]);
                        handlePostMenuChoice(action);
                    } else if (items[which].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            } else if (item.getUser().getId() != null && item.getSharedBy() != null && item.getSharedBy().getId() != null
                    && item.getUser().getId().equals(item.getSharedBy().getId())
                    && item.getPostType() != null && item.getPostType().equalsIgnoreCase("image") || item.getPostType().equalsIgnoreCase("video")) {
                // This is the only branch of this menu that offers Delete; handlePostMenuChoice
                // runs deletePost only when the current user owns the post.
                final CharSequence[] items = {"Move To Portfolio", "Delete this Post",
                        "Cancel"};
                builder.setItems(items, (dialog, which) -> {
                    if (items[which].equals("Move To Portfolio")) {
                        String action = String.valueOf(items[which]);
                        handlePostMenuChoice(action);
                    }
                    if (items[which].equals("Delete this Post")) {
                        String action = String.valueOf(items[which]);
                        handlePostMenuChoice(action);
                    } else if (items[which].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            } else if ((item.getPostType() != null && item.getPostType().equalsIgnoreCase("image")) || item.getPostType().equalsIgnoreCase("video")) {
                // Image and video posts add Move To Portfolio ahead of the report and ignore
                // choices.
                final CharSequence[] items = {"Move To Portfolio", "Report this Post", "Ignore this Post",
                        "Cancel"};
                builder.setItems(items, (dialog, which) -> {
                    if (items[which].equals("Move To Portfolio")) {
                        String action = String.valueOf(items[which]);
                        handlePostMenuChoice(action);
                    } else if (items[which].equals("Report this Post")) {
                        String action = String.valueOf(items[which]);
                        handlePostMenuChoice(action);
                    } else if (items[which].equals("Ignore this Post")) {
                        String action = String.valueOf(items[which]);
                        handlePostMenuChoice(action);
                    } else if (items[which].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            } else if ((item.getPostType() != null && item.getPostType().equalsIgnoreCase("text"))) {
                final CharSequence[] items = {"Report this Post", "Ignore this Post",
                        "Cancel"};
                builder.setItems(items, (dialog, which) -> {
                    if (items[which].equals("Report this Post")) {
                        String action = String.valueOf(items[which]);
                        handlePostMenuChoice(action);
                    } else if (items[which].equals("Ignore this Post")) {
                        String action = String.valueOf(items[which]);
                        handlePostMenuChoice(action);
                    } else if (items[which].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            } else if (item.getPostType().equalsIgnoreCase("link")) {
                final CharSequence[] items = {"Report this Post", "Ignore this Post",
                        "Cancel"};
                builder.setItems(items, (dialog, which) -> {
                    if (items[which].equals("Report this Post")) {
                        String action = String.valueOf(items[which]);
                        handlePostMenuChoice(action);
                    } else if (items[which].equals("Ignore this Post")) {
                        String action = String.valueOf(items[which]);
                        handlePostMenuChoice(action);
                    } else if (items[which].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            } else if ((item.getPostType() != null && item.getPostType().equalsIgnoreCase("video-link"))) {
                final CharSequence[] items = {"Report this Post", "Ignore this Post",
                        "Cancel"};
                builder.setItems(items, (dialog, which) -> {
                    if (items[which].equals("Report this Post")) {
                        String action = String.valueOf(items[which]);
                        handlePostMenuChoice(action);
                    } else if (items[which].equals("Ignore this Post")) {
                        String action = String.valueOf(items[which]);
                        handlePostMenuChoice(action);
                    } else if (items[which].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        }
    }

    /**
     * Plays AppUtils.playFanFeedback, then posts the post id with "fanfor" set to the category
     * exactly as passed. The popup listener in bindPost passes fanCategories labels such as
     * "Achievement" unchanged, while onClick and onFanCategorySelected pass lower-case names such
     * as "fan". Without a bound post id nothing happens, feedback included.
     */
    private void fanPost(String fanCategory) {
        if(postItem != null){
            if(postItem.getPostId() != null){
                AppUtils.playFanFeedback(context);
                String fanUrl = FanActionUrls.fanUrl();
                JSONObject requestParams = new JSONObject();
                if(fanCategory.equalsIgnoreCase("fan")) {
                    try {
                        requestParams.put("id", postItem.getPostId());
                        requestParams.put("fanfor", fanCategory);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    try {
                        requestParams.put("id", postItem.getPostId());
                        requestParams.put("fanfor", fanCategory);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The reply comes back under "post_fan" and is read as a FanResponse; only a "0"
                // status shows anything on screen.
                ServerRequest request = new ServerRequest(context,Request.Method.POST,fanUrl,"post_fan", this, RequestHelper.getHeaders(), requestParams.toString());
            }
        }

    }

    /**
     * Handles the My Timeline choice: posts the id under "post_id", where the fan calls use "id",
     * to ShareUrls.postShareUrl. The reply, tagged "share_on_myprofile", shows the server's
     * message as a toast for status "1" or "0".
     */
    private void sharePostToProfile(){
        if(postItem != null){
            if(postItem.getPostId() != null) {
                String shareUrl = ShareUrls.postShareUrl();
                JSONObject requestParams = new JSONObject();
                try {
                    requestParams.put("post_id", postItem.getPostId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ServerRequest request = new ServerRequest(context, Request.Method.POST, shareUrl, "share_on_myprofile", this, RequestHelper.getHeaders(), requestParams.toString());
            }
        }
    }

    /**
     * The cast requires the bound context to be an Activity, and any failure, including the cast,
     * is caught and printed. When the check on ShareLinkContent fails, no dialog is shown and there is no other
     * route.
     */
    private void shareToFacebook(){
        try{
            com.facebook.internal.FacebookDialogBase shareDialog = new com.facebook.share.widget.ShareDialog((Activity) context);
            if (com.facebook.share.widget.ShareDialog.canShow(ShareLinkContent.class)) {
                ShareContent.Builder builder = new ShareLinkContent.Builder();
                // Uri.parse throws a NullPointerException for a null post URL; that lands in the
                // catch below like any other failure, so no dialog appears.
                builder.setContentUrl(Uri.parse(postItem.getPostUrl()));
                shareDialog.show(((ShareLinkContent.Builder) builder).build());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Like and unlike use the same endpoint and the same body, only post_id, so the direction is
     * left to the server while onClick flips the local state. Replies and errors come back under
     * "post_like_tag". Nothing is sent without a bound post id.
     */
    private void likePost() {
        if(postItem != null){
            if(postItem.getPostId() != null){
                String likeUrl = UserUrls.likeUrl();
                JSONObject requestParams = new JSONObject();
                try {
                    requestParams.put("post_id", postItem.getPostId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ServerRequest request = new ServerRequest(context,Request.Method.POST,likeUrl,"post_like_tag", this, RequestHelper.getHeaders(), requestParams.toString());
            }
        }
    }

    /**
     * Lists four share routes. "Share with friends" needs the bound context to be an
     * AppCompatActivity and passes the post id as a String; "Other" may stop at the permission
     * prompt; "Share on Facebook" does nothing visible when the link dialog cannot be shown.
     */
    private void showShareDialog(){
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setCancelable(true);
        final CharSequence[] shareActions = {"My Timeline", "Share with friends","Share on Facebook", "Other"};
        // which is the index of the tapped row, but the label at that index is what the switch
        // compares, so the array text and the case strings must stay identical; reordering the
        // array alone keeps each label's action.
        builder.setItems(shareActions, (dialog, which) -> {
            String action = shareActions[which].toString();

            switch (action){
                case "Other":
                    requestOtherShareLink();
                    break;
                case "Share on Facebook":
                    shareToFacebook();
                    break;
                case "Share with friends":
                    // String.valueOf on the boxed id turns a null id into the text "null" rather
                    // than throwing.
                    SharedWithFriendDialogFragment friendDialog = SharedWithFriendDialogFragment.newInstance(String.valueOf(postItem.getPostId()));
                    friendDialog.show(((AppCompatActivity) context).getSupportFragmentManager().beginTransaction(), "FullScreenDialog");
                    break;
                case "My Timeline":
                    sharePostToProfile();
            }
        });
        builder.show();
    }


    /**
     * Returning true consumes the long press, so the release is not treated as a click and the
     * fn_fan_icon branch of onClick does not run after the popup opens.
     */
    @Override
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.fn_fan_icon:
                // LOLLIPOP_MR1 is API level 22, so API 23 and newer use showFanPopup and API 22 or
                // older use the picker inflated from R.layout.popup_view.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    showFanPopup(view);
                }else {
                    showFanPopupLegacy(view);
                }
                break;
        }
        return true;
    }

    /**
     * Dispatches by view id. The comment icon, count and layout open comments; the two count
     * labels open the fans or likes list; share_id and fn_share_layout both open the share dialog;
     * fn_menu opens a menu chosen by ownership. The like and fan cases change postItem, the icon
     * and the label before any reply arrives, and the reply handlers do not change them back.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fn_comment_layout:
                openComments(view);
                break;
            case R.id.fn_fan_icon:
                // clickcount follows the holder, and bindPost resets it to 0 for each post. Every
                // unfan sets it back to 0. A fan leaves it at 1, so the next tap takes the else
                // branch and unfans. Example on an unfanned post: tap 1 fans and the count stays
                // 1, then tap 2 unfans and the count returns to 0.
                clickcount += 1;
                if (clickcount == 1) {

                    // A post counts as fanned here only when getIsFan() is true and its category
                    // is one of the five names, compared ignoring case. A fanned post with any
                    // other category, or with getIsFan() null, skips both blocks and still reaches
                    // fanPost("fan") below.
                    if(postItem != null && postItem.getIsFan() != null && postItem.getIsFan() && postItem.getFanCategory() != null
                            && (postItem.getFanCategory().equalsIgnoreCase("fan") || postItem.getFanCategory().equalsIgnoreCase("achievement") || postItem.getFanCategory().equalsIgnoreCase("persona") || postItem.getFanCategory().equalsIgnoreCase("sports") || postItem.getFanCategory().equalsIgnoreCase("style"))){
                        // Unfans on screen before the request: the black outline icon, the flag
                        // set false, one taken from a non-null count, then the label. Example: 3
                        // fans become 2 and formatCount(2) + " fans"; 2 become 1 and
                        // formatCount(1) + " fan". A count that drops below 0 leaves the label as
                        // it was.
                        fn_fan_icon.setImageResource(R.drawable.ic_fan_m_black_c);
                        postItem.setIsFan(false);
                        if(postItem != null) {
                            if (postItem.getFanCount() != null) {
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
                        }
                        unfanPost();
                        clickcount = 0;
                        // This break leaves the whole switch, which is what keeps fanPost below
                        // from running after an unfan.
                        break;
                    }
                    // Only an explicit false takes this branch; a null flag changes nothing on
                    // screen, but the fan request below is still sent.
                    if(postItem != null && postItem.getIsFan() != null && !postItem.getIsFan()){
                        fn_fan_icon.setImageResource(R.drawable.ic_fan);
                        postItem.setIsFan(true);
                        postItem.setFanType("fan");
                        if(postItem != null) {
                            if (postItem.getFanCount() != null) {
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
                    }
                    // Always sent with the lower-case category "fan", whatever category icon the
                    // post showed before.
                    fanPost("fan");

                } else {
                    // a second tap removes the fan again
                    fn_fan_icon.setImageResource(R.drawable.ic_fan_m_black_c);
                    // This branch does not read the post's fanned flag: it sets the unfanned icon
                    // and a false flag, subtracts one from a non-null count and sends the unfan
                    // request. Example: a count of 0 becomes -1 and the label keeps its old text,
                    // because none of the three label checks matches.
                    postItem.setIsFan(false);
                    if(postItem != null) {
                        if (postItem.getFanCount() != null) {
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
                    }
                    unfanPost();
                    clickcount = 0;
                }

                break;
            case R.id.fn_menu:
                showPostMenu();
                break;
            case R.id.fn_comment_icon:
                openComments(view);
                break;
            case R.id.fn_comment_count:
                openComments(view);
                break;
            case R.id.fn_count:
                if(postItem != null) {
                    if(postItem.getPostId() != null) {
                        // Labels are compared ignoring case, so "1 fan" matches. For any other
                        // label the dialog opens when the count is not 0, which includes negative
                        // counts. A null count opens nothing.
                        if(fn_count.getText().toString().equalsIgnoreCase("1 Fan")){
                            showFanDialog(postItem.getPostId());
                        }else {
                            if(postItem.getFanCount() != null && postItem.getFanCount() != 0) {
                                showFanDialog(postItem.getPostId());
                            }
                        }
                    }
                }
                break;
            case R.id.fn_like_count:
                if(postItem != null) {
                    if(postItem.getPostId() != null) {
                        // Matched ignoring case against "1 Likes"; for any other text the likes
                        // list opens only for a non-null count other than 0, negative counts
                        // included.
                        if(fn_like_count.getText().toString().equalsIgnoreCase("1 Likes")){
                            showLikeDialog(postItem.getPostId());
                        }else {
                            if(postItem.getLikesCount() != null) {
                                if (postItem.getLikesCount() != 0) {
                                    showLikeDialog(postItem.getPostId());
                                }
                            }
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

            case R.id.fn_like_layout:
                // likePost goes out first, for any liked flag, including a null flag or a value
                // other than "1" and "0", which change nothing on screen. Example: liked with 4
                // likes, a tap stores "0" and 3 and shows formatCount(3) + " like". A count that
                // drops below 0 keeps its old label, but the unlike animation still plays.
                likePost();
                if(postItem != null){
                    if(postItem.getIsLiked() != null){
                        switch (postItem.getIsLiked()) {
                            case "1":
                                postItem.setIsLiked("0");
                                if(postItem.getLikesCount() != null) {
                                    postItem.setLikeCount(postItem.getLikesCount() - 1);
                                    if(postItem.getLikesCount() != null) {
                                        if (postItem.getLikesCount() == 0) {
                                            fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                                        }
                                        if (postItem.getLikesCount() > 0) {
                                            fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                                        }
                                        FontUtils.animateLikeIcon(context, fn_like_icon, 0, 1);
                                    }
                                }
                                break;

                            case "0":
                                // Liking with a null count shows "1 like" but leaves the stored
                                // count null, so the next tap or bind still sees null. Both liking
                                // paths play the sound and call animateLikeIcon with 1 and 1;
                                // unliking calls it with 0 and 1 and plays no sound.
                                postItem.setIsLiked("1");
                                if(postItem.getLikesCount() != null) {
                                    postItem.setLikeCount(postItem.getLikesCount() + 1);
                                    if(postItem.getLikesCount() != null) {
                                        if (postItem.getLikesCount() == 0) {
                                            fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                                        }
                                        if (postItem.getLikesCount() > 0) {
                                            fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                                        }
                                        FontUtils.playLikeSound(context);
                                        FontUtils.animateLikeIcon(context, fn_like_icon, 1, 1);
                                    }
                                }else {
                                    fn_like_count.setText("1" + " like");
                                    FontUtils.playLikeSound(context);
                                    FontUtils.animateLikeIcon(context, fn_like_icon, 1, 1);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;

            // Repeats the fn_like_layout toggle line for line, so a change to one of these two
            // cases belongs in the other as well.
            case R.id.fn_like_icon:
                likePost();
                if(postItem != null){
                    if(postItem.getIsLiked() != null){
                        switch (postItem.getIsLiked()) {
                            case "1":
                                postItem.setIsLiked("0");
                                if(postItem.getLikesCount() != null) {
                                    postItem.setLikeCount(postItem.getLikesCount() - 1);
                                    if(postItem.getLikesCount() != null) {
                                        if (postItem.getLikesCount() == 0) {
                                            fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                                        }
                                        if (postItem.getLikesCount() > 0) {
                                            fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                                        }
                                        FontUtils.animateLikeIcon(context, fn_like_icon, 0, 1);
                                    }
                                }
                                break;

                            case "0":
                                postItem.setIsLiked("1");
                                if(postItem.getLikesCount() != null) {
                                    postItem.setLikeCount(postItem.getLikesCount() + 1);
                                    if(postItem.getLikesCount() != null) {
                                        if (postItem.getLikesCount() == 0) {
                                            fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                                        }
                                        if (postItem.getLikesCount() > 0) {
                                            fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                                        }
                                        FontUtils.playLikeSound(context);
                                        FontUtils.animateLikeIcon(context, fn_like_icon, 1, 1);
                                    }
                                }else {
                                    fn_like_count.setText("1" + " like");
                                    FontUtils.playLikeSound(context);
                                    FontUtils.animateLikeIcon(context, fn_like_icon, 1, 1);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the id under "post_id" to PostUrls2.ignorePostUrl with the tag "ignore_post". Unlike
     * the fan and like builders it has no null check, so it needs a bound post. The reply handler
     * returns early when no context is bound.
     */
    private void ignorePost() {
        String ignorePostUrl = PostUrls2.ignorePostUrl();
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("post_id", postItem.getPostId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ServerRequest request = new ServerRequest(context,Request.Method.POST,ignorePostUrl,"ignore_post", this, RequestHelper.getHeaders(), requestParams.toString());
    }



    /**
     * Picks one of three menus. The viewer owns the post when UserSession's id equals the author's
     * id: an owner with isShared "true", in any case, gets showPostActionMenu; an owner otherwise
     * gets showOwnerPostMenu when the post id is set; everyone else, including a post with no user
     * object, gets showReportMenu. postItem is read on the first line and requireNonNull throws on
     * a null context, so a bind must have happened.
     */
    private void showPostMenu(){
        if (postItem.getUser() != null && UserSession.getUserId(Objects.requireNonNull(context)).equals(postItem.getUser().getId())) {
            if(postItem != null && postItem.getIsShared() != null && postItem.getIsShared().equalsIgnoreCase("true")){
                showPostActionMenu(postItem);
            }else{
                if(postItem != null){
                    if(postItem.getPostId() != null) {
                        showOwnerPostMenu(postItem);
                    }
                }
            }
        } else {
            showReportMenu(postItem);
        }
    }

    /**
     * Posts under "delete_post". onRequestStarted and both result handlers switch on that same
     * string.
     */
    private void deletePost(){
        String deletePostUrl = PostUrls2.deletePostUrl();
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("post_id", postItem.getPostId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ServerRequest request = new ServerRequest(context,Request.Method.POST,deletePostUrl,"delete_post", this, RequestHelper.getHeaders(), requestParams.toString());
    }

    /**
     * The body depends on sharing. A shared post with a shared id sends only the first
     * attachment's moments_file_id when its type is image, only the shared post id as post_id when
     * it is video, and an empty body for any other type. Any other post sends its own post_id plus
     * the first attachment's file id.
     */
    private void moveToPortfolio(){
        String movePortfolioUrl = PostUrls2.postPortfolioUrl();
        JSONObject requestParams = new JSONObject();
        try {
            if(postItem.getIsShared().equalsIgnoreCase("true") && postItem.getSharedPostId() != null){
                if (postItem.getPostType().equalsIgnoreCase("image")) {
                    requestParams.put("moments_file_id", postItem.getMedia().getAttachments().get(0).getFileId());
                }
                if (postItem.getPostType().equalsIgnoreCase("video")) {
                    requestParams.put("post_id", postItem.getSharedPostId());
                }
            }else{
                requestParams.put("post_id", postItem.getPostId());
                requestParams.put("moments_file_id", postItem.getMedia().getAttachments().get(0).getFileId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request is sent even after a failure above, carrying whatever keys were put before
        // the exception. Example: an unshared post whose getMedia() is null gets post_id, then the
        // attachment lookup throws, so only post_id goes out; a null isShared throws at the first
        // check and an empty body is sent.
        ServerRequest request = new ServerRequest(context,Request.Method.POST,movePortfolioUrl,"post_portfolio", this, RequestHelper.getHeaders(), requestParams.toString());
    }

    /**
     * Menu for viewers who do not own the post, with the same label routing into
     * handlePostMenuChoice as the other menus. A null item or type, or a type outside scoreboard,
     * image, video, text, link and video-link, shows no dialog. For a non-owner,
     * handlePostMenuChoice sends "Report this Post" to repostPost.
     */
    private void showReportMenu(FeedResponse.FeedPost item){
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        if (item != null) {
            if (item.getPostType() != null) {
                if ((item.getPostCategory() != null) && (item.getPostCategory().equalsIgnoreCase("scoreboard"))) {
                    final CharSequence[] items = {"Report this Post", "Ignore this Post",
                            "Cancel"};

                    builder.setItems(items, (dialog, which) -> {
                        if (items[which].equals("Report this Post")) {
                            String action = String.valueOf(items[which]);
                            handlePostMenuChoice(action);
                        } else if (items[which].equals("Ignore this Post")) {
                            String action = String.valueOf(items[which]);
                            handlePostMenuChoice(action);
                        } else if (items[which].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else {
                    if ((item.getPostType().equalsIgnoreCase("image")) || item.getPostType().equalsIgnoreCase("video")) {
                        final CharSequence[] items = {"Move To Portfolio", "Report this Post", "Ignore this Post",
                                "Cancel"};
                        builder.setItems(items, (dialog, which) -> {
                            if (items[which].equals("Move To Portfolio")) {
                                String action = String.valueOf(items[which]);
                                handlePostMenuChoice(action);
                            } else if (items[which].equals("Report this Post")) {
                                String action = String.valueOf(items[which]);
                                handlePostMenuChoice(action);
                            } else if (items[which].equals("Ignore this Post")) {
                                String action = String.valueOf(items[which]);
                                handlePostMenuChoice(action);
                            } else if (items[which].equals("Cancel")) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    } else if ((item.getPostType().equalsIgnoreCase("text"))) {
                        final CharSequence[] items = {"Report this Post", "Ignore this Post",
                                "Cancel"};
                        builder.setItems(items, (dialog, which) -> {
                            if (items[which].equals("Report this Post")) {
                                String action = String.valueOf(items[which]);
                                handlePostMenuChoice(action);
                            } else if (items[which].equals("Ignore this Post")) {
                                String action = String.valueOf(items[which]);
                                handlePostMenuChoice(action);
                            } else if (items[which].equals("Cancel")) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    } else if (item.getPostType().equalsIgnoreCase("link")) {
                        final CharSequence[] items = {"Report this Post", "Ignore this Post",
                                "Cancel"};
                        builder.setItems(items, (dialog, which) -> {
                            if (items[which].equals("Report this Post")) {
                                String action = String.valueOf(items[which]);
                                handlePostMenuChoice(action);
                            } else if (items[which].equals("Ignore this Post")) {
                                String action = String.valueOf(items[which]);
                                handlePostMenuChoice(action);
                            } else if (items[which].equals("Cancel")) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    } else if ((item.getPostType() != null && item.getPostType().equalsIgnoreCase("video-link"))) {
                        final CharSequence[] items = {"Report this Post", "Ignore this Post",
                                "Cancel"};
                        builder.setItems(items, (dialog, which) -> {
                            if (items[which].equals("Report this Post")) {
                                String action = String.valueOf(items[which]);
                                handlePostMenuChoice(action);
                            } else if (items[which].equals("Ignore this Post")) {
                                String action = String.valueOf(items[which]);
                                handlePostMenuChoice(action);
                            } else if (items[which].equals("Cancel")) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                }
            }
        }
    }

    /**
     * Runs for the "Report this Post" choice: posts the id as "post_id" to PostUrls2.reportPostUrl
     * with the tag "repost_post". It has no null check, so a post must be bound.
     */
    private void repostPost(){
        String repostPostUrl = PostUrls2.reportPostUrl();
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("post_id", postItem.getPostId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ServerRequest request = new ServerRequest(context,Request.Method.POST,repostPostUrl,"repost_post", this, RequestHelper.getHeaders(), requestParams.toString());
    }

        /**
         * Stores the post and context that every handler reads and wires the FanPopup listener
         * before filling any view, so a popup choice always acts on the post bound here. Only the
         * video-link case below fills this holder's views; for any other or null type they stay as
         * super.bindPost and earlier binds left them.
         */
        @Override
        @SuppressLint("SetTextI18n")
        public void bindPost(Context context, FeedResponse.FeedPost postItem, List<Object> payloads) {
            super.bindPost(context, postItem, payloads);
            this.postItem = postItem;
            this.context = context;
            clickcount = 0;

            popup = FontUtils.createFanPopup(context, fanCategories,fn_fan_layout);
            popup = FontUtils.createFanPopup(this.context,fanCategories,fn_fan_icon);
            if(popup != null) {
                // The listener returns index != -1. A real index fans with fanCategories[index],
                // except index 0 on a post already fanned in a known category, which unfans and
                // returns early; index -1 toggles between unfanning and fanning with "fan" and
                // then dismisses the popup.
                popup.setOnItemSelectedListener(index -> {

                    if (index != -1){
                        if (index == 0) {
                            // Index 0 acts as the unfan choice only while the post is fanned in
                            // one of the five known categories, compared ignoring case. Example:
                            // fanned with "Style", index 0 unfans; unfanned, index 0 falls through
                            // to the label switch like any other index.
                            if(this.postItem != null && this.postItem.getIsFan() != null && this.postItem.getIsFan() && this.postItem.getFanCategory() != null
                                    && (this.postItem.getFanCategory().equalsIgnoreCase("fan") || this.postItem.getFanCategory().equalsIgnoreCase("achievement") || this.postItem.getFanCategory().equalsIgnoreCase("persona") || this.postItem.getFanCategory().equalsIgnoreCase("sports") || this.postItem.getFanCategory().equalsIgnoreCase("style"))){
                                fn_fan_icon.setImageResource(R.drawable.ic_fan_m_black_c);
                                this.postItem.setIsFan(false);
                                if(this.postItem != null) {
                                    if (this.postItem.getFanCount() != null) {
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
                                }
                                unfanPost();
                                // index is 0 here, so this returns true; the label switch, fanPost
                                // and popup.dismiss below are all skipped.
                                return index != -1;
                            }
                        }
                        // The labels in fanCategories must match these cases exactly, including
                        // capitals. A label with no case changes nothing locally, but
                        // fanPost below still sends it.
                        switch (fanCategories[index]) {
                            case "Achievement":
                                fn_fan_icon.setImageResource(R.drawable.ic_achievement);
                                // A null fanned flag counts as not fanned. When the post is
                                // already fanned, only the icon changes:
                                // the fanned flag, the stored category and the count stay as they
                                // were, and the request below still carries the newly chosen
                                // label.
                                if(!Boolean.TRUE.equals(this.postItem.getIsFan())){
                                    this.postItem.setIsFan(true);
                                    this.postItem.setFanType("achievement");
                                    if(this.postItem != null){
                                        if(this.postItem.getFanCount() != null){
                                            this.postItem.setFanCount(this.postItem.getFanCount() +1);
                                            if(this.postItem.getFanCount() == 0){
                                                fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                                            }
                                            if(this.postItem.getFanCount() == 1){
                                                fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                                            }
                                            if(this.postItem.getFanCount() > 1){
                                                fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fans");
                                            }
                                        }
                                    }
                                }
                                break;
                            case "Persona":
                                fn_fan_icon.setImageResource(R.drawable.ic_persona);
                                if(!Boolean.TRUE.equals(this.postItem.getIsFan())){
                                    this.postItem.setIsFan(true);
                                    this.postItem.setFanType("persona");
                                    if(this.postItem != null){
                                        if(this.postItem.getFanCount() != null){
                                            this.postItem.setFanCount(this.postItem.getFanCount() +1);
                                            if(this.postItem.getFanCount() == 0){
                                                fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                                            }
                                            if(this.postItem.getFanCount() == 1){
                                                fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                                            }
                                            if(this.postItem.getFanCount() > 1){
                                                fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fans");
                                            }
                                        }
                                    }
                                }
                                break;
                            case "Sports":
                                fn_fan_icon.setImageResource(R.drawable.ic_sports);
                                if(!Boolean.TRUE.equals(this.postItem.getIsFan())){
                                    this.postItem.setIsFan(true);
                                    this.postItem.setFanType("sports");
                                    if(this.postItem != null){
                                        if(this.postItem.getFanCount() != null){
                                            this.postItem.setFanCount(this.postItem.getFanCount() +1);
                                            if(this.postItem.getFanCount() == 0){
                                                fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                                            }
                                            if(this.postItem.getFanCount() == 1){
                                                fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                                            }
                                            if(this.postItem.getFanCount() > 1){
                                                fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fans");
                                            }
                                        }
                                    }
                                }
                                break;
                            case "Style":
                                fn_fan_icon.setImageResource(R.drawable.ic_style);
                                if(!Boolean.TRUE.equals(this.postItem.getIsFan())){
                                    this.postItem.setIsFan(true);
                                    this.postItem.setFanType("style");
                                    if(this.postItem != null){
                                        if(this.postItem.getFanCount() != null){
                                            this.postItem.setFanCount(this.postItem.getFanCount() +1);
                                            if(this.postItem.getFanCount() == 0){
                                                fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                                            }
                                            if(this.postItem.getFanCount() == 1){
                                                fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                                            }
                                            if(this.postItem.getFanCount() > 1){
                                                fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fans");
                                            }
                                        }
                                    }
                                }
                                break;
                            case "Fan":
                                fn_fan_icon.setImageResource(R.drawable.ic_fan);
                                if(!Boolean.TRUE.equals(this.postItem.getIsFan())){
                                    this.postItem.setIsFan(true);
                                    this.postItem.setFanType("fan");
                                    if(this.postItem != null){
                                        if(this.postItem.getFanCount() != null){
                                            this.postItem.setFanCount(this.postItem.getFanCount() +1);
                                            if(this.postItem.getFanCount() == 0){
                                                fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                                            }
                                            if(this.postItem.getFanCount() == 1){
                                                fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                                            }
                                            if(this.postItem.getFanCount() > 1){
                                                fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fans");
                                            }
                                        }
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                        // Capitals in the label reach the server unchanged here, so "Sports" is
                        // sent where onFanCategorySelected would send "sports".
                        fanPost(fanCategories[index]);
                    }else{
                        if(index != -1){
                            if(this.postItem != null && this.postItem.getIsFan() != null && this.postItem.getIsFan() && this.postItem.getFanCategory() != null
                                    && (this.postItem.getFanCategory().equalsIgnoreCase("fan") || this.postItem.getFanCategory().equalsIgnoreCase("achievement") || this.postItem.getFanCategory().equalsIgnoreCase("persona") || this.postItem.getFanCategory().equalsIgnoreCase("sports") || this.postItem.getFanCategory().equalsIgnoreCase("style"))){
                                fn_fan_icon.setImageResource(R.drawable.ic_fan_m_black_c);
                                this.postItem.setIsFan(false);
                                if(this.postItem != null) {
                                    if (this.postItem.getFanCount() != null) {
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
                                }
                                unfanPost();
                            }else{
                                fn_fan_icon.setImageResource(R.drawable.ic_fan);
                                if(!Boolean.TRUE.equals(this.postItem.getIsFan())){
                                    this.postItem.setIsFan(true);
                                    this.postItem.setFanType("fan");
                                    if(this.postItem != null){
                                        if(this.postItem.getFanCount() != null){
                                            this.postItem.setFanCount(this.postItem.getFanCount() +1);
                                            if(this.postItem.getFanCount() == 0){
                                                fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                                            }
                                            if(this.postItem.getFanCount() == 1){
                                                fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                                            }
                                            if(this.postItem.getFanCount() > 1){
                                                fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fans");
                                            }
                                        }
                                    }
                                }
                                fanPost("fan");
                            }
                        }else{
                            // Reached when the listener gets -1. A post fanned in a known category
                            // is unfanned; anything else, including a null flag or an unknown
                            // category, is fanned as "fan". Example: unfanned with 0 fans, this
                            // shows the fan icon, stores 1, writes formatCount(1) + " fan" and
                            // calls fanPost("fan").
                            if(this.postItem != null && this.postItem.getIsFan() != null && this.postItem.getIsFan() && this.postItem.getFanCategory() != null
                                    && (this.postItem.getFanCategory().equalsIgnoreCase("fan") || this.postItem.getFanCategory().equalsIgnoreCase("achievement") || this.postItem.getFanCategory().equalsIgnoreCase("persona") || this.postItem.getFanCategory().equalsIgnoreCase("sports") || this.postItem.getFanCategory().equalsIgnoreCase("style"))){
                                fn_fan_icon.setImageResource(R.drawable.ic_fan_m_black_c);
                                this.postItem.setIsFan(false);
                                if(this.postItem != null) {
                                    if (this.postItem.getFanCount() != null) {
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
                                }
                                unfanPost();
                            }else{
                                fn_fan_icon.setImageResource(R.drawable.ic_fan);
                                if(!Boolean.TRUE.equals(this.postItem.getIsFan())){
                                    this.postItem.setIsFan(true);
                                    this.postItem.setFanType("fan");
                                    if(this.postItem != null){
                                        if(this.postItem.getFanCount() != null){
                                            this.postItem.setFanCount(this.postItem.getFanCount() +1);
                                            if(this.postItem.getFanCount() == 0){
                                                fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                                            }
                                            if(this.postItem.getFanCount() == 1){
                                                fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                                            }
                                            if(this.postItem.getFanCount() > 1){
                                                fn_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fans");
                                            }
                                        }
                                    }
                                }
                                fanPost("fan");
                            }
                        }
                        // The popup is dismissed here only on the -1 path; after a real index this
                        // listener leaves the popup as it is.
                        popup.dismiss();
                    }
                    return index != -1;
                });
            }
            // Switching on a String is case-sensitive, so only the exact text "video-link" is
            // filled in; "Video-Link" matches no case.
            if(postItem.getPostType() != null){
                switch (postItem.getPostType()) {
                    case "video-link":
                        // The parse only gates the timestamp: the label text comes from
                        // setTimeStamp. A createdTime that does not match "yyyy-MM-dd HH:mm:ss"
                        // after trim throws ParseException and leaves fn_time_stamp unchanged.
                        if (postItem.getCreatedAt() != null) {
                            Date date = null;
                            try {
                                date = simpleDateFormat.parse(postItem.getCreatedAt().trim());
                                Date currentTime = Calendar.getInstance().getTime();
                                long difference = currentTime.getTime() - date.getTime();
                                long seconds = difference / 1000 % 60;
                                long minutes = difference / (60 * 1000) % 60;
                                long hours = difference / (60 * 60 * 1000) % 24;
                                long days = difference / (24 * 60 * 60 * 1000);

                                FontUtils.setTimeStamp(fn_time_stamp,postItem.getCreatedAt().trim(),context);

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        // Unlike the click handlers, this label joins the raw count without
                        // FontUtils.formatCount: 0 and 1 read "0 fan" and "1 fan", 7 reads "7
                        // fans", and a negative count leaves whatever text the view already held.
                        if(postItem.getFanCount() != null) {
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

                        // Likes use the singular " like" for every count from 0 upward, so 12
                        // gives formatCount(12) + " like"; a negative count keeps the old text.
                        if(postItem.getLikesCount() != null){
                            if (postItem.getLikesCount() == 0) {
                                fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                            }
                            if (postItem.getLikesCount() > 0) {
                                fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                            }
                        }


                        // Comments switch to the plural only above 1: a count of 1 gives
                        // formatCount(1) + " comment" and 5 gives formatCount(5) + " comments"; a
                        // negative count keeps the old text.
                        if(postItem.getCommentCount() != null){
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


                        // Case-sensitive equals on shareFlag: a null flag throws here, and only
                        // the exact text "true" counts as shared. The nested branches choose the
                        // line by three things in turn: whether the sharer's name equals the
                        // original owner's name, whether postKind is 1, and whether sharedWith is
                        // set and sharedCount is above 0. Example: sharedCount 3 with
                        // sharedWith set gives "and 3 other shared <name>'s post with <name>".
                        if (postItem.getIsShared().equals("true")) {
                            if(postItem.getSharedBy().getName().equals(postItem.getUser().getName())){
                                fn_share_detail.setVisibility(View.VISIBLE);
                                // Sharer and author have the same name here. With a recipient, a
                                // count of 0 gives "shared post with <recipient>" and a count
                                // above 0 gives the "and N other" line naming the author; a
                                // negative count writes nothing and the view keeps its earlier
                                // text.
                                if(postItem.getSharedWith() != null){
                                    if (postItem.getSharedCount() == 0) {
                                        FontUtils.setSharedPostText(fn_share_detail,"shared post with " + postItem.getSharedWith().getName(),context,postItem);
                                    }
                                    if (postItem.getSharedCount() > 0){
                                        FontUtils.setSharedPostText(fn_share_detail,"and " + postItem.getSharedCount() + " other shared " + postItem.getUser().getName() + "'s post with " + postItem.getSharedWith().getName(),context,postItem);
                                    }
                                }else{
                                    // No recipient. A getPostFrom of 1 writes "shared <author>'s
                                    // post " for a count of 0 or the "and N other" line above 0;
                                    // any other getPostFrom writes the plain text "shared post"
                                    // directly with setText.
                                    if((postItem.getPostFrom() == 1) && (postItem.getIsShared().equals("true"))){
                                        if(postItem.getSharedBy() != null) {
                                            if (postItem.getSharedCount() == 0) {
                                                if(postItem.getSharedWith() != null){
                                                    FontUtils.setSharedPostText(fn_share_detail,"shared " + postItem.getUser().getName() + "'s post with " + postItem.getSharedWith().getName(),context,postItem);
                                                }else{
                                                    FontUtils.setSharedPostText(fn_share_detail, "shared " + postItem.getUser().getName() +"'s post ", context,postItem);
                                                }
                                            }
                                            if(postItem.getSharedCount() > 0){
                                                if(postItem.getSharedWith() != null) {
                                                    if(postItem.getSharedWith().getName() != null){
                                                        FontUtils.setSharedPostText(fn_share_detail,"and " + postItem.getSharedCount() + " other shared " + postItem.getUser().getName() + "'s post with " + postItem.getSharedWith().getName(),context,postItem);
                                                    }else{
                                                        FontUtils.setSharedPostText(fn_share_detail,"and " + postItem.getSharedCount() + " other shared " + postItem.getUser().getName() + "'s post",context,postItem);
                                                    }
                                                }else{
                                                    FontUtils.setSharedPostText(fn_share_detail,"and " + postItem.getSharedCount() + " other shared " + postItem.getUser().getName() + "'s post",context,postItem);
                                                }
                                            }
                                        }
                                    }else{
                                        fn_share_detail.setText("shared post");
                                    }
                                }
                            }else{
                                // Sharer and author differ here. For getPostFrom 1 the line names
                                // the author: a count of 0 gives "shared <author>'s post", plus "
                                // with <recipient>" when sharedWith is set, and a count above 0
                                // gives "and N other shared <author>'s post", adding the recipient
                                // only when both sharedWith and its name are set.
                                if((postItem.getPostFrom() == 1) && (postItem.getIsShared().equals("true"))){
                                    fn_share_detail.setVisibility(View.VISIBLE);
                                    if(postItem.getSharedBy() != null) {
                                        if (postItem.getSharedCount() == 0) {
                                            if(postItem.getSharedWith() != null){
                                                FontUtils.setSharedPostText(fn_share_detail,"shared " + postItem.getUser().getName() + "'s post with " + postItem.getSharedWith().getName(),context,postItem);
                                            }else{
                                                FontUtils.setSharedPostText(fn_share_detail, "shared " + postItem.getUser().getName() +"'s post ", context,postItem);
                                            }
                                        }
                                        if(postItem.getSharedCount() > 0){
                                            if(postItem.getSharedWith() != null) {
                                                if(postItem.getSharedWith().getName() != null){
                                                    FontUtils.setSharedPostText(fn_share_detail,"and " + postItem.getSharedCount() + " other shared " + postItem.getUser().getName() + "'s post with " + postItem.getSharedWith().getName(),context,postItem);
                                                }else{
                                                    FontUtils.setSharedPostText(fn_share_detail,"and " + postItem.getSharedCount() + " other shared " + postItem.getUser().getName() + "'s post",context,postItem);
                                                }
                                            }else{
                                                FontUtils.setSharedPostText(fn_share_detail,"and " + postItem.getSharedCount() + " other shared " + postItem.getUser().getName() + "'s post",context,postItem);
                                            }
                                        }
                                    }else{
                                        if(postItem.getSharedCount() > 0){
                                            FontUtils.setSharedPostText(fn_share_detail,"and " + postItem.getSharedCount() + " other shared " + postItem.getUser().getName() + "'s post",context,postItem);
                                        }else{
                                            FontUtils.setSharedPostText(fn_share_detail, "shared " + postItem.getSharedBy().getName() +"'s post ", context,postItem);
                                        }
                                    }
                                }else{
                                    // Other getPostFrom values reach this check. The line again
                                    // names the author under the same count rules, with the
                                    // recipient added whenever sharedWith is set; with sharedWith
                                    // set, a negative count writes nothing.
                                    if (!postItem.getSharedBy().getName().equals(postItem.getUser().getName())) {
                                        fn_share_detail.setVisibility(View.VISIBLE);
                                        if(postItem.getSharedWith() != null){
                                            if (postItem.getSharedCount() == 0) {
                                                FontUtils.setSharedPostText(fn_share_detail,"shared " + postItem.getUser().getName() + "'s post with " + postItem.getSharedWith().getName(),context,postItem);
                                            }
                                            if (postItem.getSharedCount() > 0){
                                                FontUtils.setSharedPostText(fn_share_detail,"and " + postItem.getSharedCount() + " other shared " + postItem.getUser().getName()+ "'s post with " + postItem.getSharedWith().getName(),context,postItem);

                                            }
                                        }else{
                                            if (postItem.getSharedCount() > 0){
                                                FontUtils.setSharedPostText(fn_share_detail,"and " + postItem.getSharedCount() + " other shared " + postItem.getUser().getName() + "'s post",context,postItem);
                                            }else{
                                                FontUtils.setSharedPostText(fn_share_detail,"shared " + postItem.getUser().getName()+ "'s post ",context,postItem);
                                            }
                                        }
                                    }
                                }
                            }

                        }else{
                            // Any flag other than the exact text "true" hides the share line, so a
                            // reused row does not show a share line left from an earlier post.
                            if(!postItem.getIsShared().equals("true")){
                                fn_share_detail.setVisibility(View.GONE);
                            }
                        }

                        // A liked flag of "1" shows ic_like_1 and "0" the like drawable; any other
                        // value keeps the icon set by an earlier bind.
                        if(postItem.getIsLiked() != null){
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

                        // The fan icon follows the stored category in lower case, so "Sports" and
                        // "sports" both show ic_sports. A fanned post with an unknown or null
                        // category keeps the icon from an earlier bind; a false or null flag shows
                        // the unfanned outline.
                        if(postItem.getIsFan() != null && postItem.getIsFan()){
                            if(postItem.getFanCategory() != null){
                                switch (postItem.getFanCategory().toLowerCase()) {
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
                        }else{
                            fn_fan_icon.setImageResource(R.drawable.ic_fan_m_black_c);
                        }

                        // Tagged users shape the name line, and a null role writes nothing at all.
                        // For getPostFrom 1, an "admin" role shows the author's name alone while
                        // other roles add "role > " in front; getPostFrom 2 always adds it; any
                        // other value shows the role alone. Two or more tags append " and K
                        // others" with K = size - 1: 3 tags give "with <first> and 2 others".
                        if(postItem.getTaggedUsers() != null && postItem.getTaggedUsers().size() != 0){
                            if(postItem.getUser().getRole() != null){
                                if(postItem.getTaggedUsers().size() == 1){
                                    if(postItem.getPostFrom() == 1){
                                        if(postItem.getUser().getRole().equals("admin")){
                                            FontUtils.setTaggedUserName(context, fn_user_name, postItem.getUser().getName()+ " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                                        }else{
                                            FontUtils.setTaggedUserName(context, fn_user_name, postItem.getUser().getRole() + " > " + postItem.getUser().getName()+ " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                                        }
                                    }else if(postItem.getPostFrom() == 2){
                                        FontUtils.setTaggedUserName(context, fn_user_name, postItem.getUser().getRole() + " > " + postItem.getUser().getName()+ " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                                    }else {
                                        FontUtils.setTaggedUserName(context, fn_user_name, postItem.getUser().getRole()  + " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                                    }
                                }else{
                                    if(postItem.getPostFrom() == 1){
                                        if(postItem.getUser().getRole().equals("admin")){
                                            if(postItem.getTaggedUsers().size() == 1){
                                                FontUtils.setTaggedUserName(context, fn_user_name, postItem.getUser().getName() + " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                                            }else{
                                                FontUtils.setTaggedUserName(context, fn_user_name, postItem.getUser().getName() + " with " + postItem.getTaggedUsers().get(0).getName() + " and " + String.valueOf(postItem.getTaggedUsers().size() -1) +" others", postItem);
                                            }
                                        }else{
                                            if(postItem.getTaggedUsers().size() == 1){
                                                FontUtils.setTaggedUserName(context, fn_user_name, postItem.getUser().getRole() + " > " + postItem.getUser().getName() + " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                                            } else {
                                                FontUtils.setTaggedUserName(context, fn_user_name, postItem.getUser().getRole() + " > " + postItem.getUser().getName() + " with " + postItem.getTaggedUsers().get(0).getName() + " and " + String.valueOf(postItem.getTaggedUsers().size() -1) +" others", postItem);
                                            }
                                        }
                                    }else if(postItem.getPostFrom() == 2){
                                        if(postItem.getTaggedUsers().size() == 1){
                                            FontUtils.setTaggedUserName(context, fn_user_name, postItem.getUser().getRole() + " > " + postItem.getUser().getName() + " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                                        }else{
                                            FontUtils.setTaggedUserName(context, fn_user_name, postItem.getUser().getRole() + " > " + postItem.getUser().getName() + " with " + postItem.getTaggedUsers().get(0).getName()+ " and " + String.valueOf(postItem.getTaggedUsers().size() -1) +" others", postItem);
                                        }
                                    }else{
                                        FontUtils.setTaggedUserName(context, fn_user_name, postItem.getUser().getRole() + " with " + postItem.getTaggedUsers().get(0).getName()+ " and " + String.valueOf(postItem.getTaggedUsers().size() -1) +" others", postItem);
                                    }
                                }
                            }
                        }else{
                            // Without tags, getPostFrom alone decides: 0 shows the role, 1 shows
                            // the sharer when isShared is exactly "true" and the author otherwise,
                            // 2 shows "role > name", and any other value leaves the old text.
                            switch (postItem.getPostFrom()) {
                                case 0:
                                    FontUtils.setTaggedUserName(context, fn_user_name, postItem.getUser().getRole(), postItem);
                                    break;
                                case 1:
                                    if(postItem.getIsShared().equals("true")){
                                        FontUtils.setTaggedUserName(context, fn_user_name, postItem.getSharedBy().getName(), postItem);
                                    }else{
                                        FontUtils.setTaggedUserName(context, fn_user_name, postItem.getUser().getName(), postItem);
                                    }
                                    break;
                                case 2:
                                    FontUtils.setTaggedUserName(context, fn_user_name, postItem.getUser().getRole() + " > " +  postItem.getUser().getName(), postItem);
                                    break;
                                default:
                                    break;
                            }
                        }

                        // The avatar follows the same rule: the sharer's image for a shared
                        // getPostFrom-1 post, the author's image for 0, 2 and unshared 1, and no
                        // change for other values.
                        switch (postItem.getPostFrom()) {
                            case 0:
                                ImageLoader.loadImage(context, fn_user_icon, postItem.getUser().getImage());
                                break;
                            case 1:
                                if(postItem.getIsShared().equals("true")){
                                    ImageLoader.loadImage(context, fn_user_icon, postItem.getSharedBy().getImage());

                                }else{
                                    ImageLoader.loadImage(context, fn_user_icon, postItem.getUser().getImage());

                                }
                                break;
                            case 2:
                                ImageLoader.loadImage(context, fn_user_icon, postItem.getUser().getImage());

                                break;
                            default:
                                break;
                        }


                        // 140 characters is the split. Longer text goes straight to setLongText.
                        // Text of 140 or fewer, including the empty string, is set first and then
                        // passed to setFeedText. Example: 141 characters take the first
                        // path. Null text hides both the text view and its frame.
                        if (postItem.getText() != null && postItem.getText().length() > 140) {
                            autoLinkText.setVisibility(View.VISIBLE);
                            fn_text_lyout.setVisibility(View.VISIBLE);
                            // Hashtags, phone numbers, emails and URLs are all set as auto-link
                            // modes, but only the first three are bold; URLs get
                            // garbeza_marine_opacity_50 while the others use dark_Gray. The
                            // short-text branch below repeats this setup.
                            autoLinkText.setAutoLinkModes(AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_PHONE, AutoLinkMode.MODE_EMAIL, AutoLinkMode.MODE_URL);
                            autoLinkText.setBoldAutoLinkModes(AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_PHONE, AutoLinkMode.MODE_EMAIL);
                            autoLinkText.setEmailModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
                            autoLinkText.setHashtagModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
                            autoLinkText.setPhoneModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
                            autoLinkText.setUrlModeColor(ContextCompat.getColor(context, R.color.garbeza_marine_opacity_50));
                            // Long text goes to setLongText without a setText here, whereas the
                            // short path sets the text itself before calling setFeedText.
                            FontUtils.setLongText(context,postItem.getText(),autoLinkText);
                        } else if (postItem.getText() != null && postItem.getText().length() <= 140) {
                            autoLinkText.setVisibility(View.VISIBLE);
                            fn_text_lyout.setVisibility(View.VISIBLE);
                            autoLinkText.setAutoLinkModes(AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_PHONE, AutoLinkMode.MODE_EMAIL, AutoLinkMode.MODE_URL);
                            autoLinkText.setBoldAutoLinkModes(AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_PHONE, AutoLinkMode.MODE_EMAIL);
                            autoLinkText.setEmailModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
                            autoLinkText.setHashtagModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
                            autoLinkText.setPhoneModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
                            autoLinkText.setUrlModeColor(ContextCompat.getColor(context, R.color.garbeza_marine_opacity_50));
                            autoLinkText.setText(postItem.getText());
                            FontUtils.setFeedText(context,postItem.getText(),autoLinkText);
                        }else {
                            autoLinkText.setVisibility(View.GONE);
                            fn_text_lyout.setVisibility(View.GONE);
                        }

                        if(postItem.getVideoInfo() != null){
                            // Switching on a String throws NullPointerException when
                            // getVideoSource() is null, so a post with videoInfo must carry a
                            // provider. Providers other than these two leave the player's
                            // visibility as it was.
                            switch (postItem.getVideoSource()) {
                                case "youtube":
                                case "vimeo":
                                    youtube_player_view.setVisibility(View.VISIBLE);
                                    youtube_player_view.getPlayerUIController().showFullscreenButton(false);
                                    youtube_player_view.getPlayerUIController().showVideoTitle(true);
                                    // The lambda captures the postItem parameter, so the
                                    // ReadyPlayerListener gets the post bound at this moment
                                    // together with this holder and the ready player.
                                    youtube_player_view.initialize(initializedPlayer -> initializedPlayer.addListener(new ReadyPlayerListener(FeedItemViewHolder3.this, initializedPlayer, postItem)), true);

                                    // A null or empty description hides the view; both text
                                    // branches below make it visible.
                                    if(postItem.getDescription() != null && !postItem.getDescription().equals("")) {

                                        // Over 180 characters, the description starts collapsed:
                                        // its first 179 characters, then "..." and readMore,
                                        // joined as plain text. Example: a 500-character
                                        // description with no markup in those 179 characters shows
                                        // 179 + 3 + 9 = 191 characters, which passes the length
                                        // check in the tap handler, so the first tap expands it.
                                        if (postItem.getDescription().length() > 180){
                                            fn_description.setVisibility(View.VISIBLE);
                                            readMore = String.valueOf(Html.fromHtml("<font color='#000'>Read More</font>"));
                                            fn_description.setText(Html.fromHtml(postItem.getDescription().substring(0, 179)) + "..." + readMore);
                                            readLess = String.valueOf(Html.fromHtml("<font color='#000'>Read Less</font>"));
                                            // Each tap reads the view's own text: a text longer
                                            // than 180 that contains "Read More" expands to the
                                            // full description plus "..." and readLess, parsed as
                                            // HTML; text containing "Read Less" collapses again;
                                            // any other text is replaced with the full
                                            // description.
                                            fn_description.setOnClickListener(view -> {
                                                if(fn_description.getText().length() > 180 && fn_description.getText().toString().contains("Read More")) {
                                                    fn_description.setText(Html.fromHtml(postItem.getDescription() + "..." + readLess));
                                                }else {
                                                    if(fn_description.getText().toString().contains("Read Less")) {
                                                        // Collapsing rebuilds the short form from the stored
                                                        // description, not from the text currently on
                                                        // screen.
                                                        fn_description.setText(Html.fromHtml(postItem.getDescription().substring(0, 179)) + "..." + readMore);
                                                    }else{
                                                        fn_description.setText(Html.fromHtml(postItem.getDescription()));
                                                    }

                                                }
                                            });

                                        }else {
                                            fn_description.setVisibility(View.VISIBLE);
                                            // Clearing the listener keeps a reused view from
                                            // running a toggle whose lambda still holds an earlier
                                            // post.
                                            fn_description.setOnClickListener(null);
                                            // Short descriptions are shown as plain text with each
                                            // literal "<br>" turned into a line break; any other
                                            // markup stays as typed.
                                            fn_description.setText(postItem.getDescription().replace("<br>", "\n"));
                                        }

                                    }else{
                                        fn_description.setVisibility(View.GONE);
                                    }
                                    // The title follows the same 180-character rule with its own
                                    // toggle; readMore and readLess are assigned again with the
                                    // same text. Example: a 200-character title starts as 179
                                    // characters, "..." and "Read More".
                                    if(postItem.getTitle() != null && postItem.getTitle().length() > 180) {

                                        fn_titleText.setVisibility(View.VISIBLE);
                                        readMore = String.valueOf(Html.fromHtml("<font color='#000'>Read More</font>"));
                                        fn_titleText.setText(Html.fromHtml(postItem.getTitle().substring(0, 179)) + "..." + readMore);
                                        readLess = String.valueOf(Html.fromHtml("<font color='#000'>Read Less</font>"));
                                        fn_titleText.setOnClickListener(view -> {
                                            if(fn_titleText.getText().length() > 180 && fn_titleText.getText().toString().contains("Read More")) {
                                                fn_titleText.setText(Html.fromHtml(postItem.getTitle() + "..." + readLess));
                                            }else {
                                                if(fn_titleText.getText().toString().contains("Read Less")) {
                                                    fn_titleText.setText(Html.fromHtml(postItem.getTitle().substring(0, 179)) + "..." + readMore);
                                                }else{
                                                    fn_titleText.setText(Html.fromHtml(postItem.getTitle()));
                                                }
                                            }
                                        });
                                    }else {
                                        // A short or null title keeps the title view visible; a
                                        // null title writes nothing, so the view keeps the text it
                                        // already had.
                                        fn_titleText.setVisibility(View.VISIBLE);
                                        fn_titleText.setOnClickListener(null);
                                        if(postItem.getTitle() != null) {
                                            fn_titleText.setText(postItem.getTitle().replace("<br>", "\n"));
                                        }
                                    }
                                    break;
                            }
                        }else {
                            // A post without video info hides the player, so a reused row that
                            // last showed a video does not keep it on screen.
                            youtube_player_view.setVisibility(View.GONE);
                        }

                        break;
                }

            }

        }

        /**
         * Maps a menu label to its request. Ownership is checked again here, so the menus only
         * decide which labels appear and this switch decides what each does: owners can move,
         * delete, edit or ignore; others can move, report or ignore. A label missing from the
         * matching switch, such as "Report this Post" for an owner, does nothing, and so does a
         * null post or user.
         */
        private void handlePostMenuChoice(String action){
            if(postItem != null){
                if(postItem.getUser() != null){
                    if(UserSession.getUserId(context).equals(postItem.getUser().getId())){
                        switch (action) {
                            case "Move To Portfolio":
                                moveToPortfolio();
                                break;
                            case "Delete this Post":
                                deletePost();
                                break;
                            // Edit opens PitstopPostActivity with the whole post attached.
                            case "Edit Post":
                                openPitstopPost(postItem);
                                break;
                            case "Ignore this Post":
                                ignorePost();
                                break;
                            default:
                                break;
                        }
                    }else{
                        switch (action) {
                            case "Move To Portfolio":
                                moveToPortfolio();
                                break;
                            case "Report this Post":
                                // "Report this Post" runs repostPost, which posts to
                                // PostUrls2.reportPostUrl.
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
        }

        /**
         * Opens the full-screen likes list through a fragment transaction; the bound context must
         * be an AppCompatActivity or the cast throws. The tag "FullScreenDialog" is also used by
         * the fans and share-with-friends dialogs.
         */
        private void showLikeDialog(int postId){
            LikeDialogFullScreen dialog = LikeDialogFullScreen.newInstanceForPost(postId);
            dialog.show(((AppCompatActivity) context).getSupportFragmentManager().beginTransaction(), "FullScreenDialog");
        }

        /**
         * Fan picker for API 22 and older: inflates R.layout.popup_view with no parent, wraps it
         * in a full-width, wrap-height, focusable PopupWindow and stores that window in
         * popupWindow. Returns before building anything when no context is bound yet.
         */
        private void showFanPopupLegacy(View v) {
            if (context == null) {
                return;
            }

            LayoutInflater layoutInflater
                    = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View popupView = layoutInflater.inflate(R.layout.popup_view, null);
            popupWindow = new PopupWindow(
                    popupView,
                    ViewGroup.LayoutParams.MATCH_PARENT,  // width is set to screen width
                    ViewGroup.LayoutParams.WRAP_CONTENT,   // height is set to wrap content
                    true                                    // focusable is set to true
            );
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            FanDialogs dialog = new FanDialogs(context, this);
            RelativeLayout rlPopupLayout = popupView.findViewById(R.id.rlpopuplayout);
            // A new FanDialogs built with this holder is added into rlpopuplayout, so the popup
            // content is popup_view with the picker inside it.
            rlPopupLayout.addView(dialog);

            if(this.popupWindow != null && this.popupWindow.isShowing()) {
                this.popupWindow.dismiss();
            }else{
                int[] location = new int[2];
                v.getLocationOnScreen(location);

                // getScreenDensityBucket returns one of these six names for any density, so
                // exactly one case runs. The negative y offset moves the popup up from its
                // drop-down spot below the icon; xxxhdpi uses 8 in the inner dpToPx where the
                // other buckets use 40.
                String density = getScreenDensityBucket(context);
                switch (density) {
                    case "xxxhdpi":
                        this.popupWindow.showAsDropDown(v, 0, -DensityUtils.dpToPx(v.getHeight() + DensityUtils.dpToPx(8)));
                        break;
                    case "xxhdpi":
                        this.popupWindow.showAsDropDown(v, 0, -DensityUtils.dpToPx(v.getHeight() + DensityUtils.dpToPx(40)));
                        break;
                    case "xhdpi":
                        this.popupWindow.showAsDropDown(v, 0, -DensityUtils.dpToPx(v.getHeight() + DensityUtils.dpToPx(40)));
                        break;
                    case "hdpi":
                        this.popupWindow.showAsDropDown(v, 0, -DensityUtils.dpToPx(v.getHeight() + DensityUtils.dpToPx(40)));
                        break;
                    case "ldpi":
                        this.popupWindow.showAsDropDown(v, 0, -DensityUtils.dpToPx(v.getHeight() + DensityUtils.dpToPx(40)));
                        break;
                    case "mdpi":
                        this.popupWindow.showAsDropDown(v, 0, -DensityUtils.dpToPx(v.getHeight() + DensityUtils.dpToPx(40)));
                        break;
                }
            }

        }

        /**
         * Menu for the author's own unshared posts. Scoreboard, link and video-link posts get only
         * Delete; image and video posts add Move To Portfolio and Edit Post. Text posts and any
         * other type match no branch, so no dialog appears.
         */
        private void showOwnerPostMenu(FeedResponse.FeedPost item){
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);

            if (item != null) {
                if (item.getPostType() != null) {
                    if ((item.getPostCategory() != null) && (item.getPostCategory().equalsIgnoreCase("scoreboard"))) {
                        final CharSequence[] items = {"Delete this Post",
                                "Cancel"};

                        builder.setItems(items, (dialog, which) -> {
                            if (items[which].equals("Delete this Post")) {
                                String action = String.valueOf(items[which]);
                                handlePostMenuChoice(action);
                            } else if (items[which].equals("Cancel")) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    } else {
                        if ((item.getPostType().equalsIgnoreCase("image")) || item.getPostType().equalsIgnoreCase("video")) {
                            final CharSequence[] items = {"Move To Portfolio", "Delete this Post", "Edit Post",
                                    "Cancel"};
                            builder.setItems(items, (dialog, which) -> {
                                if (items[which].equals("Move To Portfolio")) {
                                    String action = String.valueOf(items[which]);
                                    handlePostMenuChoice(action);

                                } else if (items[which].equals("Delete this Post")) {
                                    String action = String.valueOf(items[which]);
                                    handlePostMenuChoice(action);
                                } else if (items[which].equals("Edit Post")) {
                                    String action = String.valueOf(items[which]);
                                    handlePostMenuChoice(action);
                                } else if (items[which].equals("Cancel")) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();
                        } else if (item.getPostType().equalsIgnoreCase("link")) {
                            final CharSequence[] items = {"Delete this Post",
                                    "Cancel"};
                            builder.setItems(items, (dialog, which) -> {
                                if (items[which].equals("Delete this Post")) {
                                    String action = String.valueOf(items[which]);
                                    handlePostMenuChoice(action);
                                } else if (items[which].equals("Cancel")) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();
                        } else if ((item.getPostType() != null && item.getPostType().equalsIgnoreCase("video-link"))) {
                            final CharSequence[] items = {"Delete this Post",
                                    "Cancel"};
                            builder.setItems(items, (dialog, which) -> {
                                if (items[which].equals("Delete this Post")) {
                                    String action = String.valueOf(items[which]);
                                    handlePostMenuChoice(action);
                                } else if (items[which].equals("Cancel")) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();
                        }
                    }
                }
            }
        }

        /**
         * Opens the full-screen fans list for the id; like showLikeDialog, the bound context must
         * be an AppCompatActivity.
         */
        private void showFanDialog(int postId){
            FanDialogFullScreen dialog = FanDialogFullScreen.newInstance(postId);
            dialog.show(((AppCompatActivity) context).getSupportFragmentManager().beginTransaction(), "FullScreenDialog");
        }

        /**
         * Fan picker for API 23 and newer: the FanDialogs view itself is the popup content, sized
         * to wrap, outside-touchable and focusable, and each long press replaces popupWindow with
         * a new window. Every density bucket uses the same upward offset from below the icon.
         */
        private void showFanPopup(View v) {
            FanDialogs dialog = new FanDialogs(context,FeedItemViewHolder3.this);
            popupWindow = new PopupWindow(dialog, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);

            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                int[] location = new int[2];
                v.getLocationOnScreen(location);

                String density = getScreenDensityBucket(context);
                switch (density) {
                    case "xxxhdpi":
                        popupWindow.showAsDropDown(v, 0, -DensityUtils.dpToPx(v.getHeight() + DensityUtils.dpToPx(40)));
                        break;
                    case "xxhdpi":
                        popupWindow.showAsDropDown(v, 0, -DensityUtils.dpToPx(v.getHeight() + DensityUtils.dpToPx(40)));
                        break;
                    case "xhdpi":
                        popupWindow.showAsDropDown(v, 0, -DensityUtils.dpToPx(v.getHeight() + DensityUtils.dpToPx(40)));
                        break;
                    case "hdpi":
                        popupWindow.showAsDropDown(v, 0, -DensityUtils.dpToPx(v.getHeight() + DensityUtils.dpToPx(40)));
                        break;
                    case "ldpi":
                        popupWindow.showAsDropDown(v, 0, -DensityUtils.dpToPx(v.getHeight() + DensityUtils.dpToPx(40)));
                        break;
                    case "mdpi":
                        popupWindow.showAsDropDown(v, 0, -DensityUtils.dpToPx(v.getHeight() + DensityUtils.dpToPx(40)));
                        break;
                }
            }
        }

        /**
         * Expects a lower-case category name; the popup is dismissed first whatever the name. Each
         * known name sets its icon, and when the post is not yet fanned it marks it fanned with
         * that type, adds one to a non-null count and rewrites the label, then sends fanPost with
         * the same name. An already fanned post only changes icon and sends the request. Example:
         * 1 fan, choosing "sports" stores 2 and shows formatCount(2) + " fans".
         */
        @SuppressLint("SetTextI18n")
        @Override
        public void onFanCategorySelected(String category) {
            if(popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }

            switch (category) {
                case "fan":
                    fn_fan_icon.setImageResource(R.drawable.ic_fan);
                    // A null fanned flag counts as not fanned.
                    if(!Boolean.TRUE.equals(postItem.getIsFan())){
                        postItem.setIsFan(true);
                        postItem.setFanType("fan");
                        if(postItem != null){
                            if (postItem.getFanCount() != null) {
                                postItem.setFanCount(postItem.getFanCount() + 1);
                                if(postItem.getFanCount() == 0){
                                    fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                }
                                if(postItem.getFanCount() == 1){
                                    fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                }
                                if(postItem.getFanCount() > 1){
                                    fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");
                                }
                            }
                        }
                    }
                    fanPost(category);
                    break;
                case "achievement":
                    fn_fan_icon.setImageResource(R.drawable.ic_achievement);
                    if(!Boolean.TRUE.equals(postItem.getIsFan())){
                        postItem.setIsFan(true);
                        postItem.setFanType("achievement");
                        if(postItem != null){
                            if(postItem.getFanCount() != null){
                                postItem.setFanCount(postItem.getFanCount() +1);
                                if(postItem.getFanCount() == 0){
                                    fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                }
                                if(postItem.getFanCount() == 1){
                                    fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                }
                                if(postItem.getFanCount() > 1){
                                    fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");
                                }
                            }
                        }
                    }
                    fanPost(category);
                    break;
                case "persona":
                    fn_fan_icon.setImageResource(R.drawable.ic_persona);
                    if(!Boolean.TRUE.equals(postItem.getIsFan())){
                        postItem.setIsFan(true);
                        postItem.setFanType("persona");
                        if(postItem != null){
                            if(postItem.getFanCount() != null){
                                postItem.setFanCount(postItem.getFanCount() +1);
                                if(postItem.getFanCount() == 0){
                                    fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                }
                                if(postItem.getFanCount() == 1){
                                    fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                }
                                if(postItem.getFanCount() > 1){
                                    fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");
                                }
                            }
                        }

                    }
                    fanPost(category);
                    break;
                case "sports":
                    fn_fan_icon.setImageResource(R.drawable.ic_sports);
                    if(!Boolean.TRUE.equals(postItem.getIsFan())){
                        postItem.setIsFan(true);
                        postItem.setFanType("sports");
                        if(postItem != null){
                            if(postItem.getFanCount() != null){
                                postItem.setFanCount(postItem.getFanCount() +1);
                                if(postItem.getFanCount() == 0){
                                    fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                }
                                if(postItem.getFanCount() == 1){
                                    fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                }
                                if(postItem.getFanCount() > 1){
                                    fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");
                                }
                            }
                        }

                    }
                    fanPost(category);
                    break;
                case "style":
                    fn_fan_icon.setImageResource(R.drawable.ic_style);
                    if(!Boolean.TRUE.equals(postItem.getIsFan())){
                        postItem.setIsFan(true);
                        postItem.setFanType("style");
                        if(postItem != null){
                            if(postItem.getFanCount() != null){
                                postItem.setFanCount(postItem.getFanCount() +1);
                                if(postItem.getFanCount() == 0){
                                    fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                }
                                if(postItem.getFanCount() == 1){
                                    fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                }
                                if(postItem.getFanCount() > 1){
                                    fn_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");
                                }
                            }
                        }
                    }
                    fanPost(category);
                    break;
                default:
                    break;
            }

        }

    /**
     * Called with the tag of a request as it starts; only "delete_post" shows a toast, and every
     * other tag is ignored.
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
     * Only like and delete failures show a toast; every other tag fails silently. Timeout and
     * no-connection are checked first, and since Volley's NoConnectionError is a NetworkError,
     * this order reports it as "Timeout Error" rather than "Network Error". An error of none of
     * the listed kinds shows nothing.
     */
    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
            switch (tag) {
                case "post_like_tag":
                    if (!(error instanceof TimeoutError) && !(error instanceof NoConnectionError)) {
                        if (error instanceof AuthFailureError) {
                            Toast.makeText(context, "Authentication Error", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof ServerError) {
                            Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof NetworkError) {
                            Toast.makeText(context, "Network Error", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof ParseError) {
                            Toast.makeText(context, "Parser Error", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "Timeout Error", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "delete_post":
                    if (!(error instanceof TimeoutError) && !(error instanceof NoConnectionError)) {
                        if (error instanceof AuthFailureError) {
                            Toast.makeText(context, "Authentication Error", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof ServerError) {
                            Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof NetworkError) {
                            Toast.makeText(context, "Network Error", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof ParseError) {
                            Toast.makeText(context, "Parser Error", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "Timeout Error", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
    }

    /**
     * Each tag's response is cast to the type its case expects, so the request layer must deliver
     * that type for the tag or the cast throws ClassCastException. Status strings are compared by
     * calling equals on the value, so a null status throws in each string case except post_unfan,
     * which checks for null; post_portfolio reads an int status.
     */
    @Override
    public void onRequestSuccess(String tag, Object response) {
        switch (tag) {
            case "post_like_tag":
                // A like reply changes nothing on screen; the tap already updated the icon, the
                // count and the label.
                LikeResponse likeResponse = (LikeResponse) response;
                if(likeResponse != null) {
                    likeResponse.getLikeCount();
                }
                break;
            case "get_branch_data_other":
                // This completes the Other route that requestOtherShareLink started: the link is
                // stored, then shared as text.
                BranchDataResponse branchDataResponse = (BranchDataResponse) response;
                shareOtherDeepLinkURl  = branchDataResponse.getUrl();
                sharePostText(shareOtherDeepLinkURl);
                break;
            case "share_on_myprofile":
                ShareResponse shareResponse = (ShareResponse) response;
                if(shareResponse != null) {
                    String shareStatus = shareResponse.getStatus();
                    // Status "1" and "0" both show the server's message; any other status shows
                    // nothing.
                    if (shareStatus.equals("1")) {
                        String description = shareResponse.getMessage();
                        Toast.makeText(context, description, Toast.LENGTH_SHORT).show();
                    } else {
                        if (shareStatus.equals("0")) {
                            String message = shareResponse.getMessage();
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case "repost_post":
                // Repost and ignore replies stop early when no context is bound, since the toasts
                // below need one.
                if (context == null){
                    return;
                }
                RepostResponse repostResponse = (RepostResponse) response;
                if(repostResponse != null) {
                    String repostStatus = repostResponse.getStatus();
                    if (repostStatus.equals("1")) {
                        String description = repostResponse.getMessage();
                        Toast.makeText(context, description, Toast.LENGTH_SHORT).show();
                    } else {
                        if (repostStatus.equals("0")) {
                            String message = repostResponse.getMessage();
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case "post_fan":
                // Status "1" shows nothing, because the icon and count were already changed by the
                // tap; status "0" shows the server's message.
                FanResponse  fanResponse = (FanResponse) response;
                if(fanResponse != null){
                    String fanStatus = fanResponse.getStatus();
                    if (fanStatus.equals("1")) {
                        if(fanResponse.getFanFor() != null) {
                            fanResponse.getFanFor().equalsIgnoreCase("fan");
                        }
                    } else {
                        if (fanStatus.equals("0")) {
                            Toast.makeText(context, fanResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case "post_unfan":
                // A successful unfan shows nothing; any other status, null included, is passed
                // over as well.
                FanResponse  unfanResponse = (FanResponse) response;
                if(unfanResponse != null){
                    String fanStatus = unfanResponse.getStatus();
                    if (fanStatus != null && fanStatus.equals("1")) {
                        if(unfanResponse.getFanFor() != null) {
                            unfanResponse.getFanFor().equalsIgnoreCase("unfans");
                        }
                    }
                }
                break;
            case "post_portfolio":
                InterestResponse interestResponse = (InterestResponse) response;
                if(interestResponse != null) {
                    // getStatus is an int here, so 1 and 0 are compared as numbers, and any other
                    // value shows nothing.
                    int interestStatus = interestResponse.getStatus();
                    if (interestStatus == 1) {
                        String description = interestResponse.getMessage();
                        Toast.makeText(context, description, Toast.LENGTH_SHORT).show();
                    } else {
                        if (interestStatus == 0) {
                            Toast.makeText(context, interestResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case "delete_post":
                DeletePostResponse deleteResponse = (DeletePostResponse) response;
                if(deleteResponse != null) {
                    String deleteStatus = deleteResponse.getStatus();
                    // Status "1" shows the server's description and "0" its message; any other
                    // status shows nothing.
                    if (deleteStatus.equals("1")) {
                        String description = deleteResponse.getMessage();
                        feedItemData.getItem(this.getAdapterPosition());
                        Toast.makeText(context, description, Toast.LENGTH_SHORT).show();
                    } else {
                        if (deleteStatus.equals("0")) {
                            String message = deleteResponse.getMessage();
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case "ignore_post":
                if (context == null){
                    return;
                }
                IgnoreResponse ignoreResponse = (IgnoreResponse) response;
                if(ignoreResponse != null) {
                    String ignoreStatus = ignoreResponse.getStatus();
                    if (ignoreStatus.equals("1")) {
                        String description = ignoreResponse.getMessage();
                        feedItemData.getItem(this.getAdapterPosition());
                        Toast.makeText(context, description, Toast.LENGTH_SHORT).show();
                    } else {
                        if (ignoreStatus.equals("0")) {
                            String message = ignoreResponse.getMessage();
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }




        /**
         * Opens NewCommentActivity with the post id and from_pitstop set to true. Nothing starts
         * without a bound post id, and an exception from startActivity is caught instead of
         * reaching the caller.
         */
        private void openComments(View v) {
            Intent intent = new Intent( context, NewCommentActivity.class);
            try{
                if(postItem != null) {
                    if (postItem.getPostId() != null) {
                        intent.putExtra("postId", postItem.getPostId());
                        intent.putExtra("from_pitstop",true);
                        context.startActivity(intent);
                    }
                }
            }catch(Exception e){
                e.getStackTrace();
            }
        }

    /**
     * Attaches the whole FeedPost as "postData"; Intent.putExtra accepts it only because FeedPost
     * is Serializable or Parcelable. requireNonNull throws at once when no context is bound.
     */
    private void openPitstopPost(FeedResponse.FeedPost item){
        Intent intent = new Intent(Objects.requireNonNull(context), PitstopPostActivity.class).putExtra("postData",item);
        context.startActivity(intent);
    }

    /**
     * Maps DisplayMetrics.density to a bucket name by falling thresholds, and the first match
     * wins. Example: 2.625 is below 3.0 but at least 2.0, so it gives "xhdpi"; 1.33 gives "mdpi";
     * 0.75 falls under 1.0 and gives "ldpi". The two popup methods switch on these exact names.
     */
    private String getScreenDensityBucket(Context context) {
        double screenDensity = context.getResources().getDisplayMetrics().density;
        if (screenDensity >= 4.0) {
            return "xxxhdpi";
        } else if (screenDensity >= 3.0) {
            return "xxhdpi";
        } else if (screenDensity >= 2.0) {
            return "xhdpi";
        } else if (screenDensity >= 1.5) {
            return "hdpi";
        } else if (screenDensity >= 1.0) {
            return "mdpi";
        } else {
            return "ldpi";
        }
    }
    }
