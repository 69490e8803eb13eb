/*
 * RecyclerView adapter for one gallery cell's product list, backed by
 * DynamicGalleryProductListViewModel. The row count comes from getBundleItemSize(), and each
 * holder is bound with the whole view model. When a row is attached, the per-item cell view model
 * for that position reports the view.
 */
package com.melrifen.ui.adaptor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melrifen.ui.R
import com.melrifen.ui.viewholder.GalleryProductListViewHolder
import com.melrifen.ui.viewmodel.DynamicGalleryProductListViewModel

/**
 * The adapter for the items in the [com.melrifen.ui.viewmodel.DynamicGalleryProductListViewModel].
 */
internal class GalleryProductListAdapter(
  private val cellViewModel: DynamicGalleryProductListViewModel
) : RecyclerView.Adapter<GalleryProductListViewHolder>() {

  override fun getItemCount() =
    cellViewModel.getBundleItemSize()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
    GalleryProductListViewHolder(
      LayoutInflater.from(parent.context)
        .inflate(R.layout.gallery_product_list_item, parent, false)
    )

  override fun onBindViewHolder(holder: GalleryProductListViewHolder, position: Int) =
    holder.bind(cellViewModel)

  override fun onViewAttachedToWindow(holder: GalleryProductListViewHolder) {
    // If no cell view model exists for the position, for example at adapterPosition -1, nothing is
    // reported.
    val viewModel = cellViewModel.getProductListItemCellViewModel(holder.adapterPosition) ?: return
    viewModel.onItemView(holder.adapterPosition)
  }

}
