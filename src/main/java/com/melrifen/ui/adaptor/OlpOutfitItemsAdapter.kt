package com.melrifen.ui.adaptor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melrifen.ui.R
import com.melrifen.ui.viewholder.OlpOutfitItemsViewHolder
import com.melrifen.ui.viewmodel.OlpViewModel

/**
 *  A RecyclerView adapter that is used to populate and show items of an outfit on the OLP
 *
 *  @property olpViewModel: The ViewModel of the OLP Widget holding the data to be populated in the view.
 */
internal class OlpOutfitItemsAdapter(private val olpViewModel: OlpViewModel) :
    RecyclerView.Adapter<OlpOutfitItemsViewHolder>() {

    // Creates and returns a ViewHolder object, inflating a standard layout for the grid item
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OlpOutfitItemsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_olp_outift_item, parent, false)
        return OlpOutfitItemsViewHolder(view)
    }

    override fun getItemCount(): Int = olpViewModel.itemsSize()

    override fun onBindViewHolder(holder: OlpOutfitItemsViewHolder, position: Int) {
        // Every item binds against the whole view model; the position is not passed.
        holder.bind(olpViewModel)
    }

    override fun onViewAttachedToWindow(holder: OlpOutfitItemsViewHolder) {
        // The item view is reported when the holder is attached to the window rather than when it
        // is bound, so only items actually shown are reported.
        holder.onItemView(olpViewModel, holder.adapterPosition)
    }
}
