/*
 * Carries a mailbox indicator string and an unread message count from a JSON response; both are
 * @Expose fields that stay null until set or parsed, reached through plain accessors.
 */
package com.galdavan.accountcenter.network.model.response.common;

import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;

public class SecureMailBox implements Serializable{
	
	@Expose
	private String mailBoxIndicator;
	@Expose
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
