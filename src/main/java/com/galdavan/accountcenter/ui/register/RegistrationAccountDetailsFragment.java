/*
 * Collects an account number, a form of identification and a zip code for sign-up, keeps the
 * continue button enabled only while every field validates, and posts a ValidateAccountRequest on
 * the Otto bus. Typed values live in the fragment's arguments Bundle: onPause writes them there,
 * setRegistrationData can overwrite them from the plugin's dual parameters, and onResume copies
 * them back into the views. The bus replies are handled by the @Subscribe methods. A success code
 * opens RegistrationCreateAccountFragment with the submitted values, and the other codes show
 * dialogs. onCreate must run before onResume, because the title and destination come from
 * arguments built by newInstance.
 */
package com.galdavan.accountcenter.ui.register;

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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.DismissalRequest;
import com.galdavan.accountcenter.bus.OnRedirectToSecureHome;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.configuration.app.ApplicationConfiguration;
import com.galdavan.accountcenter.model.DismissalData;
import com.galdavan.accountcenter.model.RegistrationData;
import com.galdavan.accountcenter.model.TransitionType;
import com.galdavan.accountcenter.network.model.request.common.Identification;
import com.galdavan.accountcenter.network.model.request.common.IdentificationType;
import com.galdavan.accountcenter.network.model.request.common.MobilePhone;
import com.galdavan.accountcenter.network.model.request.login.logout.LogoutRequest;
import com.galdavan.accountcenter.network.model.request.registration.validateaccountnumber.ValidateAccountRequest;
import com.galdavan.accountcenter.network.model.response.common.ReturnCode;
import com.galdavan.accountcenter.network.model.response.error.ValidateAccountError;
import com.galdavan.accountcenter.network.model.response.registration.ValidateAccountResponse;
import com.galdavan.accountcenter.services.SessionExtenderConfiguration;
import com.galdavan.accountcenter.ui.ADSNACFragment;
import com.galdavan.accountcenter.ui.view.ADSButtonStickyView;
import com.galdavan.accountcenter.ui.view.AnalyticsPage;
import com.galdavan.accountcenter.ui.view.FloatLabeledSpinner;
import com.galdavan.accountcenter.ui.view.TextViewHeadline;
import com.galdavan.accountcenter.ui.view.ValidationEditText;
import com.galdavan.accountcenter.ui.view.interfaces.EditTextValidationChangeRequest;
import com.galdavan.accountcenter.ui.view.registration.RegistrationWithAccountView;
import com.galdavan.accountcenter.utility.AlertDialogDisplayer;
import com.galdavan.accountcenter.utility.SharedPrefUtility;
import com.galdavan.accountcenter.utility.Utility;

import java.util.Locale;

@AnalyticsPage("NAC:Public:SignUp:AccountDetailsAccountNumber")
public class RegistrationAccountDetailsFragment extends ADSNACFragment {

    /**
     * The continue click handler captures these from the views, and validateAccountSuccess reuses
     * them. The next fragment therefore gets the values that were submitted, not whatever is on
     * screen when the reply arrives.
     */
    private IdentificationType identificationType;
    private String identificationValue;
    private String accountNumber;
    private String zipCode;
    /**
     * Starts at 1, is reset to 1 in onCreateView and is incremented once per ValidateAccountError.
     */
    private Integer verifyAttemptCounter = 1;

    private RegistrationWithAccountView registrationWithAccountView;
    private FloatLabeledSpinner idTypeSpinner;
    private ValidationEditText zipCodeEditText;
    private ADSButtonStickyView continueButton;
    private TextViewHeadline headline;
    /**
     * Kept so setValidation can remove the previous watcher before adding a new one. Without this,
     * each onResume would stack another watcher on the zip field.
     */
    private TextWatcher zipTextWatcher;


