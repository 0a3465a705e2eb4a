/*
 * Shows one tournament's details. Once the activity exists, it reads whichever tournament
 * reference the arguments carry, builds the view URL from the first one present and sends a GET
 * tagged "tournament_view". onRequestSuccess uses the reply to fill the banner, logo, dates,
 * interest buttons and point-table lock, stores the detail in tournamentDetail and places the team
 * list in a child container. The interest buttons POST a toggle tagged "post_interested"; when it
 * succeeds they swap visibility and fetch the tournament again. The leaderboard and point-table
 * buttons need the id in tournamentDetail, so they do nothing until a view reply has arrived.
 */
package com.garbeza.upca.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.facebook.FacebookSdk;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.BottomNavigationActivity;
import com.garbeza.upca.TournamentDetail.PointTableFragment;
import com.garbeza.upca.TournamentDetail.TournamentLeaderboardFragment;
import com.garbeza.upca.model.response.interest.InterestResponse;
import com.garbeza.upca.api.model.interestedtournament.InterestedTournamentResponse;
import com.garbeza.upca.api.model.InterestedResponse;
import com.garbeza.upca.api.model.TournamentListResponse;
import com.garbeza.upca.model.response.series.SeriesModels;
import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ImageLoader;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.TournamentUrls2;
import com.garbeza.upca.urls.TournamentUserUrls;
import com.garbeza.upca.utils.FontUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ApiCallback so that ServerRequest reports start, success and error back here. Each
 * callback branches on the request tag it receives.
 */
public class TournamentViewFragment extends CommonFragment implements ApiCallback {

    private static final String ARG_PARAM2 = "param2";
    /**
     * These four are filled from the arguments in onActivityCreated. fetchTournament takes the id
     * from interestedTournament, then tournamentInfo, then interestedInfo, using the first one
     * that is non-null and has a non-null id.
     */
    TournamentListResponse.TournamentListData.TournamentItem tournamentInfo;
    InterestedResponse.InterestedData.InterestedDetails interestedInfo;
    /**
     * Set only from a successful view reply. Until then it is null, and the interest, leaderboard
     * and point-table buttons return without acting.
     */
    SeriesModels.SeriesEntities.SeriesDetail tournamentDetail;
    InterestedTournamentResponse.TournamentInfo.InterestedTournament interestedTournament;

