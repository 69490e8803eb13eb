/*
 * Holds the sign-up reply as a flat set of nullable strings that Gson fills from JSON. No methods
 * act on it, so callers read the fields directly and must parse any flag, date or tier value
 * themselves, since every field is typed String?.
 */
package com.elvatix.torrid.model

import com.google.gson.annotations.SerializedName

data class SignUpResponse(
    val birthday: String? = "",

    @SerializedName("last_name")
    val lastName: String? = "",

    val merkleFraud: String? = "",

    val merkleActiveEmailSubscriber: String? = "",

    val gender: String? = "",

    val merkleInternetexclusive: String? = "",

    val phoneHome: String? = "",

    val doNotEmail: String? = "",

    val login: String? = "",

    val loyaltyMembershipTier: String? = "",

    val merkleThreeMonthSecondPurchaseFlag: String? = "",

    val enabled: String? = "",

    val previousLoginTime: String? = "",

    val requiresPasswordReset: String? = "",

    val lastVisitTime: String? = "",

    val previousVisitTime: String? = "",

    @SerializedName("customer_id")
    val customerId: String? = "",

    val merkleEmailClickedWithinLast7Days: String? = "",

    val merkleMultichannelCustomerFlagLTD: String? = "",

    val authType: String? = "",

    val email: String? = "",

    val smsOptDate: String? = "",

    val loyaltyID: String? = "",

    val epsilonProfileID: String? = "",

    val merkleClearanceind: String? = "",

    val merkleMultichannelCustomerFlaglast12months: String? = "",

    val doNotMail: String? = "",

    val creationDate: String? = "",

    val enrollDate: String? = "",

    val doNotText: String? = "",

    val merkleFoundationnonmerch: String? = "",

    val merkleWholesalers: String? = "",

    val findMineEnabled: String? = "",

    @SerializedName("first_name")
    val firstName: String? = "",

    val lastLoginTime: String? = "",

    val merkleLabel: String? = "",

    val doNotCall: String? = "",

    val merkleLoyaltyCustomer: String? = "",

    val merkleEmailActiveFlagLast6Months: String? = "",

    @SerializedName("last_modified")
    val lastModified: String? = "",

    val merklePlacedSecondPurchaseFlag: String? = "",

    @SerializedName("customer_no")
    val customerNo: String? = ""

)
