package com.galdavan.accountcenter.utility;

/**
 * Exception that is thrown when an invalid format is encountered.
 */
public class InvalidFormatException extends Exception
{
    public InvalidFormatException(String format)
    {
        // Example: new InvalidFormatException("date") gives "Invalid format of date specified".
        super(String.format("Invalid format of %s specified", format));
    }
}
