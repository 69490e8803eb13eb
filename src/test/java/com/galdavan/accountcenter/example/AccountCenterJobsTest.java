package com.galdavan.accountcenter.example;

import com.elvatix.torrid.catalog.Shopper;
import com.elvatix.torrid.start.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galdavan.accountcenter.AccountCenterTestCase;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.network.model.response.authtoken.AuthTokenResponse;
import com.galdavan.accountcenter.ui.AuthTokenRetrieverCallback;
import com.galdavan.accountcenter.ui.SignInManager;
import com.galdavan.accountcenter.ui.SimpleRow;
import com.galdavan.accountcenter.ui.SimpleRowArrayAdapter;
import com.galdavan.accountcenter.ui.accountactivity.ScrollingCalendarFragment;
import com.galdavan.accountcenter.ui.accountactivity.TransactionFilterFragment;
import com.galdavan.accountcenter.ui.accountactivity.TransactionHistoryFragment;
import com.galdavan.accountcenter.ui.creditlimitincrease.ApprovedCreditLimitIncreaseFragment;
import com.galdavan.accountcenter.ui.creditlimitincrease.RequestCreditLimitIncreaseFragment;
import com.galdavan.accountcenter.ui.view.ADSFormDropdown;
import com.galdavan.accountcenter.ui.view.ADSMultiSelectionDropdown;
import com.galdavan.accountcenter.ui.view.ADSMultiSelectorSpinner;
import com.galdavan.accountcenter.ui.mvc.MVCFragment;
import com.galdavan.accountcenter.ui.mvcenrollment.MvcEnrollmentFragment;
import com.galdavan.accountcenter.ui.payments.PaymentFragment;
import com.galdavan.accountcenter.ui.payments.PaymentOverviewFragment;
import com.galdavan.accountcenter.ui.register.RegistrationAccountDetailsFragment;
import com.galdavan.accountcenter.ui.register.RegistrationCreateAccountFragment;
import com.galdavan.accountcenter.ui.signin.VerifyUsernameFragment;
import com.galdavan.accountcenter.ui.view.ValidationEditText;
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
        Phone.tap(view);
    }

    private void type(int id, String text) {
        View field = view(id);
        (field instanceof ValidationEditText ? ((ValidationEditText) field).getEditText() : (EditText) field).setText(text);
    }

    /** Types the keys into a field one at a time, where its cursor is, as a keyboard does. */
    private void keys(int id, String keys) {
        EditText field = this.<ValidationEditText>view(id).getEditText();
        field.requestFocus();
        for (char key : keys.toCharArray()) field.getText().insert(Math.max(field.getSelectionStart(), 0), String.valueOf(key));
    }

    /** The view under root whose text (or hint) starts with the text given. */
    private <T extends View> T withText(View root, String text) {
        if (root instanceof TextView && (((TextView) root).getText().toString().startsWith(text)
                || ((TextView) root).getHint() != null && ((TextView) root).getHint().toString().startsWith(text))) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Every button shown under the view has its word; an image button its art and its description. */
    private void buttonsWorded(View root) {
        if (root instanceof android.widget.Button && root.isShown()) {
            assertFalse("a button with no word: " + root.getParent(), ((TextView) root).getText().toString().trim().isEmpty());
        }
        if (root instanceof android.widget.ImageButton && root.isShown()) {
            assertTrue("an image button with no art or word: " + root, ((android.widget.ImageButton) root).getDrawable() != null
                    && root.getContentDescription() != null && root.getContentDescription().length() > 0);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                buttonsWorded(((ViewGroup) root).getChildAt(i));
            }
        }
    }

    /** The screen's texts hold each part, one after the other. */
    private void readsInOrder(String... parts) {
        String screen = screen();
        int at = -1;
        for (String part : parts) {
            int next = screen.indexOf(part, at + 1);
            assertTrue(part + " after " + at + " in " + screen, next > at);
            at = next;
        }
    }

    private String screen() {
        return text(activity.findViewById(R.id.adsnac_fragment_container));
    }

    /**
     * The host presents the settings: after sign-in they list the account's settings from the
     * configuration; the PIN's row starts its flow (not in the SDK: the feature alert), the credit
     * limit increase's row opens its request, which the phone's back key leaves for the settings.
     */
    @Test
    public void theHostPresentsTheSettings() throws Exception {
        launch("SETTINGS");
        waitForScreen(SignInFragment.class);
        buttonsWorded(activity.getWindow().getDecorView());
        signIn("jane", "Secret123");
        waitForScreen(SettingsFragment.class);
        // The bar names the settings, not the sign-in before them.
        assertEquals("Settings", ((TextView) this.<android.widget.TextSwitcher>view(R.id.adsnac_actionbar_tv_title).getCurrentView()).getText().toString());
        String settings = screen();
        assertTrue(settings, settings.contains("Name\nJane Doe") && settings.contains("Address\n1 Main St, Columbus, OH 43215")
                && settings.contains("Sign in with a PIN\nOff"));
        Phone.tap(this.<View>withText(view(R.id.adsnac_fragment_container), "Sign in with a PIN"));
        assertTrue(alert().contains("This feature is not available."));
        Phone.tap(this.<View>withText(view(R.id.adsnac_fragment_container), "Request a credit limit increase"));
        waitForScreen(RequestCreditLimitIncreaseFragment.class);
        buttonsWorded(activity.getWindow().getDecorView());

        activity.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> screen().contains("Name\nJane Doe"));
        assertFalse(activity.isFinishing());
        // Done hands the user back to the host, still signed in.
        Phone.tap(this.<View>view(R.id.adsnac_message_primary));
        waitFor(() -> activity.isFinishing());
    }

    @Test
    public void aFeatureWithoutScreenIsNotAvailable() throws Exception {
        home();
        tap(R.id.adsnac_securehome_rewards_list_item_view);
        assertTrue(alert().contains("This feature is not available."));
    }

    /**
     * Make a payment with no bank account saved: the account is added, then another amount typed,
     * the review and the payment, which the server records once, and its receipt.
     */
    @Test
    public void aPaymentFromANewBankAccount() throws Exception {
        home();
        tap(R.id.adsnac_securehome_make_a_payment_list_item_view);
        waitForScreen(PaymentFragment.class);
        waitFor(() -> this.<View>view(R.id.adsnac_payment_add_bank_account_view).isShown());
        View add = view(R.id.adsnac_payment_add_bank_account_view);
        this.<EditText>withText(add, "Nickname").setText("My checking");
        // Saved without its routing number: the field says so and nothing is sent.
        Phone.tap(this.<View>withText(add, "Save"));
        assertEquals("Enter the routing number.", String.valueOf(this.<EditText>withText(add, "Routing number").getError()));
        assertFalse(server.asked().contains("paymentservice/addbankaccount"));
        this.<EditText>withText(add, "Routing number").setText("021000021");
        this.<EditText>withText(add, "Account number").setText("5566778899");
        Phone.tap(this.<View>withText(add, "Save"));

        waitFor(() -> this.<View>view(R.id.adsnac_payment_overview_bt_continue).isShown());
        String overview = text(view(R.id.adsnac_payment_overview_view));
        assertTrue(overview, overview.contains("Date\n") && overview.contains("Amount\n") && overview.contains("Bank account\n"));
        assertTrue(text(view(R.id.adsnac_payment_overview_lb_bankaccount)).contains("My checking...8899"));
        buttonsWorded(view(R.id.adsnac_payment_overview_view));
        tap(R.id.adsnac_payment_overview_lb_paymentamount);
        waitFor(() -> this.<View>view(R.id.adsnac_payment_amount_lr_other).isShown());
        String amounts = text(view(R.id.adsnac_payment_amount_view));
        assertTrue(amounts, amounts.contains("Minimum payment") && amounts.contains("Current balance") && amounts.contains("Other amount"));
        buttonsWorded(view(R.id.adsnac_payment_amount_view));
        tap(R.id.adsnac_payment_amount_lr_other);
        waitFor(() -> this.<View>view(R.id.adsnac_payment_other_amount_bt_continue).isShown());
        // $900.00, over jane's $812.45 balance: refused, and the alert says so.
        keys(R.id.adsnac_payment_other_amount_vet_amount, "90000");
        tap(R.id.adsnac_payment_other_amount_bt_continue);
        assertTrue(alert().contains("Enter an amount no greater than your balance."));
        this.<ValidationEditText>view(R.id.adsnac_payment_other_amount_vet_amount).getEditText().setText("");
        // The currency mask reads the keys as cents: 2, 0 show $0.20, two more zeros $20.00.
        keys(R.id.adsnac_payment_other_amount_vet_amount, "20");
        assertEquals("$0.20", this.<ValidationEditText>view(R.id.adsnac_payment_other_amount_vet_amount).getText().toString());
        keys(R.id.adsnac_payment_other_amount_vet_amount, "00");
        assertEquals("$20.00", this.<ValidationEditText>view(R.id.adsnac_payment_other_amount_vet_amount).getText().toString());
        assertTrue(text(view(R.id.adsnac_payment_other_amount_view)).contains("Amount"));
        buttonsWorded(view(R.id.adsnac_payment_other_amount_view));
        tap(R.id.adsnac_payment_other_amount_bt_continue);
        waitFor(() -> this.<View>view(R.id.adsnac_payment_overview_bt_continue).isShown());
        assertTrue(text(view(R.id.adsnac_payment_overview_lb_paymentamount)).contains("$20.00"));
        tap(R.id.adsnac_payment_overview_bt_continue);
        waitFor(() -> this.<View>view(R.id.adsnac_payment_review_view).isShown());
        // Tapped twice at once: the second touch finds the button disabled.
        View submit = this.<View>withText(view(R.id.adsnac_payment_review_view), "Submit payment");
        Phone.tap(submit);
        if (submit.isEnabled()) Phone.tap(submit);

        waitFor(() -> this.<View>view(R.id.adsnac_payment_receipt_view).isShown());
        assertFalse(this.<View>view(R.id.adsnac_payment_review_view).isShown());
        buttonsWorded(view(R.id.adsnac_payment_receipt_view));
        assertEquals(1, server.payments().size());
        assertEquals("20.0", server.payments().get(0).get("pmtAmount").getAsString());
        assertEquals("ba-1", server.payments().get(0).getAsJsonObject("bankAccount").get("bankAccountId").getAsString());
    }

    /**
     * Two bank accounts saved, the one updated last no longer valid: the payment starts from the
     * other, which can pay.
     */
    @Test
    public void aPaymentStartsFromTheLatestValidBankAccount() throws Exception {
        server.account("jane").add("bankAccounts", com.google.gson.JsonParser.parseString("["
                + "{\"bankAccountId\": \"ba-1\", \"nickname\": \"Savings\", \"accountEndingIn\": \"1111\", \"lastUpdated\": \"2024-01-10T00:00:00.000+0000\"},"
                + "{\"bankAccountId\": \"ba-2\", \"nickname\": \"Old checking\", \"accountEndingIn\": \"2222\", \"lastUpdated\": \"2025-03-01T00:00:00.000+0000\", \"status\": \"1\"}]"));
        home();
        tap(R.id.adsnac_securehome_make_a_payment_list_item_view);
        waitForScreen(PaymentFragment.class);
        waitFor(() -> this.<View>view(R.id.adsnac_payment_overview_bt_continue).isShown()
                && text(view(R.id.adsnac_payment_overview_lb_bankaccount)).contains("..."));
        String account = text(view(R.id.adsnac_payment_overview_lb_bankaccount));
        assertTrue(account, account.contains("Savings...1111"));
    }

    /** The choice of that word in the drop-down's list, touched by the finger once the list shows it. */
    private void choose(android.widget.ListView list, String word) throws Exception {
        waitFor(() -> withText(list, word) != null);
        View row = withText(list, word);
        while (row.getParent() != list) row = (View) row.getParent();
        list.requestChildRectangleOnScreen(row, new android.graphics.Rect(0, 0, row.getWidth(), row.getHeight()), true);
        assertTrue("no room for " + word, row.isShown() && row.getHeight() > 0 && row.getGlobalVisibleRect(new android.graphics.Rect()));
        Phone.INSTANCE.touch(row, list);
        // The list clicks its row once the row's pressed state has shown.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    }

    /** The filter's Apply that the screen shows. */
    private void apply() {
        View apply = view(R.id.ads_transaction_filter_apply);
        Phone.tap((apply.isShown() ? apply : this.<View>view(R.id.ads_transaction_filter_apply_bottom)));
    }

    /** Home, then the available credit's row: the transaction history with both transactions. */
    private void openTransactionHistory() throws Exception {
        home();
        tap(R.id.adsnac_securehome_available_credit_list_item_view);
        waitForScreen(TransactionHistoryFragment.class);
        waitFor(() -> screen().contains("Store purchase") && screen().contains("Payment - thank you"));
    }

    /** The transaction history's Filter, tapped: the filter. */
    private void openTransactionFilter() throws Exception {
        openTransactionHistory();
        Phone.tap(this.<View>withText(view(R.id.ads_transaction_search_bar_view), "Filter"));
        waitForScreen(TransactionFilterFragment.class);
    }

    /**
     * The transaction history's filter: a date range of the last 30 days, chosen in its list, its end
     * date cleared by its button's word, leaves out the payment of 40 days ago; reopened, the end date
     * stays cleared, and the start date's button clears it too: the list has the payment again.
     */
    @Test
    public void transactionsFilteredByDateRange() throws Exception {
        openTransactionHistory();
        buttonsWorded(activity.getWindow().getDecorView());
        assertTrue(this.<EditText>withText(view(R.id.ads_transaction_search_bar_view), "Search") != null);

        Phone.tap(this.<View>withText(view(R.id.ads_transaction_search_bar_view), "Filter"));
        waitForScreen(TransactionFilterFragment.class);
        String filter = screen();
        assertTrue(filter, filter.contains("Date range") && filter.contains("From\n") && filter.contains("To\n")
                && filter.contains("Amount from") && filter.contains("Transaction type"));
        buttonsWorded(view(R.id.adsnac_fragment_container));
        // The date fields, empty, show their hints.
        TextView to = view(R.id.transaction_filter_date_to_sub_label);
        assertEquals(view(R.id.transaction_filter_date_from_sub_label), withText(view(R.id.adsnac_fragment_container), "Start date"));
        assertEquals(to, withText(view(R.id.adsnac_fragment_container), "End date"));
        // The date-range list's "Last 30 days", as the user picks it.
        Phone.tap(this.<ADSFormDropdown>view(R.id.ads_transaction_filter_range).getsData());
        choose(org.robolectric.shadows.ShadowListPopupWindow.getLatestListPopupWindow().getListView(), "Last 30 days");
        waitFor(() -> this.<TextView>view(R.id.transaction_filter_date_from_sub_label).getText().length() > 0);
        // Each date filled has its clear button, by its word; the end date's empties it (no upper bound).
        Shopper.INSTANCE.withWord(view(R.id.adsnac_fragment_container), "Clear From date");
        Phone.tap(Shopper.INSTANCE.withWord(view(R.id.adsnac_fragment_container), "Clear To date"));
        assertEquals("", to.getText().toString());
        apply();

        waitFor(() -> screen().contains("Store purchase") && !screen().contains("Payment - thank you"));
        // Reopened, the filter keeps the end date cleared (the range does not fill it again).
        Phone.tap(this.<View>withText(view(R.id.ads_transaction_search_bar_view), "Filter"));
        waitForScreen(TransactionFilterFragment.class);
        waitFor(() -> this.<TextView>view(R.id.transaction_filter_date_from_sub_label).getText().length() > 0);
        assertEquals("", this.<TextView>view(R.id.transaction_filter_date_to_sub_label).getText().toString());
        // The start date it shows has its clear button: tapped, the date goes, and so does the filter.
        Phone.tap(Shopper.INSTANCE.withWord(view(R.id.adsnac_fragment_container), "Clear From date"));
        assertEquals("", this.<TextView>view(R.id.transaction_filter_date_from_sub_label).getText().toString());
        apply();
        waitFor(() -> screen().contains("Store purchase") && screen().contains("Payment - thank you"));
    }

    /**
     * The filter's transaction type "Payments", its box touched by the finger in its list: the row
     * takes the touch and chooses the type, its box shows it; the list keeps the payment and leaves
     * out the purchase.
     */
    @Test
    public void transactionsFilteredByType() throws Exception {
        openTransactionFilter();

        ADSMultiSelectorSpinner types = this.<ADSMultiSelectionDropdown>view(R.id.ads_transaction_filter_transaction_type_dd).getSpinner();
        assertEquals("All types", types.getText().toString());
        Phone.tap(types);
        waitFor(() -> types.getPopupWindow() != null && withText(types.getPopupWindow().getContentView(), "Payments") != null);
        android.widget.ListView rows = (android.widget.ListView) types.getPopupWindow().getContentView();
        android.widget.CheckBox box = ((View) this.<View>withText(rows, "Payments").getParent()).findViewById(R.id.ads_spinner_list_row_checkbox);
        Phone.INSTANCE.touch(box, rows);
        assertTrue(((android.widget.CheckBox) ((View) this.<View>withText(rows, "Payments").getParent()).findViewById(R.id.ads_spinner_list_row_checkbox)).isChecked());
        // The phone's back key closes the list; the field shows the type ticked.
        View list = types.getPopupWindow().getContentView().getRootView();
        list.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        list.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        waitFor(() -> !types.getPopupWindow().isShowing());
        assertEquals("Payments", types.getText().toString());
        apply();

        waitFor(() -> screen().contains("Payment - thank you") && !screen().contains("Store purchase"));
    }

    /** The calendar's cell of the day given, in its month's view, as the finger finds it. */
    private View day(java.util.Calendar date) {
        String month = new java.text.SimpleDateFormat("MMMM yyyy", java.util.Locale.getDefault()).format(date.getTime());
        View found = cell(activity.findViewById(R.id.adsnac_fragment_container), month, String.valueOf(date.get(java.util.Calendar.DAY_OF_MONTH)), false);
        assertTrue("no cell for " + date.getTime() + " in " + screen(), found != null);
        return found;
    }

    private View cell(View root, String month, String day, boolean inMonth) {
        if (root instanceof ads.com.squareup.timessquare.MonthView) {
            inMonth = text(root).startsWith(month + "\n");
        }
        if (inMonth && root instanceof ads.com.squareup.timessquare.CalendarCellView && ((ads.com.squareup.timessquare.CalendarCellView) root).isCurrentMonth()
                && ((ads.com.squareup.timessquare.CalendarCellView) root).getDayOfMonthTextView().getText().toString().equals(day)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = cell(((ViewGroup) root).getChildAt(i), month, day, inMonth);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The filter's dates picked in its calendar, From then To, by a tap on each day: the list
     * keeps the transactions of that range.
     */
    @Test
    public void transactionsFilteredByPickedDates() throws Exception {
        openTransactionFilter();

        // The store purchase's day, 3 days ago, tapped in the calendar as From, then as To.
        java.util.Calendar purchase = java.util.Calendar.getInstance();
        purchase.add(java.util.Calendar.DAY_OF_YEAR, -3);
        String picked = new java.text.SimpleDateFormat("MM/dd/yyyy", java.util.Locale.US).format(purchase.getTime());
        for (int field : new int[]{R.id.transaction_filter_date_from_sub_label, R.id.transaction_filter_date_to_sub_label}) {
            Phone.tap(this.<View>view(field));
            waitForScreen(ScrollingCalendarFragment.class);
            Phone.tap(day(purchase));
            Phone.tap(Shopper.INSTANCE.withWord(activity.getWindow().getDecorView(), "DONE"));
            waitFor(() -> picked.equals(this.<TextView>view(field).getText().toString()));
        }
        apply();

        waitFor(() -> screen().contains("Store purchase") && !screen().contains("Payment - thank you"));
    }

    @Test
    public void paymentsOverviewListsThePaymentsAndGoesBack() throws Exception {
        home();
        tap(R.id.adsnac_securehome_payments_view);
        waitForScreen(PaymentOverviewFragment.class);
        waitFor(() -> screen().contains("$50.00") && screen().contains("-$120.00"));

        Phone.tap(Shopper.INSTANCE.withWord(activity.getWindow().getDecorView(), "Back"));
        waitFor(() -> screen().contains("Available Credit") && !screen().contains("$50.00"));
    }

    @Test
    public void creditLimitIncreaseIsApproved() throws Exception {
        home();
        tap(R.id.adsnac_securehome_credit_limit_increase_item_view);
        waitFor(() -> view(R.id.adsnac_message_input_1) != null);
        this.<EditText>view(R.id.adsnac_message_input_1).setText("52000");
        this.<EditText>view(R.id.adsnac_message_input_2).setText("3000");
        Phone.tap(this.<View>view(R.id.adsnac_message_primary));

        waitForScreen(ApprovedCreditLimitIncreaseFragment.class);
        assertTrue(screen().contains("$3,000"));
        buttonsWorded(view(R.id.adsnac_fragment_container));
        assertEquals(3000.0, plugin().getAccount().getCreditLimit().getCreditLimit(), 0.001);
        assertEquals(1250.0 + 1000.0, plugin().getAccount().getCreditLimit().getAvailableCredit(), 0.001);
    }

    @Test
    public void digitalCardAfterEnrolment() throws Exception {
        home();
        View showCard = view(R.id.adsnac_securehome_digital_card_button);
        tap(R.id.adsnac_securehome_digital_card_button);
        waitForScreen(MvcEnrollmentFragment.class);
        // The home leaves the window with its SHOW CARD: nothing of it stays drawn over the next screens.
        waitFor(() -> !showCard.isAttachedToWindow());
        Phone.tap(this.<View>view(R.id.adsnac_message_primary));

        waitForScreen(MVCFragment.class);
        assertTrue(plugin().hasEnrolled());
        waitFor(() -> screen().contains("Jane Doe"));
        // The button that leaves the card says so.
        assertEquals("Done", this.<com.galdavan.accountcenter.ui.view.ADSButtonStickyView>view(R.id.adsnac_mvc_done).getButton().getText().toString());
        // The card's spinner, which has its word, is in the finger's reach (the page scrolls to it) and opens its popup text: the stand-in's words about the card.
        Phone.tap(Shopper.INSTANCE.withWord(view(R.id.adsnac_fragment_container), "More information"));
        assertTrue(alert().contains("This is your digital card. Show it at the register"));
        // The account, enrolled, can be written out as its Serializable says.
        new java.io.ObjectOutputStream(new java.io.ByteArrayOutputStream()).writeObject(plugin().getAccount());
    }

    /** The card's spinner image is still, not animated: the card shows it as it does the animated one. */
    @Test
    public void digitalCardWithAStillSpinner() throws Exception {
        server.content("digitalCardDisplaySpinner", "/images/digital-card-spinner.png");
        digitalCardAfterEnrolment();
    }

    /** The server has no image where the card's spinner is: the card shows the SDK's own spinner there. */
    @Test
    public void digitalCardWithoutItsSpinnerImage() throws Exception {
        server.content("digitalCardDisplaySpinner", "/art/digital-card-spinner.gif");
        digitalCardAfterEnrolment();
        waitFor(() -> this.<android.widget.ImageView>view(R.id.adsnac_mvc_spinner).getDrawable() != null);
    }

    /** A list's row view handed back for another row shows that row's title and value. */
    @Test
    public void aRecycledRowShowsItsOwnRow() {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        SimpleRowArrayAdapter rows = new SimpleRowArrayAdapter(context, java.util.Arrays.asList(new SimpleRow("Account number", "...4321"), new SimpleRow("Balance", "$812.45")));
        android.widget.ListView list = new android.widget.ListView(context);
        assertEquals("Balance\n$812.45\n", text(rows.getView(1, rows.getView(0, null, list), list)));
    }

    /** Single sign-on on, the host gives no assertion after the token's answer: an alert says so. */
    @Test
    public void theHostsMissingAssertionIsAlerted() throws Exception {
        server.content("isSingleSignOnEnabled", "true");
        launch();
        waitForScreen(SignInFragment.class);
        new AuthTokenRetrieverCallback(com.galdavan.accountcenter.Injector.resolve(SignInManager.class)).onSuccess(new AuthTokenResponse(null));
        assertTrue(alert().contains("We couldn't sign you in."));
    }

    /**
     * Forgot username, before sign-in: the form refuses empty fields, details of no account show
     * the service's message, the right ones show the username.
     */
    @Test
    public void forgotUsernameFindsTheAccount() throws Exception {
        launch();
        waitForScreen(SignInFragment.class);
        tap(R.id.adsnac_signin_tv_forgot);
        waitForScreen(ForgotUsernameFragment.class);
        waitFor(() -> screen().contains("Last 4 of SSN"));
        readsInOrder("Account number or username", "Last 4 of SSN", "Last 4 digits", "ZIP code", "CONTINUE");
        buttonsWorded(activity.getWindow().getDecorView());
        assertFalse(this.<View>view(R.id.adsnac_forgotusername_bt_continue).isEnabled());

        type(R.id.adsnac_forgotusername_vet_username, "6035320000004321");
        type(R.id.adsnac_forgotusername_vet_last4ssn_sin, "9999");
        type(R.id.adsnac_forgotusername_vet_zip, "43215");
        tap(R.id.adsnac_forgotusername_bt_continue);
        assertTrue(alert().contains("We can't find an account with those details"));

        type(R.id.adsnac_forgotusername_vet_last4ssn_sin, "1234");
        tap(R.id.adsnac_forgotusername_bt_continue);
        waitForScreen(VerifyUsernameFragment.class);
        assertTrue(screen().contains("jane"));
        assertEquals(2, java.util.Collections.frequency(server.asked(), "loginservice/accountlookup"));
    }

    /**
     * Registration, before sign-in: an account already registered is refused with its message; one
     * not yet registered goes on to creating the sign-in, where a username taken is refused with
     * its message and a new one registers the account, which then signs in.
     */
    @Test
    public void registrationCreatesTheAccountThatThenSignsIn() throws Exception {
        launch();
        waitForScreen(SignInFragment.class);
        assertEquals("Register your card", text(view(R.id.adsnac_signin_register_card)).trim());
        tap(R.id.adsnac_signin_register_card);
        waitForScreen(RegistrationAccountDetailsFragment.class);
        waitFor(() -> screen().contains("Last 4 of SSN"));
        readsInOrder("Enter your account details", "Account number", "Identification", "Last 4 of SSN", "Last 4 digits", "ZIP code", "CONTINUE");
        buttonsWorded(activity.getWindow().getDecorView());

        type(R.id.adsnac_registration_account_details_vet_account_no, "6035320000002468");
        type(R.id.adsnac_registration_account_details_vet_last4ssn_sin, "1111");
        type(R.id.adsnac_registration_account_details_vet_zip, "43215");
        tap(R.id.adsnac_registration_account_details_bt_continue);
        assertTrue(alert().contains("don't match an account we can register"));

        type(R.id.adsnac_registration_account_details_vet_last4ssn_sin, "2468");
        tap(R.id.adsnac_registration_account_details_bt_continue);
        waitForScreen(RegistrationCreateAccountFragment.class);
        assertEquals(2, java.util.Collections.frequency(server.asked(), "registrationservice/validateaccount"));

        // No password: the field says what it needs and nothing is sent.
        this.<EditText>view(R.id.adsnac_message_input_1).setText("kim");
        Phone.tap(this.<View>view(R.id.adsnac_message_primary));
        assertEquals("Password must be at least 8 characters and contain a number.", String.valueOf(this.<EditText>view(R.id.adsnac_message_input_2).getError()));
        assertFalse(server.asked().contains("registrationservice/register"));
        this.<EditText>view(R.id.adsnac_message_input_1).setText("jane");
        this.<EditText>view(R.id.adsnac_message_input_2).setText("Kim12345");
        Phone.tap(this.<View>view(R.id.adsnac_message_primary));
        assertTrue(alert().contains("That username is taken"));
        this.<EditText>view(R.id.adsnac_message_input_1).setText("kim");
        Phone.tap(this.<View>view(R.id.adsnac_message_primary));
        waitFor(() -> this.<View>view(R.id.adsnac_signin_bt_signin) != null && this.<View>view(R.id.adsnac_signin_bt_signin).isShown());

        signIn("kim", "Kim12345");
        waitFor(() -> screen().contains("Available Credit"));
        assertEquals("kim", plugin().getUser().getUsername());
    }

    @Test
    public void aForcedPasswordIsResetThenSignsIn() throws Exception {
        launch();
        waitForScreen(SignInFragment.class);
        signIn("sam", "Temp1234");
        waitForScreen(ResetPasswordFragment.class);
        this.<EditText>view(R.id.adsnac_message_input_1).setText("NewPass99");
        this.<EditText>view(R.id.adsnac_message_input_2).setText("NewPass99");
        Phone.tap(this.<View>view(R.id.adsnac_message_primary));
        waitFor(() -> this.<View>view(R.id.adsnac_signin_bt_signin) != null && this.<View>view(R.id.adsnac_signin_bt_signin).isShown());

        signIn("sam", "NewPass99");
        waitFor(() -> screen().contains("Available Credit"));
        assertEquals("sam", plugin().getUser().getUsername());
    }

    /** A flag sent as a word other than true or false reads as no value, not as false. */
    @Test
    public void aFlagOfAnotherWordIsNoValue() {
        ads.com.google.gson.Gson gson = com.galdavan.accountcenter.json.ADSNACGsonBuilder.BuildGsonWithoutDeserializers();
        assertEquals(Boolean.TRUE, gson.fromJson("\"True\"", Boolean.class));
        assertEquals(Boolean.FALSE, gson.fromJson("false", Boolean.class));
        assertEquals(null, gson.fromJson("\"yes\"", Boolean.class));
        assertEquals(null, gson.fromJson("1", Boolean.class));
    }

    /** The account data asked at sign-in carries the cache preference the sign-in gives. */
    @Test
    public void accountDataIsAskedWithTheCachePreference() throws Exception {
        home();
        com.google.gson.JsonObject asked = com.google.gson.JsonParser.parseString(server.body("accountservice/getaccountdata")).getAsJsonObject();
        assertFalse(asked.getAsJsonObject("request").getAsJsonObject("login").get("fetchFromCache").getAsBoolean());
    }
}
