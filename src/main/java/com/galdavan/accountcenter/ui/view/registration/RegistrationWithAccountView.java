/*
 * Builds the form for registering with an existing account: an account number field, a spinner
 * that picks the form of ID, and two ID fields of which the spinner choice shows one.
 * initializeView injects dependencies, inflates the layout, looks up the child views and then sets
 * ids, spinner items, texts and colours, the spinner listener and the focus validators, in that
 * order. Labels, error texts, spinner options and dual-card rules all come from the injected
 * ConfigMapper by key. Each field validates when it loses focus and then notifies the registered
 * EditTextValidationChangeRequest, while isValid lets a caller recheck the whole form at once.
 */
package com.galdavan.accountcenter.ui.view.registration;

import ads.com.squareup.otto.Bus;
import ads.javax.inject.Inject;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.R;
import com.galdavan.accountcenter.bus.OnRedirectToSecureHome;
import com.galdavan.accountcenter.configuration.model.ConfigMapper;
import com.galdavan.accountcenter.network.model.request.common.IdentificationType;
import com.galdavan.accountcenter.ui.view.FloatLabeledSpinner;
import com.galdavan.accountcenter.ui.view.ValidationEditText;
import com.galdavan.accountcenter.ui.view.interfaces.EditTextValidationChangeRequest;
import com.galdavan.accountcenter.utility.StringUtility;
import com.galdavan.accountcenter.utility.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class RegistrationWithAccountView extends LinearLayout {

    private static final String TAG = "RegistrationWithAccountView";
    private TextView maskedId;
    private TextView ssnLabel;
    /**
     * ssn_sin takes the SSN or the SIN value, so the two share one field; nin is the separate
     * field for the NIN value.
     */
    private ValidationEditText accountNo, ssn_sin, nin;
    private FloatLabeledSpinner formOfId;
	private LinearLayout ssnSinContainer;
    private Context context;
    private ArrayAdapter<String> adapter;
    private EditTextValidationChangeRequest validationChangeRequest;
	private Utility utility;
	/**
	 * Changed only through setCardValidated and read only through isCardValidated; nothing in this
	 * view sets it on its own.
	 */
	boolean isCardValidated = false;
	@Inject
	protected ADSNACPlugin plugin;

	@Inject
	protected Bus bus;

	@Inject
    protected ConfigMapper configMapper;

    public RegistrationWithAccountView(Context context) {
        super(context);
        initializeView(context);
    }

	/**
	 * The spinner must have a selected item, because a null selection would throw when the private
	 * overload calls equals on it.
	 */
	public IdentificationType getIdentificationType() {

		return getIdentificationType((String) formOfId.getSpinner().getSelectedItem());

    }

	/**
	 * The title is compared with the configured SSN and NIN labels only, so any other title,
	 * including the SIN label, falls through to SIN.
	 */
	private IdentificationType getIdentificationType(String identificationTitle){

		if (identificationTitle.equals(configMapper.get("enterAccountDetailsKnowAccountIndentificationFieldOptionSsn").toString()))
			return IdentificationType.SSN;
		else if (identificationTitle.equals(configMapper.get("enterAccountDetailsKnowAccountIndentificationFieldOptionNin").toString()))
			return IdentificationType.NIN;
        else
            return IdentificationType.SIN;

	}

    public RegistrationWithAccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    /**
     * Skips the callback when none is registered, since focus validation can run before
     * setOnValidationChangeRequest is called.
     */
    private void fireValidationChangeRequest(){
        if (validationChangeRequest != null)
            validationChangeRequest.onValidationChangeRequest();
    }

    private void setConfiguration() {
        // Uses an empty string as the default text for these two keys.
        accountNo.setHint(configMapper.get("enterAccountDetailsKnowAccountAccountFieldFillerText").toString(""));
        ssnLabel.setText(configMapper.get("enterAccountDetailsKnowAccountIndentificationFieldFillerText").toString(""));
        // The configured colour replaces the default resource colour for the label and the
        // masked-ID text; the account field keeps its own colours.
        if (configMapper.has("standardTextColor")) {
            int color = configMapper.get("standardTextColor").toColor();
            ssnLabel.setTextColor(color);
            ssnLabel.setHintTextColor(color);
            maskedId.setTextColor(color);
        }
        else {
            ssnLabel.setTextColor(getResources().getColor(R.color.adsnac_default_text_color));
            ssnLabel.setHintTextColor(getResources().getColor(R.color.adsnac_default_text_color));
            maskedId.setTextColor(getResources().getColor(R.color.adsnac_default_text_color));
        }
    }

    /**
     * Fills the spinner in the order SSN, SIN, NIN, so positions 0, 1 and 2 are what
     * getIdentificationTypeSelectedPosition returns and setIdentificationTypeSelectedPosition
     * accepts.
     */
    private void setContent() {
        List<String> itemList = new ArrayList<String>();
        itemList.add(configMapper.get("enterAccountDetailsKnowAccountIndentificationFieldOptionSsn").toString() != null ? configMapper.get("enterAccountDetailsKnowAccountIndentificationFieldOptionSsn").toString() : "");
        itemList.add(configMapper.get("enterAccountDetailsKnowAccountIndentificationFieldOptionSin").toString() != null ? configMapper.get("enterAccountDetailsKnowAccountIndentificationFieldOptionSin").toString() : "");
        itemList.add(configMapper.get("enterAccountDetailsKnowAccountIndentificationFieldOptionNin").toString() != null ? configMapper.get("enterAccountDetailsKnowAccountIndentificationFieldOptionNin").toString() : "");

        // Depends on the context field, so it must run after initializeView has assigned it.
        adapter = new ArrayAdapter<String>(context, R.layout.ads_item_form_of_id, android.R.id.text1, itemList);
        adapter.setDropDownViewResource(R.layout.ads_item_simple_spinner_dropdown);
        formOfId.getSpinner().setAdapter(adapter);
    }

    private void setSpinnerOnChangeListeners() {
        // A new selection swaps the visible ID field through onIdTypeSelected.
        formOfId.setSpinnerOnChangeListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onIdTypeSelected((String) parent.getSelectedItem());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    /**
     * Gives the hint, edit and error views inside each field fixed ids; the views inside nin
     * receive the zip ids.
     */
    private void setUniqueId() {
        //account_no
        accountNo.getHintTextView().setId(R.id.account_number_hint_tv);
        accountNo.getEditText().setId(R.id.account_number_edit_text);
        accountNo.getValidationErrorTextView().setId(R.id.account_number_error_tv);
        // last4ssn
        ssn_sin.getHintTextView().setId(R.id.ssn_hint_tv);
        ssn_sin.getEditText().setId(R.id.ssn_edit_text);
        ssn_sin.getValidationErrorTextView().setId(R.id.ssn_error_tv);
        // zip
        nin.getHintTextView().setId(R.id.zip_hint_tv);
        nin.getEditText().setId(R.id.zip_edit_text);
        nin.getValidationErrorTextView().setId(R.id.zip_error_tv);
    }

    private void setValidation() {

        // The account number is validated only when the field loses focus, not on each keystroke.
        accountNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    // For a dual card the configured length rule applies; otherwise the field's
                    // own validation rule applies.
                    if(isDualCard() && !isDualCardAccountNumberValid()) {
                        showAccountNumberErrorMessage(configMapper.get("accountNumberLengthErrorForDualCard").toString("Please enter your credit card number."));
                    } else if (!isDualCard() && !accountNo.testValidity())
                        showAccountNumberErrorMessage(configMapper.get("registrationAccountDetailsKnowAccountValidateAccountNumber").toString());
                    else {
                        accountNo.hideValidationErrorMessage();
	                    // Runs only after the account number has passed and the number also passes
	                    // validateCardNumber; the configured pattern is then matched against the
	                    // whole number.
	                    if(isDualCard() && utility.validateCardNumber(accountNo.getText().toString())) {
		                    String creditCardProductCode = configMapper.get("dualCardTypeRegularExpression").toString();
		                    String creditCardProductCodeMatch = configMapper.get("dualCardTypeRegularExpressionMatch").toString();

		                    // If either key is empty, the product-code check is skipped and no
		                    // redirect can happen.
		                    if (!creditCardProductCode.equals("") && !creditCardProductCodeMatch.equals("")) {

                                Pattern creditProductCodePattern = Pattern.compile(creditCardProductCode);
                                boolean shouldMatch = StringUtility.getBooleanFromString(creditCardProductCodeMatch);

			                    // The match flag says whether a valid number is expected to match
			                    // the pattern. For example, with the flag true, a number that does
			                    // not match posts OnRedirectToSecureHome; with the flag false, a
			                    // number that does match posts it.
			                    if((!shouldMatch && creditProductCodePattern.matcher(accountNo.getText().toString()).matches()) ||
		                    (shouldMatch && !creditProductCodePattern.matcher(accountNo.getText().toString()).matches())) {
				                    bus.post(new OnRedirectToSecureHome());
			                    }
		                    }
	                    }
                    }

                    // Notifies the listener after every focus loss, whether the check passed or
                    // failed.
                    fireValidationChangeRequest();
                }

            }
        });

	    accountNo.getEditText().addTextChangedListener(new TextWatcher() {
		    @Override
		    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {}

		    @Override
		    public void afterTextChanged(Editable s) {
			    // Clearing the field removes the password masking set by maskAccountId, so a newly
			    // typed number shows in plain text.
			    if(s.length() == 0) accountNo.getEditText().setTransformationMethod(SingleLineTransformationMethod.getInstance());
		    }
	    });

        ssn_sin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    // The error text follows the current ID type: the SSN message for SSN, and the
                    // SIN message for every other type.
                    if (!ssn_sin.testValidity()) {
						if (getIdentificationType() == IdentificationType.SSN) {
							ssn_sin.setValidationErrorText(configMapper.get("registrationAccountDetailsKnowAccountValidateSsn").toString());
						} else {
							ssn_sin.setValidationErrorText(configMapper.get("registrationAccountDetailsKnowAccountValidateSin").toString());
						}
                        ssn_sin.showValidationErrorMessage(true);
                    } else
                        ssn_sin.hideValidationErrorMessage();

                    fireValidationChangeRequest();
                }
            }
        });

        nin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    // The nin field always shows the same combined SIN/NIN message.
                    if (!nin.testValidity()) {
                        nin.setValidationErrorText(configMapper.get("registrationAccountDetailsKnowAccountValidateSinNin").toString());
                        nin.showValidationErrorMessage(true);
                    } else
                        nin.hideValidationErrorMessage();

                    fireValidationChangeRequest();
                }
            }
        });

    }

    private void showAccountNumberErrorMessage(String message) {
        accountNo.setValidationErrorText(message);
        accountNo.showValidationErrorMessage(true);
    }

    /**
     * Clears and refocuses the field each time it is shown, so a value typed under the previous ID
     * type is discarded.
     */
    private void showSSN() {
        ssnSinContainer.setVisibility(VISIBLE);
        ssn_sin.hideValidationErrorMessage();
        nin.setVisibility(GONE);
        ssn_sin.setText("");
        ssn_sin.requestFocus();
    }

    /**
     * Like showSSN, but for the nin field: it hides the SSN/SIN container, then clears and focuses
     * nin.
     */
    private void show_SIN_NIN() {
        // show sin nin
        nin.setVisibility(VISIBLE);
        nin.hideValidationErrorMessage();//Ensure existing error messages are hidden upon field clear.
        ssnSinContainer.setVisibility(GONE);
        nin.setText("");
        nin.requestFocus();
    }

    public ValidationEditText getAccountNo() {
        return accountNo;
    }

    public String getAccountNumber() {
        return accountNo.getText().toString();
    }

    public int getIdentificationTypeSelectedPosition() { return formOfId.getSpinner().getSelectedItemPosition();}

    /**
     * Both SSN and SIN are read from the shared ssn_sin field; only NIN comes from nin.
     */
    public String getIdentificationValue() {
        IdentificationType idType = getIdentificationType();
        if (idType == IdentificationType.SSN || idType == IdentificationType.SIN)
            return getSsnSinValue();
        else
            return getNinValue();
    }

    public ValidationEditText getNin() {
        return nin;
    }

    public String getNinValue() {
        return nin.getText().toString();
    }

    public String getSsnSinValue() {
        return ssn_sin.getText().toString();
    }

    public ValidationEditText getSsn_sin() {
        return ssn_sin;
    }

    public EditTextValidationChangeRequest getValidationChangeRequest() {
        return validationChangeRequest;
    }

    /**
     * Injection comes first because setContent and setConfiguration read configMapper, and the
     * layout must be inflated before any findViewById call.
     */
    public void initializeView(Context context) {
        Injector.inject(this);
	    utility = new Utility();
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ads_view_registration_withaccount, this);

        maskedId = (TextView) findViewById(R.id.adsnac_registration_account_details_tv_maskedssn);
        accountNo = (ValidationEditText) findViewById(R.id.adsnac_registration_account_details_vet_account_no);
        // Focus moves from the account number to the SSN/SIN field and then to the zip id; nin
        // also moves to the zip id.
        accountNo.setNextFocusDownId(R.id.adsnac_registration_account_details_vet_last4ssn_sin);
        ssn_sin = (ValidationEditText) findViewById(R.id.adsnac_registration_account_details_vet_last4ssn_sin);
        ssn_sin.setNextFocusDownId(R.id.adsnac_registration_account_details_vet_zip);
        // Fixes the SSN/SIN input width at 80dp, converted to pixels, while its height wraps the
        // content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Utility.dpToPx(80), LayoutParams.WRAP_CONTENT);
        ssn_sin.getEditText().setLayoutParams(params);
        nin = (ValidationEditText) findViewById(R.id.adsnac_registration_account_details_vet_nin);
        nin.setNextFocusDownId(R.id.adsnac_registration_account_details_vet_zip);

        ssnLabel = (TextView) findViewById(R.id.adsnac_registration_last4_label);
        formOfId = (FloatLabeledSpinner) findViewById(R.id.adsnac_registration_account_details_fls_formofid);

        ssnSinContainer = (LinearLayout) findViewById(R.id.adsnac_registration_account_details_rl_maskedssn_sin_container);

        // The helpers below use the views looked up above, so this call order has to stay after
        // the lookups.
        setUniqueId();
        setContent();
        setConfiguration();
        setSpinnerOnChangeListeners();
        setValidation();

    }

	public boolean isCardValidated() {
		return isCardValidated;
	}

	public boolean isDualCard(){
		// Treats a missing key as false, which turns off every dual-card rule.
		return configMapper.get("isDualCardEnabled").toBoolean(false);
	}

	/**
	 * Because && binds tighter than ||, this passes when no length is configured (-1) and the
	 * field is not empty, or when the length equals the configured value. For example, a
	 * configured 16 needs exactly 16 characters, and an unset length accepts any non-empty text.
	 * It is always false when dual card is off.
	 */
	public boolean isDualCardAccountNumberValid() {
		if(isDualCard()) {
			int duallCardAccountNumberLength = configMapper.get("accountNumberLengthForDualCard").toInt(-1);
			if (accountNo != null && duallCardAccountNumberLength == -1 && accountNo.getText().length() > 0 ||
					accountNo != null && accountNo.getText().length() == duallCardAccountNumberLength) {
				return true;
            }
		}
		return false;
	}

	/**
	 * Applies the same account rule as the focus listener, then checks the ID field that matches
	 * the spinner text. An invalid nin returns false at once, while the other failures clear the
	 * flag and keep checking; the result is the same either way.
	 */
	public Boolean isValid() {
		Boolean isValid = true;
		//Test account field
		if ((isDualCard() && !isDualCardAccountNumberValid()) || (!isDualCard() && !accountNo.testValidity())){
			isValid = false;
		}

		String selectedForm = (String) formOfId.getSpinner().getSelectedItem();

		// KnownAccountSSNOption holds the SIN label, so a SSN or SIN selection is checked against
		// ssn_sin.
		String KnownAccountSSNOption = configMapper.get("enterAccountDetailsKnowAccountIndentificationFieldOptionSin").toString();

		//Test other fields
		if (selectedForm.equals(configMapper.get("enterAccountDetailsKnowAccountIndentificationFieldOptionSsn").toString()) || selectedForm.equals(KnownAccountSSNOption)) { //get primaryId info from appropriate field
			if(!ssn_sin.testValidity())
				isValid = false;
		} else {
			if(!nin.testValidity()){
				return false;
            }
		}

		return isValid;
	}

	public void maskAccountId() {
		// The change is posted to the view's message queue, so it runs on the UI thread after the
		// current work instead of inside the caller.
		post(new Runnable(){
			@Override
			public void run() {
				accountNo.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
		});
	}

    /**
     * The SSN or SIN label shows the ssn_sin container; any other text, including the NIN label,
     * shows nin.
     */
    public void onIdTypeSelected(String selectedIdType){
        if (selectedIdType.equals(configMapper.get("enterAccountDetailsKnowAccountIndentificationFieldOptionSsn").toString())
		        || selectedIdType.equals(configMapper.get("enterAccountDetailsKnowAccountIndentificationFieldOptionSin").toString())) {
            showSSN();
        } else {
            show_SIN_NIN();
        }
    }

    public void setAccountNumber(String accountNumber) {
        accountNo.setText(accountNumber);
    }

	public void setCardValidated(boolean isCardValidated) {
		this.isCardValidated = isCardValidated;
	}

    public void setIdentificationTypeSelectedPosition(int position) {
        // The false argument selects the item without animation.
        formOfId.getSpinner().setSelection(position, false);
    }

    public void setNinValue(String nin) {
        this.nin.setText(nin);
    }

    /**
     * The listener set here is called by fireValidationChangeRequest after every focus-loss
     * validation.
     */
    public void setOnValidationChangeRequest(EditTextValidationChangeRequest validationChangeRequest) {
        this.validationChangeRequest = validationChangeRequest;
    }

    public void setSsnSinValue(String ssnValue){
        ssn_sin.setText(ssnValue);
    }
}
