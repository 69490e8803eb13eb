/*
 * Supplies creation extras for a view model. It uses the given producer's result when that is
 * non-null, and otherwise the host activity's default extras.
 */
package com.elvatix.torrid.view.fragments.ugc

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class BvUgcImageUploadLandingSpecialInlinedActivityViewModelsDefaultClosure2(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null producer and a producer that returns null both fall back to the activity.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
