/*
 * Links checks into a chain. A passing check runs onTrue and then the next step; a failing check
 * runs only onFalse and stops the chain.
 */
package app.session

class ConditionalStep(
    private val check: () -> Boolean,
    private val next: ConditionalStep? = null,
    private val onTrue: (() -> Unit)? = null,
    private val onFalse: (() -> Unit)? = null
) {

    fun run() {
        if (check()) {
            onTrue?.invoke()
            next?.run()
        } else {
            onFalse?.invoke()
        }
    }
}
