/*
 * Shows a match's commentary in a list that fetches the next page when scrolling nears its end. It
 * starts over on a pull to refresh or whenever the tab becomes visible. Every request carries the
 * value requestGeneration had when it was sent, and its answer is dropped if a refresh has changed
 * it since, so an old page never lands in a new list. A loading footer stands at the end while
 * another page is known to exist, and isLoading records that it is there.
 */
package com.garbeza.upca.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.adapters.FeedListAdapter;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.MatchUrls;

import data.cricket.match.innings.commentary.model.Commentary;
import data.network.model.match.commentary.highlights.CommentaryResponse;

/**
 * The ball-by-ball commentary tab of a match: the whole commentary (HighlightsFragment keeps only
 * the highlights), newest first, loaded page by page as the list nears its end.
 */
public class CommentaryFragment extends CommonFragment implements ApiCallback, SwipeRefreshLayout.OnRefreshListener {

    /**
     * How many rows from the end the next page is asked for: with 20 items, last visible position
     * 15 gives 20 <= 20 and loads.
     */
    private static final int VISIBLE_THRESHOLD = 5;
    private int matchId;
    private int pageNo = 1;
    private int requestGeneration;
    private boolean isLoading;
    /**
     * Set only when a response names a next page and cleared when that page is asked for, so one
     * page request runs at a time.
     */
    private boolean shouldLoadNextPage;
    private FeedListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout refreshLayout;

    public static CommentaryFragment newInstance(int matchId) {
        Bundle args = new Bundle();
        args.putInt("match_id", matchId);
        CommentaryFragment fragment = new CommentaryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            matchId = getArguments().getInt("match_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_highlight, container, false);
        refreshLayout = view.findViewById(R.id.refreshLayout_profile);
        refreshLayout.setOnRefreshListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.highlightsRecycleview);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FeedListAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                if (shouldLoadNextPage && layoutManager.getItemCount() <= layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD) {
                    shouldLoadNextPage = false;
                    // The page number moves on before the request, and the footer added with the
                    // previous page stays until this request answers.
                    pageNo++;
                    fetchCommentary();
                }
            }
        });
        fetchCommentary();
        return view;
    }

    private void fetchCommentary() {
        final int generation = requestGeneration;
        new ServerRequest(getContext(), Request.Method.GET, MatchUrls.commentaryUrl(matchId, pageNo),
                "GET_MATCH_COMMENTARY", new ApiCallback() {
                    @Override
                    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
                        if (generation == requestGeneration) {
                            CommentaryFragment.this.onRequestError(tag, error, serverAnswered);
                        }
                    }

                    @Override
                    public void onRequestSuccess(String tag, Object response) {
                        if (generation == requestGeneration) {
                            CommentaryFragment.this.onRequestSuccess(tag, response);
                        }
                    }
                }, RequestHelper.getHeaders());
    }

    @Override
    public void onRefresh() {
        // Raising the generation invalidates any request still out for the old list.
        requestGeneration++;
        pageNo = 1;
        // Reset so that the new first page does not try to remove a footer.
        isLoading = false;
        shouldLoadNextPage = false;
        adapter.clearItems();
        fetchCommentary();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The adapter check below ignores the hint before onCreateView has run, since onCreateView
        // makes the first request itself.
        super.setUserVisibleHint(isVisibleToUser);
        // The pager keeps this tab alive, so the newest balls are loaded each time it is shown.
        if (isVisibleToUser && adapter != null) {
            onRefresh();
        }
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        // A failure only stops the refresh indicator; the items already shown stay.
        if ("GET_MATCH_COMMENTARY".equals(tag) && refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
        if (!"GET_MATCH_COMMENTARY".equals(tag) || !(result instanceof CommentaryResponse) || adapter == null) {
            return;
        }
        // The indicator stops for any answer, even one rejected below.
        refreshLayout.setRefreshing(false);
        CommentaryResponse response = (CommentaryResponse) result;
        // Only a status of 1 with a data object and an items list is used; anything else adds
        // nothing.
        if (response.getStatus() == null || response.getStatus() != 1 || response.getData() == null
                || response.getData().getItems() == null) {
            return;
        }
        if (isLoading) {
            adapter.removeLoadingFooter();
            isLoading = false;
        }
        // Each page is appended after the ones already shown.
        for (Commentary commentary : response.getData().getItems()) {
            adapter.appendItem(commentary);
        }
        // A next-page value allows one more page request and puts the footer back at the end.
        if (response.getData().getNextPage() != null) {
            shouldLoadNextPage = true;
            isLoading = true;
            adapter.addLoadingFooter();
        }
    }
}
