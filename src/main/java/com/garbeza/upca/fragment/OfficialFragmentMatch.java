/*
 * Lists every official from one server page as a multiple-choice list. It turns the checked rows,
 * each with a role picked in a dialog, into the shared OfficialSelectionCache. The reply fills the
 * cache's official list and the shown names in the same order, so a row position is also an index
 * into that list. Every check, uncheck or role choice rebuilds the cache's selection lists from
 * scratch, which keeps them in list order rather than pick order.
 */
package com.garbeza.upca.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.model.response.official.OfficialListResponse;
import com.garbeza.upca.model.response.official.OfficialListResponse.OfficialListData.OfficialItem;
import com.garbeza.upca.model.response.selection.OfficialSelectionCache;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.OfficialUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks the officials of a new match, at most the number chosen on the match form, each with a
 * role. The picks are kept in OfficialSelectionCache, which the match form validates and sends.
 */
public class OfficialFragmentMatch extends CommonFragment implements ApiCallback {

    private static final String[] ROLES = {"Umpire", "Scorer"};
    private final List<String> officialNames = new ArrayList<>();
    /**
     * Maps a row position to its role. A checked row with no entry here has no role yet and is
     * left out of the selection.
     */
    private final Map<Integer, String> roles = new HashMap<>();
    private ArrayAdapter<String> adapter;
    private ListView list;
    private int officialCount;

    public static OfficialFragmentMatch newInstance(boolean fromCreateMatch, String officialCount) {
        OfficialFragmentMatch fragment = new OfficialFragmentMatch();
        Bundle args = new Bundle();
        args.putBoolean("fromCreateMatch", fromCreateMatch);
        args.putString("officialCount", officialCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A missing or null count reads as "0", which allows no picks at all. A non-numeric count
        // throws NumberFormatException.
        officialCount = Integer.parseInt(requireArguments().getString("officialCount", "0"));
        list = new ListView(inflater.getContext());
        list.setBackgroundColor(0xFFFFFFFF);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_multiple_choice, officialNames);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> officialPicked(position));
        // Only the first page is requested, and again each time the view is created.
        new ServerRequest(getContext(), Request.Method.GET, OfficialUrls.officialsPageUrl(1), "get_all_officials", this,
                RequestHelper.getHeaders());
        return list;
    }

    /**
     * A checked row asks for the official's role (no role, no pick); a pick beyond the chosen
     * number is undone.
     */
    private void officialPicked(int position) {
        // In multiple-choice mode the ListView toggles the row before it calls the click listener,
        // so this reads the new state. false means the user has just unchecked the row.
        if (!list.isItemChecked(position)) {
            roles.remove(position);
            updateSelection();
            return;
        }
        // The new check is already counted. With officialCount 2 and two rows picked, a third
        // makes the count 3, so that row is unchecked again.
        if (list.getCheckedItemCount() > officialCount) {
            list.setItemChecked(position, false);
            showToast("You can choose " + officialCount + " official(s)");
            return;
        }
        // Choosing a role records it and rebuilds the selection. Backing out of the dialog
        // unchecks the row, and setItemChecked does not call the click listener, so no second
        // dialog opens.
        new AlertDialog.Builder(requireContext())
                .setTitle("Choose official role")
                .setItems(ROLES, (dialog, which) -> {
                    roles.put(position, ROLES[which]);
                    updateSelection();
                })
                .setOnCancelListener(dialog -> list.setItemChecked(position, false))
                .show();
    }

    /** Keeps the cache equal to the checked rows and their roles. */
    private void updateSelection() {
        // All six lists are cleared together and refilled in one pass, so their entries stay
        // aligned by index.
        OfficialSelectionCache.getCheckedOfficials().clear();
        OfficialSelectionCache.getOfficialIds().clear();
        OfficialSelectionCache.getOfficialNames().clear();
        OfficialSelectionCache.getOfficialImages().clear();
        OfficialSelectionCache.getOfficialRoles().clear();
        OfficialSelectionCache.getRoleList().clear();
        for (int i = 0; i < OfficialSelectionCache.getOfficialList().size(); i++) {
            // Example: rows 0 and 2 checked as Scorer and Umpire give ids [row 0's id, row 2's id]
            // and roles [Scorer, Umpire]. A checked row still waiting for its role is skipped.
            if (list.isItemChecked(i) && roles.containsKey(i)) {
                OfficialItem official = OfficialSelectionCache.getOfficialList().get(i);
                OfficialSelectionCache.getCheckedOfficials().add(official);
                OfficialSelectionCache.addOfficialId(official.getId());
                OfficialSelectionCache.addOfficialName(official.getName());
                OfficialSelectionCache.getOfficialImages().add(official.getImageUrl());
                OfficialSelectionCache.getOfficialRoles().add(roles.get(i));
                OfficialSelectionCache.getRoleList().add(roles.get(i));
            }
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        // Other tags and reply types are ignored, and a null list keeps the officials already
        // shown.
        if (!"get_all_officials".equals(tag) || !(response instanceof OfficialListResponse)) return;
        List<OfficialItem> officials = ((OfficialListResponse) response).getOfficialList();
        if (officials == null) return;
        OfficialSelectionCache.getOfficialList().clear();
        officialNames.clear();
        for (OfficialItem official : officials) {
            OfficialSelectionCache.getOfficialList().add(official);
            // A null name shows as an empty row, so positions still match the cache list.
            officialNames.add(official.getName() == null ? "" : official.getName());
        }
        adapter.notifyDataSetChanged();
    }
}
