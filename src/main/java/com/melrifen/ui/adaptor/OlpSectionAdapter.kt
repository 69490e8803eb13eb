package com.melrifen.ui.adaptor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melrifen.styliticsdata.model.olp.OutfitLandingPage
import com.melrifen.ui.R
import com.melrifen.ui.utils.IWidgetConfig
import com.melrifen.ui.utils.OLPRowType
import com.melrifen.ui.utils.TemplateRefreshObservable
import com.melrifen.ui.utils.TemplateRefreshObserver
import com.melrifen.ui.viewholder.OlpBottomSectionViewHolder
import com.melrifen.ui.viewholder.OlpEmptyStateViewHolder
import com.melrifen.ui.viewholder.OlpSpaceViewHolder
import com.melrifen.ui.viewholder.OlpTopSectionViewHolder
import com.melrifen.ui.viewmodel.OlpViewModel

/**
 *  A RecyclerView adapter that is used to populate and show rows of data in the sections of an Outfit Landing Page
 *  - Top Row: Main information for the outfit
 *  - Bottom Row: The bottom section of the page. If no items are available, an empty state view is displayed
 *  - Other rows are shown as spaces
 *
 *  @property olpViewModel: The ViewModel of the OLP Widget holding the data to be populated in the view.
 */
internal class OlpSectionAdapter(private val olpViewModel: OlpViewModel):
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), TemplateRefreshObserver {
    init {
        // Registering under the view id lets refresh deliver new page data to this adapter.
        TemplateRefreshObservable.register(olpViewModel.viewId, this)
    }

    /**
     * The row type decides which layout onCreateViewHolder inflates; it must match an OLPRowType
     * value or the row falls back to a space.
     */
    override fun getItemViewType(position: Int): Int = olpViewModel.getOlpRowType(position)

    // Returns the number of rows on the OLP widget
    override fun getItemCount(): Int = olpViewModel.olpRowSize()

    // Creates and returns a ViewHolder object, inflating a standard layout for each section/row of the OLP Widget
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Top, bottom and empty-state rows each get their own layout; any other view type is
        // treated as a space row.
        return if (viewType == OLPRowType.TOP_ROW.value) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_olp_top_section, parent, false)
            OlpTopSectionViewHolder(view)
        } else if (viewType == OLPRowType.BOTTOM_ROW.value) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_olp_bottom_section, parent, false)
            OlpBottomSectionViewHolder(view)
        } else if (viewType == OLPRowType.EMPTY_ROW.value) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_olp_empty_state, parent, false)
            OlpEmptyStateViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_olp_space, parent, false)
            OlpSpaceViewHolder(view)
        }
    }

    // Binds views to their corresponding view holders
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Space rows are not matched here and are left unbound, since they hold no data.
        if (holder is OlpTopSectionViewHolder) {
            holder.bind(olpViewModel)
        } else if (holder is OlpBottomSectionViewHolder) {
            holder.bind(olpViewModel)
        } else if (holder is OlpEmptyStateViewHolder) {
            // The empty-state row needs no view model data to bind.
            holder.bind()
        }
    }

    override fun refresh(page: OutfitLandingPage?, config: IWidgetConfig?) {
        // The view model is updated before the redraw so row count and row types come from the new
        // page.
        olpViewModel.updateWidgetDetails(page,config)
        notifyDataSetChanged()
    }
}
