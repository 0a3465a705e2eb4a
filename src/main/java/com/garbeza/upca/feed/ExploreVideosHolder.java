/*
 * Shows a horizontal strip of popular video posts inside a feed item and loads it page by page.
 * bindPost stores the context and requests the current page; loadPage sends a GET tagged
 * "explore_serach", and the request callbacks switch on that tag to update the views and the
 * adapter. The scroll listener requests the next page when the user nears the end of the strip.
 * The paging fields are shared between these steps: previousPage keeps a page from being requested
 * twice, shouldLoadNextPage arms scrolling, and isLoading marks a pending request as a next-page
 * load.
 */
package com.garbeza.upca.feed;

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
import com.garbeza.upca.adapters.ExploreFeedAdapter;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.listener.ItemProvider;
import com.garbeza.upca.model.response.explore.ExploreItem;
import com.garbeza.upca.model.response.explore.ExploreResponse;
import com.garbeza.upca.feed.model.FeedResponse;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.SearchUrls;

import java.util.ArrayList;
import java.util.List;

public class ExploreVideosHolder extends FeedItemViewHolder2 {

    ArrayList<ExploreItem> pages = new ArrayList<>();
    ExploreFeedAdapter adapter;
    RecyclerView recyclerView;
    AppCompatTextView titleView;
    public Context context;
    private FeedResponse.FeedPost postItem;
    boolean shouldLoadNextPage = false;
    int currentPage = 1;
    boolean isLoading = false;
    int visibleThreshold = 5;
    int lastVisibleItem = 0;
    int totalItemCount = 0;
    /**
     * Last page number requested, or -1 when none is; it guards loadPage against repeating a
     * request.
     */
    int previousPage = -1;
    private RelativeLayout explore_videos_layout;
    private ShimmerFrameLayout shimmer_view_container2;
    private LinearLayoutManager layoutManager;


    ExploreVideosHolder(View itemView, ItemProvider provider) {
        super(itemView, provider);
        explore_videos_layout = itemView.findViewById(R.id.explore_videos_layout);
        recyclerView = itemView.findViewById(R.id.explore_recyclerview);
        titleView = itemView.findViewById(R.id.text_head1);
        shimmer_view_container2 = itemView.findViewById(R.id.shimmer_view_container2);
        adapter = new ExploreFeedAdapter(itemView.getContext(), pages);
        recyclerView.setHasFixedSize(true);
        // Horizontal layout, so the threshold below counts positions from the rightmost item.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = layoutManager.getItemCount();
                // Example: 12 items with item 7 last visible gives 12 <= 7 + 5, so the next page
                // is requested if one was announced.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {

                    if (shouldLoadNextPage) {

                        currentPage++;
                        loadPage(currentPage);
                        // Disarmed until the answer arrives, so scrolling further does not fire
                        // more requests for later pages.
                        shouldLoadNextPage = false;
                        isLoading = true;
                    }
                }
            }
        });
    }

    /**
     * Requests the popular-videos URL for the given page with this holder as the listener, unless
     * that same page was the last one requested.
     */
    private void loadPage(int page) {

        if (previousPage != page) {
            previousPage = page;
            String url = SearchUrls.popularVideoPostUrl(page);

            new ServerRequest(context,
                    Request.Method.GET,
                    url,
                    "explore_serach",
                    this,
                    RequestHelper.getHeaders());
        }

    }

    @Override
    public void bindPost(Context context, FeedResponse.FeedPost postItem, List<Object> payloads) {
        super.bindPost(context, postItem, payloads);

        this.postItem = postItem;
        this.context = context;

        // A repeat bind after a successful load does not fetch again, since previousPage already
        // equals currentPage.
        loadPage(currentPage);
    }

    @Override
    public void onRequestStarted(String tag) {
        switch (tag) {

            case "explore_serach":

                // The shimmer and section are shown only for the first load; next-page loads show
                // the adapter's loading footer instead.
                if (!isLoading) {
                    explore_videos_layout.setVisibility(View.VISIBLE);
                    shimmer_view_container2.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {

        switch (tag) {
            case "explore_serach":
                // Resetting to -1 lets the next bind request the first page again. For a failed
                // next-page load, the lines below override it so that the next scroll asks for the
                // failed page once more. Example: page 2 fails, currentPage and previousPage
                // become 1, the next trigger asks for page 2.
                previousPage = -1;
                shimmer_view_container2.setVisibility(View.GONE);
                if (isLoading) {
                    currentPage--;
                    previousPage = currentPage;
                    shouldLoadNextPage = true;
                }
                // NoConnectionError is a subclass of Volley's NetworkError, so it is caught here
                // first and reported with the timeout message.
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
            case "explore_serach":
                ExploreResponse pagesResponse = (ExploreResponse) (response);
                if (pagesResponse != null) {
                    // Returns without touching any view when no context has been bound yet.
                    if (this.context == null) {
                        return;
                    }
                    if (pagesResponse.getStatus() != null && pagesResponse.getStatus() == 1) {

                        // The shimmer is hidden and the list shown only when the status is 1; any
                        // other status leaves the views as they were.
                        shimmer_view_container2.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        if (isLoading) {
                            // Takes the footer off the end before the new items are appended after
                            // it.
                            adapter.removeLoadingFooter();
                        }
                        // A first-page answer replaces earlier contents instead of adding to them.
                        if (currentPage == 1 && adapter.getItemCount() > 0) {
                            adapter.clear();
                        }
                        if (pagesResponse.getItems() != null) {
                            if (pagesResponse.getItems().size() > 0) {
                                for (int i = 0; i < pagesResponse.getItems().size(); i++) {
                                    adapter.add(pagesResponse.getItems().get(i));
                                }
                            }
                        }
                        // Only a non-empty next-page URL re-arms paging and adds a footer; a null
                        // or empty one leaves shouldLoadNextPage false, so no more pages are
                        // requested.
                        if (pagesResponse.getNextPageUrl() != null) {
                            if (!pagesResponse.getNextPageUrl().isEmpty()) {
                                shouldLoadNextPage = true;
                                isLoading = true;
                                adapter.addLoadingFooter();
                            }
                        }
                    }
                }
                break;
        }

    }
}
