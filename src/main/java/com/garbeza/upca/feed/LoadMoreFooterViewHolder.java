/*
 * Footer row for a paged list that shows either a progress spinner or an error message with a
 * retry area, chosen once in the constructor from hasError. Tapping the error area switches the
 * row back to the spinner, then calls the ShareCallback's onAction.
 */
package com.garbeza.upca.feed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbeza.upca.R;
import com.garbeza.upca.adapters.PageFeedAdapter;
import com.garbeza.upca.listener.ItemProvider;

public class LoadMoreFooterViewHolder extends PostViewHolder4 implements View.OnClickListener {
    private PageFeedAdapter.ShareCallback mCallback;
    private ProgressBar loadmore_progress;
    private LinearLayout loadmore_errorlayout;

    LoadMoreFooterViewHolder(View itemView, ItemProvider itemProvider, PageFeedAdapter.ShareCallback callback, boolean hasError, String errorMessage) {
        super(itemView, itemProvider);
        this.mCallback = callback;
        RelativeLayout fn_loader = (RelativeLayout) itemView.findViewById(R.id.fn_loader);
        loadmore_progress = (ProgressBar) itemView.findViewById(R.id.loadmore_progress);
        TextView loadmore_errortxt = (TextView) itemView.findViewById(R.id.loadmore_errortxt);
        loadmore_errorlayout = (LinearLayout) itemView.findViewById(R.id.loadmore_errorlayout);

        // hasError and errorMessage never change afterwards; errorMessage appears only when hasError is true.
        if (hasError) {
            loadmore_progress.setVisibility(View.GONE);
            fn_loader.setVisibility(View.VISIBLE);
            loadmore_errorlayout.setVisibility(View.VISIBLE);
            loadmore_errortxt.setText(errorMessage);
        } else {
            loadmore_progress.setVisibility(View.VISIBLE);
            loadmore_errorlayout.setVisibility(View.GONE);
            fn_loader.setVisibility(View.VISIBLE);
        }

        // The listener is registered in both states, but the error layout is GONE unless hasError
        // is true, and a GONE view receives no taps.
        loadmore_errorlayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loadmore_errorlayout:
                // The spinner replaces the error before onAction runs, so the row shows progress
                // at once.
                loadmore_progress.setVisibility(View.VISIBLE);
                loadmore_errorlayout.setVisibility(View.GONE);
                // With no callback, the row still flips to the spinner and nothing else happens.
                if (mCallback != null)
                    mCallback.onAction();
                break;
        }
    }
}
