// Stands for the view properties that the kotlin-android-extensions plugin generated from
// layout activity_create_team_for_tournament: each finds its view by id in the inflated layout.
package kotlinx.android.synthetic.main.activity_create_team_for_tournament

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garbeza.upca.R

/**
 * Duplicates the property of the same name under activity_create_team_for_match. Both resolve
 * R.id.toolbarforteamtournamnet, so whichever package is imported finds the same view.
 */
val Activity.toolbarforteamtournamnet: Toolbar get() = findViewById(R.id.toolbarforteamtournamnet)
val Activity.chipslayout: LinearLayout get() = findViewById(R.id.chipslayout)
val Activity.chipRecycleview: RecyclerView get() = findViewById(R.id.chipRecycleview)
val Activity.swipeRefreshTeams: SwipeRefreshLayout get() = findViewById(R.id.swipeRefreshTeams)
val Activity.addteamfortournament: RecyclerView get() = findViewById(R.id.addteamfortournament)
/**
 * This layout's text view uses no_dat_found instead of the noDataAvailable used by the match
 * screen, so code shared by both screens must look up each one separately.
 */
val Activity.no_dat_found: TextView get() = findViewById(R.id.no_dat_found)
val Activity.teamprogressbar: ProgressBar get() = findViewById(R.id.teamprogressbar)
/**
 * Only this layout declares fn_add_official_layout alongside fn_addteam_offcial. Reading it from
 * an activity whose layout lacks the id finds no view.
 */
val Activity.fn_add_official_layout: LinearLayout get() = findViewById(R.id.fn_add_official_layout)
val Activity.fn_addteam_offcial: LinearLayout get() = findViewById(R.id.fn_addteam_offcial)
val Activity.teamselectedlayout: LinearLayout get() = findViewById(R.id.teamselectedlayout)
val Activity.teamselectednumber: TextView get() = findViewById(R.id.teamselectednumber)
val Activity.add_team_confim_button: Button get() = findViewById(R.id.add_team_confim_button)
val Activity.searchteam: EditText get() = findViewById(R.id.searchteam)
val Activity.searchtext: TextView get() = findViewById(R.id.searchtext)
val Activity.searchprogresslayout: LinearLayout get() = findViewById(R.id.searchprogresslayout)
/**
 * A RecyclerView is expected here, and reading it before setContentView finds nothing.
 */
val Activity.fn_searchteam_recycleview: RecyclerView get() = findViewById(R.id.fn_searchteam_recycleview)
