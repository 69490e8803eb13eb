/*
 * Holds the customer profile returned at sign-in and maps JSON keys to properties through Gson's
 * SerializedName. Its Parcelable support is written by hand. writeToParcel writes the fields in
 * declaration order, and Creator.createFromParcel reads them back by position in the same order,
 * so the two must be edited together. Nullable fields that are not strings are written with an int
 * presence marker (0 for null, 1 for present) before their value. getUserAddress picks which
 * addresses to show, based on the country of the preferred address.
 */
package com.elvatix.torrid.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * Every constructor parameter has a default, so on the JVM Kotlin also generates a no-argument
 * constructor that applies those defaults. A JSON key that is missing therefore keeps its default,
 * while an explicit JSON null sets the property to null. Properties without SerializedName map to
 * a JSON key equal to their Kotlin name.
 */
data class SignInResponse(

    @SerializedName("customer_id")
    val customerId: String? = "",
    val birthday: String? = "",
    @SerializedName("last_name")
    val lastName: String? = "",
    val merkleFraud: String? = "",
    val merkleActiveEmailSubscriber: String? = "",
    val gender: String? = "",
    val merkleInternetexclusive: String? = "",
    val phoneHome: String? = "",
    @SerializedName("c_doNotEmail")
    val doNotEmail: Boolean? = false,
    val login: String? = "",
    val addresses:ArrayList<Addresses> = arrayListOf(),
    @SerializedName("c_loyaltyMembershipTier")
    val loyaltyMembershipTier: String? = "",
    val merkleThreeMonthSecondPurchaseFlag: String? = "",
    val enabled: String? = "",
    val previousLoginTime: String? = "",
    @SerializedName("c_requiresPasswordReset")
    val requiresPasswordReset: String? = "",
    val lastVisitTime: String? = "",
    val previousVisitTime: String? = "",
    @SerializedName("c_currentSignInStreak")
    val currentSignInStreak: Int? = null,
    val merkleEmailClickedWithinLast7Days: String? = "",
    val merkleMultichannelCustomerFlagLTD: String? = "",
    val authType: String? = "",
    val email: String? = "",
    val smsOptDate: String? = "",
    @SerializedName("c_loyaltyID")
    val loyaltyID: String? = "",
    @SerializedName("c_epsilonProfileID")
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
    @SerializedName("c_customerGroups")
    val cCustomerGroups: String? = "",
    @SerializedName("c_activeCustomerGroups")
    val cActiveCustomerGroups: String? = "",
    @SerializedName("payment_instruments")
    val paymentInstruments:ArrayList<PaymentMethodsModel>? = arrayListOf(),
    @SerializedName("c_customerLocale")
    val customerLocale: String? = "",
    val merklePlacedSecondPurchaseFlag: String? = "",
    @SerializedName("customer_no")
    val customerNo: String? = "",
    @SerializedName("c_preferredStoreID")
    val preferredStoreID: String? = "",
    @SerializedName("c_communicationPrefs")
    val communicationPrefs: CommunicationPrefs? = null,
    @SerializedName("c_formattedBirthday")
    val formattedBirthday: String? = ""
): Parcelable {
    // Zero means the parcel carries no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The write order is a contract with the argument order in Creator.createFromParcel.
    // Inserting, removing or reordering a field on only one side shifts every later read. Strings
    // are written directly because writeString accepts null.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(customerId)
        dest.writeString(birthday)
        dest.writeString(lastName)
        dest.writeString(merkleFraud)
        dest.writeString(merkleActiveEmailSubscriber)
        dest.writeString(gender)
        dest.writeString(merkleInternetexclusive)
        dest.writeString(phoneHome)
        // A nullable Boolean takes two ints. For example, null is written as 0, true as 1,1, and
        // false as 1,0.
        if (doNotEmail == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(if (doNotEmail) 1 else 0)
        }
        dest.writeString(login)
        // No presence marker is written here because the property is non-null. Only the count is
        // written, followed by each address's own writeToParcel output.
        addresses.let {arrayAddress ->
            dest.writeInt(arrayAddress.size)
            arrayAddress.forEach{ address ->
                address.writeToParcel(dest,flags)
            }
        }
        dest.writeString(loyaltyMembershipTier)
        dest.writeString(merkleThreeMonthSecondPurchaseFlag)
        dest.writeString(enabled)
        dest.writeString(previousLoginTime)
        dest.writeString(requiresPasswordReset)
        dest.writeString(lastVisitTime)
        dest.writeString(previousVisitTime)
        // The presence marker comes before the value. A streak of 5 is written as 1,5 and null as
        // 0.
        if (currentSignInStreak == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(currentSignInStreak)
        }
        dest.writeString(merkleEmailClickedWithinLast7Days)
        dest.writeString(merkleMultichannelCustomerFlagLTD)
        dest.writeString(authType)
        dest.writeString(email)
        dest.writeString(smsOptDate)
        dest.writeString(loyaltyID)
        dest.writeString(epsilonProfileID)
        dest.writeString(merkleClearanceind)
        dest.writeString(merkleMultichannelCustomerFlaglast12months)
        dest.writeString(doNotMail)
        dest.writeString(creationDate)
        dest.writeString(enrollDate)
        dest.writeString(doNotText)
        dest.writeString(merkleFoundationnonmerch)
        dest.writeString(merkleWholesalers)
        dest.writeString(findMineEnabled)
        dest.writeString(firstName)
        dest.writeString(lastLoginTime)
        dest.writeString(merkleLabel)
        dest.writeString(doNotCall)
        dest.writeString(merkleLoyaltyCustomer)
        dest.writeString(merkleEmailActiveFlagLast6Months)
        dest.writeString(lastModified)
        dest.writeString(cCustomerGroups)
        dest.writeString(cActiveCustomerGroups)
        // The marker keeps null and empty apart. Null writes 0, an empty list writes 1,0, and two
        // entries write 1,2 followed by both entries.
        if (paymentInstruments == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(paymentInstruments.size)
            paymentInstruments.forEach{ payMentModel ->
                payMentModel.writeToParcel(dest,flags)
            }
        }
        dest.writeString(customerLocale)
        dest.writeString(merklePlacedSecondPurchaseFlag)
        dest.writeString(customerNo)
        dest.writeString(preferredStoreID)
        // The nested CommunicationPrefs data follows the marker only when the value is present, so
        // the reader must check the marker before delegating.
        if (communicationPrefs == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            communicationPrefs.writeToParcel(dest,flags)
        }
        // This is the last value written, so it must also be the last value read in
        // createFromParcel.
        dest.writeString(formattedBirthday)
    }

    class Creator : Parcelable.Creator<SignInResponse> {
        /**
         * Each read consumes the next value in the parcel. The arguments are passed by position in
         * the constructor's parameter order, which is the same order writeToParcel uses.
         */
        override fun createFromParcel(parcel: Parcel): SignInResponse {
            return SignInResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                ArrayList<Addresses>().apply {
                    // The count is read once, before the loop runs. A count of 0 leaves the list
                    // empty.
                    repeat(parcel.readInt()) {
                        // Addresses.CREATOR must consume exactly what Addresses.writeToParcel
                        // wrote; otherwise every field read after the list is misaligned.
                        add(Addresses.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ArrayList<PaymentMethodsModel>().apply {
                    // The presence marker is checked first; only a 1 leads on to reading the
                    // element count.
                    repeat(parcel.readInt()) {
                        // parcelableCreator from kotlinx.parcelize obtains the CREATOR of the
                        // reified type PaymentMethodsModel.
                        add(parcelableCreator<PaymentMethodsModel>().createFromParcel(parcel))
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<CommunicationPrefs>().createFromParcel(parcel),
                parcel.readString(),
            )
        }

        /**
         * newArray returns an array of the requested size, filled with nulls, as
         * Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<SignInResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field. The Android framework looks up that field by
         * name when it rebuilds the object from a parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SignInResponse> = Creator()
    }

    // The international case keeps addresses only when the first preferred address has country
    // code "US". With no preferred address, the safe call gives null, which is not equal to "US",
    // so an empty list is returned. With a preferred "CA" address, the result is also empty. With
    // a preferred "US" address, the result is the whole list, including any non-US entries. The
    // non-international case always returns the whole list. Both non-empty results return this
    // object's own list instance, not a new list.
    fun getUserAddress(isInternational:Boolean): ArrayList<Addresses> {
        return if (isInternational) {
            val address = this.addresses.firstOrNull { it.preferred == true }
            if (address?.countryCode != "US"){
                arrayListOf()
            }else{
                this.addresses
            }
        } else {
            this.addresses
        }
        }



}
