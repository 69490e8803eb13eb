/*
 * Supplies the host activity's ViewModelStore, so view models kept there are scoped to the
 * activity rather than the fragment.
 */
package com.elvatix.torrid.view.fragments.ugc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class BvUgcMediaSubmitFragmentSpecialInlinedActivityViewModelsDefaultClosure(val fragment: Fragment) :
    Function0<ViewModelStore?> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
