/*
 * Broadcasts payloads to observers through a LiveData, dropping them whenever the disable callback
 * returns true.
 */
package com.garnora.granifysdk.helpers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

open class Notifier<Payload : Any>(
    val isDisabledCallback: () -> Boolean = { false }
) {
    private val liveData: MutableLiveData<Payload> = MutableLiveData()

    fun publish(payload: Payload) {
        // postValue works from any thread, but several quick posts may reach observers only as the
        // last.
        if (!isDisabledCallback()) liveData.postValue(payload)
    }

    fun subscribe(handler: Observer<in Payload>) {
        liveData.observeForever(handler)
    }
}
