/*
 * Shows a match's commentary as an expandable list with one group per innings. onCreate reads
 * matchId and requests the innings. When they arrive, their names become the group titles and the
 * adapter is attached. Expanding a group requests that innings' commentary, which is stored in
 * commentaryMap under the innings name and then redrawn. Pull-to-refresh clears both collections
 * and starts again from the innings request.
 */
package com.garbeza.upca.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.adapters.CommentaryAdapter2;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.urls.MatchUrls;

import data.cricket.match.innings.commentary.model.Commentary;
import data.cricket.match.innings.commentary.model.CommentaryResponse;
import data.cricket.match.innings.commentary.model.InningsResponse;

import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommentaryWebviewActivity extends BaseActivity implements ApiCallback, SwipeRefreshLayout.OnRefreshListener, CommentaryAdapter2.CommentaryListener {
    Toolbar toolbar;
    int matchId = 0;
    ExpandableListView inningsList;
    List<String> groupTitles;
    /**
     * Keyed by innings name, matching the titles in groupTitles that the adapter shows as groups.
     */
    HashMap<String, List<Commentary>> commentaryMap = new HashMap<>();
    ProgressBar progressBar;
    InningsResponse inningData;
    CommentaryAdapter2 adapter;
    /**
     * Set whenever a group expands. storeCommentary uses it to decide where the next commentary
     * reply goes, so each reply is filed under the innings expanded most recently.
     */
    int selectedInningId;
    /**
     * Sent as the page of every commentary request.
     */
    int pageNumber = 1;
    SwipeRefreshLayout swipeRefresh;

    /**
     * Replaces the list of each innings whose id equals selectedInningId, then redraws. inningData
     * is always set here, because commentary is requested only from the expand listener, which
     * needs a successful innings reply.
     */
    private void storeCommentary(List<Commentary> commentaryList) {
        if(inningData.getInnings() != null) {
            for(int i = 0; i < inningData.getInnings().size(); i++) {
                if(inningData.getInnings().get(i).getInningId() == selectedInningId) {
                    commentaryMap.put(inningData.getInnings().get(i).getName(), commentaryList);
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    private void fetchInningData() {
        String url = MatchUrls.matchInningsUrl(matchId);
        HashMap<String, String> headers = RequestHelper.getHeaders();
        new ServerRequest(this, Request.Method.GET,url,"GET_INNING_DATA", this, headers);
    }

    /**
     * The adapter is created once and keeps references to this groupTitles list and commentaryMap.
     * Later refreshes clear and refill those same objects instead of replacing them, so the
     * adapter still sees them.
     */
    private void setupAdapter() {
        if(adapter == null) {
            adapter = new CommentaryAdapter2(this, groupTitles, commentaryMap, this);
        }

        inningsList.setAdapter(adapter);

        //Listener to get Commentary data
        inningsList.setOnGroupExpandListener((groupPos) -> {
            // Commentary is fetched only when the innings reply had status 1. The match id is
            // taken from that reply, not from the intent.
            if (inningData != null && inningData.getStatus() != null && inningData.getStatus() == 1) {
                selectedInningId = inningData.getInnings().get(groupPos).getInningId();
                fetchCommentary(inningData.getMatchId(), pageNumber, inningData.getInnings().get(groupPos).getInningId());
            }
        });

    }

    @Override
    public void onRequestStarted(String tag) {

    }

    /**
     * A failure on either tag hides the spinner, ends any refresh and shows the same generic
     * toast.
     */
    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        progressBar.setVisibility(View.GONE);
        if(swipeRefresh.isRefreshing()) swipeRefresh.setRefreshing(false);
        Toast.makeText(this, "Unable to load data", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        switch (tag) {
            case "GET_INNING_DATA":
                inningData = (InningsResponse) response;
                if(inningData != null && inningData.getStatus() != null && inningData.getStatus() == 1) {
                    // Titles are appended, so the list has to be emptied before a repeated innings
                    // request, as onRefresh does. Otherwise two innings would show up as four
                    // groups.
                    if(groupTitles == null) {
                        groupTitles = new ArrayList<>();
                    }

                    if(swipeRefresh.isRefreshing()) swipeRefresh.setRefreshing(false);

                    if(inningData.getInnings() != null) {
                        for (int i = 0; i < inningData.getInnings().size(); i++)
                            groupTitles.add(inningData.getInnings().get(i).getName());
                    }

                    progressBar.setVisibility(View.GONE);
                    setupAdapter();
                }

                break;
            case "GET_INNING_COMMENTARY":
                CommentaryResponse commentaryData = (CommentaryResponse) response;
                if(commentaryData != null && commentaryData.getStatus() != null && commentaryData.getStatus() == 1) {
                    progressBar.setVisibility(View.GONE);
                    if(commentaryData.getData() != null && commentaryData.getData().getCommentaries() != null && commentaryData.getData().getCommentaries().size() > 0) {
                        storeCommentary(commentaryData.getData().getCommentaries());
                    } else {
                        // An empty reply clears the commentary of the selected innings only.
                        storeCommentary(new ArrayList<>());
                    }
                }
                break;
        }
    }

    @Override
    public void onEmptyStateChanged(boolean empty) {
    }

    @Override
    public void onRefresh() {
        // Clearing in place keeps the adapter's references valid across the new innings request.
        commentaryMap.clear();
        if (groupTitles != null) {
            groupTitles.clear();
        }

        fetchInningData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commentary);
        ButterKnife.bind(this);
        inningsList = (ExpandableListView) findViewById(R.id.lvExp);
        toolbar = findViewById(R.id.toolbar);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeToRefresh);
        swipeRefresh.setOnRefreshListener(this);

        // Without a "matchId" extra, matchId stays 0 for the innings request.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().get("matchId") != null) {
                matchId = getIntent().getExtras().getInt("matchId");
            }
        }

        fetchInningData();
    }

    private void fetchCommentary(String matchId, int pageNumber, int inningId) {
        // The match id arrives as a string from the innings reply and is parsed here; a
        // non-numeric value throws NumberFormatException.
        final String url = MatchUrls.commentaryByInningUrl(Integer.parseInt(matchId), pageNumber, inningId);
        HashMap<String, String> headers = RequestHelper.getHeaders();
        new ServerRequest(this, Request.Method.GET,url,"GET_INNING_COMMENTARY", this, headers);

    }
}
