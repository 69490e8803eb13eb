/*
 * Supplies the licence agreement's title and address from the configuration. It passes the user's
 * accept or decline on to the callback given to newInstance, and without a callback both choices
 * do nothing here.
 */
package com.galdavan.accountcenter.ui.signin;

import com.galdavan.accountcenter.ui.common.BaseAgreementFragment;

/**
 * The end-user licence agreement, shown when its version changed since the user last accepted it.
 */
public class EULAFragment extends BaseAgreementFragment {

    /**
     * Told whether the user accepted the agreement.
     */
    public interface AgreementAcknowledgementCallback {
        void onAccept();

        void onDecline();
    }

    /**
     * Held in a plain field rather than in the arguments, so it can only be set through
     * newInstance.
     */
    private AgreementAcknowledgementCallback callback;

    public static EULAFragment newInstance(AgreementAcknowledgementCallback callback) {
        EULAFragment fragment = new EULAFragment();
        fragment.callback = callback;
        // The e-mail button is hidden as the fragment is created, before it is attached.
        fragment.hideEmailButton();
        return fragment;
    }

    @Override
    public String fetchAgreementTitle() {
        return configMapper.get("eulaTitle").toString("Terms of Use");
    }

    @Override
    public String fetchAgreementUrl() {
        return configMapper.get("eulaUrl").toString();
    }

    @Override
    public void onAgreementAccepted() {
        if (callback != null) {
            callback.onAccept();
        }
    }

    @Override
    public void onAgreementDeclined() {
        if (callback != null) {
            callback.onDecline();
        }
    }
}
