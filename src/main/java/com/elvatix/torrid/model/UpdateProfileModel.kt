/*
 * Profile update fields, all nullable and null by default, so Gson's default settings leave unset
 * fields out of the JSON; annotated properties map to snake_case and c_-prefixed keys.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class UpdateProfileModel(
    @SerializedName("first_name")
    var firstName: String? = null,
    @SerializedName("last_name")
    var lastName: String? = null,
    var birthday: String? = null,
    var email: String? = null,
    @SerializedName("c_doNotEmail")
    var cDoNotEmail: Boolean? = null,
    @SerializedName("c_requiresPasswordReset")
    var cRequiredPasswordRest: Boolean? = null
)
