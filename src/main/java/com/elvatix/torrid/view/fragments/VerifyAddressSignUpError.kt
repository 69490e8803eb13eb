/*
 * Reports a sign-up error by emitting "error" to the view model's priceEvents flow.
 */
package com.elvatix.torrid.view.fragments

suspend fun VerifyAddressFragment.emitSignUpError() {
    viewModel.priceEvents.emit("error")
}
