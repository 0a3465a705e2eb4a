/*
 * Shows a server page inside a WebView with a JavaScript bridge, with a GIF loader over it while
 * pages load and a full-screen retry dialog when the main page fails. onCreate reads the "type",
 * "title" and "mUrl" extras, builds the address with RequestHelper.serverUrl, sets the app bar,
 * then calls setupWebView, which sets up the view and its client and starts the load. The client's
 * callbacks share the alreadyEvaluated flag to decide when the loader hides, and the firstVisit
 * flag so that only one error dialog is open at a time. Leaving takes two back presses within two
 * seconds.
 */
package com.garbeza.upca.activity;

import com.garbeza.upca.helper.RequestHelper;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garbeza.upca.R;
import com.garbeza.upca.utils.FontUtils;
import com.garbeza.upca.utils.JsBridge;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;

public class CustomWebView extends BaseActivity {

    /**
     * With extras present, a missing key makes getString return null; the null checks below then
     * leave the app bar visible and the title unchanged. Type "0" hides the app bar, and "1" also
     * sets the title.
     */
    String type ="1";
    String title="Playvista";
    String url;
    @BindView(R.id.funnscorWebView)
    WebView funScoreWebView;
    @BindView(R.id.loader)
    ImageView loader;

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;

    @BindView(R.id.gifloaderlayout)
    RelativeLayout gifloaderlayout;
    String checkUrl;
    boolean firstVisit=true;
    /**
     * Pairs each page start with its finish: onPageStarted sets it true, and the first
     * onPageFinished after that hides the loader and clears it.
     */
    private Boolean alreadyEvaluated = true;

    // Shown when the page fails to load, one at a time; lets the user retry when back online.
    private void showConnectionDialog() {
        // Later errors return here until the retry button sets firstVisit back to true.
        if (!firstVisit) {
            return;
        } else {
            firstVisit = false;
        }
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.full_alert_dialog, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.myFullscreenAlertDialogStyle);
        builder.setView(dialogView);

        final AlertDialog alertDialog = builder.create();

        Button closebtn = (Button) dialogView.findViewById(R.id.confirm_button);

        // The dialog is not shown once the activity is finishing, since its window may be going
        // away.
        if (!isFinishing()) {
            alertDialog.show();
        }
        closebtn.setOnClickListener((View view) ->{
            // Retry works only when the network is up: it re-arms both flags, shows the loader and
            // reloads the starting url rather than the blank page now shown.
            if (FontUtils.isNetworkAvailable(this)) {
                alreadyEvaluated = true;
                gifloaderlayout.setVisibility(View.VISIBLE);

                alertDialog.dismiss();
                firstVisit = true;
                funScoreWebView.loadUrl(url);
            }
            else {
                showSuccessToast("No Internet Connection. Check your Internet Settings");
                if (!isFinishing()) {
                    alertDialog.show();}
            }
        });

        // Cancelling the dialog, for example with back, closes the activity, since only the blank
        // page is left.
        alertDialog.setOnCancelListener(dialog -> {
            finish();
        });
    }

    /**
     * Example: a press at 0 ms sets this flag and shows the snackbar, and a second press before
     * 2000 ms leaves. A press after the reset starts over.
     */
    boolean exitPending=false;
    @Override
    public void onBackPressed() {
        if(exitPending) {
            super.onBackPressed();
        }else {
            exitPending = true;
            Snackbar.make(findViewById(R.id.activity_bottom_navigation), "Press again to exit from PowerQuiz!", Snackbar.LENGTH_SHORT).show();
            // A Handler made here runs the reset on the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending=false;
                }
            }, 2000);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_customweb);
            ButterKnife.bind(this);
            Intent dataIntent = getIntent();
            Bundle dataBundle = dataIntent.getExtras();
            if (dataBundle != null && !dataBundle.isEmpty()) {
                type = dataBundle.getString("type");
                title = dataBundle.getString("title");
                // Without extras, url stays null and the load at the end of setupWebView receives
                // null.
                url = RequestHelper.serverUrl(dataBundle.getString("mUrl"));
                Log.e("ckeckingurl",checkUrl+"---");
            }
            if (type!=null && type.equals("0")){
                appbarlayout.setVisibility(View.GONE);
            }else {
                appbarlayout.setVisibility(View.VISIBLE);
            }
            if (title!=null && type!=null && type.equals("1")) {
                toolbar_title.setText(title);
            }
            Glide.with(this)
                    .asGif()
                    .load(R.drawable.ballloader)
                    .into(loader);
            setupWebView();

    }

    public void setupWebView(){
        WebSettings webSettings = funScoreWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setDomStorageEnabled(true);
        // Page scripts reach JsBridge through a global object named "Android".
        funScoreWebView.addJavascriptInterface(new JsBridge(this), "Android");
        funScoreWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urll) {
                // A link off the shown page's site opens in the browser, not in this view with the Android bridge.
                Uri link = Uri.parse(urll), page = Uri.parse(view.getUrl());
                if (!TextUtils.equals(link.getScheme(), page.getScheme()) || !TextUtils.equals(link.getAuthority(), page.getAuthority())) {
                    // If no app can open the link, nothing happens, and returning true still keeps
                    // it out of this view.
                    try { startActivity(new Intent(Intent.ACTION_VIEW, link)); } catch (ActivityNotFoundException ignored) { }
                    return true;
                }
                view.loadUrl(urll);
                // The new load's onPageStarted sets the flag true again, so the loader still hides
                // when that page finishes.
                alreadyEvaluated=false;
                return true;
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                gifloaderlayout.setVisibility(View.VISIBLE);
                alreadyEvaluated = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Example: start sets true, the first finish hides the loader and sets false, and
                // an extra finish with no start between only sets it back to true.
                if(alreadyEvaluated){
                    alreadyEvaluated=false;
                    gifloaderlayout.setVisibility(View.GONE);

                }
                else{
                    alreadyEvaluated=true;
                }
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Any certificate error cancels the load instead of going on.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failed images, scripts and other subresources are ignored, and only a failed
                // main document brings up the dialog.
                if (!request.isForMainFrame()) {
                    return;
                }
                // The blank page replaces whatever the failed load left behind the dialog.
                funScoreWebView.loadUrl("about:blank");
                showConnectionDialog();
            }

        });
        // Starts the first load; the client above handles each later navigation.
        funScoreWebView.loadUrl(url);
        Log.e("ckeckingurl",url+"");
    }
}
