/*
 * Lets the user set the scorer for one match. The match id comes from the starting intent and is
 * passed to a search fragment. showScorerDialog opens a bottom sheet that is either blank (from
 * the add button) or filled in from a given official. Saving validates the form, builds a JSON
 * body whose shape depends on whether userId is set, and POSTs it under the tag "update_scorer".
 * The three ApiCallback methods act only on that tag: they show progress, turn failures into
 * toasts, and on status 1 close the screen and post a MatchReloadEvent.
 */
package com.garbeza.upca.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.fragment.ChangeScorerSearchFragment;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.events.MatchReloadEvent;
import com.garbeza.upca.events.EventBus;
import com.garbeza.upca.model.response.interest.InterestResponse;
import com.garbeza.upca.model.response.officials.MatchOfficialsResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ImageLoader;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.OfficialUrls;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeScorer extends BaseActivity  implements ApiCallback{
    public AppCompatEditText searchField;
    Toolbar toolbar;
    RelativeLayout backButton;
    RelativeLayout addScorerButton;
    TextView toolbarTitle;

    BottomSheetDialog bottomSheetDialog;

    EditText officialNameInput,phoneInput;
    EditText emailInput;
    AppCompatButton addButton;
    /**
     * Stays 0 unless the starting intent carries a "match" extra. That value is what the search
     * fragment and every request body receive.
     */
    int matchId;

    CircleImageView userIcon;
    /**
     * Null means a scorer typed in by hand; otherwise it holds the chosen official's id.
     * showScorerDialog sets it on every call and buildScorerJson reads it, so it always reflects
     * the most recently opened dialog.
     */
    Integer userId = null;

    /**
     * The body has one of two shapes. With no userId it carries the typed name, phone and email, a
     * fixed "+91" country code and the match id. With a userId it carries only that id and the
     * match id, so any text shown in the fields is ignored. A JSONException is printed, and
     * whatever keys were already put are still returned.
     */
    private String buildScorerJson() {
        JSONObject object = new JSONObject();

        try {
            if(userId == null) {
                object.put("name", officialNameInput.getText().toString());
                object.put("phone", phoneInput.getText().toString());
                object.put("country_code", "+91");
                object.put("email", emailInput.getText().toString());
                object.put("match_id", matchId);
            } else {
                object.put("user_id", userId);
                object.put("match_id", matchId);
            }
        } catch ( JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }

    /**
     * The reply comes back through this activity's onRequestStarted, onRequestError and
     * onRequestSuccess, matched by the "update_scorer" tag.
     */
    public void submitScorer(String data) {
        String url = OfficialUrls.updateScorerUrl();
        HashMap<String, String> headers = RequestHelper.getHeaders();
       new ServerRequest(this, Request.Method.POST,url,"update_scorer", this, headers, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changescorer);
        searchField = (AppCompatEditText) findViewById(R.id.searchscorer);
        backButton = (RelativeLayout) findViewById(R.id.backbtn);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        addScorerButton = (RelativeLayout) findViewById(R.id.addascorer);

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setNavigationOnClickListener((view) -> {
            onBackPressed();
        });

        // If there is no intent or no "match" extra, matchId keeps its default of 0.
        Intent startingIntent=getIntent();
        if (startingIntent != null) {
            if (startingIntent.hasExtra("match")) {
                matchId = startingIntent.getIntExtra("match",0);
            }
        }

        backButton.setOnClickListener((view) -> {
            onBackPressed();
        });

        addScorerButton.setOnClickListener((view) -> {
            // Passing null opens the blank form, which also clears userId so that the request uses
            // the name/phone/email shape.
            showScorerDialog(null);
        });


        // Runs after matchId is read, because newInstance takes the id at creation time.
        showChangeScorerFragment();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home item finishes the screen but still falls through to the superclass handler.
        if (id == android.R.id.home) {
            finish();

        }
        return super.onOptionsItemSelected(item);
    }

    public void showChangeScorerFragment() {
        toolbarTitle.setText("Change Scorer");
        ChangeScorerSearchFragment sfragment = ChangeScorerSearchFragment.newInstance(matchId);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.container, sfragment, "changescorer");
        ft.commit();
    }

    /**
     * Needs at least one of email or phone, then a name, and shows a toast for the first failure
     * only. Email and name are trimmed but phone is not. For example, email "  ", phone "" and
     * name "A" fails on the contact check, and the name is never looked at.
     */
    public boolean validateForm() {
        String emailId = emailInput.getText().toString().trim();
        String name = officialNameInput.getText().toString().trim();
        if (emailId.isEmpty() && phoneInput.getText().toString().isEmpty()) {
            showShortToast("Please enter Phone Number or Email Id");
            return false;
        }else if(TextUtils.isEmpty(name)){
            showShortToast("Name is Mandatory");
            return false;
        }
        return true;
    }


    public void showScorerDialog(MatchOfficialsResponse.Official data) {

        // Each call builds a new dialog and inflates a new view. The input fields below are
        // rebound to this dialog's widgets, so later reads in validateForm and buildScorerJson see
        // only the newest dialog.
        bottomSheetDialog = new BottomSheetDialog(this, R.style.DialogSlideAnim);

        View view = getLayoutInflater().inflate(R.layout.showdialog_scorer, null);
        bottomSheetDialog.setContentView(view);
        // When the sheet appears it is forced fully expanded, and its peek height is set to the
        // content's measured height so it does not open partly collapsed.
        bottomSheetDialog.setOnShowListener(dialog -> {
            View bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            BottomSheetBehavior.from(bottomSheet).setPeekHeight(view.getMeasuredHeight());
        });

        bottomSheetDialog.show();

        userIcon = (CircleImageView) bottomSheetDialog.findViewById(R.id.fn_user_icon_team);
        officialNameInput = (EditText) bottomSheetDialog.findViewById(R.id.fn_official_search_official_name);
        emailInput = (EditText) bottomSheetDialog.findViewById(R.id.fn_official_search_official_email);
        phoneInput = (EditText) bottomSheetDialog.findViewById(R.id.fn_phone_num);
        addButton =(AppCompatButton)bottomSheetDialog.findViewById(R.id.fn_add_official_in_list);

        if(data != null && data.getImage() !=null) {
            ImageLoader.loadImage(this, userIcon, data.getImage());
        }


        // Each non-empty value from the official is shown and locked. A null or empty value leaves
        // its field editable.
        if(data != null && data.getName() != null && !data.getName().isEmpty()) {
            officialNameInput.setEnabled(false);
            officialNameInput.setText(data.getName());
        }

        if(data != null && data.getEmail() != null && !data.getEmail().isEmpty()) {
            emailInput.setEnabled(false);
            emailInput.setText(data.getEmail());
        }

        if(data != null && data.getPhone() != null && !data.getPhone().isEmpty()) {
            phoneInput.setEnabled(false);
            phoneInput.setText(data.getPhone());
        }

        // This branch decides which body shape buildScorerJson produces, and the button label
        // reflects it.
        if(data == null) {
            officialNameInput.setEnabled(true);
            emailInput.setEnabled(true);
            phoneInput.setEnabled(true);
            userId = null;
            addButton.setText("Add New Scorer");
        } else {
            userId = data.getUserId();
            addButton.setText("Save");
        }

        // A request is sent only after validation passes, even when a userId is set.
        addButton.setOnClickListener((clickView) -> {
            if(validateForm())
               submitScorer(buildScorerJson());
        });
    }

    @Override
    public void onRequestStarted(String tag) {
        if(tag.equalsIgnoreCase("update_scorer")) {
            showDefaultProgressDialog();
        }
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        if (tag.equalsIgnoreCase("update_scorer")) {
            dismissProgressDialog();
            // NoConnectionError is tested first because in Volley it is a subclass of
            // NetworkError. An error of any type not listed here only closes the progress dialog,
            // with no toast.
            if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                Toast.makeText(getActivity(), "Timeout Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof AuthFailureError) {
                Toast.makeText(getActivity(), "Authentication Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof ServerError) {
                Toast.makeText(getActivity(), "Server Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof NetworkError) {
                Toast.makeText(getActivity(), "Network Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof ParseError) {
                Toast.makeText(getActivity(), "Parser Error", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        if(tag.equalsIgnoreCase("update_scorer")) {
            InterestResponse scorerResponse = (InterestResponse) response;
            dismissProgressDialog();
            // Status 1 closes the screen, asks listeners to reload match data and shows the
            // server's message. Status 0 shows the message and leaves the dialog open. Any other
            // status only hides the progress dialog.
            if (scorerResponse.getStatus() == 1) {
                finish();
                EventBus.post(new MatchReloadEvent());
                Toast.makeText(getActivity(), scorerResponse.getMessage(), Toast.LENGTH_SHORT).show();
            } else if (scorerResponse.getStatus() == 0) {
                Toast.makeText(getActivity(), scorerResponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
