/*
 * Collects an account identifier, an ID type picked from a spinner (SSN, SIN or NIN), the matching
 * ID number and a ZIP code, then posts a forgot-username request on the event bus. Text watchers
 * and focus listeners added in setValidation call checkAllValid, which enables the continue button
 * only when the fields for the current ID type pass. The button, or Enter/Done on the ZIP field,
 * calls submitAccountDetails, which blocks the screen and posts the request. The two @Subscribe
 * methods unblock it and either route onward or map the error return code to an alert. Entered
 * text and spinner position live in the arguments bundle between onPause and onResume, and
 * onResume rebuilds the adapter, watchers and listeners each time, so its call order matters.
 */
package com.galdavan.accountcenter.ui.signin;

import ads.com.squareup.otto.Subscribe;
import ads.javax.inject.Inject;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.ApplicationConfigurationChanged;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.configuration.app.ApplicationConfiguration;
import com.galdavan.accountcenter.configuration.settings.JSessionCookie;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.model.request.common.IdentificationType;
import com.galdavan.accountcenter.network.model.request.login.forgotusername.AccountLookupInfo;
import com.galdavan.accountcenter.network.model.request.login.forgotusername.ForgotUsernameRequest;
import com.galdavan.accountcenter.network.model.request.login.forgotusername.OAuthForgotUsernameRequest;
import com.galdavan.accountcenter.network.model.response.common.ReturnCode;
import com.galdavan.accountcenter.network.model.response.error.ValidateAccountError;
import com.galdavan.accountcenter.network.model.response.login.ForgotUserNameResponse;
import com.galdavan.accountcenter.services.SessionExtenderConfiguration;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.link.LinkAccountsSuccessFragment;
import com.galdavan.accountcenter.ui.ssosignin.SSOSignInFragment;
import com.galdavan.accountcenter.ui.view.ADSButtonStickyView;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.ui.view.FloatLabeledSpinner;
import com.galdavan.accountcenter.ui.view.ValidationEditText;
import com.galdavan.accountcenter.ui.view.progressindicator.BaseStepIndicatorView;
import com.galdavan.accountcenter.utility.AlertDialogDisplayer;
import com.galdavan.accountcenter.utility.FragmentUtility;
import com.galdavan.accountcenter.utility.StringUtility;
import com.galdavan.accountcenter.utility.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * View references are found once in onCreateView. User input is copied into the arguments bundle
 * on every pause so the next onResume can put it back.
 */
public class ForgotUsernameFragment extends ADSNACFragment {

    /**
     * Bundle keys written in onPause and read back in onResume to restore the four text fields and
     * the spinner position.
     */
    public static final String NIN_TEXT_KEY = "nin_text";
    public static final String ZIP_TEXT_KEY = "zip_text";
    public static final String SSN_SIN_TEXT_KEY = "ssn_or_sin_text";
    public static final String ACCOUNT_ID_TEXT_KEY = "username_or_account_number_text";
    public static final String SPINNER_POSITION_KEY = "spinner_position";
    /**
     * Stored with putSerializable by setupBundle and read back with getSerializable in setContent
     * for the action bar title.
     */
    public static final String NEED_HELP_SIGNING_IN_ACTION_BAR_TITLE_KEY =
            "NEED_HELP_SIGNING_IN_ACTION_BAR_TITLE_KEY";

    /**
     * Set by newInstance. It selects the account-linking flow: stepper shown, different analytics,
     * back goes to SSOSignInFragment, and success goes to out-of-band authentication instead of
     * username verification.
     */
    public static final String IS_LINKING_ACCOUNTS_KEY = "IS_LINKING_ACCOUNTS_KEY";
    /**
     * Copied from the arguments in setContent so the action bar back listener can read it without
     * touching the bundle.
     */
    protected boolean isLinkingAccounts;

    /**
     * Step index passed to goTo on the shared three-step progress indicator when linking accounts.
     */
    public static final int STEPPER_FORGOT_USERNAME_STEP = 1;
    private BaseStepIndicatorView stepProgressIndicatorView;

    private ValidationEditText usernameOrAccountNumber;
    private ValidationEditText nin;
    private ValidationEditText ssn_sin;
    private ValidationEditText zipCode;

    private Context context;
    private ADSButtonStickyView continueButton;
    private FloatLabeledSpinner spinner;
    private LinearLayout maskedSSN_SINContainer;
    private ArrayAdapter<String> adapter;
    private String ssnSpinnerText;
    private String sinSpinnerText;
    private String ninSpinnerText;
    private AccountLookupInfo accountLookupInfo;
    private TextWatcher usernameWatcher;
    private TextWatcher zipCodeWatcher;
    private TextWatcher ssnSinWatcher;
    private TextWatcher ninWatcher;

