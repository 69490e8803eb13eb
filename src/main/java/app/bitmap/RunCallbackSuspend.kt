package app.bitmap

import kotlinx.coroutines.CoroutineScope

/**
 * Runs [complete] in the coroutine it is launched in.
 */
class RunCallbackSuspend(
    private val complete: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs on the dispatcher of the coroutine that launched it.
        complete()
    }
}
