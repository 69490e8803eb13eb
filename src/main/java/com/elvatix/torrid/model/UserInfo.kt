/*
 * Gson-mapped user record of id, name and city, where name and city default to empty strings; the
 * companion holds the "userInfo", "city" and "name" strings.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class UserInfo(@SerializedName("id")
                    val id: Int,
                    @SerializedName("name")
                    var name: String = "",
                    @SerializedName("city")
                    var city: String = "") {
    companion object {
        const val TABLE_NAME = "userInfo"
        const val CITY = "city"
        const val NAME = "name"
    }
}
