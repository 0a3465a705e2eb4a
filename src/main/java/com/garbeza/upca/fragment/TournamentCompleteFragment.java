/*
 * Lists a tournament's completed matches. newInstance stores the tournament id, onCreate reads it
 * back, and onActivityCreated builds the RecyclerView and its adapter around the matches list,
 * then requests the data when the id is not null. onRequestSuccess refills that same list in place
 * and notifies the adapter; status 0 shows the no-data label and the server's message. The request
 * start and error callbacks do nothing, so a failed request leaves the list empty with no message.
 */
package com.garbeza.upca.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.adapters.TournamentCompleteAdapter;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.livescore.model.MatchListResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.MatchUrls;

import java.util.ArrayList;
import java.util.List;

public class TournamentCompleteFragment extends CommonFragment implements ApiCallback {



    @BindView(R.id.completeRecycleview)
    RecyclerView completeRecycleview;
    @BindView(R.id.no_data_found)
    AppCompatTextView no_data_found;
    String tournamentId;
    TournamentCompleteAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Holds the most recent response.
     */
    MatchListResponse ongoingMatches;
    /**
     * This list object is handed to the adapter, and onRequestSuccess changes it with clear and
     * addAll rather than replacing it.
     */
    List<MatchListResponse.Match> matches = new ArrayList<>();


    public static TournamentCompleteFragment newInstance(String tournamentId) {

        TournamentCompleteFragment fragment = new TournamentCompleteFragment();
        Bundle args = new Bundle();
        args.putString("tournament_id", tournamentId);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * No progress indicator is shown for this screen's request.
     */
    @Override
    public void onRequestStarted(String tag) {

    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {

    }

    private void fetchOngoingMatches() {

        // tournamentId is non-null here, because onActivityCreated calls this only after checking
        // it.
        String url = MatchUrls.completedTournamentMatchesUrl(tournamentId);
        // The tag must match the check in onRequestSuccess, or the reply is dropped.
        new ServerRequest(getContext(), Request.Method.GET, url, "get_all_ongoing_matches", this, RequestHelper.getHeaders());
    }


    @Override
    public void onRequestSuccess(String tag, Object response) {

        if (tag.equals("get_all_ongoing_matches")) {

            ongoingMatches = (MatchListResponse) response;
            if (ongoingMatches != null) {

                // The null check comes first because getStatus may return null. With status 1 and
                // three matches, the label is hidden and the list gets three rows; with status 1
                // and empty data, the list is cleared and the label shown.
                if (ongoingMatches.getStatus()!= null && ongoingMatches.getStatus() .equals(1)){
                    no_data_found.setVisibility(View.GONE);


                    if (matches != null){
                        // Drops the previous fetch's rows so a repeated request does not duplicate
                        // them.
                        matches.clear();
                    }

                    if (ongoingMatches.getData() != null && ongoingMatches.getData().size() >0){

                        matches.addAll(ongoingMatches.getData());
                    }else {

                        no_data_found.setVisibility(View.VISIBLE);
                    }

                    // Runs after both branches, so a cleared list also refreshes on screen.
                    adapter.notifyDataSetChanged();
                }

                // Status 0 leaves the list as it was; any status other than 0 or 1 changes
                // nothing.
                if (ongoingMatches.getStatus()!= null && ongoingMatches.getStatus() .equals(0)){
                    no_data_found.setVisibility(View.VISIBLE);
                    showToast(ongoingMatches.getMessage());

                }
            }
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        layoutManager = new LinearLayoutManager(getActivity());
        completeRecycleview.setLayoutManager(layoutManager);

        // The adapter exists before the fetch starts, so onRequestSuccess can notify it.
        adapter = new TournamentCompleteAdapter(getContext(), matches);
        completeRecycleview.setAdapter(adapter);

        // Without an id (no arguments) no request is made and the list stays empty.
        if (tournamentId != null) {
            fetchOngoingMatches();
        }
    }




    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            tournamentId = getArguments().getString("tournament_id");
        }

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_tournament_complete, viewGroup, false);
        // Binds the views that onActivityCreated uses next.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

}
