/*
 * Shows an invite grid of contacts gathered by two background loads, LoadPlayersTask and
 * LoadTeamsTask, both appending into the single contactlist that the grid's adapter displays. In
 * onActivityCreated, if neither contacts permission is granted, a request is made and the loads
 * start from onRequestPermissionsResult once access is granted; otherwise both loads start at
 * once. Each load callback sets its own flag, fetchDone or loadDone, and updateEmptyState reads
 * both flags to choose between the progress bar and the no-contact button.
 */
package com.garbeza.upca.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.adapters.ContactListAdapter2
import com.garbeza.upca.api.contact.Contact
import com.garbeza.upca.utils.FontUtils
import com.garbeza.upca.utils.LoadPlayersTask
import com.garbeza.upca.utils.LoadTeamsTask

class ContactInviteFragment : CommonFragment() {
    private val recyclerView: RecyclerView? = null
    private val cursor: Cursor? = null
    /**
     * Works from contactlist; both loaders append to that list and then call notifyDataSetChanged
     * on this adapter.
     */
    var adapter: ContactListAdapter2? = null
    /**
     * Union of both load results in arrival order; addAll appends without removing duplicates, so
     * an entry returned by both loads appears twice.
     */
    val contactlist: MutableList<Contact> = ArrayList()
    private val PERMISSIONS_STORAGE = 101
    /**
     * Set to true by the remote load callback; it is nullable, and updateEmptyState treats
     * anything but true, including null, as still loading.
     */
    var fetchDone: Boolean? = false
    var loadDone: Boolean? = false


    /**
     * Only inflates the layout; the views are looked up later in onActivityCreated through
     * requireView, which needs this view to exist.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.invite_friends_new, container, false)

        return view
    }

    /**
     * Shows the progress bar until both loads have finished,
     * then the "no contact" button if nothing was found.
     */
    fun updateEmptyState() {
        // Example: the remote load finishes first with no players, so fetchDone is true but
        // loadDone is still false and this branch keeps the progress bar showing; when the local
        // load then adds two entries, both flags are true but the list holds two items, so the
        // inner check below fails and no view changes.
        if (fetchDone != true || loadDone != true) {
            val noContactView = view?.findViewById<Button>(ViewIds.nocontact)
            noContactView?.visibility = View.GONE

            val progressBar = view?.findViewById<ProgressBar>(ViewIds.syncprogress)
            progressBar?.visibility = View.VISIBLE
        } else {
            if (this.contactlist != null && this.contactlist.size == 0) {
                val noContactView = view?.findViewById<Button>(ViewIds.nocontact)
                noContactView?.visibility = View.VISIBLE

                val progressBar = view?.findViewById<ProgressBar>(ViewIds.syncprogress)
                progressBar?.visibility = View.GONE
            }
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Permission is requested only when neither contacts permission is granted
        if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.READ_CONTACTS) !=
            PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(activity!!, Manifest.permission.WRITE_CONTACTS) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            requestContactsPermission(getContext())
        } else {
            loadRemoteContacts()

            loadLocalContacts()
        }
        // Resets the shared FontUtils.selectedCount counter each time this setup runs.
        FontUtils.selectedCount = 0
        // The loads above are already started, so their callbacks reach the adapter through a safe
        // call; the list they fill is the one handed to the adapter here.
        adapter = ContactListAdapter2(getContext()!!, contactlist)
        // Lays the contacts out in a two-column grid.
        requireView().findViewById<RecyclerView>(ViewIds.allinvitesRecycleview).layoutManager =
            GridLayoutManager(
                getContext(),
                2
            )
        requireView().findViewById<RecyclerView>(ViewIds.allinvitesRecycleview).adapter =
            adapter

        // The sync button repeats the same permission check; each successful tap clears contactlist
        // and starts both loads again.
        requireView().findViewById<Button>(ViewIds.synccontact)?.setOnClickListener {
            if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.READ_CONTACTS) !=
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity!!, Manifest.permission.WRITE_CONTACTS) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                requestContactsPermission(getContext())
            } else {
                // Clearing and notifying before the new loads start keeps the reloaded results
                // from being added on top of the previous ones.
                contactlist.clear()
                adapter?.notifyDataSetChanged()
                loadRemoteContacts()
                loadLocalContacts()
            }
        }
    }


    fun loadLocalContacts() {
        LoadTeamsTask(activity!!, object : LoadTeamsTask.TeamsLoadListener {
            override fun onLoaded(teams: List<Contact>?) {
                teams?.let {
                    contactlist.addAll(it)
                }

                // The adapter is refreshed and root2 hidden only when the shared list has entries,
                // so this count can include entries already added by the remote load.
                if (contactlist.size > 0) {
                    for (i in contactlist.indices) {
                        Log.e("examplecontact", "1--" + contactlist[i].name)
                    }
                    view?.findViewById<LinearLayout>(ViewIds.root2)?.visibility = View.GONE

                    adapter?.notifyDataSetChanged()
                }
                // Setting the flag after the list update lets updateEmptyState see this load's
                // entries.
                loadDone = true
                updateEmptyState()
            }
        }).execute()
    }


    fun loadRemoteContacts() {

        LoadPlayersTask(activity!!, object : LoadPlayersTask.PlayersLoadListener {
            override fun onLoaded(players: List<Contact>?) {
                players?.let {
                    contactlist.addAll(it)
                }

                if (contactlist.size > 0) {
                    for (i in contactlist.indices) {
                        Log.e("examplecontact", "2--" + contactlist[i].name)
                    }
                    adapter?.notifyDataSetChanged()
                    view?.findViewById<LinearLayout>(ViewIds.root2)?.visibility = View.GONE

                }
                fetchDone = true
                updateEmptyState()
            }
        }).execute()
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 110 is handled, and only the first grant result decides the outcome; a
        // grant starts both loads and shows the grid with root2, which stays visible until a load
        // with entries hides it.
        if (requestCode == 110) {
            if (grantResults.size != 0 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                loadRemoteContacts()
                loadLocalContacts()
                (view?.findViewById<ViewGroup>(ViewIds.allinvitesRecycleview))?.visibility = View.VISIBLE
                view?.findViewById<LinearLayout>(ViewIds.root1)?.visibility = View.GONE
                view?.findViewById<LinearLayout>(ViewIds.root2)?.visibility = View.VISIBLE
            } else {
                (view?.findViewById<ViewGroup>(ViewIds.allinvitesRecycleview))?.visibility = View.GONE
                // On denial the grid and root2 are hidden and root1 is shown instead.
                view?.findViewById<LinearLayout>(ViewIds.root1)?.visibility = View.VISIBLE
                view?.findViewById<LinearLayout>(ViewIds.root2)?.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
    }
}
