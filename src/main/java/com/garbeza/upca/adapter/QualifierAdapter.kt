/*
 * Shows a row of numbered buttons, one per value added through addItem, from which one qualifier
 * count is picked. A count passed in at construction highlights its matching button. A tap resets
 * that count to 0 and keeps the choice in sparseBooleanArray by position, then sends the value to
 * the SelectionListener and redraws every row. When torunamentGroupDetail reports isEditable()
 * false, the preset button gets a fixed grey style and taps are ignored. A null detail behaves as
 * editable, because null never equals false.
 */
package com.garbeza.upca.adapter

import android.content.Context
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.api.model.TournamentGroupDetail
import com.garbeza.upca.listener.SelectionListener

class QualifierAdapter(context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var context: Context? = context
        private set
    private val itemlist: MutableList<Int>
    /**
     * Highlighted adapter positions; get returns false for positions never set, and a tap leaves
     * exactly one set.
     */
    val sparseBooleanArray: SparseBooleanArray? = SparseBooleanArray()
    /**
     * Preset count; while above 0, bind highlights the button whose value equals it.
     */
    var noOfQualififer: Int? = null
        private set
    var listener: SelectionListener? = null
        private set
    var torunamentGroupDetail: TournamentGroupDetail? = null
        private set

    init {
        itemlist = ArrayList()
    }

    /**
     * The one-argument constructor leaves count, listener and detail null, so nothing is
     * preselected and taps reach no listener.
     */
    constructor(
        context: Context,
        noOfQualififer: Int,
        listener: SelectionListener,
        torunamentGroupDetail: TournamentGroupDetail
    ) : this(context) {
        this.context = context
        this.noOfQualififer = noOfQualififer
        this.listener = listener
        this.torunamentGroupDetail = torunamentGroupDetail
    }

    constructor(
        context: Context,
        noOfQualififer: Int,
        listener: SelectionListener
    ) : this(context) {
        this.context = context
        this.noOfQualififer = noOfQualififer
        this.listener = listener
    }

    private fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.no_of_qualififer_layout, parent, false)
        return QualifierViewHolder(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createViewHolder(parent)
    }

    fun addItem(item: Int) {
        itemlist.add(itemlist.size, item)
        notifyDataSetChanged()

    }

    fun clearAll() {
        // A count of 0 stops bind from preselecting any button.
        noOfQualififer = 0
        itemlist.clear()
        sparseBooleanArray?.clear()
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = itemlist[position]
        (holder as QualifierViewHolder).bind(item)
    }


    override fun getItemCount(): Int {
        return itemlist.size
    }

    inner class QualifierViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private val button_count: Button = itemView.findViewById(ViewIds.button_count)

        fun bind(item: Int) {

            // Set when the locked style is applied, so the selection styling below does not
            // overwrite it.
            var runningtourbackgroud = false
            // With a locked tournament, count 3 and buttons 1 to 5, only the button reading 3 gets
            // the grey style; the rest fall through to the checks below.
            if(torunamentGroupDetail?.isEditable() == false && noOfQualififer != null && noOfQualififer!! > 0)
            {
                if (noOfQualififer == item)
                {
                    runningtourbackgroud = true

                    button_count.setBackgroundResource(R.drawable.round_button_view_ongoing_not_clickable)
                    button_count.setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))
                }

            }

            if(!runningtourbackgroud) {
                if (noOfQualififer != null && noOfQualififer!! > 0 && noOfQualififer == item)
                {
                    // The preset is also recorded by position, so this row stays highlighted
                    // through the sparse-array check on later binds.
                    sparseBooleanArray?.put(adapterPosition, true)
                    button_count.setBackgroundResource(R.drawable.round_button_view_ongoing)
                    button_count.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                }
                else { if(sparseBooleanArray?.get(adapterPosition)!!) {
                    sparseBooleanArray?.put(adapterPosition, true)
                    button_count.setBackgroundResource(R.drawable.round_button_view_ongoing)
                    button_count.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                }
                else{
                    button_count.setBackgroundResource(R.drawable.round_button_view1)
                    button_count.setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray))
                }
                }
            }
            button_count.text = item.toString()
            button_count.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            if (view?.id == R.id.button_count) {

                // a locked tournament ignores clicks
                if (torunamentGroupDetail?.isEditable() == false) {
                    return
                }
                else
                {
                    // Clearing the array and zeroing the preset before marking this position
                    // leaves one highlighted button after the redraw. With preset 3, a tap on
                    // position 1 reading 2 makes the array {1: true}, sends 2 and highlights only
                    // that button.
                    sparseBooleanArray?.clear()
                    setNoOfQualififer(0)
                    sparseBooleanArray?.put(adapterPosition, true)
                    if (sparseBooleanArray?.get(adapterPosition)!!) {
                        // Sends the button's own text parsed as an integer, tagged with the
                        // "No_of_qualififer" key.
                        listener?.onSelectionMade(
                            Integer.parseInt(button_count.text.toString()),
                                "No_of_qualififer"
                        )
                        notifyDataSetChanged()
                    }


                }

            }

        }
    }

    fun setNoOfQualififer(noOfQualififer: Int) {
        this.noOfQualififer = noOfQualififer
    }

}
