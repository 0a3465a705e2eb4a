/*
 * Shows a web page in a WebView. It loads either the "challengeURL" argument or, when that is null
 * or empty, a default quiz page carrying the session user id, with both passed through
 * RequestHelper.serverUrl. The WebViewClient shows the progress bar and GIF loader when a page
 * starts and hides them when it finishes, while ProgressChromeClient feeds load progress to the
 * bar. A main-frame load error blanks the view and opens a full-screen retry dialog, and
 * cancelling that dialog finishes the host activity. Views are bound in onCreateView and used from
 * onActivityCreated, so that order is required.
 */
package com.garbeza.upca.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.BottomNavigationActivity;
import com.garbeza.upca.activity.FunnScorActivity;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.session.UserSession;
import com.garbeza.upca.utils.FontUtils;
import com.garbeza.upca.utils.JsBridge;

import java.util.Objects;

public class FunnScorFragment extends CommonFragment {
    /**
     * Assigned only in onResume, and only when the host is a BottomNavigationActivity.
     */
    BottomNavigationActivity bottomNavActivity;
    /**
     * These four views are null until ButterKnife binds them in onCreateView.
     */
    @BindView(R.id.funnscorWebView)
    WebView funScoreWebView;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.loader)
    ImageView loader;
    @BindView(R.id.gifloaderlayout)
    RelativeLayout gifloaderlayout;
    /**
     * Set by the cast in onAttach(Activity) and used only to finish the host when the retry dialog
     * is cancelled.
     */
    FunnScorActivity funnScorActivity;
    /**
     * WebView progress runs 0 to 100, which matches the bar's max set in onActivityCreated.
     */
    private class ProgressChromeClient extends WebChromeClient{
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progress_bar.setProgress(newProgress);
        }
    }

    /**
     * True means a dialog may be opened; it is false while one is up, so repeated main-frame
     * errors don't stack dialogs. It goes back to true only after a retry with network available.
     */
    boolean dialogShown=true;
    public static FunnScorFragment newInstance(String challengeURL) {

        Bundle args = new Bundle();
        FunnScorFragment fragment = new FunnScorFragment();
        args.putString("challengeURL", challengeURL);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Does nothing without a context or activity, or while a dialog is already up.
     */
    private void showFullScreenDialog() {
        if(getContext()==null || getActivity()==null) return;
        if(dialogShown) {
            dialogShown = false;
            ViewGroup viewGroup = getActivity().findViewById(android.R.id.content);
            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.full_alert_dialog, viewGroup, false);
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.myFullscreenAlertDialogStyle);
            builder.setView(dialogView);
            AlertDialog dialog = builder.create();
            // Skips showing when the activity is finishing, so no window is attached to an
            // activity that is going away.
            if (!this.getActivity().isFinishing()) {
                dialog.show();
            }
            Button btn = dialogView.findViewById(R.id.confirm_button);
            // With network, dismisses, re-arms dialogShown and reloads the same choice of URL as
            // onActivityCreated. Without it, only a toast is shown and the dialog stays open.
            btn.setOnClickListener((v) -> {
                if (FontUtils.isNetworkAvailable(getContext())) {
                    dialog.dismiss();
                    dialogShown = true;
                    if(getArguments()!=null && !TextUtils.isEmpty(getArguments().getString("challengeURL")))
                        funScoreWebView.loadUrl(RequestHelper.serverUrl(getArguments().getString("challengeURL")));
                    else
                    funScoreWebView.loadUrl(RequestHelper.serverUrl("https://quizzes.example/quizzes?userId=" + UserSession.getUserId(Objects.requireNonNull(getContext()))));
                } else {
                    showSuccessToast("No Internet Connection. Check your Internet Settings");
                    if (!this.getActivity().isFinishing()) {
                        dialog.show();
                    }
                }
            });
            // Back or outside-touch cancel closes the whole host activity; dialogShown is left
            // false.
            dialog.setOnCancelListener((dialogInterface) -> {
                funnScorActivity.finish();

            });
        }
    }
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        progress_bar.setMax(100);
        WebSettings settings = funScoreWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        // Page scripts can call JsBridge as "Android", which is why shouldOverrideUrlLoading sends
        // links to other sites out of this view.
        funScoreWebView.addJavascriptInterface(new JsBridge(getActivity()), "Android");
        Glide.with(getActivity()).asGif().load(R.drawable.ballloader).into(loader);

        funScoreWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progress_bar.setVisibility(View.GONE);
                progress_bar.setProgress(100);
                gifloaderlayout.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progress_bar.setVisibility(View.VISIBLE);
                progress_bar.setProgress(0);
                gifloaderlayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of images, scripts and other subresources are ignored; only a failed
                // page load triggers the dialog.
                if (!request.isForMainFrame()) {
                    return;
                }
                // Replaces the WebView's error page, so only the retry dialog shows.
                funScoreWebView.loadUrl("about:blank");
                showFullScreenDialog();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Cancelling refuses to proceed past the certificate error, so that load stops.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link off the shown page's site opens in the browser, not in this view with the Android bridge.
                Uri link = Uri.parse(url), page = Uri.parse(view.getUrl());
                // Both scheme and authority must match. For example, a link whose host matches the
                // page but uses http while the page is on https still goes to an external viewer.
                if (!TextUtils.equals(link.getScheme(), page.getScheme()) || !TextUtils.equals(link.getAuthority(), page.getAuthority())) {
                    // If no app can handle the link, it is dropped; returning true still keeps it
                    // out of this view.
                    try { startActivity(new Intent(Intent.ACTION_VIEW, link)); } catch (ActivityNotFoundException ignored) { }
                    return true;
                }
                // Same-site links are loaded explicitly in this view, so true is returned to stop
                // the default handling.
                view.loadUrl(url);
                return true;
            }

        });
        funScoreWebView.setWebChromeClient(new ProgressChromeClient());
        funScoreWebView.isPrivateBrowsingEnabled();
        // Uses the argument URL when it is non-empty. Otherwise it builds the default with the
        // user id, and requireNonNull throws if the fragment has no context.
        if(getArguments()!=null && !TextUtils.isEmpty(getArguments().getString("challengeURL")))
            funScoreWebView.loadUrl(RequestHelper.serverUrl(getArguments().getString("challengeURL")));
        else
            funScoreWebView.loadUrl(RequestHelper.serverUrl("https://quizzes.example/quizzes?userId=" + UserSession.getUserId(Objects.requireNonNull(getContext()))));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Throws ClassCastException if the host is not a FunnScorActivity.
        funnScorActivity=(FunnScorActivity)activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.funnscor_fragment,container,false);
        // Binding happens before the view is returned, so the annotated fields are set by
        // onActivityCreated.
        ButterKnife.bind(this,v);
        return v;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a BottomNavigationActivity host gets its toolbar action hidden and the "FunnScore"
        // title set; other hosts are left unchanged.
        if(getActivity() instanceof BottomNavigationActivity) {
            bottomNavActivity=(BottomNavigationActivity)getActivity();
            if(bottomNavActivity!=null) {
                bottomNavActivity.setToolbarActionVisible(false);
                bottomNavActivity.setToolbarTitleAndColor("FunnScore");

            }
        }

    }
}
