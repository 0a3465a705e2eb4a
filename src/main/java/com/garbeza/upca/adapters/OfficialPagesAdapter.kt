/*
 * Shows official-page entries in a RecyclerView, one row per entry, using the pages_about_official
 * layout. onCreateViewHolder inflates a row and OfficialViewHolder looks up its image, name and
 * title views once. onBindViewHolder then fills those views from the entry at the row's position.
 */
package com.garbeza.upca.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.model.page.about.PageAboutResponse
import com.garbeza.upca.serverApi.ImageLoader

class OfficialPagesAdapter(private val context: Context?, private val pageOfficial: List<PageAboutResponse.Data.OfficialPage>?) : RecyclerView.Adapter<OfficialPagesAdapter.OfficialViewHolder>()  {

    class OfficialViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val off_image: AppCompatImageView = view.findViewById(ViewIds.off_image)
        private val off_name: AppCompatTextView = view.findViewById(ViewIds.off_name)
        private val off_title: AppCompatTextView = view.findViewById(ViewIds.off_title)

        fun getOffName(): AppCompatTextView = off_name

        fun getOffTitle(): AppCompatTextView = off_title

        fun getOffImage(): AppCompatImageView = off_image

    }

    /**
     * The list must not be null when the RecyclerView asks for a count, since the !! throws
     * otherwise.
     */
    override fun getItemCount(): Int = pageOfficial!!.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfficialViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.pages_about_official,parent, false)
        return OfficialViewHolder(view)
    }

    /**
     * Each field is read through safe calls, so a null name, title or image reaches the view as
     * null.
     */
    override fun onBindViewHolder(holder: OfficialViewHolder, position: Int) {

        holder.getOffName().text = pageOfficial?.get(position)?.name
        holder.getOffTitle().text = pageOfficial?.get(position)?.title
        // The context from the constructor, not the holder's own, is handed to ImageLoader
        // together with the entry's image value.
        ImageLoader.loadProfileImage(context, holder.getOffImage(), pageOfficial?.get(position)?.image)
    }

}
