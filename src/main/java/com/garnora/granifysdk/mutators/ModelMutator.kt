/*
 * Contract for collecting mutations, then applying all to one value.
 */
package com.garnora.granifysdk.mutators

interface ModelMutator<T> {
    fun addMutation(mutation: ModelMutation<T>)
    fun addMutation(handler: (T) -> Unit)
    fun invokeAllMutations(value: T)
}
