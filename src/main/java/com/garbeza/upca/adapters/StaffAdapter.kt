/*
 * Lists a team's staff members and lets team admins start a deletion. The caller supplies
 * staffList, and addStaff, addLoadingFooter and removeLoadingFooter change it in place. Every row
 * uses the staff_player layout and StaffViewHolder, including the blank StaffMember that
 * addLoadingFooter appends. Each holder sends delete-icon clicks to the OnDeleteClickListener.
 * Each holder is also an ApiCallback: for the "get_staff_tag" tag it shows and hides a progress
 * dialog, removes its own row when the status is 1, and toasts the server message. bind casts
 * context to AddPlayerActivity, so the adapter needs that activity as its context.
 */
package com.garbeza.upca.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.AuthFailureError
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.ParseError
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.AddPlayerActivity
import com.garbeza.upca.model.response.team.StaffResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.utils.FontUtils
import de.hdodenhof.circleimageview.CircleImageView
import es.dmoral.toasty.Toasty

class StaffAdapter(val context: Context, var staffList: MutableList<StaffResponse.StaffMember>, private var listener: OnDeleteClickListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set by addLoadingFooter and cleared by removeLoadingFooter, in step with the placeholder
     * element.
     */
    private var isLoadingAdded = false
    /**
     * The same object as listener. When it is null, delete clicks do nothing.
     */
    val listeners: OnDeleteClickListener? = listener

    private fun createViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.staff_player, parent, false)
        return StaffViewHolder(view)
    }

    fun addLoadingFooter() {
        isLoadingAdded = true
        addStaff(StaffResponse.StaffMember())
    }

    /**
     * Removes the last element whatever it is. The itemCount guard prevents removeAt(-1) on an
     * empty list.
     */
    fun removeLoadingFooter() {
        isLoadingAdded = false
        val position = staffList.size - 1
        if (itemCount > 0) {
            staffList.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, itemCount)
        }
    }

    override fun getItemCount(): Int {
        return staffList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StaffViewHolder).bind((staffList[position]))
    }

    /**
     * viewType is ignored, because every row, including the footer placeholder, shares one layout
     * and holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createViewHolder(parent)
    }

    /**
     * Appends to the end, then notifyDataSetChanged rebinds every visible row, not only the new
     * one.
     */
    fun addStaff(staffMember: StaffResponse.StaffMember) {
        staffList.add(staffMember)
        notifyDataSetChanged()
    }

    interface OnDeleteClickListener {
        fun onDeleteClick(staffMember: StaffResponse.StaffMember, position: Int)
    }

    inner class StaffViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener, ApiCallback {
        private val fnUserIconTeam: CircleImageView = itemView.findViewById(ViewIds.fn_user_icon_team)
        private val playername: AppCompatTextView = itemView.findViewById(ViewIds.playername)
        private val playerrole: AppCompatTextView = itemView.findViewById(ViewIds.playerrole)
        private val editIcon: AppCompatImageView = itemView.findViewById(ViewIds.editIcon)
        private val deleteIcon: AppCompatImageView = itemView.findViewById(ViewIds.deleteIcon)
        private val iconlayout: LinearLayout = itemView.findViewById(ViewIds.iconlayout)
        /**
         * Only the delete icon's id is handled. The member at the current adapterPosition goes to
         * the listener, and the listener decides how deletion happens.
         */
        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.deleteIcon -> if (listeners != null) {
                    listeners.onDeleteClick(staffList[adapterPosition], adapterPosition)
                }
            }
        }

        /**
         * Only "get_staff_tag" has an effect here. A null tag or any other tag is ignored.
         */
        override fun onRequestStarted(tag: String?) {
            if (tag != null) {
                when (tag) {
                    "get_staff_tag" -> {
                        FontUtils.showProgressDialog(context, "Removing staff..!!! wait a moment")
                    }
                }
            }
        }

        override fun onRequestSuccess(tag: String?, response: Any?) {
            if (tag != null) {
                when (tag) {
                    "get_staff_tag" -> {
                        // as? gives null for anything that is not a StaffResponse, and in that
                        // case nothing happens, including no hiding of the progress dialog.
                        val staffResponse: StaffResponse? = response as? StaffResponse?
                        if(staffResponse != null) {
                            // On status 1 the row at adapterPosition is removed from the list
                            // before the removal is notified. Status 0 only shows the error
                            // message. Other statuses show no toast, but all of them reach
                            // hideProgressDialog.
                            if (staffResponse.getStatus() == 1) {
                                staffList.removeAt(adapterPosition)
                                Toasty.normal(context, staffResponse.getMessage(), 5).show()
                                notifyItemRemoved(adapterPosition)
                            } else if (staffResponse.getStatus() == 0) {
                                Toasty.error(context, staffResponse.getMessage(), 5).show()
                            }
                            FontUtils.hideProgressDialog(context)
                        }
                    }
                }
            }
        }

        override fun onRequestError(tag: String?, error: VolleyError, serverAnswered: Boolean) {
            if (tag != null) {
                when (tag) {
                    "get_staff_tag" -> {
                        // In Volley, NoConnectionError is a subclass of NetworkError, so it has to
                        // be tested first to get the timeout message. Error types not listed here
                        // show no toast but still hide the dialog.
                        if (error is TimeoutError || error is NoConnectionError) {
                            Toasty.error(context, "Timeout Error", 5).show()
                        } else if (error is AuthFailureError) {
                            Toasty.error(context, "Authentication Error", 5).show()
                        } else if (error is ServerError) {
                            Toasty.error(context, "Server Error", 5).show()
                        } else if (error is NetworkError) {
                            Toasty.error(context, "Network Error", 5).show()
                        } else if (error is ParseError) {
                            Toasty.error(context, "Parser Error", 5).show()
                        }
                        FontUtils.hideProgressDialog(context)
                    }
                }
            }
        }

        /**
         * The image and name are applied only when non-null, while the role is always assigned.
         */
        fun bind(staffMember: StaffResponse.StaffMember) {
            val imgUrl = staffMember.getImage()
            if (imgUrl != null) {
                ImageLoader.loadImage(itemView.context, fnUserIconTeam, imgUrl)
            }
            if (staffMember.getName() != null) {
                playername.text = staffMember.getName()
            }
            playerrole.text = staffMember.getRole()
            // Edit/delete icons are only shown to team admins
            if ((context as AddPlayerActivity).teamObject?.isAdmin == 1) {
                iconlayout.visibility = View.VISIBLE
            } else {
                // A null teamObject, or any isAdmin value other than 1, ends up here and hides
                // both icons.
                iconlayout.visibility = View.GONE
            }
            // Only the delete icon gets a click listener in this method. The holder is reattached
            // on every bind.
            deleteIcon.setOnClickListener(this)
        }

    }

}
