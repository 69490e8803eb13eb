/*
 * Checks NotificationPermissionHelper against Robolectric's shadow NotificationManager. Each test
 * switches notifications on or off through the shadow. It then expects the helper's status
 * callback to report AUTHORIZED or DENIED to match. It also expects a permission request to be
 * granted at once, with no rationale, when notifications are already on.
 */
package util

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotificationPermissionHelperTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Sets the shadow's flag for the activity's NotificationManager, which is the state the tests
     * expect the helper to follow.
     */
    private fun notificationsEnabled(enabled: Boolean) {
        val manager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        shadowOf(manager).setNotificationsEnabled(enabled)
    }

    @Test
    fun statusFollowsWhetherNotificationsAreOn() {
        notificationsEnabled(true)
        // The assertion runs inside the callback, so the status is checked only when the helper
        // calls back.
        NotificationPermissionHelper.checkStatus(activity) {
            assertEquals(NotificationPermissionHelper.PermissionStatus.AUTHORIZED, it)
        }
        notificationsEnabled(false)
        NotificationPermissionHelper.checkNotificationStatus(activity) {
            assertEquals(NotificationPermissionHelper.PermissionStatus.DENIED, it)
        }
    }

    @Test
    fun requestAnswersAtOnceWhenNotificationsAreOn() {
        notificationsEnabled(true)
        var granted = false
        var rationaleShown = false
        // The arguments are the activity, two nulls, the rationale callback and the result
        // callback. The test reads granted right after the call without idling the looper, so it
        // expects the result callback to run before the call returns when notifications are
        // enabled.
        NotificationPermissionHelper.requestNotificationPermission(activity, null, null, { rationaleShown = true }) { granted = it }
        assertTrue(granted)
        assertEquals(false, rationaleShown)
    }
}
