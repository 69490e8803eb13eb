package app.manager

import android.content.Context

/**
 * Turns a missing runtime class into a null result so callers can run without the optional
 * dependency.
 */
object ManagerCaller {
    fun <T> createManager(
        context: Context,
        tag: String,
        manager: (Context) -> T?
    ): T? {
        // Only NoClassDefFoundError is caught; any other exception from the factory still
        // propagates.
        return try {
            manager(context)
        } catch (e: NoClassDefFoundError) {
            // The classes the manager depends on are not available at runtime
            UserSession.onClassNotFound()
            null
        }
    }
}
