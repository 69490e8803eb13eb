/*
 * Buffers mutations in a thread-safe FIFO queue and applies each one once, in insertion order,
 * when a value is supplied.
 */
package com.garnora.granifysdk.mutators

import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

class ModelMutatorQueue<T>: ModelMutator<T> {
    private val queue: Queue<ModelMutation<T>> = ConcurrentLinkedQueue()

    override fun addMutation(handler: (T) -> Unit) {
        queue.add(object: ModelMutation<T> {
            override fun mutate(value: T) {
                handler(value)
            }

        })
    }

    override fun addMutation(mutation: ModelMutation<T>) {
        queue.add(mutation)
    }

    override fun invokeAllMutations(value: T) {
        // Each mutation is removed before it runs, so it never runs twice, and ones added during
        // the drain also run in this call.
        while (!queue.isEmpty()) {
            queue.remove().mutate(value)
        }
    }
}
