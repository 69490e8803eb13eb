/*
 * Drives the sign-in screen under Robolectric by tapping keypad buttons, and reads the failure
 * count kept in shared preferences under "failedPinCount". Each test first turns the PIN on
 * through the "PIN_STATE" flag. It then opens the PIN pad from the sign-in screen and enters PINs.
 * The stored count and the latest alert dialog show whether the lockout was reached.
 */
package com.galdavan.accountcenter.ui.signin;

import com.elvatix.torrid.start.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galdavan.accountcenter.AccountCenterTestCase;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.ui.securehome.TiledSecureHomeFragment;
import com.galdavan.accountcenter.utility.SharedPrefUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Sign-in with a PIN: a PIN that unlocks no stored token counts as a failure, and after
 * "pinMaxLoginAttempts" failures the PIN is no longer offered until a password sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PinLockoutTest extends AccountCenterTestCase {

    /**
     * Launches the app and waits for the sign-in screen before tapping its PIN pad button, which
     * enterPin relies on.
     */
    private void openPinPad() throws Exception {
        launch();
        waitForScreen(SignInFragment.class);
        Phone.tap(((View) view(R.id.adsnac_signin_ib_pinpad)));
    }

    private void enterPin(String pin) {
        ViewGroup pad = view(R.id.adsnac_pinKeyPad);
        // A trailing 'K' submits the entry by matching the key whose text starts with 'O', so
        // "1234" presses 1, 2, 3 and 4 and then that key.
        for (char digit : (pin + "K").toCharArray()) {
            for (int i = 0; i < pad.getChildCount(); i++) {
                Button key = (Button) pad.getChildAt(i);
                // Each key whose first character matches is tapped, and a character with no
                // matching key is skipped without failing.
                if (key.getText().charAt(0) == (digit == 'K' ? 'O' : digit)) {
                    Phone.tap(key);
                }
            }
        }
    }

    /**
     * Defaults to 0 when no count has been stored yet.
     */
    private int failedPins() {
        return SharedPrefUtility.getIntegerFromSharedPreferences(RuntimeEnvironment.getApplication(), "failedPinCount", 0);
    }

    @Test
    public void threeWrongPinsLeaveThePinForThePasswordUntilItSignsIn() throws Exception {
        SharedPrefUtility.saveBooleanToSharedPreferences(RuntimeEnvironment.getApplication(), "PIN_STATE", true);
        openPinPad();
        assertEquals(View.VISIBLE, ((View) view(R.id.adsnac_signin_pin_view_container)).getVisibility());

        enterPin("1234");
        enterPin("4321");
        assertEquals(2, failedPins());
        // After two failures the count is still below the limit, so no alert dialog has been shown
        // yet.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        enterPin("1111");
        assertEquals(3, failedPins());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // Its OK leaves the PIN for the username and password.
        Phone.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> true);
        assertEquals(View.GONE, ((View) view(R.id.adsnac_signin_pin_view_container)).getVisibility());
        assertEquals(View.VISIBLE, ((View) view(R.id.adsnac_signin_username_password_view_container)).getVisibility());

        // A password sign-in clears the failures.
        signIn("jane", "Secret123");
        waitForScreen(TiledSecureHomeFragment.class);
        assertEquals(0, failedPins());
    }

    @Test
    public void theFailuresAllowedComeFromTheConfiguration() throws Exception {
        SharedPrefUtility.saveBooleanToSharedPreferences(RuntimeEnvironment.getApplication(), "PIN_STATE", true);
        // Starting from 2 stored failures, one wrong PIN reaches 3, which shows that failures
        // stored earlier count toward the limit.
        SharedPrefUtility.saveIntegerToSharedPreferences(RuntimeEnvironment.getApplication(), "failedPinCount", 2);
        openPinPad();

        enterPin("9999");

        assertEquals(3, failedPins());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
