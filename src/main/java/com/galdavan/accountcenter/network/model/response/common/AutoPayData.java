/*
 * Collects an automatic-payment enrollment, its list of AutoPay entries and related dates into one
 * mutable bean, with no derived values or checks.
 */
package com.galdavan.accountcenter.network.model.response.common;

import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class AutoPayData implements Serializable {

	/**
	 * Null when the response lacks the list, so iterating it needs a null check; the setter stores
	 * the given list without copying it.
	 */
	@Expose private List<AutoPay> autoPayList;
	@Expose private String        changeSource;
    /**
     * Boxed Integer with no range check, so a null or any value the response sends is kept as is.
     */
    @Expose private Integer       dueDay;
	@Expose private String        enrollStatus;
	/**
	 * These Date fields are mutable objects returned as stored, so altering one through its getter
	 * changes this bean.
	 */
	@Expose private Date          enrollTimeStamp;
	@Expose private String        filler;
	@Expose private Date          firstAvailableTimeStamp;
	@Expose private Date          nextDueDate;
	
	public List<AutoPay> getAutoPayList() {
		return autoPayList;
	}

	public String getChangeSource() {
		return changeSource;
	}

	public Integer getDueDay() {
        return dueDay;
    }
	
	public String getEnrollStatus() {
		return enrollStatus;
	}
	
	public Date  getEnrollTimeStamp() {
		return enrollTimeStamp;
	}
	
	public String getFiller() {
		return filler;
	}
	
	public Date getFirstAvailableTimeStamp() {
		return firstAvailableTimeStamp;
	}
	
	public Date getNextDueDate() {
		return nextDueDate;
	}

	public void setAutoPayList(List<AutoPay> autoPayList) {
		this.autoPayList = autoPayList;
	}

	public void setChangeSource(String changeSource) {
		this.changeSource = changeSource;
	}

	public void setDueDay(Integer dueDay) {
        this.dueDay = dueDay;
    }
	
	public void setEnrollStatus(String enrollStatus) {
		this.enrollStatus = enrollStatus;
	}
	
	public void setEnrollTimeStamp(Date enrollTimeStamp) {
		this.enrollTimeStamp = enrollTimeStamp;
	}
	
	public void setFiller(String filler) {
		this.filler = filler;
	}
	
	public void setFirstAvailableTimeStamp(Date firstAvailableTimeStamp) {
		this.firstAvailableTimeStamp = firstAvailableTimeStamp;
	}
	
	public void setNextDueDate(Date nextDueDate) {
		this.nextDueDate = nextDueDate;
	}
}
