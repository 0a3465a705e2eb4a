/*
 * Binds one feed post into the feed_item_new layout and handles taps on it: likes, fans in five
 * categories, comments, sharing, owner and report menus, advertisement banners and scoreboard
 * cards. The adapter calls bindPost, which stores the post and context in postItem and mcontext
 * and builds the fan popup. It then either fills the banner views for advertisements or passes
 * ordinary posts to bindPostDetails for text and scoreboard rendering. Taps update postItem and
 * the labels at once, then send a ServerRequest tagged with a string such as post_fan or
 * delete_post, with this holder as callback. Replies come back through onRequestStarted,
 * onRequestError and onRequestSuccess, which switch on those same tag strings, mostly to show
 * toasts. Most methods read postItem and mcontext, so bindPost must have run before any tap or
 * reply is handled, and the static createViewHolder chooses this class or another holder by view
 * type.
 */
package com.garbeza.upca.feed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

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
import com.garbeza.upca.DiscreteScrollView.DiscreteScrollView;
import com.garbeza.upca.DiscreteScrollView.InfiniteScrollAdapter;
import com.garbeza.upca.DiscreteScrollView.ItemTransformer;
import com.garbeza.upca.DiscreteScrollView.ScrollOrientation;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.BottomNavigationActivity;
import com.garbeza.upca.activity.CreateMatchActivityNew;
import com.garbeza.upca.activity.CreateTournamentActivityNew;
import com.garbeza.upca.activity.GarbezaFourtyActivity;
import com.garbeza.upca.activity.NewCommentActivity;
import com.garbeza.upca.activity.PitstopPostActivity;
import com.garbeza.upca.activity.PowerPlayQuiz;
import com.garbeza.upca.activity.ReferAndEarnActivity;
import com.garbeza.upca.adapters.BannerAdapter;
import com.garbeza.upca.adapters.FeedRecyclerAdapter;
import com.garbeza.upca.dialogs.FanDialogs;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.listener.ItemProvider;
import com.garbeza.upca.listener.ViewClickListener;
import com.garbeza.upca.model.response.fan.FanResponse;
import com.garbeza.upca.feed.model.FeedResponse;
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
import com.garbeza.upca.urls.PostUrls2;
import com.garbeza.upca.urls.ProfileUrls;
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
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * One class serves as the callback for its own network requests (ApiCallback), for taps in the
 * banner carousel (ViewClickListener through onViewClick), for its views' clicks and long clicks,
 * and for fan category choices from FanDialogs. All of these paths share the postItem and mcontext
 * fields set by bindPost, so a holder that RecyclerView reuses for a new row acts on whichever
 * post was bound last, including when a reply to an older request arrives.
 */
