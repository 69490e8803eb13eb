/*
 * Returns true when the captured list has at least one element.
 */
package app.inapp.actions

internal class NonEmptyListCheck(private val list: List<*>) : () -> Boolean {
    override fun invoke(): Boolean = list.isNotEmpty()
}
