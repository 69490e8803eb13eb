/*
 * Atomically sets the shared sending flag and returns false if it was already set.
 */
package app.events.sender

import flags.FlagStore

internal object SendLockAcquirer : () -> Boolean {
  override fun invoke(): Boolean =
    FlagStore.FlagHolder.sendingFlag.compareAndSet(false, true)
}
