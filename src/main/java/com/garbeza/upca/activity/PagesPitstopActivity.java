/*
 * Drives a single page screen from two GET requests started in onCreate: loadPitstop fetches the
 * paged post feed and loadMoments fetches the latest moments. Their replies come back through the
 * ApiCallback methods and fill the header, the moments strip and PageFeedAdapter. Paging is shared
 * state. currentPage, shouldLoadNextPage, isLoading and refresh are set by the bottom-reached
 * listener, onRefresh, onAction and the event handlers, and are read back when the
 * 'pages_pitstop_tag' reply lands. Like, fan and join taps post to the server; like and fan redraw
 * from the reply, while join redraws before sending. Sharing first requests a link, gated by the
 * storage permission, and that reply opens the system share sheet. EventBus registration spans
 * onStart to onStop, and each sticky event handled here is removed once consumed.
 */
package com.garbeza.upca.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.DialogActivity.BottomSheetLogoutDialog;
import com.garbeza.upca.DialogActivity.PageMenuSettingsFragmentDialog;
import com.garbeza.upca.DialogActivity.WebviewDailog;
import com.garbeza.upca.listener.CustomGridLayoutManager;
import com.garbeza.upca.ShimmerLoader.ShimmerFrameLayout;
import com.garbeza.upca.adapters.PageFeedAdapter;
import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.events.DeepLinkEvent;
import com.garbeza.upca.events.PageSelectEvent;
import com.garbeza.upca.events.ProfileImageEvent;
import com.garbeza.upca.events.ProfileLoadEvent;
import com.garbeza.upca.events.ShareImageEvent;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.helper.TopSmoothScroller;
import com.garbeza.upca.pages.response.MatchSummary;
import com.garbeza.upca.feed.model.FeedResponse;
import com.garbeza.upca.model.response.feed.MomentsResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.BranchDataResponse;
import com.garbeza.upca.serverApi.ImageLoader;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.session.UserSession;
import com.garbeza.upca.urls.NotificationUrls;
import com.garbeza.upca.urls.PageUrls;
import com.garbeza.upca.utils.FontUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import de.hdodenhof.circleimageview.CircleImageView;

import com.google.android.exoplayer2.C;
import im.ene.toro.widget.Container;

import im.ene.toro.ToroUtil;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.media.VolumeInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeoutException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Shows one page: its header, counts, join/like/fan actions, a strip of up to five moments and a
 * paged feed. All server responses arrive in onRequestSuccess and are told apart by their tag.
 */
