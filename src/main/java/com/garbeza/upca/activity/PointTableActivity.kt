/*
 * Shows a tournament's point table, fetched from the server and drawn as rows built in code inside
 * a TableLayout. onCreate reads a tournament id string or a serialized TournamentDetails from the
 * launching intent and calls fetchPointTable, which sends a GET tagged "get_point_table" with this
 * activity as the callback. The three ApiCallback methods act only on that tag: onRequestStarted
 * shows a progress dialog, onRequestError hides it and shows a toast chosen by error type, and
 * onRequestSuccess stores the PointTable, toggles the no-data view and picks a renderer.
 * showGroupedPointTable is used when an id string came in the intent and adds group headers
 * whenever group_name changes. showPointTableRows is used otherwise; it adds headers only for
 * tournaments of type 1 and puts a thin separator after the team name.
 */
package com.garbeza.upca.activity

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar

import com.android.volley.AuthFailureError
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.application.AppApplication
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.data.model.tournament.TournamentResponse
import com.garbeza.upca.objects.autoComplete.PointTable.PointTable
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.PointTableUrl
import com.garbeza.upca.utils.FontUtils

/**
 * Implements ApiCallback itself, so the request started in fetchPointTable reports back into this
 * instance. Every callback filters on the same tag string and ignores calls for any other request
 * that shares the callback.
 */
class PointTableActivity : BaseActivity(), ApiCallback {


    /**
     * Regular font from FontUtils, set in onCreate before the request is sent so that every data
     * cell built later can reuse it. Group header cells use the bold typeface instead.
     */
    private var typeface: Typeface? = null
     /**
      * Container that every header and team row is appended to. The safe cast leaves it null if
      * the view is not a TableLayout, and each addView is guarded by a null check, so rows are
      * then built but never shown.
      */
     private var tablelayout: TableLayout? = null
    /**
     * Tournament id as text from the intent. When it is non-null, the URL is built from it and the
     * grouped renderer is used.
     */
    private var tournamentId: String? = null
    private var bottomNavigationActivity: BottomNavigationActivity? = null
    /**
     * Last successful response, set in onRequestSuccess and read by both renderers, which take
     * their rows from its data list.
     */
    private var pointTable: PointTable? = null
    /**
     * Tournament details from the intent. They supply the id when tournamentId is null, and their
     * type decides whether showPointTableRows draws group headers.
     */
    private var tournament: TournamentResponse.TournamentDetails? = null

    /**
     * Only the point-table request shows the dialog. Kotlin's equals on a nullable String returns
     * false for a null tag, so untagged starts are ignored.
     */
    override fun onRequestStarted(tag: String?) {
        if (tag.equals("get_point_table", ignoreCase = true)) {
            showProgressDialog("Loading")
        }
    }

    /**
     * Sets up the toolbar first, then reads the intent extras. The request is started only inside
     * the intent check, so nothing loads without an intent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_point_table)
        tablelayout = findViewById<View>(R.id.tablelayout) as? TableLayout
        val toolbar = findViewById<View>(R.id.tabanim_toolbar) as Toolbar?
         setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
        // Replaces the toolbar's navigation icon with the white back arrow, and the listener below
        // makes a tap on it simply finish this activity.
        val icon = resources.getDrawable(R.drawable.backpress_icon_white)
        toolbar!!.navigationIcon = icon
        toolbar.setNavigationOnClickListener {view->
            this@PointTableActivity.finish()
        }
        // Loaded before fetchPointTable runs, so the typeface is already set by the time a
        // response is rendered.
        typeface = FontUtils.getFont(this@PointTableActivity)
        if (intent != null) {
            // "detail" holds the tournament id as a string. When it is present it takes priority
            // over tournamentDetails for the URL and also selects the grouped layout in
            // onRequestSuccess.
            tournamentId = intent.extras?.getString("detail")
            // The cast is nullable, so a missing extra gives null rather than an exception.
            // fetchPointTable then depends on tournamentId being present instead.
            tournament = intent.extras?.getSerializable("tournamentDetails") as TournamentResponse.TournamentDetails?
            fetchPointTable()
        }
    }

    /**
     * Builds the URL from tournamentId when it is present, otherwise from tournament.id.
     * Preconditions: tournamentId must parse as an Int (for example "42" becomes 42), and in the
     * fallback both tournament and its id must be non-null; otherwise toInt or !! throws before
     * any request is made.
     */
    private fun fetchPointTable() {
        var pointTableUrl: String? = null
        if (tournamentId != null) {
            pointTableUrl = PointTableUrl.getPointTableUrl(tournamentId!!.toInt())
        } else {
            pointTableUrl = PointTableUrl.getPointTableUrl(tournament?.id!!)
        }
        // The tag "get_point_table" here must match the string checked in all three callbacks.
        // Renaming it in only one place would leave the dialog and the result unhandled.
        ServerRequest(
            this@PointTableActivity, Request.Method.GET,
            pointTableUrl!!, "get_point_table", this@PointTableActivity, RequestHelper.getHeaders()
        )
    }

