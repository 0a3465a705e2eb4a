/*
 * Shows recent achievers in a horizontally scrolling list inside a feed card, loading them page by
 * page. bindPost stores the context and requests currentPage, and the scroll listener requests the
 * next page when the end comes within visibleThreshold rows and a next page was offered. loadPage
 * sends a GET tagged MAN_OF_MATCH_TAB with this holder as listener, and the three onRequest
 * callbacks switch on that tag. A failed next-page request rolls the page counter back so that
 * scrolling retries it. When the adapter reports a request sent from a row, the list scrolls to
 * the following item.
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
import com.garbeza.upca.adapters.ManOfMatchAdapter;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.listener.ItemProvider;
import com.garbeza.upca.models.response.manofmatch.ManOfMatchResponse;
import com.garbeza.upca.feed.model.FeedResponse;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.SearchUrls;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

public class ManOfMatchViewHolder extends FeedItemViewHolder2 {

    private RelativeLayout man_of_match_layout;
    RecyclerView recyclerView;
    AppCompatTextView headerText;
    public Context context;
    private FeedResponse.FeedPost postItem;
    private ShimmerFrameLayout shimmer_view_container6;
    ManOfMatchAdapter adapter;
    /**
     * Backing list given to the adapter; it is cleared on page 1 and appended to on later pages.
     */
    List<ManOfMatchResponse.PlayerItem> items = new ArrayList<>();

    /**
     * constants
     **/
    private static final String MAN_OF_MATCH_TAB = "man_of_match";
    private LinearLayoutManager layoutManager;
    private boolean shouldLoadNextPage = false;
    private int currentPage = 1;
    private boolean isLoading = false;
    private boolean isLastPage = false;

    private int visibleThreshold = 5; // threshold for start loading onScroll
    private int lastVisibleItem = 0;
    private int totalItemCount = 0;
    /**
     * -1 means nothing has been requested yet; the error handler also resets it to -1 so the first
     * page can be asked for again.
     */
    int requestedPage = -1;

    ManOfMatchViewHolder(View itemView, ItemProvider itemProvider) {
        super(itemView, itemProvider);
        man_of_match_layout = (RelativeLayout) itemView.findViewById(R.id.man_of_match_layout);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.manofmatch_recyclerview);
        headerText = (AppCompatTextView) itemView.findViewById(R.id.text_head5);
        shimmer_view_container6 = (ShimmerFrameLayout) itemView.findViewById(R.id.shimmer_view_container6);

        adapter = new ManOfMatchAdapter(context, items);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // Example: with 12 items and position 7 as the last visible, 12 <= 7 + 5 holds, so
                // the next page is requested.
                if (totalItemCount <= (lastVisibleItem + visibleThreshold) && shouldLoadNextPage) {
                    currentPage++;

                    loadPage(currentPage);
                    shouldLoadNextPage = false;
                    isLoading = true;
                }
            }
        });

        adapter.setOnCompleteCallback(new ManOfMatchAdapter.OnRequestSentListener() {
            // RxJava's delay emits on its computation scheduler, so the scroll is posted to the
            // RecyclerView rather than run on that thread.
            @SuppressLint("CheckResult")
            @Override
            protected void onRequestSent(int position) {

                // Computed right away, from the row after the sender, before the delay starts; for
                // example, a send from position 2 looks up display position 3.
                final int displayPosition = adapter.getDisplayPosition(position + 1);
                // scroll to the next item after a short delay
                Observable.just(recyclerView)
                        .delay(250, TimeUnit.MILLISECONDS)
                        .filter(rv -> rv != null)
                        .subscribe(rv -> rv.post(() -> rv.scrollToPosition(displayPosition)));
            }
        });

    }

    private void loadPage(int currentPage) {
        // A repeated bind with the same page sends no second request; only a new page number, or a
        // reset to -1, lets one through.
        if (requestedPage != currentPage) {
            requestedPage = currentPage;
            String url = SearchUrls.recentAchieversUrl(currentPage);
            new ServerRequest(context, Request.Method.GET, url, MAN_OF_MATCH_TAB, this, RequestHelper.getHeaders());
        }
    }

    @Override
    public void bindPost(Context context, FeedResponse.FeedPost item, List<Object> payload) {
        super.bindPost(context, item, payload);
        postItem = item;
        // The context is stored before loadPage, which hands it to ServerRequest and later toasts.
        this.context = context;
        loadPage(currentPage);
    }

    @Override
    public void onRequestStarted(String tag) {
        switch (tag) {
            case MAN_OF_MATCH_TAB:
                // The shimmer appears only while isLoading is false, that is, before any page has
                // offered more; later page fetches rely on the loading footer instead.
                if (!isLoading) {
                    man_of_match_layout.setVisibility(View.VISIBLE);
                    shimmer_view_container6.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        switch (tag) {
            case MAN_OF_MATCH_TAB:

                // Example: if page 3 fails while paging, currentPage drops to 2, requestedPage
                // becomes 2 and the flag is re-armed; the next qualifying scroll raises
                // currentPage to 3, and loadPage sends it again.
                if (isLoading) {
                    currentPage--;
                    requestedPage = currentPage;
                    shouldLoadNextPage = true;
                } else {
                    // When the first load fails, the shimmer is hidden and requestedPage is reset,
                    // so the next bindPost requests the same page again.
                    shimmer_view_container6.setVisibility(View.GONE);
                    requestedPage = -1;
                }
                // NoConnectionError is a NetworkError in Volley, so it must be tested before the
                // NetworkError branch; unlisted error types show no toast.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Toast.makeText(context,
                            "Timeout Error",
                            Toast.LENGTH_SHORT).show();
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(context,
                            "Authentication Error",
                            Toast.LENGTH_SHORT).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(context,
                            "Server Error",
                            Toast.LENGTH_SHORT).show();
                } else if (error instanceof NetworkError) {
                    Toast.makeText(context,
                            "Network Error",
                            Toast.LENGTH_SHORT).show();
                } else if (error instanceof ParseError) {
                    Toast.makeText(context,
                            "Parser Error",
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
        switch (tag) {

            case MAN_OF_MATCH_TAB:

                ManOfMatchResponse response = (ManOfMatchResponse) result;

                if (response == null) {
                    return;
                }

                // With no bound context, the response is dropped before any view is touched.
                if (context == null) {
                    return;
                }

                // Any other result code leaves every view and flag as it was.
                if (response.getResult() == 1) {

                    shimmer_view_container6.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    // The footer added for the previous page is removed before new rows are added.
                    if (isLoading) {
                        adapter.removeLoadingFooter();
                    }

                    // Only page 1 clears, so a fresh load replaces old rows while later pages
                    // append.
                    if (currentPage == 1) {
                        if (items.size() > 0) {
                            items.clear();
                        }
                    }

                    // The adapter gets the bound context on each successful page, since it was
                    // built in the constructor before bindPost stored one.
                    adapter.setContext(context);


                    if (response.getData() != null && response.getData().size() > 0) {
                        items.addAll(response.getData());
                        if (items.size() > 0) {
                            // The whole list is redrawn, not just the appended range.
                            adapter.notifyDataSetChanged();
                        }
                    }

                    // A non-empty nextPage arms the scroll listener and appends a footer; a null
                    // or empty one marks the last page.
                    if (response.getNextPage() != null && !response.getNextPage().isEmpty()) {
                        shouldLoadNextPage = true;
                        isLoading = true;
                        adapter.addLoadingFooter();
                    } else {
                        isLastPage = true;
                    }
                }
                break;
        }
    }
}
