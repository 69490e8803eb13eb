/*
 * Writes a SignInResponse into an Android Parcel under Robolectric and reads it back through its
 * CREATOR, expecting an equal object. Every field set here must therefore survive writeToParcel
 * and createFromParcel.
 */
package com.elvatix.torrid.model

import android.app.Application
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInResponseTest {

    @Test
    fun profileSurvivesTheParcelRoundTrip() {
        val profile = SignInResponse(
            customerId = "c1", currentSignInStreak = 3, merkleEmailClickedWithinLast7Days = "Y",
            email = "a@b.test", cCustomerGroups = "Everyone", cActiveCustomerGroups = "Loyalty",
            customerLocale = "en_US", preferredStoreID = "5501", formattedBirthday = "01/02"
        )
        val parcel = Parcel.obtain()
        profile.writeToParcel(parcel, 0)
        // Reading must start where writing began. Without rewinding, createFromParcel would start
        // reading past the written data.
        parcel.setDataPosition(0)
        val read = SignInResponse.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertEquals(profile, read)
    }
}
