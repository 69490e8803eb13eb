package com.melrifen.ui.datasource.remote

import com.melrifen.styliticsdata.MelrifenData
import com.melrifen.styliticsdata.model.ReplacementItems
import com.melrifen.styliticsdata.network.NetworkResponse

import com.melrifen.ui.utils.Constants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RemoteDataSource : IRemoteDataSource {
    override fun replacements(
        uniqueOutfitItemIds: String,
        requestId: String,
        response: (NetworkResponse<ReplacementItems>) -> Unit
    ) {
        // Each call starts a new unscoped coroutine on the IO dispatcher, so it cannot be
        // cancelled from outside.
        CoroutineScope(Dispatchers.IO).launch {
            val params = mapOf(Constants.IDS to uniqueOutfitItemIds, Constants.REQUEST_ID to requestId)
            // The result is passed on from whatever thread MelrifenData invokes the callback on,
            // not switched to the main thread.
            MelrifenData.replacements(params) { result ->
                response(result)
            }
        }
    }
}
