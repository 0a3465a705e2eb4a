/*
 * Opens a payment page in a Chrome Custom Tab. onCreate passes the paymenturl extra through
 * RequestHelper.serverUrl and puts the optional name extra in the toolbar title. It then attaches
 * the helper fragment and builds the tab's look. Once the helper connects to the browser service
 * it pre-warms that same URL. The open call shows the page in a tab or, when no browser supports
 * custom tabs, hands it to GarbezaPaymentFallback.
 */
package com.garbeza.upca.activity

import com.garbeza.upca.helper.RequestHelper
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import android.widget.Toast
import android.widget.Toolbar

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import me.zhanghai.android.customtabshelper.CustomTabsHelperFragment
import org.chromium.customtabsclient.CustomTabsActivityHelper

class GarbezaPaymentActivity : BaseActivity() {
    private var paymentWebview: WebView? = null
    private var paymentUrl: String? = null
    private var bottomNavigationActivity: BottomNavigationActivity? = null
    private var toolbar: Toolbar? = null
    private var mCustomTabsHelperFragment: CustomTabsHelperFragment? = null
    private var mCustomTabsIntent: CustomTabsIntent? = null
    private val mCustomTabsFallback = GarbezaPaymentFallback()

    fun getPaymentUrl(): String? {
        return paymentUrl
    }

    private var name: String? = null

    override fun onBackPressed() {
        super.onBackPressed()
        if (supportFragmentManager.backStackEntryCount == 0) {
            super.onBackPressed()
        }else{
            finish()
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_funngagepayment)
        paymentWebview = findViewById(R.id.paymentWebView)
        setupToolbar()
        paymentUrl = RequestHelper.serverUrl(intent.getStringExtra("paymenturl"))
        // The title is replaced only when a name extra is present; otherwise the layout's toolbar
        // text stays.
        if (intent != null && intent.getStringExtra("name") != null) {
            name = intent.getStringExtra("name")
            val toolbarTitle = findViewById<TextView>(ViewIds.toolbar_title)
            toolbarTitle.text = name
        }
        // attachTo returns the fragment that the callback below is set on. It must run first,
        // since the callback reaches the fragment through !!.
        mCustomTabsHelperFragment = CustomTabsHelperFragment.attachTo(this)
        val builder =
            CustomTabsIntent.Builder()
        // Hides the URL bar as the page scrolls, omits the page title and tints the tab's toolbar.
        builder.enableUrlBarHiding()
        builder.setShowTitle(false)
        builder.setToolbarColor(ContextCompat.getColor(this, R.color.dark_Gray_opacity_50))
        mCustomTabsIntent = builder.build()
        mCustomTabsHelperFragment!!.setConnectionCallback(object : CustomTabsActivityHelper.ConnectionCallback {
            override fun onCustomTabsDisconnected() {}
            // mayLaunchUrl is a hint that lets the browser prefetch the page before the tab is
            // shown.
            override fun onCustomTabsConnected() {
                mCustomTabsHelperFragment!!.mayLaunchUrl(
                    Uri.parse(paymentUrl),
                    null,
                    null
                )
            }
        })



        // Shows the page in a custom tab. If no custom tabs browser is available, the fallback
        // below receives the same URI.
        CustomTabsHelperFragment.open(
            this,
            mCustomTabsIntent,
            Uri.parse(this.paymentUrl),
            mCustomTabsFallback
        )

    }

    fun setupToolbar() {
        val mToolbar =
            findViewById<androidx.appcompat.widget.Toolbar>(ViewIds.toolbar_payment)
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        // The navigation arrow goes through onBackPressed, so it takes the same path as the system
        // back key.
        mToolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onBackPressed()
            }
        })
    }

    class GarbezaPaymentFallback : CustomTabsActivityHelper.CustomTabsFallback {
        /**
         * Tells the user custom tabs failed, then tries any app that handles ACTION_VIEW for the
         * URI. If none exists, the exception is caught and a second toast is shown instead of
         * crashing.
         */
        override fun openUri(activity: Activity, uri: Uri) {
            Toast.makeText(activity, "Failed to view with custom tabs", Toast.LENGTH_SHORT)
                .show()
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                Toast.makeText(activity, "No activity found to view this uri", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }
}
