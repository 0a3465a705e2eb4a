/*
 * Shows one feed post in a list row and handles taps on its fan, like, comment, share, interested
 * and going controls. bindPost stores the post model and context in fields, builds the
 * fan-category popup and works out the post's age. For posts whose category is "page" and whose
 * postFrom is 0 or 1, it then calls bindPostDetails, which fills in text, counts, icons, the
 * activity or event block, the hall-of-fame block and the author header. Most tap handlers first
 * change the shared postItem and the visible labels, then start a ServerRequest with a string tag
 * and this holder as its listener; onRequestSuccess and onRequestError switch on that same tag.
 * The tap paths read postItem, context and handler, which only bindPost sets, so a row must be
 * bound before it can be tapped.
 */
package com.garbeza.upca.feed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.core.content.ContextCompat;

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
import com.garbeza.upca.AutoLinkTextView.AutoLinkMode;
import com.garbeza.upca.AutoLinkTextView.AutoLinkTextView;
import com.garbeza.upca.DialogActivity.FanDialogFullScreen;
import com.garbeza.upca.DialogActivity.LikeDialogFullScreen;
import com.garbeza.upca.DialogActivity.SharedWithFriendDialogFragment;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.NewCommentActivity;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.listener.ItemProvider;
import com.garbeza.upca.pages.response.MatchSummary;
import com.garbeza.upca.model.response.fan.FanResponse;
import com.garbeza.upca.feed.model.FeedResponse;
import com.garbeza.upca.model.response.like.LikeResponse;
import com.garbeza.upca.model.response.share.ShareResponse;
import com.garbeza.upca.popup.FanPopup;
import com.garbeza.upca.serverApi.BranchDataResponse;
import com.garbeza.upca.serverApi.ImageLoader;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.DeepLinkUrls;
import com.garbeza.upca.urls.FanActionUrls;
import com.garbeza.upca.urls.UserUrls;
import com.garbeza.upca.urls.PageUrls;
import com.garbeza.upca.urls.PostUrls;
import com.garbeza.upca.urls.ShareUrls;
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

import me.zhanghai.android.customtabshelper.CustomTabsHelperFragment;

import org.json.JSONObject;

/**
 * Row holder for page posts. It passes itself as the click and long-click listener for its views,
 * as the listener for FanDialogs and as the callback for every ServerRequest it starts.
 * fanCategories, read in bindPost, is not declared in this class.
 */
public class PostViewHolder2 extends FeedItemViewHolder2 {

    /**
     * Counts taps on the fan icon in a row. Only the unfan paths in onClick reset it to 0, so
     * after a plain fan it stays at 1 and the next tap is judged by the else branch.
     */
    private int clickcount;
    private CustomTabsIntent mCustomTabsIntent;
    /**
     * Model of the bound row. Handlers change this object in place (isFan, fan count, isLiked,
     * like count, going and interested flags), so anything else holding the same reference sees
     * those changes.
     */
    private FeedResponse.FeedPost postItem;
    private TextView share_id;
    private RelativeLayout fn_page_post;
    private CircleImageView fn_page_user_icon;
    private TextView fn_page_user_name, fn_page_time_stamp;


    private AutoLinkTextView fb_page_feed_text;
    private AppCompatImageView fn_page_imageview;
    private AppCompatImageView fn_page_fan_icon;
    private AppCompatImageView interest_icon_click, event_icon_click;
    private AppCompatImageButton fn_page_like_icon;
    private AppCompatImageView fn_page_share;
    private AppCompatImageView fn_page_comment_icon;

    private TextView event_text;
    private AppCompatTextView createdat;
    private AppCompatTextView eventVenue;
    private AppCompatTextView eventTitle;
    private TextView share_detail_pages;
    /**
     * Link returned under tag get_branch_data_other, kept here and passed straight to
     * sharePostText.
     */
    private String shareOtherDeepLinkURl;
    /**
     * Set in bindPost. The dialog, permission and Facebook paths cast it to Activity or
     * AppCompatActivity, so those paths need an activity context.
     */
    public Context context;
    /**
     * Replaced on each bind by new Handler(), which uses the looper of the thread running
     * bindPost. The interested and going taps post their notification sound through it.
     */
    private Handler handler;
    private CustomTabsHelperFragment mCustomTabsHelperFragment;
    /**
     * Category chooser built by FontUtils.createFanPopup on each bind. When it comes back null, no
     * selection listener is attached and the popup path does nothing.
     */
    private FanPopup popup;
    /**
     * Holds the most recent long-press popup, so that onFanCategorySelected can dismiss it once a
     * category is picked.
     */
    private PopupWindow popupWindow;
    /**
     * Request code sent with the storage permission request in requestOtherShareLink.
     */
    int storagePermissionRequestCode = 1010;
    /**
     * Parses createdAt strings in the pattern year-month-day hour:minute:second, 24-hour clock,
     * using the default locale and time zone. Each holder has its own instance, which is only used
     * from bind calls.
     */
    private DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Loaded in bindPost and cast to GradientDrawable, so the rounded_going and rounded_signup
     * resources must be shape drawables or the cast throws.
     */
    private GradientDrawable gradientDrawableGoingButton, gradientDrawableNotGoingButton;
    private CircleImageView feed_item_feed_iv_hall_of_fame;
    private RelativeLayout interest_layout1, interest_layout2;


    private RelativeLayout rl_for_hall_of_fame;
    private TextView titleOfFame, nameForFame, sportOfFame, yearOfFame, hallOfFameDescription;
    private TextView fn_page_like_count;
    private TextView fn_page_comment_count;
    private RelativeLayout rl_for_activity;
    private RelativeLayout fn_page_share_layout;


    private TextView fn_page_fan_count;
    private RelativeLayout fn_page_comment_layout;

    /**
     * Header labels chosen in bindPostDetails from the post type and the shared flag, then written
     * into share_detail_pages.
     */
    private String userOrPageActivityAction, userOrPageEventAction;

    /**
     * Looks up each child view once per holder and registers this holder as the click listener for
     * the tappable views. Only the fan icon also gets a long-click listener.
     */
    PostViewHolder2(final View itemView, final ItemProvider provider) {
        super(itemView, provider);
        share_id = itemView.findViewById(R.id.share_id);
        fn_page_post = itemView.findViewById(R.id.fn_page_post);

        createdat = itemView.findViewById(R.id.createdat);
        event_text = itemView.findViewById(R.id.event_text);
        event_icon_click = itemView.findViewById(R.id.event_icon_click);
        interest_icon_click = itemView.findViewById(R.id.interest_icon_click);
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
        share_detail_pages = itemView.findViewById(R.id.share_detail_pages);
        eventVenue = itemView.findViewById(R.id.eventVenue);
        eventTitle = itemView.findViewById(R.id.eventTitle);

        interest_layout1 = itemView.findViewById(R.id.interest_layout1);
        interest_layout2 = itemView.findViewById(R.id.interest_layout2);

        rl_for_hall_of_fame = itemView.findViewById(R.id.rl_for_hall_of_fame);
        titleOfFame = itemView.findViewById(R.id.titleOfFame);
        nameForFame = itemView.findViewById(R.id.nameForFame);
        sportOfFame = itemView.findViewById(R.id.sportOfFame);
        yearOfFame = itemView.findViewById(R.id.yearOfFame);
        hallOfFameDescription = itemView.findViewById(R.id.hallOfFameDescription);
        fn_page_like_count = itemView.findViewById(R.id.fn_page_like_count);
        fn_page_comment_count = itemView.findViewById(R.id.fn_page_comment_count);
        rl_for_activity = itemView.findViewById(R.id.rl_for_activity);
        fn_page_share_layout = itemView.findViewById(R.id.fn_page_share_layout);
        share_id = itemView.findViewById(R.id.share_id);
        fn_page_fan_count = itemView.findViewById(R.id.fn_page_fan_count);
        fn_page_comment_layout = itemView.findViewById(R.id.fn_page_comment_layout);



        // Each view registered here ends up in onClick, which decides what to do by switching on
        // the view id.
        share_id.setOnClickListener(this);
        fn_page_comment_layout.setOnClickListener(this);
        fn_page_fan_icon.setOnClickListener(this);
        // A long press opens the category popup through onLongClick instead of toggling the fan
        // state.
        fn_page_fan_icon.setOnLongClickListener(this);
        fn_page_comment_icon.setOnClickListener(this);
        fn_page_comment_count.setOnClickListener(this);
        fn_page_like_count.setOnClickListener(this);
        fn_page_fan_count.setOnClickListener(this);
        fn_page_like_icon.setOnClickListener(this);
        fn_page_share_layout.setOnClickListener(this);
        share_id.setOnClickListener(this);
        interest_layout1.setOnClickListener(this);
        interest_layout2.setOnClickListener(this);
        // Makes the post container visible once, when the holder is created. Binding never hides
        // it again.
        fn_page_post.setVisibility(View.VISIBLE);


    }

