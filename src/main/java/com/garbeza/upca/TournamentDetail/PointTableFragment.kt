/*
 * Shows a tournament's points table as a grid of rows built in code. The tournament arrives in the
 * argument bundle written by newInstance and is read in onActivityCreated. Its id drives a GET
 * request, and the reply comes back to onRequestSuccess under the tag get_point_table. A reply
 * with status "1" is stored in pointTable, the no-data label is shown or hidden, and
 * renderPointTable rebuilds the TableLayout with a header row at each change of group followed by
 * one row per team. While the fragment is started it also listens for a sticky GroupsChangedEvent,
 * which triggers a fresh request and is then cleared.
 */
package com.garbeza.upca.TournamentDetail

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.events.EventBusHelper as EventBusUtils
import com.garbeza.upca.events.GroupsChangedEvent
import com.garbeza.upca.fragment.CommonFragment
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.objects.autoComplete.PointTable.PointTable
import com.garbeza.upca.api.model.Tournament
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.PointTableUrl
import com.garbeza.upca.utils.FontUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own ApiCallback, so replies to the request made in loadPointTable come back to
 * onRequestSuccess and onRequestError on this same instance.
 */
class PointTableFragment : CommonFragment(), ApiCallback {

    companion object {
        /**
         * Bundle key that newInstance writes the tournament under and onActivityCreated reads it
         * back from; both sides must use this same key.
         */
        private var ARG_CAUGHT = "tournament"

        /**
         * A null tournament is accepted here, but loadPointTable later fails on its non-null
         * assertion, so callers need to pass a tournament with an id.
         */
        fun newInstance(tournament: Tournament?): PointTableFragment {
            val args = Bundle()
            args.putSerializable(ARG_CAUGHT, tournament)
            val fragment = PointTableFragment()
            fragment.setArguments(args)
            return fragment
        }

        /** For callers that hold only the tournament id. */
        @JvmStatic
        fun newInstance(tournamentId: String): PointTableFragment =
            newInstance(Tournament().apply { setId(tournamentId.toInt()) })
    }

    /**
     * Last point table received with the expected tag; it can be null when the reply had no table.
     * renderPointTable reads only this field, never the response directly.
     */
    private var pointTable: PointTable? = null
    /**
     * Font loaded in onActivityCreated and applied to every data cell; group header cells use
     * FontUtils.getTypeface instead.
     */
    private var tf: Typeface? = null
    private var tournament: Tournament? = null

    /**
     * Must run after tournament is set: the id is asserted non-null, and context is asserted too,
     * so calling this while detached or without a tournament throws.
     */
    private fun loadPointTable() {
        val tournamentId = tournament?.id

        val url = PointTableUrl.getPointTableUrl(tournamentId!!)
        // The tag "get_point_table" must match the one checked in onRequestSuccess, or the result
        // is dropped.
        ServerRequest(context!!, Request.Method.GET, url, "get_point_table", this, RequestHelper.getHeaders())
    }

    /**
     * Does nothing when detached or when no table has been stored, so the rows from an earlier
     * render stay on screen in those cases.
     */
    private fun renderPointTable() {
        val context = context ?: return

        val rows = pointTable ?: return

        // Rows of an earlier render are removed; the layout's table holds no rows of its own.
        view?.findViewById<TableLayout>(ViewIds.tablelayout)?.removeAllViews()

        var tableLayout: TableLayout?
        var groupName: String? = ""

        // Walks the rows in server order; headers depend on that order, because a group that comes
        // back after another group gets a second header.
        for (sp in 0 until rows.data.size) {
            // Null entries in the data list are skipped and add no row.
            val dataModel = rows.data[sp] ?: continue
            val tableRow = TableRow(context)
            val rowLayoutParam = TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT)
            tableRow.layoutParams = rowLayoutParam

            // groupName remembers the last header written and starts empty, so the first named
            // group always gets a header. Example: groups A, A, B give a header before the first A
            // row and another before B. Rows with a null group get no header and leave groupName
            // unchanged.
            if (dataModel.group_name != null && !dataModel.group_name.equals(groupName, ignoreCase = true)) {
                val groupRow = TableRow(context)
                val groupRowLayoutParam = TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT)
                groupRow.layoutParams = groupRowLayoutParam
                groupRow.setBackgroundColor(resources.getColor(R.color.logo_blue_opacity_10))
                groupRow.setPadding(10, 10, 0, 10)
                val tv_total = TextView(context)
                tv_total.text = "    Group " + dataModel.group_name
                val textViewLayoutParams = TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.5f)
                tv_total.layoutParams = textViewLayoutParams
                tv_total.gravity = Gravity.LEFT
                tv_total.setPadding(10, 15, 0, 15)
                tv_total.textSize = 14f
                //apply font
                tv_total.typeface = FontUtils.getTypeface(context)
                tv_total.maxLines = 1

                tv_total.setTextColor(resources.getColor(R.color.dark_Gray))

