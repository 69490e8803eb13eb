/*
 * Passes choices from address verification back to the checkout screens. When an address is
 * selected, the stored verification fragment is cleared (only if a checkout fragment is present),
 * and the insider screen opens address creation. When a single line arrives, it is written to the
 * view model's first address line, and then one screen is refreshed.
 */
package com.elvatix.torrid.view.fragments

import checkout.CheckoutViewModel2
import com.elvatix.torrid.model.Addresses
import com.elvatix.torrid.utils.GlobalFunctions
import app.api3.DataSelectionListener

class BaseFragmentShowQasVerificationFragmentClosure(
        private val viewModel: CheckoutViewModel2?,
        private val insiderCheckoutFragment: InsiderCheckoutFragment?,
        private val checkoutFragment: CheckoutFragment?
) : DataSelectionListener {

    override fun onDataSelected(formattedAddress: Addresses?) {
        // The fragment itself is not used; it only decides whether the global reference is
        // cleared.
        checkoutFragment?.let {
            GlobalFunctions.storedVerificationFragment = null
        }

        // Runs even when the stored fragment was not cleared.
        insiderCheckoutFragment?.openCreateAddressFragment(formattedAddress, true)
    }

    override fun onObjectReady(addressLine: String?) {
        addressLine?.let {
            // Null or empty lines change nothing and refresh neither screen.
            if (it.length > 0) {

                // The address line is not copied into addressLine1 when it matches "original"
                // ignoring case.
                if (!it.equals("original", true))
                    viewModel?.addressViewModel?.addressLine1?.set(it)

                // Only one of the two checkout screens is refreshed
                if (insiderCheckoutFragment != null)
                    insiderCheckoutFragment.setAddress()
                else
                    checkoutFragment?.setAddress()
            }
        }
    }

}
