/*
 * Fetches replacement items for outfit item ids under a request id, returning the result through a
 * callback.
 */
package com.melrifen.ui.datasource.remote

import com.melrifen.styliticsdata.model.ReplacementItems
import com.melrifen.styliticsdata.network.NetworkResponse

interface IRemoteDataSource {
    fun replacements(
        uniqueOutfitItemIds: String,
        requestId: String,
        response: (NetworkResponse<ReplacementItems>) -> Unit
    )
}