    /**
     * Keys into the arguments Bundle that carry field values across onPause and onResume.
     * setRegistrationData and onPause write them, and onResume and isfirstTimeLaunch read them.
     */
    public static final String SSN_SIN_TEXT_KEY = "ssn_or_sin_text";
    public static final String ACCOUNT_NUMBER_TEXT_KEY = "account_number_text";
    public static final String NIN_TEXT_KEY = "nin_text";
    public static final String SPINNER_POSITION_KEY = "spinner_position";
    public static final String ZIP_TEXT_KEY = "zip_text";

    private String actionbarTitle;
    private WorkflowRegistry destination;


    @Inject
    protected Utility utility;

    @Inject
    protected ApplicationConfiguration applicationConfiguration;


    /**
     * The && short-circuits, so registrationWithAccountView.isValid() is not evaluated when the
     * zip test fails.
     */
    private boolean isViewValid() {
        return zipCodeEditText.testValidity() && registrationWithAccountView.isValid();
    }

    /**
     * getInt returns 0 for a missing key, so an unset spinner position looks the same as position
     * 0. onPause stores the zip via toString(), which is never null, so this returns false after
     * the first onPause.
     */
    private boolean isfirstTimeLaunch() {
        return getArguments().getString(ACCOUNT_NUMBER_TEXT_KEY) == null &&
                getArguments().getString(SSN_SIN_TEXT_KEY) == null &&
                getArguments().getString(NIN_TEXT_KEY) == null &&
                getArguments().getInt(SPINNER_POSITION_KEY) == 0 &&
                getArguments().getString(ZIP_TEXT_KEY) == null;

    }

    /**
     * Use this rather than the constructor, because onCreate dereferences getArguments() without a
     * null check. Putting the destination and title in the arguments lets them survive fragment
     * recreation.
     */
    public static RegistrationAccountDetailsFragment newInstance(WorkflowRegistry destination, String actionBarTitle) {

        RegistrationAccountDetailsFragment registrationAccountDetailsFragment = new RegistrationAccountDetailsFragment();
        registrationAccountDetailsFragment.setArguments(setupBundle(destination, actionBarTitle));

        return registrationAccountDetailsFragment;
    }

