package com.selviren.mobile.sdk.core.natives.features.experiment

import com.selviren.mobile.sdk.core.natives.features.experiment.handlers.ExperimentHandler

/**
 * Handles [Experiment]s initialization and access based on [ExperimentHandler]s.
 */
interface ExperimentsController {

    /**
     * Returns the stored [Experiment] for given [experimentName] or null if it doesn't exist.
     */
    fun getExperiment(experimentName: String): Experiment?

    /**
     * Initializes all provided [Experiment]s it over provided implementations of [ExperimentHandler]
     *
     * @param experiments: Your list of [Experiment]s.
     * @param handlers: List of [ExperimentHandler] implementation ready to pick the way to handle it.
     */
    fun initExperiments(experiments: List<Experiment>?, handlers: List<ExperimentHandler>?)

    /**
     * Sets new list of experiments and reinitializes it over [ExperimentHandler]s
     *
     * @param setExperiments: List of experiments.
     */
    fun setExperiments(setExperiments: List<Experiment>)
}
