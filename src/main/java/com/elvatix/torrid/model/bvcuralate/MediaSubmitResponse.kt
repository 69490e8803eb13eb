/*
 * Response to a media submit, which wraps only its metadata section.
 */
package com.elvatix.torrid.model.bvcuralate

import com.google.gson.annotations.SerializedName

data class MediaSubmitResponse(
    @SerializedName("metadata")
    var metadata: SubmitMetadata? = SubmitMetadata()
)
