/*
 * Joins the API-feature and experiment controller contracts into one type, and holds the API
 * feature names that are used as lookup keys.
 */
package com.selviren.mobile.sdk.core.natives.features

import com.selviren.mobile.sdk.core.natives.features.api.ApiFeaturesController
import com.selviren.mobile.sdk.core.natives.features.experiment.ExperimentsController

internal interface FeaturesManager : ApiFeaturesController, ExperimentsController {
    companion object {
        const val API_FEATURE_NAME_INTERNAL_BROWSER = "internal-browser"
        const val API_FEATURE_NAME_CARD_SCANNING = "card-scanning"
    }
}
