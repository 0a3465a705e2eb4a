/*
 * The match details arrive as arguments and are copied into fields when the view is created, and
 * ButterKnife then wires four buttons to their handlers. Starting a super over posts the match id
 * and, when the server answers, opens the scoreboard as scorer. The man-of-the-match and
 * scoreboard buttons swap this fragment's container to another fragment, with Back returning here.
 * Skip acts as Back.
 */
package com.garbeza.upca.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.CricketMatchScoreboardActivity;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.MatchUrls;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Shown when a match ends in a tie: the scorer starts a super over, picks the man of the match,
 * looks at the full scoreboard or skips.
 */
public class AfterMatchIsTieFragment extends CommonFragment implements ApiCallback {
    /**
     * One tag is shared by the request and the three callbacks, and the callbacks ignore any other
     * tag.
     */
    private static final String GENERATE_SUPER_OVER = "generate_super_over";

    /**
     * These stay at 0, null and false until onCreateView copies them from the arguments, and they
     * keep those values when there are no arguments.
     */
    private int matchId;
    private int tournamentId;
    private String teamAId, teamBId, teamAName, teamBName, commentary;
    private boolean fromMatchList;

    public static AfterMatchIsTieFragment newInstance(int matchId, int tournamentId, String teamAId, String teamBId,
                                                      String teamAName, String teamBName, String commentary, boolean fromMatchList) {
        AfterMatchIsTieFragment fragment = new AfterMatchIsTieFragment();
        Bundle args = new Bundle();
        args.putInt("match_id", matchId);
        args.putInt("tournament_id", tournamentId);
        args.putString("team_a_id", teamAId);
        args.putString("team_b_id", teamBId);
        args.putString("team_a_name", teamAName);
        args.putString("team_b_name", teamBName);
        args.putString("commentary", commentary);
        args.putBoolean("from_match_list", fromMatchList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_after_match_is_tie, container, false);
        // Binding must happen before any click, since it is what attaches the @OnClick methods to
        // their views.
        ButterKnife.bind(this, view);
        Bundle args = getArguments();
        if (args != null) {
            matchId = args.getInt("match_id");
            tournamentId = args.getInt("tournament_id");
            teamAId = args.getString("team_a_id");
            teamBId = args.getString("team_b_id");
            teamAName = args.getString("team_a_name");
            teamBName = args.getString("team_b_name");
            commentary = args.getString("commentary");
            fromMatchList = args.getBoolean("from_match_list");
        }
        return view;
    }

    @OnClick(R.id.startSuperOverButton)
    void startSuperOverButton() {
        JSONObject body = new JSONObject();
        try {
            body.put("match_id", matchId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body carries only match_id, and the reply is not read: success alone opens the
        // scoreboard.
        new ServerRequest(getContext(), Request.Method.POST, MatchUrls.generateSuperOverUrl(), GENERATE_SUPER_OVER, this,
                RequestHelper.getHeaders(), body.toString());
    }

    @OnClick(R.id.selectManOfTheMatchButton)
    void selectMoM() {
        // Passes on every match detail this fragment received, plus the fixed "0" argument.
        openInPlace(SelectManOfTheMatchFragment.newInstance(matchId, tournamentId, teamAId, teamBId, teamAName, teamBName,
                commentary, "0", fromMatchList));
    }

    @OnClick(R.id.showFullScoreBoard_button)
    void showFullScoreBoard() {
        openInPlace(FullScoreBoardFragment.newInstance(matchId, false, true));
    }

    @OnClick(R.id.skip_button)
    void skip() {
        if (getActivity() != null) {
            // Skipping does what Back does in the hosting activity; without an activity nothing
            // happens.
            getActivity().onBackPressed();
        }
    }

    /** Shows the fragment in this fragment's container; Back returns here. */
    private void openInPlace(Fragment fragment) {
        if (getActivity() == null) return;
        // getId() is this fragment's container, so the new fragment replaces this one there; the
        // null back-stack name just marks the step that Back undoes.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(getId(), fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onRequestStarted(String tag) {
        // Only the super-over request shows a dialog.
        if (GENERATE_SUPER_OVER.equals(tag)) showProgressDialog(getContext(), "Please wait");
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        // Returns when the fragment has no context, so no dialog call or activity start is made
        // after it is detached.
        if (getContext() == null || !GENERATE_SUPER_OVER.equals(tag)) return;
        dismissProgressDialog();
        // The super over is scored on the scoreboard of the tied match.
        Intent intent = new Intent(getContext(), CricketMatchScoreboardActivity.class);
        intent.putExtra("matchId", matchId);
        intent.putExtra("tournamentId", tournamentId);
        // Opens the scoreboard in scorer mode for an online match, with the same match and
        // tournament ids.
        intent.putExtra("isScorer", true);
        intent.putExtra("onlinematch", true);
        startActivity(intent);
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        if (getContext() == null || !GENERATE_SUPER_OVER.equals(tag)) return;
        dismissProgressDialog();
        // Shows Volley's message when there is one and a fixed text otherwise, and the fragment
        // stays for another try.
        showToast(error != null && error.getMessage() != null ? error.getMessage() : "Could not start the super over");
    }
}
