/*
 * RecyclerView adapter that shows page cards and, while more data loads, a footer row at the
 * bottom. The footer is an empty placeholder Page appended to the same list, and isLoadingAdded
 * makes getItemViewType treat the last position as the loading type. Pages added while the footer
 * is present land after the placeholder, so removeLoadingFooter is expected to run before new
 * pages are appended. Tapping a card opens PagesPitstopActivity with that page's id.
 */
package com.garbeza.upca.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.PagesPitstopActivity
import com.garbeza.upca.model.response.pages.PagesResponse
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.utils.FontUtils
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Locale

class PageListAdapter(private val context: Context, private val pageResponseList: MutableList<PagesResponse.PagesData.Page>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only the footer methods change this flag, and while it is true the last row is given the
     * loading type whatever it holds.
     */
    private var isLoadingAdded = false

    override fun getItemCount(): Int = pageResponseList.size

    override fun getItemViewType(position: Int): Int {
        // With five items and the footer added, position 4 is TYPE_LOADING and positions 0 to 3
        // are TYPE_RESULT.
        return if (position == pageResponseList.size - 1 && isLoadingAdded) TYPE_LOADING else TYPE_RESULT
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // The as? casts mean a holder of the wrong class is left unbound instead of throwing
            // ClassCastException.
            TYPE_RESULT -> (holder as? PageViewHolder)?.bindPage(pageResponseList[position])
            TYPE_LOADING -> (holder as? LoadingViewHolder)?.showLoading()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_LOADING) {
            createLoadingViewHolder(parent)
        } else {
            createResultViewHolder(parent)
        }
    }

    fun addLoadingFooter() {
        isLoadingAdded = true
        // The placeholder is a default Page that exists only to occupy the footer slot; it is
        // never bound as a card while the flag is set.
        addPage(PagesResponse.PagesData.Page())
    }

    fun removeLoadingFooter() {
        isLoadingAdded = false

        // On an empty list this is -1, but the itemCount check below stops it from being used.
        val position = pageResponseList.size - 1
        if (itemCount > 0) {
            // Removes whatever is last, relying on the footer still being the final entry.
            pageResponseList.removeAt(position)
            notifyItemRemoved(position)
            // After removal itemCount is one less, so for five items the calls become
            // notifyItemRemoved(4) and notifyItemRangeChanged(4, 4).
            notifyItemRangeChanged(position, itemCount)
        }
    }

    fun addPage(page: PagesResponse.PagesData.Page) {
        pageResponseList.add(page)
        // The new page is always appended, so only its final index is reported as inserted.
        notifyItemInserted(pageResponseList.size - 1)
    }

    private fun createLoadingViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.tv_list_footer, parent, false)
        return LoadingViewHolder(view)
    }

    private fun createResultViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.ismp_pages_cardviiew, parent, false)
        return PageViewHolder(view)
    }

    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val loading: LinearLayout = view.findViewById(ViewIds.loading)

        fun showLoading() {
            loading.visibility = View.VISIBLE
        }
    }

    inner class PageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val coverImagePages: AppCompatImageView = view.findViewById(ViewIds.coverImagePages)
        private val clubsName: AppCompatTextView = view.findViewById(ViewIds.clubsName)
        private val academyorclub: AppCompatTextView = view.findViewById(ViewIds.academyorclub)
        private val numberOfMembers: TextView = view.findViewById(ViewIds.numberOfMembers)
        private val numberOfLikes: TextView = view.findViewById(ViewIds.numberOfLikes)
        private val numberOfFans: TextView = view.findViewById(ViewIds.numberOfFans)
        private val pages_cardview_layout: CardView = view.findViewById(ViewIds.pages_cardview_layout)
        private val logoImagePages: CircleImageView = view.findViewById(ViewIds.logoImagePages)
        private val user_role: AppCompatTextView = view.findViewById(ViewIds.user_role)
        private val verified_status: AppCompatTextView = view.findViewById(ViewIds.verified_status)

        /**
         * Called on every rebind, so each view's visibility is set explicitly in both branches to
         * clear state left by a recycled row.
         */
        fun bindPage(page: PagesResponse.PagesData.Page) {
            // Load images using ImageLoader
            ImageLoader.loadImage(itemView.context, coverImagePages, page.coverImage)
            ImageLoader.loadImage(itemView.context, logoImagePages, page.logoImageUrl)

            // Handle user role
            val role = page.userRole
            if (!role.isNullOrEmpty()) {
                user_role.visibility = View.VISIBLE
                // Uppercasing uses the device's default locale, so the shown text can differ
                // between locales.
                user_role.text = role.uppercase(Locale.getDefault())
            } else {
                user_role.visibility = View.GONE
            }

            // Handle verification status
            if (page.verifiedStatus == 1) {
                verified_status.visibility = View.VISIBLE
            } else {
                verified_status.visibility = View.GONE
            }

            // Set text fields
            clubsName.text = page.name
            academyorclub.text = page.academyOrClub
            // The three counts must be non-null; the !! throws NullPointerException for a page
            // missing any of them.
            numberOfMembers.text = FontUtils.formatCount(page.membersCount!!.toLong())
            numberOfLikes.text = FontUtils.formatCount(page.likesCount!!.toLong())
            numberOfFans.text = FontUtils.formatCount(page.fansCount!!.toLong())

            // Handle click event
            pages_cardview_layout.setOnClickListener {
                // The listener captures this page, and a later bind replaces it, so a recycled
                // card opens the page it currently shows.
                val intent = Intent(itemView.context, PagesPitstopActivity::class.java)
                intent.putExtra("pageId", page.id)
                itemView.context.startActivity(intent)
            }
        }
    }

    companion object {
        /**
         * The negative value keeps the loading type distinct from TYPE_RESULT.
         */
        private const val TYPE_LOADING = -1
        private const val TYPE_RESULT = 1
    }
}
