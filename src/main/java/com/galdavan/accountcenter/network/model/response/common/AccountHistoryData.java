/*
 * Groups an account's last-statement data, unbilled data and two payment dates, set by Gson or by
 * setters, with with* methods for the two nested objects only.
 */
package com.galdavan.accountcenter.network.model.response.common;

import com.galdavan.accountcenter.network.model.response.login.login.LastStatementData;
import com.galdavan.accountcenter.network.model.response.login.login.UnbilledData;

import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Date;

public class AccountHistoryData implements Serializable {

	@Expose private LastStatementData lastStatementData;
    /**
     * java.util.Date is mutable and the getters hand out the stored instance, so calling setTime
     * on a returned date changes this object too; copy it before altering it.
     */
    @Expose private Date paymentMaximumDate;
    @Expose private Date paymentMinimumDate;
	@Expose private UnbilledData unbilledData;
	
	public LastStatementData getLastStatementData() {
		return lastStatementData;
	}

	public Date getPaymentMaximumDate() {
        return paymentMaximumDate;
    }

	public Date getPaymentMinimumDate() {
        return paymentMinimumDate;
    }
	
	public UnbilledData getUnbilledData() {
		return unbilledData;
	}

	public void setLastStatementData(LastStatementData lastStatementData) {
		this.lastStatementData = lastStatementData;
	}

	public void setPaymentMaximumDate(Date paymentMaximumDate) {
        this.paymentMaximumDate = paymentMaximumDate;
    }

	public void setPaymentMinimumDate(Date paymentMinimumDate) {
        this.paymentMinimumDate = paymentMinimumDate;
    }
	
	public void setUnbilledData(UnbilledData unbilledData) {
		this.unbilledData = unbilledData;
	}
	
	/**
	 * Returns this instance, not a copy, so chained calls all fill the same object.
	 */
	public AccountHistoryData withLastStatementData(LastStatementData lastStatementData) {
		this.lastStatementData = lastStatementData;
		return this;
	}
	
	public AccountHistoryData withUnbilledData(UnbilledData unbilledData) {
		this.unbilledData = unbilledData;
		return this;
	}
}
