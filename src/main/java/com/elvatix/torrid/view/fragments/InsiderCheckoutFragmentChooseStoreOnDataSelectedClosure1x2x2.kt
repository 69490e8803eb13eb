/*
 * Coroutine body that announces a store choice by emitting a fixed tag on the view model's price
 * event stream.
 */
package com.elvatix.torrid.view.fragments

import checkout.CheckoutViewModel2
import kotlinx.coroutines.CoroutineScope

class InsiderCheckoutFragmentChooseStoreOnDataSelectedClosure1x2x2(private val viewModel: CheckoutViewModel2) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.priceEvents.emit("store_selected")
    }
}
