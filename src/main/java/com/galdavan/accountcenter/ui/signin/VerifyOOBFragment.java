/*
 * Drives the screen where a user types a one-time verification code sent out of band, submits it,
 * and is routed onward according to the destination passed in the arguments. Factory methods pack
 * credentials, destination and flags into a Bundle that onCreate unpacks into fields, and
 * onCreateView binds views, then labels, listeners and validation, in that order. Submitting
 * blocks the screen and posts a request on the event bus. A VerifyIdentificationCodeResponse
 * arrives in onVerifySuccess, which stores account, device token and configuration before posting
 * CompleteVerifySuccess, and onCompleteVerifySuccess then picks the next screen. A VerifyOOBError
 * instead unblocks the screen and shows an alert whose text depends on the server return code.
 */
package com.galdavan.accountcenter.ui.signin;

import ads.com.google.gson.Gson;
import ads.com.google.gson.JsonObject;
import ads.com.squareup.otto.Subscribe;
import ads.javax.inject.Inject;
import ads.retrofit.RetrofitError;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.ApplicationConfigurationChanged;
import com.galdavan.accountcenter.bus.BackCanCancelLinkAccounts;
import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.configuration.app.ApplicationConfiguration;
import com.galdavan.accountcenter.configuration.security.EncryptedKey;
import com.galdavan.accountcenter.configuration.settings.DeviceToken;
import com.galdavan.accountcenter.configuration.settings.JSessionCookie;
import com.galdavan.accountcenter.core.Configurator;
import com.galdavan.accountcenter.core.provider.ADSKey;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.model.Entry.RefreshToken;
import com.galdavan.accountcenter.network.model.request.login.forgotusername.AccountLookupInfo;
import com.galdavan.accountcenter.network.model.request.login.verifyidentificationcode.OAuthVerifyIdentificationCodeRequest;
import com.galdavan.accountcenter.network.model.request.login.verifyidentificationcode.VerifyIdentificationCodeRequest;
import com.galdavan.accountcenter.network.model.request.sso.verifyoob.FederatedVerifyOOBRequest;
import com.galdavan.accountcenter.network.model.request.sso.verifyoob.OAuthFederatedVerifyOOBRequest;
import com.galdavan.accountcenter.network.model.response.common.Account;
import com.galdavan.accountcenter.network.model.response.common.ReturnCode;
import com.galdavan.accountcenter.network.model.response.error.ErrorDescription;
import com.galdavan.accountcenter.network.model.response.error.VerifyOOBError;
import com.galdavan.accountcenter.network.model.response.login.VerifyIdentificationCodeResponse;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.AuthenticationSuccess;
import com.galdavan.accountcenter.ui.common.GenericWebViewFragment;
import com.galdavan.accountcenter.ui.link.LinkAccountsSuccessFragment;
import com.galdavan.accountcenter.ui.view.ADSButtonStickyView;
import com.galdavan.accountcenter.ui.view.ADSTextViewLink;
import com.galdavan.accountcenter.ui.view.ActionBarView;
import com.galdavan.accountcenter.ui.view.ValidationEditText;
import com.galdavan.accountcenter.ui.view.progressindicator.BaseStepIndicatorView;
import com.galdavan.accountcenter.utility.AlertDialogDisplayer;
import com.galdavan.accountcenter.utility.FragmentUtility;
import com.galdavan.accountcenter.utility.SharedPrefUtility;
import com.galdavan.accountcenter.utility.StringUtility;
import com.galdavan.client.api.Environment;

import java.security.GeneralSecurityException;
import java.util.Locale;

/**
 * Fields used throughout but not declared here, such as bus, plugin, configMapper, requestFactory,
 * mAnalytics and view, come from ADSNACFragment; methods marked Subscribe receive events posted on
 * the bus.
 */
public class VerifyOOBFragment extends ADSNACFragment {

    /**
     * Bundle key under which the optional AccountLookupInfo travels; it is public so other code
     * can use the same key.
     */
    public static final String ACCOUNT_LOOKUP_INFO = "ACCOUNT_LOOKUP_INFO";
    private ADSTextViewLink helpfulTips;
    /**
     * Holds the last ResetPasswordFragment built in onCompleteVerifySuccess before it is handed to
     * the fragment controller.
     */
    ResetPasswordFragment fragment;
    @Inject
    protected FragmentUtility fragmentUtility;
    private String goToFragment;
    /**
     * Only read in onVerifySuccess, where it is passed with the username to storeApplicationUser
     * when the return status is the success status.
     */
    private EncryptedKey encryptedKey;
    private String username;

