/*
 * Holds one queued analytics request: its request body, destination, session id, retry count and
 * the row id used by the database layer.
 */
package com.galdavan.accountcenter.analytics;

public class AnalyticsMessage {

    //ID For SQLite use only
    private int id;
    private String aid;
    private int retries = 0;
    private String requestString;
    private String destination;

    public AnalyticsMessage() {
    }

    /**
     * Used when rebuilding a message from a stored row, with every column including id and
     * retries.
     */
    public AnalyticsMessage(int id, String msg, int retries, String sessionId, String destination) {
        this.retries = retries;
        requestString = msg;
        this.id = id;
        aid = sessionId;
        this.destination = destination;
    }

    /**
     * For a new, unsaved message: id and retries stay 0 until the row is stored and read back.
     */
    public AnalyticsMessage(String requestString, String sessionId, String destination) {
        this.aid = sessionId;
        this.requestString = requestString;
        this.destination = destination;
    }

    public String getAid() {
        return aid;
    }

    public String getDestination() {
        return destination;
    }

    public int getId() {
        return id;
    }

    public String getRequestString() {
        return requestString;
    }

    public int getRetries() {
        return retries;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setDestination(String destination) {this.destination = destination;}

    public void setId(int id) {
        this.id = id;
    }

    public void setRequestString(String mesg) {
        requestString = mesg;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }
}
