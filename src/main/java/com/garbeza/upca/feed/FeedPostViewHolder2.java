/*
 * Binds one page-sourced feed post into its row and turns the row's taps into local UI changes
 * plus server calls. bindPost must run first: it stores the post and context that every click
 * handler and reply handler reads, builds the fan popup, and passes page-category posts to
 * bindPostContent, which fills the text, counts, icons and the activity, event or hall-of-fame
 * blocks. onClick, the popup listener and onFanCategorySelected change the post object and labels
 * straight away, then send a ServerRequest. Later, onRequestSuccess sets going and interested
 * state from the reply, while like and unfan replies leave the local state as it is. A reply lands
 * on whichever post is bound when it arrives.
 */
package com.garbeza.upca.feed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.garbeza.upca.DialogActivity.FanDialogFullScreen;
import com.garbeza.upca.DialogActivity.LikeDialogFullScreen;
import com.garbeza.upca.DialogActivity.SharedWithFriendDialogFragment;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.NewCommentActivity;
import com.garbeza.upca.adapters.PageFeedAdapter;
import com.garbeza.upca.dialogs.FanDialogs;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.listener.ItemProvider;
import com.garbeza.upca.pages.response.MatchSummary;
import com.garbeza.upca.model.response.fan.FanResponse;
import com.garbeza.upca.feed.model.FeedResponse;
import com.garbeza.upca.model.response.like.LikeResponse;
import com.garbeza.upca.model.response.share.ShareResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.BranchDataResponse;
import com.garbeza.upca.serverApi.ImageLoader;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.FanActionUrls;
import com.garbeza.upca.urls.NotificationUrls;
import com.garbeza.upca.urls.PageUrls;
import com.garbeza.upca.urls.ShareUrls;
import com.garbeza.upca.urls.UserUrls;
import com.garbeza.upca.utils.AppUtils;
import com.garbeza.upca.utils.FontUtils;
import com.garbeza.upca.popup.FanPopup;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/**
 * Feed row for page-sourced posts: binds the post's content and handles like, fan, comment, share,
 * going and interested taps. Every server call passes this holder as its ApiCallback with a tag
 * string, and onRequestSuccess and onRequestError branch on that same string, so a tag renamed on one
 * side only is silently ignored.
 */
public class FeedPostViewHolder2 extends PostViewHolder4 implements View.OnClickListener, View.OnLongClickListener, FanDialogs.FanSelectListener, ApiCallback {
    /**
     * Set on each bindPost and null until then. Dialogs, the share sheet and permission requests
     * cast it to Activity or AppCompatActivity, so those paths need the row to be bound with an
     * activity context.
     */
    public Context context;
    /**
     * fn_page_fan_count and fn_page_like_count are written at bind time and again by each local
     * fan or like toggle, so their text follows the in-memory counts rather than server replies.
     */
    private TextView fn_page_user_name, fn_page_time_stamp, fb_page_feed_text, fn_page_like_count, fn_page_comment_count, fn_page_fan_count, share_detail_pages, eventVenue, eventTitle,
            titleOfFame, nameForFame, sportOfFame, yearOfFame, hallOfFameDescription, share_id_page, fn_like_count;
    private AppCompatTextView createdat;
    private CircleImageView fn_page_user_icon, feed_item_feed_iv_hall_of_fame;
    private GradientDrawable gradientDrawableGoingButton, gradientDrawableNotGoingButton;
    /**
     * Recreated on every bindPost with no Looper argument, so it posts to the looper of the thread
     * that bound the row. onClick uses it to play the notification sound after the tap handler
     * returns.
     */
    private Handler handler;
    private RelativeLayout fn_page_comment_layout, fn_page_share_layout, fn_page_like_linear_layout,
            fn_page_fan_linear_layout, fn_page_post, rl_for_activity, rl_for_hall_of_fame, interest_layout1, interest_layout2;
    /**
     * The post currently shown. bindPost overwrites it, so when a request is sent for one post and
     * its reply arrives after the row is rebound, the reply updates the newly bound post.
     */
    private FeedResponse.FeedPost postItem;
    private AppCompatImageView fn_page_share, fn_page_comment_icon, fn_page_fan_icon, fn_page_imageview, event_icon_click,
            interest_icon_click, fn_fan_icon;
    private AppCompatImageButton fn_page_like_icon;
    /**
     * Holds the deep link from the last "get_branch_data_other" reply, the same value that is
     * handed to shareLink.
     */
    private String shareOtherDeepLinkURl;

    private FeedResponse allPost;

    /**
     * Filled by bindPostContent from the post type and the isShared string, then shown in
     * share_detail_pages. The event counterpart below works the same way.
     */
    private String userOrPageActivityAction;
    private String userOrPageEventAction;
    /**
     * The popup anchored to the fan icon. Its listener, set in bindPost, maps the picked index
     * onto fanCategories.
     */
    private FanPopup popup;
    /**
     * Dismissed by onFanCategorySelected, when it is showing, before the choice is applied.
     */
    private PopupWindow popupWindow;
    private int clickcount;
    /**
     * Parses createdAt in bindPost using the default time zone, and parse(String) ignores any text
     * after the seconds field. SimpleDateFormat is not thread safe; in this class it is used only
     * from bindPost.
     */
    private DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Order matters: the fan popup reports an index into this array, and index 0 ("Fan") also acts
     * as the unfan choice on an already fanned post. The entries are capitalised, while stored
     * fanFor values and onFanCategorySelected options are lowercase.
     */
    String fanCategories[] = {"Fan", "Achievement", "Persona", "Sports", "Style"};

    /**
     * Passed to ActivityCompat.requestPermissions; the grant result goes to the hosting activity
     * under this code.
     */
    int storagePermissionRequestCode = 1010;

