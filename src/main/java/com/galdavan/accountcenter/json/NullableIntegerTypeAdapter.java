/*
 * Maps NullableInteger to and from JSON. A null inner Integer is written as JSON null, and a value
 * that fails integer parsing is read back as a NullableInteger holding null, where
 * IntegerTypeAdapter would give 0.
 */
package com.galdavan.accountcenter.json;

import ads.com.google.gson.JsonDeserializationContext;
import ads.com.google.gson.JsonDeserializer;
import ads.com.google.gson.JsonElement;
import ads.com.google.gson.JsonNull;
import ads.com.google.gson.JsonParseException;
import ads.com.google.gson.JsonPrimitive;
import ads.com.google.gson.JsonSerializationContext;
import ads.com.google.gson.JsonSerializer;

import com.galdavan.accountcenter.utility.NullableInteger;

import java.lang.reflect.Type;

/**
 * This handles serialization of nullable integers
 */
public class NullableIntegerTypeAdapter implements JsonDeserializer<NullableInteger>, JsonSerializer<NullableInteger> {
    @Override
    public JsonElement serialize(NullableInteger src, Type typeOfSrc, JsonSerializationContext context) {
        if (src.getInteger() == null) {
            return JsonNull.INSTANCE;
        }
        return new JsonPrimitive(src.getInteger());
    }

    @Override
    public NullableInteger deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A fresh wrapper is returned on both paths, so callers get a NullableInteger even for bad
        // input, e.g. "abc" gives one holding null while "12" gives one holding 12.
        NullableInteger returnValue = new NullableInteger();
        Integer integer;
        try{
            integer = json.getAsInt();
            returnValue.setInteger(integer);
        } catch (NumberFormatException e){
            integer = null;
            returnValue.setInteger(integer);
        }
        return returnValue;
    }
}
