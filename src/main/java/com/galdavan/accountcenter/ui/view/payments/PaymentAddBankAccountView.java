/*
 * Builds the add-bank-account page and submits it over the bus. save checks the two number fields,
 * blocks the screen and posts an add-bank-account request for the plugin's account. One of the two
 * subscribed handlers unblocks the screen when the service answers. On success the page remembers
 * the newest account in the reply, posts the updated list to the payment flow and asks to go back.
 * The nickname is optional, and the fields keep their text until resetViewData clears them.
 */
package com.galdavan.accountcenter.ui.view.payments;

import ads.com.squareup.otto.Subscribe;
import ads.javax.inject.Inject;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galdavan.accountcenter.bus.BankAccountAdded;
import com.galdavan.accountcenter.bus.PaymentGoBackRequest;
import com.galdavan.accountcenter.network.model.RequestFactory;
import com.galdavan.accountcenter.network.model.request.payment.addbankaccount.AddBankAccountRequest;
import com.galdavan.accountcenter.network.model.response.common.BankAccount;
import com.galdavan.accountcenter.network.model.response.error.AddBankAccountError;
import com.galdavan.accountcenter.network.model.response.payment.AddBankAccountResponse;
import com.galdavan.accountcenter.ui.view.ADSButtonStickyView;
import com.galdavan.accountcenter.ui.view.ADSTextViewLink;

import java.util.Observable;
import java.util.Observer;

/**
 * Adds a bank account to pay from: its nickname, routing number and account number.
 */
public class PaymentAddBankAccountView extends PaymentBaseView implements Observer {
    @Inject
    protected RequestFactory requestFactory;

    private EditText nickname;
    private EditText routingNumber;
    private EditText accountNumber;
    private ADSTextViewLink whereIsRoutingNumber;
    private ADSTextViewLink whereIsAccountNumber;
    /**
     * Set from a successful reply and cleared by resetViewData; it stays null until a reply
     * arrives.
     */
    private BankAccount recentlyAddedBankAccount;

    public PaymentAddBankAccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initializeView() {
        super.initializeView();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // Fields and links are added to content in call order, so the order of these lines is the
        // on-screen order.
        nickname = field(content, configMapper.get("paymentAddAccountNicknameLabel").toString("Nickname"), InputType.TYPE_CLASS_TEXT);
        routingNumber = field(content, configMapper.get("paymentAddAccountRoutingNumberLabel").toString("Routing number"), InputType.TYPE_CLASS_NUMBER);
        whereIsRoutingNumber = new ADSTextViewLink(context, null);
        content.addView(whereIsRoutingNumber);
        accountNumber = field(content, configMapper.get("paymentAddAccountAccountNumberLabel").toString("Account number"), InputType.TYPE_CLASS_NUMBER);
        whereIsAccountNumber = new ADSTextViewLink(context, null);
        content.addView(whereIsAccountNumber);
        continueButton = new ADSButtonStickyView(context, null);
        continueButton.setLabel(configMapper.get("paymentAddAccountSaveButtonText").toString("Save"));
        continueButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        content.addView(continueButton);
        addView(content);
    }

    /**
     * Creates an input with the given hint and input type and appends it to content, so callers
     * decide the layout by the order of their calls.
     */
    private EditText field(LinearLayout content, String hint, int inputType) {
        EditText field = new EditText(context);
        field.setHint(hint);
        field.setInputType(inputType);
        content.addView(field);
        return field;
    }

    private void save() {
        // A missing account, or an empty routing or account number, stops the save. Only the empty
        // number fields get an error, so with no account and both numbers filled in nothing is
        // shown.
        if (plugin.getAccount() == null || routingNumber.length() == 0 || accountNumber.length() == 0) {
            if (routingNumber.length() == 0) routingNumber.setError(configMapper.get("paymentAddAccountValidateRoutingNumber").toString("Enter the routing number."));
            if (accountNumber.length() == 0) accountNumber.setError(configMapper.get("paymentAddAccountValidateAccountNumber").toString("Enter the account number."));
            return;
        }
        // The screen is blocked before posting, so no second save can start while the request
        // runs; both reply handlers unblock it.
        plugin.getFragmentController().blockScreen();
        bus.post(requestFactory.create(AddBankAccountRequest.class).initialize(
                plugin.getAccount().getAccountHandle().getAccountId(), nickname.getText().toString().trim(),
                routingNumber.getText().toString().trim(), accountNumber.getText().toString().trim()));
    }

    @Subscribe
    public void onBankAccountAdded(AddBankAccountResponse response) {
        // The screen is unblocked first, whatever the reply holds.
        plugin.getFragmentController().unblockScreen();
        // A reply without a body leaves the page open with nothing remembered.
        if (response.getResponse() != null) {
            recentlyAddedBankAccount = BankAccount.findLatestBankAccount(response.getResponse().getBankAccounts());
            // The bank-account list picks the new account, and through it the payment, before the
            // overview shows it.
            bus.post(new BankAccountAdded(response.getResponse().getBankAccounts()));
            bus.post(new PaymentGoBackRequest());
        }
    }

    @Subscribe
    public void onBankAccountNotAdded(AddBankAccountError error) {
        plugin.getFragmentController().unblockScreen();
        // The error object goes to the plugin unchanged, and the plugin shows its message.
        plugin.displayServiceErrorMessage(error);
    }

    /**
     * The payments cache tells its observers about new bank accounts; this page learns of its own
     * account from the service's reply.
     */
    @Override
    public void update(Observable observable, Object change) {
    }

    public BankAccount getRecentlyAddedBankAccount() {
        return recentlyAddedBankAccount;
    }

    public ADSTextViewLink getWhereIsRoutingNumber() {
        return whereIsRoutingNumber;
    }

    public ADSTextViewLink getWhereIsAccountNumber() {
        return whereIsAccountNumber;
    }

    public void resetViewData() {
        recentlyAddedBankAccount = null;
        // All three fields are emptied along with the remembered account.
        nickname.setText("");
        routingNumber.setText("");
        accountNumber.setText("");
    }
}
