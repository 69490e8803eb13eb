/*
 * Carries one phone entry as a Gson-annotated Serializable bean with plain getters and setters,
 * storing the number as three Integer parts plus a String extension and a String type that
 * Profile.getCellPhone compares against a PhoneType name.
 */
package com.galdavan.accountcenter.network.model.response.common;

import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Phone implements Serializable {
    @Expose
    private Boolean optional;

    /**
     * Integer parts cannot keep leading zeros, so a part written as 012 reads back as 12; pad each
     * part when formatting the number.
     */
    @Expose
    private Integer phone1;

    @Expose
    private Integer phone2;

    @Expose
    private Integer phone3;

    @Expose
    private String phoneExt;

    /**
     * Compared as exact text by Profile.getCellPhone, so any difference in case or spacing stops a
     * match.
     */
    @Expose
    private String type;

    public Boolean getOptional() {
        return optional;
    }

    public Integer getPhone1() {
        return phone1;
    }

    public Integer getPhone2() {
        return phone2;
    }

    public Integer getPhone3() {
        return phone3;
    }

    public String getPhoneExt() {
        return phoneExt;
    }

    public String getType() {
        return type;
    }

    public void setOptional(Boolean optional) {
        this.optional = optional;
    }

    public void setPhone1(Integer phone1) {
        this.phone1 = phone1;
    }

    public void setPhone2(Integer phone2) {
        this.phone2 = phone2;
    }

    public void setPhone3(Integer phone3) {
        this.phone3 = phone3;
    }

    public void setPhoneExt(String phoneExt) {
        this.phoneExt = phoneExt;
    }

    public void setType(String type) {
        this.type = type;
    }
}
