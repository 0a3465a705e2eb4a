/*
 * Shows an about screen for one page. onCreate reads a page id from the intent extras, sets up a
 * collapsing app bar, requests the page's about data by that id, and wires three fixed groups of
 * club address, video and tour views to hard-coded links. Request results come back through the
 * ApiCallback methods, filtered by one tag: start shows a shimmer placeholder, error hides it, and
 * a status "1" success hides it, reveals the content layout and fills in text, the profile image
 * and two lists. The fetched page name goes into toolbar_title, which the app bar listener reads
 * each time the bar fully collapses.
 */
package com.garbeza.upca.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsIntent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.DialogActivity.VideoPlayerDialog
import com.garbeza.upca.DialogActivity.WebviewDailog
import com.garbeza.upca.R
import com.garbeza.upca.ShimmerLoader.ShimmerFrameLayout
import com.garbeza.upca.adapters.OfficialPagesAdapter
import com.garbeza.upca.adapters.PagesAboutSportAdapter
import com.garbeza.upca.adapters.SocialAdapter
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.model.page.about.PageAboutResponse
import com.garbeza.upca.model.page.about.PageAboutResponse.Data.OfficialPage
import com.garbeza.upca.model.page.about.PageAboutResponse.Data.PageAttribute
import com.garbeza.upca.model.page.about.PageAboutResponse.Data.SocialItem
import com.garbeza.upca.model.page.about.PageAboutResponse.Data.Sport
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.PageUrls
import com.garbeza.upca.utils.FontUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

import de.hdodenhof.circleimageview.CircleImageView

import org.chromium.customtabsclient.CustomTabsActivityHelper

/**
 * Acts as its own request callback and as the single click listener for the nine fixed club views,
 * so onClick tells them apart by view id.
 */
class PagesAboutActivityNew : BaseActivity(),ApiCallback,View.OnClickListener {

    /**
     * The three adapters are rebuilt on every successful response rather than updated in place.
     */
    private var pagesAboutSportAdapter: PagesAboutSportAdapter? = null
    private var pagesAboutSocialAdapter: SocialAdapter? = null
    private var pageAboutOfficialAdapter: OfficialPagesAdapter? = null
    private var mCustomTabsIntent: CustomTabsIntent? = null
    /**
     * Stays 0 when the intent has no extras, and that 0 is still passed to PageUrls.pageAboutUrl.
     */
    private var pageId = 0
    /**
     * These lists are final and owned by the activity. The social and officials lists are cleared
     * and refilled on each success, and their adapters receive these same list objects.
     */
    private val sport = ArrayList<Sport>()
    private val page_official = ArrayList<OfficialPage>()
    private val social_list = ArrayList<SocialItem>()
    private val page_attribute = ArrayList<PageAttribute>()
    /**
     * Starts as a single space, so a collapsed bar shows a blank title until a response sets a
     * name or "About". A response with null data leaves it as the space.
     */
    private var toolbar_title: String? = " "


    /**
     * Setting the package limits the view intent to the maps app alone, so no chooser appears and
     * no other viewer is tried.
     */
    private fun openInMaps(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.setPackage("com.google.android.apps.maps")
        this@PagesAboutActivityNew.startActivity(intent)
    }



    /**
     * This and showWebview both use the fragment tag "fragment_alert".
     */
    private fun showVideo(url: String) {
        val videoPlayerDialog = VideoPlayerDialog.newInstance(url)
        videoPlayerDialog.show(supportFragmentManager, "fragment_alert")
    }


    private fun showWebview(url: String) {
        val webviewDailog = WebviewDailog.newInstance(url)
        webviewDailog.show(supportFragmentManager, "fragment_alert")
    }

    /**
     * Registers an offset listener that swaps the collapsed title in and out as the bar scrolls.
     * The title is reset to a space first so nothing shows while the bar is expanded.
     */
    private fun setupCollapsingToolbar() {
        val collapsingToolbarLayout =
            findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)
        collapsingToolbarLayout?.title = " "

        val collapsing_toolbar_appbarlayout =
            findViewById<AppBarLayout>(R.id.collapsing_toolbar_appbarlayout)
        collapsing_toolbar_appbarlayout?.setExpanded(true)

