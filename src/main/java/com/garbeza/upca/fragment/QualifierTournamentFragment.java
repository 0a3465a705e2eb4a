/*
 * Shows a tournament's qualifier structure as four collapsible sections: teams, quarter finals,
 * semi finals and finals. onCreateView reads the tournament and schedule from the arguments and
 * then requests the qualifier data, so the tournament must be set before fetchQualifierMatches
 * runs. onRequestSuccess refills the four lists and reveals a section only when the response
 * contains that part. It then builds a fresh layout manager and adapter for each section's
 * RecyclerView. Tapping a section header flips a 0/1 flag that shows or hides that section's list.
 */
package com.garbeza.upca.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.adapters.QualifierTournamentFinalMatchesAdapter;
import com.garbeza.upca.adapters.QualifierTournamentMatchesAdapter;
import com.garbeza.upca.adapters.QualifierTournamentQuaterFinalMatchesAdapter;
import com.garbeza.upca.adapters.QualifierTournamentSemiFinalMatchesAdapter;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.data.model.tournament.TournamentResponse;
import com.garbeza.upca.models.response.qualifier.QualifierMatchResponse;
import com.garbeza.upca.livescore.model.MatchDetailsResponse.MatchDetails;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.TournamentUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QualifierTournamentFragment extends CommonFragment implements ApiCallback {

    /**
     * Views are filled by ButterKnife.bind in onCreateView. Each section has a container row made
     * visible when data arrives, a header text and a RecyclerView that header taps toggle.
     */
    @BindView(R.id.qualifierTournament)
    RecyclerView qualifierTournament;
    @BindView(R.id.teamRelative)
    RelativeLayout teamRelative;
    @BindView(R.id.quaterFinalRelative)
    RelativeLayout quaterFinalRelative;
    @BindView(R.id.semiFinalRelative)
    RelativeLayout semiFinalRelative;
    @BindView(R.id.FinalRelative)
    RelativeLayout FinalRelative;
    @BindView(R.id.quaterFinalTournament)
    RecyclerView quaterFinalTournament;
    @BindView(R.id.qualifiersemiFinalTournament)
    RecyclerView qualifiersemiFinalTournament;
    @BindView(R.id.qualifierFinalTournament)
    RecyclerView qualifierFinalTournament;
    @BindView(R.id.lblListHeader)
    TextView lblListHeader;
    @BindView(R.id.quaterFinalHeader)
    TextView quaterFinalHeader;
    @BindView(R.id.semiFinalHeader)
    TextView semiFinalHeader;
    @BindView(R.id.FinalHeader)
    TextView FinalHeader;
    /**
     * Adapters are created anew in onRequestSuccess for each section the response contains; they
     * stay null for sections it lacks.
     */
    QualifierTournamentMatchesAdapter matchesAdapter;
    QualifierTournamentSemiFinalMatchesAdapter semiFinalAdapter;
    QualifierTournamentQuaterFinalMatchesAdapter quarterFinalAdapter;
    QualifierTournamentFinalMatchesAdapter finalAdapter;
    /**
     * Both come from the serialized arguments; tournament supplies the id for the request, and
     * both are handed to the knockout adapters.
     */
    TournamentResponse.TournamentDetails tournament;
    MatchDetails scheduleResponse;
    LinearLayoutManager layoutManager;
    /**
     * Expansion flags, 0 for hidden and 1 for shown; they start at 0, and only the toggle methods
     * change them.
     */
    int teamsExpanded = 0;
    int semiFinalExpanded = 0;
    int finalExpanded = 0;
    int quarterFinalExpanded = 0;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Backing lists given to the adapters; each response clears and refills them in place, so the
     * adapters keep reading the same list objects.
     */
    List<QualifierMatchResponse.TeamMatch> teamMatches = new ArrayList<>();
    List<QualifierMatchResponse.KnockoutRounds.SemiFinalMatch> semiFinalMatches = new ArrayList<>();
    List<QualifierMatchResponse.KnockoutRounds.FinalMatch> finalMatches = new ArrayList<>();
    List<QualifierMatchResponse.KnockoutRounds.QuarterFinalMatch> quarterFinalMatches = new ArrayList<>();
    private String mParam1;
    private String mParam2;



    public QualifierTournamentFragment() {
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment QualifierTournamentFragment.
     */
    public static QualifierTournamentFragment newInstance(TournamentResponse.TournamentDetails tournamentDetails, MatchDetails scheduleResponse) {
        // Stores both objects as Serializable under the keys that onCreateView reads back.
        QualifierTournamentFragment fragment = new QualifierTournamentFragment();
        Bundle args = new Bundle();
        args.putSerializable("tournament_object", tournamentDetails);
        args.putSerializable("schedule_response", scheduleResponse);

        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.FinalRelative)
    public void FinalRelative() {
        // Toggles the final list: at 0 it shows the list and sets 1; at 1 it hides the list with
        // GONE, so it takes no space, and sets 0.
        if(finalExpanded == 0){
            finalExpanded = 1;
            qualifierFinalTournament.setVisibility(View.VISIBLE);
        } else if(finalExpanded == 1){
            finalExpanded = 0;
            qualifierFinalTournament.setVisibility(View.GONE);
        }
    }

    public void fetchQualifierMatches(){
        // Needs tournament to be set; onCreateView assigns it from the arguments just before
        // calling this. The response comes back under the tag get_qualifier_match.
        String url = TournamentUrls.qualifiersUrl(tournament.getId());
        new ServerRequest(getContext(), Request.Method.GET, url, "get_qualifier_match", this, RequestHelper.getHeaders());
    }


    @OnClick(R.id.lblListHeader)
    public void lblListHeader() {
        // Same 0/1 toggle, for the teams list.
        if(teamsExpanded == 0) {
            teamsExpanded = 1;
            qualifierTournament.setVisibility(View.VISIBLE);
        } else if(teamsExpanded == 1){
            teamsExpanded = 0;
            qualifierTournament.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_qualifier_tournament, container, false);
        ButterKnife.bind(this, view);
        // Arguments are read here, right before the fetch that needs the tournament id.
        if (getArguments() != null) {
            tournament = (TournamentResponse.TournamentDetails) getArguments().getSerializable("tournament_object");
            scheduleResponse = (MatchDetails) getArguments().getSerializable("schedule_response");
        }
        // The request runs each time the view is created, so coming back to this fragment reloads
        // the data.
        fetchQualifierMatches();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }




    @OnClick(R.id.quaterFinalRelative)
    public void quaterFinalRelative() {
        // Same 0/1 toggle, for the quarter final list.
        if(quarterFinalExpanded == 0){
            quarterFinalExpanded = 1;
            quaterFinalTournament.setVisibility(View.VISIBLE);
        } else if(quarterFinalExpanded == 1){
            quarterFinalExpanded = 0;
            quaterFinalTournament.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.semiFinalRelative)
    public void semiFinalRelative() {
        // Same toggle, for the semi final list; showing the list also tells its adapter to rebind
        // the rows.
        if(semiFinalExpanded == 0){
            semiFinalExpanded = 1;
            qualifiersemiFinalTournament.setVisibility(View.VISIBLE);
            semiFinalAdapter.notifyDataSetChanged();
        } else if(semiFinalExpanded == 1){
            semiFinalExpanded = 0;
            qualifiersemiFinalTournament.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestStarted(String tag) {
        // A loading dialog is shown while the qualifier request runs, and the success or error
        // callback cancels it.
        if (tag.equalsIgnoreCase("get_qualifier_match")) {
            showProgressDialog(getContext(), "Loading");
        }
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        if (tag.equalsIgnoreCase("get_qualifier_match")) {
            // Returns early when the fragment is detached, since the toast and dialog calls need a
            // context.
            if (getContext() == null) return;
            // Timeout and no-connection errors are checked first. In Volley, NoConnectionError
            // extends NetworkError, so this order gives it the Timeout Error text rather than
            // Network Error.
            if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                showToast("Timeout Error");
                cancelProgressDialog(getContext());
            } else if (error instanceof AuthFailureError) {
                showToast("Authentication Error");
                cancelProgressDialog(getContext());
            } else if (error instanceof ServerError) {
                showToast("Server Error");
                cancelProgressDialog(getContext());
            } else if (error instanceof NetworkError) {
                showToast("Network Error");
                cancelProgressDialog(getContext());
            } else if (error instanceof ParseError) {
                showToast("Parser Error");
                cancelProgressDialog(getContext());
            }
        }

    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        QualifierMatchResponse qualifierResponse = (QualifierMatchResponse) response;

        if (tag.equalsIgnoreCase("get_qualifier_match")) {
            // Stops if the fragment lost its context or activity while waiting, or if the response
            // is null.
            if (getContext() == null || getActivity() == null || qualifierResponse == null)
                return;

            // First pass: for each part that is present, set the header text, reveal its row and
            // replace the list contents. A null part leaves its row as it was.
            if(qualifierResponse.getTeams() != null) {
                lblListHeader.setText("Teams");
                teamRelative.setVisibility(View.VISIBLE);
                if (teamMatches != null) {
                    this.teamMatches.clear();
                }

                this.teamMatches.addAll(qualifierResponse.getTeams());
            }
            if(qualifierResponse.getKnockoutRounds().getQuarterFinals() != null) {
                quaterFinalHeader.setText("Quater Final");
                quaterFinalRelative.setVisibility(View.VISIBLE);
                if (quarterFinalMatches != null) {
                    this.quarterFinalMatches.clear();
                }

                this.quarterFinalMatches.addAll(qualifierResponse.getKnockoutRounds().getQuarterFinals());
            }
            if(qualifierResponse.getKnockoutRounds().getSemiFinals() != null) {
                semiFinalHeader.setText("Semi Final");
                semiFinalRelative.setVisibility(View.VISIBLE);
                if (semiFinalMatches != null) {
                    this.semiFinalMatches.clear();
                }

                this.semiFinalMatches.addAll(qualifierResponse.getKnockoutRounds().getSemiFinals());
            }
            if(qualifierResponse.getKnockoutRounds().getFinals() != null) {
                FinalHeader.setText("Final");
                FinalRelative.setVisibility(View.VISIBLE);
                if (finalMatches != null) {
                    this.finalMatches.clear();
                }

                this.finalMatches.addAll(qualifierResponse.getKnockoutRounds().getFinals());
            }
            // Second pass: each present section gets its own LinearLayoutManager, because a
            // RecyclerView cannot share a layout manager with another one. The layoutManager field
            // ends up holding the last one made.
            if(qualifierResponse.getTeams() != null) {
                layoutManager = new LinearLayoutManager(getActivity());
                qualifierTournament.setLayoutManager(layoutManager);
                // setHasFixedSize tells RecyclerView that item changes do not alter the list
                // view's own size, so it can skip relayout of the view itself.
                qualifierTournament.setHasFixedSize(true);
                matchesAdapter = new QualifierTournamentMatchesAdapter(getActivity(), teamMatches);
                qualifierTournament.setAdapter(matchesAdapter);
                matchesAdapter.notifyDataSetChanged();
            }
            if(qualifierResponse.getKnockoutRounds().getQuarterFinals() != null) {
                layoutManager = new LinearLayoutManager(getActivity());
                quaterFinalTournament.setLayoutManager(layoutManager);
                quaterFinalTournament.setHasFixedSize(true);
                // Knockout adapters also receive the tournament, the schedule and the full
                // response, while the teams adapter gets only the activity and its list.
                quarterFinalAdapter = new QualifierTournamentQuaterFinalMatchesAdapter(getActivity(), quarterFinalMatches, tournament,scheduleResponse,qualifierResponse);
                quaterFinalTournament.setAdapter(quarterFinalAdapter);
                quarterFinalAdapter.notifyDataSetChanged();
            }
            if(qualifierResponse.getKnockoutRounds().getSemiFinals() != null) {
                layoutManager = new LinearLayoutManager(getActivity());
                qualifiersemiFinalTournament.setLayoutManager(layoutManager);
                qualifiersemiFinalTournament.setHasFixedSize(true);
                semiFinalAdapter = new QualifierTournamentSemiFinalMatchesAdapter(getActivity(), semiFinalMatches,tournament,scheduleResponse,qualifierResponse);
                qualifiersemiFinalTournament.setAdapter(semiFinalAdapter);
                semiFinalAdapter.notifyDataSetChanged();
            }
            if(qualifierResponse.getKnockoutRounds().getFinals() != null) {
                layoutManager = new LinearLayoutManager(getActivity());
                qualifierFinalTournament.setLayoutManager(layoutManager);
                qualifierFinalTournament.setHasFixedSize(true);
                finalAdapter = new QualifierTournamentFinalMatchesAdapter(getActivity(), finalMatches,tournament,scheduleResponse,qualifierResponse);
                qualifierFinalTournament.setAdapter(finalAdapter);
                finalAdapter.notifyDataSetChanged();
            }


            // The dialog is cancelled only after every present section has been bound.
            cancelProgressDialog(getContext());
        }
    }
}
