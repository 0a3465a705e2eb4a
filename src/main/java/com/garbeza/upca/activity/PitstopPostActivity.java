/*
 * Builds a social post from text, a pasted link preview, a set of images or one video, and sends
 * it either as a JSON request or as a locally stored job for background upload. onCreate binds the
 * views and reads intent extras for power-play mode, match or page ids and a post to edit. It then
 * wires a paste listener for link previews and a text watcher for the power-play hashtag. Media
 * arrive through source dialogs, permission checks and other activities, and onActivityResult
 * fills the shared path lists and shows one of six image grids or a video thumbnail. Friend and
 * hashtag pickers are fragments swapped into pitstop_post_navigation, and the toolbar button
 * closes them when it is labelled Done. post() runs on a worker thread and picks the link, video,
 * edit, new-image or text route, and server replies arrive through the ApiCallback methods.
 */
package com.garbeza.upca.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.garbeza.upca.R;
import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.model2.MediaUploadDetailsTable;
import com.garbeza.upca.model2.PostUpload;
import com.garbeza.upca.events.HashTagEvent;
import com.garbeza.upca.extras.CircleProgressBar;
import com.garbeza.upca.extras.FileUtils;
import com.garbeza.upca.fragment.FriendsTagFragment;
import com.garbeza.upca.fragment.PopularHashTagFragment;
import com.garbeza.upca.helper.CutCopyPasteEditText;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.linkpreview.PostPreview;
import com.garbeza.upca.linkpreview.PostPreviewCallback;
import com.garbeza.upca.linkpreview.TextCrawler;
import com.garbeza.upca.model.response.common.ApiResponse;
import com.garbeza.upca.feed.model.FeedResponse;
import com.garbeza.upca.models.responses.friends.FriendListResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ImageLoader;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.services.UploadMediaWorkManager;
import com.garbeza.upca.session.UserSession;
import com.garbeza.upca.urls.PostUrls;
import com.garbeza.upca.utils.DialogUtils;
import com.garbeza.upca.utils.FontUtils;
import com.garbeza.upca.utils.ImageEncoder;
import com.garbeza.upca.utils.ParcelableItem;
import com.garbeza.upca.utils.ToastUtils;
import com.garbeza.upca.videoCompressor.VideoCompressor;
import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ApiCallback lets ServerRequest report back to this activity. Every request sent here uses the
 * "create_post" tag, and the three callback methods check that tag before acting.
 */
