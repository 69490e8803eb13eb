package com.galdavan.accountcenter.ui.view.payments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.PaymentGoBackRequest;
import com.galdavan.accountcenter.model.PaymentTransaction;
import com.galdavan.accountcenter.model.PaymentViewStateType;
import com.galdavan.accountcenter.ui.view.ADSButtonStickyView;
import com.galdavan.accountcenter.ui.view.ADSWebView;
import com.galdavan.accountcenter.ui.view.ListButtonValueView;
import com.galdavan.accountcenter.utility.DateUtility;
import com.galdavan.accountcenter.utility.StringUtility;
import com.galdavan.accountcenter.utility.TemplateString;
import com.galdavan.accountcenter.utility.Utility;


import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * View to display "Pay Your Bill" screen for the user.
 * It displays the Due Date, Due Date Amount, and Bank Account used for payment.
 */
public class PaymentOverviewView extends PaymentBaseView {
    private final static String TAG = "PaymentOverviewView";

    protected ListButtonValueView buttonPaymentDate;
    private ListButtonValueView buttonPaymentAmount;
    private ListButtonValueView buttonBankAccount;
    protected ADSWebView instructions;
    protected LinearLayout avoidLateFeeBannerContainer;
    private final String byStringToBeAppended = " by ";
    private boolean editMode = false;
    /**
     * This zone and the cutoff time below are the defaults used when the configuration supplies
     * none or parsing fails.
     */
    private static TimeZone DEFAULT_PAYMENT_TIME_ZONE = TimeZone.getTimeZone("America/New_York");
    private static String DEFAULT_PAYMENT_CUTOFF_TIME = "8 PM";

    public PaymentOverviewView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public PaymentOverviewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Disables the Payment continue button
     */
    public void disableContinueButton(){
        continueButton.setEnabled(false);
    }

    /**
     * Enables the Payment continue button
     */
    public void enableContinueButton(){
        continueButton.setEnabled(true);
    }

    /**
     * @return Payment date list button view
     */
    public ListButtonValueView getButtonPaymentDate() {
        return buttonPaymentDate;
    }

    /**
     * @return Returns the payment cutoff hour formated as a string hour + AM/PM
     */
    public String getEasternStandardCutOffTime(){
        // If paymentCutOffHour is missing it becomes 0, which is midnight in the configured zone.
        Integer cutOfTimeHour = configMapper.get("paymentCutOffHour").toInt(0);
        String timeZoneString = configMapper.get("paymentTimeZone").toString();
        TimeZone timeZone;
        SimpleDateFormat dateFormatWithTimeZone;

        // If the configuration has no payment time zone, the cutoff hour is taken as Eastern.
        if(timeZoneString == null) {
            timeZone = DEFAULT_PAYMENT_TIME_ZONE;
        }else {
            timeZone = TimeZone.getTimeZone(timeZoneString);
        }

        // The hour is parsed in the configured zone and then formatted in Eastern. For example, 17
        // in a Central zone is shown as "6 PM" (summer offsets). The short zone name is appended
        // to the parsed text, and the "yyyy-MM-dd H" pattern ignores it.
        dateFormatWithTimeZone = getSimpleDateFormat("yyyy-MM-dd H", timeZone);
        SimpleDateFormat ESTValue = getSimpleDateFormat("h a", DEFAULT_PAYMENT_TIME_ZONE);

        String cutOffTime = DEFAULT_PAYMENT_CUTOFF_TIME;

        try {
            // The parsed date falls on today's date in the configured zone, so today's
            // daylight-saving rules decide the offset.
            Date alternativeDate = dateFormatWithTimeZone.parse(getSimpleDateFormat("yyyy-MM-dd ", timeZone).format(new Date()) + cutOfTimeHour + " " + timeZone.getDisplayName(false, TimeZone.SHORT));
            cutOffTime = ESTValue.format(alternativeDate);
        } catch (ParseException e) {  }

        return  cutOffTime;
    }

