/*
 * Supplies the host activity's default ViewModelProvider factory, which creates view models for
 * that activity's store; requireActivity throws when the fragment is detached.
 */
package com.elvatix.torrid.view.fragments.ugc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class BvUgcImageUploadLandingSpecialInlinedActivityViewModelsDefaultClosure3(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
