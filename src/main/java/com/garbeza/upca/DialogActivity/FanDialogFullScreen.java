/*
 * Shows a bottom sheet listing the users who fanned one post, loads them from the server page by
 * page, and lets the user drag the sheet to resize or dismiss it. The post id arrives through the
 * arguments set by newInstance. onActivityCreated sends the first request and wires the
 * RecyclerView, adapter and scroll listener, so onCreateView must already have bound the views.
 * Responses come back through the ApiCallback methods under the "fan_count_friend_list" tag, which
 * fill the adapter and switch between the shimmer placeholder and the list. The scroll listener,
 * the success handler and the retry path share the paging state.
 */
package com.garbeza.upca.DialogActivity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.ShimmerLoader.ShimmerFrameLayout;
import com.garbeza.upca.adapters.FanCountAdapter;
import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.helper.ThemedBottomSheetFragment;
import com.garbeza.upca.listener.ContextListener;
import com.garbeza.upca.model.response.fans.LikeListResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.FanUsersUrls;
import com.garbeza.upca.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class FanDialogFullScreen extends ThemedBottomSheetFragment implements ApiCallback, View.OnTouchListener, ContextListener, FanCountAdapter.RetryCallback {

    /**
     * Drag state for onTouch: the finger Y of the previous event, the sheet's Y and height
     * captured on ACTION_DOWN, and flags for the current drag direction. Once a slide-out
     * animation starts, isClosing makes onTouch ignore further moves.
     */
    private int previousFingerPosition = 0;
    private int baseLayoutPosition = 0;
    private int defaultViewHeight;
    private boolean isClosing = false;
    private boolean isScrollingUp = false;
    private boolean isScrollingDown = false;

    @BindView(R.id.fanText)
    TextView fanText;

    @BindView(R.id.base_popup_layout)
    RelativeLayout base_popup_layout;

    @BindView(R.id.fanRecycle)
    RecyclerView fanRecycle;
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout shimmer_view_container;
    private int post_id;

    private LinearLayoutManager linearLayoutManager;

    FanCountAdapter adapter;
    /**
     * Next page to request. It starts at 1 and advances only after a response reports another
     * page, so a retry asks for the same page again.
     */
    private int currentPage = 1;
    private int TOTAL_PAGES = 1;
    /**
     * isLoading turns true once the scroll listener requests a page. After that the full shimmer
     * is not shown again, and the success handler removes the old loading footer before it appends
     * rows. shouldLoadNextPage lets the scroll listener send only one request per page.
     */
    private boolean isLoading = false;
    private boolean isLastPage;
    private boolean shouldLoadNextPage;

    /**
     * Backing list handed to the adapter when it is created.
     */
    private List<LikeListResponse.FanCount> fanCountData = new ArrayList<>();
    private NetworkUtils internetUtils = new NetworkUtils();

    /**
     * True when the system reports any active network. Used only to choose the error text in
     * getErrorMessage.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppApplication.
                getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null;
    }

    @OnClick(R.id.fancross)
    public void fancross(){
        dismiss();
    }

    @Override
    @SuppressLint("NewApi")
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without arguments no request is sent and post_id stays 0.
        if (getArguments() != null) {
            int post_id = getArguments().getInt("post_id");
            this.post_id = post_id;
            loadFanCount(currentPage,post_id);
        }

        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        fanRecycle.setLayoutManager(linearLayoutManager);
        adapter = new FanCountAdapter(getContext(),fanCountData,new FanDialogInjector(this));
        fanRecycle.setAdapter(adapter);
        adapter.setRetryCallback(this);

        // Registers this fragment, as a ContextListener, with NetworkUtils.
        internetUtils.setNetworkListener(this);

        fanRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires when scrolling changes state while the last adapter item, normally the
                // loading footer, is visible. shouldLoadNextPage is cleared at once so that
                // repeated scroll-state changes do not request the same page twice. The success
                // handler sets it again when the server reports another page.
                if (linearLayoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    if (shouldLoadNextPage) {
                        loadFanCount(currentPage, post_id);
                        shouldLoadNextPage =false;
                        isLoading = true;
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Views must be bound here, before onActivityCreated uses fanRecycle. The touch listener
        // on the root layout drives the drag handling in onTouch.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fan_count_dialog, container, false);
        ButterKnife.bind(this, view);
        base_popup_layout.setOnTouchListener(this);
        return view;
    }


    @Override
    public void onDestroy() {
        // Releases the layout manager and the adapter when the fragment is destroyed.
        linearLayoutManager = null;
        adapter = null;
        super.onDestroy();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    // Dragging the popup resizes it; dragging far enough up or down slides it out and dismisses it.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw screen Y is used instead of view-relative Y because the view itself moves during the
        // drag.
        int Y = (int) event.getRawY();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Captures the starting height and position. The dismiss thresholds in ACTION_MOVE
                // measure distance from these values.
                defaultViewHeight = base_popup_layout.getHeight();
                previousFingerPosition = Y;
                baseLayoutPosition = (int) base_popup_layout.getY();
                break;

            case MotionEvent.ACTION_UP:
                // If the drag ends without a dismiss, the sheet snaps back to Y 0. After a
                // downward drag its height is also restored to the value captured on ACTION_DOWN.
                if (isScrollingUp) {
                    base_popup_layout.setY(0);
                    isScrollingUp = false;
                }

                if (isScrollingDown) {
                    base_popup_layout.setY(0);
                    base_popup_layout.getLayoutParams().height = defaultViewHeight;
                    base_popup_layout.requestLayout();
                    isScrollingDown = false;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (!isClosing) {
                    int currentYPosition = (int) base_popup_layout.getY();

                    // The finger moved up. For example, previousFingerPosition 500 and Y 480 give
                    // a delta of -20, so a shrunken sheet grows 20 px back toward its default
                    // height and moves up 20 px.
                    if (previousFingerPosition > Y) {
                        if (!isScrollingUp) {
                            isScrollingUp = true;
                        }

                        if (base_popup_layout.getHeight() < defaultViewHeight) {
                            base_popup_layout.getLayoutParams().height = base_popup_layout.getHeight() - (Y - previousFingerPosition);
                            base_popup_layout.requestLayout();
                        } else {
                            // At full height, a move of more than a quarter of the starting height
                            // above the start position slides the sheet off the top. For an 800 px
                            // sheet that is more than 200 px.
                            if ((baseLayoutPosition - currentYPosition) > defaultViewHeight / 4) {
                                slideOutUp(currentYPosition);
                                return true;
                            }
                        }
                        base_popup_layout.setY(base_popup_layout.getY() + (Y - previousFingerPosition));

                    } else {
                        if (!isScrollingDown) {
                            isScrollingDown = true;
                        }

                        // The finger moved down. Once the sheet has travelled more than half its
                        // starting height (400 px for an 800 px sheet), it slides off the bottom.
                        // Otherwise it moves down by the delta and shrinks by the same amount, so
                        // its bottom edge stays in place.
                        if (Math.abs(baseLayoutPosition - currentYPosition) > defaultViewHeight / 2) {
                            slideOutDown(currentYPosition);
                            return true;
                        }

                        base_popup_layout.setY(base_popup_layout.getY() + (Y - previousFingerPosition));
                        base_popup_layout.getLayoutParams().height = base_popup_layout.getHeight() - (Y - previousFingerPosition);
                        base_popup_layout.requestLayout();
                    }
                    // Deltas are always measured from the last move event that was processed.
                    previousFingerPosition = Y;
                }
                break;
        }
        // Consumes every event so that the rest of the drag keeps arriving at this listener.
        return true;
    }

    public static FanDialogFullScreen newInstance(int post_id){
        FanDialogFullScreen fragment = new FanDialogFullScreen();
        Bundle args = new Bundle();
        // The key must match the one read in onActivityCreated.
        args.putInt("post_id",post_id);
        fragment.setArguments(args);
        return fragment;
    }

    public void slideOutUp(int startY) {
        // Set before the animation starts so that onTouch ignores moves while the sheet leaves.
        isClosing = true;
        ObjectAnimator slideOutAnimation = ObjectAnimator.ofFloat(
                base_popup_layout, "y", startY, -base_popup_layout.getHeight());
        slideOutAnimation.setDuration(300);
        slideOutAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

        });
        slideOutAnimation.start();
    }

    public void slideOutDown(int startY) {
        isClosing = true;
        // The end point is the display height plus the sheet height, which puts the sheet wholly
        // below the screen before dismiss runs.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;

        ObjectAnimator slideOutAnimation = ObjectAnimator.ofFloat(
                base_popup_layout, "y", startY, height + base_popup_layout.getHeight());
        slideOutAnimation.setDuration(300);
        slideOutAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        slideOutAnimation.start();
    }

    private void  loadFanCount(int page, int postId){
        String url = FanUsersUrls.fanUsersUrl(page,postId);
        // Every ApiCallback method switches on this tag, so the strings must stay identical.
        new ServerRequest(getContext(),Request.Method.GET,url,"fan_count_friend_list",this,RequestHelper.getHeaders());
    }

    @Override
    public void onRequestStarted(String tag) {
        switch (tag) {
            case "fan_count_friend_list":
                // Only the first page, or a retry before any scroll load, shows the full shimmer.
                // Later pages rely on the adapter's loading footer.
                if (!isLoading) {
                    shimmer_view_container.setVisibility(View.VISIBLE);
                    fanRecycle.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        switch (tag) {
            case "fan_count_friend_list":
                // NoConnectionError is a subclass of NetworkError in Volley, so it must be tested
                // before the NetworkError branch to be reported as a timeout. No toast is shown
                // once the fragment has no context.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "Timeout Error",Toast.LENGTH_SHORT).show();
                    }
                } else if (error instanceof AuthFailureError) {
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "Authentication Error",Toast.LENGTH_SHORT).show();
                    }
                } else if (error instanceof ServerError) {
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "Server Error",Toast.LENGTH_SHORT).show();
                    }
                } else if (error instanceof NetworkError) {
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "Network Error",Toast.LENGTH_SHORT).show();
                    }
                } else if (error instanceof ParseError) {
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "Parser Error",Toast.LENGTH_SHORT).show();
                    }
                }
                // The shimmer is hidden for every error, including types that match no branch. The
                // list's visibility is left unchanged.
                shimmer_view_container.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns null when there is no context or the fragment is not added. Otherwise it returns the
     * no-internet text when no active network exists, and the generic unknown-error text when one
     * does.
     */
    private String getErrorMessage(Context ctx) {
        String message = null;
        if (ctx != null && isAdded()) {
            message = getResources().getString(R.string.error_msg_unknown);
            if (!isNetworkAvailable()) {
                message = getResources().getString(R.string.error_msg_no_internet);
            }
        }
        return message;
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        switch (tag){
            case "fan_count_friend_list":
                // Responses that arrive after the fragment has detached are ignored.
                if(getActivity()!=null){
                    if(getContext()!=null){
                        LikeListResponse fanResponse = (LikeListResponse)response;
                        if(fanResponse!=null){
                            // A null or zero count shows only the label; a count of 12 shows "12
                            // Fans".
                            if(fanResponse.getLikeCount()!=null && fanResponse.getLikeCount() > 0){
                                fanText.setText(fanResponse.getLikeCount()+" Fans");
                            }else {
                                fanText.setText("Fans");
                            }
                            if(fanResponse.getLikes()!=null){
                                // When this page came from scrolling, the previous footer is
                                // removed first, so the list ends with at most one footer.
                                if (isLoading) {
                                    this.adapter.removeLoadingFooter();
                                }
                                if (fanResponse.getLikes() != null)
                                    this.adapter.addAll(fanResponse.getLikes());
                                // A footer is appended after the new rows and removed again below
                                // if the server reports no next page.
                                if (this.currentPage <= this.TOTAL_PAGES) this.adapter.addLoadingFooter();
                                // When another page exists, both counters advance and the scroll
                                // listener is re-armed. After page 1, for example, currentPage
                                // becomes 2.
                                if(fanResponse.hasNextPage()){
                                    this.shouldLoadNextPage = true;
                                    this.TOTAL_PAGES++ ;
                                    this.currentPage ++;
                                }
                                else {
                                    this.shouldLoadNextPage = false;
                                    this.adapter.removeLoadingFooter();
                                }
                                shimmer_view_container.setVisibility(View.GONE);
                                fanRecycle.setVisibility(View.VISIBLE);
                            }else {
                                // A null like list hides the shimmer but leaves the list hidden.
                                shimmer_view_container.setVisibility(View.GONE);
                            }
                        }else {
                            shimmer_view_container.setVisibility(View.GONE);
                            Toast.makeText(getContext(),"Something Went Wrong...!",Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void attach(Context context) {
        if (context == null) return;
        // Puts the adapter into its load-more error state with the text from getErrorMessage,
        // which is null when the fragment is not added.
        adapter.showLoadMoreError(true, getErrorMessage(context));
    }

    @Override
    public void onRetry() {
        // currentPage advances only on success, so this requests the page that failed.
        loadFanCount(currentPage,post_id);
    }

    @Override
    public int getTheme() {
        // Style resource returned to the bottom-sheet base class.
        return R.style.AppBottomSheetDialogTheme;
    }
}