    /**
     * The single button posts a LogoutRequest. The last argument is the top back-stack entry's
     * name, or "" when the plugin, its controller, the entry or the name is null. The dialog is
     * kept in AlertDialogDisplayer.lastAlertDialog.
     */
    private void presentAlreadyRegisteredDialog() {
        AlertDialogDisplayer.lastAlertDialog = AlertDialogDisplayer.alertOneButtonTitle(getActivity(),configMapper.get("errorRegistrationTitle").toString(),
                configMapper.get("errorRegistrationAccountDuplicate").toString(), configMapper.get("registrationAccountDetailsInvalidAccountPositiveButtonLabel").toString(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        bus.post(requestFactory.create(LogoutRequest.class));

                    }
                }, plugin == null || plugin.getFragmentController() == null || plugin.getFragmentController().getTopBackStackEntry() == null || plugin.getFragmentController().getTopBackStackEntry().getName() == null ?"" : plugin.getFragmentController().getTopBackStackEntry().getName()
        );
    }

    /**
     * Continue starts disabled here. The checkAllValid call at the end of onResume enables it if
     * the restored values are valid.
     */
    private void setContent() {

        showActionBar();
        setActionBarTransparent(false);
        setActionBarTitle(actionbarTitle);
        headline.setText(configMapper.get("enterAccountDetailsKnowAccountBodyTitle").toString());
        continueButton.setLabel(configMapper.get("enterAccountDetailsKnowAccountContinueButtonText").toString("").toUpperCase(Locale.US));
        registrationWithAccountView.setVisibility(View.VISIBLE);
        continueButton.setEnabled(false);

    }

    /**
     * When the dual parameters hold a RegistrationData under REGISTRATION_DATA, its values replace
     * the saved ones in the arguments. This is why onResume calls this before copying the
     * arguments into the views. onResume removes that entry afterwards, so the data is applied
     * only once.
     */
    private void setRegistrationData() {

        if (plugin.getDualParameters() != null) {
            RegistrationData registrationData = (RegistrationData) plugin.getDualParameters().get("REGISTRATION_DATA");
            if (registrationData != null) {
                getArguments().putString(ACCOUNT_NUMBER_TEXT_KEY, registrationData.getAccountNo());
                getArguments().putString(SSN_SIN_TEXT_KEY, registrationData.getSsn_sin());
                getArguments().putString(NIN_TEXT_KEY, registrationData.getNin());
                getArguments().putInt(SPINNER_POSITION_KEY, registrationData.getFormOfId());
                getArguments().putString(ZIP_TEXT_KEY, registrationData.getZipcode());
                registrationWithAccountView.maskAccountId();
                mAnalytics.reInitialize(utility.getAnalyticsConfigUrl(plugin));
                mAnalytics.trackAction("nac.intCampaign", (String) plugin.getDualParameters().get("KEY_INT_CAMPAIGN_ANALYTICS_DATA"));
            }


        }

    }

    /**
     * Assigns fixed resource ids to the zip field's hint, input and error views. It runs once per
     * view creation, from onCreateView.
     */
    private void setUniqueId() {


        zipCodeEditText.getHintTextView().setId(R.id.zip_code_hint_tv);
        zipCodeEditText.getEditText().setId(R.id.zip_code_edit_text);
        zipCodeEditText.getValidationErrorTextView().setId(R.id.zip_code_error_tv);

    }

    /**
     * On focus loss, testValidity decides whether the zip error is shown or hidden. While typing,
     * the error is always hidden, so a bad zip is reported only when the user leaves the field.
     * Both paths recompute the button state.
     */
    private void setValidation() {

        zipCodeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!zipCodeEditText.testValidity()) {
                        zipCodeEditText.showValidationErrorMessage();
                    } else {
                        zipCodeEditText.hideValidationErrorMessage();
                    }
                    checkAllValid();
                }
            }
        });

        // onResume calls this method on every resume, so the old watcher is removed first to keep
        // a single watcher attached.
        zipCodeEditText.getEditText().removeTextChangedListener(zipTextWatcher);
        zipTextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

                zipCodeEditText.hideValidationErrorMessage();
                checkAllValid();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        };
        zipCodeEditText.getEditText().addTextChangedListener(zipTextWatcher);

    }

    /**
     * These keys must match the ones onCreate reads back.
     */
    private static Bundle setupBundle(WorkflowRegistry destination, String title) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DESTINATION_KEY", destination );
        bundle.putString("ACTION_BAR_TITLE_KEY", title);
        return bundle;
    }

    /**
     * Enables continue exactly when isViewValid() is true. It also resets the zip error text to
     * the registrationAccountDetailsValidateZip entry on every call.
     */
    public void checkAllValid() {

        if (isViewValid()) {
            continueButton.setEnabled(true);
        } else {
            continueButton.setEnabled(false);
        }
        zipCodeEditText.setValidationErrorText(configMapper.get("registrationAccountDetailsValidateZip").toString());

    }


    /**
     * getArguments() must be non-null here, which newInstance guarantees.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        actionbarTitle = args.getString("ACTION_BAR_TITLE_KEY");
        destination = (WorkflowRegistry) args.getSerializable("DESTINATION_KEY");
    }


    /**
     * This method is called when the fragment is first created
     *
     * @param inflater           Inflater that is used to inflate the rootView
     * @param container          The parent view that the fragment's UI should be attached to
     * @param savedInstanceState Mapping from String keys to various Parcelable values
     * @return Rootview from the inflated layout
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.ads_fragment_registration_account_details, container, false);

        continueButton = (ADSButtonStickyView) view.findViewById(R.id.adsnac_registration_account_details_bt_continue);
        registrationWithAccountView = (RegistrationWithAccountView) view.findViewById(R.id.adsnac_registration_account_details_registrationwithaccount);
        idTypeSpinner = (FloatLabeledSpinner) registrationWithAccountView.findViewById(R.id.adsnac_registration_account_details_fls_formofid);
        zipCodeEditText = (ValidationEditText) view.findViewById(R.id.adsnac_registration_account_details_vet_zip);
        // Enter or Done on the zip keyboard goes through editorActionListener, which may trigger
        // continue.
        zipCodeEditText.setOnEditorActionListener(editorActionListener);
        // Focus moves from the zip field down to the account number field.
        zipCodeEditText.setNextFocusDownId(R.id.adsnac_registration_account_details_vet_account_no);
        headline = (TextViewHeadline) view.findViewById(R.id.adsnac_registration_account_details_tv_headline);
        // The nested view is registered on the bus here and unregistered in onDestroyView, so its
        // subscriptions last only as long as the view.
        if (registrationWithAccountView != null) {
            bus.register(registrationWithAccountView);
        }
        // Each newly created view starts its counter at 1 again.
        verifyAttemptCounter = 1;
        setUniqueId();
        return view;
    }


    /**
     * Unregisters the nested view from the bus, hides the soft keyboard using the fragment view's
     * window token, and calls setCardValidated(false) on the nested view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (registrationWithAccountView != null) {
            bus.unregister(registrationWithAccountView);
        }
        InputMethodManager mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        registrationWithAccountView.setCardValidated(false);

    }

    /**
     * Saves the current field values and the spinner position into the arguments. onResume
     * restores them from there, including when the view is rebuilt.
     */
    @Override
    public void onPause() {
        super.onPause();
        getArguments().putString(ACCOUNT_NUMBER_TEXT_KEY, registrationWithAccountView.getAccountNumber());
        getArguments().putString(SSN_SIN_TEXT_KEY, registrationWithAccountView.getSsnSinValue());
        getArguments().putString(NIN_TEXT_KEY, registrationWithAccountView.getNinValue());
        getArguments().putInt(SPINNER_POSITION_KEY, registrationWithAccountView.getIdentificationTypeSelectedPosition());
        getArguments().putString(ZIP_TEXT_KEY, zipCodeEditText.getText().toString());
    }

    /**
     * The order matters. Injection comes before setRegistrationData uses utility, and
     * setRegistrationData comes before the arguments are read. Listeners are attached before the
     * values are set, so the restored zip passes through the watcher. The final checkAllValid
     * fixes the button state.
     */
    @Override
    public void onResume() {
        super.onResume();
        Injector.inject(this);
        setRegistrationData();
        setContent();
        setConfiguration();
        setValidation();
        setClickListeners();
        registrationWithAccountView.setAccountNumber(getArguments().getString(ACCOUNT_NUMBER_TEXT_KEY));
        zipCodeEditText.setText(getArguments().getString(ZIP_TEXT_KEY));
        // Detach the spinner listener while restoring the saved selection
        AdapterView.OnItemSelectedListener listener = idTypeSpinner.getSpinner().getOnItemSelectedListener();
        idTypeSpinner.setSpinnerOnChangeListener(null);
        registrationWithAccountView.setIdentificationTypeSelectedPosition(getArguments().getInt(SPINNER_POSITION_KEY));
        // getSelectedItem() can return null, for example when the spinner has no items, so
        // onIdTypeSelected is only called for an actual selection.
        String identificationType = (String) idTypeSpinner.getSpinner().getSelectedItem();
        if (identificationType != null) {
            // Calling onIdTypeSelected directly applies the restored type to the nested view while
            // the spinner's own listener is detached.
            registrationWithAccountView.onIdTypeSelected(identificationType);
        }
        idTypeSpinner.setSpinnerOnChangeListener(listener);
        // The SSN/SIN and NIN values are set after the id type is applied, so they go into the
        // fields for the restored type.
        registrationWithAccountView.setSsnSinValue(getArguments().getString(SSN_SIN_TEXT_KEY));
        registrationWithAccountView.setNinValue(getArguments().getString(NIN_TEXT_KEY));
        // On a fresh screen, focus goes to the account number, and the SSN/SIN error is hidden
        // because nothing has been typed yet.
        if (isfirstTimeLaunch()) {
            registrationWithAccountView.getSsn_sin().clearFocus();
            registrationWithAccountView.getNin().clearFocus();
            registrationWithAccountView.getSsn_sin().hideValidationErrorMessage();
            registrationWithAccountView.getAccountNo().requestFocus();
        }
        // Removing REGISTRATION_DATA here means later resumes restore what onPause saved instead
        // of reapplying the carried data. Focus is cleared so that no prefilled field is left
        // active.
        if (plugin.getDualParameters() != null && plugin.getDualParameters().get("REGISTRATION_DATA") != null) {
            plugin.getDualParameters().remove("REGISTRATION_DATA");
            View viewWithFocus = getActivity().getCurrentFocus();
            if (viewWithFocus != null) {
                viewWithFocus.clearFocus();
            }
            registrationWithAccountView.getSsn_sin().hideValidationErrorMessage();

        }
        checkAllValid();

    }

    /**
     * Posts a DismissalRequest for the controller's activity. It then hands the dismissal handler
     * the current field values and spinner position, the same fields setRegistrationData reads
     * back from REGISTRATION_DATA.
     */
    @Subscribe
    public void redirectToSecureView(OnRedirectToSecureHome toSecureHome) {
        bus.post(new DismissalRequest(plugin.getFragmentController().getActivity()));
        RegistrationData registrationData = new RegistrationData();
        registrationData.setAccountNo(registrationWithAccountView.getAccountNumber());
        registrationData.setSsn_sin(registrationWithAccountView.getSsnSinValue());
        registrationData.setNin(registrationWithAccountView.getNinValue());
        registrationData.setZipcode(zipCodeEditText.getText().toString());
        registrationData.setFormOfId(registrationWithAccountView.getIdentificationTypeSelectedPosition());
        DismissalData dismissalData = new DismissalData( 1, plugin.getApplication(), plugin.getEnvironment(), plugin.getADSKey().getRetailerName());
        dismissalData.setRegistrationData(registrationData);
        plugin.getDismissalHandler().handleDismissal(dismissalData);

    }

    /**
     * Clears the right action-bar listener and sets up the left one for dismissal. It also routes
     * the nested view's validation change requests to checkAllValid, so the button tracks every
     * field.
     */
    public void setClickListeners() {
        setRightListener(null);
        getSharedActionBar().setUpLeftListenerForDismissal(getActivity(), false);
        registrationWithAccountView.setOnValidationChangeRequest(new EditTextValidationChangeRequest() {
            @Override
            public void onValidationChangeRequest() {
                checkAllValid();

            }
        });
        // Saves the submitted values into the fields before building the request. The screen stays
        // blocked until validateAccountError or validateAccountSuccess calls unblockScreen.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zipCode = zipCodeEditText.getText().toString();
                identificationType = registrationWithAccountView.getIdentificationType();
                identificationValue = registrationWithAccountView.getIdentificationValue();
                accountNumber = registrationWithAccountView.getAccountNumber();
                final ValidateAccountRequest request = requestFactory.create(ValidateAccountRequest.class).initialize(SharedPrefUtility.getAppId(getActivity()), accountNumber, identificationType, identificationValue, zipCode);
                mAnalytics.trackAction("nac.Submit", "CONTINUE");
                blockScreen();
                bus.post(request);
            }
        });
    }

    @Override
    public void setConfiguration() {

        super.setConfiguration();
        zipCodeEditText.setHint(configMapper.get("enterAccountDetailsKnowAccountZipcodeFieldLabelText").toString(""));

    }




    /**
     * Triggers continue on an Enter key-down or the IME Done action, and only when the view is
     * valid. It returns false so the event is not consumed and the default editor handling still
     * runs.
     */
    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN) || actionId == EditorInfo.IME_ACTION_DONE) {
                if (isViewValid()) {
                    continueButton.performClick();
                }
            }
            return false;
        }
    };


    /**
     * The two already-registered codes show the duplicate dialog, and the two validation-failure
     * codes show an invalid-account dialog whose button has no action. Only those four codes call
     * setHandled(); any other code is left unhandled.
     */
    @Subscribe
    public void validateAccountError(ValidateAccountError error) {
        unblockScreen();
        verifyAttemptCounter++;
        if (ReturnCode.REGISTRATION_FAILURE_ALREADY_REGISTERED.toString().equals(error.getReturnCode()) || ReturnCode.REGISTRATION_ECSUSER_ACCOUNT_ALREADY_REGISTERED.toString().equals(error.getReturnCode())) {
            error.setHandled();
            presentAlreadyRegisteredDialog();
        } else if (ReturnCode.REGISTRATION_VALIDATE_ACCOUNTNO_FAILURE.toString().equals(error.getReturnCode()) || ReturnCode.DATA_VALIDATION_FAILED_TWO.toString().equals(error.getReturnCode())) {
            error.setHandled();
            AlertDialogDisplayer.lastAlertDialog = AlertDialogDisplayer.alertOneButtonTitle(getActivity(),configMapper.get("errorRegistrationTitle").toString(), configMapper.get("registrationAccountInvalid").toString(), configMapper.get( "registrationAccountDetailsInvalidAccountPositiveButtonLabel").toString(), null, plugin == null || plugin.getFragmentController() == null || plugin.getFragmentController().getTopBackStackEntry() == null || plugin.getFragmentController().getTopBackStackEntry().getName() == null ?"" : plugin.getFragmentController().getTopBackStackEntry().getName());
        }

    }

    /**
     * Unblocks and tracks analytics first. Everything else runs only when identificationType and
     * identificationValue were captured by a continue click; otherwise the response is ignored.
     */
    @Subscribe
    public void validateAccountSuccess(ValidateAccountResponse response) {
        unblockScreen();
        mAnalytics.trackAction("nac.RegistrationStarted");

        String returnCode = response.getResponse().getClientReturnHeader().getReturnCode();

        if (identificationType != null && identificationValue != null) {
            // On success, an UNLINKED application session is started before moving to the next
            // fragment.
            if (ReturnCode.REGISTRATION_VALIDATE_ACCOUNTNO_SUCCESS.toString().equals(returnCode)) {

                plugin.startApplicationSession(applicationConfiguration, SessionExtenderConfiguration.Configs.UNLINKED);
                String division = response.getResponse().getRegistration().getAccountHandleTO().getDivision().toString();
                Identification identification = new Identification(identificationType, identificationValue);
                String email = response.getResponse().getRegistration().getEmail();
                String emailStatus = response.getResponse().getRegistration().getEmailStatus();
                MobilePhone mobilePhone = MobilePhone.convertMobilePhone(response.getResponse().getRegistration().getMobilePhone());
                // The destination and action bar title received by this fragment are passed on
                // unchanged.
                RegistrationCreateAccountFragment nextFragment = RegistrationCreateAccountFragment.newInstance(accountNumber, division, zipCode, email, emailStatus, mobilePhone, identification, destination, actionbarTitle);
                plugin.getFragmentController().changeFragments(nextFragment, TransitionType.SLIDE_HORIZONTAL);

            } else if (ReturnCode.REGISTRATION_FAILURE_ALREADY_REGISTERED.toString().equals(returnCode)||ReturnCode.REGISTRATION_ECSUSER_ACCOUNT_ALREADY_REGISTERED.toString().equals(returnCode)) {
                presentAlreadyRegisteredDialog();
            } else if (ReturnCode.REGISTRATION_CYCLE_30_ACCOUNT.toString().equals(returnCode)) {
                AlertDialogDisplayer.alertOK(getActivity(), configMapper.get("registrationCycleThirty").toString(), false, plugin == null || plugin.getFragmentController() == null || plugin.getFragmentController().getTopBackStackEntry() == null || plugin.getFragmentController().getTopBackStackEntry().getName() == null ?"" : plugin.getFragmentController().getTopBackStackEntry().getName());

            } else {
                AlertDialogDisplayer.alertOK(getActivity(), configMapper.get("registrationAccountInvalid").toString() , false,  plugin == null || plugin.getFragmentController() == null || plugin.getFragmentController().getTopBackStackEntry() == null || plugin.getFragmentController().getTopBackStackEntry().getName() == null ?"" : plugin.getFragmentController().getTopBackStackEntry().getName());
            }
        }
    }


}
