/*
 * Shows one item per bundle entry of a nullable cell view model in a RecyclerView, with every
 * holder binding the whole view model. Click and attach events go back to the view model by
 * position. The adapter registers for template refreshes under the view model's viewId, and
 * notifyAdapter swaps in a new model; both redraw every item.
 */
package com.melrifen.ui.adaptor

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melrifen.styliticsdata.model.styledforyou.StyledForYou
import com.melrifen.ui.R
import com.melrifen.ui.utils.IWidgetConfig
import com.melrifen.ui.utils.TemplateRefreshObservable
import com.melrifen.ui.utils.TemplateRefreshObserver
import com.melrifen.ui.viewholder.StyledForYouOutfitsViewHolder
import com.melrifen.ui.viewmodel.StyledForYouCellViewModel

internal class StyledForYouOutfitsAdapter(private var styledForYouCellViewModel: StyledForYouCellViewModel?) :
    RecyclerView.Adapter<StyledForYouOutfitsViewHolder>(),
    TemplateRefreshObserver {

    init {
        // Registration only happens for a view model passed at construction, keyed by its viewId.
        styledForYouCellViewModel?.let { TemplateRefreshObservable.register(it.viewId, this) }
    }

    override fun onBindViewHolder(viewHolder: StyledForYouOutfitsViewHolder, position: Int) {
        viewHolder.bind(styledForYouCellViewModel)
        viewHolder.itemView.setOnClickListener {
            // Reports the position this holder had when it was bound.
            styledForYouCellViewModel?.onOutfitClick(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StyledForYouOutfitsViewHolder {
        return StyledForYouOutfitsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_styled_for_you_outfits, parent, false))
    }

    override fun onViewAttachedToWindow(holder: StyledForYouOutfitsViewHolder) {
        // Runs on every attach, so an item scrolled back into view is reported again.
        styledForYouCellViewModel?.onOutfitView(holder.adapterPosition)
    }

    override fun refresh(you: StyledForYou?, config: IWidgetConfig?) {
        // Both arguments are ignored; items are redrawn from the current view model.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // A null view model yields zero items, so the list shows empty.
        return styledForYouCellViewModel?.bundleSize() ?: 0
    }
    fun notifyAdapter(styledForYouCellViewModel: StyledForYouCellViewModel?) {
        this.styledForYouCellViewModel = styledForYouCellViewModel
        notifyDataSetChanged()
    }
}
