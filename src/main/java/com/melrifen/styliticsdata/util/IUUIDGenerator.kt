/*
 * instanceId makes a new random UUID on each call, while getUUID reuses the stored "uuid"
 * preference and generates and saves one when it is null or empty.
 */
package com.melrifen.styliticsdata.util

import java.util.UUID

internal interface IUUIDGenerator {
    fun instanceId() = UUID.randomUUID().toString()
    fun getUUID(): String {
        val uuid = SharedPrefUtil.getFromPrefs(key = "uuid")

        return if (uuid.isNullOrEmpty()) {
            UUID.randomUUID().toString().also {
                SharedPrefUtil.saveToPrefs(key = "uuid", value = it)
            }
        } else {
            uuid
        }
    }

}
