/*
 * Flow collector for search text. For each non-empty string, it builds a "latitude,longitude"
 * string from the app's last known location and asks the view model for address suggestions.
 */
package com.elvatix.torrid.view.fragments

import com.elvatix.torrid.MyApplication.MyApplication
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import app.util.EmbraceLogger

class CreateAddressFragmentOnQasSearchApiCallInvokeSuspendInlinedSafeCollectClosure1x1(
    private val fragment: CreateAddressFragment
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Throws if the collecting coroutine was cancelled, so stale text starts no search.
        currentCoroutineContext().ensureActive()
        if (value.isNotEmpty()){
            // Without a saved location, the search gets an empty location string.
            val locationString = if(MyApplication.getInstance().lastLocation != null){
                "${MyApplication.getInstance().lastLocation?.latitude},${MyApplication.getInstance().lastLocation?.longitude}"
            }else{
                ""
            }
            EmbraceLogger.startMoment("QAS_SEARCH")
            fragment.viewModel.searchAddressSuggestions(value, locationString, 5)
        }
    }

}
