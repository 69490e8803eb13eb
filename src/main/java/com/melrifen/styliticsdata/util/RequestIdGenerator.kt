package com.melrifen.styliticsdata.util

import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap

object RequestIdGenerator {
    private val requestIds: MutableSet<String> = Collections.newSetFromMap(WeakHashMap<String, Boolean>())
    fun getRequestId(): String {
        var id = UUID.randomUUID().toString()
        // Every issued id is kept while it is still referenced, then released; a repeat is
        // redrawn until unused.
        while (requestIds.contains(id)) {
            id = UUID.randomUUID().toString()
        }
        requestIds.add(id)

        return id
    }
}
