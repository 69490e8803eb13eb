/*
 * Turns string status events from a flow into UI actions on an AddressesFragment: showing or
 * hiding the loader, refreshing the address list, showing toasts and sheets, and dismissing the
 * dialog. Each emitted value picks one branch of the when, and a string that matches no branch
 * does nothing. Success statuses pass the adapter's selected address to the fragment's listener
 * and then dismiss. "error_auth" asks the view model for a token refresh, and "token_refreshed" or
 * "login" reloads data through getData. "save_clicked" splits into a billing path and a shipping
 * path, both gated by session expiry.
 */
package com.elvatix.torrid.view.fragments

import app.util.AppSession
import android.view.View
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.Addresses
import com.elvatix.torrid.utils.GlobalFunctions
import com.elvatix.torrid.view.activities.OrderDetailsActivity
import app.util.CoroutineLauncher
import app.util.EmbraceLogger
import kotlinx.coroutines.flow.FlowCollector
import app.api3.DataSelectionListener

internal class AddressesFragmentUpdateClosure2x1(private val fragment: AddressesFragment) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        when (value) {
            "success_shiping_address", "success" -> {
                fragment.hideLoader()
                fragment.listener?.onDataSelected(fragment.adapterAddress.selectedAddress)
                fragment.dismissAllowingStateLoss()
            }

            "We did not get any changes in Email, First Name and Last Name" -> {
                fragment.hideLoader()
                val listAddresses: ArrayList<Addresses>

                // The list is sorted only when addresses are present; a null or empty list becomes
                // an empty ArrayList, so the check below shows titleText.
                if ((fragment.viewModel.profileResponse.addresses != null) &&
                    fragment.viewModel.profileResponse.addresses?.isNotEmpty() == true
                ) {
                    listAddresses =
                        fragment.sortAddressList(fragment.viewModel.profileResponse.addresses)
                } else {
                    listAddresses = ArrayList(emptyList())
                }
                fragment.addressList = listAddresses
                fragment.adapterAddress.setAddresses(fragment.addressList)
                if (fragment.addressList.isEmpty()) {
                    fragment.binding.titleText.visibility = View.VISIBLE
                } else {
                    fragment.binding.titleText.visibility = View.GONE
                }
            }

            "api_error" -> {
                fragment.hideLoader()
                // A detached fragment has no context, so the error toast is skipped while the
                // loader is still hidden.
                fragment.context?.let {
                    GlobalFunctions.showToastSafely(
                        it,
                        fragment.viewModel.errorMessage
                    )
                }
            }

            "error_shiping_address",
            "error_profile",
            "error"
            -> {
                fragment.hideLoader()
            }

            "error_auth" -> {
                fragment.hideLoader()
                // The loader is hidden before the refresh starts; reloading happens only when a
                // "token_refreshed" event arrives later.
                fragment.viewModel.refreshTokenWithDefaults()
            }

            "error_billing_address" -> {
                fragment.hideLoader()
            }

            "add_address_clicked" -> {
                // Returning early stops a second create-address sheet from being stacked while one
                // is still attached.
                if (fragment.createAddressFragment?.isAdded == true)
                    return
                fragment.createAddressFragment = CreateAddressFragment(
                    fromAddressPopUp = true,
                    isBillingAddressRequired = fragment.arguments?.getBoolean(
                        "isBillingAddressRequired"
                    ) ?: false
                )
                // With no activity the sheet is not shown, but the listener below is still
                // attached to the new instance.
                fragment.activity?.supportFragmentManager?.let {
                    fragment.createAddressFragment?.show(
                        it, "bottom_sheet"
                    )
                }
                fragment.createAddressFragment?.setCustomObjectListener(object :
                    DataSelectionListener {
                    override fun onObjectReady(title: String?) {
                        // A non-null title re-fetches the addresses so the list can include the
                        // one just created.
                        if (title != null) {
                            fragment.getData()
                        }
                    }

                    // An address picked in the create sheet goes straight to this fragment's
                    // listener, skipping the adapter selection.
                    override fun onDataSelected(address: Addresses?) {
                        fragment.listener?.onDataSelected(address)
                        fragment.dismissAllowingStateLoss()
                    }
                })
            }
            "cross_clicked" -> {
                fragment.dismissAllowingStateLoss()
            }

            "token_refreshed", "login" -> {
                fragment.getData()
            }

            "save_clicked" -> {
                // With nothing selected, save only closes the dialog and the listener is not told.
                if (fragment.adapterAddress.selectedAddress != null) {
                    // When billing is required, the non-expired case hands off to
                    // AddressesFragmentUpdateClosure2x1x1 instead of saving the shipping address
                    // here.
                    if (fragment.arguments?.getBoolean(
                            "isBillingAddressRequired"
                        ) == true
                    ) {
                        fragment.showLoader()
                        // An expired session triggers a refresh instead of a save, and the loader
                        // stays visible until a later event hides it.
                        if (AppSession.isSessionExpired()) {
                            fragment.viewModel.refreshTokenWithDefaults()
                        } else
                            CoroutineLauncher.launch(
                                fragment,
                                AddressesFragmentUpdateClosure2x1x1(fragment)
                            )
                    } else {
                        val killSwitchModel = MyApplication.killSwitchModel
                        // Only an explicit false enables the warning; a null killSwitchModel gives
                        // null == false, which is false, so the save goes ahead for any country. A
                        // null countryCode counts as non-US and shows the popup.
                        if (killSwitchModel?.isNGAGlobalEEnabledAndroidV2 == false) {
                            val selectedAddress = fragment.adapterAddress.selectedAddress
                            if (selectedAddress?.countryCode != "US") {
                                GlobalFunctions.showPopup(
                                    fragment.context,
                                    "Checkout",
                                    "cart",
                                    listener = AddressesFragmentUpdateClosure2x1x2(fragment)
                                )
                                return
                            }
                        }
                        // The popup stops the flow, so the loader and the shipping update only run
                        // here when no non-US warning is shown.
                        fragment.showLoader()
                        if (AppSession.isSessionExpired()) {
                            fragment.viewModel.refreshTokenWithDefaults()
                        } else
                            CoroutineLauncher.launch(fragment) {
                                fragment.viewModel.saveShippingAddress(
                                    fragment.adapterAddress.selectedAddress!!
                                )
                            }
                    }
                } else {
                    fragment.dismissAllowingStateLoss()
                }
            }

            "baseket_not_found" -> {
                (fragment.activity as? OrderDetailsActivity)?.let {
                    // This runs only when the host is OrderDetailsActivity; under any other host
                    // the event is ignored.
                    EmbraceLogger.logInfoWithProps("DELETE CART", mapOf("line" to "AddressesFragment 211"))
                    it.showInvalidBagError()
                }
            }
        }
    }
}