                if (dataModel.group_name == "A") {
                    tv_total.setCompoundDrawablesWithIntrinsicBounds(R.drawable.green_circle, 0, 0, 0)
                } else if (dataModel.group_name == "B") {
                    tv_total.setCompoundDrawablesWithIntrinsicBounds(R.drawable.red_circle, 0, 0, 0)
                } else if (dataModel.group_name == "C") {
                    tv_total.setCompoundDrawablesWithIntrinsicBounds(R.drawable.blue_circle, 0, 0, 0)
                } else if (dataModel.group_name == "D") {
                    tv_total.setCompoundDrawablesWithIntrinsicBounds(R.drawable.orange_circle, 0, 0, 0)
                } else if (dataModel.group_name == "E") {
                    tv_total.setCompoundDrawablesWithIntrinsicBounds(R.drawable.purple_circle, 0, 0, 0)
                } else if (dataModel.group_name == "F") {
                    tv_total.setCompoundDrawablesWithIntrinsicBounds(R.drawable.green_circle, 0, 0, 0)
                } else if (dataModel.group_name == "G") {
                    tv_total.setCompoundDrawablesWithIntrinsicBounds(R.drawable.red_circle, 0, 0, 0)
                } else if (dataModel.group_name == "H") {
                    tv_total.setCompoundDrawablesWithIntrinsicBounds(R.drawable.blue_circle, 0, 0, 0)
                } else if (dataModel.group_name == "I") {
                    tv_total.setCompoundDrawablesWithIntrinsicBounds(R.drawable.orange_circle, 0, 0, 0)
                } else if (dataModel.group_name == "J") {
                    tv_total.setCompoundDrawablesWithIntrinsicBounds(R.drawable.purple_circle, 0, 0, 0)
                } else {
                    tv_total.setCompoundDrawablesWithIntrinsicBounds(R.drawable.green_circle, 0, 0, 0)
                }

