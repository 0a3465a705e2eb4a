/*
 * Shows the home feed of posts in a pull-to-refresh list that plays videos, loads it page by page
 * from the server, and handles the per-post context menu, the toolbar badges and events posted
 * across the app. Every server call here goes through ServerRequest with this fragment as the
 * ApiCallback, and the request tag decides which branch of onRequestStarted, onRequestError and
 * onRequestSuccess handles it. On start, cached posts from the PITSTOP list are shown when there
 * are any, and then page 1 is fetched. Each success requests the next page until pageNumber passes
 * 3; after that, the adapter's bottom-reached listener fetches one page per scroll to the end,
 * gated by shouldLoadNextPage. Delete, report, ignore and move-to-portfolio all act on
 * currentPost. EventBus registration happens in onCreate and onStart and is undone in onStop and
 * onDestroy.
 */
package com.garbeza.upca.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.OneTimeWorkRequest;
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
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.garbeza.upca.DialogActivity.LocationPermissionDialog;
import com.garbeza.upca.listener.CustomGridLayoutManager;
import com.garbeza.upca.R;
import com.garbeza.upca.ShimmerLoader.ShimmerFrameLayout;
import com.garbeza.upca.activity.BottomNavigationActivity;
import com.garbeza.upca.activity.GarbezaFourtyActivity;
import com.garbeza.upca.activity.LoginActivityKotlin;
import com.garbeza.upca.activity.PitstopPostActivity;
import com.garbeza.upca.adapters.FeedRecyclerAdapter;
import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.events.ActionEvent;
import com.garbeza.upca.events.EventBusUtil;
import com.garbeza.upca.events.PageSelectedEvent;
import com.garbeza.upca.events.PostRemovedEvent;
import com.garbeza.upca.events.ProfileLoadEvent;
import com.garbeza.upca.events.ProfileUpdateEvent;
import com.garbeza.upca.events.RefreshEvent;
import com.garbeza.upca.events.ShowVideosEvent;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.helper.TopSmoothScroller;
import com.garbeza.upca.feed.model.FeedResponse;
import com.garbeza.upca.model.response.feed.NotificationCountResponse;
import com.garbeza.upca.model.response.post.DeletePostResponse;
import com.garbeza.upca.model.response.post.IgnoreResponse;
import com.garbeza.upca.model.response.post.RepostResponse;
import com.garbeza.upca.model.response.interest.InterestResponse;
import com.garbeza.upca.models.response.taguser.TagUserListResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ImageLoader;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.services.UploadMediaWorkManager;
import com.garbeza.upca.session.UserSession;
import com.garbeza.upca.urls.PostUrls2;
import com.garbeza.upca.urls.UserUrls;
import com.garbeza.upca.utils.NetworkUtils;
import com.google.android.exoplayer2.C;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import im.ene.toro.PlayerSelector;
import im.ene.toro.ToroUtil;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.media.VolumeInfo;
import im.ene.toro.widget.Container;

import me.zhanghai.android.customtabshelper.CustomTabsHelperFragment;

import org.chromium.customtabsclient.CustomTabsActivityHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeoutException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Serves three roles: the ApiCallback for every request it sends, the SwipeRefreshLayout listener,
 * and the adapter's ActionCallback, whose onAction retries the page that last failed.
 */
public class PitstopFragment extends CommonFragment implements ApiCallback, SwipeRefreshLayout.OnRefreshListener, FeedRecyclerAdapter.ActionCallback {

    /** The screen's width in pixels, which the feed holders size the posts' images by. */
    public static int screenWidth;
    /**
     * Request tags. Every ServerRequest carries one, and the three callbacks compare against it to
     * route the result. This tag marks a first-page load, which fills the session cache and can
     * trigger a logout; PITSTOP_NEXT_REQUEST_TAG marks every later page, whose failures go to the
     * adapter's last item instead.
     */
    private static final String PITSTOP_REQUEST_TAG = "pitstop_request_tag";
    private static final String PITSTOP_NEXT_REQUEST_TAG = "NEXT_PITSTOP_REQUEST_TAG";
    private static final String DELETE_POST_REQUEST_TAG = "delete_post";
    /**
     * Carried by reportPost's request, so the "Reporting..." toast and the RepostResponse branch
     * of onRequestSuccess belong to reports.
     */
    private static final String REPOST_POST_REQUEST_TAG = "repost_post";
    private static final String IGNORE_POST_REQUEST_TAG = "ignore_post";
    private static final String POST_TO_PORTFOLIO = "post_portfolio";
    private static final String NOTIFICATION_COUNT_URL = "check_notif_count";
    /**
     * While a request with this tag runs, a progress dialog is shown; it is cancelled on each
     * listed error type and on a status 1 or 0 response.
     */
    private static final String PROFILE_CHECKING_COMPLETION_ON_PITSTOP = "PROFILE_CHECKING_COMPLETION_ON_PITSTOP";

    /**
     * Toro Container, a RecyclerView that picks which video holders play through the
     * PlayerSelector set on it.
     */
    @BindView(R.id.recyclerViewPitstop)
    Container recyclerViewPitstop;
    @BindView(R.id.activitymainswiperefreshlayout)
    SwipeRefreshLayout activitymainswiperefreshlayout;
    @BindView(R.id.rootmedia)
    RelativeLayout rootmedia;
    /**
     * Made visible once cached posts or a first response arrive, at the same moment the shimmer
     * container is hidden.
     */
    @BindView(R.id.feeditem_placeholder)
    LinearLayout feeditem_placeholder;
    MenuItem profileMenuItem;

    @BindView(R.id.mShimmerViewContainer)
    ShimmerFrameLayout mShimmerViewContainer;

    /**
     * Badge and icon views taken from the toolbar items' action views in onCreateOptionsMenu; they
     * stay null until the options menu is created.
     */
    FrameLayout redCircleLayout, notificationActionView, profileActionView;

    TextView notificationCountTextView;

    CircleImageView profileImage;

