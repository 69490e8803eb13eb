/*
 * OAuth agreement body with no account identifier. It holds only a SendAgreementTO, which Gson
 * writes under the key "agreement". Content is cleaned the same way as in the common Request: line
 * feeds and tabs removed, curly double quotes made straight.
 */
package com.galdavan.accountcenter.network.model.request.sendagreement.oauth;

import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.request.sendagreement.SendAgreementTO;

import ads.com.google.gson.annotations.SerializedName;
import ads.com.google.gson.annotations.Expose;

public class Request extends BaseRequest
{
    public Request(String title, String content)
    {
        String modContent = content;
        //1. Remove line feed
        //2. Remove tab
        //3. Replace curly double quotes with ascii double quotes
        if (content != null)
        {
            modContent = content.replace("\n", "").replace("\t", "").replace("\u201d", "\"").replace("\u201c", "\"");
        }
        // sendAgreementTO already exists here because field initializers run before the
        // constructor body, even when the field is declared below it.
        sendAgreementTO.setContent(modContent);
        sendAgreementTO.setTitle(title);
    }

    public SendAgreementTO getSendAgreementTO()
    {
        return sendAgreementTO;
    }

    /**
     * Gson uses "agreement" as the JSON key instead of the field name.
     */
    @SerializedName("agreement")
    @Expose
    private SendAgreementTO sendAgreementTO = new SendAgreementTO();

    public void setSendAgreementTO(SendAgreementTO sendAgreementTO)
    {
        this.sendAgreementTO = sendAgreementTO;
    }
}
