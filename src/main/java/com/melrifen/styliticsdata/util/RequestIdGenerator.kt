package com.melrifen.styliticsdata.util

import java.util.UUID

object RequestIdGenerator {
    private val requestIds = mutableListOf<String>()
    fun getRequestId(): String {
        var id = UUID.randomUUID().toString()
        // Every issued id is kept for the life of the process, so the list only grows; a repeat is
        // redrawn until unused.
        while (requestIds.contains(id)) {
            id = UUID.randomUUID().toString()
        }
        requestIds.add(id)

        return id
    }
}
