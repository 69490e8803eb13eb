package com.melrifen.styliticsdata.util

/** Runs [block] with the value when it is not null. */
internal inline fun <T> T?.notNull(block: (T) -> Unit): T? {
    this?.let(block)
    return this
}

/** Runs [block] when the value is null. */
internal inline fun <T> T?.ifNull(block: () -> Unit): T? {
    if (this == null) block()
    return this
}

/** Puts [value] under [key], replacing what was there. */
internal fun <K, V> MutableMap<K, V>.update(key: K, value: V) {
    this[key] = value
}
