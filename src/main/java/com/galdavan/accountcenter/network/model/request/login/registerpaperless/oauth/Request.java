package com.galdavan.accountcenter.network.model.request.login.registerpaperless.oauth;

import com.galdavan.accountcenter.network.model.request.common.BaseRequest;

import f.a_2;
import f.c_2;

/**
 * Parameter data structure to be sent to the register paperless endpoint
 */
public class Request extends BaseRequest {

    /**
     * The key is set explicitly to paperlessEnrollment, so renaming the field does not change the
     * sent key.
     */
    @a_2
    @c_2("paperlessEnrollment")
    String paperlessEnrollment;

    public Request(String paperlessEnrollment) {
        this.paperlessEnrollment = paperlessEnrollment;
    }

    public String getPaperlessEnrollment() { return paperlessEnrollment; }

    public void setPaperlessEnrollment(String paperlessEnrollment) {
        this.paperlessEnrollment = paperlessEnrollment;
    }
}
