/*
 * Invoking casts the stored receiver to AddressesFragment, so any other receiver throws
 * ClassCastException when called.
 */
package com.elvatix.torrid.view.fragments

// Function reference to AddressesFragment.launchSessionBridgeWebView
internal class AddressesFragmentUpdateClosure2x1x2(private val receiver: Any?) : () -> Unit {
    override fun invoke() {
        (this.receiver as AddressesFragment).launchSessionBridgeWebView()
    }
}
