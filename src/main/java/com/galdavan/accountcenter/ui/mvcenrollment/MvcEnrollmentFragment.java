/*
 * Offers enrolment in the digital card. Enroll blocks the screen and posts a
 * MobileEnrollmentRequest built with the current account's id. The bus then delivers either a
 * MobileEnrollmentResponse or a MobileServiceError. On success, the mobile data is stored on the
 * plugin's account before the saved destination is posted. On failure, the error is shown through
 * the plugin. Not now simply goes back one step.
 */
package com.galdavan.accountcenter.ui.mvcenrollment;

import ads.com.squareup.otto.Subscribe;

import android.view.View;

import com.galdavan.accountcenter.bus.RouteChangeRequest;
import com.galdavan.accountcenter.network.model.request.mobile.MobileEnrollmentRequest;
import com.galdavan.accountcenter.network.model.response.error.MobileServiceError;
import com.galdavan.accountcenter.network.model.response.mobile.MobileEnrollmentResponse;
import com.galdavan.accountcenter.ui.common.MessageFragment;

/**
 * Enrols the account in the mobile virtual card; once enrolled, the user goes on to where they
 * were going.
 */
public class MvcEnrollmentFragment extends MessageFragment {
    /**
     * Posted after enrolment succeeds; when it is null, success only updates the account and the
     * screen stays here.
     */
    private RouteChangeRequest destination;

    public static MvcEnrollmentFragment newInstance(RouteChangeRequest destination) {
        MvcEnrollmentFragment fragment = new MvcEnrollmentFragment();
        fragment.destination = destination;
        return fragment;
    }

    @Override
    protected void configure() {
        title.setText(configMapper.get("mvcEnrollmentTitle").toString("Digital card"));
        body.setText(configMapper.get("mvcEnrollmentMessage").toString());
        primaryButton.setLabel(configMapper.get("mvcEnrollmentEnrollButton").toString("Enroll"));
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blockScreen();
                // The id is null when there is no account or no account handle, and the request is
                // still posted in that case. Otherwise it is the account id as text, e.g. id 42
                // becomes "42".
                String accountId = plugin.getAccount() != null && plugin.getAccount().getAccountHandle() != null
                        ? String.valueOf(plugin.getAccount().getAccountHandle().getAccountId()) : null;
                bus.post(requestFactory.create(MobileEnrollmentRequest.class).initialize(null, Boolean.TRUE, accountId, null));
            }
        });
        showSecondary(configMapper.get("mvcEnrollmentNotNowButton").toString("Not now"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    @Subscribe
    public void onEnrolled(MobileEnrollmentResponse response) {
        unblockScreen();
        // Every link of the chain is checked, so a reply without a body or without mobile data
        // leaves the account's stored data unchanged.
        if (plugin.getAccount() != null && response.getResponse() != null && response.getResponse().getMobileData() != null) {
            plugin.getAccount().setMobileData(response.getResponse().getMobileData());
        }
        if (destination != null) {
            bus.post(destination);
        }
    }

    @Subscribe
    public void onEnrollmentFailed(MobileServiceError error) {
        unblockScreen();
        plugin.displayServiceErrorMessage(error);
    }
}
