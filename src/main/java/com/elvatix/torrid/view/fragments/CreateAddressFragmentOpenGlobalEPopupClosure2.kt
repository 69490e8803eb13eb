package com.elvatix.torrid.view.fragments

/**
 * Callback that opens the session bridge web view.
 */
internal class CreateAddressFragmentOpenGlobalEPopupClosure2(private val fragment: CreateAddressFragment): () -> Unit {
    override fun invoke() = fragment.launchSessionBridgeWebView()
}
