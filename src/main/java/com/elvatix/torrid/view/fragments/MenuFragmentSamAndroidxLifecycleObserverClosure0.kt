/*
 * Adapts a Kotlin function to an androidx Observer, passing each onChanged value straight to it,
 * so one lambda can observe LiveData.
 */
package com.elvatix.torrid.view.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class MenuFragmentSamAndroidxLifecycleObserverClosure0<T>(private val function: (T?) -> Unit) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: T) {
        function(t)
    }

    // Two adapters are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Hashing the delegate keeps hashCode consistent with equals, so equal adapters also land in
     * the same hash bucket.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
