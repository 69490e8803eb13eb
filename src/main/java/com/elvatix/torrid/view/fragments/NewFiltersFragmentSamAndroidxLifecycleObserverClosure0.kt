/*
 * Adapts a Kotlin function to a LiveData Observer, so that two adapters wrapping the same function
 * count as the same observer.
 */
package com.elvatix.torrid.view.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that passes each value to the wrapped function; equality follows that function
internal class NewFiltersFragmentSamAndroidxLifecycleObserverClosure0<T>(private val onUpdateFilters: (T?) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        onUpdateFilters(value)
    }

    override fun getFunctionDelegate(): Function<*> = onUpdateFilters

    override fun equals(other: Any?): Boolean {
        // Matches only objects that are both an Observer and a FunctionAdapter; hashCode uses the
        // same delegate, so equal adapters hash alike.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
