/*
 * Four factories each store a single argument, which is a team of one of two types, a player to
 * edit or a list of players, and onCreate sorts it into fields. The view sets up a role spinner
 * from a string array and, when editing, prefills the player and locks their email and phone.
 * Saving needs only a name. The JSON body carries the team id found by teamId, the player id when
 * editing, and the role as a spinner position. On status 1 a PlayerChangedEvent is posted before
 * the form leaves.
 */
package com.garbeza.upca.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.api.team.TeamMembership;
import com.garbeza.upca.events.EventBusHelper;
import com.garbeza.upca.events.PlayerChangedEvent;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.model.response.myteam.TeamResponse;
import com.garbeza.upca.objects.autoComplete.players.AddPlayerResponse;
import com.garbeza.upca.objects.autoComplete.players.PlayerList;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.TeamUrls2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form that adds a player to a team, or edits one of its players, and posts it to the team's
 * add-player endpoint. Opened from the user search ("create new") and from a player's edit icon.
 */
public class AddPlayerFragment extends CommonFragment implements ApiCallback {

    /**
     * Both team types share this key, and onCreate tells them apart by their class.
     */
    private static final String ARG_TEAM = "team";
    private static final String ARG_PLAYER = "player";
    private static final String ARG_PLAYER_LIST = "playerList";

    private TeamResponse.MyTeam myTeam;
    private TeamMembership.Membership teamObject;
    private PlayerList.Player player;
    private List<PlayerList.Player> playerList;

    private EditText nameInput;
    private EditText emailInput;
    private EditText phoneInput;
    private TextView phoneCode;
    private AppCompatSpinner roleSpinner;

    public static AddPlayerFragment newInstance(TeamResponse.MyTeam myTeam) {
        return withArgument(ARG_TEAM, myTeam);
    }

    public static AddPlayerFragment newInstance(TeamMembership.Membership teamObject) {
        return withArgument(ARG_TEAM, teamObject);
    }

    public static AddPlayerFragment newInstance(PlayerList.Player player) {
        return withArgument(ARG_PLAYER, player);
    }

    public static AddPlayerFragment newInstance(List<PlayerList.Player> playerList) {
        // Copied into an ArrayList because putSerializable needs a Serializable; the copy also
        // keeps later changes to the caller's list out of the form.
        return withArgument(ARG_PLAYER_LIST, new ArrayList<>(playerList));
    }

    /**
     * Each factory stores one key, so after onCreate at most one of myTeam, teamObject, player and
     * playerList is set.
     */
    private static AddPlayerFragment withArgument(String key, Serializable value) {
        AddPlayerFragment fragment = new AddPlayerFragment();
        Bundle args = new Bundle();
        args.putSerializable(key, value);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Object team = getArguments().getSerializable(ARG_TEAM);
            if (team instanceof TeamResponse.MyTeam) {
                myTeam = (TeamResponse.MyTeam) team;
            } else if (team instanceof TeamMembership.Membership) {
                teamObject = (TeamMembership.Membership) team;
            }
            // Set only by the edit factory; its presence switches on the prefill, the player_id
            // key and the "edit" event.
            player = (PlayerList.Player) getArguments().getSerializable(ARG_PLAYER);
            // The cast is unchecked; the list factory stores an ArrayList of players under this
            // key.
            playerList = (List<PlayerList.Player>) getArguments().getSerializable(ARG_PLAYER_LIST);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fn_add_player, container, false);
        nameInput = view.findViewById(R.id.fn_official_search_official_name);
        emailInput = view.findViewById(R.id.fn_official_search_official_email);
        phoneInput = view.findViewById(R.id.fn_phone_num);
        phoneCode = view.findViewById(R.id.spinner1);
        roleSpinner = view.findViewById(R.id.nice_spinner);
        // Searching users and picking contacts belong to the team's player list screen.
        view.findViewById(R.id.getfromcontact).setVisibility(View.GONE);
        view.findViewById(R.id.finduserinfunngagetext).setVisibility(View.GONE);
        phoneCode.setText("+91");

        // Entries come from role_array; buildPlayerJson sends the selected position as the role,
        // not the text.
        ArrayAdapter<CharSequence> roleAdapter = ArrayAdapter.createFromResource(requireContext(), R.array.role_array, R.layout.spinner_item);
        roleSpinner.setAdapter(roleAdapter);

