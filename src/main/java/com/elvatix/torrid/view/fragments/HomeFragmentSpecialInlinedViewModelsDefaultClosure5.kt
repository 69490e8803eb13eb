/*
 * Picks the view-model factory: the owner's default factory when it provides one, else the
 * fragment's own default factory.
 */
package com.elvatix.torrid.view.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class HomeFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory? {

    override fun invoke(): ViewModelProvider.Factory {
        // Resolves the lazy owner on first call; despite the name, this holds the owner, not a
        // factory.
        val factoryPromise = ownerDelegate.value
        return if (factoryPromise is HasDefaultViewModelProviderFactory) factoryPromise
            .defaultViewModelProviderFactory else fragment.defaultViewModelProviderFactory
    }
}
