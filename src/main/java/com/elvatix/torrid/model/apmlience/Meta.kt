/*
 * Gson metadata model: a schema string, with nested Edition and Lifecycle defaulting to empty
 * instances rather than null.
 */
package com.elvatix.torrid.model.apmlience

import com.google.gson.annotations.SerializedName

data class Meta(
    @SerializedName("schema")
    var schema: String? = null,
    @SerializedName("edition")
    var edition: Edition? = Edition(),
    @SerializedName("lifecycle")
    var lifecycle: Lifecycle? = Lifecycle()
)
