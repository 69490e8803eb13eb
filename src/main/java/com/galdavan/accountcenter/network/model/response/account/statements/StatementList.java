/*
 * Wraps a single list of Statement objects. getStatements returns the stored reference itself, and
 * it stays null until it is set.
 */
package com.galdavan.accountcenter.network.model.response.account.statements;

import java.io.Serializable;
import java.util.List;

/**
 * The statements of an account.
 */
public class StatementList implements Serializable {
    private List<Statement> statements;

    public List<Statement> getStatements() {
        return statements;
    }

    public void setStatements(List<Statement> statements) {
        this.statements = statements;
    }
}
