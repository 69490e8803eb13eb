package com.elvatix.torrid.view.fragments

/**
 * The shipping step of checkout. The plain and the insider checkout are one screen (same layout,
 * view model and events); InsiderCheckoutFragment is the full form of it, so this name points there.
 */
typealias CheckoutFragment = InsiderCheckoutFragment
