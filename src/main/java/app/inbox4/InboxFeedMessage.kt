/*
 * Inbox message with parsed preview; image fields stay outside data-class equality.
 */
package app.inbox4

data class InboxFeedMessage(
    val mcID: String,
    val isRead: Boolean,
    val sentAt: String,
    val previewData: PreviewData?,
) {
    var imageUrl: String? = null
    var imagePath: String? = null
}
