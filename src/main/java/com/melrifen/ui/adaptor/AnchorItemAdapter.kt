/*
 * Lists anchor items from StyledForYouViewModel for either the purchased or the browsed context.
 * On creation, the adapter registers itself with TemplateRefreshObservable under the view model's
 * viewId and passes its context type to the view model. refresh() and notifyAdapter() both update
 * the view model first and then redraw every row. A row click stores the selected position, calls
 * onItemClick, then calls the view model's click handler, and finally redraws all rows.
 */
package com.melrifen.ui.adaptor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melrifen.styliticsdata.model.styledforyou.StyledForYou
import com.melrifen.ui.R
import com.melrifen.ui.utils.IWidgetConfig
import com.melrifen.ui.utils.StyledForYouContextType
import com.melrifen.ui.utils.StyledForYouContextType.BROWSED
import com.melrifen.ui.utils.StyledForYouContextType.PURCHASED
import com.melrifen.ui.utils.TemplateRefreshObservable
import com.melrifen.ui.utils.TemplateRefreshObserver
import com.melrifen.ui.viewholder.AnchorItemViewHolder
import com.melrifen.ui.viewmodel.StyledForYouViewModel
import java.text.ParseException

internal class AnchorItemAdapter(
  private val styledForYouViewModel: StyledForYouViewModel,
  private var styledForYouContextType: StyledForYouContextType
) : RecyclerView.Adapter<AnchorItemViewHolder>(),
  TemplateRefreshObserver {

  /**
   * Set by the owner. It receives the clicked position after the selection is stored and before
   * the view model's click handler runs.
   */
  var onItemClick: ((position: Int) -> Unit)? = null

  init {
    TemplateRefreshObservable.register(styledForYouViewModel.viewId, this)
    styledForYouViewModel.styledForYouContextType(styledForYouContextType)
  }

  /**
   * The when covers both context types, so the count always follows the current type.
   */
  override fun getItemCount() = when (styledForYouContextType) {
    PURCHASED -> styledForYouViewModel.getPurchasedSize()
    BROWSED -> styledForYouViewModel.getBrowsedSize()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
    AnchorItemViewHolder(
      LayoutInflater.from(parent.context)
        .inflate(R.layout.item_anchor_item, parent, false)
    )

  override fun onBindViewHolder(viewHolder: AnchorItemViewHolder, position: Int) {
    viewHolder.bind(styledForYouViewModel, styledForYouContextType)
    viewHolder.itemView.setOnClickListener {
      // The selection is stored first, so the callback and the view model's click handler both see
      // it.
      styledForYouViewModel.selectedPosition(position)
      onItemClick?.invoke(position)
      styledForYouViewModel.onAnchorItemClick(position)
      // Every row is redrawn, so both the newly selected and the previously selected rows are
      // rebound.
      notifyDataSetChanged()
    }
  }

  override fun onViewAttachedToWindow(holder: AnchorItemViewHolder) {
    styledForYouViewModel.onAnchorItemView(holder.adapterPosition)
  }

  /**
   * A ParseException from updateWidgetDetails propagates to the caller, and the redraw is then
   * skipped.
   */
  @Throws(ParseException::class)
  override fun refresh(you: StyledForYou?, config: IWidgetConfig?) {
    styledForYouViewModel.updateWidgetDetails(you, config)
    notifyDataSetChanged()
  }

  fun notifyAdapter(styledForYouContextType: StyledForYouContextType) {
    // The field is updated before the redraw, so getItemCount and bind use the new context type.
    this.styledForYouContextType = styledForYouContextType
    styledForYouViewModel.styledForYouContextType(styledForYouContextType)
    notifyDataSetChanged()
  }

}