    /**
     * Hides the progress dialog and shows one long toast chosen by the Volley error subclass. The
     * serverAnswered flag is not consulted.
     */
    override fun onRequestError(
        tag: String?,
        error: VolleyError?,
        serverAnswered: Boolean
    ) {
        // Errors from other requests pass through untouched, and the dialog is left as it is.
        if (tag.equals("get_point_table", ignoreCase = true)) {
            dismissProgressDialog()
            // Order matters: in Volley, NoConnectionError extends NetworkError. It must be tested
            // before the NetworkError branch, or an offline device would show "Network Error"
            // instead of "Timeout Error".
            if (error is TimeoutError || error is NoConnectionError) {
                Toast.makeText(
                    AppApplication.getInstance().applicationContext,
                    "Timeout Error", Toast.LENGTH_LONG
                ).show()
            } else if (error is AuthFailureError) {
                Toast.makeText(
                    AppApplication.getInstance().applicationContext,
                    "Authentication Error", Toast.LENGTH_LONG
                ).show()
            } else if (error is ServerError) {
                Toast.makeText(
                    AppApplication.getInstance().applicationContext,
                    "Server Error", Toast.LENGTH_LONG
                ).show()
            } else if (error is NetworkError) {
                Toast.makeText(
                    AppApplication.getInstance().applicationContext,
                    "Network Error", Toast.LENGTH_LONG
                ).show()
            } else if (error is ParseError) {
                // Volley raises ParseError when the response body could not be turned into the
                // expected result type.
                Toast.makeText(
                    AppApplication.getInstance().applicationContext,
                    "Parser Error", Toast.LENGTH_LONG
                ).show()
            } else {
                // Any other VolleyError subclass, or a null error, falls through to this generic
                // message.
                Toast.makeText(
                    AppApplication.getInstance().applicationContext,
                    "Something Went Wrong!", Toast.LENGTH_LONG
                ).show()
            }
            // Runs after dismissProgressDialog on every error path for this tag. Both calls come
            // from BaseActivity.
            cancelProgressDialog()
        }
    }

