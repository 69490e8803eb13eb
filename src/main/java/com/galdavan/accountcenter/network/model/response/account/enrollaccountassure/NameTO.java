/*
 * Describes a person's name as sent in the account assure reply, with the separate parts, a
 * ready-made full name and a few extra strings. Every field is a String filled from JSON and
 * returned unchanged through getters and setters.
 */
package com.galdavan.accountcenter.network.model.response.account.enrollaccountassure;

import ads.com.google.gson.annotations.Expose;

public class NameTO {

    @Expose
    private String firstName;
    /**
     * fullName is stored as received and is not rebuilt from prefix, firstName, middleInitial,
     * lastName and suffix, so setting one of those parts leaves it unchanged.
     */
    @Expose
    private String fullName;
    @Expose
    private String lastName;
    /**
     * Stored as any string; its length is not limited to one character.
     */
    @Expose
    private String middleInitial;
    @Expose
    private String prefix;
    @Expose
    private String sendNewCard;
    /**
     * sfpTFMsg and sfpTimeFrame are opaque text; nothing here links them or checks their format.
     */
    @Expose
    private String sfpTFMsg;
    @Expose
    private String sfpTimeFrame;
    @Expose
    private String suffix;

    public String getFirstName() {
        return firstName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMiddleInitial() {
        return middleInitial;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSendNewCard() {
        return sendNewCard;
    }

    public String getSfpTFMsg() {
        return sfpTFMsg;
    }

    public String getSfpTimeFrame() {
        return sfpTimeFrame;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMiddleInitial(String middleInitial) {
        this.middleInitial = middleInitial;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setSendNewCard(String sendNewCard) {
        this.sendNewCard = sendNewCard;
    }

    public void setSfpTFMsg(String sfpTFMsg) {
        this.sfpTFMsg = sfpTFMsg;
    }

    public void setSfpTimeFrame(String sfpTimeFrame) {
        this.sfpTimeFrame = sfpTimeFrame;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

}
