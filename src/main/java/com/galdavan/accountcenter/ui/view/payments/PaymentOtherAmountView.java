/*
 * Lets the user type a custom payment amount, checks it as they type, and sends accepted amounts
 * to the event bus. initializeView inflates the layout and attaches a text watcher and a focus
 * listener. Both re-test the field's validity and switch the continue button between its enabled
 * and disabled colors. It then reads colors and the label from the config map and wires the click
 * handler. On continue, the typed text is converted to dollars and compared with the unbilled
 * balance; a larger amount shows an alert, otherwise the amount is stored and posted as
 * OtherAmountChanged.
 */
package com.galdavan.accountcenter.ui.view.payments;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.core.widget.NestedScrollView;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.OtherAmountChanged;
import com.galdavan.accountcenter.ui.view.ADSButtonStickyView;
import com.galdavan.accountcenter.ui.view.ValidationEditText;
import com.galdavan.accountcenter.utility.AlertDialogDisplayer;
import com.galdavan.accountcenter.utility.FragmentUtility;
import com.galdavan.accountcenter.utility.Utility;


public class PaymentOtherAmountView extends PaymentBaseView {

    private static final String TAG = "PaymentOtherAmountView";

    private ValidationEditText otherAmountText;
    /**
     * Holds the last accepted amount in dollars; it stays null until a click passes the balance
     * check or setOtherAmount is called.
     */
    private Double otherAmount;

    /**
     * Colors for the enabled state; they remain the int default 0 when the config map lacks
     * primaryActionBackground.
     */
    private int currentContinueBackgroundColor;
    private int currentContinueTextColor;
    private int disableContinueButtonColor;
    private int disableContinueTextColor;

    public PaymentOtherAmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaymentOtherAmountView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // region Button click listeners
    private void setClickListeners() {

        continueButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(continueButton.isEnabled()){
                    continueButton.setEnabledBackgroundColor(configMapper.get("primaryActionBackground").toString());
                    if(otherAmountText.getText().toString()!="") {
                        // Removes dollar signs, commas and periods, then divides by 100, so
                        // "$1,234.56" becomes "123456" and then 1234.56.
                        Double amount = Double.valueOf(otherAmountText.getText().toString().replaceAll("[$,.]","")) / 100;
                        // An amount above the unbilled balance across all plans is refused; an
                        // amount equal to the balance is accepted.
                        if (amount > plugin.getAccount().getAccountHistoryData().getUnbilledData().getBalanceAllPlans()) {
                            // The alert is tagged with the name of the top back-stack entry, or an
                            // empty string when any link in that chain is null.
                            AlertDialogDisplayer.alertOK(
                                    (Activity) getContext(),
                                    configMapper.get("paymentOneTimeFailure").toString(),
                                    false,
                                    plugin != null && plugin.getFragmentController() != null && plugin.getFragmentController().getTopBackStackEntry() != null && plugin.getFragmentController().getTopBackStackEntry().getName() != null
                                        ? plugin.getFragmentController().getTopBackStackEntry().getName()
                                        : "");
                        } else {
                            // The field and the bus event change only for amounts within the
                            // balance, so a refused entry leaves the previous amount in place.
                            otherAmount = amount;
                            bus.post(new OtherAmountChanged(otherAmount));
                        }
                        // The keyboard is hidden whenever the text check passes, whether or not
                        // the amount was accepted.
                        FragmentUtility.hideSoftKeyBoard(context, otherAmountText);
                    }
                }
            }
        });

    }

    // endregion

    // region Animations
    public void setupAnimations() {

    }
    // endregion

    // region Configuration
    private void setConfiguration() {

    }

    // endregion

    // region Base Override
    @Override
    public void initializeView() {
        Injector.inject(this);
        // Registering with the bus lets this view receive events; finalize undoes this.
        bus.register(this);

        /*
         * Inflate our XML file to populate our view.
         */
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ads_view_payment_other_amount, this);

        setupAnimations();

        scrollView = (NestedScrollView)findViewById(R.id.adsnac_payment_other_amount_scrollview);
        continueButton = (ADSButtonStickyView)findViewById(R.id.adsnac_payment_other_amount_bt_continue);
        otherAmountText = (ValidationEditText)findViewById(R.id.adsnac_payment_other_amount_vet_amount);
        // The text is set before the text watcher is attached, so this initial value does not run
        // validation or change the button state.
        otherAmountText.setText(getResources().getString(R.string.adsnac_otherAmountInitialAmount));
        otherAmountText.setImeOptions(EditorInfo.IME_ACTION_DONE);

        otherAmountText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Validation runs only when focus is lost; gaining focus changes nothing.
                if (!hasFocus) {
                    if (otherAmountText.testValidity()) {
                        otherAmountText.hideValidationErrorMessage();
                        continueButton.setEnabled(true);
                        continueButton.setBackgroundColor(currentContinueBackgroundColor);
                        continueButton.setLabelColor(currentContinueTextColor);
                    } else {
                        otherAmountText.showValidationErrorMessage();
                        continueButton.setEnabled(false);
                        continueButton.setBackgroundColor(disableContinueButtonColor);
                        continueButton.setLabelColor(disableContinueTextColor);
                    }
                }
            }
        });

        otherAmountText.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The same rule is applied on every edit, so the button always reflects the
                // current text without waiting for focus to change.
                if (otherAmountText.testValidity()) {
                    otherAmountText.hideValidationErrorMessage();
                    continueButton.setEnabled(true);
                    continueButton.setBackgroundColor(currentContinueBackgroundColor);
                    continueButton.setLabelColor(currentContinueTextColor);
                } else {
                    otherAmountText.showValidationErrorMessage();
                    continueButton.setEnabled(false);
                    continueButton.setBackgroundColor(disableContinueButtonColor);
                    continueButton.setLabelColor(disableContinueTextColor);
                }
            }
        });

        if(configMapper.has("primaryActionBackground")) {
            currentContinueBackgroundColor = configMapper.get("primaryActionBackground").toColor();
            currentContinueTextColor = configMapper.get("primaryActionColor").toColor();
        }

        // The button starts disabled with disabled colors, so continue cannot be pressed until the
        // first valid edit or focus loss.
        continueButton.setEnabled(false);
        // The disabled colors are read unconditionally, unlike the enabled colors above, which
        // depend on a has check.
        disableContinueButtonColor = configMapper.get("primaryActionDisabledBackground").toColor();
        disableContinueTextColor = configMapper.get("primaryActionDisabledColor").toColor();
        continueButton.setBackgroundColor(disableContinueButtonColor);
        continueButton.setLabelColor(disableContinueTextColor);
        continueButton.setLabel(configMapper.get("paymentAmountSubmitButtonText").toUpperCaseString(""));

        setConfiguration();
        // The click listener is attached last, after continueButton and otherAmountText have been
        // looked up.
        setClickListeners();
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        bus.unregister(this);
    }
    // endregion

    // region Getters and Setters
    public Double getOtherAmount() {
        return otherAmount;
    }

    public void setOtherAmount(Double otherAmount) {
        this.otherAmount = otherAmount;
        // Updates both the stored amount and the visible text, formatted by Utility.formatAmount.
        this.otherAmountText.setText(Utility.formatAmount(otherAmount));
    }
    // endregion

}
