package com.selviren.mobile.sdk.core.natives.features.experiment.handlers

import com.selviren.mobile.sdk.core.natives.features.experiment.Experiment

/**
 * This interface provides a way for the developer to handle [Experiment]s in a custom way.
 * Just implement the interface and pass the implementation to an ExperimentsController.
 */
interface ExperimentHandler {

    /**
     * Provides a check if given implementation should handle the [Experiment].
     * @param experiment [Experiment] to be checked.
     */
    fun canHandleExperiment(experiment: Experiment): Boolean

    /**
     * Provides a way to handle the [Experiment] in any custom way needed.
     * Called when [canHandleExperiment] return true for given [Experiment]
     */
    fun handle(experiment: Experiment)
}
