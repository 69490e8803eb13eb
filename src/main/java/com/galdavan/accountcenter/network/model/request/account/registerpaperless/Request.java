/*
 * Builds a paperless registration body. The constructor fills an AccountIdentifier from the client
 * name, account ID and tid, and packs the consent and contact values into a Preferences object.
 */
package com.galdavan.accountcenter.network.model.request.account.registerpaperless;

import com.galdavan.accountcenter.network.model.request.common.AccountIdentifier;
import com.galdavan.accountcenter.network.model.request.common.BaseRequest;
import com.galdavan.accountcenter.network.model.request.common.Preferences;

public class Request extends BaseRequest {
    private AccountIdentifier accountIdentifier;
    private Preferences preferences;

    /**
     * The tid argument is stored as the identifier's access token, and the remaining arguments go
     * to Preferences unchanged.
     */
    public Request(String clientName, String accountId, String tid,
                   Boolean agreement, String email, String phonePhimary, String phoneMobile,
                   Integer progress, String type) {
        accountIdentifier = new AccountIdentifier();
        accountIdentifier.setClientName(clientName);
        accountIdentifier.setAccountId(accountId);
        accountIdentifier.setAccessToken(tid);

        // Preferences takes its arguments in a different order from this constructor: agreement,
        // primary phone, email, type, mobile phone, progress. Since several of them are Strings, a
        // swapped order still compiles, so check it when either signature changes.
        preferences = new Preferences(agreement, phonePhimary, email, type, phoneMobile, progress);
    }

    public AccountIdentifier getAccountIdentifier() {
        return accountIdentifier;
    }

    public Preferences getPreferences() {
        return preferences;
    }

    public void setAccountIdentifier(AccountIdentifier accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
    }

    public void setPreferences(Preferences preferences) {
        this.preferences = preferences;
    }
}
