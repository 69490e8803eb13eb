/*
 * Serializable inbox message whose isRead flag can change; as a plain class, instances compare
 * equal only by identity.
 */
package com.elvatix.torrid.model

import java.io.Serializable

class InboxMessageModelView(
    val mcID: String,
    var isRead: Boolean,
    val sentAt: String,
    val previewData: String?
) : Serializable
