/*
 * Suspending callback that passes each string it receives to the payment fragment's update method.
 */
package com.elvatix.torrid.view.fragments

internal class PaymentFragmentOnCreateViewClosure1x1(private val fragment: PaymentFragment) : suspend (String) -> Unit {
    override suspend operator fun invoke(it: String) {
        fragment.update(it)
    }
}
