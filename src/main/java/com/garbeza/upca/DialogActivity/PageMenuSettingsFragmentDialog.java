/*
 * The page arrives serialized in the arguments, so the dialog can be rebuilt from them.
 * onCreateDialog keeps only the links that have a URL and labels each row with its title, or with
 * its URL when it has none. Rows and links share their indexes.
 */
package com.garbeza.upca.DialogActivity;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.garbeza.upca.feed.model.FeedResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The page's menu: one row per page link, by title. A tap opens that link in WebviewDailog.
 */
public class PageMenuSettingsFragmentDialog extends DialogFragment {

    private static final String ARG_PAGE = "page";

    public static PageMenuSettingsFragmentDialog newInstance(FeedResponse pageResponse) {
        PageMenuSettingsFragmentDialog dialog = new PageMenuSettingsFragmentDialog();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PAGE, pageResponse);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A missing page, or one with no links, gives an empty list and so a dialog with no rows.
        FeedResponse page = getArguments() == null ? null : (FeedResponse) getArguments().getSerializable(ARG_PAGE);
        List<FeedResponse.PageLink> links = new ArrayList<>();
        if (page != null && page.getPageLinks() != null) {
            for (FeedResponse.PageLink link : page.getPageLinks()) {
                if (link != null && link.getUrl() != null) links.add(link);
            }
        }
        // titles and links share indexes, so which in the click handler picks the link whose row
        // was tapped.
        CharSequence[] titles = new CharSequence[links.size()];
        for (int i = 0; i < links.size(); i++) {
            titles[i] = links.get(i).getTitle() != null ? links.get(i).getTitle() : links.get(i).getUrl();
        }
        // The web view dialog is shown through the parent fragment manager, as a sibling of this
        // dialog rather than its child.
        return new AlertDialog.Builder(requireContext())
                .setItems(titles, (dialog, which) ->
                        WebviewDailog.newInstance(links.get(which).getUrl()).show(getParentFragmentManager(), "fragment_alert"))
                .create();
    }
}
