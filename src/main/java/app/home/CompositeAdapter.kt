/*
 * Feeds a list of ContentSlot items to a RecyclerView by handing each one to the ItemDelegate
 * registered for its class. The view type is the delegate's index in the builder's order, and both
 * bind paths look it up again to find the delegate.
 */
package app.home

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.home2.ContentSlot

/**
 * A list of home slots where each slot goes to the first [ItemDelegate] that takes its class; the
 * delegate's index is the view type.
 */
class CompositeAdapter private constructor(
    private val delegates: List<ItemDelegate<*>>
) : ListAdapter<ContentSlot, RecyclerView.ViewHolder>(SlotDiff) {

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // The first match wins, so a delegate for a supertype added earlier hides later ones; an
        // item that no delegate takes throws.
        val index = delegates.indexOfFirst { it.isForItem(item) }
        if (index < 0) throw IllegalStateException("No delegate for ${item.javaClass.name}")
        return index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegates[viewType].onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        onBindViewHolder(holder, position, mutableListOf())

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        delegates[getItemViewType(position)].onBindViewHolder(getItem(position), holder, payloads)
    }

    class Builder {
        private val delegates = ArrayList<ItemDelegate<*>>()

        fun add(delegate: ItemDelegate<*>): Builder = apply { delegates.add(delegate) }

        /**
         * Copies the list, so delegates added to the builder afterwards don't reach an adapter
         * that is already built.
         */
        fun build(): CompositeAdapter = CompositeAdapter(delegates.toList())
    }

    private object SlotDiff : DiffUtil.ItemCallback<ContentSlot>() {
        /**
         * Identity, not equality: an equal but new slot object counts as a different item, so
         * DiffUtil removes and reinserts it.
         */
        override fun areItemsTheSame(oldItem: ContentSlot, newItem: ContentSlot) = oldItem === newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: ContentSlot, newItem: ContentSlot) = oldItem == newItem
    }
}
