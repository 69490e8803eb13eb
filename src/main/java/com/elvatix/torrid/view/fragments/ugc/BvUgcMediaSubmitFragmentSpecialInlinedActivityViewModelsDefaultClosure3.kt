/*
 * Supplies the host activity's default ViewModelProvider factory for building activity-scoped view
 * models.
 */
package com.elvatix.torrid.view.fragments.ugc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class BvUgcMediaSubmitFragmentSpecialInlinedActivityViewModelsDefaultClosure3(val fragment: Fragment) :
    Function0<ViewModelProvider.Factory?> {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
