/*
 * Runs a screen for picking friends to tag on a post: it loads a paged friend list from the
 * server, shows the chosen friends in a horizontal strip, and offers a delayed search. Views are
 * bound in onCreateView, and onActivityCreated then builds the lists and adapters and requests the
 * first page, so it must come after binding. Server replies come back through the ApiCallback
 * methods, told apart by the tags "Friend_list" and "Search_friend_list". Adding and removing a
 * tag arrives as a sticky TagFriendEvent on EventBus, which changes selectedFriends and tells both
 * adapters, and the host activity reads that list through getSelectedFriends.
 */
package com.garbeza.upca.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.garbeza.upca.R;
import com.garbeza.upca.activity.PitstopPostActivity;
import com.garbeza.upca.adapters.FriendListAdapter2;
import com.garbeza.upca.adapters.FriendSearchAdapter;
import com.garbeza.upca.adapters.SelectedTagFriendAdapter;
import com.garbeza.upca.events.EventHelper;
import com.garbeza.upca.events.TagFriendEvent;
import com.garbeza.upca.extras.SpacingItemDecoration;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.models.responses.friends.FriendListResponse;
import com.garbeza.upca.models.responses.search.FriendSearchResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.session.UserSession;
import com.garbeza.upca.urls.FriendUrls;
import com.garbeza.upca.urls.ShareUrls;
import com.garbeza.upca.utils.FontUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives its own server results as the ApiCallback, handles pull-to-refresh, and is asked by the
 * search adapter to query the server when local filtering finds nothing.
 */
