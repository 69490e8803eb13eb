/*
 * Wraps the list of responses; a missing key leaves an empty list.
 */
package com.elvatix.torrid.model.monetate

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Data(@SerializedName("responses") var responses: ArrayList<Responses> = ArrayList()) :
    Serializable
