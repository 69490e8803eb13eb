package com.pritevan.feature.inboxmessage.ui.feed

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import config.InboxFeedOptions
import databinding.FeedBinding
import extras.IntentExtras
import app.inbox.feed.InboxErrorHandler
import app.inbox.feed.InboxListRefreshHandler
import app.inbox.feed.InboxListUpdater
import app.inbox.feed.InboxPositionHandler
import app.inbox.feed.InboxResultHandler
import app.inbox.feed.LoadInboxMessagesCoroutine
import app.inbox.feed.MarkMessageReadCoroutine
import app.inbox.feed.NotifyUnreadCountCoroutine
import app.inbox.feed.RangeUpdateCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import image.InboxMessageListAdapter
import app.inbox4.InboxFeedMessage
import paging.InboxMessagesResult
import paging.PageRequest
import query.InboxFilter
import recycler.ScrollHelper
import sdk.DeepLinkRouter
import sdk.InboxMessageApi
import sdk.SdkCore
import app.prefs.PreferenceKey
import storage.SdkPreferences
import strings.StringResources
import tracking.InboxAnalytics

class InboxFeedActivity : AppCompatActivity(), ScrollHelper.OnLoadMoreListener {

    private lateinit var binding: FeedBinding
    private lateinit var scrollHelper: ScrollHelper
    private lateinit var inboxMessageAdapter: InboxMessageListAdapter
    private lateinit var pageRequest: PageRequest
    private var feedRepository: InboxMessageApi? = null
    private var inboxTracker: InboxAnalytics? = null
    private var toast: Toast? = null
    private var preferences: SdkPreferences? = null
    private var reactNative = false
    private val trackedIds = mutableSetOf<Any>()
    private var currentPage = 1
    private var totalPages = 2
    private val pageSize = 10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FeedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        preferences = SdkPreferences(this)

        setupWindowInsets()

        // Retrieve options passed via Bundle
        intent?.extras?.getBundle("bundle")?.let { bundle ->
            val options = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The typed getSerializable overload exists only from API 33, hence the version
                // check.
                bundle.getSerializable("inbox_feed_options", InboxFeedOptions::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("inbox_feed_options") as? InboxFeedOptions
                // On releases before Tiramisu the deserialized options are discarded, so the block
                // yields null and setOptions ends up receiving null there.
                IntentExtras.setOptions(null)
                null
            }
            // Options are stored globally through IntentExtras rather than kept on this activity.
            IntentExtras.setOptions(options)
            reactNative = bundle.getBoolean("react_native", false)
        }

