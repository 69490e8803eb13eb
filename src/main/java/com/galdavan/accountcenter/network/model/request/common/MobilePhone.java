/*
 * Request-side mobile phone held as three digit groups plus extension, type and an optional flag,
 * all marked @Expose. One constructor parses a raw number into the three groups.
 * convertMobilePhone copies a response-model MobilePhone field by field into this type, which
 * keeps the request and response models separate.
 */
package com.galdavan.accountcenter.network.model.request.common;

import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

    public MobilePhone(String number, String phoneType) {



        // Needs ten consecutive digits: "5551234567" gives phone1 "555", phone2 "123" and phone3
        // "4567". Separators, as in "555-123-4567", break the run, so no match is found and all
        // three groups stay null.
        Pattern pattern = Pattern.compile("(\\d{3})(\\d{3})(\\d{4})");
        Matcher matcher = pattern.matcher(number);
        // Each match overwrites the previous one, so if the text holds two ten-digit runs, the
        // later one wins.
        while (matcher.find()) {
            if (matcher.group().length() >= 4) {
                phone1 = matcher.group(1);
                phone2 = matcher.group(2);
                phone3 = matcher.group(3);
            }
        }
        // type is set whether or not the number parsed; optional and phoneExt stay null.
        type = phoneType;
    }

    public MobilePhone() {
    }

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

    public void setOptional(Boolean optional) {
        this.optional = optional;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public void setPhone3(String phone3) {
        this.phone3 = phone3;
    }

    public void setPhoneExt(String phoneExt) {
        this.phoneExt = phoneExt;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A null source returns an empty MobilePhone with every field null, not null.
     */
    public static MobilePhone convertMobilePhone(com.galdavan.accountcenter.network.model.response.common.MobilePhone mobile){
        MobilePhone mobilePhone = new MobilePhone();
        if(null != mobile){
            mobilePhone.setOptional(mobile.getOptional());
            mobilePhone.setPhone1(mobile.getPhone1());
            mobilePhone.setPhone2(mobile.getPhone2());
            mobilePhone.setPhone3(mobile.getPhone3());
            mobilePhone.setPhoneExt(mobile.getPhoneExt());
            mobilePhone.setType(mobile.getType());
        }
        return mobilePhone;
    }


}
