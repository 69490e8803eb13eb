package model

/** One cached inbox message's id and the size of its content. */
data class MessageEntry(val mcId: String, val size: Int)
