/*
 * Delivers a routed message to a ClassListener by calling onClass with the optional target class,
 * which may be null.
 */
package events

import java.util.EventListener

class ClassListenerBinding(val targetClass: Class<*>? = null) :
    ListenerBinding(ClassListener::class) {

    override fun dispatch(listener: EventListener) {
        deliver(listener as ClassListener)
    }

    fun deliver(listener: ClassListener) {
        listener.onClass(targetClass)
    }
}
