/*
 * One statement entry as mapped by Gson, with its dates kept as raw strings. It can be serialized
 * because every field is a String, Integer or Boolean, and it sorts in descending statementDate
 * order.
 */
package com.galdavan.accountcenter.network.model.response.account.statements;

import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Statement implements Serializable, Comparable<Statement> {

    @Expose
    private Boolean hasContent;
    @Expose
    private Integer id;
    @Expose
    private String statementDate;
    @Expose
    private String statementRunDate;
    @Expose
    private String tid;
    @Expose
    private Boolean yearEndStatement;

    // Newest statement date first
    @Override
    public int compareTo(final Statement another) {
        // Comparing the argument's date against this one reverses natural String order: for this
        // "A" and another "B" the result is positive, so "B" sorts first. Order is by text alone,
        // so it follows calendar order only for formats such as year-month-day, and a null
        // statementDate on either side throws NullPointerException.
        return another.getStatementDate().compareTo(getStatementDate());
    }

    public Boolean getHasContent() {
        return hasContent;
    }

    public Integer getId() {
        return id;
    }

    public String getStatementDate() {
        return statementDate;
    }

    public String getStatementRunDate() {
        return statementRunDate;
    }

    public String getTid() {
        return tid;
    }

    public Boolean getYearEndStatement() {
        return yearEndStatement;
    }

    public void setHasContent(final Boolean hasContent) {
        this.hasContent = hasContent;
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    public void setStatementDate(final String statementDate) {
        this.statementDate = statementDate;
    }

    public void setStatementRunDate(final String statementRunDate) {
        this.statementRunDate = statementRunDate;
    }

    public void setTid(final String tid) {
        this.tid = tid;
    }

    public void setYearEndStatement(final Boolean yearEndStatement) {
        this.yearEndStatement = yearEndStatement;
    }
}
