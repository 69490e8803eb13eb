/*
 * Shows the sub-options of one CordialOptionsItem as rows, each with a label and a radio or
 * checkbox icon, and writes clicks straight back into the items' selected flags. Each row's holder
 * forwards its click through a listener that bindOption sets, and that listener reaches
 * onOptionClicked with the bound option and the clicked position. In radio mode, selectedPosition
 * tracks the one selected row so that the previous row can be cleared; it is seeded at
 * construction and updated again during binding.
 */
package app.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PreferencesRowBinding
import com.elvatix.torrid.model.CordialOptionsItem
import com.elvatix.torrid.model.SubOption
import com.torrid.android.R
import app.listener.DonationSelectListener
import app.holder.DonationBaseViewHolder
import androidx.core.content.ContextCompat

class SubOptionAdapter(
    private val data: CordialOptionsItem
) : RecyclerView.Adapter<SubOptionAdapter.SubOptionViewHolder>() {

    /**
     * True only when the list exists and every entry has type "radio". An empty list also counts
     * as radio mode, since all() is true when there are no elements, while a null list gives
     * checkbox mode.
     */
    private val singleSelect =
        data.subOptions?.all { it.type == "radio" } == true

    /**
     * -1 means no row is selected, either because no item is flagged or because the list is null.
     */
    private var selectedPosition =
        data.subOptions?.indexOfFirst { it.selected } ?: -1

    // ================= ViewHolder =================

    inner class SubOptionViewHolder(
        val binding: PreferencesRowBinding
    ) : DonationBaseViewHolder(binding.root), View.OnClickListener {

        var clickListener: DonationSelectListener? = null

        init {
            binding.root.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // The longClick argument is always true here, and the position is read at click time,
            // not at bind time.
            clickListener?.onItemSelected(this, v, true, absoluteAdapterPosition)
        }
    }

    // ================= Adapter Logic =================

    private fun onOptionClicked(
        subOption: SubOption,
        holder: DonationBaseViewHolder,
        v: View?,
        longClick: Boolean,
        position: Int
    ) {

        // In radio mode, clicking an already selected row keeps it selected instead of toggling
        // it. Example: with row 2 selected, a click on row 4 sets row 4, clears row 2, rebinds
        // both rows and stores 4.
        if (singleSelect) {

            subOption.selected = true
            notifyItemChanged(position)

            if (selectedPosition != -1 && selectedPosition != position) {
                data.subOptions!![selectedPosition].selected = false
                notifyItemChanged(selectedPosition)
            }

            selectedPosition = position

        } else {
            // Checkbox mode flips only the clicked row and leaves selectedPosition untouched.
            subOption.selected = !subOption.selected
            notifyItemChanged(position)
        }
    }

    private fun bindOption(holder: SubOptionViewHolder, position: Int) {

        // This is set before the early return, so the icon stays visible even when position has no
        // option.
        holder.binding.closeButton.visibility = View.VISIBLE

        val option = data.subOptions?.getOrNull(position) ?: return

        holder.binding.closeButton.setImageDrawable(
            ContextCompat.getDrawable(
                holder.binding.root.context,
                if (singleSelect)
                    R.drawable.filter_radio_btn_selectors
                else
                    R.drawable.check_btn_selectors
            )
        )

        // isSelected switches the selector drawable between its selected and unselected states.
        holder.binding.closeButton.isSelected = option.selected

        // Keeps selectedPosition in step with the model whenever a selected row is bound.
        if (option.selected) selectedPosition = position

        holder.binding.titleText.text = option.label

        // Replaced on every bind because holders are recycled; the lambda captures this row's
        // option.
        holder.clickListener =
            DonationSelectListener { clickedHolder, v, longClick, pos ->
                onOptionClicked(option, clickedHolder, v, longClick, pos)
            }
    }

    // ================= Override =================

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SubOptionViewHolder {

        val binding = PreferencesRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return SubOptionViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return data.subOptions?.size ?: 0
    }

    override fun onBindViewHolder(
        holder: SubOptionViewHolder,
        position: Int
    ) {
        bindOption(holder, position)
    }
}
