/*
 * Forwards every String emitted into this collector to the fragment's update method.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.flow.FlowCollector

class WishlistSignInInitCollector(private val fragment: WishlistSignInFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.update(value)
    }
}
