/*
 * Passes the comma-joined ids and request id to a new DataSource's remote replacements call and
 * hands each result unchanged to the callback.
 */
package com.melrifen.ui.mnm

import com.melrifen.styliticsdata.model.ReplacementItems
import com.melrifen.styliticsdata.network.NetworkResponse
import com.melrifen.ui.datasource.remote.DataSource

object ReplacementsManager {
    fun fetch(
        uniqueOutfitItemIds: String,
        requestId: String,
        response: (NetworkResponse<ReplacementItems>) -> Unit
    ) {
        DataSource().remote.replacements(uniqueOutfitItemIds, requestId) { response(it) }
    }
}
