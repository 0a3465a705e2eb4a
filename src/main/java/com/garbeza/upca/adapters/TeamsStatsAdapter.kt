/*
 * Renders a team's stats as a mixed list laid out by a StaggeredGridLayoutManager, with the type
 * of each LabelOption choosing the row kind. "stats" entries become label and value cells, "title"
 * entries a statement row, and any other type a footer statement row. getItemViewType turns the
 * type string into one of three view type ints, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder casts the holder back and binds the same LabelOption. Title and footer rows
 * are marked full span so they stretch across every column, while stats cells share rows.
 */
package com.garbeza.upca.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.api.model.LabelOption
import com.garbeza.upca.api.team.TeamDetailResponse.TeamInfo

class TeamsStatsAdapter(
    private val context: Context?,
    private val teamsStatsList: List<LabelOption>,
    private val teamInfo: TeamInfo?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids; getItemViewType and onCreateViewHolder must use the same values for holders
     * to match their layouts.
     */
    private var TYPE_TITLE = 0
    private var TYPE_HEADER = 1
    private var TYPE_FOOTER = 2

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The type is derived again from the list rather than from holder.itemViewType, so it
        // matches only while the entry at this position keeps the type it had at creation.
        val type = getItemViewType(position)
        when {
            type == TYPE_TITLE -> {
                val titleHolder =
                    holder as? TitleViewHolder
                // The cast requires the RecyclerView to use a StaggeredGridLayoutManager; any
                // other layout manager's params would throw ClassCastException here.
                val params =
                    titleHolder!!.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                // Full span makes the title take the whole width of the grid.
                params.isFullSpan = true
                titleHolder.bind(teamsStatsList.get(position))
            }
            type == TYPE_HEADER -> {
                val statsViewHolder =
                    holder as? StatsViewHolder
                // Stats cells keep the default span of one column.
                statsViewHolder?.bind(teamsStatsList.get(position))
            }

            type == TYPE_FOOTER -> {
                val footerViewHolder =
                    holder as? FooterViewHolder
                val params =
                    footerViewHolder!!.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams

                // Like titles, footers span every column.
                params.isFullSpan = true
                footerViewHolder.bind(teamsStatsList.get(position))

            }
        }
    }

    override fun getItemCount(): Int = teamsStatsList.size

    /**
     * Matching is exact and case-sensitive: "stats" gives TYPE_HEADER (1), "title" gives
     * TYPE_TITLE (0), and "Stats" or any other string gives TYPE_FOOTER (2).
     */
    override fun getItemViewType(position: Int): Int {
        if (teamsStatsList.get(position).getType().equals("stats")) {
            return TYPE_HEADER
        } else if (teamsStatsList.get(position).getType().equals("title")) {
            return TYPE_TITLE
        } else {
            return TYPE_FOOTER
        }
    }

    /**
     * Unmatched view types fall through to the footer, mirroring the else branch of
     * getItemViewType.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_HEADER -> createStatsViewHolder(parent)
            TYPE_TITLE -> createTitleViewHolder(parent)
            else -> {
                createFooterViewHolder(parent)
            }
        }

    /**
     * attachToRoot is false because the RecyclerView attaches item views itself; the parent is
     * still passed so the layout params are generated.
     */
    private fun createTitleViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent?.context)
            .inflate(R.layout.teams_title_view, parent, false)
        return TitleViewHolder(itemView)
    }

    private fun createFooterViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent?.context)
            .inflate(R.layout.teams_stats_footer_view, parent, false)
        return FooterViewHolder(itemView)
    }

    private fun createStatsViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent?.context)
            .inflate(R.layout.teams_stats_view, parent, false)
        return StatsViewHolder(itemView)
    }

    inner class StatsViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {

        private val value: AppCompatTextView = itemView.findViewById(ViewIds.value)
        private val label_name: AppCompatTextView = itemView.findViewById(ViewIds.label_name)

        /**
         * Each text is set only when its value is non-null, so a recycled holder keeps the
         * previous item's value or label when the new one is null.
         */
        fun bind(labelStataObj: LabelOption?) {
            labelStataObj?.let {
                labelStataObj.getData()?.let {
                    value.text = labelStataObj.getData()
                }
                labelStataObj.getLabel()?.let {
                    label_name.text = labelStataObj.getLabel()
                }
            }
        }

        override fun onClick(view: View?) {

        }

    }

    inner class TitleViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val statement: AppCompatTextView = itemView.findViewById(ViewIds.statement)

        /**
         * A null data value leaves the statement text from the last bind in place.
         */
        fun bind(description: LabelOption?) {
            description?.let {
                description.getData()?.let {
                    statement.text = description.getData()
                }
            }
        }
    }

    /**
     * Declared nested rather than inner, so it holds no reference to the adapter.
     */
    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val statement: AppCompatTextView = itemView.findViewById(ViewIds.statement)

        fun bind(description: LabelOption?) {
            description?.let {
                description.getData()?.let {
                    statement.text = description.getData()
                }
            }
        }
    }
}
