package com.elvatix.torrid.MyApplication

import app.auth.LocationHelper
import kotlinx.coroutines.CoroutineScope

class CountryFlowLambda : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collects the country flow (a state flow: each change once) and hands each value to CountryCollector.
        LocationHelper.countryFlow().collect(CountryCollector)
    }
}