        collapsing_toolbar_appbarlayout?.addOnOffsetChangedListener(object :
            AppBarLayout.OnOffsetChangedListener {

            // Read lazily on the first offset callback, because the total scroll range is only
            // known once the bar has been laid out. -1 means it has not been read yet.
            var scrollRange = -1

            // Tracks whether the collapsed-state styling was last applied, so the else branch runs
            // once after leaving the collapsed state instead of on every scroll tick.
            var isShow = false

            // Shows the page title once the app bar is fully collapsed
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // Cached only once, so a later change in the bar's height is not picked up.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.totalScrollRange
                }
                // verticalOffset runs from 0 when expanded to minus the scroll range when
                // collapsed. With a range of 400, the sum hits 0 only at an offset of -400.
                if (scrollRange + verticalOffset == 0) {
                    // The title is read through getToolbarTitle on each collapse, so a name set
                    // later by onRequestSuccess shows up the next time the bar collapses.
                    findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)?.title =
                        getToolbarTitle()
                    findViewById<CollapsingToolbarLayout?>(R.id.collapsing_toolbar)?.setCollapsedTitleTypeface(
                        FontUtils.getTypeface(this@PagesAboutActivityNew)
                    )
                    findViewById<CollapsingToolbarLayout?>(R.id.collapsing_toolbar)?.setCollapsedTitleTextColor(
                        ContextCompat.getColor(this@PagesAboutActivityNew, R.color.dark_Gray)
                    )
                    findViewById<Toolbar?>(R.id.toolbar)?.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
                    findViewById<Toolbar?>(R.id.toolbar)?.setNavigationOnClickListener(object : View.OnClickListener{
                        override fun onClick(v: View?) {
                            onBackPressed()

                        }
                    })
                    isShow = true
                } else if (isShow) {
                    findViewById<Toolbar?>(R.id.toolbar)?.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
                    findViewById<Toolbar>(R.id.toolbar)?.setTitleTextColor(
                        ContextCompat.getColor(this@PagesAboutActivityNew, R.color.dark_Gray))
                    findViewById<CollapsingToolbarLayout?>(R.id.collapsing_toolbar)?.setCollapsedTitleTextColor(
                        ContextCompat.getColor(this@PagesAboutActivityNew, R.color.dark_Gray)
                    )
                    findViewById<Toolbar?>(R.id.toolbar)?.setNavigationOnClickListener(object : View.OnClickListener{
                        override fun onClick(v: View?) {
                            onBackPressed()

                        }
                    })
                    isShow = false
                }
            }
        })
    }


    /**
     * Tag matching ignores case, and a null tag never matches, so other requests routed here are
     * ignored.
     */
    override fun onRequestStarted(tag: String?) {
        if(tag.equals("pages_about_pitstop_tag",true)){
            findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility= View.VISIBLE
            findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).startShimmer()
        }
    }

    /**
     * Each of the three clubs has an address view that opens maps, a play view that opens a video
     * dialog and a tour view that opens a web view dialog. A null view or an unknown id matches no
     * branch and does nothing.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.address_club1->{
                openInMaps("https://goo.gl/maps/44eUHvRPPKaSbZGa7")
            }
            R.id.club1_play->{
                showVideo("https://media.association.example/aireal_shots/kamla-shot.mp4")
            }
            R.id.club1_tour_play->{
                showWebview("https://www.association.example/kamla-club/")
            }

            R.id.address_club2->{
                openInMaps("https://goo.gl/maps/nxzTBHbr1pN6HmEPA")
            }
            R.id.club2_play->{
                showVideo("https://media.association.example/aireal_shots/Ekana-shot.mp4")
            }
            R.id.club2_tour_play->{
                showWebview("https://association.example/ekana-stadium/")
            }

            R.id.address_club3->{
                openInMaps("https://goo.gl/maps/a2C2N4ZPjLgSKn7R9")
            }

            R.id.club3_play->{
                showVideo("https://media.association.example/aireal_shots/Green-park-shot.mp4")
            }
            R.id.club3_tour_play->{
                showWebview("https://association.example/green-park/")
            }

        }
    }

    // Opens the url in any app that can view it when custom tabs are not available
    object UrlFallback : CustomTabsActivityHelper.CustomTabsFallback {
        /**
         * Shows a toast first, then tries any app that handles ACTION_VIEW for the uri. If none
         * exists, it logs the exception and shows a second toast instead of letting the exception
         * escape.
         */
        override fun openUri(activity: Activity?, uri: Uri?) {
            Toast.makeText(activity, "Failed to view with custom tabs", Toast.LENGTH_SHORT).show()

            try {
                activity?.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                Toast.makeText(activity, "No activity found to view this url", Toast.LENGTH_SHORT)
                    .show()
            }

        }


    }
    private var mCustomTabsHelperFragment: me.zhanghai.android.customtabshelper.CustomTabsHelperFragment? = null
    /**
     * Holds the singleton UrlFallback object, so every instance of this activity shares the same
     * fallback.
     */
    private val mCustomTabsFallback: CustomTabsActivityHelper.CustomTabsFallback = UrlFallback
    /**
     * setContentView must run before any findViewById here. The collapsing toolbar is set up
     * before the request is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pages_about_new)


        // Reading the extra with get and toString accepts an id stored either as text or as a
        // number. "42" gives 42, while a non-numeric value gives 0 through toIntOrNull.
        if (intent != null) {
            if (intent.extras != null) {
                // 0 when the key is absent; the page feed passes the id as text.
                pageId = intent.extras?.get("pageId")?.toString()?.toIntOrNull() ?: 0
            }
        }

        // Sets the back arrow for the expanded state. The offset listener sets it again whenever
        // the bar collapses or re-expands.
        findViewById<Toolbar?>(R.id.toolbar)?.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        findViewById<Toolbar?>(R.id.toolbar)?.setNavigationOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                onBackPressed()

            }
        })

        setupCollapsingToolbar()
        loadPageAbout()

        findViewById<AppCompatTextView>(R.id.address_club1).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.club1_play).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.club1_tour_play).setOnClickListener(this)

        findViewById<AppCompatTextView>(R.id.address_club2).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.club2_play).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.club2_tour_play).setOnClickListener(this)

        findViewById<AppCompatTextView>(R.id.address_club3).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.club3_play).setOnClickListener(this)
        findViewById<AppCompatImageView>(R.id.club3_tour_play).setOnClickListener(this)


        // The video and tour previews of each club load the same image.
        ImageLoader.loadImage(this, findViewById<AppCompatImageView>(R.id.club1_video_preview),"https://media.association.example/kamla.png")
        ImageLoader.loadImage(this, findViewById<AppCompatImageView>(R.id.club1_tour_preview),"https://media.association.example/kamla.png")

        ImageLoader.loadImage(this, findViewById<AppCompatImageView>(R.id.club2_video_preview),"https://media.association.example/ekana.png")
        ImageLoader.loadImage(this, findViewById<AppCompatImageView>(R.id.club2_tour_preview),"https://media.association.example/ekana.png")

        ImageLoader.loadImage(this, findViewById<AppCompatImageView>(R.id.club3_video_preview),"https://media.association.example/greenpark.png")
        ImageLoader.loadImage(this, findViewById<AppCompatImageView>(R.id.club3_tour_preview),"https://media.association.example/greenpark.png")

        // The address texts are fixed here rather than taken from the response.
        FontUtils.setTextAndFont(findViewById<AppCompatTextView>(R.id.address_club1),"12 Sample Street, Example City 000001")
        FontUtils.setTextAndFont(findViewById<AppCompatTextView>(R.id.address_club2),"34 Sample Avenue, Example City 000002")
        FontUtils.setTextAndFont(findViewById<AppCompatTextView>(R.id.address_club3),"56 Sample Road, Example City 000003")





    }

    /**
     * Public accessor read by the offset listener, which returns whatever the last successful
     * response stored.
     */
    fun getToolbarTitle():String?{
        return toolbar_title
    }

    /**
     * Builds the request url from pageId, so it has to run after onCreate has read the extras.
     */
    fun loadPageAbout() {
        val url = PageUrls.pageAboutUrl(pageId)
        // The tag passed here must match the one checked in onRequestStarted, onRequestError and
        // onRequestSuccess. The constructed object is not kept.
        ServerRequest(
                this,
                Request.Method.GET,
                url,
                "pages_about_pitstop_tag",
                this,
                RequestHelper.getHeaders()
        )
    }

    /**
     * Only the placeholder is hidden on error. The content layout is not made visible and no
     * message is shown.
     */
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        if(tag.equals("pages_about_pitstop_tag",true)){
            findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility= View.GONE
            findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).stopShimmer()
        }
    }

    /**
     * The response is cast safely, so a body of another type is ignored. Status "1" fills the
     * screen, status "0" shows the server message, and any other status changes nothing.
     */
    override fun onRequestSuccess(tag: String?, response: Any?) {
        if(tag.equals("pages_about_pitstop_tag",true)){
            val pageAboutResponse = response as? PageAboutResponse
            if(pageAboutResponse!=null){
                if(pageAboutResponse.status.equals("1",true)){

                    // This is the only place that makes the content layout visible, so only a
                    // status "1" response ever shows it.
                    findViewById<CoordinatorLayout>(R.id.parentCoordinatorLayout).visibility = View.VISIBLE
                    findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility= View.GONE
                    findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).stopShimmer()
                    val data = pageAboutResponse.data
                    if(data!=null){
                        val page_details = data.page_details
                        if(page_details!=null){
                            ImageLoader.loadProfileImage(this@PagesAboutActivityNew,
                                findViewById<CircleImageView>(R.id.profileImage),
                                page_details.image)

                        }

                        // Each text field is set only when its value is non-null, non-empty and
                        // does not begin with a space. For example, " Foo" is skipped and the view
                        // keeps its layout text.
                        if(page_details?.name!=null && page_details.name.isNotEmpty() && !page_details.name.startsWith(" ")){
                            findViewById<AppCompatTextView>(R.id.academy).text = page_details.name
                        }

                        if(data.about!=null && data.about.isNotEmpty() && !data.about.startsWith(" ")){
                            findViewById<AppCompatTextView>(R.id.about_desc).text = data.about
                        }

                        if(data.contact_primary!=null && data.contact_primary.isNotEmpty() && !data.contact_primary.startsWith(" ")){
                            findViewById<AppCompatTextView>(R.id.contact_pr_dec).text = data.contact_primary
                        }

                        if(data.contact_secondary!=null && data.contact_secondary.isNotEmpty() && !data.contact_secondary.startsWith(" ")){
                            findViewById<AppCompatTextView>(R.id.contact_sec_dec).text = data.contact_secondary
                        }

                        if(data.established_on!=null && data.established_on.isNotEmpty() && !data.established_on.startsWith(" ")){
                            // The established date goes through FontUtils.formatDate before
                            // display, whereas the other fields are shown raw.
                            findViewById<AppCompatTextView>(R.id.create_date).text = FontUtils.formatDate(data.established_on)
                        }

                        // Uses the same name test as above, falling back to "About" when the name
                        // is missing, empty or starts with a space.
                        if(page_details?.name!=null && page_details.name.isNotEmpty() && !page_details.name.startsWith(" ")){
                            toolbar_title  = page_details.name
                        }
                        else{
                            toolbar_title = "About"
                        }

                    }

                    // Only the first attribute is read, and only to check that its value is
                    // non-empty. The label shown and the link opened are fixed strings, not taken
                    // from the attribute.
                    if(data?.page_attribute!=null && !data.page_attribute.isEmpty()){
                        val page_attributes = data.page_attribute
                        val attribute = page_attributes.get(0)
                        if(attribute.value!=null && attribute.value.isNotEmpty()){
                            FontUtils.setTextAndFont(findViewById<AppCompatTextView>(R.id.web_url),"association.example")

                            findViewById<AppCompatTextView>(R.id.web_url).setOnClickListener(object : View.OnClickListener{
                                override fun onClick(v: View?) {
                                    FontUtils.openUrl("https://www.association.example/",this@PagesAboutActivityNew)
                                }

                            })
                        }

                    }
                    // With null or empty social data the list and its adapter are left unchanged,
                    // so a second response without social items keeps the earlier ones on screen.
                    if(data?.social_platform!=null && !data.social_platform.isEmpty()){
                        val items = data.social_platform
                        if(social_list!=null){
                            social_list.clear()
                        }
                        if(social_list!=null){
                            social_list.addAll(items)
                        }
                        // The social items scroll horizontally in one row.
                        findViewById<RecyclerView>(R.id.socialRecycleView).setLayoutManager(LinearLayoutManager(this@PagesAboutActivityNew, LinearLayoutManager.HORIZONTAL, false))
                        pagesAboutSocialAdapter = SocialAdapter(this@PagesAboutActivityNew,social_list!!)
                        findViewById<RecyclerView>(R.id.socialRecycleView).setAdapter(pagesAboutSocialAdapter)
                    }
                    // The officials list is handled the same way as the social list, shown in a
                    // two-column grid.
                    if(data?.pageofficials!=null && !data.pageofficials.isEmpty()){
                        val items = data.pageofficials
                        if(page_official!=null){
                            page_official.clear()
                        }
                        if(page_official!=null){
                            page_official.addAll(items)
                        }
                        findViewById<RecyclerView>(R.id.officialRecycleView).setLayoutManager(GridLayoutManager(this, 2))
                        pageAboutOfficialAdapter = OfficialPagesAdapter(this@PagesAboutActivityNew,page_official!!)
                        findViewById<RecyclerView>(R.id.officialRecycleView).setAdapter(pageAboutOfficialAdapter)
                    }

                }

                // This is checked separately from the "1" branch. It shows the server message and
                // dismisses any progress dialog, but does not hide the shimmer placeholder.
                if(pageAboutResponse.status.equals("0",true)){
                    showShortToast(pageAboutResponse.message)
                    cancelProgressDialog()
                }


            }
        }
    }


}
