/*
 * Exercises the sign-in state that AppSession stores, under Robolectric: the age of the token
 * against the session limit, and whether saved credentials count.
 */
package app.util

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppSessionTest {

    /**
     * One minute in milliseconds, used to back-date the token time passed to saveAuthToken.
     */
    private val minute = 60 * 1000L

    @Before
    fun openStore() {
        AppSession.init(ApplicationProvider.getApplicationContext())
    }

    @Test
    fun sessionLastsTwentyNineMinutesFromTheToken() {
        // A token 28 minutes old is still live and one 29 minutes old has expired, so the limit
        // falls at 29 minutes.
        AppSession.saveAuthToken("Bearer abc", System.currentTimeMillis() - 28 * minute)
        assertFalse(AppSession.isSessionExpired())

        AppSession.saveAuthToken("Bearer abc", System.currentTimeMillis() - 29 * minute)
        assertTrue(AppSession.isSessionExpired())
    }

    @Test
    fun sessionWithoutSignInCountsAsExpired() {
        // A lastLoginTime of zero, as when nobody has signed in, reads as expired.
        AppSession.lastLoginTime = 0L
        assertTrue(AppSession.isSessionExpired())
    }

    @Test
    fun freshTokenStartsANewSession() {
        AppSession.saveAuthToken("Bearer new")
        assertEquals("Bearer new", AppSession.authToken)
        assertFalse(AppSession.isSessionExpired())
    }

    @Test
    fun credentialsCountOnlyWhenBothAreKept() {
        AppSession.saveCredentials("a@b.example", "Secret1!")
        assertTrue(AppSession.hasSavedCredentials())

        // An empty password makes hasSavedCredentials false even though the email is kept.
        AppSession.saveCredentials("a@b.example", "")
        assertFalse(AppSession.hasSavedCredentials())
    }
}
