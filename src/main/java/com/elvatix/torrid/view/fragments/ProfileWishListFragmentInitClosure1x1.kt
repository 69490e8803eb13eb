/*
 * Forwards each string emitted by a collected flow to the wish-list fragment's update method.
 */
package com.elvatix.torrid.view.fragments

import kotlinx.coroutines.flow.FlowCollector

internal class ProfileWishListFragmentInitClosure1x1(private val fragment: ProfileWishListFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.update(value)
    }
}
