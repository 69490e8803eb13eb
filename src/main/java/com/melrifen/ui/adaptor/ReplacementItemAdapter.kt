/*
 * Lists the swap candidates for one outfit row. A tap on a candidate first passes its index to the
 * listener's onReplacementItemClick and then tells MixAndMatchManager which item was swapped into
 * the outfit.
 */
package com.melrifen.ui.adaptor

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melrifen.styliticsdata.model.Outfit
import com.melrifen.ui.R
import com.melrifen.ui.mnm.MixAndMatchManager
import com.melrifen.ui.model.DisplayedItem
import com.melrifen.ui.utils.ReplacementListener
import com.melrifen.ui.viewholder.ReplacementViewHolder

internal class ReplacementItemAdapter(
    private val outfit: Outfit,
    private val replacementItems: List<DisplayedItem>,
    private var replacementsListener: ReplacementListener?,
) :
    RecyclerView.Adapter<ReplacementViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ReplacementViewHolder {
        return ReplacementViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_replacement, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: ReplacementViewHolder,
        position: Int,
    ) {
        holder.bind(replacementItems[position])
        holder.itemView.setOnClickListener {
            // The index is the row's position at bind time. If the listener or its callback is
            // null, only the MixAndMatchManager call below runs.
            replacementsListener?.onReplacementItemClick?.invoke(position)
            MixAndMatchManager.swapped(replacementItems[position], outfit)
        }
    }

    override fun getItemCount(): Int {
        return replacementItems.size
    }
}
