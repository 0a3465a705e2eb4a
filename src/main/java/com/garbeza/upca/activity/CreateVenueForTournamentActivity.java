/*
 * Fills the hooks of AllVenueActivity for a single tournament: the tournament comes from the
 * launch intent, the list adapter receives the saved venue ids and the tournament, and the action
 * control reads "Save". Tapping the action posts the ticked venue ids to the tournament's
 * store-venues URL under the tag post_venue_details_tag. The request callbacks handle that tag
 * here, with a progress dialog and a closing toast, and pass every other tag to the base screen.
 */
package com.garbeza.upca.activity;

import com.android.volley.Request;
import com.garbeza.upca.adapters.AllVenueAdapter;
import com.garbeza.upca.data.model.tournament.TournamentResponse;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.model.response.venue.VenueActionResponse;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.VenueUrls;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The venues of the tournament in "tournamentDetails": its venues start ticked, up to its
 * maximum can be ticked, and "Save" stores the ticked ones for the tournament.
 */
public class CreateVenueForTournamentActivity extends AllVenueActivity {

    @Override
    protected TournamentResponse.TournamentDetails readTournament() {
        return (TournamentResponse.TournamentDetails) getIntent().getSerializableExtra("tournamentDetails");
    }

    @Override
    protected AllVenueAdapter createAdapter() {
        // savedVenueIds makes the tournament's venues start ticked, and the tournament lets the
        // adapter cap how many can be ticked.
        return new AllVenueAdapter(this, venues, savedVenueIds, tournament);
    }

    @Override
    protected String getActionText() {
        return "Save";
    }

    /**
     * Sends, for example, {"add_new_venue":"false","venues":[3,7],"tournament_id":12}.
     */
    @Override
    protected void onActionPressed() {
        // With nothing ticked, a toast is shown and no request is sent.
        if (adapter.getVenueIds().isEmpty()) {
            showErrorToast("Please select a venue");
            return;
        }
        JSONObject request = new JSONObject();
        try {
            // add_new_venue is sent as the string "false", the venues as a JSON array of ids and
            // tournament_id as a number.
            request.put("add_new_venue", "false");
            request.put("venues", new JSONArray(adapter.getVenueIds()));
            request.put("tournament_id", tournament.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The tag is what lets onRequestStarted and onRequestSuccess tell this save apart from the
        // base screen's own requests; this activity receives the callbacks.
        new ServerRequest(this, Request.Method.POST, VenueUrls.tournamentStoreVenuesUrl(tournament.getId()),
                "post_venue_details_tag", this, RequestHelper.getHeaders(), request.toString());
    }

    @Override
    public void onRequestStarted(String tag) {
        // Only the save request shows the "Saving venues.." dialog; other tags keep the base
        // screen's handling.
        if ("post_venue_details_tag".equals(tag)) {
            showProgressDialog("Saving venues..");
        } else {
            super.onRequestStarted(tag);
        }
    }

    /**
     * Status "1" closes the screen with the server's message; "0" keeps it open.
     */
    @Override
    public void onRequestSuccess(String tag, Object response) {
        if ("post_venue_details_tag".equals(tag)) {
            // The dialog is closed before the status is checked, so it goes away whatever the
            // status.
            cancelProgressDialog();
            VenueActionResponse saved = (VenueActionResponse) response;
            if (saved != null && "1".equals(saved.getStatus())) {
                showSuccessToast(saved.getMessage());
                // RESULT_OK tells the caller that the venues were stored before the screen closes.
                setResult(RESULT_OK);
                finish();
            } else if (saved != null) {
                // Any status other than "1" shows the server's message and leaves the selection on
                // screen; a null response only closes the dialog.
                showErrorToast(saved.getMessage());
            }
        } else {
            super.onRequestSuccess(tag, response);
        }
    }
}
