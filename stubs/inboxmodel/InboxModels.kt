// Stand-in for the push/inbox SDK's inbox paging types (Cordial Android SDK), which no registry
// here serves.
package inboxmodel

class PageRequest(val pageNumber: Int, val pageSize: Int)

class InboxFilter

class InboxMessage(val mcID: String, val isRead: Boolean, val sentAt: String, val previewData: String?)

class InboxMessagesResult(val content: List<InboxMessage>, val currentPage: Int, val totalPages: Int)
