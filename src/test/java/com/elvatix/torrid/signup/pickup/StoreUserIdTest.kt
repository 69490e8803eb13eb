package com.elvatix.torrid.signup.pickup

import app.util.AppSession
import com.elvatix.torrid.pickup.PickUpStoreTest
import com.elvatix.torrid.start.Phone
import com.elvatix.torrid.start.WithShop
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The session's user id: a pick-up store chosen at checkout (PickUpStoreTest's steps, with its
 * phone services in this package's robolectric.properties) is the session's user id, not its e-mail.
 */
@RunWith(RobolectricTestRunner::class)
class StoreUserIdTest : WithShop() {

    @After
    fun newProcess() = Phone.newProcess(session = true)

    @Test
    fun aPickUpStoreChosenAtCheckoutLeavesTheStoredEmail() {
        PickUpStoreTest().aStoreChosenByZipIsTheBasketsPickUpAddressAndThePaymentStepFollows()
        assertNull(AppSession.userEmail)
        assertEquals("5101", AppSession.userId)
    }
}
