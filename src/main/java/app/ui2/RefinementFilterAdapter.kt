/*
 * Lists the values of one refinement group as filter rows with a radio icon in single-select mode
 * or a checkbox otherwise. When the adapter is collapsible and the group has more than five
 * values, it adds a trailing toggle row and, while collapsed, shows only the first five values
 * above it. A value's selection is stored on the value object itself and copied into the product
 * list view model through addRefinement and removeRefinement. The toggle writes its expanded or
 * collapsed state into the optional filter state, keyed by the group label.
 */
package app.ui2

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.RowFilterBinding
import app.holder.DonationBaseViewHolder
import app.listener.DonationSelectListener
import androidx.core.content.ContextCompat
import app.ui.capitalizeWord
import checkout.HomeActionsViewModel
import checkout.ProductListViewModel2
import com.elvatix.torrid.model.RefinementsModel
import com.torrid.android.R

class RefinementFilterAdapter(
    private val refinements: RefinementsModel,
    private val singleSelect: Boolean = false,
    private val collapsible: Boolean = false,
    private val plpViewModel: ProductListViewModel2,
    private val filterState: HomeActionsViewModel? = null
) : RecyclerView.Adapter<SwatchClickViewHolder>() {

    /**
     * -1 means no selected row is known yet. Binding a selected value records its row, so the most
     * recently bound selected row is the one a single-select tap clears.
     */
    private var selectedPosition = -1
    private val maxVisibleCount = 5
    private val itemViewTypeFilter = 1
    private val itemViewTypeToggle = 2

    /**
     * True only when collapsing is allowed and there are more than five values, e.g. 7 values
     * collapse and 5 do not.
     */
    fun shouldCollapse(): Boolean {
        return collapsible && (refinements.values?.size ?: 0) > maxVisibleCount
    }

    fun bindRow(holder: SwatchClickViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        when (viewType) {
            itemViewTypeFilter -> {
                holder.binding.selectionIcon.visibility = View.VISIBLE
                // A value row whose entry is null keeps its visible icon but gets no new label,
                // icon or listener.
                if (refinements.values?.get(position) != null) {
                    val refinement = refinements.values!![position]
                    val iconRes = if (singleSelect) R.drawable.filter_radio_btn_selectors
                    else R.drawable.check_btn_selectors
                    holder.binding.selectionIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            holder.binding.root.context,
                            iconRes
                        )
                    )
                    holder.binding.selectionIcon.isSelected = refinement.isSelected
                    if (refinement.isSelected) selectedPosition = position
                    holder.binding.filterLabel.text =
                        refinement.label?.capitalizeWord()
                    // The listener is replaced on every bind and captures this row's value; pos
                    // comes from the holder when the row is tapped.
                    holder.clickListener = (
                        object : DonationSelectListener {
                            override fun onItemSelected(
                                viewHolder: DonationBaseViewHolder,
                                view: View,
                                isCarmin: Boolean,
                                pos: Int
                            ) {
                                if (singleSelect) {
                                    // A value the view model already holds is ignored, so tapping
                                    // a selected radio row does not clear it. A null result from
                                    // containsRefinement counts as not held.
                                    if (plpViewModel.containsRefinement(refinement) != true) {
                                        refinement.isSelected = true
                                        refinement.parentType =
                                            refinements.label.toString()
                                        refinement.parentAttributeId =
                                            refinements.attributeId ?: ""
                                        plpViewModel.addRefinement(refinement)
                                        notifyItemChanged(pos)
                                        // Single selection: clear the previously selected value
                                        if (selectedPosition != -1 && selectedPosition != pos) {
                                            val oldFilter =
                                                refinements.values!![selectedPosition]
                                            oldFilter.isSelected = false
                                            plpViewModel.removeRefinement(
                                                oldFilter
                                            )
                                            notifyItemChanged(selectedPosition)
                                        }
                                        // Remember the new row so the next single-select tap knows
                                        // which row to clear.
                                        selectedPosition = pos
                                    }
                                } else {
                                    // In multi-select mode each tap flips the value, adding it to
                                    // the view model or removing it.
                                    refinement.isSelected = !refinement.isSelected
                                    refinement.parentType =
                                        refinements.label.toString()
                                    refinement.parentAttributeId =
                                        refinements.attributeId ?: ""
                                    if (refinement.isSelected) plpViewModel.addRefinement(
                                        refinement
                                    )
                                    else plpViewModel.removeRefinement(refinement)
                                    notifyItemChanged(pos)
                                }
                            }
                        })
                }
            }
            itemViewTypeToggle -> {
                // The toggle row keeps the row's space for the icon but hides it. Its label reads
                // view_more while collapsed and view_less while expanded.
                holder.binding.selectionIcon.visibility = View.INVISIBLE
                holder.binding.filterLabel.text = SpannableString(
                    holder.binding.root.context.getString(
                        if (refinements.showLess) R.string.view_more else R.string.view_less
                    )
                ).apply { setSpan(UnderlineSpan(), 0, length, 0) }
                // Expands or collapses the list and remembers the state per refinement label
                holder.binding.root.setOnClickListener {
                    if (refinements.showLess) {
                        // Adds or removes the rows beyond the first five, e.g. with 8 values, rows
                        // 5 to 7.
                        notifyItemRangeInserted(maxVisibleCount, (refinements.values?.size ?: 0) - maxVisibleCount)
                    } else {
                        notifyItemRangeRemoved(maxVisibleCount, (refinements.values?.size ?: 0) - maxVisibleCount)
                    }
                    refinements.showLess = !refinements.showLess
                    // The toggle row moved to the new last position; its label names the next action.
                    notifyItemChanged(itemCount - 1)
                    filterState?.viewMoreItemsById?.put(
                        refinements.label ?: "",
                        refinements.showLess
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwatchClickViewHolder {
        // Both view types use the same row layout; bindRow is what makes the two types look
        // different.
        return SwatchClickViewHolder(
            DataBindingUtil.inflate<RowFilterBinding>(
                LayoutInflater.from(parent.context),
                R.layout.row_filter, parent, false
            )!!
        )
    }

    /**
     * For 8 values with collapsing: 6 rows when collapsed (5 values plus the toggle) and 9 when
     * expanded; without collapsing, 8 rows; with null values, 0.
     */
    override fun getItemCount(): Int {
        return if (shouldCollapse()) {
            if (refinements.showLess) maxVisibleCount + 1
            else (refinements.values?.size ?: 0) + 1
        } else refinements.values?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // The toggle can only be the last row, and only when collapsing applies.
        return if (position == itemCount - 1 && shouldCollapse()) itemViewTypeToggle else itemViewTypeFilter
    }

    override fun onBindViewHolder(holder: SwatchClickViewHolder, position: Int) {
        // Binding is delegated so the view type is checked again for this position on every bind.
        bindRow(holder, position)
    }
}
