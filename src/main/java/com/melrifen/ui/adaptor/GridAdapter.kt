/*
 * RecyclerView adapter for outfits held by GridViewModel. Each outfit is shown with a four-, five-
 * or six-product layout according to its GridItemStyle. The adapter registers with
 * TemplateRefreshObservable under the view model's viewId, so a refresh updates the view model and
 * then redraws the whole grid. Every bind also reports the position through onView.
 */
package com.melrifen.ui.adaptor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melrifen.styliticsdata.model.Outfits
import com.melrifen.ui.R
import com.melrifen.ui.utils.GridItemStyle
import com.melrifen.ui.utils.IWidgetConfig
import com.melrifen.ui.utils.TemplateRefreshObservable
import com.melrifen.ui.utils.TemplateRefreshObserver
import com.melrifen.ui.viewholder.GridFiveProductsViewHolder
import com.melrifen.ui.viewholder.GridFourProductsViewHolder
import com.melrifen.ui.viewholder.GridSixProductsViewHolder
import com.melrifen.ui.viewmodel.GridViewModel

class GridAdapter(
  private val gridViewModel: GridViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), TemplateRefreshObserver {

  init {
    TemplateRefreshObservable.register(gridViewModel.viewId, this)
  }

  override fun getItemCount() =
    gridViewModel.outfitsSize()

  /**
   * The view type is the GridItemStyle value, which onCreateViewHolder maps back to a layout.
   */
  override fun getItemViewType(position: Int) =
    gridViewModel.getOutfitType(position).value

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
    if (viewType == GridItemStyle.WITH_FOUR_ITEMS.value) {
      GridFourProductsViewHolder(
        LayoutInflater.from(parent.context)
          .inflate(R.layout.item_grid_with_four_products, parent, false)
      )
    } else if (viewType == GridItemStyle.WITH_FIVE_ITEMS.value) {
      GridFiveProductsViewHolder(
        LayoutInflater.from(parent.context)
          .inflate(R.layout.item_grid_with_five_products, parent, false)
      )
    } else {
      GridSixProductsViewHolder(
        LayoutInflater.from(parent.context)
          .inflate(R.layout.item_grid_with_six_products, parent, false)
      )
    }

  /**
   * The holder class chosen in onCreateViewHolder decides which bind is called.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (holder) {
      is GridFourProductsViewHolder -> holder.bind(gridViewModel)
      is GridFiveProductsViewHolder -> holder.bind(gridViewModel)
      is GridSixProductsViewHolder -> holder.bind(gridViewModel)
    }
    // onView runs on every bind, so a position is reported again whenever a row is rebound,
    // including after refresh.
    gridViewModel.onView(position)
  }

  override fun refresh(outfits: Outfits?, config: IWidgetConfig?) {
    // The view model is updated before the notify, so item types and counts reflect the new
    // outfits.
    gridViewModel.updateWidgetDetails(outfits, config)
    notifyDataSetChanged()
  }

}
