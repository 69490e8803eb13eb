/*
 * Flow collector for suggestion search responses. It fills the suggestion list, or clears and
 * hides the list when the response is null or has no suggestions.
 */
package com.elvatix.torrid.view.fragments

import com.elvatix.torrid.model.ExperianSearchResponse
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import app.ui.hide
import app.ui.show

class CreateAddressFragmentPopulateSuggestionsDropDownInvokeSuspendInlinedSafeCollectClosure1x1(
    private val fragment: CreateAddressFragment
) : FlowCollector<ExperianSearchResponse?> {
    override suspend fun emit(value: ExperianSearchResponse?) {
        // A cancelled collector stops here, so a late response does not touch the views.
        currentCoroutineContext().ensureActive()
        // The list is shown whenever the search field has text, and is hidden again below if no
        // suggestions arrived.
        if (!fragment.binding.contentBinding.searchInput.text.isNullOrEmpty()){
            fragment.binding.contentBinding.recyclerViewPlaces.show()
        }
        if(value?.result?.suggestions.isNullOrEmpty()){
            fragment.viewModel.qasSearchFlow.value = null
            fragment.addressSuggestionAdapter?.updateList(arrayListOf())
            fragment.binding.contentBinding.recyclerViewPlaces.hide()
        }else{
            value?.let {
                it.result?.suggestions?.let { suggestions ->
                    fragment.addressSuggestionAdapter?.updateList(suggestions)
                }
            }

        }

    }

}
