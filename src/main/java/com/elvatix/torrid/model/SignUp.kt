/*
 * Describes a sign-up request body for Gson: an outer object whose "sign_up_request" key holds a
 * password and a "customer" profile, and the profile carries a list of addresses. @SerializedName
 * maps Kotlin names to snake_case keys, and any unannotated property uses its own name as the key.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class SignUp(

    @SerializedName("sign_up_request")
    var response: SignUpInputModel?
) {
    data class SignUpInputModel(

        @SerializedName("customer")
        val profile: Profile?,

        val password: String
    ) {
        /**
         * phoneMobile copies phoneHome only when Kotlin code omits it; Gson skips Kotlin defaults
         * for classes without a no-arg constructor.
         */
        data class Profile(
            val birthday: String,

            @SerializedName("last_name")
            val lastName: String,

            @SerializedName("first_name")
            val firstName: String,

            var addresses: ArrayList<Address>?,

            @SerializedName("phone_home")
            val phoneHome: String,

            val login: String,

            val email: String,

            @SerializedName("phone_mobile")
            val phoneMobile: String = phoneHome
        ) {
            /**
             * Every field is a required string except postalCode, which may be null; addressLine1
             * and addressLine2 map to "address1" and "address2", and state maps to "state_code".
             */
            data class Address(

                @SerializedName("last_name")
                val lastName: String,

                @SerializedName("first_name")
                val firstName: String,

                val phone: String,
                val city: String,

                @SerializedName("country_code")
                val countryCode: String,

                @SerializedName("postal_code")
                val postalCode: String?,

                @SerializedName("address1")
                val addressLine1: String,

                @SerializedName("address2")
                val addressLine2: String,

                @SerializedName("state_code")
                val state: String,

                @SerializedName("address_id")
                val addressId: String
            )

        }

        /**
         * With no annotations, the JSON keys here are the property names as written, such as
         * "userIdType" and "deviceOS".
         */
        data class Credentials(
            val password: String,
            val userIdType: String,
            val userId: String
        )

        data class Consents(
            val newsLetterSignUp: Boolean
        )
        data class PsDevice(
            val deviceOS: String
        )
    }
}
