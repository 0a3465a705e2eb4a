/*
 * Footer row for the feed list that shows either a loading spinner or an error message with a
 * tappable retry area, decided once in the constructor by hasError. A tap on the error area puts
 * the spinner back and then calls the ActionCallback's onAction.
 */
package com.garbeza.upca.feed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbeza.upca.R;
import com.garbeza.upca.adapters.FeedRecyclerAdapter;
import com.garbeza.upca.listener.ItemProvider;

public class LoadMoreViewHolder extends FeedItemViewHolder2 implements View.OnClickListener {
    private FeedRecyclerAdapter.ActionCallback mCallback;
    private ProgressBar loadmore_progress;
    private LinearLayout loadmore_errorlayout;

    LoadMoreViewHolder(View itemView, ItemProvider itemProvider, FeedRecyclerAdapter.ActionCallback callback, boolean hasError, String errorMessage) {
        super(itemView, itemProvider);
        this.mCallback = callback;
        RelativeLayout fn_loader = (RelativeLayout) itemView.findViewById(R.id.fn_loader);
        loadmore_progress = (ProgressBar) itemView.findViewById(R.id.loadmore_progress);
        TextView loadmore_errortxt = (TextView) itemView.findViewById(R.id.loadmore_errortxt);
        loadmore_errorlayout = (LinearLayout) itemView.findViewById(R.id.loadmore_errorlayout);

        // hasError and errorMessage are fixed for the life of this holder; errorMessage is shown only in the error
        // state.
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

        // The listener is set in either state, but the error layout is GONE unless hasError is
        // true, and a GONE view takes no taps.
        loadmore_errorlayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loadmore_errorlayout:
                // The view swap happens before onAction, so progress shows immediately whatever
                // the callback does.
                loadmore_progress.setVisibility(View.VISIBLE);
                loadmore_errorlayout.setVisibility(View.GONE);
                // A null callback still leaves the row showing the spinner, with nothing else
                // triggered.
                if (mCallback != null)
                    mCallback.onAction();
                break;
        }
    }
}
