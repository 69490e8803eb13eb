/*
 * Each test signs in, backdates the stored last-touch time by a chosen number of seconds, and then
 * calls the resume handler with the same clock reading. This sets the idle gap exactly, with no
 * real waiting.
 */
package com.galdavan.accountcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galdavan.accountcenter.ui.securehome.TiledSecureHomeFragment;
import com.galdavan.accountcenter.ui.signin.SignInFragment;
import com.galdavan.accountcenter.utility.SharedPrefUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Date;

/**
 * The session ends when the app comes back after "nativeSessionLength" + "nativeReminderLength"
 * (300 + 60) seconds without a touch: the user is signed out and told so. Within that time the
 * session goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTimeoutTest extends AccountCenterTestCase {

    private void resumeAfterSecondsWithoutTouch(int seconds) throws Exception {
        launch();
        waitForScreen(SignInFragment.class);
        signIn("jane", "Secret123");
        waitForScreen(TiledSecureHomeFragment.class);
        long now = System.currentTimeMillis();
        // Multiplying by 1000L keeps the millisecond product in long arithmetic.
        SharedPrefUtility.saveDateToSharedPreferences(activity, "last_touch_time", new Date(now - seconds * 1000L));
        // Passing the same `now` used for the backdate makes the measured gap equal `seconds`.
        plugin().handleSessionOnResume(now);
    }

    @Test
    public void sessionEndsAfterSessionAndReminderLength() throws Exception {
        // 361 seconds is one past the 360-second limit.
        resumeAfterSecondsWithoutTouch(361);
        waitFor(() -> !plugin().hasActiveUserSession());

        assertEquals("Your session has ended. Please sign in again.",
                org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void sessionGoesOnWithinSessionLength() throws Exception {
        // 120 seconds is well inside the 300-second session length.
        resumeAfterSecondsWithoutTouch(120);
        // A condition that is always true still idles the main looper once, so any sign-out posted
        // on resume would have run before the assertions.
        waitFor(() -> true);

        assertTrue(plugin().hasActiveUserSession());
        assertFalse(plugin().getLastSessionExpirationDate().before(new Date(0)));
    }
}
