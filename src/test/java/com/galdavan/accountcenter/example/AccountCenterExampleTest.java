package com.galdavan.accountcenter.example;

import com.elvatix.torrid.start.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galdavan.accountcenter.AccountCenterTestCase;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.ui.accountactivity.TransactionHistoryFragment;
import com.galdavan.accountcenter.ui.securehome.TiledSecureHomeFragment;
import com.galdavan.accountcenter.ui.signin.SignInFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountCenterExampleTest extends AccountCenterTestCase {

    /**
     * The host presents the account home: the SDK loads its configuration, asks for sign-in, and
     * then shows the account home with the account's figures from the server.
     */
    @Test
    public void signInThenAccountHome() throws Exception {
        launch();
        waitForScreen(SignInFragment.class);

        signIn("jane", "Secret123");
        waitForScreen(TiledSecureHomeFragment.class);

        String availableCredit = text(view(R.id.adsnac_securehome_available_credit_list_item_view));
        assertTrue(availableCredit, availableCredit.contains("$1,250.00"));
        assertTrue(text(view(R.id.adsnac_securehome_make_a_payment_list_item_view)).contains("$35.00"));
        assertEquals("jane", plugin().getUser().getUsername());
    }

    /**
     * Tapping the available-credit tile on the account home opens the transaction history, which
     * lists the transactions the server sends.
     */
    @Test
    public void availableCreditTileOpensTransactionHistory() throws Exception {
        launch();
        waitForScreen(SignInFragment.class);
        signIn("jane", "Secret123");
        waitForScreen(TiledSecureHomeFragment.class);

        Phone.tap(this.<android.view.View>view(R.id.adsnac_securehome_available_credit_list_item_view));
        waitForScreen(TransactionHistoryFragment.class);
        waitFor(() -> text(activity.findViewById(R.id.adsnac_fragment_container)).contains("Store purchase"));

        String screen = text(activity.findViewById(R.id.adsnac_fragment_container));
        assertTrue(screen, screen.contains("$62.45"));
    }

    /**
     * A password the server refuses keeps the user on sign-in, with the configured message: the
     * first time a reminder, then that no account matches.
     */
    @Test
    public void refusedPasswordStaysOnSignIn() throws Exception {
        launch();
        waitForScreen(SignInFragment.class);

        signIn("jane", "wrong");
        assertTrue(alert().contains("Use the username and password of your card account."));
        signIn("jane", "wrong again");
        assertTrue(alert().contains("We can't find an account with that username and password."));

        assertTrue(currentFragment() instanceof SignInFragment);
        assertNull(plugin().getUser());
    }
}
