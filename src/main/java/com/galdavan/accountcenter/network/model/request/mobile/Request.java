/*
 * Builds the mobile enrollment body from either a ready Phone object or a phone string. The second
 * path strips non-digits and splits a 10-digit number into three integer parts for a Phone. It
 * then copies that Phone into MobileData along with the access code, progress and enrolled flag.
 */
package com.galdavan.accountcenter.network.model.request.mobile;

import com.galdavan.accountcenter.network.model.request.common.AccountIdentifier;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.response.common.Phone;

import java.util.ArrayList;
import java.util.List;

/**
 * Enrollment body; the phone field is assigned through setPhone or from a 10-digit phone string.
 */
public class Request extends BaseRequest {
    private AccountIdentifier accountIdentifier;
    private MobileData mobileData;
    private Phone phone;

    /**
     * Fixed values here: progress is 3, enrolled is false, and the confirmation repeats the access
     * code. The Phone goes only into MobileData, leaving this class's phone field null.
     */
    public Request(String accessCode, Boolean termsAgreed, String accountId, String clientName, Phone phone) {
        this.accountIdentifier = new AccountIdentifier();
        accountIdentifier.setAccountId(accountId);
        accountIdentifier.setClientName(clientName);

        this.mobileData = new MobileData();
        mobileData.setTermsAgreed(termsAgreed);
        mobileData.setAccessCode(accessCode);
        mobileData.setConfirmAccessCode(accessCode);
        mobileData.setProgress(3);
        mobileData.setEnrolled(false);
        mobileData.setPhone(phone);
    }

    public Request(String clientName, String deviceId, String accountNo, String accountId, String phone, String accessCode, int progress, boolean enrolled, String accessToken) {
        this.accountIdentifier = new AccountIdentifier();
        accountIdentifier.setClientName(clientName);
        accountIdentifier.setAccountId(accountId);
        accountIdentifier.setAccountNo(accountNo);
        accountIdentifier.setDeviceId(deviceId);
        accountIdentifier.setAccessToken(accessToken);

        // The phone string must be non-null, since normalizing calls replaceAll on it. For
        // example, (555) 123-4567 becomes 5551234567 and splits into 555, 123 and 4567.
        List<String> phoneParts = getPhoneNumberArray(phone);
        // An empty first part means the number did not have 10 digits, so no Phone is built.
        // Integer.valueOf drops leading zeros, so 0123456789 yields 12, 345 and 6789.
        if (!phoneParts.get(0).isEmpty()) {
            this.phone = new Phone();
            this.phone.setPhone1(Integer.valueOf(phoneParts.get(0)));
            this.phone.setPhone2(Integer.valueOf(phoneParts.get(1)));
            this.phone.setPhone3(Integer.valueOf(phoneParts.get(2)));
        }

        this.mobileData = new MobileData();
        // Terms agreement is always true on this path.
        mobileData.setTermsAgreed(true);
        // Takes the phone parsed above, or null when the number does not have 10 digits.
        mobileData.setPhone(this.phone);
        mobileData.setAccessCode(accessCode);
        mobileData.setConfirmAccessCode(accessCode);
        mobileData.setProgress(progress);
        mobileData.setEnrolled(enrolled);
    }

    /**
     * Returns three parts of lengths 3, 3 and 4 for a 10-digit number, and three empty strings
     * otherwise, so callers can index 0 to 2 either way.
     */
    private List<String> getPhoneNumberArray(String phone) {
        phone = normalizePhoneNumber(phone);
        List<String> list = new ArrayList<>();
        if (phone.length()==10) {
            list.add(0, phone.substring(0, 3));
            list.add(1, phone.substring(3, 6));
            list.add(2, phone.substring(6));
        } else {
            list.add(0, "");
            list.add(1, "");
            list.add(2, "");
        }
        return list;
    }

    private String normalizePhoneNumber(String phone) {
        return phone.replaceAll("[^\\d]", "");
    }

    public AccountIdentifier getAccountIdentifier() {
        return accountIdentifier;
    }

    public MobileData getMobileData() {
        return mobileData;
    }

    public Phone getPhone() {
        return phone;
    }

    public void setAccountIdentifier(AccountIdentifier accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
    }

    public void setMobileData(MobileData mobileData) {
        this.mobileData = mobileData;
    }

    public void setPhone(Phone phone) {
        this.phone = phone;
    }

}
