/*
 * Thin wrappers over Kotlin's standard list functions; null arguments are dropped by the NonNull
 * variants, and only newItemList is typed as mutable.
 */
package util

/** List builders that callers use under Java-style names. */
object CollectionUtils {

    fun <T : Any> listOfNonNull(element: T?): List<T> = listOfNotNull(element)

    fun <T : Any> listOfNonNullValues(vararg elements: T?): List<T> = listOfNotNull(*elements)

    fun <T> itemsOf(vararg elements: T): List<T> = elements.toList()

    fun newItemList(): MutableList<Any> = mutableListOf()

    fun <T> defaultList(): List<T> = emptyList()
}
