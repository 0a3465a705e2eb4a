/*
 * Shows a full-screen dialog with a WebView that loads a URL passed in its arguments. newInstance
 * stores the URL, and onActivityCreated installs the page client, enables JavaScript and DOM
 * storage, starts the GIF loader and loads the page. PageLoadClient shows the loader while a page
 * loads, keeps link navigation inside the WebView and, on a main-page error, blanks the page and
 * raises a full-screen retry prompt. Retrying reloads the same URL only when the network check
 * passes. Cancelling the prompt dismisses the whole dialog through activeDialog, which is set in
 * onCreate and cleared in onDestroy.
 */
package com.garbeza.upca.DialogActivity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garbeza.upca.R;
import com.garbeza.upca.utils.FontUtils;

public class WebviewDailog extends DialogFragment {

    /**
     * Refers to this fragment from onCreate until onDestroy; the retry prompt's cancel listener
     * dismisses the fragment through it.
     */
    WebviewDailog activeDialog;
    /**
     * Holds the page URL read from the arguments, used both for the first load and for every
     * retry.
     */
    String videoUrl;
    @BindView(R.id.webviewpages)
    WebView webviewpages;

    @BindView(R.id.skip_video)
    AppCompatTextView skip_video;

    @BindView(R.id.loader)
    ImageView loader;

    @BindView(R.id.gifloaderlayout)
    RelativeLayout gifloaderlayout;
    /**
     * Lets the connection error prompt be built only once until the user retries; errors before
     * that still blank the page but bring up no new prompt.
     */
    private boolean checkError = true;
    private Uri mUri;

    /**
     * The URL is stored under "video_url", the key onActivityCreated reads back with getString.
     */
    public static WebviewDailog newInstance(String videoUrl) {
        WebviewDailog showResultDialog = new WebviewDailog();

        Bundle bundle = new Bundle();
        bundle.putSerializable("video_url", videoUrl);
        showResultDialog.setArguments(bundle);
        return showResultDialog;
    }

    @OnClick(R.id.skip_video)
    public void closedialog(){
       dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments, videoUrl keeps its previous value, and the null check below only
        // stops a load when that value is null.
        if (getArguments() != null) {
            videoUrl = getArguments().getString("video_url");
        }
        // Both clients are installed before loadUrl so the first page's start, finish and error
        // callbacks reach PageLoadClient.
        webviewpages.setWebViewClient(new PageLoadClient());
        webviewpages.setWebChromeClient(new ProgressChromeClient());
        webviewpages.getSettings().setJavaScriptEnabled(true);
        webviewpages.getSettings().setDomStorageEnabled(true);
        // Glide plays the drawable as an animated GIF in the loader view, tied to the activity's
        // lifecycle.
        Glide.with(getActivity()).asGif().load(R.drawable.ballloader).into(loader);

        if (videoUrl != null) {
            webviewpages.loadUrl(videoUrl);
        }
    }

    /**
     * An inner class, so its callbacks can reach the fragment's views and
     * showConnectionErrorDialog directly.
     */
    public class PageLoadClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Each finished navigation hides the loader again, including the about:blank load made
            // after an error.
            gifloaderlayout.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shown again at the start of every navigation, so link clicks inside the page also
            // show the loader.
            gifloaderlayout.setVisibility(View.VISIBLE);
        }

        //For opening the url in app
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView the app has handled the URL; loadUrl then opens it
            // in this same view, starting a new onPageStarted cycle.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // This overload also fires for failed sub-resources such as images, not only the main
            // page; only a main page failure replaces the page with a blank one before the prompt.
            if (!request.isForMainFrame()) {
                return;
            }
            // Replaces the failed page with a blank one before the prompt appears.
            webviewpages.loadUrl("about:blank");
            showConnectionErrorDialog();
        }
    }

    private class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView webView, int i) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
        // Set here so the cancel listener in showConnectionErrorDialog can dismiss this fragment.
        activeDialog = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Uses the activity's inflater; container is passed only for layout parameters, since the
        // fragment attaches the view itself.
        View v = getActivity().getLayoutInflater().inflate(R.layout.webview_dailog, container, false);
        // Fills the annotated fields and wires the skip click through WebviewDailog_ViewBinding;
        // the returned Unbinder is not kept.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the self-reference once the fragment is destroyed.
        activeDialog = null;
    }

    /**
     * Does nothing once the fragment is detached, or while an earlier prompt waits for a retry.
     */
    private void showConnectionErrorDialog() {
        // Error callbacks can arrive after the fragment is detached, when getContext or
        // getActivity return null.
        if (getContext() != null && getActivity() != null) {
            // Example: if two main-page errors arrive before a retry, the first sets checkError to
            // false and shows the prompt; the second still blanks the page but builds no new
            // prompt.
            if (checkError) {
                checkError = false;
                ViewGroup viewGroup = getActivity().findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.full_alert_dialog, viewGroup, false);
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.myFullscreenAlertDialogStyle);
                builder.setView(dialogView);
                AlertDialog alertDialog = builder.create();
                // Showing a dialog for a finishing activity fails, so the prompt is only shown
                // while the activity is alive, but its listeners are wired either way.
                if (!getActivity().isFinishing()) {
                    alertDialog.show();
                }
                // The button belongs to the custom layout, not the builder, so clicking it does
                // not dismiss the prompt on its own; the listener below decides.
                Button yesBtn = dialogView.findViewById(R.id.confirm_button);
                yesBtn.setOnClickListener(v -> {
                    // Only when the network check passes is the prompt closed, checkError reset so
                    // a later failure can prompt again, and the same URL reloaded.
                    if (FontUtils.isNetworkAvailable(getContext())) {
                        alertDialog.dismiss();
                        checkError = true;
                        //retry loading the page
                        webviewpages.loadUrl(videoUrl);
                    } else {
                        // Without a connection a toast is shown and the prompt is shown again, so
                        // it stays up until a retry succeeds or it is cancelled.
                        Toast.makeText(getActivity(), "No Internet Connection. Check your Internet Settings", Toast.LENGTH_SHORT).show();
                        if (!getActivity().isFinishing()) {
                            alertDialog.show();
                        }
                    }
                });
                // Cancelling the prompt closes the whole web dialog, not only the prompt;
                // checkError stays false since the fragment is going away.
                alertDialog.setOnCancelListener(dialog -> activeDialog.dismiss());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The window is stretched in onStart because it exists by then; getDialog is null when the
        // fragment is not shown as a dialog.
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
