package com.elvatix.torrid.utils

/** Wraps the text in a font tag of [color] (an ARGB colour int, alpha dropped) for HTML text. */
fun String.color(color: Int): String = String.format("<font color='#%06X'>%s</font>", color and 0xFFFFFF, this)
