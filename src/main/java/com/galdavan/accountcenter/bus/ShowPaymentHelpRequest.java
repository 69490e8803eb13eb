/*
 * Bus request carrying a help title string, given at construction but replaceable through
 * setHelptitle.
 */
package com.galdavan.accountcenter.bus;

public class ShowPaymentHelpRequest {

    private String helptitle;

    public ShowPaymentHelpRequest(String helptitle) {
        this.helptitle = helptitle;
    }

    public String getHelptitle() {
        return helptitle;
    }

    public void setHelptitle(String helptitle) {
        this.helptitle = helptitle;
    }
}
