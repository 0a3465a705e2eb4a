/*
 * Runs a pager of live-match banner images. Tapping a banner either opens its link in a Custom Tab
 * or, for power-player banners, first asks the server whether the user's profile is complete. The
 * adapter is itself the ApiCallback for that check, keyed by the "PROFILE_CHECKING_COMPLETION"
 * tag. Its success handler chooses between a Custom Tab, the post screen and the profile-steps
 * screen. openCustomTab requires the context to be a FragmentActivity, and each page view also
 * serves as the key object the pager hands back to isViewFromObject and destroyItem.
 */
package com.garbeza.upca.adapters

import me.zhanghai.android.customtabshelper.CustomTabsHelperFragment
import org.chromium.customtabsclient.CustomTabsActivityHelper
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import com.android.volley.AuthFailureError
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.activity.GarbezaFourtyActivity
import com.garbeza.upca.activity.PitstopPostActivity
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.model.response.interest.InterestResponse as SimpleStatusMessageResponse
import com.garbeza.upca.livescore.model.LiveMatch
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.session.UserSession
import com.garbeza.upca.urls.ProfileUrls
import com.garbeza.upca.utils.FontUtils

class SummaryImagePagerAdapter(
    private val context: Context,
    val summaryScoreBoardResponse: List<LiveMatch.Banner>
) : PagerAdapter(), ApiCallback {


    private var mCustomTabsHelperFragment: CustomTabsHelperFragment? = null

    private var mCustomTabsIntent: CustomTabsIntent? = null

    /**
     * Passed to CustomTabsHelperFragment.open for use when a Custom Tab cannot be shown.
     */
    private val mCustomTabsFallback = CustomTabsFallbackLauncher


    /**
     * Shows a toast, then tries a plain ACTION_VIEW intent for the URI. If no app can handle it,
     * the ActivityNotFoundException is caught and a second toast is shown instead of crashing.
     */
    private object CustomTabsFallbackLauncher : CustomTabsActivityHelper.CustomTabsFallback {

        override fun openUri(activity: Activity, uri: Uri) {
            Toast.makeText(activity, "Failed to view with custom tabs", Toast.LENGTH_SHORT).show()
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                Toast.makeText(activity, "No activity found to view this uri", Toast.LENGTH_SHORT)
                    .show()

            }

        }

    }


    /**
     * Attaching the helper fragment casts the context, so this fails unless the context is a
     * FragmentActivity. The intent hides the URL bar on scroll, sets the toolbar colour, hides the
     * title and uses a back arrow as the close button. Once the Custom Tabs service connects,
     * mayLaunchUrl hints the same URL for preloading. open falls back to mCustomTabsFallback when
     * no Custom Tabs provider is available.
     */
    private fun openCustomTab(url:String){
        mCustomTabsHelperFragment = CustomTabsHelperFragment.attachTo(context as FragmentActivity)
        val builder = CustomTabsIntent.Builder()
        builder.enableUrlBarHiding()
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.dark_Gray_opacity_50))
        builder.setShowTitle(false)
        builder.setCloseButtonIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable
            .ic_arrow_back_black_24dp))
        mCustomTabsIntent = builder.build()
        mCustomTabsHelperFragment!!.setConnectionCallback(object: CustomTabsActivityHelper.ConnectionCallback{
            override fun onCustomTabsDisconnected() {

            }

            override fun onCustomTabsConnected() {
                mCustomTabsHelperFragment!!.mayLaunchUrl(Uri.parse(url), null, null)
            }

        })

        CustomTabsHelperFragment.open(context as Activity, mCustomTabsIntent, Uri.parse(url), mCustomTabsFallback)

    }

    override fun getCount(): Int {

        return summaryScoreBoardResponse.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {

        return view == `object`
    }


    override fun destroyItem(group: ViewGroup, position: Int, `object`: Any) {

        group.removeView(`object` as View)
    }

    /**
     * Returning null means the adapter keeps no state of its own, so pages are rebuilt from
     * summaryScoreBoardResponse.
     */
    override fun saveState(): Parcelable? {
        return null
    }

    /**
     * The layout is inflated without attaching and then added explicitly. The returned view is the
     * key that isViewFromObject compares and destroyItem removes. The click listener captures this
     * page's position so it can read the banner later.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.summaryimageslider, container, false)
        val commentscreenimagepager: AppCompatImageView =
            view.findViewById(R.id.comment_screen_image_pager)

        ImageLoader.loadImage(
            container.context,
            commentscreenimagepager,
            summaryScoreBoardResponse[position].image,
            ""
        )

        //set view click listener
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Only an isPowerplayer value of 1 triggers the profile check, and null or any
                // other value falls through to the banner's own url. Example: 1 sends the GET and
                // returns, while 0 opens the url in a Custom Tab.
                if (summaryScoreBoardResponse[position].isPowerplayer != null ){
                    if (summaryScoreBoardResponse[position].isPowerplayer != null && summaryScoreBoardResponse[position].isPowerplayer == 1) {
                        val url = ProfileUrls.checkProfileCompletionUrl(UserSession.getUserId(container.context))
                        ServerRequest(container.context,
                            Request.Method.GET,
                            url,
                            "PROFILE_CHECKING_COMPLETION",
                            this@SummaryImagePagerAdapter,
                            RequestHelper.getHeaders())
                            // Returning here keeps the banner url from opening while the check is
                            // in flight, and navigation then happens in onRequestSuccess.
                            return
                    }
                }

                val url = summaryScoreBoardResponse[position].url
                openCustomTab(url)
            }
        })

        container.addView(view)
        container.setTag(view)
        container.setTag(position)

        return view
    }

    override fun onRequestStarted(tag: String?) {
      if (tag != null) {
          when(tag){
              "PROFILE_CHECKING_COMPLETION" -> {
                  FontUtils.showProgressDialog(context, "Loading...!")
              }

          }
      }

    }

    /**
     * In Volley, NoConnectionError is a subclass of NetworkError, so testing it first makes a lost
     * connection show "Timeout Error" rather than "Network Error". Errors of any other type show
     * no toast, but the progress dialog is still hidden.
     */
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        if (tag != null) {
            when (tag) {
                "PROFILE_CHECKING_COMPLETION" -> {
                    if (error is TimeoutError || error is NoConnectionError) {
                        Toast.makeText(context, "Timeout Error", Toast.LENGTH_SHORT).show()
                    }
                    else if (error is AuthFailureError) {
                        Toast.makeText(context, "Authentication Error", Toast.LENGTH_SHORT).show()
                    }
                    else if (error is ServerError) {
                        Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show()
                    }
                    else if (error is NetworkError) {
                        Toast.makeText(context, "Network Error", Toast.LENGTH_SHORT).show()
                    }
                    else if (error is ParseError) {
                        Toast.makeText(context, "Parser Error", Toast.LENGTH_SHORT).show()
                    }
                    FontUtils.hideProgressDialog(context)
                }

            }
        }
    }

    override fun onRequestSuccess(tag: String?, result: Any?) {
        if (tag != null) {
            when (tag) {
                "PROFILE_CHECKING_COMPLETION" -> {
                    // The cast is unchecked, so the result for this tag must be a
                    // SimpleStatusMessageResponse or a ClassCastException is thrown.
                    val response = result as SimpleStatusMessageResponse
                    if (response.status != null && response.status == 1) {
                        FontUtils.hideProgressDialog(context)
                        // Both profile flags must be true to reach app_url or the post screen.
                        // Otherwise GarbezaFourtyActivity receives all three flags so it can tell
                        // which step is missing.
                        if (response.isProfile && response.isPowerProfile){
                            // Example: with isProfile, isPowerProfile and isPowerPlayer all true,
                            // response.link opens in a Custom Tab. With the first two true and
                            // isPowerPlayer false, PitstopPostActivity opens with powerPlay set.
                            // With isProfile false, the user goes to GarbezaFourtyActivity
                            // whatever isPowerPlayer holds.
                            if (response.isPowerPlayer) {
                                openCustomTab(response.link)
                            } else {
                                context.startActivity(
                                    Intent(context,PitstopPostActivity::class.java)
                                        .putExtra("powerPlay",true)
                                )
                            }
                        }else{

                            context.startActivity(
                                Intent(context, GarbezaFourtyActivity::class.java)
                                    .putExtra("isOpt_in",response.isOptIn)
                                    .putExtra("profile",response.isProfile)
                                    .putExtra("pprofile",response.isPowerProfile)
                            )
                        }

                    }

                    // With status 0 no screen is opened, and the server's message is shown as a
                    // long toast instead.
                    if (response.status != null && response.status == 0) {
                        FontUtils.hideProgressDialog(context)

                        Toast.makeText(context, response.message, Toast.LENGTH_LONG).show()
                    }

                }

            }
        }
    }
}
