/*
 * Checks that an enrollment request splits a formatted phone number into the three parts of its
 * mobile data phone.
 */
package com.galdavan.accountcenter.network.model.request.mobile;

import static org.junit.Assert.assertEquals;

import com.galdavan.accountcenter.network.model.response.common.Phone;

import org.junit.Test;

/**
 * The enrolment body built from a typed phone number.
 */
public class OAuthMobileEnrollmentRequestTest {

    @Test
    public void theTypedPhoneNumberIsSentInItsThreeParts() {
        OAuthMobileEnrollmentRequest request = new OAuthMobileEnrollmentRequest();
        request.initialize("device-1", "6035320000004321", "acct-1", "(614) 555-2142", "1234", 2, false, "token");
        Phone phone = request.getRequest().getMobileData().getPhone();
        // Joined with spaces the parts read "614 555 2142", so the parentheses, space and dash of
        // the typed number are dropped.
        assertEquals("614 555 2142", phone.getPhone1() + " " + phone.getPhone2() + " " + phone.getPhone3());
    }
}
