package com.elvatix.torrid.view.fragments

import com.elvatix.torrid.model.FormattedAddress
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import app.ui.hide

/**
 * Collector that fills the address form from a formatted address result.
 */
class CreateAddressQasFormatCollector(
    private val fragment: CreateAddressFragment
) : FlowCollector<FormattedAddress> {
    override suspend fun emit(value: FormattedAddress) {
        // Stops early if the collecting coroutine was cancelled, so a closed screen is not written
        // to.
        currentCoroutineContext().ensureActive()
        fragment.hideLoader()

        // Closes the suggestion dropdown and drops focus so the search does not fire again for the
        // chosen text, which the search field then shows.
        fragment.binding.contentBinding.recyclerViewPlaces.hide()
        fragment.binding.contentBinding.searchInput.clearFocus()
        fragment.binding.contentBinding.searchInput.setText(value.addressLine1)

        fragment.viewModel.zipCodeState.set(value.locality)
        // The state code is set before "state_from_code" is emitted so the handler reads the new
        // region.
        fragment.viewModel.setStateCode(value.region)
        fragment.viewModel.events.emit("state_from_code")
        fragment.viewModel.zipCode.set(value.postalCode)
        fragment.viewModel.events.emit("street_address")
        fragment.viewModel.addressLine1.set(value.addressLine1)
        // Note that addressLine2 is written into fullName here.
        fragment.viewModel.fullName.set(value.addressLine2)
    }

}
