/*
 * Shows a tournament's officials in a RecyclerView, with an optional loading footer row at the end
 * and a delete action on each row. Callers fill the list through addItem, wrap paging with
 * addLoadingFooter and removeLoadingFooter, and call setPermissions to decide whether delete
 * controls appear. The footer is an empty Official stored in the same list, so getItemViewType
 * treats the last position as the footer only while isLoadingAdded is set. Deleting goes from a
 * confirmation dialog to a POST request. The request's callbacks land on the same row holder,
 * which toggles a progress bar and, on success, removes the entry at the same index from both
 * itemlist and officialId.
 */
package com.garbeza.upca.adapter

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.api.model.ApiResponse2
import com.garbeza.upca.api.model.Official
import com.garbeza.upca.events.ClearOfficialsEvent
import com.garbeza.upca.events.EventBusHelper as EventDispatcher
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.TournamentUrls2
import es.dmoral.toasty.Toasty
import org.json.JSONObject
import java.util.Locale

class OfficialAdapter(private val context: Context, private var tournamentId: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes returned by getItemViewType; every position except the footer is
     * TYPE_RESULT.
     */
    private val TYPE_LOADING = -1
    private val TYPE_RESULT = 1
    private var itemlist: MutableList<Official> = ArrayList()
    /**
     * Kept in step with itemlist: a successful delete removes the entry at the same index from
     * both lists, so whoever fills this list must keep its order matching the items.
     */
    var officialId: ArrayList<Int> = ArrayList()
    private var isAdmin: Boolean = false
    private var partial_update = false
    /**
     * True while the last element of itemlist is the placeholder added by addLoadingFooter.
     */
    private var isLoadingAdded = false

    /**
     * Resets the footer flag even when the list is already empty, and notifies the RecyclerView
     * only when something was actually removed.
     */
    fun clearItems() {
        isLoadingAdded = false
        if (itemCount > 0) {
            itemlist.clear()
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_LOADING) {
            createLoadingViewHolder(parent)
        } else {
            createOfficialViewHolder(parent)
        }
    }

    private fun createOfficialViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val viewItem: View = LayoutInflater.from(parent.context).inflate(R.layout.official_layout, parent, false)
        return OfficialViewHolder(viewItem)
    }

    private fun createLoadingViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val viewItem: View = LayoutInflater.from(parent.context).inflate(R.layout.tv_list_footer, parent, false)
        return LoadingViewHolder(viewItem)
    }


    fun getContext(): Context {
        return context
    }

    fun getItems(): MutableList<Official> {
        return itemlist
    }

    fun getTournamentId(): Int {
        return tournamentId
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val viewType = getItemViewType(position)

        when (viewType) {
            TYPE_RESULT -> {
                // Across the four branches, the delete layout is visible exactly when
                // partial_update is true, whatever isAdmin holds.
                if (isAdmin == false && partial_update == false) {
                    (holder as OfficialViewHolder).getDeleteOfficialLayout().visibility = View.GONE
                } else if (isAdmin == true && partial_update == true) {
                    (holder as OfficialViewHolder).getDeleteOfficialLayout().visibility = View.VISIBLE
                } else if (isAdmin == false && partial_update == true) {
                    (holder as OfficialViewHolder).getDeleteOfficialLayout().visibility = View.VISIBLE
                } else {
                    (holder as OfficialViewHolder).getDeleteOfficialLayout().visibility = View.GONE
                }
                holder.bindOfficial(itemlist[position])
            }
            TYPE_LOADING -> {
                (holder as LoadingViewHolder).showLoading()
            }
        }
    }

    /**
     * The footer is an empty Official appended like any other item, so it counts in itemCount and
     * shows up in getItems.
     */
    fun addLoadingFooter() {
        isLoadingAdded = true
        addItem(Official())
    }
    /**
     * Removes whatever item is last, so it should only follow addLoadingFooter; on an empty list
     * it only clears the flag.
     */
    fun removeLoadingFooter() {
        isLoadingAdded = false
        val position = itemlist.size - 1
        if (itemCount > 0) {
            itemlist.removeAt(position)
            notifyItemRemoved(position)
            // Rebinds the rows from the removed position onward so their positions stay current.
            notifyItemRangeChanged(position, itemCount)
        }
    }

    fun addItem(item: Official) {
        itemlist.add(item)
        notifyItemInserted(itemlist.size - 1)
    }

    override fun getItemCount(): Int {
        return itemlist.size
    }

    /**
     * For example, three officials plus the footer give a size of 4, so position 3 is TYPE_LOADING
     * and positions 0 to 2 are TYPE_RESULT.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == itemlist.size - 1 && isLoadingAdded) TYPE_LOADING else TYPE_RESULT
    }

    /**
     * Only stores the flags; rows already on screen keep their delete visibility until they are
     * bound again.
     */
    fun setPermissions(isAdmin: Boolean, partialUpdate: Boolean) {
        this.isAdmin = isAdmin
        this.partial_update = partialUpdate
    }


    inner class OfficialViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener, ApiCallback {
        private val official_name: TextView = itemView.findViewById(ViewIds.official_name)
        private val official_image: ImageView = itemView.findViewById(ViewIds.official_image)
        private val shortname: TextView = itemView.findViewById(ViewIds.shortname)
        private val deleteOfficialLayout: LinearLayout = itemView.findViewById(ViewIds.deleteOfficialLayout)
        private val progressbarremoveofficial: ProgressBar = itemView.findViewById(ViewIds.progressbarremoveofficial)
        private val deleteIcon: ImageView = itemView.findViewById(ViewIds.deleteIcon)
        private val deleteTeam: TextView = itemView.findViewById(ViewIds.deleteOfficial)
        private val official_card: CardView = itemView.findViewById(ViewIds.official_card)
        /**
         * The official chosen when the delete was confirmed; the success callback finds it again
         * in the list instead of relying on adapterPosition.
         */
        private var deleting: Official? = null

        init {
            deleteOfficialLayout.setOnClickListener(this)
            official_card.setOnClickListener(this)
        }

        fun getDeleteOfficialLayout(): LinearLayout {
            return deleteOfficialLayout
        }

        /**
         * Only the delete layout has a branch here; it opens the confirmation dialog.
         */
        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.deleteOfficialLayout -> {
                    showDeleteDialog(getContext(), "Delete Official");
                }
            }
        }


        /**
         * Handles the response to the request sent from showDeleteDialog; the tag routes it here,
         * and a status of 1 counts as success.
         */
        override fun onRequestSuccess(tag: String?, response: Any?) {
            when (tag) {
                "DELETE_OFFICIAL_TAG" -> {
                    val genericResponse = response as? ApiResponse2
                    genericResponse?.let {
                        if (it.status != null && it.status == 1) {
                            // The row removed is the official's row when the response arrives;
                            // this holder may have been recycled meanwhile.
                            val position = getItems().indexOf(deleting)
                            // indexOf yields -1 when the official is no longer in the list, which
                            // equals RecyclerView.NO_POSITION, so the removal is skipped but the
                            // server message is still shown.
                            if (position != RecyclerView.NO_POSITION) {
                                progressbarremoveofficial.visibility = View.GONE
                                deleteIcon.visibility = View.VISIBLE
                                deleteTeam.visibility = View.VISIBLE

                                getItems().removeAt(position)

                                officialId.removeAt(position)

                                notifyItemRemoved(position)
                                notifyItemRangeChanged(position, getItemCount())

                                // Emptying the list posts a ClearOfficialsEvent so listeners
                                // outside the adapter learn that no officials are left.
                                if (getItems().size == 0) {
                                    EventDispatcher.post(ClearOfficialsEvent(true))
                                }
                            }
                            Toasty.normal(getContext(), it.message.toString(), 5).show()

                        } else {
                            progressbarremoveofficial.visibility = View.GONE
                            deleteIcon.visibility = View.VISIBLE
                            deleteTeam.visibility = View.VISIBLE
                            Toasty.error(getContext(), it.message.toString(), 5).show()

                        }
                    }
                }
            }

        }

        /**
         * A failure, whether the server answered or not, only restores the delete icon and label;
         * the item stays in the list and no message is shown.
         */
        override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
            when (tag) {
                "DELETE_OFFICIAL_TAG" -> {
                    progressbarremoveofficial.visibility = View.GONE
                    deleteIcon.visibility = View.VISIBLE
                    deleteTeam.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Runs before the response arrives and swaps the delete icon and label for the progress
         * bar; the success and error paths swap them back.
         */
        override fun onRequestStarted(tag: String?) {
            when (tag) {
                "DELETE_OFFICIAL_TAG" -> {
                    progressbarremoveofficial.visibility = View.VISIBLE
                    deleteIcon.visibility = View.GONE
                    deleteTeam.visibility = View.GONE
                }
            }

        }

        /**
         * Chooses between the initials view and the loaded picture, depending on whether imageUrl
         * contains the placeholder upload address; the name line always gets displayName, which
         * stays the full name unless initials were derived.
         */
        fun bindOfficial(official: Official) {
            // With the placeholder picture, initials are shown instead of the image
            var displayName = official.name
            if (official.imageUrl != null && official.imageUrl!!.contains("https://cdn.app-host.example/images/upload-pic.png")) {
                if (official.name != null && official.name!!.isNotBlank()) {
                    val splitStr = official.name?.trim()?.split(" ".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
                    splitStr?.let {
                        if (splitStr.size >= 2) {
                            // Splitting on single spaces keeps empty words, so "Jane  Doe" with
                            // two spaces splits into "Jane", "" and "Doe", and the empty second
                            // word yields just "J".
                            if (it[1].trim { it <= ' ' }.isNotEmpty()) {
                                // Initials from the first two space-separated words, e.g. "Jane
                                // Doe" becomes "JD"; a single word like "Jane" becomes "J". The
                                // item held in the list keeps its full name.
                                displayName = it[0].substring(0, 1) + "" + it[1].substring(0, 1)
                            } else {
                                displayName = it[0].substring(0, 1)
                            }
                        } else {
                            displayName = it[0].substring(0, 1)
                        }
                    }
                }
                shortname.visibility = View.VISIBLE
                official_image.visibility = View.GONE
                // When shortName is null the text is left as it was, so a recycled row keeps
                // whatever its previous binding set.
                if (official.shortName != null) {
                    shortname.text = official.shortName!!.uppercase(Locale.getDefault())
                }
            } else {
                shortname.visibility = View.GONE
                official_image.visibility = View.VISIBLE
                ImageLoader.loadImage(getContext(), official_image, official.imageUrl)
            }
            official_name.text = displayName
            ImageLoader.loadImage(itemView.context, official_image, official.imageUrl)
        }

        /**
         * Builds and shows a non-cancelable confirmation that names the official at the current
         * adapterPosition, and returns the builder rather than the dialog it showed. The fullname
         * argument is replaced by the item's own name before use.
         */
        @SuppressLint("NewApi")
        fun showDeleteDialog(c: Context, fullname: String): AlertDialog.Builder {
            val alertDialog = AlertDialog.Builder(c)
            alertDialog.setCancelable(false)
            val inflater = LayoutInflater.from(c)
            val subView = inflater.inflate(R.layout.delete_player_new, null)
            alertDialog.setView(subView)

            val text_message = subView.findViewById<View>(R.id.message) as TextView
            val cancelTV = subView.findViewById<View>(R.id.skipbutton) as AppCompatTextView
            val okButton = subView.findViewById<View>(R.id.okButton) as AppCompatButton

            var fullname: String? = null
            if (getItems()[adapterPosition].name != null) {
                fullname = getItems()[adapterPosition].name
            }
            // FROM_HTML_MODE_LEGACY is available from API 24; older devices use the
            // single-argument form, and both render the name in bold.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                text_message.text = Html.fromHtml("Do you want to delete <b> " + fullname + " </b>", Html.FROM_HTML_MODE_LEGACY)

            } else {
                text_message.text = Html.fromHtml("Do you want to delete <b> " + fullname + " </b>")

            }
            val dialog = alertDialog.create()
            dialog.show()
            cancelTV.setOnClickListener { dialog.dismiss() }
            okButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    dialog.dismiss()
                    // Checked again at click time because the row may have been unbound while the
                    // dialog was open.
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        val url: String = TournamentUrls2.deleteOfficialUrl(getTournamentId())
                        val jObject = JSONObject()
                        // Stored before the request goes out so that onRequestSuccess can locate
                        // this official again.
                        deleting = getItems()[adapterPosition]
                        jObject.put("user_id", deleting!!.userId)
                        // Sends user_id in a JSON POST body with this holder as the callback; the
                        // tag has to match the one checked in the three callbacks.
                        ServerRequest(c, Request.Method.POST, url, "DELETE_OFFICIAL_TAG", this@OfficialViewHolder, RequestHelper.getHeaders(), jObject.toString())

                    }
                }
            })
            return alertDialog
        }


    }

    /**
     * Footer row bound for TYPE_LOADING; showLoading only makes its indicator visible and never
     * hides it.
     */
    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val loading: LinearLayout = itemView.findViewById(ViewIds.loading)

        fun showLoading() {
            loading.visibility = View.VISIBLE
        }
    }

}
