/*
 * Binds one feed post into the shared pitstop header layout and turns taps on it into server
 * requests and screen changes. bindPost must run before any tap, because it stores the post and
 * the context that every handler reads. It hands each non-advertisement post to bindPostContent,
 * which fills text posts and scoreboards. Likes and fans change the bound post and its labels
 * together with a request, while the menus and the share dialog route their labels to methods that
 * post JSON bodies through ServerRequest with this holder as callback. Replies return to the three
 * ApiCallback methods and mostly end as toasts, and the static createViewHolder builds this class
 * or one of its subtypes on the same inflated layout.
 */
package com.garbeza.upca.feed;

import android.Manifest;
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
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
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
import androidx.core.app.ActivityOptionsCompat;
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
import com.garbeza.upca.R;
import com.garbeza.upca.activity.BottomNavigationActivity;
import com.garbeza.upca.activity.GarbezaFourtyActivity;
import com.garbeza.upca.activity.NewCommentActivity;
import com.garbeza.upca.activity.PitstopPostActivity;
import com.garbeza.upca.activity.StoriesActivity;
import com.garbeza.upca.adapters.PageFeedAdapter;
import com.garbeza.upca.model.response.fan.FanResponse;
import com.garbeza.upca.feed.model.FeedResponse;
import com.garbeza.upca.model.response.post.DeletePostResponse;
import com.garbeza.upca.model.response.post.IgnoreResponse;
import com.garbeza.upca.model.response.post.RepostResponse;
import com.garbeza.upca.model.response.interest.InterestResponse;
import com.garbeza.upca.model.response.share.ShareResponse;
import com.garbeza.upca.dialogs.FanDialogs;
import com.garbeza.upca.events.EventBus;
import com.garbeza.upca.events.ItemListEvent;
import com.garbeza.upca.events.SinglePhotoEvent;
import com.garbeza.upca.events.UserStoryEvent;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.listener.ItemProvider;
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
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import org.json.JSONObject;

/**
 * View holder for one post in a page feed. It binds the post into the pitstop header layout and
 * handles taps on it. It also receives this holder's own server callbacks. Each request carries a
 * string tag, and onRequestStarted, onRequestError and onRequestSuccess pick their branch by
 * that tag, so a tag passed to ServerRequest must match a case label exactly.
 */
public class PostViewHolder4 extends RecyclerView.ViewHolder implements ApiCallback, View.OnClickListener, View.OnLongClickListener, FanDialogs.FanSelectListener {

