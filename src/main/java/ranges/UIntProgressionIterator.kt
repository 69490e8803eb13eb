package ranges

/**
 * An iterator over a progression of values of type `[UInt]`.
 * @property step the number by which the value is incremented on each step.
 */
internal class UIntProgressionIterator(
  first: UInt,
  last: UInt,
  step: Int,
): Iterator<UInt> {
  private val finalElement = last
  /**
   * An empty progression starts with hasNext false, so the first next() throws.
   */
  private var hasNext: Boolean = if (step > 0) first <= last else first >= last
  /**
   * A negative step wraps to a large unsigned value; adding it wraps back around, which works as
   * subtraction.
   */
  private val step = step.toUInt()
  private var next = if (hasNext) first else finalElement

  override fun hasNext(): Boolean = hasNext

  override fun next(): UInt {
    val value = next
    // Stopping on equality with last, not on a comparison, keeps the wrapping add from running
    // past the end.
    if (value == finalElement) {
      if (!hasNext) throw NoSuchElementException()
      hasNext = false
    }
    else {
      next += step
    }
    return value
  }
}
