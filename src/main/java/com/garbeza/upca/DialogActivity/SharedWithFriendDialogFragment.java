/*
 * Shows a full-screen dialog where the user picks friends and shares the post whose id arrives in
 * the fragment arguments. onCreateView binds the views, creates the shared lists and adapters and
 * adds the paging scroll listener. onActivityCreated attaches the search watcher and requests the
 * first friend page. Every server call passes this class as its ApiCallback under one of three
 * tags ("Friend_list", "Search_friend_list", "shared_withfriend"), and each callback switches on
 * that tag. Selection changes arrive as sticky FriendRemovedEvent posts that update
 * selectedFriendIds and the friends' selected flags, and doneDialog POSTs those ids.
 */
package com.garbeza.upca.DialogActivity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.garbeza.upca.R;
import com.garbeza.upca.adapters.FriendListAdapter;
import com.garbeza.upca.adapters.FriendSearchListAdapter;
import com.garbeza.upca.events.FriendRemovedEvent;
import com.garbeza.upca.extras.SpacingItemDecoration;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.models.responses.friends.FriendListResponse;
import com.garbeza.upca.models.responses.search.FriendSearchResponse;
import com.garbeza.upca.model.response.share.ShareResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.session.UserSession;
import com.garbeza.upca.urls.FriendUrls;
import com.garbeza.upca.urls.ShareUrls;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ApiCallback brings server outcomes back into the tag switches below, and the two adapter
 * listener interfaces route list interactions back to this fragment; onLoadMore is one of those
 * overrides.
 */
