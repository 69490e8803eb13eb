/*
 * Read-only holder for a phone number split into three text parts, plus an extension, a type and a
 * flag named optional. It has only getters and no constructor arguments, so its fields are filled
 * only by reflection, as Gson does.
 */
package com.galdavan.accountcenter.network.model.response.common;

import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * The mobile phone on file, as the registration service returns it (digits as text).
 */
public class MobilePhone implements Serializable {
    @Expose
    private Boolean optional;
    @Expose
    private String phone1;
    @Expose
    private String phone2;
    @Expose
    private String phone3;
    @Expose
    private String phoneExt;
    @Expose
    private String type;

    public Boolean getOptional() {
        return optional;
    }

    public String getPhone1() {
        return phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public String getPhone3() {
        return phone3;
    }

    public String getPhoneExt() {
        return phoneExt;
    }

    public String getType() {
        return type;
    }
}