public class PagesPitstopActivity extends BaseActivity implements ApiCallback, SwipeRefreshLayout.OnRefreshListener, PageFeedAdapter.ShareCallback, View.OnClickListener {
    /**
     * Page id taken from the intent or from a PageSelectEvent. When non-null, loadPitstop builds
     * the feed URL from it instead of from the intent extras, and fetchBranchData parses it as an
     * int.
     */
    String pageId;
    /**
     * Assigned this in onCreate, so the static field refers to the most recently created instance.
     */
    public static PagesPitstopActivity pitstopInstance;
    @BindView(R.id.header_cover_image)
    ImageView header_cover_image;
    @BindView(R.id.profile_image)
    CircleImageView profile_image;
    @BindView(R.id.profile_user_pic_iv)
    CircleImageView profile_user_pic_iv;
    @BindView(R.id.page_about)
    RelativeLayout page_about;
    @BindView(R.id.sharelayout)
    RelativeLayout sharelayout;
    @BindView(R.id.joinLayout)
    RelativeLayout joinLayout;
    @BindView(R.id.like_layout)
    RelativeLayout like_layout;
    @BindView(R.id.fan_layout)
    RelativeLayout fan_layout;
    @BindView(R.id.email_layout)
    RelativeLayout email_layout;
    @BindView(R.id.call_layout)
    RelativeLayout call_layout;
    @BindView(R.id.pagesFeedRv)
    Container pagesFeedRv;
    @BindView(R.id.noPageDataAvailable)
    TextView noPageDataAvailable;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.academyorclub)
    TextView academyorclub;
    @BindView(R.id.numberOfMembers)
    TextView numberOfMembers;
    @BindView(R.id.numberOfFans)
    TextView numberOfFans;
    @BindView(R.id.numberOfLikes)
    TextView numberOfLikes;
    @BindView(R.id.page_about_text)
    AppCompatTextView page_about_text;
    @BindView(R.id.btnFloatingAction)
    FloatingActionButton btnFloatingAction;
    @BindView(R.id.profile_layout)
    FrameLayout profile_layout;
    @BindView(R.id.collapsing_toolbar)
    Toolbar collapsing_toolbar;

    /**
     * Fifteen moment slots split across the five layouts below: one in the first, two in the
     * second (twotype, threetype), three in the third, four in the fourth and five in the fifth.
     * onRequestSuccess fills the layout whose slot count equals the number of moments.
     */
    @BindView(R.id.onetypeImage)
    AppCompatImageView onetypeImage;
    @BindView(R.id.twotypeImage)
    AppCompatImageView twotypeImage;
    @BindView(R.id.threetypeImage)
    AppCompatImageView threetypeImage;
    @BindView(R.id.fourtypeImage)
    AppCompatImageView fourtypeImage;
    @BindView(R.id.fivetypeImage)
    AppCompatImageView fivetypeImage;
    @BindView(R.id.sixtypeImage)
    AppCompatImageView sixtypeImage;
    @BindView(R.id.seventypeImage)
    AppCompatImageView seventypeImage;
    @BindView(R.id.eighttypeImage)
    AppCompatImageView eighttypeImage;
    @BindView(R.id.ninetypeImage)
    AppCompatImageView ninetypeImage;
    @BindView(R.id.tentypeImage)
    AppCompatImageView tentypeImage;
    @BindView(R.id.eleventypeImage)
    AppCompatImageView eleventypeImage;
    @BindView(R.id.twelevetypeImage)
    AppCompatImageView twelevetypeImage;
    @BindView(R.id.thirteentypeImage)
    AppCompatImageView thirteentypeImage;
    @BindView(R.id.fourteentypeImage)
    AppCompatImageView fourteentypeImage;
    @BindView(R.id.fifteentypeImage)
    AppCompatImageView fifteentypeImage;

    /**
     * At most one of these five layouts is made visible per moments reply.
     * memoriesandseealltextviewlayout holds the strip's header row and is hidden together with
     * them when no layout fits.
     */
    @BindView(R.id.oneImageLayout)
    LinearLayout oneImageLayout;
    @BindView(R.id.twoImageLayout)
    LinearLayout twoImageLayout;
    @BindView(R.id.threeImageLayout)
    LinearLayout threeImageLayout;
    @BindView(R.id.fourImageLayout)
    LinearLayout fourImageLayout;
    @BindView(R.id.fiveImageLayout)
    LinearLayout fiveImageLayout;
    @BindView(R.id.memoriesandseealltextviewlayout)
    LinearLayout memoriesandseealltextviewlayout;

    @BindView(R.id.tournament_button)
    Button tournament_button;

    @BindView(R.id.page_link_one)
    RelativeLayout page_link_one;

    @BindView(R.id.seeAllMoments)
    TextView seeAllMoments;

    /**
     * Backing list handed to PageFeedAdapter at construction; the removal lambda deletes from this
     * same list before notifying the adapter.
     */
    List<FeedResponse.FeedPost> feedItems;

    private PageFeedAdapter pagesFeedItemAdapter;

    /**
     * Latest feed reply, replaced by every 'pages_pitstop_tag' result including later pages and
     * failed statuses. The click handlers read page data from whichever reply arrived last, which
     * is why they null-check it.
     */
    FeedResponse pageResponse;
    /**
     * Callback with no overrides, registered on the adapter through setCallback.
     */
    PageFeedAdapter.CallbackBase feedItemListener;

    @BindView(R.id.page_info_layout)
    LinearLayout page_info_layout;

    @BindView(R.id.website_lay)
    AppCompatTextView website_lay;
    @BindView(R.id.trial_reg)
    AppCompatTextView trial_reg;

    @BindView(R.id.fan_icon_click)
    AppCompatTextView fan_icon_click;
    @BindView(R.id.like_icon_click)
    AppCompatTextView like_icon_click;
    @BindView(R.id.join_icon_click)
    AppCompatTextView join_icon_click;

    @BindView(R.id.collapsing_toolbar_appbarlayout)
    AppBarLayout appBarLayout;

    @BindView(R.id.ismpmenulayout)
    LinearLayout ismpmenulayout;

    /**
     * Post image kept by prepareImageShare until the 'get_branch_data_other' reply arrives and
     * turns it into a shared URI.
     */
    Bitmap shareBitmap;
    /**
     * Request code passed with both storage permission requests, the page share and the post image
     * share.
     */
    int storagePermissionRequestCode = 10101;
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout shimmer_view_container;
    @BindView(R.id.refreshLayout_profile)
    SwipeRefreshLayout refreshLayout_profile;

    //pagination variables
    private int visibleItemCount;
    private int visibleThreshold = 5;
    private int totalItemCount = 0;
    private int firstVisibleItem, firstVisibleItemPosition,lastVisibleItem = 0;
    /**
     * currentPage is the feed page last requested, starting at 1; previousTotal is set back to 0
     * when a refreshed page arrives.
     */
    private int currentPage = 1, previousTotal = 0;
    /**
     * shouldLoadNextPage gates the bottom-reached listener. It becomes true when a reply reports a
     * next page or onAction retries, and false after a bottom hit or an error. isLoading records
     * that a loading footer was added and must be removed before the next page is appended.
     */
    private Boolean shouldLoadNextPage = false, isLoading = false;
    /**
     * refresh is true from onRefresh until the next feed reply or error handles it, and makes that
     * reply clear the old items first.
     */
    private boolean refresh,stopVideo = false;
    private int scrollDy = 0;
    private boolean initCollapseToolbar = false;

    /**
     * Kept so ProfileLoadEvent can switch feed scrolling on and off; nulled in onDestroy.
     */
    @Nullable
    private CustomGridLayoutManager mLayoutManager;
    /**
     * Back-press confirmation flag: the first press sets it and shows a snackbar, the second
     * exits. Any feed scroll that hides the post button clears it again.
     */
    private boolean exit = false;
    /**
     * Binds the views with ButterKnife before anything touches them, builds the list, player and
     * refresh setup, reads the page id from the intent, and starts the feed and moments requests.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pages_pitstop);
        ButterKnife.bind(this);
        pitstopInstance = this;
        if (feedItems == null) {
            feedItems = new ArrayList();
        }

        // The adapter, layout manager and player setup run on every creation, since a new
        // instance starts without them.
        // onRequestSuccess builds the adapter itself if it is still null.
        if (pagesFeedItemAdapter == null) {
            setSupportActionBar(collapsing_toolbar);
            // Removal callback; -1 means there is no row to remove. Example with six rows,
            // removing position 2: the list shrinks to five and notifyItemRemoved(2) animates the
            // gap. notifyItemRangeChanged(2, count) then rebinds the rows that moved up, so they
            // are bound again at their new positions.
            pagesFeedItemAdapter = new PageFeedAdapter(this, feedItems, pageResponse, position -> {
                if (position != -1) {
                    feedItems.remove(position);
                    if(pagesFeedItemAdapter!=null)
                    {
                        pagesFeedItemAdapter.notifyItemRemoved(position);
                        pagesFeedItemAdapter.notifyItemRangeChanged(position, pagesFeedItemAdapter.getItemCount());
                    }
                }
            });
            feedItemListener = new PageFeedAdapter.CallbackBase() {

            };
            // Overrides smoothScrollToPosition to run a TopSmoothScroller aimed at the requested
            // position, in place of the scroller the manager would otherwise create.
            mLayoutManager = new CustomGridLayoutManager(this) {

                @Override
                public void smoothScrollToPosition(RecyclerView recyclerView,
                                                   RecyclerView.State state, int position) {
                    RecyclerView.SmoothScroller smoothScroller = new TopSmoothScroller(recyclerView.getContext());
                    smoothScroller.setTargetPosition(position);
                    super.startSmoothScroll(smoothScroller);
                }
            };
            pagesFeedRv.setAdapter(pagesFeedItemAdapter);
            pagesFeedRv.setLayoutManager(mLayoutManager);
            pagesFeedRv.setPlayerSelector(im.ene.toro.PlayerSelector.DEFAULT);
            pagesFeedRv.setItemAnimator(new DefaultItemAnimator());
            if (pagesFeedItemAdapter != null) {
                pagesFeedItemAdapter.setMCallback(this);
            }
            // Toro's dispatcher returns a start delay in milliseconds, so every player here waits
            // 200 ms before it starts.
            pagesFeedRv.setPlayerDispatcher(playOrder -> 200);
            // New players begin with no saved window or position (C.INDEX_UNSET, C.TIME_UNSET),
            // unmuted, at volume 0.75.
            pagesFeedRv.setPlayerInitializer(order -> {
                VolumeInfo volumeInfo = new VolumeInfo(false, 0.75F);
                return new PlaybackInfo(C.INDEX_UNSET, C.TIME_UNSET, volumeInfo);
            });
            // When the wrapped layout behavior reports that an interaction has ended, reporting
            // SCROLL_STATE_IDLE makes the container re-check which items should play.
            ToroUtil.wrapParamBehavior(pagesFeedRv, () -> {
                pagesFeedRv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            });

            refreshLayout_profile.setOnRefreshListener(this);
            // The same red is passed for all four spinner colors, so the refresh indicator does
            // not cycle colors.
            refreshLayout_profile.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_red_light, android.R.color.holo_red_light, android.R.color.holo_red_light);

            if (pagesFeedItemAdapter != null) {
                pagesFeedItemAdapter.setCallback(feedItemListener);
            }
            // Paging trigger. It acts only while shouldLoadNextPage is true and clears the flag
            // right after requesting, so further bottom hits during the request do nothing.
            // Example: page 1's reply reports a next page, so the flag becomes true. The user
            // reaches the end, currentPage becomes 2, page 2 is requested, and the flag stays
            // false until page 2's reply reports another page.
            pagesFeedItemAdapter.setOnBottomReachedListener(position -> {
                if (shouldLoadNextPage) {
                    currentPage += 1;
                    loadPitstop(currentPage);
                    shouldLoadNextPage = false;
                }
            });

        }

        // Shows the post button after scrolling settles, but only when the loaded page allows
        // posting.
        pagesFeedRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && pageResponse != null && pageResponse.canPost())
                    btnFloatingAction.show();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With Java precedence this reads dy > 0 || (dy < 0 && shown). Any downward scroll
                // hides the button, and an upward one hides it only while it is showing; both also
                // reset the back-press confirmation.
                if (dy > 0 || dy < 0 && btnFloatingAction.isShown())
                {
                    btnFloatingAction.hide();
                    exit = false;
                }
            }
        });

        page_about.setOnClickListener(this);
        header_cover_image.setOnClickListener(this);
        profile_layout.setOnClickListener(this);

        if (UserSession.getProfileImage(this) != null) {
            ImageLoader.loadImage(this, profile_image, UserSession.getProfileImage(this));
        } else {
            ImageLoader.loadImage(this, profile_image, "");
        }

        setupCollapsingToolbar();

        //fetching extra parameters from intent
        if(getIntent()!=null)
        {
            if(getIntent().getExtras()!=null && getIntent().getExtras().getString("pageId")!=null)
            {
                pageId = getIntent().getExtras().getString("pageId");
            }
            if(getIntent().getExtras()!=null && getIntent().getExtras().getInt("pageId")!=0)
            {
                //get page id from intent
                pageId = String.valueOf(getIntent().getExtras().getInt("pageId"));
            }
            // Paging state is reset before the first request, so onRequestStarted shows the full
            // shimmer for page 1 and the reply refills the header.
            isLoading=false;
            currentPage=1;
            initCollapseToolbar = false;
            loadPitstop(currentPage);
        }

        // Sharing the page checks WRITE_EXTERNAL_STORAGE first. Without it this tap only shows the
        // permission prompt and no link is requested; with it, fetchBranchData asks for the link.
        sharelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED)
                {
                    ActivityCompat.requestPermissions(PagesPitstopActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},storagePermissionRequestCode);
                }else
                {
                    fetchBranchData();
                }


            }
        });
        // Forwards the id converted to text, whichever type it arrived in, together with the logo,
        // name and cover from pageResponse. pageResponse must already have been set by a feed
        // reply.
        seeAllMoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getIntent()!=null && getIntent().getExtras()!=null && getIntent().getExtras().getInt("pageId")!=0) {
                    startActivity(new Intent(PagesPitstopActivity.this, MomentActivityKotlin.class)
                            .putExtra("is_page_moment", "1")
                            .putExtra("page_id", String.valueOf(getIntent().getExtras().getInt("pageId")))
                            .putExtra("page_logo", pageResponse.getPage().getLogo())
                            .putExtra("page_name", pageResponse.getPage().getName())
                            .putExtra("page_cover", pageResponse.getPage().getCoverImage())


                    );
                }
                if(getIntent()!=null && getIntent().getExtras()!=null && getIntent().getExtras().getString("pageId")!=null) {
                    startActivity(new Intent(PagesPitstopActivity.this, MomentActivityKotlin.class)
                            .putExtra("is_page_moment", "1")
                            .putExtra("page_id", getIntent().getExtras().getString("pageId"))
                            .putExtra("page_logo", pageResponse.getPage().getLogo())
                            .putExtra("page_name", pageResponse.getPage().getName())
                            .putExtra("page_cover", pageResponse.getPage().getCoverImage())
                    );
                }
            }
        });
        FontUtils.setUnderlinedText(website_lay, "club.example");
        FontUtils.setUnderlinedText(trial_reg, "Trial Registration Details");
        // Moments are requested only here. Pull-to-refresh and a PageSelectEvent reload the feed
        // but leave the moments strip as it is.
        loadMoments();


    }

    /**
     * Keeps the collapsing title blank while the bar is expanded, shows the page name only when it
     * is fully collapsed, and allows pull-to-refresh only at full expansion.
     */
    private void setupCollapsingToolbar() {

        final CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(
                R.id.collapsing_toolbar_layout);

        // Starts with a blank title; the offset listener below sets the page name once the bar is
        // fully collapsed.
        collapsingToolbarLayout.setTitle(" ");

        appBarLayout = (AppBarLayout) findViewById(R.id.collapsing_toolbar_appbarlayout);

        // The bar starts fully open at offset 0, so pull-to-refresh starts enabled.
        appBarLayout.setExpanded(true);


        // hiding & showing the title when toolbar expanded & collapsed

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                           boolean collapsed = false;
                           int totalScrollRange = -1;

                           @Override
                           public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                               // The scroll range is read once, on the first offset callback, and
                               // reused afterwards.
                               if (totalScrollRange == -1) {
                                   totalScrollRange = appBarLayout.getTotalScrollRange();
                               }
                               // Pull-to-refresh is enabled only at offset 0, so the refresh
                               // gesture is available only with the header fully shown.
                               refreshLayout_profile.setEnabled(verticalOffset == 0);
                               // Fully collapsed when the offset equals minus the range, for
                               // example range 420 and offset -420. The collapsed flag makes the
                               // title reset run once per move out of the collapsed state, not on
                               // every offset change.
                               if (totalScrollRange + verticalOffset == 0) {

                                   // If the page name has not loaded yet, the collapsed title
                                   // stays as it was.
                                   if(pageResponse!=null && pageResponse.getPage()!=null && pageResponse.getPage().getName()!=null) {
                                       collapsingToolbarLayout.setTitle(pageResponse.getPage().getName());
                                   }
                                   collapsingToolbarLayout.setCollapsedTitleTextColor(getActivity().getResources().getColor(R.color.z_black_70_alpha));
                                   collapsed = true;

                               } else if (collapsed) {

                                   collapsingToolbarLayout.setTitle("");
                                   collapsed = false;

                               }

                           }
                       }
        );

    }

    /**
     * True when the system reports any active network; used only by getErrorMessage to pick the
     * no-internet message.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    /**
     * Sends the same body on every tap. Whether the page ends up fanned is read from the reply's
     * type in onRequestSuccess ('page_fan_on_pitstop'), which also sets the fan count. Does
     * nothing until page data with a page id has loaded.
     */
    @OnClick(R.id.fan_layout)
    void fanPage() {

        FeedResponse pageInfo = pageResponse;

        if (pageInfo != null && pageInfo.getPage() != null && pageInfo.getPage().getPageId() != null) {

            String URL = PageUrls.fanPagesUrl();

            JSONObject requestObj = new JSONObject();
            try {
                requestObj.put("page_id", pageResponse.getPage().getPageId());
                requestObj.put("fanfor", "fan");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            new ServerRequest(this, Request.Method.POST, URL, "page_fan_on_pitstop", this, RequestHelper.getHeaders(), requestObj.toString());

        }
    }

    /**
     * Updates the button and the local join status before the request is sent, based on the status
     * held in pageResponse. yes becomes leave and 'no'; no on a Public page becomes join and
     * 'yes'; no on a Private page becomes join and 'pending'. The URL uses the page's getId value.
     */
    @OnClick(R.id.joinLayout)
    void joinPage() {

        if (pageResponse == null || pageResponse.getPage() == null) {
            return;
        }
        String URL = PageUrls.pageMemberUrl(String.valueOf(pageResponse.getPage().getId()));

        JSONObject requestObj = new JSONObject();
        try {


            // For any status other than yes or no, such as pending, the body stays empty and the
            // request is still sent.
            if (pageResponse.getPage().getJoinStatus() != null && pageResponse.getPage().getJoinStatus().equalsIgnoreCase("yes")) {

                requestObj.put("type", "leave");
                join_icon_click.setText("JOIN");
                pageResponse.getPage().setJoinStatus("no");
                joinLayout.setBackgroundResource(R.drawable.bt_round);
                join_icon_click.setTextColor(ContextCompat.getColor(this, R.color.dark_Gray));
                Toast.makeText(this, "Successfully page left", Toast.LENGTH_SHORT).show();

            } else if (pageResponse.getPage().getJoinStatus() != null && pageResponse.getPage().getJoinStatus().equalsIgnoreCase("no")) {

                requestObj.put("type", "join");
                // Privacy is compared case-sensitively to 'Public' and 'Private'; any other value
                // sends join without changing the button.
                if (pageResponse.getPage().getPrivacy().equals("Public")) {
                    joinLayout.setBackgroundResource(R.drawable.bt_round_st);
                    join_icon_click.setTextColor(ContextCompat.getColor(this, R.color.mdtp_white));
                    pageResponse.getPage().setJoinStatus("yes");
                    join_icon_click.setText("JOINED");
                    Toast.makeText(this, "Successfully page joined", Toast.LENGTH_SHORT).show();
                }
                if (pageResponse.getPage().getPrivacy().equals("Private")) {
                    join_icon_click.setText("REQUESTED");
                    joinLayout.setBackgroundResource(R.drawable.bt_round);
                    join_icon_click.setTextColor(ContextCompat.getColor(this, R.color.dark_Gray));
                    pageResponse.getPage().setJoinStatus("pending");
                    Toast.makeText(this, "Requested successfully", Toast.LENGTH_SHORT).show();

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        new ServerRequest(this, Request.Method.POST, URL, "join_page_tag", this, RequestHelper.getHeaders(), requestObj.toString());

    }

    /**
     * The server decides the like toggle. The body carries only the page id, and onRequestSuccess
     * picks the icon from the reply's type and shows its count and message.
     */
    @OnClick(R.id.like_layout)
    void likePage() {

        String URL = PageUrls.likePagesUrl();

        JSONObject requestObj = new JSONObject();
        try {
            requestObj.put("page_id", pageResponse.getPage().getPageId());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        new ServerRequest(this, Request.Method.POST, URL, "page_like_on_pitstop", this, RequestHelper.getHeaders(), requestObj.toString());
    }

    /**
     * For request code 100 with RESULT_OK, copies the returned PlaybackInfo into the container
     * under the returned player order, so that feed item resumes from it. Missing data or a
     * missing order (-1) is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 100) {

            if (data == null) {
                return;
            }
            PlaybackInfo playbackInfo = data.getParcelableExtra(BaseActivity.Companion.getPlaybackInfoExtra());
            int playOrder = data.getIntExtra(BaseActivity.Companion.getPlayerOrderExtra(), -1);
            if (playOrder >= 0) {
                if (pagesFeedRv != null) {
                    pagesFeedRv.setPlayerSelector(im.ene.toro.PlayerSelector.DEFAULT);
                    pagesFeedRv.savePlaybackInfo(playOrder, playbackInfo);
                }
            }
        }
    }

    /**
     * Two-step exit: the first press only shows the exit snackbar and arms exit, and the next
     * press closes the screen. Scrolling the feed disarms it (see onScrolled).
     */
    @Override
    public void onBackPressed() {
        if (exit) {
            super.onBackPressed();
            finish();
        } else {

            Snackbar.make(findViewById(android.R.id.content), R.string.exit, Snackbar.LENGTH_SHORT).show();
            exit = true;
        }
    }

    /**
     * The cover image and the about row both open PagesAboutActivityNew with the page id once page
     * data has loaded. The profile frame opens the profile bottom sheet.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.header_cover_image:
                if (pageResponse != null && pageResponse.getPage() != null && pageResponse.getPage().getPageId() != null) {

                    startActivity(new Intent(this, PagesAboutActivityNew.class).putExtra("pageId", pageResponse.getPage().getPageId()));
                }

                break;

            case R.id.page_about:

                if (pageResponse != null && pageResponse.getPage() != null && pageResponse.getPage().getPageId() != null) {

                    startActivity(new Intent(this, PagesAboutActivityNew.class).putExtra("pageId", pageResponse.getPage().getPageId()));
                }
                break;
            case R.id.profile_layout:
                showProfileDialog();
                break;
        }
    }

    /**
     * Drops the adapter and layout manager; the removal lambda checks the adapter for null before
     * notifying.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLayoutManager = null;
        pagesFeedItemAdapter = null;
    }

    /**
     * Enables or disables feed scrolling on the custom layout manager. As in the other sticky
     * handlers here, the sticky copy is removed afterwards so the next registration in onStart
     * does not deliver it again.
     */
    @Subscribe(sticky =  true , threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProfileLoadEvent loadEvent)
    {
        if(loadEvent != null)
        {
            if(loadEvent.isScrollEnabled())
            {
                mLayoutManager.setScrollEnabled(true);
            }else
            {
                mLayoutManager.setScrollEnabled(false);
            }
        }
        ProfileLoadEvent stickyEvent = EventBus.getDefault().getStickyEvent(ProfileLoadEvent.class);
        if(stickyEvent != null)
        {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    /**
     * Paired with onResume to keep the application-wide visibility flag in AppApplication in step
     * with this screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AppApplication.setActivityInvisible();

    }

    @Override
    protected void onResume() {
        super.onResume();

        AppApplication.setActivityVisible();
    }

    /**
     * Registration lasts from onStart to onStop. Sticky events posted in between are delivered on
     * the next registration, which is why each sticky handler removes its event.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick(R.id.website_lay)
    void openCustomTab() {
        FontUtils.openUrl("https://www.club.example/", this);
    }

    @OnClick(R.id.email_layout)
    void openEmail() {
        FontUtils.sendEmail(this, new String[]{"contact@club.example"});
    }
    /**
     * Lists two numbers with the first one preselected. Tapping one reads its text from the
     * dialog's list adapter, passes it to FontUtils.dialNumber and closes the dialog. Because
     * setCancelable is false, only Cancel or a choice closes it.
     */
    @OnClick(R.id.call_layout)
    void openPhoneDailer() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        CharSequence[] items = {"0000-0000001", "0000-0000002"};

        builder.setTitle("Choose number to call");
        builder.setCancelable(false);
        builder.setSingleChoiceItems(items, 0
                , new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int item) {

                        ListView lw = ((AlertDialog) dialog).getListView();
                        Object checkedItem = lw.getAdapter().getItem(item);
                        FontUtils.dialNumber(getContext(), checkedItem.toString());
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

    /**
     * Appends the session access token to the form URL as a query parameter, passes the URL
     * through RequestHelper.serverUrl and shows the result in a web view dialog.
     */
    @OnClick(R.id.trial_reg)
    void openUpcaTrialForm() {

        WebviewDailog.newInstance(RequestHelper.serverUrl("https://www.portal.example/pages/club-1288/form/mobile/preview?token=" + UserSession.getAccessToken(this))).show(getSupportFragmentManager(), "fragment_alert");
    }
     /**
      * Opens the tournament screen with the page's getPageId value as 'slug'. onRequestSuccess
      * shows this button only for admins or for pages that allow tournament management.
      */
     @OnClick(R.id.tournament_button)
    void pageButtonThree()
     {
         try {
             if(pageResponse!=null && pageResponse.getPage()!=null && pageResponse.getPage().getId()!=null) {
                 startActivity(new Intent(this,TournamentTypeActivity.class).putExtra("slug",pageResponse.getPage().getPageId()));
             }
         }catch (Exception e)
         {
             e.getStackTrace();
         }
     }

     /**
      * Opens the page menu dialog with the whole response, but only when the first page link
      * exists and has a URL.
      */
     @OnClick(R.id.page_link_one)
    void pageLinkClick()
     {
         if(pageResponse!=null && pageResponse.getPageLinks()!=null && pageResponse.getPageLinks().size()>0 && pageResponse.getPageLinks().get(0)!=null && pageResponse.getPageLinks().get(0).getUrl()!=null)
         {


             PageMenuSettingsFragmentDialog.newInstance(pageResponse).show(getSupportFragmentManager(), "fragment_alert");
         }
     }

    /**
     * Admins, compared ignoring case, also pass the page name and logo; everyone else passes only
     * the page id. onRequestSuccess shows this button only when canPost is true.
     */
    @OnClick(R.id.btnFloatingAction)
    public void post() {
        if (pageResponse != null && pageResponse.getPage() != null && pageResponse.getPage().getRole().equalsIgnoreCase("admin")) {
            String page_image = pageResponse.getPage().getLogo();
            String pageName = pageResponse.getPage().getName();
            Intent intent = new Intent(this, PitstopPostActivity.class);
            intent.putExtra("page_id", pageId);
            intent.putExtra("pageName", pageName);
            intent.putExtra("pageImage", page_image);
            startActivity(intent);
        } else {
            startActivity(new Intent(PagesPitstopActivity.this, PitstopPostActivity.class).putExtra("page_id", pageId));
        }

    }

    /**
     * Resolves the id the same way loadPitstop does, but from the intent alone, ignoring the
     * pageId field. It adds the current user id to the moments URL, and the reply arrives as
     * 'pages_moment_tag'.
     */
    public void loadMoments()
    {
        String URL = null;
        if(getIntent()!=null && getIntent().getExtras()!=null && getIntent().getExtras().getInt("pageId")!=0)
        {
            URL = PageUrls.pageLatestMomentsUrl(String.valueOf(getIntent().getExtras().getInt("pageId")), UserSession.getUserId(this));

        }
        if(getIntent()!=null && getIntent().getExtras()!=null && getIntent().getExtras().getString("pageId")!=null)
        {
            URL = PageUrls.pageLatestMomentsUrl(getIntent().getExtras().getString("pageId"), UserSession.getUserId(this));
        }
        new ServerRequest(this, Request.Method.GET, URL,"pages_moment_tag", this, RequestHelper.getHeaders());

    }

    /**
     * Requests a share link for the page. pageId must hold a decimal integer, since
     * Integer.parseInt throws NumberFormatException otherwise. The 'get_branch_data' reply calls
     * shareCoverImage with the link.
     */
    public void fetchBranchData()
    {
        String url = NotificationUrls.mediaLinkUrl(Integer.parseInt(pageId),"page");
        HashMap<String, String> headers = RequestHelper.getHeaders();
        new ServerRequest(this, Request.Method.GET, url, "get_branch_data", this, headers);


    }
    /**
     * Shows the profile bottom sheet dialog.
     */
    public void showProfileDialog() {
        BottomSheetLogoutDialog.Companion.newInstance()
                .show(getSupportFragmentManager().beginTransaction(), BottomSheetLogoutDialog.Companion.getLogTag());
    }

    /**
     * Stores the post image first, then requests a share link for the post if storage permission
     * is granted. The 'get_branch_data_other' reply turns the stored bitmap into a URI and shares
     * it with the link. Without permission the bitmap is still stored but no link is requested.
     */
    public void prepareImageShare(Bitmap postImage, int postId) {
        shareBitmap = postImage;
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(PagesPitstopActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},storagePermissionRequestCode);

        }else
        {

            String url = NotificationUrls.mediaLinkUrl(postId, "post");
            new ServerRequest(this, Request.Method.GET, url, "get_branch_data_other", this, RequestHelper.getHeaders());

        }
    }

    /**
     * Pull-to-refresh restarts at page 1 and sets refresh, so the reply clears the old items
     * before adding new ones.
     */
    @Override
    public void onRefresh() {
        currentPage = 1;
        // Replaces the list with the shimmer; the successful reply, or a failed reply while
        // refresh is set, reverses both visibilities.
        shimmer_view_container.setVisibility(View.VISIBLE);
        refreshLayout_profile.setVisibility(View.GONE);
        shimmer_view_container.startShimmer();
        loadPitstop(currentPage);
        refresh = true;
        isLoading = false;
    }
    /**
     * Shares the cover image together with the given link.
     */
    public void shareCoverImage(String shareUri) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("image/*");
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        // The shared image is the cover bitmap currently shown in header_cover_image, converted to
        // a URI by FontUtils; the text is the page name, a space and the link.
        i.putExtra(Intent.EXTRA_STREAM, FontUtils.getImageUri(this, FontUtils.getBitmap(header_cover_image)));
        i.putExtra(Intent.EXTRA_TEXT, name.getText() + " "+shareUri);
        startActivity(Intent.createChooser(i, "Share"));
    }
    /**
     * Shares the event's URI and text through shareUriWithText, then removes the sticky copy.
     */
    @Subscribe(sticky =  true , threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShareImageEvent shareImageEvent)
    {
        if(shareImageEvent != null)
        {
            shareUriWithText(shareImageEvent.getUri(),shareImageEvent.getText());
        }
        ShareImageEvent stickyEvent = EventBus.getDefault().getStickyEvent(ShareImageEvent.class);
        if(stickyEvent != null)
        {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    /**
     * Sends the URI as a stream with 'Click to view :- ' before the text, and grants read access
     * to the receiving app. Any exception from building or starting the chooser is swallowed.
     */
    private void shareUriWithText(Uri uri, String sharetext)
    {
        try
        {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            i.putExtra(Intent.EXTRA_STREAM, uri);
            i.putExtra(Intent.EXTRA_TEXT, "Click to view :- " + sharetext);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(i, "Share"));

        }catch (Exception e)
        {
            e.getStackTrace();
        }
    }
    /** The link the app was opened with (see SplashActivity) opens as a notification tap of its type. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeepLinkEvent deepLinkEvent) {
        // Removed before the activity is started, so a later registration in onStart does not
        // replay the same link.
        EventBus.getDefault().removeStickyEvent(deepLinkEvent);
        Intent tap = deepLinkEvent.notificationTap(this);
        if (tap != null) startActivity(tap);
    }

    /**
     * Switches the screen to another page. The new pageId overrides the intent id in loadPitstop,
     * and paging restarts at page 1, so the reply refills the header.
     */
    @Subscribe(sticky =  true , threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PageSelectEvent pageSelectEvent)
    {
        if(pageSelectEvent!=null)
        {
            pageId = pageSelectEvent.getPageId();
            isLoading=false;
            currentPage=1;
            initCollapseToolbar = false;
            loadPitstop(1);
        }
        PageSelectEvent stickyEvent = EventBus.getDefault().getStickyEvent(PageSelectEvent.class);
        if(stickyEvent != null)
        {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }
    /**
     * The full shimmer is made visible only for page 1; requests for later pages only restart its
     * animation.
     */
    @Override
    public void onRequestStarted(String tag) {
        if (tag.equals("pages_pitstop_tag")) {
            if (currentPage == 1) {
                shimmer_view_container.setVisibility(View.VISIBLE);
            }
            shimmer_view_container.startShimmer();
        }
        tag.equals("pages_moment_tag");
    }
    /**
     * Reloads the user's picture from UserSession only when the event says the picture changed.
     */
    @Subscribe(sticky =  true , threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProfileImageEvent imageEvent)
    {
        if(imageEvent!=null)
        {
            if (imageEvent.isUpdated()) {

                if (UserSession.getProfileImage(this) != null) {

                    ImageLoader.loadImage(this, profile_image, UserSession.getProfileImage(this));

                } else {

                    ImageLoader.loadImage(this, profile_image, "");

                }
            }
        }
        ProfileImageEvent stickyEvent = EventBus.getDefault().getStickyEvent(ProfileImageEvent.class);
        if(stickyEvent != null)
        {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    /**
     * Only feed failures are handled. The shimmer and refresh spinner stop and refresh is cleared.
     * The adapter then switches to its retry state with a message from getErrorMessage, which also
     * stops paging until onAction retries.
     */
    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        if (tag.equals("pages_pitstop_tag")) {
            shimmer_view_container.setVisibility(View.GONE);
            shimmer_view_container.stopShimmer();
            if (refresh) {
                if(refreshLayout_profile!=null)
                {
                    refreshLayout_profile.setRefreshing(false);
                }
                refresh=false;
            }
            if (pagesFeedItemAdapter != null) {
                pagesFeedItemAdapter.setRetryState(true, getErrorMessage(error));
            }
        }
        tag.equals("pages_moment_tag");
    }

    /**
     * Side effect: clears shouldLoadNextPage, so the bottom listener stays quiet after a failure.
     * Without a network the message is the no-internet one, since that check runs first. Otherwise
     * a TimeoutException gives the timeout text and anything else the unknown-error text.
     */
    private String getErrorMessage(Throwable throwable) {
        shouldLoadNextPage = false;
        String message = getResources().getString(R.string.error_msg_unknown);

        if (!isNetworkAvailable()) {
            message = getResources().getString(R.string.error_msg_no_internet);
        } else if (throwable instanceof TimeoutException) {
            message = getResources().getString(R.string.error_msg_timeout);
        }
        return message;
    }

    /**
     * Dispatches on the tag, and each block casts result to the class expected for that request,
     * so a tag must only ever be paired with its matching response class.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void onRequestSuccess(String tag, final Object result) {
        if (tag.equals("pages_pitstop_tag")) {
            // Stored before the status check, so even a failed reply replaces the previous
            // response.
            pageResponse = (FeedResponse) result;
            // Status 1 marks success; the header and the list are touched only then.
            if (pageResponse != null && pageResponse.getStatus() != null && pageResponse.getStatus() == 1) {
                shimmer_view_container.stopShimmer();
                shimmer_view_container.setVisibility(View.GONE);
                refreshLayout_profile.setVisibility(View.VISIBLE);
                if (pageResponse.getPage() != null) {
                    // Builds a new adapter with the same removal callback when the field is null,
                    // for example after onDestroy cleared it.
                    if (pagesFeedItemAdapter == null) {
                        pagesFeedItemAdapter = new PageFeedAdapter(this, feedItems, pageResponse, position -> {
                            if (position != -1) {
                                feedItems.remove(position);
                                if(pagesFeedItemAdapter!=null)
                                {
                                    pagesFeedItemAdapter.notifyItemRemoved(position);
                                    pagesFeedItemAdapter.notifyItemRangeChanged(position, pagesFeedItemAdapter.getItemCount());
                                }

                            }
                        });
                    }
                    // On refresh the old items are cleared before this page's posts are added.
                    if (refresh) {
                        previousTotal = 0;
                        pagesFeedItemAdapter.clearItems();
                    }
                    // Header fields are refilled only from page 1; later pages only append posts
                    // and update the post button.
                    if (currentPage == 1) {


                        if (pageResponse.getPage() != null && pageResponse.getPage().getName() != null) {
                            name.setText(pageResponse.getPage().getName());
                        }

                        // Only a verified value of exactly 1 adds the verify icon at the end of
                        // the name; anything else clears the drawables.
                        if (pageResponse.getPage() != null && pageResponse.getPage().getVerified() != null && pageResponse.getPage().getVerified() == 1) {
                            name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.verify_icon, 0);

                        } else {
                            name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                        }
                        // The tournament button shows for admins, compared ignoring case, or when
                        // the page allows tournament management.
                        if((pageResponse.getPage().getRole() != null && pageResponse.getPage().getRole().equalsIgnoreCase("admin")) || pageResponse.getPage().canManageTournaments())
                        {
                            tournament_button.setVisibility(View.VISIBLE);
                        }else
                        {
                            tournament_button.setVisibility(View.GONE);
                        }

                        // The link row is hidden for zero links and shown for exactly one; with
                        // more links or a null list its visibility is left unchanged.
                        if(pageResponse.getPageLinks()!=null)
                        {
                            if(pageResponse.getPageLinks().size()==0)
                            {
                                page_link_one.setVisibility(View.GONE);
                            }else if(pageResponse.getPageLinks().size()==1)
                            {
                                page_link_one.setVisibility(View.VISIBLE);
                            }
                        }
                        // A null about text hides the about line entirely.
                        if (pageResponse.getPage().getAbout() != null) {
                            page_about_text.setVisibility(View.VISIBLE);

                            String text = pageResponse.getPage().getAbout();
                            // About texts of 80 characters or more are cut to their first 80, and
                            // '... read more' (13 characters) is appended. The span covers the
                            // last 10 characters, ' read more'. Example: a 120-character text
                            // becomes 93 characters with the span from 83 to 93. A text of exactly
                            // 80 characters also gets the suffix.
                            if (text.length() >= 80) {
                                String showLess = "... read more";
                                SpannableStringBuilder ssBuilder = new SpannableStringBuilder(text.substring(0, 80)+showLess);

                                ClickableSpan readMoreClick = new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View widget)
                                    {
                                        if (pageResponse != null && pageResponse.getPage() != null && pageResponse.getPage().getPageId() != null) {

                                            startActivity(new Intent(PagesPitstopActivity.this, PagesAboutActivityNew.class).putExtra("pageId", pageResponse.getPage().getPageId()));
                                        }
                                    }

                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setUnderlineText(false);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                            ds.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "sfui_display_regular.ttf"));
                                            ds.setColor(ContextCompat.getColor(getActivity(), R.color.dark_Gray_opacity_50));
                                        } else {
                                            ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                            ds.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "sfui_display_regular.ttf"));
                                            ds.setColor(getActivity().getResources().getColor(R.color.dark_Gray_opacity_50));
                                        }
                                    }
                                };
                                ssBuilder.setSpan(
                                        readMoreClick, // Span to add
                                        ssBuilder.length() - 10, // Start of the span (inclusive)
                                        ssBuilder.length(), // End of the span (exclusive)
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE // Do not extend the span when text add later
                                );
                                // LinkMovementMethod lets the ClickableSpan receive taps.
                                page_about_text.setMovementMethod(LinkMovementMethod.getInstance());
                                page_about_text.setText(ssBuilder);


                            } else {
                                page_about_text.setText(text);
                            }

                        }else
                        {
                            page_about_text.setVisibility(View.GONE);
                        }


                        if (pageResponse.getPage() != null && pageResponse.getPage().getRole() != null) {
                            pageResponse.getPage().getRole().equals("");
                        }

                        // The category name fills the academy/club line; if it is missing, the
                        // previous text stays.
                        if (pageResponse.getPage() != null && pageResponse.getPage().getCategory() != null &&pageResponse.getPage().getCategory().getName()!=null) {
                            academyorclub.setText(pageResponse.getPage().getCategory().getName());
                        }

                        if (pageResponse.getPage() != null && pageResponse.getPage().getRole() != null && pageResponse.getPage().getRole().equals("admin")) {
                            joinLayout.setVisibility(View.VISIBLE);
                        } else {
                            joinLayout.setVisibility(View.VISIBLE);
                        }
                        // Styles the join button from the status: yes shows JOINED, pending shows
                        // REQUESTED and no shows JOIN. Null or other values leave the button as it
                        // was.
                        if (pageResponse.getPage() != null && pageResponse.getPage().getJoinStatus() != null && pageResponse.getPage().getJoinStatus().equalsIgnoreCase("yes")) {
                            joinLayout.setBackgroundResource(R.drawable.bt_round_st);
                            join_icon_click.setTextColor(ContextCompat.getColor(this, R.color.mdtp_white));
                            join_icon_click.setText("JOINED");
                        } else if (pageResponse.getPage() != null && pageResponse.getPage().getJoinStatus() != null && pageResponse.getPage().getJoinStatus().equalsIgnoreCase("pending")) {
                            joinLayout.setBackgroundResource(R.drawable.bt_round);
                            join_icon_click.setTextColor(ContextCompat.getColor(this, R.color.dark_Gray));
                            join_icon_click.setText("REQUESTED");

                        } else if (pageResponse.getPage() != null && pageResponse.getPage().getJoinStatus() != null && pageResponse.getPage().getJoinStatus().equalsIgnoreCase("no")) {
                            joinLayout.setBackgroundResource(R.drawable.bt_round);
                            join_icon_click.setTextColor(ContextCompat.getColor(this, R.color.dark_Gray));
                            join_icon_click.setText("JOIN");
                        }
                        // The cover image is requested only when a URL is present, while the logo
                        // is requested whenever page data exists.
                        if(pageResponse.getPage() != null && pageResponse.getPage().getCoverImage()!=null)
                        {
                            requestImage(header_cover_image,pageResponse.getPage().getCoverImage());
                        }
                        if(pageResponse.getPage() != null)
                        {
                            requestImage(profile_user_pic_iv,pageResponse.getPage().getLogo());
                        }


                        if (pageResponse.getPage() != null) {
                            // Counts go through FontUtils.formatCount. Later like and fan replies
                            // overwrite the like and fan counts with the server's numbers.
                            numberOfMembers.setText(FontUtils.formatCount(pageResponse.getPage().getMembersCount()));
                        }
                        if (pageResponse.getPage() != null) {
                            numberOfFans.setText(FontUtils.formatCount(pageResponse.getPage().getFansCount()));
                        }
                        if (pageResponse.getPage() != null) {
                            numberOfLikes.setText(FontUtils.formatCount(pageResponse.getPage().getLikesCount()));
                        }

                        // liked is the string '1' when the user likes the page; anything else,
                        // including null, shows the plain icon.
                        if (pageResponse.getPage() != null && pageResponse.getPage().getLiked() != null && pageResponse.getPage().getLiked().equals("1"))
                            like_icon_click.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_1, 0, 0, 0);
                        else {

                            like_icon_click.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like, 0, 0, 0);

                        }

                        // The fan icon follows isFan on every page-1 reply, and fan replies can
                        // change it later.
                        if (pageResponse.getPage() != null && pageResponse.getPage().isFan()) {
                            fan_icon_click.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fan_selected, 0, 0, 0);
                        } else {
                            fan_icon_click.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fan_icon_black, 0, 0, 0);
                        }

                    }
                    // The post button follows canPost on every feed reply, not only page 1.
                    if (pageResponse.canPost()) {
                        btnFloatingAction.setVisibility(View.VISIBLE);
                    } else {
                        btnFloatingAction.setVisibility(View.GONE);
                    }
                    //functionality for remove loader
                    if (isLoading) {
                        // isLoading means a loading footer was added after the previous page. The
                        // footer is removed before new posts are appended, so it does not end up
                        // between two pages.
                        if (pagesFeedItemAdapter!=null)
                            pagesFeedItemAdapter.removeLoadingFooter();
                    }

                    // The whole reply is handed to the adapter on every page before its posts are
                    // appended.
                    if (pageResponse != null && pagesFeedItemAdapter!=null)
                        pagesFeedItemAdapter.setAllPost(pageResponse);
                    // Appends this reply's posts; the empty-state view depends only on whether
                    // this reply carried posts.
                    if (pageResponse.getPosts() != null && pageResponse.getPosts().size() != 0 && pagesFeedItemAdapter!=null) {

                        pagesFeedItemAdapter.addItems(pageResponse.getPosts());

                        noPageDataAvailable.setVisibility(View.GONE);
                    } else {
                        noPageDataAvailable.setVisibility(View.VISIBLE);
                    }
                    // A next page adds the footer and arms both flags. Example: the replies for
                    // pages 1 and 2 both report more pages. After page 1 the footer is added; page
                    // 2's reply removes it, appends page 2 and adds it again. Once a reply reports
                    // no next page, no footer is added and paging stops.
                    if (pageResponse.getPagination().hasNextPage()) {
                        if(pagesFeedItemAdapter!=null)
                        {
                            pagesFeedItemAdapter.addLoadingFooter();
                            shouldLoadNextPage = true;
                            isLoading = true;
                        }

                    }
                }

                // Ends the pull-to-refresh spinner once the refreshed page is shown.
                if (refresh) {

                    if(refreshLayout_profile!=null)
                    {
                        refreshLayout_profile.setRefreshing(false);
                    }

                    refresh = false;
                }
            } else if (refresh) {
                // A failed status during a refresh still restores the list view and stops the
                // spinner; outside a refresh the shimmer is left as it was.
                shimmer_view_container.stopShimmer();
                shimmer_view_container.setVisibility(View.GONE);
                refreshLayout_profile.setVisibility(View.VISIBLE);
                refreshLayout_profile.setRefreshing(false);
                refresh = false;
            }
            // dismissProgressDialog runs for every feed reply, whether its status is 1 or not.
            dismissProgressDialog();

        }
        // Moments strip: each slot loads its image and, when tapped, opens the image viewer at its
        // own index over the list of moment URLs.
        if (tag.equals("pages_moment_tag")) {
            MomentsResponse response = (MomentsResponse) result;
            if(response!=null && response.getStatus()!=null && response.getStatus()==1 && response.getData()!=null && response.getData().getMoments()!=null)
            {

                // Sizes 1 to 5 each have their own layout; zero or more than five moments hide the
                // strip and its header. A reply without status 1 or without moment data leaves the
                // strip as it was.
                switch (response.getData().getMoments().size())
                {
                    case 1:
                        memoriesandseealltextviewlayout.setVisibility(View.VISIBLE);
                        oneImageLayout.setVisibility(View.VISIBLE);
                        twoImageLayout.setVisibility(View.GONE);
                        threeImageLayout.setVisibility(View.GONE);
                        fourImageLayout.setVisibility(View.GONE);
                        fiveImageLayout.setVisibility(View.GONE);
                        final List<ImageView> oneimageViewList = new ArrayList<>();
                        oneimageViewList.add(onetypeImage);
                        final List<String> oneimageList = new ArrayList<>();
                        for (int i = 0; i < response.getData().getMoments().size(); i++)
                        {
                            oneimageList.add(response.getData().getMoments().get(i).getImageUrl());
                            requestImage(oneimageViewList.get(i),response.getData().getMoments().get(i).getImageUrl());
                        }
                        // Listeners go on every slot of the chosen layout. Since the slot count
                        // equals the moment count, each tapped index has a URL in the list.
                        for (int j = 0; j < oneimageViewList.size(); j++) {
                            final int current_position = j;
                            final AppCompatImageView testImage = (AppCompatImageView) findViewById(oneimageViewList.get(current_position).getId());
                            testImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v)
                                {
                                    showImageViewerForImages(current_position, testImage, oneimageList, oneimageViewList);
                                }
                            });
                        }
                        break;
                    // Same as the other cases, except the images are loaded inside the listener
                    // loop, which runs over the same two slots.
                    case 2:
                        memoriesandseealltextviewlayout.setVisibility(View.VISIBLE);
                        oneImageLayout.setVisibility(View.GONE);
                        twoImageLayout.setVisibility(View.VISIBLE);
                        threeImageLayout.setVisibility(View.GONE);
                        fourImageLayout.setVisibility(View.GONE);
                        fiveImageLayout.setVisibility(View.GONE);
                        final List<ImageView> twoimageViewList = new ArrayList<>();
                        twoimageViewList.add(twotypeImage);
                        twoimageViewList.add(threetypeImage);

                        final List<String> twoimageList = new ArrayList<>();
                        for (int i = 0; i < response.getData().getMoments().size(); i++)
                        {
                            twoimageList.add(response.getData().getMoments().get(i).getImageUrl());
                        }

                        for (int j = 0; j < twoimageViewList.size(); j++) {
                            final int current_position = j;
                            final AppCompatImageView testImage = (AppCompatImageView) findViewById(twoimageViewList.get(current_position).getId());
                            requestImage(twoimageViewList.get(j),response.getData().getMoments().get(current_position).getImageUrl());
                            testImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v)
                                {
                                    showImageViewerForImages(current_position, testImage, twoimageList, twoimageViewList);
                                }
                            });
                        }
                        break;
                    case 3:
                        memoriesandseealltextviewlayout.setVisibility(View.VISIBLE);
                        oneImageLayout.setVisibility(View.GONE);
                        twoImageLayout.setVisibility(View.GONE);
                        threeImageLayout.setVisibility(View.VISIBLE);
                        fourImageLayout.setVisibility(View.GONE);
                        fiveImageLayout.setVisibility(View.GONE);

                        final List<ImageView> threeimageViewList = new ArrayList<>();
                        threeimageViewList.add(fourtypeImage);
                        threeimageViewList.add(fivetypeImage);
                        threeimageViewList.add(sixtypeImage);
                        final List<String> threeimageList = new ArrayList<>();
                        for (int i = 0; i < response.getData().getMoments().size(); i++)
                        {
                            threeimageList.add(response.getData().getMoments().get(i).getImageUrl());
                            requestImage(threeimageViewList.get(i),response.getData().getMoments().get(i).getImageUrl());
                        }

                        for (int j = 0; j < threeimageViewList.size(); j++) {
                            final int current_position = j;
                            final AppCompatImageView testImage = (AppCompatImageView) findViewById(threeimageViewList.get(current_position).getId());
                            testImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v)
                                {
                                    showImageViewerForImages(current_position, testImage, threeimageList, threeimageViewList);
                                }
                            });
                        }
                        break;
                    case 4:
                        memoriesandseealltextviewlayout.setVisibility(View.VISIBLE);
                        oneImageLayout.setVisibility(View.GONE);
                        twoImageLayout.setVisibility(View.GONE);
                        threeImageLayout.setVisibility(View.GONE);
                        fourImageLayout.setVisibility(View.VISIBLE);
                        fiveImageLayout.setVisibility(View.GONE);
                        final List<ImageView> fourimageViewList = new ArrayList<>();
                        fourimageViewList.add(seventypeImage);
                        fourimageViewList.add(eighttypeImage);
                        fourimageViewList.add(ninetypeImage);
                        fourimageViewList.add(tentypeImage);
                        final List<String> fourimageList = new ArrayList<>();
                        for (int i = 0; i < response.getData().getMoments().size(); i++)
                        {
                            fourimageList.add(response.getData().getMoments().get(i).getImageUrl());
                            requestImage(fourimageViewList.get(i),response.getData().getMoments().get(i).getImageUrl());
                        }

                        for (int j = 0; j < fourimageViewList.size(); j++) {
                            final int current_position = j;
                            final AppCompatImageView testImage = (AppCompatImageView) findViewById(fourimageViewList.get(current_position).getId());
                            testImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v)
                                {
                                    showImageViewerForImages(current_position, testImage, fourimageList, fourimageViewList);
                                }
                            });
                        }
                        break;
                    case 5:
                        memoriesandseealltextviewlayout.setVisibility(View.VISIBLE);
                        oneImageLayout.setVisibility(View.GONE);
                        twoImageLayout.setVisibility(View.GONE);
                        threeImageLayout.setVisibility(View.GONE);
                        fourImageLayout.setVisibility(View.GONE);
                        fiveImageLayout.setVisibility(View.VISIBLE);
                        final List<ImageView> fiveimageViewList = new ArrayList<>();
                        fiveimageViewList.add(eleventypeImage);
                        fiveimageViewList.add(twelevetypeImage);
                        fiveimageViewList.add(thirteentypeImage);
                        fiveimageViewList.add(fourteentypeImage);
                        fiveimageViewList.add(fifteentypeImage);
                        final List<String> fiveimageList = new ArrayList<>();
                        for (int i = 0; i < response.getData().getMoments().size(); i++)
                        {
                            fiveimageList.add(response.getData().getMoments().get(i).getImageUrl());
                            requestImage(fiveimageViewList.get(i),response.getData().getMoments().get(i).getImageUrl());
                        }

                        for (int j = 0; j < fiveimageViewList.size(); j++) {
                            final int current_position = j;
                            final AppCompatImageView testImage = (AppCompatImageView) findViewById(fiveimageViewList.get(current_position).getId());
                            testImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v)
                                {
                                    showImageViewerForImages(current_position, testImage, fiveimageList, fiveimageViewList);
                                }
                            });
                        }


                        break;
                    default:
                        memoriesandseealltextviewlayout.setVisibility(View.GONE);
                        oneImageLayout.setVisibility(View.GONE);
                        twoImageLayout.setVisibility(View.GONE);
                        threeImageLayout.setVisibility(View.GONE);
                        fourImageLayout.setVisibility(View.GONE);
                        fiveImageLayout.setVisibility(View.GONE);
                        break;
                }
            }

        }
        // Page share link reply: the cover image is shared together with its URL.
        if (tag.equals("get_branch_data")) {
            BranchDataResponse response = (BranchDataResponse) result;
            shareCoverImage(response.getUrl());
            response.getSuccess().booleanValue();
        }
        // Post share link reply: it needs the bitmap kept by prepareImageShare, and without it
        // only a toast is shown.
        if(tag.equalsIgnoreCase("get_branch_data_other"))
        {
            if(shareBitmap!=null) {
                BranchDataResponse bResponse = (BranchDataResponse) result;
                if (bResponse != null) {
                    String sharte_uri = bResponse.getUrl();
                    Uri shareUri = FontUtils.getImageUri(this, shareBitmap);
                    shareUriWithText(shareUri, sharte_uri);

                } else {
                    showSuccessToast("Something went wrong!");
                }
            }else
            {
                Toast.makeText(this, "Content not found!", Toast.LENGTH_SHORT).show();
            }
        }
        // Like reply: shows the server's count and picks the icon by type, where only 'liked'
        // (case-sensitive) counts as liked. The reply's message is toasted either way.
        if (tag.equals("page_like_on_pitstop")) {
            MatchSummary fanPageResponse = (MatchSummary) result;
            if (fanPageResponse != null) {
                numberOfLikes.setText(FontUtils.formatCount(fanPageResponse.getCounts()));

                if (fanPageResponse.getType() != null && fanPageResponse.getType().equals("liked")) {

                    like_icon_click.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_1, 0, 0, 0);

                    Toast.makeText(this, fanPageResponse.getMessage(), Toast.LENGTH_SHORT).show();

                } else {
                    like_icon_click.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like, 0, 0, 0);

                    Toast.makeText(this, fanPageResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Fan reply: follows the same pattern, with 'fan' compared ignoring case.
        if (tag.equals("page_fan_on_pitstop")) {
            MatchSummary fanPageResponse = (MatchSummary) result;
            if (fanPageResponse != null) {
                numberOfFans.setText(FontUtils.formatCount(fanPageResponse.getCounts()));

                if (fanPageResponse.getType() != null && fanPageResponse.getType().equalsIgnoreCase("fan")) {

                    fan_icon_click.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fan_selected, 0, 0, 0);

                    Toast.makeText(this, fanPageResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    fan_icon_click.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fan_icon_black, 0, 0, 0);
                    Toast.makeText(this, fanPageResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
        if (tag.equals("join_page_tag")) {

            MatchSummary join_page_response = (MatchSummary) result;
            if (join_page_response != null && join_page_response.getStatus() != null) {
                join_page_response.getStatus().equalsIgnoreCase("1");
            }
        }
    }

    /**
     * Retries after a failed page by re-arming paging and requesting currentPage again. The bottom
     * listener increments currentPage before requesting, so currentPage still holds the page that
     * failed; a failed page 3 is requested as 3 again.
     */
    @Override
    public void onAction() {

        shouldLoadNextPage = true;
        loadPitstop(currentPage);
    }

    /**
     * The page id is read from the intent extras on every call, and the pageId field, when set,
     * takes precedence. When both extras are present, the String one wins because it is checked
     * second. If no id is available, URL stays null.
     */
    private void loadPitstop(int currentPage) {
        // The parameter shadows the currentPage field. Callers pass the field's value, and the
        // reply handlers read the field, not this parameter.
        String URL = null;
        if(getIntent()!=null && getIntent().getExtras()!=null && getIntent().getExtras().getInt("pageId")!=0)
        {
            URL = PageUrls.pagePostsUrl(String.valueOf(getIntent().getExtras().getInt("pageId")), currentPage);

        }
        if(getIntent()!=null && getIntent().getExtras()!=null && getIntent().getExtras().getString("pageId")!=null)
        {
            URL = PageUrls.pagePostsUrl(getIntent().getExtras().getString("pageId"), currentPage);

        }
        if (pageId != null)
        {
            URL = PageUrls.pagePostsUrl(pageId, currentPage);
        }

        // The tag routes the reply to the feed branches of onRequestStarted, onRequestError and
        // onRequestSuccess.
        new ServerRequest(this, Request.Method.GET, URL,"pages_pitstop_tag", this, RequestHelper.getHeaders());
    }
}
