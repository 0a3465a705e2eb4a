/*
 * Lists venues, each with a checkbox, and tracks which ones are chosen in one of two modes picked
 * by the first constructor's mode argument. With mode MATCH_FLAG, rows whose names appear in names
 * start checked, their ids go into selectedVenueIds, and selectedCount limits clicks to one venue.
 * Otherwise, rows whose ids appear in venueIds start checked, and clicks add ids to or remove them
 * from that list up to the tournament's venue limit. Each change made by a click posts a
 * VenueSelectionEvent carrying the venue name and add or remove.
 */
package com.garbeza.upca.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbeza.upca.R;
import com.garbeza.upca.data.model.tournament.TournamentResponse;
import com.garbeza.upca.model.response.venue.VenueListResponse;
import com.garbeza.upca.events.EventBus;
import com.garbeza.upca.events.VenueSelectionEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllVenueAdapter extends RecyclerView.Adapter<AllVenueAdapter.MyViewHolder> {

    private List<VenueListResponse.VenueListData.Venue> mData;
    private Context mContext;
    private HashMap<VenueListResponse.VenueListData.Venue, Boolean> checkedForTeam = new HashMap<>();
    private boolean[] checkBoxState;
    /**
     * Only the first constructor sets this. In MATCH_FLAG mode it decides whether a preselected
     * box stays enabled.
     */
    TournamentResponse.TournamentDetails tournament;
    /**
     * Ids chosen in MATCH_FLAG mode. They are filled while binding rows whose names match, and by
     * checkbox clicks.
     */
    List<Integer> selectedVenueIds = new ArrayList<>();
    /**
     * Ids chosen outside MATCH_FLAG mode. This is the list the caller passed in and it is changed
     * in place, so the caller sees every add and remove.
     */
    List<Integer> venueIds;
    List<String> names;
    String mode;
    TournamentResponse.TournamentDetails tournamentDetails;
    /**
     * Number of venues picked in MATCH_FLAG mode. checkBoxClicked accepts a new pick only if the
     * count, once incremented, is at most 1.
     */
    int selectedCount = 0;

    public AllVenueAdapter(Context mContext, List<VenueListResponse.VenueListData.Venue> mData, TournamentResponse.TournamentDetails tournament, List<Integer> venueIds, List<String> names, String mode) {
        this.mContext = mContext;
        this.mData = mData;
        selectedVenueIds = new ArrayList<>();
        this.tournament = tournament;
        this.tournamentDetails = tournament;
        this.mode = mode;
        this.names = names;
        LayoutInflater.from(mContext);
        this.venueIds = venueIds;
    }

    /**
     * Leaves mode, names and tournament null, so every row takes the venueIds path. checkBoxState
     * is sized from mData, so mData must not be null here.
     */
    public AllVenueAdapter(Context mContext, List<VenueListResponse.VenueListData.Venue> mData, List<Integer> venueIds, TournamentResponse.TournamentDetails tournamentDetails) {
        this.mContext = mContext;
        this.mData = mData;
        this.tournamentDetails = tournamentDetails;
        selectedVenueIds = new ArrayList<>();
        LayoutInflater.from(mContext);
        this.venueIds = venueIds;
        checkBoxState = new boolean[mData.size()];
    }

    /**
     * Returns the live list rather than a copy, so callers see later clicks.
     */
    public List<Integer> getSelectedVenueIds() {
        if (selectedVenueIds != null) {

            return selectedVenueIds;
        }
        return null;
    }

    public List<Integer> getVenueIds() {
        if (venueIds != null) {
            return venueIds;
        }
        return null;
    }

    @NonNull
    @Override
    public AllVenueAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.all_venue_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AllVenueAdapter.MyViewHolder holder, int position) {
        holder.bindVenue(mData.get(position));
    }

    @Override
    public int getItemCount() {
        // A null venue list shows no rows instead of throwing.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView never gives one row's holder to
        // another position.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.all_venue_name_tv)
        TextView venueName;

        @BindView(R.id.all_venue_city_tv)
        TextView all_venue_city_tv;

        @BindView(R.id.image_venue)
        CircleImageView image_venue;


        VenueListResponse.VenueListData.Venue venue;

        @BindView(R.id.all_venue_name_cb)
        CheckBox selectedVenueCB;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Together with one view type per position, this keeps each holder tied to a single
            // row. Its checkbox state and enabled flag are never carried over to another venue.
            setIsRecyclable(false);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Stores item for later clicks and fills in the name and city when they are present; a
         * null value leaves the layout's text. It then resets the checkbox and checks it again
         * according to the mode.
         */
        public void bindVenue(VenueListResponse.VenueListData.Venue item) {
            venue = item;
            if (item != null && item.getName() != null) {
                venueName.setText(item.getName());
            }
            if (item != null && item.getCity() != null) {
                all_venue_city_tv.setText(item.getCity());
            }

            // The box starts unchecked on every bind and is checked again only if a match is found
            // below.
            selectedVenueCB.setChecked(false);
            selectedVenueCB.setOnCheckedChangeListener(null);


            if (mode != null && mode.equals("MATCH_FLAG")) {
                if (names != null) {
                    for (int i = 0; i < names.size(); i++) {

                        // Names are compared ignoring case, so a stored "Main Ground" matches a
                        // venue named "main ground".
                        if (mData.get(getAdapterPosition()).getName().equalsIgnoreCase(names.get(i))) {
                            mData.get(getAdapterPosition()).setSelected(true);
                            if (mData.get(getAdapterPosition()).isSelected()) {
                                // isNew stops a rebind of the same row from adding its id twice or
                                // counting it twice in selectedCount.
                                boolean isNew = !selectedVenueIds.contains(mData.get(getAdapterPosition()).getId());
                                if (isNew) {
                                    selectedVenueIds.add(mData.get(getAdapterPosition()).getId());
                                }
                                // If the tournament allows several venues, the box stays
                                // clickable. Otherwise the preselected venue is checked and
                                // disabled so it cannot be unticked. A null answer counts as not
                                // allowing several venues.
                                if (tournament != null && tournament.allowsMultipleVenues() != null && tournament.allowsMultipleVenues()) {
                                    selectedVenueCB.setChecked(true);
                                    if (isNew) {
                                        selectedCount++;
                                    }
                                } else {
                                    selectedVenueCB.setChecked(true);
                                    selectedVenueCB.setEnabled(false);
                                    if (isNew) {
                                        selectedCount++;
                                    }
                                }
                            } else {
                                selectedVenueCB.setChecked(false);
                            }
                        }
                    }
                }
            } else {
                // Outside MATCH_FLAG mode, rows whose id appears in venueIds start checked. This
                // path does not change selectedCount.
                if (venueIds != null) {
                    for (int i = 0; i < venueIds.size(); i++) {
                        if (mData.get(getAdapterPosition()).getId().equals(venueIds.get(i))) {
                            mData.get(getAdapterPosition()).setSelected(true);
                            if (mData.get(getAdapterPosition()).isSelected()) {
                                selectedVenueCB.setChecked(true);
                            } else {
                                selectedVenueCB.setChecked(false);
                            }
                        }
                    }
                }
            }


        }

        /**
         * By the time this runs the checkbox has already toggled, so isChecked is the state the
         * user just asked for.
         */
        @OnClick({R.id.all_venue_name_cb})
        public void checkBoxClicked() {
            if (selectedVenueCB.isChecked()) {

                if (mode != null && mode.equals("MATCH_FLAG")) {
                    // The count is incremented before the test. With one venue already counted, a
                    // second tick makes it 2, so the box is unticked and a toast is shown. The
                    // count stays at 2 after the rejection until an untick resets it.
                    selectedCount++;
                    if (selectedCount > 1) {
                        selectedVenueCB.setChecked(false);
                        Toast.makeText(mContext, "Maximum Venue is Selected", Toast.LENGTH_SHORT).show();
                    } else {
                        selectedVenueIds.add(venue.getId());
                        mData.get(getAdapterPosition()).setSelected(true);
                        EventBus.post(new VenueSelectionEvent(venue.getName(), "add"));

                    }


                } else {

                    if (venueIds != null) {
                        // The limit is the tournament's number of venues. With a limit of 3 and 3
                        // ids already held, a new tick is undone and a toast is shown.
                        // tournamentDetails has to be set whenever venueIds is non-null.
                        if (tournamentDetails.getNoOfVenues() > venueIds.size()) {
                            venueIds.add(venue.getId());
                            mData.get(getAdapterPosition()).setSelected(true);
                            EventBus.post(new VenueSelectionEvent(venue.getName(), "add"));
                        } else {
                            selectedVenueCB.setChecked(false);

                            Toast.makeText(mContext, "Maximum Venue is Selected", Toast.LENGTH_SHORT).show();
                        }


                    }
                }


            } else if (!selectedVenueCB.isChecked()) {

                // Unticking in MATCH_FLAG mode sets the count to 0 instead of subtracting one. If
                // the count is already 0, nothing is removed and no event is posted.
                if (mode != null && mode.equals("MATCH_FLAG")) {
                    if (selectedCount == 0) {
                        selectedCount = 0;
                    } else {
                        selectedCount = 0;
                        selectedVenueIds.remove(venue.getId());
                        mData.get(getAdapterPosition()).setSelected(false);
                        EventBus.post(new VenueSelectionEvent(venue.getName(), "remove"));
                    }


                } else {

                    // Removes the venue's id from the caller's venueIds and clears the venue's
                    // flag. If the list is null, the click changes only the box.
                    if (venueIds != null) {
                        selectedCount--;
                        venueIds.remove(venue.getId());
                        mData.get(getAdapterPosition()).setSelected(false);
                        EventBus.post(new VenueSelectionEvent(venue.getName(), "remove"));


                    }
                }


            }


        }
    }

}
