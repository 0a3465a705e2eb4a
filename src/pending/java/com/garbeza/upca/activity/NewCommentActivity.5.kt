package com.garbeza.upca.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garbeza.upca.R
import com.garbeza.upca.listener.CustomGridLayoutManager
import com.garbeza.upca.adapters.FeedAdapter
import com.garbeza.upca.events.ProfileLoadEvent
import com.garbeza.upca.extras.NetworkChangeReceiver
import com.garbeza.upca.model.response.feed.MomentsResponse.MatchMoment
import com.garbeza.upca.model.response.moments.MomentResponse
import com.garbeza.upca.objects.autoComplete.PortFolio.PortFolioObject.PortfolioData
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.session.UserSession
import com.garbeza.upca.utils.AppUtils
import com.garbeza.upca.utils.FontUtils
import kotlinx.android.synthetic.main.activity_new_comment.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Comment screen for one item, identified by whichever id or serialized object the launching
 * intent carries. It also reacts to connectivity changes and ProfileLoadEvent scroll toggles.
 */
class NewCommentActivity : BaseActivity(), NetworkChangeReceiver.ConnectionListener, ApiCallback, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, FeedAdapter.OnItemClickListener {

    private var receiver: NetworkChangeReceiver? = null
    private var mLayoutManager: CustomGridLayoutManager? = null
    /**
     * Paging starts at 1.
     */
    var pagenum = 1
    private var postId: Int? = null
    private var postIdNotif: Int? = null
    var lastVisibleItem: Int = 0
    var commentsAdapter: FeedAdapter? = null
    var imageViewfordeeplink: View?=null
    private var momentData: MomentResponse.MomentPage.MomentData? = null
    var from_pitstop: Boolean?=null
    private var match_moment: MatchMoment? = null
    private var portfolioData: PortfolioData? = null
    var page_id: Int?=null
    var admin_for_page: String? = null
    private var imageForPageAdmin: String? = null


    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_comment)
        if (intent != null) {
            // Bundle.getBoolean returns false for a missing key, so this branch runs whenever the
            // intent carries extras.
            if (intent?.extras?.getBoolean("from_pitstop") != null){
                from_pitstop = intent?.extras?.getBoolean("from_pitstop")!!
            }
        }
        // Only the first matching extra is applied
        if (intent != null && intent?.extras?.getInt("postId") != null && intent?.extras?.getInt("postId") != 0) {
            // Bundle.getInt returns 0 when the key is missing or holds another type, so 0 means
            // "no int id" and falls through to the string form below.
            postId = intent?.extras?.getInt("postId")
        } else if (intent != null && intent?.extras?.getString("postId") != null && intent?.extras?.getString("postId")!!.length > 0) {
            // toInt throws NumberFormatException if the extra is not a plain decimal number.
            postId = intent?.extras?.getString("postId")!!.toInt()
        } else if (intent != null && intent?.extras?.getString("postIdNotif") != null && intent?.extras?.getString("postIdNotif")!!.isNotEmpty()) {
            // The notification id may arrive Base64-encoded
            if (FontUtils.isBase64Encoded(intent.extras?.getString("postIdNotif"))){
                // The decoded text must itself be a decimal number, or toInt throws.
                postIdNotif = AppUtils.getBase64Decode(intent.extras?.getString("postIdNotif")).toInt()
            }else{
                postIdNotif = intent?.extras?.getString("postIdNotif")!!.toInt()
            }
        } else if (intent != null && intent?.extras?.getSerializable("MOMENT_ID") != null) {
            momentData = intent?.extras?.getSerializable("MOMENT_ID")!! as MomentResponse.MomentPage.MomentData
        } else if (intent != null && intent?.extras?.getSerializable("match_moment") != null) {
            match_moment = intent.extras!!.getSerializable("match_moment") as MatchMoment
        } else if (intent.extras != null) {
            if (intent.extras!!.getSerializable("PORTFOLIO") != null) {
                portfolioData = intent.extras!!.getSerializable("PORTFOLIO") as PortfolioData
            }
        }

        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.d(true)
        }

        toolbar!!.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        toolbar!!.b(this,R.string.toolbartitlesize)

        toolbar!!.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onBackPressed()
            }
        })

        // from_pitstop is only assigned when the intent has extras; without them this unwrap
        // throws.
        if (from_pitstop!!){
            ImageLoader.loadImage(this,user_avatar, UserSession.getUserImage(this@NewCommentActivity))
        }else{
            if (admin_for_page == "admin"){
                ImageLoader.loadImage(this,user_avatar, imageForPageAdmin)
            }else{
                ImageLoader.loadImage(this,user_avatar, UserSession.getUserImage(this@NewCommentActivity))
            }
        }

        comments_post_btn_enable.setOnClickListener(this)
        swipeRefresh.setOnRefreshListener(this)
        // The same colour four times keeps the refresh spinner from cycling through colours.
        swipeRefresh.setColorSchemeResources(
            android.R.color.holo_red_light,
            android.R.color.holo_red_light,
            android.R.color.holo_red_light,
            android.R.color.holo_red_light
        )

        registerNetworkReceiver()


        setupCommentTextWatcher()

        setupRecyclerView()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
    }

    /**
     * Being sticky, this also receives the last posted ProfileLoadEvent as soon as the activity
     * registers, even if it was posted before this screen existed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun  onMessageEvent(event: ProfileLoadEvent?){
        if (event != null){
            if (event.isScrollEnabled()){
                mLayoutManager?.setScrollEnabled(true)
            }else{
                mLayoutManager?.setScrollEnabled(false)
            }
        }
        // A sticky event stays cached after delivery and would be handed over again on the next
        // register in onStart, so it is removed once consumed here.
        val stickyEvent=EventBus.getDefault().getStickyEvent(ProfileLoadEvent::class.java)
        if (stickyEvent != null){
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }


    @SuppressLint("ResourceType")
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // Same priority as onCreate: int postId, string postId, postIdNotif, MOMENT_ID,
            // match_moment, then PORTFOLIO. Fields set by an earlier intent keep their values
            // unless this intent overrides them.
            if (intent?.extras?.getInt("postId") != null && intent?.extras?.getInt("postId") != 0) {
                postId = intent?.extras?.getInt("postId")
            }else{
                if (intent != null) {
                    if (intent?.extras?.getString("postId") != null && intent?.extras?.getString("postId")!!.length > 0) {
                        postId = intent?.extras?.getString("postId")!!.toInt()
                    }else{
                        if (intent != null) {
                            if (intent?.extras?.getString("postIdNotif") != null && intent?.extras?.getString("postIdNotif")!!.isNotEmpty()) {
                                // The notification id may arrive Base64-encoded
                                if (FontUtils.isBase64Encoded(intent?.extras?.getString("postIdNotif"))){
                                    postIdNotif = AppUtils.getBase64Decode(intent?.extras?.getString("postIdNotif")).toInt()
                                }else{
                                    postIdNotif = intent?.extras?.getString("postIdNotif")!!.toInt()
                                }
                            }else{
                                if (intent != null) {
                                    if (intent?.extras?.getSerializable("MOMENT_ID") != null) {
                                        momentData = intent?.extras?.getSerializable("MOMENT_ID")!! as MomentResponse.MomentPage.MomentData
                                    }else{
                                        if (intent?.extras?.getSerializable("match_moment") != null) {
                                            match_moment = intent?.extras!!.getSerializable("match_moment") as MatchMoment
                                        }else{
                                            if (intent?.extras != null) {
                                                if (intent?.extras!!.getSerializable("PORTFOLIO") != null) {
                                                    portfolioData = intent?.extras!!.getSerializable("PORTFOLIO") as PortfolioData
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Repeats the toolbar, avatar and listener setup from onCreate, but the comment text
        // watcher and list are not set up again here.
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.d(true)
        }

        toolbar!!.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        toolbar!!.b(this,R.string.toolbartitlesize)

        toolbar!!.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onBackPressed()
            }
        })
        if (from_pitstop!!){
            ImageLoader.loadImage(this,user_avatar, UserSession.getUserImage(this@NewCommentActivity))
        }else{
            if (admin_for_page == "admin"){
                ImageLoader.loadImage(this,user_avatar, imageForPageAdmin)
            }else{
                ImageLoader.loadImage(this,user_avatar, UserSession.getUserImage(this@NewCommentActivity))
            }
        }

        comments_post_btn_enable.setOnClickListener(this)
        swipeRefresh.setOnRefreshListener(this)
        swipeRefresh.setColorSchemeResources(
            android.R.color.holo_red_light,
            android.R.color.holo_red_light,
            android.R.color.holo_red_light,
            android.R.color.holo_red_light
        )

        // Runs on every new intent as well as in onCreate, while onDestroy unregisters the single
        // receiver field once.
        registerNetworkReceiver()
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }
}
