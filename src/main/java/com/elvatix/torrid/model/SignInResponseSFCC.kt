/*
 * Holds the customer profile returned by a sign-in call: Gson fills the properties from JSON keys,
 * and the class writes them into an Android Parcel so the profile can be passed between
 * components. writeToParcel writes every property in declaration order. CREATOR.createFromParcel
 * reads them back in exactly that order into local values, then calls the primary constructor by
 * name. Strings go through writeString/readString, which carry null themselves. The nullable
 * Boolean, Int, payment list and selections object each get a leading presence int. Each nested
 * list is written as a size followed by each element's own parcel form, so every nested type's
 * write and read must also stay paired.
 */
package com.elvatix.torrid.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class SignInResponseSFCC(
    @SerializedName("customer_id") val customerId: String?,
    val birthday: String?,
    @SerializedName("last_name") val lastName: String?,
    val merkleFraud: String?,
    val merkleActiveEmailSubscriber: String?,
    val gender: String?,
    val merkleInternetexclusive: String?,
    val phoneHome: String?,
    @SerializedName("c_doNotEmail") val doNotEmail: Boolean?,
    val login: String?,
    val addresses: ArrayList<Addresses>,
    @SerializedName("c_loyaltyMembershipTier") val loyaltyMembershipTier: String?,
    val merkleThreeMonthSecondPurchaseFlag: String?,
    val enabled: String?,
    val previousLoginTime: String?,
    @SerializedName("c_requiresPasswordReset") val requiresPasswordReset: String?,
    val lastVisitTime: String?,
    val previousVisitTime: String?,
    @SerializedName("c_currentSignInStreak") val currentSignInStreak: Int?,
    val merkleEmailClickedWithinLast7Days: String?,
    val merkleMultichannelCustomerFlagLTD: String?,
    @SerializedName("auth_type") val authType: String?,
    val email: String?,
    val smsOptDate: String?,
    @SerializedName("c_loyaltyID") val loyaltyID: String?,
    @SerializedName("c_epsilonProfileID") val epsilonProfileID: String?,
    val merkleClearanceind: String?,
    val merkleMultichannelCustomerFlaglast12months: String?,
    val doNotMail: String?,
    val creationDate: String?,
    val enrollDate: String?,
    val doNotText: String?,
    val merkleFoundationnonmerch: String?,
    val merkleWholesalers: String?,
    val findMineEnabled: String?,
    @SerializedName("first_name") val firstName: String?,
    val lastLoginTime: String?,
    val merkleLabel: String?,
    val doNotCall: String?,
    val merkleLoyaltyCustomer: String?,
    val merkleEmailActiveFlagLast6Months: String?,
    @SerializedName("last_modified") val lastModified: String?,
    @SerializedName("c_customerGroups") val cCustomerGroups: String?,
    @SerializedName("c_activeCustomerGroups") val cActiveCustomerGroups: String?,
    @SerializedName("payment_instruments") val paymentInstruments: ArrayList<PaymentMethodsModel>?,
    @SerializedName("c_customerLocale") val customerLocale: String?,
    val merklePlacedSecondPurchaseFlag: String?,
    @SerializedName("customer_no") val customerNo: String?,
    @SerializedName("c_preferredStoreID") val preferredStoreID: String?,
    @SerializedName("cordialOptions") val cordialOptions: ArrayList<CordialOptionsItem>,
    @SerializedName("cordialSelections") val cordialSelections: CordialSelections?
) : Parcelable{
    // Fills every String with an empty string rather than null, doNotEmail with false, and
    // addresses, paymentInstruments and the options list with empty lists. Only
    // currentSignInStreak and the selections object get null. The arguments are positional, so
    // inserting a property into the primary constructor shifts every later value here and can put
    // a default in the wrong slot without any compile error.
    constructor() : this("","","","","","","","",false,"", arrayListOf(),"","","","","","","",null,
        "","","","","","","","","","","","","","","","","","","","","","","","",
        "", arrayListOf(),"","","","",
        arrayListOf(),null)

    // Returning 0 declares that writeToParcel writes no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The order of writes here is the parcel format. createFromParcel must read the same types in
    // the same sequence, and a single extra or missing int shifts every later read onto the wrong
    // data.
    override fun writeToParcel(parcel: Parcel, flags: Int){
        parcel.writeString(customerId)
        parcel.writeString(birthday)
        parcel.writeString(lastName)
        parcel.writeString(merkleFraud)
        parcel.writeString(merkleActiveEmailSubscriber)
        parcel.writeString(gender)
        parcel.writeString(merkleInternetexclusive)
        parcel.writeString(phoneHome)
        // nullable values are preceded by a presence flag
        if (doNotEmail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int: true writes 1 then 1, false writes 1 then 0, and
            // null writes only 0. The reader therefore consumes either one or two ints.
            parcel.writeInt(if (doNotEmail) 1 else 0)
        }
        parcel.writeString(login)
        // The list is non-null by type, so no presence flag is written. The size comes first so
        // the reader knows how many Addresses to build; for example, two addresses give 2 followed
        // by two nested records.
        parcel.writeInt(addresses.size)
        for (address in addresses) {
            // Each address appends its own fields inline, so Addresses.CREATOR must read back
            // exactly what Addresses.writeToParcel writes here.
            address.writeToParcel(parcel, flags)
        }
        parcel.writeString(loyaltyMembershipTier)
        parcel.writeString(merkleThreeMonthSecondPurchaseFlag)
        parcel.writeString(enabled)
        parcel.writeString(previousLoginTime)
        parcel.writeString(requiresPasswordReset)
        parcel.writeString(lastVisitTime)
        parcel.writeString(previousVisitTime)
        // Uses the same presence-flag scheme as doNotEmail: a streak of 5 is written as 1 then 5,
        // and null as a lone 0.
        if (currentSignInStreak == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(currentSignInStreak)
        }
        parcel.writeString(merkleEmailClickedWithinLast7Days)
        parcel.writeString(merkleMultichannelCustomerFlagLTD)
        parcel.writeString(authType)
        parcel.writeString(email)
        parcel.writeString(smsOptDate)
        parcel.writeString(loyaltyID)
        parcel.writeString(epsilonProfileID)
        parcel.writeString(merkleClearanceind)
        parcel.writeString(merkleMultichannelCustomerFlaglast12months)
        parcel.writeString(doNotMail)
        parcel.writeString(creationDate)
        parcel.writeString(enrollDate)
        parcel.writeString(doNotText)
        parcel.writeString(merkleFoundationnonmerch)
        parcel.writeString(merkleWholesalers)
        parcel.writeString(findMineEnabled)
        parcel.writeString(firstName)
        parcel.writeString(lastLoginTime)
        parcel.writeString(merkleLabel)
        parcel.writeString(doNotCall)
        parcel.writeString(merkleLoyaltyCustomer)
        parcel.writeString(merkleEmailActiveFlagLast6Months)
        parcel.writeString(lastModified)
        parcel.writeString(cCustomerGroups)
        parcel.writeString(cActiveCustomerGroups)

        val pi = paymentInstruments
        // The list is nullable, so a presence int comes before the size. Null writes 0, an empty
        // list writes 1 then 0, and a list of three writes 1, then 3, then three records.
        parcel.writeInt(if (pi == null) 0 else 1)
        if (pi != null) {
            parcel.writeInt(pi.size)
            for (i in pi) {
                // Each element is written with its own writeToParcel and read back through the
                // Parcelable creator that parcelableCreator looks up for PaymentMethodsModel.
                i.writeToParcel(parcel, flags)
            }
        }

        parcel.writeString(customerLocale)
        parcel.writeString(merklePlacedSecondPurchaseFlag)
        parcel.writeString(customerNo)
        parcel.writeString(preferredStoreID)

        // This list is non-null, so like addresses it is a bare count followed by its elements,
        // with no presence flag.
        parcel.writeInt(cordialOptions.size)
        for (option in cordialOptions) {
            option.writeToParcel(parcel, flags)
        }

        // The selections object is nullable, so 1 comes before its nested record and 0 stands
        // alone for null.
        if (cordialSelections == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cordialSelections.writeToParcel(parcel, flags)
        }
    }



    // Naming the companion CREATOR gives the class the static CREATOR field that the Android
    // framework looks up when it rebuilds this type from a Parcel.
    companion object CREATOR : Parcelable.Creator<SignInResponseSFCC> {
        /**
         * Parcel reads are positional, so values are read into locals in the same order
         * writeToParcel wrote them. The named arguments at the end only bind locals to properties
         * and do not affect read order.
         */
        override fun createFromParcel(parcel: Parcel): SignInResponseSFCC {
            val customerId = parcel.readString()
            val birthday = parcel.readString()
            val lastName = parcel.readString()
            val merkleFraud = parcel.readString()
            val merkleActiveEmailSubscriber = parcel.readString()
            val gender = parcel.readString()
            val merkleInternetexclusive = parcel.readString()
            val phoneHome = parcel.readString()
            // The presence flag is read first. Only when it is non-zero is a second int read and
            // turned into a Boolean, so the two readInt calls must stay in this order.
            val doNotEmail = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val login = parcel.readString()

            // The stored count sizes the list up front and sets how many nested Addresses records
            // are consumed. A count of 0 reads nothing further.
            val size = parcel.readInt()
            val addresses = ArrayList<Addresses>(size)
            repeat(size) {
                addresses.add(Addresses.CREATOR.createFromParcel(parcel))
            }

            val loyaltyMembershipTier = parcel.readString()
            val merkleThreeMonthSecondPurchaseFlag = parcel.readString()
            val enabled = parcel.readString()
            val previousLoginTime = parcel.readString()
            val requiresPasswordReset = parcel.readString()
            val lastVisitTime = parcel.readString()
            val previousVisitTime = parcel.readString()
            // A flag of 0 yields null without reading more; otherwise the next int is the streak
            // itself.
            val currentSignInStreak = if (parcel.readInt() == 0) null else parcel.readInt()
            val merkleEmailClickedWithinLast7Days = parcel.readString()
            val merkleMultichannelCustomerFlagLTD = parcel.readString()
            val authType = parcel.readString()
            val email = parcel.readString()
            val smsOptDate = parcel.readString()
            val loyaltyID = parcel.readString()
            val epsilonProfileID = parcel.readString()
            val merkleClearanceind = parcel.readString()
            val merkleMultichannelCustomerFlaglast12months = parcel.readString()
            val doNotMail = parcel.readString()
            val creationDate = parcel.readString()
            val enrollDate = parcel.readString()
            val doNotText = parcel.readString()
            val merkleFoundationnonmerch = parcel.readString()
            val merkleWholesalers = parcel.readString()
            val findMineEnabled = parcel.readString()
            val firstName = parcel.readString()
            val lastLoginTime = parcel.readString()
            val merkleLabel = parcel.readString()
            val doNotCall = parcel.readString()
            val merkleLoyaltyCustomer = parcel.readString()
            val merkleEmailActiveFlagLast6Months = parcel.readString()
            val lastModified = parcel.readString()
            val cCustomerGroups = parcel.readString()
            val cActiveCustomerGroups = parcel.readString()
            // The if-expression yields null when the flag is 0. Otherwise the block reads a count
            // and that many records, and the block's value is the filled list.
            val paymentInstruments = if (parcel.readInt() == 0) null else {
                val count = parcel.readInt()
                val list = ArrayList<PaymentMethodsModel>(count)
                repeat(count) {
                    // Each call consumes one element's worth of the parcel, leaving the position
                    // at the start of the next element or of customerLocale.
                    list.add(parcelableCreator<PaymentMethodsModel>().createFromParcel(parcel))
                }
                list
            }
            val customerLocale = parcel.readString()
            val merklePlacedSecondPurchaseFlag = parcel.readString()
            val customerNo = parcel.readString()
            val preferredStoreID = parcel.readString()

            // Read unconditionally, because writeToParcel always writes a count for this non-null
            // list.
            val optionsCount = parcel.readInt()
            val cordialOptions = ArrayList<CordialOptionsItem>(optionsCount)
            repeat(optionsCount) {
                cordialOptions.add(CordialOptionsItem.CREATOR.createFromParcel(parcel))
            }

            // Consumes the presence flag and then, only if it is non-zero, one nested selections
            // record.
            val cordialSelections = if (parcel.readInt() == 0) null else CordialSelections.CREATOR.createFromParcel(parcel)

            // Named arguments tie each local to its property, so reordering the constructor's
            // parameters cannot misassign values here, unlike the positional no-arg constructor
            // above.
            return SignInResponseSFCC(
                customerId = customerId,
                birthday = birthday,
                lastName = lastName,
                merkleFraud = merkleFraud,
                merkleActiveEmailSubscriber = merkleActiveEmailSubscriber,
                gender = gender,
                merkleInternetexclusive = merkleInternetexclusive,
                phoneHome = phoneHome,
                doNotEmail = doNotEmail,
                login = login,
                addresses = addresses,
                loyaltyMembershipTier = loyaltyMembershipTier,
                merkleThreeMonthSecondPurchaseFlag = merkleThreeMonthSecondPurchaseFlag,
                enabled = enabled,
                previousLoginTime = previousLoginTime,
                requiresPasswordReset = requiresPasswordReset,
                lastVisitTime = lastVisitTime,
                previousVisitTime = previousVisitTime,
                currentSignInStreak = currentSignInStreak,
                merkleEmailClickedWithinLast7Days = merkleEmailClickedWithinLast7Days,
                merkleMultichannelCustomerFlagLTD = merkleMultichannelCustomerFlagLTD,
                authType = authType,
                email = email,
                smsOptDate = smsOptDate,
                loyaltyID = loyaltyID,
                epsilonProfileID = epsilonProfileID,
                merkleClearanceind = merkleClearanceind,
                merkleMultichannelCustomerFlaglast12months = merkleMultichannelCustomerFlaglast12months,
                doNotMail = doNotMail,
                creationDate = creationDate,
                enrollDate = enrollDate,
                doNotText = doNotText,
                merkleFoundationnonmerch = merkleFoundationnonmerch,
                merkleWholesalers = merkleWholesalers,
                findMineEnabled = findMineEnabled,
                firstName = firstName,
                lastLoginTime = lastLoginTime,
                merkleLabel = merkleLabel,
                doNotCall = doNotCall,
                merkleLoyaltyCustomer = merkleLoyaltyCustomer,
                merkleEmailActiveFlagLast6Months = merkleEmailActiveFlagLast6Months,
                lastModified = lastModified,
                cCustomerGroups = cCustomerGroups,
                cActiveCustomerGroups = cActiveCustomerGroups,
                paymentInstruments = paymentInstruments,
                customerLocale = customerLocale,
                merklePlacedSecondPurchaseFlag = merklePlacedSecondPurchaseFlag,
                customerNo = customerNo,
                preferredStoreID = preferredStoreID,
                cordialOptions = cordialOptions,
                cordialSelections = cordialSelections
            )
        }

        /**
         * Required by Parcelable.Creator so the framework can allocate typed arrays of this class;
         * every slot starts as null.
         */
        override fun newArray(size: Int): Array<SignInResponseSFCC?> {
            return arrayOfNulls(size)
        }
    }


}
