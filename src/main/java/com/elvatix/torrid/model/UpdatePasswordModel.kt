/*
 * Password change body; the new password serializes under its own property name.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class UpdatePasswordModel(
    @SerializedName("current_password") var currentPassword:String = "" ,
    var password:String = ""
)
