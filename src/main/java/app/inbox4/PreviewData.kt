/*
 * Holds inbox preview fields and renders them as a JSON string, using the same keys that
 * InboxMessageMapper.parsePreviewData reads back from a map.
 */
package app.inbox4

import org.json.JSONObject

data class PreviewData(
    val title: String?,
    val description: String?,
    val ctaText: String?,
    val imageUrl: String?,
    val deepLink: String?
) {
    /** Local path of the preview image; written by [toString] but not part of equality. */
    var imagePath: String? = null

    override fun toString(): String {
        // If all five constructor fields are null, the result is an empty string even when
        // imagePath is set.
        if (title == null && description == null && ctaText == null &&
            imageUrl == null && deepLink == null) return ""
        val json = JSONObject()
        title?.let { json.put("crdl_inbox_title", it) }
        description?.let { json.put("crdl_inbox_description", it) }
        ctaText?.let { json.put("crdl_cta_text", it) }
        imageUrl?.let { json.put("crdl_inbox_image", it) }
        imagePath?.let { json.put("crdl_inbox_image_path", it) }
        deepLink?.let { json.put("crdl_inbox_deep_link", it) }
        return json.toString()
    }

}
