/*
 * Shows a horizontal strip of recommended friends inside a feed item, loading it page by page. It
 * also lets other code mark a user as already requested. bindPost stores the context and requests
 * the current page; loadPage sends a GET tagged "FRIEND_REQUEST_TAG", and the request callbacks
 * switch on that tag. The scroll listener requests further pages near the end of the strip, using
 * the shared fields currentPage, previousPage, shouldLoadNextPage and isLoading. A static field
 * keeps the most recently constructed holder, so onFriendAdded can be reached through getInstance.
 * Tapping an item scrolls the strip after a short delay.
 */
package com.garbeza.upca.feed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.ShimmerLoader.ShimmerFrameLayout;
import com.garbeza.upca.adapters.FriendRequestAdapter;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.listener.ItemProvider;
import com.garbeza.upca.feed.model.FeedResponse;
import com.garbeza.upca.model.response.friendrequest.FriendRequestItem;
import com.garbeza.upca.model.response.friendrequest.FriendRequestResponse;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.session.UserSession;
import com.garbeza.upca.urls.UserUrls;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;


public class FriendRequestHolder extends FeedItemViewHolder2 {

    ArrayList<FriendRequestItem> pages = new ArrayList<>();
    FriendRequestAdapter adapter;
    RecyclerView recyclerView;
    AppCompatTextView titleView;
    public Context context;
    private FeedResponse.FeedPost postItem;
    /**
     * Overwritten by every constructor call, so it refers to the newest holder only; the static
     * reference keeps that holder and its views alive.
     */
    public static FriendRequestHolder instance;
    private boolean shouldLoadNextPage = false;
    private int currentPage = 1;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int visibleThreshold = 5;
    private int lastVisibleItem = 0;
    private int totalItemCount = 0;
    /**
     * Last page number requested, or -1 when none is; loadPage skips a page equal to it.
     */
    int previousPage = -1;
    private RelativeLayout friend_request_layout;
    private ShimmerFrameLayout shimmer_view_container;
    private LinearLayoutManager layoutManager;


    private RecyclerView friend_request_recyclerview;

