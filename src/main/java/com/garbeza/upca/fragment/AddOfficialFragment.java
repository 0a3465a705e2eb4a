/*
 * Checks the inputs for a name and for an email or phone, then posts them as JSON to the
 * update-scorer endpoint together with the match id. This fragment sends only this one kind of
 * request, so its callbacks do not check the tag. A reply with status 1 closes the form.
 */
package com.garbeza.upca.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.SearchUserActivity;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.model.response.interest.InterestResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.OfficialUrls;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form for an official who is not a user yet (the search's "create new"): name, email and phone
 * are sent as the match's scorer, as ChangeScorer does for a typed-in scorer.
 */
public class AddOfficialFragment extends CommonFragment implements ApiCallback {

    /**
     * Read from the arguments when the view is created and sent as match_id.
     */
    private int matchId;
    private EditText nameInput;
    private EditText emailInput;
    private EditText phoneInput;
    private TextView phoneCode;

    public static AddOfficialFragment newInstance(String official, int matchId) {
        AddOfficialFragment fragment = new AddOfficialFragment();
        Bundle args = new Bundle();
        args.putString("official", official);
        args.putInt("matchId", matchId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws when there are no arguments, so the fragment has to be created
        // with its arguments set, as newInstance does.
        matchId = requireArguments().getInt("matchId");
        View view = inflater.inflate(R.layout.fn_add_official_list, container, false);
        nameInput = view.findViewById(R.id.fn_official_search_official_name);
        emailInput = view.findViewById(R.id.fn_official_search_official_email);
        phoneInput = view.findViewById(R.id.fn_phone_num);
        phoneCode = view.findViewById(R.id.spinner1);
        view.findViewById(R.id.finduserinfunngagetext).setVisibility(View.GONE);
        // Sent as country_code with the plus included, unlike the staff and player forms, which
        // strip it.
        phoneCode.setText("+91");
        view.findViewById(R.id.fn_add_official_in_list).setOnClickListener(v -> saveButtonPressed());
        return view;
    }

    private void saveButtonPressed() {
        if (TextUtils.isEmpty(nameInput.getText().toString().trim())) {
            nameInput.setError("Enter official name");
            return;
        }
        // Either contact is enough, but both empty stops the save.
        if (TextUtils.isEmpty(emailInput.getText()) && TextUtils.isEmpty(phoneInput.getText())) {
            showToast("Enter email or phone number");
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("name", nameInput.getText().toString());
            // Spaces are removed from phone and email, and an empty field is still sent, as an
            // empty string.
            object.put("phone", phoneInput.getText().toString().replace(" ", ""));
            object.put("country_code", phoneCode.getText().toString());
            object.put("email", emailInput.getText().toString().replace(" ", ""));
            object.put("match_id", matchId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ServerRequest(getContext(), Request.Method.POST, OfficialUrls.updateScorerUrl(), "update_scorer", this,
                RequestHelper.getHeaders(), object.toString());
    }

    @Override
    public void onRequestStarted(String tag) {
        // Shown for any tag, since this fragment sends only the save request.
        showProgressDialog(getContext(), "Adding official...");
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        cancelProgressDialog(getContext());
        // Any other reply type shows a generic message and keeps the form.
        InterestResponse reply = response instanceof InterestResponse ? (InterestResponse) response : null;
        if (reply == null) {
            showSuccessToast("Something went wrong");
            return;
        }
        showToast(reply.getMessage());
        // Any status other than 1 leaves the form open after the server's message is shown.
        if (reply.getStatus() != null && reply.getStatus() == 1) {
            // A search activity of its own closes; elsewhere the form goes back to the search.
            if (getActivity() instanceof SearchUserActivity) {
                getActivity().finish();
            } else {
                getParentFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        // Every error closes the dialog and keeps the form, so the inputs can be sent again.
        cancelProgressDialog(getContext());
        showSuccessToast("Something Went Wrong!");
    }
}
