/*
 * A paginated RecyclerView list of a tournament's venues, with a loading footer and per-row
 * actions to get directions and to delete a venue. addLoadingFooter appends a blank placeholder
 * and sets isLoadingAdded so that the last position renders as the footer. removeLoadingFooter
 * drops that last entry again, so it has to run before more real venues are appended.
 * setPermissions decides whether the delete control shows and should be called before rows bind. A
 * delete goes from a confirmation dialog to a POST request sent by the row's own holder, which
 * acts as the request callback; on a status of 1 the venue is removed from items and venueIds, and
 * an empty list posts ClearTeamDataEvent.
 */
package com.garbeza.upca.adapter

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.api.model.VenueItem
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.events.ClearTeamDataEvent
import com.garbeza.upca.events.EventBusHelper as EventBus
import com.garbeza.upca.model.response.interest.InterestResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.TournamentUrls2
import com.garbeza.upca.utils.FontUtils
import es.dmoral.toasty.Toasty
import org.json.JSONObject
import java.util.ArrayList
import java.util.Locale

class VenueListAdapter(val context: Context, private var tournamentId: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes: -1 is the footer row and 1 is a venue row.
     */
    private val TYPE_LOADING = -1
    private val TYPE_RESULT = 1
    private var isLoadingAdded = false
    /**
     * Both flags start false, so rows hide the delete option until setPermissions is called.
     */
    private var isAdmin = false
    private var partial_update = false
    /**
     * The delete success handler removes the entry at the removed venue's index, so this list is
     * used as parallel to items.
     */
    var venueIds: ArrayList<Int> = ArrayList()

    val items: MutableList<VenueItem> = mutableListOf()


    fun setPermissions(isAdmin: Boolean, partial_update: Boolean) {
        this.isAdmin = isAdmin
        this.partial_update = partial_update
    }

    /**
     * The footer flag is reset even when the list is already empty. A change is only notified when
     * something was removed.
     */
    fun clear() {
        isLoadingAdded = false
        if (items!!.size > 0) {
            items!!.clear()
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            TYPE_LOADING -> return createFooterViewHolder(parent)
            else -> return createVenueViewHolder(parent)
        }
    }

    override fun getItemCount(): Int {
        return items!!.size
    }

    /**
     * Example: with 5 entries and the footer flag on, position 4 is the footer and positions 0 to
     * 3 are venues.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == items!!.size - 1 && isLoadingAdded) {
            TYPE_LOADING
        } else {
            TYPE_RESULT
        }
    }

    /**
     * The empty VenueItem only takes up the last slot. Because its position reports TYPE_LOADING,
     * it is never bound as a venue.
     */
    fun addLoadingFooter() {
        isLoadingAdded = true
        this.addItem(VenueItem())
    }

    /**
     * A null item throws at the non-null assertion before anything is added.
     */
    fun addItem(item: VenueItem?) {
        items!!.add(item!!)
        notifyItemInserted(items!!.size - 1)
    }

    /**
     * Removes the last entry, which is the footer when addLoadingFooter was the last append. On an
     * empty list position is -1 and the guard skips the removal. The range change rebinds rows
     * from that index onward.
     */
    fun removeLoadingFooter() {
        isLoadingAdded = false
        val position = items!!.size - 1
        if (itemCount > 0) {
            items!!.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, itemCount)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_RESULT -> {
                // The delete option is shown only when partial updates are allowed
                if (!isAdmin && !partial_update) {
                    (holder as VenueViewHolder).deleteLocationLayput.visibility = View.GONE
                } else if (isAdmin && partial_update) {
                    (holder as VenueViewHolder).deleteLocationLayput.visibility =
                        View.VISIBLE

                } else if (!isAdmin && partial_update) {
                    (holder as VenueViewHolder).deleteLocationLayput.visibility =
                        View.VISIBLE

                } else {
                    (holder as VenueViewHolder).deleteLocationLayput.visibility = View.GONE
                }
                (holder as VenueViewHolder).bind(items!!.get(position))
            }
            TYPE_LOADING -> {
                val loadingViewHolder = holder as LoadingViewHolder
                loadingViewHolder.showLoading()
            }

        }

    }

    private fun createFooterViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val tvlistFooter = LayoutInflater.from(parent.context)
            .inflate(R.layout.tv_list_footer, parent, false)
        return LoadingViewHolder(tvlistFooter)
    }


    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val loading: LinearLayout = itemView.findViewById(ViewIds.loading)


        fun showLoading() {
            loading.visibility = View.VISIBLE
        }
    }

    private fun createVenueViewHolder(parent: ViewGroup): VenueViewHolder {
        val teamsLayout = LayoutInflater.from(parent.context)
            .inflate(R.layout.venue_layout, parent, false)
        return VenueViewHolder(teamsLayout)
    }


    /**
     * Inner so that it can reach items, venueIds, context and tournamentId. As the ApiCallback, it
     * receives the response of the delete request it sent itself.
     */
    inner class VenueViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener, ApiCallback {

        private val locationName: TextView = itemView.findViewById(ViewIds.locationName)
        private val serialNumber: TextView = itemView.findViewById(ViewIds.serialNumber)
        private val getDirectionLayput: LinearLayout =
            itemView.findViewById(ViewIds.getDirectionLayput)
        private val deleteLocation: ImageButton = itemView.findViewById(ViewIds.deleteLocation)
        private val getDirection: ImageButton = itemView.findViewById(ViewIds.getDirection)
        val deleteLocationLayput: LinearLayout =
            itemView.findViewById(ViewIds.deleteLocationLayput)

        /**
         * All four views share one onClick, which tells them apart by view id.
         */
        init {
            getDirectionLayput.setOnClickListener(this)
            getDirection.setOnClickListener(this)
            deleteLocation.setOnClickListener(this)
            deleteLocationLayput.setOnClickListener(this)

        }

        override fun onClick(v: View?) {
            when (v?.id) {
                // NO_POSITION means the row is being removed or not yet laid out, so the click is
                // ignored.
                R.id.getDirection, R.id.getDirectionLayput -> if (getAdapterPosition() != RecyclerView.NO_POSITION) openMaps()
                R.id.deleteLocation, R.id.deleteLocationLayput -> {
                   if (getAdapterPosition() != RecyclerView.NO_POSITION) showDeleteDialog(context, "Delete Team")
                }
            }
        }

        /**
         * Coordinates are formatted with Locale.ENGLISH so that decimals keep a dot, for example
         * 12.5 and not 12,5. The intent is limited to the Google Maps app and only started if
         * something resolves it.
         */
        private fun openMaps() {
            val items: VenueItem = items!!.get(getAdapterPosition())
            val url = String.format(
                Locale.ENGLISH, "http://maps.google.com/maps?q=loc:%s,%s",
                items.latitude!!, items.longitude!!
            )
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.setPackage("com.google.android.apps.maps")
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }
        }

        /**
         * Ties the callbacks below to the delete request. Any other tag is ignored.
         */
        private val DELETE_VENUE_TAG = "DELETE_VENUE_TAG"
        /**
         * The venue captured when OK is pressed. The success handler finds its current index by
         * object rather than by the holder's position.
         */
        private var deleting: VenueItem? = null
        override fun onRequestStarted(tag: String?) {
            when (tag) {
                DELETE_VENUE_TAG -> FontUtils.showProgressDialog(context, "please wait")
            }
        }

        /**
         * An error only hides the progress dialog; no message is shown.
         */
        override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
            when (tag) {
                DELETE_VENUE_TAG -> FontUtils.hideProgressDialog(context)
            }
        }

        /**
         * Status 1 removes the venue, and any other status or a null status shows the server
         * message as an error. A result that is not an InterestResponse does nothing except hide
         * the dialog.
         */
        override fun onRequestSuccess(tag: String?, result: Any?) {
            when (tag) {
                DELETE_VENUE_TAG -> {
                    val response = result as? InterestResponse
                    if (response != null) {
                        if (response.status != null) {
                            if (response.status == 1) {
                                // The row removed is the venue's row when the response
                                // arrives; this holder may have been recycled meanwhile.
                                val position = items.indexOf(deleting)
                                if (position != -1) {
                                    items.removeAt(position)
                                    venueIds.removeAt(position)
                                    notifyItemRemoved(position)
                                    notifyItemRangeChanged(position, itemCount)
                                    // Once the last venue is removed, an event is posted for other
                                    // screens to react to the empty list.
                                    if (items!!.size == 0) {
                                        EventBus.post(ClearTeamDataEvent(true))
                                    }
                                    Toasty.warning(
                                        context,
                                        response!!.message.toString()
                                    ).show()
                                }
                            } else {
                                Toasty.error(context, response!!.message.toString()).show()
                            }
                        } else {
                            Toasty.error(context, response!!.message.toString()).show()
                        }
                    }
                    // Hidden on every successful reply, whatever its status.
                    FontUtils.hideProgressDialog(context)
                }
            }
        }


        /**
         * The serial number is one-based: position 0 shows "1". A null name leaves the text view
         * untouched.
         */
        fun bind(item: VenueItem) {
            if (item.name != null) {
                locationName.text = item.name
            }
            serialNumber.text = (adapterPosition + 1).toString()
        }


        /**
         * Used by the skip button to close the dialog without sending a request.
         */
        inner class DismissDialogClickListener(private val dialog: AlertDialog) :
            View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
            }
        }

        /**
         * Builds a dialog that cannot be cancelled from the view inflated for the venue's name.
         * Html.fromHtml with flags 0 is used on N and later, and the one-argument form on older
         * versions. The dialog is already shown when the builder is returned.
         */
        @SuppressLint("NewApi")
        fun showDeleteDialog(context: Context, title: String): AlertDialog.Builder {
            val builder = AlertDialog.Builder(context)
            builder.setCancelable(false)
            val inflater = LayoutInflater.from(context)
            val alertView = inflater.inflate(R.layout.delete_player_new, null)
            builder.setView(alertView)
            val message = alertView.findViewById<TextView>(R.id.message)
            val skipbutton = alertView.findViewById<AppCompatTextView>(R.id.skipbutton)
            val okButton = alertView.findViewById<AppCompatButton>(R.id.okButton)
            var name: String? = null
            if (items!!.get(getAdapterPosition()).name != null) {
                name = items!!.get(getAdapterPosition()).name
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                message.setText(
                    Html.fromHtml(
                    "Do you want to delete <b> $name </b>",
                        0)
                )
            } else {
                message.setText(Html.fromHtml("Do you want to delete <b> $name </b>"))
            }
            // The buttons belong to the custom view, so their listeners are attached after show()
            // and still work.
            val dialog = builder.create()
            dialog.show()
            skipbutton.setOnClickListener(DismissDialogClickListener(dialog))
            okButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    dialog.dismiss()
                    // The position is checked again because the row may have left the list while
                    // the dialog was open.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        val url: String =
                            TournamentUrls2.deleteVenueUrl(tournamentId)
                        val jsonObject = JSONObject()
                        deleting = items!!.get(getAdapterPosition())
                        jsonObject.put("venue_id", deleting!!.id)
                        // Sends a POST with a body such as {"venue_id": 12} and this holder as the
                        // callback. The progress, error and success handlers above match it by
                        // DELETE_VENUE_TAG.
                        ServerRequest(
                            context,
                            com.android.volley.Request.Method.POST,
                            url,
                            DELETE_VENUE_TAG,
                            this@VenueViewHolder,
                            RequestHelper.getHeaders(),
                            jsonObject.toString()
                        )
                    }
                }
            })
            return builder
        }
    }

}
