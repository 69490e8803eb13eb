package app.inbox4

import app.core.SdkCore
import app.util.BitmapCache
import app.util.PropertiesConverter

/**
 * Maps [InboxMessage] and preview properties to [InboxFeedMessage] and [PreviewData].
 */
object InboxMessageMapper {

    /**
     * Maps an [InboxMessage] to an [InboxFeedMessage], parsing its
     * [InboxMessage.previewData] string via [PropertiesConverter.jsonToMap].
     */
    suspend fun toFeedMessage(message: InboxMessage): InboxFeedMessage {
        val props = PropertiesConverter.jsonToMap(message.previewData)
        val previewData = buildPreviewData(message.mcID, props)
        return InboxFeedMessage(
            mcID = message.mcID,
            isRead = message.isRead,
            sentAt = message.sentAt,
            previewData = previewData
        )
    }

    /**
     * Builds [PreviewData] from the given properties and resolves the local
     * image path for [mcID]. Returns null if [props] is null.
     */
    suspend fun buildPreviewData(mcID: String, props: Map<String, String>?): PreviewData? {
        if (props == null) return null
        // Uses the same keys that PreviewData.toString writes, so a stored preview reads back
        // through parsePreviewData.
        val title = props["crdl_inbox_title"]
        val description = props["crdl_inbox_description"]
        val ctaText = props["crdl_cta_text"]
        val imageUrl = props["crdl_inbox_image"]
        val deepLink = props["crdl_inbox_deep_link"]


        // The image download suspends the caller; imagePath may be null when imageUrl is null or
        // the download fails.
        val context = SdkCore.getInstance().getContext()
        val imagePath = BitmapCache.downloadImage(context, imageUrl, mcID)

        val preview = PreviewData(
            title = title,
            description = description,
            ctaText = ctaText,
            imageUrl = imageUrl,
            deepLink = deepLink
        )
        // imagePath sits outside the constructor, so it must be set after construction and is not
        // copied by copy().
        preview.imagePath = imagePath
        return preview
    }

    /**
     * Builds a [PreviewData] from a stored preview map, including the saved image path.
     * Returns null if the map is null.
     */
    fun parsePreviewData(previewMap: Map<String, String>?): PreviewData? {
        // Unlike buildPreviewData, this reads the already saved crdl_inbox_image_path and does no
        // download.
        if (previewMap == null) return null
        val title = previewMap["crdl_inbox_title"]
        val description = previewMap["crdl_inbox_description"]
        val ctaText = previewMap["crdl_cta_text"]
        val imageUrl = previewMap["crdl_inbox_image"]
        val imagePath = previewMap["crdl_inbox_image_path"]
        val deepLink = previewMap["crdl_inbox_deep_link"]

        val preview = PreviewData(
            title = title,
            description = description,
            ctaText = ctaText,
            imageUrl = imageUrl,
            deepLink = deepLink
        )
        preview.imagePath = imagePath
        return preview
    }
}
