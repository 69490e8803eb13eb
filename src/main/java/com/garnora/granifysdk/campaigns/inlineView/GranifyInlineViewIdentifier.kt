/*
 * Picks which inline view on the current page should show a campaign. It parses a JSON array of
 * requested labels and matches them against the labels of the page's views. Matching runs inside
 * state.runSynced after a rate-limited refresh of the page's inline views, and returns the first
 * view in page order whose label is matched by any requested label. View order therefore takes
 * precedence over the order of the requested labels. A missing page, no usable labels or no views
 * all give null.
 */
package com.garnora.granifysdk.campaigns.inlineView

import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import com.garnora.granifysdk.state.State

import org.json.JSONArray

internal class GranifyInlineViewIdentifier {

    private fun logLabels(requestedLabels: List<GranifyInlineViewLabel>, views: List<GranifyInlineView>) {
        // The found list is empty only when there are no views at all; views without a label still
        // appear as null entries.
        val foundLabels = ArrayList<String?>(views.map { it.label?.toString() })
        val requestedLabelsString = requestedLabels.joinToString()
        if (foundLabels.isEmpty()) {
            Logger.write("No labels provided in views when searching for label $requestedLabelsString.", Level.WARN)
            return
        }

        val msg = "Checking for label $requestedLabelsString in available labels \n${foundLabels.joinToString("\n")}"
        Logger.write(msg, Level.DEBUG)
    }


    fun identifyInlineView(state: State, labelsJSONString: String?, hasSpecialCaseAncestorCallback: (GranifyInlineView) -> Unit): GranifyInlineView? {
        return state.runSynced {
            page?.rateLimitedPopulateInlineViews(hasSpecialCaseAncestorCallback)
            val requestedLabels = labelsFromString(labelsJSONString)
            val activityInlines = (page?.inlineViews)

            if (requestedLabels == null) {
                Logger.write("No GranifyInlineView labels were provided", Level.DEBUG)
            } else if (activityInlines == null) {
                Logger.write("No GranifyInlineView views were found", Level.DEBUG)
            } else {

                logLabels(requestedLabels, activityInlines)
                for (view in activityInlines) {
                    val label = view.label
                    if (label != null) {
                        for (requestedLabel in requestedLabels) {
                            if (requestedLabel.matches(label)) {
                                Logger.write("Label selected for inline display:\n$label", Level.DEBUG)
                                // The labeled return leaves the runSynced block with this view,
                                // ending both loops.
                                return@runSynced view
                            }
                        }
                    }
                }

                Logger.write("No GranifyInlineView was found matching the provided label", Level.DEBUG)
            }
            return@runSynced null
        }
    }

    fun labelsFromString(labelsJson: String?): List<GranifyInlineViewLabel>? {
        val labels = ArrayList<GranifyInlineViewLabel>()
        labelsJson?.let {
            // Malformed JSON throws out of this method here; only failures on single elements are
            // caught below.
            val jsonLabelsArray = JSONArray(it)

            for (labelIndex in 0 until jsonLabelsArray.length()) {
                try {
                    val deserializer = GranifyInlineViewLabel.GranifyInlineViewLabelDeserializer()
                    val labelJson = jsonLabelsArray.getJSONObject(labelIndex)
                    val label = deserializer.toModel(labelJson)
                    labels.add(label)
                } catch (e: Exception) {
                    Logger.write("Unable to parse inline view label string: ${e.stackTraceToString()}", Level.ERROR)
                }
            }
        }
        // Null input, an empty array, or an array whose elements all failed each return null,
        // never an empty list.
        if (labels.isEmpty()) {
            return null
        }

        return labels
    }


}
