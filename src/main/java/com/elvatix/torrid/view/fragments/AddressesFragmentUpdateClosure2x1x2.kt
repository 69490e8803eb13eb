package com.elvatix.torrid.view.fragments

import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to AddressesFragment.launchSessionBridgeWebView
internal class AddressesFragmentUpdateClosure2x1x2(receiver:Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        AddressesFragment::class.java,
        "launchSessionBridgeWebView",
        "launchSessionBridgeWebView()V",
        0
    ),
    Function0<Unit> {
    /**
     * Calls launchSessionBridgeWebView on the receiver given at construction; the cast fails
     * unless that receiver is an AddressesFragment.
     */
    override fun invoke() {
        (this.receiver as AddressesFragment).launchSessionBridgeWebView()
    }
}
