/*
 * Keeps a list of experiments and passes each one to every handler whose canHandleExperiment
 * accepts it. initExperiments stores the handlers, runs a copy of the experiments through them and
 * only then stores that list. Until then, getExperiment returns null and setExperiments does
 * nothing. Failures are logged and reported as error events, not thrown to the caller.
 */
package com.selviren.mobile.sdk.core.natives.features.experiment

import com.selviren.mobile.sdk.activity.ExceptionFormatter
import com.selviren.mobile.sdk.core.analytics.AnalyticsLoggerDelegate
import com.selviren.mobile.sdk.core.analytics.extensions.createErrorEvent
import com.selviren.mobile.sdk.core.log.logd
import com.selviren.mobile.sdk.core.log.loge
import com.selviren.mobile.sdk.core.natives.features.experiment.handlers.ExperimentHandler
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate

/**
 * Default implementation of [ExperimentsController].
 */
class ExperimentFeaturesController(delegate: AnalyticsLoggerDelegate?) : ExperimentsController {
    /**
     * Stays null until initialize finishes its handling loop.
     */
    private var experiments: ArrayList<Experiment>? = null
    /**
     * Set before the handling loop because handleExperiment reads it.
     */
    private var handlers: List<ExperimentHandler>? = null
    private val analyticsLoggerDelegate by WeakReferenceDelegate(delegate)

    private fun initialize(
        experiments: List<Experiment>,
        handlers: List<ExperimentHandler>
    ) {
        this.handlers = handlers
        try {
            // Keeping a copy lets setExperiments write entries by index without touching the
            // caller's list.
            val currentList = ArrayList<Experiment>(experiments)
            for (currentExperiment in currentList) {
                handleExperiment(currentExperiment)
            }
            this.experiments = currentList
        } catch (e: Throwable) {
            val errorMessage = ExceptionFormatter.format(
                e,
                StringBuilder("Failed to init the experiments, exception: ")
            )
            loge(errorMessage)
            analyticsLoggerDelegate?.logEvent(
                createErrorEvent(
                    "failedToInitExperiments",
                    errorMessage
                )
            )
        }
    }

    /**
     * Handlers run in list order, and more than one can handle the same experiment. If one throws,
     * the remaining handlers are skipped for this experiment, and the error is reported here
     * instead of being propagated.
     */
    private fun handleExperiment(experiment: Experiment) {
        try {
            handlers?.forEach { experimentHandler ->
                if (experimentHandler.canHandleExperiment(experiment)) {
                    experimentHandler.handle(experiment)
                    logd("Handled experiment: \"$experiment\"")
                }
            }
        } catch (e: Throwable) {
            val errorMessage = ExceptionFormatter.format(
                e,
                StringBuilder("Failed to handle \"").append(experiment).append("\" experiment, exception: ")
            )
            loge(errorMessage)
            analyticsLoggerDelegate?.logEvent(
                createErrorEvent("failedToHandleExperiment", errorMessage)
            )
        }
    }

    private fun defaultExperiments(): List<Experiment> = listOf()

    private fun defaultHandlers(): List<ExperimentHandler> = listOf()

    //region Experiment interface
    override fun getExperiment(experimentName: String): Experiment? {
        // Returns the first entry with a matching reference, so with duplicate references only the
        // earliest is found.
        return experiments?.find { it.reference == experimentName }
    }

    override fun initExperiments(
        experiments: List<Experiment>?,
        handlers: List<ExperimentHandler>?
    ) {
        // A null argument becomes an empty list, so a list is still stored and later
        // setExperiments calls take effect.
        val validExperiments = experiments ?: defaultExperiments()
        val validHandlers = handlers ?: defaultHandlers()
        initialize(validExperiments, validHandlers)
    }

    override fun setExperiments(setExperiments: List<Experiment>) {
        try {
            val experimentsList = this.experiments
            if (experimentsList != null) {
                // Writing by index keeps the size unchanged, which is why the list can be written
                // while it is iterated. For example, with stored [x/v1, y] and input [x/v2, z],
                // index 0 becomes x/v2 and is handled. z has no stored match, so it is dropped.
                experimentsList.forEachIndexed { i, experiment ->
                    val experimentsToSet = setExperiments.filter { it.reference == experiment.reference }
                    // If several inputs share a reference, each one is handled, but only the last
                    // stays stored.
                    experimentsToSet.forEach { experiment ->
                        experimentsList[i] = experiment
                        handleExperiment(experiment)
                    }
                }
                logd("Set experiments successfully.")
            }
        } catch (e: Throwable) {
            val errorMessage = ExceptionFormatter.format(
                e,
                StringBuilder("Failed to set the experiments, exception: ")
            )
            loge(errorMessage)
            analyticsLoggerDelegate?.logEvent(
                createErrorEvent("failedToHandleExperiment", errorMessage)
            )
        }
    }
    //endregion
}
