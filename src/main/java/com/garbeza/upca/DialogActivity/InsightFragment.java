/*
 * Shows a web page in a full-screen dialog with a toolbar, a progress bar and a GIF loader.
 * onActivityCreated reads the "slug" and "fragmentname" arguments, sets the title, clears cookies
 * and enables JavaScript and DOM storage. It then loads either an insights page built from the
 * slug and the encoded access token, or the slug itself as the URL. ProgressChromeClient feeds
 * load progress to the bar, and PageLoadClient shows the loaders when a page starts, hides them
 * when it finishes, and keeps link navigation inside the WebView.
 */
package com.garbeza.upca.DialogActivity;

import com.garbeza.upca.helper.RequestHelper;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garbeza.upca.R;
import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.session.UserSession;

import java.nio.charset.StandardCharsets;

public class InsightFragment extends DialogFragment {
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.webviewpages)
    WebView webviewpages;
    @BindView(R.id.gifloaderlayout)
    RelativeLayout gifloaderlayout;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.loader)
    ImageView loader;

    /**
     * The role of slug depends on fragmentName: a path segment for "INSIGHTS", and otherwise the
     * whole URL to load.
     */
    String slug,fragmentName;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(getArguments()!=null) {
            slug = getArguments().getString("slug");
            fragmentName = getArguments().getString("fragmentname");
        }

        // A null or empty name leaves whatever title the layout sets.
        if(fragmentName!=null && !fragmentName.isEmpty()){
            toolbar_title.setText(fragmentName);
        }

        // createInstance is called before CookieManager is used; removing all cookies means the
        // page loads with no stored cookies.
        CookieSyncManager.createInstance(getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();

        webviewpages.setWebViewClient(new PageLoadClient());
        webviewpages.setWebChromeClient(new ProgressChromeClient());
        webviewpages.getSettings().setJavaScriptEnabled(true);
        webviewpages.getSettings().setDomStorageEnabled(true);
        // Plays the animated loader GIF in the loader image while pages load.
        Glide.with(getActivity())
                .asGif()
                .load(R.drawable.ballloader)
                .into(loader);
        // The Base64 output is kept on one line and percent-encoded before it goes into the query
        // string.
        String token =  Uri.encode(Base64.encodeToString(UserSession.getAccessToken(AppApplication.getInstance()).getBytes(StandardCharsets.UTF_8),
                Base64.NO_WRAP));
        // Comparing against the literal is safe when fragmentName is null, which falls through to
        // loading slug directly.
        if("INSIGHTS".equals(fragmentName)) {
            webviewpages.loadUrl(RequestHelper.serverUrl("https://www.app.example/pages/" + slug + "/insights?token=" + token));
        }else{
            webviewpages.loadUrl(slug);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @SuppressLint({"ClickableViewAccessibility", "SetJavaScriptEnabled"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.newinsightlayout, container, false);
        ButterKnife.bind(this, rootView);

        progress_bar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        // Matches the 0 to 100 range that WebChromeClient reports progress in.
        progress_bar.setMax(100);

        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.insightToolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
        }
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_cross));
        // The cross icon in the navigation slot closes the dialog.
        toolbar.setNavigationOnClickListener(v -> InsightFragment.this.dismiss());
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
            // Stretches the dialog window to MATCH_PARENT in both directions each time the dialog
            // starts.
            dialog.getWindow().setLayout(width, height);
        }
    }

    private class ProgressChromeClient extends WebChromeClient{

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Called repeatedly while a page loads, with values from 0 to 100.
            progress_bar.setProgress(newProgress);
        }
    }

    public class PageLoadClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every link in this same WebView and returns true, so the system does not hand
            // the URL to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides both loaders; the bar is then set to 100 while hidden, so a later page start
            // resets it from a full value.
            progress_bar.setVisibility(View.GONE);
            gifloaderlayout.setVisibility(View.GONE);
            progress_bar.setProgress(100);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shows both loaders and resets the bar to 0 for each new page, including pages opened
            // by links.
            progress_bar.setVisibility(View.VISIBLE);
            gifloaderlayout.setVisibility(View.VISIBLE);
            progress_bar.setProgress(0);
        }
    }
}
