package events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Registers listeners on an [EventRouter] and routes bindings to it
 * on a background scope.
 */
class EventBus (
    private val eventRouter: EventRouter,
    private val background: CoroutineScope,
): EventRegistry {

    /**
     * Registers a listener on the internal [EventRouter].
     * @see EventRegistry for more information.
     */
    override fun register(listener: SimplePlayer) {
        // Registration runs synchronously on the caller's thread, unlike dispatch.
        eventRouter.addListener(listener)
    }

    /**
     * Routes the binding on the background scope and returns immediately.
     */
    fun dispatchInBackground(messenger: ListenerBinding) {
        // The coroutine is launched without being awaited, so routing order across calls is not
        // guaranteed, and a failure in route is handled by the scope rather than the caller.
        background.launch {
            eventRouter.route(messenger)
        }
    }

}
