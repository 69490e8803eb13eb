/*
 * Removes a swiped inbox message by asking the inbox API to delete it by its mcID, then dropping
 * the entry at the same adapter position from the adapter's checked states and from the fragment's
 * message list, and finally handing both lists back to the adapter. Both lists are indexed by that
 * one position, so they must shrink together to stay aligned.
 */
package com.elvatix.torrid.view.fragments

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.elvatix.torrid.model.InboxMessageModelView
import swipe.SwipeToDeleteCallback

/**
 * Swipe handler that deletes the swiped inbox message and refreshes the adapter.
 */
class AirshipMessageCenterFragmentSwipeToDeleteMessageSwipeHandlerClosure(private val
                           fragment: AirshipMessageCenterFragment,context: Context): SwipeToDeleteCallback(context) {

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        if (!fragment.inboxMessageList.isNullOrEmpty()) {
            val item: InboxMessageModelView? =
                fragment.inboxMessageList?.get(viewHolder.absoluteAdapterPosition)

            // A message without an mcID is still removed locally; only the API delete call is
            // skipped.
            val mcID = if (item != null)
                item.mcID else null

            if(mcID!=null){
                fragment.cordialInboxMessageApi.deleteInboxMessage(mcID)
            }
            if (!fragment.adapter?.checkedStates().isNullOrEmpty()) {
                fragment.adapter?.checkedStates()?.removeAt(viewHolder.absoluteAdapterPosition)
            }

            fragment.inboxMessageList?.removeAt(viewHolder.absoluteAdapterPosition)

            fragment.adapter?.checkedStates()?.let {
                fragment.adapter?.updateData(it, fragment.inboxMessageList)
            }
        }
    }
}
