/*
 * Reacts to each string event collected from a flow by updating the owning addresses fragment.
 * Depending on the event, it hides or shows the loader, re-renders the address lists from the view
 * model's profile response, navigates, opens the create-address bottom sheet, refreshes the token
 * or pops the back stack. The address lists, binding and adapter all live on the fragment, so the
 * collector reads and writes them through `with`. Strings that match no branch are ignored.
 */
package com.elvatix.torrid.view.fragments

import android.view.View
import com.elvatix.torrid.utils.GlobalFunctions
import java.lang.ref.SoftReference
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each emitted string is compared whole against the branch literals, so a value that differs in
 * any character falls through to the empty else branch.
 */
class UserAddressesFragmentUpdateClosure1x1(private val addressesFragment: UserAddressesFragment) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        with(addressesFragment) {
            when (value) {
                "We did not get any changes in Email, First Name and Last Name" -> {
                    hideLoader()
                    // A null or empty address list takes the else branch, which shows the empty
                    // message and clears the adapter.
                    if (!addressesFragment.viewModel.profileResponse.addresses.isNullOrEmpty()) {
                        binding?.tvEmptyMessage?.visibility = View.GONE
                        binding?.originalAddressButton?.visibility = View.VISIBLE
                        binding?.addressesRecycler?.visibility = View.VISIBLE
                        binding?.tvOtherAddresses?.visibility = View.VISIBLE
                        binding?.tvDefaultAddress?.visibility = View.VISIBLE

                        addressList = addressesFragment.viewModel.profileResponse.addresses
                        // `== true` leaves out addresses whose preferred flag is null. For
                        // [A(true), B(false), C(null)], prefAddress becomes [A].
                        prefAddress = addressList.filter { it.preferred == true }
                        if (!prefAddress.isNullOrEmpty()) {
                            val address2 =
                                if (prefAddress?.get(0)?.address2.isNullOrEmpty() || prefAddress?.get(
                                        0
                                    )?.address2.toString()
                                        .contains("null")
                                ) "" else prefAddress?.get(0)?.address2
                            val country = prefAddress?.get(0)?.countryCode
                            val countryLabel: String? =
                                countriesList?.find { it.value == country }?.label
                            // Only the first preferred address is shown in the default section,
                            // even when several are flagged.
                            binding?.tVAddress?.text = getConstructedAddress()
                            binding?.tVName?.text = prefAddress?.get(0)?.fullName
                        } else {
                            // With no preferred address, the default section and its button are
                            // removed from the layout.
                            binding?.originalAddressButton?.visibility = View.GONE
                            binding?.tvDefaultAddress?.visibility = View.GONE
                        }
                        // addressList is replaced by the non-preferred addresses only. In the
                        // example above it becomes [B], and C, with a null flag, appears in
                        // neither list.
                        addressList = addressList.filter { it.preferred == false }
                        if (addressList.isNullOrEmpty()) {
                            // INVISIBLE keeps the header's space in the layout, unlike the GONE
                            // used for the default section.
                            binding?.tvOtherAddresses?.visibility = View.INVISIBLE
                        } else {
                            binding?.tvOtherAddresses?.visibility = View.VISIBLE
                        }
                        adapterAddress.setAddresses(addressList)
                    } else {
                        binding?.tvDefaultAddress?.visibility = View.INVISIBLE
                        binding?.originalAddressButton?.visibility = View.INVISIBLE
                        binding?.addressesRecycler?.visibility = View.INVISIBLE
                        binding?.tvOtherAddresses?.visibility = View.INVISIBLE
                        binding?.tvEmptyMessage?.visibility = View.VISIBLE
                        // A fresh empty list makes the adapter drop any rows left over from an
                        // earlier render.
                        adapterAddress.setAddresses(mutableListOf())
                    }
                }

                "error" -> {
                    hideLoader()
                }

                "error_auth" -> {
                    hideLoader()
                    // The refresh's outcome comes back as a later event. "token_refreshed" shows
                    // the loader and reloads via getData.
                    addressesFragment.viewModel.refreshTokenWithDefaults()
                }

                "error_profile" -> {
                    hideLoader()
                }

                "original_address_clicked" -> {
                    if (!prefAddress.isNullOrEmpty())
                        // Opens the editor for the first preferred address, passing true as the
                        // second argument.
                        navigateToEditAddress(prefAddress[0], true)
                }

                "add_address_clicked" -> {
                    // A sheet that is already shown is not opened again
                    if (createAddressFragment?.get()?.isAdded == true) return
                    // Because the sheet is held through a SoftReference, get() may return null
                    // once memory is reclaimed. The show and listener calls below are then skipped
                    // without error.
                    createAddressFragment = SoftReference(CreateAddressFragment())
                    activity?.let {
                        createAddressFragment?.get()
                            ?.show(it.supportFragmentManager, "bottom_sheet")
                    }
                    // The listener is attached after show is requested, using a new collector
                    // bound to the same fragment.
                    createAddressFragment?.get()
                        ?.setCustomObjectListener(UserAddressesFragmentUpdateClosure1x1x8(addressesFragment))
                }

                "api_error" -> {
                    hideLoader()
                    context?.let { ctx -> GlobalFunctions.showErrorDialog(ctx, viewModel.errorMessage) }
                }

                "login_failed" -> {
                    // A failed login logs the user out through the shared helper, with true as its
                    // second argument.
                    context?.let { ctx -> GlobalFunctions.logoutUser(ctx, true) }
                }

                "cross_clicked" -> {
                    activity?.supportFragmentManager?.popBackStack()
                }

                "token_refreshed" -> {
                    showLoader()
                    getData()
                }

                "error_billing_address" -> {
                    hideLoader()
                }

                "login" -> {
                    showLoader()
                    getData()
                }

                "success" -> {
                    hideLoader()
                    // Hands the adapter's current selection to the listener before leaving the
                    // screen, then clears the global address-updated flag.
                    listener?.onDataSelected(adapterAddress.selectedAddress)
                    activity?.supportFragmentManager?.popBackStack()
                    GlobalFunctions.isAddressUpdated = false
                }

                else -> {}
            }
        }
    }
}
