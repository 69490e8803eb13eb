package com.elvatix.torrid.view.fragments

import checkout.ProductDetailViewModel

class WishlistSignInDismissAction(private val fragment: WishlistSignInFragment) {
    // Tells the observing view model to dismiss the sign-in screen
    suspend operator fun invoke() {
        val observer = fragment.getWishlistObserver()
        // Only a ProductDetailViewModel observer gets the event; any other observer, or null, is
        // silently skipped.
        when (observer) {
            is ProductDetailViewModel -> observer.events.emit("dismiss")
        }
    }
}
