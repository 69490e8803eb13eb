/*
 * Converts Date values to and from JSON strings for Gson. Writing formats with a fixed ISO 8601
 * style pattern in GMT, while reading hands the string to StringUtility.getDateFromString instead
 * of this class's own formatter.
 */
package com.galdavan.accountcenter.json;

import ads.com.google.gson.JsonDeserializationContext;
import ads.com.google.gson.JsonDeserializer;
import ads.com.google.gson.JsonElement;
import ads.com.google.gson.JsonPrimitive;
import ads.com.google.gson.JsonSerializationContext;
import ads.com.google.gson.JsonSerializer;

import com.galdavan.accountcenter.utility.StringUtility;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Custom date type adapter, ISO8601 Standard.
 *
 */
public class DateDeserializer implements JsonDeserializer<Date>, JsonSerializer<Date>
{
    /**
     * Built in the constructor and used only by serialize; deserialize never touches it.
     */
    SimpleDateFormat format;

    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        // With zone GMT and pattern letter Z, the offset is always written as +0000, and
        // milliseconds always take three digits.
        String dateFormatAsString = format.format(src);
        return new JsonPrimitive(dateFormatAsString);
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        String dateForString = json.getAsString();
        return new StringUtility().getDateFromString(dateForString);
    }

    public DateDeserializer() {
        // Uses a fixed US locale for the pattern symbols while the zone is pinned to GMT.
        format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
    }
}
