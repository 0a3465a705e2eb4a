/*
 * Builds the form's view, requests the role list and fills it into a spinner behind a placeholder
 * entry. The save button checks the name and role, then posts a JSON body built from the inputs.
 * The team comes from one of two serializable types in the arguments, and a user attached by
 * withUser prefills and locks fields. Both requests report to this fragment and are told apart by
 * tag: loading roles is silent, while saving shows a progress dialog and, on status 1, leaves the
 * screen.
 */
package com.garbeza.upca.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.api.team.TeamMembership;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.model.response.myteam.TeamResponse;
import com.garbeza.upca.model.response.officials.MatchOfficialsResponse;
import com.garbeza.upca.model.response.staff.AddStaffResponse;
import com.garbeza.upca.model.response.staffrole.StaffRoleResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.TeamUrls2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form that adds a staff member to a team: a new person typed in, or a user found by the search
 * (withUser), whose filled fields are locked. The role list comes from the server.
 */
public class AddNewStaffFragment extends CommonFragment implements ApiCallback {

    /**
     * Only one of myTeam and teamObject is set, depending on the team type the factory was given;
     * buildStaffJson prefers teamObject.
     */
    private TeamResponse.MyTeam myTeam;
    private TeamMembership.Membership teamObject;
    private MatchOfficialsResponse.Official user;
    /**
     * With a user attached, their user_id is sent only when this flag is true.
     */
    private boolean addNewStaff;

    private EditText nameInput;
    private EditText emailInput;
    private EditText phoneInput;
    private TextView phoneCode;
    private AppCompatSpinner roleSpinner;
    /**
     * roleNames has the placeholder at index 0 and then one name per entry of roles, so name index
     * i matches roles index i - 1.
     */
    private final List<StaffRoleResponse.StaffRole> roles = new ArrayList<>();
    private final List<String> roleNames = new ArrayList<>();
    private ArrayAdapter<String> roleAdapter;

    public static AddNewStaffFragment newInstance(TeamResponse.MyTeam myTeam, boolean addNewStaff) {
        return withArguments(myTeam, addNewStaff);
    }

    public static AddNewStaffFragment newInstance(TeamMembership.Membership teamObject, boolean addNewStaff) {
        return withArguments(teamObject, addNewStaff);
    }

    private static AddNewStaffFragment withArguments(Serializable team, boolean addNewStaff) {
        AddNewStaffFragment fragment = new AddNewStaffFragment();
        Bundle args = new Bundle();
        args.putSerializable("team", team);
        args.putBoolean("add_new_staff", addNewStaff);
        fragment.setArguments(args);
        return fragment;
    }

    /** Fills the form with a searched user, whose id is sent when the form was made to add one. */
    public AddNewStaffFragment withUser(MatchOfficialsResponse.Official user) {
        // Writes into the arguments that onCreate reads, so it has an effect only when called
        // before the fragment is created; requireArguments throws if there are no arguments, and
        // newInstance always sets them.
        requireArguments().putSerializable("user", user);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Object team = getArguments().getSerializable("team");
            if (team instanceof TeamResponse.MyTeam) {
                myTeam = (TeamResponse.MyTeam) team;
            } else if (team instanceof TeamMembership.Membership) {
                teamObject = (TeamMembership.Membership) team;
            }
            addNewStaff = getArguments().getBoolean("add_new_staff");
            // user stays null when withUser was never called, which leaves every input editable.
            user = (MatchOfficialsResponse.Official) getArguments().getSerializable("user");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fn_staff_player, container, false);
        nameInput = view.findViewById(R.id.fn_official_search_official_name);
        emailInput = view.findViewById(R.id.fn_official_search_official_email);
        phoneInput = view.findViewById(R.id.fn_phone_num);
        phoneCode = view.findViewById(R.id.spinner1);
        roleSpinner = view.findViewById(R.id.nice_spinner);
        view.findViewById(R.id.finduserinfunngagetext).setVisibility(View.GONE);
        // The code is fixed, and buildStaffJson strips the plus, sending "91".
        phoneCode.setText("+91");

        // Position 0 holds a placeholder that saveButtonPressed rejects.
        roleNames.add("Staff Role Selection");
        roleAdapter = new ArrayAdapter<>(requireContext(), R.layout.spinner_item, roleNames);
        roleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        roleSpinner.setAdapter(roleAdapter);

