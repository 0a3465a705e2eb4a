/*
 * Shows the tournaments passed in the GOING intent extra as one vertical list, with the screen
 * sliding in from the bottom on API 21 and later. The toolbar title is the On_Going_Tournament
 * extra when that is present; otherwise it is built from the first tournament's name. Both the
 * toolbar's back arrow and the up action close the screen.
 */
package com.garbeza.upca.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.transition.Slide
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.adapters.TournamentListAdapter
import com.garbeza.upca.extras.ItemSpacingDecoration
import com.garbeza.upca.fragment.EndlessScrollListener
import com.garbeza.upca.data.model.tournament.InterestItem

class SeeAllGoingTournament : BaseActivity() {

    /**
     * Built at the end of onCreate, once the list from the intent is known.
     */
    private lateinit var recyclerViewAdpterSeeAllActivity: TournamentListAdapter

    private var scrollListener: EndlessScrollListener? = null

    /**
     * Starts as an empty list, so the adapter still gets a list when the intent has no GOING
     * extra.
     */
    private var onGoingTournament: List<InterestItem>? = ArrayList<InterestItem>()
    private var toolbarname: String ? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_see_all_movies)

        // Slide and the window enter transition exist only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val slide = Slide(Gravity.BOTTOM)
            window.enterTransition = slide
            window.allowEnterTransitionOverlap = (true)
        }

        val toolbar: Toolbar? = findViewById(ViewIds.toolbar_going_tournament)
        toolbar?.setNavigationIcon(com.garbeza.upca.R.drawable.ic_arrow_back_black_24dp)

        var toolBar: Toolbar? = findViewById(ViewIds.toolbar_going_tournament)
        toolBar?.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                finish()
            }

        })
        val status: Intent = intent

        // The extra is cast without a check to a list of InterestItem, so the sender must have put
        // a Serializable list of that type.
        if(status.hasExtra("GOING")) {
            onGoingTournament = status!!.getSerializableExtra("GOING") as MutableList<InterestItem>
        }
        if (status.hasExtra("On_Going_Tournament")) {
            toolbarname = status.getStringExtra("On_Going_Tournament")
        }
        // An explicit title wins. Without one, the title comes from the first item:
        // summer_open_cup becomes Summer open cup, since underscores turn into spaces and only the
        // first letter is raised.
        if (status.getStringExtra("On_Going_Tournament") != null) {
            if (toolbarname != null) {
                val toolBar: Toolbar? = findViewById(ViewIds.toolbar_going_tournament)
                toolBar!!.title = toolbarname
            }
        } else if (onGoingTournament != null) {
            var interestName: String? = onGoingTournament!!.get(0).getName()
            var actualInterestName = interestName!!.replace("_"," ")
            val toolBar: Toolbar? = findViewById(ViewIds.toolbar_going_tournament)
            toolBar!!.title = actualInterestName.capitalize()
        }

        // Spacing between items comes from the spacing dimension resource.
        val ItemSpacingDecoration = ItemSpacingDecoration(resources.getDimensionPixelSize(com.garbeza.upca.R.dimen.spacing))
        val recyclerOnGoingTournament: RecyclerView? = findViewById<RecyclerView>(ViewIds.seeAllActivityRecyclerOnGoingTournament)
        recyclerOnGoingTournament!!.addItemDecoration(ItemSpacingDecoration)
        val rv: RecyclerView? = findViewById<RecyclerView>(ViewIds.seeAllActivityRecyclerOnGoingTournament)

        // Vertical and not reversed, so the first tournament sits at the top.
        rv!!.setLayoutManager(LinearLayoutManager(getContext(), androidx.recyclerview.widget.RecyclerView.VERTICAL, false))
        recyclerViewAdpterSeeAllActivity = TournamentListAdapter(onGoingTournament!!,this)
        val recyclerView_SeeAll: RecyclerView? = findViewById(ViewIds.seeAllActivityRecyclerOnGoingTournament)
        recyclerView_SeeAll!!.setAdapter(recyclerViewAdpterSeeAllActivity)
    }

    /**
     * The up action is treated like back, and returning true marks it as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
