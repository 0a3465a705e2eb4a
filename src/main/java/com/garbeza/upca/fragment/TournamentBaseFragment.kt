/*
 * Hosts two tabs, matches and tournaments, above a child container. Tapping a tab restyles both
 * labels and swaps in the matching child fragment through the child fragment manager. On activity
 * creation it wires the tab and search clicks, hides the host BottomNavigationActivity's toolbar,
 * and posts a first selection chosen by that activity's mySportsSelected flag. The two child
 * references record which tab was last committed, so a repeat tap does nothing, and onResume
 * clears them. Views come from a lazily built id-to-view cache that onDestroyView empties. The
 * toolbar is restored on view destruction, destroy and detach.
 */
package com.garbeza.upca.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.BottomNavigationActivity
import com.garbeza.upca.activity.NewSearchActivity

class TournamentBaseFragment : CommonFragment(), View.OnClickListener {
    // Views looked up by id, kept until the view is destroyed
    private var findViewCache: HashMap<Int, View?>? = null
    /**
     * Container in the activity; the show methods act only while this fragment is the one it
     * holds.
     */
    private val CONTAINER_ID = R.id.fragment_container_bottom_view_navigation
    /**
     * Set while the matches child is the last one committed; each show method nulls the other
     * reference, so at most one is set.
     */
    private var matchesChildBaseFragment: MatchesChildBaseFragment? = null
    private var tournamentChildBaseFragment: TournamentPagerFragment? = null
    private var bottomNavigationActivity: BottomNavigationActivity? = null

    /**
     * Marks the match label selected and the tournament label unselected; context!! throws if the
     * fragment is detached.
     */
    fun selectMatchTab() {
        val matchTextView = findCachedViewById(ViewIds.match_view) as AppCompatTextView?
        matchTextView?.setBackgroundResource(R.drawable.selected_tab)
        matchTextView?.setTextColor(ContextCompat.getColor(context!!, R.color.white))
        val tournamentTextView = findCachedViewById(ViewIds.tournament_view) as AppCompatTextView?
        tournamentTextView?.setBackgroundResource(R.drawable.unselected_tab)
        tournamentTextView?.setTextColor(ContextCompat.getColor(context!!, R.color.garbeza_marine))
    }

    fun showMatchesFragment() {
        // Guards against swapping children while another top-level fragment occupies the
        // container.
        val fragment: Fragment? = activity?.supportFragmentManager?.findFragmentById(CONTAINER_ID)
        if (fragment is TournamentBaseFragment) {
            // A second tap on the tab already shown skips the transaction; for example, tapping
            // matches twice commits only once.
            if (matchesChildBaseFragment == null) {
                tournamentChildBaseFragment = null
                matchesChildBaseFragment = MatchesChildBaseFragment()
                // The container is in this fragment's view, so its own manager holds the child.
                val transaction: FragmentTransaction? = childFragmentManager.beginTransaction()
                transaction?.replace(R.id.container_fragment_replace, matchesChildBaseFragment!!)
                // Keeps the replaced child on the child back stack, so popping it restores the
                // earlier tab's fragment.
                transaction?.addToBackStack(null)
                transaction?.commit()
            }
        }
    }

    fun selectTournamentTab() {
        val tournamentTextView = findCachedViewById(ViewIds.tournament_view) as AppCompatTextView?
        tournamentTextView?.setBackgroundResource(R.drawable.selected_tab1)
        tournamentTextView?.setTextColor(ContextCompat.getColor(context!!, R.color.white))
        val matchTextView = findCachedViewById(ViewIds.match_view) as AppCompatTextView?
        matchTextView?.setBackgroundResource(R.drawable.unselected_tab1)
        matchTextView?.setTextColor(ContextCompat.getColor(context!!, R.color.garbeza_marine))
    }

