/*
 * Fills a horizontally scrolling list of scorer matches inside one feed card and fetches them a
 * page at a time. bindPost stores the context and requests the current page. The scroll listener
 * requests the next page once the last visible row comes within visibleThreshold of the end and
 * the previous response offered another page. Both paths go through loadPage, which sends a GET
 * tagged SCORER_TAB with this holder as listener, and the onRequest callbacks switch on that tag.
 * A successful page appends matches, swaps the loading footer and decides whether scrolling may
 * fetch more; an error shows a toast and hides the section.
 */
package com.garbeza.upca.feed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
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
import com.garbeza.upca.adapters.MatchAdapter3;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.listener.ItemProvider;
import com.garbeza.upca.models.response.scorer.MatchResponse;
import com.garbeza.upca.models.response.scorer.MatchResponse.MatchData.MatchDatum;
import com.garbeza.upca.feed.model.FeedResponse;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.SearchUrls;

import java.util.ArrayList;
import java.util.List;

public class IamScorerViewHolder extends FeedItemViewHolder2 {

    private RelativeLayout scorer_match_layout;
    private LinearLayout parentLayout;
    private RecyclerView iamScorer_recyclerview;
    private AppCompatTextView text_head9;
    public Context context;
    private FeedResponse.FeedPost postItem;
    private ShimmerFrameLayout shimmer_view_container9;
    private MatchAdapter3 iamScorerAdapter;
    /**
     * Backing list handed to MatchAdapter3; each successful page appends to it, and the adapter is
     * told the inserted range.
     */
    ArrayList<MatchDatum> items = new ArrayList<>();

    /**
     * constants
     */
    private static final String SCORER_TAB = "i_am_scorer";
    private LinearLayoutManager layoutManager;
    /**
     * Set only when a response offers a non-empty nextPage, and cleared as soon as the scroll
     * listener fires, so each offer leads to at most one request.
     */
    private boolean shouldLoadNextPage = false;
    private int currentPage = 1;
    /**
     * Becomes true once a next page is offered or requested; the success handler then removes the
     * loading footer before adding rows.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;

    private int visibleThreshold = 5; // threshold for start loading onScroll
    private int lastVisibleItem = 0;
    private int totalItemCount = 0;
    /**
     * Last page number passed to loadPage; -1 means none yet, so the first bindPost always sends.
     */
    int requestedPage = -1;

    IamScorerViewHolder(View itemView, ItemProvider itemProvider) {
        super(itemView, itemProvider);
        scorer_match_layout = (RelativeLayout) itemView.findViewById(R.id.scorer_match_layout);
        parentLayout = (LinearLayout) itemView.findViewById(R.id.parentLayout);
        iamScorer_recyclerview = (RecyclerView) itemView.findViewById(R.id.iamScorer_recyclerview);
        text_head9 = (AppCompatTextView) itemView.findViewById(R.id.text_head9);
        shimmer_view_container9 = (ShimmerFrameLayout) itemView.findViewById(R.id.shimmer_view_container9);

        //set data and list adapter
        iamScorerAdapter = new MatchAdapter3(itemView.getContext(), items);
        iamScorer_recyclerview.setHasFixedSize(true);
        iamScorer_recyclerview.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        iamScorer_recyclerview.setAdapter(iamScorerAdapter);
        layoutManager = (LinearLayoutManager) iamScorer_recyclerview.getLayoutManager();
        iamScorer_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // Example: with 20 items and position 15 as the last visible, 20 <= 15 + 5 holds,
                // so page 2 is fetched; at position 14 it waits.
                if (totalItemCount <= (lastVisibleItem + visibleThreshold) && shouldLoadNextPage) {
                    // currentPage is advanced before the request, so onRequestSuccess sees the
                    // number of the page being delivered and does not clear the list.
                    currentPage++;

                    loadPage(currentPage);
                    shouldLoadNextPage = false;
                    isLoading = true;
                }
            }
        });
    }

    private void loadPage(int currentPage) {
        // bindPost runs on every bind with the same currentPage, so a second bind of page 1 sends
        // nothing; only a new page number gets through.
        if (requestedPage != currentPage) {
            requestedPage = currentPage;
            String url = SearchUrls.scorerMatchesUrl(currentPage);
            new ServerRequest(context, Request.Method.GET, url, SCORER_TAB, this, RequestHelper.getHeaders());
        }
    }

    @Override
    public void bindPost(Context context, FeedResponse.FeedPost item, List<Object> payload) {
        super.bindPost(context, item, payload);
        postItem = item;
        // The context must be stored before loadPage, which passes it to ServerRequest, and the
        // callbacks later show toasts with it.
        this.context = context;
        loadPage(currentPage);
    }

    @Override
    public void onRequestStarted(String tag) {
        switch (tag) {
            case SCORER_TAB:
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        switch (tag) {
            case SCORER_TAB:
                // TimeoutError and NoConnectionError are tested first because Volley's
                // NoConnectionError is a NetworkError and would otherwise toast as a network
                // error; error types not listed show no toast.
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

                // Whatever the error type, the whole scorer section and its shimmer are hidden.
                scorer_match_layout.setVisibility(View.GONE);
                shimmer_view_container9.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
        switch (tag) {
            case SCORER_TAB:
                MatchResponse response = (MatchResponse) result;

                if (response == null) {
                    return;
                }

                // Without a bound context, the response is dropped before any view changes.
                if (context == null) {
                    return;
                }

                //result is not null and is 1
                if (response.getResult() != null && response.getResult() == 1) {

                    shimmer_view_container9.setVisibility(View.GONE);
                    iamScorer_recyclerview.setVisibility(View.VISIBLE);

                    // The footer added after the previous page comes off before new rows go in.
                    if (isLoading) {
                        iamScorerAdapter.removeLoadingFooter();
                    }

                    // Only the first page clears the adapter, so a fresh load does not stack on
                    // old rows; later pages append.
                    if (currentPage == 1) {
                        if (iamScorerAdapter.getItemCount() > 0) {
                            iamScorerAdapter.clear();
                        }
                    }

                    if (response.getData() != null && response.getData().getMatches().size() > 0) {
                        scorer_match_layout.setVisibility(View.VISIBLE);
                        parentLayout.setVisibility(View.VISIBLE);
                        // Example: with 10 rows held and 8 received, the adapter is notified of 8
                        // rows inserted at position 10.
                        int insertStart = items.size();
                        items.addAll(response.getData().getMatches());
                        iamScorerAdapter.notifyItemRangeInserted(insertStart, items.size() - insertStart);
                    } else {
                        // A page with no matches hides the section, even if earlier pages filled
                        // it.
                        scorer_match_layout.setVisibility(View.GONE);
                        parentLayout.setVisibility(View.GONE);
                    }

                    // Only a non-empty nextPage arms the scroll listener and adds a footer; null
                    // data or a null nextPage marks the last page.
                    if (response.getData() != null && response.getData().getNextPage() != null) {
                        if (!response.getData().getNextPage().isEmpty()) {
                            shouldLoadNextPage = true;
                            isLoading = true;
                            iamScorerAdapter.addLoadingFooter();
                        }
                    } else {
                        isLastPage = true;
                    }
                }
                break;
        }
    }
}
