/*
 * Shows the setup sections of one tournament as rows, each with the label at that index in
 * itemList and the icon at the same index in initArray. Tapping a row reads its displayed label,
 * and cardItemSelected either opens the matching screen with tournamentDetails attached under the
 * key "tournamentDetails" or shows a blocking alert naming a missing prerequisite. Prerequisites
 * are checked in a fixed order: venues, then officials, then teams, then groups. So the alert
 * names the earliest missing step among those a section needs. itemList and initArray are read by
 * the same position and must line up.
 */
package com.garbeza.upca.adapters

import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.CreateMatchActivityNew
import com.garbeza.upca.activity.CreateOfficialForTournamentActivity
import com.garbeza.upca.activity.CreateTeamForTournamentActivity
import com.garbeza.upca.activity.CreateTournamentActivityNew
import com.garbeza.upca.activity.CreateVenueForTournamentActivity
import com.garbeza.upca.activity.GroupsForTournamentActivity
import com.garbeza.upca.activity.LeagueMatchActivity
import com.garbeza.upca.activity.MatchScheduleActivity
import com.garbeza.upca.activity.PointTableActivity
import com.garbeza.upca.data.model.tournament.TournamentResponse.TournamentDetails

class TournamentAttributesAdapter(val context: Context, val itemList: ArrayList<String>, val tournamentDetails: TournamentDetails, val initArray: TypedArray) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * onCreateViewHolder maps any code other than TYPE_LOADING to an attribute row.
     */
    private val TYPE_RESULT = 1
    private val TYPE_LOADING = -1

    /**
     * When true, every position is reported as the loading type, because getItemViewType does not
     * look at the position.
     */
    private var isLoadingAdded = false

    private fun createFooterViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.tv_list_footer, parent, false)

        return FooterViewHolder(v)
    }

    /**
     * Row count follows itemList alone, so initArray needs at least as many entries for the icon
     * lookups in bind.
     */
    override fun getItemCount(): Int = itemList.size

    override fun getItemViewType(position: Int): Int =
        if (isLoadingAdded) TYPE_LOADING else TYPE_RESULT



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val itemViewType = getItemViewType(position)

        if (itemViewType == TYPE_RESULT) {
            val holderData = holder as TournamentAttributesAdapter.AttributeViewHolder
            // The second argument is initArray's attribute index at this position; bind uses it
            // only as the fallback resource id.
            holderData.bind(position,initArray.getIndex(position))
        }

        else if (itemViewType == TYPE_LOADING) {
            val footerHolder = holder as TournamentAttributesAdapter.FooterViewHolder
            footerHolder.bindLoading()

        }
    }
    class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindLoading() {


        }

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {


       // Unknown view types fall back to an attribute row instead of failing.
       return when(viewType){
            TYPE_RESULT ->{
                createAttributeViewHolder(parent)
            }

            TYPE_LOADING ->{
                createFooterViewHolder(parent)
            }else ->{
                createAttributeViewHolder(parent)

            }

        }
    }


    private fun createAttributeViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {

        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_tournament_atrributes_detail, parent, false)
        return AttributeViewHolder(v)

    }

    inner class AttributeViewHolder(viewitem: View) : RecyclerView.ViewHolder(viewitem){
        private var parent_cardView: CardView? = viewitem.findViewById(ViewIds.parent_cardView)
        private var attribute_image: ImageView? = viewitem.findViewById(ViewIds.attribute_image)
        private var attribute_name: TextView = viewitem.findViewById(ViewIds.attribute_name)

        fun bind(position:Int,indexs:Int){

                val name = itemList.get(position)
                attribute_name.setText(name)
                // getResourceId returns the drawable id stored at this position in initArray, or
                // indexs when that entry holds no resource.
                val indextValue = initArray.getResourceId(position, indexs)
                attribute_image?.setImageResource(indextValue)
            // The listener is set again on every bind, replacing the one from the row's previous
            // use, so a click always acts on the label now shown.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    cardItemSelected()

                }
            })

        }
        fun cardItemSelected(){
          // Routing keys on the visible label text, so a label in itemList that matches none of
          // these strings makes its row do nothing when tapped.
          val valueofCell=  attribute_name.text.toString()
            if(valueofCell=="Groups"){
                // Groups needs venues, officials and teams, and each counts as missing when its
                // list is null or empty.
                if(tournamentDetails.getVenues()== null || tournamentDetails.getVenues().size==0){
                    showAlert("Please Add Venues First.")

                }else if(tournamentDetails.getOfficials()== null || tournamentDetails.getOfficials().size==0){
                    showAlert("Please Add Officials First.")
                }
                else if(tournamentDetails.getTeams()== null || tournamentDetails.getTeams().size==0){
                    showAlert("Please Add Teams First. ")
                }

                else{
                    context.startActivity(
                        Intent(
                            context,
                            GroupsForTournamentActivity::class.java
                        ).putExtra("tournamentDetails", tournamentDetails)
                    )
                }
            }
            else if(valueofCell=="Match Detail"){

                // Match Detail opens without any prerequisite check.
                context.startActivity(
                    Intent(
                        context,
                        CreateMatchActivityNew::class.java
                    ).putExtra("tournamentDetails", tournamentDetails)
                )

            }

            else if(valueofCell=="Match Schedules"){
                // Each failed check shows its alert and returns, so no screen opens.
                if(tournamentDetails.getVenues()== null || tournamentDetails.getVenues().size==0){
                    showAlert("Please Add Venues First.")
                    return
                }else if(tournamentDetails.getOfficials()== null || tournamentDetails.getOfficials().size==0){
                    showAlert("Please Add Officials First.")
                    return
                }
                else if(tournamentDetails.getTeams()== null || tournamentDetails.getTeams().size==0){
                    showAlert("Please Add Teams First. ")
                    return
                }
                else if(tournamentDetails.getNoOfGroups()== null || tournamentDetails.getOfficials().size==0){
                    showAlert("Please Create Groups First.")
                    return
                }
                // After all checks pass, type 1 opens the match schedule screen and type 0 opens
                // the league match screen; a null or any other type opens nothing.
                if(tournamentDetails.getType()!=null && tournamentDetails.getType() == 1){

                    context.startActivity(
                        Intent(
                            context,
                            MatchScheduleActivity::class.java
                        ).putExtra("tournamentDetails", tournamentDetails)
                    )
                }
                if(tournamentDetails.getType()!=null && tournamentDetails.getType() == 0){

                    context.startActivity(
                        Intent(
                            context,
                            LeagueMatchActivity::class.java
                        ).putExtra("tournamentDetails", tournamentDetails)
                    )
                }

            }

            else if(valueofCell=="Point Table"){

                // Point Table applies the same four checks, in the same order, as Match Schedules.
                if(tournamentDetails.getVenues()== null || tournamentDetails.getVenues().size==0){
                    showAlert("Please Add Venues First.")
                    return
                }else if(tournamentDetails.getOfficials()== null || tournamentDetails.getOfficials().size==0){
                    showAlert("Please Add Officials First.")
                    return
                }
                else if(tournamentDetails.getTeams()== null || tournamentDetails.getTeams().size==0){
                    showAlert("Please Add Teams First. ")
                    return
                }
                else if(tournamentDetails.getNoOfGroups()== null || tournamentDetails.getOfficials().size==0){
                    showAlert("Please Create Groups First.")
                    return
                }

                context.startActivity(
                    Intent(
                        context,
                        PointTableActivity::class.java
                    ).putExtra("tournamentDetails", tournamentDetails)
                )
            }

            else if(valueofCell=="Teams"){
                // Teams only needs venues and officials to exist.
                if(tournamentDetails.getVenues()== null || tournamentDetails.getVenues().size==0 ){
                    showAlert("Please Add Venues First.")
                    return
                }else if(tournamentDetails.getOfficials()== null || tournamentDetails.getOfficials().size==0){
                    showAlert("Please Add Officials First.")
                    return
                }
                context.startActivity(
                    Intent(
                        context,
                        CreateTeamForTournamentActivity::class.java
                    ).putExtra("tournamentDetails", tournamentDetails)
                )
            }
            else if(valueofCell=="Tournament Details"){
                // Tournament Details and Venues open directly, with no prerequisites.
                context.startActivity(
                    Intent(
                        context,
                        CreateTournamentActivityNew::class.java
                    ).putExtra("tournamentDetails", tournamentDetails)
                )
            }
            else if(valueofCell=="Venues"){
                context.startActivity(
                    Intent(
                        context,
                        CreateVenueForTournamentActivity::class.java
                    ).putExtra("tournamentDetails", tournamentDetails)
                )
            }
            else if(valueofCell=="Officials"){

                // Officials can only be added once at least one venue exists.
                if(tournamentDetails.getVenues()!= null && tournamentDetails.getVenues().size!=0 ){
                    context.startActivity(
                        Intent(
                            context,
                            CreateOfficialForTournamentActivity::class.java
                        ).putExtra("tournamentDetails", tournamentDetails)
                    )
                }else{
                    showAlert("Please Add Venues First.")
                    return
                }
            }


        }

    }
    /**
     * The dialog is not cancelable, so back presses and outside taps do not close it; only OK
     * does, and NoOpClickListener adds no action of its own.
     */
    fun showAlert(message:String){
        val alert = AlertDialog.Builder(context)
        alert.setMessage(message)
        alert.setCancelable(false)
        alert.setPositiveButton("OK", NoOpClickListener)

        val dialog = alert.create()
        dialog.show()
    }


}
