/*
 * Returns the view-model store of the lazily resolved owner, forcing that owner's lookup on first
 * call.
 */
package com.elvatix.torrid.view.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class HomeFragmentSpecialInlinedViewModelsDefaultClosure3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore? {

    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
