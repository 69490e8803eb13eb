/*
 * Builds the non-OAuth agreement body: an AccountIdentifier carrying client name, device id and
 * access token, plus a SendAgreementTO holding the title and cleaned content. Cleaning runs once,
 * in the constructor. Content set later through setSendAgreementTO, or on the TO directly, is
 * stored as given.
 */
package com.galdavan.accountcenter.network.model.request.sendagreement.common;

import com.galdavan.accountcenter.network.model.request.common.AccountIdentifier;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.request.sendagreement.SendAgreementTO;

public class Request extends BaseRequest
{
    @SuppressWarnings("unused")
    private static final String TAG = Request.class.getSimpleName();

    private AccountIdentifier accountIdentifier;

    private SendAgreementTO sendAgreementTO;

    public Request(final String clientName, final String deviceId, final String accessToken, final String title,
        final String content)
    {
        this.accountIdentifier = new AccountIdentifier();
        this.accountIdentifier.setClientName(clientName);
        this.accountIdentifier.setDeviceId(deviceId);
        accountIdentifier.setAccessToken(accessToken);

        this.sendAgreementTO = new SendAgreementTO();

        // Null content skips the cleaning and is stored as null.
        String modContent = content;

        // 1. Remove line feed
        // 2. Remove tab
        // 3. Replace curly double quotes with ascii double quotes
        if (content != null)
        {
            // Line feeds and tabs are deleted rather than turned into spaces, so "end.\nNext"
            // becomes "end.Next". Carriage returns are kept, and single curly quotes are left
            // unchanged.
            modContent = content.replace("\n", "").replace("\t", "").replace("\u201d", "\"").replace("\u201c", "\"");
        }

        sendAgreementTO.setContent(modContent);
        sendAgreementTO.setTitle(title);
    }

    public AccountIdentifier getAccountIdentifier()
    {
        return accountIdentifier;
    }

    public SendAgreementTO getSendAgreementTO()
    {
        return sendAgreementTO;
    }

    public void setAccountIdentifier(final AccountIdentifier accountIdentifier)
    {
        this.accountIdentifier = accountIdentifier;
    }

    public void setSendAgreementTO(final SendAgreementTO sendAgreementTO)
    {
        this.sendAgreementTO = sendAgreementTO;
    }
}
