/*
 * Lists trending hashtags as checkable rows and reports each check or uncheck over EventBus.
 * onViewCreated requests the trending list, and onRequestSuccess appends it to hashTags. The
 * adapter binds each item through tagText. A tap runs toggle, which flips the tag in selected,
 * posts the event and redraws the list. The selected list holds the normalised tag strings, so a
 * row's checked state is found by its text, not by its position.
 */
package com.garbeza.upca.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.garbeza.upca.events.HashTagEvent;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.model.response.search.TrendingResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.SearchUrls;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The post composer's hashtag picker: the trending hashtags, each toggled on or off. Every toggle
 * posts a sticky HashTagEvent ("add" or "remove"), which the composer appends once the picker
 * closes.
 */
public class PopularHashTagFragment extends Fragment implements ApiCallback {

    /**
     * Appended to on each success and never cleared, so a second reply adds its items after the
     * first.
     */
    private final List<TrendingResponse.HashTagItem> hashTags = new ArrayList<>();
    /**
     * Tags currently checked, in the "#name" form that tagText returns. A tag is present at most
     * once, because toggle adds it only after failing to remove it.
     */
    private final List<String> selected = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Two items whose names normalise to the same text share one checked state, since
                // selected is matched by string.
                String tag = tagText(hashTags.get(position));
                CheckedTextView row = (CheckedTextView) holder.itemView;
                row.setText(tag);
                row.setChecked(selected.contains(tag));
                // The listener is set again on every bind, so a recycled row always toggles the
                // tag it now shows.
                row.setOnClickListener(v -> toggle(tag));
            }

            @Override
            public int getItemCount() {
                return hashTags.size();
            }
        };
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new ServerRequest(requireContext(), Request.Method.GET, SearchUrls.trendingHashtagsSearchUrl(),
                "trending_hastags", this, RequestHelper.getHeaders());
    }

    /**
     * Adds a leading "#" when it is missing: "cricket" becomes "#cricket" and "#ipl" stays as it
     * is. A null name becomes "#".
     */
    private static String tagText(TrendingResponse.HashTagItem item) {
        String name = item.getName() == null ? "" : item.getName();
        return name.startsWith("#") ? name : "#" + name;
    }

    private void toggle(String tag) {
        // List.remove returns true only if the tag was present, so one call both tests and
        // removes. A checked tag gives "remove"; an unchecked one gives "add" and is then
        // appended.
        String action = selected.remove(tag) ? "remove" : "add";
        if (action.equals("add")) {
            selected.add(tag);
        }
        // EventBus keeps only the latest sticky HashTagEvent, so a subscriber that registers later
        // sees the last toggle, not every one.
        EventBus.getDefault().postSticky(new HashTagEvent(" " + tag, action));
        // Redraws every row, since the toggled tag's position is not tracked.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        if (response instanceof TrendingResponse && ((TrendingResponse) response).getTrending() != null) {
            hashTags.addAll(((TrendingResponse) response).getTrending());
            adapter.notifyDataSetChanged();
        }
    }

    /** Takes the picker off the back stack; the composer restores its own view. */
    public void closeFragment() {
        // getFragmentManager() is null when the fragment is not attached. popBackStackImmediate
        // performs the pop before it returns.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStackImmediate();
        }
    }
}
