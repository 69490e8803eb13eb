/*
 * Supplies the title and document address of the paperless-statements agreement from the
 * configuration. The base agreement fragment does the showing and the accept or decline handling.
 */
package com.galdavan.accountcenter.ui.register;

import com.galdavan.accountcenter.ui.common.BaseAgreementFragment;

/**
 * The agreement to receive statements electronically, offered during registration.
 */
public class PaperlessEnrollmentAgreement extends BaseAgreementFragment {

    public static PaperlessEnrollmentAgreement newInstance() {
        return new PaperlessEnrollmentAgreement();
    }

    @Override
    public String fetchAgreementTitle() {
        return configMapper.get("paperlessAgreementTitle").toString("Paperless statements");
    }

    @Override
    public String fetchAgreementUrl() {
        // Read with no default argument, unlike the title.
        return configMapper.get("paperlessAgreementUrl").toString();
    }
}
