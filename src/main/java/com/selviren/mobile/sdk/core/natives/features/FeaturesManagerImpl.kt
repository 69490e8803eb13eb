/*
 * Implements FeaturesManager by passing every API-feature call to one controller and every
 * experiment call to another, with no logic of its own. The first instance that is built is also
 * published through a companion property.
 */
package com.selviren.mobile.sdk.core.natives.features

import com.selviren.mobile.sdk.core.natives.features.api.ApiFeaturesController
import com.selviren.mobile.sdk.core.natives.features.experiment.ExperimentsController

internal class FeaturesManagerImpl(
    private val apiFeaturesController: ApiFeaturesController,
    private val experimentsController: ExperimentsController
) :
    FeaturesManager,
    ApiFeaturesController by apiFeaturesController,
    ExperimentsController by experimentsController {

    init {
        // The first created instance is kept as the shared one
        if (instance == null) {
            instance = this
        }
    }

    companion object {
        @Deprecated("Use initExperiments(...) and setExperiments(...) instead")
        var instance: FeaturesManagerImpl? = null
            /**
             * Only the init block assigns it, and nothing shown ever clears it again.
             */
            private set
    }
}