    /**
     * Get the formated text for Payment Details Instractions
     * @return
     */
    public String getPaymentDetailsInstructionsWithTime() {
        String template;
        String formattedInstruction;
        // When no formatted instructions are configured, the plain text is used. Otherwise the
        // time template gets the Eastern cutoff substituted for paymentCutOffFormattedTime.
        if(!configMapper.get("paymentDetailsFormattedInstructions").hasValue()) {
            template = configMapper.get("paymentDetailsInstructions").toString();
        }else {
            template = configMapper.get("paymentDetailsTimeInstructions").toString();
            formattedInstruction = getEasternStandardCutOffTime();
            template = TemplateString.with(template).replace("paymentCutOffFormattedTime", formattedInstruction).done();
        }
        return template;
    }

    /**
     * Checks if late fee avoidance banner should be displayed
     * @return true if should be displayed false otherwise
     */
    private boolean checkIfBannerShouldBeDisplayed(){

        try {
            // The banner shows only when a minimum amount is due, the due date is today (compared
            // as MM/dd/yyyy strings in the device zone), and the config flag is set.
            if (plugin.getAccount().getAccountHistoryData().getLastStatementData().getMinimumDueAmount() > 0 &&
                    DateUtility.formatDate(plugin.getAccount().getAccountHistoryData().getLastStatementData().getPaymentDueDate(), "MM/dd/yyyy")
                            .equals(DateUtility.formatDate(new Date(), "MM/dd/yyyy")) &&
                    configMapper.get("paymentLateFeeBannerDisplay").toBoolean()) {
                return true;
            }
        }  catch (NullPointerException ex) {
            ex.getMessage();
        } catch (Exception ex) {
            ex.getMessage();
        }
        return false;
    }

    /**
     * Get a SimpleDateFormat instance with a specific pattern and timezone
     * @param myPattern String with a SimpleDateFormat time pattern
     * @param aTimeZone TimeZone for the object instantiated
     * @return SimpleDateFormat
     */
    private SimpleDateFormat getSimpleDateFormat(String myPattern, TimeZone aTimeZone) {
        SimpleDateFormat aSimpleDateFormat;

        aSimpleDateFormat = new SimpleDateFormat(myPattern);
        aSimpleDateFormat.setTimeZone(aTimeZone);
        return aSimpleDateFormat;
    }

