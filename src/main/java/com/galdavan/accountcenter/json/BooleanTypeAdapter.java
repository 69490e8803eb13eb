package com.galdavan.accountcenter.json;

import ads.com.google.gson.JsonDeserializationContext;
import ads.com.google.gson.JsonDeserializer;
import ads.com.google.gson.JsonElement;
import ads.com.google.gson.JsonParseException;
import ads.com.google.gson.JsonPrimitive;
import ads.com.google.gson.JsonSerializationContext;
import ads.com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Locale;

/**
 * Custom component to handle type errors for Boolean values returned by the API.
 * Values which cannot be made into booleans instead become null.
 *
 */
public class BooleanTypeAdapter implements JsonDeserializer<Boolean>, JsonSerializer<Boolean> {
    @Override
    public JsonElement serialize(Boolean src, Type typeOfSrc, JsonSerializationContext context) {
        // A null src would reach JsonPrimitive; this adapter has no null branch for serialization.
        return new JsonPrimitive(src);
    }

    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            String value = json.getAsString();
            // An empty string, like any other word than true or false, maps to null rather than false.
            if(value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false")) return json.getAsBoolean();
            else return null;
        }catch (UnsupportedOperationException e) {
            // Reached when the element cannot be read as a primitive boolean. Only
            // case-insensitive "true" or "false" are accepted; anything else returns null.
            String value = json.getAsString();
            Boolean returnValue = null;

            if(value.toUpperCase(Locale.US).equals("TRUE")) {
                returnValue = true;
            }
            else if(value.toUpperCase(Locale.US).equals("FALSE")) {
                returnValue = false;
            }

            return returnValue;
        }
    }
}
