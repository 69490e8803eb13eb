/*
 * Envelope holding ActionItemsData under the JSON key "data", which may be null.
 */
package com.elvatix.torrid.model

import androidx.annotation.Keep

@Keep
@Suppress("Unused")
data class ActionItemsModel(
    val data: ActionItemsData?
)
