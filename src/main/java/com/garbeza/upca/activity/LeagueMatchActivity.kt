/*
 * Opens the league match schedule for the tournament passed in the "tournamentDetails" extra,
 * which may be null and is handed on unchanged. onCreate sets up a toolbar whose back arrow closes
 * the activity, then places a LeagueMatchFragment into R.id.match_schedule_frame.
 */
package com.garbeza.upca.activity

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.fragment.LeagueMatchFragment
import com.garbeza.upca.data.model.tournament.TournamentResponse

class LeagueMatchActivity : BaseActivity() {

    private var tournamentDetails: TournamentResponse.TournamentDetails? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_league_match)

        if (intent != null) {
            tournamentDetails =
                intent.extras?.getSerializable("tournamentDetails") as TournamentResponse.TournamentDetails?
        }

        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar_league))

        if (supportActionBar != null) {
            supportActionBar?.setTitle("Match Schedule")
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }
        findViewById<Toolbar>(ViewIds.toolbar_league)?.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.backpress_icon))
        findViewById<Toolbar>(ViewIds.toolbar_league)?.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })

        var fragment: LeagueMatchFragment? = null
        // The fragment is added only on first creation. After recreation, the fragment manager
        // restores the fragment already in the frame, so it and its state are kept instead of
        // being replaced by a new one.
        if (savedInstanceState == null) {
            try {
                fragment = LeagueMatchFragment.newInstance(tournamentDetails)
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
