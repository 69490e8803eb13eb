/*
 * RecyclerView adapter whose row count and row contents come from OlpViewModel. Every row holder
 * is bound with the whole view model. Attaching a row to the window reports that row's position
 * through onOutfitView.
 */
package com.melrifen.ui.adaptor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melrifen.ui.R
import com.melrifen.ui.viewholder.AdditionalBundlesViewHolder
import com.melrifen.ui.viewmodel.OlpViewModel

internal class AdditionalBundlesAdapter(
  private val olpViewModel: OlpViewModel
) : RecyclerView.Adapter<AdditionalBundlesViewHolder>() {

  override fun getItemCount() =
    olpViewModel.additionalBundlesSize()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
    AdditionalBundlesViewHolder(
      LayoutInflater.from(parent.context)
        .inflate(R.layout.item_additional_bundle, parent, false)
    )

  /**
   * The position is not passed to bind; the holder receives only the view model.
   */
  override fun onBindViewHolder(viewHolder: AdditionalBundlesViewHolder, position: Int) =
    viewHolder.bind(olpViewModel)

  /**
   * adapterPosition can be RecyclerView.NO_POSITION (-1) if the holder is not tied to an item.
   */
  override fun onViewAttachedToWindow(holder: AdditionalBundlesViewHolder) =
    holder.onOutfitView(olpViewModel, holder.adapterPosition)

}
