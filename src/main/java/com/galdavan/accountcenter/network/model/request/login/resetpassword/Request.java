package com.galdavan.accountcenter.network.model.request.login.resetpassword;

import com.galdavan.accountcenter.network.model.request.common.AccountIdentifier;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.request.common.WebUser;
import com.galdavan.accountcenter.network.model.request.login.forgotusername.AccountLookupInfo;

import ads.com.google.gson.annotations.Expose;

/**
 * Reset-password body; which fields are filled depends on the constructor used, and the rest
 * remain null.
 */
public class Request extends BaseRequest {

    @Expose
    private WebUser webUser;

    @Expose
    private AccountIdentifier accountIdentifier;

    @Expose
    private String newPassword;

    @Expose
    private AccountLookupInfo accountLookupInfo;

    @Expose
    private Login login;

    /**
     * Initializes an instance of account center request.
     *
     * @param clientName          the client name.
     * @param username            the current user name.
     * @param password            the old password.
     * @param newPassword         the new password.
     * @param resetPasswordToken  the Reset Password Token.
     */

    public Request(String clientName, String username, String password, String newPassword, String resetPasswordToken) {
        // Credentials and reset token live inside the nested Login, not in this class's own
        // webUser or newPassword fields.
        super();

        this.accountIdentifier = new AccountIdentifier();
        this.accountIdentifier.setClientName(clientName);
        // The new password goes into login.webUser here; getNewPassword() returns null for
        // requests built this way.
        this.login = new Login( username,  password,  newPassword,  resetPasswordToken);
    }

    /**
     * Instantiates an instance of Request
     *
     * @param accountLookupInfo - AccountLookupInfo
     * @param newPassword       - String for the new password
     */
    public Request(AccountLookupInfo accountLookupInfo, String newPassword) {
        // The lookup variant keeps newPassword at the top level rather than inside a Login.
        super();

        this.accountLookupInfo = accountLookupInfo;
        this.newPassword = newPassword;
    }

    /**
     * Does not call super() explicitly, so only BaseRequest's no-argument constructor runs
     * implicitly.
     */
    public Request(String newPassword) {
        this.newPassword = newPassword;
    }

    public AccountLookupInfo getAccountLookupInfo() {
        return accountLookupInfo;
    }

    public Login getLogin() {
        return login;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setAccountLookupInfo(AccountLookupInfo accountLookupInfo) {
        this.accountLookupInfo = accountLookupInfo;
    }

    public void setLogin(Login login) {
        this.login = login;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
