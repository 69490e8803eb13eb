/*
 * Feeds address-search results from the view model's flow into the suggestion dropdown for as long
 * as that flow keeps emitting. For each emission, the list is shown if the search field has text,
 * then emptied and hidden when there are no suggestions; otherwise the suggestions go to the
 * adapter.
 */
package com.elvatix.torrid.view.fragments

import suggestions.AddressSuggestionAdapter
import app.binding.AddressFormBindingBase
import checkout.CreateAddressViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import app.ui.hide
import app.ui.show
import java.util.ArrayList

internal class BaseFragmentPopulateSuggestionsDropDownClosure(
        private val addressViewModel: CreateAddressViewModel?,
        private val layoutGuestUserInfo: AddressFormBindingBase?,
        private val addressSuggestionAdapter: AddressSuggestionAdapter?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        addressViewModel?.qasSearchFlow?.collect {
            // Stops handling an emission once the calling coroutine has been cancelled.
            currentCoroutineContext().ensureActive()
            // Runs before the empty check, so typed text with no suggestions shows the list and
            // then hides it again.
            if (!layoutGuestUserInfo?.searchInput?.text.isNullOrEmpty()) {
                layoutGuestUserInfo?.rvSuggestions?.show()
            }
            // A null emission or a null result counts as empty.
            if (it?.result?.suggestions.isNullOrEmpty())
                run {
                    addressSuggestionAdapter?.updateList(ArrayList())
                    layoutGuestUserInfo?.rvSuggestions?.hide()
                }
            else
                it?.result?.suggestions?.let { result ->
                    addressSuggestionAdapter?.updateList(result)
                }
        }
    }
}
