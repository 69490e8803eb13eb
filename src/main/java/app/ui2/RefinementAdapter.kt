/*
 * Lists the values of one refinement as size-filter rows and forwards each row's selection change
 * to the product-list view model. Binding gives each row its value and the refinement's label. It
 * then installs a listener that, on a toggle, stamps the value with the refinement's attribute id
 * and adds or removes it in the view model. After each toggle, this adapter refreshes the row at
 * the parent position the holder reports.
 */
package app.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.elvatix.torrid.model.RefinementsModel
import com.torrid.android.R
import app.holder.DonationBaseViewHolder
import checkout.ProductListViewModel2
import app.binding.ConstraintBindingBase

class RefinementAdapter(
    val data: RefinementsModel,
    val plpViewModel: ProductListViewModel2
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Selected values are added and deselected ones removed. A null attributeId is stored as an
     * empty string. If the values list is missing or the entry at position is null, the view model
     * is not called, but the row at parentPosition is still refreshed.
     */
    private fun onSelectionChanged(position: Int, holder: DonationBaseViewHolder, isChecked: View, isSelected: Boolean, parentPosition: Int) {
        if (isSelected) {
            data.values?.run {
                get(position)?.also {
                    it.parentAttributeId = data.attributeId ?: ""
                    plpViewModel.addRefinement(it)
                }
            }
        } else {
            data.values?.run {
                get(position)?.also {
                    it.parentAttributeId = data.attributeId ?: ""
                    plpViewModel.removeRefinement(it)
                }
            }
        }
        notifyItemChanged(parentPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SizeRefinementViewHolder {
        val binding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.row_filter_size,
                        parent,
                        false
                ) as ConstraintBindingBase
        return SizeRefinementViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A null values list yields zero rows.
        return data.values?.size ?: 0
    }

    private fun bindItem(holder: SizeRefinementViewHolder, position: Int) {
        data.values?.run {
            val v = get(position)
            v?.run {
                holder.bind(this, data.label)
            }
        }
        // The listener captures the bind-time position, so it keeps reporting that index until the
        // row is bound again.
        holder.setListener { viewHolder, view, isSelected, parentPosition ->
            onSelectionChanged(position, viewHolder, view, isSelected, parentPosition)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as SizeRefinementViewHolder, position)
    }
}