    @Inject protected ApplicationConfiguration applicationConfiguration;
    @Inject protected FragmentUtility fragmentUtility;

    /**
     * checkAllValid calls these checks through the protected accountDetailsValidator field rather
     * than the widgets directly, so the field can be replaced to change the rules.
     */
    public interface AccountDetailsValidatorInterface {
        boolean testAccountNumberValidity();
        boolean testNinValidity();
        boolean testSsnSinValidity();
        boolean testZipCodeValidity();
    }

    /**
     * Submits from the ZIP field on either a hardware Enter key-down or the IME Done action, but
     * only when checkAllValid passes. It returns false so the event is not consumed and the
     * default editor handling still runs.
     */
    TextView.OnEditorActionListener zipCodeEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            // keyEvent is null when the action comes from the soft keyboard, so the IME action id
            // is checked as a separate alternative.
            if ((keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN
                    && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) ||
                    (actionId == EditorInfo.IME_ACTION_DONE)) {
                if(checkAllValid()) {
                    submitAccountDetails();
                }
            }
            return false;
        }
    };

    /**
     * Default validator: each check delegates to the widget's own testValidity, so the rules come
     * from how each ValidationEditText is configured.
     */
    protected ForgotUsernameFragment.AccountDetailsValidatorInterface accountDetailsValidator =
            new AccountDetailsValidatorInterface() {

        @Override
        public boolean testAccountNumberValidity() {
            return usernameOrAccountNumber.testValidity();
        }

        @Override
        public boolean testNinValidity() {
            return nin.testValidity();
        }

        @Override
        public boolean testSsnSinValidity() {
            return ssn_sin.testValidity();
        }

        @Override
        public boolean testZipCodeValidity() {
            return zipCode.testValidity();
        }

    };

   /**
    * Positive button of the purged-account dialog. It logs the configured button title and then
    * posts a route change to the registration workflow with a vertical slide/fade transition.
    */
   protected DialogInterface.OnClickListener registerClickListener =
            new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int id) {
            mAnalytics.trackAction("nac.buttonClick",
                    "NAC:PurgedAccount: " + configMapper
                            .get("registerAccountButtonTitle").toString());
            TransitionType transitionType = TransitionType.SLIDE_VERTICAL_FADE_POP;
            bus.post(new RouteChangeRequest(WorkflowRegistry.REGISTRATION, transitionType));
        }
    };

   /**
    * Negative button of the purged-account dialog. It logs the configured cancel label and then
    * cancels the dialog.
    */
   protected DialogInterface.OnClickListener cancelAlertClickListener =
            new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int id) {
            mAnalytics.trackAction("nac.buttonClick",
                    "NAC:PurgedAccount: " + configMapper
                            .get("errorAlertCancelAction").toString());
            dialog.cancel();
        }
    };


    /**
     * Inflates the layout, reads the three spinner labels from configuration and wires the fields'
     * focus order. These label strings are the only link between a spinner item and an ID type:
     * onIdTypeSelected, submitAccountDetails, checkAllValid and handleSSNSINValidation all compare
     * the selected item against them with equals.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Application context kept for building the spinner ArrayAdapter in setContent.
        context = this.getActivity().getApplicationContext();
        view = inflater.inflate(R.layout.ads_fragment_forgot_username, container, false);
        ssnSpinnerText = configMapper.get("enterAccountDetailsKnowAccountIndentificationFieldOptionSsn").toString();
        sinSpinnerText = configMapper.get("enterAccountDetailsKnowAccountIndentificationFieldOptionSin").toString();
        ninSpinnerText = configMapper.get("enterAccountDetailsKnowAccountIndentificationFieldOptionNin").toString();
        // Finds all the views in the layout
        usernameOrAccountNumber = (ValidationEditText) view.findViewById(R.id.adsnac_forgotusername_vet_username);
        // Focus order is account field, SSN/SIN, ZIP, then back to the account field. The NIN
        // field also moves to ZIP.
        usernameOrAccountNumber.setNextFocusDownId(R.id.adsnac_forgotusername_vet_last4ssn_sin);
        nin = (ValidationEditText) view.findViewById(R.id.adsnac_forgotusername_vet_nin);
        nin.setNextFocusDownId(R.id.adsnac_forgotusername_vet_zip);
        ssn_sin = (ValidationEditText) view.findViewById(R.id.adsnac_forgotusername_vet_last4ssn_sin);
        ssn_sin.setNextFocusDownId(R.id.adsnac_forgotusername_vet_zip);
        zipCode = (ValidationEditText) view.findViewById(R.id.adsnac_forgotusername_vet_zip);
        zipCode.setOnEditorActionListener(zipCodeEditorActionListener);
        zipCode.setNextFocusDownId(R.id.adsnac_forgotusername_vet_username);
        // Fixes the SSN/SIN input width at 80 dp, converted to pixels by Utility.dpToPx, with
        // wrap-content height.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(Utility.dpToPx(80), LinearLayout.LayoutParams.WRAP_CONTENT);
        ssn_sin.getEditText().setLayoutParams(layoutParams);
        continueButton = (ADSButtonStickyView) view.findViewById(R.id.adsnac_forgotusername_bt_continue);
        maskedSSN_SINContainer = (LinearLayout) view.findViewById(R.id.adsnac_forgotusername_rl_maskedssn_sin_container);
        spinner = (FloatLabeledSpinner) view.findViewById(R.id.adsnac_forgotusername_fls_formofid);
        // Must run after every view, including continueButton, has been found, because it
        // dereferences each one.
        setUniqueId();
        return view;
    }

    /**
     * Assigns a distinct resource id to the hint, edit box and error label inside each composite
     * field and to the continue button's inner button. Each part can then be addressed by its own
     * id.
     */
    private void setUniqueId() {
        usernameOrAccountNumber.getHintTextView().setId(R.id.forgot_username_password_accountno_username_hint_tv);
        usernameOrAccountNumber.getEditText().setId(R.id.forgot_username_password_accountno_username_edittext);
        usernameOrAccountNumber.getValidationErrorTextView().setId(R.id.forgot_username_password_accountno_username_error_tv);
        zipCode.getHintTextView().setId(R.id.forgot_username_password_zip_hint_tv);
        zipCode.getEditText().setId(R.id.forgot_username_password_zip_edittext);
        zipCode.getValidationErrorTextView().setId(R.id.forgot_username_password_zip_error_tv);
        ssn_sin.getHintTextView().setId(R.id.forgot_username_password_ssn_sin_alt_hint_tv);
        ssn_sin.getEditText().setId(R.id.forgot_username_password_ssn_sin_alt_edittext);
        ssn_sin.getValidationErrorTextView().setId(R.id.forgot_username_password_ssn_sin_alt_error_tv);
        nin.getHintTextView().setId(R.id.forgot_username_password_nin_hint_tv);
        nin.getEditText().setId(R.id.forgot_username_password_nin_edittext);
        nin.getValidationErrorTextView().setId(R.id.forgot_username_password_nin_error_tv);
        continueButton.getButton().setId(R.id.forgot_username_continue_button);

    }

    /**
     * Detaches the watchers before saving, because onResume's setValidation adds new ones each
     * time. Without removal, every pause/resume cycle would add another watcher to each field. The
     * current text and spinner position are then written into the arguments for onResume to
     * restore.
     */
    @Override
    public void onPause() {
        super.onPause();
        removeProgressIndicator();
        removeClickListeners();
        usernameOrAccountNumber.getEditText().removeTextChangedListener(usernameWatcher);
        zipCode.getEditText().removeTextChangedListener(zipCodeWatcher);
        ssn_sin.getEditText().removeTextChangedListener(ssnSinWatcher);
        nin.getEditText().removeTextChangedListener(ninWatcher);
        getArguments().putString(ACCOUNT_ID_TEXT_KEY, usernameOrAccountNumber.getText().toString());
        getArguments().putString(SSN_SIN_TEXT_KEY, ssn_sin.getText().toString());
        getArguments().putString(NIN_TEXT_KEY, nin.getText().toString());
        getArguments().putString(ZIP_TEXT_KEY, zipCode.getText().toString());
        // Saved as an index into the adapter list built in setContent: 0 is SSN, 1 is SIN, 2 is
        // NIN.
        getArguments().putInt(SPINNER_POSITION_KEY, spinner.getSpinner().getSelectedItemPosition());
    }

   /**
    * Order matters. setContent rebuilds the adapter and disables continue. setValidation then adds
    * the watchers, and only after that is text restored, so each setText fires afterTextChanged →
    * checkAllValid and re-enables the button when the restored input is valid.
    */
   @Override
    public void onResume() {
       super.onResume();
       Injector.inject(this);
       setContent();
       setConfiguration();
       setValidation();
       usernameOrAccountNumber.setText(getArguments().getString(ACCOUNT_ID_TEXT_KEY));
       zipCode.setText(getArguments().getString(ZIP_TEXT_KEY));
       // On a first visit the key is absent and getInt returns 0, which selects the SSN option.
       // The spinner change listener is not attached yet, so the panel switch is done by hand
       // below.
       spinner.getSpinner().setSelection(getArguments().getInt(SPINNER_POSITION_KEY), false);
       String spinnerSelection = (String) spinner.getSpinner().getSelectedItem();
       // getSelectedItem returns null only when the adapter has no items.
       if (spinnerSelection != null) {
           // Both show methods clear the field they reveal, so the SSN/SIN and NIN text has to be
           // restored after this call, not before.
           onIdTypeSelected(spinnerSelection);
       }
       ssn_sin.setText(getArguments().getString(SSN_SIN_TEXT_KEY));
       nin.setText(getArguments().getString(NIN_TEXT_KEY));
       // While linking, the stepper is set up here but hidden. onAnimationEnded shows it once the
       // transition finishes.
       if(getArguments().getBoolean(IS_LINKING_ACCOUNTS_KEY)) {
           configureStepper();
           getSharedActionBar().hideStepperView();
           mAnalytics.trackState("NAC:Secure:LinkAccount:NeedHelp:AccountDetails");
       } else {
           mAnalytics.trackState ("NAC:Public:HelpSigningIn");
       }
       // Click and spinner listeners are attached only after restoration. removeClickListeners in
       // onPause detaches them again.
       setClickListeners();
       checkIfCopyPasteFunctionalityShouldBeEnabled();

       // These state and action events are sent on every resume, not only the first one.
       mAnalytics.trackState("NAC:Public:ForgotCredentials:EnterAccountDetails");
       mAnalytics.trackAction("nac.forgotCredentialsStarted",
               "NAC:Public:ForgotCredentials:EnterAccountDetails");
        mAnalytics.trackAction("nac.forgotCredentialsFindAccount",
               "NAC:Public:ForgotCredentials:EnterAccountDetails");
    }

    @Override
    public void setConfiguration() {
        super.setConfiguration();
        usernameOrAccountNumber.setHint(configMapper.get("verifyIdentityAccountFieldFillerText")
                .toString(""));
        zipCode.setHint(configMapper.get("verifyIdentityZipCodeFieldLabelText")
                .toString(""));
    }

    /**
     * Counterpart of hideStepperView in onResume: the linking-flow stepper becomes visible once
     * the entry animation ends.
     */
    @Override
    public void onAnimationEnded() {
        super.onAnimationEnded();
        if (getArguments().getBoolean(IS_LINKING_ACCOUNTS_KEY)) {
            getSharedActionBar().showStepperView();
        }
    }
   /**
    * When the enablePasswordType4Rules flag is true, turns off the secure transformation on the
    * account field so its text is displayed. When the flag is false, the field keeps whatever the
    * widget already uses.
    */
   private void checkIfCopyPasteFunctionalityShouldBeEnabled() {

       if(configMapper.get("enablePasswordType4Rules").toBoolean()) {
           usernameOrAccountNumber.setSecureTransformationMethod(false);
       }
   }

    /**
     * Initialises the shared three-step indicator, makes it visible, moves it to
     * STEPPER_FORGOT_USERNAME_STEP and adjusts margins and padding against this fragment's root
     * view.
     */
    private void configureStepper() {
        stepProgressIndicatorView = getSharedActionBar().get3StepProgressIndicator();
        stepProgressIndicatorView.initializeStepProgress(getContext());
        stepProgressIndicatorView.setVisibility(View.VISIBLE);
        getSharedActionBar().get3StepProgressIndicator().goTo(STEPPER_FORGOT_USERNAME_STEP);
        getSharedActionBar().configureMarginsAndPaddingForStepProgressIndicator(view);
    }

    /**
     * Runs on every resume. It configures the action bar, rebuilds the spinner adapter and
     * disables continue, so button state always starts disabled until checkAllValid says
     * otherwise.
     */
    public void setContent() {
        isLinkingAccounts = getArguments().getBoolean(IS_LINKING_ACCOUNTS_KEY);

        showActionBar();
        setActionBarTransparent(false);
        setActionBarTitle((String) getArguments().getSerializable(NEED_HELP_SIGNING_IN_ACTION_BAR_TITLE_KEY));
        setRightListener(null);
        // Back navigation pops to the sign-in fragment matching the flow, found by its simple
        // class name as the tag, then hides the keyboard.
        setLeftListener(new ActionBarView.LeftButtonOnClickListener() {
            public void onClick(View v) {
                mAnalytics.trackAction("nac.navElementSelected",
                        "NAC:Public:ForgotCredentials:EnterAccountDetails:Cancel");
                if (isLinkingAccounts) {
                    goBack(SSOSignInFragment.class.getSimpleName());
                } else {
                    goBack(SignInFragment.class.getSimpleName());
                }
                fragmentUtility.hideKeyboard(v);
            }
        });

        // Item order fixes the saved spinner positions: SSN at 0, SIN at 1, NIN at 2.
        List<String> spinnerArray = new ArrayList<String>();
        spinnerArray.add(ssnSpinnerText);
        spinnerArray.add(sinSpinnerText);
        spinnerArray.add(ninSpinnerText);

        adapter = new ArrayAdapter<String>(context,
                R.layout.ads_item_form_of_id, android.R.id.text1,
                spinnerArray);
        adapter.setDropDownViewResource(R.layout.ads_item_simple_spinner_dropdown);

        spinner.getSpinner().setAdapter(adapter);
        continueButton.setLabel(configMapper.get("globalContinueButtonText").toString().toUpperCase(Locale.US));
        // Only checkAllValid re-enables the button.
        continueButton.setEnabled(false);
    }

    private void removeClickListeners(){
        spinner.setSpinnerOnChangeListener(null);
        continueButton.setOnClickListener(null);
    }

    private void setClickListeners() {
        spinner.setSpinnerOnChangeListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                String spinnerSelection = (String) parent.getSelectedItem();
                onIdTypeSelected(spinnerSelection);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnalytics.trackAction("nac.navElementSelected",
                        "NAC:Public:ForgotCredentials:EnterAccountDetails:Continue");
                submitAccountDetails();
            }
        });
    }

    /**
     * SSN and SIN share the masked four-digit field. Any other label, including NIN, shows the NIN
     * field. The text left in the hidden field is ignored by checkAllValid and
     * submitAccountDetails.
     */
    private void onIdTypeSelected(String spinnerSelection) {
        if (spinnerSelection.equals(ssnSpinnerText) || spinnerSelection.equals(sinSpinnerText)) {
            showSSN_NIN();
        } else {
            showNIN();
        }
    }

    /**
     * Shows the SSN/SIN container, clears its text and hides NIN. Clearing triggers the SSN/SIN
     * watcher, which rechecks the button state.
     */
    private void showSSN_NIN() {
        maskedSSN_SINContainer.setVisibility(View.VISIBLE);
        ssn_sin.setText("");
        nin.setVisibility(View.GONE);
    }

    /**
     * Mirror of showSSN_NIN: hides the SSN/SIN container, shows NIN and clears it.
     */
    private void showNIN() {
        maskedSSN_SINContainer.setVisibility(View.GONE);
        nin.setVisibility(View.VISIBLE);
        nin.setText("");
    }

    /**
     * Blocks the screen until one of the two subscribers unblocks it. The ID type defaults to NIN
     * using the NIN field's text and is overridden by a label match. For example, if
     * sinSpinnerText is selected, the request carries SIN and the SSN/SIN field's text.
     */
    private void submitAccountDetails() {
        plugin.getFragmentController().blockScreen();
        IdentificationType idType = IdentificationType.NIN;
        String idNumber = nin.getText().toString();
        String spinnerSelection = (String) spinner.getSpinner().getSelectedItem();
        if (spinnerSelection.equals(ssnSpinnerText)) {
            idType =  IdentificationType.SSN;
            idNumber = ssn_sin.getText().toString();
        } else if (spinnerSelection.equals(sinSpinnerText)) {
            idType = IdentificationType.SIN;
            idNumber = ssn_sin.getText().toString();
        }

        ForgotUsernameRequest forgotUsernameRequest = requestFactory.create(ForgotUsernameRequest.class)
                .initialize(usernameOrAccountNumber.getText().toString(), idType, idNumber, zipCode.getText().toString());

        // accountLookupInfo is assigned only in this branch, so for any other request type it
        // keeps its previous value, which is null on a first submit. It is later passed to the
        // next fragment on success.
        if(forgotUsernameRequest instanceof OAuthForgotUsernameRequest) {
            accountLookupInfo = new AccountLookupInfo(usernameOrAccountNumber.getText().toString(),
                    idType.toString().toUpperCase(Locale.US),idNumber,zipCode.getText().toString());

            OAuthForgotUsernameRequest oAuthForgotUsernameRequest = (OAuthForgotUsernameRequest) forgotUsernameRequest;
            oAuthForgotUsernameRequest.setShowsNetworkError(true);
        }

        // The reply comes back asynchronously on the bus as a ForgotUserNameResponse or a
        // ValidateAccountError.
        bus.post(forgotUsernameRequest);
    }

    /**
     * Stores the returned session id, either in a new ApplicationConfiguration when injection left
     * the field null, or as a JSessionCookie on the injected one. It then broadcasts the changed
     * configuration before routing on.
     */
    @Subscribe
    public void forgotUserNameSuccess(ForgotUserNameResponse response) {
        plugin.getFragmentController().unblockScreen();
        if (applicationConfiguration == null) {
            applicationConfiguration = new ApplicationConfiguration(response.getResponse().getSessionID());
        } else {
            Injector.inject(this);
            applicationConfiguration.setSessionId(new JSessionCookie(response.getResponse().getSessionID()));
        }
        bus.post(new ApplicationConfigurationChanged(applicationConfiguration));

        // In the linking flow, the found account, its web username and the lookup info are handed
        // to out-of-band authentication, which then continues to LinkAccountsSuccessFragment.
        if (getArguments().getBoolean(IS_LINKING_ACCOUNTS_KEY)) {
            // additional step of OOB authentication
            InitiateOOBFragment initiateOOBFragment =
                    InitiateOOBFragment.newInstance(accountLookupInfo,
                    response.getResponse().getAccount(),
                    response.getResponse().getAccount().getWebUser().getUsername(),
                    LinkAccountsSuccessFragment.class.getSimpleName(),
                    false,
                    configMapper.get("linkAccountSignInHeaderText").toString(),
                    true);
            plugin.getFragmentController().changeFragments(initiateOOBFragment, TransitionType.SLIDE_HORIZONTAL);
        } else {
            // Outside the linking flow, an unlinked application session is started before
            // switching to VerifyUsernameFragment with the response and lookup info.
            plugin.startApplicationSession(applicationConfiguration,
                    SessionExtenderConfiguration.Configs.UNLINKED);
            plugin.getFragmentController().changeFragments(
                    VerifyUsernameFragment.newInstance(
                            response, accountLookupInfo), TransitionType.SLIDE_HORIZONTAL);
        }
    }

    /**
     * Unblocks the screen and marks the error handled. Network errors return without any alert
     * here. A non-empty return code goes to handleErroneousResponse, and anything else gets the
     * generic error alert.
     */
    @Subscribe
    public void validateAccountError(ValidateAccountError e){
        plugin.getFragmentController().unblockScreen();
        e.setHandled();
        if(e.isNetworkError()) {
            return;
        }
        // These three strings are used only by the generic alert at the end; a return code takes
        // the early return before they are needed.
        String errorText = configMapper.get("globalGenericError").toString();
        String title = configMapper.get("errorAlertTitle").toString();
        String closeButtonText = configMapper.get("errorGlobalCloseButtonLabel").toString();

        if (!StringUtility.isNullOrEmpty(e.getReturnCode())) {
            handleErroneousResponse(e.getReturnCode());
            return;
        }
        AlertDialogDisplayer.alertOneButtonTitle(getActivity(), title, errorText,
                closeButtonText, null, getLastScreen());
    }

    public ValidationEditText getUsernameOrAccountNumber() {
        return usernameOrAccountNumber;
    }

    /**
     * The return code itself is first used as a configuration key for the message, and grouped
     * codes then override it. For example, a code equal to RECOVER_CREDENTIALS_LOCKOUT's shows
     * errorLoginPasswordLockedTwo. A null lookup result is checked only in the last branch, so it
     * falls back to the generic message only when no earlier code matched.
     */
    public void handleErroneousResponse(String returnCode) {
        String errorText = configMapper.get(returnCode).toString();

        if (returnCode.equals(ReturnCode.LOGIN_FORGOT_USERNAME_FAILURE.getReturnCode())
                || returnCode.equals(ReturnCode.LOGIN_ACCOUNT_PURGED.getReturnCode())
                || returnCode.equals(ReturnCode.LOGIN_FORGOT_USERNAME_INVALID_ACCOUNT_NUMBER.getReturnCode())
                || returnCode.equals(ReturnCode.LOGIN_FORGOT_USERNAME_JOINT_APPLICANT_PERMISSION_ERROR.getReturnCode())
                || returnCode.equals(ReturnCode.DATA_VALIDATION_FAILED_TWO.getReturnCode())) {
            errorText = configMapper.get("identificationMethodDontKnowAccountError").toString();
        } else if (returnCode.equals(ReturnCode.RECOVER_CREDENTIALS_LOCKOUT.getReturnCode())) {
            errorText = configMapper.get("errorLoginPasswordLockedTwo").toString();
        } else if (returnCode.equals(ReturnCode.RECOVER_CREDENTIALS_JUST_LOCKOUT.getReturnCode())) {
            errorText = configMapper.get("errorLoginPasswordLocked").toString();
        } else if (returnCode.equals(ReturnCode.LOGIN_CYCLE_30_ACCOUNT.getReturnCode())) {
            errorText = configMapper.get("errorLoginCycleThirty").toString();
        } else if (returnCode.equals(ReturnCode.GENERIC_SERVER_ERROR.getReturnCode()) || errorText == null) {
            errorText = configMapper.get("globalGenericError").toString();
        }

        // The purged-account check is separate from the message mapping. The unregistered purged
        // code keeps the text from its own configuration key, since none of the branches above
        // change it.
        if (returnCode.equals(ReturnCode.LOGIN_UNREGISTERED_PURGED_ACCOUNT.getReturnCode())) {
            handlePurgedAccount(errorText);
        } else {
            // Empty-string defaults here, unlike the no-default lookups in validateAccountError.
            String title = configMapper.get("errorAlertTitle").toString("");
            String closeButtonText = configMapper.get("errorGlobalCloseButtonLabel").toString("");
            AlertDialogDisplayer.alertOneButtonTitle(getActivity(), title, errorText,
                    closeButtonText, null, getLastScreen());
        }
    }

    /**
     * Configured purged-account title, or "Please Register" when the key is not configured.
     */
    public String purgedUserAccountErrorMessageTitleFallBack() {
        return configMapper.get("purgedUserAccountErrorMessageTitle").toString("Please Register");
    }

    /**
     * Marks the plugin's application configuration as not registered. If enableRegisterAccount is
     * configured true (default false), it offers a Cancel/Register dialog. Otherwise it shows a
     * one-button alert with the passed text. Either way the changed configuration is broadcast at
     * the end.
     */
    public void handlePurgedAccount(String errorText) {
        boolean enableRegisterAccount = configMapper.get("enableRegisterAccount").toBoolean(false);
        ApplicationConfiguration applicationConfiguration = plugin.getApplicationConfiguration();
        applicationConfiguration.setRegistered(false);
        if (enableRegisterAccount) {
            String registerAccountTitle = configMapper
                    .get("registerAccountMessageTitle").toString("We found your account");
            String cancelButton = configMapper.get("errorAlertCancelAction")
                    .toString("Cancel");
            String registerButton = configMapper.get("registerAccountButtonTitle")
                    .toString("Register");
            String registerMessage = configMapper.get("registerAccountMessage")
                    .toString("but you're not registered.  Please register your account.");
            AlertDialogDisplayer.alertTwoButtonsTitle(getActivity(),
                    registerAccountTitle, registerMessage, cancelButton,  cancelAlertClickListener,  registerButton,
                    registerClickListener, getLastScreen());
            mAnalytics.trackAction("nac.inAppMessage", "NAC:PurgedAccount");
        } else {
            String title = configMapper.get("purgedUserAccountErrorMessageTitle").toString("Please Register");
            String closeButtonText =
                    configMapper.get("errorAlertOkAction").toString("Ok");
            AlertDialogDisplayer.alertOneButtonTitle(getActivity(),
                    title, errorText,  closeButtonText, null, getLastScreen());
        }
        bus.post(new ApplicationConfigurationChanged(applicationConfiguration));
    }

    /**
     * Each field shows its configured error only when focus leaves it and the value fails, while
     * typing hides the error and rechecks the button. Each watcher is kept in a field so onPause
     * can remove exactly that instance.
     */
    public void setValidation() {
        usernameOrAccountNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if(!usernameOrAccountNumber.testValidity()) {
                        usernameOrAccountNumber.setValidationErrorText(
                                configMapper.get("forgotUsernamePasswordValidateAccountNo")
                                        .toString());
                        usernameOrAccountNumber.showValidationErrorMessage(true);
                    } else {
                        usernameOrAccountNumber.hideValidationErrorMessage();
                        checkAllValid();
                    }
                }
            }
        });
        // The assignment inside the call keeps the reference needed by removeTextChangedListener
        // in onPause.
        usernameOrAccountNumber.getEditText().addTextChangedListener(usernameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                usernameOrAccountNumber.hideValidationErrorMessage();
                checkAllValid();
            }
        });

        zipCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if(!zipCode.testValidity()) {
                        zipCode.setValidationErrorText(
                                configMapper.get("registrationAccountDetailsValidateZip")
                                        .toString());
                        zipCode.showValidationErrorMessage(true);
                    } else {
                        zipCode.hideValidationErrorMessage();
                        checkAllValid();
                    }
                }
            }
        });
        zipCode.getEditText().addTextChangedListener(zipCodeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                zipCode.hideValidationErrorMessage();
                checkAllValid();
            }
        });

        // SSN/SIN delegates to handleSSNSINValidation because its error message depends on the
        // selected ID type.
        ssn_sin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    handleSSNSINValidation();
                }
            }
        });
        ssn_sin.getEditText().addTextChangedListener(ssnSinWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                ssn_sin.hideValidationErrorMessage();
                checkAllValid();
            }
        });

        nin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if(!nin.testValidity()) {
                        nin.setValidationErrorText(
                                configMapper.get("registrationAccountDetailsKnowAccountValidateSinNin")
                                        .toString());
                        nin.showValidationErrorMessage(true);
                    } else {
                        nin.hideValidationErrorMessage();
                        checkAllValid();
                    }
                }
            }
        });
        nin.getEditText().addTextChangedListener(ninWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                nin.hideValidationErrorMessage();
                checkAllValid();
            }
        });
    }

    /**
     * The SSN message is used only when the SSN label is selected. Any other selection gets the
     * SIN message, and a valid value clears the error and rechecks the button.
     */
    public void handleSSNSINValidation() {
        if (!ssn_sin.testValidity()) {
            String spinnerSelection = (String) spinner.getSpinner().getSelectedItem();
            if (spinnerSelection.equals(ssnSpinnerText)) {
                ssn_sin.setValidationErrorText(
                        configMapper.get("registrationAccountDetailsKnowAccountValidateSsn")
                                .toString());
            } else {
                ssn_sin.setValidationErrorText(
                        configMapper.get("registrationAccountDetailsKnowAccountValidateSin")
                                .toString());
            }
            ssn_sin.showValidationErrorMessage(true);
        } else {
            ssn_sin.hideValidationErrorMessage();
            checkAllValid();
        }
    }

    /**
     * Account and ZIP must both pass before the ID field is checked, and only the field for the
     * current selection is tested. For example, a valid account with an invalid ZIP short-circuits
     * to false, the button is disabled and the ID field is never tested. The result also gates
     * submission from the ZIP field's editor action.
     */
    public boolean checkAllValid() {
        boolean isValid = false;
        if (accountDetailsValidator.testAccountNumberValidity() && accountDetailsValidator.testZipCodeValidity()) {

            String spinnerSelection = (String) spinner.getSpinner().getSelectedItem();
            if (spinnerSelection.equals(ssnSpinnerText) || spinnerSelection.equals(sinSpinnerText)) {
                isValid = accountDetailsValidator.testSsnSinValidity();
            } else {
                isValid = accountDetailsValidator.testNinValidity();
            }
        }

        if(isValid) {
            continueButton.setEnabled(true);
            return true;
        } else {
            continueButton.setEnabled(false);
            return false;
        }
    }

    /**
     * onPause, onResume and the subscribers call getArguments without a null check, so instances
     * need the bundle this factory sets.
     */
    public static ForgotUsernameFragment newInstance(boolean isLinkingAccounts,
                                                     String actionBarTitle) {
        ForgotUsernameFragment forgotUsernameFragment = new ForgotUsernameFragment();
        forgotUsernameFragment.setArguments(setupBundle(isLinkingAccounts, actionBarTitle));
        return forgotUsernameFragment;
    }

    /**
     * The flag is stored as a Serializable Boolean. getBoolean reads it back because the boxed
     * value is a Boolean.
     */
    private static Bundle setupBundle(boolean isLinkingAccounts, String actionBarTitle){
        Bundle bundle = new Bundle();
        bundle.putSerializable(IS_LINKING_ACCOUNTS_KEY, isLinkingAccounts);
        bundle.putSerializable(NEED_HELP_SIGNING_IN_ACTION_BAR_TITLE_KEY, actionBarTitle);
        return bundle;
    }
}
