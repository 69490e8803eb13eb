/*
 * Holds the statement run date and tid sent inside a statement content request; both are plain
 * strings, filled by the statementcontent Request constructor.
 */
package com.galdavan.accountcenter.network.model.request.account.statementcontent;

import ads.com.google.gson.annotations.SerializedName;

public class Statement {
    /**
     * The JSON keys are pinned to these names, so renaming the fields does not change the
     * serialized body.
     */
    @SerializedName(value = "statementRunDate")
    private String statementRunDate;
    @SerializedName(value = "tid")
    private String tid;


    public String getStatementRunDate() {
        return statementRunDate;
    }

    public String getTid() {
        return tid;
    }

    public void setStatementRunDate(String statementRunDate) {
        this.statementRunDate = statementRunDate;
    }


    public void setTid(String tid) {
        this.tid = tid;
    }
}
