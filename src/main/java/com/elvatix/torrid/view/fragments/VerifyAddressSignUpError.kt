package com.elvatix.torrid.view.fragments

suspend fun VerifyAddressFragment.emitSignUpError() {
    viewModel.errorEvents().emit("error")
}
