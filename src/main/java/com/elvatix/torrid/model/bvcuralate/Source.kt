/*
 * Gson model for a post's source type and three timestamps held as nullable Long values, null when
 * absent.
 */
package com.elvatix.torrid.model.bvcuralate

import com.google.gson.annotations.SerializedName

data class Source(
    @SerializedName("type")
    var type: String?=null,
    @SerializedName("postedTimestamp")
    var postedTimestamp: Long?=null,
    @SerializedName("lastUpdatedTimestamp")
    var lastUpdatedTimestamp: Long?=null,
    @SerializedName("moderationApprovalTimestamp")
    var moderationApprovalTimestamp: Long?=null
)
