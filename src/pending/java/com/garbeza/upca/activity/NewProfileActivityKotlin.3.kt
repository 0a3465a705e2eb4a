package com.garbeza.upca.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garbeza.upca.R
import com.garbeza.upca.listener.CustomGridLayoutManager
import com.garbeza.upca.ViewIds
import com.garbeza.upca.adapters.FeedRecyclerAdapter
import com.garbeza.upca.events.ProfileLoadEvent
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.session.UserSession
import com.google.android.material.appbar.AppBarLayout
import com.melnykov.fab.FloatingActionButton
import de.hdodenhof.circleimageview.CircleImageView
import im.ene.toro.widget.Container
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewProfileActivityKotlin : BaseActivity() , AppBarLayout.OnOffsetChangedListener, ApiCallback, FeedRecyclerAdapter.ActionCallback,
    SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    companion object
    private var feedItemAdapternew: FeedRecyclerAdapter? = null
    private var mLayoutManager: CustomGridLayoutManager?=null
    private var userId: Int?=null
    private val ARG_PARAM1: String=""

    private var showSportInfo:String = ""
   private var apihit: Boolean=false

     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_profile_kotlin)

        val appBarLayout = findViewById<AppBarLayout>(ViewIds.main_appbar)
        appBarLayout?.a(this)
        val editprofilelayout = findViewById<LinearLayout>(ViewIds.edit_profile_layout)!!
        editprofilelayout.setOnClickListener(this)
        val editprofilepicture = findViewById<CircleImageView>(ViewIds.editprofilepic)!!
        editprofilepicture.setOnClickListener(this)
        val editprofilePicture = findViewById<TextView>(ViewIds.edit_cover_picture)!!
        editprofilePicture.setOnClickListener(this)
        val fnAddCoverphotoLabel = findViewById<TextView>(ViewIds.fn_add_cover_photo)!!
        fnAddCoverphotoLabel.setOnClickListener(this)
        val friendCountLayout = findViewById<RelativeLayout>(ViewIds.friendsCountLayout)!!
        friendCountLayout.setOnClickListener(this)
        val fab = findViewById<FloatingActionButton>(ViewIds.fab)!!
        fab.setOnClickListener(this)
        val seeAllMoments = findViewById<TextView>(ViewIds.seeAllMoments)!!
        seeAllMoments.setOnClickListener(this)
        val cover = findViewById<AppCompatImageView>(ViewIds.coverphoto)!!
        cover.setOnClickListener(this)
        val profilePic = findViewById<CircleImageView>(ViewIds.profilePhoto)!!
        profilePic.setOnClickListener(this)
        val momentLayout = findViewById<RelativeLayout>(ViewIds.momentCountlayout)!!
        momentLayout.setOnClickListener(this)
        val proLayout = findViewById<AppCompatImageView>(ViewIds.proscorlayout)!!
        proLayout.setOnClickListener(this)
        val fanLayout = findViewById<RelativeLayout>(ViewIds.faniconclick)!!
        fanLayout.setOnClickListener(this)
        val aboutLayout = findViewById<RelativeLayout>(ViewIds.aboutLayout)!!
        aboutLayout.setOnClickListener(this)
        val friendRequestSent = findViewById<RelativeLayout>(ViewIds.friendrequestsent)!!
        friendRequestSent.setOnClickListener(this)
        val confimFriend = findViewById<AppCompatButton>(ViewIds.confirmfriendrequest)!!
        confimFriend.setOnClickListener(this)
        val deletefriend = findViewById<AppCompatButton>(ViewIds.deletefriendrequest)!!
        deletefriend.setOnClickListener(this)
        val see_all_friends = findViewById<TextView>(ViewIds.see_all_friends)!!
        see_all_friends.setOnClickListener(this)

        val viewMore = findViewById<TextView>(ViewIds.viewmore)
        viewMore.setOnClickListener(this)


        // userId stays null when there is no intent or no extras. Bundle.getInt returns 0 for a
        // missing key, so 0 is treated as "not given".
        if (intent == null || intent.extras == null ||
            intent.extras.getInt(ARG_PARAM1) != 0) {
            userId = intent?.extras?.getInt(ARG_PARAM1)
        }

        // A String-typed extra under the same key overrides the Int one. toInt throws
        // NumberFormatException if the text is not a plain integer.
        if(intent?.extras?.getString(ARG_PARAM1)!=null)
         userId=intent?.extras?.getString(ARG_PARAM1)!!.toInt()
         var showSport=intent?.hasExtra("sportdetail")!!
        if(showSport)
         // The cast throws ClassCastException if "sportdetail" holds anything other than a String.
         showSportInfo=intent?.extras?.get("sportdetail") as String

        val phoneno = findViewById<LinearLayoutCompat>(ViewIds.phoneNumberLayout)
        // ACTION_DIAL only opens the dialer with the number filled in and places no call.
        phoneno.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent1 = Intent(Intent.ACTION_DIAL)
                    // The number is read when the row is tapped, so it matches whatever text the
                    // view shows then.
                    intent1.data = Uri.parse("tel:" + findViewById<AppCompatTextView>(ViewIds.phonenumber)!!.text)

                // startActivity throws ActivityNotFoundException when no app handles ACTION_DIAL;
                // this catch keeps that tap from crashing the screen.
                try {
                    startActivity(intent1)
                } catch (e: Exception) {
                    e.stackTrace
                }
            }
        })

        //Configuring the reduced view for user id 1203

        if (userId!=null && userId==1203){

            editprofilepicture.visibility = View.GONE
            editprofilePicture.visibility = View.GONE
            fab.visibility = View.GONE
            fanLayout.visibility = View.GONE
            aboutLayout.visibility = View.GONE
            editprofilelayout.visibility = View.GONE
            friendRequestSent.visibility = View.GONE
            proLayout.visibility=View.GONE
            findViewById<View>(ViewIds.profilePhotoLoader).visibility = View.VISIBLE

            findViewById<LinearLayoutCompat>(ViewIds.phoneNumberLayout).visibility=View.GONE
            findViewById<LinearLayoutCompat>(ViewIds.emailLabel).visibility=View.GONE
            findViewById<LinearLayout>(ViewIds.friendLayout).visibility=View.GONE
            findViewById<LinearLayout>(ViewIds.fragmentLayout).visibility=View.GONE
            apihit = false
            findViewById<LinearLayoutCompat>(ViewIds.phoneNumberLayout).visibility=View.GONE
        }

        //Configuring the view depending on the user id from session
        else if (UserSession.getUserId(this) == userId)
        {
            // This is the signed-in user's own profile: edit controls show, and the name and photo
            // come from the session rather than a fetch.
            editprofilepicture.visibility = View.VISIBLE
            editprofilePicture.visibility = View.VISIBLE
            fab.visibility = View.VISIBLE
            fanLayout.visibility = View.GONE
            aboutLayout.visibility = View.GONE
            editprofilelayout.visibility = View.VISIBLE
            friendRequestSent.visibility = View.GONE
            proLayout.visibility=View.GONE
            findViewById<TextView>(ViewIds.username)!!.text=UserSession.getUserName(this)

            ImageLoader.loadImage(this, profilePic, UserSession.getProfilePhotoUrl(this))

        }
        else
        {
            // Another user's profile: edit controls hide, and fan, about, pro-score and
            // friend-request controls show. Phone and email stay hidden.
            editprofilepicture.visibility = View.GONE
            editprofilePicture.visibility = View.GONE
            fab.visibility = View.GONE
            fanLayout.visibility = View.VISIBLE
            aboutLayout.visibility = View.VISIBLE
            editprofilelayout.visibility = View.GONE
            friendRequestSent.visibility = View.VISIBLE
            proLayout.visibility=View.VISIBLE
            findViewById<View>(ViewIds.profilePhotoLoader).visibility = View.VISIBLE

            findViewById<LinearLayoutCompat>(ViewIds.phoneNumberLayout).visibility=View.GONE
            findViewById<LinearLayoutCompat>(ViewIds.emailLabel).visibility=View.GONE
        }



        findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout_profile)!!.setOnRefreshListener(this)
        // The same colour is passed four times, so the spinner never changes colour while
        // refreshing.
        findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout_profile)!!.setColorSchemeResources(
            android.R.color.holo_red_light,
            android.R.color.holo_red_light,
            android.R.color.holo_red_light,
            android.R.color.holo_red_light
        )

        setupFeedAdapter()
        loadPitstopFeed()
        loadBasicInfo()
        loadSportInfo()
        setupFriendsGrid()

        loadAllFriends()
        // Only the exact string "1" shows the container; when the extra is absent, showSportInfo
        // stays "" and the container keeps its layout visibility.
        if(showSportInfo.equals("1"))
            findViewById<FrameLayout>(ViewIds.container)?.visibility = View.VISIBLE
    }

    /**
     * Clearing the layout manager and the adapter reference lets the feed's views and adapter be
     * released with the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        val container = findViewById<Container>(ViewIds.profile_feed)
        container?.setLayoutManager(null)
        feedItemAdapternew = null
    }
    /**
     * A sticky subscription also receives the last ProfileLoadEvent posted before registration,
     * always on the main thread, so the layout manager is touched only from the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ProfileLoadEvent?) {
        if (event != null) {
            // If mLayoutManager is still null, the safe call skips this and the flag is lost.
            if (event.isScrollEnabled()){
                mLayoutManager?.setScrollEnabled(true)
            }
            else{
                mLayoutManager?.setScrollEnabled(false)
            }
        }
        val stickyEvent: ProfileLoadEvent? = EventBus.getDefault().getStickyEvent(ProfileLoadEvent::class.java)
        if (stickyEvent != null) { // "Consume" the sticky event

            EventBus.getDefault().removeStickyEvent(stickyEvent) //Remove the sticky event so it is not handled again
        }
    }
}