                groupRow.addView(tv_total)
                // Stored only after the header is added, so each following row of the same group,
                // compared ignoring case, adds no new header.
                groupName = dataModel.group_name
                tableLayout = view?.findViewById(ViewIds.tablelayout)
                tableLayout?.addView(groupRow, TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT))
            }

            val tv_Team = TextView(context)
            tv_Team.text = dataModel.teamName
            // The team cell has weight 2 and each of the seven stat cells has weight 1, so with
            // zero widths the team column gets 2/9 of the row and each stat column 1/9.
            var textViewLayoutParams = TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 2.0f)
            tv_Team.layoutParams = textViewLayoutParams
            tv_Team.gravity = Gravity.CENTER
            tv_Team.maxLines = 1
            tv_Team.typeface = tf
            tv_Team.textSize = 13f
            tv_Team.ellipsize = TextUtils.TruncateAt.END
            tv_Team.setPadding(0, 20, 0, 20)
            tv_Team.setTextColor(resources.getColor(R.color.dark_Gray_opacity_90))
            tableRow.addView(tv_Team)

            val M = TextView(context)
            M.text = dataModel.matches
            textViewLayoutParams = TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f)
            M.layoutParams = textViewLayoutParams
            M.gravity = Gravity.CENTER
            M.maxLines = 1
            M.typeface = tf
            M.textSize = 12f
            M.ellipsize = TextUtils.TruncateAt.END
            M.setPadding(0, 20, 0, 20)
            M.setTextColor(resources.getColor(R.color.dark_Gray_opacity_70))
            tableRow.addView(M)

            val wins = TextView(context)
            wins.text = dataModel.won
            textViewLayoutParams = TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f)
            wins.layoutParams = textViewLayoutParams
            wins.gravity = Gravity.CENTER
            wins.maxLines = 1
            wins.typeface = tf
            wins.textSize = 12f
            wins.ellipsize = TextUtils.TruncateAt.END
            wins.setPadding(0, 20, 0, 20)
            wins.setTextColor(resources.getColor(R.color.dark_Gray_opacity_70))
            tableRow.addView(wins)

            val L = TextView(context)
            L.text = dataModel.lost
            textViewLayoutParams = TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f)
            L.layoutParams = textViewLayoutParams
            L.gravity = Gravity.CENTER
            L.maxLines = 1
            L.typeface = tf
            L.textSize = 12f
            L.ellipsize = TextUtils.TruncateAt.END
            L.setPadding(0, 20, 0, 20)
            L.setTextColor(resources.getColor(R.color.dark_Gray_opacity_70))
            tableRow.addView(L)

            val D = TextView(context)
            D.text = dataModel.tied
            textViewLayoutParams = TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f)
            D.layoutParams = textViewLayoutParams
            D.gravity = Gravity.CENTER
            D.maxLines = 1
            D.ellipsize = TextUtils.TruncateAt.END
            D.typeface = tf
            D.textSize = 12f
            D.setPadding(0, 20, 0, 20)
            D.setTextColor(resources.getColor(R.color.dark_Gray_opacity_70))
            tableRow.addView(D)

            val PT = TextView(context)
            // Points is the only cell that asserts its value is non-null, so a row with null
            // points throws during rendering.
            PT.text = dataModel.points!!.toString()
            textViewLayoutParams = TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f)
            PT.layoutParams = textViewLayoutParams
            PT.gravity = Gravity.CENTER
            PT.maxLines = 1
            PT.typeface = tf
            PT.textSize = 12f
            PT.ellipsize = TextUtils.TruncateAt.END
            PT.setPadding(0, 20, 0, 20)
            PT.setTextColor(resources.getColor(R.color.dark_Gray_opacity_70))
            tableRow.addView(PT)

            val NRR = TextView(context)
            NRR.text = dataModel.netRunRate
            textViewLayoutParams = TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f)
            NRR.layoutParams = textViewLayoutParams
            NRR.gravity = Gravity.CENTER
            NRR.maxLines = 1
            NRR.ellipsize = TextUtils.TruncateAt.END
            NRR.typeface = tf
            NRR.textSize = 12f
            NRR.setPadding(0, 20, 0, 20)
            NRR.setTextColor(resources.getColor(R.color.dark_Gray_opacity_70))
            tableRow.addView(NRR)

            val Remarks = TextView(context)
            Remarks.text = dataModel.remarks
            textViewLayoutParams = TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f)
            Remarks.layoutParams = textViewLayoutParams
            Remarks.gravity = Gravity.CENTER
            Remarks.maxLines = 1
            Remarks.ellipsize = TextUtils.TruncateAt.END
            Remarks.typeface = tf
            Remarks.textSize = 12f
            Remarks.setPadding(0, 20, 0, 20)
            Remarks.setTextColor(resources.getColor(R.color.dark_Gray_opacity_70))
            tableRow.addView(Remarks)

            // The same table view is looked up again and the row is appended after the rows
            // added so far in this render.
            tableLayout = view?.findViewById(ViewIds.tablelayout)
            tableLayout?.addView(tableRow, TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT))
        }
    }

    /**
     * Replies with any other tag are ignored, and replies that arrive after the fragment has
     * detached are dropped before any view is touched.
     */
    override fun onRequestSuccess(tag: String, response: Any?) {
        if (tag.equals("get_point_table", ignoreCase = true)) {
            // check if fragment is still attached to parent
            if (context == null) {
                return
            }

            // An object of another type here raises a ClassCastException. The value is stored even
            // when its status is not "1"; in that case no branch below runs, and the labels and
            // rows keep their current state.
            pointTable = response as PointTable?

            // check status
            if (pointTable == null) {
                // requireView throws if the view has already been destroyed, whereas the branch
                // below tolerates a missing view.
                val text = requireView().findViewById<AppCompatTextView>(ViewIds.nodata_found)
                text.visibility = View.VISIBLE
            } else if (pointTable!!.status.equals("1", ignoreCase = true)) {
                //check data size
                if (pointTable!!.data.size > 0) {
                    // The label is toggled before rendering. A status-1 reply with empty data
                    // still calls renderPointTable, which clears the rows from the previous
                    // render.
                    val text = view?.findViewById<AppCompatTextView>(ViewIds.nodata_found)
                    text?.visibility = View.GONE
                } else {
                    val text = view?.findViewById<AppCompatTextView>(ViewIds.nodata_found)
                    text?.visibility = View.VISIBLE
                }

                // render point table
                renderPointTable()
            }
        }
    }

    /**
     * Runs before onStart, so the first request goes out before the event subscription is
     * registered.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (arguments != null) {
            val args = getArguments()
            // A missing bundle or a value of another type leaves tournament null, and
            // loadPointTable then throws on its assertion.
            tournament = args?.getSerializable(ARG_CAUGHT) as? Tournament
        }

        // Must be set before any render, because each data cell reads tf while it is being built.
        tf = FontUtils.getFont(context)

        loadPointTable()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_point_table_tournament, container, false)
        return view
    }

    override fun onRequestStarted(tag: String) {
    }

    /**
     * Because the event is sticky, registering in onStart delivers a GroupsChangedEvent posted
     * earlier at once. A pending event therefore adds one more request after the request from
     * onActivityCreated.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: GroupsChangedEvent?) {
        // A null event causes no reload, but the cleanup below still runs.
        if (event != null) {
            loadPointTable()
        }
        // Removing the sticky event keeps it from being delivered again on the next onStart, so
        // each posted event reloads the table only once.
        val ge = EventBus.getDefault().getStickyEvent(GroupsChangedEvent::class.java)
        if (ge != null) {
            EventBus.getDefault().removeStickyEvent(ge)
        }
    }

    /**
     * Events are received only between onStart and onStop; an event posted while stopped reaches
     * this fragment only if it is still sticky at the next start.
     */
    override fun onStart() {
        super.onStart()
        EventBusUtils.register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBusUtils.unregister(this)
    }

    /**
     * Errors are ignored, so a failed request leaves the current rows and the no-data label as
     * they were.
     */
    override fun onRequestError(tag: String, error: VolleyError?, serverAnswered: Boolean) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