    private String password;

    private TextView title;
    private TextView description;
    private ADSTextViewLink requestNewCode;
    private ADSButtonStickyView ctaContinue;
    private ValidationEditText idCode;
    private ValidationEditText[] allFields;
    /**
     * Text put in place of the codeRecipient placeholder of the description; when null, a
     * different description string is shown instead.
     */
    private String codeRecipient;

    private boolean showStepper;

    private static final String GOTO_FRAGMENT_KEY = "GOTO_FRAGMENT_KEY";
    private static final String CODE_RECIPIENT_KEY = "codeRecipient";
    private String actionBarTitle;
    /**
     * Step positions this screen occupies: step 2 of the two-step indicator in plain sign-in help,
     * and step 3 of the three-step indicator when linking accounts.
     */
    public static final int TWO_STEPPER_VERIFY_OOB_STEP = 2;
    public static final int THREE_STEPPER_VERIFY_OOB_STEP = 3;
    private boolean isLinkingAccounts;
    private AccountLookupInfo accountLookupInfo;
    /**
     * Read with getBoolean, so overloads that never store FEDERATED_LOGIN leave it false.
     */
    private boolean isFederatedLogin;

    /**
     * Stores an empty password and no lookup info, and adds the action bar title under its own
     * key; the federated flag is not written, so it reads back as false.
     */
    public static VerifyOOBFragment newInstance(EncryptedKey encryptedKey, String userName, String goToFragment, String verificationCode, boolean showStepper, String actionBarTitle, boolean isLinkAccounts) {
        VerifyOOBFragment fragment = new VerifyOOBFragment();
        Bundle bundle = setupBundle(encryptedKey, userName, "", goToFragment, verificationCode, showStepper, isLinkAccounts, null);
        bundle.putSerializable("NEED_HELP_SIGNING_IN_ACTION_BAR_TITLE_KEY", actionBarTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the overload above but keeps the given password, which submitCode later sends along
     * with the code.
     */
    public static VerifyOOBFragment newInstance(EncryptedKey encryptedKey, String userName, String password, String goToFragment, String verificationCode, boolean showStepper, String actionBarTitle, boolean isLinkAccounts) {
        VerifyOOBFragment fragment = new VerifyOOBFragment();
        Bundle bundle = setupBundle(encryptedKey, userName, password, goToFragment, verificationCode, showStepper, isLinkAccounts, null);
        bundle.putSerializable("NEED_HELP_SIGNING_IN_ACTION_BAR_TITLE_KEY", actionBarTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The only overload that writes FEDERATED_LOGIN; when it is true, submitCode posts a federated
     * request instead of the identification-code request.
     */
    public static VerifyOOBFragment newInstance(EncryptedKey encryptedKey, String userName, String password, String goToFragment, String verificationCode, boolean showStepper, String actionBarTitle, boolean isLinkAccounts, AccountLookupInfo information, boolean isFederatedLogin) {
        VerifyOOBFragment fragment = new VerifyOOBFragment();
        Bundle bundle = setupBundle(encryptedKey, userName, password, goToFragment, verificationCode, showStepper, isLinkAccounts, information);
        bundle.putSerializable("NEED_HELP_SIGNING_IN_ACTION_BAR_TITLE_KEY", actionBarTitle);
        bundle.putBoolean("FEDERATED_LOGIN", isFederatedLogin);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Delegates with isFederatedLogin set to false.
     */
    public static VerifyOOBFragment newInstance(EncryptedKey encryptedKey, String userName, String password, String goToFragment, String verificationCode, boolean showStepper, String actionBarTitle, boolean isLinkAccounts, AccountLookupInfo information) {
        return newInstance(encryptedKey, userName, password, goToFragment, verificationCode, showStepper, actionBarTitle, isLinkAccounts, information,false);
    }

    /**
     * Stores no action bar title, so setContent falls back to the default sign-in help title.
     */
    public static VerifyOOBFragment newInstance(EncryptedKey encryptedKey, String userName, String goToFragment,
                                                String verificationCode, boolean showStepper, boolean isLinkAccounts) {
        VerifyOOBFragment fragment = new VerifyOOBFragment();
        Bundle bundle = setupBundle(encryptedKey, userName, "", goToFragment, verificationCode, showStepper, isLinkAccounts, null);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Lets the keyboard's Enter key or Done action submit, but only when the code field passes its
     * own validation.
     */
    TextView.OnEditorActionListener codeEditorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
            // Enter is matched on ACTION_DOWN only, so one key press triggers a single submit
            // rather than one for the down event and one for the up event.
            if ((keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN
                    && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                    || (id == EditorInfo.IME_ACTION_DONE)) {
                if (idCode.testValidity()) {
                    submitCode();
                }
            }
            // Returning false leaves the event unconsumed, so the default editor handling still
            // runs after a submit.
            return false;
        }
    };

    /**
     * Indirection for saving the device token in onVerifySuccess; the field is package-private and
     * non-final, so code in the same package can swap in another implementation.
     */
    SaveConfigurationInjector saveConfigurationInjector = new SaveConfigurationInjector() {

        @Override
        public <T> void SaveConfiguration(Context context, ADSKey key, String userName, Environment environment, T input) {
            // The userName argument is not forwarded; only context, key, environment and the value
            // reach Configurator.
            Configurator.SaveConfiguration(context, key, environment, input);
        }

    };

    /**
     * When this event is posted, the shared action bar's left button is switched to cancel the
     * processing in progress.
     */
    @Subscribe
    public void onBackCanCancelLinkAccounts(BackCanCancelLinkAccounts backCanCancelLinkAccounts) {

        getSharedActionBar().setUpLeftListenerToCancelDownstreamProcessing();
    }

    /**
     * Paired with unblockScreenAndEnableBackButton; submitCode calls this first so the code cannot
     * be sent twice and the screen cannot be left while a request is pending.
     */
    private void blockScreenAndDisableBackButton() {
        getSharedActionBar().disableLeftButton();
        plugin.getFragmentController().blockScreen();
    }

    /**
     * Continue is enabled only when every field in allFields passes testValidity, so allFields
     * must already be built by setValidation. The error text is then chosen for the next time the
     * message is shown. Example: after the user clears the field, the oobEnterCodeEmpty text is
     * stored, so a later focus loss shows it; any non-empty text stores the OobEnterCodeInvalid
     * text instead.
     */
    private void checkAllValid() {
        boolean formStatus = true;
        for (ValidationEditText input : allFields) {
            if (!input.testValidity()) {
                formStatus = false;
            }
        }
        if (formStatus) {
            ctaContinue.setEnabled(true);
        } else {
            ctaContinue.setEnabled(false);
        }

        if (idCode.getText().toString().isEmpty()) {
            idCode.setValidationErrorText(configMapper.get("oobEnterCodeEmpty").toString());
        } else {
            idCode.setValidationErrorText(configMapper.get("OobEnterCodeInvalid").toString());
        }
    }

    /**
     * Uses the code field's window token and takes the input service from getActivity, so it needs
     * the fragment to be attached.
     */
    private void closeKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(idCode.getWindowToken(), 0);
    }

    /**
     * Replaces whatever left-button listener is set, such as the tracked one from setContent or
     * the keyboard-only one from submitCode, with a plain goBack; it runs on pause and whenever
     * the screen is unblocked.
     */
    private void enableBackButton() {
        getSharedActionBar().setLeftListener(new ActionBarView.LeftButtonOnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
    }

    /**
     * Requesting a new code is done by returning to the previous screen in the back stack.
     */
    private void goToRequestNewCode() {
        goBack();
    }

    /**
     * Each button records an analytics action chosen by trackOmnitureBaseOnPageName before acting,
     * so these clicks record nothing when the destination is link accounts.
     */
    private void setClickListeners() {
        requestNewCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                trackOmnitureBaseOnPageName("nac.buttonClick", "NAC:Public:SignIn:EnterVerificationCode:RequestNewCode", "NAC:Public:ForgotCredentials:EnterVerificationCode:RequestNewCode");
                closeKeyBoard();
                goToRequestNewCode();
            }
        });

        ctaContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                trackOmnitureBaseOnPageName("nac.navElementSelected", "NAC:Public:SignIn:EnterVerificationCode:Continue", "NAC:Public:ForgotCredentials:EnterVerificationCode:Continue");
                submitCode();
            }
        });

        helpfulTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                trackOmnitureBaseOnPageName("nac.buttonClick", "NAC:Public:SignIn:EnterVerificationCode:HelpfulTips", "NAC:Public:ForgotCredentials:EnterVerificationCode:HelpfulTips");
                // The progress indicator is removed before the tips page opens; the content key
                // supplies the body, and the section title fills both title arguments.
                removeProgressIndicator();
                plugin.getFragmentController().changeFragments(GenericWebViewFragment.newInstance(configMapper.get("identityVerificationHelpfulTipsContent").toString(),
                        configMapper.get("helpfulTipsSectionTitle").toString(), configMapper.get("helpfulTipsSectionTitle").toString()));
            }
        });

    }


    /**
     * Called from onCreateView after setConfiguration; a null or empty actionBarTitle falls back
     * to the string resource.
     */
    private void setContent() {

        showActionBar();

        if (StringUtility.isNullOrEmpty(actionBarTitle)) {
            setCurrentActionBarTitle(getResources().getString(R.string.adsnac_signinhelp_actionbar_title));
        } else {
            setCurrentActionBarTitle(actionBarTitle);
        }

        setActionBarTransparent(false);
        // Back tracks the click, hides the keyboard, then goes back, so the keyboard is closed
        // before the previous screen appears.
        setLeftListener(new ActionBarView.LeftButtonOnClickListener() {
            @Override
            public void onClick(View view) {
                trackOmnitureBaseOnPageName("nac.navElementSelected", "NAC:Public:SignIn:EnterVerificationCode:Back", "NAC:Public:ForgotCredentials:EnterVerificationCode:Back");
                closeKeyBoard();
                goBack();
            }
        });
        // Clears any right-button listener set earlier on the shared action bar.
        setRightListener(null);

    }


    /**
     * Must run before any focus or text event reaches checkAllValid, since it fills allFields,
     * which checkAllValid iterates.
     */
    private void setValidation() {
        allFields = new ValidationEditText[]{idCode};
        // Error visibility is only updated when focus leaves, so the message does not appear while
        // the user is still typing; the button state is refreshed on every focus change.
        idCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!idCode.testValidity()) {
                        idCode.showValidationErrorMessage();
                    } else {
                        idCode.hideValidationErrorMessage();
                    }
                }
                checkAllValid();
            }
        });
        // On each edit the button state is recomputed; a valid code also hides any shown error,
        // while empty or invalid text leaves the message's visibility as it was until focus
        // leaves.
        idCode.getEditText().addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                if (idCode.getText().toString().equals("")) {
                    checkAllValid();
                } else if (idCode.testValidity()) {
                    idCode.hideValidationErrorMessage();
                    checkAllValid();
                } else {
                    checkAllValid();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });
        // The same editor listener is attached, so the keyboard action can submit a valid code.
        idCode.setOnEditorActionListener(codeEditorActionListener);
    }


    /**
     * Every factory method builds its arguments here, so the two Boolean flags are always present
     * and the casts in onCreate never unbox null. The verificationCode argument is stored under
     * CODE_RECIPIENT_KEY, so it becomes the recipient text shown in the description.
     */
    private static Bundle setupBundle(EncryptedKey encryptedKey, String userName, String password, String goToFragment,
                                      String verificationCode, boolean showStepper, boolean isLinkAccounts, AccountLookupInfo information) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ENCRYPTED_KEY", encryptedKey);
        bundle.putSerializable(GOTO_FRAGMENT_KEY, goToFragment);
        bundle.putSerializable("USERNAME_KEY", userName);
        bundle.putSerializable("USER_PASSWORD_KEY", password);
        bundle.putSerializable(CODE_RECIPIENT_KEY, verificationCode);
        bundle.putSerializable("SHOW_STEPPER_KEY", showStepper);
        bundle.putSerializable("IS_LINKING_ACCOUNTS_KEY", isLinkAccounts);
        bundle.putSerializable(ACCOUNT_LOOKUP_INFO, information);
        return bundle;
    }

    /**
     * Entry point for the Continue button and the keyboard action; the reply arrives later as a
     * bus event, and only onVerifyFailure and the reset-password route call
     * unblockScreenAndEnableBackButton.
     */
    private void submitCode() {
        blockScreenAndDisableBackButton();

        // While linking accounts, the left button gets a listener that only hides the keyboard, so
        // pressing it does not leave mid-request.
        if (isLinkingAccounts) {
            getSharedActionBar().setLeftListener(new ActionBarView.LeftButtonOnClickListener() {
                @Override
                public void onClick(View view) {
                    closeKeyBoard();
                }
            });
        }

        mAnalytics.trackAction("nac.Submit", "CONTINUE");


        // The federated path sends only the typed code with a fixed second value and returns,
        // skipping the identification-code request and the lookup details below.
        if(isFederatedLogin){
            FederatedVerifyOOBRequest verifyOOBRequest = new OAuthFederatedVerifyOOBRequest();
            verifyOOBRequest.initialize(idCode.getText().toString(), "ac_interactive mla");
            bus.post(verifyOOBRequest);
            return;
        }

        // The request type comes from requestFactory; username and password are the ones from the
        // arguments, and the password is an empty string for overloads that take none.
        VerifyIdentificationCodeRequest verifyIdentificationCodeRequest =
                requestFactory.create(VerifyIdentificationCodeRequest.class).initialize(
                        SharedPrefUtility.getAppId(getActivity()), username, password, "yes", idCode.getText().toString());
        // Lookup details are copied into the web user only for the OAuth request variant, and only
        // when an AccountLookupInfo was passed.
        if (verifyIdentificationCodeRequest instanceof OAuthVerifyIdentificationCodeRequest) {
            if (accountLookupInfo != null) {
                verifyIdentificationCodeRequest.getRequest().getLogin().getWebUser().setIdType(
                        accountLookupInfo.getIdentificationType());
                verifyIdentificationCodeRequest.getRequest().getLogin().getWebUser().setIdValue(
                        accountLookupInfo.getIdentificationValue());
                verifyIdentificationCodeRequest.getRequest().getLogin().getWebUser().setPostalCode(
                        accountLookupInfo.getPostalCode());
            }
        }
        // Posted on the bus; onVerifySuccess and onVerifyFailure handle the two outcomes this
        // fragment listens for.
        bus.post(verifyIdentificationCodeRequest);
    }

    /**
     * view is assigned before the child lookups, and the setup calls that follow depend on running
     * in this order.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        view = inflater.inflate(R.layout.ads_fragment_verifyoob, container,
                false);

        title = (TextView) view.findViewById(R.id.adsnac_verifyoob_tv_title);
        description = (TextView) view.findViewById(R.id.adsnac_verifyoob_tv_description);
        requestNewCode = (ADSTextViewLink) view.findViewById(R.id.adsnac_verifyoob_bt_request);
        helpfulTips = (ADSTextViewLink) view.findViewById(R.id.adsnac_verifyoob_tv_helpfultips);
        ctaContinue = (ADSButtonStickyView) view.findViewById(R.id.adsnac_verifyoob_bt_continue);

        idCode = (ValidationEditText) view.findViewById(R.id.adsnac_verifyoob_et_idcode);

        // setConfiguration writes text into the views just found and disables Continue;
        // setValidation comes last, so its listeners start from that state.
        setConfiguration();
        setContent();
        setClickListeners();
        setValidation();

        return view;
    }

    /**
     * Restores the plain back behaviour and drops the step indicator, so neither carries over
     * while this screen is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        enableBackButton();
        removeProgressIndicator();

    }

    /**
     * The indicator and analytics state are set on every resume, so coming back from the tips page
     * restores the stepper that was removed there.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Linking accounts takes precedence over showStepper: when both are true, the three-step
        // indicator is shown at step 3.
        if (isLinkingAccounts) {
            BaseStepIndicatorView baseStepIndicatorView = getSharedActionBar().get3StepProgressIndicator();
            baseStepIndicatorView.initializeStepProgress(getContext());
            baseStepIndicatorView.goTo(THREE_STEPPER_VERIFY_OOB_STEP);
            getSharedActionBar().configureMarginsAndPaddingForStepProgressIndicator(view);

        } else if (showStepper) {
            BaseStepIndicatorView baseStepIndicatorView = getSharedActionBar().get2StepProgressIndicator();
            baseStepIndicatorView.initializeStepProgress(getContext());
            baseStepIndicatorView.goTo(TWO_STEPPER_VERIFY_OOB_STEP);
            getSharedActionBar().configureMarginsAndPaddingForStepProgressIndicator(view);
        } else {
            removeProgressIndicator();
        }

        // Only three destinations record a page state, and any other value records nothing;
        // goToFragment must be non-null here because equals is called on it.
        if (isLinkingAccounts) {
            // Omniture tracking
            mAnalytics.trackState("NAC:Secure:LinkAccount:NeedHelp:EnterVerificationCode");
        } else if (goToFragment.equals("SECURED_DESTINATION")) {
            // Omniture tracking
            mAnalytics.trackState("NAC:Public:SignIn:EnterVerificationCode");
            mAnalytics.trackAction("nac.loginEnterVerifyCode", "NAC:Public:SignIn:EnterVerificationCode");
        } else if (goToFragment.equals(ResetPasswordFragment.class.getSimpleName())) {
            // Omniture tracking
            mAnalytics.trackState("NAC:Public:ForgotCredentials:EnterVerificationCode");
            mAnalytics.trackAction("nac.forgotCredentialsEnterVerifyCode", "NAC:Public:ForgotCredentials:EnterVerificationCode");
        }

    }

    /**
     * After verifyIdentificationCode, if "SECURED_DESTINATION" is needed,
     * posts AuthenticationSuccess.
     * If goToFragment is ResetPasswordFragment, goes to the Reset Password screen.
     * If goToFragment is LinkAccountsSuccessFragment, completes the link accounts workflow.
     */
    @Subscribe
    public void onCompleteVerifySuccess(CompleteVerifySuccess completeVerifySuccess) {

        // Routing depends on goToFragment matching one of the three values tested; any other value
        // does nothing beyond hiding the keyboard.
        fragmentUtility.hideKeyboard(view);

        // Signing in to a secured destination counts a login, refreshes the card images in the
        // container, and announces AuthenticationSuccess.
        if (goToFragment.equals("SECURED_DESTINATION")) {
            updateLoginCount();
            plugin.getFragmentController().getContainerFragment().setDigitalCardImages();
            bus.post(new AuthenticationSuccess());
        } else if (goToFragment.equals(ResetPasswordFragment.class.getSimpleName())) {
            // The screen is unblocked here before navigating; the other two branches leave it
            // blocked.
            unblockScreenAndEnableBackButton();
            // The reset token is read from the response's web user and passed with the username;
            // the lookup info is forwarded when present.
            if (accountLookupInfo != null) {
                fragment = ResetPasswordFragment
                        .newInstance(username, completeVerifySuccess.response.getResponse().getAccount().getWebUser().getResetPasswordToken(), accountLookupInfo);
            } else {
                fragment = ResetPasswordFragment
                        .newInstance(username, completeVerifySuccess.response.getResponse().getAccount().getWebUser().getResetPasswordToken());
            }
            plugin.getFragmentController().changeFragments(fragment, TransitionType.SLIDE_HORIZONTAL);
        } else if (goToFragment.equals(LinkAccountsSuccessFragment.class.getSimpleName())) {
            // Linking accounts also counts a login, then requests the complete-link-accounts route
            // with the previous screen marked by withPreviousAsExitNAC.
            updateLoginCount();
            bus.post(new RouteChangeRequest(WorkflowRegistry.COMPLETE_LINK_ACCOUNTS, TransitionType.SLIDE_HORIZONTAL).
                    withPreviousAsExitNAC());
        }
    }

    /**
     * Unpacks what setupBundle and the factory overloads stored; with no arguments, every field
     * keeps its default and goToFragment stays null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            username = (String) bundle.getSerializable("USERNAME_KEY");
            password = (String) bundle.getSerializable("USER_PASSWORD_KEY");
            encryptedKey = (EncryptedKey) bundle.getSerializable("ENCRYPTED_KEY");
            goToFragment = (String) bundle.getSerializable(GOTO_FRAGMENT_KEY);
            codeRecipient = (String) bundle.getSerializable(CODE_RECIPIENT_KEY);
            // These Boolean casts rely on setupBundle always storing the two flags.
            showStepper = (Boolean) bundle.getSerializable("SHOW_STEPPER_KEY");
            actionBarTitle = (String) bundle.getSerializable("NEED_HELP_SIGNING_IN_ACTION_BAR_TITLE_KEY");
            isLinkingAccounts = (Boolean) bundle.getSerializable("IS_LINKING_ACCOUNTS_KEY");
            accountLookupInfo = (AccountLookupInfo) bundle.getSerializable(ACCOUNT_LOOKUP_INFO);
            // getBoolean returns false when the key is absent, which is the case for every
            // overload except the one that takes isFederatedLogin.
            isFederatedLogin = bundle.getBoolean("FEDERATED_LOGIN");
        }
    }


    /**
     * Extracts the server return code only from HTTP 400 responses; any other status, a missing
     * response, or an exception while parsing yields null.
     */
    public String getReturnCode(RetrofitError error) {
        try {
            if (error.getResponse() != null && error.getResponse().getStatus() == 400) {
                String returnCode = null;
                if (error.getResponse().getBody() != null) {
                    JsonObject body = (JsonObject) error.getBodyAs(JsonObject.class);
                    // The error_description field holds a JSON string, so it is read as text and
                    // then parsed a second time with Gson into ErrorDescription.
                    String errorDescription = body.get("error_description").getAsString();
                    Gson gson = new Gson();
                    ErrorDescription error_description = gson.fromJson(errorDescription, ErrorDescription.class);
                    returnCode = error_description.getReturnCode();
                } else {
                    // A 400 with no body is treated as LOGIN_PASSWORD_NO_MATCH. That code has no
                    // case in onVerifyFailure's switch, so it ends with the errorLoginTokenInvalid
                    // text whether or not the lookup finds it.
                    returnCode = ReturnCode.LOGIN_PASSWORD_NO_MATCH.toString();
                }
                return returnCode;
            }
        } catch (Exception e) {
            // Any parse failure, such as a missing error_description field, returns null, so the
            // caller keeps the generic error text.
            return null;
        }
        return null;
    }

    /**
     * When we get an error from the API let the user try again
     */
    @Subscribe
    public void onVerifyFailure(VerifyOOBError error) {
        // The screen is unblocked first, so the user can retry after the alert whatever the return
        // code turns out to be.
        unblockScreenAndEnableBackButton();
        error.setHandled();
        String errorMessage = configMapper.get("globalGenericError").toString();
        String returnCode = getReturnCode(error.getRetrofitError());
        // Example: a null or empty code keeps globalGenericError, a code unknown to
        // LookupReturnCode gets errorLoginTokenInvalid, and LOGIN_MFA_TOKEN_EXPIRED gets
        // errorLoginTokenExpired.
        if (!TextUtils.isEmpty(returnCode)) {
            ReturnCode code = ReturnCode.LookupReturnCode(returnCode);
            if (code == null) {
                errorMessage = configMapper.get("errorLoginTokenInvalid").toString();
            } else {
                // The three invalid-code cases share one message, as do the two lock cases; every
                // unlisted code uses the invalid-token text.
                switch (code) {
                    case LOGIN_MFA_TOKEN_INVALID:
                    case LOGIN_MFA_TOKEN_NOT_FOUND:
                    case LOGIN_OOB_INVALID_TOKEN_DELIVERY_METHOD_FAILURE:
                        errorMessage = configMapper.get("errorOOBInvalidCode").toString();
                        break;
                    case LOGIN_MFA_TOKEN_EXPIRED:
                        errorMessage = configMapper.get("errorLoginTokenExpired").toString();
                        break;
                    case LOGIN_OOB_TOKEN_GENERATION_FAILURE:
                        errorMessage = configMapper.get("oobSendCodeFailureText").toString();
                        break;
                    case LOGIN_MFA_LOCKED:
                    case DATA_VALIDATION_FAILED_TWO:
                        errorMessage = configMapper.get("errorLoginTokenLocked").toString();
                        break;
                    default:
                        errorMessage = configMapper.get("errorLoginTokenInvalid").toString();
                        break;
                }
            }
        }
        // Network errors produce no alert from this method.
        if (errorMessage != null && !error.isNetworkError()) {
            FragmentActivity activity = getActivity();
            String alertTitle = configMapper.get("errorOOBTitle").toString();
            String returnButtonLabel = configMapper.get("errorGlobalCloseButtonLabel").toString();
            String fragmentName = "";
            // Each link of the chain is checked, so the fragment name stays empty when there is no
            // controller, no back stack entry, or no entry name.
            if (plugin != null && plugin.getFragmentController() != null && plugin.getFragmentController().getTopBackStackEntry() != null &&
                    plugin.getFragmentController().getTopBackStackEntry().getName() != null) {
                fragmentName = plugin.getFragmentController().getTopBackStackEntry().getName();
            }
            // The shown dialog is stored in the shared AlertDialogDisplayer.lastAlertDialog field.
            AlertDialogDisplayer.lastAlertDialog = AlertDialogDisplayer.
                    alertOneButtonTitle(activity, alertTitle, errorMessage, returnButtonLabel, null, fragmentName);
        }
    }

    /**
     * Receive successful response from the server and stores it for later use
     *
     * @param successResponse server response
     */
    @Subscribe
    public void onVerifySuccess(VerifyIdentificationCodeResponse successResponse) throws GeneralSecurityException {

        // we received a member's account information
        Injector.inject(this);
        // Injection runs again before the plugin is read; the account from the response is set on
        // the plugin whatever the return status.
        ADSKey key = plugin.getADSKey();
        Environment environment = plugin.getEnvironment();
        Account account = successResponse.getResponse().getAccount();
        plugin.setUserAccount(account);
        String returnStatus = successResponse.getResponse().getClientReturnHeader().getReturnStatus();
        // The user and key are stored only when both are known and the header reports the success
        // status.
        if (this.username != null && encryptedKey != null
                && ReturnCode.SUCCESS_RETURN_STATUS.toString().equals(returnStatus)) {
            storeApplicationUser(encryptedKey,
                    this.username);
        }
        String deviceTokenReturned = successResponse.getResponse().getDeviceIdentifierToken();
        DeviceToken deviceToken = new DeviceToken(plugin.getUser(), key, deviceTokenReturned);
        // The device token and configuration are saved only when a username exists; the token is
        // built from the plugin user, the key, and the value returned by the server.
        if (username != null) {
            saveConfigurationInjector.SaveConfiguration(getActivity(), key, username, environment, deviceToken);
            ApplicationConfiguration configuration = plugin.getApplicationConfiguration();
            configuration.setUserName(this.username);

            // Name fields are copied only when both the profile and its name exist; otherwise the
            // configuration keeps the names it already had.
            if(account.getProfile() != null && account.getProfile().getName() != null){
                configuration.setCustomerFirstName(account.getProfile().getName().getFirstName());
                configuration.setCustomerLastName(account.getProfile().getName().getLastName());
            }

            // The session id is taken from the current token of the RefreshToken singleton.
            JSessionCookie sessionCookie = new JSessionCookie(RefreshToken.getInstance().getToken());
            configuration.setSessionId(sessionCookie);
            bus.post(new ApplicationConfigurationChanged(configuration));
        }

        // Posted last, after the account, token and configuration are in place, so
        // onCompleteVerifySuccess routes with them set; it is posted even when the username is
        // null.
        bus.post(new CompleteVerifySuccess(successResponse));
    }

    /**
     * Called from onCreateView once the views exist; it injects this fragment before the
     * configMapper lookups that follow.
     */
    @Override
    public void setConfiguration() {
        super.setConfiguration();
        Injector.inject(this);
        title.setText(configMapper.get("oobEnterCodeBodyTitle").toString());
        // Example: with codeRecipient set, the codeRecipient placeholder in
        // oobEnterCodeBodyContent is replaced by that text; with it null, the already-have-code
        // content is used.
        if (codeRecipient != null) {
            description.setText(StringUtility.replaceVariable("codeRecipient", codeRecipient, configMapper.get("oobEnterCodeBodyContent").toString()));
        } else {
            description.setText(configMapper.get("oobEnterCodeAlreadyHaveCodeBodyContent").toString());

        }
        idCode.setHint(configMapper.get("oobEnterCodeIdentificationFieldLabelText").toString());
        // Locale.US keeps upper-casing independent of the device locale, for example of the
        // Turkish rules for dotted and dotless i.
        requestNewCode.setText(configMapper.get("oobEnterCodeRequestCodeButtonText").toString().toUpperCase(Locale.US));
        helpfulTips.setText(configMapper.get("helpfulTipsSectionTitle").toString().toUpperCase(Locale.US));
        ctaContinue.setLabel(configMapper.get("oobEnterCodeContinueButton").toString().toUpperCase(Locale.US));
        // Continue starts disabled until checkAllValid finds a valid code.
        ctaContinue.setEnabled(false);
    }

    /**
     * Inner event posted by onVerifySuccess and handled by onCompleteVerifySuccess; it carries the
     * full response so the reset-password route can read the reset token.
     */
    public class CompleteVerifySuccess {
        public VerifyIdentificationCodeResponse response;


        public CompleteVerifySuccess(VerifyIdentificationCodeResponse response) {
            this.response = response;
        }
    }

    /**
     * Picks the page name from goToFragment: the sign-in name for SECURED_DESTINATION, the
     * forgot-credentials name for the reset-password destination, and no tracking for any other
     * value.
     */
    private void trackOmnitureBaseOnPageName(String actionName, String signInPageName, String forgotCredentialsPageName) {
        if (goToFragment.equals("SECURED_DESTINATION")) {
            mAnalytics.trackAction(actionName, signInPageName);
        } else if (goToFragment.equals(ResetPasswordFragment.class.getSimpleName())) {
            mAnalytics.trackAction(actionName, forgotCredentialsPageName);
        }
    }

    /**
     * Reverse of blockScreenAndDisableBackButton: restores a goBack left listener and releases the
     * screen block.
     */
    private void unblockScreenAndEnableBackButton() {
        enableBackButton();
        plugin.getFragmentController().unblockScreen();
    }

    /**
     * Reads noOfLogins with a default of 0, adds one and writes it back, so the first counted
     * login stores 1.
     */
    private void updateLoginCount() {
        int currentLogins = SharedPrefUtility.getIntegerFromSharedPreferences(getContext(), "noOfLogins", 0);
        ++currentLogins;
        SharedPrefUtility.saveIntegerToSharedPreferences(getContext(), "noOfLogins", currentLogins);

    }

    /**
     * Lets onVerifySuccess save configuration through a replaceable object rather than calling
     * Configurator directly.
     */
    public interface SaveConfigurationInjector {
        public <T> void SaveConfiguration(Context context, ADSKey key, String userName, Environment environment, T input);
    }

}
