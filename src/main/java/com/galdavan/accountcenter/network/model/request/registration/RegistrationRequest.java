/*
 * Registration payload that nests an AccountLookupInfo next to the username, password, device id,
 * email, mobile phone and a register-device flag. The short constructor fills only the lookup info
 * and leaves the other references null and registerDevice false. The long constructor fills every
 * field, and OAuthRegisterRequest calls it with registerDevice set to true. All other members are
 * plain accessors over these fields.
 */
package com.galdavan.accountcenter.network.model.request.registration;

import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.request.common.MobilePhone;

public class RegistrationRequest extends BaseRequest
{
    private AccountLookupInfo accountLookupInfo;
    private String username;
    private String password;
    private String deviceId;
    private String email;
    private MobilePhone mobilePhone;
    private boolean registerDevice;

    /**
     * Postal code comes second here but goes last to AccountLookupInfo. For example, ("123",
     * "90210", "dl", "X1") stores postalCode "90210", identificationType "dl" and
     * identificationValue "X1".
     */
    public RegistrationRequest(String accountNumber, String postalCode, String identificationType, String identificationValue)
    {
        // Set up data values we'll need
        accountLookupInfo = new AccountLookupInfo(accountNumber, identificationType, identificationValue, postalCode);
    }

    /**
     * The first four arguments go to AccountLookupInfo in its own order, and the rest are assigned
     * as passed. The MobilePhone reference itself is kept, so later changes to that object show up
     * in this request.
     */
    public RegistrationRequest(String number, String type, String value, String postal, String username, String password, String deviceId, String email, MobilePhone mobilePhone, boolean registerDevice)
    {
        accountLookupInfo = new AccountLookupInfo(number, type, value, postal);
        this.username = username;
        this.password = password;
        this.deviceId = deviceId;
        this.email = email;
        this.mobilePhone = mobilePhone;
        this.registerDevice = registerDevice;
    }

    public AccountLookupInfo getAccountLookupInfo()
    {
        return accountLookupInfo;
    }

    public String getDeviceId()
    {
        return deviceId;
    }

    public String getEmail()
    {
        return email;
    }

    public MobilePhone getMobilePhone()
    {
        return mobilePhone;
    }

    public String getPassword()
    {
        return password;
    }

    public String getUsername()
    {
        return username;
    }

    public boolean isRegisterDevice()
    {
        return registerDevice;
    }

    public void setAccountLookupInfo(AccountLookupInfo accountLookupInfo)
    {
        this.accountLookupInfo = accountLookupInfo;
    }

    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public void setMobilePhone(MobilePhone mobilePhone)
    {
        this.mobilePhone = mobilePhone;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public void setRegisterDevice(boolean registerDevice)
    {
        this.registerDevice = registerDevice;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }
}
