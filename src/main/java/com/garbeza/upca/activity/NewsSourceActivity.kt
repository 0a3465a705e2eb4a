/*
 * Displays the page at the URL extra in a WebView, with the TITLE extra as the toolbar text. The
 * anonymous WebViewClient keeps followed links in the same view, shows the progress bar when each
 * page starts and hides it when the page finishes. ProgressChromeClient moves the bar as loading
 * advances. The toolbar's navigation button behaves like the back key.
 */
package com.garbeza.upca.activity

import android.graphics.Bitmap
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

class NewsSourceActivity : AppCompatActivity() {
    private var mywebview: WebView? = null
    var news_progress_bar: ProgressBar? = null
        private set
    lateinit  var toolbarTitle: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_source)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        toolbarTitle = findViewById(R.id.toolbar_title)
          mywebview = findViewById(R.id.webview)
        mywebview!!.setWebChromeClient(ProgressChromeClient())
        news_progress_bar=findViewById(R.id.news_progress_bar)
        // WebChromeClient reports progress from 0 to 100, so a max of 100 lets values pass
        // straight through.
        news_progress_bar?.setMax(100)

        val bundle: Bundle? = intent.getExtras()

        val news_headline = bundle?.getString("TITLE")
        toolbarTitle.setText(news_headline)
        mywebview!!.setWebViewClient(object : WebViewClient() {
            // Keep followed links inside this web view
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                view?.loadUrl(url)
                // Returning true tells the WebView the load is handled here, by the loadUrl call
                // above.
                return true
            }

            // Hides the bar once a page is done; the next onPageStarted shows it again at 0.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                news_progress_bar?.setVisibility(View.GONE)
                news_progress_bar?.setProgress(100)

            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                news_progress_bar?.setVisibility(View.VISIBLE)
                news_progress_bar?.setProgress(0)
            }
        })

        mywebview!!.loadUrl(bundle?.getString("URL"))
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })

    }

    private inner class ProgressChromeClient: WebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // news_progress_bar is assigned in onCreate before the first loadUrl, so it is set by
            // the time progress arrives.
            news_progress_bar!!.setProgress(newProgress)
        }
    }



}
