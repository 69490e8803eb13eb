/*
 * Supplies creation extras for an activity-scoped view model.
 */
package com.elvatix.torrid.view.fragments.ugc

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class BvUgcMediaSubmitFragmentSpecialInlinedActivityViewModelsDefaultClosure2(
    private val extrasProducer: (() -> CreationExtras?)?,
    val fragment: Fragment
) : Function0<CreationExtras?> {
    override fun invoke(): CreationExtras {
        // A caller-supplied producer wins unless it is absent or returns null; then the activity's
        // default extras are used.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
