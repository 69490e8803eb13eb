/*
 * Crash report payload filled in one step by its nine-argument constructor, with every field
 * marked @Expose. device is final and has no setter, while the other fields can be changed
 * afterwards. toString renders the object as JSON using a plain Gson instance, which does not
 * filter on @Expose, so all instance fields are candidates for output there.
 */
package com.galdavan.accountcenter.network.model.request.common;

import ads.com.google.gson.GsonBuilder;

import ads.com.google.gson.annotations.Expose;

public class CrashLogData {

    /**
     * Arguments are positional, and eight of them are Strings, so callers must keep this exact
     * order. timeStamp is a primitive long and cannot be null.
     */
    public CrashLogData(String clientName, String os, String osVersion, String nacVersion, String deviceId, String messages, String device, long timeStamp, String stackTrace) {
        this.clientName = clientName;
        this.os = os;
        this.osVersion = osVersion;
        this.nacVersion = nacVersion;
        this.deviceId = deviceId;
        this.messages = messages;
        this.device = device;
        this.timeStamp = timeStamp;
        this.stackTrace = stackTrace;

    }

    @Expose
    private String clientName;
    @Expose
    private String os;
    @Expose
    private String osVersion;
    @Expose
    private String nacVersion;
    @Expose
    private String deviceId;
    @Expose
    private String messages;
    /**
     * Final, so it is assigned only in the constructor and has a getter but no setter.
     */
    @Expose
    private final String device;
    @Expose
    private long timeStamp;
    @Expose
    private String stackTrace;

    public String getClientName() {
        return clientName;
    }

    public String getDevice() {
        return device;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getMessages() {
        return messages;
    }

    public String getNacVersion() {
        return nacVersion;
    }

    public String getOs() {
        return os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }

    public void setNacVersion(String nacVersion) {
        this.nacVersion = nacVersion;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        // A new builder and Gson are created on every call. Output uses field names as keys, e.g.
        // {"clientName":"app",...,"timeStamp":0}, and by default Gson leaves out fields whose
        // value is null.
        GsonBuilder builder;
        builder = new GsonBuilder();

        return builder.create().toJson(this);
    }
}
