package com.galdavan.accountcenter.utility;

/**
 * Abstract that provides the current time as a timestamp string.
 */
public interface ITimeStampProvider
{
    /**
     * @return date/time timestamp.
     */
    public String getCurrentTime();
}
