/*
 * Shows a match analytics web page inside an ExtendedWebView. newInstance stores the match id in
 * the fragment arguments, onCreate reads it into matchId, and onActivityCreated sets up the
 * WebView and loads a URL built from that id and the Base64 form of the user's access token. While
 * a page loads, the WebViewClient shows the progress bar and GIF loader when the page starts and
 * hides them when it finishes. ProgressChromeClient moves the bar in between. onAttach keeps the
 * host activity, which both the Glide loader and onResume's toolbar title depend on.
 */
package com.garbeza.upca.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.garbeza.upca.CustomViews.ExtendedWebView
import com.garbeza.upca.R
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.CricketMatchScoreboardActivity
import com.garbeza.upca.activity.MatchFlowActivity
import com.garbeza.upca.session.UserSession

class AnalyticsFragment : CommonFragment() {
    /**
     * Set only when the host is a CricketMatchScoreboardActivity; for any other host it stays
     * null.
     */
    private var hostActivity: Activity? = null
    private var cricketMatchScoreboardActivity: CricketMatchScoreboardActivity? = null
    private var matchFlowActivity: MatchFlowActivity? = null
    private var matchId: Int? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val bundle = arguments
        if (bundle != null) {
            bundle.getInt("matchId")
        }
        if (context is CricketMatchScoreboardActivity) {
            hostActivity = context
            cricketMatchScoreboardActivity=context
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // getInt returns 0 when the key is absent, so matchId is null only when no arguments
            // were set at all.
            matchId = bundle.getInt("matchId")
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_analytics, container, false)
        // Makes this fragment take part in the host's options menu callbacks.
        setHasOptionsMenu(true)

        return view
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val mProgressBar: ProgressBar? =requireView().findViewById(ViewIds.progress_bar)
        // A max of 100 matches the 0 to 100 range that onProgressChanged reports, so each progress
        // value maps straight onto the bar.
        mProgressBar?.max=100
        val webSettings: WebSettings? = requireView().findViewById<ExtendedWebView>(ViewIds.analyticsWebView).
        settings ?: throw NullPointerException()
        // hostActivity!! throws here unless onAttach stored a CricketMatchScoreboardActivity host.
        Glide.with(hostActivity!!).asGif().load(R.drawable.ballloader).
        into(requireView().findViewById<ImageView>(ViewIds.gifloader))
        requireView().findViewById<ExtendedWebView>(ViewIds.analyticsWebView).
        webViewClient = (object : WebViewClient() {
            // Loads every link in this same WebView and returns true, so the navigation is not
            // handed to another app.
            override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
                webView.loadUrl(url)
                return true
            }

            // Resets the bar to 0 and shows all three loader views; the view?. lookups skip the
            // work if the fragment's view is already gone.
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                this@AnalyticsFragment.view?.findViewById<ProgressBar>(ViewIds.progress_bar)?.visibility=View.VISIBLE
                this@AnalyticsFragment.view?.findViewById<ImageView>(ViewIds.gifloader)?.visibility=View.VISIBLE
                this@AnalyticsFragment.view?.findViewById<RelativeLayout>(ViewIds.newgifloaderlayout)?.visibility=View.VISIBLE
                this@AnalyticsFragment.view?.findViewById<ProgressBar>(ViewIds.progress_bar)?.progress=0
            }

            // The default handling cancels loads that have certificate errors
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                super.onReceivedSslError(view, handler, error)
            }

            // Hides the loaders and forces the bar to 100, even if the last progress callback
            // reported less.
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                this@AnalyticsFragment.view?.findViewById<ProgressBar>(ViewIds.progress_bar)?.visibility=View.GONE
                this@AnalyticsFragment.view?.findViewById<ImageView>(ViewIds.gifloader)?.visibility=View.GONE
                this@AnalyticsFragment.view?.findViewById<RelativeLayout>(ViewIds.newgifloaderlayout)?.visibility=View.GONE
                this@AnalyticsFragment.view?.findViewById<ProgressBar>(ViewIds.progress_bar)?.progress=100
            }
        })

        // Enable the webview to have all it's functionality.
        requireView().findViewById<ExtendedWebView>(ViewIds.analyticsWebView).settings.domStorageEnabled = true
        // Wide viewport plus overview mode lays the page out at its own width and zooms out to fit
        // the screen.
        requireView().findViewById<ExtendedWebView>(ViewIds.analyticsWebView).settings.useWideViewPort=true
        // The SuppressLint annotations on this method and onCreateView silence the lint warning
        // for this setting.
        requireView().findViewById<ExtendedWebView>(ViewIds.analyticsWebView).settings.javaScriptEnabled=true
        requireView().findViewById<ExtendedWebView>(ViewIds.analyticsWebView).settings.loadWithOverviewMode = true
        // Without this client onProgressChanged never fires, and the bar would only jump from 0 at
        // page start to 100 at page finish.
        requireView().findViewById<ExtendedWebView>(ViewIds.analyticsWebView)?.
        webChromeClient = ProgressChromeClient()
        // The path is the match id followed by the token: for example, matchId 42 gives
        // .../matches/42/ plus the Base64 of the token bytes. NO_WRAP keeps the encoded token free
        // of line breaks. The whole string passes through RequestHelper.serverUrl before it is
        // loaded.
        requireView().findViewById<ExtendedWebView>(ViewIds.analyticsWebView).loadUrl(RequestHelper.serverUrl(
            "https://www.scoreboard.example/webview/matches/" + matchId
                .toString() + "/" + Base64.encodeToString(
                UserSession.getAccessToken(
                    context
                ).toByteArray(), Base64.NO_WRAP
            )
        ))
    }

    override fun onResume() {
        super.onResume()
        // Takes effect only when the stored host is also a MatchFlowActivity; the title is
        // reapplied on every resume.
        if(hostActivity is MatchFlowActivity){
            matchFlowActivity=hostActivity as? MatchFlowActivity
            matchFlowActivity?.setToolbarTitle("Analytics")
        }
    }
    /**
     * Updates the progress bar as the page loads.
     */
    private inner class ProgressChromeClient : WebChromeClient() {
        /**
         * Declared inner so it can reach the fragment's view; progress arrives in the range 0 to
         * 100.
         */
        override fun onProgressChanged(view: WebView, progress: Int) {
            this@AnalyticsFragment.view?.findViewById<ProgressBar>(ViewIds.progress_bar)?.progress=progress
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(matchId: Int): AnalyticsFragment{
            val fragment = AnalyticsFragment()
            val bundle = Bundle()
            // The framework keeps fragment arguments across recreation, so onCreate can read
            // matchId back after a configuration change.
            bundle.putInt("matchId", matchId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