public class SharedWithFriendDialogFragment extends DialogFragment
        implements ApiCallback, FriendListAdapter.OnFriendSelectListener, FriendSearchListAdapter.OnSearchFriendSelectListener {

    @BindView(R.id.frndlistview)
    RecyclerView frndlistview;
    @BindView(R.id.cancel_button)
    Button cancel_button;
    @BindView(R.id.done_button)
    Button done_button;
    @BindView(R.id.search_friend)
    EditText search_friend;
    @BindView(R.id.searchfriendlist)
    RecyclerView searchfriendlist;
    @BindView(R.id.no_friend_data_found)
    TextView no_friend_data_found;
    /**
     * Set in onAttach before super runs, and used for every toast and ServerRequest, so requests
     * made before attach would receive null.
     */
    Context context;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.searchprogress)
    ProgressBar searchprogress;
    /**
     * Next friend page to request. It starts at 1 and grows by one each time a successful response
     * reports a next page.
     */
    Integer pageNumber = 1;
    /**
     * Becomes true once a response reports a next page. It gates the scroll listener, and it keeps
     * the full progress bar hidden for later pages.
     */
    boolean hasNextPage;
    /**
     * One-shot latch so that scrolling near the end requests each further page once: success sets
     * it, and the scroll listener clears it when it fires.
     */
    boolean pendingLoadMore;
    /**
     * The same instance goes to both adapters in setupLists, and onMessageEvent reads and flips
     * the selected flags on its items.
     */
    List<FriendListResponse.FriendItem> friends;
    FriendSearchListAdapter searchAdapter;
    /**
     * Cached search results, kept in step with searchResultIds, which holds their ids for
     * duplicate checks when later responses are merged.
     */
    List<FriendSearchResponse.FriendItem> searchResults;
    List<Integer> searchResultIds;
    /**
     * Friend ids to send in the share request; doneDialog refuses to share while it is empty.
     */
    List<Integer> selectedFriendIds;
    /**
     * Assigned from getDialog in onStart, so it is null before the fragment first starts.
     */
    Dialog dialog;
    private LinearLayoutManager layoutManager;
    private FriendListAdapter friendListAdapter;
    /**
     * Kept as a field because the scroll listener reads item counts and the last visible position
     * from it.
     */
    private LinearLayoutManager mLayoutManager;
    private String postId;
    /**
     * How many items from the end the last visible item may be before the next page loads.
     */
    private int visibleThreshold = 5;

    /**
     * postId goes into the arguments Bundle under "postId" so it survives fragment recreation;
     * onCreateView reads it back.
     */
    public static SharedWithFriendDialogFragment newInstance(String postId) {

        SharedWithFriendDialogFragment fragment = new SharedWithFriendDialogFragment();

        Bundle argument = new Bundle();

        argument.putString("postId", postId);

        fragment.setArguments(argument);

        return fragment;
    }

    /**
     * Must run after ButterKnife.bind and after onCreateView has created friends and
     * searchResults, because both adapters take those list instances.
     */
    private void setupLists() {
        mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        frndlistview.setLayoutManager(mLayoutManager);
        frndlistview.setItemAnimator(new DefaultItemAnimator());
        frndlistview.addItemDecoration(new SpacingItemDecoration(Objects.requireNonNull(getContext()), RecyclerView.VERTICAL, 26));

        friendListAdapter = new FriendListAdapter(getContext(), friends);
        frndlistview.setAdapter(friendListAdapter);
        friendListAdapter.setOnFriendSelectListener(this);

        // The search list's manager stays local because no later code reads its positions.
        LinearLayoutManager searchLayoutManager = new LinearLayoutManager(getContext());
        searchfriendlist.setItemAnimator(new DefaultItemAnimator());
        searchfriendlist.addItemDecoration(new SpacingItemDecoration(Objects.requireNonNull(getContext()), RecyclerView.VERTICAL, 26));
        searchfriendlist.setLayoutManager(searchLayoutManager);
        searchAdapter = new FriendSearchListAdapter(getContext(), searchResults, friends, this);
        searchfriendlist.setAdapter(searchAdapter);
    }

    /**
     * Cancel first acts as back from search mode, restoring the main list without clearing the
     * query; only when search is hidden does it close the dialog.
     */
    @OnClick(R.id.cancel_button)
    public void dismissDialog() {
        if (searchfriendlist.getVisibility() == View.VISIBLE) {
            searchfriendlist.setVisibility(View.GONE);
            frndlistview.setVisibility(View.VISIBLE);
        } else {
            if (context != null && dialog.isShowing()) {
                this.dialog.dismiss();
            }
        }
    }

    /**
     * In search mode Done leaves search and clears the query; setText(null) fires the watcher,
     * whose empty-text branch shows the main list.
     */
    @OnClick(R.id.done_button)
    public void doneDialog() {
        if (searchfriendlist.getVisibility() == View.VISIBLE) {
            searchfriendlist.setVisibility(View.GONE);
            frndlistview.setVisibility(View.VISIBLE);
            search_friend.setText(null);
        } else {
            // The dialog is dismissed right after the share request is created, so the share
            // callbacks can arrive after dismissal; the success path checks isShowing for that
            // reason.
            if (selectedFriendIds.size() > 0) {

                shareSelectedPost();

                this.dialog.dismiss();
            } else {
                Toast.makeText(context, "Please select atleast one friend", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * The request object is not kept. Its outcome arrives through the ApiCallback methods under
     * the "Friend_list" tag. pageNumber advances only in onRequestSuccess.
     */
    public void loadFriends() {

        // The URL uses the current pageNumber. A page that fails is therefore requested again with
        // the same number.
        String url = FriendUrls.latestFriendsAltUrl(UserSession.getUserId(context), pageNumber);

        ServerRequest request = new ServerRequest(this.context, Request.Method.GET, url, "Friend_list", this,
                RequestHelper.getHeaders());
    }

    /**
     * Builds {"post_id": postId, "friends_id": [ids...]}; for example, selectedFriendIds [4, 9]
     * gives "friends_id": [4, 9] beside the post id string.
     */
    public void shareSelectedPost() {

        String url = ShareUrls.postShareWithFriendUrl();
        JSONObject object = new JSONObject();
        try {
            JSONArray friendIds = new JSONArray();
            for (int i = 0; i < selectedFriendIds.size(); i++) {
                friendIds.put(selectedFriendIds.get(i));
            }

            object.put("post_id", postId);
            object.put("friends_id", friendIds);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ServerRequest serverRequest = new ServerRequest(context, Request.Method.POST,
                url, "shared_withfriend", this, RequestHelper.getHeaders(), object.toString());

    }

    /**
     * onCreateView has already bound search_friend by this point, so the watcher can be attached;
     * the first page request also starts here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        search_friend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Searching needs at least 3 characters and no leading whitespace. With an empty
                // cache the server is queried, for example searchFriends("ann"). Once results are
                // cached, later edits such as "anna" only filter those results locally through the
                // adapter filter and send no request.
                if (search_friend.length() >= 3 && !Character.isWhitespace(search_friend.getText().toString().charAt(0))) {

                    if (searchResults.size() != 0) {

                        searchfriendlist.setVisibility(View.VISIBLE);
                        frndlistview.setVisibility(View.GONE);
                        no_friend_data_found.setVisibility(View.GONE);
                        searchAdapter.getFilter().filter(search_friend.getText().toString());

                    } else {
                        searchFriends(search_friend.getText().toString());
                    }
                }
                // Clearing the text re-enters this watcher with length 0, and that pass falls into
                // the empty-text branch below.
                if (search_friend.getText().toString().startsWith(" ")) {
                    search_friend.setText("".trim());
                }
                // An empty query hides the search list and the not-found message and shows the
                // full friend list again.
                if (search_friend.length() == 0) {
                    searchfriendlist.setVisibility(View.GONE);
                    no_friend_data_found.setVisibility(View.GONE);
                    frndlistview.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        loadFriends();
    }

    @Override
    public void onAttach(Context context) {

        // The context is stored before super so it is available to any code reached during
        // attachment.
        this.context = context;
        super.onAttach(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // EventBus throws if the same subscriber registers twice, hence the isRegistered guard.
        // Because the subscription is sticky, a FriendRemovedEvent posted earlier is delivered
        // during this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // onStart also stretches the window to MATCH_PARENT in both directions.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the hosting activity's inflater; requireNonNull throws if the fragment is
        // not attached.
        View view = Objects.requireNonNull(getActivity()).getLayoutInflater().inflate(R.layout.custom_dialogbox_sharedwithfriend,
                container, false);
        ButterKnife.bind(this, view);

        // The lists are created only when null, so a recreated view of the same fragment instance
        // keeps the friends, selections and cached search results.
        if (friends == null) {

            friends = new ArrayList<>();

        }

        if (selectedFriendIds == null) {

            selectedFriendIds = new ArrayList<>();

        }

        if (searchResults == null) {

            searchResults = new ArrayList<>();

        }

        if (searchResultIds == null) {

            searchResultIds = new ArrayList<>();

        }

        if (getArguments() != null) {

            postId = getArguments().getString("postId");

        }

        // Runs after binding and list creation, which setupLists depends on.
        setupLists();

        // Loads the next page once the end of the friend list comes near
        frndlistview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: with 20 items and the last visible position at 15, 20 <= 15 + 5 is
                // true, so the next page loads if hasNextPage and pendingLoadMore are both set.
                int totalItemCount = mLayoutManager.getItemCount();
                int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                if (hasNextPage && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (pendingLoadMore) {
                        // The latch is cleared right after the request so that further scroll
                        // events do not request the same page again.
                        loadFriends();
                        pendingLoadMore = false;
                    }
                }
            }
        });
        return view;
    }

    /**
     * Unregistering here matches the registration in onCreate, so events are no longer delivered
     * to a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        if (mLayoutManager != null)
            mLayoutManager = null;
        if (friendListAdapter != null)
            friendListAdapter = null;
        if (searchAdapter != null)
            searchAdapter = null;

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Runs on the main thread, which makes the adapter notifications safe to call directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(FriendRemovedEvent event) {

        if (event != null) {

            switch (event.getAction()) {

                case "add":
                    // The id is appended without checking for an existing entry, so an id added
                    // twice is stored twice.
                    selectedFriendIds.add(event.getFriendId());
                    // Each selected id is matched against friends, and the first unselected match
                    // is flagged. The break leaves only the inner loop, so later selected ids are
                    // still checked.
                    for (int i = 0; i < selectedFriendIds.size(); i++) {
                        for (int j = 0; j < friends.size(); j++) {
                            if (friends.get(j) != null) {
                                if (friends.get(j).getId() != null) {
                                    if (friends.get(j).getId()
                                            .equals(selectedFriendIds.get(i))) {
                                        if (!friends.get(j).isSelected()) {
                                            friends.get(j).setSelected(true);
                                            if (friendListAdapter != null) {
                                                friendListAdapter.notifyDataSetChanged();
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    break;
                case "remove":
                    // Clears the flag on the first selected friend with this id, then drops the id
                    // from the selection.
                    for (int i = 0; i < friends.size(); i++) {
                        if (friends.get(i).getId().equals(event.getFriendId())) {
                            if (friends.get(i).isSelected()) {
                                friends.get(i).setSelected(false);
                                if (friendListAdapter != null)
                                    friendListAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    selectedFriendIds.remove(event.getFriendId());
                    break;
            }
        }

        // Removes the sticky copy after handling so that it is not delivered again on the next
        // registration.
        FriendRemovedEvent stickyEvent = EventBus.getDefault().getStickyEvent(FriendRemovedEvent.class);
        if (stickyEvent != null) {
            // Consume the sticky event
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is available from onStart on; dismissDialog, doneDialog and the share callback
        // use this reference.
        this.dialog = getDialog();

        if (this.dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            Objects.requireNonNull(this.dialog.getWindow()).setLayout(width, height);
        }
    }

    @Override
    public void onRequestStarted(String tag) {

        switch (tag) {

            case "Friend_list":

                // The full progress bar shows only before any page has reported a next page; later
                // pages rely on the adapter's load-more row from showLoadMore.
                if (!this.hasNextPage) {

                    progress_bar.setVisibility(View.VISIBLE);
                }

                break;

            case "shared_withfriend":

                Toast.makeText(context, "Sharing Post", Toast.LENGTH_SHORT).show();

                break;

            case "Search_friend_list":

                searchprogress.setVisibility(View.VISIBLE);

                break;

        }

    }

    public void searchFriends(String query) {

        // The raw query text goes to the URL builder; the response is merged in the
        // "Search_friend_list" branch of onRequestSuccess.
        String loadUrl = ShareUrls.latestFriendSearchUrl(query);

        ServerRequest request = new ServerRequest(this.context, Request.Method.GET, loadUrl, "Search_friend_list",
                this, RequestHelper.getHeaders());
    }

    /**
     * A retry always repeats the search with the current text, whichever request failed.
     */
    @Override
    public void onRetry() {
        searchFriends(search_friend.getText().toString());
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {

        switch (tag) {

            case "Friend_list":

                // TimeoutError and NoConnectionError are tested before NetworkError because in
                // Volley NoConnectionError extends NetworkError. Errors of any other type show no
                // toast.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Toast.makeText(context, "Timeout Error", Toast.LENGTH_SHORT).show();
                    progress_bar.setVisibility(View.GONE);
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(context, "Authentication Error", Toast.LENGTH_SHORT).show();
                    progress_bar.setVisibility(View.GONE);
                } else if (error instanceof ServerError) {
                    Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show();
                    progress_bar.setVisibility(View.GONE);
                } else if (error instanceof NetworkError) {
                    Toast.makeText(context, "Network Error", Toast.LENGTH_SHORT).show();
                    progress_bar.setVisibility(View.GONE);
                } else if (error instanceof ParseError) {
                    Toast.makeText(context, "Parser Error", Toast.LENGTH_SHORT).show();
                    progress_bar.setVisibility(View.GONE);
                }

                break;

            case "shared_withfriend":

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

            case "Search_friend_list":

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

                // Hides the search progress for every error type, including ones that got no
                // toast.
                searchprogress.setVisibility(View.GONE);

                break;

        }

    }

    @Override
    public void onRequestSuccess(String tag, Object response) {

        switch (tag) {

            case "Friend_list":

                FriendListResponse friendListResponse = (FriendListResponse) response;
                // Exits without touching the views when the fragment is no longer attached.
                if (getContext() == null)
                    return;

                if (friendListResponse != null) {

                    // Status "1" means success and "0" means a server-side failure with a message;
                    // any other status changes nothing.
                    if (friendListResponse.getStatus() != null && friendListResponse.getStatus().equals("1")) {

                        progress_bar.setVisibility(View.GONE);

                        // A first page replaces the list; later pages add to it.
                        if (pageNumber == 1) {

                            friendListAdapter.clearItems();

                        }

                        friendListAdapter.addItems(friendListResponse.getFriends());

                        // Example: page 1 reports a next page, so pageNumber becomes 2,
                        // hasNextPage turns true and the latch is re-armed; the next scroll near
                        // the end then requests page 2.
                        if (friendListResponse.getPagination() != null) {

                            if (friendListResponse.getPagination().getNextPage() != null) {

                                pendingLoadMore = true;

                                friendListAdapter.showLoadMore();

                                pageNumber = pageNumber + 1;

                                hasNextPage = true;

                            }

                        }

                    }

                    if (friendListResponse.getStatus() != null && friendListResponse.getStatus().equals("0")) {

                        progress_bar.setVisibility(View.GONE);

                        Toast.makeText(context, friendListResponse.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                }

                break;

            case "shared_withfriend":

                ShareResponse shareResponse = (ShareResponse) response;

                if (shareResponse != null) {

                    // Only status "200" counts as a successful share; any other status shows the
                    // server's message and leaves the dialog open.
                    if (shareResponse.getStatus().equals("200")) {

                        Toast.makeText(this.context, shareResponse.getMessage(), Toast.LENGTH_SHORT).show();

                        if (context != null && dialog.isShowing()) {

                            this.dialog.dismiss();

                        }

                    } else {

                        String message = shareResponse.getMessage();
                        Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();

                    }
                }

                break;

            case "Search_friend_list":

                FriendSearchResponse searchResponse = (FriendSearchResponse) response;
                if (searchResponse != null) {
                    if (searchResponse.getStatus() != null) {

                        if (searchResponse.getStatus().equalsIgnoreCase("1")) {
                            if (searchResponse.getFriends().size() != 0) {
                                // When results are already cached, new items are added only if
                                // their id is unseen. Example: cached ids [3, 5] and response ids
                                // [5, 7] leave [3, 5, 7].
                                if (searchResults.size() != 0) {
                                    for (int i = 0; i < searchResponse.getFriends().size(); i++) {
                                        if (!searchResultIds
                                                .contains(searchResponse.getFriends().get(i).getId())) {
                                            searchResultIds
                                                    .add(searchResponse.getFriends().get(i).getId());
                                            searchResults.add(searchResponse.getFriends().get(i));
                                        }
                                    }

                                } else {
                                    // With an empty cache every returned friend is added without a
                                    // duplicate check.
                                    for (int i = 0; i < searchResponse.getFriends().size(); i++) {
                                        searchResultIds
                                                .add(searchResponse.getFriends().get(i).getId());
                                        searchResults.add(searchResponse.getFriends().get(i));
                                    }
                                }
                                searchfriendlist.setVisibility(View.VISIBLE);
                                frndlistview.setVisibility(View.GONE);
                                no_friend_data_found.setVisibility(View.GONE);
                                no_friend_data_found.setText(null);
                                searchprogress.setVisibility(View.GONE);

                                if (searchAdapter != null) {

                                    searchAdapter.notifyDataSetChanged();

                                }
                            } else {

                                // An empty result hides both lists and shows the not-found message
                                // instead.
                                searchfriendlist.setVisibility(View.GONE);
                                if (searchAdapter != null) {
                                    searchAdapter.notifyDataSetChanged();
                                }
                                no_friend_data_found.setVisibility(View.VISIBLE);
                                searchprogress.setVisibility(View.GONE);
                                frndlistview.setVisibility(View.GONE);
                                no_friend_data_found.setText("No such friend found");

                            }
                        }

                        if (searchResponse.getStatus().equalsIgnoreCase("0")) {

                            Toast.makeText(context, searchResponse.getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    }

                    // Hides the search progress for any status once a response object exists.
                    searchprogress.setVisibility(View.GONE);
                } else {
                    Toast.makeText(context, "Something went wrong..?",
                            Toast.LENGTH_SHORT).show();
                }

                break;

        }
    }

    /**
     * Uses the same paging path as the scroll listener and the same pageNumber.
     */
    @Override
    public void onLoadMore() {
        loadFriends();
    }
}
