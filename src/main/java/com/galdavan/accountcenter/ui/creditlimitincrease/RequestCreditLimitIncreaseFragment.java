/*
 * Collects the annual income and the wanted credit limit in the two numeric fields of the message
 * layout and posts a CreditLimitIncreaseRequest on the event bus. The screen is blocked while the
 * request is out. The bus then delivers either a CreditLimitIncreaseResponse, which is handed to
 * CreditLimitIncreaseManager together with the settings flag, or a CreditLimitIncreaseFailure,
 * which is shown through the plugin. Either reply unblocks the screen. The settings flag set in
 * newInstance also decides how back dismisses the screen.
 */
package com.galdavan.accountcenter.ui.creditlimitincrease;

import ads.com.squareup.otto.Subscribe;
import ads.javax.inject.Inject;

import android.text.InputType;
import android.view.View;

import com.galdavan.accountcenter.network.model.request.creditlimitincrease.CreditLimitIncreaseRequest;
import com.galdavan.accountcenter.network.model.response.creditlimitincrease.CreditLimitIncreaseResponse;
import com.galdavan.accountcenter.network.model.response.error.CreditLimitIncreaseFailure;
import com.galdavan.accountcenter.ui.common.MessageFragment;
import com.galdavan.accountcenter.utility.StringUtility;

/**
 * Asks for a higher credit limit: the annual income and the limit wanted.
 */
public class RequestCreditLimitIncreaseFragment extends MessageFragment {
    @Inject
    protected CreditLimitIncreaseManager creditLimitIncreaseManager;

    /**
     * Passed both to the action bar's dismissal listener and to the manager's success handling.
     */
    private boolean isFromSettingsScreen;

    public static RequestCreditLimitIncreaseFragment newInstance(boolean isFromSettingsScreen) {
        RequestCreditLimitIncreaseFragment fragment = new RequestCreditLimitIncreaseFragment();
        fragment.isFromSettingsScreen = isFromSettingsScreen;
        return fragment;
    }

    @Override
    protected void configure() {
        title.setText(configMapper.get("creditLimitIncreaseRequestTitle").toString("Credit limit increase"));
        body.setText(configMapper.get("creditLimitIncreaseRequestMessage").toString());
        showField(firstField, configMapper.get("creditLimitIncreaseIncomeHint").toString("Annual income"), false);
        showField(secondField, configMapper.get("creditLimitIncreaseDesiredHint").toString("Credit limit wanted"), false);
        // Set after showField, replacing its plain-text type with a digits-only keyboard.
        firstField.setInputType(InputType.TYPE_CLASS_NUMBER);
        secondField.setInputType(InputType.TYPE_CLASS_NUMBER);
        primaryButton.setLabel(configMapper.get("creditLimitIncreaseSubmitButton").toString("Submit"));
        // Back (the action bar's, kept hidden when the request comes from the settings, and the
        // phone's key through FragmentController.handleBackButton) returns where the request came from.
        getSharedActionBar().setUpLeftListenerForDismissal(getActivity(), isFromSettingsScreen);
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int income = Integer.parseInt(StringUtility.getIntValueFromString(text(firstField)));
                int desired = Integer.parseInt(StringUtility.getIntValueFromString(text(secondField)));
                // Only the income is required: zero or less puts the error on the income field and
                // sends nothing, while the wanted limit may be zero.
                if (income <= 0) {
                    firstField.setError(configMapper.get("creditLimitIncreaseIncomeError").toString("Enter your annual income."));
                    return;
                }
                blockScreen();
                // The second argument is 1 when a limit above zero was entered, else 0. For
                // example, income 50000 with wanted 0 sends (50000, 0, 0), and with wanted 8000
                // sends (50000, 1, 8000). The screen is blocked before posting and is unblocked in
                // either handler below.
                bus.post(requestFactory.create(CreditLimitIncreaseRequest.class).initialize(income, desired > 0 ? 1 : 0, desired));
            }
        });
    }

    @Subscribe
    public void onCreditLimitIncreaseResponse(CreditLimitIncreaseResponse response) {
        // Unblocked first in both handlers, so the screen is released whichever of the two replies
        // arrives.
        unblockScreen();
        creditLimitIncreaseManager.handleCliSuccessResponse(response, isFromSettingsScreen);
    }

    @Subscribe
    public void onCreditLimitIncreaseFailure(CreditLimitIncreaseFailure failure) {
        unblockScreen();
        plugin.displayServiceErrorMessage(failure);
    }
}
