package util

/** Size of a cached text as stored: its UTF-8 bytes. */
object StringSizeCalculator {
    fun sizeOf(text: String): Int = text.toByteArray(Charsets.UTF_8).size
}