        // Only non-empty values are locked, so for a user without an email or phone one can still
        // be typed in.
        if (user != null) {
            lock(nameInput, user.getName());
            lock(emailInput, user.getEmail());
            lock(phoneInput, user.getPhone());
        }
        view.findViewById(R.id.fn_add_official_in_list).setOnClickListener(v -> saveButtonPressed());
        // Runs on every view creation; the reply fills the role spinner, while a failure leaves
        // only the placeholder and shows no message.
        new ServerRequest(getContext(), Request.Method.GET, TeamUrls2.urlFor("staff"), "get_staff_role_tag", this,
                RequestHelper.getHeaders());
        return view;
    }

    private void lock(EditText input, String value) {
        if (value != null && !value.isEmpty()) {
            input.setText(value);
            input.setEnabled(false);
        }
    }

    private void saveButtonPressed() {
        if (TextUtils.isEmpty(nameInput.getText().toString().trim())) {
            nameInput.setError("Enter staff name");
            return;
        }
        // Rejects the placeholder at 0 and also -1, the position a spinner reports when nothing is
        // selected.
        if (roleSpinner.getSelectedItemPosition() <= 0) {
            showToast("Please select staff role");
            return;
        }
        new ServerRequest(getContext(), Request.Method.POST, TeamUrls2.staffRoleUrl(), "staff_role", this,
                RequestHelper.getHeaders(), buildStaffJson());
    }

    private String buildStaffJson() {
        JSONObject data = new JSONObject();
        try {
            // teamObject wins over myTeam; with neither, the null value makes JSONObject drop the
            // team_id key.
            data.put("team_id", teamObject != null ? teamObject.getTeamId() : myTeam != null ? myTeam.getTeamId() : null);
            if (addNewStaff && user != null) {
                data.put("user_id", user.getUserId());
            }
            data.put("name", nameInput.getText().toString());
            if (!TextUtils.isEmpty(emailInput.getText())) {
                data.put("email", emailInput.getText().toString());
            }
            if (!TextUtils.isEmpty(phoneInput.getText())) {
                // With the fixed code and a typed "98 76", this sends phone_code "91" and phone
                // "9876"; an empty phone sends neither key.
                data.put("phone_code", phoneCode.getText().toString().replace("+", ""));
                data.put("phone", phoneInput.getText().toString().replace(" ", ""));
            }
            // Position 0 is the placeholder, so the role is one behind the spinner position.
            data.put("role", roles.get(roleSpinner.getSelectedItemPosition() - 1).getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data.toString();
    }

    @Override
    public void onRequestStarted(String tag) {
        // Only saving shows a dialog; loading roles runs without one.
        if ("staff_role".equals(tag)) {
            showProgressDialog(getContext(), "Adding Staff");
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        if ("get_staff_role_tag".equals(tag) && response instanceof StaffRoleResponse) {
            StaffRoleResponse staffRole = (StaffRoleResponse) response;
            // Roles are taken only when the status string is "1" and data is present; otherwise
            // the spinner keeps its current entries.
            if ("1".equals(staffRole.getStatus()) && staffRole.getData() != null) {
                roles.clear();
                roles.addAll(staffRole.getData());
                // Drops every name after the placeholder, so a repeated reply replaces the names
                // instead of appending to them.
                roleNames.subList(1, roleNames.size()).clear();
                for (StaffRoleResponse.StaffRole role : roles) {
                    roleNames.add(role.getRole());
                }
                roleAdapter.notifyDataSetChanged();
            }
        } else if ("staff_role".equals(tag)) {
            cancelProgressDialog(getContext());
            // A reply of another type shows a generic message, while an AddStaffResponse shows its
            // own message whatever its status.
            AddStaffResponse staffResponse = response instanceof AddStaffResponse ? (AddStaffResponse) response : null;
            if (staffResponse == null) {
                showSuccessToast("Something went wrong");
                return;
            }
            showToast(staffResponse.getMessage());
            // Only status 1 pops the form off the back stack; any other status leaves it open for
            // another try.
            if (staffResponse.getStatus() != null && staffResponse.getStatus() == 1) {
                getParentFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        // Errors for the role list are not reported; only a failed save closes the dialog and
        // shows a message.
        if ("staff_role".equals(tag)) {
            cancelProgressDialog(getContext());
            showSuccessToast("Something Went Wrong!");
        }
    }
}
