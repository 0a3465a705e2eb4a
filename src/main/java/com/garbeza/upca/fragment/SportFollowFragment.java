/*
 * Shows every sport from the sport list request in a three-column grid and lets the user toggle
 * which ones they follow. The followed set starts from the sports passed to newInstance and lives
 * in followedIds, which decides each cell's highlight. The grid's data comes from the sport_list
 * request started in onCreateView and answered in onRequestSuccess. Changes are not saved here:
 * each toggle is posted as an event, and Next only pops the back stack.
 */
package com.garbeza.upca.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.events.EventBusHelper;
import com.garbeza.upca.events.SportFollowEvent;
import com.garbeza.upca.helper.GridSpacingItemDecoration;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.model.response.profile.EditProfileResponse;
import com.garbeza.upca.objects.autoComplete.sports.SportListResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ImageLoader;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.SessionHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The sports grid for the sports the user follows, opened from MyEditProfile. The sports already
 * followed start selected; each tap toggles a sport and is reported as a SportFollowEvent ("add" or
 * "remove"), and Next goes back to the profile form.
 */
public class SportFollowFragment extends CommonFragment implements ApiCallback {

    private View progressBar;
    /**
     * Filled only by a successful sport_list answer; the adapter reads it directly.
     */
    private final List<SportListResponse.SportItem> data = new ArrayList<>();
    /**
     * The sport ids the user follows. Taps add and remove ids here, and binding compares each
     * sport's id against this set.
     */
    private final Set<String> followedIds = new HashSet<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public static SportFollowFragment newInstance(List<EditProfileResponse.Profile.SportFollowItem> sportsIFollow) {
        SportFollowFragment fragment = new SportFollowFragment();
        Bundle args = new Bundle();
        // Copied into an ArrayList because a Bundle stores Serializable values and the List
        // interface is not one.
        args.putSerializable("sportIFollow", new ArrayList<>(sportsIFollow));
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sportsi_play, container, false);
        progressBar = view.findViewById(R.id.progressbarsportiplay);
        List<EditProfileResponse.Profile.SportFollowItem> sportsIFollow = getArguments() == null ? null
                : (List<EditProfileResponse.Profile.SportFollowItem>) getArguments().getSerializable("sportIFollow");
        if (sportsIFollow != null) {
            // Only the ids are kept from the followed items, and duplicates collapse in the set.
            for (EditProfileResponse.Profile.SportFollowItem item : sportsIFollow) followedIds.add(item.getSportId());
        }
        RecyclerView grid = view.findViewById(R.id.gridsportiplayDetail);
        grid.setLayoutManager(new GridLayoutManager(getContext(), 3));
        grid.addItemDecoration(new GridSpacingItemDecoration(10, 3));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_single, parent, false)) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                SportListResponse.SportItem sport = data.get(position);
                ((TextView) holder.itemView.findViewById(R.id.grid_text)).setText(sport.getSportName());
                // The image is loaded only when the sport has one.
                if (sport.getImage() != null) {
                    ImageLoader.loadImage(getContext(), (ImageView) holder.itemView.findViewById(R.id.grid_image), sport.getImage());
                }
                boolean followed = followedIds.contains(sport.getSportId());
                holder.itemView.findViewById(R.id.sportGrid).setBackgroundResource(followed ? R.drawable.sport_selected : R.drawable.sport_grid);
                holder.itemView.findViewById(R.id.innersportGrid).setBackgroundResource(followed ? R.drawable.sport_selected_light_color : R.drawable.sport_inner_grid);
                holder.itemView.findViewById(R.id.sportGrid).setOnClickListener(v -> {
                    // Set.add returns false when the id is already there, so one call both reports
                    // and sets the new state. For example, an unfollowed id is added and posted as
                    // add, while a followed one is removed and posted as remove.
                    boolean add = followedIds.add(sport.getSportId());
                    if (!add) followedIds.remove(sport.getSportId());
                    EventBusHelper.post(new SportFollowEvent(sport, add ? "add" : "remove"));
                    // Rebinding the cell redraws its backgrounds from the updated set.
                    notifyItemChanged(holder.getAdapterPosition());
                });
            }

            @Override
            public int getItemCount() {
                return data.size();
            }
        };
        grid.setAdapter(adapter);
        // Next sends nothing; the toggles have already gone out as events.
        view.findViewById(R.id.btnnextOnSelectedSports).setOnClickListener(v -> getFragmentManager().popBackStack());
        // The list is requested each time the view is made, and the grid stays empty until it
        // answers.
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
        SportListResponse sportResponse = response instanceof SportListResponse ? (SportListResponse) response : null;
        // Integer.valueOf(1).equals(...) is false for a null status rather than throwing.
        if (sportResponse != null && Integer.valueOf(1).equals(sportResponse.getStatus()) && sportResponse.getData() != null) {
            // The list is replaced, not appended to, so a repeated answer does not duplicate
            // cells.
            data.clear();
            data.addAll(sportResponse.getData());
            adapter.notifyDataSetChanged();
        } else {
            showToast("Something Went Wrong");
        }
    }
}
