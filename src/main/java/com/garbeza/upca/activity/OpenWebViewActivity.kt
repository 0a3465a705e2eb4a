/*
 * Shows a server page inside a WebView that has JavaScript, DOM storage and a JsBridge exposed as
 * "Android". It also shows a top progress bar and a full-screen GIF loader. onCreate builds the
 * URL from the intent extras with RequestHelper.serverUrl, sets up the toolbar, loads the page and
 * then attaches a WebViewClient that shows and hides both indicators as pages start and finish. A
 * failed main-frame load blanks the view and opens a retry dialog that reloads commonurl. Links to
 * another scheme or host leave for an external app.
 */
package com.garbeza.upca.activity

import com.garbeza.upca.helper.RequestHelper
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.garbeza.upca.R
import com.garbeza.upca.utils.JsBridge
import com.garbeza.upca.utils.FontUtils

import java.security.AccessController

class OpenWebViewActivity : BaseActivity() {
    /**
     * Holds the full server URL once onCreate has run; the retry button reloads this value.
     */
    var commonurl = ""
    private var toolbartitle = ""
    /**
     * Set true by onPageStarted; onPageFinished hides the GIF loader only while it is true, then
     * clears it, so a second finish with no new start flips it back without hiding anything.
     */
    private var alreadyEvaluated = true
    /**
     * True while no error dialog is open; showErrorDialog clears it and a successful retry sets it
     * again.
     */
    private var checkError = true

    // Shows the full-screen retry dialog, one at a time: a retry lets the next error show it again.
    private fun showErrorDialog() {
        if (AccessController.getContext() == null || isFinishing || !checkError) {
            return
        }
        checkError = false
        val viewGroup: ViewGroup? = findViewById(android.R.id.content)
        val inflatedView = LayoutInflater.from(this)
            .inflate(R.layout.full_alert_dialog, viewGroup, false)
        val alertDialogBuilder = AlertDialog.Builder(this, R.style.myFullscreenAlertDialogStyle)
        alertDialogBuilder.setView(inflatedView)
        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
        val confirmButton = inflatedView.findViewById<View>(R.id.confirm_button) as? Button
        confirmButton?.setOnClickListener {
            // The dialog is dismissed only when a network is available; otherwise a toast appears
            // and the dialog stays up for another try.
            if (FontUtils.isNetworkAvailable(this)) {
                alertDialog.dismiss()
                checkError = true
                val webView: WebView? = findViewById(R.id.common_activity_webview)
                webView?.loadUrl(commonurl)
            } else {
                showSuccessToast("No Internet Connection. Check your Internet Settings")
                alertDialog.show()
            }
        }
        // Cancelling the dialog, for example with back, closes the whole screen instead of leaving
        // the blank page.
        alertDialog.setOnCancelListener { finish() }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        val progressBar: ProgressBar? = findViewById(R.id.progress_bar)
        // Matches the 0–100 range that WebChromeClient reports in onProgressChanged.
        progressBar?.max = 100
        findViewById<WebView>(R.id.common_activity_webview)?.webChromeClient = ProgressChromeClient()
        val webView: WebView? = findViewById(R.id.common_activity_webview)
        webView?.isPrivateBrowsingEnabled
        val webSettings = findViewById<WebView>(R.id.common_activity_webview)?.settings
        webSettings?.setCacheMode(WebSettings.LOAD_DEFAULT)
        webSettings?.setAppCacheEnabled(true)
        webSettings?.javaScriptEnabled = true
        webSettings?.domStorageEnabled = true
        if (this.intent != null) {
            if (this.intent.extras != null) {
                // Both extras are force-unwrapped, so when extras exist but either key is absent
                // this throws a NullPointerException; with no extras at all the fields keep their
                // initial values.
                commonurl = RequestHelper.serverUrl(this.intent.extras!!.getString("common_url")!!)
                toolbartitle = this.intent?.extras?.getString("toolbar_title")!!
            }
        }
        val toolbar: Toolbar? = findViewById(R.id.common_web_toolbar)
        toolbar?.title = toolbartitle
        toolbar?.setTitleTextColor(ContextCompat.getColor(this, R.color.z_black_90_alpha))
        toolbar?.navigationIcon = resources.getDrawable(R.drawable.backpress_icon)
        toolbar?.setNavigationOnClickListener { finish() }
        // Pages loaded here can call JsBridge through the JavaScript name "Android".
        webView?.addJavascriptInterface(JsBridge(this), "Android")
        Glide.with(this).asGif().load(R.drawable.ballloader).into(findViewById<ImageView>(R.id.loader))
        webView?.loadUrl(commonurl)
        webView?.setWebViewClient(object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
                findViewById<ProgressBar>(R.id.progress_bar)?.progress = 100
                // Example: start sets true, then the first finish hides the loader and sets false.
                if (alreadyEvaluated) {
                    alreadyEvaluated = false
                    val gifloaderlayout: RelativeLayout? = findViewById(R.id.gifloaderlayout)
                    gifloaderlayout?.visibility = View.GONE
                } else {
                    alreadyEvaluated = true
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.progress_bar)?.progress = 0
                val gifloaderlayout: RelativeLayout? = findViewById(R.id.gifloaderlayout)
                gifloaderlayout?.visibility = View.VISIBLE
                alreadyEvaluated = true
            }

            @SuppressLint("NewApi")
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Failed images or scripts are ignored; only a main-frame failure, or a null
                // request, reaches the dialog.
                if (request?.isForMainFrame == false) return
                val commonWebView: WebView? = findViewById(R.id.common_activity_webview)
                // Blanking hides the WebView's built-in error page behind the dialog.
                commonWebView?.loadUrl("about:blank")
                showErrorDialog()
            }

            @Suppress("OverridingDeprecatedMember")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // A link off the shown page's site opens in the browser, not in this view with the Android bridge.
                val link = Uri.parse(url)
                val page = Uri.parse(view?.url)
                // A link from the current host to a different host, or from https to http, differs
                // here and goes to an external app; another path on the same host stays in this
                // view.
                if (link.scheme != page.scheme || link.authority != page.authority) {
                    // With no app to open it, the link is silently dropped; returning true still
                    // stops the WebView from loading it.
                    try { startActivity(Intent(Intent.ACTION_VIEW, link)) } catch (e: ActivityNotFoundException) { }
                    return true
                }
                // Same-site links are loaded explicitly and true is returned, so the WebView does
                // not load them a second time.
                view?.loadUrl(url)
                alreadyEvaluated = false
                return true
            }
        })
    }

    private inner class ProgressChromeClient : WebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            val progressBar: ProgressBar? = findViewById(R.id.progress_bar)
            // The bar fills as loading proceeds; onPageFinished then hides it.
            progressBar?.progress = newProgress
        }
    }
}
