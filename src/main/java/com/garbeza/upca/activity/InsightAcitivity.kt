/*
 * Shows the insights page for the "slug_key" extra inside a WebView, with the signed-in user's id
 * added to the query. The page's scripts can reach a JsBridge under the name "Android".
 * ProgressChromeClient fills the progress bar as the page loads. The WebViewClient resets the bar
 * when a page starts and hides it when the page finishes. It also keeps same-site links in the
 * view and passes any other link to an outside app.
 */
package com.garbeza.upca.activity

import com.garbeza.upca.helper.RequestHelper
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.garbeza.upca.R
import com.garbeza.upca.session.UserSession
import com.garbeza.upca.utils.JsBridge

class InsightAcitivity : AppCompatActivity() {


    private var mywebview: WebView? = null
    var news_progress_bar: ProgressBar? = null
    lateinit var toolbarTitle: TextView
    lateinit var slug: String
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_source)

        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        toolbarTitle = findViewById<View>(R.id.toolbar_title) as TextView
        // When the extra is missing, the !! throws and the activity fails during onCreate.
        slug = intent?.extras?.getString("slug_key")!!
        mywebview = findViewById(R.id.webview);
        mywebview!!.webChromeClient = ProgressChromeClient()

        // Page scripts reach the bridge as window.Android. This works only because JavaScript is
        // switched on a few lines below, before the first load.
        mywebview!!.addJavascriptInterface(JsBridge(this), "Android")






        val webSettings = mywebview!!.settings
        webSettings.javaScriptEnabled = true
        webSettings.setAppCacheEnabled(true)
        webSettings.domStorageEnabled = true
        news_progress_bar = findViewById(R.id.news_progress_bar);

        // This matches the 0 to 100 range that onProgressChanged reports.
        news_progress_bar?.max = 100;
        toolbarTitle.text = "Insight"

        mywebview!!.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                news_progress_bar?.visibility = View.GONE;
                news_progress_bar?.progress = 100;
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                news_progress_bar?.visibility = View.VISIBLE;
                // The bar is reset to 0 for each new page, including same-site pages loaded from a
                // tapped link.
                news_progress_bar?.progress = 0;


            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // A link off the shown page's site opens in the browser, not in this view with the Android bridge.
                val link = Uri.parse(url)
                // The link is compared with the page now shown in the view. For example, an https
                // link to a different host fails the authority check and is sent out.
                val page = Uri.parse(view?.url)
                if (link.scheme != page.scheme || link.authority != page.authority) {
                    // When no app can open the link, the exception is swallowed and true is still
                    // returned, so the view stays on its page.
                    try { startActivity(Intent(Intent.ACTION_VIEW, link)) } catch (e: ActivityNotFoundException) { }
                    return true
                }
                // Same-site links load in this view so that they keep the bridge. Returning true
                // stops the WebView from loading the link a second time itself.
                view?.loadUrl(url!!)
                return true
            }
        }


        // RequestHelper.serverUrl receives the full address built from the slug and the user id.
        mywebview!!.loadUrl(RequestHelper.serverUrl("https://www.matchsite.example/pages/" + slug + "/insights" + "?user_id=" + UserSession.getUserId(this@InsightAcitivity)))

        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onBackPressed()
            }
        })
    }

    private inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // newProgress is written straight into the bar, whose max was set to 100.
            news_progress_bar!!.setProgress(newProgress)
        }
    }


}
