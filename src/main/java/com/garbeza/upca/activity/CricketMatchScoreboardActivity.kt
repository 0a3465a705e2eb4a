/*
 * Hosts ScoreBoardFragment in a single container and gives its tabs public header fields and
 * toolbar setters that they fill in as the match loads. The launch extras are read once in
 * onCreate and passed to every ScoreBoardFragment that reloadScoreboard builds, so a refresh
 * rebuilds the whole tab set with the same options. Sharing goes through the summary tab:
 * shareScoreboard has it capture the scoreboard and then passes it this activity as
 * ShareScoreBoardData, and shareScore turns the parts it receives into a share intent that carries
 * scoreboardImage when one is set.
 */
package com.garbeza.upca.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.garbeza.upca.R
import com.garbeza.upca.fragment.ScoreBoardFragment
import com.garbeza.upca.fragment.SummaryFragment
import com.garbeza.upca.listener.ShareScoreBoardData

/**
 * Live scoring and scorecard screen of one match: a toolbar over [ScoreBoardFragment], whose tabs
 * (summary, full score, analytics, commentary …) fill in the header fields below as the match
 * loads. Started with the extras matchId, tournamentId, currentInningId, isScorer,
 * matchCompleted, isTestMatch and onlinematch.
 */
class CricketMatchScoreboardActivity : BaseActivity(), ShareScoreBoardData {

    /**
     * Kept at class level, so these values are shared by every instance of the screen and stay set
     * after it closes.
     */
    companion object {
        /** The last capture of the summary, shared with the score text. */
        @JvmField
        var scoreboardImage: Uri? = null
        @JvmField
        var team1Name: String? = null
        @JvmField
        var team1Logo: String? = null
        @JvmField
        var team2Logo: String? = null
    }

    /**
     * Header fields filled in by the tabs; all start as null, except freeHit, which starts at 0.
     */
    @JvmField var team2Name: String? = null
    @JvmField var team1Id: Int? = null
    @JvmField var team2Id: Int? = null
    @JvmField var matchStartDate: String? = null
    @JvmField var matchEndDate: String? = null
    @JvmField var venueId: Int? = null
    @JvmField var playerAId: Int? = null
    @JvmField var seriesName: String? = null
    @JvmField var venueName: String? = null
    @JvmField var inningsNumber: Int? = null
    @JvmField var inningsStatus: Int? = null
    @JvmField var currentInning: Int? = null
    @JvmField var freeHit: Int = 0
    @JvmField var abandonVisible: Boolean? = null
    @JvmField var showAbandonMatchButton: Boolean? = null

    /**
     * Launch options; any extra that is absent leaves 0 or false, since getInt and getBoolean
     * return those for missing keys.
     */
    private var matchId = 0
    private var tournamentId = 0
    private var currentInningId = 0
    private var isScorer = false
    private var matchCompleted = false
    private var isTestMatch = false
    private var onlineMatch = false

    private lateinit var toolbarTitle: AppCompatTextView
    private lateinit var toolbarIcons: List<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cricket_match_scoreboard)
        toolbarTitle = findViewById(R.id.toolbar_title)
        // The four toolbar icons, in the order updateToolbarIcons and setPanelVisibility take them.
        toolbarIcons = listOf<View>(findViewById(R.id.refresh_icon), findViewById(R.id.live_label),
            findViewById(R.id.share_icon), findViewById(R.id.home_icon))
        findViewById<AppCompatImageView>(R.id.backbutton).setOnClickListener { onBackPressed() }
        // Refresh rebuilds the scoreboard tabs instead of asking the current tab to reload.
        toolbarIcons[0].setOnClickListener { reloadScoreboard() }
        toolbarIcons[2].setOnClickListener { shareScoreboard() }
        toolbarIcons[3].setOnClickListener {
            // CLEAR_TOP with SINGLE_TOP returns to an existing hub, closes the screens above it
            // and delivers the intent to its onNewIntent instead of creating a second hub.
            startActivity(Intent(this, BottomNavigationActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        }

        intent.extras?.let {
            matchId = it.getInt("matchId")
            tournamentId = it.getInt("tournamentId")
            currentInningId = it.getInt("currentInningId")
            isScorer = it.getBoolean("isScorer")
            matchCompleted = it.getBoolean("matchCompleted")
            isTestMatch = it.getBoolean("isTestMatch")
            onlineMatch = it.getBoolean("onlinematch")
        }
        // Only on first creation; after recreation the restored scoreboard fragment is kept, with
        // the options it was created with.
        if (savedInstanceState == null) {
            reloadScoreboard()
        }
    }

    /** Builds the scoreboard tabs afresh, so every tab loads the match again. */
    fun reloadScoreboard() {
        // commitAllowingStateLoss lets a refresh go through even after the activity's state was
        // saved, at the cost of the change being lost if the activity is later restored.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_cricket_match_scoreboard_activity, ScoreBoardFragment.newInstanceWithOptions(
                matchId, tournamentId, currentInningId, isScorer, matchCompleted, isTestMatch, onlineMatch))
            .commitAllowingStateLoss()
    }

    private fun shareScoreboard() {
        // The safe cast gives null when the container holds no scoreboard, which leads to the
        // error toast below.
        val scoreBoard = supportFragmentManager.findFragmentById(R.id.fragment_container_cricket_match_scoreboard_activity) as? ScoreBoardFragment
        // Only a summary tab that is the scoreboard's first child can be shared; until it exists
        // the user gets "The score is not loaded yet."
        val summary = scoreBoard?.getFirstChildFragment() as? SummaryFragment
        if (summary == null) {
            showErrorToast("The score is not loaded yet.")
            return
        }
        // The capture runs before sendShareData, so the image is in place for the share that
        // follows.
        summary.captureScoreboard()
        summary.sendShareData(this)
    }

    override fun shareScore(
        title: String?, score: String?, matchId: Int, matchStatus: Any?, matchInfo: Any?, ballCommentary: String?
    ) {
        // Keeps the non-null, non-empty parts in this order, one per line; for example title "A v
        // B", score "120/3" and a null status give "A v B\n120/3".
        val text = listOfNotNull(title, score, matchStatus?.toString(), matchInfo?.toString(), ballCommentary)
            .filter { it.isNotEmpty() }
            .joinToString("\n")
        val share = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text)
        val image = scoreboardImage
        if (image != null) {
            share.type = "image/*"
            share.putExtra(Intent.EXTRA_STREAM, image).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            share.type = "text/plain"
        }
        // The chooser makes the system ask for a target app each time, titled "Share via".
        startActivity(Intent.createChooser(share, "Share via"))
    }

    fun getActivityContext(): Context = this

    fun setToolbarTitle(title: String?) {
        toolbarTitle.text = title
        // Selecting the title lets a long title scroll when the view is set up as a marquee.
        toolbarTitle.isSelected = true
    }

    fun setMatchTitle(title: String?) {
        setToolbarTitle(title)
    }

    /** Shows or hides the refresh icon, the live label, the share icon and the home icon. */
    fun updateToolbarIcons(refresh: Boolean, live: Boolean, share: Boolean, home: Boolean) {
        // The flags are matched to toolbarIcons by position, so their order must stay refresh,
        // live, share, home.
        listOf(refresh, live, share, home).forEachIndexed { i, shown ->
            toolbarIcons[i].visibility = if (shown) View.VISIBLE else View.GONE
        }
    }

    fun setPanelVisibility(refresh: Boolean, live: Boolean, share: Boolean, home: Boolean) {
        updateToolbarIcons(refresh, live, share, home)
    }
}
