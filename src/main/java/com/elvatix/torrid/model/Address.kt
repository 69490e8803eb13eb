/*
 * Plain postal address with all nullable fields; Gson maps the three address lines and postalCode
 * from snake_case keys, and the other fields from their own names.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

class Address (
    @SerializedName("address_line_1")
    var addressLine1:String?,
    @SerializedName("address_line_2")
    var addressLine2:String?,
    @SerializedName("address_line_3")
    var addressLine3: String?,
    var locality: String?,
    var region: String?,
    @SerializedName("postal_code")
    var postalCode: String?,
    var country: String?
)
