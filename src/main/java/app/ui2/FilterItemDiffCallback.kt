/*
 * Compares filter option items for DiffUtil by equals for both identity and contents, and returns
 * no change payload, so any changed item is rebound in full.
 */
package app.ui2

import androidx.recyclerview.widget.DiffUtil
import com.elvatix.torrid.model.CordialOptionsItem

class FilterItemDiffCallback : DiffUtil.ItemCallback<CordialOptionsItem>() {
    override fun areItemsTheSame(oldItem: CordialOptionsItem, newItem: CordialOptionsItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: CordialOptionsItem, newItem: CordialOptionsItem): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: CordialOptionsItem, newItem: CordialOptionsItem): Any? {
        return null
    }
}
