/*
 * Lists more-menu entries as text rows and reports each tap through OnMoreActionListener, together
 * with the bottom sheet that hosts the list. An entry titled "More Action" is drawn as a centered
 * header with a smaller font and a gray background, and it is kept out of click reporting. Every
 * other entry is a plain white row. The click handler is attached once per holder and looks up the
 * entry by its current adapter position at tap time.
 */
package com.garbeza.upca.adapters

import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R
import com.garbeza.upca.fragment.MoreActionBottomSheet
import moremenu.MoreMenuItem
import styling.TextStyler

class MoreActionAdapter(
    val mMoreItem: List<MoreMenuItem>,
    val listener: OnMoreActionListener?,
     val moreActionBottomDialogFragment: MoreActionBottomSheet
) : RecyclerView.Adapter<MoreActionAdapter.MoreActionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreActionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return MoreActionViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: MoreActionViewHolder, position: Int) {
        holder.bind(mMoreItem[position])
    }

    override fun getItemCount(): Int {
        return mMoreItem.size
    }

    interface OnMoreActionListener {
        fun onMoreActionSelected(moreAction: String?, moreActionBottomDialogFragment: MoreActionBottomSheet)
    }

    inner class MoreActionViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.list_items, parent, false)) {
        /**
         * Nullable because findViewById may not find this id in the inflated row; every use below
         * goes through a null check.
         */
        private val lblListItem: TextView? = itemView.findViewById(R.id.lblListItem)

        fun bind(item: MoreMenuItem) {
            if (item.title == "More Action") {
                // These are LinearLayout params, so the header centering only takes effect when
                // the label's parent is a LinearLayout.
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.gravity = Gravity.CENTER
                if (lblListItem != null) {
                    TextStyler.setStyle(lblListItem, 0)
                }
                lblListItem?.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.context.resources.getDimension(R.dimen.z_font_small))
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.dark_Gray_opacity5))
                lblListItem?.layoutParams = params
                lblListItem?.text = item.title
            } else {
                // The white background is set explicitly so that a holder reused from a header row
                // loses the gray.
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.mdtp_white))
                lblListItem?.text = item.title
            }
        }

        init {
            itemView.setOnClickListener {
                // Read at click time rather than captured in bind, because the holder is reused
                // for different positions. NO_POSITION covers clicks during a pending layout or
                // after the row was removed.
                val position = adapterPosition
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    // The header title is matched again here so that taps on the header never
                    // reach the listener.
                    if (mMoreItem[position].title != "More Action") {
                        listener.onMoreActionSelected(mMoreItem[position].title, moreActionBottomDialogFragment)
                    }
                }
            }
        }
    }
}
