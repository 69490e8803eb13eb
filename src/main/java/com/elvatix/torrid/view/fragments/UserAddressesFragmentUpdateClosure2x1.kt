/*
 * Renders the addresses screen from each sign-in response collected from a flow. It splits the
 * response's addresses into a single preferred entry, shown on its own, and the rest, passed to
 * the adapter. It writes the fragment's list fields and views, and a non-empty response is also
 * stored in the static BaseFragment.accountSettingsProfileResponse for other screens to read.
 */
package com.elvatix.torrid.view.fragments

import android.view.View
import com.elvatix.torrid.model.SignInResponse
import kotlinx.coroutines.flow.FlowCollector

internal class UserAddressesFragmentUpdateClosure2x1(private val addressesFragment: UserAddressesFragment) : FlowCollector<SignInResponse> {

    override suspend fun emit(value: SignInResponse) {
        // The loader is hidden before branching, so it is cleared for empty responses too.
        addressesFragment.hideLoader()
        with(addressesFragment) {
            if (!value.addresses.isNullOrEmpty()) {
                binding?.tvEmptyMessage?.visibility = View.GONE
                binding?.originalAddressButton?.visibility = View.VISIBLE
                binding?.addressesRecycler?.visibility = View.VISIBLE
                binding?.tvOtherAddresses?.visibility = View.VISIBLE
                binding?.tvDefaultAddress?.visibility = View.VISIBLE

                addressList = value.addresses
                // Only addresses with preferred exactly true count as preferred. A null flag
                // counts as neither preferred nor other.
                prefAddress = addressList.filter { it.preferred == true }
                if (!prefAddress.isNullOrEmpty()) {
                    val address2 =
                        if (prefAddress[0].address2.isNullOrEmpty() || prefAddress[0].address2.toString()
                                .contains("null")
                        ) "" else prefAddress[0].address2
                    val country = prefAddress[0].countryCode
                    val countryLabel = countriesList?.find { it.value == country }?.label
                    // Only the first preferred address fills the default section.
                    binding?.tVAddress?.text = getConstructedAddress()
                    binding?.tVName?.text = prefAddress[0].fullName
                } else {
                    binding?.originalAddressButton?.visibility = View.GONE
                    binding?.tvDefaultAddress?.visibility = View.GONE
                }
                // The adapter receives only addresses whose preferred flag is false.
                addressList = addressList.filter { it.preferred == false }
                if (addressList.isNullOrEmpty()) {
                    binding?.tvOtherAddresses?.visibility = View.INVISIBLE
                } else {
                    binding?.tvOtherAddresses?.visibility = View.VISIBLE
                }
                adapterAddress.setAddresses(addressList)
                // The shared cache is updated only when addresses exist, so an empty response
                // leaves the previously stored value in place.
                BaseFragment.accountSettingsProfileResponse = value
            } else {
                binding?.tvDefaultAddress?.visibility = View.INVISIBLE
                binding?.originalAddressButton?.visibility = View.INVISIBLE
                binding?.addressesRecycler?.visibility = View.INVISIBLE
                binding?.tvOtherAddresses?.visibility = View.INVISIBLE
                binding?.tvEmptyMessage?.visibility = View.VISIBLE
                // Passing an empty list clears any rows shown from an earlier response.
                adapterAddress.setAddresses(mutableListOf())
            }
        }
    }
}
