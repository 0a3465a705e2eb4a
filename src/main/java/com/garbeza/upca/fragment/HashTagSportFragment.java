/*
 * Shows a paged feed of posts for one hashtag in a pull-to-refresh list that can play media, and
 * lets the user act on a single post through a context menu. onActivityCreated builds the list and
 * adapter and requests the first page; every server call goes through ServerRequest, whose outcome
 * returns through onRequestStarted, onRequestSuccess and onRequestError, each of which branches on
 * the request's tag string. When the adapter reports that the bottom was reached, the next page is
 * requested under a separate tag, and the shouldLoadNextPage flag lets only one such request be in
 * flight. The context menu offers different items depending on whether the signed-in user wrote
 * the post, and the chosen title starts a portfolio, delete, edit, report or ignore action on the
 * shared currentPost field.
 */
package com.garbeza.upca.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.garbeza.upca.R;
import com.garbeza.upca.activity.HashTagSportActvityKotlin;
import com.garbeza.upca.activity.PitstopPostActivity;
import com.garbeza.upca.adapters.TaggedUserFriendTagAdapter;
import com.garbeza.upca.adapters.FeedRecyclerAdapter;
import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.feed.model.FeedResponse;
import com.garbeza.upca.models.response.taguser.TagUserListResponse;
import com.garbeza.upca.model.response.interest.InterestResponse;
import com.garbeza.upca.model.response.post.IgnoreResponse;
import com.garbeza.upca.model.response.post.RepostResponse;
import com.garbeza.upca.model.response.post.DeletePostResponse;
import com.garbeza.upca.model.response.fan.FanResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.session.UserSession;
import com.garbeza.upca.utils.NetworkUtils;
import com.garbeza.upca.urls.HashtagUrls;
import com.garbeza.upca.urls.PostUrls2;
import com.google.android.exoplayer2.C;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;

import im.ene.toro.widget.Container;

import im.ene.toro.media.VolumeInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Acts as the request callback for its own ServerRequest calls, as the swipe-refresh listener, and
 * as the adapter's ActionCallback, whose onAction re-requests the current page.
 */
