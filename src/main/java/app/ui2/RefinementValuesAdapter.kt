/*
 * Shows the values of one refinement as checkable rows and keeps the product list view model in
 * step with them. Each check or uncheck tags the value with its parent attribute id and adds it
 * to, or removes it from, the view model's refinements. The row is then rebound to show its new
 * state.
 */
package app.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.RefinementColorRowBinding
import app.holder.DonationBaseViewHolder
import checkout.ProductListViewModel2
import com.elvatix.torrid.model.RefinementsModel
import com.torrid.android.R

class RefinementValuesAdapter(val data: RefinementsModel, val plpViewModel: ProductListViewModel2) :
    RecyclerView.Adapter<ColorRefinementViewHolder>() {

    override fun getItemCount(): Int = data.values?.size ?: 0

    /**
     * position comes from the bind that set the listener, while adapterPosition is supplied by the
     * holder and decides which row is redrawn.
     */
    private fun onRefinementSelected(
        position: Int,
        holder: DonationBaseViewHolder,
        itemView: View,
        isChecked: Boolean,
        adapterPosition: Int
    ) {
        if (isChecked) {
            data.values?.get(position)?.apply {
                // Both branches tag the value with its parent attribute id before it reaches the
                // view model; a missing attributeId becomes an empty string.
                this.parentAttributeId = data.attributeId ?: ""
                plpViewModel.addRefinement(this)
            }

        } else {
            data.values?.get(position)?.apply {
                this.parentAttributeId = data.attributeId ?: ""
                plpViewModel.removeRefinement(this)
            }
        }

        notifyItemChanged(adapterPosition)
    }


    override fun onBindViewHolder(holder: ColorRefinementViewHolder, position: Int) {
        data.values?.get(position)?.let {
            data.values?.let {
                holder.bind(it[position], data.label)
            }
        }

        // The listener is set on each bind, so the position it captures matches the row just
        // bound.
        holder.setListener { viewHolder, itemView, isChecked, adapterPosition ->
            onRefinementSelected(position, viewHolder, itemView, isChecked, adapterPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorRefinementViewHolder {
        val rowBinding: RefinementColorRowBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.row_filter_color, parent, false
        )
        return ColorRefinementViewHolder(rowBinding)
    }
}
