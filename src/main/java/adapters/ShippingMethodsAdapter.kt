/*
 * Keeps one selected row index and draws each row's label as selected when its position matches. A
 * tap moves the index to the tapped row, redraws the old and new rows, then passes the method to
 * the select listener, if one is set, and calls onSelect.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binding.LayoutShippingMethodsRowBinding
import com.elvatix.torrid.model.ShippingMethod
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.fragments.ShippingMethodsFragment

/**
 * The shipping methods of the bottom sheet, one row each: the method's name and price. A tap
 * selects the row, tells the select listener and calls onSelect; the method marked selected starts
 * as the selection.
 */
class ShippingMethodsAdapter(
    private val methods: List<ShippingMethod>,
    private val onSelect: () -> Unit
) : RecyclerView.Adapter<ShippingMethodsAdapter.MethodViewHolder>() {

    class MethodViewHolder(val binding: LayoutShippingMethodsRowBinding) : RecyclerView.ViewHolder(binding.root)

    private var listener: ShippingMethodsFragment.OnSelectListener? = null
    /**
     * -1 when no method is marked selected, so no row starts selected.
     */
    var selectedPosition = methods.indexOfFirst { it.isSelected == true }

    fun setSelectListener(listener: ShippingMethodsFragment.OnSelectListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = methods.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MethodViewHolder =
        MethodViewHolder(LayoutShippingMethodsRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MethodViewHolder, position: Int) {
        val method = methods[position]
        // A price of 5.5 reads as the currency symbol followed by "5.50"; a method without a price
        // shows only its name.
        val price = method.price?.let { GlobalFunctions.currencySymbol + String.format("%.2f", it) }
        holder.binding.label.text = listOfNotNull(method.name, price).joinToString("  ")
        holder.binding.label.isSelected = position == selectedPosition
        holder.binding.root.setOnClickListener {
            val previous = selectedPosition
            selectedPosition = holder.bindingAdapterPosition
            // A previous index of -1 means nothing was selected, so there is no old row to redraw.
            if (previous >= 0) notifyItemChanged(previous)
            notifyItemChanged(selectedPosition)
            // The method is the one captured when this row was bound.
            listener?.onShippingMethodSelect(method)
            onSelect()
        }
    }
}
