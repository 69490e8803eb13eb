/*
 * Suspend callback that passes each received string to the fragment's update method.
 */
package com.elvatix.torrid.view.fragments

internal class CartFragmentOnCreateViewClosure1x1(
    private val fragment: CartFragment,
) : suspend (String) -> Unit {
    override suspend fun invoke(value: String) {
        fragment.update(value)
    }
}
