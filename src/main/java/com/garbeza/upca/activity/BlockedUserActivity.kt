/*
 * Shows a list of blocked users fetched from the server and lets a row be unblocked. onCreate sets
 * up the toolbar and the RecyclerView, then loadBlockedUsers sends a GET tagged "blocked_user".
 * Its reply reaches onRequestSuccess, which refills the shared data list and attaches the adapter.
 * A tap on unblock reaches onUnblock, which remembers that user in unblocking and POSTs tagged
 * "unblock_user"; that reply removes the remembered user's row. Errors and start notices are
 * ignored.
 */
package com.garbeza.upca.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.adapters.BlockedUserAdapter
import com.garbeza.upca.extras.SpacingItemDecoration
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.model.api.blocked.BlockedUsersResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.SettingsUrls

class BlockedUserActivity : BaseActivity(), ApiCallback, BlockedUserAdapter.UnblockListener {

    /**
     * The list handed to blockedAdapter; onRequestSuccess clears and refills this same object
     * rather than assigning a new one.
     */
    private val data: MutableList<BlockedUsersResponse.BlockedUser> = ArrayList()
    private  var blockedAdapter: BlockedUserAdapter?=null
    private var mLayoutManager: LinearLayoutManager? = null

    /**
     * The user whose unblock was last sent, looked up in data when the "unblock_user" reply
     * arrives; only one is held, so a later tap replaces it.
     */
    private var unblocking: BlockedUsersResponse.BlockedUser? = null

    /** Sends the unblock of the tapped row's user; the row goes when the server has answered. */
    override fun onUnblock(holder: BlockedUserAdapter.BlockedUserViewHolder, position: Int) {
        unblocking = data[position]
        // The user id goes as the "user_id" parameter, and this activity receives the reply under
        // the tag "unblock_user".
        ServerRequest(this, Request.Method.POST, SettingsUrls.unblockUserUrl(), "unblock_user", this,
                RequestHelper.getHeaders(), hashMapOf("user_id" to unblocking?.userId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blocked_user)
        setSupportActionBar(findViewById(ViewIds.toolbar_tab))
        // The title and the up arrow are set only when the toolbar was installed as the action
        // bar.
        if (supportActionBar != null) {
            val ab = supportActionBar
            ab!!.setTitle("Blocked User")
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setDisplayShowHomeEnabled(true)
        }
        // If the toolbar view is missing, the icon and the back handler are skipped; a tap on the
        // icon finishes the activity.
        findViewById<Toolbar?>(ViewIds.toolbar_tab)?.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.backpress_icon))
        findViewById<Toolbar?>(ViewIds.toolbar_tab)?.setNavigationOnClickListener { finish() }

        hideKeyboard()
        mLayoutManager = LinearLayoutManager(this)
        // The adapter starts with the empty list and is attached to the RecyclerView only in
        // onRequestSuccess.
        blockedAdapter = BlockedUserAdapter(this, data)
        blockedAdapter!!.setUnblockListener(this)
        findViewById<RecyclerView?>(ViewIds.blocked_user)?.setItemAnimator(DefaultItemAnimator())
        findViewById<RecyclerView?>(ViewIds.blocked_user)?.addItemDecoration(SpacingItemDecoration(this, RecyclerView.VERTICAL, 36))
        findViewById<RecyclerView?>(ViewIds.blocked_user)?.setLayoutManager(mLayoutManager)
        // Without a network nothing is sent, so the list stays empty and the no-blocked-users
        // message is never set.
        loadBlockedUsers()
    }

    /**
     * Sends nothing without a network, leaving the current list as it is. The reply comes back to
     * onRequestSuccess with the tag "blocked_user".
     */
    fun loadBlockedUsers() {
        hideKeyboard()
        if (isNetworkAvailable(this)) {
            val url = SettingsUrls.blockedUsersUrl()
            ServerRequest(this, Request.Method.GET,
                    url,
                    "blocked_user",
                    this,
                    RequestHelper.getHeaders())

        }
    }

    /**
     * The unblock's answer removes its row. Otherwise only a BlockedUsersResponse whose status is
     * "1" (case ignored) changes the screen; any other response or status is dropped.
     */
    override fun onRequestSuccess(tag: String?, response: Any?) {
        // An unblock reply removes a row without checking the response body; if the user is not in
        // data, indexOf gives -1 and removeItem receives that. Parsing continues below for every
        // tag.
        if (tag == "unblock_user") blockedAdapter?.removeItem(data.indexOf(unblocking))
        (response as? BlockedUsersResponse)?.let { blockedUserObject ->
            if (blockedUserObject.status.equals("1", ignoreCase = true)) {
                val blockedUsers = blockedUserObject.data
                if (blockedUsers != null) {
                    // The server list replaces the old one whole: 3 old rows and a reply of 2
                    // users leaves 2 rows, then the adapter is attached and fully redrawn.
                    data.clear()
                    data.addAll(blockedUsers)
                    findViewById<RecyclerView?>(ViewIds.blocked_user)?.setAdapter(blockedAdapter)
                    blockedAdapter?.notifyDataSetChanged()

                }

                // This runs even when the reply had no data, so an already empty list shows the
                // message; nothing here hides it again once rows arrive.
                if (data.size == 0) {

                    findViewById<View?>(ViewIds.noblocked_user)?.visibility = View.VISIBLE
                    findViewById<TextView?>(ViewIds.noblocked_user)?.text = "You have no blocked user in list!"
                }

            }
        }
    }

    /**
     * On failure the list keeps what it showed and unblocking stays set.
     */
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
    }

    override fun onRequestStarted(tag: String?) {
    }

}
