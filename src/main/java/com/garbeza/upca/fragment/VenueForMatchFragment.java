/*
 * Fills a plain list with every venue on the server by walking the paged venue API one page at a
 * time. onCreateView builds the list and its adapter over venueNames and requests page 1. Each
 * successful response appends its page and, while the response reports a next page, requests the
 * following one under the same tag. A tap posts the id and name at the tapped position and pops
 * the back stack.
 */
package com.garbeza.upca.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.Request;
import com.garbeza.upca.events.EventBusHelper;
import com.garbeza.upca.events.VenueSelectedEvent;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.model.response.venue.VenueListResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.VenueUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the venue of a new match from the venues on the server. The pick goes out as a
 * VenueSelectedEvent and the picker closes.
 */
public class VenueForMatchFragment extends CommonFragment implements ApiCallback {

    /**
     * Kept index-aligned with venueNames: each accepted venue is added to both lists in one step,
     * so a list position points to the same venue in each.
     */
    private final List<Integer> venueIds = new ArrayList<>();
    private final List<String> venueNames = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private int page = 1;

    public static VenueForMatchFragment newInstance() {
        return new VenueForMatchFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        list.setBackgroundColor(0xFFFFFFFF);
        // The adapter wraps venueNames itself, so appending names and calling notifyDataSetChanged
        // is enough to show them.
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, venueNames);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            EventBusHelper.post(new VenueSelectedEvent(venueIds.get(position), venueNames.get(position)));
            getParentFragmentManager().popBackStack();
        });
        page = 1;
        new ServerRequest(getContext(), Request.Method.GET, VenueUrls.paginatedVenues(page), "paginated_venues", this,
                RequestHelper.getHeaders());
        return list;
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        if (!"paginated_venues".equals(tag) || !(response instanceof VenueListResponse)) return;
        VenueListResponse.VenueListData data = ((VenueListResponse) response).getData();
        if (data == null || data.getVenues() == null) return;
        for (VenueListResponse.VenueListData.Venue venue : data.getVenues()) {
            // A venue without an id is dropped from both lists, which keeps them aligned; a
            // missing name becomes an empty row instead.
            if (venue.getId() == null) continue;
            venueIds.add(venue.getId());
            venueNames.add(venue.getName() == null ? "" : venue.getName());
        }
        adapter.notifyDataSetChanged();
        // The chain stops when the server reports no next page or the fragment has lost its
        // context. Otherwise it goes on; for example, a response for page 2 with a next link
        // requests page 3.
        if (data.getNext() != null && getContext() != null) {
            page++;
            new ServerRequest(getContext(), Request.Method.GET, VenueUrls.paginatedVenues(page), "paginated_venues", this,
                    RequestHelper.getHeaders());
        }
    }
}
