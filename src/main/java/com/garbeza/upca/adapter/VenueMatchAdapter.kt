/*
 * Lists venues as checkbox rows where one shared adapter position marks the selected row, and can
 * add an empty VenueItem at the end as a loading footer. addItem appends rows, and
 * addLoadingFooter and removeLoadingFooter add and remove that footer while setting the flag that
 * getItemViewType reads. While binding, the row whose id equals venueId is preselected. A click
 * moves the selection to the clicked row, resets venueId to 0 and reports the venue and selected
 * position to the listener. notifyDataSetChanged then rebinds every row, checking each box only if
 * its position equals the selected one.
 */
package com.garbeza.upca.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.api.model.VenueItem

/**
 * A venueId of 0 means no row is preselected, because bind skips the id match when it is 0.
 */
class VenueMatchAdapter(private var context: Context?, private var venueId: Int, private var listener: OnMatchClickListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * True from addLoadingFooter until removeLoadingFooter; while true, the last position is
     * treated as the footer.
     */
    private var isLoadingAdded = false
    private val TYPE_LOADING = -1
    private val TYPE_RESULT = 1


    private val itemlist = ArrayList<VenueItem>()
    /**
     * -1 matches no adapter position, since positions start at 0, so no box is checked until a row
     * is selected.
     */
    private var selectedPosition: Int = -1


    private  val listeners: OnMatchClickListener? = listener


    fun getListeners():OnMatchClickListener? = listeners

    fun setVenueId(venueid: Int){
        this.venueId = venueid
    }

    fun getVenueId(): Int {
        return venueId
    }


    /**
     * Drops the last element on the assumption that it is the footer placeholder; with 5 items, i
     * is 4, index 4 is removed and positions from 4 onward are notified. On an empty list only the
     * flag is cleared.
     */
    fun removeLoadingFooter() {
        isLoadingAdded = false
        val i = itemlist.size - 1
        if (itemCount > 0) {
            itemlist.removeAt(i)
            notifyItemRemoved(i)
            notifyItemRangeChanged(i, itemCount)
        }
    }

    override fun getItemCount(): Int {
        return itemlist.size
    }

    override fun getItemViewType(position: Int): Int {
        // While a loading footer is added, the last item is that footer
        return if (position == itemlist.size - 1 && this.isLoadingAdded)
            TYPE_LOADING
        else
            TYPE_RESULT
    }

    /**
     * The cast matches what onCreateViewHolder built, because both use the same view type for a
     * position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_RESULT -> (holder as VenueViewHolder).bind(itemlist[position])
            TYPE_LOADING -> (holder as LoadingViewHolder).showLoading()
        }
    }

    /**
     * Any unknown view type falls back to a venue row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            TYPE_LOADING -> createLoadingViewHolder(parent!!)

            TYPE_RESULT -> createVenueViewHolder(parent!!)
            else -> createVenueViewHolder(parent!!)
        }
    }

    /**
     * Only the new last position is reported as inserted, so existing rows are not rebound.
     */
    fun addItem(venue: VenueItem) {
        itemlist.add(venue)
        notifyItemInserted(itemlist.size - 1)
    }

    /**
     * Footer detection looks only at the last position, so the placeholder counts as the footer
     * only while no item is added after it.
     */
    fun addLoadingFooter() {
        isLoadingAdded = true
        addItem(VenueItem())
    }

    private fun createLoadingViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent?.context)
        var view = inflater.inflate(R.layout.tv_list_footer, parent, false )
        return LoadingViewHolder(view)
    }


    private fun createVenueViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent?.context)
        var view = inflater.inflate(R.layout.schedule_venue_layout, parent, false )
        return VenueViewHolder(view)
    }

    /**
     * Nested rather than inner, because showing the spinner needs no adapter state.
     */
    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private var loading: LinearLayout? = null


        init{
            loading = view.findViewById(ViewIds.loading)
        }



        fun showLoading() {
            loading?.visibility = View.VISIBLE


        }

    }

    /**
     * Inner so bind and the click handlers can read and change the adapter's selection and
     * venueId.
     */
    inner class VenueViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val venue_name: TextView = view.findViewById(ViewIds.venue_name)
        private val checkBox: CheckBox = view.findViewById(ViewIds.checkBox)

        fun getCheckBox() :CheckBox {
            return checkBox
        }

        fun bind(venue: VenueItem) {


           if (venue.name != null){
                venue_name.setText(venue.name)
            }
            // Preselect the row of the venue the adapter was opened with
            if (getVenueId() != 0) {
                if (getVenueId() == venue.id) {
                    setSelectedPosition(adapterPosition)
                }
            }

            // Both branches move the selection to this row, so the following rebind checks it.
            // Resetting venueId to 0 stops later binds from reselecting the originally opened
            // venue.
            itemView.setOnClickListener(object : View.OnClickListener { 
                override fun onClick(view: View) {
                    if (!getCheckBox().isChecked){
                        getCheckBox().setChecked(true)
                        setSelectedPosition(adapterPosition)
                        notifyDataSetChanged()
                    }else{
                        getCheckBox().setChecked(false)
                        setSelectedPosition(adapterPosition)
                        notifyDataSetChanged()
                    }
                    setVenueId(0)
                    val clickListener = getListeners()
                    clickListener?.onVenueClick(venue, getSelectedPosition())
                }
            })

            // Repeats the row logic because a CheckBox handles its own clicks, so tapping the box
            // directly would not reach the row listener.
            checkBox.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (!getCheckBox().isChecked){
                        getCheckBox().setChecked(true)
                        setSelectedPosition(adapterPosition)
                        notifyDataSetChanged()
                    }else{
                        getCheckBox().setChecked(false)
                        setSelectedPosition(adapterPosition)
                        notifyDataSetChanged()
                    }
                    setVenueId(0)
                    val clickListener = getListeners()
                    clickListener?.onVenueClick(venue, getSelectedPosition())
                }
            })
            // Set on every bind because holders are recycled; with selectedPosition 3, only the
            // row at position 3 shows a check.
            if (getSelectedPosition() == adapterPosition) {
                checkBox.setChecked(true)
            } else {
                checkBox.setChecked(false)



            }

        }
    }


    fun setSelectedPosition(position: Int){
        selectedPosition=position

    }
    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    /**
     * position is the adapter's selected position at click time.
     */
    interface OnMatchClickListener  {
        fun onVenueClick(venue: VenueItem?, position: Int)
    }

}
