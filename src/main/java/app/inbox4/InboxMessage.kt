package app.inbox4

/**
 * Inbox message whose `previewData` is kept as a raw string.
 */
data class InboxMessage(
    val mcID: String,
    val isRead: Boolean,
    val sentAt: String,
    val previewData: String?,
) {
    /**
     * Declared outside the constructor, so these are left out of equals, hashCode, copy and
     * toString.
     */
    var imageUrl: String? = null
    var imagePath: String? = null
}
