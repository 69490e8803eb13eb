/*
 * Holds one address-book entry, which Gson fills from JSON through the SerializedName keys and
 * which Android passes between components as a Parcelable. Every construction, including the one
 * in CREATOR, runs the init block that rewrites address2. writeToParcel writes the eighteen
 * constructor values in constructor order, and CREATOR reads them back by position. Changing the
 * parameter list therefore means changing both sides together.
 */
package com.elvatix.torrid.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Addresses(
    var city: String?,
    var isSelected: Boolean? = false,
    var address1: String?,
    var address2: String?,
    @SerializedName("_type")
    val type: String? = null,
    @SerializedName("address_id")
    val addressId: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("creation_date")
    val creationDate: String? = null,

    @SerializedName("c_QASVerified")
    var cQasverified: Boolean?,
    val title: String?,
    @SerializedName("country_code")
    val countryCode: String?,
    @SerializedName("full_name")
    val fullName: String? = null,
    val phone: String?,
    @SerializedName("postal_code")
    var postalCode: String?,
    @SerializedName("state_code")
    var stateCode: String?,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_modified")
    val lastModified: String? = null,
    val preferred: Boolean? = null
) : Parcelable {
    // Whether the address is also the billing address, the billing address kept with it, and the
    // address check's error code, as the address book sends them.
    @SerializedName("c_billingAddressUse")
    var cBillingAddressUse: Boolean? = null
    /**
     * Like the flag above and the error code below, this property is declared outside the
     * constructor, so data-class equals and copy skip it, and an instance rebuilt by CREATOR has
     * all three null.
     */
    @SerializedName("c_billingAddress")
    var billingAddress: BillingAddress? = null
    @SerializedName("c_QASErrorCode")
    var cQASErrorCode: String? = null

    init {
        // an empty address2 becomes a single space, a literal "null" becomes an empty string
        this.address2 =
            if (address2?.isEmpty() == true) {
                " "
            } else {
                when {
                    // A null address2 fails this check and stays null. Because CREATOR also runs
                    // init, a "null" value becomes "" here, and after one parcel round trip it
                    // becomes " ".
                    this.address2.equals("null") -> {
                        ""
                    }
                    else -> this.address2
                }
            }
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Addresses> = object : Parcelable.Creator<Addresses> {
            override fun createFromParcel(parcel: Parcel): Addresses {
                // Arguments are positional and follow writeToParcel's order. Each nullable Boolean
                // reads a presence int and reads a second int for the value only when the first is
                // nonzero.
                return Addresses(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Addresses?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(city)
        // A nullable Boolean goes out as 0 for null, or as 1 followed by 1 or 0, so false writes
        // 1,0 and null writes only 0.
        if (isSelected == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // isSelected is a var and needs !! after the null check, while preferred below is a
            // val and smart-casts.
            parcel.writeInt(if (isSelected!!) 1 else 0)
        }
        parcel.writeString(address1)
        parcel.writeString(address2)
        parcel.writeString(type)
        parcel.writeString(addressId)
        parcel.writeString(lastName)
        parcel.writeString(creationDate)
        if (cQasverified == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (cQasverified!!) 1 else 0)
        }
        parcel.writeString(title)
        parcel.writeString(countryCode)
        parcel.writeString(fullName)
        parcel.writeString(phone)
        parcel.writeString(postalCode)
        parcel.writeString(stateCode)
        parcel.writeString(firstName)
        parcel.writeString(lastModified)
        if (preferred == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (preferred) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
