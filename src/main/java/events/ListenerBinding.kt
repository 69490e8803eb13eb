package events

import java.util.EventListener

import kotlin.reflect.KClass

/**
 * Base class for a message that is routed to listeners of the given listener type.
 */
abstract class ListenerBinding(private val listener: KClass<out EventListener>) {
    /**
     * Tells the router which listener type this binding is meant for.
     */
    fun getListenerClass(): KClass<out EventListener> {
        return listener
    }

    /**
     * Implementations may cast the listener to their own type, so the caller must pass one
     * matching getListenerClass.
     */
    abstract fun dispatch(listener: EventListener)
}
