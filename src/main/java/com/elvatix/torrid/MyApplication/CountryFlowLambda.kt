package com.elvatix.torrid.MyApplication

import a00.h_2
import app.auth.LocationHelper
import kotlinx.coroutines.CoroutineScope

class CountryFlowLambda : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collects the country flow after running it through the h_2 wrappers, and hands each
        // value to CountryCollector.
        h_2.s(h_2.A(LocationHelper.countryFlow())).collect(CountryCollector)
    }
}
