/*
 * checkStep throws IllegalArgumentException unless its flag is true, using step only in the
 * message; the extensions wrap float and double bounds in range implementations.
 */
package ranges

import kotlin.ranges.ClosedFloatingPointRange
import kotlin.ranges.OpenEndRange

fun checkStep(
  positive: Boolean,
  step: Number,
) {
  if (!positive) {
    throw IllegalArgumentException("Step must be positive, was: $step.")
  }
}

fun Float.rangeTo(that: Float): ClosedFloatingPointRange<Float> {
  return FloatRangeImpl(this, that)
}

fun Double.rangeUntil(that: Double): OpenEndRange<Double> {
  return DoubleRangeImpl(this, that)
}
