/*
 * RecyclerView adapter for gallery bundles held by DynamicGalleryViewModel. It registers with
 * TemplateRefreshObservable under the view model's viewId, so a refresh pushes new bundles and
 * config into the view model and then redraws the whole list. Rows are bound with the whole view
 * model, and attaching a row reports its position through onView.
 */
package com.melrifen.ui.adaptor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melrifen.styliticsdata.model.galleries.GalleryBundles
import com.melrifen.ui.R
import com.melrifen.ui.utils.IWidgetConfig
import com.melrifen.ui.utils.TemplateRefreshObservable
import com.melrifen.ui.utils.TemplateRefreshObserver
import com.melrifen.ui.viewholder.DynamicGalleryViewHolder
import com.melrifen.ui.viewmodel.DynamicGalleryViewModel

internal class DynamicGalleryAdapter(
  private val dynamicGalleryViewModel: DynamicGalleryViewModel
) : RecyclerView.Adapter<DynamicGalleryViewHolder>(), TemplateRefreshObserver {

  init {
    // Registration happens once per adapter instance, keyed by viewId.
    TemplateRefreshObservable.register(dynamicGalleryViewModel.viewId, this)
  }

  override fun getItemCount() =
    dynamicGalleryViewModel.bundlesSize

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
    DynamicGalleryViewHolder(
      LayoutInflater.from(parent.context)
        .inflate(R.layout.item_dynamic_gallery, parent, false)
    )

  override fun onBindViewHolder(viewHolder: DynamicGalleryViewHolder, position: Int) =
    viewHolder.bind(dynamicGalleryViewModel)

  override fun onViewAttachedToWindow(holder: DynamicGalleryViewHolder) {
    // The position is reported each time a row is attached to the window, so scrolling back
    // reports it again.
    dynamicGalleryViewModel.onView(holder.adapterPosition)
  }

  override fun refresh(bundles: GalleryBundles?, config: IWidgetConfig?) {
    // The view model is updated before the notify, so the row count and bindings reflect the new
    // bundles.
    dynamicGalleryViewModel.updateWidgetDetails(bundles, config)
    notifyDataSetChanged()
  }

}