    /**
     * Dispatches each tap by view id. The fan and like cases change the model and labels before
     * the server answers. Interested and going only start a request, and their icons change later
     * in onRequestSuccess. Comment taps open a screen, and share taps open a chooser.
     */
    @Override
    public void onClick(View v) {
        // Views with no matching case fall out of the switch with no effect.
        int viewId = v.getId();
        switch (viewId) {
            case R.id.fn_page_fan_icon:
                // first click fans (or unfans an existing fan), a repeated click unfans
                clickcount++;
                // The first click fans or unfans. The fan path returns without resetting
                // clickcount, so a second click on a post still fanned lands in the else branch below.
                if (clickcount == 1 || postItem == null || postItem.getIsFan() == null || !postItem.getIsFan()) {
                    // Reached on the first tap, or whenever the post is not known to be fanned. A
                    // fanned post whose category is one of five known ones is unfanned here.
                    // Example: a count of 3 drops to 2 and the label ends in " fans".
                    if (postItem!=null && postItem.getIsFan() != null && postItem.getIsFan()) {
                        // Categories are compared ignoring case. A fanned post with a null or
                        // other category skips this block, and it also fails the not-fanned check
                        // below. So no local change is made, but fanPost("fan") is still sent.
                        if (postItem.getFanCategory() != null && (postItem.getFanCategory().equalsIgnoreCase("fan") || postItem.getFanCategory().equalsIgnoreCase("achievement") ||
                                postItem.getFanCategory().equalsIgnoreCase("persona") || postItem.getFanCategory().equalsIgnoreCase("sports") || postItem.getFanCategory().equalsIgnoreCase("style"))) {
                            fn_page_fan_icon.setImageResource(R.drawable.ic_fan_m_black_c);
                            postItem.setIsFan(false);
                            if (postItem != null && postItem.getFanCount() != null) {
                                postItem.setFanCount(postItem.getFanCount() - 1);
                                // Labels after the decrement: 0 and 1 take the singular " fan",
                                // and anything above 1 takes " fans". A negative count matches
                                // none of the three and leaves the old label.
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
                            // The server unfan is sent after the local change, and clickcount goes
                            // back to 0, so the next tap starts a fresh sequence.
                            unfanPost();
                            clickcount = 0;
                            return;
                        }
                    }
                    // Post not fanned, with a non-null flag: mark it fanned as plain "fan" and
                    // raise the count before the request goes out.
                    if (postItem != null && postItem.getIsFan() != null && !postItem.getIsFan()) {
                        fn_page_fan_icon.setImageResource(R.drawable.ic_fan);
                        postItem.setIsFan(true);
                        postItem.setFanType("fan");
                        if (postItem != null && postItem.getFanCount() != null) {
                            // Example: 0 becomes 1 and shows the singular label, and 5 becomes 6
                            // and shows " fans". The == 0 test after the increment can only match
                            // if the count was -1.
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

                    // Sent with fanfor "fan" in three cases: after the local fan above, when isFan
                    // is null, and when a fanned post has an unknown category. It is not sent when
                    // postItem is null, because fanPost checks that itself.
                    fanPost("fan");

                    // Returns without resetting clickcount, so it stays at 1 after a fan.
                    return;
                } else {
                    // Second click in a row on a fanned post: unfans without checking fanFor, then
                    // resets the counter.
                    fn_page_fan_icon.setImageResource(R.drawable.ic_fan_m_black_c);
                    // Reaching this branch means clickcount is not 1, postItem is not null and
                    // isFan is true. So the null test on the next line always passes, and the fan
                    // category is not checked before unfanning.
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
                    clickcount = 0;
                    return;
                }


            // Opens the list of fans for this post. It needs a post id and a non-zero count.
            case R.id.fn_page_fan_count:
                if (postItem != null && postItem.getPostId() != null) {

                    // bindPostDetails writes the fan label by plain number concatenation, so a
                    // count of 1 shows "1 fan" and matches this case-insensitive test. Other
                    // labels fall through to the count check.
                    if (fn_page_fan_count.getText().toString().equalsIgnoreCase("1 Fan")) {
                        showFanDialog(postItem.getPostId());
                    } else if (postItem.getFanCount() != null && postItem.getFanCount() != 0) {
                        showFanDialog(postItem.getPostId());
                    }


                }


                break;
            // The comment icon, the comment count and the comment layout all open the same comment
            // screen through openComments.
            case R.id.fn_page_comment_icon:
                openComments(v);
                break;
            case R.id.fn_page_comment_count:
                openComments(v);
                break;
            case R.id.fn_page_comment_layout:
                openComments(v);
                break;
            // Interested toggle. It vibrates for 50 ms, plays the notification sound only when the
            // local flag says not yet interested, and then asks the server to toggle. The flag and
            // icon change only when the reply arrives.
            case R.id.interest_layout1:
                Vibrator v1 = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                v1.vibrate(50);
                // The post types page-event, page-event-going and page-event-interest go to the
                // event endpoints. Every other type, including non-activity types, goes to the
                // activity path, which expects getActivity() to be non-null.
                if (postItem.getPostType().equalsIgnoreCase("page-event") || postItem.getPostType().equalsIgnoreCase("page-event-going")
                        || postItem.getPostType().equalsIgnoreCase("page-event-interest")) {
                    // The sound is chosen from the current local flag, which changes only in
                    // onRequestSuccess. Two fast taps before a reply can therefore both play it.
                    if (!postItem.getEvent().isInterested2()) {
                        // The sound is posted to the handler and runs on a later turn of its
                        // looper. Any exception while looking up or playing the default
                        // notification tone is caught and printed, so a device without one does
                        // not break the tap.
                        handler.post(() -> {
                            try {
                                Uri defaultIntfRingtoneaUri = RingtoneManager.getDefaultUri(
                                        RingtoneManager.TYPE_NOTIFICATION);
                                Ringtone ringtone = RingtoneManager.getRingtone(context,
                                        defaultIntfRingtoneaUri);
                                ringtone.play();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                    // Sends the event id to the interested endpoint under tag
                    // interested_event_post.
                    interestEvent(postItem.getEvent().getEventId());
                } else {
                    if (!postItem.getActivity().isInterested2()) {
                        handler.post(() -> {
                            try {
                                Uri defaultIntfRingtoneaUri = RingtoneManager.getDefaultUri(
                                        RingtoneManager.TYPE_NOTIFICATION);
                                Ringtone ringtone = RingtoneManager.getRingtone(context,
                                        defaultIntfRingtoneaUri);
                                ringtone.play();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                    // Sends the activity id to the interested endpoint under tag
                    // interested_activity_post.
                    interestActivity(postItem.getActivity().getActivityId());


                }
                break;
            // Going toggle, built the same way as the interested one: vibration, a sound when not
            // yet going, and then a server request whose reply sets the going icon.
            case R.id.interest_layout2:
                Vibrator v2 = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                v2.vibrate(50);
                if (postItem.getPostType().equalsIgnoreCase("page-event") || postItem.getPostType().equalsIgnoreCase("page-event-going")
                        || postItem.getPostType().equalsIgnoreCase("page-event-interest")) {
                    // Checks getEvent().isGoing2(), so an event-type post must carry a non-null
                    // event.
                    if (!postItem.getEvent().isGoing2()) {
                        handler.post(() -> {
                            try {
                                Uri defaultIntfRingtoneaUri = RingtoneManager.getDefaultUri(
                                        RingtoneManager.TYPE_NOTIFICATION);
                                Ringtone ringtone = RingtoneManager.getRingtone(context,
                                        defaultIntfRingtoneaUri);
                                ringtone.play();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                    // Sends the event id to the attending endpoint under tag attending_event_post.
                    attendEvent(postItem.getEvent().getEventId());
                } else {
                    if (!postItem.getActivity().isGoing2()) {
                        handler.post(() -> {
                            try {
                                Uri defaultIntfRingtoneaUri = RingtoneManager.getDefaultUri(
                                        RingtoneManager.TYPE_NOTIFICATION);
                                Ringtone ringtone = RingtoneManager.getRingtone(context,
                                        defaultIntfRingtoneaUri);
                                ringtone.play();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                    // Sends the activity attending request under tag attending_activity_post.
                    attendActivity(postItem.getActivity().getActivityId());


                }

                break;

            // Opens the list of people who liked the post. It needs a post id and a non-null,
            // non-zero like count.
            case R.id.fn_page_like_count:

                if (postItem != null && postItem.getPostId() != null) {

                    if (fn_page_like_count.getText().toString().equalsIgnoreCase("1 Likes")) {
                        showLikeDialog(postItem.getPostId());
                    } else if (postItem.getLikesCount() != null) {
                        if (postItem.getLikesCount() != 0) {
                            showLikeDialog(postItem.getPostId());
                        }
                    }

                }
                break;

            // likePost is sent before the local toggle and carries no like state, so the same
            // request goes out for a like and an unlike. isLiked is a string: "0" becomes "1" and
            // "1" becomes "0". Any other value leaves the model unchanged, though the request was
            // still sent.
            case R.id.fn_page_like_icon:
                likePost();
                if (postItem.getIsLiked() != null) {
                    switch (postItem.getIsLiked()) {
                        case "0":
                            postItem.setIsLiked("1");
                            if (postItem.getLikesCount() != null) {
                                // Example: 4 likes become 5. Both the zero test and the positive
                                // test use the singular " like", so the suffix is the same for
                                // every count.
                                postItem.setLikeCount(postItem.getLikesCount() + 1);
                                if (postItem.getLikesCount() == 0) {
                                    fn_page_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                                }
                                if (postItem.getLikesCount() > 0) {
                                    fn_page_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                                }
                                // Only a like plays the sound and animates the icon with the state
                                // argument set to 1. An unlike animates with 0 and plays no sound.
                                FontUtils.playLikeSound(context);
                                FontUtils.animateLikeIcon(context, fn_page_like_icon, 1, 1);
                            } else {
                                // With a null count the label is forced to "1 like", but the model
                                // count stays null.
                                fn_page_like_count.setText("1" + " like");
                                FontUtils.playLikeSound(context);
                                FontUtils.animateLikeIcon(context, fn_page_like_icon, 1, 1);
                            }
                            break;
                        case "1":
                            postItem.setIsLiked("0");
                            if (postItem.getLikesCount() != null) {
                                // Unlike with a known count: it is decremented, and a count that
                                // goes below 0 matches neither label test and leaves the text as
                                // it was.
                                postItem.setLikeCount(postItem.getLikesCount() - 1);
                                if (postItem.getLikesCount() == 0) {
                                    fn_page_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                                }
                                if (postItem.getLikesCount() > 0) {
                                    fn_page_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                                }
                                FontUtils.animateLikeIcon(context, fn_page_like_icon, 0, 1);
                            }
                            break;
                    }
                }
                break;


            // The share id text and the share layout both open the same share chooser.
            case R.id.share_id:
                showShareDialog();
                break;
            case R.id.fn_page_share_layout:
                showShareDialog();
                break;
        }
    }

    /**
     * Only a long press on the fan icon shows a category popup. On API levels above 22 the
     * FanDialogs view itself becomes the popup content. At 22 and below it is wrapped in the
     * popup_view layout.
     */
    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == R.id.fn_page_fan_icon) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                showFanPopupAbove(v);
            } else {
                showFanPopup(v);
            }
        }
        // A long press on the fan icon is consumed, so no click follows it; on other views it is
        // left unconsumed.
        return v.getId() == R.id.fn_page_fan_icon;
    }

    /**
     * Builds a new wrap-content PopupWindow around a FanDialogs view on each long press and stores
     * it in popupWindow. Tapping outside dismisses it, and it takes focus.
     */
    private void showFanPopupAbove(View view) {
        FanDialogs fanDialogs = new FanDialogs(context, this);
        final int popupWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        final int popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        popupWindow = new PopupWindow(fanDialogs, popupWidth, popupHeight);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The window was created just above, so isShowing() is false here and the show branch
        // runs.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // The density bucket selects a case, but every case in this method uses the same 40 dp
            // offset.
            String densityName = getDensityName(context);
            // negative offsets place the popup above the anchor view
            switch (densityName) {
                case "xxxhdpi":
                    // The anchor height (already in pixels) plus dpToPx(40) goes through dpToPx
                    // again and is then negated. showAsDropDown adds this offset to the anchor's
                    // bottom-left corner, so a negative y lifts the popup above the icon. A bucket
                    // name outside the six cases would show nothing.
                    popupWindow.showAsDropDown(view, 0, -(DensityUtils.dpToPx(view.getHeight() + DensityUtils.dpToPx(40))));
                    break;
                case "xxhdpi":
                    popupWindow.showAsDropDown(view, 0, -(DensityUtils.dpToPx(view.getHeight() + DensityUtils.dpToPx(40))));


                    break;
                case "xhdpi":
                    popupWindow.showAsDropDown(view, 0, -(DensityUtils.dpToPx(view.getHeight() + DensityUtils.dpToPx(40))));

                    break;
                case "hdpi":
                    popupWindow.showAsDropDown(view, 0, -(DensityUtils.dpToPx(view.getHeight() + DensityUtils.dpToPx(40))));

                    break;
                case "mdpi":
                    popupWindow.showAsDropDown(view, 0, -(DensityUtils.dpToPx(view.getHeight() + DensityUtils.dpToPx(40))));


                    break;
                case "ldpi":
                    popupWindow.showAsDropDown(view, 0, -(DensityUtils.dpToPx(view.getHeight() + DensityUtils.dpToPx(40))));
                    break;

            }

        }

    }

    /**
     * Shows the full-screen fan list for the given post. It casts context to AppCompatActivity and
     * uses the tag "FullScreenDialog", which the like and share-with-friend dialogs use as well.
     */
    private void showFanDialog(int mpostId) {
        FanDialogFullScreen fanDialogFullScreen = FanDialogFullScreen.newInstance(mpostId);
        fanDialogFullScreen.show(((AppCompatActivity) context).getSupportFragmentManager().beginTransaction(), "FullScreenDialog");
    }

    /**
     * Posts {"post_id": id} to the like endpoint. With no post or no post id it sends nothing. A
     * failed JSON put is printed, and the request still goes out with whatever body was built.
     */
    private void likePost() {
        if ((postItem != null) && postItem.getPostId() != null) {
            String url = UserUrls.likeUrl();
            // Post params to be sent to the server
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("post_id", postItem.getPostId());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The new ServerRequest is not kept. Its outcome comes back to this holder through
            // onRequestSuccess or onRequestError with tag post_like_tag.
            new ServerRequest(context, Request.Method.POST, url, "post_like_tag", this, RequestHelper.getHeaders(), jsonObject.toString());
        }

    }

    /**
     * Marks or unmarks attendance for an event. The id goes both into the URL and into the body as
     * event_id, and the reply is handled under attending_event_post.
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
     * Toggles interest in an activity. The id goes both into the URL and into the body as
     * activity_id, and the reply is handled under interested_activity_post.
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
     * Toggles interest in an event. The id goes both into the URL and into the body as event_id,
     * and the reply is handled under interested_event_post.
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
     * Toggles attendance for an activity. The id goes both into the URL and into the body as
     * activity_id, and the reply is handled under attending_activity_post.
     */
    private void attendActivity(int activityId) {
        String url = PageUrls.pageActivityAttendingUrl(activityId);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("activity_id", activityId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        new ServerRequest(context, Request.Method.POST, url, "attending_activity_post", this, RequestHelper.getHeaders(), jsonObject.toString());

    }

    /**
     * Shows the full-screen list of likers for a post, through the support fragment manager of the
     * activity held in context.
     */
    private void showLikeDialog(int postId) {
        LikeDialogFullScreen likeDialogFullScreen = LikeDialogFullScreen.newInstanceForPost(postId);
        likeDialogFullScreen.show(((AppCompatActivity) context).getSupportFragmentManager().beginTransaction(), "FullScreenDialog");
    }

    /**
     * Opens the Facebook share dialog with the post URL as link content, but only when
     * ShareDialog.canShow reports link sharing is available. A non-activity context, or a null URL
     * (Uri.parse throws on null), ends in the catch block, and the exception is printed.
     */
    private void shareToFacebook() {
        try {
            FacebookDialogBase shareDialog = new ShareDialog((Activity) context);
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                ShareContent.Builder builder = new ShareLinkContent.Builder();
                builder.setContentUrl(Uri.parse(postItem.getPostUrl()));
                // The builder is typed as the base ShareContent.Builder, so it is cast back to
                // build a ShareLinkContent for show().
                shareDialog.show(((ShareLinkContent.Builder) builder).build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Popup used on API 22 and below. It inflates popup_view, adds a FanDialogs view into its
     * rlpopuplayout container, and shows it full width just above the fan icon. A null context
     * returns before anything is built.
     */
    private void showFanPopup(View view) {
        if (context == null) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(context);
        View popupView = inflater.inflate(R.layout.popup_view, null);
        final int popupWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        final int popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        // The fourth constructor argument already makes the window focusable, and the setters
        // below repeat that and also make it touchable and dismissible by outside taps.
        popupWindow = new PopupWindow(popupView, popupWidth, popupHeight, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        FanDialogs fanDialogs = new FanDialogs(context, this);
        RelativeLayout rlPopupLayout = popupView.findViewById(R.id.rlpopuplayout);
        rlPopupLayout.addView(fanDialogs);

        // The window is built fresh above, so it is never showing yet here and the show branch
        // runs.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            String densityName = getDensityName(context);
            // negative offsets place the popup above the anchor view
            switch (densityName) {
                case "xxxhdpi":
                    // Only xxxhdpi uses 8 dp in the lift offset here. The other buckets use 40 dp,
                    // as in showFanPopupAbove.
                    popupWindow.showAsDropDown(view, 0, -(DensityUtils.dpToPx(view.getHeight() + DensityUtils.dpToPx(8))));
                    break;
                case "xxhdpi":
                    popupWindow.showAsDropDown(view, 0, -(DensityUtils.dpToPx(view.getHeight() + DensityUtils.dpToPx(40))));


                    break;
                case "xhdpi":
                    popupWindow.showAsDropDown(view, 0, -(DensityUtils.dpToPx(view.getHeight() + DensityUtils.dpToPx(40))));

                    break;
                case "hdpi":
                    popupWindow.showAsDropDown(view, 0, -(DensityUtils.dpToPx(view.getHeight() + DensityUtils.dpToPx(40))));

                    break;
                case "mdpi":
                    popupWindow.showAsDropDown(view, 0, -(DensityUtils.dpToPx(view.getHeight() + DensityUtils.dpToPx(40))));


                    break;
                case "ldpi":
                    popupWindow.showAsDropDown(view, 0, -(DensityUtils.dpToPx(view.getHeight() + DensityUtils.dpToPx(40))));
                    break;

            }

        }
    }

    /**
     * Maps the display density to the first bucket whose lower bound it reaches: 4.0 gives
     * xxxhdpi, 3.0 xxhdpi, 2.0 xhdpi, 1.5 hdpi and 1.0 mdpi. Anything lower gives ldpi. Example:
     * 2.625 fails the 3.0 test and returns "xhdpi", and 0.75 falls through to "ldpi".
     */
    private String getDensityName(Context context) {
        double density = context.getResources().getDisplayMetrics().density;
        if (density >= 4.0) {
            return "xxxhdpi";
        }
        if (density >= 3.0) {
            return "xxhdpi";
        }
        if (density >= 2.0) {
            return "xhdpi";
        }
        if (density >= 1.5) {
            return "hdpi";
        }
        if (density >= 1.0) {
            return "mdpi";
        }
        return "ldpi";
    }

    /**
     * Called for each bind and each rebind with payloads. It must run before any tap, because it
     * sets postItem, context and handler. It then attaches the popup behaviour, computes the
     * post's age and, for page posts from postFrom 0 or 1, fills the row through bindPostDetails.
     */
    @Override
    public void bindPost(final Context context, final FeedResponse.FeedPost postItem, List<Object> payloads) {
        // The superclass binds first. The popup below reads its fanCategories.
        super.bindPost(context, postItem, payloads);

        this.postItem = postItem;
        this.context = context;

        // A fresh Handler on each bind, tied to the looper of the binding thread, normally the
        // main thread.
        handler = new Handler();
        // The popup is rebuilt on each bind with the current fanCategories and anchored to the fan
        // icon, and the listener below closes over this holder.
        popup = FontUtils.createFanPopup(this.context, fanCategories, fn_page_fan_icon);
        if (popup != null) {
            // A position of -1 skips straight to the toggle at the end of this listener. Any other
            // position selects a category. The return value is true except for -1.
            popup.setOnItemSelectedListener(position -> {
                if (position != -1) {
                    // the first category also removes an existing fan
                    if (position == 0) {
                        if (this.postItem != null && this.postItem.getIsFan() != null && this.postItem.getIsFan()) {
                            if (this.postItem.getFanCategory() != null && (this.postItem.getFanCategory().equalsIgnoreCase("fan") || this.postItem.getFanCategory().equalsIgnoreCase("achievement") ||
                                    this.postItem.getFanCategory().equalsIgnoreCase("persona") || this.postItem.getFanCategory().equalsIgnoreCase("sports") || this.postItem.getFanCategory().equalsIgnoreCase("style"))) {
                                // Unfanning post
                                fn_page_fan_icon.setImageResource(R.drawable.ic_fan_m_black_c);
                                this.postItem.setIsFan(false);
                                if (this.postItem != null && this.postItem.getFanCount() != null) {
                                    this.postItem.setFanCount(this.postItem.getFanCount() - 1);
                                    if (this.postItem.getFanCount() == 0) {
                                        fn_page_fan_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                                    }
                                    if (this.postItem.getFanCount() == 1) {
                                        fn_page_fan_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                                    }
                                    if (this.postItem.getFanCount() > 1) {
                                        fn_page_fan_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fans");
                                    }
                                }
                                unfanPost();
                                // This return skips the popup.dismiss() at the end of the
                                // listener.
                                return position != -1;
                            }
                        }
                    }
                    // Looks up the display name. A position at or above the array length throws.
                    // The cases below match names exactly, with capital letters, and a name
                    // matching none of them still goes to fanPost with no local change.
                    String selectedFanCategory = fanCategories[position];
                    switch (selectedFanCategory) {
                        case "Fan":
                            fn_page_fan_icon.setImageResource(R.drawable.ic_fan);
                            // When the post is already fanned, only the icon changes to the new
                            // category. The flag, type and count stay the same, so changing
                            // category does not add a second fan.
                            if (!Boolean.TRUE.equals(this.postItem.getIsFan())) {
                                this.postItem.setIsFan(true);
                                this.postItem.setFanType("fan");
                                if (this.postItem != null && this.postItem.getFanCount() != null) {
                                    this.postItem.setFanCount(this.postItem.getFanCount() + 1);
                                    if (this.postItem.getFanCount() == 0) {
                                        fn_page_fan_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                                    }
                                    if (this.postItem.getFanCount() == 1) {
                                        fn_page_fan_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                                    }
                                    if (this.postItem.getFanCount() > 1) {
                                        fn_page_fan_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fans");
                                    }
                                }
                            }
                            break;
                        case "Sports":
                            fn_page_fan_icon.setImageResource(R.drawable.ic_sports);
                            if (!Boolean.TRUE.equals(this.postItem.getIsFan())) {
                                this.postItem.setIsFan(true);
                                this.postItem.setFanType("sports");
                                if (this.postItem != null && this.postItem.getFanCount() != null) {
                                    this.postItem.setFanCount(this.postItem.getFanCount() + 1);
                                    if (this.postItem.getFanCount() == 0) {
                                        fn_page_fan_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                                    }
                                    if (this.postItem.getFanCount() == 1) {
                                        fn_page_fan_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                                    }
                                    if (this.postItem.getFanCount() > 1) {
                                        fn_page_fan_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fans");
                                    }
                                }
                            }
                            break;
                        case "Achievement":
                            fn_page_fan_icon.setImageResource(R.drawable.ic_achievement);
                            if (!Boolean.TRUE.equals(this.postItem.getIsFan())) {
                                this.postItem.setIsFan(true);
                                this.postItem.setFanType("achievement");
                                if (this.postItem != null && this.postItem.getFanCount() != null) {
                                    this.postItem.setFanCount(this.postItem.getFanCount() + 1);
                                    if (this.postItem.getFanCount() == 0) {
                                        fn_page_fan_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                                    }
                                    if (this.postItem.getFanCount() == 1) {
                                        fn_page_fan_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                                    }
                                    if (this.postItem.getFanCount() > 1) {
                                        fn_page_fan_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fans");
                                    }
                                }
                            }
                            break;
                        case "Persona":
                            fn_page_fan_icon.setImageResource(R.drawable.ic_persona);
                            if (!Boolean.TRUE.equals(this.postItem.getIsFan())) {
                                this.postItem.setIsFan(true);
                                this.postItem.setFanType("persona");
                                if (this.postItem != null && this.postItem.getFanCount() != null) {
                                    this.postItem.setFanCount(this.postItem.getFanCount() + 1);
                                    if (this.postItem.getFanCount() == 0) {
                                        fn_page_fan_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                                    }
                                    if (this.postItem.getFanCount() == 1) {
                                        fn_page_fan_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                                    }
                                    if (this.postItem.getFanCount() > 1) {
                                        fn_page_fan_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fans");
                                    }
                                }
                            }
                            break;
                        case "Style":
                            fn_page_fan_icon.setImageResource(R.drawable.ic_style);
                            if (!Boolean.TRUE.equals(this.postItem.getIsFan())) {
                                this.postItem.setIsFan(true);
                                this.postItem.setFanType("style");
                                if (this.postItem != null && this.postItem.getFanCount() != null) {
                                    this.postItem.setFanCount(this.postItem.getFanCount() + 1);
                                    if (this.postItem.getFanCount() == 0) {
                                        fn_page_fan_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                                    }
                                    if (this.postItem.getFanCount() == 1) {
                                        fn_page_fan_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                                    }
                                    if (this.postItem.getFanCount() > 1) {
                                        fn_page_fan_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fans");
                                    }
                                }
                            }
                            break;
                    }
                    // The capitalised name goes to fanPost, which sends it unchanged as fanfor.
                    // This path returns without calling popup.dismiss().
                    fanPost(selectedFanCategory);
                    return position != -1;
                }

                // Toggle for position -1: a post fanned in a known category is unfanned and
                // unfanPost is sent. Otherwise it is marked as a plain fan, and fanPost("fan") is
                // sent whether or not the flag was already set.
                if (this.postItem != null && this.postItem.getIsFan() != null && this.postItem.getIsFan()
                        && this.postItem.getFanCategory() != null && (this.postItem.getFanCategory().equalsIgnoreCase("fan") || this.postItem.getFanCategory().equalsIgnoreCase("achievement") ||
                        this.postItem.getFanCategory().equalsIgnoreCase("persona") || this.postItem.getFanCategory().equalsIgnoreCase("sports") || this.postItem.getFanCategory().equalsIgnoreCase("style"))) {
                    fn_page_fan_icon.setImageResource(R.drawable.ic_fan_m_black_c);
                    this.postItem.setIsFan(false);
                    if (this.postItem != null && this.postItem.getFanCount() != null) {
                        this.postItem.setFanCount(this.postItem.getFanCount() - 1);
                        if (this.postItem.getFanCount() == 0) {
                            fn_page_fan_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                        }
                        if (this.postItem.getFanCount() == 1) {
                            fn_page_fan_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                        }
                        if (this.postItem.getFanCount() > 1) {
                            fn_page_fan_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fans");
                        }
                    }
                    unfanPost();
                } else {
                    fn_page_fan_icon.setImageResource(R.drawable.ic_fan);
                    // The count is raised only when the flag was not already true, so a fanned
                    // post with an unknown category keeps its count but is still sent a fan
                    // request.
                    if (!Boolean.TRUE.equals(this.postItem.getIsFan())) {
                        this.postItem.setIsFan(true);
                        this.postItem.setFanType("fan");
                        if (this.postItem != null && this.postItem.getFanCount() != null) {
                            this.postItem.setFanCount(this.postItem.getFanCount() + 1);
                            if (this.postItem.getFanCount() == 0) {
                                fn_page_fan_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                            }
                            if (this.postItem.getFanCount() == 1) {
                                fn_page_fan_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fan");
                            }
                            if (this.postItem.getFanCount() > 1) {
                                fn_page_fan_count.setText(FontUtils.formatCount(this.postItem.getFanCount()) + " fans");
                            }
                        }
                    }
                    fanPost("fan");
                }
                // Only the -1 toggle path reaches this dismiss. The category paths return earlier.
                popup.dismiss();
                return position != -1;
            });

        }
        // Loads the going and not-going button backgrounds. Both casts require shape drawables.
        Drawable toBeNotGoing = ContextCompat.getDrawable(this.context, R.drawable.rounded_signup);
        gradientDrawableGoingButton = (GradientDrawable) ContextCompat.getDrawable(this.context, R.drawable.rounded_going);
        gradientDrawableNotGoingButton = (GradientDrawable) toBeNotGoing;
        // The age of the post, split into whole days plus leftover hours, minutes and seconds. It
        // stays all zero when createdAt is null or cannot be parsed.
        long difference = 0, differenceDays = 0, differenceHours = 0, differenceMinutes = 0, differenceSeconds = 0;
        if (postItem.getCreatedAt() != null) {
            try {
                // createdAt is trimmed and parsed in the device's time zone, then compared with
                // the current time. A string that does not match the pattern throws
                // ParseException, which is printed, and the differences stay 0.
                Date d1 = simpleDateFormat.parse(postItem.getCreatedAt().trim());
                Date d2 = Calendar.getInstance().getTime();
                difference = d2.getTime() - d1.getTime();
                // Example: a difference of 93,784,000 ms gives 1 day (86,400,000), then 2 hours, 3
                // minutes and 4 seconds from the remainders. The product 1000*60*60*24 fits in an
                // int, and the long difference keeps the division in 64 bits.
                differenceDays = difference / (1000 * 60 * 60 * 24);
                differenceHours = (difference / (1000 * 60 * 60)) % 24;
                differenceMinutes = (difference / (1000 * 60)) % 60;
                differenceSeconds = (difference / 1000) % 60;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Only page-category posts with postFrom 1 or 0 are filled in. Any other postFrom, such as
        // null or 2, or any other category leaves this row showing the views of its previous
        // binding.
        if (postItem.getPostFrom()!=null && postItem.getPostFrom() == 1) {
            if (postItem.getPostCategory() != null && postItem.getPostCategory().equalsIgnoreCase("page")) {
                bindPostDetails(this.context, postItem, differenceDays, differenceHours, differenceMinutes, differenceSeconds);
            }
        }

        if (postItem.getPostFrom()!=null && postItem.getPostFrom() == 0) {
            if (postItem.getPostCategory() != null && postItem.getPostCategory().equalsIgnoreCase("page")) {
                bindPostDetails(this.context, postItem, differenceDays, differenceHours, differenceMinutes, differenceSeconds);
            }
        }

    }



    /**
     * Fills every visible part of a page post: timestamp, text with links, fan, like and comment
     * state, the activity or event block, and the hall-of-fame block. It ends by writing the
     * author header from postFrom. The four age values are passed in, and the timestamp is set
     * through FontUtils.setTimeStamp from createdAt.
     */
    private void bindPostDetails(final Context context, final FeedResponse.FeedPost postItem, long differenceDays, long differenceHours, long differenceMinutes, long differenceSeconds) {

        if (postItem.getCreatedAt() != null) {
            // FontUtils formats the trimmed createdAt into the time label. A null createdAt leaves
            // the previous label.
            FontUtils.setTimeStamp(fn_page_time_stamp, postItem.getCreatedAt().trim(), context);
        }


        // post text with highlighted links

        if (postItem.getPostText() != null) {
            // Text longer than 140 characters goes through setLongText. Shorter text is set
            // directly first, then handed to setFeedText.
            if (postItem.getPostText() != null && postItem.getPostText().length() > 140) {
                // Text of more than 140 characters is treated as long. A null text skips both
                // branches and leaves the previous text in the view.
                fb_page_feed_text.setVisibility(View.VISIBLE);
                fb_page_feed_text.setVisibility(View.VISIBLE);
                // Hashtags, phone numbers, emails and URLs are made into links. Only the first
                // three are bold. The three are dark grey, and URLs use a half-opacity colour.
                fb_page_feed_text.addAutoLinkMode(
                        AutoLinkMode.MODE_HASHTAG,
                        AutoLinkMode.MODE_PHONE,
                        AutoLinkMode.MODE_EMAIL,
                        AutoLinkMode.MODE_URL);
                fb_page_feed_text.setBoldAutoLinkModes(
                        AutoLinkMode.MODE_HASHTAG,
                        AutoLinkMode.MODE_PHONE,
                        AutoLinkMode.MODE_EMAIL
                );
                fb_page_feed_text.setEmailModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
                fb_page_feed_text.setHashtagModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
                fb_page_feed_text.setPhoneModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
                fb_page_feed_text.setUrlModeColor(ContextCompat.getColor(context, R.color.garbeza_marine_opacity_50));
                // FontUtils.setLongText puts the long text into the view. This branch does not
                // call setText directly.
                FontUtils.setLongText(context, postItem.getPostText(), fb_page_feed_text);
            } else if (postItem.getPostText() != null && postItem.getPostText().length() <= 140) {
                fb_page_feed_text.setVisibility(View.VISIBLE);

                fb_page_feed_text.addAutoLinkMode(
                        AutoLinkMode.MODE_HASHTAG,
                        AutoLinkMode.MODE_PHONE,
                        AutoLinkMode.MODE_EMAIL,
                        AutoLinkMode.MODE_URL);
                fb_page_feed_text.setBoldAutoLinkModes(
                        AutoLinkMode.MODE_HASHTAG,
                        AutoLinkMode.MODE_PHONE,
                        AutoLinkMode.MODE_EMAIL
                );
                fb_page_feed_text.setEmailModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
                fb_page_feed_text.setHashtagModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
                fb_page_feed_text.setPhoneModeColor(ContextCompat.getColor(context, R.color.dark_Gray));
                fb_page_feed_text.setUrlModeColor(ContextCompat.getColor(context, R.color.garbeza_marine_opacity_50));
                fb_page_feed_text.setText(postItem.getPostText());
                // The short text is set directly first and then passed to FontUtils.setFeedText
                // along with the view.
                FontUtils.setFeedText(context, postItem.getPostText(), fb_page_feed_text);
            }
        }


        // Picks the fan icon for a fanned post by category, with an exact lowercase match. A null
        // or unknown category leaves the icon from earlier. A post that is not fanned, or whose
        // flag is null, gets the outlined icon.
        if (postItem.getIsFan() != null && postItem.getIsFan()) {
            if (postItem.getFanCategory() != null) {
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

        // Written by plain number concatenation here, not through formatCount. 0 and 1 use " fan"
        // and larger counts use " fans". A negative or null count leaves the old label.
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

        // Likes always use the singular " like". A negative or null count leaves the old label.
        if (postItem.getLikesCount() != null) {
            if (postItem.getLikesCount() == 0) {
                fn_page_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
            }
            if (postItem.getLikesCount() > 0) {
                fn_page_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
            }
        }

        // Comment count: 0 and 1 use " comment" and larger counts use " comments". A negative or
        // null count leaves the old label.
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

        // isLiked "0" shows the empty like icon and "1" the filled one. Any other value keeps the
        // previous icon.
        if (postItem.getIsLiked() != null) {
            switch (postItem.getIsLiked()) {
                case "0":
                    fn_page_like_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.like));
                    break;
                case "1":
                    fn_page_like_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_like_1));
                    break;
            }
        }


        // The activity or event block appears for the three page-activity types and the three
        // page-event types. Any other type hides it. getPostType() must be non-null, because
        // equalsIgnoreCase is called on it.
        if (postItem.getPostType().equalsIgnoreCase("page-activity") || postItem.getPostType().equalsIgnoreCase("page-activity-going") || postItem.getPostType().equalsIgnoreCase("page-activity-interest") || postItem.getPostType().equalsIgnoreCase("page-event") || postItem.getPostType().equalsIgnoreCase("page-event-going") || postItem.getPostType().equalsIgnoreCase("page-event-interest")) {
            rl_for_activity.setVisibility(View.VISIBLE);

            if (postItem.getPostType().equalsIgnoreCase("page-activity") || postItem.getPostType().equalsIgnoreCase("page-activity-going") || postItem.getPostType().equalsIgnoreCase("page-activity-interest")) {
                share_detail_pages.setVisibility(View.VISIBLE);
                // Loads the first attachment, and only when the media, the list and the first URL
                // are all present. Otherwise the image view keeps what it last showed.
                if (postItem.getMedia()!=null && postItem.getMedia().getAttachments()!=null && !postItem.getMedia().getAttachments().isEmpty() && postItem.getMedia().getAttachments().get(0).getUrl() != null) {
                    ImageLoader.loadImage(context, fn_page_imageview, postItem.getMedia().getAttachments().get(0).getUrl(), "Pitstop_feedItem");
                }
                if(postItem.getActivity()!=null && postItem.getActivity().getStartDate()!=null && postItem.getActivity().getEndDate()!=null) {
                    // substring(0, 10) takes the first ten characters, the year-month-day part of
                    // a timestamp. A start or end string shorter than ten characters throws.
                    createdat.setText(FontUtils.formatDate(postItem.getActivity().getStartDate().substring(0, 10)) + " to " + FontUtils.formatDate(postItem.getActivity().getEndDate().substring(0, 10)));
                }
                if(postItem.getActivity()!=null && postItem.getActivity().getDescription()!=null) {
                    // The activity description replaces the post text set earlier in this method.
                    fb_page_feed_text.setText(postItem.getActivity().getDescription());
                }

                if (postItem.getActivity() != null && postItem.getActivity().getTitle() != null) {
                    eventTitle.setVisibility(View.VISIBLE);
                    // The title is shown in upper case. A missing title hides the view.
                    eventTitle.setText(postItem.getActivity().getTitle().toUpperCase());
                } else {
                    eventTitle.setVisibility(View.GONE);
                }
                if (postItem.getActivity() != null && postItem.getActivity().getVenue() != null) {
                    eventVenue.setVisibility(View.VISIBLE);
                    eventVenue.setText(FontUtils.formatText(postItem.getActivity().getVenue()));
                } else {
                    eventVenue.setVisibility(View.GONE);
                }

                // The going and interested icons come from the activity's flags here. Later
                // changes come only from the server replies in onRequestSuccess.
                if(postItem.getActivity()!=null && postItem.getActivity().isGoing2()){
                    event_icon_click.setImageResource(R.drawable.going_checked);

                }else{
                    event_icon_click.setImageResource(R.drawable.going_unchecked);

                }
                if(postItem.getActivity()!=null && postItem.getActivity().isInterested2()){
                    interest_icon_click.setImageResource(R.drawable.interested_checked);

                }else{
                    interest_icon_click.setImageResource(R.drawable.interested_unchecked);

                }

                if (postItem.getPostType().equalsIgnoreCase("page-activity")) {
                    // getIsShared() is a string compared with "true", ignoring case, and must be
                    // non-null here. It decides between shared and created wording for a plain
                    // activity post.
                    if (postItem.getIsShared().equalsIgnoreCase("true")) {
                        userOrPageActivityAction = "Shared An Activity";
                    } else {
                        userOrPageActivityAction = "Created An Activity";
                    }


                } else if (postItem.getPostType().equalsIgnoreCase("page-activity-going")) {
                    userOrPageActivityAction = "Going To Activity";

                } else if (postItem.getPostType().equalsIgnoreCase("page-activity-interest")) {
                    userOrPageActivityAction = "Interested In Activity";

                }

                // For an activity type the header becomes one of four labels. The outer type test
                // makes sure one of them is assigned first.
                share_detail_pages.setText(userOrPageActivityAction);

            }
            // Same steps for event posts: image, description, venue, title, date range, icons and
            // action label. Here they read from getEvent().
            if (postItem.getPostType().equalsIgnoreCase("page-event") || postItem.getPostType().equalsIgnoreCase("page-event-going") || postItem.getPostType().equalsIgnoreCase("page-event-interest")) {
                share_detail_pages.setVisibility(View.VISIBLE);
                if (postItem.getMedia()!=null && postItem.getMedia().getAttachments()!=null && !postItem.getMedia().getAttachments().isEmpty() && postItem.getMedia().getAttachments().get(0).getUrl() != null) {
                    ImageLoader.loadImage(context, fn_page_imageview, postItem.getMedia().getAttachments().get(0).getUrl(), "Pitstop_feedItem");
                }

                if(postItem.getEvent()!=null && postItem.getEvent().getDescription()!=null){
                    fb_page_feed_text.setText(postItem.getEvent().getDescription());

                }

                if (postItem.getEvent() != null && postItem.getEvent().getVenue() != null) {
                    eventVenue.setVisibility(View.VISIBLE);
                    eventVenue.setText(FontUtils.formatText(postItem.getEvent().getVenue()));
                } else {
                    eventVenue.setVisibility(View.GONE);
                }

                if (postItem.getEvent() != null && postItem.getEvent().getTitle() != null) {
                    eventTitle.setVisibility(View.VISIBLE);
                    eventTitle.setText(postItem.getEvent().getTitle().toUpperCase());
                } else {
                    eventTitle.setVisibility(View.GONE);
                }

                if(postItem.getEvent()!=null && postItem.getEvent().getStartDate()!=null && postItem.getEvent().getEndDate()!=null) {
                    // As for activities, the first ten characters of each date go to
                    // FontUtils.formatDate, and both dates must be present.
                    createdat.setText(FontUtils.formatDate(postItem.getEvent().getStartDate().substring(0, 10)) + " to " + FontUtils.formatDate(postItem.getEvent().getEndDate().substring(0, 10)));
                }

                if(postItem.getEvent()!=null && postItem.getEvent().isGoing2()){
                    event_icon_click.setImageResource(R.drawable.going_checked);

                }else{
                    event_icon_click.setImageResource(R.drawable.going_unchecked);

                }

                if(postItem.getEvent()!=null && postItem.getEvent().isInterested2()){
                    interest_icon_click.setImageResource(R.drawable.interested_checked);

                }else{
                    interest_icon_click.setImageResource(R.drawable.interested_unchecked);

                }

                // Shared or created wording for a plain event post. It also requires a non-null
                // getIsShared().
                if (postItem.getPostType().equalsIgnoreCase("page-event")) {
                    if (postItem.getIsShared().equalsIgnoreCase("true")) {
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
            // Any type outside the six hides the activity or event block. The header line is
            // handled below, and only for hall-of-fame posts.
            rl_for_activity.setVisibility(View.GONE);

        }



        // Hall-of-fame posts need a non-empty media list, a non-null getFame() and a
        // non-null getPage().
        if (postItem.getPostType().equalsIgnoreCase("page-hall-of-fame")) {

            // Reads the first attachment with no null or empty checks, so a hall-of-fame post must
            // carry at least one attachment.
            ImageLoader.loadImage(context, feed_item_feed_iv_hall_of_fame, postItem.getMedia().getAttachments().get(0).getUrl(), "Pitstop_feedItem");

            rl_for_hall_of_fame.setVisibility(View.VISIBLE);
            titleOfFame.setText(postItem.getFame().getTitle().toUpperCase());
            nameForFame.setText(FontUtils.formatText(postItem.getFame().getName()));
            sportOfFame.setText(postItem.getFame().getSport());
            // The year is shown after a " / " separator, next to the sport.
            yearOfFame.setText(" / " + postItem.getFame().getYear());
            hallOfFameDescription.setText(FontUtils.formatText(postItem.getFame().getDescription()));

            // Sets the page name. The postFrom switch at the end of this method overwrites it for
            // values 0, 1 and 2.
            fn_page_user_name.setText(postItem.getPage().getName());
            // Fan, like and comment labels are written again here, this time through formatCount.
            if (postItem.getFanCount() != null) {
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

            if (postItem.getLikesCount() != null) {
                if (postItem.getLikesCount() == 0) {
                    fn_page_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                }
                // This test is > 1, so a count of exactly 1 keeps the label written earlier in
                // this method.
                if (postItem.getLikesCount() > 1) {
                    fn_page_like_count.setText(FontUtils.formatCount(postItem.getLikesCount()) + " like");
                }
            }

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


        // This shared-by block is inside the hall-of-fame branch, so the header text it writes is
        // set only for page-hall-of-fame posts. getIsShared() must be non-null, and it is compared
        // with "true" exactly, including case.
        if (postItem.getIsShared().equals("true")) {
            // A sharer whose user name equals the author's name counts as sharing their own post.
            // getSharedBy() and getUser() must both be non-null to reach the later branches.
            if (postItem.getSharedBy().getUserName().equals(postItem.getUser().getName())) {
                share_detail_pages.setVisibility(View.VISIBLE);
                if (postItem.getSharedWith() != null) {
                    // A count of 0 names only the recipient. A positive count adds "and N other".
                    // Example: 2 gives "and 2 other shared <author>'s post with <recipient>". A
                    // negative count writes nothing.
                    if (postItem.getSharedCount() == 0) {
                        FontUtils.setSharedPostText(share_detail_pages, "shared post with " + postItem.getSharedWith().getName() + "", context, postItem);
                    } else if (postItem.getSharedCount() > 0) {
                        FontUtils.setSharedPostText(share_detail_pages, "and " + postItem.getSharedCount() + " other shared " + postItem.getUser().getName()+"'s post with " + postItem.getSharedWith().getName() + "", context, postItem);
                    }
                } else {
                    // Without a recipient the header is just "shared post", set directly and not
                    // through setSharedPostText.
                    share_detail_pages.setText("shared post");
                }
            } else if (postItem.getPostFrom() == 1 && postItem.getIsShared().equals("true")) {
                share_detail_pages.setVisibility(View.VISIBLE);
                if(postItem.getSharedBy()!=null) {
                    if (postItem.getSharedCount() == 0) {
                        if (postItem.getSharedWith() != null) {
                            FontUtils.setSharedPostText(share_detail_pages, "shared " + postItem.getPage().getName() + "'s post with " + postItem.getSharedWith().getName() + "", context, postItem);
                        } else {
                            FontUtils.setSharedPostText(share_detail_pages, "shared " + postItem.getPage().getName() + "'s post " + "", context, postItem);
                        }

                    } else if (postItem.getSharedCount() > 0) {
                        // With other sharers, the recipient is named only when both the recipient
                        // and its name are present.
                        if (postItem.getSharedWith() != null && postItem.getSharedWith().getName() != null) {
                            FontUtils.setSharedPostText(share_detail_pages, "and " + postItem.getSharedCount() + " other shared " + postItem.getPage().getName()+"'s post with " + postItem.getSharedWith().getName() + "" , context, postItem);
                        }else{
                            FontUtils.setSharedPostText(share_detail_pages, "and " + postItem.getSharedCount() + " other shared " + postItem.getPage().getName()+"'s post", context, postItem);
                        }
                    }
                }else{
                    if (postItem.getSharedCount() > 0) {
                        FontUtils.setSharedPostText(share_detail_pages, "and " + postItem.getSharedCount() + " other shared " +  postItem.getUser().getName()+"'s post", context, postItem);
                    }else {
                        FontUtils.setSharedPostText(share_detail_pages, "shared " + postItem.getSharedBy().getUserName() + "'s post " + "", context, postItem);
                    }
                }

            } else if (!postItem.getSharedBy().getUserName().equals(postItem.getUser().getName())) {
                share_detail_pages.setVisibility(View.VISIBLE);
                if (postItem.getSharedWith() != null) {
                    if (postItem.getSharedCount() == 0) {
                        FontUtils.setSharedPostText(share_detail_pages, "shared " + postItem.getUser().getName() +"'s post with " + postItem.getSharedWith().getName() + "", context, postItem);
                    } else if (postItem.getSharedCount() > 0) {
                        FontUtils.setSharedPostText(share_detail_pages, "and " + postItem.getSharedCount() + " other shared " + postItem.getUser().getName()+"'s post with " + postItem.getSharedWith().getName() + "", context, postItem);
                    }
                } else {
                    if (postItem.getSharedCount() > 0) {
                        FontUtils.setSharedPostText(share_detail_pages, "and " + postItem.getSharedCount() + " other shared " + postItem.getUser().getName()+"'s post", context, postItem);
                    } else {
                        FontUtils.setSharedPostText(share_detail_pages, "shared " + postItem.getUser().getName() + "'s post " + "", context, postItem);
                    }
                }

            }
        }else if(!postItem.getIsShared().equals("true"))
        share_detail_pages.setVisibility(View.GONE);

    }else{
        // Non-hall-of-fame posts hide this block. Their header visibility stays as the activity or
        // event code left it.
        rl_for_hall_of_fame.setVisibility(View.GONE);
    }


    // getPostFrom() is unboxed here, so null throws. 0 shows the user; 1 and 2 show the page. Any
    // other value keeps the previous avatar and name.
    switch ( postItem.getPostFrom() ) {
        case 0:
            // User-origin post: the user's avatar and name. getUser() must be non-null.
            ImageLoader.loadProfileImage(context, fn_page_user_icon, postItem.getUser().getImage());
            fn_page_user_name.setText(postItem.getUser().getName());
            break;
        case 1:
            // Page-origin post: the page's avatar and name. getPage() must be non-null.
            ImageLoader.loadProfileImage(context, fn_page_user_icon, postItem.getPage().getImage());
            fn_page_user_name.setText(postItem.getPage().getName());
            break;
        case 2:
            ImageLoader.loadProfileImage(context, fn_page_user_icon, postItem.getPage().getImage());
            fn_page_user_name.setText(postItem.getPage().getName());
            break;

    }


}


    /**
     * Handles the "Other" share choice. Without storage permission it only asks for it and
     * returns. The link is requested only on a later call made once permission is held, and
     * nothing here retries after the permission result.
     */
    private void requestOtherShareLink() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storagePermissionRequestCode);

        } else {
            // requests the deep link used for sharing
            String url = DeepLinkUrls.shareLinkUrl(postItem.getPostId(), "post");
            // GET request with no body. The reply arrives under get_branch_data_other, where the
            // link is passed on to the system share sheet.
            new ServerRequest(context, Request.Method.GET, url, "get_branch_data_other", this, RequestHelper.getHeaders());


        }

    }




    /**
     * Offers four share targets in a cancelable list. The tapped label is mapped back to an index
     * and then to an action, so a label changed in the array but not in the first switch leaves
     * the index at -1 and the tap does nothing.
     */
    private void showShareDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setCancelable(true);
        CharSequence[] colors = {"My Timeline", "Share with friends", "Share on Facebook", "Other"};
        alertDialogBuilder.setItems(colors, (dialog, which) -> {
            // which is the tapped position in the array. The label is read back from it and
            // compared exactly.
            String selectedFruit = colors[which].toString();
            int selectedValue = -1;
            switch (selectedFruit) {
                case "My Timeline":
                    selectedValue = 0;
                    break;
                case "Share with friends":
                    selectedValue = 1;
                    break;
                case "Share on Facebook":
                    selectedValue = 2;
                    break;
                case "Other":
                    selectedValue = 3;
                    break;
            }
            switch (selectedValue) {
                case 0:
                    sharePostToProfile();
                    break;
                case 1:
                    // The friend picker receives the post id as a string and opens as a
                    // full-screen dialog fragment.
                    SharedWithFriendDialogFragment fullScreenDialog = SharedWithFriendDialogFragment.newInstance(String.valueOf(postItem.getPostId()));
                    fullScreenDialog.show(((AppCompatActivity) context).getSupportFragmentManager().beginTransaction(), "FullScreenDialog");
                    break;
                case 2:
                    shareToFacebook();
                    break;
                case 3:
                    requestOtherShareLink();
                    break;

            }

        });
        // Builds the dialog and shows it right away. Each share tap creates a new one.
        alertDialogBuilder.show();
    }

    /**
     * Posts {"id": postId} to the unfan endpoint under tag post_unfan. The key is id, while like
     * and share use post_id. It sends nothing without a post or post id.
     */
    private void unfanPost() {
        if (postItem != null && postItem.getPostId() != null) {
            String url = FanActionUrls.unfanUrl();
            // Post params to be sent to the server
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
     * Shares the post to the user's own timeline. It posts post_id, and the reply's message is
     * shown as a toast under tag share_on_myprofile.
     */
    public void sharePostToProfile() {
        if (postItem != null && postItem.getPostId() != null) {
            String url = ShareUrls.postShareUrl();

            // Post params to be sent to the server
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
     * Opens the system share chooser with the link as plain text after a fixed prefix. Any
     * exception is caught, and e.getStackTrace() only returns the trace, so a failure here
     * produces no output.
     */
    private void sharePostText(String url) {
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "Click to view :- " + url);
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(sharingIntent, "Share"));
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Posts id and fanfor to the fan endpoint under tag post_fan, after
     * AppUtils.checkLoginSession. The two branches build the same body, so the category is sent as
     * given, whatever its case. It sends nothing without a post or post id.
     */
    private void fanPost(String selectedCategory) {
        if (postItem != null && postItem.getPostId() != null) {
            AppUtils.checkLoginSession(context);
            String url = FanActionUrls.fanUrl();
            JSONObject jsonObject = new JSONObject();
            if (selectedCategory.equalsIgnoreCase("fan")) {
                try {
                    jsonObject.put("id", postItem.getPostId());
                    jsonObject.put("fanfor", selectedCategory);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    jsonObject.put("id", postItem.getPostId());
                    jsonObject.put("fanfor", selectedCategory);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            new ServerRequest(context, Request.Method.POST, url, "post_fan", this, RequestHelper.getHeaders(), jsonObject.toString());
        }


    }

    /**
     * Called by FanDialogs when a category is picked. It dismisses the popup and, for the five
     * lowercase keys, sets the icon and, if the post was not yet fanned, marks it fanned and
     * raises the count. It then sends fanPost. An unknown key sends nothing.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onFanCategorySelected(String selectedCategory) {
        // The stored window is dismissed first, so the popup closes even if the key below matches
        // nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        switch (selectedCategory) {
            case "fan":
                fn_page_fan_icon.setImageResource(R.drawable.ic_fan);
                // postItem is dereferenced before the null test on the next lines, so this
                // callback expects a bound row. An already fanned post only changes icon, and the
                // category is still sent.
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
                // The lowercase key is sent as fanfor. A fan picked from the bind-time popup sends
                // the capitalised name.
                fanPost(selectedCategory);
                break;
            case "sports":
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
                fanPost(selectedCategory);
                break;
            case "achievement":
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

                fanPost(selectedCategory);
                break;
            case "persona":
                fn_page_fan_icon.setImageResource(R.drawable.ic_persona);
                if (!Boolean.TRUE.equals(postItem.getIsFan())) {
                    postItem.setIsFan(true);
                    postItem.setFanType("persona");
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
                fanPost(selectedCategory);
                break;
            case "style":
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
                fanPost(selectedCategory);
                break;
        }

    }

    /**
     * No action when a request starts.
     */
    @Override
    public void onRequestStarted(String tag) {

    }


    /**
     * Only like requests report errors, as a short toast. Failures under other tags pass silently.
     * The like state already changed in onClick stays as it is.
     */
    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        switch (tag) {
            case "post_like_tag":
                // NoConnectionError is a subclass of Volley's NetworkError, so testing it first
                // gives it the "Timeout Error" text. Without that order it would show "Network
                // Error".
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

    /**
     * Each tag's reply is cast to the type its request produces. A reply of another type under a
     * known tag throws ClassCastException, and an unknown tag is ignored.
     */
    @Override
    public void onRequestSuccess(String tag, Object response) {
        switch (tag) {
            case "post_like_tag":
                LikeResponse likeStatus = (LikeResponse) response;

                break;


            // Status "1" is success, and status "0" shows the server's message. Any other status
            // does nothing. getStatus() must be non-null when the response is non-null.
            case "post_fan":
                FanResponse fanfeedPost = (FanResponse) response;
                if (fanfeedPost != null) {
                    String status = fanfeedPost.getStatus();
                    if (status.equals("1")) {

                        if (fanfeedPost.getFanFor() != null) {
                            fanfeedPost.getFanFor().equalsIgnoreCase("fan");
                        }
                    } else if (status.equals("0")) {
                        Toast.makeText(context, fanfeedPost.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                }

                break;

            // The server's reply decides the going state: type "Going" sets the activity flag and
            // the checked icon. Any other type, null included, clears them. A null response or
            // null status changes nothing.
            case "attending_activity_post":
                MatchSummary attendingActivityDialog = (MatchSummary) response;
                if (attendingActivityDialog != null && attendingActivityDialog.getStatus() != null) {
                    if (attendingActivityDialog.getType() != null && attendingActivityDialog.getType().equals("Going")) {
                        if (postItem.getActivity() != null) {
                            postItem.getActivity().setGoing2(true);
                        }
                        // The icon is changed even when the post has no activity object. Only the
                        // model flag depends on that.
                        event_icon_click.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.going_checked));
                    } else {
                        if (postItem.getActivity() != null) {
                            postItem.getActivity().setGoing2(false);
                        }
                        event_icon_click.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.going_unchecked));
                    }
                }


                break;

            case "attending_event_post":

                // "Going" sets the event as going. A reply of any other type clears it. A null response or
                // null data leaves everything unchanged.
                MatchSummary attendingEventDialog = (MatchSummary) response;
                if (attendingEventDialog != null && attendingEventDialog.getStatus() != null) {
                    if (attendingEventDialog.getType() != null && attendingEventDialog.getType().equals("Going")) {
                        if (postItem.getEvent() != null) {
                            postItem.getEvent().setGoing2(true);
                        }
                        // The going icon follows the reply whether or not the event object exists.
                        event_icon_click.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.going_checked));
                    } else {
                        if (postItem.getEvent() != null) {
                            postItem.getEvent().setGoing2(false);
                        }

                        event_icon_click.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.going_unchecked));
                    }
                }
                break;

            case "interested_activity_post":
                MatchSummary likeActivityDialog = (MatchSummary) response;
                // "Interested" sets the flag and icon. A reply of any other type clears them. A
                // null response or null data leaves everything unchanged.
                if (likeActivityDialog != null && likeActivityDialog.getStatus() != null) {
                    // Compared exactly with "Interested". Example: a reply of type "Not
                    // Interested" takes the else branch and clears the flag.
                    if (likeActivityDialog.getType() != null && likeActivityDialog.getType().equals("Interested")) {
                        if (postItem.getActivity() != null) {
                            postItem.getActivity().setInterested2(true);
                        }

                        interest_icon_click.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.interested_checked));
                    } else {
                        if (postItem.getActivity() != null) {
                            postItem.getActivity().setInterested2(false);
                        }
                        // The unchecked drawable here is referenced by the name
                        // ineterested_unchecked, as the resource is named.
                        interest_icon_click.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ineterested_unchecked));


                    }
                }

                break;

            // Same steps as the activity case, applied to the event flag and the shared interested
            // icon.
            case "interested_event_post":
                MatchSummary likeEventDialog = (MatchSummary) response;
                if (likeEventDialog != null && likeEventDialog.getStatus() != null) {
                    if (likeEventDialog.getType() != null && likeEventDialog.getType().equals("Interested")) {
                        if (postItem.getEvent() != null) {
                            postItem.getEvent().setInterested2(true);
                        }

                        interest_icon_click.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.interested_checked));
                    } else {
                        if (postItem.getEvent() != null) {
                            postItem.getEvent().setInterested2(false);
                        }

                        interest_icon_click.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ineterested_unchecked));

                    }
                }
                break;
            // Reads the unfan status but changes nothing on screen. The local unfan was already
            // applied in the tap handler.
            case "post_unfan":
                FanResponse fanfeedPostServerResponse = (FanResponse) response;
                if (fanfeedPostServerResponse != null) {
                    String status = fanfeedPostServerResponse.getStatus();
                    if (status != null) {
                        boolean isFollowing = status.equals("1");

                    }
                }

                break;

            // Both status "1" and status "0" show the server's message. getStatus() must be
            // non-null when the response is non-null.
            case "share_on_myprofile":
                ShareResponse sharePostResponse = (ShareResponse) response;
                if (sharePostResponse != null) {
                    String status = sharePostResponse.getStatus();
                    if (status.equals("1")) {
                        String reponseMsg = sharePostResponse.getMessage();
                        Toast.makeText(context, reponseMsg, Toast.LENGTH_SHORT).show();
                    } else if (status.equals("0")) {
                        String reponseMsg = sharePostResponse.getMessage();
                        Toast.makeText(context, reponseMsg, Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case "get_branch_data_other":
                // share the received deep link
                BranchDataResponse branchDataResponseOther = (BranchDataResponse) response;
                // The response must be non-null here. Its URL is kept in the field and passed to
                // the share chooser, which runs even when the URL is null.
                shareOtherDeepLinkURl = branchDataResponseOther.getUrl();
                sharePostText(shareOtherDeepLinkURl);

                break;

        }
    }

    /**
     * Opens the comment screen with the post id as the extra "postId". With no post id nothing
     * opens. postItem must already be bound.
     */
    private void openComments(View v) {
        if (postItem.getPostId() != null) {
            Intent intent = new Intent(context, NewCommentActivity.class);
            try {
                intent.putExtra("postId", postItem.getPostId());
            } catch (Exception e) {
                e.getStackTrace();
            }

            context.startActivity(intent);

        }


    }

    /**
     * Fallback for when a custom tab can't open a link: a toast, then a plain ACTION_VIEW intent
     * for the URI. If no app can handle it, ActivityNotFoundException is caught and a second toast
     * says so.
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
}
