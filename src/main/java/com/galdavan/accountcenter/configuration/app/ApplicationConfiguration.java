/*
 * Holds per-user application state as a bean whose fields are marked @Expose for Gson. The state
 * covers the session cookie, registration flag, customer names, card image key, login and session
 * dates, remembered user name, EULA marker and avatar map. Most accessors read or write the raw
 * field. Two getters fill in a default the first time they meet a null value and store it, so
 * later calls see the same value.
 */
package com.galdavan.accountcenter.configuration.app;

import com.galdavan.accountcenter.configuration.interfaces.BaseConfiguration;
import com.galdavan.accountcenter.configuration.settings.JSessionCookie;

import ads.com.google.gson.annotations.Expose;

import java.util.Date;
import java.util.HashMap;

public class ApplicationConfiguration implements BaseConfiguration
{
    /**
     * A boxed Boolean lets an absent value stay null; getLastSessionOffline turns that null into
     * false.
     */
    @Expose private Boolean lastSessionOffline;
    @Expose private JSessionCookie sessionId;
    @Expose private boolean registered;
    @Expose private String customerFirstName;
    @Expose private String customerLastName;
    @Expose private String cardImageKey;
    @Expose private Date loginTime;
    @Expose private Date lastSessionStartDate;
    @Expose private Boolean rememberUserName;
    @Expose private String userName;
    @Expose private Date lastLinkNagTime;
    @Expose private Date lastTierLevelMessageDisplayedDate;
    @Expose private Date lastTouchEvent;
    @Expose private String lastEULAAccepted;
    /**
     * Has no getter or setter here, so it is only reachable through serialisation.
     */
    @Expose private HashMap<String, String> avatar;



    /**
     * Only the session cookie is set; every other field starts as null or false.
     */
    public ApplicationConfiguration(String jSessionID) {
    	
    	super();
        this.sessionId = new JSessionCookie(jSessionID);
    }

    public String getCardImageKey() {
        return cardImageKey;
    }

    public String getCustomerFirstName() {
        return customerFirstName;
    }

    public String getCustomerLastName() {
        return customerLastName;
    }


    public String getLastEULAAccepted() {
        return lastEULAAccepted;
    }

    public Date getLastLinkNagTime() {
        // A missing value becomes a Date at 0 ms, the epoch, and is stored. Later calls therefore
        // return that same object rather than a new one.
        if(lastLinkNagTime == null) {
            lastLinkNagTime = new Date();
            lastLinkNagTime.setTime(0);
        }
        
        return lastLinkNagTime;
    }
    
    public Boolean getLastSessionOffline() {

    		// Null is replaced with false and written back, so the getter never returns null.
    		if(lastSessionOffline == null) {
    			lastSessionOffline = false;
    		}
    		
        return lastSessionOffline;
    }
    

    public Date getLastTierLevelMessageDisplayedDate() {
        return lastTierLevelMessageDisplayedDate;
    }


    public Date getLoginTime() {
        return loginTime;
    }


    public Boolean getRememberUserName() {
        return rememberUserName;
    }

    public JSessionCookie getSessionId() {
        return sessionId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isRegistered() {
        return registered;
    }
	
    public void setCardImageKey(String cardImageKey) {
        this.cardImageKey = cardImageKey;
    }


    public void setCustomerFirstName(String customerFirstName) {
        this.customerFirstName = customerFirstName;
    }

    public void setCustomerLastName(String customerLastName) {
        this.customerLastName = customerLastName;
    }
    
    public void setLastEULAAccepted(String lastEULAAccepted) {
        this.lastEULAAccepted = lastEULAAccepted;
    }

    /**
     * Takes milliseconds and mutates the existing Date when there is one, so a caller still
     * holding the Date from getLastLinkNagTime sees the change. For example, passing 1000 yields
     * one second after the epoch.
     */
    public void setLastLinkNagTime(long lastLinkNagTime) {
        if(this.lastLinkNagTime == null) {
            this.lastLinkNagTime = new Date();
        }
        
        this.lastLinkNagTime.setTime(lastLinkNagTime);
    }

    public void setLastSessionOffline(Boolean lastSessionOffline) {
        this.lastSessionOffline = lastSessionOffline;
    }

    


    public void setLastTierLevelMessageDisplayedDate(Date lastTierLevelMessageDisplayedDate) {
        this.lastTierLevelMessageDisplayedDate = lastTierLevelMessageDisplayedDate;
    }


    public void setLoginTime(Date loginTime) {
        this.loginTime = loginTime;
    }


    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public void setRememberUserName(Boolean rememberUserName) {
        this.rememberUserName = rememberUserName;
    }

    public void setSessionId(JSessionCookie sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
    
    /**
     * Shorthand that always sets the flag to true.
     */
    public void setRegistered() {
    	this.setRegistered(true);
    }
}
