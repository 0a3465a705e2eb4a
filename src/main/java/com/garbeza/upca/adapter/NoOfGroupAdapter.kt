/*
 * Shows a row of numbered buttons, one for each count added through addItem, and lets the user
 * pick one of them as the number of groups. noOfGroup holds a count chosen earlier and
 * sparseBooleanArray records which adapter position is highlighted; both are read when a button is
 * bound and reset when a button is clicked. When the TournamentGroupDetail has canEdit false,
 * clicks are ignored and the earlier count is drawn in a non-clickable style. A click reports the
 * chosen number to the SelectionListener with the tag "No_of_group" and redraws every button.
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

/**
 * The primary constructor leaves noOfGroup, listener and the detail null, so buttons bind
 * unselected and a click reaches no listener.
 */
class NoOfGroupAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var context: Context = context
    /**
     * Counts shown on the buttons, one for each position, in the order they were added.
     */
    private var itemlist = mutableListOf<Int>()
    /**
     * Maps adapter position to selected; after a click, selectButton leaves exactly one true
     * entry.
     */
    private  var sparseBooleanArray = SparseBooleanArray()
    /**
     * The earlier chosen count. selectButton sets it to 0 so that the > 0 checks in setState stop
     * it from matching any button again.
     */
    private var noOfGroup: Int? = null
    private var listener: SelectionListener? = null
    private var torunamentGroupDetail: TournamentGroupDetail? = null
    fun getContext(): Context {
        return context
    }

    fun getListener(): SelectionListener?{
        return listener
    }

    fun getNoOfGroup(): Int?{
        return noOfGroup
    }

    fun getTorunamentGroupDetail(): TournamentGroupDetail?{
        return torunamentGroupDetail
    }

    fun setNoOfGroup(noOfGroup: Int?){
        this.noOfGroup = noOfGroup
    }
    fun getSparseBooleanArray(): SparseBooleanArray{
        return sparseBooleanArray
    }

    /**
     * The TournamentGroupDetail passed here supplies canEdit, which decides whether buttons accept
     * clicks and how the earlier count is drawn.
     */
    constructor(
        context: Context,
        noOfGroups: Int,
        listener: SelectionListener,
        torunamentGroupDetail: TournamentGroupDetail
    ) : this(context){
        this.context = context
        this.torunamentGroupDetail = torunamentGroupDetail
        this.noOfGroup = noOfGroups
        this.listener = listener
    }

    constructor(
        context: Context,
        noOfGroups: Int,
        listener: SelectionListener
    ) : this(context){
        this.context = context
        this.noOfGroup = noOfGroups
        this.listener = listener
    }
    private fun inflateViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder{
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.no_of_group_layout,parent,false)
        return ButtonViewHolder(view)
    }

    inner class ButtonViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener{

        private val buttonCount = view.findViewById<Button>(ViewIds.button_count)

        fun bindButton(count: Int){
            setState(count)
            buttonCount.text = count.toString()
            buttonCount.setOnClickListener(this)
        }

        // A group count that is already set cannot be changed when the tournament is not editable.
        private fun setState(count: Int){
            // Locked branch: the earlier count gets the non-clickable style, a position already
            // marked selected keeps the highlight, and every other button looks plain.
            if (torunamentGroupDetail?.canEdit != null && torunamentGroupDetail!!.canEdit == false && noOfGroup != null){
                if (noOfGroup!! > 0 && noOfGroup == count){
                    buttonCount.setBackgroundResource(R.drawable.round_button_view_ongoing_not_clickable)
                    buttonCount.setTextColor(ContextCompat.getColor(context, R.color.dark_Gray))
                }else if(sparseBooleanArray.get(adapterPosition,false)){
                    sparseBooleanArray.put(adapterPosition,true)
                    buttonCount.setBackgroundResource(R.drawable.round_button_view_ongoing)
                    buttonCount.setTextColor(ContextCompat.getColor(context, R.color.white))
                }else {
                    buttonCount.setBackgroundResource(R.drawable.round_button_view1)
                    buttonCount.setTextColor(ContextCompat.getColor(context, R.color.dark_Gray))
                }
            }else {
                // Editable branch: for example, noOfGroup 4 highlights the button labelled 4 and
                // records its position, so later rebinds keep that button highlighted.
                if (noOfGroup != null && noOfGroup!! > 0 && noOfGroup ==  count){
                    sparseBooleanArray.put(adapterPosition,true)
                    buttonCount.setBackgroundResource(R.drawable.round_button_view_ongoing)
                    buttonCount.setTextColor(ContextCompat.getColor(context, R.color.white))
                }else if(sparseBooleanArray.get(adapterPosition,false)){
                    sparseBooleanArray.put(adapterPosition,true)
                    buttonCount.setBackgroundResource(R.drawable.round_button_view_ongoing)
                    buttonCount.setTextColor(ContextCompat.getColor(context, R.color.white))
                }else {
                    buttonCount.setBackgroundResource(R.drawable.round_button_view1)
                    buttonCount.setTextColor(ContextCompat.getColor(context, R.color.dark_Gray))
                }
            }
        }

        override fun onClick(v: View?) {
            val id = v?.id
            if (id != null && id == R.id.button_count){
                // A missing detail or a null canEdit counts as editable.
                if (torunamentGroupDetail == null || torunamentGroupDetail?.canEdit == null ||  torunamentGroupDetail?.canEdit == true){
                    selectButton()
                }
            }
        }

        private fun selectButton(){
            // Clearing the array and zeroing noOfGroup first makes the tapped button the only
            // highlighted one after the redraw; with 4 preselected, tapping 6 reports 6 and leaves
            // only 6 highlighted.
            sparseBooleanArray.clear()
            noOfGroup = 0
            sparseBooleanArray.put(adapterPosition,true)
            if (sparseBooleanArray.get(adapterPosition,false)){
                // The reported value is parsed back from the button label, which bindButton set
                // from the count, so it is the same number.
                listener?.onSelectionMade(buttonCount.text.toString().toInt(),"No_of_group")
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        // No buttons exist until addItem has been called.
        return itemlist.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ButtonViewHolder).bindButton(itemlist[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return  inflateViewHolder(parent)
    }

    fun addItem(count: Int){
        itemlist.add(count)
        notifyDataSetChanged()
    }
}
