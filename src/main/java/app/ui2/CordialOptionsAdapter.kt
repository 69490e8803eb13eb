/*
 * Shows a list of filter options as check or radio rows, each with its label and, when selected, a
 * nested list of sub-options. Single-select mode is fixed once at construction from the option
 * types, and selectedIndex tracks the one chosen row in that mode. A tap changes the selected flag
 * on the shared CordialOptionsItem objects themselves, then asks RecyclerView to rebind the
 * affected rows. bindRow reads those flags back to set the icon state and whether sub-options
 * show. Rows are counted and read from options directly rather than from the ListAdapter's
 * submitted list.
 */
package app.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.BaseExpandableTitleBinding
import com.elvatix.torrid.model.CordialOptionsItem
import com.torrid.android.R

class CordialOptionsAdapter(
    val options: List<CordialOptionsItem>?,
    private val onSelectionChanged: () -> Unit
) :
    ListAdapter<CordialOptionsItem, CordialOptionsAdapter.OptionViewHolder>(
        FilterItemDiffCallback()
    ) {
    // Radio-style single selection when every option is a radio button
    private val singleSelect: Boolean = options?.all { it.type == "radio" } ?: false
    /**
     * Starts at the first option already marked selected, or -1 when none is or options is null;
     * only single-select taps read and update it.
     */
    private var selectedIndex: Int = options?.indexOfFirst { it.selected } ?: -1

    inner class OptionViewHolder(val binding: BaseExpandableTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Reads its option from options by position, which defaults to absoluteAdapterPosition;
         * onBindViewHolder relies on that default.
         */
        fun bindRow(position: Int = absoluteAdapterPosition) {
            val row = binding
            val subOptionsContainer = row.subOptionsList

            options?.let { safeOptions ->
                safeOptions.getOrNull(position)?.let {
                    row.checkIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            binding.root.context,
                            if (singleSelect) R.drawable.filter_radio_btn_selectors else R.drawable.check_btn_selectors
                        )
                    )

                    row.checkIcon.isSelected = it.selected

                    // Sub-options show only for a selected row that has some, and each bind of
                    // such a row builds a new SubOptionAdapter for it.
                    if (it.selected && !it.subOptions.isNullOrEmpty()) {
                        subOptionsContainer.visibility = View.VISIBLE
                        subOptionsContainer.layoutManager =
                            LinearLayoutManager(binding.root.context)
                        subOptionsContainer.adapter = SubOptionAdapter(it)

                    } else {
                        // Holders are recycled, so clearing the adapter here keeps a row from
                        // showing sub-options left over from another option.
                        subOptionsContainer.adapter = null
                        subOptionsContainer.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val binding =
            BaseExpandableTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OptionViewHolder(binding)
    }

    override fun getItemCount(): Int = options?.size ?: 0

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.bindRow()

        holder.binding?.let { binding ->
            options?.let { safeOptions ->
                safeOptions.getOrNull(position)?.let { optionModel ->
                    binding.labelText.text = optionModel.label

                    // The listener captures this bind's position and option, and
                    // onSelectionChanged runs before any selected flag changes.
                    binding.root.setOnClickListener { view ->
                        onSelectionChanged()

                        // In single-select mode, tapping row 2 while row 0 is chosen marks 2
                        // selected, clears 0, rebinds both and moves selectedIndex to 2; tapping
                        // the chosen row again leaves it selected.
                        if (singleSelect) {
                            optionModel.selected = true
                            notifyItemChanged(position)

                            if (selectedIndex != -1 && selectedIndex != position) {
                                safeOptions[selectedIndex].selected = false
                                notifyItemChanged(selectedIndex)
                            }

                            selectedIndex = position

                        } else {
                            // Multi-select flips only the tapped row, so a second tap deselects
                            // it.
                            optionModel.selected = !optionModel.selected
                            notifyItemChanged(position)

                        }
                    }
                }
            }
        }
    }

}
