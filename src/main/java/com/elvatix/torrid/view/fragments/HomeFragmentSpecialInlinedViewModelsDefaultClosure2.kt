/*
 * Defers to the wrapped owner producer on each call, returning whatever owner it yields, possibly
 * null.
 */
package com.elvatix.torrid.view.fragments

import androidx.lifecycle.ViewModelStoreOwner

class HomeFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: () -> ViewModelStoreOwner?) : () -> ViewModelStoreOwner? {

    override fun invoke(): ViewModelStoreOwner? {
        return ownerProducer()
    }
}
