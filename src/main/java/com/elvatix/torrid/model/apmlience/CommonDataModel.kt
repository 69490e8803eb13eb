/*
 * Wraps the Content object read from the top-level JSON key content.
 */
package com.elvatix.torrid.model.apmlience

import com.google.gson.annotations.SerializedName

data class CommonDataModel(@SerializedName("content") var content: Content? = Content())
