/*
 * Runs the sport picker in one of two modes, chosen by which newInstance made it: with a list of
 * sports played (profile editing) or with the sign-up details. Both modes load the full sport list
 * into the shared SportAdapter. When the sports played are given, they are handed to the adapter
 * first. On Next the editing mode just pops back. The sign-up mode posts the selected sports to
 * the user's profile and, on success, opens the home screen in a fresh task.
 */
package com.garbeza.upca.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.PagesPitstopActivity;
import com.garbeza.upca.activity.SportsIPlaySelectionActivity;
import com.garbeza.upca.helper.GridSpacingItemDecoration;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.model.response.profile.EditProfileResponse;
import com.garbeza.upca.objects.autoComplete.sports.SportListResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.SessionHelper;
import com.garbeza.upca.urls.UserUrls;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The sports grid as a step. From MyEditProfile it gets the sports the user plays; each tap is
 * reported as a SportPlayEvent (by SportsIPlaySelectionActivity.SportAdapter) and Next goes back
 * to the profile form. As the last sign-up profile step, Next saves the sports picked and opens the home screen.
 */
public class SportsiPlayFragment extends CommonFragment implements ApiCallback {

    private View progressBar;
    /**
     * Created with the fragment, so it exists before the sport list arrives, and the same instance
     * is set on each new grid.
     */
    private final SportsIPlaySelectionActivity.SportAdapter adapter = new SportsIPlaySelectionActivity.SportAdapter();
    private final List<SportListResponse.SportItem> data = new ArrayList<>();

    public static SportsiPlayFragment newInstance(List<EditProfileResponse.Profile.SelectedSport> sportsIPlay) {
        SportsiPlayFragment fragment = new SportsiPlayFragment();
        Bundle args = new Bundle();
        args.putSerializable("sportIPlay", new ArrayList<>(sportsIPlay));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sign-up mode: these values are stored but never read by this fragment. No sportIPlay key is
     * set, so Next saves the selection.
     */
    public static SportsiPlayFragment newInstance(String firstName, String lastName, String dateOfBirth, String password, String gender) {
        SportsiPlayFragment fragment = new SportsiPlayFragment();
        Bundle args = new Bundle();
        args.putString("firstName", firstName);
        args.putString("lastName", lastName);
        args.putString("dateofbirth", dateOfBirth);
        args.putString("setPassword", password);
        args.putString("gender", gender);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sportsi_play, container, false);
        progressBar = view.findViewById(R.id.progressbarsportiplay);
        RecyclerView grid = view.findViewById(R.id.gridsportiplayDetail);
        grid.setLayoutManager(new GridLayoutManager(getContext(), 3));
        grid.addItemDecoration(new GridSpacingItemDecoration(10, 3));
        grid.setAdapter(adapter);
        List<EditProfileResponse.Profile.SelectedSport> sportsIPlay = getArguments() == null ? null
                : (List<EditProfileResponse.Profile.SelectedSport>) getArguments().getSerializable("sportIPlay");
        if (sportsIPlay != null) {
            // The sports played go to the adapter before the sport list has arrived.
            adapter.setSportsIplays(sportsIPlay);
        }
        view.findViewById(R.id.btnnextOnSelectedSports).setOnClickListener(v -> {
            // Whether the sportIPlay argument is present is what picks the mode.
            if (sportsIPlay != null) {
                getFragmentManager().popBackStack();
            } else {
                // The ids of items whose isSelected flag is set are collected in grid order.
                JSONArray sports = new JSONArray();
                for (SportListResponse.SportItem sport : data) {
                    if (sport.isSelected()) sports.put(sport.getSportId());
                }
                // The body is a JSON object holding one array. For example, with ids "3" and "7"
                // selected it is {"sports_i_play":["3","7"]}, and with none selected it is
                // {"sports_i_play":[]}.
                new ServerRequest(getContext(), Request.Method.POST, UserUrls.ownProfileUrl(), "edit_profile_post", this,
                        RequestHelper.getHeaders(), "{\"sports_i_play\":" + sports + "}");
            }
        });
        new ServerRequest(getContext(), Request.Method.GET, SessionHelper.getSportList(), "sport_list", this, RequestHelper.getHeaders());
        return view;
    }

    @Override
    public void onRequestStarted(String tag) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        progressBar.setVisibility(View.GONE);
        showToast("Something Went Wrong");
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        progressBar.setVisibility(View.GONE);
        // The answer to the profile save is not inspected. Any success opens the home screen and
        // clears the task, so Back cannot return to the sign-up steps.
        if (tag.equals("edit_profile_post")) {
            startActivity(new Intent(getContext(), PagesPitstopActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("pageId", 1288));
            return;
        }
        SportListResponse sportResponse = response instanceof SportListResponse ? (SportListResponse) response : null;
        // A null status compares false here instead of throwing.
        if (sportResponse != null && Integer.valueOf(1).equals(sportResponse.getStatus()) && sportResponse.getData() != null) {
            data.clear();
            data.addAll(sportResponse.getData());
            // Passes the refilled data list to the adapter.
            adapter.setSportData(data);
        } else {
            showToast("Something Went Wrong");
        }
    }
}
