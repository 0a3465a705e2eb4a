/*
 * Shows a horizontally scrolling strip of promoted tournaments inside a feed item and loads it
 * page by page from the server. bindPost stores the context and asks for the current page;
 * loadPage sends a GET request tagged "tournament_suggestion", and the result comes back through
 * onRequestStarted, onRequestSuccess or onRequestError, which switch on that tag. The scroll
 * listener asks for the next page once the user nears the end of the strip. The fields
 * currentPage, previousPage, shouldLoadNextPage and isLoading are shared by these callbacks.
 * Together they make sure each page is requested once, the shimmer shows only for the first load,
 * and a failed page is asked for again.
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
import com.garbeza.upca.adapters.TournamentListAdapter4;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.listener.ItemProvider;
import com.garbeza.upca.model.response.tournament.ExploreTournamentResponse;
import com.garbeza.upca.feed.model.FeedResponse;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.SearchUrls;

import java.util.ArrayList;
import java.util.List;

public class ExploreTournamentHolder extends FeedItemViewHolder2 {

    /**
     * Backing list handed to the adapter at construction; the adapter's own add, clear and
     * loading-item methods are used to change what is shown.
     */
    private List<ExploreTournamentResponse.TournamentData.TournamentItem> exploreDataList = new ArrayList<>();
    TournamentListAdapter4 adapter;
    private RecyclerView explore_tournament_recyclerview;
    AppCompatTextView titleView;
    public Context context;
    private FeedResponse.FeedPost postItem;
    private boolean shouldLoadNextPage = false;
    private int currentPage = 1;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * How many positions before the end the next page is requested; see the scroll listener for a
     * worked case.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem = 0;
    private int totalItemCount = 0;
    /**
     * The page number most recently requested, -1 when none is; loadPage compares against it so
     * the same page is never requested twice in a row.
     */
    int previousPage = -1;
    private RelativeLayout explore_tournament_layout;
    private ShimmerFrameLayout shimmer_view_container5;
    private LinearLayoutManager layoutManager;

    ExploreTournamentHolder(View itemView, ItemProvider provider) {
        super(itemView, provider);
        explore_tournament_layout = itemView.findViewById(R.id.explore_tournament_layout);
        shimmer_view_container5 = itemView.findViewById(R.id.shimmer_view_container5);
        explore_tournament_recyclerview = itemView.findViewById(R.id.explore_tournament_recyclerview);
        titleView = itemView.findViewById(R.id.text_head4);
        adapter = new TournamentListAdapter4(itemView.getContext(), exploreDataList);
        explore_tournament_recyclerview.setHasFixedSize(true);
        // Horizontal, non-reversed layout, so the strip scrolls sideways and the "end" is the
        // rightmost item.
        explore_tournament_recyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        explore_tournament_recyclerview.setAdapter(adapter);
        layoutManager = (LinearLayoutManager) explore_tournament_recyclerview.getLayoutManager();

        explore_tournament_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 20 items (including any loading item) and item 15 as the last
                // visible, 20 <= 15 + 5 holds, so the next page is requested if one is known to
                // exist.
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    // shouldLoadNextPage is set only after a success that reported a next page, or
                    // after a failed next-page load; clearing it right after the request stops
                    // further scroll events from requesting more pages before an answer arrives.
                    if (shouldLoadNextPage) {
                        currentPage++;
                        loadPage(currentPage);
                        shouldLoadNextPage = false;
                        // Marks the pending request as a next-page load, so onRequestStarted keeps
                        // the shimmer hidden and onRequestSuccess removes the loading item first.
                        isLoading = true;
                    }
                }
            }
        });

    }

    /**
     * Builds the promoted-tournaments URL for the page and starts the request with this holder as
     * the listener; a repeat call for the page just requested does nothing.
     */
    private void loadPage(int page) {

        if (previousPage != page) {
            previousPage = page;
            String url = SearchUrls.promotedTournamentsUrl(page);

            new ServerRequest(context,
                    Request.Method.GET,
                    url,
                    "tournament_suggestion",
                    this,
                    RequestHelper.getHeaders());
        }

    }

    @Override
    public void bindPost(Context context, FeedResponse.FeedPost postItem, List<Object> payloads) {
        super.bindPost(context, postItem, payloads);

        this.postItem = postItem;
        this.context = context;

        // Because previousPage already equals currentPage after a request, binding again does not
        // fetch again unless an error has reset previousPage.
        loadPage(currentPage);
    }

    @Override
    public void onRequestStarted(String tag) {
        switch (tag) {

            case "tournament_suggestion":
                // The shimmer placeholder is shown only for a first load; next-page loads rely on
                // the adapter's loading item instead.
                if (!isLoading) {
                    explore_tournament_layout.setVisibility(View.VISIBLE);
                    shimmer_view_container5.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {

        switch (tag) {
            case "tournament_suggestion":
                // For a failed next-page load, currentPage is stepped back and previousPage set to
                // match, so the next scroll raises currentPage again and loadPage sees a new
                // number. Example: page 3 fails, currentPage and previousPage become 2, the next
                // trigger asks for page 3.
                if (isLoading) {
                    // Step back so the same page is requested again on the next scroll.
                    currentPage--;
                    previousPage = currentPage;
                    shouldLoadNextPage = true;
                } else {
                    // The first page is requested again on the next bind.
                    shimmer_view_container5.setVisibility(View.GONE);
                    previousPage = -1;
                }
                // Volley's NoConnectionError is a kind of NetworkError, so it is tested here first
                // and reported with the timeout message rather than the network one.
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
            case "tournament_suggestion":
                ExploreTournamentResponse pagesResponse = (ExploreTournamentResponse) (response);
                if (pagesResponse != null) {
                    // The shimmer is hidden for any non-null response, even when the status is not
                    // 1 and nothing is added.
                    shimmer_view_container5.setVisibility(View.GONE);
                    explore_tournament_recyclerview.setVisibility(View.VISIBLE);
                    if (pagesResponse.getStatus() != null && pagesResponse.getStatus() == 1) {
                        if (isLoading) {
                            // The loading item added after the last page is taken out before new
                            // items are appended, so it does not end up in the middle of the list.
                            adapter.removeLoadingItem();
                        }
                        // A first-page answer replaces whatever the adapter already holds instead
                        // of adding to it.
                        if (currentPage == 1 && adapter.getItemCount() > 0) {
                            adapter.clear();
                        }
                        if (pagesResponse.getData() != null && pagesResponse.getData().getTournaments() != null && pagesResponse.getData().getTournaments().size() > 0) {
                            for (int i = 0; i < pagesResponse.getData().getTournaments().size(); i++) {
                                adapter.addItem(pagesResponse.getData().getTournaments().get(i));
                            }
                        }

                        // A non-null next value means more pages exist: scrolling is re-armed and
                        // a loading item is put at the end until the next answer arrives.
                        if (pagesResponse.getData() != null && pagesResponse.getData().getNext() != null) {
                            shouldLoadNextPage = true;
                            isLoading = true;
                            adapter.addLoadingItem();
                        } else {
                            // isLastPage is set here only; the scroll listener stops on its own
                            // because shouldLoadNextPage stays false.
                            isLastPage = true;
                        }
                    }
                }
                break;
        }

    }

}
