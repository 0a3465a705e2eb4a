package com.garbeza.upca.DialogActivity;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.garbeza.upca.feed.model.FeedResponse;

import java.util.List;

/**
 * Menu of a page's links (title per row); picking one opens its link in a WebviewDailog.
 */
public class PageMenuSettingsFragmentDialog extends DialogFragment {

    public static PageMenuSettingsFragmentDialog newInstance(FeedResponse pageResponse) {
        PageMenuSettingsFragmentDialog dialog = new PageMenuSettingsFragmentDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("page_response", pageResponse);
        dialog.setArguments(bundle);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FeedResponse pageResponse = (FeedResponse) requireArguments().getSerializable("page_response");
        final List<FeedResponse.PageLink> links = pageResponse.getPageLinks();
        String[] titles = new String[links.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = links.get(i).getTitle();
        }
        return new AlertDialog.Builder(requireContext())
                .setItems(titles, (dialog, which) -> WebviewDailog.newInstance(links.get(which).getLink())
                        .show(getParentFragmentManager(), "fragment_alert"))
                .create();
    }
}
