/*
 * Registers on the event bus so that venue ticks, arriving as VenueSelectionEvent, update the
 * names in the horizontal strip. Venues load page by page through ServerRequest; each success
 * appends its page and asks for the next while the response names one. The whole list therefore
 * arrives as a chain of requests. The reading, adapter and action methods are protected, so a
 * subclass can change the source extra, the list adapter and what the toolbar action does.
 */
package com.garbeza.upca.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.adapters.AllVenueAdapter;
import com.garbeza.upca.adapters.AllVenueSelectionAdapter;
import com.garbeza.upca.data.model.tournament.TournamentResponse;
import com.garbeza.upca.events.EventBusHelper;
import com.garbeza.upca.events.VenueSelectionEvent;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.model.response.venue.VenueListResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.VenueUrls;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Second step of creating or updating a match: lists the venues, one of which is picked, then
 * hands the match extras from CreateMatchActivity on to OfficialTournamentActivity under their
 * "_forMatch" names, with "called_from" "AllVenueActivity" and the venue under "venueId". When the
 * match is saved there, this screen ends with RESULT_OK too. The venues of the match being updated
 * ("matchVenue") start ticked.
 */
public class AllVenueActivity extends BaseActivity implements ApiCallback {

    /**
     * Only a result with this code and RESULT_OK ends this screen.
     */
    private static final int REQUEST_OFFICIALS = 10;