    @BindView(R.id.imageview)
    ImageView imageview;
    /**
     * Created with the fragment and reused for the delayed player-selector update and the delayed
     * location-permission dialog.
     */
    Handler handler = new Handler();
    /**
     * The post the context menu acts on. onCreateContextMenu, onContextItemSelected and the
     * delete, report, ignore and portfolio requests all read it, and a successful delete or ignore
     * removes this exact object from feedItems.
     */
    FeedResponse.FeedPost currentPost;
    private View view;
    private FeedRecyclerAdapter feedItemAdapternew;
    private CustomGridLayoutManager mLayoutManager;
    BottomNavigationActivity bottomNavActivity;
    FeedRecyclerAdapter.FeedCallback feedItemListener;
    private CustomTabsIntent mCustomTabsIntent;
    private CustomTabsHelperFragment mCustomTabsHelperFragment;
    /**
     * Runs when the custom tab cannot be opened. It shows a toast, then hands the uri to any app
     * that takes ACTION_VIEW, and shows a second toast if no such app exists.
     */
    private final CustomTabsActivityHelper.CustomTabsFallback mCustomTabsFallback = (activity, uri) -> {
        Toast.makeText(activity, "Failed to view with custom tabs", Toast.LENGTH_SHORT).show();

        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(activity, "No activity found to view this uri", Toast.LENGTH_SHORT).show();
        }

    };
    /**
     * The list the adapter is built on. The adapter's remove callback, PostRemovedEvent, delete
     * and ignore success, and the first-page runnable all change it directly and then notify the
     * adapter themselves.
     */
    List<FeedResponse.FeedPost> feedItems;

    /**
     * Set to false the first time a next page arrives while the adapter already holds at least 14
     * items.
     */
    boolean firstPageFull = true;
    /**
     * Number of the last page requested. It starts at 1, is reset to 1 by loadPitstopPage and
     * onRefresh, and is raised by one before each next-page request. A failure leaves it
     * unchanged, so onAction asks for the same page again.
     */
    int pageNumber = 1;
    private String total_per_page;
    FeedResponse pitstopResponse;
    /**
     * Set when cached posts are shown or the user pulls to refresh. While it is true, a first-page
     * request starts without the shimmer, and a first-page success empties the adapter before the
     * new posts arrive.
     */
    private boolean refresh;
    /**
     * Set only when loadPitstopPage takes the cache path; like refresh, it keeps the shimmer off
     * for the first-page request that follows.
     */
    private boolean getFromDB;
    /**
     * NONE until the fragment is the visible page, so no video starts while it is hidden;
     * setUserVisibleHint switches it.
     */
    PlayerSelector playerSelector = PlayerSelector.NONE;
    private int notificationCount;
    List<TagUserListResponse.FriendListResponse> mediaList;
    private LocationPermissionDialog dialog;
    private NetworkUtils internetUtils;
    private boolean stopVideo;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.progressloader)
    ProgressBar progressloader;
    @BindView(R.id.pendingItemsTv)
    TextView pendingItemsTv;
    private int previousTotal = 0;
    private boolean isLoading = true;
    /**
     * Reset to 1 by a refreshed first-page success, and raised by one each time a success stops
     * the automatic chain and adds the loading footer instead of requesting.
     */
    private int TOTAL_PAGES = 1;
    private boolean isLastPage = false;
    private int scrollDy = 0;

    /**
     * Writes nothing into outState and skips the superclass call, so no state from this fragment
     * goes into the bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Creates feedItems and mediaList so that feedItems exists before onActivityCreated passes it
     * to the adapter.
     */
    public PitstopFragment() {
        new ArrayList<>();
        if (feedItems == null) {
            feedItems = new ArrayList<>();
        }
        if (mediaList == null) {
            mediaList = new ArrayList<>();
        }
    }

    /**
     * Chooses autoplay from visibility: DEFAULT lets the container start players, NONE stops them.
     * The change is applied 200 ms later, and only if recyclerViewPitstop is bound, because this
     * hint can arrive before onCreateView has run.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            playerSelector = PlayerSelector.DEFAULT;
        } else {
            playerSelector = PlayerSelector.NONE;
        }
        handler.postDelayed(() -> {
            if (recyclerViewPitstop != null) {
                recyclerViewPitstop.setPlayerSelector(playerSelector);
            }
        }, 200);
    }

    /**
     * Opens url in a Chrome custom tab with a hidden URL bar, no title, a tinted toolbar and a
     * back-arrow close icon. It returns at once when the fragment is detached, because the helper
     * fragment, the colour lookup and the launch all need the activity.
     */
    private void openCustomTab(final String url) {
        if (getActivity() == null) return;
        mCustomTabsHelperFragment = CustomTabsHelperFragment.attachTo(getActivity());
        final CustomTabsIntent.Builder customTabIntent = new CustomTabsIntent.Builder();
        customTabIntent.enableUrlBarHiding();
        customTabIntent.setToolbarColor(ContextCompat.getColor(getActivity(), R.color.dark_Gray_opacity_50));
        customTabIntent.setShowTitle(false);
        customTabIntent.setCloseButtonIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_arrow_back_black_24dp));
        mCustomTabsIntent = customTabIntent.build();
        // Once the custom-tabs service connects, mayLaunchUrl lets the browser start loading the
        // same url ahead of the open call below.
        mCustomTabsHelperFragment.setConnectionCallback(new CustomTabsActivityHelper.ConnectionCallback() {
            @Override
            public void onCustomTabsConnected() {
                mCustomTabsHelperFragment.mayLaunchUrl(Uri.parse(url), null, null);
            }

            @Override
            public void onCustomTabsDisconnected() {
            }
        });
        // If the tab cannot be shown, open passes the uri to mCustomTabsFallback, which tries a
        // plain ACTION_VIEW instead.
        CustomTabsHelperFragment.open(getActivity(), mCustomTabsIntent, Uri.parse(url), mCustomTabsFallback);
    }

    /**
     * Sends the page under the first-page tag with no connectivity check of its own. Offline, it
     * is still sent, and its outcome comes back through the first-page branches of the callbacks.
     */
    private void requestPage(int pageNumber) {
        String url = UserUrls.getPitstopUrl(pageNumber);
        new ServerRequest(getActivity(), Request.Method.GET, url, PITSTOP_REQUEST_TAG, this, RequestHelper.getHeaders());
    }

    /**
     * Returns without sending when the fragment is detached or checkNetworkConnection reports no
     * connection. No callback follows in that case, so shouldLoadNextPage keeps whatever value the
     * caller gave it.
     */
    private void requestNextPage(int pageNumber) {
        if (getActivity() != null) {
            if (checkNetworkConnection(getActivity())) {
                String url = UserUrls.getPitstopUrl(pageNumber);
                Log.i("Url ", url);
                new ServerRequest(getActivity(), Request.Method.GET, url, PITSTOP_NEXT_REQUEST_TAG, this, RequestHelper.getHeaders());
            }
        }

    }

    /**
     * Sends post_id of currentPost to the ignore endpoint. A null currentPost throws inside the
     * try, which only prints it, so the body goes out as an empty object. A status "1" reply
     * removes the post from the list in onRequestSuccess.
     */
    private void ignorePost() {

        String url = PostUrls2.ignorePostUrl();
        JSONObject params = new JSONObject();
        try {
            params.put("post_id", currentPost.getPostId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        new ServerRequest(getContext(), Request.Method.POST, url, IGNORE_POST_REQUEST_TAG, this, RequestHelper.getHeaders(), params.toString());

    }

    /**
     * Sends post_id of currentPost under REPOST_POST_REQUEST_TAG. Success only shows the server's
     * message; the post stays in the feed.
     */
    private void reportPost() {
        String url = PostUrls2.reportPostUrl();
        JSONObject params = new JSONObject();
        try {
            params.put("post_id", currentPost.getPostId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        new ServerRequest(getContext(), Request.Method.POST, url, REPOST_POST_REQUEST_TAG, this, RequestHelper.getHeaders(), params.toString());

    }

    public static Integer initialPage = 0;

    /**
     * Builds the adapter, layout manager and video settings only when there is no saved state. In
     * both cases it then loads page 1 through loadPitstopPage, which reads feedItemAdapternew and
     * adds to it only when that field is set.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState == null) {
            bottomNavActivity.setToolbarTitleAndColor("Home");
            bottomNavActivity.flattenAppBar();
            this.feedItemAdapternew = new FeedRecyclerAdapter(getContext(), this.feedItems,
                    current -> {
                        // NO_POSITION means the adapter has no position for the item, so nothing
                        // is removed.
                        if (current == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Removes by index, then refreshes every row from that index on so later
                        // holders rebind with their new positions. Example: with 10 posts,
                        // removing index 2 leaves 9, and the range notified is 9 rows from index
                        // 2.
                        feedItems.remove(current);
                        if (feedItemAdapternew != null) {
                            feedItemAdapternew.notifyItemRemoved(current);
                            feedItemAdapternew.notifyItemRangeChanged(current, feedItemAdapternew.getItemCount());
                        }
                    });
            feedItemListener = new FeedRecyclerAdapter.FeedCallback() {
            };
            // Routes smoothScrollToPosition through a TopSmoothScroller instead of the layout
            // manager's default scroller; this is the same manager that ProfileLoadEvent enables
            // and disables.
            mLayoutManager = new CustomGridLayoutManager(getContext()) {
                @Override
                public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                    RecyclerView.SmoothScroller smoothScroller = new TopSmoothScroller(recyclerView.getContext());
                    smoothScroller.setTargetPosition(position);
                    startSmoothScroll(smoothScroller);
                }
            };
            recyclerViewPitstop.setAdapter(this.feedItemAdapternew);
            recyclerViewPitstop.setLayoutManager(mLayoutManager);
            recyclerViewPitstop.setPlayerSelector(playerSelector);
            // Every player, whatever its order, starts 200 ms after it is selected.
            recyclerViewPitstop.setPlayerDispatcher(order -> 200);
            // A new player starts unmuted at 75% volume, with no saved window or position.
            recyclerViewPitstop.setPlayerInitializer(order -> {
                VolumeInfo volumeInfo = new VolumeInfo(false, .75f);
                return new PlaybackInfo(C.INDEX_UNSET, C.TIME_UNSET, volumeInfo);
            });
            // Whenever the container's behaviour callback fires, it reruns the container's
            // handling for scroll state 0 (idle), as if scrolling had just stopped.
            ToroUtil.wrapParamBehavior(recyclerViewPitstop, () -> recyclerViewPitstop.onScrollStateChanged(0));
            if (feedItemAdapternew != null) {
                feedItemAdapternew.setActionCallback(this);
            }

            if (feedItemAdapternew != null) {
                feedItemAdapternew.setCallback(feedItemListener);
            }

            if (this.feedItemAdapternew != null) {
                // Runs when the adapter reaches its end. It ignores its own pageNumber argument
                // and uses the field. It acts only while shouldLoadNextPage is true, and clears
                // that flag at once so repeated bottom callbacks before the reply send nothing
                // more. Example: after page 4 added the footer, this raises pageNumber to 5 and
                // requests page 5 on the next main-loop pass.
                this.feedItemAdapternew.setOnBottomReachedListener(pageNumber -> {
                    if (shouldLoadNextPage) {
                        this.pageNumber++;
                        new Handler().post(() -> {
                            if (getContext() != null) {
                                requestNextPage(this.pageNumber);
                            }
                        });
                        this.shouldLoadNextPage = false;
                        this.isLoading = true;
                    }
                });
            }
        }

        if (getContext() != null) {
            Drawable satPostBtn = ContextCompat.getDrawable(getContext(), R.drawable.rounded_signup);
            GradientDrawable goingGrad = (GradientDrawable) ContextCompat.getDrawable(getContext(), R.drawable.rounded_going);
            GradientDrawable soPostBtn = (GradientDrawable) satPostBtn;
        }
        loadPitstopPage(1);
    }

    /**
     * Chooses between a plain network load and showing the cache first. The plain load happens
     * only when the cached PITSTOP list exists but is empty and a connection is present; then page
     * type is requested with the shimmer running. Every other case (no list, cached posts, or no
     * connection) hides the shimmer, shows any cached posts with a loading footer, and requests
     * page 1.
     */
    private void loadPitstopPage(int type) {
        updatePendingItemsVisibility();
        if (UserSession.getList(getActivity(), "PITSTOP", "PITSTOP_DATA") != null && UserSession.getList(getActivity(), "PITSTOP", "PITSTOP_DATA").size() == 0
                && checkNetworkConnection(getActivity())) {
            String pitstopUrl = UserUrls.getPitstopUrl(type);
            new ServerRequest(getActivity(), Request.Method.GET, pitstopUrl, PITSTOP_REQUEST_TAG, this, RequestHelper.getHeaders());
        } else {
            refresh = true;
            getFromDB = true;
            mShimmerViewContainer.setVisibility(View.GONE);
            feeditem_placeholder.setVisibility(View.VISIBLE);
            mShimmerViewContainer.stopShimmer();
            if (UserSession.getList(getActivity(), "PITSTOP", "PITSTOP_DATA") != null && UserSession.getList(getActivity(), "PITSTOP", "PITSTOP_DATA").size() > 0) {
                // The cast relies on the list having been stored as FeedPost objects, as the
                // saveList call in the first-page success does.
                ArrayList<FeedResponse.FeedPost> cachedFeedItems = (ArrayList<FeedResponse.FeedPost>) UserSession.getList(getActivity(), "PITSTOP", "PITSTOP_DATA");
                if (feedItemAdapternew != null) {
                    this.feedItemAdapternew.clearItems();
                    this.feedItemAdapternew.notifyDataSetChanged();
                    this.feedItems.addAll(cachedFeedItems);
                    this.feedItemAdapternew.notifyDataSetChanged();
                    if (this.feedItemAdapternew != null) {
                        this.feedItemAdapternew.addLoadingFooter();
                    }
                }
            }
            // On the cache path, page 1 is requested even when the list was empty and offline. Its
            // reply, or its error, is what stops the refresh indicator.
            pageNumber = 1;
            requestPage(pageNumber);
        }
    }

    /**
     * Handles request code 100 returning a player's playback state for adapter position order. The
     * selector is NONE while the state is saved so that no player starts mid-update, and the
     * current selector is restored afterwards. An order of -1 means the extra was missing and
     * nothing is saved.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 100 && data != null) {
            PlaybackInfo result = data.getParcelableExtra("toro:demo:player:result:playback");
            int order = data.getIntExtra("toro:demo:player:result:order", -1);
            if (order >= 0) {
                if (this.recyclerViewPitstop != null) {
                    this.recyclerViewPitstop.setPlayerSelector(PlayerSelector.NONE);
                    this.recyclerViewPitstop.savePlaybackInfo(order, result);
                    this.recyclerViewPitstop.setPlayerSelector(playerSelector);
                }

            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    private void deletePost() {
        String url = PostUrls2.deletePostUrl();
        JSONObject params = new JSONObject();
        try {
            params.put("post_id", currentPost.getPostId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        new ServerRequest(getContext(), Request.Method.POST, url, DELETE_POST_REQUEST_TAG, this, RequestHelper.getHeaders(), params.toString());

    }

    /**
     * Matches the chosen item by its title text and checks ownership again against the session
     * user id. The owner branch handles Move, Delete and Edit; the other branch handles Move,
     * Report and Ignore. Cancel matches neither and still returns true, which closes the menu with
     * no request. It returns false only when there is no currentPost or the post has no user.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (currentPost != null && currentPost.getUser() != null) {
            if (UserSession.getUserId(FacebookSdk.getApplicationContext()).equals(currentPost.getUser().getId())) {
                if (item.toString().equalsIgnoreCase("Move To Portfolio")) {
                    moveToPortfolio();
                } else if (item.toString().equalsIgnoreCase("Delete this post")) {
                    deletePost();
                } else if (item.toString().equalsIgnoreCase("Edit Post")) {
                    openEditPost(currentPost);
                }
            } else {
                if (item.toString().equalsIgnoreCase("Move To Portfolio")) {
                    moveToPortfolio();
                } else if (item.toString().equalsIgnoreCase("Report this Post")) {
                    reportPost();
                } else if (item.toString().equalsIgnoreCase("Ignore this Post")) {
                    ignorePost();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Opens the post editor with the whole post under the "postData" extra. requireNonNull throws
     * when the fragment has no context.
     */
    void openEditPost(FeedResponse.FeedPost currentPost) {
        Objects.requireNonNull(getContext()).startActivity(new Intent(getContext(),
                PitstopPostActivity.class)
                .putExtra("postData", currentPost));
    }


    /**
     * Registers for events and keeps the host as bottomNavActivity; the cast throws if the host
     * activity is of another type. It counts upload rows with status 0 and enqueues a single
     * UploadMediaWorkManager run when there is at least one.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        EventBusUtil.register(this);
        bottomNavActivity = (BottomNavigationActivity) getActivity();
        int attachments = AppApplication.getDatabase().uploadDao().getByStatus(0).size();
        if (attachments > 0) {
            OneTimeWorkRequest uploadWork = new OneTimeWorkRequest.Builder(UploadMediaWorkManager.class).build();
            WorkManager.getInstance().enqueue(uploadWork);
        }
    }

    /**
     * Chooses the item set for currentPost. An own post that is shared ("true") with a sharer id
     * different from the poster id gets the shared set; any other own post with a post id gets the
     * own set; posts by other users get the other set.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

        super.onCreateContextMenu(menu, v, menuInfo);
        if (currentPost.getUser() != null && UserSession.getUserId(Objects.requireNonNull(getContext())).equals(currentPost.getUser().getId())) {
            if (currentPost != null && currentPost.getIsShared() != null &&
                    (currentPost.getIsShared().equalsIgnoreCase("true") &&
                            currentPost.getSharedBy() != null && currentPost.getSharedBy().getSharerId() != null && currentPost.getUser() != null
                            && currentPost.getUser().getPosterId() != null && !currentPost.getSharedBy().getSharerId().equalsIgnoreCase(currentPost.getUser().getPosterId()))) {
                addSharedPostMenuItems(menu, v, currentPost);
            } else if (currentPost != null && currentPost.getPostId() != null) {
                addOwnPostMenuItems(menu, v, currentPost);
            }
        } else {
            addOtherPostMenuItems(menu, v, currentPost);
        }
    }

    /**
     * Connects the notification and profile toolbar items to their custom action views. Clicking
     * the bell opens NotificationTabsFragment, and clicking the avatar opens the profile. The
     * views are wired only while the fragment is attached.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem notificationItem = menu.findItem(R.id.action_notification);
        MenuItem profileItem = menu.findItem(R.id.action_profile_icon);
        profileMenuItem = profileItem;
        if (getContext() != null && getActivity() != null) {
            if (notificationItem != null) {
                notificationActionView = (FrameLayout) notificationItem.getActionView();
                notificationItem.setVisible(true);
            }
            if (profileItem != null) {
                profileActionView = (FrameLayout) profileItem.getActionView();
                profileItem.setVisible(true);
            }
            if (notificationActionView != null) {
                redCircleLayout = (FrameLayout) notificationActionView.findViewById(R.id.framelayout_red_circle);
                notificationCountTextView = (TextView) notificationActionView.findViewById(R.id.view_alert_count_textview);
                notificationActionView.setOnClickListener(v -> openBottomFragment());
            }
            if (profileActionView != null) {
                // profileActionView is narrowed from the item's action view to its inner frame.
                // The avatar is loaded and made clickable only when the session holds a profile
                // image; otherwise the frame is hidden.
                profileActionView = (FrameLayout) profileActionView.findViewById(R.id.profileImageFrameLayout);
                profileImage = (CircleImageView) profileActionView.findViewById(R.id.menu_profile_image);
                if (UserSession.getProfileImage(getActivity()) != null) {
                    profileActionView.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(getActivity(), profileImage, UserSession.getProfileImage(getActivity()));
                    profileActionView.setOnClickListener(v -> openProfile());
                } else {
                    profileActionView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * For other users' posts, only image and video offer Move To Portfolio. Text, link and
     * video-link offer Report, Ignore and Cancel. Any other type adds no items.
     */
    private void addOtherPostMenuItems(ContextMenu menu, View v, FeedResponse.FeedPost currentPost) {
        if (currentPost != null && currentPost.getPostType() != null) {
            if (currentPost.getPostType().equalsIgnoreCase("image") || currentPost.getPostType().equalsIgnoreCase("video")) {
                menu.add(0, v.getId(), 0, "Move To Portfolio");
                menu.add(0, v.getId(), 0, "Report this Post");
                menu.add(0, v.getId(), 0, "Ignore this Post");
                menu.add(0, v.getId(), 0, "Cancel");
            } else if (currentPost.getPostType().equalsIgnoreCase("text")) {
                menu.add(0, v.getId(), 0, "Report this Post");
                menu.add(0, v.getId(), 0, "Ignore this Post");
                menu.add(0, v.getId(), 0, "Cancel");
            } else if (currentPost.getPostType().equalsIgnoreCase("link")) {
                menu.add(0, v.getId(), 0, "Report this Post");
                menu.add(0, v.getId(), 0, "Ignore this Post");
                menu.add(0, v.getId(), 0, "Cancel");
            } else if (currentPost.getPostType().equalsIgnoreCase("video-link")) {
                menu.add(0, v.getId(), 0, "Report this Post");
                menu.add(0, v.getId(), 0, "Ignore this Post");
                menu.add(0, v.getId(), 0, "Cancel");
            }
        }
    }

    /**
     * For the user's own posts, the scoreboard category is tested before the type, so a scoreboard
     * post of any type offers only Delete and Cancel. Text posts offer Edit only when isShared is
     * "false".
     */
    public void addOwnPostMenuItems(ContextMenu menu, View v, FeedResponse.FeedPost currentPost) {
        if (currentPost != null && currentPost.getPostType() != null) {
            if (currentPost.getPostCategory() != null && currentPost.getPostCategory().equalsIgnoreCase("scoreboard")) {
                menu.add(0, v.getId(), 0, "Delete this post");
                menu.add(0, v.getId(), 0, "Cancel");
            } else if (currentPost.getPostType().equalsIgnoreCase("image") || currentPost.getPostType().equalsIgnoreCase("video")) {
                menu.add(0, v.getId(), 0, "Move To Portfolio");
                menu.add(0, v.getId(), 0, "Delete this post");
                menu.add(0, v.getId(), 0, "Edit Post");
                menu.add(0, v.getId(), 0, "Cancel");
            } else if (currentPost.getPostType().equalsIgnoreCase("text")) {
                menu.add(0, v.getId(), 0, "Delete this post");
                if (currentPost.getIsShared().equalsIgnoreCase("false")) {
                    menu.add(0, v.getId(), 0, "Edit Post");
                }
                menu.add(0, v.getId(), 0, "Cancel");
            } else if (currentPost.getPostType().equalsIgnoreCase("link")) {
                menu.add(0, v.getId(), 0, "Delete this post");
                menu.add(0, v.getId(), 0, "Cancel");
            } else if (currentPost.getPostType().equalsIgnoreCase("video-link")) {
                menu.add(0, v.getId(), 0, "Delete this post");
                menu.add(0, v.getId(), 0, "Cancel");
            }
        }
    }

    /**
     * For own posts shared from another poster, image and video offer Move and Delete; text offers
     * Delete; link and video-link offer Report and Ignore. Scoreboard is again tested first.
     */
    public void addSharedPostMenuItems(ContextMenu menu, View v, FeedResponse.FeedPost currentPost) {
        if (currentPost != null && currentPost.getPostType() != null) {
            if (currentPost.getPostCategory() != null && currentPost.getPostCategory().equalsIgnoreCase("scoreboard")) {
                menu.add(0, v.getId(), 0, "Delete this post");
                menu.add(0, v.getId(), 0, "Cancel");
            } else if (currentPost.getPostType() != null && currentPost.getPostType().equalsIgnoreCase("image") || currentPost.getPostType().equalsIgnoreCase("video")) {
                menu.add(0, v.getId(), 0, "Move To Portfolio");
                menu.add(0, v.getId(), 0, "Delete this post");
                menu.add(0, v.getId(), 0, "Cancel");
            } else if (currentPost.getPostType() != null && currentPost.getPostType().equalsIgnoreCase("text")) {
                menu.add(0, v.getId(), 0, "Delete this post");
                menu.add(0, v.getId(), 0, "Cancel");
            } else if (currentPost.getPostType().equalsIgnoreCase("link")) {
                menu.add(0, v.getId(), 0, "Report this Post");
                menu.add(0, v.getId(), 0, "Ignore this Post");
                menu.add(0, v.getId(), 0, "Cancel");
            } else if (currentPost.getPostType().equalsIgnoreCase("video-link")) {
                menu.add(0, v.getId(), 0, "Report this Post");
                menu.add(0, v.getId(), 0, "Ignore this Post");
                menu.add(0, v.getId(), 0, "Cancel");
            }
        }
    }

    /**
     * Inflates and binds the layout, records the display width into the static screenWidth used by
     * the holders, and sets the pull-to-refresh listener with a single red colour in all four
     * slots.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_pitstop, container, false);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        ButterKnife.bind(this, view);
        this.setHasOptionsMenu(true);
        activitymainswiperefreshlayout.setOnRefreshListener(this);
        activitymainswiperefreshlayout.setColorSchemeResources(android.R.color.holo_red_light,
                android.R.color.holo_red_light,
                android.R.color.holo_red_light,
                android.R.color.holo_red_light);
        return view;
    }

    /**
     * Drops the lists, layout manager and adapter and unregisters through EventBusUtil, balancing
     * the register call in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.feedItems != null) {
            this.feedItems = null;
        }
        if (this.mediaList != null) {
            this.mediaList = null;
        }
        mLayoutManager = null;
        this.feedItemAdapternew = null;
        EventBusUtil.unregister(this);
    }

    /**
     * Empties the swipe layout's children and drops the adapter and callbacks with the view.
     * Callbacks that arrive later find feedItemAdapternew null and skip their adapter work.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.activitymainswiperefreshlayout.removeAllViewsInLayout();
        this.activitymainswiperefreshlayout.removeAllViews();
        feedItemListener = null;
        this.feedItemAdapternew = null;
        view = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Builds sign-in options matching the default sign-in with email in order to get a Google
     * client and sign it out. It is used by the logout path of the first-page success.
     */
    private void signOutGoogle() {
        GoogleSignInOptions.Builder signInBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        signInBuilder.requestEmail();
        GoogleSignInOptions gso = signInBuilder.build();
        if (getActivity() != null)
            GoogleSignIn.getClient(Objects.requireNonNull(getActivity()), gso).signOut();
    }

    /**
     * Clears the Volley cache so the reload goes to the server, gives the container a fresh
     * recycled-view pool, empties the adapter, and posts RefreshEvent(true). It sets refresh and
     * resets pageNumber to 1 so a later first-page success starts from an empty list.
     */
    @Override
    public void onRefresh() {
        refresh = true;
        pageNumber = 1;
        AppApplication.getInstance().getRequestQueue().getCache().clear();
        recyclerViewPitstop.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        recyclerViewPitstop.getRecycledViewPool().clear();
        feedItemAdapternew.clearItems();
        feedItemAdapternew.notifyDataSetChanged();
        recyclerViewPitstop = null;
        feedItemAdapternew = null;
        EventBusUtil.post(new RefreshEvent(true));
    }

    /**
     * Shows the pending-uploads label when the upload table holds any row, whatever its status;
     * otherwise it hides the label. It runs a database query each time it is called from onResume
     * and loadPitstopPage.
     */
    public void updatePendingItemsVisibility() {
        if (AppApplication.getDatabase().uploadDao().getAll() != null) {
            if (AppApplication.getDatabase().uploadDao().getAll().size() > 0) {
                pendingItemsTv.setVisibility(View.VISIBLE);
            } else {
                pendingItemsTv.setVisibility(View.GONE);
            }
        } else {
            pendingItemsTv.setVisibility(View.GONE);
        }
    }

    /**
     * The index is taken before the removal so the right row can be notified; it is -1 when the
     * post is not in the list, and then nothing is notified. The sticky copy is removed after
     * handling so it is not delivered again when onStart registers the fragment again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PostRemovedEvent event) {
        if (event != null) {
            int index = this.feedItems.indexOf(event.getRemovedItem());
            this.feedItems.remove(event.getRemovedItem());
            if (feedItemAdapternew != null && index >= 0) {
                this.feedItemAdapternew.notifyItemRemoved(index);
            }
        }
        PostRemovedEvent stickyEvent = EventBus.getDefault().getStickyEvent(PostRemovedEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActionEvent event) {
        if (event != null) {
            event.getAction();
            // always ends in a NullPointerException
            throw null;
        }
    }

    /**
     * Shows MoreVideosFragment as a child dialog only while the adapter exists, and ignores any
     * exception from showing it. The sticky event is then removed so the dialog is not shown again
     * on the next registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowVideosEvent event) {
        if (event != null) {
            if (feedItemAdapternew != null) {
                try {
                    new MoreVideosFragment().show(getChildFragmentManager(), MoreVideosFragment.Companion.getLogTag());
                } catch (Exception e) {
                }
            }
        }
        ShowVideosEvent stickyEvent = EventBus.getDefault().getStickyEvent(ShowVideosEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    /**
     * Switches the bottom bar to its fourth tab, then swaps MenuFragment2 into the shared
     * container on the back stack. commitAllowingStateLoss lets this run even after the activity's
     * state has been saved.
     */
    public void openProfile() {
        bottomNavActivity.selectFourthTab();
        MenuFragment2 fragment = new MenuFragment2();
        if (getActivity() != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container_bottom_view_navigation, fragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Turns scrolling of the feed on or off as the event asks, then removes the sticky copy. It
     * assumes mLayoutManager was built in onActivityCreated.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProfileLoadEvent event) {
        if (event != null) {
            if (event.isScrollEnabled()) {
                mLayoutManager.setScrollEnabled(true);
            } else {
                mLayoutManager.setScrollEnabled(false);
            }
        }
        ProfileLoadEvent stickyEvent = EventBus.getDefault().getStickyEvent(ProfileLoadEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    /**
     * Opens the pending uploads list in the shared container on the back stack. It uses plain
     * commit, which throws if the activity's state was already saved.
     */
    @OnClick(R.id.pendingItemsTv)
    public void pendingMediaUpload() {
        PendingMediaFragment fragment = PendingMediaFragment.Companion.newInstance();
        FragmentTransaction transaction = Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container_bottom_view_navigation, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Half a second after a page change, copies the activity's notification count into the badge,
     * but only when the count is not zero; a zero count leaves the badge as it was.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PageSelectedEvent event) {
        if (event != null) {
            new Handler().postDelayed(() -> {
                if (notificationCountTextView != null) {
                    if (bottomNavActivity.getNotificationCount() != 0) {
                        redCircleLayout.setVisibility(View.VISIBLE);
                        notificationCountTextView.setText(String.valueOf(bottomNavActivity.getNotificationCount()));
                    }
                }

            }, 500);
        }
        PageSelectedEvent stickyEvent = EventBus.getDefault().getStickyEvent(PageSelectedEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    /**
     * Stops the shimmer animation, marks the app as not visible, and posts
     * ProfileUpdateEvent(false).
     */
    @Override
    public void onPause() {
        super.onPause();
        mShimmerViewContainer.stopShimmer();
        AppApplication.setActivityInvisible();
        EventBusUtil.post(new ProfileUpdateEvent(false));
    }

    /**
     * Shows the toolbar, marks the app as visible, and refreshes the pending-uploads label so
     * uploads finished while the fragment was away are reflected.
     */
    @Override
    public void onResume() {
        super.onResume();
        bottomNavActivity.setToolbarHidden(false);
        Bundle bundle = new Bundle();
        AppApplication.setActivityVisible();
        bundle.putString("user_visited_pitstop", String.valueOf(UserSession.getUserId(Objects.requireNonNull(getActivity()))));
        updatePendingItemsVisibility();
    }

    /**
     * Registers again after onStop, so sticky events posted while the fragment was stopped are
     * delivered here. The profile item is shown again if the menu already exists.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (profileMenuItem != null) {
            profileMenuItem.setVisible(true);
        }
    }

    /**
     * Unregisters while stopped, so events posted in the meantime reach the handlers only if they
     * are sticky.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Starts the shimmer only for a first-page request made while neither refresh nor getFromDB is
     * set, which means the plain network branch of loadPitstopPage. The other tags show a toast or
     * a progress dialog.
     */
    @Override
    public void onRequestStarted(String tag) {
        if (tag.equals(PITSTOP_REQUEST_TAG) && !refresh && !getFromDB) {
            mShimmerViewContainer.startShimmer();
        }
        if (tag.equals(DELETE_POST_REQUEST_TAG)) {
            Toast.makeText(getContext(), "Deleting Post", Toast.LENGTH_SHORT).show();
        }
        if (tag.equals(REPOST_POST_REQUEST_TAG)) {
            Toast.makeText(getContext(), "Reporting...", Toast.LENGTH_SHORT).show();
        }
        if (tag.equals(IGNORE_POST_REQUEST_TAG)) {
            Toast.makeText(getContext(), "Ignoring Post", Toast.LENGTH_SHORT).show();
        }
        if (tag.equals(PROFILE_CHECKING_COMPLETION_ON_PITSTOP)) {
            showProgressDialog(getContext(), "Loading...!");
        }
    }

    /**
     * Each tag gets its own reaction; the if statements are not exclusive, but a request has only
     * one tag. The TimeoutError and NoConnectionError test comes before NetworkError because
     * NoConnectionError extends NetworkError in Volley, so a lost connection shows "Timeout
     * Error".
     */
    @Override
    public void onRequestError(
            String tag,
            VolleyError error,
            boolean serverAnswered) {
        if (tag.equals(PROFILE_CHECKING_COMPLETION_ON_PITSTOP)) {
            if ((error instanceof TimeoutError)
                    || (error instanceof NoConnectionError)) {
                Toast.makeText(getContext(), "Timeout Error", Toast.LENGTH_SHORT).show();
                cancelProgressDialog(getContext());
            } else if (error instanceof AuthFailureError) {
                Toast.makeText(getContext(), "Authentication Error", Toast.LENGTH_SHORT).show();
                cancelProgressDialog(getContext());
            } else if (error instanceof ServerError) {
                Toast.makeText(getContext(), "Server Error", Toast.LENGTH_SHORT).show();
                cancelProgressDialog(getContext());
            } else if (error instanceof NetworkError) {
                Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();
                cancelProgressDialog(getContext());
            } else if (error instanceof ParseError) {
                Toast.makeText(getContext(), "Parser Error", Toast.LENGTH_SHORT).show();
                cancelProgressDialog(getContext());
            }
        }
        // A failed next page shows a toast, stops the refresh indicator, and turns the adapter's
        // last item into an error row carrying errorMessageFor's text. That call also clears
        // shouldLoadNextPage, so only onAction asks for the page again.
        if (tag.equals(PITSTOP_NEXT_REQUEST_TAG)) {
            if (getContext() == null) return;
            Bundle bundle = new Bundle();
            if (getActivity() != null)
                bundle.putString("req_fail_loading_pitstop", String.valueOf(UserSession.getUserId(Objects.requireNonNull(getActivity()))));
            bundle.putString("error", String.valueOf(error));
            if ((error instanceof TimeoutError)
                    || (error instanceof NoConnectionError)) {
                showToast("Timeout Error");
            } else if (error instanceof AuthFailureError) {
                showToast("Authentication Error");
            } else if (error instanceof ServerError) {
                showToast("Server Error");
            } else if (error instanceof NetworkError) {
                showToast("Network Error");
            } else if (error instanceof ParseError) {
                showToast("Parser Error");
            } else {
                showToast("Something Went Wrong..!");
            }
            activitymainswiperefreshlayout.setRefreshing(false);
            if (feedItemAdapternew != null) {
                feedItemAdapternew.updateLastItem(true, errorMessageFor(error));
            }
            mShimmerViewContainer.stopShimmer();
        }
        // A failed first page shows a toast by error type and stops both the refresh indicator and
        // the shimmer. The adapter is left as it was, including any cached posts.
        if (tag.equals(PITSTOP_REQUEST_TAG)) {
            if (getContext() == null) return;
            Bundle bundle = new Bundle();
            if (getActivity() != null)
                bundle.putString("req_fail_loading_pitstop", String.valueOf(UserSession.getUserId(Objects.requireNonNull(getActivity()))));
            bundle.putString("error", String.valueOf(error));
            if ((error instanceof TimeoutError)
                    || (error instanceof NoConnectionError)) {
                showToast("Timeout Error");
                activitymainswiperefreshlayout.setRefreshing(false);
            } else if (error instanceof AuthFailureError) {
                showToast("Authentication Error");
                activitymainswiperefreshlayout.setRefreshing(false);
            } else if (error instanceof ServerError) {
                showToast("Server Error");
                activitymainswiperefreshlayout.setRefreshing(false);
            } else if (error instanceof NetworkError) {
                showToast("Network Error");
                activitymainswiperefreshlayout.setRefreshing(false);
            } else if (error instanceof ParseError) {
                showToast("Parser Error");
                activitymainswiperefreshlayout.setRefreshing(false);
            } else {
                showToast("Something Went Wrong..!");
                activitymainswiperefreshlayout.setRefreshing(false);
            }
            mShimmerViewContainer.stopShimmer();
        }
        // For delete, report and ignore, only the five listed Volley types show a toast; any other
        // error shows nothing.
        if (tag.equals(DELETE_POST_REQUEST_TAG)) {
            if ((error instanceof TimeoutError)
                    || (error instanceof NoConnectionError)) {
                Toast.makeText(getContext(), "Timeout Error", Toast.LENGTH_SHORT).show();

            } else if (error instanceof AuthFailureError) {
                Toast.makeText(getContext(), "Authentication Error", Toast.LENGTH_SHORT).show();

            } else if (error instanceof ServerError) {
                Toast.makeText(getContext(), "Server Error", Toast.LENGTH_SHORT).show();

            } else if (error instanceof NetworkError) {
                Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();

            } else if (error instanceof ParseError) {
                Toast.makeText(getContext(), "Parser Error", Toast.LENGTH_SHORT).show();

            }
        }
        if (tag.equals(REPOST_POST_REQUEST_TAG)) {
            if ((error instanceof TimeoutError)
                    || (error instanceof NoConnectionError)) {
                Toast.makeText(getContext(), "Timeout Error", Toast.LENGTH_SHORT).show();

            } else if (error instanceof AuthFailureError) {
                Toast.makeText(getContext(), "Authentication Error", Toast.LENGTH_SHORT).show();

            } else if (error instanceof ServerError) {
                Toast.makeText(getContext(), "Server Error", Toast.LENGTH_SHORT).show();

            } else if (error instanceof NetworkError) {
                Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();

            } else if (error instanceof ParseError) {
                Toast.makeText(getContext(), "Parser Error", Toast.LENGTH_SHORT).show();

            }
        }
        if (tag.equals(IGNORE_POST_REQUEST_TAG)) {
            if ((error instanceof TimeoutError)
                    || (error instanceof NoConnectionError)) {
                Toast.makeText(getContext(), "Timeout Error", Toast.LENGTH_SHORT).show();

            } else if (error instanceof AuthFailureError) {
                Toast.makeText(getContext(), "Authentication Error", Toast.LENGTH_SHORT).show();

            } else if (error instanceof ServerError) {
                Toast.makeText(getContext(), "Server Error", Toast.LENGTH_SHORT).show();

            } else if (error instanceof NetworkError) {
                Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();

            } else if (error instanceof ParseError) {
                Toast.makeText(getContext(), "Parser Error", Toast.LENGTH_SHORT).show();

            }
        }

    }

    /**
     * Gates the bottom-reached listener. A success sets it when more pages exist, and the
     * listener, errorMessageFor and the final page clear it. While it is true, a next-page success
     * first removes the adapter's last item.
     */
    private boolean shouldLoadNextPage = false;

    /**
     * Clears shouldLoadNextPage, then picks the text for the error row: null when detached, the
     * no-internet string when there is no active network, the timeout string only for a
     * java.util.concurrent.TimeoutException, and the unknown-error string otherwise.
     */
    private String errorMessageFor(Throwable error) {
        shouldLoadNextPage = false;
        if (getActivity() == null || !isAdded()) {
            return null;
        } else {
            String message = getResources().getString(R.string.error_msg_unknown);

            if (!isNetworkAvailable()) {
                message = getResources().getString(R.string.error_msg_no_internet);
            } else if (error instanceof TimeoutException) {
                message = getResources().getString(R.string.error_msg_timeout);
            }
            return message;
        }
    }

    /**
     * Counts any active network as available, whether or not it is connected; getActiveNetworkInfo
     * returns null when there is no default network.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) AppApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        return activeNetwork != null;
    }

    /**
     * Routes by tag through separate if statements. After whichever branch runs,
     * dismissProgressDialog is called at the end, unless a branch returned early.
     */
    @Override
    public void onRequestSuccess(String tag, Object result) {


        // Next page. A status of 1 appends the posts and decides whether to continue the chain;
        // any other status removes the adapter's last item and shows a toast. A null response does
        // nothing.
        if (tag.equalsIgnoreCase(PITSTOP_NEXT_REQUEST_TAG)) {
            pitstopResponse = (FeedResponse) result;
            if (pitstopResponse != null) {

                if (getContext() != null) {
                    if (pitstopResponse != null) {
                        feeditem_placeholder.setVisibility(View.VISIBLE);
                        mShimmerViewContainer.setVisibility(View.GONE);
                        if (pitstopResponse.getStatus() != null && pitstopResponse.getStatus() == 1) {

                            // Removes the adapter's last item only while shouldLoadNextPage is
                            // set, which is the case for pages requested by the listener's chain,
                            // by onAction, or after the chain set the flag.
                            if (shouldLoadNextPage) {
                                if (feedItemAdapternew != null) {
                                    feedItemAdapternew.removeLastItem();
                                }
                            }

                            isLoading = false;
                            total_per_page = pitstopResponse.getPagination().getPerPage();

                            pitstopResponse.getUserData().getPhotos();
                            pitstopResponse.getUserData().getVideos();
                            if (pitstopResponse.getPosts() != null) {
                                FeedRecyclerAdapter recyclerAdapter = this.feedItemAdapternew;
                                if (recyclerAdapter != null) {
                                    List<FeedResponse.FeedPost> items = recyclerAdapter.feedItems;
                                    // Changes only firstPageFull; the posts are appended in either
                                    // case.
                                    if (items != null && items.size() >= 14 && firstPageFull) {
                                        if (firstPageFull) {
                                            firstPageFull = false;
                                        }
                                    }
                                    this.feedItemAdapternew.addAll(pitstopResponse.getPosts());
                                }
                            }
                            // Continues the automatic chain while pageNumber is at most 3.
                            // Example: page 2 arrives with pageNumber 2, so page 3 is requested,
                            // and page 3 leads to page 4. At page 4 the loading footer is added
                            // and shouldLoadNextPage is set for the bottom-reached listener. On
                            // the last page the flag is cleared.
                            if (pitstopResponse.getPagination().hasNextPage()) {
                                if (pageNumber <= 3) {
                                    pageNumber += 1;
                                    shouldLoadNextPage = true;
                                    requestNextPage(pageNumber);
                                } else {
                                    if (feedItemAdapternew != null) {
                                        feedItemAdapternew.addLoadingFooter();
                                    }
                                    shouldLoadNextPage = true;
                                    TOTAL_PAGES += 1;
                                }
                            } else {
                                shouldLoadNextPage = false;
                            }
                            if (activitymainswiperefreshlayout != null && activitymainswiperefreshlayout.isRefreshing()) {
                                activitymainswiperefreshlayout.setRefreshing(false);
                            }

                            mShimmerViewContainer.stopShimmer();

                        } else {
                            if (feedItemAdapternew != null) {
                                feedItemAdapternew.removeLastItem();
                            }
                            showToast("Something went wrong...!!");

                            dismissProgressDialog();
                        }
                    }
                }
            }
        }
        // First page. A null response or a detached fragment returns early. Status 1 saves the
        // user's data and shows the posts; any other status, including null, signs the user out
        // and opens the login screen.
        if (tag.equals(PITSTOP_REQUEST_TAG)) {
            pitstopResponse = (FeedResponse) result;
            if (pitstopResponse == null) {
                return;
            }
            if (getContext() == null) return;

            if (getActivity() == null) return;
            if (pitstopResponse != null) {
                feeditem_placeholder.setVisibility(View.VISIBLE);
                mShimmerViewContainer.setVisibility(View.GONE);
                if (pitstopResponse.getStatus() != null && pitstopResponse.getStatus() == 1) {
                    // Keeps the session's name, avatar and user type in step with the feed's user
                    // data; missing fields keep their stored values.
                    if (pitstopResponse.getUserData().getUserName() != null) {
                        UserSession.saveUserName(getContext(), pitstopResponse.getUserData().getUserName());
                    }
                    if (pitstopResponse.getUserData().getProfileImage() != null) {
                        UserSession.saveProfileImage(getContext(), pitstopResponse.getUserData().getProfileImage());
                    }
                    if (pitstopResponse.getUserData().getUserType() != null) {
                        UserSession.saveUserType(getContext(), pitstopResponse.getUserData().getUserType());
                    }
                    // Hands the whole response to the host activity so other parts of the activity
                    // can read the first page's data.
                    bottomNavActivity.setFeedResponse(pitstopResponse);
                    // On a refresh, the adapter is emptied before the new page is added, and
                    // TOTAL_PAGES goes back to 1.
                    if (refresh) {
                        previousTotal = 0;
                        if (feedItemAdapternew != null && feedItemAdapternew.getItemCount() > 0) {
                            feedItemAdapternew.clearItems();
                            feedItemAdapternew.notifyDataSetChanged();
                        }
                        TOTAL_PAGES = 1;
                    }
                    total_per_page = pitstopResponse.getPagination().getPerPage();

                    pitstopResponse.getMediaList();
                    pitstopResponse.getUserData().getPhotos();
                    pitstopResponse.getUserData().getVideos();

                    if (this.feedItemAdapternew != null) {
                        if (feedItems.size() > 0) {
                            feedItems.clear();
                            if (feedItemAdapternew != null) {
                                feedItemAdapternew.notifyDataSetChanged();
                            }
                        }
                        // The new posts are added 100 ms after the clear above, and
                        // notifyDataSetChanged runs again. The runnable uses the posts taken when
                        // it is posted and puts them ahead of any later page already added.
                        final List<FeedResponse.FeedPost> firstPagePosts = pitstopResponse.getPosts();
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                if (firstPagePosts != null && feedItems != null) {
                                    feedItems.addAll(0, firstPagePosts);
                                }
                                if (feedItemAdapternew != null) {
                                    feedItemAdapternew.notifyDataSetChanged();
                                }
                            }
                        }, 100);
                    }
                    // Replaces the cached PITSTOP list with this page's posts only, so the next
                    // start shows exactly the first page from this response.
                    if (UserSession.getList(getActivity(), "PITSTOP", "PITSTOP_DATA") != null && UserSession.getList(getActivity(), "PITSTOP", "PITSTOP_DATA").size() > 0) {
                        UserSession.clearList(getContext(), "PITSTOP");
                    }
                    UserSession.saveList(getActivity(), pitstopResponse.getPosts(), "PITSTOP", "PITSTOP_DATA");

                    // Same chain as for next pages, except that the requesting branch does not set
                    // shouldLoadNextPage. Page 2's success therefore removes no last item.
                    if (pitstopResponse.getPagination().hasNextPage()) {
                        if (pageNumber <= 3) {
                            pageNumber += 1;
                            requestNextPage(pageNumber);
                        } else {
                            if (feedItemAdapternew != null) {
                                feedItemAdapternew.addLoadingFooter();
                            }
                            shouldLoadNextPage = true;
                            TOTAL_PAGES += 1;
                        }
                    } else {
                        shouldLoadNextPage = false;
                    }


                    // When the server reports location as disabled, the permission dialog is shown
                    // three seconds later through the shared handler.
                    if (!pitstopResponse.getUserData().isLocationEnabled()) {
                        if (handler == null) {
                            handler = new Handler();
                        }
                        handler.postDelayed(() -> showDialogFragment(), 3000);
                    }
                    if (activitymainswiperefreshlayout != null && activitymainswiperefreshlayout.isRefreshing()) {
                        activitymainswiperefreshlayout.setRefreshing(false);
                    }

                } else {
                    showToast("Please Login Again...!!");
                    signOutGoogle();
                    if (AccessToken.getCurrentAccessToken() != null)
                        LoginManager.getInstance().logOut();
                    clearSessionCaches();
                    UserSession.clearSession(getContext());
                    startActivity(new Intent(getContext(), LoginActivityKotlin.class));
                    getActivity().finish();
                }
                // A status of 0 also shows the server's message, after the logout path above has
                // run.
                if (pitstopResponse.getStatus() != null && pitstopResponse.getStatus() == 0) {
                    showToast(pitstopResponse.getMessage());
                }
            } else {
                showToast("Please Login Again...!!");
                signOutGoogle();
                if (AccessToken.getCurrentAccessToken() != null)
                    LoginManager.getInstance().logOut();
                clearSessionCaches();
                UserSession.clearSession(getContext());
                startActivity(new Intent(getContext(), LoginActivityKotlin.class));
                getActivity().finish();
            }
            // Fetches the notification badge count after each first-page response that reaches
            // this point, then stops the shimmer.
            requestNotificationCount();
            mShimmerViewContainer.stopShimmer();
        }
        // A status "1" reply removes currentPost from the list, clears the Volley cache so a later
        // feed request is not served the deleted post from the cache, and shows the server's
        // message. A status "0" reply only shows the message.
        if (tag.equals(DELETE_POST_REQUEST_TAG)) {
            DeletePostResponse deletePostResponse = (DeletePostResponse) result;
            dismissProgressDialog();
            if (deletePostResponse != null) {
                String status = deletePostResponse.getStatus();

                if (status.equals("1")) {
                    String msg = deletePostResponse.getMessage();
                    if (feedItems != null) {
                        feedItems.remove(currentPost);
                    }
                    AppApplication.getInstance().getRequestQueue().getCache().clear();
                    if (feedItemAdapternew != null) {
                        feedItemAdapternew.notifyDataSetChanged();
                    }

                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                } else if (status.equals("0")) {
                    String msg = deletePostResponse.getMessage();

                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Move-to-portfolio only reports the server's message for status 1 or 0; the feed itself
        // is unchanged.
        if (tag.equalsIgnoreCase(POST_TO_PORTFOLIO)) {
            dismissProgressDialog();
            InterestResponse interestResponse = (InterestResponse) result;
            if (interestResponse != null) {
                if (interestResponse.getStatus() == 1) {
                    showToast(interestResponse.getMessage());
                }
                if (interestResponse.getStatus() == 0) {
                    showToast(interestResponse.getMessage());
                }
            }
        }
        // Report success only shows the server's message; returns early when detached.
        if (tag.equals(REPOST_POST_REQUEST_TAG)) {
            if (getContext() == null) return;
            dismissProgressDialog();
            RepostResponse repostPostResponse = (RepostResponse) result;
            if (repostPostResponse != null) {
                String status = repostPostResponse.getStatus();

                if (status.equals("1")) {
                    String msg = repostPostResponse.getMessage();

                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                } else if (status.equals("0")) {
                    String msg = repostPostResponse.getMessage();

                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Like delete, except the Volley cache is kept; a status "1" reply removes currentPost and
        // refreshes the adapter.
        if (tag.equals(IGNORE_POST_REQUEST_TAG)) {
            if (getContext() == null) return;
            dismissProgressDialog();
            IgnoreResponse ignorePostResponse = (IgnoreResponse) result;
            if (ignorePostResponse != null) {
                String status = ignorePostResponse.getStatus();

                if (status.equals("1")) {
                    String msg = ignorePostResponse.getMessage();
                    if (feedItems != null) {
                        feedItems.remove(currentPost);
                    }
                    if (feedItemAdapternew != null) {
                        feedItemAdapternew.notifyDataSetChanged();
                    }
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                } else if (status.equals("0")) {
                    String msg = ignorePostResponse.getMessage();

                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        }

        // A count of 0 hides the red badge. Any other count is shown, stored in notificationCount
        // and copied to the host activity, which PageSelectedEvent later reads back. Nothing
        // changes when the toolbar menu has not yet been created.
        if (tag.equalsIgnoreCase(NOTIFICATION_COUNT_URL)) {
            NotificationCountResponse response = (NotificationCountResponse) result;
            if (response == null) {
                return;
            }

            if (redCircleLayout != null) {
                if (response.getCount() == 0) {
                    redCircleLayout.setVisibility(View.GONE);
                } else {
                    redCircleLayout.setVisibility(View.VISIBLE);
                    notificationCount = response.getCount();
                    bottomNavActivity.setNotificationCount(notificationCount);
                    notificationCountTextView.setText(String.valueOf(notificationCount));
                }
            }
            dismissProgressDialog();
        }
        if (tag.equalsIgnoreCase(PROFILE_CHECKING_COMPLETION_ON_PITSTOP)) {
            InterestResponse interestResponse = (InterestResponse) result;
            if (interestResponse == null) {
                return;
            }
            if (getContext() == null) return;

            if (interestResponse.getStatus() == 1) {
                cancelProgressDialog(getContext());
                // Only when both profiles are complete can the user post. An external URL opens in
                // a custom tab; otherwise the post editor opens in powerPlay mode. An incomplete
                // profile goes to GarbezaFourtyActivity with both flags.
                if (interestResponse.isProfile() && interestResponse.isPowerProfile() == true) {
                    if (interestResponse.isPowerPlayer()) {
                        openCustomTab(interestResponse.getLink());
                    } else {
                        getContext().startActivity(new Intent(getContext(), PitstopPostActivity.class)
                                .putExtra("powerPlay", true));
                    }

                } else {
                    // An incomplete profile opens GarbezaFourtyActivity with the opt-in flag and
                    // both profile flags, so that screen knows which parts are missing.
                    getContext().startActivity(new Intent(getContext(), GarbezaFourtyActivity.class)
                            .putExtra("isOpt_in", interestResponse.isOptIn())
                            .putExtra("profile", interestResponse.isProfile())
                            .putExtra("pprofile", interestResponse.isPowerProfile()));
                }
            }
            // Status 0 cancels the dialog and shows the server's message as a long toast.
            if (interestResponse.getStatus() == 0) {
                cancelProgressDialog(getContext());
                Toast.makeText(getContext(), interestResponse.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
        // Runs for every tag, so a progress dialog left open by any request is closed once its
        // reply is handled.
        dismissProgressDialog();
    }

    /**
     * Builds the portfolio body from currentPost. For a shared post with a shared post id, an
     * image sends its first attachment's file id and a video sends the shared post id. Any other
     * post sends its own id and its first attachment's file id. An exception is only printed: for
     * example, an empty attachment list leaves just post_id in the body, and the request is still
     * sent.
     */
    private void moveToPortfolio() {
        String url = PostUrls2.postPortfolioUrl();
        JSONObject params = new JSONObject();
        try {
            if (currentPost.getIsShared().equalsIgnoreCase("true") && currentPost.getSharedPostId() != null) {
                if (currentPost.getPostType().equalsIgnoreCase("image")) {
                    params.put("moments_file_id", currentPost.getMedia().getAttachments().get(0).getFileId());
                }
                if (currentPost.getPostType().equalsIgnoreCase("video")) {
                    params.put("post_id", currentPost.getSharedPostId());
                }
            } else {
                params.put("post_id", currentPost.getPostId());
                params.put("moments_file_id", currentPost.getMedia().getAttachments().get(0).getFileId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        new ServerRequest(getContext(), Request.Method.POST, url, POST_TO_PORTFOLIO, this, RequestHelper.getHeaders(), params.toString());
    }

    /**
     * Deletes all rows of both upload tables; called on logout so no pending upload carries over
     * to the next user.
     */
    private void clearSessionCaches() {
        AppApplication.getDatabase().mediaUploadDetailsDao().deleteAll();
        AppApplication.getDatabase().uploadDao().deleteAll();
    }

    /**
     * Asks for the unread notification count; the reply sets the toolbar badge in
     * onRequestSuccess.
     */
    private void requestNotificationCount() {
        String url = UserUrls.getNotificationCountUrl();
        new ServerRequest(getActivity(), Request.Method.GET, url, NOTIFICATION_COUNT_URL, this, RequestHelper.getHeaders());
    }

    /**
     * Retry from the adapter's error row. It requests pageNumber again without raising it, and
     * sets shouldLoadNextPage so the success first removes the error row. Example: page 5 failed,
     * so page 5 is requested again.
     */
    @Override
    public void onAction() {
        shouldLoadNextPage = true;
        requestNextPage(pageNumber);
    }

    /**
     * Opens the notification tabs in the shared bottom-navigation container on the back stack,
     * allowing state loss as openProfile does.
     */
    private void openBottomFragment() {
        NotificationTabsFragment fragment = new NotificationTabsFragment();
        if (getActivity() != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container_bottom_view_navigation, fragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Reuses one LocationPermissionDialog instance and returns when it is already added, so
     * repeated first-page successes do not stack dialogs. It does nothing without a fragment
     * manager, and any exception from show is swallowed.
     */
    private void showDialogFragment() {
        if (dialog == null) {
            dialog = new LocationPermissionDialog();
        }
        FragmentManager fragmentManager = null;
        FragmentTransaction mFragTransaction = null;
        if (getFragmentManager() != null)
            fragmentManager = getFragmentManager();
        if (fragmentManager != null)
            mFragTransaction = fragmentManager.beginTransaction();
        if (mFragTransaction != null) {
            try {
                if (dialog.isAdded())
                    return;
                dialog.show(mFragTransaction, LocationPermissionDialog.Companion.getTAG());
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
    }

}
