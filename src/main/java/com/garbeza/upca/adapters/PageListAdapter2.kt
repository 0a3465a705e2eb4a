/*
 * Backs a RecyclerView list of pages, where each row shows the logo, cover, type, name, three
 * counts, a verified badge and a Join/Joined button, and an optional last row shows only a
 * progress bar. The caller appends pages with addItem. For paging it calls addLoadingItem, which
 * appends an empty item and sets isLoadingAdded so getItemViewType renders the last position as
 * the loading row, and it calls removeLoadingItem before appending the next batch. Tapping a card
 * opens PagesPitstopActivity with the page id. Tapping the button changes the row and the item's
 * isMember at once, then builds a POST ServerRequest whose success callback shows the server
 * message as a toast. The list passed to the constructor is shared and changed in place.
 */
package com.garbeza.upca.adapters

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.PagesPitstopActivity
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.objects.autoComplete.GarbezaPagesResponse
import com.garbeza.upca.objects.autoComplete.pages.PagesResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.PageUrls
import de.hdodenhof.circleimageview.CircleImageView
import org.json.JSONObject

class PageListAdapter2(
    val context: Context,
    private val pageItem: MutableList<PagesResponse.TagPageData.TagPageItem?>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes returned by getItemViewType; onCreateViewHolder and onBindViewHolder compare
     * against them.
     */
    private var VIEW_ITEMTYPE = 0
    private val VIEW_LOADINGTYPE = 1
    /**
     * True while the last list item is the empty loading placeholder; addLoadingItem sets it, and
     * clear and removeLoadingItem reset it.
     */
    private var isLoadingAdded = false
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == VIEW_ITEMTYPE) {
            val view: View = LayoutInflater.from(context)
                .inflate(R.layout.page_item_layout, parent, false)
            viewHolder = PageViewHolder(view)
        } else if (viewType == VIEW_LOADINGTYPE) {
            val loadingView = LayoutInflater.from(context).inflate(R.layout.load_layout, parent, false)
            viewHolder = PageLoadingViewHolder(loadingView)
        } else {
            // getItemViewType returns only the two codes above, so any other viewType fails here.
            throw NullPointerException()
        }
        return viewHolder
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The item branch checks the holder class and skips binding on a mismatch, while the
        // loading branch casts and would throw.
        val viewType = getItemViewType(position)
        if (viewType == VIEW_ITEMTYPE) {
            if (holder is PageViewHolder) {
                val viewHolder = holder
                ImageLoader.loadImage(context, viewHolder.userImage, pageItem[position]?.logo)
                ImageLoader.loadImage(context, viewHolder.coverImage, pageItem[position]?.coverImage)
                // A null isMember compares unequal to "yes", so the row shows "Join".
                if (pageItem[position]?.isMember.equals("yes")) {
                    viewHolder.joinedButton?.text = "Joined"
                    viewHolder.joinedButton?.setTextColor(Color.parseColor("#FFFFFF"))
                    viewHolder.joinedButton?.setBackgroundResource(R.drawable.page_join_spinner)
                    viewHolder.joinedButton
                        ?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check, 0, 0, 0)
                } else {
                    viewHolder.joinedButton?.text = "Join"
                    viewHolder.joinedButton?.setTextColor(Color.parseColor("#FFFFFF"))
                    viewHolder.joinedButton?.setBackgroundResource(R.drawable.round_button_resend)
                    viewHolder.joinedButton?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                // Only verifiedStatus == 1 shows the badge. Null or any other value hides it, and the
                // explicit GONE undoes a badge left by a recycled row.
                if (pageItem[position]?.verifiedStatus != null && pageItem[position]?.verifiedStatus == 1) {
                    viewHolder.verifiedStatus!!.visibility = View.VISIBLE
                } else {
                    viewHolder.verifiedStatus!!.visibility = View.GONE
                }
                viewHolder.pageType?.text = pageItem[position]?.pageType
                viewHolder.pageUsername?.text = pageItem[position]?.name
                // toString on a null count yields the text "null", so a missing membersCount shows
                // "null", and a later leave in toggleJoin then fails to parse it.
                viewHolder.fanCount?.text = pageItem[position]?.fansCount.toString()
                viewHolder.memberCount?.text = pageItem[position]?.membersCount.toString()
                viewHolder.likeCount?.text = pageItem[position]?.likesCount.toString()
            }
        } else if (viewType == VIEW_LOADINGTYPE) {
            val loadingViewHolder = holder as PageLoadingViewHolder
            // The loading row binds no item data; it only sets its progress bar spinning.
            loadingViewHolder.progressBar?.isIndeterminate = true
        }
    }

    override fun getItemCount(): Int {
        // The count includes the loading placeholder when one has been added.
        return pageItem.size
    }

    override fun getItemViewType(position: Int): Int {
        // For example, with 5 items and isLoadingAdded true, position 4 is the loading row and
        // positions 0 to 3 are pages; with the flag false, all 5 are pages.
        return if (position == pageItem.size - 1 && isLoadingAdded) {
            VIEW_LOADINGTYPE
        } else {
            VIEW_ITEMTYPE
        }
    }

    /**
     * Serves as the row's click listener and as the ApiCallback for the join request it builds, so
     * responses to that request reach the holder that sent it.
     */
    inner class PageViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView),
        View.OnClickListener, ApiCallback {
        /**
         * Public views used by onBindViewHolder, assigned in init from the private lookups below.
         * Kotlin runs initializers in textual order, so init must stay after those lookups or it
         * would copy nulls.
         */
        val userImage: CircleImageView?
        val coverImage: ImageView?
        val pageType: TextView?
        val pageUsername: TextView?
        val joinedButton: Button?
        val fanCount: TextView?
        val memberCount: TextView?
        val likeCount: TextView?
        val verifiedStatus: ImageView?
        private val usercircluarimage: CircleImageView? = itemView.findViewById(ViewIds.usercircluarimage)
        private val coverimage: ImageView? = itemView.findViewById(ViewIds.coverimage)
        private val pagetype: TextView? = itemView.findViewById(ViewIds.pagetype)
        private val pageusername: TextView? = itemView.findViewById(ViewIds.pageusername)
        private val publicbutton: Button? = itemView.findViewById(ViewIds.publicbutton)
        private val joinedbutton: Button? = itemView.findViewById(ViewIds.joinedbutton)
        private val fancount: TextView? = itemView.findViewById(ViewIds.fancount)
        private val membercount: TextView? = itemView.findViewById(ViewIds.membercount)
        private val likecount: TextView? = itemView.findViewById(ViewIds.likecount)
        private val pagecardview: CardView? = itemView.findViewById(ViewIds.pagecardview)
        private val verified_status: ImageView? = itemView.findViewById(ViewIds.verified_status)

        init {
            userImage = usercircluarimage
            coverImage = coverimage
            pageType = pagetype
            pageUsername = pageusername
            joinedButton = joinedbutton
            fanCount = fancount
            memberCount = membercount
            likeCount = likecount
            verifiedStatus = verified_status

            // The button and the card share this listener, and onClick tells them apart by view
            // id; the card is dereferenced with !!, so it must exist in the layout.
            joinedButton?.setOnClickListener(this)
            pagecardview!!.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            when (v.id) {
                R.id.joinedbutton -> toggleJoin()
                R.id.pagecardview -> openPageActivity()
            }
        }

        /**
         * Reads the item at the holder's current adapter position and passes its id as the
         * "pageId" extra.
         */
        private fun openPageActivity() {
            context.startActivity(
                Intent(context, PagesPitstopActivity::class.java).putExtra(
                    "pageId",
                    pageItems[adapterPosition]?.id
                )
            )
        }

        private fun toggleJoin() {
            // The URL uses the id's string form, so a null item or id becomes the text "null".
            val strUrl: String = PageUrls.pageMemberUrl(pageItems[adapterPosition]?.id.toString())
            // The body carries only a "type" field, and stays an empty object when the button text
            // is neither label.
            val data = JSONObject()
            try {
                // The action is chosen from the button's current text, which onBindViewHolder set
                // from isMember. Any other text sends neither "join" nor "leave".
                if (joinedButton?.text.toString().equals("Joined", ignoreCase = true)) {
                    data.put("type", "leave")
                    joinedButton?.text = "Join"
                    pageItems[adapterPosition]?.isMember = "no"
                    joinedButton?.setTextColor(Color.parseColor("#FFFFFF"))
                    joinedButton?.setBackgroundResource(R.drawable.round_button_resend)
                    joinedButton?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    // Leave lowers the displayed count by one, so "11" becomes "10". Non-numeric
                    // text such as "null" throws NumberFormatException, which is caught below
                    // after the button and isMember have already changed.
                    memberCount!!.text = (memberCount.text.toString().toInt() - 1).toString()
                } else if (joinedButton?.text.toString().equals("Join", ignoreCase = true)) {
                    data.put("type", "join")
                    joinedButton?.text = "Joined"
                    pageItems[adapterPosition]?.isMember = "yes"
                    joinedButton?.setTextColor(Color.parseColor("#FFFFFF"))
                    joinedButton?.setBackgroundResource(R.drawable.page_join_spinner)
                    joinedButton
                        ?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check, 0, 0, 0)
                    // The new count is the item's membersCount plus one, not the displayed text plus one.
                    // For example, with membersCount = 10 the label shows 11. A null membersCount throws and is
                    // caught below.
                    memberCount!!.text =
                        (pageItems[adapterPosition]!!.membersCount!! + 1).toString()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            // The request is built after the try whether or not the update threw. It uses tag
            // "join_page_tag" and this holder as the callback, and the row already shows the new
            // state before any response arrives.
            val multipartRequest: ServerRequest = ServerRequest(
                context, Request.Method.POST, strUrl, "join_page_tag", this,
                RequestHelper.getHeaders(), data.toString()
            )
        }

        /**
         * The response is cast to PageLikeResponse for the join tag, so a response of any other
         * type throws ClassCastException.
         */
        override fun onRequestSuccess(tag: String?, response: Any?) {
            when (tag) {
                "join_page_tag" -> {
                    val acceptrequestresponse: GarbezaPagesResponse.PageLikeResponse =
                        response as GarbezaPagesResponse.PageLikeResponse
                    if (acceptrequestresponse.status != null) {
                        // A toast appears only when status is "1", and both branches show the
                        // message. In that case type must be non-null or this throws.
                        if (acceptrequestresponse.status!!.equals("1", ignoreCase = true)) {
                            if (acceptrequestresponse.type!!.equals("joined", ignoreCase = true)) {
                                Toast.makeText(
                                    context,
                                    acceptrequestresponse.message,
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            } else {
                                Toast.makeText(
                                    context,
                                    acceptrequestresponse.message,
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            }
                        }
                    }
                }
            }
        }

        /**
         * Errors are ignored for the join tag, so a failed request leaves the toggled button,
         * count and isMember in place.
         */
        override fun onRequestError(
            tag: String?,
            error: VolleyError?,
            serverAnswered: Boolean
        ) {
            when (tag) {
                "join_page_tag" -> {}
            }
        }

        /**
         * Start events need no handling.
         */
        override fun onRequestStarted(tag: String?) {
            when (tag) {
                "join_page_tag" -> {}
            }
        }
    }

    /**
     * Holds the loading row, which shows only a progress bar.
     */
    inner class PageLoadingViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val progressBar: ProgressBar?

        init {
            progressBar = itemView.findViewById(ViewIds.searchprogressbar)
        }
    }

    /**
     * Appends to the shared list and notifies only the new last position. If a placeholder is
     * present, call removeLoadingItem first, or the flag makes the new item render as the loading
     * row.
     */
    fun addItem(item: PagesResponse.TagPageData.TagPageItem) {
        pageItem.add(item)
        notifyItemInserted(pageItem.size - 1)
    }

    // An empty item at the end of the list is shown as the loading row
    fun addLoadingItem() {
        // The flag is set before addItem, so the insert notification already sees the new last
        // position as the loading type.
        isLoadingAdded = true
        addItem(PagesResponse.TagPageData.TagPageItem())
    }

    /**
     * Resets the flag, empties the list and redraws everything, even when the list is already
     * empty.
     */
    fun clear() {
        isLoadingAdded = false
        pageItem.clear()
        notifyDataSetChanged()
    }

    /**
     * Removes the last item whatever it is, so call it only while the placeholder is last; on an
     * empty list only the flag is reset.
     */
    fun removeLoadingItem() {
        isLoadingAdded = false
        var position: Int = pageItem.size - 1
        if (itemCount > 0) {
            pageItem.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, itemCount)
        }
    }

    /**
     * Returns the constructor's list itself, so writes through it, such as isMember in toggleJoin,
     * show on the next bind.
     */
    val pageItems: MutableList<PagesResponse.TagPageData.TagPageItem?>
        get() = pageItem
}
