/*
 * Runs the wrapped action only when enabled is true and the action is non-null. Otherwise it does
 * nothing.
 */
package app.quadedex

class InvokeIfEnabledLambda(
    private val enabled: Boolean,
    private val invoke: (() -> Unit)?,
) : () -> Unit {
    override fun invoke () {
        if (enabled) invoke?.invoke()
    }
}
