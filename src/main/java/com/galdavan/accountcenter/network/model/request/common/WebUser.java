/*
 * Holds a web user's credentials and identity details as a mutable bean that Gson maps to and from
 * JSON. The ID and postal fields use snake_case keys and the password and username fields use
 * camelCase. Plain getters and setters cover each field; withPassword and withUsername set the
 * same fields as their setters but return this, so calls can be chained.
 */
package com.galdavan.accountcenter.network.model.request.common;

import ads.com.google.gson.annotations.SerializedName;
import ads.com.google.gson.annotations.Expose;

public class WebUser {
    @SerializedName("confirmPassword")
    private String confirmPassword;

    /**
     * Sent under the snake_case key id_type, unlike the camelCase keys of the password fields.
     */
    @SerializedName("id_type")
    private String idType;

    @SerializedName("id_value")
    private String idValue;

    @SerializedName("newPassword")
    private String newPassword;

    @SerializedName("password")
    private String password;

    @Expose
    private String passwordResetSource;

    @SerializedName("postal_code")
    private String postalCode;

    @Expose
    private String resetPasswordToken;

    @SerializedName("username")
    private String username;

    public String getConfirmPassword() {
        return this.confirmPassword;
    }

    public String getIdType() {
        return this.idType;
    }

    public String getIdValue() {
        return this.idValue;
    }

    public String getNewPassword() {
        return this.newPassword;
    }

    public String getPassword() {
        return this.password;
    }

    public String getPasswordResetSource() {
        return this.passwordResetSource;
    }

    public String getPostalCode() {
        return this.postalCode;
    }

    public String getResetPasswordToken() {
        return this.resetPasswordToken;
    }

    public String getUsername() {
        return this.username;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setIdValue(String idValue) {
        this.idValue = idValue;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordResetSource(String passwordResetSource) {
        this.passwordResetSource = passwordResetSource;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setResetPasswordToken(String resetPasswordToken) {
        this.resetPasswordToken = resetPasswordToken;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Chained setter: new WebUser().withUsername(u).withPassword(p) fills both fields in one
     * expression, changing and returning this same instance.
     */
    public WebUser withPassword(String password) {
        this.password = password;
        return this;
    }

    public WebUser withUsername(String username) {
        this.username = username;
        return this;
    }
}
