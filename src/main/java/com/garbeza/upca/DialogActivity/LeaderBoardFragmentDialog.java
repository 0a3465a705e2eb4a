/*
 * Shows a full-screen dialog that loads the second page link of a FeedResponse, passed under the
 * "pitstopObjecttwo" argument, into a WebView. The WebView runs JavaScript and exposes JsBridge to
 * page scripts as "Android". ButterKnife binds the views in onCreateView, and onActivityCreated
 * then reads the argument, sets the toolbar title and starts the load, so the views must exist
 * before that step. PageWebViewClient and ProgressWebChromeClient drive the progress bar and GIF
 * loader from page events, keep same-origin links inside the WebView and hand other links to the
 * system. A failed main-frame load blanks the page and opens a retry dialog that either reloads
 * the same link or, if cancelled, closes the whole fragment.
 */
package com.garbeza.upca.DialogActivity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbeza.upca.R;
import com.garbeza.upca.feed.model.FeedResponse;
import com.garbeza.upca.utils.FontUtils;
import com.garbeza.upca.utils.JsBridge;

public class LeaderBoardFragmentDialog extends DialogFragment {

    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
   @BindView(R.id.loader)
   ImageView loader;
   @BindView(R.id.webviewpages)
   WebView webviewpages;

   @BindView(R.id.gifloaderlayout)
   RelativeLayout gifloaderlayout;

   private FeedResponse mData;
   @BindView(R.id.toolbar_title)
   TextView toolbar_title;

   /**
    * Set to false while the error dialog is up, so further main-frame errors do not stack more
    * dialogs; the retry button sets it back to true once a network is available.
    */
   private boolean checkError = true;

    /**
     * Set to this in onCreate; the error dialog's cancel listener dismisses the fragment through
     * it.
     */
    LeaderBoardFragmentDialog dialogInstance;
    /**
     * The generated binding attaches this to the R.id.close view; it dismisses the whole fragment.
     */
    @OnClick
    public void closedialog(){
        dismiss();
    }

    @SuppressLint({"SetJavaScriptEnabled", "SetTextI18n"})
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Arguments are optional; without them mData stays null, and both the title and the page
        // load are skipped.
        if(getArguments()!=null) {
           mData = (FeedResponse)getArguments().getSerializable("pitstopObjecttwo");
        }

        if(mData!=null && mData.getInfo() != null) {
           if(mData.getInfo().getTitle()!=null) {
               toolbar_title.setText(mData.getInfo().getTitle());
           }
        }

        // The clients are set before the first loadUrl, so onPageStarted already shows the loaders
        // for the initial page.
        webviewpages.setWebViewClient(new PageWebViewClient());
        webviewpages.setWebChromeClient(new ProgressWebChromeClient());
        WebSettings webSettings = webviewpages.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Page scripts reach the JsBridge instance as window.Android; this needs the JavaScript
        // setting above.
        webviewpages.addJavascriptInterface(new JsBridge(getActivity()), "Android");
        com.bumptech.glide.Glide.with(getActivity()).asGif().load(R.drawable.ballloader).into(loader);

        // Only the entry at index 1 of getPageLinks is loaded; a list with fewer than two entries,
        // or a null URL, leaves the WebView empty.
        if(mData!=null) {
           if (mData.getPageLinks() != null) {
              if (mData.getPageLinks().size() > 1) {
                 if ((mData.getPageLinks().get(1)).getUrl() != null) {
                    webviewpages.loadUrl((mData.getPageLinks().get(1)).getUrl());
                 }
              }
           }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);

