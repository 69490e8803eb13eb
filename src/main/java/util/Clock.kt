package util

/** The SDK's clock: now in milliseconds. */
object Clock {
    fun now(): Long = System.currentTimeMillis()
}
