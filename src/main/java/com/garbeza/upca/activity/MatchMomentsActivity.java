/*
 * Shows the moments posted for one match in a two-column grid. onCreate reads the match id and
 * attaches an adapter built on the posts list, then sends one GET request tagged matches_posts.
 * The ApiCallback methods toggle a progress dialog and, on success, refill that list and switch
 * between the grid and a no-data message.
 */
package com.garbeza.upca.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.adapters.MatchPostsRecyclerViewAdapter;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.model.response.feed.MomentsResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.MatchUrls;

import java.util.ArrayList;
import java.util.List;

public class MatchMomentsActivity extends BaseActivity implements ApiCallback {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.nodata_found)
    AppCompatTextView nodata_found;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    MatchPostsRecyclerViewAdapter adapter;

    private int matchId;
    /**
     * Passed to the adapter in onCreate and refilled in place on success, followed by
     * notifyDataSetChanged, so it must not be reassigned.
     */
    List<MomentsResponse.MatchMoment> posts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_moments);
        ButterKnife.bind(this);
        setupToolbar();

        posts = new ArrayList<>();


        if (getIntent().getExtras() != null) {
            // A missing extra leaves matchId at 0, and loadPosts then sends no request, so the
            // grid stays empty and no dialog appears.
            matchId = getIntent().getExtras().getInt("matchId");
        }

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new MatchPostsRecyclerViewAdapter(this, posts);
        recyclerView.setAdapter(adapter);

        loadPosts();
    }

    private void loadPosts() {
        if (matchId != 0) {
            String url = MatchUrls.matchPostsUrl(matchId);
            hideKeyboard();
            new ServerRequest(this, Request.Method.GET, url, "matches_posts", this, RequestHelper.getHeaders());
        }
    }

    public void setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
    }


    @Override
    public void onRequestStarted(String tag) {
        // Tags are compared ignoring case in all three callbacks.
        if (tag.equalsIgnoreCase("matches_posts")) {
            showProgressDialog("Please Wait..");
        }
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        if (tag.equalsIgnoreCase("matches_posts")) {
            // On error only the dialog closes; the list and view visibility stay as they were.
            cancelProgressDialog();
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        if (tag.equalsIgnoreCase("matches_posts")) {

            MomentsResponse data = (MomentsResponse) response;
            // A null response or null moments list leaves the views untouched; an empty list hides
            // the grid and shows the no-data text without clearing earlier items.
            if (data != null) {

                if (data.getMoments() != null) {
                    if (data.getMoments().size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        nodata_found.setVisibility(View.GONE);
                        if (posts != null) {
                            posts.clear();
                            posts.addAll(data.getMoments());
                        }

                    } else {
                        recyclerView.setVisibility(View.GONE);
                        nodata_found.setVisibility(View.VISIBLE);
                    }
                }



            }

            // Runs on every success, even when the list did not change.
            adapter.notifyDataSetChanged();
            cancelProgressDialog();
        }
    }
}
