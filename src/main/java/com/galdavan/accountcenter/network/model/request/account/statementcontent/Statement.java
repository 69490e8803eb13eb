package com.galdavan.accountcenter.network.model.request.account.statementcontent;

import annotations.FieldName;

public class Statement {
    @FieldName(value = "statementRunDate")
    private String statementRunDate;
    @FieldName(value = "tid")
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
