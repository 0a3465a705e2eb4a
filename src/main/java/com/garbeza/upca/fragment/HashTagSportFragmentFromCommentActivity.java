/*
 * Shows a paged feed of posts for one sport hashtag in a swipe-to-refresh list whose video rows
 * play through a toro Container. Every server call is a ServerRequest with a string tag, and
 * onRequestStarted, onRequestSuccess and onRequestError branch on that tag. The first page loads
 * in onActivityCreated and again on pull-to-refresh. Later pages load when the adapter calls
 * onAction, with currentPage and TOTAL_PAGES deciding where the loading footer goes. Context-menu
 * choices act on the shared post field by sending delete, ignore, report or portfolio requests.
 */
package com.garbeza.upca.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.facebook.FacebookSdk;
import com.garbeza.upca.listener.CustomGridLayoutManager;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.PitstopPostActivity;
import com.garbeza.upca.adapters.FeedRecyclerAdapter;
import com.garbeza.upca.adapters.TaggedUserFriendTagAdapter;
import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.listener.ContextListener;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.helper.TopSmoothScroller;
import com.garbeza.upca.model.response.fan.FanResponse;
import com.garbeza.upca.feed.model.FeedResponse;
import com.garbeza.upca.model.response.interest.InterestResponse;
import com.garbeza.upca.model.response.post.DeletePostResponse;
import com.garbeza.upca.model.response.post.IgnoreResponse;
import com.garbeza.upca.model.response.post.RepostResponse;
import com.garbeza.upca.models.response.taguser.TagUserListResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.session.UserSession;
import com.garbeza.upca.urls.HashtagUrls;
import com.garbeza.upca.urls.PostUrls2;
import com.garbeza.upca.utils.NetworkUtils;

import im.ene.toro.PlayerSelector;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

/**
 * Serves as its own network callback, refresh listener, adapter action callback and network-state
 * listener, so responses and user actions all land in this class and are routed by request tag or
 * menu title.
 */
public class HashTagSportFragmentFromCommentActivity extends CommonFragment implements ApiCallback, SwipeRefreshLayout.OnRefreshListener, FeedRecyclerAdapter.ActionCallback, ContextListener {


    /**
     * Argument key read in onCreate; when arguments exist, its string replaces sportType, and
     * sportType goes into every hashtag page URL.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer youTubePlayer;
    @BindView(R.id.activitymainswiperefreshlayout)
    SwipeRefreshLayout activitymainswiperefreshlayout;
    @BindView(R.id.recyclerview_pitstop)
    Container recyclerViewPitstop;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    /**
     * Built in onActivityCreated and set to null again in onDestroy.
     */
    LinearLayoutManager layoutManager;
    View rootView;
    private NetworkUtils internetUtils;
    /**
     * Post that the context-menu handlers act on; the delete, ignore, report and portfolio
     * requests read its ids, and a successful delete removes this same object from posts.
     */
    private FeedResponse.FeedPost post;
    private String jsonResponse;
    private String total_per_page;
    private boolean loading = true;
    private boolean isLoading = true;
    /**
     * Mirrors the last page response: true when its pagination reported a next page, false
     * otherwise.
     */
    private Boolean shouldLoadNextPage = true;
    private int previousTotal = 0;
    private int visibleThreshold = 2;
    private int scrollDy = 0;
    /**
     * Starts at 1 and grows by one each time a page response has a next page; a page response adds
     * the loading footer only while currentPage is at most this value.
     */
    private int TOTAL_PAGES = 1;
    private boolean isLastPage = false;
    private boolean stopVideo;
    /**
     * Set by onRefresh; while true, a first-page response resets the page counters and clears the
     * adapter before adding the new posts.
     */
    private boolean refresh;
    private String strDateAndTimeCreatedAt;
    private Date date;
    private List<FanResponse> fanList = new ArrayList<>();
    private List<FeedResponse.Pagination> page = new ArrayList<>();
    /**
     * Page most recently merged into the list; it rises only after a next-page request succeeds.
     */
    int currentPage = 1;
    private boolean isVolumeMute;
    private String userOrPageEventAction;
    private String userOrPageActivityAction;
    private String profile;
    private ArrayList<int[]> spans;
    private String readMore;
    private String readLess;
    FeedRecyclerAdapter.FeedCallback feedListener;
    private FeedRecyclerAdapter feedItemAdapter;
    String sportType = "Football";
    /**
     * DEFAULT while the fragment is visible to the user and NONE while hidden; setUserVisibleHint
     * and onActivityResult push it to the container.
     */
    PlayerSelector playerSelector = PlayerSelector.DEFAULT;
    /**
     * Created with no explicit looper, so it posts to the thread that constructs the fragment;
     * setUserVisibleHint uses it to delay the player selector change.
     */
    final Handler handler = new Handler();
    TaggedUserFriendTagAdapter taggedUserAdapter;
    /**
     * Refilled on a TAG_USER_FRIEND_LIST success, after which taggedUserAdapter is told the whole
     * data set changed.
     */
    List<TagUserListResponse.FriendListResponse> taggedUsers = new ArrayList<>();
    /**
     * Passed to the adapter's constructor; the removal callback and a successful delete remove
     * entries from this list and then notify the adapter.
     */
    List<FeedResponse.FeedPost> posts = new ArrayList<>();

