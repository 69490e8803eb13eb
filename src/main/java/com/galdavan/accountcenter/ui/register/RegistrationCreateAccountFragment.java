/*
 * Collects a username and password, checks that both are filled, and posts a registration request.
 * The request combines them with the account details passed into newInstance by the earlier step.
 * The screen stays blocked while the request is out, and a RegisterResponse or RegisterFailure
 * arriving on the bus unblocks it. On success the back stack returns to the sign-in screen and the
 * chosen username is posted on the bus.
 */
package com.galdavan.accountcenter.ui.register;

import ads.com.squareup.otto.Subscribe;

import android.view.View;

import com.galdavan.accountcenter.bus.ForgotUserNameRetrieved;
import com.galdavan.accountcenter.bus.WorkflowRegistry;
import com.galdavan.accountcenter.network.model.request.common.Identification;
import com.galdavan.accountcenter.network.model.request.common.MobilePhone;
import com.galdavan.accountcenter.network.model.request.registration.register.RegisterRequest;
import com.galdavan.accountcenter.network.model.response.error.RegisterFailure;
import com.galdavan.accountcenter.network.model.response.registration.RegisterResponse;
import com.galdavan.accountcenter.ui.common.MessageFragment;
import com.galdavan.accountcenter.ui.signin.SignInFragment;
import com.galdavan.accountcenter.utility.SharedPrefUtility;

/**
 * The second step of registration: the username and password of the new online account. Once
 * registered, the user signs in with them.
 */
public class RegistrationCreateAccountFragment extends MessageFragment {
    private String accountNumber;
    private String zipCode;
    private String email;
    private MobilePhone mobilePhone;
    private Identification identification;
    private String actionBarTitle;

    /**
     * The values are held in plain instance fields, not in an arguments bundle.
     */
    public static RegistrationCreateAccountFragment newInstance(String accountNumber, String division, String zipCode,
                                                                String email, String emailStatus, MobilePhone mobilePhone,
                                                                Identification identification, WorkflowRegistry destination,
                                                                String actionBarTitle) {
        RegistrationCreateAccountFragment fragment = new RegistrationCreateAccountFragment();
        fragment.accountNumber = accountNumber;
        fragment.zipCode = zipCode;
        fragment.email = email;
        fragment.mobilePhone = mobilePhone;
        fragment.identification = identification;
        fragment.actionBarTitle = actionBarTitle;
        return fragment;
    }

    @Override
    protected void configure() {
        title.setText(actionBarTitle);
        body.setText(configMapper.get("registrationCreateAccountInstructions").toString());
        showField(firstField, configMapper.get("registrationUsernameHint").toString("Username"), false);
        showField(secondField, configMapper.get("registrationPasswordHint").toString("Password"), true);
        primaryButton.setLabel(configMapper.get("registrationCreateAccountButton").toString("Create account"));
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are checked before returning, so an empty username and an empty
                // password each show their own error on the same tap rather than one per tap.
                if (text(firstField).isEmpty() || text(secondField).isEmpty()) {
                    if (text(firstField).isEmpty()) firstField.setError(configMapper.get("registrationCreateAccountValidateUsername").toString("Choose a username."));
                    if (text(secondField).isEmpty()) secondField.setError(configMapper.get("registrationCreateAccountValidatePassword").toString("Password must be at least 8 characters and contain a number."));
                    return;
                }
                // Blocked before the request is posted; both bus handlers below unblock it.
                blockScreen();
                // Picks the first identification value that is present, in the order SSN, SIN,
                // NIN. For example, with no SSN but a SIN, the SIN is sent; if all three are null,
                // the NIN's null is sent.
                String identificationValue = identification.getSsnValue() != null ? identification.getSsnValue()
                        : identification.getSinValue() != null ? identification.getSinValue() : identification.getNinValue();
                // Positional arguments are the retailer name, username, password, account number,
                // identification type and value, app id, ZIP code and e-mail. The remaining slots
                // are null except the mobile phone.
                RegisterRequest request = requestFactory.create(RegisterRequest.class).initialize(
                        plugin.getADSKey().getRetailerName(), text(firstField), text(secondField), accountNumber,
                        identification.getType(), identificationValue, SharedPrefUtility.getAppId(getActivity()),
                        zipCode, email, null, null, null, mobilePhone, null, null);
                bus.post(request);
            }
        });
    }

    @Subscribe
    public void onRegistered(RegisterResponse response) {
        unblockScreen();
        // Pops back to the entry tagged with SignInFragment's simple class name, then posts the
        // username typed here as ForgotUserNameRetrieved.
        goBack(SignInFragment.class.getSimpleName());
        bus.post(new ForgotUserNameRetrieved(text(firstField)));
    }

    @Subscribe
    public void onRegistrationFailed(RegisterFailure failure) {
        unblockScreen();
        plugin.displayServiceErrorMessage(failure);
    }
}
