/*
 * Shows a list of qualifier counts as round buttons in a RecyclerView and lets the user pick one.
 * The chosen position lives in sparseBooleanArray, which onBindViewHolder reads to style each
 * button, and a non-zero noQualfier marks the row holding that value as preselected. A tap passes
 * the tournament and team-count checks in onClick, then selectPosition keeps only the tapped row,
 * reports its value to the listener and rebinds every row.
 */
package com.garbeza.upca.adapters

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
import com.garbeza.upca.data.model.tournament.TournamentResponse
import com.garbeza.upca.listener.SelectionListener
import es.dmoral.toasty.Toasty

class QualifierAdapter2 (val context: Context, private val numofqualifiers:ArrayList<Int>?,
                         val listener: SelectionListener?, private var noQualfier:Int,val numOfTeams:Int,
                         val numOfTeamsInGroup:Int,val mTournament: TournamentResponse.TournamentDetails?):RecyclerView.Adapter<QualifierAdapter2.QualifierViewHolder>() {
    /**
     * Holds the selected positions: selectPosition clears it before marking one, and binding with
     * a non-zero noQualfier adds the matching row.
     */
    val sparseBooleanArray = SparseBooleanArray()

    override fun onBindViewHolder(holder: QualifierViewHolder, position: Int) {
        val count = holder.qualifiernumber
        count.text = numofqualifiers?.get(position).toString()


        // A preset count shows as chosen without a tap; for example with values [1, 2, 3, 4] and
        // noQualfier 3, position 2 is marked.
        if(noQualfier!=0){
            if (numofqualifiers!![position]==noQualfier){
                sparseBooleanArray.put(position,true)
            }
        }
        // A preset selection in an ongoing tournament that is not editable gets the not-clickable
        // style, since onClick ignores taps then; other selections get the active style and the
        // rest the plain one.
        if(sparseBooleanArray.get(position) && noQualfier!=0 && mTournament != null && !mTournament.isEditable()!! && mTournament.isOngoing()!!){
            holder.qualifiernumber.setBackgroundResource(R.drawable.round_button_view_ongoing_not_clickable)
            holder.qualifiernumber.setTextColor(ContextCompat.getColor(context, R.color.white))
        }
        else if(sparseBooleanArray.get(position)){
            holder.qualifiernumber.setBackgroundResource(R.drawable.round_button_view_ongoing)
            holder.qualifiernumber.setTextColor(ContextCompat.getColor(context, R.color.white))
        }
        else {
            holder.qualifiernumber.setBackgroundResource(R.drawable.round_button_view1)
            holder.qualifiernumber.setTextColor(ContextCompat.getColor(context, R.color.dark_Gray))
        }

    }

    override fun getItemCount(): Int {
        return numofqualifiers!!.size

    }

    /**
     * Only stores the value, which takes effect on the next bind.
     */
    fun setNoQualifier(pos:Int){
        noQualfier = pos
    }

    inner class QualifierViewHolder(view: View):RecyclerView.ViewHolder(view),View.OnClickListener {
        val qualifiernumber: Button = itemView.findViewById(ViewIds.button_count)

        init{
            qualifiernumber.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            when(view?.id){
                R.id.button_count->{
                    // a selection is only possible while the tournament is editable and ongoing
                    if(mTournament != null){
                        if(!mTournament.isEditable()!!){
                            return
                        }
                        if(!mTournament.isOngoing()!!){
                            return
                        }
                    }
                    // With 8 teams in groups of 4, tapping 5 shows "cannot select not more than
                    // 4"; with no group size, tapping 6 is accepted.
                    if(numOfTeams!=0){
                        if(numOfTeamsInGroup!=0 && numOfTeams!=0 && qualifiernumber.text.toString().toInt() <=numOfTeamsInGroup){
                            selectPosition()
                        }
                        else if(numOfTeamsInGroup==0 && numOfTeams!=0 && qualifiernumber.text.toString().toInt() <=numOfTeams){
                            selectPosition()
                        }
                        else if(numOfTeamsInGroup==0 && numOfTeams!=0){
                            Toasty.error(context,"cannot select not more than $numOfTeams",5).show()
                        }
                        else{
                            Toasty.error(context,"cannot select not more than $numOfTeamsInGroup",5).show()
                        }

                    }
                    else{
                        Toasty.error(context,"Please Select number of teams first",5).show()
                    }
                }
            }
        }

        fun selectPosition(){
            // Clearing first keeps one selection, so the old row loses its highlight on rebind.
            sparseBooleanArray.clear()
            sparseBooleanArray.put(adapterPosition,true)
            // Zeroing the preset stops binding from re-marking that row or using the not-clickable
            // style.
            setNoQualifier(0)
            if(sparseBooleanArray.get(adapterPosition)){
                listener?.onSelectionMade(qualifiernumber.text.toString().toInt(),"Number_of_Qualifier")
                notifyDataSetChanged()
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QualifierViewHolder {
        var view = LayoutInflater.from(context).inflate(R.layout.item_tournament_team,parent,false)
        return QualifierViewHolder(view)
    }


}
