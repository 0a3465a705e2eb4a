package com.garbeza.upca.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.d0
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garbeza.upca.R
import com.garbeza.upca.ShimmerLoader.ShimmerFrameLayout
import com.garbeza.upca.ViewIds
import com.garbeza.upca.adapters.FeedRecyclerAdapter
import com.garbeza.upca.adapters.FriendListAdapter3
import com.garbeza.upca.data.response.basicinfo.BasicInfoResponse
import com.garbeza.upca.model.response.interest.InterestResponse
import com.garbeza.upca.feed.model.FeedResponse
import com.garbeza.upca.models.responses.friends.FriendListResponse
import com.garbeza.upca.data.response.sportinfo.SportInfoResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.BranchDataResponse
import com.garbeza.upca.session.UserSession
import com.garbeza.upca.utils.FontUtils
import com.google.android.material.appbar.AppBarLayout
import de.hdodenhof.circleimageview.CircleImageView
import im.ene.toro.widget.Container

/**
 * This is the profile screen. It renders another user's or the viewer's own profile from tagged
 * API responses, and handles app bar, refresh, feed and click callbacks.
 */
class NewProfileActivityKotlin : BaseActivity(), AppBarLayout.d_2, ApiCallback,
    FeedRecyclerAdapter.ActionCallback, SwipeRefreshLayout.j_2,
    View.OnClickListener {

    private var coverImage: String? = null
    private var profileAvatar: String? = null
    private var mData: FeedResponse? = null
    private var feedItemAdapternew: FeedRecyclerAdapter? = null
    private var adapter: FriendListAdapter3? = null
    private var momentImage: List<String>? = null
    /**
     * The three paging and refresh flags are nullable but read with !! in the feed handler, so
     * each must hold a value before the first feed response.
     */
    private var shouldLoadNextPage: Boolean? = null
    private var isLoading: Boolean? = null
    private var refresh: Boolean? = null
    private var userId: Int? = null
    /**
     * These are local mirrors of the server counts. They are seeded by each feed load and then
     * adjusted in place after fan and friend actions.
     */
    private var globalfancount = 0
    private var globalfriendcount = 0
    /**
     * bitmap and bitmapVideo hold the images that are shared once a link arrives under the two
     * branch-data keys.
     */
    private var bitmap: Bitmap? = null
    private var bitmapVideo: Bitmap? = null
    private var apihit: Boolean = false

    companion object

    /**
     * Only the edit-profile item is handled. The listener returns false even after starting that
     * screen, so the click is reported as not consumed.
     */
    inner class ProfileMenuItemClickListener : d0.d_2 {
        override fun onMenuItemClick(item: MenuItem): Boolean {
            if (item.itemId == R.id.editProfile) {
                startActivity(Intent(this@NewProfileActivityKotlin, NewEditProfileAcivity::class.java))
            }
            return false
        }
    }

    /**
     * This dispatches on the request key, and keys not listed are ignored. Each response is cast
     * with as?, so a payload of the wrong type is treated like a missing one.
     */
    @SuppressLint("SetTextI18n")
    override fun onRequestSuccess(key: String?, response: Any?) {

        when (key) {

            "pitstop_request_tag" -> {
                mData = response as? FeedResponse
                if (mData != null) {

                    // Only status 1 renders the full profile. Status 0 takes the separate branch
                    // below. Any other status, or a null one, leaves the shimmer running.
                    if (mData!!.status != null && mData!!.status == 1) {
                        // The shimmer animation is stopped before its container is hidden.
                        findViewById<ShimmerFrameLayout>(ViewIds.shimmer_view_container)?.stopShimmerAnimation()
                        findViewById<ShimmerFrameLayout>(ViewIds.shimmer_view_container)?.setVisibility(View.GONE)
                        findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout_profile)?.visibility = View.VISIBLE
                        findViewById<LinearLayout>(ViewIds.fanfriendlayout)?.visibility = View.VISIBLE

                        /*-------------------------------Profile of another user: avatar and name--------------------------*/
                        if (UserSession.getUserId(this) != userId) {
                            loadImage(findViewById<CircleImageView>(ViewIds.profilePhoto), mData!!.user?.profileImage!!)
                            findViewById<TextView>(ViewIds.username)!!.text = mData!!.user?.name
                            findViewById<View>(ViewIds.profilePhotoLoader).visibility = View.GONE
                        }

                        // The cover image must be non-null here or the !! throws. That happens
                        // before the empty-string check below, so an empty cover still reaches
                        // loadImage and is then hidden by the visibility switch.
                        loadImage(findViewById<AppCompatImageView>(ViewIds.coverphoto), mData!!.user?.coverImage!!)

                        /*-------------------------------Hide the shimmer views of the header--------------------------*/
                        findViewById<FrameLayout>(ViewIds.shimmer_view_container1)!!.visibility = View.GONE
                        findViewById<FrameLayout>(ViewIds.shimmer_view_container2)!!.visibility = View.GONE
                        findViewById<FrameLayout>(ViewIds.shimmer_view_container3)!!.visibility = View.GONE

                        findViewById<TextView>(ViewIds.fanCount)!!.visibility = View.VISIBLE
                        findViewById<TextView>(ViewIds.friendCount)!!.visibility = View.VISIBLE
                        findViewById<TextView>(ViewIds.momentsCount)!!.visibility = View.VISIBLE
                        findViewById<CircleImageView>(ViewIds.profilePhoto)!!.visibility = View.VISIBLE

                        findViewById<TextView>(ViewIds.main_textview_title)!!.text = mData!!.user?.name

                        findViewById<TextView>(ViewIds.fanCount)?.setText(FontUtils.formatCount(mData!!.user?.fanCount!!.toLong()))
                        // The fan count is seeded from the server here and then adjusted locally
                        // by the "user_fan" handler. For example, a fanCount of 41 becomes 42
                        // after becoming a fan, with no reload.
                        globalfancount = mData!!.user?.fanCount!!.toInt()
                        findViewById<TextView>(ViewIds.friendCount)?.setText(FontUtils.formatCount(mData!!.user?.friendCount!!.toLong()))
                        // This is the seed for the local friend counter that the accept-request
                        // handler increments.
                        globalfriendcount = mData!!.user?.friendCount!!.toInt()
                        findViewById<TextView>(ViewIds.momentsCount)?.setText(FontUtils.formatCount(mData!!.user?.momentsCount!!.toLong()))

                        /*-----------------------------ADD PHOTO SECTION----------------------------*/

                        profileAvatar = mData!!.user?.profileImage

                        // A null cover and an empty string are both treated as "no cover".
                        if (mData!!.user?.coverImage != null && mData!!.user?.coverImage!!.isNotEmpty()) {

                            coverImage = mData!!.user?.coverImage
                            findViewById<RelativeLayout>(ViewIds.fn_cover_not_added_layout)?.visibility = View.GONE
                            findViewById<AppCompatImageView>(ViewIds.coverphoto)?.visibility = View.VISIBLE
                        } else {

                            findViewById<RelativeLayout>(ViewIds.fn_cover_not_added_layout)?.visibility = View.VISIBLE
                            findViewById<AppCompatImageView>(ViewIds.coverphoto)?.visibility = View.GONE
                            // The add-cover prompts stay available only on the viewer's own
                            // profile. On another user's profile, a missing cover shows the empty
                            // layout without them.
                            if (UserSession.getUserId(this@NewProfileActivityKotlin) != userId) {
                                findViewById<TextView>(ViewIds.fn_add_cover)?.visibility = View.GONE
                                findViewById<TextView>(ViewIds.fn_add_cover_photo)?.visibility = View.GONE
                            }
                        }

                        // momentImage is replaced only when the server sends a list. Even so, the
                        // size check further down still dereferences momentImages with !!, so the
                        // list must be present.
                        if (mData!!.user?.momentImages != null) {
                            momentImage = mData!!.user?.momentImages!!
                        }

                        /*--------------------------------Friend relation state----------------------------------*/
                        val FriendStatus = mData!!.user?.friendStatus
                        // These checks are separate ifs, but the values cannot overlap, so at most
                        // one applies. A null status means no relation yet. A status string not
                        // listed here leaves the label and icon as they were.
                        if (FriendStatus == null) {

                            findViewById<TextView>(ViewIds.friendicontext)?.text = "ADD FRIEND"
                            findViewById<AppCompatImageView>(ViewIds.friendicon)?.setBackgroundResource(R.drawable.friends)
                        }

                        if (FriendStatus == "FriendRequest") {

                            findViewById<LinearLayout>(ViewIds.friendrequestlayout)?.visibility = View.VISIBLE
                            findViewById<TextView>(ViewIds.friendicontext)?.text = "RESPOND"
                            findViewById<AppCompatImageView>(ViewIds.friendicon)?.setBackgroundResource(R.drawable.friends)
                        }

                        if (FriendStatus == "Friend") {
                            findViewById<TextView>(ViewIds.friendicontext)?.text = "FRIENDS"
                            findViewById<AppCompatImageView>(ViewIds.friendicon)?.setBackgroundResource(R.drawable.add_friend_selected)
                        }

                        if (FriendStatus == "myRequest") {
                            findViewById<TextView>(ViewIds.friendicontext)?.text = "REQUESTED"
                            findViewById<AppCompatImageView>(ViewIds.friendicon)?.setBackgroundResource(R.drawable.friends)
                        }

                        /*--------------------------------Fan state----------------------------------*/

                        val fanValue = mData!!.user?.isFan

                        if (fanValue != null) {
                            // Both fan states show the same "FAN" label. Only the icon tells them
                            // apart. Values other than "true" and "false", compared
                            // case-insensitively, change nothing.
                            if (fanValue.equals("true", ignoreCase = true)) {

                                findViewById<TextView>(ViewIds.fantext)?.text = "FAN"
                                findViewById<AppCompatImageView>(ViewIds.fanicon)?.setBackgroundResource(R.drawable.fan_icon_selected)
                            }
                            if (fanValue.equals("false", ignoreCase = true)) {

                                findViewById<TextView>(ViewIds.fantext)?.text = "FAN"
                                findViewById<AppCompatImageView>(ViewIds.fanicon)?.setBackgroundResource(R.drawable.fan_icon_pages)
                            }
                        }

                        /*-------------------------------------Moment images: one layout per image count--------------------------------------------*/

                        if (mData!!.user?.momentImages!!.size == 0) {

                            findViewById<LinearLayout>(ViewIds.memoriesandseealltextviewlayout)?.visibility = View.GONE
                            findViewById<LinearLayout>(ViewIds.fiveImageLayout)!!.visibility = View.GONE
                            findViewById<LinearLayout>(ViewIds.fourImageLayout)!!.visibility = View.GONE
                            findViewById<LinearLayout>(ViewIds.threeImageLayout)!!.visibility = View.GONE
                            findViewById<LinearLayout>(ViewIds.oneImageLayout)!!.visibility = View.GONE
                            findViewById<LinearLayout>(ViewIds.twoImageLayout)!!.visibility = View.GONE
                        } else {
                            val photoCount = mData!!.user?.momentImages!!.size

                            // Only counts 1 to 5 have a layout. With six or more moment images, no
                            // branch matches and the layout visibilities are left as they were.
                            when (photoCount) {
                                1 -> {
                                    findViewById<LinearLayout>(ViewIds.memoriesandseealltextviewlayout)!!.visibility = View.VISIBLE
                                    findViewById<LinearLayout>(ViewIds.oneImageLayout)!!.visibility = View.VISIBLE
                                    findViewById<LinearLayout>(ViewIds.twoImageLayout)!!.visibility = View.GONE
                                    findViewById<LinearLayout>(ViewIds.threeImageLayout)!!.visibility = View.GONE
                                    findViewById<LinearLayout>(ViewIds.fourImageLayout)!!.visibility = View.GONE
                                    findViewById<LinearLayout>(ViewIds.fiveImageLayout)!!.visibility = View.GONE

                                    // The same list is passed to each listener together with that
                                    // view's index, so every listener receives all sibling views
                                    // of its layout.
                                    val viewList by lazy { listOf(findViewById<AppCompatImageView>(ViewIds.onetypeImage)) }
                                    for ((index, view) in viewList.withIndex()) {

                                        // The number of views in each branch equals the branch's
                                        // image count, so getOrNull(index) stays in range and the
                                        // !! does not fire. Adding a view without raising the
                                        // count would break that.
                                        loadImage(view, mData!!.user?.momentImages!!.getOrNull(index)!!)
                                        view.setOnClickListener(GalleryImageClickListener(
                                            index,
                                            view,
                                            this@NewProfileActivityKotlin,
                                            viewList
                                        ))
                                    }
                                }
                                2 -> {
                                    findViewById<LinearLayout>(ViewIds.memoriesandseealltextviewlayout)!!.visibility = View.VISIBLE
                                    findViewById<LinearLayout>(ViewIds.twoImageLayout)!!.visibility = View.VISIBLE
                                    findViewById<LinearLayout>(ViewIds.oneImageLayout)!!.visibility = View.GONE
                                    findViewById<LinearLayout>(ViewIds.threeImageLayout)!!.visibility = View.GONE
                                    findViewById<LinearLayout>(ViewIds.fourImageLayout)!!.visibility = View.GONE
                                    findViewById<LinearLayout>(ViewIds.fiveImageLayout)!!.visibility = View.GONE

                                    val viewList by lazy {
                                        listOf(
                                                findViewById<AppCompatImageView>(ViewIds.twotypeImage),
                                                findViewById<AppCompatImageView>(ViewIds.threetypeImage)
                                        )
                                    }
                                    for ((index, view) in viewList.withIndex()) {

                                        loadImage(view, mData!!.user?.momentImages!!.getOrNull(index)!!)
                                        view.setOnClickListener(GalleryThumbClickListener(
                                            index,
                                            view,
                                            this@NewProfileActivityKotlin,
                                            viewList
                                        ))
                                    }
                                }
                                3 -> {
                                    findViewById<LinearLayout>(ViewIds.memoriesandseealltextviewlayout)!!.visibility = View.VISIBLE
                                    findViewById<LinearLayout>(ViewIds.threeImageLayout)!!.visibility = View.VISIBLE
                                    findViewById<LinearLayout>(ViewIds.oneImageLayout)!!.visibility = View.GONE
                                    findViewById<LinearLayout>(ViewIds.twoImageLayout)!!.visibility = View.GONE
                                    findViewById<LinearLayout>(ViewIds.fourImageLayout)!!.visibility = View.GONE
                                    findViewById<LinearLayout>(ViewIds.fiveImageLayout)!!.visibility = View.GONE

                                    val viewList by lazy {
                                        listOf(
                                                findViewById<AppCompatImageView>(ViewIds.fourtypeImage),
                                                findViewById<AppCompatImageView>(ViewIds.fivetypeImage),
                                                findViewById<AppCompatImageView>(ViewIds.sixtypeImage)

                                        )
                                    }
                                    for ((index, view) in viewList.withIndex()) {

                                        loadImage(view, mData!!.user?.momentImages!!.getOrNull(index)!!)
                                        view.setOnClickListener(GalleryPreviewClickListener(
                                            index,
                                            view,
                                            this@NewProfileActivityKotlin,
                                            viewList
                                        ))
                                    }
                                }
                                4 -> {
                                    findViewById<LinearLayout>(ViewIds.memoriesandseealltextviewlayout)!!.visibility = View.VISIBLE
                                    findViewById<LinearLayout>(ViewIds.fourImageLayout)!!.visibility = View.VISIBLE
                                    findViewById<LinearLayout>(ViewIds.threeImageLayout)!!.visibility = View.GONE
                                    findViewById<LinearLayout>(ViewIds.oneImageLayout)!!.visibility = View.GONE
                                    findViewById<LinearLayout>(ViewIds.twoImageLayout)!!.visibility = View.GONE
                                    findViewById<LinearLayout>(ViewIds.fiveImageLayout)!!.visibility = View.GONE

                                    val viewList by lazy {
                                        listOf(
                                            findViewById<AppCompatImageView>(ViewIds.seventypeImage),
                                            findViewById<AppCompatImageView>(ViewIds.eighttypeImage),
                                            findViewById<AppCompatImageView>(ViewIds.ninetypeImage),
                                            findViewById<AppCompatImageView>(ViewIds.tentypeImage)

                                        )
                                    }
                                    for ((index, view) in viewList.withIndex()) {

                                        loadImage(view, mData!!.user?.momentImages!!.getOrNull(index)!!)
                                        view.setOnClickListener(GalleryCoverClickListener(
                                            index,
                                            view,
                                            this@NewProfileActivityKotlin,
                                            viewList
                                        ))
                                    }
                                }
                                5 -> {
                                    findViewById<LinearLayout>(ViewIds.memoriesandseealltextviewlayout)!!.visibility = View.VISIBLE
                                    findViewById<LinearLayout>(ViewIds.fiveImageLayout)!!.visibility = View.VISIBLE
                                    findViewById<LinearLayout>(ViewIds.fourImageLayout)!!.visibility = View.GONE
                                    findViewById<LinearLayout>(ViewIds.threeImageLayout)!!.visibility = View.GONE
                                    findViewById<LinearLayout>(ViewIds.oneImageLayout)!!.visibility = View.GONE
                                    findViewById<LinearLayout>(ViewIds.twoImageLayout)!!.visibility = View.GONE

                                    val viewList by lazy {
                                        listOf(
                                            findViewById<AppCompatImageView>(ViewIds.eleventypeImage),
                                            findViewById<AppCompatImageView>(ViewIds.twelevetypeImage),
                                            findViewById<AppCompatImageView>(ViewIds.thirteentypeImage),
                                            findViewById<AppCompatImageView>(ViewIds.fourteentypeImage),
                                            findViewById<AppCompatImageView>(ViewIds.fifteentypeImage)

                                        )
                                    }
                                    for ((index, view) in viewList.withIndex()) {

                                        loadImage(view, mData!!.user?.momentImages!!.getOrNull(index)!!)
                                        view.setOnClickListener(ProfileImageClickListener(
                                            index,
                                            view,
                                            this@NewProfileActivityKotlin,
                                            viewList
                                        ))
                                    }
                                }
                            }
                        }

                        // isLoading is a nullable Boolean read with !!, so it must be set before
                        // the first feed response arrives or this line throws. When true, the
                        // footer added for the previous page is removed before this page's items
                        // are appended below, so the footer never sits between two pages.
                        if (isLoading!!) {
                            feedItemAdapternew?.removeLoadingFooter()
                        }

                        // A null list and an empty list are handled the same way: no items are
                        // added and the empty-state branch is considered.
                        if (mData!!.feeds != null && mData?.feeds?.size != 0) {

                            findViewById<Container>(ViewIds.profile_feed)?.visibility = View.VISIBLE
                            findViewById<LinearLayout>(ViewIds.fn_no_postlayout)?.visibility = View.GONE
                            feedItemAdapternew?.addAll(mData!!.feeds!!)
                        }
                        else {
                            // The empty-feed message is shown only when no page is in flight. An
                            // empty later page therefore leaves the feed already on screen
                            // untouched.
                            if (!isLoading!!) {

                                /*---------------------when there is no post in the feed---------------------*/

                                findViewById<Container>(ViewIds.profile_feed)?.visibility = View.GONE
                                findViewById<LinearLayout>(ViewIds.fn_no_postlayout)?.visibility = View.VISIBLE
                                // The signed-in user sees a plain grey message. Other profiles get
                                // a two-colour message that ends with that user's name.
                                if (UserSession.getUserId(this@NewProfileActivityKotlin) == userId) {
                                    findViewById<TextView>(ViewIds.fn_no_post_text)?.text = "You have't posted anything yet !!"
                                    findViewById<TextView>(ViewIds.fn_no_post_text)
                                        ?.setTextColor(ContextCompat.getColor(this@NewProfileActivityKotlin, R.color.dark_Gray_opacity_50))
                                } else {

                                    val spanText = SpannableStringBuilder()
                                    val spanString1 = SpannableString("No post from ")
                                    // The span covers offsets 0 to 13, which is exactly the 13
                                    // characters of "No post from " including the trailing space.
                                    // Changing this text means changing the end offset too.
                                    spanString1.setSpan(ForegroundColorSpan(ContextCompat.getColor(this@NewProfileActivityKotlin, R.color.dark_Gray_opacity_50)), 0, 13, 0)
                                    spanText.append(spanString1)

                                    val s = mData!!.user?.name
                                    val spanString = SpannableString((s))
                                    val foregroundColorSpan =
                                        ForegroundColorSpan(ContextCompat.getColor(this@NewProfileActivityKotlin, R.color.dark_Gray))
                                    // The name span runs from 0 to the name's length, so the whole
                                    // name gets the darker colour. For the name "Sam", the span
                                    // covers 0 to 3. A null name throws at the !!.
                                    spanString.setSpan(foregroundColorSpan, 0, s!!.length, 0)
                                    spanText.append(spanString)
                                    findViewById<TextView>(ViewIds.fn_no_post_text)?.setText(spanText, TextView.BufferType.SPANNABLE)
                                }
                            }
                        }

                        // pagination and hasNext must both be present, or the !! throws. A true
                        // hasNext re-adds the footer after the new items and sets isLoading, so
                        // the next feed response removes that footer first.
                        if (mData!!.pagination?.hasNext!!) {
                            // More pages available: show the loading footer for the next page

                            feedItemAdapternew?.addLoadingFooter()
                            shouldLoadNextPage = true
                            isLoading = true
                        }

                        // refresh must be non-null here, as it is read with !!. The spinner is
                        // stopped and the flag cleared once, so later pages do not touch it again.
                        if (refresh!!) {
                            if (findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout_profile) != null) {
                                findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout_profile)!!.isRefreshing = false
                            }
                            refresh = false
                        }
                    }

                    /*--------------------Request failed on the server --------------*/

                    if (mData!!.status != null && mData!!.status!! == 0) {
                        // The server message is shown through showSuccessToast on this status-0
                        // path.
                        showSuccessToast(mData!!.message)
                        findViewById<ShimmerFrameLayout>(ViewIds.shimmer_view_container)?.stopShimmerAnimation()
                        findViewById<ShimmerFrameLayout>(ViewIds.shimmer_view_container)?.setVisibility(View.GONE)
                        findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout_profile)?.visibility = View.VISIBLE

                        /*-------------------------------Hide the shimmer views of the header--------------------------*/

                        findViewById<FrameLayout>(ViewIds.shimmer_view_container1)!!.visibility = View.GONE
                        findViewById<FrameLayout>(ViewIds.shimmer_view_container2)!!.visibility = View.GONE
                        findViewById<FrameLayout>(ViewIds.shimmer_view_container3)!!.visibility = View.GONE

                        findViewById<TextView>(ViewIds.fanCount)!!.visibility = View.VISIBLE
                        findViewById<TextView>(ViewIds.friendCount)!!.visibility = View.VISIBLE
                        findViewById<TextView>(ViewIds.momentsCount)!!.visibility = View.VISIBLE
                        findViewById<CircleImageView>(ViewIds.profilePhoto)!!.visibility = View.VISIBLE

                        if (refresh!!) {
                            if (findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout_profile) != null) {
                                findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout_profile)!!.isRefreshing = false
                            }
                            refresh = false
                        }

                        /*-----------------------------ADD PHOTO SECTION----------------------------*/
                        if (mData!!.user?.coverImage != null && mData!!.user?.coverImage!!.isNotEmpty()) {

                            coverImage = mData!!.user?.coverImage
                            findViewById<RelativeLayout>(ViewIds.fn_cover_not_added_layout)?.visibility = View.GONE
                            findViewById<AppCompatImageView>(ViewIds.coverphoto)?.visibility = View.VISIBLE
                        } else {

                            findViewById<RelativeLayout>(ViewIds.fn_cover_not_added_layout)?.visibility = View.VISIBLE
                            findViewById<AppCompatImageView>(ViewIds.coverphoto)?.visibility = View.GONE
                            if (UserSession.getUserId(this@NewProfileActivityKotlin) != userId) {
                                findViewById<TextView>(ViewIds.fn_add_cover)?.visibility = View.GONE
                                findViewById<TextView>(ViewIds.fn_add_cover_photo)?.visibility = View.GONE
                            }
                        }

                        if (mData!!.user?.momentImages != null) {
                            momentImage = mData!!.user?.momentImages!!
                        }

                        /*--------------------------------Friend relation state----------------------------------*/
                        val FriendStatus = mData!!.user?.friendStatus
                        if (FriendStatus == null) {

                            findViewById<TextView>(ViewIds.friendicontext)?.text = "ADD FRIEND"
                            findViewById<AppCompatImageView>(ViewIds.friendicon)?.setBackgroundResource(R.drawable.friends)
                        }

                        if (FriendStatus == "FriendRequest") {

                            findViewById<LinearLayout>(ViewIds.friendrequestlayout)?.visibility = View.VISIBLE
                            findViewById<TextView>(ViewIds.friendicontext)?.text = "RESPOND"
                            findViewById<AppCompatImageView>(ViewIds.friendicon)?.setBackgroundResource(R.drawable.friends)
                        }

                        if (FriendStatus == "Friend") {
                            findViewById<TextView>(ViewIds.friendicontext)?.text = "FRIENDS"
                            findViewById<AppCompatImageView>(ViewIds.friendicon)?.setBackgroundResource(R.drawable.add_friend_selected)
                        }

                        if (FriendStatus == "myRequest") {
                            findViewById<TextView>(ViewIds.friendicontext)?.text = "REQUESTED"
                            findViewById<AppCompatImageView>(ViewIds.friendicon)?.setBackgroundResource(R.drawable.friends)
                        }

                        /*--------------------------------Fan state----------------------------------*/

                        val fanValue = mData!!.user?.isFan

                        if (fanValue != null) {
                            if (fanValue.equals("true", ignoreCase = true)) {

                                findViewById<TextView>(ViewIds.fantext)?.text = "FAN"
                                findViewById<AppCompatImageView>(ViewIds.fanicon)?.setBackgroundResource(R.drawable.fan_icon_selected)
                            }
                            if (fanValue.equals("false", ignoreCase = true)) {

                                findViewById<TextView>(ViewIds.fantext)?.text = "FAN"
                                findViewById<AppCompatImageView>(ViewIds.fanicon)?.setBackgroundResource(R.drawable.fan_icon_pages)
                            }
                        }


                        // This repeats the header setup of the success branch, so the counts and
                        // images appear even when the request failed.
                        findViewById<LinearLayout>(ViewIds.fanfriendlayout)?.visibility = View.VISIBLE
                        findViewById<FrameLayout>(ViewIds.shimmer_view_container1)!!.visibility = View.GONE
                        findViewById<FrameLayout>(ViewIds.shimmer_view_container2)!!.visibility = View.GONE
                        findViewById<FrameLayout>(ViewIds.shimmer_view_container3)!!.visibility = View.GONE

                        if (UserSession.getUserId(this) != userId) {
                            loadImage(findViewById<CircleImageView>(ViewIds.profilePhoto), mData!!.user?.profileImage!!)
                            findViewById<TextView>(ViewIds.username)!!.text = mData!!.user?.name
                        }

                        loadImage(findViewById<AppCompatImageView>(ViewIds.coverphoto), mData!!.user?.coverImage!!)

                        // Unlike the success branch, the username is set here for every profile,
                        // including the viewer's own.
                        findViewById<TextView>(ViewIds.username)!!.text = mData!!.user?.name
                        findViewById<TextView>(ViewIds.main_textview_title)!!.text = mData!!.user?.name
                        findViewById<TextView>(ViewIds.fanCount)?.setText(FontUtils.formatCount(mData!!.user?.fanCount!!.toLong()))
                        findViewById<TextView>(ViewIds.friendCount)!!.setText(FontUtils.formatCount(mData!!.user?.friendCount!!.toLong()))
                        findViewById<TextView>(ViewIds.momentsCount)?.setText(FontUtils.formatCount(mData!!.user?.momentsCount!!.toLong()))

                        profileAvatar = mData!!.user?.profileImage
                    }
                } else {
                    // When the response is not a FeedResponse, only the pull-to-refresh spinner is
                    // stopped. The shimmer and the other views keep their current state.
                    if (refresh!!) {
                        if (findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout_profile) != null) {
                            findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout_profile)!!.isRefreshing = false
                        }
                        refresh = false
                    }
                }
            }


            "profile_photo_upload" -> {
                val interestResponse = response as? InterestResponse
                if (interestResponse != null) {
                    // A status of 1 with a null image changes nothing on screen. The progress
                    // dialog is still dismissed below.
                    if (interestResponse.status != null && interestResponse.status == 1) {

                        if (interestResponse.image != null) {

                            profileAvatar = interestResponse.image

                            loadImage(findViewById<CircleImageView>(ViewIds.profilePhoto), interestResponse.image)

                            // The new avatar URL is saved to the session as well as shown, so it
                            // persists beyond this screen.
                            UserSession.saveProfileImage(this, interestResponse.image)
                            showErrorToast(interestResponse.message)

                            val imageList = listOf(interestResponse.image)
                            val viewList by lazy { listOf(findViewById<CircleImageView>(ViewIds.profilePhoto)) }
                            for ((index, view) in viewList.withIndex()) {

                                loadImage(view, interestResponse.image)
                                // The avatar's click listener is replaced with one bound to the
                                // new image and its response. Without this, the previous listener
                                // would keep its old data.
                                view.setOnClickListener(ConfiguredAvatarClickListener(
                                    index,
                                    view,
                                    this,
                                    interestResponse,
                                    imageList,
                                    viewList
                                ))
                            }
                        }
                        if (interestResponse.status != null && interestResponse.status == 0) {
                            showSuccessToast(interestResponse.message)
                        }
                    }
                }
                // This runs for any response under this key, including one that fails the cast, so
                // the dialog is always closed.
                dismissProgressDialog()
            }

            "cover_photo_upload" -> {
                val interestResponse = response as? InterestResponse
                if (interestResponse != null) {
                    if (interestResponse.status != null && interestResponse.status == 1) {
                        showErrorToast(interestResponse.message)

                        loadImage(findViewById<AppCompatImageView>(ViewIds.coverphoto), interestResponse.cover_image)

                        val coverList = listOf(interestResponse.cover_image)
                        val viewList by lazy { listOf(findViewById<AppCompatImageView>(ViewIds.coverphoto)) }
                        for ((index, view) in viewList.withIndex()) {

                            loadImage(view, interestResponse.cover_image)
                            // The cover's click listener is rebound to the uploaded cover, just as
                            // the avatar is after a profile upload.
                            view.setOnClickListener(ConfiguredImageClickListener(
                                index,
                                view,
                                this,
                                interestResponse,
                                coverList,
                                viewList
                            ))
                        }
                    }
                    if (interestResponse.status != null && interestResponse.status == 0) {
                        showSuccessToast(interestResponse.message)
                    }
                }
                dismissProgressDialog()
            }

            "user_fan" -> {
                val interestResponse = response as? InterestResponse
                if (interestResponse != null) {
                    if (interestResponse.status != null && interestResponse.status == 1) {
                        showErrorToast(interestResponse.message)
                        if (interestResponse.message != null) {
                            // The UI switch depends on the server's exact message wording. A
                            // status-1 reply with any other text only shows the toast and leaves
                            // the fan state as it is.
                            if (interestResponse.message.contains("Became fan of user successfully")) {
                                findViewById<TextView>(ViewIds.fantext)?.text = "FAN"
                                if (mData != null) {
                                    if (mData?.user != null) {
                                        val fancount = mData?.user?.fanCount
                                        if (fancount != null) {
                                            // The counter is changed locally instead of re-read
                                            // from the server, and only when the loaded profile
                                            // carried a fanCount. The label is then reformatted
                                            // from the new value, for example 99 becomes 100.
                                            globalfancount++
                                            findViewById<TextView>(ViewIds.fanCount)?.text = FontUtils.formatCount(globalfancount.toLong())
                                        }
                                    }
                                }
                                findViewById<AppCompatImageView>(ViewIds.fanicon)?.setBackgroundResource(R.drawable.fan_icon_selected)
                            }
                            if (interestResponse.message.contains("Unfanned user.")) {
                                findViewById<TextView>(ViewIds.fantext)?.setText("FAN")
                                if (mData?.user != null) {
                                    val fancount = mData?.user?.fanCount
                                    if (fancount != null) {
                                        // This mirrors the increment above. Unfanning twice
                                        // without reloading lowers the counter twice.
                                        globalfancount--
                                        findViewById<TextView>(ViewIds.fanCount)?.text = FontUtils.formatCount(globalfancount.toLong())
                                    }
                                }
                                findViewById<AppCompatImageView>(ViewIds.fanicon)?.setBackgroundResource(R.drawable.fan_icon_pages)
                            }
                        }
                    }
                    if (interestResponse.status != null && interestResponse.status == 0) {
                        showSuccessToast(interestResponse.message)
                    }
                }
            }

            "sent_friend_request" -> {
                val interestResponse = response as? InterestResponse
                if (interestResponse != null) {
                    if (interestResponse.status != null && interestResponse.status == 1) {
                        showErrorToast(interestResponse.message)

                        // The button switches to "REQUESTED" only after the server confirms with
                        // status 1.
                        findViewById<TextView>(ViewIds.friendicontext)?.text = "REQUESTED"
                        findViewById<AppCompatImageView>(ViewIds.friendicon)?.setBackgroundResource(R.drawable.friends)
                    }
                    if (interestResponse.status != null && interestResponse.status == 0) {
                        showSuccessToast(interestResponse.message)
                    }
                    // Unlike the upload handlers, the dialog is cancelled only when the response
                    // casts to InterestResponse.
                    cancelProgressDialog()
                }
            }

            "accept_friend_request_tag" -> {
                val interestResponse = response as? InterestResponse
                if (interestResponse != null) {
                    if (interestResponse.status != null && interestResponse.status == 1) {
                        showErrorToast(interestResponse.message)
                        // The friend count is raised locally from the value seeded by the last
                        // feed load. A reload replaces it with the server's count.
                        globalfriendcount++
                        findViewById<TextView>(ViewIds.friendCount).text = FontUtils.formatCount(globalfriendcount.toLong())

                        // Accepting also hides the respond controls, since the request no longer
                        // exists.
                        findViewById<TextView>(ViewIds.friendicontext)?.text = "FRIENDS"
                        findViewById<AppCompatImageView>(ViewIds.friendicon)?.setBackgroundResource(R.drawable.add_friend_selected)
                        findViewById<LinearLayout>(ViewIds.friendrequestlayout)?.visibility = View.GONE
                    }
                    if (interestResponse.status != null && interestResponse.status == 0) {
                        showSuccessToast(interestResponse.message)
                    }
                    cancelProgressDialog()
                }
            }

            "reject_friend_request_tag" -> {
                val interestResponse = response as? InterestResponse
                if (interestResponse != null) {
                    if (interestResponse.status != null && interestResponse.status == 1) {
                        showErrorToast(interestResponse.message)
                        findViewById<AppCompatImageView>(ViewIds.friendicon)?.setBackgroundResource(R.drawable.friends)
                        findViewById<TextView>(ViewIds.friendicontext)?.setText("ADD FRIEND")
                        findViewById<LinearLayout>(ViewIds.friendrequestlayout)?.visibility = View.GONE
                    }
                    else {
                        // Any status other than 1, including null, lands here and shows the server
                        // message.
                        showSuccessToast(interestResponse.message)
                    }
                    cancelProgressDialog()
                }
            }

            "BASIC_INFO" -> {
                val basicInfoResponse = response as? BasicInfoResponse
                if (basicInfoResponse != null) {

                    if (basicInfoResponse.status != null && basicInfoResponse.status == 1) {

                        if (basicInfoResponse.data != null) {

                            // The count is shown after a bullet, for example 12 friends gives
                            // "Friends  • 12" through FontUtils.formatCount.
                            if (basicInfoResponse.data.friendsCount != null) {

                                findViewById<TextView>(ViewIds.total_friends_count).text =
                                    "Friends  \u2022 " + FontUtils.formatCount(basicInfoResponse.data.friendsCount?.toLong()!!)

                            }
                        }

                        // Show the section only when at least one field has a value
                        if ((basicInfoResponse.data.userInfo.profession != null && basicInfoResponse.data.userInfo.profession.isNotEmpty())
                            || (basicInfoResponse.data.userInfo.dateOfBirth != null && basicInfoResponse.data.userInfo.dateOfBirth.isNotEmpty())
                            || (basicInfoResponse.data.userInfo.height != null && basicInfoResponse.data.userInfo.height.isNotEmpty())
                            || (basicInfoResponse.data.userInfo.weight != null && basicInfoResponse.data.userInfo.weight.isNotEmpty())
                            || (basicInfoResponse.data.userInfo.gender != null && basicInfoResponse.data.userInfo.gender.isNotEmpty())
                            || (basicInfoResponse.data.userInfo.favouriteSportPersonality != null && basicInfoResponse.data.userInfo.favouriteSportPersonality.isNotEmpty())
                        ) {

                            findViewById<LinearLayout>(ViewIds.fragmentLayout)?.visibility = View.VISIBLE

                            // Each field toggles its own row, so a partly filled profile shows
                            // only the rows that have values. data and userInfo must be non-null
                            // here or these reads throw.
                            if (basicInfoResponse.data.userInfo.profession != null && basicInfoResponse.data.userInfo.profession.isNotEmpty()) {

                                findViewById<LinearLayoutCompat>(ViewIds.profession_label)?.visibility = View.VISIBLE

                                findViewById<AppCompatTextView>(ViewIds.profession).text = basicInfoResponse.data.userInfo.profession
                            }
                            else {
                                findViewById<LinearLayoutCompat>(ViewIds.profession_label)?.visibility = View.GONE
                            }

                            if (basicInfoResponse.data.userInfo.dateOfBirth != null && basicInfoResponse.data.userInfo.dateOfBirth.isNotEmpty()) {

                                // The raw date string is reformatted by FontUtils.formatDate
                                // before display.
                                val DOB = FontUtils.formatDate(basicInfoResponse.data.userInfo.dateOfBirth)

                                findViewById<LinearLayoutCompat>(ViewIds.doblabel)?.visibility = View.VISIBLE
                                findViewById<AppCompatTextView>(ViewIds.dob).text = DOB
                            }
                            else {
                                findViewById<LinearLayoutCompat>(ViewIds.doblabel)?.visibility = View.GONE
                            }

                            if (basicInfoResponse.data.userInfo.height != null && basicInfoResponse.data.userInfo.height.isNotEmpty()) {

                                findViewById<LinearLayoutCompat>(ViewIds.heightlabel)?.visibility = View.VISIBLE
                                // Height is shown as the raw string with a unit added, for example
                                // "180" becomes "180 cm".
                                findViewById<AppCompatTextView>(ViewIds.height).text = basicInfoResponse.data.userInfo.height + " cm"
                            }
                            else {
                                findViewById<LinearLayoutCompat>(ViewIds.heightlabel)?.visibility = View.GONE
                            }

                            if (basicInfoResponse.data.userInfo.weight != null && basicInfoResponse.data.userInfo.weight.isNotEmpty()) {

                                findViewById<LinearLayoutCompat>(ViewIds.weightlabel).visibility = View.VISIBLE
                                // Weight is shown the same way, for example "72" becomes "72 kg".
                                findViewById<AppCompatTextView>(ViewIds.weight).text = basicInfoResponse.data.userInfo.weight + " kg"
                            }
                            else {
                                findViewById<LinearLayoutCompat>(ViewIds.weightlabel).visibility = View.GONE
                            }

                            if (basicInfoResponse.data.phone != null && basicInfoResponse.data.phone.isNotEmpty()) {

                                findViewById<LinearLayoutCompat>(ViewIds.phoneNumberLayout)?.visibility = View.VISIBLE
                                // The phone row is controlled by the phone field alone, even
                                // though it is not one of the fields that decide whether the
                                // section shows. The result is "+", the country code, a space,
                                // then the number, for example country code 44 gives "+44 "
                                // followed by the phone.
                                findViewById<AppCompatTextView>(ViewIds.phonenumber).text =
                                    "+" + basicInfoResponse.data.countryCode.toString() + " " + basicInfoResponse.data.phone
                            }
                            else {
                                findViewById<LinearLayoutCompat>(ViewIds.phoneNumberLayout)?.visibility = View.GONE
                            }

                            if (basicInfoResponse.data.email != null && basicInfoResponse.data.email.isNotEmpty()) {

                                findViewById<LinearLayoutCompat>(ViewIds.emailLabel)?.visibility = View.VISIBLE
                                findViewById<AppCompatTextView>(ViewIds.emailId).text = basicInfoResponse.data.email
                            }
                            else {
                                findViewById<LinearLayoutCompat>(ViewIds.emailLabel)?.visibility = View.GONE
                            }

                            if (basicInfoResponse.data.userInfo.gender != null && basicInfoResponse.data.userInfo.gender.isNotEmpty()) {
                                findViewById<LinearLayoutCompat>(ViewIds.genderLabel)?.visibility = View.VISIBLE
                                // Only the first letter is upper-cased, for example "male" becomes
                                // "Male".
                                findViewById<AppCompatTextView>(ViewIds.gender).text = basicInfoResponse.data.userInfo.gender.capitalize()

                            }
                            else {
                                findViewById<LinearLayoutCompat>(ViewIds.genderLabel)?.visibility = View.GONE
                            }
                            if (basicInfoResponse.data.userInfo.favouriteSportPersonality != null && basicInfoResponse.data.userInfo.favouriteSportPersonality.isNotEmpty()) {
                                findViewById<LinearLayoutCompat>(ViewIds.favLabel)?.visibility = View.VISIBLE
                                findViewById<AppCompatTextView>(ViewIds.fav_sport_person).text = basicInfoResponse.data.userInfo.favouriteSportPersonality

                            }
                            else {
                                findViewById<LinearLayoutCompat>(ViewIds.favLabel)?.visibility = View.GONE
                            }
                        }
                        else {
                            findViewById<LinearLayout>(ViewIds.fragmentLayout)?.visibility = View.GONE
                        }

                        // Unless apihit is true, the section is hidden even after its rows were
                        // filled above. The rows keep their content for when it is shown.
                        if (!apihit) {
                            findViewById<LinearLayout>(ViewIds.fragmentLayout).visibility = View.GONE
                        }
                    }
                    else {
                        // On a status other than 1, the server message is shown twice: once
                        // through showSuccessToast and once as a short toast.
                        findViewById<LinearLayout>(ViewIds.fragmentLayout).visibility = View.GONE
                        showSuccessToast(basicInfoResponse.message)
                        showShortToast(basicInfoResponse.message)
                    }
                }
            }

            "SPORT_INFO" -> {
                val sportInfoResponse = response as? SportInfoResponse
                if (sportInfoResponse != null) {

                    if (sportInfoResponse.status != null && sportInfoResponse.status == 1) {

                        //                      role, battingStyle, bowlingArm, playingLevel, battingOrder, bowlingStyle
                        if ((sportInfoResponse.data.playerInfo.role == null || sportInfoResponse.data.playerInfo.role.isEmpty())
                            && (sportInfoResponse.data.playerInfo.battingStyle == null || sportInfoResponse.data.playerInfo.battingStyle.isEmpty())
                            && (sportInfoResponse.data.playerInfo.bowlingArm == null || sportInfoResponse.data.playerInfo.bowlingArm.isEmpty())
                            && (sportInfoResponse.data.playerInfo.playingLevel == null || sportInfoResponse.data.playerInfo.playingLevel.isEmpty())
                            && (sportInfoResponse.data.playerInfo.battingOrder == null || sportInfoResponse.data.playerInfo.battingOrder.isEmpty())
                            && (sportInfoResponse.data.playerInfo.bowlingStyle == null || sportInfoResponse.data.playerInfo.bowlingStyle.isEmpty())
                        ) {
                            // The sports block is hidden only when all six fields are null or
                            // empty.
                            findViewById<LinearLayout>(ViewIds.sports_id_info)?.visibility = View.GONE
                        }
                        else {
                            findViewById<LinearLayout>(ViewIds.sports_id_info)?.visibility = View.VISIBLE

                            // Each field toggles both its row layout and the matching view with
                            // it, so the two stay in step.
                            if (sportInfoResponse.data.playerInfo.role != null && sportInfoResponse.data.playerInfo.role.isNotEmpty()) {
                                findViewById<LinearLayout>(ViewIds.viewA_layout)?.visibility = View.VISIBLE
                                findViewById<View>(ViewIds.viewA)?.visibility = View.VISIBLE
                                findViewById<TextView>(ViewIds.roleText).text = sportInfoResponse.data.playerInfo.role
                            }
                            else {
                                findViewById<LinearLayout>(ViewIds.viewA_layout)?.visibility = View.GONE
                                findViewById<View>(ViewIds.viewA)?.visibility = View.GONE
                            }

                            if (sportInfoResponse.data.playerInfo.battingStyle != null && sportInfoResponse.data.playerInfo.battingStyle.isNotEmpty()) {
                                findViewById<LinearLayout>(ViewIds.viewB_layout)?.visibility = View.VISIBLE
                                findViewById<View>(ViewIds.viewB)?.visibility = View.VISIBLE
                                findViewById<TextView>(ViewIds.battingstyle).text = sportInfoResponse.data.playerInfo.battingStyle
                            }
                            else {
                                findViewById<LinearLayout>(ViewIds.viewB_layout)?.visibility = View.GONE
                                findViewById<View>(ViewIds.viewB)?.visibility = View.GONE
                            }
                            if (sportInfoResponse.data.playerInfo.bowlingArm != null && sportInfoResponse.data.playerInfo.bowlingArm.isNotEmpty()) {
                                findViewById<LinearLayout>(ViewIds.viewC_layout)?.visibility = View.VISIBLE
                                findViewById<View>(ViewIds.viewC)?.visibility = View.VISIBLE
                                findViewById<TextView>(ViewIds.bowlingArm).text = sportInfoResponse.data.playerInfo.bowlingArm
                            }
                            else {
                                findViewById<LinearLayout>(ViewIds.viewC_layout)?.visibility = View.GONE
                                findViewById<View>(ViewIds.viewC)?.visibility = View.GONE
                            }

                            if (sportInfoResponse.data.playerInfo.playingLevel != null && sportInfoResponse.data.playerInfo.playingLevel.isNotEmpty()) {
                                findViewById<LinearLayout>(ViewIds.viewD_layout)?.visibility = View.VISIBLE
                                findViewById<View>(ViewIds.viewD)?.visibility = View.VISIBLE
                                findViewById<TextView>(ViewIds.playingLevel).text = sportInfoResponse.data.playerInfo.playingLevel
                            }
                            else {
                                findViewById<LinearLayout>(ViewIds.viewD_layout)?.visibility = View.GONE
                                findViewById<View>(ViewIds.viewD)?.visibility = View.GONE
                            }

                            if (sportInfoResponse.data.playerInfo.battingOrder != null && sportInfoResponse.data.playerInfo.battingOrder.isNotEmpty()) {
                                findViewById<LinearLayout>(ViewIds.viewE_layout)?.visibility = View.VISIBLE
                                findViewById<View>(ViewIds.viewE)?.visibility = View.VISIBLE
                                findViewById<TextView>(ViewIds.battingOrder).text = sportInfoResponse.data.playerInfo.battingOrder
                            }
                            else {
                                findViewById<LinearLayout>(ViewIds.viewE_layout)?.visibility = View.GONE
                                findViewById<View>(ViewIds.viewE)?.visibility = View.GONE
                            }

                            if (sportInfoResponse.data.playerInfo.bowlingStyle != null && sportInfoResponse.data.playerInfo.bowlingStyle.isNotEmpty()) {
                                findViewById<LinearLayout>(ViewIds.viewF_layout)?.visibility = View.VISIBLE
                                findViewById<View>(ViewIds.viewF)?.visibility = View.VISIBLE
                                findViewById<TextView>(ViewIds.bowlingStyle).text = sportInfoResponse.data.playerInfo.bowlingStyle
                            }
                            else {
                                findViewById<LinearLayout>(ViewIds.viewF_layout)?.visibility = View.GONE
                                findViewById<View>(ViewIds.viewF)?.visibility = View.GONE
                            }

                        }
                        // As with basic info, apihit false keeps the sports block hidden whatever
                        // was filled in.
                        if (!apihit) {
                            findViewById<LinearLayout>(ViewIds.sports_id_info)?.visibility = View.GONE
                        }

                    }
                    else {
                        findViewById<LinearLayout>(ViewIds.sports_id_info)?.visibility = View.GONE
                    }
                }
            }

            "unfriend_tag" -> {
                val interestResponse = response as? InterestResponse
                if (interestResponse != null) {
                    if (interestResponse.status != null && interestResponse.status == 1) {
                        // Unfriending resets the button to the same "ADD FRIEND" state as a user
                        // with no relation.
                        findViewById<AppCompatImageView>(ViewIds.friendicon)?.setBackgroundResource(R.drawable.friends)
                        findViewById<TextView>(ViewIds.friendicontext)?.setText("ADD FRIEND")
                        showErrorToast(interestResponse.message)
                        findViewById<LinearLayout>(ViewIds.friendrequestlayout)?.visibility = View.GONE
                    }
                    if (interestResponse.status != null && interestResponse.status == 0) {
                        showSuccessToast(interestResponse.message)
                    }
                    cancelProgressDialog()
                }
            }

            "all_friends_tag" -> {
                val friendListResponse = response as? FriendListResponse
                if (friendListResponse != null) {
                    // This response's status is compared as the string "1", case-insensitively,
                    // unlike the integer status of the other responses.
                    if (friendListResponse.status != null && friendListResponse.status.equals("1", ignoreCase = true)) {

                        findViewById<ShimmerFrameLayout>(ViewIds.shimmer_view_container5)!!.visibility = View.GONE
                        findViewById<GridView>(ViewIds.friends).visibility = View.VISIBLE
                        // At most six friends are shown in the grid
                        if (friendListResponse.friends.size > 6) {

                            // With more than six friends, the grid is 300 dp tall and only indices
                            // 0 to 5 are added. For example, ten friends show the first six.
                            val layoutParams = findViewById<GridView>(ViewIds.friends).layoutParams
                            // context must be non-null for the dp conversion, or the !! throws.
                            layoutParams.height = dpToPx(300.0f, context!!)
                            findViewById<GridView>(ViewIds.friends).layoutParams = layoutParams
                            for (i in 0..5) {
                                // Friends are added only when the adapter exists. Without one, the
                                // grid is made visible but nothing is added to it.
                                if (adapter != null) {
                                    adapter?.addFriend(friendListResponse.friends[i])
                                }
                            }
                        }
                        else if (friendListResponse.friends.size > 3) {
                            // Four to six friends get the same 300 dp height with all of them
                            // added. Three or fewer get 150 dp below.
                            val layoutParams = findViewById<GridView>(ViewIds.friends).layoutParams
                            layoutParams.height = dpToPx(300.0f, context!!)
                            findViewById<GridView>(ViewIds.friends).layoutParams = layoutParams

                            for (i in 0 until friendListResponse.friends.size) {
                                if (adapter != null) {
                                    adapter?.addFriend(friendListResponse.friends[i])
                                }
                            }
                        }
                        else {
                            val layoutParams = findViewById<GridView>(ViewIds.friends).layoutParams
                            layoutParams.height = dpToPx(150.0f, context!!)
                            findViewById<GridView>(ViewIds.friends).layoutParams = layoutParams

                            for (i in 0 until friendListResponse.friends.size) {
                                if (adapter != null) {
                                    adapter?.addFriend(friendListResponse.friends[i])
                                }
                            }
                        }
                    }
                }
            }

            "get_branch_data" -> {
                // The bitmap must be captured before this response arrives. Without it, the link
                // is not shared at all.
                if (bitmap != null) {
                    val branchResponse = response as? BranchDataResponse
                    if (branchResponse != null) {
                        val msg = branchResponse.url
                        // The bitmap is turned into a URI so that the image and the returned url
                        // can be shared together.
                        val imageUri = FontUtils.bitmapToUri(this, bitmap!!)
                        FontUtils.shareImage(this, imageUri,msg)
                    } else {
                        showSuccessToast("Something went wrong!")
                    }
                } else {
                    // A missing bitmap is reported before the response is even examined.
                    Toast.makeText(this, "Content not found!", Toast.LENGTH_SHORT).show()
                }
            }

            "get_branch_data_other" -> {
                // This uses bitmapVideo and shareImageLink instead of bitmap and
                // FontUtils.shareImage. Otherwise the flow is the same as above.
                if (bitmapVideo != null) {
                    val branchResponse = response as? BranchDataResponse
                    if (branchResponse != null) {
                        val msg = branchResponse.url
                        val imageUri = FontUtils.bitmapToUri(this, bitmapVideo!!)
                        shareImageLink(imageUri, msg)
                    } else {
                        showSuccessToast("Something went wrong!")
                    }
                } else {
                    Toast.makeText(this, "Content not found!", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