    /**
     * Inflated by createViewHolder for every view type, so each holder class it builds looks up
     * its views in this same layout and must find the ids used in the constructor.
     */
    private static final int LAYOUT_RES = R.layout.pages_pitstop_header_items;
    /**
     * Set by bindPost and read by every click handler and request builder. The like and fan
     * handlers change its flags and counts in place, so binding the same object again shows the
     * toggled state.
     */
    private FeedResponse.FeedPost postItem;
    /**
     * Passed with the storage permission request in requestShareLink, so whatever receives the
     * permission result has to compare against this value.
     */
    int storagePermissionRequestCode = 1010;
    /**
     * Holds the link from the last "get_branch_data_other" reply; it is set just before shareLink
     * sends it out.
     */
    private String shareOtherDeepLinkURl;
    @SuppressLint("SimpleDateFormat")
    private DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private Date currentTime = Calendar.getInstance().getTime();
    private Date date;
    private int clickcount = 0;
    private com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer youTubePlayer;
    private GradientDrawable gradientDrawableGoingButton;
    private GradientDrawable gradientDrawableNotGoingButton;
    /**
     * The order fixes the popup indices. Index 0 is "Fan", which the popup listener also treats as
     * the unfan toggle, and each label is sent to the server as the fan type exactly as written
     * here, capitalized.
     */
    String[] fanCategories = {"Fan", "Achievement", "Persona", "Sports", "Style"};
    /**
     * Rebuilt on each bind of a non-scoreboard text post. Its listener closes over the post of
     * that bind.
     */
    private FanPopup popup;
    /**
     * The whole feed response passed to bindPost, kept next to the single post.
     */
    private FeedResponse allPost;
    private PopupWindow popupWindow;
    /**
     * Set by bindPost. The dialogs and fragment calls cast it to Activity, FragmentActivity or
     * AppCompatActivity, so it must be an activity of the matching type and not an application
     * context.
     */
    public Context context;
    /**
     * Both custom tab fields are assigned anew by openCustomTab each time a link is opened.
     */
    private me.zhanghai.android.customtabshelper.CustomTabsHelperFragment mCustomTabsHelperFragment;
    private CustomTabsIntent mCustomTabsIntent;
    private String userOrPageActivityAction;
    private String userOrPageEventAction;
    /**
     * Passed to the custom tabs helper for when no tab can be shown. It toasts, then tries a plain
     * ACTION_VIEW intent for the same URI, and toasts again if no app can handle it.
     */
    private final org.chromium.customtabsclient.CustomTabsActivityHelper.CustomTabsFallback mCustomTabsFallback = (activity, uri) -> {
        Toast.makeText(activity, "Failed to view with custom tabs", Toast.LENGTH_SHORT).show();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
            Toast.makeText(activity, "No activity found to view this uri", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Provider passed in by the adapter. The delete and ignore success branches query it with this
     * holder's adapter position.
     */
    private ItemProvider feedItemData;
    private AppCompatImageView fn_banner;
    private AppCompatImageView fn_imageview;
    private AppCompatImageView fn_fan_icon;
    private AppCompatImageView fn_comment_icon;
    private AppCompatImageView fn_share;
    private RelativeLayout fn_comment_layout;
    private CircleImageView fn_user_icon;
    private TextView fn_count;
    private AppCompatTextView teamAname;
    private AppCompatTextView teamBname;
    private AppCompatTextView teamAscore;
    private AppCompatTextView teamBscore;
    private String readMore;
    private String readLess;
    private TextView fn_time_stamp;
    private TextView fn_like_count;
    private TextView fn_comment_count;
    private TextView fn_user_name;
    private AutoLinkTextView fb_feed_text;
    private RelativeLayout fn_scoreboard_layout;
    private AppCompatImageView scoreboard;
    private RelativeLayout fn_main_post;
    private AppCompatTextView fn_venue;
    private AppCompatTextView match_result;
    private CircleImageView teamAlogo;
    private AppCompatTextView no_image1;
    private AppCompatTextView no_image2;
    private CircleImageView teamBlogo;
    private AppCompatTextView matchStatus;
    private RelativeLayout fn_imagecountRelative;
    private TextView fn_imageCount;
    private YouTubePlayerView youtube_player_view;
    private RelativeLayout fn_share_layout;
    private TextView share_id;
    private TextView fn_share_detail;
    private TextView fn_titleText;
    private TextView fn_description;
    private RelativeLayout fn_page_post;
    private CircleImageView fn_page_user_icon;
    private AppCompatImageView fn_page_fan_icon;
    private AppCompatImageButton fn_page_like_icon;
    private AppCompatImageView fn_page_comment_icon;
    private AppCompatImageView fn_page_share;
    private TextView fn_page_time_stamp;
    private TextView fn_page_user_name;
    private TextView fb_page_feed_text;
    private AppCompatImageButton fn_like_icon;
    private FrameLayout fn_text_lyout;
    /**
     * Set only when the bound context is a BottomNavigationActivity. Both scoreboard tap paths
     * check the context type before using it.
     */
    private BottomNavigationActivity bottomNavigationActivity;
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
    private RelativeLayout fn_fan_layout;
    private RelativeLayout fn_like_layout;
    private AppCompatImageView fn_page_imageview;
    private TextView fn_page_like_count;
    private TextView fn_page_comment_count;
    private RelativeLayout rl_for_activity;
    private AppCompatImageView fn_menu;

    /**
     * Binds ButterKnife first, then looks up each view by id and registers this holder as
     * listener. The view must come from LAYOUT_RES, because findViewById returns null for a
     * missing id and the listener calls below would then throw.
     */
    PostViewHolder4(View view, ItemProvider feedItemData) {
        super(view);
        ButterKnife.bind(this, view);
        this.feedItemData = feedItemData;

        fn_text_lyout = view.findViewById(R.id.fn_text_lyout);
        fn_user_icon = view.findViewById(R.id.fn_user_icon);
        fn_imageview = view.findViewById(R.id.fn_imageview);
        fn_banner = view.findViewById(R.id.fn_banner);
        fn_user_name = view.findViewById(R.id.fn_user_name);
        fb_feed_text = view.findViewById(R.id.fb_feed_text);
        fn_time_stamp = view.findViewById(R.id.fn_time_stamp);
        fn_fan_icon = view.findViewById(R.id.fn_fan_icon);
        fn_fan_layout = view.findViewById(R.id.fn_fan_layout);
        fn_count = view.findViewById(R.id.fn_count);
        fn_like_icon = view.findViewById(R.id.fn_like_icon);
        fn_like_layout = view.findViewById(R.id.fn_like_layout);
        fn_like_count = view.findViewById(R.id.fn_like_count);
        fn_comment_icon = view.findViewById(R.id.fn_comment_icon);
        fn_comment_count = view.findViewById(R.id.fn_comment_count);
        fn_share = view.findViewById(R.id.fn_share);
        fn_main_post = view.findViewById(R.id.fn_main_post);
        fn_scoreboard_layout = view.findViewById(R.id.fn_scoreboard_layout);
        fn_venue = view.findViewById(R.id.fn_venue);
        match_result = view.findViewById(R.id.match_result);
        teamAlogo = view.findViewById(R.id.teamAlogo);
        no_image1 = view.findViewById(R.id.no_image1);
        no_image2 = view.findViewById(R.id.no_image2);
        teamAname = view.findViewById(R.id.teamAname);
        teamAscore = view.findViewById(R.id.teamAscore);
        teamBlogo = view.findViewById(R.id.teamBlogo);
        teamBname = view.findViewById(R.id.teamBname);
        teamBscore = view.findViewById(R.id.teamBscore);
        matchStatus = view.findViewById(R.id.matchStatus);

        fn_share_layout = view.findViewById(R.id.fn_share_layout);
        share_id = view.findViewById(R.id.share_id);
        fn_share_detail = view.findViewById(R.id.fn_share_detail);

        fn_comment_layout = view.findViewById(R.id.fn_comment_layout);
        scoreboard = view.findViewById(R.id.scoreboard);
        fn_imagecountRelative = view.findViewById(R.id.fn_imagecountRelative);
        fn_imageCount = view.findViewById(R.id.fn_imageCount);
        youtube_player_view = view.findViewById(R.id.youtube_player_view);
        fn_titleText = view.findViewById(R.id.fn_titleText);
        fn_description = view.findViewById(R.id.fn_description);
        fn_page_post = view.findViewById(R.id.fn_page_post);
        fn_page_user_icon = view.findViewById(R.id.fn_page_user_icon);
        fn_page_user_name = view.findViewById(R.id.fn_page_user_name);
        fn_page_time_stamp = view.findViewById(R.id.fn_page_time_stamp);
        fb_page_feed_text = view.findViewById(R.id.fb_page_feed_text);
        fn_page_imageview = view.findViewById(R.id.fn_page_imageview);
        fn_page_fan_icon = view.findViewById(R.id.fn_page_fan_icon);
        fn_page_like_icon = view.findViewById(R.id.fn_page_like_icon);
        fn_page_comment_icon = view.findViewById(R.id.fn_page_comment_icon);
        fn_page_share = view.findViewById(R.id.fn_page_share);
        feed_item_feed_iv_hall_of_fame = view.findViewById(R.id.feed_item_feed_iv_hall_of_fame);
        dateFrom = view.findViewById(R.id.dateFrom);
        dateTo = view.findViewById(R.id.dateTo);
        going = view.findViewById(R.id.going);
        share_detail_pages = view.findViewById(R.id.share_detail_pages);
        eventVenue = view.findViewById(R.id.eventVenue);
        eventTitle = view.findViewById(R.id.eventTitle);
        rl_for_hall_of_fame = view.findViewById(R.id.rl_for_hall_of_fame);
        titleOfFame = view.findViewById(R.id.titleOfFame);
        nameForFame = view.findViewById(R.id.nameForFame);
        sportOfFame = view.findViewById(R.id.sportOfFame);
        yearOfFame = view.findViewById(R.id.yearOfFame);
        hallOfFameDescription = view.findViewById(R.id.hallOfFameDescription);
        fn_page_like_count = view.findViewById(R.id.fn_page_like_count);
        fn_page_comment_count = view.findViewById(R.id.fn_page_comment_count);
        rl_for_activity = view.findViewById(R.id.rl_for_activity);
        fn_menu = view.findViewById(R.id.fn_menu);

        // The views registered here send their taps to onClick, which picks a branch by view id.
        // fn_fan_icon also gets the long-press listener.
        scoreboard.setOnClickListener(this);
        fn_comment_layout.setOnClickListener(this);
        fn_fan_icon.setOnClickListener(this);
        fn_fan_icon.setOnLongClickListener(this);
        fn_like_count.setOnClickListener(this);
        fn_count.setOnClickListener(this);
        fn_imageview.setOnClickListener(this);
        fn_menu.setOnClickListener(this);
        fn_share_layout.setOnClickListener(this);
        share_id.setOnClickListener(this);
        fn_like_icon.setOnClickListener(this);
        fn_like_layout.setOnClickListener(this);
        fn_comment_icon.setOnClickListener(this);
        fn_comment_count.setOnClickListener(this);
    }

    /**
     * Sends the portfolio request for the bound post and builds its body by case. Any exception
     * while building the body is caught, for example a null isShared or an empty attachment list,
     * and the request still goes out with whatever fields were already put.
     */
    private void moveToPortfolio() {
        String url = PostUrls2.postPortfolioUrl();
        JSONObject jsonObject = new JSONObject();
        // Must match the "post_portfolio" case in onRequestSuccess, where the reply is read as an
        // InterestResponse.
        String tag = "post_portfolio";
        try {
            // A post counts as shared only when isShared reads "true" in any case and a shared
            // post id is present. A shared post whose type is neither image nor video sends an
            // empty body.
            if (postItem.getIsShared().equalsIgnoreCase("true") && postItem.getSharedPostId() != null) {
                if (postItem.getPostType().equalsIgnoreCase("image")) {
                    jsonObject.put("moments_file_id", postItem.getMedia().getAttachments().get(0).getFileId());
                }
                if (postItem.getPostType().equalsIgnoreCase("video")) {
                    jsonObject.put("post_id", postItem.getSharedPostId());
                }
            } else {
                jsonObject.put("post_id", postItem.getPostId());
                // post_id is put before the attachment is read. If get(0) throws on an empty list,
                // the body is sent with post_id alone.
                jsonObject.put("moments_file_id", postItem.getMedia().getAttachments().get(0).getFileId());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        new ServerRequest(context, Request.Method.POST, url, tag, this, RequestHelper.getHeaders(), jsonObject.toString());
    }

    /**
     * Sends an unfan request carrying the post id under "id", and does nothing when no post or no
     * post id is bound. The caller changes the local fan flag and count before calling; the
     * "post_unfan" reply changes nothing on screen.
     */
    private void unfanPost() {
        String url;
        FeedResponse.FeedPost postItem = this.postItem;
        if (postItem != null && postItem.getPostId() != null) {
            url = FanActionUrls.unfanUrl();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id", postItem.getPostId());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            new ServerRequest(context, Request.Method.POST, url, "post_unfan", this, RequestHelper.getHeaders(), jsonObject.toString());
        }
    }

    /**
     * Checks write access to external storage first. Without it, the method only asks with
     * storagePermissionRequestCode and returns, and nothing in this class resumes the share
     * afterwards, so the user has to choose "Other" again once access is granted. With access, it
     * asks the server for a media link whose reply is handled under "get_branch_data_other". The
     * context must be an Activity for the permission request cast.
     */
    private void requestShareLink() {

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storagePermissionRequestCode);
        } else {

            // The media link is requested for the post id with the kind "post". The URL in the
            // reply is what shareLink finally sends.
            String url = NotificationUrls.mediaLinkUrl(postItem.getPostId(), "post");
            new ServerRequest(context, Request.Method.GET, url, "get_branch_data_other", this, RequestHelper.getHeaders());
        }
    }

    /**
     * Wraps the link in a plain-text ACTION_SEND intent prefixed with "Click to view :- " and
     * shows the system chooser titled "Share". A failure to start it is caught, so the tap then
     * has no visible effect.
     */
    private void shareLink(String link) {

        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Click to view :- " + link);
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Wrapping the intent in a chooser makes the system ask for a target each time instead
            // of using a default app.
            context.startActivity(Intent.createChooser(sendIntent, "Share"));
        } catch (Exception ex) {
            ex.getStackTrace();
        }
    }

    /**
     * Menu for a shared post on a page the user owns. Branches are tried in order: scoreboard,
     * then the owner-as-sharer media branch, then image or video, then text, then link; a post
     * type that matches none shows no dialog. Each item is routed by its label to
     * handlePostAction, and "Cancel" only dismisses.
     */
    private void showPostOptionsDialog(FeedResponse.FeedPost postItem) {
        CharSequence[] cs;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        if (postItem != null) {
            if (postItem.getPostType() != null) {
                // Scoreboard posts are checked first, so they never reach the media branches
                // below, whatever their post type.
                if (postItem.getPostCategory() != null && postItem.getPostCategory().equalsIgnoreCase("scoreboard")) {

                    cs = new CharSequence[]{"Report this Post", "Ignore this Post", "Cancel"};

                    builder.setItems(cs, (dialog, which) -> {
                        if (cs[which].equals("Report this Post")) {
                            handlePostAction(String.valueOf(cs[which]));
                        } else if (cs[which].equals("Ignore this Post")) {
                            handlePostAction(String.valueOf(cs[which]));
                        } else if (cs[which].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();

                } else if (postItem.getPage().getOwnerId() != null && (postItem.getSharedBy() != null && postItem.getSharedBy().getId() != null) && postItem.getPage().getOwnerId().equals(postItem.getSharedBy().getId()) && (postItem.getPostType() != null && postItem.getPostType().equalsIgnoreCase("image")) || postItem.getPostType().equalsIgnoreCase("video")) {


                    // Because && binds tighter than ||, this branch takes every video post, and
                    // image posts whose page owner id equals the sharer id. Image posts shared by
                    // anyone else fall through to the next branch, and text and link posts match
                    // neither side.
                    cs = new CharSequence[]{"Move To Portfolio", "Delete this Post", "Cancel"};

                    builder.setItems(cs, (dialog, which) -> {
                        if (cs[which].equals("Move To Portfolio")) {
                            handlePostAction(String.valueOf(cs[which]));
                        }
                        if (cs[which].equals("Delete this Post")) {
                            handlePostAction(String.valueOf(cs[which]));
                        } else if (cs[which].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();

                } else if ((postItem.getPostType() != null && postItem.getPostType().equalsIgnoreCase("image")) || postItem.getPostType().equalsIgnoreCase("video")) {


                    // Reached by image posts whose sharer is not the page owner, since videos were
                    // taken above. It offers portfolio, report and ignore.
                    cs = new CharSequence[]{"Move To Portfolio", "Report this Post", "Ignore this Post", "Cancel"};

                    builder.setItems(cs, (dialog, which) -> {
                        if (cs[which].equals("Move To Portfolio")) {
                            handlePostAction(String.valueOf(cs[which]));
                        } else if (cs[which].equals("Report this Post")) {
                            handlePostAction(String.valueOf(cs[which]));
                        } else if (cs[which].equals("Ignore this Post")) {
                            handlePostAction(String.valueOf(cs[which]));
                        } else if (cs[which].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else if (postItem.getPostType() != null && postItem.getPostType().equalsIgnoreCase("text")) {

                    // Text and link posts get the same report-or-ignore choices in this menu.
                    cs = new CharSequence[]{"Report this Post", "Ignore this Post", "Cancel"};

                    builder.setItems(cs, (dialog, which) -> {
                        if (cs[which].equals("Report this Post")) {
                            handlePostAction(String.valueOf(cs[which]));
                        } else if (cs[which].equals("Ignore this Post")) {
                            handlePostAction(String.valueOf(cs[which]));
                        } else if (cs[which].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else if (postItem.getPostType().equalsIgnoreCase("link")) {

                    cs = new CharSequence[]{"Report this Post", "Ignore this Post", "Cancel"};

                    builder.setItems(cs, (dialog, which) -> {
                        if (cs[which].equals("Report this Post")) {
                            handlePostAction(String.valueOf(cs[which]));
                        } else if (cs[which].equals("Ignore this Post")) {
                            handlePostAction(String.valueOf(cs[which]));
                        } else if (cs[which].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            }
        }
    }

    /**
     * Opens the URL in a custom tab and returns early when no context is bound; otherwise the
     * context must be a FragmentActivity. It attaches the helper fragment to the activity and
     * builds a tab with a hiding URL bar, a toolbar color from resources, no title, the default
     * share item and a back-arrow close icon. mCustomTabsFallback is passed to open for when no
     * tab can be shown.
     */
    private void openCustomTab(String url) {
        if (context == null)
            return;
        mCustomTabsHelperFragment = me.zhanghai.android.customtabshelper.CustomTabsHelperFragment.attachTo((FragmentActivity) context);
        CustomTabsIntent.Builder customTabsIntent = new CustomTabsIntent.Builder();

        customTabsIntent.enableUrlBarHiding();

        int color = ContextCompat.getColor(context, R.color.dark_Gray_opacity_50);
        customTabsIntent.setToolbarColor(color);

        customTabsIntent.setShowTitle(false);

        customTabsIntent.addDefaultShareMenuItem();

        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_arrow_back_black_24dp);
        customTabsIntent.setCloseButtonIcon(icon);

        mCustomTabsIntent = customTabsIntent.build();
        // Once the custom tabs service connects, the URL goes to mayLaunchUrl as a hint that it is
        // about to be opened, so loading can start early.
        mCustomTabsHelperFragment.setConnectionCallback(new org.chromium.customtabsclient.CustomTabsActivityHelper.ConnectionCallback() {
            @Override
            public void onCustomTabsConnected() {

                mCustomTabsHelperFragment.mayLaunchUrl(Uri.parse(url), null, null);
            }

            @Override
            public void onCustomTabsDisconnected() {

            }
        });
        me.zhanghai.android.customtabshelper.CustomTabsHelperFragment.open((FragmentActivity) context, mCustomTabsIntent, Uri.parse(url), mCustomTabsFallback);
    }

    /**
     * Sends the fan request with the post id under "id" and the given type under "fanfor", and is
     * skipped when no post or post id is bound. Both branches build the same body, so the type
     * reaches the server exactly as passed: lowercase keys from onFanCategorySelected, capitalized
     * labels from the popup, or "fan".
     */
    private void fanPost(final String type) {
        String url;
        FeedResponse.FeedPost postItem = this.postItem;
        if (postItem != null && postItem.getPostId() != null) {
            // The feedback plays before the request is sent, whether or not the server later
            // accepts it.
            AppUtils.playFanFeedback(context);
            url = FanActionUrls.fanUrl();
            JSONObject jsonObject = new JSONObject();
            if (type.equalsIgnoreCase("fan")) {
                try {
                    jsonObject.put("id", postItem.getPostId());
                    jsonObject.put("fanfor", type);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                try {
                    jsonObject.put("id", postItem.getPostId());
                    jsonObject.put("fanfor", type);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            new ServerRequest(context, Request.Method.POST, url, "post_fan", this, RequestHelper.getHeaders(), jsonObject.toString());
        }
    }

    /**
     * Asks the server to hide this post for the user; the reply is handled under "ignore_post". If
     * building the body fails, the request is still sent with an empty body.
     */
    private void ignorePost() {
        String url = PostUrls2.ignorePostUrl();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("post_id", postItem.getPostId());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        new ServerRequest(context, Request.Method.POST, url, "ignore_post", this, RequestHelper.getHeaders(), jsonObject.toString());
    }

    /**
     * Shares the post to the user's own timeline, the "My Timeline" choice. The server's message
     * is toasted from onRequestSuccess whether the status is "1" or "0".
     */
    private void sharePostOnProfile() {
        String url = ShareUrls.postShareUrl();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("post_id", postItem.getPostId());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        new ServerRequest(context, Request.Method.POST, url, "share_on_myprofile", this, RequestHelper.getHeaders(), jsonObject.toString());
    }

    /**
     * Sent for "Report this Post" when the user does not own the page. The body carries post_id,
     * and the reply comes back under "repost_post".
     */
    private void repostPost() {
        String url = PostUrls2.reportPostUrl();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("post_id", postItem.getPostId());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        new ServerRequest(context, Request.Method.POST, url, "repost_post", this, RequestHelper.getHeaders(), jsonObject.toString());
    }

    /**
     * Opens the Facebook share dialog with the post URL as link content. Nothing shows when the
     * dialog cannot show link content, and any exception is caught and printed, for example a
     * context that is not an Activity.
     */
    private void sharePostOnFacebook() {
        try {
            com.facebook.internal.FacebookDialogBase shareDialog = new com.facebook.share.widget.ShareDialog((Activity) context);
            if (com.facebook.share.widget.ShareDialog.canShow(com.facebook.share.model.ShareLinkContent.class)) {
                ShareContent shareContent = new com.facebook.share.model.ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(postItem.getPostUrl()))
                        .build();
                shareDialog.show(shareContent);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Delete request for the bound post. onRequestStarted shows "Deleting Post" when it begins,
     * and the result or the error is reported by toast.
     */
    private void deletePost() {
        String url = PostUrls2.deletePostUrl();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("post_id", postItem.getPostId());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        new ServerRequest(context, Request.Method.POST, url, "delete_post", this, RequestHelper.getHeaders(), jsonObject.toString());
    }

    /**
     * Sends the like request for the bound post. The body carries only post_id, with no like or
     * unlike flag, so the same call serves both directions of the toggle in onClick.
     */
    private void likePost() {
        String url;
        FeedResponse.FeedPost postItem = this.postItem;
        if (postItem != null && postItem.getPostId() != null) {
            url = UserUrls.likeUrl();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("post_id", postItem.getPostId());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            new ServerRequest(context, Request.Method.POST, url, "post_like_tag", this, RequestHelper.getHeaders(), jsonObject.toString());
        }

    }

    /**
     * Opens StoriesActivity and then posts the content through EventBus: a single photo when
     * getImage is set, otherwise the media attachments plus the post itself. On API 21 and above
     * it starts with a scene transition from fn_imageview. When getImage is null, getMedia must be
     * non-null, because its attachments are read without a check.
     */
    private void openStories() {
        FeedResponse.FeedPost postItem;
        postItem = this.postItem;

        // getImage takes precedence, so a post with both an image and attachments sends only the
        // single photo.
        if (postItem != null && postItem.getImage() != null) {
                Intent intent = new Intent(context, StoriesActivity.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The shared view is the post image with an empty transition name. The context
                    // must be an Activity for the cast, and requireNonNull throws when no context
                    // is bound.
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) Objects.requireNonNull(context), fn_imageview, "");
                    context.startActivity(intent, options.toBundle());
                    EventBus.post(new SinglePhotoEvent(this.postItem.getImage()));
                } else {
                    context.startActivity(intent);
                    EventBus.post(new SinglePhotoEvent(this.postItem.getImage()));
                }
        } else {
            Intent intent = new Intent(context, StoriesActivity.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) Objects.requireNonNull(context), fn_imageview, "");
                context.startActivity(intent, options.toBundle());
                EventBus.post(new ItemListEvent(this.postItem.getMedia().getAttachments()));
                EventBus.post(new UserStoryEvent(this.postItem));
            } else {
                context.startActivity(intent);
                EventBus.post(new ItemListEvent(this.postItem.getMedia().getAttachments()));
                EventBus.post(new UserStoryEvent(this.postItem));
            }
        }
    }

    /**
     * Chooses the menu to show. Page owners get showPostOptionsDialog for shared posts and
     * showOwnPostMenu for their own posts with an id; everyone else, including posts without a
     * page, gets showFeedPostMenu.
     */
    private void showPostMenu() {

        // requireNonNull throws when no context is bound yet, and a null user id from UserSession
        // would throw on equals.
        if (this.postItem.getPage() != null && UserSession.getUserId(Objects.requireNonNull(context)).equals(this.postItem.getPage().getOwnerId())) {
            FeedResponse.FeedPost postItem = this.postItem;
            // isShared is compared to "true" in any case here, and a null value counts as not
            // shared.
            if (postItem != null && postItem.getIsShared() != null && postItem.getIsShared().equalsIgnoreCase("true")) {
                showPostOptionsDialog(postItem);
            } else {
                if (postItem != null && postItem.getPostId() != null) {
                    showOwnPostMenu(postItem);
                }
            }

        } else {
            FeedResponse.FeedPost postItem = this.postItem;
            showFeedPostMenu(postItem);
        }
    }

    /**
     * Offers four share targets in a cancelable list, so tapping outside the list closes it
     * without any action.
     */
    private void showShareDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);

        CharSequence[] cs = new CharSequence[]{"My Timeline", "Share with friends", "Share on Facebook", "Other"};

        builder.setItems(cs, (dialog, which) -> {

            // The tapped item's text is the switch key, so the array and the case labels must
            // spell each target the same way.
            String selectedText = cs[which].toString();


            switch (selectedText) {
                case "My Timeline":

                    sharePostOnProfile();

                    break;

                case "Share with friends":

                    // The friend-share dialog gets the post id as a string and is shown through
                    // the activity's support fragment manager, so the context must be an
                    // AppCompatActivity.
                    SharedWithFriendDialogFragment sharedWithFriendDialogFragment = SharedWithFriendDialogFragment.newInstance(String.valueOf(postItem.getPostId()));
                    sharedWithFriendDialogFragment.show((((AppCompatActivity) context)).getSupportFragmentManager().beginTransaction(), "FullScreenDialog");

                    break;

                case "Share on Facebook":
                    sharePostOnFacebook();
                    break;

                // "Other" goes through the storage permission check first and may end with only a
                // permission prompt.
                case "Other":
                    requestShareLink();

                    break;
            }
        });

        builder.show();
    }

    /**
     * Handles a choice from FanDialogs, which uses lowercase category keys. For each key the icon
     * changes; a user who was not yet a fan is marked as one with that type and the count rises by
     * one, and the fan request is sent either way. For example, 2 fans plus a pick of "sports" by
     * a non-fan gives 3 and the text formatCount(3) + " fans". getIsFan and getFanCount are
     * unboxed here, so both must be non-null, and unknown keys do nothing.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onFanCategorySelected(String selection) {
        // popupWindow is closed only when one exists and is showing; a null field is skipped.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        switch (selection) {
            case "achievement":
                fn_fan_icon.setImageResource(R.drawable.ic_achievement);
                // An existing fan keeps the old type and count in the model, while the icon and
                // the request below already use the new key.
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
                // Sent even when the user was already a fan, and it carries the newly picked type.
                fanPost("achievement");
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
                fanPost("persona");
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
                fanPost("sports");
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
                fanPost("style");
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
                fanPost("fan");
                break;
            default:
                break;
        }
    }

    /**
     * Dispatches each tap by view id. Views without a case, such as the fan icon, fall to default
     * and do nothing here.
     */
    @Override
    public void onClick(View v) {
        FeedResponse.FeedPost postItem;
        switch (v.getId()) {
            case R.id.fn_count:
                postItem = this.postItem;
                if (postItem != null && postItem.getPostId() != null) {
                    // "1 Fan" is compared ignoring case, so the "1 fan" text set while binding
                    // also matches. Otherwise the list opens only for a non-null, non-zero model
                    // count.
                    if (fn_count.getText().toString().equalsIgnoreCase("1 Fan")) {
                        showFanDialog(postItem.getPostId());
                    } else {
                        if (postItem.getFanCount() != null && postItem.getFanCount() != 0) {
                            showFanDialog(postItem.getPostId());
                        }
                    }
                }
                break;
            case R.id.scoreboard:
                // Only works inside BottomNavigationActivity; in any other host the tap is
                // ignored.
                if (context instanceof BottomNavigationActivity) {
                    bottomNavigationActivity.openMatch(this.postItem.getMatchId() + "");
                }
                break;
            case R.id.share_id:
            case R.id.fn_share_layout:
                showShareDialog();
                break;
            case R.id.fn_imageview:
                openStories();
                break;
            case R.id.fn_like_count:
                postItem = this.postItem;
                if (postItem != null && postItem.getPostId() != null) {
                    if (fn_like_count.getText().toString().equalsIgnoreCase("1 Likes")) {
                        showLikeDialog(postItem.getPostId());
                    } else {
                        // getLikesCount is unboxed here, so a null count throws.
                        if (postItem.getLikesCount() != 0) {
                            showLikeDialog(postItem.getPostId());
                        }
                    }
                }
                break;
            case R.id.fn_like_icon:
            case R.id.fn_like_layout:


                // The like request goes out before the local state changes, and that change stays
                // as it is: the "post_like_tag" success case does nothing and its error case only
                // toasts. Example: with 4 likes and isLiked "0", the tap sets isLiked to "1", the
                // count to 5 and the label to formatCount(5) + " like", with the sound and the
                // icon animation.
                likePost();

                postItem = this.postItem;
                // A post must be bound, because postItem is read here without a null check.
                if (postItem.getIsLiked() != null) {
                    String isLiked = postItem.getIsLiked();
                    int likeState = -1;
                    // The hash switch followed by equals maps "0" to likeState 1 (like now) and
                    // "1" to likeState 0 (unlike now). Any other value leaves -1, so the tap
                    // changes nothing locally although the request was already sent.
                    switch (isLiked.hashCode()) {
                        case 48:
                            if (isLiked.equals("0")) {

                                likeState = 1;
                            }
                            break;

                        case 49:
                            if (isLiked.equals("1")) {

                                likeState = 0;

                            }
                            break;
                    }
                    // Unliking subtracts one and plays only the reverse animation. Liking adds one
                    // and plays both the sound and the forward animation, and the label uses "
                    // like" for every count from zero up.
                    switch (likeState) {
                        case 0:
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

                        case 1:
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
            case R.id.fn_comment_count:
            case R.id.fn_comment_layout:
                openComments(v);
                break;

            case R.id.fn_menu:
                showPostMenu();
                break;

            default:
                break;

        }

    }

    /**
     * Returns false, so the long press is not consumed.
     */
    @Override
    public boolean onLongClick(View v) {
        v.getId();
        return false;

    }

    /**
     * Factory used by the adapter. It inflates LAYOUT_RES and picks the holder class by viewType:
     * 0 for this class and 1 to 7 for the others. Only type 6 receives the share callback, the
     * loader flag and the category key. Any other view type returns null, which the caller has to
     * handle, and every class built here is assignable to PostViewHolder4, so all of them share
     * this layout and its view ids.
     */
    public static PostViewHolder4 createViewHolder(ViewGroup parent, int viewType, ItemProvider feedItemData, PageFeedAdapter.ShareCallback shareCallback, boolean enableLoader, String categoryKey) {
        // attachToRoot is false, so RecyclerView can attach the view itself; parent only supplies
        // the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(LAYOUT_RES, parent, false);
        PostViewHolder4 vh;
        switch (viewType) {
            case 1:
                vh = new FeedPostViewHolder3(view, feedItemData);
                break;
            case 2:
                vh = new PostViewHolder3(view, feedItemData);
                break;
            case 3:
                vh = new PostViewHolder(view, feedItemData);
                break;
            case 4:
                vh = new FeedPostViewHolder(view, feedItemData);
                break;
            case 5:
                vh = new FeedPostViewHolder2(view, feedItemData);
                break;
            case 6:
                vh = new LoadMoreFooterViewHolder(view, feedItemData, shareCallback, enableLoader, categoryKey);
                break;
            case 0:
                vh = new PostViewHolder4(view, feedItemData);
                break;
            case 7:
                vh = new AdViewHolder(view, feedItemData);
                break;
            default:
                vh = null;
                break;
        }
        return vh;
    }

    /**
     * Binds a post and must run before any tap, since it sets the postItem, context and allPost
     * fields that the handlers read. Advertisements only load their first attachment into the
     * banner. Other posts get their age computed and go to bindPostContent when postFrom is 2, or
     * when it is 0 or 1 with a type other than "page". Any other combination, including a null
     * postFrom, binds nothing and leaves the recycled views as they were.
     */
    public void bindPost(Context context, PageFeedAdapter adapter, FeedResponse.FeedPost post, FeedResponse data) {
        postItem = post;
        this.context = context;
        allPost = data;
        Drawable gradientDrawableGoing;
        // Both drawables are cast to GradientDrawable, so those resources must be shape drawables
        // or the cast throws on every bind.
        gradientDrawableGoing = ContextCompat.getDrawable(context, R.drawable.rounded_signup);
        gradientDrawableGoingButton = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.rounded_going);
        gradientDrawableNotGoingButton = (GradientDrawable) gradientDrawableGoing;
        // The activity reference is refreshed on each bind with a BottomNavigationActivity and
        // kept as it is when the context is another type.
        if (context != null && context instanceof BottomNavigationActivity) {
            bottomNavigationActivity = ((BottomNavigationActivity) context);
        }

        String strUrl;

        // Advertisements need media with at least one attachment, because get(0) on an empty list
        // throws.
        if (post.getPostCategory() != null && post.getPostCategory().equalsIgnoreCase("advertisement")) {
            strUrl = post.getMedia().getAttachments().get(0).getFileUrl();
            ImageLoader.loadImage(context, fn_banner, strUrl, "Pitstop_feedItem");
        } else {
            // A null createdAt skips the parse and leaves the whole age at zero.
            String sDate1 = null;
            long different = 0;
            if (post.getCreatedAt() != null) {
                sDate1 = post.getCreatedAt().trim();
            }


            long day = 0;
            long hour = 0;
            long minute = 0;
            long second = 0;

            // Age of the post split into days, hours, minutes and seconds
            if (sDate1 != null) {
                try {
                    // Example: a difference of 90,061,000 ms gives day 1, hour 1, minute 1 and
                    // second 1, because each unit except days is taken modulo the next larger one.
                    // A parse failure is printed and leaves all four at zero.
                    Date d2 = simpleDateFormat.parse(post.getCreatedAt().trim());
                    different = Calendar.getInstance().getTime().getTime() - d2.getTime();
                    second = different / 1000 % 60;
                    minute = different / (60 * 1000) % 60;
                    hour = different / (60 * 60 * 1000) % 24;
                    day = different / (24 * 60 * 60 * 1000);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // postFrom 0 and 1 bind only when the type is not "page" in any case, and postFrom 2
            // binds whatever its type.
            if (post.getPostFrom() != null && post.getPostFrom() == 1) {
                if (post.getType() == null || !post.getType().equalsIgnoreCase("page")) {
                    bindPostContent(context, post, day, hour, minute, second);
                }
            }

            else if (post.getPostFrom() != null && post.getPostFrom() == 0) {
                if (post.getType() == null || !post.getType().equalsIgnoreCase("page")) {
                    bindPostContent(context, post, day, hour, minute, second);
                }

            } else if (post.getPostFrom() != null && post.getPostFrom() == 2) {
                bindPostContent(context, post, day, hour, minute, second);
            }
        }
    }

    /**
     * Menu for posts on pages the user does not own. Scoreboard posts get report and ignore, image
     * and video posts add "Move To Portfolio", text and link posts get report and ignore, and any
     * other type shows nothing. Labels go to handlePostAction unchanged.
     */
    private void showFeedPostMenu(FeedResponse.FeedPost postItem) {
        CharSequence[] cs;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        if (postItem != null) {
            if (postItem.getPostType() != null) {
                // Scoreboards are checked before media, so a scoreboard of type image still gets
                // only report and ignore.
                if (postItem.getPostCategory() != null && postItem.getPostCategory().equalsIgnoreCase("scoreboard")) {

                    cs = new CharSequence[]{"Report this Post", "Ignore this Post", "Cancel"};

                    builder.setItems(cs, (dialog, which) -> {
                        if (cs[which].equals("Report this Post")) {
                            handlePostAction(String.valueOf(cs[which]));
                        } else if (cs[which].equals("Ignore this Post")) {
                            handlePostAction(String.valueOf(cs[which]));
                        } else if (cs[which].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();

                } else if ((postItem.getPostType().equalsIgnoreCase("image")) || postItem.getPostType().equalsIgnoreCase("video")) {


                    cs = new CharSequence[]{"Move To Portfolio", "Report this Post", "Ignore this Post", "Cancel"};

                    builder.setItems(cs, (dialog, which) -> {
                        if (cs[which].equals("Move To Portfolio")) {
                            handlePostAction(String.valueOf(cs[which]));
                        } else if (cs[which].equals("Report this Post")) {
                            handlePostAction(String.valueOf(cs[which]));
                        } else if (cs[which].equals("Ignore this Post")) {
                            handlePostAction(String.valueOf(cs[which]));
                        } else if (cs[which].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else if (postItem.getPostType().equalsIgnoreCase("text")) {

                    cs = new CharSequence[]{"Report this Post", "Ignore this Post", "Cancel"};

                    builder.setItems(cs, (dialog, which) -> {
                        if (cs[which].equals("Report this Post")) {
                            handlePostAction(String.valueOf(cs[which]));
                        } else if (cs[which].equals("Ignore this Post")) {
                            handlePostAction(String.valueOf(cs[which]));
                        } else if (cs[which].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else if (postItem.getPostType().equalsIgnoreCase("link")) {

                    cs = new CharSequence[]{"Report this Post", "Ignore this Post", "Cancel"};

                    builder.setItems(cs, (dialog, which) -> {
                        if (cs[which].equals("Report this Post")) {
                            handlePostAction(String.valueOf(cs[which]));
                        } else if (cs[which].equals("Ignore this Post")) {
                            handlePostAction(String.valueOf(cs[which]));
                        } else if (cs[which].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            }
        }
    }


    /**
     * Runs a menu label against the bound post, and does nothing without a post or a page. Owners
     * get portfolio, ignore, delete and edit; others get portfolio, report through repostPost, and
     * ignore. Matching is exact and case-sensitive, so each menu label must equal its case, and
     * "Cancel" or any label not listed does nothing here.
     */
    private void handlePostAction(String choice) {
        if (postItem != null && postItem.getPage() != null) {
            // A null user id throws here. This test decides which action set applies, so an
            // owner-only label such as "Delete this Post" is ignored for anyone else.
            if (UserSession.getUserId(context).equals(postItem.getPage().getOwnerId())) {
                switch (choice) {
                    case "Move To Portfolio":
                        moveToPortfolio();
                        break;
                    case "Report this Post":
                        break;
                    case "Ignore this Post":
                        ignorePost();
                        break;
                    case "Delete this Post":
                        deletePost();
                        break;
                    case "Edit Post":
                        openPitstopPost(postItem);
                        break;
                    default:
                        break;
                }

            } else {
                switch (choice) {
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
     * Opens the full-screen likes list for the post id through the support fragment manager, so
     * the context must be an AppCompatActivity.
     */
    private void showLikeDialog(int postId) {
        LikeDialogFullScreen likeDialog = LikeDialogFullScreen.newInstanceForPost(postId);
        likeDialog.show((((AppCompatActivity) context)).getSupportFragmentManager().beginTransaction(), "FullScreenDialog");
    }

    /**
     * Shows the main post layout and hides the page layout. Only non-scoreboard posts of type
     * "text" get counts, media, share text, like and fan icons, name, avatar and description here;
     * every other type, image and video included, goes straight to the category switch, where
     * scoreboards are filled. The time label comes from FontUtils.setTimeStamp with the trimmed
     * createdAt.
     */
    private void bindPostContent(Context context, FeedResponse.FeedPost postItem, long day, long hour, long minute, long second) {
        fn_main_post.setVisibility(View.VISIBLE);
        fn_page_post.setVisibility(View.GONE);
        // A null createdAt leaves the recycled time label as it was.
        if (postItem.getCreatedAt() != null) {
            FontUtils.setTimeStamp(fn_time_stamp, postItem.getCreatedAt().trim(), context);
        }
        if (postItem.getPostType() != null) {
            int c = -1;
            // "text" is matched exactly and with case here, unlike the equalsIgnoreCase checks in
            // the menus, so a type of "Text" skips the block.
            switch (postItem.getPostType()) {
                case "text":
                    c = 0;
                default:
                    break;
            }
            switch (c) {
                case 0:
                    // Text scoreboards skip this block and get their counts and names from the
                    // category switch instead.
                    if ((postItem.getPostCategory() == null || !postItem.getPostCategory().equalsIgnoreCase("scoreboard"))) {
                        fn_scoreboard_layout.setVisibility(View.GONE);
                        popup = FontUtils.createFanPopup(this.context, fanCategories, fn_fan_layout);
                        popup = FontUtils.createFanPopup(this.context, fanCategories, fn_fan_icon);
                        // createFanPopup may return null, and then no fan selection is wired for
                        // this bind.
                        if (popup != null) {
                            // selected is the index into fanCategories, or -1 when the fan icon itself was tapped
                            popup.setOnItemSelectedListener(selected -> {
                                // Example: a fan of type "style" with count 1 picks index 0. The
                                // icon goes to the outline, isFan becomes false, the count becomes
                                // 0 with the text formatCount(0) + " fan", unfanPost is sent, and
                                // the listener returns true without dismissing. Picking index 3
                                // instead sets the sports icon, keeps type "style" and the count,
                                // and sends fanPost("Sports").
                                if (selected != -1) {
                                    if (selected == 0) {
                                        if (postItem != null && postItem.getIsFan() != null && postItem.getIsFan()) {
                                            // Only the five known fan types count as an existing
                                            // fan here. A fan with any other type falls through to
                                            // the category switch and gets a new icon and request.
                                            if (postItem.getFanType() != null && (postItem.getFanType().equalsIgnoreCase("fan") || postItem.getFanType().equalsIgnoreCase("achievement") || postItem.getFanType().equalsIgnoreCase("persona") || postItem.getFanType().equalsIgnoreCase("sports") || postItem.getFanType().equalsIgnoreCase("style"))) {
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
                                                // The unfan request follows the local update, and
                                                // the early return skips fanPost and leaves the
                                                // popup open.
                                                unfanPost();
                                                return selected != -1;
                                            }

                                        }
                                    }
                                    // Labels come from fanCategories. An entry without a case here
                                    // still reaches fanPost but changes no icon or count.
                                    switch (fanCategories[selected]) {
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
                                    }
                                    // Sent for each category pick that did not unfan, including a
                                    // pick by a user who was already a fan of another type.
                                    fanPost(fanCategories[selected]);

                                } else {
                                    if (selected != -1) {
                                        if (postItem != null && postItem.getIsFan() != null && postItem.getIsFan()) {
                                            if (postItem.getFanType() != null && (postItem.getFanType().equalsIgnoreCase("fan") || postItem.getFanType().equalsIgnoreCase("achievement") || postItem.getFanType().equalsIgnoreCase("persona") || postItem.getFanType().equalsIgnoreCase("sports") || postItem.getFanType().equalsIgnoreCase("style"))) {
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
                                                popup.dismiss();
                                                return selected != -1;
                                            }

                                        }
                                    }
                                    // Reached for -1, the tap on the icon itself. An existing fan
                                    // of a known type is unfanned and the popup dismissed;
                                    // otherwise the post becomes a plain "fan" below. Either way
                                    // the listener returns false.
                                    if (selected == -1) {
                                        if (postItem != null && postItem.getIsFan() != null && postItem.getIsFan()) {
                                            if (postItem.getFanType() != null && (postItem.getFanType().equalsIgnoreCase("fan") || postItem.getFanType().equalsIgnoreCase("achievement") || postItem.getFanType().equalsIgnoreCase("persona") || postItem.getFanType().equalsIgnoreCase("sports") || postItem.getFanType().equalsIgnoreCase("style"))) {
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
                                                popup.dismiss();
                                                return selected != -1;
                                            }
                                        }
                                    }
                                    // A user who is not yet a fan becomes type "fan" with the
                                    // count up by one. An existing fan with an unrecognized type
                                    // only gets the icon and another fan request.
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
                                    popup.dismiss();
                                }
                                // True for a category pick and false for the icon tap; the value
                                // is handed back to the popup.
                                return selected != -1;
                            });
                        }
                        // These count labels use the raw integer, while the labels set by the taps
                        // above go through FontUtils.formatCount. A negative count leaves the
                        // recycled text.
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

                        // Likes take the singular " like" for zero and above, for example
                        // formatCount(7) + " like".
                        if (postItem.getLikesCount() != null) {

                            if (postItem.getLikesCount() == 0) {
                                fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                            }

                            if (postItem.getLikesCount() > 0) {
                                fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                            }
                        }

                        // Example: 12 comments give formatCount(12) + " comments", while 0 and 1
                        // use " comment". A null count leaves the recycled label.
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

                        // A non-null attachment list must have at least one entry, because the
                        // first entry's URL is loaded without a size check.
                        if (postItem.getMedia() != null && postItem.getMedia().getAttachments() != null) {
                            fn_imageview.setVisibility(View.VISIBLE);
                            ImageLoader.loadImage(context, fn_imageview, postItem.getMedia().getAttachments().get(0).getFileUrl(), "Pitstop_feedItem");
                        } else {
                            fn_imageview.setVisibility(View.GONE);
                        }

                        // getIsShared is compared as the string "true" and must be non-null here,
                        // as must getSharedBy and getUser once the post is shared.
                        if (postItem.getIsShared().equals("true")) {
                            // The names decide the wording. The same name for sharer and author
                            // gives "shared post", with the recipient when sharedWith is set and
                            // the other-sharer count when it is positive. A different name gives
                            // "shared <author>'s post" variants, and postFrom 1 has its own set.
                            // getSharedCount is unboxed in these tests, so it must be non-null.
                            if (postItem.getSharedBy().getName().equals(postItem.getUser().getName())) {
                                fn_share_detail.setVisibility(View.VISIBLE);
                                if (postItem.getSharedWith() != null) {
                                    if (postItem.getSharedCount() == 0) {
                                        FontUtils.setSharedPostText(fn_share_detail, "shared post with " + postItem.getSharedWith().getName(), context, postItem);
                                    } else if (postItem.getSharedCount() > 0) {
                                        // Example: sharedCount 2, author "A" and recipient "B"
                                        // give "and 2 other shared A's post with B".
                                        FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount() + " other shared " + postItem.getUser().getName() + "'s post with " + postItem.getSharedWith().getName(), context, postItem);
                                    }
                                } else {
                                    fn_share_detail.setText("shared post");
                                }

                            } else {
                                // getPostFrom is unboxed here, so it must be non-null. Example:
                                // postFrom 1 with sharedBy set, sharedCount 2 and no recipient
                                // gives "and 2 other shared <author>'s post".
                                if (postItem.getPostFrom() == 1 && postItem.getIsShared().equals("true")) {

                                    fn_share_detail.setVisibility(View.VISIBLE);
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
                                    } else {
                                        if (postItem.getSharedCount() > 0) {
                                            FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount() + " other shared " + postItem.getUser().getName() + "'s post", context, postItem);
                                        } else {
                                            FontUtils.setSharedPostText(fn_share_detail, "shared " + postItem.getSharedBy().getName() + "'s post ", context, postItem);
                                        }
                                    }

                                } else if (!postItem.getSharedBy().getName().equals(postItem.getUser().getName())) {
                                    // Reached when the names differ and postFrom is not 1. Each
                                    // wording in this branch names the author from getUser.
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

                        } else if (!postItem.getIsShared().equals("true")) {
                            // Unshared posts hide the share text, so a recycled holder does not
                            // keep the previous post's share text.
                            fn_share_detail.setVisibility(View.GONE);
                        }

                        if (postItem.getIsLiked() != null) {

                            String isLiked = postItem.getIsLiked();
                            int likeState = -1;
                            // Same "0" and "1" mapping as the like tap: "1" shows ic_like_1 and
                            // "0" shows like. Any other value keeps whatever icon the recycled
                            // view had.
                            switch (isLiked.hashCode()) {
                                case 48:
                                    if (isLiked.equals("0")) {
                                        likeState = 1;
                                    }
                                    break;
                                case 49:
                                    if (isLiked.equals("1")) {
                                        likeState = 0;
                                    }
                                    break;
                                default:
                                    break;
                            }
                            switch (likeState) {
                                case 0:
                                    fn_like_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_like_1));
                                    break;
                                case 1:
                                    fn_like_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.like));
                                default:
                                    break;
                            }
                        }

                        // A null isFan counts as not a fan here. For a fan, an unknown fanType
                        // keeps the previous icon.
                        if (postItem.getIsFan() == null || !postItem.getIsFan()) {

                            fn_fan_icon.setImageResource(R.drawable.ic_fan_m_black_c);

                        } else {
                            if (postItem.getFanType() != null) {
                                // fanType is lower-cased before matching, so "Sports" from the
                                // popup and "sports" from FanDialogs pick the same icon.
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
                        }
                        // Example: with no tags, postFrom 1 on a shared post shows the sharer's
                        // name rather than the author's. With tags, postFrom 2 and three tagged
                        // users, it reads "<page> > <user> with <first tag> and 2 others". Tagged
                        // names need a non-null page name; otherwise the name view keeps its text,
                        // and getPostFrom must be non-null for the switch.
                        if (postItem.getTaggedUsers() == null || postItem.getTaggedUsers().size() == 0) {
                            switch (postItem.getPostFrom()) {
                                case 0:
                                    FontUtils.setTaggedUserName(context, fn_user_name, postItem.getPage().getName(), postItem);
                                    break;
                                case 1:
                                    // Shared posts from postFrom 1 show the sharer's name,
                                    // matching the sharer's avatar chosen below.
                                    if (postItem.getIsShared().equals("true")) {

                                        FontUtils.setTaggedUserName(context, fn_user_name, postItem.getSharedBy().getName(), postItem);

                                    } else {
                                        FontUtils.setTaggedUserName(context, fn_user_name, postItem.getUser().getName(), postItem);
                                    }
                                    break;
                                case 2:
                                    FontUtils.setTaggedUserName(context, fn_user_name, postItem.getPage().getName(), postItem);
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            if (postItem.getPage().getName() != null) {
                                if (postItem.getTaggedUsers().size() == 1) {

                                    // Admin users with postFrom 1 are shown without the page
                                    // prefix. postFrom 2 adds the page before the user, and any
                                    // other value uses "<page> with <tag>".
                                    if (postItem.getPostFrom() == 1) {
                                        if (postItem.getUser().getRole().equals("admin")) {
                                            FontUtils.setTaggedUserName(context, fn_user_name, postItem.getUser().getName() + " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                                        } else {
                                            FontUtils.setTaggedUserName(context, fn_user_name, postItem.getPage().getName() + " > " + postItem.getUser().getName() + " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                                        }
                                    } else if (postItem.getPostFrom() == 2) {
                                        FontUtils.setTaggedUserName(context, fn_user_name, postItem.getPage().getName() + " > " + postItem.getUser().getName() + " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                                    } else {
                                        FontUtils.setTaggedUserName(context, fn_user_name, postItem.getPage().getName() + " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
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

                                                FontUtils.setTaggedUserName(context, fn_user_name, postItem.getPage().getName() + " > " + postItem.getUser().getName() + " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                                            } else {
                                                FontUtils.setTaggedUserName(context, fn_user_name, postItem.getPage().getName() + " > " + postItem.getUser().getName() + " with " + postItem.getTaggedUsers().get(0).getName() + " and " + String.valueOf(postItem.getTaggedUsers().size() - 1) + " others", postItem);
                                            }
                                        }
                                    } else if (postItem.getPostFrom() == 2) {
                                        if (postItem.getTaggedUsers().size() == 1) {
                                            FontUtils.setTaggedUserName(context, fn_user_name, postItem.getPage().getName() + " > " + postItem.getUser().getName() + " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                                        } else {
                                            FontUtils.setTaggedUserName(context, fn_user_name, postItem.getPage().getName() + " > " + postItem.getUser().getName() + " with " + postItem.getTaggedUsers().get(0).getName() + " and " + String.valueOf(postItem.getTaggedUsers().size() - 1) + " others", postItem);
                                        }
                                    } else {
                                        // Any postFrom other than 1 and 2 leads with the page
                                        // name. Two tags read "<page> with <first tag> and 1
                                        // others", since the suffix is always "others".
                                        FontUtils.setTaggedUserName(context, fn_user_name, postItem.getPage().getName() + " with " + postItem.getTaggedUsers().get(0).getName() + " and " + String.valueOf(postItem.getTaggedUsers().size() - 1) + " others", postItem);
                                    }

                                }
                            }
                        }

                        // The avatar source follows the same postFrom rule as the name: the page
                        // image for 0 and 2, and the sharer's or author's image for 1.
                        switch (postItem.getPostFrom()) {
                            case 0:
                                ImageLoader.loadImage(context, fn_user_icon, postItem.getPage().getImage(), "Pitstop_feedItem");
                                break;
                            case 1:
                                if (postItem.getIsShared().equals("true")) {

                                    ImageLoader.loadImage(context, fn_user_icon, postItem.getSharedBy().getImage(), "Pitstop_feedItem");
                                } else {

                                    ImageLoader.loadImage(context, fn_user_icon, postItem.getUser().getImage(), "Pitstop_feedItem");
                                }

                                break;
                            case 2:
                                ImageLoader.loadImage(context, fn_user_icon, postItem.getPage().getImage(), "Pitstop_feedItem");
                                break;
                            default:
                                break;
                        }


                        // Text longer than 140 characters goes through setLongText. Exactly
                        // 140 or fewer goes through setFeedText. A null description hides both the
                        // text and its frame.
                        if (postItem.getDescription() != null && postItem.getDescription().length() > 140) {
                            fb_feed_text.setVisibility(View.VISIBLE);
                            fn_text_lyout.setVisibility(View.VISIBLE);
                            // The description view is set up the same way in both length branches.
                            // Hashtags, phone numbers, emails and URLs become links; the first
                            // three are bold and dark gray, and URLs use the marine color.
                            fb_feed_text.addAutoLinkMode(AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_PHONE, AutoLinkMode.MODE_EMAIL, AutoLinkMode.MODE_URL);

                            fb_feed_text.setBoldAutoLinkModes(AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_PHONE, AutoLinkMode.MODE_EMAIL);
                            fb_feed_text.setEmailModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
                            fb_feed_text.setHashtagModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
                            fb_feed_text.setPhoneModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
                            fb_feed_text.setUrlModeColor(ContextCompat.getColor(context, R.color.garbeza_marine_opacity_50));
                            FontUtils.setLongText(context, postItem.getDescription(), fb_feed_text);

                        } else if (postItem.getDescription() != null && postItem.getDescription().length() <= 140) {
                            fb_feed_text.setVisibility(View.VISIBLE);
                            fn_text_lyout.setVisibility(View.VISIBLE);

                            fb_feed_text.addAutoLinkMode(AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_PHONE, AutoLinkMode.MODE_EMAIL, AutoLinkMode.MODE_URL);

                            fb_feed_text.setBoldAutoLinkModes(AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_PHONE, AutoLinkMode.MODE_EMAIL);
                            fb_feed_text.setEmailModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
                            fb_feed_text.setHashtagModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
                            fb_feed_text.setPhoneModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
                            fb_feed_text.setUrlModeColor(ContextCompat.getColor(context, R.color.garbeza_marine_opacity_50));
                            fb_feed_text.setText(postItem.getDescription());
                            FontUtils.setFeedText(context, postItem.getDescription(), fb_feed_text);

                        } else {
                            fb_feed_text.setVisibility(View.GONE);
                            fn_text_lyout.setVisibility(View.GONE);
                        }

                    }
                    break;
                default:
                    break;
            }
        }

        // Only "scoreboard" has a case, so other categories keep the layout as the text block left
        // it. This runs for every post type after the text block.
        if (postItem.getPostCategory() != null) {
            switch (postItem.getPostCategory()) {
                case "scoreboard":

                    // Scoreboards show a blank count label for zero, unlike text posts, which show
                    // "0 fan". A null comment count shows "0 comment".
                    fn_scoreboard_layout.setVisibility(View.VISIBLE);
                    fb_feed_text.setVisibility(View.GONE);
                    if (postItem.getFanCount() != null) {
                        if (postItem.getFanCount() == 0) {
                            fn_count.setText("");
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
                            fn_like_count.setText("");
                        }

                        if (postItem.getLikesCount() > 0) {
                            fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                        }

                    }

                    if (postItem.getCommentCount() != null) {

                        if (postItem.getCommentCount() == 0) {
                            fn_comment_count.setText("");
                        }

                        if (postItem.getCommentCount() == 1) {
                            fn_comment_count.setText(FontUtils.formatCount(postItem.getCommentCount()) + " comment");
                        }

                        if (postItem.getCommentCount() > 1) {
                            fn_comment_count.setText(FontUtils.formatCount(postItem.getCommentCount()) + " comments");
                        }
                    } else {
                        fn_comment_count.setText("0 comment");

                    }
                    // The page image is loaded first and then replaced by the postFrom switch
                    // below, which uses the user image for postFrom 1 and 2.
                    if (postItem.getPage() != null && postItem.getPage().getImage() != null) {
                        ImageLoader.loadImage(context, fn_user_icon, postItem.getPage().getImage());
                    }

                    if (postItem.getTaggedUsers() != null && postItem.getTaggedUsers().size() != 0) {
                        if (postItem.getPage().getName() != null) {
                            // Tagged naming follows the text-post rules, except that an admin with
                            // several tags gets no " and N others" suffix here.
                            if (postItem.getTaggedUsers().size() == 1) {
                                if (postItem.getPostFrom() == 1) {
                                    if (postItem.getUser().getRole().equals("admin")) {
                                        FontUtils.setTaggedUserName(context, fn_user_name, postItem.getUser().getName() + " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                                    } else {
                                        FontUtils.setTaggedUserName(context, fn_user_name, postItem.getPage().getName() + " > " + postItem.getUser().getName() + " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                                    }
                                } else if (postItem.getPostFrom() == 2) {
                                    FontUtils.setTaggedUserName(context, fn_user_name, postItem.getPage().getName() + " > " + postItem.getUser().getName() + " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                                } else {
                                    FontUtils.setTaggedUserName(context, fn_user_name, postItem.getPage().getName() + " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                                }
                            } else {
                                if (postItem.getPostFrom() == 1) {
                                    if (postItem.getUser().getRole().equals("admin")) {
                                        FontUtils.setTaggedUserName(context, fn_user_name, postItem.getUser().getName() + " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                                    } else {
                                        FontUtils.setTaggedUserName(context, fn_user_name, postItem.getPage().getName() + " > " + postItem.getUser().getName() + " with " + postItem.getTaggedUsers().get(0).getName() + " and " + String.valueOf(postItem.getTaggedUsers().size() - 1) + " others", postItem);
                                    }
                                } else if (postItem.getPostFrom() == 2) {
                                    FontUtils.setTaggedUserName(context, fn_user_name, postItem.getPage().getName() + " > " + postItem.getUser().getName() + " with " + postItem.getTaggedUsers().get(0).getName() + " and " + String.valueOf(postItem.getTaggedUsers().size() - 1) + " others", postItem);
                                } else {
                                    FontUtils.setTaggedUserName(context, fn_user_name, postItem.getPage().getName() + " with " + postItem.getTaggedUsers().get(0).getName() + " and " + String.valueOf(postItem.getTaggedUsers().size() - 1) + " others", postItem);
                                }
                            }
                        }
                    } else {
                        // Without tags, postFrom 2 shows "<page> > <user>" here, while a text post
                        // shows the page name alone.
                        switch (postItem.getPostFrom()) {
                            case 0:

                                FontUtils.setTaggedUserName(context, fn_user_name, postItem.getPage().getName(), postItem);
                                break;

                            case 1:

                                FontUtils.setTaggedUserName(context, fn_user_name, postItem.getUser().getName(), postItem);

                                break;

                            case 2:
                                FontUtils.setTaggedUserName(context, fn_user_name, postItem.getPage().getName() + " > " + postItem.getUser().getName(), postItem);
                                break;

                            default:
                                break;
                        }
                    }

                    switch (postItem.getPostFrom()) {
                        case 0:
                            ImageLoader.loadImage(context, fn_user_icon, postItem.getPage().getImage());
                            break;

                        case 1:
                            ImageLoader.loadImage(context, fn_user_icon, postItem.getUser().getImage());
                            break;

                        case 2:
                            ImageLoader.loadImage(context, fn_user_icon, postItem.getUser().getImage());
                            break;

                        default:
                            break;
                    }

                    if (postItem.getScoreboard() != null) {

                        // Venue, team names and the match result go through FontUtils.fromHtml, so
                        // markup in them is rendered rather than shown as text.
                        if (postItem.getScoreboard().getVenue() != null) {
                            fn_venue.setText(FontUtils.fromHtml(postItem.getScoreboard().getVenue()));
                        }

                        if (postItem.getScoreboard().getTeamALogo() != null) {

                            // A logo URL containing "no-image-2" is replaced by the team's first
                            // letter, upper-cased; "Tigers" shows "T". A one-letter name fails the
                            // length > 1 test and keeps the previous text.
                            if (postItem.getScoreboard().getTeamALogo().contains("no-image-2")) {
                                teamAlogo.setVisibility(View.GONE);
                                no_image1.setVisibility(View.VISIBLE);
                                if (postItem.getScoreboard().getTeamAName() != null) {
                                    String test = postItem.getScoreboard().getTeamAName().toUpperCase();

                                    if (test.length() > 1) {
                                        no_image1.setText(test.substring(0, 1));
                                    }
                                }
                            } else {
                                teamAlogo.setVisibility(View.VISIBLE);
                                no_image1.setVisibility(View.GONE);
                                ImageLoader.loadImage(context, teamAlogo, postItem.getScoreboard().getTeamALogo());

                            }
                        }

                        if (postItem.getScoreboard().getTeamBLogo() != null) {
                            if (postItem.getScoreboard().getTeamBLogo().contains("no-image-2")) {
                                teamBlogo.setVisibility(View.GONE);
                                no_image2.setVisibility(View.VISIBLE);
                                if (postItem.getScoreboard().getTeamBName() != null) {
                                    String test = postItem.getScoreboard().getTeamBName().toUpperCase();

                                    if (test.length() > 1) {
                                        no_image2.setText(test.substring(0, 1));
                                    }
                                }
                            } else {
                                teamBlogo.setVisibility(View.VISIBLE);
                                no_image2.setVisibility(View.GONE);
                                ImageLoader.loadImage(context, teamBlogo, postItem.getScoreboard().getTeamBLogo());
                            }
                        }
                        //TeamName
                        if (postItem.getScoreboard().getTeamAName() != null) {
                            teamAname.setText(FontUtils.fromHtml(postItem.getScoreboard().getTeamAName()));
                        }
                        if (postItem.getScoreboard().getTeamBName() != null) {
                            teamBname.setText(FontUtils.fromHtml(postItem.getScoreboard().getTeamBName()));

                        }

                        // An empty or null status shows "Match Status Not Specified"; any other
                        // status is upper-cased.
                        if (postItem.getScoreboard().getMatchStatus() != null && !postItem.getScoreboard().getMatchStatus().isEmpty()) {
                            matchStatus.setText(postItem.getScoreboard().getMatchStatus().toUpperCase());
                        } else {
                            matchStatus.setText("Match Status Not Specified");

                        }

                        // A missing result hides its view entirely, unlike the status, which falls
                        // back to fixed text.
                        if (postItem.getScoreboard().getMatchResult() != null && !postItem.getScoreboard().getMatchResult().isEmpty()) {
                            match_result.setVisibility(View.VISIBLE);
                            match_result.setText(FontUtils.fromHtml(postItem.getScoreboard().getMatchResult()));
                        } else {
                            match_result.setVisibility(View.GONE);
                        }

                        // numOvers holds team A's runs, overs its wickets and run_rateT its overs,
                        // and the B variables follow the same order. Each falls back to "0", or
                        // "0.0" for overs, when null or empty. Example: runs "145", wickets "6"
                        // and overs "20.0" give "145/6 (20.0) " with a trailing space, and an
                        // empty score gives "0/0 (0.0) ".
                        if (postItem.getScoreboard().getScore() != null) {
                            String numOvers = "";
                            String overs = "";
                            String run_rateT;
                            String num_oversB = "";
                            String oversB = "";
                            String run_rateB;

                            if (postItem.getScoreboard().getScore().getTeamARuns() != null && !postItem.getScoreboard().getScore().getTeamARuns().isEmpty()) {
                                numOvers = postItem.getScoreboard().getScore().getTeamARuns();
                            } else {
                                numOvers = "0";
                            }
                            if (postItem.getScoreboard().getScore().getTeamAWickets() != null && !postItem.getScoreboard().getScore().getTeamAWickets().isEmpty()) {
                                overs = postItem.getScoreboard().getScore().getTeamAWickets();
                            } else {
                                overs = "0";
                            }
                            if (postItem.getScoreboard().getScore().getTeamAOvers() != null && !postItem.getScoreboard().getScore().getTeamAOvers().isEmpty()) {
                                run_rateT = postItem.getScoreboard().getScore().getTeamAOvers();
                            } else {
                                run_rateT = "0.0";
                            }
                            if (postItem.getScoreboard().getScore().getTeamBRuns() != null && !postItem.getScoreboard().getScore().getTeamBRuns().isEmpty()) {
                                num_oversB = postItem.getScoreboard().getScore().getTeamBRuns();
                            } else {
                                num_oversB = "0";
                            }
                            if (postItem.getScoreboard().getScore().getTeamBWickets() != null && !postItem.getScoreboard().getScore().getTeamBWickets().isEmpty()) {
                                oversB = postItem.getScoreboard().getScore().getTeamBWickets();
                            } else {
                                oversB = "0";
                            }
                            if (postItem.getScoreboard().getScore().getTeamBOvers() != null && !postItem.getScoreboard().getScore().getTeamBOvers().isEmpty()) {
                                run_rateB = postItem.getScoreboard().getScore().getTeamBOvers();
                            } else {
                                run_rateB = "0.0";
                            }
                            teamAscore.setText(numOvers + "/" + overs + " (" + run_rateT + ") ");
                            teamBscore.setText(num_oversB + "/" + oversB + " (" + run_rateB + ") ");

                        }

                    }


                    // Set on each scoreboard bind, so the listener opens the match of the post
                    // bound at that time. Like the onClick scoreboard case, it acts only inside
                    // BottomNavigationActivity.
                    fn_scoreboard_layout.setOnClickListener(v -> {
                        if (context instanceof BottomNavigationActivity) {
                            bottomNavigationActivity.openMatch(postItem.getMatchId() + "");
                        }
                    });

                    break;
            }

        }
    }

    /**
     * Menu for the owner's own unshared posts. Scoreboards can only be deleted; image and video
     * posts can be moved to the portfolio, deleted or edited; text posts deleted or edited; links
     * only deleted. Other types show no dialog.
     */
    private void showOwnPostMenu(FeedResponse.FeedPost postItem) {
        CharSequence[] cs;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        if (postItem != null) {
            if (postItem.getPostType() != null) {
                if (postItem.getPostCategory() != null && postItem.getPostCategory().equalsIgnoreCase("scoreboard")) {

                    cs = new CharSequence[]{"Delete this Post", "Cancel"};

                    builder.setItems(cs, (dialog, which) -> {
                        if (cs[which].equals("Delete this Post")) {
                            handlePostAction(String.valueOf(cs[which]));
                        } else if (cs[which].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();

                } else if ((postItem.getPostType().equalsIgnoreCase("image")) || postItem.getPostType().equalsIgnoreCase("video")) {


                    cs = new CharSequence[]{"Move To Portfolio", "Delete this Post", "Edit Post", "Cancel"};

                    builder.setItems(cs, (dialog, which) -> {
                        if (cs[which].equals("Move To Portfolio")) {
                            handlePostAction(String.valueOf(cs[which]));
                        } else if (cs[which].equals("Delete this Post")) {
                            handlePostAction(String.valueOf(cs[which]));
                        } else if (cs[which].equals("Edit Post")) {
                            handlePostAction(String.valueOf(cs[which]));
                        } else if (cs[which].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else if (postItem.getPostType().equalsIgnoreCase("text")) {

                    cs = new CharSequence[]{"Delete this Post", "Edit Post", "Cancel"};

                    builder.setItems(cs, (dialog, which) -> {
                        if (cs[which].equals("Delete this Post")) {
                            handlePostAction(String.valueOf(cs[which]));
                        } else if (cs[which].equals("Edit Post")) {
                            handlePostAction(String.valueOf(cs[which]));
                        } else if (cs[which].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else if (postItem.getPostType().equalsIgnoreCase("link")) {

                    cs = new CharSequence[]{"Delete this Post", "Cancel"};

                    builder.setItems(cs, (dialog, which) -> {
                        if (cs[which].equals("Delete this Post")) {
                            handlePostAction(String.valueOf(cs[which]));
                        } else if (cs[which].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            }
        }
    }

    /**
     * Opens the full-screen fan list for the post id and needs an AppCompatActivity context.
     */
    private void showFanDialog(int postId) {
        FanDialogFullScreen fanDialog = FanDialogFullScreen.newInstance(postId);
        fanDialog.show((((AppCompatActivity) context)).getSupportFragmentManager().beginTransaction(), "FullScreenDialog");
    }

    /**
     * Called when a request begins. A delete shows the "Deleting Post" toast, and the profile
     * check opens the progress dialog that its reply or error later hides.
     */
    @Override
    public void onRequestStarted(String tag) {
        // c starts at 65535 as "no match", so any other tag does nothing on start. Each hash case
        // confirms the tag with equals before choosing a branch.
        char c = 65535;
        switch (tag.hashCode()) {
            case -1121935692:
                if (tag.equals("delete_post")) {
                    c = 0;
                    break;
                }
                break;
            case 1362769835:
                if (tag.equals("PROFILE_CHECKING_COMPLETION")) {
                    c = 1;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
                Toast.makeText(context, "Deleting Post", Toast.LENGTH_SHORT).show();
                break;

            case 1:
                FontUtils.showProgressDialog(context, "Loading...!");
                break;
        }
    }

    /**
     * Turns errors into toasts for the profile check, like and delete tags; errors on any other
     * tag are ignored. Only the profile check also hides the progress dialog that onRequestStarted
     * opened for it.
     */
    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        char c = 65535;
        switch (tag.hashCode()) {
            case -1971173455:
                if (tag.equals("post_like_tag")) {
                    c = 1;
                    break;
                }
                break;
            case -1121935692:
                if (tag.equals("delete_post")) {
                    c = 2;
                    break;
                }
                break;
            case 1362769835:
                if (tag.equals("PROFILE_CHECKING_COMPLETION")) {
                    c = 0;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
                // In Volley, NoConnectionError is a subclass of NetworkError, so the first test
                // sends it to the timeout message before the NetworkError branch is reached. An
                // error of a type not listed shows nothing.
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
                // Hidden whatever the error type, which closes the dialog opened in
                // onRequestStarted for this tag.
                FontUtils.hideProgressDialog(context);
                break;

            case 1:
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

            case 2:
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

            default:
                break;
        }
    }

    /**
     * Dispatches each reply by tag and casts it to that tag's response type, so the response
     * object for a tag must be of the type cast here or a ClassCastException is thrown. The
     * string-status replies compare status without a null check, so a reply without a status
     * throws.
     */
    @Override
    public void onRequestSuccess(String tag, Object response) {
        String status;

        switch (tag) {
            case "post_fan": {
                FanResponse fanResponse = (FanResponse) response;
                if (fanResponse != null) {
                    status = fanResponse.getStatus();

                    // Status "1" changes nothing on screen and "0" toasts the server message; a
                    // null status throws, because a switch on a String needs a non-null value.
                    switch (status) {
                        case "1":
                            fanResponse.getFanFor();

                            break;
                        case "0":
                            Toast.makeText(context, fanResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
                break;

            }
            // A successful unfan changes nothing on screen here, since the icon and the count were
            // updated before the request.
            case "post_unfan": {
                FanResponse unfanResponse = (FanResponse) response;
                if (unfanResponse != null) {
                    status = unfanResponse.getStatus();
                    if (status != null && status.equals("1")) {
                        String fanFor = unfanResponse.getFanFor();
                        if (fanFor != null && fanFor.equalsIgnoreCase("unfans")) {
                        }
                    }
                }
                break;

            }
            case "share_on_myprofile":

                ShareResponse shareResponse = (ShareResponse) response;
                if (shareResponse != null) {
                    status = shareResponse.getStatus();
                    // Both statuses toast the server's message; any other status shows nothing.
                    if (status.equals("1")) {
                        String message = shareResponse.getMessage();
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    } else if (status.equals("0")) {
                        String message = shareResponse.getMessage();
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            // On success, a complete profile on both flags either opens the external link in a
            // custom tab or opens PitstopPostActivity with "powerPlay". Otherwise it opens
            // GarbezaFourtyActivity with the opt-in value and both completion flags. The progress
            // is hidden for both status 1 and status 0.
            case "PROFILE_CHECKING_COMPLETION":
                InterestResponse interestResponse = (InterestResponse) response;
                // A null context skips the whole reply and leaves any progress dialog as it was.
                if (interestResponse != null && context != null) {
                    if (interestResponse.getStatus() == 1) {
                        FontUtils.hideProgressDialog(context);
                        if (interestResponse.isProfile() && interestResponse.isPowerProfile()) {
                            if (interestResponse.isPowerPlayer()) {
                                openCustomTab(interestResponse.getLink());
                            } else {
                                context.startActivity(new Intent(context, PitstopPostActivity.class).putExtra("powerPlay", true));
                            }
                        } else {
                            context.startActivity(new Intent(context, GarbezaFourtyActivity.class).putExtra("isOpt_in", interestResponse.isOptIn()).putExtra("profile", interestResponse.isProfile()).putExtra("pprofile", interestResponse.isPowerProfile()));
                        }
                    }

                    // A status other than 1 or 0 neither hides the progress dialog nor shows a
                    // message.
                    if (interestResponse.getStatus() == 0) {
                        FontUtils.hideProgressDialog(context);
                        Toast.makeText(context, interestResponse.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
                break;

            case "post_portfolio":

                // Portfolio replies reuse InterestResponse and only toast its message, for status
                // 1 or 0.
                InterestResponse portfolioResponse = (InterestResponse) response;

                if (portfolioResponse != null) {
                    if (portfolioResponse.getStatus() == 1) {
                        Toast.makeText(context, portfolioResponse.getMessage(), Toast.LENGTH_SHORT).show();

                    }

                    if (portfolioResponse.getStatus() == 0) {
                        Toast.makeText(context, portfolioResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case "delete_post":
                DeletePostResponse deletePostResponse = (DeletePostResponse) response;
                if (deletePostResponse != null) {
                    status = deletePostResponse.getStatus();
                    if (status.equals("1")) {
                        String message = deletePostResponse.getMessage();
                        // The provider is asked for the item at this holder's adapter position,
                        // which is RecyclerView.NO_POSITION if the holder is no longer bound to an
                        // item by then.
                        feedItemData.getItem(getAdapterPosition());
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();


                    } else if (status.equals("0")) {
                        String message = deletePostResponse.getMessage();
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case "repost_post":
                // Returns early when no context is bound, so no toast is shown. Otherwise the
                // reply's message is toasted for both status values.
                if (context == null)
                    return;

                RepostResponse postResponse = (RepostResponse) response;
                if (postResponse != null) {
                    status = postResponse.getStatus();
                    if (status.equals("1")) {
                        String message = postResponse.getMessage();
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    } else if (status.equals("0")) {
                        String message = postResponse.getMessage();
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }

                }
                break;

            case "ignore_post":
                // Same early return as the report reply when the context is null.
                if (context == null)
                    return;
                IgnoreResponse ignoreResponse = (IgnoreResponse) response;

                if (ignoreResponse != null) {
                    status = ignoreResponse.getStatus();
                    if (status.equals("1")) {
                        String message = ignoreResponse.getMessage();
                        // Same provider lookup by adapter position as the delete reply.
                        feedItemData.getItem(getAdapterPosition());
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();


                    } else if (status.equals("0")) {
                        String message = ignoreResponse.getMessage();
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

                    }
                }
                break;
            case "get_branch_data_other":
                // The reply must be a non-null BranchDataResponse. Its URL is stored in
                // shareOtherDeepLinkURl and then sent straight to shareLink.
                BranchDataResponse bdr = (BranchDataResponse) response;
                shareOtherDeepLinkURl = bdr.getUrl();
                shareLink(shareOtherDeepLinkURl);
                break;

            // Likes need no reply handling here, because the tap already updated the post and its
            // label.
            case "post_like_tag":
            default:
                break;
        }

    }

    /**
     * Opens NewCommentActivity with the post id under "postId". Nothing opens when no post id is
     * bound, and a failure to start is caught.
     */
    private void openComments(View v) {
        Intent inToImage = new Intent(context, NewCommentActivity.class);
        try {
            if (postItem != null && postItem.getPostId() != null) {
                inToImage.putExtra("postId", postItem.getPostId());
                context.startActivity(inToImage);
            }
        } catch (Exception ex) {
            ex.getStackTrace();
        }


    }

    /**
     * Used for "Edit Post": opens PitstopPostActivity with the post under "postData". For that
     * putExtra overload to compile, FeedPost must be Parcelable or Serializable, and
     * requireNonNull throws when no context is bound.
     */
    private void openPitstopPost(FeedResponse.FeedPost postItem) {
        Intent intent = new Intent(Objects.requireNonNull(context), PitstopPostActivity.class);
        intent.putExtra("postData", postItem);
        context.startActivity(intent);
    }

    /**
     * Nothing is reset here; the next bindPost overwrites the post, the context and the bound
     * views.
     */
    public void onRecycled() {
    }
}