    @BindView(R.id.banerImage)
    ImageView banerImage;
    @BindView(R.id.imageLogo)
    ImageView imageLogo;
    @BindView(R.id.uninterestedButton)
    ImageView uninterestedButton;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.tournamentteams)
    Button tournamentteams;
    @BindView(R.id.tournamentmatch)
    Button tournamentmatch;
    @BindView(R.id.interestedButton)
    ImageView interestedButton;
    @BindView(R.id.leaderBoardButton)
    Button leaderBoardButton;
    @BindView(R.id.pointTable)
    Button pointTable;

    /**
     * Starts locked. onActivityCreated and each view reply may unlock it, and pointTable() opens
     * nothing while it is true.
     */
    boolean pointTableLocked = true;
    /**
     * Teams from the latest view reply. The list is cleared and refilled on each successful reply
     * and handed to TournamentTeamFragment.
     */
    List<SeriesModels.SeriesEntities.TournamentInformation> teams = new ArrayList<>();
    /**
     * Set only when the host is a BottomNavigationActivity; otherwise it stays null.
     */
    BottomNavigationActivity activity;
    String searchTournamentId;
    /**
     * Read with getInt, so it is 0 when the argument is absent. It is used only when no other
     * source gives an id.
     */
    int tournamentId;
    private String mParam2;

    public TournamentViewFragment() {
        // 			Required empty public constructor

        ArrayList<String> arr = new ArrayList<>();
        ArrayList<String> match = new ArrayList<>();


    }

    @Override
    public void onRequestStarted(String tag) {
        // Only the view fetch shows the progress dialog; the interest POST starts without one.
        if (tag.equalsIgnoreCase("tournament_view")) {
            showDefaultProgressDialog();
        }
    }

    /**
     * Builds and shows a dialog that Back cannot dismiss. Its Ok button closes the dialog and pops
     * the top back stack entry. The returned dialog is already showing.
     */
    public AlertDialog showMessageDialog(Context context, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        if (getFragmentManager() != null)
                            getFragmentManager().popBackStack();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

        return alert;
    }


    /**
     * Priority example: with an interestedTournament id of 7 and a searchTournamentId of "12", the
     * URL is built for 7. With nothing in the arguments, it falls through to tournamentId, which
     * is 0.
     */
    public void fetchTournament() {
        // Use the first tournament id available from the arguments
        String url = "";
        if (interestedTournament != null && interestedTournament.getId() != null) {
            url = TournamentUserUrls.tournamentViewUrl(String.valueOf(interestedTournament.getId()));
        } else if (tournamentInfo != null && tournamentInfo.getId() != null) {
            url = TournamentUserUrls.tournamentViewUrl(String.valueOf(tournamentInfo.getId()));
        } else if (interestedInfo != null && interestedInfo.getId() != null) {
            // interestedInfo's id is passed as it is, while the ids from the first two sources go
            // through String.valueOf.
            url = TournamentUserUrls.tournamentViewUrl(interestedInfo.getId());
        } else if (searchTournamentId != null) {
            url = TournamentUserUrls.tournamentViewUrl(searchTournamentId);
        } else {
            url = TournamentUserUrls.tournamentViewUrl(String.valueOf(tournamentId));
        }

        // The ServerRequest is not kept. The reply comes back through this fragment's ApiCallback
        // methods under the "tournament_view" tag.
        new ServerRequest(getContext(), Request.Method.GET, url, "tournament_view", this, RequestHelper.getHeaders());

    }

    /**
     * Posts the opposite of the current interest state. "yes" sends choice Ignore and "no" sends
     * choice Interested, both with the tournament id. Any other value posts an empty JSON object.
     * No request is made while tournamentDetail or its interested field is null.
     */
    @OnClick(R.id.interestedButton)
    public void interestedButton() {
        String url = TournamentUrls2.tournamentInterestUrl();

        JSONObject jsonObject = new JSONObject();

        if (tournamentDetail == null || tournamentDetail.getInterested() == null) {
            return;
        }
        if (tournamentDetail.getInterested().equalsIgnoreCase("yes")) {
            try {
                jsonObject.put("choice", "Ignore");
                jsonObject.put("tournament_id", tournamentDetail.getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (tournamentDetail.getInterested().equalsIgnoreCase("no")) {
            try {
                jsonObject.put("choice", "Interested");
                jsonObject.put("tournament_id", tournamentDetail.getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The "post_interested" tag makes onRequestSuccess swap the buttons and refetch. No
        // progress dialog is shown for this request.
        new ServerRequest(getContext(), Request.Method.POST, url, "post_interested", this, RequestHelper.getHeaders(), jsonObject.toString());

    }

    /**
     * Replaces the host's fragment_container_bottom_view_navigation with the leaderboard for the
     * loaded tournament. The swap goes on the back stack so Back returns here. The context is cast
     * to AppCompatActivity, so the host must be one.
     */
    @OnClick(R.id.leaderBoardButton)
    public void leaderBoard() {

        if (tournamentDetail != null && tournamentDetail.getId() != null) {
            TournamentLeaderboardFragment fragment = TournamentLeaderboardFragment.newInstance(tournamentDetail.getId());
            FragmentTransaction transaction = ((AppCompatActivity) getContext()).getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container_bottom_view_navigation, fragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }

    }

    /**
     * Runs after onCreateView has bound the views, so pointTable can already be greyed here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no arguments, every source stays null and tournamentId stays 0, yet the fetch below
        // still runs, for id 0.
        if (getArguments() != null) {
            tournamentInfo = (TournamentListResponse.TournamentListData.TournamentItem) getArguments().getSerializable("tournaments");
            searchTournamentId = getArguments().getString("searchtournamentsid");
            interestedInfo = (InterestedResponse.InterestedData.InterestedDetails) getArguments().getSerializable("interested");
            interestedTournament = (InterestedTournamentResponse.TournamentInfo.InterestedTournament) getArguments().getSerializable("interestedTournament");
            tournamentId = getArguments().getInt("tournament_id");
            // When both objects are present, the tournamentInfo check runs second and decides the
            // lock. interestedTournament holds the flag as a number and tournamentInfo as a
            // string; 0 or "0" unlocks, while null or any other value locks and greys the button.
            if (interestedTournament != null) {
                if (interestedTournament.getPointTable() != null && interestedTournament.getPointTable() == 0) {
                    pointTableLocked = false;
                } else {
                    pointTableLocked = true;
                    pointTable.setBackgroundResource(R.color.z_grey_shade_2);
                }
            }

            if (tournamentInfo != null) {
                if (tournamentInfo.getPointTable() != null && tournamentInfo.getPointTable().equalsIgnoreCase("0")) {
                    pointTableLocked = false;
                } else {
                    pointTableLocked = true;
                    pointTable.setBackgroundResource(R.color.z_grey_shade_2);
                }
            }

        }
        fetchTournament();
    }

    /**
     * Keeps the host as BottomNavigationActivity and sets its toolbar title. Any other host leaves
     * activity null and the title unchanged.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof BottomNavigationActivity) {
            this.activity = (BottomNavigationActivity) activity;
            this.activity.setToolbarTitleAndColor("Tournament");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the same field again from getActivity when the context is a
        // BottomNavigationActivity.
        if (getContext() instanceof BottomNavigationActivity) {
            activity = (BottomNavigationActivity) getActivity();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Empties the menu, so this screen shows none of the option items added before this call.
        menu.clear();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tournament_view, container, false);
        // Binding must come before the typeface calls below, which use the bound fields.
        ButterKnife.bind(this, view);
        // Without this, onCreateOptionsMenu would not be called and the menu would not be cleared.
        setHasOptionsMenu(true);

        date.setTypeface(FontUtils.getTypeface(getContext()), Typeface.BOLD);
        tournamentteams.setTypeface(FontUtils.getTypeface(getContext()), Typeface.BOLD);
        tournamentmatch.setTypeface(FontUtils.getTypeface(getContext()), Typeface.BOLD);
        leaderBoardButton.setTypeface(FontUtils.getTypeface(getContext()), Typeface.BOLD);
        pointTable.setTypeface(FontUtils.getTypeface(getContext()), Typeface.BOLD);


        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Gives the root view focus so its key listener receives Back. On key release the listener
     * pops the back stack and consumes the event. Key-down events and all other keys pass through.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (getView() == null || getContext() == null) {
            return;
        }

        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                    getFragmentManager().popBackStack();

                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Opens the point table only when it is unlocked and a view reply has supplied the tournament
     * id. Like leaderBoard, it replaces the main container and adds the swap to the back stack.
     */
    @OnClick(R.id.pointTable)
    public void pointTable() {
        if (!pointTableLocked) {
            if (tournamentDetail != null && tournamentDetail.getId() != null) {
                PointTableFragment pointTableFragment = PointTableFragment.newInstance(tournamentDetail.getId());
                FragmentTransaction transaction = ((AppCompatActivity) getContext()).getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container_bottom_view_navigation, pointTableFragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        }

    }

    /**
     * Marks the match tab as selected and the team tab as unselected by swapping background
     * drawables and text colours.
     */
    @OnClick(R.id.tournamentmatch)
    public void tournamentMatch() {

        if (getContext() == null) {
            return;
        }

        // setBackground exists only from Jelly Bean on, so older versions use
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            tournamentteams.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.roundteamandmatchunselected));
            tournamentmatch.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.roundteamandmatch));
        } else {
            tournamentteams.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.roundteamandmatchunselected));
            tournamentmatch.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.roundteamandmatch));
        }

        tournamentmatch.setTextColor(FacebookSdk.getApplicationContext().getResources().getColor(R.color.white));
        tournamentteams.setTextColor(FacebookSdk.getApplicationContext().getResources().getColor(R.color.z_grey_shade_5));


        FragmentTransaction ft = ((AppCompatActivity) Objects.requireNonNull(getContext())).getSupportFragmentManager().beginTransaction();
        ft.commit();
    }

    /**
     * Mirror of tournamentMatch with the team tab selected. It then places a
     * TournamentTeamFragment in team_match_bottom_navigation without adding to the back stack.
     */
    @OnClick(R.id.tournamentteams)
    public void tournamentTeam() {

        if (getContext() == null) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            tournamentteams.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.roundteamandmatch));
            tournamentmatch.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.roundteamandmatchunselected));
        } else {
            tournamentteams.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.roundteamandmatch));
            tournamentmatch.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.roundteamandmatchunselected));
        }

        tournamentteams.setTextColor(FacebookSdk.getApplicationContext().getResources().getColor(R.color.white));
        tournamentmatch.setTextColor(FacebookSdk.getApplicationContext().getResources().getColor(R.color.z_grey_shade_5));


        FragmentTransaction ft = ((AppCompatActivity) Objects.requireNonNull(getContext())).getSupportFragmentManager().beginTransaction();
        // Passes the teams loaded so far, which is an empty list before the first view reply.
        ft.replace(R.id.team_match_bottom_navigation, TournamentTeamFragment.newInstance(teams));
        ft.commit();
    }

    /**
     * Sends the same toggle request as interestedButton. Either button posts the opposite of
     * tournamentDetail's current interested value, not a fixed choice.
     */
    @OnClick(R.id.uninterestedButton)
    public void uninterestedButton() {
        String url = TournamentUrls2.tournamentInterestUrl();

        JSONObject jsonObject = new JSONObject();
        if (tournamentDetail == null || tournamentDetail.getInterested() == null) {
            return;
        }
        if (tournamentDetail.getInterested().equalsIgnoreCase("yes")) {
            try {
                jsonObject.put("choice", "Ignore");
                jsonObject.put("tournament_id", tournamentDetail.getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (tournamentDetail.getInterested().equalsIgnoreCase("no")) {
            try {
                jsonObject.put("choice", "Interested");
                jsonObject.put("tournament_id", tournamentDetail.getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        new ServerRequest(getContext(), Request.Method.POST, url, "post_interested", this, RequestHelper.getHeaders(), jsonObject.toString());

    }


    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {

        // Only the view fetch reports errors, by dismissing its dialog and showing the Volley
        // message. A failed interest POST shows nothing.
        if (tag.equalsIgnoreCase("tournament_view")) {
            // Dismissed before the context check so the dialog closes even after the fragment has
            // lost its context.
            dismissProgressDialog();

            if (getContext() == null) {
                return;
            }

            showToast(error.getMessage());
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * One pass handles both tags. dismissProgressDialog sits between the two branches and runs for
     * every tag that reaches it.
     */
    @Override
    @SuppressLint({"SetTextI18n", "ObsoleteSdkInt"})
    public void onRequestSuccess(String tag, Object response) {

        if (tag.equalsIgnoreCase("tournament_view")) {

            SeriesModels tournamentresponse = (SeriesModels) response;
            if (tournamentresponse != null) {
                // Status "1" applies the reply and "0" shows the server message. Any other status
                // changes nothing on screen.
                if (tournamentresponse.getStatus().equalsIgnoreCase("1")) {

                    // Stored first, so the interest, leaderboard and point-table handlers can use
                    // it from now on.
                    tournamentDetail = tournamentresponse.getEntities().getDetail();
                    ImageLoader.loadImage(AppApplication.getInstance().getApplicationContext(), banerImage, tournamentresponse.getEntities().getDetail().getBanner());
                    ImageLoader.loadImage(AppApplication.getInstance().getApplicationContext(), imageLogo, tournamentresponse.getEntities().getDetail().getLogo());
                    // substring(0, 10) keeps the first ten characters of the start and end dates
                    // before formatting, so both strings need at least ten characters.
                    date.setText(FontUtils.formatDate(tournamentresponse.getEntities().getDetail().getStartDate().substring(0, 10)) + " - " + FontUtils.formatDate(tournamentresponse.getEntities().getDetail().getEndDate().substring(0, 10)));

                    // Clearing before addAll keeps a refetch, such as the one after an interest
                    // change, from appending the same teams twice.
                    if (teams.size() != 0) {
                        teams.clear();
                    }

                    if (tournamentresponse.getEntities().getDetail() != null) {

                        // Here only "1" locks and any other non-null value unlocks. A null value
                        // keeps the lock set from the arguments.
                        if (tournamentresponse.getEntities().getDetail().getPointTable() != null) {
                            if (tournamentresponse.getEntities().getDetail().getPointTable().equalsIgnoreCase("1")) {
                                pointTableLocked = true;
                                pointTable.setBackgroundResource(R.color.z_grey_shade_2);
                            } else {
                                pointTableLocked = false;
                            }
                        }
                        if (tournamentresponse.getEntities().getDetail().getInterested() != null) {
                            // "yes" shows only the uninterested button and "no" shows only the
                            // interested button. Other values leave visibility as it was.
                            if (tournamentresponse.getEntities().getDetail().getInterested().equalsIgnoreCase("yes")) {
                                uninterestedButton.setVisibility(View.VISIBLE);
                                interestedButton.setVisibility(View.GONE);
                            } else if (tournamentresponse.getEntities().getDetail().getInterested().equalsIgnoreCase("no")) {
                                interestedButton.setVisibility(View.VISIBLE);
                                uninterestedButton.setVisibility(View.GONE);
                            }
                        }


                    }

                    // Teams are added only when the reply carries a list. Otherwise teams stays
                    // empty after the clear above.
                    if (tournamentresponse.getEntities().getTeams() != null) {
                        teams.addAll(tournamentresponse.getEntities().getTeams());

                        if (getContext() == null) {
                            return;
                        }

                        if (!TournamentTeamFragment.newInstance(teams).isVisible()) {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                tournamentteams.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.roundteamandmatch));
                                tournamentmatch.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.roundteamandmatchunselected));
                            } else {
                                tournamentteams.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.roundteamandmatch));
                                tournamentmatch.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.roundteamandmatchunselected));
                            }

                            tournamentteams.setTextColor(FacebookSdk.getApplicationContext().getResources().getColor(R.color.white));
                            tournamentmatch.setTextColor(FacebookSdk.getApplicationContext().getResources().getColor(R.color.z_grey_shade_5));

                            // commitAllowingStateLoss still places the team list if the reply
                            // lands after the activity has saved its state, a case where commit
                            // would throw.
                            if (getActivity() != null) {
                                FragmentTransaction ft = ((AppCompatActivity) getContext()).getSupportFragmentManager().beginTransaction();
                                ft.replace(R.id.team_match_bottom_navigation, TournamentTeamFragment.newInstance(teams));
                                ft.commitAllowingStateLoss();
                            }

                        }
                    }
                } else if (tournamentresponse.getStatus().equalsIgnoreCase("0")) {
                    // Status "0" shows the server's message and leaves the screen as it was.
                    showToast(tournamentresponse.getMessage());
                }

            }
            // A null view response is reported in a dialog built on the host activity.
            if (tournamentresponse == null && getActivity() != null) {
                showMessageDialog(getActivity(), "Something Went Wrong");
            }
        }
        // Closes the dialog opened in onRequestStarted for the view tag; for the interest tag
        // there is none to close.
        dismissProgressDialog();
        if (tag.equalsIgnoreCase("post_interested")) {


            InterestResponse interestResponse = (InterestResponse) response;

            // Only status 1 is acted on. Either value of isInterested shows the server message,
            // leaves only the button for the opposite choice visible and reloads the tournament.
            if (interestResponse != null && interestResponse.getStatus() == 1) {
                if (!interestResponse.isInterested()) {
                    showToast(interestResponse.getMessage());
                    interestedButton.setVisibility(View.VISIBLE);
                    uninterestedButton.setVisibility(View.GONE);
                }
                if (interestResponse.isInterested()) {
                    showToast(interestResponse.getMessage());
                    uninterestedButton.setVisibility(View.VISIBLE);
                    interestedButton.setVisibility(View.GONE);
                }
                // Refetching refreshes tournamentDetail, so the next tap on either button posts
                // the opposite choice again. The fetch shows the progress dialog once more.
                fetchTournament();


            }
        }

    }

}
