/*
 * Supplies the host activity's ViewModelStore, so view models resolved through it outlive the
 * fragment and are shared with that activity.
 */
package com.elvatix.torrid.view.fragments.ugc

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class BvUgcImageUploadLandingSpecialInlinedActivityViewModelsDefaultClosure(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore { return fragment.requireActivity().viewModelStore }
}
