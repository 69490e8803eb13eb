/*
 * Holds a single entry, not a collection: a question id paired with the question text. Both are
 * plain mutable Strings that start null.
 */
package com.galdavan.accountcenter.network.model.response.login.login;

import java.io.Serializable;

/**
 * A security question of the web user.
 */
public class MfaQuestionList implements Serializable {
    private String questionId;
    private String question;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
