/*
 * Data holder for one analytics record. Each field carries @SerializedName, which fixes its JSON
 * key, and @Expose, so Gson writes keys such as "nacVersion" for version and "clientNacHost" for
 * clientNACHost rather than the field names. The constructor fills all seventeen fields from
 * positional arguments. Every field except clientAppVersion also has a getter and a setter.
 */
package com.galdavan.accountcenter.configuration.log;

import ads.com.google.gson.annotations.SerializedName;
import ads.com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Date;

/**
 * Representation of an analytics message which is sent to Firebase Cloud database
 */
public class ADSFirebaseMessage implements Serializable {
    @SerializedName("environment")
    @Expose
    private String environment;
    @SerializedName("clientName")
    @Expose
    private String clientName;
    @SerializedName("apiKey")
    @Expose
    private String apiKey;
    /**
     * ADSFirebaseLogger fills this from the key's configuration version signifier, not from any
     * JSON format number.
     */
    @SerializedName("jsonVersion")
    @Expose
    private String jsonVersion;
    /**
     * Stored as an int; the logger passes the target SDK version of the host activity here.
     */
    @SerializedName("systemVersion")
    @Expose
    private int systemVersion;
    /**
     * The JSON key is "nacVersion" even though the field is named version; the logger passes the
     * build version.
     */
    @SerializedName("nacVersion")
    @Expose
    private String version;
    @SerializedName("processName")
    @Expose
    private String processName;
    /**
     * An int taken from the device OS version helper, separate from the SDK value in
     * systemVersion.
     */
    @SerializedName("osVersion")
    @Expose
    private int osVersion;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("integrationMode")
    @Expose
    private String integrationMode;
    /**
     * The logger passes a fresh Date, which Gson serialises with its own date handling.
     */
    @SerializedName("date")
    @Expose
    private Date date;
    /**
     * Whole seconds since the epoch, taken from a second clock read. It can therefore differ
     * slightly from date.
     */
    @SerializedName("timestamp")
    @Expose
    private int timestamp;

    /**
     * The JSON key uses "Nac" while the field uses "NAC", so renaming the field alone leaves the
     * wire format unchanged.
     */
    @SerializedName("clientNacHost")
    @Expose
    private String clientNACHost;

    /**
     * Filled with the normalised form of the running library version.
     */
    @SerializedName("currentVersion")
    @Expose
    private String currentVersion;

    /**
     * Filled with the normalised value the config mapper holds under "appUpdateToNacVersion".
     */
    @SerializedName("availableVersion")
    @Expose
    private String availableVersion;

    @SerializedName("stackTrace")
    @Expose
    private String stackTrace;

    /**
     * Has no getter or setter, so only the constructor can set it.
     */
    @SerializedName("clientAppVersion")
    @Expose
    private String clientAppVersion;

    /**
     * The parameters systemInt, osVersionInt and intergrationMode are stored in systemVersion,
     * osVersion and integrationMode. Callers must keep the parameter order exactly, since several
     * neighbouring parameters share the String type and a swap would not be caught.
     */
    public ADSFirebaseMessage(String environment, String clientName, String apiKey, String jsonVersion,
                              int systemInt, String version, String processName, int osVersionInt, String model,
                              String intergrationMode, Date date, int timestamp, String clientNACHost, String currentVersion,
                              String availableVersion, String stackTrace, String clientAppVersion) {
        super();
        this.environment = environment;
        this.clientName = clientName;
        this.apiKey = apiKey;
        this.jsonVersion = jsonVersion;
        this.systemVersion = systemInt;
        this.version = version;
        this.processName = processName;
        this.osVersion = osVersionInt;
        this.model = model;
        this.integrationMode = intergrationMode;
        this.date = date;
        this.timestamp = timestamp;
        this.clientNACHost = clientNACHost;
        this.currentVersion = currentVersion;
        this.availableVersion = availableVersion;
        this.stackTrace = stackTrace;
        this.clientAppVersion = clientAppVersion;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getAvailableVersion() {
        return availableVersion;
    }

    public String getClientNACHost() {
        return clientNACHost;
    }

    public String getClientName() {
        return clientName;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public Date getDate() {
        return date;
    }

    public String getEnvironment() {
        return environment;
    }

    public String getIntegrationMode() {
        return integrationMode;
    }

    public String getJsonVersion() {
        return jsonVersion;
    }

    public String getModel() {
        return model;
    }

    public int getOsVersion() {
        return osVersion;
    }

    public String getProcessName() {
        return processName;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    public int getSystemVersion() {
        return systemVersion;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public String getVersion() {
        return version;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setAvailableVersion(String availableVersion) {
        this.availableVersion = availableVersion;
    }

    public void setClientNACHost(String clientNACHost) {
        this.clientNACHost = clientNACHost;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    /**
     * The parameter is spelled differently from the field but is stored into integrationMode.
     */
    public void setIntegrationMode(String intergrationMode) {
        this.integrationMode = intergrationMode;
    }

    public void setJsonVersion(String jsonVersion) {
        this.jsonVersion = jsonVersion;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOsVersion(int osVersion) {
        this.osVersion = osVersion;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }

    public void setSystemVersion(int systemInt) {
        this.systemVersion = systemInt;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