    public HashTagSportFragmentFromCommentActivity() {
    }

    /**
     * Asks for one hashtag page under the tag pitstop_request_tag; this fragment is the callback,
     * so the result comes back to onRequestSuccess or onRequestError.
     */
    private void loadPitstop(int page) {
        String url = HashtagUrls.hashtagUrl(page, sportType);
        new ServerRequest(getActivity(), Request.Method.GET, url, "pitstop_request_tag", this, RequestHelper.getHeaders());
    }

    /**
     * Same URL as loadPitstop but a separate tag, so the success handler knows to advance
     * currentPage and replace the loading footer instead of resetting the list.
     */
    private void loadNextPitstop(int page) {
        String url = HashtagUrls.hashtagUrl(page, sportType);
        new ServerRequest(getActivity(), Request.Method.GET, url, "NEXT_PITSTOP_REQUEST_TAG", this, RequestHelper.getHeaders());
    }

    /**
     * Sends {"post_id": id} for the shared post; if building the JSON throws, the trace is printed
     * and the request still goes out with whatever was put.
     */
    private void ignorePost() {
        String url = PostUrls2.ignorePostUrl();
        JSONObject mainData = new JSONObject();
        try {
            mainData.put("post_id", post.getPostId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        new ServerRequest(getContext(), Request.Method.POST, url, "ignore_post", this, RequestHelper.getHeaders(), mainData.toString());
    }

    /**
     * Posts the post id to the report URL under the tag repost_post, for which onRequestStarted
     * shows "Reporting...".
     */
    private void repostPost() {
        String url = PostUrls2.reportPostUrl();
        JSONObject mainData = new JSONObject();
        try {
            mainData.put("post_id", post.getPostId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        new ServerRequest(getContext(), Request.Method.POST, url, "repost_post", this, RequestHelper.getHeaders(), mainData.toString());
    }

    /**
     * A success for this tag removes the post from posts in onRequestSuccess; an error only shows
     * a toast.
     */
    private void deletePost() {
        String url = PostUrls2.deletePostUrl();
        JSONObject mainData = new JSONObject();
        try {
            mainData.put("post_id", post.getPostId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        new ServerRequest(getContext(), Request.Method.POST, url, "delete_post", this, RequestHelper.getHeaders(), mainData.toString());
    }

    /**
     * Counts the network as available whenever any active network info exists, without checking
     * whether it is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    /**
     * Picks the body by share state. For a shared image only moments_file_id is sent, for a shared
     * video the shared post id, and for other shared types nothing. An unshared post sends its own
     * id plus its first attachment's moments_file_id. Example: an unshared post with no media puts
     * post_id, then the attachment lookup throws, the catch swallows it, and the body carries only
     * post_id.
     */
    private void postPortfolio() {
        String url = PostUrls2.postPortfolioUrl();
        JSONObject mainData = new JSONObject();
        try {
            if (post.getIsShared().equalsIgnoreCase("true") && post.getSharedPostId() != null) {
                if (post.getPostType().equalsIgnoreCase("image")) {
                    mainData.put("moments_file_id", post.getMedia().getAttachments().get(0).getMomentsFileId());
                }
                if (post.getPostType().equalsIgnoreCase("video")) {
                    mainData.put("post_id", post.getSharedPostId());
                }
            } else {
                mainData.put("post_id", post.getPostId());
                mainData.put("moments_file_id", post.getMedia().getAttachments().get(0).getMomentsFileId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        new ServerRequest(getContext(), Request.Method.POST, url, "post_portfolio", this, RequestHelper.getHeaders(), mainData.toString());
    }

    /**
     * Gives quick feedback for the three post actions only; page loads show the progress bar and
     * refresh spinner instead.
     */
    @Override
    public void onRequestStarted(String tag) {
        if (tag.equals("delete_post")) {
            Toast.makeText(getContext(), "Deleting Post", Toast.LENGTH_SHORT).show();
        }
        if (tag.equals("repost_post")) {
            Toast.makeText(getContext(), "Reporting...", Toast.LENGTH_SHORT).show();
        }
        if (tag.equals("ignore_post")) {
            Toast.makeText(getContext(), "Ignoring Post", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only flags the refresh and reloads page 1; the old items stay until the response arrives and
     * clears them, and they are kept if the request fails.
     */
    @Override
    public void onRefresh() {
        refresh = true;
        loadPitstop(1);

    }


    /**
     * Called from both page success handlers and every first-page error branch.
     */
    public void hideProgressBar() {
        progress_bar.setVisibility(View.GONE);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The list, adapter and first load are set up here, also for a restored fragment.
        {
            // Any smoothScrollToPosition call on this list uses a TopSmoothScroller aimed at the
            // requested position instead of the default scroller.
            layoutManager = new CustomGridLayoutManager(getContext()) {
                @Override
                public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                    RecyclerView.SmoothScroller smoothScroller = new TopSmoothScroller(recyclerView.getContext());
                    smoothScroller.setTargetPosition(position);
                    super.startSmoothScroll(smoothScroller);
                }
            };
            // The list sits in the layout along with a NestedScrollView, so nested scrolling is
            // turned off and the list does not dispatch its own nested scroll events.
            recyclerViewPitstop.setNestedScrollingEnabled(false);
            recyclerViewPitstop.setItemAnimator(new DefaultItemAnimator());
            recyclerViewPitstop.setLayoutManager(layoutManager);
            internetUtils = new NetworkUtils();

            // Removal callback from the adapter: -1 means no row. Otherwise the row leaves posts,
            // and a range change from that index makes later rows rebind with their new positions.
            // Example: removing index 3 of 10 notifies removal at 3, then a change from 3 covering
            // 9 items. The null check covers calls after onDestroy.
            feedItemAdapter = new FeedRecyclerAdapter(getContext(), posts, i -> {
                if (i != -1) {
                    posts.remove(i);
                    if (feedItemAdapter != null) {
                        feedItemAdapter.notifyItemRemoved(i);
                        feedItemAdapter.notifyItemRangeChanged(i, feedItemAdapter.getItemCount());
                    }
                }
            });
            recyclerViewPitstop.setAdapter(feedItemAdapter);
            feedItemAdapter.setActionCallback(this);
            // Lets toro key saved playback state through the adapter, which savePlaybackInfo in
            // onActivityResult relies on.
            recyclerViewPitstop.setCacheManager(feedItemAdapter);
            recyclerViewPitstop.setPlayerSelector(playerSelector);

            // Registers this fragment as the ContextListener, whose attach method marks the list's
            // last row with an error message.
            internetUtils.setNetworkListener(this);
            // Empty callback: none of the FeedCallback methods are overridden here.
            feedListener = new FeedRecyclerAdapter.FeedCallback() {

            };

            if (feedItemAdapter != null) {
                feedItemAdapter.setCallback(feedListener);
            }
            // currentPage is 1 on a new instance, so this requests the first page under the
            // first-page tag.
            loadPitstop(currentPage);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 with RESULT_OK is the only result handled; a null intent carries no
        // playback data and is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            if (data == null) return;

            // Restore the playback position handed back by the player screen
            final PlaybackInfo result = data.getParcelableExtra("toro:demo:player:result:playback");
            final int order = data.getIntExtra("toro:demo:player:result:order", -1);
            if (order >= 0 && recyclerViewPitstop != null) {
                // Player selection is switched off while the info is stored, so the container does
                // not pick a player in between; the visibility-based selector is restored
                // afterwards.
                recyclerViewPitstop.setPlayerSelector(PlayerSelector.NONE);
                recyclerViewPitstop.savePlaybackInfo(order, result);
                recyclerViewPitstop.setPlayerSelector(playerSelector);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    /**
     * Matches the chosen item by its title, ignoring case, so the titles must stay identical to
     * those the add*MenuItems methods use. The post owner can move, delete or edit, and anyone
     * else can move, report or ignore. The method returns true whenever a post with a user is set,
     * even for Cancel, and false otherwise so the event goes on to other handlers.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (post != null && post.getUser() != null) {
            // Compares the session user's id with the post author's id to decide which action set
            // applies.
            if (UserSession.getUserId(FacebookSdk.getApplicationContext()).equals(post.getUser().getUserId())) {
                if (item.toString().equalsIgnoreCase("Move To Portfolio")) {
                    postPortfolio();
                } else if (item.toString().equalsIgnoreCase("Delete this post")) {
                    deletePost();
                } else if (item.toString().equalsIgnoreCase("Edit Post")) {
                    openEditPost(post);
                }
            } else {
                if (item.toString().equalsIgnoreCase("Move To Portfolio")) {
                    postPortfolio();
                } else if (item.toString().equalsIgnoreCase("Report this Post")) {
                    repostPost();
                } else if (item.toString().equalsIgnoreCase("Ignore this Post")) {
                    ignorePost();
                }
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, which then clears the menu.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            sportType = getArguments().getString(ARG_PARAM1);
        }
    }

    /**
     * Builds the menu for the post field: the author gets delete or edit items, and everyone else
     * gets report items.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        if (post != null && post.getUser() != null && (UserSession.getUserId(FacebookSdk.getApplicationContext()).equals(post.getUser().getUserId()))) {
            if (post != null && post.getIsShared() != null && post.getIsShared().equalsIgnoreCase("true") && post.getSharedUser() != null && post.getSharedUser().getId() != null && post.getSharedUser() != null && post.getSharedUser().getId() != null && !post.getSharedUser().getId().equals(post.getSharedUser().getId())) {
                addDeleteMenuItems(menu, v, post);
            } else {
                if (post != null && post.getPostId() != null) {
                    addEditMenuItems(menu, v, post);
                }
            }
        } else {
            addReportMenuItems(menu, v, post);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes every item already in the menu, so none show while this fragment supplies the
        // options menu.
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding happens here and must come before onActivityCreated, which configures the bound
        // recyclerViewPitstop and starts the first load.
        rootView = inflater.inflate(R.layout.fragment_action_trending, container,
                false);
        ButterKnife.bind(this, rootView);
        activitymainswiperefreshlayout.setOnRefreshListener(this);
        // The same red is used for all four spinner colours.
        activitymainswiperefreshlayout.setColorSchemeResources(
                android.R.color.holo_red_light,
                android.R.color.holo_red_light,
                android.R.color.holo_red_light,
                android.R.color.holo_red_light);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The removal callback and the feed response handlers check for null after this point.
        feedItemAdapter = null;
        layoutManager = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Clears the refresh layout's children once the view is gone; the bound field still points
        // at the detached layout.
        activitymainswiperefreshlayout.removeAllViewsInLayout();
        activitymainswiperefreshlayout.removeAllViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with setActivityVisible in onResume so the application-wide flag tracks whether
        // this screen is in front.
        AppApplication.setActivityInvisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppApplication.setActivityVisible();
        // The root view takes focus so it receives key events; the listener pops this fragment's
        // back stack on back key up and returns false for the down event.
        if (getView() != null && getContext() != null) {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        getFragmentManager().popBackStack();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * The selector is applied 200 ms later through the handler; the null check covers calls made
     * before the view is bound. Example: when hidden, NONE is set and reaches the container after
     * the delay.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            playerSelector = PlayerSelector.DEFAULT;
        } else {
            playerSelector = PlayerSelector.NONE;
        }   handler.postDelayed(() -> {
            if (recyclerViewPitstop != null) recyclerViewPitstop.setPlayerSelector(playerSelector);
        }, 200);
    }

    /**
     * Adds the non-author items: Move To Portfolio, Report, Ignore and Cancel for image or video,
     * the same without Move To Portfolio for text, and nothing for other or null types or a null
     * post. Each item uses the view id as its item id and order 0, so items keep insertion order.
     */
    private void addReportMenuItems(ContextMenu menu, View v, FeedResponse.FeedPost post) {
        if (post != null && post.getPostType() != null) {
            if (post.getPostType().equalsIgnoreCase("image") || post.getPostType().equalsIgnoreCase("video")) {
                menu.add(Menu.NONE, v.getId(), 0, "Move To Portfolio");
                menu.add(Menu.NONE, v.getId(), 0, "Report this Post");
                menu.add(Menu.NONE, v.getId(), 0, "Ignore this Post");
                menu.add(Menu.NONE, v.getId(), 0, "Cancel");
            } else if (post.getPostType().equalsIgnoreCase("text")) {
                menu.add(Menu.NONE, v.getId(), 0, "Report this Post");
                menu.add(Menu.NONE, v.getId(), 0, "Ignore this Post");
                menu.add(Menu.NONE, v.getId(), 0, "Cancel");
            }
        }
    }

    /**
     * Returns a message rather than showing a dialog: null when there is no context or the
     * fragment is not added, the no-internet text when no active network exists, and the
     * unknown-error text otherwise.
     */
    private String showNoInternetDialog(Context context) {
        String errorMessage = null;
        if (context == null || !isAdded())
            return null;
        errorMessage = getResources().getString(
                R.string.error_msg_unknown);

        if (!isNetworkAvailable()) {
            errorMessage = getResources().getString(
                    R.string.error_msg_no_internet);
        }
        return errorMessage;

    }

    /**
     * Author items: a scoreboard post gets only Delete and Cancel, image or video adds Move To
     * Portfolio, and text gets Delete and Cancel.
     */
    public void addDeleteMenuItems(ContextMenu menu, View v, FeedResponse.FeedPost post) {
        if (post != null && post.getPostType() != null) {
            if (post.getPostCategory() != null && post.getPostCategory().equalsIgnoreCase("scoreboard")) {
                menu.add(Menu.NONE, v.getId(), 0, "Delete this post");
                menu.add(Menu.NONE, v.getId(), 0, "Cancel");
            } else {
                if (post.getPostType() != null && post.getPostType().equalsIgnoreCase("image") || post.getPostType().equalsIgnoreCase("video")) {
                    menu.add(Menu.NONE, v.getId(), 0, "Move To Portfolio");
                    menu.add(Menu.NONE, v.getId(), 0, "Delete this post");
                    menu.add(Menu.NONE, v.getId(), 0, "Cancel");
                } else {
                    if (post.getPostType() != null && post.getPostType().equalsIgnoreCase("text")) {
                        menu.add(Menu.NONE, v.getId(), 0, "Delete this post");
                        menu.add(Menu.NONE, v.getId(), 0, "Cancel");
                    }
                }
            }
        }
    }

    /**
     * Each tag branch tests the error type in order. NoConnectionError is a NetworkError subclass
     * in Volley, so grouping it first with TimeoutError reports it as a timeout. For the three
     * post actions an error of any other type shows no toast.
     */
    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        if (tag.equals("delete_post")) {
            if (error instanceof TimeoutError || error instanceof NoConnectionError) {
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
        if (tag.equals("repost_post")) {
            if (error instanceof TimeoutError || error instanceof NoConnectionError) {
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
        if (tag.equals("ignore_post")) {
            if (error instanceof TimeoutError || error instanceof NoConnectionError) {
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
        // A failed next page stops the spinner and turns the adapter's last row into an error row
        // carrying the message from getErrorMessage; every branch does the same apart from the
        // toast text.
        if (tag.equals("NEXT_PITSTOP_REQUEST_TAG")) {
            if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                showToast("Timeout Error");
                activitymainswiperefreshlayout.setRefreshing(false);
                feedItemAdapter.updateLastItem(true, getErrorMessage(error));
            } else if (error instanceof AuthFailureError) {
                showToast("Authentication Error");
                activitymainswiperefreshlayout.setRefreshing(false);
                feedItemAdapter.updateLastItem(true, getErrorMessage(error));
            } else if (error instanceof ServerError) {
                showToast("Server Error");
                activitymainswiperefreshlayout.setRefreshing(false);
                feedItemAdapter.updateLastItem(true, getErrorMessage(error));
            } else if (error instanceof NetworkError) {
                showToast("Network Error");
                activitymainswiperefreshlayout.setRefreshing(false);
                feedItemAdapter.updateLastItem(true, getErrorMessage(error));
            } else if (error instanceof ParseError) {
                showToast("Parser Error");
                activitymainswiperefreshlayout.setRefreshing(false);
                feedItemAdapter.updateLastItem(true, getErrorMessage(error));
            } else {
                showToast("Something Went Wrong..!");
                activitymainswiperefreshlayout.setRefreshing(false);
                feedItemAdapter.updateLastItem(true, getErrorMessage(error));
            }
        }
        // First-page errors toast through the application context, so a context is at hand even if
        // the fragment is detached; each branch also hides the progress bar and stops the refresh
        // spinner.
        if (tag.equals("pitstop_request_tag")) {
            if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Timeout Error", Toast.LENGTH_LONG).show();
                hideProgressBar();
                activitymainswiperefreshlayout.setRefreshing(false);
            } else if (error instanceof AuthFailureError) {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Authentication Error", Toast.LENGTH_LONG).show();
                hideProgressBar();
                activitymainswiperefreshlayout.setRefreshing(false);
            } else if (error instanceof ServerError) {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Server Error", Toast.LENGTH_LONG).show();
                hideProgressBar();
                activitymainswiperefreshlayout.setRefreshing(false);
            } else if (error instanceof NetworkError) {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Network Error", Toast.LENGTH_LONG).show();
                hideProgressBar();
                activitymainswiperefreshlayout.setRefreshing(false);
            } else if (error instanceof ParseError) {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Parser Error", Toast.LENGTH_LONG).show();
                hideProgressBar();
                activitymainswiperefreshlayout.setRefreshing(false);
            } else {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Something Went Wrong!", Toast.LENGTH_LONG).show();
                hideProgressBar();
                activitymainswiperefreshlayout.setRefreshing(false);
            }
        }
        // Compared ignoring case, like the matching branch in onRequestSuccess.
        if (tag.equalsIgnoreCase("TAG_USER_FRIEND_LIST")) {
            if (error instanceof TimeoutError || error instanceof NoConnectionError) {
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

    @Override
    public void onRequestSuccess(String tag, Object response) {
        if (tag.equalsIgnoreCase("TAG_USER_FRIEND_LIST")) {

            TagUserListResponse tagUserFriendListResponse = (TagUserListResponse) response;
            if (tagUserFriendListResponse != null) {

                // Only status "1" with a non-null friend list replaces taggedUsers; any other
                // status leaves the list unchanged.
                if (tagUserFriendListResponse.getStatus().equalsIgnoreCase("1") && tagUserFriendListResponse.getFriendList() != null) {
                    if (taggedUsers.size() != 0) {
                        taggedUsers.clear();
                    }
                    taggedUsers.addAll(tagUserFriendListResponse.getFriendList());
                    taggedUserAdapter.notifyDataSetChanged();
                }
            } else {
                Toast.makeText(getContext(), "Something went wrong...! please try again", Toast.LENGTH_SHORT).show();
            }
        }
        // Order matters. currentPage advances, the old footer is removed, the posts are appended,
        // a new footer is added while currentPage is at most TOTAL_PAGES, and then a next page
        // raises TOTAL_PAGES or the footer is removed again. Example: with currentPage 1 and
        // TOTAL_PAGES 2, page 2 arrives, currentPage becomes 2, 2 ≤ 2 adds a footer, and
        // hasNextPage lifts TOTAL_PAGES to 3.
        if (tag.equals("NEXT_PITSTOP_REQUEST_TAG")) {
            FeedResponse feedResponse = (FeedResponse) response;
            if (feedResponse != null && feedItemAdapter != null) {
                currentPage = currentPage + 1;
                total_per_page = feedResponse.getPagination().getTotalPerPage();
                feedItemAdapter.removeLastItem();
                isLoading = false;
                feedItemAdapter.addAll(feedResponse.getPosts());
                if (currentPage <= TOTAL_PAGES) {
                    feedItemAdapter.addLoadingFooter();
                } else {
                    isLastPage = true;
                }
                if (feedResponse.getPagination().hasNextPage()) {
                    shouldLoadNextPage = true;
                    TOTAL_PAGES = TOTAL_PAGES + 1;
                } else {
                    shouldLoadNextPage = false;
                    feedItemAdapter.removeLastItem();
                }
                hideProgressBar();
                if (activitymainswiperefreshlayout != null) {
                    activitymainswiperefreshlayout.setRefreshing(false);
                }
            }
        }
        // On a first load with currentPage 1 and TOTAL_PAGES 1, 1 ≤ 1 adds the footer. If a next
        // page exists, TOTAL_PAGES becomes 2; otherwise the footer is removed and
        // shouldLoadNextPage turns false.
        if (tag.equals("pitstop_request_tag")) {
            FeedResponse feedResponse = (FeedResponse) response;
            if (feedResponse != null && feedItemAdapter != null) {
                total_per_page = feedResponse.getPagination().getTotalPerPage();
                // The counters reset and the list clears only now, after the new first page has
                // arrived.
                if (refresh) {
                    TOTAL_PAGES = 1;
                    currentPage = 1;
                    feedItemAdapter.clearItems();
                }
                feedItemAdapter.addAll(feedResponse.getPosts());
                if (currentPage <= TOTAL_PAGES) {
                    feedItemAdapter.addLoadingFooter();
                } else {
                    isLastPage = true;
                }
                if (feedResponse.getPagination().hasNextPage()) {
                    shouldLoadNextPage = true;
                    TOTAL_PAGES = TOTAL_PAGES + 1;
                } else {
                    shouldLoadNextPage = false;
                    feedItemAdapter.removeLastItem();
                }
                hideProgressBar();
                if (activitymainswiperefreshlayout != null) {
                    activitymainswiperefreshlayout.setRefreshing(false);
                }
            }
        }
        // Shows the server message for status 1 or 0; any other status shows nothing.
        if (tag.equalsIgnoreCase("post_portfolio")) {
            dismissProgressDialog();
            InterestResponse interestResponse = (InterestResponse) response;
            if (interestResponse != null) {
                if (interestResponse.getStatus() == 1) {
                    showToast(interestResponse.getMessage());
                }
                if (interestResponse.getStatus() == 0) {
                    showToast(interestResponse.getMessage());
                }
            }
        }
        if (tag.equals("repost_post")) {
            dismissProgressDialog();
            RepostResponse repostResponse = (RepostResponse) response;
            if (repostResponse != null) {
                String success = repostResponse.getStatus();
                if (success.equals("1")) {
                    String msg = repostResponse.getMessage();
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                } else if (success.equals("0")) {
                    String msg = repostResponse.getMessage();
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        }
        if (tag.equals("ignore_post")) {
            dismissProgressDialog();
            IgnoreResponse ignoreResponse = (IgnoreResponse) response;
            if (ignoreResponse != null) {
                String success = ignoreResponse.getStatus();
                if (success.equals("1")) {
                    String msg = ignoreResponse.getMessage();
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                } else if (success.equals("0")) {
                    String msg = ignoreResponse.getMessage();
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        }
        // On status "1" the same post object the menu acted on leaves posts, and the whole adapter
        // is refreshed because no index is known here.
        if (tag.equals("delete_post")) {
            DeletePostResponse deletePostResponse = (DeletePostResponse) response;
            dismissProgressDialog();
            if (deletePostResponse != null) {
                String success = deletePostResponse.getStatus();
                if (success.equals("1")) {
                    String msg = deletePostResponse.getMessage();
                    posts.remove(post);
                    feedItemAdapter.notifyDataSetChanged();
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                } else if (success.equals("0")) {
                    String msg = deletePostResponse.getMessage();
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Like addDeleteMenuItems but adds Edit Post for image, video and text posts; a scoreboard
     * post still gets only Delete and Cancel.
     */
    public void addEditMenuItems(ContextMenu menu, View v, FeedResponse.FeedPost post) {
        if (post != null && post.getPostType() != null) {
            if (post.getPostCategory() != null && post.getPostCategory().equalsIgnoreCase("scoreboard")) {
                menu.add(Menu.NONE, v.getId(), 0, "Delete this post");
                menu.add(Menu.NONE, v.getId(), 0, "Cancel");
            } else {
                if (post.getPostType().equalsIgnoreCase("image") || post.getPostType().equalsIgnoreCase("video")) {
                    menu.add(Menu.NONE, v.getId(), 0, "Move To Portfolio");
                    menu.add(Menu.NONE, v.getId(), 0, "Delete this post");
                    menu.add(Menu.NONE, v.getId(), 0, "Edit Post");
                    menu.add(Menu.NONE, v.getId(), 0, "Cancel");
                } else {
                    if (post.getPostType().equalsIgnoreCase("text")) {
                        menu.add(Menu.NONE, v.getId(), 0, "Delete this post");
                        menu.add(Menu.NONE, v.getId(), 0, "Edit Post");
                        menu.add(Menu.NONE, v.getId(), 0, "Cancel");
                    }
                }
            }
        }
    }

    void openEditPost(FeedResponse.FeedPost post) {
        // Passes the post as the "postData" extra; requireNonNull throws if the fragment has no
        // context.
        Objects.requireNonNull(getContext()).startActivity(new Intent(getContext(), PitstopPostActivity.class).putExtra("postData", post));
    }

    /**
     * Returns null when detached. Otherwise it gives the no-internet text if no active network
     * exists, the timeout text if the error is a java.util.concurrent.TimeoutException, and the
     * unknown-error text in all other cases.
     */
    private String getErrorMessage(Throwable error) {
        String errorMessage = null;
        if (getActivity() == null || !isAdded())
            return null;
        errorMessage = getResources().getString(
                R.string.error_msg_unknown);

        if (!isNetworkAvailable()) {
            errorMessage = getResources().getString(
                    R.string.error_msg_no_internet);
        } else if (error instanceof TimeoutException) {
            errorMessage = getResources().getString(
                    R.string.error_msg_timeout);
        }

        return errorMessage;
    }

    /**
     * Requests the page after currentPage through the next-page tag.
     */
    @Override
    public void onAction() {
        // currentPage only advances on success, so after a failure the same page is asked for
        // again: with currentPage 2, every call requests page 3 until one succeeds.
        loadNextPitstop(currentPage + 1);
    }

    @Override
    public void attach(Context context) {
        // Marks the last row as an error using the no-internet or unknown message, or with a null
        // message when the fragment is not added.
        feedItemAdapter.updateLastItem(true, showNoInternetDialog(context));
    }
}
