/*
 * Shows a user's pro statistics web page inside a WebView, with a progress bar and an animated
 * loader over it while pages load. onCreate reads the "USERID" and "NAME" extras to pick the title
 * and the stats URL, and falls back to the signed-in user's id from UserSession when the id is
 * missing or zero. The chrome client feeds load progress to the bar. The WebViewClient shows and
 * hides the bar and the loader, keeps links to the stats host inside the WebView, and hands other
 * links to outside apps. When the main page fails to load, it blanks the page and shows a
 * full-screen retry dialog; the callbacks coordinate through the checkError and alreadyEvaluated
 * flags.
 */
package com.garbeza.upca.activity

import com.garbeza.upca.helper.RequestHelper
import android.annotation.SuppressLint
import android.app.AlertDialog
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
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.session.UserSession
import com.garbeza.upca.utils.AppUtils
import com.garbeza.upca.utils.JsBridge
import java.security.AccessController

class ProScoreActivityKotlin : BaseActivity() {


    /**
     * The "USERID" extra as text; null or "0" means the session user's page is loaded instead.
     */
    private var userid: String? = null
    private var name: String? = null
    /**
     * True while no error dialog is open; showAlertDialog clears it, and a retry while online sets
     * it back.
     */
    private var checkError: Boolean = true


    /**
     * onPageStarted sets this to true. onPageFinished hides the gif overlay only while it is true
     * and then flips it, so a second finish with no new start leaves the overlay as it is.
     */
    private var alreadyEvaluated: Boolean = true