    fun showTournamentFragment() {
        val fragment: Fragment? = activity?.supportFragmentManager?.findFragmentById(CONTAINER_ID)
        if (fragment is TournamentBaseFragment) {
            // Unlike the matches path, the other reference is cleared here even when nothing is
            // committed.
            matchesChildBaseFragment = null
            if (tournamentChildBaseFragment == null) {
                tournamentChildBaseFragment = TournamentPagerFragment()
                val transaction: FragmentTransaction? = childFragmentManager.beginTransaction()
                transaction?.replace(R.id.container_fragment_replace, tournamentChildBaseFragment!!)
                transaction?.addToBackStack(null)
                transaction?.commit()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (findCachedViewById(ViewIds.tournament_search) as AppCompatImageView).setOnClickListener({
            val searchIntent = Intent(context, NewSearchActivity::class.java)
            startActivityForResult(searchIntent, 4)
        })
        val activity: FragmentActivity? = getActivity()
        // Only a BottomNavigationActivity host gets its toolbar hidden; with any other host, the
        // initial tab selection below is skipped.
        if (activity is BottomNavigationActivity) {
            bottomNavigationActivity = activity
            bottomNavigationActivity?.setToolbarHidden(true)
        }
        (findCachedViewById(ViewIds.match_view) as AppCompatTextView).setOnClickListener(this)
        (findCachedViewById(ViewIds.tournament_view) as AppCompatTextView).setOnClickListener(this)
        // Handler() binds to the main looper, so the posted block runs on a later main-loop pass
        // after this callback returns.
        val handler: Handler = Handler()
        if (bottomNavigationActivity != null) {
            handler.post({
                val mySportsSelected: Boolean? = bottomNavigationActivity?.mySportsSelected
                // True opens the tournament tab, and false opens the match tab.
                if (mySportsSelected!!) {
                    selectTournamentTab()
                    showTournamentFragment()
                } else {
                    selectMatchTab()
                    showMatchesFragment()
                }
            })
        }
    }

    override fun onClick(v: View?) {
        // Only the two tab labels route here by id; any other id is ignored.
        when (v?.id) {
            R.id.match_view -> {
                selectMatchTab()
                showMatchesFragment()
            }
            R.id.tournament_view -> {
                selectTournamentTab()
                showTournamentFragment()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // findItem returns null for an absent item, which the safe calls tolerate.
        val camera: MenuItem? = menu.findItem(R.id.action_camera)
        camera?.setVisible(false)
        val notification: MenuItem? = menu.findItem(R.id.action_notification)
        notification?.setVisible(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val rootView: View = inflater.inflate(R.layout.fragment_tournament_base, container, false)
        // Without this call, onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Restoring the toolbar in each teardown callback makes it reappear whichever one runs
        // first.
        bottomNavigationActivity?.setToolbarHidden(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bottomNavigationActivity?.setToolbarHidden(false)
        // Cached views belong to the old view tree, so they are dropped before a new one is
        // inflated.
        clearFindViewByIdCache()
    }

    override fun onDetach() {
        super.onDetach()
        bottomNavigationActivity?.setToolbarHidden(false)
    }

    override fun onResume() {
        super.onResume()
        // With both references cleared, the next show call commits its child again, even for the
        // tab already on screen.
        matchesChildBaseFragment = null
        tournamentChildBaseFragment = null
    }

    /**
     * Returns null before onCreateView or after the view is gone. A null result is stored, but a
     * null entry counts as a miss, so that id is looked up again on the next call.
     */
    fun findCachedViewById(id: Int): View? {
        if (findViewCache == null) {
            findViewCache = HashMap()
        }
        var view: View? = findViewCache!![id]
        if (view == null) {
            // With no root view, nothing is cached.
            val rootView: View = getView() ?: return null
            view = rootView.findViewById<View>(id)
            findViewCache!![id] = view
        }
        return view
    }

    fun clearFindViewByIdCache() {
        findViewCache?.clear()
    }

    companion object
}