    /*
     * Setup the click listeners for the payment date, payment amount and bank account
     * buttons and the continue button
     */
    private void setClickListeners() {

        buttonPaymentDate.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if(editMode){
                    mAnalytics.trackAction("nac.buttonClick", "NAC:EditPayment:Step1:"+StringUtility.removeSpacesFromString(configMapper.get("paymentDetailsDateFieldLabelText").toString()));
                }
                bus.post(PaymentViewStateType.DATE);
            }

        });

        buttonPaymentAmount.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if(editMode){
                    mAnalytics.trackAction("nac.buttonClick", "NAC:EditPayment:Step1:"+StringUtility.removeSpacesFromString(configMapper.get("paymentDetailsAmountFieldLabelText").toString()));
                }
                bus.post(PaymentViewStateType.AMOUNT);
            }

        });

        buttonBankAccount.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if(editMode){
                    mAnalytics.trackAction("nac.buttonClick", "NAC:EditPayment:Step1:"+StringUtility.removeSpacesFromString(configMapper.get("paymentDetailsBankAccountFieldLabelText").toString()));
                }
                // With no saved bank accounts, the flow goes straight to adding one instead of the
                // account picker.
                if (plugin.getAccount().getBankAccounts().size() == 0) {
                    bus.post(PaymentViewStateType.ADDBANKACCOUNT);
                } else {
                    bus.post(PaymentViewStateType.BANK_ACCOUNT);
                }
            }

        });



        continueButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Edit mode and new payments report different analytics actions, but both go on to
                // review.
                if(editMode){
                    mAnalytics.trackAction("nac.buttonClick", "NAC:EditPayment:Step1:Continue");
                }else{
                    mAnalytics.trackAction("nac.Submit", "CONTINUE");
                }
                bus.post(PaymentViewStateType.REVIEW);
            }
        });

    }


    /*
     * Read our content configuration map and set all of our values; labels, etc.
     */
    private void setContent() {
        buttonPaymentDate.setLabel(configMapper.get("paymentDetailsDateFieldLabelText").toString());
        buttonPaymentAmount.setLabel(configMapper.get("paymentDetailsAmountFieldLabelText").toString());
        buttonBankAccount.setLabel(configMapper.get("paymentDetailsBankAccountFieldLabelText").toString());
        // The due-date details are filled before the label and instructions, which makes them
        // depend on account data already being loaded at init.
        setDateDueDetails();
        buttonBankAccount.setRowBackground(true);
        continueButton.setLabel(configMapper.get("paymentDetailsContinueButtonText").toUpperCaseString(""));
        instructions.getSettings().setMinimumFontSize(getResources().getInteger(R.integer.adsnac_text_title_size_15));
        instructions.loadDataWithBaseURL("file:///android_asset/", Utility.applyTemplate(getContext(), getPaymentDetailsInstructionsWithTime(), configMapper.get("styles").toString()), "text/html", "utf-8", null);
        // This reapplies the current flag. It does not change the mode.
        setEditMode(editMode);
    }

    /**
     * Display banner saying that the user should create their payment today in order to avoid late fees
     */
    public void showBanner(){
        avoidLateFeeBannerContainer.setBackgroundResource(R.drawable.ads_cell_bordertopbottom);
        // The second background replaces the first, and the colour set below replaces both.
        avoidLateFeeBannerContainer.setBackgroundResource(R.drawable.ads_cell_bordertop);
        avoidLateFeeBannerContainer.setVisibility(View.VISIBLE);
        avoidLateFeeBannerContainer.setBackgroundColor(Utility.parseColor(configMapper.get("paymentLateFeeBackgroundColor").toString()));
    }

    /*
     * Initializes the child views.
     */
    @Override
    public void initializeView() {
        // The base class sets up shared state before this layout is inflated.
        super.initializeView();

        /*
         * Inflate our XML file to populate our view.
         */
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // If there is no inflater the layout is skipped, and the findViewById calls below return
        // null.
        if (inflater != null) {
            inflater.inflate(R.layout.ads_view_payment_overview, this);
        }

        // Get our references to the widgets for other methods to access.
        buttonPaymentDate = (ListButtonValueView) findViewById(R.id.adsnac_payment_overview_lb_paymentdate);
        buttonPaymentAmount = (ListButtonValueView) findViewById(R.id.adsnac_payment_overview_lb_paymentamount);
        buttonBankAccount = (ListButtonValueView) findViewById(R.id.adsnac_payment_overview_lb_bankaccount);
        instructions = (ADSWebView) findViewById(R.id.adsnac_payment_overview_tvb_instructions);
        continueButton = (ADSButtonStickyView) findViewById(R.id.adsnac_payment_overview_bt_continue);
        scrollView = (NestedScrollView)findViewById(R.id.adsnac_payment_overview_scrollview);
        avoidLateFeeBannerContainer = (LinearLayout) findViewById(R.id.adsnac_payment_overview_lb_paymentdate_avoid_late_fee_banner_container);

        // Set the values from our configuration map.
        setContent();

        // Setup the click listeners for our widgets.
        setClickListeners();

        mAnalytics.trackAction("nac.PaymentStarted");
    }

    /**
     * Set due date and cut off time details
     */
    public void setDateDueDetails(){
        // The whole due-date row, the minimum due and the banner are skipped unless the statement
        // has a due date.
        if(plugin.getAccount() != null && plugin.getAccount().getAccountHistoryData() != null
                && plugin.getAccount().getAccountHistoryData().getLastStatementData() != null
                && plugin.getAccount().getAccountHistoryData().getLastStatementData().getPaymentDueDate() != null){
            String dueDateString = "Due " + DateUtility.formatDate(plugin.getAccount().getAccountHistoryData().getLastStatementData().getPaymentDueDate(), "MM/dd/yyyy");
            buttonPaymentDate.getDetails().setText(dueDateString + byStringToBeAppended);
            // The suffix is always " ET", because getEasternStandardCutOffTime formats in the
            // Eastern zone.
            String cutOffTime = getEasternStandardCutOffTime() + " ET";
            buttonPaymentDate.getDetailsExtended().setText(cutOffTime);
            buttonPaymentDate.getDetailsExtendedWrapper().setVisibility(View.VISIBLE);
            setMinAmountDetails();
            if(checkIfBannerShouldBeDisplayed()){
                showBanner();
            }
            buttonPaymentAmount.getDetailsExtendedWrapper().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set edit mode status
     * @param editMode
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Set minimum payment amount details
     */
    public void setMinAmountDetails(){
        // If the account or statement has no minimum due, this shows "Min Due" of zero.
        double minAmount = 0D;

        if(plugin.getAccount() != null && plugin.getAccount().getAccountHistoryData() != null
                && plugin.getAccount().getAccountHistoryData().getLastStatementData() != null
                && plugin.getAccount().getAccountHistoryData().getLastStatementData().getMinimumDueAmount() != null){
            minAmount = plugin.getAccount().getAccountHistoryData().getLastStatementData().getMinimumDueAmount();
        }

        String minAmountText = "Min Due " + Utility.formatAmount(minAmount);
        buttonPaymentAmount.setDetailsText(minAmountText);
    }

    @Override
    public void setValues(PaymentTransaction paymentTransaction) {
        super.setValues(paymentTransaction);

        // With no payment date, the date button keeps whatever value it had before.
        if(paymentTransaction.getPaymentDate() != null) {
            buttonPaymentDate.setChevron();
            buttonPaymentDate.setValue(DateUtility.formatDate(paymentTransaction.getPaymentDate(), "MM/dd/yyyy"));
        }

        buttonPaymentAmount.setValue(Utility.formatAmount(paymentTransaction.getPaymentAmount()));

        // Set our bank account information if we have it
        // finish the view if we have no bank account to display
        if (paymentTransaction.getBankAccount() != null) {
            final String nickName = Utility.formatEmptyNickname(plugin.getContentConfigurationMap(),paymentTransaction.getBankAccount().getNickname());
            // This is posted so it runs after layout, when the text view's width is known and the
            // fit count is meaningful.
            buttonBankAccount.post(new Runnable() {
                @Override
                public void run() {
                    String accountEnding = "..." + Utility.formatAccountEnding(paymentTransaction.getBankAccount().getAccountEndingIn());
                    int numberOfCharacterToFitTextView = Utility.getNumberOfCharacterToFitTextView(context, buttonBankAccount.getValueTextView(), accountEnding + nickName);
                    // The nickname is cut to leave room for the account ending. For example, with
                    // a fit of 20 and an ending of "...1234" (7 characters), the nickname keeps 13
                    // characters.
                    buttonBankAccount.setValue(StringUtility.truncateString(nickName, numberOfCharacterToFitTextView - accountEnding.length()) + accountEnding);
                }
            });
            buttonBankAccount.setTextViewErrorText(configMapper.get("paymentAccountInvalid").toString());
            // The error visibility is set before the branch, so the else branch repeats the same
            // value.
            buttonBankAccount.setTextViewErrorVisibility(Utility.isItABadBankAccount(paymentTransaction.getBankAccount().getStatus()));

            if(Utility.isItABadBankAccount(paymentTransaction.getBankAccount().getStatus())){
                buttonBankAccount.setDetailArrowToErrorIcon();
                buttonBankAccount.setErrorTextViewPadding(0, 0, Utility.dpToPx(48), Utility.dpToPx(5));
                if(editMode)
                    mAnalytics.trackAction("nac.error", "NAC:EditPayment:"+configMapper.get("paymentAccountInvalid").toString());
            }else{
                buttonBankAccount.setTextViewErrorVisibility(Utility.isItABadBankAccount(paymentTransaction.getBankAccount().getStatus()));
                buttonBankAccount.setChevron();
            }
        } else {
            //If the bank account doesn't exist go back an screen.
            bus.post(new PaymentGoBackRequest());
        }
    }

}
