package com.melrifen.ui.adaptor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melrifen.styliticsdata.model.Outfits
import com.melrifen.styliticsdata.tracking.engagements.UIComponent
import com.melrifen.ui.R
import com.melrifen.ui.model.HotspotViewListeners
import com.melrifen.ui.utils.IWidgetConfig
import com.melrifen.ui.utils.TemplateRefreshObservable
import com.melrifen.ui.utils.TemplateRefreshObserver
import com.melrifen.ui.viewholder.HotspotViewHolder
import com.melrifen.ui.viewmodel.HotspotViewModel

/**
 *  A RecyclerView adapter that is used to populate and show hotspot data
 *
 *  @property hotspotViewModel: The ViewModel of the Hotspot widget holding the data to be populated in the view.
 */
internal class HotspotAdapter(private val hotspotViewModel: HotspotViewModel): RecyclerView.Adapter<HotspotViewHolder>(),
    TemplateRefreshObserver {
    /**
     * Registering here ties refresh callbacks to this adapter for the widget's view id, so
     * template refreshes reach it from construction onward.
     */
    init {
        TemplateRefreshObservable.register(hotspotViewModel.viewId, this)
    }

    // Creates and returns a ViewHolder object, inflating a standard layout for the grid item
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotspotViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_hotspot, parent, false)
        return HotspotViewHolder(view)
    }

    // Returns the size of the list
    override fun getItemCount(): Int = hotspotViewModel.outfitsSize()

    // Binds each item in the list to a view
    override fun onBindViewHolder(holder: HotspotViewHolder, position: Int) {
        holder.setSizeToViews(hotspotViewModel)
        // Both listener callbacks redraw the whole list, because a change on one hotspot can
        // affect how every item is shown.
        holder.bind(hotspotViewModel,HotspotViewListeners({ notifyDataSetChanged() }, { notifyDataSetChanged() }))
        holder.itemView.setOnClickListener {
            holder.onWidgetClick(hotspotViewModel)
            // The whole list is redrawn after a click, since the click can change state that other
            // items display.
            notifyDataSetChanged()
        }
        // A view event is recorded on every bind, so a position scrolled back into view is
        // reported again.
        hotspotViewModel.onView(position, UIComponent.COLLAGE)
    }

    override fun onViewRecycled(holder: HotspotViewHolder) {
        super.onViewRecycled(holder)
        // Recycled holders drop their child views so a reused holder does not show another
        // outfit's hotspots.
        holder.removeAllViews()
    }

    /**
     * Update data inside collage
     *
     * @param outfits
     */
    override fun refresh(outfits: Outfits?, config: IWidgetConfig?) {
        hotspotViewModel.updateWidgetDetails(outfits,config)
        notifyDataSetChanged()
        // The widget type is updated only after the new details are stored and the redraw is
        // requested, so it reflects the refreshed data.
        hotspotViewModel.updateWidgetType()
    }
}
