package com.galdavan.accountcenter.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.galdavan.accountcenter.AccountCenterTestCase;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.ui.creditlimitincrease.ApprovedCreditLimitIncreaseFragment;
import com.galdavan.accountcenter.ui.mvc.MVCFragment;
import com.galdavan.accountcenter.ui.mvcenrollment.MvcEnrollmentFragment;
import com.galdavan.accountcenter.ui.payments.PaymentFragment;
import com.galdavan.accountcenter.ui.payments.PaymentOverviewFragment;
import com.galdavan.accountcenter.ui.register.RegistrationAccountDetailsFragment;
import com.galdavan.accountcenter.ui.securehome.TiledSecureHomeFragment;
import com.galdavan.accountcenter.ui.settings.SettingsFragment;
import com.galdavan.accountcenter.ui.signin.ForgotUsernameFragment;
import com.galdavan.accountcenter.ui.signin.ResetPasswordFragment;
import com.galdavan.accountcenter.ui.signin.SignInFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The account centre's jobs through its example: the home's tiles, the routes the SDK posts, and
 * the sign-in screen's help links, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountCenterJobsTest extends AccountCenterTestCase {

    private void home() throws Exception {
        launch();
        waitForScreen(SignInFragment.class);
        signIn("jane", "Secret123");
        waitForScreen(TiledSecureHomeFragment.class);
        // The host keeps the SDK after sign-in: dual card is off in the configuration.
        assertFalse(activity.isFinishing());
    }

    private void tap(int id) {
        View view = view(id);
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
    }

    private String screen() {
        return text(activity.findViewById(R.id.adsnac_fragment_container));
    }

    @Test
    public void settingsOpenAndAFeatureWithoutScreenIsNotAvailable() throws Exception {
        home();
        plugin().getBus().post(new RouteChangeRequest(WorkflowRegistry.SETTINGS, TransitionType.SLIDE_HORIZONTAL));
        waitForScreen(SettingsFragment.class);

        plugin().getFragmentController().back();
        waitFor(() -> this.<View>view(R.id.adsnac_securehome_rewards_list_item_view) != null);
        tap(R.id.adsnac_securehome_rewards_list_item_view);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(text(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains("This feature is not available."));
    }

    @Test
    public void makeAPaymentStartsWithAddingABankAccount() throws Exception {
        home();
        tap(R.id.adsnac_securehome_make_a_payment_list_item_view);
        waitForScreen(PaymentFragment.class);
        waitFor(() -> this.<View>view(R.id.adsnac_payment_add_bank_account_view).isShown());
    }

    @Test
    public void paymentsOverviewListsThePaymentsAndGoesBack() throws Exception {
        home();
        tap(R.id.adsnac_securehome_payments_view);
        waitForScreen(PaymentOverviewFragment.class);
        waitFor(() -> screen().contains("$50.00") && screen().contains("-$120.00"));

        this.<View>view(R.id.adsnac_actionbar_ib_left).performClick();
        waitFor(() -> screen().contains("Available Credit") && !screen().contains("$50.00"));
    }

    @Test
    public void creditLimitIncreaseIsApproved() throws Exception {
        home();
        tap(R.id.adsnac_securehome_credit_limit_increase_item_view);
        waitFor(() -> view(R.id.adsnac_message_input_1) != null);
        this.<EditText>view(R.id.adsnac_message_input_1).setText("52000");
        this.<EditText>view(R.id.adsnac_message_input_2).setText("3000");
        this.<View>view(R.id.adsnac_message_primary).performClick();

        waitForScreen(ApprovedCreditLimitIncreaseFragment.class);
        assertTrue(screen().contains("$3,000"));
        assertEquals(3000.0, plugin().getAccount().getCreditLimit().getCreditLimit(), 0.001);
        assertEquals(1250.0 + 1000.0, plugin().getAccount().getCreditLimit().getAvailableCredit(), 0.001);
    }

    @Test
    public void digitalCardAfterEnrolment() throws Exception {
        home();
        tap(R.id.adsnac_securehome_digital_card_button);
        waitForScreen(MvcEnrollmentFragment.class);
        this.<View>view(R.id.adsnac_message_primary).performClick();

        waitForScreen(MVCFragment.class);
        assertTrue(plugin().hasEnrolled());
        waitFor(() -> screen().contains("Jane Doe"));
    }

    @Test
    public void forgotUsernameOffersTheFormsOfId() throws Exception {
        launch();
        waitForScreen(SignInFragment.class);
        this.<View>view(R.id.adsnac_signin_tv_forgot).performClick();
        waitForScreen(ForgotUsernameFragment.class);
        waitFor(() -> screen().contains("Last 4 of SSN"));
    }

    @Test
    public void registrationOffersTheFormsOfId() throws Exception {
        launch();
        waitForScreen(SignInFragment.class);
        this.<View>view(R.id.adsnac_signin_register_card).performClick();
        waitForScreen(RegistrationAccountDetailsFragment.class);
        waitFor(() -> screen().contains("Last 4 of SSN"));
    }

    @Test
    public void aForcedPasswordIsResetThenSignsIn() throws Exception {
        launch();
        waitForScreen(SignInFragment.class);
        signIn("sam", "Temp1234");
        waitForScreen(ResetPasswordFragment.class);
        this.<EditText>view(R.id.adsnac_message_input_1).setText("NewPass99");
        this.<EditText>view(R.id.adsnac_message_input_2).setText("NewPass99");
        this.<View>view(R.id.adsnac_message_primary).performClick();
        waitFor(() -> this.<View>view(R.id.adsnac_signin_bt_signin) != null && this.<View>view(R.id.adsnac_signin_bt_signin).isShown());

        // The next time the host presents the account centre, the new password signs in.
        controller.pause().stop().destroy();
        launch();
        waitForScreen(SignInFragment.class);
        signIn("sam", "NewPass99");
        waitForScreen(TiledSecureHomeFragment.class);
        assertEquals("sam", plugin().getUser().getUsername());
    }
}