        if (player != null) {
            nameInput.setText(player.getName());
            // An existing player's email and phone stay as they are.
            if (player.getEmail() != null) {
                emailInput.setText(player.getEmail());
                emailInput.setEnabled(false);
            }
            if (player.getPhone() != null) {
                phoneInput.setText(player.getPhone());
                phoneInput.setEnabled(false);
            }
            if (player.getRole() != null) {
                // The stored role text is looked up in role_array: if it equals the third entry,
                // the spinner opens at position 2, and a role not found leaves the default
                // selection.
                int role = Arrays.asList(getResources().getStringArray(R.array.role_array)).indexOf(player.getRole());
                if (role >= 0) {
                    roleSpinner.setSelection(role);
                }
            }
        }

        Button saveButton = view.findViewById(R.id.fn_add_official_in_list);
        saveButton.setOnClickListener(v -> saveButtonPressed());
        return view;
    }

    private void saveButtonPressed() {
        // Only the name is required; email, phone and role may be left as they are.
        if (TextUtils.isEmpty(nameInput.getText().toString().trim())) {
            nameInput.setError("Enter player name");
            return;
        }
        // The request reports back to this fragment under add_player_tag, which every callback
        // checks.
        new ServerRequest(getContext(), Request.Method.POST, TeamUrls2.addPlayerTagUrl(), "add_player_tag", this,
                RequestHelper.getHeaders(), buildPlayerJson());
    }

    /** The team comes from the team given, else from the player's (or the list's) team link. */
    private Object teamId() {
        if (myTeam != null) {
            return myTeam.getTeamId();
        }
        if (teamObject != null) {
            return teamObject.getTeamId();
        }
        if (player != null && player.getPivot() != null) {
            return player.getPivot().getTeamId();
        }
        // The first player in list order whose pivot carries a team id decides, and players
        // without one are skipped.
        if (playerList != null) {
            for (PlayerList.Player p : playerList) {
                if (p.getPivot() != null && p.getPivot().getTeamId() != null) {
                    return p.getPivot().getTeamId();
                }
            }
        }
        // With no source found, buildPlayerJson puts null, which makes JSONObject drop
        // player_team_id.
        return null;
    }

    private String buildPlayerJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("player_team_id", teamId());
            // player_id is sent only when an existing player is edited.
            if (player != null) {
                jsonObject.put("player_id", player.getId());
            }
            jsonObject.put("name", nameInput.getText().toString());
            if (!TextUtils.isEmpty(emailInput.getText())) {
                jsonObject.put("email", emailInput.getText().toString());
            }
            if (!TextUtils.isEmpty(phoneInput.getText())) {
                // With the fixed "+91" code and a typed "98 76", this sends phone_code "91" and
                // phone "9876"; an empty phone sends neither key.
                jsonObject.put("phone_code", phoneCode.getText().toString().replace("+", ""));
                jsonObject.put("phone", phoneInput.getText().toString().replace(" ", ""));
            }
            // Sent as the spinner index, so the first entry of role_array sends 0.
            jsonObject.put("role", roleSpinner.getSelectedItemPosition());
            jsonObject.put("source", "android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public void onRequestStarted(String tag) {
        // Only the save shows a progress dialog.
        if ("add_player_tag".equals(tag)) {
            showProgressDialog(getContext(), "Adding player..!! wait a moment");
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        // Only the save's reply is handled here.
        if (!"add_player_tag".equals(tag)) {
            return;
        }
        cancelProgressDialog(getContext());
        AddPlayerResponse addPlayerResponse = response instanceof AddPlayerResponse ? (AddPlayerResponse) response : null;
        // A missing reply, a null status or any status but 1 keeps the form open; the server's
        // message is shown when there is a reply, and a generic one otherwise.
        if (addPlayerResponse == null || addPlayerResponse.getStatus() == null || addPlayerResponse.getStatus() != 1) {
            showSuccessToast(addPlayerResponse != null ? addPlayerResponse.getMessage() : "Something went wrong");
            return;
        }
        showToast(addPlayerResponse.getMessage());
        // The event says "edit" when a player was given and "add" otherwise, and it is posted
        // before the form leaves.
        EventBusHelper.post(new PlayerChangedEvent(1, player == null ? "add" : "edit"));
        // Back to the screen the form was opened from.
        getParentFragmentManager().popBackStack();
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        // A failed save closes the dialog and keeps the form with its inputs.
        if ("add_player_tag".equals(tag)) {
            cancelProgressDialog(getContext());
            showSuccessToast("Something Went Wrong!");
        }
    }
}
