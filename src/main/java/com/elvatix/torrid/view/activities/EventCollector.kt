/*
 * Forwards each string a collected flow emits to OnBoardingActivity.handleEvent, letting flow
 * events drive onboarding navigation.
 */
package com.elvatix.torrid.view.activities

import kotlinx.coroutines.flow.FlowCollector

class EventCollector(private val activity: OnBoardingActivity) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        handleEmittedEvent(value)
    }

    private fun handleEmittedEvent(eventName: String) {
        activity.handleEvent(eventName)
    }
}