@SuppressLint("SimpleDateFormat")
public class FeedItemViewHolder2 extends RecyclerView.ViewHolder implements ApiCallback, ViewClickListener, View.OnClickListener, View.OnLongClickListener, FanDialogs.FanSelectListener {
    /**
     * Fixed layout id for this holder, assigned once in the static block at the end of the class.
     */
    private static final int LAYOUT_RES;
    /**
     * The context passed to the last bindPost call, null until the first bind. Several paths cast
     * it to Activity, FragmentActivity or AppCompatActivity, so the holder must be bound with an
     * activity context for menus, dialogs, custom tabs and permission requests to work.
     */
    private Context mcontext;
    private boolean isProfile;
    /**
     * Request code handed to ActivityCompat.requestPermissions when storage permission is not
     * granted, so the host activity can tell this permission result apart from others.
     */
    int storagePermissionRequestCode = 1010;
    /**
     * Holds the last link returned for the get_branch_data_other request; onRequestSuccess stores
     * it here and passes it straight on to sharePostText.
     */
    private String shareOtherDeepLinkURl;
    /**
     * Set in bindPost only when mcontext is a BottomNavigationActivity. The scoreboard card's tap
     * handler uses it to open the match, and it stays null under any other host unless an earlier
     * bind set it.
     */
    private BottomNavigationActivity bottomNavigationActivity;
    /**
     * One parser per holder for createdAt strings in year-month-day hour:minute:second form, read
     * in the device's default time zone because none is set. bindPost uses it to work out the
     * post's age before calling bindPostDetails.
     */
    @SuppressLint("SimpleDateFormat")
    private DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * The post currently bound. The like and fan handlers change its isLiked, likeCount, isFan,
     * fanType and fanCount in place before any server reply, so counts read on a later bind of the
     * same object include the local change.
     */
    private FeedResponse.FeedPost postItem;
    /**
     * Fan category popup rebuilt in bindPost on each bind; its item listener either unfans the
     * post or fans it under one of fanCategories.
     */
    private FanPopup popup;
    /**
     * Order matters: popup item indexes index this array, index 0 (Fan) gets the unfan toggle in
     * bindPost's listener, and the capitalized names are what that listener matches and then sends
     * to fanPost as the fan type.
     */
    String[] fanCategories = {"Fan", "Achievement", "Persona", "Sports", "Style"};
    /**
     * Either 0 or 1 between clicks on fn_fan_layout. It is reset to 0 each time bindPost binds a post.
     */
    private int clickcount;
    /**
     * Helper fragment fetched for the host activity by openCustomTab on each call; it pre-warms
     * the URL once the browser service connects and then opens it.
     */
    private me.zhanghai.android.customtabshelper.CustomTabsHelperFragment mCustomTabsHelperFragment;
    /**
     * Custom tab intent rebuilt by openCustomTab on each call with the toolbar colour, the default
     * share item and the back-arrow close icon.
     */
    private CustomTabsIntent mCustomTabsIntent;
    /**
     * Passed to CustomTabsHelperFragment.open for when no custom tab can be shown: it toasts, then
     * tries a plain ACTION_VIEW for the same uri, and toasts a second message if no activity can
     * handle it.
     */
    private final org.chromium.customtabsclient.CustomTabsActivityHelper.CustomTabsFallback mCustomTabsFallback = (activity, uri) -> {
        // fallback behaviour here
        Toast.makeText(activity, "Failed to view with custom tabs", Toast.LENGTH_SHORT).show();
        // startActivity throws ActivityNotFoundException when nothing on the device handles the
        // uri; catching it here keeps the fallback from taking the host activity down.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(activity, "No activity found to view this uri", Toast.LENGTH_SHORT).show();
        }
    };
    private PopupWindow popupWindow;
    /**
     * Backgrounds fetched in bindPost from rounded_going and rounded_signup. The casts require
     * both drawables to be GradientDrawable shapes, or bindPost throws ClassCastException.
     */
    private GradientDrawable gradientDrawableGoingButton;
    private GradientDrawable gradientDrawableNotGoingButton;
    /**
     * Wrapper from InfiniteScrollAdapter.wrap around a BannerAdapter for the advertisement
     * carousel; created afresh in bindPost whenever an advertisement carries more than one
     * attachment.
     */
    private InfiniteScrollAdapter infiniteAdapter;
    /**
     * Item source passed in by the adapter; onRequestSuccess calls its getItem with this holder's
     * adapter position after a delete or ignore succeeds.
     */
    private ItemProvider feedItemData;
    /**
     * The view fields from here down are looked up by id in the constructor. A layout without one
     * of these ids leaves that field null, and for the views given listeners in the constructor
     * that means a NullPointerException during construction.
     */
    private TextView fn_description;
    private TextView fn_titleText;
    private AppCompatImageView scoreboard;
    private TextView fn_page_fan_count;
    private FrameLayout fn_text_lyout;
    private TextView share_id;
    private CircleImageView fn_user_icon;
    private AppCompatImageView fn_imageview;
    private TextView fn_user_name;
    private AutoLinkTextView fb_feed_text;
    private AppCompatImageView fn_banner;
    private DiscreteScrollView fn_banner_scroll;
    private TextView fn_time_stamp;
    private AppCompatImageView fn_fan_icon;
    private RelativeLayout fn_fan_layout;
    private TextView fn_count;
    private AppCompatImageButton fn_like_icon;
    private RelativeLayout fn_like_layout;
    private TextView fn_like_count;
    private AppCompatImageView fn_comment_icon;
    private TextView fn_comment_count;
    private AppCompatImageView fn_share;
    /**
     * fn_main_post holds the ordinary post card and fn_page_post the page variant; bindPostDetails
     * shows the first and hides the second each time it runs.
     */
    private RelativeLayout fn_main_post;
    /**
     * Container for the scoreboard card. bindPostDetails hides it for non-scoreboard text posts,
     * shows it for scoreboard posts and sets a tap on it that opens the match.
     */
    private RelativeLayout fn_scoreboard_layout;
    private AppCompatTextView fn_venue;
    private AppCompatTextView match_result;
    private CircleImageView teamAlogo;
    private AppCompatTextView teamAname;
    private AppCompatTextView teamAscore;
    private CircleImageView teamBlogo;
    private AppCompatTextView teamBname;
    private AppCompatTextView teamBscore;
    private AppCompatTextView matchStatus;
    /**
     * Letter placeholders shown instead of the team A and team B logos when a logo URL contains
     * no-image-2.
     */
    private AppCompatTextView no_image1;
    private AppCompatTextView no_image2;
    private TextView fn_imageCount;
    private TextView view_count_text;
    private RelativeLayout fn_share_layout;
    private TextView fn_share_detail;
    private RelativeLayout fn_add_banner;
    private RelativeLayout fn_comment_layout;
    private ProgressBar timelineprogressbar;
    private RelativeLayout fn_page_post;
    private CircleImageView fn_page_user_icon;
    private TextView fn_page_user_name;
    private TextView fn_page_time_stamp;
    private TextView fb_page_feed_text;
    private AppCompatImageView fn_page_imageview;
    private AppCompatImageView fn_page_fan_icon;
    private AppCompatImageButton fn_page_like_icon;
    private AppCompatImageView fn_page_comment_icon;
    private AppCompatImageView fn_page_share;
    private CircleImageView feed_item_feed_iv_hall_of_fame;
    private TextView dateFrom;
    private TextView dateTo;
    private Button going;
    private TextView share_detail_pages;
    private TextView eventVenue;
    private TextView eventTitle;
    private RelativeLayout rl_for_hall_of_fame;
    private TextView titleOfFame;
    private TextView nameForFame;
    private TextView sportOfFame;
    private TextView yearOfFame;
    private TextView hallOfFameDescription;
    private TextView fn_page_like_count;
    private TextView fn_page_comment_count;
    private RelativeLayout rl_for_activity;
    private AppCompatImageView fn_menu;

    /**
     * Package-private; createViewHolder builds it for view types 0 and 1. It runs ButterKnife
     * binding, looks up each view by id and registers this holder as click listener on the
     * tappable ones, so one onClick switch serves all of them. No post is bound yet, so postItem
     * and mcontext stay null until bindPost.
     */
    FeedItemViewHolder2(View itemView, ItemProvider dataProvider) {
        super(itemView);
        new CustomTabsIntent.Builder();
        ButterKnife.bind(this, itemView);
        this.feedItemData = dataProvider;
        fn_text_lyout = itemView.findViewById(R.id.fn_text_lyout);
        share_id = itemView.findViewById(R.id.share_id);
        fn_user_icon = itemView.findViewById(R.id.fn_user_icon);
        fn_imageview = itemView.findViewById(R.id.fn_imageview);
        fn_user_name = itemView.findViewById(R.id.fn_user_name);
        fb_feed_text = itemView.findViewById(R.id.fb_feed_text);
        fn_banner = itemView.findViewById(R.id.fn_banner);
        fn_banner_scroll = itemView.findViewById(R.id.fn_banner_scroll);
        fn_time_stamp = itemView.findViewById(R.id.fn_time_stamp);
        fn_fan_icon = itemView.findViewById(R.id.fn_fan_icon);
        fn_fan_layout = itemView.findViewById(R.id.fn_fan_layout);
        fn_count = itemView.findViewById(R.id.fn_count);
        fn_like_icon = itemView.findViewById(R.id.fn_like_icon);
        fn_like_layout = itemView.findViewById(R.id.fn_like_layout);
        fn_like_count = itemView.findViewById(R.id.fn_like_count);
        fn_comment_icon = itemView.findViewById(R.id.fn_comment_icon);
        fn_comment_count = itemView.findViewById(R.id.fn_comment_count);
        fn_share = itemView.findViewById(R.id.fn_share);
        fn_main_post = itemView.findViewById(R.id.fn_main_post);
        fn_scoreboard_layout = itemView.findViewById(R.id.fn_scoreboard_layout);
        fn_venue = itemView.findViewById(R.id.fn_venue);
        match_result = itemView.findViewById(R.id.match_result);
        teamAlogo = itemView.findViewById(R.id.teamAlogo);
        teamAname = itemView.findViewById(R.id.teamAname);
        teamAscore = itemView.findViewById(R.id.teamAscore);
        teamBlogo = itemView.findViewById(R.id.teamBlogo);
        teamBname = itemView.findViewById(R.id.teamBname);
        teamBscore = itemView.findViewById(R.id.teamBscore);
        matchStatus = itemView.findViewById(R.id.matchStatus);
        no_image1 = itemView.findViewById(R.id.no_image1);
        no_image2 = itemView.findViewById(R.id.no_image2);
        fn_share_layout = itemView.findViewById(R.id.fn_share_layout);
        share_id = itemView.findViewById(R.id.share_id);
        fn_share_detail = itemView.findViewById(R.id.fn_share_detail);
        fn_add_banner = itemView.findViewById(R.id.fn_add_banner);
        fn_comment_layout = itemView.findViewById(R.id.fn_comment_layout);
        timelineprogressbar = itemView.findViewById(R.id.timelineprogressbar);
        fn_page_post = itemView.findViewById(R.id.fn_page_post);
        fn_page_user_icon = itemView.findViewById(R.id.fn_page_user_icon);
        fn_page_user_name = itemView.findViewById(R.id.fn_page_user_name);
        fn_page_time_stamp = itemView.findViewById(R.id.fn_page_time_stamp);
        fb_page_feed_text = itemView.findViewById(R.id.fb_page_feed_text);
        fn_page_imageview = itemView.findViewById(R.id.fn_page_imageview);
        fn_page_fan_icon = itemView.findViewById(R.id.fn_page_fan_icon);
        fn_page_like_icon = itemView.findViewById(R.id.fn_page_like_icon);
        fn_page_comment_icon = itemView.findViewById(R.id.fn_page_comment_icon);
        fn_page_share = itemView.findViewById(R.id.fn_page_share);
        feed_item_feed_iv_hall_of_fame = itemView.findViewById(R.id.feed_item_feed_iv_hall_of_fame);
        dateFrom = itemView.findViewById(R.id.dateFrom);
        dateTo = itemView.findViewById(R.id.dateTo);
        going = itemView.findViewById(R.id.going);
        share_detail_pages = itemView.findViewById(R.id.share_detail_pages);
        eventVenue = itemView.findViewById(R.id.eventVenue);
        eventTitle = itemView.findViewById(R.id.eventTitle);
        rl_for_hall_of_fame = itemView.findViewById(R.id.rl_for_hall_of_fame);
        titleOfFame = itemView.findViewById(R.id.titleOfFame);
        nameForFame = itemView.findViewById(R.id.nameForFame);
        sportOfFame = itemView.findViewById(R.id.sportOfFame);
        yearOfFame = itemView.findViewById(R.id.yearOfFame);
        hallOfFameDescription = itemView.findViewById(R.id.hallOfFameDescription);
        fn_page_like_count = itemView.findViewById(R.id.fn_page_like_count);
        fn_page_comment_count = itemView.findViewById(R.id.fn_page_comment_count);
        rl_for_activity = itemView.findViewById(R.id.rl_for_activity);
        fn_menu = itemView.findViewById(R.id.fn_menu);
        // Every listener target is this holder and onClick tells them apart by view id, so a view
        // added here also needs a matching case in onClick to do anything.
        fn_comment_layout.setOnClickListener(this);
        fn_add_banner.setOnClickListener(this);
        fn_fan_layout.setOnClickListener(this);
        // Only fn_fan_layout gets a long-click listener; onLongClick returns false, so the press
        // is not consumed.
        fn_fan_layout.setOnLongClickListener(this);
        fn_like_count.setOnClickListener(this);
        fn_count.setOnClickListener(this);
        fn_menu.setOnClickListener(this);
        fn_share_layout.setOnClickListener(this);
        share_id.setOnClickListener(this);
        fn_like_layout.setOnClickListener(this);
        fn_like_icon.setOnClickListener(this);
        fn_comment_icon.setOnClickListener(this);
        fn_comment_count.setOnClickListener(this);
        share_id.setOnClickListener(this);
    }

    /**
     * Asks the server to remove the user's fan from the bound post by POSTing a JSON body with id
     * set to the post id to FanActionUrls.unfanUrl. Nothing is sent when the post id is null. The
     * reply arrives under tag post_unfan, and every caller has already changed the icon and count
     * before calling this.
     */
    private void unfanPost() {
        if (postItem.getPostId() != null) {
            String url = FanActionUrls.unfanUrl();
            JSONObject obj = new JSONObject();
            // JSONObject.put throws only for a null key or a non-finite number, so with a string
            // key and the post id this catch is not expected to run; the request below is sent
            // either way.
            try {
                obj.put("id", postItem.getPostId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            new ServerRequest(mcontext, Request.Method.POST, url, "post_unfan", this, RequestHelper.getHeaders(), obj.toString());
        }
    }

    /**
     * Backs the Other share option. When WRITE_EXTERNAL_STORAGE is not yet granted it only asks
     * for it and returns, so the user has to choose Other again after granting. Otherwise it GETs
     * the post's media link, and onRequestSuccess shares the returned URL as text under tag
     * get_branch_data_other.
     */
    private void requestOtherShareLink() {
        if (ContextCompat.checkSelfPermission(mcontext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The cast requires mcontext to be an Activity, and the permission result is delivered
            // to that activity rather than to this holder.
            ActivityCompat.requestPermissions((Activity) mcontext,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    storagePermissionRequestCode);
        } else {
            // The id is passed together with the type string post to build the media link address.
            String url = NotificationUrls.mediaLinkUrl(postItem.getPostId(), "post");
            new ServerRequest(mcontext, Request.Method.GET, url, "get_branch_data_other", this, RequestHelper.getHeaders());
        }
    }

    /**
     * Owner menu for the user's own post that is not shared. Choices depend first on postType and
     * then on mediaType: scoreboards can only be deleted, images and videos can also move to
     * portfolio or be edited, text posts can be deleted or edited, and links only deleted. Any
     * other media type, or a null post or media type, shows no dialog. Each choice except Cancel
     * goes to handlePostMenuChoice with its label.
     */
    private void showOwnerPostMenu(FeedResponse.FeedPost postItem) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mcontext);
        if (postItem != null && postItem.getMediaType() != null) {
            // Scoreboard is tested before mediaType, so a scoreboard post gets the short menu
            // whatever its media type says.
            if (postItem.getPostType() != null && postItem.getPostType().equalsIgnoreCase("scoreboard")) {
                CharSequence[] items = {"Delete this Post", "Cancel"};
                // The lambda compares the tapped label, not its index, so these labels must match
                // the strings handlePostMenuChoice switches on exactly.
                dialogBuilder.setItems(items, (dialog, item) -> {
                    if (items[item].equals("Delete this Post")) {
                        handlePostMenuChoice(String.valueOf(items[item]));
                    }
                    else if (items[item].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                dialogBuilder.show();
            }
            else if (postItem.getMediaType().equalsIgnoreCase("image") || postItem.getMediaType().equalsIgnoreCase("video")) {
                CharSequence[] items = {"Move To Portfolio", "Delete this Post", "Edit Post", "Cancel"};
                dialogBuilder.setItems(items, (dialog, item) -> {
                    if (items[item].equals("Move To Portfolio")) {
                        handlePostMenuChoice(String.valueOf(items[item]));
                    }
                    else if (items[item].equals("Delete this Post")) {
                        handlePostMenuChoice(String.valueOf(items[item]));
                    }
                    else if (items[item].equals("Edit Post")) {
                        handlePostMenuChoice(String.valueOf(items[item]));
                    }
                    else if (items[item].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                dialogBuilder.show();
            }
            else if (postItem.getMediaType().equalsIgnoreCase("text")) {
                CharSequence[] items = {"Delete this Post", "Edit Post", "Cancel"};
                dialogBuilder.setItems(items, (dialog, item) -> {
                    if (items[item].equals("Delete this Post")) {
                        handlePostMenuChoice(String.valueOf(items[item]));
                    }
                    else if (items[item].equals("Edit Post")) {
                        handlePostMenuChoice(String.valueOf(items[item]));
                    }
                    else if (items[item].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                dialogBuilder.show();
            }
            else if (postItem.getMediaType().equalsIgnoreCase("link")) {
                CharSequence[] items = {"Delete this Post", "Cancel"};
                dialogBuilder.setItems(items, (dialog, item) -> {
                    if (items[item].equals("Delete this Post")) {
                        handlePostMenuChoice(String.valueOf(items[item]));
                    }
                    else if (items[item].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                dialogBuilder.show();
            }

        }
    }

    /**
     * Opens the system share chooser with the text Click to view :- followed by url. Any exception
     * while starting it is caught and dropped, so a failed share shows nothing to the user.
     */
    private void sharePostText(String url) {

        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            // The two flags have the same value in the Android SDK; together they ask for the
            // chooser to open as its own document entry in recents.
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Click to view :- " + url);
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mcontext.startActivity(Intent.createChooser(sendIntent, "Share"));
        }
        catch (Exception e) {
            e.getStackTrace();
        }

    }

    /**
     * Menu for the owner's own shared post, reached from showPostMenu when isShared is true.
     * Branches are tested in order and the first that matches builds the dialog: scoreboards offer
     * report and ignore, image and video posts offer portfolio moves with deletion or with report
     * and ignore, and text and link posts offer report and ignore. A null post or media type shows
     * nothing. Choices go to handlePostMenuChoice, whose owner branch acts on portfolio, delete,
     * edit and ignore.
     */
    private void showPostActionMenu(FeedResponse.FeedPost postItem) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mcontext);
        if (postItem != null) {
            if (postItem.getMediaType() != null) {
                if (postItem.getPostType() != null && postItem.getPostType().equalsIgnoreCase("scoreboard")) {
                    CharSequence[] items = {"Report this Post", "Ignore this Post", "Cancel"};
                    dialogBuilder.setItems(items, (dialog, item) -> {
                        if (items[item].equals("Report this Post")) {
                            handlePostMenuChoice(String.valueOf(items[item]));
                        }
                        else if (items[item].equals("Ignore this Post")) {
                            handlePostMenuChoice(String.valueOf(items[item]));
                        }
                        else if (items[item].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    });
                    dialogBuilder.show();
                }
                else if (postItem.getUser().getUserId() != null && postItem.getSharedBy() != null && postItem.getSharedBy().getId() != null && postItem.getUser().getUserId().equals(postItem.getSharedBy().getId()) && postItem.getMediaType() != null && postItem.getMediaType().equalsIgnoreCase("image") || postItem.getMediaType().equalsIgnoreCase("video")) {
                    CharSequence[] items = {"Move To Portfolio", "Delete this Post", "Cancel"};
                    dialogBuilder.setItems(items, (dialog, item) -> {
                        if (items[item].equals("Move To Portfolio")) {
                            handlePostMenuChoice(String.valueOf(items[item]));
                        }
                        // This is a plain if rather than else if, so after the portfolio check the
                        // delete and cancel checks still run; the labels differ, so at most one
                        // action fires per tap.
                        if (items[item].equals("Delete this Post")) {
                            handlePostMenuChoice(String.valueOf(items[item]));
                        }
                        else if (items[item].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    });
                    dialogBuilder.show();
                }
                else if (postItem.getMediaType() != null && postItem.getMediaType().equalsIgnoreCase("image") || postItem.getMediaType().equalsIgnoreCase("video")) {
                    CharSequence[] items = {"Move To Portfolio", "Report this Post", "Ignore this Post", "Cancel"};
                    dialogBuilder.setItems(items, (dialog, item) -> {
                        if (items[item].equals("Move To Portfolio")) {
                            handlePostMenuChoice(String.valueOf(items[item]));
                        }
                        else if (items[item].equals("Report this Post")) {
                            handlePostMenuChoice(String.valueOf(items[item]));
                        }
                        else if (items[item].equals("Ignore this Post")) {
                            handlePostMenuChoice(String.valueOf(items[item]));
                        }
                        else if (items[item].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    });
                    dialogBuilder.show();
                }

                else if (postItem.getMediaType() != null && postItem.getMediaType().equalsIgnoreCase("text")) {

                    // Text posts in this menu get no portfolio option, since there is no
                    // attachment file to move.
                    CharSequence[] items = {"Report this Post", "Ignore this Post", "Cancel"};

                    dialogBuilder.setItems(items, (dialog, which) -> {
                        if (items[which].equals("Report this Post")) {
                            handlePostMenuChoice(String.valueOf(items[which]));
                        }
                        else if (items[which].equals("Ignore this Post")) {
                            handlePostMenuChoice(String.valueOf(items[which]));
                        }
                        else if (items[which].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    });
                    dialogBuilder.show();
                }
                else if (postItem.getMediaType().equalsIgnoreCase("link")) {
                    CharSequence[] items = {"Report this Post", "Ignore this Post", "Cancel"};
                    dialogBuilder.setItems(items, (dialog, item) -> {
                        if (items[item].equals("Report this Post")) {
                            handlePostMenuChoice(String.valueOf(items[item]));
                        }
                        else if (items[item].equals("Ignore this Post")) {
                            handlePostMenuChoice(String.valueOf(items[item]));
                        }
                        else if (items[item].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    });
                    dialogBuilder.show();
                }
            }
        }
    }

    /**
     * Opens targetUrl in a custom tab over the host activity, returning at once when no context
     * has been bound. The casts to FragmentActivity throw ClassCastException for any other
     * context. The helper fragment is fetched with attachTo, a fresh intent is built, a connection
     * callback pre-loads the URL, and open either shows the tab or runs mCustomTabsFallback.
     */
    private void openCustomTab(String targetUrl) {
        if (mcontext == null) return;

        mCustomTabsHelperFragment = me.zhanghai.android.customtabshelper.CustomTabsHelperFragment.attachTo((FragmentActivity) mcontext);
        final CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
        // Lets the toolbar slide out of view as the page scrolls.
        intentBuilder.enableUrlBarHiding();

        intentBuilder.setToolbarColor(ContextCompat.getColor(mcontext, R.color.dark_Gray_opacity_50));

        intentBuilder.setShowTitle(false);

        intentBuilder.addDefaultShareMenuItem();

        // Replaces the tab's default close button with the app's back-arrow bitmap decoded from
        // resources.
        Bitmap backButton = BitmapFactory.decodeResource(mcontext.getResources(), R.drawable.ic_arrow_back_black_24dp);
        intentBuilder.setCloseButtonIcon(backButton);

        mCustomTabsIntent = intentBuilder.build();

        // Once the helper connects to the browser service it calls mayLaunchUrl with the same URL,
        // hinting the browser to start loading it early; the disconnect callback does nothing.
        mCustomTabsHelperFragment.setConnectionCallback(new org.chromium.customtabsclient.CustomTabsActivityHelper.ConnectionCallback() {
            @Override
            public void onCustomTabsConnected() {
                mCustomTabsHelperFragment.mayLaunchUrl(Uri.parse(targetUrl), null, null);
            }

            @Override
            public void onCustomTabsDisconnected() {

            }
        });
        // Shows the tab if a custom tabs browser is available, otherwise runs mCustomTabsFallback
        // with the same uri.
        me.zhanghai.android.customtabshelper.CustomTabsHelperFragment.open((FragmentActivity) mcontext, mCustomTabsIntent, Uri.parse(targetUrl), mCustomTabsFallback);

    }

    /**
     * Sends a fan request for the bound post: plays the AppUtils fan feedback, then POSTs id and
     * fanfor to FanActionUrls.fanUrl under tag post_fan. fanType is sent exactly as passed, so
     * bindPost's popup sends capitalized names such as Sports while onClick and
     * onFanCategorySelected send lowercase ones. With a null post id nothing happens, not even the
     * feedback.
     */
    private void fanPost(String fanType) {
        if (postItem.getPostId() != null) {
            AppUtils.playFanFeedback(mcontext);
            String url = FanActionUrls.fanUrl();
            JSONObject obj = new JSONObject();
            if (fanType.equalsIgnoreCase("fan")) {
                try {
                    obj.put("id", postItem.getPostId());
                    obj.put("fanfor", fanType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else {
                try {
                    obj.put("id", postItem.getPostId());
                    obj.put("fanfor", fanType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            new ServerRequest(mcontext, Request.Method.POST, url, "post_fan", this, RequestHelper.getHeaders(), obj.toString());
        }
    }

    /**
     * POSTs post_id to PostUrls2.ignorePostUrl under tag ignore_post. There is no null check on
     * the post id; JSONObject.put with a null value removes the key, so such a body would be an
     * empty object.
     */
    private void ignorePost() {
        String url = PostUrls2.ignorePostUrl();
        JSONObject obj = new JSONObject();
        try {
            obj.put("post_id", postItem.getPostId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        new ServerRequest(mcontext, Request.Method.POST, url, "ignore_post", this, RequestHelper.getHeaders(), obj.toString());
    }

    /**
     * Backs the My Timeline share option: POSTs post_id to ShareUrls.postShareUrl under tag
     * share_on_myprofile, and the server's message is toasted when the reply arrives.
     */
    private void sharePostToProfile() {
        String url = ShareUrls.postShareUrl();
        JSONObject obj = new JSONObject();
        try {
            obj.put("post_id", postItem.getPostId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        new ServerRequest(mcontext, Request.Method.POST, url, "share_on_myprofile", this, RequestHelper.getHeaders(), obj.toString());
    }

    /**
     * handlePostMenuChoice calls this for Report this Post. It POSTs post_id to
     * PostUrls2.reportPostUrl under tag repost_post, and onRequestSuccess toasts the server's
     * message.
     */
    private void repostPost() {
        String url = PostUrls2.reportPostUrl();
        JSONObject obj = new JSONObject();
        try {
            obj.put("post_id", postItem.getPostId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        new ServerRequest(mcontext, Request.Method.POST, url, "repost_post", this, RequestHelper.getHeaders(), obj.toString());
    }

    /**
     * Shares the post's link through the Facebook ShareDialog bound to the host activity. If
     * canShow reports that link content cannot be shown, nothing happens. Any exception, including
     * a cast failure or the NullPointerException Uri.parse throws for a null link, is caught and
     * only printed.
     */
    private void shareToFacebook() {
        try {
            com.facebook.internal.FacebookDialogBase shareDialog = new com.facebook.share.widget.ShareDialog((Activity) mcontext);
            if (com.facebook.share.widget.ShareDialog.canShow(com.facebook.share.model.ShareLinkContent.class)) {
                ShareContent.Builder contentBuilder = new com.facebook.share.model.ShareLinkContent.Builder();
                contentBuilder.setContentUrl(Uri.parse(postItem.getLink()));
                // The builder is held as the generic ShareContent.Builder type, so it is cast back
                // to ShareLinkContent.Builder for build to return a ShareLinkContent.
                shareDialog.show(((com.facebook.share.model.ShareLinkContent.Builder) contentBuilder).build());
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The server's status and message come back as "delete_post", and onRequestStarted toasts
     * "Deleting Post" for the same tag.
     */
    private void deletePost() {
        String url = PostUrls2.deletePostUrl();
        JSONObject obj = new JSONObject();
        try {
            obj.put("post_id", postItem.getPostId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        new ServerRequest(mcontext, Request.Method.POST, url, "delete_post", this, RequestHelper.getHeaders(), obj.toString());
    }

    /**
     * Toggles the user's like on the server. The same POST of post_id to UserUrls.likeUrl under
     * tag post_like_tag is sent for both liking and unliking, so the body carries no direction.
     * Nothing is sent when the post id is null, though onClick still flips the local state
     * afterwards.
     */
    private void likePost() {
        if (postItem.getPostId() != null) {
            String url = UserUrls.likeUrl();
            JSONObject obj = new JSONObject();
            try {
                obj.put("post_id", postItem.getPostId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            new ServerRequest(mcontext, Request.Method.POST, url, "post_like_tag", this, RequestHelper.getHeaders(), obj.toString());
        }
    }

    /**
     * Routes the three-dot menu. A post whose user id equals the session user id gets
     * showPostActionMenu when isShared is true and showOwnerPostMenu otherwise, while any other
     * post, including one with no user, gets showReportMenu.
     */
    private void showPostMenu() {
        // Objects.requireNonNull throws if no context has been bound yet, and the session id is
        // the receiver of equals, so it would throw here if getUserId returned null.
        if (postItem.getUser() != null && UserSession.getUserId(Objects.requireNonNull(mcontext)).equals(postItem.getUser().getUserId())) {
            if (postItem != null && postItem.getIsShared() != null && postItem.getIsShared().equalsIgnoreCase("true")) {
                showPostActionMenu(postItem);
            }
            else if (postItem != null && postItem.getPostId() != null) {
                showOwnerPostMenu(postItem);
            }
        }
        else {
            showReportMenu(postItem);
        }
    }

    /**
     * Share menu with four fixed targets. The tapped label is mapped to an index and the index to
     * an action, so reordering the items changes nothing, but renaming a label needs the same
     * change in the first switch or the tap falls to -1 and does nothing.
     */
    private void showShareDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mcontext);
        dialogBuilder.setCancelable(true);
        CharSequence[] items = {"My Timeline", "Share with friends", "Share on Facebook", "Other"};
        dialogBuilder.setItems(items, (dialog, item) -> {
            int which = -1;
            String key = items[item].toString();
            switch (key) {
                case "My Timeline":
                    which = 0;
                    break;
                case "Share with friends":
                    which = 1;
                    break;
                case "Share on Facebook":
                    which = 2;
                    break;
                case "Other":
                    which = 3;
                    break;
            }
            switch (which) {
                case 0:
                    sharePostToProfile();
                    break;
                case 1:
                    // Passes the post id as a string to the friend-share dialog; the cast requires
                    // mcontext to be an AppCompatActivity.
                    SharedWithFriendDialogFragment fragment = SharedWithFriendDialogFragment.newInstance(String.valueOf(postItem.getPostId()));
                    fragment.show(((AppCompatActivity) mcontext).getSupportFragmentManager().beginTransaction(), "FullScreenDialog");
                    break;
                case 2:
                    shareToFacebook();
                    break;
                case 3:
                    // On the first tap this may only ask for storage permission; see
                    // requestOtherShareLink.
                    requestOtherShareLink();
                    break;
            }
        });
        dialogBuilder.show();
    }

    /**
     * POSTs the post to PostUrls2.postPortfolioUrl under tag post_portfolio. For a shared post
     * with a sharedPostId, an image sends only moments_file_id of the first attachment and a video
     * only post_id set to the shared post's id, while any other media type sends an empty body.
     * Otherwise post_id and the first attachment's file id are both sent. An exception while
     * building, such as a null isShared or no attachments, is caught and the request still goes
     * out with the fields already added.
     */
    private void moveToPortfolio() {
        String url = PostUrls2.postPortfolioUrl();
        JSONObject obj = new JSONObject();
        try {
            if (postItem.getIsShared().equalsIgnoreCase("true") && postItem.getSharedPostId() != null) {
                if (postItem.getMediaType().equalsIgnoreCase("image")) {
                    obj.put("moments_file_id", ((FeedResponse.FeedPost.PostMedia.AttachmentItem) postItem.getMedia().getAttachments().get(0)).getFileId());
                }
                if (postItem.getMediaType().equalsIgnoreCase("video")) {
                    obj.put("post_id", postItem.getSharedPostId());
                }
            }
            else {
                obj.put("post_id", postItem.getPostId());
                obj.put("moments_file_id", ((FeedResponse.FeedPost.PostMedia.AttachmentItem) postItem.getMedia().getAttachments().get(0)).getFileId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        new ServerRequest(mcontext, Request.Method.POST, url, "post_portfolio", this, RequestHelper.getHeaders(), obj.toString());
    }

    /**
     * One handler for all registered views, chosen by view id. Like and fan taps update postItem
     * and the visible labels straight away and send the request, without waiting for the server's
     * answer.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // Like toggle on the icon; fn_like_layout below runs the same steps.
            case R.id.fn_like_icon:
                // The request goes out before the local state is checked, so it is sent even when
                // isLiked is null and nothing on screen changes.
                likePost();
                if (postItem != null) {
                    if (postItem.getIsLiked() != null) {
                        switch (postItem.getIsLiked()) {
                            case "0":
                                postItem.setIsLiked("1");
                                if (postItem.getLikesCount() != null) {
                                    // Example: isLiked 0 with likesCount 4 becomes 1 with 5, and
                                    // the label becomes formatCount(5) followed by like. Both ifs
                                    // write the same text, so zero and positive counts look alike.
                                    postItem.setLikeCount(postItem.getLikesCount() + 1);

                                    if (postItem.getLikesCount() == 0) {
                                        fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                                    }
                                    if (postItem.getLikesCount() > 0) {
                                        fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                                    }
                                    FontUtils.playLikeSound(mcontext);
                                    FontUtils.animateLikeIcon(mcontext, fn_like_icon, 1, 1);
                                }
                                else {
                                    // With no stored count the label shows 1 like while likesCount
                                    // stays null.
                                    fn_like_count.setText("1 like");
                                    FontUtils.playLikeSound(mcontext);
                                    FontUtils.animateLikeIcon(mcontext, fn_like_icon, 1, 1);
                                }
                                break;

                            case "1":
                                postItem.setIsLiked("0");
                                if (postItem.getLikesCount() != null) {
                                    // Unliking subtracts one and animates the icon to state 0;
                                    // unlike the like path, no sound is played.
                                    postItem.setLikeCount(postItem.getLikesCount() - 1);
                                    if (postItem.getLikesCount() != null) {
                                        if (postItem.getLikesCount() == 0) {
                                            fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                                        }
                                        if (postItem.getLikesCount() > 0) {
                                            fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                                        }
                                        FontUtils.animateLikeIcon(mcontext, fn_like_icon, 0, 1);
                                    }
                                }
                                break;
                        }
                    }
                }
                break;

            // Opens the fan list when the label reads 1 Fan in any letter case, or when fanCount
            // is non-null and not zero; a null post id does nothing. Labels set by this class end
            // in fan or fans, so 1 fan passes the first test.
            case R.id.fn_count:
                if (postItem != null) {
                    if (postItem.getPostId() != null) {
                        if (fn_count.getText().toString().equalsIgnoreCase("1 Fan")) {
                            showFanDialog(postItem.getPostId());
                        }
                        else {
                            if (postItem.getFanCount() != null && postItem.getFanCount() != 0) {
                                showFanDialog(postItem.getPostId());
                            }
                        }
                    }
                }
                break;

            // Opens the list of likers when the label equals 1 Likes ignoring case, or when
            // likesCount is non-null and not zero. Labels written by this class end in like, so
            // the count test is the one that decides.
            case R.id.fn_like_count:
                if (postItem != null) {
                    if (postItem.getPostId() != null) {
                        if (fn_like_count.getText().toString().equalsIgnoreCase("1 Likes")) {
                            showLikeDialog(postItem.getPostId());
                        }
                        else {
                            if (postItem.getLikesCount() != null) {
                                if (postItem.getLikesCount() != 0) {
                                    showLikeDialog(postItem.getPostId());
                                }
                            }
                        }
                    }
                }
                break;

            // Same toggle as fn_like_icon, repeated for taps anywhere on the like row; a change to
            // one copy needs the same change to the other.
            case R.id.fn_like_layout:
                likePost();
                if (postItem != null) {
                    if (postItem.getIsLiked() != null) {
                        switch (postItem.getIsLiked()) {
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
                                    FontUtils.playLikeSound(mcontext);
                                    FontUtils.animateLikeIcon(mcontext, fn_like_icon, 1, 1);
                                }
                                else {
                                    fn_like_count.setText("1 like");
                                    FontUtils.playLikeSound(mcontext);
                                    FontUtils.animateLikeIcon(mcontext, fn_like_icon, 1, 1);
                                }
                                break;

                            case "1":
                                postItem.setIsLiked("0");
                                if (postItem.getLikesCount() != null) {
                                    postItem.setLikeCount(postItem.getLikesCount() - 1);
                                    if (postItem.getLikesCount() != null) {
                                        if (postItem.getLikesCount() == 0) {
                                            fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                                        }
                                        if (postItem.getLikesCount() > 0) {
                                            fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                                        }
                                        FontUtils.animateLikeIcon(mcontext, fn_like_icon, 0, 1);
                                    }
                                }
                                break;
                        }
                    }
                }
                break;

            // All three comment views open NewCommentActivity for the post through openComments.
            case R.id.fn_comment_layout:
            case R.id.fn_comment_icon:
            case R.id.fn_comment_count:
                openComments(view);
                break;

            // Banner tap on a single-image advertisement: the first attachment decides the action
            // in handleMediaClick. The guard checks only mcontext, so the post must carry media
            // with at least one attachment.
            case R.id.fn_add_banner:
                if (mcontext != null) {
                    handleMediaClick((FeedResponse.FeedPost.PostMedia.AttachmentItem) postItem.getMedia().getAttachments().get(0));
                }
                break;
            case R.id.fn_fan_layout:
                // the first click fans (or unfans an already fanned post), the next click unfans
                ++clickcount;
                // clickcount counts taps since the last reset; both unfan paths set it back to 0,
                // while a fan leaves it at 1 so the next tap takes the else branch below.
                if (clickcount == 1) {
                    // A post counts as fanned here only if isFan is true and fanCategory is one of
                    // the five known categories, compared ignoring case. A fanned post with any
                    // other category goes to the else branch, which changes nothing locally
                    // because isFan is true but still sends fanPost with fan.
                    if (postItem != null && postItem.getIsFan() != null && postItem.getIsFan()
                            && postItem.getFanCategory() != null
                            && (postItem.getFanCategory().equalsIgnoreCase("fan")
                            || postItem.getFanCategory().equalsIgnoreCase("achievement")
                            || postItem.getFanCategory().equalsIgnoreCase("persona")
                            || postItem.getFanCategory().equalsIgnoreCase("sports")
                            || postItem.getFanCategory().equalsIgnoreCase("style"))) {
                        fn_fan_icon.setImageResource(R.drawable.ic_fan_m_black_c);
                        postItem.setIsFan(false);
                        if (postItem != null) {
                            if (postItem.getFanCount() != null) {
                                // Example: fanCount 3 becomes 2 and the label reads formatCount(2)
                                // followed by fans; from 2 it becomes 1 with fan.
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
                    else {
                        if (postItem != null) {
                            if (postItem.getIsFan() != null) {

                                // Only a post not yet fanned flips to fanned with type fan and one
                                // more count; the label switches to the plural once the count
                                // passes 1.
                                if (!postItem.getIsFan()) {
                                    fn_fan_icon.setImageResource(R.drawable.ic_fan);
                                    postItem.setIsFan(true);
                                    postItem.setFanType("fan");
                                    if (postItem != null) {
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
                            }
                        }
                        // fanPost is sent even when getIsFan is null, in which case no local state
                        // changes.
                        fanPost("fan");
                    }
                }
                else {
                    // Second tap after a fan: unfans without checking isFan or category, lowers
                    // fanCount by one, sends unfanPost and resets clickcount.
                    fn_fan_icon.setImageResource(R.drawable.ic_fan_m_black_c);
                    postItem.setIsFan(false);
                    if (postItem != null) {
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
            // Three-dot menu; showPostMenu picks the owner, shared-owner or report menu.
            case R.id.fn_menu:
                showPostMenu();
                break;

            // The share row and share_id both open the same share dialog.
            case R.id.fn_share_layout:
                showShareDialog();
                break;

            case R.id.share_id:
                showShareDialog();
                break;
        }
    }

    /**
     * Does nothing; returning false leaves the long press unconsumed, so Android still delivers
     * onClick to fn_fan_layout when the finger lifts and the fan toggle runs.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onLongClick(View view) {
        view.getId();
        return false;
    }

    /**
     * Factory used by the feed adapter: it inflates feed_item_new and wraps it in the holder class
     * for viewType. Types 0 and 1 give this class, type 7 gives LoadMoreViewHolder, the only one
     * that receives callback, isOwnProfile and userName, and each of 2 to 16 maps to its own
     * class. Any other viewType returns null, so the adapter must report only types 0 to 16 to get
     * a holder.
     */
    public static FeedItemViewHolder2 createViewHolder(ViewGroup parent, int viewType, ItemProvider feedItemData, FeedRecyclerAdapter.ActionCallback callback,
                                                       boolean isOwnProfile, String userName) {

        // Every view type is given this same layout, inflated without attaching so RecyclerView
        // can attach it later.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item_new, parent, false);

        switch (viewType) {
            case 0:
            case 1:
                return new FeedItemViewHolder2(view, feedItemData);
            case 2:
                return new VideoPostViewHolder(view, feedItemData);
            case 3:
                return new PostViewHolder2(view, feedItemData);
            case 4:
                return new MatchHolder(view, feedItemData);
            case 5:
                return new FeedItemViewHolder3(view, feedItemData);
            case 6:
                return new FriendRequestHolder(view, feedItemData);
            case 7:
                return new LoadMoreViewHolder(view, feedItemData, callback, isOwnProfile, userName);
            case 8:
                return new FeedItemViewHolder(view, feedItemData);
            case 9:
                return new IamScorerViewHolder(view, feedItemData);
            case 10:
                return new ManOfMatchViewHolder(view, feedItemData);
            case 11:
                return new ExploreVideosHolder(view, feedItemData);
            case 12:
                return new MatchSuggestionViewHolder(view, feedItemData);
            case 13:
                return new ExploreTournamentHolder(view, feedItemData);
            case 14:
                return new PopularPagesHolder(view, feedItemData);
            case 15:
                return new FeedPlaceholderViewHolder(view, feedItemData);
            case 16:
                return new FeedItemViewHolder4(view, feedItemData);
        }
        return null;
    }

    /**
     * Menu for posts by other users. Scoreboards come first, then media type: images and videos
     * add Move To Portfolio to report and ignore, and text and link posts offer report and ignore.
     * Other media types, or a null post or media type, show nothing. handlePostMenuChoice takes
     * its non-owner branch for these, where the actions are moveToPortfolio, repostPost and
     * ignorePost.
     */
    private void showReportMenu(FeedResponse.FeedPost postItem) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mcontext);
        if (postItem != null && postItem.getMediaType() != null) {
            if (postItem.getPostType() != null && postItem.getPostType().equalsIgnoreCase("scoreboard")) {
                CharSequence[] items = {"Report this Post", "Ignore this Post", "Cancel"};
                dialogBuilder.setItems(items, (dialog, item) -> {
                    if (items[item].equals("Report this Post")) {
                        handlePostMenuChoice(String.valueOf(items[item]));
                    }
                    else if (items[item].equals("Ignore this Post")) {
                        handlePostMenuChoice(String.valueOf(items[item]));
                    }
                    else if (items[item].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                dialogBuilder.show();
            }
            else if (postItem.getMediaType().equalsIgnoreCase("image") || postItem.getMediaType().equalsIgnoreCase("video")) {
                CharSequence[] items = {"Move To Portfolio", "Report this Post", "Ignore this Post", "Cancel"};
                dialogBuilder.setItems(items, (dialog, item) -> {
                    if (items[item].equals("Move To Portfolio")) {
                        handlePostMenuChoice(String.valueOf(items[item]));
                    }
                    else if (items[item].equals("Report this Post")) {
                        handlePostMenuChoice(String.valueOf(items[item]));
                    }
                    else if (items[item].equals("Ignore this Post")) {
                        handlePostMenuChoice(String.valueOf(items[item]));
                    }
                    else if (items[item].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                dialogBuilder.show();
            }
            else if (postItem.getMediaType().equalsIgnoreCase("text")) {
                CharSequence[] items = {"Report this Post", "Ignore this Post", "Cancel"};
                dialogBuilder.setItems(items, (dialog, item) -> {
                    if (items[item].equals("Report this Post")) {
                        handlePostMenuChoice(String.valueOf(items[item]));
                    }
                    else if (items[item].equals("Ignore this Post")) {
                        handlePostMenuChoice(String.valueOf(items[item]));
                    }
                    else if (items[item].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                dialogBuilder.show();
            }
            else if (postItem.getMediaType().equalsIgnoreCase("link")) {
                CharSequence[] items = {"Report this Post", "Ignore this Post", "Cancel"};
                dialogBuilder.setItems(items, (dialog, item) -> {
                    if (items[item].equals("Report this Post")) {
                        handlePostMenuChoice(String.valueOf(items[item]));
                    }
                    else if (items[item].equals("Ignore this Post")) {
                        handlePostMenuChoice(String.valueOf(items[item]));
                    }
                    else if (items[item].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                dialogBuilder.show();
            }
        }
    }

    /**
     * Shows the full-screen list of the post's fans; the cast requires mcontext to be an
     * AppCompatActivity, and the dialog is added in a new fragment transaction tagged
     * FullScreenDialog.
     */
    private void showFanDialog(int postId) {
        FanDialogFullScreen dialogFullScreen = FanDialogFullScreen.newInstance(postId);
        dialogFullScreen.show(((AppCompatActivity) mcontext).getSupportFragmentManager().beginTransaction(), "FullScreenDialog");

    }

    /**
     * Runs the action for a menu label. Posts by the signed-in user go through a two-step map from
     * label to number to action, while other posts are matched on the label directly. Returns
     * without acting when no post or post user is bound.
     */
    private void handlePostMenuChoice(String key) {
        int selection = 0;
        if (postItem == null || postItem.getUser() == null) return;
        // Same ownership comparison as showPostMenu, so the owner menus and this branch agree on
        // who the owner is.
        if (UserSession.getUserId(mcontext).equals(postItem.getUser().getUserId())) {

            switch (key) {
                case "Move To Portfolio":
                    selection = 0;
                    break;
                case "Delete this Post":
                    selection = 1;
                    break;
                case "Edit Post":
                    selection = 2;
                    break;
                case "Ignore this Post":
                    selection = 3;
                    break;
                // Labels outside these four cases map to -1, which matches no action below.
                default:
                    selection = -1;
                    break;
            }
            switch (selection) {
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
                    break;
            }
        }
        else {
            // For other users' posts only these three labels act; showReportMenu never offers
            // Delete or Edit to them.
            switch (key) {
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
     * Callback from FanDialogs when the user picks a category by lowercase name. It closes
     * popupWindow if it is showing, then sets the category icon each time, marks the post fanned
     * and bumps the count only if it was not fanned before, and sends fanPost with the lowercase
     * category. A name outside the five cases does nothing, not even a request.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onFanCategorySelected(String category) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();

        }
        switch (category) {
            case "fan":
                fn_fan_icon.setImageResource(R.drawable.ic_fan);
                // Boolean.TRUE.equals treats a null isFan as not fanned, so such a post is counted
                // as a new fan. Picking a category on an already fanned post changes only the icon
                // and the request; fanType and the count stay as they were.
                if (!Boolean.TRUE.equals(postItem.getIsFan())) {
                    postItem.setIsFan(true);
                    postItem.setFanType("fan");
                    if (postItem != null) {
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
                // Sent even when the post was already fanned, so the server receives the newly
                // chosen category.
                fanPost(category);
                break;
            case "sports":
                fn_fan_icon.setImageResource(R.drawable.ic_sports);
                if (!Boolean.TRUE.equals(postItem.getIsFan())) {
                    postItem.setIsFan(true);
                    postItem.setFanType("sports");
                    if (postItem != null) {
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
                fanPost(category);
                break;
            case "persona":
                fn_fan_icon.setImageResource(R.drawable.ic_persona);
                if (!Boolean.TRUE.equals(postItem.getIsFan())) {
                    postItem.setIsFan(true);
                    postItem.setFanType("persona");
                    if (postItem != null) {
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
                fanPost(category);
                break;
            case "style":
                fn_fan_icon.setImageResource(R.drawable.ic_style);
                if (!Boolean.TRUE.equals(postItem.getIsFan())) {
                    postItem.setIsFan(true);
                    postItem.setFanType("style");
                    if (postItem != null) {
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
                fanPost(category);
                break;
            case "achievement":
                fn_fan_icon.setImageResource(R.drawable.ic_achievement);
                if (!Boolean.TRUE.equals(postItem.getIsFan())) {
                    postItem.setIsFan(true);
                    postItem.setFanType("achievement");
                    if (postItem != null) {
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
                fanPost(category);
                break;
        }
    }

    /**
     * Called by the adapter on each row bind. It stores the post and context, resets clickcount,
     * builds the fan popup and its listener, loads the button backgrounds, then renders
     * advertisement banners or, for ordinary posts, the details chosen by postFrom.
     */
    public void bindPost(Context mcontext, FeedResponse.FeedPost postItem, List<Object> payloads) {
        this.postItem = postItem;
        this.mcontext = mcontext;
        clickcount = 0;

        // createFanPopup is called twice; popup ends up holding the one anchored on fn_fan_icon,
        // and only that one gets the listener below.
        popup = FontUtils.createFanPopup(mcontext, fanCategories, fn_fan_layout);
        popup = FontUtils.createFanPopup(this.mcontext, fanCategories, fn_fan_icon);
        if (popup != null) {
            // index -1 toggles a plain fan, any other index picks a fan category
            popup.setOnItemSelectedListener(index -> {
                // value is never reassigned, so each unfan below sets isFan to false and the
                // listener's return value depends only on whether index is -1.
                Boolean value = false;
                if (index != -1) {
                    // Index 0 on a post already fanned in one of the five categories unfans it and
                    // returns true at once, skipping the category switch and fanPost, so choosing
                    // Fan twice toggles the fan.
                    if (index == 0) {
                        if (this.postItem != null && this.postItem.getIsFan() != null && this.postItem.getIsFan()
                                && this.postItem.getFanCategory() != null
                                && (this.postItem.getFanCategory().equalsIgnoreCase("fan")
                                || this.postItem.getFanCategory().equalsIgnoreCase("achievement")
                                || this.postItem.getFanCategory().equalsIgnoreCase("persona")
                                || this.postItem.getFanCategory().equalsIgnoreCase("sports")
                                || this.postItem.getFanCategory().equalsIgnoreCase("style"))) {
                            fn_fan_icon.setImageResource(R.drawable.ic_fan_m_black_c);
                            this.postItem.setIsFan(value);
                            if (this.postItem != null) {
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
                            return index == -1 ? value : true;
                        }
                    }
                    // Indexes 0 to 4 pick Fan, Achievement, Persona, Sports and Style; an index
                    // outside the array would throw ArrayIndexOutOfBoundsException here.
                    switch (fanCategories[index]) {
                        case "Fan":
                            fn_fan_icon.setImageResource(R.drawable.ic_fan);
                            // Only an unfanned post gains a count and a lowercase fanType; an
                            // already fanned post just gets the new icon.
                            if (!Boolean.TRUE.equals(this.postItem.getIsFan())) {
                                this.postItem.setIsFan(true);
                                this.postItem.setFanType("fan");
                                if (this.postItem != null) {
                                    if (this.postItem.getFanCount() != null) {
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
                            }
                            break;

                        case "Achievement":
                            fn_fan_icon.setImageResource(R.drawable.ic_achievement);
                            if (!Boolean.TRUE.equals(this.postItem.getIsFan())) {
                                this.postItem.setIsFan(true);
                                this.postItem.setFanType("achievement");
                                if (this.postItem != null) {
                                    if (this.postItem.getFanCount() != null) {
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
                            }
                            break;

                        case "Persona":
                            fn_fan_icon.setImageResource(R.drawable.ic_persona);
                            if (!Boolean.TRUE.equals(this.postItem.getIsFan())) {
                                this.postItem.setIsFan(true);
                                this.postItem.setFanType("persona");
                                if (this.postItem != null) {
                                    if (this.postItem.getFanCount() != null) {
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
                            }

                            break;

                        case "Sports":
                            fn_fan_icon.setImageResource(R.drawable.ic_sports);
                            if (!Boolean.TRUE.equals(this.postItem.getIsFan())) {
                                this.postItem.setIsFan(true);
                                this.postItem.setFanType("sports");
                                if (this.postItem != null) {
                                    if (this.postItem.getFanCount() != null) {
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
                            }

                            break;

                        case "Style":
                            fn_fan_icon.setImageResource(R.drawable.ic_style);
                            // Example: fanCount 1 and not fanned, picking Style sets isFan true,
                            // fanType style, fanCount 2 and the label formatCount(2) followed by
                            // fans.
                            if (!Boolean.TRUE.equals(this.postItem.getIsFan())) {
                                this.postItem.setIsFan(true);
                                this.postItem.setFanType("style");
                                if (this.postItem != null) {
                                    if (this.postItem.getFanCount() != null) {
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
                            }
                            break;
                    }
                    // Sent with the capitalized array entry, for example Persona, after any local
                    // change above.
                    fanPost(fanCategories[index]);
                }
                else {
                    // This else block runs only for index -1: a post fanned in one of the five
                    // categories is unfanned with its count lowered by one, and any other post
                    // falls through to the last branch and is fanned as fan.
                    if (index != -1 && this.postItem != null && this.postItem.getIsFan() != null && this.postItem.getIsFan()
                            && this.postItem.getFanCategory() != null
                            && (this.postItem.getFanCategory().equalsIgnoreCase("fan")
                            || this.postItem.getFanCategory().equalsIgnoreCase("achievement")
                            || this.postItem.getFanCategory().equalsIgnoreCase("persona")
                            || this.postItem.getFanCategory().equalsIgnoreCase("sports")
                            || this.postItem.getFanCategory().equalsIgnoreCase("style"))) {
                        fn_fan_icon.setImageResource(R.drawable.ic_fan_m_black_c);
                        this.postItem.setIsFan(value);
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
                    }
                    else if (index == -1 && this.postItem != null && this.postItem.getIsFan() != null && this.postItem.getIsFan()
                            && this.postItem.getFanCategory() != null
                            && (this.postItem.getFanCategory().equalsIgnoreCase("fan")
                            || this.postItem.getFanCategory().equalsIgnoreCase("achievement")
                            || this.postItem.getFanCategory().equalsIgnoreCase("persona")
                            || this.postItem.getFanCategory().equalsIgnoreCase("sports")
                            || this.postItem.getFanCategory().equalsIgnoreCase("style"))) {
                        fn_fan_icon.setImageResource(R.drawable.ic_fan_m_black_c);
                        this.postItem.setIsFan(value);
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
                    }
                    else {
                        // With index -1 on a post that is not fanned, it is fanned as a plain
                        // "fan". The count goes up only when getIsFan was false, but
                        // fanPost("fan") is sent in either case.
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
                    // Only the index -1 path dismisses the popup from this listener.
                    popup.dismiss();
                }


                // Returns false for index -1 and true for any other index, since value is still
                // false.
                return index == -1 ? value : true;
            });

        }
        // rounded_signup becomes the not-going background and rounded_going the going one; both
        // are reloaded on each bind.
        Drawable unselectedBackground = ContextCompat.getDrawable(mcontext, R.drawable.rounded_signup);
        gradientDrawableGoingButton = (GradientDrawable) ContextCompat.getDrawable(mcontext, R.drawable.rounded_going);
        gradientDrawableNotGoingButton = (GradientDrawable) unselectedBackground;
        // Under any other host bottomNavigationActivity keeps whatever an earlier bind set, null
        // if none did.
        if (mcontext instanceof BottomNavigationActivity) {
            bottomNavigationActivity = (BottomNavigationActivity) mcontext;
        }
        // Advertisement posts never reach bindPostDetails; only the banner views are set on this
        // path.
        if (postItem.getPostType() != null && postItem.getPostType().equalsIgnoreCase("advertisement")) {
            if (isProfile) {
                fn_banner.setVisibility(View.GONE);
            }
            else {
                // More than one attachment shows the swipeable carousel, one or none the single
                // banner image. getMedia and getAttachments are not null-checked here, so an
                // advertisement must carry a media list.
                if (postItem.getMedia().getAttachments().size() > 1) {
                    fn_banner_scroll.setVisibility(View.VISIBLE);
                    fn_add_banner.setVisibility(View.VISIBLE);
                    fn_banner.setVisibility(View.GONE);
                    fn_banner_scroll.setOrientation(ScrollOrientation.HORIZONTAL);
                    // BannerAdapter receives this holder as its ViewClickListener, so a tapped
                    // carousel banner reaches onViewClick with its position.
                    infiniteAdapter = InfiniteScrollAdapter.wrap(new BannerAdapter(postItem.getMedia().getAttachments(), this));
                    fn_banner_scroll.setAdapter(infiniteAdapter);
                    // The item transition time is 270 ms and the transformer's minimum scale is
                    // 0.94.
                    fn_banner_scroll.setItemTransitionTimeMillis(270);
                    fn_banner_scroll.setItemTransformer(new ItemTransformer.ItemTransformerBuilder().setMinScale(0.94f).build());
                }
                else {
                    fn_banner_scroll.setVisibility(View.GONE);
                    fn_banner.setVisibility(View.VISIBLE);
                    fn_add_banner.setVisibility(View.VISIBLE);

                    // A URL ending in .gif is loaded through Glide as an animated GIF and any
                    // other URL as a bitmap; a null URL or empty list leaves fn_banner as it was.
                    if (postItem.getMedia() != null && postItem.getMedia().getAttachments() != null && postItem.getMedia().getAttachments().size() > 0 && postItem.getMedia().getAttachments().get(0).getImageUrl() != null && postItem.getMedia().getAttachments().get(0).getImageUrl().endsWith(".gif")) {
                        com.bumptech.glide.Glide.with(mcontext).asGif().load(postItem.getMedia().getAttachments().get(0).getImageUrl()).into(fn_banner);
                    }
                    else if (postItem.getMedia() != null && postItem.getMedia().getAttachments() != null && postItem.getMedia().getAttachments().size() > 0 && postItem.getMedia().getAttachments().get(0).getImageUrl() != null) {
                        com.bumptech.glide.Glide.with(mcontext).asBitmap().load(postItem.getMedia().getAttachments().get(0).getImageUrl()).into(fn_banner);

                    }
                }
            }
        }
        else {
            // Ordinary posts hide all three banner views, then split the post's age into days,
            // hours, minutes and seconds for bindPostDetails.
            fn_banner.setVisibility(View.GONE);
            fn_add_banner.setVisibility(View.GONE);
            fn_banner_scroll.setVisibility(View.GONE);
            long seconds = 0;
            long minutes = 0;
            long hours = 0;
            long days = 0;
            if (postItem.getCreatedAt() != null) {

                try {
                    // trim removes surrounding whitespace first, and DateFormat.parse reads from
                    // the start of the string, so extra text after the seconds is ignored.
                    Date old_date = simpleDateFormat.parse(postItem.getCreatedAt().trim());
                    long diff = Calendar.getInstance().getTime().getTime() - old_date.getTime();
                    // Example: a difference of 90,061,000 ms is 90,061 s, giving seconds 1,
                    // minutes 1501 % 60 = 1, hours 25 % 24 = 1 and days 1.
                    seconds = ((diff / 1000) % 60);
                    minutes = ((diff / (60 * 1000)) % 60);
                    hours = ((diff / (60 * 60 * 1000)) % 24);
                    days = (diff / (24 * 60 * 60 * 1000));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // postFrom 0 and 1 are bound unless mediaType is page, 2 is always bound, and a null
            // or any other postFrom binds nothing, leaving the recycled views as they were.
            if (postItem.getPostFrom() != null && postItem.getPostFrom() == 1) {
                if (postItem.getMediaType() == null || !postItem.getMediaType().equalsIgnoreCase("page")) {
                    bindPostDetails(mcontext, postItem, days, hours, minutes, seconds);
                }
            }
            else if (postItem.getPostFrom() != null && postItem.getPostFrom() == 0) {
                if (postItem.getMediaType() == null || !postItem.getMediaType().equalsIgnoreCase("page")) {
                    bindPostDetails(mcontext, postItem, days, hours, minutes, seconds);
                }
            }
            else if (postItem.getPostFrom() != null && postItem.getPostFrom() == 2) {
                bindPostDetails(mcontext, postItem, days, hours, minutes, seconds);

            }
        }
    }

    /**
     * Same pattern as showFanDialog, for the list of users who liked the post.
     */
    private void showLikeDialog(int postId) {
        LikeDialogFullScreen likeDialogFullScreen = LikeDialogFullScreen.newInstanceForPost(postId);
        likeDialogFullScreen.show(((AppCompatActivity) mcontext).getSupportFragmentManager().beginTransaction(), "FullScreenDialog");

    }

    /**
     * Fills the main post card. After the time stamp it handles mediaType text for non-scoreboard
     * posts: counts, first image, shared-by line, like and fan icons, author line, avatar and
     * text. It then handles postType scoreboard: counts, author, venue, team logos or initials,
     * names, status, result, scores and a tap that opens the match. Other media types on
     * non-scoreboard posts get only the time stamp.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindPostDetails(Context context, FeedResponse.FeedPost postData, long days, long hours, long minutes, long seconds) {

        fn_main_post.setVisibility(View.VISIBLE);
        fn_page_post.setVisibility(View.GONE);
        if (postData.getCreatedAt() != null) {
            FontUtils.setTimeStamp(fn_time_stamp, postData.getCreatedAt().trim(), context);
        }
        if (postData.getMediaType() != null) {
            switch (postData.getMediaType()) {
                case "text":
                    // A scoreboard with mediaType text skips this block and is drawn by the
                    // postType switch below; postType must be non-null here or equalsIgnoreCase
                    // throws.
                    if (!postData.getPostType().equalsIgnoreCase("scoreboard")) {
                        fn_scoreboard_layout.setVisibility(View.GONE);
                        // These labels use the raw number without FontUtils.formatCount, unlike
                        // the like and comment labels; 0 and 1 read fan and anything above reads
                        // fans.
                        if (postData.getFanCount() != null) {
                            if (postData.getFanCount() == 0) {
                                fn_count.setText(postData.getFanCount() + " fan");
                            }

                            if (postData.getFanCount() == 1) {
                                fn_count.setText(postData.getFanCount() + " fan");
                            }
                            if (postData.getFanCount() > 1) {
                                fn_count.setText(postData.getFanCount() + " fans");
                            }
                        }
                        if (postData.getLikesCount() != null) {
                            if (postData.getLikesCount() == 0) {
                                fn_like_count.setText(FontUtils.formatCount(postData.getLikesCount()) + " like");
                            }

                            if (postData.getLikesCount() > 0) {
                                fn_like_count.setText(FontUtils.formatCount(postData.getLikesCount()) + " like");
                            }
                        }
                        // Example: commentCount 1 gives formatCount(1) followed by comment, and 7
                        // gives formatCount(7) followed by comments.
                        if (postData.getCommentCount() != null) {
                            if (postData.getCommentCount() == 0) {
                                fn_comment_count.setText(FontUtils.formatCount(postData.getCommentCount()) + " comment");
                            }

                            if (postData.getCommentCount() == 1) {
                                fn_comment_count.setText(FontUtils.formatCount(postData.getCommentCount()) + " comment");
                            }
                            if (postData.getCommentCount() > 1) {
                                fn_comment_count.setText(FontUtils.formatCount(postData.getCommentCount()) + " comments");
                            }
                        }
                        // Only the first attachment is loaded.
                        if (postData.getMedia() != null && postData.getMedia().getAttachments() != null && !postData.getMedia().getAttachments().isEmpty()) {
                            fn_imageview.setVisibility(View.VISIBLE);
                            ImageLoader.loadImage(context, fn_imageview, postData.getMedia().getAttachments().get(0).getImageUrl(), "Pitstop_feedItem");
                        } else {
                            fn_imageview.setVisibility(View.GONE);

                        }
                        // Builds the shared-by line when isShared is exactly true. When the
                        // sharer's name equals the author's, sharedWith decides the wording; when
                        // they differ, postFrom 1 picks wording from sharedBy and sharedCount and
                        // other sources use sharedWith and sharedCount. getSharedBy must be
                        // non-null for the name comparison.
                        if ("true".equals(postItem.getIsShared())) {
                            if (postItem.getSharedBy().getUserName().equals(postItem.getUser().getUserName())) {
                                fn_share_detail.setVisibility(View.VISIBLE);
                                if (postItem.getSharedWith() != null) {
                                    // Example: sharedCount 2 with a sharedWith user gives and 2
                                    // other shared, the author's name, 's post with and that
                                    // user's name.
                                    if (postItem.getSharedCount() == 0) {
                                        FontUtils.setSharedPostText(fn_share_detail, "shared post with "+ postItem.getSharedWith().getUserName(), mcontext, postItem);
                                    } else if (postItem.getSharedCount() > 0) {
                                        FontUtils.setSharedPostText(fn_share_detail, "and "+postItem.getSharedCount() + " other shared "+ postItem.getUser().getUserName() +"'s post with " + postItem.getSharedWith().getUserName(), mcontext, postItem);
                                    }
                                } else if (postItem.getPostFrom() == 1 && postItem.getIsShared().equals("true")) {
                                    if (postItem.getSharedBy() != null) {
                                        if (postItem.getSharedCount() == 0) {
                                            if (postItem.getSharedWith() != null) {
                                                FontUtils.setSharedPostText(fn_share_detail, "shared "+postItem.getUser().getUserName()+"'s post" + " with " + postItem.getSharedWith().getUserName(), mcontext, postItem);
                                            }
                                            else {
                                                FontUtils.setSharedPostText(fn_share_detail, "shared "+postItem.getUser().getUserName()+"'s post ", mcontext, postItem);
                                            }
                                        }
                                        else if (postItem.getSharedCount() > 0) {
                                            if (postItem.getSharedWith() != null && postItem.getSharedWith().getUserName() == null) {
                                                FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount() + " other shared "+ postItem.getUser().getUserName()+"'s post with " + postItem.getSharedWith().getUserName(), mcontext, postItem);
                                            }
                                            else {
                                                FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount() + " other shared "+ postItem.getUser().getUserName()+"'s post", mcontext, postItem);
                                            }
                                        }
                                    }
                                } else {
                                    // With no sharedWith and a postFrom other than 1, the line
                                    // reads just shared post and stays visible as set above.
                                    fn_share_detail.setText("shared post");
                                }
                            } else {
                                if (postItem.getPostFrom() == 1 && postItem.getIsShared().equals("true")) {
                                    fn_share_detail.setVisibility(View.VISIBLE);
                                    if (postItem.getSharedBy() != null) {
                                        if (postItem.getSharedCount() == 0) {
                                            if (postItem.getSharedWith() != null) {
                                                FontUtils.setSharedPostText(fn_share_detail, "shared "+postItem.getUser().getUserName()+"'s post" + " with " + postItem.getSharedWith().getUserName(), mcontext, postItem);
                                            }
                                            else {
                                                FontUtils.setSharedPostText(fn_share_detail, "shared "+postItem.getUser().getUserName()+"'s post ", mcontext, postItem);
                                            }

                                        }
                                        else if (postItem.getSharedCount() > 0) {
                                            if (postItem.getSharedWith() != null && postItem.getSharedWith().getUserName() == null) {
                                                FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount() + " other shared "+ postItem.getUser().getUserName()+"'s post with " + postItem.getSharedWith().getUserName(), mcontext, postItem);
                                            }
                                            else {
                                                FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount() + " other shared "+ postItem.getUser().getUserName()+"'s post", mcontext, postItem);
                                            }
                                        }
                                    }
                                    else {
                                        if (postItem.getSharedCount() > 0) {
                                            FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount()+" other shared "+ postItem.getUser().getUserName() + "'s post", mcontext, postItem);
                                        }
                                        else {
                                            FontUtils.setSharedPostText(fn_share_detail, "shared "+postItem.getSharedBy().getUserName()+"'s post ", mcontext, postItem);
                                        }
                                    }
                                }
                                else {
                                    if (!postItem.getSharedBy().getUserName().equals(postItem.getUser().getUserName())) {
                                        fn_share_detail.setVisibility(View.VISIBLE);
                                        if (postItem.getSharedWith() != null) {
                                            if (postItem.getSharedCount() == 0) {
                                                FontUtils.setSharedPostText(fn_share_detail, "shared "+postItem.getUser().getUserName()+"'s post" + " with " + postItem.getSharedWith().getUserName(), mcontext, postItem);
                                            }
                                            else if (postItem.getSharedCount() > 0) {
                                                FontUtils.setSharedPostText(fn_share_detail, "and "+postItem.getSharedCount() + " other shared "+postItem.getUser().getUserName() + "'s post with " + postItem.getSharedWith().getUserName(), mcontext, postItem);
                                            }
                                        }
                                        else {
                                            if (postItem.getSharedCount() > 0) {
                                                FontUtils.setSharedPostText(fn_share_detail, "and "+postItem.getSharedCount() + " other shared "+postItem.getUser().getUserName()+"'s post", mcontext, postItem);
                                            }
                                            else {
                                                FontUtils.setSharedPostText(fn_share_detail, "shared "+postItem.getUser().getUserName() + "'s post ", mcontext, postItem);
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // Posts that are not shared hide the line, so a recycled view does not
                            // keep a previous post's shared-by text.
                            if (!"true".equals(postItem.getIsShared())) {
                                fn_share_detail.setVisibility(View.GONE);
                            }
                        }
                        // isLiked 0 shows R.drawable.like and 1 shows ic_like_1; any other value
                        // leaves the icon unchanged.
                        if (postData.getIsLiked() != null) {
                            switch (postData.getIsLiked()) {
                                case "0":
                                    fn_like_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.like));
                                    break;

                                case "1":
                                    fn_like_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_like_1));
                                    break;
                            }
                        }
                        // The icon follows fanCategory matched in lowercase; a post that is not
                        // fanned, or whose isFan is null, shows the plain ic_fan_m_black_c icon.
                        if (postData.getIsFan() != null && postData.getIsFan()) {
                            if (postData.getFanCategory() != null) {
                                switch (postData.getFanCategory().toLowerCase()) {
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
                        }
                        else {
                            fn_fan_icon.setImageResource(R.drawable.ic_fan_m_black_c);
                        }
                        // Author line with tags. Example for postFrom 0 and three tagged users:
                        // the author's name, with, the first tagged name and and 2 others.
                        // postFrom 2, and postFrom 1 for authors whose role is not admin, put the
                        // author's name, then >, then the name again before with.
                        if (postData.getTaggedUsers() != null && postData.getTaggedUsers().size() != 0) {
                            if (postData.getUser().getUserName() != null) {
                                if (postData.getTaggedUsers().size() == 1) {
                                    if (postData.getPostFrom() == 1) {
                                        if (postData.getUser().getRole().equals("admin")) {
                                            FontUtils.setTaggedUserName(context, fn_user_name, postData.getUser().getUserName() + " with " + postData.getTaggedUsers().get(0).getName(), postItem);
                                        } else {
                                            FontUtils.setTaggedUserName(context, fn_user_name, postData.getUser().getUserName() + " > " + postData.getUser().getUserName() + " with " + postData.getTaggedUsers().get(0).getName(), postItem);
                                        }

                                    } else if (postData.getPostFrom() == 2) {
                                        FontUtils.setTaggedUserName(context, fn_user_name, postData.getUser().getUserName() + " > " + postData.getUser().getUserName() + " with " + postData.getTaggedUsers().get(0).getName(), postItem);
                                    } else {
                                        FontUtils.setTaggedUserName(context, fn_user_name, postData.getUser().getUserName() + " with " + postData.getTaggedUsers().get(0).getName(), postItem);
                                    }
                                }
                                else {
                                    if (postData.getPostFrom() == 1) {
                                        if (postData.getUser().getRole().equals("admin")) {
                                            if (postData.getTaggedUsers().size() == 1) {
                                                FontUtils.setTaggedUserName(context, fn_user_name, postData.getUser().getUserName() + " with " + postData.getTaggedUsers().get(0).getName(), postItem);

                                            } else {
                                                FontUtils.setTaggedUserName(context, fn_user_name, postData.getUser().getUserName() + " with " + postData.getTaggedUsers().get(0).getName() + " and " + "" + (postData.getTaggedUsers().size() - 1) + " others", postItem);

                                            }
                                        } else {
                                            if (postData.getTaggedUsers().size() == 1) {
                                                FontUtils.setTaggedUserName(context, fn_user_name, postData.getUser().getUserName() + " > " + postData.getUser().getUserName() + " with " + postData.getTaggedUsers().get(0).getName(), postItem);

                                            } else {
                                                FontUtils.setTaggedUserName(context, fn_user_name, postData.getUser().getUserName() + " > " + postData.getUser().getUserName() + " with " + postData.getTaggedUsers().get(0).getName() + " and " + "" + (postData.getTaggedUsers().size() - 1) + " others", postItem);

                                            }
                                        }

                                    } else if (postData.getPostFrom() == 2) {
                                        if (postData.getTaggedUsers().size() == 1) {
                                            FontUtils.setTaggedUserName(context, fn_user_name, postData.getUser().getUserName() + " > " + postData.getUser().getUserName() + " with " + postData.getTaggedUsers().get(0).getName(), postItem);

                                        } else {
                                            FontUtils.setTaggedUserName(context, fn_user_name, postData.getUser().getUserName() + " > " + postData.getUser().getUserName() + " with " + postData.getTaggedUsers().get(0).getName() + " and " + "" + (postData.getTaggedUsers().size() - 1) + " others", postItem);
                                        }
                                    } else {
                                        FontUtils.setTaggedUserName(context, fn_user_name, postData.getUser().getUserName() + " with " + postData.getTaggedUsers().get(0).getName() + " and " + "" + (postData.getTaggedUsers().size() - 1) + " others", postItem);
                                    }
                                }
                            }
                        }
                        else {
                            // Without tags the line is the author's name for postFrom 0, the
                            // sharer's name for a shared postFrom 1 post, and the name twice
                            // joined by > for postFrom 2. postFrom must be non-null here, since
                            // the switch unboxes it.
                            switch (postData.getPostFrom()) {
                                case 0:
                                    FontUtils.setTaggedUserName(context, fn_user_name, postData.getUser().getUserName(), postItem);
                                    break;

                                case 1:
                                    if ("true".equals(postData.getIsShared())) {
                                        FontUtils.setTaggedUserName(context, fn_user_name, postData.getSharedBy().getUserName(), postItem);
                                    }
                                    else {
                                        FontUtils.setTaggedUserName(context, fn_user_name, postData.getUser().getUserName(), postItem);
                                    }
                                    break;

                                case 2:
                                    FontUtils.setTaggedUserName(context, fn_user_name, postData.getUser().getUserName() + " > " + postData.getUser().getUserName(), postItem);
                                    break;
                            }
                        }
                        // The avatar follows the same rule: the sharer's image for a shared
                        // postFrom 1 post, otherwise the author's.
                        switch (postData.getPostFrom()) {
                            case 0:
                                ImageLoader.loadImage(context, fn_user_icon, postData.getUser().getImage(), "Pitstop_feedItem");
                                break;

                            case 1:
                                if ("true".equals(postData.getIsShared())) {
                                    ImageLoader.loadImage(context, fn_user_icon, postData.getSharedBy().getImage(), "Pitstop_feedItem");
                                }
                                else {
                                    ImageLoader.loadImage(context, fn_user_icon, postData.getUser().getImage(), "Pitstop_feedItem");
                                }
                                break;

                            case 2:
                                ImageLoader.loadImage(context, fn_user_icon, postData.getUser().getImage(), "Pitstop_feedItem");
                                break;
                        }
                        // Texts longer than 140 characters go through FontUtils.setLongText and
                        // shorter ones through setText and FontUtils.setFeedText. Both paths turn
                        // on hashtag, phone, email and URL links, with the first three bold in
                        // dark_Gray and URLs in garbeza_marine_opacity_50. A null text hides both
                        // text views.
                        if (postData.getText() != null && postData.getText().length() > 140) {
                            fb_feed_text.setVisibility(View.VISIBLE);
                            fn_text_lyout.setVisibility(View.VISIBLE);
                            fb_feed_text.setAutoLinkModes(AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_PHONE, AutoLinkMode.MODE_EMAIL, AutoLinkMode.MODE_URL);
                            fb_feed_text.setBoldAutoLinkModes(AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_PHONE, AutoLinkMode.MODE_EMAIL);
                            fb_feed_text.setEmailModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
                            fb_feed_text.setHashtagModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
                            fb_feed_text.setPhoneModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
                            fb_feed_text.setUrlModeColor(ContextCompat.getColor(context, R.color.garbeza_marine_opacity_50));
                            FontUtils.setLongText(context, postData.getText(), fb_feed_text);

                        }
                        else if (postData.getText() != null && postData.getText().length() <= 140) {
                            // Example: a 141-character text takes the branch above and a
                            // 140-character one takes this one.
                            fb_feed_text.setVisibility(View.VISIBLE);
                            fn_text_lyout.setVisibility(View.VISIBLE);
                            fb_feed_text.setAutoLinkModes(AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_PHONE, AutoLinkMode.MODE_EMAIL, AutoLinkMode.MODE_URL);
                            fb_feed_text.setBoldAutoLinkModes(AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_PHONE, AutoLinkMode.MODE_EMAIL);
                            fb_feed_text.setEmailModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
                            fb_feed_text.setHashtagModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
                            fb_feed_text.setPhoneModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
                            fb_feed_text.setUrlModeColor(ContextCompat.getColor(context, R.color.garbeza_marine_opacity_50));
                            // setText runs first and FontUtils.setFeedText is then given the same
                            // text and view.
                            fb_feed_text.setText(postData.getText());
                            FontUtils.setFeedText(context, postData.getText(), fb_feed_text);

                        } else {
                            fb_feed_text.setVisibility(View.GONE);
                            fn_text_lyout.setVisibility(View.GONE);
                        }
                    }
                    break;

            }
        }
        // Second pass by postType; a scoreboard post is drawn here whatever its mediaType.
        if (postData.getPostType() != null) {
            switch (postData.getPostType()) {
                case "scoreboard":
                    // The free-text view is hidden for scoreboards while the score layout is
                    // shown.
                    fn_scoreboard_layout.setVisibility(View.VISIBLE);
                    fb_feed_text.setVisibility(View.GONE);
                    if (postData.getFanCount() != null) {
                        if (postData.getFanCount() == 0) {
                            fn_count.setText(postData.getFanCount() + " fan");
                        }

                        if (postData.getFanCount() == 1) {
                            fn_count.setText(postData.getFanCount() + " fan");
                        }
                        if (postData.getFanCount() > 1) {
                            fn_count.setText(postData.getFanCount() + " fans");
                        }
                    }
                    if (postData.getLikesCount() != null) {
                        if (postData.getLikesCount() == 0) {
                            fn_like_count.setText(FontUtils.formatCount(postData.getLikesCount()) + " like");
                        }

                        if (postData.getLikesCount() > 0) {
                            fn_like_count.setText(FontUtils.formatCount(postData.getLikesCount()) + " like");
                        }
                    }
                    if (postData.getCommentCount() != null) {
                        if (postData.getCommentCount() == 0) {
                            fn_comment_count.setText(FontUtils.formatCount(postData.getCommentCount()) + " comment");
                        }

                        if (postData.getCommentCount() == 1) {
                            fn_comment_count.setText(FontUtils.formatCount(postData.getCommentCount()) + " comment");
                        }
                        if (postData.getCommentCount() > 1) {
                            fn_comment_count.setText(FontUtils.formatCount(postData.getCommentCount()) + " comments");
                        }
                    } else {
                        // A null comment count shows 0 comment on scoreboards, whereas the text
                        // path leaves the label untouched.
                        fn_comment_count.setText("0 comment");
                    }
                    if (postData.getUser() != null) {
                        if (postData.getUser().getImage() != null) {
                            ImageLoader.loadImage(context, fn_user_icon, postData.getUser().getImage(), "Pitstop_feedItem");
                        }
                    }
                    // Scoreboard author lines never use the > form; with no tags the line is just
                    // the author's name.
                    if (postData.getTaggedUsers() != null && postData.getTaggedUsers().size() != 0) {
                            if (postData.getUser().getUserName() != null) {
                                if (postData.getTaggedUsers().size() == 1) {
                                    FontUtils.setTaggedUserName(context, fn_user_name, postData.getUser().getUserName() + " with " + postData.getTaggedUsers().get(0).getName(), postItem);

                                } else {
                                    FontUtils.setTaggedUserName(context, fn_user_name, postData.getUser().getUserName() + " with " + postData.getTaggedUsers().get(0).getName() + " and " + "" + (postData.getTaggedUsers().size() - 1) + " others", postItem);
                                }
                            }
                    }
                    else {
                        if (postData.getPostFrom() == 1 && postData.getUser() != null) {
                            FontUtils.setTaggedUserName(context, fn_user_name, postData.getUser().getUserName(), postItem);
                        } else {
                            FontUtils.setTaggedUserName(context, fn_user_name, postData.getUser().getUserName(), postItem);
                        }
                    }
                    // Scorecard details are set only when present, and each field keeps its
                    // previous text when its value is null.
                    if (postData.getScorecardKeyes() != null) {
                        if (postData.getScorecardKeyes().getVenueName() != null) {
                            fn_venue.setText(FontUtils.formatText(postData.getScorecardKeyes().getVenueName()));
                        }
                        if (postData.getScorecardKeyes().getTeamALogo() != null) {
                            // A logo URL containing no-image-2 swaps the image view for a
                            // one-letter placeholder.
                            if (postData.getScorecardKeyes().getTeamALogo().contains("no-image-2")) {
                                teamAlogo.setVisibility(View.GONE);
                                no_image1.setVisibility(View.VISIBLE);
                                if (postData.getScorecardKeyes().getTeamAFullName() != null) {
                                    String initial = postData.getScorecardKeyes().getTeamAFullName().toUpperCase();
                                    // Example: a team named Lions gives LIONS and the placeholder
                                    // shows L. A one-letter name fails the length test and leaves
                                    // the placeholder text as it was.
                                    if ((initial.length()) > 1) {
                                        no_image1.setText(initial.substring(0, 1));
                                    }
                                }
                            }
                            else {
                                teamAlogo.setVisibility(View.VISIBLE);
                                no_image1.setVisibility(View.GONE);
                                ImageLoader.loadImage(context, teamAlogo, postData.getScorecardKeyes().getTeamALogo());
                            }
                        }
                        if (postData.getScorecardKeyes().getTeamBLogo() != null) {
                            if (postData.getScorecardKeyes().getTeamBLogo().contains("no-image-2")) {
                                teamBlogo.setVisibility(View.GONE);
                                no_image2.setVisibility(View.VISIBLE);
                                if (postData.getScorecardKeyes().getTeamBFullName() != null) {
                                    String initial = postData.getScorecardKeyes().getTeamBFullName().toUpperCase();
                                    if ((initial.length()) > 1) {
                                        no_image2.setText(initial.substring(0, 1));
                                    }
                                }
                            }
                            else {
                                teamBlogo.setVisibility(View.VISIBLE);
                                no_image2.setVisibility(View.GONE);
                                ImageLoader.loadImage(context, teamBlogo, postData.getScorecardKeyes().getTeamBLogo());
                            }
                        }
                        if (postData.getScorecardKeyes().getTeamAFullName() != null) {
                            teamAname.setText(FontUtils.formatText(postData.getScorecardKeyes().getTeamAFullName()));
                        }
                        if (postData.getScorecardKeyes().getTeamBFullName() != null) {
                            teamBname.setText(FontUtils.formatText(postData.getScorecardKeyes().getTeamBFullName()));
                        }
                        // A non-empty status is shown in upper case; null or empty gives the fixed
                        // Match Status Not Specified.
                        if (postData.getScorecardKeyes().getMatchCurrentStatus() != null && !postData.getScorecardKeyes().getMatchCurrentStatus().isEmpty()) {
                            matchStatus.setText(postData.getScorecardKeyes().getMatchCurrentStatus().toUpperCase());
                        }
                        else {
                            matchStatus.setText("Match Status Not Specified");
                        }
                        // A null or empty result hides the result line.
                        if (postData.getScorecardKeyes().getResult() != null && !postData.getScorecardKeyes().getResult().isEmpty()) {
                            match_result.setVisibility(View.VISIBLE);
                            match_result.setText(FontUtils.formatText(postData.getScorecardKeyes().getResult()));

                        }
                        else {
                            match_result.setVisibility(View.GONE);
                        }
                        // Each of the six score parts defaults to 0, or 0.0 for overs, when null
                        // or empty.
                        if (postData.getScorecardKeyes().getScores() != null) {
                            String teamARuns = "0", teamAWickets = "0", teamAOvers = "0.0", teamBRuns = "0", teamBWickets = "0", teamBOvers = "0.0";
                            if (postData.getScorecardKeyes().getScores().getTeamARuns() != null) {
                                if (!postData.getScorecardKeyes().getScores().getTeamARuns().isEmpty()) {
                                    teamARuns = postData.getScorecardKeyes().getScores().getTeamARuns();

                                }
                            }
                            if (postData.getScorecardKeyes().getScores().getTeamAWickets() != null) {
                                if (!postData.getScorecardKeyes().getScores().getTeamAWickets().isEmpty()) {
                                    teamAWickets = postData.getScorecardKeyes().getScores().getTeamAWickets();
                                }
                            }

                            if (postData.getScorecardKeyes().getScores().getTeamAOvers() != null) {
                                if (!postData.getScorecardKeyes().getScores().getTeamAOvers().isEmpty()) {
                                    teamAOvers = postData.getScorecardKeyes().getScores().getTeamAOvers();
                                }
                            }
                            if (postData.getScorecardKeyes().getScores().getTeamBRuns() != null) {
                                if (!postData.getScorecardKeyes().getScores().getTeamBRuns().isEmpty()) {
                                    teamBRuns = postData.getScorecardKeyes().getScores().getTeamBRuns();
                                }
                            }
                            if (postData.getScorecardKeyes().getScores().getTeamBWickets() != null) {
                                if (!postData.getScorecardKeyes().getScores().getTeamBWickets().isEmpty()) {
                                    teamBWickets = postData.getScorecardKeyes().getScores().getTeamBWickets();
                                }
                            }
                            if (postData.getScorecardKeyes().getScores().getTeamBOvers() != null) {
                                if (!postData.getScorecardKeyes().getScores().getTeamBOvers().isEmpty()) {
                                    teamBOvers = postData.getScorecardKeyes().getScores().getTeamBOvers();
                                }
                            }
                            // Example: runs 120, empty wickets and overs 18.2 give 120/0 (18.2)
                            // with a trailing space.
                            teamAscore.setText(teamARuns + "/" + teamAWickets + " (" + teamAOvers + ") ");
                            teamBscore.setText(teamBRuns + "/" + teamBWickets + " (" + teamBOvers + ") ");
                        }
                    }
                    // The listener is set on each scoreboard bind and reads postItem when tapped,
                    // so it opens the currently bound post's match id as a string; hosts other
                    // than BottomNavigationActivity ignore the tap.
                    fn_scoreboard_layout.setOnClickListener(view -> {
                        if (context instanceof BottomNavigationActivity) {
                            if (bottomNavigationActivity != null) {
                                bottomNavigationActivity.openMatch(postItem.getMatchId() + "");
                            }
                        }
                    });


                    break;

            }
        }
    }

    /**
     * Besides the delete_post toast noted on deletePost, only the profile check reacts when a
     * request starts, with a Loading progress dialog; all other tags start silently.
     */
    @Override
    public void onRequestStarted(String tag) {
        switch (tag) {
            case "PROFILE_CHECKING_COMPLETION":
                FontUtils.showProgressDialog(mcontext, "Loading...!");
                break;

            case "delete_post":
                Toast.makeText(mcontext, "Deleting Post", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Only three tags report failures, each as one toast named after the Volley error class.
     * Errors for fan, unfan, share, portfolio, report, ignore and media link requests show
     * nothing, and the like or fan change made before the request stays on screen.
     */
    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        switch (tag) {
            case "PROFILE_CHECKING_COMPLETION":
                // Volley's NoConnectionError is a subclass of NetworkError, so it has to be tested
                // before the NetworkError branch below, or it would be reported as "Network
                // Error". Here it shares the "Timeout Error" message with TimeoutError, and every
                // branch dismisses the loading shown by onRequestStarted.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Toast.makeText(mcontext, "Timeout Error", Toast.LENGTH_SHORT).show();
                    FontUtils.hideProgressDialog(mcontext);
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(mcontext, "Authentication Error", Toast.LENGTH_SHORT).show();
                    FontUtils.hideProgressDialog(mcontext);
                } else if (error instanceof ServerError) {
                    Toast.makeText(mcontext, "Server Error", Toast.LENGTH_SHORT).show();
                    FontUtils.hideProgressDialog(mcontext);
                } else if (error instanceof NetworkError) {
                    Toast.makeText(mcontext, "Network Error", Toast.LENGTH_SHORT).show();
                    FontUtils.hideProgressDialog(mcontext);
                } else if (error instanceof ParseError) {
                    Toast.makeText(mcontext, "Parser Error", Toast.LENGTH_SHORT).show();
                    FontUtils.hideProgressDialog(mcontext);
                }
                break;
            // Like and delete failures show the same messages as the profile check, with no
            // progress dialog to close; an error of any other class shows nothing.
            case "post_like_tag":
            case "delete_post":
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Toast.makeText(mcontext, "Timeout Error", Toast.LENGTH_SHORT).show();
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(mcontext, "Authentication Error", Toast.LENGTH_SHORT).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(mcontext, "Server Error", Toast.LENGTH_SHORT).show();
                } else if (error instanceof NetworkError) {
                    Toast.makeText(mcontext, "Network Error", Toast.LENGTH_SHORT).show();
                } else if (error instanceof ParseError) {
                    Toast.makeText(mcontext, "Parser Error", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Handles replies by tag, and each case casts response to the model its request expects, so a
     * new request type needs both its tag and its model here. Most cases only toast the server's
     * message.
     */
    @Override
    public void onRequestSuccess(String tag, Object response) {
        switch (tag) {
            case "PROFILE_CHECKING_COMPLETION":
                // A null reply or a holder with no context returns early, leaving the progress
                // dialog from onRequestStarted up.
                InterestResponse interestResponse = (InterestResponse) response;
                if (interestResponse == null) return;
                if (mcontext == null) return;
                // Only status codes 1 and 0 dismiss the loading shown in onRequestStarted. Any
                // other code leaves it up.
                if (interestResponse.getStatus() == 1) {
                    FontUtils.hideProgressDialog(mcontext);
                    // Incomplete or non-power profiles go to GarbezaFourtyActivity with the same
                    // three flags. Power profiles open the target URL when the user is a power
                    // player, and open PitstopPostActivity with powerPlay otherwise.
                    if (!interestResponse.isProfile()) {
                        mcontext.startActivity(new Intent(mcontext, GarbezaFourtyActivity.class)
                                .putExtra("isOpt_in", interestResponse.isOptIn()).putExtra("profile", interestResponse.isProfile()).putExtra("pprofile", interestResponse.isPowerProfile()));

                    } else {
                        if (!interestResponse.isPowerProfile()) {
                            mcontext.startActivity(new Intent(mcontext, GarbezaFourtyActivity.class)
                                    .putExtra("isOpt_in", interestResponse.isOptIn()).putExtra("profile", interestResponse.isProfile()).putExtra("pprofile", interestResponse.isPowerProfile()));

                        }
                        else {
                            if (interestResponse.isPowerPlayer()) {
                                openCustomTab(interestResponse.getLink());
                            }
                            else {
                                mcontext.startActivity(new Intent(mcontext, PitstopPostActivity.class).putExtra("powerPlay", true));
                            }
                        }
                    }
                }
                // Status 0 closes the dialog and shows the server's message in a long toast.
                if (interestResponse.getStatus() == 0) {
                    FontUtils.hideProgressDialog(mcontext);
                    Toast.makeText(mcontext,
                            interestResponse.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
                break;

            // Shares the returned link as plain text; the link is also kept in
            // shareOtherDeepLinkURl.
            case "get_branch_data_other":
                BranchDataResponse otherDataResponse = (BranchDataResponse) response;
                shareOtherDeepLinkURl = otherDataResponse.getUrl();
                sharePostText(shareOtherDeepLinkURl);
                break;

            // Status 1 needs no work because the tap already updated the post and icons; status 0
            // toasts the server's message and leaves the local fan state as the tap set it.
            // getStatus must be non-null here or equals throws.
            case "post_fan":
                FanResponse fanResponse = (FanResponse) response;
                if (fanResponse != null) {
                    String status = fanResponse.getStatus();
                    if (status.equals("1")) {
                        if (fanResponse.getFanFor() != null) {
                            fanResponse.getFanFor().equalsIgnoreCase("fan");
                        }
                    }
                    else if (status.equals("0")) {
                        String message = fanResponse.getMessage();
                        Toast.makeText(mcontext, message, Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            // Unfan replies change nothing locally, and a failure status shows no message.
            case "post_unfan":
                FanResponse unfanResponse = (FanResponse) response;
                if (unfanResponse != null) {
                    String status = unfanResponse.getStatus();
                    if (status != null) {
                        if (status.equals("1")) {
                            if (unfanResponse.getFanFor() != null) {
                                unfanResponse.getFanFor().equalsIgnoreCase("unfans");
                            }
                        }
                    }
                }
                break;

            // Report replies toast the server's message for status 1 or 0, and any other status is
            // silent; it returns early when no context is bound.
            case "repost_post":
                if (mcontext == null) return;
                RepostResponse repostResponse = (RepostResponse) response;
                if (repostResponse != null) {
                    String status = repostResponse.getStatus();
                    if (status.equals("1")) {
                        String message = repostResponse.getMessage();
                        Toast.makeText(mcontext, message, Toast.LENGTH_SHORT).show();
                    } else if (status.equals("0")) {
                        String message = repostResponse.getMessage();
                        Toast.makeText(mcontext, message, Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            // My Timeline share replies toast the server's message for status 1 or 0.
            case "share_on_myprofile":
                ShareResponse shareOnMyProfileResponse = (ShareResponse) response;
                if (shareOnMyProfileResponse != null) {
                    String status = shareOnMyProfileResponse.getStatus();
                    if (status.equals("1")) {
                        String message = shareOnMyProfileResponse.getMessage();
                        Toast.makeText(mcontext, message, Toast.LENGTH_SHORT).show();
                    } else if (status.equals("0")) {
                        String message = shareOnMyProfileResponse.getMessage();
                        Toast.makeText(mcontext, message, Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            // Portfolio replies are read as InterestResponse with an integer status; 1 and 0 both
            // toast the message, and any other status is silent.
            case "post_portfolio":
                InterestResponse postPortfolioResponse = (InterestResponse) response;
                if (postPortfolioResponse != null) {
                    if (postPortfolioResponse.getStatus() == 1) {
                        Toast.makeText(mcontext,
                                postPortfolioResponse.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    }
                    if (postPortfolioResponse.getStatus() == 0) {

                        Toast.makeText(mcontext,
                                postPortfolioResponse.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            // On status 1 the message is toasted after feedItemData.getItem is called with
            // getAdapterPosition, which is RecyclerView.NO_POSITION (-1) when the holder no longer
            // has a position.
            case "delete_post":
                DeletePostResponse deletePostResponse = (DeletePostResponse) response;
                if (deletePostResponse != null) {
                    String status = deletePostResponse.getStatus();
                    if (status.equals("1")) {
                        String message = deletePostResponse.getMessage();
                        feedItemData.getItem(getAdapterPosition());
                        Toast.makeText(mcontext, message, Toast.LENGTH_SHORT).show();
                    }
                    else if (status.equals("0")) {
                        String message = deletePostResponse.getMessage();
                        Toast.makeText(mcontext, message, Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            // Same handling as delete_post, but it returns early when no context is bound.
            case "ignore_post":
                if (mcontext == null) return;
                IgnoreResponse ignoreResponse = (IgnoreResponse) response;
                if (ignoreResponse != null) {
                    String status = ignoreResponse.getStatus();
                    if (status.equals("1")) {
                        String message = ignoreResponse.getMessage();
                        feedItemData.getItem(getAdapterPosition());
                        Toast.makeText(mcontext, message, Toast.LENGTH_SHORT).show();
                    }
                    else if (status.equals("0")) {
                        String message = ignoreResponse.getMessage();
                        Toast.makeText(mcontext, message, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    public void onRecycled() {

    }

    /**
     * Acts on one banner attachment. An in_browser action whose target is not powerplayer opens a
     * valid URL in a custom tab. Otherwise any non-null target other than page, including
     * powerplayer, starts the profile completion check. For target page, and for a null target
     * when the action is not in_browser, the post's own target and targetMode decide instead.
     */
    private void handleMediaClick(FeedResponse.FeedPost.PostMedia.AttachmentItem Mediadata) {
        if (Mediadata != null) {
            if (Mediadata.getAction() != null && Mediadata.getAction().equalsIgnoreCase("in_browser") && !Mediadata.getTarget().equalsIgnoreCase("powerplayer")) {
                if (Mediadata.getTarget() != null && URLUtil.isValidUrl(Mediadata.getTarget())) {
                    // A target containing .pdf anywhere is opened through the Google Docs viewer
                    // page rather than directly.
                    if (Mediadata.getTarget().contains(".pdf")) {
                        openCustomTab("http://docs.google.com/gview?embedded=true&url=" + Mediadata.getTarget());
                    }
                    else {
                        openCustomTab(Mediadata.getTarget());
                    }
                }
            }
            else if (Mediadata.getTarget() != null && !Mediadata.getTarget().equals("page")) {
                // The reply arrives under PROFILE_CHECKING_COMPLETION, where onRequestSuccess
                // chooses between GarbezaFourtyActivity, a custom tab and PitstopPostActivity.
                String profileCompletionUrl = ProfileUrls.checkProfileCompletionUrl(UserSession.getUserId(Objects.requireNonNull(mcontext)));
                new ServerRequest(mcontext, Request.Method.GET, profileCompletionUrl, "PROFILE_CHECKING_COMPLETION", this, RequestHelper.getHeaders());
            }
            else {
                // getTargetMode must be non-null whenever the target test passes, since it is
                // called without a check.
                if (postItem.getTarget() != null && postItem.getTarget().equalsIgnoreCase("powerplayer") && postItem.getTargetMode().equalsIgnoreCase("in_app")) {
                    String profileCompletionUrl = ProfileUrls.checkProfileCompletionUrl(UserSession.getUserId(Objects.requireNonNull(mcontext)));
                    new ServerRequest(mcontext, Request.Method.GET, profileCompletionUrl, "PROFILE_CHECKING_COMPLETION", this, RequestHelper.getHeaders());
                }
                else if (postItem.getTarget() != null && URLUtil.isValidUrl(postItem.getTarget()) && postItem.getTargetMode().equalsIgnoreCase("in_browser")) {
                    // Only a valid URL with targetMode in_browser opens; anything else does
                    // nothing.
                    openCustomTab(postItem.getTarget());
                }
            }
        }
    }

    /**
     * Starts NewCommentActivity with postId and from_pitstop true; without a bound post or post id
     * nothing opens, and start failures are caught and dropped.
     */
    private void openComments(View v) {
        Intent intent = new Intent(mcontext, NewCommentActivity.class);
        try {
            if (postItem != null) {
                if (postItem.getPostId() != null) {
                    intent.putExtra("postId", postItem.getPostId());
                    intent.putExtra("from_pitstop", true);
                    mcontext.startActivity(intent);
                }
            }
        }
        catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Edit Post opens PitstopPostActivity with the whole post as extra postData, so FeedPost must
     * be Parcelable or Serializable for this putExtra to compile.
     */
    private void openPitstopPost(FeedResponse.FeedPost postItem) {
        Objects.requireNonNull(mcontext).startActivity(new Intent(mcontext, PitstopPostActivity.class).putExtra("postData", postItem));
    }

    /**
     * Tap on carousel banner pos. The attachment's target and action are tested in order:
     * powerplayer with in_browser goes to handleMediaClick, funnscor and powerquiz with in_browser
     * open the quiz, and create_match, tournament and refer_and_earn with in_app open their
     * screens. Anything else falls back to the post's own target, as the last branch of
     * handleMediaClick does. Target and action must be non-null on each attachment reached.
     */
    @Override
    public void onViewClick(int pos, View v) {
        // Because the target is powerplayer, handleMediaClick skips its browser branch and starts
        // the profile completion check.
        if (postItem.getMedia().getAttachments().get(pos).getTarget().equalsIgnoreCase("powerplayer") && postItem.getMedia().getAttachments().get(pos).getAction().equalsIgnoreCase("in_browser")) {
            handleMediaClick(postItem.getMedia().getAttachments().get(pos));
        }
        else {
            if (postItem.getMedia().getAttachments().get(pos).getTarget().equalsIgnoreCase("funnscor") && postItem.getMedia().getAttachments().get(pos).getAction().equalsIgnoreCase("in_browser")) {
                // Without a network the no-internet dialog is shown instead; the cast requires an
                // Activity context.
                if (AppUtils.isNetworkUnavailable(mcontext)) {
                    AppUtils.showNoInternetDialog(mcontext, (Activity) mcontext);
                }
                else {
                    Intent newIntent = new Intent(mcontext, PowerPlayQuiz.class);
                    Bundle b = new Bundle();
                    b.putString("quiz", "powerquiz");
                    // The quiz screen receives quiz set to powerquiz and the session access token
                    // as data in its extras.
                    b.putString("data", UserSession.getAccessToken(mcontext).toString());
                    newIntent.putExtras(b);
                    mcontext.startActivity(newIntent);
                    Log.e("ckeckingurl", UserSession.getUserId(mcontext) + "---");
                }
            }
            else {
                // Same quiz launch as funnscor with the same extras, without the log line.
                if (postItem.getMedia().getAttachments().get(pos).getTarget().equalsIgnoreCase("powerquiz") && postItem.getMedia().getAttachments().get(pos).getAction().equalsIgnoreCase("in_browser")) {
                    if (AppUtils.isNetworkUnavailable(mcontext)) {
                        AppUtils.showNoInternetDialog(mcontext, (Activity) mcontext);
                    }
                    else {
                        Intent newIntent = new Intent(mcontext, PowerPlayQuiz.class);
                        Bundle b = new Bundle();
                        b.putString("quiz", "powerquiz");
                        b.putString("data", UserSession.getAccessToken(mcontext).toString());
                        newIntent.putExtras(b);
                        mcontext.startActivity(newIntent);
                    }
                }
                else {
                    if (postItem.getMedia().getAttachments().get(pos).getTarget().equalsIgnoreCase("create_match") && postItem.getMedia().getAttachments().get(pos).getAction().equalsIgnoreCase("in_app")) {
                        mcontext.startActivity(new Intent(mcontext, CreateMatchActivityNew.class));
                    }
                    else {
                        if (postItem.getMedia().getAttachments().get(pos).getTarget().equalsIgnoreCase("tournament") && postItem.getMedia().getAttachments().get(pos).getAction().equalsIgnoreCase("in_app")) {
                            mcontext.startActivity(new Intent(mcontext, CreateTournamentActivityNew.class));
                        }
                        else {
                            if (postItem.getMedia().getAttachments().get(pos).getTarget().equalsIgnoreCase("refer_and_earn") && postItem.getMedia().getAttachments().get(pos).getAction().equalsIgnoreCase("in_app")) {
                                mcontext.startActivity(new Intent(mcontext, ReferAndEarnActivity.class));
                            }
                            else {
                                // Post-level fallback, using the same two checks as the last
                                // branch of handleMediaClick.
                                if (postItem.getTarget() != null && postItem.getTarget().equalsIgnoreCase("powerplayer") && postItem.getTargetMode().equalsIgnoreCase("in_app")) {
                                    String profileCompletionUrl = ProfileUrls.checkProfileCompletionUrl(UserSession.getUserId(Objects.requireNonNull(mcontext)));
                                    new ServerRequest(mcontext, Request.Method.GET, profileCompletionUrl, "PROFILE_CHECKING_COMPLETION", this, RequestHelper.getHeaders());
                                }
                                else {
                                    if (postItem.getTarget() != null && URLUtil.isValidUrl(postItem.getTarget()) && postItem.getTargetMode().equalsIgnoreCase("in_browser")) {
                                        openCustomTab(postItem.getTarget());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    static {
        // Runs once when the class is loaded and sets LAYOUT_RES to the same layout id
        // createViewHolder inflates.
        LAYOUT_RES = R.layout.feed_item_new;
    }
}
