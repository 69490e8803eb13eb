/*
 * Carries a result status back to whoever handles the dismissal, plus optional context,
 * environment, retailer name and registration data. Callers build it with either constructor and
 * fill or change any field later through the setters, since every field stays mutable.
 */
package com.galdavan.accountcenter.model;

import android.content.Context;

import com.galdavan.client.api.Environment;

/**
 * DismissalData has a list of fields that need to be returned to the
 * parent application.
 *
 */
public class DismissalData {
    /**
     * Status codes meant for the status field. The field is a plain int, and neither a constructor
     * nor setStatus checks that a value is one of these four.
     */
    public static final int CARD_SUCCESS = 0;
    public static final int WRONG_ACCOUNT_NUMBER = 1;
    public static final int STOP_REDIRECTING_TO_SECURE_HOME_WHEN_BACK_PRESSED= 2;
    public static final int CARD_REDITECTION_SUCCESS = 3;

    private int status;
    private Context context;
    /**
     * No constructor sets this, so getRegistrationData returns null on a new instance until
     * setRegistrationData is called.
     */
    private RegistrationData registrationData = null;
    private Environment environment;
    private String retailerName;

    public DismissalData(int status, Context context, Environment environment, String retailerName) {
        this.status = status;
        this.context = context;
        this.environment = environment;
        this.retailerName = retailerName;
    }

    /**
     * Leaves context, environment and retailerName null, so code reading those getters must handle
     * null when this constructor was used.
     */
    public DismissalData(int status) {
        this.status = status;
    }

    public Context getContext() {
        return context;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public RegistrationData getRegistrationData() {
        return registrationData;
    }

    public String getRetailerName() {
        return retailerName;
    }

    public int getStatus() {
        return status;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }

    public void setRegistrationData(RegistrationData registrationData) {
        this.registrationData = registrationData;
    }

    public void setRetailerName(String retailerName) {
        this.retailerName = retailerName;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
