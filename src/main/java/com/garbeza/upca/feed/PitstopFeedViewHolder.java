/*
 * Binds one feed post to a pitstop card and handles taps on it: fanning with a category, liking,
 * sharing, opening stories and comments, and the per-post action menus. bindPost must run first,
 * because it stores the post and the Context that each handler, dialog and request reads. It also
 * draws the card, but only for posts whose type is exactly "image". Taps update the post object
 * and its labels at once, then send a request through ServerRequest with a string tag. Replies and
 * failures come back to onRequestSuccess, onRequestError and onRequestStarted, which switch on
 * that same tag, so a renamed tag must change in both places.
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
import androidx.core.app.ActivityOptionsCompat;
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
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.garbeza.upca.AutoLinkTextView.AutoLinkMode;
import com.garbeza.upca.AutoLinkTextView.AutoLinkTextView;
import com.garbeza.upca.DialogActivity.FanDialogFullScreen;
import com.garbeza.upca.DialogActivity.LikeDialogFullScreen;
import com.garbeza.upca.DialogActivity.SharedWithFriendDialogFragment;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.BottomNavigationActivity;
import com.garbeza.upca.activity.NewCommentActivity;
import com.garbeza.upca.activity.PitstopPostActivity;
import com.garbeza.upca.activity.StoriesActivity;
import com.garbeza.upca.dialogs.FanDialogs;
import com.garbeza.upca.events.EventDispatcher;
import com.garbeza.upca.events.ItemListEvent;
import com.garbeza.upca.events.SinglePhotoEvent;
import com.garbeza.upca.events.UserStoryEvent;
import com.garbeza.upca.fragment.PitstopFragment;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.listener.ItemProvider;
import com.garbeza.upca.model.response.fan.FanResponse;
import com.garbeza.upca.feed.model.FeedResponse.FeedPost;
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
import com.garbeza.upca.utils.FontUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import me.zhanghai.android.customtabshelper.CustomTabsHelperFragment;

import org.chromium.customtabsclient.CustomTabsActivityHelper;
import org.json.JSONObject;

public class PitstopFeedViewHolder extends FeedItemViewHolder2 implements FanDialogs.FanSelectListener {
    private TextView share_id;
    private AppCompatImageView scoreboard;
    private CircleImageView fn_user_icon;
    private TextView fn_user_name;
    private AppCompatImageView fn_fan_icon;
    private RelativeLayout fn_fan_layout;
    private TextView fn_time_stamp;
    private TextView fn_like_count;
    private AppCompatImageButton fn_like_icon;
    private TextView fn_comment_count;
    private AppCompatImageView fn_comment_icon;
    private RelativeLayout fn_like_layout;
    private RelativeLayout fn_comment_layout;
    private AppCompatImageView fn_share;
    private RelativeLayout fn_share_layout;
    private AppCompatImageView fn_menu;
    private TextView fn_share_detail;
    private FrameLayout fn_text_lyout;
    private FrameLayout fn_bottom_item;
    private AutoLinkTextView fb_feed_text;
    private AppCompatImageView fn_imageview;
    private TextView fn_count;
    private TextView fn_imageCount;
    private RelativeLayout fn_imagecountRelative;
    private RelativeLayout fn_whatsapp_layout;
    private AppCompatImageView fn_whatsapp_icon;
    private AppCompatImageView fn_share1;
    /**
     * Counts taps on the fan layout since the last reset. bindPost and each unfan set it back to
     * 0, and a fan leaves it at 1, so it only holds 0 or 1 between taps.
     */
    private int clickcount;
    /**
     * Set by bindPost only when the bound Context is a BottomNavigationActivity. The scoreboard
     * tap repeats the same instanceof test before using it, so it is never read while unset on
     * that path.
     */
    private BottomNavigationActivity bottomNavigationActivity;
    /**
     * Holds the fan category popup that bindPost builds. A new one is made on each bind, and its
     * listener reads the postItem field, so a pick acts on the post bound last.
     */
    private FanPopup popup;
    /**
     * The post given to bindPost. The like and fan handlers write their new flags and counts into
     * this object, and later taps read those values back. Between server replies, the card's state
     * lives here rather than in the views.
     */
    private FeedPost postItem;
    /**
     * Null until bindPost runs. Requests, dialogs, toasts and activity starts all go through it.
     * Several paths cast it to Activity or AppCompatActivity, so those taps throw a
     * ClassCastException when the card is bound with any other kind of Context.
     */
    private Context mcontext;
    /**
     * Item source passed in by the constructor. It is kept for the delete and ignore replies,
     * which look up the item at getAdapterPosition().
     */
    private ItemProvider feedItemData;
    private Date currentTime = Calendar.getInstance().getTime();
    @SuppressLint("SimpleDateFormat")
    private DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Finds each child view once and sends taps on most of them to onClick, keyed by view id.
     * fn_whatsapp_icon and fn_share1 get their listeners later, in bindPost, and only for image
     * posts.
     */
    PitstopFeedViewHolder(View root, ItemProvider feedItemData) {
        super(root, feedItemData);
        this.feedItemData = feedItemData;

        share_id = root.findViewById(R.id.share_id);
        fn_text_lyout = root.findViewById(R.id.fn_text_lyout);
        fn_count = root.findViewById(R.id.fn_count);
        fn_like_count = root.findViewById(R.id.fn_like_count);
        fn_comment_count = root.findViewById(R.id.fn_comment_count);
        fn_like_icon = root.findViewById(R.id.fn_like_icon);
        fn_like_layout = root.findViewById(R.id.fn_like_layout);
        fn_fan_icon = root.findViewById(R.id.fn_fan_icon);
        fn_fan_layout = root.findViewById(R.id.fn_fan_layout);
        fn_user_name = root.findViewById(R.id.fn_user_name);
        fb_feed_text = root.findViewById(R.id.fb_feed_text);
        fn_bottom_item = root.findViewById(R.id.fn_bottom_item);
        fn_user_icon = root.findViewById(R.id.fn_user_icon);
        fn_imageview = root.findViewById(R.id.fn_imageview);
        fn_time_stamp = root.findViewById(R.id.fn_time_stamp);
        fn_comment_icon = root.findViewById(R.id.fn_comment_icon);
        fn_imageCount = root.findViewById(R.id.fn_imageCount);
        fn_imagecountRelative = root.findViewById(R.id.fn_imagecountRelative);
        fn_share = root.findViewById(R.id.fn_share);
        fn_share_layout = root.findViewById(R.id.fn_share_layout);
        share_id = root.findViewById(R.id.share_id);
        fn_menu = root.findViewById(R.id.fn_menu);
        fn_share_detail = root.findViewById(R.id.fn_share_detail);
        fn_comment_layout = root.findViewById(R.id.fn_comment_layout);
        fn_whatsapp_layout = root.findViewById(R.id.fn_whatsapp_layout);
        scoreboard = root.findViewById(R.id.scoreboard);
        fn_share1 = root.findViewById(R.id.fn_share1);
        fn_whatsapp_icon = root.findViewById(R.id.fn_whatsapp_icon);

        // onClick dispatches on v.getId(), so a view added to this list also needs a matching case
        // in that switch.
        scoreboard.setOnClickListener(this);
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
        fn_like_layout.setOnClickListener(this);
        fn_like_icon.setOnClickListener(this);
        share_id.setOnClickListener(this);

    }

    /**
     * Sends {"id": postId} to the unfan URL under the tag "post_unfan", and does nothing when no
     * post is bound or the id is null. Callers change the icon and count before calling. The reply
     * is only read for its status, so the card keeps that local change whatever the server
     * answers.
     */
    private void unfanPost() {
        if (postItem != null && postItem.getPostId() != null) {

            String url = FanActionUrls.unfanUrl();

            JSONObject jsonBody = new JSONObject();

            try {
                jsonBody.put("id", postItem.getPostId());
            } catch (Exception e) {
                e.printStackTrace();
            }


            // onRequestError has no case for "post_unfan", so a failed unfan shows the user
            // nothing.
            new ServerRequest(mcontext, Request.Method.POST, url, "post_unfan", this, RequestHelper.getHeaders(), jsonBody.toString());

        }
    }

    /**
     * Fetches a share link for the "Other" share choice. Without storage permission it only raises
     * the system prompt with shareStorageRequestCode and sends no request on this call.
     */
    private void requestOtherShareLink() {
        if (ContextCompat.checkSelfPermission(mcontext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions((Activity) mcontext,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    shareStorageRequestCode);

        } else {

            // postItem is read without a null check here, so the card must be bound. The GET goes
            // out under "get_branch_data_other". Its reply snapshots shareAnchorView and hands the
            // image and the returned link to shareText.
            String url = NotificationUrls.mediaLinkUrl(postItem.getPostId(), "post");

            new ServerRequest(mcontext, Request.Method.GET, url,
                    "get_branch_data_other", this, RequestHelper.getHeaders());

        }
    }

    /**
     * Builds the action menu shown to viewers who do not own the post. The category is tested
     * before the type, so a scoreboard post gets Report and Ignore even when its type is image.
     * Image and video posts also get Move To Portfolio, while text and link posts get Report and
     * Ignore. Any other type, or a null post or type, shows no dialog, because builder.show runs
     * only inside a branch.
     */
    private void showReportMenu(final FeedPost mPost) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);

        if (mPost != null && mPost.getPostType() != null) {

            if (mPost.getPostCategory() != null && mPost.getPostCategory().equalsIgnoreCase("scoreboard")) {

                final CharSequence[] items = {"Report this Post", "Ignore this Post", "Cancel"};
                builder.setItems(items, (dialog, item) -> {
                    // The labels are passed on as strings, so they must match the case labels in
                    // handlePostMenuChoice exactly. "Cancel" only dismisses.
                    if (items[item].equals("Report this Post")) {
                        handlePostMenuChoice(String.valueOf(items[item]));

                    } else if (items[item].equals("Ignore this Post")) {
                        handlePostMenuChoice(String.valueOf(items[item]));

                    } else if (items[item].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();

            } else if (mPost.getPostType().equalsIgnoreCase("image") || mPost.getPostType().equalsIgnoreCase("video")) {

                // The chosen label goes to handlePostMenuChoice, which tests ownership again. For
                // a viewer who is not the owner, Move To Portfolio, Report and Ignore each map to
                // a request there.
                final CharSequence[] items = {"Move To Portfolio", "Report this Post", "Ignore this Post", "Cancel"};
                builder.setItems(items, (dialog, item) -> {
                    if (items[item].equals("Move To Portfolio")) {
                        handlePostMenuChoice(String.valueOf(items[item]));
                    } else if (items[item].equals("Report this Post")) {
                        handlePostMenuChoice(String.valueOf(items[item]));

                    } else if (items[item].equals("Ignore this Post")) {
                        handlePostMenuChoice(String.valueOf(items[item]));

                    } else if (items[item].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            } else if (mPost.getPostType().equalsIgnoreCase("text")) {

                final CharSequence[] items = {"Report this Post", "Ignore this Post", "Cancel"};
                builder.setItems(items, (dialog, item) -> {
                    if (items[item].equals("Report this Post")) {
                        handlePostMenuChoice(String.valueOf(items[item]));

                    } else if (items[item].equals("Ignore this Post")) {
                        handlePostMenuChoice(String.valueOf(items[item]));

                    } else if (items[item].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();

            } else if (mPost.getPostType().equalsIgnoreCase("link")) {

                final CharSequence[] items = {"Report this Post", "Ignore this Post", "Cancel"};
                builder.setItems(items, (dialog, item) -> {
                    if (items[item].equals("Report this Post")) {
                        handlePostMenuChoice(String.valueOf(items[item]));
                    } else if (items[item].equals("Ignore this Post")) {
                        handlePostMenuChoice(String.valueOf(items[item]));

                    } else if (items[item].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        }
    }

    /**
     * Sends the fan request with the body {"id": postId, "fanfor": fanFor}. Both branches build
     * the same body, so fanFor goes out exactly as given, in whatever case the caller used.
     */
    private void fanPost(String fanFor) {

        if (postItem != null && postItem.getPostId() != null) {

            // Feedback plays only once a post id is known and before the request is built, so a
            // tap on an unbound card makes no sound.
            AppUtils.playFanFeedback(mcontext);

            String url = FanActionUrls.fanUrl();

            JSONObject jsonBody = new JSONObject();

            if (fanFor.equalsIgnoreCase("fan")) {

                try {
                    jsonBody.put("id", postItem.getPostId());
                    jsonBody.put("fanfor", fanFor);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else {

                try {
                    jsonBody.put("id", postItem.getPostId());
                    jsonBody.put("fanfor", fanFor);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // The reply comes back to onRequestSuccess under "post_fan"; onRequestError has no
            // case for this tag.
            new ServerRequest(mcontext, Request.Method.POST, url, "post_fan", this, RequestHelper.getHeaders(), jsonBody.toString());
        }
    }

    /**
     * Posts the bound post to the user's own timeline with {"post_id": id} under
     * "share_on_myprofile". A null post or id sends nothing.
     */
    private void sharePostToProfile() {
        if (postItem != null && postItem.getPostId() != null) {

            String url = ShareUrls.postShareUrl();

            JSONObject jsonBody = new JSONObject();

            try {
                jsonBody.put("post_id", postItem.getPostId());
            } catch (Exception e) {
                e.printStackTrace();
            }


            new ServerRequest(mcontext, Request.Method.POST, url, "share_on_myprofile", this, RequestHelper.getHeaders(), jsonBody.toString());

        }
    }

    /**
     * Opens the Facebook share dialog with the post's URL as link content. When canShow reports
     * the dialog as unavailable, nothing happens. A failed cast of mcontext to Activity, or any
     * other exception, is printed and dropped, so the user sees no message.
     */
    private void shareToFacebook() {

        try {
            ShareDialog shareDialog = new ShareDialog((Activity) mcontext);
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                ShareLinkContent.Builder linkContent = new ShareLinkContent.Builder();


                linkContent.setContentUrl(Uri.parse(postItem.getPostUrl()));
                shareDialog.show(linkContent.build());
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends {"post_id": id} to the like URL under "post_like_tag". The same request goes out for
     * liking and unliking, since the body carries no like state; onClick flips the local state
     * itself. A null post or id sends nothing.
     */
    private void likePost() {
        if (postItem != null && postItem.getPostId() != null) {

            String url = UserUrls.likeUrl();

            JSONObject jsonBody = new JSONObject();

            try {
                jsonBody.put("post_id", postItem.getPostId());
            } catch (Exception e) {
                e.printStackTrace();
            }


            new ServerRequest(mcontext, Request.Method.POST, url, "post_like_tag", this, RequestHelper.getHeaders(), jsonBody.toString());
        }
    }

    /**
     * Opens StoriesActivity and then posts an event carrying what it should show. A post whose
     * getImage() is non-null sends a SinglePhotoEvent. Otherwise the attachment list goes out as
     * an ItemListEvent, followed by a UserStoryEvent with the whole post. On Lollipop and later
     * the start uses a scene transition from fn_imageview with an empty transition name.
     */
    private void openStories() {

        if (postItem != null && postItem.getImage() != null) {
            Intent intent = new Intent(mcontext, StoriesActivity.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        (Activity) Objects.requireNonNull(mcontext),
                        fn_imageview, "");

                mcontext.startActivity(intent, activityOptionsCompat.toBundle());
                // post event
                EventDispatcher.post(new SinglePhotoEvent(postItem.getImage()));
            } else {
                mcontext.startActivity(intent);
                // post event
                EventDispatcher.post(new SinglePhotoEvent(postItem.getImage()));
            }
        } else {
            // This path calls getMedia().getAttachments() with no check, so postItem and its media
            // must both be non-null here.
            Intent intent = new Intent(mcontext, StoriesActivity.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        (Activity) Objects.requireNonNull(mcontext),
                        fn_imageview, "");

                mcontext.startActivity(intent, activityOptionsCompat.toBundle());
                // post event
                EventDispatcher.post(new ItemListEvent(postItem.getMedia().getAttachments()));
                EventDispatcher.post(new UserStoryEvent(postItem));
            } else {
                mcontext.startActivity(intent);
                // post event
                EventDispatcher.post(new ItemListEvent(postItem.getMedia().getAttachments()));
                EventDispatcher.post(new UserStoryEvent(postItem));
            }
        }
    }

    /**
     * Picks which menu the overflow button shows. Ownership compares the session's user id with
     * the author's id. For the owner, a post whose isShared is "true" in any case gets
     * showPostActionMenu, and any other post with an id gets showOwnerPostMenu. Everyone else, and
     * any post with no author, gets showReportMenu.
     */
    private void showPostMenu() {

        // postItem is dereferenced here, ahead of the null tests that follow, so the card must be
        // bound. The id from UserSession.getUserId is the receiver of equals and must be non-null.
        if (postItem.getUser() != null
                && UserSession.getUserId(Objects.requireNonNull(mcontext)).equals(postItem.getUser().getUserId())) {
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
     * Offers four share targets in a cancelable list. The switch compares label text exactly, so
     * the strings in items and in the cases must stay identical. "Other" goes through
     * requestOtherShareLink, whose reply reads shareAnchorView only when it arrives.
     */
    private void showShareDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mcontext);

        dialogBuilder.setCancelable(true);

        final CharSequence[] items = {"My Timeline", "Share with friends", "Share on Facebook", "Other"};

        dialogBuilder.setItems(items, (dialog, item) -> {

            switch (items[item].toString()) {
                case "My Timeline":

                    sharePostToProfile();
                    break;

                case "Share with friends":
                    // Needs mcontext to be an AppCompatActivity. String.valueOf turns the post id
                    // into text, so an id of 57 is passed as "57" and a null id as "null".
                    SharedWithFriendDialogFragment sharedWithFriendDialogFragment = SharedWithFriendDialogFragment.newInstance(String.valueOf(postItem.getPostId()));
                    FragmentTransaction ft = ((AppCompatActivity) mcontext).getSupportFragmentManager().beginTransaction();
                    sharedWithFriendDialogFragment.show(ft, "FullScreenDialog");
                    break;

                case "Share on Facebook":
                    shareToFacebook();
                    break;
                case "Other":

                    requestOtherShareLink();


                    break;


            }
        });


        dialogBuilder.show();

    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fn_fan_layout:

                // clickcount counts taps since the last unfan or bind. The first tap either unfans, which
                // resets it to 0, or fans, which leaves it at 1. The next tap then finds 2 and
                // takes the else branch, which always unfans and resets it.
                clickcount++;


                if (clickcount == 1) {
                    // Only these five fan types, compared ignoring case, count as an existing fan
                    // here. With isFan true and a type outside the list, or with isFan null,
                    // neither branch runs. Control then reaches fanPost("fan") with the icon and
                    // count unchanged.
                    if (postItem != null && postItem.getIsFan() != null && postItem.getIsFan()
                            && postItem.getFanType() != null && (postItem.getFanType().equalsIgnoreCase("fan") || postItem.getFanType().equalsIgnoreCase("achievement") ||
                            postItem.getFanType().equalsIgnoreCase("persona") || postItem.getFanType().equalsIgnoreCase("sports") || postItem.getFanType().equalsIgnoreCase("style"))) {
                        fn_fan_icon.setImageResource(R.drawable.ic_fan_m_black_c);
                        postItem.setIsFan(false);
                        if (postItem != null && postItem.getFanCount() != null) {
                            // The count label reads "fan" for 0 and 1 and "fans" above 1. A
                            // negative count matches none of the tests and keeps its old text.
                            // Example: 3 fans, unfanned, becomes 2 and shows formatCount(2)
                            // followed by " fans".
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
                        return;


                    } else if (postItem != null && postItem.getIsFan() != null && !postItem.getIsFan()) {
                        // Fanning from this tap always stores the plain "fan" type, whatever
                        // category was used before, and fanPost("fan") follows the if-chain.
                        fn_fan_icon.setImageResource(R.drawable.ic_fan);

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


                } else {
                    // postItem is used here before the null test on the next line, so this path
                    // needs a bound card.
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
                    clickcount = 0;
                    return;
                }

                break;
            case R.id.fn_like_icon:
                // Sends the like request first and then flips the stored state, where isLiked
                // holds "1" or "0" as text. Any other value, or null, still sends the request but
                // changes neither the icon nor the label. Example: a post liked with 5 likes is
                // tapped, becomes "0" with 4 likes, and shows formatCount(4) followed by " like".
                // The singular is used for every count.
                likePost();
                if (postItem != null && postItem.getIsLiked() != null) {
                    switch (postItem.getIsLiked()) {
                        case "1":
                            postItem.setIsLiked("0");
                            if (postItem.getLikesCount() != null) {
                                postItem.setLikeCount(postItem.getLikesCount() - 1);
                                // A count pushed below zero, such as 0 becoming -1, fails both
                                // tests and keeps the old text; animateLikeIcon still runs.
                                if (postItem.getLikesCount() != null && postItem.getLikesCount() == 0) {
                                    fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                                }
                                if (postItem.getLikesCount() != null && postItem.getLikesCount() > 0) {
                                    fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                                }

                                // Unlike passes 0 as the third argument to animateLikeIcon and
                                // like passes 1. The like path also plays a sound first.
                                FontUtils.animateLikeIcon(mcontext, fn_like_icon, 0, 1);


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
                                FontUtils.playLikeSound(mcontext);
                                FontUtils.animateLikeIcon(mcontext, fn_like_icon, 1, 1);


                            } else {
                                // With no stored count, the label is forced to "1 like" but
                                // likesCount stays null. A later unlike therefore has nothing to
                                // decrement and only changes the status.
                                fn_like_count.setText("1 like");
                                FontUtils.playLikeSound(mcontext);
                                FontUtils.animateLikeIcon(mcontext, fn_like_icon, 1, 1);


                            }

                            break;
                    }

                }
                break;
            // Repeats the fn_like_icon case step for step. A change to either copy must be made in
            // the other to keep both tap targets behaving alike.
            case R.id.fn_like_layout:
                likePost();
                if (postItem != null && postItem.getIsLiked() != null) {
                    switch (postItem.getIsLiked()) {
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
                                FontUtils.animateLikeIcon(mcontext, fn_like_icon, 0, 1);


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
                                FontUtils.playLikeSound(mcontext);
                                FontUtils.animateLikeIcon(mcontext, fn_like_icon, 1, 1);

                            } else {
                                fn_like_count.setText("1 like");
                                FontUtils.playLikeSound(mcontext);
                                FontUtils.animateLikeIcon(mcontext, fn_like_icon, 1, 1);

                            }

                            break;
                    }

                }
                break;

            case R.id.scoreboard:

                // A scoreboard tap only acts inside a BottomNavigationActivity. The match id
                // becomes text by concatenation, so 42 becomes "42" and a null id becomes "null".
                if(mcontext instanceof BottomNavigationActivity){
                    bottomNavigationActivity.openMatch(postItem.getMatchId()+"");
                }
                break;
            case R.id.share_id:
            case R.id.fn_share_layout:
                // The image view is recorded as the snapshot source before the dialog opens, since
                // the "Other" reply reads shareAnchorView only once it arrives.
                shareAnchorView = fn_imageview;
                showShareDialog();
                break;
            case R.id.fn_menu:
                showPostMenu();
                break;
            case R.id.fn_imageview:
                openStories();
                break;
            case R.id.fn_like_count:
                if (postItem != null && postItem.getPostId() != null) {
                    // The likers dialog needs a post id. When the label test does not match, the
                    // stored count decides: null or 0 opens nothing, and any other value opens the
                    // dialog.
                    if (fn_like_count.getText().toString().equalsIgnoreCase("1 Likes")) {
                        showLikeDialog(postItem.getPostId());
                    } else {
                        if (postItem.getLikesCount() != null && postItem.getLikesCount() != 0) {
                            showLikeDialog(postItem.getPostId());
                        }
                    }
                }
                break;
            case R.id.fn_count:
                if (postItem != null && postItem.getPostId() != null) {
                    // The label test ignores case, so a card showing "1 fan" opens the fans dialog
                    // from its text alone, even when the stored count is null.
                    if (fn_count.getText().toString().equalsIgnoreCase("1 Fan")) {
                        showFanDialog(postItem.getPostId());
                    } else {
                        // A null fan count opens nothing, the same as a zero count.
                        if (postItem.getFanCount() != null && postItem.getFanCount() != 0) {
                            showFanDialog(postItem.getPostId());
                        }
                    }
                }

                break;

            // All three comment targets open the same comment screen through openComments.
            case R.id.fn_comment_icon:
                openComments(v);
                break;

            case R.id.fn_comment_count:
                openComments(v);
                break;

            case R.id.fn_comment_layout:
                openComments(v);
                break;
        }

    }

    /**
     * Every path returns false, so no long press is consumed here.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {

            case R.id.fn_fan_icon:

                break;

        }
        return false;
    }

    /**
     * Asks the server to hide the post, sending {"post_id": id} under "ignore_post". There is no
     * null check, so postItem must be bound. With a null id, JSONObject.put removes the key and
     * the body goes out as {}. The reply toasts the server's message for status "1" or "0".
     */
    private void ignorePost() {

        String url = PostUrls2.ignorePostUrl();

        JSONObject jsonBody = new JSONObject();

        try {
            jsonBody.put("post_id", postItem.getPostId());
        } catch (Exception e) {
            e.printStackTrace();
        }


        new ServerRequest(mcontext, Request.Method.POST, url, "ignore_post", this, RequestHelper.getHeaders(), jsonBody.toString());
    }

    /**
     * Sends the report request, {"post_id": id}, to the report URL under "repost_post". The
     * "Report this Post" label reaches it for viewers who do not own the post. The reply toasts
     * the server's message for status "1" or "0", and is dropped when mcontext is null.
     */
    private void repostPost() {

        String url = PostUrls2.reportPostUrl();

        JSONObject jsonBody = new JSONObject();

        try {
            jsonBody.put("post_id", postItem.getPostId());
        } catch (Exception e) {
            e.printStackTrace();
        }


        new ServerRequest(mcontext, Request.Method.POST, url, "repost_post", this, RequestHelper.getHeaders(), jsonBody.toString());
    }

    /**
     * Deletion replies are also seen by onRequestStarted, which toasts "Deleting Post". Delete is
     * one of the two tags whose failures produce an error toast.
     */
    private void deletePost() {


        String url = PostUrls2.deletePostUrl();

        JSONObject jsonBody = new JSONObject();

        try {
            // As in the other post requests, postItem must be bound, and a null id leaves the body
            // as {}.
            jsonBody.put("post_id", postItem.getPostId());

        } catch (Exception e) {
            e.printStackTrace();
        }


        new ServerRequest(mcontext, Request.Method.POST, url, "delete_post", this, RequestHelper.getHeaders(), jsonBody.toString());
    }

    /**
     * Builds the body for moving media to the portfolio. A post with isShared "true" and a shared
     * post id sends the first attachment's moments_file_id when its type is image, post_id set to
     * the shared post id when it is video, and an empty body for other types. Any other post sends
     * both its own post_id and the first attachment's file id.
     */
    private void moveToPortfolio() {

        String url = PostUrls2.postPortfolioUrl();

        JSONObject jsonBody = new JSONObject();

        try {
            // Every failure inside the try, including a null isShared or an empty attachment list,
            // is caught, and the request is still sent with whatever was added so far. Example: an
            // unshared post with no attachments sends {"post_id": id}, since post_id is put before
            // get(0) throws.
            if (postItem.getIsShared().equalsIgnoreCase("true") && postItem.getSharedPostId() != null) {
                if(postItem.getPostType().equalsIgnoreCase("image")){
                    jsonBody.put("moments_file_id", postItem.getMedia().getAttachments().get(0).getFileId());
                }
                if(postItem.getPostType().equalsIgnoreCase("video")){
                    jsonBody.put("post_id", postItem.getSharedPostId());
                }

            } else {
                jsonBody.put("post_id", postItem.getPostId());
                jsonBody.put("moments_file_id", postItem.getMedia().getAttachments().get(0).getFileId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The "post_portfolio" reply toasts the server's message for status 1 and 0. Here the
        // status is compared as a number, not as text as in the other replies.
        new ServerRequest(mcontext, Request.Method.POST, url, "post_portfolio", this, RequestHelper.getHeaders(), jsonBody.toString());
    }

    /**
     * Stores the post and Context that every later tap reads and resets the fan tap counter, then
     * rebuilds the fan popup and draws the card. Drawing runs only when postType is exactly
     * "image" in lowercase. For any other or null type, this method sets none of the views after
     * the popup setup.
     */
    @Override
    public void bindPost(Context mcontext, FeedPost item, List<Object> payloads) {

        super.bindPost(mcontext, item, payloads);
        this.postItem = item;
        this.mcontext = mcontext;
        clickcount = 0;

        if(mcontext != null && mcontext instanceof BottomNavigationActivity){
            bottomNavigationActivity = (BottomNavigationActivity) mcontext;
        }

        // Both layout visibilities are set on every bind, to the same values whatever the post.
        fn_share_layout.setVisibility(View.GONE);
        fn_whatsapp_layout.setVisibility(View.VISIBLE);

        // Only the popup from the second call, anchored on fn_fan_icon, stays in popup and gets
        // the selection listener.
        popup = FontUtils.createFanPopup(this.mcontext, fanCategories,
                fn_fan_layout);
        popup = FontUtils.createFanPopup(this.mcontext, fanCategories,
                fn_fan_icon);

        if (popup != null) {
            // The listener returns true for any real index and false for -1. Index -1 toggles the
            // plain fan state. Index 0 on a post already fanned with a known type unfans it. Any
            // other pick applies the named category and sends it with fanPost.
            popup.setOnItemSelectedListener(selectedIndex -> {

                if (selectedIndex != -1) {
                    // Example: a post fanned as "sports" with 5 fans, given index 0, drops to 4
                    // and shows "4 fans" without reaching the category switch. A post not yet
                    // fanned falls through, and index 0 is handled like any other entry.
                    if (selectedIndex == 0) {
                        if (postItem != null && postItem.getIsFan() != null && postItem.getIsFan()
                                && postItem.getFanType() != null && (postItem.getFanType().equalsIgnoreCase("fan") || postItem.getFanType().equalsIgnoreCase("achievement") ||
                                postItem.getFanType().equalsIgnoreCase("persona") || postItem.getFanType().equalsIgnoreCase("sports") || postItem.getFanType().equalsIgnoreCase("style"))) {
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
                            return selectedIndex != -1;
                        }
                    }

                    // Entries are matched case-sensitively against the capitalised names. An entry
                    // that matches none leaves the icon and count as they are, but
                    // fanPost still sends it.
                    switch (fanCategories[selectedIndex]) {
                        case "Achievement":
                            fn_fan_icon.setImageResource(R.drawable.ic_achievement);

                            // A null isFan counts as not fanned. When the post is already
                            // fanned only the icon changes. Count and stored type stay, so
                            // switching category never counts the user twice.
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

                    // fanPost receives the entry exactly as the switch tested it. When a case
                    // matched, the request carries the capitalised form, while
                    // onFanCategorySelected sends lowercase names.
                    fanPost(fanCategories[selectedIndex]);
                } else {
                    // no category picked: toggle the plain fan state
                    if (postItem != null && postItem.getIsFan() != null && postItem.getIsFan()
                            && postItem.getFanType() != null && (postItem.getFanType().equalsIgnoreCase("fan") || postItem.getFanType().equalsIgnoreCase("achievement") ||
                            postItem.getFanType().equalsIgnoreCase("persona") || postItem.getFanType().equalsIgnoreCase("sports") || postItem.getFanType().equalsIgnoreCase("style"))) {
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
                        // Here, a post that is not a known fan gets the plain fan icon. The count
                        // rises only when isFan was not already true, so isFan true with an
                        // unknown type changes the icon and still sends fanPost("fan").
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
                    // Only the -1 branch dismisses the popup here.
                    popup.dismiss();
                }
                return selectedIndex != -1;
            });
        }




        if (postItem.getPostType() != null) {
            // The match is case-sensitive, so "Image" or any other spelling is not drawn.
            switch (postItem.getPostType()) {
                case "image":

                    // The timestamp is set only when createdAt is present, after surrounding
                    // whitespace is trimmed.
                    if (postItem.getCreatedAt() != null) {
                        FontUtils.setTimeStamp(fn_time_stamp, postItem.getCreatedAt().trim(), mcontext);
                    }


                    // Only "match" shows the scoreboard button. A null category hides it.
                    if ("match".equalsIgnoreCase(postItem.getPostCategory())) {
                        scoreboard.setVisibility(View.VISIBLE);
                    } else {
                        scoreboard.setVisibility(View.GONE);
                    }


                    // The badge shows the attachment count when there are two or more, so 3
                    // attachments show "3", and it is hidden for exactly one. With no media, or
                    // zero attachments, its visibility is left as it was.
                    if (postItem.getMedia() != null && postItem.getMedia().getAttachments().size() > 1) {
                        fn_imagecountRelative.setVisibility(View.VISIBLE);
                        fn_imageCount.setText(String.valueOf(postItem.getMedia().getAttachments().size()));
                    } else if (postItem.getMedia() != null && postItem.getMedia().getAttachments().size() == 1) {
                        fn_imagecountRelative.setVisibility(View.GONE);
                    }

                    // This bind-time label prints the raw number, while the tap handlers pass
                    // counts through FontUtils.formatCount; 1500 shows "1500 fans". 0 and 1 read
                    // "fan", and a negative count leaves the text unchanged.
                    if (postItem.getFanCount() != null) {
                        if (postItem.getFanCount() == 0) {
                            fn_count.setText("0 fan");
                        }
                        if (postItem.getFanCount() == 1) {
                            fn_count.setText(postItem.getFanCount() + " fan");
                        }
                        if (postItem.getFanCount() > 1) {
                            fn_count.setText(postItem.getFanCount() + " fans");
                        }
                    }

                    // Likes always use the singular, so 0 shows "0 like" and a count of 12 still
                    // ends in " like". A negative count leaves the label unchanged.
                    if (postItem.getLikesCount() != null) {
                        if (postItem.getLikesCount() == 0) {
                            fn_like_count.setText("0 like");
                        }
                        if (postItem.getLikesCount() > 0) {
                            fn_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                        }
                    }

                    // Comments switch to the plural above one: 1 shows "1 comment" and 2 shows "2
                    // comments".
                    if (postItem.getCommentCount() != null) {
                        if (postItem.getCommentCount() == 0) {
                            fn_comment_count.setText("0 comment");
                        }
                        if (postItem.getCommentCount() == 1) {
                            fn_comment_count.setText(FontUtils.formatCount(postItem.getCommentCount()) + " comment");
                        }
                        if (postItem.getCommentCount() > 1) {
                            fn_comment_count.setText(FontUtils.formatCount(postItem.getCommentCount()) + " comments");
                        }
                    }

                    // This comparison with "true" is case-sensitive, while the menus ignore case.
                    // A null isShared counts as not shared. For a shared post, getSharedBy and
                    // getUser must be non-null on this path.
                    if ("true".equals(postItem.getIsShared())) {
                        // The shared line is chosen three ways: the sharer's name equals the
                        // author's name, the post came from a page (postFrom 1), or a different
                        // user shared it. In most branches, a non-null sharedWith adds "with" and
                        // that name, and a positive sharedCount starts the line with "and N other
                        // shared". Names are compared, not ids.
                        if (postItem.getSharedBy().getName().equals(postItem.getUser().getName())) {
                            fn_share_detail.setVisibility(View.VISIBLE);
                            if (postItem.getSharedWith() != null) {
                                // Example: with a recipient named R, sharedCount 0 gives "shared
                                // post with R", and sharedCount 2 gives "and 2 other shared
                                // <author>'s post with R".
                                if (postItem.getSharedCount() == 0) {
                                    FontUtils.setSharedPostText(fn_share_detail, "shared post with " + postItem.getSharedWith().getName(), mcontext, postItem);
                                } else if (postItem.getSharedCount() > 0) {
                                    FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount() +
                                            " other shared " + postItem.getUser().getName() + "'s post with " +
                                            postItem.getSharedWith().getName(), mcontext, postItem);
                                }
                            } else if (postItem.getPostFrom() == 1 && postItem.getIsShared().equals("true")) {

                                if (postItem.getSharedBy() != null) {

                                    if (postItem.getSharedCount() == 0) {

                                        if (postItem.getSharedWith() != null) {

                                            FontUtils.setSharedPostText(fn_share_detail, "shared " + postItem.getPage().getName() + "'s post with " +
                                                    postItem.getSharedWith().getName(), mcontext, postItem);
                                        } else {
                                            FontUtils.setSharedPostText(fn_share_detail, "shared " + postItem.getPage().getName() + "'s post ", mcontext, postItem);
                                        }

                                    } else if (postItem.getSharedCount() > 0) {
                                        // This branch needs a named recipient, not just a non-null
                                        // sharedWith, before it adds the "with" part.
                                        if (postItem.getSharedWith() != null && postItem.getSharedWith().getName() != null) {
                                            FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount() + " other shared " + postItem.getPage().getName() + "'s post with " + postItem.getSharedWith().getName()
                                                    , mcontext, postItem);
                                        } else {
                                            FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount() + " other shared " + postItem.getPage().getName() + "'s post"
                                                    , mcontext, postItem);
                                        }

                                    }
                                }
                            } else {
                                // Plain setText is used here, not setSharedPostText, for a
                                // self-shared post that has no recipient and is not a page post.
                                fn_share_detail.setText("shared post");
                            }
                        } else if (postItem.getPostFrom() == 1 && postItem.getIsShared().equals("true")) {
                            fn_share_detail.setVisibility(View.VISIBLE);

                            if (postItem.getSharedBy() != null) {

                                if (postItem.getSharedCount() == 0) {

                                    if (postItem.getSharedWith() != null) {

                                        FontUtils.setSharedPostText(fn_share_detail, "shared " + postItem.getPage().getName() + "'s post with " +
                                                postItem.getSharedWith().getName(), mcontext, postItem);
                                    } else {
                                        FontUtils.setSharedPostText(fn_share_detail, "shared " + postItem.getPage().getName() + "'s post ", mcontext, postItem);
                                    }

                                } else if (postItem.getSharedCount() > 0) {
                                    if (postItem.getSharedWith() != null && postItem.getSharedWith().getName() != null) {
                                        FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount() + " other shared " + postItem.getPage().getName() + "'s post with " + postItem.getSharedWith().getName()
                                                , mcontext, postItem);
                                    } else {
                                        FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount() + " other shared " + postItem.getPage().getName() + "'s post"
                                                , mcontext, postItem);
                                    }

                                }
                            } else {
                                if (postItem.getSharedCount() > 0) {
                                    FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount() + " other shared " + postItem.getUser().getName() + "'s post",
                                            mcontext, postItem);
                                } else {
                                    FontUtils.setSharedPostText(fn_share_detail, "shared " + postItem.getSharedBy().getName() + "'s post ", mcontext, postItem);
                                }
                            }
                        } else {
                            // A different sharer uses the author's name in the text. Example:
                            // sharedWith null and sharedCount 3 gives "and 3 other shared
                            // <author>'s post".
                            if (!postItem.getSharedBy().getName().equals(postItem.getUser().getName())) {
                                fn_share_detail.setVisibility(View.VISIBLE);
                                if (postItem.getSharedWith() != null) {

                                    if (postItem.getSharedCount() == 0) {
                                        FontUtils.setSharedPostText(fn_share_detail, "shared " + postItem.getUser().getName() + "'s post with " +
                                                postItem.getSharedWith().getName(), mcontext, postItem);
                                    } else if (postItem.getSharedCount() > 0) {
                                        FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount() +
                                                " other shared " + postItem.getUser().getName() + "'s post with " + postItem.getSharedWith().getName(), mcontext, postItem);
                                    }
                                } else {
                                    if (postItem.getSharedCount() > 0) {
                                        FontUtils.setSharedPostText(fn_share_detail, "and " + postItem.getSharedCount() +
                                                        " other shared " + postItem.getUser().getName() + "'s post", mcontext,
                                                postItem);
                                    } else {
                                        FontUtils.setSharedPostText(fn_share_detail, "shared " + postItem.getUser().getName() + "'s post ",
                                                mcontext, postItem);
                                    }

                                }
                            }
                        }
                    } else {
                        // A post not marked shared hides the line.
                        fn_share_detail.setVisibility(View.GONE);
                    }

                    // "1" selects ic_like_1 and "0" selects like. Any other value, or null, leaves
                    // the icon unchanged.
                    if (postItem.getIsLiked() != null) {
                        switch (postItem.getIsLiked()) {
                            case "1":
                                fn_like_icon.setImageDrawable(mcontext.getResources()
                                        .getDrawable(R.drawable.ic_like_1));
                                break;
                            case "0":
                                fn_like_icon.setImageDrawable(mcontext.getResources()
                                        .getDrawable(R.drawable.like));
                                break;
                        }
                    }

                    // The fan type is lowercased before the switch, so a type stored in any case
                    // picks its icon. An unrecognised type leaves the icon unchanged. A post not
                    // fanned, or with isFan null, gets ic_fan_m_black_c.
                    if (postItem.getIsFan() != null && postItem.getIsFan()) {
                        if (postItem.getFanType() != null) {
                            switch (postItem.getFanType().toLowerCase()) {
                                case "achievement":
                                    fn_fan_icon.setImageResource(R.drawable.ic_achievement);
                                    break;
                                case "persona":
                                    fn_fan_icon.setImageResource(R.drawable.ic_persona);
                                    break;
                                case "sports":
                                    fn_fan_icon.setImageResource(R.drawable.ic_sports);
                                    break;
                                case "fan":
                                    fn_fan_icon.setImageResource(R.drawable.ic_fan);
                                    break;
                                case "style":
                                    fn_fan_icon.setImageResource(R.drawable.ic_style);
                                    break;
                            }
                        }
                    } else {
                        fn_fan_icon.setImageResource(R.drawable.ic_fan_m_black_c);
                    }


                    // Builds the name line when tags exist. The first tagged name follows "with",
                    // and more than one tag adds "and N others", where N is the tag count minus
                    // one. Example: postFrom 2 with author U, page P and three tags starting with
                    // T gives "U > P with T and 2 others".
                    if (postItem.getTaggedUsers() != null && postItem.getTaggedUsers().size() != 0) {

                        // A null author name skips the name line while tags exist; getUser itself
                        // must be non-null.
                        if (postItem.getUser().getName() != null) {
                            if (postItem.getTaggedUsers().size() == 1) {
                                if (postItem.getPostFrom() == 1) {

                                    // With one tag, both branches set the same page-led text
                                    // whatever the page's user type.
                                    if (postItem.getPage().getUserType().equals("admin")) {
                                        FontUtils.setTaggedUserName(mcontext, fn_user_name, postItem.getPage().getName() +
                                                " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                                    } else {
                                        FontUtils.setTaggedUserName(mcontext, fn_user_name, postItem.getPage().getName() +
                                                " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                                    }
                                } else if (postItem.getPostFrom() == 2) {
                                    FontUtils.setTaggedUserName(mcontext, fn_user_name, postItem.getUser().getName() + " > " + postItem.getPage().getName() +
                                            " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                                } else {
                                    FontUtils.setTaggedUserName(mcontext, fn_user_name, postItem.getUser().getName() + " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                                }
                            } else {
                                if (postItem.getPostFrom() == 1) {

                                    // With several tags, only a page whose user type is exactly
                                    // "admin" is named alone; any other type shows "user > page".
                                    // getPage must be non-null for postFrom 1 and 2.
                                    if (postItem.getPage().getUserType().equals("admin")) {
                                        if (postItem.getTaggedUsers().size() == 1) {
                                            FontUtils.setTaggedUserName(mcontext, fn_user_name, postItem.getPage().getName() + " with "
                                                    + postItem.getTaggedUsers().get(0).getName(), postItem);
                                        } else {
                                            FontUtils.setTaggedUserName(mcontext, fn_user_name, postItem.getPage().getName() + " with "
                                                    + postItem.getTaggedUsers().get(0).getName() + " and " + String.valueOf(postItem.getTaggedUsers().size() - 1) + " others", postItem);
                                        }


                                    } else {
                                        if (postItem.getTaggedUsers().size() == 1) {
                                            FontUtils.setTaggedUserName(mcontext, fn_user_name, postItem.getUser().getName() + " > "
                                                    + postItem.getPage().getName() + " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                                        } else {
                                            FontUtils.setTaggedUserName(mcontext, fn_user_name, postItem.getUser().getName() + " > "
                                                    + postItem.getPage().getName() + " with " + postItem.getTaggedUsers().get(0).getName() + " and "
                                                    + String.valueOf(postItem.getTaggedUsers().size() - 1) + " others", postItem);
                                        }
                                    }
                                } else if (postItem.getPostFrom() == 2) {
                                    if (postItem.getTaggedUsers().size() == 1) {
                                        FontUtils.setTaggedUserName(mcontext, fn_user_name, postItem.getUser().getName() + " > "
                                                + postItem.getPage().getName() + " with " + postItem.getTaggedUsers().get(0).getName(), postItem);
                                    } else {
                                        FontUtils.setTaggedUserName(mcontext, fn_user_name, postItem.getUser().getName() + " > "
                                                + postItem.getPage().getName() + " with " + postItem.getTaggedUsers().get(0).getName() + " and " +
                                                String.valueOf(postItem.getTaggedUsers().size() - 1) + " others", postItem);
                                    }
                                } else {
                                    FontUtils.setTaggedUserName(mcontext, fn_user_name, postItem.getUser().getName() + " with " + postItem.getTaggedUsers().get(0).getName() + " and " +
                                            String.valueOf(postItem.getTaggedUsers().size() - 1) + " others", postItem);
                                }
                            }
                        }


                    } else {
                        // Without tags, postFrom 0 shows the author, 1 shows the sharer for a post
                        // marked shared and the page otherwise, and 2 shows "user > page". Any
                        // other postFrom leaves the name line unchanged.
                        switch (postItem.getPostFrom()) {
                            case 0:
                                FontUtils.setTaggedUserName(mcontext, fn_user_name, postItem.getUser().getName(), postItem);
                                break;
                            case 1:
                                if ("true".equals(postItem.getIsShared())) {
                                    FontUtils.setTaggedUserName(mcontext, fn_user_name, postItem.getSharedBy().getName(), postItem);
                                } else {
                                    FontUtils.setTaggedUserName(mcontext, fn_user_name, postItem.getPage().getName(), postItem);
                                }
                                break;
                            case 2:
                                FontUtils.setTaggedUserName(mcontext, fn_user_name, postItem.getUser().getName() + " > " + postItem.getPage().getName(), postItem);
                                break;
                        }

                    }


                    // The avatar follows the same choice as the name line: the author for 0 and 2,
                    // the sharer or the page for 1. Other values load nothing.
                    switch (postItem.getPostFrom()) {
                        case 0:
                            ImageLoader.loadProfileImage(mcontext, fn_user_icon, postItem.getUser().getImage());
                            break;
                        case 1:
                            if ("true".equals(postItem.getIsShared())) {
                                ImageLoader.loadProfileImage(mcontext, fn_user_icon, postItem.getSharedBy().getImage());
                            } else {
                                ImageLoader.loadProfileImage(mcontext, fn_user_icon, postItem.getPage().getImage());
                            }
                            break;
                        case 2:
                            ImageLoader.loadProfileImage(mcontext, fn_user_icon, postItem.getUser().getImage());
                            break;
                    }


                    // Texts over 140 characters go to FontUtils.setLongText, shorter ones to
                    // setText and setFeedText, and a null text hides both views. Example: a
                    // 200-character text takes this branch, and a 140-character one takes the
                    // next. The link modes and colours are applied on every bind, the same in both
                    // branches.
                    if (postItem.getPostText() != null && postItem.getPostText().length() > 140) {
                        fb_feed_text.setVisibility(View.VISIBLE);
                        fn_text_lyout.setVisibility(View.VISIBLE);
                        fb_feed_text.addAutoLinkMode(
                                AutoLinkMode.MODE_HASHTAG,
                                AutoLinkMode.MODE_PHONE,
                                AutoLinkMode.MODE_EMAIL,
                                AutoLinkMode.MODE_URL);

                        fb_feed_text.setBoldAutoLinkModes(
                                AutoLinkMode.MODE_HASHTAG,
                                AutoLinkMode.MODE_PHONE,
                                AutoLinkMode.MODE_EMAIL);

                        fb_feed_text.setEmailModeColor(ContextCompat.getColor(mcontext, R.color.dark_Gray));
                        fb_feed_text.setHashtagModeColor(ContextCompat.getColor(mcontext, R.color.dark_Gray));
                        fb_feed_text.setPhoneModeColor(ContextCompat.getColor(mcontext, R.color.dark_Gray));
                        fb_feed_text.setUrlModeColor(ContextCompat.getColor(mcontext, R.color.garbeza_marine_opacity_50));
                        FontUtils.setLongText(mcontext, postItem.getPostText(), fb_feed_text);

                    } else if (postItem.getPostText() != null && postItem.getPostText().length() <= 140) {
                        fb_feed_text.setVisibility(View.VISIBLE);
                        fn_text_lyout.setVisibility(View.VISIBLE);
                        fb_feed_text.addAutoLinkMode(
                                AutoLinkMode.MODE_HASHTAG,
                                AutoLinkMode.MODE_PHONE,
                                AutoLinkMode.MODE_EMAIL,
                                AutoLinkMode.MODE_URL);

                        fb_feed_text.setBoldAutoLinkModes(
                                AutoLinkMode.MODE_HASHTAG,
                                AutoLinkMode.MODE_PHONE,
                                AutoLinkMode.MODE_EMAIL);

                        fb_feed_text.setEmailModeColor(ContextCompat.getColor(mcontext, R.color.dark_Gray));
                        fb_feed_text.setHashtagModeColor(ContextCompat.getColor(mcontext, R.color.dark_Gray));
                        fb_feed_text.setPhoneModeColor(ContextCompat.getColor(mcontext, R.color.dark_Gray));
                        fb_feed_text.setUrlModeColor(ContextCompat.getColor(mcontext, R.color.garbeza_marine_opacity_50));
                        // Short texts are set directly and then also passed to setFeedText.
                        fb_feed_text.setText(postItem.getPostText());
                        FontUtils.setFeedText(mcontext, postItem.getPostText(), fb_feed_text);

                    } else {
                        fb_feed_text.setVisibility(View.GONE);
                        fn_text_lyout.setVisibility(View.GONE);
                    }


                    // Only the first media item is loaded. The item's width and height, together
                    // with the fragment's screen width, size the image.
                    if (postItem.getMedia() != null && postItem.getMedia().getAttachments() != null && !postItem.getMedia().getAttachments().isEmpty()) {
                        fn_imageview.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(mcontext, fn_imageview, postItem.getMedia().getAttachments().get(0).getUrl(), "Pitstop_feedItem",
                                postItem.getMedia().getAttachments().get(0).getWidth(), postItem.getMedia().getAttachments().get(0).getHeight(), PitstopFragment.screenWidth);
                    } else {
                        fn_imageview.setVisibility(View.GONE);
                    }

                    // These listeners are set again on each image bind and capture no post. They
                    // read postItem and fn_imageview when tapped, so they act on whichever post is
                    // bound then.
                    fn_whatsapp_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareBranchLink(fn_imageview);
                        }
                    });

                    fn_share1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Records the image as the snapshot source before opening the dialog,
                            // as the share_id tap does.
                            shareAnchorView = fn_imageview;
                            showShareDialog();

                        }
                    });


                    break;
            }
        }

    }

    /**
     * Menu for the owner's posts that are marked shared. A scoreboard category is tested first and
     * gets Report and Ignore. The remaining branches choose by type among image, video, text and
     * link, and each list leads to handlePostMenuChoice. A type matched by none shows no dialog.
     */
    private void showPostActionMenu(final FeedPost mPost) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);

        if (mPost != null && mPost.getPostType() != null) {


            if (mPost.getPostCategory() != null && mPost.getPostCategory().equalsIgnoreCase("scoreboard")) {

                final CharSequence[] items = {"Report this Post", "Ignore this Post", "Cancel"};

                builder.setItems(items, (dialog, item) -> {
                    if (items[item].equals("Report this Post")) {
                        handlePostMenuChoice(String.valueOf(items[item]));

                    } else if (items[item].equals("Ignore this Post")) {
                        handlePostMenuChoice(String.valueOf(items[item]));

                    } else if (items[item].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();

            } else if (mPost.getUser().getUserId() != null && mPost.getSharedBy() != null && mPost.getSharedBy().getId() != null && mPost.getUser().getUserId().equals(mPost.getSharedBy().getId())
                    && mPost.getPostType() != null && mPost.getPostType().equalsIgnoreCase("image") || mPost.getPostType().equalsIgnoreCase("video")) {

                // Move To Portfolio and Delete both go through handlePostMenuChoice, whose owner
                // branch maps them to moveToPortfolio and deletePost.
                final CharSequence[] items = {"Move To Portfolio", "Delete this Post", "Cancel"};

                builder.setItems(items, (dialog, item) -> {
                    if (items[item].equals("Move To Portfolio")) {
                        handlePostMenuChoice(String.valueOf(items[item]));
                    }

                    if (items[item].equals("Delete this Post")) {
                        handlePostMenuChoice(String.valueOf(items[item]));

                    } else if (items[item].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            } else if (mPost.getPostType() != null && mPost.getPostType().equalsIgnoreCase("image") || mPost.getPostType().equalsIgnoreCase("video")) {

                final CharSequence[] items = {"Move To Portfolio", "Report this Post", "Ignore this Post", "Cancel"};

                builder.setItems(items, (dialog, item) -> {
                    if (items[item].equals("Move To Portfolio")) {
                        handlePostMenuChoice(String.valueOf(items[item]));
                    } else if (items[item].equals("Report this Post")) {
                        handlePostMenuChoice(String.valueOf(items[item]));

                    } else if (items[item].equals("Ignore this Post")) {
                        handlePostMenuChoice(String.valueOf(items[item]));

                    } else if (items[item].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            } else if (mPost.getPostType() != null && mPost.getPostType().equalsIgnoreCase("text")) {

                final CharSequence[] items = {"Report this Post", "Ignore this Post", "Cancel"};

                builder.setItems(items, (dialog, item) -> {
                    if (items[item].equals("Report this Post")) {
                        handlePostMenuChoice(String.valueOf(items[item]));

                    } else if (items[item].equals("Ignore this Post")) {
                        handlePostMenuChoice(String.valueOf(items[item]));

                    } else if (items[item].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            } else if (mPost.getPostType().equalsIgnoreCase("link")) {

                final CharSequence[] items = {"Report this Post", "Ignore this Post", "Cancel"};

                builder.setItems(items, (dialog, item) -> {
                    if (items[item].equals("Report this Post")) {
                        handlePostMenuChoice(String.valueOf(items[item]));

                    } else if (items[item].equals("Ignore this Post")) {
                        handlePostMenuChoice(String.valueOf(items[item]));

                    } else if (items[item].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        }
    }


    /**
     * Maps a menu label to its request. Ownership is tested again, and the two switches differ.
     * The owner's adds Edit and Delete, the other adds Report, and both share Move To Portfolio
     * and Ignore. A label with no case, including Cancel, does nothing, as does a call with no
     * post or author.
     */
    private void handlePostMenuChoice(String item) {
        if (postItem != null && postItem.getUser() != null) {
            if (UserSession.getUserId(mcontext).equals(postItem.getUser().getUserId())) {
                switch (item) {
                    // Edit opens PitstopPostActivity with the whole post as an extra.
                    case "Edit Post":
                        openPitstopPost(postItem);

                        break;

                    case "Move To Portfolio":
                        moveToPortfolio();

                        break;
                    case "Delete this Post":
                        deletePost();
                        break;
                    case "Ignore this Post":
                        ignorePost();
                        break;


                }
            } else {
                switch (item) {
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
     * Needs mcontext to be an AppCompatActivity. The dialog is shown through a fresh fragment
     * transaction under the tag "FullScreenDialog".
     */
    private void showLikeDialog(int postId) {
        LikeDialogFullScreen fragment = LikeDialogFullScreen.newInstanceForPost(postId);
        FragmentTransaction ft = ((AppCompatActivity) mcontext).getSupportFragmentManager().beginTransaction();
        fragment.show(ft, "FullScreenDialog");

    }

    /**
     * Starts the WhatsApp share. anchorView is set before the permission check, so the view to
     * snapshot is recorded even when the call stops at the prompt. With permission granted, a GET
     * for the post's media link goes out under "get_branch_data". Its reply sends the snapshot and
     * the link to FontUtils.shareOnWhatsApp.
     */
    private void shareBranchLink(View view) {
        anchorView = view;
        if (ContextCompat.checkSelfPermission(mcontext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions((Activity) mcontext,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    shareStorageRequestCode);

        } else {

            String url = NotificationUrls.mediaLinkUrl(postItem.getPostId(), "post");

            new ServerRequest(mcontext, Request.Method.GET, url,
                    "get_branch_data", this, RequestHelper.getHeaders());

        }
    }

    /**
     * Menu for the owner's posts not marked shared. Categories are tested first: "match" offers
     * Move and Delete, and "scoreboard" offers only Delete. Otherwise image and video offer Move,
     * Delete and Edit, text offers Delete and Edit, and link offers only Delete. Other types show
     * no dialog.
     */
    private void showOwnerPostMenu(FeedPost mPost) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);

        if (mPost != null && mPost.getPostType() != null) {
            if (mPost.getPostCategory() != null && mPost.getPostCategory().equalsIgnoreCase("match")) {
                final CharSequence[] items = {"Move To Portfolio", "Delete this Post", "Cancel"};

                builder.setItems(items, (dialog, item) -> {
                    if (items[item].equals("Move To Portfolio")) {
                        handlePostMenuChoice(String.valueOf(items[item]));
                    } else if (items[item].equals("Delete this Post")) {
                        handlePostMenuChoice(String.valueOf(items[item]));

                    } else if (items[item].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            } else if (mPost.getPostCategory() != null && mPost.getPostCategory().equalsIgnoreCase("scoreboard")) {
                final CharSequence[] items = {"Delete this Post", "Cancel"};

                builder.setItems(items, (dialog, item) -> {
                    if (items[item].equals("Delete this Post")) {
                        handlePostMenuChoice(String.valueOf(items[item]));

                    } else if (items[item].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            } else if (mPost.getPostType().equalsIgnoreCase("image") || mPost.getPostType().equalsIgnoreCase("video")) {

                final CharSequence[] items = {"Move To Portfolio", "Delete this Post", "Edit Post", "Cancel"};

                builder.setItems(items, (dialog, item) -> {
                    if (items[item].equals("Move To Portfolio")) {
                        handlePostMenuChoice(String.valueOf(items[item]));

                    } else if (items[item].equals("Delete this Post")) {
                        handlePostMenuChoice(String.valueOf(items[item]));

                    } else if (items[item].equals("Edit Post")) {
                        handlePostMenuChoice(String.valueOf(items[item]));

                    } else if (items[item].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            } else if (mPost.getPostType().equalsIgnoreCase("text")) {

                final CharSequence[] items = {"Delete this Post", "Edit Post", "Cancel"};

                builder.setItems(items, (dialog, item) -> {
                    if (items[item].equals("Delete this Post")) {
                        handlePostMenuChoice(String.valueOf(items[item]));
                    } else if (items[item].equals("Edit Post")) {
                        handlePostMenuChoice(String.valueOf(items[item]));

                    } else if (items[item].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            } else if (mPost.getPostType().equalsIgnoreCase("link")) {

                final CharSequence[] items = {"Delete this Post", "Cancel"};

                builder.setItems(items, (dialog, item) -> {
                    if (items[item].equals("Delete this Post")) {
                        handlePostMenuChoice(String.valueOf(items[item]));

                    } else if (items[item].equals("Cancel")) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        }
    }


    /**
     * Only "delete_post" gets a start message; other tags start silently.
     */
    @Override
    public void onRequestStarted(String tag) {
        switch (tag) {
            case "delete_post":
                Toast.makeText(mcontext, "Deleting Post", Toast.LENGTH_SHORT).show();
                break;

        }

    }

    /**
     * Has the same AppCompatActivity need and dialog tag as showLikeDialog, here for the list of
     * fans.
     */
    private void showFanDialog(int postId) {
        FragmentTransaction ft = ((AppCompatActivity) mcontext).getSupportFragmentManager().beginTransaction();
        FanDialogFullScreen fragment = FanDialogFullScreen.newInstance(postId);

        fragment.show(ft, "FullScreenDialog");
    }

    /**
     * Only the delete and like requests report failures; other tags fail silently. Volley's
     * NoConnectionError is a subclass of NetworkError, and it is tested first, so a lost
     * connection reads "Timeout Error" rather than "Network Error". An error of none of these
     * types, such as a plain VolleyError, shows nothing.
     */
    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        switch (tag) {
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

            // A failed like shows a toast, but the icon and count already flipped in onClick stay
            // as they are.
            case "post_like_tag":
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
     * Handles a category picked through FanDialogs. It first closes popupWindow when that is set
     * and showing, then applies the lowercase category. Unknown names return before any request.
     * Example: "sports" on a post not fanned with 4 fans sets type "sports", shows "5 fans" and
     * sends fanPost("sports"). On a post already fanned as "fan", the icon changes, the stored
     * type stays "fan", and "sports" is still sent.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onFanCategorySelected(String fanOption) {

        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }

        switch (fanOption) {
            case "achievement":
                fn_fan_icon.setImageResource(R.drawable.ic_achievement);

                // A null isFan counts as not fanned. A post already fanned only gets its icon
                // changed, so the count is never raised twice.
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
            default:
                return;
        }

        fanPost(fanOption);
    }

    /**
     * The last link received for the "Other" share; it is kept after use.
     */
    private String shareOtherDeepLinkURl;

    /**
     * Dispatches replies by the tag given to ServerRequest and casts result to the response type
     * for that tag. Each tag must therefore only ever be used for its one kind of request.
     */
    @Override
    public void onRequestSuccess(String tag, Object result) {
        switch (tag) {
            case "get_branch_data_other":
                BranchDataResponse branchDataResponse = (BranchDataResponse) result;
                shareOtherDeepLinkURl = branchDataResponse.getUrl();
                // The snapshot is taken when the reply arrives, from whatever shareAnchorView
                // holds then. It is turned into an image Uri before shareText builds the chooser.
                shareText(FontUtils.getImageUri(mcontext, FontUtils.getBitmapFromView(shareAnchorView)), shareOtherDeepLinkURl);

                break;
            case "get_branch_data":
                BranchDataResponse response = (BranchDataResponse) result;
                String deepLinkURl = response.getUrl();
                // Same flow for WhatsApp, using the anchorView set by shareBranchLink.
                FontUtils.shareOnWhatsApp(mcontext, FontUtils.getImageUri(mcontext, FontUtils.getBitmapFromView(anchorView)), deepLinkURl);

                break;
            case "post_unfan":
                FanResponse fanResponseUnFan =
                        (FanResponse) result;
                // The unfan reply changes nothing on the card; the icon and count were set at tap
                // time.
                if (fanResponseUnFan != null) {
                    String status = fanResponseUnFan.getStatus();
                    if (status != null && status.equals("1")) {
                        if (fanResponseUnFan.getFanType() != null) {
                            fanResponseUnFan.getFanType().equalsIgnoreCase("unfans");
                        }
                    }
                }
                break;
            case "post_fan":
                FanResponse fanResponse = (FanResponse) result;
                if (fanResponse != null) {
                    String status = fanResponse.getStatus();
                    // A status of "0" toasts the server's message, and the card keeps the fan
                    // state set at tap time.
                    if (status.equals("1")) {
                        if (fanResponse.getFanType() != null) {
                            fanResponse.getFanType().equalsIgnoreCase("fan");
                        }
                    } else if (status.equals("0")) {
                        Toast.makeText(mcontext, fanResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            case "post_like_tag":
                // The like reply is cast and then dropped; nothing on the card depends on it.
                LikeResponse likeResponse = (LikeResponse) result;
                break;

            case "share_on_myprofile":

                ShareResponse shareResponse =
                        (ShareResponse) result;
                // The server's message is toasted for both "1" and "0"; any other status shows
                // nothing.
                if (shareResponse != null) {
                    String status = shareResponse.getStatus();
                    if (status.equals("1")) {
                        String messageUpdate;
                        messageUpdate = shareResponse.getMessage();
                        Toast.makeText(mcontext, messageUpdate, Toast.LENGTH_SHORT).show();
                    } else if (status.equals("0")) {
                        String messageError;
                        messageError = shareResponse.getMessage();
                        Toast.makeText(mcontext, messageError, Toast.LENGTH_SHORT).show();
                    }
                }

                break;

            case "post_portfolio":
                InterestResponse interestResponse =
                        (InterestResponse) result;
                if (interestResponse != null) {
                    if (interestResponse.getStatus() == 1) {
                        Toast.makeText(mcontext, interestResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    if (interestResponse.getStatus() == 0) {
                        Toast.makeText(mcontext, interestResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            case "delete_post":

                DeletePostResponse deletePostResponse =
                        (DeletePostResponse) result;
                // On "1", the item at the holder's adapter position is looked up in feedItemData
                // before the toast. On "0", only the server's message shows.
                if (deletePostResponse != null) {
                    String status = deletePostResponse.getStatus();
                    if (status != null && status.equals("1")) {
                        String messageUpdate;
                        messageUpdate = deletePostResponse.getMessage();
                        feedItemData.getItem(getAdapterPosition());
                        Toast.makeText(mcontext, messageUpdate, Toast.LENGTH_SHORT).show();
                    } else if (status != null && status.equals("0")) {
                        String messageError;
                        messageError = deletePostResponse.getMessage();
                        Toast.makeText(mcontext, messageError, Toast.LENGTH_SHORT).show();
                    }
                }

                break;

            case "repost_post":
                // A holder with no Context cannot show the toast, so the reply is dropped.
                if (mcontext == null) {
                    return;
                }
                RepostResponse repostResponse =
                        (RepostResponse) result;
                if (repostResponse != null) {
                    String status = repostResponse.getStatus();
                    if (status.equals("1")) {
                        String messageUpdate;
                        messageUpdate = repostResponse.getMessage();
                        Toast.makeText(mcontext, messageUpdate, Toast.LENGTH_SHORT).show();
                    } else if (status.equals("0")) {
                        String messageError;
                        messageError = repostResponse.getMessage();
                        Toast.makeText(mcontext, messageError, Toast.LENGTH_SHORT).show();
                    }

                }
                break;

            case "ignore_post":
                if (mcontext == null) {
                    return;
                }
                IgnoreResponse ignorePostResponse =
                        (IgnoreResponse) result;
                if (ignorePostResponse != null) {
                    String status = ignorePostResponse.getStatus();
                    if (status.equals("1")) {
                        String messageUpdate;
                        messageUpdate = ignorePostResponse.getMessage();
                        feedItemData.getItem(getAdapterPosition());
                        Toast.makeText(mcontext, messageUpdate, Toast.LENGTH_SHORT).show();
                    } else if (status.equals("0")) {
                        String messageError;
                        messageError = ignorePostResponse.getMessage();
                        Toast.makeText(mcontext, messageError, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }


    }

    /**
     * Opens NewCommentActivity with the post id under "postId" and "from_pitstop" set to true.
     * Nothing starts without a bound post and id, and any exception from the start is swallowed.
     */
    private void openComments(View view) {
        Intent intent = new Intent(mcontext, NewCommentActivity.class);
        try {
            if (postItem != null && postItem.getPostId() != null) {
                intent.putExtra("postId", postItem.getPostId());
                intent.putExtra("from_pitstop", true);
                mcontext.startActivity(intent);
            }

        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    private CustomTabsIntent mCustomTabsIntent;
    /**
     * Fallback for a uri that custom tabs cannot open. It toasts, then tries any app that handles
     * ACTION_VIEW for the uri, and toasts again when none exists.
     */
    private final CustomTabsActivityHelper.CustomTabsFallback mCustomTabsFallback = (activity, uri) -> {
        Toast.makeText(activity, "Failed to view with custom tabs", Toast.LENGTH_SHORT).show();
        try {

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(activity, "No activity found to view this uri", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Builds a send intent whose text is "Click to view :- " followed by the link, with the image
     * Uri as EXTRA_STREAM, then shows the system chooser. A null link makes the text end in
     * "null". Failures are swallowed.
     */
    private void shareText(Uri imageUri, String deepLinkURl) {


        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            share.putExtra(Intent.EXTRA_STREAM, imageUri);
            share.putExtra(Intent.EXTRA_TEXT, "Click to view :- " + deepLinkURl);

            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);// temp permission for receiving app to read this file
            mcontext.startActivity(Intent.createChooser(share, "Share"));
        } catch (Exception e) {
            e.getStackTrace();
        }


    }

    /**
     * Starts the edit screen with the post under "postData"; putExtra accepts it only because
     * FeedPost is Serializable or Parcelable. requireNonNull throws at once when no Context is
     * bound.
     */
    private void openPitstopPost(FeedPost postItem) {
        Objects.requireNonNull(mcontext).startActivity(new Intent(mcontext, PitstopPostActivity.class)
                .putExtra("postData", postItem));
    }

    /**
     * The view snapshotted for the WhatsApp share. shareBranchLink writes it, and it is read when
     * the "get_branch_data" reply arrives.
     */
    View anchorView;
    /**
     * Set before the share options dialog opens and read when the "get_branch_data_other" reply arrives.
     */
    View shareAnchorView;
    /**
     * Request code for the storage permission prompt that both share paths raise. A handler for
     * the permission result has to compare against 1010.
     */
    int shareStorageRequestCode = 1010;
    /**
     * Closed by onFanCategorySelected when it is set and showing.
     */
    private PopupWindow popupWindow;
    private boolean isReactionSliding;
    private CustomTabsHelperFragment mCustomTabsHelperFragment;

}