    RecyclerView recyclerView;
    RecyclerView horizontalRecycleView;
    TextView toolbarTitle;
    TextView toolbarAction;
    AllVenueAdapter adapter;
    AllVenueSelectionAdapter selectionAdapter;
    TournamentResponse.TournamentDetails tournament;
    /**
     * Grows as pages arrive; it is passed to the adapter, which is told of each appended range.
     */
    final List<VenueListResponse.VenueListData.Venue> venues = new ArrayList<>();
    /**
     * Names of the ticked venues, shown in the horizontal strip.
     */
    final List<String> selectedNames = new ArrayList<>();
    /**
     * Ids of the venues the tournament or match already has.
     */
    final List<Integer> savedVenueIds = new ArrayList<>();
    /**
     * Page of the latest request; onRequestStarted reads it to decide on the progress dialog.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_venue);
        recyclerView = findViewById(R.id.recycler_view);
        horizontalRecycleView = findViewById(R.id.recycler_view_horizontal);
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarAction = findViewById(R.id.toolbar_action);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        toolbarTitle.setText("Venue");
        toolbarAction.setText(getActionText());
        toolbarAction.setOnClickListener(v -> onActionPressed());

        // Null when no "matchVenue" extra was given, and then no venue starts ticked.
        tournament = readTournament();
        if (tournament != null && tournament.getVenues() != null) {
            for (TournamentResponse.TournamentDetails.Venue venue : tournament.getVenues()) {
                savedVenueIds.add(venue.getId());
                selectedNames.add(venue.getName());
            }
        }
        // Called after the saved venues are read; it gets a copy of selectedNames, so later strip
        // changes do not alter the adapter's own list.
        adapter = createAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        selectionAdapter = new AllVenueSelectionAdapter(this, selectedNames);
        horizontalRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        horizontalRecycleView.setAdapter(selectionAdapter);
        // Hides the strip when no venue is ticked.
        updateSelectionStrip();

        // Registered before the first load; onDestroy unregisters, so no events reach a finished
        // screen.
        EventBusHelper.register(this);
        loadVenues(1);
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    protected TournamentResponse.TournamentDetails readTournament() {
        return (TournamentResponse.TournamentDetails) getIntent().getSerializableExtra("matchVenue");
    }

    protected AllVenueAdapter createAdapter() {
        return new AllVenueAdapter(this, venues, tournament, null, new ArrayList<>(selectedNames), "MATCH_FLAG");
    }

    protected String getActionText() {
        return "Next";
    }

    /**
     * Opens the officials step with the picked venue; the last ticked venue is the one picked.
     */
    protected void onActionPressed() {
        List<Integer> picked = adapter.getSelectedVenueIds();
        if (picked == null || picked.isEmpty()) {
            showErrorToast("Please select a venue");
            return;
        }
        // Without extras an empty bundle is used, so every value below becomes the text "null".
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        Intent intent = new Intent(this, OfficialTournamentActivity.class);
        intent.putExtra("called_from", "AllVenueActivity");
        // With venues 4 and then 9 ticked, the picked list ends in 9 and venueId is 9.
        intent.putExtra("venueId", (int) picked.get(picked.size() - 1));
        // May be null when no "matchVenue" extra came in.
        intent.putExtra("matchOfficial", tournament);
        // The officials screen reads each of these as text and takes "null" for a missing value.
        intent.putExtra("match_name", String.valueOf(extras.get("match_name")));
        intent.putExtra("official_num1_forMatch", String.valueOf(extras.get("official_num")));
        intent.putExtra("players_count_forMatch", String.valueOf(extras.get("players_count")));
        intent.putExtra("type_forMatch", String.valueOf(extras.get("type")));
        intent.putExtra("overs_forMatch", String.valueOf(extras.get("overs")));
        intent.putExtra("over_limit_forMatch", String.valueOf(extras.get("over_limit")));
        // This value keeps a different key with no "_forMatch" suffix.
        intent.putExtra("days_in_test_match", String.valueOf(extras.get("test_match_days")));
        intent.putExtra("startDate_forMatch", String.valueOf(extras.get("startDate")));
        intent.putExtra("team1_forMatch", String.valueOf(extras.get("team1")));
        intent.putExtra("team2_forMatch", String.valueOf(extras.get("team2")));
        intent.putExtra("tournamentlogo_image_forMatch", String.valueOf(extras.get("tournamentlogo")));
        intent.putExtra("tournamentCoverlogo_image_forMatch", String.valueOf(extras.get("tournamentCoverlogo")));
        intent.putExtra("tournamentimage_forMatch", String.valueOf(extras.get("tournamentimage")));
        intent.putExtra("tournamentimagecoverimage_forMatch", String.valueOf(extras.get("tournamentimagecoverimage")));
        startActivityForResult(intent, REQUEST_OFFICIALS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome leaves this screen open so another venue can be picked.
        if (requestCode == REQUEST_OFFICIALS && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVenueSelection(VenueSelectionEvent event) {
        // Actions other than "add" and "remove" change nothing but still refresh the strip;
        // "remove" drops only the first matching name.
        if ("add".equals(event.getAction())) {
            selectedNames.add(event.getName());
        } else if ("remove".equals(event.getAction())) {
            selectedNames.remove(event.getName());
        }
        updateSelectionStrip();
    }

    void updateSelectionStrip() {
        selectionAdapter.notifyDataSetChanged();
        horizontalRecycleView.setVisibility(selectedNames.isEmpty() ? View.GONE : View.VISIBLE);
    }

    void loadVenues(int page) {
        // Stored before the request goes out, so onRequestStarted and the next page number both
        // see it.
        this.page = page;
        new ServerRequest(this, Request.Method.GET, VenueUrls.paginatedVenues(page), "paginated_venues", this,
                RequestHelper.getHeaders());
    }

    @Override
    public void onRequestStarted(String tag) {
        // Only the first page shows the dialog; the chained later pages load without it.
        if ("paginated_venues".equals(tag) && page == 1) {
            showProgressDialog("Loading..");
        }
    }

    /**
     * Pages are appended as they come; the next one is asked for while the server names one.
     */
    @Override
    public void onRequestSuccess(String tag, Object response) {
        if ("paginated_venues".equals(tag)) {
            cancelProgressDialog();
            VenueListResponse venueList = (VenueListResponse) response;
            if (venueList != null && venueList.getStatus() != null && venueList.getStatus() == 1
                    && venueList.getData() != null && venueList.getData().getVenues() != null) {
                // With 20 venues held and a page of 10, rows 20 to 29 are reported as inserted.
                int start = venues.size();
                venues.addAll(venueList.getData().getVenues());
                adapter.notifyItemRangeInserted(start, venues.size() - start);
                // The chain stops on the first page whose next is null.
                if (venueList.getData().getNext() != null) {
                    loadVenues(page + 1);
                }
            } else if (venueList != null && venueList.getMessage() != null) {
                showErrorToast(venueList.getMessage());
            }
        }
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        // Any failure, for any tag, drops the dialog and ends the page chain; venues already
        // loaded stay listed.
        cancelProgressDialog();
        showErrorToast("Something Went Wrong!");
    }
}