public class HashTagSportFragment extends CommonFragment implements ApiCallback, SwipeRefreshLayout.OnRefreshListener,
        FeedRecyclerAdapter.ActionCallback {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Bound in onCreateView; both feed requests stop its refresh spinner on success and on error.
     */
    @BindView(R.id.activitymainswiperefreshlayout)
    SwipeRefreshLayout activitymainswiperefreshlayout;
    private String total_per_page;
    private boolean loading = true;
    /**
     * Guards paging: it is set false as soon as a next-page request is sent and set true again
     * only when a feed response reports another page, so repeated bottom-reached events cannot
     * stack requests.
     */
    private Boolean shouldLoadNextPage = true;
    private int previousTotal = 0;
    private int visibleThreshold = 2;
    private boolean stopVideo;
    private int scrollDy = 0;
    LinearLayoutManager layoutManager;
    HashTagSportActvityKotlin hashTagActivity;
    //adapter object
    private FeedRecyclerAdapter feedItemAdapter;
    private String jsonResponse;
    FeedResponse.FeedPost currentPost;
    private String userOrPageActivityAction, userOrPageEventAction;
    private String strDateAndTimeCreatedAt;
    private ArrayList<int[]> spans;
    TaggedUserFriendTagAdapter taggedUserAdapter;
    View rootView;
    @BindView(R.id.nodata_foundtext)
    TextView nodata_foundtext;
    /**
     * Grows by one each time a feed response reports a next page and is reset to 1 on a refreshed
     * first page; currentPage is compared against it to decide whether a loading footer is
     * appended.
     */
    private int TOTAL_PAGES = 1;
    private boolean isLastPage = false;
    private boolean isLoading = true;
    /**
     * Holds the page number most recently requested, because the bottom-reached listener
     * increments it before sending; onAction resends this same number.
     */
    int currentPage = 1;
    private String profile;
    /**
     * Set by onRefresh; when true, the first-page success handler clears the adapter and resets
     * TOTAL_PAGES before adding the new posts.
     */
    private boolean refresh;
    private List<FanResponse> fanList = new ArrayList<>();
    private String readMore;
    private String readLess;
    private List<FeedResponse.Pagination> page = new ArrayList<>();
    /**
     * Starts as the constructor's default and is replaced in onCreate by the ARG_PARAM1 argument
     * when arguments exist; it goes into both feed URLs and the toolbar title.
     */
    String hashTag;
    /**
     * Refilled from the friend list on a TAG_USER_FRIEND_LIST success, after which
     * taggedUserAdapter is notified.
     */
    List<TagUserListResponse.FriendListResponse> taggedUsers = new ArrayList<>();
    /**
     * Given to the adapter's constructor; the removal callback and the delete success handler
     * remove entries from this list directly and then notify the adapter.
     */
    List<FeedResponse.FeedPost> feedPosts = new ArrayList<>();
    /**
     * A RecyclerView subclass from the toro library that also manages media players for visible
     * items; it is configured in onActivityCreated.
     */
    @BindView(R.id.recyclerViewPitstop)
    Container recyclerViewPitstop;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    private NetworkUtils internetUtils;
    private YouTubePlayer youTubePlayer;
    private Date date;

    /**
     * Android recreates fragments through a public no-argument constructor, so this only sets a
     * default hashtag; newInstance is the way to supply a different one.
     */
    public HashTagSportFragment() {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        hashTag = "Football";
    }

    /**
     * Requests a page of hashtag posts under the first-page tag, which onRequestStarted uses to
     * show the progress bar and whose success handler may clear the list or show the empty-state
     * text.
     */
    private void loadPitstops(int offset) {
        String url = HashtagUrls.hashtagUrl(offset, hashTag);
        new ServerRequest(getActivity(), Request.Method.GET, url,
                "pitstop_request_tag", this, RequestHelper.getHeaders());
    }

    /**
     * Uses its own tag so the response appends to the list and drives the loading footer instead
     * of the full-screen progress bar.
     */
    private void loadNextPage(int currentPage) {
        String url = HashtagUrls.hashtagUrl(currentPage, hashTag);
        new ServerRequest(getActivity(), Request.Method.GET, url,
                "NEXT_PITSTOP_REQUEST_TAG", this, RequestHelper.getHeaders());
    }

    /**
     * Resends currentPage without incrementing it, so a page whose request failed is fetched again
     * rather than skipped.
     */
    @Override
    public void onAction() {
        loadNextPage(currentPage);
    }

    /**
     * Stores the hashtag under ARG_PARAM1; onCreate reads it back, and the argument bundle is kept
     * by the framework across recreation.
     */
    public static HashTagSportFragment newInstance(String param1) {
        HashTagSportFragment fragment = new HashTagSportFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sends the current post's id to the ignore endpoint; currentPost must be non-null, which
     * onContextItemSelected checks before calling.
     */
    private void ignorePost() {
        String url = PostUrls2.ignorePostUrl();
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("post_id", currentPost.getPostId());

        } catch (Exception e) {
            e.printStackTrace();
        }
        new ServerRequest(getContext(), Request.Method.POST, url, "ignore_post",
                this, RequestHelper.getHeaders(), requestObject.toString());
    }

    /**
     * Sends the current post's id to the report endpoint under the "repost_post" tag, for which
     * onRequestStarted shows "Reporting...".
     */
    private void repostPost() {
        String url = PostUrls2.reportPostUrl();
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("post_id", currentPost.getPostId());

        } catch (Exception e) {
            e.printStackTrace();
        }
        new ServerRequest(getContext(), Request.Method.POST, url, "repost_post",
                this, RequestHelper.getHeaders(), requestObject.toString());
    }

    /**
     * Sends the current post's id to the delete endpoint; on a status of "1" the success handler
     * removes currentPost from feedPosts.
     */
    private void deletePost() {
        String url = PostUrls2.deletePostUrl();
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("post_id", currentPost.getPostId());

        } catch (Exception e) {
            e.printStackTrace();
        }
        new ServerRequest(getContext(), Request.Method.POST, url, "delete_post",
                this, RequestHelper.getHeaders(), requestObject.toString());
    }

    /**
     * Counts any active network entry as being online; resolveErrorMessage relies on this to
     * choose between the unknown-error and no-internet texts.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) AppApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    /**
     * Builds the portfolio body from currentPost and sends it under "post_portfolio". Any
     * exception inside the try, for example a post with an empty attachment list, is caught and
     * the request is still sent with the fields put before it, such as only post_id.
     */
    private void postToPortfolio() {
        String url = PostUrls2.postPortfolioUrl();
        JSONObject postObject = new JSONObject();
        try {
            // A shared post sends the original's data: for an image, the first attachment's file
            // id; for a video, the shared post's id. A shared post of another type sends an empty
            // object.
            if (currentPost.getIsShared().equalsIgnoreCase("true") && currentPost.getSharedPostId() != null) {
                if (currentPost.getPostType().equalsIgnoreCase("image")) {
                    postObject.put("moments_file_id", currentPost.getMedia().getAttachments().get(0).getMomentsFileId());
                }

                if (currentPost.getPostType().equalsIgnoreCase("video")) {
                    postObject.put("post_id", currentPost.getSharedPostId());
                }
            } else {
                // Non-shared posts send their own id together with the first attachment's file id,
                // whatever the post type.
                postObject.put("post_id", currentPost.getPostId());
                postObject.put("moments_file_id", currentPost.getMedia().getAttachments().get(0).getMomentsFileId());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        new ServerRequest(getContext(), Request.Method.POST, url, "post_portfolio",
                this, RequestHelper.getHeaders(), postObject.toString());
    }

    /**
     * Shows a toast when each post action starts and shows the progress bar only for the
     * first-page request; next-page requests rely on the adapter's loading footer.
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
        if (tag.equals("pitstop_request_tag")) {
            showProgress();
        }
    }

    /**
     * Resets paging to page 1; the old posts stay on screen until the response arrives, because
     * the refresh flag clears them only in the success handler.
     */
    @Override
    public void onRefresh() {
        refresh = true;
        currentPage = 1;
        loadPitstops(1);
    }

    public void hideProgress() {
        progress_bar.setVisibility(View.GONE);
    }

    public void showProgress() {
        progress_bar.setVisibility(View.VISIBLE);
    }

    /**
     * The whole list setup runs only when there is no saved state. The bottom-reached listener is
     * attached in any case where an adapter exists.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState == null) {
            layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            // Turns off nested scrolling so the list scrolls on its own and does not pass scroll
            // events to a parent.
            recyclerViewPitstop.setNestedScrollingEnabled(false);
            recyclerViewPitstop.setItemAnimator(new DefaultItemAnimator());
            recyclerViewPitstop.setLayoutManager(layoutManager);
            recyclerViewPitstop.setPlayerDispatcher(player -> 200);
            // Gives each new player a starting PlaybackInfo with ExoPlayer's unset window index
            // and position, so playback begins from the start, muted, with a stored volume of
            // 0.75.
            recyclerViewPitstop.setPlayerInitializer(playerHost -> {
                VolumeInfo options = new VolumeInfo(true, 0.75f);
                return new im.ene.toro.media.PlaybackInfo(C.INDEX_UNSET, C.TIME_UNSET, options);
            });

            internetUtils = new NetworkUtils();

            // The adapter reports a position to drop; -1 is ignored. Example: removing position 3
            // from 10 items calls notifyItemRemoved(3) and then refreshes positions 3 onward, so
            // later rows rebind with their new indexes.
            feedItemAdapter = new FeedRecyclerAdapter(getContext(), feedPosts, position -> {
                if (position != -1) {
                    feedPosts.remove(position);
                    if (feedItemAdapter != null) {
                        feedItemAdapter.notifyItemRemoved(position);
                        //removed one post from the list
                        //so update all the right ids from position
                        feedItemAdapter.notifyItemRangeChanged(position, feedItemAdapter.getItemCount());
                    }
                }
            });
            recyclerViewPitstop.setAdapter(feedItemAdapter);
            // On a fresh creation currentPage is still 1, so this loads the first page.
            loadPitstops(currentPage);


        }

        if (feedItemAdapter != null) {

            // Increments before sending. Example: after page 1, currentPage becomes 2 and page 2
            // is requested; later bottom events are ignored until a response sets
            // shouldLoadNextPage back to true.
            feedItemAdapter.setOnBottomReachedListener(position -> {
                if (shouldLoadNextPage) {
                    loadNextPage(++currentPage);
                    shouldLoadNextPage = false;
                    isLoading = true;
                }
            });
        }


    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    /**
     * Routes on the item's title text, ignoring case, so these strings must match the titles added
     * by the menu builders. "Cancel" matches nothing yet still returns true, which consumes the
     * event. The method returns false when there is no post or author, so the selection is passed
     * on.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {

        if (currentPost != null && currentPost.getUser() != null) {
            // The post counts as the user's own when the session user id equals the author id;
            // only owners get delete and edit.
            if (currentPost.getUser() != null && UserSession.getUserId(FacebookSdk.getApplicationContext()).equals(currentPost.getUser().getUserId())) {
                if (item.toString().equalsIgnoreCase("Move To Portfolio")) {
                    postToPortfolio();
                } else if (item.toString().equalsIgnoreCase("Delete this post")) {

                    deletePost();


                } else if (item.toString().equalsIgnoreCase("Edit Post")) {
                    openEditActivity(currentPost);

                }
            } else {
                if (item.toString().equalsIgnoreCase("Move To Portfolio")) {
                    postToPortfolio();
                } else if (item.toString().equalsIgnoreCase("Report this Post")) {
                    repostPost();

                } else if (item.toString().equalsIgnoreCase("Ignore this Post")) {
                    ignorePost();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * The host activity must be a HashTagSportActvityKotlin, or the cast throws. When arguments
     * exist but hold no ARG_PARAM1, getString returns null and replaces the default hashtag.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        hashTagActivity = (HashTagSportActvityKotlin) getActivity();

        if (getArguments() != null) {
            hashTag = getArguments().getString(ARG_PARAM1);
        }
    }

    /**
     * Owners get the repost menu when the post is a share whose author differs from the shared
     * user, and otherwise the owner menu if the post has an id. Everyone else gets the viewer
     * menu.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

        super.onCreateContextMenu(menu, v, menuInfo);
        if (currentPost.getUser() != null && UserSession.getUserId(FacebookSdk.getApplicationContext()).equals(currentPost.getUser().getUserId())) {

            if (currentPost != null && currentPost.getIsShared() != null && currentPost.getIsShared().equalsIgnoreCase("true") && currentPost.getUser() != null &&
                    currentPost.getUser().getUserId() != null && currentPost.getSharedUser() != null && currentPost.getSharedUser().getId() != null && !currentPost.getUser().getUserId().equals(currentPost.getSharedUser().getId())) {
                addRepostMenuItems(menu, v, currentPost);
            } else if (currentPost != null && currentPost.getPostId() != null) {
                addOwnerMenuItems(menu, v, currentPost);
            }


        } else {

            addViewerMenuItems(menu, v, currentPost);
        }

    }

    /**
     * Clears the menu so no options-menu items show while this fragment is displayed, even though
     * setHasOptionsMenu(true) is called in onCreate.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_action_trending, container, false);
        // Binding must happen right after inflation, because the refresh layout and the other
        // @BindView fields are null until then.
        ButterKnife.bind(this, rootView);
        activitymainswiperefreshlayout.setOnRefreshListener(this);
        // The same colour is given four times, so every step of the spinner animation uses one
        // colour.
        activitymainswiperefreshlayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_red_light, android.R.color.holo_red_light,
                android.R.color.holo_red_light);


        return rootView;
    }

    /**
     * With the adapter set to null, the feed and delete success handlers return early, so
     * responses that arrive after destruction are dropped.
     */
    @Override
    public void onDestroy() {
        //clean memory occupied by variables
        feedItemAdapter = null;
        layoutManager = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Removes the refresh layout's children, including the list, as the view hierarchy is torn
        // down.
        activitymainswiperefreshlayout.removeAllViewsInLayout();
        activitymainswiperefreshlayout.removeAllViews();
    }

    /**
     * Returns early when the view or context is gone. Otherwise it makes the root view focusable
     * and focused so it receives key events.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getView() == null || getContext() == null) {
            return;
        }
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts on key release rather than key press, so one back press pops the fragment
                // back stack exactly once; returning true stops the default back handling.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    getFragmentManager().popBackStack();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    /**
     * Sets the title on every start, e.g. "#Football" for the default tag; it is skipped when the
     * host cast in onCreate produced null.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (hashTagActivity != null) {
            hashTagActivity.setToolbarTitle("#" + hashTag);
        }
    }

    /**
     * While the fragment is attached, the incoming text is replaced by the unknown-error string,
     * or the no-internet string when there is no active network. When detached, resources cannot
     * be reached, so the input is returned unchanged, e.g. the VolleyError's toString.
     */
    private String resolveErrorMessage(String message) {
        if (getActivity() != null && isAdded()) {
            // Prepare a readable error message
            message = getResources().getString(R.string.error_msg_unknown);
            boolean isConnected = isNetworkAvailable();
            if (!isConnected) {
                message = getResources().getString(R.string.error_msg_no_internet);
            }
            return message;
        }
        return message;

    }

    /**
     * Menu for an owner's post that is a share from another user. Scoreboard posts, checked first
     * by category, only allow delete. Image and video allow portfolio and delete; text allows
     * delete; link and video-link offer report and ignore instead.
     */
    public void addRepostMenuItems(ContextMenu menu, View v, FeedResponse.FeedPost currentPost) {


        if (currentPost != null && currentPost.getPostType() != null) {
            if (currentPost.getPostCategory() != null && currentPost.getPostCategory().equalsIgnoreCase("scoreboard")) {
                menu.add(Menu.NONE, v.getId(), 0, "Delete this post");
                menu.add(Menu.NONE, v.getId(), 0, "Cancel");
            } else if (currentPost.getPostType() != null && currentPost.getPostType().equalsIgnoreCase("image") || currentPost.getPostType().equalsIgnoreCase("video")) {
                menu.add(Menu.NONE, v.getId(), 0, "Move To Portfolio");
                menu.add(Menu.NONE, v.getId(), 0, "Delete this post");
                menu.add(Menu.NONE, v.getId(), 0, "Cancel");

            } else if (currentPost.getPostType() != null && currentPost.getPostType().equalsIgnoreCase("text")) {
                menu.add(Menu.NONE, v.getId(), 0, "Delete this post");
                menu.add(Menu.NONE, v.getId(), 0, "Cancel");
            } else if (currentPost.getPostType().equalsIgnoreCase("link")) {
                menu.add(Menu.NONE, v.getId(), 0, "Report this Post");
                menu.add(Menu.NONE, v.getId(), 0, "Ignore this Post");
                menu.add(Menu.NONE, v.getId(), 0, "Cancel");
            } else if (currentPost.getPostType().equalsIgnoreCase("video-link")) {
                menu.add(Menu.NONE, v.getId(), 0, "Report this Post");
                menu.add(Menu.NONE, v.getId(), 0, "Ignore this Post");
                menu.add(Menu.NONE, v.getId(), 0, "Cancel");
            }
        }
    }

    /**
     * Menu for someone else's post: every listed type offers report and ignore, and image and
     * video also offer a move to portfolio. Any other type adds no items.
     */
    private void addViewerMenuItems(ContextMenu menu, View v, FeedResponse.FeedPost post) {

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
            } else if (post.getPostType().equalsIgnoreCase("link")) {
                menu.add(Menu.NONE, v.getId(), 0, "Report this Post");
                menu.add(Menu.NONE, v.getId(), 0, "Ignore this Post");
                menu.add(Menu.NONE, v.getId(), 0, "Cancel");
            } else if (post.getPostType().equalsIgnoreCase("video-link")) {
                menu.add(Menu.NONE, v.getId(), 0, "Report this Post");
                menu.add(Menu.NONE, v.getId(), 0, "Ignore this Post");
                menu.add(Menu.NONE, v.getId(), 0, "Cancel");
            }
        }
    }

    /**
     * Branches on the tag. Timeout and no-connection errors are tested first, because Volley's
     * NoConnectionError is a subclass of NetworkError and would otherwise match the network
     * branch. The post-action branches only show a toast and show nothing for error types not
     * listed.
     */
    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {

        if (tag.equals("delete_post")) {
            if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                //This indicates that the request has either time out or there is no connection
                Toast.makeText(getContext(), "Timeout Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof AuthFailureError) {
                // Error indicating that there was an Authentication Failure while performing the request
                Toast.makeText(getContext(), "Authentication Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof ServerError) {
                //Indicates that the server responded with an error response
                Toast.makeText(getContext(), "Server Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof NetworkError) {
                //Indicates that there was network error while performing the request
                Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof ParseError) {
                // Indicates that the server response could not be parsed
                Toast.makeText(getContext(), "Parser Error", Toast.LENGTH_SHORT).show();
            }
        }
        if (tag.equals("repost_post")) {
            if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                //This indicates that the request has either time out or there is no connection
                Toast.makeText(getContext(), "Timeout Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof AuthFailureError) {
                // Error indicating that there was an Authentication Failure while performing the request
                Toast.makeText(getContext(), "Authentication Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof ServerError) {
                //Indicates that the server responded with an error response
                Toast.makeText(getContext(), "Server Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof NetworkError) {
                //Indicates that there was network error while performing the request
                Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof ParseError) {
                // Indicates that the server response could not be parsed
                Toast.makeText(getContext(), "Parser Error", Toast.LENGTH_SHORT).show();
            }
        }
        if (tag.equals("ignore_post")) {
            if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                //This indicates that the request has either time out or there is no connection
                Toast.makeText(getContext(), "Timeout Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof AuthFailureError) {
                // Error indicating that there was an Authentication Failure while performing the request
                Toast.makeText(getContext(), "Authentication Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof ServerError) {
                //Indicates that the server responded with an error response
                Toast.makeText(getContext(), "Server Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof NetworkError) {
                //Indicates that there was network error while performing the request
                Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof ParseError) {
                // Indicates that the server response could not be parsed
                Toast.makeText(getContext(), "Parser Error", Toast.LENGTH_SHORT).show();
            }
        }

        // A failed next page also puts an error message into the adapter's last item, in place of
        // the loading footer.
        if (tag.equals("NEXT_PITSTOP_REQUEST_TAG")) {

            if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                //This indicates that the request has either time out or there is no connection
                showToast("Timeout Error");
                activitymainswiperefreshlayout.setRefreshing(false);
                //Timeout Error
            } else if (error instanceof AuthFailureError) {
                // Error indicating that there was an Authentication Failure while performing the request
                showToast("Authentication Error");
                activitymainswiperefreshlayout.setRefreshing(false);
                //Authentication Error
            } else if (error instanceof ServerError) {
                //Indicates that the server responded with an error response
                showToast("Server Error");
                activitymainswiperefreshlayout.setRefreshing(false);
                //Server Error
            } else if (error instanceof NetworkError) {
                //Indicates that there was network error while performing the request
                showToast("Network Error");
                activitymainswiperefreshlayout.setRefreshing(false);
                //Network Error
            } else if (error instanceof ParseError) {
                // Indicates that the server response could not be parsed
                showToast("Parser Error");
                activitymainswiperefreshlayout.setRefreshing(false);
                //Parser Error
            } else {
                showToast("Something Went Wrong..!");
                activitymainswiperefreshlayout.setRefreshing(false);
            }
            // The adapter is null after onDestroy, so the footer update is skipped in that case.
            if (feedItemAdapter != null) {
                String errorMsg = resolveErrorMessage(error.toString());
                feedItemAdapter.updateLastItem(true, errorMsg);
            }
        }

        // Uses the application context for these toasts, so they still show when the fragment's
        // own context is gone; each branch also hides the progress bar that onRequestStarted
        // showed.
        if (tag.equals("pitstop_request_tag")) {
            if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                //This indicates that the request has either time out or there is no connection
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Timeout Error", Toast.LENGTH_LONG).show();
                hideProgress();
                activitymainswiperefreshlayout.setRefreshing(false);
                //Timeout Error
            } else if (error instanceof AuthFailureError) {
                // Error indicating that there was an Authentication Failure while performing the request
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Authentication Error", Toast.LENGTH_LONG).show();
                hideProgress();
                activitymainswiperefreshlayout.setRefreshing(false);
                //Authentication Error
            } else if (error instanceof ServerError) {
                //Indicates that the server responded with an error response
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Server Error", Toast.LENGTH_LONG).show();
                hideProgress();
                activitymainswiperefreshlayout.setRefreshing(false);
                //Server Error
            } else if (error instanceof NetworkError) {
                //Indicates that there was network error while performing the request
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Network Error", Toast.LENGTH_LONG).show();
                hideProgress();
                activitymainswiperefreshlayout.setRefreshing(false);
                //Network Error
            } else if (error instanceof ParseError) {
                // Indicates that the server response could not be parsed
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Parser Error", Toast.LENGTH_LONG).show();
                hideProgress();
                activitymainswiperefreshlayout.setRefreshing(false);
                //Parser Error
            } else {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Something Went Wrong!", Toast.LENGTH_LONG).show();
                hideProgress();
                activitymainswiperefreshlayout.setRefreshing(false);

            }
        }


        // Errors from the tag-friend request only show a toast; taggedUsers is left as it was.
        if (tag.equalsIgnoreCase("TAG_USER_FRIEND_LIST")) {
            if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                //This indicates that the request has either time out or there is no connection
                Toast.makeText(getContext(), "Timeout Error", Toast.LENGTH_SHORT).show();
                //Timeout Error
            } else if (error instanceof AuthFailureError) {
                // Error indicating that there was an Authentication Failure while performing the request
                Toast.makeText(getContext(), "Authentication Error", Toast.LENGTH_SHORT).show();
                //Authentication Error
            } else if (error instanceof ServerError) {
                //Indicates that the server responded with an error response
                Toast.makeText(getContext(), "Server Error", Toast.LENGTH_SHORT).show();
                //Server Error
            } else if (error instanceof NetworkError) {
                //Indicates that there was network error while performing the request
                Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();
                //Network Error
            } else if (error instanceof ParseError) {
                // Indicates that the server response could not be parsed
                Toast.makeText(getContext(), "Parser Error", Toast.LENGTH_SHORT).show();
                //Parser Error
            }
        }
    }

    /**
     * Branches on the tag and casts the response to the model class that belongs to that tag, so
     * each tag must only ever carry its own response type.
     */
    @Override
    public void onRequestSuccess(String tag, Object response) {

        if (tag.equalsIgnoreCase("TAG_USER_FRIEND_LIST")) {
            TagUserListResponse tagUserListResponse = (TagUserListResponse) response;
            if (tagUserListResponse != null) {
                // Replaces the list only on status "1" with a non-null friend list; any other
                // status leaves it unchanged and shows no message.
                if (tagUserListResponse.getStatus().equalsIgnoreCase("1") && tagUserListResponse.getFriendList() != null) {
                    if (taggedUsers.size() != 0) {
                        taggedUsers.clear();
                    }

                    taggedUsers.addAll(tagUserListResponse.getFriendList());
                    taggedUserAdapter.notifyDataSetChanged();

                }
            } else {
                Toast.makeText(getContext(), "Something went wrong...! please try again", Toast.LENGTH_SHORT).show();
            }
        }


        // Returns early once the adapter has been cleared in onDestroy.
        if (tag.equals("NEXT_PITSTOP_REQUEST_TAG")) {

            FeedResponse feedResponse = (FeedResponse) response;
            if (feedItemAdapter == null) {
                return;
            }
            if (feedResponse != null) {
                if (feedResponse.getPagination() != null && feedResponse.getPagination().getTotalPerPage() != null) {
                    total_per_page = feedResponse.getPagination().getTotalPerPage();
                }
                // Removes the loading footer added after the previous page before the new posts
                // are appended, so the footer always stays last.
                feedItemAdapter.removeLastItem();

                isLoading = false;
                feedItemAdapter.addAll(feedResponse.getPosts());

                // Example: page 2 with TOTAL_PAGES 2 gets a footer; if the response reports
                // another page, TOTAL_PAGES becomes 3 and paging stays on. If it does not, the
                // footer just added is removed again and paging stops.
                if (currentPage <= TOTAL_PAGES)
                    feedItemAdapter.addLoadingFooter();
                else isLastPage = true;

                if (feedResponse.getPagination().hasNextPage()) {
                    shouldLoadNextPage = true;
                    TOTAL_PAGES++;
                } else {
                    shouldLoadNextPage = false;
                    feedItemAdapter.removeLastItem();
                }

                hideProgress();
                if (activitymainswiperefreshlayout != null)
                    activitymainswiperefreshlayout.setRefreshing(false);

            }
        }
        // Shares the footer and paging logic with the next-page handler, but may also clear the
        // list on refresh and switch to the empty state.
        if (tag.equals("pitstop_request_tag")) {

            FeedResponse feedResponse = (FeedResponse) response;
            if (feedItemAdapter == null) {
                return;
            }
            if (feedResponse != null) {

                if (feedResponse.getPagination() != null && feedResponse.getPagination().getTotalPerPage() != null) {
                    total_per_page = feedResponse.getPagination().getTotalPerPage();
                }


                // Clearing here rather than in onRefresh keeps the old posts visible until the new
                // ones arrive.
                if (refresh) {
                    TOTAL_PAGES = 1;
                    feedItemAdapter.clearItems();
                }
                if (feedResponse.getPosts() != null && feedResponse.getPosts().size() != 0) {
                    feedItemAdapter.addAll(feedResponse.getPosts());
                } else {
                    // An empty first page hides the whole refresh layout and shows the no-data
                    // text instead of the list.
                    activitymainswiperefreshlayout.setVisibility(View.GONE);
                    nodata_foundtext.setVisibility(View.VISIBLE);
                }

                // Example: on the first load currentPage 1 is at most TOTAL_PAGES 1, so a footer
                // is added; a reported next page raises TOTAL_PAGES to 2.
                if (currentPage <= TOTAL_PAGES) feedItemAdapter.addLoadingFooter();
                else isLastPage = true;
                if (feedResponse.getPagination().hasNextPage()) {
                    shouldLoadNextPage = true;
                    TOTAL_PAGES++;
                } else {
                    shouldLoadNextPage = false;
                    feedItemAdapter.removeLastItem();
                }

                hideProgress();
                if (activitymainswiperefreshlayout != null)
                    activitymainswiperefreshlayout.setRefreshing(false);

            }
        }
        // Shows the server's message for status 1 and for status 0; other statuses show nothing.
        if (tag.equalsIgnoreCase("post_portfolio")) {
            dismissProgressDialog();
            InterestResponse portfolioResponse = (InterestResponse) response;
            if (portfolioResponse != null) {
                if (portfolioResponse.getStatus() == 1) {
                    showToast(portfolioResponse.getMessage());
                }
                if (portfolioResponse.getStatus() == 0) {
                    showToast(portfolioResponse.getMessage());
                }
            }
        }
        // Shows the server message for status "1" or "0"; a null status is skipped.
        if (tag.equals("repost_post")) {
            dismissProgressDialog();
            RepostResponse repostResponse = (RepostResponse) response;
            String message;
            if (repostResponse != null) {
                if (repostResponse.getStatus() != null && repostResponse.getStatus().equals("1")) {
                    message = repostResponse.getMessage();
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                } else if (repostResponse.getStatus() != null && repostResponse.getStatus().equals("0")) {
                    message = repostResponse.getMessage();
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Reads the status without a null check and shows the message only for "1" or "0".
        if (tag.equals("ignore_post")) {
            dismissProgressDialog();
            IgnoreResponse ignoreResponse = (IgnoreResponse) response;
            String message;
            if (ignoreResponse != null) {
                String status = ignoreResponse.getStatus();
                if (status.equals("1")) {
                    message = ignoreResponse.getMessage();
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                } else if (status.equals("0")) {
                    message = ignoreResponse.getMessage();
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Checked before the cast, because a successful delete touches the adapter.
        if (tag.equals("delete_post")) {
            if (feedItemAdapter == null) {
                return;
            }
            DeletePostResponse deleteResponse = (DeletePostResponse) response;
            dismissProgressDialog();
            String message;
            if (deleteResponse != null) {
                String status = deleteResponse.getStatus();
                if (status.equals("1")) {
                    message = deleteResponse.getMessage();
                    // Removes the post by object equality with currentPost and redraws the whole
                    // list, since its position is not tracked here.
                    feedPosts.remove(currentPost);
                    feedItemAdapter.notifyDataSetChanged();
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                } else if (status.equals("0")) {
                    message = deleteResponse.getMessage();
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Menu for the user's own post. Scoreboard posts only allow delete. Image and video allow
     * portfolio, delete and edit; text allows delete, plus edit only when not shared. Link and
     * video-link allow delete only.
     */
    public void addOwnerMenuItems(ContextMenu menu, View v, FeedResponse.FeedPost currentPost) {


        if (currentPost != null && currentPost.getPostType() != null) {
            if (currentPost.getPostCategory() != null && currentPost.getPostCategory().equalsIgnoreCase("scoreboard")) {
                menu.add(Menu.NONE, v.getId(), 0, "Delete this post");
                menu.add(Menu.NONE, v.getId(), 0, "Cancel");
            } else if (currentPost.getPostType().equalsIgnoreCase("image") || currentPost.getPostType().equalsIgnoreCase("video")) {
                menu.add(Menu.NONE, v.getId(), 0, "Move To Portfolio");
                menu.add(Menu.NONE, v.getId(), 0, "Delete this post");
                menu.add(Menu.NONE, v.getId(), 0, "Edit Post");
                menu.add(Menu.NONE, v.getId(), 0, "Cancel");

            } else if (currentPost.getPostType().equalsIgnoreCase("text")) {
                menu.add(Menu.NONE, v.getId(), 0, "Delete this post");
                if (currentPost.getIsShared().equalsIgnoreCase("false")) {
                    menu.add(Menu.NONE, v.getId(), 0, "Edit Post");
                }

                menu.add(Menu.NONE, v.getId(), 0, "Cancel");
            } else if (currentPost.getPostType().equalsIgnoreCase("link")) {
                menu.add(Menu.NONE, v.getId(), 0, "Delete this post");
                menu.add(Menu.NONE, v.getId(), 0, "Cancel");
            } else if (currentPost.getPostType().equalsIgnoreCase("video-link")) {
                menu.add(Menu.NONE, v.getId(), 0, "Delete this post");
                menu.add(Menu.NONE, v.getId(), 0, "Cancel");
            }
        }
    }

    /**
     * Opens the post editor with the post under "postData"; requireNonNull throws if the fragment
     * has no context.
     */
    void openEditActivity(FeedResponse.FeedPost currentPost) {
        Objects.requireNonNull(getContext()).startActivity(new Intent(getContext(), PitstopPostActivity.class)
                .putExtra("postData", currentPost));
    }
}
