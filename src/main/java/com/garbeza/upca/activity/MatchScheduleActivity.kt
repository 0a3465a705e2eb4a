/*
 * Opens a tournament's match schedule from the "tournamentDetails" extra; a missing extra passes
 * null on to the fragment. onCreate sets up a toolbar whose back arrow finishes the activity, then
 * puts a MatchScheduleFragment into R.id.match_schedule_frame.
 */
package com.garbeza.upca.activity

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.fragment.MatchScheduleFragment
import com.garbeza.upca.data.model.tournament.TournamentResponse

class MatchScheduleActivity : BaseActivity() {

    private var tournamentDetails: TournamentResponse.TournamentDetails? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_match_schedule)

        if (intent != null) {
            tournamentDetails =
                intent.extras?.getSerializable("tournamentDetails") as TournamentResponse.TournamentDetails?
        }

        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar_matchscdule))

        if (supportActionBar != null) {
            supportActionBar?.setTitle("Match Schedule")
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }
        findViewById<Toolbar>(ViewIds.toolbar_matchscdule)?.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.backpress_icon))
        findViewById<Toolbar>(ViewIds.toolbar_matchscdule)?.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })

        var fragment: MatchScheduleFragment? = null
        // Skipped when state is restored, since the fragment manager then brings back the fragment
        // already in the frame; replacing it would discard that restored fragment and its state.
        if (savedInstanceState == null) {
            try {
                fragment = MatchScheduleFragment.newInstance(tournamentDetails)
            } catch (e: InstantiationException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
            if (fragment != null) {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(R.id.match_schedule_frame, fragment)
                transaction.commit()
            } else {
                finish()
            }
        }
    }
}