    FriendRequestHolder(View itemView, ItemProvider provider) {
        super(itemView, provider);
        instance = this;
        friend_request_layout = itemView.findViewById(R.id.friend_request_layout);
        shimmer_view_container = itemView.findViewById(R.id.shimmer_view_container);
        recyclerView = itemView.findViewById(R.id.friend_request_recyclerview);
        titleView = itemView.findViewById(R.id.text_head);
        // The context field is still unset when the adapter is created; onRequestSuccess hands the
        // bound context to the adapter through setContext before items are added.
        adapter = new FriendRequestAdapter(context, pages);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Example: 10 items with item 5 last visible gives 10 <= 5 + 5, so the next page
                // is requested if the last answer announced one.
                if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (shouldLoadNextPage) {
                        currentPage++;
                        loadPage(currentPage);
                        // Cleared right after the request so further scroll events cannot queue
                        // more pages before the answer arrives.
                        shouldLoadNextPage = false;
                        isLoading = true;
                    }
                }
            }
        });
        adapter.setItemClickListener(new FriendRequestAdapter.ItemClickListener() {
            // The Observable returned by subscribe is not kept, which this annotation tells lint
            // to allow.
            @SuppressLint("CheckResult")
            @Override
            protected void onItemClick(final int position) {
                // after a short delay, scroll the list to the position the adapter gives for the next item
                final int destinationIndex = position + 1;
                // The adapter maps the index after the tapped one to the position that should be
                // scrolled to.
                int pos = adapter.getScrollPosition(destinationIndex);
                final int scroll_pos = pos;
                // RxJava's delay emits on its computation scheduler, so the scroll is posted back
                // to the view, which runs it on the UI thread about 250 ms after the tap.
                io.reactivex.Observable.just(recyclerView).delay(250L, TimeUnit.MILLISECONDS).filter(target -> {
                    return target != null;
                }).subscribe(target -> {
                    target.post(() -> target.scrollToPosition(scroll_pos));
                });
            }
        });


    }

    /**
     * Returns the holder from the most recent constructor call, or null if none has been created.
     */
    public static FriendRequestHolder getInstance() {
        return instance;
    }

    /**
     * Requests the recommended-friends URL for the page with this holder as the listener, unless
     * that page was the last one requested.
     */
    private void loadPage(int page) {

        if (previousPage != page) {
            previousPage = page;
            String url = UserUrls.recommendedFriendsUrl(page);

            new ServerRequest(context,
                    Request.Method.GET,
                    url,
                    "FRIEND_REQUEST_TAG",
                    this,
                    RequestHelper.getHeaders());
        }

    }

    @Override
    public void bindPost(Context context, FeedResponse.FeedPost postItem, List<Object> payloads) {
        super.bindPost(context, postItem, payloads);

        this.postItem = postItem;
        this.context = context;

        // A rebind after a successful request does not fetch again, since previousPage already
        // equals currentPage.
        loadPage(currentPage);
    }

    @Override
    public void onRequestStarted(String tag) {
        switch (tag) {

            case "FRIEND_REQUEST_TAG":

                // The shimmer shows only for a first load; next-page loads use the adapter's
                // loading item.
                if (!isLoading) {
                    friend_request_layout.setVisibility(View.VISIBLE);
                    shimmer_view_container.setVisibility(View.VISIBLE);
                }
                break;


        }
    }

    /**
     * Finds the first item whose user id equals userId, marks its request as sent and redraws the
     * adapter. It also sets the stored request count to 0 and stops at that match. A null userId
     * or an id that matches no item changes nothing.
     */
    public void onFriendAdded(Integer userId) {

        if (pages == null) {
            return;
        }

        if (userId == null) {
            return;
        }
        for (int i = 0; i < pages.size(); i++) {

            // Items without a user id are skipped so equals is never compared against null.
            if (pages.get(i).getUserId() != null) {
                if (userId.equals(pages.get(i).getUserId())) {

                    pages.get(i).setRequestSent(true);
                    adapter.notifyDataSetChanged();

                    UserSession.setRequestCount(context, 0);

                    break;
                }
            }
        }
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {

        switch (tag) {
            case "FRIEND_REQUEST_TAG":
                // A failed next-page load steps currentPage back and matches previousPage to it,
                // so the next scroll asks for the same page again. Example: page 4 fails, both
                // become 3, the next trigger asks for page 4.
                if (isLoading) {
                    currentPage--;
                    previousPage = currentPage;
                    shouldLoadNextPage = true;
                } else {
                    shimmer_view_container.setVisibility(View.GONE);
                    // After a failed first load, -1 lets the next bind request page 1 again.
                    previousPage = -1;
                }
                // NoConnectionError extends Volley's NetworkError, so it is matched here first and
                // reported as a timeout.
                if (error instanceof TimeoutError
                        || error instanceof NoConnectionError) {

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

    @Override
    public void onRequestSuccess(String tag, Object response) {

        switch (tag) {
            case "FRIEND_REQUEST_TAG":
                FriendRequestResponse friendRequestResponse = (FriendRequestResponse) (response);
                if (friendRequestResponse != null) {
                    if (friendRequestResponse.getStatus() != null && friendRequestResponse.getStatus() == 1) {
                        shimmer_view_container.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        if (isLoading) {
                            // Removes the trailing loading item before new items go in after it.
                            adapter.removeLoading();
                        }
                        // A page-1 answer replaces existing items rather than adding to them.
                        if (currentPage == 1 && adapter.getItemCount() > 0) {
                            adapter.clear();
                        }
                        adapter.setContext(context);
                        if (friendRequestResponse.getItems() != null && friendRequestResponse.getItems().size() > 0) {
                            for (int i = 0; i < friendRequestResponse.getItems().size(); i++) {
                                // Each item starts as not requested, whatever the server sent;
                                // onFriendAdded is what later sets the flag.
                                friendRequestResponse.getItems().get(i).setRequestSent(false);
                                adapter.add(friendRequestResponse.getItems().get(i));
                            }
                        }
                        else{
                            // A missing or empty item list hides the whole section, whichever page
                            // it came from.
                            friend_request_layout.setVisibility(View.GONE);
                        }
                        // Only a non-empty next link re-arms scrolling and adds a loading item;
                        // anything else sets isLastPage.
                        if (friendRequestResponse.getPagination() != null && friendRequestResponse.getPagination().getNext() != null
                                && !friendRequestResponse.getPagination().getNext().isEmpty()) {
                            shouldLoadNextPage = true;
                            isLoading = true;
                            adapter.addLoading();
                        } else {
                            isLastPage = true;
                        }
                    }
                }
                break;
        }

    }

}
