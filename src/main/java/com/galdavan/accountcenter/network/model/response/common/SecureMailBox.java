package com.galdavan.accountcenter.network.model.response.common;

import annotation.UserSession;

import java.io.Serializable;

/**
 * Holder for the mailbox state. Both fields start as null until set.
 */
public class SecureMailBox implements Serializable{
	
	@UserSession
	private String mailBoxIndicator;
	/**
	 * This is a nullable Integer, so a missing count is null, not zero.
	 */
	@UserSession
	private Integer unreadMessageCount;

	
	public String getMailBoxIndicator() {
		return mailBoxIndicator;
	}

	
	public Integer getUnreadMessageCount() {
		return unreadMessageCount;
	}

	
	public void setMailBoxIndicator(String mailBoxIndicator) {
		this.mailBoxIndicator = mailBoxIndicator;
	}

	
	public void setUnreadMessageCount(Integer unreadMessageCount) {
		this.unreadMessageCount = unreadMessageCount;
	}
	

}