public class FriendsTagFragment extends CommonFragment implements ApiCallback,
        SwipeRefreshLayout.OnRefreshListener, FriendSearchAdapter.OnEmptyResultListener {

    @BindView(R.id.friendTagRecycleview)
    RecyclerView friendTagRecycleview;
    @BindView(R.id.selectedfriendTagRecycleview)
    RecyclerView selectedfriendTagRecycleview;
    @BindView(R.id.searchfriendlist)
    RecyclerView searchfriendlistRecycleview;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.friendText)
    TextView friendText;
    @BindView(R.id.selectedLayout)
    RelativeLayout selectedLayout;
    @BindView(R.id.searchFriend)
    EditText searchFriend;

    FriendListAdapter2 friendAdapter;
    FriendSearchAdapter searchAdapter;
    private LinearLayoutManager mLayoutManager;
    private LinearLayoutManager searchLayoutManager;
    List<FriendListResponse.FriendItem> friends;
    List<FriendListResponse.FriendItem> selectedFriends;
    List<FriendListResponse.FriendItem> searchResults;
    List<Integer> searchedIds;
    SelectedTagFriendAdapter selectedAdapter;
    PitstopPostActivity pitstopActivity;
    Timer searchTimer;
    /**
     * The scroll listener overwrites both on every scroll event and reads them only within that
     * event.
     */
    int itemCount, lastVisible;
    /**
     * Counts how many rows before the end a new page is requested: with 20 rows, the request fires
     * once the last visible position reaches 15, since 20 <= 15 + 5.
     */
    int preloadThreshold = 5;
    /**
     * hasNextPage becomes true when a Friend_list response carries a next link or a page fails, and
     * the scroll listener clears it as it requests. This gives at most one scroll-triggered page
     * request at a time. Once loadingMore is set, the spinner stays hidden for list requests and
     * each list success removes the loading footer.
     */
    boolean hasNextPage, loadingMore;
    /**
     * Starts at 1. Only the scroll listener increments it, right before requesting, so each
     * scroll-triggered request asks for the following page; a failed one takes it back.
     */
    Integer pageNumber = 1;

    /**
     * Asks for the page that pageNumber currently holds without changing it; the reply reaches
     * onRequestSuccess or onRequestError under the "Friend_list" tag.
     */
    private void loadFriendList() {
        String url = FriendUrls.latestFriendsAltUrl(UserSession.getUserId(getContext()), pageNumber);
        new ServerRequest(getContext(), Request.Method.GET, url,
                "Friend_list", this
                , RequestHelper.getHeaders());
    }

    /**
     * Can be called from the search Timer's background thread as well as from onEmptyResult;
     * replies are merged into searchResults under the "Search_friend_list" tag.
     */
    void searchFriends(String name) {
        String url = ShareUrls.latestFriendSearchUrl(name);
        new ServerRequest(getContext(), Request.Method.GET, url,
                "Search_friend_list"
                , this, RequestHelper.getHeaders());
    }

    /**
     * Requests whatever page pageNumber holds at that moment, not page 1.
     */
    @Override
    public void onRefresh() {
        loadFriendList();
    }

    /**
     * Does nothing when the fragment has no fragment manager; otherwise pops the back stack at
     * once and then calls the host, which needs pitstopActivity, assigned only in onResume when
     * the host is a PitstopPostActivity.
     */
    public void closeFragment() {
        if (getFragmentManager() != null) {
            getSelectedFriends();
            getFragmentManager().popBackStackImmediate();
            pitstopActivity.resetPostView();
        }
    }

    /**
     * Returns the field itself, so the caller sees later changes made by tag events.
     */
    public List<FriendListResponse.FriendItem> getSelectedFriends() {
        return selectedFriends;
    }

    /**
     * Runs on every add or remove event and builds a fresh adapter over selectedFriends each time;
     * the horizontal layout manager set second is the one that stays. When the fragment has no
     * activity the old adapter is kept.
     */
    public void setupSelectedList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        selectedfriendTagRecycleview.setLayoutManager(layoutManager);
        selectedfriendTagRecycleview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        if (getActivity() != null) {
            selectedAdapter = new SelectedTagFriendAdapter(getContext(), selectedFriends);
            selectedfriendTagRecycleview.setAdapter(selectedAdapter);
            selectedAdapter.notifyDataSetChanged();
        }
    }

    public void setupSearchWatcher() {
        searchFriend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Cancelling on every keystroke means only the last edit within 500 ms reaches the
                // scheduled task.
                if (searchTimer != null)
                    searchTimer.cancel();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Searching needs at least two characters: "a" schedules nothing, while "ab" swaps
                // to the search list and queries after 500 ms.
                if (!TextUtils.isEmpty(editable) && editable.toString().length() > 1) {
                    searchfriendlistRecycleview.setVisibility(View.VISIBLE);
                    friendTagRecycleview.setVisibility(View.GONE);
                    // A TimerTask runs on the Timer's own thread, which is why the adapter filter
                    // below is posted back to the UI thread.
                    searchTimer = new Timer();
                    // Debounce typing before filtering and querying the server
                    searchTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // The local filter runs only once earlier server results exist; the
                            // server query after it runs in every case.
                            if (searchedIds.size() != 0) {
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(() -> searchAdapter.getFilter().filter(editable.toString()));
                                }

                            }
                            searchFriends(editable.toString());
                        }
                    }, 500);
                }

                // Only fully cleared text brings the friend list back; a single character leaves
                // whichever list was showing.
                if (TextUtils.isEmpty(editable)) {
                    searchfriendlistRecycleview.setVisibility(View.GONE);
                    friendTagRecycleview.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Each list is created only if still null, so a second call keeps the items already
        // loaded.
        if (friends == null)
            friends = new ArrayList<>();
        if (selectedFriends == null)
            selectedFriends = new ArrayList<>();

        if (searchResults == null)
            searchResults = new ArrayList<>();

        if (searchedIds == null)
            searchedIds = new ArrayList<>();

        // The arguments come from newInstance; when they hold friends already chosen, they replace
        // the empty list and the selected strip is shown.
        if (getArguments() != null) {
            selectedFriends = (List<FriendListResponse.FriendItem>) getArguments().getSerializable("friendList");
            if (selectedFriends != null) {
                if (selectedFriends.size() != 0) {
                    selectedLayout.setVisibility(View.VISIBLE);
                    setupSelectedList();
                } else {
                    setupSelectedList();
                }
            }
        } else {
            setupSelectedList();
        }

        mLayoutManager = new LinearLayoutManager(getActivity());
        friendTagRecycleview.setItemAnimator(new DefaultItemAnimator());
        // Both lists get the same vertical spacing of 26.
        friendTagRecycleview.addItemDecoration(new SpacingItemDecoration(Objects.requireNonNull(getContext()),
                RecyclerView.VERTICAL, 26));
        friendTagRecycleview.setLayoutManager(mLayoutManager);
        if (getActivity() != null) {
            // Friends chosen earlier are passed to the list adapter only when there are any; with
            // none, the shorter constructor is used.
            if (selectedFriends.size() != 0) {
                friendAdapter = new FriendListAdapter2(getContext(), friends, selectedFriends);
                friendTagRecycleview.setAdapter(friendAdapter);
                friendAdapter.notifyDataSetChanged();
            } else {
                friendAdapter = new FriendListAdapter2(getContext(), friends);
                friendTagRecycleview.setAdapter(friendAdapter);
                friendAdapter.notifyDataSetChanged();
            }
        }

        //Search views
        searchLayoutManager = new LinearLayoutManager(getActivity());
        searchfriendlistRecycleview.setItemAnimator(new DefaultItemAnimator());
        searchfriendlistRecycleview.addItemDecoration(new SpacingItemDecoration(Objects.requireNonNull(getContext()),
                RecyclerView.VERTICAL, 26));
        searchfriendlistRecycleview.setLayoutManager(searchLayoutManager);
        if (getActivity() != null) {
            if (selectedFriends.size() != 0) {
                searchAdapter = new FriendSearchAdapter(getContext(), searchResults,
                        selectedFriends, this);
                searchfriendlistRecycleview.setAdapter(searchAdapter);
                searchAdapter.notifyDataSetChanged();
            } else {
                searchAdapter = new FriendSearchAdapter(getContext(), searchResults, this);
                searchfriendlistRecycleview.setAdapter(searchAdapter);
                searchAdapter.notifyDataSetChanged();
            }
        }


        // Requests one more page as the list nears its end, and only while hasNextPage is set;
        // clearing it at once stops further scroll events from repeating the request before a
        // reply arrives.
        friendTagRecycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                itemCount = mLayoutManager.getItemCount();
                lastVisible = mLayoutManager.findLastVisibleItemPosition();
                // Request the next page once the list nears its end
                if (itemCount <= lastVisible + preloadThreshold && hasNextPage) {
                    pageNumber += 1;
                    loadFriendList();
                    hasNextPage = false;
                    loadingMore = true;
                }
            }
        });
        // The first request is sent only after friendAdapter exists, because its success handler
        // calls that adapter.
        loadFriendList();
        setupSearchWatcher();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_friends_tag, container,
                false);
        ButterKnife.bind(this, v);

        // Registration is also tried in onStart, and the isRegistered check keeps the fragment
        // from being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventHelper.register(this);
        }
        friendText.setTypeface(FontUtils.getTypeface(Objects.requireNonNull(getContext())), Typeface.BOLD);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Being sticky and on the main thread, an event posted before registration is still delivered,
     * and views can be touched directly. "add" puts the friend at the front of the strip and marks
     * its id in the friend list without checking for duplicates; "remove" scans for the first
     * matching id, removes it, and hides the strip once it is empty.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TagFriendEvent event) {
        if (event != null) {
            if (event.getAction().equalsIgnoreCase("add")) {
                selectedLayout.setVisibility(View.VISIBLE);
                selectedFriends.add(0, event.getFriend());
                setupSelectedList();
                selectedAdapter.notifyDataSetChanged();
                selectedfriendTagRecycleview.scrollToPosition(0);
                friendAdapter.addSelected(event.getFriend().getId());
            }

            if (event.getAction().equalsIgnoreCase("remove")) {
                // The loop stops after the first match, so a friend added twice needs two remove
                // events.
                if (selectedFriends.size() != 0) {
                    for (int i = 0; i < selectedFriends.size(); i++) {
                        if (selectedFriends.get(i).getId().equals(event.getFriend().getId())) {
                            selectedFriends.remove(i);
                            setupSelectedList();
                            if (selectedFriends.size() == 0)
                                selectedLayout.setVisibility(View.GONE);
                            selectedAdapter.notifyDataSetChanged();
                            friendAdapter.removeSelected(event.getFriend().getId());
                            break;
                        }
                    }
                }

                if (selectedFriends.size() == 0)
                    selectedLayout.setVisibility(View.GONE);

                selectedAdapter.notifyDataSetChanged();
            }
        }

        // Consume the sticky event so it is not delivered again
        TagFriendEvent stickyEvent = EventBus.getDefault().getStickyEvent(TagFriendEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a PitstopPostActivity host gets its app bar hidden, its title set and its action
        // text changed, and only then is pitstopActivity assigned.
        if (getActivity() instanceof PitstopPostActivity) {
            pitstopActivity = (PitstopPostActivity) getActivity();
            if (pitstopActivity != null) {
                pitstopActivity.setAppBarVisible(false);
                pitstopActivity.setToolbarTitleAndColor("Tag Friends");
                pitstopActivity.setPostText("Done");
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventHelper.register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so events are received only while the fragment
        // is started.
        if (EventBus.getDefault().isRegistered(this)) {
            EventHelper.unregister(this);
        }
    }

    /**
     * The cast needs a list type that implements Serializable, such as ArrayList; any other type
     * throws ClassCastException here.
     */
    public static FriendsTagFragment newInstance(List<FriendListResponse.FriendItem> friendlist) {
        FriendsTagFragment fragment = new FriendsTagFragment();
        Bundle args = new Bundle();
        args.putSerializable("friendList", (Serializable) friendlist);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs when the local filter matches nothing, and queries the server with the text in the box
     * at that moment.
     */
    @Override
    public void onEmptyResult() {
        searchFriends(searchFriend.getText().toString());
    }

    @Override
    public void onRequestStarted(String tag) {
        if (tag.equalsIgnoreCase("Friend_list")) {
            // Once a scroll-triggered page has been requested, loadingMore stays set and later
            // list requests show no spinner, since the adapter's footer shows progress.
            if (!loadingMore)
                progress_bar.setVisibility(View.VISIBLE);
        }

        if (tag.equalsIgnoreCase("Search_friend_list")) {

        }
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {

        // In Volley, NoConnectionError is a kind of NetworkError, so it must be tested before
        // NetworkError to get the timeout message. An error matching none of these types shows no
        // toast and leaves the spinner as it is.
        if (tag.equalsIgnoreCase("Search_friend_list")) {
            if ((error instanceof TimeoutError) || (error instanceof NoConnectionError)) {
                showToast("Timeout Error");
                progress_bar.setVisibility(View.GONE);
            } else if (error instanceof AuthFailureError) {
                showToast("Authentication Error");
                progress_bar.setVisibility(View.GONE);
            } else if (error instanceof ServerError) {
                showToast("Server Error");
                progress_bar.setVisibility(View.GONE);
            } else if (error instanceof NetworkError) {
                showToast("Network Error");
                progress_bar.setVisibility(View.GONE);
            } else if (error instanceof ParseError) {
                showToast("Parser Error");
                progress_bar.setVisibility(View.GONE);
            }
        }
        if (tag.equals("Friend_list")) {
            // This pair of flags means a scroll-triggered page was pending, so its page is taken
            // back and requests are allowed again: if page 3 fails, pageNumber returns to 2 and
            // the next scroll asks for 3 again.
            if (loadingMore && !hasNextPage) {
                pageNumber -= 1;
                hasNextPage = true;
            }
            if ((error instanceof TimeoutError) || (error instanceof NoConnectionError)) {
                showToast("Timeout Error");
                progress_bar.setVisibility(View.GONE);
            } else if (error instanceof AuthFailureError) {
                showToast("Authentication Error");
                progress_bar.setVisibility(View.GONE);
            } else if (error instanceof ServerError) {
                showToast("Server Error");
                progress_bar.setVisibility(View.GONE);
            } else if (error instanceof NetworkError) {
                showToast("Network Error");
                progress_bar.setVisibility(View.GONE);
            } else if (error instanceof ParseError) {
                showToast("Parser Error");
                progress_bar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        // Search results build up across queries, and searchedIds keeps each id only once: if one
        // reply has ids 4 and 7 and the next has 7 and 9, only 9 is added, leaving 4, 7 and 9.
        if (tag.equalsIgnoreCase("Search_friend_list")) {
            FriendSearchResponse resp = (FriendSearchResponse) response;
            if (resp != null) {
                if (resp.getStatus() != null) {
                    if (resp.getStatus().equals("1")) {
                        if (resp.getFriends().size() != 0) {
                            for (int i = 0; i < resp.getFriends().size(); i++) {
                                // Both branches add the friend the same way; with searchedIds
                                // empty, no id could already be present.
                                if (searchedIds.size() != 0) {
                                    if (!searchedIds.contains(resp.getFriends().get(i).getId())) {
                                        FriendListResponse.FriendItem friend =
                                                new FriendListResponse.FriendItem();
                                        friend.setId(resp.getFriends().get(i).getId());
                                        friend.setName(resp.getFriends().get(i).getName());
                                        friend.setImage(resp.getFriends().get(i).getImage());
                                        searchedIds.add(resp.getFriends().get(i).getId());
                                        searchResults.add(friend);
                                    }
                                } else {
                                    FriendListResponse.FriendItem friend =
                                            new FriendListResponse.FriendItem();
                                    friend.setId(resp.getFriends().get(i).getId());
                                    friend.setName(resp.getFriends().get(i).getName());
                                    friend.setImage(resp.getFriends().get(i).getImage());
                                    searchedIds.add(resp.getFriends().get(i).getId());
                                    searchResults.add(friend);
                                }
                            }
                            searchAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

        }
        // Only status "1" is handled: the spinner and any loading footer are removed, friends are
        // added, and a next link allows requests again. Without a next link hasNextPage stays
        // false and scrolling asks for no more pages.
        if (tag.equals("Friend_list")) {
            FriendListResponse resp = (FriendListResponse) response;
            if (resp != null) {
                if (resp.getStatus().equals("1")) {
                    progress_bar.setVisibility(View.GONE);
                    if (loadingMore)
                        friendAdapter.removeLoadingFooter();
                    if (resp.getFriends() != null)
                        friendAdapter.addFriends(resp.getFriends());
                    if (resp.getPagination().getNextPage() != null) {
                        hasNextPage = true;
                        friendAdapter.setLoadComplete();
                    }
                }
            }
        }
    }
}
