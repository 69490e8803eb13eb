/*
 * Mutable, Serializable holder of four values that prints as a tuple.
 */
package app.util

import java.io.Serializable

data class Quadruple<A, B, C, D>(
    var first: A,
    var second: B,
    var third: C,
    var fourth: D
) : Serializable {
    override fun toString(): String = "($first, $second, $third, $fourth)"
}
