package com.galdavan.accountcenter.network.model.request.sendagreement;

import java.io.Serializable;

/**
 * An agreement the service e-mails to the user: its title and content.
 */
public class SendAgreementTO implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
