/*
 * Shows an ad slot inside a feed post. bindPost builds a GET request from the post's url plus
 * session values. ServerRequest reports back to this holder through the three callbacks, using the
 * tag "pitstop_ads". When the request starts, the shimmer is shown. An error hides the whole ad
 * layout. A response with status 1 is stored and its image is loaded. Tapping the image opens an
 * analytics URL built from the stored ad, so until a successful response arrives it reads fields
 * of a default AdsResponse.
 */
package com.garbeza.upca.feed

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.ShimmerLoader.ShimmerFrameLayout
import com.garbeza.upca.ViewIds
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.listener.ItemProvider
import com.garbeza.upca.api.model.feed.AdsResponse
import com.garbeza.upca.feed.model.FeedResponse.FeedPost
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.session.UserSession
import com.garbeza.upca.utils.FontUtils

class MatchHolder(view: View?, itemProvider: ItemProvider?) : FeedItemViewHolder2(view, itemProvider) {
    private val ads_layout: FrameLayout?
    private val shimmer_ads: ShimmerFrameLayout?
    private val ads_image: ImageView?
    private var adsObject = AdsResponse()
    /**
     * Kept so loadAds and onRequestSuccess can use the bind context later.
     */
    private var mcontext: Context? = null
    private var postItem = FeedPost()
    override fun bindPost(context: Context?, postItem: FeedPost?, onlineUsers: List<Any>?) {
        super.bindPost(context, postItem, onlineUsers)
        // Throws if bindPost receives a null post.
        this.postItem = postItem!!
        // Shown again on each bind, because an earlier error on this recycled holder may have
        // hidden the layout.
        ads_layout?.visibility = View.VISIBLE
        mcontext = context
        // Each bind sends a new request, and its callbacks update whatever this holder is showing
        // when the answer arrives.
        loadAds(postItem?.url + "?user_id=" + UserSession.getUserId(context) + "&location=" + UserSession.getLocation(context) + "&gender=" + UserSession.getGender(context) + "&ad_unit_size=400*400&age=" + UserSession.getAge(context) + "&device=android")
        // getAds() is read at click time, so the latest stored response is used; the redirect URL
        // is encoded because it is nested as a query value.
        ads_image?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                FontUtils.openUrl("https://www.ads-analytics.example/manageads/ads/ads_anlytics?user_id=" + UserSession.getUserId(context) + "&gender=" + UserSession.getGender(context) + "&device=android" + "&age=" + UserSession.getAge(context) + "&parent_source_type=&parent_source_id=pitstop&child_source_type=&child_source_id=&redirect_url=" + Uri.encode(getAds()?.ad?.redirectUrl) + "&campaign_id=" + getAds()?.ad?.campaignId + "&ads_slot_id=" + getAds()?.ad?.slotId + "&location=" + UserSession.getLocation(context), context)
            }

        })
    }


    init {
        ads_layout = view?.findViewById(ViewIds.ads_layout)
        ads_image = view?.findViewById(ViewIds.ads_image)
        shimmer_ads = view?.findViewById(ViewIds.shimmer_ads)
    }




    /**
     * This holder is passed as the callback target, and the tag routes the answer to the branches
     * below.
     */
    private fun loadAds(url: String?) {
        ServerRequest(mcontext, Request.Method.GET, url, "pitstop_ads", this, RequestHelper.getHeaders());
    }


    fun getAds():AdsResponse {
        return adsObject
    }

    override fun onRequestStarted(tag: String?) {
        when (tag) {
            "pitstop_ads" -> {
                // The shimmer stands in for the image until the response arrives.
                shimmer_ads?.visibility = View.VISIBLE
                ads_image?.visibility = View.GONE
            }
        }
    }

    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        when (tag) {
            "pitstop_ads" -> {
                shimmer_ads?.visibility = View.GONE
                ads_image?.visibility = View.GONE
                // On failure the whole slot collapses rather than leaving an empty frame.
                ads_layout?.visibility = View.GONE
            }
        }

    }

    override fun onRequestSuccess(tag: String?, response: Any?) {
        when (tag) {
            "pitstop_ads" -> {
                // A response of any other type is ignored, and a status other than 1 leaves the
                // shimmer showing.
                val adsResponse = response as? AdsResponse
                adsResponse?.let {
                    if (it.status != null) {
                        val status = it.status
                        if (status == 1) {
                            adsObject = it

                            ads_image?.visibility = View.VISIBLE
                            shimmer_ads?.visibility = View.GONE
                            // The image is loaded only when the ad has an image URL, so the slot
                            // can stay visible but empty.
                            if (adsObject.ad?.imageUrl!= null){
                                ImageLoader.loadImage(mcontext, ads_image!!, adsObject.ad?.imageUrl)
                            }
                        }
                    }
                }





            }
        }
    }



}
