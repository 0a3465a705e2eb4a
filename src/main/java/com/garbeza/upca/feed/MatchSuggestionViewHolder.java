/*
 * Shows a horizontal strip of match suggestions inside a feed row and fetches it from the server
 * on every bind. bindPost stores the context and sends a GET request tagged "matches_suggestion",
 * with this holder as the listener. The request then calls back onRequestStarted, onRequestError
 * or onRequestSuccess with that tag. The match list is created once and shared with the adapter,
 * so a successful response refills it in place and notifies the adapter instead of building a new
 * one.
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
import com.garbeza.upca.adapters.MatchAdapter4;
import com.garbeza.upca.data.api.model.ApiResponse;
import com.garbeza.upca.feed.model.FeedResponse;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.listener.ItemProvider;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.SearchUrls;

import java.util.ArrayList;
import java.util.List;

public class MatchSuggestionViewHolder extends FeedItemViewHolder2 {
    /**
     * Null until bindPost runs; the request, the toasts and the success check all read this field,
     * so loading has to come after bindPost assigns it.
     */
    public Context context = null;
    RecyclerView recyclerView;
    AppCompatTextView headingText;
    private RelativeLayout explore_matches_layout;
    /**
     * This same list instance is handed to the adapter in the constructor, so it must be changed
     * in place; assigning a new list here would leave the adapter showing the old one.
     */
    List<ApiResponse.Match> matches = new ArrayList<>();
    MatchAdapter4 adapter;
    private FeedResponse.FeedPost postItem;

    private ShimmerFrameLayout shimmer_view_container4;

    MatchSuggestionViewHolder(View itemView, ItemProvider itemProvider) {
        super(itemView, itemProvider);
        explore_matches_layout = itemView.findViewById(R.id.explore_matches_layout);
        recyclerView = itemView.findViewById(R.id.explore_match_recyclerview);
        headingText = itemView.findViewById(R.id.text_head3);
        shimmer_view_container4 = itemView.findViewById(R.id.shimmer_view_container4);
        adapter = new MatchAdapter4(itemView.getContext(),matches);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
    }
    private void loadMatchSuggestions(){
        // Each call builds a new request. The tag passed here is the one every callback switches
        // on, so renaming it means changing the three case labels too.
        String urlFetchUsers = SearchUrls.recentMostViewsMatchesUrl();
        new ServerRequest(context, Request.Method.GET,
                urlFetchUsers, "matches_suggestion", this, RequestHelper.getHeaders());
    }

    @Override
    public void bindPost(Context context, FeedResponse.FeedPost item, List<Object> payloads) {
        super.bindPost(context, item, payloads);
        postItem = item;
        this.context = context;
        loadMatchSuggestions();
    }


    @Override
    public void onRequestStarted(String tag) {
        // Starting the request reveals the section and its shimmer placeholder; they stay visible
        // until a status-1 success hides the shimmer.
        switch (tag) {
            case "matches_suggestion":
                explore_matches_layout.setVisibility(View.VISIBLE);
                shimmer_view_container4.setVisibility(View.VISIBLE);
                break;

        }
    }


    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        switch (tag) {
            case "matches_suggestion":
                // In Volley, NoConnectionError is a subclass of NetworkError, so it has to be
                // tested here before the NetworkError branch to get the timeout message. An error
                // of any other type shows no toast and leaves the shimmer showing.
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

        }
    }


    @Override
    public void onRequestSuccess(String tag, Object response) {
        switch (tag) {
            case "matches_suggestion":
                // A response that is not an ApiResponse makes this cast throw; a null response is
                // skipped.
                ApiResponse apiResponse = (ApiResponse) response;
                if (apiResponse != null){
                    // The context is only null if this holder was never bound, and then the
                    // response is dropped without touching the views.
                    if (context == null) return;
                    // Any status other than 1 leaves the shimmer showing and the list unchanged.
                    if (apiResponse.getStatus() == 1) {
                        shimmer_view_container4.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        if (apiResponse.getMatches() != null && apiResponse.getMatches().size() > 0) {
                            // Results replace the contents of the list the adapter was built with. A null
                            // or empty result still shows the list with no new items.
                            matches.clear();
                            matches.addAll(apiResponse.getMatches());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                break;

            default:
                break;

        }
    }
}
