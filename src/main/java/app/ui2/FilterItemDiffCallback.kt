package app.ui2

import androidx.recyclerview.widget.DiffUtil
import com.elvatix.torrid.view.fragments.FilterItem

/**
 * Items count as the same only when fully equal, so any field change is treated as a remove plus
 * an insert.
 */
class FilterItemDiffCallback : DiffUtil.ItemCallback<FilterItem>() {
    override fun areItemsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean {
        return oldItem == newItem
    }

    /**
     * No payload, so changed items are rebound in full.
     */
    override fun getChangePayload(oldItem: FilterItem, newItem: FilterItem): Any? {
        return null
    }
}
