/*
 * Shows a horizontal strip of promoted pages inside a feed item and fetches it page by page.
 * bindPost stores the context and requests the current page; loadPage sends a GET tagged
 * "POPULAR_PAGINATED_PAGES", and the request callbacks switch on that tag to update the shimmer,
 * the list and the adapter. The scroll listener requests the next page when the user nears the
 * end. The shared paging fields keep any page from being requested twice in a row, hold the
 * shimmer back for next-page loads, and let a failed page be requested again.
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
import com.garbeza.upca.adapters.PagesAdapter;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.listener.ItemProvider;
import com.garbeza.upca.model.response.pages.PagesResponse;
import com.garbeza.upca.feed.model.FeedResponse;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.PageUrls;

import java.util.ArrayList;
import java.util.List;

public class PopularPagesHolder extends FeedItemViewHolder2 {

    ArrayList<PagesResponse.PagesData.Page> pages = new ArrayList<>();
    PagesAdapter adapter;
    RecyclerView recyclerView;
    AppCompatTextView titleView;
    public Context context;
    private FeedResponse.FeedPost postItem;
    /**
     * Last page number requested, -1 when none is; loadPage skips a request for the same number.
     */
    private int previousPage = -1;
    private boolean shouldLoadNextPage = false;
    private int currentPage = 1;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int visibleThreshold = 5;
    private int lastVisibleItem = 0;
    private int totalItemCount = 0;
    private RelativeLayout popular_pages_layout;
    private ShimmerFrameLayout shimmer_view_container3;
    private LinearLayoutManager layoutManager;

    PopularPagesHolder(View itemView, ItemProvider provider) {
        super(itemView, provider);
        popular_pages_layout = itemView.findViewById(R.id.popular_pages_layout);
        shimmer_view_container3 = itemView.findViewById(R.id.shimmer_view_container3);
        recyclerView = itemView.findViewById(R.id.popular_pages_recyclerview);
        titleView = itemView.findViewById(R.id.text_head1);
        adapter = new PagesAdapter(itemView.getContext(), pages);
        recyclerView.setHasFixedSize(true);
        // Horizontal layout, so the scroll threshold below is measured from the rightmost visible
        // item.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Example: 15 items with item 10 last visible gives 15 <= 10 + 5, so a next page
                // is requested if the last answer announced one.
                if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (shouldLoadNextPage) {
                        currentPage++;
                        loadPage(currentPage);
                        // Disarmed at once so continued scrolling does not request several pages
                        // before the answer comes back.
                        shouldLoadNextPage = false;
                        isLoading = true;
                    }
                }
            }
        });
    }

    /**
     * Requests the promoted-pages URL for the page with this holder as the listener, unless that
     * page was the last one requested.
     */
    private void loadPage(int page) {

        if (previousPage != page) {
            previousPage = page;
            String url = PageUrls.promotedPagesUrl(page);

            new ServerRequest(context,
                    Request.Method.GET,
                    url,
                    "POPULAR_PAGINATED_PAGES",
                    this,
                    RequestHelper.getHeaders());
        }

    }

    @Override
    public void bindPost(Context context, FeedResponse.FeedPost postItem, List<Object> payloads) {
        super.bindPost(context, postItem, payloads);

        this.postItem = postItem;
        this.context = context;

        // A rebind after a successful request does not fetch again, because previousPage already
        // equals currentPage.
        loadPage(currentPage);
    }

    @Override
    public void onRequestStarted(String tag) {
        switch (tag) {

            case "POPULAR_PAGINATED_PAGES":
                // The shimmer and section are shown only for a first load; next-page loads show
                // the adapter's loading item.
                if (!isLoading) {
                    shimmer_view_container3.setVisibility(View.VISIBLE);
                    popular_pages_layout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {

        switch (tag) {
            case "POPULAR_PAGINATED_PAGES":
                // A failed next-page load steps currentPage back and matches previousPage to it,
                // so the next scroll asks for the same page once more. Example: page 2 fails, both
                // become 1, the next trigger asks for page 2.
                if (isLoading) {
                    currentPage--;
                    previousPage = currentPage;
                    shouldLoadNextPage = true;
                } else {
                    shimmer_view_container3.setVisibility(View.GONE);
                    // After a failed first load, -1 lets the next bind request page 1 again.
                    previousPage = -1;
                }
                // NoConnectionError is a subclass of Volley's NetworkError, so it is tested first
                // and reported with the timeout message.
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
            case "POPULAR_PAGINATED_PAGES":
                PagesResponse pagesResponse = (PagesResponse) (response);
                if (pagesResponse != null) {
                    // Returns without updating views when no context has been bound.
                    if (this.context == null) {
                        return;
                    }
                    // The views change only when the status is 1 and data is present; any other
                    // answer leaves the shimmer as it was.
                    if (pagesResponse.getStatus() != null && pagesResponse.getStatus() == 1 && pagesResponse.getData() != null) {
                        shimmer_view_container3.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        if (isLoading) {
                            // The trailing loading item is removed before new pages are appended
                            // after it.
                            adapter.removeLoading();
                        }
                        // A first-page answer replaces existing items rather than adding to them.
                        if (currentPage == 1 && adapter.getItemCount() > 0) {
                            adapter.clear();
                        }
                        if (pagesResponse.getData().getPages() != null) {
                            if (pagesResponse.getData().getPages().size() > 0) {
                                for (int i = 0; i < pagesResponse.getData().getPages().size(); i++) {
                                    adapter.add(pagesResponse.getData().getPages().get(i));
                                }
                            }
                        }
                        // A non-empty next link re-arms paging and adds a loading item, and a null
                        // one sets isLastPage. An empty string does neither but still leaves
                        // scrolling disarmed.
                        if (pagesResponse.getData().getNext() != null) {
                            if (!pagesResponse.getData().getNext().isEmpty()) {
                                shouldLoadNextPage = true;
                                isLoading = true;
                                adapter.addLoading();
                            }
                        } else {
                            isLastPage = true;
                        }
                    }
                }
                break;
        }

    }

}