    /**
     * Looks up every view once per holder and registers this holder as their click listener. None
     * of this depends on a post, so it can run before any bindPost.
     */
    FeedPostViewHolder2(View itemView, ItemProvider itemProvider) {
        super(itemView, itemProvider);

        share_id_page = (TextView) itemView.findViewById(R.id.share_id_page);
        fn_page_post = (RelativeLayout) itemView.findViewById(R.id.fn_page_post);

        fn_page_user_icon = (CircleImageView) itemView.findViewById(R.id.fn_page_user_icon);
        fn_page_user_name = (TextView) itemView.findViewById(R.id.fn_page_user_name);
        fn_page_time_stamp = (TextView) itemView.findViewById(R.id.fn_page_time_stamp);
        fb_page_feed_text = (TextView) itemView.findViewById(R.id.fb_page_feed_text);
        fn_page_imageview = (AppCompatImageView) itemView.findViewById(R.id.fn_page_imageview);
        fn_page_fan_icon = (AppCompatImageView) itemView.findViewById(R.id.fn_page_fan_icon);
        fn_page_fan_linear_layout = (RelativeLayout) itemView.findViewById(R.id.fn_page_fan_linear_layout);
        fn_page_like_icon = (AppCompatImageButton) itemView.findViewById(R.id.fn_page_like_icon);
        fn_page_like_linear_layout = (RelativeLayout) itemView.findViewById(R.id.fn_page_like_linear_layout);
        fn_page_comment_icon = (AppCompatImageView) itemView.findViewById(R.id.fn_page_comment_icon);
        fn_page_share = (AppCompatImageView) itemView.findViewById(R.id.fn_page_share);
        feed_item_feed_iv_hall_of_fame = (CircleImageView) itemView.findViewById(R.id.feed_item_feed_iv_hall_of_fame);
        createdat = (AppCompatTextView) itemView.findViewById(R.id.createdat);
        event_icon_click = (AppCompatImageView) itemView.findViewById(R.id.event_icon_click);
        interest_icon_click = (AppCompatImageView) itemView.findViewById(R.id.interest_icon_click);
        interest_layout1 = (RelativeLayout) itemView.findViewById(R.id.interest_layout1);
        interest_layout2 = (RelativeLayout) itemView.findViewById(R.id.interest_layout2);
        share_detail_pages = (TextView) itemView.findViewById(R.id.share_detail_pages);
        eventVenue = (TextView) itemView.findViewById(R.id.eventVenue);
        eventTitle = (TextView) itemView.findViewById(R.id.eventTitle);
        rl_for_hall_of_fame = (RelativeLayout) itemView.findViewById(R.id.rl_for_hall_of_fame);
        titleOfFame = (TextView) itemView.findViewById(R.id.titleOfFame);
        nameForFame = (TextView) itemView.findViewById(R.id.nameForFame);
        sportOfFame = (TextView) itemView.findViewById(R.id.sportOfFame);
        yearOfFame = (TextView) itemView.findViewById(R.id.yearOfFame);
        hallOfFameDescription = (TextView) itemView.findViewById(R.id.hallOfFameDescription);

        fn_page_like_count = (TextView) itemView.findViewById(R.id.fn_page_like_count);
        fn_page_comment_count = (TextView) itemView.findViewById(R.id.fn_page_comment_count);
        rl_for_activity = (RelativeLayout) itemView.findViewById(R.id.rl_for_activity);

        fn_page_share_layout = (RelativeLayout) itemView.findViewById(R.id.fn_page_share_layout);

        share_id_page = (TextView) itemView.findViewById(R.id.share_id_page);
        fn_page_fan_count = (TextView) itemView.findViewById(R.id.fn_page_fan_count);
        fn_page_comment_layout = (RelativeLayout) itemView.findViewById(R.id.fn_page_comment_layout);

        // onClick tells these views apart by id, so a new clickable view also needs a matching
        // case there, or its tap does nothing.
        fn_page_comment_layout.setOnClickListener(this);
        share_id_page.setOnClickListener(this);
        fn_page_fan_icon.setOnClickListener(this);
        fn_page_fan_icon.setOnLongClickListener(this);
        fn_page_comment_icon.setOnClickListener(this);
        fn_page_like_count.setOnClickListener(this);
        fn_page_fan_count.setOnClickListener(this);
        fn_page_like_icon.setOnClickListener(this);
        fn_page_like_linear_layout.setOnClickListener(this);
        fn_page_share_layout.setOnClickListener(this);
        interest_layout1.setOnClickListener(this);
        interest_layout2.setOnClickListener(this);
        share_id_page.setOnClickListener(this);
        // Made visible once here; nothing in this class hides it afterwards.
        fn_page_post.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a shareable link. Without storage permission it only asks for
     * it and stops, and a later tap has to start over. With permission it sends a GET-style
     * request (method 0, no body) for the post's media link, tagged "get_branch_data_other";
     * onRequestSuccess passes the returned deep link to shareLink.
     */
    private void requestOtherShareLink() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Requires context to be an Activity, or the cast throws.
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storagePermissionRequestCode);
        } else {
            // getPostId() is unboxed, so a post without an id throws here.
            String url = NotificationUrls.mediaLinkUrl(postItem.getPostId(), "post");

            // The request object is not kept. Its result arrives only through onRequestSuccess or
            // onRequestError with this tag, and only the success path handles this tag.
            new ServerRequest(context, Request.Method.GET, url, "get_branch_data_other", this, RequestHelper.getHeaders());
        }
    }

    /**
     * Marks the page activity as attended: it POSTs {"activity_id": id},
     * tagged "attending_activity_post".
     */
    private void attendActivity(int activityId) {
        String url = PageUrls.pageActivityAttendingUrl(activityId);

        // JSONObject.put with a non-null key and an int value does not throw, so this catch only
        // covers the checked exception that the signature declares.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("activity_id", activityId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // onRequestSuccess marks the activity going only when the reply's type equals "Going", so
        // one tap can move the state either way, depending on what the server returns.
        new ServerRequest(context, Request.Method.POST, url, "attending_activity_post", this, RequestHelper.getHeaders(), jsonObject.toString());

    }

    /**
     * Marks the page event as attended: it POSTs {"event_id": id}, tagged "attending_event_post".
     * The call is sent whether or not the event is already going, and the reply's type, handled in
     * onRequestSuccess, sets the event's going flag and the going icon.
     */
    private void attendEvent(int eventId) {
        String url = PageUrls.pageEventAttendingUrl(eventId);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event_id", eventId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        new ServerRequest(context, Request.Method.POST, url, "attending_event_post", this, RequestHelper.getHeaders(), jsonObject.toString());

    }

    /**
     * Marks the page activity as one the user is interested in: it POSTs {"activity_id": id},
     * tagged "interested_activity_post". onRequestSuccess compares the reply's type with
     * "Interested" to set the activity's interested flag and icon.
     */
    private void interestActivity(int activityId) {
        String url = PageUrls.pageActivityInterestedUrl(activityId);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("activity_id", activityId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        new ServerRequest(context, Request.Method.POST, url, "interested_activity_post", this, RequestHelper.getHeaders(), jsonObject.toString());

    }

    /**
     * Works like interestActivity, but for events: it POSTs {"event_id": id}, tagged
     * "interested_event_post", and onRequestSuccess sets the event's interested flag and icon from
     * the reply.
     */
    private void interestEvent(int eventId) {
        String url = PageUrls.pageEventInterestedUrl(eventId);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event_id", eventId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        new ServerRequest(context, Request.Method.POST, url, "interested_event_post", this, RequestHelper.getHeaders(), jsonObject.toString());

    }

    /**
     * Opens the full-screen list of likers. context must be an AppCompatActivity for the cast and
     * fragment manager.
     */
    private void showLikeDialog(int postId) {
        // DialogFragment.show(FragmentTransaction, String) adds the fragment and commits the
        // transaction itself, so nothing else needs committing here.
        FragmentTransaction ft = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
        LikeDialogFullScreen.newInstanceForPost(postId).show(ft, "FullScreenDialog");
    }

    /**
     * Opens the Facebook share dialog with the post URL as link content. If
     * the dialog cannot show link content, nothing happens. Any exception, including a null post
     * URL or a non-Activity context, is caught and printed.
     */
    private void sharePostOnFacebook() {

        try {
            FacebookDialogBase shareDialog = new ShareDialog((Activity) context);
            if (ShareDialog.canShow(ShareLinkContent.class)) {

                // Declared as the base builder, so the two casts below are needed to reach
                // setContentUrl and build. They hold because the instance is created on this line.
                ShareContent.Builder linkContent = new ShareLinkContent.Builder();
                ((ShareLinkContent.Builder) linkContent).setContentUrl(Uri.parse(postItem.getPostUrl()));
                shareDialog.show(((ShareLinkContent.Builder) linkContent).build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the like request: POST {"post_id": id}, tagged "post_like_tag".
     * Nothing is sent when the post or its id is null. The like toggle in onClick has already
     * updated the UI locally by the time this reply arrives.
     */
    private void likePost() {
        if (postItem != null && postItem.getPostId() != null) {

            String url = UserUrls.likeUrl();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("post_id", postItem.getPostId());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Neither reply handler undoes the local toggle: success only casts the response, and
            // errors only show a toast, so the label keeps the locally computed count.
            new ServerRequest(context, Request.Method.POST, url, "post_like_tag", this, RequestHelper.getHeaders(), jsonObject.toString());
        }
    }


    /**
     * Offers four share routes in a list dialog and dispatches on the chosen label's text. The
     * strings in options and in the case labels must stay identical: a label changed on one side
     * matches no case, and the tap does nothing.
     */
    private void showShareDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A back press or a tap outside the dialog closes it without running any share route.
        builder.setCancelable(true);
        // "My Timeline" reposts to the user's own profile (sharePostOnProfile). "Other" builds a deep link
        // and opens the system share sheet (requestOtherShareLink).
        final CharSequence[] options = {"My Timeline", "Share with friends", "Share on Facebook", "Other"};
        builder.setItems(options, (dialog, item) -> {
            switch (options[item].toString()) {
                case "My Timeline":
                    sharePostOnProfile();
                    break;
                case "Share with friends":
                    // Like showLikeDialog, this needs an AppCompatActivity context. String.valueOf
                    // turns a null boxed id into the text null, and that text is what the fragment
                    // then receives.
                    FragmentTransaction ft = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
                    SharedWithFriendDialogFragment.newInstance(String.valueOf(postItem.getPostId())).show(ft, "FullScreenDialog");
                    break;
                case "Share on Facebook":
                    sharePostOnFacebook();
                    break;
                case "Other":
                    // Starts the permission check and link request. The share sheet opens only
                    // when the "get_branch_data_other" reply arrives.
                    requestOtherShareLink();
                    break;
            }
        });
        builder.show();
    }

    /**
     * Sends the unfan request: POST {"id": postId}, tagged "post_unfan".
     * Callers have already cleared the fanned flag and lowered the count locally. The reply
     * handler changes nothing on success.
     */
    private void unfanPost() {
        if (postItem != null && postItem.getPostId() != null) {
            String url = FanActionUrls.unfanUrl();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id", postItem.getPostId());
            } catch (Exception e) {
                e.printStackTrace();
            }

            new ServerRequest(context, Request.Method.POST, url, "post_unfan", this, RequestHelper.getHeaders(), jsonObject.toString());
        }
    }


    /**
     * Stores the post, the context and the whole feed, then prepares the fan popup, the going
     * drawables and the post's age before drawing the content. The fields must be set first
     * because the popup listener, onClick and every reply handler read postItem and context. Only
     * posts whose category is "page" (in any case) and whose postFrom is 0 or 1 reach
     * bindPostContent. Any other post leaves the row's views as the previous bind left them.
     */
    @Override
    public void bindPost(Context context, PageFeedAdapter adapter, FeedResponse.FeedPost post, FeedResponse allPost) {
        // The superclass binds first, so this method and bindPostContent can overwrite anything it
        // sets on shared views.
        super.bindPost(context, adapter, post, allPost);

        postItem = post;
        this.context = context;
        this.allPost = allPost;

        // A new Handler is created on each bind. Ringtone tasks already queued on an earlier one
        // still run, because the looper keeps them.
        handler = new Handler();

        // The second call replaces this result, so the popup that is kept, and that gets the
        // listener below, is the one anchored to fn_page_fan_icon.
        popup = FontUtils.createFanPopup(this.context, fanCategories, fn_page_fan_linear_layout);
        popup = FontUtils.createFanPopup(this.context, fanCategories, fn_page_fan_icon);
        // createFanPopup can return null. In that case no selection listener is set, though fan
        // choices can still arrive through onFanCategorySelected.
        if (popup != null) {
            // The listener reports -1 when no category was picked; it returns whether one was
            popup.setOnItemSelectedListener(integer -> {
                // A picked index selects a category from fanCategories; for example, 2 gives
                // "Persona". -1 goes to the else branch, which toggles between fan and unfan.
                if (integer != -1) {
                    // The first option on an already fanned post removes the fan
                    if (integer == 0) {
                        // Unfan applies only when the post is fanned and its stored category is
                        // one of the five names, in any case. A fanned post whose category is
                        // unknown or null falls through and is fanned again as "Fan".
                        if (postItem != null && postItem.getIsFan() != null && postItem.getIsFan() && postItem.getFanCategory() != null
                                && (postItem.getFanCategory().equalsIgnoreCase("fan") || postItem.getFanCategory().equalsIgnoreCase("achievement")
                                || postItem.getFanCategory().equalsIgnoreCase("persona") || postItem.getFanCategory().equalsIgnoreCase("sports") || postItem.getFanCategory().equalsIgnoreCase("style"))) {
                            fn_page_fan_icon.setImageResource(R.drawable.ic_fan_m_black_c);
                            postItem.setIsFan(false);

                            if (postItem != null && postItem.getFanCount() != null) {
                                // For example, a count of 3 becomes 2 and the label reads
                                // formatCount(2) plus " fans"; a count of 1 becomes 0 and reads
                                // "... fan". A count already at 0 drops to -1, which matches none
                                // of the three checks below, so the label keeps its old text.
                                postItem.setFanCount(postItem.getFanCount() - 1);

                                if (postItem.getFanCount() == 0) {
                                    fn_page_fan_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                }
                                if (postItem.getFanCount() == 1) {
                                    fn_page_fan_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                }
                                if (postItem.getFanCount() > 1) {
                                    fn_page_fan_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");
                                }
                            }
                            // The local state changes before the request, and the "post_unfan"
                            // reply handler changes nothing, so this local result stands until the
                            // next bind.
                            unfanPost();
                            // Returns true here, so neither fanPost nor the popup.dismiss further
                            // down runs on the unfan path.
                            return integer != -1;
                        }
                    }

                    // Switches on the capitalised label. A popup index other than -1 that falls
                    // outside 0 to 4 would throw ArrayIndexOutOfBoundsException on this line.
                    switch (fanCategories[integer]) {
                        case "Persona":
                            fn_page_fan_icon.setImageResource(R.drawable.ic_persona);

                            // Only a post that isn't yet fanned gains a count. Picking another
                            // category on an already fanned post just swaps the icon and still
                            // sends a fan request with the new category. A null fanned flag
                            // counts as not fanned.
                            if (!Boolean.TRUE.equals(postItem.getIsFan())) {
                                postItem.setIsFan(true);
                                postItem.setFanType("persona");

                                if (postItem != null && postItem.getFanCount() != null) {
                                    // For example, a count of 1 becomes 2 and the label reads
                                    // formatCount(2) plus " fans"; a count of 0 becomes 1 and
                                    // reads "... fan". A null count leaves both the count and the
                                    // label unchanged, while the post is still marked fanned.
                                    postItem.setFanCount(postItem.getFanCount() + 1);

                                    if (postItem.getFanCount() == 0) {
                                        fn_page_fan_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                    }
                                    if (postItem.getFanCount() == 1) {
                                        fn_page_fan_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                    }
                                    if (postItem.getFanCount() > 1) {
                                        fn_page_fan_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");
                                    }
                                }
                            }
                            break;
                        case "Achievement":
                            fn_page_fan_icon.setImageResource(R.drawable.ic_achievement);
                            if (!Boolean.TRUE.equals(postItem.getIsFan())) {
                                postItem.setIsFan(true);
                                postItem.setFanType("achievement");

                                if (postItem != null && postItem.getFanCount() != null) {
                                    postItem.setFanCount(postItem.getFanCount() + 1);

                                    if (postItem.getFanCount() == 0) {
                                        fn_page_fan_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                    }
                                    if (postItem.getFanCount() == 1) {
                                        fn_page_fan_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                    }
                                    if (postItem.getFanCount() > 1) {
                                        fn_page_fan_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");
                                    }
                                }
                            }
                            break;
                        // Index 0 reaches this case only when the unfan check above failed, so
                        // here it means fanning with the plain category.
                        case "Fan":
                            fn_page_fan_icon.setImageResource(R.drawable.ic_fan);
                            if (!Boolean.TRUE.equals(postItem.getIsFan())) {
                                postItem.setIsFan(true);
                                postItem.setFanType("fan");


                                if (postItem != null && postItem.getFanCount() != null) {
                                    postItem.setFanCount(postItem.getFanCount() + 1);

                                    if (postItem.getFanCount() == 0) {
                                        fn_page_fan_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                    }
                                    if (postItem.getFanCount() == 1) {
                                        fn_page_fan_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                    }
                                    if (postItem.getFanCount() > 1) {
                                        fn_page_fan_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");
                                    }
                                }

                            }
                            break;
                        case "Sports":
                            fn_page_fan_icon.setImageResource(R.drawable.ic_sports);
                            if (!Boolean.TRUE.equals(postItem.getIsFan())) {
                                postItem.setIsFan(true);
                                postItem.setFanType("sports");

                                if (postItem != null && postItem.getFanCount() != null) {
                                    postItem.setFanCount(postItem.getFanCount() + 1);

                                    if (postItem.getFanCount() == 0) {
                                        fn_page_fan_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                    }
                                    if (postItem.getFanCount() == 1) {
                                        fn_page_fan_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                    }
                                    if (postItem.getFanCount() > 1) {
                                        fn_page_fan_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");
                                    }
                                }
                            }
                            break;
                        case "Style":
                            fn_page_fan_icon.setImageResource(R.drawable.ic_style);
                            if (!Boolean.TRUE.equals(postItem.getIsFan())) {
                                postItem.setIsFan(true);
                                postItem.setFanType("style");

                                if (postItem != null && postItem.getFanCount() != null) {
                                    postItem.setFanCount(postItem.getFanCount() + 1);

                                    if (postItem.getFanCount() == 0) {
                                        fn_page_fan_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                    }
                                    if (postItem.getFanCount() == 1) {
                                        fn_page_fan_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                    }
                                    if (postItem.getFanCount() > 1) {
                                        fn_page_fan_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");
                                    }
                                }
                            }
                            break;
                    }
                    // The category is sent capitalised, as it appears in fanCategories, e.g.
                    // "Persona". onFanCategorySelected sends lowercase names.
                    fanPost(fanCategories[integer]);
                } else {
                    // With no category picked, the tap toggles. A post fanned under a known
                    // category is unfanned exactly as for index 0; any other post is fanned with
                    // the plain "fan" category.
                    if (postItem != null && postItem.getIsFan() != null && postItem.getIsFan() && postItem.getFanCategory() != null
                            && (postItem.getFanCategory().equalsIgnoreCase("fan") || postItem.getFanCategory().equalsIgnoreCase("achievement")
                            || postItem.getFanCategory().equalsIgnoreCase("persona") || postItem.getFanCategory().equalsIgnoreCase("sports") || postItem.getFanCategory().equalsIgnoreCase("style"))) {
                        fn_page_fan_icon.setImageResource(R.drawable.ic_fan_m_black_c);
                        postItem.setIsFan(false);

                        if (postItem != null && postItem.getFanCount() != null) {
                            postItem.setFanCount(postItem.getFanCount() - 1);

                            if (postItem.getFanCount() == 0) {
                                fn_page_fan_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                            }
                            if (postItem.getFanCount() == 1) {
                                fn_page_fan_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                            }
                            if (postItem.getFanCount() > 1) {
                                fn_page_fan_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");
                            }
                        }
                        unfanPost();
                    } else {
                        // An unfanned post, or a fanned one whose category is unknown or null,
                        // gets the plain fan icon. The count rises only when the post was not
                        // already fanned.
                        fn_page_fan_icon.setImageResource(R.drawable.ic_fan);
                        if (!Boolean.TRUE.equals(postItem.getIsFan())) {
                            postItem.setIsFan(true);
                            postItem.setFanType("fan");

                            if (postItem != null && postItem.getFanCount() != null) {
                                postItem.setFanCount(postItem.getFanCount() + 1);

                                if (postItem.getFanCount() == 0) {
                                    fn_page_fan_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                }
                                if (postItem.getFanCount() == 1) {
                                    fn_page_fan_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                                }
                                if (postItem.getFanCount() > 1) {
                                    fn_page_fan_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");
                                }
                            }
                        }
                        // Sent in lowercase here, unlike the capitalised labels sent for a picked
                        // index. It is sent even when the post was already fanned under an unknown
                        // category.
                        fanPost("fan");
                    }
                    // The popup is dismissed only on this no-pick path; after a picked index, the
                    // listener returns without dismissing it here.
                    popup.dismiss();
                }
                // Returns true for a picked index and false for -1.
                return integer != -1;
            });
        }

        // The two rounded going-state backgrounds are loaded fresh on every bind. The casts throw
        // if either drawable is not a GradientDrawable.
        Drawable not_going_drawable = ContextCompat.getDrawable(context, R.drawable.rounded_signup);
        gradientDrawableGoingButton = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.rounded_going);
        gradientDrawableNotGoingButton = (GradientDrawable) not_going_drawable;

        // These stay 0 when createdAt is null or fails to parse; a ParseException is only printed.
        long diffSeconds = 0, diffMinutes = 0, diffHours = 0, diffDays = 0;

        if (post.getCreatedAt() != null) {
            try {
                // Trimming first lets padded timestamps parse. A value that does not start with
                // the pattern throws ParseException and leaves all four parts at 0.
                Date past = simpleDateFormat.parse(post.getCreatedAt().trim());
                Date now = Calendar.getInstance().getTime();

                // A createdAt later than the device clock gives a negative diff. Because Java's %
                // keeps the sign, every part below then comes out zero or negative.
                long diff = now.getTime() - past.getTime();

                // For example, a diff of 93,784,000 ms gives 4 seconds (93,784 % 60), 3 minutes
                // (1,563 % 60), 2 hours (26 % 24) and 1 day (93,784,000 / 86,400,000). The day
                // divisor, 86,400,000, fits in an int, so the constant products do not overflow.
                diffSeconds = diff / 1000 % 60;
                diffMinutes = diff / (60 * 1000) % 60;
                diffHours = diff / (60 * 60 * 1000) % 24;
                diffDays = diff / (24 * 60 * 60 * 1000);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // postFrom is compared as a boxed Integer only after a null check, so a missing value
        // skips both branches instead of throwing.
        if (post.getPostFrom() != null && post.getPostFrom() == 1) {
            if (post.getPostCategory() != null && post.getPostCategory().equalsIgnoreCase("page")) {
                bindPostContent(context, post, diffDays, diffHours, diffMinutes, diffSeconds);
            }
        } else if (post.getPostFrom() != null && post.getPostFrom() == 0) {
            if (post.getPostCategory() != null && post.getPostCategory().equalsIgnoreCase("page")) {
                bindPostContent(context, post, diffDays, diffHours, diffMinutes, diffSeconds);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id. The two like views, the two comment views and the
        // two share views each share the same logic, so a change to one case usually needs the
        // same change in its twin.
        switch (v.getId()) {

            case R.id.fn_page_fan_count:
                if (postItem != null) {
                    if (postItem.getPostId() != null) {
                        // Case-insensitive match against the "1 fan" label built in this class.
                        // Otherwise any nonzero count opens the dialog. A null count opens
                        // nothing.
                        if (fn_page_fan_count.getText().toString().equalsIgnoreCase("1 Fan")) {
                            showFanDialog(postItem.getPostId());
                        } else {
                            if (postItem.getFanCount() != null && postItem.getFanCount() != 0) {
                                showFanDialog(postItem.getPostId());
                            }
                        }
                    }
                }
                break;

            case R.id.fn_page_like_count:
                if (postItem != null) {
                    if (postItem.getPostId() != null) {
                        if (fn_page_like_count.getText().toString().equalsIgnoreCase("1 Likes")) {
                            showLikeDialog(postItem.getPostId());
                        } else {
                            // Any nonzero like count opens the likers list; zero does not.
                            // getLikesCount() must be non-null.
                            if (postItem.getLikesCount() != 0) {
                                showLikeDialog(postItem.getPostId());
                            }
                        }
                    }
                }
                break;

            case R.id.fn_page_comment_icon:
                openComments(v);
                break;

            case R.id.fn_page_comment_layout:
                openComments(v);
                break;

            // Sends the like request first and then flips the local flag. The request body holds
            // only the post id, with no like or unlike flag. For example, isLiked "1" with 5 likes
            // becomes "0" with 4, and the label reads formatCount(4) plus " like"; isLiked "0"
            // with 0 likes becomes "1" with 1.
            case R.id.fn_page_like_linear_layout:
                likePost();
                // A null flag, or any value other than "1" or "0", still sends the request but
                // changes nothing on screen.
                if (postItem.getIsLiked() != null) {
                    switch (postItem.getIsLiked()) {
                        case "1":
                            postItem.setIsLiked("0");
                            // getLikesCount is unboxed here, so a post with a null like count
                            // throws after its request has already been sent.
                            postItem.setLikeCount(postItem.getLikesCount() - 1);

                            if (postItem.getLikesCount() == 0) {
                                fn_page_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                            }
                            if (postItem.getLikesCount() > 0) {
                                fn_page_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                            }
                            // The unlike path only animates; the like path below also plays the
                            // like sound before animating.
                            FontUtils.animateLikeIcon(context, fn_page_like_icon, 0, 1);
                            break;
                        case "0":
                            postItem.setIsLiked("1");
                            postItem.setLikeCount(postItem.getLikesCount() + 1);

                            if (postItem.getLikesCount() == 0) {
                                fn_page_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                            }
                            if (postItem.getLikesCount() > 0) {
                                fn_page_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                            }
                            FontUtils.playLikeSound(context);
                            FontUtils.animateLikeIcon(context, fn_page_like_icon, 1, 1);
                            break;
                    }
                }
                break;

            case R.id.fn_page_share_layout:
                showShareDialog();
                break;

            // Runs the same toggle as the like layout case; the two copies must be kept in step by
            // hand.
            case R.id.fn_page_like_icon:
                likePost();
                if (postItem.getIsLiked() != null) {
                    switch (postItem.getIsLiked()) {
                        case "1":
                            postItem.setIsLiked("0");

                            postItem.setLikeCount(postItem.getLikesCount() - 1);

                            if (postItem.getLikesCount() == 0) {
                                fn_page_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                            }
                            if (postItem.getLikesCount() > 0) {
                                fn_page_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                            }
                            FontUtils.animateLikeIcon(context, fn_page_like_icon, 0, 1);
                            break;
                        case "0":
                            postItem.setIsLiked("1");

                            postItem.setLikeCount(postItem.getLikesCount() + 1);

                            if (postItem.getLikesCount() == 0) {
                                fn_page_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                            }
                            if (postItem.getLikesCount() > 0) {
                                fn_page_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                            }
                            FontUtils.playLikeSound(context);
                            FontUtils.animateLikeIcon(context, fn_page_like_icon, 1, 1);
                            break;
                    }
                }
                break;

            // Opens the same share dialog as fn_page_share_layout.
            case R.id.share_id_page:
                showShareDialog();
                break;

            // Vibrates for 50 ms, then toggles interest. Posts typed page-event, page-event-going
            // or page-event-interest use getEvent(); every other type is treated as an activity
            // and uses getActivity(). getPostType() and the matching event or activity must be
            // non-null, or this throws.
            case R.id.interest_layout1:
                Vibrator v1 = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                v1.vibrate(50);
                if (postItem.getPostType().equalsIgnoreCase("page-event") ||
                        postItem.getPostType().equalsIgnoreCase("page-event-going") ||
                        postItem.getPostType().equalsIgnoreCase("page-event-interest")) {
                    // The notification sound plays only when the item is not yet marked
                    // interested, that is, when this tap is expected to turn interest on. The
                    // request is sent either way.
                    if (!postItem.getEvent().isInterested2()) {
                        // Posting defers playback until after the click handler returns.
                        // getRingtone may return null; the exception that follows is caught and
                        // printed.
                        handler.post(() -> {
                            try {
                                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                Ringtone r = RingtoneManager.getRingtone(context, notification);
                                r.play();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                    // The reply handler for this tag, not this tap, sets the interested flag and
                    // icon.
                    interestEvent(postItem.getEvent().getEventId());

                } else {
                    if (!postItem.getActivity().isInterested2()) {
                        handler.post(() -> {
                            try {
                                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                Ringtone r = RingtoneManager.getRingtone(context, notification);
                                r.play();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                    interestActivity(postItem.getActivity().getActivityId());

                }
                break;

            // The going toggle, built like interest_layout1: it vibrates, plays the sound only
            // when the item is not yet going, then calls attendEvent or attendActivity. The reply
            // then sets the going flag and icon.
            case R.id.interest_layout2:
                Vibrator v2 = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                v2.vibrate(50);
                if (postItem.getPostType().equalsIgnoreCase("page-event") ||
                        postItem.getPostType().equalsIgnoreCase("page-event-going") ||
                        postItem.getPostType().equalsIgnoreCase("page-event-interest")) {

                    if (!postItem.getEvent().isGoing2()) {
                        handler.post(() -> {
                            try {
                                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                Ringtone r = RingtoneManager.getRingtone(context, notification);
                                r.play();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                    attendEvent(postItem.getEvent().getEventId());
                } else {
                    if (!postItem.getActivity().isGoing2()) {
                        handler.post(() -> {
                            try {
                                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                Ringtone r = RingtoneManager.getRingtone(context, notification);
                                r.play();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                    attendActivity(postItem.getActivity().getActivityId());
                }
                break;
        }
    }

    /**
     * Returning false leaves the long press unconsumed, so the view's normal handling continues.
     * The fan icon case does nothing itself.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.fn_page_fan_icon:
                break;
        }
        return false;
    }

    /**
     * Reposts the post to the user's own profile: it POSTs {"post_id": id}, tagged
     * "share_on_myprofile", and the reply only shows the server's message. A post without an id
     * sends nothing.
     */
    public void sharePostOnProfile() {
        if (postItem != null && postItem.getPostId() != null) {
            String url = ShareUrls.postShareUrl();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("post_id", postItem.getPostId());
            } catch (Exception e) {
                e.printStackTrace();
            }

            new ServerRequest(context, Request.Method.POST, url, "share_on_myprofile", this, RequestHelper.getHeaders(), jsonObject.toString());
        }
    }

    /**
     * Opens the system share sheet with the plain text "Click to view :- " followed by url; a null
     * url puts the text null at the end. A failure to start the chooser is caught, and
     * getStackTrace only returns the trace, so nothing is logged.
     */
    private void shareLink(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            intent.putExtra(Intent.EXTRA_TEXT, "Click to view :- " + url);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, "Share"));
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Plays the fan feedback and POSTs the fan request, tagged "post_fan". option is sent exactly
     * as passed: capitalised from the popup ("Persona"), or lowercase from onFanCategorySelected
     * and the no-pick path ("persona", "fan"). A post or id that is null sends nothing and plays
     * no feedback.
     */
    private void fanPost(String option) {
        if (postItem != null && postItem.getPostId() != null) {
            AppUtils.playFanFeedback(context);

            String url = FanActionUrls.fanUrl();
            JSONObject jsonObject = new JSONObject();
            // Both branches put the same two keys, so for any option the body is {"id": postId,
            // "fanfor": option}.
            if (option.equalsIgnoreCase("fan")) {
                try {
                    jsonObject.put("id", postItem.getPostId());
                    jsonObject.put("fanfor", option);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    jsonObject.put("id", postItem.getPostId());
                    jsonObject.put("fanfor", option);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            new ServerRequest(context, Request.Method.POST, url, "post_fan", this, RequestHelper.getHeaders(), jsonObject.toString());
        }
    }

    /**
     * Fills the row from the post. The postItem and context parameters shadow the fields of the
     * same names, and bindPost passes the same objects. Steps run in a fixed order: text and
     * counts first, then the activity or event block, then hall of fame, and last the owner's icon
     * and name. Later steps overwrite earlier ones; for example, an activity description replaces
     * the post text.
     */
    private void bindPostContent(Context context, FeedResponse.FeedPost postItem, long days, long hours, long minute, long second) {

        if (postItem.getCreatedAt() != null) {
            // FontUtils builds the timestamp label from the trimmed createdAt. A null createdAt
            // leaves whatever text the view already had.
            FontUtils.setTimeStamp(fn_page_time_stamp, postItem.getCreatedAt().trim(), context);
        }

        fb_page_feed_text.setVisibility(View.VISIBLE);
        // Null or empty text clears the view.
        if (postItem.getPostText() != null && !postItem.getPostText().isEmpty()) {
            fb_page_feed_text.setText(postItem.getPostText());
        } else {
            fb_page_feed_text.setText("");
        }

        // A fanned post whose fanFor matches none of these cases keeps the previous icon.
        // getIsFan() null counts as not fanned.
        if (postItem.getIsFan() != null && postItem.getIsFan()) {
            if (postItem.getFanCategory() != null) {
                // Matched case-sensitively, unlike the popup's checks. A capitalised value such as
                // "Persona" matches no case, and the icon stays as it was.
                switch (postItem.getFanCategory()) {
                    case "fan":
                        fn_page_fan_icon.setImageResource(R.drawable.ic_fan);
                        break;
                    case "achievement":
                        fn_page_fan_icon.setImageResource(R.drawable.ic_achievement);
                        break;
                    case "persona":
                        fn_page_fan_icon.setImageResource(R.drawable.ic_persona);
                        break;
                    case "sports":
                        fn_page_fan_icon.setImageResource(R.drawable.ic_sports);
                        break;
                    case "style":
                        fn_page_fan_icon.setImageResource(R.drawable.ic_style);
                        break;
                }
            }
        } else {
            fn_page_fan_icon.setImageResource(R.drawable.ic_fan_m_black_c);
        }
        // Unlike the other labels, this one skips formatCount: 0 gives "0 fan", 1 gives "1 fan"
        // and 7 gives "7 fans". A null or negative count leaves whatever text the view already
        // had.
        if (postItem.getFanCount() != null) {
            if (postItem.getFanCount() == 0) {
                fn_page_fan_count.setText(postItem.getFanCount() + " fan");
            }
            if (postItem.getFanCount() == 1) {
                fn_page_fan_count.setText(postItem.getFanCount() + " fan");
            }
            if (postItem.getFanCount() > 1) {
                fn_page_fan_count.setText(postItem.getFanCount() + " fans");
            }
        }
        // Both checks append the singular " like", so a count of 3 reads formatCount(3) plus "
        // like". A null count leaves the label untouched.
        if (postItem.getLikesCount() != null) {
            if (postItem.getLikesCount() == 0) {
                fn_page_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
            }
            if (postItem.getLikesCount() > 0) {
                fn_page_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
            }
        }
        // Comment counts are pluralised: 0 and 1 read "comment", and 2 or more read "comments",
        // each after formatCount.
        if (postItem.getCommentCount() != null) {
            if (postItem.getCommentCount() != null) {
                if (postItem.getCommentCount() == 0) {
                    fn_page_comment_count.setText(FontUtils.formatCount(postItem.getCommentCount()) + " comment");
                }
                if (postItem.getCommentCount() == 1) {
                    fn_page_comment_count.setText(FontUtils.formatCount(postItem.getCommentCount()) + " comment");
                }
                if (postItem.getCommentCount() > 1) {
                    fn_page_comment_count.setText(FontUtils.formatCount(postItem.getCommentCount()) + " comments");
                }
            }
        }

        // "1" sets ic_like_1 and "0" sets like; any other value keeps the icon already set.
        if (postItem.getIsLiked() != null) {
            switch (postItem.getIsLiked()) {
                case "1":
                    fn_page_like_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_like_1));
                    break;
                case "0":
                    fn_page_like_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.like));
                    break;
            }
        }

        // getPostType() is read without a null check, so it must be non-null. The six activity and
        // event types show rl_for_activity; every other type hides it.
        if (postItem.getPostType().equalsIgnoreCase("page-activity") || postItem.getPostType().equalsIgnoreCase("page-activity-going") || postItem.getPostType().equalsIgnoreCase("page-activity-interest") ||
                postItem.getPostType().equalsIgnoreCase("page-event") || postItem.getPostType().equalsIgnoreCase("page-event-going") || postItem.getPostType().equalsIgnoreCase("page-event-interest")) {
            rl_for_activity.setVisibility(View.VISIBLE);

            // Activity types read their details from getActivity(). A null activity hides the
            // title and venue and sets both buttons unchecked, while the date line and text keep
            // their earlier content.
            if (postItem.getPostType().equalsIgnoreCase("page-activity") || postItem.getPostType().equalsIgnoreCase("page-activity-going") || postItem.getPostType().equalsIgnoreCase("page-activity-interest")) {

                share_detail_pages.setVisibility(View.VISIBLE);
                // Only the first media item is used.
                if (postItem.getMedia() != null && postItem.getMedia().getAttachments() != null && !postItem.getMedia().getAttachments().isEmpty() && postItem.getMedia().getAttachments().get(0).getUrl() != null) {//set banner image
                    ImageLoader.loadImage(context, fn_page_imageview, postItem.getMedia().getAttachments().get(0).getUrl(), "Pitstop_feedItem");
                }

                if (postItem.getActivity() != null && postItem.getActivity().getStartDate() != null && postItem.getActivity().getEndDate() != null) {
                    // substring(0, 10) keeps the first ten characters of each date, the yyyy-MM-dd
                    // part; a shorter string throws StringIndexOutOfBoundsException. If either
                    // date is missing, createdat keeps its previous text.
                    createdat.setText(FontUtils.formatDate(postItem.getActivity().getStartDate().substring(0, 10)) + " to " + FontUtils.formatDate(postItem.getActivity().getEndDate().substring(0, 10)));
                }

                // A description replaces the post text set earlier in this method.
                if (postItem.getActivity() != null && postItem.getActivity().getDescription() != null) {//feed content
                    fb_page_feed_text.setText(postItem.getActivity().getDescription());
                }
                if (postItem.getActivity() != null && postItem.getActivity().getTitle() != null) {
                    eventTitle.setVisibility(View.VISIBLE);
                    // Upper-cased using the default locale.
                    eventTitle.setText(postItem.getActivity().getTitle().toUpperCase());
                } else {
                    eventTitle.setVisibility(View.GONE);
                }
                if (postItem.getActivity() != null && postItem.getActivity().getVenue() != null)//venue
                {
                    eventVenue.setVisibility(View.VISIBLE);
                    eventVenue.setText(postItem.getActivity().getVenue());
                } else {
                    eventVenue.setVisibility(View.GONE);
                }
                //set going and interested buttons
                if (postItem.getActivity() != null && postItem.getActivity().isGoing2()) {
                    event_icon_click.setImageResource(R.drawable.going_checked);
                } else {
                    event_icon_click.setImageResource(R.drawable.going_unchecked);
                }
                if (postItem.getActivity() != null && postItem.getActivity().isInterested2()) {
                    interest_icon_click.setImageResource(R.drawable.interested_checked);
                } else {
                    interest_icon_click.setImageResource(R.drawable.interested_unchecked);
                }
                if (postItem.getPostType().equalsIgnoreCase("page-activity")) {
                    // getIsShared() is a string, compared case-insensitively with "true"; null
                    // counts as not shared. The same rule applies to page-event posts below.
                    if ("true".equalsIgnoreCase(postItem.getIsShared())) {
                        userOrPageActivityAction = "Shared An Activity";
                    } else {
                        userOrPageActivityAction = "Created An Activity";
                    }
                } else if (postItem.getPostType().equalsIgnoreCase("page-activity-going")) {
                    userOrPageActivityAction = "Going To Activity";
                } else if (postItem.getPostType().equalsIgnoreCase("page-activity-interest")) {
                    userOrPageActivityAction = "Interested In Activity";
                }
                // Set on every pass through this block, because the enclosing check limits the
                // type to the three cases handled just above.
                share_detail_pages.setText(userOrPageActivityAction);
            }
            // Event types take their details from getEvent() in the same way. A null event hides
            // the title and venue and sets both buttons unchecked.
            if (postItem.getPostType().equalsIgnoreCase("page-event") || postItem.getPostType().equalsIgnoreCase("page-event-going") || postItem.getPostType().equalsIgnoreCase("page-event-interest")) {

                share_detail_pages.setVisibility(View.VISIBLE);
                if (postItem.getMedia() != null && postItem.getMedia().getAttachments() != null && !postItem.getMedia().getAttachments().isEmpty() && postItem.getMedia().getAttachments().get(0).getUrl() != null) {//set banner image
                    ImageLoader.loadImage(context, fn_page_imageview, postItem.getMedia().getAttachments().get(0).getUrl(), "Pitstop_feedItem");
                }
                if (postItem.getEvent() != null && postItem.getEvent().getVenue() != null) {//venue
                    eventVenue.setVisibility(View.VISIBLE);
                    eventVenue.setText(postItem.getEvent().getVenue());
                } else {
                    eventVenue.setVisibility(View.GONE);
                }

                if (postItem.getEvent() != null && postItem.getEvent().getDescription() != null) {//feed content
                    fb_page_feed_text.setText(postItem.getEvent().getDescription());
                }
                if (postItem.getEvent() != null && postItem.getEvent().getTitle() != null) {
                    eventTitle.setVisibility(View.VISIBLE);
                    eventTitle.setText(postItem.getEvent().getTitle().toUpperCase());
                } else {
                    eventTitle.setVisibility(View.GONE);
                }

                if (postItem.getEvent() != null && postItem.getEvent().getStartDate() != null && postItem.getEvent().getEndDate() != null) {
                    createdat.setText(FontUtils.formatDate(postItem.getEvent().getStartDate().substring(0, 10)) + " to " + FontUtils.formatDate(postItem.getEvent().getEndDate().substring(0, 10)));
                }

                //set going and interested buttons
                if (postItem.getEvent() != null && postItem.getEvent().isGoing2()) {
                    event_icon_click.setImageResource(R.drawable.going_checked);
                } else {
                    event_icon_click.setImageResource(R.drawable.going_unchecked);
                }
                if (postItem.getEvent() != null && postItem.getEvent().isInterested2()) {
                    interest_icon_click.setImageResource(R.drawable.interested_checked);
                } else {
                    interest_icon_click.setImageResource(R.drawable.interested_unchecked);
                }
                if (postItem.getPostType().equalsIgnoreCase("page-event")) {
                    if ("true".equalsIgnoreCase(postItem.getIsShared())) {
                        userOrPageEventAction = "Shared An Event";
                    } else {
                        userOrPageEventAction = "Created An Event";
                    }
                } else if (postItem.getPostType().equalsIgnoreCase("page-event-going")) {
                    userOrPageEventAction = "Going To Event";
                } else if (postItem.getPostType().equalsIgnoreCase("page-event-interest")) {
                    userOrPageEventAction = "Interested In Event";
                }
                share_detail_pages.setText(userOrPageEventAction);
            }
        } else {
            // Types outside the six hide the block but leave its inner views as they were.
            rl_for_activity.setVisibility(View.GONE);
        }
        // Hall-of-fame posts must carry media with at least one item, fame and page. None of
        // them is null-checked, so a missing one throws.
        if (postItem.getPostType().equalsIgnoreCase("page-hall-of-fame")) {

            // Shown only for "page-hall-of-fame"; every other type hides it below.
            rl_for_hall_of_fame.setVisibility(View.VISIBLE);

            ImageLoader.loadImage(context, feed_item_feed_iv_hall_of_fame, postItem.getMedia().getAttachments().get(0).getUrl(), "Pitstop_feedItem");

            // toUpperCase throws if the fame has no title.
            titleOfFame.setText((postItem.getFame().getTitle()).toUpperCase());
            nameForFame.setText(FontUtils.formatText(postItem.getFame().getName()));
            sportOfFame.setText(postItem.getFame().getSport());
            // The year follows the sport after a " / " separator.
            yearOfFame.setText(" / " + postItem.getFame().getYear());

            hallOfFameDescription.setText(FontUtils.formatText(postItem.getFame().getDescription()));

            fn_page_user_name.setText(postItem.getPage().getName());
        } else {
            rl_for_hall_of_fame.setVisibility(View.GONE);
        }


        // Runs last, so it sets the final icon and name. For owner type 0 the user's image and
        // name replace the page name set above; types 1 and 2 use the page's image and name.
        // getPostFrom() is non-null here because bindPost checked it.
        switch (postItem.getPostFrom()) {
            // Owner type 0 needs getUser() to be non-null, and types 1 and 2 need getPage(). Any
            // other value leaves the icon and name as they were set earlier.
            case 0:
                ImageLoader.loadProfileImage(context, fn_page_user_icon, postItem.getUser().getImage());
                fn_page_user_name.setText(postItem.getUser().getUserName());
                break;
            case 1:
            case 2:
                ImageLoader.loadProfileImage(context, fn_page_user_icon, postItem.getPage().getImage());
                fn_page_user_name.setText(postItem.getPage().getName());
                break;
        }


    }

    /**
     * Only "post_like_tag" errors show a message; every other tag fails silently. No tag rolls
     * back the local change made before its request, and serverAnswered is not read.
     */
    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {

        switch (tag) {
            case "post_like_tag":
                // In Volley, NoConnectionError extends NetworkError, so checking it first sends a
                // lost connection to the "Timeout Error" toast rather than "Network Error".
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Toast.makeText(context, "Timeout Error", Toast.LENGTH_SHORT).show();
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(context, "Authentication Error", Toast.LENGTH_SHORT).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show();
                } else if (error instanceof NetworkError) {
                    Toast.makeText(context, "Network Error", Toast.LENGTH_SHORT).show();
                } else if (error instanceof ParseError) {
                    // Any other VolleyError subclass, or a plain VolleyError, shows nothing.
                    Toast.makeText(context, "Parser Error", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Nothing is shown while a request is in flight.
     */
    @Override
    public void onRequestStarted(String tag) {
    }

    /**
     * Opens the full-screen list of fans for the post. context must be an AppCompatActivity.
     */
    private void showFanDialog(int postId) {
        FragmentTransaction ft = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
        FanDialogFullScreen.newInstance(postId).show(ft, "FullScreenDialog");
    }

    /**
     * Takes a lowercase category from the fan dialog and applies it like the popup path does, but
     * with no unfan branch. For a matching option the icon changes, the count rises only for a
     * post not yet fanned, and fanPost sends the lowercase name. An option outside the five names
     * matches no case and sends nothing.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onFanCategorySelected(String option) {
        // A popupWindow that is null or already hidden is left alone.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        switch (option) {
            case "persona":
                fn_page_fan_icon.setImageResource(R.drawable.ic_persona);
                if (!Boolean.TRUE.equals(postItem.getIsFan())) {
                    postItem.setIsFan(true);
                    postItem.setFanType("persona");
                    // Unlike the popup path, this unboxes getFanCount without a null check, so a
                    // null count throws here after the fanned flag is already set. For example, 4
                    // becomes 5 and the label reads formatCount(5) plus " fans".
                    postItem.setFanCount(postItem.getFanCount() + 1);

                    if (postItem.getFanCount() == 0) {
                        fn_page_fan_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                    }
                    if (postItem.getFanCount() == 1) {
                        fn_page_fan_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                    }
                    if (postItem.getFanCount() > 1) {
                        fn_page_fan_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");
                    }
                }
                fanPost(option);
                break;
            case "achievement":
                fn_page_fan_icon.setImageResource(R.drawable.ic_achievement);
                if (!Boolean.TRUE.equals(postItem.getIsFan())) {
                    postItem.setIsFan(true);
                    postItem.setFanType("achievement");
                    postItem.setFanCount(postItem.getFanCount() + 1);

                    if (postItem.getFanCount() == 0) {
                        fn_page_fan_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                    }
                    if (postItem.getFanCount() == 1) {
                        fn_page_fan_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                    }
                    if (postItem.getFanCount() > 1) {
                        fn_page_fan_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");
                    }
                }
                fanPost(option);
                break;
            case "fan":
                fn_page_fan_icon.setImageResource(R.drawable.ic_fan);
                if (!Boolean.TRUE.equals(postItem.getIsFan())) {
                    postItem.setIsFan(true);
                    postItem.setFanType("fan");

                    postItem.setFanCount(postItem.getFanCount() + 1);

                    if (postItem.getFanCount() == 0) {
                        fn_page_fan_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                    }
                    if (postItem.getFanCount() == 1) {
                        fn_page_fan_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                    }
                    if (postItem.getFanCount() > 1) {
                        fn_page_fan_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");
                    }

                }
                fanPost(option);
                break;
            case "sports":
                fn_page_fan_icon.setImageResource(R.drawable.ic_sports);
                if (!Boolean.TRUE.equals(postItem.getIsFan())) {
                    postItem.setIsFan(true);
                    postItem.setFanType("sports");
                    postItem.setFanCount(postItem.getFanCount() + 1);

                    if (postItem.getFanCount() == 0) {
                        fn_page_fan_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                    }
                    if (postItem.getFanCount() == 1) {
                        fn_page_fan_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                    }
                    if (postItem.getFanCount() > 1) {
                        fn_page_fan_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");
                    }
                }
                fanPost(option);
                break;
            case "style":
                fn_page_fan_icon.setImageResource(R.drawable.ic_style);
                if (!Boolean.TRUE.equals(postItem.getIsFan())) {
                    postItem.setIsFan(true);
                    postItem.setFanType("style");
                    postItem.setFanCount(postItem.getFanCount() + 1);

                    if (postItem.getFanCount() == 0) {
                        fn_page_fan_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                    }
                    if (postItem.getFanCount() == 1) {
                        fn_page_fan_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fan");
                    }
                    if (postItem.getFanCount() > 1) {
                        fn_page_fan_count.setText(FontUtils.formatCount(postItem.getFanCount()) + " fans");
                    }
                }
                fanPost(option);
                break;
        }
    }

    /**
     * Branches on the tag given when the request was made. Each case casts response to the type
     * that request returns, so reusing a tag with another response type would throw
     * ClassCastException. Tags without a case are ignored.
     */
    @Override
    public void onRequestSuccess(String tag, Object response) {

        switch (tag) {
            case "share_on_myprofile":
                ShareResponse shareResponse = (ShareResponse) response;
                if (shareResponse != null) {
                    String status = shareResponse.getStatus();
                    // getStatus() is compared without a null check, so a reply with no status
                    // throws here. Statuses other than "1" and "0" show nothing.
                    if (status.equals("1")) {
                        String message = shareResponse.getMessage();
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    } else if (status.equals("0")) {
                        String message = shareResponse.getMessage();
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case "get_branch_data_other":
                BranchDataResponse branchResponse = (BranchDataResponse) response;
                // A null response throws here, and a null url reaches shareLink as the text null.
                String deepLinkURL = branchResponse.getUrl();
                shareOtherDeepLinkURl = deepLinkURL;
                shareLink(deepLinkURL);
                break;
            case "post_unfan":
                FanResponse unfanResponse = (FanResponse) response;
                if (unfanResponse != null) {
                    String status = unfanResponse.getStatus();
                    if (status != null) {
                        if (status.equals("1")) {
                        }
                    }
                }
                break;
            case "post_fan":
                FanResponse fanResponse = (FanResponse) response;
                if (fanResponse != null) {
                    String status = fanResponse.getStatus();
                    // Uses the same unchecked status comparison as the share reply.
                    if (status.equals("1")) {

                        if (fanResponse.getFanCount() != null) {
                            // Only the stored count changes; fn_page_fan_count keeps the locally
                            // computed text until the next bind.
                            postItem.setFanCount(fanResponse.getFanCount());
                        }
                    } else if (status.equals("0")) {
                        // A "0" status shows the server's message; the local fan state set before
                        // the request stays.
                        Toast.makeText(context, fanResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case "post_like_tag":
                // The reply is only cast; nothing on screen changes.
                LikeResponse likeResponse = (LikeResponse) response;
                break;
            case "attending_event_post": {

                // The server's type decides the state. Exactly "Going" (case-sensitive) marks the
                // event going and checks the icon; any other type, or none, clears it. A null
                // status skips the update entirely.
                MatchSummary matchSummary = (MatchSummary) response;
                if (matchSummary != null) {
                    if (matchSummary.getStatus() != null) {
                        if (matchSummary.getType() != null && matchSummary.getType().equals("Going")) {
                            if (postItem.getEvent() != null) {
                                postItem.getEvent().setGoing2(true);
                            }

                            event_icon_click.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.going_checked));
                        } else {
                            if (postItem.getEvent() != null) {
                                postItem.getEvent().setGoing2(false);
                            }
                            event_icon_click.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.going_unchecked));
                        }
                    }
                }
                break;
            }
            // Applies the same rule to activities, using the same going icon view as events.
            case "attending_activity_post": {
                MatchSummary matchSummary = (MatchSummary) response;
                if (matchSummary != null) {
                    if (matchSummary.getStatus() != null) {
                        if (matchSummary.getType() != null && matchSummary.getType().equals("Going")) {
                            if (postItem.getActivity() != null) {
                                postItem.getActivity().setGoing2(true);
                            }
                            event_icon_click.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.going_checked));
                        } else {
                            if (postItem.getActivity() != null) {
                                postItem.getActivity().setGoing2(false);
                            }
                            event_icon_click.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.going_unchecked));
                        }
                    }
                }
                break;
            }
            // Interested replies compare the type with "Interested" in the same way; any other
            // type clears the flag and sets the ineterested_unchecked drawable.
            case "interested_event_post": {
                MatchSummary matchSummary = (MatchSummary) response;
                if (matchSummary != null) {
                    if (matchSummary.getStatus() != null) {
                        if (matchSummary.getType() != null && matchSummary.getType().equals("Interested")) {
                            if (postItem.getEvent() != null) {
                                postItem.getEvent().setInterested2(true);
                            }
                            interest_icon_click.setImageDrawable(ContextCompat.getDrawable(context,
                                    R.drawable.interested_checked));
                        } else {
                            if (postItem.getEvent() != null) {
                                postItem.getEvent().setInterested2(false);
                            }
                            interest_icon_click.setImageDrawable(ContextCompat.getDrawable(context,
                                    R.drawable.ineterested_unchecked));
                        }
                    }
                }
                break;
            }
            // Mirrors the interested event case for activities, writing the activity's flag.
            case "interested_activity_post": {
                MatchSummary matchSummary = (MatchSummary) response;
                if (matchSummary != null) {
                    if (matchSummary.getStatus() != null) {
                        if (matchSummary.getType() != null && matchSummary.getType().equals("Interested")) {
                            if (postItem.getActivity() != null) {
                                postItem.getActivity().setInterested2(true);
                            }
                            interest_icon_click.setImageDrawable(ContextCompat.getDrawable(context,
                                    R.drawable.interested_checked));
                        } else {
                            if (postItem.getActivity() != null) {
                                postItem.getActivity().setInterested2(false);
                            }
                            interest_icon_click.setImageDrawable(ContextCompat.getDrawable(context,
                                    R.drawable.ineterested_unchecked));
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Starts NewCommentActivity with the post id as the "postId" extra. A post without an id opens
     * nothing, and a failure to start is caught without logging, since getStackTrace only returns
     * the trace.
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
}
