package app.util

import java.io.Serializable

/**
 * Untyped fields keep it Serializable as a whole only when every value held is itself
 * serializable.
 */
data class Quadruple (
    var first: Any?,
    var second: Any?,
    var third: Any?,
    var fourth: Any?
) : Serializable {
    override fun toString(): String = "($first, $second, $third, $fourth)"
}