        supportActionBar?.title = resources.getString(StringResources.INBOX_TITLE)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        inboxMessageAdapter = InboxMessageListAdapter(mutableListOf(), null, InboxPositionHandler(this))
        binding.rvInboxMessages.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = inboxMessageAdapter
        }
        // The second argument is passed through unchanged to ScrollHelper.
        scrollHelper = ScrollHelper(this, 2)
        scrollHelper.attach(binding.rvInboxMessages)
        setupScrollListener(binding)
        // Paging starts at page 1 with an assumed total of 2, so currentPage < totalPages holds
        // and the first load reports more pages available.
        currentPage = 1
        totalPages = 2
        pageRequest = PageRequest(currentPage, pageSize)
        getInboxTracker(this).setListener(InboxListUpdater(this))
        setupRefreshListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        inboxMessageAdapter.release()
    }

    private fun setupWindowInsets() {
        val rootView = findViewById<View>(android.R.id.content)

        // Set up the window inset listener
        ViewCompat.setOnApplyWindowInsetsListener(rootView, ::applyWindowInsets)
    }

    private fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Get window insets
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

        // Handle padding for system bars
        view.setPadding(
            systemBarsInsets.left,
            systemBarsInsets.top,
            systemBarsInsets.right,
            systemBarsInsets.bottom
        )

        // Pass the insets on unchanged
        return insets
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    // Load the given page
    private fun requestPage(pageRequest: PageRequest, handler: ((List<InboxFeedMessage>) -> Unit)?) {
        // A request for page 1 clears the adapter first, so a refresh never appends onto stale
        // items.
        if (pageRequest.getPage() == 1) {
            getAdapter(this).submitList(null, true)
        }
        // currentPage is the last page received, not the one being requested, so hasMore reflects
        // the previous result.
        updateLoadingState(this, true, currentPage < totalPages)

        val inboxMessageFilter = InboxFilter()
        val repository = getFeedRepository(this)
        repository.fetch(pageRequest, inboxMessageFilter, InboxResultHandler(this, handler), InboxErrorHandler(this))
    }

    override fun onLoadMore(recyclerView: RecyclerView) {
        // pageRequest itself is not reassigned here, so each load-more asks for the page after the
        // one set in onCreate or refreshFeed.
        requestPage(pageRequest.next(), null)
    }

    companion object {

        // Refresh the feed from the first page
        fun refreshFeed(activity: InboxFeedActivity) {
            // Reset to first page
            activity.currentPage = 1
            activity.totalPages = 2
            // The reset mirrors onCreate; without it next() would continue from the old page.
            activity.pageRequest = PageRequest(1, activity.pageSize)

            // Load the first page
            activity.requestPage(activity.pageRequest, InboxListRefreshHandler(activity))
            // The tracker is attached only when preferences exist.
            activity.preferences?.let { getInboxTracker(activity).attach(it) }
            // Stop the refresh animation
            activity.binding.swipeRefresh.isRefreshing = false
        }

        // Mark item as read
        suspend fun markItemRead(activity: InboxFeedActivity, position: Int) {
            // The cast fails with ClassCastException if the item at position is not an
            // InboxFeedMessage.
            val message = getAdapter(activity).getItem(position) as InboxFeedMessage
            withContext(Dispatchers.IO, MarkMessageReadCoroutine(message, activity))
        }

        // Update UI based on page result
        fun handlePageResult(
            activity: InboxFeedActivity,
            result: InboxMessagesResult,
            handler: ((List<InboxFeedMessage>) -> Unit)?
        ) {
            // Paging state comes from the server result, so the hasMore flag passed below follows
            // the server's page count.
            activity.currentPage = result.getCurrentPage()
            activity.totalPages = result.getTotalPages()
            updateLoadingState(activity, false, activity.currentPage < activity.totalPages)

            // The launch uses a fresh scope that is not tied to the activity lifecycle, so it is
            // not cancelled when the activity is destroyed.
            CoroutineScope(SupervisorJob() + Dispatchers.Default).launch(
                block = LoadInboxMessagesCoroutine(result, handler, activity)
            )
        }

        fun updateEmptyState(activity: InboxFeedActivity, isEmpty: Boolean) {
            activity.updateEmptyView(isEmpty)
        }

        fun forwardError(activity: InboxFeedActivity, error: String) {
            activity.showError(error)
        }

        fun updateLoadingState(activity: InboxFeedActivity, isLoading: Boolean, hasMore: Boolean) {
            activity.updateScrollState(isLoading, hasMore)
        }

        fun onMessagesLoaded(activity: InboxFeedActivity, messages: List<InboxFeedMessage>) {
            val adapter = getAdapter(activity)
            // Keep messages with preview content that are not already in the adapter
            val currentItems = adapter.getItems().toList()

            // A message is kept only if it has preview data with at least one of title,
            // description, CTA text or image URL, and its McID is not already in the adapter. Two
            // new messages sharing an McID with each other are both kept, since the check compares
            // only against items present before this batch.
            val newMessages = messages.filter { message ->
                val messageFeed = message.getPreviewData()
                val isUnique = !currentItems.any { it.getMcID() == message.getMcID() }

                messageFeed != null &&
                        (messageFeed.getTitle() != null
                                || messageFeed.getDescription() != null
                                || messageFeed.getCtaText() != null
                                || messageFeed.getImageUrl() != null) && isUnique
            }.toMutableList()

            // The second argument is true only while on page 1.
            adapter.submitList(
                newMessages,
                activity.currentPage == 1
            )

            // Check empty state
            updateEmptyState(activity, adapter.getItems().isEmpty())

            // This checks the raw server list, not the filtered one.
            if (messages.isEmpty()) {
                AppLogger.logger.info("Inbox is empty")
            }
        }

        fun openMessageLink(activity: InboxFeedActivity, position: Int) {
            val message = getAdapter(activity).getItem(position) as InboxFeedMessage
            val deepLink = message.getPreviewData()?.getDeepLink()
            // A null or empty deep link shows a toast instead of navigating.
            if (deepLink != null && deepLink.isNotEmpty()) {
                DeepLinkRouter().open(deepLink)
                // When hosted from React Native, the feed closes after opening the link.
                if (activity.reactNative) {
                    activity.finish()
                }
            } else {
                // The previous toast is cancelled so that rapid taps do not queue up messages.
                activity.toast?.cancel()
                activity.toast = Toast.makeText(activity, "No deep link associated with this card", Toast.LENGTH_SHORT)
                activity.toast?.show()
            }
        }

        suspend fun loadUnreadCount(activity: InboxFeedActivity) {
            // Decrement the stored unread count
            val unreadCount = Ref.IntRef().apply {
                // A missing preferences object or missing key counts as 0.
                element = activity.preferences?.getInt(PreferenceKey.INBOX_MESSAGES_UNREAD_COUNT, 0) ?: 0
            }
            // The count is never decremented below zero; at 0 nothing is notified or stored.
            if (unreadCount.element > 0) {
                unreadCount.element = --unreadCount.element
                // Observers are notified on the main thread before the new value is persisted.
                withContext(Dispatchers.Main, NotifyUnreadCountCoroutine(unreadCount))
                activity.preferences?.putValue(PreferenceKey.INBOX_MESSAGES_UNREAD_COUNT, unreadCount.element)
            }
        }

        fun getBinding(activity: InboxFeedActivity): FeedBinding = activity.binding
        fun getFeedRepository(activity: InboxFeedActivity): InboxMessageApi {
            // The repository is created lazily on first use and cached on the activity.
            return activity.feedRepository ?: InboxMessageApi().also { 
                activity.feedRepository = it 
            }
        }
        fun getCurrentPage(activity: InboxFeedActivity): Int = activity.currentPage
        fun getTotalPages(activity: InboxFeedActivity): Int = activity.totalPages
        fun getAdapter(activity: InboxFeedActivity): InboxMessageListAdapter = activity.inboxMessageAdapter
        fun getInboxTracker(activity: InboxFeedActivity): InboxAnalytics {
            return activity.inboxTracker ?: InboxAnalytics().also { 
                activity.inboxTracker = it 
            }
        }
        fun getTrackedIds(activity: InboxFeedActivity): MutableSet<Any> = activity.trackedIds
    }

    private fun showError(error: String) {
        // For this exact error text the scroll state is left unchanged, so the loading indicator
        // stays as it was; the toast and log still happen.
        if (error != "The jwt token has expired") {
            updateScrollState(false, currentPage < totalPages)
        }
        AppLogger.logger.error("Get inbox messages error: $error")
        Toast.makeText(this, "Error: $error", Toast.LENGTH_SHORT).show()
    }

    private fun updateEmptyView(isEmpty: Boolean) {
        // When the SDK is not ready, the not-logged-in text always wins over the isEmpty flag, and
        // its drawables are cleared.
        if (!SdkCore.instance.isReady()) {
            binding.emptyText.visibility = View.VISIBLE
            binding.emptyText.text=resources.getString(StringResources.EMPTY_NOT_LOGGED_IN)
            binding.emptyText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            binding.rvInboxMessages.visibility = View.GONE
        } else {
            if (isEmpty) {
                binding.emptyText.visibility = View.VISIBLE
                binding.emptyText.text = resources.getString(StringResources.EMPTY_MESSAGE)
                binding.rvInboxMessages.visibility = View.GONE
            } else {
                binding.emptyText.visibility = View.GONE
                binding.rvInboxMessages.visibility = View.VISIBLE
            }
        }

    }

    private fun updateScrollState(isLoading: Boolean, hasMore: Boolean) {
        // The top edge is enabled while loading and the bottom edge only while more pages remain.
        scrollHelper.setTopEnabled(binding.rvInboxMessages, isLoading)
        scrollHelper.setBottomEnabled(binding.rvInboxMessages, hasMore)
        inboxMessageAdapter.setLoading(isLoading)
    }

    private fun setupRefreshListener() {
        binding.swipeRefresh.setOnRefreshListener {
            refreshFeed(this)
        }
    }

    private fun setupScrollListener(binding: FeedBinding) {
        binding.rvInboxMessages.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val messages = getAdapter(this@InboxFeedActivity).getItems()
                // This returns early with no items, which also keeps the upper clamp below from
                // becoming -1.
                if (messages.isEmpty()) return
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager

                // Get the first visible and last visible items
                val firstVisible = layoutManager.findFirstVisibleItemPosition()
                    .coerceAtLeast(0)
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                    .coerceAtMost(getAdapter(this@InboxFeedActivity).getItems().size - 1)

                // After the clamps, firstVisible is never -1. lastVisible can still be -1 when the
                // layout reports no visible item, in which case this check skips the update.
                if (firstVisible != -1 && lastVisible != -1) {

                    // Every scroll event launches a range update tied to the activity lifecycle.
                    lifecycleScope.launch(
                        block = RangeUpdateCoroutine(firstVisible, lastVisible, this@InboxFeedActivity)
                    )
                }
            }
        })
    }

}
