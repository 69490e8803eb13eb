/*
 * Shows the receipt screen at the end of a payment. initializeView inflates the layout, finds the
 * instruction web view, the sticky back button and the scroll view, works out whether the flow
 * began at a home route, then sets the button label and click handling. setValues fills a
 * configured confirmation template with payment details and loads it as HTML, so it needs
 * initializeView to have run first. The back button reads editMode and fragmentActivity only when
 * tapped, so setEditMode and setFragmentActivity take effect even after initialization.
 */
package com.galdavan.accountcenter.ui.view.payments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.DismissalRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.model.PaymentTransaction;
import com.galdavan.accountcenter.ui.securehome.TiledSecureHomeFragment;
import com.galdavan.accountcenter.ui.view.ADSButtonStickyView;
import com.galdavan.accountcenter.ui.view.ADSWebView;
import com.galdavan.accountcenter.utility.DateUtility;
import com.galdavan.accountcenter.utility.StringUtility;
import com.galdavan.accountcenter.utility.Utility;


public class PaymentReceiptView extends PaymentBaseView {

    /**
     * Passed to the DismissalRequest on each back tap; null until setFragmentActivity is called.
     */
    public FragmentActivity fragmentActivity;
    protected String instructionHtml;
    protected ADSWebView instructions;
    /**
     * Only picks which analytics action the back button logs.
     */
    private boolean editMode = false;
    private ADSButtonStickyView buttonBack;
    private boolean isFromSecureHome;

    public PaymentReceiptView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaymentReceiptView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setClickListeners() {
        buttonBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit-mode completions and normal payments report different analytics actions.
                if(editMode){
                    mAnalytics.trackAction("nac.buttonClick", "NAC:EditPayment:Complete:ViewPayments");
                }else{
                    mAnalytics.trackAction("nac.BottomNav", "BACK TO ACCOUNT SUMMARY");
                }
                // Return to the tiled home screen when the flow started there; otherwise the
                // request asks to leave with the "EXIT_NAC" target.
                String intendedViewClassName = isFromSecureHome ? TiledSecureHomeFragment.class.getSimpleName() : "EXIT_NAC";
                bus.post(new DismissalRequest(fragmentActivity, intendedViewClassName, true));
            }
        });
    }

    private void setContent() {
        // Home-started flows get the step-three button text, others the receipt done text, both
        // upper-cased.
        buttonBack.setLabel(isFromSecureHome ? configMapper.get("paymentStep3ButtonText").toUpperCaseString("") : configMapper.get("paymentReceiptDoneButtonText").toUpperCaseString(""));

        buttonBack.setSecondary(true);
        setEditMode(editMode);
    }

    @Override
    public void initializeView() {
        super.initializeView();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            inflater.inflate(R.layout.ads_view_payment_receipt, this);
        }
        instructions = (ADSWebView) findViewById(R.id.adsnac_payment_receipt_tvb_instructions);
        buttonBack = (ADSButtonStickyView) findViewById(R.id.adsnac_payment_receipt_bt_back);
        scrollView = (NestedScrollView) findViewById(R.id.adsnac_payment_receipt_scrollview);
        // Must be set before setContent and the click listener, which both read it. It is true for
        // either of the two home routes.
        isFromSecureHome = plugin.getInitialRoute().equals(WorkflowRegistry.SECURE_HOME) || plugin.getInitialRoute().equals(WorkflowRegistry.CONFIGURED_HOME);

        setContent();
        setClickListeners();
    }

    public void setEditMode(boolean mode) {
        editMode = mode;
    }

    public void setFragmentActivity(FragmentActivity activity) {
        fragmentActivity = activity;
    }

    @Override
    public void setValues(PaymentTransaction transaction) {
        super.setValues(transaction);
        // Without a bank account no message is built and the web view keeps whatever it held.
        if (transaction.getBankAccount() != null) {
            // Each replacement works on the previous result, starting from the configured
            // confirmation message; dates use the MM/dd/yyyy pattern.
            instructionHtml = StringUtility.replaceVariable("paymentDate", DateUtility.formatDate(transaction.getPaymentDate(), "MM/dd/yyyy"), configMapper.get("paymentConfirmationMessage").toString());
            instructionHtml = StringUtility.replaceVariable("currentDate", DateUtility.getCurrentDateTime("MM/dd/yyyy"), instructionHtml);
            instructionHtml = StringUtility.replaceVariable("paymentAmount", Utility.formatAmount(transaction.getPaymentAmount()), instructionHtml);
            // The account ending gets a leading ellipsis, so an ending of 1234 shows as ...1234.
            instructionHtml = StringUtility.replaceVariable("lastFourAccount", "..." + transaction.getBankAccount().getAccountEndingIn(), instructionHtml);

            instructionHtml = StringUtility.replaceVariable("clientName", configMapper.get("clientName").toString(), instructionHtml);
            instructionHtml = StringUtility.replaceVariable("cardHolderEmailAddress",
                    plugin.getAccount().getProfile().getEmail().getEmail(), instructionHtml);
            // The sender address is joined from two config values around an @ sign.
            instructionHtml = StringUtility.replaceVariable("senderEmailAddress",
                    configMapper.get("clientEmailId").toString() + "@" + configMapper.get("comenityServiceDomain").toString(), instructionHtml);

            instructionHtml = StringUtility.replaceVariable("cardName", configMapper.get("cardName").toString(), instructionHtml);

            // The app's asset folder is the base URL, so relative references in the styled
            // template resolve to bundled assets.
            instructions.loadDataWithBaseURL("file:///android_asset/", Utility.applyTemplate(getContext(),instructionHtml, configMapper.get("styles").toString()), "text/html", "utf-8", null);
        }
    }
}
