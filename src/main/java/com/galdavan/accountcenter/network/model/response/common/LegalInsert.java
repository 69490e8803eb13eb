/*
 * Holds a notice's title and content as two plain Strings with getters and setters. Both start
 * null, and nothing here validates or formats them.
 */
package com.galdavan.accountcenter.network.model.response.common;

import java.io.Serializable;

/**
 * A legal notice that comes with the account.
 */
public class LegalInsert implements Serializable {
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
