/*
 * Single callback contract that applies one change to a value.
 */
package com.garnora.granifysdk.mutators

interface ModelMutation<T> {
    fun mutate(value: T)
}
