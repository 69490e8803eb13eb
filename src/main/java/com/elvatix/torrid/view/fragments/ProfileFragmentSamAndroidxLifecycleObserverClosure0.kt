/*
 * Wraps a Kotlin function as a LiveData Observer that passes each changed value to it. Equality
 * and hash code follow the wrapped function, so two wrappers around the same function compare
 * equal, and only another Observer that is also a FunctionAdapter can match.
 */
package com.elvatix.torrid.view.fragments

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class ProfileFragmentSamAndroidxLifecycleObserverClosure0(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    public override fun getFunctionDelegate(): Function<*> {
        return function
    }

    public override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        } else {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
    }

    public override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
