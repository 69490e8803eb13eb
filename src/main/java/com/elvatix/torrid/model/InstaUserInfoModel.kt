/*
 * Holds a social account's profile fields and access token as nullable strings that Gson can fill
 * by key name and that Android can pass through a Parcel. Identity rests on userId alone: equals
 * and hashCode ignore every other field, so two models with the same userId match in sets and maps
 * even if their tokens or names differ. The Parcel constructor must read the fields in exactly the
 * order writeToParcel writes them, and CREATOR hands that constructor to the framework when a
 * parcel is unpacked.
 */
package com.elvatix.torrid.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class InstaUserInfoModel() : Parcelable {

    @SerializedName("userId")
    var userId: String? = null

    @SerializedName("accessToken")
    var accessToken: String? = null

    @SerializedName("profilePictureUrl")
    var profilePictureUrl: String? = null

    @SerializedName("username")
    var username: String? = null

    @SerializedName("fullName")
    var fullName: String? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("pageLink")
    var pageLink: String? = null

    /**
     * Copies all seven fields, so reassigning a var on the copy leaves the source unchanged; the
     * immutable strings themselves are shared.
     */
    constructor(other: InstaUserInfoModel) : this() {
        this.userId = other.userId
        this.accessToken = other.accessToken
        this.profilePictureUrl = other.profilePictureUrl
        this.username = other.username
        this.fullName = other.fullName
        this.email = other.email
        this.pageLink = other.pageLink
    }

    /**
     * @param obj the reference object with which to compare.
     * @return `true` if this object is the same as the obj
     * argument; `false` otherwise.
     * @see .hashCode
     * @see java.util.HashMap
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        // Compares exact runtime classes, so a subclass instance never equals this one even when
        // the userId is the same.
        if (obj == null || InstaUserInfoModel::class != obj::class) return false
        val that = obj as InstaUserInfoModel

        // Two models whose userId is null compare equal, whatever their other fields hold.
        return if (userId != null) userId == that.userId else that.userId == null
    }

    /**
     * Note that field `accessToken` is not used in the equality.
     *
     * @return a hash code value for this object.
     * @see java.lang.Object.equals
     * @see java.lang.System.identityHashCode
     */
    override fun hashCode(): Int {
        // A null userId hashes to 0, which keeps hashCode consistent with equals treating all
        // null-id models as equal.
        return if (userId != null) {
            userId.hashCode()
        }
        else 0
    }

    override fun toString(): String {
        return "SocialUser {" +
                "\n\nuserId=" + userId +
                "\n\nusername=" + username +
                "\n\nfullName=" + fullName +
                "\n\nemail=" + email +
                "\n\nprofilePictureUrl=" + profilePictureUrl +
                "\n\npageLink=" + pageLink +
                "\n\naccessToken=" + accessToken +
                "\n\n}"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This write order is the parcel layout; the Parcel constructor reads the same seven
        // strings in the same order, so any reordering must change both together.
        dest.writeString(userId)
        dest.writeString(accessToken)
        dest.writeString(profilePictureUrl)
        dest.writeString(username)
        dest.writeString(fullName)
        dest.writeString(email)
        dest.writeString(pageLink)
    }

    constructor(`in`: Parcel) : this() {
        userId = `in`.readString()
        accessToken = `in`.readString()
        profilePictureUrl = `in`.readString()
        username = `in`.readString()
        fullName = `in`.readString()
        email = `in`.readString()
        pageLink = `in`.readString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstaUserInfoModel> = object : Parcelable.Creator<InstaUserInfoModel> {
            override fun createFromParcel(source: Parcel): InstaUserInfoModel {
                return InstaUserInfoModel(source)
            }

            override fun newArray(size: Int): Array<InstaUserInfoModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
