/*
 * Parcelable, Gson-mapped communication preferences holding an error flag and message, lists of
 * cordial options and app-notification options, and optional current selections.
 */
package com.elvatix.torrid.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only the two option lists are var, so they alone can be replaced after construction.
 */
@Parcelize
data class CommunicationPrefs(
    @SerializedName("c_errorRetrieval")
    val cErrorRetrieval: Boolean,

    @SerializedName("c_errorMsg")
    val cErrorMessage: String,

    @SerializedName("cordialOptions")
    var cordialOptions: ArrayList<CordialOptionsItem>,

    @SerializedName("cordialAppNotificationsOptions")
    var cordialAppNotificationsOptions: ArrayList<CordialAppNotificationsOptions>,

    @SerializedName("cordialSelections")
    val cordialSelections: CordialSelections?
) : Parcelable
