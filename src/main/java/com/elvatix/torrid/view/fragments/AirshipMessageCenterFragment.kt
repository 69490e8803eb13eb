/*
 * Lists the shopper's Cordial inbox messages as plain text rows. onViewCreated sets up the
 * adapter, the swipe handler and the close button, starts collecting the view model's priceEvents,
 * and then starts fetchCordialMessages. The view model answers with string events, and update()
 * turns each one into a list rebuild or a back-stack pop. The fragment keeps inboxMessageList and
 * hands it to InboxAdapter through showMessages. A tap sets the message's isRead and replaces this
 * screen with MessageDetailFragment on the back stack.
 */
package com.elvatix.torrid.view.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListScreenBinding2
import app.ui.hide
import app.ui.show
import app.util.CoroutineLauncher
import checkout.InboxViewModel
import com.elvatix.torrid.model.InboxMessageModelView
import com.torrid.android.R
import inboxapi.CordialInboxMessageApi
import kotlinx.coroutines.launch
import tracking.OrderPlacementTracker

/**
 * The inbox: the user's messages, newest first; a tap opens one in [MessageDetailFragment], a
 * swipe deletes it.
 */
class AirshipMessageCenterFragment : BaseFragment() {
    lateinit var binding: ListScreenBinding2
    val viewModel = InboxViewModel()
    val cordialInboxMessageApi = CordialInboxMessageApi()
    /**
     * Null until the first fetch event arrives; showMessages and the adapter both treat null as an
     * empty list.
     */
    var inboxMessageList: ArrayList<InboxMessageModelView>? = null
    /**
     * Created in onViewCreated, so the calls made on it before that are null-safe.
     */
    var adapter: InboxAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_airship_message_center, container, false)
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = InboxAdapter { openMessage(it) }
        binding.itemList.layoutManager = LinearLayoutManager(requireContext())
        binding.itemList.adapter = adapter
        // The swipe handler is given this fragment and a context; the ItemTouchHelper delivers
        // swipes on the list's rows to it.
        ItemTouchHelper(AirshipMessageCenterFragmentSwipeToDeleteMessageSwipeHandlerClosure(this, requireContext()))
            .attachToRecyclerView(binding.itemList)
        binding.closeButton.setOnClickListener { viewModel.onBackClicked() }
        // flowWithLifecycle on the view's lifecycle stops collection while the view is below
        // STARTED, so update() never touches a destroyed binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.priceEvents.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { update(it) }
        }
        // The fetch starts only after the collector is launched, so its result event already has a
        // subscriber.
        CoroutineLauncher.launch(this) { viewModel.fetchCordialMessages() }
    }

    /**
     * Any event string not listed here is ignored.
     */
    fun update(event: String) {
        when (event) {
            "success_fetch_cordial_message" -> {
                // A null response or null content gives an empty list. Rows are sorted by sentAt,
                // largest first, by comparing the values of sentAt's own type.
                inboxMessageList = ArrayList(viewModel.inboxMessages?.content.orEmpty().map {
                    InboxMessageModelView(it.mcID, it.isRead, it.sentAt, it.previewData)
                }.sortedByDescending { it.sentAt })
                showMessages()
            }
            "error_fetch_cordial_message" -> {
                // On a failed fetch the list is emptied, so the empty-state text shows instead of
                // stale rows.
                inboxMessageList = ArrayList()
                showMessages()
            }
            "back_clicked" -> activity?.supportFragmentManager?.popBackStack()
        }
    }

    private fun showMessages() {
        val list = inboxMessageList.orEmpty()
        // Checked states are reset to one false per message, so 3 messages give [false, false,
        // false].
        adapter?.updateData(MutableList(list.size) { false }, inboxMessageList)
        if (list.isEmpty()) binding.emptyText.show() else binding.emptyText.hide()
    }

    // The detail screen reads the message id and its preview from these arguments.
    private fun openMessage(message: InboxMessageModelView) {
        // The adapter is not notified here, so the row drops its bold only when it is next bound.
        message.isRead = true
        val detail = MessageDetailFragment()
        detail.arguments = Bundle().apply {
            putString("message_id", message.mcID)
            putString("preview_data", message.previewData)
        }
        // commitAllowingStateLoss lets the transaction run even after the activity has saved its
        // state.
        activity?.supportFragmentManager?.beginTransaction()
            ?.setCustomAnimations(R.anim.fragment_in, R.anim.exit, R.anim.exit, R.anim.fragment_out)
            ?.replace(R.id.rlHomeWithNavBar, detail, getString(R.string.fragment_id_message_details))
            ?.addToBackStack(getString(R.string.fragment_id_message_details))
            ?.commitAllowingStateLoss()
    }

    /** One row per message: its preview's title and subtitle, in bold while unread. */
    class InboxAdapter(private val onClick: (InboxMessageModelView) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var messages: List<InboxMessageModelView> = emptyList()
        /**
         * Always replaced as a whole by updateData; checkedStates returns this same list, not a
         * copy.
         */
        private var checked: MutableList<Boolean> = ArrayList()

        fun checkedStates(): MutableList<Boolean> = checked

        /**
         * Replaces both lists and redraws every row.
         */
        fun updateData(states: MutableList<Boolean>, list: List<InboxMessageModelView>?) {
            checked = states
            messages = list.orEmpty()
            notifyDataSetChanged()
        }

        override fun getItemCount() = messages.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Each row is a bare TextView; setPadding takes pixels, so the padding is 32px on
            // every side.
            val row = TextView(parent.context)
            row.setPadding(32, 32, 32, 32)
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val message = messages[position]
            val row = holder.itemView as TextView
            // The preview's title and subtitle, read as MessageDetailFragment reads them.
            val preview = message.previewData?.let { OrderPlacementTracker.jsonToMap(it) }
            // Empty or null title and subtitle values are dropped: title "Sale" with subtitle ""
            // shows "Sale". If both are empty the text is "", and sentAt is used only when there
            // is no preview map.
            row.text = preview?.let { listOf(it["title"], it["subtitle"]).filter { s -> !s.isNullOrEmpty() }.joinToString("\n") } ?: message.sentAt
            row.setTypeface(null, if (message.isRead) Typeface.NORMAL else Typeface.BOLD)
            // The click passes the bound message object itself, so openMessage changes the same
            // object the adapter holds.
            row.setOnClickListener { onClick(message) }
        }
    }
}