public class PitstopPostActivity extends BaseActivity implements ApiCallback {
    /**
     * openCamera stores here the MediaStore row the camera writes into. The request-123 branch of
     * onActivityResult reads the photo from this field rather than from the result intent. Because
     * the field is static, it holds one value per process, shared by every instance of this
     * activity.
     */
    public static Uri cameraImageUri;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.post_text)
    TextView postText;
    /**
     * Rebuilt at the start of each post() call, so keys from an earlier attempt never carry over
     * into a new request.
     */
    private JSONObject jsonObjectToPost;
    /**
     * Holds the exact label of the last option picked in showPhotoSourceDialog or
     * showVideoSourceDialog. onRequestPermissionsResult switches on it to resume that action after
     * a grant, so the labels here and in the dialogs must stay identical.
     */
    private String userChoosenTask;
    /**
     * Its text becomes the "post" field, or "description" on the link route. It also drives
     * hashtag toggling and link detection.
     */
    @BindView(R.id.write_some_thing_tv)
    CutCopyPasteEditText write_some_thing_tv;
    @BindView(R.id.write_some_user_pic_iv)
    CircleImageView circleImageView;
    @BindView(R.id.write_some_user_name_tv)
    TextView write_some_user_name_tv;
    @BindView(R.id.hasTagText)
    TextView hasTagText;
    @BindView(R.id.drop_post)
    LinearLayout drop_post;
    @BindView(R.id.image_post)
    ImageView image_post;
    @BindView(R.id.appBarLayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.pitstopview)
    RelativeLayout pitstopView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.pitstop_post_navigation)
    RelativeLayout pitstop_post_navigation;
    @BindView(R.id.imageButton)
    LinearLayout imageButton;
    @BindView(R.id.cameraButton)
    Button cameraButton;
    @BindView(R.id.oneImage)
    RelativeLayout oneImage;
    @BindView(R.id.twoImage)
    LinearLayout twoImage;
    @BindView(R.id.threeImage)
    LinearLayout threeImage;
    @BindView(R.id.fourImage)
    LinearLayout fourImage;
    @BindView(R.id.fiveImage)
    LinearLayout fiveImage;
    @BindView(R.id.sixImage)
    LinearLayout sixImage;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.imageView4)
    ImageView imageView4;
    @BindView(R.id.imageView5)
    ImageView imageView5;
    @BindView(R.id.imageView6)
    ImageView imageView6;
    @BindView(R.id.imageView7)
    ImageView imageView7;
    @BindView(R.id.imageView8)
    ImageView imageView8;
    @BindView(R.id.imageView9)
    ImageView imageView9;
    @BindView(R.id.imageView10)
    ImageView imageView10;
    @BindView(R.id.imageView11)
    ImageView imageView11;
    @BindView(R.id.imageView12)
    ImageView imageView12;
    @BindView(R.id.imageView13)
    ImageView imageView13;
    @BindView(R.id.imageView14)
    ImageView imageView14;
    @BindView(R.id.imageView15)
    ImageView imageView15;
    @BindView(R.id.imageView16)
    ImageView imageView16;
    @BindView(R.id.imageView17)
    ImageView imageView17;
    @BindView(R.id.imageView18)
    ImageView imageView18;
    @BindView(R.id.imageView19)
    ImageView imageView19;
    @BindView(R.id.imageView20)
    ImageView imageView20;
    @BindView(R.id.videoRelative)
    RelativeLayout videoRelative;
    @BindView(R.id.imagevideoView)
    ImageView imagevideoView;
    @BindView(R.id.iteamDelete)
    RelativeLayout itemRelative;
    @BindView(R.id.itemLiner)
    LinearLayout itemLinear;
    @BindView(R.id.videoButton)
    LinearLayout videoButton;
    @BindView(R.id.editbutton)
    LinearLayout editButton;
    @BindView(R.id.relativeBackground)
    RelativeLayout relativeBackground;
    @BindView(R.id.photoCount)
    TextView photoCount;
    @BindView(R.id.relativeCount)
    RelativeLayout relativeCount;
    @BindView(R.id.closebutton)
    ImageView closeButton;
    @BindView(R.id.closevideobutton)
    ImageView closeVideoButton;
    @BindView(R.id.tag_layout)
    RelativeLayout tagLayout;
    @BindView(R.id.tagselectedfriend)
    TextView tagselectedfriend;
    @BindView(R.id.taging)
    ImageView taging;
    /**
     * Assigned only by the fragment lookups by tag in verififyData and onBackPressed. post()
     * prefers this picker's selection over mentionedFriends when it builds the mention ids.
     */
    FriendsTagFragment friendsTagFragment;
    PopularHashTagFragment popularHashTagFragment;
    /**
     * True while the #FGPowerPlayer toggle is on. hashTahClick flips it, and the text watcher
     * forces it back to false once the tag no longer appears in the text.
     */
    private boolean hashTagSelected;
    @BindView(R.id.hasTagImageLayout)
    RelativeLayout hastagImageLayout;
    @BindView(R.id.hasTagLayout)
    RelativeLayout hastagLayout;
    @BindView(R.id.tagText)
    TextView tagText;
    /**
     * Hashtags gathered from HashTagEvent messages while the hashtag picker is open, and null
     * until the first event. resetPostView appends them to the text and then empties the list.
     */
    private List<String> hashTagList;
    private Context mCon;
    /**
     * Items returned by the album screen. subtitle holds a file path and title a file name. The
     * background step in onActivityResult may replace both with those of a re-encoded JPEG copy.
     */
    ArrayList<ParcelableItem> mediaItems;
    /**
     * Horizontal progress shown while album items are re-encoded; its maximum is the number of
     * items.
     */
    ProgressDialog imageProgressDialog;
    int extraPhotoCount = 2;
    /**
     * Image sources in display order. In edit mode it starts with the remote URLs of the post's
     * existing images. Every image added later is appended here as well as to selectedImagePaths,
     * and the display code rebuilds selectedImagePaths from this list.
     */
    ArrayList<String> editImagePaths = new ArrayList<>();
    /**
     * Images shown in the grids and sent with the post. Entries are file URI strings for local
     * images and plain URLs for images already on the server.
     */
    ArrayList<String> selectedImagePaths = new ArrayList<>();
    /**
     * compressVideo fills this with either the compressed output path or, when the user skips
     * compression, the original path. createPost receives this list for a new video post.
     */
    ArrayList<String> videoPaths = new ArrayList<>();
    /**
     * isImage is set when images are shown. isEditPost marks that postDetail is being edited and
     * sends post() to requests that carry post_id. isVideo selects the video route in post() and
     * stops sendPostRequest from showing its processing dialog.
     */
    private boolean isImage;
    private boolean isEditPost;
    private boolean isVideo;
    /**
     * Set only when a pasted URL contains "youtu". post() sends both on the link route, where a
     * "youtube" source turns the type into "video-link".
     */
    String videoId = null;
    String videoSource = null;
    /**
     * Feed item passed as "mData". When it is present, its user's name and picture replace the
     * session user's in the header.
     */
    FeedResponse postData;
    /**
     * Post being edited, passed as "postData". A non-null value puts the screen into edit mode
     * through showEditPostMedia.
     */
    FeedResponse.FeedPost postDetail;
    /**
     * Set on any valid pasted URL, but post() takes the link route only once the preview callback
     * has also set linkUrl.
     */
    Boolean isLinkPost = false;
    /**
     * Final URL and first image of the last link preview. Both stay null until onPreviewReady
     * succeeds.
     */
    String linkUrl;
    String linkImageUrl;
    /**
     * Friends tagged on the post being edited, or the friend selection saved when the hashtag
     * picker opens. It seeds FriendsTagFragment and is the fallback source of mention ids in
     * post().
     */
    List<FriendListResponse.FriendItem> mentionedFriends;
    /**
     * User ids of tagged friends, rebuilt by post(). createPost turns each entry back into an
     * Integer for the upload record.
     */
    private JSONArray mention;
    /**
     * From the "powerPlay" extra. It hides the photo source in onCreate and makes post() refuse to
     * send without a visible video. It also makes createPost show the submission message instead
     * of the processing message.
     */
    private boolean powerPlay;
    /**
     * Optional message from the "Register_powerplay" extra, shown in a dialog at start in
     * power-play mode.
     */
    private String registerpowerplay;
    /**
     * Suffixes accepted by isValidImage and hasValidImages. endsWith is case-sensitive, so the
     * lower- and upper-case forms are listed separately. A mixed form such as ".Jpg" matches
     * neither.
     */
    String[] imageExtensions = new String[]{".jpg", ".jpeg", ".png", ".tiff", ".JPG", ".JPEG", ".PNG", ".TIFF"};
    /**
     * Non-zero values tie the post to a match or a page. Both values are sent in the JSON body and
     * decide the origin type in createPost.
     */
    private int matchId = 0;
    private int pageId = 0;
    private String pageName = "";
    private String pageImage = "";
    private Integer listsize = 0;

    /**
     * Returns true only when write permission is already granted. Otherwise it starts an
     * asynchronous request and returns false, so the caller skips its work. That request uses code
     * 0, which onRequestPermissionsResult does not handle, so a grant does not by itself resume
     * the skipped work.
     */
    public Boolean checkWritePermission() {
        if (ContextCompat.checkSelfPermission(PitstopPostActivity.this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions
                    (PitstopPostActivity.this,
                            new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0
                    );
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pitstop_post);
        ButterKnife.bind(this);
        // In power-play mode any registration message is shown first, and the photo source is
        // hidden so that only a video can be attached.
        if (getIntent() != null) {
            powerPlay = getIntent().getExtras().getBoolean("powerPlay");
            registerpowerplay = getIntent().getExtras().getString("Register_powerplay");
            if (powerPlay) {
                if (registerpowerplay != null) {
                    showInfoDialog(this, registerpowerplay);
                }
                imageButton.setVisibility(View.GONE);
            }
        }
        // The header starts with the session user's name and picture. readIntentExtras may replace
        // them with the feed item's, the page's or the edited post's owner.
        write_some_user_name_tv.setText(UserSession.getUserName(AppApplication.getInstance()));
        write_some_user_name_tv.setTypeface(FontUtils.getFont(AppApplication.getInstance()), Typeface.BOLD);
        tagselectedfriend.setTypeface(FontUtils.getFont(PitstopPostActivity.this));
        tagText.setTypeface(FontUtils.getFont(this));
        write_some_thing_tv.setTypeface(FontUtils.getFont(this));
        hasTagText.setTypeface(FontUtils.getFont(this), Typeface.BOLD);
        ImageLoader.loadProfileImage(this,
                circleImageView,
                UserSession.getProfileImage(this));
        // resetPostView runs before readIntentExtras, so the compose pane and toolbar are in their
        // default state before an edited post's text and media are filled in.
        resetPostView();
        readIntentExtras();
        Bundle bundle = new Bundle();
        bundle.putString("user_id", String.valueOf(UserSession.getUserId(PitstopPostActivity.this)));
        write_some_thing_tv.setOnCutCopyPasteListener(new CutCopyPasteEditText.OnCutCopyPasteListener() {
            @Override
            public void onCut() {

            }

            @Override
            public void onCopy() {

            }

            @Override
            public void onPaste() {
                // This fires only when the whole field is one valid URL, so a URL among other
                // words is ignored. isLinkPost is set before the preview returns, but post()
                // sends a link only once a preview has supplied its url.
                if (URLUtil.isValidUrl(write_some_thing_tv.getText().toString())) {
                    textCrawler = new TextCrawler();
                    isLinkPost = true;
                    if (write_some_thing_tv.getText().toString().contains("youtu")) {
                        Uri pastedUri = Uri.parse(write_some_thing_tv.getText().toString());
                        String pastedId = pastedUri.isHierarchical() ? pastedUri.getQueryParameter("v") : null;
                        videoId = pastedId != null ? pastedId : pastedUri.getLastPathSegment();
                        if (videoId != null) {
                            // videoSource stays null when no id is found, and post() then sends a
                            // plain "link".
                            videoSource = "youtube";
                        }
                    }
                    // The crawler reports through callback. onPreviewStarted shows a progress
                    // dialog, and onPreviewReady fills the preview card and linkUrl.
                    textCrawler.makePreview(callback, write_some_thing_tv.getText().toString());
                }
            }
        });
        write_some_thing_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check ignores case, so deleting or altering the tag in the text turns the
                // toggle off and restores the unselected background. Typing the tag by hand does
                // not turn the toggle on.
                if (!s.toString().toLowerCase().contains("#FGPowerPlayer".toLowerCase())) {
                    hashTagSelected = false;
                    hastagLayout.setBackgroundResource(R.drawable.tag_round);
                }
                // Only the leading spaces are removed, so " a b" becomes "a b".
                // setText runs this watcher again. The second pass finds no leading space and
                // stops, so the two calls do not loop.
                if (write_some_thing_tv.getText().toString().startsWith(" ")) {
                    String data = s.toString().replaceFirst("^ +", "");
                    if (!s.toString().equals(data)) {
                        write_some_thing_tv.setText(data);
                        write_some_thing_tv.setSelection(data.length());
                    }
                }
            }
        });
    }

    /**
     * Reads the optional extras in a fixed order, and later steps overwrite the header set by
     * earlier ones. A feed item's owner wins over a page, and an edited post's owner wins over
     * both.
     */
    @SuppressLint({"NewApi", "SetTextI18n"})
    public void readIntentExtras() {
        if (getIntent() != null) {
            postData = (FeedResponse) getIntent().getSerializableExtra("mData");
            // An int extra where 0 means no match, so a zero value leaves matchId at its default.
            if (getIntent().getExtras() != null && getIntent().getExtras().getInt("matchId") != 0) {
                this.matchId = getIntent().getExtras().getInt("matchId");
            }
            if (getIntent().getExtras() != null && getIntent().getExtras().getString("page_id") != null) {
                // page_id arrives as a string and is parsed. A non-numeric value throws
                // NumberFormatException out of onCreate.
                this.pageId = Integer.parseInt(getIntent().getExtras().getString("page_id"));
            }
            if (getIntent().getExtras() != null && getIntent().getExtras().getString("pageName") != null) {
                this.pageName = getIntent().getExtras().getString("pageName");
            }
            if (getIntent().getExtras() != null && getIntent().getExtras().getString("pageImage") != null) {
                this.pageImage = getIntent().getExtras().getString("pageImage");
            }
            if (postData != null) {
                ImageLoader.loadProfileImage(this,
                        circleImageView,
                        postData.getUser().getProfileImage());
                write_some_user_name_tv.setText(postData.getUser().getName());
            } else if (!TextUtils.isEmpty(pageName)) {
                ImageLoader.loadProfileImage(this,
                        circleImageView,
                        pageImage);
                write_some_user_name_tv.setText(pageName);
            }
            postDetail = (FeedResponse.FeedPost) getIntent().getSerializableExtra("postData");
            if (postDetail != null) {
                // The summary names the first tagged user and counts the rest. One tag gives " -
                // with A", and three tags give " - with A and 2 others".
                List<FeedResponse.FeedPost.PostTag> list = postDetail.getTaggedUsers();
                if (list != null && postDetail.getTaggedUsers().size() != 0) {
                    tagselectedfriend.setVisibility(View.VISIBLE);
                    if (postDetail.getTaggedUsers().size() == 1) {
                        tagselectedfriend.setText(" - with " + postDetail.getTaggedUsers().get(0).getName());
                    } else {
                        tagselectedfriend.setText(" - with " + postDetail.getTaggedUsers().get(0).getName() + " and " + (postDetail.getTaggedUsers().size() - 1) + " others");
                    }
                    // Visibility was set just above, so the first branch is the one taken here; it
                    // places the tag button under the summary line.
                    if (tagselectedfriend.getVisibility() == View.VISIBLE) {
                        RelativeLayout.LayoutParams layDes = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT
                        );
                        layDes.addRule(RelativeLayout.BELOW, R.id.tagselectedfriend);
                        layDes.addRule(RelativeLayout.RIGHT_OF, R.id.write_some_user_pic_iv);
                        tagLayout.setLayoutParams(layDes);
                    } else {
                        RelativeLayout.LayoutParams layDes = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layDes.addRule(RelativeLayout.BELOW, R.id.write_some_user_name_tv);
                        layDes.addRule(RelativeLayout.RIGHT_OF, R.id.write_some_user_pic_iv);
                        tagLayout.setLayoutParams(layDes);
                    }
                    // Tagged users are copied into FriendItem objects, so that FriendsTagFragment
                    // can show them as preselected and post() can read their ids.
                    mentionedFriends = new ArrayList<>();
                    for (int i = 0; i < postDetail.getTaggedUsers().size(); i++) {
                        FriendListResponse.FriendItem postTag = new FriendListResponse.FriendItem();
                        postTag.setName(postDetail.getTaggedUsers().get(i).getName());
                        postTag.setUserId(postDetail.getTaggedUsers().get(i).getUserId());
                        postTag.setImage(postDetail.getTaggedUsers().get(i).getImage());
                        mentionedFriends.add(postTag);
                    }
                }
                // setText runs the text watcher, which strips leading spaces and resets the
                // hashtag toggle when the tag is absent.
                write_some_thing_tv.setText(postDetail.getPostText());
                write_some_user_name_tv.setText(postDetail.getUser().getName());
                ImageLoader.loadProfileImage(this,
                        circleImageView,
                        postDetail.getUser().getImage());
                // Text posts reach showEditPostMedia here and again below when their text is not
                // empty. For text posts the repeat only reapplies the same visibility changes.
                if (postDetail.getPostType() != null && postDetail.getPostType().equalsIgnoreCase("text")) {
                    showEditPostMedia();
                }
                // Video posts with a video object also call showEditPostMedia here as well as
                // below, and each call shows the same thumbnail.
                if (postDetail.getMedia() != null && "video".equalsIgnoreCase(postDetail.getPostType())) {
                    if (postDetail.getMedia().getVideo() != null) {
                        showEditPostMedia();
                    }
                }
                // && binds tighter than ||, so this reads as (media with attachments or a video)
                // or non-empty text.
                if (postDetail != null && postDetail.getMedia() != null && (postDetail.getMedia().getAttachments() != null || postDetail.getMedia().getVideo() != null) || !postDetail.getPostText().isEmpty()) {
                    if ("image".equalsIgnoreCase(postDetail.getPostType()) && postDetail.getMedia() != null && postDetail.getMedia().getAttachments() != null) {
                        for (int i = 0; i < postDetail.getMedia().getAttachments().size(); i++) {
                            editImagePaths.add(postDetail.getMedia().getAttachments().get(i).getUrl());
                        }
                    }
                    showEditPostMedia();
                }
            }
        }
    }

    /**
     * Opens the photo source dialog. The photo comes back to onActivityResult under request 123,
     * or under 2000 for album picks.
     */
    @OnClick(R.id.imageButton)
    public void addIntent() {
        showPhotoSourceDialog();
    }

    /**
     * Removes every selected image and hides all grids, the edit button and the count badge. The
     * video button reappears so that a video can be picked instead; the grids hide it while images
     * are shown.
     */
    @OnClick(R.id.closebutton)
    public void closeButton() {
        twoImage.setVisibility(View.GONE);
        oneImage.setVisibility(View.GONE);
        threeImage.setVisibility(View.GONE);
        fourImage.setVisibility(View.GONE);
        fiveImage.setVisibility(View.GONE);
        sixImage.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        editButton.setVisibility(View.GONE);
        relativeCount.setVisibility(View.GONE);
        videoButton.setVisibility(View.VISIBLE);
        if (selectedImagePaths != null && selectedImagePaths.size() != 0) {
            selectedImagePaths.clear();
        }
        if (editImagePaths != null && editImagePaths.size() != 0) {
            editImagePaths.clear();
        }
    }

    /**
     * Drops the chosen video and shows the media row again. Clearing isVideo sends post() down the
     * image or text route.
     */
    @OnClick(R.id.closevideobutton)
    public void closeVideoButton() {
        imagevideoView.setImageBitmap(null);
        videoRelative.setVisibility(View.GONE);
        itemLinear.setVisibility(View.VISIBLE);
        relativeCount.setVisibility(View.GONE);
        isVideo = false;
        videoPaths.clear();
    }

    /**
     * Hides the compose pane and opens the friend picker with the best known selection. It tries
     * the edited post's tags first, then the picker's last selection, then mentionedFriends, and
     * otherwise opens an empty picker. The transaction goes on the back stack, so onBackPressed
     * sees one entry and applies the result.
     */
    @OnClick(R.id.tag_layout)
    public void friendTagClick() {
        pitstopView.setVisibility(View.GONE);
        pitstop_post_navigation.setVisibility(View.VISIBLE);
        if (postDetail != null && postDetail.getTaggedUsers() != null && postDetail.getTaggedUsers().size() != 0) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.pitstop_post_navigation, FriendsTagFragment.newInstance(mentionedFriends), "FRIENDS_TAG");
            transaction.addToBackStack(null);
            transaction.commit();
        } else {
            if (friendsTagFragment != null && friendsTagFragment.getSelectedFriends() != null && friendsTagFragment.getSelectedFriends().size() != 0) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.pitstop_post_navigation, FriendsTagFragment.newInstance(friendsTagFragment.getSelectedFriends()), "FRIENDS_TAG");
                transaction.addToBackStack(null);
                transaction.commit();
            } else {
                if (mentionedFriends != null && mentionedFriends.size() != 0) {
                    FragmentManager friendsFragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = friendsFragmentManager.beginTransaction();
                    transaction.replace(R.id.pitstop_post_navigation, FriendsTagFragment.newInstance(mentionedFriends), "FRIENDS_TAG");
                    transaction.addToBackStack(null);
                    transaction.commit();
                } else {
                    FriendsTagFragment fragment = new FriendsTagFragment();
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.pitstop_post_navigation, fragment, "FRIENDS_TAG");
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            }
        }
    }

    /**
     * Opens the friend picker from the summary line. Unlike friendTagClick, an edited post whose
     * tag list is empty but non-null still takes the first branch and passes mentionedFriends.
     */
    @OnClick(R.id.tagselectedfriend)
    public void tagSelectedFriend() {
        pitstopView.setVisibility(View.GONE);
        pitstop_post_navigation.setVisibility(View.VISIBLE);
        if (postDetail != null && postDetail.getTaggedUsers() != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.pitstop_post_navigation, FriendsTagFragment.newInstance(mentionedFriends), "FRIENDS_TAG");
            transaction.addToBackStack(null);
            transaction.commit();
        } else if (friendsTagFragment != null
                && friendsTagFragment.getSelectedFriends() != null & friendsTagFragment.getSelectedFriends().size() != 0) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.pitstop_post_navigation, FriendsTagFragment.newInstance(friendsTagFragment.getSelectedFriends()), "FRIENDS_TAG");
            transaction.addToBackStack(null);
            transaction.commit();
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.pitstop_post_navigation, FriendsTagFragment.newInstance(mentionedFriends), "FRIENDS_TAG");
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }


    /**
     * Runs on the UI thread after album processing. Each album item is appended to both lists as a
     * file URI. selectedImagePaths is then rebuilt from editImagePaths, so camera shots or kept
     * remote images added earlier stay in front. With one earlier camera photo and two album
     * picks, the list holds three entries and the three-image grid is shown.
     */
    public void showSelectedImages() {
        // hasValidImages passes when any one item has a listed extension, so items with other
        // suffixes are added too.
        if (hasValidImages(mediaItems)) {
            isImage = true;
            for (int i = 0; i < mediaItems.size(); i++) {
                selectedImagePaths.add(String.valueOf(Uri.fromFile(new File(mediaItems.get(i).subtitle))));
                editImagePaths.add(String.valueOf(Uri.fromFile(new File(mediaItems.get(i).subtitle))));
            }
            if (selectedImagePaths.size() != 0) {
                selectedImagePaths.clear();
                selectedImagePaths.addAll(editImagePaths);
            }
            // There is one layout for each count from one to five. Six or more images use the last
            // layout, which shows the first five and a "+n" badge. Only the one-image layout shows
            // the close button; the others show the edit button, which opens the delete screen.
            // Every case hides the video button.
            if (selectedImagePaths.size() == 1) {
                twoImage.setVisibility(View.GONE);
                oneImage.setVisibility(View.VISIBLE);
                threeImage.setVisibility(View.GONE);
                fourImage.setVisibility(View.GONE);
                fiveImage.setVisibility(View.GONE);
                sixImage.setVisibility(View.GONE);
                closeButton.setVisibility(View.VISIBLE);
                videoButton.setVisibility(View.GONE);
                ImageLoader.loadImage(PitstopPostActivity.this,
                        imageView,
                        selectedImagePaths.get(0));
            }
            if (selectedImagePaths.size() == 2) {
                oneImage.setVisibility(View.GONE);
                twoImage.setVisibility(View.VISIBLE);
                threeImage.setVisibility(View.GONE);
                fourImage.setVisibility(View.GONE);
                fiveImage.setVisibility(View.GONE);
                sixImage.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                editButton.setVisibility(View.VISIBLE);
                videoButton.setVisibility(View.GONE);
                ImageLoader.loadImage(PitstopPostActivity.this,
                        imageView2,
                        selectedImagePaths.get(0));
                ImageLoader.loadImage(PitstopPostActivity.this,
                        imageView3,
                        selectedImagePaths.get(1));
            }
            if (selectedImagePaths.size() == 3) {
                oneImage.setVisibility(View.GONE);
                twoImage.setVisibility(View.GONE);
                threeImage.setVisibility(View.VISIBLE);
                fourImage.setVisibility(View.GONE);
                fiveImage.setVisibility(View.GONE);
                sixImage.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                editButton.setVisibility(View.VISIBLE);
                videoButton.setVisibility(View.GONE);
                ImageLoader.loadImage(PitstopPostActivity.this,
                        imageView4,
                        selectedImagePaths.get(0));
                ImageLoader.loadImage(PitstopPostActivity.this,
                        imageView5,
                        selectedImagePaths.get(1));
                ImageLoader.loadImage(PitstopPostActivity.this,
                        imageView6,
                        selectedImagePaths.get(2));
            }
            if (selectedImagePaths.size() == 4) {
                oneImage.setVisibility(View.GONE);
                twoImage.setVisibility(View.GONE);
                threeImage.setVisibility(View.GONE);
                fourImage.setVisibility(View.VISIBLE);
                fiveImage.setVisibility(View.GONE);
                sixImage.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                editButton.setVisibility(View.VISIBLE);
                videoButton.setVisibility(View.GONE);
                ImageLoader.loadImage(PitstopPostActivity.this,
                        imageView7,
                        selectedImagePaths.get(0));
                ImageLoader.loadImage(PitstopPostActivity.this,
                        imageView8,
                        selectedImagePaths.get(1));
                ImageLoader.loadImage(PitstopPostActivity.this,
                        imageView9,
                        selectedImagePaths.get(2));
                ImageLoader.loadImage(PitstopPostActivity.this,
                        imageView10,
                        selectedImagePaths.get(3));
            }
            if (selectedImagePaths.size() == 5) {
                oneImage.setVisibility(View.GONE);
                twoImage.setVisibility(View.GONE);
                threeImage.setVisibility(View.GONE);
                fourImage.setVisibility(View.GONE);
                fiveImage.setVisibility(View.VISIBLE);
                sixImage.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                editButton.setVisibility(View.VISIBLE);
                videoButton.setVisibility(View.GONE);
                ImageLoader.loadImage(PitstopPostActivity.this,
                        imageView11,
                        selectedImagePaths.get(0));
                ImageLoader.loadImage(PitstopPostActivity.this,
                        imageView12,
                        selectedImagePaths.get(1));
                ImageLoader.loadImage(PitstopPostActivity.this,
                        imageView13,
                        selectedImagePaths.get(2));
                ImageLoader.loadImage(PitstopPostActivity.this,
                        imageView14,
                        selectedImagePaths.get(3));
                ImageLoader.loadImage(PitstopPostActivity.this,
                        imageView15,
                        selectedImagePaths.get(4));
            }
            if (selectedImagePaths.size() == 6 || selectedImagePaths.size() > 6) {
                oneImage.setVisibility(View.GONE);
                twoImage.setVisibility(View.GONE);
                threeImage.setVisibility(View.GONE);
                fourImage.setVisibility(View.GONE);
                fiveImage.setVisibility(View.GONE);
                sixImage.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.GONE);
                editButton.setVisibility(View.VISIBLE);
                videoButton.setVisibility(View.GONE);
                if (selectedImagePaths.size() > 5) {
                    for (int i = 6; i < selectedImagePaths.size(); i++) {
                        extraPhotoCount = extraPhotoCount + 1;
                    }
                }
                photoCount.setText("+" + extraPhotoCount);
                relativeCount.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(PitstopPostActivity.this,
                        imageView16,
                        selectedImagePaths.get(0));
                ImageLoader.loadImage(PitstopPostActivity.this,
                        imageView17,
                        selectedImagePaths.get(1));
                ImageLoader.loadImage(PitstopPostActivity.this,
                        imageView18,
                        selectedImagePaths.get(2));
                ImageLoader.loadImage(PitstopPostActivity.this,
                        imageView19,
                        selectedImagePaths.get(3));
                ImageLoader.loadImage(PitstopPostActivity.this,
                        imageView20,
                        selectedImagePaths.get(4));
            }

        } else {
            // No item matched an extension, so both lists are left unchanged.
            Toast.makeText(PitstopPostActivity.this, "Please enter valid image.", Toast.LENGTH_SHORT).show();
        }
    }


    public boolean isValidImage(String url) {
        Log.e("funtag", url);
        boolean valid = false;
        for (String extension : imageExtensions) {
            if (url.endsWith(extension)) {
                valid = true;
                break;
            }
        }
        return valid;
    }

    /**
     * Records with the system camera. The result comes back under 126 and is handled together with
     * the picker's 114.
     */
    public void captureVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        startActivityForResult(intent, 126);
    }


    /**
     * Called from post() on its worker thread. The show step is therefore posted to the main
     * looper, because dialogs have to be shown on the UI thread.
     */
    public void showSportyVideoWarning() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PitstopPostActivity.this);
        alertDialogBuilder.setMessage("Please Post Some Sporty Video");
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setPositiveButton("Ok", (dialog, id) -> {
            dialog.cancel();
        });

        new android.os.Handler(getMainLooper()).post(() -> {
            alertDialogBuilder.create().show();

        });
    }

    /**
     * Non-cancelable, so only Ok closes it. verififyData ignores the returned dialog.
     */
    private AlertDialog showEmptyPostWarning() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PitstopPostActivity.this);
        alertDialogBuilder.setMessage("Please Write Something in the Status or Select Images/Video");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Ok", (dialog, id) -> {
            dialog.cancel();
        });
        AlertDialog mAlertDialog = alertDialogBuilder.create();
        mAlertDialog.show();
        return mAlertDialog;
    }

    /**
     * Shows an edited post's existing media and marks the screen as editing, which sends post()
     * down the edit routes. Image posts fill selectedImagePaths from editImagePaths and pick the
     * grid from the count. Video posts show the server thumbnail, and text posts hide the media
     * row.
     */
    @SuppressLint("NewApi")
    public void showEditPostMedia() {
        isImage = true;
        isEditPost = true;
        // Only image posts with attachments enter here, and editImagePaths must already hold their
        // URLs.
        if (postDetail.getMedia() != null && "image".equalsIgnoreCase(postDetail.getPostType())) {
            if (postDetail.getMedia().getAttachments() != null) {
                // Each call appends the URLs again, so for image posts this must run once per edit
                // session, as readIntentExtras does.
                if (editImagePaths.size() != 0) {
                    selectedImagePaths.addAll(editImagePaths);
                }
                if (editImagePaths.size() == 1) {
                    twoImage.setVisibility(View.GONE);
                    oneImage.setVisibility(View.VISIBLE);
                    threeImage.setVisibility(View.GONE);
                    fourImage.setVisibility(View.GONE);
                    fiveImage.setVisibility(View.GONE);
                    sixImage.setVisibility(View.GONE);
                    closeButton.setVisibility(View.VISIBLE);
                    videoButton.setVisibility(View.GONE);
                    ImageLoader.loadImage(PitstopPostActivity.this,
                            imageView,
                            editImagePaths.get(0));
                }
                if (editImagePaths.size() == 2) {
                    oneImage.setVisibility(View.GONE);
                    twoImage.setVisibility(View.VISIBLE);
                    threeImage.setVisibility(View.GONE);
                    fourImage.setVisibility(View.GONE);
                    fiveImage.setVisibility(View.GONE);
                    sixImage.setVisibility(View.GONE);
                    closeButton.setVisibility(View.GONE);
                    editButton.setVisibility(View.VISIBLE);
                    videoButton.setVisibility(View.GONE);
                    ImageLoader.loadImage(PitstopPostActivity.this,
                            imageView2,
                            editImagePaths.get(0));
                    ImageLoader.loadImage(PitstopPostActivity.this,
                            imageView3,
                            editImagePaths.get(1));
                }
                if (editImagePaths.size() == 3) {
                    oneImage.setVisibility(View.GONE);
                    twoImage.setVisibility(View.GONE);
                    threeImage.setVisibility(View.VISIBLE);
                    fourImage.setVisibility(View.GONE);
                    fiveImage.setVisibility(View.GONE);
                    sixImage.setVisibility(View.GONE);
                    closeButton.setVisibility(View.GONE);
                    editButton.setVisibility(View.VISIBLE);
                    videoButton.setVisibility(View.GONE);
                    ImageLoader.loadImage(PitstopPostActivity.this,
                            imageView4,
                            editImagePaths.get(0));
                    ImageLoader.loadImage(PitstopPostActivity.this,
                            imageView5,
                            editImagePaths.get(1));
                    ImageLoader.loadImage(PitstopPostActivity.this,
                            imageView6,
                            editImagePaths.get(2));
                }
                if (selectedImagePaths.size() == 4) {
                    oneImage.setVisibility(View.GONE);
                    twoImage.setVisibility(View.GONE);
                    threeImage.setVisibility(View.GONE);
                    fourImage.setVisibility(View.VISIBLE);
                    fiveImage.setVisibility(View.GONE);
                    sixImage.setVisibility(View.GONE);
                    closeButton.setVisibility(View.GONE);
                    editButton.setVisibility(View.VISIBLE);
                    videoButton.setVisibility(View.GONE);
                    ImageLoader.loadImage(PitstopPostActivity.this,
                            imageView7,
                            editImagePaths.get(0));
                    ImageLoader.loadImage(PitstopPostActivity.this,
                            imageView8,
                            editImagePaths.get(1));
                    ImageLoader.loadImage(PitstopPostActivity.this,
                            imageView9,
                            editImagePaths.get(2));
                    ImageLoader.loadImage(PitstopPostActivity.this,
                            imageView10,
                            editImagePaths.get(3));
                }
                if (editImagePaths.size() == 5) {
                    oneImage.setVisibility(View.GONE);
                    twoImage.setVisibility(View.GONE);
                    threeImage.setVisibility(View.GONE);
                    fourImage.setVisibility(View.GONE);
                    fiveImage.setVisibility(View.VISIBLE);
                    sixImage.setVisibility(View.GONE);
                    closeButton.setVisibility(View.GONE);
                    editButton.setVisibility(View.VISIBLE);
                    videoButton.setVisibility(View.GONE);
                    ImageLoader.loadImage(PitstopPostActivity.this,
                            imageView11,
                            editImagePaths.get(0));
                    ImageLoader.loadImage(PitstopPostActivity.this,
                            imageView12,
                            editImagePaths.get(1));
                    ImageLoader.loadImage(PitstopPostActivity.this,
                            imageView13,
                            editImagePaths.get(2));
                    ImageLoader.loadImage(PitstopPostActivity.this,
                            imageView14,
                            editImagePaths.get(3));
                    ImageLoader.loadImage(PitstopPostActivity.this,
                            imageView15,
                            editImagePaths.get(4));
                }
                if (editImagePaths.size() == 6 || editImagePaths.size() > 6) {
                    oneImage.setVisibility(View.GONE);
                    twoImage.setVisibility(View.GONE);
                    threeImage.setVisibility(View.GONE);
                    fourImage.setVisibility(View.GONE);
                    fiveImage.setVisibility(View.GONE);
                    sixImage.setVisibility(View.VISIBLE);
                    closeButton.setVisibility(View.GONE);
                    editButton.setVisibility(View.VISIBLE);
                    videoButton.setVisibility(View.GONE);
                    if (editImagePaths.size() > 5) {
                        for (int i = 6; i < editImagePaths.size(); i++) {
                            extraPhotoCount = extraPhotoCount + 1;
                        }
                    }
                    photoCount.setText("+" + extraPhotoCount);
                    relativeCount.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(PitstopPostActivity.this,
                            imageView16,
                            editImagePaths.get(0));
                    ImageLoader.loadImage(PitstopPostActivity.this,
                            imageView17,
                            editImagePaths.get(1));
                    ImageLoader.loadImage(PitstopPostActivity.this,
                            imageView18,
                            editImagePaths.get(2));
                    ImageLoader.loadImage(PitstopPostActivity.this,
                            imageView19,
                            editImagePaths.get(3));
                    ImageLoader.loadImage(PitstopPostActivity.this,
                            imageView20,
                            editImagePaths.get(4));
                }
            }
        }
        // Video posts show the stored thumbnail and set isVideo, so post() sends only the text,
        // post_id and mentions. The close button and media row are hidden, so the existing video
        // cannot be swapped.
        if (postDetail.getMedia() != null && "video".equalsIgnoreCase(postDetail.getPostType())) {
            if (postDetail.getMedia().getVideo() != null) {
                videoRelative.setVisibility(View.VISIBLE);
                String thumbnailContent = postDetail.getMedia().getVideo().getThumbnail();
                ImageLoader.loadImage(this,
                        imagevideoView,
                        thumbnailContent);
                isVideo = true;
                closeVideoButton.setVisibility(View.GONE);
                itemLinear.setVisibility(View.GONE);
                oneImage.setVisibility(View.GONE);
                twoImage.setVisibility(View.GONE);
                threeImage.setVisibility(View.GONE);
                fourImage.setVisibility(View.GONE);
                fiveImage.setVisibility(View.GONE);
                sixImage.setVisibility(View.GONE);
            }
        }
        // Text posts get their text set again and lose the media row, so no media can be attached
        // while editing.
        if (postDetail.getPostType() != null && postDetail.getPostType().equalsIgnoreCase("text")) {
            write_some_thing_tv.setText(postDetail.getPostText());
            closeVideoButton.setVisibility(View.GONE);
            itemLinear.setVisibility(View.GONE);
            oneImage.setVisibility(View.GONE);
            twoImage.setVisibility(View.GONE);
            threeImage.setVisibility(View.GONE);
            fourImage.setVisibility(View.GONE);
            fiveImage.setVisibility(View.GONE);
            sixImage.setVisibility(View.GONE);
        }
    }

    /**
     * Starts compressing the video at path into a new file, and records the result in videoPaths
     * when compression ends. The progress dialog is built here but first shown from onStart or
     * onProgress. An exception while reading the file reaches onActivityResult, which then hides
     * the video area.
     */
    private void compressVideo(String path) throws IOException {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PitstopPostActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.progress_detail, null);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setView(alertLayout);
        CircleProgressBar progressBar = (CircleProgressBar) alertLayout.findViewById(R.id.progress_circular);
        TextView processPercentage = (TextView) alertLayout.findViewById(R.id.processpercentage);
        TextView btn_skip = (TextView) alertLayout.findViewById(R.id.skip);
        AlertDialog progressDialog = alertDialogBuilder.create();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(path);
        // Width and height only feed the log line below. Integer.valueOf throws
        // NumberFormatException when the metadata is absent.
        Integer videoWidth = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        Integer videoHeight = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        retriever.release();
        Log.e("errrrrrrrr", videoWidth + "x" + videoHeight);
        // Skip keeps the uncompressed original: its path goes to videoPaths, the dialog closes,
        // and the running compression is cancelled.
        btn_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPaths.add(path);
                progressDialog.dismiss();
                VideoCompressor.getInstance().cancel(true);
            }
        });
        // Output goes to the public Downloads folder as "VID_", then the local time to the second
        // formatted with the device locale, then ".mp4".
        String compressedVideoPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                + File.separator + "VID_"
                + new SimpleDateFormat("yyyyMMdd_HHmmss", currentLocale()).format(new Date()) + ".mp4";
        // onSuccess records the compressed path. Until it runs, videoPaths has no entry for this
        // video.
        VideoCompressor.compress(path, compressedVideoPath, new VideoCompressor.VideoCompressionListener() {
            @Override
            public void onSuccess() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                videoPaths.add(compressedVideoPath);
            }

            // Shows the dialog on the first update if onStart has not shown it yet. Progress is
            // shown rounded to a whole percent, so 42.6 reads "43%".
            @Override
            public void onProgress(float progress) {
                if (progressDialog != null && !progressDialog.isShowing())
                    progressDialog.show();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressBar.setProgressWithAnimation(progress);
                    processPercentage.setText(Math.round(progress) + "%");
                }
            }

            @Override
            public void onStart() {
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }

            @Override
            public void onFail() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });

    }

    /**
     * Configuration.getLocales exists from API 24, and older versions read the single locale
     * field. Only the compressed file name uses this locale.
     */
    private Locale currentLocale() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
            return getLocaleLegacy(getResources().getConfiguration());

        return getLocaleApi24(getResources().getConfiguration());
    }

    public static Locale getLocaleLegacy(Configuration configuration) {
        return configuration.locale;
    }

    /**
     * Marked for API 24 so the getLocales call passes lint. currentLocale checks the version
     * before it calls this method.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getLocaleApi24(Configuration configuration) {
        return configuration.getLocales().get(0);
    }


    /**
     * A null title is ignored and the current one is kept.
     */
    private void setToolbarTitle(String titleText) {
        if (titleText != null) {
            toolbarTitle.setTypeface(FontUtils.getFont(this), Typeface.BOLD);
            toolbarTitle.setText(titleText);
        }
    }

    /**
     * true hides the app bar and false shows it; resetPostView passes false.
     */
    public void setAppBarVisible(boolean flag) {
        if (flag) {
            appbarlayout.setVisibility(View.GONE);
        } else {
            appbarlayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggles #FGPowerPlayer in the post text, together with the selected look of its button.
     */
    @SuppressLint({"SetTextI18n", "ResourceType"})
    @OnClick(R.id.hasTagLayout)
    public void hashTahClick() {
        if (!hashTagSelected) {
            if (write_some_thing_tv.getText().toString().equalsIgnoreCase("")) {
                hastagLayout.setBackgroundResource(R.drawable.tag_selected_round);
                // An empty field gets the tag with no leading space. A leading space would make
                // the text watcher strip it straight away.
                appendHashTag(write_some_thing_tv, "#FGPowerPlayer");
                hashTagSelected = true;
            } else {
                hashTagSelected = true;
                hastagLayout.setBackgroundResource(R.drawable.tag_selected_round);
                // Non-empty text gets the tag after a space, so "hi" becomes "hi #FGPowerPlayer".
                appendHashTag(write_some_thing_tv, " " + "#FGPowerPlayer");
            }
        } else {
            hashTagSelected = false;
            hastagLayout.setBackgroundResource(R.drawable.tag_round);
            // removeSubstring strips every occurrence of the tag, not only the last one appended.
            String text = removeSubstring(write_some_thing_tv.getText().toString(), "#FGPowerPlayer");
            // When the text starts with the tag, "#FGPowerPlayer hi" becomes " hi", and the
            // watcher then trims it to "hi".
            if (write_some_thing_tv.getText().toString().startsWith("#FGPowerPlayer")) {
                write_some_thing_tv.setText(text);
            } else if (!write_some_thing_tv.getText().toString().isEmpty()) {
                // Clearing the field and appending again both pass through the text watcher.
                // "hello #FGPowerPlayer" becomes "hello " after removal and " hello " after the
                // append. The watcher then sees the leading space and strips it, giving
                // "hello ". Inner spaces stay: "a b #FGPowerPlayer" ends as "a b ".
                write_some_thing_tv.setText(null);
                appendHashTag(write_some_thing_tv, " " + text);
            }
        }
    }

    /**
     * Literal, case-sensitive replacement of every occurrence: "a #T b #T" with "#T" gives "a  b
     * ".
     */
    public String removeSubstring(String s, String toRemove) {
        return s.replace(toRemove, "");
    }

    /**
     * Joins the current text and the new text, then colours every hashtag in the result, not only
     * the new one. Turning the current text into a string drops its spans, and recolouring the
     * whole result restores the earlier tags.
     */
    @SuppressLint("SetTextI18n")
    private void appendHashTag(TextView tv, String text) {
        String initialparagraph = tv.getText() + text;
        SpannableString spannableString = new SpannableString(initialparagraph);
        // A hashtag is # followed by letters, digits, underscores or hyphens. In "#tag!" only
        // "#tag" is coloured, and a lone "#" is not coloured.
        Pattern hashTagPattern = Pattern.compile("#([A-Za-z0-9_-]+)");
        Matcher matcher = hashTagPattern.matcher(spannableString);
        while (matcher.find()) {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.garbeza_global_blue)),
                    matcher.start(), matcher.end(),
                    0);
        }
        // Both branches set the same text, and either way setText runs the text watcher.
        if (tv.getText().toString().equalsIgnoreCase("")) {
            tv.setText(spannableString);
        } else {
            tv.setText(spannableString);
        }
    }

    /**
     * Saves the friend picker's current selection into mentionedFriends, then opens the hashtag
     * picker in place of the compose pane. The new fragment is a local instance; the field of the
     * same name is refreshed later by a lookup by tag.
     */
    @OnClick(R.id.hasTagImageLayout)
    public void hastagImageLayoutClick() {
        pitstopView.setVisibility(View.GONE);
        pitstop_post_navigation.setVisibility(View.VISIBLE);
        if (friendsTagFragment != null) {
            if (friendsTagFragment.getSelectedFriends() != null) {
                if (friendsTagFragment.getSelectedFriends().size() != 0) {
                    mentionedFriends = friendsTagFragment.getSelectedFriends();
                }
            }
        }
        PopularHashTagFragment popularHashTagFragment = new PopularHashTagFragment();
        FragmentManager hasTagFragmentManager = getSupportFragmentManager();
        FragmentTransaction hashTagTransaction = hasTagFragmentManager.beginTransaction();
        hashTagTransaction.replace(R.id.pitstop_post_navigation, popularHashTagFragment, "POPULAR_HASH_TAG");
        hashTagTransaction.addToBackStack(null);
        hashTagTransaction.commit();
    }

    /**
     * Opens the delete screen only when there are two or more images; a single image is removed
     * with the close button instead. Every image added in this class also goes into
     * editImagePaths, so the first branch is taken whenever that list has two or more entries.
     * Both screens answer under request 2002.
     */
    @OnClick(R.id.iteamDelete)
    public void itemDeleteActivity() {
        if (editImagePaths != null && editImagePaths.size() > 1) {
            Intent intent = new Intent(this, PhotoDeleteFromEditPost.class).
                    putStringArrayListExtra("editPost", editImagePaths);
            startActivityForResult(intent, 2002);
        } else if (selectedImagePaths != null && selectedImagePaths.size() > 1) {
            Intent intent = new Intent(this, PhotoDeleteFromPost.class).
                    putStringArrayListExtra("selectedImage", selectedImagePaths);
            startActivityForResult(intent, 2002);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_bar_icons, menu);
        return true;
    }

    public void setToolbarTitleAndColor(String toolbarTitle) {
        setToolbarTitle(toolbarTitle);
        toolbar.setBackgroundColor(Color.WHITE);
    }

    /**
     * Besides setting the label, this decides what verififyData does. The label "Done" makes the
     * button close a picker, and any other label makes it send; resetPostView restores "POST".
     */
    public void setPostText(String postBtnText) {
        if (postBtnText != null) {
            toolbar.setBackgroundColor(Color.WHITE);
            postText.setTypeface(FontUtils.getFont(this));
            postText.setText(postBtnText);
        }
    }


    /**
     * The toolbar button has two roles, chosen by its label. As "Done" it applies and closes
     * whichever picker is open. Otherwise it checks that the post has content and starts post().
     */
    @OnClick(R.id.post_text)
    public void verififyData() {
        if (postText.getText().toString().equalsIgnoreCase("Done")) {
            // Fragments are found by the tags used when they were added. The friend picker wins
            // when both are found.
            friendsTagFragment = (FriendsTagFragment) getSupportFragmentManager().findFragmentByTag("FRIENDS_TAG");
            popularHashTagFragment = (PopularHashTagFragment) getSupportFragmentManager().findFragmentByTag("POPULAR_HASH_TAG");
            if (friendsTagFragment != null && Objects.requireNonNull(friendsTagFragment.getTag()).equalsIgnoreCase("FRIENDS_TAG")) {
                // The summary line and the placement of the tag button follow the selection count,
                // as in readIntentExtras; two friends give " - with A and 1 others".
                if (friendsTagFragment.getSelectedFriends().size() != 0) {
                    tagselectedfriend.setVisibility(View.VISIBLE);
                    if (tagselectedfriend.getVisibility() == View.VISIBLE) {
                        RelativeLayout.LayoutParams layDes = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT
                        );
                        layDes.addRule(RelativeLayout.BELOW, R.id.tagselectedfriend);
                        layDes.addRule(RelativeLayout.RIGHT_OF, R.id.write_some_user_pic_iv);
                        tagLayout.setLayoutParams(layDes);
                    }
                    if(friendsTagFragment.getSelectedFriends().size() > 1){
                        tagselectedfriend.setText(" - with " + friendsTagFragment.getSelectedFriends().get(0).getName() + " and " + (friendsTagFragment.getSelectedFriends().size() - 1) + " others");
                    }
                    else {
                        tagselectedfriend.setText(" - with " + friendsTagFragment.getSelectedFriends().get(0).getName());
                    }
                } else {
                    // With nothing selected, the summary is hidden and the tag button moves back
                    // under the user name.
                    tagselectedfriend.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams layDes = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layDes.addRule(RelativeLayout.BELOW, R.id.write_some_user_name_tv);
                    layDes.addRule(RelativeLayout.RIGHT_OF, R.id.write_some_user_pic_iv);
                    tagLayout.setLayoutParams(layDes);
                }
                friendsTagFragment.closeFragment();
            } else if (popularHashTagFragment != null && Objects.requireNonNull(popularHashTagFragment.getTag()).equalsIgnoreCase("POPULAR_HASH_TAG")) {
                // The hashtag picker does not change tags, so only the tag button placement is
                // refreshed to match the summary line.
                if (tagselectedfriend.getVisibility() == View.VISIBLE) {
                    RelativeLayout.LayoutParams layDes = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    layDes.addRule(RelativeLayout.BELOW, R.id.tagselectedfriend);
                    layDes.addRule(RelativeLayout.RIGHT_OF, R.id.write_some_user_pic_iv);
                    tagLayout.setLayoutParams(layDes);
                } else {
                    RelativeLayout.LayoutParams layDes = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layDes.addRule(RelativeLayout.BELOW, R.id.write_some_user_name_tv);
                    layDes.addRule(RelativeLayout.RIGHT_OF, R.id.write_some_user_pic_iv);
                    tagLayout.setLayoutParams(layDes);
                }
                popularHashTagFragment.closeFragment();
            } else {
                RelativeLayout.LayoutParams layDes = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layDes.addRule(RelativeLayout.BELOW, R.id.write_some_user_name_tv);
                tagLayout.setLayoutParams(layDes);
            }
        } else {
            // The post counts as empty when there is no text, no image, no video and no preview
            // title. A loaded preview clears the text field, so its title counts as content.
            if (write_some_thing_tv.getText().toString().isEmpty()
                    && selectedImagePaths.size() == 0 && !isVideo && (title.getText().length() == 0)) {
                showEmptyPostWarning();
            } else {
                // post() compresses and encodes images and writes to the local database, so it
                // runs on a new thread. Its UI steps go through runOnUiThread or a main-looper
                // Handler.
                Thread sendPostThread = new Thread(this::post);
                sendPostThread.start();
            }
        }
    }

    @OnClick(R.id.videoButton)
    public void videoButton() {
        showVideoSourceDialog();
    }

    /**
     * With exactly one back-stack entry a picker is open. In that case Back applies the picker's
     * result as Done would and restores the compose pane through resetPostView. Otherwise the
     * default handling pops the stack or closes the activity.
     */
    @Override
    public void onBackPressed() {
        friendsTagFragment = (FriendsTagFragment) getSupportFragmentManager().findFragmentByTag("FRIENDS_TAG");
        popularHashTagFragment = (PopularHashTagFragment) getSupportFragmentManager().findFragmentByTag("POPULAR_HASH_TAG");
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            if (friendsTagFragment != null && Objects.requireNonNull(friendsTagFragment.getTag()).equalsIgnoreCase("FRIENDS_TAG")) {
                if (friendsTagFragment.getSelectedFriends().size() != 0) {
                    tagselectedfriend.setVisibility(View.VISIBLE);
                    if (tagselectedfriend.getVisibility() == View.VISIBLE) {
                        RelativeLayout.LayoutParams layDes = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT
                        );
                        layDes.addRule(RelativeLayout.BELOW, R.id.tagselectedfriend);
                        layDes.addRule(RelativeLayout.RIGHT_OF, R.id.write_some_user_pic_iv);
                        tagLayout.setLayoutParams(layDes);
                    }
                    if(friendsTagFragment.getSelectedFriends().size() > 1){
                        tagselectedfriend.setText(" - with " + friendsTagFragment.getSelectedFriends().get(0).getName() + " and " + (friendsTagFragment.getSelectedFriends().size() - 1) + " others");
                    }
                    else {
                        tagselectedfriend.setText(" - with " + friendsTagFragment.getSelectedFriends().get(0).getName());
                    }
                } else {
                    tagselectedfriend.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams layDes = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layDes.addRule(RelativeLayout.BELOW, R.id.write_some_user_name_tv);
                    layDes.addRule(RelativeLayout.RIGHT_OF, R.id.write_some_user_pic_iv);
                    tagLayout.setLayoutParams(layDes);
                }
                friendsTagFragment.closeFragment();
            } else if (popularHashTagFragment != null && Objects.requireNonNull(popularHashTagFragment.getTag()).equalsIgnoreCase("POPULAR_HASH_TAG")) {
                if (tagselectedfriend.getVisibility() == View.VISIBLE) {
                    RelativeLayout.LayoutParams layDes = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    layDes.addRule(RelativeLayout.BELOW, R.id.tagselectedfriend);
                    layDes.addRule(RelativeLayout.RIGHT_OF, R.id.write_some_user_pic_iv);
                    tagLayout.setLayoutParams(layDes);
                } else {
                    RelativeLayout.LayoutParams layDes = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layDes.addRule(RelativeLayout.BELOW, R.id.write_some_user_name_tv);
                    layDes.addRule(RelativeLayout.RIGHT_OF, R.id.write_some_user_pic_iv);
                    tagLayout.setLayoutParams(layDes);
                }
                popularHashTagFragment.closeFragment();
            } else {
                RelativeLayout.LayoutParams layDes = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layDes.addRule(RelativeLayout.BELOW, R.id.write_some_user_name_tv);
                tagLayout.setLayoutParams(layDes);
            }
            resetPostView();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns the screen to composing: app bar and compose pane visible, picker container hidden,
     * and toolbar title "Create post". The button is labelled "POST", which makes verififyData
     * send.
     */
    public void resetPostView() {
        setAppBarVisible(false);
        pitstopView.setVisibility(View.VISIBLE);
        pitstop_post_navigation.setVisibility(View.GONE);
        toolbarTitle.setTypeface(FontUtils.getTypeface(this), Typeface.NORMAL);
        toolbarTitle.setText("Create post");
        postText.setText("POST");
        postText.setTypeface(FontUtils.getTypeface(this));
        toolbar.setBackgroundColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // The navigation arrow goes through onBackPressed, so it closes a picker the same way the
        // system Back button does.
        toolbar.setNavigationOnClickListener(v -> PitstopPostActivity.this.onBackPressed());
        // Queued hashtags are appended as given, with no separator added here. The list is then
        // cleared so the same tags are not appended twice.
        if (hashTagList != null) {
            for (int i = 0; i < hashTagList.size(); i++) {
                appendHashTag(write_some_thing_tv, hashTagList.get(i));
            }
        }
        if (hashTagList != null) {
            hashTagList.clear();
        }
    }

    /**
     * Handles four independent request codes: 2000 for album images, 123 for camera photos, 126
     * and 114 for videos, and 2002 for the delete screen. Each branch acts only on RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2000 && resultCode == RESULT_OK && data != null) {
            mediaItems = data.getParcelableArrayListExtra("images");
            // checkWritePermission requests the permission when it is not held and returns false,
            // so a first pick without it ends in the toast below.
            if (mediaItems != null && mediaItems.size() > 0 && checkWritePermission()) {
                try {
                    imageProgressDialog = new ProgressDialog(this);
                    imageProgressDialog.setMax(mediaItems.size());
                    imageProgressDialog.setMessage("Processing....");
                    imageProgressDialog.setTitle("Optimising Image");
                    imageProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    imageProgressDialog.setCancelable(false);
                    imageProgressDialog.show();

                    // Re-encoded copies go into an "upca" folder at the external storage root, the
                    // folder saveBitmapToFile writes to.
                    File direct = new File(Environment.getExternalStorageDirectory(),
                            "upca");
                    if (!direct.exists()) {
                        direct.mkdirs();
                    }
                    // Re-encoding runs on executorService, so decoding does not block the UI
                    // thread.
                    executorService.submit(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < mediaItems.size(); i++) {
                                // A plain file path parses to a URI with no content scheme, and
                                // getType gives null for it. Such items are decoded, saved again
                                // as JPEG at quality 60, and their path and name then point to the
                                // copy. Items with a known MIME type keep their original path.
                                if (getMimeType(Uri.parse(mediaItems.get(i).subtitle)) == null) {
                                    Bitmap bitmap = BitmapFactory.decodeFile(new File(mediaItems.get(i).subtitle).getAbsolutePath());
                                    File file = saveBitmapToFile(bitmap);
                                    mediaItems.get(i).subtitle = file.getAbsolutePath();
                                    mediaItems.get(i).title = file.getName();
                                    // Progress moves only for re-encoded items, so the bar can
                                    // finish below its maximum.
                                    imageProgressDialog.incrementProgressBy(1);
                                }
                                // On the last item the dialog closes and the grid is built on the
                                // UI thread.
                                if (i == mediaItems.size() - 1) {
                                    if (imageProgressDialog != null && imageProgressDialog.isShowing()) {
                                        imageProgressDialog.dismiss();
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showSelectedImages();
                                        }
                                    });
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    Log.e("funngageerrorr", e.getMessage());
                }
            } else {
                Toast.makeText(this, "Please select valid image.", Toast.LENGTH_SHORT).show();
            }
        }
        // The photo is read from cameraImageUri whatever the result intent holds. The two branches
        // below differ only in the toast text.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            isImage = true;
            if (data != null && data.getData() != null) {
                File imageFile, compressedImageFile = null;
                try {
                    if (cameraImageUri != null) {
                        imageFile = FileUtils.from(this, cameraImageUri);
                        // The captured photo is compressed into a new file. After the extension
                        // check, that file's URI is added to both lists.
                        compressedImageFile = new id.zelory.compressor.Compressor(this).compressToFile(imageFile);
                        if (isValidImage(String.valueOf(Uri.fromFile(compressedImageFile)))) {
                            selectedImagePaths.add(String.valueOf(Uri.fromFile(compressedImageFile)));
                            editImagePaths.add(String.valueOf(Uri.fromFile(compressedImageFile)));
                        } else {
                            Toast.makeText(this, "Please select valid image.", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                File imageFile, compressedImageFile = null;
                try {
                    if (cameraImageUri != null) {
                        imageFile = FileUtils.from(this, cameraImageUri);
                        compressedImageFile = new id.zelory.compressor.Compressor(this).compressToFile(imageFile);
                        if (isValidImage(String.valueOf(Uri.fromFile(compressedImageFile)))) {
                            selectedImagePaths.add(String.valueOf(Uri.fromFile(compressedImageFile)));
                            editImagePaths.add(String.valueOf(Uri.fromFile(compressedImageFile)));
                        } else {
                            Toast.makeText(this, "Please enter valid image.", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Rebuilding from editImagePaths keeps both lists in the same order, with earlier
            // images first.
            if (selectedImagePaths.size() != 0) {
                selectedImagePaths.clear();
                selectedImagePaths.addAll(editImagePaths);
            }
            if (selectedImagePaths.size() == 1) {
                twoImage.setVisibility(View.GONE);
                oneImage.setVisibility(View.VISIBLE);
                threeImage.setVisibility(View.GONE);
                fourImage.setVisibility(View.GONE);
                fiveImage.setVisibility(View.GONE);
                sixImage.setVisibility(View.GONE);
                closeButton.setVisibility(View.VISIBLE);
                videoButton.setVisibility(View.GONE);
                ImageLoader.loadImage(PitstopPostActivity.this,
                        imageView,
                        selectedImagePaths.get(0));
            }
            if (selectedImagePaths.size() == 2) {
                oneImage.setVisibility(View.GONE);
                twoImage.setVisibility(View.VISIBLE);
                threeImage.setVisibility(View.GONE);
                fourImage.setVisibility(View.GONE);
                fiveImage.setVisibility(View.GONE);
                sixImage.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                editButton.setVisibility(View.VISIBLE);
                videoButton.setVisibility(View.GONE);
                ImageLoader.loadImage(PitstopPostActivity.this,
                        imageView2,
                        selectedImagePaths.get(0));
                ImageLoader.loadImage(PitstopPostActivity.this,
                        imageView3,
                        selectedImagePaths.get(1));
            }
            if (selectedImagePaths.size() == 3) {
                oneImage.setVisibility(View.GONE);
                twoImage.setVisibility(View.GONE);
                threeImage.setVisibility(View.VISIBLE);
                fourImage.setVisibility(View.GONE);
                fiveImage.setVisibility(View.GONE);
                sixImage.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                editButton.setVisibility(View.VISIBLE);
                videoButton.setVisibility(View.GONE);
                ImageLoader.loadImage(PitstopPostActivity.this,
                        imageView4,
                        selectedImagePaths.get(0));
                ImageLoader.loadImage(PitstopPostActivity.this,
                        imageView5,
                        selectedImagePaths.get(1));
                ImageLoader.loadImage(PitstopPostActivity.this,
                        imageView6,
                        selectedImagePaths.get(2));
            }
            if (selectedImagePaths.size() == 4) {
                oneImage.setVisibility(View.GONE);
                twoImage.setVisibility(View.GONE);
                threeImage.setVisibility(View.GONE);
                fourImage.setVisibility(View.VISIBLE);
                fiveImage.setVisibility(View.GONE);
                sixImage.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                editButton.setVisibility(View.VISIBLE);
                videoButton.setVisibility(View.GONE);
                ImageLoader.loadImage(PitstopPostActivity.this,
                        imageView7,
                        selectedImagePaths.get(0));
                ImageLoader.loadImage(PitstopPostActivity.this,
                        imageView8,
                        selectedImagePaths.get(1));
                ImageLoader.loadImage(PitstopPostActivity.this,
                        imageView9,
                        selectedImagePaths.get(2));
                ImageLoader.loadImage(PitstopPostActivity.this,
                        imageView10,
                        selectedImagePaths.get(3));
            }
            if (selectedImagePaths.size() == 5) {
                oneImage.setVisibility(View.GONE);
                twoImage.setVisibility(View.GONE);
                threeImage.setVisibility(View.GONE);
                fourImage.setVisibility(View.GONE);
                fiveImage.setVisibility(View.VISIBLE);
                sixImage.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                editButton.setVisibility(View.VISIBLE);
                videoButton.setVisibility(View.GONE);
                ImageLoader.loadImage(PitstopPostActivity.this,
                        imageView11,
                        selectedImagePaths.get(0));
                ImageLoader.loadImage(PitstopPostActivity.this,
                        imageView12,
                        selectedImagePaths.get(1));
                ImageLoader.loadImage(PitstopPostActivity.this,
                        imageView13,
                        selectedImagePaths.get(2));
                ImageLoader.loadImage(PitstopPostActivity.this,
                        imageView14,
                        selectedImagePaths.get(3));
                ImageLoader.loadImage(PitstopPostActivity.this,
                        imageView15,
                        selectedImagePaths.get(4));
            }
            if (selectedImagePaths.size() == 6 || selectedImagePaths.size() > 6) {
                oneImage.setVisibility(View.GONE);
                twoImage.setVisibility(View.GONE);
                threeImage.setVisibility(View.GONE);
                fourImage.setVisibility(View.GONE);
                fiveImage.setVisibility(View.GONE);
                sixImage.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.GONE);
                editButton.setVisibility(View.VISIBLE);
                videoButton.setVisibility(View.GONE);
                if (selectedImagePaths.size() > 5) {
                    for (int i = 6; i < selectedImagePaths.size(); i++) {
                        extraPhotoCount = extraPhotoCount + 1;
                    }
                }
                photoCount.setText("+" + extraPhotoCount);
                relativeCount.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(PitstopPostActivity.this,
                        imageView16,
                        selectedImagePaths.get(0));
                ImageLoader.loadImage(PitstopPostActivity.this,
                        imageView17,
                        selectedImagePaths.get(1));
                ImageLoader.loadImage(PitstopPostActivity.this,
                        imageView18,
                        selectedImagePaths.get(2));
                ImageLoader.loadImage(PitstopPostActivity.this,
                        imageView19,
                        selectedImagePaths.get(3));
                ImageLoader.loadImage(PitstopPostActivity.this,
                        imageView20,
                        selectedImagePaths.get(4));
            }
        }
        if (requestCode == 126 || requestCode == 114) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // The video area is shown before the path is resolved and hidden again in the
                    // catch block if any step fails.
                    videoRelative.setVisibility(View.VISIBLE);
                    Uri videoUri = data.getData();
                    try {
                        // The path is resolved before compression starts. The thumbnail is read
                        // from the original file, so it shows while compression runs. Any
                        // exception from resolving or compressing is logged and hides the video area.
                        final String path = getFilePath(videoUri);
                        compressVideo(path);
                        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
                        imagevideoView.setImageBitmap(bitmap);
                        // isVideo sends post() down the video branch. The close button lets the
                        // user drop the video, while the image grids and media row are hidden.
                        isVideo = true;
                        closeVideoButton.setVisibility(View.VISIBLE);
                        itemLinear.setVisibility(View.GONE);
                        oneImage.setVisibility(View.GONE);
                        twoImage.setVisibility(View.GONE);
                        threeImage.setVisibility(View.GONE);
                        fourImage.setVisibility(View.GONE);
                        fiveImage.setVisibility(View.GONE);
                        sixImage.setVisibility(View.GONE);
                    } catch (Exception e) {
                        Log.e("eeeeee", "" + e);
                        videoRelative.setVisibility(View.GONE);
                    }
                }
            }
        }
        // The delete screen returns the remaining images. editImagePaths is replaced by them, and
        // selectedImagePaths becomes a copy.
        if (requestCode == 2002 && resultCode == RESULT_OK) {
            if (data != null) {
                if (editImagePaths.size() != 0) {
                    editImagePaths.clear();
                }
                // getStringArrayListExtra gives a new list. When "editPost" is absent,
                // editImagePaths stays cleared and the screen shows no images.
                if (data.getStringArrayListExtra("editPost") != null) {
                    editImagePaths = data.getStringArrayListExtra("editPost");
                }
                if (selectedImagePaths.size() != 0) {
                    selectedImagePaths.clear();
                }
                if (selectedImagePaths.size() == 0) {
                    selectedImagePaths.addAll(editImagePaths);
                }
                if (editImagePaths != null) {
                    // Removing every image restores the video button and clears isImage. From one
                    // image upward, the grids follow the same count rules as elsewhere.
                    if (editImagePaths.size() == 0) {
                        twoImage.setVisibility(View.GONE);
                        oneImage.setVisibility(View.GONE);
                        threeImage.setVisibility(View.GONE);
                        fourImage.setVisibility(View.GONE);
                        fiveImage.setVisibility(View.GONE);
                        sixImage.setVisibility(View.GONE);
                        editButton.setVisibility(View.GONE);
                        videoButton.setVisibility(View.VISIBLE);
                        isImage = false;
                    }
                    if (editImagePaths.size() == 1) {
                        twoImage.setVisibility(View.GONE);
                        oneImage.setVisibility(View.VISIBLE);
                        threeImage.setVisibility(View.GONE);
                        fourImage.setVisibility(View.GONE);
                        fiveImage.setVisibility(View.GONE);
                        sixImage.setVisibility(View.GONE);
                        closeButton.setVisibility(View.VISIBLE);
                        videoButton.setVisibility(View.GONE);
                        ImageLoader.loadImage(PitstopPostActivity.this,
                                imageView,
                                editImagePaths.get(0));
                    }
                    if (editImagePaths.size() == 2) {
                        oneImage.setVisibility(View.GONE);
                        twoImage.setVisibility(View.VISIBLE);
                        threeImage.setVisibility(View.GONE);
                        fourImage.setVisibility(View.GONE);
                        fiveImage.setVisibility(View.GONE);
                        sixImage.setVisibility(View.GONE);
                        closeButton.setVisibility(View.GONE);
                        editButton.setVisibility(View.VISIBLE);
                        videoButton.setVisibility(View.GONE);
                        ImageLoader.loadImage(PitstopPostActivity.this,
                                imageView2,
                                editImagePaths.get(0));
                        ImageLoader.loadImage(PitstopPostActivity.this,
                                imageView3,
                                editImagePaths.get(1));
                    }
                    if (editImagePaths.size() == 3) {
                        oneImage.setVisibility(View.GONE);
                        twoImage.setVisibility(View.GONE);
                        threeImage.setVisibility(View.VISIBLE);
                        fourImage.setVisibility(View.GONE);
                        fiveImage.setVisibility(View.GONE);
                        sixImage.setVisibility(View.GONE);
                        closeButton.setVisibility(View.GONE);
                        editButton.setVisibility(View.VISIBLE);
                        videoButton.setVisibility(View.GONE);
                        ImageLoader.loadImage(PitstopPostActivity.this,
                                imageView4,
                                editImagePaths.get(0));
                        ImageLoader.loadImage(PitstopPostActivity.this,
                                imageView5,
                                editImagePaths.get(1));
                        ImageLoader.loadImage(PitstopPostActivity.this,
                                imageView6,
                                editImagePaths.get(2));
                    }
                    if (editImagePaths.size() == 4) {
                        oneImage.setVisibility(View.GONE);
                        twoImage.setVisibility(View.GONE);
                        threeImage.setVisibility(View.GONE);
                        fourImage.setVisibility(View.VISIBLE);
                        fiveImage.setVisibility(View.GONE);
                        sixImage.setVisibility(View.GONE);
                        closeButton.setVisibility(View.GONE);
                        editButton.setVisibility(View.VISIBLE);
                        videoButton.setVisibility(View.GONE);
                        ImageLoader.loadImage(PitstopPostActivity.this,
                                imageView7,
                                editImagePaths.get(0));
                        ImageLoader.loadImage(PitstopPostActivity.this,
                                imageView8,
                                editImagePaths.get(1));
                        ImageLoader.loadImage(PitstopPostActivity.this,
                                imageView9,
                                editImagePaths.get(2));
                        ImageLoader.loadImage(PitstopPostActivity.this,
                                imageView10,
                                editImagePaths.get(3));
                    }
                    if (editImagePaths.size() == 5) {
                        oneImage.setVisibility(View.GONE);
                        twoImage.setVisibility(View.GONE);
                        threeImage.setVisibility(View.GONE);
                        fourImage.setVisibility(View.GONE);
                        fiveImage.setVisibility(View.VISIBLE);
                        sixImage.setVisibility(View.GONE);
                        closeButton.setVisibility(View.GONE);
                        editButton.setVisibility(View.VISIBLE);
                        videoButton.setVisibility(View.GONE);
                        ImageLoader.loadImage(PitstopPostActivity.this,
                                imageView11,
                                editImagePaths.get(0));
                        ImageLoader.loadImage(PitstopPostActivity.this,
                                imageView12,
                                editImagePaths.get(1));
                        ImageLoader.loadImage(PitstopPostActivity.this,
                                imageView13,
                                editImagePaths.get(2));
                        ImageLoader.loadImage(PitstopPostActivity.this,
                                imageView14,
                                editImagePaths.get(3));
                        ImageLoader.loadImage(PitstopPostActivity.this,
                                imageView15,
                                editImagePaths.get(4));
                    }
                    if (editImagePaths.size() == 6 || editImagePaths.size() > 6) {
                        oneImage.setVisibility(View.GONE);
                        twoImage.setVisibility(View.GONE);
                        threeImage.setVisibility(View.GONE);
                        fourImage.setVisibility(View.GONE);
                        fiveImage.setVisibility(View.GONE);
                        sixImage.setVisibility(View.VISIBLE);
                        closeButton.setVisibility(View.GONE);
                        editButton.setVisibility(View.VISIBLE);
                        videoButton.setVisibility(View.GONE);
                        if (editImagePaths.size() > 5) {
                            for (int i = 6; i < editImagePaths.size(); i++) {
                                extraPhotoCount = extraPhotoCount + 1;
                            }
                        }
                        photoCount.setText("+" + extraPhotoCount);
                        relativeCount.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(PitstopPostActivity.this,
                                imageView16,
                                editImagePaths.get(0));
                        ImageLoader.loadImage(PitstopPostActivity.this,
                                imageView17,
                                editImagePaths.get(1));
                        ImageLoader.loadImage(PitstopPostActivity.this,
                                imageView18,
                                editImagePaths.get(2));
                        ImageLoader.loadImage(PitstopPostActivity.this,
                                imageView19,
                                editImagePaths.get(3));
                        ImageLoader.loadImage(PitstopPostActivity.this,
                                imageView20,
                                editImagePaths.get(4));
                    }
                } else {
                    if (data.getStringArrayListExtra("selectedImage") != null) {
                        selectedImagePaths = data.getStringArrayListExtra("selectedImage");
                    }
                    if (selectedImagePaths != null && selectedImagePaths.size() != 0) {
                        if (selectedImagePaths != null) {
                            if (selectedImagePaths.size() == 0) {
                                twoImage.setVisibility(View.GONE);
                                oneImage.setVisibility(View.GONE);
                                threeImage.setVisibility(View.GONE);
                                fourImage.setVisibility(View.GONE);
                                fiveImage.setVisibility(View.GONE);
                                sixImage.setVisibility(View.GONE);
                                editButton.setVisibility(View.GONE);
                                videoButton.setVisibility(View.VISIBLE);
                                isImage = false;
                            }
                            if (selectedImagePaths.size() == 1) {
                                twoImage.setVisibility(View.GONE);
                                oneImage.setVisibility(View.VISIBLE);
                                threeImage.setVisibility(View.GONE);
                                fourImage.setVisibility(View.GONE);
                                fiveImage.setVisibility(View.GONE);
                                sixImage.setVisibility(View.GONE);
                                closeButton.setVisibility(View.VISIBLE);
                                videoButton.setVisibility(View.GONE);
                                ImageLoader.loadImage(PitstopPostActivity.this,
                                        imageView,
                                        selectedImagePaths.get(0));
                            }
                            if (selectedImagePaths.size() == 2) {
                                oneImage.setVisibility(View.GONE);
                                twoImage.setVisibility(View.VISIBLE);
                                threeImage.setVisibility(View.GONE);
                                fourImage.setVisibility(View.GONE);
                                fiveImage.setVisibility(View.GONE);
                                sixImage.setVisibility(View.GONE);
                                closeButton.setVisibility(View.GONE);
                                editButton.setVisibility(View.VISIBLE);
                                videoButton.setVisibility(View.GONE);
                                ImageLoader.loadImage(PitstopPostActivity.this,
                                        imageView2,
                                        selectedImagePaths.get(0));
                                ImageLoader.loadImage(PitstopPostActivity.this,
                                        imageView3,
                                        selectedImagePaths.get(1));
                            }
                            if (selectedImagePaths.size() == 3) {
                                oneImage.setVisibility(View.GONE);
                                twoImage.setVisibility(View.GONE);
                                threeImage.setVisibility(View.VISIBLE);
                                fourImage.setVisibility(View.GONE);
                                fiveImage.setVisibility(View.GONE);
                                sixImage.setVisibility(View.GONE);
                                closeButton.setVisibility(View.GONE);
                                editButton.setVisibility(View.VISIBLE);
                                videoButton.setVisibility(View.GONE);
                                ImageLoader.loadImage(PitstopPostActivity.this,
                                        imageView4,
                                        selectedImagePaths.get(0));
                                ImageLoader.loadImage(PitstopPostActivity.this,
                                        imageView5,
                                        selectedImagePaths.get(1));
                                ImageLoader.loadImage(PitstopPostActivity.this,
                                        imageView6,
                                        selectedImagePaths.get(2));
                            }
                            if (selectedImagePaths.size() == 4) {
                                oneImage.setVisibility(View.GONE);
                                twoImage.setVisibility(View.GONE);
                                threeImage.setVisibility(View.GONE);
                                fourImage.setVisibility(View.VISIBLE);
                                fiveImage.setVisibility(View.GONE);
                                sixImage.setVisibility(View.GONE);
                                closeButton.setVisibility(View.GONE);
                                editButton.setVisibility(View.VISIBLE);
                                videoButton.setVisibility(View.GONE);
                                ImageLoader.loadImage(PitstopPostActivity.this,
                                        imageView7,
                                        selectedImagePaths.get(0));
                                ImageLoader.loadImage(PitstopPostActivity.this,
                                        imageView8,
                                        selectedImagePaths.get(1));
                                ImageLoader.loadImage(PitstopPostActivity.this,
                                        imageView9,
                                        selectedImagePaths.get(2));
                                ImageLoader.loadImage(PitstopPostActivity.this,
                                        imageView10,
                                        selectedImagePaths.get(3));
                            }
                            if (selectedImagePaths.size() == 5) {
                                oneImage.setVisibility(View.GONE);
                                twoImage.setVisibility(View.GONE);
                                threeImage.setVisibility(View.GONE);
                                fourImage.setVisibility(View.GONE);
                                fiveImage.setVisibility(View.VISIBLE);
                                sixImage.setVisibility(View.GONE);
                                closeButton.setVisibility(View.GONE);
                                editButton.setVisibility(View.VISIBLE);
                                videoButton.setVisibility(View.GONE);
                                ImageLoader.loadImage(PitstopPostActivity.this,
                                        imageView11,
                                        selectedImagePaths.get(0));
                                ImageLoader.loadImage(PitstopPostActivity.this,
                                        imageView12,
                                        selectedImagePaths.get(1));
                                ImageLoader.loadImage(PitstopPostActivity.this,
                                        imageView13,
                                        selectedImagePaths.get(2));
                                ImageLoader.loadImage(PitstopPostActivity.this,
                                        imageView14,
                                        selectedImagePaths.get(3));
                                ImageLoader.loadImage(PitstopPostActivity.this,
                                        imageView15,
                                        selectedImagePaths.get(4));
                            }
                            if (selectedImagePaths.size() == 6 || selectedImagePaths.size() > 6) {
                                oneImage.setVisibility(View.GONE);
                                twoImage.setVisibility(View.GONE);
                                threeImage.setVisibility(View.GONE);
                                fourImage.setVisibility(View.GONE);
                                fiveImage.setVisibility(View.GONE);
                                sixImage.setVisibility(View.VISIBLE);
                                closeButton.setVisibility(View.GONE);
                                editButton.setVisibility(View.VISIBLE);
                                videoButton.setVisibility(View.GONE);
                                if (selectedImagePaths.size() > 5) {
                                    for (int i = 6; i < selectedImagePaths.size(); i++) {
                                        extraPhotoCount = extraPhotoCount + 1;
                                    }
                                }
                                photoCount.setText("+" + extraPhotoCount);
                                relativeCount.setVisibility(View.VISIBLE);
                                ImageLoader.loadImage(PitstopPostActivity.this,
                                        imageView16,
                                        selectedImagePaths.get(0));
                                ImageLoader.loadImage(PitstopPostActivity.this,
                                        imageView17,
                                        selectedImagePaths.get(1));
                                ImageLoader.loadImage(PitstopPostActivity.this,
                                        imageView18,
                                        selectedImagePaths.get(2));
                                ImageLoader.loadImage(PitstopPostActivity.this,
                                        imageView19,
                                        selectedImagePaths.get(3));
                                ImageLoader.loadImage(PitstopPostActivity.this,
                                        imageView20,
                                        selectedImagePaths.get(4));
                            }
                        }
                    }
                }
            }
        }
    }


    public String getFilePath(Uri uri) {
        Context context = this;
        boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        String path = null;

        if (isKitKat) {
             path = getVideoPathFromDocument(uri, context);

        }

        if(path != null) {
            return path;
        }

        String[] data = {MediaStore.Video.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, data, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(data[0]);
                    path = cursor.getString(columnIndex);
                }
                cursor.close();
            } catch (Exception e) {
                // A failing query shows the not-a-video dialog and leaves path null, so the raw
                // URI path is returned.
                showNotVideoDialog();
            }

        }
        return path != null ? path : uri.getPath();
    }

    /**
     * Handles document URIs from the system picker. The id taken from the document id is looked up
     * by _ID in the external video table, and that row's _data column is returned. A non-document
     * URI, or a lookup with no row, gives null so that getFilePath falls back.
     */
    private String getVideoPathFromDocument(Uri uri, Context context) {
        String filePath = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {

            String wholeID = DocumentsContract.getDocumentId(uri);

            // Split at colon, use second item in the array
            String id = null;
            try {
                // An id without a colon leaves id null, and only the stack trace is printed.
                id = wholeID.split(":")[1];
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }


            try {
                String[] column = {MediaStore.Video.Media.DATA};

                // where id is equal to
                String sel = MediaStore.Video.Media._ID + "=?";

                Cursor cursor = context.getContentResolver().
                        query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                column, sel, new String[]{id}, null);

                int columnIndex = cursor.getColumnIndex(column[0]);

                if (cursor.moveToFirst()) {
                    filePath = cursor.getString(columnIndex);
                }
                cursor.close();
            } catch (Exception e) {
                showNotVideoDialog();
            }
        }
        return filePath;
    }

    /**
     * Ok restores the media row and hides the video close button, so another pick can be made.
     */
    private void showNotVideoDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PitstopPostActivity.this);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setMessage("Selected file is not a video");
        alertDialogBuilder.setPositiveButton("Ok", (dialog, id) -> {
            dialog.dismiss();
            closeVideoButton.setVisibility(View.GONE);
            itemLinear.setVisibility(View.VISIBLE);
        });
        alertDialogBuilder.show();
    }

    /**
     * True when at least one item's path ends with a listed extension; an empty list gives false.
     * For "a.jpg" and "b.gif" it returns true.
     */
    public boolean hasValidImages(ArrayList<ParcelableItem> photos) {
        boolean valid = false;
        for (int i = 0; i < photos.size(); i++) {
            for (String extension : imageExtensions) {
                if (photos.get(i).subtitle.endsWith(extension)) {
                    valid = true;
                    break;
                }
            }
        }
        return valid;
    }

    /**
     * Resumes the action stored in userChoosenTask after a grant for request code 123 or 200; both
     * codes are handled the same way.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        String userChoosenTask = this.userChoosenTask;
        switch (requestCode) {
            case 123:
                // Granted results are 0 and denied ones -1, so a zero sum of the first two means
                // both were granted. This test needs at least two results.
                if ((grantResults.length > 0) && (grantResults[0] + grantResults[1]) == 0) {
                    if (userChoosenTask != null)
                        switch (userChoosenTask) {
                            case "Take Photo":
                                openCamera();
                                break;
                            case "Choose Photo From Library":
                                openAlbum();
                                break;

                            case "Take Video":
                                captureVideo();
                                break;
                            case "Choose Video From Library":
                                openVideoPicker();
                                break;
                        }
                } else
                    ToastUtils.showToast("Please Provide Permissions To Store Captured Images.");
                break;
            case 200:
                if ((grantResults.length > 0) && (grantResults[0] + grantResults[1]) == 0) {
                    if (userChoosenTask != null)
                        switch (userChoosenTask) {
                            case "Take Photo":
                                openCamera();
                                break;
                            case "Choose Photo From Library":
                                openAlbum();
                                break;

                            case "Take Video":
                                captureVideo();
                                break;
                            case "Choose Video From Library":
                                openVideoPicker();
                                break;
                        }
                } else
                    ToastUtils.showToast("Please Provide Permissions To Store Captured Images.");
                break;
        }
    }

    /**
     * Tells the user the post is being processed, and Ok closes the activity. The dialog is not
     * shown while the activity is finishing.
     */
    public void showProcessingDialog(Context context, String msg) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage("Your post has been sent for processing. It will be published soon");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Ok", (dialog, id) -> {
            dialog.cancel();
            finish();
        });

        if (!isFinishing()) {
            alertDialogBuilder.show();
        }
    }

    /**
     * Shown instead of the processing message after a power-play video is queued; Ok closes the
     * activity.
     */
    private void showNoInternetDialog(Context context) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage("Your Video for Level 1 assessment has been submitted, we will notify, incase you get shortlisted for Level 2 Open Trials");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Ok", (dialog, id) -> {
            dialog.cancel();
            finish();
        });

        if (!isFinishing()) {
            alertDialogBuilder.show();
        }
    }

    /**
     * Uses the platform AlertDialog, unlike the appcompat dialogs elsewhere; Ok only closes it.
     */
    private void showInfoDialog(Context context, String message) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setMessage(message).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        android.app.AlertDialog dialog = builder.create();
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Stores the chosen label before checking permission, so onRequestPermissionsResult can start
     * the same action after a grant. When permission is already held, the action starts at once.
     */
    public void showVideoSourceDialog() {
        final CharSequence[] items = {"Take Video", "Choose Video From Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setItems(items, (dialog, item) -> {
            if (items[item].equals("Take Video")) {
                userChoosenTask = "Take Video";
                if (checkCameraPermission(this)) {
                    captureVideo();
                }
            } else if (items[item].equals("Choose Video From Library")) {
                userChoosenTask = "Choose Video From Library";
                if (checkStoragePermission(this)) {
                    openVideoPicker();
                }
            } else if (items[item].equals("Cancel")) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Follows the same pattern for photos. A camera photo arrives under request 123, and album
     * picks arrive under 2000.
     */
    public void showPhotoSourceDialog() {
        final CharSequence[] items = {"Take Photo", "Choose Photo From Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setItems(items, (dialog, item) -> {
            if (items[item].equals("Take Photo")) {
                userChoosenTask = "Take Photo";
                if (checkCameraPermission(this)) {
                    openCamera();
                }
            } else if (items[item].equals("Choose Photo From Library")) {
                userChoosenTask = "Choose Photo From Library";
                if (checkStoragePermission(this)) {
                    openAlbum();
                }
            } else if (items[item].equals("Cancel")) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Opens the in-app album screen with a limit of 200. Its "images" result is handled under
     * request 2000.
     */
    public void openAlbum() {
        Intent in = new Intent(PitstopPostActivity.this, AlbumSelectActivity.class);
        in.putExtra("limit", 200);
        startActivityForResult(in, 2000);
    }

    /**
     * Opens the system chooser for any video type, and the result comes back under request 114.
     */
    public void openVideoPicker() {
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), 114);
    }

    /**
     * Writes the bitmap as JPEG at quality 60 into the upca folder, named by the current epoch
     * milliseconds. Any exception, including one from a null bitmap, is swallowed, so the returned
     * File may be empty or may not exist.
     */
    public File saveBitmapToFile(Bitmap bitmap) {
        File file = new File(Environment.getExternalStorageDirectory() + "/upca" + File.separator + new java.util.Date().getTime() + ".jpg");
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(stream.toByteArray());
            fos.close();
        } catch (Exception e) {
        }
        return file;
    }


    /**
     * getType returns a type only for URIs a provider resolves, such as content URIs; plain paths
     * give null.
     */
    public String getMimeType(Uri uri) {
        String mimeType = null;

        mimeType = getContentResolver().getType(uri);

        return mimeType;
    }
    /**
     * Builds and sends the post on a worker thread. The routes are tried in order: a previewed
     * link, a video, an edit of images or text, new images, then plain text. New video and new
     * image posts go to createPost for background upload, and every other route is sent at once by
     * sendPostRequest.
     */
    public void post() {
        // Power-play posts need a visible video area. Without one, a warning is shown and nothing
        // is sent.
        if(powerPlay && videoRelative.getVisibility() == View.GONE) {
            showSportyVideoWarning();
            return;
        }
        jsonObjectToPost = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        mention = new JSONArray();
        // The picker's selection wins once it has been looked up. Otherwise the edited post's tags
        // or the saved tags are used.
        if (friendsTagFragment != null && friendsTagFragment.getSelectedFriends() != null) {
            for (int i = 0; i < friendsTagFragment.getSelectedFriends().size(); i++) {
                mention.put(friendsTagFragment.getSelectedFriends().get(i).getUserId());
            }
        } else if (mentionedFriends != null && mentionedFriends.size() != 0) {
            for (int i = 0; i < mentionedFriends.size(); i++) {
                mention.put(mentionedFriends.get(i).getUserId());
            }
        }
        // match_id and page_id go into the JSON used by the request routes. createPost receives
        // the ids as arguments instead.
        if (matchId != 0) {
            try {
                jsonObjectToPost.put("match_id", matchId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Bundle bundle = new Bundle();
            bundle.putString("user_id", String.valueOf(UserSession.getUserId(PitstopPostActivity.this)));

        }
        if (pageId != 0) {
            try {
                jsonObjectToPost.put("page_id", pageId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Bundle bundle = new Bundle();
            bundle.putString("user_id", String.valueOf(UserSession.getUserId(PitstopPostActivity.this)));
        }
        // The link route needs linkUrl from a finished preview. The preview cleared the text
        // field, so "description" holds only what was typed after it. "title" and "description2"
        // come from the preview card.
        if (isLinkPost != null && isLinkPost && linkUrl != null) {
            try {
                jsonObjectToPost.put("description", write_some_thing_tv.getText().toString());
                jsonObjectToPost.put("url", linkUrl);
                jsonObjectToPost.put("website_image2", linkImageUrl);
                jsonObjectToPost.put("description2", description.getText().toString());
                jsonObjectToPost.put("title", title.getText().toString());
                if (videoId != null) {
                    jsonObjectToPost.put("video_id", videoId);
                }
                if (videoSource != null) {
                    jsonObjectToPost.put("video_source", videoSource);
                }
                // A YouTube id found at paste time makes the type "video-link", and any other link
                // is sent as "link".
                if (videoSource != null && videoSource.equalsIgnoreCase("youtube")) {
                    jsonObjectToPost.put("type", "video-link");
                } else {
                    jsonObjectToPost.put("type", "link");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendPostRequest(jsonObjectToPost);
        } else if (isVideo) {
            // On the video route the text is sent only when it is not empty.
            if (!write_some_thing_tv.getText().toString().isEmpty()) {
                try {
                    jsonObjectToPost.put("post", write_some_thing_tv.getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Editing a video post sends only the text, post_id and mentions; the video itself is
            // not sent again.
            if (isEditPost) {
                try {
                    jsonObjectToPost.put("post_id", postDetail.getPostId());
                    jsonObjectToPost.put("mentions", mention);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sendPostRequest(jsonObjectToPost);
            } else {
                // A new video post is queued with videoPaths, and the last argument marks its
                // media as video.
                createPost(videoPaths, write_some_thing_tv.getText().toString(), matchId, pageId,true);
            }
        } else {
            if (isEditPost) {
                if (editImagePaths != null && editImagePaths.size() != 0) {
                    for (int i = 0; i < editImagePaths.size(); i++) {
                        if (editImagePaths.get(i).contains("https://")) {
                            jsonArray.put(editImagePaths.get(i));
                            selectedImagePaths.remove(editImagePaths.get(i));
                        }
                    }
                }
                if (selectedImagePaths != null && selectedImagePaths.size() != 0) {
                    for (int k = 0; k < selectedImagePaths.size(); k++) {
                        File imageFile, compressedImageFile = null;
                        try {
                            // Each new image is turned into a File, compressed, decoded to a
                            // bitmap and encoded by ImageEncoder, in list order.
                            Uri selectedFileUri = Uri.parse(selectedImagePaths.get(k));
                            imageFile = FileUtils.from(PitstopPostActivity.this, selectedFileUri);
                            compressedImageFile = new id.zelory.compressor.Compressor(PitstopPostActivity.this).compressToFile(imageFile);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        InputStream inputStream = null;
                        try {
                            inputStream = getContentResolver().openInputStream(Uri.parse(String.valueOf(Uri.fromFile(compressedImageFile))));
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        String encodedImage = ImageEncoder.encode(bitmap);
                        jsonArray.put(encodedImage);
                    }
                }
                try {
                    // The progress dialog is posted to the main thread, because post() runs on a
                    // worker thread.
                    new Handler(getMainLooper()).post(() -> {
                        showProgressDialog("Posting");
                    });
                    jsonObjectToPost.put("post", write_some_thing_tv.getText().toString());
                    jsonObjectToPost.put("post_id", postDetail.getPostId());
                    jsonObjectToPost.put("mentions", mention);
                    jsonObjectToPost.put("wall_images", jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sendPostRequest(jsonObjectToPost);
            } else if (selectedImagePaths != null && selectedImagePaths.size() > 0) {
                // For new images, a progress dialog is shown on the UI thread. createPost then
                // stores the post and its images for background upload and closes the dialog.
                runOnUiThread(() -> {
                    showDefaultProgressDialog();
                });
                createPost(selectedImagePaths, write_some_thing_tv.getText().toString(), matchId, pageId,false);

            } else {
                // For plain text, mentions and text are added only when the text is not empty.
                // match_id or page_id may still be present.
                if (!TextUtils.isEmpty(write_some_thing_tv.getText().toString())) {
                    try {
                        jsonObjectToPost.put("mentions", mention);
                        jsonObjectToPost.put("post", write_some_thing_tv.getText().toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                sendPostRequest(jsonObjectToPost);
            }
        }
    }

    /**
     * Creates an empty MediaStore image row first and asks the camera to write into it, so the
     * photo can be found through cameraImageUri when the result arrives. Nothing happens when no
     * app handles image capture.
     */
    public void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
            PitstopPostActivity.cameraImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            // The grant flags let the camera app read and write the content URI it was given.
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(cameraIntent, 123);
        }
    }

    // Stores the post and its media locally and schedules the background upload.
    private void createPost(ArrayList<String> selectedImagePaths, String postText, int matchId,
                            int pageId,boolean isVideo) {
        // A random UUID followed by the current milliseconds. It links the post row to its media
        // rows.
        String processUid = UUID.randomUUID().toString()
                + System.currentTimeMillis();
        Date post_saved_date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
        String post_upload_date_str = sdf.format(post_saved_date);

        PostUpload post = new PostUpload();
        post.setProcessUid(processUid);
        // With neither id set, the post is a plain pitstop post with origin 0. A match id wins
        // over a page id when both are set.
        if (pageId == 0 && matchId == 0) {
            post.setOriginType("pitstop_post");
            post.setOriginId(0);
        }else if (matchId != 0) {
            post.setOriginType("match_post");
            post.setOriginId(matchId);
        } else {
            post.setOriginType("page_post");
            post.setOriginId(pageId);
        }
        post.setUserId(UserSession.getUserId(PitstopPostActivity.this));
        post.setToken(UserSession.getAccessToken(PitstopPostActivity.this));
        post.setPostDescription(postText);
        if(isVideo){
            post.setMediaType("Video");
        }else{
            post.setMediaType("Image");
        }
        ArrayList<Integer> taggedFriends = new ArrayList<>();
        // mention holds the ids as post() added them, and each is converted back into an Integer
        // through its string form.
        for(int i = 0;i< mention.length();i++){
            try {
                taggedFriends.add(Integer.parseInt(mention.get(i).toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        post.setTaggedUserIds(taggedFriends);
        post.setTaggedUserCount(taggedFriends.size());
        post.setPostCreatedTime(new Date());
        post.setPostUpdatedTime(new Date());
        // The post row is inserted before its media rows, which carry the same processUid.
        AppApplication.getDatabase().uploadDao().insert(post);
        if (selectedImagePaths != null && selectedImagePaths.size() > 0) {
            for (int j = 0; j < selectedImagePaths.size(); j++) {
                // A path already stored for this process is skipped, so a path repeated in the
                // list gets only one row.
                List<MediaUploadDetailsTable> checkIfExists = AppApplication.getDatabase().mediaUploadDetailsDao().findByProcessIdAndPath(processUid, selectedImagePaths.get(j));
                if (checkIfExists.size() == 0) {
                    String worker = selectedImagePaths.get(j).replaceAll("[^a-zA-Z0-9]", "");
                    File tempFile = new File(worker);
                    String extension = "";

                    String generatedId = FontUtils.generateId() + "";
                    if (tempFile.getName().contains("jpg")) {
                        extension = ".jpg";
                    } else if (tempFile.getName().contains("jpeg")) {
                        extension = ".jpeg";
                    } else if (tempFile.getName().contains("png")) {
                        extension = ".png";
                    } else {
                        extension = ".jpg";
                    }
                    generatedId += extension;
                    // Each media row keeps the original path, the process id, the generated name
                    // and a status of 0.
                    MediaUploadDetailsTable mediaTable = new MediaUploadDetailsTable();
                    mediaTable.setFilePath(selectedImagePaths.get(j));
                    mediaTable.setProcessId(processUid);
                    mediaTable.setFileName(generatedId);
                    mediaTable.setStatus(0);
                    AppApplication.getDatabase().mediaUploadDetailsDao().insert(mediaTable);
                }
            }
        }

        // A periodic request runs UploadMediaWorkManager every 15 minutes, the shortest interval
        // WorkManager allows. Each call enqueues another such request.
        PeriodicWorkRequest compressionWork = new PeriodicWorkRequest.Builder(UploadMediaWorkManager.class, 15L, TimeUnit.MINUTES).build();
        WorkManager.getInstance().enqueue(compressionWork);
        cancelProgressDialog();
        // The final message runs on the UI thread. Power-play posts get the submission notice and
        // others the processing notice, and both close the activity on Ok.
        runOnUiThread(() -> {
            if (powerPlay) {
                showNoInternetDialog(this);
            } else {
                showProcessingDialog(this, "");
            }
        });
    }

    /**
     * Hands the JSON body to ServerRequest for the post URL with the shared headers. The
     * "create_post" tag routes the replies to the callbacks below.
     */
    private void sendPostRequest(JSONObject object) {
        String url = PostUrls.postUrl();
        new ServerRequest(this, Request.Method.POST, url, "create_post", this, RequestHelper.getHeaders(),
                object.toString());
        // Video requests skip the processing dialog. For other requests the dialog's Ok closes the
        // activity, whatever the server answers.
        if (!isVideo) {
            new Handler(getMainLooper()).post(() -> showProcessingDialog(this, ""));
        }
    }

    @SuppressLint("InvalidAnalyticsName")
    @Override
    public void onRequestStarted(String tag) {
        if (tag.equals("create_post")) {
            Bundle bundle = new Bundle();
            bundle.putString("user_id", String.valueOf(UserSession.getUserId(PitstopPostActivity.this)));
        }
    }

    /**
     * Maps the Volley error class to a short toast. In Volley NoConnectionError extends
     * NetworkError, so it is tested first and reported as "Timeout Error", the same as
     * TimeoutError. Other error classes show nothing.
     */
    @SuppressLint("InvalidAnalyticsName")
    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        if (tag.equals("create_post")) {
            Bundle bundle = new Bundle();
            bundle.putString("user_id", String.valueOf(UserSession.getUserId(PitstopPostActivity.this)));
            bundle.putString("request_failed_error", String.valueOf(error));
            if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                Toast.makeText(PitstopPostActivity.this, "Timeout Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof AuthFailureError) {
                Toast.makeText(PitstopPostActivity.this, "Authentication Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof ServerError) {
                Toast.makeText(PitstopPostActivity.this, "Server Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof NetworkError) {
                Toast.makeText(PitstopPostActivity.this, "Network Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof ParseError) {
                Toast.makeText(PitstopPostActivity.this, "Parser Error", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * On status "1", the message is shown, both image lists are emptied, the progress dialog
     * closes and the image and request caches are cleared, and an edit closes the activity. On "0"
     * only the message is shown, and any other status does nothing.
     */
    @SuppressLint("InvalidAnalyticsName")
    @Override
    public void onRequestSuccess(String tag, Object response) {
        if (tag.equals("create_post")) {
            ApiResponse data = (ApiResponse) response;

            if (data != null && data.getStatus()!= null && data.getStatus().equals("1")) {
                Toast.makeText(PitstopPostActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                editImagePaths.clear();
                selectedImagePaths.clear();
                cancelProgressDialog();
                // Glide's clearDiskCache must not run on the main thread, hence the new thread.
                Thread imageLoaderThread = new Thread(() -> Glide.get(this).clearDiskCache());
                imageLoaderThread.start();
                // Clearing the Volley cache makes later requests fetch fresh responses rather than
                // cached ones.
                AppApplication.getInstance().getRequestQueue().getCache().clear();
                // Edits close the activity here. New posts rely on the processing dialog's Ok
                // instead.
                if (isEditPost) {
                    finish();
                }
            } else if (data != null && data.getStatus() != null && data.getStatus().equals("0")) {
                Toast.makeText(PitstopPostActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }


    private ProgressDialog mProgressDialog;

    /**
     * Cancels any dialog already tracked, so mProgressDialog refers to the one on screen.
     */
    @Override
    public void showDefaultProgressDialog() {
        cancelProgressDialog();
        if (!isFinishing()) {
            mProgressDialog = DialogUtils.showProgressDialog(this);
        }
    }

    /**
     * Does nothing when no tracked dialog is showing, so callers may call it at any point.
     */
    @Override
    public void cancelProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
    }

    /**
     * A cached pool used for album re-encoding. onDestroy interrupts any work still running with
     * shutdownNow.
     */
    private final ExecutorService executorService = Executors.newCachedThreadPool();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the disk cache again on its own thread, since Glide does not allow this on the
        // main thread.
        Thread imageLoaderThread = new Thread(() -> Glide.get(this).clearDiskCache());
        imageLoaderThread.start();
        if (executorService != null) {
            executorService.shutdownNow();
        }
    }

    /**
     * Receives hashtag picks on the main thread. "add" appends and allows duplicates, while
     * "remove" deletes the first equal entry; adding "#a" twice and removing it once leaves one
     * "#a". The sticky event is removed afterwards, so registering again in onStart does not
     * replay it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HashTagEvent event) {
        if (event != null) {
            if (hashTagList == null) {
                hashTagList = new ArrayList<>();
            }
            if (event.getAction().equalsIgnoreCase("add")) {
                hashTagList.add(event.getHashTag());
            }
            if (event.getAction().equalsIgnoreCase("remove") && hashTagList.contains(event.getHashTag())) {
                for (int i = 0; i < hashTagList.size(); i++) {
                    if (hashTagList.get(i).equals(event.getHashTag())) {
                        hashTagList.remove(i);
                        break;
                    }
                }
            }
        }
        HashTagEvent stickyEvent = EventBus.getDefault().getStickyEvent(HashTagEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    /**
     * Registering in onStart and unregistering in onStop limit delivery to the visible activity. A
     * sticky event posted in the meantime arrives at the next registration.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Replaced with a new crawler on every valid paste.
     */
    private TextCrawler textCrawler;
    /**
     * Receives the link preview results started by the paste listener.
     */
    private PostPreviewCallback callback = new PostPreviewCallback() {

        // Closes the dialog opened in onPreviewStarted before the result is checked.
        @Override
        public void onPreviewReady(PostPreview postPreview, boolean isNull) {
            dismissProgressDialog();
            if (!isNull) {
                // An empty final URL leaves the card hidden and linkUrl unset, so post() does not
                // take the link route.
                if (!postPreview.getFinalUrl().equals("")) {
                    // Clearing the field removes the pasted URL, and the card's title, description
                    // and first image stand for the link.
                    write_some_thing_tv.getText().clear();
                    drop_post.setVisibility(View.VISIBLE);
                    if (postPreview.getTitle() != null) {
                        title.setText(postPreview.getTitle());
                    }
                    if (postPreview.getDescription() != null) {
                        description.setText(postPreview.getDescription());
                    }
                    if (postPreview.getImages() != null) {
                        if (postPreview.getImages().size() > 0) {
                            if (postPreview.getImages().get(0) != null) {
                                ImageLoader.loadImage(PitstopPostActivity.this,
                                        image_post,
                                        postPreview.getImages().get(0));
                            }
                        }
                    }
                    // linkUrl and linkImageUrl are what post() sends as "url" and
                    // "website_image2".
                    if (postPreview.getUrl() != null) {
                        linkUrl = postPreview.getUrl();
                    }
                    if (postPreview.getImages() != null) {
                        if (postPreview.getImages().size() > 0) {
                            if (postPreview.getImages().get(0) != null) {
                                linkImageUrl = postPreview.getImages().get(0);
                            }
                        }
                    }
                }
            }
        }

        // Paired with the dismissProgressDialog call in onPreviewReady.
        @Override
        public void onPreviewStarted() {
            showProgressDialog("fetching details...");
        }
    };

}