    /**
     * Declared inner so it can reach the activity's findViewById; it copies the WebView's 0–100
     * progress straight onto the bar.
     */
    private inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            val progressBar = findViewById<ProgressBar>(ViewIds.progress_bar)
            progressBar.progress = newProgress
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pro_score_kotlin)
        val progressBar = findViewById<ProgressBar>(ViewIds.progress_bar)
        // Matches the 0–100 scale that onProgressChanged reports.
        progressBar.max = 100
        val toolbar = findViewById<Toolbar?>(ViewIds.toolbarproscore)
        toolbar?.setTitleTextColor(ContextCompat.getColor(this, R.color.z_black_90_alpha))
        if (toolbar != null) toolbar.setNavigationIcon(resources.getDrawable(R.drawable.backpress_icon))
        toolbar?.setNavigationOnClickListener { finish() }
        // With no extras, userid stays Kotlin null here. With extras but no "USERID" key, getInt
        // yields 0, giving "0".
        userid = intent?.extras?.getInt("USERID")?.toString()
        // toString on a null String? gives the text "null", so a missing NAME extra becomes
        // "null", and the check below treats that as no name.
        name = intent?.extras?.getString("NAME").toString()
        if (name!="null"){
            // For example, NAME "Team A" gives the title "Team A Pro Stats".
            toolbar?.title = name+" Pro Stats"
        } else {
            toolbar?.title = "Pro Stats"
        }
        val webView = findViewById<WebView>(ViewIds.webview)
        webView.webChromeClient = ProgressChromeClient()
        webView.isPrivateBrowsingEnabled

        val webSettings = webView.settings
        webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        webView.settings.setAppCacheEnabled(true)


        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        // Page scripts reach JsBridge through a global object named Android; this works only
        // because JavaScript is enabled just above.
        webView.addJavascriptInterface(JsBridge(this), "Android")
        // For example, USERID 42 loads the path user/42/proscor?is_wv=1, while a missing or zero
        // id uses the session user's id in that spot.
        if (userid == null || userid == "0") {
            webView.loadUrl(RequestHelper.serverUrl("https://www.quizapp.example/user/" + UserSession.getUserId(this) + "/proscor?is_wv=1"))
        } else {
            webView.loadUrl(RequestHelper.serverUrl("https://www.quizapp.example/user/"+userid+"/proscor?is_wv=1"))
        }

        // The gif plays in the overlay layout until onPageFinished hides that layout.
        Glide.with(this).asGif().load(R.drawable.ballloader).into(findViewById<ImageView>(ViewIds.loader))
        // The stats page is requested again after this client is attached, so these callbacks see
        // that load.
        webView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                val progressBar = findViewById<ProgressBar>(ViewIds.progress_bar)
                progressBar.visibility = View.GONE
                progressBar.progress = 100
                if (alreadyEvaluated) {
                    alreadyEvaluated = false
                    findViewById<RelativeLayout>(ViewIds.gifloaderlayout).visibility = View.GONE
                }else {
                    alreadyEvaluated = true
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                val progressBar = findViewById<ProgressBar>(ViewIds.progress_bar)
                progressBar.visibility = View.VISIBLE
                progressBar.progress = 0
                findViewById<RelativeLayout>(ViewIds.gifloaderlayout).visibility = View.VISIBLE
                alreadyEvaluated = true
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Failures of sub-resources such as images are ignored. A null request still
                // counts as a main-frame failure, because null == false is false.
                if (request?.isForMainFrame == false) return
                // Blanking the page hides the WebView's own error page behind the retry dialog.
                findViewById<WebView>(ViewIds.webview).loadUrl("about:blank")
                showAlertDialog()
            }

            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url == null) {
                    return true
                }
                // Stats-host links stay in this WebView. Any other URL opens in an outside app
                // through ACTION_VIEW, and if no app can take it, the exception is caught and
                // nothing happens.
                if (isAppUrl(url)) {
                    view?.loadUrl(url)
                    alreadyEvaluated = false
                } else {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: ActivityNotFoundException) {
                    }
                }
                return true
            }


        }
        if (userid == null || userid == "0") {
            webView.loadUrl(RequestHelper.serverUrl("https://www.quizapp.example/user/" + UserSession.getUserId(this) + "/proscor?is_wv=1"))
        } else {
            webView.loadUrl(RequestHelper.serverUrl("https://www.quizapp.example/user/"+userid+"/proscor?is_wv=1"))
        }
    }




    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * The URL must use https and the stats host, with both compared ignoring case; plain http or
     * any other host counts as outside.
     */
    private fun isAppUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        return "https".equals(uri.scheme, ignoreCase = true) &&
                "www.quizapp.example".equals(uri.host, ignoreCase = true)
    }

    private fun showAlertDialog() {
        // The dialog is skipped once the activity is finishing, since showing a dialog then can
        // fail.
        if (AccessController.getContext() != null && !isFinishing) {
            // checkError is reset on retry, so only one dialog is open at a time.
            if (checkError) {
                checkError = false
                val viewGroup = findViewById<ViewGroup>(android.R.id.content)
                val dialogView = LayoutInflater.from(this).inflate(R.layout.full_alert_dialog, viewGroup, false)
                val builder = AlertDialog.Builder(this, R.style.myFullscreenAlertDialogStyle)
                builder.setView(dialogView)
                val b = builder.create()
                b.show()
                val confirm = dialogView.findViewById<View>(R.id.confirm_button) as? Button
                confirm?.setOnClickListener {
                    // When online, the retry closes the dialog, clears the way for a new dialog
                    // and reloads with the same id choice as onCreate. When offline, it shows a
                    // toast and keeps the dialog up.
                    if (AppUtils.isOnline(this)) {
                        b.dismiss()
                        checkError = true
                        if (userid == null || userid == "0") {
                            findViewById<WebView>(ViewIds.webview).loadUrl(RequestHelper.serverUrl("https://www.quizapp.example/user/"+UserSession.getUserId(this)+"/proscor?is_wv=1"))
                        } else {
                            findViewById<WebView>(ViewIds.webview).loadUrl(RequestHelper.serverUrl("https://www.quizapp.example/user/"+ userid+"/proscor?is_wv=1"))
                        }

                    } else {
                        showSuccessToast("No Internet Connection. Check your Internet Settings")
                        b.show()
                    }
                }
                // Cancelling the dialog closes the whole screen instead of leaving the blanked
                // page.
                b.setOnCancelListener {
                   finish()
                }
            }
        }
    }
}
