/*
 * Holds nullable profile, contact and address fields plus a temporary password as one immutable
 * value.
 */
package com.elvatix.torrid.model

data class EmailData(
    val ProfileId: String?,
    val FirstName: String?,
    val LastName: String?,
    val PhoneNumber: String?,
    val EmailAddress: String?,
    val City: String?,
    val StateCode: String?,
    val CountryCode: String?,
    val PostalCode: String?,
    val tempPassword: String?
)
