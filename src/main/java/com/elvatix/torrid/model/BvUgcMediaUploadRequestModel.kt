/*
 * Request body for a media upload, with every field nullable and mapped by Gson to a JSON key of
 * the same name.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

/**
 * media starts as an empty list, so items can be appended at once. Other fields stay null until
 * set, and default Gson leaves them out of the JSON.
 */
data class BvUgcMediaUploadRequestModel(
	@SerializedName("dataSourceID") var dataSourceID: String? = null,
	@SerializedName("mediaContainerType") var mediaContainerType: String? = null,
	@SerializedName("mediaContainerId") var mediaContainerId: String? = null,
	@SerializedName("displayName") var displayName: String? = null,
	@SerializedName("emailAddress") var emailAddress: String? = null,
	@SerializedName("emailOptIn") var emailOptIn: Boolean? = null,
	@SerializedName("media") var media: ArrayList<MediaContent>? = arrayListOf()
)
