/*
 * Wraps the Android version details, which may be absent.
 */
package com.elvatix.torrid.model

data class Versions(
    val android: AndroidModel?
)
