package app.bitmap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import util.DelayPolicy

/**
 * Waits for the policy's delay, then runs [action].
 */
class DelayedInvokeSuspend(
    private val policy: DelayPolicy,
    private val action: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // delay is cancellable, so cancelling the coroutine here means action never runs.
        delay(policy.delayMillis)
        action()
    }
}
