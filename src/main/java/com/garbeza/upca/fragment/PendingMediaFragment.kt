/*
 * Shows the uploads waiting in the local Room database as a list, loading the upload master rows
 * and the media detail rows into two lists that feed one adapter. loadPendingMedia rebuilds both
 * lists and the list view, and pops the fragment off the back stack once no master rows remain.
 * Sticky EventBus events drive updates: a refresh event reloads everything from the database,
 * while a progress event patches one detail row in memory and redraws. Registration happens in
 * onCreate and unregistration in onDestroy, so events can arrive while no view exists.
 */
package com.garbeza.upca.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R
import com.garbeza.upca.RoomDB.room.GarbezaDatabase
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.BottomNavigationActivity
import com.garbeza.upca.adapters.PendingMediaAdapter
import com.garbeza.upca.application.AppApplication
import com.garbeza.upca.model2.MediaUploadDetailsTable
import com.garbeza.upca.model2.PostUpload
import com.garbeza.upca.events.EventBusHelper as EventBusUtils
import com.garbeza.upca.events.RefreshMediaEvent
import com.garbeza.upca.events.UploadProgressEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PendingMediaFragment : CommonFragment() {

    companion object {
        fun newInstance() : PendingMediaFragment{
            return PendingMediaFragment()
        }
    }

    /**
     * The adapter is given these same list objects, so clearing and refilling them in place
     * changes what it shows.
     */
    private var mediaUploadMasterTableList = ArrayList<PostUpload>()
    private var mediaUploadDetailsTableList = ArrayList<MediaUploadDetailsTable>()
    private val garbezaDatabase: GarbezaDatabase = AppApplication.getDatabase()
    private lateinit var linearLayoutManager: LinearLayoutManager
    private var bottomNavigationActivity : BottomNavigationActivity ?= null

    /**
     * Needs the fragment's view, since requireView throws without one; onActivityCreated and the
     * refresh handler call it.
     */
    fun loadPendingMedia(){
        mediaUploadMasterTableList.clear()
        mediaUploadDetailsTableList.clear()
        var recyclerViewPendingMedia = requireView().findViewById<RecyclerView>(ViewIds.recyclerViewPendingMedia)
        recyclerViewPendingMedia.adapter?.notifyDataSetChanged()

        // A null or empty result from getAll leaves the list empty, which later pops the screen.
        if (garbezaDatabase.uploadDao().getAll() != null && garbezaDatabase.uploadDao().getAll().size > 0){
            mediaUploadMasterTableList.addAll(garbezaDatabase.uploadDao().getAll())
        }

        if (garbezaDatabase.mediaUploadDetailsDao().getAll() != null && garbezaDatabase.mediaUploadDetailsDao().getAll().size > 0){
            mediaUploadDetailsTableList.addAll(garbezaDatabase.mediaUploadDetailsDao().getAll())
        }

        linearLayoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(ViewIds.recyclerViewPendingMedia).layoutManager = linearLayoutManager
        // context!! throws if the fragment has been detached from its activity.
        requireView().findViewById<RecyclerView>(ViewIds.recyclerViewPendingMedia).adapter = PendingMediaAdapter(context!!, mediaUploadMasterTableList, mediaUploadDetailsTableList)

        // Nothing pending any more: leave this screen
        if (mediaUploadMasterTableList.size > 0)
            requireView().findViewById<RecyclerView>(ViewIds.recyclerViewPendingMedia).adapter?.notifyDataSetChanged()
        else
            fragmentManager?.popBackStack()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadPendingMedia()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtils.register(this)

        // The cast is to a nullable type, so a null context gives null, but a context of any other
        // activity type throws ClassCastException.
        bottomNavigationActivity = context as BottomNavigationActivity?
        if (bottomNavigationActivity != null) {
            bottomNavigationActivity?.setToolbarActionVisible(false)
            bottomNavigationActivity?.setToolbarTitleAndColor("Pending Posts")
        }
    }

    override fun onCreateOptionsMenu(menu : Menu, inflater : MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing the menu means this screen shows no options items, whatever the activity
        // inflated.
        menu.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container : ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_pendingmedia, container, false)
        // Without this call onCreateOptionsMenu is not invoked and the activity's menu items would
        // stay visible.
        setHasOptionsMenu(true)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        EventBusUtils.unregister(this)
        // Resets the toolbar title that onCreate set.
        bottomNavigationActivity?.setToolbarTitleAndColor("")
        super.onDestroy()
    }

    /**
     * Being sticky, the last posted refresh event is delivered at registration in onCreate, when
     * the view is still null, so no reload happens then.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(refreshMediaEvent: RefreshMediaEvent?) {
        if (refreshMediaEvent != null) {
            // Reloads only while this fragment is the one shown in the bottom navigation
            // container and its view exists.
            if (view != null && fragmentManager?.findFragmentById(R.id.fragment_container_bottom_view_navigation) is PendingMediaFragment)
                loadPendingMedia()
        }

        // Removing the sticky copy keeps it from being redelivered to the next subscriber that
        // registers.
        val _refreshMediaEvent = EventBus.getDefault().getStickyEvent(RefreshMediaEvent::class.java)
        if (_refreshMediaEvent != null) {
            // "Remove" the sticky event
            EventBus.getDefault().removeStickyEvent(_refreshMediaEvent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(uploadProgressEvent: UploadProgressEvent?) {
        if (uploadProgressEvent != null) {
            Log.i("UploadImagess3", "--" + uploadProgressEvent.progress.toString() + "---" + uploadProgressEvent.status)

            // Rows are matched on processUid; if none matches, for example before the lists are
            // loaded, the event is only logged. A progress of 40 for a known uid sets that row's
            // progress to 40 and status, then redraws.
            mediaUploadDetailsTableList.find { it.processUid == uploadProgressEvent.uid }?.apply {
                this.progress = uploadProgressEvent.progress
                this.status = uploadProgressEvent.status
                // Safe calls are used because progress events can arrive after the view is
                // destroyed but before onDestroy unregisters.
                view?.findViewById<RecyclerView>(ViewIds.recyclerViewPendingMedia)?.adapter?.notifyDataSetChanged()
            }
        }

        val _uploadProgressEvent = EventBus.getDefault().getStickyEvent(UploadProgressEvent::class.java)
        if (_uploadProgressEvent != null) {
            // "Remove" the sticky event
            EventBus.getDefault().removeStickyEvent(_uploadProgressEvent)
        }
    }

}