    /**
     * With status "1", it hides the dialog, shows the no-data view only when data is empty, and
     * renders the rows. Any other status hides the dialog and shows the no-data view without
     * rendering. The renderer is chosen by tournamentId, which matches how fetchPointTable built
     * the URL.
     */
    override fun onRequestSuccess(
        tag: String?,
        response: Any?
    ) {
        // Any other tag is ignored, so other requests that share this callback do not touch the
        // table.
        if (tag.equals("get_point_table", ignoreCase = true)) {
            // The cast is non-nullable, so the response must be a PointTable instance for this
            // handler to continue.
            pointTable = response as PointTable
            if (pointTable != null) {
                // Status is compared as a string, ignoring case. Only "1" counts as a table to
                // render; "0" or any other value goes to the else branch.
                if (pointTable!!.status.equals("1", ignoreCase = true)) {
                    cancelProgressDialog()
                    val points = pointTable!!.data
                    if(tournamentId != null){
                        // The renderer is still called when data is empty. Its loop then runs zero
                        // times, and only the no-data text is visible.
                        if (points.isNotEmpty()) {
                            val noDataTextView =
                                findViewById<View>(ViewIds.nodata_found) as AppCompatTextView
                            noDataTextView.visibility = View.GONE
                        } else {
                            val noDataTextView =
                                findViewById<View>(ViewIds.nodata_found) as AppCompatTextView
                            noDataTextView.visibility = View.VISIBLE
                        }
                        // Called after the no-data view is set, so an empty list shows the message
                        // with no rows added.
                        showGroupedPointTable()
                    } else {
                        if (points.isNotEmpty()) {
                            val noDataTextView =
                                findViewById<View>(ViewIds.nodata_found) as AppCompatTextView
                            noDataTextView.visibility = View.GONE
                        } else {
                            val noDataTextView =
                                findViewById<View>(ViewIds.nodata_found) as AppCompatTextView
                            noDataTextView.visibility = View.VISIBLE
                        }
                        // Plain layout, used when the screen was opened with a serialized
                        // TournamentDetails rather than an id string.
                        showPointTableRows()
                    }
                } else {
                    // A status other than "1" adds nothing to the table; the user sees only the
                    // no-data text.
                    cancelProgressDialog()
                    val noDataTextView =
                        findViewById<View>(ViewIds.nodata_found) as AppCompatTextView
                    noDataTextView.visibility = View.VISIBLE
                }
            } else {
                // Reached when the cast result is null; only the no-data view is changed here.
                val noDataTextView =
                    findViewById<View>(ViewIds.nodata_found) as AppCompatTextView
                noDataTextView.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Appends one row per non-null entry of pointTable.data, in list order, with a group header
     * before it when its group_name differs from the last header's name. Rows are only appended;
     * nothing here removes rows already in the table. Example: group names A, A, B, A give header
     * A, two rows, header B, one row, then header A again, because only the most recent header is
     * remembered.
     */
    private fun showGroupedPointTable() {
        if (pointTable != null) {
            // Holds the group_name of the most recent header row. It changes only when a header is
            // written.
            var prevGroup = ""
            val pointTableArrayList = pointTable!!.data
            // size is read once before the loop. The loop indexes both pointTableArrayList and
            // pointTable.data, which refer to the same list.
            val size = pointTableArrayList.size
            for (i in 0 until size) {
                // Null entries are skipped entirely and produce neither a header nor a row.
                if (pointTableArrayList[i] != null) {
                    val tr = TableRow(this)
                    val trParams = TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT)
                    tr.layoutParams = trParams
                    // Headers are considered only for entries whose group_name is non-null.
                    // Entries without one are rendered under whatever header came before them.
                    if (pointTable?.data != null) {
                        if (pointTable!!.data[i].group_name != null) {
                            // A header row is added whenever the group name changes
                            if (!pointTable!!.data[i].group_name.equals(
                                    prevGroup,
                                    ignoreCase = true)
                            ) {
                                // The comparison above ignores case, so "a" following "A" adds no
                                // new header.
                                val group = TableRow(this)
                                val groupParams = TableRow.LayoutParams(
                                    TableRow.LayoutParams.MATCH_PARENT,
                                    TableRow.LayoutParams.WRAP_CONTENT)
                                group.layoutParams = groupParams
                                // Header rows get a tinted background and a single bold cell
                                // reading "    Group " plus the name. This sets them apart from
                                // the eight-cell team rows.
                                group.setBackgroundColor(resources.getColor(R.color.logo_blue_opacity_10))
                                group.setPadding(10, 10, 0, 10)
                                val grpTxtVw = TextView(this)
                                grpTxtVw.text = "    Group " + pointTableArrayList[i].group_name
                                grpTxtVw.layoutParams = TableRow.LayoutParams(
                                    0,
                                    TableRow.LayoutParams.WRAP_CONTENT,
                                    1.5f
                                )
                                grpTxtVw.gravity = (Gravity.LEFT)
                                grpTxtVw.setPadding(10, 15, 0, 15)
                                grpTxtVw.textSize = 14f
                                grpTxtVw.typeface = FontUtils.getBoldTypeface(
                                    this@PointTableActivity)
                                grpTxtVw.maxLines = 1
                                grpTxtVw.setTextColor(resources.getColor(R.color.dark_Gray))
                                if (pointTableArrayList[i].group_name == "A") {
                                    grpTxtVw.setCompoundDrawablesWithIntrinsicBounds(R.drawable.green_circle, 0, 0, 0)
                                } else if (pointTableArrayList[i].group_name == "B") {
                                    grpTxtVw.setCompoundDrawablesWithIntrinsicBounds(R.drawable.red_circle, 0, 0, 0)
                                } else if (pointTableArrayList[i].group_name == "C") {
                                    grpTxtVw.setCompoundDrawablesWithIntrinsicBounds(R.drawable.blue_circle, 0, 0, 0)
                                } else if (pointTableArrayList[i].group_name == "D") {
                                    grpTxtVw.setCompoundDrawablesWithIntrinsicBounds(R.drawable.orange_circle, 0, 0, 0)
                                } else if (pointTableArrayList[i].group_name == "E") {
                                    grpTxtVw.setCompoundDrawablesWithIntrinsicBounds(R.drawable.purple_circle, 0, 0, 0)
                                } else if (pointTableArrayList[i].group_name == "F") {
                                    grpTxtVw.setCompoundDrawablesWithIntrinsicBounds(R.drawable.green_circle, 0, 0, 0)
                                } else if (pointTableArrayList[i].group_name == "G") {
                                    grpTxtVw.setCompoundDrawablesWithIntrinsicBounds(R.drawable.red_circle, 0, 0, 0)
                                } else if (pointTableArrayList[i].group_name == "H") {
                                    grpTxtVw.setCompoundDrawablesWithIntrinsicBounds(R.drawable.blue_circle, 0, 0, 0)
                                } else if (pointTableArrayList[i].group_name == "I") {
                                    grpTxtVw.setCompoundDrawablesWithIntrinsicBounds(R.drawable.orange_circle, 0, 0, 0)
                                } else if (pointTableArrayList[i].group_name == "J") {
                                    grpTxtVw.setCompoundDrawablesWithIntrinsicBounds(R.drawable.purple_circle, 0, 0, 0)
                                } else {
                                    grpTxtVw.setCompoundDrawablesWithIntrinsicBounds(R.drawable.green_circle, 0, 0, 0)
                                }
                                group.addView(grpTxtVw)
                                // prevGroup is updated only when a header is written, so the next
                                // comparison is always against the last group shown.
                                prevGroup = pointTableArrayList[i].group_name!!
                                // The header goes into the table before tr, which is added at the
                                // end of this iteration, so it appears above the first team of its
                                // group.
                                if (tablelayout != null)
                                    tablelayout!!.addView(group, TableLayout.LayoutParams(
                                        TableRow.LayoutParams.MATCH_PARENT,
                                        TableRow.LayoutParams.WRAP_CONTENT))
                            }
                        }
                    }
                    // Eight cells follow in a fixed order: team name, matches, won, lost, tied, no
                    // result, points and net run rate. Each has width 0 and weight 1.5, shows one
                    // centered line ellipsized at the end, and uses 12sp text in the shared
                    // typeface. Changing a column means changing its cell here and in
                    // showPointTableRows.
                    val t1v = TextView(this)
                    t1v.text = pointTableArrayList[i].teamName
                    t1v.layoutParams = TableRow.LayoutParams(
                        0,
                        TableRow.LayoutParams.WRAP_CONTENT,
                        1.5f
                    )
                    t1v.gravity = (Gravity.CENTER)
                    t1v.maxLines = 1
                    t1v.typeface = typeface
                    t1v.textSize = 12f
                    t1v.ellipsize = TextUtils.TruncateAt.END
                    t1v.setPadding(0, 20, 0, 20)
                    t1v.setTextColor(resources.getColor(R.color.dark_Gray_opacity_70))
                    tr.addView(t1v)
                    val t2v = TextView(this)
                    t2v.text = pointTableArrayList[i].matches
                    t2v.layoutParams = TableRow.LayoutParams(
                        0,
                        TableRow.LayoutParams.WRAP_CONTENT,
                        1.5f
                    )
                    t2v.gravity = (Gravity.CENTER)
                    t2v.maxLines = 1
                    t2v.typeface = typeface
                    t2v.textSize = 12f
                    t2v.ellipsize = TextUtils.TruncateAt.END
                    t2v.setPadding(0, 20, 0, 20)
                    t2v.setTextColor(resources.getColor(R.color.dark_Gray_opacity_70))
                    tr.addView(t2v)
                    val t3v = TextView(this)
                    t3v.text = pointTableArrayList[i].won
                    t3v.layoutParams = TableRow.LayoutParams(
                        0,
                        TableRow.LayoutParams.WRAP_CONTENT,
                        1.5f
                    )
                    t3v.gravity = (Gravity.CENTER)
                    t3v.maxLines = 1
                    t3v.typeface = typeface
                    t3v.textSize = 12f
                    t3v.ellipsize = TextUtils.TruncateAt.END
                    t3v.setPadding(0, 20, 0, 20)
                    t3v.setTextColor(resources.getColor(R.color.dark_Gray_opacity_70))
                    tr.addView(t3v)
                    val t4v = TextView(this)
                    t4v.text = pointTableArrayList[i].lost
                    t4v.layoutParams = TableRow.LayoutParams(
                        0,
                        TableRow.LayoutParams.WRAP_CONTENT,
                        1.5f
                    )
                    t4v.gravity = (Gravity.CENTER)
                    t4v.maxLines = 1
                    t4v.typeface = typeface
                    t4v.textSize = 12f
                    t4v.ellipsize = TextUtils.TruncateAt.END
                    t4v.setPadding(0, 20, 0, 20)
                    t4v.setTextColor(resources.getColor(R.color.dark_Gray_opacity_70))
                    tr.addView(t4v)
                    val t5v = TextView(this)
                    t5v.text = pointTableArrayList[i].tied
                    t5v.layoutParams = TableRow.LayoutParams(
                        0,
                        TableRow.LayoutParams.WRAP_CONTENT,
                        1.5f
                    )
                    t5v.gravity = (Gravity.CENTER)
                    t5v.maxLines = 1
                    t5v.typeface = typeface
                    t5v.textSize = 12f
                    t5v.ellipsize = TextUtils.TruncateAt.END
                    t5v.setPadding(0, 20, 0, 20)
                    t5v.setTextColor(resources.getColor(R.color.dark_Gray_opacity_70))
                    tr.addView(t5v)
                    val t6v = TextView(this)
                    // noResult must be non-null because of !!. It goes through toInt before
                    // display, so this cell shows a whole number, while the other cells show their
                    // values as given.
                    t6v.text = pointTableArrayList[i].noResult!!.toInt().toString()
                    t6v.layoutParams = TableRow.LayoutParams(
                        0,
                        TableRow.LayoutParams.WRAP_CONTENT,
                        1.5f
                    )
                    t6v.gravity = (Gravity.CENTER)
                    t6v.maxLines = 1
                    t6v.typeface = typeface
                    t6v.textSize = 12f
                    t6v.ellipsize = TextUtils.TruncateAt.END
                    t6v.setPadding(0, 20, 0, 20)
                    t6v.setTextColor(resources.getColor(R.color.dark_Gray_opacity_70))
                    tr.addView(t6v)
                    val t7v = TextView(this)
                    t7v.text = pointTableArrayList[i].points
                    t7v.layoutParams = TableRow.LayoutParams(
                        0,
                        TableRow.LayoutParams.WRAP_CONTENT,
                        1.5f
                    )
                    t7v.gravity = (Gravity.CENTER)
                    t7v.maxLines = 1
                    t7v.typeface = typeface
                    t7v.textSize = 12f
                    t7v.ellipsize = TextUtils.TruncateAt.END
                    t7v.setPadding(0, 20, 0, 20)
                    t7v.setTextColor(resources.getColor(R.color.dark_Gray_opacity_70))
                    tr.addView(t7v)
                    val t8v = TextView(this)
                    t8v.text = pointTableArrayList[i].netRunRate
                    t8v.layoutParams = TableRow.LayoutParams(
                        0,
                        TableRow.LayoutParams.WRAP_CONTENT,
                        1.5f
                    )
                    t8v.gravity = (Gravity.CENTER)
                    t8v.maxLines = 1
                    t8v.typeface = typeface
                    t8v.textSize = 12f
                    t8v.ellipsize = TextUtils.TruncateAt.END
                    t8v.setPadding(0, 20, 0, 20)
                    t8v.setTextColor(resources.getColor(R.color.dark_Gray_opacity_70))
                    tr.addView(t8v)
                    // The row is appended only after all eight cells are attached. Without a
                    // tablelayout, the row is built and then dropped.
                    if (tablelayout != null)
                        tablelayout!!.addView(tr, TableLayout.LayoutParams(
                            TableRow.LayoutParams.MATCH_PARENT,
                            TableRow.LayoutParams.WRAP_CONTENT))
                }
            }
        }
    }


    /**
     * Builds rows the same way as showGroupedPointTable, with two differences. Group headers
     * appear only when tournament is set and its type is 1. A one-pixel separator view sits
     * between the team name and matches cells, so each row has nine children instead of eight.
     */
    private fun showPointTableRows() {
        if (pointTable != null) {
            var prevGroup = ""
            val pointTableArrayList = pointTable!!.data
            val size = pointTableArrayList.size
            for (i in 0 until size) {
                if (pointTableArrayList[i] != null) {
                    val tr = TableRow(this@PointTableActivity)
                    val trParams: TableRow.LayoutParams = TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT)
                    tr.setLayoutParams(trParams)

                    // When this method runs, fetchPointTable has already required tournament and
                    // its id to be non-null. The check still guards the type lookup.
                    if(tournament != null){
                        val tourType = tournament!!.type
                         // Group header rows are only shown for tournaments of type 1
                         if(tourType != null && tourType == 1){
                             if (pointTableArrayList[i].group_name != null) {
                                 // This comparison is case-sensitive, unlike the grouped renderer:
                                 // "a" followed by "A" produces two headers.
                                 if (!pointTableArrayList[i].group_name.equals(prevGroup)) {
                                     val group = TableRow(this@PointTableActivity)
                                     val groupParams: TableRow.LayoutParams = TableRow.LayoutParams(
                                         TableRow.LayoutParams.MATCH_PARENT,
                                         TableRow.LayoutParams.WRAP_CONTENT)
                                     group.setLayoutParams(groupParams)
                                     group.setBackgroundColor(resources.getColor(R.color.logo_blue_opacity_10))
                                     group.setPadding(10, 10, 0, 10)

                                     val grpTxtVw = TextView(this@PointTableActivity)
                                     grpTxtVw.text = "    Group " + pointTableArrayList[i].group_name
                                     grpTxtVw.layoutParams = TableRow.LayoutParams(
                                         0, TableRow.LayoutParams.WRAP_CONTENT, 1.5f)
                                     grpTxtVw.gravity = Gravity.LEFT
                                     grpTxtVw.setPadding(10, 15, 0, 15)
                                     grpTxtVw.textSize = 14f
                                     grpTxtVw.typeface = FontUtils.getBoldTypeface(this@PointTableActivity)
                                     grpTxtVw.maxLines = 1
                                     grpTxtVw.setTextColor(resources.getColor(R.color.dark_Gray))
                                     // Same five-color cycle as the grouped renderer. Keep both in
                                     // step when changing group icons.
                                     if (pointTableArrayList[i].group_name == "A") {
                                         grpTxtVw.setCompoundDrawablesWithIntrinsicBounds(
                                             R.drawable.green_circle,
                                             0,
                                             0,
                                             0
                                         )
                                     } else if (pointTableArrayList[i].group_name == "B") {
                                         grpTxtVw.setCompoundDrawablesWithIntrinsicBounds(
                                             R.drawable.red_circle,
                                             0,
                                             0,
                                             0
                                         )
                                     } else if (pointTableArrayList[i].group_name == "C") {
                                         grpTxtVw.setCompoundDrawablesWithIntrinsicBounds(
                                             R.drawable.blue_circle,
                                             0,
                                             0,
                                             0
                                         )
                                     } else if (pointTableArrayList[i].group_name == "D") {
                                         grpTxtVw.setCompoundDrawablesWithIntrinsicBounds(
                                             R.drawable.orange_circle,
                                             0,
                                             0,
                                             0
                                         )
                                     } else if (pointTableArrayList[i].group_name == "E") {
                                         grpTxtVw.setCompoundDrawablesWithIntrinsicBounds(
                                             R.drawable.purple_circle,
                                             0,
                                             0,
                                             0
                                         )
                                     } else if (pointTableArrayList[i].group_name == "F") {
                                         grpTxtVw.setCompoundDrawablesWithIntrinsicBounds(
                                             R.drawable.green_circle,
                                             0,
                                             0,
                                             0
                                         )
                                     } else if (pointTableArrayList[i].group_name == "G") {
                                         grpTxtVw.setCompoundDrawablesWithIntrinsicBounds(
                                             R.drawable.red_circle,
                                             0,
                                             0,
                                             0
                                         )
                                     } else if (pointTableArrayList[i].group_name == "H") {
                                         grpTxtVw.setCompoundDrawablesWithIntrinsicBounds(
                                             R.drawable.blue_circle,
                                             0,
                                             0,
                                             0
                                         )
                                     } else if (pointTableArrayList[i].group_name == "I") {
                                         grpTxtVw.setCompoundDrawablesWithIntrinsicBounds(
                                             R.drawable.orange_circle,
                                             0,
                                             0,
                                             0
                                         )
                                     } else if (pointTableArrayList[i].group_name == "J") {
                                         grpTxtVw.setCompoundDrawablesWithIntrinsicBounds(
                                             R.drawable.purple_circle,
                                             0,
                                             0,
                                             0
                                         )
                                     } else {
                                         grpTxtVw.setCompoundDrawablesWithIntrinsicBounds(
                                             R.drawable.green_circle,
                                             0,
                                             0,
                                             0
                                         )
                                     }
                                     group.addView(grpTxtVw)
                                     prevGroup = pointTableArrayList[i].group_name!!
                                     // The header is added before tr, which is appended only after
                                     // all of its cells are built.
                                     if (tablelayout != null) {
                                         tablelayout!!.addView(
                                             group, TableLayout.LayoutParams(
                                                 TableRow.LayoutParams.MATCH_PARENT,
                                                 TableRow.LayoutParams.WRAP_CONTENT
                                             )
                                         )
                                     }
                                 }
                             }
                         }
                    }


                    // Cell settings are the same as in the grouped renderer apart from the
                    // separator below.
                    val t1v = TextView(this@PointTableActivity)
                    t1v.text = pointTableArrayList[i].teamName
                    t1v.layoutParams = TableRow.LayoutParams(
                        0, TableRow.LayoutParams.WRAP_CONTENT, 1.5f)
                    t1v.gravity = Gravity.CENTER
                    t1v.maxLines = 1
                    t1v.typeface = typeface
                    t1v.textSize = 12f
                    t1v.ellipsize = TextUtils.TruncateAt.END
                    t1v.setPadding(0, 20, 0, 20)
                    t1v.setTextColor(resources.getColor(R.color.dark_Gray_opacity_70))
                    tr.addView(t1v)

                    // The separator is 1 px wide, as tall as the row, and has no weight. It takes
                    // a fixed sliver of width and leaves the rest to the weighted cells.
                    val t1vSeparator = View(this@PointTableActivity)
                    val separatorParams: TableRow.LayoutParams =
                        TableRow.LayoutParams(1, TableRow.LayoutParams.MATCH_PARENT)
                    t1vSeparator.layoutParams = separatorParams
                    tr.addView(t1vSeparator)

                    val t2v = TextView(this@PointTableActivity)
                    t2v.text = pointTableArrayList[i].matches
                    t2v.layoutParams = TableRow.LayoutParams(
                        0, TableRow.LayoutParams
                            .WRAP_CONTENT, 1.5f)
                    t2v.gravity = Gravity.CENTER
                    t2v.maxLines = 1
                    t2v.typeface = typeface
                    t2v.textSize = 12f
                    t2v.ellipsize = TextUtils.TruncateAt.END
                    t2v.setPadding(0, 20, 0, 20)
                    t2v.setTextColor(resources.getColor(R.color.dark_Gray_opacity_70))
                    tr.addView(t2v)

                    val t3v = TextView(this@PointTableActivity)
                    t3v.text = pointTableArrayList[i].won
                    t3v.layoutParams = TableRow.LayoutParams(
                        0, TableRow.LayoutParams.WRAP_CONTENT, 1.5f)
                    t3v.gravity = Gravity.CENTER
                    t3v.maxLines = 1
                    t3v.typeface = typeface
                    t3v.textSize = 12f
                    t3v.ellipsize = TextUtils.TruncateAt.END
                    t3v.setPadding(0, 20, 0, 20)
                    t3v.setTextColor(resources.getColor(R.color.dark_Gray_opacity_70))
                    tr.addView(t3v)

                    val t4v = TextView(this@PointTableActivity)
                    t4v.text = pointTableArrayList[i].lost
                    t4v.layoutParams = TableRow.LayoutParams(
                        0, TableRow.LayoutParams.WRAP_CONTENT, 1.5f)
                    t4v.gravity = Gravity.CENTER
                    t4v.maxLines = 1
                    t4v.typeface = typeface
                    t4v.textSize = 12f
                    t4v.ellipsize = TextUtils.TruncateAt.END
                    t4v.setPadding(0, 20, 0, 20)
                    t4v.setTextColor(resources.getColor(R.color.dark_Gray_opacity_70))
                    tr.addView(t4v)

                    val t5v = TextView(this@PointTableActivity)
                    t5v.text = pointTableArrayList[i].tied
                    t5v.layoutParams = TableRow.LayoutParams(
                        0, TableRow
                            .LayoutParams.WRAP_CONTENT, 1.5f)
                    t5v.gravity = Gravity.CENTER
                    t5v.maxLines = 1
                    t5v.typeface = typeface
                    t5v.textSize = 12f
                    t5v.ellipsize = TextUtils.TruncateAt.END
                    t5v.setPadding(0, 20, 0, 20)
                    t5v.setTextColor(resources.getColor(R.color.dark_Gray_opacity_70))
                    tr.addView(t5v)

                    val t6v = TextView(this@PointTableActivity)
                    // As in the grouped renderer, noResult must be non-null and is shown through
                    // toInt as a whole number.
                    t6v.text = pointTableArrayList[i].noResult!!.toInt().toString()
                    t6v.layoutParams = TableRow.LayoutParams(
                        0, TableRow.LayoutParams.WRAP_CONTENT, 1.5f)
                    t6v.gravity = Gravity.CENTER
                    t6v.maxLines = 1
                    t6v.typeface = typeface
                    t6v.textSize = 12f
                    t6v.ellipsize = TextUtils.TruncateAt.END
                    t6v.setPadding(0, 20, 0, 20)
                    t6v.setTextColor(resources.getColor(R.color.dark_Gray_opacity_70))
                    tr.addView(t6v)

                    val t7v = TextView(this@PointTableActivity)
                    t7v.text = pointTableArrayList[i].points
                    t7v.layoutParams = TableRow.LayoutParams(
                        0, TableRow.LayoutParams.WRAP_CONTENT, 1.5f)
                    t7v.gravity = Gravity.CENTER
                    t7v.maxLines = 1
                    t7v.typeface = typeface
                    t7v.textSize = 12f
                    t7v.ellipsize = TextUtils.TruncateAt.END
                    t7v.setPadding(0, 20, 0, 20)
                    t7v.setTextColor(resources.getColor(R.color.dark_Gray_opacity_70))
                    tr.addView(t7v)

                    val t8v = TextView(this@PointTableActivity)
                    t8v.text = pointTableArrayList[i].netRunRate
                    t8v.layoutParams = TableRow.LayoutParams(
                        0, TableRow.LayoutParams.WRAP_CONTENT, 1.5f)
                    t8v.gravity = Gravity.CENTER
                    t8v.maxLines = 1
                    t8v.typeface = typeface
                    t8v.textSize = 12f
                    t8v.ellipsize = TextUtils.TruncateAt.END
                    t8v.setPadding(0, 20, 0, 20)
                    t8v.setTextColor(resources.getColor(R.color.dark_Gray_opacity_70))
                    tr.addView(t8v)

                    // Guarded the same way as the header. Each row is appended after whatever the
                    // table already holds.
                    if (tablelayout != null) {
                        tablelayout!!.addView(tr, TableLayout.LayoutParams(
                            TableRow.LayoutParams.MATCH_PARENT,
                            TableRow.LayoutParams.WRAP_CONTENT))
                    }
                }
            }
        }
    }


}
