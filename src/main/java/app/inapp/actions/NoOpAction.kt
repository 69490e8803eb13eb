/*
 * An action that does nothing, for places that need an action but have none to run.
 */
package app.inapp.actions

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