        dialogInstance = this;
    }

    @SuppressLint({"ClickableViewAccessibility", "SetJavaScriptEnabled"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = getActivity().getLayoutInflater().inflate(
                R.layout.insightlayout, container, false);
        ButterKnife.bind(this, rootView);
        progress_bar =  (ProgressBar) rootView.findViewById(R.id.progress_bar);
        // A maximum of 100 matches the 0 to 100 range that onProgressChanged reports, so
        // newProgress can go straight into setProgress.
        progress_bar.setMax(100);
        setHasOptionsMenu(true);


        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Done in onStart, once the dialog window exists, so the window fills the screen in
            // both directions instead of wrapping its content.
            dialog.getWindow().setLayout(width, height);
        }
    }


    private class ProgressWebChromeClient extends WebChromeClient
    {
        @Override public void onProgressChanged(WebView view, int newProgress) {
            progress_bar.setProgress(newProgress);
        }
    }

    public class PageWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Setting the progress to 100 after hiding the bar leaves it full if a later
            // onPageStarted shows it again before any progress arrives.
            progress_bar.setVisibility(View.GONE);
            gifloaderlayout.setVisibility(View.GONE);
            progress_bar.setProgress(100);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progress_bar.setVisibility(View.VISIBLE);
            gifloaderlayout.setVisibility(View.VISIBLE);
            progress_bar.setProgress(0);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Every navigation returns true, so the WebView never follows a link on its own.
            // Same-origin links are loaded here in place, others go to an ACTION_VIEW intent, and
            // a link that no app can handle is dropped silently.
            if (isPageOrigin(url)) {
                view.loadUrl(url);
            } else if (url != null) {
                try {
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException ignored) {
                }
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Failures of subresources such as images or scripts are ignored. Only a failed
            // top-level page is replaced with about:blank and followed by the retry dialog.
            if (!request.isForMainFrame()) {
                return;
            }

            webviewpages.loadUrl("about:blank"); // URL Path BLANK
            showErrorDialog();
        }

    }

    /**
     * Uses the same index-1 rule as the initial load; returns null when there is no second link.
     */
    private String pageUrl() {
        if (mData != null && mData.getPageLinks() != null && mData.getPageLinks().size() > 1) {
            return (mData.getPageLinks().get(1)).getUrl();
        }
        return null;
    }

    /**
     * Compares scheme and host without regard to case, and compares ports exactly. Uri.getPort
     * returns -1 when a URL names no port, so a link that spells out the default port while the
     * page URL omits it counts as external.
     */
    private boolean isPageOrigin(String url) {
        String pageUrl = pageUrl();
        if (pageUrl == null || url == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri target = Uri.parse(url);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(target.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(target.getHost())
                && page.getPort() == target.getPort();
    }

    private void showErrorDialog() {
        // Skips the dialog when the fragment is detached or one is already showing.
        if (getContext()!= null && getActivity() != null && checkError){
            checkError = false;

            ViewGroup viewGroup = getActivity().findViewById(android.R.id.content);
            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.full_alert_dialog, viewGroup, false);

            AlertDialog.Builder d = new AlertDialog.Builder(getContext(), R.style.myFullscreenAlertDialogStyle);

            d.setView(dialogView);
            final AlertDialog alertDialog = d.create();

            // The dialog is not shown while the activity is finishing.
            if (!getActivity().isFinishing()) {
                alertDialog.show();
            }

            Button btn = (Button) dialogView.findViewById(R.id.confirm_button);



            btn.setOnClickListener(view -> {

                // With a network, the dialog closes, the guard is rearmed and the same index-1
                // link is loaded again; without one, a toast appears and the dialog stays up.
                if (FontUtils.isNetworkAvailable(getContext())) {
                    alertDialog.dismiss();
                    checkError = true;

                    if(mData!=null) {
                        if (mData.getPageLinks() != null) {
                            if (mData.getPageLinks().size() > 1) {
                                if ((mData.getPageLinks().get(1)).getUrl() != null) {
                                    webviewpages.loadUrl((mData.getPageLinks().get(1)).getUrl());
                                }
                            }
                        }
                    }
                }
                else {

                    Toast.makeText(getActivity(),"No Internet Connection. Check your Internet Settings", Toast.LENGTH_SHORT).show();


                    if(!getActivity().isFinishing()) {
                        alertDialog.show();
                    }
                }

            });
            // Cancelling the error dialog, for example with the back key, closes this fragment as
            // well.
            alertDialog.setOnCancelListener(dialog -> dialogInstance.dismiss());
        }
    }

}
